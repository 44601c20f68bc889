package org.shodor.io;

import java.applet.Applet;
import java.io.BufferedReader;
import java.io.PrintWriter;
import java.io.Serializable;

/** Writes an applet's state to a CSV file and reads it back; a subclass says how. */
@SuppressWarnings("serial")
public class ShodorPersistenceAdapter implements Serializable {

	/** Writes the applet's state; does nothing here. */
	public void saveCsv(PrintWriter out, Applet applet) {
	}

	/** Reads the applet's state; does nothing here. */
	public void loadCsv(BufferedReader in, Applet applet) {
	}
}
