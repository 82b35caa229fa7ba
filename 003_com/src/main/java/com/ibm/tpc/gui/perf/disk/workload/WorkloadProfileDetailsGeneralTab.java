/*
 * Shows a workload profile's name in a label and its description in a scrolling, word-wrapping
 * text area, and returns both through getName and getDesc. getComponent creates the controls, so
 * it must run before populate or the getters. For profiles that are not custom, the stored name
 * and description are used as keys into Util.getString, and the description is made read-only.
 */
package com.ibm.tpc.gui.perf.disk.workload;

import com.ibm.tpc.planner.data.spec.Planner_WorkloadProfile;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.SizeLimitedDocument;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * General tab for Workload Profile Details view.
 * 
 */
public class WorkloadProfileDetailsGeneralTab extends JPanel {
	private JLabel nameLabel;
	private JLabel descLabel;
	private JLabel name;
	private JTextArea desc;
	
	public JComponent getComponent() {
		JComponent result = new JPanel(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        
        nameLabel = new javax.swing.JLabel(Util.getString("PERF_LABEL_NAME"));   
        descLabel = new javax.swing.JLabel(Util.getString("PERF_LABEL_DESCRIPTION"));
        
		name = new javax.swing.JLabel();
		GuiUtil.setAccessibleLabel(nameLabel, name, null, nameLabel.getText(), nameLabel.getText());
		Font font = name.getFont();
		
	    desc = new javax.swing.JTextArea();
		// The document is installed before any text is set, so text from populate and from the
		// user both go through this SizeLimitedDocument.
		SizeLimitedDocument doc = new SizeLimitedDocument(250, false);
		desc.setDocument(doc);
		desc.setLineWrap(true);
		desc.setWrapStyleWord(true);
	    desc.setFont(font.deriveFont(Font.PLAIN));
		GuiUtil.setAccessibleLabel(descLabel, desc, null, descLabel.getText(), descLabel.getText());
		JScrollPane areaScrollPane = new JScrollPane(desc);
		areaScrollPane.setMinimumSize(new Dimension(280, 200));
		areaScrollPane.setPreferredSize(new Dimension(280, 200));
		areaScrollPane.setBorder(BorderFactory.createLineBorder(Color.gray));
	
		
		// Empty JLabels act as fillers. Their weightx of 4.0 takes most of the spare width, so the
		// real controls stay at the left, and the second row's weighty of 1.0 takes the spare
		// height.
		c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.weightx = 1.0;
        c.insets = new Insets(20, 30, 5, 0);
        result.add(nameLabel, c);
        c.insets = new Insets(20, 0, 5, 0);
        result.add(name, c);
        
        c.weightx = 4.0;
        c.gridwidth = GridBagConstraints.REMAINDER;
        result.add(new JLabel(), c);
        
        c.gridwidth = 1;
        c.insets = new Insets(5, 30, 5, 0);
        result.add(descLabel, c);
        c.insets = new Insets(5, 0, 5, 0);
        c.fill = GridBagConstraints.HORIZONTAL;
        result.add(areaScrollPane, c);
        c.weighty = 1.0;
        result.add(new JLabel(), c);
        c.weightx = 4.0;
        c.gridwidth = GridBagConstraints.REMAINDER;
        result.add(new JLabel(), c);
        return result;
	}
	
	/**
	 * Populate the name and description from the given data.
	 * 
	 */
	public void populate(Planner_WorkloadProfile data) {
		if (data != null) {
		  boolean isCustom = data.isCustom();
		  if (isCustom) {
			name.setText(data.getName());
			desc.setText(data.getDescription());
	      }
	      else {
			// Profiles that are not custom store resource keys, so both values are resolved
			// through Util.getString before display.
			name.setText(Util.getString(data.getName()));
	        desc.setText(Util.getString(data.getDescription()));
	      }
		  // Only custom profiles have an editable description; the name is a label in every case.
		  desc.setEditable(isCustom);
		}
	}
	
	/**
	 * Return the name.
	 * 
	 */
	@Override
	public String getName() {
		return name.getText();
	}
	
	/**
	 * Return the description.
	 * 
	 */
	public String getDesc() {
		return desc.getText();
	}
}
