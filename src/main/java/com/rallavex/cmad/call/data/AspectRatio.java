/*
 * Holds one aspect-ratio label string, with a shared instance for each of the two labels defined
 * here; toString returns that label unchanged.
 */
package com.rallavex.cmad.call.data;

public class AspectRatio {
	
	private static final String TYPE_APR_4TO3 = "APR_4to3";
	private static final String TYPE_APR_16TO9 = "APR_16to9";
	
	
	public static final AspectRatio APR_4to3 = new AspectRatio(TYPE_APR_4TO3);
	public static final AspectRatio APR_16to9 = new AspectRatio(TYPE_APR_16TO9);
	
	private String type;
	public AspectRatio(String type){
		this.type = type;
	}
	@Override
	public String toString(){
		return this.type;
	}

}
