/*
 * Lists the hosts whose agents the agent table reports as active, each as an Agent. The
 * no-argument getActiveHostList gets an AgentTableReader from SANDiskMgrHostService, passes it to
 * the overload, and closes it in finally on both success and failure. It logs SQLException and
 * InterruptedException and rethrows them as SqlException and DatabaseConnectException. The
 * overload leaves the given reader open, so its caller owns it.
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

/**
 * This class obtains a list of active Host Servers.
 *
 */

class ActiveAgentListImpl
{

    static final String className = ActiveAgentListImpl.class.getName();

    private static final String COPYRIGHT = 
      "Licensed Materials - Property of Example Vendor\n" +
      "5608-TC1\n" +
      "(C)Copyright Example Vendor 2000, 2003 All Rights Reserved.\n" +
      "US Government Users Restricted Rights - Use, duplication \n" +
      "or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";


/** Gets an array of active Agent objects.
*
*/
    static Agent[] getActiveHostList()
	throws TdmException
    {
	String methodName = "getActiveHostList";
	if (SANDiskMgrHostService.trace.isLogging()) {
	    SANDiskMgrHostService.trace.entry(className, methodName);
	}

	Agent[] activeHostList = new Agent[0];
	// Stays null if getHostTableReader throws, so the finally block closes only a reader that was
	// obtained.
	AgentTableReader tableAccess = null;

	try {
	    tableAccess = SANDiskMgrHostService.getHostTableReader();
	    activeHostList = getActiveHostList(tableAccess);
	} catch (SQLException e) {
	    SANDiskMgrHostService.messages.exception(className, methodName, e);
	    if (SANDiskMgrHostService.trace.isLogging()) {
		SANDiskMgrHostService.trace.exception(className, methodName, e);
	    }
	    throw new SqlException(e);
	} catch (InterruptedException e) {
	    SANDiskMgrHostService.messages.exception(className, methodName, e);
	    if (SANDiskMgrHostService.trace.isLogging()) {
		SANDiskMgrHostService.trace.exception(className, methodName, e);
	    }
	    throw new DatabaseConnectException(e);
	} finally {
	    if (tableAccess != null) {
		tableAccess.close();
	    }
	}

	if (SANDiskMgrHostService.trace.isLogging()) {
	    SANDiskMgrHostService.trace.exit(className, methodName);
	}
	return activeHostList;
    }


/** Gets an array of active Agent objects using the given table reader.
* Internal method.
*
*/
    static Agent[] getActiveHostList(AgentTableReader tableAccess)
        throws SQLException, TdmException
    {
	String methodName = "getActiveHostList";
	if (SANDiskMgrHostService.trace.isLogging()) {
	    SANDiskMgrHostService.trace.entry(className, methodName);
	}

        // Each row is read while the cursor is on it, because AgentBuilder takes the current row's
        // attributes and uses the same reader to look up the host.
        DeviceAgent.DeviceAgentCursor hostResults = tableAccess.listActiveHosts();

        Vector v = new Vector();
        while ( hostResults.next() ) {
            v.addElement(new AgentBuilder(hostResults, tableAccess));
        }
        hostResults.close();
        hostResults = null;

        // The count is known only after the cursor is used up, so builders are collected first and
        // copied afterwards; three rows give an array of three, and no rows give an empty array,
        // not null.
        Agent[] activeHostList = new Agent[v.size()];

        for (int i = 0; i < activeHostList.length; i++) {
            // Each Agent is built from the builder at the same index, so the result keeps the
            // cursor's row order.
            activeHostList[i] = new Agent((IAgentBuilder)v.elementAt(i));
        }

	if (SANDiskMgrHostService.trace.isLogging()) {
	    SANDiskMgrHostService.trace.exit(className, methodName);
	}
        return activeHostList;
    }
}
