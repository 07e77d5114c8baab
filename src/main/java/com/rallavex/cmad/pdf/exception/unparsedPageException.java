/*
 * Checked exception for an unparsed page, constructed bare or with a detail message.
 */
package com.rallavex.cmad.pdf.exception;

public class unparsedPageException extends Exception {
    private static final long serialVersionUID = -8888918295071067995L;

    public unparsedPageException() {
        super();
    }

    public unparsedPageException(String msg) {
        super(msg);
    }
}
