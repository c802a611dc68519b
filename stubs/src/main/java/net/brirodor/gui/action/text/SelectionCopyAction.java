package net.brirodor.gui.action.text;

import java.awt.event.ActionEvent;

import javax.swing.text.JTextComponent;

/**
 * Stand-in for the framework's "Copy" action.
 */
public class SelectionCopyAction extends TextComponentAction {
	public SelectionCopyAction(JTextComponent text) {
		super(text, "Copy", null, "Copy the selection");
	}

	protected void performAction(ActionEvent event) {
		mText.copy();
	}
}
