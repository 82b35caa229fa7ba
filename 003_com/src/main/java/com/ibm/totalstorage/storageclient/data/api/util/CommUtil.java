package com.ibm.totalstorage.storageclient.data.api.util;

import com.ibm.totalstorage.storageclient.data.api.exception.APIException;
import com.ibm.totalstorage.storageclient.data.api.exception.ConnectionException;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.Encrypt;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.SocketTransceiver;
import com.syrerio.itsrm.server.guireq.SignonResp;
import com.syrerio.itsrm.server.req.ServerRequest;
import com.syrerio.itsrm.server.req.ServerStatusResp;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.IOException;
import java.net.Socket;
import java.util.Hashtable;

/**
 * Utilities for sending and receiving client-sever messages.
 *
 */
public class CommUtil {

    static {
        // Runs once, when the class loads, before any transceiver is created by doRequest.
        SocketTransceiver.setInitAuthenticationMethod(1);
    }
    
    /**
     * Holds the password only in the form Encrypt.encrypt returns; getUserInfo hands back that
     * encrypted value, not the plain text.
     */
    public static class UserData {
        private String userName;
        private String userPswd;
        private boolean isAdmin = false;
    
        public UserData(String userName, String userPswd) {
            this.userName = userName;
            this.userPswd = Encrypt.encrypt(userPswd);
        }
    
        public UserData(String userName, String userPswd, boolean isAdmin) {
            this.userName = userName;
            this.userPswd = Encrypt.encrypt(userPswd);
            this.isAdmin = isAdmin;
        }
    
        public String[] getUserInfo() {
            return new String[]{userName, userPswd};
        }
    
        public boolean getIsAdmin() {
            return isAdmin;
        }
    } // class UserData
        
    /**
     * Create a SocketTransceiver, send a request, return the Response.
	 *
	 * @param serverName Storage Manager Server host.
	 * @param serverPort Storage Manager Server port.
	 * @param userName Storage Manager Server user name.
	 * @param request Request data.
	 * @return Response data.
     * @exception ConnectionException
     *  <ul>
     *  <li>API0003d_ERR_ARB_NAME
     *  <li>API0004d_ERR_USER_AUTHENTICATION
     *  <li>API0015d_ERR_COULD_NOT_CONNECT
     *  <li>API0016d_ERR_MISSING_DATA_FROM_SERVER
     *  </ul>
     */
    public static Response doRequest(String serverName, int serverPort, String userName, Request request)
	throws ConnectionException
    {
        Response response = null;

        try {
            Socket socket = new Socket(serverName, serverPort);
            // The socket is closed through st.close() only on the normal path; an IOException from
            // transmitRequest skips it.
            SocketTransceiver st = new SocketTransceiver(socket, serverName, 1800);
            request.userName = userName;
            response = st.transmitRequest(request, null);
            st.close();

            if (response == null) {
                // if reqeust is to Arbitrator or Authenticate
                if ((request.subType == 2)
                               ||
                    (request.subType == 10)) {
                    ConnectionException ex = new ConnectionException((short) 3);
					ex.setErrMsg(MessageLog.getMessageNoID("API0508E", userName));
					throw ex;
				}
                else // Generic communication failure
				{
					ConnectionException ex = new ConnectionException((short) 7);
					ex.setErrMsg(MessageLog.getMessageNoID("API0509E"));
					throw ex;
				}
            }			
            return response;
        }
        catch (IOException IO_EX)
		{
			// Every I/O failure, whether connecting or sending, collapses into code 5 and the
			// original cause is dropped.
			ConnectionException ex = new ConnectionException((short) 5);
			ex.setErrMsg(MessageLog.getMessageNoID("API0506E"));
			throw ex;
        }
    }

    /**
     * Sign onto the Storage Manager Server.
	 *
     * @param server Storage Manager Server host.
     * @param port Storage Manager Server port.
     * @param user User name.
     * @param pswd User password.
     * @param sessionID Session ID.
     * @return The signed-on user's data.
     * @exception ConnectionException
     *  <ul>
     *  <li>API0003d_ERR_ARB_NAME
     *  <li>API0004d_ERR_USER_AUTHENTICATION
     *  <li>API0015d_ERR_COULD_NOT_CONNECT
     *  <li>API0016d_ERR_MISSING_DATA_FROM_SERVER
     *  </ul> 
	 */
    public static UserData signOn(String server, 
		              int port, 
			      String user, 
			      String pswd, 
			      String sessionID) 
		throws ConnectionException
    {
		// Set default server host and port if this information was not
		// provided.
		if (Util.isEmpty(server))
			server = "localhost";
		if (port <= 0)
			port = 9550;
		if (Util.isEmpty(user))
		{
			ConnectionException ex = new ConnectionException((short) 1);
			ex.setErrMsg(MessageLog.getMessageNoID("API0504E"));
			throw ex;
		}
		if (Util.isEmpty(pswd))
		{
			ConnectionException ex = new ConnectionException((short) 2);
			ex.setErrMsg(MessageLog.getMessageNoID("API0505E"));
			throw ex;
		}
        if (Util.isEmpty(sessionID))
        {
            ConnectionException ex = new ConnectionException((short) 15);
            ex.setErrMsg(MessageLog.getMessageNoID("API0507E"));
            throw ex;
        }
		// This value is replaced once the sign-on reply succeeds; any other outcome throws.
		UserData userData = new UserData(user, pswd);
		Request request = new Request();
        com.syrerio.itsrm.server.req.ServerRequest.serverStatus(request);
        Response response = doRequest(server, port, user, request);
    
        // Status values up to 4 are treated as success, the same threshold processResponse uses.
        if ((response != null) && (response.status <= 4)) {
            com.syrerio.itsrm.server.req.ServerStatusResp responseData =
			    (com.syrerio.itsrm.server.req.ServerStatusResp)response.responseData;
			// Convert server user to lower case if server is Windows
			if (Constants.isWindows(responseData.osType)) {
				user = user.toLowerCase();
			}
            com.syrerio.itsrm.server.req.ServerRequest.signon(request, user, pswd);
            response = doRequest(server, port, user, request);
            if (response != null) {
                if (response.status == 0) 
				{
					// The version check runs before the admin flag is read, so a failing version
					// request aborts the sign-on with its own exception.
					getServerVersion(server, port, user, sessionID);
	                com.syrerio.itsrm.server.guireq.SignonResp signOnData =
					                                          (com.syrerio.itsrm.server.guireq.SignonResp)response.responseData;
					boolean isAdmin = signOnData.prefs.administrator;
					userData = new UserData(user, pswd, isAdmin);
                } 
				else
					if (response.status == 12) 
					{
						ConnectionException ex = new ConnectionException((short) 3);
						ex.setErrMsg(MessageLog.getMessageNoID("API0508E"));
						throw ex;
					}
					else
					{
						ConnectionException ex = new ConnectionException((short) 3);
						ex.setErrMsg(MessageLog.getMessageNoID("API0508E"));
						throw ex;
					}
            }
        }
        else {
            ConnectionException ex = new ConnectionException((short) 7);
            ex.setErrMsg(MessageLog.getMessageNoID("API0509E"));
            throw ex;
        }
	    return userData;
    }  
    
    /**
     * Retrieve the Storage Manager Server version.
     *
	 * @param serverName Storage Manager Server host.
	 * @param serverPort Storage Manager Server port.
	 * @param userName Storage Manager Server user name.
	 * @param sessionID Session ID.
     * @exception ConnectionException
     *  <ul>
     *  <li>API0003d_ERR_ARB_NAME
     *  <li>API0004d_ERR_USER_AUTHENTICATION
     *  <li>API0015d_ERR_COULD_NOT_CONNECT
     *  <li>API0016d_ERR_MISSING_DATA_FROM_SERVER
     *  <li>API0019d_ERR_COULD_NOT_RETRIEVE_SERVER_VERSION
     *  </ul> 
	 */
    public static void getServerVersion(String serverName, int serverPort, String userName, String sessionID)
	throws ConnectionException
    {
        com.syrerio.itsrm.request.Request request = new com.syrerio.itsrm.request.Request();
        buildRequest(request, "getServerVersion", sessionID);
        com.syrerio.itsrm.request.Response response = doRequest(serverName, serverPort, userName, request);
        if (response != null) {
            if (response.status != 0) {
				ConnectionException ex = new ConnectionException((short) 4);
				ex.setErrMsg(MessageLog.getMessageNoID("API0510E"));
				throw ex;
			}
        }
        else {
			ConnectionException ex = new ConnectionException((short) 8);
			ex.setErrMsg(MessageLog.getMessageNoID("API0509E"));
			throw ex;
        }
    }

    /**
     * Build a request.
     *
	 * @param request The Request.
     * @param cmdValue Command.
     * @param sessionID Session ID.
     */
    public static void buildRequest(Request request, String cmdValue, String sessionID) {
        // Type code 5 also indexes RequestCode.serviceNames, so it must stay inside that array's
        // bounds.
        request.typeCode = RequestCode.STORM_GUI;
        request.serviceName = com.syrerio.itsrm.request.RequestCode.serviceNames[request.typeCode];
        request.flags = Request.MUST_COMPLETE;
        request.subType = 57;
    
        // Build the request data object and load it
        Hashtable reqData = new Hashtable();
        reqData.put("REQ_TYPE", "API_COMMAND");
        reqData.put("API_COMMAND", cmdValue);
        // SESSION_ID is left out entirely, rather than stored as empty, when no session is given.
        if (!Util.isEmpty(sessionID))
            reqData.put("SESSION_ID", sessionID);
        request.requestData = reqData;
    }

    /**
     * Process the response from doRequest.
     *
	 * @return Response data.
     * @exception APIException
     *  <ul>
	 *  <li>API0001d_ERR_SESSION_ID
     *  <li>API0037d_ERR_COMMAND_FAILURE
     *  <li>API0038d_ERR_TIMEOUT_ON_REQUEST
     *  </ul>
	 */
    public static Object processResponse(Response response) 
		throws APIException 
    {
        if (response != null) {
            // Statuses 0 to 4 count as success; above that, the error travels as an APIException
            // in responseData, or as a numeric code in errorMessage.
            if (response.status <= 4){
		return response.responseData;
	    }
 else	{
              APIException ex = (APIException)response.responseData;
              if (ex != null)
		throw ex;
	      else if (response.errorMessage != null) {
		 // errorMessage must hold a short integer; any other text throws NumberFormatException
		 // rather than APIException.
		 short rc = Short.parseShort(response.errorMessage);
		 throw new APIException(rc);
	      }
	      else {
		APIException ex1 = new APIException((short) 7);
		ex1.setErrMsg(MessageLog.getMessageNoID("API0037E"));		
		throw ex1;
	      }
	    }      	
	}
	 else {
		APIException ex = new APIException((short) 8);
		ex.setErrMsg(MessageLog.getMessageNoID("API0038E"));
        throw ex;        
	 }
    }

}
