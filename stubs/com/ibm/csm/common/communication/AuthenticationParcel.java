// Stand-in for AuthenticationParcel of the copy services client library (the client of a copy-services server, one that commands storage systems); it answers from ReplicationServerStore.
package com.ibm.csm.common.communication;

import java.security.cert.Certificate;

/** What the client shows the server to log in: the server's certificate. */
public class AuthenticationParcel {

    private final Certificate certificate;

    public AuthenticationParcel(Certificate certificate) {
        this.certificate = certificate;
    }

    public Certificate getCertificate() {
        return certificate;
    }
}
