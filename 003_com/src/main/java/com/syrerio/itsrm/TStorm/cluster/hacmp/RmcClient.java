package com.syrerio.itsrm.TStorm.cluster.hacmp;

import com.ibm.rsct.rmc.McResourceClass;
import com.ibm.rsct.rmc.McSession;
import com.syrerio.agent.nativemgr.NativeManager;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.storage.StorageException;

import java.io.IOException;
import java.util.Vector;

public class RmcClient {

    protected RmcClientSessionMgr rmcClientSessionMgr = null;
    
    /**
     * Appends the RSCT library directory to LIBPATH for native RMC libraries. If LIBPATH is unset,
     * the string "null" is concatenated in front.
     */
    static void init() throws IOException {
	String libPath = NativeManager.getEnvironmentVariable("LIBPATH");
	// add rsct libs to LIBPATH
	NativeManager.setEnvironmentVariable("LIBPATH", libPath + ":/usr/sbin/rsct/lib/");
	// The value is re-read so the trace shows what the native manager actually holds after the
	// update.
	if(TraceLogger.enableTrace) {
	    TraceLogger.traceMessage(3, "RmcClient", "init", "LIBPATH=" + NativeManager.getEnvironmentVariable("LIBPATH"));
	} 
    }
    
    /**
     * Constructs an rm client that uses the session of the given session manager.
     */
    public RmcClient(RmcClientSessionMgr sessionMgr) {
	// Every resource lookup goes through this manager's current session, so createMcSession must
	// have succeeded before it is used.
	this.rmcClientSessionMgr = sessionMgr;

    }

    /**
     * Returns the rsct resource class corresponding to the name
     * property.
     * 
     * @param resClass the name of the resource class
     * @return McResourceClass the resource class used to interact
     * with RMC
     */
    protected McResourceClass getResourceClass(String resClass) {
	McResourceClass rClass = null;
	// Returns whatever session the manager holds; if createMcSession failed this is null.
	McSession mcSession = this.rmcClientSessionMgr.getMcSession();
	rClass = new McResourceClass(mcSession, resClass);
	return rClass;
    }
    
    /**
     * @param resClass
     *            the name of the resource class
     * @return Vector<McResource>
     */
    protected Vector getResourcesOfClass(String resClass) throws StorageException {
	Vector veResources = new Vector();
	try {
	    McResourceClass rClass = getResourceClass(resClass);
	    // Any failure here, including a null session, is caught below and rethrown as AGT0263E
	    // with the cause attached.
	    veResources = rClass.getResources(null);
	    // An empty result is not an error here; it is only traced as a warning and the empty
	    // Vector is returned.
	    if (0 == veResources.size()) {
		TraceLogger.traceMessage(3, "RmcClient", "getResourcesOfClass",
			"WARNING: No resource of class:" + resClass);
	    }
	    return veResources;
	} catch (Exception e) {
	    // Wrap the failure in a StorageException
	    StorageException storageException = new StorageException("AGT0263E", null, e.getMessage(), e);	    
	    throw storageException;
	}
    }

    /**
     * getResourcesOfClassNoEx returns the resources of the requested
     * resource class without throwing an exception. If no resources
     * exist or the lookup fails, an empty Vector is returned. This can
     * occur when the Node is not clustered.
     * @param resClass the name of the resource class
     */
    protected Vector getResourcesOfClassNoEx(String resClass) {
	// Stays empty when the lookup throws, so callers cannot tell "no resources" from "lookup
	// failed".
	Vector veResources = new Vector();
	try {
	    McResourceClass rClass = getResourceClass(resClass);
	    veResources = rClass.getResources(null);
	    if (0 == veResources.size()) {
		TraceLogger.traceMessage(3, "RmcClient", "getResourcesOfClass",
			"Node is not clustered.  No resource of class:" + resClass);
	    }
	} catch (Exception e) {
	 }
	return veResources;
    }

}
