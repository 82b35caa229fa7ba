package com.syrerio.itsrm.gui.dashboard;

import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.guireq.DashTotalsRow;
import com.syrerio.itsrm.xmsg.MessageLog;

/**
 * Initialize dashboard.
 */
public class DashInitialize implements GuiRequestor {

	/**
	 * Default constructor; requests the dashboard data for the current user.
	 */
	public DashInitialize() {
		// The request is sent as soon as this object is built. The reply arrives through
		// handleResponse.
		Request request = new Request();
		request.typeCode = RequestCode.SERVER;
		// The service name is looked up by typeCode, so typeCode must be set first.
		request.serviceName = RequestCode.serviceNames[request.typeCode];
		request.subType = 24;
		request.flags = Request.MUST_COMPLETE;
		request.requestData = GuiMain.getUserName();
		GuiClient.doRequest(this, request);
	}

	/**
	 * Receives response data and reflects it in the display.
	 * @param status Completion status; 4 or less means the data is usable
	 * @param response Server response
	 */
	public void handleResponse(short status, Response response) {
		// A status above 4 leaves GuiMain.dashTotalsRow unchanged, and showNull is not called.
		if (status <= 4) {
			GuiMain.dashTotalsRow = (DashTotalsRow)response.responseData;
			GuiMain.showNull(false);
		}
	}

	// constants

	private static String title = MessageLog.getMessageNoID("GUI5081L");
	private static String prompt = MessageLog.getMessageNoID("GUI5082L");


}
