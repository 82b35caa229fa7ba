/*
 * Shows one subsystem device's details in place of the agent list's button area, and gives the
 * refresh area a panel that takes no space. The nested NapiCimomConnectionInfoPanel builds three
 * rows once, at construction: display name, IP address and device type, each from the NAPI passed
 * in. Nothing can be edited or submitted here. The button hooks, action handler and
 * connection-info methods are all empty or return null. Its table model is read from the DDI as a
 * CimomAgentTableModel.
 */
package com.ibm.tpc.gui.agent;

import com.ibm.tpc.common.api.StorageSubsystemType;
import com.ibm.tpc.common.api.napi.IConnectionInfo;
import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.gui.disk.common.DiskConstants;
import com.ibm.tpc.gui.napi.common.ConnectionInfoPanel;
import com.ibm.tpc.gui.napi.common.Toggler;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.Box;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SubsystemCimomAgentListPanel extends AgentListPanel {
	
	// sizes for the filler components used in the layout
	static final Dimension ZERO = new Dimension(0, 0);
	/**
	 * Short.MAX_VALUE serves as an effectively unbounded maximum. MAX_X lets a filler grow only
	 * horizontally, while MAX lets it grow both ways. The two fillers are single shared static
	 * instances.
	 */
	static final Dimension MAX_X = new Dimension(Short.MAX_VALUE, 0);
	static final Dimension MAX = new Dimension(Short.MAX_VALUE, Short.MAX_VALUE);
	static final Box.Filler X_FILLER = new Box.Filler(ZERO, ZERO, MAX_X);
	static final Box.Filler XY_FILLER = new Box.Filler(ZERO, ZERO, MAX);

	/**
	 * The device whose details getButtonPanel hands to the info panel.
	 */
	private final NAPI napi;

	public SubsystemCimomAgentListPanel(AgentListDDI ddi, NAPI napi) {
		super(ddi);
		this.napi = napi;
	}
	
	protected JPanel getButtonPanel() {
		return new NapiCimomConnectionInfoPanel(napi);
	}
	
	/**
	 * The inherited jLastRefreshTime is still given a label, so it is not null, but that label is
	 * not placed in the returned panel, which occupies no space.
	 */
	protected JPanel getRefreshPanel() {
		jLastRefreshTime = new JLabel("");
		return new ZeroSizePanel();
	}
	
	/**
	 * Left empty because this panel has no buttons whose state depends on the selection.
	 */
	void disableAllButtons() {
	}
	
	void chooseButtons(Object item) {
	}

	// a NOP for this panel
	public void actionPerformed(ActionEvent e) {
	}
	
	
    /**
     * This cast assumes the DDI was built with a CimomAgentTableModel; any other model type throws
     * ClassCastException here.
     */
    public CimomAgentTableModel getTableModel() {
    	return (CimomAgentTableModel) getDDI().getTableModel();
    }
	
	/**
	 * Reports 0x0 as its preferred, minimum and maximum size, so layout managers give it no room.
	 */
	@SuppressWarnings("serial")
	static final class ZeroSizePanel extends JPanel {
		@Override
		public Dimension getPreferredSize() {
			return ZERO;
		}
		@Override
		public Dimension getMaximumSize() {
			return ZERO;
		}
		@Override
		public Dimension getMinimumSize() {
			return ZERO;
		}
	}
	
	// Read-only display of a single NAPI device, built on ConnectionInfoPanel.
	// Many of the base panel's methods are overridden with empty bodies.
    @SuppressWarnings("serial")
	static final class NapiCimomConnectionInfoPanel extends ConnectionInfoPanel {
    	
    	/**
    	 * buildComponents reads the inherited thisNapi field, so it has to run after super(napi).
    	 */
    	NapiCimomConnectionInfoPanel(NAPI napi) {
    		super(napi);
    		buildComponents();
    		initFields();
    	}
    	
		public String getHelpID() {
			return "fqz0_r_storage_subsystem_update_credentials_manual";
		}
		
		private void initFields() {
		}
		
		// add the 3 display fields with our own data
		private void buildComponents() {
			// display name
			JLabel lName = new JLabel(GuiUtil.getString("NAPI_DISPLAY_NAME_LABEL"));
			add(lName); 
			// Each row follows the same order: add the label, create a field named by the label
			// text, fill it from thisNapi, link the label to it, wrap it in a Toggler with false,
			// add a horizontal filler and start a new row.
			JTextField tName = getInputField(lName.getText()); 
			tName.setText(getDisplayName(thisNapi));
			lName.setLabelFor(tName);
			add(new Toggler(tName, false));
			add(X_FILLER, 0, 1, 2);
			newRow();

			// IP address
			JLabel lIpAddress = new JLabel(GuiUtil.getString("NAPI_IP_ADDRESS_LABEL"));
			add(lIpAddress); 
			JTextField tIpAddress = getInputField(lIpAddress.getText()); 
			tIpAddress.setText(thisNapi.getClusterIpAddress());
			lIpAddress.setLabelFor(tIpAddress);
			add(new Toggler(tIpAddress, false));
			add(X_FILLER, 0, 1, 2);
			newRow();
			
			// device type in combobox
			JLabel lDeviceType = new JLabel(GuiUtil.getString("NAPI_DEVICE_TYPE_LABEL"));
			add(lDeviceType);
			StorageSubsystemType deviceType = thisNapi.getDeviceType();
			// The combo box holds exactly one entry, the localized name of the device's type, so
			// no other type can be picked.
			JComboBox cbDeviceType = new JComboBox(new String[] { DiskConstants.localizeSubsystemType(deviceType) }); 
			add(new Toggler(cbDeviceType, false));
			add(X_FILLER, 0, 1, 2);
			newRow();
			
			// A filler that can grow in both directions is added after the last row.
			add(XY_FILLER, 0, 0, 1);
		}

		/**
		 * Empty, so the fields keep the values set at construction even if another NAPI is passed
		 * in.
		 */
		public void updateUI(NAPI napi) {
		}

		public IConnectionInfo getConnectionInfo() {
			// this is a NOP for this type of panel
			return null;
		}

	    public ValidatorResult validateInfo() {
	    	// this is a NOP for this type of panel
	    	return null;
	    }
    }
}
