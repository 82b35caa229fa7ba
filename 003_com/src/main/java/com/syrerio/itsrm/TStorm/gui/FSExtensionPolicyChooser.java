/*
 * Provides a Swing panel for viewing and editing an ExtensionPolicy. The policy has four parts:
 * the extension method (add a fixed amount, reach a freespace target, or reach a total capacity),
 * an optional maximum capacity, an optional freespace trigger, and a log-only flag. The
 * constructor builds the widgets once, and replace then loads a policy into them through
 * setFields. setFields selects buttons with doClick so that actionPerformed runs and applies the
 * enable and disable rules between controls. getData writes the widget values back into the same
 * ExtensionPolicy object held in extPolicy and returns it. Gigabyte values are multiplied by 1024
 * going into the policy and divided by 1024 coming out.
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
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * <P>
 * Title: FSExtensionPolicyChooser
 * </P>
 * <P>
 * Description: A panel for viewing and editing an ExtensionPolicy
 * </P>
 */

public class FSExtensionPolicyChooser extends GridBagPanel implements ActionListener
{
    //-----------------------------------------------------
    //  DATA MEMBERS
    //-----------------------------------------------------
    /** If true then print additional information to stdout */
    private boolean DEBUG = false;

    /** ExtensionPolicy to configure */
    private ExtensionPolicy extPolicy;

    /** Button group for extension methods */
    private ButtonGroup buttonGroup = new ButtonGroup();

    /** Button group for extension conditions */
    private ButtonGroup conditionGroup = new ButtonGroup();

    /** Extension units labels */
    private String sizePercent[] = { GuiUtil.getString("LABEL_GIGABYTE"), GuiUtil.getString("LABEL_MEGABYTE"), GuiUtil.getString("LABEL_PERCENT") };

    /** Extension units labels */
    private String size[] = { GuiUtil.getString("LABEL_GIGABYTE"), GuiUtil.getString("LABEL_MEGABYTE") };

    //  Panel components for the ADD method of filesystem extension
    private JRadioButton addButton = new JRadioButton(GuiUtil.getString("LABEL_FSPOLICY_ADD"));
    private SpinBox addField = new SpinBox(2, 1, 1000, 1);
    /**
     * The unit box index order is 0 for GB, 1 for MB and 2 for percent, following the sizePercent
     * array. setFields and getData both hard-code these indices, so the array order must not
     * change.
     */
    private TComboBox addUnitsBox = new TComboBox(sizePercent);

    //  Panel components for the FREESPACE method of filesystem extension
    private JRadioButton freespaceButton = new JRadioButton(GuiUtil.getString("LABEL_FSPOLICY_FREESPACE"));
    private SpinBox freespaceField = new SpinBox(2, 1, 1000, 1);
    /**
     * Uses the same three-entry GB/MB/percent list as the add method, so the same index mapping
     * applies.
     */
    private TComboBox freespaceUnitsBox = new TComboBox(sizePercent);

    //  Panel components for the CAPACITY method of filesystem extension
    private JRadioButton capacityButton = new JRadioButton(GuiUtil.getString("LABEL_FSPOLICY_CAPACITY"));
    private SpinBox capacityField = new SpinBox(2, 1, 1000, 1);
    /**
     * Built from size, so only GB (index 0) and MB (index 1) exist and a total capacity can never
     * be a percentage.
     */
    private TComboBox capacityUnitsBox = new TComboBox(size);

    //  Panel components for the ExtensionPolicy maximum value
    private JCheckBox governorCheckBox = new JCheckBox(GuiUtil.getString("LABEL_FSPOLICY_MAXCAPACITY"));
    private SpinBox governorField = new SpinBox(20, 1, 1000, 1);
    /**
     * Offers only GB or MB, like the capacity box; getData maps any index other than 0 to MB.
     */
    private TComboBox governorUnitsBox = new TComboBox(size);

    //  Panel components for the ExtensionPolicy condition
    private JRadioButton noConditionButton = new JRadioButton(GuiUtil.getString("LABEL_FSPOLICY_UNCONDITIONALEXTEND"));
    /**
     * Shares conditionGroup with noConditionButton, so exactly one of unconditional or conditional
     * extension is chosen, independently of the method chosen in buttonGroup.
     */
    private JRadioButton conditionButton = new JRadioButton(GuiUtil.getString("LABEL_FSPOLICY_CONDITIONALEXTEND"));
    private SpinBox conditionField = new SpinBox(1, 1, 1000, 1);
    /**
     * Offers GB, MB and percent in the same index order as sizePercent; setFields and getData rely
     * on that order.
     */
    private TComboBox conditionUnitsBox = new TComboBox(sizePercent);

    //  Panel components for logging option
    private JCheckBox logCheckBox = new JCheckBox(GuiUtil.getString("LABEL_FSPOLICY_LOGONLY"));

    //-----------------------------------------------------
    //  METHODS
    //-----------------------------------------------------
    /**
     * Constructor
     * @param policy    The ExtensionPolicy
     */
    public FSExtensionPolicyChooser(ExtensionPolicy policy)
    {
        // Passes zero insets to the GridBagPanel superclass; the nested row panels are built the
        // same way.
        super(new Insets(0,0,0,0));
        this.extPolicy = policy;

        // buildPanel must run before replace because it registers this object as the action
        // listener. setFields relies on doClick calling actionPerformed to update the enabled
        // states, and without the listeners those states would stay at the build defaults.
        buildPanel();
        replace(policy);
    }

    /**
     * Replaces the ExtensionPolicy
     * @param policy    The new ExtensionPolicy
     */
    public void replace(ExtensionPolicy policy)
    {
        // A null policy is replaced by a freshly constructed ExtensionPolicy, so setFields and
        // getData never dereference null.
        if (policy != null)
        {
            this.extPolicy = policy;
        }
        else
        {
            this.extPolicy = new ExtensionPolicy();
        }

        //  Update the panel
        setFields();
    }
    
    /**
     * Returns the panel
     * @return panel
     */
    public JPanel getComponent()
    {
    	// Returns this panel itself, since the chooser is a GridBagPanel.
    	return this;
    }

    /**
     * Builds the panel
     */
    private void buildPanel()
    {
        //  Build the first section
        this.setDescription(GuiUtil.getString("LABEL_FSPOLICY_DESCRIPTION"));
        this.setSubtitle(GuiUtil.getString("LABEL_FSPOLICY_EXTENDAMOUNT"));

        //  "Extend the file system by a fixed amount"
        GridBagPanel p1 = new GridBagPanel(new Insets(0,0,0,0));
        // addButton starts selected, so buttonGroup always has a selection and getData always sets
        // an extension type.
        buttonGroup.add(addButton);
        addButton.setSelected(true);
        addButton.addActionListener(this);
        p1.add(addButton, NO_FILL);
        p1.add(addField, NO_FILL);
        p1.add(addUnitsBox, NO_FILL);

        this.add(p1, NO_FILL);
        this.newRow();

        //  "Extend the file system by a constant freespace"
        p1 = new GridBagPanel(new Insets(0,0,0,0));
        buttonGroup.add(freespaceButton);
        freespaceButton.addActionListener(this);
        p1.add(freespaceButton, NO_FILL);
        p1.add(freespaceField, NO_FILL);
        p1.add(freespaceUnitsBox, NO_FILL);

        this.add(p1, NO_FILL);
        // The freespace and capacity inputs start disabled to match the default selection of
        // addButton.
        freespaceField.setEnabled(false);
        freespaceUnitsBox.setEnabled(false);
        this.newRow();

        //  "Extend the file system to a total capacity"
        p1 = new GridBagPanel(new Insets(0,0,0,0));
        buttonGroup.add(capacityButton);
        capacityButton.addActionListener(this);
        p1.add(capacityButton, NO_FILL);
        p1.add(capacityField, NO_FILL);
        p1.add(capacityUnitsBox, NO_FILL);

        this.add(p1, NO_FILL);
        // Disabled for the same reason as the freespace inputs, until capacityButton is chosen.
        capacityField.setEnabled(false);
        capacityUnitsBox.setEnabled(false);
        this.newRow();

        //  Build the second section
        this.setSubtitle(GuiUtil.getString("LABEL_FSPOLICY_GOVERNOR"));

        //  Max size checkbox
        p1 = new GridBagPanel(new Insets(0,0,0,0));
        governorCheckBox.setSelected(false);
        governorCheckBox.addActionListener(this);
        p1.add(governorCheckBox, NO_FILL);
        p1.add(governorField, NO_FILL);
        p1.add(governorUnitsBox, NO_FILL);

        this.add(p1, NO_FILL);
        // The governor inputs follow the checkbox, which starts unchecked here, so they start
        // disabled.
        governorField.setEnabled(governorCheckBox.isSelected());
        governorUnitsBox.setEnabled(governorCheckBox.isSelected());
        this.newRow();

        //  Build the third section
        this.setSubtitle(GuiUtil.getString("LABEL_FSPOLICY_EXTENSIONCONDITIONS"));

        //  Unconditional extension
        conditionGroup.add(noConditionButton);
        // The two condition buttons use their own group so that choosing a condition does not
        // deselect the extension method.
        conditionGroup.add(conditionButton);
        conditionButton.addActionListener(this);
        noConditionButton.addActionListener(this);
        // Unconditional is the default. The condition field and units box are not disabled here,
        // so until an action event fires they remain in their default enabled state.
        noConditionButton.setSelected(true);

        // Unlike the other rows, this radio button is added directly to the panel rather than
        // wrapped in a row panel with NO_FILL.
        this.add(noConditionButton);
        this.newRow();

        //  Extension trigger
        p1 = new GridBagPanel(new Insets(0,0,0,0));
        p1.add(conditionButton, NO_FILL);
        p1.add(conditionField, NO_FILL);
        p1.add(conditionUnitsBox, NO_FILL);

        this.add(p1, NO_FILL);
        this.newRow();

        //  Build the fourth section
        this.setSubtitle(GuiUtil.getString("LABEL_FSPOLICY_LOGDESCRIPTION"));

        //  Log only checkbox
        this.add(logCheckBox, NO_FILL);

        this.newRow();
        this.createStretchBox();
    }

    /**
     * Set Fields
     */
    private void setFields()
    {
    	// Each section below only changes widgets when its policy value is positive. With a zero
    	// or negative value, the widgets keep whatever they showed before, except for the trigger
    	// and governor, which have explicit else branches.
    	debug("\nExtensionPolicy Settings:");

        //  Initialize the extension size
        if (extPolicy.epExtendAmt > 0)
        {
            // When epExtendAmt is zero or negative, this whole block is skipped and the previously
            // selected method and value stay on screen.
            if (extPolicy.epExtendAmtType == ExtensionPolicy.ADD_CAPACITY)
            {
                debug("Extend amount type = ADD_CAPACITY");
                if (!addButton.isSelected())
                {
                    // doClick both selects the radio button and fires actionPerformed, which
                    // enables this method's inputs and disables the others. The guard skips the
                    // click when the button is already selected.
                    addButton.doClick();
                    addButton.setSelected(true);
                }

                if (extPolicy.epExtendAmtUnit == ExtensionPolicy.MEGABYTE)
                {
                    debug("Extend amount unit = MB and amount = " + extPolicy.epExtendAmt);
                    addUnitsBox.setSelectedIndex(1);
                    addField.setValue(extPolicy.epExtendAmt);
                }
                else if (extPolicy.epExtendAmtUnit == ExtensionPolicy.GIGABYTE)
                {
                    debug("Extend amount unit = GB and amount = " + extPolicy.epExtendAmt);
                    addUnitsBox.setSelectedIndex(0);
                    // GB is shown by integer division of the stored amount, so 3072 shows as 3 and
                    // 1536 also shows as 1.
                    addField.setValue(extPolicy.epExtendAmt / 1024);
                }
                else if (extPolicy.epExtendAmtUnit == ExtensionPolicy.PERCENT)
                {
                    debug("Extend amount unit = % and amount = " + extPolicy.epExtendAmt);
                    addUnitsBox.setSelectedIndex(2);
                    addField.setValue(extPolicy.epExtendAmt);
                }
            }
            else if (extPolicy.epExtendAmtType == ExtensionPolicy.TOTAL_FREESPACE)
            {
                debug("Extend amount type = TOTAL_FREESPACE");
                if (!freespaceButton.isSelected())
                {
                    freespaceButton.doClick();
                    freespaceButton.setSelected(true);
                }

                if (extPolicy.epExtendAmtUnit == ExtensionPolicy.MEGABYTE)
                {
                    debug("Extend amount unit = MB and amount = " + extPolicy.epExtendAmt);
                    freespaceUnitsBox.setSelectedIndex(1);
                    freespaceField.setValue(extPolicy.epExtendAmt);
                }
                else if (extPolicy.epExtendAmtUnit == ExtensionPolicy.GIGABYTE)
                {
                    debug("Extend amount unit = GB and amount = " + extPolicy.epExtendAmt);
                    freespaceUnitsBox.setSelectedIndex(0);
                    // Same conversion as the add method: a stored 2048 shows as 2 with GB
                    // selected.
                    freespaceField.setValue(extPolicy.epExtendAmt / 1024);
                }
                else if (extPolicy.epExtendAmtUnit == ExtensionPolicy.PERCENT)
                {
                    debug("Extend amount unit = % and amount = " + extPolicy.epExtendAmt);
                    freespaceUnitsBox.setSelectedIndex(2);
                    freespaceField.setValue(extPolicy.epExtendAmt);
                }
            }
            else if (extPolicy.epExtendAmtType == ExtensionPolicy.TOTAL_CAPACITY)
            {
                // This branch handles only MB and GB units; the capacity unit box has no percent
                // entry.
                debug("Extend amount type = TOTAL_CAPACITY");
                if (!capacityButton.isSelected())
                {
                    capacityButton.doClick();
                    capacityButton.setSelected(true);
                }

                if (extPolicy.epExtendAmtUnit == ExtensionPolicy.MEGABYTE)
                {
                    debug("Extend amount unit = MB and amount = " + extPolicy.epExtendAmt);
                    capacityUnitsBox.setSelectedIndex(1);
                    capacityField.setValue(extPolicy.epExtendAmt);
                }
                else if (extPolicy.epExtendAmtUnit == ExtensionPolicy.GIGABYTE)
                {
                    debug("Extend amount unit = GB and amount = " + extPolicy.epExtendAmt);
                    capacityUnitsBox.setSelectedIndex(0);
                    capacityField.setValue(extPolicy.epExtendAmt / 1024);
                }
            }
        }

        //  Initialize the freespace trigger
        if (extPolicy.epTriggerAmt > 0)
        {
            // A positive trigger selects conditional extension; actionPerformed then enables the
            // trigger inputs and disables capacityButton.
            debug("Freespace trigger is set for " + extPolicy.epTriggerAmt);
            if (!conditionButton.isSelected())
            {
                conditionButton.doClick();
                conditionButton.setSelected(true);
            }

            if (extPolicy.epTriggerAmtUnit == ExtensionPolicy.GIGABYTE)
            {
                debug("Freespace trigger units = GB");
                // Integer division again: a stored trigger of 5120 with GB unit shows as 5.
                conditionField.setValue(extPolicy.epTriggerAmt / 1024);
                conditionUnitsBox.setSelectedIndex(0);
            }
            else if (extPolicy.epTriggerAmtUnit == ExtensionPolicy.MEGABYTE)
            {
                debug("Freespace trigger units = MB");
                conditionField.setValue(extPolicy.epTriggerAmt);
                conditionUnitsBox.setSelectedIndex(1);
            }
            else
            {
                // Any unit other than GB or MB is shown as percent.
                debug("Freespace trigger units = %");
                conditionField.setValue(extPolicy.epTriggerAmt);
                conditionUnitsBox.setSelectedIndex(2);                            
            }
        }
        else
        {
            // A trigger of zero or less means unconditional. Clicking noConditionButton runs
            // actionPerformed, which disables the trigger inputs and re-enables capacityButton.
            debug("Filesystem extension trigger is unconditional");
            if (!noConditionButton.isSelected())
                noConditionButton.doClick();

            noConditionButton.setSelected(true);
        }

        //  Initialize the governor
        if (extPolicy.epMaxCapacity > 0)
        {
            debug("Governor is set at a max size of " + extPolicy.epMaxCapacity);

            //  Set the max capacity
            if (!governorCheckBox.isSelected())
            {
                // A click toggles a checkbox, so the guard ensures this click only ever turns the
                // governor on. actionPerformed then enables the governor field and units box.
                governorCheckBox.doClick();
                governorCheckBox.setSelected(true);
            }

            if (extPolicy.epMaxCapacityUnit == ExtensionPolicy.GIGABYTE)
            {
                debug("Governor units given in GB");
                governorField.setValue(extPolicy.epMaxCapacity / 1024);
                governorUnitsBox.setSelectedIndex(0);
            }
            else
            {
                // Any unit other than GB is shown as MB, the only other entry in governorUnitsBox.
                debug("Governor units given in MB");
                governorField.setValue(extPolicy.epMaxCapacity);
                governorUnitsBox.setSelectedIndex(1);
            }
        }
        else
        {
            debug("Governor not set");
            // The click is made only when the box is checked, so it unchecks it and
            // actionPerformed disables the governor inputs.
            if (governorCheckBox.isSelected())
                governorCheckBox.doClick();
            governorCheckBox.setSelected(false);
        }

        //  Initialize the log only capablity
        debug("LOG ONLY mode = " + extPolicy.epLogOnly);
        // setSelected fires no action event, and logCheckBox has no listener, so this only changes
        // the visible state.
        logCheckBox.setSelected(extPolicy.epLogOnly);
    }

    /**
     * Returns the ExtensionPolicy
     */
    public ExtensionPolicy getData()
    {
        //  Populate the extension type and unit
        if (addButton.isSelected())
        {
            // The three method checks are separate ifs, but buttonGroup lets at most one button be
            // selected, so only one branch writes the type, unit and amount.
            extPolicy.epExtendAmtType = ExtensionPolicy.ADD_CAPACITY;
            int unitSelection = addUnitsBox.getSelectedIndex();
            switch (unitSelection)
            {
                case 0 : //  GB
                    extPolicy.epExtendAmtUnit = ExtensionPolicy.GIGABYTE;
                    // GB is stored as the spin value times 1024, so 2 GB becomes 2048. setFields
                    // divides by 1024 to show it again.
                    extPolicy.epExtendAmt = addField.getValue().intValue() * 1024;
                    break;

                case 1 : //  MB
                    extPolicy.epExtendAmtUnit = ExtensionPolicy.MEGABYTE;
                    extPolicy.epExtendAmt = addField.getValue().intValue();
                    break;

                // The default branch covers index 2, percent, and also any other index.
                default :   //  %
                    extPolicy.epExtendAmtUnit = ExtensionPolicy.PERCENT;
                    extPolicy.epExtendAmt = addField.getValue().intValue();
            }
        }

        if (freespaceButton.isSelected())
        {
            // The freespace branch uses the same unit mapping as the add branch: GB times 1024,
            // and MB or percent taken as entered.
            extPolicy.epExtendAmtType = ExtensionPolicy.TOTAL_FREESPACE;
            int unitSelection = freespaceUnitsBox.getSelectedIndex();
            switch (unitSelection)
            {
                case 0 : //  GB
                    extPolicy.epExtendAmtUnit = ExtensionPolicy.GIGABYTE;
                    extPolicy.epExtendAmt = freespaceField.getValue().intValue() * 1024;
                    break;

                case 1 : //  MB
                    extPolicy.epExtendAmtUnit = ExtensionPolicy.MEGABYTE;
                    extPolicy.epExtendAmt = freespaceField.getValue().intValue();
                    break;

                default : //  %
                    extPolicy.epExtendAmtUnit = ExtensionPolicy.PERCENT;
                    extPolicy.epExtendAmt = freespaceField.getValue().intValue();
            }
        }

        if (capacityButton.isSelected())
        {
            extPolicy.epExtendAmtType = ExtensionPolicy.TOTAL_CAPACITY;
            int unitSelection = capacityUnitsBox.getSelectedIndex();
            switch (unitSelection)
            {
                case 0 : //  GB
                    extPolicy.epExtendAmtUnit = ExtensionPolicy.GIGABYTE;
                    extPolicy.epExtendAmt = capacityField.getValue().intValue() * 1024;
                    break;

                // The capacity box has only two entries, so any index other than 0 is MB.
                default :   //  MB
                    extPolicy.epExtendAmtUnit = ExtensionPolicy.MEGABYTE;
                    extPolicy.epExtendAmt = capacityField.getValue().intValue();
            }
        }

        //  Populate the governor limit and unit
        if (governorCheckBox.isSelected())
        {
            // The governor is written only when its checkbox is checked; the else branch marks it
            // as unset.
            int unitSelection = governorUnitsBox.getSelectedIndex();
            switch (unitSelection)
            {
                case 0 : //  GB
                    extPolicy.epMaxCapacityUnit = ExtensionPolicy.GIGABYTE;
                    // For example, 20 GB is stored as 20480.
                    extPolicy.epMaxCapacity = governorField.getValue().intValue() * 1024;
                    break;

                default : //   MB
                    extPolicy.epMaxCapacityUnit = ExtensionPolicy.MEGABYTE;
                    extPolicy.epMaxCapacity = governorField.getValue().intValue();
            }
        }
        else
        {
            // -1 marks the governor as unset; setFields treats any value of zero or less as not
            // set. The unit field keeps its previous value.
            extPolicy.epMaxCapacity = -1;
        }

        //  Populate the extension condition and units
        if (conditionButton.isSelected())
        {
            // The trigger is written only when conditional extension is selected; unconditional
            // extension is marked as -1 below.
            int unitSelection = conditionUnitsBox.getSelectedIndex();
            switch (unitSelection)
            {
                case 0 : //  GB
                    extPolicy.epTriggerAmtUnit = ExtensionPolicy.GIGABYTE;
                    // GB triggers are scaled by 1024 like the other amounts, so 1 GB becomes 1024.
                    extPolicy.epTriggerAmt = conditionField.getValue().intValue() * 1024;
                    break;

                case 1 : //   MB
                    extPolicy.epTriggerAmtUnit = ExtensionPolicy.MEGABYTE;
                    extPolicy.epTriggerAmt = conditionField.getValue().intValue();
                    break;

                default : //   %
                    extPolicy.epTriggerAmtUnit = ExtensionPolicy.PERCENT;
                    extPolicy.epTriggerAmt = conditionField.getValue().intValue();
            }
        }
        else
        {
            // -1 marks the extension as unconditional, which setFields reads back by its
            // zero-or-less test. The trigger unit is copied from the extension unit chosen above.
            extPolicy.epTriggerAmt = -1;
            extPolicy.epTriggerAmtUnit = extPolicy.epExtendAmtUnit;
        }

        //  Populate the logging information
        extPolicy.epLogOnly = logCheckBox.isSelected();
        // Returns the same object passed to replace, or created there, so the caller's policy is
        // changed in place rather than copied.
        return extPolicy;
    }

    /**
     * Handles the button events
     * @param e   ActionEvent
     */
    public void actionPerformed(ActionEvent e)
    {
        // The cast holds because only buttons and checkboxes register this object as their
        // listener in buildPanel.
        AbstractButton source = (AbstractButton)e.getSource();
        // For radio buttons in a group this is true after a click. For governorCheckBox it is the
        // new checked state, so one flag drives both enabling and disabling below.
        boolean enabled = source.isSelected();

        if (source == addButton)
        {
            //  Fixed size extension method is selected
            governorCheckBox.setEnabled(enabled);
            // The governor value inputs are re-enabled only if the checkbox is checked; otherwise
            // they stay disabled even though the checkbox becomes usable.
            if (governorCheckBox.isSelected())
            {
                governorField.setEnabled(enabled);
                governorUnitsBox.setEnabled(enabled);
            }

            addField.setEnabled(enabled);
            addUnitsBox.setEnabled(enabled);
            // Selecting one method disables the inputs of the other two, so only the active
            // method's amount can be edited.
            freespaceField.setEnabled(!enabled);
            freespaceUnitsBox.setEnabled(!enabled);
            capacityField.setEnabled(!enabled);
            capacityUnitsBox.setEnabled(!enabled);

            //  Conditional extend is allowed here
            conditionButton.setEnabled(enabled);
            // The trigger inputs follow the current condition choice rather than the method, so a
            // previously chosen condition stays editable.
            boolean setCondition = conditionButton.isSelected();
            conditionField.setEnabled(setCondition);
            conditionUnitsBox.setEnabled(setCondition);
        }
        else if (source == freespaceButton)
        {
            //  Freespace extension method is selected
            governorCheckBox.setEnabled(enabled);
            if (governorCheckBox.isSelected())
            {
                governorField.setEnabled(enabled);
                governorUnitsBox.setEnabled(enabled);
            }

            // Mirrors the add method branch: only the freespace inputs stay enabled, and the
            // governor and condition controls are restored.
            addField.setEnabled(!enabled);
            addUnitsBox.setEnabled(!enabled);
            freespaceField.setEnabled(enabled);
            freespaceUnitsBox.setEnabled(enabled);
            capacityField.setEnabled(!enabled);
            capacityUnitsBox.setEnabled(!enabled);

            //  Conditional extend is allowed here
            conditionButton.setEnabled(enabled);
            boolean setCondition = conditionButton.isSelected();
            conditionField.setEnabled(setCondition);
            conditionUnitsBox.setEnabled(setCondition);
        }
        else if (source == capacityButton)
        {
            //  Capacity extension method is selected
            governorCheckBox.setEnabled(!enabled);
            governorField.setEnabled(!enabled);
            governorUnitsBox.setEnabled(!enabled);
            addField.setEnabled(!enabled);
            addUnitsBox.setEnabled(!enabled);
            freespaceField.setEnabled(!enabled);
            freespaceUnitsBox.setEnabled(!enabled);
            capacityField.setEnabled(enabled);
            capacityUnitsBox.setEnabled(enabled);

            //  Force unconditional extend here
            noConditionButton.setSelected(true);
            conditionButton.setEnabled(!enabled);
            conditionField.setEnabled(!enabled);
            conditionUnitsBox.setEnabled(!enabled);
        }
        else if (source == governorCheckBox)
        {
            //  Governor size checkbox is selected
            governorField.setEnabled(enabled);
            // These inputs follow the checkbox, so unchecking disables them; getData then stores
            // -1 as the maximum capacity.
            governorUnitsBox.setEnabled(enabled);
        }
        else if (source == noConditionButton)
        {
            //  Extend unconditionally
            conditionField.setEnabled(!enabled);
            // capacityButton is enabled only under unconditional extension, matching the capacity
            // branch, which forces unconditional extension.
            conditionUnitsBox.setEnabled(!enabled);

            //  Include the ability to select capacity method
            capacityButton.setEnabled(enabled);
        }
        else if (source == conditionButton)
        {
            //  Extend conditionally
            conditionField.setEnabled(enabled);
            // Choosing a trigger disables capacityButton, so the capacity method and conditional
            // extension cannot both be active through the UI.
            conditionUnitsBox.setEnabled(enabled);

            //  Don't include the ability to select capacity method
            capacityButton.setEnabled(!enabled);
        }
    }

    //-----------------------------------------------------
    //  HELPER FUNCTIONS
    //-----------------------------------------------------
    /**
     * Prints debug information to the console
     * @param line Information to print
     */
    private void debug(String line)
    {
        // Output is printed only when DEBUG is true; it is initialized to false.
        if (DEBUG)
            System.out.println(line);
    }
}
