/*
 * Builds the Disk Manager branch of the navigation tree, filling in its children on the first
 * expansion. The children it adds depend on GuiMain flags for device management and alerting, on
 * whether the SE license and disk performance monitoring are available, and on whether any disk
 * array is installed. It creates the subsystem node, optimizer and planner entries, the group,
 * job, monitor and alert actions, and the SLO profile nodes. It then adds a disk reporting label
 * and expands that label at once.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.ibm.tpc.gui.disk.job.DiskJobsNode;
import com.ibm.tpc.gui.disk.system.SubsystemNode;
import com.ibm.tpc.gui.optimizer.OptimizerEOLabel;
import com.ibm.tpc.gui.perf.disk.workload.WorkloadProfileNode;
import com.ibm.tpc.gui.planner.PlannerEOLabel;
import com.ibm.tpc.gui.planner.PlannerWizEOLabel;
import com.ibm.tpc.gui.provisioning.ProvisioningProfileNode;
import com.ibm.tpc.gui.thinprovisioning.ThinProvisioningProfileNode;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;

import javax.swing.event.TreeExpansionEvent;

/**
 * label for disk manager service into tree
 *
 */
public class DiskMgrTreeLabel extends BaseTreeNode {
	/**
	 * When true, the subsystem node is registered in ReportingNodeHash under "mngsskey".
	 */
	boolean calledByTree;
	
	/**
	 * Set true whenever the PlannerDebug system property exists, whatever its value. If reading
	 * the property throws, the stack trace is printed and the flag stays false.
	 */
	static boolean showOldPlanner = false;
	static
	{
		final String VM_PROP = "PlannerDebug";
		try {
			String s;
			s = System.getProperty(VM_PROP);
			if (s != null){
				showOldPlanner = true;
			}
		} catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	
	/**
	 * Constructs this label.
	 * @param calledByTree true when called for the main tree; the subsystem node is then registered in ReportingNodeHash
	 */
	public DiskMgrTreeLabel(boolean calledByTree) {
		String s = GuiUtil.getString("LABEL_DISK_MANAGER");
		setUserObject(s);

		expandBranchMenu = true;
		collapseBranchMenu = true;
		this.calledByTree = calledByTree;
	}
	
	/**
	 * Adds a plain child labelled with the localized text for msgID, and returns it so the caller
	 * can set its menu flags or add children.
	 */
	private BaseTreeNode newNode(BaseTreeNode parent, String msgID){
		BaseTreeNode child = new BaseTreeNode();
		String s = GuiUtil.getString(msgID);
		child.setUserObject(s);
		parent.add(child);
		return child;
	}
	
	/**
	 * The event is not read, so this method can be called with null, as it is for the reporting
	 * label below. Without the child-count guard, each further expansion would add a second set of
	 * children.
	 */
	public void expand(TreeExpansionEvent event) {
		//only add the children once
		if (getChildCount() > 0)
			return;
		
		if (GuiMain.enableDeviceManagement) {
			BaseTreeNode node;
			// The subsystem node is added as a leaf.
			node = new SubsystemNode();
			node.setAllowsChildren(false);
			add(node);
			if (calledByTree) {
				ReportingNodeHash.addToHash("mngsskey", node);
			}
		}
		
		boolean isSVCAvailable = GuiMain.capabilities.isSELicenseInstalled();			

		String label;
		String desc;
		String panel;
		short preRequest;
		// Starts at 0 for the optimizer and planner entries, and is later reassigned to -1 for the
		// group entry and to 20 for the alert entry.
		short rightsRequired = (short) 0;

		if (isSVCAvailable) {
			//Storage Optimizer node
			label   = "STG9338L";
			desc    = "STG9301L";
			panel 	= "com.ibm.tpc.gui.optimizer.OptimizerCreateOrEdit";
			preRequest = 178;
			BaseTreeNode node = new OptimizerEOLabel(label, desc, preRequest, panel, 
										(short)-1, rightsRequired);
			node.collapseBranchMenu = true;
			node.expandBranchMenu = true;
			add(node);
			
			//Planner node
			label   = "STG8780L";
			desc    = "STG8781L";
			panel 	= "com.ibm.tpc.gui.planner.PlannerWizCreateOrEdit";
			preRequest = 165;
			node = new PlannerWizEOLabel(label, desc, preRequest, panel, 
										(short)-1, rightsRequired);
			node.collapseBranchMenu = true;
			node.expandBranchMenu = true;
			add(node);

			
			
			//Old SAN Planner node, only shown when the PlannerDebug system property is set
			if (showOldPlanner) {
				// Reuses the new planner's label key; only the literal description and the panel
				// class tell the two apart.
				label   = "STG8780L";
				desc    = "Old SAN Planner";
				panel 	= "com.ibm.tpc.gui.planner.PlannerCreateOrEdit";
				preRequest = 165;
				node = new PlannerEOLabel(label, desc, preRequest, panel, 
											(short)-1, rightsRequired);
				node.collapseBranchMenu = true;
				node.expandBranchMenu = true;
				add(node);
			}
		}
		
		BaseTreeNode actions;
		BaseTreeNode sub;
		actions = newNode(this, "STG3140L");
		actions.collapseBranchMenu = true;
		actions.expandBranchMenu = true;
		actions.expandBranch = 2;
	
		sub = newNode(actions, "GUI0050L");
		sub.collapseBranchMenu = true;
		sub.expandBranchMenu = true;
		sub.expandBranch = 1;
		
		// The group create-or-edit entry is offered only when some disk array is installed.
		if (GuiUtil.isAnyDiskArrayInstalled()) {
			label = "STG5502L";
			desc = "STG4201L";
			preRequest = 77;
			panel = "com.syrerio.itsrm.TStorm.gui.GroupCreateOrEdit";
			rightsRequired = -1;
			
			EditableObjectLabel eoLabel = new EditableObjectLabel(label, desc, 
						preRequest, panel, rightsRequired, (short) 0, false, 2);
			sub.add(eoLabel);
		}

		
		if (GuiMain.enableDeviceManagement) {
			sub = new DiskJobsNode();
			actions.add(sub);
		}
		
		// Defaults suit device management mode, which shows performance monitors with right -1.
		// Without device management, the alert configuration labels are used with right 24.
		short actionRight = -1;
		String label1 = "PERF_SUBSYSTEM_PERF_MONITOR";
		String desc1 = "PERF_SUBSYSTEM_PERF_MONITORS";
		if (!GuiMain.enableDeviceManagement){
			actionRight = 24;
			label1 = "PERF_SUBSYSTEM_PERF_ALERT_CFG";
			desc1 = "PERF_SUBSYSTEM_PERF_ALERT_CFGS";
		} 
		
		//only shown in device management mode or when alerting is enabled
		if (((GuiMain.enableDeviceManagement) ||
				(!GuiMain.enableDeviceManagement && (GuiMain.enableAlerting))) &&
				GuiMain.capabilities.isPmDiskAvail()) {
	
			// This node also needs disk performance monitoring to be available. For example, with
			// device management off, alerting on and monitoring available, it is added with the
			// alert configuration labels and right 24. It is registered under "sspmkey" whatever
			// the value of calledByTree.
			panel = "com.ibm.tpc.gui.perf.monitor.SubsystemPMCreateMonitor";
			preRequest = 112;
			EditableObjectLabel eoLabel = new EditableObjectLabel(label1, desc1, 
					preRequest, panel, actionRight, 
					(short) 0, true, 2);
			ReportingNodeHash.addToHash("sspmkey", eoLabel);
			actions.add(eoLabel);
		}		
		
		if (GuiMain.enableAlerting) {
			// The actions variable now points to a new alerts group; the first actions group has
			// already been added.
			actions = newNode(this, "STG3142L");
			actions.collapseBranchMenu = true;
			actions.expandBranchMenu = true;
			actions.expandBranch = 2;
			
			if (GuiUtil.isAnyDiskArrayInstalled()) {
				label = "PERF_SUBSYSTEM_ALERT";
				desc = "PERF_SUBSYSTEM_ALERTS";
				preRequest = 20;
				panel = "com.syrerio.itsrm.San.gui.SubsystemAlertCreateOrEdit";
				rightsRequired = 20;
				AlertEOLabel eoLabel = new AlertEOLabel(label, desc, preRequest, 
														panel, rightsRequired, 
														(short) 0, 2);
				
				actions.add(eoLabel);
			}
		}
		
	    if (GuiMain.capabilities.isPmDiskAvail()) {
			// The three profile nodes receive sloSubNode in their constructors and are not added
			// by this method. Each one is made a leaf.
			BaseTreeNode sloSubNode = newNode(this, "SLO_PROFILES");
			sloSubNode.collapseBranchMenu = true;
			sloSubNode.expandBranchMenu = true;
			sloSubNode.expandBranch = 2;
			WorkloadProfileNode wpLabel = new WorkloadProfileNode(sloSubNode);
			wpLabel.setAllowsChildren(false);
		
			ProvisioningProfileNode provProfileLabel = new ProvisioningProfileNode(sloSubNode);
			provProfileLabel.setAllowsChildren(false);
			
			ThinProvisioningProfileNode thinprovProfileLabel = new ThinProvisioningProfileNode(sloSubNode);
			thinprovProfileLabel.setAllowsChildren(false);
		 
	    }
	    
	    DiskReportingTreeLabel drtl = new DiskReportingTreeLabel(true);
	    this.add(drtl);
	    // The reporting label is expanded straight away, with a null event.
	    drtl.expand(null);
	}
}
