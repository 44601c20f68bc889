import java.applet.Applet;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.image.ImageObserver;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.util.Hashtable;
import java.util.StringTokenizer;

import org.shodor.gui11.MenuCreator;
import org.shodor.gui11.MsgWindow;
import org.shodor.gui11.NumInput;
import org.shodor.gui11.ShodorApplicationFrame;
import org.shodor.gui11.ShodorCopyright;
import org.shodor.gui11.TabularData;
import org.shodor.gui11.TextCanvas;
import org.shodor.io.ApplicationIO;
import org.shodor.io.ResourceRetriever;
import org.shodor.layout.HStackLayout;
import org.shodor.layout.StackLayout;
import org.shodor.util11.StrLib;

/**
 * The driver for constructing a Histogram.  It initializes the parameters ({@link #parameters}),
 * constructs the GUI, loads the data, and draws the histogram.
 */
public class Histogram extends Applet
		implements ActionListener, ItemListener, AdjustmentListener {

	private static final long serialVersionUID = 2810857928840565219L;
	
	/** The HISTOGRAM_TITLE. */
	protected static final String HISTOGRAM_TITLE = "Histogram";
	
	/** The HISTOGRAM2_TITLE. */
	protected static final String HISTOGRAM2_TITLE = "Histogram 2";

	/** The width of the histogram in pixels. */
	protected static int HISTOGRAM_WIDTH = 450;

	/** The height of the histogram in pixels. */
	protected static final int HISTOGRAM_HEIGHT = 300;

	/** The pixels that the histogram is shifted to the right on the applet. */
	protected static final int SHIFT_RIGHT = 30;

	/** The pixels that the histogram is shifted up on the applet. */
	protected static final int SHIFT_UP = 50;

	/** The pixels that the histogram is to the left of the text on the applet. */
	protected static final int SHIFT_LEFT = 50;

	/** The number of blank pixels at the edge of the histogram. */
	protected static final int PADDING = 0;

	/** The number of labels on the x axis of the histogram. */
	protected static final int NUM_BIN_LABELS = 5;

	/** The number of labels on the y axis of the histogram. */
	protected static final int NUM_VERT_LABELS = 5;

	/** The number of significant figures.  This values controls how
	 * much rounding is used when displaying numbers. */
	protected static final int SIGFIG = 3;

	/** The window that pops up if you press on 'Show Frequency Table'. */
	protected TabularData freqChart;

	/** Used to properly format frequency display. */
	private long topSpacing = 1000;

	/** An array of colors for the various data sets. */
	protected static final Color[] color =
			{new Color(0, 128, 0), Color.red, Color.orange, Color.gray, Color.blue,
			 Color.magenta, new Color(238, 149, 114),
			 Color.pink, Color.cyan, Color.lightGray, Color.yellow, new Color(105, 105, 105)};
	
	/** if input differs from an integer by less than this amount, round
	 * it to the closest integer. */
	private static final double INTEGER_TOLERANCE = .001;

	/** Used to draw the histogram.  All calculations are done within the HistogramCanvas. */
	private HistogramCanvas histogram;

	/** For the Histogram to work properly, it needs to know whether it is an application
	 * or an applet.  This buys us portability, from applet code to application code. */
	public static boolean isApplication = false;

	/** Allows user to vary the size of the bins. */
	private Scrollbar binSizeBar;

	/** Allows the user to select an entry from the pre-defined data set list. */
	private Choice cDataSet;
	
	/** The "Select a data set" prompt. */
	private TextCanvas lSelect;
	
	/** The "Interval Size = " prompt. */
	private TextCanvas lbinsize;

	/** The prompt for the "My Data" text area. */
	private TextCanvas lYourDataHere;

	/** The msgWindow used to display error messages. */
	private MsgWindow msg;

	/** The button that clears the "My Data" text area. */
	private Button bClear;

	/** The button that updates the bin interval size value. */
	private Button bUpdateInterval;

	/** The button that updates the frequency range. */
	private Button bUpdateFrequency;

	/** The button that updates the data that appears in the textArea. */
	private Button bUpdateData;

	/** The "Show frequency table" button. */
	private Button bShowTable;

	/** The "N=#DATAPOINTS" label. */
	private TextCanvas lN;

	/** The "Mean = X" label. */
	private TextCanvas lMean;

	/** The "Std. Dev. = X" label. */
	private TextCanvas lStdDev;

	/** The text on the left hand side of the x min set. */
	private TextCanvas tcXMin;

	/** The text on the left hand side of the x max set. */
	private TextCanvas tcXMax;
	
	/** The "Title:" prompt for the user's data set. */
	private TextCanvas lYourDataDescribe;
	
	/** The "Title" for the user's data. */
	private TextField tfYourDataDescription;
	
	/** TextArea for the user to enter data. */
	private TextArea taYourData;

	/** The "Min Frequency = " prompt. */
	private TextCanvas lMinFreq;

	/** The "Max Frequency = " prompt. */
	private TextCanvas lMaxFreq;

	/** TextField for the user to enter the maximum frequency on the y axis of the histogram. */
	private NumInput tfMaxFreq;

	/** TextField for the user to enter the minimum frequency on the y axis of the histogram. */
	private NumInput tfMinFreq;

	/** TextField for the user to enter the bin size. */
	private NumInput tfBinSize;
	
	/** TextField for the user to enter the minimum dataset value. */
	private NumInput niXMin;
	
	/** TextField for the user to enter the maximum dataset value. */
	private NumInput niXMax;

	/** The data that has been entered. */
	private double data[];

	/** The name of the data that has been entered. */
	private String axisLabel;
	
	/** The data for the frequency list window.
	 * @see #freqChart
	 */
	private String[] tableRow;

	/** Data about the bins. */
	private int bins[];

	/** The range of the data set. */
	private double range;

	/** The range of the unaltered data set. */
	private double real_range;

	/** The minimum value in the data set. */
	private double dataMin;

	/** The minimum value in the unaltered data set. */
	private double real_dataMin;

	/** The maximum value in the data set.
	 * @see #setDataMax
	 */
	private double dataMax;

	/** The maximum frequency currently used in the data set. */
	private int maxFreq;

	/** The minimum frequency allowed in the data set. */
	private int minFreq = 0;

	/** The size of each bin in the data set.
	 * @see #put_in_bins
	 * @see #real_range
	 */
	private double binSize;

	/** The mean of the data set. */
	private double mean;

	/** The standard deviation of the data set. */
	private double stddev;

	/**Holds the html parameters. */
	protected static Hashtable parameters;

	/** Handles the persistence menu when run as an application. */
	private static ApplicationIO applicationIO;

	/** Used for debugging. */
	private Button bTest;

	/** The error frame shown by the test button. */
	private HistogramErrorFrame errorFrame;

	/** Used for Histogram2 specific variables. */
	private Panel pHist2;

	/**
	 * Initializes the histogram applet: builds the GUI, loads the first
	 * data set and draws the histogram.  Borders are implemented via
	 * empty TextCanvas'es.
	 */
	public void init() {
		final String PERSONAL_DATA = "My Data";

		this.setBackground(Color.white);

		this.setLayout(new StackLayout("North"));

		// main may have filled the table already. Otherwise it comes from the applet parameters.
		if (parameters == null) {
			parameters = ResourceRetriever.getParameters(this);
		}
		// Nothing can be shown without parameters, so the program exits with status 1.
		if ((parameters == null) || parameters.isEmpty()) {
			//This will only be executed if the html parameters are bad.
			//exit immediately.
			System.exit(1);
		}
		// The canvas is sized with the full width before the shared static width is reduced.
		histogram = new HistogramCanvas(HISTOGRAM_WIDTH, HISTOGRAM_HEIGHT, this);
		HISTOGRAM_WIDTH -= SHIFT_LEFT;

		cDataSet = new Choice();
		cDataSet.addItemListener(this);
		String name;
		// Preset data sets are read as name0, name1, and so on up to the first missing index. "My
		// Data" is always appended last, so index count-1 always means the user's data.
		name = getParameter("name0"); //Set by applet PARAMETERs
		int count = 1;
		while (name != null) {
			cDataSet.addItem(name);
			name = getParameter("name" + count++);
		}
		cDataSet.addItem(PERSONAL_DATA);
		cDataSet.select(0);

		// Start value 5, visible amount 10, minimum 1, maximum 100. The bin size is value/maximum
		// of the range, so the start is 5% of the range. AWT caps the value at maximum minus
		// visible, which is 90.
		binSizeBar = new Scrollbar(Scrollbar.HORIZONTAL, 5, 10, 1, 100);
		binSizeBar.addAdjustmentListener(this);

		lSelect = new TextCanvas("Select a data set: ", 150, 30, 1);
		lN = new TextCanvas("", getSize().width / 3, 30, 0);
		lMean = new TextCanvas("", getSize().width / 3, 30, 2);
		lStdDev = new TextCanvas("", getSize().width / 3 - 10, 30, 1);
		lMinFreq = new TextCanvas("Min Frequency = " , 100, 30, 1);
		lMaxFreq = new TextCanvas("Max Frequency = " , 100, 30, 1);
		tfMinFreq = new NumInput(StrLib.round(minFreq, SIGFIG), 5, NumInput.POSINTEGER, tfMaxFreq);
		tfMaxFreq = new NumInput(StrLib.round(maxFreq, SIGFIG), 5, NumInput.POSINTEGER, tfMinFreq);

		lYourDataHere = new TextCanvas("Enter data, 1# per line", 125, 30, 0);
		lYourDataDescribe = new TextCanvas("Title:", 75, 30, 1);
		tfYourDataDescription = new TextField(30);

		bClear = new Button("Clear");
		bClear.addActionListener(this);
		bUpdateInterval = new Button("Update Interval");
		bUpdateInterval.addActionListener(this);
		bUpdateFrequency = new Button("Update Frequency");
		bUpdateFrequency.addActionListener(this);
		bUpdateData = new Button("Update Data");
		bUpdateData.addActionListener(this);

		// The text area must exist before getData, which writes into it.
		taYourData = new TextArea(8, 10);
		// binSize, maxFreq and the statistics labels are only known after these two calls, so the
		// fields below are built after them.
		getData(cDataSet.getSelectedIndex());
		put_in_bins();

		lbinsize = new TextCanvas("Interval Size = ", 100, 30, 1);
		tfBinSize = new NumInput(intervalText(), 8, NumInput.POSDOUBLE);
		// These fields were built while maxFreq was still 0, so they are refreshed with the
		// computed values.
		tfMaxFreq.setText(maxFreq + "");
		tfMinFreq.setText(minFreq + "");
		
		bShowTable = new Button("Show Frequency Table");
		bShowTable.addActionListener(this);
		
		Panel pDataSelect = new Panel(new HStackLayout("North"));
		pDataSelect.add("East", lSelect);
		pDataSelect.add("West", cDataSet);
		pDataSelect.add("Center", bShowTable);

		Panel pHistControls = new Panel(new HStackLayout("West"));
		pHistControls.add("East", lbinsize);
		pHistControls.add("West", tfBinSize);
		pHistControls.add("West", bUpdateInterval);
		pHistControls.add("West", new TextCanvas("", 10, 30, 0)); //padding
		pHistControls.add("West", lMinFreq);
		pHistControls.add("West", tfMinFreq);
		pHistControls.add("West", new TextCanvas("", 10, 30, 2)); //padding
		pHistControls.add("West", lMaxFreq);
		pHistControls.add("West", tfMaxFreq);
		pHistControls.add("West", bUpdateFrequency);

		Panel pDataDescribe = new Panel(new HStackLayout("North"));
		
		pDataDescribe.add("Center", lN);
		pDataDescribe.add("Center", lMean);
		pDataDescribe.add("Center", lStdDev);

		Panel personalCtrls = new Panel(new HStackLayout("West"));
		
		personalCtrls.add("West", lYourDataHere);
		personalCtrls.add("West", lYourDataDescribe);
		personalCtrls.add("West", tfYourDataDescription);
		personalCtrls.add("West", bClear);
		personalCtrls.add("West", new TextCanvas("", 50, 30, 0)); //padding
		personalCtrls.add("West", bUpdateData);

		Panel pCopyright = new Panel();
		pCopyright.add(new ShodorCopyright(this));

		add("Center", new TextCanvas("", getSize().width, 2, 2)); //top border
		add("Center", pDataSelect);
		add("Center", histogram);
		String title = getParameter("title");
		// The "title" parameter picks the mode. Only Histogram shows the scrollbar, and any other
		// title gets the x-axis bounds instead.
		if (title.equals(HISTOGRAM_TITLE)) {
			add("Fill", binSizeBar);
		} else {
			//histogram 2 lets the user set the range of the x axis
			pHist2 = new Panel(new HStackLayout("Center"));
			tcXMin = new TextCanvas("Minimum value of X axis: ",
					250, 30, 2);
			pHist2.add("Center", tcXMin);
			niXMin = new NumInput("0");
			pHist2.add("Center", niXMin);
			tcXMax = new TextCanvas("Maximum value of X axis: ",
					250, 30, 2);
			pHist2.add("Center", tcXMax);
			// The upper bound defaults to the largest value of the first data set.
			niXMax = new NumInput(dataMax + "");
			pHist2.add("Center", niXMax);
			add("Center", pHist2);
		}
		add("Fill", pHistControls);
		add("Center", pDataDescribe);
		add("Fill", personalCtrls);
		add("Fill", taYourData);
		add("Center", pCopyright);
		validate();

		drawHistogram();

		String [] labels = {"Frequency Range", "Hits"};
		freqChart = new TabularData("Frequency Range",
				true, true, 350, 400, 74, labels, null);
		
		tableRow = new String[2];

		bTest = new Button("Test");
		bTest.addActionListener(this);

		errorFrame = new HistogramErrorFrame(this);

		validate();

	}


	/**
	 * Make sure all freqChart are destroyed.
	 */
	@Override
	public void stop() {
		// The table window is released when the applet stops and set to null; start builds it again.
		if (freqChart != null) {
			freqChart.setVisible(false);
			freqChart.dispose();
			freqChart = null;
		}
	}

	/**
	 * Builds the frequency table again when the applet restarts after {@link #stop()} released it.
	 */
	@Override
	public void start() {
		if (freqChart == null) {
			freqChart = new TabularData("Frequency Range",
					true, true, 350, 400, 74, new String[] {"Frequency Range", "Hits"}, null);
		}
	}

	/**
	 * Handle the change of the choice box.
	 * @param e the event that activated this method.
	 */
	public void itemStateChanged(ItemEvent e) {
		if (e.getSource() == cDataSet) {
			// A failed load keeps the old bins and drawing.
			if (!getData(cDataSet.getSelectedIndex(), true)) {
				return;
			}
			if (!put_in_bins()) {
				return;
			}
			tfBinSize.setText(intervalText());
			tfMaxFreq.setText(maxFreq + "");
			tfMinFreq.setText(minFreq + "");
			drawHistogram();
			if (freqChart != null && freqChart.isShowing()) {
				populateWindowData();
			}
		}
	}

	/**
	 * ActionListener that handles various user actions.
	 * @param a the event that activated this method.
	 */
	public void actionPerformed(ActionEvent a) {
		//If we are running as an application, try to handle persistence related events.
		if (isApplication) {
			// Persistence menu events are consumed first and go no further.
			if (MenuCreator.processPersistenceEvent(a, applicationIO)) {
				//If it is a persistence-related event, then we are done.
				return;
			}
		}

		if (a.getSource() == bTest) {
			errorFrame.setVisible(true);
		}
		//if updateInterval
		if (a.getSource() == bUpdateInterval || a.getSource() == bUpdateData) {
			// Update Data recomputes the bin size from the scrollbar for the new values. Update
			// Interval keeps the typed size.
			updateHistogram(true, (a.getSource() == bUpdateData));
		} else if (a.getSource() == bUpdateFrequency) {
			updateHistogram(false);//dont autoupdate the frequency
		} else if (a.getSource() == bClear) {
			taYourData.setText("");
		} else if (a.getSource() == bShowTable) {
			populateWindowData();
			freqChart.setVisible(true);
			return;
		}
		return;
	}

	/**
	 * Fills the frequency table with one row per bin.
	 */
	public void populateWindowData(){
		freqChart.reset();
		freqChart.setMaxRows( bins.length );
		tableRow = new String[2];
		double tempMin = dataMin;
		// Stops at dataMax or at the last bin, whichever comes first. Rows after the first are
		// marked "> " because each bin excludes its lower edge.
		for (int i = 0; tempMin < dataMax && i < bins.length; i++) {
			tableRow[0] = ((i > 0) ? "> " : "") +
			addZeros(StrLib.round(tempMin, SIGFIG), SIGFIG)
			+ " to " + addZeros(StrLib.round(tempMin + binSize, SIGFIG), SIGFIG);
			// Pads the count to the width of topSpacing, then cuts off any decimal part.
			tableRow[1] = stripZeros(StrLib.pad(bins[i], topSpacing, false, true));
			tempMin += binSize;
			freqChart.addRow(tableRow);
		}
	}

	/**
	 * Used to update the histogram, when the frequency or bin size is changed.
	 */
	public void updateHistogram() {
		updateHistogram(true);
	}

	/**
	 * Used to update the histogram.  If parameter is true, then it auto-calculates
	 * the needed y axis size and shifts the bins around as needed (the same way as
	 * when a new dataset is added.  See {@link #updateHistogram()}
	 * @param autoFreq controls the auto-calculating of the y axis size.
	 */
	public void updateHistogram(boolean autoFreq) {
		updateHistogram(autoFreq, false);
	}

	/**
	 * Used to update the histogram.  If parameter is true, then it auto-calculates
	 * the needed y axis size and shifts the bins around as needed (the same way as
	 * when a new dataset is added.  See {@link #updateHistogram()}
	 * @param autoFreq controls the auto-calculating of the y axis size.
	 * @param newData controls the auto-calculating of the bin size
	 * based on the scroll bar value. True specifies that the value
	 * shall be calculated via the scroll bar setting.
	 */
	@SuppressWarnings("boxing")
	public void updateHistogram(boolean autoFreq, boolean newData) {
		// Always re-reads from the text area, the last choice item, whatever is selected, because
		// the preset data was copied there on load.
		if (!getData(cDataSet.getItemCount() - 1)) {
			return;
		}
		double bin;
		int max, min;
		// recalculate binSize for new data; in Histogram 2 the field keeps its number of intervals
		if (newData && !getParameter("title").equals(HISTOGRAM2_TITLE)) {
			//auto calculate the binSize
			bin = (double) binSizeBar.getValue() / binSizeBar.getMaximum() * range;
			// This check is necessary due to rounding errors. 
			if (Math.abs(bin)>INTEGER_TOLERANCE)
				tfBinSize.setText(StrLib.round(bin, SIGFIG));
			else
				tfBinSize.setText(StrLib.round(dataMax, SIGFIG));
		}
		//check for bad input
		try {
			binSize = tfBinSize.getDouble();
		} catch (NumberFormatException e) {
			String failMsg;
			if (!newData) {
				failMsg = "I can't understand the number you typed for the bin size for the Histogram. " +
				"Please check your input and try again.";
			} else {
				failMsg = "Based on your data entered, I could not compute an interval size.  " +
				"Please re-enter your data.";
			}
			oops(failMsg);
			tfBinSize.selectAll();
			return;
		}
		if (binSize <= 0) {
			oops("The bin size must be greater than zero.");
			tfBinSize.selectAll();
			return;
		}
		if (!put_in_bins()) {
			return;
		}
		tfBinSize.setText(intervalText());
		if (autoFreq) {
			//let's put the default values in, and allow the user to alter
			tfMaxFreq.setText(maxFreq + "");
			tfMinFreq.setText(minFreq + "");
		} else {
			//update the min variable
			try {
				min = tfMinFreq.getInt();
			} catch (NumberFormatException e) {
				oops("I can't understand the number you typed for the Minimum Frequency " +
						"on the Histogram. Please check your input and try again.");
				tfMinFreq.selectAll();
				return;
			}
			if (min < 0) {
				oops("The minimum frequency must be greater than or equal to zero.");
				tfMinFreq.selectAll();
				return;
			} else {
				minFreq = min;
			}
			//update the max variable
			try {
				max = tfMaxFreq.getInt();
			} catch (NumberFormatException e) {
				oops("I can't understand the number you typed for the Maximum Frequency " +
						"on the Histogram. Please check your input and try again.");
				tfMaxFreq.selectAll();
				return;
			}
			// The maximum cannot be lowered below the computed tallest-bar value, or the bars
			// would be clipped. The minimum is only checked for being non-negative here.
			if (max < maxFreq) {
				oops("The maximum frequency may not be set such that the graph gets cut off. "
						+ " You entered a maximum frequency of " + max + " and the calculated maximum " +
						"frequency was " + maxFreq + ".");
				tfMaxFreq.selectAll();
				return;
			} else {
				maxFreq = max;
			}
		}

		// Also covers a typed minimum at or above the maximum. The ordering is checked only after
		// both fields have been accepted.
		if (maxFreq <= minFreq) {
			oops("The minimum frequency must be less than the maximum frequency.");
			return;
		}
		// Moves the scrollbar to match a typed bin size. For example, binSize 5 over real_range 50
		// gives value 10.
		binSizeBar.setValue((int) (binSize * binSizeBar.getMaximum() / real_range));
		drawHistogram();
		if (freqChart != null && freqChart.isShowing()) {
			populateWindowData();
		}
	}

	/**
	 * The text of the interval field: the bin size, or in Histogram 2 the number of intervals,
	 * which put_in_bins reads from the field there.
	 */
	private String intervalText() {
		if (getParameter("title").equals(HISTOGRAM2_TITLE)) {
			return bins.length + "";
		}
		return StrLib.round(binSize, SIGFIG);
	}

	/** Handle the change of the scrollBar. */
	public void adjustmentValueChanged(AdjustmentEvent e) {
		if (e.getSource() == binSizeBar) {
			double newBinSize = (double) binSizeBar.getValue() / binSizeBar.getMaximum() * real_range;
			// Returns early when the bar did not change the size, which avoids rebinning and a
			// redraw.
			if (newBinSize == binSize)
				return;
			binSize = newBinSize;
			tfBinSize.setText(StrLib.round(binSize, SIGFIG));
			put_in_bins();
			tfMinFreq.setText(minFreq + "");
			tfMaxFreq.setText(maxFreq + "");
			drawHistogram();
		}
		if (freqChart.isVisible()) {
			freqChart.setVisible(false);
		}
	}


	/**
	 * Sort the data into bins.
	 * @return false, after an error message, when Histogram 2's x-axis bounds or number of
	 * intervals are not usable.
	 */
	private boolean put_in_bins() {
		// Unless one bin already spans the whole data or the minimum is within 0.01 of zero, the
		// axis starts one bin below the smallest value. That leaves an empty bar on the left and
		// widens range by one binSize before the bins are counted.
		if ((binSize == real_range) || (Math.abs(real_dataMin) < .01)) {
			dataMin = real_dataMin;
		} else {
			dataMin = real_dataMin - binSize;
		}
		//if histogram2, max and min values will be set by user
		String title = getParameter("title");
		// In Histogram 2 the user's axis bounds replace the data bounds, and the bin size field
		// holds a number of intervals rather than a width. For example, 0 to 100 with 4 in the
		// field gives binSize 25.
		boolean userBounds = title.equals(HISTOGRAM2_TITLE) && niXMax != null && niXMin != null;
		if (userBounds) {
			try {
				dataMin = niXMin.getDouble();
				dataMax = niXMax.getDouble();
				binSize = (dataMax - dataMin) / tfBinSize.getDouble();
			} catch (NumberFormatException e) {
				oops("I can't understand the numbers you typed for the x axis or the number of " +
						"intervals. Please check your input and try again.");
				return false;
			}
		}
		range = dataMax - dataMin;
		if (range == 0) {
			bins = new int[1];
		} else if (title.equals(HISTOGRAM2_TITLE)) {
			double intervalCount = (dataMax - dataMin) / binSize;
			// The interval count must be within 0.001 of a whole number of at least 1.
			if (Math.abs(intervalCount - Math.round(intervalCount)) > INTEGER_TOLERANCE
					|| Math.round(intervalCount) < 1) {
				System.out.println("your double can't be made an integer keep it as is");
				oops("The number of intervals must be a whole number greater than zero.");
				tfBinSize.selectAll();
				return false;
			}
			bins = new int[(int) Math.round(intervalCount)];
		} else {
			// Enough bins to cover the range. For example, range 23 with binSize 5 gives ceil(4.6)
			// = 5 bins.
			bins = new int[(int) Math.ceil(range / binSize)];
		}
		maxFreq = 0;
		for (int i = 0; i < data.length; i++) {
			// A value outside Histogram 2's x-axis bounds has no bin and is not counted.
			if (userBounds && (data[i] < dataMin || data[i] > dataMax)) {
				continue;
			}
			// Bins are open at the bottom and closed at the top, so a value on a boundary falls in
			// the lower bin. With dataMin 0 and binSize 5: 5 gives ceil(0) = 0, 5.1 gives
			// ceil(0.02) = 1, and 0 gives ceil(-1) = -1. A value on Histogram 2's upper bound stays in
			// the last bin where rounding gives one more, as 100 does for 0 to 100 in 29 intervals.
			int j = Math.min((int) Math.ceil((data[i] - dataMin) / binSize - 1), bins.length - 1);
			// Only a value equal to dataMin gives -1, so this puts the smallest value into bin 0.
			if (j < 0) {
				j++;
			}
			bins[j]++;
			if (bins[j] > maxFreq) {
				maxFreq = bins[j];
			}
		}
		// Rounds the axis top up to the next multiple of 4, always adding at least 1, so it stays
		// above the tallest bar and above minFreq 0. For example, 7 becomes 8, 8 becomes 12, and 0
		// becomes 4.
		maxFreq += 4 - (maxFreq % 4);//max freqency axis should be multiple of 4
		// Ten to the power of the digit count of maxFreq. For example, maxFreq 12 gives 100. This
		// is the pad width for the counts in the frequency table.
		topSpacing = Math.round(Math.pow(10, ("" + maxFreq).length()));
		minFreq = 0;
		return true;
	}

	/** Draw the histogram. */
	public void drawHistogram() {
		histogram.drawAll();//let Histogram canvas draw itself.
	}

	/** Get the data presently available. */
	public boolean getData(int selectedIndex) {
		return getData(selectedIndex, false);
	}

	/**
	 * Get the data presently available.
	 * @param setDefaultTitle sets the default title if the data is entered by the user.  If
	 * the data is coming from a given source, use the title from it.
	 */
	@SuppressWarnings("boxing")
	public boolean getData(int selectedIndex, boolean setDefaultTitle) {
		String cur;
		StringTokenizer st;
		if (selectedIndex == cDataSet.getItemCount() - 1) {
			st = new StringTokenizer(taYourData.getText());
		} else {
			st = new StringTokenizer(getParameter("data" + selectedIndex));
		}
		int tempDataSize = st.countTokens();
		// Tokens are split on whitespace, so values may be separated by spaces as well as
		// newlines. At least two values are required.
		if (tempDataSize == 0 || tempDataSize == 1) {
			oops("You must have two or more \n items in your data set");
			return false;
		}
		double tempData[] = new double[tempDataSize];
		cur = st.nextToken();
		try {
			tempData[0] = Double.valueOf(cur);
			double max, min;
			max = min = tempData[0];
			for (int j = 1; j < tempDataSize; j++) {
				cur = st.nextToken();
				tempData[j] = Double.valueOf(cur);
				if (tempData[j] < min) {
					min = tempData[j];
				}
				if (tempData[j] > max) {
					max = tempData[j];
				}
			}
			// The fields are replaced only after every token has parsed, so a bad token leaves the
			// previous data set in place.
			data = tempData;
			dataMax = max;
			real_dataMin = min;
			dataMin = min;
			range = (real_range = max - min);
			//If you input same number in you get range=0
			binSize = (double) binSizeBar.getValue() / binSizeBar.getMaximum() * range;
			// When all values are equal the ratio gives 0, and dividing by a zero bin width would
			// break the binning, so one bin as wide as the maximum value is used.
			if (range == 0) {
				binSize = dataMax;
			}
			// mean must be stored before stddev runs, because stddev reads the field, not a local
			// value.
			mean = mean(data);
			stddev = stddev(data);
		} catch (NumberFormatException e) {
			oops("I cannot understand one of the numbers you typed (\"" + cur + "\").  "
					+ "Please check your input and try again.");
			return false;
		}
		//at this point, the data is good and the min/max is set.  Now we can set everything else.
		if (selectedIndex < cDataSet.getItemCount() - 1) {
			axisLabel = getParameter("axislabel" + selectedIndex);
			//now set the bottom to the data
			taYourData.setText("");
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < data.length; i++) {
				sb.append(data[i] + "\n");
			}
			taYourData.append(sb.toString());
			tfYourDataDescription.setText(axisLabel);
		} else {
			axisLabel = tfYourDataDescription.getText();
			// True only when the choice box changes. It replaces whatever title the user typed.
			if (setDefaultTitle) {
				axisLabel = "My Data";
				tfYourDataDescription.setText(axisLabel);
			}
		}
		lN.setText("N = " + data.length);
		lMean.setText("Mean = " + StrLib.round(mean, SIGFIG));
		lStdDev.setText("Std. Dev. = " + StrLib.round(stddev, SIGFIG));
		return true;
	}

	/**
	 * Find the mean of the current data set.
	 * @param tempData the data set given.
	 * @return the mean.
	 */
	private double mean(double tempData[]) {
		double meanValue = 0;
		for (int i = 0; i < tempData.length; i++) {
			meanValue += tempData[i];
		}
		return meanValue / tempData.length;
	}

	/**
	 * Find the std dev of the current data set.
	 * @param tempData the data set given.
	 * @return the standard deviation.
	 */
	private double stddev(double tempData[]) {
		double sd = 0.0;
		for (int i = 0; i < tempData.length; i++) {
			sd += (tempData[i] - mean)
			* (tempData[i] - mean);
		}
		// Divides by n, not n-1. For example, {2, 4} has mean 3 and gives sqrt((1+1)/2) = 1.
		return Math.sqrt(sd / tempData.length);
	}

	/**
	 * Utility method to pad the result so that decimals match SIGFIG.
	 * @param num the number to be padded.
	 * @param decimal the max number of decimals.
	 * @return the padded number.
	 */
	public static String addZeros(String num, int decimal) {
		String tempNum = num;
		if (num.indexOf('.') == -1) {
			tempNum = tempNum + ".";
		}
		// Only appends zeros, never removes digits. For example, "2.5" with 3 gives "2.500", and
		// "7" gives "7.000".
		int missingZeros = decimal - (tempNum.length() - tempNum.indexOf('.') - 1);
		for (int i = 0; i < missingZeros; i++) {
			tempNum = tempNum + "0";
		}
		return tempNum;
	}

	/**
	 * Utility method to strip the decimal part from a string.
	 * @param num the number to be stripped.
	 * @return the stripped string.
	 */
	public static String stripZeros(String num) {
		if (num.indexOf('.') == -1) {
			return num;
		} else {
			// Truncates rather than rounds: "12.9" gives "12".
			return num.substring(0, num.indexOf('.'));
		}
	}

	/**
	 * Rotates an image a quarter turn counterclockwise.
	 * @param img the image.
	 * @param imageObserver the observer.
	 * @return the image.
	 */
	public Image rotate_image(Image img, ImageObserver imageObserver) {
		int height = img.getHeight(imageObserver);
		int width = img.getWidth(imageObserver);
		int pixels[] = new int[width * height];
		int cpixels[] = new int[width * height];
		PixelGrabber pixelGrabber = new PixelGrabber(img, 0, 0, width, height, pixels, 0, width);
		try {
			pixelGrabber.grabPixels(); //read in pixelGrabber

		} catch (InterruptedException e) {
			System.err.println("interupted");
		}
		for (int i = 0; i < width; i++) {
			for (int j = 0; j < height; j++) {
				// Pixel (column i, row j) moves to row width-i-1, column j of an image height
				// pixels wide, so the source's rightmost column becomes the new top row.
				cpixels[height * (width - i - 1) + j] = pixels[j * width + i];
				//put into new int[] for new MemoryImageSource()
			}
		}
		// Width and height are swapped, and the scan line length is the new width, height.
		return createImage(new MemoryImageSource(
				height, width, cpixels, 0, height));
	}

	/**
	 * Create a warning popup.  If a popup window is present, do not create another.
	 * @param message the message in the warning.
	 */
	public void oops(String message) {
		// prevents multiple popups
		if ((msg == null) || (!msg.isShowing())) {
			msg = new MsgWindow( // warning messages
					MsgWindow.getFrame(getParent()), "Error", message);
			msg.setVisible(true);
		}
	}


	/**
	 * Get the html parameter given the parameter name.
	 * @param par the parameter name.
	 * @return the value of the parameter.
	 */
	public String getParameter(String par) {
		// Reads from the shared table, so the same lookups work when run as an application. A
		// missing name gives null, which ends the name loop in init.
		return (String) parameters.get(par);
	}

	/**
	 * Get the max freq annotation.
	 * @return the max frequency annotation.
	 */
	public String getLMaxFreqText() {
		return this.lMaxFreq.getText();
	}

	/**
	 * Change the max freq annotation.
	 */
	public void setLMaxFreqText( String mFreqText ) {
		this.lMaxFreq.setText( mFreqText );
	}

	/**
	 * Get the min freq annotation.
	 * @return the min frequency annotation.
	 */
	public String getLMinFreqText() {
		return this.lMinFreq.getText();
	}
	/**
	 * Change the min freq annotation.
	 */
	public void setLMinFreqText( String mFreqText ) {
		this.lMinFreq.setText( mFreqText );
	}

	/**
	 * Get the text in the description area under My Data.
	 * @return the description.
	 */
	public String getDataDescriptionText() {
		return tfYourDataDescription.getText();
	}

	/**
	 * Set the text in the description area under My Data.
	 */
	public void setDataDescriptionText( String descriptionText ) {
		tfYourDataDescription.setText( descriptionText );
	}

	/**
	 * Get the text in the text area under My Data.
	 * @return the text in the text area.
	 */
	public String getTextAreaDataText() {
		return taYourData.getText();
	}

	/**
	 * Set the text in the text area under My Data.
	 */
	public void setTextAreaDataText( String rawData ) {
		taYourData.setText( rawData );
	}

	/**
	 * @return the text in the bin area
	 */
	public String getLBinSizeText() {
		return lbinsize.getText();
	}

	/**
	 * Set the text in the bin area.
	 */
	public void setLBinSizeText(String lBinSizeText) {
		lbinsize.setText( lBinSizeText );
	}

	/**
	 * @return the text in the bin popup area.
	 */
	public String getTfBinSizeText() {
		return tfBinSize.getText();
	}

	/**
	 * Set the text in the bin popup area.
	 */
	public void setTfBinSizeText(String tfBinSizeText) {
		tfBinSize.setText( tfBinSizeText );
	}

	/**
	 * @return the text in the min freq popup area.
	 */
	public String getTfMinFreqText() {
		return tfMinFreq.getText();
	}

	/**
	 * Set the text in the min freq popup area.
	 */
	public void setTfMinFreqText(String tfMinFreqText) {
		tfMinFreq.setText( tfMinFreqText );
	}

	/**
	 * @return the text in the max freq popup area.
	 */
	public String getTfMaxFreqText() {
		return tfMaxFreq.getText();
	}

	/**
	 * Set the text in the max freq popup area.
	 */
	public void setTfMaxFreqText(String tfMaxFreqText) {
		tfMaxFreq.setText( tfMaxFreqText );
	}

	/**
	 * Set the choice to the last item, which presumably is the MyData
	 * item.
	 */
	public void setCDataSetToMyData(){
		cDataSet.select(cDataSet.getItemCount() - 1);
	}
	
	/**
	 * @return the bins
	 */
	public int[] getBins() {
		return bins;
	}

	/**
	 * Set the bins.
	 * @param bins the bins to set
	 */
	public void setBins(int[] bins) {
		this.bins = bins;
	}
	
	/**
	 * @return the minFreq
	 */
	public int getMinFreq() {
		return minFreq;
	}

	/**
	 * @param minFreq set the minFreq.
	 */
	public void setMinFreq(int minFreq) {
		this.minFreq = minFreq;
	}

	/**
	 * @return the maxFreq
	 */
	public int getMaxFreq() {
		return maxFreq;
	}

	/**
	 * @param maxFreq set the maxFreq.
	 */
	public void setMaxFreq(int maxFreq) {
		this.maxFreq = maxFreq;
	}

	/**
	 * @return the axisLabel
	 */
	public String getAxisLabel() {
		return axisLabel;
	}

	/**
	 * @param axisLabel the axisLabel to set
	 */
	public void setAxisLabel(String axisLabel) {
		this.axisLabel = axisLabel;
	}


	/**
	 * @return the binSize
	 */
	public double getBinSize() {
		return binSize;
	}

	/**
	 * @param binSize the binSize to set
	 */
	public void setBinSize(double binSize) {
		this.binSize = binSize;
	}

	/**
	 * @return the dataMax
	 */
	public double getDataMax() {
		return dataMax;
	}

	/**
	 * @param dataMax the dataMax to set
	 */
	public void setDataMax(double dataMax) {
		this.dataMax = dataMax;
	}

	/**
	 * @return the dataMin
	 */
	public double getDataMin() {
		return dataMin;
	}

	/**
	 * @param dataMin the dataMin to set
	 */
	public void setDataMin(double dataMin) {
		this.dataMin = dataMin;
	}

	/**
	 * Does nothing.
	 */

	public void autoSetMin() {

	}

	/**
	 * Does nothing.
	 */

	public void autoSetMax() {

	}

	/**
	 * Always returns 0.
	 */

	public double getMaxX() {
		return 0;
	}

	/**
	 * Does nothing.
	 */

	public void setMaxX() {

	}
	
	/**
	 * @return the niXMax value
	 */
	public double getNiXMaxValue() {
		return niXMax.getDouble();
	}

	/**
	 * @param ixMax the ixMax to set
	 */
	public void setNiXMaxValue(String ixMax) {
		niXMax.setText(ixMax);
	}

	/**
	 * @return the niXMin value
	 */
	public double getNiXMinValue() {
		return niXMin.getDouble();
	}

	/**
	 * @param ixMin the ixMin to set
	 */
	public void setNiXMinValue(String ixMin) {
		niXMin.setText(ixMin);
	}

	/**
	 * Handles the case of the application being run from the command line.
	 * @param args the commands given.
	 */
	public static void main(String args[]) {
		// Set before anything else, so actionPerformed routes menu events to applicationIO.
		isApplication = true;
		Histogram application = new Histogram();
		applicationIO = new ApplicationIO(application, new HistogramPersistence(), true, false);
		// parameters is assigned here, so the null check in init finds it already set.
		new ShodorApplicationFrame(
				parameters = ResourceRetriever.getParameters(application), 
				application, 
				MenuCreator.createSingleFileTypePersistenceMenu(1, application)).validate();
	}

}
