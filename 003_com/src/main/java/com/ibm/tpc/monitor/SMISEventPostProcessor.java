/*
 * Applies a batch of cached SMI-S events to stored data. process groups the events set by
 * setEventCacheData by top-level entity id. For each device it then resolves the subsystem and
 * computer ids through SMISEventHelper and runs state-change, deletion and mini-probe handling. If
 * any state-change or deletion handler reports that volumes changed, one storage volume MQT
 * refresh is requested after all devices are handled. setEventCacheData must be called before
 * process; without it, process does nothing.
 */
package com.ibm.tpc.monitor;

import com.ibm.srm.datamodel.storagesystem.Event;
import com.ibm.tpc.common.api.CIMOM;
import com.ibm.tpc.common.api.IMQTRefresherService;
import com.ibm.tpc.common.dbaccess.MQTRefresher;
import com.ibm.tpc.epm.impl.BasicCIMOMExternalProcess;
import com.ibm.tpc.interfaces.ISMISEventPostProcessor;

import java.util.HashMap;
import java.util.List;

public class SMISEventPostProcessor implements ISMISEventPostProcessor {
	
	protected List<Event> eventCacheData;
		
	@Override
	public BasicCIMOMExternalProcess getEP(CIMOM cim) {
		return null;
	}
	
	@Override
	public String  getEventJobPrefix() {
		return null; //not job based .. SMISEventPostProcessThread will call process directly 
	}

	@Override
	public void setEventCacheData(List<Event> cacheData) {
		this.eventCacheData = cacheData;
	}
	
	@Override
	public void process() {
		if (this.eventCacheData == null) {
			return;
		}
		SMISEventHelper helper = SMISEventHelper.getInstance();
		HashMap<String, SMISEventHelper.AffectedEntities> device2AffectedEntities = new HashMap<String, SMISEventHelper.AffectedEntities>();
		initializeAffectedEntities(helper, device2AffectedEntities);
		boolean refreshVolumeMQT = false;
		for(String device: device2AffectedEntities.keySet()) {
			SMISEventHelper.AffectedEntities entities = device2AffectedEntities.get(device);
			int subsystemId = helper.getSubsystemId(device);
			int computerId = helper.getComputerId(subsystemId);
			boolean stateNeedsVolRefresh    = helper.handleStateChangeEvents(entities.getStateChangeEntities(), subsystemId);
			boolean deletionNeedsVolRefresh = helper.handleDeletedEntityEvents(entities.getDeletedEntities(), subsystemId, computerId);
			helper.handleMiniProbe(entities.getMiniProbeEntities(), subsystemId, device);
			// The flag accumulates across devices, so the refresh below is requested at most once
			// per batch; for example, true for one device out of three still triggers it.
			refreshVolumeMQT = refreshVolumeMQT || stateNeedsVolRefresh || deletionNeedsVolRefresh;
		}
		if(refreshVolumeMQT) {
			MQTRefresher.getInstance().requestMQTRefresh(IMQTRefresherService.MQTRefreshType.StorageVolumes);
		}
	}
	
	/**
	 * Builds one AffectedEntities per distinct top-level entity id. Events with a null id are
	 * skipped, and an id seen again appends its event to the existing entry.
	 */
	private void initializeAffectedEntities(SMISEventHelper helper, HashMap<String, SMISEventHelper.AffectedEntities> device2AffectedEntities) {
		for(Event currEvent: this.eventCacheData) {
			String sourceEntityId = currEvent.getTopLevelEntityId();
			if(sourceEntityId != null) {
				SMISEventHelper.AffectedEntities affectedEntities = device2AffectedEntities.get(sourceEntityId);
				if(affectedEntities == null) {
					affectedEntities = helper.createAffectedEntities();
					device2AffectedEntities.put(sourceEntityId, affectedEntities);
				}
				affectedEntities.addEvent(currEvent);
			}
		}
	}
}
