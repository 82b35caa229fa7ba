/*
 * Stand-in for the SSH client library com.ibm.net.ssh, which is not served by any public
 * registry; it hands on to Apache MINA SSHD's client.
 */
package com.ibm.net.ssh;

import org.apache.sshd.client.session.ClientSession;

import java.util.List;

/**
 * One way of logging in (password, public key, keyboard-interactive) for one user. After an
 * attempt it tells whether it succeeded, whether the server accepted it only in part (more
 * methods are needed), and which methods the server would go on with.
 */
public abstract class AuthMethod {

    private final String user;
    private final String methodName;
    private boolean authenticated;
    private boolean partialSuccess;
    private String[] authentications;

    protected AuthMethod(String user, String methodName) {
        this.user = user;
        this.methodName = methodName;
    }

    public String getUser() {
        return user;
    }

    /** @return "password", "publickey" or "keyboard-interactive" */
    public String getMethodName() {
        return methodName;
    }

    public boolean isAuthenticated() {
        return authenticated;
    }

    public boolean isPartialSuccess() {
        return partialSuccess;
    }

    /** @return the methods that the server listed after the last failed attempt, or null */
    public String[] getAuthentications() {
        return authentications;
    }

    /** Gives the session this method's credentials. */
    abstract void configure(ClientSession session);

    void setAuthenticated(boolean authenticated) {
        this.authenticated = authenticated;
    }

    void failed(boolean partial, List<String> serverMethods) {
        partialSuccess = partial;
        if (serverMethods != null) {
            authentications = serverMethods.toArray(new String[0]);
        }
    }
}
