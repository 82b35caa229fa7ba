package com.syrerio.itsrm.Nas.gui;

import com.syrerio.itsrm.TStorm.common.ProbePing;
import com.syrerio.itsrm.TStorm.gui.GroupSelector;
import com.syrerio.itsrm.TStorm.gui.ProbeCreateOrEdit;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.CreateOrEditDDI;

import java.awt.Component;

/**
 * Probe editor that selects NetApp computers and uses NetApp quota alerts.
 */
public class NetAppQuotaJobCreateOrEdit extends ProbeCreateOrEdit
{
   
	protected GroupSelector selector;
 	
    /**
     * constructor
     */
    public NetAppQuotaJobCreateOrEdit(CreateOrEditDDI pDDI)
    {
    	super(pDDI);
    }
    /**
     * Make the Selector and Alert panels
     * 
     * @param probe - ProbePing - the data
     */
    protected void makeSelectorAndAlertEditor(ProbePing probe)
    {
     	selector = new NetAppSelector(probe.pbComputers, probe.pbComputerGroups, probe.pbAllComputers);
    	if(probe.pbAlert != null)
     		alertEditor = new NetAppQuotaAlertEditor(probe.pbAlert);
     	else
     		alertEditor = new NetAppQuotaAlertEditor((short) 19);
    }

    /**
     *Get the data from the selector and update the ProbePing object
     */
    public void getSelectorData(ProbePing schedule)
    {
    	// Index 0 of the selector data holds computers and index 1 holds computer groups.
    	NameList[] array = selector.getData();
    	schedule.pbComputers = array[0];
    	schedule.pbComputerGroups = array[1];
    	schedule.pbAllComputers = selector.allMembersSelected;
    }
    
    /**
     * Returns the Selector component used in the layout
     */
    public Component getSelectorComponent()
    {
    	return selector.getComponent();
    }
    
    /**
     * Replace the selector data with the given data
     */
    public void selectorReplace(ProbePing schedule)
    {
    	selector.replace(schedule.pbComputers, schedule.pbComputerGroups, schedule.pbAllComputers);
    }

 }
