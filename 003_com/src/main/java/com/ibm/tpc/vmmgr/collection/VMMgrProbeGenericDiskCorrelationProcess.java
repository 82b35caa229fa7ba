package com.ibm.tpc.vmmgr.collection;

import com.ibm.tpc.vmmgr.VMMgrDiscoverProcess;

/**
 * Performs the correlation for hypervisor disks.
 */
public abstract class VMMgrProbeGenericDiskCorrelationProcess extends VMMgrBaseProcess
{

  //---------------------------------------------------------------------------
  // Ctor/init methods
  
  /**
   * Instantiate an object of this class. This public no-args ctor is required
   * by the Discover framework.
   */
  public VMMgrProbeGenericDiskCorrelationProcess()
  {
    // The process name is used both as the description and as the only registration key, so disk
    // probes that chain to PROCESS_PROBE_HYPERVISOR_CORRELATION land on subclasses of this class.
    this(PROCESS_PROBE_HYPERVISOR_CORRELATION, false);
  }

  /**
   * Instantiate an object of this class. 
   *
   * @param pDescription The description of the process.
   * @param pIsMainProcess True if this process expects to validate and
   * perform the main probe work; false if this process is emitting
   * subprocesses that will complete the probe work. This should match up
   * with how the {@link #getRegistrationData()} method registered this process.
   */
  public VMMgrProbeGenericDiskCorrelationProcess(String pDescription, boolean pIsMainProcess)
  {
    super(pDescription, pIsMainProcess);
  }
  
  //---------------------------------------------------------------------------
  // Apis
   
  /**
   * The name of the external process that correlates disks.
   */
  public static final String PROCESS_PROBE_HYPERVISOR_CORRELATION = "PROCESS_PROBE_HYPERVISOR_CORRELATION";
    
  /**
   * Obtains the registration data for this VMMgr process.
   * The returned data must not be null.
   *
   * @return The <code>RegistrationData</code> array containing all the 
   * metadata needed, as explained by the javadoc for the 
   * {@link VMMgrDiscoverProcess.RegistrationData} class. The array must 
   * have at least one element.
   */
  public static VMMgrDiscoverProcess.RegistrationData[] getRegistrationData()
  {
    VMMgrDiscoverProcess.RegistrationData[] mResult;

    // See the javadoc header for this method for more details.
    mResult = new VMMgrDiscoverProcess.RegistrationData[] { 
      new VMMgrDiscoverProcess.RegistrationData(PROCESS_PROBE_HYPERVISOR_CORRELATION)
     };
   
    return mResult;
  }
}
