/*
 * Describes a scheduled script job. It adds target computers, computer groups, an all-computers
 * flag, a name and an alert to ScheduleHeader, and supplies field-by-field equality, a deeper copy
 * and a test for having no target.
 */
package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.ScheduleHeader;
import com.syrerio.itsrm.server.guireq.AlertDefinition;

public class Script extends ScheduleHeader{

	static final long serialVersionUID = -2817533105300124997L;
	public NameList scrComputers;
	public NameList scrComputerGroups;
	public boolean scrAllComputers;
	public String scrName;
	public String[] nameArray;
	
	public AlertDefinition scrAlert;

	//Constructor********************************************************************
	public Script(short pScriptType){
		// jobType is inherited from ScheduleHeader; the caller supplies the script type.
		jobType = pScriptType;	
	}
	
	public boolean equals(Object pOther){
		if(!super.equals(pOther)){
			return false;
		}
		// The cast depends on super.equals having returned true. An object that passes
		// super.equals without being a Script would throw ClassCastException here.
		Script other = (Script) pOther;
		// Two null names are treated as equal. nameArray is not compared.
		return NameList.nameListsEqual(scrComputers, other.scrComputers)
		       && NameList.nameListsEqual(scrComputerGroups, other.scrComputerGroups)
		       && scrAllComputers == other.scrAllComputers
		       && (scrName == null ? other.scrName == null : scrName.equals(other.scrName))
		       && AlertDefinition.alertDefsEqual(scrAlert, other.scrAlert);
	}
	
	public Object clone(){
		Script result = (Script) super.clone();
		// super.clone copies the header fields; these lines give the copy its own name lists and
		// alert, so later changes to the copy do not reach this object. nameArray is not
		// reassigned.
		result.scrComputers = NameList.cloneNameList(this.scrComputers);
		result.scrComputerGroups = NameList.cloneNameList(this.scrComputerGroups);
		if(this.scrAlert != null){
			result.scrAlert = (AlertDefinition) this.scrAlert.clone();
		}
		return result;
	}

	public boolean isEmpty(){
		// Only targets count: a Script with a name or alert but no lists and scrAllComputers false
		// is empty. A non-null but empty NameList makes it non-empty.
		return scrComputers == null && scrComputerGroups == null && !scrAllComputers;
	}
}
