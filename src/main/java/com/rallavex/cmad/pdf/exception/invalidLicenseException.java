/*
 * Checked exception for an invalid license, with an empty constructor and one that carries a
 * message.
 */
package com.rallavex.cmad.pdf.exception;

public class invalidLicenseException extends Exception {
    private static final long serialVersionUID = -3405776690109175868L;



    public invalidLicenseException() {
        super();
    }



    public invalidLicenseException(String msg) {
        super(msg);
    }

}
