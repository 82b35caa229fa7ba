/*
 * Creates one volume from the task properties. It resolves the subsystem, LSS ID, extent pool,
 * data and volume types and both allocation methods through the helper, then submits a one-element
 * batch to the logical configuration service. A SubResult carrying the TPC volume id and a status
 * of 0 or -1 is added to subResults in the finally block, so it is recorded whether creation
 * succeeded or threw. Only after success does it fetch the LSS and refresh the mini-probe with it
 * and the pool.
 */
package com.ibm.tpc.ep.ds.task;

import com.ibm.log.Level;
import com.ibm.storage.ess.ni.application.resource.NIESS;
import com.ibm.storage.ess.ni.application.resource.NIExtentPool;
import com.ibm.storage.ess.ni.application.resource.NILSS;
import com.ibm.storage.ess.ni.application.resource.NIResourceFactory;
import com.ibm.storage.ess.ni.application.resource.NIVolume;
import com.ibm.storage.ess.ni.application.results.NIConfigCreatedResult;
import com.ibm.storage.ess.ni.identifiers.NIESSID;
import com.ibm.storage.ess.ni.identifiers.NIExtentPoolID;
import com.ibm.storage.ess.ni.identifiers.NILSSID;
import com.ibm.storage.ess.ni.option.config.NIDataType;
import com.ibm.storage.ess.ni.option.config.NIVolumeType;
import com.ibm.tpc.ep.base.EPHdlrRunException;
import com.ibm.tpc.ep.base.SubResult;
import com.ibm.tpc.ep.ds.EP_DS_CLI;

import java.io.PrintWriter;
import java.util.Properties;

public class EP_DS_Task_CreateVolume extends EP_DS_Task {
	
	protected EP_DS_Task_CreateVolume() {
		task_name = "create_volume";
	}

	@Override
	public void execute(PrintWriter pw, Properties props, int taskCount) throws EPHdlrRunException {
		String methodName = task_name;

		String poolID = EP_DS_CLI.retrieveRequiredProperty("task_pool", props, taskCount);
		String size = EP_DS_CLI.retrieveRequiredProperty("task_size", props, taskCount);
		String name = EP_DS_CLI.retrieveRequiredProperty("task_name", props, taskCount);
		String lssNumber = EP_DS_CLI.retrieveRequiredProperty("task_lss", props, taskCount);
		String logicalVolumeNumber = EP_DS_CLI.retrieveRequiredProperty("task_volume_number", props, taskCount);
		String dataTypeValue = EP_DS_CLI.retrieveRequiredProperty("task_data_type", props, taskCount);
		String volumeTypeValue = EP_DS_CLI.retrieveRequiredProperty("task_volume_type", props, taskCount);
		String volumeStorageAllocMethod = EP_DS_CLI.retrieveRequiredProperty("task_storage_alloc_method", props, taskCount);
		String extentPoolAllocMethod = EP_DS_CLI.retrieveRequiredProperty("task_extent_alloc_method", props, taskCount);
		String volumeTPCID = EP_DS_CLI.retrieveRequiredProperty("task_tpc_volume_id", props, taskCount);
		String subsystemDisplayName = EP_DS_CLI.retrieveRequiredProperty("task_subsystem_display_name", props, taskCount);

		// Stays 0 unless the catch sets -1 before the finally block records it.
		int status = 0;
		NILSSID lssID;
		NIExtentPool ePool;
		try {

			// collect the critical pieces of information we will need...
			NIESS ess = EP_DS_Task_Helper.retrieveESS(props, taskCount, services);
			// The LSS number is read as hex, so "1A" gives 26. The volume number below is read as
			// decimal.
			lssID = new NILSSID((NIESSID) ess.getID(), Integer.valueOf(lssNumber, 16)); // e.g., which LSS are we putting the volume into
			ePool = EP_DS_Task_Helper.retrieveRequestedExtentPool(ess, poolID, services); // e.g., which pool should we allocate from
			NIDataType dataType = EP_DS_Task_Helper.determineDataType(dataTypeValue); // what type of data is going on this volume
			NIVolumeType volumeType = EP_DS_Task_Helper.determineVolumeType(volumeTypeValue); // what style of volume should be created

			// The size is parsed as an int and then widened. A value above Integer.MAX_VALUE fails
			// with NumberFormatException even though capacity is a long.
			long capacity = Integer.valueOf(size).intValue();

			// the number of bytes requested is derived from the data type and the capacity
			long numBytes = EP_DS_Task_Helper.determineByteSize(dataType, capacity);			

			int storageAllocMethod = EP_DS_Task_Helper.determineStorageAllocMethod(volumeStorageAllocMethod); // how the volume storage should be allocated
			int extentAllocMethod = EP_DS_Task_Helper.determineExtentAllocMethod(extentPoolAllocMethod); // how extents should be allocated from the pool

			// The returned value is discarded; only the call's own checks on the subsystem id
			// property take effect.
			EP_DS_CLI.retrieveRequiredProperty("task_subsystem_id", props, taskCount);

			jobFileLogger.message(Level.INFO, this, methodName, "HWNEP0120I", new Object[] { numBytes, ePool.getUserName(), subsystemDisplayName }); // create volume
			int volNum = Integer.valueOf(logicalVolumeNumber).intValue();

			// The factory receives capacity, not numBytes. numBytes is used only in the log
			// messages.
			NIVolume volume = NIResourceFactory.newVolume(lssID, volNum, name, (NIExtentPoolID) ePool.getID(), dataType, volumeType, capacity, storageAllocMethod,
					extentAllocMethod);

			// finally, we have a handle to the logical configuration service.
			NIConfigCreatedResult[] result = services.getLogicalConfigurationService().createVolumes(new NIVolume[] { volume });

			// if the result message is null, things have gone sideways...die
			if (result == null) {
				// Without a result array nothing can be checked, so the task fails here.
				throw new EPHdlrRunException("couldn't create the volume -- result object null");
			}

			// if the result is not successful...die
			if (!result[0].isSuccessful()) {
				// Only the first entry is checked, because exactly one volume was submitted.
				int errorCode = result[0].getCode();
				retrieveAndLogDS8kErrorCode(errorCode, methodName);

				// These two codes add extra messages before the common failure. The second also
				// reports the pool name and the requested byte count.
				if (errorCode == -1101835262) {
					jobFileLogger.message(Level.ERROR, this, methodName, "HWNEP0115E", new Object[] { subsystemDisplayName }); 
				} else if (errorCode == -1101839271) {
					jobFileLogger.message(Level.ERROR, this, methodName, "HWN021535E", new Object[] { ePool.getUserName(), subsystemDisplayName, numBytes }); 
					jobFileLogger.message(Level.ERROR, this, methodName, "HWNEP0115E", new Object[] { subsystemDisplayName }); 
				}
				
				throw new EPHdlrRunException("create failed with code: " + errorCode);
			}
			jobFileLogger.message(Level.INFO, this, methodName, "HWNEP0121I", new Object[] { name, numBytes, ePool.getUserName(),
					subsystemDisplayName });
		} catch (Exception e) {
			status = -1;
			// Wrapping happens after status is set, so the finally block records -1 for any
			// failure inside the try.
			throw new EPHdlrRunException(e);
		} finally {
			// Runs on both success and failure, before the exception leaves the method.
			SubResult sr = new SubResult(volumeTPCID, status);
			subResults.add(sr);
		}

		// This point is reached only on success, because the catch always rethrows; lssID and
		// ePool are therefore assigned. The LSS is looked up again by ID for the probe.
		if (miniProbe != null) {
			NILSS lss = EP_DS_Task_Helper.retrieveRequestedLSS(lssID, services);
			miniProbe.buildLSSMiniProbe(ePool, lss);
		}
	}
}
