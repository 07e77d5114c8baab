/*
 * Holds one directory search or query outcome as public final fields set once in the constructor:
 * the error code, the search pattern and the matching contacts.
 */
package com.rallavex.cmad.call.events;

import com.rallavex.cmad.call.data.DirectoryContact;
import com.rallavex.cmad.call.data.DirectoryServiceErrorCode;

import java.io.Serializable;
import java.util.List;

/**
 * Encapsulations of search/query directory contact result.
 * 
 *
 */
public class DirectoryContactResult implements Serializable {
	
	private static final long serialVersionUID = -2214561544902737479L;
	
    public final DirectoryServiceErrorCode errCode;

    public final String pattern;

    /**
     * The final keyword fixes only the reference, so the list can still be changed by whoever
     * holds it. Serializing this result needs the list and its contacts to be serializable.
     */
    public final List<DirectoryContact> contacts;

    public DirectoryContactResult( DirectoryServiceErrorCode errCode, String pattern, List<DirectoryContact> contacts ) {
        super();
        this.errCode = errCode;
        this.pattern = pattern;
        this.contacts = contacts;
    }

    @Override
    public String toString() {
        return DirectoryContactResult.class.getName() + "[errCode=" + this.errCode + ",pattern=" + this.pattern + ",contacts" + this.contacts
                + "]";
    }
}
