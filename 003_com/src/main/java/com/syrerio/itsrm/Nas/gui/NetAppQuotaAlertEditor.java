/*
 * Edits a quota alert, passing true to its superclass. A new alert starts with threshold type 2
 * and a value of 90.0. The condition and unit combo boxes each hold exactly one entry, the alert's
 * current value, so neither can be changed here.
 */
package com.syrerio.itsrm.Nas.gui;

import com.syrerio.itsrm.TStorm.gui.QuotaAlertEditor;
import com.syrerio.itsrm.gui.IntToString;
import com.syrerio.itsrm.server.guireq.AlertDefinition;

class NetAppQuotaAlertEditor extends QuotaAlertEditor
{
	public NetAppQuotaAlertEditor(short quotaType)
	{
		super(quotaType, true);
	}
	
    /*
     * Create an AlertEditor with the given AlertDefinition data
     *
     * @param alert - AlertDefinition object
     */
    public NetAppQuotaAlertEditor(AlertDefinition alert)
    {
    	super(alert, true);
    }
    
    /**
     * Make a new Alert
     */
    protected void initAlert()
    {
    	super.initAlert();
    	// These defaults are set after the superclass has built the alert, so they replace its
    	// values.
    	alert.aldThresholdType = 2;
        alert.aldThresholdValue = 90.0;
    }
    
	/*
	 * Set the data for the condition comboboxes
	 */
	protected void setConditionData() 
	{
        IntToString[] conditions =
        {
				new IntToString(alert.aldCondition, "NAG0036L")
        };
       
        IntToString[] quotaUnits =
        {
        		new IntToString(alert.aldThresholdType, "NAG0037L")
        };
        
        // Each list has a single entry built from the alert's own value, so that entry is also the
        // one selected.
        initComboBox(conditionList, conditions, alert.aldCondition);
        initComboBox(thresholdUnits, quotaUnits, alert.aldThresholdType);
        
        // After the combos are filled, the threshold value and the unit-dependent state are
        // refreshed to match them.
        setThresholdValue();
        thresholdUnitChange();
	}
}
