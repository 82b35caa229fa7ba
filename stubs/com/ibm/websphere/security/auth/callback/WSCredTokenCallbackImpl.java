/*
 * Stand-in for the application server's callback that hands a login module a credential token (its
 * WSCredTokenCallbackImpl), which the suite's token callback handler fills.
 */
package com.ibm.websphere.security.auth.callback;

import javax.security.auth.callback.Callback;

public class WSCredTokenCallbackImpl implements Callback {

    private byte[] credToken;

    public void setCredToken(byte[] credToken) {
        this.credToken = credToken;
    }

    public byte[] getCredToken() {
        return credToken;
    }
}
