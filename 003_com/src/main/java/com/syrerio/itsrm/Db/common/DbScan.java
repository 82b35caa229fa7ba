/*
 * Holds a scan job definition on top of ScheduleHeader. It records target lists for computers,
 * tablespaces, instances, table groups and profiles, plus an all-tablespaces flag and an alert.
 * equals and clone extend the inherited versions. isEmpty tells whether any computer, tablespace
 * or instance target was chosen.
 */
package com.syrerio.itsrm.Db.common;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.ScheduleHeader;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.guireq.AlertDefinition;

public class DbScan extends ScheduleHeader {
	static final long serialVersionUID = 6880990142307689097L;
	public NameList scanComputerGroups;
	public NameList scanComputers;
	public NameList scanTSGroups;
	public NameList scanTablespacePaths;
	public NameList scanTablespaces;
	public NameList scanInstances;
	public NameList scanTableGroups;
	public NameList scanProfiles;
	public boolean scanAllTablespaces;
	public AlertDefinition scanAlert;
	
	/**
	 * Stores pJobType in the inherited jobType field after the ScheduleHeader constructor has run.
	 */
	public DbScan(short pJobType) {
		super();
		jobType = pJobType;
	}
	
	public boolean equals(Object pOther) {
	    if (TraceLogger.enableTrace)
	        TraceLogger.entry(DbScan.class.getName(), "equals", "pOther"); //$NON-NLS-1$
		// Inherited fields are compared first; the cast below is reached only when
		// ScheduleHeader.equals returns true.
		if (! (super.equals(pOther)) ) {
		    boolean traceResult = false;
		    if (TraceLogger.enableTrace)
		        TraceLogger.exit(DbScan.class.getName(), "equals", traceResult); //$NON-NLS-1$
			return traceResult;
		}
		
		DbScan dq = (DbScan) pOther;
		// Each name list is compared through NameList.nameListsEqual and the alert through
		// AlertDefinition.alertDefsEqual; the first mismatch short-circuits the rest.
		boolean traceResult = 
			(NameList.nameListsEqual(scanComputerGroups, dq.scanComputerGroups) &&
			NameList.nameListsEqual(scanComputers, dq.scanComputers) &&
			NameList.nameListsEqual(scanTSGroups, dq.scanTSGroups) &&
			NameList.nameListsEqual(scanTablespaces, dq.scanTablespaces) &&
			NameList.nameListsEqual(scanInstances, dq.scanInstances) && 
			NameList.nameListsEqual(scanTableGroups, dq.scanTableGroups) && 
			NameList.nameListsEqual(scanProfiles, dq.scanProfiles) && 
			scanAllTablespaces == dq.scanAllTablespaces &&
			AlertDefinition.alertDefsEqual(scanAlert, dq.scanAlert));
		
	    if (TraceLogger.enableTrace)
	        TraceLogger.exit(DbScan.class.getName(), "equals", traceResult); //$NON-NLS-1$
		return traceResult;
	}
	
	public Object clone() {
	    if (TraceLogger.enableTrace)
	        TraceLogger.entry(DbScan.class.getName(), "clone", "");
		// Starting from super.clone, each name list is replaced with the result of
		// NameList.cloneNameList, and a non-null alert with its own clone; a null alert keeps the
		// value super.clone produced.
		DbScan dq = (DbScan) super.clone();
		
		dq.scanComputerGroups = NameList.cloneNameList(scanComputerGroups);
		dq.scanComputers = NameList.cloneNameList(scanComputers);
		dq.scanTSGroups = NameList.cloneNameList(scanTSGroups);
		dq.scanTablespaces = NameList.cloneNameList(scanTablespaces);
		dq.scanInstances = NameList.cloneNameList(scanInstances);
		dq.scanTableGroups = NameList.cloneNameList(scanTableGroups);
		dq.scanProfiles = NameList.cloneNameList(scanProfiles);
		if (scanAlert != null)
			dq.scanAlert = (AlertDefinition) scanAlert.clone();
		Object traceResult = dq;
        if (TraceLogger.enableTrace)
            TraceLogger.exit(DbScan.class.getName(), "clone", traceResult); //$NON-NLS-1$
		return traceResult;
	}
	
	public boolean isEmpty() {
	    if (TraceLogger.enableTrace)
	        TraceLogger.entry(DbScan.class.getName(), "isEmpty", ""); //$NON-NLS-1$
		// Table groups and profiles do not count toward emptiness, so a scan with only
		// scanTableGroups set still reports true.
		boolean traceResult = 
			(scanComputerGroups == null &&
			scanComputers == null &&
			scanTSGroups == null &&
			scanTablespaces == null &&
			scanInstances == null &&
			!scanAllTablespaces);
        if (TraceLogger.enableTrace)
            TraceLogger.exit(DbScan.class.getName(), "isEmpty", traceResult); //$NON-NLS-1$
		return traceResult;
	}
}
