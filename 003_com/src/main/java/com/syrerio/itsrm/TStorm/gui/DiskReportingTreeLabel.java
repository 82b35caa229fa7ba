/*
 * Builds the disk reporting branch of a tree only when the branch is first expanded. The
 * constructor sets the label and the expand menu flags. `expand` adds the top-level children and
 * calls the private build methods, which fill each report group with `ReportingTreeNode` leaves.
 * The `calledByTree` flag decides two things: whether the ordinary-reports branch is built, and
 * whether selected leaves are registered in `ReportingNodeHash` under their first two constructor
 * values. Most of the branch depends on `GuiUtil.isAnyDiskArrayInstalled()`, and the performance
 * part also depends on `GuiMain.capabilities`.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.event.TreeExpansionEvent;

public class DiskReportingTreeLabel extends BaseTreeNode {
	 public static final String COPYRIGHT =
			 "Licensed Materials - Property of Acme Systems\n" +
             "5698-SRM\n" +
             "(C)Copyright Acme Systems 2008 All Rights Reserved.\n" +
             "US Government Users Restricted Rights - Use, duplication \n" +
             "or disclosure restricted by GSA ADP Schedule Contract with Acme Systems";
	 /**
	  * Set once in the constructor and read by `expand` and by every build method except
	  * `buildVolToBackendVolSubtree`, so it must be fixed before the first expansion.
	  */
	 boolean calledByTree;

	 public DiskReportingTreeLabel(boolean calledByTree)
	 {
	 	this.calledByTree = calledByTree;
	 	// The label is the message text for the ID, fetched with no arguments, and it becomes the
	 	// user object shown for this node.
	 	setUserObject(MessageLog.getMessageNoID("STG3155L",null));
	 	collapseBranchMenu = true;
	 	expandBranchMenu = true;
   	    expandBranch = 2;
	 }

	 /**
	  * Resolves `msgID` to display text, sets the child's `batchSortNumber`, attaches the child to
	  * `parent` and returns it so the caller can fill it in.
	  */
	 private BaseTreeNode newNode(BaseTreeNode parent, String msgID, int sortNumber)
	 {
	    BaseTreeNode child = new BaseTreeNode();
	    String s = GuiUtil.getString(msgID);
	    child.setUserObject(s);
	    child.batchSortNumber = sortNumber;
		parent.add(child);
	    return child;
	 }

	 public void expand(TreeExpansionEvent event)
	 {
		 int numChildren = getChildCount();
		 // Children are built only on the first expansion; any later expansion finds a nonzero
		 // count and returns, so the tree is never built twice.
		 if (numChildren > 0) return;

   	     // Ordinary reports
		 if (calledByTree)
		 {
		    BaseTreeNode node = newNode(this, "GUI0050L", 0);

		    node.collapseBranchMenu = true;
		    node.expandBranchMenu = true;
		    node.expandBranch = 1;

		    // The storage server group entry is added only when a disk array is installed, even
		    // though its parent node is created regardless.
		    if (GuiUtil.isAnyDiskArrayInstalled())
		    {
		       // Create a menu for Reporting Storage Server Groups
		       EditableObjectLabel eoLabel;
		       eoLabel = new EditableObjectLabel("STG5502L","STG4201L",
		    		   (short) 168, "com.syrerio.itsrm.TStorm.gui.ReportingSSGroupCreateOrEdit",
		    		   (short) -1, (short) 0,false, 2);
		       node.add(eoLabel);
		    }
		 }

		 // This check is separate from `calledByTree`, so a branch built with the flag false gets
		 // only these nodes, or none at all when no array is installed.
		 if (GuiUtil.isAnyDiskArrayInstalled())
		 {
			 BaseTreeNode node = newNode(this, "STG4191L", 500);
			 node.collapseBranchMenu = true;
			 node.expandBranchMenu = true;
			 node.expandBranch = 1;

			 // Disk subsystem reports
			 {
				 BaseTreeNode rptNode;
				 // The sort numbers go from 10 to 100 in steps of ten, giving each of the ten
				 // subtrees a distinct value in the order they are built.
				 rptNode = newNode(node, "STG1004L", 10);
				 buildDisksSubtree(rptNode);
				 rptNode = newNode(node, "STG7621L", 20);
				 buildVolumesSubtree(rptNode);
				 rptNode = newNode(node, "SAG0031L", 30);
				 buildStoragePoolsSubtree(rptNode);
				 rptNode = newNode(node, "STG6213L", 40);
				 buildArraySitesSubtree(rptNode);
				 rptNode = newNode(node, "STG6209L", 50);
			     buildDiskGroupSubtree(rptNode);
				 rptNode = newNode(node, "SAG0089L", 60);
				 buildRanksSubtree(rptNode);
				 rptNode = newNode(node, "STG4192L", 70);
				 buildComputerViewsSubtree(rptNode);
				 rptNode = newNode(node, "STG4193L", 80);
				 buildSubsystemViewsSubtree(rptNode);
				 rptNode = newNode(node, "STG3901L", 90);
				 buildVolToHBASubtree(rptNode);
				 rptNode = newNode(node, "STG7741L", 100);
				 buildVolToBackendVolSubtree(rptNode);
			 }

			 // Subsystem performance reports
			 if (GuiMain.capabilities.isPmDiskAvail())
			 {
				 // `node` is reassigned to a new child of this label, so the performance node
				 // becomes a sibling of the sort-500 node at 510 rather than nested under it.
				 node = newNode(this, "STG_SS_PERF", 510);
				 node.expandBranch = 1;

				 buildSubsystemPerformanceSubtree(node);
			 }
		 }
	 }

	 private void buildDisksSubtree(BaseTreeNode rptNode) {
		 ReportingTreeNode rtn1;

			 // Only this first leaf is registered in the hash, under key values 125 and 77; the
			 // two leaves after it are only added to the tree.
			 rtn1 = new ReportingTreeNode(125,77,1,10);
			 rptNode.add(rtn1);
			 if (calledByTree)
				 ReportingNodeHash.addToHash(125, 77, rtn1);

			rptNode.add(new ReportingTreeNode(125,146,1,20));
			rptNode.add(new ReportingTreeNode(125,27,1,30));
	 }
	 
	 private void buildVolumesSubtree(BaseTreeNode rptNode) {
		 ReportingTreeNode rtn1;

			 rtn1 = new ReportingTreeNode(68,77,1,10);
			 rptNode.add(rtn1);
			 if (calledByTree)
				 ReportingNodeHash.addToHash(68, 77, rtn1);

			rptNode.add(new ReportingTreeNode(68,146,1,20));
			rptNode.add(new ReportingTreeNode(68,163,1,30));
			rptNode.add(new ReportingTreeNode(68,18,1,40));
	 }

	 private void buildStoragePoolsSubtree(BaseTreeNode rptNode) {
		 ReportingTreeNode rtn1;

			 rtn1 = new ReportingTreeNode(121,77,1,10);
			 rptNode.add(rtn1);
			 if (calledByTree)
				 ReportingNodeHash.addToHash(121, 77, rtn1);
			rptNode.add(new ReportingTreeNode(121,146,1,20));
	 }

	 private void buildArraySitesSubtree(BaseTreeNode rptNode) {
		 ReportingTreeNode rtn1;

			 rtn1 = new ReportingTreeNode(122,77,1,10);
			 rptNode.add(rtn1);
			 if (calledByTree)
				 ReportingNodeHash.addToHash(122, 77, rtn1);
			rptNode.add(new ReportingTreeNode(122,146,1,20));
	 }

	 private void buildDiskGroupSubtree(BaseTreeNode rptNode) {
		 ReportingTreeNode rtn1;

			 rtn1 = new ReportingTreeNode(123,77,1,10);
			 rptNode.add(rtn1);
			 if (calledByTree)
				 ReportingNodeHash.addToHash(123, 77, rtn1);
			rptNode.add(new ReportingTreeNode(123,146,1,20));
	 }

	 private void buildRanksSubtree(BaseTreeNode rptNode) {
		 ReportingTreeNode rtn1;

			 rtn1 = new ReportingTreeNode(124,77,1,10);
			 rptNode.add(rtn1);
			 if (calledByTree)
				 ReportingNodeHash.addToHash(124, 77, rtn1);
			rptNode.add(new ReportingTreeNode(124,146,1,20));
	 }

	 private void buildSubsystemPerformanceSubtree(BaseTreeNode node) {
		 ReportingTreeNode rtn1;

			 // Nine leaves share first value 77 and third value 5, while the tenth uses 78 and 2;
			 // only the 77/77 leaf is registered in the hash.
			 rtn1 = new ReportingTreeNode(77,77,5,10);
			 node.add(rtn1);
			 if (calledByTree)
				 ReportingNodeHash.addToHash(77, 77, rtn1);
			node.add(new ReportingTreeNode(77, 91, 5, 20));
			node.add(new ReportingTreeNode(77, 94, 5, 30));
			node.add(new ReportingTreeNode(77, 110, 5, 40));
			node.add(new ReportingTreeNode(77, 92, 5, 50));
		    node.add(new ReportingTreeNode(77, 95, 5, 60));
			node.add(new ReportingTreeNode(77, 97, 5, 70));
			node.add(new ReportingTreeNode(77, 96, 5, 80));
			node.add(new ReportingTreeNode(77, 93, 5, 90));
			node.add(new ReportingTreeNode(78, 98, 2, 100));
	 }

	 /* Computer Views*/
	 private void buildComputerViewsSubtree(BaseTreeNode rptNode) {
		 ReportingTreeNode rtn1;

				 	rtn1 = new ReportingTreeNode(67,12,3,10);
				 	rptNode.add(rtn1);
				 	if (calledByTree)
				 		ReportingNodeHash.addToHash(67, 12, rtn1);

					rptNode.add(new ReportingTreeNode(67,13,3,20));
					rptNode.add(new ReportingTreeNode(67,73,3,30));
					rptNode.add(new ReportingTreeNode(67,11,3,40));
	 }

	 /* Subsystem Views */
	 private void buildSubsystemViewsSubtree(BaseTreeNode rptNode) {
		 ReportingTreeNode rtn1;

				 	rtn1 = new ReportingTreeNode(67,74,3,10);
				 	rptNode.add(rtn1);
				 	// This second leaf is added right after `rtn1` with the same last value, 10,
				 	// and it is not registered in the hash.
				 	rptNode.add(new ReportingTreeNode(67,145,3,10));
				 	if (calledByTree)
				 		ReportingNodeHash.addToHash(67, 74, rtn1);

					rptNode.add(new ReportingTreeNode(67,75,3,20));
					rptNode.add(new ReportingTreeNode(67,76,3,30));
	 }

	 /* Volumes to HBA */
	 private void buildVolToHBASubtree(BaseTreeNode rptNode) {
		 ReportingTreeNode rtn1;

				 rtn1 = new ReportingTreeNode(76,77,1,10);
				 rptNode.add(rtn1);
				 if (calledByTree)
					 ReportingNodeHash.addToHash(76, 77, rtn1);

				rptNode.add(new ReportingTreeNode(76,163,1,20));
				// `rtn1` is reused, so each of the three registered leaves gets its own hash
				// entry: (76,77), (76,89) and (76,90).
				rtn1 = new ReportingTreeNode(76,89,1,30);
				rptNode.add(rtn1);
				if (calledByTree)
					ReportingNodeHash.addToHash(76, 89, rtn1);
				rtn1 = new ReportingTreeNode(76,90,1,40);
				rptNode.add(rtn1);
				if (calledByTree)
					ReportingNodeHash.addToHash(76, 90, rtn1);
	 }

	 /* Volumes to Back End Volumes */
	 private void buildVolToBackendVolSubtree(BaseTreeNode rptNode) {
		 // This group holds one leaf, and it is never registered in the hash, whatever the value
		 // of `calledByTree`.
		 rptNode.add(new ReportingTreeNode(87,109,1,10));
	 }
}
