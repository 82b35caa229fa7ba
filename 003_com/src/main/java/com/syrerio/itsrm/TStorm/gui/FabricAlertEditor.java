package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.gui.AbstractAlertEditor;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.IntToString;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Arrays;

/**
 * Common elements for an fabric specific alert editor panel classes. This class contains
 * the common contents for the fabric specific alert editor panel on the 
 * <code>CreateOrEditAlerts</code> panel. This panel is used to display and modify the
 * alert information. 
 */
public class FabricAlertEditor  extends AbstractAlertEditor
{
	//
	// 2 = percent,  4 = MB, 5 = GB 
	//
    private IntToString percentUnits = new IntToString(2,MessageLog.getMessageNoID("STG4014L"));	// percent
    private IntToString kbUnits = new IntToString(3,MessageLog.getMessageNoID("STG4015L"));			// KB
    private IntToString mbUnits = new IntToString(4,MessageLog.getMessageNoID("STG4016L"));			// MB
    private IntToString gbUnits = new IntToString(5,MessageLog.getMessageNoID("STG4017L"));			// GB
	private IntToString countUnits = new IntToString(1,MessageLog.getMessageNoID("STG4018L"));			// count
	/**
	 * packetUnits leaves out GB.
	 */
	private IntToString[] packetUnits = {percentUnits, kbUnits, mbUnits};
	private IntToString[] dataUnits = {percentUnits, kbUnits, mbUnits, gbUnits};

    private IntToString[] conditions;
    
    private IntToString[] conditionsForEnabledLegacyUI = {
            new IntToString(103,GuiUtil.getString("FabricAlert_Discovered")),
            new IntToString(91,GuiUtil.getString("FabricAlert_State_Change")),
            new IntToString(117,GuiUtil.getString("FabricAlert_Fabric_Switch_Change")),
            new IntToString(118,GuiUtil.getString("FabricAlert_Zone_State_Change")),
            new IntToString(104,GuiUtil.getString("FabricAlert_Zone_Discovered")),
            new IntToString(119,GuiUtil.getString("FabricAlert_Zoneset_State_Change")),
            new IntToString(105,GuiUtil.getString("FabricAlert_Zoneset_Discovered")),
            new IntToString(120,GuiUtil.getString("FabricAlert_Zone_Alias_Change")),
            new IntToString(121,GuiUtil.getString("FabricAlert_Zone_Member_Change")),
            new IntToString(122,GuiUtil.getString("FabricAlert_Zoneset_Zone_Change")),
            new IntToString(187,GuiUtil.getString("FabricAlert_ZoneAlias_Member_Change")),
            new IntToString(93,GuiUtil.getString("FabricAlert_New_Connection")),
            new IntToString(94,GuiUtil.getString("FabricAlert_Connection_State_Change"))};
    
    private IntToString[] conditionsForDisabledLegacyUI = {
            new IntToString(103,GuiUtil.getString("FabricAlert_Discovered")),
            new IntToString(104,GuiUtil.getString("FabricAlert_Zone_Discovered")),
            new IntToString(105,GuiUtil.getString("FabricAlert_Zoneset_Discovered")),
            new IntToString(120,GuiUtil.getString("FabricAlert_Zone_Alias_Change")),
            new IntToString(121,GuiUtil.getString("FabricAlert_Zone_Member_Change")),
            new IntToString(122,GuiUtil.getString("FabricAlert_Zoneset_Zone_Change")),
            new IntToString(187,GuiUtil.getString("FabricAlert_ZoneAlias_Member_Change"))};
	
	/**
     * The parent CreateOrEdit panel for this alert panel.
     */
    private FabricAlertCreateOrEdit faCOE;
	
	/**
	 * Constructor.
	 * @param faCOE The fabric alert create or edit panel utilzing this panel.
	 */
	public FabricAlertEditor(FabricAlertCreateOrEdit faCOE)
	{
		this.faCOE = faCOE;
        
        if(GuiMain.enableAlerting)
        {
            // Each editor gets its own copy of the condition table chosen by
            // GuiMain.enableAlerting.
            conditions = Arrays.copyOf(conditionsForEnabledLegacyUI, conditionsForEnabledLegacyUI.length);
        }
        else
        {
            conditions = Arrays.copyOf(conditionsForDisabledLegacyUI, conditionsForDisabledLegacyUI.length);
        }
	}

	/**
	 * Constructor.
	 * @param faCOE The fabric alert create or edit panel utilzing this panel.
	 * @param alert The alert definition used to display and edit the alert information.
	 */
	public FabricAlertEditor(FabricAlertCreateOrEdit faCOE, AlertDefinition alert)
	{
		super(alert);
		
		this.faCOE = faCOE;
		
        if(GuiMain.enableAlerting)
        {
            conditions = Arrays.copyOf(conditionsForEnabledLegacyUI, conditionsForEnabledLegacyUI.length);
        }
        else
        {
            conditions = Arrays.copyOf(conditionsForDisabledLegacyUI, conditionsForDisabledLegacyUI.length);
        }		
	}

    /**
     * Creates a new default alert definition.
     */
    protected void initAlert()
    {
    	super.initAlert();
    	
		alert.aldProductID = 0;
		alert.aldType = 30;
		// A new alert starts with condition 103, the one that disables the fabric tab.
		alert.aldCondition = 103;	// Discovered

		alert.aldThresholdType = -1;
		alert.aldThresholdValue = -1;
    }
    
    /**
     * Prepares the condition data for display. Put the condition into the list.
     * If the alert already exists (alertID between 1 and 399) then the selection
     * is restricted to its current condition so the user can't select an
     * inappropriate one.
     */
    protected void setConditionData()
    {
		int i;
		
		conditionList.setMaximumRowCount(20);
		initComboBox(conditionList, conditions, alert.aldCondition);

		thresholdValue.setText(null);
		setValueEnabled(false);
		setUnitEnabled(false);

		// Alerts with an ID outside 1 to 399 keep the full condition list.
		if (alert.aldAlertID <= 0 || alert.aldAlertID > 399)
			return;
		
        conditionList.removeAllItems();
		String s = null;
		for(i=0;i<conditions.length;i++)
		{
			if(conditions[i].value == alert.aldCondition)
			{
				s = conditions[i].toString();
				break;				
			}
		}
		
        // If the stored condition is not in the current table, the combo box is left empty.
        if (s != null)
            conditionList.addItem(new IntToString(alert.aldCondition, s));
    }

    /**
	 * On condition change enable or disable selector as specified by condition.
     */
    protected void conditionChange()
    {
		int aldCondition;
		aldCondition = getConditionValue();

		if  ((aldCondition     == 103)){
			// Index 1 is the fabric tab as added in makeTabbedPane.
			faCOE.tabbedPane.setEnabledAt(1, false);
		}else{
			faCOE.tabbedPane.setEnabledAt(1, true);
		}
    }
    
	/**
	 * @return The value of the currently selected condition. 
	 */
	public int getConditionValue()
	{
		IntToString selection = (IntToString) conditionList.getSelectedItem();
		// If no condition is selected, for example after setConditionData empties the
		// list, the stored condition of the alert is returned.
		if (selection == null)
			return alert.aldCondition;
		return selection.value;
	}
}
