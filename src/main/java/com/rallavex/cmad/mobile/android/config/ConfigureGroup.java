package com.rallavex.cmad.mobile.android.config;

import java.util.HashSet;
import java.util.Set;

/**
 * The datum item that supports by the SchemaDrivenConfiguration can be grouped
 * into several set. All these groups are based on logic usage. This "enum"
 * specify the exclusive group.
 * 
 */
public class ConfigureGroup {
	/**
	 * The constants work like enum values and are compared by identity (==). getGroup returns the
	 * instance already held for a registered name.
	 */
	public final static ConfigureGroup LOGIN = new ConfigureGroup("LOGIN");

	public final static ConfigureGroup CALL_SETTING = new ConfigureGroup("CALL_SETTING");

	public static final ConfigureGroup QOS_SETTING = new ConfigureGroup("QOS_SETTING");

	private static Set<ConfigureGroup> groupSet = new HashSet<ConfigureGroup>();

	private volatile String group;

	static {
		groupSet.add(LOGIN);
		groupSet.add(CALL_SETTING);
		groupSet.add(QOS_SETTING);
	}

	private ConfigureGroup(String group) {
		this.group = group;
	}

	public static ConfigureGroup getGroup(String group) {
		// Locks the set so that two callers asking for the same new name get one instance.
		synchronized (groupSet) {
			ConfigureGroup ge = null;
			for (ConfigureGroup g : groupSet) {
				// Names are compared case-sensitively with a linear scan.
				if (group.equals(g.group)) {
					ge = g;
				}
			}
			if (null == ge) {
				ge = new ConfigureGroup(group);
				groupSet.add(ge);
			}
			return ge;
		}
	}

	public String getGroupName() {
		return group;
	}

	@Override
	public String toString() {
		return group;
	}

}
