package com.ibm.tpc.disk.monitor.napi.ds;

import com.ibm.storage.ess.ni.application.event.extensions.NIFibreChannelPortCreatedEvent;
import com.ibm.storage.ess.ni.application.resource.NIFibreChannelPort;
import com.ibm.storage.ess.ni.identifiers.NIIOPortID;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.discovery.parser.NAPIProcessor;
import com.ibm.tpc.disk.common.log.LogTraceHelper;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.tables.TResPortTable;
import com.ibm.tpc.infrastructure.mapping.CLIDS8K_IOPortToPortDBMapper;
import com.ibm.tpc.infrastructure.mapping.MapperResult;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEvent;
import com.ibm.tpc.monitor.eventcorrelator.data.NAPIEventMetaData;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;

import java.util.Hashtable;

/**
 * DS6k/8k fibre channel port created event handler.
 */
public class DSFibreChannelPortCreatedEventHandler extends DSEventHandler {
	
	/**
	 * Lazily created singleton with no synchronization.
	 */
	private static DSFibreChannelPortCreatedEventHandler instance = null;
	
	private DSFibreChannelPortCreatedEventHandler() {}
	
	public static DSEventHandler getInstance() {
		if (instance == null) {
			instance = new DSFibreChannelPortCreatedEventHandler();
		}		
		return instance;
	}	
	
	/**
	 * Return the meta data associated with the NAPI event so the monitor can determine
	 * what to do with the event.
	 */
	@Override
	public NAPIEventMetaData getEventMetaData(NAPIEvent event) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "getEventMetaData", null);
	
		NAPIEventMetaData eMetaData = super.getEventMetaData(event);
				
		// get the port from the event
		NIFibreChannelPortCreatedEvent niEvent = (NIFibreChannelPortCreatedEvent) event.getEvent();
		NIFibreChannelPort fcPort = (NIFibreChannelPort) niEvent.getResourceID();
		
		// get the ess name
		String essName = getESSName((((NIIOPortID)fcPort.getID()).getESS()));
		event.setEventSourceName(essName);
		
		mLTH.exit(eMetaData);
		return eMetaData;
	}	
		
	/**
	 * The initial handling of the event was done by the Event Corelator.  This method is 
	 * called so that this monitor can do the work it needs to do to handle the event.
	 * 
	 * @param event     The NAPI event.
	 * @param processId The event processor id.
	 */
	@Override
	public void handleEvent(NAPIEvent event, String processId) {
		LogTraceHelper mLTH = LogTraceHelper.entry(this, "handleEvent", null);
		
		// get the fibre channel port from the event
		NIFibreChannelPortCreatedEvent niEvent = (NIFibreChannelPortCreatedEvent) event.getEvent();
		mLTH.traceInfo("Received event: " + niEvent);		
		
		DBConnection connection = null;		
		NIFibreChannelPort fcPort = (NIFibreChannelPort) niEvent.getResourceID();
	
		// get the ess name
		String essName = getESSName((((NIIOPortID)fcPort.getID()).getESS()));
		
		try {
			connection = ServiceUtils.getConnection();
			
			int subsystemAutoID = getSubsystemAutoID(connection, essName);
			// These are the property keys the port mapper reads. The WWPN is passed as unpadded
			// lowercase hex from Long.toHexString.
			Hashtable fcPortProperties = new Hashtable();
			fcPortProperties.put("loc", fcPort.getLocation());
			fcPortProperties.put("wwpn", Long.toHexString(fcPort.getWWPN()));
			fcPortProperties.put("speed", fcPort.getPortSpeedString());	
			// port type is hard coded to Fibre Channel-SW
			fcPortProperties.put("type", "Fibre Channel-SW");
			fcPortProperties.put("id", fcPort.getInterfaceId());
			
			CLIDS8K_IOPortToPortDBMapper ioPortMapper = new CLIDS8K_IOPortToPortDBMapper();
			// The mapper takes the owning subsystem id from a thread-local cache, so it has to be
			// set before persist is called.
			CLIDS8K_IOPortToPortDBMapper.getThreadLocalCache().put("ref_toplevelsystem_id", new Integer(subsystemAutoID));
			// The data source key is the source prefixed with "IV1:".
			MapperResult mr = ioPortMapper.persist(connection, fcPortProperties, "IV1:" + event.getSource());
			// Not reached if persist throws, so the cache entry can stay on this thread.
			CLIDS8K_IOPortToPortDBMapper.clearThreadLocalCache();
			
			connection.commit();
			
			Hashtable inserted = mr.getInsertedRows();
			// A new-entity event is published only when the mapper inserted a row. An update of an
			// existing port publishes nothing.
			if (inserted != null && !inserted.isEmpty()) {
				// Assumes that any insert includes a row for the port table; otherwise insertedRow
				// is null and the lookup throws, which the catch below only traces.
				Hashtable insertedRow = (Hashtable)inserted.get(TResPortTable.getTablename());
				String autoID = (String)insertedRow.get(TResPortTable.getColumnInfo("PORT_ID"));
				NAPIProcessor.publishNewEntityEvent(
						TResPortTable.getTablename(), 
						autoID,
						TPCEvent.AlertTopLevelType.STORAGESYSTEM, 
						subsystemAutoID,
						TPCEvent.AlertCat.STORAGESYSTEM
						);
			}			
		} catch (Exception e) {
			mLTH.traceError(e.getMessage(), e);
		} finally {
			if (connection != null)	{
				try {
					connection.commit();
				} catch (Throwable th) {
					mLTH.traceError("Connection commit failed", th);
				}
				try {
					connection.close(); connection = null;
				} catch (Throwable th) {
					mLTH.traceError("Connection close failed", th);
				}
			}
		}	
		mLTH.exit(Boolean.TRUE);	
	}
}
