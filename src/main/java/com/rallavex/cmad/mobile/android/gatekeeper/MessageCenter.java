/*
 * Keeps one Android status-bar notification and a set of status subscribers in step with the
 * network address, H.323 gatekeeper and SIP registration, app mode and provisioning state. Each
 * event handler runs a common pipeline. It may first refresh the cached extension and SIP name,
 * then rebuild the HTML text fragments and icon, wrap them in a fresh RemoteViews, and finally
 * post or cancel notification id 1 and push a StatusNotification to subscribers. The fragments,
 * cached names and last delivered status are shared fields, so each step reads what the previous
 * one wrote and the call order matters. Network listeners are told separately, and only when the
 * IP address string changes.
 */
package com.rallavex.cmad.mobile.android.gatekeeper;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Html;
import android.widget.RemoteViews;

import com.rallavex.cmad.call.data.prov.ProvisionMode;
import com.rallavex.cmad.config.data.NetworkState;
import com.rallavex.cmad.config.data.RegState;
import com.rallavex.cmad.mobile.android.BaseApplication;
import com.rallavex.cmad.mobile.android.app.AppModeChangedEvent;
import com.rallavex.cmad.mobile.android.app.AppStatusChangedListener;
import com.rallavex.cmad.mobile.android.app.ApplicationMode;
import com.rallavex.cmad.mobile.android.app.ApplicationModeManager;
import com.rallavex.cmad.mobile.android.common.SettingUtil;
import com.rallavex.cmad.mobile.android.prov.ProvStateChangedEvent;
import com.rallavex.cmad.mobile.android.prov.ProvStateChangedListener;
import com.rallavex.cmad.mobile.android.prov.ProvisionManager;
import com.rallavex.cmad.mobile.android.status.StatusNotifee;
import com.rallavex.cmad.mobile.android.status.StatusNotification;
import com.rallavex.cmad.mobile.android.status.StatusNotification.NotificationErrorCode;
import com.rallavex.cmad.mobile.android.status.StatusNotification.NotificationMessage;
import com.rallavex.cmad.mobile.android.status.StatusNotification.NotificationType;
import com.rallavex.cmad.mobile.base.R;
import com.rallavex.cmad.util.NetworkUtil;

import java.util.HashSet;
import java.util.Set;
import java.util.logging.Logger;

/**
 * Implements the three listener interfaces so gatekeeper, app mode and provisioning changes all
 * lead into the same rebuild; netStateChanged and configureChanged are further public entry
 * points.
 */
public class MessageCenter implements GateKeeperStatusListener,
		AppStatusChangedListener, ProvStateChangedListener {

	private final static Logger LOGGER = Logger.getLogger(MessageCenter.class.getName());

	/**
	 * Created eagerly at class load, and the constructor reads context, so
	 * BaseApplication.getInstance() must already return a Context the first time MessageCenter is
	 * touched.
	 */
	private static MessageCenter instance = new MessageCenter();

	/**
	 * HTML fragments concatenated by setNotification: ipNotifValue is the network row, notifValue
	 * the H.323/SIP lines and cmaNotifyValue the provisioning line. All start empty, so
	 * concatenation never sees null.
	 */
	private String ipNotifValue = "";
	private String notifValue = "";
	private String cmaNotifyValue = "";
	/**
	 * Reused for every post; its contentView stays null until setNotification first runs, and
	 * isExistNotification uses that as the ready test.
	 */
	private Notification notification = new Notification();
	private Context context = BaseApplication.getInstance();
	/**
	 * Set by notify and lazily defaulted by getRegistryStatus; volatile so a write from one thread
	 * is visible to readers on another.
	 */
	private volatile GateKeeperStatus mStatus;
	private volatile String mIpAddr;
	private AppModeChangedEvent appModeEvent;
	private ProvStateChangedEvent provState;

	/**
	 * setNotificationIcon assigns the same drawable here on every path; only notification.icon
	 * switches between red and gray.
	 */
	private int mNotifViewIcon;
	/**
	 * Cached display values kept between calls: setRegisterGkValue overwrites them only while the
	 * matching registration is REGISTERED, so after a drop the old value stays.
	 */
	private String myExtension;
	private String mSipUsername;
	/**
	 * Text attached to DONE messages. setIpRow sets it to the IP row, the H.323 number line
	 * replaces it when registered, and the SIP line is then appended; getRightItemMessage strips
	 * its leading breaks.
	 */
	private volatile String rightItemMessage;

	/**
	 * Hash sets, so adding the same listener twice keeps one entry, and delivery order is
	 * unspecified.
	 */
	private Set<NetworkChangeListener> networkListeners = new HashSet<NetworkChangeListener>();
	private Set<StatusNotifee> notifees = new HashSet<StatusNotifee>();

	/**
	 * Last StatusNotification delivered; it is compared with equals to suppress repeats and
	 * cleared by addStatusChangeListener to force a fresh delivery.
	 */
	private StatusNotification lastNotifyStatus = null;
	private PendingIntent pendingIntent;
	private Intent intent;

	public static MessageCenter getInstance() {
		return instance;
	}

	/**
	 * Builds one PendingIntent to the app's launcher activity, which setNotification attaches as
	 * contentIntent on every rebuild so tapping the notification opens that activity in a new or
	 * reset task.
	 */
	private MessageCenter() {
		PackageManager pm = context.getPackageManager();
		intent = pm.getLaunchIntentForPackage(context.getPackageName());
		
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		intent.setPackage(null);
		pendingIntent = PendingIntent.getActivity(context, 0,
				intent, 0);
	}

	/**
	 * Null statuses are ignored entirely. Otherwise order matters: setRegisterGkValue fills the
	 * names that gkStateOutValue formats, gkStateOutValue fills the fragments and icon that
	 * setNotification packs, and sendNotification needs the built contentView.
	 */
	public void notify(GateKeeperStatus status) {
		LOGGER.info("sendNotification() enter");
		if(status != null){
			LOGGER.info("sendNotification() H32 State():"
					+ status.getH323RegState() + ", is specify:"
					+ SettingUtil.isSpecifyGatekeeper());
			this.mStatus = status;
			setRegisterGkValue();
			gkStateOutValue();
			setNotification();
			sendNotification();
		}
	}

	/**
	 * Reads the current address from NetworkUtil directly instead of going through
	 * netStateChanged, so network listeners are not fired here. When no status has been received
	 * yet, it falls back to the shared GateKeeperStatus.
	 */
	public void showApplicationNotifier() {
		NetworkState state = NetworkUtil.getNetworkState();
		this.mIpAddr = state.getIpAddr();

		notify(getRegistryStatus());
	}

	/**
	 * Returns a fixed placeholder text instead of null or the raw Unavailable/loopback value.
	 */
	public final String getCurrentIpAddr() {
		return isIPAvailable() ? mIpAddr : "ip unavailable";
	}

	public boolean isIPAvailable() {
		return mIpAddr != null && !"Unavailable".equals(mIpAddr)
				&& !"127.0.0.1".equals(mIpAddr);
	}

	private void sendNotification() {
		LOGGER.info("sendNotification enter");

		// Signed out removes notification id 1 and skips subscribers. Otherwise, posting depends
		// on the auto-popup setting, but subscribers are updated either way.
		if (ApplicationModeManager.getInstance().getCurrentAppStatus() == ApplicationMode.SignedOut) {
			cancelNofitication();
		} else {
			if (SettingUtil.isAutoPopupNotification()) {
				showStatusNotification();
			}

			fireStatusNotifee();
		}

	}

	/**
	 * Uses the same id 1 that cancelNofitication removes, so each call replaces the previously
	 * posted notification.
	 */
	public void showStatusNotification() {
		// skip if not exit notification contentview.
		if (isExistNotification()) {
			NotificationManager notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.notify(1, notification);
		}
	}

	public void cancelNofitication() {
		NotificationManager notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationManager.cancel(1);
	}

	/**
	 * Builds the subscriber view of the state in priority order. No IP gives a single network
	 * error. Otherwise provisioning messages come first, followed by either a disabled error or,
	 * only when provisioning is done or absent, per-protocol registration messages.
	 */
	private void fireStatusNotifee() {
		if (isExistNotification()) {
			StatusNotification statusNotify = new StatusNotification();
			if (!isIPAvailable()) {
				LOGGER.info("Provision Status: sendNotification: ip unavailable ");
				NotificationMessage m = new NotificationMessage(
						NotificationType.IP,
						NotificationErrorCode.ERROR,
						R.string.CMAD_NO_NETWORK);
				statusNotify.addMessage(m);
			} else {
				if (provState != null) {
					ProvisionMode currentMode = provState.getCurrentMode();
					if (currentMode == ProvisionMode.Provisioning) {
						NotificationMessage m = new NotificationMessage(
								NotificationType.CMA,
								NotificationErrorCode.PROGRESSING);
						statusNotify.addMessage(m);
					} else if (currentMode == ProvisionMode.ProvisionFailed) {
						// A failure without a positive message id adds nothing, so the
						// registration branch below can still run.
						if (provState.getErrorMsgID() > 0) {
							NotificationMessage m = new NotificationMessage(
									NotificationType.CMA,
									NotificationErrorCode.ERROR,
									provState.getErrorMsgID());
							statusNotify.addMessage(m);
						}
					} else if (currentMode == ProvisionMode.Provisioned) {
						NotificationMessage m = new NotificationMessage(
								NotificationType.CMA, NotificationErrorCode.DONE,
								getRightItemMessage());
						statusNotify.addMessage(m);
					}
					LOGGER.info("Provision Status: sendNotification: provision State: " + statusNotify);
				}

				// Takes precedence over registration detail; isH323AndSipBothDisabled already
				// returns false while signed out or provisioning.
				if (isH323AndSipBothDisabled()) {
					NotificationMessage m = new NotificationMessage(
							NotificationType.IP,
							NotificationErrorCode.ERROR,
							getH323AndSipDisabledStrId());
					statusNotify.addMessage(m);
				} else if ((statusNotify.hasCmaMessage() && statusNotify
						.allDone())
						|| !statusNotify.hasMessages()) {
					// All CMA goes to done or no CMA 
					if (getRegistryStatus() != null) {
						RegState h323RegState = getRegistryStatus()
								.getH323RegState();
						RegState sipRegState = getRegistryStatus()
								.getSipRegState();
						boolean enableH323 = SettingUtil.isEnableGK();
						boolean enableSip = SettingUtil.isEnalbeSIP();
						boolean isSpecifyGatekeeper = SettingUtil.isSpecifyGatekeeper();
						boolean isRegisterSIP = SettingUtil.isRegisterSIP();
						LOGGER.info("sendNotification: h323RegState:" 
								+ h323RegState + ", sipRegState:" 
								+ sipRegState + ", enableH323:" + enableH323 
								+ ", enableSip:" + enableSip
								+ ", isSpecifyGatekeeper():" + isSpecifyGatekeeper
								+ ", isRegisterSIP():" + isRegisterSIP);

						// For each enabled protocol exactly one message is added. It is OTHER when
						// the protocol is enabled but not set to register; otherwise it is
						// PROGRESSING, DONE with the right-item text, or ERROR carrying the fail
						// reason's resource id for any other state.
						if (enableH323) {
							if(!isSpecifyGatekeeper){
								NotificationMessage m = new NotificationMessage(
										NotificationType.H323,
										NotificationErrorCode.OTHER);
								statusNotify.addMessage(m);
							}else if (RegState.REGISTERING == h323RegState) {
								NotificationMessage m = new NotificationMessage(
										NotificationType.H323,
										NotificationErrorCode.PROGRESSING);
								statusNotify.addMessage(m);
							} else if (RegState.REGISTERED == h323RegState) {
								NotificationMessage m = new NotificationMessage(
										NotificationType.H323,
										NotificationErrorCode.DONE,
										getRightItemMessage());
								statusNotify.addMessage(m);
							} else {
								NotificationMessage m = new NotificationMessage(
										NotificationType.H323,
										NotificationErrorCode.ERROR,
										getRegistryStatus().getH323RegFailReason()
												.getResID());
								statusNotify.addMessage(m);
							}
						}
						if (enableSip) {
							if(!isRegisterSIP){
								NotificationMessage m = new NotificationMessage(
										NotificationType.SIP,
										NotificationErrorCode.OTHER);
								statusNotify.addMessage(m); 
							}else if (RegState.REGISTERING == sipRegState) {
								NotificationMessage m = new NotificationMessage(
										NotificationType.SIP,
										NotificationErrorCode.PROGRESSING);
								statusNotify.addMessage(m);
							} else if (RegState.REGISTERED == sipRegState) {
								NotificationMessage m = new NotificationMessage(
										NotificationType.SIP,
										NotificationErrorCode.DONE,
										getRightItemMessage());
								statusNotify.addMessage(m);
							} else {
								NotificationMessage m = new NotificationMessage(
										NotificationType.SIP,
										NotificationErrorCode.ERROR,
										getRegistryStatus().getSipRegFailReason()
												.getResID());
								statusNotify.addMessage(m);
							}
						}
						// Neither protocol set to register still counts as DONE. Example: H.323
						// enabled with no gatekeeper specified and SIP neither enabled nor
						// registering yields an H323 OTHER entry followed by this H323 DONE entry.
						if (!isSpecifyGatekeeper && !isRegisterSIP) {
							NotificationMessage m = new NotificationMessage(
									NotificationType.H323,
									NotificationErrorCode.DONE,
									getRightItemMessage());
							statusNotify.addMessage(m);
						}
						LOGGER.info("Provision Status: sendNotification: registry State: " + statusNotify);
					}
				}
			}
			// A new StatusNotification is built on every call, so this relies on
			// StatusNotification.equals; identical consecutive results are logged and dropped, and
			// lastNotifyStatus changes only on delivery.
			if (!statusNotify.equals(lastNotifyStatus)) {
				// Only fire notifee when there are state change
				lastNotifyStatus = statusNotify;
				for (StatusNotifee notifee : notifees) {
					notifee.notify(statusNotify);
				}
			} else {
				LOGGER.info("Ignore notification status:" + lastNotifyStatus);
			}
			}
	}

	private boolean isExistNotification() {
		return notification.contentView != null;
	}

	/**
	 * Combines both protocols, counting each only if it is set to register. Any REGISTERING wins,
	 * then any REGISTERFAILED, else REGISTERED, which is also the result when neither is in use.
	 * Example: gatekeeper failed while SIP is registering gives REGISTERING.
	 */
	public RegState getCurRegStatus() {
		RegState h323RegState = getRegistryStatus().getH323RegState();
		RegState sipRegState = getRegistryStatus().getSipRegState();

		boolean isSpecifyGatekeeper = SettingUtil.isSpecifyGatekeeper();
		boolean isRegisterSIP = SettingUtil.isRegisterSIP();

		if ((RegState.REGISTERING == h323RegState && isSpecifyGatekeeper)
			||	(RegState.REGISTERING == sipRegState && isRegisterSIP)) {
			return RegState.REGISTERING;
		} else if ((RegState.REGISTERFAILED == h323RegState && isSpecifyGatekeeper)
				|| (RegState.REGISTERFAILED == sipRegState && isRegisterSIP)) {
			return RegState.REGISTERFAILED;
		}
		return RegState.REGISTERED;
	}
	
	/**
	 * Lazily falls back to the shared GateKeeperStatus instance until notify supplies one; callers
	 * dereference the result directly.
	 */
	private GateKeeperStatus getRegistryStatus() {
		if (this.mStatus == null) {
			mStatus = GateKeeperStatus.getInstance();
		}

		return mStatus;
	}

	/**
	 * Re-runs the whole pipeline with the stored status, so changed settings such as the extension
	 * or enable flags show without a new registration event.
	 */
	public void configureChanged() {
		LOGGER.info("configureChanged enter");
		setRegisterGkValue();
		gkStateOutValue();
		setNotification();
		sendNotification();
	}

	/**
	 * Rebuilds only when the address string differs from the previous one. Unlike notify, it does
	 * not refresh the cached names first. Network listeners are fired after the notification is
	 * updated, with the new address.
	 */
	public void netStateChanged(NetworkState state) {
		LOGGER.info("netStateChanged enter: type:" + state.getType()
				+ ", addr:" + state.getIpAddr());
		if (getRegistryStatus() != null) {
			String origIp = null;
			if (mIpAddr == null)
				origIp = "";
			else
				origIp = mIpAddr;

			mIpAddr = state.getIpAddr();
			LOGGER.info("netStateChanged, mIpType:" + state.getType()
					+ ", mIpAddr:" + mIpAddr);
			// A previous null compares as "". Example: previous null and new "" are equal and
			// return early, while a new null never equals and always rebuilds.
			if (origIp.equals(mIpAddr)) {
				LOGGER.info("Provision Status: Ignore netStateChanged");
				return;
			}
			gkStateOutValue();
			setNotification();
			sendNotification();
			fireNetworkChangeListener(this.mIpAddr);
		}

	}

	/**
	 * Resets both fragments before appending, so each call rebuilds them from scratch. The IP row
	 * and the icon are updated even without a network, but the protocol lines need one.
	 */
	private void gkStateOutValue() {
		LOGGER.info("gkStateOutValue() enter");
		boolean currentUseGateKeeper = SettingUtil.isSpecifyGatekeeper();
		boolean currentUseSIP = SettingUtil.isRegisterSIP();

		ipNotifValue = "";
		notifValue = "";

		setIpRow();
		if (isIPAvailable()) {
			LOGGER.info("gkStateOutValue(): h323RegState:"
					+ getRegistryStatus().getH323RegState()
					+ ", currentUseGateKeeper:" + currentUseGateKeeper);
			// When both protocols are in use and registered, the lines switch to protocol-specific
			// labels; otherwise the shared label is used. The number is passed as a format
			// argument wrapped in a blue font tag.
			int h323Tip = R.string.MY_NUMBERC, sipTip = R.string.MY_NUMBERC;

			// when h323 && sip are both registered, use MY_NUMBER_H323/MY_NUMBER_SIP
			RegState h323RegState = getRegistryStatus().getH323RegState();
			RegState sipRegState = getRegistryStatus().getSipRegState();

			if (currentUseGateKeeper && h323RegState == RegState.REGISTERED
					&& currentUseSIP && sipRegState == RegState.REGISTERED) {
				h323Tip = R.string.MY_NUMBER_H323;
				sipTip = R.string.MY_NUMBER_SIP;
			}

			if (currentUseGateKeeper) {
				if (h323RegState == RegState.REGISTERED) {
					// Replaces rightItemMessage with the number line, discarding whatever row
					// setIpRow stored.
					notifValue = notifValue
							+ "<br/>"
							+ context.getResources().getString(h323Tip,
									"<font color='#0f9ee5'>" + myExtension + "</font>");
					this.rightItemMessage = notifValue;
				} else if (h323RegState == RegState.REGISTERING) {
					notifValue = notifValue
							+ "<br/>"
							+ "<font color='#D04224'>"
							+ context.getResources().getString(
									R.string.RPM_GK_REG_REGESTERING)
							+ "</font>";
				} else {
					notifValue = notifValue
							+ "<br/>"
							+ "<font color='#D04224'>"
							+ context.getResources().getString(
									R.string.H323_GK_REG_FAILED) + "</font>";
				}
			}

			LOGGER.info("gkStateOutValue(): sipRegState:"
					+ getRegistryStatus().getSipRegState()
					+ ", currentUseSIP:" + currentUseSIP);
			if (currentUseSIP) {
				if (sipRegState == RegState.REGISTERED) {
					String sipInfo = "<br/>"
									+ context.getResources().getString(
											sipTip,
											"<font color='#0f9ee5'>"
													+ mSipUsername + "</font>");
					notifValue = notifValue + sipInfo;
					// Appends rather than replaces; if H.323 is not registered, this extends the
					// IP-row text left by setIpRow.
					rightItemMessage = rightItemMessage + sipInfo;

				} else if (sipRegState == RegState.REGISTERING) {
					notifValue = notifValue
							+ "<br/>"
							+ "<font color='#D04224'>"
							+ context
									.getResources()
									.getString(R.string.RPM_SIPSERV_REG_REGESTERING)
							+ "</font>";
				} else {
					notifValue = notifValue
							+ "<br/>"
							+ "<font color='#D04224'>"
							+ context.getResources().getString(
									R.string.SIPSERV_REG_FAILED) + "</font>";
				}
			}

		} else {
			LOGGER.info("IP is not Available");
		}

		setNotificationIcon();

	}

	/**
	 * Chooses the red icon only when all of these hold: an address is available, no provisioning
	 * is in progress or failed while signed out, H.323 and SIP are not both disabled, and every
	 * protocol set to register is REGISTERED. Anything else gives gray. Example: gatekeeper
	 * registered with SIP in use but REGISTERING gives gray.
	 */
	public void setNotificationIcon() {
		boolean isNotificationRed = isIPAvailable();
		if (isNotificationRed) {
			ApplicationMode currentAppStatus = ApplicationModeManager
					.getInstance().getCurrentAppStatus();
			// CMA
			LOGGER.info("CMA Provision status: "
					+ ProvisionManager.getProvManager().getAppProvisionMode()
					+ ", app mode:" + currentAppStatus);
			if (isShowProvisionFailed(currentAppStatus)
					|| isShowProvisioning()
					||isH323AndSipBothDisabled()) {
				isNotificationRed = false;
			}
			LOGGER.info("Provision Status: provCheck:" + isNotificationRed);
			// H323 and SIP registration
			if (isNotificationRed) {
				RegState h323RegState = getRegistryStatus().getH323RegState();
				RegState sipRegState = getRegistryStatus().getSipRegState();
				boolean currentUseGateKeeper = SettingUtil.isSpecifyGatekeeper();
				boolean currentUseSIP = SettingUtil.isRegisterSIP();
				LOGGER.info("setNotificationIcon(): h323RegState:"
						+ h323RegState + ", sipRegState:" + sipRegState
						+ ", currentUseGateKeeper:" + currentUseGateKeeper
						+ ", currentUseSIP" + currentUseSIP);

				if ((currentUseSIP && sipRegState != RegState.REGISTERED)
						|| (currentUseGateKeeper && h323RegState != RegState.REGISTERED))
					isNotificationRed = false;
			}
		}
		mNotifViewIcon = R.drawable.notification_red;
		if (isNotificationRed) {
			notification.icon = R.drawable.rallavex_red;
		} else {
			notification.icon = R.drawable.rallavex_gray;
		}

	}

	/**
	 * Provisioning failure is shown only while signed out, whereas provisioning in progress counts
	 * in any mode.
	 */
	private boolean isShowProvisionFailed(ApplicationMode currentAppStatus) {
		return currentAppStatus == ApplicationMode.SignedOut
				&& provState != null
				&& provState.getCurrentMode() == ProvisionMode.ProvisionFailed;
	}

	private boolean isShowProvisioning() {
		return provState != null
				&& provState.getCurrentMode() == ProvisionMode.Provisioning;
	}

	/**
	 * Builds a fresh RemoteViews on each call. It holds the IP row, then either the provisioning
	 * line (in progress, or failed while signed out) or, when not signed out, the registration
	 * lines. Without an address, only the IP row is shown.
	 */
	private void setNotification() {

		RemoteViews mRemoteViews = new RemoteViews(context.getPackageName(),
				R.layout.notification_layout);

		mRemoteViews.setImageViewResource(R.id.myicon, mNotifViewIcon);

		String notifyValueStr = this.ipNotifValue;

		if (isIPAvailable()) {
			LOGGER.info("IP is Available");

			ApplicationMode currentAppStatus = ApplicationModeManager
					.getInstance().getCurrentAppStatus();
			// CMA
			LOGGER.info("CMA Provision status: "
					+ ProvisionManager.getProvManager().getAppProvisionMode()
					+ ", app mode:" + currentAppStatus);
			if (isShowProvisionFailed(currentAppStatus)
					|| isShowProvisioning()) {
				notifyValueStr = notifyValueStr + this.cmaNotifyValue;
			} else if (currentAppStatus != ApplicationMode.SignedOut) {
				LOGGER.info("notifValue: " + notifValue);
				notifyValueStr = notifyValueStr + this.notifValue;
			}
		}
		// Each fragment starts with a break, so one leading break is dropped to avoid an empty
		// first line; Html.fromHtml then renders the font tags.
		if (notifyValueStr.startsWith("<br/>")) {
			notifyValueStr = notifyValueStr.substring("<br/>".length());
		}
		mRemoteViews.setTextViewText(R.id.info, Html.fromHtml(notifyValueStr));

		notification.contentView = mRemoteViews;

		notification.contentIntent = pendingIntent;

	}

	/**
	 * The H.323 label prefers the extension and falls back to the name when the extension is null
	 * or empty.
	 */
	private void setRegisterGkValue() {
		LOGGER.info("setRegisterGkValue() enter");
		if (getRegistryStatus().getH323RegState() == RegState.REGISTERED
				&& SettingUtil.isSpecifyGatekeeper()) {
			String h323e164 = SettingUtil.getH323Extension();
			String h323Name = SettingUtil.getH323Name();

			if (h323e164 != null && !h323e164.equalsIgnoreCase("")) {
				this.myExtension = h323e164;
			} else
				this.myExtension = h323Name;
		}

		if (getRegistryStatus().getSipRegState() == RegState.REGISTERED
				&& SettingUtil.isRegisterSIP()) {
			String sipUsername = SettingUtil.getSIPUserName();
			this.mSipUsername = sipUsername;
		}
	}

	/**
	 * Appends to ipNotifValue, which gkStateOutValue has just cleared. Shows the no-network text,
	 * the disabled text or the address. The address is hidden when either protocol is registered
	 * and in use, or while Managed mode is provisioning. Also resets rightItemMessage to this row,
	 * which may be empty.
	 */
	private void setIpRow() {
		if (!isIPAvailable()) {
			String ipAddr = context.getString(R.string.CMAD_NO_NETWORK);
			ipNotifValue = ipNotifValue + "&nbsp<font color='#0f9ee5'>"
							+ ipAddr + "</font>";
		} else if(isH323AndSipBothDisabled()){
			int errorStringId = getH323AndSipDisabledStrId();
			ipNotifValue = ipNotifValue + "&nbsp<font color='#0f9ee5'>"
					+ context.getResources().getString(errorStringId) + "</font>";
		}
		else if (gkRegisterFailOrNotSpecifyGK()
				&& sipRegisterFailOrNotSpecifySIPServer()
				&& !(ApplicationModeManager.getInstance()
						.getCurrentAppStatus() == ApplicationMode.Managed && ProvisionManager
						.getProvManager().getAppProvisionMode() == ProvisionMode.Provisioning)) {
			ipNotifValue = ipNotifValue + context.getResources().getString(R.string.MY_IPADDR, "<font color='#0f9ee5'>" + mIpAddr + "</font>");
		}
		rightItemMessage = ipNotifValue;
	}

	private boolean sipRegisterFailOrNotSpecifySIPServer() {
		return getRegistryStatus().getSipRegState() != RegState.REGISTERED
				|| !SettingUtil.isRegisterSIP();
	}

	private boolean gkRegisterFailOrNotSpecifyGK() {
		return getRegistryStatus().getH323RegState() != RegState.REGISTERED
				|| !SettingUtil.isSpecifyGatekeeper();
	}
	
	/**
	 * Managed mode selects a different message resource from every other mode.
	 */
	private int getH323AndSipDisabledStrId(){
		int errorStringId;
		if (ApplicationModeManager.getInstance().getCurrentAppStatus() == ApplicationMode.Managed) {
			errorStringId = R.string.H323_SIP_DISABLED_CONTACTIT;
		} else {
			errorStringId = R.string.H323_SIP_DISABLED;
		}
		return errorStringId;
	}

	/**
	 * False while signed out or provisioning, so the disabled message never replaces those states.
	 */
	private boolean isH323AndSipBothDisabled() {
		return ApplicationModeManager.getInstance().getCurrentAppStatus() != ApplicationMode.SignedOut 
				&& ProvisionManager.getProvManager().getAppProvisionMode() != ProvisionMode.Provisioning
				&& !SettingUtil.isEnableGK() && !SettingUtil.isEnalbeSIP();
	}
	/**
	 * Switching to SignedOut or StandAlone drops the stored provisioning event and its text, so
	 * isShowProvisioning and the CMA messages stop applying. Cached names are not refreshed on
	 * this path.
	 */
	@Override
	public void onStateChange(AppModeChangedEvent event) {
		appModeEvent = event;
		ApplicationMode currentMode = event.getCurrentMode();
		LOGGER.info("App Status:" + currentMode);
		if (currentMode == ApplicationMode.SignedOut
				|| currentMode == ApplicationMode.StandAlone) {
			cmaNotifyValue = "";
			provState = null;
		}

		gkStateOutValue();
		setNotification();
		sendNotification();

	}

	/**
	 * Clears the old text and stores the event before updateCMAProvisionState, which has to run
	 * before setNotification because setNotification reads cmaNotifyValue.
	 */
	@Override
	public void onStateChange(ProvStateChangedEvent event) {
		LOGGER.info("Provision Status: sendNotification: provision onStateChange: "
						+ event.getCurrentMode()
						+ ", ErrorMsgID:"
						+ event.getErrorMsgID());
		this.notifValue = "";
		this.cmaNotifyValue = "";
		this.provState = event;

		updateCMAProvisionState();
		setRegisterGkValue();
		gkStateOutValue();
		setNotification();
		sendNotification();
	}

	/**
	 * Provisioning adds the signing-in line, and a failure adds its line only with a positive
	 * message id; other modes leave cmaNotifyValue empty. The icon is recomputed here and again by
	 * gkStateOutValue.
	 */
	private void updateCMAProvisionState() {
		if (provState != null) {

			if (provState.getCurrentMode() == ProvisionMode.Provisioning) {
				this.cmaNotifyValue = cmaNotifyValue
						+ "<br/>"
						+ "<font color='#D04224'>"
						+ context.getResources().getString(
								R.string.RPM_CMA_SIGNING_IN) + "</font>";
			} else if (provState.getCurrentMode() == ProvisionMode.ProvisionFailed) {
				if (provState.getErrorMsgID() > 0) {
					cmaNotifyValue = cmaNotifyValue
							+ "<br/>"
							+ "<font color='#D04224'>"
							+ context.getResources().getString(
									R.string.CMA_REG_FAILED) + "</font>";
				}
			}
		}
		setNotificationIcon();
	}

	@Override
	public void onChange(GateKeeperStatus status) {
		notify(status);
	}

	/**
	 * Clearing lastNotifyStatus makes the next fire deliver even an unchanged state, and that
	 * delivery reaches every registered notifee, not only the new one. Nothing is delivered until
	 * a notification view exists.
	 */
	public void addStatusChangeListener(StatusNotifee notifee) {
		// Force to update status
		lastNotifyStatus = null;
		notifees.add(notifee);
		fireStatusNotifee();
	}

	public void removeStatusChangeListener(StatusNotifee notifee) {
		notifees.remove(notifee);
	}

	public ProvStateChangedEvent getProvState() {
		return provState;
	}

	/**
	 * Strips all leading breaks in place, modifying the shared field, so DONE message text starts
	 * with content.
	 */
	private String getRightItemMessage() {
		while (rightItemMessage.startsWith("<br/>")) {
			rightItemMessage = rightItemMessage.substring("<br/>".length());
		}

		return rightItemMessage;
	}

	public void addNetworkChangeListener(NetworkChangeListener listener) {
		// Skip duplicate
		networkListeners.add(listener);
	}

	public void removeNetworkChangeListener(NetworkChangeListener listener) {
		this.networkListeners.remove(listener);
	}

	/**
	 * Null entries are skipped, since the hash set can hold one null.
	 */
	private void fireNetworkChangeListener(String newIp) {
		for (NetworkChangeListener lstner : networkListeners) {
			if (lstner != null) {
				lstner.stateChanged(newIp);
			}
		}
	}
}
