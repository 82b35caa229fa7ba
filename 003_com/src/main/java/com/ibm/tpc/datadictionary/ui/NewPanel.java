/*
 * Builds a Swing data-entry form in three stacked sections: a table name and description, a
 * column's name, datatype and description, and a mapping made of device type, agent and SMI-S
 * versions, two source IDs, a logical ID and a transformation. Each section ends in an Enter
 * button, and a bottom strip holds Add Column and Add Table buttons. Every input component is
 * created lazily by its public getter; initialize() calls these getters while placing the
 * components on a GridBagLayout. The panel registers no listeners itself, so other code reacts to
 * the buttons through the getters. That code steers the form with the enable*Fields and reset*
 * methods. After construction only the table section is usable.
 */
package com.ibm.tpc.datadictionary.ui;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Each component lives in one field that its getter fills on first use, so initialize() and
 * outside callers always share the same instance; the section layout depends on the gridx/gridy
 * values set in initialize().
 */
public class NewPanel extends JPanel {

	/**
	 * Label fields stay null until initialize() assigns them, and component fields stay null until
	 * their getter first runs; after the constructor returns, all of them are non-null.
	 */
	private JLabel tableNameLabel = null;
	private JLabel tableDescriptionLabel = null;
	private JTextField tableNameText = null;
	private JTextField tableDescriptionText = null;
	/**
	 * jLabel and jLabel2 get empty text and occupy row 4, so they hold that grid row without
	 * showing anything.
	 */
	private JLabel jLabel = null;
	private JLabel jLabel1 = null;
	private JLabel jLabel2 = null;
	private JButton enterTableButton = null;
	private JLabel columnNameLabel = null;
	private JTextField columnNameText = null;
	private JLabel jLabel4 = null;
	private JLabel datatypeLabel = null;
	private JLabel jLabel7 = null;
	private JTextField datatypeText = null;
	private JTextField columndescriptionText = null;
	private JButton enterColumnButton = null;
	private JLabel jLabel8 = null;
	private JLabel deviceTypeLabel = null;
	private JLabel agentVersionLabel = null;
	private JLabel smisVersionLabel = null;
	private JLabel sourceID1Label = null;
	private JTextField mappingSourceID1Text = null;
	private JLabel sourceID2Label = null;
	private JTextField mappingSourceID2Text = null;
	private JLabel logicalIDLabel = null;
	private JLabel transformationLabel = null;
	private JTextField mappingLogicalIDText = null;
	private JTextField mappingTransformationText = null;
	private JButton enterMappingButton = null;
	private JComboBox mappingSMISVersionComboBox = null;
	private JTextField mappingAgentVersionText = null;
	private JComboBox mappingDeviceTypeComboBox = null;
	/**
	 * Container for the Add Column and Add Table buttons, placed as a single cell at the bottom of
	 * the grid.
	 */
	private JPanel jPanel = null;
	private JButton addColumnButton = null;
	private JButton addTableButton = null;
	
	/**
	 * This is the default constructor
	 */
	public NewPanel() {
		super();
		// Everything is built here, so a NewPanel is fully laid out and in its initial enable
		// state as soon as construction finishes.
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
		// All constraint objects are separate instances because GridBagLayout copies constraints
		// at add time; each one sets only the fields that differ from the GridBagConstraints
		// defaults.
		GridBagConstraints JPanelConstraints = new GridBagConstraints();
		
		tableDescriptionLabel = new JLabel();
		tableNameLabel = new JLabel();
		transformationLabel = new JLabel();
		logicalIDLabel = new JLabel();
		sourceID2Label = new JLabel();
		sourceID1Label = new JLabel();
		smisVersionLabel = new JLabel();
		agentVersionLabel = new JLabel();
		deviceTypeLabel = new JLabel();
		jLabel8 = new JLabel();
		jLabel7 = new JLabel();
		datatypeLabel = new JLabel();
		jLabel4 = new JLabel();
		columnNameLabel = new JLabel();
		jLabel2 = new JLabel();
		jLabel1 = new JLabel();
		jLabel = new JLabel();
		GridBagConstraints tableDescriptionTextConstraints = new GridBagConstraints();
		GridBagConstraints tableNameTextConstraints = new GridBagConstraints();
		GridBagConstraints tableNameLabelConstraints = new GridBagConstraints();
		GridBagConstraints tableDescriptionLabelConstraints = new GridBagConstraints();
		GridBagConstraints jLabelConstraints = new GridBagConstraints();
		GridBagConstraints jLabel1Constraints = new GridBagConstraints();
		GridBagConstraints spareConstraints19 = new GridBagConstraints();
		GridBagConstraints jLabel2Constraints = new GridBagConstraints();
		GridBagConstraints enterTableButtonConstraints = new GridBagConstraints();
		GridBagConstraints columnNameLabelConstraints = new GridBagConstraints();
		GridBagConstraints columnNameTextConstraints = new GridBagConstraints();
		GridBagConstraints jLabel4Constraints = new GridBagConstraints();
		GridBagConstraints datatypeLabelConstraints = new GridBagConstraints();
		GridBagConstraints jLabel7Constraints = new GridBagConstraints();
		GridBagConstraints datatypeTextConstraints = new GridBagConstraints();
		GridBagConstraints columnDescriptionTextConstraints = new GridBagConstraints();
		GridBagConstraints enterColumnButtonConstraints = new GridBagConstraints();
		GridBagConstraints jLabel8Constraints = new GridBagConstraints();
		GridBagConstraints deviceTypeLabelConstraints = new GridBagConstraints();
		GridBagConstraints agentVersionLabelConstraints = new GridBagConstraints();
		GridBagConstraints smisVersionLabelConstraints = new GridBagConstraints();
		GridBagConstraints sourceID1LabelConstraints = new GridBagConstraints();
		GridBagConstraints sourceID1TextConstraints = new GridBagConstraints();
		GridBagConstraints sourceID2LabelConstraints = new GridBagConstraints();
		GridBagConstraints sourceID2TextConstraints = new GridBagConstraints();
		GridBagConstraints logicalIDLabelConstraints = new GridBagConstraints();
		GridBagConstraints transformationLabelConstraints = new GridBagConstraints();
		GridBagConstraints spareConstraints55 = new GridBagConstraints();
		GridBagConstraints smisVersionComboConstraints = new GridBagConstraints();
		GridBagConstraints agentVersionTextConstraints = new GridBagConstraints();
		GridBagConstraints deviceTypeComboConstraints = new GridBagConstraints();
		GridBagConstraints logicalIDTextConstraints = new GridBagConstraints();
		GridBagConstraints transformationTextConstraints = new GridBagConstraints();
		GridBagConstraints enterMappingButtonConstraints = new GridBagConstraints();
		// setSize gives an initial 377x470 bounds, but a parent's layout manager sizes the panel
		// from the 237x450 preferred size, so a change to the visible size belongs in
		// setPreferredSize.
		this.setLayout(new GridBagLayout());
		this.setSize(377, 470);
		this.setBorder(BorderFactory.createLineBorder(Color.white, 1));
		this.setPreferredSize(new Dimension(237, 450));
		// Column 0 holds labels and column 1 holds inputs. Rows run 0 Table header, 1–2 table
		// fields, 4 blank spacers, 6 Enter Table, 7 Column header, 9/11/12 column fields, 13 Enter
		// Column, 16 Mapping header, 17–23 mapping fields, 24 Enter Mapping, 27 button strip;
		// GridBagLayout gives gaps such as row 3 or 10 no height because no component occupies
		// them.
		tableNameLabelConstraints.gridx = 0;
		tableNameLabelConstraints.gridy = 1;
		tableNameLabel.setText("Table Name : ");
		tableDescriptionLabelConstraints.gridx = 0;
		tableDescriptionLabelConstraints.gridy = 2;
		tableDescriptionLabel.setText("Table Description :");
		tableNameTextConstraints.gridx = 1;
		tableNameTextConstraints.gridy = 1;
		// weightx 1.0 hands extra horizontal width to column 1, and HORIZONTAL fill stretches the
		// field across it; labels keep default weight 0, so column 0 stays at label width.
		tableNameTextConstraints.weightx = 1.0;
		tableNameTextConstraints.fill = GridBagConstraints.HORIZONTAL;
		tableDescriptionTextConstraints.gridx = 1;
		tableDescriptionTextConstraints.gridy = 2;
		tableDescriptionTextConstraints.weightx = 1.0;
		tableDescriptionTextConstraints.fill = GridBagConstraints.HORIZONTAL;
		jLabelConstraints.gridx = 0;
		jLabelConstraints.gridy = 4;
		jLabel.setText("");
		jLabel1Constraints.gridx = 0;
		jLabel1Constraints.gridy = 0;
		jLabel1.setText("Table");
		// The Table header uses a 16-point bold font, while the Column and Mapping headers below
		// use 14 points.
		jLabel1.setFont(new Font("Arial", Font.BOLD, 16));
		jLabel1.setForeground(Color.blue);

		spareConstraints19.gridx = 1;
		spareConstraints19.gridy = 8;
		spareConstraints19.weightx = 30.0D;
		spareConstraints19.weighty = 30.0D;
		jLabel2Constraints.gridx = 1;
		jLabel2Constraints.gridy = 4;
		jLabel2.setText("");
		enterTableButtonConstraints.gridx = 1;
		enterTableButtonConstraints.gridy = 6;
		// weighty 0.0 matches the default, so the Enter Table row never takes extra vertical
		// space.
		enterTableButtonConstraints.weighty = 0.0D;
		columnNameLabelConstraints.gridx = 0;
		columnNameLabelConstraints.gridy = 9;
		columnNameLabel.setText("Column Name : ");
		columnNameTextConstraints.gridx = 1;
		columnNameTextConstraints.gridy = 9;
		columnNameTextConstraints.weightx = 1.0;
		columnNameTextConstraints.fill = GridBagConstraints.HORIZONTAL;
		jLabel4Constraints.gridx = 0;
		jLabel4Constraints.gridy = 7;
		jLabel4.setText("Column");
		jLabel4.setFont(new Font("Arial", Font.BOLD, 14));
		jLabel4.setForeground(Color.blue);
		datatypeLabelConstraints.gridx = 0;
		datatypeLabelConstraints.gridy = 11;
		datatypeLabel.setText("Datatype : ");
		jLabel7Constraints.gridx = 0;
		jLabel7Constraints.gridy = 12;
		jLabel7.setText("Column Description : ");
		datatypeTextConstraints.gridx = 1;
		datatypeTextConstraints.gridy = 11;
		datatypeTextConstraints.weightx = 1.0;
		datatypeTextConstraints.fill = GridBagConstraints.HORIZONTAL;
		columnDescriptionTextConstraints.gridx = 1;
		columnDescriptionTextConstraints.gridy = 12;
		columnDescriptionTextConstraints.weightx = 1.0;
		columnDescriptionTextConstraints.fill = GridBagConstraints.HORIZONTAL;
		enterColumnButtonConstraints.gridx = 1;
		enterColumnButtonConstraints.gridy = 13;
		jLabel8Constraints.gridx = 0;
		jLabel8Constraints.gridy = 16;
		jLabel8.setText("Mapping");
		// Unlike the other two headers, the Mapping header uses the Dialog logical font rather
		// than Arial.
		jLabel8.setFont(new Font("Dialog", Font.BOLD, 14));
		jLabel8.setForeground(Color.blue);
		deviceTypeLabelConstraints.gridx = 0;
		deviceTypeLabelConstraints.gridy = 17;
		deviceTypeLabel.setText("Device Type : ");
		agentVersionLabelConstraints.gridx = 0;
		agentVersionLabelConstraints.gridy = 18;
		agentVersionLabel.setText("Agent Version : ");
		smisVersionLabelConstraints.gridx = 0;
		smisVersionLabelConstraints.gridy = 19;
		smisVersionLabel.setText("SMI-S Version : ");
		spareConstraints55.gridx = 1;
		spareConstraints55.gridy = 18;
		spareConstraints55.weightx = 1.0;
		spareConstraints55.fill = GridBagConstraints.HORIZONTAL;
		// Combo boxes get the same weight and fill as the text fields, so every input in column 1
		// lines up to the same width.
		smisVersionComboConstraints.gridx = 1;
		smisVersionComboConstraints.gridy = 19;
		smisVersionComboConstraints.weightx = 1.0;
		smisVersionComboConstraints.fill = GridBagConstraints.HORIZONTAL;
		sourceID1LabelConstraints.gridx = 0;
		sourceID1LabelConstraints.gridy = 20;
		sourceID1Label.setText("Source ID (1) : ");
		sourceID1TextConstraints.gridx = 1;
		sourceID1TextConstraints.gridy = 20;
		sourceID1TextConstraints.weightx = 1.0;
		sourceID1TextConstraints.fill = GridBagConstraints.HORIZONTAL;
		sourceID2LabelConstraints.gridx = 0;
		sourceID2LabelConstraints.gridy = 21;
		sourceID2Label.setText("Source ID (2) : ");
		sourceID2TextConstraints.gridx = 1;
		sourceID2TextConstraints.gridy = 21;
		sourceID2TextConstraints.weightx = 1.0;
		sourceID2TextConstraints.fill = GridBagConstraints.HORIZONTAL;
		logicalIDLabelConstraints.gridx = 0;
		logicalIDLabelConstraints.gridy = 22;
		logicalIDLabel.setText("Logical ID :");
		transformationLabelConstraints.gridx = 0;
		transformationLabelConstraints.gridy = 23;
		transformationLabel.setText("Transformation : ");
		agentVersionTextConstraints.gridx = 1;
		agentVersionTextConstraints.gridy = 18;
		agentVersionTextConstraints.weightx = 1.0;
		agentVersionTextConstraints.fill = GridBagConstraints.HORIZONTAL;
		deviceTypeComboConstraints.gridx = 1;
		deviceTypeComboConstraints.gridy = 17;
		deviceTypeComboConstraints.weightx = 1.0;
		deviceTypeComboConstraints.fill = GridBagConstraints.HORIZONTAL;
		logicalIDTextConstraints.gridx = 1;
		logicalIDTextConstraints.gridy = 22;
		logicalIDTextConstraints.weightx = 1.0;
		logicalIDTextConstraints.fill = GridBagConstraints.HORIZONTAL;
		transformationTextConstraints.gridx = 1;
		transformationTextConstraints.gridy = 23;
		transformationTextConstraints.weightx = 1.0;
		transformationTextConstraints.fill = GridBagConstraints.HORIZONTAL;
		enterMappingButtonConstraints.gridx = 1;
		enterMappingButtonConstraints.gridy = 24;
		// Row 27 is the only added cell with nonzero weighty, so all spare vertical space goes to
		// it; with the default CENTER anchor, the button strip sits midway in that space while the
		// sections above stay packed toward the top.
		JPanelConstraints.gridx = 1;
		JPanelConstraints.gridy = 27;					
		JPanelConstraints.weighty = 2.0;
		// Each get* call here creates its component, so initialize() is the first caller of every
		// getter, and the add order does not change placement because the constraints fix the grid
		// cell.
		this.add(tableNameLabel, tableNameLabelConstraints);
		this.add(tableDescriptionLabel, tableDescriptionLabelConstraints);
		this.add(getTableNameText(), tableNameTextConstraints);
		this.add(getTableDescriptionText(), tableDescriptionTextConstraints);
		this.add(jLabel, jLabelConstraints);
		this.add(jLabel1, jLabel1Constraints);
		this.add(jLabel2, jLabel2Constraints);
		this.add(getEnterTableButton(), enterTableButtonConstraints);
		this.add(columnNameLabel, columnNameLabelConstraints);
		this.add(getColumnNameText(), columnNameTextConstraints);
		this.add(jLabel4, jLabel4Constraints);
		this.add(datatypeLabel, datatypeLabelConstraints);
		this.add(jLabel7, jLabel7Constraints);
		this.add(getDatatypeText(), datatypeTextConstraints);
		this.add(getColumndescriptionText(), columnDescriptionTextConstraints);
		this.add(getEnterColumnButton(), enterColumnButtonConstraints);
		this.add(jLabel8, jLabel8Constraints);
		this.add(deviceTypeLabel, deviceTypeLabelConstraints);
		// Mapping components are added out of row order; their rows come from the constraints (17
		// for device type, 18 for agent version), not from this sequence.
		this.add(getMappingAgentVersionText(), agentVersionTextConstraints);
		this.add(getMappingDeviceTypeComboBox(), deviceTypeComboConstraints);
		this.add(agentVersionLabel, agentVersionLabelConstraints);
		this.add(smisVersionLabel, smisVersionLabelConstraints);
		this.add(getMappingSMISVersionComboBox(), smisVersionComboConstraints);
		this.add(sourceID1Label, sourceID1LabelConstraints);
		this.add(getMappingSourceID1Text(), sourceID1TextConstraints);
		this.add(sourceID2Label, sourceID2LabelConstraints);
		this.add(getMappingSourceID2Text(), sourceID2TextConstraints);
		this.add(logicalIDLabel, logicalIDLabelConstraints);
		this.add(transformationLabel, transformationLabelConstraints);
		this.add(getMappingLogicalIDText(), logicalIDTextConstraints);
		this.add(getMappingTransformationText(), transformationTextConstraints);
		this.add(getEnterMappingButton(), enterMappingButtonConstraints);
		this.add(getJPanel(), JPanelConstraints);
		// Fills the combos after they exist; populateComboBoxes appends without clearing, so a
		// second call would list every item twice.
		populateComboBoxes();
		// Column and mapping sections start disabled, leaving only the table fields and Enter
		// Table usable until a caller enables the next section.
		enableColumnFields(false);
		enableMappingFields(false);
		// enableColumnFields(false) and enableMappingFields(false) already disable both Enter
		// buttons, so these two calls repeat that state.
		this.getEnterMappingButton().setEnabled(false);
		this.getEnterColumnButton().setEnabled(false);
	}
	/**
	 * This method initializes tableNameText	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getTableNameText() {
		// Lazy creation: the first call builds the field and later calls return the same object,
		// so callers can read or change the text it shows on the form.
		if (tableNameText == null) {
			tableNameText = new JTextField();
		}
		return tableNameText;
	}
	/**
	 * This method initializes tableDescriptionText	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getTableDescriptionText() {
		if (tableDescriptionText == null) {
			tableDescriptionText = new JTextField();
		}
		return tableDescriptionText;
	}
	/**
	 * This method initializes enterTableButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	public JButton getEnterTableButton() {
		// Only the caption is set; any action handling must be added by the code holding the
		// returned button.
		if (enterTableButton == null) {
			enterTableButton = new JButton();
			enterTableButton.setText("Enter Table");
		}
		return enterTableButton;
	}
	/**
	 * This method initializes columnNameText	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getColumnNameText() {
		// Read by enableColumnFields and cleared by resetColumnFields along with the datatype and
		// column description fields.
		if (columnNameText == null) {
			columnNameText = new JTextField();
		}
		return columnNameText;
	}
	/**
	 * This method initializes datatypeText	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getDatatypeText() {
		if (datatypeText == null) {
			datatypeText = new JTextField();
		}
		return datatypeText;
	}
	/**
	 * This method initializes columndescriptionText	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getColumndescriptionText() {
		if (columndescriptionText == null) {
			columndescriptionText = new JTextField();
		}
		return columndescriptionText;
	}
	/**
	 * This method initializes enterColumnButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	public JButton getEnterColumnButton() {
		// Disabled both by enableColumnFields(false) and directly in initialize(), so it becomes
		// clickable only when a caller enables the column section or the button itself.
		if (enterColumnButton == null) {
			enterColumnButton = new JButton();
			enterColumnButton.setText("Enter Column");
		}
		return enterColumnButton;
	}
	/**
	 * This method initializes mappingSourceID1Text	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getMappingSourceID1Text() {
		// The two source ID fields sit in rows 20 and 21; enableMappingFields and
		// resetMappingFields treat them together with the other mapping inputs.
		if (mappingSourceID1Text == null) {
			mappingSourceID1Text = new JTextField();
		}
		return mappingSourceID1Text;
	}
	/**
	 * This method initializes mappingSourceID2Text	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getMappingSourceID2Text() {
		if (mappingSourceID2Text == null) {
			mappingSourceID2Text = new JTextField();
		}
		return mappingSourceID2Text;
	}
	/**
	 * This method initializes mappingLogicalIDText	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getMappingLogicalIDText() {
		if (mappingLogicalIDText == null) {
			mappingLogicalIDText = new JTextField();
		}
		return mappingLogicalIDText;
	}
	/**
	 * This method initializes mappingTransformationText	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getMappingTransformationText() {
		if (mappingTransformationText == null) {
			mappingTransformationText = new JTextField();
		}
		return mappingTransformationText;
	}
	/**
	 * This method initializes enterMappingButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	public JButton getEnterMappingButton() {
		// Sits in row 24 under the mapping fields and shares their enabled state through
		// enableMappingFields.
		if (enterMappingButton == null) {
			enterMappingButton = new JButton();
			enterMappingButton.setText("Enter Mapping");
		}
		return enterMappingButton;
	}
	/**
	 * This method initializes mappingSMISVersionComboBox	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	public JComboBox getMappingSMISVersionComboBox() {
		// Created empty; its two SMI-S version entries come from populateComboBoxes, and
		// resetMappingFields relies on "1.0.2" being one of them.
		if (mappingSMISVersionComboBox == null) {
			mappingSMISVersionComboBox = new JComboBox();
			// Orientation is forced LEFT_TO_RIGHT on this combo, so it does not follow the
			// orientation of the panel around it.
			mappingSMISVersionComboBox.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		}
		return mappingSMISVersionComboBox;
	}
	/**
	 * This method initializes mappingAgentVersionText	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getMappingAgentVersionText() {
		if (mappingAgentVersionText == null) {
			mappingAgentVersionText = new JTextField();
		}
		return mappingAgentVersionText;
	}
	/**
	 * This method initializes mappingDeviceTypeComboBox	
	 * 	
	 * @return javax.swing.JComboBox	
	 */
	public JComboBox getMappingDeviceTypeComboBox() {
		// Created empty and later filled by populateComboBoxes; no item is selected explicitly, so
		// a non-editable combo shows its first added item, "Generic".
		if (mappingDeviceTypeComboBox == null) {
			mappingDeviceTypeComboBox = new JComboBox();
			mappingDeviceTypeComboBox.setComponentOrientation(ComponentOrientation.LEFT_TO_RIGHT);
		}
		return mappingDeviceTypeComboBox;
	}
	/**
	 * This method initializes jPanel	
	 * 	
	 * @return javax.swing.JPanel	
	 */
	public JPanel getJPanel() {
		// A plain JPanel uses FlowLayout, so the two buttons sit side by side, Add Column first;
		// the null constraint is accepted because FlowLayout ignores constraints.
		if(jPanel == null) {
			jPanel = new JPanel();
			jPanel.add(getAddColumnButton(), null);
			jPanel.add(getAddTableButton(), null);
		}
		return jPanel;
	}
	/**
	 * This method initializes addColumnButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	public JButton getAddColumnButton() {
		if (addColumnButton == null) {
			addColumnButton = new JButton();
			addColumnButton.setText("Add Column");
			// Starts disabled, and none of the enable*Fields methods touch it, so only a direct
			// setEnabled on the returned button turns it on.
			addColumnButton.setEnabled(false);
		}
		return addColumnButton;
	}
	/**
	 * This method initializes addTableButton	
	 * 	
	 * @return javax.swing.JButton	
	 */
	public JButton getAddTableButton() {
		if (addTableButton == null) {
			addTableButton = new JButton();
			addTableButton.setText("Add Table");
			// Same as Add Column: disabled at creation and outside the enable*Fields methods, so
			// callers must enable it directly.
			addTableButton.setEnabled(false);
		}
		return addTableButton;
	}
	public static void main(String[] args) {
	}
	
	/**
	 * Item order matters: the first item added becomes the initial selection of each non-editable
	 * combo, and resetMappingFields selects "1.0.2" and "Generic" by value. If those strings
	 * change, setSelectedItem on a non-editable JComboBox ignores values not in its list, and the
	 * reset stops working.
	 */
	public void populateComboBoxes() {
		this.getMappingSMISVersionComboBox().addItem("1.0.2");
		this.getMappingSMISVersionComboBox().addItem("1.1");
		
		this.getMappingDeviceTypeComboBox().addItem("Generic");
		this.getMappingDeviceTypeComboBox().addItem("2105");
		this.getMappingDeviceTypeComboBox().addItem("2107");
		this.getMappingDeviceTypeComboBox().addItem("1750");
		this.getMappingDeviceTypeComboBox().addItem("2145");
		this.getMappingDeviceTypeComboBox().addItem("FAStT");
		this.getMappingDeviceTypeComboBox().addItem("Tape");
		this.getMappingDeviceTypeComboBox().addItem("Fabric");
	}
	
	/**
	 * Toggles the table inputs and Enter Table together; initialize() never calls it, so this
	 * section begins enabled.
	 */
	public void enableTableFields(boolean aEnabled) {
		this.getTableDescriptionText().setEnabled(aEnabled);
		this.getTableNameText().setEnabled(aEnabled);
		this.getEnterTableButton().setEnabled(aEnabled);
	}
	/**
	 * Enables or disables the three column inputs and Enter Column as one unit; field contents are
	 * left as they are.
	 */
	public void enableColumnFields(boolean aEnabled) {
		this.getColumnNameText().setEnabled(aEnabled);
		this.getColumndescriptionText().setEnabled(aEnabled);
		this.getDatatypeText().setEnabled(aEnabled);
		this.getEnterColumnButton().setEnabled(aEnabled);
	}
	/**
	 * Covers all seven mapping inputs plus Enter Mapping in one call, keeping the section's
	 * enabled state consistent.
	 */
	public void enableMappingFields(boolean aEnabled) {
		this.getMappingDeviceTypeComboBox().setEnabled(aEnabled);
		this.getMappingAgentVersionText().setEnabled(aEnabled);
		this.getMappingSMISVersionComboBox().setEnabled(aEnabled);
		this.getMappingSourceID1Text().setEnabled(aEnabled);
		this.getMappingSourceID2Text().setEnabled(aEnabled);
		this.getMappingLogicalIDText().setEnabled(aEnabled);
		this.getMappingTransformationText().setEnabled(aEnabled);
		this.getEnterMappingButton().setEnabled(aEnabled);		
	}
	/**
	 * Clears text only; the enabled state stays as it was, so clearing does not reopen or lock the
	 * section.
	 */
	public void resetTableFields() {
		this.getTableDescriptionText().setText("");
		this.getTableNameText().setText("");		
	}
	/**
	 * Empties the name, description and datatype fields and leaves the table and mapping sections
	 * untouched.
	 */
	public void resetColumnFields() {
		this.getColumndescriptionText().setText("");
		this.getColumnNameText().setText("");
		this.getDatatypeText().setText("");
	}
	/**
	 * Text fields are emptied and each combo goes back to its first item by value ("Generic" and
	 * "1.0.2"), matching the state populateComboBoxes produced.
	 */
	public void resetMappingFields() {
		this.getMappingAgentVersionText().setText("");
		this.getMappingDeviceTypeComboBox().setSelectedItem("Generic");
		this.getMappingLogicalIDText().setText("");
		this.getMappingSMISVersionComboBox().setSelectedItem("1.0.2");
		this.getMappingSourceID1Text().setText("");
		this.getMappingSourceID2Text().setText("");
		this.getMappingTransformationText().setText("");
	}
	/**
	 * Clears every section in turn, column, mapping, then table; the order has no effect because
	 * the three resets touch separate components, and no enabled state changes.
	 */
	public void resetNewMappingPanel() {
		this.resetColumnFields();
		this.resetMappingFields();
		this.resetTableFields();
	}
}
