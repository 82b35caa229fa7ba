/*
 * Copies the host, port, admin ID, password, label and description of a GUITSMServer into a
 * TSMServerRegInfo for the registry service's test, add and modify calls. It also builds
 * GUITSMServer objects from reporting attributes: getAllTSMServers first asks getAllTSMServerIds
 * for the IDs, then pairs attribute map i with ID i. The add and update variants differ in whether
 * a connection test runs first and in what status is recorded on the registry entry. One shared
 * instance is kept in a public static field.
 */
package com.ibm.tpc.gui.tsm.common.model;

import com.ibm.tpc.tsm.TSMRegistryService;
import com.ibm.tpc.tsm.TSMReportingService;
import com.ibm.tpc.tsm.api.TSMConnectionStatus;
import com.ibm.tpc.tsm.api.TSMServerRegInfo;

import java.util.HashMap;

/**
 * Turns reporting and registry calls into GUI server objects. Every method creates a new service
 * per call. Failures are turned into null or false instead of exceptions.
 */
public class TSMGUIEntityFactory
{
	/**
	 * Public and assignable, so other code can replace or clear the instance that getInstance
	 * returns.
	 */
	public static TSMGUIEntityFactory factory = null;
	
	/**
	 * Creates the instance on the first call and returns the same one afterwards; there is no
	 * locking around the null check.
	 */
	public static TSMGUIEntityFactory getInstance()
	{
		if (factory == null)
			factory = new TSMGUIEntityFactory();
		return factory;
	}
	
    public GUITSMServer [] getAllTSMServers()
    {
		TSMReportingService repService = new TSMReportingService();
		HashMap [] tsmAttributes = null;
		String [] serverIDs = getAllTSMServerIds();
		HashMap tsmAttribute = new HashMap();
		GUITSMServer [] theTSMServers = null;
		
		// A null ID list, which getAllTSMServerIds returns when its lookup fails, is passed on as
		// null. An empty list gives an empty array, so callers can tell a failure from having no
		// servers.
		if (serverIDs == null)
			return null;
		if (serverIDs.length < 1)
			return new GUITSMServer[0];
			
		theTSMServers = new GUITSMServer[serverIDs.length];
		try {
			try	{
				// The loop below pairs entry i with serverIDs[i], so it relies on the service
				// keeping the order of the IDs passed in. Example: IDs {a, b} with two maps give
				// servers built from (map0, a) and (map1, b).
				tsmAttributes = repService.getTSMServerAttributes(serverIDs, null);
				// Loop thru structure getting Server Objects
				if (tsmAttributes != null && tsmAttributes.length > 0)	{
					// This RuntimeException is caught by the inner catch just below. The caller
					// then gets null.
					if (tsmAttributes.length != serverIDs.length)
						throw new RuntimeException("TSM Servers mismatch error!");	
					for (int i=0; i<tsmAttributes.length; i++)	{
						tsmAttribute = tsmAttributes[i];
						GUITSMServer server =  new GUITSMServer(tsmAttribute, serverIDs[i]);
						theTSMServers[i] = server;
					}
					
				}
				else
					return null;
			}
			catch (Exception ex)
			{
				// Any failure, including the length mismatch thrown above, returns null rather
				// than a partly filled array.
				ex.printStackTrace();
				return null;
			}
			return theTSMServers;
		}
		catch (Throwable e)	{
			throw e;
		}
	}	
	
	
	
	public String [] getAllTSMServerIds()
	{
		TSMReportingService repService = new TSMReportingService();
		String [] result = null;

		try {
			// Null comes back both when the service returns null and when it throws, since the
			// exception is dropped.
			result = repService.getTSMServers();
		}
		catch (Exception ex){}
		
		return result;
	}
	
	public boolean removeTSMServer(GUITSMServer argServer)
	{
		TSMRegistryService regService = new TSMRegistryService();
		String [] result = null;
		String [] serverIds = null;
		
		try {
			TSMServerRegInfo regInfo = new TSMServerRegInfo();
			String serverId = argServer.getInternalId();
			// The server is identified only by its internal ID; true means the delete call did not
			// throw.
			regService.deleteTSMServers(new String[]{serverId});
			return true;
		}
		catch (Exception ex){}
		return false;
	}
	
	public boolean updateTSMServer(GUITSMServer argServer)
	{
		TSMRegistryService regService = new TSMRegistryService();
		String [] result = null;
		
		try {
			TSMServerRegInfo regInfo = new TSMServerRegInfo();
            regInfo.setHost(argServer.getHostname());
            regInfo.setPassword(argServer.getPassword());
            regInfo.setPort(argServer.getPort());
            regInfo.setUserId(argServer.getAdminId());
            regInfo.setLabel(argServer.getLabel());
            regInfo.setDescription(argServer.getDescription());

			// The returned array is stored but not inspected, so true means only that no exception
			// was thrown.
			result = regService.modifyTSMServers(new TSMServerRegInfo[]{regInfo});

			return true;
			
		}
		catch (Exception ex){}
		return false;
	}

	public boolean updateAndCheckTSMServer(GUITSMServer argServer)
	{
		TSMRegistryService regService = new TSMRegistryService();
		String [] result = null;
		
		try {
			TSMServerRegInfo regInfo = new TSMServerRegInfo();
            regInfo.setHost(argServer.getHostname());
            regInfo.setPassword(argServer.getPassword());
            regInfo.setPort(argServer.getPort());
            regInfo.setUserId(argServer.getAdminId());
            regInfo.setLabel(argServer.getLabel());
            regInfo.setDescription(argServer.getDescription());
            
            // Test the server
			TSMConnectionStatus[] theStatus = regService.testTSMServerConnection(
        		new TSMServerRegInfo[]{regInfo});
			
			// Add the THE  connection status to the TSMServerRegInfo object
			regInfo.setConnectionStatus(theStatus[0]);
        	      	
			// The server is modified whatever the test result was, with that status recorded on it.
			result = regService.modifyTSMServers(new TSMServerRegInfo[]{regInfo});
			
			// Reached when both the test and the modify call complete, so a failed test still
			// returns true. An empty status array would have thrown at the index and given false.
			return true;
		}
		catch (Exception ex){}
		return false;		
	}
	
	public TSMConnectionStatus[] testServerConnection(GUITSMServer argServer)
	{
		TSMRegistryService regService = new TSMRegistryService();
		String [] result = null;
				
		try {
			TSMServerRegInfo regInfo = new TSMServerRegInfo();
            regInfo.setHost(argServer.getHostname());
            regInfo.setPassword(argServer.getPassword());
            regInfo.setPort(argServer.getPort());
            regInfo.setUserId(argServer.getAdminId());
            regInfo.setLabel(argServer.getLabel());
            regInfo.setDescription(argServer.getDescription());
            
            // Test the server
			return regService.testTSMServerConnection(
        		new TSMServerRegInfo[]{regInfo});

		}
		catch (Exception ex){}
		// Null means the test call threw; otherwise the service's array is returned unchanged.
		return null;
	}
	
	public TSMConnectionStatus addTSMServerAndCheck(GUITSMServer argServer)
	{
		TSMRegistryService regService = new TSMRegistryService();
		String [] result = null;
		
		TSMConnectionStatus[] theStatus = null;
		
		try {
			TSMServerRegInfo regInfo = new TSMServerRegInfo();
            regInfo.setHost(argServer.getHostname());
            regInfo.setPassword(argServer.getPassword());
            regInfo.setPort(argServer.getPort());
            regInfo.setUserId(argServer.getAdminId());
            regInfo.setLabel(argServer.getLabel());
            regInfo.setDescription(argServer.getDescription());
            
            // Test the server
			theStatus = regService.testTSMServerConnection(
        		new TSMServerRegInfo[]{regInfo});
			
			// Add the THE  connection status to the TSMServerRegInfo object
			regInfo.setConnectionStatus(theStatus[0]);
        	      	
			// A failed test returns that status without adding the server; only SUCCESS goes on to
			// addTSMServers. A null result from this method means an exception, not a status.
			if (theStatus[0] != TSMConnectionStatus.SUCCESS)
				return theStatus[0];
				
			result = regService.addTSMServers(new TSMServerRegInfo[]{regInfo});
			
		}
		catch (Exception ex)
			{return null;}
		
		return theStatus[0];
	}	

	public boolean addTSMServer(GUITSMServer argServer)
	{
		TSMRegistryService regService = new TSMRegistryService();
		String [] result = null;
		
		try {
			TSMServerRegInfo regInfo = new TSMServerRegInfo();
            regInfo.setHost(argServer.getHostname());
            regInfo.setPassword(argServer.getPassword());
            regInfo.setPort(argServer.getPort());
            regInfo.setUserId(argServer.getAdminId());
            regInfo.setLabel(argServer.getLabel());
            regInfo.setDescription(argServer.getDescription());
            
            // Registers the server without a connection test and records UNKNOWN as its status.
            // The result of addTSMServers is not used.
            TSMConnectionStatus theStatus = TSMConnectionStatus.UNKNOWN;
            regInfo.setConnectionStatus(theStatus);
			
			result = regService.addTSMServers(new TSMServerRegInfo[]{regInfo});
		}
		catch (Exception ex)
			{return false;}
		
		return true;
	}

}
