/*
 * Receives broadcasts, reads the serializable "event" extra and, when it is a
 * DirectoryServiceEvent whose result is a DirectoryContactResult, passes that result to the
 * SearchFrag given at construction through setSearchResult.
 */
package com.rallavex.cmad.mobile.android.tablet;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rallavex.cmad.call.events.CMADEvent;
import com.rallavex.cmad.call.events.DirectoryContactResult;
import com.rallavex.cmad.call.events.DirectoryServiceEvent;

import java.util.logging.Logger;

class SearchResultReceiver extends BroadcastReceiver {

    private static final Logger LOGGER = Logger
            .getLogger(SearchResultReceiver.class.getName());
    
    private final  SearchFrag searchFrag;

    private void onDirectoryServiceEvent(DirectoryServiceEvent event) {
        Object result = event.getResult();
        LOGGER.info("receives DirectoryServiceEvent:type="
                + event.getMessage() + ",result=" + event.getResult());
        // Other result types are only logged and then dropped.
        if (result instanceof DirectoryContactResult) {
            if (searchFrag != null) {
            	searchFrag.setSearchResult((DirectoryContactResult) result);
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        CMADEvent e = (CMADEvent) intent.getSerializableExtra("event");
        // A missing extra gives null, which fails instanceof, so the broadcast is ignored.
        if (e instanceof DirectoryServiceEvent) {
            onDirectoryServiceEvent((DirectoryServiceEvent) e);
        }

    }

    public SearchResultReceiver(SearchFrag searchFrag) {
        super();
        this.searchFrag = searchFrag;
    }
}
