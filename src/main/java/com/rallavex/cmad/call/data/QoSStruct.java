/*
 * Mutable holder for a QoS service type plus one int each for audio, video and FECC traffic.
 * Nothing validates the numbers; they start at 0 and the type stays null until set.
 */
package com.rallavex.cmad.call.data;

public class QoSStruct {
	private QoSServiceType type;
	private int audio;
	private int video;
	private int fecc;
	
	public void setType(QoSServiceType value){
		this.type = value;
	}
	
	public QoSServiceType getType(){
		return type;
	}
	
	public void setAudio(int value){
		this.audio = value;
	}
	
	public int getAudio(){
		return audio;
	}
	
	public void setVideo(int value){
		this.video = value;
	}
	
	public int getVideo(){
		return video;
	}
	
	public void setFecc(int value){
		this.fecc = value;
	}
	
	public int getFecc(){
		return fecc;
	}
}
