/*
 * Service contract through which other code reports to the event monitor: raw SNMP traps and CIM
 * indications, job results, performance collection, agent and threshold problems, pool thresholds,
 * and device lifecycle changes (new device, state, property, operational status, deletion), plus
 * publish for a ready TPCEvent. Many device methods come as overloads. The short form takes only
 * the device identity and the change, and a longer form adds topLevelType, deviceClass and
 * alertCategory, the same classification every IPopulator method takes. Alert populators are
 * registered and removed by a class name, the same className string each IPopulator method
 * receives.
 */
package com.ibm.tpc.monitor.eventcorrelator.interfaces;

import com.ibm.tpc.control.data.JobInfo;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.syrerio.snmp.SnmpTrap;

import java.util.HashMap;
import java.util.Hashtable;

import org.sblim.cimclient.internal.wbem.indications.CIMEvent;

public interface IEventMonitorService {
	
	public static final String SERVICE_NAME = "SANEventCorrelatorFactory";
	
	public void postSnmpEvent(SnmpTrap trap);
	
	public void postIndicationEvent(CIMEvent indication);
	
	public void handleJobStatus(JobInfo jobResult);
	
	/**
	 * There are two overloads for collection failure. This one describes the failure as a
	 * description plus descriptor strings, and the next one as a collector name with old and new
	 * value Hashtables and an Object[] of details.
	 */
	public void handlePerfCollectionFailure(String entityType, String entityName, String monitorDescription,
			String[] monitorDescriptors);

	public void handlePerfCollectionFailure(String entityType, String entityName, String perfCollectorName,
			Hashtable oldValues, Hashtable newValues, Object[] details);

	public void handlePerfAgentFailure(String entityType, String entityName, String agentName, String description,
			Hashtable oldValues, Hashtable newValues, Object[] details);

	public void handlePerfConfigDataChange(String entityType, String entityName);

	/**
	 * state, oldState and severity are shorts, while monitorCode, thresholdId and value are ints.
	 * The old and new Hashtables and the details array follow the same shape as the
	 * collection-failure overload.
	 */
	public void handlePerfThresholdCondition(String entityType, String entityName, short state, short oldState,
			int monitorCode, int thresholdId, Hashtable oldValues, Hashtable newValues, Object[] details,
			int value, short severity);

	public void handleModelUpdate(String UUID);

	/**
	 * The className used here is the key that deregisterAlertPopulator must be given to remove the
	 * same populator.
	 */
	public void registerAlertPopulator(String className, IPopulator definedPopulator);

	public void deregisterAlertPopulator(String className);

	public void handleNewDevice(String entityName, String entityType, String uniqueID);

	/**
	 * In the handleNewDevice overloads, the three-argument form gives only identity, this one adds
	 * the alert classification, and the next one puts a PropertyChange flag before that
	 * classification.
	 */
	public void handleNewDevice(String entityName, String entityType, String uniqueID, TPCEvent.AlertTopLevelType topLevelType,
			int deviceClass, TPCEvent.AlertCat alertCategory);

	public void handleNewDevice(String entityName, String entityType, String uniqueID, boolean PropertyChange,
			TPCEvent.AlertTopLevelType topLevelType, int deviceClass, TPCEvent.AlertCat alertCategory);

	public void handleDeviceStateChange(String entityName, String entityType, String uniqueID, int previousState,
			int newState);

	public void handleDeviceStateChange(String entityName, String entityType, String uniqueID, int previousState,
			int newState, TPCEvent.AlertTopLevelType topLevelType, int deviceClass, TPCEvent.AlertCat alertCategory);

	/**
	 * The HashMap variants attach extra device properties, the same shape as the
	 * IPopulator.populateStateChange overload that takes a properties map.
	 */
	public void handleDeviceStateChange(String entityName, String entityType, String uniqueID, int previousState,
			int newState, HashMap properties);

	public void handleDeviceStateChange(String entityName, String entityType, String uniqueID, int previousState,
			int newState, HashMap properties, TPCEvent.AlertTopLevelType topLevelType, int deviceClass,
			TPCEvent.AlertCat alertCategory);

	/**
	 * Old and new property Hashtables carry the before and after values, the pair
	 * IPopulator.populatePropertyChange takes as Hashtable<String,Object>.
	 */
	public void handleDevicePropertyChange(String entityName, String entityType, String uniqueID,
			Hashtable oldProperties, Hashtable newProperties);

	public void handleDevicePropertyChange(String entityName, String entityType, String uniqueID,
			Hashtable oldProperties, Hashtable newProperties, TPCEvent.AlertTopLevelType topLevelType, 
			int deviceClass, TPCEvent.AlertCat alertCategory);
	
	/**
	 * This is the previous overload with a trailing PropertyChange flag; here the flag comes last,
	 * whereas in handleNewDevice it comes before topLevelType.
	 */
	public void handleDevicePropertyChange(String entityName, String entityType, String uniqueID,
			Hashtable oldProperties, Hashtable newProperties,  TPCEvent.AlertTopLevelType topLevelType, 
			int deviceClass, TPCEvent.AlertCat alertCategory, boolean PropertyChange);

	public void handleOperationalStatusChange(String entityName, String entityType, String uniqueID,
			int previousOperationalStatus, int newOperationalStatus);

	public void handleOperationalStatusChange(String entityName, String entityType, String uniqueID,
			int previousOperationalStatus, int newOperationalStatus, TPCEvent.AlertTopLevelType topLevelType, 
			int deviceClass, TPCEvent.AlertCat alertCategory);

	/**
	 * deviceInfo describes the removed device; the filter variants add a second HashMap alongside
	 * it.
	 */
	public void handleDeletedDevice(String entityName, String entityType, HashMap deviceInfo);
	
	public void handleDeletedDevice(String entityName, String entityType, HashMap deviceInfo, 
			TPCEvent.AlertTopLevelType topLevelType, int deviceClass, TPCEvent.AlertCat alertCategory);

	public void handleDeletedDevice(String entityName, String entityType, HashMap deviceInfo,  
			HashMap filter);
	
	public void handleDeletedDevice(String entityName, String entityType, HashMap deviceInfo,  
			HashMap filter, TPCEvent.AlertTopLevelType topLevelType, int deviceClass, TPCEvent.AlertCat alertCategory);

	public void publish(TPCEvent event);

	/**
	 * Pool thresholds are identified by ColumnInfo key values and carry old and new threshold
	 * arrays, whereas the per-device threshold method uses Hashtables.
	 */
	public void handlePoolThresholdCondition(String thresholdType, String entityType, String entityName,
			ColumnInfo[] thresholdKeyValues, int thresholdId, Object[] oldThresholds, Object[] newThresholds,
			TPCEvent.AlertTopLevelType topLevelType, int deviceClass, TPCEvent.AlertCat alertCategory);

}
