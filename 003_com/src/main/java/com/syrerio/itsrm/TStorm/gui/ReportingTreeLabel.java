/*
 * Fills a report navigation tree lazily, the first time the root label is expanded, using a fixed
 * layout of grouping nodes and report leaves whose labels come from MessageLog. The constructor
 * records whether this is the reporting tree. expand reads that flag to decide whether to add the
 * extra leading groups and whether report leaves are registered in the shared static
 * ReportingNodeHash. Whole sections are switched on or off by GuiMain.capabilities checks and by
 * GuiUtil.isAnyDiskArrayInstalled, so the tree's shape depends on what is installed when expand
 * first runs. newNode makes plain labelled grouping nodes. addReportNode makes report leaves and
 * can register them for later lookup by object type and report type.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.San.gui.DiskArrayTreeLabel;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.event.TreeExpansionEvent;

/**
 * Root label of the report tree. None of its children are created in the constructor; all of them
 * are built inside expand, so a new instance has no children until the first expansion event
 * reaches it.
 */
public class ReportingTreeLabel extends BaseTreeNode {

	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp.\n5608-VC3\n(C)Copyright Example Corp. 2000, 2002, 2008 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	static final long serialVersionUID = -983376719458617133L;

	static int[] selectionServiceArray = new int[132];

	/**
	 * Set once from the constructor argument and read in expand and addReportNode. When false, the
	 * leading groups are skipped, the capacity group hangs directly under this label, and
	 * addReportNode registers nothing in ReportingNodeHash.
	 */
	boolean calledByTree; // true when the entries are intended for the
		// reporting tree

	public ReportingTreeLabel(boolean ct) {
		calledByTree = ct;
		// The label text comes from MessageLog by message ID rather than being held here, so the
		// displayed text follows the message catalog.
		setUserObject(MessageLog.getMessageNoID("STG3155L", null));
		// Both branch menus are enabled and expandBranch is 2 for this root, while every top-level
		// group created in expand uses 1; the values are passed on as they stand.
		collapseBranchMenu = true;
		expandBranchMenu = true;
		expandBranch = 2;
	}

	// adds a node to the parent
  private BaseTreeNode newNode(BaseTreeNode parent, String msgID, int sortNumber)
  {
		// Creates a plain grouping node whose user object is the message text for msgID and whose
		// batchSortNumber is the caller's sortNumber. It appends the node as the last child of
		// parent and returns it so the caller can hang more nodes under it. Example: newNode(this,
		// "STG2000L", 20) adds a group under the root with batchSortNumber 20.
		BaseTreeNode child = new BaseTreeNode();
		String s = MessageLog.getMessageNoID(msgID);
		child.setUserObject(s);
    child.batchSortNumber = sortNumber;
    parent.add(child);
		return child;
	}
  
	/**
	 * Builds the whole subtree in a single pass from top to bottom. Each add appends, so the order
	 * of the add calls is the order in which children are inserted under each parent.
	 */
	public void expand(final TreeExpansionEvent event) {
    BaseTreeNode bsthNode;
	  EditableObjectLabel eoLabel;
    IFSTreeLabel tl;
    ComputerTreeLabel ctl;
	  // Makes the build run only once. After the first expansion the root has children, so later
	  // expansion events return at once instead of adding a second copy of every node. If the
	  // children are ever removed, the next expansion rebuilds them from the capability state at
	  // that moment.
	  if (getChildCount() > 0) return;
		
    // node becomes the parent of the capacity group built after the calledByTree block. It stays
    // this when calledByTree is false. When calledByTree is true it ends up as the STG1000L group,
    // because that is the last value assigned to node inside the block.
    BaseTreeNode node = this; // if the tree isn't being loaded, this is the base,
                     // otherwise the parent reference is set in the following code
	  if (calledByTree) {

//			 Reporting groups
			node = newNode(this, "GUI0050L", 0); 
			// Each top-level group created with newNode(this, ...) gets this same three-line
			// setup: both branch menus on and expandBranch 1.
			node.collapseBranchMenu = true;
			node.expandBranchMenu = true;
			node.expandBranch = 1;

			 // The reporting-groups node holds two EditableObjectLabel entries whose numeric
			 // arguments are passed through as they stand. The class to open is given as a fully
			 // qualified name in a string, so renaming that class is not caught at compile time.
			 eoLabel = 
				 new EditableObjectLabel("STG3125T", "STG1102L", (short) 89, 
						 "com.syrerio.itsrm.TStorm.gui.ReportingGroupCreateOrEdit", 
						 (short) -1, (short) 0,false,1);
			 node.add(eoLabel);
			 
//			 Filesystem reporting groups
			 eoLabel = 
				 new EditableObjectLabel("STG3124T", "STG3135T", (short) 90, 
						 "com.syrerio.itsrm.TStorm.gui.ReportingFSGroupCreateOrEdit", 
						 (short) -1, (short) 0,false,1);
			 node.add(eoLabel);
			 
			 // Reassigning node here is what makes the capacity group further down attach under
			 // this group when calledByTree is true.
			 node = newNode(this, "STG1000L", 0); 
			 node.collapseBranchMenu = true;
			 node.expandBranchMenu = true;
			 node.expandBranch = 1;
//			 Hosts
			 node.add(new ComputerTreeLabel("STG1028L", 35));      

			 // Kept in ctl so it can be registered in ReportingNodeHash under a string key, which
			 // makes this label reachable through the shared hash.
			 ctl = new ComputerTreeLabel("STG1001L", -2);
			 node.add(ctl);
			 ReportingNodeHash.addToHash("compassetkey", ctl);

			 if (GuiMain.capabilities.isSELicenseInstalled() ||
					 GuiMain.capabilities.isDataAvail() ||
					 GuiMain.capabilities.isTPCLicenseInstalled()) {
				 ctl = new ComputerTreeLabel("STG8000L", 28);
				 node.add(ctl);
			 }
			 // This registration runs whether or not the capability check above passed. When none
			 // of the three capabilities is present, ctl still refers to the STG1001L label, so
			 // that label is registered under this key as well as under the previous one.
			 ReportingNodeHash.addToHash("hypassetkey", ctl);

			 if (GuiMain.capabilities.isSELicenseInstalled() ||
					 GuiMain.capabilities.isDataAvail() ||
					 GuiMain.capabilities.isTPCLicenseInstalled()) {
				 tl = new IFSTreeLabel("STG9601L", 0);
				 node.add(tl);
			 }
	      
//	    Computer relation related nodes
      BaseTreeNode subNode = newNode(node, "STG1019L", 0); 
      // Each ComputerTreeLabel takes a message ID and an integer, passed as they stand. Their
      // order here is their order under the relations group, whatever the integers are.
      subNode.add(new com.syrerio.itsrm.TStorm.gui.ComputerTreeLabel("STG1024L", 4));			 
      subNode.add(new com.syrerio.itsrm.TStorm.gui.ComputerTreeLabel("STG1025L", 5));      
      subNode.add(new com.syrerio.itsrm.TStorm.gui.ComputerTreeLabel("STG1027L", 20));
      subNode.add(new com.syrerio.itsrm.TStorm.gui.ComputerTreeLabel("STG1026L", 6));
      subNode.add(new com.syrerio.itsrm.TStorm.gui.ComputerTreeLabel("STG1021L", 1));
      subNode.add(new com.syrerio.itsrm.TStorm.gui.ComputerTreeLabel("STG1023L", 3));
      subNode.add(new com.syrerio.itsrm.TStorm.gui.ComputerTreeLabel("STG1022L", 2)); 
      subNode.add(new com.syrerio.itsrm.TStorm.gui.ComputerTreeLabel("STG9202L", 34));
      subNode.add(new com.syrerio.itsrm.TStorm.gui.ComputerTreeLabel("STG3254L", 10));  
	    // The same three-way test used throughout: any one of the SE license, data availability or
	    // the TPC license is enough.
	    if (GuiMain.capabilities.isSELicenseInstalled() ||
	        GuiMain.capabilities.isDataAvail() ||
	        GuiMain.capabilities.isTPCLicenseInstalled()) {
        subNode.add(new IFSTreeLabel("STG9645L", 44));			 	      
	    }

        
//              Computer relation to other components
      subNode.add(new com.syrerio.itsrm.TStorm.gui.ComputerTreeLabel("STG5227L", 9));

      subNode.add(new com.syrerio.itsrm.TStorm.gui.ComputerTreeLabel("STG7527L", 23));

      subNode.add(new com.syrerio.itsrm.TStorm.gui.ComputerTreeLabel("STG1046L", 28));
      
      subNode.add(new com.syrerio.itsrm.TStorm.gui.ComputerTreeLabel("STG1020L", 0));
      
			  
// SAN Disk Monitor
	    if(GuiUtil.isAnyDiskArrayInstalled())
	    {
	      DiskArrayTreeLabel datl = new DiskArrayTreeLabel();
	      node.add(datl);
	      ReportingNodeHash.addToHash("sssassetkey",datl);
	    }	    	      
     	    
		}

//     Capacity related reports  
		BaseTreeNode subNode = newNode(node, "STG1002L", 10); 

//			 File systems
		BaseTreeNode rptNode = new ReportingTreeNode(73, 84, 4, 5, 
        (byte) 1);
		// Container report nodes that receive children are explicitly allowed to have them before
		// any add call. The five-argument form ending in (byte) 1 is the same form addReportNode
		// builds.
		rptNode.setAllowsChildren(true);
		subNode.add(rptNode);

		// All capacity entries pass false for addToTopoHash, so none of them is registered in
		// ReportingNodeHash even when calledByTree is true. Siblings differ by the report type and
		// by the sort number passed: 10, 20, 30, 40 here.
		addReportNode(73, 85, 4, 10, rptNode,false);
    addReportNode(73, 87, 4, 20, rptNode, false);
    addReportNode(73, 86, 4, 30, rptNode, false);
    addReportNode(73, 54, 4, 40, rptNode, false);

//			Disks
		rptNode = new ReportingTreeNode(29, 29, 4, 10);
		rptNode.setAllowsChildren(true);
		subNode.add(rptNode);
		addReportNode(29, 38, 4, 10, rptNode, false);  
    addReportNode(29, 18, 4, 20, rptNode, false);
    addReportNode(29, 37, 4, 30, rptNode, false);
	
//			 Toolkit Managed Disks
		rptNode = new ReportingTreeNode(72, 83, 4, 12);
		rptNode.setAllowsChildren(true);
		subNode.add(rptNode);
		addReportNode(72, 77, 4, 10, rptNode, false);  
    addReportNode(72, 78, 4, 20, rptNode, false);
	
		if (GuiMain.capabilities.isSELicenseInstalled() ||
				GuiMain.capabilities.isDataAvail() ||
				GuiMain.capabilities.isTPCLicenseInstalled()) {
			rptNode = new ReportingTreeNode(92, 118, 4, 13);
			// These two entries are marked as not allowing children, and nothing is added under
			// them, so they stay leaves. Both appear only when one of the three capabilities is
			// present.
			rptNode.setAllowsChildren(false);
			subNode.add(rptNode);

			rptNode = new ReportingTreeNode(94, 121, 4, 14);
			rptNode.setAllowsChildren(false);
			subNode.add(rptNode);
		}

		
		rptNode = new ReportingTreeNode(69, 80, 4, 16);
		rptNode.setAllowsChildren(true);
		subNode.add(rptNode);
		 
		addReportNode(69, 12, 4, 10, rptNode, false);
		addReportNode(69, 165, 4, 20, rptNode, false);
    addReportNode(69, 166, 4, 30, rptNode, false);
    addReportNode(69, 18, 4, 40, rptNode, false);
    addReportNode(69, 37, 4, 50, rptNode, false);
		
//			 Disk partitions
		rptNode = new ReportingTreeNode(1, 1, 4, 20);
		rptNode.setAllowsChildren(true);
		subNode.add(rptNode);
		addReportNode(1, 39, 4, 10, rptNode, false);
    addReportNode(1, 24, 4, 20, rptNode, false);
    addReportNode(1, 23, 4, 30, rptNode, false);
		// This group mixes forms. The first three children go through addReportNode and get the
		// five-argument form; the last four use the four-argument constructor. None of them is
		// registered in the hash.
		rptNode.add(new ReportingTreeNode(
        1, 25, 4, 40));
		rptNode.add(new ReportingTreeNode(
        1, 26, 4, 50));
		rptNode.add(new ReportingTreeNode(
        1, 18, 4, 60));
    rptNode.add(new ReportingTreeNode(
        1, 37, 4, 70));

		
//			Logical Unit Numbers
		rptNode = new ReportingTreeNode(2, 2, 4, 30);
		rptNode.setAllowsChildren(true);
		subNode.add(rptNode);
		
		rptNode	.add(new ReportingTreeNode(
        2, 164, 4, 10));

		rptNode	.add(new ReportingTreeNode(
        2,167, 4, 20));  		

		rptNode	.add(new ReportingTreeNode(
        2, 168, 4, 30)); 

		rptNode	.add(new ReportingTreeNode(
        2, 169, 4, 40));
		
		rptNode.add(new ReportingTreeNode(
        2, 20, 4, 50));

		rptNode.add(new ReportingTreeNode(
        2, 21, 4, 60));
		
	    // With any of the three capabilities, three more entries are appended to the LUN group
	    // after its sort 60 entry, with sort numbers 70, 80 and 90. Their object types differ from
	    // the group's own.
	    if (GuiMain.capabilities.isSELicenseInstalled() ||
	        GuiMain.capabilities.isDataAvail() ||
				  GuiMain.capabilities.isTPCLicenseInstalled()) {
	  	  rptNode.add(new ReportingTreeNode(
            95, 123, 4, 70));

	  	  rptNode.add(new ReportingTreeNode(
            93, 120, 4, 80));

	  	  rptNode.add(new ReportingTreeNode(
	          131, 181, 4, 90));
	    }
			  
//			 LPAR's
			 if (GuiUtil.isAnyDiskArrayInstalled()) {
				 // Created only when a disk array is installed. Its sort number 35 falls between
				 // the 30 of the LUN group and the 40 of the next group.
				 rptNode = new ReportingTreeNode(68, 79, 4, 35);
         rptNode.setAllowsChildren(true);
         subNode.add(rptNode);
				 rptNode	.add(new ReportingTreeNode(
             68, 77, 4, 10));

				 rptNode	.add(new ReportingTreeNode(
             68, 163, 4, 20));

				 rptNode	.add(new ReportingTreeNode(
             68, 18, 4, 30));
			 }

			 rptNode = new ReportingTreeNode(3, 3, 4, 40);
          rptNode.setAllowsChildren(true);
          subNode.add(rptNode);

			 rptNode	.add(new ReportingTreeNode(
              3, 37, 4, 10));

// Backstores mode
	    if (GuiMain.capabilities.isSELicenseInstalled() ||
						GuiMain.capabilities.isDataAvail()) {
	     
//			 Backstore LUN Usages
          rptNode = new ReportingTreeNode(18, 36, 4, 50);
          rptNode.setAllowsChildren(true);
          subNode.add(rptNode);
			 
			 rptNode	.add(new ReportingTreeNode(
              18, 34, 4, 10));

			 rptNode	.add(new ReportingTreeNode(
              18, 19, 4, 20));
			 rptNode	.add(new ReportingTreeNode(
              18, 37, 4, 30));			 
       rptNode	.add(new ReportingTreeNode(
          18, 35, 4, 40));          


// VGs
         subNode.add(new ReportingTreeNode(71, 81, 4, 55));

// OVGs
         rptNode = new ReportingTreeNode(32, 32, 4, 60);
         rptNode.setAllowsChildren(true);
         subNode.add(rptNode);

         rptNode	.add(new ReportingTreeNode(32,
             37, 4, 10));

// AGVs
         rptNode = new ReportingTreeNode(33, 33, 4, 70);
         rptNode.setAllowsChildren(true);
         subNode.add(rptNode);

         rptNode	.add(new ReportingTreeNode(33,37, 4,10));
	    }

			// The STG2000L and STG3370L groups are added for every caller, outside the
			// calledByTree block and outside any capability check.
			node = newNode(this, "STG2000L", 20); 
			node.collapseBranchMenu = true;
			node.expandBranchMenu = true;
			node.expandBranch = 1;

//			 Computers
      rptNode = newNode(node, "STG2001L", 30);
      // In each of these object groups, only the report type 12 entry goes through addReportNode
      // with addToTopoHash true. With calledByTree set, it is therefore the single child
      // registered in ReportingNodeHash, keyed by object type and report type: (4, 12) here and
      // (5, 12) in the next group.
      rptNode.add(new ReportingTreeNode(4, 82, 2, 10));
      addReportNode(4, 12, 2, 20, rptNode, true);
      rptNode.add(new ReportingTreeNode(4, 13, 2, 30));
      rptNode.add(new ReportingTreeNode(4, 14, 2, 40));
      rptNode.add(new ReportingTreeNode(4, 15, 2, 50));

//			 Disk Arrays
      rptNode = newNode(node, "STG2002L", 40);  
      rptNode.add(new ReportingTreeNode(5, 82, 2, 60));
      addReportNode(5, 12, 2,70, rptNode, true);
      rptNode.add(new ReportingTreeNode(5, 13, 2, 80));
      rptNode.add(new ReportingTreeNode(5, 14, 2, 90));
      rptNode.add(new ReportingTreeNode(5, 15, 2, 100));

			node = newNode(this, "STG3370L", 50);
			node.collapseBranchMenu = true;
			node.expandBranchMenu = true;
			node.expandBranch = 1;
//			 MQMs			
			rptNode = newNode(node, "STG2004L", 60); 
      rptNode.add(new ReportingTreeNode(8, 27, 1, 10));
 
      // With a disk array installed, two extra entries with sort numbers 15 and 16 go between this
      // group's 10 and 20 entries.
      if (GuiUtil.isAnyDiskArrayInstalled()) {
 				 rptNode.add(new ReportingTreeNode(8, 77, 1, 15));
         rptNode.add(new ReportingTreeNode(8, 146, 1, 16));
       } 

      rptNode.add(new ReportingTreeNode(8, 82, 1, 20));
      addReportNode(8, 12, 1, 30, rptNode, true);
      rptNode.add(new ReportingTreeNode(8, 13, 1, 40));
      rptNode.add(new ReportingTreeNode(8, 14, 1, 50));
      rptNode.add(new ReportingTreeNode(8, 15, 1, 60));

//			 Queues
      rptNode = newNode(node, "STG2092L", 70);
      rptNode.add(new ReportingTreeNode(30, 10, 1, 10));
      rptNode.add(new ReportingTreeNode(30, 11, 1, 20));
      rptNode.add(new ReportingTreeNode(30, 82, 1, 30));
      addReportNode(30, 12, 1, 40, rptNode, true);
      rptNode.add(new ReportingTreeNode(30, 13, 1, 50));
      rptNode.add(new ReportingTreeNode(30, 14, 1, 60));
      rptNode.add(new ReportingTreeNode(30, 15, 1, 70));

			
//			 Channels
      rptNode = newNode(node, "STG2005L", 80);
      rptNode.add(new ReportingTreeNode(9, 10, 1, 10));
      rptNode.add(new ReportingTreeNode(9, 11, 1, 20));
      rptNode.add(new ReportingTreeNode(9, 82, 1, 30));
      addReportNode(9, 12, 1, 40, rptNode, true);
      rptNode.add(new ReportingTreeNode(9, 13, 1, 50));
      rptNode.add(new ReportingTreeNode(9, 14, 1, 60));
      rptNode.add(new ReportingTreeNode(9, 15, 1, 70));

//			 Remote QM
      rptNode = newNode(node, "STG2006L", 90); 
      rptNode.add(new ReportingTreeNode(10, 10, 1, 10));
      rptNode.add(new ReportingTreeNode(10, 11, 1, 20));
      rptNode.add(new ReportingTreeNode(10, 82, 1, 30));
      addReportNode(10, 12, 1, 40, rptNode, true);
      rptNode.add(new ReportingTreeNode(10, 13, 1, 50));
      rptNode.add(new ReportingTreeNode(10, 14, 1, 60));
      rptNode.add(new ReportingTreeNode(10, 15, 1, 70));


//      Remote Mirror and Copy
      if (GuiMain.capabilities.isSELicenseInstalled() ||
					GuiMain.capabilities.isDataAvail()) {
				
 				// Everything from here up to the STG3300L group sits inside the
 				// SE-or-data-availability check above: Remote Mirror and Copy, FlashCopies, the
 				// STG2025L group and the tile groups. When the check fails, the build goes
 				// straight to STG3300L.
 				node = newNode(this, "STG2007L", 100); 
				node.collapseBranchMenu = true;
				node.expandBranchMenu = true;
				node.expandBranch = 1;
				subNode = newNode(node, "STG2008L", 110); 
				subNode.collapseBranchMenu = true;
				subNode.expandBranch = 1;
//				 Fibre Channel connections
				rptNode = newNode(subNode, "STG2009L", 120);
        rptNode.add(new ReportingTreeNode(11, 8, 1, 10));
        rptNode.add(new ReportingTreeNode(11, 9, 1, 20));
        rptNode.add(new ReportingTreeNode(11, 10, 1, 30));
        rptNode.add(new ReportingTreeNode(11, 11, 1, 40));
        rptNode.add(new ReportingTreeNode(11, 82, 1, 50));
        // Here report type 12 is added with a plain constructor rather than through addReportNode,
        // so no Remote Mirror and Copy entry is registered in ReportingNodeHash.
        rptNode.add(new ReportingTreeNode(11, 12, 1, 60));
        rptNode.add(new ReportingTreeNode(11, 13, 1, 70));
        rptNode.add(new ReportingTreeNode(11, 14, 1, 80));
        rptNode.add(new ReportingTreeNode(11, 15, 1, 90));

//				 Fiber Channel Ports
				rptNode = newNode(subNode, "STG2010L", 130);
        rptNode.add(new ReportingTreeNode(12, 8, 1, 10));
        rptNode.add(new ReportingTreeNode(12, 9, 1, 20));
        rptNode.add(new ReportingTreeNode(12, 10, 1, 30));
        rptNode.add(new ReportingTreeNode(12, 11, 1, 40));
        rptNode.add(new ReportingTreeNode(12, 82, 1, 50));
        rptNode.add(new ReportingTreeNode(12, 12, 1, 60));
        rptNode.add(new ReportingTreeNode(12, 13, 1, 70));
        rptNode.add(new ReportingTreeNode(12, 14, 1, 80));
        rptNode.add(new ReportingTreeNode(12, 15, 1, 90));

//				 Remote Computers
				rptNode = newNode(subNode, "STG2011L", 140);
        rptNode.add(new ReportingTreeNode(13, 8, 1, 10));
        rptNode.add(new ReportingTreeNode(13, 9, 1, 20));
        rptNode.add(new ReportingTreeNode(13, 10, 1, 30));
        rptNode.add(new ReportingTreeNode(13, 11, 1, 40));
        rptNode.add(new ReportingTreeNode(13, 82, 1, 50));
        rptNode.add(new ReportingTreeNode(13, 12, 1, 60));
        rptNode.add(new ReportingTreeNode(13, 13, 1, 70));
        rptNode.add(new ReportingTreeNode(13, 14, 1, 80));
        rptNode.add(new ReportingTreeNode(13, 15, 1, 90));

//				 Replication Group
				subNode = newNode(node, "STG2012L", 150); 
				subNode.collapseBranchMenu = true;
				subNode.expandBranch = 1;

				rptNode = newNode(subNode, "STG2013L", 160);
        // These children use the three-argument constructor, which passes no selection-service
        // value. Other groups in this block use the four-argument form with 1.
        rptNode.add(new ReportingTreeNode(14, 8, 10));
        rptNode.add(new ReportingTreeNode(14, 9, 20));
        rptNode.add(new ReportingTreeNode(14, 10, 30));
        rptNode.add(new ReportingTreeNode(14, 11, 40));
        rptNode.add(new ReportingTreeNode(14, 82, 50));
        rptNode.add(new ReportingTreeNode(14, 12, 60));
        rptNode.add(new ReportingTreeNode(14, 13, 70));
        rptNode.add(new ReportingTreeNode(14, 14, 80));
        rptNode.add(new ReportingTreeNode(14, 15, 90));
 

//				 Replication Family
				rptNode = newNode(subNode, "STG2014L", 170);
        rptNode.add(new ReportingTreeNode(15, 8, 10));
        rptNode.add(new ReportingTreeNode(15, 9, 20));
        rptNode.add(new ReportingTreeNode(15, 10, 30));
        rptNode.add(new ReportingTreeNode(15, 11, 40));
        rptNode.add(new ReportingTreeNode(15, 82, 50));
        rptNode.add(new ReportingTreeNode(15, 12, 60));
        rptNode.add(new ReportingTreeNode(15, 13, 70));
        rptNode.add(new ReportingTreeNode(15, 14, 80));
        rptNode.add(new ReportingTreeNode(15, 15, 90));

//				 Replication Group Member
				rptNode = newNode(subNode, "STG2098L", 175);
        rptNode.add(new ReportingTreeNode(70, 8, 10));
        rptNode.add(new ReportingTreeNode(70, 9, 20));
        rptNode.add(new ReportingTreeNode(70, 10, 30));
        rptNode.add(new ReportingTreeNode(70, 11, 40));
        rptNode.add(new ReportingTreeNode(70, 82, 50));
        rptNode.add(new ReportingTreeNode(70, 12, 60));
        rptNode.add(new ReportingTreeNode(70, 13, 70));
        rptNode.add(new ReportingTreeNode(70, 14, 80));
        rptNode.add(new ReportingTreeNode(70, 15, 90));

      
//				 Consistency Groups
				rptNode = newNode(subNode, "STG5140L", 180); 
				// Consistency groups add one more level: two grouping nodes under the STG5140L
				// group, each holding its own entries with object types 36 and 37. This babyNode
				// is local to the block and separate from the one declared later.
				BaseTreeNode babyNode = newNode(rptNode, "STG5138L", 190); 
        babyNode.add(new ReportingTreeNode(36, 8, 10));
        babyNode.add(new ReportingTreeNode(36, 9, 20));
        babyNode.add(new ReportingTreeNode(36, 10, 30));
        babyNode.add(new ReportingTreeNode(36, 11, 40));
        babyNode.add(new ReportingTreeNode(36, 82, 50));
        babyNode.add(new ReportingTreeNode(36, 12, 60));
        babyNode.add(new ReportingTreeNode(36, 13, 70));
        babyNode.add(new ReportingTreeNode(36, 14, 80));
        babyNode.add(new ReportingTreeNode(36, 15, 90));
        
				babyNode = newNode(rptNode, "STG5139L", 200); 
        babyNode.add(new ReportingTreeNode(37, 8, 10));
        babyNode.add(new ReportingTreeNode(37, 9, 20));
        babyNode.add(new ReportingTreeNode(37, 10, 30));
        babyNode.add(new ReportingTreeNode(37, 11, 40));
        babyNode.add(new ReportingTreeNode(37, 82, 50));
        babyNode.add(new ReportingTreeNode(37, 12, 60));
        babyNode.add(new ReportingTreeNode(37, 13, 70));
        babyNode.add(new ReportingTreeNode(37, 14, 80));
        babyNode.add(new ReportingTreeNode(37, 15, 90));

//				 Copy Groups
				rptNode = newNode(subNode, "STG2015L", 210); 
        rptNode.add(new ReportingTreeNode(16, 8, 1, 10));
        rptNode.add(new ReportingTreeNode(16, 9, 1, 20));
        rptNode.add(new ReportingTreeNode(16, 10, 1, 30));
        rptNode.add(new ReportingTreeNode(16, 11, 1, 40));
        rptNode.add(new ReportingTreeNode(16, 82, 1, 50));
        rptNode.add(new ReportingTreeNode(16, 12, 1, 60));
        rptNode.add(new ReportingTreeNode(16, 13, 1, 70));
        rptNode.add(new ReportingTreeNode(16, 14, 1, 80));
        rptNode.add(new ReportingTreeNode(16, 15, 1, 90));
				
//				 MIC
				rptNode = newNode(subNode, "STG4097L", 220); 
        rptNode.add(new ReportingTreeNode(31, 8, 1, 10));
        rptNode.add(new ReportingTreeNode(31, 9, 1, 20));
        rptNode.add(new ReportingTreeNode(31, 10, 1, 30));
        rptNode.add(new ReportingTreeNode(31, 11, 1, 40));
        rptNode.add(new ReportingTreeNode(31, 82, 1, 50));
        rptNode.add(new ReportingTreeNode(31, 12, 1, 60));
        rptNode.add(new ReportingTreeNode(31, 13, 1, 70));
        rptNode.add(new ReportingTreeNode(31, 14, 1, 80));
        rptNode.add(new ReportingTreeNode(31, 15, 1, 90));

//				 Copy
				rptNode = newNode(subNode, "STG4238L", 225);
				// bsthNode is declared at the top of expand and reused for both copy sub-groups,
				// each with its own object type, 75 and then 74.
				bsthNode = newNode(rptNode, "STG4240L", 226);
//        Backstores
        bsthNode.add(new ReportingTreeNode(75, 10, 10));
        bsthNode.add(new ReportingTreeNode(75, 11, 20));
        bsthNode.add(new ReportingTreeNode(75, 82, 30));
        bsthNode.add(new ReportingTreeNode(75, 12, 40));
        bsthNode.add(new ReportingTreeNode(75, 13, 50));
        bsthNode.add(new ReportingTreeNode(75, 14, 60));
        bsthNode.add(new ReportingTreeNode(75, 15, 70));
        bsthNode.add(new ReportingTreeNode(75, 8, 80));
        bsthNode.add(new ReportingTreeNode(75, 9, 90));
				
        bsthNode = newNode(rptNode, "STG4239L", 227);
        bsthNode.add(new ReportingTreeNode(74, 10, 10));
        bsthNode.add(new ReportingTreeNode(74, 11, 20));
        bsthNode.add(new ReportingTreeNode(74, 82, 30));
        bsthNode.add(new ReportingTreeNode(74, 12, 40));
        bsthNode.add(new ReportingTreeNode(74, 13, 50));
        bsthNode.add(new ReportingTreeNode(74, 14, 60));
        // This single entry uses the four-argument form with 1, while its siblings use the
        // three-argument form.
        bsthNode.add(new ReportingTreeNode(
            74, 15, 1, 70));
        bsthNode.add(new ReportingTreeNode(74, 8, 80));
        bsthNode.add(new ReportingTreeNode(74, 9, 90));


//			 Remote Mirror for ESS
			subNode = newNode(node, "STG2016L", 230);
			subNode.collapseBranchMenu = true;
			subNode.expandBranch = 1;
//			 Computers
			rptNode = newNode(subNode, "STG2017L", 240);  
			rptNode.add(new ReportingTreeNode(
          17, 8, 10));
			rptNode.add(new ReportingTreeNode(
          17, 9, 20));
			rptNode.add(new ReportingTreeNode(
          17, 10, 30));
			rptNode.add(new ReportingTreeNode(
          17, 11, 40));
			rptNode.add(new ReportingTreeNode(
          17, 82, 50));
			rptNode.add(new ReportingTreeNode(
          17, 12, 60));
			rptNode.add(new ReportingTreeNode(
          17, 13, 70));
			rptNode.add(new ReportingTreeNode(
          17, 14, 80));
			rptNode.add(new ReportingTreeNode(
          17, 15, 90));
			
//			 Paths
			rptNode = newNode(subNode, "STG2018L", 250); 

			rptNode.add(new ReportingTreeNode(18, 8, 1, 10));
			rptNode.add(new ReportingTreeNode(18, 9, 1, 20));

			subNode = newNode(node, "STG2020L", 260); 
			subNode.collapseBranchMenu = true;
			subNode.expandBranch = 1;
//			 Replication Family Group
			BaseTreeNode grpNode = newNode(subNode, "STG2029L", 270); 
			
			// grpNode is reused for the two family groups under STG2020L and then for the two
			// groups under STG2021L.
			grpNode.add(new ReportingTreeNode(
          19, 10, 10));

			grpNode.add(new ReportingTreeNode(
          19, 11, 20));

			grpNode.add(new ReportingTreeNode(
          19, 82, 30));

			grpNode.add(new ReportingTreeNode(
          19, 12, 40));

			grpNode.add(new ReportingTreeNode(
          19, 13, 50));

			grpNode.add(new ReportingTreeNode(
          19, 14, 60));
			
			grpNode.add(new ReportingTreeNode(
          19, 15, 1, 70));
			
			grpNode.add(new ReportingTreeNode(
          19, 16, 80));

			
//			 Replication Families
			grpNode = newNode(subNode, "STG2030L", 280);
			
			grpNode.add(new ReportingTreeNode(
          24, 10, 10));

			grpNode.add(new ReportingTreeNode(
          24, 11, 20));

			grpNode.add(new ReportingTreeNode(
          24, 82, 30));

			grpNode.add(new ReportingTreeNode(
          24, 12, 40));

			grpNode.add(new ReportingTreeNode(
          24, 13, 50));

			grpNode.add(new ReportingTreeNode(
          24, 14, 60));
			
			grpNode.add(new ReportingTreeNode(
          24, 15, 70));
			
			grpNode.add(new ReportingTreeNode(
          24, 16, 80));

//			 Replication Groups
			subNode = newNode(node, "STG2021L", 290);
			subNode.collapseBranchMenu = true;
			subNode.expandBranch = 1;

			grpNode = newNode(subNode, "STG2070L", 300);  
			
			grpNode.add(new ReportingTreeNode(
          20, 10, 10));

			grpNode.add(new ReportingTreeNode(
          20, 11, 20));

			grpNode.add(new ReportingTreeNode(
          20, 82, 30));

			grpNode.add(new ReportingTreeNode(
          20, 12, 40));

			grpNode.add(new ReportingTreeNode(
          20, 13, 50));

			grpNode.add(new ReportingTreeNode(
          20, 14, 60));
			
			grpNode.add(new ReportingTreeNode(
          20, 15, 1, 70));
			
			grpNode.add(new ReportingTreeNode(
          20, 16, 80));
			
			// This group reuses message ID STG2030L, so it shows the same text as the Replication
			// Families group above. Its children carry object type 25 rather than 24.
			grpNode = newNode(subNode, "STG2030L", 310); 
			
			grpNode.add(new ReportingTreeNode(
          25, 10, 10));

			grpNode.add(new ReportingTreeNode(
          25, 11, 20));

			grpNode.add(new ReportingTreeNode(
          25, 82, 30));

			grpNode.add(new ReportingTreeNode(
          25, 12, 40));

			grpNode.add(new ReportingTreeNode(
          25, 13, 50));

			grpNode.add(new ReportingTreeNode(
          25, 14, 60));
			
			grpNode.add(new ReportingTreeNode(
          25, 15, 70));
			
			grpNode.add(new ReportingTreeNode(
          25, 16, 80));

			
//			FlashCopies
			node = newNode(this, "STG2022L", 320);
			node.collapseBranchMenu = true;
			node.expandBranchMenu = true;
			node.expandBranch = 1;

//       FlashCopy Sessions
      subNode = newNode(node, "STG2023L", 330);  
				
			// FlashCopy Sessions entries are added directly to the sub-group node, with no
			// grouping level between them.
			subNode.add(new ReportingTreeNode(6, 10, 10));

			subNode.add(new ReportingTreeNode(6, 11, 20));

			subNode.add(new ReportingTreeNode(6, 12, 30));

			subNode.add(new ReportingTreeNode(6, 13, 40));

			subNode.add(new ReportingTreeNode(6, 14, 50));
       
      subNode.add(new ReportingTreeNode(6, 6, 60));
       
//       FlashCopy
			subNode = newNode(node, "STG2024L", 340); 
			subNode.expandBranchMenu = true;
			subNode.collapseBranchMenu = true;

			// Each of the four FlashCopy sub-groups holds entries of its own object type: 7, 26,
			// 27 and 28.
			rptNode = newNode(subNode, "STG5084L", 350);  
      rptNode.add(new ReportingTreeNode(7, 30, 1, 10));
      rptNode.add(new ReportingTreeNode(7, 31, 1, 20));
      rptNode.add(new ReportingTreeNode(7, 16, 1, 30));

			rptNode = newNode(subNode, "STG5085L", 360);  
			rptNode.add(new ReportingTreeNode(26, 30, 1, 10));
			rptNode.add(new ReportingTreeNode(26, 31, 1, 20));
			rptNode.add(new ReportingTreeNode(26, 16, 1, 30));

			rptNode = newNode(subNode, "STG5086L", 370);  
			rptNode.add(new ReportingTreeNode(
          27, 12, 1, 10));
			rptNode.add(new ReportingTreeNode(
          27, 13, 1, 20));
			rptNode.add(new ReportingTreeNode(
          27, 30, 1, 30));
			rptNode.add(new ReportingTreeNode(
          27, 31, 1, 40));
			rptNode.add(new ReportingTreeNode(
          27, 16, 1, 50));
			
			rptNode = newNode(subNode, "STG5087L", 380);
			rptNode.add(new ReportingTreeNode(28, 10, 1, 10));
			rptNode.add(new ReportingTreeNode(28, 11, 1, 20));
			rptNode.add(new ReportingTreeNode(28, 12, 1, 30));
			rptNode.add(new ReportingTreeNode(28, 13, 1, 40));
			rptNode.add(new ReportingTreeNode(28, 30, 1, 50));
			rptNode.add(new ReportingTreeNode(28, 31, 1, 60));
			rptNode.add(new ReportingTreeNode(28, 16, 1, 70));
			 
			node = newNode(this, "STG2025L", 390);
      node.collapseBranchMenu = true;
      node.expandBranchMenu = true;
      node.expandBranch = 1;
			 
// Open Exchange and Database Servers      
        rptNode = newNode(node, "STG2026L", 400);
        
        // Both server groups use the three-argument form. The STG2028L group below has three
        // sub-groups that use the four-argument form with 1 instead.
        rptNode.add(new ReportingTreeNode(21, 8, 10));
        rptNode.add(new ReportingTreeNode(21, 9, 20));
        rptNode.add(new ReportingTreeNode(21, 10, 30));
        rptNode.add(new ReportingTreeNode(21, 11, 40));
        rptNode.add(new ReportingTreeNode(21, 82, 50));
        rptNode.add(new ReportingTreeNode(21, 12, 60));
        rptNode.add(new ReportingTreeNode(21, 13, 70));
        rptNode.add(new ReportingTreeNode(21, 14, 80));
        rptNode.add(new ReportingTreeNode(21, 15, 90));

        rptNode = newNode(node, "STG2027L", 410);
        rptNode.add(new ReportingTreeNode(22, 8, 10));
        rptNode.add(new ReportingTreeNode(22, 9, 20));
        rptNode.add(new ReportingTreeNode(22, 10, 30));
        rptNode.add(new ReportingTreeNode(22, 11, 40));
        rptNode.add(new ReportingTreeNode(22, 82, 50));
        rptNode.add(new ReportingTreeNode(22, 12, 60));
        rptNode.add(new ReportingTreeNode(22, 13, 70));
        rptNode.add(new ReportingTreeNode(22, 14, 80));
        rptNode.add(new ReportingTreeNode(22, 15, 90));

        subNode = newNode(node, "STG2028L", 420);

        rptNode = newNode(subNode, "STG5133L", 430);
        rptNode.add(new ReportingTreeNode(
            23, 8, 1, 10));
        rptNode.add(new ReportingTreeNode(
            23, 9, 1, 20));
        rptNode.add(new ReportingTreeNode(
            23, 10, 1, 30));
        rptNode.add(new ReportingTreeNode(
            23, 11, 1, 40));
        rptNode.add(new ReportingTreeNode(
            23, 82, 1, 50));
        rptNode.add(new ReportingTreeNode(
            23, 12, 1, 60));
        rptNode.add(new ReportingTreeNode(
            23, 13, 1, 70));
        rptNode.add(new ReportingTreeNode(
            23, 14, 1, 80));
        rptNode.add(new ReportingTreeNode(
            23, 15, 1, 90));

        rptNode = newNode(subNode, "STG5134L", 440);
        rptNode.add(new ReportingTreeNode(
            34, 8, 1, 10));
        rptNode.add(new ReportingTreeNode(
            34, 9, 1, 20));
        rptNode.add(new ReportingTreeNode(
            34, 10, 1, 30));
        rptNode.add(new ReportingTreeNode(
            34, 11, 1, 40));
        rptNode.add(new ReportingTreeNode(
            34, 82, 1, 50));
        rptNode.add(new ReportingTreeNode(
            34, 12, 1, 60));
        rptNode.add(new ReportingTreeNode(
            34, 13, 1, 70));
        rptNode.add(new ReportingTreeNode(
            34, 14, 1, 80));
        rptNode.add(new ReportingTreeNode(
            34, 15, 1, 90));

        rptNode = newNode(subNode, "STG5135L", 450);
        rptNode.add(new ReportingTreeNode(
            35, 8, 1, 10));
        rptNode.add(new ReportingTreeNode(
            35, 9, 1, 20));
        rptNode.add(new ReportingTreeNode(
            35, 10, 1, 30));
        rptNode.add(new ReportingTreeNode(
            35, 11, 1, 40));
        rptNode.add(new ReportingTreeNode(
            35, 82, 1, 50));
        rptNode.add(new ReportingTreeNode(
            35, 12, 1, 60));
        rptNode.add(new ReportingTreeNode(
            35, 13, 1, 70));
        rptNode.add(new ReportingTreeNode(
            35, 14, 1, 80));
        rptNode.add(new ReportingTreeNode(
            35, 15, 1, 90));
		  
    // tpc master tile
		if (GuiMain.capabilities.isTSMHSMAvail()) {
      // The two tile groups also need the TSMHSM capability. This test is nested inside the
      // enclosing SE-or-data-availability check, so both must pass.
      node = newNode(this, "STG7872L", 460);
      node.collapseBranchMenu = true;
      node.expandBranchMenu = true;
      node.expandBranch = 1;
			node.add(new ReportingTreeNode(
          88, 10, 0, 10));


// tpc managedserver master tile
      node = newNode(this, "STG7873L", 470);
      node.collapseBranchMenu = true;
      node.expandBranchMenu = true;
      node.expandBranch = 1;
			node.add(new ReportingTreeNode(96, 
          10, 0, 10));
		}				
			}
	  	
		// Built for every caller, whatever calledByTree or the licenses say. It is also built
		// last, and its sort number 480 is the highest among the root's direct groups.
		node = newNode(this, "STG3300L", 480);
		node.collapseBranchMenu = true;
		node.expandBranchMenu = true;
		node.expandBranch = 1;

    subNode = newNode(node, "STG3301L", 490);
    
//			 TSM servers
    rptNode = newNode(subNode, "STG3367L", 500);
    
    // Called with true, so when calledByTree is set the report type 12 entry here is registered
    // under key (126, 12).
    addReportNode(126, 12, 7, 10, rptNode,
        true);

    rptNode.add(new ReportingTreeNode(
        126, 13, 7, 20));
    rptNode.add(new ReportingTreeNode(
        126, 73, 7, 30));
    rptNode.add(new ReportingTreeNode(
        126, 11, 7, 40));
    rptNode.add(new ReportingTreeNode(
        126, 155, 7, 50));


//			 Policy Domain
    rptNode = newNode(subNode, "STG3362L", 510);
    // This group registers two entries, (119, 74) and (119, 12). With a disk array installed, a
    // plain sort 15 entry goes between them.
    addReportNode(119, 74, 6, 10,
        rptNode, true);
    if(GuiUtil.isAnyDiskArrayInstalled()) 
    	rptNode.add(new ReportingTreeNode(
            119, 145, 6, 15));
    addReportNode(119, 12, 6, 20,
        rptNode, true);
    rptNode.add(new ReportingTreeNode(
        119, 13, 6, 30));
    rptNode.add(new ReportingTreeNode(
        119, 73, 6, 40));
    rptNode.add(new ReportingTreeNode(
        119, 11, 6, 50));
    rptNode.add(new ReportingTreeNode(
        119, 155, 6, 60));
   

// Storage Pools
    BaseTreeNode babyNode = newNode(subNode, "STG3358L", 520);
    rptNode = newNode(babyNode, "STG3359L", 530);
    addReportNode(127, 12, 7, 10,
        rptNode, true);
    rptNode.add(new ReportingTreeNode(
        127, 13, 7, 20));
    rptNode.add(new ReportingTreeNode(
        127, 73, 7, 30));
    rptNode.add(new ReportingTreeNode(
        127, 11, 7, 40));
    rptNode.add(new ReportingTreeNode(
        127, 155, 7, 50));

// Storage Volumes 
    rptNode = newNode(babyNode, "STG3360L", 540);
    addReportNode(128, 12, 7, 10,
        rptNode, true);
    rptNode.add(new ReportingTreeNode(
        128, 13, 7, 20));
    rptNode.add(new ReportingTreeNode(
        128, 73, 7, 30));
    rptNode.add(new ReportingTreeNode(
        128, 11, 7, 40));
    rptNode.add(new ReportingTreeNode(
        128, 155, 7, 50));

// Filespaces
    rptNode = newNode(node, "STG3361L", 550);
    addReportNode(129, 12, 8, 10, rptNode,
        true);
    rptNode.add(new ReportingTreeNode(
        129, 13, 8, 20));
    rptNode.add(new ReportingTreeNode(
        129, 73, 8, 30));
    rptNode.add(new ReportingTreeNode(
        129, 11, 8, 40));
    rptNode.add(new ReportingTreeNode(
        129, 155, 8, 50));
	}
  
  /**
   * Add a report node to the given node.
   * 
   * @param objectType the type of object on which the report must be run
   * @param reportType the type of report, it's subtype
   * @param selectionService the service to be used for selection of targets
   * @param sortNum the sort number of the node
   * @param node the node to add to
   * @param addToTopoHash  true to register the node in the ReportingNodeHash
   *               when the reporting tree is being built
   */
  private void addReportNode(int objectType, int reportType, int selectionService, 
      int sortNum,   BaseTreeNode node, boolean addToTopoHash)
  { 

    // Always builds the five-argument form with (byte) 1 and appends it to node before deciding on
    // registration, so the entry appears in the tree whatever the flags are.
    ReportingTreeNode rtn = new ReportingTreeNode(objectType, reportType, 
        selectionService, sortNum, (byte) 1
        );
    node.add(rtn);
    // Registration needs both conditions: calledByTree from the constructor and the per-call
    // addToTopoHash. Example: addReportNode(8, 12, 1, 30, rptNode, true) registers under (8, 12)
    // only when calledByTree is true. A call passing false, as in the capacity group, registers
    // nothing.
    if (calledByTree  && addToTopoHash){
   
      ReportingNodeHash.addToHash(objectType, reportType, rtn);
    }
  }
	
}
