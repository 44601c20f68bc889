import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Point;

import org.shodor.gui11.ShodorCanvas;
import org.shodor.util11.StrLib;

public class HistogramCanvas
extends ShodorCanvas {

  private FontMetrics fm;
  private Histogram app;
  private String appName;
  private double binWidth;
  private double vertStep;
  private int real_num_bin_labels;

  public HistogramCanvas(int width, int height, Histogram aApp) {
    super(width, height);
    app = aApp;

    appName = app.getParameter("title");
  }

  public void drawAll() {
    // Nothing is drawn until the offscreen buffer exists.
    if (buf == null) {return;}
    buf.setColor(Color.white);
    buf.fillRect(0, 0, Histogram.HISTOGRAM_WIDTH + 50, 300);
    fm = buf.getFontMetrics();
    binWidth = (double) (Histogram.HISTOGRAM_WIDTH - 30) / (double) app.
        getBins().length;
    // Pixels per unit of frequency over the 250-pixel plot height; e.g. min 0 and max 10 give 25
    // pixels per count.
    vertStep = 250 / (double) (app.getMaxFreq() - app.getMinFreq());

    //draw y and x axes
    buf.setColor(Color.black);
    buf.drawLine(30, 0, 30, 250);
    buf.drawLine(30, 250, 30 + (int) (binWidth * app.getBins().length), 250);

    //draw y axis labels
    int num_freq_labels = 5;
    // Below a range of 4, one label per integer so no two labels repeat; e.g. range 2 gives 0, 1,
    // 2.
    if (app.getMaxFreq() - app.getMinFreq() < 4) {
      num_freq_labels = (app.getMaxFreq() - app.getMinFreq()) + 1;
    }
    for (int i = 0; i < num_freq_labels; i++) {
      // Offset from the minimum, spread evenly then rounded; e.g. range 10 with 5 labels gives 0,
      // 3, 5, 8, 10.
      int freq_value = (int) Math.round( (double) i /
                                        (double) (num_freq_labels - 1) *
                                        (app.getMaxFreq() - app.getMinFreq()));
      String s = new String("" + (freq_value+app.getMinFreq()));
      buf.drawString(s,
                     30 - fm.stringWidth(s) - 0,
                     250 - (int) Math.round(freq_value * vertStep) +
                     fm.getHeight());
    }
    //draw x axis label
    int labelwidth = fm.stringWidth(app.getAxisLabel());
    // Centres the label on the plot span from x=30 to HISTOGRAM_WIDTH.
    int _x = (int) Math.round( (Histogram.HISTOGRAM_WIDTH - labelwidth + 30) / 2.);
    // Baseline raised by the descent so descenders stay inside the 300-pixel height.
    int _y = 300 - fm.getMaxDescent();
    Font oldFont = buf.getFont();
    buf.setFont(new Font(oldFont.getName(), Font.BOLD, oldFont.getSize()));
    buf.drawString(app.getAxisLabel(), _x, _y);
    buf.setFont(oldFont);

    //draw x axis labels and corresponding ticks
    real_num_bin_labels = 5;
    if (app.getBins().length < 5) {
      real_num_bin_labels = app.getBins().length + 1;
    }
    for (int i = 0; i < real_num_bin_labels; i++) {
      // Bin edge under label i; e.g. 10 bins and 5 labels give edges 0, 3, 5, 8, 10.
      int ij_bin = (int) Math.round( (double) i /
                                    (double) (real_num_bin_labels - 1) *
                                    (double) app.getBins().length);
      int tick_x = (int) Math.round(ij_bin * binWidth) + 30;
      // Odd labels sit one line below the axis and even ones two lines plus leading, so
      // neighbouring labels do not overlap; the tick stretches to meet its label.
      int tick_y = 250 + (i % 2 == 1 ? fm.getHeight() + 0
      		: 2 * fm.getHeight() + fm.getLeading() + 0);
      buf.drawLine(tick_x, 250, tick_x, tick_y - fm.getHeight());
      String s = "";
      // Label text depends on the title parameter; any other title leaves the labels empty.
      if (appName.equals("Histogram")) {
        s = StrLib.round(
            app.getDataMin() + (ij_bin) * app.getBinSize(), 3);
      }
      else if (appName.equals("Histogram 2")) {
        // Evenly spaced between the NiX limits, independent of ij_bin.
        s = StrLib.round( (app.getNiXMaxValue() - app.getNiXMinValue()) /
                         (real_num_bin_labels - 1) * i +
                         app.getNiXMinValue(), 3);
      }
      int labelx = tick_x -
          (int) Math.round(0.5 * (double) fm.stringWidth(s));
      buf.drawString(s, labelx, tick_y);
    }
    //find each bin's height, width, and left edge
    int hist_width = Histogram.HISTOGRAM_WIDTH - 30;
    binWidth = (double) hist_width / (double) app.getBins().length;
    vertStep = 250 / (double) (app.getMaxFreq() - app.getMinFreq());
    // Floored so a bar never reaches into the next bin's left edge.
    int bar_width = (int) Math.floor(binWidth) - 0;
    int c_offset = 30;
    Point t_pt = new Point(0, 0);
    for (int i = 0; i < app.getBins().length; i++) {
      // Heights are measured from the minimum frequency, so bins at or below it are not drawn.
      if (app.getBins()[i] > app.getMinFreq()) {
        buf.setColor(Histogram.color[i % Histogram.color.length]);
        int t_height = (int)Math.round((app.getBins()[i] - app.getMinFreq())*vertStep);
        // Each left edge is rounded from the bin index, so rounding error does not build up across
        // bars.
        Point c_pt = new Point(
            c_offset +
            (int) Math.round( (double) i / (double) (app.getBins().length) *
            hist_width),
            250 - t_height);

        buf.fill3DRect(c_pt.x, c_pt.y, bar_width, t_height, true);
        buf.setColor(Color.black);
        buf.drawLine(c_pt.x,
                     c_pt.y,
                     c_pt.x,
                     c_pt.y + t_height);
        buf.drawLine(c_pt.x, c_pt.y, c_pt.x + bar_width, c_pt.y);
        buf.drawLine(c_pt.x + bar_width, c_pt.y,
                     c_pt.x + bar_width,
                     c_pt.y + t_height);
      }
    }
    repaint();
  }

  /**
   * E.g. width 400, min 0 and max 100 print dx = 4.0 and return 0.0.
   */
  public double translate_point() {
    double minx = app.getNiXMinValue();
    double maxx = app.getNiXMaxValue();
    int startx = 0;
    int endx = (int) getSize().width;
    System.out.println("dx = " + (endx - startx) / (maxx - minx));
    return (minx / maxx);
  }
}
