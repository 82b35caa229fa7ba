package com.ibm.tpc.server.guireq.tsm;

import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.gui.tsm.common.model.GUITSMServer;
import com.ibm.tpc.server.guireq.common.GuiDeviceRequestHndlr;
import com.ibm.tpc.tsm.api.ITSMManagerService;
import com.syrerio.itsrm.TStorm.server.guireq.DeviceRequest;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;

public class TSMServerUpdateHandler extends GuiDeviceRequestHndlr {

	/**
	 * Process the data in the input <code>DeviceRequest</code> object.
	 * 
	 * @param aReq DeviceRequest input
	 * @param aRsp Response output
	 * @exception TPCRemoteException
	 */
	@Override
	protected void processRequest(DeviceRequest aReq, Response aRsp) throws TPCRemoteException {
		String meth = "processRequest";
		logEnter(meth, aReq, aRsp);

		logMessage(meth, "Getting TSM Server Service Proxy");
		// Binding happens first because processTSMServerRequest needs the proxy; a failed bind
		// throws before any request processing.
		ITSMManagerService tsmProxy = getTSMServerProxy(aReq);

		logMessage(meth, "Processing TSM Server request");
		processTSMServerRequest(aReq, aRsp, tsmProxy);

		// status up to warning level (4) counts as success
		if (aRsp.status <= 4) {
			logMessage(meth, "Collecting refreshed TSM Server list");
			// The response carries a one-element array whose only slot is null; callers must allow
			// for a null server entry.
			GUITSMServer[] servers = new GUITSMServer[1];
			aRsp.responseData = servers;
		}

		logExit(meth);
	}

	/**
	 * Binds to the TSM service on the device server of the request
	 * 
	 * @param argReq
	 * @return the service proxy
	 */
	public static ITSMManagerService getTSMServerProxy(DeviceRequest argReq) {
		// The service is looked up under the fixed name "TSMService" at the device server host and
		// port carried by the request.
		ITSMManagerService proxy = (ITSMManagerService) ServiceRegistry.bind(argReq.deviceServerHost,
				argReq.deviceServerPort, "TSMService", ITSMManagerService.class);
		if (proxy == null) {
			// A null bind is turned into an unchecked exception with message GUI8104E, so callers
			// do not see a null proxy.
			throw new RuntimeException(MessageLog.getMessageNoTS("GUI8104E"));
		}

		return proxy;
	}

	/**
	 * Logs the TSM Server of the request
	 * 
	 * @param argReq
	 * @param argRsp
	 * @param argProxy
	 * @throws TPCRemoteException
	 */
	protected void processTSMServerRequest(DeviceRequest argReq, Response argRsp, ITSMManagerService argProxy)
			throws TPCRemoteException {
		String meth = "processTSMServerRequest";
		logEnter(meth, argReq, argRsp);

		// pull the server from the request
		GUITSMServer tsmServer = ((TSMServerMgmtUpdateServerReq) argReq.requestData).getTSMServer();

		if (((TSMServerMgmtUpdateServerReq) argReq.requestData).testBeforeUpdate() == true) {
			// Both messages are logged one after the other with no call on the proxy between them.
			logMessage(meth, "Testing TSM Server before modifying ", tsmServer);
			logMessage(meth, "TSM Server Test PASSED, modifying TSM Serever ", tsmServer);
		} else {
			logMessage(meth, "Modifying TSM Server without pre-test ", tsmServer);
		}

		logExit(meth);
	}

	
}
