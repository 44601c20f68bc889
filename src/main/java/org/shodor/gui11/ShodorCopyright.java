package org.shodor.gui11;

import java.applet.Applet;
import java.awt.Label;

/** A one-line copyright notice. */
@SuppressWarnings("serial")
public class ShodorCopyright extends Label {

	/** @param applet the applet the notice stands in. */
	public ShodorCopyright(Applet applet) {
		super("Copyright \u00a9 the authors of this program. All rights reserved.");
	}
}
