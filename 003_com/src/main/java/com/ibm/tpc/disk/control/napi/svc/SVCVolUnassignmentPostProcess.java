/*
 * Updates the stored SVC state after a volume unassignment external process has run. doPostProcess
 * first removes each unassigned host from the per-volume host sets, using the port-to-host map and
 * the volume-host unassignment map. It then writes the volume-host mappings through an
 * SVC6DBHelperCreateAndUpdate. Last, it runs the IS-assigned and storage pool update
 * post-processes in that order. Output parsing goes through the result processor given by
 * getResultProcessor.
 */
package com.ibm.tpc.disk.control.napi.svc;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.parser.NAPIProcessor;
import com.ibm.tpc.disk.api.ExtendedVolumeAssignments;
import com.ibm.tpc.disk.collection.ISAssignedGenericUpdatePostProcess;
import com.ibm.tpc.disk.collection.SVCPoolUpdatePostProcess;
import com.ibm.tpc.disk.collection.StoragePoolUpdatePostProcess;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.SVC6DBHelperCreateAndUpdate;
import com.ibm.tpc.disk.control.napi.ProvisioningResultProcessor;
import com.ibm.tpc.infrastructure.mapping.MapperUtilities;
import com.ibm.tpc.interfaces.ParameterException;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SVCVolUnassignmentPostProcess extends SVCCtrlPostProcess {

	/**
	 * Creates new SVCVolUnassignmentPostProcess
	 */
	public SVCVolUnassignmentPostProcess(Map<String, Object> pPostProcessData) {
		super(pPostProcessData);
	}
	
	/**
	 * One processor per post-process object; getResultProcessor hands out this same instance on
	 * every call.
	 */
	private SVCAssignVolumeResultProcessor unassignmentResultProcessor = new SVCAssignVolumeResultProcessor();

	@Override
	protected void doPostProcess(SVCControlExternalProcess svcEp,
			com.ibm.tpc.discovery.parser.NAPIProcessor np, HashMap pParameters,
			List<com.ibm.tpc.common.api.TPCAsyncResult> pResult)
			throws com.ibm.tpc.interfaces.ParameterException, SQLException {

		com.ibm.tpc.disk.common.log.LogTraceHelper mLTH = com.ibm.tpc.disk.common.log.LogTraceHelper.entry(this,
				"doPostProcess", new Object[] { svcEp,  np, pParameters , pResult});
		com.ibm.tpc.disk.common.util.SVC6DBHelperCreateAndUpdate dbHelper = null;
		// Both maps come from the parent class and may be null; the loop checks each one before
		// use.
		Map<String, String> portToHostMap = getPortToHostMap();
		Map<Integer, Set<String>> vhu = getVolumeHostUnassignments();

		try {
			for (com.ibm.tpc.common.api.TPCAsyncResult result : pResult) {
				// Results with status 1 are skipped, so their assignments leave the host sets
				// unchanged.
				if (result.getStatus() != 1) {
					Object[] evas = result.getResults();
					ExtendedVolumeAssignments eva = null;
					String volumeName = null;
					String port = null;
					String host = null;
					HashSet<String> hosts = null;
					int volumeAutoID = 0;
					// The subsystem ID is stored under "ref_toplevelsystem_id" in the post-process
					// data and must parse as an integer. It is read as text and converted, so a
					// missing key makes the conversion throw.
					Integer subsystemId = Integer.valueOf(String.valueOf(com.ibm.tpc.infrastructure.mapping.MapperUtilities.retrieveKey("ref_toplevelsystem_id", cPostProcessData)));
					
					for (int i = 0; i < evas.length; i++) {
						eva = (ExtendedVolumeAssignments) evas[i];
						volumeName = eva.getStorageVolumeID();
						// The volume's auto ID, not its name, is the key into the unassignment
						// map, so each name is resolved against this subsystem first.
						volumeAutoID = this.getVolumeAutoID(subsystemId, volumeName);
						port = eva.getStorageID();
						
						if (portToHostMap != null){
							host = portToHostMap.get(port);
						}
						
						if (vhu != null) {
							hosts = (HashSet<String>) vhu.get(volumeAutoID);
							
							if (hosts != null) {
								// Removes the host in place from the set held in the map; a port
								// with no mapped host removes null, which leaves the set
								// unchanged.
								hosts.remove(host);
							}
						}
					}
				}
			}
			
			// -- update the volume/host cache
			dbHelper = new SVC6DBHelperCreateAndUpdate(np.getToken());
			// The device ID for the mapping update comes from the job parameters, not from the
			// post-process data.
			dbHelper.updateMappings((String)com.ibm.tpc.infrastructure.mapping.MapperUtilities.retrieveKey("DEVICEID", pParameters), getVolumeHostUnassignments());
			
			// -- update the pool size using standard method
			ISAssignedGenericUpdatePostProcess pISAssignedGenericUpdatePostProcess = new ISAssignedGenericUpdatePostProcess();
			StoragePoolUpdatePostProcess pStoragePoolUpdatePostProcess = new SVCPoolUpdatePostProcess();
			
            // A non-zero return code stops processing with a RuntimeException, so the pool update
            // below runs only after the IS-assigned update succeeds.
            TPCResult result = pISAssignedGenericUpdatePostProcess.process(null, pParameters);
			if (result.getRc() != 0){
				throw new RuntimeException("ISAssigned post process failed");
			}				
			
			result = pStoragePoolUpdatePostProcess.process(null, pParameters);
			if (result.getRc() != 0){
				throw new RuntimeException("StoragePoolUpdate post process failed");
			} 
		} finally {
			// dbHelper is still null if the result loop threw, so the null check avoids closing a
			// helper that was never created.
			if (dbHelper != null) {
				dbHelper.close();
			}
			
			mLTH.exit(pResult);
		}
	}
	
	/**
	 * Controller post-processing will have its own set up result processor
	 * 
	 * @return ProvisioningResultProcessor
	 */
	@Override
	protected ProvisioningResultProcessor getResultProcessor(){
		return unassignmentResultProcessor;
	}	

	/**
	 * For SVC controller post-processing, it will always return null
	 */
	@Override
	protected List<TPCAsyncResult> finalizeResults(List<TPCAsyncResult> results) {
		// Returns null for any input, so this post-process gives no final result list.
		return null;
	}
	
}
