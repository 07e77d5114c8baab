/*
 * Shared camera settings: string keys for each camera and its muted state, and int indexes for the
 * primary camera (0) and front-facing camera (1).
 */
package com.rallavex.cmad.mobile.android.util;

public class Constants {

    public static final String FRONT_CAMERA="Front_camera";  
    public static final String PRIMARY_CAMERA="Primary_camera";  
    public static final String FRONT_CAMERA_MUTE="Front_camera_Mute";  
    public static final String PRIMARY_CAMERA_MUTE="Primary_camera_Mute";  
    
	public static final int CAMERA_PRIMARY = 0;
	public static final int CAMERA_FRONT_FACING = 1;
	
	/**
	 * A private constructor means the class cannot be instantiated.
	 */
	private Constants() {
	}
}
