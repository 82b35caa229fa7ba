/*
 * Sends schedule-history requests for a tape jobs tree node and feeds the responses back into that
 * node. sendRequest and sendUpdateRequest each wrap a SchHistoryRequestNode keyed by the schedule
 * ID in a Request and pass it to GuiClient.doRequest, naming this helper as requestor.
 * handleResponse has the node rebuild its children, with this helper acting as the
 * NameListToTreeNode that creates each child and supplies its key. It then clears the children's
 * display panels so that the one currently shown is redrawn.
 */
package com.ibm.tpc.gui.tape.job;

import com.syrerio.itsrm.TStorm.gui.EditableObjectHistoryNode;
import com.syrerio.itsrm.TStorm.gui.EditableObjectHistoryRunDDI;
import com.syrerio.itsrm.TStorm.gui.NameListToTreeNode;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.scheduler.SchHistoryRequestNode;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Enumeration;

public class TapeJobsHelper implements GuiRequestor, NameListToTreeNode {

	private TapeJobsNode jobNode;

	/**
	 * Sent as queryID in both request kinds and passed to the run-history display.
	 */
	private int scheduleID;

	/**
	 * Given to every child node and formatted into the run-history description.
	 */
	private String description;

	public TapeJobsHelper(TapeJobsNode pJobNode, String pDescription, int pScheduleID) {
		jobNode = pJobNode;
		description = pDescription;
		scheduleID = pScheduleID;
	}

	public void sendRequest() {

		SchHistoryRequestNode historyRequest = new SchHistoryRequestNode();

		// Of the two request kinds, only this one sets queryType.
		historyRequest.queryType = 1;
		historyRequest.queryID = scheduleID;

		// fill in a Request Object
		Request request = new Request();
		request.typeCode = RequestCode.SCHED;
		// The service name is looked up by type code, so typeCode must be assigned first.
		request.serviceName = RequestCode.serviceNames[request.typeCode];
		request.subType = 2;
		request.requestData = historyRequest;

		// send the request
		GuiClient.doRequest(this, request);
	}

	public void sendUpdateRequest() {
		SchHistoryRequestNode historyRequest = new SchHistoryRequestNode();

		Request request = new Request();

		// queryType keeps its default here, and the type code and subtype differ from sendRequest.
		historyRequest.queryID = scheduleID;
		request.typeCode = RequestCode.STORM_GUI;
		request.serviceName = RequestCode.serviceNames[request.typeCode];
		request.subType = 60;
		request.requestData = historyRequest;

		GuiClient.doRequest(this, request);
	}

	public void handleResponse(short status, Response response) {
		// Status values above 4 are dropped, leaving the tree unchanged.
		if (status > 4) {
			return;
		}
		// refresh replaces all children; a new child keeps the display info of the old child with
		// the same key.
		jobNode.refresh(response, this);
		DataDisplayInfo current;
		
		current = DataDisplayInfo.getCurrent();

		DataDisplayInfo ddi;

		for (Enumeration childNodes = jobNode.children(); childNodes.hasMoreElements();) {
			BaseTreeNode node = (BaseTreeNode) childNodes.nextElement();
			if ((ddi = node.ddi) != null) {
				// Each child's panel is discarded so it gets rebuilt, but only the one currently
				// displayed is redrawn now.
				ddi.nullOutPanel();
				if (ddi == current) {
					ddi.reDisplay();
				}
			}
		}
	}

	public void makeRunDDI() {

		String runDescription = MessageLog.getMessageNoID("JSS1000L", new Object[] {description});
		new EditableObjectHistoryRunDDI(scheduleID, jobNode, runDescription);
	}

	public BaseTreeNode makeChild(NameList element) {
		return new EditableObjectHistoryNode(element, description);
	}

	public int getKey(NameList element) {
		// This key matches old and new children in refresh, so elements sharing an nlID2 share one
		// display info.
		return element.nlID2;
	}
}
