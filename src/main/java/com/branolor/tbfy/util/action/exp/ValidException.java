/*
 * An unchecked exception, so methods can throw it without declaring it.
 */
package com.branolor.tbfy.util.action.exp;

public class ValidException extends RuntimeException {
    public ValidException() {
        super();
    }

    public ValidException(String msg) {
        super(msg);
    }
}
