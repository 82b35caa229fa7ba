package com.ibm.tpc.sso.service;

import java.io.IOException;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.NameCallback;
import javax.security.auth.callback.PasswordCallback;
import javax.security.auth.callback.UnsupportedCallbackException;

/**
 * Answers a login module's name and password callbacks with the given user and password, for a
 * login with user id and password (LtpaTokenCallbackHandler answers a login with a token).
 */
public class UserPasswordCallbackHandler implements CallbackHandler 
{
    /**
     * These stay Strings for the handler's life, and each password callback gets its own char
     * array.
     */
    private final String user;
    private final String password;

    public UserPasswordCallbackHandler(String user, String password) 
    {
        this.user = user;
        this.password = password;
    }

    /**
     * Callbacks of other types are neither answered nor rejected, and no
     * UnsupportedCallbackException is thrown.
     */
    public void handle(Callback[] callbacks) throws IOException, UnsupportedCallbackException
    {
        for (Callback cb : callbacks) 
        {
            // A null password is passed on as null rather than as an empty array. toCharArray
            // gives a new array on each call, so the module may clear it.
            if (cb instanceof NameCallback) 
            {
                ((NameCallback) cb).setName(user);
            } 
            else if (cb instanceof PasswordCallback) 
            {
                ((PasswordCallback) cb).setPassword(password == null ? null : password.toCharArray());
            }
            // Other callbacks (such as the server's own) are left for the login module's defaults.
        }
    }
}
