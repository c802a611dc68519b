package net.brirodor.gui.action.text;

import java.awt.event.ActionEvent;

import javax.swing.text.JTextComponent;

/**
 * Stand-in for the framework's "Select none" action.
 */
public class SelectNoneAction extends TextComponentAction {
	public SelectNoneAction(JTextComponent text) {
		super(text, "Select none", null, "Clear the selection");
	}

	protected void performAction(ActionEvent event) {
		mText.setCaretPosition(mText.getCaretPosition());
	}
}
