package net.brirodor.plugins.filehandler.xmltools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import net.brirodor.gui.widget.FileEditorHelperBase;

/**
 * Helper class for the XML editor.
 */
public final class XmlEditorHelper extends FileEditorHelperBase {
	private final XmlEditor editor;

	/**
	 * Initialization constructor.
	 *
	 * @param editor editor for which to provide handling
	 */
	public XmlEditorHelper(XmlEditor editor) {
		super(editor);
		this.editor = editor;
	}

	protected final void doSaveTo(File file) throws IOException {
		final FileOutputStream out = new FileOutputStream(file);
		try {
			// The stream is closed here, since saveTo only flushes it.
			editor.saveTo(out);
		} finally {
			out.close();
		}
		// This is reached only when saving and closing succeeded. On an exception the content
		// stays marked modified.
		editor.setModified(false);
	}

	protected final void doLoadFrom(File file) throws IOException {
		// setFile resets the modification state and the save line ending from the file.
		editor.setFile(file);
	}
}
