package org.shodor.gui11;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

/**
 * A canvas of a fixed preferred size that is drawn into an offscreen image of that size
 * through {@link #buf}; painting copies the image to the screen.
 */
@SuppressWarnings("serial")
public class ShodorCanvas extends Canvas {

	/** Draws into the offscreen image; null until the canvas can make images. */
	protected Graphics buf;

	/** The offscreen image. */
	private Image image;

	public ShodorCanvas(int width, int height) {
		setPreferredSize(new Dimension(width, height));
	}

	/** Makes the offscreen image as soon as the canvas has a peer that can make it. */
	@Override
	public void addNotify() {
		super.addNotify();
		if (image == null) {
			image = createImage(getPreferredSize().width, getPreferredSize().height);
			buf = image.getGraphics();
		}
	}

	@Override
	public void update(Graphics g) {
		paint(g);
	}

	@Override
	public void paint(Graphics g) {
		if (image != null) {
			g.drawImage(image, 0, 0, this);
		}
	}
}
