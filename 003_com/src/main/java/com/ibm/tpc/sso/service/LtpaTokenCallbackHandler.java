/*
 * Supplies a fixed token to a WebSphere login. handle scans the callbacks, picks the first one
 * whose class is exactly the credential-token callback class held by WebSphereIntrospector, and
 * sets the token on it through a proxy. All other callbacks are ignored.
 */
package com.ibm.tpc.sso.service;

import com.ibm.tpc.sso.util.WebSphereIntrospector;

import java.io.IOException;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.UnsupportedCallbackException;

/**
 * This is a custom callback handler to set ltpa token to credentials
 */
public class LtpaTokenCallbackHandler implements CallbackHandler 
{
    private final byte[] token;

    public LtpaTokenCallbackHandler(byte[] token) 
    {
        this.token = token;
    }

    public void handle(Callback[] callbacks) throws IOException, UnsupportedCallbackException
    {
        try 
        {
            Callback cb;
            WebSphereIntrospector.ICredentialTokenCallback proxy;
            int length = callbacks.length;

            // set the token on the first credential token callback
            for (int i = 0; i < length; ++i) 
            {
                cb = callbacks[i];

                // The classes are compared for identity, so a subclass of that callback class does
                // not match.
                if (cb.getClass() == WebSphereIntrospector.instance().wsCredTokenCallbackImplClass) 
                {
                    proxy = WebSphereIntrospector.getCredentialTokenCallbackProxy(cb);

                    proxy.setCredToken(token);

                    break;
                }
            }
        } 
        catch (Exception e) 
        {
            // Every exception, including one from a null callbacks array, is only traced, so the
            // caller never gets an exception and the token may be left unset.
            SingleSignOnServiceLogger.trace(LtpaTokenCallbackHandler.class.getName(), "handle", e);
        }
    }
}
