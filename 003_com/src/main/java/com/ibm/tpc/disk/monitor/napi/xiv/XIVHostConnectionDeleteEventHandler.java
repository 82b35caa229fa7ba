/*
 * Processes a host connection deletion event for an XIV subsystem on one database connection. It
 * resolves the subsystem from the event source, then takes each masking info entry of the host
 * named in the event. For each entry it refreshes its host connection relationships, unmaps its
 * mapped volumes and removes the entry from the relationship tables and the configuration lookup.
 * It then notifies the alert server with the collected anchors and deletes the table row. Any
 * exception rolls back, and the finally block always commits and closes.
 */
package com.ibm.tpc.disk.monitor.napi.xiv;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.discovery.parser.NAPIProcessor;
import com.ibm.tpc.disk.monitor.napi.NAPIEventHandler;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.tables.TResMaskingInfoTable;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEvent;
import com.ibm.tpc.resources.RelationshipPopulator;
import com.ibm.tpc.resources.configlookup.ConfigurationLookupRelationshipPopulator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class XIVHostConnectionDeleteEventHandler extends XIVEventHandler {

	private static XIVHostConnectionDeleteEventHandler instance = null;
	
	private XIVHostConnectionDeleteEventHandler(){		
	}
	
	/**
	 * Lazily creates the shared instance on the first call and returns that same object
	 * afterwards.
	 */
	public static XIVEventHandler getInstance() {
        if( instance == null ) {
        	instance = new XIVHostConnectionDeleteEventHandler();
        }
        return instance;
    }
	
	/**
	 * Overrides the default implementation to perform delete resource actions and refresh the mapped volumes 
	 * associated with this host connection entry.
	 */
	@Override
	public void handleEvent(NAPIEvent event,String processId) {
		final String methodNmae="handleEvent";

		DBConnection connection = null;
		try {
			connection = ServiceUtils.getConnection();

			// A result of -1 means the subsystem was not found, so nothing is processed, though
			// the finally block still commits and closes.
			int subsystemAutoID = getSubsystemAutoID(connection,event.getSource());
			
			if (subsystemAutoID != -1) {
				String hostName = (String) eventInfo.get( "name" );
				ArrayList<MaskingInfo> hostInitiatorPorts = getHostInitiatorPorts(hostName, subsystemAutoID, connection);
				RelationshipPopulator populator = new RelationshipPopulator();
				
				for (MaskingInfo mInfo : hostInitiatorPorts){
					// Entries without a masking id are skipped; a non-numeric id throws during
					// parsing and lands in the rollback path.
					if (mInfo.maskingInfoId != null){
						int mInfoId = Integer.parseInt(mInfo.maskingInfoId);
						populator.populateHostConnectionRelationships(-1,mInfoId,-1);
						// Each volume mapped through this masking entry is passed to the unmap
						// handler before the entry's relationships are removed.
						List<Integer> mappedVolumeIds = getVolIdsForHostname(connection, mInfoId, subsystemAutoID);
						for (Integer integer : mappedVolumeIds) {
							int volId = integer.intValue();
							XIVUnmapVolumeHandler.getInstance().processStorageVolumeUpdate(connection, subsystemAutoID, volId, mInfoId);
						}
						
						//Write the node to the ASNL
						ConfigurationLookupRelationshipPopulator.writeComponent(subsystemAutoID, mInfoId,(short) 302, connection);
						
						// The set merges group anchors with the anchors returned by the
						// relationship delete, so each anchor id is sent to the alert server only
						// once.
						HashSet<Integer> anchorsSet = new HashSet<Integer>();
						
						// Group anchors are read before the relationship tables are purged below.
						HashSet<Integer> grpAnchors = RelationshipPopulator.getGroupsforResource(connection, mInfoId);
						anchorsSet.addAll(grpAnchors);
						
						//Now we can do the RELT delete
						HashSet<Integer> relAnchors = populator.deleteResourceFromAllRelationshipTables(mInfoId, (short) 302, connection);
						// This commit makes the relationship delete durable, so a later failure
						// rolls back only the steps after it.
						connection.commit();
						anchorsSet.addAll(relAnchors);
						//Remove the node from the ASNL
						ConfigurationLookupRelationshipPopulator.removeComponent(subsystemAutoID, mInfoId, (short) 302, connection);
						HashMap<Integer, ArrayList<Integer>> idNAnchors = new HashMap<Integer, ArrayList<Integer>>();
				    	idNAnchors.put(mInfoId, new ArrayList<Integer>(anchorsSet));
				    	NAPIEventHandler.sendDeleteToAlertServer(connection, TResMaskingInfoTable.getTablename(), subsystemAutoID, idNAnchors);

						// When the count is zero no row was removed, and no removal is reported to
						// the processor.
						int count = deleteEntity(connection,mInfoId,"MASKING_INFO_ID",TResMaskingInfoTable.getTablename());
						if( count != 0 )
							NAPIProcessor.indicateRemovedEntity(null,TResMaskingInfoTable.getTablename(),Integer.toString(mInfoId),subsystemAutoID);
	    			}
				}
	        }
		} catch (Exception e) {
			// Encountered some issue so go back to the previous state
			if(null != connection){
				try{
					// A rollback failure is ignored so that the original error is still traced
					// below.
					connection.rollback();
				}catch(Exception r){
					// ignore
				}
			}

			tracer.error(XIVHostConnectionDeleteEventHandler.class.getSimpleName(),methodNmae,"Encountered error processing host connection deletion event.",e);
		}
		finally{
			if (connection != null){
				try {
					// The commit runs on every path, including after a rollback or an unknown
					// subsystem.
					connection.commit();
				}
				catch(Throwable t){
					tracer.error(XIVHostConnectionDeleteEventHandler.class.getSimpleName(),methodNmae,"Connection commit failed",t);
				}
				try{
					connection.close();
					connection = null;
				}
				catch(Throwable t){
					tracer.error(XIVHostConnectionDeleteEventHandler.class.getSimpleName(),methodNmae,"Connection close failed",t);
				}
			}
		}
	}

	@Override
	protected String getEntityName() {
		return "StorageHostConnectionEntity";
	}

}
