/*
 * Finishes a volume unassignment after the external process has run. For each result whose status
 * is not 1, it maps each assignment's volume ID to an auto ID and its port to a host, then removes
 * that host from the volume's set in the process's unassignment map. It then writes the pruned map
 * to the database and runs the IS-assigned and storage-pool update post-processes in that order.
 * Result parsing uses an SVC6AssignVolumeResultProcessor.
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

public class SVC6VolUnassignmentPostProcess extends SVCVolUnassignmentPostProcess {

	public SVC6VolUnassignmentPostProcess(Map<String, Object> pPostProcessData) {
		super(pPostProcessData);
	}
	
	/**
	 * One processor per post-process object is returned by getResultProcessor, so parseAndPersist
	 * in SVCCtrlPostProcess registers it with the parser.
	 */
	private SVC6AssignVolumeResultProcessor unassignmentResultProcessor = 
		new SVC6AssignVolumeResultProcessor();
	
	@Override
	protected ProvisioningResultProcessor getResultProcessor() {
		return unassignmentResultProcessor;
	}
	
	@Override
	protected void doPostProcess(SVCControlExternalProcess svcEp, NAPIProcessor np,
			HashMap pParameters, List<TPCAsyncResult> pResult) throws ParameterException, SQLException {	
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "doPostProcess", new Object [] {svcEp, np, pParameters, pResult});
		
		Map<String, String> portToHostMap = svcEp.getPortToHostMap();
		Map<Integer, Set<String>> vhu = svcEp.getVolumeHostUnassignments();
		SVC6DBHelperCreateAndUpdate dbHelper = null;
		try {
			for (TPCAsyncResult result : pResult) {
				if (result.getStatus() != 1) {
										
					Object[] evas = result.getResults();
					ExtendedVolumeAssignments eva = null;
					String volumeName = null;
					String port = null;
					String host = null;
					HashSet<String> hosts = null;
					int volumeAutoID=0;
					// The subsystem ID comes from the "ref_toplevelsystem_id" entry of
					// cPostProcessData and is parsed from its string form, so a missing or
					// non-numeric value throws NumberFormatException.
					Integer subsystemId = Integer.valueOf(String.valueOf(
							MapperUtilities.retrieveKey("ref_toplevelsystem_id", cPostProcessData)));
					for (int i = 0; i < evas.length; i++) {
						// Each result entry is cast to ExtendedVolumeAssignments; its storage ID
						// is used as the key into portToHostMap.
						eva = (ExtendedVolumeAssignments) evas[i];
						volumeName=eva.getStorageVolumeID();
						volumeAutoID=svcEp.getVolumeAutoID(subsystemId,volumeName);
						port = eva.getStorageID();
						if (portToHostMap != null) {
							host = portToHostMap.get(port);
						}
						if (vhu != null) {
							hosts = (HashSet<String>) vhu.get(volumeAutoID);
							if (hosts != null) {
								// The removal changes the set inside the map returned by svcEp, so
								// the same map passed to updateMappings below no longer lists the
								// host.
								hosts.remove(host);
							}
						}
					}
				}
			}
			// The helper is built only after the loop, from the processor's token, and updates
			// mappings for the DEVICEID parameter.
			dbHelper = new SVC6DBHelperCreateAndUpdate(np.getToken());
			dbHelper.updateMappings((String)MapperUtilities.retrieveKey("DEVICEID", pParameters),
					svcEp.getVolumeHostUnassignments());

			ISAssignedGenericUpdatePostProcess pISAssignedGenericUpdatePostProcess = new ISAssignedGenericUpdatePostProcess(); 
			StoragePoolUpdatePostProcess pStoragePoolUpdatePostProcess = new SVCPoolUpdatePostProcess();
			// Both update processes receive null and the same parameter map. A non-zero rc from
			// the first throws before the pool update runs.
			TPCResult result = pISAssignedGenericUpdatePostProcess.process(null, pParameters); 
			if (result.getRc() != 0) {
				throw new RuntimeException("ISAssigned post process failed");
			}
			
			
			result = pStoragePoolUpdatePostProcess.process(null, pParameters); 
			if (result.getRc() != 0) {
				throw new RuntimeException("StoragePoolUpdate post process failed");
			}
		} finally {
			// The helper is closed only if it was created, and the exit trace records pResult
			// whether or not an exception occurred.
			if (dbHelper != null) {
				dbHelper.close();
			}
			mLTH.exit(pResult);
		}
	}


}
