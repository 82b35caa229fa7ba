package com.ibm.tpc.tape.collection;

import com.ibm.tpc.DiscoverProcess;
import com.ibm.tpc.Router;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.Configuration;
import com.ibm.tpc.discovery.Discover;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.common.CIMOMSelector;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.tape.TapeReportingService;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

/**
 * The purpose of this class is to allow the following:
 *  
 * It extends <code>DiscoverProcess</code>. This means that in <code>process()</code>, it is
 * possible to dispatch a job to <code>frontEndProcessHandler</code>. This routine
 * then calls:
 * 
 * <code>collectDataFromSingleTapeLibrary()</code>.
 * 
 */
public class TapeProbeDispatcher extends DiscoverProcess {

	public static final String COPYRIGHT =
		"\n    Licensed Materials - Property of IBM\n    5608-VC4\n" +
		"    (c) Copyright IBM Corp. 2005  All Rights Reserved.\n" +
		"    US Government Users Restricted Rights - Use, duplication or" +
		"\n    disclosure restricted by GSA ADP Schedule Contract with" +
		"\n    IBM Corp.\n";

	/** 
	 * constructor
	 * @param pDescription desc
	 * @param pIsMainProcess whether main process or not
	 */
	public TapeProbeDispatcher(String pDescription, boolean pIsMainProcess) {
		// Declares the expected parameters and their types: TAPELIBRARY is a String array and
		// COLLTYPE is an Integer.
		super(
			pDescription,
			pIsMainProcess,
			new String[] { "TAPELIBRARY",
			"COLLTYPE"},
			new String[] { String[].class.getName(),
			Integer.class.getName()});
	}
	
	@Override
	public TPCResult process(Request pRequest, Map pParameters) throws ParameterException {
		LogTraceHelper mLTH = LogTraceHelper.entry(pRequest, this, "process", new Object[] { pRequest, pParameters });
		
		ILogger mJobLogger = pRequest.getJobLogger();
		
		String[] mTapeLibraries = (String[]) pParameters.get("TAPELIBRARY");
		Integer mCollectionType = (Integer) pParameters.get("COLLTYPE");
		// we will return 1 if no CIMOM was available for at least 1 library
		int rc = 0;
		// Each library is dispatched on its own, so a library with no CIMOM does not stop the
		// rest.
		for (int i = 0; i < mTapeLibraries.length; i++) {			
			Hashtable mParams = new Hashtable();
			mParams.put("TAPELIBRARY", mTapeLibraries[i]);
			mParams.put("COLLTYPE", mCollectionType);  		
			// put the cimom details into the parameters
			
			TapeReportingService mTapeReportingService = new TapeReportingService();
			// The lookup asks for one library, so only the first result map is used; it must
			// contain TAPE_LIBRARY_ID as an Integer.
			Map mlibID = mTapeReportingService.getTapeLibraryAttributes(new String[]{mTapeLibraries[i]},new String[]{"TAPE_LIBRARY_ID","CREATION_CLASS_NAME_ID","NAME","NAME_FORMAT"})[0];
			mParams.put("DEVICEID", ((Integer)mlibID.get("TAPE_LIBRARY_ID")).toString() );
			
			CIMOMSelector.TapeLibraryConnectionData mCimomInfo = null;
			try {
				mCimomInfo = CIMOMSelector.getSelector().getCimomForTapeLibrary((Integer)mlibID.get("TAPE_LIBRARY_ID"));	
				// Order matters to the receiver: service URL, namespace, user id, then encrypted
				// password.
				mParams.put("CIMOM",new String[]{
						mCimomInfo.getCimom().getServiceUrl(),
						mCimomInfo.getCimNamespace(),
						mCimomInfo.getCimom().getUserId(),
						mCimomInfo.getCimom().getEncryptedPassword()
				});
				
				} catch (CIMOMSelector.NoCimomAvailableException e) {
				// warn, skip this library and continue with the next one
					mLTH.traceWarning("CIMOM not available for tape lib " + mTapeLibraries[i]);
					if (Configuration.debug) {
						System.err.println("CIMOM not available for tape lib " + mTapeLibraries[i]);
					}
					if (mJobLogger != null) {
						mJobLogger.exception(IRecordType.TYPE_ERROR_EXC, getClass().getName(), "process", e);
					}
					// One library without a CIMOM is enough to make the whole job return 1,
					// although the other libraries are still dispatched.
					rc = 1;
					continue;
				}
			
			
			 // dispatch the actual work to collect this library		
				Map mDispatchParams = new HashMap();
	  			mDispatchParams.put("Request",
					new Object[] { "collectDataFromSingleTapeLibrary",
				mParams });
				
	  			// Adds to mParams after it was put into mDispatchParams; the map is shared, so
	  			// these entries still reach the handler.
	  			mParams.put("DEVICEID", ((Integer)mlibID.get("TAPE_LIBRARY_ID")).toString());
	  			mParams.put("RESOURCE_TYPE", (short)134);
	  		
			
  			// The request id is passed on so the dispatched collection runs under this job.
  			Router.getRouter()
				.perform(Discover.frontEndProcessHandler, mDispatchParams, Integer.toString(pRequest.getId()));
  			
  			mLTH.traceInfo("frontEndProcessHandler called with: " + mDispatchParams);
			
		}
 				
		TPCResult mResult = new TPCResult(rc);
        mLTH.exit(mResult);
		return mResult;
		
	}
}
