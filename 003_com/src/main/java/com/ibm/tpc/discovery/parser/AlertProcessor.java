package com.ibm.tpc.discovery.parser;

import com.ibm.tpc.infrastructure.database.tables.TResStorageSubsystemTable;
import com.ibm.tpc.infrastructure.mapping.MapperResult;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/**
 * Class to handle Alerts during the discovery process
 */
public class AlertProcessor {

	static ILogger msgLogger = TSANMLegacyParser.msgLogger;
	static ILogger traceLogger = TSANMLegacyParser.traceLogger;
	static final String className = AlertProcessor.class.getName();

	public static void processAlerts(String processId, 
			MapperResult result,
			Hashtable<String, List<String>> newEntities,
			Hashtable<String, List<String>>modified)
	{
		// Delegates with subsystem 0, the OTHER top-level type, the MIGRATED category and
		// isFirstProbe false, so rows are still collected and the storage subsystem table always
		// gains the entry "0".
		processAlerts(processId, TPCEvent.AlertTopLevelType.OTHER, 0, TPCEvent.AlertCat.MIGRATED, result, newEntities, modified, false);
	}

	public static void processAlerts(String processId, 
			MapperResult result,
			Hashtable<String, List<String>> newEntities,
			Hashtable<String, List<String>>modified,
			boolean isFirstProbe)
	{
		// Same defaults as the four-argument form, but the caller decides whether new devices are
		// reported as found on a first probe.
		processAlerts(processId, TPCEvent.AlertTopLevelType.OTHER, 0, TPCEvent.AlertCat.MIGRATED, result, newEntities, modified, isFirstProbe);
	}
	
	/**
	 * Processes the modifications that occurred during discovery of an object.
	 * 
	 * @param toplvltype - topology level where the changes have occurred
	 * @param subsystemID - id of the subsystem whose topology has changed 
	 * @param result The ::com.ibm.tpc.infrastructure.mapping.MapperResult object containing the changes to be processed.
	 * @param newEntities The hashtable of objects that were created during discovery.
	 * @param modified The hashtable of objects that were modified during discovery.
	 */
	public static void processAlerts(String processId, TPCEvent.AlertTopLevelType toplvltype, int subsystemID, TPCEvent.AlertCat toplvlcat, MapperResult result, Hashtable<String,List<String>> newEntities, Hashtable<String,List<String>>modified, boolean isFirstProbe)
	{
		String methodName = "processAlerts";
		String tableAutoIdName = null;

		//get all the tables that have changed
		Set<String> modifiedTableKeys = result.getModifiedTableNames();
		// Modified rows are appended to the caller's lists, so the same table touched twice in one
		// run can hold the same auto ID twice.
		for (String modifiedTable : modifiedTableKeys) {
			//get the table auto id name based on the modified table name
			tableAutoIdName = result.getTableAutoId(modifiedTable);
			// Tables with no auto ID mapping are only traced and never get an entry in the
			// modified hashtable.
			if (tableAutoIdName == null) {
				if (traceLogger.isLogging())
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "No ID mapping for " + modifiedTable);
			} else {
				//find the proper table key for the modified hashtable
				List<String> entities = modified.get(modifiedTable);
				// The list is created and stored before any rows are read, so a mapped table shows
				// up in modified even when it has no modified rows.
				if (entities == null) {
					entities = new Vector<String>();
					modified.put(modifiedTable, entities);
				}
				Set<String> modifiedRowAutoIds = result.getModifiedRowAutoIds(modifiedTable);
				//ensure that we have modified rows to process
				if (modifiedRowAutoIds != null) {
					//go through all the modified rows and add their ids
					for (String modifiedRowAutoId : modifiedRowAutoIds) {
						entities.add(modifiedRowAutoId);
						if (traceLogger.isLogging())
							traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Detected change in " + modifiedTable + ", auto ID=" + modifiedRowAutoId);
					}
				}
			}
		}

		/**
		 * Add an update to the storage subsystem table if there is not already one there.
		 */
		Vector<String> sysVec = (Vector<String>)modified.get(TResStorageSubsystemTable.getTablename());
		// The cast assumes this entry is a Vector; a caller storing another List type here would
		// get a ClassCastException.
		if (sysVec == null) {
			sysVec = new Vector<String>();
			modified.put(TResStorageSubsystemTable.getTablename(), sysVec);
		}
		//if the vector doesn't already have the row then add it
		if (!sysVec.contains(""+subsystemID))
			sysVec.add(""+subsystemID);
		
		//get all the tables in which rows were inserted
		Set<String> insertTableKeys = result.getInsertTableNames();
		// Inserted rows are handled after the modified rows and the subsystem entry, so the event
		// monitor sees each new device only once all updates have been recorded.
		for (String insertTable : insertTableKeys) {
			//get the table auto id name based on the inserted table name
			tableAutoIdName = result.getTableAutoId(insertTable);
			if (tableAutoIdName == null) {
				if (traceLogger.isLogging()) {
					traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "No ID mapping for " + insertTable);
				}
			} else {
				//find the proper table key for the new entities hashtable
				List<String> entities = newEntities.get(insertTable);
				if (entities == null) {
					entities = new Vector<String>();
					newEntities.put(insertTable, entities);
				}
				Set<String> insertedRowAutoIds = result.getInsertedRowAutoIds(insertTable);   

				//ensure we have a row to add
				if (insertedRowAutoIds != null) {
					//for each row, add an entry to the model event monitor
					for (String insertedRowAutoId : insertedRowAutoIds) {
						entities.add(insertedRowAutoId);
						// Each inserted row is reported to the event monitor one at a time; an
						// exception here stops the loop with the rest of the rows neither added
						// nor reported.
						Processor.getEventMonitorProxy().handleNewDevice(processId, insertTable, insertedRowAutoId.toString(), isFirstProbe, toplvltype, subsystemID, toplvlcat);
					}
				}
			}
		}
	}

	/**
	 * Used to determine if the devices found during this discovery run
	 * belong solely to a fabric.
	 *   
	 * @param newEntities entities returned from discovery
	 * @return true if only fabric-related devices else false
	 */
	public static boolean IsFabricOrSwitchOnly(Hashtable<String,List<String>> newEntities) {
		// Counts keys, not rows, so one fabric table with many rows still counts once.
		int count = 0;
		
		Enumeration<String> keys = newEntities.keys();
		while (keys.hasMoreElements()) {
			String name = keys.nextElement();
			if ("T_RES_FABRIC".equals(name) ||
					"T_RES_SWITCH".equals(name) ||
					"T_RES_FABRIC2SWITCH".equals(name)) {
				count++;
			}
		}

		// An empty hashtable gives 0 == 0 and is treated as fabric or switch only.
		if (count == newEntities.size()) {
			return true;
		} else {
			return false;
		}
	}
}
