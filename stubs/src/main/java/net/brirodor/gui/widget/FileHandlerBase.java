package net.brirodor.gui.widget;

import java.awt.Component;
import java.io.File;

import net.brirodor.gui.DesktopApplication;

/**
 * Stand-in for the host's file handler base: builds the handler's component once and opens files in it.
 */
public abstract class FileHandlerBase {
	private boolean mReadOnly;
	private Component mComponent;

	protected FileHandlerBase(boolean readOnly) {
		mReadOnly = readOnly;
	}

	public Component open(File file, FileType fileType) throws FileHandlerNotSupportedException {
		if (mComponent == null)
			mComponent = buildUserInterface();
		setFileIntoControls(file, fileType);
		return mComponent;
	}

	public boolean isReadOnly() {
		return mReadOnly;
	}

	public void setReadOnly(boolean readOnly) {
		if (mReadOnly != readOnly) {
			mReadOnly = readOnly;
			notifyReadOnlyChanged();
		}
	}

	public void saveSettings() {
	}

	protected DialogPropertyRegistry getDialogSettings() {
		return DesktopApplication.getDesktopInstance().getDialogSettings();
	}

	/**
	 * The host's settings variables are Java system properties here.
	 */
	protected String getVariable(String name, String defaultValue) throws FileHandlerNotSupportedException {
		return System.getProperty(name, defaultValue);
	}

	public abstract boolean needsScrollPane();

	public abstract boolean isModified();

	protected abstract void notifyReadOnlyChanged();

	protected abstract Component buildUserInterface();

	public abstract Component getInitialFocusComponent();

	protected abstract void setFileIntoControls(File file, FileType fileType) throws FileHandlerNotSupportedException;
}
