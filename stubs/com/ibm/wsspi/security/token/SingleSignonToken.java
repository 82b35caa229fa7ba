/*
 * Stand-in for the application server's single sign-on token (its SingleSignonToken), which the
 * login module (LocalOSLoginModule) puts among the subject's private credentials.
 */
package com.ibm.wsspi.security.token;

public interface SingleSignonToken {

    byte[] getBytes();
}
