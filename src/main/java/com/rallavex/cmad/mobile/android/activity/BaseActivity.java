/*
 * Base activity that ties each screen to the application's current call session and gives
 * subclasses small UI helpers. onCreate locks the screen to landscape and captures the session
 * once. onResume registers this activity as a CMAD event listener on that session. finish,
 * onDestroy and finalize unregister it, and onDestroy and finalize also drop the session
 * reference. The listener callbacks are empty or log-only defaults, so subclasses override just
 * the events they handle.
 */
package com.rallavex.cmad.mobile.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.rallavex.cmad.call.events.CMADEvent;
import com.rallavex.cmad.call.events.CallControlEvent;
import com.rallavex.cmad.call.events.TerminalStatusChangedEvent;
import com.rallavex.cmad.mobile.android.BaseApplication;
import com.rallavex.cmad.mobile.android.callstate.CmadEventListener;
import com.rallavex.cmad.mobile.android.callstate.Session;
import com.rallavex.cmad.mobile.base.R;

import java.util.logging.Logger;

public class BaseActivity extends Activity implements CmadEventListener {

    private static final Logger LOGGER = Logger
            .getLogger(BaseActivity.class.getName());

    /**
     * Snapshot of the application's session taken in onCreate; null before that and after
     * onDestroy, and the listener helpers skip their work while it is null.
     */
    private Session session;

    /**
     * Reads the session from the application each time; the comparison only avoids reassigning the
     * same object, so the result equals a plain assignment.
     */
    private void setCurrentSession() {
        Session currentSession = getCmadApp().getCurrentSession();
        if (session != currentSession) {
            session = currentSession;
        }
    }

    private void unsetCurrentSession() {
        session = null;
    }

    /**
     * Does nothing if onCreate has not run yet or the application had no session at that time.
     */
    protected final void listenCmadEvent() {
        if (session != null) {
            session.addCmadEventListener(this);
        }
    }

    protected final void stopListenCmadEvent() {
        if (session != null) {
            session.removeCmadEventListener(this);
        }
    }

    /**
     * May return null; subclasses that dereference it, such as the ringing logic, must call it
     * only between onCreate and onDestroy.
     */
    protected Session getSession() {
        return session;
    }

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LOGGER.info(this + " onCreate ");
        // Landscape is requested for every subclass, before the base class onCreate runs.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        super.onCreate(savedInstanceState);
        setCurrentSession();
    }

    @Override
    protected void onStart() {
        LOGGER.info(this + " onStart ");
        super.onStart();
    }

    @Override
    protected void onResume() {
        LOGGER.info(this + " onResume ");
        super.onResume();
        // Registration happens on every resume and onPause does not unregister, so the listener
        // stays attached while the activity is paused or stopped; only finish and onDestroy remove
        // it.
        listenCmadEvent();
    }

    @Override
    protected void onPause() {
        LOGGER.info(this + " onPause ");
        super.onPause();
    }

    @Override
    protected void onStop() {
        LOGGER.info(this + " onStop ");
        super.onStop();
    }

    @Override
    public void finish() {
        super.finish();
        // Unregisters as soon as the activity is finishing, without waiting for onDestroy, which
        // calls the removal again later for the same session.
        stopListenCmadEvent();
    }

    @Override
    protected void onDestroy() {
        LOGGER.info(this + " onDestroy.");
        stopListenCmadEvent();
        // The listener is removed while the session is still known and only then is the reference
        // cleared; swapping the two lines would leave this activity registered.
        unsetCurrentSession();
        super.onDestroy();
    }

    @Override
    protected void finalize() {
        // Repeats the onDestroy cleanup at garbage collection; after onDestroy both calls find a
        // null session and do nothing.
        stopListenCmadEvent();
        unsetCurrentSession();
    }

    public BaseApplication getCmadApp() {
        // Casts without a check, so the app's application class must be a BaseApplication or this
        // throws ClassCastException.
        return (BaseApplication) getApplication();
    }

    /**
     * @param resId
     *            the resource id of the text to be displayed.
     */
    protected void showTip(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * @param text
     *            the text to be displayed.
     */
    protected void showTip(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Precondition: v must not be null; hideView and showView check for null before calling it.
     */
    protected boolean isViewVisible(View v) {
        return v.getVisibility() == View.VISIBLE;
    }

    protected void hideView(View v) {
        if (v != null && isViewVisible(v)) {
            // INVISIBLE keeps the view's space in the layout, unlike GONE.
            v.setVisibility(View.INVISIBLE);
        }
    }

    protected void showView(View v) {
        if (v != null && !isViewVisible(v)) {
            v.setVisibility(View.VISIBLE);
        }
    }

    protected void showViewById(int id) {
        // If the id is not in the current layout, findViewById returns null and showView ignores
        // it.
        showView(findViewById(id));
    }

    /**
     * Returns true for any connected network whose type is not WiFi, for example mobile data, and
     * false both on WiFi and when there is no active network.
     */
    protected final boolean isNetwork3G() {
        boolean is3GNetwork = false;
        ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connec.getActiveNetworkInfo();
        if (info != null) {
            int localNetworkType = info.getType();
            if (ConnectivityManager.TYPE_WIFI != localNetworkType) {
                is3GNetwork = true;
            } else {
                is3GNetwork = false;
            }
        }
        return is3GNetwork;
    }

    protected void warning3gToast() {
        LayoutInflater inflater = getLayoutInflater();
        // The toast root passed to inflate is looked up in this activity's content and is null
        // when that id is not in the current layout.
        View layout = inflater.inflate(R.layout.warning3gtoast,
                (ViewGroup) findViewById(R.id.toast_layout_root));

        Toast toast = new Toast(this);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    @Override
    public void onCreateCallErroResponse(CallControlEvent callControlEvent) {
    }

    @Override
    public void onDialTerminalErrorResponse(CallControlEvent callControlEvent) {
    }

    @Override
    public void onDialTerminalResponse(CallControlEvent callControlEvent) {
    }

    @Override
    public void onOtherCmadEvent(CMADEvent cmadEvent) {
        // A logger named after the runtime class is used, so the log line carries the subclass
        // name rather than BaseActivity.
        Logger LOGGER = Logger.getLogger(this.getClass().getName());
        LOGGER.info(this.getClass().getName() + " on other cmad event:"
                + cmadEvent);
    }

    @Override
    public void onConnected(TerminalStatusChangedEvent terminalStatusChangeEvent) {
    }

    @Override
    public void onDisconnected(
            TerminalStatusChangedEvent terminalStatusChangeEvent) {
    }
}
