/*
 * Form section with a checkbox and a space-type combo box. The constructor resolves the label
 * strings, then refresh builds the controls, then setDefaults picks the extent option; that order
 * matters because typeCB exists only after refresh. The checkbox is tied to the combo so that the
 * combo's enabled state follows it.
 */
package com.ibm.tpc.gui.thinprovisioning;

import com.ibm.tpc.gui.planner.common.DisablableButton;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DS8KSection extends JPanel {
    /**
     * Resolved once in the constructor; refresh and setDefaults reuse the same strings, so
     * selecting by label matches the combo items.
     */
    String specifyLabel;
    String spaceTypeLabel;
    String trackSpaceLabel;
    String extentSpaceLabel;
    
    JComboBox typeCB; 
    JCheckBox sectionCB;

    public DS8KSection() {
        specifyLabel = GuiUtil.getString("PERF_SPECIFY_DS8K_LABEL");
        spaceTypeLabel = GuiUtil.getString("PERF_SPACE_TYPE_LABEL");
        trackSpaceLabel = GuiUtil.getString("PERF_TRACK_SPACE_LABEL");
        extentSpaceLabel = GuiUtil.getString("PERF_EXTENT_SPACE_LABEL");
        refresh(false);
        setDefaults();
    }
    
    public void refresh(boolean performedByUser) {
        setLayout(new BorderLayout());
        GridBagPanel panel = new GridBagPanel();

        panel.setDefaultInsets(new Insets(2,5,2,0));

        // Each refresh creates new checkbox and combo instances and replaces the references held
        // in these fields.
        sectionCB = new JCheckBox(specifyLabel);
        sectionCB.setSelected(true); 
        panel.add(sectionCB);
        panel.add(new JLabel(), 0, 1, 2);  
        
        panel.newRow();

        panel.add(new JLabel(spaceTypeLabel), new Insets(2,30,2,5));
        typeCB = new JComboBox();
        // Extent is added first, so it is already index 0 and selected before setDefaults runs.
        typeCB.addItem(extentSpaceLabel);
        typeCB.addItem(trackSpaceLabel);
        panel.add(typeCB);
        panel.add(new JLabel(), 0, 1, 2);  

        panel.newRow();
        add(panel, BorderLayout.CENTER);
        Vector enablablElements = new Vector();
        // Left empty, so the listener has only the combo to act on.
        Vector disablableElements = new Vector();
        enablablElements.add(typeCB);
        // Sets the combo's initial enabled state from the checkbox, which starts selected, before
        // the listener for later clicks is attached.
        DisablableButton.setEnabled(enablablElements, sectionCB.isSelected());
        sectionCB.addActionListener(new DisablableButton(sectionCB,disablableElements,enablablElements));
 

    }
    
    private void setDefaults() {
        typeCB.setSelectedItem(extentSpaceLabel);
    }


}
