/*
 * Shows a cluster's name, UID and type. The constructor sends an info request for the cluster ID
 * with this panel as the requestor, then prepares the GridBag constraints. No components are added
 * until handleResponse runs. A failed response therefore leaves the panel blank. On success the
 * labels are filled and every component is added in a fixed order, so each label and its value
 * share a row.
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
 * contains specific details about a IFS cluster
 * 
 * 
 */

public class IFSClusterData extends JPanel implements GuiRequestor {

	private GridBagLayout gridBag = new GridBagLayout();
	private GridBagConstraints gbcFill_1 = new GridBagConstraints();
	private GridBagConstraints gbcFill_2 = new GridBagConstraints();
	private GridBagConstraints gbcLabel = new GridBagConstraints();
	private GridBagConstraints gbcLast = new GridBagConstraints();

	private JLabel title = new JLabel(MessageLog
			.getMessageNoID("STG1137L"));
	private JLabel lCluster = new JLabel(MessageLog
			.getMessageNoID("STG1136L")
			+ "    ");
	private JLabel lClusterUID = new JLabel(MessageLog
			.getMessageNoID("STG9204L")
			+ "    ");
	private JLabel lClusterType = new JLabel(MessageLog
			.getMessageNoID("STG1132L")
			+ "    ");

	private JLabel dCluster = new JLabel();
	private JLabel dClusterUID = new JLabel();
	private JLabel dClusterType = new JLabel();
	private JLabel blank1 = new JLabel(" ");
	private JLabel blank2 = new JLabel(" ");
	private JLabel filler1 = new JLabel(" ");
	private JLabel filler2 = new JLabel(" ");
	private JLabel filler3 = new JLabel("                  ");
	/**
	 * Shown as the UID when the response carries none.
	 */
	private final String NOT_AVAILABLE = MessageLog.getMessageNoID("GEN0185T");

	public IFSClusterData(int clusterID) {
		super();

		Request request;
		request = new Request();

		GuiRequest.IFSclusterInfo(request, clusterID);

		GuiClient.doRequest(this, request);

		setLayout(gridBag);

		// initialize layout constraints
		gbcFill_1.gridheight = 35;
		// The top filler spans 35 rows, takes all extra vertical space and is padded 60 pixels
		// wider than its minimum, which pushes the text down and to the right.
		gbcFill_1.weighty = 1.0;
		gbcFill_1.ipadx = 60;
		// This filler spans two columns and takes all extra horizontal space, which keeps the real
		// content pressed to the left.
		gbcFill_2.gridwidth = 2;
		gbcFill_2.weightx = 1.0;
		gbcLabel.anchor = GridBagConstraints.WEST;
		gbcLast.anchor = GridBagConstraints.WEST;
		// REMAINDER makes each component using gbcLast end its row, so a gbcLabel label followed
		// by a gbcLast value forms one line.
		gbcLast.gridwidth = GridBagConstraints.REMAINDER;

	}

	public void handleResponse(short status, Response response) {
		// A status above 4 counts as failure: nothing is added, so the panel stays empty.
		if (status > 4) {
			return;
		}

		NameList c = (NameList) response.responseData;

		// A null display string leaves the cluster name blank, and no placeholder is used, unlike
		// the UID.
		if (c.displayString != null) {
			dCluster.setText(c.displayString);
		}
		if (c.nlClusterUID != null) {
			dClusterUID.setText(c.nlClusterUID);
		} else {
			dClusterUID.setText(NOT_AVAILABLE);
		}

		// nlID2 picks the type text: 41 and 42 each map to one message, and 43 shows three
		// messages joined by commas. Any other value leaves the type blank.
		switch (c.nlID2) {
		case 41:
			dClusterType.setText(MessageLog.getMessageNoID("STG9610L"));
			break;
		case 42:
			dClusterType.setText(MessageLog.getMessageNoID("STG9611L"));
			break;
		case 43:
			dClusterType.setText(MessageLog
					.getMessageNoID("STG9609L")
					+ "," + MessageLog.getMessageNoID("STG9610L")
					+ "," + MessageLog.getMessageNoID("STG9611L"));
			break;
		default:
			break;
		}

		// now display what we've got
		this.add(filler1, gbcFill_1); // fill up space at the top
		this.add(filler2, gbcFill_2); // fill up the rest to make everything
									  // left-justified
		this.add(filler3, gbcLast);
		this.add(title, gbcLast);
		this.add(blank1, gbcLast);
		this.add(lCluster, gbcLabel);
		this.add(dCluster, gbcLast);
		this.add(lClusterUID, gbcLabel);
		this.add(dClusterUID, gbcLast);
		this.add(lClusterType, gbcLabel);
		this.add(dClusterType, gbcLast);
		this.add(blank2, gbcLast);

	}
}
