/*
 * Base event that holds only a type string, which every subclass passes up through this
 * constructor. getMessage returns that type, getAction returns a shared action name, and clone
 * copies just the type.
 */
package com.rallavex.cmad.call.events;

import java.io.Serializable;

/**
 * Root class of all CMAD events
 * 
 */
public class CMADEvent implements Serializable, Cloneable {
    private static final long serialVersionUID = -6753109064328837978L;
    protected String type;
    
    /**
     * Shared action name that getAction returns for every subclass that does not override it.
     */
    public static final String ACTION_EVENT = "com.rallavex.cmad.androd.EVENT";
    
    public String getMessage(){
        return type;
    }
    /**
     * <p>
     * Event Type.
     * </p>
     * 
     * @param type
     */
    public CMADEvent( String type ) {
        this.type = type;
    }

    @Override
    public Object clone() {
        // Builds a new object instead of calling super.clone, so a subclass that does not override
        // clone gets back a plain CMADEvent holding only its type.
        return new CMADEvent(this.type);
    }
    
    public String getAction(){
        return ACTION_EVENT;
    }
    @Override
    public String toString() {
        // Uses CMADEvent's own class name rather than getClass, so subclasses that delegate here
        // still print the base name.
        return CMADEvent.class.getName() + "[type=" + this.getMessage() + "]";
    }
}
