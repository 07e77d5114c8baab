package com.rallavex.cmad.call.events;

import java.util.List;

/**
 * This class will notify the Video Input is changed.
 *
 */
public class VideoInputChangedEvent extends CMADEvent
{
    /** Serial Version UID. */
    private static final long serialVersionUID = 8219544171964445894L;

    /** To notify that the VideoInputList is changed. */
    public static final String VIDEOINPUT_CHANGED = "VideoInputChanged";
    
    /** Video Input List. */
    private List< ? > videoInput;
    
    /**
     * Leaves the input list null, so getVideoInput returns null for events built this way.
     */
    public VideoInputChangedEvent(String type)
    {
        super(type);
    }

    public VideoInputChangedEvent(String type, List< ? > videoInput)
    {
        super(type);
        
        // Holds the caller's list itself, so later changes to that list show through the event.
        this.videoInput = videoInput;
    }

    /**
     * 
     * @return videoInput
     */
    public List< ? > getVideoInput()
    {
        return videoInput;
    }
    
    @Override
    public Object clone()
    {
        // The copy shares the same list instance.
        return new VideoInputChangedEvent(type, videoInput);
    }
    
    public String toString()
    {
        return super.toString();
    }
    
}
