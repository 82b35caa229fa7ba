/*
 * Stand-in for the application server's principal of a logged-in user (its WSPrincipal), which the
 * login module (LocalOSLoginModule) adds to the subject.
 */
package com.ibm.websphere.security.auth;

import java.security.Principal;

public interface WSPrincipal extends Principal {
}
