/*
 * Checked exception for memory failures, whose fixed serialVersionUID keeps serialized forms
 * compatible.
 */
package com.rallavex.cmad.pdf.exception;

public class memoryException extends Exception {
    private static final long serialVersionUID = 9089324558358476427L;



    public memoryException() {
        super();
    }



    public memoryException(String msg) {
        super(msg);
    }

}
