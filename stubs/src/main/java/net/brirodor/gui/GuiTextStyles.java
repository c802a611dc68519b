package net.brirodor.gui;

import java.awt.Color;

import javax.swing.text.StyleConstants;
import javax.swing.text.StyleContext;

/**
 * Stand-in for the application's text styles: the default style's font and the XML highlight styles.
 */
public final class GuiTextStyles extends StyleContext {
	private static final GuiTextStyles APPLICATION = new GuiTextStyles();

	private GuiTextStyles() {
		StyleConstants.setForeground(addStyle("tag", null), new Color(0, 0, 160));
		StyleConstants.setForeground(addStyle("attribute", null), new Color(128, 0, 128));
		StyleConstants.setForeground(addStyle("value", null), new Color(0, 128, 0));
		StyleConstants.setForeground(addStyle("comment", null), Color.GRAY);
	}

	public static GuiTextStyles getApplicationTextStyles() {
		return APPLICATION;
	}
}
