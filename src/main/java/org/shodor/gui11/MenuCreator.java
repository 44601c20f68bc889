package org.shodor.gui11;

import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.shodor.io.ApplicationIO;

/** Builds the File menu of an application and carries out its events. */
public class MenuCreator {

	/** The action command of the File menu's Open item. */
	private static final String OPEN = "Open...";

	/** The action command of the File menu's Save item. */
	private static final String SAVE = "Save...";

	/**
	 * A menu bar with a File menu that opens and saves files of one type.
	 * @param fileType the type of the files; only one type is known, CSV.
	 * @param listener gets the menu's events, and hands them to {@link #processPersistenceEvent}.
	 */
	public static MenuBar createSingleFileTypePersistenceMenu(int fileType, ActionListener listener) {
		Menu file = new Menu("File");
		for (String command : new String[] {OPEN, SAVE}) {
			MenuItem item = new MenuItem(command);
			item.addActionListener(listener);
			file.add(item);
		}
		MenuBar menuBar = new MenuBar();
		menuBar.add(file);
		return menuBar;
	}

	/**
	 * Opens or saves through the application's IO when the event comes from the File menu.
	 * @return true when it was a File menu event; any other event is left alone.
	 */
	public static boolean processPersistenceEvent(ActionEvent event, ApplicationIO applicationIO) {
		if (!(event.getSource() instanceof MenuItem)) {
			return false;
		}
		if (OPEN.equals(event.getActionCommand())) {
			applicationIO.open();
		} else if (SAVE.equals(event.getActionCommand())) {
			applicationIO.save();
		} else {
			return false;
		}
		return true;
	}
}
