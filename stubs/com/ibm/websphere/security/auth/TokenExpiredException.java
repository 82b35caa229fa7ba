/*
 * Stand-in for the application server's refusal of an expired token (its TokenExpiredException),
 * among the exceptions of a WSLoginFailedException.
 */
package com.ibm.websphere.security.auth;

public class TokenExpiredException extends WSLoginFailedException {

    private static final long serialVersionUID = 1L;

    public TokenExpiredException(String message) {
        super(message);
    }
}
