/*
 * Stand-in for the SSH client library com.ibm.net.ssh, which is not served by any public
 * registry; it hands on to Apache MINA SSHD's client.
 */
package com.ibm.net.ssh;

import org.apache.sshd.client.auth.password.PasswordAuthenticationReporter;
import org.apache.sshd.client.session.ClientSession;

import java.util.List;

/** Logs in with the user's password. */
public class AuthPassword extends AuthMethod {

    private final String password;

    public AuthPassword(String user, char[] password) {
        super(user, "password");
        this.password = new String(password);
    }

    @Override
    void configure(ClientSession session) {
        session.addPasswordIdentity(password);
        session.setPasswordAuthenticationReporter(new PasswordAuthenticationReporter() {
            @Override
            public void signalAuthenticationFailure(ClientSession s, String service, String pwd, boolean partial,
                    List<String> serverMethods) {
                failed(partial, serverMethods);
            }
        });
    }
}
