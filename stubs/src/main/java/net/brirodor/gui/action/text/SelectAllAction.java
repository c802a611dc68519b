package net.brirodor.gui.action.text;

import java.awt.event.ActionEvent;

import javax.swing.text.JTextComponent;

/**
 * Stand-in for the framework's "Select all" action.
 */
public class SelectAllAction extends TextComponentAction {
	public SelectAllAction(JTextComponent text) {
		super(text, "Select all", "ctrl A", "Select all text (Ctrl+A)");
	}

	protected void performAction(ActionEvent event) {
		mText.selectAll();
	}
}
