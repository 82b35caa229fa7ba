package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.ScheduleHeader;
import com.syrerio.itsrm.server.guireq.AlertDefinition;

public class SraMigrationScheduleHeader extends ScheduleHeader {

	// ID for serializing objects.
	private static final long serialVersionUID = -2735327519964398948L;
	
	public NameList uComputers;
	public NameList uComputerGroups;
	public boolean uAllComputers;
	public AlertDefinition uAlert;

	public SraMigrationScheduleHeader(short pJobType) {
		super();
		jobType = pJobType;
	}

	// useful for comparing SraMigrationScheduleHeader objects.
	public boolean equals(Object pOther) {
		if (!super.equals(pOther))
			return false;
		// The cast is safe only if super.equals rejects objects of other classes.
		SraMigrationScheduleHeader other = (SraMigrationScheduleHeader) pOther;
		return (AlertDefinition.alertDefsEqual(uAlert, other.uAlert) &&
			NameList.nameListsEqual(uComputers, other.uComputers) &&
			NameList.nameListsEqual(uComputerGroups, other.uComputerGroups) &&
			uAllComputers == other.uAllComputers);
	}	// ends equals()
	
	/**
	 * uAllComputers is left out of the hash; equal objects still hash alike, since equals compares
	 * more fields than this uses.
	 */
	public int hashCode() {

		final int prime = 31;
		int result = 1;
		result = prime * result + ((uAlert == null) ? 0 : uAlert.hashCode());
		result = prime * result + ((uComputers == null) ? 0 : uComputers.hashCode());
		result = prime * result + ((uComputerGroups == null) ? 0 : uComputerGroups.hashCode());
		return result;
	}	// ends hashCode()
	
	/**
	 * Clone the object.
	 *
	 * @return deep copy of the object.
	 */
	public Object clone() {

		// start with shallow copy.
		SraMigrationScheduleHeader result = (SraMigrationScheduleHeader) super.clone();
		// deep copy the NameList attributes.
		result.uComputers = NameList.cloneNameList(uComputers);
		result.uComputerGroups = NameList.cloneNameList(uComputerGroups);
		// A null alert stays null from the shallow copy; otherwise the copy gets its own
		// AlertDefinition.
		if (uAlert != null) {
            result.uAlert = (AlertDefinition) uAlert.clone();
        }
		return result;
	}	// ends clone()
	
	/**
	 * check if jobType attributes are empty.
	 *
	 * @return true if A) uComputers, B) uComputerGroups and C) uAllComputers are all empty.
	 */
	public boolean isEmpty() {
		// Empty lists that are not null count as not empty.
		return (uComputers == null && uComputerGroups == null && !uAllComputers);
	}	// ends isEmpty()

}	// ends class SraMigrationScheduleHeader
