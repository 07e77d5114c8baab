/*
 * Holds the H.323 call configuration: call and gatekeeper flags, gatekeeper address, client
 * listening ports, name, extension, H.460 traversal flag and inbound and outbound call rates.
 * Setters store values unchecked. equals and hashCode draw on the same ten fields, which keeps
 * them consistent with each other, while toString prints only five of them.
 */
package com.rallavex.cmad.call.data.prov;

import java.io.Serializable;

public class H323Setting implements Serializable {

	private static final long serialVersionUID = -7001414146123991505L;

	/**
	 * enable call
	 */
	private boolean enableCall;
	
	/**
	 * is Gk specified
	 */
	private boolean isGKSpecified;
	
	/**
	 * gk Address
	 */
	private String gkAddress;
		
	/**
	 * H.323Client listening UDP port
	 */
	private int h323ClientListeningUDPPort = 0;
	
	/**
	 * H.323client listening TCP port
	 */
	private int h323ClientListeningTCPPort = 0;
	
	/**
	 * H.323 name 
	 */
	private String h323Name;
	
	/**
	 * H.323 extension
	 */
	private String h323Ext;	
	
	/**
	 * H460FireWallTraversal.
	 */
    private boolean h460FireWallTraversal;
    /**
     * call rate.
     */
    private int inboundCallRate;
    /**
     * Like inboundCallRate, this takes part in equals and hashCode but is left out of toString; no
     * unit or range is enforced.
     */
    private int outBoundCallRate;
	public boolean isEnableCall() {
		return enableCall;
	}
	public void setEnableCall(boolean enableCall) {
		this.enableCall = enableCall;
	}
	public boolean isGKSpecified() {
		return isGKSpecified;
	}
	public void setGKSpecified(boolean isGKSpecified) {
		this.isGKSpecified = isGKSpecified;
	}
	public String getGkAddress() {
		return gkAddress;
	}
	public void setGkAddress(String gkAddress) {
		this.gkAddress = gkAddress;
	}
	
	public int getH323ClientListeningUDPPort() {
		return h323ClientListeningUDPPort;
	}
	public void setH323ClientListeningUDPPort(int h323ClientListeningUDPPort) {
		this.h323ClientListeningUDPPort = h323ClientListeningUDPPort;
	}
	public int getH323ClientListeningTCPPort() {
		return h323ClientListeningTCPPort;
	}
	public void setH323ClientListeningTCPPort(int h323ClientListeningTCPPort) {
		this.h323ClientListeningTCPPort = h323ClientListeningTCPPort;
	}
	public String getH323Name() {
		return h323Name;
	}
	public void setH323Name(String h323Name) {
		this.h323Name = h323Name;
	}
	public String getH323Ext() {
		return h323Ext;
	}
	public void setH323Ext(String h323Ext) {
		this.h323Ext = h323Ext;
	}	
	public boolean isH460FireWallTraversal() {
		return h460FireWallTraversal;
	}
	
	public void setH460FireWallTraversal(boolean h460FireWallTraversal) {
		this.h460FireWallTraversal = h460FireWallTraversal;
	}
	public int getInboundCallRate() {
		return inboundCallRate;
	}
	public void setInboundCallRate(int inboundCallRate) {
		this.inboundCallRate = inboundCallRate;
	}
	public int getOutBoundCallRate() {
		return outBoundCallRate;
	}
	public void setOutBoundCallRate(int outBoundCallRate) {
		this.outBoundCallRate = outBoundCallRate;
	}
	/**
	 * Value comparison over all ten fields; null or any non-H323Setting argument yields false
	 * because the instanceof test fails.
	 */
	@Override
	public boolean equals(Object obj) {
        boolean res = true;
        if( this == obj ) return true;
        if( obj instanceof H323Setting )
        {
            H323Setting h323Setting = (H323Setting) obj;
            // The two booleans go through isEqual, which boxes them and compares them with
            // Boolean.equals; ports, rates and h460FireWallTraversal compare directly; the strings
            // use isEqual, so two nulls match.
            if( !isEqual( this.enableCall, h323Setting.enableCall ) 
                    || !isEqual( this.isGKSpecified, h323Setting.isGKSpecified ) 
                    || this.h323ClientListeningUDPPort != h323Setting.h323ClientListeningUDPPort 
                    || this.h323ClientListeningTCPPort != h323Setting.h323ClientListeningTCPPort 
                    || !isEqual( this.h323Name, h323Setting.h323Name ) 
                    || !isEqual( this.h323Ext, h323Setting.h323Ext ) 
                    || !isEqual( this.gkAddress, h323Setting.gkAddress )
                    || this.h460FireWallTraversal != h323Setting.h460FireWallTraversal
                    || this.inboundCallRate != h323Setting.inboundCallRate
                    || this.outBoundCallRate != h323Setting.outBoundCallRate )
            {
                res = false;
            }
        }
        else
        {
            res = false;
        }
        return res;
    }
    /**
     * Folds the same ten fields in the order equals uses, with the 31 multiplier, booleans as 1 or
     * 0 and null strings as 0; with only inboundCallRate 256 and outBoundCallRate 384 set, the
     * result is 31 × 256 + 384 = 8320. A field added to equals must be added here too, or equal
     * objects could hash differently.
     */
    @Override
    public int hashCode() {
        int result = enableCall ? 1 : 0;
        result = 31 * result + ( isGKSpecified ? 1 : 0 );
        result = 31 * result + h323ClientListeningUDPPort;
        result = 31 * result + h323ClientListeningTCPPort;
        result = 31 * result + ( h323Name != null ? h323Name.hashCode() : 0 );
        result = 31 * result + ( h323Ext != null ? h323Ext.hashCode() : 0 );
        result = 31 * result + ( gkAddress != null ? gkAddress.hashCode() : 0 );
        result = 31 * result + ( h460FireWallTraversal ? 1 : 0 );
        result = 31 * result + inboundCallRate;
        result = 31 * result + outBoundCallRate;
        return result;
    }
    /**
     * Prints the two flags, name, extension and gatekeeper address only; ports, the H.460 flag and
     * call rates are not shown, and null strings print as "null".
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("enableCall:"+enableCall)
        .append(", isGKSpecified:"+isGKSpecified)
        .append(", h323Name:"+h323Name)
        .append(", h323Ext:"+h323Ext)
        .append(", gkAddress:"+gkAddress);
        return sb.toString();
    }
   
    /**
     * Null-tolerant comparison: identical references, including two nulls, match; otherwise o1
     * must be non-null and its equals decides.
     */
    private boolean isEqual( Object o1, Object o2 )
    {
        return o1 == o2 || ( o1 != null && o1.equals( o2 ) );
    }    
    
}
