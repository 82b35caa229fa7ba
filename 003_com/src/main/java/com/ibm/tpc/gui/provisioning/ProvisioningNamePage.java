/*
 * Builds a form panel that shows a profile's name as a read-only label and its description in a
 * wrapped, scrollable text area backed by a SizeLimitedDocument constructed with 250. populate
 * fills both from a ProvisioningProfileData, and getName and getDesc read the current values back
 * for the caller.
 */
package com.ibm.tpc.gui.provisioning;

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
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public class ProvisioningNamePage extends JPanel {

    private JLabel nameLabel;
	
	private JLabel descLabel;
	
	private JLabel name;
    
    private JTextArea desc;

    public ProvisioningNamePage() {

        buildComponent();

    }

    public void buildComponent() {

        setLayout(new GridBagLayout());

        GridBagConstraints c = new GridBagConstraints();

        
        nameLabel = new JLabel(Util.getString("PERF_LABEL_NAME"));
        descLabel = new JLabel(Util.getString("PERF_LABEL_DESCRIPTION"));
        
        name = new JLabel();
     
        // Links the caption to the name label for accessibility, so screen readers announce the
        // name with its caption.
        GuiUtil.setAccessibleLabel(nameLabel, name, null,
   			 nameLabel.getText(),nameLabel.getText());
        
        Font font = name.getFont();
        desc = new JTextArea();

        SizeLimitedDocument doc2 = new SizeLimitedDocument(250, false);
        desc.setDocument(doc2);
        desc.setLineWrap(true);
        desc.setWrapStyleWord(true);
        desc.setFont(font.deriveFont(Font.PLAIN));
        
        GuiUtil.setAccessibleLabel(descLabel, desc, null,
					 descLabel.getText(),descLabel.getText());
        JScrollPane areaScrollPane = new JScrollPane(desc);
        areaScrollPane.setPreferredSize(new Dimension(250, 150));
        areaScrollPane.setBorder(BorderFactory.createLineBorder(Color.gray));

        c.anchor = GridBagConstraints.FIRST_LINE_START;
        c.weightx = 1.0;
        c.insets = new Insets(20, 30, 5, 0);
        add(nameLabel, c);

        c.insets = new Insets(20, 0, 5, 0);
        add(name, c);
        
        // The weighted filler with REMAINDER closes the name row and takes spare width, so the
        // name stays next to its caption.
        c.weightx = 4.0;
        c.gridwidth = GridBagConstraints.REMAINDER;
        add(new JLabel(), c);
 
        c.gridwidth = 1;

        c.insets = new Insets(5, 30, 5, 0);
        add(descLabel, c);
        
        c.insets = new Insets(5, 0, 5, 0);
        add(areaScrollPane, c);

        // Giving the trailing fillers vertical weight pushes the form to the top of the panel.
        c.weighty = 1.0;
        add(new JLabel(),c);

        c.weightx = 4.0;
        c.gridwidth = GridBagConstraints.REMAINDER;
        add(new JLabel(), c);
    }

    /**
     * A null argument leaves the fields unchanged. For system defaults, the stored name and
     * description are passed through Util.getString as resource keys, and the description is made
     * read-only so that it cannot be edited.
     */
    public void populate(ProvisioningProfileData data) {
        if (data != null) {
        	boolean isSystem = data.getIsSystemDefault();
            if (isSystem) {
            	name.setText(Util.getString(data.getName()));
            	desc.setText(Util.getString(data.getDescription()));
            } else {
	            name.setText(data.getName());
	            desc.setText(data.getDescription());
            }
            desc.setEditable(!(isSystem));
        }
    }

    /**
     * Overrides Component.getName, so any caller asking this panel for its name receives the
     * displayed profile name rather than a component name.
     */
    @Override
    public String getName() {
        return name.getText();
    }
    
    public String getDesc() {
        return desc.getText();
    }

}
