package com.syrerio.itsrm.TStorm.gui;

import com.ibm.tpc.gui.jobmanagement.JobManagementDDI;
import com.ibm.tpc.gui.jobmanagement.JobManagementLaunchContext;
import com.ibm.tpc.gui.optimizer.OptimizerNode;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.scheduler.SchHistoryRequestNode;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Enumeration;

/**
 * Allows historical storage and other managed objects to share code
 */
public class HistoryHelper implements GuiRequestor, NameListToTreeNode
	{
		/** the parent node */
		private     BaseTreeNode    treeNode;
		/** schedule ID */
		private		int				scheduleID;
		/** for error messages */
		public		String			description;

		/**
		 * Constructor
		 *
		 * @param pTreeNode the parent node
		 * @param pDescription the description for error messages
		 * @param pScheduleID ID of the node we are showing history for
		 */
		public HistoryHelper(BaseTreeNode pTreeNode, String pDescription, int pScheduleID)
			{
				treeNode = pTreeNode;
				description = pDescription;
				scheduleID = pScheduleID;
			}

		/**
		 * send request to get history list
		 */
		public void sendRequest()
			{
				// make request
				SchHistoryRequestNode   historyRequest = new SchHistoryRequestNode();
				// The query asks for the history of this schedule ID; the request header below
				// selects the service by its type code.
				historyRequest.queryType = 1;
				historyRequest.queryID = scheduleID;

		        Request request = new Request();
		        request.typeCode = RequestCode.SCHED;
		        // The service name is looked up by type code, so typeCode must be set first and
		        // must be a valid index into serviceNames.
		        request.serviceName = RequestCode.serviceNames[request.typeCode];
		        request.subType = 2;
		        request.requestData = historyRequest;
		        GuiClient.doRequest(this, request);
			}
		
		/**
		 * Update Job Management or "run history" node of tasks
		 *  
		 */
		public void sendUpdateRequest(){

	        SchHistoryRequestNode   historyRequest = new SchHistoryRequestNode();
	        Request request = new Request();
			historyRequest.queryID = scheduleID;
	        // The update request uses a different type code and subtype from sendRequest and sets
	        // no queryType.
	        request.typeCode = RequestCode.STORM_GUI;
	        request.serviceName = RequestCode.serviceNames[request.typeCode];
	        request.subType = 60;
	        request.requestData = historyRequest;
	        GuiClient.doRequest(this, request);			
	        
		}

		/**
		 * handle response from the history request
		 *
		 * @param status the status of the request
		 * @param response the Response
		 */
		public void handleResponse(short status, Response response)
			{
				// Statuses above 4 end the handling here, so neither the tree nor the child panels
				// change when the request fails.
				if (status > 4)
					{
						return;
					}
				// update lists/trees
				EditableObjectLabel.refresh(treeNode, response, this);
				// child nodes will be forced to reDisplay
				DataDisplayInfo current = DataDisplayInfo.getCurrent();
				// Each child's panel is dropped so it is rebuilt from the refreshed data; only the
				// one on screen is redisplayed now, and the others rebuild when next shown.
				Enumeration children = treeNode.children();
				while (children.hasMoreElements())
					{
						BaseTreeNode node = (BaseTreeNode)children.nextElement();
						DataDisplayInfo ddi = node.ddi;
						// Children under an OptimizerNode parent keep their panels; the check is
						// on the parent, so it applies to every child alike.
						if (ddi != null && !(treeNode instanceof OptimizerNode))
							{
								ddi.nullOutPanel();
								if (ddi == current)
									{
										ddi.reDisplay();
									}
							}
					}
			}

		/**
		 * create a DDI to show one of the selected runs
		 */
		public void makeRunDDI()
			{
				Object[] args = {description};
				// The run description wraps this helper's description in the message text.
				String runDescription = MessageLog.getMessageNoID("JSS1000L", args);
				// make scrollable (resource table) DDI
				new EditableObjectHistoryRunDDI(scheduleID, treeNode, runDescription);
			}
	
		public void showJobManagementPanel(){
			JobManagementDDI.displayJobManagementPanel(new JobManagementLaunchContext(scheduleID));
		}

		/**
		 * Create the tree node for each occurence.  Implements method from NameListToTreeNode interface
		 *
		 * @param  element - NameList object describing a single occurence of the managed object
		 * @return BaseTreeNode - base class for a node on a tree
		 */
		public BaseTreeNode makeChild(NameList element)
			{
				BaseTreeNode node = new EditableObjectHistoryNode(element, description);
		        ((EditableObjectHistoryNode)node).setResourceType(element.nlInfo);
				return node;
			}

		/**
		 * Return a (unique) key for the node returned by {@link #makeChild}
		 *
		 * @param  element - the object that is occurence for each node
		 * @return the key for the node returned by @makeChild
		 */
		public int getKey(NameList element)
			{
				// nlID2 is the key used to match NameList entries to existing child nodes, so two
				// runs with the same nlID2 would map to one node.
				return element.nlID2;
			}

		/**
		 * Return the node that initiated the request
		 *
		 * @return the node that initiated the request
		 */
		public BaseTreeNode getTreeNode()
			{
				return treeNode;
			}
	}
