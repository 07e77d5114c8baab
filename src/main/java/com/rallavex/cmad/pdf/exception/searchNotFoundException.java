/*
 * Checked exception for a search with no match, carrying an optional detail message.
 */
package com.rallavex.cmad.pdf.exception;

public class searchNotFoundException extends Exception {
    private static final long serialVersionUID = 4946885427679704403L;



    public searchNotFoundException() {
        super();
    }



    public searchNotFoundException(String msg) {
        super(msg);
    }

}
