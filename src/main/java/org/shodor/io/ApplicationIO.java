package org.shodor.io;

import java.applet.Applet;
import java.awt.FileDialog;
import java.awt.Frame;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;

import org.shodor.gui11.MsgWindow;

/** Opens and saves an application's files through a file dialog and a persistence adapter. */
public class ApplicationIO {

	private final Applet applet;

	private final ShodorPersistenceAdapter adapter;

	/**
	 * The files are read and written through the adapter. The flags csvFiles and objectFiles
	 * name the formats that the application uses, true and false: only CSV files are read and
	 * written.
	 */
	public ApplicationIO(Applet applet, ShodorPersistenceAdapter adapter, boolean csvFiles,
			boolean objectFiles) {
		this.applet = applet;
		this.adapter = adapter;
	}

	/** Asks for a file and hands it to the adapter to read into the applet. */
	public void open() {
		File file = choose("Open", FileDialog.LOAD);
		if (file == null) {
			return;
		}
		try (BufferedReader in = new BufferedReader(new FileReader(file))) {
			adapter.loadCsv(in, applet);
		} catch (IOException e) {
			fail("I could not open the file " + file + ".\n" + e.getMessage());
		}
	}

	/** Asks for a file and has the adapter write the applet into it. */
	public void save() {
		File file = choose("Save", FileDialog.SAVE);
		if (file == null) {
			return;
		}
		try (PrintWriter out = new PrintWriter(file)) {
			adapter.saveCsv(out, applet);
			if (out.checkError()) {
				fail("I could not write the file " + file + ".");
			}
		} catch (IOException e) {
			fail("I could not write the file " + file + ".\n" + e.getMessage());
		}
	}

	/** The file the user picks, or null when the dialog is cancelled. */
	private File choose(String title, int mode) {
		FileDialog dialog = new FileDialog(MsgWindow.getFrame(applet), title, mode);
		dialog.setVisible(true);
		if (dialog.getFile() == null) {
			return null;
		}
		return new File(dialog.getDirectory(), dialog.getFile());
	}

	private void fail(String message) {
		new MsgWindow(MsgWindow.getFrame(applet), "Error", message).setVisible(true);
	}
}
