/*
 * Hosts Histogram in a plain Frame and calls init and start directly instead of going through
 * main. Without main there is no File menu, but the parameters still give four preset choices with
 * "My Data" last, the axis label, and a first set of 30 values.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Choice;
import java.awt.Frame;
import java.util.Arrays;

import org.junit.Test;
import org.shodor.gui11.TabularData;

/** A host that adds Histogram to its own window and starts it as an applet. */
public class HistogramAppletTest extends HistogramTestSupport {

	@Test
	public void appletReadsItsParametersAndHasNoFileMenu() throws Exception {
		Frame host = new Frame("host");
		Histogram applet = new Histogram();
		host.add(applet);
		host.setSize(780, 610);
		host.setVisible(true);
		// init runs only after the host is shown, as ShodorApplicationFrame also does, so that the
		// applet has a size.
		onEdt(applet::init);
		assertNull(host.getMenuBar());
		Choice choice = one(applet, Choice.class);
		assertEquals(4, choice.getItemCount());
		assertEquals("My Data", choice.getItem(3));
		assertEquals("Score (out of 100)", applet.getAxisLabel());
		assertEquals(30, Arrays.stream(applet.getBins()).sum());

		// A start, stop, start cycle must leave the applet able to open its frequency table.
		onEdt(applet::start);
		onEdt(applet::stop);
		onEdt(applet::start);
		press(applet, "Show Frequency Table");
		assertTrue(Arrays.stream(Frame.getFrames()).anyMatch(f -> f instanceof TabularData && f.isShowing()));
	}
}
