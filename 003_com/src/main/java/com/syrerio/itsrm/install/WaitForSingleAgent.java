package com.syrerio.itsrm.install;

import com.syrerio.itsrm.TStorm.server.guireq.GuiInfoReq;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.SocketTransceiver;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.itsrm.xmsg.OSException;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

public class WaitForSingleAgent extends InstallProcess implements LongRunner {

  // Give the agent 90 seconds to register, then probe the server.
  // A per second wait time is used in order to comply with the
  // progress bar in install.
  private static final int AGENT_REG_DELAY = 5;       // Seconds to wait before each registration check
  /**
   * 18 checks at 5 seconds each gives the 90 seconds, plus the time each lookup takes.
   */
  private static final int AGENT_REG_ATTEMPTS = 18;   // Registration checks before giving up
  private static final int AGENT_PROBE_DELAY = 8;     // Seconds to wait before each probe check
  /**
   * 19 checks at 8 seconds each gives roughly 152 seconds of waiting for the probe.
   */
  private static final int AGENT_PROBE_ATTEMPTS = 19; // Probe checks before giving up
  
  private int count=0;
  private boolean         agentRegistered;
  private int computerID; // This is the ID of the agent host to register.
  private boolean 		isCmdLine;
    
  /**
   * Create an instance.
   */
	public WaitForSingleAgent() {
		this(false);
	}
	
  /**
   * Create an instance.
   */
	public WaitForSingleAgent(boolean pIsCmdLine) {
		isCmdLine = pIsCmdLine;
	}

	boolean process() {
		new LongRunningProcess(this, this);
		return false;
	}

	public boolean status() {
		return agentRegistered;
	}

	private Socket connect() throws LocalizableException {
		Socket result = null;
		try {
			result = new Socket(InstallData.serverHost, InstallData.numericServerPort);
		} catch (IOException e) {
			if (e instanceof UnknownHostException) {
				Object[] args = { e.getMessage() };
				throw new LocalizableException("GEN0039E", args);
			}
			Object[] args = { InstallData.serverHost, new Integer(InstallData.numericServerPort)};
			MessageLog.logMessage("GEN0040E", args);
			MessageLog.logException("GEN0558E", e);
			throw new OSException("GEN0040E", args, 0, null);
		}
		return result;
	}

	private void waitForRegistrationOnce() throws LocalizableException {
		// count restarts on every attempt, so with the maximum set to AGENT_REG_DELAY the bar
		// refills once per check.
		count=0;
		int interval;
		for (interval = 0; interval < AGENT_REG_DELAY; interval++) {
			if (! isCmdLine) ProgressPanel.setValue(count++);
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e0) {
			}
		}
		NameList nl = new NameList();
		if (InstallData.networkName != null) {
			nl.nlName = InstallData.networkName;
		} else {
			nl.nlName = InstallData.localHost;
		}
		NameList[] agent = { nl };
		agent = Util.getComputerIdForAgents(agent);
		// An ID of 0 means the server does not know the agent yet; otherwise the ID is kept for
		// the probe query.
		if (agent[0].nlID != 0) {
			computerID = agent[0].nlID;
			agentRegistered = true;
		}
	}

	private boolean waitForProbeOnce() throws LocalizableException {

		count=0;
		int interval;
		for (interval = 0; interval < AGENT_PROBE_DELAY; interval++) {
	    if (! isCmdLine) ProgressPanel.setValue(count++);
			try {
				Thread.sleep(1000);
			} catch (InterruptedException e0) {
			}
		}
		Socket connection = connect();
		Transceiver transceiver = new SocketTransceiver(connection, InstallData.serverHost);

		// GUI info request asking for the probe state of the agent computer
		Request request = new Request();
		request.typeCode = RequestCode.STORM_GUI;
		request.serviceName = RequestCode.serviceNames[request.typeCode];
		request.subType = 2;
		request.flags = Request.MUST_COMPLETE;

		GuiInfoReq requestData = new GuiInfoReq();
		requestData.objectType = 1;
		requestData.objectID = computerID;
		requestData.computerID = -1; // Field is not applicable
		request.requestData = requestData;

		Response response = transceiver.transmitRequest(request, null);
		// The transceiver is closed only after a response arrives; an exception from
		// transmitRequest skips this close.
		transceiver.close();

		// Only a non-null response with a status of 4 or less that carries data counts as probed.
		return response != null && response.status <= 4 && response.responseData != null;
	}

	public void go() {
		// Start waiting for registration

		agentRegistered = false;
		if (! isCmdLine) {
			ProgressPanel.setValue(0);
		
		  ProgressPanel.setLabel(MessageLog.getMessageNoID("INS1077I"));
			ProgressPanel.setMaximum(AGENT_REG_DELAY);
		}

		try {
			int attempt = 0;
			// A LocalizableException from any attempt ends the loop and skips the remaining
			// attempts.
			while (!agentRegistered && attempt < AGENT_REG_ATTEMPTS) {
				MessageLog.logMessage("INS1077I");
				waitForRegistrationOnce();
				attempt++;
			}
			if (!agentRegistered) {
				MessageLog.logMessage("INS1076E");
			}
		} catch (LocalizableException e) {
			e.print();
		}

		if (!agentRegistered) {
			return;
		}

		// Agent is registered.

		MessageLog.logMessage("INS1075I");
		if (! isCmdLine) {
			// count is left at AGENT_REG_DELAY after the last wait, so this shows the bar as full.
			ProgressPanel.setValue(count);
		}

		// Wait an additional 3/10 of a second to complete the progress bar.
		try {
			Thread.sleep(300);
		} catch (InterruptedException e0) {
		}

		// Start waiting for probe of the system

		if (! isCmdLine) {
			ProgressPanel.setLabel(MessageLog.getMessageNoID("INS1078I"));
			ProgressPanel.setValue(0);
			ProgressPanel.setMaximum(AGENT_PROBE_DELAY);
		}

		boolean probed = false;
		try {
			int attempt = 0;
			while (!probed && attempt < AGENT_PROBE_ATTEMPTS) {
				MessageLog.logMessage("INS1078I");
				probed = waitForProbeOnce();
				attempt++;
			}
			if (!probed) {
				MessageLog.logMessage("INS1080E", InstallData.localHost);
			}
		} catch (LocalizableException e) {
			e.print();
		}

		if (!probed) {
			return;
		}

		// Agent is probed.

		MessageLog.logMessage("INS1079I");
		if (! isCmdLine) {
			ProgressPanel.setValue(count);
			ProgressPanel.setLabel(MessageLog.getMessageNoID("INS1079I"));
		} else
			return;
		
		try {
			Thread.sleep(300);
		} catch (InterruptedException e0) {}
	}

}
