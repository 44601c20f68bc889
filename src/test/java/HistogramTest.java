/*
 * Opens Histogram through main once for the class, so every test shares one app and its window.
 * Before each test the scrollbar goes back to 5, the first preset set is chosen, leftover message
 * windows are closed and the frequency table is hidden, so the tests do not depend on their order.
 * The helpers find widgets, read the statistics labels and table rows, and collect error messages.
 * Together the tests cover presets, rebinning, frequency bounds, typed data, the table, the CSV
 * save and load, menu events and image rotation.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Menu;
import java.awt.Scrollbar;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.AdjustmentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.io.BufferedReader;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.shodor.gui11.MenuCreator;
import org.shodor.gui11.ShodorApplicationFrame;
import org.shodor.gui11.TabularData;
import org.shodor.gui11.TextCanvas;

/** The jobs of the "Histogram" mode, on the window that Histogram.main opens. */
public class HistogramTest extends HistogramTestSupport {

	private static Histogram app;

	private static Frame frame;

	@BeforeClass
	public static void start() throws Exception {
		Histogram.main(new String[0]);
		app = histogramIn("Histogram");
		// The app's parent is the window that main built; startShowsTheFirstPresetSetDrawn checks
		// that it is a ShodorApplicationFrame.
		frame = (Frame) app.getParent();
	}

	@Before
	public void firstPresetSet() throws Exception {
		// Scrollbar.setValue fires no adjustment event, so this only puts the bar back; choosing
		// preset 0 next resets the data.
		onEdt(() -> one(app, Scrollbar.class).setValue(5));
		choose(0);
		closeMessages();
		onEdt(() -> table().setVisible(false));
	}

	private static void choose(int index) throws Exception {
		Choice choice = one(app, Choice.class);
		onEdt(() -> {
			choice.select(index);
			// Choice.select fires no item event, so one is dispatched as a user's pick would send
			// it.
			choice.dispatchEvent(new ItemEvent(choice, ItemEvent.ITEM_STATE_CHANGED,
					choice.getItem(index), ItemEvent.SELECTED));
		});
	}

	/** The text of the statistics label that starts with the prefix. */
	private static String label(String prefix) {
		// Labels are found by their leading text, such as "N = ", since their values change from
		// test to test.
		for (TextCanvas canvas : all(app, TextCanvas.class)) {
			if (canvas.getText().startsWith(prefix)) {
				return canvas.getText();
			}
		}
		throw new AssertionError("no label " + prefix);
	}

	private static int count() {
		return Arrays.stream(app.getBins()).sum();
	}

	private static TabularData table() {
		for (Frame window : Frame.getFrames()) {
			if (window instanceof TabularData) {
				return (TabularData) window;
			}
		}
		throw new AssertionError("no frequency table");
	}

	/** The table's rows, each "range|hits". */
	private static List<String> rows() {
		List<Label> cells = all(table(), Label.class);
		List<String> rows = new ArrayList<String>();
		// The first two labels are the table's column headings, so rows start at index 2, and each
		// row takes two labels: the range and the hits.
		for (int i = 2; i < cells.size(); i += 2) {
			rows.add(cells.get(i).getText() + "|" + cells.get(i + 1).getText());
		}
		return rows;
	}

	/** Presses the button and returns the one error message it opened. */
	private static String error(String button) throws Exception {
		press(app, button);
		List<String> messages = closeMessages();
		// The list of messages is the assertion text, so a failure shows what opened when the
		// count is not 1.
		assertEquals(messages.toString(), 1, messages.size());
		return messages.get(0);
	}

	@Test
	public void startShowsTheFirstPresetSetDrawn() throws Exception {
		assertTrue(frame instanceof ShodorApplicationFrame);
		Menu file = frame.getMenuBar().getMenu(0);
		assertEquals("File", file.getLabel());
		assertEquals("Open...", file.getItem(0).getLabel());
		assertEquals("Save...", file.getItem(1).getLabel());
		assertEquals("N = 30", label("N = "));
		assertEquals("Mean = 71.967", label("Mean = "));
		assertEquals("Std. Dev. = 19.805", label("Std. Dev. = "));
		assertEquals("Score (out of 100)", app.getDataDescriptionText());
		assertTrue(app.getTextAreaDataText().startsWith("0.0\n35.0\n48.0\n"));
		assertEquals(30, count());

		HistogramCanvas canvas = one(app, HistogramCanvas.class);
		BufferedImage shot = new BufferedImage(canvas.getWidth(), canvas.getHeight(),
				BufferedImage.TYPE_INT_RGB);
		// Painting into an image lets the test read a pixel of the first bar.
		canvas.paint(shot.getGraphics());
		int firstBarColor = new Color(0, 128, 0).getRGB();
		assertEquals(firstBarColor, shot.getRGB(35, 245));
		// "Fill" stretches the text area across the window; the rest stacks below the canvas
		TextArea data = one(app, TextArea.class);
		assertEquals(app.getWidth(), data.getWidth());
		assertTrue(data.getY() > canvas.getY() + canvas.getHeight());
	}

	@Test
	public void choosingAPresetSetChangesDataAndOpenTable() throws Exception {
		press(app, "Show Frequency Table");
		choose(1);
		assertEquals("N = 26", label("N = "));
		assertEquals("Height (inches)", app.getAxisLabel());
		assertEquals("Height (inches)", app.getDataDescriptionText());
		assertTrue(app.getTextAreaDataText().startsWith("58.0\n60.0\n"));
		assertEquals(26, count());
		// The open table follows the change of set; its first row is the lowest interval of preset
		// 1.
		assertEquals("57.100 to 58.000|1", rows().get(0));
	}

	@Test
	public void scrollbarRebinsAndClosesTheTable() throws Exception {
		press(app, "Show Frequency Table");
		Scrollbar bar = one(app, Scrollbar.class);
		onEdt(() -> {
			bar.setValue(20);
			// The dispatched event stands for dragging the bar to 20. Over 0 to 100 that gives 5
			// bins, the maximum frequency becomes 16 and the table is closed.
			bar.dispatchEvent(new AdjustmentEvent(bar, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED,
					AdjustmentEvent.TRACK, 20));
		});
		assertEquals("20", app.getTfBinSizeText());
		assertEquals(5, app.getBins().length);
		assertEquals("16", app.getTfMaxFreqText());
		assertFalse(table().isVisible());
	}

	@Test
	public void updateIntervalRebinsOrReportsABadSize() throws Exception {
		// Spaces around the size are trimmed, and 4 bins of 25 split the 30 preset values as 1, 2,
		// 12 and 15.
		app.setTfBinSizeText(" 25 ");
		press(app, "Update Interval");
		assertEquals("25", app.getTfBinSizeText());
		assertArrayEquals(new int[] {1, 2, 12, 15}, app.getBins());

		app.setTfBinSizeText("abc");
		assertTrue(error("Update Interval").startsWith("I can't understand the number"));
		// Zero and a negative size give the same message.
		for (String size : new String[] {"0", "-5"}) {
			app.setTfBinSizeText(size);
			assertEquals("The bin size must be greater than zero.", error("Update Interval"));
		}
	}

	@Test
	public void updateFrequencySetsTheAxisOrReportsBadBounds() throws Exception {
		app.setTfMinFreqText("2");
		app.setTfMaxFreqText("20");
		press(app, "Update Frequency");
		assertEquals(2, app.getMinFreq());
		assertEquals(20, app.getMaxFreq());

		// Each row holds the minimum text, the maximum text and the expected start of the message.
		// The row {"0", "1"} sets a maximum below the tallest bar.
		String[][] bad = {
			{"x", "20", "I can't understand the number you typed for the Minimum Frequency"},
			{"0", "y", "I can't understand the number you typed for the Maximum Frequency"},
			{"-1", "20", "The minimum frequency must be greater than or equal to zero."},
			{"0", "1", "The maximum frequency may not be set such that the graph gets cut off."},
			{"20", "20", "The minimum frequency must be less than the maximum frequency."},
		};
		for (String[] bounds : bad) {
			app.setTfMinFreqText(bounds[0]);
			app.setTfMaxFreqText(bounds[1]);
			assertTrue(bounds[2], error("Update Frequency").startsWith(bounds[2]));
		}
	}

	@Test
	public void updateDataShowsTypedDataOrReportsBadData() throws Exception {
		// Spaces and newlines both separate values. For 1 to 5 the mean is 3, and the squared
		// deviations 4+1+0+1+4=10 divided by N=5 give 2, whose square root is 1.414, so the
		// deviation is taken over N and not N-1.
		app.setTextAreaDataText("1 2 3\n4\n5");
		app.setDataDescriptionText("Mine");
		press(app, "Update Data");
		assertEquals("N = 5", label("N = "));
		assertEquals("Mean = 3", label("Mean = "));
		assertEquals("Std. Dev. = 1.414", label("Std. Dev. = "));
		assertEquals("Mine", app.getAxisLabel());
		assertEquals(5, count());

		app.setTextAreaDataText("7");
		assertTrue(error("Update Data").startsWith("You must have two or more"));
		app.setTextAreaDataText("1 two 3");
		// The message quotes the token it could not read, and the failed update leaves the earlier
		// statistics in place.
		assertTrue(error("Update Data").contains("(\"two\")"));
		assertEquals("N = 5", label("N = "));
	}

	@Test
	public void clearEmptiesTheDataArea() throws Exception {
		press(app, "Clear");
		assertEquals("", app.getTextAreaDataText());
	}

	@Test
	public void frequencyTableListsEachIntervalAndFollowsUpdates() throws Exception {
		press(app, "Show Frequency Table");
		assertTrue(table().isVisible());
		List<String> rows = rows();
		// A bin size of 5 over 0 to 100 gives 20 rows. Only the first range includes its lower
		// end; each later range starts with ">".
		assertEquals(20, rows.size());
		assertEquals("0.000 to 5.000|1", rows.get(0));
		assertEquals("> 5.000 to 10.000|0", rows.get(1));

		app.setTfBinSizeText("25");
		press(app, "Update Interval");
		// the hits are padded to the width of the largest count, so they line up
		assertEquals(Arrays.asList("0.000 to 25.000| 1", "> 25.000 to 50.000| 2",
				"> 50.000 to 75.000|12", "> 75.000 to 100.000|15"), rows());

		// Closing hides the table rather than disposing it, so Show Frequency Table brings the
		// same window back.
		onEdt(() -> table().dispatchEvent(new WindowEvent(table(), WindowEvent.WINDOW_CLOSING)));
		assertFalse(table().isVisible());
		press(app, "Show Frequency Table");
		assertTrue(table().isVisible());
	}

	@Test
	public void savedDataOpensIntoMyData() throws Exception {
		app.setTextAreaDataText("4 8 15\n16 23 42");
		app.setDataDescriptionText("Lost, \"B\"");
		app.setTfBinSizeText("10");
		press(app, "Update Interval");
		StringWriter saved = new StringWriter();
		// The saved text holds the description quoted, with inner quotes doubled as in CSV, then
		// one value a line, then the interval size and both frequency bounds as "label, value"
		// lines.
		new HistogramPersistence().saveCsv(new PrintWriter(saved), app);
		assertEquals("\"Lost, \"\"B\"\"\"\n4\n8\n15\n16\n23\n42\nInterval Size = , 10\nMin Frequency = , 0\n"
				+ "Max Frequency = , 4\n", saved.toString());

		// Preset 1 is chosen first, so the load is seen to switch the choice to My Data.
		choose(1);
		onEdt(() -> new HistogramPersistence().loadCsv(
				new BufferedReader(new StringReader(saved.toString())), app));
		assertEquals("My Data", one(app, Choice.class).getSelectedItem());
		assertEquals("4\n8\n15\n16\n23\n42\n", app.getTextAreaDataText());
		assertEquals("Lost, \"B\"", app.getAxisLabel());
		assertEquals("10", app.getTfBinSizeText());
		assertEquals("N = 6", label("N = "));

		// An empty description must survive a save and a load without an error, replacing the
		// description typed in between.
		app.setDataDescriptionText("");
		StringWriter untitled = new StringWriter();
		new HistogramPersistence().saveCsv(new PrintWriter(untitled), app);
		app.setDataDescriptionText("Lost");
		onEdt(() -> new HistogramPersistence().loadCsv(
				new BufferedReader(new StringReader(untitled.toString())), app));
		assertEquals(Arrays.asList(), closeMessages());
		assertEquals("", app.getDataDescriptionText());

		// Empty input gives exactly one "Read Error" message.
		onEdt(() -> new HistogramPersistence().loadCsv(new BufferedReader(new StringReader("")), app));
		assertEquals(Arrays.asList("Read Error"), closeMessages());
	}

	@Test
	public void onlyFileMenuEventsArePersistenceEvents() {
		// The app listens to the Save item, so it receives the menu's events and hands them to
		// MenuCreator.
		assertTrue(Arrays.asList(frame.getMenuBar().getMenu(0).getItem(1).getActionListeners())
				.contains(app));
		Button button = new Button("Open...");
		// A Button is not a MenuItem, so the call returns false before it reaches the null IO,
		// even though the command matches.
		assertFalse(MenuCreator.processPersistenceEvent(
				new ActionEvent(button, ActionEvent.ACTION_PERFORMED, "Open..."), null));
	}

	@Test
	public void rotateImageTurnsAQuarterCounterclockwise() throws Exception {
		BufferedImage image = new BufferedImage(2, 1, BufferedImage.TYPE_INT_ARGB);
		image.setRGB(0, 0, Color.red.getRGB());
		image.setRGB(1, 0, Color.blue.getRGB());
		// A 2-by-1 image of red then blue turns into a 1-by-2 image with blue on top, which is a
		// quarter turn counterclockwise.
		PixelGrabber grabber = new PixelGrabber(app.rotate_image(image, app), 0, 0, -1, -1, true);
		grabber.grabPixels();
		assertEquals(1, grabber.getWidth());
		assertEquals(2, grabber.getHeight());
		assertArrayEquals(new int[] {Color.blue.getRGB(), Color.red.getRGB()},
				(int[]) grabber.getPixels());
	}
}
