/*
 * Fixed set of registration states, each wrapping a display string; the private constructor makes
 * the six public constants the only instances. Equality and hash code depend on that string alone.
 * Three constants share the text "Not registered", so REGISTERFAILED, UNREGISTERED and
 * UNREGISTERFAILED are equal to each other under equals and have the same hash code.
 */
package com.rallavex.cmad.config.data;

public class RegState
{
    private final static String TYPE_REGISTERED = "Registered";
    private final static String TYPE_REGISTERING = "Registering";
    private final static String TYPE_REGISTERFAILED = "Not registered";
    private final static String TYPE_UNREGISTERED = "Not registered";
    private final static String TYPE_UNREGISTERING = "Unregistering";
    private final static String TYPE_UNREGISTERFAILED = "Not registered";
    
    public final static RegState REGISTERING = new RegState(TYPE_REGISTERING);
    public final static RegState REGISTERFAILED = new RegState(TYPE_REGISTERFAILED);
    public final static RegState REGISTERED = new RegState(TYPE_REGISTERED);
    public final static RegState UNREGISTERING = new RegState(TYPE_UNREGISTERING);
    public final static RegState UNREGISTERFAILED = new RegState(TYPE_UNREGISTERFAILED);
    public final static RegState UNREGISTERED = new RegState(TYPE_UNREGISTERED);
    
    private String mType;
    
    private RegState(String type)
    {
        this.mType = type;
    }
    
    /**
     * Returns the display text, which RegStateToString joins into status lines.
     */
    public String toString()
    {
        return mType;
    }
    
    public boolean equals(Object o)
    {
        if (o instanceof RegState)
        {
            RegState regState = (RegState) o;
            return mType.equals(regState.mType);
        }
        else
        {
            return false;
        }
    }
    
    public int hashCode()
    {
        return mType.hashCode();
    }
}
