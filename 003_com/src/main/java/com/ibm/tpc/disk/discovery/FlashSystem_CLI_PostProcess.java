package com.ibm.tpc.disk.discovery;

import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.profiling.TimeProfileHelper;
import com.ibm.tpc.agentless.api.IAgentlessServerManagerService;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.discovery.parser.NAPI_DS_SVC_Parser;
import com.ibm.tpc.disk.collection.BackendControllerUpdatePostProcess;
import com.ibm.tpc.disk.collection.BackendStorageUpdatePostProcess;
import com.ibm.tpc.disk.collection.DataProtectionPostProcess;
import com.ibm.tpc.disk.collection.DiskCIMProcessor;
import com.ibm.tpc.disk.collection.ExtentUpdatePostProcess;
import com.ibm.tpc.disk.collection.IBMOverheadUpdatePostProcess;
import com.ibm.tpc.disk.collection.ISAssignedGenericUpdatePostProcess;
import com.ibm.tpc.disk.collection.RelationshipTableUpdatePostProcess;
import com.ibm.tpc.disk.collection.SVCPoolUpdatePostProcess;
import com.ibm.tpc.disk.collection.SvcPostCollectionProcess;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.groups.util.GroupManagerUtil;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.io.BufferedReader;
import java.io.Reader;
import java.util.Map;

/**
 * This is the FlashSystem CLI postprocess class,
 * which parse FlashSystem specific scan data,
 * and do FlashSystem specific postprocessing.
 * 
 */
public class FlashSystem_CLI_PostProcess extends NAPIProbePostProcess {

	/**
	 * set description and main_process attributes.
	 * 
	 * @param pDescription description for postprocess handler
	 * @param pMainProcess a task(true) or sub-task (false)
	 */
	public FlashSystem_CLI_PostProcess(String pDescription, boolean pMainProcess) {
		super(pDescription, pMainProcess);
	}
	
	/**
	 * Parses the probe output.
	 * 
	 * @param pOutputFile output file from SVC probe
	 * @param pDiskCIMProcessor a processor for process disk CIM related information
	 * @param pLTH logger and tracer helper, used to log and trace messages.
	 * @param loggerAndTracer Jobs logger and tracer
	 */
	@Override
	protected void parse(Reader pOutputFile,  DiskCIMProcessor pDiskCIMProcessor,
			LogTraceHelper pLTH, ILoggerAndITracer loggerAndTracer) throws com.ibm.tpc.disk.discovery.DiscoveryException
	{
		//set necessary parameters on the parser
		pDiskCIMProcessor.setDeviceModel("NAPI_SVC");

		// The parser writes what it reads into the given processor, so the device model set just
		// above must already be in place before parsing starts.
		NAPI_DS_SVC_Parser parser = new NAPI_DS_SVC_Parser(pDiskCIMProcessor);
		parser.setJobLogger( pLTH );
		parser.setJobLoggerAndTracer( loggerAndTracer );   	
		// The reader is wrapped so the parser can read it line by line; the caller still owns the
		// underlying reader.
		parser.processOutputFile(new BufferedReader(pOutputFile));
	}

	/**
	 * Do post-discovery process.
	 * 
	 * @param pDiscoverRequest, a request passed to a JobProcess
	 * @param pParameters, a map contains necessary database information 
	 *        for post-discovery process
	 * @param timeProfileHelper to profile the process time
	 * @throws Exception thrown by methods under this method.
	 */
	@Override
	protected TPCResult dbPostProcess( Request pDiscoverRequest, Map pParameters, 
			TimeProfileHelper timeProfileHelper ) throws Exception {        
		ILoggerAndITracer loggerAndTracer = getJobLoggerAndTracerFromRequest( pDiscoverRequest, pParameters);

		// Return code 0 means success. Each step below runs only while the result is still 0, so
		// the first failing step stops all later gated steps and its result is the one returned.
		TPCResult mResult = new TPCResult( 0);
		
		if(mResult.getRc() == 0){
			mResult = new IBMOverheadUpdatePostProcess().process( pDiscoverRequest, pParameters );
		}

		if(mResult.getRc() == 0){
			mResult = new BackendControllerUpdatePostProcess().process( pDiscoverRequest, pParameters );
		}
		
		if(mResult.getRc() == 0){
			mResult = new ExtentUpdatePostProcess().process( pDiscoverRequest, pParameters );
		}

		if (mResult.getRc() == 0) {
			mResult = new ISAssignedGenericUpdatePostProcess().process(pDiscoverRequest, pParameters);
		}
		
		if(mResult.getRc() == 0){
			mResult = new SVCPoolUpdatePostProcess().process( pDiscoverRequest, pParameters );
		}
		
	    // A false from this step is turned into return code 1, which then skips every later step
	    // that checks the result.
	    if (mResult.getRc() == 0 && !(new ChunkAndDiskHistoryProcessing(loggerAndTracer).ssPostProcessing( pParameters ))) {
	        mResult = new TPCResult (1);
	    }
	    
        if (mResult.getRc() == 0 && !(new BackendStorageUpdatePostProcess(loggerAndTracer).ssPostProcessing( pDiscoverRequest, pParameters ))) {
            mResult = new TPCResult (1);
        }
	    
		if(mResult.getRc() == 0){
			mResult = new SvcPostCollectionProcess().process( pDiscoverRequest, pParameters );
		}
		
        // This runs whatever the result of the earlier steps, and any exception it throws is
        // swallowed so that it can never change the returned result.
        try{
            IAgentlessServerManagerService agentlessServerService = (IAgentlessServerManagerService) ServiceRegistry.bindLocal("AgentlessServerService", IAgentlessServerManagerService.class);
            agentlessServerService.subsystemPostProcessing(pParameters, loggerAndTracer);
        }
        catch(Exception ex) {
            // Do not break.
        }

		// Runs only when all earlier steps succeeded; a false from it becomes return code 1.
		if (mResult.getRc() == 0 && !(new DataProtectionPostProcess().ssPostProcessing(pParameters, loggerAndTracer))) {
	           mResult = new TPCResult (1);
	    }
		
        if (mResult.getRc() == 0) {
            // Group membership is refreshed only after a fully successful run. A failure here is
            // traced but leaves the result at 0.
            String subsystemDeviceID = (String)pParameters.get("DEVICEID");
            try {
                GroupManagerUtil.updateSSElementsInGroups(subsystemDeviceID);
            } catch (Exception e) {
                ITracer.error(loggerAndTracer, 
                        FlashSystem_CLI_PostProcess.class.getName(), "process", "Error occured when updating volumes in applications for storage subsystem : " + subsystemDeviceID + "Exception:" + e.toString());
            }
        }
        
		// This is the last step gated on success; its outcome decides the final return code.
		if (mResult.getRc() == 0 && !(new RelationshipTableUpdatePostProcess().ssPostProcessing(pParameters, loggerAndTracer))) {
		    mResult = new TPCResult (1);
		}
		
		return mResult;
	}

	/**
	 * Invoke space reclamation task
	 * 
	 * @param subsystemID
	 */
	@Override
	@SuppressWarnings("deprecation")
	protected void invokeOptimizationAnalysisTasks(int subsystemID) {
		// This override only starts volume reclamation for the given subsystem.
		invokeVolumeReclamationTask(subsystemID);
	}
}
