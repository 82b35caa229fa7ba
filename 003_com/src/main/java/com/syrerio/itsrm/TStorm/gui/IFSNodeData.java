/*
 * Shows the details of one node as label and value rows. The constructor sends the node info
 * request and prepares the grid constraints but adds no components. handleResponse fills the value
 * labels from the returned NameList and only then places every component. Until a response with
 * status 4 or less arrives, the panel stays empty.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * <p>
 * Title: IFSNodeData
 *
 */
public class IFSNodeData extends JPanel implements GuiRequestor {
	private static final long serialVersionUID = 8775277031916379567L;
	private GridBagLayout gridBag = new GridBagLayout();
	private GridBagConstraints gbcFill_1 = new GridBagConstraints();
	private GridBagConstraints gbcFill_2 = new GridBagConstraints();
	private GridBagConstraints gbcLabel = new GridBagConstraints();
	private GridBagConstraints gbcLast = new GridBagConstraints();
	private JLabel title = new JLabel(MessageLog.getMessageNoID("STG9605L"));
	private JLabel lHostName = new JLabel(MessageLog.getMessageNoID("STG9606L") + "    ");
	private JLabel lDescription = new JLabel(MessageLog.getMessageNoID("STG5064L") + "    ");
	private JLabel lIPaddress = new JLabel(MessageLog.getMessageNoID("STG1280L") + "    ");
	private JLabel lRole = new JLabel(MessageLog.getMessageNoID("STG9607L") + "    ");
	private JLabel lStatus = new JLabel(MessageLog.getMessageNoID("STG9608L") + "    ");
	private JLabel dHostName = new JLabel();
	private JLabel dDescription = new JLabel();
	private JLabel dIPaddress = new JLabel();
	private JLabel dRole = new JLabel();
	private JLabel dStatus = new JLabel();
	private JLabel blank1 = new JLabel(" ");
	private JLabel blank11 = new JLabel(" ");
	private JLabel blank2 = new JLabel(" ");
	private JLabel blank3 = new JLabel(" ");
	private JLabel blank4 = new JLabel(" ");
	private JLabel blank5 = new JLabel(" ");
	private JLabel filler1 = new JLabel(" ");
	private JLabel filler2 = new JLabel(" ");
	private JLabel filler3 = new JLabel("                  ");

	private String roleString = "";

	private final String NOT_AVAILABLE = MessageLog.getMessageNoID("GEN0185T");

	public IFSNodeData(int nodeID) {
		Request request = new Request();
		GuiRequest.getIFSNodeInfo(request, nodeID);
		GuiClient.doRequest(this, request);
		setLayout(gridBag);
		// gbcFill_1 is a tall, padded filler that takes spare height, and gbcFill_2 spans two
		// columns and takes spare width; gbcLabel starts a row at the left and gbcLast closes it,
		// so each label and value pair forms one row.
		gbcFill_1.gridheight = 35;
		gbcFill_1.weighty = 1.0;
		gbcFill_1.ipadx = 60;
		gbcFill_2.gridwidth = 2;
		gbcFill_2.weightx = 1.0;
		gbcLabel.anchor = GridBagConstraints.WEST;
		gbcLast.anchor = GridBagConstraints.WEST;
		gbcLast.gridwidth = GridBagConstraints.REMAINDER;

	}

	public void handleResponse(short status, Response response) {
		// A response with a status above 4 is ignored, so nothing is filled or added and the panel
		// stays blank.
		if (status > 4)
			return;

		// The response data must be a NameList, whose fields are reused here: nlHostName for host
		// name, displayString for description, nlName for IP address, three IDs as role flags and
		// nlCtlrID for status.
		NameList c = (NameList) response.responseData;

		// A missing host name leaves that value blank rather than showing the not-available text.
		if (c.nlHostName != null)
			dHostName.setText(c.nlHostName);

		if (c.displayString != null)
			dDescription.setText(c.displayString);
		else
			dDescription.setText(NOT_AVAILABLE);

		if (c.nlName != null)
			dIPaddress.setText(c.nlName);
		else
			dIPaddress.setText(NOT_AVAILABLE);

		// Each nonzero ID adds one role name, and commas go only between entries: with nlID and
		// nlID3 set and nlID2 zero, the result is the STG9609L text, a comma, then the STG9611L
		// text.
		if (c.nlID != 0)
			roleString += MessageLog.getMessageNoID("STG9609L");
		if (c.nlID2 != 0)
			roleString = ("".equals(roleString) ? roleString : roleString + ", ") + MessageLog.getMessageNoID("STG9610L");
		if (c.nlID3 != 0)
			roleString = ("".equals(roleString) ? roleString : roleString + ", ") + MessageLog.getMessageNoID("STG9611L");
		dRole.setText(roleString);

		// nlCtlrID values 0, 1 and 2 each map to their own status text, and any other value gets
		// the default text.
		switch (c.nlCtlrID) {
		case 0:
			dStatus.setText(MessageLog.getMessageNoID("ADG0007L"));
			break;

		case 1:
			dStatus.setText(MessageLog.getMessageNoID("GUI0229L"));
			break;

		case 2:
			dStatus.setText(MessageLog.getMessageNoID("GUI0230L"));
			break;

		default:
			dStatus.setText(MessageLog.getMessageNoID("GUI0129T"));
		}

		add(filler1, gbcFill_1);
		add(filler2, gbcFill_2);
		add(filler3, gbcLast);
		add(title, gbcLast);
		// blank rows after the title move the data down
		add(blank1, gbcLast);
		add(blank11, gbcLast);
		add(lHostName, gbcLabel);
		add(dHostName, gbcLast);
		add(lDescription, gbcLabel);
		add(dDescription, gbcLast);
		add(lIPaddress, gbcLabel);
		add(dIPaddress, gbcLast);
		add(lRole, gbcLabel);
		add(dRole, gbcLast);
		add(lStatus, gbcLabel);
		add(dStatus, gbcLast);
		add(blank1, gbcLast);

	}
}
