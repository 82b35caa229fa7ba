/*
 * Fills the element manager table for devices outside the dedicated sections and decides which
 * actions each selected row offers. retrieveElementManagers sends request 184 with the current
 * user, type UNKNOWN and the session token. Its callback relabels rows of OS types 15, 36 and 37
 * before rebuilding the table model. enableActions then rebuilds the actions menu for the selected
 * row, leaving out Modify and Test for those same OS types.
 */
package com.ibm.tpc.gui.config.elementmgr;

import com.ibm.tpc.dmc.api.ElementManagerStatus;
import com.ibm.tpc.dmc.api.ElementManagerType;
import com.ibm.tpc.server.guireq.elem.DMCElementMgrDetails;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TokenVault;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.awt.BorderLayout;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Section for managing element managers for other devices not covered by the
 * dedicated device sections
 * 
 */
public class OtherDeviceSection extends DeviceSection
{
    public OtherDeviceSection (boolean expanded)
    {
        super(expanded);
        configNote = GuiUtil.getString("CONFIG_EM_OTHER_DEVICE_DESC");
    }

    public String getSectionTitle()
    {
        return GuiUtil.getString("CONFIG_EM_OTHER_DEVICE_TITLE");
    }
    
    public void retrieveElementManagers()
    {
        Request dr = GuiUtil.newGUIDeviceRequest((short) 184);
		DMCElementMgrDetails reqData = new DMCElementMgrDetails();
		reqData.setTpcUserId(GuiMain.getUserName());
		reqData.setType(ElementManagerType.UNKNOWN);
		reqData.setToken(TokenVault.getInstance().getToken());
        dr.requestData = reqData;
        
        GuiClient.doRequest(new GuiRequestor()
        {
        	public void handleResponse(short status, Response response)
            {
            	// A status above 4 leaves the table and the selection exactly as they were.
            	if (status > 4)
				{
					return;
				}
				
				if (status <= 4)
				{
					if (response != null && response.responseData != null)
					{
						Vector emVector = (Vector)response.responseData;
						Enumeration emEnum = emVector.elements();
						Vector dupEm = new Vector();
						
						while (emEnum.hasMoreElements())
						{
							DMCElementMgrDetails data = (DMCElementMgrDetails)emEnum.nextElement();
								
							// Rows of OS type 15, 36 or 37 get the display name from
							// CONFIG_EM_OTHER_DEVICES_NA. Type 36 is marked UNKNOWN, types 15 and
							// 37 are marked UNAVAILABLE, and all other rows pass through
							// unchanged.
							short osType = data.getDeviceInfo().getOsType();
							
							//this is another place to update the table model for 
							//display names and status for specific device types
							if ((osType == 15) || (osType == 37) || (osType == 36))
							{
								data.setDisplayName(GuiUtil.getString("CONFIG_EM_OTHER_DEVICES_NA"));
								if (osType == 36)
								{
									data.setStatus(ElementManagerStatus.UNKNOWN);
								} else 
								{
									data.setStatus(ElementManagerStatus.UNAVAILABLE);
								}
							}								
							dupEm.add(data);
						}
						
						// Each refresh replaces the old model with a new one. The table is then
						// sorted on column 0, given selection policy 1 and has column 5 hidden
						// before it is placed in the center.
						tableModel = new ElementManagerTableModel (dupEm);
						table.setDataSource(tableModel);
						table.sortByColumn(0 , 0);
						table.setSelectionPolicy(1);
						table.setColumnHidden(5, true);
						add(table, BorderLayout.CENTER);
					}
					else
					{
						// With no data the old rows are dropped, but only if the table already
						// exists.
						if (table != null)
						{
							table.setDataSource(null);
						}
					}
					// This runs after either outcome so that the actions menu matches the new
					// table contents.
					selectionChanged(true);
				}
            }
        }, dr);
    }
    
    /** Enables the valid action in the drop down menu of the device type */
	public void enableActions(DMCElementMgrDetails rowData)
	{
		// Clear the previous actions and recreate them for the latest row selected
		actions.removeAllItems();
		// Add the Select(default) action always
		actions.addItem(SELECT_ACTION);

		if (rowData != null)
		{
            // Add the Modify action
            short osType = rowData.getDeviceInfo().getOsType();
            // For example, an admin who selects a row of OS type 36 with a non-empty URL gets
            // Select, Add user, Remove user and Launch, but not Modify or Test. The launch check
            // below excludes only types 15 and 37.
            if ( (osType != 15) && (osType != 37) && (osType != 36) )
            {
                // Modify needs admin rights, while Test is offered to any user.
                if (GuiMain.capabilities.isTpcAdmin())
                {
                    actions.addItem(MODIFY_EM);
                }
                actions.addItem(TEST_EM);
            }
            if (rowData.getDeviceInfo() != null )
            {
	            if (GuiMain.capabilities.isTpcAdmin())
	            {
	                actions.addItem(ADD_USER_EM);
	                actions.addItem(REMOVE_USER_EM);
	            }
            }
            if (rowData.getUrl() != null && !(rowData.getUrl().equals("")) && ( (osType != 15) && (osType != 37) ))
            {
                actions.addItem(LAUNCH_DEFAULT_ELEMENT_MANAGER);
            }
		} // if (rowData != null)
	} //enableActions
}
