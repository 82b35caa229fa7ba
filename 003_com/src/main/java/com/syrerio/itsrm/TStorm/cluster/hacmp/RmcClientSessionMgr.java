/*
 * Holds one RSCT RMC client session for RmcClient, which builds its resource classes on the
 * session returned by getMcSession. createMcSession opens the session and registers this object as
 * the callback that RMC calls when the session ends or is interrupted, and both callbacks only
 * trace. endMcSession closes the session. A failure to open is traced and returned as false, and a
 * failure to close is thrown as StorageException.
 */
package com.syrerio.itsrm.TStorm.cluster.hacmp;

import com.ibm.rsct.rmc.McSession;
import com.ibm.rsct.rmc.McSessionEndedCB;
import com.ibm.rsct.util.CuException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.storage.StorageException;
import com.syrerio.itsrm.xmsg.MessageLog;

public class RmcClientSessionMgr implements McSessionEndedCB {

    /**
     * Null until createMcSession succeeds, and each successful call replaces it.
     */
    private McSession mcSession;
    /**
     * Callback invoked when the client session with RMC has ended.
     * The event is only traced.
     */
    public void sessionEnded(Object session) {
	TraceLogger.traceMessage(3, "RmcClientSessionMgr", "sessionInterrupted",
		"Client session with RSCT RMC ended.");
    }
    
    /**
     * Callback invoked when the client session with RMC has been interrupted.
     * The event is only traced.
     */
    public void sessionInterrupted(Object session) {
	TraceLogger.traceMessage(1, "RmcClientSessionMgr", "sessionInterrupted",
		"Client session with RSCT RMC was interrupted.");
    }
    
    /**
     * Returns true only once the session is built; a CuException is traced as AGT0260E and gives
     * false, keeping any earlier session.
     */
    public boolean createMcSession() {
	boolean result = false;
	try {
	    McSession tmpMcSession = null;
	    tmpMcSession = new McSession(null, 1, this, "RmcClientSession");
	    setMcSession(tmpMcSession);
	    result = true;
	    TraceLogger.traceMessage(3, "RmcClientSessionMgr", "sessionInterrupted",
		    "Client session with RSCT RMC started.");
	} catch (CuException e) {
	    int errorId = e.getErrorId();
	    String errorType = McCuExceptionUtil.getExceptionType(errorId);
	    String[] args = new String[] {Integer.toString(errorId), errorType};
	    String traceMsg = MessageLog.getMessage("AGT0260E", args);
	    TraceLogger.traceMessage(1, "RmcClientSessionMgr",  "createMcSession", traceMsg);
	}
	return result;
    }

    public McSession getMcSession() {
	return mcSession;
    }
    
    /**
     * Needs a prior successful createMcSession; a CuException becomes StorageException AGT0261E
     * with the error id and its type name.
     */
    public void endMcSession() throws StorageException {
	try {
	    this.mcSession.endSession();
	} catch (CuException e) {
	    int errorId = e.getErrorId();
	    String errorType = McCuExceptionUtil.getExceptionType(errorId);
	    String[] args = new String[] {Integer.toString(errorId), errorType};
	    StorageException storageException = new StorageException("AGT0261E", args);
	    throw storageException;
	}
    }
    
    private void setMcSession(McSession mcSession) {
	this.mcSession = mcSession;
    }
}
