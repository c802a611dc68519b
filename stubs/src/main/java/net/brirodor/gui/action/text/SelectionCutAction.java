package net.brirodor.gui.action.text;

import java.awt.event.ActionEvent;

import javax.swing.text.JTextComponent;

/**
 * Stand-in for the framework's "Cut" action.
 */
public class SelectionCutAction extends TextComponentAction {
	public SelectionCutAction(JTextComponent text) {
		super(text, "Cut", null, "Cut the selection");
	}

	protected void performAction(ActionEvent event) {
		mText.cut();
	}
}
