/*
 * Paints a histogram of the owning Histogram applet's bins into buf, the drawing surface from
 * ShodorCanvas, then calls repaint. drawAll clears the area, draws the axes and y-axis frequency
 * labels, draws the bold x-axis caption, draws the x-axis ticks and labels, and finally draws one
 * outlined 3D bar per bin. The plot is 250 pixels tall with its baseline at y=250, and each
 * position scales from the applet's bin counts and its minimum and maximum frequency. The fields
 * fm, binWidth and vertStep are reset on every drawAll call and shared by its drawing stages.
 */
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

  /**
   * The title parameter is read once here; drawAll compares it with HISTOGRAM_TITLE and
   * HISTOGRAM2_TITLE to choose how x labels are computed.
   */
  public HistogramCanvas(int width, int height, Histogram aApp) {
    super(width, height);
    app = aApp;

    appName = app.getParameter("title");
  }

  public void drawAll() {
    // Nothing can be drawn until the base class has a buffer.
    if (buf == null) {return;}
    buf.setColor(Color.white);
    buf.fillRect(0, 0, Histogram.HISTOGRAM_WIDTH + Histogram.SHIFT_LEFT,
        Histogram.HISTOGRAM_HEIGHT);
    fm = buf.getFontMetrics();
    // Horizontal pixels per bin; for example, a 400-pixel plot span with 8 bins gives 50.
    binWidth = (double) (Histogram.HISTOGRAM_WIDTH - Histogram.SHIFT_RIGHT) / app.getBins().length;
    // Pixels per unit of frequency over the 250-pixel plot height; for example, min 0 and max 10
    // gives 25.
    vertStep = 250 / (double) (app.getMaxFreq() - app.getMinFreq());

    //draw y and x axes
    buf.setColor(Color.black);
    buf.drawLine(Histogram.SHIFT_RIGHT, 0, Histogram.SHIFT_RIGHT, 250);
    buf.drawLine(Histogram.SHIFT_RIGHT, 250,
        Histogram.SHIFT_RIGHT + (int) (binWidth * app.getBins().length), 250);

    //draw y axis labels
    int num_freq_labels = Histogram.NUM_VERT_LABELS;
    // Small ranges get one label per integer, so min 0 and max 2 gives the three labels 0, 1 and
    // 2.
    if (app.getMaxFreq() - app.getMinFreq() < 4) {
      num_freq_labels = (app.getMaxFreq() - app.getMinFreq()) + 1;
    }
    for (int i = 0; i < num_freq_labels; i++) {
      // Offset of label i from the minimum, spread evenly over the range and rounded to an integer
      // frequency.
      int freq_value = (int) Math.round( (double) i / (num_freq_labels - 1) *
                                        (app.getMaxFreq() - app.getMinFreq()));
      String s = "" + (freq_value + app.getMinFreq());
      buf.drawString(s,
                     Histogram.SHIFT_RIGHT - fm.stringWidth(s) - Histogram.PADDING,
                     250 - (int) Math.round(freq_value * vertStep) +
                     fm.getHeight());
    }
    //draw x axis label
    int labelwidth = fm.stringWidth(app.getAxisLabel());
    // Centres the label on the plot span from x=SHIFT_RIGHT to HISTOGRAM_WIDTH.
    int axis_label_x = (int) Math.round(
        (Histogram.HISTOGRAM_WIDTH - labelwidth + Histogram.SHIFT_RIGHT) / 2.);
    // The baseline sits one max descent above the bottom so descenders stay inside the canvas.
    int axis_label_y = Histogram.HISTOGRAM_HEIGHT - fm.getMaxDescent();
    Font oldFont = buf.getFont();
    // Only the caption is bold; the old font is restored right after.
    buf.setFont(new Font(oldFont.getName(), Font.BOLD, oldFont.getSize()));
    buf.drawString(app.getAxisLabel(), axis_label_x, axis_label_y);
    buf.setFont(oldFont);

    //draw x axis labels and corresponding ticks
    real_num_bin_labels = Histogram.NUM_BIN_LABELS;
    // With fewer bins than NUM_BIN_LABELS, each of the bins+1 edges gets a label.
    if (app.getBins().length < Histogram.NUM_BIN_LABELS) {
      real_num_bin_labels = app.getBins().length + 1;
    }
    for (int i = 0; i < real_num_bin_labels; i++) {
      int bin_edge = (int) Math.round( (double) i / (real_num_bin_labels - 1) *
                                    app.getBins().length);
      int tick_x = (int) Math.round(bin_edge * binWidth) + Histogram.SHIFT_RIGHT;
      // Odd labels sit one line below the axis and even labels two lines below, so labels next to
      // each other do not overlap.
      int tick_y = 250 + (i % 2 == 1 ? fm.getHeight() + Histogram.PADDING
      		: 2 * fm.getHeight() + fm.getLeading() + Histogram.PADDING);
      // The tick stops one font height above the label baseline, so it ends just over the text.
      buf.drawLine(tick_x, 250, tick_x, tick_y - fm.getHeight());
      String s = "";
      if (appName.equals(Histogram.HISTOGRAM_TITLE)) {
        // The label is the data value at that bin edge, so edge 3 with minimum 10 and bin size 2
        // reads 16.
        s = StrLib.round(
            app.getDataMin() + bin_edge * app.getBinSize(), Histogram.SIGFIG);
      }
      else if (appName.equals(Histogram.HISTOGRAM2_TITLE)) {
        // Evenly spaced between the x-axis bounds, independent of bin_edge.
        s = StrLib.round( (app.getNiXMaxValue() - app.getNiXMinValue()) /
                         (real_num_bin_labels - 1) * i +
                         app.getNiXMinValue(), Histogram.SIGFIG);
      }
      // Centres the label text on its tick.
      int labelx = tick_x -
          (int) Math.round(0.5 * fm.stringWidth(s));
      buf.drawString(s, labelx, tick_y);
    }
    //find each bin's height, width, and left edge
    int hist_width = Histogram.HISTOGRAM_WIDTH - Histogram.SHIFT_RIGHT;
    binWidth = (double) hist_width / app.getBins().length;
    vertStep = 250 / (double) (app.getMaxFreq() - app.getMinFreq());
    // Floor minus PADDING leaves a gap between neighbouring bars.
    int bar_width = (int) Math.floor(binWidth) - Histogram.PADDING;
    for (int i = 0; i < app.getBins().length; i++) {
      // Bins at or below the minimum frequency get no bar, because their height would be zero or
      // negative.
      if (app.getBins()[i] > app.getMinFreq()) {
        buf.setColor(Histogram.color[i % Histogram.color.length]);
        // With min 0 and vertStep 25, a count of 4 gives a 100-pixel bar whose top is at y=150.
        int bar_height = (int) Math.round((app.getBins()[i] - app.getMinFreq()) * vertStep);
        Point bar_top = new Point(
            Histogram.SHIFT_RIGHT +
            (int) Math.round( (double) i / app.getBins().length *
            hist_width),
            250 - bar_height);

        // The left, top and right edges get black outlines; the bottom lies on the x axis.
        buf.fill3DRect(bar_top.x, bar_top.y, bar_width, bar_height, true);
        buf.setColor(Color.black);
        buf.drawLine(bar_top.x,
                     bar_top.y,
                     bar_top.x,
                     bar_top.y + bar_height);
        buf.drawLine(bar_top.x, bar_top.y, bar_top.x + bar_width, bar_top.y);
        buf.drawLine(bar_top.x + bar_width, bar_top.y,
                     bar_top.x + bar_width,
                     bar_top.y + bar_height);
      }
    }
    repaint();
  }

  public double translate_point() {
    double minx = app.getNiXMinValue();
    double maxx = app.getNiXMaxValue();
    int startx = 0;
    int endx = getSize().width;
    System.out.println("dx = " + (endx - startx) / (maxx - minx));
    return (minx / maxx);
  }
}
