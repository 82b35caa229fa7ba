package com.syrerio.sanmgmt.middleware.data;

/**
 * Security context of the servers themselves: calls between them are made with the host
 * authentication password, which also keys the middleware's handshake (MiddlewareCrypto).
 */
public class SystemSecurityContext extends SecurityContext {

    private final String password;

    /**
     * The password stays null. getPassword then gives null.
     */
    public SystemSecurityContext() {
        this(null);
    }

    public SystemSecurityContext(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }
}
