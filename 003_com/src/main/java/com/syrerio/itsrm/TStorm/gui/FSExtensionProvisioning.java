/*
 * Edits the automatic LUN provisioning part of a filesystem extension policy as a Swing panel. The
 * constructor lays out the controls once. replace then copies an ExtensionPolicy into them through
 * setFields, and getData writes the control state back into that same policy object and returns
 * it. actionPerformed enables or disables the dependent controls as the provisioning and
 * minimum-size checkboxes change, and setFields uses doClick so that those listeners fire. The
 * policy holds the minimum size in megabytes, and the panel shows it in gigabytes or megabytes,
 * converting by a factor of 1024.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.ExtensionPolicy;
import com.syrerio.itsrm.gui.GridBagPanel;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.SpinBox;
import com.syrerio.itsrm.gui.TComboBox;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Filesystem Extension Policy Provisioning panel
 */
public class FSExtensionProvisioning extends GridBagPanel implements
        ActionListener {

    /**
     * When true, debug prints each policy value that setFields applies to standard output; nothing
     * in this class changes it.
     */
    private boolean DEBUG = false;

    /**
     * The policy being edited. getData changes and returns this same instance, so a caller that
     * passed a policy to the constructor or to replace sees that object's fields change.
     */
    private ExtensionPolicy extPolicy;

    /**
     * Makes the VG and host model radio buttons mutually exclusive, so setting one clears the
     * other.
     */
    private ButtonGroup provisioningGroup1 = new ButtonGroup();

    /**
     * Makes the same-pool and same-system location radio buttons mutually exclusive.
     */
    private ButtonGroup provisioningGroup2 = new ButtonGroup();

    /**
     * Unit choices for the minimum size box: index 0 is gigabytes and index 1 is megabytes, and
     * both setFields and getData depend on that order.
     */
    private String[] size = { GuiUtil.getString("LABEL_GIGABYTE"),
            GuiUtil.getString("LABEL_MEGABYTE") };

    // LUN Provisioning
    private JCheckBox provisioningCheckBox = new JCheckBox(
            GuiUtil.getString("LABEL_FSPOLICY_AUTOPROVISIONING"));

    private JCheckBox provisioningMinimumCheckBox = new JCheckBox(
            GuiUtil.getString("LABEL_FSPOLICY_MINIMUMLUNSIZE"));

    private SpinBox provisioningMinimumField = new SpinBox(2, 1, 1000, 1);

    private TComboBox provisioningMinimumUnitsBox = new TComboBox(size);

    // LUN provisioning scope controls
    private JCheckBox provisioningScopeCheckBox = new JCheckBox(
            GuiUtil.getString("LABEL_FSPOLICY_PROVISIONINGSCOPE"));

    // LUN provisioning scope model selection controls
    private JLabel provisioningScopeModelLabel = new JLabel(
            GuiUtil.getString("LABEL_FSPOLICY_LUNMODEL"));

    /**
     * getData stores the selection of this button in epModelFsLun; the host button is the default.
     */
    private JRadioButton provisioningScopeModelVGButton = new JRadioButton(
            GuiUtil.getString("LABEL_FSPOLICY_LUNMODELVG"));

    private JRadioButton provisioningScopeModelHostButton = new JRadioButton(
            GuiUtil.getString("LABEL_FSPOLICY_LUNMODELHOST"));

    // LUN provisioning scope location selection controls
    private JLabel provisioningScopeLocationLabel = new JLabel(
            GuiUtil.getString("LABEL_FSPOLICY_LUNSOURCE"));

    /**
     * Selecting this button maps to epProvisionScope 1 in getData; the system button maps to 0 and
     * is the default.
     */
    private JRadioButton provisioningScopeLocationPoolButton = new JRadioButton(
            GuiUtil.getString("LABEL_FSPOLICY_SAMEPOOL"));

    private JRadioButton provisioningScopeLocationSystemButton = new JRadioButton(
            GuiUtil.getString("LABEL_FSPOLICY_SAMESYSTEM"));

    /**
     * FSExtensionProvisioning constructor
     * 
     * @param policy
     *            ExtensionPolicy
     */
    public FSExtensionProvisioning(ExtensionPolicy policy) {
        super(new Insets(0, 0, 0, 0));
        // Initialize
        extPolicy = policy;
        // Set up panel
        buildPanel();
        // buildPanel must run first so the listeners and button groups exist before replace pushes
        // the policy into the controls through doClick.
        replace(policy);
    }

    /**
     * Set or reset the component text fields
     * 
     * @param policy
     *            ExtensionPolicy
     */
    public void replace(ExtensionPolicy policy) {
        // Are we resetting or determining policy semantics
        if (policy != null) {
            // A null policy falls back to a fresh ExtensionPolicy, so setFields always has a
            // policy to read.
            extPolicy = policy;
        } else {
            // Restore component defaults
            extPolicy = new ExtensionPolicy();
        }
        // Set the fields
        setFields();
    }

    /**
     * Return the component
     * 
     * @return JPanel
     */
    public JPanel getComponent() {
        // Returns the panel itself, since this class is the component to embed.
        return this;
    }

    /**
     * Create the panel
     */
    private void buildPanel() {
        setDescription(GuiUtil
                .getString("DESCRIPTION_FSPOLICY_PROVISIONING"));
        // Provisioning Minimum Sizing
        GridBagPanel provisioningMinimumPanel = new GridBagPanel(
                new Insets(0, 0, 0, 0));
        // Select provisioning checkbox
        provisioningCheckBox.setSelected(true);
        // Add event listeners
        provisioningCheckBox.addActionListener(this);
        // The provisioning and minimum checkboxes are wired to actionPerformed, which toggles
        // their dependent controls; setFields reaches the same path through doClick.
        provisioningMinimumCheckBox.addActionListener(this);
        provisioningScopeCheckBox.addActionListener(this);
        // Provisioning checkbox
        add(provisioningCheckBox, 0, new Insets(0, 10, 0, 0));
        newRow();
        // Minimum LUN options
        setDefaultInsets(new Insets(0, 25, 0, 0));
        provisioningMinimumPanel.add(provisioningMinimumCheckBox, 0);
        provisioningMinimumPanel.add(provisioningMinimumField, 0);
        provisioningMinimumPanel.add(provisioningMinimumUnitsBox, 0);
        // The minimum checkbox, spin box and unit box share one row through their own sub-panel.
        add(provisioningMinimumPanel, 0);
        // Initially disabled
        provisioningMinimumField
                .setEnabled(provisioningMinimumCheckBox.isSelected());
        // The minimum checkbox starts cleared, so the spin box and unit box begin disabled until
        // it is ticked.
        provisioningMinimumUnitsBox
                .setEnabled(provisioningMinimumCheckBox.isSelected());
        newRow();
        provisioningGroup1.add(provisioningScopeModelVGButton);
        provisioningGroup1.add(provisioningScopeModelHostButton);
        // Default model policy
        provisioningScopeModelHostButton.setSelected(true);
        // Default scope policy
        provisioningGroup2.add(provisioningScopeLocationPoolButton);
        provisioningGroup2.add(provisioningScopeLocationSystemButton);
        // The host model and same-system location defaults stay in place until setFields applies a
        // policy.
        provisioningScopeLocationSystemButton.setSelected(true);
        // LUN provisioning model locations
        setDefaultInsets(new Insets(0, 25, 0, 0));
        add(provisioningScopeModelLabel);
        newRow();
        // A left inset of 35, against 25 for the labels, indents each radio button under its
        // heading.
        setDefaultInsets(new Insets(0, 35, 0, 0));
        add(provisioningScopeModelVGButton);
        newRow();
        add(provisioningScopeModelHostButton);
        newRow();
        // LUN provisioning scope locations
        setDefaultInsets(new Insets(0, 25, 0, 0));
        add(provisioningScopeLocationLabel);
        newRow();
        setDefaultInsets(new Insets(0, 35, 0, 0));
        add(provisioningScopeLocationPoolButton);
        newRow();
        add(provisioningScopeLocationSystemButton);
        newRow();
        createStretchBox();
    }

    /**
     * Set the UI fields
     */
    private void setFields() {
        // Is LUN provisioning active
        debug("Use provisioning (epProvisionLun) = " + extPolicy.epProvisionLun);
        if (extPolicy.epProvisionLun) {
            // doClick is used rather than setSelected alone because only doClick fires
            // actionPerformed, which re-enables the minimum-size and scope controls. The guard
            // prevents a click that would instead clear a box that is already ticked.
            if (!provisioningCheckBox.isSelected()) {
                provisioningCheckBox.doClick();
                provisioningCheckBox.setSelected(true);
            }
        } else {
            if (provisioningCheckBox.isSelected()) {
                // Clicking a ticked box clears it and fires actionPerformed with enabled false,
                // which disables every dependent control.
                provisioningCheckBox.doClick();
            }
            provisioningCheckBox.setSelected(false);
        }
        // Provisioning scope policy (1 = within the same storage pool)
        if (extPolicy.epProvisionScope == 1) {
            debug("Provisioning scope = Limit to Same Storage Pool");
            if (!provisioningScopeLocationPoolButton.isSelected()) {
                provisioningScopeLocationPoolButton.doClick();
                provisioningScopeLocationPoolButton.setSelected(true);
            }
        } else {
            // Any scope other than 1 selects same system. setSelected is enough here because the
            // radio buttons have no listeners, and the button group clears the pool button.
            debug("Provisioning scope = Limit to Same Storage System");
            provisioningScopeLocationSystemButton.setSelected(true);
        }
        // Provisioning scope model
        if (extPolicy.epModelFsLun) {
            debug("Provisioning modeled on LUNs in same VG");
            // The VG button is turned on here and the host button otherwise, so a panel reused
            // through replace follows epModelFsLun.
            if (!provisioningScopeModelVGButton.isSelected()) {
                provisioningScopeModelVGButton.doClick();
                provisioningScopeModelVGButton.setSelected(true);
            }
        } else {
            debug("Provisioning modeled on LUNs in same Host");
            // When epModelFsLun is false, the host button is selected, and the group clears the VG
            // button.
            provisioningScopeModelHostButton.setSelected(true);
        }
        // Minimum LUN size
        if (extPolicy.epCreateLun) {
            debug("Create LUNs (set minimum size) is checked: "
                    + extPolicy.epCreateLun);
            // A size of zero or less leaves the minimum checkbox cleared below.
            if (extPolicy.epCreateLunSize > 0) {
                // Clicking the minimum checkbox fires actionPerformed, which enables the spin box
                // and unit box.
                if (!provisioningMinimumCheckBox.isSelected()) {
                    provisioningMinimumCheckBox.doClick();
                    provisioningMinimumCheckBox.setSelected(true);
                }
                // Unit 1 = gigabytes, size is stored in megabytes
                if (extPolicy.epCreateLunUnit == 1) {
                    debug("Create LUN size unit = GB and amount = "
                            + extPolicy.epCreateLunSize);
                    // Integer division converts back to gigabytes: 4096 becomes 4, and 1536
                    // truncates to 1.
                    provisioningMinimumField.setValue(extPolicy.epCreateLunSize / 1024);
                    provisioningMinimumUnitsBox.setSelectedIndex(0);
                } else {
                    debug("Create LUN size unit = MB and amount = "
                            + extPolicy.epCreateLunSize);
                    // Any unit other than 1 is treated as megabytes and shown unconverted; for
                    // example, 500 appears with the MB entry selected.
                    provisioningMinimumField
                            .setValue(extPolicy.epCreateLunSize);
                    provisioningMinimumUnitsBox.setSelectedIndex(1);
                }
            }
        }
        // Covers both a policy without LUN creation and one with a size of zero or less.
        // setSelected does not fire actionPerformed, so the spin box and unit box must be disabled
        // here directly.
        if (!(extPolicy.epCreateLun && extPolicy.epCreateLunSize > 0)) {
            provisioningMinimumCheckBox.setSelected(false);
            provisioningMinimumField.setEnabled(false);
            provisioningMinimumUnitsBox.setEnabled(false);
        }
    }

    /**
     * Set data from UI fields and return the ExtensionPolicy
     * 
     * @return ExtensionPolicy
     */
    public ExtensionPolicy getData() {
        // Only a ticked provisioning box writes the size, model and scope fields. When it is
        // cleared, only epProvisionLun changes and those other values keep what replace loaded.
        if (provisioningCheckBox.isSelected()) {
            // Automatically provision LUN
            extPolicy.epProvisionLun = true;
            // Allow minimum LUN creation
            extPolicy.epCreateLun = true;
            // Minimum LUN size checkbox
            if (provisioningMinimumCheckBox.isSelected()) {
                // Index 0 is gigabytes: 3 GB is stored as unit 1 with size 3072 megabytes, the
                // inverse of the division in setFields.
                int unitSelection = provisioningMinimumUnitsBox.getSelectedIndex();
                switch (unitSelection) {
                case 0:
                    extPolicy.epCreateLunUnit = 1;
                    // Convert to LUN creation values
                    extPolicy.epCreateLunSize = (provisioningMinimumField
                            .getValue().intValue() * 1024);
                    break;
                // If not selected, default to megs
                default:
                    // Any other index stores unit 0 and the spin value unconverted.
                    extPolicy.epCreateLunUnit = 0;
                    extPolicy.epCreateLunSize = provisioningMinimumField
                            .getValue();
                    break;
                }
            } else {
                // Default minimum amount
                extPolicy.epCreateLunSize = 0;
            }
            // Set model and scope policy
            extPolicy.epModelFsLun = provisioningScopeModelVGButton
                    .isSelected();
            // Pool maps to scope 1 and system to 0, matching the test in setFields.
            extPolicy.epProvisionScope = provisioningScopeLocationPoolButton
                    .isSelected() ? (byte) 1
                    : (byte) 0;
        } else {
            // If provisioning isn't selected then
            // No LUN creation policy is permitted
            extPolicy.epProvisionLun = false;
        }
        // Filesystem assigned volumes are not specifiable in this UI
        extPolicy.epAssignLun = false; // Not present
        // Returns the same policy instance held since the last replace, with its fields updated in
        // place.
        return extPolicy;
    }

    /**
     * Handle actions from the UI controls
     * 
     * @param e
     *            ActionEvent
     */
    public void actionPerformed(ActionEvent e) {
        // Only the checkboxes register this listener, so the source is always a button, and its
        // new selection state decides whether the dependents are enabled.
        AbstractButton source = (AbstractButton) e.getSource();
        boolean enabled = source.isSelected();
        if (source == provisioningCheckBox) {
            provisioningMinimumCheckBox.setEnabled(enabled);
            // The minimum field and unit box follow both boxes, so re-enabling provisioning does
            // not enable them while the minimum box is cleared.
            provisioningMinimumField.setEnabled((provisioningMinimumCheckBox
                    .isSelected() && enabled));
            provisioningMinimumUnitsBox.setEnabled((provisioningMinimumCheckBox
                    .isSelected() && enabled));
            provisioningScopeCheckBox.setEnabled(enabled);
            provisioningScopeModelLabel.setEnabled(enabled);
            provisioningScopeModelVGButton.setEnabled(enabled);
            provisioningScopeModelHostButton.setEnabled(enabled);
            provisioningScopeLocationLabel.setEnabled(enabled);
            provisioningScopeLocationPoolButton.setEnabled(enabled);
            provisioningScopeLocationSystemButton.setEnabled(enabled);
        } else if (source == provisioningMinimumCheckBox) {
            // Only the field and the unit box depend on the minimum checkbox.
            provisioningMinimumField.setEnabled(enabled);
            provisioningMinimumUnitsBox.setEnabled(enabled);
        } else if (source == provisioningScopeCheckBox) {
            // The scope box toggles the same model and location controls as the provisioning box
            // and leaves the minimum-size controls alone.
            provisioningScopeModelLabel.setEnabled(enabled);
            provisioningScopeModelVGButton.setEnabled(enabled);
            provisioningScopeModelHostButton.setEnabled(enabled);
            provisioningScopeLocationLabel.setEnabled(enabled);
            provisioningScopeLocationPoolButton.setEnabled(enabled);
            provisioningScopeLocationSystemButton.setEnabled(enabled);
        }
    }

    /**
     * Print a debug message to the console
     * 
     * @param message
     *            String
     */
    private void debug(String message) {
        if (DEBUG) {
            System.out.println(message);
        }
    }

}
