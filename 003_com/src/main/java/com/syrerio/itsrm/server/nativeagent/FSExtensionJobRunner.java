package com.syrerio.itsrm.server.nativeagent;

import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.AgentManager;
import com.syrerio.itsrm.server.SRAClient;

/**
 * Job runner whose specific SRA step does nothing; completion reporting is left to the server.
 */
public class FSExtensionJobRunner extends NativeAgentJobRunner {

	@Override
	Response executeSpecificJobOnSRA(SRAClient sraClient, Request request, AgentManager.AgentAddress agentAddress) {
		// Nothing is done here; no response is returned.
		return null;
	}

	/**
	 * Reports that the server is notified of this job's completion.
	 */
	boolean serverIsNotifiedOfJobCompletion() {
		// Always true for this job type.
		return true;
	}

}
