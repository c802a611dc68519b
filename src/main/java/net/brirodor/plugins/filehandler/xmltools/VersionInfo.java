package net.brirodor.plugins.filehandler.xmltools;

import net.brirodor.util.VersionInfoBase;

/**
 * Version information for the distribution.
 */
public final class VersionInfo extends VersionInfoBase {
	/**
	 * Singleton instance.
	 */
	public static final VersionInfo INSTANCE = new VersionInfo();

	/**
	 * Version information main method.
	 *
	 * @param args command-line arguments
	 */
	public static void main(String[] args) {
		// Command-line entry point; version output is handled by the base class.
		INSTANCE.doMain(args);
	}

	/**
	 * Default constructor to prevent external instantiation.
	 */
	private VersionInfo() {
		super("Alex Sample (private), Exampleland", "0.19.784", "alpha");
	}
}
