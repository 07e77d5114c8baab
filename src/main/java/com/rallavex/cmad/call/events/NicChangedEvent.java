/*
 * Reports a network interface change and carries the new network address. The type is always
 * REG_STATE_CHANGE, whose value here is NicChangedEvent.
 */
package com.rallavex.cmad.call.events;

public class NicChangedEvent extends CMADEvent {
	
	public static final String REG_STATE_CHANGE = "NicChangedEvent";
	
	private static final long serialVersionUID = 1L;

	
    public NicChangedEvent(String netAddr) {
        // The class fixes the type, and the caller supplies only the address.
        super(REG_STATE_CHANGE);
        this.netAddress = netAddr;
        
    }
    
    private String netAddress;

	public String getNetAddress() {
		return netAddress;
	}

	/**
	 * The address can be replaced after the event is built, so readers see the latest value set,
	 * not necessarily the one it was built with.
	 */
	public void setNetAddress(String netAddress) {
		this.netAddress = netAddress;
	}
   
}
