/*
 * Base for switch indication handlers, supplying a background thread that starts device discovery
 * on one CIMOM and waits for that job to finish. It also has a no-op handle that subclasses
 * override; the deletion handler creates the thread with its CIMOM's service URL and starts it so
 * its own handling goes on without waiting for the discovery.
 */
package com.ibm.tpc.fabric.monitor;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.disk.common.CIMOMManager;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.monitor.HandlingResult;
import com.ibm.tpc.interfaces.IDiscover;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

/**
 * This is the parent class for events on switch<br>
 * 
 */
public class SwitchIndicationHandler extends FabricCIMIndicationHandler {
    /**
     * An inner class, so its trace calls use the outer handler's mLTH; the job wait blocks only
     * this thread.
     */
    protected class WaitTilCIMOMDiscoveryComplete extends Thread {
        private String cimomUrl;

		private String className = WaitTilCIMOMDiscoveryComplete.class.getName();

	    public WaitTilCIMOMDiscoveryComplete (String a_cimomUrl) {
	    	this.cimomUrl = a_cimomUrl;
	    }
	    
	    
	    @Override
	    public void run() {   

        	   String method = "run";
        	   mLTH.traceEntry(this, method);
        	   IDiscover discoverProxy = (IDiscover)ServiceRegistry.bindLocal("DiscoverService", IDiscover.class);
		       
		       // Discovery covers only the CIMOM URL given to the constructor, and its job id
		       // drives the wait below.
		       TPCAsyncResult mAsyncDiscoverRst = CIMOMManager.getCIMOMManager().discoverDevicesFromCIMOM(new String[] { cimomUrl });
	           String mJob = mAsyncDiscoverRst.getJobId();    
	            
	           // Wait for the discovery job to complete.
	           ServiceUtils.waitForJobToComplete(mJob);
           
	    }
	    
	}

    /**
     * Same CIM class name that the deletion and modification handlers register for.
     */
    public static final String GENERIC_CLASS = "CIM_ComputerSystem";
    
    public SwitchIndicationHandler(String pIndicationClassname,
            String pCIMClassname,
            CIMIndicationEvent pEvent) {
        super(pIndicationClassname, pCIMClassname, pEvent);
    }
    
    /**
     * Does nothing here; subclasses handle the specific switch events.
     * 
     * @param pLTH
     * @param pProcessID
     * @return null
     */
    @Override
    public HandlingResult handle(LogTraceHelper pLTH, String pProcessID) {
        // Gives no HandlingResult; a real result comes only from a subclass override.
        return null;
    }
    
}
