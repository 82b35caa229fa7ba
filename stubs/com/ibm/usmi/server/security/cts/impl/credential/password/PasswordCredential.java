// Stand-in for PasswordCredential of the Systems Director SDK, the host that loads the Director plug-ins (004, 008-010).
package com.ibm.usmi.server.security.cts.impl.credential.password;

/** A password kept by the credential service. */
public class PasswordCredential {

    private final char[] password;

    public PasswordCredential(char[] password) {
        this.password = password.clone();
    }

    public char[] getPassword() {
        return password.clone();
    }
}
