/*
 * Holds one session's integer ID, optional key and CID together with the wall-clock time the
 * session was last used. Each constructor and each ID or key accessor stamps that time. The fields
 * are package-private, so reading them directly leaves the timestamp unchanged.
 */
package com.syrerio.itsrm.request;

import com.syrerio.itsrm.logging.TraceLogger;

import java.security.Key;

public class InitSession {
    /**
     * The -1 default never survives construction, since both constructors assign the given SID.
     */
    int sessionID = -1;
    /**
     * Stays null when the session is built with the two-argument constructor.
     */
    Key sessionKey = null;
    /**
     * Milliseconds from System.currentTimeMillis at the last construction or accessor call.
     */
    long timestamp = -1;
    Integer CID = null;

    InitSession(Integer CID, int SID, Key SKEY) {
        if (TraceLogger.enableTrace) {
            final String methodName = "InitSession";
            final String className = InitSession.class.getName();
            TraceLogger.entry(className, methodName, "CID, SID, SKEY");
        }

        sessionID = SID;
        sessionKey = SKEY;
        timestamp = System.currentTimeMillis();
        this.CID = CID;

        if (TraceLogger.enableTrace) {
            final String methodName = "InitSession";
            final String className = InitSession.class.getName();
            TraceLogger.exit(className, methodName);
        }
    }

    /**
     * Same as the keyed constructor, but for a session that has no key yet.
     */
    InitSession(Integer CID, int SID) {
        if (TraceLogger.enableTrace) {
            final String methodName = "InitSession";
            final String className = InitSession.class.getName();
            TraceLogger.entry(className, methodName, "CID, SID");
        }
        sessionID = SID;
        sessionKey = null;
        timestamp = System.currentTimeMillis();
        this.CID = CID;

        if (TraceLogger.enableTrace) {
            final String methodName = "InitSession";
            final String className = InitSession.class.getName();
            TraceLogger.exit(className, methodName);
        }
    }

    // Every accessor refreshes the timestamp.

    int getSessionID() {
        timestamp = System.currentTimeMillis();
        return sessionID;
    }

    void setSessionID(int SID) {
        timestamp = System.currentTimeMillis();
        sessionID = SID;
    }

    /**
     * Returns null until setSessionKey runs, if the keyless constructor was used.
     */
    Key getSessionKey() {
        timestamp = System.currentTimeMillis();
        return sessionKey;
    }

    void setSessionKey(Key SKEY) {
        timestamp = System.currentTimeMillis();
        sessionKey = SKEY;
    }

}
