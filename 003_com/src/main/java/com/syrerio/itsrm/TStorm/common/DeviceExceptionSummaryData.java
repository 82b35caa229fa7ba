package com.syrerio.itsrm.TStorm.common;

import com.ibm.tpc.common.identifier.TPCComponentId;

import java.util.ArrayList;
import java.util.Date;

/**
 * This class will be used to add detailed device information and the summary
 * of the different Exceptions that are thrown off for that device.
 *
 */
public class DeviceExceptionSummaryData {

	
	/**
	 * Collects per-device exception counts for one subsystem at one time stamp. Every counter
	 * starts at 0.
	 */
	private String subsystemId = null;	
	private Date timeStamp = null;
	private ArrayList componentIds = null;
	/**
	 * Defaults to 60 when no interval is set.
	 */
	private int interval = 60;
	private int controllerIoRateExceptions = 0;
	private int controllerDataRateExceptions = 0;
	private int controllerNvsFullExceptions = 0;
	private int controllerCacheHoldTimeExceptions = 0;
	private int arrayIoRateExceptions = 0;
	private int arrayDataRateExceptions = 0;
	private int arrayResponseTimeExceptions = 0;
	private int arrayDiskUtilizationExceptions = 0;
	private int portOpsRateExceptions = 0;
	private int portDataRateExceptions = 0;
	private int portResponseTimeExceptions = 0;
	private int portErrFrameRateExceptions = 0;
	private int portLinkFailRateExceptions = 0;
	
	/**
	 * Build an empty DeviceExceptionSummaryData object
	 *
	 */
	public DeviceExceptionSummaryData(){
		componentIds = new ArrayList(0);
		
	}
	
	/**
	 * Builds a DeviceExceptionSummaryData object
	 * @param subsystemId 	a <code>String<code> value, that uniquely identifies the Device
	 * @param timeStamp		a <code>java.util.Date<code> value.
	 */
	public DeviceExceptionSummaryData(String subsystemId, Date timeStamp){
		this.subsystemId = subsystemId;
		this.timeStamp = timeStamp;
		// Starts empty so the first add takes the size() == 0 branch.
		componentIds = new ArrayList(0);
	}
	
	/**
	 *  Returns an Array of TPCComponentId objects.
	 * @return <code>TPCComponentId<code> array
	 */
	public TPCComponentId[] getComponentIds(){
		// The typed array argument makes toArray return a TPCComponentId[], so the cast succeeds.
		// An empty list gives an empty array.
		TPCComponentId[] compIds = (TPCComponentId[]) componentIds.toArray(new TPCComponentId[componentIds.size()]);
		return compIds;
	}

	/**
	 * Sets a TPCComponentId object
	 * @param compId TPCComponentId object
	 */
	public void addComponentId(TPCComponentId compId){
		// Adds compId only if an equal id is not already present, so duplicates by equals are
		// skipped. The first id is added without a check.
		int idx1 = 0;
		if(componentIds.size() == 0){
			componentIds.add(compId);
		}
		else{
			// contains already scans the whole list, so repeating it per element changes only the
			// cost, not the result.
			for(idx1 =0; idx1 < componentIds.size(); idx1++){
				if(!componentIds.contains(compId))
					componentIds.add(compId);
			}
			
		}
	}
	
	/**
	 * @return the subsystemId
	 */
	public String getSubsystemId() {
		return subsystemId;
	}

	/**
	 * @param subsystemId the subsystemId to set
	 */
	public void setSubsystemId(String subsystemId) {
		this.subsystemId = subsystemId;
	}

	/**
	 * @return the timeStamp
	 */
	public Date getTimeStamp() {
		return timeStamp;
	}

	/**
	 * @param timeStamp the timeStamp to set
	 */
	public void setTimeStamp(Date timeStamp) {
		this.timeStamp = timeStamp;
	}
	
	/**
	 * @return the controllerIoRateExceptions
	 */
	public int getControllerIoRateExceptions() {
		return controllerIoRateExceptions;
	}

	/**
	 * @param controllerIoRateExceptions the controllerIoRateExceptions to set
	 */
	public void setControllerIoRateExceptions(int controllerIoRateExceptions) {
		this.controllerIoRateExceptions = controllerIoRateExceptions;
	}
	
	/**
	 * 
	 * @return controllerNvsFullExceptions count
	 */
	public int getControllerNvsFullExceptions(){
		
		return controllerNvsFullExceptions;
	}

	/**
	 * @param controllerNvsFullExceptions to set
	 */
	public void setControllerNvsFullExceptions(int controllerNvsFullExceptions){
		this.controllerNvsFullExceptions = controllerNvsFullExceptions;
	}
	
	/**
	 * @return the interval
	 */
	public int getInterval() {
		return interval;
	}

	/**
	 * @param interval the interval to set
	 */
	public void setInterval(int interval) {
		this.interval = interval;
	}

	/**
	 * @return the portDataRateExceptions
	 */
	public int getPortDataRateExceptions() {
		return portDataRateExceptions;
	}

	/**
	 * @param portDataRateExceptions the portDataRateExceptions to set
	 */
	public void setPortDataRateExceptions(int portDataRateExceptions) {
		this.portDataRateExceptions = portDataRateExceptions;
	}

	/**
	 * @return the portErrFrameRateExceptions
	 */
	public int getPortErrFrameRateExceptions() {
		return portErrFrameRateExceptions;
	}

	/**
	 * @param portErrFrameRateExceptions the portErrFrameRateExceptions to set
	 */
	public void setPortErrFrameRateExceptions(int portErrFrameRateExceptions) {
		this.portErrFrameRateExceptions = portErrFrameRateExceptions;
	}

	/**
	 * @return the portLinkFailRateExceptions
	 */
	public int getPortLinkFailRateExceptions() {
		return portLinkFailRateExceptions;
	}

	/**
	 * @param portLinkFailRateExceptions the portLinkFailRateExceptions to set
	 */
	public void setPortLinkFailRateExceptions(int portLinkFailRateExceptions) {
		this.portLinkFailRateExceptions = portLinkFailRateExceptions;
	}

	/**
	 * @return the portOpsRateExceptions
	 */
	public int getPortOpsRateExceptions() {
		return portOpsRateExceptions;
	}

	/**
	 * @param portOpsRateExceptions the portOpsRateExceptions to set
	 */
	public void setPortOpsRateExceptions(int portOpsRateExceptions) {
		this.portOpsRateExceptions = portOpsRateExceptions;
	}

	/**
	 * @return the portResponseTimeExceptions
	 */
	public int getPortResponseTimeExceptions() {
		return portResponseTimeExceptions;
	}

	/**
	 * @param portResponseTimeExceptions the portResponseTimeExceptions to set
	 */
	public void setPortResponseTimeExceptions(int portResponseTimeExceptions) {
		this.portResponseTimeExceptions = portResponseTimeExceptions;
	}

	/**
	 * @return the arrayDataRateExceptions
	 */
	public int getArrayDataRateExceptions() {
		return arrayDataRateExceptions;
	}

	/**
	 * @param arrayDataRateExceptions the arrayDataRateExceptions to set
	 */
	public void setArrayDataRateExceptions(int arrayDataRateExceptions) {
		this.arrayDataRateExceptions = arrayDataRateExceptions;
	}

	/**
	 * @return the arrayDiskUtilizationExceptions
	 */
	public int getArrayDiskUtilizationExceptions() {
		return arrayDiskUtilizationExceptions;
	}

	/**
	 * @param arrayDiskUtilizationExceptions the arrayDiskUtilizationExceptions to set
	 */
	public void setArrayDiskUtilizationExceptions(
			int arrayDiskUtilizationExceptions) {
		this.arrayDiskUtilizationExceptions = arrayDiskUtilizationExceptions;
	}

	/**
	 * @return the arrayIoRateExceptions
	 */
	public int getArrayIoRateExceptions() {
		return arrayIoRateExceptions;
	}

	/**
	 * @param arrayIoRateExceptions the arrayIoRateExceptions to set
	 */
	public void setArrayIoRateExceptions(int arrayIoRateExceptions) {
		this.arrayIoRateExceptions = arrayIoRateExceptions;
	}

	/**
	 * @return the arrayResponseTimeExceptions
	 */
	public int getArrayResponseTimeExceptions() {
		return arrayResponseTimeExceptions;
	}

	/**
	 * @param arrayResponseTimeExceptions the arrayResponseTimeExceptions to set
	 */
	public void setArrayResponseTimeExceptions(int arrayResponseTimeExceptions) {
		this.arrayResponseTimeExceptions = arrayResponseTimeExceptions;
	}

	/**
	 * @return the controllerCacheHoldTimeExceptions
	 */
	public int getControllerCacheHoldTimeExceptions() {
		return controllerCacheHoldTimeExceptions;
	}

	/**
	 * @param controllerCacheHoldTimeExceptions the controllerCacheHoldTimeExceptions to set
	 */
	public void setControllerCacheHoldTimeExceptions(
			int controllerCacheHoldTimeExceptions) {
		this.controllerCacheHoldTimeExceptions = controllerCacheHoldTimeExceptions;
	}

	/**
	 * @return the controllerDataRateExceptions
	 */
	public int getControllerDataRateExceptions() {
		return controllerDataRateExceptions;
	}

	/**
	 * @param controllerDataRateExceptions the controllerDataRateExceptions to set
	 */
	public void setControllerDataRateExceptions(int controllerDataRateExceptions) {
		this.controllerDataRateExceptions = controllerDataRateExceptions;
	}
}
