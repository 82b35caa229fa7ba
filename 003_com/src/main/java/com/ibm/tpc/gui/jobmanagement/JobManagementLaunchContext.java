package com.ibm.tpc.gui.jobmanagement;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModelUtilities;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;
import com.ibm.tpc.gui.topo.model.bean.GraphFabric;
import com.ibm.tpc.gui.topo.model.bean.GraphSRG;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.model.bean.GraphSwitch;
import com.ibm.tpc.gui.topo.model.bean.GraphTapeLibrary;
import com.syrerio.itsrm.gui.GuiMain;

/**
 * JobManagementLaunchContext provides user-specified context used in launching and laying out
 * the contents of the JobManagementPanel
 */
public class JobManagementLaunchContext {

	/**
	 * Each constructor turns on exactly one filter: device, schedule id or schedule type. Fields
	 * of the other filters keep their defaults (-1 or null).
	 */
	private GraphEntity topoEntity = null;
	
	private int jobManagementDeviceType = -1;
	
	private int deviceId = -1;
	
	private boolean shouldApplyDeviceFilter = false;
	
	private int scheduleId = -1;
	
	private boolean shouldApplyScheduleIDFilter = false;
	
	private String externalScheduleType = null;
	
	private boolean shouldApplyScheduleTypeFilter = false;
	
	/**
	 * Create a new JobManagementLaunchContext with the specified GraphEntity
	 * 
	 * @param topoEntity the user-specified GraphEntity
	 */
	public JobManagementLaunchContext(GraphEntity topoEntity) {
		this.topoEntity = topoEntity;
		// The device filter is on even when the entity type turns out to be unsupported, but such
		// a context is never returned since the constructor throws.
		setShouldApplyDeviceFilter(true);
		// map the entity class to its job management device type
		if(this.topoEntity instanceof GraphSubsystem) {
			setJobManagementDeviceType(1);		
		}
		else if(this.topoEntity instanceof GraphFabric) {
			setJobManagementDeviceType(2);
		}
		else if(this.topoEntity instanceof GraphComputer)
		{
			setJobManagementDeviceType(3);
		}
		else if(this.topoEntity instanceof GraphSwitch)
		{
			setJobManagementDeviceType(4);
		}
		else if(this.topoEntity instanceof GraphTapeLibrary)
		{
			setJobManagementDeviceType(5);
		}
		else if(this.topoEntity instanceof GraphSRG) {
			// Device type 6 is never assigned by this mapping.
			setJobManagementDeviceType(7);		
		}
		else {
			// Any other entity type, including a null entity, reaches this branch: a message is
			// shown and construction fails with a RuntimeException.
			GuiMain.displayMessage("Unsupported GraphEntity type in JobManagementLaunchContext.java constructor!", 0);
			throw new RuntimeException("unsupported GraphEntity type");
		}
			
		// The long auto id is narrowed to int, so ids above Integer.MAX_VALUE wrap; for example
		// 2147483648 becomes -2147483648.
		setDeviceId(new Long(GraphModelUtilities.getAutoIDFromEntityID(this.topoEntity.getEntityID())).intValue());
	}
	
	/**
	 * Create a new JobManagementLaunchContext with the specified schedule ID
	 * 
	 * @param scheduleId The schedule ID
	 */
	public JobManagementLaunchContext(int scheduleId) {
		setShouldApplyScheduleIDFilter(true);
		setScheduleId(scheduleId);
	}

	/**
	 * Create a new JobManagementLaunchContext with the specified external schedule type
	 * 
	 * @param externalScheduleType The external schedule type
	 */ 
	public JobManagementLaunchContext(String externalScheduleType) {
		setShouldApplyScheduleTypeFilter(true);
		setExternalScheduleType(externalScheduleType);
	}

	/**
	 * @param shouldApplyDeviceFilter the shouldApplyDeviceFilter to set
	 */
	private void setShouldApplyDeviceFilter(boolean shouldApplyDeviceFilter) {
		this.shouldApplyDeviceFilter = shouldApplyDeviceFilter;
	}

	/**
	 * @return the shouldApplyDeviceFilter
	 */
	public boolean shouldApplyDeviceFilter() {
		return shouldApplyDeviceFilter;
	}

	/**
	 * @param shouldApplyScheduleIDFilter the shouldApplyScheduleIDFilter to set
	 */
	private void setShouldApplyScheduleIDFilter(
			boolean shouldApplyScheduleIDFilter) {
		this.shouldApplyScheduleIDFilter = shouldApplyScheduleIDFilter;
	}

	/**
	 * @return the shouldApplyScheduleIDFilter
	 */
	public boolean shouldApplyScheduleIDFilter() {
		return shouldApplyScheduleIDFilter;
	}

	/**
	 * @param shouldApplyScheduleTypeFilter the shouldApplyScheduleTypeFilter to set
	 */
	private void setShouldApplyScheduleTypeFilter(
			boolean shouldApplyScheduleTypeFilter) {
		this.shouldApplyScheduleTypeFilter = shouldApplyScheduleTypeFilter;
	}

	/**
	 * @return the shouldApplyScheduleTypeFilter
	 */
	public boolean shouldApplyScheduleTypeFilter() {
		return shouldApplyScheduleTypeFilter;
	}

	/**
	 * @param jobManagementDeviceType the jobManagementDeviceType to set
	 */
	private void setJobManagementDeviceType(int jobManagementDeviceType) {
		this.jobManagementDeviceType = jobManagementDeviceType;
	}

	/**
	 * @return deviceId int
	 */
	public int getDeviceID() {
		return deviceId;
	}

	/**
	 * @param deviceId the deviceId to set
	 */
	private void setDeviceId(int deviceId) {
		this.deviceId = deviceId;
	}

	/**
	 * @return the jobManagementDeviceType
	 */
	public int getJobManagementDeviceType() {
		return jobManagementDeviceType;
	}

	/**
	 * @param scheduleId the scheduleId to set
	 */
	private void setScheduleId(int scheduleId) {
		this.scheduleId = scheduleId;
	}

	/**
	 * @return the scheduleId
	 */
	public int getScheduleId() {
		return scheduleId;
	}

	/**
	 * @param externalScheduleType the externalScheduleType to set
	 */
	private void setExternalScheduleType(String externalScheduleType) {
		this.externalScheduleType = externalScheduleType;
	}

	/**
	 * @return the externalScheduleType
	 */
	public String getExternalScheduleType() {
		return externalScheduleType;
	}
}
