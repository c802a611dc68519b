package net.brirodor.util;

import java.util.logging.Level;

/**
 * Stand-in for the framework's logger: hands on to java.util.logging.
 */
public final class Logger {
	private final java.util.logging.Logger mLog;

	private Logger(Class<?> cls) {
		mLog = java.util.logging.Logger.getLogger(cls.getName());
	}

	public static Logger getLogger(Class<?> cls) {
		return new Logger(cls);
	}

	public void warn(String msg) {
		mLog.warning(msg);
	}

	public void warn(String msg, Throwable t) {
		mLog.log(Level.WARNING, msg, t);
	}
}
