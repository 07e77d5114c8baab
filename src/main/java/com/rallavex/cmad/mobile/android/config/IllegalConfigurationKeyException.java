package com.rallavex.cmad.mobile.android.config;

/**
 * Unchecked, so callers are not forced to catch or declare it.
 */
public class IllegalConfigurationKeyException extends RuntimeException
{
    /**
     * Fixed so that serialized instances stay compatible when the class is recompiled.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * <p>
     * The constructor without details
     * </p>
     */
    public IllegalConfigurationKeyException()
    {
        super();
    }
    
    /**
     * <p>
     * The constructor with one message and one throwable
     * </p>
     * 
     * @param msg
     *            The message
     * @param throwable
     *            The given throwable
     */
    public IllegalConfigurationKeyException(String msg, Throwable throwable)
    {
        super(msg, throwable);
    }
    
    /**
     * <p>
     * The constructor with one message
     * </p>
     * 
     * @param msg
     *            The message
     */
    public IllegalConfigurationKeyException(String msg)
    {
        super(msg);
    }
    
    /**
     * <p>
     * The constructor with one throwable
     * </p>
     * 
     * @param throwable
     *            The given throwable
     */
    public IllegalConfigurationKeyException(Throwable throwable)
    {
        super(throwable);
    }
    
}
