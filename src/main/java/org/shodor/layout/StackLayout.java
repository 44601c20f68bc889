package org.shodor.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.Hashtable;

/**
 * Stacks the components top to bottom in the order they were added, each at its preferred height.
 * The word given to the constructor places the whole stack in the spare height ("North", "South",
 * else the middle); the word a component is added with places it across the width ("West",
 * "East", else the middle), and "Fill" stretches it to the full width.
 */
public class StackLayout implements LayoutManager {

	/** Where the stack stands along its axis: 0 at the start, 0.5 in the middle, 1 at the end. */
	private final double stackPlace;

	/** True when the stack runs left to right. */
	private final boolean horizontal;

	/** The word each component was added with. */
	private final Hashtable<Component, String> words = new Hashtable<Component, String>();

	public StackLayout(String stackWord) {
		this(stackWord, false);
	}

	protected StackLayout(String stackWord, boolean horizontal) {
		this.horizontal = horizontal;
		stackPlace = place(stackWord, horizontal);
	}

	/** The place a compass word gives on an axis; a word with no meaning on it centres. */
	private static double place(String word, boolean horizontalAxis) {
		if (word == null) {
			return 0.5;
		}
		if (word.equals(horizontalAxis ? "West" : "North")) {
			return 0;
		}
		return word.equals(horizontalAxis ? "East" : "South") ? 1 : 0.5;
	}

	public void addLayoutComponent(String word, Component component) {
		words.put(component, word);
	}

	public void removeLayoutComponent(Component component) {
		words.remove(component);
	}

	/** Length along the stack's axis. */
	private int along(Dimension size) {
		return horizontal ? size.width : size.height;
	}

	/** Length across the stack's axis. */
	private int across(Dimension size) {
		return horizontal ? size.height : size.width;
	}

	public Dimension preferredLayoutSize(Container parent) {
		int alongSum = 0;
		int acrossMax = 0;
		for (Component component : parent.getComponents()) {
			if (component.isVisible()) {
				Dimension size = component.getPreferredSize();
				alongSum += along(size);
				acrossMax = Math.max(acrossMax, across(size));
			}
		}
		Insets insets = parent.getInsets();
		int width = insets.left + insets.right + (horizontal ? alongSum : acrossMax);
		int height = insets.top + insets.bottom + (horizontal ? acrossMax : alongSum);
		return new Dimension(width, height);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return preferredLayoutSize(parent);
	}

	public void layoutContainer(Container parent) {
		Insets insets = parent.getInsets();
		Dimension inner = new Dimension(parent.getWidth() - insets.left - insets.right,
				parent.getHeight() - insets.top - insets.bottom);
		int spare = along(parent.getSize()) - along(preferredLayoutSize(parent));
		int position = (int) Math.round(Math.max(0, spare) * stackPlace);
		for (Component component : parent.getComponents()) {
			if (!component.isVisible()) {
				continue;
			}
			Dimension size = component.getPreferredSize();
			String word = words.get(component);
			int length = Math.min(across(size), across(inner));
			int offset = 0;
			if ("Fill".equals(word)) {
				length = across(inner);
			} else {
				offset = (int) Math.round((across(inner) - length) * place(word, !horizontal));
			}
			if (horizontal) {
				component.setBounds(insets.left + position, insets.top + offset, size.width, length);
			} else {
				component.setBounds(insets.left + offset, insets.top + position, length, size.height);
			}
			position += along(size);
		}
	}
}
