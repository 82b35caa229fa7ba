/*
 * Handles agent uninstall requests in one of two ways. When the request data holds
 * UninstallAgentReq objects, entries that have only a name are resolved to computer IDs through
 * the repository, and then every ID and product code goes to one UninstallAgentDriver. When the
 * data is of another type and the request's sCommType is nonzero, it reads a count from the socket
 * and finds the sending agent by GUID and install location. It then runs missing-HBA processing
 * for that computer and may start an uninstall for it.
 */
package com.syrerio.itsrm.server;

import com.syrerio.itsrm.TStorm.server.svp.ProbeResultsHndlr;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TResComputer;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.SocketTransceiver;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.req.UninstallAgentReq;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.util.ArrayList;

public class UninstallAgentHndlr implements RequestHandler, ThreadSafe 
{
	
	public Response handle(Request request, Transceiver comm) {
		if (TraceLogger.enableTrace) TraceLogger.entry(UninstallAgentHndlr.class.getName(),"handle", "request, comm");
		int iComputerID = 0;
		Response response = Response.getResponse((short)0, null);
		// An array is accepted at once; anything else must pass RequestChecker as a single
		// UninstallAgentReq.
		if (request.requestData instanceof UninstallAgentReq[] || RequestChecker.isDesiredType(UninstallAgentReq.class, request, response) == true) {
			UninstallAgentReq[] uninstallReqs;
			if (request.requestData instanceof UninstallAgentReq) {
				uninstallReqs = new UninstallAgentReq[1];
				uninstallReqs[0] = (UninstallAgentReq)request.requestData;
			} else {
				uninstallReqs = (UninstallAgentReq[])request.requestData;
			}
			
			// Only requests with a negative computerID are gathered here, so a batch where every
			// ID is already known makes no database call.
			ArrayList al = new ArrayList();
			for (int i=0; i<uninstallReqs.length; ++i) {
				if (uninstallReqs[i].computerID < 0) {
					NameList nl = new NameList();
					nl.nlName = uninstallReqs[i].computerName;
					al.add(nl);
				}
			}
			if (al.size() > 0) {
				com.syrerio.itsrm.common.NameList[] resNamesArg = (com.syrerio.itsrm.common.NameList[])al.toArray(new NameList[al.size()]);
				Connection dbc = Server.getConnection();
				TResComputer tResComputer = new TResComputer(dbc);
				com.syrerio.itsrm.common.NameList[]  resNames = null;
				
				try {
					// If the lookup fails, the error is stored in the response and the method
					// returns before any uninstall starts; the finally block returns the
					// connection on both paths.
					resNames = tResComputer.agentNameToComputerID(resNamesArg);
				}
				catch (com.syrerio.itsrm.common.GeneralException e) {
					if (TraceLogger.enableTrace == true) TraceLogger.exception(UninstallAgentHndlr.class.getName(), "handle", e);
					Server.setResponseError(response, e);
					if (TraceLogger.enableTrace == true) TraceLogger.exit(UninstallAgentHndlr.class.getName(),"handle", response);
					return response;
				} finally {
					Server.returnConnection(dbc);
				}
				
				if (resNames != null && resNames.length > 0) {						
					for (int i=0; i<uninstallReqs.length; ++i) {
						// Names are matched exactly and the first match is used. A request with no
						// match keeps its negative ID and is still passed to the driver.
						if (uninstallReqs[i].computerID < 0 && uninstallReqs[i].computerName != null) {
							for (int j=0; j<resNames.length; ++j) {
								if (uninstallReqs[i].computerName.equals(resNames[j].nlName) == true) {
									uninstallReqs[i].computerID = (int)resNames[j].nlID;
									break;
								}
							}
						}
					}
				}
			}
			// These are parallel arrays: index i in both comes from request i, in the original
			// order.
			int[] computerIDs = new int[uninstallReqs.length];
			byte[] productCodes = new byte[uninstallReqs.length];
			for (int i=0; i<uninstallReqs.length; ++i) {
				computerIDs[i]=uninstallReqs[i].computerID;
				productCodes[i]=uninstallReqs[i].productCode;
			}
			UninstallAgentDriver ua = new UninstallAgentDriver(computerIDs, productCodes,
					true);
			ua.start();
			
		} else if(request.sCommType != 0) {
			// This count stays at 1 when there is no transceiver or when the read fails.
			int missingHBACount = 1;
			response = Response.getResponse((short)0, null);
		      	
			if(comm != null)
			{
		    	// The cast assumes that any non-null transceiver on this path is a
		    	// SocketTransceiver.
		    	InputStream socketInputStream = ((SocketTransceiver) comm).getInputStream();
		    	try {
					missingHBACount = SocketTransceiver.readInt(socketInputStream);
		    	}
		    	catch (IOException e) {
		    		System.out.println(e);
			        MessageLog.logMessage("JSS0084E", e);
		    	}
			}
			// A null result means no agent matches this GUID and install location, so no
			// processing is done.
			AgentManager.AgentAddress agentAddress = Server.agentMgr.getComputerID(request.strGUID, request.strInstallLoc);
			
			if (agentAddress != null) {
				iComputerID = agentAddress.computerID;
				try {
					ProbeResultsHndlr.processMissingHBA(iComputerID, -1L, false);
				}
				catch(GeneralException e) {
					// A failure here is only printed and does not prevent the uninstall below.
					e.printStackTrace();
				}
				// The uninstall starts only for a positive ID whose stored agent address also has
				// a nonzero comm type, and it uses product code 0.
				if (iComputerID > 0 && agentAddress.getsCommType() != 0) {
					UninstallAgentDriver ua = new UninstallAgentDriver(iComputerID,(byte)0x0,false);
					ua.start();
				}
			}
		}
		if (TraceLogger.enableTrace) TraceLogger.exit(UninstallAgentHndlr.class.getName(),"handle", response);
		return response;
   }
}
