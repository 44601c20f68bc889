/*
 * Saves and loads the Histogram applet's state as line-oriented CSV text. saveCsv writes the
 * description as a quoted field, then each whitespace-separated data value on its own line, then
 * three lines pairing the bin size, minimum frequency and maximum frequency labels with their
 * field values. loadCsv reads that same shape back: description, data lines until the first line
 * whose first field is not a number, and then label lines matched against the applet's current
 * label text. After loading it calls updateHistogram and then setCDataSetToMyData, and any failure
 * reports Read Error.
 */
import java.applet.Applet;
import java.io.BufferedReader;
import java.io.PrintWriter;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import org.shodor.io.ShodorPersistenceAdapter;

@SuppressWarnings("serial")
public class HistogramPersistence extends ShodorPersistenceAdapter {
	@Override
	public void saveCsv(PrintWriter out, Applet applet) {
	    Histogram histogramApplet = (Histogram) applet;

	    //write the description as one quoted field with its quotes doubled, the data values and
	    //the parameters
	    out.println("\"" + histogramApplet.getDataDescriptionText().replace("\"", "\"\"") + "\"");
	    // Spaces, tabs and newlines all split values, so several values on one line still save one
	    // per line.
	    StringTokenizer st = new StringTokenizer(histogramApplet.getTextAreaDataText(), " \t\n");
	    while (st.hasMoreTokens()) {
	      out.println(st.nextToken());
	    }
	    out.println(histogramApplet.getLBinSizeText() + ", " + histogramApplet.getTfBinSizeText().trim());
	    out.println(histogramApplet.getLMinFreqText() + ", " + histogramApplet.getTfMinFreqText().trim());
	    out.println(histogramApplet.getLMaxFreqText() + ", " + histogramApplet.getTfMaxFreqText().trim());
	}

	@Override
	public void loadCsv(BufferedReader in, Applet applet) {
	    Histogram histogramApplet = (Histogram) applet;
	    
	    try {
	      // The description is a quoted field as saveCsv writes it, else the text before the first
	      // comma, and may be empty.
	      String line = in.readLine();
	      StringTokenizer fields = new StringTokenizer(line, ",\t\n\"");
	      // A leading quote means the text runs up to the last quote on the line, with doubled
	      // quotes undone, so the saved line "a ""b""" loads as a "b".
	      String firstField = line.startsWith("\"")
	          ? line.substring(1, line.lastIndexOf('"')).replace("\"\"", "\"")
	          : fields.hasMoreTokens() ? fields.nextToken() : "";
	      histogramApplet.setDataDescriptionText(firstField.trim());
	      String value;
	      histogramApplet.setTextAreaDataText("");
	      String dataText = "";
	      // Reads values until a line whose first field is not a number; that line stays in value
	      // and fields for the parameter scan.
	      do {
	        try {
	          fields = new StringTokenizer(in.readLine(), ",\"");
	          value = fields.nextToken().trim();
	        } catch (Exception e2) {
	          value = "";
	        }
	        try {
	          Double.parseDouble(value);
	        } catch (NumberFormatException n) {
	          break;
	        }
	        dataText = dataText + value + "\n";
	      } while (!value.equals(""));
	      histogramApplet.setTextAreaDataText(dataText);
	      // Only the label text before its first = or : is compared, so a label such as Size:
	      // matches a saved line that starts with Size.
	      StringTokenizer st_binsize = new StringTokenizer(histogramApplet.getLBinSizeText(),
	          "=:");
	      String s_binsize = st_binsize.nextToken();
	      StringTokenizer st_minfreq = new StringTokenizer(histogramApplet.getLMinFreqText(),
	          "=:");
	      String s_minfreq = st_minfreq.nextToken();
	      StringTokenizer st_maxfreq = new StringTokenizer(histogramApplet.getLMaxFreqText(),
	          "=:");
	      String s_maxfreq = st_maxfreq.nextToken();
	      try {
	        // The first field of the line that ended the data scan is the first label to test.
	        firstField = new StringTokenizer(value, ",:=\"").nextToken();
	      } catch (NoSuchElementException n) {
	        firstField = "";
	      }
	      //the value follows the label on the line last read
	      do {
	        if (firstField.trim().equals(s_binsize.trim())) {
	          // Switching delimiters makes nextToken skip the separators after the label; for
	          // example, Size:, 2 yields 2.
	          histogramApplet.setTfBinSizeText(fields.nextToken(",:=\" ").trim());
	        }
	        if (firstField.trim().equals(s_minfreq.trim())) {
	          histogramApplet.setTfMinFreqText(fields.nextToken(",:=\" ").trim());
	        }
	        if (firstField.trim().equals(s_maxfreq.trim())) {
	          histogramApplet.setTfMaxFreqText(fields.nextToken(",:=\" ").trim());
	        }
	        try {
	          // Reading stops at end of input or a blank line, since a null line or a missing
	          // token makes firstField empty.
	          fields = new StringTokenizer(in.readLine(), ",=:\"");
	          firstField = fields.nextToken();
	        } catch (Exception e3) {
	          firstField = "";
	        }
	      } while (!firstField.equals(""));
	      histogramApplet.updateHistogram();
	      histogramApplet.setCDataSetToMyData();
	    } catch (Exception e1) {
	    	histogramApplet.oops("Read Error");
	      	e1.printStackTrace();
	    }
	}
}
