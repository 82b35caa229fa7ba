/*
 * Shows five navigation buttons for replication management in rows of a GridBagPanel, each beside
 * a label with the same localized text, with separators between the path row and the storage row.
 * The constructor adds nothing, so getPanel must be called to build the contents before display.
 * Each button carries an action command string, such as "Health", that listeners match on. As a
 * GuiRequestor, the panel also receives a response carrying TIP connection details and keeps them
 * in package-visible fields.
 */
package com.ibm.tpc.gui.rm;

import com.ibm.tpc.gui.fabric.zone.GridBagPanel;
import com.ibm.tpc.server.guireq.rm.TIPInfo;
import com.syrerio.itsrm.TStorm.gui.PrimitiveConditionEditor;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Response;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

public class ReplicationManagementPanel extends JPanel implements
		GuiRequestor {

	private static final long serialVersionUID = -1688710245436984853L;
	/**
	 * Set only by handleResponse; null until a response with data arrives.
	 */
	String sTipHost;
	int iTipPort;
	/**
	 * Decimal string form of iTipPort.
	 */
	String sTipPort;
	
	/**
	 * the health overview button
	 */
	public JButton healthButton = new JButton();

	public JButton sessionButton = new JButton();

	public JButton pathButton = new JButton();

	public JButton storageButton = new JButton();

	public JButton managementButton = new JButton();

	/**
	 * Constructor
	 */
	public ReplicationManagementPanel() {

	}

	public void getPanel() {
		System.out.println("getPanel");
		this.setLayout(new FlowLayout(FlowLayout.LEFT));
		// FlowLayout ignores add constraints, so the grid simply sits at the left.
		this.add(buildPanel(), BorderLayout.BEFORE_LINE_BEGINS);

	}

	private GridBagPanel buildPanel() {

		GridBagPanel gridbag = new GridBagPanel();

		// The separator is drawn in the panel's own background color.
		Color separatorColor = gridbag.getBackground();

		GridBagConstraints c = new GridBagConstraints();
		c.fill = GridBagConstraints.HORIZONTAL;

		healthButton.setText(GuiUtil.getString("RM_TPCR_HEALTH_OVERVIEW"));
		// Listeners identify the button by this command, not by its localized text, so the command
		// must match what they compare against.
		healthButton.setActionCommand("Health");
		gridbag.add(healthButton);
		
		JLabel jlabelName = new JLabel(GuiUtil.getString("RM_TPCR_HEALTH_OVERVIEW"));

		gridbag.add(jlabelName);
		gridbag.newRow();

		// Add the buttons

		sessionButton.setText(GuiUtil.getString("RM_TPCR_SESSION_OVERVIEW"));
		sessionButton.setActionCommand("Session");
		gridbag.add(sessionButton);

		JLabel jlabelName2 = new JLabel(GuiUtil.getString("RM_TPCR_SESSION_OVERVIEW"));

		gridbag.add(jlabelName2);

		gridbag.newRow();

		pathButton.setText(GuiUtil.getString("RM_TPCR_PATH_MANAGER"));
		pathButton.setActionCommand("Path");

		gridbag.add(pathButton);
		JLabel jlabelName3 = new JLabel(GuiUtil.getString("RM_TPCR_PATH_MANAGER"));

		gridbag.add(jlabelName3);
		gridbag.newRow();

		Component separator = new PrimitiveConditionEditor.HorizontalSeparator(
				separatorColor);

		// A right inset of 10 spaces the separator from the next cell.
		c.insets.right = 10;
		c.gridwidth = 1;

		gridbag.add(separator, c);

		GridBagConstraints c1 = new GridBagConstraints();

		c1.gridwidth = 1;
		c1.fill = GridBagConstraints.HORIZONTAL;
		gridbag.add(new JSeparator());
		c.insets.right = 6;
		
		gridbag.createStretchBox();
		gridbag.newRow();

		storageButton.setText(GuiUtil.getString("RM_TPCR_STORAGE_SUBSYSTEMS"));
		storageButton.setActionCommand("Storage");

		gridbag.add(storageButton);

		JLabel jlabelName4 = new JLabel(GuiUtil.getString("RM_TPCR_STORAGE_SUBSYSTEMS"));

		gridbag.add(jlabelName4);
		gridbag.newRow();

		managementButton.setText(GuiUtil.getString("RM_TPCR_MANAGEMENT_SERVERS"));
		managementButton.setActionCommand("Management");
		gridbag.add(managementButton);

		JLabel jlabelName5 = new JLabel(GuiUtil.getString("RM_TPCR_MANAGEMENT_SERVERS"));

		gridbag.add(jlabelName5);
		gridbag.newRow();

		return gridbag;

	}

	/**
	 * {@inheritDoc}
	 */
	public void handleResponse(short status, Response response) {
		System.out.println("handleResponsexxx");
		
		// Statuses up to 4 are handled; higher ones are ignored.
		if (status <= 4) {
			System.out.println("handleResponse");

			if (response.responseData != null) {

				// The payload is cast directly to TIPInfo, so any other type throws
				// ClassCastException.
				TIPInfo ti = (TIPInfo) response.responseData;

				sTipHost = ti.getTipHost();
				iTipPort = ti.getTipPort();
				// For example, port 9443 is kept as the string "9443".
				sTipPort = Integer.toString(iTipPort);
				System.out.println("sTipHost " + sTipHost);
				System.out.println("iTipPort " + sTipPort);

			} else {
				System.out.println("reponseData is null");
			}

		}
		

	}
}
