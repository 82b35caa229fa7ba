/*
 * Tests the connections to a set of VMware datasources and reports whether all of them passed.
 * process collects the datasources from the PARAM_MULTIPLE_VM_DATASOURCES list into one array and
 * passes it to the VMManagerService's testConnection. It then reads each entry's connection status
 * and logs one error per failing host. The return code is 0 only when the list is present and no
 * status differs from SUCCESS. The result is also stored in the parameter map when that map
 * exists.
 */
package com.ibm.tpc.vmmgr.collection;

import com.ibm.log.Level;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.vmware.VMWareConnectionStatus;
import com.ibm.tpc.common.api.vmware.VMWareDatasource;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.vmmgr.VMMgrDiscoverProcess;
import com.ibm.tpc.vmmgr.api.IVMManagerService;
import com.ibm.tpc.vmmgr.collection.object.VMMgrProcessResult;
import com.ibm.tpc.vmmgr.collection.util.VMDatasourceHypervisors;
import com.ibm.tpc.vmmgr.util.TraceHelper;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.util.List;
import java.util.Map;

public class VMMgrCollectDatasourceVersionsProcess extends VMMgrBaseProcess {
	
    /**
     * Process id; the same value is used as a literal by getRegistrationData and by the
     * no-argument constructor.
     */
    public static final String PROCESS_COLLECT_DATASOURCE_VERSIONS = 
		"PROCESS_COLLECT_DATASOURCE_VERSIONS";
	
    public static VMMgrDiscoverProcess.RegistrationData[] getRegistrationData() {
        return new VMMgrDiscoverProcess.RegistrationData[] { new VMMgrDiscoverProcess.RegistrationData(
        		"PROCESS_COLLECT_DATASOURCE_VERSIONS") };
    }

    public VMMgrCollectDatasourceVersionsProcess() {
        this("PROCESS_COLLECT_DATASOURCE_VERSIONS", false);
    }

    public VMMgrCollectDatasourceVersionsProcess(String pDescription, boolean pIsMainProcess) {
        super(pDescription, pIsMainProcess);
    }
    
	@Override
	public TPCResult process(Request pReq, Map pParameters) throws ParameterException {
		
		String methodName = "process";
		
		if (traceLogger.isLogging()){
			traceLogger.entry(IRecordType.TYPE_ENTRY,
					this.getClass().getName(),
					methodName, new Object[] {pReq, pParameters});
		}
		
		TPCResult mResult = new TPCResult();		
		// Starts at 1 so that a null or empty map, a missing list, or any caught exception yields
		// failure.
		int rc = 1;
		
		ILogger mJobLogger = pReq.getJobLogger();
		
		try {
			
			List mDSHList = null;
					
			if ((pParameters != null) && (pParameters.size() > 0)){
				mDSHList = (List) pParameters.get("PARAM_MULTIPLE_VM_DATASOURCES");
				
				if (mDSHList != null) {
							
					// The service is looked up in the local registry on every call.
					IVMManagerService mVMManagerService = (IVMManagerService) ServiceRegistry.bindLocal(
							"VMManagerService", IVMManagerService.class);
					
					// The array runs parallel to the list: index i holds the datasource of the
					// i-th entry, and an entry of any other type makes the cast fail into the
					// generic catch.
					VMWareDatasource[] mDataSources = new VMWareDatasource[mDSHList.size()];
					
					for (int i=0; i < mDSHList.size(); i++) {
						mDataSources[i] = ((VMDatasourceHypervisors) mDSHList.get(i)).getDataSource();
					}
					
					// The statuses and software names checked below are read from these same array
					// objects after this call returns.
					mVMManagerService.testConnection(mDataSources);
					
					boolean mFailed = false;
					
					for (int i=0; i < mDataSources.length; i++) {
						String mHostName = mDataSources[i].getHost();
						// Login failure, unsupported version and SSL handshake error each get
						// their own message id; any other non-success status gets a generic one
						// plus a second job log message. The loop does not stop at the first
						// failure, so every failing host is reported. Example: statuses SUCCESS,
						// LOGIN_FAILED, SUCCESS give one BTAVM2010E naming the second host, and rc
						// 1.
						if (mDataSources[i].getConnectionStatus() != VMWareConnectionStatus.SUCCESS) {
							if (mDataSources[i].getConnectionStatus() == VMWareConnectionStatus.LOGIN_FAILED) {
								mFailed = true;
								traceLogger.message(Level.ERROR,
										this.getClass(), methodName,
										"BTAVM2010E",
										new Object[] {mHostName});			
								mJobLogger.message(
										Level.ERROR, this.getClass(), methodName,
										"BTAVM2010E", 
										new Object[] {mHostName});				
							}							
							else if (mDataSources[i].getConnectionStatus() == VMWareConnectionStatus.UNSUPPORTED_VERSION) {
								mFailed = true;
								traceLogger.message(Level.ERROR,
										this.getClass(), methodName,
										"BTAVM2008E",
										new Object[] {mDataSources[i].getSoftwareFullName()});	
								mJobLogger.message(
										Level.ERROR, this.getClass(), methodName,
										"BTAVM2008E", 
										new Object[] {mDataSources[i].getSoftwareFullName()});
							}
							else if (mDataSources[i].getConnectionStatus() == VMWareConnectionStatus.SSL_HANDSHAKE_ERROR) {
								mFailed = true;
								traceLogger.message(Level.ERROR,
										this.getClass(), methodName,
										"BTAVM2012E", 
										new Object[] {mHostName});
								mJobLogger.message(
										Level.ERROR, this.getClass(), methodName,
										"BTAVM2012E", 
										new Object[] {mHostName});
							}
							else {
								mFailed = true;
								traceLogger.message(Level.ERROR,
										this.getClass(), methodName,
										"BTAVM2018E", 
										new Object[] {mHostName});	
								mJobLogger.message(
										Level.ERROR, this.getClass(), methodName,
										"BTAVM2018E", 
										new Object[] {mHostName});
								mJobLogger.message(
										Level.ERROR, this.getClass(), methodName,
										"BTAVM2016E", 
										new Object[] {mHostName});
							}
						}
					}
					
					// An empty list leaves mFailed false, so it yields rc 0.
					if (mFailed == true)
						rc = 1;
					else if (mFailed == false)
						rc = 0;
				}
			}
			
		}
		
		catch (TPCRemoteException ex) {
			
			// A remote failure is wrapped in a ParameterException with the original as its cause
			// and rethrown. The finally block still sets rc 1, but the map entry and the return
			// after the try are skipped.
			rc = 1;
			String bMessage = "Failed to perform connection tests in VMManagerService ";
			ParameterException mEx = new ParameterException(bMessage);
			mEx.initCause(ex);
			
			if (traceLogger.isLogging()){
				traceLogger.text(IRecordType.TYPE_ERROR,
						this.getClass().getName(), methodName,
						bMessage + TraceHelper.getStackTraceMsg(ex));
			}
			
			throw mEx;
		}
		
		catch (Exception bEx) {
			// Other exceptions are only traced; the method goes on to store and return rc 1.
			rc = 1;
			
			String bMessage = "Failed to perform connection tests in VMManagerService ";
			
			if (traceLogger.isLogging()){
				traceLogger.text(IRecordType.TYPE_ERROR,
						this.getClass().getName(), methodName,
						bMessage + bEx);
			}
			
		}
		
		finally {
			mResult.setRc(rc);
			if (traceLogger.isLogging()){
				traceLogger.exit(IRecordType.TYPE_EXIT,
						this.getClass().getName(), methodName, mResult);
			}
		}
		
		// The result is stored even on failure, whenever a map was given.
		if (pParameters != null) {
			pParameters.put("PARAM_PROCESS_RESULT", new VMMgrProcessResult(mResult));
		}
		
		return mResult;
			
	}
		
	@Override
	public String getScannerId(Map pParameters) throws ParameterException {
		// Always returns null for this process.
		return null;
	}
}
