package net.brirodor.util;

/**
 * Stand-in for the framework's version information base.
 */
public abstract class VersionInfoBase {
	private final String mVendor;
	private final String mVersion;
	private final String mStatus;

	protected VersionInfoBase(String vendor, String version, String status) {
		mVendor = vendor;
		mVersion = version;
		mStatus = status;
	}

	public void doMain(String[] args) {
		System.out.println("Version " + mVersion + " (" + mStatus + ")");
		System.out.println(mVendor);
	}
}
