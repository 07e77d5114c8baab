/*
 * Chooses and runs the settings upgraders needed to move from one Version to another.
 * getUpgraderTuples builds an ordered list through switch fall-through. A start version up to
 * FIFTH_VERSION gets the clear-to-encrypted password step followed by the re-encryption step,
 * SIX_VERSION gets only the re-encryption, and any other start gets neither. Every list ends with
 * RegisterToPlcmUpdater, and upgrade runs the list in order.
 */
package com.rallavex.cmad.mobile.android.upgrade;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

public class UpgradeManager {

	private static final Logger LOGGER = Logger.getLogger(UpgradeManager.class
			.getName());

	// older versions fall through and collect every later upgrader
	private List<UpgraderTuple> getUpgraderTuples(
			Version fromVersion,
			final Version toVersion) {
		final List<UpgraderTuple> ret = new ArrayList<UpgraderTuple>();
		// A null fromVersion makes this switch throw NullPointerException. From THIRD_VERSION, for
		// example, execution enters at that case and falls through both adds.
		switch (fromVersion) {
			case FIRST_VERSION:
			case SECOND_VERSION:
			case THIRD_VERSION:
			case FOURTH_VERSION:
			case FIFTH_VERSION:
				ret.add(new UpgraderTuple(
						Version.FIFTH_VERSION,
						Version.SIX_VERSION,
						new EncryptCmaPwdUpgrader()));
			case SIX_VERSION:
				ret.add(new UpgraderTuple(
						Version.SIX_VERSION,
						Version.NINE_VERSION,
						new EncryptChangedCmaPwdUpgrader()));
				// Ends the fall-through, so later versions add nothing here.
				break;
			default:
				break;
		}
		
		// always reset the registration state on any upgrade
		ret.add(new UpgraderTuple(Version.ANY_VERSION, toVersion, new RegisterToPlcmUpdater()));
		return ret;
	}

	/**
	 * Order matters: the re-encryption step reads the format the earlier step writes. An exception
	 * from any upgrader ends the loop, so later upgraders do not run.
	 */
	public void upgrade(final Version fromVersion, final Version toVersion) {
		final List<UpgraderTuple> upgraderTuples = getUpgraderTuples(fromVersion, toVersion);
		LOGGER.severe("We will use the upgraders: " + upgraderTuples);
		for (final UpgraderTuple t : upgraderTuples) {
			t.upgrader.upgrade();
			LOGGER.severe("We used the upgrader: " + t);
		}
	}
}
