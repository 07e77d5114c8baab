/*
 * Checked exception for a bad parameter, whose message constructor passes the text to Exception.
 */
package com.rallavex.cmad.pdf.exception;

public class parameterException extends Exception {
    private static final long serialVersionUID = -5078779351560862303L;



    public parameterException() {
        super();
    }



    public parameterException(String msg) {
        super(msg);
    }

}
