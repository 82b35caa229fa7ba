package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.gui.AbstractAlertEditor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.IntToString;
import com.syrerio.itsrm.server.guireq.AlertDefinition;

/**
 * The DDI for creating and viewing Endpoint alerts.
 */
public class EndpointAlertEditor
  extends		AbstractAlertEditor {

  private EndpointAlertCreateOrEdit eaCOE;
  /**
   * Default constructor.
   */
  public EndpointAlertEditor(EndpointAlertCreateOrEdit eaCOE) {
    this.eaCOE = eaCOE;
  }

  /**
   * Constructor that initializes from a response.
   *
   * @param alert Alert definition received by user.
   */
  public EndpointAlertEditor(EndpointAlertCreateOrEdit endpointAlertCreateOrEdit, AlertDefinition alert) {
	super(alert);
	this.eaCOE = endpointAlertCreateOrEdit;
  }

  /**
   * This field is assigned after the superclass constructor finishes, so it is still null if the
   * superclass calls setConditionData while constructing.
   */
  private IntToString [] conditions = {
    new IntToString(106, GuiUtil.getString("FabricAlert_Endpoint_Discovered")),
    new IntToString(101, GuiUtil.getString("FabricAlert_Endpoint_State_Change")),
    new IntToString(177, GuiUtil.getString("FabricAlert_Endpoint_Version_Change"))
  };
  
  /**
   * Select the conditions for Endpoint alerts.
   */
  protected void initAlert() {
	super.initAlert();
    alert.aldProductID = 0;
    alert.aldType = 32;
    alert.aldCondition = 106;
  }
	/**
	 * Init any items in the Condition combo box and disable
	 * the value field.
	 */
	protected void setConditionData() {
	// Initialize the condition list:
	  initComboBox(conditionList, conditions, alert.aldCondition);
	    
		// No value is required for Endpoint alerts:
		thresholdValue.setText(null);
		setValueEnabled(false);
		setUnitEnabled(false);
		
		// for reserved alert IDs we only support the endpoint discovered condition
		if ((alert.aldAlertID > 0) && (alert.aldAlertID <= 399)) {
		  // Reserved IDs run from 1 through 399; for them the list is narrowed to condition 106
		  // alone.
		  conditionList.removeAllItems();
		  conditionList.addItem(new IntToString(106, 
				  GuiUtil.getString("FabricAlert_Endpoint_Discovered")));
		    
		}
	}
	  
	/**
	 * Overriden to handle the disabling and enabling of EndpointSelector
	 *  base on selected condition type.
	 */
	protected void conditionChange() {
		if (getConditionValue() == 106) {
		    // Endpoint discovered applies to all endpoints
		    eaCOE.tabbedPane.setEnabledAt(1, false);
		} else {
		    eaCOE.tabbedPane.setEnabledAt(1, true);
		} 	
	}
  
  /**
   * Return the currently selected condition.
   */
  public int getConditionValue() {
    IntToString selection = (IntToString)conditionList.getSelectedItem();
    // Throws NullPointerException if nothing is selected in the condition list.
    return selection.value;
  }
}
