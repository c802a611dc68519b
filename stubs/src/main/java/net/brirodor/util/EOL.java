package net.brirodor.util;

/**
 * Stand-in for the framework's end of line delimiters.
 */
public enum EOL {
	LF("\n"), CRLF("\r\n"), CR("\r"), UNKNOWN("");

	private final String mDelimiter;

	EOL(String delimiter) {
		mDelimiter = delimiter;
	}

	public String getDelimiter() {
		return mDelimiter;
	}

	public static EOL getSystemEOL() {
		return System.lineSeparator().equals("\r\n") ? CRLF : LF;
	}
}
