/*
 * Lists replication sessions with a single remove button and an explanatory text area. Selecting a
 * row enables the button. Pressing it collects the selected sessions through the DDI, asks the
 * user to confirm, and sends a removal request. The response is fed back into the DDI's shared
 * table model so the list refreshes, while the inherited refresh button reloads everything through
 * the DDI.
 */
package com.ibm.tpc.gui.agent;

import com.ibm.tpc.gui.planner.ResiliencyPlannerRequestData;
import com.ibm.tpc.planner.storage.resiliency.common.ResiliencySessionDetails;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class ReplicationSessionsPanel extends AgentListPanel {


	private static final long serialVersionUID = 1L;
	/**
	 * Button used to remove replication sessions
	 */
	private JButton removeResiliencySessionButton = null;
	
	protected ReplicationSessionsModel                  tableModel;

	private String                      descStr  = GuiUtil
                                                      .getString("REPL_SESSIONS_DELETE_DESC"); // NLS_AUTO

	private JTextArea                   desc     = null;


	public ReplicationSessionsPanel(AgentListDDI ddi) {
		super(ddi);

	}

	/**
	 * Override parent button panel
	 */
	@Override
	protected JPanel getButtonPanel() {
		// The button row goes at NORTH and the wrapped description at CENTER, with rigid spacers
		// on the west, east and south giving 7, 20 and 7 pixel margins.
		JPanel bp = new JPanel();

		System.out.println(GuiUtil.getString("REPLICATION_SESSION_REM"));
		
		// The button text and its tooltip use the same localized string.
		removeResiliencySessionButton = getButton(GuiUtil
				.getString("REPLICATION_SESSION_REM")); // NLS_AUTO
		removeResiliencySessionButton
				.setToolTipText(GuiUtil.getString("REPLICATION_SESSION_REM")); // NLS_AUTO

		JPanel pb_north = new JPanel();
		pb_north.setLayout(new FlowLayout(FlowLayout.LEFT));
		pb_north.add(removeResiliencySessionButton);
		bp.setLayout(new BorderLayout());
		bp.add(pb_north, BorderLayout.NORTH);

		// Styled to look like a label: transparent, borderless, plain label font, panel background
		// and read-only; word wrapping follows GuiUtil.wrapAtWords.
		desc = new JTextArea(descStr);
		desc.setOpaque(false);
		desc.setBorder(null);
		desc.setFont(new JLabel().getFont().deriveFont(Font.PLAIN));
		desc.setEditable(false);
		desc.setLineWrap(true);
		desc.setWrapStyleWord(GuiUtil.wrapAtWords());
		desc.setBackground(getBackground());
		
		bp.add(Box.createRigidArea(new Dimension(7, 5)), BorderLayout.WEST);
		bp.add(desc, BorderLayout.CENTER);
		bp.add(Box.createRigidArea(new Dimension(20, 5)), BorderLayout.EAST);
		bp.add(Box.createRigidArea(new Dimension(7, 5)), BorderLayout.SOUTH);

		return bp;
	}

	@Override
	public void doubleClick(int dataRow, int dataCol) {

	}

	/**
	 * Disables all the buttons on the panel
	 */
	@Override
	protected void disableAllButtons() {
		// Only the remove button is touched here; the inherited refreshNowButton is left as it is.
		removeResiliencySessionButton.setEnabled(false);
	}

	/**
	 * Enables some buttons on the panel. 
	 */
	@Override
	protected void chooseButtons(Object item) {
		// The item is not inspected, so any selection enables removal.
		removeResiliencySessionButton.setEnabled(true);
	}

	@Override
	public void actionPerformed(ActionEvent e) {

		Object source = e.getSource();

		if (source == refreshNowButton) {
			getDDI().getData();
		} else if (source == removeResiliencySessionButton) {
			//Get selected sessions and remove 
			int rows[] = this.getTable().getSelectedDataRows();
			ResiliencySessionDetails[] sessions = new ResiliencySessionDetails[rows.length];
			for(int i = 0; i < sessions.length; i++) {
				sessions[i] =(ResiliencySessionDetails) this.getDDI().elementAt(rows[i]);
			}
			removeReplicationSession(sessions);
		}

	}

	@Override
	protected void buildTable() {
		super.buildTable();
		// set the default row icon
		this.getTable().setRowIcon(10, false);
		

	}
	
	public ReplicationSessionsTableModel getTableModel() {
		// This is the DDI's shared model, the same one the DDI's refreshAgents updates.
		return (ReplicationSessionsTableModel) this.getDDI().getTableModel();
	}
	
	/**
	 * Sends requests to remove the replication sessions selected by user. 
	 */
	private void removeReplicationSession(ResiliencySessionDetails[] sessions) {
		String message = GuiUtil.getString("REPL_SESSION_REM_CONFIRM_MSG"); // NLS_AUTO
		int choice = GuiMain.displayConfirmMessage(this, message, 1, false);
			// OK and NO both send a request and differ only in rmFromTPCR, which is true for OK
			// and false for NO; any other return value sends nothing.
			if(choice == JOptionPane.OK_OPTION || choice == JOptionPane.NO_OPTION ) {
			ResiliencyPlannerRequestData data = new ResiliencyPlannerRequestData();
			data.sessionDetails = sessions;
			//true when the user chose the first option
			data.rmFromTPCR = (choice == JOptionPane.OK_OPTION); 
			// Same request code 129 as the DDI's listing request, but with data type 19 and the
			// chosen sessions.
			data.type = 19;
			Request request =
				GuiRequest.newRequest(
				(short) 129,
				data);
			request.flags = Request.MUST_COMPLETE;
			
			// use client to get response
			GuiClient.doRequest(new GuiRequestor() {
				public void handleResponse(short status, Response response) {
					// A status of 12 leaves the table untouched; any other status is passed to
					// refreshReplicationSessions with fireEvents true so the table redraws.
					if (status != 12) {
						// gives the table model a chance to update itself with
						// the response.
						getTableModel().refreshReplicationSessions(status, response, true);
					}
				}
			}, request);
		}
	} // removeReplicationSession(ResiliencySessionDetails[] sessions) 

}
