/*
 * Stand-in for the application server's login failure (its WSLoginFailedException): the exceptions
 * that made the login fail, as the suite's single sign-on reads them.
 */
package com.ibm.websphere.security.auth;

import java.util.ArrayList;

import javax.security.auth.login.LoginException;

public class WSLoginFailedException extends LoginException {

    private static final long serialVersionUID = 1L;

    private final ArrayList<Exception> exceptions = new ArrayList<Exception>();

    public WSLoginFailedException(String message) {
        super(message);
    }

    public WSLoginFailedException(String message, Exception cause) {
        super(message);
        initCause(cause);
        exceptions.add(cause);
    }

    public ArrayList<Exception> getExceptions() {
        return exceptions;
    }
}
