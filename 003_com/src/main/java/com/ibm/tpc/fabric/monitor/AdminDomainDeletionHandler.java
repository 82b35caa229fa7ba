package com.ibm.tpc.fabric.monitor;

import com.ibm.tpc.Router;
import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.discovery.Discover;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.monitor.HandlingResult;
import com.ibm.tpc.disk.monitor.ICIMIndicationHandler;
import com.ibm.tpc.fabric.FabricManagerService;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;

import java.util.ArrayList;
import java.util.Hashtable;

import javax.cim.CIMObjectPath;

/**
 * This handler handles deletion indications associated with the AdminDomain entity.
 * @see FabricCIMIndicationHandler The super class that owns the class variable where subscription data is stored.
 */
@SuppressWarnings("unchecked")
public class AdminDomainDeletionHandler extends AdminDomainIndicationHandler implements ICIMIndicationHandler {

  /**
   * This Method returns the registration data for the indications that this handler can deal with.
   * @return RegistrationData[] The (possibly more than one) registration data that defines this indication.
   */
  public static RegistrationData[] getRegistrationData() {
    RegistrationData mR1 = new RegistrationData(GENERIC_CLASS, "CIM_InstDeletion");
    return new RegistrationData[] { mR1 };
  }

  /**
   * The constructor
   * @param pIndicationClassname The className of the indication that was received.
   * @param pCIMClassname The class of the entity that the indication was about.
   * @param pEvent The indication that was received.
   */
  public AdminDomainDeletionHandler(String pIndicationClassname, String pCIMClassname, CIMIndicationEvent pEvent) {
    super(pIndicationClassname, pCIMClassname, pEvent);
  }


  /**
   * Handles the indication.
   * @param pLTH The LogTraceHelper that can be used to write to the logfile.
   * @param pProcessID The ID of the process that is handling this indication.
   * @return HandlingResult The result of the handling.
   */
  public HandlingResult handle(LogTraceHelper pLTH, String pProcessID) {
    String method = "handle";
    mLTH.traceEntry(this, method);
    
    CIMObjectPath mFabricCop = null;
    CIMOM mCimom = null;
    String mCimNamespace = null;

    // This method has no try block around these calls, so a failure here propagates unchanged and
    // skips traceExit.
    mFabricCop = getEvent().getSourceCop();
    mCimom = getEvent().getCIMOM();
    mCimNamespace = getEvent().getCIMNameSpace();

    // Probe the fabric through any legacy agents that still manage it.
     String mFabricWwn = (String) mFabricCop.getKey("Name").getValue();
     // A null or empty list means no legacy agents; either case leaves is_managed_by_legacy_agents
     // false.
     ArrayList legacyAgents = FabricDbAccess.getLegacyAgentsForFabric(mFabricWwn);
     boolean is_managed_by_legacy_agents = false;
     if  (legacyAgents != null && !legacyAgents.isEmpty()) 
     {
    	 is_managed_by_legacy_agents = true;
     }
     if (is_managed_by_legacy_agents ){
			 // create the agent types.
			 ArrayList agentTypeList = new ArrayList();
			 // properties 
			 Hashtable properties = new Hashtable();
			 properties.put("AGENTS", legacyAgents);
			 // The agent type list is left empty here; the legacy agents are named directly
			 // through AGENTS.
			 properties.put("AGENT_TYPES", agentTypeList);
			 // set fabric.
			  properties.put("FABRICS", new String[]{mFabricWwn});
			  properties.put("PROBE_SCOPE", "TOPOLOGY_ZONING");
			  // This probe is dispatched through the Router inline, not on a WaitTilComplete
			  // thread.
			  Router.getRouter().perform(Discover.probeFabricAgents,
						 properties);
		 }
    
    //Run a discovery of the CIMOM in the background and wait for it to complete.
    WaitTilCIMOMDiscoveryComplete waitThread = new WaitTilCIMOMDiscoveryComplete(mCimom.getServiceUrl());
    // The CIMOM discovery thread starts only after the legacy probe request has been handed to the
    // Router.
    waitThread.start();
    //Invoke SRA for the Fabric and then
    //start CIMOM discovery.

    String[] fabricWWN = new String[1];
    fabricWWN[0] = mFabricWwn;
    String[] ipAddress;

    try {
    	// Any exception while looking up or invoking SRAs is swallowed, so the handler still
    	// returns SUCCESS.
    	ipAddress = FabricDbAccess.getSRAs(fabricWWN);
        if(ipAddress != null) {
        	for(int i=0; i<ipAddress.length; i++) {
        	    FabricManagerService.invokeFabricDiscovery(ipAddress[i]);
        	}//End for
        }//End if
    	}catch(Exception dmt){}

    return HandlingResult.SUCCESS;
  }
  }
