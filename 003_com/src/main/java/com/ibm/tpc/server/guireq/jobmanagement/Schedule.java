package com.ibm.tpc.server.guireq.jobmanagement;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.GuiUtil;

import java.io.Serializable;

/**
 * Represents a Schedule from the database. Holds the name of the schedule and its type
 */
public class Schedule implements Serializable{

	/** Change this one when the member variable list changes in any way */
	private static final long serialVersionUID = 1L;
	
	public String sCreator = "";
	public String sName = "";
	public String sDescription = "";
	public String sExternalType = "";
	/**
	 * The internal type is a short and is copied into NameList.nlInfo.
	 */
	public short sInternalType = -1;
	public long lLastRunFinished = -1; 
	public int iLastRunStatus = -1;
	public long lNextRun = -1; 
	public long lScheduleID = -1; 
	public long lScheduleType = -1;
	public boolean bIndefinitely = false;
    
	/**
	 * Public constructor. Automatically initializes long members to -1
	 * for comparison with valid schedule ID's.
	 */
	public Schedule() {		
		// The field initialisers already set the numeric members to -1, so nothing more is needed.
		return;
	}
	
	/**
	 * This constructor is convenient for using a Schedule in a hash map of schedule id->schedule instance.
	 * Builds an instance with just enough data for use in a hash set.
	 * 
	 * @param lScheduleID
	 */
	public Schedule(long lScheduleID) {		
		// Only the id is set, which is all that equals and hashCode use.
		this.lScheduleID = lScheduleID;
		return;
	}
	
	/**
	 * Override of java.lang.Object.toString() method.
	 * 
	 * @return the schedule as a string.
	 */
	public String toString() {
		return "Schedule{Name="+(sName==null?"null":sName)+
		", ID="+lScheduleID+
		", externalType="+(sExternalType==null?"null":sExternalType)+"}";
		
	}
	
	/**
	 * Tests for the equality of two schedule instances. Checks for typecheck and schedule id match.
	 * 
	 * @param other the other schedule to compare to
	 * @return true if the schedules have matching id's, false otherwise.
	 */
	public boolean equals(Object other) {
		if (other instanceof Schedule) {
			// Equality uses lScheduleID only. Two schedules still holding -1 are equal.
			Long l1 = lScheduleID;
			Long l2 = ((Schedule) other).lScheduleID;
			return l1.equals(l2);
		}
		return false;
	}

	/**
	 * Returns the hashcode of the schedule. This is generated using the schedule's id only.
	 * 
	 * @return the hashCode of the schedule.
	 */
	public int hashCode() {
        int result = 17;
        result = 31 * result + (int)(lScheduleID ^ (lScheduleID >>> 32));
        return result;
    }
	
	/**
	 * Used to check to see if the schedule is running.
	 * 
	 * @return True if the run is running, false otherwise.
	 */	
	public boolean isRunning() {
		boolean ret = false;
		// The codes 2, -1 and -2 count as running. Since -1 is the default, a schedule whose
		// status was never set reads as running. Schedule success is 1, which matches Job's pseudo
		// run status rather than Job's raw status.
		if (    (iLastRunStatus == 2) ||
				(iLastRunStatus == -1) ||
				(iLastRunStatus == -2)
			) {
			ret = true;
		}
		return ret;
	}

	/**
	 * Determines if a schedule was successful or not.
	 * 
	 * @return True if it was successful, false otherwise.
	 */
	public boolean isSuccessful() {

		boolean ret = false;
		switch (iLastRunStatus) {
			case 1:
				ret = true;
				break;
			default:
				ret =false;
		}
		return ret;
	}
	/**
	 * Converts the schedule instance data to a NameList instance.
	 * 
	 * @return the NameList version of the data
	 */
	public NameList convertToNameList() {
		NameList nlElement = new NameList();
		// The cast narrows the id to int, so ids above the int range wrap.
		nlElement.nlID = (int)lScheduleID;
		nlElement.nlInfo = sInternalType;			
		nlElement.nlName = getConcatenatedName();
		return nlElement;
	}
	
	/**
	 * Constructs a concatenated schedule name.
	 * 
	 * @return the schedule name
	 */
	public String getConcatenatedName() {
		// The creator is used raw, while the name goes through GuiUtil.getString.
		return sCreator+"."+GuiUtil.getString(sName);
	}

}
