package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.San.gui.SubsystemAlertEditor;
import com.syrerio.itsrm.TStorm.common.AlertHeader;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;

/**
 * Selector of subsystems for a subsystem alert.
 */


public class SubsystemAlertSelector extends GroupSelector
{
    /**
     * The intermediate ALert Header
     */
	private AlertHeader alertHeader = null;
	
	/**
	 * the subsystem alert editor
	 */
	private SubsystemAlertEditor alertEditor = null;


	/**
	 * Constructs a new subsystem alert selector
	 * <p>
	 * It uses the group selector to select from the alert's
	 * elements and groups
	 * 
	 * @param memberType
	 * @param alertHeader
	 */
	public SubsystemAlertSelector(short memberType, AlertHeader alertHeader)
	{
		// All selection options other than select-all are turned off; the elements and groups
		// listed come from the alert header.
		super(memberType,  
			  alertHeader.alertElements,  // listable elements
			  alertHeader.alertGroups,  // listable groups
			  null,
			  alertHeader.allObjects,  // select all or some
			  false,
			  false,
			  false,
			  false,
			  false);
		
		// Restores the devices already chosen in the alert definition, when there are any.
		if(alertHeader.paDevicesInAlertDef != null)
		{
			setMemberSelction(alertHeader.paDevicesInAlertDef);
		}
		
		this.alertHeader = alertHeader;
	}

	/**
	 * Builds the list request; for subsystems it is filtered by the
	 * alert editor's condition.
	 */
    protected GuiListReq makeListRequestData(short resourceType, int groupID)
    {
        // Resource types other than 77 and 78 get a request with only the group ID set.
        GuiListReq requestData = new GuiListReq();
        short condition = 0;

        if (resourceType == 78 ||
             resourceType == 77)
        {
			// now get the condition value - to let us filter
			// appropriate subsystems

	        condition = alertEditor.getConditionValue();

	        requestData.condition = Integer.toString(condition);
            switch (condition)
            {
            	// simple situations, add 10,000 to the resource type
            	case 5:
            	case 6:
			    case 65:
			    case 67:
			    case 68:
			    case 111:
			    case 112:
			    case 123:
			    case 135:
			    case 136:
			    case 137:
			    case 138:
			    case 140:
			    case 141:
			    case 142:
			    case 143:
			    case 144:
			    case 145:
			    case 146:
			    case 147:
			    case 148:
			    case 149:
			    case 150:
			    case 151:
			    case 152:
			    case 153:
			    case 154:
			    case 155:
			    case 156:
			    case 185:
			    case 186:
			    case 294:
			    case 295:
			    case 296:
					requestData.resourceType = resourceType;
					requestData.listRequested = 10000 + resourceType;
					break;
            	
			    default:

					// now we need to do something more complex.  This
					// will ask the subsystems what they can cope with
					// and will come back with a request final body
					// with the necessary information
					// + we'll do this whenever a list is requested

			        requestData.listRequested =
			            153;

			        requestData.qualifier = condition;
			        requestData.resourceType =
			            117;

			        // An alert ID of 0 is sent as -1.
			        if (alertHeader.ID == 0)
			        {
			            requestData.qualifierID = -1;
			        }
			        else
			        {
			            requestData.qualifierID = alertHeader.ID;
			        }

			        break;
            }
        }

        requestData.groupID = groupID;
        return requestData;
    }

	/**
	 * @param alertEditor the alertEditor to set
	 */
	public void setAlertEditor(SubsystemAlertEditor alertEditor)
	{
		this.alertEditor = alertEditor;
	}
}
