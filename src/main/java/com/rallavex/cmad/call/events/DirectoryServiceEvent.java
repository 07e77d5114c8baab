/*
 * Wraps a directory service command result with an untyped payload. There are separate type
 * strings for GDS and LDAP responses: connect, disconnect, fetch, service closed and control
 * acknowledgement, plus a shared error type.
 */
package com.rallavex.cmad.call.events;

/**
 * Calling Directory service command result which bound from command result.
 * 
 * 
 */
public class DirectoryServiceEvent extends CMADEvent {

    private static final long serialVersionUID = -4146417067751311356L;
    public static final String GDS_CONN_RESP = "GDS_Conn_Resp";
    public static final String GDS_DISCONN_RESP = "GDS_Disconn_Resp";
    public static final String GDS_FETCH_RESP = "GDS_Fetch_Resp";
    public static final String GDS_SERVICE_CLOSED = "GDS_Service_Closed";
    public static final String GDS_CONTROL_ACK = "GDS_Control_ACK";

    /**
     * LDAP fetch has two responses, one for contacts and one for groups, while GDS has a single
     * fetch response.
     */
    public static final String LDAP_CONN_RESP = "LDAP_Conn_Resp";
    public static final String LDAP_DISCONN_RESP = "LDAP_Disconn_Resp";
    public static final String LDAP_FETCH_CONTACTS_RESP = "LDAP_Fetch_Contacts_Resp";
    public static final String LDAP_FETCH_GROUPS_RESP= "LDAP_Fetch_Groups_Resp";
    public static final String LDAP_SERVICE_CLOSED = "LDAP_Service_Closed";

    public static final String LDAP_CONTROL_ACK = "LDAP_Control_ACK";

    /**
     * This is the same text as CallControlEvent.ERROR, so check the event class before relying on
     * this type alone.
     */
    public static final String ERROR = "Error";

    /**
     * Untyped payload; nothing here restricts its class, so consumers cast it based on the type
     * string.
     */
    private Object result;

    public DirectoryServiceEvent( String type, Object res ) {
        super(type);
        this.result = res;
    }

    @Override
    public Object clone() {
        // The copy shares the same result object with the original.
        return new DirectoryServiceEvent(this.type, result);
    }

    public Object getResult() {
        return result;
    }
}
