/*
 * Fills in a caller-supplied Request in place so it can be sent, one static builder per operation,
 * with no state kept between calls. Most builders start with serverRequest, which stamps the
 * server type code and service name, and then set a numeric subType, the flags and a typed payload
 * in requestData. Agent-directed operations wrap their payload in a GuiToAgentReq: the outer
 * subType is 3 (38 in deviceReadJobLog), and an inner subType picks the agent action. Builders
 * only overwrite the fields they set, so flags or payload left from earlier use of the same
 * Request survive wherever a builder skips them. readInbandAgentLog alone bypasses serverRequest
 * and addresses STORM_GUI instead.
 */
package com.syrerio.itsrm.server.req;

import com.syrerio.itsrm.agent.req.AgentRequestData;
import com.syrerio.itsrm.agent.req.KillJobReq;
import com.syrerio.itsrm.common.LockResource;
import com.syrerio.itsrm.common.ReadLogRequest;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.logging.AuditConfigRequest;
import com.syrerio.itsrm.logging.LogConfigRequest;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.StateChangeReq;
import com.syrerio.itsrm.server.guireq.InbandFabricAgentInfo;
import com.syrerio.itsrm.server.guireq.UserPreferences;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;

public class ServerRequest {

	/**
	 * Builds a license-bitmap fetch with subType 37, MUST_COMPLETE and an empty
	 * TPCLUMInfoUpdateReq payload; serverRequest runs first because it only sets typeCode and
	 * serviceName, leaving subType and flags to be set here afterwards.
	 */
	public static void retrieveLicenseBitmap(Request request) {

		String sMethodName = "retrieveLicenseBitmap";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ServerRequest.class.getName(), sMethodName, "");
		}
		serverRequest(request);
		request.subType = 37;
		request.flags = Request.MUST_COMPLETE;

		TPCLUMInfoUpdateReq data = new TPCLUMInfoUpdateReq ();
		request.requestData = data;

		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ServerRequest.class.getName(),sMethodName);
		}
	}

	/**
	 * Sets only typeCode to SERVER and serviceName to serviceNames[1]; subType, flags, requestData
	 * and language are untouched, so each calling builder must set its own subType (and payload
	 * where needed) after this call.
	 */
	public static void serverRequest(Request request) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ServerRequest.class.getName(),
			        "serverRequest", "request");
		}
		// The service name comes from fixed index 1, not from typeCode; readInbandAgentLog instead
		// indexes serviceNames by the type code it sets.
		String sn = RequestCode.serviceNames [1];
		request.typeCode = RequestCode.SERVER;
		request.serviceName = sn;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ServerRequest.class.getName(),
			        "serverRequest");
		}
	}

	/**
	 * Builds a state change with subType 1 and flags set to the literal 5 rather than
	 * MUST_COMPLETE; the payload carries the new state byte and the service provider code. Always
	 * returns null, since traceResult is never assigned and exists only for the exit trace.
	 */
	public static Object stateChange(Request request,byte newState,short service){
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ServerRequest.class.getName(),
			        "stateChange", "request, newState, service");
		}
		serverRequest(request);
		request.subType = 1;
		request.flags = 5;
		StateChangeReq scReq = new StateChangeReq();
		scReq.newState = newState;
		scReq.serviceProvider = service;
		request.requestData = scReq;
		Object traceResult = null;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ServerRequest.class.getName(),
			        "stateChange", traceResult);
		}
		return traceResult;
	}
	
	/**
	 * Builds a status query with subType 2 and no payload; requestData is nulled explicitly so a
	 * payload left from an earlier use of the same Request is not sent. Returns null regardless of
	 * traceResult, which only feeds the trace.
	 */
	public static Object serverStatus(Request request){
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ServerRequest.class.getName(),
			        "serverStatus", "request");
		}
		serverRequest(request);
		request.subType = 2;
		request.flags = Request.MUST_COMPLETE;
		request.requestData = null;
		String traceResult = "";
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ServerRequest.class.getName(),
			        "serverStatus", traceResult);
		}
		return null;
	}

	/**
	 * Builds an ordinary signon and then replaces its subType 10 with 46; the order matters
	 * because signon assigns subType itself.
	 */
	public static void singleSignon(Request request, String id, String pwd) {
		signon(request, id, pwd);
		request.subType = 46;
	}

	/**
	 * Token variant: signon runs with null id and pwd, then requestData is cast to SignonReq,
	 * which holds because signon has just stored a SignonReq there, and the token is attached to
	 * it.
	 */
	public static void singleSignon(Request request, String ltpaToken) {
		signon(request, null, null);
		request.subType = 46;
		((SignonReq)request.requestData).ltpaToken = ltpaToken;
	}
	
	/**
	 * Records the client language, then builds subType 10 with MUST_COMPLETE and a SignonReq
	 * holding id and pwd, either of which may be null as the token variant passes.
	 */
	public static void signon(Request request,String id,String pwd){
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ServerRequest.class.getName(),
			        "signon", "request, id, pwd");
		}
		
		// The client's language is sent along with the sign-on request.
		try {
			// If reading the default locale throws, the exception is printed and caught, language
			// keeps its previous value, and the signon is still built.
			request.language = Locale.getDefault().getLanguage();
		}
		catch (Exception e) {
			System.out.println("Exception thrown while attempting to initiate LIC caching is " + e);
		}

		serverRequest(request);
		request.subType = 10;
		request.flags = Request.MUST_COMPLETE;
		SignonReq sr = new SignonReq();
		sr.id = id;
		sr.pwd = pwd;
		request.requestData = sr;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ServerRequest.class.getName(),
			        "signon");
		}
	}

	/**
	 * Sets subType 43 with MUST_COMPLETE but never assigns requestData, so any payload already on
	 * the Request goes along unchanged.
	 */
	public static void checkLicence(Request request) {
		String methodName = "checkLicence";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ServerRequest.class.getName(),
			        methodName, "request");
		}
		serverRequest(request);
		request.subType = 43;
		request.flags = Request.MUST_COMPLETE;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ServerRequest.class.getName(),
			        methodName);
		}
	}

	/**
	 * Same shape as checkLicence with subType 44; requestData is likewise left as the caller had
	 * it.
	 */
	public static void deleteLicence(Request request) {
		String methodName = "deleteLicence";
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ServerRequest.class.getName(),
			        methodName, "request");
		}
		serverRequest(request);
		request.subType = 44;
		request.flags = Request.MUST_COMPLETE;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ServerRequest.class.getName(),
			        methodName);
		}
	}

	/**
	 * Builds subType 12 with MUST_COMPLETE and a UserPrefUpdReq pairing the user id with the
	 * preferences object.
	 */
	public static void userPrefUpd(Request request, String id, UserPreferences prefs) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ServerRequest.class.getName(),
			        "userPrefUpd", "request, id, prefs");
		}
		
		serverRequest(request);
		request.subType = 12;
		request.flags = Request.MUST_COMPLETE;
		UserPrefUpdReq req = new UserPrefUpdReq();
		req.id = id;
		req.prefs = prefs;
		request.requestData = req;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ServerRequest.class.getName(),
			        "userPrefUpd");
		}
	}
	
	/**
	 * Builds subType 8 with the payload cleared; flags is not assigned, so whatever flags the
	 * Request already carried are sent. Always returns null.
	 */
	public static Object broadcast(Request request){
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ServerRequest.class.getName(),
			        "broadcast", "request");
		}
		serverRequest(request);
		request.subType = 8;
		request.requestData = null;
		Object traceResult = null;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ServerRequest.class.getName(),
			        "broadcast", traceResult);
		}
		return traceResult;
	}

	/**
	 * Builds subType 6 with the payload produced by LockResource.getLockResource from the product
	 * ID and resource name; flags is left as the caller set it.
	 */
	public static Object lockQuery(Request request,short productID,String resource){
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ServerRequest.class.getName(),
			        "lockQuery", "request, productID, resource");
		}
		serverRequest(request);
		request.subType = 6;
		request.requestData = LockResource.getLockResource(
		        productID,resource);
		Object traceResult = null;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ServerRequest.class.getName(),
			        "lockQuery", traceResult);
		}
		return traceResult;
	}

	/**
	 * Builds subType 5 with MUST_COMPLETE and an AgentStateReq carrying the computer ID and state
	 * byte; this 5 is an outer server subType, unrelated to the inner 5 used by agentJobs.
	 */
	public static Object agentState(Request request,ComputerID computerID,
	        byte state) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ServerRequest.class.getName(),
			        "agentState", "request, computerID, state");
		}
		serverRequest(request);
		request.subType = 5;
		request.flags = Request.MUST_COMPLETE;
		AgentStateReq asReq = new AgentStateReq();
		asReq.computerID = computerID;
		asReq.state = state;
		request.requestData = asReq;
		Object traceResult = null;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ServerRequest.class.getName(),
			        "agentState", traceResult);
		}
		return traceResult;
	}
	
	/**
	 * Builds subType 7 with MUST_COMPLETE and a GuiInfoReq holding the two selector ints;
	 * readServiceLog reuses subType 7 with a READ_LOG selector.
	 */
	public static Object guiInfo(Request request,int dataRequested, int dataFor) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ServerRequest.class.getName(),
			        "guiInfo", "request, dataRequested, dataFor");
		}
		serverRequest(request);
		request.subType = 7;
		request.flags = Request.MUST_COMPLETE;
		GuiInfoReq giReq = new GuiInfoReq();
		giReq.dataRequested = dataRequested;
		giReq.dataFor = dataFor;
		request.requestData = giReq;
		Object traceResult = null;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ServerRequest.class.getName(),
			        "guiInfo", traceResult);
		}
		return traceResult;
	}

	/**
	 * guiToAgentReq prepares the outer request; this method then marks the returned wrapper with
	 * inner subType 5 and an empty AgentRequestData, changing the same object the Request already
	 * references.
	 */
	public static Object agentJobs(Request request, int agentComputerID) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ServerRequest.class.getName(),
			        "agentJobs", "request, agentComputerID");
		}
		GuiToAgentReq g2aReq = guiToAgentReq(request,agentComputerID);
		g2aReq.subType = 5;
		g2aReq.agentData = new AgentRequestData();
		Object traceResult = null;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ServerRequest.class.getName(),
			        "agentJobs", traceResult);
		}
		return traceResult;
	}

	/**
	 * Shared wrapper setup: outer subType 3, MUST_COMPLETE, and a new GuiToAgentReq addressed to
	 * the agent, stored as requestData and returned so the caller can fill in the inner subType
	 * and agentData afterwards.
	 */
	private static GuiToAgentReq guiToAgentReq(Request request,
	        int agentComputerID) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ServerRequest.class.getName(),
			        "guiToAgentReq", "request, agentComputerID");
		}
		serverRequest(request);
		request.subType = 3;
		request.flags = Request.MUST_COMPLETE;
		GuiToAgentReq g2aReq = new GuiToAgentReq();
		g2aReq.computerID = agentComputerID;
		request.requestData = g2aReq;
		GuiToAgentReq traceResult = g2aReq;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ServerRequest.class.getName(),
			        "guiToAgentReq", traceResult);
		}
		return traceResult;
	}

	/**
	 * Same as agentJobs but with inner subType 4.
	 */
	public static Object agentStatus(Request request, int agentComputerID) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ServerRequest.class.getName(),
			        "agentStatus", "request, agentComputerID");
		}
		GuiToAgentReq g2aReq = guiToAgentReq(request,agentComputerID);
		g2aReq.subType = 4;
		g2aReq.agentData = new AgentRequestData();
		Object traceResult = null;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ServerRequest.class.getName(),
			        "agentStatus", traceResult);
		}
		return traceResult;
	}

	/**
	 * Builds the agent wrapper inline rather than through guiToAgentReq, with flags 5 where that
	 * helper would set MUST_COMPLETE. Inner subType 9 carries a KillJobReq naming the job and run
	 * number, with signal fixed at 0.
	 */
	public static Object agentKillJob(
	        Request request, int agentComputerID, String jobName, int runNumber) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ServerRequest.class.getName(),
			        "agentKillJob", "request, agentComputerID, jobName, " +
			        "runNumber");
		}
		serverRequest(request);
		request.subType = 3;
		request.flags = 5;
		GuiToAgentReq g2aReq = new GuiToAgentReq();
		g2aReq.computerID = agentComputerID;
		g2aReq.subType = 9;
		KillJobReq kjRequest = new KillJobReq();
		kjRequest.jobName = jobName;
		kjRequest.runNumber = runNumber;
		kjRequest.signal = 0;
		g2aReq.agentData = kjRequest;
		request.requestData = g2aReq;
		Object traceResult = null;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ServerRequest.class.getName(),
			        "agentKillJob", traceResult);
		}
		return traceResult;
	}

	/**
	 * Inline wrapper with flags 5 and inner subType 1; the StateChangeReq gets only newState from
	 * stopType, so its serviceProvider stays at its default.
	 */
	public static Object agentStop(
	        Request request, int agentComputerID, byte stopType) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ServerRequest.class.getName(),
			        "agentStop", "request, agentComputerID, stopType");
		}
		serverRequest(request);
		request.subType = 3;
		request.flags = 5;
		GuiToAgentReq g2aReq = new GuiToAgentReq();
		g2aReq.computerID = agentComputerID;
		g2aReq.subType = 1;
		StateChangeReq agentRequest = new StateChangeReq();
		agentRequest.newState = stopType;
		g2aReq.agentData = agentRequest;
		request.requestData = g2aReq;
		Object traceResult = null;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ServerRequest.class.getName(),
			        "agentStop", traceResult);
		}
		return traceResult;
	}

	/**
	 * Inline wrapper with MUST_COMPLETE and inner subType 24; the caller's Serializable payload
	 * becomes agentData as is, so its type must be one the agent accepts for subType 24.
	 */
	public static Object
	agentStart(Request request,
	        int agentComputerID, Serializable requestData) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ServerRequest.class.getName(),
			        "agentStart", "request, agentComputerID, requestData");
		}
		serverRequest(request);
		request.subType = 3;
		request.flags = Request.MUST_COMPLETE;
		GuiToAgentReq g2aReq = new GuiToAgentReq();
		g2aReq.computerID = agentComputerID;
		g2aReq.subType = 24;
		g2aReq.agentData = requestData;
		request.requestData = g2aReq;
		Object traceResult = null;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ServerRequest.class.getName(),
			        "agentStart", traceResult);
		}
		return traceResult;
	}

	/**
	 * Inline wrapper with flags 5, inner subType 8 and an empty AgentRequestData.
	 */
	public static Object agentReadConfig(Request request, int agentComputerID){
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ServerRequest.class.getName(),
			        "agentReadConfig", "request, agentComputerID");
		}
		serverRequest(request);
		request.subType = 3;
		request.flags = 5;
		GuiToAgentReq g2aReq = new GuiToAgentReq();
		g2aReq.computerID = agentComputerID;
		g2aReq.subType = 8;
		g2aReq.agentData = new AgentRequestData();
		request.requestData = g2aReq;
		Object traceResult = null;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ServerRequest.class.getName(),
			        "agentReadConfig", traceResult);
		}
		return traceResult;
	}
   	/**
   	 * Same as agentReadConfig but with inner subType 10.
   	 */
   	public static Object agentGetAgentHome(Request request, int agentComputerID){
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ServerRequest.class.getName(),
			        "agentGetAgentHome", "request, agentComputerID");
		}
		serverRequest(request);
		request.subType = 3;
		request.flags = 5;
		GuiToAgentReq g2aReq = new GuiToAgentReq();
		g2aReq.computerID = agentComputerID;
		g2aReq.subType = 10;
		g2aReq.agentData = new AgentRequestData();
		request.requestData = g2aReq;
		Object traceResult = null;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ServerRequest.class.getName(),
			        "agentGetAgentHome", traceResult);
		}
		return traceResult;
	}
    
	/**
	 * Inline wrapper with flags 5 and inner subType 7, passing the caller's ReadLogRequest as
	 * agentData.
	 */
	public static Object agentReadLog(Request request,
	        int agentComputerID, ReadLogRequest readLogRequest) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ServerRequest.class.getName(),
			        "agentReadLog", "request, agentComputerID, readLogRequest");
		}
		serverRequest(request);
		request.subType = 3;
		request.flags = 5;
		GuiToAgentReq g2aReq = new GuiToAgentReq();
		g2aReq.computerID = agentComputerID;
		g2aReq.subType = 7;
		g2aReq.agentData = readLogRequest;
		request.requestData = g2aReq;
		Object traceResult = null;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ServerRequest.class.getName(),
			        "agentReadLog", traceResult);
		}
		return traceResult;
	}
	
	 /**
	  * Targets STORM_GUI instead of the server, so serverRequest is not called: the service name
	  * is looked up by the new type code, subType is 105, flags 5, and an InbandFabricAgentInfo
	  * with request_type 4 carries the host ID and the log request.
	  */
	 public static Object readInbandAgentLog(Request request,
		        int agentComputerID, ReadLogRequest readLogRequest) {
			if (TraceLogger.enableTrace) {
				TraceLogger.entry(ServerRequest.class.getName(),
				        "readInbandAgentLog", "request, agentComputerID, readLogRequest");
			}
			
			request.typeCode = RequestCode.STORM_GUI;
			request.serviceName = RequestCode.serviceNames [request.typeCode];
		    request.subType = 105;
		    // This is the only builder here that sets userName, taking it from GuiMain; the others
		    // leave it as the caller had it.
		    request.userName = GuiMain.getUserName();
		    request.flags = 5;
		    InbandFabricAgentInfo ifai = new InbandFabricAgentInfo ();
		    ifai.hostId = agentComputerID;
		    ifai.request_type = 4;
		    
		    ifai.agentData = readLogRequest;
		    request.requestData = ifai;
			
		    Object traceResult = null;
			if (TraceLogger.enableTrace) {
				TraceLogger.exit(ServerRequest.class.getName(),
				        "readInbandAgentLog", traceResult);
			}
			return traceResult;
		}

	/**
	 * Chooses between reading through the agent and reading on the server. Example: ID 12, name
	 * "job.log", resourceType 5 gives outer subType 3 with inner 6 to the agent; ID -1, a name
	 * containing "_BRDataCollector.", or resourceType 121, 117 or 17 gives subType 19 with the
	 * ReadLogRequest sent directly. With a non-negative ID, readLogRequest and its name are
	 * dereferenced, so both must be non-null.
	 */
	public static Object agentReadJobLog(Request request,
	        int agentComputerID, ReadLogRequest readLogRequest, short resourceType) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ServerRequest.class.getName(),
			        "agentReadJobLog", "request, agentComputerID, readLogRequest");
		}
		serverRequest(request);
		
		// Logs of these jobs and resource types are read from the server instead of the agent
		if (agentComputerID >= 0 && !readLogRequest.name.contains("_BRDataCollector.") && 
			resourceType != 121 && resourceType != 117 && resourceType != 17) {
			request.subType = 3;
			GuiToAgentReq g2aReq = new GuiToAgentReq();
			g2aReq.computerID = agentComputerID;
			g2aReq.subType = 6;
			g2aReq.agentData = readLogRequest;
			request.requestData = g2aReq;
		} else {
			request.subType = 19;
			request.requestData = readLogRequest;
		}
		
		// Flags are assigned after the branch so both routes go out with MUST_COMPLETE.
		request.flags = Request.MUST_COMPLETE;
		
		Object traceResult = null;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ServerRequest.class.getName(),
			        "agentReadJobLog", traceResult);
		}
		return traceResult;
	}
	
	/**
	 * Requests a read of the server's service log.
	 */
	public static Object readServiceLog(Request request,ReadLogRequest readLogRequest) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ServerRequest.class.getName(),
			        "readServiceLog", "request, readLogRequest");
		}
		serverRequest(request);
		// subType 7 is shared with guiInfo; the server tells them apart by dataRequested READ_LOG,
		// dataFor keeps its default, and flags here are 5 rather than MUST_COMPLETE.
		request.subType = 7;
		request.flags = 5;
		GuiInfoReq giReq = new GuiInfoReq();
		giReq.dataRequested = GuiInfoReq.READ_LOG;
		giReq.rlRequest = readLogRequest;
		request.requestData = giReq;
		Object traceResult = null;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ServerRequest.class.getName(),
			        "readServiceLog", traceResult);
		}
		return traceResult;
	}
	
	/**
	 * Uninstall is sent straight to the server as subType 21 with flags 5, without a GuiToAgentReq
	 * wrapper; the payload carries the agent ID and product code.
	 */
	public static Object uninstallAgent(Request request,
	        int agentComputerID, byte productCode) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ServerRequest.class.getName(),
			        "uninstallAgent", "request, agentComputerID, productCode");
		}
		serverRequest(request);
		request.subType = 21;
		request.flags = 5;
		UninstallAgentReq uaReq = new UninstallAgentReq();
		uaReq.computerID = agentComputerID;
		uaReq.productCode = productCode;
		request.requestData = uaReq;
		Object traceResult = null;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ServerRequest.class.getName(),
			        "uninstallAgent", traceResult);
		}
		return traceResult;
	}
	
	/**
	 * Outer subType 3 with inner subType 19; get and set share that subType and differ only in the
	 * first LogConfigRequest argument (false here, with no map). flags is not assigned.
	 */
	public static Object agentGetTracingConfig(Request request,
	        int agentComputerID, short reqCode) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ServerRequest.class.getName(),
			        "agentGetTracingConfig", "request, agentComputerID, reqCode");
		}
		serverRequest(request);
		request.subType = 3;
		GuiToAgentReq g2aReq = new GuiToAgentReq();
		g2aReq.computerID = agentComputerID;
		g2aReq.subType = 19;
		g2aReq.agentData = new LogConfigRequest(false, null, reqCode);
		request.requestData = g2aReq;
		Object traceResult = null;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ServerRequest.class.getName(),
			        "agentGetTracingConfig", traceResult);
		}
		return traceResult;
	}
	
	/**
	 * Same route as agentGetTracingConfig, with true and the caller's map, so the agent applies
	 * the settings instead of returning them.
	 */
	public static Object agentSetTracingConfig(Request request,
	        int agentComputerID, HashMap tracingConfigMap, short reqCode) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ServerRequest.class.getName(),
			        "agentSetTracingConfig", "request, agentComputerID, " +
			        "tracingConfigMap, reqCode");
		}
		serverRequest(request);
		request.subType = 3;
		GuiToAgentReq g2aReq = new GuiToAgentReq();
		g2aReq.computerID = agentComputerID;
		g2aReq.subType = 19;
		g2aReq.agentData = new LogConfigRequest(true, tracingConfigMap, reqCode);
		request.requestData = g2aReq;
		Object traceResult = null;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ServerRequest.class.getName(),
			        "agentSetTracingConfig", traceResult);
		}
		return traceResult;
	}
	
	/**
	 * Server-side tracing config goes as subType 27 with the LogConfigRequest as the direct
	 * payload; the false flag and null map make it a read.
	 */
	public static Object serverGetTracingConfig(Request request, short reqCode) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ServerRequest.class.getName(),
			        "serverGetTracingConfig", "request, reqCode");
		}
		serverRequest(request);
		request.subType = 27;
		request.requestData = new LogConfigRequest(false, null, reqCode);
		Object traceResult = null;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ServerRequest.class.getName(),
			        "serverGetTracingConfig", traceResult);
		}
		return traceResult;
	}
	
	/**
	 * Same subType 27 as the read; the true flag and the supplied map turn it into an update.
	 */
	public static Object serverSetTracingConfig(Request request,
	        HashMap tracingConfigMap, short reqCode) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ServerRequest.class.getName(),
			        "serverSetTracingConfig", "request, tracingConfigMap, reqCode");
		}
		serverRequest(request);
		request.subType = 27;
		request.requestData = new LogConfigRequest(true, tracingConfigMap, reqCode);
		Object traceResult = null;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ServerRequest.class.getName(),
			        "serverSetTracingConfig", traceResult);
		}
		return traceResult;
	}
	
	/**
	 * Audit config mirrors the tracing pair with subType 39 and an AuditConfigRequest; false with
	 * no map reads the current settings.
	 */
	public static Object serverGetAuditConfig(Request request, short reqCode) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ServerRequest.class.getName(),
			        "serverGetAuditConfig", "request, reqCode");
		}
		serverRequest(request);
		request.subType = 39;
		request.requestData = new AuditConfigRequest(false, null, reqCode);
		Object traceResult = null;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ServerRequest.class.getName(),
			        "serverGetAuditConfig", traceResult);
		}
		return traceResult;
	}
	
	/**
	 * Update counterpart of serverGetAuditConfig, passing true and the map under the same subType
	 * 39.
	 */
	public static Object serverSetAuditConfig(Request request,
	        HashMap tracingConfigMap, short reqCode) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ServerRequest.class.getName(),
			        "serverSetAuditConfig", "request, tracingConfigMap, reqCode");
		}
		serverRequest(request);
		request.subType = 39;
		request.requestData = new AuditConfigRequest(true, tracingConfigMap, reqCode);
		Object traceResult = null;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ServerRequest.class.getName(),
			        "serverSetAuditConfig", traceResult);
		}
		return traceResult;
	}

	/**
	 * Builds subType 30 with MUST_COMPLETE and an AgentCommandReq that nests a separately built
	 * Request alongside the array of target agent IDs; the array is assigned by reference, so
	 * later changes to it by the caller show up in the payload.
	 */
	public static void agentCommand(Request request,
	        Request agentRequest, int [] agentComputerIDs) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ServerRequest.class.getName(),
			        "agentCommand", "request, agentRequest, agentComputerIDs");
		}
		serverRequest(request);
		request.subType = 30;
		request.flags = Request.MUST_COMPLETE;
		AgentCommandReq acrReq = new AgentCommandReq ();
		acrReq.acrRequest = agentRequest;
		acrReq.acrAgentIDs = agentComputerIDs;
		request.requestData = acrReq;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ServerRequest.class.getName(),
			        "agentCommand", null);
		}
	}
	
	/**
	 * Uses outer subType 38 but the same inner subType 6 wrapper as the agent route of
	 * agentReadJobLog, with no routing check, so it never switches to the server-side subType 19.
	 */
	public static Object deviceReadJobLog(Request request, int agentComputerID,
			ReadLogRequest readLogRequest) {
		if (TraceLogger.enableTrace) {
			TraceLogger.entry(ServerRequest.class.getName(), "deviceReadJobLog",
			        "request, agentComputerID, readLogRequest");
		}
		serverRequest(request);
		request.subType = 38;
		GuiToAgentReq g2aReq = new GuiToAgentReq();
		g2aReq.computerID = agentComputerID;
		g2aReq.subType = 6;
		g2aReq.agentData = readLogRequest;
		request.requestData = g2aReq;
		request.flags = Request.MUST_COMPLETE;
		Object traceResult = null;
		if (TraceLogger.enableTrace) {
			TraceLogger.exit(ServerRequest.class.getName(), "deviceReadJobLog",
			        traceResult);
		}
		return traceResult;
	}
	
	/**
	 * Builds subType 40 with MUST_COMPLETE and an ExtendedAgentDataReq that names the agent by
	 * computer ID; always returns null.
	 */
	public static Object getExtendedAgentInfo(Request request,
            int agentComputerID) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(ServerRequest.class.getName(),
                    "getExtendedAgentInfo", "request, agentComputerID");
        }       
        serverRequest(request);
        request.subType = 40;
        request.flags = Request.MUST_COMPLETE;      
        ExtendedAgentDataReq extendedData = new ExtendedAgentDataReq();
        extendedData.computerID = agentComputerID;
        request.requestData = extendedData;
        Object traceResult = null;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(ServerRequest.class.getName(),
                    "getExtendedAgentInfo", traceResult);
        }
        return traceResult;
    }

}
