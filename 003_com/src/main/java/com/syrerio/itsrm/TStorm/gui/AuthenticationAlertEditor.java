/*
 * Editor for authentication alerts: it keeps the owning AuthenticationAlertEdit and an optional
 * AlertDefinition handed to the base class, and when condition data is set it disables the value
 * and unit fields and offers only the alert's own condition, 201 or 202. getConditionValue reads
 * the chosen entry back.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.gui.AbstractAlertEditor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.IntToString;
import com.syrerio.itsrm.server.guireq.AlertDefinition;

public class AuthenticationAlertEditor extends AbstractAlertEditor
{
	private static final long serialVersionUID = -6819340605328473441L;
  private IntToString[] conditions = new IntToString[]
  {
    new IntToString(201, 
    		GuiUtil.getString("LABEL_TPCSERVER_ALERT_NOT_SUPPORTED"))
  };
  //--------------------------------------------------------

  private AuthenticationAlertEdit rmCOE;

  public AuthenticationAlertEditor(AuthenticationAlertEdit rmCOE)
  {
    this.rmCOE = rmCOE;
  }
  //--------------------------------------------------------
  public AuthenticationAlertEditor(AuthenticationAlertEdit rmCOE, AlertDefinition alert)
  {
    super(alert);
    this.rmCOE = rmCOE;
  }
  //--------------------------------------------------------
  protected void initAlert()
  {
  }
  //--------------------------------------------------------
  protected void setConditionData()
  {
  
	  conditionList.setMaximumRowCount(20);
    initComboBox(conditionList, conditions, alert.aldCondition);
    thresholdValue.setText(null);
   
    setValueEnabled(false);
    setUnitEnabled(false);
    // Clears the entries initComboBox just added, so the list ends up holding only the entry
    // matching aldCondition; for any other condition it stays empty.
    conditionList.removeAllItems();
    
    // Only the alert's own condition is offered
    if(alert.aldCondition == 201)
    {
    	conditionList.addItem(new IntToString(201, 
 	    		GuiUtil.getString("LABEL_TPCSERVER_ALERT_NOT_SUPPORTED")));
 	       
    
    }
    if(alert.aldCondition == 202)
    {
    	conditionList.addItem(new IntToString(202, 
 	            GuiUtil.getString("LABEL_TPCSERVER_ALERT_CONFIG_CHANGE")));
    }
     
  }
  //--------------------------------------------------------

public int getConditionValue()
{	
	// Expects a selected item; setConditionData adds one only for conditions 201 and 202.
	IntToString selection = (IntToString) conditionList.getSelectedItem();
    return selection.value;
	
}


}
