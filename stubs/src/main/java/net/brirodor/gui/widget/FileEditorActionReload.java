package net.brirodor.gui.widget;

import java.awt.event.ActionEvent;

import net.brirodor.gui.DesktopAction;

/**
 * Stand-in for the framework's reload action (F5).
 */
public class FileEditorActionReload extends DesktopAction {
	private final FileEditorHelperBase mHelper;

	public FileEditorActionReload(FileEditorHelperBase helper) {
		super("Reload", "F5", "Load the file again from disk (F5)");
		mHelper = helper;
	}

	protected void performAction(ActionEvent event) {
		mHelper.reload();
	}
}
