/*
 * Form section for a checkbox plus real size, auto expand, grain size and warning level inputs.
 * The constructor resolves the labels, builds the controls in refresh, then fills the defaults of
 * 50, no, 32 and 80; setDefaults must follow refresh because it writes into the controls refresh
 * creates. All four inputs are tied to the checkbox, so their enabled state follows it.
 */
package com.ibm.tpc.gui.thinprovisioning;

import com.ibm.tpc.gui.planner.common.DisablableButton;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TTextField;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class SVCSection extends JPanel {
    
    /**
     * Label text resolved once; noLabel is also the value setDefaults selects, so it must be the
     * same string that was added to autoExpandCB.
     */
    String realSize;
    String autoExpand;
    String grainSize;
    String warningLevel;
    String yesLabel;
    String noLabel;
    
    JCheckBox sectionCB;
    JTextField realSizeTF;
    JComboBox autoExpandCB;
    JComboBox grainSizeCB;
    JTextField warningLevelTF;
    
    public SVCSection() {
        realSize = GuiUtil.getString("PERF_LABEL_REAL_SIZE_PERC");
        autoExpand = GuiUtil.getString("PERF_AUTO_EXPAND_LABEL");
        grainSize = GuiUtil.getString("PERF_GRAIN_SIZE_LABEL");
        warningLevel = GuiUtil.getString("PERF_LABEL_WARNING_LEVEL_PERC");
        yesLabel = GuiUtil.getString("PERF_TEXT_YES");
        noLabel = GuiUtil.getString("PERF_TEXT_NO");
        refresh(false);
        setDefaults();
    }
    
    public void refresh(boolean performedByUser) {
        setLayout(new BorderLayout());
        GridBagPanel panel = new GridBagPanel();

        panel.setDefaultInsets(new Insets(2,5,2,0));

        sectionCB = new JCheckBox(GuiUtil.getString("PERF_SPECIFY_SVC_LABEL"));
        sectionCB.setSelected(true); 
        panel.add(sectionCB);
        panel.add(new JLabel(), 0, 1, 2);  
        
        panel.newRow();
        panel.add(new JLabel(realSize), new Insets(2,30,2,5));
        realSizeTF = TTextField.newTTextField(5,2,true);
        panel.add(realSizeTF, new Insets(2,5,2,10));

        panel.newRow();
        panel.add(new JLabel(autoExpand), new Insets(2,30,2,5));
        autoExpandCB = new JComboBox();
        // No is added first, so it is index 0 and selected even before setDefaults selects it
        // explicitly.
        autoExpandCB.addItem(noLabel);
        autoExpandCB.addItem(yesLabel);
        panel.add(autoExpandCB);
        panel.add(new JLabel(), 0, 1, 2);  

        panel.newRow();
        panel.add(new JLabel(grainSize), new Insets(2,30,2,5));
        grainSizeCB = new JComboBox();
        // Items are Integer objects, so setDefaults selects 32 by passing an equal Integer, since
        // the combo matches the selection by equals.
        grainSizeCB.addItem(new Integer(32));
        grainSizeCB.addItem(new Integer(64));
        grainSizeCB.addItem(new Integer(128));
        grainSizeCB.addItem(new Integer(256));
       
        panel.add(grainSizeCB);
        panel.add(new JLabel(), 0, 1, 2);  

        panel.newRow();
        panel.add(new JLabel(warningLevel), new Insets(2,30,2,5));
        warningLevelTF = TTextField.newTTextField(5,2,true);
        panel.add(warningLevelTF, new Insets(2,5,2,10));


        panel.newRow();

        add(panel, BorderLayout.CENTER);
        // Left empty, so the listener acts only on the four enablable inputs.
        Vector enablableElements = new Vector();
        Vector disablableElements = new Vector();
        enablableElements.add(warningLevelTF);
        enablableElements.add(grainSizeCB);
        enablableElements.add(autoExpandCB);
        enablableElements.add(realSizeTF);       
        // Sets all four inputs' initial enabled state from the checkbox, which starts selected,
        // before the listener for later clicks is attached.
        DisablableButton.setEnabled(enablableElements, sectionCB.isSelected());
        sectionCB.addActionListener(new DisablableButton(sectionCB,disablableElements,enablableElements));
    }
    
    private void setDefaults() {
        // Text fields take strings, so 50 and 80 are written as "50" and "80".
        realSizeTF.setText(String.valueOf(50));
        autoExpandCB.setSelectedItem(noLabel);
        grainSizeCB.setSelectedItem(new Integer(32));
        warningLevelTF.setText(String.valueOf(80));
    }

    
}
