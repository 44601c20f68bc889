package org.shodor.gui11;

import java.awt.TextField;

/** A text field that holds a number. */
@SuppressWarnings("serial")
public class NumInput extends TextField {

	/** The kind of a field for whole numbers of zero or more. */
	public static final int POSINTEGER = 1;

	/** The kind of a field for numbers of zero or more. */
	public static final int POSDOUBLE = 2;

	public NumInput(String text) {
		super(text);
	}

	/**
	 * @param kind POSINTEGER or POSDOUBLE; it names the field's use and checks nothing, since
	 * the callers check the values they read.
	 */
	public NumInput(String text, int columns, int kind) {
		super(text, columns);
	}

	/** @param partner the field that this one is read with. */
	public NumInput(String text, int columns, int kind, NumInput partner) {
		this(text, columns, kind);
	}

	/** @throws NumberFormatException when the text is not a number. */
	public double getDouble() {
		return Double.parseDouble(getText().trim());
	}

	/** @throws NumberFormatException when the text is not a whole number. */
	public int getInt() {
		return Integer.parseInt(getText().trim());
	}
}
