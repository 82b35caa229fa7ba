// Stand-in for ICTS of the Systems Director SDK, the host that loads the Director plug-ins (004, 008-010).
package com.ibm.usmi.server.security.cts.services;

import com.ibm.usmi.server.security.cts.impl.credential.password.PasswordCredential;

/** The credential service: authentication registries and the identities kept in them. */
public interface ICTS {

    /** Adds a registry and returns its id. */
    String addAuthRegistry(String name, char[] secret, String type);

    /** Adds an identity with its credential to a registry and returns the identity's id. */
    String addIdentity(String userId, PasswordCredential credential, String registryId);
}
