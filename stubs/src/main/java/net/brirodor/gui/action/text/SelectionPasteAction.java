package net.brirodor.gui.action.text;

import java.awt.event.ActionEvent;

import javax.swing.text.JTextComponent;

/**
 * Stand-in for the framework's "Paste" action.
 */
public class SelectionPasteAction extends TextComponentAction {
	public SelectionPasteAction(JTextComponent text) {
		super(text, "Paste", null, "Paste at the caret");
	}

	protected void performAction(ActionEvent event) {
		mText.paste();
	}
}
