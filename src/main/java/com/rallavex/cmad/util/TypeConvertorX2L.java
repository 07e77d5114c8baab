/*
 * Translates objects from the xml.schema package into their counterparts in the call.data and
 * call.data.prov packages, with one public method for each kind of object. The enum decoders
 * switch constant by constant. Most of them log a warning and substitute a fixed default when
 * handed null, while the two directory-service decoders return null instead. The record decoders
 * build a fresh target object and copy fields across, calling the enum decoders for nested enum
 * fields, as decodeTerminalInfo does for call type and disconnect cause. The class holds no
 * mutable fields, and decodeMediaStatistics is the only method that reads outside state: the
 * current session of the application singleton.
 */
package com.rallavex.cmad.util;

import android.text.TextUtils;

import com.rallavex.cmad.call.data.AudioStatistics;
import com.rallavex.cmad.call.data.CallInfo;
import com.rallavex.cmad.call.data.CallType;
import com.rallavex.cmad.call.data.ComponentId;
import com.rallavex.cmad.call.data.ContentStatus;
import com.rallavex.cmad.call.data.DirectoryContactDevice;
import com.rallavex.cmad.call.data.DirectoryServiceErrorCode;
import com.rallavex.cmad.call.data.DirectoryServiceOperationType;
import com.rallavex.cmad.call.data.DisconnectCause;
import com.rallavex.cmad.call.data.RegistryState;
import com.rallavex.cmad.call.data.RoomDevice;
import com.rallavex.cmad.call.data.Statistics;
import com.rallavex.cmad.call.data.TerminalInfo;
import com.rallavex.cmad.call.data.TerminalStatus;
import com.rallavex.cmad.call.data.TotalStatistics;
import com.rallavex.cmad.call.data.VideoStatistics;
import com.rallavex.cmad.call.data.WindowId;
import com.rallavex.cmad.call.data.prov.AESEncryptionType;
import com.rallavex.cmad.call.data.prov.CallSetting;
import com.rallavex.cmad.call.data.prov.H323Setting;
import com.rallavex.cmad.call.data.prov.LDAPAuthenticationType;
import com.rallavex.cmad.call.data.prov.LDAPServerType;
import com.rallavex.cmad.call.data.prov.LDAPSetting;
import com.rallavex.cmad.call.data.prov.ProvisionSetting;
import com.rallavex.cmad.call.data.prov.ProvisionStatus;
import com.rallavex.cmad.call.data.prov.SIPSetting;
import com.rallavex.cmad.call.data.prov.ServerType;
import com.rallavex.cmad.call.data.prov.TransportProtocol;
import com.rallavex.cmad.mobile.android.BaseApplication;
import com.rallavex.cmad.mobile.android.xml.schema.Call;
import com.rallavex.cmad.mobile.android.xml.schema.DirectoryContact;
import com.rallavex.cmad.mobile.android.xml.schema.LdapDevice;
import com.rallavex.cmad.mobile.android.xml.schema.MediaStatistics;
import com.rallavex.cmad.mobile.android.xml.schema.RegState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Logger;

/**
 * Stateless converter reached through getInstance. The private constructor keeps INSTANCE the only
 * object, and decodeRoomDevice is static, so it needs no instance at all.
 */
public class TypeConvertorX2L {

    /**
     * Shared by every decoder to report null inputs that were replaced by a default.
     */
    private static final Logger    LOGGER   = Logger.getLogger(TypeConvertorX2L.class.getName());
    /**
     * Created eagerly when the class is initialized, so getInstance needs no locking and always
     * returns the same object.
     */
    private static final TypeConvertorX2L INSTANCE = new TypeConvertorX2L();
    
    private TypeConvertorX2L(){
    }
    
    public static TypeConvertorX2L getInstance() {
    	return INSTANCE;
    }
    
    /**
     * Copies the six call fields one to one with no conversion; a null call throws
     * NullPointerException on the first getter.
     */
    public CallInfo decodeCallInfo(Call call
            ) {
        CallInfo callInfo = new CallInfo();
        callInfo.setCallId(call.getCallId());
        callInfo.setEncrypted(call.getEncrypted());
        callInfo.setMaxTerms(call.getMaxTerms());
        callInfo.setNumTerms(call.getNumTerms());
        callInfo.setRate(call.getRate());
        callInfo.setTerminalId(call.getTerminalId());
        return callInfo;
    }
    
    /**
     * Builds a TerminalInfo by copying scalar fields and routing call type and disconnect cause
     * through decodeCallType and decodeDisconnectCause, so a missing value in either becomes H323
     * or UNKNOWN rather than null. The display name is taken from getSrcDisplayName.
     */
    public TerminalInfo decodeTerminalInfo(com.rallavex.cmad.mobile.android.xml.schema.TerminalInfo terminal) {
        TerminalInfo terminalInfo = new TerminalInfo();
        terminalInfo.setCallRate(terminal.getCallRate());
        terminalInfo.setCallType(decodeCallType(terminal.getCallType()));
        terminalInfo.setDisconnectCause(decodeDisconnectCause(terminal.getDisconnectCause()));
        terminalInfo.setDisplayName(terminal.getSrcDisplayName());
        terminalInfo.setE164Number(terminal.getE164Number());
        terminalInfo.setH323Alias(terminal.getH323Alias());
        terminalInfo.setIpAddress(terminal.getIpAddress());
        terminalInfo.setMuted(terminal.getMuted());
        terminalInfo.setSipAddress(terminal.getSipAddress());
        terminalInfo.setTerminalId(terminal.getTerminalId());
        terminalInfo.setIsEarlyMedia(terminal.getIsEarlyMedia());
        return terminalInfo;
    }
    
    /**
     * Null input is logged and mapped to H323. A non-null constant other than H323 or SIP leaves
     * the result null, because the switch has no default branch.
     */
    public CallType decodeCallType(com.rallavex.cmad.mobile.android.xml.schema.CallType callType) {
        CallType uiCallType = null;
        if (callType != null) {
            switch (callType) {
            case H323:
                uiCallType = CallType.H323;
                break;
            case SIP:
                uiCallType = CallType.SIP;
                break;
            }
        } else {
            LOGGER.warning("callType is null, using default H.323");
            uiCallType = CallType.H323;
        }
        return uiCallType;
    }
    
    /**
     * Maps the lower- and mixed-case schema constants to upper-case ones; for example isSending
     * becomes IS_SENDING and UnSupported becomes UN_SUPPORTED. Null is logged and treated as IDLE,
     * while a constant without a case yields null.
     */
    public ContentStatus decodeContentStatusType(com.rallavex.cmad.mobile.android.xml.schema.ContentStatus contentStatus) {
        ContentStatus uiContentStatus = null;
        if (contentStatus != null) {
            switch (contentStatus) {
            case idle:
                uiContentStatus = com.rallavex.cmad.call.data.ContentStatus.IDLE;
                break;
            case isSending:
                uiContentStatus = com.rallavex.cmad.call.data.ContentStatus.IS_SENDING;
                break;
            case UnSupported:
                uiContentStatus = com.rallavex.cmad.call.data.ContentStatus.UN_SUPPORTED;
                break;
            case isReceiving:
                uiContentStatus = com.rallavex.cmad.call.data.ContentStatus.IS_RECEIVING;
                break;
            }
        } else {
            LOGGER.warning("contentStatus is null, using default value IDLE");
            uiContentStatus = com.rallavex.cmad.call.data.ContentStatus.IDLE;
        }
        return uiContentStatus;
    }
    
    /**
     * Each schema window constant maps to the same-named local one, and null is logged and falls
     * back to REMOTE_VIDEO. A constant with no case leaves the result null.
     */
    public WindowId decodeWindowId(com.rallavex.cmad.mobile.android.xml.schema.WindowId windowIdXML) {
       WindowId windowIdlocal = null;
       if (windowIdXML != null) {
           switch (windowIdXML) {
           case CONTENT:
               windowIdlocal = WindowId.CONTENT;
               break;
           case LOCAL_VIDEO:
               windowIdlocal = WindowId.LOCAL_VIDEO;
               break;
           case REMOTE_VIDEO:
               windowIdlocal = WindowId.REMOTE_VIDEO;
               break;
           }
        } else {
            LOGGER.warning("windowIdXML is null, using default REMOTE_VIDEO");
            windowIdlocal = WindowId.REMOTE_VIDEO;
        }
        return windowIdlocal;
    }
    
    /**
     * Same-named mapping for the four terminal states, with null logged and read as IDLE; an
     * unlisted constant gives null.
     */
    public TerminalStatus decodeTerminalStatus(com.rallavex.cmad.mobile.android.xml.schema.TerminalStatus terminalStatus) {
        TerminalStatus uiTerminalStatus = null;
        if (terminalStatus != null) {
            switch (terminalStatus) {
            case CONNECTED:
                uiTerminalStatus = TerminalStatus.CONNECTED;
                break;
            case DISCONNECTED:
                uiTerminalStatus = TerminalStatus.DISCONNECTED;
                break;
            case IDLE:
                uiTerminalStatus = TerminalStatus.IDLE;
                break;
            case RINGBACK:
                uiTerminalStatus = TerminalStatus.RINGBACK;
                break;
            }
        } else {
            LOGGER.warning("terminalStatus is null, using default IDLE");
            uiTerminalStatus = TerminalStatus.IDLE;
        }
        return uiTerminalStatus;
    }
    
    /**
     * Several names change on the way, such as HANGUP to HANG_UP, NOANSWER to NO_ANSWER and
     * UNREACHABLE to NOT_REACHABLE. Null input is logged and becomes UNKNOWN.
     */
    public com.rallavex.cmad.call.data.DisconnectCause decodeDisconnectCause(com.rallavex.cmad.mobile.android.xml.schema.DisconnectCause jcDisconnectCause) {
        com.rallavex.cmad.call.data.DisconnectCause uiDisconnectCause;
        if (jcDisconnectCause != null) {
            switch (jcDisconnectCause) {
            case ABORTED:
                uiDisconnectCause = com.rallavex.cmad.call.data.DisconnectCause.ABORTED;
                break;
            case BUSY:
                uiDisconnectCause = com.rallavex.cmad.call.data.DisconnectCause.BUSY;
                break;
            case HANGUP:
                uiDisconnectCause = com.rallavex.cmad.call.data.DisconnectCause.HANG_UP;
                break;
            case NOANSWER:
                uiDisconnectCause = com.rallavex.cmad.call.data.DisconnectCause.NO_ANSWER;
                break;
            case UNREACHABLE:
                uiDisconnectCause = com.rallavex.cmad.call.data.DisconnectCause.NOT_REACHABLE;
                break;
            case DEFLECTION:
                uiDisconnectCause = com.rallavex.cmad.call.data.DisconnectCause.DEFLECTION;
                break;
            case SECURITYDENIED:
                uiDisconnectCause = com.rallavex.cmad.call.data.DisconnectCause.SECURITYDENIED;
                break;
            case LOSTCONNECTION:
                uiDisconnectCause = com.rallavex.cmad.call.data.DisconnectCause.LOSTCONNECTION;
                break;
            case NOPERMISSION:
                uiDisconnectCause = com.rallavex.cmad.call.data.DisconnectCause.NOPERMISSION;
                break;
            case AUTHFAILED:
                uiDisconnectCause = com.rallavex.cmad.call.data.DisconnectCause.AUTH_FAILED;
                break;
            case PEERNOTFOUND:
                uiDisconnectCause = com.rallavex.cmad.call.data.DisconnectCause.PEER_NOT_FOUND;
                break;
            case SERVERERROR:
                uiDisconnectCause = com.rallavex.cmad.call.data.DisconnectCause.SERVER_ERROR;
                break;
            case SERVERREJECTED:
                uiDisconnectCause = com.rallavex.cmad.call.data.DisconnectCause.SERVER_REJECTED;
                break;
            case UNABLEPROCESS:
                uiDisconnectCause = com.rallavex.cmad.call.data.DisconnectCause.UNABLE_PROCESS;
                break;
            case UNKNOWN:
                uiDisconnectCause = com.rallavex.cmad.call.data.DisconnectCause.UNKNOWN;
                break;
            // Sends any constant not listed above to UNKNOWN, the same result as null input, so
            // this decoder never returns null.
            default:
                uiDisconnectCause = com.rallavex.cmad.call.data.DisconnectCause.UNKNOWN;
                break;
            }
        } else {
            LOGGER.warning("jcDisconnectCause is null, using default UNKNOWN");
            uiDisconnectCause = com.rallavex.cmad.call.data.DisconnectCause.UNKNOWN;
        }
        return uiDisconnectCause;
    }
    
    /**
     * Splits per-channel statistics into video and audio entries and appends one TotalStatistics
     * at the end, so the result always holds one more element than the number of recognised
     * channels. For the channels PVRX, ARX and an unrecognised name, the result holds a
     * VideoStatistics, an AudioStatistics and the totals, three entries in that order. The input
     * list must not be null, since the for-each loop dereferences it.
     */
    public List<Statistics> decodeMediaStatistics(List<MediaStatistics> mediaStatisticsXML) {
        List<Statistics> result = new ArrayList<Statistics>();
        // Becomes true if the PVRX channel reports FECC encryption as "true" or any audio channel
        // reports audio encryption as "true". A video encryption flag on its own does not set it.
        boolean encrypted = false;
        // Filled in during the loop and after it, then added last, so the totals always sit at the
        // end of the list.
        TotalStatistics ts = new TotalStatistics();
        for(MediaStatistics ms : mediaStatisticsXML) {
            // Four video channel names are recognised. Any other name falls through to the audio
            // check and, failing that too, is skipped without producing an entry.
            if("PVRX".equals(ms.getChannelName()) || "PVTX".equals(ms.getChannelName())
             ||"CVRX".equals(ms.getChannelName()) || "CVTX".equals(ms.getChannelName())) {
                VideoStatistics vs = new VideoStatistics();
                vs.setChannelName(ms.getChannelName());
                vs.setProtocol(ms.getVideoProtocol());
                vs.setCallRate(ms.getVideoRate());
                vs.setPacketsLost(ms.getVideoPacketsLost());
                // The raw packet-loss text goes through parsePercentageLost, so an unparsable
                // value appears as "0" and a value over 100 appears as "100".
                vs.setLostPercentag(parsePercentageLost(ms.getPacketLoss()));
                vs.setPaticipantName(ms.getStrParticipantName());
                vs.setSsrc(ms.getStrSSRC());
                vs.setCsrc(ms.getStrCSRC());
                vs.setJitter(ms.getVideoJitter());
                vs.setRateUsed(ms.getVideoRateUsed());
                vs.setFrameRate(ms.getVideoFrameRate());
                vs.setFormat(ms.getVideoFormat());
                vs.setErrorConcealment(ms.getErrorConcealment());
                vs.setEncrypted(ms.getVideoEncrypt());
                result.add(vs);
                // Only the PVRX channel feeds the remote system id and FECC flag into the totals;
                // if several PVRX entries appear, the last one wins.
                if("PVRX".equals(ms.getChannelName())){
                	 ts.setRemoteSystemId(ms.getRemoteSystemId());
                	 ts.setFeccEncrypt(ms.getFeccEncrypt());
                	 // TextUtils.equals accepts null, so a missing FECC flag simply leaves
                	 // encrypted unchanged.
                	 if (TextUtils.equals(ts.getFeccEncrypt(), "true")){
                		 encrypted = true;
                	 }
                }
                
            } else if("ARX".equals(ms.getChannelName()) || "ATX".equals(ms.getChannelName())) {
                AudioStatistics as = new AudioStatistics();
                as.setChannelName(ms.getChannelName());
                as.setProtocol(ms.getAudioProtocol());
                as.setCallRate(ms.getAudioRate());
                as.setPacketsLost(ms.getAudioPacketsLost());
                as.setLostPercentag(parsePercentageLost(ms.getPacketLoss()));
                as.setPaticipantName(ms.getStrParticipantName());
                as.setJitter(ms.getAudioJitter());
                as.setEncrypted(ms.getAudioEncrypt());
                // Any encrypted audio channel marks the whole call encrypted, and nothing later in
                // the loop sets the flag back to false.
                if (TextUtils.equals(ms.getAudioEncrypt(), "true")){
                	 encrypted = true;
                }
                result.add(as);
               
            }
            
        }
        
        // Both call rates come from the current session rather than from the channel data, so with
        // no session this method leaves them unset. A session rate of 512 gives "512" for both
        // receive and transmit.
        if (BaseApplication.getInstance().getCurrentSession() !=null ){
        	int callRate = BaseApplication.getInstance().getCurrentSession().getCallRate();
        	ts.setRxCallRate(callRate+"");
        	ts.setTxCallRate(callRate+"");
        }
       
        // Written after the loop because any channel, including ones that come after PVRX, may
        // have set encrypted.
        ts.setEncrypted(encrypted);
        result.add(ts);
        
        return result;
    }
	/**
	 * Turns a packet-loss string into a whole-number string capped at 100. "37" stays "37" and
	 * "150" becomes "100". Null, "" and "3.5" make parseInt throw NumberFormatException, so they
	 * yield the initial "0". Only the upper bound is clamped, so "-4" comes back as "-4".
	 */
	private String parsePercentageLost(String percentageLostText) {
		String result="0";
		try{
			
			int parseInt = Integer.parseInt(percentageLostText);
			if (parseInt>100){
				parseInt = 100;
			}
			result = Integer.toString(parseInt);
		} catch (NumberFormatException e) {
			
		}
		return result;
	}
	
	/**
	 * Maps every listed UI component constant to the local constant of the same name. Null is
	 * logged and defaults to LBL_TITLE, and a constant without a case yields null.
	 */
	public com.rallavex.cmad.call.data.ComponentId decodeComponentId(com.rallavex.cmad.mobile.android.xml.schema.ComponentId componentIdXML) {
	   com.rallavex.cmad.call.data.ComponentId componentId = null;
	   if (componentIdXML != null) {
		   switch (componentIdXML) {
		   case LBL_TITLE:
			   componentId = com.rallavex.cmad.call.data.ComponentId.LBL_TITLE;
			   break;
		   case BTN_CLOSE:
			   componentId = com.rallavex.cmad.call.data.ComponentId.BTN_CLOSE;
			   break;
		   case BTN_HANGUP:
			   componentId = com.rallavex.cmad.call.data.ComponentId.BTN_HANGUP;
			   break;
		   case BTN_CHAT:
			   componentId = com.rallavex.cmad.call.data.ComponentId.BTN_CHAT;
			   break;
		   case BTN_MUTE:
			   componentId = com.rallavex.cmad.call.data.ComponentId.BTN_MUTE;
			   break;
		   case BAR_VOLUME:
			   componentId = com.rallavex.cmad.call.data.ComponentId.BAR_VOLUME;
			   break;
		   case BTN_CONTENT:
			   componentId = com.rallavex.cmad.call.data.ComponentId.BTN_CONTENT;
			   break;
		   case BTN_PIP:
			   componentId = com.rallavex.cmad.call.data.ComponentId.BTN_PIP;
			   break;
		   case BTN_FULLSCREEN:
			   componentId = com.rallavex.cmad.call.data.ComponentId.BTN_FULLSCREEN;
			   break;
		   case BTN_FECC:
			   componentId = com.rallavex.cmad.call.data.ComponentId.BTN_FECC;
			   break;
		   case BTN_TONEPAD:
			   componentId = com.rallavex.cmad.call.data.ComponentId.BTN_TONEPAD;
			   break;
		   case BTN_CALL:
			   componentId = com.rallavex.cmad.call.data.ComponentId.BTN_CALL;
			   break;
		   case LBL_CALLER:
			   componentId = com.rallavex.cmad.call.data.ComponentId.LBL_CALLER;
			   break;
		   case TXT_CALLER:
			   componentId = com.rallavex.cmad.call.data.ComponentId.TXT_CALLER;
			   break;
		   case BTN_ANSWER:
			   componentId = com.rallavex.cmad.call.data.ComponentId.BTN_ANSWER;
			   break;
		   case BTN_IGNORE:
			   componentId = com.rallavex.cmad.call.data.ComponentId.BTN_IGNORE;
			   break;
		   case LBL_CALLSTATUS:
			   componentId = com.rallavex.cmad.call.data.ComponentId.LBL_CALLSTATUS;
			   break;
		   case TIP_HANGUP:
			   componentId = com.rallavex.cmad.call.data.ComponentId.TIP_HANGUP;
			   break;
		   case TIP_CHAT:
			   componentId = com.rallavex.cmad.call.data.ComponentId.TIP_CHAT;
			   break;
		   case TIP_MUTE:
			   componentId = com.rallavex.cmad.call.data.ComponentId.TIP_MUTE;
			   break;
		   case TIP_VOLUME:
			   componentId = com.rallavex.cmad.call.data.ComponentId.TIP_VOLUME;
			   break;
		   case TIP_PIP:
			   componentId = com.rallavex.cmad.call.data.ComponentId.TIP_PIP;
			   break;
		   case TIP_FULLSCREEN:
			   componentId = com.rallavex.cmad.call.data.ComponentId.TIP_FULLSCREEN;
			   break;
		   case TIP_FECC:
			   componentId = com.rallavex.cmad.call.data.ComponentId.TIP_FECC;
			   break;
		   case TIP_TONEPAD:
			   componentId = com.rallavex.cmad.call.data.ComponentId.TIP_TONEPAD;
			   break;
		   case TIP_CALL:
			   componentId = com.rallavex.cmad.call.data.ComponentId.TIP_CALL;
			   break;
		   case TIP_CALLER:
			   componentId = com.rallavex.cmad.call.data.ComponentId.TIP_CALLER;
			   break;
		   case TIP_ANSWER:
			   componentId = com.rallavex.cmad.call.data.ComponentId.TIP_ANSWER;
			   break;
		   case TIP_IGNORE:
			   componentId = com.rallavex.cmad.call.data.ComponentId.TIP_IGNORE;
			   break;
		   case MNU_PREFERENCES:
			   componentId = com.rallavex.cmad.call.data.ComponentId.MNU_PREFERENCES;
			   break;
		   case MNU_CALLLOG:
			   componentId = com.rallavex.cmad.call.data.ComponentId.MNU_CALLLOG;
			   break;
		   case MNU_HELP:
			   componentId = com.rallavex.cmad.call.data.ComponentId.MNU_HELP;
			   break;
		   case MNU_ABOUT:
			   componentId = com.rallavex.cmad.call.data.ComponentId.MNU_ABOUT;
			   break;
		   case MNU_SIGHOUT:
			   componentId = com.rallavex.cmad.call.data.ComponentId.MNU_SIGHOUT;
			   break;
		   case MNU_CLOSE:
			   componentId = com.rallavex.cmad.call.data.ComponentId.MNU_CLOSE;
			   break;
		   case MNU_EXIT:
			   componentId = com.rallavex.cmad.call.data.ComponentId.MNU_EXIT;
			   break;
		   case ICON_MUTED_NONEAR_NOFAR:
			   componentId = com.rallavex.cmad.call.data.ComponentId.ICON_MUTED_NONEAR_NOFAR;
			   break;
		   case ICON_MUTED_NEAR_FAR:
			   componentId = com.rallavex.cmad.call.data.ComponentId.ICON_MUTED_NEAR_FAR;
			   break;
		   case ICON_MUTED_NEAR_NOFAR:
			   componentId = com.rallavex.cmad.call.data.ComponentId.ICON_MUTED_NEAR_NOFAR;
			   break;
		   case ICON_MUTED_NONEAR_FAR:
			   componentId = com.rallavex.cmad.call.data.ComponentId.ICON_MUTED_NONEAR_FAR;
			   break;
		   }
		} else {
			LOGGER.warning("componentIdXML is null, using default LBL_TITLE");
			componentId = com.rallavex.cmad.call.data.ComponentId.LBL_TITLE;
		}
	   return componentId;
	}
	/**
	 * Maps the State_-prefixed schema constants to upper-case registry states without inner
	 * underscores; for example State_RegisterFailed becomes REGISTERFAILED. Null is logged and
	 * treated as UNREGISTERED, and an unlisted constant gives null.
	 */
	public RegistryState decodeRegState(RegState regState){
		RegistryState uiRegState = null;
		if (regState !=null ){
			switch(regState){
			case State_RegisterFailed :
				uiRegState = RegistryState.REGISTERFAILED;
				break;
			case State_Registered :
				uiRegState = RegistryState.REGISTERED;
				break;
			case State_Registering :
				uiRegState = RegistryState.REGISTERING;
				break;
			case State_UnRegisterFailed :
				uiRegState = RegistryState.UNREGISTERFAILED;
				break;
			case State_UnRegistered :
				uiRegState = RegistryState.UNREGISTERED;
				break;
			case State_UnRegistering :
				uiRegState = RegistryState.UNREGISTERING;
				break;
			}
		}else {
			LOGGER.warning("regState is null, using default UNREGISTERED");
			uiRegState = RegistryState.UNREGISTERED;
		}
		return uiRegState;
	}
	
	/**
	 * Unlike most decoders here, null input gives null without a log entry, as does any constant
	 * other than REGISTER, UNREGISTER and NOTIFY, so callers must handle a null result.
	 */
	public DirectoryServiceOperationType decodeDirectoryServiceOperationType(
			com.rallavex.cmad.mobile.android.xml.schema.DirectoryServiceOperationType opType) {
		DirectoryServiceOperationType result = null;
		if (opType != null) {
			switch (opType) {
			case REGISTER:
				result = DirectoryServiceOperationType.REGISTER;
				break;
			case UNREGISTER:
				result = DirectoryServiceOperationType.UNREGISTER;
				break;
			case NOTIFY:
				result = DirectoryServiceOperationType.NOTIFY;
				break;
			}
		}
		return result;
	}
	
	/**
	 * Eight error codes map one to one by name. Null input, or a code without a case, returns null
	 * without logging, so a missing code is never reported as SUCCESS.
	 */
	public DirectoryServiceErrorCode decodeDirectoryServiceErrorCode(
			com.rallavex.cmad.mobile.android.xml.schema.DirectoryServiceErrorCode errorCode) {
		DirectoryServiceErrorCode result = null;
		if (errorCode != null) {
			switch (errorCode) {
			case SUCCESS:
				result = DirectoryServiceErrorCode.SUCCESS;
            	break;
			case UNDEFINED_ERROR:
				result = DirectoryServiceErrorCode.UNDEFINED_ERROR;
            	break;
			case CONNECTION_ERROR:
				result = DirectoryServiceErrorCode.CONNECTION_ERROR;
            	break;
			case AUTHENTICATE_ERROR:
				result = DirectoryServiceErrorCode.AUTHENTICATE_ERROR;
            	break;
			case REGISTER_ERROR:
				result = DirectoryServiceErrorCode.REGISTER_ERROR;
            	break;
			case CONTROL_ACK:
				result = DirectoryServiceErrorCode.CONTROL_ACK;
            	break;
			case TIMELIMIT_EXCEEDED:
				result = DirectoryServiceErrorCode.TIMELIMIT_EXCEEDED;
            	break;
			case SIZELIMIT_EXCEEDED:
				result = DirectoryServiceErrorCode.SIZELIMIT_EXCEEDED;
            	break;
			}//end switch
		}//end if
		return result;
	}

	/**
	 * Converts each contact together with its device list, keeping the order of both. A null list
	 * gives an empty immutable list rather than null; the loop below is guarded by the same null
	 * check, so nothing is ever added to that immutable list.
	 */
	public List<com.rallavex.cmad.call.data.DirectoryContact> decodeDirectoryContacts(List<DirectoryContact> contacts){
		// Sized to the input, so the ArrayList holds every converted contact without growing.
		List<com.rallavex.cmad.call.data.DirectoryContact> result = contacts == null ? Collections.<com.rallavex.cmad.call.data.DirectoryContact> emptyList() 
            : new ArrayList<com.rallavex.cmad.call.data.DirectoryContact>(contacts.size());
		if (contacts != null) {
			for(DirectoryContact contact:contacts){
				List<DirectoryContactDevice> devices = null;
				List<LdapDevice> ldapDevices = contact.getLdapDevice();
				// A contact with no device list gets an empty immutable list. Callers can iterate
				// its devices without a null check but must not add to that list.
				if(ldapDevices == null){
					devices = Collections.emptyList();
				}else{
					devices = new ArrayList<DirectoryContactDevice>();
					for(LdapDevice ldapDevice:ldapDevices){
						// The seven device values are passed by position, so their order must
						// match the parameter order of the DirectoryContactDevice constructor.
						DirectoryContactDevice dcd = new DirectoryContactDevice(
								ldapDevice.getResourceName(),
								ldapDevice.getCommonUniqueId(),
								ldapDevice.getIpAddr(),
								ldapDevice.getE164Ext(),
								ldapDevice.getH323Alias(),
								ldapDevice.getH323URL(),
								ldapDevice.getSipURL());
						devices.add(dcd);
					}
				}
				// The sixteen contact fields and the device list are passed by position. Swapping
				// two getters of the same type would still compile but would store each value in
				// the other's field.
				com.rallavex.cmad.call.data.DirectoryContact dc = new com.rallavex.cmad.call.data.DirectoryContact(
						contact.getLdapUserName(),
						contact.getLdapTitle(),
						contact.getLdapLocation(),
						contact.getLdapPhoneNum(),
						contact.getLdapEmail(),
						contact.getLdapAccount(),
						contact.getLdapDomain(),
						contact.getLdapFirstName(),
						contact.getLdapLastName(),
						contact.getLdapDept(),
						contact.getLdapGuid(),
						contact.getLdapXmppJid(),
						contact.getLdapIsGroup(),
						contact.getLdapGroupName(),
						contact.getLdapGroupID(),
						contact.getLdapDeviceURI(),
						devices
				);
				result.add(dc);
			}
		}
		return result;
	}
	
	/**
	 * Status, server type, AES encryption and expiry are always copied. The H.323, SIP, LDAP and
	 * call sub-settings are filled in only when the status is PROVISION_SUCCESS; otherwise this
	 * method leaves them unset. Enum fields cross over as strings through valueOf, which throws
	 * IllegalArgumentException when the local enum has no constant of that name. A null status,
	 * server type or encryption value throws NullPointerException.
	 */
	public ProvisionSetting decodeProvSetting(
			com.rallavex.cmad.mobile.android.xml.schema.ProvisionSetting setting) {
		ProvisionSetting proSetting = new ProvisionSetting();
		// The string from value() of the schema constant must equal a ProvisionStatus constant
		// name exactly.
		proSetting.setStatusCode(ProvisionStatus.valueOf(setting.getStatusCode().value()));
		proSetting.setServerType(ServerType.valueOf(setting.getServerType().value()));
		proSetting.setAesEncryption(AESEncryptionType.valueOf(setting.getAesEncryption().value()));
		proSetting.setExpireTime(setting.getExpireTime());
		// Compared against the schema constant rather than the converted one. On success the
		// sub-settings below are dereferenced without null checks, so each must be present.
		if (setting.getStatusCode() == com.rallavex.cmad.mobile.android.xml.schema.ProvisionStatus.PROVISION_SUCCESS){
			H323Setting h323Setting = new H323Setting();
			com.rallavex.cmad.mobile.android.xml.schema.H323Setting orginH323 = setting.getH323Setting();
			h323Setting.setEnableCall(orginH323.getEnableCall());
			// Whether a gatekeeper is specified is taken from the schema's registration flag.
			h323Setting.setGKSpecified(orginH323.getEnableRegistration());
			// Null strings become "" through toEmptyStringIfNull, so readers of these fields do
			// not need a null check.
			h323Setting.setGkAddress(toEmptyStringIfNull(orginH323.getGkAddress()));
			// A port of zero or below is not copied, which leaves the H323Setting's own port value
			// in place; the UDP port below and the two SIP ports follow the same rule.
			if(orginH323.getH323ClientListeningTCPPort() >0){
				h323Setting.setH323ClientListeningTCPPort(orginH323.getH323ClientListeningTCPPort());	
			}
			if(orginH323.getH323ClientListeningUDPPort() >0){
				h323Setting.setH323ClientListeningUDPPort(orginH323.getH323ClientListeningUDPPort());	
			}
			h323Setting.setH323Name(toEmptyStringIfNull(orginH323.getH323Name()));
			h323Setting.setH323Ext(toEmptyStringIfNull(orginH323.getH323Extension()));
			h323Setting.setH460FireWallTraversal(orginH323.getH460FireWallTraversal());
			h323Setting.setInboundCallRate(orginH323.getInboundCallRate());
			h323Setting.setOutBoundCallRate(orginH323.getOutBoundCallRate());
			
			proSetting.setH323Setting(h323Setting);
			
			SIPSetting sipSettings = new SIPSetting();
			com.rallavex.cmad.mobile.android.xml.schema.SIPSetting originSip = setting.getSipSetting();
			sipSettings.setEnableCall(originSip.getEnableCall());
			sipSettings.setEnableRegistration(originSip.getEnableRegistration());
			sipSettings.setProxyServer(toEmptyStringIfNull(originSip.getProxyServer()));
			// As with the H.323 ports, a SIP port is copied only when it is positive, so a value
			// of 0 leaves the setting untouched.
			if (originSip.getSipClientListeningPort() >0){
				sipSettings.setSipClientListeningPort(originSip.getSipClientListeningPort());
			} 
			if (originSip.getSipClientListeningTLSPort() >0){
				sipSettings.setSipClientListeningTLSPort(originSip.getSipClientListeningTLSPort());
			} 
			sipSettings.setRegistrarServer(toEmptyStringIfNull(originSip.getRegistrarServer()));
			sipSettings.setDomain(toEmptyStringIfNull(originSip.getDomain()));
			sipSettings.setUserName(toEmptyStringIfNull(originSip.getUserName()));
			sipSettings.setAuthorizationName(toEmptyStringIfNull(originSip.getAuthorizationName()));
			// The password is copied as received, without the empty-string substitution, so it can
			// be null.
			sipSettings.setSipPassword(originSip.getPassword());
			sipSettings.setVerifyCert(originSip.getBVerifyCert());
			// The protocol is matched by the string from value(), so a schema protocol with no
			// same-named TransportProtocol constant throws.
			TransportProtocol tp = TransportProtocol.valueOf(originSip.getProtocol().value());
			sipSettings.setTransProtocol(tp);
			sipSettings.setInboundCallRate(originSip.getInboundCallRate());
			sipSettings.setOutBoundCallRate(originSip.getOutBoundCallRate());
			
			proSetting.setSipSetting(sipSettings);
			
			LDAPSetting ldapSetting = new LDAPSetting();
			com.rallavex.cmad.mobile.android.xml.schema.LDAPSetting originLdap = setting.getLdapSetting();
			// Read once, so the registration check and the stored address see the same string. For
			// example, a true flag with address "" stores registration false and address "", and a
			// null address gives the same pair.
			String ldapAdderss = originLdap.getServerAddress();
			// Converted through name() rather than value(), so here the Java constant names of the
			// two enums must match, not the schema values.
			ldapSetting.setServerType(LDAPServerType.valueOf(originLdap.getLdapServerType().name()));
			// Registration is enabled only when the incoming flag is true and the server address
			// is non-null and non-empty.
			ldapSetting.setEnableRegistration(originLdap.getEnableRegistration() && hasText(ldapAdderss));
			ldapSetting.setServerAddress(toEmptyStringIfNull(ldapAdderss));
			ldapSetting.setAuthenticationType(LDAPAuthenticationType.valueOf(originLdap.getAuthenticationType().value()));
			ldapSetting.setBaseDN(toEmptyStringIfNull(originLdap.getBaseDN()));
			ldapSetting.setDeviceDN(toEmptyStringIfNull(originLdap.getDeviceDN()));
			ldapSetting.setUserName(toEmptyStringIfNull(originLdap.getUserName()));
			// Like the SIP password, copied without null substitution.
			ldapSetting.setPassword(originLdap.getPassword());
			ldapSetting.setbUsingSSL(originLdap.getBUsingSSL());
			ldapSetting.setVerifyCert(originLdap.getBVerifyCert());
			
			proSetting.setLdapSetting(ldapSetting);
			
			// The whole schema call-setting object goes to the CallSetting constructor instead of
			// being copied field by field here.
			proSetting.setCallSetting(new CallSetting(setting.getCallSetting()));
		}
		
		return proSetting;
	}
	
	/**
	 * Used for every provisioned string except the two passwords, so null never reaches those
	 * other setters.
	 */
	private String toEmptyStringIfNull(String value){
		return value == null? "":value;
		
	}
	
	/**
	 * Null or empty counts as no text, while a string of spaces counts as text because only the
	 * length is checked.
	 */
	private boolean hasText(String value) {
		return value != null && value.length() >0;
	}
	
	/**
	 * Static, unlike the other decoders, so it is called on the class rather than through
	 * getInstance. It copies ip, name and snr exactly as received.
	 */
	public static RoomDevice decodeRoomDevice(com.rallavex.cmad.mobile.android.xml.schema.RoomDevice xmlData) {
		RoomDevice roomDevice = new RoomDevice();
		roomDevice.setIp(xmlData.getIp());
		roomDevice.setName(xmlData.getName());
		roomDevice.setSnr(xmlData.getSnr());
		return roomDevice;
		
	}
}
