/*
 * Checked exception for password problems, built bare or with a detail message.
 */
package com.rallavex.cmad.pdf.exception;

public class passwordException extends Exception {
    private static final long serialVersionUID = 7677693059429599922L;



    public passwordException() {
        super();
    }



    public passwordException(String msg) {
        super(msg);
    }

}
