/*
 * Builds a panel whose checkbox governs a combo box of two locking behaviours, read-only and no
 * I/O, with read-only chosen by default. The checkbox starts selected, so the combo starts
 * enabled. A DisablableButton listener is registered on the checkbox with the combo in its
 * enablable list.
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

public class XIVSection extends JPanel 
{

    String locking = GuiUtil.getString("PERF_LOCKING_BEHAVIOR_LABEL");
    String readOnly = GuiUtil.getString("PERF_READ_ONLY_LABEL");
    String noIO = GuiUtil.getString("PERF_NO_IO_LABEL");

    JComboBox lockingCB;
    JCheckBox sectionCB;

    public XIVSection()
    {
        refresh(false);
        setDefaults();
    }
	
    /**
     * Creates new widgets on every call, so setDefaults must follow it, as the constructor does.
     */
    public void refresh(boolean force)
    {
        this.setLayout(new BorderLayout());

        GridBagPanel panel = new GridBagPanel();
        panel.setDefaultInsets(new Insets(2,5,2,0));
        sectionCB = new JCheckBox(GuiUtil.getString("PERF_SPECIFY_XIV_LABEL"));
        panel.add(sectionCB);
        sectionCB.setSelected(true);
        panel.add(new JLabel(), 0, 1, 2);
        panel.newRow();
        panel.add(new JLabel(locking), new Insets(2,30,2,5));
        lockingCB = new JComboBox();
        lockingCB.addItem(readOnly);
        lockingCB.addItem(noIO);
       	panel.add(lockingCB);
        panel.add(new JLabel(), 0, 1, 2);
        panel.newRow();

        this.add(panel, BorderLayout.CENTER);

        Vector enablableElements = new Vector();
        Vector disablableElements = new Vector();
        enablableElements.add(lockingCB);
        // Sets the combo's starting enabled state from the checkbox, which is selected just above.
        DisablableButton.setEnabled(enablableElements, sectionCB.isSelected());
        sectionCB.addActionListener(new DisablableButton(sectionCB, disablableElements, enablableElements));
    }
    
    private void setDefaults()
    {
    		// Must run after refresh, since it selects in the combo that refresh creates.
    		lockingCB.setSelectedItem(readOnly);
    }

}
