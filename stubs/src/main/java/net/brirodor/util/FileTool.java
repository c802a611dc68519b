package net.brirodor.util;

import java.io.File;

/**
 * Stand-in for the framework's file utilities.
 */
public final class FileTool {
	public static String getExtension(File file) {
		final String name = file.getName();
		final int idx = name.lastIndexOf('.');
		return idx < 0 ? "" : name.substring(idx + 1);
	}
}
