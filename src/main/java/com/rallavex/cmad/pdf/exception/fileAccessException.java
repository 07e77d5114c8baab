/*
 * Checked exception for failed file access that callers must catch or declare, with an optional
 * message.
 */
package com.rallavex.cmad.pdf.exception;

public class fileAccessException extends Exception {
    private static final long serialVersionUID = -5277884499218555829L;



    public fileAccessException() {
        super();
    }



    public fileAccessException(String msg) {
        super(msg);
    }

}
