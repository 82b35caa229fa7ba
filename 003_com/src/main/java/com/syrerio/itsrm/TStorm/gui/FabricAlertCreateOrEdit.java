package com.syrerio.itsrm.TStorm.gui;

import com.ibm.tpc.gui.fabric.FabricGuiUtil;
import com.syrerio.itsrm.TStorm.common.AlertHeader;
import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.JTabbedPane;

/**
 * Editor for fabric alert definitions. Utilizes the
 * alert common base class and adds a fabric selector panel 
 *
 */
public class FabricAlertCreateOrEdit extends AlertCreateOrEdit
{

	private FabricGroupSelector fabricSelector;
	
    private static final int ALERT_TAB = 0;
    private static final int FABRIC_TAB = 1;
	
	
    /**
     * Constructor 
     */
    public FabricAlertCreateOrEdit(CreateOrEditDDI pDdi)
    {
        super(pDdi);
    }

    /**
     * Add an alert editor and a fabric specific group selector 
     */
	protected void makeTabbedPane(AlertHeader compAlert)
	{
		fabricSelector = new FabricGroupSelector(
				compAlert.alertGroups, compAlert.alertElements,
				compAlert.alertElements2, compAlert.alertElements3, 
				compAlert.allObjects, compAlert.allElements1, compAlert.allElements2);
		if (compAlert.alert == null)
			alertEditor = new FabricAlertEditor(this);
		else
			alertEditor = new FabricAlertEditor(this, compAlert.alert);

		tabbedPane = new JTabbedPane();
		String title = MessageLog.getMessageNoID("STG4036L");
		tabbedPane.addTab(title, alertEditor.getComponent());

		title = GuiUtil.getString("FabricAlert_FabricTabTitle"); 
		tabbedPane.addTab(title, fabricSelector.getComponent());
		
	
		// Condition 103 leaves the fabric tab (index 1) disabled, the same rule conditionChange
		// applies later.
		if((((FabricAlertEditor) alertEditor).getConditionValue())  ==  103){
			tabbedPane.setEnabledAt(1, false);
		}
	}
	
	public CreateHeader getData()
	{
		AlertHeader compAlert = (AlertHeader) super.getData();
		NameList[] compLists = fabricSelector.getData();
		// The selector returns four lists in a fixed order: groups, then elements, elements2 and
		// elements3.
		compAlert.alertGroups = compLists[0];
		compAlert.alertElements = compLists[1];
		compAlert.alertElements2 = compLists[2];
		compAlert.alertElements3 = compLists[3];
		// The fields named all* are filled from the selector's "all selected" flags, in the same
		// order replace() passes them back.
		compAlert.allObjects = fabricSelector.allFabricsSelected;
		compAlert.allElements1 = fabricSelector.allZonesSelected;
		compAlert.allElements2 = fabricSelector.allZoneSetsSelected;
		
		return compAlert;
	}
	
	/**
	 * Replace the existing panel contents.
	 * @param newHeader The new panel contents.
	 */
	public void replace(CreateHeader newHeader)
	{
		super.replace(newHeader);
		
		AlertHeader compAlert = (AlertHeader) newHeader;
		fabricSelector.replace(compAlert.alertGroups, compAlert.alertElements,
				compAlert.alertElements2, compAlert.alertElements3, 
				compAlert.allObjects, compAlert.allElements1, compAlert.allElements2);
	}

	/**
	 * Notification of object changes.
	 * A change type of 100 invalidates the groups of the selector using objData.nlInfo.
	 * A change type of 1 for a fabric group (objData.nlInfo of 0) adds the group
	 * to the selector.
	 */
	public void changeOccurred(int changeType, NameList objData)
	{
		// Type 100 is not returned early, so it also reaches the type 1 check, which it then
		// fails.
		if (changeType == 100)
			fabricSelector.invalidateGroups(objData.nlInfo);
		if (changeType != 1)
			return;
		if (objData.nlInfo == 0)
			fabricSelector.addGroup(objData);
	}

	
    /**
     * Returns the help string that is appropriate for the currently selected tab
     * @return The currently selected tabs help string.
     */
    public String getHelpID(int selectedIndex)
    {
		int index = selectedIndex;
		String oResource;
		switch (index)
		{
			case ALERT_TAB:
				oResource = FabricGuiUtil.FHELP_ALERT_FABRIC;
				break;
			case FABRIC_TAB:
				oResource = FabricGuiUtil.FHELP_ALERT_SELECT;
				break;
			default:
				oResource = null;
		}
		return oResource;
    }



}
