package com.ibm.tpc.fabric.monitor;

import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.dbaccess.FabricDbAccess;
import com.ibm.tpc.discovery.Discover;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.monitor.HandlingResult;
import com.ibm.tpc.disk.monitor.ICIMIndicationHandler;
import com.ibm.tpc.fabric.FabricManagerService;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;

import java.util.ArrayList;
import java.util.Hashtable;

import javax.cim.CIMObjectPath;

/**
 * This handler handles creation indications associated with the AdminDomain entity.
 * @see FabricCIMIndicationHandler The super class that owns the class variable where subscription data is stored.
 */
public class AdminDomainCreationHandler extends AdminDomainIndicationHandler implements ICIMIndicationHandler {

  /**
   * This Method returns the registration data for the indications that this handler can deal with.
   * @return RegistrationData[] The (possibly more than one) registration data that defines this indication.
   */
  public static RegistrationData[] getRegistrationData() {
    // GENERIC_CLASS is inherited from AdminDomainIndicationHandler, so this registers for creation
    // of CIM_AdminDomain instances.
    RegistrationData mR1 = new RegistrationData(GENERIC_CLASS, "CIM_InstCreation");
    return new RegistrationData[] { mR1 };
  }

  /**
   * The constructor
   * @param pIndicationClassname The className of the indication that was received.
   * @param pCIMClassname The class of the entity that the indication was about.
   * @param pEvent The indication that was received.
   */
  public AdminDomainCreationHandler(String pIndicationClassname, String pCIMClassname, CIMIndicationEvent pEvent) {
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
	  try {
		  mFabricCop = getEvent().getSourceCop();
		  mCimom = getEvent().getCIMOM();
		  //Run a discovery of the CIMOM in the background and wait for it to complete.
		  WaitTilCIMOMDiscoveryComplete waitThread = 
			  new WaitTilCIMOMDiscoveryComplete(mCimom.getServiceUrl());
		  // The CIMOM discovery thread starts first and runs alongside the SRA calls and the probe
		  // below; nothing here waits for it.
		  waitThread.start();
		  //Invoke SRA for all agents currently managing the fabric and then
		  //start CIMOM discovery.
		  String SAN = (String)mFabricCop.getKey("Name").getValue();
		  String[] fabricWWN = new String[1];
		  fabricWWN[0] = SAN;
		  // getSRAs can return null, which means no agents manage the fabric; an empty array just
		  // skips the loop.
		  String[] ipAddress = FabricDbAccess.getSRAs(fabricWWN);
		  //Only invoke SRA when there are agents for the fabric.
		  if(ipAddress != null) {
			  for(int i=0; i<ipAddress.length; i++) {
				  FabricManagerService.invokeFabricDiscovery(ipAddress[i]);
			  }//End for
		  }//End if

		  
		  //Start discovery job
		  ArrayList agent_types = new ArrayList();
		  agent_types.add(new Integer(FabricManagerConstants.CIMType));
		  Hashtable properties_probe = new Hashtable();
		  
		  properties_probe.put("FABRICS", new String[]{SAN});
		  properties_probe.put("AGENT_TYPES", agent_types);
		  properties_probe.put("AGENTS", new ArrayList());
		  // TOPOLOGY_ZONING asks for topology and zoning, since a new admin domain can change
		  // both.
		  properties_probe.put("PROBE_SCOPE", "TOPOLOGY_ZONING");
		  properties_probe.put("SMISFabricProbe", "SMISFabricProbe");

		  WaitTilComplete waitThread2 = new WaitTilComplete(Discover.probeFabricAgents, properties_probe, null);
		  // The probe thread is independent of the CIMOM discovery thread, so the two may run in
		  // either order.
		  waitThread2.start();
		  
		  
	  } catch (Exception e) {
  		  throw new RuntimeException(e);
	  } finally {
  		  mLTH.traceExit(this, method);
	  }

    return HandlingResult.SUCCESS;
  }
  }
