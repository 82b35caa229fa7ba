/*
 * Post-processes IFS NAPI runs by combining an SVC and a SONAS post-processor built with the same
 * description and main-process flag. process keeps the external process and NAPI from the
 * parameters and runs the inherited NAPI post-processing, then applies dbPostProcess for discovery
 * runs. Parsing reads the process output twice, first as SVC data and then as SONAS data. The copy
 * relationship and optimization steps are delegated to the SVC post-processor.
 */
package com.ibm.tpc.disk.discovery;

import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.disk.collection.DiskCIMProcessor;
import com.ibm.tpc.disk.collection.IFS_TypeUpdatePostProcess;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.epm.impl.BasicExternalProcess;
import com.ibm.tpc.epm.impl.ExternalProcessMgr;
import com.ibm.tpc.interfaces.ParameterException;

import java.io.IOException;
import java.io.Reader;
import java.util.Map;

public class IFS_CLI_PostProcess extends NAPIProbePostProcess {
	private SONAS_CLI_PostProcess sonasPostProcess = null;
	private SVC_CLI_PostProcess svcPostProcess = null;
	BasicExternalProcess mExtProbeProcess = null;
	NAPI mNapi = null;
	
	public IFS_CLI_PostProcess(String description, boolean isMainProcess)
	{
		super(description, isMainProcess);
		svcPostProcess = new SVC_CLI_PostProcess(description, isMainProcess);
		sonasPostProcess = new SONAS_CLI_PostProcess(description,
				isMainProcess);
	}
	
	/**
	 * <p>Provides support for Postprocessing, which will be done for the Napi Probe</p>
	 * 
	 * 
	 */
	protected void parse(Reader pOutputFile, DiskCIMProcessor pDiskCIMProcessor, LogTraceHelper pLTH) throws com.ibm.tpc.disk.discovery.DiscoveryException
	{
		// The SONAS parser gets a fresh UTF8 reader on the same output file, so it reads that file
		// from its start; mExtProbeProcess must already be set by process. Read failures are
		// rethrown as DiscoveryException.
		try {
			// read napi data first
			svcPostProcess.parse(pOutputFile, pDiskCIMProcessor, pLTH);
			Reader outputFile = ExternalProcessMgr.getInstance().openFileForCharacterRead(mExtProbeProcess, mExtProbeProcess.getOutputFilename(), "UTF8");
			// now read sonas data to load file systems and enrich server level information like version, release and modification level
			sonasPostProcess.parse(outputFile, pDiskCIMProcessor, pLTH); 
		} catch (IOException e) {
			throw new com.ibm.tpc.disk.discovery.DiscoveryException(e);
		}	
	}
	
	@Override
	protected TPCResult dbPostProcess(Request pDiscoverRequest, Map pParameters) throws Exception {
		TPCResult mResult = new TPCResult(0);
		// Only probe runs update SVC and SONAS data, and the SONAS update runs only after the SVC
		// update returned rc 0. For other operations mResult stays at rc 0, so the type update
		// below still runs.
		if (mExtProbeProcess != null && mExtProbeProcess.getOperation() != null && mExtProbeProcess.getOperation().equals("probe")) {
		// update NAPI data sql's
			mResult = svcPostProcess.dbPostProcess(pDiscoverRequest, pParameters);
			if (mResult.getRc() == 0) {
				// update sonas data
				mResult = sonasPostProcess.dbPostProcess(pDiscoverRequest, pParameters);
				
			}
		}
		
		// updating the device type
		if(mResult.getRc() == 0)
		{
			IFS_TypeUpdatePostProcess pTypeUpdateProcess = new IFS_TypeUpdatePostProcess();
			mResult = pTypeUpdateProcess.process(pDiscoverRequest, pParameters);
		}
		return mResult;

	}

	public TPCResult process(Request pDiscoveryRequest, Map pParameters) throws ParameterException, Exception
	{
		// Stored first because parse and dbPostProcess read mExtProbeProcess.
		mExtProbeProcess = (BasicExternalProcess) pParameters.get("ExternalProcess");
		mNapi = (NAPI) pParameters.get("NAPI");
		// the generic NAPI post process runs first, the discovery gets its db post process after that
		TPCResult res = super.process(pDiscoveryRequest, pParameters);
		// dbPostProcess is called here only for discovery, and only when the inherited processing
		// returned rc 0.
		if( res.getRc() == 0 && mExtProbeProcess != null && mExtProbeProcess.getOperation() != null && mExtProbeProcess.getOperation().equals("discovery")) {
			res = dbPostProcess(pDiscoveryRequest, pParameters);
		}
		return res;
	}

	@Override
	protected void updateCopyRelationship() throws Exception {
		svcPostProcess.updateCopyRelationship();
	}
	
	@Override
	protected void invokeOptimizationAnalysisTasks(int subsystemID)  {
		svcPostProcess.invokeOptimizationAnalysisTasks(subsystemID);
	}
}
