/*
 * Wraps a directory-service kind label, with three shared instances; toString returns the label.
 */
package com.rallavex.cmad.call.data;

public class DirectoryServiceType {
	
	
	private static final String TYPE_GAB = "GAB";
	private static final String TYPE_LDAP = "LDAP";
	private static final String TYPE_DEFAULT = "DEFAULT";
	
	
	
	public static final DirectoryServiceType GAB = new DirectoryServiceType(TYPE_GAB);
	public static final DirectoryServiceType LDAP = new DirectoryServiceType(TYPE_LDAP);
	public static final DirectoryServiceType DEFAULT = new DirectoryServiceType(TYPE_DEFAULT);
	
	
	
	private String type;
	/**
	 * Any label is accepted and equals is not overridden, so compare by toString.
	 */
	public DirectoryServiceType(String type){
		this.type = type;
	}
	@Override
	public String toString(){
		return this.type;
	}
}
