/*
 * Collects device, account and locale attributes into a URL-encoded form, posts it once to a fixed
 * HTTPS endpoint and records the outcome in settings. postForm is the entry point. On a background
 * AsyncTask it calls postRegisterToPlcm, which returns true only for a 2xx reply. afterRegistered
 * then stores that flag along with the OS release, and last of all the application mode is stored.
 * Attribute values come from the application singleton, MachineDetector, DeviceInfoUtil,
 * SettingUtil and the telephony service, and isValidEmailAddress is a self-contained check that
 * the posting path does not call.
 */
package com.rallavex.cmad.util;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.rallavex.cmad.mobile.android.CmadApplication;
import com.rallavex.cmad.mobile.android.MachineDetector;
import com.rallavex.cmad.mobile.android.app.ApplicationMode;
import com.rallavex.cmad.mobile.android.common.SettingUtil;
import com.rallavex.cmad.mobile.android.prov.IMachineDelegate;
import com.rallavex.cmad.mobile.android.util.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;

public class Post {
    private static final Logger LOGGER = Logger.getLogger(Post.class.getName());
    private static String ELOQUA_URL = "https://s1078.t.eloqua.com/e/f2";

    /**
     * Returns at once, and the caller gets no result. The mode is stored after afterRegistered, so
     * settings hold the last attempted mode whether or not the post succeeded.
     */
    public static void postForm(final ApplicationMode appMode) {
        AsyncTask<Void, Void, Void> task = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // Blocking network call, run in doInBackground so it stays off the main thread,
                // where Android rejects network access.
                boolean registered = postRegisterToPlcm(appMode);
                afterRegistered(registered);
                SettingUtil.setLastRegisteredMode(appMode);
                return null;
            }
        };

        // AsyncTask requires execute to be called from the main thread; each postForm call creates
        // a new task, so two calls send two posts.
        task.execute();
    }

    /**
     * Synchronous: builds a fresh client, fills the form and waits for the reply. It returns true
     * only for a status from 200 to 299; any other status, or any exception while building or
     * sending, gives false.
     */
    public static boolean postRegisterToPlcm(ApplicationMode appMode) {
        LOGGER.info("Begin to register to rallavex.");
        HttpParams httpParameters = new BasicHttpParams();
        HttpProtocolParams.setContentCharset(httpParameters, "UTF-8");
        HttpProtocolParams.setHttpElementCharset(httpParameters, "UTF-8");
        HttpClient httpclient = new DefaultHttpClient(httpParameters);
        // Client-wide socket timeout of 2000 ms; the request sets its own 5000 ms value, and
        // request parameters take precedence over client ones.
        httpclient.getParams().setParameter("http.socket.timeout", 2000);
        httpclient.getParams().setParameter("http.protocol.content-charset", "UTF-8");
        HttpPost httppost = new HttpPost(ELOQUA_URL);
        httppost.getParams().setParameter("http.socket.timeout", 5000);

        try {
            // Add your data
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);

            nameValuePairs.add(new BasicNameValuePair("elqFormName", "RPMForm"));
            nameValuePairs.add(new BasicNameValuePair("elqSiteID", "1078"));

            String devicekey = CmadApplication.getInstance().getSerialNumber("");
            nameValuePairs.add(new BasicNameValuePair("DeviceKey", devicekey));
            printLog("DeviceKey", devicekey);

            nameValuePairs.add(new BasicNameValuePair("C_EmailAddress", SettingUtil.getSignInAddress()));
            printLog("C_EmailAddress", SettingUtil.getSignInAddress());


            // Only ApplicationMode.Managed maps to Provisioned; every other mode, and a null
            // appMode, yields Standalone.
            nameValuePairs.add(new BasicNameValuePair("ProvisioningType", appMode == ApplicationMode.Managed ? "Provisioned"
                    : "Standalone"));
            nameValuePairs.add(new BasicNameValuePair("ProductName", "RealPresence Mobile"));
            // For an en_US default locale the form gets RegionCountry US and Language en, while
            // the log lines also carry the display names.
            Locale locale = Locale.getDefault();
            nameValuePairs.add(new BasicNameValuePair("RegionCountry", locale.getCountry()));
            printLog("RegionCountry", locale.getCountry() + ", " + locale.getDisplayCountry());
            nameValuePairs.add(new BasicNameValuePair("Language", locale.getLanguage()));
            printLog("Language", locale.getLanguage() + ", " + locale.getDisplayLanguage());
            nameValuePairs.add(new BasicNameValuePair("ServiceProvider", getServiceProvider()));
            printLog("ServiceProvider", getServiceProvider());

            String appVersion = getAppVersion();
            nameValuePairs.add(new BasicNameValuePair("ProductVersion", appVersion));
            printLog("ProductVersion", appVersion);
            // Phone when the package name contains the lowercase text phone anywhere, otherwise
            // Tablet; the match is case-sensitive.
            String deviceType = CmadApplication.getInstance().getPackageName().contains("phone") ? "Phone" : "Tablet";
            nameValuePairs.add(new BasicNameValuePair("PlatformType", deviceType));
            nameValuePairs.add(new BasicNameValuePair("PlatformOS", "Android"));
            nameValuePairs.add(new BasicNameValuePair("PlatformOSVersion", Build.VERSION.RELEASE));
            printLog("PlatformOSVersion", Build.VERSION.RELEASE);

            nameValuePairs.add(new BasicNameValuePair("PlatformManufacturer", Build.MANUFACTURER));
            printLog("PlatformManufacturer", Build.MANUFACTURER);
            nameValuePairs.add(new BasicNameValuePair("PlatformModelName", Build.MODEL));
            printLog("PlatformModelName", Build.MODEL);
            nameValuePairs.add(new BasicNameValuePair("PlatformModelNumber", Build.MODEL));
            printLog("PlatformModelNumber", Build.MODEL);
            // Concatenating with an empty string turns the processor value into text; a null value
            // would be sent as the string null.
            String cpuFam = MachineDetector.getInstance().getProcessor() + "";
            nameValuePairs.add(new BasicNameValuePair("PlatformCPUType", cpuFam));
            printLog("PlatformCPUType", cpuFam);
            nameValuePairs.add(new BasicNameValuePair("PlatformCPUCores", DeviceInfoUtil.getCPUCoresNum() + ""));
            printLog("PlatformCPUCores", DeviceInfoUtil.getCPUCoresNum() + "");
            nameValuePairs.add(new BasicNameValuePair("PlatformCPUSpeed", DeviceInfoUtil.getCPUSpeed()));
            printLog("PlatformCPUSpeed", DeviceInfoUtil.getCPUSpeed());
            nameValuePairs.add(new BasicNameValuePair("SIMDInstructions", MachineDetector.getInstance().isSuportedNeon() ? "Neon"
                    : "NA"));
            printLog("SIMDInstructions", MachineDetector.getInstance().isSuportedNeon() ? "Neon" : "NA");
            nameValuePairs.add(new BasicNameValuePair("HWCodecPresent", MachineDetector.getInstance().isHardwareDecoder() ? "true" : "false"));
            nameValuePairs.add(new BasicNameValuePair("PlatformRAM", DeviceInfoUtil.getRAMSize()));

            nameValuePairs.add(new BasicNameValuePair("PlatformApplicationStorageMemory",
                    DeviceInfoUtil.getAvailableInternalMemorySize()));

            // Encodes the pairs in insertion order as UTF-8 form fields; an encoding failure here
            // is caught below like any other error.
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));

            // Execute HTTP Post Request
            HttpResponse response = httpclient.execute(httppost);

            // For example 201 returns true, while 302 or 404 fall through to false.
            int statusCode = response.getStatusLine().getStatusCode();
            LOGGER.info("Register to rallavex, Response StatusCode: " + statusCode);
            if (statusCode >= 200 && statusCode < 300) {
                return true;
            }
        } catch (Exception e) {
            // A timeout, an unreachable host or a failure in any attribute lookup ends the attempt
            // here and leads to false.
            LOGGER.log(Level.SEVERE, "Failed to register to rallavex");

        } finally {
            // Runs after return true as well; a new client is built per call, so its connection
            // manager is shut down each time.
            httpclient.getConnectionManager().shutdown();
        }

        return false;
    }

    public static String getAppVersion() {
        IMachineDelegate machineDelegate = CmadApplication.getInstance()
                .getMachineDelegate();

        String appVersion = machineDelegate.getAppVersion();
        return appVersion;
    }

    /**
     * The OS release is recorded whether or not registration succeeded.
     */
    private static void afterRegistered(boolean registered) {
        SettingUtil.setRegisteredToPlcm(registered);
        SettingUtil.setLastRegisteredVersion(Build.VERSION.RELEASE);
    }

    private static void printContent(HttpResponse response) throws IOException {
    }

    /**
     * One info line per field, for example PlatformCPUCores:8.
     */
    private static void printLog(String prop, String value) {
        LOGGER.info(prop + ":" + value);
    }

    private static String getServiceProvider() {
        TelephonyManager telephonyManager = (TelephonyManager) CmadApplication
                .getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        String operatorName = telephonyManager.getNetworkOperatorName();

        return operatorName;
    }

    public static boolean isValidEmailAddress(String emailAddr) {
        boolean valid = false;
        if (!StringUtils.isEmpty(emailAddr)) {
            int index = emailAddr.indexOf('@');
            // Looks for a dot only after the first @; with no @ the index is -1, so the search
            // starts at 0, but index > 0 still fails.
            int dotIndex = emailAddr.indexOf('.', index + 1);

            if (index > 0 && dotIndex > (index + 1)
                    && dotIndex < (emailAddr.length() - 1)) {
                valid = true;
            }
        }

        return valid;
    }
}
