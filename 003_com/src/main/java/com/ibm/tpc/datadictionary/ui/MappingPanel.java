/*
 * A Swing panel that shows one Mapping as labelled text fields and writes some of those fields
 * back to it. The constructor builds the grid layout first and then copies the mapping's values
 * into the fields. The fields are created on demand by their getter methods, so the layout code
 * and the constructor work on the same instances. getMapping copies device type, both source IDs,
 * logical ID and transformation back into the stored Mapping. The agent and SMI-S version fields
 * are only filled, never read back.
 */
package com.ibm.tpc.datadictionary.ui;

import com.ibm.tpc.datadictionary.xml.Mapping;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class MappingPanel extends JPanel {

	private JLabel deviceTypeLabel = null;
	private JLabel sourceID1Label = null;
	private JLabel jLabel2 = null;
	private JLabel logicalIDLabel = null;
	private JLabel transformationLabel = null;
	private JTextField deviceTypeText = null;
	private JTextField sourceID1Text = null;
	private JTextField sourceID2Text = null;
	private JTextField transformationText = null;
	private JTextField logicalIDText = null;
	/**
	 * Keeps the Mapping passed to the constructor; getMapping changes this object in place and
	 * returns it.
	 */
	private Mapping mapping = null;
	private JLabel agentVersionLabel = null;
	private JLabel smisVersionLabel = null;
	private JTextField agentVersionText = null;
	private JTextField smisVersionText = null;
	/**
	 * Creates a panel showing the given mapping
	 */
	public MappingPanel(Mapping aMapping) {
		super();
		// Runs before the values are set; the getters it calls create the text fields that the
		// lines below then fill.
		initialize();
		mapping = aMapping;
		getDeviceTypeText().setText(aMapping.getDeviceType());
		Vector sourceIDV = aMapping.getSourceIDs();
		// Only the first two source IDs are shown. With three IDs the third is ignored; with one
		// ID the second field stays empty; an empty Vector leaves both empty.
		for(int j=0;j<sourceIDV.size();j++)
		{
			if(j == 0) getSourceID1Text().setText((String) sourceIDV.get(j));
			if(j == 1) getSourceID2Text().setText((String) sourceIDV.get(j));
		}
		getLogicalIDText().setText(aMapping.getLogicalID());
		getTransformationText().setText(aMapping.getTransformation());
		// The version fields are filled here, but getMapping does not copy them back into the
		// mapping.
		getSmisVersionText().setText(aMapping.getSmisversion());
		getAgentVersionText().setText(aMapping.getAgentversion());
	} // MappingPanel()
	
	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		smisVersionLabel = new JLabel();
		agentVersionLabel = new JLabel();
		// The numbers in the constraint names do not follow screen order; rows come only from
		// gridy: device type 1, agent version 2, SMI-S version 3, source ID 1 4, source ID 2 5,
		// logical ID 6, transformation 7.
		GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
		GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		transformationLabel = new JLabel();
		logicalIDLabel = new JLabel();
		jLabel2 = new JLabel();
		sourceID1Label = new JLabel();
		deviceTypeLabel = new JLabel();
		GridBagConstraints gridBagConstraints40 = new GridBagConstraints();
		GridBagConstraints gridBagConstraints41 = new GridBagConstraints();
		GridBagConstraints gridBagConstraints42 = new GridBagConstraints();
		GridBagConstraints gridBagConstraints43 = new GridBagConstraints();
		GridBagConstraints gridBagConstraints44 = new GridBagConstraints();
		GridBagConstraints gridBagConstraints45 = new GridBagConstraints();
		GridBagConstraints gridBagConstraints46 = new GridBagConstraints();
		GridBagConstraints gridBagConstraints47 = new GridBagConstraints();
		GridBagConstraints gridBagConstraints50 = new GridBagConstraints();
		GridBagConstraints gridBagConstraints51 = new GridBagConstraints();
		this.setLayout(new GridBagLayout());
		this.setSize(508, 168);
		this.setName("mappingPanel");
		this.setBorder(BorderFactory.createTitledBorder(BorderFactory.createLineBorder(Color.white, 2), "Mapping", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP, new Font("Arial Black", Font.PLAIN, 12), Color.blue));
		// Label constraints use column 0 and keep the default weight and fill, so labels keep
		// their natural size.
		gridBagConstraints40.gridx = 0;
		gridBagConstraints40.gridy = 1;
		deviceTypeLabel.setText("Device Type : ");
		gridBagConstraints41.gridx = 0;
		gridBagConstraints41.gridy = 4;
		sourceID1Label.setText("Source ID (1) : ");
		gridBagConstraints42.gridx = 0;
		gridBagConstraints42.gridy = 5;
		jLabel2.setText("Source ID (2) :");
		gridBagConstraints43.gridx = 0;
		gridBagConstraints43.gridy = 6;
		logicalIDLabel.setText("Logical ID :");
		gridBagConstraints44.gridx = 0;
		gridBagConstraints44.gridy = 7;
		transformationLabel.setText("Transformation : ");
		// Field constraints use column 1 with weightx 1.0 and horizontal fill, so the text fields
		// take up any extra width of the panel.
		gridBagConstraints45.gridx = 1;
		gridBagConstraints45.gridy = 1;
		gridBagConstraints45.weightx = 1.0;
		gridBagConstraints45.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints46.gridx = 1;
		gridBagConstraints46.gridy = 4;
		gridBagConstraints46.weightx = 1.0;
		gridBagConstraints46.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints47.gridx = 1;
		gridBagConstraints47.gridy = 5;
		gridBagConstraints47.weightx = 1.0;
		gridBagConstraints47.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints50.gridx = 1;
		gridBagConstraints50.gridy = 7;
		gridBagConstraints50.weightx = 1.0;
		gridBagConstraints50.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints51.gridx = 1;
		gridBagConstraints51.gridy = 6;
		gridBagConstraints51.weightx = 1.0;
		gridBagConstraints51.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints4.gridx = 0;
		gridBagConstraints4.gridy = 2;
		agentVersionLabel.setText("Agent Version : ");
		gridBagConstraints5.gridx = 0;
		gridBagConstraints5.gridy = 3;
		smisVersionLabel.setText("SMI-S Version : ");
		gridBagConstraints6.gridx = 1;
		gridBagConstraints6.gridy = 2;
		gridBagConstraints6.weightx = 1.0;
		gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints7.gridx = 1;
		gridBagConstraints7.gridy = 3;
		gridBagConstraints7.weightx = 1.0;
		gridBagConstraints7.fill = GridBagConstraints.HORIZONTAL;
		this.add(deviceTypeLabel, gridBagConstraints40);
		this.add(sourceID1Label, gridBagConstraints41);
		this.add(jLabel2, gridBagConstraints42);
		this.add(logicalIDLabel, gridBagConstraints43);
		this.add(transformationLabel, gridBagConstraints44);
		this.add(getDeviceTypeText(), gridBagConstraints45);
		this.add(getSourceID1Text(), gridBagConstraints46);
		this.add(getSourceID2Text(), gridBagConstraints47);
		// The transformation field goes in row 7 and the logical ID field in row 6, which matches
		// their labels even though it is added in a different order.
		this.add(getTransformationText(), gridBagConstraints50);
		this.add(getLogicalIDText(), gridBagConstraints51);
		this.add(agentVersionLabel, gridBagConstraints4);
		this.add(smisVersionLabel, gridBagConstraints5);
		this.add(getAgentVersionText(), gridBagConstraints6);
		this.add(getSmisVersionText(), gridBagConstraints7);
	}

	/**
	 * This method initializes deviceTypeText	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getDeviceTypeText() {
		// Creates the field on first call only, so repeated calls return the same component that
		// is already on the panel.
		if (deviceTypeText == null) {
			deviceTypeText = new JTextField();
			deviceTypeText.setFont(new Font("Dialog", Font.BOLD, 11));
			// The preferred width of 4 is tiny; the field's visible width comes from the
			// horizontal fill and weight in the grid constraints.
			deviceTypeText.setPreferredSize(new Dimension(4, 18));
			deviceTypeText.setText("");
		}
		return deviceTypeText;
	}

	/**
	 * This method initializes sourceID1Text	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getSourceID1Text() {
		// Source ID fields use a plain 10-point font, unlike the bold 11-point device type field.
		if (sourceID1Text == null) {
			sourceID1Text = new JTextField();
			sourceID1Text.setFont(new Font("Dialog", Font.PLAIN, 10));
		}
		return sourceID1Text;
	}

	/**
	 * This method initializes sourceID2Text	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getSourceID2Text() {
		if (sourceID2Text == null) {
			sourceID2Text = new JTextField();
			sourceID2Text.setFont(new Font("Dialog", Font.PLAIN, 10));
		}
		return sourceID2Text;
	}

	/**
	 * This method initializes transformationText	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getTransformationText() {
		if (transformationText == null) {
			transformationText = new JTextField();
			transformationText.setFont(new Font("Dialog", Font.PLAIN, 10));
		}
		return transformationText;
	}

	/**
	 * This method initializes logicalIDText	
	 * 	
	 * @return javax.swing.JTextField	
	 */
	public JTextField getLogicalIDText() {
		if (logicalIDText == null) {
			logicalIDText = new JTextField();
			logicalIDText.setFont(new Font("Dialog", Font.PLAIN, 10));
		}
		return logicalIDText;
	}

	/**
	 * Overwrites the mapping's values with whatever is currently typed in the fields, so each call
	 * picks up the latest UI edits.
	 */
	public Mapping getMapping()
	{
		// Update mapping with any changes made in the UI
		mapping.setDeviceType(getDeviceTypeText().getText());
		// A new Vector is built on every call and always holds two entries, empty strings
		// included. A mapping loaded with one ID "A" comes back as ["A", ""].
		Vector siV = new Vector();
		siV.add(getSourceID1Text().getText());
		siV.add(getSourceID2Text().getText());
		mapping.setSourceIDs(siV);
		mapping.setLogicalID(getLogicalIDText().getText());
		mapping.setTransformation(getTransformationText().getText());
		// The returned object is the same instance given to the constructor, now updated.
		return mapping;
	} // getMapping()

	/**
	 * Private, and created without a custom font, unlike the public field getters.
	 */
	private JTextField getAgentVersionText() {
		if(agentVersionText == null)
		{
			agentVersionText = new JTextField();
		}
		return agentVersionText;
	}

	private JTextField getSmisVersionText() {
		if(smisVersionText == null)
		{
			smisVersionText = new JTextField();
		}
		return smisVersionText;
	}

} // MappingPanel
