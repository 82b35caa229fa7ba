package com.ibm.tpc.fabric.monitor;

import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.discovery.Discover;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.discovery.CIMInstanceHelper;
import com.ibm.tpc.disk.monitor.HandlingResult;
import com.ibm.tpc.disk.monitor.ICIMIndicationHandler;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.ibm.tpc.monitor.eventcorrelator.data.CIMIndicationEvent;

import java.util.ArrayList;
import java.util.Hashtable;

import javax.cim.CIMInstance;

/**
 * This handler handles indications associated with the ActiveZoneSet entity.
 * @see FabricCIMIndicationHandler The super class that owns the class variable where subscription data is stored.
 */
public class ActiveZoneSetIndicationHandler extends FabricCIMIndicationHandler implements ICIMIndicationHandler {

  /**
   * This Method returns the registration data for the indications that this handler can deal with.
   * @return RegistrationData[] The (possibly more than one) registration data that defines this indication.
   */
  public static RegistrationData[] getRegistrationData() {
    // Three indication classes are registered under the same first argument, so this handler runs
    // for alerts from any of them.
    RegistrationData mR1 = new RegistrationData("SNIA:FC2", "Brocade_AlertIndication");
    RegistrationData mR2 = new RegistrationData("SNIA:FC2", "CIM_AlertIndication");
    RegistrationData mR3 = new RegistrationData("SNIA:FC2", "IBM_AlertIndication");
    return new RegistrationData[] { mR1, mR2 ,mR3 };
  }

  /**
   * The constructor
   * @param pIndicationClassname The className of the indication that was received.
   * @param pCIMClassname The class of the entity that the indication was about.
   * @param pEvent The indication that was received.
   */
  public ActiveZoneSetIndicationHandler(String pIndicationClassname, String pCIMClassname, CIMIndicationEvent pEvent) {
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
    
    CIMInstance mFabricInst = null;
    CIMOM mCimom = null;
    String mCimNamespace = null;
    try {
      mFabricInst = getEvent().getSourceInstance();

      // The fabric WWN is read from the source instance's Name property and becomes the only entry
      // in FABRICS below.
      String mFwwn = (String) CIMInstanceHelper.getCIMProperyValue(mFabricInst, "Name");
  	  //Start discovery thread
  	  Hashtable properties = new Hashtable();
  	  ArrayList agent_types = new ArrayList();
  	  agent_types.add(new Integer(FabricManagerConstants.CIMType));
  	  properties.put("AGENT_TYPES", agent_types);
  	  properties.put("AGENTS", new ArrayList());
  	  properties.put("FABRICS", new String[]{mFwwn});
  	  // ZONING limits the probe to zoning data; the creation and deletion handlers for AdminDomain
  	  // use TOPOLOGY_ZONING instead.
  	  properties.put("PROBE_SCOPE", "ZONING");
  	  properties.put("SMISFabricProbe", "SMISFabricProbe");
  	  WaitTilComplete waitThread = new WaitTilComplete(Discover.probeFabricAgents, properties, null);
  	  // The probe runs on its own thread, so handle returns SUCCESS without waiting for it or
  	  // seeing its failures.
  	  waitThread.start();

    } catch (Exception e) {
      // Any exception before the thread starts is rethrown unchecked; the finally block still
      // writes the exit trace.
      throw new RuntimeException(e);
    } finally {
      mLTH.traceExit(this, method);
    }
    return HandlingResult.SUCCESS;
  }
  }
