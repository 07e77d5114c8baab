/*
 * ConversationEvent subtype holding only its source; its class alone identifies it.
 */
package com.rallavex.cmad.mobile.android.tablet;

class ResolutionChangeEvent extends ConversationEvent 
{
    public ResolutionChangeEvent(Object source)
    {
        super(source) ;
    }   
}
