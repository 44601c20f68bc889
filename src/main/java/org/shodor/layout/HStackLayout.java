package org.shodor.layout;

/**
 * Sets the components left to right in the order they were added, each at its preferred width.
 * The word given to the constructor places the whole row in the spare width ("West", "East",
 * else the middle); the word a component is added with places it across the height ("North",
 * "South", else the middle), and "Fill" stretches it to the full height.
 */
public class HStackLayout extends StackLayout {

	public HStackLayout(String stackWord) {
		super(stackWord, true);
	}
}
