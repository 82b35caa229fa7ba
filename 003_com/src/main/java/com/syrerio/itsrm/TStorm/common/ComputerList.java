package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.common.Variables;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.server.GuiHndlr;
import com.syrerio.itsrm.server.guireq.GComputer;
import com.syrerio.itsrm.server.req.GuiInfoReq;
import com.syrerio.itsrm.server.req.ServerRequest;
import com.syrerio.itsrm.xmsg.MessageLog;

public class ComputerList
{
	private GComputer mComputerList = null; // All computer objects (not agents)

	public ComputerList ()
	{

	}

	// Mirrors method of same name in GuiMain
	// Not going against the server for every computer ID,
	// We use one-time loaded local list, instead
	public GComputer getComputer (int id)
	{
		GComputer computer = null;

		// The list is fetched once per instance; a failed fetch leaves it null, so the next call
		// asks the server again.
		if (this.mComputerList == null)
		{
			Request request = new Request();
			ServerRequest.guiInfo(request, GuiInfoReq.COMPUTER, -2);
			Response response;
			// Inside the server the request is handled locally; elsewhere it goes out through the
			// agent reporter.
			if (Variables.whoAmI == 1)
				response = (new GuiHndlr()).handle(request, null);
			else
				response = Agent.reporter.sendRequest(request);

			// A status above 4 is treated as a failure: the message is logged and no list is
			// cached.
			if (response == null || response.status > 4)
			{
				MessageLog.logMessage("STA2004E");
				if (response != null)
					MessageLog.getThreadLog().println(response.errorMessage);
			}
			else
				this.mComputerList = GComputer.unpackList((GComputer[])response.responseData);
		}

		// the caller will have to check for computer being null
		// in case of failure in response or if the response does not contain such computer id
		for (GComputer sourceComputer = this.mComputerList; sourceComputer != null; sourceComputer = sourceComputer.gcNext)
		{
			// Linear walk of the linked list; the first match wins and null is returned when the
			// id is absent.
			if (sourceComputer.gcComputerID == id)
			{
				computer = sourceComputer;
				break;
			} // end if id match
		} // end for all computers

		return computer;
	} // end getComputer(int id)

} // end class ComputerList
