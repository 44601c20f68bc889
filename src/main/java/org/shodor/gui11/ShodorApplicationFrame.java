package org.shodor.gui11;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.MenuBar;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Hashtable;

/**
 * The window that runs an applet as an application. Its title comes from the "title" parameter
 * and the applet's size from "width" and "height". The window is shown before the applet's
 * init and start run, so that the applet has its size and can make images when it builds
 * itself. Closing the window stops and destroys the applet and exits.
 */
@SuppressWarnings("serial")
public class ShodorApplicationFrame extends Frame {

	public ShodorApplicationFrame(Hashtable parameters, final Applet applet, MenuBar menuBar) {
		super((String) parameters.get("title"));
		setMenuBar(menuBar);
		applet.setPreferredSize(new Dimension(
				Integer.parseInt(((String) parameters.get("width")).trim()),
				Integer.parseInt(((String) parameters.get("height")).trim())));
		add(applet, BorderLayout.CENTER);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				applet.stop();
				applet.destroy();
				dispose();
				System.exit(0);
			}
		});
		pack();
		setVisible(true);
		applet.init();
		applet.start();
	}
}
