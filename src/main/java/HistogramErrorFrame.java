/*
 * Builds a 300x300 gray window titled Error that holds a text canvas above Max and Min buttons,
 * with a Close button below them, and starts hidden. It listens to its own buttons and window
 * events: Close only hides the frame, so it can be shown again, while the window's close control
 * disposes it.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import org.shodor.gui11.TextCanvas;
import org.shodor.layout.HStackLayout;
import org.shodor.layout.StackLayout;

@SuppressWarnings("serial")
public class HistogramErrorFrame
    extends Frame
    implements WindowListener, ActionListener {

  private Panel pMain;
  private Panel pTop;
  private Panel pBottom;

  private Button bMax;
  private Button bMin;
  private Button bClose;
  private TextCanvas tcOutput;

  private Histogram histogram;

  /**
   * The frame is its own WindowListener and ActionListener, and the layout nests pMain in the
   * frame with pTop and pBottom stacked inside it.
   */
  public HistogramErrorFrame(Histogram app) {
    setSize(300, 300);
    setBackground(Color.gray);
    setTitle("Error");
    setVisible(false);
    addWindowListener(this);
    setLayout(new StackLayout("Center"));
    //NORTH
    pMain = new Panel(new StackLayout("Center"));
    add(pMain);
    //NORTH-CENTER
    pTop = new Panel();
    pMain.add(pTop);
    //NORTH-SOUTH
    pBottom = new Panel(new HStackLayout("North"));
    pMain.add(pBottom);
    //CENTER
    tcOutput = new TextCanvas("error", 250, 150, 2);
    pTop.add(tcOutput);
    //MAX, MIN
    bMax = new Button("Max");
    bMax.addActionListener(this);
    pBottom.add(bMax);
    bMin = new Button("Min");
    bMin.addActionListener(this);
    pBottom.add(bMin);
    //CLOSE
    bClose = new Button("Close");
    bClose.addActionListener(this);
    // Close is added to the frame itself rather than to pBottom, so it stacks under pMain instead
    // of sitting next to Max and Min.
    add(bClose);
    // Lays out the added components once construction is done.
    validate();

  }

  // WindowListener methods
  public void windowActivated(WindowEvent e) {}

  public void windowClosed(WindowEvent e) {
    dispose();
  }

  public void windowClosing(WindowEvent e) {
    // Closing from the title bar disposes the frame, which releases it, unlike Close, which only
    // hides it.
    dispose();
  }

  public void windowDeactivated(WindowEvent e) {}

  public void windowDeiconified(WindowEvent e) {}

  public void windowIconified(WindowEvent e) {}

  public void windowOpened(WindowEvent e) {}

  public void actionPerformed(ActionEvent e) {
    // Buttons are matched by identity of the event source.
    if (e.getSource().equals(bClose)) {
      setVisible(false);
    }
    else if (e.getSource().equals(bMax) || e.getSource().equals(bMin)) {

    }
  }
}
