package net.brirodor.gui.widget;

import java.awt.Component;
import java.io.File;
import java.io.IOException;

import javax.swing.JOptionPane;

/**
 * Stand-in for the framework's file editor helper: the editor's state, saving and reloading.
 */
public abstract class FileEditorHelperBase {
	private final Component mOwner;
	private final State mState = new State();

	protected FileEditorHelperBase(Component owner) {
		mOwner = owner;
	}

	public State getState() {
		return mState;
	}

	public State getWriteableState() {
		return mState;
	}

	protected abstract void doSaveTo(File file) throws IOException;

	protected abstract void doLoadFrom(File file) throws IOException;

	public void save() {
		try {
			doSaveTo(mState.getFile());
		} catch (IOException e) {
			showError(e);
		}
	}

	public void reload() {
		if (mState.isModified() && JOptionPane.showConfirmDialog(mOwner, "Discard your changes?", "Reload", JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION)
			return;
		try {
			doLoadFrom(mState.getFile());
		} catch (IOException e) {
			showError(e);
		}
	}

	private void showError(IOException e) {
		JOptionPane.showMessageDialog(mOwner, e.toString(), "Error", JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * Editor state.
	 */
	public static final class State {
		private boolean mEditable;
		private boolean mModified;
		private File mFile;
		private long mTimeOfLoadedVersion;

		public boolean isEditable() {
			return mEditable;
		}

		public void setEditable(boolean editable) {
			mEditable = editable;
		}

		public boolean isModified() {
			return mModified;
		}

		public void setModified(boolean modified) {
			mModified = modified;
		}

		public File getFile() {
			return mFile;
		}

		public void setFile(File file) {
			mFile = file;
		}

		public void setTimeOfLoadedVersion(long time) {
			mTimeOfLoadedVersion = time;
		}
	}
}
