package net.brirodor.gui.action.text;

import javax.swing.text.JTextComponent;

import net.brirodor.gui.DesktopAction;

/**
 * Stand-in part of the framework: common base of the actions on a text component.
 */
abstract class TextComponentAction extends DesktopAction {
	protected final JTextComponent mText;

	TextComponentAction(JTextComponent text, String name, String keyStroke, String helpText) {
		super(name, keyStroke, helpText);
		mText = text;
	}

	/**
	 * Selects the next match after the selection, or the previous one before it; beeps when there is none.
	 */
	void find(String search, boolean forward) {
		final String content = mText.getText();
		final int idx = forward ? content.indexOf(search, mText.getSelectionEnd()) : content.lastIndexOf(search, mText.getSelectionStart() - 1);
		if (search.isEmpty() || idx < 0) {
			mText.getToolkit().beep();
		} else {
			mText.requestFocusInWindow();
			mText.select(idx, idx + search.length());
		}
	}
}
