/*
 * Checked exception for a format problem, constructed with no message or with a given one.
 */
package com.rallavex.cmad.pdf.exception;

public class formatException extends Exception {
    private static final long serialVersionUID = -8233216374385182599L;



    public formatException() {
        super();
    }



    public formatException(String msg) {
        super(msg);
    }

}
