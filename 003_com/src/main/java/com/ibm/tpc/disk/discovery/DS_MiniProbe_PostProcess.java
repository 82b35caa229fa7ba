/*
 * Handles the result of a DS8K mini-probe subjob: process traces the job and subjob ids and passes
 * the external process to handleSubJobResult from the superclass. doPostProcess runs a chain of
 * database update steps over the parameter map with a null request. Each step is gated on the
 * previous step's return code, so the first nonzero rc skips all later steps. Compared with the
 * CLI path in this package, it has no NSD, chunk, backend storage or agentless steps, and it
 * updates copy relationships through CopyRelationshipUpdatePostProcess.
 */
package com.ibm.tpc.disk.discovery;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.parser.NAPIProcessor;
import com.ibm.tpc.disk.collection.BackendControllerUpdatePostProcess;
import com.ibm.tpc.disk.collection.CopyRelationshipUpdatePostProcess;
import com.ibm.tpc.disk.collection.DS8KCapabilityUpdatePostProcess;
import com.ibm.tpc.disk.collection.DS8KEasyTierUpdatePostProcess;
import com.ibm.tpc.disk.collection.DSPoolUpdatePostProcess;
import com.ibm.tpc.disk.collection.ExtentUpdatePostProcess;
import com.ibm.tpc.disk.collection.IBMOverheadUpdatePostProcess;
import com.ibm.tpc.disk.collection.IBMPostCollectionProcess;
import com.ibm.tpc.disk.collection.ISAssignedGenericUpdatePostProcess;
import com.ibm.tpc.disk.collection.OverheadUpdatePostProcess;
import com.ibm.tpc.disk.collection.StoragePoolUpdatePostProcess;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.control.napi.essni.ESSNICtrlPostProcess;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.interfaces.ParameterException;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DS_MiniProbe_PostProcess extends ESSNICtrlPostProcess
{
	public DS_MiniProbe_PostProcess(Map<String, Object> postProcessData)
	{
		super(postProcessData);
	}
	
	public TPCAsyncResult[] process (BasicExternalProcess pEP)
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "process", new Object[] { pEP });
		TPCAsyncResult[] mResult = null;
		try
		{
			mLTH.traceInfo("Processing result of subjob " + pEP.getJobId() + "/" + pEP.getSubJobId());
			// mResult stays null for the exit trace if handleSubJobResult throws, because the
			// finally block runs before the exception leaves the method.
			mResult = handleSubJobResult(pEP, null);
		}
		finally
		{
			mLTH.exit(mResult);
		} 
		return mResult;
	}
	
	@Override
	protected void doPostProcess(BasicExternalProcess dsEP, NAPIProcessor np, HashMap pParameters, List<TPCAsyncResult> pResult) throws ParameterException, SQLException
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "doPostProcess", new Object[] { dsEP, np, pParameters, pResult });
		try
		{
			// Every step below gets a null request and the same pParameters map, so anything a
			// step needs must already be in that map.
			TPCResult mResult = new TPCResult(0);			
			OverheadUpdatePostProcess pOverheadUpdatePostProcess = new IBMOverheadUpdatePostProcess();
			if (mResult.getRc() == 0) {
				mResult = pOverheadUpdatePostProcess.process(null, pParameters);
			}
			
			DS8KCapabilityUpdatePostProcess pDS8KCapabilityUpdatePostProcess = new DS8KCapabilityUpdatePostProcess();
			if (mResult.getRc() == 0) {
				mResult = pDS8KCapabilityUpdatePostProcess.process(null, pParameters);
			}

			BackendControllerUpdatePostProcess pBackendControllerUpdatePostProcess = new BackendControllerUpdatePostProcess();
			if (mResult.getRc() == 0) {
				mResult = pBackendControllerUpdatePostProcess.process(null, pParameters);
			}

			ExtentUpdatePostProcess pExtentUpdatePostProcess = new ExtentUpdatePostProcess();
			if (mResult.getRc() == 0) {
				mResult = pExtentUpdatePostProcess.process(null, pParameters);
			}

			ISAssignedGenericUpdatePostProcess pISAssignedGenericUpdatePostProcess = new ISAssignedGenericUpdatePostProcess();
			if (mResult.getRc() == 0) {
				mResult = pISAssignedGenericUpdatePostProcess.process(null, pParameters);
			}
			
			StoragePoolUpdatePostProcess pStoragePoolUpdatePostProcess = new DSPoolUpdatePostProcess();
			if (mResult.getRc() == 0) {
				mResult = pStoragePoolUpdatePostProcess.process(null, pParameters);
			}

			IBMPostCollectionProcess pIBMPostCollectionProcess = new IBMPostCollectionProcess();
			if (mResult.getRc() == 0) {
				mResult = pIBMPostCollectionProcess.process(null, pParameters);
			}

			// The copy relationship update runs only after the IBM post-collection step, and only
			// when every earlier step returned rc 0.
			CopyRelationshipUpdatePostProcess pCopyRelationshipUpdatePostProcess = new CopyRelationshipUpdatePostProcess();
			if (mResult.getRc() == 0)
			{
				mResult = pCopyRelationshipUpdatePostProcess.process(null, pParameters);
			}

			DS8KEasyTierUpdatePostProcess pEasyTierUpdatePostProcess = new DS8KEasyTierUpdatePostProcess();		
			if (mResult.getRc() == 0)
			{
				mResult = pEasyTierUpdatePostProcess.process(null, pParameters);
			}
		}
		catch (Exception e)
		{
			// Failures are only traced. The final rc is neither thrown nor added to pResult, so
			// the method returns normally whether a step failed or not.
			mLTH.traceError("Encountered an error doing post-processing work in database.", e);
		}
		finally
		{
			// The method is void, so the exit trace records null.
			mLTH.exit(null);
		}
	}
}
