/*
 * Answers a request whose data is an OS GUID in hex by asking the agent manager for all agents on
 * that OS, then probing every agent whose final operational status is 5 to confirm that it runs
 * from the directory the manager recorded. State is static and shared by all calls: the resource
 * manager is looked up once at class load, the config properties and credential service are loaded
 * on the first request that gets that far, and the two proxy interface classes are cached on first
 * use. handle checks enablement, then registration, then queries and probes, and collects
 * confirmed agents into an EPListReqResp array. Failures map to status -4, 98, 99 or 12.
 */
package com.syrerio.itsrm.server;

import com.syrerio.agent.connector.client.OSGIServiceProxyFactory;
import com.syrerio.agent.connector.common.ConnectorService;
import com.syrerio.agent.deployer.DeployerService;
import com.syrerio.agentmgr.client.QueryClient;
import com.syrerio.agentmgr.client.query.AQueryBuilder;
import com.syrerio.agentmgr.client.query.RetrieveAgentsByWhereClause;
import com.syrerio.agentmgr.credentialmgr.CredentialServiceImpl;
import com.syrerio.agentmgr.resources.Agent;
import com.syrerio.agentmgr.resources.AgentContactInfo;
import com.syrerio.agentmgr.resources.AgentDetailLevel;
import com.syrerio.agentmgr.resources.AgentManagerException;
import com.syrerio.agentmgr.resources.AgentOperationalStatus;
import com.syrerio.agentmgr.resources.AgentQueryResults;
import com.syrerio.agentmgr.wsdl.util.AgentMgrCommException;
import com.syrerio.agentmgr.wsdl.util.X509SerializationHelper;
import com.syrerio.itsrm.endpoint.exception.AgentManagerDisabledException;
import com.syrerio.itsrm.endpoint.server.TPCDResourceManager;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.req.EPListReqResp;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;
import java.util.Vector;

public class AMQueryReqHndlr implements RequestHandler, ThrowAway {
	
	private static CredentialServiceImpl credentialService = null;
	/**
	 * Config file under the server home. It is read once into properties and also passed as the
	 * SSL configuration before each agent probe.
	 */
	private static String epMgrProp = Server.gethomeDirectory()
			+ File.separator + "config" + File.separator + "ep_manager.config";
	private static Properties properties =  new Properties();
	/**
	 * Set only after the credential service is built, so a failed load leaves it false and the
	 * next request tries again.
	 */
	private static boolean initalized = false;
	private static boolean agentManagerEnabled = true;
	private static TPCDResourceManager tpcd_resMgr;
	
    //Class caching
    static Class connectorServiceClass;
    /**
     * Both stay null until the first probe fills them through loadClass.
     */
    static Class deployerServiceClass;

	static{
	    // look up the resource manager; a disabled agent manager turns this handler off
		try {
			tpcd_resMgr = AgentManager.getResourceManager(); 
		} catch (AgentManagerDisabledException e) {
			tpcd_resMgr = null;
			agentManagerEnabled = false; 
		}
	}
	
	/**
	 * handle request for the running common agents with the requested OS GUID
	 * @param request request
	 * @param comm response channel
	 * @return response
	 */
	public Response handle(Request request, Transceiver comm) {
		 EPListReqResp[] responseData = null;
		 EPListReqResp resp = null;
		 // Starts as status 0. Every branch below overwrites the status, or the response data, or
		 // both.
		 Response   response = Response.getResponse((short) 0, null);
	   	 Vector vec = new Vector();
		 String objName = this.getClass().getName();
		 String meName = "handleResponse";
		 if (TraceLogger.enableTrace) {
			 TraceLogger.entry(this.getClass().getName(), meName, "");
		 }
		 // The static lookup failed, so every request is refused with status -4 and no data.
		 if (!agentManagerEnabled) {
			 MessageLog.logMessage("INS5271I");
			 response.status = -4;
			 response.responseData = null;
			 return response;
		 }
	
		 try {
			 if (!tpcd_resMgr.isRegistered()) {
				 response.status = 98;
				 response.errorMessage = MessageLog.getMessage("INS5108E");
				 return response;
			 }
			 // The first request loads the file into a fresh Properties and builds the credential
			 // service from it. A missing or unreadable file throws IOException, which becomes
			 // status 12.
			 if(!initalized){
				 synchronized(properties){
						properties = new Properties();
						FileInputStream inputStream = new FileInputStream(epMgrProp);
						properties.load(inputStream);
						credentialService = new CredentialServiceImpl(properties);
						initalized = true;
				 }
			 }
			 // A new query client is made for each request, using the credential service's socket
			 // factory and the loaded properties.
			 QueryClient queryClient = new QueryClient();
			 queryClient.initialize(credentialService.getSocketFactory(), properties);
			 credentialService.hasValidCredentials();
			 AgentDetailLevel agentDetailOption = new AgentDetailLevel();
		     // Detail level ALL is requested because the loop reads operational status, contact
		     // info, install directory and installed bundles from each agent.
		     agentDetailOption.increaseDetail("ALL");
		     // requestData must be a hex String. It is turned into bytes and formatted into the
		     // OS.OS_GUID condition that is added to the all-agents clause.
		     String guid = (String)request.requestData;
		     MessageLog.logMessage("INS5122I", guid);
		     RetrieveAgentsByWhereClause rquery;
			try {
				String whereClause = AQueryBuilder.getAllAgentsString() + " and OS.OS_GUID ="
						+ AQueryBuilder.formatBinaryData(X509SerializationHelper
								.hexToByteArray(guid));
								
				 rquery = new RetrieveAgentsByWhereClause(whereClause);
				 rquery.setDetailLevel(agentDetailOption);
			     TraceLogger.traceMessage(3, objName, meName, "Querying Agent Manager for list of Common Agents...");
				 AgentQueryResults queryResults = queryClient.queryAgents(rquery, -1);
				 TraceLogger.traceMessage(3, objName, meName, "Querying Agent Manager for list of Common Agents succeded...");
				 Agent[] agentList = queryResults.getAgents();
				 if(agentList!=null && agentList.length>0){
					 for(int i=0;i<agentList.length;i++){
						 // Ends as the status of the last entry, or -1 when there are none.
						 // Statuses [3,5] give 5 and the agent is probed; [5,3] give 3 and it is
						 // skipped.
						 int opStatus = -1;
						 AgentOperationalStatus[] agentOps = agentList[i].getAgentOperationalStatus();
						 for(int k=0;k<agentOps.length;k++){
							 opStatus = agentOps[k].getStatus();
						 }
						 if(opStatus == 5){
							 OSGIServiceProxyFactory.setSSLConfiguration(epMgrProp);
							 AgentContactInfo[] contactInfos = agentList[i].getAgentContactInfo();
							 String agentInstallLoc = agentList[i].getInstallDirectory();
		           	             // Normalising the trailing slash lets both sides compare equal.
		           	             // "/opt/ca" and "/opt/ca/" both become file:/opt/ca/.
		           	             if(!agentInstallLoc.endsWith("/"))
		           	            	 agentInstallLoc = agentInstallLoc+"/";
		           	          URL amAgentURL = toDirURL(agentInstallLoc);
		           	          boolean alive = false;
		           	          //check if agent is running
		           	           for(int p=0;p<contactInfos.length;p++){
		           	        	   try{
									String ip = contactInfos[p].getIpAddress();
									int port = contactInfos[p].getContactPort();
									TraceLogger.traceMessage(3, objName, meName, "Checking if selected common agent is running...");
										ConnectorService con = (ConnectorService) OSGIServiceProxyFactory.getProxy(
							           	         ip, port, connectorServiceClass == null ? (connectorServiceClass = loadClass("com.syrerio.agent.connector.common.ConnectorService"))
							           	                                                               : connectorServiceClass);
							           	      DeployerService dep = (DeployerService) OSGIServiceProxyFactory.getProxy(
							           	       	               ip, port, deployerServiceClass == null ? (deployerServiceClass = loadClass("com.syrerio.agent.deployer.DeployerService"))
							           	       	                                                             : deployerServiceClass);
							           	   
							           	      String agentDir = dep.getAgentBaseDirectory();
							           		  if(!agentDir.endsWith("/"))
							           			  agentDir = agentDir+"/";
							           		  URL caAgentURL = toDirURL(agentDir);
							           	      // The deployer's base directory must equal the
							           	      // manager's install directory. Because of
							           	      // short-circuiting, isAlive is called only when the
							           	      // directories match.
							           	      if(amAgentURL.equals(caAgentURL) && con.isAlive()){
							           	    	  alive = true;
							           	    	  TraceLogger.traceMessage(3, objName, meName, "Common Agent at IP: "+ip+":"+port+" is  running..."); 
							           	      }else{
							           	    	  TraceLogger.traceMessage(3, objName, meName, "Common Agent at IP: "+ip+":"+port+" is  not running..."); 
							           	      }
		           	        	   }catch(Exception e){ 
		           	        		   if (TraceLogger.enableTrace) {
		           	        			 TraceLogger.exception(this.getClass().getName(), "handleResponse", e);
		           	        		   }
		           	        	   }
		           	           }
		           	           // The port reported is that of the first contact info, which may
		           	           // not be the address that answered.
		           	           if(alive){
		           	        	   resp = new EPListReqResp();
		           	        	   resp.epVersion = agentList[i].getAgentVersion();
								   resp.installLocation = agentList[i].getInstallDirectory();
								   resp.epMajorVersion = agentList[i].getAgentMajorRelease();
								   resp.epMinorVersion = agentList[i].getAgentMinorRelease();
								   resp.osgiBundleDesc = agentList[i].getAgentDescription().getInstalledBundles();
								   AgentContactInfo[] cInfo = agentList[i].getAgentContactInfo();
								   resp.epPort = cInfo[0].getContactPort();
								   resp.epOSType = agentList[i].getOsType();
								   vec.add(resp);
		           	           }
						 } 
					 }
				 }

			} catch (Exception e) {
				if (TraceLogger.enableTrace) {
					TraceLogger.exception(this.getClass().getName(), "handleResponse", e);
				}
				throw new AgentManagerException(e);
			}

		}catch(AgentManagerDisabledException e){
			e.printStackTrace();
			response.status = -4;
			response.responseData = null;
			if (TraceLogger.enableTrace) {
				TraceLogger.exception(this.getClass().getName(), "handleResponse", e);
			}
			return response;

		} catch (AgentMgrCommException commEx) {
			 response.status = 99;
			 response.responseData = null;
			 if (TraceLogger.enableTrace) {
				 TraceLogger.exception(this.getClass().getName(), "handleResponse", commEx);
			 }
			 return response;

		}catch( AgentManagerException amEx ){
			 response.status = 12;
			 response.responseData = amEx.getMessage();
			 if (TraceLogger.enableTrace) {
				 TraceLogger.exception(this.getClass().getName(), "handleResponse", amEx);
			 }

			 return response;

		} catch (IOException ioEx) {
			 response.status = 12;
			 response.responseData = ioEx.getMessage();
			 if (TraceLogger.enableTrace) {
				 TraceLogger.exception(this.getClass().getName(), "handleResponse", ioEx);
			 }

			 return response;
		}
		// On success, responseData holds the confirmed agents in query order. It is an empty array
		// when no agent matched.
		response.status = 0;
		responseData = new EPListReqResp[vec.size()];
		vec.copyInto(responseData);
		response.responseData = responseData;
		TraceLogger.traceMessage(3, objName, meName, "Exiting handleResponse");
		return response;
	}
	
    /**
     * ClassNotFoundException is rethrown as NoClassDefFoundError. Being an Error, it escapes the
     * per-address catch and every catch in handle.
     */
    static Class loadClass(String className) {
        try {
            return Class.forName( className );
        } catch ( ClassNotFoundException ex ) {
            throw new NoClassDefFoundError( ex.getMessage() );
        }
    }

    /**
     * Turns a directory into a URL; a value without a protocol is taken as a file path.
     */
    private static URL toDirURL(String dir) throws MalformedURLException {
        // A value with a protocol is used as is. "/opt/ca/" has none, so it fails here and is
        // rebuilt as the file URL file:/opt/ca/.
        try {
            return new URL(dir);
        } catch (MalformedURLException e) {
            return new URL("file", "", dir);
        }
    }

}
