/*
 * Single-method contract for one settings migration step that UpgradeManager runs.
 */
package com.rallavex.cmad.mobile.android.upgrade;

interface Upgrader {
	public void upgrade();
}
