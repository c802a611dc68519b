package net.brirodor.gui.widget;

import java.io.File;
import java.net.URLConnection;

/**
 * Stand-in for the host's file type: the content type derived from the file name.
 */
public class FileType {
	private final String mName;

	public FileType(File file) {
		final String type = URLConnection.guessContentTypeFromName(file.getName());
		mName = type == null ? "application/octet-stream" : type;
	}

	public String getName() {
		return mName;
	}
}
