/*
 * Asks the user to confirm removal of a list of missing entities and, on Yes, sends their names to
 * the server in one request. The dialog switches to the plural prompt when more than one entity is
 * given; the server's reply is ignored.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;

import javax.swing.JOptionPane;

public class RemoveMissing implements GuiRequestor {

	private String entities[] = null;

	public void remove(String[] misEntities) {

		String title = GuiUtil.getString("FabricDeleteMissing_Title");
		String prompt = GuiUtil.getString("FabricDeleteMissing_PromptSingle");

		// A null list ends the call without a dialog or request; an empty array still reaches the
		// single-entity prompt.
		if (misEntities == null) {
			String msg = GuiUtil.getString("FabricDeleteMissing_NoEntityMsg");
			return;
		}
		String sEntities = "";
		// Kept in a field so the request below sends the same array the user confirmed.
		this.entities = misEntities;
		if (this.entities.length > 1) {
			prompt = GuiUtil.getString("FabricDeleteMissing_PromptMulti");
		}

		int n = JOptionPane.showConfirmDialog(GuiMain.pGuiMain, prompt, title, JOptionPane.YES_NO_OPTION);
		// Anything other than an explicit Yes cancels, including closing the dialog, which returns
		// CLOSED_OPTION.
		if (n != JOptionPane.YES_OPTION) {
			return;
		}

		sendRequest(this.entities);

	}

	private void sendRequest(String[] entities) {

		// Routed to the STORM_GUI service, whose name is looked up by the type code, and tagged
		// with the current user name.
		Request request = new Request();

		request.typeCode = RequestCode.STORM_GUI;
		request.serviceName = RequestCode.serviceNames[request.typeCode];

		// subtype for removing missing entities
		request.subType = 114;
		request.userName = GuiMain.getUserName();

		request.requestData = entities;
		GuiClient.doRequest(this, request);
	}

	public void handleResponse(short status, Response response) {

		// Intentionally left blank.
	}
}
