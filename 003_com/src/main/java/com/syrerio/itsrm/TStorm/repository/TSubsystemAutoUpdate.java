/*
 * Adds a resource to the default group and to the filter, or deletes a subsystem's group members,
 * each time by building a TStatStorageSubsystem on the caller's connection and handing the work to
 * it. Every failure inside either method is caught and only written to the trace log, so callers
 * get no signal that a step failed.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;

/**
 * Class for automatic addition of resource to the default group and the filter.
 * This class does not generate any exceptions except into its debug logs.
 *
 */
public class TSubsystemAutoUpdate {

	public TSubsystemAutoUpdate() {
		if (TraceLogger.enableTrace) TraceLogger.entry(TSubsystemAutoUpdate.class.getName(),
				      "Constructor", ""); 
	}

	public void addMember2FilterNDefault(String strResource_id, Connection dbc) throws GeneralException
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(TSubsystemAutoUpdate.class.getName(),
			      "addMember2FilterNDefault", strResource_id);
		try 
		{
			TStatStorageSubsystem addS = new TStatStorageSubsystem( dbc );
			// The default-group add runs first; if it throws, the filter add on the next line is
			// skipped and the exception is only traced.
			addS.addMember2DefaultGroup( strResource_id );
			addS.addMember2Filter( strResource_id );
		} catch(Exception e)
		{
			if (TraceLogger.enableTrace) TraceLogger.exception(TSubsystemAutoUpdate.class.getName(),
				      "addMember2FilterNDefault", e);
		}
	}

	public void deleteGroupMembers(String subsystemId,Connection dbc) throws GeneralException
	{
		if (TraceLogger.enableTrace) TraceLogger.entry(TSubsystemAutoUpdate.class.getName(),
			      "deleteGroupMembers", subsystemId);
		try 
		{
			TStatStorageSubsystem deleteS= new TStatStorageSubsystem( dbc);
			deleteS.deleteGroupMembers(subsystemId);
		} catch(Exception e)
		{
			if (TraceLogger.enableTrace) TraceLogger.exception(TSubsystemAutoUpdate.class.getName(),
				      "deleteGroupMembers", e);
		}
	}

}
