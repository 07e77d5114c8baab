/*
 * Empty marker interface giving statistics classes one shared serializable type.
 */
package com.rallavex.cmad.call.data;

import java.io.Serializable;

public interface Statistics extends Serializable {
}
