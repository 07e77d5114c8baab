/*
 * Event that carries an untyped result object for showing the no-video picture; clone builds a new
 * event with the same type and the same result reference, without copying the result.
 */
package com.rallavex.cmad.call.events;

public class ShowNoVideoPictureEvent extends CMADEvent
{
    private static final long serialVersionUID = -7706622849874173741L;

    private Object result;

    public final static String SHOWNOVIDEOPICTURE = "shownovideopicture";

    public ShowNoVideoPictureEvent(String type, Object res)
    {
        super(type);
        result = res;
    }

    @Override
    public Object clone()
    {
        return new ShowNoVideoPictureEvent(type, result);
    }

    public Object getResult()
    {
        return result;
    }

}
