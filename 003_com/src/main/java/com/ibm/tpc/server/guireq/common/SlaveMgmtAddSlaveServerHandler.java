package com.ibm.tpc.server.guireq.common;

import com.ibm.tpc.common.api.TPCMessage;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.gui.common.GuiTranslatableMessage;
import com.ibm.tpc.gui.tpcserver.TPCServer;
import com.ibm.tpc.gui.tpcserver.TPCServerConnectionStatus;
import com.ibm.tpc.gui.tpcserver.TPCServerUpdateServerReq;
import com.ibm.tpc.rollup.SlaveServerMgmt;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Calendar;

/**
 * SlaveMgmtAddSlaveServerHandler
 * 
 * Handles requests to add a TPC Slave Server to the constellation.
 *
 */
public class SlaveMgmtAddSlaveServerHandler extends GuiDeviceRequestHndlr {

	/**
	 * Add the slave server
	 */
	@Override
	protected void processRequest(DeviceRequest request, Response response) throws TPCRemoteException {
		
		TPCServerUpdateServerReq serverReq = (TPCServerUpdateServerReq)request.requestData;
		TPCServer tpcServer = serverReq.getServer();
		
		try{
			// A server already known as the master, or already registered, is refused with status
			// 12 before any connection test.
			if (SlaveServerMgmt.isMasterServer(tpcServer)) {
				response.status = 12;
				String errorMsg = MessageLog.getMessageNoID("GEN7103E", tpcServer.getHost());
				response.errorMessage = errorMsg;
			}
			else if (SlaveServerMgmt.isServerExists(tpcServer, response)) {
				response.status = 12;
				String errorMsg = MessageLog.getMessageNoID("GEN7104E", tpcServer.getHost());
				response.errorMessage = errorMsg;
			}
			else if (response.status <= 4) {
				if (serverReq.testBeforeUpdate()) {
					short status = SlaveServerMgmt.checkServer(tpcServer, response, false);
					// Zero from checkServer means the test passed.
					if (status == 0) {
						addServer(tpcServer, response);
					}
					else if (response.responseData instanceof TPCServerConnectionStatus ||
							 response.responseData instanceof GuiTranslatableMessage) {

						// Add Server failed due to message/connection, response contains TPCServer with message
					}
					else {
						response.status = 12;
						
						String[] inserts = new String[]{tpcServer.getHost()};
						TPCMessage msg = new TPCMessage("SRV081700E", inserts);
						
						// Throw a remote exception with status and TPC message
						throw new TPCRemoteException(msg);												
					}	
				}
				else {
					addServer(tpcServer, response);
				}				
			}
		}
		catch (TPCRemoteException ex) {
			response.status = 12;

			// Throw the TPCRemoteException
			throw ex;
		}
	}

	
	/**
	 * Adds the server and, on success, returns all slave servers in the response.
	 */
	private void addServer(TPCServer tpcServer, Response response) {
		
		// Timestamped before the add so the stored record carries the time of adding.
		tpcServer.setStatusTimestamp(Calendar.getInstance());

		response.status = SlaveServerMgmt.addServer(tpcServer, response);
		
		// The full slave list is sent back only on status 0; otherwise responseData is left
		// unchanged.
		if (response.status == 0) {
			response.responseData = SlaveServerMgmt.getAllSlaveServers();
		}		
	}

}
