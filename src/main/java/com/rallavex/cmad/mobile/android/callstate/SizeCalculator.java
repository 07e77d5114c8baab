/*
 * Turns a requested width and height into adjusted Size values for people and content views.
 */
package com.rallavex.cmad.mobile.android.callstate;

public interface SizeCalculator {

    Size calculatePeopleSize(int set_width, int set_height);

    Size calculateContentSize(int set_width, int set_height);
}
