/*
 * Stand-in for the SSH client library com.ibm.net.ssh, which is not served by any public
 * registry; it hands on to Apache MINA SSHD's client.
 */
package com.ibm.net.ssh;

import org.apache.sshd.client.auth.pubkey.PublicKeyAuthenticationReporter;
import org.apache.sshd.client.session.ClientSession;

import java.security.KeyPair;
import java.util.List;

/** Logs in with the user's key pair. */
public class AuthPublicKey extends AuthMethod {

    private final KeyPair keyPair;

    public AuthPublicKey(String user, KeyPair keyPair) {
        super(user, "publickey");
        this.keyPair = keyPair;
    }

    @Override
    void configure(ClientSession session) {
        session.addPublicKeyIdentity(keyPair);
        session.setPublicKeyAuthenticationReporter(new PublicKeyAuthenticationReporter() {
            @Override
            public void signalAuthenticationFailure(ClientSession s, String service, KeyPair identity,
                    boolean partial, List<String> serverMethods) {
                failed(partial, serverMethods);
            }
        });
    }
}
