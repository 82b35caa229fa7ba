/*
 * Finishes an SVC volume migration by gathering the vdisk copy IDs of completed, non-mirrored
 * recommendations, removing those copies through the NAPI processor and refreshing the subsystem's
 * thin provisioning space. It then runs the extent update and then the IS-assigned update, each
 * given the same parameters. A nonzero return code from either update raises an unchecked
 * exception.
 */
package com.ibm.tpc.disk.control.napi.svc;

import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.parser.NAPIProcessor;
import com.ibm.tpc.disk.collection.ISAssignedGenericUpdatePostProcess;
import com.ibm.tpc.disk.collection.SVCExtentUpdatePostProcess;
import com.ibm.tpc.disk.collection.SvcPostCollectionProcess;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.control.napi.ProvisioningResultProcessor;
import com.ibm.tpc.disk.control.napi.VolumeMigrationResultProcessor;
import com.ibm.tpc.interfaces.ParameterException;
import com.ibm.tpc.optimization.data.VirtualizerExecutableRecommendationData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SVCVolMigrationPostProcess extends SVCCtrlPostProcess {

	private final VolumeMigrationResultProcessor volumeMigrationResultProcessor = new VolumeMigrationResultProcessor();

	public SVCVolMigrationPostProcess(Map<String, Object> pPostProcessData) {
		super(pPostProcessData);
	}

	@Override
	protected void doPostProcess(SVCControlExternalProcess svcEp, NAPIProcessor np, HashMap pParameters,
			List<TPCAsyncResult> pResult) throws ParameterException {

		LogTraceHelper mLTH = LogTraceHelper.entry(this, "doPostProcess", new Object[] { svcEp, np, pParameters, pResult });
		try {
			ArrayList<Integer> deletedVDiskCopyIDs = new ArrayList<Integer>();
			// -1 marks that no copy was collected; each qualifying result overwrites it, so the
			// last one's subsystem is refreshed, and with none the thin provisioning update is
			// skipped.
			int subsystemID = -1;
			for (TPCAsyncResult result : pResult) {
				// status 1: the migration request completed
				if (result.getStatus() == 1) {
					// The recommendation is taken from the first element of the result array and
					// cast without a check.
					VirtualizerExecutableRecommendationData recommendation = (VirtualizerExecutableRecommendationData) result
							.getResults()[0];
					if (!recommendation.isMirrored()) {
						deletedVDiskCopyIDs.add(recommendation.getVdisk_copy_id());
						subsystemID = recommendation.getSubsystemId();
					}
				}
			}
			// Failures here are traced and swallowed, so the extent and IS-assigned updates still
			// run.
			try {
				np.removeDeletedVDiskCopies(deletedVDiskCopyIDs);
				if (subsystemID != -1) {
					SvcPostCollectionProcess sysProcess = new SvcPostCollectionProcess();
					sysProcess.updateSubsystemThinProvisioningSpace(subsystemID, null);
				}
			} catch (Exception e) {
				mLTH.traceError(e.getMessage(), e);
			}
			// update Extent space
			SVCExtentUpdatePostProcess pSVCExtentUpdatePostProcess = new SVCExtentUpdatePostProcess();
			TPCResult result = pSVCExtentUpdatePostProcess.process(null, pParameters);
			// Throwing here skips the IS-assigned update, while the finally block still records
			// the exit.
			if (result.getRc() != 0) {
				throw new RuntimeException("SVCExtentUpdate post process failed");
			}

			// update IS assigned
			ISAssignedGenericUpdatePostProcess pISAssignedGenericUpdatePostProcess = new ISAssignedGenericUpdatePostProcess();
			result = pISAssignedGenericUpdatePostProcess.process(null, pParameters);
			if (result.getRc() != 0) {
				throw new RuntimeException("ISAssigned post process failed");
			}
		} finally {
			mLTH.exit(pResult);
		}
	}

	@Override
	protected ProvisioningResultProcessor getResultProcessor() {
		// The same processor instance is returned on every call for this post-process object.
		return volumeMigrationResultProcessor;
	}

}
