/*
 * Turns the output of a third-party device probe into stored data and then runs the follow-up
 * database steps. parse reads a directory path from a Reader and gets its file list from
 * getThirdPartyOutputFiles. Known JSON names come first in a fixed order and any other regular
 * files follow. It passes each file to NAPI_THIRD_PARTY_Parser, which fills the given
 * DiskCIMProcessor. dbPostProcess then runs data protection, agentless server, group,
 * relationship, backend controller, extent and IBM post-collection steps in sequence. A failing
 * step sets the result to rc 1 but does not stop the later steps. invokeOptimizationAnalysisTasks
 * starts volume reclamation and tier planning for a subsystem.
 */
package com.ibm.tpc.disk.discovery;

import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.profiling.TimeProfileHelper;
import com.ibm.tpc.agentless.api.IAgentlessServerManagerService;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.interfaces.Request;
import com.ibm.tpc.discovery.parser.NAPI_THIRD_PARTY_Parser;
import com.ibm.tpc.disk.collection.DataProtectionPostProcess;
import com.ibm.tpc.disk.collection.DiskCIMProcessor;
import com.ibm.tpc.disk.collection.IBMPostCollectionProcess;
import com.ibm.tpc.disk.collection.RelationshipTableUpdatePostProcess;
import com.ibm.tpc.disk.collection.SVCBackendControllerUpdatePostProcess;
import com.ibm.tpc.disk.collection.SVCExtentUpdatePostProcess;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.groups.util.GroupManagerUtil;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;

public class THIRD_PARTY_PostProcess extends NAPIProbePostProcess {

	private static final String className = THIRD_PARTY_PostProcess.class
			.getName();
	/**
	 * Static and shared by all instances. It sets the parse order, so the storage system comes
	 * before enclosures and nodes, and volumes come before the host connections and mappings that
	 * follow them.
	 */
	private static ArrayList<String> orderOfProcess = new ArrayList<String>();
	static {
		orderOfProcess.add("storage_system.json");
		orderOfProcess.add("enclosures.json");
		orderOfProcess.add("virtual_servers.json");
		orderOfProcess.add("nodes.json");
		orderOfProcess.add("ports.json");
		orderOfProcess.add("back_end_storage_systems.json");
		orderOfProcess.add("pools.json");
		orderOfProcess.add("managed_disks.json");
		orderOfProcess.add("raid_arrays.json");
		orderOfProcess.add("disks.json");
		orderOfProcess.add("volumes.json");
		orderOfProcess.add("host_connections.json");
		orderOfProcess.add("volume_mappings.json");
		orderOfProcess.add("file_systems.json");
		orderOfProcess.add("shares.json");

	}

	public THIRD_PARTY_PostProcess(String description, boolean isMainProcess) {
		super(description, isMainProcess);
	}

	@Override
	protected void parse(Reader pOutputDirectory,
			DiskCIMProcessor pDiskCIMProcessor, LogTraceHelper pLTH,
			ILoggerAndITracer loggerAndTracer) throws com.ibm.tpc.disk.discovery.DiscoveryException {
		String method = "parse";
		// The model is set on the processor before the parser is built around it.
		pDiskCIMProcessor.setDeviceModel("NAPI_THIRD_PARTY");
		NAPI_THIRD_PARTY_Parser parser = new NAPI_THIRD_PARTY_Parser(
				pDiskCIMProcessor);
		parser.setJobLogger(pLTH);
		parser.setJobLoggerAndTracer(loggerAndTracer);

		try {
			// An IOException anywhere in this block is logged, reported to the job log as
			// HWN021503E and rethrown as a DiscoveryException, so the remaining files are not
			// parsed.
			ArrayList<String> outputFiles = getThirdPartyOutputFiles(pOutputDirectory);
			for (String filename : outputFiles) {
				loggerAndTracer.info(className, method, "Processing : "
						+ filename, new Object[0]);
				parser.processOutputFile(filename);
			}

		} catch (IOException ex) {
			loggerAndTracer.error(className, method, ex.getMessage(), ex);
			pLTH.logMsg("HWN021503E", new Object[] {});
			throw new com.ibm.tpc.disk.discovery.DiscoveryException(ex);
		}
	}

	@Override
	protected TPCResult dbPostProcess(Request pDiscoverRequest, Map pParameters,
			TimeProfileHelper timeProfileHelper) throws Exception {
		String method = "dbPostProcess";
	  	ILoggerAndITracer loggerAndTracer = this.getJobLoggerAndTracerFromRequest(pDiscoverRequest, pParameters);
		// Rc 0 means success. Each failing step below replaces this with rc 1, and no step resets
		// it to 0.
		TPCResult mResult = new TPCResult(0);

		String subsystemDeviceID = (String) pParameters.get("DEVICEID");

		DataProtectionPostProcess dataprotectionpostprocess = new DataProtectionPostProcess();
		if (!	dataprotectionpostprocess.ssPostProcessing(pParameters,
				loggerAndTracer))
			mResult = new TPCResult(1);
			

		//Start agentless server
		try {
			// A failure here is only traced and does not change the returned result.
			IAgentlessServerManagerService agentlessServerService = (IAgentlessServerManagerService) ServiceRegistry.bindLocal("AgentlessServerService",IAgentlessServerManagerService.class);	
			agentlessServerService.subsystemPostProcessing(pParameters, loggerAndTracer);
		} catch (Exception e) {
				
		ITracer.error(loggerAndTracer, className, method , 
				"Error occured while creating agentless servers " + subsystemDeviceID +
				"Exception:" + e.toString(), e);
		}
		
		//Update Composites
		try {
			GroupManagerUtil.updateSSElementsInGroups(subsystemDeviceID);
		} catch (Exception e) {
			ITracer.error(loggerAndTracer, className, "process", 
					"Error occured when updating details in applications for system : "+subsystemDeviceID+ "Exception:" +e.toString(), new Object[0]);
			mResult = new TPCResult(1);
		}
		

		RelationshipTableUpdatePostProcess relationshipupdate = new RelationshipTableUpdatePostProcess();
		// A false return from the relationship update marks the whole post-process as failed.
		if (!relationshipupdate.ssPostProcessing(pParameters, loggerAndTracer)){
			mResult = new TPCResult(1);
		}
		
		// Seeded with mResult, so if the call throws, the catch sets rc 1. Otherwise the returned
		// result replaces it and is checked at the end.
		TPCResult backendProcResult = mResult;
		try {
			backendProcResult = new SVCBackendControllerUpdatePostProcess()
					.process(pDiscoverRequest, pParameters, loggerAndTracer);
		} catch (Exception e) {

			ITracer
			.error(
					loggerAndTracer,
					className,
							"process",
							"Error occured in backend controller process for system: "
									+ subsystemDeviceID + "Exception:" + e.toString(), e);
			backendProcResult = new TPCResult(1);
		}

		TPCResult ExtendProcResult = mResult;
		try {
			ExtendProcResult = new SVCExtentUpdatePostProcess().process(
					pDiscoverRequest, pParameters, loggerAndTracer);
		} catch (Exception e) {

			ITracer
					.error(
							loggerAndTracer,
							className,
							"process",
							"Error occured in backend extents process for system: "
									+ subsystemDeviceID + "Exception:" + e.toString(), e);
			ExtendProcResult = new TPCResult(1);
		}

		TPCResult IBMProcResult = mResult;
		try {
			IBMProcResult = new IBMPostCollectionProcess().process(
					pDiscoverRequest, pParameters, loggerAndTracer);
		} catch (Exception e) {

			ITracer.error(loggerAndTracer, className, "process",
					"Error occured in post process for system: "
							+ subsystemDeviceID + "Exception:" + e.toString(), e);
			IBMProcResult = new TPCResult(1);
		}
		// Only an rc of exactly 1 counts. For example, backend rc 0, extent rc 0 and IBM rc 1 give
		// a final rc of 1.
		if (backendProcResult.getRc() == 1
				|| IBMProcResult.getRc() == 1
				|| ExtendProcResult.getRc() == 1)
			mResult = new TPCResult(1);

		return mResult;
	}

	public ArrayList<String> getThirdPartyOutputFiles(
			Reader outputDirectoryReader) throws IOException {
		// The entire reader content becomes the path, with no trimming.
		String outputDirectory = IOUtils.toString(outputDirectoryReader);

		File outputLocation = new File(outputDirectory);
		ArrayList<String> outputJSONFiles = new ArrayList<String>();
		// If the path is not a directory, an empty list is returned and parse processes no files.
		if (outputLocation.isDirectory()) {
			File[] files = outputLocation.listFiles();
			List<File> filesArray = Arrays.asList(files);
			// A HashSet lets matched files be removed. Each removal is followed at once by break,
			// so the for-each iterator is never advanced after the set changes.
			HashSet<File> filesList = new HashSet<File>(filesArray);
			// Example: a directory with pools.json, extra.json and nodes.json yields nodes.json,
			// then pools.json, then extra.json.
			for (String orderFile : orderOfProcess) {
				for (File file : filesList) {
					String filename = file.getName();
					if (orderFile.equals(filename)) {
						outputJSONFiles.add(file.getAbsolutePath());
						filesList.remove(file);
						break;
					}
				}
			}

			// Leftover entries are added only if they are regular files, so subdirectories are
			// skipped. Their order follows HashSet iteration and is not fixed.
			for (File fileEntry : filesList) {
				if (fileEntry.isFile())
					outputJSONFiles.add(fileEntry.getAbsolutePath());
			}
		}
		return outputJSONFiles;
	}

	protected void invokeOptimizationAnalysisTasks(int subsystemID) {
		// Reclamation is started before tier planning.
		invokeVolumeReclamationTask(subsystemID);
		// Scheduling Tierplanning Task
		invokeTierPlanningTask(subsystemID);
	}
}
