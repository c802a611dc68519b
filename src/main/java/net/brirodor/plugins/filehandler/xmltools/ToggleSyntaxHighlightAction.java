/*
 * Desktop toggle action that flips syntax highlighting on an XmlTextArea; its button model reads
 * the selected state from the editor rather than from a stored flag.
 */
package net.brirodor.plugins.filehandler.xmltools;

import java.awt.event.ActionEvent;

import javax.swing.ButtonModel;
import javax.swing.JToggleButton;

import net.brirodor.gui.DesktopActionToggle;
import net.brirodor.gui.widget.XmlTextArea;

/**
 * Action to toggle syntax highlighting.
 */
public final class ToggleSyntaxHighlightAction extends DesktopActionToggle {
	private static final long serialVersionUID = 3098686526089870179L;

	private final XmlTextArea mEditor;
	private final ButtonModel mModel;

	public ToggleSyntaxHighlightAction(XmlTextArea editor) {
		mEditor = editor;
		mModel = new JToggleButton.ToggleButtonModel() {
			private static final long serialVersionUID = -6443029766870378034L;

			// Selected means highlighting is currently enabled.
			@Override
			public final boolean isSelected() {
				return mEditor.isEnableSyntaxHighlight();
			}
		};
		// The model carries the action's command name, so action events fired from it name this
		// action.
		mModel.setActionCommand(getCommandName());
	}

	protected final ButtonModel getModel() {
		return mModel;
	}

	protected void performAction(ActionEvent event) {
		// Writes the negation of the current flag; the model needs no update because it reads the
		// editor directly.
		mEditor.setEnableSyntaxHighlight(!mEditor.isEnableSyntaxHighlight());
	}
}
