package com.ibm.tpc.disk.collection;

import com.ibm.tpc.disk.api.impl.DiskManager;
import com.ibm.tpc.disk.api.impl.DiskManagerConfigSvc;
import com.ibm.tpc.disk.common.log.LogTraceHelper;

import java.util.HashMap;

import javax.cim.CIMObjectPath;

/**
 * The IndicationThrottling is used to avoid a storm of probes caused by many indications:
 * a controller already waiting is not added again.
 */
public class IndicationThrottling {

  /**
   * Static singleton of the indication throttling
   */
  private static IndicationThrottling stSingletongInstance = null;
  
  /**
   * List of the current waiting device 
   */
  private HashMap cIndications = null;
  
  /**
   * Time is 2 minutes
   */
  public static final long MIN_WAIT_INTERVAL = 1000 * 60 * 2;
  
  /**
   * <p>Time to wait (in milliseconds)</p>
   */
  private long cMin_Wait_Internal = 0;
  
  static {
    // Created eagerly when the class loads, so get() never returns null and needs no locking.
    stSingletongInstance = new IndicationThrottling();
  }
  
  /**
   * <p>Constructor (Singleton class)</p>
   * <ul>
   * <li>Load configuration</li>
   * </ul>
   */
  private IndicationThrottling() {
    cIndications = new HashMap();
    // The wait is configurable in milliseconds and defaults to 2 minutes (1000 * 60 * 2 = 120000).
    cMin_Wait_Internal = DiskManagerConfigSvc.getLongConfigValue("Hostport.Throttling.wait", MIN_WAIT_INTERVAL);
  }
  
  /**
   * <p>Get singleton</p>
   * @return the instance of IndicationThrottling
   */
  public static IndicationThrottling get() {
    return stSingletongInstance;
  }

  /**
   * Registers the indication and starts a delayed probe unless one is already waiting.
   * 
   * @param pName
   * @param pControllerCOP
   */
  public synchronized void addSingleSPCIndication(String pName, CIMObjectPath pControllerCOP) {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "addSingleSPCIndication", (Object[]) null);
  
    // The key is the name followed directly by the path text; the subprobe thread must rebuild the
    // same string to remove the entry.
    String mKey = pName +  pControllerCOP.toString();

    // A repeat indication for a waiting controller is dropped, so at most one delayed probe runs
    // per key.
    if (!cIndications.containsKey(mKey)) {
      mLTH.traceAlways(" Add Indication  " + mKey);
      cIndications.put(mKey, pControllerCOP);
      // A thread is started while the lock is held, but the thread only sleeps first, so it cannot
      // deadlock against this method.
      runSubprobe(pName, pControllerCOP);
    } else {
      mLTH.traceAlways(" Already in the list... " + mKey );
    }
    
    mLTH.exit(null);
  }
  
 
  /**
   * @param pKey
   */
  public synchronized void deleteSingleSPCIndication(String pKey) {
    LogTraceHelper mLTH = LogTraceHelper.entry(this, "deleteSingleSPCIndication", (Object[]) null);
    
    if (cIndications.containsKey(pKey)) {
      mLTH.traceAlways(" Remove indication and start mini probe for  " + pKey );
      cIndications.remove(pKey);
    } else {
      mLTH.traceAlways("No key found for deletion: " + pKey);
    }
    
    mLTH.exit(null);
  }


  /**
   *  start a new thread to update indication
   *  
   * @param pName
   * @param pControllerCOP
   */
  private void runSubprobe(String pName, CIMObjectPath pControllerCOP) {
    SubProbeThread  mThread = new SubProbeThread(pName, pControllerCOP);
    mThread.start();
  }
  
  /**
   * <p>Wait thread class for subprobe request</p>
   */
  private class SubProbeThread extends Thread {
    
    /**
     * <p> Controller thread</p>
     */
    private Thread thread = null;
    
    /**
     * <p>Subsystem NativeFormat name </p>
     */
    private String cSubsystemNF = null;
    
    /**
     * <p>Controller COP </p>
     */
    private CIMObjectPath cSSControlerCop = null;

    private IndicationThrottling cThrottling = null;
    
    private boolean shutdown = false;

    /**
     * <p>Constructor</p>
     * @param pSubsystemNF
     * @param pSSControlerCop
     */
    public SubProbeThread(String pSubsystemNF, CIMObjectPath pSSControlerCop) {
      setName("Throttling " + pSSControlerCop.toString());
      cSubsystemNF = pSubsystemNF;
      cSSControlerCop = pSSControlerCop;
    }

    
    @Override
    public void run() {
      String  methodName = "run";
      
      LogTraceHelper mLTH = LogTraceHelper.entry(this, "SubProbeThread", (Object[]) null);
      
      thread = Thread.currentThread();
      try {
        // The key is removed only after the wait, so indications arriving during the wait are
        // absorbed.
        Thread.sleep(cMin_Wait_Internal);

        // delete the indication associated with this ss / controller
    	String mKey = cSubsystemNF +  cSSControlerCop.toString();
    	// If the sleep is interrupted, the key is never removed and later indications for that
    	// controller are ignored.
    	IndicationThrottling.this.deleteSingleSPCIndication(mKey);
    	
    	// start the probe processing only for the current subsystem (indication type 2)
        DiskManager.get().probeSingleSPC(cSubsystemNF, cSSControlerCop, 2);
          
      
      } catch (InterruptedException pEx) {
        mLTH.traceError(methodName, pEx);
      } finally {
        mLTH.exit(methodName);
      }
 
    }

  }


}
