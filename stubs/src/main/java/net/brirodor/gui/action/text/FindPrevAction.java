package net.brirodor.gui.action.text;

import java.awt.event.ActionEvent;

import javax.swing.text.JTextComponent;

import net.brirodor.util.TextSearchParameterImpl;

/**
 * Stand-in for the framework's find previous action (Shift+F3): selects the previous match of the search text.
 */
public class FindPrevAction extends TextComponentAction {
	private final TextSearchParameterImpl mParams;

	public FindPrevAction(JTextComponent text, TextSearchParameterImpl params) {
		super(text, "Find previous", "shift F3", "Find the previous match (Shift+F3)");
		mParams = params;
	}

	protected void performAction(ActionEvent event) {
		find(mParams.getSearchText(), false);
	}
}
