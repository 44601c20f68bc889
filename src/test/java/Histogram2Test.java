/*
 * Runs Histogram.main with the Histogram2 parameters and checks the "Histogram 2" mode. In this
 * mode the bin-size field holds a count of intervals between the x bounds, so 4 intervals over 0
 * to 200 give a bin size of 50.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

/** The "Histogram 2" mode: the x-axis bounds and a number of intervals between them. */
public class Histogram2Test extends HistogramTestSupport {

	@Test
	public void intervalFieldHoldsTheNumberOfIntervalsBetweenTheBounds() throws Exception {
		// The property must be set before main, because ResourceRetriever reads the "parameters"
		// file while the app starts.
		System.setProperty("parameters", "src/main/resources/Histogram2.properties");
		Histogram.main(new String[0]);
		Histogram app = histogramIn("Histogram 2");
		assertEquals("20", app.getTfBinSizeText());
		assertEquals(100, app.getNiXMaxValue(), 0);

		app.setNiXMinValue("0");
		app.setNiXMaxValue("200");
		app.setTfBinSizeText("4");
		// Pressing twice checks that the field keeps the interval count and is not turned into a
		// bin size, which would change the result on the second press.
		for (int press = 0; press < 2; press++) {
			press(app, "Update Interval");
			assertEquals("4", app.getTfBinSizeText());
			assertEquals(50, app.getBinSize(), 1e-9);
			assertEquals(0, app.getDataMin(), 0);
			assertEquals(4, app.getBins().length);
		}
		// With bounds of 0 to 200, the preset data puts 27 values in the second interval, above 50
		// up to 100.
		assertEquals(27, app.getBins()[1]);

		// With intervals of 50: 10 falls in bin 0, 60 in bin 1, 110 in bin 2, and 160 and 199 in
		// bin 3. The values 250 and -80 lie outside the bounds and are not counted, which gives
		// {1, 1, 1, 2}.
		app.setTextAreaDataText("10 60 110 160 199 250 -80");
		press(app, "Update Data");
		assertEquals("4", app.getTfBinSizeText());
		assertArrayEquals(new int[] {1, 1, 1, 2}, app.getBins());

		// 29 intervals over 0 to 100 are about 3.448 wide each; the top value 100 must land in the
		// last interval, index 28, not past the end.
		app.setTextAreaDataText("0 50 100");
		app.setNiXMaxValue("100");
		app.setTfBinSizeText("29");
		press(app, "Update Interval");
		assertEquals(1, app.getBins()[28]);

		app.setTfBinSizeText("2.5");
		press(app, "Update Interval");
		assertEquals(Arrays.asList("The number of intervals must be a whole number greater than zero."),
				closeMessages());
		app.setTfBinSizeText("4");
		// The max bound is not a number, so the update fails with one message and the bins stay as
		// they were at 29.
		app.setNiXMaxValue("1OO");
		press(app, "Update Interval");
		assertEquals(1, closeMessages().size());
		assertEquals(29, app.getBins().length);
	}
}
