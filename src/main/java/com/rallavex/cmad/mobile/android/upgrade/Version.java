package com.rallavex.cmad.mobile.android.upgrade;

/**
 * Declaration order drives compareTo in UpgraderTuple, so new versions must be appended in
 * ascending order.
 */
public enum Version {
	ANY_VERSION(-1), FIRST_VERSION(1), SECOND_VERSION(2), THIRD_VERSION(3), FOURTH_VERSION(
			4), FIFTH_VERSION(5), SIX_VERSION(6), NINE_VERSION(1003),
	VERSION_2000(2000),
	VERSION_2001(2001),
	VERSION_2002(2002),
	VERSION_2003(2003),;

	/* member field */
	private final int versionCode;

	/* constructor */
	Version(int versionCode) {
		this.versionCode = versionCode;
	}

	/* access id */
	public int getVersionCode() {
		return versionCode;
	}

	@Override
	public String toString() {
		return Version.class.getName() + "[versionCode = " + versionCode + "]";
	}

	public static Version parse(int versionCode) {
		// codes between 7 and 999 are treated as SIX_VERSION
		if (versionCode > 6 && versionCode < 1000) {
			versionCode = 6;
		}
		// Codes above 1000 that match no version keep only the thousands digit. For example, 2004
		// becomes 2 and parses to SECOND_VERSION.
		if (versionCode > 1000) {
			for (final Version v : Version.values()) {
				if (v.getVersionCode() == versionCode) {
					return v;
				}
			}
			versionCode = versionCode / 1000;
		}
		for (final Version v : Version.values()) {
			if (v.getVersionCode() == versionCode) {
				return v;
			}
		}
		// Returns null for codes with no match, such as 0 or exactly 1000.
		return null;
	}
}
