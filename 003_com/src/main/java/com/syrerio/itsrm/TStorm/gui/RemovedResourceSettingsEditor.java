/*
 * Builds the settings panel for how long removed resources of ten kinds are kept, and copies those
 * values between the panel's values array and a Settings object. Each kind has an index constant
 * that addresses the same slot in labelIDs, checkBoxes, fields, leadingLabels and values.
 * getComponent lays out one grid row per kind through makeRow, allocating the arrays first, then
 * registers this editor on every check box and loads the given settings. The inherited editor
 * supplies the arrays, ddi and pushSettingsOntoPanel.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.Settings;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TTextField;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class RemovedResourceSettingsEditor extends ResourceSettingsEditor implements SettingsEditor {
	/**
	 * Index constants run 0 to 9 in the order the rows appear and the settings fields are copied;
	 * TOTAL_FIELDS sizes every per-row array.
	 */
	private static final int DIRECTORY = 0;

	private static final int FILESYSTEM = 1;

	private static final int DISK = 2;

	private static final int FILERS = 3;

	private static final int SUBSYSTEMS = 4;

	private static final int FABRIC = 5;

	private static final int TAPE = 6;

	private static final int HYPERVISORS = 7;

	private static final int VIRTUAL_MACHINES = 8;

	private static final int TPC_SERVERS = 9;

	private static final int TOTAL_FIELDS = 10;

	// GUI labels for each resource type
	private static final String labelIDs[] = { "STG2016L", // DIR
			"STG1006L", // FS
			"STG1004L", // DISK
			"FILERS", // FILERS
			"SUBSYSTEMS", // SUBSYSTEMS
			"LABEL_FABRIC", // FABRIC
			"LABEL_TAPE", // TAPE
			"HYPERVISORS", // HYPERVISORS
			"VIRTUAL_MACHINES", // VIRTUAL MACHINES
			"STG8751L" // GUI_TPC_SERVERS
	};

	/**
	 * Text of the small label placed between each check box and its field; loaded in getComponent
	 * before any row is made.
	 */
	private String forString;

	public RemovedResourceSettingsEditor(SettingsDDI pDDI) {
		ddi = pDDI;
	}

	protected void fillSettingsFromValues(Settings settings) {
		// The order of these assignments must match the index constants and
		// fillValuesFromSettings, since values is read by position: values[0] is seKeepRemovedDir
		// and values[9] is seKeepRemovedTPCServer.
		int index = 0;
		settings.seKeepRemovedDir = values[index++];
		settings.seKeepRemovedFS = values[index++];
		settings.seKeepRemovedDev = values[index++];
		settings.seKeepRemovedFilers = values[index++];
		settings.seKeepRemovedSubsystems = values[index++];
		settings.seKeepRemovedFabric = values[index++];
		settings.seKeepRemovedTape = values[index++];
		settings.seKeepRemovedHV = values[index++];
		settings.seKeepRemovedVM = values[index++];
		settings.seKeepRemovedTPCServer = values[index++];
	}

	protected void fillValuesFromSettings(Settings settings) {
		int index = 0;
		values[index++] = settings.seKeepRemovedDir;
		values[index++] = settings.seKeepRemovedFS;
		values[index++] = settings.seKeepRemovedDev;
		values[index++] = settings.seKeepRemovedFilers;
		values[index++] = settings.seKeepRemovedSubsystems;
		values[index++] = settings.seKeepRemovedFabric;
		values[index++] = settings.seKeepRemovedTape;
		values[index++] = settings.seKeepRemovedHV;
		values[index++] = settings.seKeepRemovedVM;
		values[index++] = settings.seKeepRemovedTPCServer;

	}

	/**
	 * Adds a check box, the shared label and a text field to the grid for one resource kind and
	 * stores them at slot index of the inherited arrays. It returns a new empty label whose
	 * constraints are already set to end the row, so the caller decides the row's weight before
	 * adding it.
	 */
	private JLabel makeRow(int index, Container panel, GridBagConstraints c) {

		String s = GuiUtil.getString(labelIDs[index]);

		JCheckBox checkBox = new JCheckBox(s);

		if (index == DIRECTORY) {
			GuiUtil.setAccessible(checkBox, "NAME_DIRECTORIES", "DESCRIPTION_DIRECTORIES");
		} else if (index == FILESYSTEM) {
			GuiUtil.setAccessible(checkBox, "NAME_FILESYSTEMS", "DESCRIPTION_FILESYSTEMS");
		} else if (index == DISK) {
			GuiUtil.setAccessible(checkBox, "NAME_DISKS", "DESCRIPTION_DISKS");
		} else if (index == FILERS) {
			GuiUtil.setAccessible(checkBox, "FILERS", "DESCRIPTION_FILERS");
		} else if (index == SUBSYSTEMS) {
			GuiUtil.setAccessible(checkBox, "SUBSYSTEMS", "DESCRIPTION_SYBSYSTEMS");
		} else if (index == FABRIC) {
			GuiUtil.setAccessible(checkBox, "LABEL_FABRIC", "DESCRIPTION_FABRIC");
		} else if (index == TAPE) {
			GuiUtil.setAccessible(checkBox, "LABEL_TAPE", "DESCRIPTION_TAPE");
		} else if (index == HYPERVISORS) {
			GuiUtil.setAccessible(checkBox, "LABEL_TAPE", "HYPERVISORS");
		} else if (index == VIRTUAL_MACHINES) {
			GuiUtil.setAccessible(checkBox, "LABEL_TAPE", "VIRTUAL_MACHINES");
		} else if (index == TPC_SERVERS) {
			GuiUtil.setAccessible(checkBox, "LABEL_TPC_SERVER", "DESCRIPTION_TPC_SERVER");
		}

		checkBoxes[index] = checkBox;
		c.gridwidth = 1;
		// c is shared with the caller, so these insets persist after return: the check box is
		// indented by 23, the label gets none, and the field and the trailing label keep a left
		// inset of 3.
		c.insets.left = 23;
		panel.add(checkBox, c);
		JLabel label = new JLabel(forString);
		label.setForeground(Color.black);
		leadingLabels[index] = label;
		c.insets.left = 0;
		panel.add(label, c);
		JTextField field = TTextField.newTTextField(null, 3, 5, true);
		// Only the first three kinds link the label to the field with a mnemonic.
		if (index == DIRECTORY) {
			GuiUtil.setAccessibleLabel(label, field, "MNEMONIC_DAYSTOKEEPFORDIR", s, s);
		} else if (index == FILESYSTEM) {
			GuiUtil.setAccessibleLabel(label, field, "MNEMONIC_DAYSTOKEEPFORFS", s, s);
		} else if (index == DISK) {
			GuiUtil.setAccessibleLabel(label, field, "MNEMONIC_DAYSTOKEEPFORDISK", s, s);
		}
		field.setEnabled(false);

		fields[index] = field;
		c.insets.left = 3;
		panel.add(field, c);
		label = new JLabel("");
		c.gridwidth = GridBagConstraints.REMAINDER;
		return label;
	}

	public JComponent getComponent(Settings settings) {
		// The arrays must exist before makeRow writes into them, and forString must be set before
		// makeRow reads it.
		checkBoxes = new JCheckBox[TOTAL_FIELDS];
		fields = new JTextField[TOTAL_FIELDS];
		leadingLabels = new JLabel[TOTAL_FIELDS];
		forString = MessageLog.getMessageNoID("STG3260L");
		String s = MessageLog.getMessageNoID("STG3249L");
		JLabel label = new JLabel(s);
		label.setFont(BaseTree.boldFont);
		JComponent panel = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.insets.top = 6;
		c.insets.left = 6;
		c.anchor = GridBagConstraints.WEST;
		panel.add(label, c);
		// row 1
		label = makeRow(DIRECTORY, panel, c);
		panel.add(label, c);
		// row 2
		c.insets.top = 0;
		label = makeRow(FILESYSTEM, panel, c);
		// weightx 1 on the trailing empty label of rows 2 to 5 lets it absorb spare width; rows 6
		// onward set it back to 0.
		c.weightx = 1;
		panel.add(label, c);
		// row 3
		c.insets.top = 0;
		label = makeRow(DISK, panel, c);
		c.weightx = 1;
		panel.add(label, c);
		// row 4
		c.insets.top = 0;
		label = makeRow(FILERS, panel, c);
		c.weightx = 1;
		panel.add(label, c);
		// row 5
		c.insets.top = 0;
		label = makeRow(SUBSYSTEMS, panel, c);
		c.weightx = 1;
		panel.add(label, c);
		// row 6
		c.weightx = 0;
		c.insets.top = 0;
		label = makeRow(FABRIC, panel, c);
		panel.add(label, c);
		// row 7 - Tape
		c.weightx = 0;
		c.insets.top = 0;
		label = makeRow(TAPE, panel, c);
		panel.add(label, c);
		// row 8 - Hypervisors
		c.weightx = 0;
		c.insets.top = 0;
		label = makeRow(HYPERVISORS, panel, c);
		panel.add(label, c);
		// row 9 - Virtual Machines
		c.weightx = 0;
		c.insets.top = 0;
		label = makeRow(VIRTUAL_MACHINES, panel, c);
		panel.add(label, c);
		// row 10 - TPC Servers
		c.weightx = 0;
		c.insets.top = 0;
		label = makeRow(TPC_SERVERS, panel, c);
		panel.add(label, c);
		// The strut takes the remaining height with weighty 1, which pushes all rows to the top of
		// the panel.
		c.gridheight = GridBagConstraints.REMAINDER;
		c.weighty = 1.0;
		panel.add(Box.createVerticalStrut(1), c);
		// Allocated with ten slots before the settings are pushed onto the panel, matching the
		// positional reads and writes of the fill methods.
		values = new short[TOTAL_FIELDS];
		// Every slot was filled by the ten makeRow calls above, so no element is null when the
		// listener is added.
		for (int i = 0; i < checkBoxes.length; i++) {
			checkBoxes[i].addChangeListener(this);
		}
		// push settings onto panel
		pushSettingsOntoPanel(settings);

		return panel;
	}

}
