/*
 * Lets the user choose the members of a switch alert, either for a new alert or for an existing
 * AlertHeader whose elements, groups and device list seed the selection. List requests sent to the
 * server are built from the resource type, the condition currently chosen in the SwitchAlertEditor
 * and, when present, the alert's ID. Added groups go into the source tree only after the group
 * label's children have been fetched.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.AlertHeader;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.TreeSelectorNode;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import javax.swing.tree.DefaultTreeModel;

public class SwitchAlertSelector extends GroupSelector 
{
    /**
     * Stays null for a new alert, which makes the request carry -1 as the qualifier ID.
     */
    private AlertHeader alertHeader = null;
    /**
     * makeListRequestData reads the current condition from this editor, so it must be set before a
     * request for type 121 is built.
     */
    private SwitchAlertEditor alertEditor = null;

    //new alert
    public SwitchAlertSelector(short memberType, SwitchAlertEditor alertEditor)
    {
        // This constructor leaves alertHeader null, so makeListRequestData sends -1 as the alert ID.
        super(memberType, null, null, null, false, false, false);
        this.alertEditor = alertEditor;
    }

    //edit alert
    public SwitchAlertSelector(short memberType, SwitchAlertEditor alertEditor, AlertHeader alertHeader)
    {
        // alertHeader must be non-null here; its elements, both group lists and allObjects flag
        // seed the superclass selection.
        super(memberType, alertHeader.alertElements, alertHeader.alertGroups, alertHeader.alertGroups2, alertHeader.allObjects, false, false, false, false, false);
        this.alertHeader = alertHeader;
        this.alertEditor = alertEditor;
        // Devices already in the alert definition are preselected only when the header carries
        // them.
        if (alertHeader.paDevicesInAlertDef != null)
        {
            setMemberSelction(alertHeader.paDevicesInAlertDef);
        }    
    }
    
    public void handleResponse(short status, Response response)
    {
        Object obj = response.responseData;
        // All response handling is left to the superclass.
        super.handleResponse(status, response);
    }
    
    private void sendRequest(short resourceType, int groupID) 
    {
        Request request = null;
        
        System.out.println("*** SwitchAlertSelector(sendRequest): entering...");
        
        // A request is built only for resource types 121 and 113.
        if(resourceType == 121 || resourceType == 113 )
        {    
            GuiListReq gData = makeListRequestData(resourceType, groupID);
            request = GuiRequest.newRequest((short) 1, gData);
        }
        GuiClient.doRequest(this, request);
    }
    
    public void setAlertEditor(SwitchAlertEditor alertEditor) 
    {
      this.alertEditor = alertEditor;
    }    

    protected GuiListReq makeListRequestData(short resourceType, int groupID)
    {
        GuiListReq requestData = new GuiListReq();
        short condition = 0;
        
        // Default list code is 10000 plus the resource type, so type 113 requests list 10113.
        requestData.listRequested = 10000 + resourceType;
        if (resourceType == 121) 
        {
            condition = alertEditor.getConditionValue();
            
            // Listed conditions keep the default code, so condition 95 gives 10121; any other
            // condition switches to list 152 qualified by the condition and alert ID.
            switch (condition)
            {
                case 95:
                case 96:
                case 97:
                case 98:
                case 99:
                case 100:
                case 124:
                case 125:
                case 126:
                case 127:
                case 128:
                case 129:
                case 130:
                case 131:
                case 132:
                    requestData.listRequested = 10000 + resourceType;
                    break;
                    
                default: 
                    requestData.listRequested = 152;
                    requestData.qualifier = condition;
                    // A missing header or an ID of 0 is sent as -1.
                    if (alertHeader == null || alertHeader.ID == 0)
                    {
                        requestData.qualifierID = -1;
                    } 
                    else
                    {
                        requestData.qualifierID = alertHeader.ID;
                    }
            }
            // Only type 121 sets resourceType in the request.
            requestData.resourceType = resourceType;
        }
        
        // The group ID is set for every resource type.
        requestData.groupID = groupID;
        return requestData;
    }
    
    
    //override
    public void addGroup(NameList name)
    {
      // The superclass records the group first; the tree is updated afterwards.
      super.addGroup(name);
    
      // only add to the tree if the group label's children were already fetched
      if (!getsourceFGroupLabel().childrenFetched)
      {
          return;
      }  
      NameList toAdd = (NameList) name.clone();
      TreeSelectorNode newNode = new TreeSelectorNode(toAdd,
                                                      true,
                                                      false,
                                                      true,
                                                      true,
                                                      null);
    
      // Inserts the new node under the source group label through the source tree's model.
      DefaultTreeModel model = (DefaultTreeModel) sourceTree.getModel();
      selector.addChild(model, getsourceFGroupLabel(), newNode);
    }
}
