/*
 * Stand-in for the application server's credential of a logged-in user (its WSCredential), which
 * the login module (LocalOSLoginModule) puts among the subject's public credentials: the members
 * that the suite's single sign-on reads.
 */
package com.ibm.websphere.security.cred;

public interface WSCredential {

    String getRealmName();

    String getHostName();

    boolean isForwardable();

    /** When the credential expires, in milliseconds since 1970. */
    long getExpiration();

    String getSecurityName();

    /** The credential's token, which logs the user in again until it expires. */
    byte[] getCredentialToken();
}
