/*
 * Holds a quota definition on top of ScheduleHeader. It records the resources covered, either as
 * computer, tablespace and instance lists or through an all-resources flag. It also records the
 * users it applies to, either as user lists or through an all-users flag, plus a profile and an
 * alert. equals and clone extend the ScheduleHeader versions field by field. isEmpty flags a quota
 * that lacks either resources or users by combining noResourcesDefined and noUsersDefined.
 */
package com.syrerio.itsrm.Db.common;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.ScheduleHeader;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.guireq.AlertDefinition;

public class DbQuota extends ScheduleHeader {
	static final long serialVersionUID = -2833782588345799027L;
	public short qType;
	public NameList qComputerGroups;
	public NameList qComputers;
	public NameList qTSGroups;
	public NameList qTablespacePaths;
	public NameList qTablespaces;
	public NameList qInstances;
	public boolean qAllResources;
	public NameList qUsers;
	public NameList qUserGroups;
	public boolean qAllUsers;
	public NameList qProfile;
	public AlertDefinition qAlert;
	
	/**
	 * Stores pJobType in the inherited jobType field once the ScheduleHeader constructor has run.
	 */
	public DbQuota(short pJobType) {
		super();
		jobType = pJobType;
	}
	
	public boolean equals(Object pOther) {
	    if (TraceLogger.enableTrace)
	        TraceLogger.entry(DbQuota.class.getName(), "equals", "pOther"); //$NON-NLS-1$
		// Inherited schedule fields are compared first; the cast below is reached only after
		// ScheduleHeader.equals returns true.
		if (! (super.equals(pOther)) ) {
		    boolean traceResult = false;
		    if (TraceLogger.enableTrace)
		        TraceLogger.exit(DbQuota.class.getName(), "equals", traceResult); //$NON-NLS-1$
			return traceResult;
		}
		
		DbQuota dq = (DbQuota) pOther;
		// The profile is matched by nlID only, not by list contents: two null profiles are equal,
		// and a null profile never equals a non-null one.
		boolean traceResult =
			(NameList.nameListsEqual(qComputerGroups, dq.qComputerGroups) &&
			NameList.nameListsEqual(qComputers, dq.qComputers) &&
			NameList.nameListsEqual(qTSGroups, dq.qTSGroups) &&
			NameList.nameListsEqual(qTablespaces, dq.qTablespaces) &&
			NameList.nameListsEqual(qInstances, dq.qInstances) &&
			NameList.nameListsEqual(qUsers, dq.qUsers) &&
			NameList.nameListsEqual(qUserGroups, dq.qUserGroups) &&
			qAllResources == dq.qAllResources &&
			qAllUsers == dq.qAllUsers &&
			(qProfile == null ? dq.qProfile == null
				: dq.qProfile != null && qProfile.nlID == dq.qProfile.nlID) &&
			AlertDefinition.alertDefsEqual(qAlert, dq.qAlert));
	    if (TraceLogger.enableTrace)
	        TraceLogger.exit(DbQuota.class.getName(), "equals", traceResult); //$NON-NLS-1$
		return traceResult;
	}
	
	public Object clone() {
	    if (TraceLogger.enableTrace)
	        TraceLogger.entry(DbQuota.class.getName(), "clone", "");
		// super.clone supplies the inherited and primitive fields; the name lists are then
		// replaced with the results of NameList.cloneNameList, and a non-null profile or alert
		// with its own clone.
		DbQuota dq = (DbQuota) super.clone();
		
		dq.qComputerGroups = NameList.cloneNameList(qComputerGroups);
		dq.qComputers = NameList.cloneNameList(qComputers);
		dq.qTSGroups = NameList.cloneNameList(qTSGroups);
		dq.qTablespaces = NameList.cloneNameList(qTablespaces);
		dq.qInstances = NameList.cloneNameList(qInstances);
		dq.qUsers = NameList.cloneNameList(qUsers);
		dq.qUserGroups = NameList.cloneNameList(qUserGroups);
		if (qProfile != null)
			dq.qProfile = (NameList) qProfile.clone();
		if (qAlert != null)
			dq.qAlert = (AlertDefinition) qAlert.clone();
		Object traceResult = dq;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(DbQuota.class.getName(), "clone", traceResult); //$NON-NLS-1$
		return traceResult;
	}
	
	public boolean noResourcesDefined() {
	    if (TraceLogger.enableTrace)
	        TraceLogger.entry(DbQuota.class.getName(), "noResourcesDefined", ""); //$NON-NLS-1$
		// Only null counts as undefined here, so an empty but non-null list still counts as a
		// defined resource; true requires all five lists null and qAllResources false.
		boolean traceResult = 
			(qTablespaces == null && qTSGroups == null &&
			qComputers == null && qComputerGroups == null &&
			qInstances == null && 
			!qAllResources);
        if (TraceLogger.enableTrace)
            TraceLogger.exit(DbQuota.class.getName(), "noResourcesDefined", traceResult); //$NON-NLS-1$
		return traceResult;
	}
	
	public boolean noUsersDefined() {
		// Same rule for users: true only when both user lists are null and qAllUsers is false.
		return (qUsers == null && qUserGroups == null && !qAllUsers);
	}
	
	public boolean isEmpty() {
		// True when either side is missing; for example, qAllResources set with no user lists and
		// qAllUsers false is still empty.
		return (noResourcesDefined() || noUsersDefined());
	}
}
