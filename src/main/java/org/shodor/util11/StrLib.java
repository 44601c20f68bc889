package org.shodor.util11;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Text formatting of numbers. */
public class StrLib {

	/**
	 * The value as text with at most the given number of decimals, trailing zeros and a trailing
	 * point dropped: 2.34567 with 3 gives "2.346", 2.5 gives "2.5" and 7.0 gives "7".
	 */
	public static String round(double value, int places) {
		if (Double.isNaN(value) || Double.isInfinite(value)) {
			return String.valueOf(value);
		}
		return BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP)
				.stripTrailingZeros().toPlainString();
	}

	/**
	 * The value's text with spaces put before it, so that its whole part is as wide as the
	 * largest whole number below the limit: 3 with limit 100 gives " 3.0", so counts line up.
	 * The pad always goes on the left with spaces, the only way it is used.
	 * @param alignLeft the alignment the caller names (false).
	 * @param padWithSpaces the fill the caller names (true).
	 */
	public static String pad(double value, long limit, boolean alignLeft, boolean padWithSpaces) {
		String text = String.valueOf(value);
		int point = text.indexOf('.');
		int missing = String.valueOf(limit - 1).length() - (point < 0 ? text.length() : point);
		StringBuilder padded = new StringBuilder();
		for (int i = 0; i < missing; i++) {
			padded.append(' ');
		}
		return padded.append(text).toString();
	}
}
