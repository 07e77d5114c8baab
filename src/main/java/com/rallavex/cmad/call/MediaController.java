/*
 * Declares a public class with no members beyond the implicit default constructor.
 */
package com.rallavex.cmad.call;

public class MediaController {

}
