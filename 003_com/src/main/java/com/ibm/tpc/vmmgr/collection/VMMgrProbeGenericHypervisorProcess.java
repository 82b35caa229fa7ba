package com.ibm.tpc.vmmgr.collection;

import com.ibm.log.Level;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.vmmgr.VMMgrDiscoverProcess;
import com.ibm.tpc.vmmgr.collection.object.VMMgrProcessResult;
import com.ibm.tpc.vmmgr.collection.util.VMDatasourceHypervisors;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.Map;

/**
 * This class is a no-op implementation that logs a BTAVM2008E message if an
 * unexpected datasource type reached it.
 */
public class VMMgrProbeGenericHypervisorProcess extends VMMgrBaseProcess
{

  //---------------------------------------------------------------------------
  // Ctor/init methods
  
  /**
   * Instantiate an object of this class. This public no-args ctor is required
   * by the Discover framework.
   */
  public VMMgrProbeGenericHypervisorProcess()
  {
    // The no-args constructor registers under PROCESS_PROBE_HYPERVISOR as a non-main process.
    this(PROCESS_PROBE_HYPERVISOR, false);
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
  public VMMgrProbeGenericHypervisorProcess(String pDescription, boolean pIsMainProcess)
  {
    super(pDescription, pIsMainProcess);
  }
  
  //---------------------------------------------------------------------------
  // Apis
   
  /**
   * The name of the external process that probes hypervisor structure.
   */
  public static final String PROCESS_PROBE_HYPERVISOR = "PROCESS_PROBE_HYPERVISOR";
    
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
      new VMMgrDiscoverProcess.RegistrationData(PROCESS_PROBE_HYPERVISOR)
     };
   
    return mResult;
  }
  
  //---------------------------------------------------------------------------
  // Helper methods

  /**
   * This method logs a BTAVM2008E message if an unexpected datasource type 
   * reached it.
   */
  @Override
  public TPCResult process(Request pRequest, Map pParameters) throws ParameterException
  {
    String methodName = "process";
    if (traceLogger.isLogging()) 
      traceLogger.entry(IRecordType.TYPE_ENTRY, getClass().getName(), 
		    methodName, new Object[]{ pRequest, pParameters });
   
    TPCResult mResult = new TPCResult();
    // rc stays 1, so this process always reports failure.
    int rc = 1;
    
	ILogger mJobLogger = pRequest.getJobLogger();  

    // There is no catch block: a missing or wrong-type PARAM_VM_DATASOURCE throws out of process
    // after finally has set rc 1, and PARAM_PROCESS_RESULT is then not written.
    try
	{
	  // get the datasource object
      VMDatasourceHypervisors mDSH = (VMDatasourceHypervisors) 
    		  pParameters.get("PARAM_VM_DATASOURCE");
      
      if (traceLogger.isLogging()) 
        traceLogger.text(IRecordType.TYPE_ERROR, getClass().getName(), methodName
              , "Unsupported datasource {0}.", new Object[]{ mDSH });

	  // The error goes to the job log so the user sees which software type was not supported, and
	  // it is also written to the message log.
	  mJobLogger.message(Level.ERROR, getClass(), methodName, "BTAVM2008E"
	        , new Object[] { mDSH.getDataSource().getSoftwareFullName() });
	  msgLogger.message(Level.ERROR, getClass(), methodName, "BTAVM2008E"
		    , new Object[] { mDSH.getDataSource().getSoftwareFullName() });
    }
	finally
	{
		// process rc
		mResult.setRc(rc);
		
		// trace out
		if (traceLogger.isLogging()) 
			traceLogger.exit(IRecordType.TYPE_EXIT, getClass().getName(), methodName, mResult);
	}
    
    // intercept the process outcome
    pParameters.put("PARAM_PROCESS_RESULT"
      , new VMMgrProcessResult(mResult));
    
    // return result
    return mResult;
  }
 
}
