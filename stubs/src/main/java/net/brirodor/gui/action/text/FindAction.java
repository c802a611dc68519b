package net.brirodor.gui.action.text;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;
import javax.swing.text.JTextComponent;

import net.brirodor.util.TextSearchParameterImpl;

/**
 * Stand-in for the framework's find action (Ctrl+F): asks for the search text, keeps it and selects the next match.
 */
public class FindAction extends TextComponentAction {
	private final TextSearchParameterImpl mParams;

	public FindAction(JTextComponent text, TextSearchParameterImpl params) {
		super(text, "Find", "ctrl F", "Find text (Ctrl+F)");
		mParams = params;
	}

	protected void performAction(ActionEvent event) {
		final String search = JOptionPane.showInputDialog(mText, "Find:", mParams.getSearchText());
		if (search != null) {
			mParams.setSearchText(search);
			find(search, true);
		}
	}
}
