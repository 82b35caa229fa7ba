/*
 * Edits the fabric discovery settings of a ProbePing schedule. The constructor parses the
 * schedule's argument string into a FabricDiscoveryOptions object and keeps the schedule, whose
 * addresses and discovery flags seed the widgets. getComponent builds the widgets once and returns
 * the same panel on later calls. The getters read the live widgets, so getComponent must run
 * before any of them, or they hit null fields. Only the community and timeout text are written
 * back into the options string; the address list and the two discovery flags are returned by
 * separate getters.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.FabricDiscoveryOptions;
import com.syrerio.itsrm.TStorm.common.ProbePing;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.BlackLabel;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TTextField;
import com.syrerio.itsrm.gui.TextUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

/**
 * Edits fabric data used by probe discovery
 *
 */

public class FabricOptionsEditor extends JPanel
{
    private JLabel defaultCommunityLabel;
	private JTextField defaultCommunity;

	private JLabel scanTimeoutLabel;
	private JTextField scanTimeout;
	private JLabel scanUnitsLabel;

	private JLabel baseIPAddressLabel;
	private IPScanListEditor ipAddresses;

	//Brocade Nameserver Stuff
	private JLabel userNameLabel;
	private JTextField userName;
	private JLabel passwordLabel;
	private JPasswordField password;


	private JCheckBox oobCheckbox;
	private JCheckBox ipWalkCheckbox;
	private boolean panelBuilt;

	private FabricDiscoveryOptions options;
	private ProbePing schedule;

	/**
	 * Shown in the timeout field when the parsed options hold no timeout; the units label beside
	 * it reads as milliseconds.
	 */
	private String defaultTimeout = "500";
	/**
	 * Create the Fabric options panel.
	 */
	public FabricOptionsEditor(ProbePing sched)
	{
		// sched must be non-null; its argument string is parsed once here, before any widget
		// exists.
		options = new FabricDiscoveryOptions(sched.arguments);
		schedule = sched;
    }

	/**
	 * Create the Fabric options GUI panel.
	 */
	public Component getComponent()
	{
		// Returning the built panel keeps the user's edits and avoids adding a second set of
		// components.
		if (panelBuilt)
		{
			return this;
		}
		String s;

		s = GuiUtil.getString("SNMP_DEFAULT_COMMUNITY");
		defaultCommunityLabel = new BlackLabel(s);
		defaultCommunity = TTextField.newTTextField(null,
		                                          12,
		                                          64,
		                                          false);
		TextUtil.setText(defaultCommunity, options.getDefaultCommunity());
		GuiUtil.setAccessibleLabel(defaultCommunityLabel,defaultCommunity,"", defaultCommunityLabel.getText(),defaultCommunityLabel.getText());

		s = GuiUtil.getString("SNMP_SCAN_TIMEOUT");
		scanTimeoutLabel = new BlackLabel(s);
		scanTimeout = TTextField.newTTextField(null,
		                                          8,
		                                          64,
		                                          true);
		String timeout = options.getScanTimeoutString();
		// An empty timeout string falls back to defaultTimeout, so the field shows "500" rather
		// than an empty field.
		if (Util.isEmpty(timeout))
	    	TextUtil.setText(scanTimeout,defaultTimeout);
	    else
			TextUtil.setText(scanTimeout, timeout);
		GuiUtil.setAccessibleLabel(scanTimeoutLabel,scanTimeout,"",scanTimeoutLabel.getText(),scanTimeoutLabel.getText());

		s = GuiUtil.getString("MILLISECS");
		scanUnitsLabel = new BlackLabel(s);

		s = GuiUtil.getString("BASE_IP_ADDRESSES");
		// The address list editor starts from the schedule's stored SNMP addresses and is read
		// back by getAddressesData.
		ipAddresses = new IPScanListEditor(schedule.pbSnmpIPAddresses, s);
		
		//Brocade User Name Stuff
		s = GuiUtil.getString("LABEL_USERNAME");
		userNameLabel = new BlackLabel(s);
		s = schedule.pbBrocadeUserName;
		userName = TTextField.newTTextField(null,
		                                          12,
		                                          64,
		                                          false);
		TextUtil.setText(userName,"");
		GuiUtil.setAccessibleLabel(userNameLabel,userName,"",userNameLabel.getText(),userNameLabel.getText());

		s = GuiUtil.getString("LABEL_PASSWORD");
		passwordLabel = new BlackLabel(s);
		s = schedule.pbBrocadePassword;
		password = new JPasswordField(12);
		TextUtil.setText(password,"");
		GuiUtil.setAccessibleLabel(passwordLabel,password,"",passwordLabel.getText(),passwordLabel.getText());

		// community string panel
		JPanel commPanel = GuiMain.getTitledBorderedPanel(GuiUtil.getString("SNMP_PARAMETERS"));
		// cLabel and cEntryField are reused for the timeout row below; GridBagLayout copies
		// constraints when a component is added, so later changes to them don't affect rows
		// already added.
		GridBagConstraints cLabel = new GridBagConstraints();
		cLabel.insets.top = 4;
		cLabel.insets.left = 4;
		cLabel.insets.bottom = 4;
		cLabel.insets.right = 4;
		cLabel.anchor = GridBagConstraints.WEST;
		cLabel.gridwidth = 1;

		GridBagConstraints cEntryField = new GridBagConstraints();
		cEntryField.insets.top = 4;
		cEntryField.insets.left = 4;
		cEntryField.insets.bottom = 4;
		cEntryField.insets.right = 4;
		cEntryField.weightx = 1.0;
		cEntryField.anchor = GridBagConstraints.WEST;
		// REMAINDER ends the row after each entry field, so every label and field pair sits on its
		// own line.
		cEntryField.gridwidth = GridBagConstraints.REMAINDER;

		commPanel.add(defaultCommunityLabel, cLabel);
	    commPanel.add(defaultCommunity, cEntryField);
		GuiMain.completePanel(commPanel);

		// Discovery Options Panel
		JPanel discoveryOptionPanel = GuiMain.getTitledBorderedPanel(GuiUtil.getString("OOB_DISCOVERY_CHOICES"));
		discoveryOptionPanel.setLayout(new BoxLayout(discoveryOptionPanel, BoxLayout.Y_AXIS));

		s = GuiUtil.getString("RUN_OOB_DISCOVERY");
		oobCheckbox = new JCheckBox(s);
		oobCheckbox.setSelected(schedule.runOOBDiscovery);
		// Keeps at least one discovery method selected: if unticking the OOB box would leave both
		// boxes clear, a warning is shown and the box is ticked again. Example: IP walk clear,
		// user unticks OOB, then warning GUI8372W and OOB ticked. The listener refers to
		// ipWalkCheckbox, which exists by the time any click can arrive.
		oobCheckbox.addActionListener(new ActionListener()
										{
											public void actionPerformed(ActionEvent ae)
											{
											  if (!oobCheckbox.isSelected() &&
											  	  !ipWalkCheckbox.isSelected())
											  {
											  	String msg1 = MessageLog.getMessageNoID("GUI8372W");
								                JOptionPane.showOptionDialog(null, msg1,"", JOptionPane.DEFAULT_OPTION,JOptionPane.WARNING_MESSAGE, null, null,null);
								                oobCheckbox.setSelected(true);
											  }
								            }
										}
		                               );

		s = GuiUtil.getString("RUN_IPWALK_DISCOVERY");
		ipWalkCheckbox = new JCheckBox(s);
		ipWalkCheckbox.setSelected(schedule.runIPWalkDiscovery);
		// Same rule as the OOB listener, seen from the IP walk box: this box is the one ticked
		// again.
		ipWalkCheckbox.addActionListener(new ActionListener()
										{
											public void actionPerformed(ActionEvent ae)
											{
											  if (!oobCheckbox.isSelected() &&
											  	  !ipWalkCheckbox.isSelected())
											  {
											  	String msg1 = MessageLog.getMessageNoID("GUI8372W");
								                JOptionPane.showOptionDialog(null, msg1,"", JOptionPane.DEFAULT_OPTION,JOptionPane.WARNING_MESSAGE, null, null,null);
											    ipWalkCheckbox.setSelected(true);
											  }
								            }
										}
		                               );


		discoveryOptionPanel.add(oobCheckbox);
		discoveryOptionPanel.add(ipWalkCheckbox);
		GuiMain.completePanel(discoveryOptionPanel);

		// IP address panel
		JPanel addressPanel = GuiMain.getTitledBorderedPanel(GuiUtil.getString("SNMP_IPWALK_ADDRESS_SCAN"));

		JPanel subPanel = new JPanel();
		subPanel.setLayout(new BoxLayout(subPanel,BoxLayout.Y_AXIS));
		GridBagConstraints c1 = new GridBagConstraints();
		c1.insets.top = 4;
		c1.insets.left = 4;
		c1.insets.bottom = 4;
		c1.insets.right = 4;
		c1.weightx = 1.0;
		c1.anchor = GridBagConstraints.WEST;
		c1.fill = GridBagConstraints.HORIZONTAL;
		c1.gridwidth = GridBagConstraints.REMAINDER;

		//timeout panel
		JPanel timeoutPanel = new JPanel(new GridBagLayout());
		cLabel.gridwidth = 1;
		timeoutPanel.add(scanTimeoutLabel, cLabel);
		cLabel.gridwidth = 1;
		// FlowLayout keeps the timeout field and its units label together in the single entry
		// cell.
		JPanel entryUnitPanel = new JPanel(new FlowLayout());
		entryUnitPanel.add(scanTimeout);
		entryUnitPanel.add(scanUnitsLabel);
		timeoutPanel.add(entryUnitPanel, cEntryField);

		// The discovery choices, timeout row and address list are stacked inside the address scan
		// panel, so those settings appear under one titled border.
		subPanel.add(discoveryOptionPanel);
		subPanel.add(timeoutPanel);
		subPanel.add(ipAddresses.getComponent());

		GridBagConstraints c2 = new GridBagConstraints();
		c2.insets.top = 4;
		c2.insets.left = 4;
		c2.insets.bottom = 4;
		c2.insets.right = 4;
		c2.weightx = 1.0;
		c2.anchor = GridBagConstraints.WEST;
		c2.fill = GridBagConstraints.HORIZONTAL;
		// RELATIVE makes subPanel next to last in its row, unlike the REMAINDER used for the entry
		// fields.
		c2.gridwidth = GridBagConstraints.RELATIVE;

		addressPanel.add(subPanel, c2);
		GuiMain.completePanel(addressPanel);


		//Add these two panels to the main display
		JPanel panel = GuiMain.getPanel();
		panel.setLayout(new BoxLayout(panel,BoxLayout.Y_AXIS));
		panel.add(commPanel);
		panel.add(addressPanel);
		GuiMain.completePanel(panel);
		// setPanelSize stores the panel's computed maximum size as an explicit value, so later
		// calls return that stored size instead of recomputing it from the layout.
		setPanelSize(panel);

		setLayout(new BorderLayout());
		// NORTH keeps the panel at the top at its preferred height when the editor is taller than
		// the panel needs.
		add(panel, BorderLayout.NORTH);

		panelBuilt = true;

		return this;
	}

	/**
	 * Sets the panel's maximum size to its current maximum size.
	 */
	private void setPanelSize(JPanel panel)
	{
		int maxWidth = (int)panel.getMaximumSize().getWidth();
		int maxHeight = (int)panel.getMaximumSize().getHeight();
		panel.setMaximumSize(new Dimension(maxWidth, maxHeight));
	}


	/**
	 * Get the arguments as a string
	 */
	public String getArgumentsData()
	{
		// Copies the current field text into the options object, then serializes it; the timeout
		// text is passed unchecked, so any parsing or rejecting is left to FabricDiscoveryOptions.
		options.setScanTimeout(scanTimeout.getText());
		options.setDefaultCommunity(defaultCommunity.getText());
		return options.getOptionsString();
	}
	   /**
	    * Get the arguments as a string; returns the same data as getArgumentsData
	    */
	   public String getEncryptedArgumentsData()
	   {
		   // Follows the same steps as getArgumentsData, so both return the same string for the
		   // same field contents.
		   options.setScanTimeout(scanTimeout.getText());
		   options.setDefaultCommunity(defaultCommunity.getText());
		   return options.getOptionsString();
	   }    	
	
	/**
	 * Get the data for the base IP address scan list
	 */
	public NameList getAddressesData()
	{
		return ipAddresses.getData();
	}


	/**
	 * Get the OOB discovery selected choice
	 */
	public boolean getOOBDiscoveryOption()
	{
		// After any user click at least one of the two options is true, but the starting states
		// come straight from the schedule and are not checked.
		return oobCheckbox.isSelected();
	}

	/**
	 * Get the ip walk discovery option
	 */
	public boolean getIPWalkDiscoveryOption()
	{
		return ipWalkCheckbox.isSelected();
	}

}
