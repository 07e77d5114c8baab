/*
 * ConversationEvent subtype holding only its source; its class alone identifies it.
 */
package com.rallavex.cmad.mobile.android.tablet;

class ResizeSurfaceViewEvent extends ConversationEvent 
{
    public ResizeSurfaceViewEvent(Object source)
    {
        super(source);
    }   
}
