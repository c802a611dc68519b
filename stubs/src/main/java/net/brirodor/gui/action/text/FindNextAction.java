package net.brirodor.gui.action.text;

import java.awt.event.ActionEvent;

import javax.swing.text.JTextComponent;

import net.brirodor.util.TextSearchParameterImpl;

/**
 * Stand-in for the framework's find next action (F3): selects the next match of the search text.
 */
public class FindNextAction extends TextComponentAction {
	private final TextSearchParameterImpl mParams;

	public FindNextAction(JTextComponent text, TextSearchParameterImpl params) {
		super(text, "Find next", "F3", "Find the next match (F3)");
		mParams = params;
	}

	protected void performAction(ActionEvent event) {
		find(mParams.getSearchText(), true);
	}
}
