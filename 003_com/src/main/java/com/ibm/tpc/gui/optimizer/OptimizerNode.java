package com.ibm.tpc.gui.optimizer;

import com.syrerio.itsrm.TStorm.gui.EditableObjectLabel;
import com.syrerio.itsrm.TStorm.gui.EditableObjectNode;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiDelete;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRename;
import com.syrerio.itsrm.gui.JSgcScheduleCreateWhenData;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.event.ActionEvent;
import java.util.Enumeration;

import javax.swing.JPopupMenu;

//---------------------------------------------------------------------
/**
 * OptimizerNode represents a Optimizer in the GUI scheduler category.
 * <p>
 */
public class OptimizerNode extends EditableObjectNode
{
  static final long serialVersionUID = 3000L;

  /**
   * The flag true and the value 4 go to EditableObjectNode; children are allowed because job runs
   * appear under this node.
   */
  public OptimizerNode(NameList pElement, EditableObjectLabel pFolder)
  {
    super(pElement, pFolder, true, 4);
    super.setAllowsChildren(true);
    
  }
  
  /**
   * Get the pop up menu for this node, containing delete, rename, refresh,
   * update, history and run now items.
   * 
   * @return JPopupMenu
   */
  public JPopupMenu getPopupMenu()
  {
   // A new menu is built on each call, so the enabled states reflect the current capabilities.
   menu = new JPopupMenu(); 
   menu.addPopupMenuListener(this); 

   // create menu items	   
   boolean adminCapable = GuiMain.capabilities.isAnyAdmin();
   // Delete and rename are enabled only for IDs above 399 and only for an admin user.
   addMenuItem(menu, "GUI0106L", "D", element.nlID > 399 && adminCapable, null);
   addMenuItem(menu, "GUI0047L", "R", element.nlID > 399 && adminCapable, null); 
   addMenuItem(menu, "", "F", true, "REFRESH_JOB_LIST");
   addMenuItem(menu, "GUI0165L", "U", true, "UPDATE_JOB_STATUS");
   addMenuItem(menu, "GUI0052L", "H", true, null);
   addMenuItem(menu, "JSS1002L", "X", true, null);
   return menu;
  }
  
  /**
   * Delete a job run of the optimization report.
   *
   * 
   * @param element  the job run to delete
   */  
  public void deleteJobRun(NameList element)
  {
    element.nlInfo     = 178;
    element.nlID3 = 11;   
    //Create a delete request so that all the child nodes will be removed as soon as job is deleted. 
    Request request    = new Request();
    request.typeCode   = RequestCode.STORM_GUI;
    request.subType    = 149;
    request.requestData = element;
    request.serviceName = RequestCode.serviceNames[request.typeCode];
    request.userName   = GuiMain.getUserName();
    request.flags      = Request.MUST_COMPLETE;
    GuiClient.doRequest(this, request);   
  }

  
/**
 * A status of 4 or less counts as success; any higher status is ignored here.
 */
public void handleResponse(short status, Response response) {
	      
	    if (status <= 4) { // 0-4
	    	if(response.responseData instanceof NameList)
	    	{
	    		NameList responseData = (NameList) response.responseData;
	    		// a job run was deleted
	    		if(responseData.nlID3==11){
	    			// refresh tree
	    			expand(null);
	    			// Works out the ID of the open report pane for this run, from nlID and nlID2,
	    			// so that pane can be closed.
	    			OptimizerDDIData optDDIData = OptimizerDDIData.getInstance();
	    			int ddiID = optDDIData.getOptimizerReportNewID(responseData.nlID, responseData.nlID2);
	    			//remove any of these node with same ID assigned that are open
	    			DataDisplayInfo iddi = DataDisplayInfo.getRoot();
	    			for(;iddi!=null;iddi=iddi.getNext())
	    			{
	    				if(iddi instanceof CreateOrEditDDI)
	    				{
	    					CreateOrEditDDI ciddi = (CreateOrEditDDI) iddi;
	    					if(ciddi.ID==ddiID)
	    					{
	    						ciddi.remove();
	    						// Stops after the first matching pane, so at most one pane is
	    						// closed for each response.
	    						return;
	    					}
	    				}
	    			}
	    		}
	    	}
	    	else
	    	{
	    		// A response that is not a NameList is treated as the reply to a run-now
	    		// submission.
	    		Object[] args = {element.nlName, null};
	    		// after submission, data is received from the response object
	    		JSgcScheduleCreateWhenData.displayJobSubmittedMessage(args,
	    	    		element.nlID); 
	    		// refresh tree
	    		expand(null);
	    	}
	    }
}
  
  /**
   * Handle action performed for popup menu items.
   * 
   * @param event  ActionEvent for the popup menu item that was selected.
   */
  public void actionPerformed(ActionEvent event) {
    String cmd = event.getActionCommand();
    int action;
    String sLabel;
    
    // select the node
    if (cmd == "E") {
      select(null);
      
    // delete, but first assuming its not declined to do so
    } else if (cmd == "D") {
      // check if any panes are open that are using this node as a resource
      boolean prompted = false;      
      // When this node's pane has unsaved changes, answering the warning counts as the delete
      // confirmation, so the user is not asked twice.
      if (ddi != null && ddi.changesPending()) {       
        String[] args = {ddi.getDescription()};
        String message = MessageLog.getMessageNoTS("GUI8357W", args);
        action = GuiMain.displayConfirmMessage(GuiMain.pGuiMain, message,
                     0, true);
        switch (action) {
          // delete
          case 0:
            prompted = true;
            break;
          // don't delete
          case 1:
            return;
          default:
            break;
        }
      }
      // unless the prompt was already willingly taken care of earlier,
      // confirm the delete action
      if (! prompted) {       
        sLabel = (String)folder.getUserObject();
        if (! GuiMain.confirmDelete(GuiMain.pGuiMain,
                  describeObject(), sLabel)) {
          return;
        }
      }
      
      // first send the request to delete the node on server ...
      element.nlID3 = 9;
      GuiDelete deleter = new GuiDelete();
      deleter.delete(element, this);     
      // now close the open panes of the children and of this node
      if (ddi != null) {
      	// Child panes are closed only when this node's own pane is open.
      	Enumeration enumeration = this.children();
      	while(enumeration.hasMoreElements())
		{
      		BaseTreeNode node = (BaseTreeNode)enumeration.nextElement();
			DataDisplayInfo childDdi = node.ddi;
			if(childDdi!=null)
				childDdi.remove();
		}
        ddi.remove();
      }
    // rename 
    } else if (cmd == "R") {
      GuiRename renamer = new GuiRename(element, describeObject());
      renamer.rename();      
    // refresh job nodes 
    } else if (cmd == "F") {
      // refresh job list by sending job history request
      historyHelper.sendRequest();
    // update job node
    } else if (cmd == "U") {
      // refresh job list by sending job status update request
      historyHelper.sendUpdateRequest();
    // show job management panel
    } else if (cmd == "H") {
      historyHelper.showJobManagementPanel();
    } 
    else if(cmd=="X"){
    	// Run now is sent as request code 149 with type RUN_NOW; the job is identified by
    	// element.nlID.
    	OptimizerInvoker optInvoker = new OptimizerInvoker(element.nlInfo);
		optInvoker.ID = element.nlID;
		Request request = GuiRequest.newRequest((short) 149, optInvoker);
		optInvoker.type = OptimizerInvoker.RUN_NOW;
		request.flags      = Request.MUST_COMPLETE;
		GuiClient.doRequest(this, request);
    }

    // Gives focus back to the tree after every command, including unknown ones.
    GuiMain.pBaseTree.requestFocus(); 
  }  
  
} // end of OptimizerNode class
