package com.syrerio.itsrm.request;

import com.syrerio.itsrm.common.TempTraceLogger;
import com.syrerio.itsrm.logging.TraceLogger;

import java.security.Key;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Keeps two tables: initiating (outbound) sessions keyed by computer id, and receiving (inbound)
 * sessions keyed by session id. Each Hashtable call is synchronized on its own, but a sequence of
 * calls is not.
 */
public class SessionManager {
    /**
     * SessionManager holds receiving server sessions and initiating server sessions.
     */
    private static SessionManager SINGLETON = new SessionManager();
    private Hashtable initSessions = new Hashtable();
    private Hashtable recSessions = new Hashtable();
    /**
     * Value to place into secret agent's UserAgentTable record when unset.
     */
    public static final int UNSET_INIT_SESSION = -1;
    /**
     * Value to place into secret agent's UserAgentTable record when unset.
     */
    public static final int UNSET_REC_SESSION = -2;
    /**
     * Value to place into secret agent's UserAgentTable record when always
     * authenticate.
     */
    public static final int ALWAYS_AUTHENTICATE = -3;
    /**
     * Value to place into secret agent's UserAgentTable record when none.
     */
    public static final int NONE = -4;
    /**
     * Value to place into secret agent's UserAgentTable record when unset.
     */
    public static final long UNSET_TIME_STAMP = -1;
    /**
     * After a receiving session has been idle for 365 days, the session
     * expires.
     */
    private static final long REC_SESSION_EXPIRATION = 1000L * 60 * 60 * 24 * 365;
    /*
     * Initiating sessions expire five minutes before receiving sessions.
     */
    private static final long INIT_SESSION_EXPIRATION = (1000L * 60 * 60 * 24 * 365)
            - (1000L * 60 * 5);
    /**
     * The next session identifier to hand out.
     */
    private static int nextSessionID = 0;
    /**
     * Guards nextSessionID so that concurrent callers never receive the same id.
     */
    private static final Object NEW_SID_MUTEX = new Object();

    /**
     * SessionManager is a constructor.
     */
    private SessionManager() {
    }

    /**
     * GetSessionManager is used to get the singleton of SessionManager.
     * 
     * @return Returns the SessionManager singleton object.
     */
    public static SessionManager getSessionManager() {
        SessionManager sm = SINGLETON;

        return sm;
    }

    /**
     * Get Init Session ID returns the sessionID for the supplied computer. Used
     * when making the outbound connection.
     */
    /**
     * Method GetInitSessionID returns the session id for the initiated session.
     * 
     * @param CID Integer holds the computer id.
     * @return Returns the session id of the initiating session or
     * SessionManager.UNSET_INIT_SESSION.
     */
    int getInitSessionID(int CID) {

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(SessionManager.class.getName(), "getInitSessionID",
                    "CID");
        }

        int returnVal = SessionManager.UNSET_INIT_SESSION;
        // CID is boxed to Integer to match the keys put by addInitSession.
        Object isi = initSessions.get(new Integer(CID));
        if (isi != null) {
            InitSession initSession = (InitSession) isi;
            // The limit is 365 days minus 5 minutes (31,535,700,000 ms), so this side stops using
            // an id before the receiving side's 365-day limit drops it. A stale entry is reported
            // as UNSET_INIT_SESSION but stays in the table.
            long minLimit = System.currentTimeMillis() - INIT_SESSION_EXPIRATION;
            if (initSession.timestamp < minLimit) {
                returnVal = SessionManager.UNSET_INIT_SESSION;
            } else {
                returnVal = initSession.getSessionID();
            }
        }

        int traceResult = returnVal;

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(SessionManager.class.getName(), "getInitSessionID",
                    traceResult);
        }

        return traceResult;
    }

    /**
     * Method addRecSession places a new rec session into the session manager
     * recSessions hashtable.
     * 
     * @param sessionID int holds the session id.
     * @param sessionKey Key holds the session key.
     */
    void addRecSession(int sessionID, Key sessionKey) {
        Integer key = new Integer(sessionID);
        // A second session with the same id replaces the first. The idle timestamp starts now.
        recSessions.put(key, new RecSession(key, sessionKey));
    }

    /**
     * Method addInitSession inserts an init session into the session manager's
     * initSession Hashtable.
     * 
     * @param CID int holds the computer id.
     * @param sessionID int holds the session id.
     * @param sessionKey Key holds the session key.
     */
    void addInitSession(int CID, int sessionID, Key sessionKey) {
        Integer key = new Integer(CID);
        // Only one initiating session is kept per computer; adding another replaces the old one.
        initSessions.put(key, new InitSession(key, sessionID,
                sessionKey));
    }

    /**
     * Method getRecSessionKey returns the receive session key.
     * 
     * @param SessionID int holds the session id.
     * @return Returns the receive session key associated wit the session id.
     */
    Key getRecSessionKey(int SessionID) {

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(SessionManager.class.getName(), "getRecSessionKey",
                    "SessionID");
        }

        Key sk = null;
        Object recSessionInfoObj = recSessions.get(new Integer(SessionID));
        if (recSessionInfoObj != null) {
            RecSession recSessionInfo = (RecSession) recSessionInfoObj;
            // An expired session yields null but remains in the table until expireRecSessions
            // runs. The key is read from the field, not through getSessionKey, so this lookup does
            // not refresh the idle timestamp.
            if (recSessionInfo.checkSession(REC_SESSION_EXPIRATION)) {
                sk = recSessionInfo.sessionKey;
            }
        }

        Key traceResult = sk;

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(SessionManager.class.getName(),
                    "getRecSessionKey", traceResult);
        }

        return traceResult;
    }

    /**
     * Method getInitSessionKey returns the initialize session key.
     * 
     * @param CID int holds the computer id.
     * @return Returns the session key associated with the computer id.
     */
    Key getInitSessionKey(int CID) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(SessionManager.class.getName(), "getInitSessionKey",
                    "CID");
        }
        Key sk = null;
        Integer computerID = new Integer(CID);
        InitSession initSession = (InitSession) initSessions.get(computerID);
        if (initSession != null) {
            // There is no expiry check here, unlike getInitSessionID, so the key of any stored
            // session is returned.
            sk = initSession.getSessionKey();
        }

        Key traceResult = sk;

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(SessionManager.class.getName(), "getInitSessionKey",
                    traceResult);
        }

        return traceResult;
    }

    /**
     * Removes receiving sessions that have been idle longer than
     * REC_SESSION_EXPIRATION.
     */
    public void expireRecSessions() {

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(SessionManager.class.getName(), "expireRecSessions",
                    "");
        }

        Enumeration enumSession = recSessions.elements();
        // REC_SESSION_EXPIRATION is 31,536,000,000 ms. Only sessions strictly older than the limit
        // are removed, matching checkSession, which still accepts one exactly at the limit.
        long minLimit = System.currentTimeMillis() - REC_SESSION_EXPIRATION;
        RecSession tempRecObj = null;
        while (enumSession.hasMoreElements()) {
            tempRecObj = (RecSession) enumSession.nextElement();
            if (tempRecObj.timestamp < minLimit) {
                TempTraceLogger.simpleTrace("EXPIRED SESSION: " + tempRecObj.SID,
                        this);
                // SID is the same Integer used as the key in addRecSession.
                recSessions.remove(tempRecObj.SID);
            }
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(SessionManager.class.getName(),
                    "expireRecSessions");
        }

    }

    /**
     * Method getNewSessionID generates the next sequential session id,
     * wrapping back to 0 before reaching Integer.MAX_VALUE - 1.
     * 
     * @return Returns the next sequential session id.
     */
    static int getNewSessionID() {

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(SessionManager.class.getName(), "getNewSessionID",
                    "");
        }

        // NONE is only a starting value; inside the lock SID is always assigned.
        int SID = NONE;

        synchronized (NEW_SID_MUTEX) {
            // Once Integer.MAX_VALUE - 2 has been handed out, the next call resets to 0. Ids
            // therefore stay in 0..MAX_VALUE-2 and never reach the negative markers -1 to -4.
            if (nextSessionID == Integer.MAX_VALUE - 1) {
                nextSessionID = 0;
            }
            SID = nextSessionID++;
        }

        int traceResult = SID;

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(SessionManager.class.getName(), "getNewSessionID",
                    traceResult);
        }

        return traceResult;
    }

}
