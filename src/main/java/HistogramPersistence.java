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

	    //write the description as one quoted field with its quotes doubled, the data values and the parameters
	    out.println("\"" + histogramApplet.getDataDescriptionText().replace("\"", "\"\"") + "\"");
	    // Values split on spaces, tabs and newlines so each one gets its own line.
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
	      StringTokenizer st1 = new StringTokenizer(line, ",\t\n\"");
	      String t1 = line.startsWith("\"") ? line.substring(1, line.lastIndexOf('"')).replace("\"\"", "\"")
	          : st1.hasMoreTokens() ? st1.nextToken() : "";
	      histogramApplet.setDataDescriptionText(t1.trim());
	      String t2;
	      histogramApplet.setTextAreaDataText("");
	      String tmptext = "";
	      // Reads values until a line whose first field is not a number; that line stays in t2 and
	      // st1 for the parameter scan.
	      do {
	        try {
	          st1 = new StringTokenizer(in.readLine(), ",\"");
	          t2 = st1.nextToken();
	          t2 = t2.trim();
	        } catch (Exception e2) {
	          t2 = "";
	        }
	        try {
	          Double.parseDouble(t2);
	        } catch (NumberFormatException n) {
	          break;
	        }
	        tmptext = tmptext + t2 + "\n";
	      } while (!t2.equals(""));
	      histogramApplet.setTextAreaDataText(tmptext);
	      // Only the part of each label before '=' or ':' is matched.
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
	        t1 = new StringTokenizer(t2, ",:=\"").nextToken();
	      } catch (NoSuchElementException n) {
	        t1 = "";
	      }
	      //the value follows the label on the line last read
	      do {
	        if (t1.trim().equals(s_binsize.trim())) {
	          // Continues on the same line with new delimiters to take the value after the label.
	          histogramApplet.setTfBinSizeText(st1.nextToken(",:=\" ").trim());
	        }
	        if (t1.trim().equals(s_minfreq.trim())) {
	          histogramApplet.setTfMinFreqText(st1.nextToken(",:=\" ").trim());
	        }
	        if (t1.trim().equals(s_maxfreq.trim())) {
	          histogramApplet.setTfMaxFreqText(st1.nextToken(",:=\" ").trim());
	        }
	        try {
	          st1 = new StringTokenizer(in.readLine(), ",=:\"");
	          t1 = st1.nextToken();
	        } catch (Exception e3) {
	          t1 = "";
	        }
	      } while (!t1.equals(""));
	      histogramApplet.updateHistogram();
	      histogramApplet.setCDataSetToMyData();
	    } catch (Exception e1) {
	    	histogramApplet.oops("Read Error");
	      	e1.printStackTrace();
	    }
	}
}
