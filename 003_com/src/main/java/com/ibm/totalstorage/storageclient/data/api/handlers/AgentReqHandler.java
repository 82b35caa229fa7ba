/*
 * Forwards a host-based command to the agent on the named host and returns the agent's reply data.
 * execCmd classifies the command by its API_COMMAND value. For command-line input it also checks
 * admin rights and filesystem extensibility. It adds a filesystem ID where one is needed, finds
 * the agent through getAgentInfo, and sends the whole value table through transmitToAgent.
 * transmitToAgent opens either a plain socket or one from an endpoint socket maker, which
 * endpointSetup loads by reflection into a static field shared by all instances. Each failure
 * along the way becomes an exception with its own code.
 */
package com.ibm.totalstorage.storageclient.data.api.handlers;

import com.ibm.totalstorage.storageclient.data.api.exception.APIException;
import com.ibm.totalstorage.storageclient.data.api.exception.DataException;
import com.ibm.totalstorage.storageclient.data.api.exception.ExecutionException;
import com.ibm.totalstorage.storageclient.data.api.util.FSUtil;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.SocketTransceiver;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.SocketMaker;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.net.Socket;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * This is a command handler to execute host-based commands
 * on the specified hosts. 
 *
 */
public class AgentReqHandler implements Command {

	/** Socketmaker is only used for endpoints. */
	private static SocketMaker endpointSocketMaker = null;
	
	/**
	 * Returns null for a null or empty table; otherwise returns the agent's responseData when the
	 * agent answers with status 0. Input comes in two shapes. Command-line input is marked by a
	 * CLI_COMMAND value and carries host and filesystem as the first two CLI_PARMS entries. Other
	 * callers use the HOST_NAME and FS_NAME keys. The table, possibly changed here, is what the
	 * agent receives.
	 */
	public Object execCmd (Hashtable fsValues) throws APIException {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(AgentReqHandler.class.getName(), "execCmd", "ht");

		Object rtnData = null; // nothing here
		String host = null;
		String fs   = null;
		boolean needFSLock  = false;
		boolean fsExtCmd  = false;
		boolean needAdminPriv  = false;

		if ((fsValues == null) || (fsValues.size() == 0)) {
			if (TraceLogger.enableTrace)
				TraceLogger.exit(AgentReqHandler.class.getName(), "execCmd", rtnData);
			return rtnData; //  nothing to do
		}

		String cmd = (String) fsValues.get("API_COMMAND");
		
		/*
		 * These are the commands that operate on a fs, and therefore 
		 * take the host and fs from the parms and check that the fs
		 * is extensible
		 */
		if (cmd != null && (cmd.equals("extendFS") ||
			cmd.equals("extendFSOntoLUNs") ||
			cmd.equals("extendVG") ||
			cmd.equals ("getMaxLVSize") ||
			cmd.equals ("queryLUNReqs"))) {
			
			// All five commands act on one filesystem, so for command-line input they must name a
			// host and a filesystem, and the filesystem must be extensible.
			fsExtCmd = true;
		}
		
		/*
		 * Need fs_id and admin privileges
		 */
		if (fsExtCmd &&
			( cmd.equals("extendFS") ||
				cmd.equals("extendFSOntoLUNs") ||
				cmd.equals("extendVG")
			)
		   ) {
			// Only the three extend commands need a filesystem ID and admin rights; getMaxLVSize
			// and queryLUNReqs get the extensibility check only.
			needFSLock = true;
			needAdminPriv = true;
		}

		
		
		
		if (cmd != null) {

			// This matches any value in the table, not a particular key; the command-line client
			// puts this value under REQ_TYPE.
			if (fsValues.containsValue("CLI_COMMAND")) { // data from CLI

				if (needAdminPriv) {
					// The admin check comes before the parameters are read, so a non-admin gets
					// code 22 even when the parameters are missing.
					Boolean isAdmin = (Boolean)fsValues.get("IS_ADMIN_USER");

					// this is for commands that require admin privileges only
					if (!isAdmin.booleanValue()) {
						if (TraceLogger.enableTrace)
							TraceLogger.exit(AgentReqHandler.class.getName(), "execCmd");
						throw new ExecutionException((short) 22);
					}
				}

				// Code 45 means no parameters followed the command name.
				String parms[] = (String[])fsValues.get("CLI_PARMS");
				if (parms == null) {
					if (TraceLogger.enableTrace)
						TraceLogger.exit(AgentReqHandler.class.getName(), "execCmd");
					throw new DataException((short) 45);
				}
				
				// there may be multiple parms depending on the command
				// here, first is always host name.
				host = parms[0];

				// only perform this step for commands that 
				// operate on a fs; the second parm is the fs name.
				if (fsExtCmd) {
					
					fs = parms[1]; 

					 // Test if the FS is extensible or not
					boolean isExtensible = FSUtil.isExtensible (host, fs);
					if (isExtensible == false) {
						if (TraceLogger.enableTrace) 
							TraceLogger.exit(AgentReqHandler.class.getName(), "execCmd");
						throw new DataException((short) 10);
					}
				}				
				
				if (needFSLock) {
					// find fs id for this fs
					int lock = FSUtil.getFSID (host, fs);
					// This overwrites the host entry of the array still stored under CLI_PARMS, so
					// the agent sees the filesystem ID in its place; host srv1 with ID 42 becomes
					// the string 42. The local host variable keeps srv1 for the agent lookup
					// below.
					parms[0] = ((Integer) (new Integer(lock))).toString ();
				} // end if fs lock needed				
			}
			
			else { // data not from CLI
				// Either value may be null; a null host ends with code 39 below.
				host = (String)fsValues.get("HOST_NAME");
				fs = (String)fsValues.get("FS_NAME");
				if (needFSLock) {
					// find fs id for this fs
					int lock = FSUtil.getFSID (host, fs);
					// Callers that do not use the command line receive the ID as a new FS_ID entry
					// instead of a replaced parameter.
					fsValues.put ("FS_ID", (Integer) (new Integer(lock)));
				} // end if fs lock needed
			}

			// all values needed for cmd are now available

			if (host != null) {

				// find the known agent whose name matches the host name
				AgentManager.AgentAddress agent = getAgentInfo(host); 

				if (agent != null) {

					// The full value table, including any ID added above, becomes the request
					// data.
					Request request = new Request();
					request.typeCode = RequestCode.AGENT;
					request.serviceName = RequestCode.serviceNames[request.typeCode];
					request.subType = 20;
					request.requestData = fsValues;

					Response agentResponse = null;
					// The request is addressed to the agent's own computer ID; a null reply means
					// transmitToAgent caught an exception.
					agentResponse = this.transmitToAgent (agent, request, null, agent.computerID);

					if (agentResponse != null) {
						if (agentResponse.status == 0) {
							rtnData = agentResponse.responseData;
						}
						else {
							if (TraceLogger.enableTrace)
								TraceLogger.exit(AgentReqHandler.class.getName(), "execCmd");
							// A non-zero agent status is passed on unchanged as the error code.
							throw new DataException(agentResponse.status);
						}
					}
					else {
						if (TraceLogger.enableTrace)
							TraceLogger.exit(AgentReqHandler.class.getName(), "execCmd");
						throw new DataException((short) 32);
					}

				} // end if agent is found
				
				else {
					if (TraceLogger.enableTrace)
						TraceLogger.exit(AgentReqHandler.class.getName(), "execCmd");
					// Code 31 means no agent with a positive computer ID has this name.
					throw new DataException((short) 31);
				}
				
			} // end if host value exists
			
			else {
				if (TraceLogger.enableTrace)
					TraceLogger.exit(AgentReqHandler.class.getName(), "execCmd");
				throw new DataException((short) 39);
			}
			
		} // end if cmd exists
		
		else { // cmd is undefined
			if (TraceLogger.enableTrace)
				TraceLogger.exit(AgentReqHandler.class.getName(), "execCmd");
			throw new DataException((short) 10);
		}

		if (TraceLogger.enableTrace)
			TraceLogger.exit(AgentReqHandler.class.getName(), "execCmd", rtnData);
		return rtnData;
	}

	/**
	 * Access the list of current agents - only agents with a positive
	 * computer ID are considered.
	 * 
	 * @param agentName
	 * @return null if agent not found, object otherwise
	 */
	public static AgentManager.AgentAddress getAgentInfo (String agentName) {
		
		// Returns the first match in listing order, comparing names without regard to case, so
		// HOST1 finds host1.
		if (TraceLogger.enableTrace)
			TraceLogger.entry(AgentReqHandler.class.getName(), "getAgentInfo", "agentName");

		// walk the list of current agents to find the targeted one
		for (Iterator i = Server.agentMgr.listAgents (); i.hasNext ();) {
			
			AgentManager.AgentAddress tmpAgent = (AgentManager.AgentAddress) i.next ();
			if (tmpAgent.computerID > 0) {
				// match by name, ignoring case
				if (tmpAgent.getTsName().compareToIgnoreCase  (agentName) == 0) {
					if (TraceLogger.enableTrace)
						TraceLogger.exit(AgentReqHandler.class.getName(), "getAgentInfo", tmpAgent);
					return tmpAgent;
				}
			}
		}
		
		// okay, fall through. Nothing found here ...
		if (TraceLogger.enableTrace)
			TraceLogger.exit(AgentReqHandler.class.getName(), "getAgentInfo", null);
		return null;
	}
	
	/**
	 * Opens a new connection on each call, sends one request and returns its response. The
	 * requestData argument is not read here. If anything in the exchange throws, the agent's
	 * address and port are logged and null is returned.
	 */
	public Response transmitToAgent (AgentManager.AgentAddress agtAdd, 
		 Request request, Object requestData, int computerID) {
		
		if (TraceLogger.enableTrace)
			TraceLogger.entry(AgentReqHandler.class.getName(), "transmitToAgent", 
				"agtAdd, request, requestData, computerID");

	   Response response = null; // assume worst

       boolean underEndpoint = false;

	   try {
   
	   	   // The load is tried on every call; a failed attempt leaves endpointSocketMaker as it
	   	   // was.
	   	   endpointSetup();
   	       // The lowest bit of the agent's feature set chooses the endpoint socket maker over a
   	       // plain socket.
   	       underEndpoint = (agtAdd.getFeatureSet() & 1) != 0;
			
	       Socket agentSocket = null;

	       if (underEndpoint == false) {
	           agentSocket = new Socket(agtAdd.getHostAddress(), agtAdd.getListenerPort());
	       }
	       else {
	           agentSocket = endpointSocketMaker.getSocket (agtAdd.getHostAddress(), agtAdd.getListenerPort());
  	       }

		   // The transceiver is closed and handed back only when the exchange completes without an
		   // exception.
		   SocketTransceiver agentTransceiver = SocketTransceiver
					.getSocketTransceiver(agentSocket,
										  agtAdd.getHostAddress(),
										  1800);

           agentTransceiver.setTargetComputerID (computerID);
		   response
			   = agentTransceiver.transmitRequest(request, null);
		   agentTransceiver.close();
		   agentTransceiver.returnTransceiver();
	   }
	   catch (Exception e) {
		   if (TraceLogger.enableTrace)
			   TraceLogger.exception(AgentReqHandler.class.getName(), "transmitToAgent", e);
		   MessageLog.logException(
				"SRV0038E",
				e,
				agtAdd.getHostAddress(),
				String.valueOf(agtAdd.getListenerPort()));
	   }

	   if (TraceLogger.enableTrace)
		   TraceLogger.exit(AgentReqHandler.class.getName(), "transmitToAgent", response);
	   
	   return response;
   }
   
   
    /**
     * Setup the EndpointSocketMaker, if it is loaded
     */
    private static void endpointSetup ( ) {
       
        // Each failure logs its own warning code and leaves endpointSocketMaker unchanged: a
        // missing class, a failed instantiation, no access, or an instance that is not a
        // SocketMaker.
        String className = "com.syrerio.itsrm.endpoint.server.EndpointSocketMaker";
        
        Class c = null;
        try {
            c = Class.forName( className );
        } catch (ClassNotFoundException ignored) {
        }
       
        if ( c == null ) {
           MessageLog.logMessage("SRV0171W", className);
            return;
        }
        
        Object o = null;
        try {
            o = c.newInstance();
        }catch (InstantiationException e1) {
        	MessageLog.logMessage("SRV0172W", className);
			e1.printStackTrace();
		} catch (IllegalAccessException e2) {
			MessageLog.logMessage("SRV0173W", className);
		}
        
        if ( o != null ) {
           try {
        		endpointSocketMaker = (SocketMaker) o;
           }
           catch (ClassCastException e) {
                Object p[] = new Object [2];
                p[0] = className;
                p[1] = SocketMaker.class.getName();
                MessageLog.logMessage("SRV0174W", p);
           }
        }
       
    }



}
