/*
 * Serves an agent monitor request by reading an interval from the socket, finding the calling
 * agent, downloading and parsing that agent's monitor data file, and writing the results to the
 * repository. handle drives the flow: getMonitorDataFromAgent fetches and parses the file,
 * getDevAccess and getDevice build linked lists holding only records whose values changed, and
 * updateWorkingPaths refreshes multipath working paths for each affected disk. Status propagation
 * runs once if either list was non-empty. The dbc field is shared: handle fills it from the server
 * pool before the helpers run and clears it after returning the connection, so updateWorkingPaths
 * only works inside that window.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.monitor.eventcorrelator.PropagateStatus;
import com.syrerio.itsrm.TStorm.common.AgentMonitorResults;
import com.syrerio.itsrm.TStorm.common.DevAccess;
import com.syrerio.itsrm.TStorm.common.Device;
import com.syrerio.itsrm.TStorm.common.Event;
import com.syrerio.itsrm.TStorm.common.PathStatus;
import com.syrerio.itsrm.TStorm.common.XMLParser;
import com.syrerio.itsrm.TStorm.repository.TResDevAccess;
import com.syrerio.itsrm.TStorm.repository.TResDevice;
import com.syrerio.itsrm.TStorm.repository.TResMultipathDevice;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.CheckedRequest;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.SocketTransceiver;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.SRAClient;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.util.HashMap;
import java.util.Vector;

public class AgentMonitorHndlr implements RequestHandler 
{
	static final String className = AgentMonitorHndlr.class.getName();
	/**
	 * Whatever the constructor stores here is replaced by a pooled connection in handle and set
	 * back to null when handle finishes.
	 */
	private Connection dbc;

	public AgentMonitorHndlr() {}

	public AgentMonitorHndlr(Connection dbc)
	{
		this.dbc=dbc;
	}
	
	/**
	 * Returns a status 0 response on success; agent lookup, socket read and fetch failures return
	 * status 12, and database failures go through Server.setResponseError.
	 */
	public Response handle(Request request, Transceiver transceiver) 
	{
		String methodName = "handle";

		if (TraceLogger.enableTrace)  {
			TraceLogger.entry(className, "handle", new String[]{"request", "transceiver"}, new Object[]{request, transceiver});
		}

		Response response = Response.getResponse((short) 0, null);
		int monitorTime = 0;

		// Read the monitor time (seconds) directly from the socket stream
		try {
			// The interval is read off the stream before anything else and converted from seconds
			// to milliseconds, so 30 becomes 30000.
			monitorTime = ((SocketTransceiver) transceiver).readInt(((SocketTransceiver) transceiver).getInputStream());
			monitorTime = monitorTime *1000; 
		} catch (IOException ioe) {
			//Need to set the correct error handling
			response.status = 12;
			return response;
		} 	

		// The agent is looked up by GUID and install location; an unknown agent gets SRV0040E
		// naming the machine and GUID.
		AgentManager.AgentAddress agent = Server.agentMgr.getComputerID(request.strGUID, request.strInstallLoc);
		if (agent==null) {
			response.status = 12;
			response.errorMessage = MessageLog.getMessage("SRV0040E", 
										request.machineName + " (GUID: " + request.strGUID + ")");
			response.responseData = null;

			return response;
		}

		((CheckedRequest)request).computerID=agent.computerID;

		// A null result covers a failed connection, a file that could not be retrieved, and a
		// parse that threw.
		request.requestData = getMonitorDataFromAgent(request , agent);
		if (request.requestData == null)
		{
			response.status = 12;
			return response;
		}
		
        dbc = Server.getConnection();
        AgentMonitorResults monitorResults = (AgentMonitorResults) request.requestData;

		try 
		{
			// Returning here still runs the finally block, which hands the null connection back to
			// Server.returnConnection.
			if (dbc == null) {
				Server.setResponseError(response, "GEN0050E");
				if (TraceLogger.enableTrace) {
					TraceLogger.exit(className, methodName, response);
				}
				return response;
			}
	
			// The results are unpacked before any amr field is read.
			monitorResults.unpack();
			boolean propagateStatus = false;
			
			//Now we have the monitor results... process them
			
			//Handle multipath devices...
			TResDevAccess daAccessor = new TResDevAccess(dbc);
			// A null list means no reported path changed state or mode, so no path rows are
			// written.
			DevAccess daList = getDevAccess(daAccessor, monitorResults.amrComputerID, monitorResults.amrPathStatus);
			
			if(daList != null){
				daAccessor.updateDevAccess(daList);
				// Working paths are recomputed only after the changed path rows have been written.
				updateWorkingPaths(monitorResults.amrComputerID, daList);
				propagateStatus = true;
			}

			TResDevice devAccessor = new TResDevice(dbc);
			Device devList = getDevice(devAccessor, monitorResults.amrComputerID, monitorResults.amrEvent);
			
			if(devList != null){
				// Updates follow a prepare, per-device update, close sequence over the whole list.
				devAccessor.prepUpdateConsolidatedStatus();
				for (Device dev = devList; dev != null; dev = dev.devNext)
					devAccessor.updateConsolidatedStatus(dev.devID, dev.status);
				devAccessor.closeUpdate();
				propagateStatus = true;
			}
			
			//Update the status propagation
			if (propagateStatus)
				PropagateStatus.propagateServerStatus(monitorResults.amrComputerID);
			
		} catch (Exception e) {
			// Any exception becomes the response error, and writes that already succeeded are not
			// undone here.
			if (TraceLogger.enableTrace)
				TraceLogger.exception(className, methodName, e);
			Server.setResponseError(response, e);
		} finally {
			Server.returnConnection(dbc);
			// The field is cleared so it never holds a connection that has already gone back to
			// the pool.
			dbc = null;
		}
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, methodName, response);
		
		return response;
	}
	
	//Fetch and parse the monitor data file from the agent
	public AgentMonitorResults getMonitorDataFromAgent(Request request, AgentManager.AgentAddress agent) 
	{
		// Returns null on connection failure, on a failed download, or when parsing throws;
		// otherwise returns the parsed results.
		String methodName = "getMonitorDataFromAgent";
		if (TraceLogger.enableTrace)  {
			TraceLogger.entry(className, methodName, new String[]{"request", "agent"}, new Object[]{request, agent});
		}
		
		AgentMonitorResults monitorResults = null; 

		SRAClient sraClient = new SRAClient(agent);
		if (sraClient.connectWithRetries() != 0)
			return null;

		String strLocalOutputDir = null;
		String strLocalFileName = null;
		String strRemoteFileName = null;
		// update the info in the cache about type of communication:
		Server.agentMgr.updateCachedCommType(agent.computerID, sraClient.getProtocol());

		String tempHostAddress = agent.getHostAddress();
		// Colons in the host address are replaced so it can be used as a directory name, so
		// fe80::1 becomes fe80..1.
		if ( tempHostAddress.contains(":")){
			tempHostAddress =  tempHostAddress.replaceAll(":", ".");
		}
		// The local copy lives under the server home in log/output/<host>/agentmonitor.dat, and
		// the remote path is built with the agent's own separator.
		strLocalOutputDir = Server.gethomeDirectory() + File.separator + "log" + File.separator + "output"+ File.separator + tempHostAddress;
		strLocalFileName = strLocalOutputDir + File.separator + "agentmonitor" + ".dat";
		strRemoteFileName = agent.getStrInstallLoc() + sraClient.getSeparator() + "agent" + sraClient.getSeparator() + "output" + sraClient.getSeparator() + "agentmonitor" + ".dat";
		
		File file = new File(strLocalOutputDir);
		// An existing directory is fine here, because the mkdirs result is not checked.
		file.mkdirs();
		
		try 
		{
			if (!sraClient.getDataFile(agent.getStrInstallLoc(), strRemoteFileName, strLocalFileName)) 
			{
				MessageLog.logMessage("NAD0052E", strRemoteFileName, agent.getHostAddress());
			} 
			else 
			{				
				XMLParser xmlParser = new XMLParser();
				monitorResults = xmlParser.parseAgentMonitorResults(strLocalFileName, agent.computerID);
				
				//Delete local data file...
				new File(strLocalFileName).delete();
			}
		} 
		catch (Exception e) 
		{
			MessageLog.logMessage("NAD0053E", strRemoteFileName, agent.getHostAddress(), e);
		}

		// The connection is closed after both a successful fetch and a caught exception.
		sraClient.disconnect();
		
		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, methodName);

		return monitorResults;
	}

	/**
	 * For each reported path, the matching database rows are loaded, and each row whose state or
	 * mode differs gets the new values, with a copy pushed onto the front of the result. For
	 * example, if path one matches A (changed) and B (unchanged) and path two matches C (changed),
	 * the result is C then A.
	 */
	private DevAccess getDevAccess(TResDevAccess daAccessor, int computerID, PathStatus updatedPaths)
	throws GeneralException
   {
		String methodName = "getDevAccess";
		if (TraceLogger.enableTrace)  {
			TraceLogger.entry(className, methodName);
		}

		DevAccess daList = null;

		for (PathStatus updatePath = updatedPaths; updatePath != null; updatePath = updatePath.nextPathStatus)
		{
			DevAccess devAccessFromDB = daAccessor.getDevAccess(computerID, updatePath);
			
			for (DevAccess devAccessToUpdate = devAccessFromDB; devAccessToUpdate != null; devAccessToUpdate = devAccessToUpdate.daNextDevice)
			{
				if (devAccessToUpdate.daState != updatePath.state
								|| devAccessToUpdate.daMode != updatePath.mode)
				{
					devAccessToUpdate.daState = updatePath.state;
					devAccessToUpdate.daMode = updatePath.mode;

					// A clone is linked into the result so that changing daNextDevice does not
					// break the chain the inner loop is still walking.
					DevAccess daTemp = (DevAccess) devAccessToUpdate.clone();
					daTemp.daNextDevice = daList;
					daList = daTemp;
				}
			}
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, methodName);

		return daList;
	}
		

	
	/**
	 * Event types map to statuses: TEMP is 1, PERM is 2 and CLEAR is 0. An unrecognised type is
	 * not reset, so it keeps the previous event's status, or -1 if it is the first event.
	 */
	private Device getDevice(TResDevice devAccessor, int computerID, Event events)
	throws GeneralException
	{
		String methodName = "getDevice";
		if (TraceLogger.enableTrace)  {
			TraceLogger.entry(className, methodName);
		}

		Device devList = null;

		HashMap<Integer , Device> retDevices = new HashMap<Integer, Device>();
		short eventStatus = -1;

		for (Event currentEvent = events; currentEvent != null; currentEvent = currentEvent.eventNext)
		{
			if (currentEvent.eventType.equalsIgnoreCase("TEMP"))
			      eventStatus = 1;
			else if (currentEvent.eventType.equalsIgnoreCase("PERM"))
			      eventStatus = 2;
			else if (currentEvent.eventType.equalsIgnoreCase("CLEAR"))
			      eventStatus = 0;  
		
			Device dev = devAccessor.getDevice(computerID, currentEvent);
			
			if (dev != null)
			{
				Integer devKey = new Integer(dev.devID);
				
				// The old status is kept in prevStatus before the event status is applied.
				dev.prevStatus = dev.status;
				dev.status = eventStatus;
			
				// a later event for the same device overwrites an earlier one
				retDevices.put(devKey, dev);
			}
		}
		
		// build a list:
		for (Device dev : retDevices.values()){
			dev.devNext = devList;
			devList = dev;
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(className, methodName);

		return devList;
	}

	/**
	 * Uses the dbc field, so it must run while handle holds the pooled connection. Disk IDs are
	 * deduplicated first, so path rows for disks 7, 7 and 9 update 7 and 9 once each.
	 */
	private void updateWorkingPaths(int computerID, DevAccess daList)throws GeneralException {
		
		String methodName= "updateWorkingPaths";
		if (TraceLogger.enableTrace){
			TraceLogger.entry(className, methodName);
		}
		TResMultipathDevice mdAccessor = new TResMultipathDevice(dbc);

		
		Vector diskIds = new Vector();
		for (DevAccess currentDisk = daList; currentDisk != null; currentDisk = currentDisk.daNextDevice){
			Integer did= new Integer(currentDisk.daDeviceID);
			
			if(!diskIds.contains(did)){
				diskIds.add(did);
			}
		}
		
		if (!diskIds.isEmpty()){
			for(int i =0; i < diskIds.size(); i++){
				mdAccessor.updateWorkingPaths(computerID, ((Integer) diskIds.get(i)).intValue() );
			}
		}
		if (TraceLogger.enableTrace){
			TraceLogger.exit(className, methodName);
		}
		
		return;
	}	

}
