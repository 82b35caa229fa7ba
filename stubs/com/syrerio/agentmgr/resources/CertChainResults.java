// Stand-in for the agent manager client: the certificate chain that the agent manager trusts.
package com.syrerio.agentmgr.resources;

import java.security.cert.X509Certificate;

public class CertChainResults {

    private final X509Certificate[] chain;

    public CertChainResults(X509Certificate[] chain) {
        this.chain = chain;
    }

    public X509Certificate[] certificateChain() { return chain; }
}
