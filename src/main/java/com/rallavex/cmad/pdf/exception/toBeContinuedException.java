/*
 * Checked exception with no state of its own beyond Exception's optional detail message.
 */
package com.rallavex.cmad.pdf.exception;

public class toBeContinuedException extends Exception {
    private static final long serialVersionUID = -8239562433766138401L;



    public toBeContinuedException() {
        super();
    }



    public toBeContinuedException(String msg) {
        super(msg);
    }

}
