package com.syrerio.itsrm.gui;

import java.util.Calendar;

/**
 * Holds the sign-on of this GUI session for single sign-on: the user id, the
 * password, the token the server handed out and when it expires. Launch in
 * context and the element managers read the token from here.
 */
public class TokenVault {

    /**
     * The vault is made on the first getInstance call. resetVault clears the sign-on but keeps
     * this instance.
     */
    private static TokenVault instance = null;

    private String userId;
    private String pwd;
    private String token;
    private Calendar tokenExpiration;
    /**
     * This is fixed when the vault is made, and resetVault leaves it unchanged.
     */
    private final Calendar initialCreationTime = Calendar.getInstance();

    protected TokenVault() {
    }

    /**
     * The method is synchronized so that two first callers cannot make two vaults.
     */
    public static synchronized TokenVault getInstance() {
        if (instance == null)
            instance = new TokenVault();
        return instance;
    }

    /** Forgets the sign-on held. */
    public synchronized void resetVault() {
        userId = null;
        pwd = null;
        token = null;
        tokenExpiration = null;
    }

    public synchronized String getUserId() {
        return userId;
    }

    public synchronized void setUserId(String userId) {
        this.userId = userId;
    }

    public synchronized String getPwd() {
        return pwd;
    }

    public synchronized void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public synchronized String getToken() {
        return token;
    }

    public synchronized void setToken(String token) {
        this.token = token;
    }

    /** When the token expires; null when no token is held. */
    public synchronized Calendar getTokenExpiration() {
        return tokenExpiration;
    }

    public synchronized void setTokenExpiration(Calendar tokenExpiration) {
        this.tokenExpiration = tokenExpiration;
    }

    /** When this vault was made, that is when the session began. */
    public Calendar getInitialCreationTime() {
        return initialCreationTime;
    }
}
