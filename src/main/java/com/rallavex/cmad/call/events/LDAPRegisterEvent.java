/*
 * Reports an LDAP registration step: which directory operation ran and which error code it ended
 * with. Both values can also be set after construction.
 */
package com.rallavex.cmad.call.events;

import com.rallavex.cmad.call.data.DirectoryServiceErrorCode;
import com.rallavex.cmad.call.data.DirectoryServiceOperationType;

public class LDAPRegisterEvent extends CMADEvent {
	
    public static final String LDAP_REGISTER_EVENT = "LDAPRegisterEvent";

	private static final long serialVersionUID = 4219521055011176878L;
    
	
	/**
	 * Package-private fields; the one-argument constructor leaves both of them null.
	 */
	DirectoryServiceErrorCode errorCode;
	DirectoryServiceOperationType operationType;
	
	/**
	 * errorCode and operationType stay null until the setters run, so set them before consumers
	 * read the event.
	 */
	public LDAPRegisterEvent( String type ) {
		super( type );
	}

	
	public LDAPRegisterEvent( 
			String type, 
			DirectoryServiceOperationType operationType, 
			DirectoryServiceErrorCode serviceErrorCode ) {
		super( type );
		this.errorCode = serviceErrorCode;
		this.operationType = operationType;
	}


	public DirectoryServiceErrorCode getErrorCode() {
		return errorCode;
	}


	public void setErrorCode( DirectoryServiceErrorCode errorCode ) {
		this.errorCode = errorCode;
	}


	public DirectoryServiceOperationType getOperationType() {
		return operationType;
	}


	public void setOperationType( DirectoryServiceOperationType operationType ) {
		this.operationType = operationType;
	}

    /**
     * clone is not overridden here, so clone() returns a plain CMADEvent that drops errorCode and
     * operationType.
     */
    @Override
    public String toString() {
        // Prints the full class name and all three fields; for example, after the one-argument
        // constructor with type LDAPRegisterEvent it gives
        // type=LDAPRegisterEvent,errorCode=null,operationType=null.
        return LDAPRegisterEvent.class.getName() + "[type=" + this.type + ",errorCode=" + this.errorCode + ",operationType="
                + this.operationType + "]";
    }
}
