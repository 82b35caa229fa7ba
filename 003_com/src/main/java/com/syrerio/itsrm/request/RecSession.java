package com.syrerio.itsrm.request;

import com.syrerio.itsrm.logging.TraceLogger;

import java.security.Key;

/**
 * Holds one received session. The timestamp marks the last use, and SessionManager compares it
 * against the idle limit to decide expiry.
 */
public class RecSession {
    long timestamp = -1;
    Key sessionKey = null;
    Integer SID = null;
    
    /**
     * Class RecSession, receive session holder.
     * The RecSession class stores information about received sessions on this server.
     * @param SID Integer holds the SID, the session id.
     * @param SKEY Key holds the session key.
     */
    public RecSession(Integer SID, Key SKEY){

        if (TraceLogger.enableTrace) {
            TraceLogger.entry( RecSession.class.getName(), "RecSession", "SID, SKEY");
        }

        sessionKey = SKEY;
        timestamp = System.currentTimeMillis();
        this.SID = SID;
        
        if (TraceLogger.enableTrace) {
            TraceLogger.exit( RecSession.class.getName(), "RecSession");
        }

    }

    Key getSessionKey(){
        // Reading the key through this getter moves the timestamp to now, so a session in use
        // keeps pushing its expiry back.
        timestamp = System.currentTimeMillis();
        return sessionKey;
    }
    boolean checkSession(long sessionTimeout) {

        if (TraceLogger.enableTrace) {
            TraceLogger.entry( RecSession.class.getName(), "checkSession", "sessionTimeout");
        }

        boolean traceResult;
        long currTimestamp = System.currentTimeMillis();
        // The session is valid up to and including the limit: with timestamp 1000 and timeout 500
        // it is valid through 1500, and false from 1501.
        long limit = timestamp + sessionTimeout;
        if (currTimestamp <= limit) {
            traceResult = true;
        } else {
            traceResult = false;
        }
        
        if (TraceLogger.enableTrace) {
            TraceLogger.exit( RecSession.class.getName(), "checkSession", traceResult);
        }

        return traceResult;
    }

}
