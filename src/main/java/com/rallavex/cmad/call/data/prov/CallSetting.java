/*
 * Holds call rates, a content flag, TCP and UDP port ranges and a fixed-port flag for calls, built
 * either empty or from the parsed XML schema CallSetting of the same simple name. Plain getters
 * and setters read and replace each value with no range checks, so a start port above its end port
 * is stored as given. The class is Serializable, and serialVersionUID must stay fixed for earlier
 * serialized instances to read back.
 */
package com.rallavex.cmad.call.data.prov;

import java.io.Serializable;

public class CallSetting implements Serializable{
	
	private int wifiCallRate;
	private int cellularCallRate;
	private boolean enableContent;
	
	private int tcpPortStart = 0;
	private int tcpPortEnd = 0;
	private int udpPortStart = 0;
	private int udpPortEnd = 0;
	private boolean useFixedPorts = false;	
	
    private static final long serialVersionUID = 5271178788768008232L;    
    
    /**
     * Leaves both rates and all four ports at 0 and both flags false.
     */
    public CallSetting(){};
    
    /**
     * Copies from the schema object, which must be non-null because its getter is called first;
     * the two flags are copied as read, while each rate and port is copied only when positive.
     */
    public CallSetting(com.rallavex.cmad.mobile.android.xml.schema.CallSetting cfgCallSetting)
    {
        this.enableContent = cfgCallSetting.getEnableContent();        
        // Zero or negative values are not copied, so the field keeps its initial 0: a wifi rate of
        // -1 stays 0, and a rate of 512 becomes 512; the five checks that follow use the same
        // rule.
        if ( cfgCallSetting.getWifiCallRate()>0)
                this.wifiCallRate = cfgCallSetting.getWifiCallRate();
        
      if ( cfgCallSetting.getCellularCallRate()>0)
            this.cellularCallRate = cfgCallSetting.getCellularCallRate();    
      
      if ( cfgCallSetting.getTcpPortStart() > 0 )
          this.tcpPortStart =  cfgCallSetting.getTcpPortStart();
      
      if ( cfgCallSetting.getTcpPortEnd() > 0 )
          this.tcpPortEnd =  cfgCallSetting.getTcpPortEnd();
      
      if ( cfgCallSetting.getUdpPortStart() > 0 )
          this.udpPortStart =  cfgCallSetting.getUdpPortStart();
      
      if ( cfgCallSetting.getUdpPortEnd() > 0 )
          this.udpPortEnd =  cfgCallSetting.getUdpPortEnd();
      
      // Copied whatever its value, unlike the rates and ports above.
      this.useFixedPorts =  cfgCallSetting.getUseFixedPorts();    
    }
    public boolean isEnableContent() {
		return enableContent;
	}
	public void setEnableContent(boolean enableContent) {
		this.enableContent = enableContent;
	}
	public int getWifiCallRate() {
		return wifiCallRate;
	}
	public void setWifiCallRate(int wifiCallRate) {
		this.wifiCallRate = wifiCallRate;
	}
	public int getCellularCallRate() {
		return cellularCallRate;
	}
	public void setCellularCallRate(int cellularCallRate) {
		this.cellularCallRate = cellularCallRate;
	}
    public int getTcpPortStart() {
        return tcpPortStart;
    }
    public void setTcpPortStart(int tcpPortStart) {
        this.tcpPortStart = tcpPortStart;
    }
    public int getTcpPortEnd() {
        return tcpPortEnd;
    }
    public void setTcpPortEnd(int tcpPortEnd) {
        this.tcpPortEnd = tcpPortEnd;
    }
    public int getUdpPortStart() {
        return udpPortStart;
    }
    public void setUdpPortStart(int udpPortStart) {
        this.udpPortStart = udpPortStart;
    }
    public int getUdpPortEnd() {
        return udpPortEnd;
    }
    public void setUdpPortEnd(int udpPortEnd) {
        this.udpPortEnd = udpPortEnd;
    }
    public boolean isUseFixedPorts() {
        return useFixedPorts;
    }
    public void setUseFixedPorts(boolean useFixedPorts) {
        this.useFixedPorts = useFixedPorts;
    }
}
