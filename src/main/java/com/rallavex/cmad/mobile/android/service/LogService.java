/*
 * Runs as a started Android service that keeps logcat writing filtered device logs to rotating
 * files on external storage. onCreate first resolves the log path under the public rallavex
 * folder, then lists running logcat processes with ps, kills them, and finally starts a fresh
 * logcat on a new thread. run and onDestroy are synchronized on the service and share proc and
 * mDestroyed, so a destroy either stops a process already started or keeps run from starting one.
 */
package com.rallavex.cmad.mobile.android.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class LogService extends Service implements Runnable {

	private static final String[] EMPTY_STRING_ARRAY = new String[0];
	/**
	 * Default only; mkLogDir replaces it in onCreate before the logging thread reads it.
	 */
	private String mLogPath = "/sdcard/rallavex/rpm.log";
	private static final String FILE_SIZE = "51200";
	private static final String FILE_COUNT = "3";
	private static final String TAG = "LogService";
	private static final String FORMAT = "threadtime";
	/**
	 * Tag:priority pairs passed after -s, which silences every tag not listed;
	 * Runtime.exec(String) splits on whitespace, so each pair becomes its own argument.
	 */
	private static final String LOGCAT_FILTER = "CmadNative:D MP:D MPC:D CallControl:D CMAD_UI:D " +
	                "PlcmOMXDecoder:D PlcmOMXCodec:D "+
			                                     "DEBUG:I AndroidRuntime:E";
	private static final String LOG_FILE_NAME = "rpm.log";
	private static final String LOG_FOLDER_NAME = "rallavex";
    private static final String PS_CMD = "ps logcat";
    private static final String KILL_CMD = "kill";
	private static final String LOGCAT_CMD = "logcat";
	
	private final Runtime mRuntime = Runtime.getRuntime();

	@Override
	public IBinder onBind(Intent arg0) {
		// Returning null gives binding clients no interface; the service is meant to be started
		// through startService.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mkLogDir();
		String [] procIDs = queryLogcat();
		killLogcat(procIDs);
		startWriteLog();
	}
    
	Process proc = null;
	private boolean mDestroyed = false;
    @Override
    public synchronized void run() {
    	// The null check keeps a second run from spawning another logcat, and mDestroyed stops a
    	// start that loses the race with onDestroy.
    	if(proc == null && !mDestroyed){
	    	try {
	    		// Yields logcat -v threadtime -f <path> -r 51200 -n 3 -s followed by the filter,
	    		// so logcat rotates the file at 51200 kilobytes and keeps three rotated files.
	    		final String CMD = buildCmd(
	    					LOGCAT_CMD,
	    					"-v",
	    					FORMAT,
	    					"-f", 
	    					mLogPath, 
	    					"-r",
	    					FILE_SIZE,
	    					"-n", 
	    					FILE_COUNT, 
	    					"-s",
	    					LOGCAT_FILTER
	    					);
				 proc = mRuntime.exec(CMD);
			} catch (IOException e) {
				Log.e(TAG, "start logcat error: ", e);
			}
    	}
    }

    private void startWriteLog(){
    	Thread thread = new Thread(this);
    	thread.start();
    }
    
    @Override
    public synchronized void onDestroy() {
    	super.onDestroy();
    	mDestroyed = true;
    	if(proc!=null){
    		proc.destroy();
    		proc = null;
    	}
    }

	private void mkLogDir() {
		File root = Environment
				.getExternalStoragePublicDirectory(LOG_FOLDER_NAME);
		if (!root.exists()) {
			root.mkdirs();
		}
		File logFile = new File(root, LOG_FILE_NAME);
		mLogPath = logFile.getAbsolutePath();
	}

	public static void startService(Context ctx) {
		Intent it = new Intent(ctx, LogService.class);
		ctx.startService(it);
	}
	
	private static String[] parseLogCatIds(List<String> cmdLines){
		String[] ret;
		if (cmdLines.size() == 0) {
			ret = EMPTY_STRING_ARRAY;
		} else {
			Pattern reg = Pattern.compile("\\s+");
			List<String> procIds = new ArrayList<String>(cmdLines.size());
			for (String cmdLine : cmdLines) {
				String[] lines = reg.split(cmdLine);
				// The second whitespace-separated field of each ps line is taken as the process
				// id, so "root 1234 1 ... logcat" gives "1234".
				String pid = lines[1];
				procIds.add(pid);
			}
			ret = procIds.toArray(new String[0]);
		}
		return ret;
	}
	
    
    private void killLogcat(String [] procIDs){
        if(procIDs.length > 0){
            final String killCmd = buildKillCmd(procIDs);
            try {
            	Process p = mRuntime.exec(killCmd);
            	try{
                    // Waiting lets the old logcat processes exit before the new one starts; an
                    // interrupt just ends the wait early.
                    p.waitFor();
            	}catch(InterruptedException e){}
            	p.destroy();
            } catch (IOException e1) {
                Log.e(TAG, "kill logcat error: ", e1);
            }
        }
    }
    
    private String[] queryLogcat(){
    	Process p = null;
    	try {
    		p = mRuntime.exec(PS_CMD);
    	} catch (IOException e1) {
    		Log.e(TAG, "Query logcat error: ", e1);
    	}
    	String[] procIDs;
    	if(p == null){
    		procIDs = EMPTY_STRING_ARRAY;
    	}else{
    		BufferedReader input = new BufferedReader(new InputStreamReader(p.getInputStream()));
    		String line = null;
    		List<String> cmdLines = new ArrayList<String>();
    		try {
    			// The outer loop runs once: the first line read is the ps header and is dropped,
    			// the inner loop collects the rest, and line is null when it ends.
    			do {
    				//discard the title
    				input.readLine(); 
    				while((line = input.readLine()) != null){
    					cmdLines.add(line);
    				}

    			} while (line != null);
    		} catch (IOException ex) {
    			Log.w(TAG, "parse command line error: ", ex);
    		}finally{
    			p.destroy();
    			try {
    				input.close();
    			} catch (IOException e) {}
    		}
    		
    		if (cmdLines.size() == 0) {
    			procIDs = EMPTY_STRING_ARRAY;
    		} else {
    			procIDs = parseLogCatIds(cmdLines);
    		}
    	}
    	return procIDs;
    }
    
    private static String buildKillCmd(String[] procIDs){
        return buildCmd(KILL_CMD, procIDs);
    }

	/**
	 * Joins the command and its arguments with single spaces, so kill with [12, 34] gives "kill 12
	 * 34".
	 */
	private static String buildCmd(final String cmd, final String ...args) {
		final StringBuilder sb = new StringBuilder();
		final char space = ' ';
		sb.append(cmd);
		for(String arg: args){
		    sb.append(space).append(arg);
		}
		return sb.toString();
	}
}
