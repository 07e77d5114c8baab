/*
 * Checked exception signalling an error, created either bare or with a detail message string.
 */
package com.rallavex.cmad.pdf.exception;

public class errorException extends Exception {
    private static final long serialVersionUID = 5254980548302558473L;



    public errorException() {
        super();
    }



    public errorException(String msg) {
        super(msg);
    }

}
