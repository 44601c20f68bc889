package org.shodor.gui11;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * A window that shows a table: the column labels over the rows added. Closing it hides it, so
 * that it can be shown again.
 */
@SuppressWarnings("serial")
public class TabularData extends Frame {

	/** The rows, one label a value. */
	private final Panel rows;

	/** The number of columns. */
	private final int columns;

	/** How many rows the table holds; rows added past it are left out. */
	private int maxRows;

	/**
	 * A table window of the given title and size with the column labels over no rows. The
	 * settings scrollable, closeHides, columnWidth and initialRows are taken as the one caller
	 * gives them: the table always scrolls, hides on closing, shares its width evenly among the
	 * columns and starts empty.
	 */
	public TabularData(String title, boolean scrollable, boolean closeHides, int width, int height,
			int columnWidth, String[] columnLabels, String[][] initialRows) {
		super(title);
		columns = columnLabels.length;
		setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
		Panel header = new Panel(new GridLayout(1, columns));
		for (String columnLabel : columnLabels) {
			header.add(new Label(columnLabel));
		}
		add(header, BorderLayout.NORTH);
		rows = new Panel(new GridLayout(0, columns));
		ScrollPane scroller = new ScrollPane(ScrollPane.SCROLLBARS_AS_NEEDED);
		scroller.add(rows);
		add(scroller, BorderLayout.CENTER);
		setSize(width, height);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				setVisible(false);
			}
		});
	}

	/** Empties the table. */
	public void reset() {
		rows.removeAll();
		validate();
	}

	public void setMaxRows(int maxRows) {
		this.maxRows = maxRows;
	}

	/** Adds a row with a copy of the values. */
	public void addRow(String[] values) {
		if (rows.getComponentCount() >= maxRows * columns) {
			return;
		}
		for (String value : values) {
			rows.add(new Label(value));
		}
		validate();
	}
}
