package net.brirodor.util.lang;

import java.util.ResourceBundle;

/**
 * Stand-in for the framework's localized message: the key's text from the bundle named like the class.
 */
public final class Message {
	private final Class<?> mClass;
	private final String mKey;

	public Message(Class<?> cls, String key) {
		mClass = cls;
		mKey = key;
	}

	public String format() {
		return ResourceBundle.getBundle(mClass.getName()).getString(mKey);
	}
}
