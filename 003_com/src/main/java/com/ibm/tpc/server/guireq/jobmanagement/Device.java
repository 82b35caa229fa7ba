package com.ibm.tpc.server.guireq.jobmanagement;

import com.syrerio.itsrm.gui.GuiUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Represents a Device or MonitoringGroup for jobmanagement work. Used mainly as a data
 * carrier class to hold the device ID, display name and the ids of the schedules
 * which apply to the Device/Monitoring Group.
 */
public class Device implements Serializable{

	/** Change this one when the member variable list changes in any way */
	private static final long serialVersionUID = 1L;
	
	/**
	 * The fields id and device_type are what make two Devices equal. The other public fields can
	 * change without affecting set membership.
	 */
	public long id;
	public String display_name;
	public String wwn;
	public String device_type;
	/**
	 * This is a set, so adding the same schedule id twice keeps a single entry.
	 */
	private Set<Long> scheduleIDs;
	private ArrayList<Recommendation> recommendations;
	/**
	 * As a HashSet, this relies on Device.equals and hashCode, which use only id and device_type.
	 * Two devices with the same id and type but different names collapse into one entry.
	 */
	private Set<Device> subDevices ; // For MonitoringGroups, if subDevices is not an empty set, it contains the subDevices of the MonitoringGroup
									// For Subsystems, if subDevices is not an empty set, it contains the Storage Resource Groups in the Subsystem
	private transient boolean subSrgsProcessed = false;
	/**
	 * osType is fixed at construction and takes no part in equality or hashing.
	 */
	final int osType;

	/**
	 * Creates a Device instance
	 * @param device_type the device type.
	 * @param display_name the display name for the Device/MonitoringGroup.
	 * @param id the device id.
	 * @param wwn the device's wwn.
	 * @param osType the os type.
	 */
	public Device(String device_type, String display_name, long id, String wwn, int osType) {
		this.device_type = device_type;
		this.display_name = display_name;
		this.id = id;
		this.wwn = wwn;
		// These collections are created once and never replaced, so the getters and add methods
		// can assume they are non-null. neutralize empties subDevices instead of nulling it.
		this.scheduleIDs = new HashSet<Long>();
		this.recommendations = new ArrayList<Recommendation>();
		this.subDevices = new HashSet<Device>();
		this.osType = osType;
	}
	
	/**
	 * Returns the string representation of the Device/MonitoringGroup.
	 * 
	 * @return the String representation (display name).
	 */
	public String toString(){
		// The display name goes through GuiUtil.getString, so the shown text is whatever that
		// lookup returns for the stored name, not necessarily the raw field.
		return GuiUtil.getString(display_name);
	}
	
	/**
	 * Overrides equals in Object.
	 * 
	 * @param that the other device to compare to.
	 * @return true if the device and type match, false otherwise.
	 */
	public boolean equals(Object that) { 
		if (that instanceof Device) {
			Device that_dvc = (Device) that;
			// Only id and device_type are compared. Name, wwn, osType, schedules, recommendations
			// and sub devices are ignored. Keep this in step with hashCode.
			if (that_dvc.id == id && that_dvc.device_type.equals(device_type))
				return true; 
		}
		return false;		
	}
	
	/**
	 * Overrides hashCode in Object.
	 * 
	 * @return the hash code for this device combining both the device id and device type.
	 */
	public int hashCode() { 
		int result = 17;
		// This hashes the same two fields that equals compares. The start value 17 is multiplied
		// by 31 before each field is added.
		result = 31 * result + device_type.hashCode();
		// XOR with the id shifted right 32 folds the high half into the low half. Ids that differ
		// only above bit 31 still hash differently.
		result = 31 * result + (int)(id ^ (id >>> 32)); 
		return result; 
	}
	
	/**
	 * Checks whether the device type is one of the monitoring group types.
	 * 
	 * @return true if this is a monitoring group, false otherwise.
	 */
	public boolean isMonitoringGroup() {
		// Device types are compared as decimal strings. A new group type needs its own comparison
		// here.
		if (	device_type.equals(String.valueOf(77)) ||
				device_type.equals(String.valueOf(113)) ||
				device_type.equals(String.valueOf(0)) ||
				device_type.equals(String.valueOf(133))
			) {
			return true;
		}
		return false;
	}

	/**
	 * Adds the schedule id to the Device's schedule id set.
	 * @param scheduleId the scheduleId to add.
	 */
	public void addScheduleId(long scheduleId) {
		this.scheduleIDs.add(scheduleId);
	}

	/**
	 * Adds all the schedule id's from the given set into the Device's schedule id set.
	 * @param otherScheduleIDs
	 */
	public void addAllScheduleIDs(Set<Long> otherScheduleIDs){
		// A null set is treated as nothing to add.
		if (otherScheduleIDs == null){
			// no-op
			return;
		}
		this.scheduleIDs.addAll(otherScheduleIDs);
	}
	
	/**
	 * Returns a set containing all the scheduleIDs associated with this Device/Monitoring Group.
	 * @return the set of all schedule ids.
	 */
	public Set<Long> getAllScheduleIDsForDevice(){
		// This returns the live set, so changes made by the caller alter this device.
		return this.scheduleIDs;
	}

	/**
	 * Adds a clone of the given Recommendation, carrying the given substitution parameters, to the list of
	 * recommendations.
	 * 
	 * @param rec the instance of Recommendation to add.
	 * @param localizedInserts
	 */
	public void addRecommendation(Recommendation rec, String[] localizedInserts) {
		// The recommendation is cloned so the inserts set here do not change a shared constant
		// such as Recommendation.SS_NEED_PROBE.
		Recommendation newRec = (Recommendation)rec.clone();
		newRec.setMessageInserts(localizedInserts);
		this.recommendations.add(newRec);
	}

	/**
	 * Adds an instance of Recommendation to the list of recommendations. The rec can be the one to 
	 * use without cloning.
	 * 
	 * @param rec the recommendation to add.
	 */
	public void addRecommendation(Recommendation rec){
		// The given instance is stored as is. A later setMessageInserts on it also changes what
		// this device holds.
		this.recommendations.add(rec);
	}
	
	/**
	 * Adds all the recommendations in the given list into the Device's recommendation list.
	 * 
	 * @param otherRecs the list of other recommendations to add.
	 */
	public void addAllRecommendations(ArrayList<Recommendation> otherRecs){
		if (otherRecs == null){
			// no-op
			return;
		}
		// The list allows duplicates, so a recommendation added twice appears twice.
		for (Recommendation rec : otherRecs){
			this.recommendations.add(rec);
		}
	}

	/**
	 * Returns the list of all the recommendations associated with this Device/Monitoring Group.
	 * 
	 * @return The list of all recommendations.
	 */
	public ArrayList<Recommendation> getAllRecommendations(){
		return this.recommendations;
	}
	

	/**
	 * Add the given device to the set of subDevices
	 * 
	 * @param dvc the Device to add.
	 */
	public void addSubDevice(Device dvc){
		this.subDevices.add(dvc);
	}

	/**
	 * Adds all the sub devices from the given set into the Device's subDevices set.
	 * 
	 * @param devices The set of subDevices to add to the current set
	 */
	public void addAllSubDevices(Set<Device> devices){
		if (devices == null){
			// no-op
			return;
		}
		this.subDevices.addAll(devices);
	}
	
	/**
	 * Returns a set containing all the sub devices associated with this Device/Monitoring Group.
	 * What subDevices result in is dependent on the type of device
	 * @return the set containing all the SubDevices for this Device/Monitoring Group
	 */
	public Set<Device> getAllSubDevices(){
		// This returns the live set, not a copy.
		return this.subDevices;
	}

	
	/**
	 * Removes the WWN and the subDevices members from the instance.
	 */
	public void neutralize() {
		wwn = null;
		// The set is cleared in place, so addSubDevice still works after neutralize.
		subDevices.clear();
	}

	/**
	 * The flag is transient, so it reads false again after deserialization.
	 */
	boolean subSrgsProcessed() {
		return subSrgsProcessed;
	}

	void markSubSrgsProcessed() {
		subSrgsProcessed = true;
	}
}
