package net.brirodor.gui.widget;

import java.awt.event.ActionEvent;

import net.brirodor.gui.DesktopAction;

/**
 * Stand-in for the framework's save action (Ctrl+S).
 */
public class FileEditorActionSave extends DesktopAction {
	private final FileEditorHelperBase mHelper;

	public FileEditorActionSave(FileEditorHelperBase helper) {
		super("Save", "ctrl S", "Save the file (Ctrl+S)");
		mHelper = helper;
	}

	protected void performAction(ActionEvent event) {
		mHelper.save();
	}
}
