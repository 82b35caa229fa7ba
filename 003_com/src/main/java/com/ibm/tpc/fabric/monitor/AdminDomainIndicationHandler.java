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
 * This is a super class that owns code that is common for AdminDomain indications.
 */
public class AdminDomainIndicationHandler extends FabricCIMIndicationHandler {
  /**
   * Subclasses register with this class name so they receive indications about CIM_AdminDomain
   * instances.
   */
  public static final String GENERIC_CLASS = "CIM_AdminDomain";

  public AdminDomainIndicationHandler(String pIndicationClassname, String pCIMClassname, CIMIndicationEvent pEvent) {
    super(pIndicationClassname, pCIMClassname, pEvent);
  }

  /**
   * Has to exist because of inheritance, but no-one uses it.
   * @param pLTH The LogTraceHelper that can be used to write to the logfile.
   * @param pProcessID The ID of the process that is handling this indication.
   * @return HandlingResult The result of the handling.
   */
  public HandlingResult handle(LogTraceHelper pLTH, String pProcessID) {
    // Subclasses override this; the base version returns null rather than a HandlingResult.
    return null;
  }

  /**
   * This Class starts a device discovery job for a certain CIMOM and waits until the job has completed.
   */
  protected class WaitTilCIMOMDiscoveryComplete extends Thread {
    private String className = WaitTilCIMOMDiscoveryComplete.class.getName();


    /** The URL of the cimom to wait for the discovery of. */
    private String cimomUrl;

    /**
     * Constructor for WaitTilCIMOMDiscoveryComplete
     * @param a_cimomUrl The URL of the cimom to wait for the discovery on.
     */
    public WaitTilCIMOMDiscoveryComplete(String a_cimomUrl) {
      cimomUrl = a_cimomUrl;
    }

    /**
     * Starts the CIMOM discovery and waits for the job to complete.
     */
    public void run() {
      String method = "run";
      mLTH.traceEntry(this, method);
      // The bound proxy is not used further in this method.
      IDiscover discoverProxy = (IDiscover) ServiceRegistry.bindLocal(("DiscoverService"),
                                                                      IDiscover.class);
      // Discovery is requested for this single CIMOM URL, and the job ID it returns is what the
      // thread waits on.
      TPCAsyncResult mAsyncDiscoverRst = CIMOMManager.getCIMOMManager().discoverDevicesFromCIMOM(new String[] {cimomUrl});
      String mJob = mAsyncDiscoverRst.getJobId();
      // This blocks only this background thread, never the handler that started it.
      ServiceUtils.waitForJobToComplete(mJob);
    }
  }
}
