/*
 * Adds nothing to UserProfile; RemoteUserManager uses this type for the far end of a call.
 */
package com.rallavex.cmad.mobile.android.user;

public class RemoteUserProfile extends UserProfile {

}
