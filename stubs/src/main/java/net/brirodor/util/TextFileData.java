package net.brirodor.util;

import java.io.IOException;
import java.io.Reader;

/**
 * Stand-in for the framework's text file data: line ending detection.
 */
public final class TextFileData {
	public static EOL detectLineEnding(Reader in) throws IOException {
		for (int c = in.read(); c >= 0; c = in.read()) {
			if (c == '\n')
				return EOL.LF;
			if (c == '\r')
				return in.read() == '\n' ? EOL.CRLF : EOL.CR;
		}
		return EOL.UNKNOWN;
	}
}
