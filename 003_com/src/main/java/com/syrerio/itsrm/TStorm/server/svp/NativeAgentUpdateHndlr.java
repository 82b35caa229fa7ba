/*
 * Updates stored credentials for RXA-based native agents in three passes. First, each submitted
 * NativeComputer's credentials are set on the agent address the agent manager returns for it, and
 * checkAgentStatus must succeed for every one, or the request stops with BPCUI0053E for the first
 * host that fails. Next, every RXA-based agent the manager lists is indexed by an upper-cased
 * host|install-location key. Submitted entries that match a key or a computer id are kept, with
 * masked secrets replaced by the stored ones, and passed to TAgent.updateNatvieAgentInDb. The
 * response data is true when any entry was dropped.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.ibm.tpc.gui.common.GuiTranslatableMessage;
import com.ibm.srm.dc.common.sra.client.SRAConstants;
import com.syrerio.itsrm.TStorm.common.NativeComputer;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.TAgent;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.NativeAgentUtility;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.SRAClient;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class NativeAgentUpdateHndlr implements RequestHandler, ThrowAway {

	/**
	 * Payload list: element 0 is a NameList whose obj holds the NativeComputer entries, and
	 * element 1 is a StringBuffer of rejected agents that is logged as NAD0083W.
	 */
	private ArrayList requestData;
	private Response response;

	public Response handle(Request request, Transceiver transceiver) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(
				NativeAgentExportHndlr.class.getName(),
				"handle",
				"request, transceiver");
		// Check request class           
		this.response = Response.getResponse((short) 0, null);
		if (!RequestChecker
			.isDesiredType(ArrayList.class, request, this.response)) {
			if (TraceLogger.enableTrace)
				TraceLogger.exit(
					NativeAgentAuthenticationHndlr.class.getName(),
					"handle",
						this.response);
			return this.response;
		}
		
		this.requestData = (ArrayList) request.requestData;
		// arraylist of NativeComputer objects
		ArrayList mNCList = (ArrayList) ((NameList) this.requestData.get(0)).obj;
		// StringBuffer of BAD native agent
		StringBuffer mBadNABuffer = (StringBuffer) this.requestData.get(1);
		if (mBadNABuffer != null && mBadNABuffer.length() > 0) {
			MessageLog.logMessage("NAD0083W", mBadNABuffer);
		}

		// 1st verify that each agent is reachable with the given credentials
		Iterator inputAgents = mNCList.iterator();
		// Stops at the first agent that fails, so no database update happens if any submitted
		// agent cannot be reached with its new credentials.
		while (inputAgents.hasNext()) {
			NativeComputer mNC = (NativeComputer)inputAgents.next();
			AgentManager.AgentAddress testAgent = Server.agentMgr.getAgent(mNC.getComputerID());				

			// The submitted login, password, certificate file and passphrase are set on the
			// address object before the check, so the connection test uses them.
			testAgent.setStrLoginID(mNC.getUserID());
			testAgent.setStrPassword(mNC.getPassword());
			testAgent.setStrCertFile(mNC.getCertFile());
			testAgent.setStrPassphrase(mNC.getPassphrase());

			// This local response hides the field. On failure it is returned directly, with the
			// host name in its GUI message.
			Response response = checkAgentStatus(testAgent);	
			if (response.status != 0) {
				GuiTranslatableMessage guiTMSG = new GuiTranslatableMessage("BPCUI0053E", null, mNC.getHostName());
				response.responseData = guiTMSG;
				if (TraceLogger.enableTrace)
					TraceLogger.exit(
						NativeAgentAuthenticationHndlr.class.getName(),
						"handle",
						response);
				return response;			
			}
		}

		ArrayList mRXAHostLocList = new ArrayList();
		Iterator mAgentIterator = Server.agentMgr.listAgents();
		HashMap mNC2CId = new HashMap();
		HashMap mHostLoc2CId = new HashMap();

		// for logging purpose
		StringBuffer mRXAAgent = new StringBuffer();

		HashMap mHostLoc2Pwd = new HashMap();
		HashMap mHostLoc2PassPhase = new HashMap();
		// 2nd get all RXA-based native agents 
		while (mAgentIterator.hasNext()) {
			AgentManager.AgentAddress mAgentAddr = (AgentManager.AgentAddress) mAgentIterator.next();
			if (SRAConstants.isRXABasedNativeAgent(mAgentAddr.getsCommType())) {
				// The host address and install location are joined by '|' and upper-cased, e.g.
				// host1|/opt/ag becomes HOST1|/OPT/AG, so matching ignores case.
				String mHostLocStr =
					mAgentAddr.getHostAddress()
						+ "|"
						+ mAgentAddr.getStrInstallLoc();
				mRXAHostLocList.add(mHostLocStr.toUpperCase());
				mHostLoc2CId.put(mHostLocStr.toUpperCase(), mAgentAddr.computerID+"");
				mHostLoc2Pwd.put(mHostLocStr.toUpperCase(), mAgentAddr.getStrPassword()+"");
				mHostLoc2PassPhase.put(mHostLocStr.toUpperCase(), mAgentAddr.getStrPassphrase()+"");
				mRXAAgent.append(mHostLocStr + "\n");
			}
		}

		ArrayList mNCList4Update = new ArrayList();

		// 3rd filter out non-RXA-based native agents
		Iterator mInputNCIt = mNCList.iterator();
		while (mInputNCIt.hasNext()) {
			NativeComputer mNC = (NativeComputer) mInputNCIt.next();
			// An entry qualifies if its host|location key matches, or, failing that, if its
			// computer id equals the id of any RXA-based agent. The id map stores ids as strings,
			// so the id is converted with String.valueOf before the lookup.
			String mHostLoc = mNC.getHostName() + "|" + mNC.getInstallLocation();
			// either hostname + installLocationID or computerID exists
			// in the RXA-based agent list
			if (mRXAHostLocList.contains(mHostLoc.toUpperCase())
				|| mHostLoc2CId.containsValue(String.valueOf(mNC
						.getComputerID()))) {

				// if password or passphrase are masked, keep the stored ones
				if (mNC.getPassword() != null && mNC.getPassword().equals("********")) {
					// A password of exactly eight asterisks is replaced by the stored one for the
					// same key. An entry that matched only by computer id has no key entry, so its
					// password becomes null.
					Object pwd = mHostLoc2Pwd.get(mHostLoc.toUpperCase());
					mNC.setPassword(pwd == null ? null : (String)pwd);					
				}
				if (mNC.getPassphrase() != null && mNC.getPassphrase().equals("********")) {
					Object passphase = mHostLoc2PassPhase.get(mHostLoc.toUpperCase());
					mNC.setPassphrase(passphase == null ? null : (String)passphase);					
				}
				// add to list qualified to be updated
				mNCList4Update.add(mNC);
				// remember cid

				if (mHostLoc2CId.get(mHostLoc.toUpperCase()) != null) {
					// The computer id used for the update comes from the key match when there is
					// one, and otherwise from the submitted entry.
					mNC2CId.put(
						mNC,
						mHostLoc2CId.get(mHostLoc.toUpperCase())+"");
				} else {
					mNC2CId.put(mNC, mNC.getComputerID()+"");
				}
			} else {
				// not RXA-based: skip it and log
				MessageLog.logMessage("NAD0084W", mHostLoc);
			}
		}

		boolean hasNonRXAAgent = false;
		// Any dropped entry makes the sizes differ. That logs the list of RXA-based agents and
		// sets the flag returned to the caller.
		if (mNCList4Update == null
			|| (mNCList4Update != null && mNCList4Update.size() != mNCList.size())) {
			hasNonRXAAgent = true;
			MessageLog.logMessage("NAD0085I", mRXAAgent+"");
		}

		// With nothing to update, the status-0 response built at the start is kept; otherwise the
		// database update's response replaces it.
		if (mNCList4Update != null && mNCList4Update.size() > 0)
			this.response = TAgent.updateNatvieAgentInDb(mNCList4Update, mNC2CId);

		// The flag overwrites the response data whatever the update returned.
		this.response.responseData = Boolean.valueOf(hasNonRXAAgent);

		if (TraceLogger.enableTrace)
			TraceLogger.exit(
				NativeAgentExportHndlr.class.getName(),
				"handle",
				this.response);
		return this.response;
	}

	private Response checkAgentStatus(AgentManager.AgentAddress agentAddress) {
		if (TraceLogger.enableTrace)
			TraceLogger.entry(
				NativeAgentUpdateHndlr.class.getName(),
				"checkNativeAgentStatus",
				"agentAddress");

		Response response = Response.getResponse((short) 0, null);
		if (agentAddress == null)
			return null;

		SRAClient sraClient = new SRAClient(agentAddress);
		// Connects, and tries a single reconnect if the first attempt did not connect.
		sraClient.connect();
		if (!sraClient.isConnected()) {
			sraClient.reconnect();
		}

		// The status starts at 4 and is checked with the agent only when the client is connected
		// and the address state is not 3. Any result other than 1 produces a status-12 response.
		byte agentStatus = 4;
		if (sraClient.isConnected() && agentAddress.getState() != 3) {
			agentStatus = NativeAgentUtility.verifyAgentStatus(sraClient);
		}
		if (agentStatus != 1) {
			response = Response.getResponse((short) 12, null);
		}
		if (TraceLogger.enableTrace)
			TraceLogger.exit(
				NativeAgentUpdateHndlr.class.getName(),
				"checkNativeAgentStatus",
				response);
		return response;
	}
}
