/*
 * Lists the value kinds a configuration item can have and maps schema text to them.
 */
package com.rallavex.cmad.mobile.android.config;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * These are all data type that support by SchemaDrivenConfiguration.
 * 
 * 
 */
public enum DataType {

	TEXT, NUM, DATE, IPV4, ENUM, UNKNOWN;
	
	public static DataType valueFromString(String strVal) {
		DataType type;
		try {
			type = valueOf(strVal);
		} catch (Exception e) {
			Logger.getLogger(DataType.class.getName()).log(
					Level.SEVERE,
					"Fails to parse the DataType:" + strVal, e);
			type = UNKNOWN;
		}
		return type;
	}
}
