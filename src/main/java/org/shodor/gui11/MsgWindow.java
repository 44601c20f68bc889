/*
 * Shows a message in a dialog that does not block its owner. The message is split at newlines and
 * each line is wrapped at spaces into labels, stacked one per row above an OK button. The OK
 * button and the window's close box both dispose the dialog. getFrame walks up the parents to the
 * first Frame, so that ApplicationIO can find an owner for its dialogs.
 */
package org.shodor.gui11;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/** A message window that is not modal; its OK button closes it. */
@SuppressWarnings("serial")
public class MsgWindow extends Dialog implements ActionListener {

	/** Longer lines of the message are broken at a space. */
	private static final int LINE_LENGTH = 60;

	public MsgWindow(Frame owner, String title, String message) {
		super(owner, title, false);
		// A grid of zero rows and one column takes any number of rows, one label each.
		Panel lines = new Panel(new GridLayout(0, 1));
		for (String line : message.split("\n")) {
			// Wrapping trace: a 70-character line with its last space before index 60 at 55 gives
			// a label of characters 0 to 54, and the rest goes around again. A space at index 0 is
			// not used, since it would make an empty label. A long line with no such space stays
			// whole.
			while (line.length() > LINE_LENGTH && line.lastIndexOf(' ', LINE_LENGTH) > 0) {
				int end = line.lastIndexOf(' ', LINE_LENGTH);
				lines.add(new Label(line.substring(0, end)));
				// Trimming drops the space that was cut at and any spaces that follow it, so the
				// next label does not start with a blank.
				line = line.substring(end).trim();
			}
			lines.add(new Label(line));
		}
		add(lines, BorderLayout.CENTER);
		Button ok = new Button("OK");
		ok.addActionListener(this);
		Panel buttons = new Panel();
		buttons.add(ok);
		add(buttons, BorderLayout.SOUTH);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				dispose();
			}
		});
		pack();
		// With a null owner, setLocationRelativeTo centres the window on the screen.
		setLocationRelativeTo(owner);
	}

	public void actionPerformed(ActionEvent e) {
		dispose();
	}

	/** The frame that holds the component, or null. */
	public static Frame getFrame(Component component) {
		// The loop returns null when no parent is a Frame, for example an applet that is not yet
		// in a window.
		while (component != null && !(component instanceof Frame)) {
			component = component.getParent();
		}
		return (Frame) component;
	}
}
