/*
 * Runs HACMP cluster correlation over an RMC session. RmcClient is initialised once when the class
 * loads, and the constructor initialises SDD support and traces its version. doCorrelation opens a
 * session, passes RMC-backed cluster and resource-group helpers and a node helper to the inherited
 * correlation, then ends that session.
 */
package com.syrerio.itsrm.TStorm.cluster.hacmp;

import com.syrerio.itsrm.TStorm.agent.probe.Probe;
import com.syrerio.itsrm.TStorm.cluster.common.AbortClusterProbeException;
import com.syrerio.itsrm.TStorm.cluster.common.ClusterCorrelation;
import com.syrerio.itsrm.TStorm.common.Computer;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.storage.StorageException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.IOException;

public class ClusterCorrelationHACMP extends ClusterCorrelation
{
    public static final String CLASSNAME = "ClusterCorrelationHACMP";

    static {
		// An IOException here is only traced, so the class still loads.
		try {
			RmcClient.init();
		} catch (IOException ioe) {
			TraceLogger.exception(CLASSNAME, "static block", ioe);

		}
	}
    
    public ClusterCorrelationHACMP(Computer computer, Probe probe,
            String agentIP)
    {
        super(computer, probe, agentIP);
        final String method = "ClusterCorrelationHACMP";
        String sddVersion = SDDUtility.init();
        TraceLogger.traceMessage(3, CLASSNAME, method, "SDD version: " +sddVersion);
    }

    public void doCorrelation() throws StorageException,AbortClusterProbeException
    {
    	RmcClientSessionMgr sessionMgr = null;
    	boolean sessionCreated = false;
		sessionMgr = new RmcClientSessionMgr();
		// When no session is created the method returns without correlating or raising anything.
		sessionCreated = sessionMgr.createMcSession();
    	if (sessionCreated){
    		try {
				HACMPClusterRMC hacmpClusterUtil = new HACMPClusterRMC(sessionMgr);
				HACMPClusterResourceGroupRMC hacmpClusterRGUtil = new HACMPClusterResourceGroupRMC(sessionMgr);
				HACMPNode hacmpNodeUtil = new HACMPNode();
				super.doCorrelation(hacmpClusterUtil, hacmpClusterRGUtil,hacmpNodeUtil);
    		}catch (UnsatisfiedLinkError ule ){
    			// A missing native RMC library surfaces as UnsatisfiedLinkError; it is traced
    			// instead of propagated, and the finally block still ends the session.
    			TraceLogger.exception(ClusterCorrelationHACMP.class.getName(), "doCorrelation", ule);
    		}finally{
    			try {
					sessionMgr.endMcSession();
				} catch (StorageException e) {
					MessageLog.logException(e);
				}
    		}
    	}
    }
}
