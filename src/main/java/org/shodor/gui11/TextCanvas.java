package org.shodor.gui11;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

/** A canvas of a fixed preferred size that draws one line of text, vertically centred. */
@SuppressWarnings("serial")
public class TextCanvas extends Canvas {

	/** The text drawn. */
	private String text;

	/** 0 aligns the text left, 1 right and 2 in the centre. */
	private final int align;

	public TextCanvas(String text, int width, int height, int align) {
		this.text = text;
		this.align = align;
		setPreferredSize(new Dimension(width, height));
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
		repaint();
	}

	@Override
	public void paint(Graphics g) {
		// A text wider than the canvas is drawn in a smaller font, down to 8 points.
		FontMetrics fm = g.getFontMetrics();
		while (fm.stringWidth(text) > getWidth() && g.getFont().getSize() > 8) {
			g.setFont(g.getFont().deriveFont(g.getFont().getSize2D() - 1));
			fm = g.getFontMetrics();
		}
		int spare = getWidth() - fm.stringWidth(text);
		int x = (align == 0) ? 0 : (align == 1) ? spare : spare / 2;
		g.drawString(text, x, (getHeight() + fm.getAscent() - fm.getDescent()) / 2);
	}
}
