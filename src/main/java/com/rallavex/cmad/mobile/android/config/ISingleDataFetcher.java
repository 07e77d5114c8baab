/*
 * A fetcher that returns one object holding a whole group's data, typed by T.
 */
package com.rallavex.cmad.mobile.android.config;

public interface ISingleDataFetcher<T> extends IDataFetcher {

	T getData();
	
}
