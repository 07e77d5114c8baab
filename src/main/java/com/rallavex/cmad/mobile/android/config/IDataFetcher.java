package com.rallavex.cmad.mobile.android.config;

/**
 * The interface to fetch the data as one group. The get method is not defined
 * within this interface because the data type may be different.
 * 
 */
public interface IDataFetcher {

}
