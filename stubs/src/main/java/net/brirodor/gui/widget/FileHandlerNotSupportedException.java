package net.brirodor.gui.widget;

/**
 * Stand-in for the host's exception of a file that a handler can't open.
 */
public class FileHandlerNotSupportedException extends Exception {
	public FileHandlerNotSupportedException(Throwable cause) {
		super(cause);
	}
}
