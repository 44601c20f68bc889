import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import org.shodor.gui11.MsgWindow;

/** Finds the program's components and works them on the event thread, as a user would. */
class HistogramTestSupport {

	/** Runs the action on the event thread and waits for it and the events it posts. */
	static void onEdt(Runnable action) throws Exception {
		EventQueue.invokeAndWait(action);
		EventQueue.invokeAndWait(() -> { });
	}

	/** The components of the given type below the container, in the order they were added. */
	static <T> List<T> all(Container container, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component component : container.getComponents()) {
			if (type.isInstance(component)) {
				found.add(type.cast(component));
			}
			if (component instanceof Container) {
				found.addAll(all((Container) component, type));
			}
		}
		return found;
	}

	/** The only component of the given type below the container. */
	static <T> T one(Container container, Class<T> type) {
		List<T> found = all(container, type);
		if (found.size() != 1) {
			throw new AssertionError(found.size() + " of " + type);
		}
		return found.get(0);
	}

	/** Presses the button with the label. */
	static void press(Container container, String label) throws Exception {
		for (Button button : all(container, Button.class)) {
			if (button.getLabel().equals(label)) {
				onEdt(() -> button.dispatchEvent(
						new ActionEvent(button, ActionEvent.ACTION_PERFORMED, label)));
				return;
			}
		}
		throw new AssertionError("no button " + label);
	}

	/** The error messages showing; each is closed with its OK button. */
	static List<String> closeMessages() throws Exception {
		List<String> messages = new ArrayList<String>();
		for (Window window : Window.getWindows()) {
			if (window instanceof MsgWindow && window.isShowing()) {
				StringBuilder text = new StringBuilder();
				for (java.awt.Label line : all((Container) window, java.awt.Label.class)) {
					text.append(line.getText()).append(' ');
				}
				messages.add(text.toString().trim());
				press((Container) window, "OK");
				if (window.isShowing()) {
					throw new AssertionError("OK left the message open");
				}
			}
		}
		return messages;
	}

	/** The applet that the frame with the title holds. */
	static Histogram histogramIn(String title) {
		for (Frame frame : Frame.getFrames()) {
			if (title.equals(frame.getTitle()) && frame.isShowing()) {
				return one(frame, Histogram.class);
			}
		}
		throw new AssertionError("no window " + title);
	}
}
