/*
 * Runs after the SVC delete process finishes. It takes the deleted-volume list, drops every volume
 * whose result reports a status other than 1, and passes the remaining ids to the NAPI processor
 * for removal. It then refreshes the storage pools and, only when that refresh returns 0, runs the
 * subsystem post-collection process. Failures during removal or refresh are traced and swallowed,
 * while an IDParseException is rethrown unchecked.
 */
package com.ibm.tpc.disk.control.napi.svc;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.common.api.TPCAsyncResult;
import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.discovery.parser.NAPIProcessor;
import com.ibm.tpc.disk.api.VolumeID;
import com.ibm.tpc.disk.collection.SVCPoolUpdatePostProcess;
import com.ibm.tpc.disk.collection.StoragePoolUpdatePostProcess;
import com.ibm.tpc.disk.collection.SvcPostCollectionProcess;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.disk.common.util.exceptions.IDParseException;
import com.ibm.tpc.disk.control.napi.DeleteVolumeResultProcessor;
import com.ibm.tpc.disk.control.napi.ProvisioningResultProcessor;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;
import com.ibm.tpc.infrastructure.mapping.MapperUtilities;
import com.ibm.tpc.interfaces.ParameterException;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class SVCVolDeletionPostProcess extends SVCCtrlPostProcess {
	
	public SVCVolDeletionPostProcess(Map<String, Object> pPostProcessData) {
		super(pPostProcessData);
	}
	
	/**
	 * One result processor per post-process instance, returned by getResultProcessor.
	 */
	private DeleteVolumeResultProcessor resultProcessor = new DeleteVolumeResultProcessor();

	@Override
	protected void doPostProcess(SVCControlExternalProcess svcEp,
			NAPIProcessor np, HashMap pParameters, List<TPCAsyncResult> pResult)
					throws ParameterException, SQLException {
		
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "doPostProcess",
				new Object[] { svcEp, np, pParameters, pResult });
		try {
			// Get Post processing data  
			final List<StorageVolume> deletedVolumes = getDeletedVolumes();
			
			// to check on empty cache.
			if (deletedVolumes != null && deletedVolumes.size()>0) {			
				final String subsystemId = (String)MapperUtilities.retrieveKey("SUBSYSTEMID", pParameters);
				try {
					deleteVolPostProcess(np, deletedVolumes, subsystemId, pResult, pParameters);
				} catch (IDParseException e) {
					String errorMessage = "Exception ocured during volume post process deletion ";
					mLTH.traceError(errorMessage, e);
					// Wraps the checked IDParseException so it escapes doPostProcess, whose
					// signature allows only ParameterException and SQLException.
					throw new RuntimeException(errorMessage, e);
				}

			}		
		} finally {
			mLTH.exit(pResult);
		}	
	}




	/**
	 * This method removes the deleted volumes from the processor and updates
	 * the pools and the subsystem afterwards.
	 * 
	 * @param processor
	 * @param deletedVolumes
	 * @param subsystemId 
	 * @param pResult
	 * @param pParameters
	 */
	@SuppressWarnings("deprecation")
	private void deleteVolPostProcess(NAPIProcessor processor, List<StorageVolume> deletedVolumes, String subsystemId,List<TPCAsyncResult> pResult, HashMap pParameters) throws IDParseException, SQLException {
		
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "deleteVolPostProcess", new Object[] {processor, deletedVolumes, subsystemId, pResult });
		DBConnection mDbConnection = null;
		try {
			int svid;
			
			// Closed in finally, where a close failure is only traced.
			mDbConnection = ServiceUtils.getConnectionOrException();
			//determine if some are failed.
			for (TPCAsyncResult result: pResult) {
				// Any status other than 1 counts as a failed deletion. Only the first VolumeID of
				// that result is matched, by its storage volume auto id against svid. For example,
				// with deleted ids {5, 7} and a failed result for 7, only {5} is passed on.
				if (result.getStatus() != 1){
					VolumeID[] vols = (VolumeID[]) result.getResults();
					if (vols != null) {
						VolumeID vol = vols[0];
						svid = vol.getStorageVolumeAutoID();
						for (StorageVolume deletedVol : deletedVolumes) {
							if (deletedVol.getSvid() == svid) {
								// The break is required, because continuing the for-each after
								// remove would throw ConcurrentModificationException. This also
								// shrinks the list passed in, not a copy.
								deletedVolumes.remove(deletedVol);
								break;
							}
						}
					}
				} 
			}
		
			// Duplicate svids collapse into a single set entry.
			final HashSet<Integer> deletedVols = convert(deletedVolumes);
			
			try {
				processor.removeDeletedVolumes(deletedVols);
			
				final StoragePoolUpdatePostProcess pStoragePoolUpdatePostProcess = new SVCPoolUpdatePostProcess();
				TPCResult mResult = pStoragePoolUpdatePostProcess.process(null, pParameters);
				
				/*
				 * After a successful update of the pools run the 
				 * subsystem post collection process.
				 */
				if(mResult.getRc() == 0){
					final SvcPostCollectionProcess sysProcess = new SvcPostCollectionProcess();
					sysProcess.process(null, pParameters);
				}
			}catch(Exception e){
				mLTH.traceError(e.getMessage(), e);
			}
			
		} finally {
			if (mDbConnection != null) {
				try {
				mDbConnection.close();
				} catch(SQLException e) {
					mLTH.traceError(e.getMessage(), e);
				}
			}
			mLTH.exit(pResult);
		}
	}
	
	/*
	 * Convenient method to convert to the required type. 
	 */
	private HashSet<Integer> convert(List<StorageVolume> volList){

		// Returns null for a null list rather than an empty set.
		HashSet<Integer> deletedVolumes = null;
		if (volList != null) {
			deletedVolumes = new HashSet<Integer>();
			for (StorageVolume stVol : volList ){
				deletedVolumes.add(stVol.getSvid());
			}
		}
		return deletedVolumes;
	}

	@Override
	protected ProvisioningResultProcessor getResultProcessor() {
		return resultProcessor;
	}
}
