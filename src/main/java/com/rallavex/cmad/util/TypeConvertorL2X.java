/*
 * Translates call-layer values from the com.rallavex.cmad.call.data package into their
 * counterparts in the xml.schema package. Most converters are instance methods on the single
 * object from getInstance. Each checks for null, switches over the source enum and returns the
 * matching schema constant, and it throws IllegalArgumentException for null or for any constant
 * that has no case. The two static methods build new schema objects instead: encodeLayout copies a
 * ViewInfo's geometry into a LayoutUnit, and encodeQosStruct copies a QoS structure. No method
 * keeps state between calls.
 */
package com.rallavex.cmad.util;

import android.graphics.Point;

import com.rallavex.cmad.call.data.CallAddressType;
import com.rallavex.cmad.call.data.Size;
import com.rallavex.cmad.call.data.ViewInfo;
import com.rallavex.cmad.mobile.android.xml.schema.AddressType;
import com.rallavex.cmad.mobile.android.xml.schema.CallType;
import com.rallavex.cmad.mobile.android.xml.schema.CallWindowMode;
import com.rallavex.cmad.mobile.android.xml.schema.ComponentId;
import com.rallavex.cmad.mobile.android.xml.schema.ComponentStatus;
import com.rallavex.cmad.mobile.android.xml.schema.DTMFKey;
import com.rallavex.cmad.mobile.android.xml.schema.FECCKey;
import com.rallavex.cmad.mobile.android.xml.schema.LayoutUnit;
import com.rallavex.cmad.mobile.android.xml.schema.QoSServiceType;
import com.rallavex.cmad.mobile.android.xml.schema.QoSStruct;
import com.rallavex.cmad.mobile.android.xml.schema.SpeakerType;
import com.rallavex.cmad.mobile.android.xml.schema.WindowId;
import com.rallavex.cmad.mobile.android.xml.schema.WindowState;

public class TypeConvertorL2X {
        
        /**
         * Created when the class is initialised and returned by every getInstance call; the class
         * has no other fields.
         */
        private static final TypeConvertorL2X INSTANCE=new TypeConvertorL2X();
        
        /**
         * Entry point for the instance converters; every call hands back the same object.
         */
        public static TypeConvertorL2X getInstance(){
                return INSTANCE;
                
        }
        /**
         * Private so that INSTANCE stays the only instance.
         */
        private TypeConvertorL2X(){}
        /**
         * Maps E164NUMBER to E_164_NUMBER, H323ALIAS to H_323_ALIAS, IPADDRESS to IPADDRESS,
         * H323URL to H_323_URL and SIPURL to SIP_URL. The null check comes before the switch
         * because switching on a null enum throws NullPointerException; the check turns that into
         * IllegalArgumentException instead.
         */
        public AddressType encodeAddressType(CallAddressType uiAddressType){
                if(uiAddressType==null)throw new IllegalArgumentException("uiAddressType is null");
                // Left unassigned here; the return compiles only because every case assigns it and
                // the default throws.
                AddressType result;
                switch (uiAddressType) {
                case E164NUMBER:
                        result									= AddressType.E_164_NUMBER;
                        break;
                case H323ALIAS:
                        result									= AddressType.H_323_ALIAS;
                        break;
                case IPADDRESS:
                        result									= AddressType.IPADDRESS;
                        break;
                case H323URL:
                        result										= AddressType.H_323_URL;
                        break;
                case SIPURL:
                        result											= AddressType.SIP_URL;
                        break;
                // Any CallAddressType constant without a case above lands here and throws, so a
                // constant added to that enum needs a case before it can be encoded; the message
                // is the same one used for null.
                default:
                        throw new IllegalArgumentException("uiAddressType is null");
                }
                return result;
        }
        
        /**
         * Only H323 and SIP have cases, each mapped to the schema constant of the same name. The
         * parameter type is written in full because its simple name would clash with the imported
         * schema CallType.
         */
        public CallType encodeCallType(com.rallavex.cmad.call.data.CallType uiCallType){
                if(uiCallType==null)throw new IllegalArgumentException("uiCallType is null");
                CallType result;
                switch (uiCallType) {
                case H323:
                        result=CallType.H323;
                        break;
                case SIP:
                        result=CallType.SIP;
                        break;
                // Any other source constant is rejected rather than mapped to a default.
                default:
                        throw new IllegalArgumentException("uiCallType is null");
                }
                return result;
        }
        
        /**
         * Handles the ten digits ZERO to NINE plus STAR and POUND, twelve cases in all, each
         * mapped to the schema key of the same name. The parameter type is fully qualified because
         * DTMFKey alone means the schema type here.
         */
        public DTMFKey encodeDTMFKey(com.rallavex.cmad.call.data.DTMFKey uiDTMFKey){
                if(uiDTMFKey==null)throw new IllegalArgumentException("uiDTMFKey is null");
                DTMFKey jcDTMFKey ;    
                        switch (uiDTMFKey) {
                                case ZERO :
                                        jcDTMFKey									= DTMFKey.ZERO;
                                        break;
                                case ONE :
                                        jcDTMFKey									= DTMFKey.ONE;
                                        break;
                                case TWO :
                                        jcDTMFKey									= DTMFKey.TWO;
                                        break;
                                case THREE :
                                        jcDTMFKey								    = DTMFKey.THREE;
                                        break;
                                case FOUR :
                                        jcDTMFKey									= DTMFKey.FOUR;
                                        break;
                                case FIVE :
                                        jcDTMFKey									= DTMFKey.FIVE;
                                        break;
                                case SIX :
                                        jcDTMFKey									= DTMFKey.SIX;
                                        break;
                                case SEVEN :
                                        jcDTMFKey									= DTMFKey.SEVEN;
                                        break;
                                case EIGHT :
                                        jcDTMFKey								    = DTMFKey.EIGHT;
                                        break;
                                case NINE :
                                        jcDTMFKey									= DTMFKey.NINE;
                                        break;
                                case STAR :
                                        jcDTMFKey									= DTMFKey.STAR;
                                        break;
                                case POUND :
                                        jcDTMFKey								    = DTMFKey.POUND;
                                        break;
                                // A key outside those twelve throws, so no schema key is returned
                                // for it.
                                default :
                                        throw new IllegalArgumentException("uiDTMFKey is null");
                        }
                        return jcDTMFKey;
        }
        
        
        
        /**
         * Six cases, UP, DOWN, LEFT, RIGHT, ZOOMIN and ZOOMOUT, each mapped to the schema key of
         * the same name; the parameter type is fully qualified to tell it apart from the imported
         * FECCKey.
         */
        public FECCKey encodeFECCKey(com.rallavex.cmad.call.data.FECCKey uiFECCKey){
                if(uiFECCKey==null)throw new IllegalArgumentException("uiFECCKey is null");
                FECCKey jcFECCKey ;    
                        switch (uiFECCKey) {
                                case DOWN :
                                        jcFECCKey =                    FECCKey.DOWN;
                                        break;
                                case LEFT :
                                        jcFECCKey =                    FECCKey.LEFT;
                                        break;
                                case RIGHT :
                                        jcFECCKey =                    FECCKey.RIGHT;
                                        break;
                                case UP:
                                        jcFECCKey =                    FECCKey.UP;
                                        break;
                                case ZOOMIN:
                                        jcFECCKey =                    FECCKey.ZOOMIN;
                                        break;
                                case ZOOMOUT:
                                        jcFECCKey =                    FECCKey.ZOOMOUT;
                                        break;
                                // Other keys throw, so a new source key needs its case here before
                                // it can be encoded.
                                default:
                                        throw new IllegalArgumentException("uiFECCKey is null");
                        }
                        return jcFECCKey;
        }
        
  /**
   * CONTENT, LOCAL_VIDEO and REMOTE_VIDEO map by name. Unlike the other converters the result
   * starts as null, but each case assigns it and every other path throws, so null is never
   * returned.
   */
  public WindowId encodeWindowId (com.rallavex.cmad.call.data.WindowId  windowIdlocal  ){
                if(windowIdlocal==null)throw new IllegalArgumentException("windowIdlocal is null");
             WindowId windowIdXML=null;
              switch (windowIdlocal) {
                case CONTENT :
                        windowIdXML = WindowId.CONTENT ;
                        break;
                case LOCAL_VIDEO :
                         windowIdXML= WindowId.LOCAL_VIDEO;
                         break;
                case REMOTE_VIDEO :
                        windowIdXML =          WindowId.REMOTE_VIDEO;
                        break;
                default:
                         throw new IllegalArgumentException("windowIdlocal is null");
          }
                return windowIdXML;
        }
        
        
        /**
         * Eight cases, from INCOMING_CALL to EARLY_MEDIA, each mapped to the schema constant of
         * the same name; any other value throws after the same null check as the converters above.
         */
        public SpeakerType encodeSpeakerType(com.rallavex.cmad.call.data.SpeakerType uiSpeakerType){
                if(uiSpeakerType==null)throw new IllegalArgumentException("uiSpeakerType is null");
                SpeakerType jcSpeakerType ;
                        switch (uiSpeakerType) {
                                case INCOMING_CALL :
                                                 jcSpeakerType =  SpeakerType.INCOMING_CALL;
                                                 break;
                                case RING_BACK :
                                         jcSpeakerType = SpeakerType.RING_BACK;
                                         break;
                                case INCOMING_IM :
                                         jcSpeakerType = SpeakerType.INCOMING_IM;
                                         break;
                                case CONTACT_OFFLINE :
                                         jcSpeakerType = SpeakerType.CONTACT_OFFLINE ;
                                         break;
                                case ADDED_ME :
                                         jcSpeakerType = SpeakerType.ADDED_ME;
                                         break;
                                case CONTACT_ONLINE :
                                         jcSpeakerType =  SpeakerType.CONTACT_ONLINE;
                                         break;
                                case AUDIO_CALL_TEST :
                                         jcSpeakerType = SpeakerType.AUDIO_CALL_TEST ;
                                         break;
                                case EARLY_MEDIA :
                                         jcSpeakerType = SpeakerType.EARLY_MEDIA;
                                         break;
                                default :
                                         throw new IllegalArgumentException("uiSpeakerType is null");
                        }
                        return jcSpeakerType;
        }
        
        /**
         * Only PREVIEW, DIALOUT and INCOMING_CALL are accepted, each mapped by name; anything else
         * throws.
         */
        public CallWindowMode encodeCallWindowMode(com.rallavex.cmad.call.data.CallWindowMode uiCallWindowMode) {
                if(uiCallWindowMode==null)throw new IllegalArgumentException("uiCallWindowMode is null");
                CallWindowMode  jcCallWindowMode;
                
                 switch (uiCallWindowMode) {
                 case PREVIEW:
                         jcCallWindowMode = CallWindowMode.PREVIEW;
                         break;
                 case DIALOUT:
                         jcCallWindowMode = CallWindowMode.DIALOUT;
                         break;
                 case INCOMING_CALL:
                         jcCallWindowMode = CallWindowMode.INCOMING_CALL;
                         break;
                 default:
                         throw new IllegalArgumentException("uiCallWindowMode is null");
                }
                return jcCallWindowMode;
        }
        
        /**
         * Every case maps a source constant to the schema constant of the identical name. The
         * cases are grouped by the prefixes BTN_, TIP_, LBL_, MNU_ and ICON_MUTED_, plus
         * TXT_CALLER, BAR_VOLUME, TITLE_CONTENT and AUDIO_ONLY_IMAGE. The order of the cases does
         * not matter, since each one ends in a break.
         */
        public ComponentId encodeComponentId(com.rallavex.cmad.call.data.ComponentId uiComponentId) {
                if(uiComponentId==null)throw new IllegalArgumentException("uiComponentId is null");
                          ComponentId  jcComponentId ;
                        switch (uiComponentId) {
                                case BAR_VOLUME:
                                        jcComponentId =                 ComponentId.BAR_VOLUME;
                                        break;
                                case BTN_ANSWER:
                                           jcComponentId =                 ComponentId.BTN_ANSWER;
                                        break;
                                case BTN_CALL:
                                        jcComponentId =                 ComponentId.BTN_CALL;
                                        break;
                                case BTN_CHAT:
                                         jcComponentId =                ComponentId.BTN_CHAT;
                                        break;                                                                                        
                                 case BTN_CONTENT:
                                        jcComponentId =                 ComponentId.BTN_CONTENT;
                                        break;
                                case BTN_FECC:
                                         jcComponentId =                ComponentId.BTN_FECC;
                                        break;
                                case BTN_FULLSCREEN:
                                        jcComponentId =                 ComponentId.BTN_FULLSCREEN;
                                        break;
                                case BTN_HANGUP:
                                        jcComponentId =                 ComponentId.BTN_HANGUP;
                                        break;
                                case BTN_IGNORE:
                                        jcComponentId =                 ComponentId.BTN_IGNORE;
                                        break;
                                case BTN_MUTE:
                                        jcComponentId =                 ComponentId.BTN_MUTE;
                                        break;
                                case BTN_PIP:
                                         jcComponentId =                ComponentId.BTN_PIP;
                                        break;
                                case BTN_TONEPAD:
                                        jcComponentId =                 ComponentId.BTN_TONEPAD;
                                        break;
                                case LBL_CALLER:
                                        jcComponentId =                 ComponentId.LBL_CALLER;
                                        break;
                                case LBL_CALLSTATUS:
                                        jcComponentId =                 ComponentId.LBL_CALLSTATUS;
                                        break;
                                case LBL_TITLE:
                                        jcComponentId =                 ComponentId.LBL_TITLE;
                                        break;
                                case TIP_ANSWER:
                                        jcComponentId =                 ComponentId.TIP_ANSWER;
                                        break;
                                case TIP_CALL:
                                        jcComponentId =                 ComponentId.TIP_CALL;
                                        break;
                                case TIP_CALLER:
                                        jcComponentId =                 ComponentId.TIP_CALLER;
                                        break;
                                case TIP_CHAT:
                                        jcComponentId =                 ComponentId.TIP_CHAT;
                                        break;
                                case TIP_CONTENT:
                                        jcComponentId =                 ComponentId.TIP_CONTENT;
                                        break;
                                case TIP_FECC:
                                        jcComponentId =                 ComponentId.TIP_FECC;
                                        break;
                                case TIP_FULLSCREEN:
                                        jcComponentId =                 ComponentId.TIP_FULLSCREEN;
                                        break;
                                case TIP_FULLSCREEN_STOP:
                                        jcComponentId =                 ComponentId.TIP_FULLSCREEN_STOP;
                                        break;
                                case TIP_HANGUP:
                                        jcComponentId =                 ComponentId.TIP_HANGUP;
                                        break;
                                case TIP_IGNORE:
                                        jcComponentId =                 ComponentId.TIP_IGNORE;
                                        break;
                                case TIP_MUTE:
                                        jcComponentId =                 ComponentId.TIP_MUTE;
                                        break;
                                case TIP_MUTE_STOP:
                                        jcComponentId =                 ComponentId.TIP_MUTE_STOP;
                                        break;
                                case TIP_PIP:
                                        jcComponentId =                 ComponentId.TIP_PIP;
                                        break;
                                case TIP_PIP_STOP:
                                        jcComponentId =                 ComponentId.TIP_PIP_STOP;
                                        break;
                                case TIP_TONEPAD:
                                        jcComponentId =                 ComponentId.TIP_TONEPAD;
                                        break;
                                case TIP_VOLUME:
                                        jcComponentId =                 ComponentId.TIP_VOLUME;
                                        break;
                                case TXT_CALLER:
                                        jcComponentId =                 ComponentId.TXT_CALLER;
                                        break;
                                case MNU_PREFERENCES :
                                        jcComponentId =          ComponentId.MNU_PREFERENCES;
                                        break;
                                case MNU_CALLLOG :
                                        jcComponentId =          ComponentId.MNU_CALLLOG;
                                        break;
                                case MNU_HELP :
                                        jcComponentId =          ComponentId.MNU_HELP;
                                        break;
                                case MNU_ABOUT :
                                        jcComponentId =          ComponentId.MNU_ABOUT;
                                        break;
                                case MNU_SIGHOUT :
                                        jcComponentId =          ComponentId.MNU_SIGHOUT;
                                        break;
                                case MNU_CLOSE :
                                        jcComponentId =          ComponentId.MNU_CLOSE;
                                        break;
                                case MNU_EXIT :
                                        jcComponentId =          ComponentId.MNU_EXIT;
                                        break;
                                // The four ICON_MUTED_ cases cover each pairing of NEAR or NONEAR
                                // with FAR or NOFAR.
                                case ICON_MUTED_NONEAR_NOFAR : 
                                        jcComponentId =                             ComponentId.ICON_MUTED_NONEAR_NOFAR;
                                        break;
                                case ICON_MUTED_NEAR_FAR : 
                                        jcComponentId =                             ComponentId.ICON_MUTED_NEAR_FAR ;
                                         break;
                                  case ICON_MUTED_NEAR_NOFAR : 
                                           jcComponentId =                             ComponentId.ICON_MUTED_NEAR_NOFAR ;   
                                           break;
                                  case ICON_MUTED_NONEAR_FAR : 
                                                   jcComponentId =                             ComponentId.ICON_MUTED_NONEAR_FAR ;
                                                   break;        
                                 case TITLE_CONTENT:
                                         jcComponentId =ComponentId.TITLE_CONTENT;
                                         break;
                                 case AUDIO_ONLY_IMAGE:
                                      jcComponentId = ComponentId.AUDIO_ONLY_IMAGE;
                                         break;
                                // Identifiers with no case, including any added to the source enum
                                // later, throw instead of returning a value.
                                default:
                                        throw new IllegalArgumentException("uiComponentId is null");
                        }
                        return jcComponentId;
        }

        /**
         * DISABLED, ENABLED, INVISIBLE and PRESSED map by name, following the same null check and
         * switch as the converters above.
         */
        public ComponentStatus encodeComponentStatus(com.rallavex.cmad.call.data.ComponentStatus uiComponentStatus) {
                if(uiComponentStatus==null)throw new IllegalArgumentException("uiComponentStatus is null");
                ComponentStatus jcComponentStatus;
                        switch (uiComponentStatus) {
                                case DISABLED:
                                        jcComponentStatus =  ComponentStatus.DISABLED;
                                        break;
                                case ENABLED:
                                        jcComponentStatus = ComponentStatus.ENABLED;
                                        break;
                                case INVISIBLE:
                                        jcComponentStatus = ComponentStatus.INVISIBLE;
                                        break;
                                case PRESSED:
                                        jcComponentStatus = ComponentStatus.PRESSED;
                                        break;
                                default:
                                        throw new IllegalArgumentException("uiComponentStatus is null");
                        }
                        return jcComponentStatus;
                
        }
        
        
        
        /**
         * TOP, NORMAL and INVISIBLE map by name; other states throw, and null is rejected before
         * the switch.
         */
        public WindowState encodeWindowState(com.rallavex.cmad.call.data.WindowState uiWindowState){
                if(uiWindowState==null)throw new IllegalArgumentException("uiWindowState is null");
                WindowState jcWindowState;
                
                         switch (uiWindowState) {
                         case TOP:
                                 jcWindowState = WindowState.TOP;
                                 break;
                         case NORMAL:
                                  jcWindowState = WindowState.NORMAL;
                                 break;
                         case INVISIBLE:
                                 jcWindowState = WindowState.INVISIBLE;
                                 break;
                         default:
                                 throw new IllegalArgumentException("uiWindowState is null");
                        }
                        return jcWindowState;
        }
        
        
        
        
        
	/**
	 * Encode L layout to X.
	 * 
	 * @param layout
	 *            view info to encode.
	 * @param order
	 *            source order.
	 * @return X LayoutUnit.
	 */
	public static LayoutUnit encodeLayout(ViewInfo layout, int order) {
		// Static, with no null check: a null layout, size or position fails with
		// NullPointerException on its first access. A fresh LayoutUnit is built on each call.
		LayoutUnit layoutX = new LayoutUnit();
		Size size = layout.getSize();
		// Size, offsets and monitor are copied straight across without scaling. For a remote view
		// of 640 by 360 at point (10, 20) on monitor 0 with order 2, the unit gets width 640,
		// height 360, xOffset 10, yOffset 20, monitorNum 0, srcOrder 2 and layout id REMOTE_VIDEO.
		layoutX.setWidth(size.getWidth());
		layoutX.setHeight(size.getHeight());
		Point position = layout.getPosition();
		layoutX.setXOffset(position.x);
		layoutX.setYOffset(position.y);
		layoutX.setMonitorNum(layout.getMonitor());
		// The caller's order is stored as given; its range is not checked here.
		layoutX.setSrcOrder(order);
		// Switching on a null view throws NullPointerException.
		switch (layout.getView()) {
		// Although written first, the default case applies only when no other case matches, so
		// every view other than remote and content becomes LOCAL_VIDEO.
		default:
			layoutX.setLayoutId(WindowId.LOCAL_VIDEO);
			break;
		case remote:
			layoutX.setLayoutId(WindowId.REMOTE_VIDEO);
			break;
		// Last case, so it needs no break.
		case content:
			layoutX.setLayoutId(WindowId.CONTENT);
		}
		return layoutX;
	}
        
        /**
         * Static: builds a new schema QoSStruct and copies the audio, video and fecc values
         * unchanged. The service type is looked up by passing the source type's value() text to
         * QoSServiceType.valueOf, so both types must use the same text. A null source or a null
         * type fails with NullPointerException.
         */
        public static QoSStruct encodeQosStruct(com.rallavex.cmad.call.data.QoSStruct qosLStruct) {
                QoSStruct qoSStruct = new QoSStruct();
                qoSStruct.setAudio(qosLStruct.getAudio());
                qoSStruct.setVideo(qosLStruct.getVideo());
                qoSStruct.setFecc(qosLStruct.getFecc());
                qoSStruct.setType(QoSServiceType.valueOf(qosLStruct.getType().value()));
                return qoSStruct;
        }
}
