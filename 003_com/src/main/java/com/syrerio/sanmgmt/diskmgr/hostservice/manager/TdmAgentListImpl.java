package com.syrerio.sanmgmt.diskmgr.hostservice.manager;

import com.ibm.tpc.infrastructure.database.objects.DeviceAgent;
import com.syrerio.sanmgmt.diskmgr.hostservice.manager.data.TdmAgent;
import com.syrerio.sanmgmt.diskmgr.manager.DatabaseConnectException;
import com.syrerio.sanmgmt.diskmgr.manager.SqlException;
import com.syrerio.sanmgmt.diskmgr.manager.TdmException;

import java.sql.SQLException;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Static methods to return collections of Agents
 */
class TdmAgentListImpl {
	static final String className = (TdmAgentListImpl.tdmAgentListImplClass == null ? (TdmAgentListImpl.tdmAgentListImplClass = classForName("com.syrerio.sanmgmt.diskmgr.hostservice.manager.TdmAgentListImpl")) : TdmAgentListImpl.tdmAgentListImplClass).getName();

    static final int INITIAL_HASHMAP_SIZE = 25;
    private static final String COPYRIGHT =
                "Licensed Materials - Property of Example Corp\n5608-TC1\n" + 
                "(C)Copyright Example Corp. 2000, 2003 All Rights Reserved.\n" + 
                "US Government Users Restricted Rights - Use, duplication \n" + 
                "or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	/**
	 * Static method to build a HashMap containing immutable TdmAgent objects.
	 * <p>
	 * The keys in the HashMap are the unique agent names.
	 * <p>
	 * The values in the HashMap are immutable references to TdmAgent objects.
	 * @return The HashMap of TdmAgent objects.
	 */
	static Map bldTdmHostMap() {
		String methodName = "bldTdmHostMap";
		if (SANDiskMgrHostService.trace.isLogging()) 
			SANDiskMgrHostService.trace.entry(className, methodName);
		
		// The map is synchronized so it can be shared across threads after it is built.
		Map hostmap = Collections.synchronizedMap(new HashMap(INITIAL_HASHMAP_SIZE));
		
		TdmAgent[] hostArray = null;
		// Any failure while reading the list is logged and swallowed, so the caller gets an empty
		// map rather than an exception.
		try {
			hostArray = getTdmHostList();
		}	catch (Exception e) {
			SANDiskMgrHostService.messages.exception(className, methodName, e);
			if (SANDiskMgrHostService.trace.isLogging())
				SANDiskMgrHostService.trace.exception(className, methodName, e);
		}

		for (int i = 0; hostArray != null && i != hostArray.length; i++) 
		{
		    // Every agent's last-changed time is reset to the moment the map is built, replacing
		    // any value read from the database.
		    hostArray[i].status_lstchanged = new Date();
			// Agents that share a unique name overwrite each other, so the last one listed wins.
			hostmap.put(hostArray[i].getUniqueAgentName(), hostArray[i]);
		}
		if (SANDiskMgrHostService.trace.isLogging()) 
			SANDiskMgrHostService.trace.exit(className, methodName);
		return hostmap;
	}
	
	
	/**
	 * Static method that returns an array of immutable Agents
	 *
	 * @return An array of TdmAgent objects in the Agents table.
	 */
	static TdmAgent[] getTdmHostList() throws TdmException {
		String methodName = "getTdmHostList";

		TdmAgent thost = null;
		Vector temp = new Vector();
		TdmAgent[] thostArray = null;
		if (SANDiskMgrHostService.trace.isLogging()) 
			SANDiskMgrHostService.trace.entry(className, methodName);
		AgentTableReader tableAccess = null;
		DeviceAgent.DeviceAgentCursor hostResults = null;
		try {
			tableAccess = SANDiskMgrHostService.getHostTableReader();
			hostResults = tableAccess.listHosts(); 
			// Iterate through the hosts and add an entry for each one
			while (hostResults.next()) {
				// The cursor and reader are passed in, so each row is built without opening a
				// second connection.
				thost= TdmAgentBuilder.getTdmHost(hostResults, tableAccess);
				temp.add(thost);
			}
			// With no rows the result is an empty array, never null.
			thostArray = new TdmAgent[temp.size()];
			for (int i = 0; i != thostArray.length; i++) 
				thostArray[i] = (TdmAgent) temp.elementAt(i);
		} catch (SQLException e) {
							// log a message and throw a wrapping exception
            SANDiskMgrHostService.messages.exception(className, methodName, e);
			if (SANDiskMgrHostService.trace.isLogging())
				SANDiskMgrHostService.trace.exception(className, methodName, e);
			
			throw new SqlException(e);
        } catch (InterruptedException e) {
            SANDiskMgrHostService.messages.exception(className, methodName, e);
			if (SANDiskMgrHostService.trace.isLogging())
				SANDiskMgrHostService.trace.exception(className, methodName, e);
			
            throw new DatabaseConnectException(e);
        } finally {
            try {
                if (hostResults != null)
                    hostResults.close();
            } catch (SQLException se) {

            }
			if (tableAccess != null) {
				tableAccess.close();
			}
		}
		if (SANDiskMgrHostService.trace.isLogging()) 
			SANDiskMgrHostService.trace.exit(className, methodName);
		return thostArray;
		
	}

	/**
	 * Static method that returns an array of immutable Agents within the same domain
	 *<pre>
	 * USAGE	getTdmAgentListInDomain(int id);
	 *</pre>
	 *
	 * @return An array of TdmAgent objects in the Agents table.
	 */
	static TdmAgent[] getTdmAgentListInDomain(int domainID) throws TdmException {
		String methodName = "getTdmAgentListInDomain";

		TdmAgent thost = null;
		Vector temp = new Vector();
		TdmAgent[] thostArray = null;
		if (SANDiskMgrHostService.trace.isLogging()) 
			SANDiskMgrHostService.trace.entry(className, methodName);
		AgentTableReader tableAccess = null;
		try {
			tableAccess = SANDiskMgrHostService.getHostTableReader();
			DeviceAgent.DeviceAgentCursor agentResults = tableAccess.listAgentsInDomain(domainID); 
			// Iterate through the agents and add an entry for each one
			while (agentResults.next()) {
				thost= TdmAgentBuilder.getTdmHost(agentResults, tableAccess);
				temp.add(thost);
			}
			// The cursor is closed only on success; if an exception is thrown mid-loop it is left
			// to close along with the reader.
			agentResults.close();
			agentResults=null;
			thostArray = new TdmAgent[temp.size()];
			for (int i = 0; i != thostArray.length; i++) 
				thostArray[i] = (TdmAgent) temp.elementAt(i);
		} catch (SQLException e) {
							// log a message and throw a wrapping exception
            SANDiskMgrHostService.messages.exception(className, methodName, e);
			if (SANDiskMgrHostService.trace.isLogging())
				SANDiskMgrHostService.trace.exception(className, methodName, e);
			
			throw new SqlException(e);
        } catch (InterruptedException e) {
            SANDiskMgrHostService.messages.exception(className, methodName, e);
			if (SANDiskMgrHostService.trace.isLogging())
				SANDiskMgrHostService.trace.exception(className, methodName, e);
			throw new DatabaseConnectException(e);
        }finally {
			if (tableAccess != null) {
				tableAccess.close();
			}
		}
		if (SANDiskMgrHostService.trace.isLogging()) 
			SANDiskMgrHostService.trace.exit(className, methodName);
		return thostArray;
		
	}

	/**
	 * Loads a class by name, failing with NoClassDefFoundError if it is missing.
	 */
	static Class classForName(String name) {
		try {
		    return Class.forName(name);
		} catch (ClassNotFoundException e) {
		    throw new NoClassDefFoundError(e.getMessage());
		}
	}
	static Class tdmAgentListImplClass;
}
