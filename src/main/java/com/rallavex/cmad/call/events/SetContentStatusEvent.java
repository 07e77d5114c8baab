/*
 * Event that carries an untyped result object with a content-status change; clone makes a new
 * event with the same type and the same result reference, without copying the result.
 */
package com.rallavex.cmad.call.events;

public class SetContentStatusEvent extends CMADEvent
{
    private static final long serialVersionUID = 2378983353649850044L;

    private Object result;

    public final static String CONTENTSTATUSCHANGED = "contentStatusChanged";

    public SetContentStatusEvent(String type, Object res)
    {
        super(type);
        result = res;
    }

    @Override
    public Object clone()
    {
        return new SetContentStatusEvent(type, result);
    }

    public Object getResult()
    {
        return result;
    }

}
