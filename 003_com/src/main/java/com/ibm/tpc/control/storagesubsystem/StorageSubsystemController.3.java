package com.ibm.tpc.control.storagesubsystem;

import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.control.Controller;
import com.ibm.tpc.control.data.Token;
import com.ibm.tpc.control.data.storagesubsystem.Pool;
import com.ibm.tpc.control.interfaces.NotAvailableException;
import com.ibm.tpc.control.interfaces.storagesubsystem.IStorageSubsystemControl;
import com.ibm.tpc.disk.DiskManagerConstants;
import com.ibm.tpc.disk.api.impl.DiskManager;
import com.ibm.tpc.disk.api.impl.param.DiskManagerOperation;
import com.ibm.tpc.disk.common.TPCResultHelper;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.thread.DiskThreadManager;
import com.ibm.tpc.disk.common.util.thread.ExecGroup;
import com.ibm.tpc.disk.control.util.AssignmentParameter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each public operation takes a map from subsystem type to typed operation data. It sends every
 * non-empty group to an execution group, waits for all of them, and folds the sub-job results into
 * one TPCAsyncResult. A failure is returned as a result with status 0 rather than thrown.
 */
public class StorageSubsystemController extends Controller implements IStorageSubsystemControl {
    public TPCAsyncResult addCopyToVDisk(Token pToken, Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> pOpData) throws NotAvailableException {
        String mMethodName = "addCopyToVDisk";
        LogTraceHelper mLTH = LogTraceHelper.entry(getToken(), this, mMethodName, new Object[] {pOpData});
        // Placeholder result. It is replaced by the computed result on success, and on failure it
        // is the object that gets status 0 and the exception.
        TPCAsyncResult mResult = new TPCAsyncResult(-1, -1);
        ExecGroup mExGrp = null;
        
        try {
        	mExGrp = DiskThreadManager.getExecutionGroup(); 
        	
            //Key: ExecutionId
            Map<Long, String> mJobIds = new HashMap<Long, String>();
            
            for(StorageSubsystemType bSST: pOpData.keySet()) {
                Map<Integer, List<? extends DiskManagerOperation>> mTypedOpData = pOpData.get(bSST);

                // Null or empty groups are skipped, so an OTHER key with no operations is not
                // rejected.
                if(mTypedOpData != null && mTypedOpData.size() > 0) {
                    // CIM managed subsystems do not support this operation
                    if(bSST==StorageSubsystemType.OTHER) {
                    	//also log the incorrect operation
                        mLTH.traceError("operation not supported for CIM managed devices", null);
                    	// This is thrown inside the try, so the catch(Exception) below turns it
                    	// into a returned status-0 result. It does not reach the caller, despite
                    	// the throws clause. Groups of other types handled earlier in the loop may
                    	// already have been submitted; the finally block still clears the group.
                    	throw new NotAvailableException();
                    }
                    else {
                    	submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.VDISK_ADD_COPY, mJobIds, bSST, mTypedOpData);
                    }
                }
            }
            
            // Status 2 is set before the wait. If the wait or result collection throws, a catch
            // block overwrites it with 0.
            mResult.setStatus(2);
            
            // This blocks until every submitted job has ended. Deregistration and result
            // collection below must not run before this returns.
            mExGrp.waitForCompletion(0);
            
            List<Object> mAllSubJobResults = new ArrayList<Object>();
            
            // mJobIds is a HashMap, so results are gathered in no particular order relative to
            // submission. computeAndSetFinalStatus receives them in that order.
            for(Long bExId: mJobIds.keySet()) {
            	String bSSID = mJobIds.get(bExId);
            	
            	// The value holds the subsystem ids a job held in use, joined by ";", for example
            	// "a;b" yields two deregistrations. A null value means nothing to release, but the
            	// job's result is still collected.
            	if (bSSID != null)
            	{
            		String[] bSSIDs = bSSID.split(";");
                    for(String bID : bSSIDs)
                    	DiskManager.deregisterSubsystemDataInUse(bID);
            	}
            	
                // Deregistration happens before the result is read. A result lookup that throws
                // therefore leaves no subsystem id still marked in use for this job, though later
                // jobs in the loop are skipped.
                mAllSubJobResults.add(mExGrp.getExecutionResultInSubJob(bExId, this, mLTH));
            }
            
            // This assumes every collected sub-job result is a TPCAsyncResult. Any other element
            // makes toArray throw ArrayStoreException, which the generic catch reports as status
            // 0.
            TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
            mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);
        }
        catch(TPCServerException pEx) {
            mResult.setStatus(0);
            // When the server exception wraps another Exception, the caller sees that inner
            // exception. The TPC message still comes from the wrapper.
            if (pEx.getCause() instanceof Exception)
            	mResult.setReturnException((Exception)pEx.getCause());
            else
            	mResult.setReturnException(pEx);
            
            mResult.setTPCMessage(pEx.getTPCMessage());
            
            mLTH.traceError(pEx.getMessage(), pEx);
            
            return mResult;
        }
        catch(Exception pEx) {
            mResult.setStatus(0);
            mResult.setReturnException(pEx);
            
            mLTH.traceError(pEx.getMessage(), pEx);
            
            return mResult;
        }
        finally
    	{
        	// The group may be null if getExecutionGroup itself threw. Clearing runs on every
        	// path, including the early returns in the catch blocks.
        	if (mExGrp != null)
        		mExGrp.clear();
        	
        	// This runs after a catch block's return value is chosen, so the exit trace logs the
        	// same object that is returned.
        	mLTH.exit(mResult);
    	}
        
        // This is reached only when the try block completes without an exception.
        return mResult;
    }
    
    public TPCAsyncResult migrateVolumes(Token pToken, Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> pOpData)
    {
        // This name, not the method's own name, is what the trace and computeAndSetFinalStatus
        // receive.
        String methodName = "migrateVolume";
        LogTraceHelper mLTH = LogTraceHelper.entry(getToken(), this, methodName, new Object[] {pOpData});
        
        TPCAsyncResult result = new TPCAsyncResult(-1, -1);
        ExecGroup mExGrp = null;
        
        try
        {
            mExGrp = DiskThreadManager.getExecutionGroup();
            
            Map<Long, String> mJobIds = new HashMap<Long, String>();
            
            // Unlike the other operations, this loop has no null or empty check. Every group,
            // empty or null, goes to submitNAPIOperations.
            for(StorageSubsystemType sst: pOpData.keySet())
            {
                Map<Integer, List<? extends DiskManagerOperation>> mTypedOpData = pOpData.get(sst);

                // An OTHER key is rejected even when it carries no operations. The
                // NotAvailableException is caught below and returned as a status-0 result.
                if(sst == StorageSubsystemType.OTHER)
                {
                    mLTH.traceError("Operation not supported for CIM managed devices", null);
                    throw new NotAvailableException();
                }
                else
                submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.VOL_MIGRATION, mJobIds, sst, mTypedOpData);
            }
            
            // Status 2 is set before the wait. A failure during the wait or collection replaces it
            // with 0 in a catch block.
            result.setStatus(2);
            
            mExGrp.waitForCompletion(0);
            
            List<Object> mAllSubJobResults = new ArrayList<Object>();
            
            for(Long bExId: mJobIds.keySet())
            {
                String bSSID = mJobIds.get(bExId);
                // This releases each ";"-separated subsystem id a job held in use before its
                // result is read. A null value skips only the release step.
                if (bSSID != null)
                {
                    String[] bSSIDs = bSSID.split(";");
                    for(String bID : bSSIDs)
                        DiskManager.deregisterSubsystemDataInUse(bID);
                }
                mAllSubJobResults.add(mExGrp.getExecutionResultInSubJob(bExId, this, mLTH));
            }
            
            // Every collected element must be a TPCAsyncResult, or toArray throws
            // ArrayStoreException.
            TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
            
            result = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, methodName);
        }
        catch(TPCServerException pEx)
        {
            result.setStatus(0);
            
            // The caller gets the wrapped cause when it is an Exception, otherwise the server
            // exception itself.
            if (pEx.getCause() instanceof Exception)
                result.setReturnException((Exception)pEx.getCause());
            else
                result.setReturnException(pEx);
            
            result.setTPCMessage(pEx.getTPCMessage());
            
            mLTH.traceError(pEx.getMessage(), pEx);
            
            return result;
        }
        catch(Exception pEx)
        {
            result.setStatus(0);
            result.setReturnException(pEx);
            
            mLTH.traceError(pEx.getMessage(), pEx);
            
            return result;
        }
        finally
        {
            // This finally block only traces the exit. It does not clear the execution group.
            mLTH.exit(result);
        }
        
        return result;
    }
    
    public TPCAsyncResult splitCopyFromVDisk(Token pToken, Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> pOpData) throws NotAvailableException {
        String mMethodName = "splitCopyFromVDisk";
        LogTraceHelper mLTH = LogTraceHelper.entry(getToken(), this, mMethodName, new Object[] {pOpData});
        TPCAsyncResult mResult = new TPCAsyncResult(-1, -1);
        ExecGroup mExGrp = null;
        
        try {
        	mExGrp = DiskThreadManager.getExecutionGroup(); 
        	
            //Key: ExecutionId
            Map<Long, String> mJobIds = new HashMap<Long, String>();
            
            for(StorageSubsystemType bSST: pOpData.keySet()) {
                Map<Integer, List<? extends DiskManagerOperation>> mTypedOpData = pOpData.get(bSST);

                // Only non-empty groups are considered. OTHER is rejected, and the resulting
                // NotAvailableException is returned as status 0 by the generic catch.
                if(mTypedOpData != null && mTypedOpData.size() > 0) {
                    // CIM managed subsystems do not support this operation
                    if(bSST==StorageSubsystemType.OTHER) {
                    	//also log the incorrect operation
                        mLTH.traceError("operation not supported for CIM managed devices", null);
                    	throw new NotAvailableException();
                    }
                    else {
                    	submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.VDISK_SPLIT_COPY, mJobIds, bSST, mTypedOpData);
                    }
                }
            }
            
            mResult.setStatus(2);
            
            mExGrp.waitForCompletion(0);
            
            List<Object> mAllSubJobResults = new ArrayList<Object>();
            
            for(Long bExId: mJobIds.keySet()) {
            	String bSSID = mJobIds.get(bExId);
            	
            	// This releases every ";"-separated subsystem id recorded for the job, then reads
            	// the job's result.
            	if (bSSID != null)
            	{
            		String[] bSSIDs = bSSID.split(";");
                    for(String bID : bSSIDs)
                    	DiskManager.deregisterSubsystemDataInUse(bID);
            	}
            	
                mAllSubJobResults.add(mExGrp.getExecutionResultInSubJob(bExId, this, mLTH));
            }
            
            TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
            mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);
        }
        catch(TPCServerException pEx) {
            mResult.setStatus(0);
            
            if (pEx.getCause() instanceof Exception)
            	mResult.setReturnException((Exception)pEx.getCause());
            else
            	mResult.setReturnException(pEx);
            
            mResult.setTPCMessage(pEx.getTPCMessage());
            
            mLTH.traceError(pEx.getMessage(), pEx);
            
            return mResult;
        }
        catch(Exception pEx) {
            mResult.setStatus(0);
            mResult.setReturnException(pEx);
            
            mLTH.traceError(pEx.getMessage(), pEx);
            
            return mResult;
        }
        finally
    	{
        	// The null check covers a failure in getExecutionGroup. Clearing runs on every return
        	// path.
        	if (mExGrp != null)
        		mExGrp.clear();
        	
        	mLTH.exit(mResult);
    	}
        
        return mResult;
    }

    public TPCAsyncResult changeVDisk(Token pToken, Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> pOpData) throws NotAvailableException {
        String mMethodName = "changeVDisk";
        LogTraceHelper mLTH = LogTraceHelper.entry(getToken(), this, mMethodName, new Object[] {pOpData});
        TPCAsyncResult mResult = new TPCAsyncResult(-1, -1);
        ExecGroup mExGrp = null;
        
        try {
        	mExGrp = DiskThreadManager.getExecutionGroup(); 
        	
            //Key: ExecutionId
            Map<Long, String> mJobIds = new HashMap<Long, String>();
            
            for(StorageSubsystemType bSST: pOpData.keySet()) {
                Map<Integer, List<? extends DiskManagerOperation>> mTypedOpData = pOpData.get(bSST);

                // Empty or null groups are skipped. An OTHER group with operations ends the whole
                // call with a status-0 result.
                if(mTypedOpData != null && mTypedOpData.size() > 0) {
                    // CIM managed subsystems do not support this operation
                    if(bSST==StorageSubsystemType.OTHER) {
                    	//also log the incorrect operation
                        mLTH.traceError("operation not supported for CIM managed devices", null);
                    	throw new NotAvailableException();
                    }
                    else {
                    	submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.VDISK_MODIFY, mJobIds, bSST, mTypedOpData);
                    }
                }
            }
            
            mResult.setStatus(2);
            
            mExGrp.waitForCompletion(0);
            
            List<Object> mAllSubJobResults = new ArrayList<Object>();
            
            for(Long bExId: mJobIds.keySet()) {
            	String bSSID = mJobIds.get(bExId);
            	
            	// The ";"-separated ids are released after the wait and before each result is
            	// read.
            	if (bSSID != null)
            	{
            		String[] bSSIDs = bSSID.split(";");
                    for(String bID : bSSIDs)
                    	DiskManager.deregisterSubsystemDataInUse(bID);
            	}
            	
                mAllSubJobResults.add(mExGrp.getExecutionResultInSubJob(bExId, this, mLTH));
            }
            
            TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
            mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);
        }
        catch(TPCServerException pEx) {
            mResult.setStatus(0);
            
            if (pEx.getCause() instanceof Exception)
            	mResult.setReturnException((Exception)pEx.getCause());
            else
            	mResult.setReturnException(pEx);
            
            mResult.setTPCMessage(pEx.getTPCMessage());
            
            mLTH.traceError(pEx.getMessage(), pEx);
            
            return mResult;
        }
        catch(Exception pEx) {
            mResult.setStatus(0);
            mResult.setReturnException(pEx);
            
            mLTH.traceError(pEx.getMessage(), pEx);
            
            return mResult;
        }
        finally
    	{
        	// This clears the execution group whether the call succeeded or failed.
        	if (mExGrp != null)
        		mExGrp.clear();
        	
        	mLTH.exit(mResult);
    	}
        
        return mResult;
    }

    /**
     * This always throws. Pool deletion is never attempted and no result is produced.
     */
    public TPCAsyncResult deletePool(Pool pool) throws NotAvailableException {
        NotAvailableException ex = new NotAvailableException();
        ex.setReason("not supported");
        throw ex;
    }

    public TPCAsyncResult assignStorageVolumesToWWPNs(Token pToken, Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> pOpData) throws TPCServerException {
        String mMethodName = "assignStorageVolumesToWWPNs";
        LogTraceHelper mLTH = LogTraceHelper.entry(getToken(), this, mMethodName, new Object[] {pOpData});
        TPCAsyncResult mResult = new TPCAsyncResult(-1, -1);
        ExecGroup mExGrp = null;
        
        try {
        	mExGrp = DiskThreadManager.getExecutionGroup(); 
        	
            //Key: ExecutionId
            Map<Long, String> mJobIds = new HashMap<Long, String>();
            
            for(StorageSubsystemType bSST: pOpData.keySet()) {
                Map<Integer, List<? extends DiskManagerOperation>> mTypedOpData = pOpData.get(bSST);
                
                // Empty or null groups are skipped. Here OTHER is not rejected; it goes through
                // the CIM assignment submission.
                if(mTypedOpData != null && mTypedOpData.size() > 0) {
                    // CIM managed subsystems take their own assignment path
                    if(bSST==StorageSubsystemType.OTHER) {
                        // This receives the method name rather than a ControlOperation, and it
                        // records its jobs in the same mJobIds map. Its jobs are therefore waited
                        // for, released and folded into the final status exactly like the other
                        // jobs.
                        submitCIMVolAssignmentOperations(mExGrp, mMethodName, mJobIds, mTypedOpData); 
                    }
                    else {
                    	submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.VOL_ASSIGN, mJobIds, bSST, mTypedOpData);
                    }
                }
            }
            
            mResult.setStatus(2);
            
            mExGrp.waitForCompletion(0);
            
            List<Object> mAllSubJobResults = new ArrayList<Object>();
            
            for(Long bExId: mJobIds.keySet()) {
            	String bSSID = mJobIds.get(bExId);
            	
            	// Jobs from both submission paths are handled alike. Each ";"-separated id is
            	// released and then the result is collected.
            	if (bSSID != null)
            	{
            		String[] bSSIDs = bSSID.split(";");
                    for(String bID : bSSIDs)
                    	DiskManager.deregisterSubsystemDataInUse(bID);
            	}
            	
                mAllSubJobResults.add(mExGrp.getExecutionResultInSubJob(bExId, this, mLTH));
            }
            
            TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
            mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);
        }
        catch(TPCServerException pEx) {
            mResult.setStatus(0);
            
            if (pEx.getCause() instanceof Exception)
            	mResult.setReturnException((Exception)pEx.getCause());
            else
            	mResult.setReturnException(pEx);
            
            mResult.setTPCMessage(pEx.getTPCMessage());
            
            mLTH.traceError(pEx.getMessage(), pEx);
            
            return mResult;
        }
        catch(Exception pEx) {
            mResult.setStatus(0);
            mResult.setReturnException(pEx);
            
            mLTH.traceError(pEx.getMessage(), pEx);
            
            return mResult;
        }
        finally
    	{
        	if (mExGrp != null)
        		mExGrp.clear();
        	
        	mLTH.exit(mResult);
    	}
        
        return mResult;
    }

    /**
     * This gives the expected sub-job count per parameter, one per volume and WWPN pair, for
     * example 3 volume ids and 2 WWPNs give 6. It also stamps each parameter with this
     * controller's token as a side effect. A null parameter, volume array or WWPN list throws
     * NullPointerException.
     */
    private int[] getNumberOfSubJobsForMapping(AssignmentParameter[] pParameters) {
        int[] mNumberOfSubJobs = new int[pParameters.length];

        for(int i=0; i<pParameters.length; ++i) {
            pParameters[i].setToken(getToken());
            mNumberOfSubJobs[i] = pParameters[i].getVolumeIDs().length * pParameters[i].getInitiatorWWPNs().size();
        }
        return mNumberOfSubJobs;
    }

    public TPCAsyncResult unassignStorageVolumesFromWWPNs(Token pToken, Map<StorageSubsystemType, Map<Integer, List<? extends DiskManagerOperation>>> pOpData) throws TPCServerException {
        String mMethodName = "unassignStorageVolumesFromWWPNs";
        LogTraceHelper mLTH = LogTraceHelper.entry(getToken(), this, mMethodName, new Object[] {pOpData});
        TPCAsyncResult mResult = new TPCAsyncResult(-1, -1);
        ExecGroup mExGrp = null;
        
        try {
        	mExGrp = DiskThreadManager.getExecutionGroup(); 
        	
            //Key: ExecutionId
            Map<Long, String> mJobIds = new HashMap<Long, String>();
            
            for(StorageSubsystemType bSST: pOpData.keySet()) {
                Map<Integer, List<? extends DiskManagerOperation>> mTypedOpData = pOpData.get(bSST);
                
                // Empty or null groups are skipped. OTHER groups use the CIM unassignment
                // submission instead of being rejected.
                if(mTypedOpData != null && mTypedOpData.size() > 0) {
                    // CIM managed subsystems take their own unassignment path
                    if(bSST==StorageSubsystemType.OTHER) {
                        // CIM jobs share mJobIds with the native jobs, so one wait and one
                        // collection loop cover both.
                        submitCIMVolUnassignmentOperations(mExGrp, mMethodName, mJobIds, mTypedOpData); 
                    }
                    else {
                    	submitNAPIOperations(mExGrp, DiskManagerConstants.ControlOperation.VOL_UNASSIGN, mJobIds, bSST, mTypedOpData);
                    }
                }
            }
            
            mResult.setStatus(2);
            
            mExGrp.waitForCompletion(0);
            
            List<Object> mAllSubJobResults = new ArrayList<Object>();
            
            for(Long bExId: mJobIds.keySet()) {
            	String bSSID = mJobIds.get(bExId);
            	
            	// Each ";"-separated subsystem id held by the job is released before its result is
            	// read.
            	if (bSSID != null)
            	{
            		String[] bSSIDs = bSSID.split(";");
                    for(String bID : bSSIDs)
                    	DiskManager.deregisterSubsystemDataInUse(bID);
            	}
            	
                mAllSubJobResults.add(mExGrp.getExecutionResultInSubJob(bExId, this, mLTH));
            }
            
            TPCAsyncResult[] mAllResultArray = mAllSubJobResults.toArray(new TPCAsyncResult[mAllSubJobResults.size()]);
            mResult = TPCResultHelper.computeAndSetFinalStatus(mAllResultArray, mMethodName);
        }
        catch(TPCServerException pEx) {
            mResult.setStatus(0);
            
            if (pEx.getCause() instanceof Exception)
            	mResult.setReturnException((Exception)pEx.getCause());
            else
            	mResult.setReturnException(pEx);
            
            mResult.setTPCMessage(pEx.getTPCMessage());
            
            mLTH.traceError(pEx.getMessage(), pEx);
            
            return mResult;
        }
        catch(Exception pEx) {
            mResult.setStatus(0);
            mResult.setReturnException(pEx);
            
            mLTH.traceError(pEx.getMessage(), pEx);
            
            return mResult;
        }
        finally
    	{
        	// The group is cleared on success and on both failure paths.
        	if (mExGrp != null)
        		mExGrp.clear();
        	
        	mLTH.exit(mResult);
    	}
        
        return mResult;
    }

	/**
	 * This delegates unchanged to Controller. It is kept as an explicit override point for sub-job
	 * start.
	 */
	@Override
    public int startSubJob(String jobName, boolean persistedJob, int deviceId, short resourceType) {
	    
	    return super.startSubJob(jobName, persistedJob, deviceId, resourceType);
	}

    /**
     * This delegates unchanged to Controller and returns its result as is.
     */
    @Override
    public boolean endSubJob(int subJobNum, int rc, int status, String subJobLogFileName, TPCMessage msg, Exception returnException, Object[] returnObjs) {
	    
	    return super.endSubJob(subJobNum, rc, status, subJobLogFileName, msg, returnException, returnObjs);
	}
}
