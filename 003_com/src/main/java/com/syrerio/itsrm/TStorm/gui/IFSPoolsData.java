/*
 * Shows a pool's name, capacity and free space as label and value rows. The constructor sends the
 * pool info request and sets the grid constraints. handleResponse reads the returned map, formats
 * the sizes and only then adds the components, so the panel stays empty until a response with
 * status 4 or less arrives.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.math.BigDecimal;
import java.util.HashMap;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class IFSPoolsData extends JPanel implements GuiRequestor {
	private GridBagLayout gridBag = new GridBagLayout();
	private GridBagConstraints gbcFill_1 = new GridBagConstraints();
	private GridBagConstraints gbcFill_2 = new GridBagConstraints();
	private GridBagConstraints gbcLabel = new GridBagConstraints();
	private GridBagConstraints gbcLast = new GridBagConstraints();

	private JLabel title = new JLabel(MessageLog.getMessageNoID("STG9612L"));
	private JLabel lPoolName = new JLabel(MessageLog.getMessageNoID("STG9652L") + "    ");
	private JLabel lCapacity = new JLabel(MessageLog.getMessageNoID("STG1162L") + "    ");
	private JLabel lFreeSpace = new JLabel(MessageLog.getMessageNoID("STG5515L") + "    ");
	private JLabel dPoolName = new JLabel();
	private JLabel dCapacity = new JLabel();
	private JLabel dFreeSpace = new JLabel();
	private JLabel blank1 = new JLabel(" ");
	private JLabel blank2 = new JLabel(" ");
	private JLabel filler1 = new JLabel(" ");
	private JLabel filler2 = new JLabel(" ");
	private JLabel filler3 = new JLabel("                  ");

	public IFSPoolsData(int nodeID) {
		Request request = new Request();
		GuiRequest.getIFSPoolInfo(request, nodeID);
		GuiClient.doRequest(this, request);
		// Fillers open the grid, gbcLabel starts a row and gbcLast ends it, giving one row per
		// label and value pair.
		setLayout(gridBag);
		gbcFill_1.gridheight = 35;
		gbcFill_1.weighty = 1.0;
		gbcFill_1.ipadx = 60;
		gbcFill_2.gridwidth = 2;
		gbcFill_2.weightx = 1.0;
		gbcLabel.anchor = GridBagConstraints.WEST;
		gbcLast.anchor = GridBagConstraints.WEST;
		gbcLast.gridwidth = GridBagConstraints.REMAINDER;
	}

	@SuppressWarnings({ "rawtypes" })
	public void handleResponse(short status, Response response) {
		if (status > 4)
			return;

		// The map must hold BigDecimal values under capacity and free_space and a non-null
		// pool_name, or the casts and calls below throw.
		HashMap poolData = (HashMap) response.responseData;

		// Each size is multiplied by 512 before formatting, so a capacity of 2048 is passed as
		// 1048576.0.
		String sCap = GuiUtil.getFormattedCapacity(((BigDecimal) poolData.get("capacity")).doubleValue() * 512);
		String sFreeSpace = GuiUtil.getFormattedCapacity(((BigDecimal) poolData.get("free_space")).doubleValue() * 512);

		dPoolName.setText(poolData.get("pool_name").toString());
		dCapacity.setText(sCap);
		dFreeSpace.setText(sFreeSpace);

		add(filler1, gbcFill_1);
		add(filler2, gbcFill_2);
		add(filler3, gbcLast);
		add(title, gbcLast);
		// Blank rows separate the title from the data and close the layout.
		add(blank1, gbcLast);
		add(lPoolName, gbcLabel);
		add(dPoolName, gbcLast);
		add(lCapacity, gbcLabel);
		add(dCapacity, gbcLast);
		add(lFreeSpace, gbcLabel);
		add(dFreeSpace, gbcLast);

		add(blank2, gbcLast);
	}
}
