package com.syrerio.itsrm.TStorm.agent.extension;

import com.syrerio.itsrm.TStorm.common.ExtensionPolicy;
import com.syrerio.itsrm.TStorm.server.agentreq.LunProvReq;
import com.syrerio.itsrm.TStorm.server.agentreq.LunProvResp;
import com.syrerio.itsrm.TStorm.server.agentreq.ScanDefReq;
import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.req.ComputerID;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Vector;

/**
 * Sends file system extension requests to the server.
 *
 */
public class RequestToServerFSExt {

 //  --------------------------
 //  Constructor
 //

public RequestToServerFSExt () {
   //  Nothing to do.
 }


 /**
  * This method requests from the server the extension policy for the given schedule.
  * 
  * @param extensionPolicyDefIn (ExtensionPolicy) not used.
  * @param pScdId schedule identifier
  * @return Extension policy definitions for the schedule or null if the request failed.
 */
public ExtensionPolicy requestExtPolicy (ExtensionPolicy extensionPolicyDefIn, int pScdId) {
	if (TraceLogger.enableTrace)
		TraceLogger.entry(RequestToServerFSExt.class.getName(),
				"requestExtPolicy", "extensionPolicyDef, scheduleID");

	ExtensionPolicy extensionPolicyDefOut;

	//  Form request to the server.
	Request request = new Request();

	// Type 4, subtype 13 is the same code that requestFSdelPolicy sends. Only the payload differs:
	// ScanDefReq here, NameList there.
	request.typeCode = RequestCode.STORM_AGENT;
	request.subType = 13;
	request.serviceName = RequestCode.serviceNames[request.typeCode];
	request.machineName = Agent.localName;
	request.userName = null;  // not used
	ScanDefReq requestData = new ScanDefReq();
	requestData.computerID = ComputerID.cachedCID;
	requestData.scheduleID = pScdId;
	request.requestData = requestData;
	request.flags = 0;

	//  Make the request.
	Response response = Agent.reporter.sendRequest (request, (byte) 1);

	//  If the call fails, then return null.
	if ((response==null) || (response.status > 4)
			|| (response.responseData==null)) {
		// A status above 4 counts as failure, and 4 or below is accepted. A missing payload is
		// treated the same way.
		MessageLog.logMessage ("STA0277E");
		MessageLog.logMessage ("STA0278E");
		extensionPolicyDefOut = (ExtensionPolicy) null;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(RequestToServerFSExt.class.getName(),
					"requestExtPolicy", extensionPolicyDefOut);
		return extensionPolicyDefOut;
	}

	//  If the data returned is not an ExtensionPolicy, then return null.
	if (response.responseData instanceof ExtensionPolicy == false) {
		// The server may answer with a payload of some other type. That is logged and reported as
		// null rather than risking a failed cast.
		MessageLog.logMessage ("STA0280E");
		MessageLog.logMessage ("STA0278E");
		extensionPolicyDefOut = (ExtensionPolicy) null;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(RequestToServerFSExt.class.getName(),
					"requestExtPolicy", extensionPolicyDefOut);
		return extensionPolicyDefOut;
	}

	// The instanceof check above means this cast cannot fail.
	extensionPolicyDefOut = (ExtensionPolicy) response.responseData;
	if (TraceLogger.enableTrace)
		TraceLogger.exit(RequestToServerFSExt.class.getName(),
				"requestExtPolicy", extensionPolicyDefOut);
	return extensionPolicyDefOut;

}

public int requestFSdelPolicy(NameList fsToExt, int pScdId) {
	if (TraceLogger.enableTrace)
		TraceLogger.entry(RequestToServerFSExt.class.getName(),
				"requestFSdelPolicy", "fsToExt, scheduleID");

	//  Form request to the server.
	Request request = new Request ();

	request.typeCode = RequestCode.STORM_AGENT;
	request.subType = 13;
	request.serviceName = RequestCode.serviceNames[request.typeCode];
	request.machineName = Agent.localName;
	request.userName = null;  // not used

	// A fresh list carries only the identifiers. nlID holds the file system's list id and nlID2
	// holds the schedule id.
	NameList policy = new NameList();
	policy.nlID = fsToExt.nlID;
	policy.nlID2 = pScdId;

	//  Fill the data
	request.requestData = policy;
	request.flags = 0;

	//  Make the request.
	Response response = Agent.reporter.sendRequest (request, (byte) 1);

	//  If the call fails, tell the user.
	if ((response==null) || (response.status > 4)) {
		// The raw status is returned to the caller when a response exists, so callers decide from
		// the value, with anything above 4 meaning failure. No response yields a value above 4.
		int status = (response == null) ? Integer.MAX_VALUE : response.status;
		MessageLog.logMessage("STA0296E", fsToExt.nlName);
		if (TraceLogger.enableTrace)
			TraceLogger.exit (RequestToServerFSExt.class.getName(),
					"requestFSdelPolicy", status);
		return (status);
	}

	// On success both an informational and a warning message are logged for the same file system.
	MessageLog.logMessage("STA0295I", fsToExt.nlName);
	MessageLog.logMessage("STA0301W", fsToExt.nlName);
	if (TraceLogger.enableTrace)
		TraceLogger.exit(RequestToServerFSExt.class.getName(),
				"requestFSdelPolicy", response.status);
	return (response.status);

}

//  ====================================================================

public LunProvResp requestLunProvision (LunProvReq lunProvRequest, int pScedId, String fsName) {
	if (TraceLogger.enableTrace)
		TraceLogger.entry(RequestToServerFSExt.class.getName(),
				"requestLunProvision", "lunProvRequest, scheduleID, fsName");

	//  Form request to the server.
	Request request = new Request ();

	request.typeCode = RequestCode.CIMOM;
	request.subType = 2;
	request.serviceName = RequestCode.serviceNames[request.typeCode];
	request.machineName = Agent.localName;
	request.userName = null;  // not used

	// Fill the data
	request.requestData = lunProvRequest;
	// Flags 2 differ from the 0 used by the policy requests above.
	request.flags = Request.TWO_PHASE;

	//  Make the request.
	Response response = Agent.reporter.sendRequest (request, (byte) 1);

	// If response is null there is a problem with the request to the server.
	if (response == null) {
		MessageLog.logMessage("STA0298E");
		MessageLog.logMessage("STA0297E");
		LunProvResp lunProvRespOut = (LunProvResp) null;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(RequestToServerFSExt.class.getName(),
					"requestLunProvision", lunProvRespOut);
		return lunProvRespOut;
	}

	// If the data returned is not a LunProvResp, then return null.
	if (response.responseData instanceof LunProvResp == false) {
		MessageLog.logMessage ("STA0298E");
		LunProvResp lunProvRespOut = (LunProvResp) null;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(RequestToServerFSExt.class.getName(),
					"requestLunProvision", lunProvRespOut);
		return lunProvRespOut;
	}

	LunProvResp lunProvResp = (LunProvResp) response.responseData;

	// Get the log messages returned by the server and log them to the agent log.
	Vector lunProvLogMsgs = lunProvResp.getLogMsgs();
	// Server-side log messages are copied into the agent log before the status is checked, so they
	// appear even when provisioning failed. Each one is tagged with the file system name.
	if (lunProvLogMsgs.size() != 0) {
		for (int n = 0; n < lunProvLogMsgs.size(); n++) {
			MessageLog.logMessage ("STA0303I", fsName, lunProvLogMsgs.elementAt(n));
		}
	}

	//  If the call fails, then return null.
	if ((response==null) || (response.status > 4)
			|| (response.responseData==null)) {
		// The payload was a LunProvResp, but a status above 4 still means provisioning failed, so
		// null is returned after the server messages are logged.
		MessageLog.logMessage("STA0297E");
		LunProvResp lunProvRespOut = (LunProvResp) null;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(RequestToServerFSExt.class.getName(),
					"requestLunProvision", lunProvRespOut);
		return lunProvRespOut;
	} else {
		// Returns the same object already read into lunProvResp above.
		LunProvResp lunProvRespOut = (LunProvResp) response.responseData;
		if (TraceLogger.enableTrace)
			TraceLogger.exit(RequestToServerFSExt.class.getName(),
					"requestLunProvision", lunProvRespOut);
		return lunProvRespOut;
	}

}

 
}
