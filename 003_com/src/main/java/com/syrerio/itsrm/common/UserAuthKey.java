package com.syrerio.itsrm.common;

import java.security.Key;

/**
 * The session key of a user (GUI or command line) session: it marks the session as a user's and
 * seals nothing, since only the sessions between servers and agents encrypt their traffic.
 */
public class UserAuthKey implements Key {
    static final long serialVersionUID = 1L;

    public String getAlgorithm() {
        // "NONE": no cipher goes with this key.
        return "NONE";
    }

    public String getFormat() {
        // The key has no encoded form, so both the format and the encoding are null.
        return null;
    }

    public byte[] getEncoded() {
        return null;
    }
}
