/*
 * Fills a bundled XML template with the current H.323, SIP, call-rate, encryption, port and
 * managed-mode settings and writes the result to a provision file in the app's private data
 * folder. reconfig and debugReconfig both rewrite that file, hand its path to the call controller
 * once, and then call configChanged so the controller reads the new contents.
 * provisionSettingAndInitStack does the same and then, if the saved mode is Managed, starts the
 * login to the provisioning server. getConfigurationValue reads the encryption setting back from
 * the written file. The only state kept between calls is the filePathConfiged flag on the single
 * instance.
 */
package com.rallavex.cmad.mobile.android;

import android.content.Context;
import android.os.SystemClock;

import com.rallavex.cmad.call.data.prov.CallSetting;
import com.rallavex.cmad.call.data.prov.H323Setting;
import com.rallavex.cmad.call.data.prov.SIPSetting;
import com.rallavex.cmad.mobile.android.app.ApplicationMode;
import com.rallavex.cmad.mobile.android.app.ApplicationModeManager;
import com.rallavex.cmad.mobile.android.common.SettingUtil;
import com.rallavex.cmad.mobile.android.debug.AesEcription;
import com.rallavex.cmad.mobile.android.prov.ProvisionManager;
import com.rallavex.cmad.mobile.android.service.control.CallControllerWrapper;
import com.rallavex.cmad.mobile.android.xml.schema.LoginInfo;
import com.rallavex.cmad.mobile.base.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class StackManager {

	private static final Logger LOGGER = Logger.getLogger(StackManager.class.getName());
	
	public static final int RegH323Stack = 1;
	public static final int RegSIPStack = 16;
	
	/**
	 * Text written into the gatekeeperType node; sipServerType and the enable nodes get the same
	 * words as literals in createProvisionFile.
	 */
	public static final String OFF_REGISTRATION = "off";
	public static final String SPECIFY_REGISTRATION = "specify";
	public static final String ENABLE = "enable";
	public static final String DISABLE = "disable";
	
	/**
	 * Text values for the aesEcription node; createProvisionFile writes the same words as
	 * literals, and getConfigurationValue returns whatever the file holds for that node.
	 */
	public static final String AES_AUTO = "auto";
	public static final String AES_ON = "on";
	public static final String AES_OFF = "off";
	
	/**
	 * Resolved once at class load from the application's package name, giving
	 * /data/data/<package>/ProvisionData.xml, so BaseApplication.getInstance() must already work
	 * when StackManager is first used.
	 */
	private static final String PROVISION_FILE = String.format(
			"/data/data/%s/ProvisionData.xml", BaseApplication
					.getInstance().getPackageName());
	
	/**
	 * Created eagerly at class load, after PROVISION_FILE has been resolved.
	 */
	private static StackManager INSTANCE = new StackManager();
	/**
	 * Set once the call controller has been given PROVISION_FILE; it is volatile so a later call
	 * from another thread sees the new value.
	 */
	private volatile boolean filePathConfiged = false;

	private StackManager() {
	}
	
	public static StackManager getInstance() {
		return StackManager.INSTANCE;
	}
	
	/**
	 * Parses the template, overwrites the text of selected elements and serializes the whole DOM
	 * over PROVISION_FILE. Each lookup takes item(0) of a tag name, so the template must contain
	 * every tag used here; a missing tag gives null and a NullPointerException. Any exception is
	 * only logged, so callers go on to configChanged anyway. A non-null aesEcription overrides the
	 * saved media-encryption setting.
	 */
	private void createProvisionFile(AesEcription aesEcription) {
		try {
			// SystemClock.currentThreadTimeMillis counts this thread's running time, which feeds
			// the timing log line after the write.
			long startTime = SystemClock.currentThreadTimeMillis();
			File pro_file = new File(PROVISION_FILE);
            // An absent file is created empty; an existing file that cannot be read or written
            // stops the method before any settings are read.
            if (!pro_file.exists()) {
                pro_file.createNewFile();
            } else if (!pro_file.canRead() || !pro_file.canWrite()) { 
                throw new IOException("Can not create provision file to start stack");
            } 
            
			Context context = BaseApplication.getInstance();
			H323Setting h323Setting = SettingUtil.getH323Setting();
			boolean isEnableGK = h323Setting.isEnableCall();
			boolean gkSpecified = h323Setting.isGKSpecified();
			String gk = h323Setting.getGkAddress();
			String h323alias = h323Setting.getH323Name();
			String h323e164 = h323Setting.getH323Ext();
			
			SIPSetting sipSetting = SettingUtil.getSIPSetting();
			boolean isEnableSIP = sipSetting.isEnableCall();
			String sipProxyServer = sipSetting.getProxyServer();
			String sipRegistarServer = sipSetting.getRegistrarServer();
			int sipClientListeningPort = sipSetting.getSipClientListeningPort();
			int sipClientListeningTLSPort = sipSetting.getSipClientListeningTLSPort();
			String transport = sipSetting.getTransProtocol().toString();
			String userName = sipSetting.getUserName();
			String domain = sipSetting.getDomain();
			String authorizationname = sipSetting.getAuthorizationName();
			String password = sipSetting.getSipPassword();
			
			// The template comes from a raw resource, and the stream is closed in finally even
			// when parsing fails.
			InputStream in = context.getResources().openRawResource(R.raw.pdt);
			Document dom;
			try {
				DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
				dom = builder.parse(in);
			} finally {
				in.close();
			}
			
			Node enableGKNode = dom.getElementsByTagName(
					"enableH323").item(0);
			enableGKNode.setTextContent(isEnableGK?"enable":"disable");
			
			Node gatekeeperType = dom.getElementsByTagName(
					"gatekeeperType").item(0);
	
			// Gatekeeper registration is "specify" when a gatekeeper is specified, otherwise
			// "off".
			if (gkSpecified) {
				gatekeeperType.setTextContent(SPECIFY_REGISTRATION);
			} else {
				gatekeeperType.setTextContent(OFF_REGISTRATION);
			}
			Node e_gk = dom.getElementsByTagName("gatekeeperAddress")
					.item(0);
			e_gk.setTextContent(gk);
			Node e_h323alias = dom.getElementsByTagName("h323alias").item(
					0);
			e_h323alias.setTextContent(h323alias);
			
			String displayName = SettingUtil.getCMADDisplayName();
			Node e_displayName = dom.getElementsByTagName(
					"displayName").item(0);
			e_displayName.setTextContent(displayName);
            
			Element e_e164number = (Element) dom.getElementsByTagName(
					"e164number").item(0);
			e_e164number.setTextContent(h323e164);
			
			int h323ClientListeningUDPPort = h323Setting.getH323ClientListeningUDPPort();
			Element h323ClientListeningUDPPortNode = (Element)dom.getElementsByTagName(
					"h323ClientListeningUDPPort").item(0);
			// Concatenating with "" turns the port number into decimal text, for example 1720
			// becomes "1720".
			h323ClientListeningUDPPortNode.setTextContent("" + h323ClientListeningUDPPort);
			
			int h323ClientListeningTCPPort = h323Setting.getH323ClientListeningTCPPort();
			Element h323ClientListeningTCPPortNode = (Element)dom.getElementsByTagName(
					"h323ClientListeningTCPPort").item(0);
			h323ClientListeningTCPPortNode.setTextContent("" + h323ClientListeningTCPPort);
			
			// Each direction uses its own rate when it is positive and falls back to the global
			// calling rate otherwise. For example, a SIP inbound rate of 0 with a calling rate of
			// 768 writes 768, while a SIP inbound rate of 384 writes 384.
			int callRate = SettingUtil.getCallingRate();
			int h323InboundCallRate = 0;
			if (h323Setting.getInboundCallRate() > 0) {
				h323InboundCallRate = h323Setting.getInboundCallRate();
			} else {
				h323InboundCallRate = callRate;
			}
			int h323OutboundCallRate = 0;
			if (h323Setting.getOutBoundCallRate() > 0) {
				h323OutboundCallRate = h323Setting.getOutBoundCallRate();
			} else {
				h323OutboundCallRate = callRate;
			}
			int sipInboundCallRate = 0;
			if (sipSetting.getInboundCallRate() > 0) {
				sipInboundCallRate = sipSetting.getInboundCallRate();
			} else {
				sipInboundCallRate = callRate;
			}
			int sipOutboundCallRate = 0;
			if (sipSetting.getOutBoundCallRate() > 0) {
				sipOutboundCallRate = sipSetting.getOutBoundCallRate();
			} else {
				sipOutboundCallRate = callRate;
			}
			
			// The template holds inboundCallRate and outboundCallRate twice, in document order.
			// The first pair gets the SIP rates and the second pair gets the H.323 rates, so
			// reordering those sections in the template would swap them.
			Node inboundCallRateNodeForSip = dom.getElementsByTagName(
					"inboundCallRate").item(0);
			Node outboundCallRateForSip = dom.getElementsByTagName(
					"outboundCallRate").item(0);
			inboundCallRateNodeForSip.setTextContent("" + sipInboundCallRate);
			outboundCallRateForSip.setTextContent(""+sipOutboundCallRate);
			
			Node inboundCallRateNodeForH323 = dom.getElementsByTagName(
					"inboundCallRate").item(1);
			Node outboundCallRateForH323 = dom.getElementsByTagName(
					"outboundCallRate").item(1);
			inboundCallRateNodeForH323.setTextContent("" + h323InboundCallRate);
			outboundCallRateForH323.setTextContent(""+h323OutboundCallRate);
			
			// H.460 firewall traversal is always written as TRUE, whatever the settings say.
			String h460TraversalEnableStr = "TRUE";
			Node h460TraversalNode = dom.getElementsByTagName(
					"h460FireWallTraversal").item(0);
			h460TraversalNode.setTextContent(h460TraversalEnableStr);
			
			Node modelNode = dom.getElementsByTagName(
					"Model").item(0);
			modelNode.setTextContent(BaseApplication.getInstance().getMachineDelegate().getModel());

			// This default only matters in the else branch below, where the saved setting chooses
			// the value.
			String aseEcriptionStr = "auto";
			
	        // The provisionServer text is replaced only in Managed mode and only when the login
	        // info has a non-empty server address; otherwise the template's text stays.
	        if ((ApplicationModeManager.getInstance().getCurrentAppStatus() == ApplicationMode.Managed)) {
	        	Node provServerNode = dom.getElementsByTagName(
						"provisionServer").item(0);
            	LoginInfo provInfo = ProvisionManager.getProvManager().getCurrentLoginInfoForProvision();
	        	if (provInfo != null && provInfo.getServerAddress() != null && provInfo.getServerAddress().length() > 0) {
		            String serverAddress = (provInfo.getServerAddress());
		            provServerNode.setTextContent(serverAddress);
	        	}
	        }
	        
            Element aesEcriptionNode = (Element) dom.getElementsByTagName(
					"aesEcription").item(0);
            boolean isFree = ApplicationModeManager.getInstance().isFreeVersion();
            // reconfig passes null, so the saved media-encryption type is used; debugReconfig
            // passes an explicit mode that wins. Any value other than OFF or ON becomes "auto".
            if (aesEcription != null) {
				switch (aesEcription) {
				case OFF:
					aesEcriptionNode.setTextContent("off");
					break;
				case ON:
					aesEcriptionNode.setTextContent("on");
					break;
				default:
					aesEcriptionNode.setTextContent("auto");
					break;
				}
            } else {
				switch (SettingUtil.getMediaEncryptionType()) {
				case OFF:
					aseEcriptionStr = "off";
					break;
				case ON:
					aseEcriptionStr = "on";
					break;
				default:
					aseEcriptionStr = "auto";
					break;
				}
				aesEcriptionNode.setTextContent(aseEcriptionStr);
	        }
            
            // The free version disables content sharing; any other version enables it.
            String contentEnableStr = isFree ? "FALSE" : "TRUE";
            
            Node enableContentNode = dom.getElementsByTagName(
            		"contentEnable").item(0);
            enableContentNode.setTextContent(contentEnableStr);
			
            Element maxTransBW = (Element) dom.getElementsByTagName(
					"maxTransBW").item(0);
            // maxTransBW and networkCallRate both take the global calling rate, whatever the
            // per-protocol rates are.
            maxTransBW.setTextContent("" + callRate);
            
            Element networkCallRate = (Element) dom.getElementsByTagName(
					"networkCallRate").item(0);
            networkCallRate.setTextContent("" + callRate);
            
        	// Port ranges come from the provisioning server's call setting and are written only in
        	// Managed mode. Concatenating a boolean writes lowercase "true" or "false", unlike the
        	// uppercase TRUE and FALSE used elsewhere in this file.
        	if ((ApplicationModeManager.getInstance().getCurrentAppStatus() == ApplicationMode.Managed)) {
        		CallSetting callSetting = ProvisionManager.getProvManager().getProvisionSetting().getCallSetting();
        		Element tcpStartPortNode = (Element) dom.getElementsByTagName(
        				"tcpStartPort").item(0);
                tcpStartPortNode.setTextContent("" + callSetting.getTcpPortStart());
                
        		Element tcpEndPortNode = (Element) dom.getElementsByTagName(
        				"tcpEndPort").item(0);
                tcpEndPortNode.setTextContent("" + callSetting.getTcpPortEnd());
                
        		Element udpStartPortNode = (Element) dom.getElementsByTagName(
        				"udpStartPort").item(0);
                udpStartPortNode.setTextContent("" + callSetting.getUdpPortStart());
                
        		Element udpEndPortNode = (Element) dom.getElementsByTagName(
        				"udpEndPort").item(0);
                udpEndPortNode.setTextContent("" + callSetting.getUdpPortEnd());
                
        		Element useFixedPortsNode = (Element) dom.getElementsByTagName(
        				"useFixedPorts").item(0);
                useFixedPortsNode.setTextContent("" + callSetting.isUseFixedPorts());
        	}
                
            Element enableSVC = (Element) dom.getElementsByTagName(
            		"enableSVC").item(0);
            // SVC is enabled only when the detected decoder is not a hardware decoder.
            enableSVC.setTextContent(MachineDetector.getInstance().getDecoderType() == DecoderType.HARDWARE ? "FALSE" : "TRUE");
            
            Element enableSIPNode = (Element) dom.getElementsByTagName(
					"enableSIP").item(0);
            enableSIPNode.setTextContent(isEnableSIP ? "enable" : "disable");
            // The SIP server type follows the registration flag: "specify" when registration is
            // enabled, otherwise "off".
            if (sipSetting.isEnableRegistration()) {
            	Element sipServerTypeNode = (Element) dom.getElementsByTagName(
    					"sipServerType").item(0);
            	sipServerTypeNode.setTextContent("specify");
            } else {
            	Element sipServerTypeNode = (Element) dom.getElementsByTagName(
    					"sipServerType").item(0);
            	sipServerTypeNode.setTextContent("off");
            }
            
            Element sipProxyServerNode = (Element) dom.getElementsByTagName(
					"sipProxyServer").item(0);
            sipProxyServerNode.setTextContent(sipProxyServer);
            
            Element sipRegistarServerNode = (Element) dom.getElementsByTagName(
					"sipRegistarServer").item(0);
            sipRegistarServerNode.setTextContent(sipRegistarServer);
            
            Element transportNode = (Element) dom.getElementsByTagName(
					"transport").item(0);
            transportNode.setTextContent(transport);

            Element userNameNode = (Element) dom.getElementsByTagName(
					"userName").item(0);
            userNameNode.setTextContent(userName);
            
            Element passwordNode = (Element) dom.getElementsByTagName(
					"password").item(0);
            passwordNode.setTextContent(password);
            
            Element domainNode = (Element) dom.getElementsByTagName(
					"domain").item(0);
            domainNode.setTextContent(domain);
            
            Element authorizationnameNode = (Element)dom.getElementsByTagName(
					"authorizationName").item(0);
            authorizationnameNode.setTextContent(authorizationname);
            
            Element sipClientLisPortNode = (Element)dom.getElementsByTagName(
            		"sipClientListeningPort").item(0);
            sipClientLisPortNode.setTextContent("" + sipClientListeningPort);
            
            
            Element sipClientListeningTLSPortNode = (Element)dom.getElementsByTagName(
            		"sipClientListeningTLSPort").item(0);
            sipClientListeningTLSPortNode.setTextContent("" + sipClientListeningTLSPort);
            
            // The DOM is logged only when FINE is enabled.
            if (LOGGER.isLoggable(Level.FINE)) {
            	LOGGER.fine(dom.toString());
            }
			// A default Transformer copies the DOM unchanged into PROVISION_FILE, replacing its
			// previous contents.
			Transformer tm = TransformerFactory.newInstance()
					.newTransformer();
			DOMSource source = new DOMSource(dom);
            StreamResult result = new StreamResult(pro_file); 
            
            tm.transform(source, result); 
            LOGGER.info("time consume: ProvisionData file creation:" + (SystemClock.currentThreadTimeMillis() - startTime));
		} catch (Exception e) {
			LOGGER.log(Level.SEVERE, "Can not create provision Data File "+e.getClass().getName()+":"+e.getMessage(), e);
		} 
	}
	
	/**
	 * Called from the startup task's onPostExecute after the engines start. It pushes the new
	 * configuration first, and only then, in saved Managed mode, starts the provisioning login.
	 */
	public void provisionSettingAndInitStack() {
		this.reconfig();
		if (SettingUtil.getSavedProvisionMode()
				 == ApplicationMode.Managed) {
			ProvisionManager.getProvManager().loginProvisionServer();
		} 
	}

	/**
	 * The path is handed to the call controller only once per instance; later reconfigurations
	 * just rewrite the same file.
	 */
	private void configFilePath() {
		if (!this.filePathConfiged) {
			CallControllerWrapper cc = BaseApplication.getInstance()
					.getCallControllerWrapper();
			cc.setConfigFilePath(PROVISION_FILE);
			this.filePathConfiged = true;
		}
	}
	
	/**
	 * The order matters: writing the file before configChanged makes the controller reload the
	 * newest contents, not the previous ones.
	 */
	public void reconfig() {
		createProvisionFile(null);
		configFilePath();
		CallControllerWrapper cc = BaseApplication.getInstance()
		.getCallControllerWrapper();
		cc.configChanged();
	}
	
	/**
	 * Same sequence as reconfig, but with a forced AES mode in place of the saved media-encryption
	 * setting.
	 */
	public void debugReconfig(AesEcription aesEcription) {
		createProvisionFile(aesEcription);
		configFilePath();
		CallControllerWrapper cc = BaseApplication.getInstance()
		.getCallControllerWrapper();
		cc.configChanged();
	}
	
	/**
	 * Parses PROVISION_FILE and returns the text of its aesEcription element. defaultValue comes
	 * back only when opening, parsing or finding that element throws, for example when the file is
	 * absent.
	 */
	public String getConfigurationValue(String item, String defaultValue) {
        InputStream in = null;
        String result = defaultValue;
        try {
            in = new FileInputStream(PROVISION_FILE);
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document dom = builder.parse(in);
            Element aesEcriptionNode = (Element) dom.getElementsByTagName(
					"aesEcription").item(0);
            result = aesEcriptionNode.getTextContent();
        } catch (Exception e) {
            LOGGER.severe("Occurs exception when reading from provision Data File "+e);
        } finally {
            // An error while closing the stream is logged and does not change the returned value.
            try {
                if (null != in) {
                    in.close();
                }
            } catch (Exception e) {
            	LOGGER.severe("Occurs exception when reading from provision Data File "+e);
            }
        }
        return result;
	}
}
