/*
 * Reads every agent row from the database and returns them as an array of Agent objects. The
 * no-argument getHostList gets a reader from SANDiskMgrHostService and passes it to the overload,
 * and it closes that reader in its finally block. Before rethrowing, it logs an SQLException and
 * rethrows it as SqlException, and logs an InterruptedException and rethrows it as
 * DatabaseConnectException. The overload builds one AgentBuilder per cursor row while the cursor
 * is open, closes the cursor, then wraps each builder in an Agent.
 */
package com.syrerio.sanmgmt.diskmgr.hostservice.manager;

import com.ibm.tpc.infrastructure.database.objects.DeviceAgent;
import com.syrerio.sanmgmt.diskmgr.hostservice.manager.data.Agent;
import com.syrerio.sanmgmt.diskmgr.hostservice.manager.data.IAgentBuilder;
import com.syrerio.sanmgmt.diskmgr.manager.DatabaseConnectException;
import com.syrerio.sanmgmt.diskmgr.manager.SqlException;
import com.syrerio.sanmgmt.diskmgr.manager.TdmException;

import java.sql.SQLException;
import java.util.Vector;

class AgentListImpl
{
	static final String className = AgentListImpl.class.getName();
	private static final String COPYRIGHT = "Licensed Materials - "
			+ "Property of Example Corp\n5608-TC1\n"
			+ "(C)Copyright Example Corp. 2000, 2003 "
			+ "All Rights Reserved.\n"
			+ "US Government Users Restricted Rights - Use, duplication "
			+ "\nor disclosure restricted by GSA ADP Schedule Contract "
			+ "with Example Corp.";
	static Agent[] getHostList() throws TdmException
	{
		String methodName = "getHostList";
		if(SANDiskMgrHostService.trace.isLogging())
			SANDiskMgrHostService.trace.entry(className, methodName);
		// This empty array is only the initial value; it is never returned on failure, because
		// both catch blocks throw.
		Agent[] rv = new Agent[0];
		AgentTableReader tableAccess = null;
		try
		{
			tableAccess = SANDiskMgrHostService.getHostTableReader();
			rv = getHostList(tableAccess);
		}
		catch(SQLException ex)
		{
			SANDiskMgrHostService.messages.exception(className, methodName, ex);
			if(SANDiskMgrHostService.trace.isLogging())
				SANDiskMgrHostService.trace.exception(className, methodName, ex);
			throw new SqlException(ex);
		}
		catch(InterruptedException iex)
		{
			SANDiskMgrHostService.messages.exception(className, methodName, iex);
			if(SANDiskMgrHostService.trace.isLogging())
				SANDiskMgrHostService.trace.exception(className, methodName, iex);
			throw new DatabaseConnectException(iex);
		}
		finally
		{
			// tableAccess is still null if getHostTableReader threw, so close is skipped in that
			// case; otherwise the connection is released on success and on every exception path.
			if(tableAccess!= null)
				tableAccess.close();
		}
		if(SANDiskMgrHostService.trace.isLogging())
			SANDiskMgrHostService.trace.exit(className, methodName);
		return rv;
	}
	static Agent[] getHostList(AgentTableReader tableAccess)
	throws SQLException, TdmException
	{
		String methodName = "getHostList";
		if(SANDiskMgrHostService.trace.isLogging())
			SANDiskMgrHostService.trace.entry(className, methodName);
		DeviceAgent.DeviceAgentCursor hostResults = tableAccess.listHosts();
		Vector v = new Vector();
		// Each AgentBuilder is created while the cursor is positioned on its row and also gets the
		// open reader, so all builders are made before the cursor closes. An empty table gives a
		// zero-length array.
		while(hostResults.next())
			v.addElement(new AgentBuilder(hostResults, tableAccess));
		hostResults.close();
		hostResults = null;
		// The Agents are built only after the cursor is closed, from the builders collected above,
		// in cursor order.
		Agent[] hostList = new Agent[v.size()];
		for(int i = 0; i < hostList.length;i++)
			hostList[i] = new Agent((IAgentBuilder)v.elementAt(i));
		if(SANDiskMgrHostService.trace.isLogging())
			SANDiskMgrHostService.trace.exit(className, methodName);
		return hostList;
	}
}
