/*
 * Pairs an Upgrader with the version range it covers. The constructor rejects nulls and requires
 * fromVersion to come strictly before toVersion. UpgradeManager calls only the upgrader; the
 * versions appear in toString for logging.
 */
package com.rallavex.cmad.mobile.android.upgrade;

class UpgraderTuple {
	final Version fromVersion;
	final Version toVersion;
	final Upgrader upgrader;

	UpgraderTuple(Version fromVersion, Version toVersion, Upgrader upgrader) {
		if (null == fromVersion || null == toVersion || null == upgrader) {
			throw new IllegalArgumentException("fromVersion=" + fromVersion
					+ ",toVersion=" + toVersion + "upgrader=" + upgrader
					+ " shouldn't be null");
		}
		// compareTo follows enum declaration order, which runs in ascending versionCode with
		// ANY_VERSION first.
		if (fromVersion.compareTo(toVersion) >= 0) {
			throw new IllegalArgumentException("fromVersion=" + fromVersion
					+ "should be < toVersion=" + toVersion);
		}
		this.fromVersion = fromVersion;
		this.toVersion = toVersion;
		this.upgrader = upgrader;
	}

	@Override
	public String toString() {
		return UpgraderTuple.class.getName() + "[fromVersion=" + fromVersion
				+ ",toVersion=" + toVersion + "upgrader=" + upgrader + "]";
	}
}
