/*
 * Finishes SVC volume assignments after the external process has run. doPostProcess takes each
 * assignment returned in the results and removes its host from the pending host set of its volume.
 * It then runs the generic assigned-state update and the SVC pool update, and a nonzero return
 * code from either throws RuntimeException.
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
import com.ibm.tpc.disk.control.napi.AssignVolumeResultProcessor;
import com.ibm.tpc.disk.control.napi.ProvisioningResultProcessor;
import com.ibm.tpc.infrastructure.mapping.MapperUtilities;
import com.ibm.tpc.interfaces.ParameterException;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Post process for SVC volume assignments.
 */
public class SVCVolAssignmentPostProcess extends SVCCtrlPostProcess {

	public SVCVolAssignmentPostProcess(Map<String, Object> pPostProcessData) {
		super(pPostProcessData);
	}

	/**
	 * getResultProcessor hands this SVC processor to the inherited result handling.
	 */
	private AssignVolumeResultProcessor assignmentResultProcessor = new SVCAssignVolumeResultProcessor();
	
	@Override
	protected ProvisioningResultProcessor getResultProcessor()
	{
		return assignmentResultProcessor;
	}
	
	@Override
	protected void doPostProcess(SVCControlExternalProcess svcEp, NAPIProcessor np, HashMap pParameters, List<TPCAsyncResult> pResult)
	    throws ParameterException, SQLException
	{
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "doPostProcess",
				new Object[] { svcEp, np, pParameters, pResult });
		try {
			// The port-to-host and volume-to-hosts maps come from the same process that ran the
			// tasks; either may be null, and the loop then skips that step.
			Map<String, String> portToHostMap = svcEp.getPortToHostMap();
			Map<Integer, Set<String>> vha = svcEp
					.getVolumeHostAssignments();
			for (TPCAsyncResult result : pResult) {
				// Results whose status is 1 are skipped and leave their hosts in the pending sets.
				if (result.getStatus() == 1)
					continue;
				Object[] evas = result.getResults();
				ExtendedVolumeAssignments eva = null;
				String volumeName = null;
				String port = null;
				String host = null;
				HashSet<String> hosts = null;
				int volumeAutoID = 0;
				// The subsystem ID is read from the post-process data under ref_toplevelsystem_id
				// and used to turn each volume name into its auto ID.
				Integer subsystemId = Integer.valueOf(String.valueOf(MapperUtilities.retrieveKey("ref_toplevelsystem_id", cPostProcessData)));

				for (int i = 0; i < evas.length; ++i) {
				    eva = (ExtendedVolumeAssignments) evas[i];
				    volumeName = eva.getStorageVolumeID();
				    volumeAutoID = svcEp.getVolumeAutoID(subsystemId, volumeName);
				    port = eva.getStorageID();
				    if (portToHostMap != null)
				      host = portToHostMap.get(port);
				    if (vha != null) {
				      hosts = (HashSet) (vha.get(Integer.valueOf(volumeAutoID)));
				      // The set is changed in place inside the process's map, so each host found
				      // here is removed from its volume's pending hosts.
				      if (hosts != null)
				        hosts.remove(host);
				    }
				  }
				}
			// Both updates run once after all results are handled; the pool update runs only if
			// the assigned-state update returns 0.
			ISAssignedGenericUpdatePostProcess pISAssignedGenericUpdatePostProcess = new ISAssignedGenericUpdatePostProcess();
			 StoragePoolUpdatePostProcess pStoragePoolUpdatePostProcess =  new SVCPoolUpdatePostProcess();
			 TPCResult result = pISAssignedGenericUpdatePostProcess.process(null, pParameters);
		     if(result.getRc() != 0)
		       throw new RuntimeException("ISAssigned post process failed");
		     result = pStoragePoolUpdatePostProcess.process(null,
		                    pParameters);
		      if(result.getRc() != 0)
		    	  throw new RuntimeException("StoragePoolUpdate post process failed");
			
		} finally {
			mLTH.exit(pResult);
		}
	}
}
