/*
 * Checked exception for a status error, created with or without a message.
 */
package com.rallavex.cmad.pdf.exception;

public class statusException extends Exception {
    private static final long serialVersionUID = 4604677950781984397L;



    public statusException() {
        super();
    }



    public statusException(String msg) {
        super(msg);
    }

}
