package net.brirodor.gui.action.text;

import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import net.brirodor.util.TextSearchParameterImpl;

/**
 * Stand-in for the framework's replace action (Ctrl+H): asks for the search and replacement text, keeps them and
 * replaces every match.
 */
public class EditReplaceAction extends TextComponentAction {
	private final TextSearchParameterImpl mParams;

	public EditReplaceAction(JTextComponent text, TextSearchParameterImpl params) {
		super(text, "Replace", "ctrl H", "Replace text (Ctrl+H)");
		mParams = params;
	}

	protected void performAction(ActionEvent event) {
		final JTextField search = new JTextField(mParams.getSearchText());
		final JTextField replace = new JTextField(mParams.getReplaceText());
		if (JOptionPane.showConfirmDialog(mText, new Object[]{"Find:", search, "Replace with:", replace}, "Replace", JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
			mParams.setSearchText(search.getText());
			mParams.setReplaceText(replace.getText());
			final String content = mText.getText();
			if (!mText.isEditable() || search.getText().isEmpty() || !content.contains(search.getText()))
				mText.getToolkit().beep();
			else
				mText.setText(content.replace(search.getText(), replace.getText()));
		}
	}
}
