package com.rallavex.cmad.mobile.android.certificate;

/**
 * this is just a container of path and password for private key store, like
 * client pfx.
 */
public class PathAndPwd {
	public final String path;
    public final String pwd;

    public PathAndPwd(String path, String pwd) {
        this.path = path;
        this.pwd = pwd;
    }
}
