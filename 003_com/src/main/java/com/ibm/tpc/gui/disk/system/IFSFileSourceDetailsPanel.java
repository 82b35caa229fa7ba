/*
 * Shows a details tab with three label rows for one storage subsystem: available space, consumed
 * space and version. The constructor calls getComponent, which both sends a summary request for
 * the subsystem and lays out the rows with empty values. handleResponse fills those labels when
 * the reply arrives. If the reply lacks a value, it sets a disable flag and calls the parent
 * SubsystemPanel's refreshPanel, which reads needDisabled() to grey out the tab. The panel has
 * nothing editable, so its change and save methods report and do nothing.
 */
package com.ibm.tpc.gui.disk.system;

import com.ibm.tpc.gui.disk.common.model.GUIStorageSubsystem;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.gui.BoldLabel;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.math.BigDecimal;
import java.util.HashMap;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class IFSFileSourceDetailsPanel extends SubsystemDetailsPanel implements GuiRequestor {
	private GUIStorageSubsystem subsystem;
	private GridBagConstraints c = new GridBagConstraints();
	private JPanel summaryPanel = new JPanel();
	private JLabel lbAvSpace = new JLabel();
	private JLabel lbConSpace = new JLabel();
	private JLabel lbVersion = new JLabel();
	/**
	 * Starts false and is set to true only in the catch of handleResponse; nothing in this class
	 * resets it.
	 */
	private boolean bDisable = false; // flag indicate tab name & table selection whether changing to disabled
	private SubsystemPanel parent = null;

	/**
	 * 
	 * Constructor of the details panel
	 * 
	 */
	public IFSFileSourceDetailsPanel(GUIStorageSubsystem sys, SubsystemPanel ss) {
		super(sys,null);
		this.subsystem = sys;
		this.bDisable = false;
		parent = ss;
		// The layout and the outgoing request both happen at construction, so SubsystemPanel can
		// add this object directly as a tab without calling getComponent itself.
		getComponent();
	}

	@Override
	public void handleResponse(short status, Response response) {
		// Only statuses of 4 or less are handled; for any other status the three value labels keep
		// the empty text set in getComponent.
		if (status <= 4) {
			HashMap sysInfo = (HashMap)response.responseData;
			
			try {
				// Both sizes arrive as BigDecimal; consumed space is derived as capacity minus
				// free space, so a capacity of 500 with 120 free shows 380 consumed.
				double capacity = ((BigDecimal)(sysInfo.get("capacity"))).doubleValue();
				double freespace = ((BigDecimal)(sysInfo.get("freespace"))).doubleValue();
				lbAvSpace.setText(GuiUtil.getFormattedCapacity(freespace));
				lbConSpace.setText(GuiUtil.getFormattedCapacity((capacity-freespace)));
				// A missing "capacity", "freespace" or "version" entry yields null here or above,
				// and the resulting NullPointerException lands in the catch below.
				lbVersion.setText(sysInfo.get("version").toString());
			} catch (NullPointerException npe) {
				// missing data: mark this tab as disabled and let the parent refresh
				bDisable = true;
				// The parent reads needDisabled() during this refresh, so the flag must be set
				// before this call.
				parent.refreshPanel();
			}	
		}
	}

	@Override
	public String getHelpID() {
		
		return "fqz0_r_reas_by_v7000u_file_source_detail";
	}

	/**
	 * indicate this tab name & table entry whether disabled
	 * @return boolean	true: disabled only selection/changing tab name.
	 * 					false: anyelse
	 */
	public boolean needDisabled(){
		// SubsystemPanel.refreshPanel passes the negation of this value to the tab's enabled
		// state.
		return bDisable;
	}
	
	/**
	 * Builds the details tab as a JPanel
	 * 
	 * @return this panel
	 */
	@Override
	public JComponent getComponent() {
		Request request;
		request= new Request();
		// The request carries the subsystem's internal id; the reply comes back through
		// handleResponse on this object, which is the requestor passed below.
		GuiRequest.IFSssSummaryInfo(request, subsystem.getInternalId());
		GuiClient.doRequest(this, request);
		
		setLayout(new FlowLayout(FlowLayout.LEFT));

		summaryPanel.setLayout(new GridBagLayout());

		// The single shared constraints object is reused for every row, so these anchor, inset and
		// fill settings apply to all labels; only gridx and gridy change per cell.
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(3, 3, 3, 10);
		c.fill = GridBagConstraints.BOTH;
		int rowNr = 1;

		// Summary panel
		c.gridx = 0;
		// Each row puts a bold caption in column 0 and its value label in column 1, with rows
		// starting at 1 and increasing by one.
		c.gridy = rowNr;
		c.gridheight = 1;
		c.gridwidth = 1;
		summaryPanel.add(new BoldLabel(GuiUtil.getString("DISK_IFS_AV_FILESYSTEM_SPACE")), c);
		c.gridx = 1;
		c.gridy = rowNr;
		// Values start empty until handleResponse fills them.
		lbAvSpace.setText("");
		summaryPanel.add(lbAvSpace, c);

		rowNr++;
		c.gridx = 0;
		c.gridy = rowNr;
		summaryPanel.add(new BoldLabel(GuiUtil.getString("DISK_IFS_CONSUMED_FILESYSTEM_SPACE")), c);
		c.gridx = 1;
		c.gridy = rowNr;
		lbConSpace.setText("");
		summaryPanel.add(lbConSpace, c);
		
		rowNr++;
		c.gridx = 0;
		c.gridy = rowNr;
		summaryPanel.add(new BoldLabel(GuiUtil.getString("VERSION")), c);
		c.gridx = 1;
		c.gridy = rowNr;
		lbVersion.setText("");
		summaryPanel.add(lbVersion, c);

		// Set view
		add(summaryPanel, BorderLayout.BEFORE_LINE_BEGINS);
		return this;
	}

	@Override
	public boolean changesPending(boolean isRedisplay) {
		// With no editable fields, SubsystemPanel.closeTab never blocks the close of this tab, and
		// SubsystemDDI.changesPending never counts it as changed.
		return false;
	}

	@Override
	public boolean hasChanged() {
		return false;
	}

	@Override
	public void saveAll(boolean isRedisplay) {

	}

}
