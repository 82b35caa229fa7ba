package com.syrerio.itsrm.server;

import com.syrerio.agentmgr.util.security.DESEncrypter;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.endpoint.exception.AgentManagerDisabledException;
import com.syrerio.itsrm.endpoint.server.TPCDResourceManager;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.req.EndpointManagerDataResp;
import com.syrerio.itsrm.xmsg.MessageLog;

/**
 * Returns the agent manager's registration settings, plus the registration password in encrypted
 * form when the request asks for it.
 */
public class EndpointManagerDataHndlr implements RequestHandler, ThrowAway {

    /**
     * A method for dispatching a server request.<p>
     * @param request The request object
     * @param comm The object handling connection to the client.
     * @return The response object.
     */
    public Response handle(Request request, Transceiver comm) {
        Response response = null;
        try {
			// the response first: with the agent manager disabled it carries status -4
			EndpointManagerDataResp responseData = new EndpointManagerDataResp();
			response = Response.getResponse((short) 0, responseData);
			TPCDResourceManager tpcdResMgr = AgentManager.getResourceManager();
			responseData.agtMgrUniqueID = tpcdResMgr.getAgentManagerID();
			responseData.hostName = tpcdResMgr.getRegistrationServerName();
			responseData.port = tpcdResMgr.getRegistrationServerPort();
			responseData.userName = tpcdResMgr.getRegistrationUserName();
			responseData.publicPort = tpcdResMgr.getPublicPort();
			response.responseData = responseData;

			// Determine whether or not to return the password back to the client.
			if (request.requestData != null) {
				String pwd = tpcdResMgr.getRegistrationPW();
				String encryptedPwd = null;

				if (pwd != null) {
					try {
						// Only the DES-encrypted form is placed in the response, never the plain
						// password.
						encryptedPwd = DESEncrypter.encrypt(pwd.toCharArray());
					} catch (Exception e) { // Cannot get password, so leave it null.
						MessageLog.logException("SRV0194E", e);
					}
				}

				// Is the encrypted password null?
				if (encryptedPwd == null) {
					// With no password, or a failed encryption, the reply carries error SRV0194E
					// while the other registration fields stay filled.
					RequestChecker.errorResponse("SRV0194E", null, response);
				} else {
					// Set the password since one exists.
					responseData.regPassword = encryptedPwd;
				}

			}

        } catch (AgentManagerDisabledException amde) {
        	amde.printStackTrace();
            // A disabled agent manager yields status -4 and no data.
            response.responseData = null;
            response.status = -4;
        } catch (Exception e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(EndpointManagerDataHndlr.class.getName(), "handle", e);
            // Other failures yield status 12, keeping whatever fields were set before the failure.
            response.status = 12;
        }
        return response;
    }
}
