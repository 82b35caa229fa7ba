/*
 * Builds the fabric manager tree node, whose children are created lazily on the first expand call
 * and never rebuilt while it has any. The constructor only sets the label and menu flags. expand
 * adds, in order, a management branch (with optional groups, jobs and performance entries), a zone
 * control node directly under this node, an alerts branch holding three alert labels and, when
 * fabric performance monitoring is available, a reporting node that is filled at once. Some nodes
 * are also registered in ReportingNodeHash under fixed keys for lookup elsewhere.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.ibm.tpc.gui.fabric.jobs.FabricJobsNode;
import com.ibm.tpc.gui.fabric.zone.ZoneControlLabel;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;

import javax.swing.event.TreeExpansionEvent;

/**
 * This class represents the Fabric Manager Tree.
 *
 */
public class FabricMgrTreeLabel extends BaseTreeNode
{
	/**
	 * Decides only whether the zone control node is registered under "mngzoneKey"; the performance
	 * node is registered whatever its value.
	 */
	boolean calledByTree;
	/**
	*
    * @param calledByTree when set, the zone control node is registered in the reporting node hash
    */
	public FabricMgrTreeLabel(boolean calledByTree)
	{
		setUserObject(GuiUtil.getString("FAB_MANAGER"));
		expandBranchMenu = true;
		collapseBranchMenu = true;
		this.calledByTree = calledByTree;
	}

	private BaseTreeNode newNode(BaseTreeNode parent, String msgID)
	{
		BaseTreeNode child = new BaseTreeNode();
		String s = GuiUtil.getString(msgID);
		child.setUserObject(s);
		parent.add(child);
		return child;
	}

	public void expand(TreeExpansionEvent event)
	{
		// Makes expand build children once: later expansions, or a node that already has children,
		// return without adding duplicates.
		if (getChildCount() > 0) return;
		BaseTreeNode node = newNode(this,"STG3140L");
		node.collapseBranchMenu = true;
		node.expandBranchMenu = true;
		node.expandBranch = 2;
		BaseTreeNode subNode;
		EditableObjectLabel eoLabel;

		/**
		 * Zone Control
		 */
		ZoneControlLabel zcl = new ZoneControlLabel();
		add(zcl);
        // The zone control node is added to this node itself, not to the management branch held in
        // node.
        if (calledByTree)
        	ReportingNodeHash.addToHash("mngzoneKey",zcl);



		/**
		 * Groups
		*/
		subNode = newNode(node,"GUI0050L");
		subNode.collapseBranchMenu = true;
		subNode.expandBranchMenu = true;
		subNode.expandBranch = 1;
		eoLabel = new EditableObjectLabel("STG7576L", "STG7577L",
			                              (short) 113,
	    		                          "com.syrerio.itsrm.TStorm.gui.GroupCreateOrEdit",
			                              (short) -1,
	    		                          (short) 0,
		                                  false,
		                                  3);
		subNode.add(eoLabel);
		// The groups node is attached only when device management is enabled. After that, subNode
		// refers to a new jobs node, which is attached as well.
		if (GuiMain.enableDeviceManagement)
		{
			// The jobs node, like the groups node, is reached only when device management is
			// enabled.
			node.add(subNode);
			// Jobs Node
			subNode = new FabricJobsNode();
			node.add(subNode);
		}


		/**
		 * Performance Monitoring
		 */
		short enableCreate = -1;
		String pmLabel = "PERF_SWITCH_PERF_MONITORS";
		String pmDescription = "PERF_SWITCH_PERF_MONITORS";

		// Without device management the performance entry becomes an alert configuration entry:
		// different message keys and enableCreate 24 instead of -1.
		if (!GuiMain.enableDeviceManagement)
		{
			enableCreate = 24;
			pmLabel = "PERF_SWITCH_PERF_ALERT_CFG";
			pmDescription = "PERF_SWITCH_PERF_ALERT_CFGS";
		}

		// Reduces to (enableDeviceManagement or enableAlerting) and fabric performance monitoring
		// available; for example, device management off, alerting on and monitoring available
		// gives the alert configuration label with enableCreate 24.
		if ((GuiMain.enableDeviceManagement ||
			(!GuiMain.enableDeviceManagement && GuiMain.enableAlerting)) &&
			GuiMain.capabilities.isPmFabricAvail())
		{
		    eoLabel = new EditableObjectLabel(pmLabel, pmDescription, (short) 116,
	                                      "com.ibm.tpc.gui.perf.monitor.FabricPMCreateMonitor", enableCreate,
	                                      (short) 0,
	                                      true,
	                                      3);
	
		    // Registered under "fabricpmkey" even when calledByTree is false.
		    ReportingNodeHash.addToHash("fabricpmkey",eoLabel);
		    node.add(eoLabel);
		}


		/**
		 * Alerts
		 */
		node = newNode(this,"STG3142L");
		// node now refers to the new alerts branch; the management branch stays attached to this
		// node.
		node.collapseBranchMenu = true;
		node.expandBranchMenu = true;
		node.expandBranch = 2;
		// The three alert labels differ only in message key, editor class and root source (30, 31,
		// 32).
		eoLabel = new AlertEOLabel("LABEL_FABRIC_ALERTS", "LABEL_FABRIC_ALERTS",
			                       (short) 20,
                                    "com.syrerio.itsrm.TStorm.gui.FabricAlertCreateOrEdit",
                                    (short) 30, //root source
	                              (short) 0,
		                                  3);
		node.add(eoLabel);

		eoLabel = new AlertEOLabel("LABEL_SWITCH_ALERTS", "LABEL_SWITCH_ALERTS",
			                       (short) 20,
                                    "com.syrerio.itsrm.TStorm.gui.SwitchAlertCreateOrEdit",
                                    (short) 31, //root source
	                              (short) 0,
		                                  3);
		node.add(eoLabel);

		eoLabel = new AlertEOLabel("LABEL_ENDPOINT_ALERTS", "LABEL_ENDPOINT_ALERTS",
			                       (short) 20,
                                    "com.syrerio.itsrm.TStorm.gui.EndpointAlertCreateOrEdit",
                                    (short) 32, //root source
	                              (short) 0,
		                                  3);
		node.add(eoLabel);

		if (GuiMain.capabilities.isPmFabricAvail())
		{
			// Passing true and expanding immediately with a null event fills the switch reports
			// before the user opens it; that expand ignores the event and checks monitoring
			// availability again.
			FabricReportingTreeLabel fabricRpt = new FabricReportingTreeLabel(true);
			add(fabricRpt);
		    fabricRpt.expand(null);
		}
		
	}

}
