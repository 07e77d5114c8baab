/*
 * Checked exception for a page with no text, optionally carrying a detail message.
 */
package com.rallavex.cmad.pdf.exception;

public class noTextOnPageException extends Exception {
    private static final long serialVersionUID = 8907582728504500920L;



    public noTextOnPageException() {
        super();
    }



    public noTextOnPageException(String msg) {
        super(msg);
    }

}
