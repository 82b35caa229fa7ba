package com.syrerio.itsrm.server;

import com.syrerio.itsrm.Nas.agent.netapp.quota.ResolveIdsResultsWrapper;
import com.syrerio.itsrm.TStorm.common.GenericPrint;
import com.syrerio.itsrm.TStorm.common.UserOrGroup;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.req.AgentToAgentReq;

import java.io.File;

/**
 * Handles the agent-to-agent request on the server. Sends the request to the
 * agent specified in the request, writes the results to a file and returns the response.
 *
 * @see com.syrerio.itsrm.server.RequestHandler
 * @see com.syrerio.itsrm.server.ThreadSafe
 */
public class AgentToAgentHndlr implements RequestHandler, ThreadSafe {

  /**
   * Handle the AgentToAgentRequest on the server. Transmit the request to the agent specified
   * in the request and return the response from the agent.
   *
   * @param request
   *      The request for the server to handle.
   *
   * @param comm
   *      The transceiver for the request. Not used.
   *
   * @return
   *      The result of the request. The response data for the request sent to the agent will be
   *      returned.
   */
  @Override
  public Response handle(Request request, Transceiver comm) {
    Response response = Response.getResponse((short) 0, null);
    if (!RequestChecker.isDesiredType(AgentToAgentReq.class, request, response)) {
      // There is a problem with the request
      return response;
    }

    // Grab the request data
    AgentToAgentReq a2aRequest = (AgentToAgentReq) request.requestData;

    // The agent request is built from the caller's machine and user names, with type code 2 and
    // subtype 16 and the agent payload passed through unchanged.
    Request agentRequest = new Request();
    agentRequest.machineName = request.machineName;
    agentRequest.serviceName = RequestCode.serviceNames[2];
    agentRequest.userName = request.userName;
    agentRequest.typeCode = RequestCode.AGENT;
    agentRequest.subType = 16;
    agentRequest.requestData = a2aRequest.agentData;
    boolean forceTransmission = false;

    // Send the request the agent
    Response agentResponse = Server.agentMgr.transmitToAgent(agentRequest, null, a2aRequest.computerID, forceTransmission);

    // A null reply means the agent could not be reached; the error response is returned in place
    // of an agent response.
    if (agentResponse == null) {
      Server.setResponseError(response, "SRV0076E"); //$NON-NLS-1$
      agentResponse = response;
    } else {
      AgentManager.AgentAddress agent = Server.agentMgr.get(a2aRequest.computerID);

      // Agents with comm type 0 get the caller's response returned here, before the results are
      // written to file.
      if(agent.getsCommType() == 0){
        response.returnResponse();
      }

      // The agent reply data is assumed to be a UserOrGroup array; any other type throws
      // ClassCastException.
      ResolveIdsResultsWrapper results = new ResolveIdsResultsWrapper((UserOrGroup[])agentResponse.responseData);
      String hostname = agent.getHostAddress();

      //Write the results to the selected directory
      String fqReferenceFile = (NativeAgentUtility.getDataServerDirectory() + File.separator + Server.getLogDir() + File.separator + "output"
                                + File.separator + hostname + File.separator + "netapp_resolveids-"
                                + (agent.getsCommType() == 0 ? "DA" : "SRA"));

      //Create any directories that don't currently exist
      File file = new File(fqReferenceFile.substring(0,fqReferenceFile.lastIndexOf(File.separator)));
      if (!file.exists()) {
        file.mkdirs();
      }

      try {
        // A failure while writing the results file is only printed; the agent response is still
        // returned.
        GenericPrint gp = new GenericPrint(3, fqReferenceFile);
        gp.printObject(results, null);
        gp.printOut(null);
      } catch (GeneralException e) {
        e.printStackTrace();
      }
    }

    return agentResponse;
  }
}
