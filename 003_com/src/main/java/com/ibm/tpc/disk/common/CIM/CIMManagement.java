package com.ibm.tpc.disk.common.CIM;

import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.common.ep.wbemclient.WBEMClientWrapper;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.disk.CIMNames;
import com.ibm.tpc.disk.api.impl.DiskManagerConfigSvc;
import com.ibm.tpc.disk.common.CIMOMManager;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.DiskMessageHelper;
import com.ibm.tpc.disk.common.util.thread.DiskManagerTimeoutException;
import com.ibm.tpc.disk.control.StorageConfigurationPlugin;
import com.ibm.tpc.disk.discovery.CIMInstanceHelper;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.UnsignedInteger32;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;

/**
  * Base class for CIM configuration calls against a storage system.
  */
public class CIMManagement implements CIMNames {
	protected CIMClientWrapper cCimClient;
	protected WBEMClientWrapper cWBEMClient;
	protected String cStorageSystemID;
	protected CIMObjectPath cStorageSystem;
	protected StorageConfigurationPlugin cPlugin;
	
	protected LogTraceHelper cLogTraceHelper;

	protected Token cToken;
	// fabric to which this storage array is connected
	protected String cFabricID; 
	// the admin domain to which we are running the calls
	protected CIMObjectPath cAdminDomain;
	// generic unique ID, created lazily
	protected String cUniqueIdentifier = null;

	/**
	 * The identifier is fixed on the first call, so a token set later does not change it.
	 */
	public String getUniqueIdentifier() {
		// use the job id if there is a token, otherwise a generated unique number
		if (cUniqueIdentifier == null) {
			if (cToken != null) {
				cUniqueIdentifier = cToken.getJobId();
			} else {
				cUniqueIdentifier = CIMOMManager.getUniqueNumberString();
			}
		}
		return cUniqueIdentifier;
	}	
	

	protected static Map<String, String> cimReturnCodeExplanation = new HashMap<String, String>();
	
	static {
		cimReturnCodeExplanation.put("ExposePaths", "HWN025012E");
		cimReturnCodeExplanation.put("HidePaths", "HWN025013E");
		cimReturnCodeExplanation.put("CreateOrModifyElementFromStoragePool", "HWN025014E");
		cimReturnCodeExplanation.put("ReturnToStoragePool", "HWN025015E");
		cimReturnCodeExplanation.put("DeleteStorageHardwareID", "HWN025016E");
	}
	

	public CIMManagement(StorageConfigurationPlugin pPlugin, CIMClientWrapper pCIMClient, CIMObjectPath pStorageSystem, String pStorageSystemID, Token pJobId) {
		cLogTraceHelper = LogTraceHelper.entry(pJobId, this, "CIMManagement", new Object[] { pPlugin, pCIMClient, pStorageSystem, pStorageSystemID, pJobId });
		try {
			cToken = pJobId;
			cCimClient = pCIMClient;
			cStorageSystem = pStorageSystem;
			cStorageSystemID = pStorageSystemID;
			cPlugin = pPlugin;
			
			// set the invokeMethod timeout from the configuration
			int mInvokeMethodTimeout = DiskManagerConfigSvc.getIntConfigValue("Configuration.InvokeMethodTimeout", 0);
			// A configured value of 0 means keep the client's own invokeMethod timeout.
			if (mInvokeMethodTimeout != 0) {
				cCimClient.setTimeout("invokeMethod", mInvokeMethodTimeout);
			}
		} finally {
			cLogTraceHelper.exit(this);
		}
	}

    public CIMManagement() {
        cLogTraceHelper = LogTraceHelper.entry(this, "CIMManagement", new Object[] { });
        cLogTraceHelper.exit(this);
    }

	/** 
	 * Retrieves the instance with all its properties
	 *     
	 * @param pCOP 
	 * @return requested instance
	 * @throws  DiskManagerTimeoutException, WBEMException  
	 */
	public CIMInstance retrieveCIMInstance(CIMObjectPath pCOP) throws DiskManagerTimeoutException, WBEMException {
		CIMInstance mCIMInst =cCimClient.getInstance(pCOP, false, true, null, cLogTraceHelper);
		return mCIMInst;
	}


	/**
     * Retrieves the object path of associated services
     *    
     * @param pServiceName 
     * @param pAssocClass 
     * @param pRole Role of storage system in path
     * @param pResultRole Role of the controller in path
     * @return CIMObjectPath of associated Controller
     * @throws TPCServerException 
     */
    public CIMObjectPath retrieveAssociatedService(String pServiceName, String pAssocClass, String pRole, String pResultRole) throws TPCServerException {
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "retrieveAssociatedService", new Object[] { pServiceName, pAssocClass, pRole, pResultRole, cToken });
        // bService: object path of associated service
        CIMObjectPath mService = null;
        CloseableIterator<?> mServices = null;
        try {
            // Only the first associated service is returned; any further matches are ignored.
            mServices = cCimClient.associatorNames(cStorageSystem, pAssocClass, pServiceName, pRole, pResultRole, cLogTraceHelper);
            if (!mServices.hasNext()) {
                TPCServerException bEx = DiskMessageHelper.getTPCServerException("HWN021531E", cCimClient.toString(), cStorageSystemID, mLTH);
                mLTH.traceError("No Service returned from CIMOM, Device is not reachable", bEx);
                throw bEx;
            }
            mService = (CIMObjectPath) mServices.next();
            return mService;
        } catch (WBEMException e) {
            mLTH.traceError("Internal error: CIMException", e);
            throw DiskMessageHelper.getTPCServerException("HWN021515E", "associatorNames", cCimClient.toString(), e.toString(), e, mLTH);
        } finally {
            mLTH.exit(mService);
            // The iterator is closed on every path, including the exception thrown when nothing is
            // returned.
            if(mServices != null)
                mServices.close();
        }
    }

    /**
     * Retrieves the object path of associated services
     *    
     * @param cop 
     * @param pServiceName 
     * @param pAssocClass 
     * @param pRole Role of storage system in path
     * @param pResultRole Role of the controller in path
     * @return CIMObjectPath of associated Controller
     * @throws TPCServerException 
     */
    public CIMObjectPath retrieveAssociatedService(CIMObjectPath cop, String pServiceName, String pAssocClass, String pRole, String pResultRole) throws TPCServerException {
        LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "retrieveAssociatedService", new Object[] { pServiceName, pAssocClass, pRole, pResultRole, cToken });
        // bService: object path of associated service
        CIMObjectPath mService = null;
        CloseableIterator<?> mServices = null;
        try {
            mServices = cCimClient.associatorNames(cop, pAssocClass, pServiceName, pRole, pResultRole, cLogTraceHelper);
            if (!mServices.hasNext()) {
                TPCServerException bEx = DiskMessageHelper.getTPCServerException("HWN021531E", cCimClient.toString(), cStorageSystemID, mLTH);
                mLTH.traceError("No Service returned from CIMOM, Device is not reachable", bEx);
                throw bEx;
            }
            mService = (CIMObjectPath) mServices.next();
            return mService;
        } catch (WBEMException e) {
            mLTH.traceError("Internal error: CIMException", e);
            throw DiskMessageHelper.getTPCServerException("HWN021515E", "associatorNames", cCimClient.toString(), e.toString(), e, mLTH);
        } finally {
            mLTH.exit(mService);
            if(mServices != null)
                mServices.close();
        }
    }

	/**
	 * Invoke CIM method through cimclient with Timeout
	 * 
	 * @param pCIMClass 
	 * @param pMethod 
	 * @param pInParams 
	 * @param pOutParams 
	 * @throws TPCServerException 
	 */
	public void invokeCIMMethod(CIMObjectPath pCIMClass, String pMethod, CIMArgument<?>[] pInParams, CIMArgument<?>[] pOutParams) throws TPCServerException {
		invokeCIMMethod(pCIMClass, pMethod, pInParams, pOutParams, true);
	}

	/**
	 * Invoke CIM method through cimclient with Timeout
	 * 
	 * @param pCIMClass 
	 * @param pMethod 
	 * @param pInParams 
	 * @param pOutParams 
	 * @param traceError 
	 * @throws TPCServerException 
	 */
	public void invokeCIMMethod(CIMObjectPath pCIMClass, String pMethod, CIMArgument<?>[] pInParams, CIMArgument<?>[] pOutParams, boolean traceError) throws TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "invokeCIMMethod", new Object[] { pCIMClass, pMethod, pInParams, pOutParams });
		try {
			Object bResult = cCimClient.invokeMethod(pCIMClass, pMethod, pInParams, pOutParams, cLogTraceHelper);
			// A null result means the provider returned no return code at all, which is reported
			// as a failure.
			if (bResult == null) {
				throw new TPCServerException(new TPCMessage("HWN021514E", new String[] { pMethod, cCimClient.toString() }));
			} 
			long bRC = ((Number) bResult).longValue();
			// A return code of 0 is success; the nonzero codes below are accepted only for the
			// named method on classes whose CreationClassName starts with IBMTSSVC_.
			if (bRC == 0) {
				return;
			} else if (bRC == 4097 && pMethod.equals("AttachDevice") && ((String) CIMInstanceHelper.getCIMKeyValue(pCIMClass, "CreationClassName")).startsWith("IBMTSSVC_")) {
                // no waiting for status 4097 on SVC AttachDevice
				return;
			} else if (bRC == 32770 && pMethod.equals("CreateProtocolControllerWithPorts") && ((String) CIMInstanceHelper.getCIMKeyValue(pCIMClass, "CreationClassName")).startsWith("IBMTSSVC_")) {

                // no waiting for status 32770 on SVC CreateProtocolControllerWithPorts
				return;
			} else {
				String bDescr = null;
				// With the ReturncodeMessage capability set, the provider is asked for a
				// description of the code, which is added to the error.
				if (cPlugin.getParams().getCapability().getReturncodeMessage() != 0) {
					bDescr = getReturncodeMessage(bRC);
					TPCServerException bEx = null;
					// When traceError is false, the exception is built directly so that nothing is
					// written to the error trace.
					if (traceError) {
						mLTH.traceWarning("Details provided by the CIMOM for returncode " + bRC + " : '" + bDescr + "'");
						bEx = DiskMessageHelper.getTPCServerException("HWN021540E", pMethod, cCimClient.toString(), bResult, bDescr, mLTH);
						mLTH.traceError("invokeMethod returned failure returncode", bEx);						
					} else {
						bEx= new TPCServerException(new TPCMessage("HWN021540E", new String[] { pMethod, cCimClient.toString(), bResult.toString(), bDescr }));					
					}
					// this error from the DS8k provider is bypassed
					if (pMethod.equals("CreateOrModifyElementsFromStoragePool")
							&& ((String) CIMInstanceHelper.getCIMKeyValue(pCIMClass, "CreationClassName")).startsWith("IBMTSDS_")) {
						return;
					}
					throw bEx;
				} else {
					// no return code description is available from the provider
					// GetSupportedSizeRange on HDS fails without an error trace
					if (this instanceof VolumeManagementHDS && pMethod.equals("GetSupportedSizeRange")) {
						throw new TPCServerException(null);
					}
					TPCServerException bEx = null;
					if (traceError) {
						bEx = DiskMessageHelper.getTPCServerException("HWN021514E", pMethod, cCimClient.toString(), bResult, mLTH);
						mLTH.traceError("invokeMethod returned failure returncode", bEx);						
					} else {
						bEx= new TPCServerException(new TPCMessage("HWN021514E", new String[] { pMethod, cCimClient.toString(), bResult.toString() }));												
					}
					// this error from the DS8k provider is bypassed
					if (pMethod.equals("CreateOrModifyElementsFromStoragePool")
							&& ((String) CIMInstanceHelper.getCIMKeyValue(pCIMClass, "CreationClassName")).startsWith("IBMTSDS_")) {
						return;
					}
					throw bEx;
				}
			}
		} catch (WBEMException e) {
			// WBEM failures are wrapped as HWN021515E; traceError chooses whether they are also
			// written to the error trace.
			e.printStackTrace();
			if (traceError) {
				mLTH.traceError("Internal error: CIMException", e);
				throw DiskMessageHelper.getTPCServerException("HWN021515E", pMethod, cCimClient.toString(), e.toString(), e, mLTH);
			} else {
				throw DiskMessageHelper.getTPCServerException("HWN021515E", pMethod, cCimClient.toString(), e.toString(), e, mLTH, false);				
			}
		} finally {
			mLTH.exit(null);
		}
	}


	/**
	 * Invokes a CIM method that may run asynchronously as a job and stores
	 * the object paths of the elements affected by the job in pOutParams[0]
	 * 
	 * @param pCIMClass 
	 * @param pMethod 
	 * @param pInParams 
	 * @param pOutParams 
	 * @param pExpectedArgumentName 
	 * @param pExpectedCOP 
	 * @param pExpectedType 
	 * @throws TPCServerException 
	 */
	public void invokeAsyncCIMMethod(CIMObjectPath pCIMClass, String pMethod, CIMArgument<?>[] pInParams, CIMArgument<?>[] pOutParams, String pExpectedArgumentName, String pExpectedCOP, Object pExpectedType) throws TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "invokeAsyncCIMMethod", new Object[] { pCIMClass, pMethod, pInParams, pOutParams, pExpectedArgumentName, pExpectedCOP, pExpectedType });
		try {
			Object bResult = cCimClient.invokeMethod(pCIMClass, pMethod, pInParams, pOutParams, mLTH);
			long bRC = ((Number) bResult).longValue();
			// Any return code other than 0 and 4096 leaves through throwReturnCodeDescription,
			// which always throws, so only those two values reach the checks below.
			if (bRC != 4096 && bRC != 0) { // 4096 created job
				throwReturnCodeDescription(bResult, pMethod, bRC, mLTH);
			}
			// A return code of 0 means there is no job to wait for; for classes whose
			// CreationClassName starts with IBMTSESS_, a 4096 result also returns without waiting,
			// and pOutParams is left as the provider filled it.
			if (bRC == 0 || ((String) CIMInstanceHelper.getCIMKeyValue(pCIMClass, "CreationClassName")).startsWith("IBMTSESS_")) {
				// no job to wait for on immediate success or for IBMTSESS_ classes
				return;
			} else {
				// normal processing
				processAsyncMethod(pOutParams, pExpectedArgumentName, pExpectedCOP, pExpectedType);
			}
		} catch (WBEMException e) {
			e.printStackTrace();
			mLTH.traceError("Internal error: CIMException", e);
			throw DiskMessageHelper.getTPCServerException("HWN021515E", pMethod, cCimClient.toString(), e.toString(), e, mLTH);
		} finally {
			mLTH.exit(null);
		}
	}

	/**
	 * This method never returns normally; every branch throws.
	 */
	protected void throwReturnCodeDescription(Object bResult, String pMethod, long bRC, LogTraceHelper mLTH) throws TPCServerException {
		String bDescr;
		if (cPlugin.getParams().getCapability().getReturncodeMessage() != 0) {
			bDescr = getReturncodeMessage(bRC);
			mLTH.traceWarning("Details provided by the CIMOM for returncode " + bRC + " : '" + bDescr + "'");
			TPCServerException bEx = DiskMessageHelper.getTPCServerException("HWN021540E", pMethod, cCimClient.toString(), bResult, bDescr, mLTH);
			mLTH.traceError("invokeMethod returned failure returncode", bEx);
			throw bEx;
		} else {
			// Without provider descriptions, methods listed in cimReturnCodeExplanation get their
			// own message ID, and all other methods get HWN021514E.
			if (cimReturnCodeExplanation.get(pMethod) != null) {
				String errorMessage = cimReturnCodeExplanation.get(pMethod);
				TPCServerException bEx = DiskMessageHelper.getTPCServerException(errorMessage, pMethod, cCimClient.toString(), bResult, mLTH);
				mLTH.traceError("invokeMethod returned failure returncode", bEx);
				throw bEx;
			}
			else {
				// no return code description is available from the provider
				TPCServerException bEx = DiskMessageHelper.getTPCServerException("HWN021514E", pMethod, cCimClient.toString(), bResult, mLTH);
				mLTH.traceError("invokeMethod returned failure returncode", bEx);
				throw bEx;
			}
		}
	}
	
	/**
	 * @param pOutParams
	 * @param pExpectedArgumentName
	 * @param pExpectedCOP
	 * @param pExpectedType
	 * @throws TPCServerException
	 */
	protected void processAsyncMethod(CIMArgument<?>[] pOutParams, String pExpectedArgumentName, String pExpectedCOP, Object pExpectedType) throws TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "processAsyncMethod", new Object[] { pOutParams, pExpectedArgumentName, pExpectedCOP, pExpectedType });
		CloseableIterator<CIMObjectPath> mIterator = null;
		try {
			// The job path is taken from the "Job" output argument of the method call, so
			// pOutParams must still hold the provider's output when this runs; it is overwritten
			// only after the wait.
			CIMObjectPath mJobCOP = (CIMObjectPath) CIMInstanceHelper.getCIMPropertyValue(pOutParams, "Job");
			// Affected elements are looked up only after the job has finished, because the
			// CIM_AffectedJobElement association is read from the completed job.
			waitForCIMJobToComplete(mJobCOP);
			// search for the affected elements of the expected class
			mIterator = cCimClient.associatorNames(mJobCOP, "CIM_AffectedJobElement", pExpectedCOP, null, null, mLTH);
			// form expected output arguments
			if (pExpectedType instanceof Vector) {
				// need to update multiple objects?
				Vector<CIMObjectPath> bCOPs = new Vector<CIMObjectPath>();
				while (mIterator.hasNext()) {
					CIMObjectPath element = mIterator.next();
					bCOPs.add(element);
				}
				// Every affected element of the expected class is collected; if there are none,
				// the argument holds an empty Vector rather than null.
				CIMArgument<?> argument = new CIMArgument<Object>(pExpectedArgumentName, CIMDataType.OBJECT_ARRAY_T, bCOPs);
				pOutParams[0] = argument;
			} else if (pExpectedType instanceof CIMObjectPath) {
				CIMObjectPath element = null;
				// Only the first affected element is used; with no match, the argument value is
				// null and no error is raised.
				if (mIterator.hasNext()) {
					element = mIterator.next();
				}
				CIMArgument<?> argument = new CIMArgument<Object>(pExpectedArgumentName, CIMDataType.OBJECT_T, element);
				pOutParams[0] = argument;
			} else {
				// Any other pExpectedType is a programming error, so it is thrown unchecked rather
				// than as a TPCServerException.
				throw new RuntimeException("Incorrect use of invokeAsyncCIMMethod. Specify CIMObjectPath or Vector as ExpectedType.");
			}
		} catch (WBEMException e) {
			e.printStackTrace();
			mLTH.traceError("Internal error: CIMException", e);
			throw DiskMessageHelper.getTPCServerException("HWN021515E", "associatorNames", cCimClient.toString(), e.toString(), e, mLTH);
		} finally {
			if (mIterator != null) {
				try {mIterator.close();} catch (Exception ignore) {};
			}
			mLTH.exit(null);
		}
	}


	/**
	 * Wait for the given CIM job to complete (PercentComplete reaches 100)
	 * 
	 * @param pJob 
	 * @throws TPCServerException 
	 */
	public void waitForCIMJobToComplete(CIMObjectPath pJob) throws TPCServerException {
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "waitForCIMJobToComplete", new Object[] { pJob });
		try {
			// A null job path counts as already done, so the loop never runs; the ErrorCode lookup
			// below then reads from a null instance.
			boolean mDone = pJob == null;
			
			// With the defaults of 3600 retries and a 1000 ms sleep, the job is polled for about
			// one hour before giving up.
			int mRetries = DiskManagerConfigSvc.getIntConfigValue("CIMJobContext.JobRetrievalRetry", 3600);
			int mSleepTime = DiskManagerConfigSvc.getIntConfigValue("CIMJobContext.JobRetrievalSleep", 1000);
			int mCount = 0;
			CIMInstance mJobInst = null;
			Number mPercent = new Integer(0);
			String bStatus = "";
			Number bState = null;
			while (!mDone) {
				if (mCount < mRetries) {
					// The sleep comes before each poll, so even a job that is already complete
					// costs one sleep interval.
					Thread.sleep(mSleepTime);
					mJobInst = cCimClient.getInstance(pJob, false, true, null, mLTH);
					mPercent = (Number) CIMInstanceHelper.getCIMProperyValue(mJobInst, "PercentComplete");
					// Without PercentComplete, the error properties are the only sign of failure;
					// a nonzero ErrorCode stops polling at once, and otherwise the poll still
					// counts toward the retry limit.
					if (mPercent == null) {
						// check error properties and throw exception if needed
						String bRC = (String) CIMInstanceHelper.getCIMProperyValue(mJobInst, "ErrorCode");
						String bError = (String) CIMInstanceHelper.getCIMProperyValue(mJobInst, "ErrorDescription");
						bStatus = (String) CIMInstanceHelper.getCIMProperyValue(mJobInst, "JobStatus");
						bState = (Number) CIMInstanceHelper.getCIMProperyValue(mJobInst, "JobState");
						// ErrorCode is parsed as a decimal string here; a non-numeric value throws
						// NumberFormatException, which is not caught by this method.
						if (bRC != null && Integer.parseInt(bRC) != 0) {
							TPCServerException bEx = DiskMessageHelper.getTPCServerException("HWN021651E", cCimClient, bStatus, bRC, bError, mLTH);
							throw bEx;
						}
						
						mCount++;
					} else if (mPercent.intValue() < 100) {
						mCount++;
					} else {
						// Polling stops only when PercentComplete reaches 100 or more; any value
						// below that counts as still running.
						mDone = true;						
					}
				} else {
					break;
				}
			} 
			if (!mDone) {
				// mPercent is non-null only if the last poll reported progress, which selects the
				// "stuck at percent" message over the one using state and status.
				if (mPercent != null) {
					TPCServerException bEx = DiskMessageHelper.getTPCServerException("HWN021673E", cCimClient, new Integer(mCount * mRetries), mPercent, pJob, mLTH);
					throw bEx;
				} else {
					TPCServerException bEx = DiskMessageHelper.getTPCServerException("HWN021674E", cCimClient, pJob, bState, bStatus, mLTH);
					throw bEx;
				}
			} else {
				// Even if the job executed correctly, it may have a returncode that indicates a failure!
				// Once finished, get the error code and the error description
				Object bRCObject = CIMInstanceHelper.getCIMProperyValue(mJobInst, "ErrorCode");	
				// A finished job can still report a failure, so ErrorCode is checked after
				// completion; a missing ErrorCode counts as success.
				if (bRCObject == null) {
					// no error code reported
					return;
				} else {
					int bRC = Integer.parseInt(bRCObject.toString());
					// Only positive codes are treated as failures; zero and negative values return
					// normally.
					if (bRC > 0) {
						// get the error description
						String bError = (String) CIMInstanceHelper.getCIMProperyValue(mJobInst, "ErrorDescription");
						bStatus = (String) CIMInstanceHelper.getCIMProperyValue(mJobInst, "JobStatus");
						TPCServerException bEx = DiskMessageHelper.getTPCServerException("HWN021651E", cCimClient, bStatus, new Integer(bRC), bError, mLTH);
						throw bEx;
					}
				}
			}
		} catch (WBEMException e) {
			e.printStackTrace();
			mLTH.traceError("Internal error: CIMException", e);
			throw DiskMessageHelper.getTPCServerException("HWN021515E", "getInstance", cCimClient.toString(), e.toString(), e, mLTH);
		} catch (InterruptedException e) {
			mLTH.traceError("Internal error: DiskManagerTimeoutException", e);
			// An interrupt during the sleep is reported as a server exception instead of the
			// InterruptedException.
			throw DiskMessageHelper.getTPCServerException("HWN021503E", null,e, mLTH);
		} finally {
			mLTH.exit(null);
		}
	}

	/**
	 * Returns the description of the provider-defined error code
	 * @param pErrorCode 
	 * @return The description or null, if the capability ReturncodeMessage is not set in the plugin
	 */
	protected String getReturncodeMessage(long pErrorCode) {
		LogTraceHelper mLTH = LogTraceHelper.entry(cToken, this, "getReturncodeMessage", new Object[] { new Long(pErrorCode) });
		String sDescription = null;
		try {
			// The description is fetched only when the plugin has the ReturncodeMessage
			// capability; otherwise null is returned.
			if (cPlugin.getParams().getCapability().getReturncodeMessage() != 0) {
				CIMObjectPath mProvConf = null;
				// The first IBMTSDS_ProviderConfiguration instance in the client's namespace is
				// the target of GetReturnCodeMessage.
				CloseableIterator<CIMObjectPath>  mIter2 = cCimClient.enumerateInstanceNames(
					new CIMObjectPath("IBMTSDS_ProviderConfiguration", cCimClient.getNamespace()), mLTH);
				if (mIter2.hasNext()) {
					mProvConf = mIter2.next();
				}
				mIter2.close();

				CIMArgument<?> mInParams[] = new CIMArgument[1];
				// Only the first output argument is read, and only if it is named "Description".
				CIMArgument<?> mOutParams[] = new CIMArgument[10];
				CIMArgument<UnsignedInteger32> arg = new CIMArgument<UnsignedInteger32>("Code",CIMDataType.UINT32_T, new UnsignedInteger32(pErrorCode));
				mInParams[0] = arg;
				cCimClient.invokeMethod(mProvConf, "GetReturnCodeMessage", mInParams, mOutParams, mLTH);
				CIMArgument<?> out = mOutParams[0];
				if (out.getName().equals("Description")) {
					sDescription = (String)out.getValue();
				}
			}
		} catch (Exception e) {
			if (mLTH != null) {
				mLTH.traceError("Internal Error : ", e);
			}
		} finally {
			mLTH.exit(sDescription);
		}
		return sDescription;
	}

}
