/*
 * Runs a directory contact search from a text field and shows the matches in a list, opening a
 * child fragment with the details of the tapped contact. Pressing the editor action locks the
 * controls, starts a 70-second countdown and issues the search. setSearchResult then takes the
 * first result to arrive and unlocks the controls. That result comes from the call controller
 * through SearchResultReceiver, from the countdown as a timeout, or at once with a connection
 * error when the app is not in Managed mode. The static LDAP_IS_INIT flag lets the LDAP server be
 * initialised once, until provisioning or a new activity clears the flag.
 */
package com.rallavex.cmad.mobile.android.tablet;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rallavex.cmad.call.data.DirectoryContact;
import com.rallavex.cmad.call.data.DirectoryServiceErrorCode;
import com.rallavex.cmad.call.data.prov.ProvisionMode;
import com.rallavex.cmad.call.events.DirectoryContactResult;
import com.rallavex.cmad.mobile.android.CmadApplication;
import com.rallavex.cmad.mobile.android.activity.ShowSelectedItemListView;
import com.rallavex.cmad.mobile.android.app.ApplicationMode;
import com.rallavex.cmad.mobile.android.app.ApplicationModeManager;
import com.rallavex.cmad.mobile.android.prov.LDAPManager;
import com.rallavex.cmad.mobile.android.prov.ProvStateChangedEvent;
import com.rallavex.cmad.mobile.android.prov.ProvStateChangedListener;
import com.rallavex.cmad.mobile.android.prov.ProvisionManager;
import com.rallavex.cmad.mobile.android.service.control.CallControllerWrapper;
import com.rallavex.cmad.mobile.android.service.control.GetContactsParams;
import com.rallavex.cmad.mobile.base.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class SearchFrag extends FragParent {
    /**
     * Search type sent as the second argument of GetContactsParams for every directory query.
     */
    private static final String SEARCH_TYPE = "NAME_FUZZY_HASDEVICE";
    /**
     * Timeout for one search: 70 * 1000 = 70,000 ms, slept by the countdown task before it reports
     * TIMELIMIT_EXCEEDED.
     */
    private static final long COUNT_DOWN_TIME = 70 * 1000L;

    private View myView;
    private TextView tip;
    private ProgressBar progress;

    /**
     * Created in initAdapter during onCreateView; the item click handler and
     * setListViewSelectedItem both read it.
     */
    private volatile DirectoryResultAdapter adapter = null;
    /**
     * True from the editor action until setSearchResult or clearFragStatusWhenSignout. While true,
     * new searches and the clear button are ignored, and setSearchResult accepts results only in
     * this state.
     */
    private boolean isSearching = false;
    private AsyncTask<Void, Void, Void> countDownTask;

    /**
     * Static, so it is shared by every SearchFrag instance; registerLdap flips it with
     * compareAndSet, and the provisioning listener and onActivityCreated reset it.
     */
    private static final AtomicBoolean LDAP_IS_INIT = new AtomicBoolean(false);

    /**
     * Leaves the spinner as the only visible element of the result area.
     */
    private void showSearchingTip() {
        clearSearchResultArea();
        progress.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the tip, spinner and list together, so each caller starts from an empty area and shows
     * just one of them.
     */
    private void clearSearchResultArea() {
        tip.setText("");
        tip.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
    }

    /**
     * clears the search state of this fragment
     * */
    public void clearSearchStatus() {
        clearFragStatusWhenSignout();
    }

    /**
     * Stops the countdown before clearing isSearching, so no timeout result arrives for a search
     * that is being abandoned. The myView check skips the view work when onCreateView has not run
     * yet.
     */
    void clearFragStatusWhenSignout() {
        stopCountDown();
        isSearching = false;
        if (myView != null) {
            enableSearchControls();
            // Setting the text also fires afterTextChanged, which closes any open contact detail
            // and resets the clear-button image.
            getSearchDirectoryEditText().setText("");
            clearSearchResultArea();
        }
    }

    private EditText getSearchDirectoryEditText() {
        return (EditText) myView.findViewById(R.id.search_directory_content);
    }

    private ShowSelectedItemListView getResultListView() {
        return ((ShowSelectedItemListView) myView
                .findViewById(R.id.search_directory_result));
    }

    private void updateResultArea(int strResId) {
        clearSearchResultArea();
        tip.setVisibility(View.VISIBLE);
        tip.setText(strResId);
    }

    private void updateResultArea(String str) {
        clearSearchResultArea();
        tip.setVisibility(View.VISIBLE);
        tip.setText(str);
    }

    private void showResult(DirectoryContactResult result) {
        // An empty contact list shows the NO_RESULTS tip instead of an empty list; either way, any
        // open contact detail is closed.
        if (result.contacts.size() == 0) {
            updateResultArea(R.string.NO_RESULTS);
        } else {
            updateListViewResult(result.contacts);
        }
        removeChild();
    }

    private void updateListViewResult(List<DirectoryContact> contacts) {
        clearSearchResultArea();
        listView.setVisibility(View.VISIBLE);
        // The selected id is reset before the new contacts are handed to the adapter.
        listView.setSelectedId(Long.MIN_VALUE);

        adapter.setDirectoryContacts(contacts);
    }

    private void error(String errorTip) {
        updateResultArea(errorTip);
        removeChild();
    }

    /**
     * Maps a failure code to a user message; CONNECTION_ERROR and UNDEFINED_ERROR share the same
     * text. Any other code, such as SUCCESS, falls to the default and shows the code's string
     * form.
     */
    private String convertErrorTip(DirectoryContactResult result) {
        String string;
        switch (result.errCode) {
        case CONNECTION_ERROR:
            string = (getResources()
                    .getString(R.string.CANNOT_CONNECT_LDAP));
            break;
	    case TIMELIMIT_EXCEEDED:
	        string = (getResources()
	                .getString(R.string.LDAPSEVR_TIMEOUT));
	        break;
	    case SIZELIMIT_EXCEEDED:
	        string = (getResources()
	                .getString(R.string.LDAP_DATASIZE_EXCEEDED));
	        break;	        
        case UNDEFINED_ERROR:
            string = (getResources()
                    .getString(R.string.CANNOT_CONNECT_LDAP));
            break;
        case AUTHENTICATE_ERROR:
            string = (getResources()
                    .getString(R.string.LDAP_USNAME_PW_INCORRECT));
            break;
        case REGISTER_ERROR:
            string = (getResources()
                    .getString(R.string.LDAP_SEVR_NOT_CONFIGURED));

            break;
        default:

            string = String.valueOf(result.errCode);
            break;
        }
        return string;
    }

    /**
     * Starts with an empty row list; the "userName" value of each row map is bound to the
     * display-name view of directory_contact_brief.
     */
    private void initAdapter() {
        adapter = new DirectoryResultAdapter(
                getActivity(), new ArrayList<HashMap<String, Object>>(),
                R.layout.directory_contact_brief, new String[] { "userName" },
                new int[] { R.id.directory_result_display_name });
    }

    private void initTipView() {
        tip = (TextView) myView.findViewById(R.id.search_directory_tip1);
    }

    private void initProgressView() {
        progress = (ProgressBar) myView
                .findViewById(R.id.search_directory_progress);
    }

    private void initSearchResultArea() {
        // initListView must run first because it builds the adapter before attaching it to the
        // list.
        initListView();
        initTipView();
        initProgressView();
    }

    private void initListView() {
        initAdapter();
        listView = getResultListView();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                /* show the selected contact in the child fragment */
                Map<String, Object> data = adapter.getData(position);
                if (data != null) {
                    // The detail fragment is created once and reused for later clicks;
                    // callLisenter is passed on before it is attached.
                    if (!isChildAvaillable()) {
                        DirectoryResultItemFrag frag = new DirectoryResultItemFrag();
                        if (callLisenter != null) {
                            frag.setCallLisenter(callLisenter);
                        }
                        setChild(R.id.contact_frag_container, frag);

                    }
                    ((DirectoryResultItemFrag) getChildFragment())
                            .setDirectoryResult(data);
                    showChild();
                    setListViewSelectedItem(id);
                }

            }
        });

    }

    private void initDelContentListener() {
        ImageButton b = (ImageButton) myView
                .findViewById(R.id.search_directory_del_content);
        b.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Clearing the text is blocked during a search so the pattern being searched stays
                // visible.
                if (!isSearching) {
                    getSearchDirectoryEditText().setText("");
                }
            }
        });

    }

    private void search(String pattern) {
        // Outside Managed mode no request is sent; a CONNECTION_ERROR with an empty list goes
        // straight to setSearchResult. The caller has already set isSearching, so the error is
        // shown at once and the countdown is stopped.
        if (ApplicationModeManager.getInstance().getCurrentAppStatus() != ApplicationMode.Managed) {
            List<DirectoryContact> contacts = Collections.emptyList();
            DirectoryContactResult dirResult = new DirectoryContactResult(
                    DirectoryServiceErrorCode.CONNECTION_ERROR, pattern,
                    contacts);
            setSearchResult(dirResult);
        } else {
            // Ensures the LDAP server has been initialised before the first request after a reset.
            registerLdap();
            CallControllerWrapper cc = CmadApplication.getInstance()
                    .getCallControllerWrapper();
            // The request is asynchronous; its answer is expected back through setSearchResult.
            cc.getContacts(new GetContactsParams("", SEARCH_TYPE, pattern));
        }

    }

    private void disableSearchControls() {

        EditText searchEditText = getSearchDirectoryEditText();
        searchEditText.setEnabled(false);

        ImageButton b = (ImageButton) myView
                .findViewById(R.id.search_directory_del_content);
        b.setEnabled(false);

    }

    private void enableSearchControls() {

        EditText searchEditText = getSearchDirectoryEditText();
        searchEditText.setEnabled(true);

        ImageButton b = (ImageButton) myView
                .findViewById(R.id.search_directory_del_content);
        b.setEnabled(true);

    }

    /**
     * Sleeps 70 s on a background thread. If the sleep was not interrupted, it delivers a
     * TIMELIMIT_EXCEEDED result with no contacts on the UI thread, which is shown as the
     * LDAPSEVR_TIMEOUT message. The search pattern is captured so the timeout result carries it.
     */
    private void startCountDown(final String pattern) {
        countDownTask = new AsyncTask<Void, Void, Void>() {
            private volatile boolean cancelled = false;
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    Thread.sleep(COUNT_DOWN_TIME);
                } catch (InterruptedException e) {
                    // Reached when stopCountDown calls cancel(true), which interrupts the sleeping
                    // thread.
                    cancelled = true;
                }
                return null;
            }
            
            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                // AsyncTask already skips onPostExecute for a cancelled task; this flag also
                // covers an interrupted sleep.
                if (!cancelled) {
                    List<DirectoryContact> contacts = Collections.emptyList();
                    DirectoryContactResult timeoutResult = new DirectoryContactResult(
                            DirectoryServiceErrorCode.TIMELIMIT_EXCEEDED, pattern,
                            contacts);
                    setSearchResult(timeoutResult);
                }
            }
        };
        countDownTask.execute();
    }
    
    /**
     * cancel(true) interrupts the sleep; nulling the field makes a second call a no-op.
     */
    private void stopCountDown() {
    	if(countDownTask!=null){
    		countDownTask.cancel(true);
    		countDownTask = null;
    	}
    }

    private void initSearchContentListener() {

        EditText searchEditText = getSearchDirectoryEditText();
        searchEditText
                .setOnEditorActionListener(new EditText.OnEditorActionListener() {

                    @Override
                    public boolean onEditorAction(TextView v, int actionId,
                            KeyEvent event) {

                        // Order matters. isSearching is set and the countdown started before
                        // search runs, because search can call setSearchResult synchronously
                        // outside Managed mode. That result then finds isSearching true and stops
                        // the countdown that now exists. The method always returns true, consuming
                        // the action even when it is ignored.
                        if (!isSearching) {
                            String pattern = v.getEditableText().toString();
                            if (!TextUtils.isEmpty(pattern)) {
                                isSearching = true;
                                disableSearchControls();
                                removeChild();
                                showSearchingTip();
                                hideSoftKey();
                                startCountDown(pattern);
                                search(pattern);
                            }
                        }
                        return true;
                    }
                });

        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit, typing or clearing, drops the shown results and closes the contact
                // detail. The clear button's image follows whether the field is now empty.
                clearSearchResultArea();
                removeChild();
                ImageButton b = (ImageButton) myView
                        .findViewById(R.id.search_directory_del_content);
                if (TextUtils.isEmpty(s.toString())) {
                    b.setImageResource(R.drawable.search_delete_disable);
                } else {
                    b.setImageResource(R.drawable.search_delete_all_style);
                }
                /* tell the MainActivity that user is in operating this page */
                Activity activity = getActivity();
                // Only a MainActivity host is told about the activity; other hosts are skipped.
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).updateLastTouchTime();
                }
            }
        });
    }

    private void registerLdap() {
        // Only the caller that flips false to true initialises. For example, onResume followed by
        // a search calls initLDAPServer once, until the flag is reset.
        if (LDAP_IS_INIT.compareAndSet(false, true)) {
            LDAPManager.getLDAPManager().initLDAPServer();
        }
    }

    protected void setListViewSelectedItem(long selectedId) {
        super.setListViewSelectedItem(selectedId);
	    // Invalidating the adapter makes the list redraw its rows with the new selection.
	    adapter.notifyDataSetInvalidated();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // myView must be assigned first, because every init helper looks up its views inside it.
        myView = inflater.inflate(R.layout.search_frag, container, false);
        initDelContentListener();
        initSearchContentListener();
        initSearchResultArea();
        return myView;

    }

    ProvStateChangedListener ldapProvChangeListener = new ProvStateChangedListener() {

        @Override
        public void onStateChange(final ProvStateChangedEvent event) {
            // A new Provisioned state clears the flag, so the next registerLdap re-initialises the
            // LDAP server with the new provisioning.
            if (event.getCurrentMode() == ProvisionMode.Provisioned) {
                LDAP_IS_INIT.set(false);
            }
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paired with the removal in onDestroyView.
        ProvisionManager.getProvManager().addProvStateChangeListener(
                ldapProvChangeListener);
        // Forces a fresh LDAP initialisation on the next onResume or search after the activity is
        // created.
        LDAP_IS_INIT.set(false);

    }

    @Override
    public void onResume() {
        super.onResume();
        registerLdap();

    }

    @Override
    public void onPause() {
        super.onPause();
        hideSoftKey();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // The myView check avoids looking up the edit text before the view exists.
        if (hidden && myView != null) {
            // hide soft keyboard
            InputMethodManager imm = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getSearchDirectoryEditText()
                        .getWindowToken(), 0);
            }
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        ProvisionManager.getProvManager().removeProvStateChangeListener(
                ldapProvChangeListener);
        super.onDestroyView();
    }

    /**
     * Results are ignored unless a search is pending, so a result arriving after a timeout, or a
     * second result, changes nothing. error is true for any code other than SUCCESS and
     * CONTROL_ACK; for example, AUTHENTICATE_ERROR shows LDAP_USNAME_PW_INCORRECT.
     */
    public void setSearchResult(DirectoryContactResult result) {
        if (isSearching) {
            isSearching = false;
            enableSearchControls();
            boolean error = (result.errCode != DirectoryServiceErrorCode.SUCCESS) ? (result.errCode != DirectoryServiceErrorCode.CONTROL_ACK)
                    : false;
            // SIZELIMIT_EXCEEDED is checked before the general error case, so any partial contacts
            // are still listed. The tip is then made visible again over them, because showResult
            // hid it; with no contacts, the NO_RESULTS text is replaced by the size-limit message.
            if ( result.errCode == DirectoryServiceErrorCode.SIZELIMIT_EXCEEDED){
            	showResult(result);
                tip.setVisibility(View.VISIBLE);
                tip.setText(convertErrorTip(result));
            } else if (error) {
                error(convertErrorTip(result));
	        }else if (result.errCode == DirectoryServiceErrorCode.CONTROL_ACK) {
                /* a control acknowledgement leaves the view unchanged */
            } else {
                showResult(result);
            }
            // Runs for every accepted result, including the countdown's own timeout, in which case
            // it just cancels the finished task and clears the field.
            stopCountDown();
        }
    }
    
    @Override
    public void onDetach() {
        super.onDetach();
        // Stops a pending timeout once the fragment is detached from its activity.
        stopCountDown();
    }
}
