package net.brirodor.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.nio.charset.Charset;

/**
 * Stand-in for the framework's stream utilities.
 */
public final class StreamTool {
	public static InputStreamReader autoDetectEncodingFromUnicodeByteOrderMark(InputStream in, String defaultEncoding, boolean skipMark) throws IOException {
		in.mark(3);
		final int b0 = in.read();
		final int b1 = in.read();
		final int b2 = in.read();
		in.reset();
		String enc = defaultEncoding == null ? "UTF-8" : defaultEncoding;
		int markLength = 0;
		if (b0 == 0xEF && b1 == 0xBB && b2 == 0xBF) {
			enc = "UTF-8";
			markLength = 3;
		} else if (b0 == 0xFE && b1 == 0xFF) {
			enc = "UTF-16BE";
			markLength = 2;
		} else if (b0 == 0xFF && b1 == 0xFE) {
			enc = "UTF-16LE";
			markLength = 2;
		}
		if (skipMark)
			in.skip(markLength);
		return new InputStreamReader(in, enc);
	}

	public static String readIntoString(Reader in) throws IOException {
		final StringBuilder text = new StringBuilder();
		final char[] buf = new char[8192];
		for (int n = in.read(buf); n >= 0; n = in.read(buf))
			text.append(buf, 0, n);
		return text.toString();
	}

	// Java's "UTF-16" writer puts its own mark.
	public static OutputStreamWriter writeUnicodeByteOrderMark(OutputStream out, String encoding) throws IOException {
		final String enc = Charset.forName(encoding).name();
		if (enc.equals("UTF-16BE"))
			out.write(new byte[]{(byte) 0xFE, (byte) 0xFF});
		else if (enc.equals("UTF-16LE"))
			out.write(new byte[]{(byte) 0xFF, (byte) 0xFE});
		return new OutputStreamWriter(out, enc);
	}
}
