/*
 * Declares a public class that holds no fields or methods.
 */
package com.rallavex.cmad.call.data;

public class CallStatistics {

}
