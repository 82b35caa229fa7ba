package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.gui.AbstractAlertEditor;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.IntToString;
import com.syrerio.itsrm.server.guireq.AlertDefinition;

import java.util.Arrays;

/**
 * Describes a computer alert by the elements (fields) it contains and how
 * they are used.
 */

public class ComputerAlertEditor extends AbstractAlertEditor
{
    //////////////////////////////////////////////////////////////////
    // Private class variables
    //////////////////////////////////////////////////////////////////

    private IntToString[] conditions;

    /**
     * Conditions for alert editor when legacy alerting is enabled.
     */
    private IntToString[] conditionsForEnabledLegacyUI =
    {
        new IntToString(1,
            "STG4001L"),
        new IntToString(2,
            "STG4002L"),
        new IntToString(3, "STG4003L"),
        new IntToString(4, "STG4004L"),
        new IntToString(5,
            "STG4005L"),
        new IntToString(6,
            "STG4006L"),
        new IntToString(7, "STG4007L"),
        new IntToString(24, "STG4019L"),
        new IntToString(8,
            "STG4008L"),
        new IntToString(73,
            "STG4503L"),
        new IntToString(74,
            "STG4504L"),
        new IntToString(75,
            "STG4505L"),
        new IntToString(172, 
        		GuiUtil.getString("FabricAlert_Computer_Status_Change_Offline")),
        new IntToString(173, 
        		GuiUtil.getString("FabricAlert_Computer_Status_Change_Online")),
        new IntToString(174, 
        		GuiUtil.getString("FabricAlert_Computer_Property_Change")),
        new IntToString(175, 
        		GuiUtil.getString("FabricAlert_Computer_HBA_Driver_Version_Change")),
        new IntToString(176, 
        		GuiUtil.getString("FabricAlert_Computer_HBA_Firmware_Version_Change")),
        new IntToString(336,
            "STG4779L"),
        new IntToString(337, 
        		"STG4780L"),
        new IntToString(338,
            "STG4781L"),
    };

    /**
     * Conditions for alert editor when legacy alerting is disabled.
     */
    private IntToString[] conditionsForDisabledLegacyUI =
    {
    	new IntToString(336,
            "STG4779L"),
        new IntToString(337, 
        		"STG4780L"),
        new IntToString(338,
            "STG4781L"),
    };

    ////////////////////////////////////////////////////////////////////////////////
    // Constructors
    ////////////////////////////////////////////////////////////////////////////////
    /**
     * Default constructor.
     */ 
    public ComputerAlertEditor()
    {
        super();
        // The condition list is chosen once at construction; changing GuiMain.enableAlerting later
        // does not affect existing editors.
        if (GuiMain.enableAlerting)
            // calling method Arrays.copyOf means alert conditions are not shared across multiple alert instances
            conditions = Arrays.copyOf(conditionsForEnabledLegacyUI, 
            		conditionsForEnabledLegacyUI.length);
        else
            conditions = Arrays.copyOf(conditionsForDisabledLegacyUI,
            		conditionsForDisabledLegacyUI.length);
    }  // end default constructor

    /**
     * Constructor for existing alert definition.
     * @param alert the alert definition.
     */ 
    public ComputerAlertEditor(AlertDefinition alert)
    {
        // Same condition selection as the default constructor, applied after the base class loads
        // the existing alert.
        super(alert);
        if(GuiMain.enableAlerting)
            // calling method Arrays.copyOf means alert conditions are not shared across multiple alert instances
            conditions = Arrays.copyOf(conditionsForEnabledLegacyUI, 
            		conditionsForEnabledLegacyUI.length);
        else
            conditions = Arrays.copyOf(conditionsForDisabledLegacyUI,
            		conditionsForDisabledLegacyUI.length);
    }  // end existing alert constructor

    ///////////////////////////////////////////////////////////////////////
    // protected methods
    ///////////////////////////////////////////////////////////////////////
    /**
     * Initialize values as necessary for a new alert.  This does not
     * set anything that is set on the top half of the panel because that
     * is initialized only once and is not re-initialized if someone
     * clicks the New button.
     */
    protected void initAlert()
    {
        super.initAlert();
        alert.aldProductID = 0;
        // A new alert starts on condition 7, which is in the list only when legacy alerting is
        // enabled.
        alert.aldType = 6;
        alert.aldCondition = 7;
        alert.aldThresholdType = 0;
        // A threshold of -1.0 with type 0 marks the threshold as unset; condition 7 does not use a
        // value.
        alert.aldThresholdValue = -1.0;
    }  // end initAlert method
    
    /**
     * Set data for Condition gui element.
     */ 
    protected void setConditionData()
    {
       // A 20-row limit lets the full legacy list of 20 conditions show without scrolling.
       conditionList.setMaximumRowCount(20);
       initComboBox(conditionList, conditions, alert.aldCondition);
       // Runs the condition handler once so the threshold field matches the initial selection
       // before any user change.
       conditionChange();
       setThresholdValue();
       setUnitEnabled(false);
    }  // end method setConditionData
    
    /**
     * Enable the threshold value only for conditions that use it.
     */
    protected void conditionChange()
    {
        // Assumes the combo box always has a selection; an empty list would make selection null
        // here.
        IntToString selection = (IntToString)conditionList.getSelectedItem();
        int condition = selection.value;
        switch (condition)
        {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 10:
            case 73:
            case 74:
            case 75:
            case 172:
            case 173:
            case 174:
            case 175:
            case 176:
            case 336:
            case 337:
            case 338:
                // These conditions take no threshold, so the text is cleared before the field is
                // disabled.
                thresholdValue.setText(null);
                setValueEnabled(false);
                break;
            // Condition 24 is the only listed condition that needs a threshold value.
            case 24:
                setValueEnabled(true);
                break;
            // Unlisted conditions leave the threshold field in its current state.
            default:
                break;
        } 
    } // end conditionChange method
    
} // end class ComputerAlertEditor
