/*
 * Builds the roll-up reporting branch of a Swing tree lazily. The constructor only sets this
 * node's label and inherited menu fields. The first expand call adds four category nodes and fills
 * each one through a chain of private build methods. Category and group labels are text looked up
 * by message ID through newNode. Leaves are ReportingTreeNode objects made from four integer
 * arguments. The one piece of shared state is the static selectionServiceArray, which the
 * constructor and expand both replace.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.event.TreeExpansionEvent;

/**
 * Make a label for the Roll-up Reporting Tree
 */
public class RUReportingTreeLabel extends BaseTreeNode {
	
	/**
	 * Static, so every instance shares one array. The constructor and each expand call that gets
	 * past its guard replace it with a new zero-filled array of 119 entries, discarding whatever
	 * was stored before.
	 */
	static int[] selectionServiceArray;

	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp.\n5698-SRM\n(C)Copyright Example Corp. 2000, 2002, 2004 All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication \nor disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Chooses where expand hangs the four categories: true puts them directly on this node, false
     * puts them under an extra child with the same roll-up label.
     */
    boolean calledByTree; // are we called by Reporting Tree?

/**
 * RUReportingTreeLabel constructor
 */
public RUReportingTreeLabel(boolean calledByTree) {
	// Only the label and the inherited branch-menu fields are set here; no children exist until
	// expand runs.
	this.calledByTree = calledByTree;
	this.setUserObject(GuiUtil.getString("ROLLUP_REPORTS"));
	collapseBranchMenu = true;
	expandBranchMenu = true;
	expandBranch = 2;
	selectionServiceArray = new int[119];
}

/**
 * On expanding the tree, build the top-level labels.
 */
public void expand(TreeExpansionEvent tree) {
	// Children are built once. A later expansion finds the children from the first pass and
	// returns, so the categories are never added twice.
	if (this.getChildCount() > 0) {	// already called
		return;
	}
	BaseTreeNode node;
    selectionServiceArray = new int[119];
    // create the label's parent if necessary
    BaseTreeNode topNode;
    // Example: with calledByTree false, this node gets one child labelled with the roll-up string,
    // and the four categories become that child's children at sort numbers 10, 20, 30 and 40.
    if (!calledByTree) {
    	topNode = new BaseTreeNode();
    	String s = GuiUtil.getString("ROLLUP_REPORTS");
    	topNode.setUserObject(s);
    	topNode.batchSortNumber = 1;
    	this.add(topNode);
    }
    else {
    	topNode = this;
    }
    // Each category gets the same menu flags and expandBranch 1, against 2 on this node. Its
    // builder is called at once, so the whole branch exists before expand returns.
    node = newNode(topNode, "STG1000L", 10);
    node.collapseBranchMenu = true;
	node.expandBranchMenu = true;
	node.expandBranch = 1;
	buildAssetTree(node);
    node = newNode(topNode, "STG8815L", 20);
    node.collapseBranchMenu = true;
	node.expandBranchMenu = true;
	node.expandBranch = 1;
    buildDatabaseAssetTree(node);
    node = newNode(topNode, "STG2003L", 30);
    node.collapseBranchMenu = true;
	node.expandBranchMenu = true;
	node.expandBranch = 1;
    buildCapacityTree(node);
    node = newNode(topNode, "STG8816L", 40);
    node.collapseBranchMenu = true;
	node.expandBranchMenu = true;
	node.expandBranch = 1;
    buildDatabaseCapacityTree(node);
}

/**
 * Creates a grouping node labelled with the message text for msgID, stores the sort number,
 * attaches it to parent and returns it so the caller can fill it.
 */
private BaseTreeNode newNode(BaseTreeNode parent, String msgID, int sortNumber) {
	BaseTreeNode child = new BaseTreeNode();
	String s = MessageLog.getMessageNoID(msgID);
	child.setUserObject(s);
	child.batchSortNumber = sortNumber;
	parent.add(child);
	return child;
}


/**
 * Asset groups take sort numbers 10 through 18 in steps of one, unlike the steps of ten used by
 * the other categories. Each group is filled by its own leaf builder.
 */
private void buildAssetTree(BaseTreeNode node) {
    BaseTreeNode subNode;
    
    subNode = newNode(node, "STG5547L", 10);
    node.add(subNode);
    buildAgentsSubtree(subNode);

    subNode = newNode(node, "STG4041L", 11);
    node.add(subNode);
    buildComputersSubtree(subNode);

	subNode = newNode(node, "STG4191L", 12);
    node.add(subNode);
    buildStorageSubsystemsSubtree(subNode);

	subNode = newNode(node, "STG6200L", 13);
    node.add(subNode);
    buildDiskVGSubtree(subNode);

	subNode = newNode(node, "STG5231L", 14);
    node.add(subNode);
    buildDisksSubtree(subNode);

	subNode = newNode(node, "STG1005L", 15);
    node.add(subNode);
    buildFSLVSubtree(subNode);

	subNode = newNode(node, "STG4198L", 16);
    node.add(subNode);
    buildLUNsSubtree(subNode);

	subNode = newNode(node, "STG4601L", 17);
    node.add(subNode);
    buildFabricsSubtree(subNode);
    
	subNode = newNode(node, "STG8750L", 18);
    node.add(subNode);
    buildHypervisorsSubtree(subNode);
}

/**
 * Leaf builders like this one add ReportingTreeNode leaves. The first argument is fixed for the
 * group, and the last rises 10, 20, 30 in the order the leaves are added.
 */
private void buildAgentsSubtree(BaseTreeNode node) {
    ReportingTreeNode subNode;
    
    subNode = new ReportingTreeNode(110, 124, 1, 10);
	node.add(subNode);
	    
	subNode = new ReportingTreeNode(110, 125, 1, 20);
	node.add(subNode);
	    
	subNode = new ReportingTreeNode(110, 115, 1, 30);
	node.add(subNode);
}

private void buildComputersSubtree(BaseTreeNode node) {
    ReportingTreeNode subNode;
    
    subNode = new ReportingTreeNode(114, 128, 1, 10);
	node.add(subNode);
	    
	subNode = new ReportingTreeNode(114, 115, 1, 20);
	node.add(subNode);
}

    
private void buildStorageSubsystemsSubtree(BaseTreeNode node) {
    ReportingTreeNode subNode;
    
    subNode = new ReportingTreeNode(89, 129, 1, 10);
	node.add(subNode);
	    
	subNode = new ReportingTreeNode(89, 130, 1, 20);
	node.add(subNode);
	    
	subNode = new ReportingTreeNode(89, 115, 1, 30);
	node.add(subNode);
}

private void buildDiskVGSubtree(BaseTreeNode node) {
    ReportingTreeNode subNode;
        
    subNode = new ReportingTreeNode(112, 128, 1, 10);
	node.add(subNode);
	    
	subNode = new ReportingTreeNode(112, 130, 1, 20);
	node.add(subNode);
	    
	subNode = new ReportingTreeNode(112, 127, 1, 30);
	node.add(subNode);
	    
	subNode = new ReportingTreeNode(112, 115, 1, 40);
	node.add(subNode);
}

private void buildDisksSubtree(BaseTreeNode node) {
    ReportingTreeNode subNode;
        
    subNode = new ReportingTreeNode(108, 147, 1, 10);
	node.add(subNode);
	    
	subNode = new ReportingTreeNode(108, 148, 1, 20);
	node.add(subNode);
	    
	subNode = new ReportingTreeNode(108, 149, 1, 30);
	node.add(subNode);
	    
	subNode = new ReportingTreeNode(108, 150, 1, 40);
	node.add(subNode);
}

private void buildFSLVSubtree(BaseTreeNode node) {
    ReportingTreeNode subNode;
        
    subNode = new ReportingTreeNode(113, 127, 1, 10);
	node.add(subNode);
	    
	subNode = new ReportingTreeNode(113, 115, 1, 20);
	node.add(subNode);
}

private void buildLUNsSubtree(BaseTreeNode node) {
    ReportingTreeNode subNode = null;
    
    subNode = new ReportingTreeNode(111, 129, 1, 10);
	node.add(subNode);
	    
	subNode = new ReportingTreeNode(111, 130, 1, 20);
	node.add(subNode);
	
	subNode = new ReportingTreeNode(111, 115, 1, 30);
	node.add(subNode);
}

private void buildFabricsSubtree(BaseTreeNode node) {
    ReportingTreeNode subNode;
    
    subNode = new ReportingTreeNode(107, 133, 1, 10);
	node.add(subNode);
	    
	subNode = new ReportingTreeNode(107, 134, 1, 20);
	node.add(subNode);
	    
	subNode = new ReportingTreeNode(107, 135, 1, 30);
	node.add(subNode);
}

/**
 * Unlike every other leaf builder, this one passes 4 rather than 1 as the third argument to both
 * leaves.
 */
private void buildTapeLibrariesSubtree(BaseTreeNode node) {
    ReportingTreeNode subNode;
    
	subNode = new ReportingTreeNode(118, 136, 4, 10);
	node.add(subNode);
	
	subNode = new ReportingTreeNode(118, 115, 4, 20);
	node.add(subNode);
}

private void buildHypervisorsSubtree(BaseTreeNode node) {
	ReportingTreeNode subNode;
	
	subNode = new ReportingTreeNode(91, 117, 1, 10);
	node.add(subNode);
}

/**
 * The five database groups share one builder and differ only in the type passed: 97 to 101 in
 * order. buildDatabaseCapacityTree reuses the same five message IDs with types 102 to 106.
 */
private void buildDatabaseAssetTree(BaseTreeNode node) {
    BaseTreeNode subNode;

    subNode = newNode(node, "STG6019L", 10);
    node.add(subNode);
    buildDBAssetSubtree(subNode, 97);

    subNode = newNode(node, "DBG0040L", 20);
    node.add(subNode);
    buildDBAssetSubtree(subNode, 98);

    subNode = newNode(node, "DBG0041L", 30);
    node.add(subNode);
    buildDBAssetSubtree(subNode, 99);

    subNode = newNode(node, "DBG0500L", 40);
    node.add(subNode);
    buildDBAssetSubtree(subNode, 100);

    subNode = newNode(node, "DBG2000L", 50);
    node.add(subNode);
    buildDBAssetSubtree(subNode, 101);
}

private void buildDBAssetSubtree(BaseTreeNode node, int reportType) {
    ReportingTreeNode subNode = null;

    subNode = new ReportingTreeNode(reportType, 138, 1, 10);
	node.add(subNode);

	subNode = new ReportingTreeNode(reportType, 126, 1, 20);
	node.add(subNode);

	// Only type 97, the first group, gets the extra 139 leaf. The other four groups keep last
	// arguments 10, 20 and 40, leaving a gap at 30.
	if(reportType == 97) {
		subNode = new ReportingTreeNode(reportType, 139, 1, 30);
		node.add(subNode);
	}

	subNode = new ReportingTreeNode(reportType, 115, 1, 40);
	node.add(subNode);
}

/**
 * Disk capacity has its own seven-leaf builder. The three file-system groups share
 * buildFileSystemSubtree and differ only in type: 115, 116 and 117.
 */
private void buildCapacityTree(BaseTreeNode node) {
    BaseTreeNode subNode;
    
    subNode = newNode(node, "STG2004L", 10);
    node.add(subNode);
    buildDiskCapacitySubtree(subNode);

	subNode = newNode(node, "STG2092L", 20);
    node.add(subNode);
    buildFileSystemSubtree(subNode, 115);

	subNode = newNode(node, "STG2005L", 30);
    node.add(subNode);
    buildFileSystemSubtree(subNode, 116);

	subNode = newNode(node, "STG2006L", 40);
    node.add(subNode);
    buildFileSystemSubtree(subNode, 117);
}

private void buildDiskCapacitySubtree(BaseTreeNode node) {
    ReportingTreeNode subNode;
    
	// Seven leaves all use 109 as the first argument, with last arguments running 10 to 70 in add
	// order.
	subNode = new ReportingTreeNode(109, 129, 1, 10);
	node.add(subNode);
		    
	subNode = new ReportingTreeNode(109, 140, 1, 20);
	node.add(subNode);
	    
	subNode = new ReportingTreeNode(109, 128, 1, 30);
	node.add(subNode);
	    
	subNode = new ReportingTreeNode(109, 141, 1, 40);
	node.add(subNode);
	    
	subNode = new ReportingTreeNode(109, 142, 1, 50);
	node.add(subNode);
	    
	subNode = new ReportingTreeNode(109, 149, 1, 60);
	node.add(subNode);
	    
	subNode = new ReportingTreeNode(109, 150, 1, 70);
	node.add(subNode);
}

private void buildFileSystemSubtree(BaseTreeNode node, int reportType) {
    ReportingTreeNode subNode;
    
	// The same four leaves are built for every type passed in, so the three capacity groups differ
	// only in their first argument.
	subNode = new ReportingTreeNode(reportType, 128, 1, 10);
	node.add(subNode);
		    
	subNode = new ReportingTreeNode(reportType, 141, 1, 20);
	node.add(subNode);
	    
	subNode = new ReportingTreeNode(reportType, 142, 1, 30);
	node.add(subNode);
	
	subNode = new ReportingTreeNode(reportType, 115, 1, 40);
	node.add(subNode);
}

private void buildDatabaseCapacityTree(BaseTreeNode node) {
	BaseTreeNode subNode;

	// Mirrors buildDatabaseAssetTree with types 102 to 106 in place of 97 to 101, so each database
	// group appears under both the asset and the capacity category.
	subNode = newNode(node, "STG6019L", 10);
	node.add(subNode);
	buildDBCapacitySubtree(subNode, 102);

	subNode = newNode(node, "DBG0040L", 20);
	node.add(subNode);
	buildDBCapacitySubtree(subNode, 103);

	subNode = newNode(node, "DBG0041L", 30);
	node.add(subNode);
	buildDBCapacitySubtree(subNode, 104);

	subNode = newNode(node, "DBG0500L", 40);
	node.add(subNode);
	buildDBCapacitySubtree(subNode, 105);

	subNode = newNode(node, "DBG2000L", 50);
	node.add(subNode);
	buildDBCapacitySubtree(subNode, 106);
}

private void buildDBCapacitySubtree(BaseTreeNode node, int reportType) {
	ReportingTreeNode subNode;

	// Type 102, the first group, starts with a 138 leaf as the asset builder does. Types 103 to
	// 106 start with 143 instead. The remaining three leaves are the same for every type.
	if(reportType == 102) {
		subNode = new ReportingTreeNode(reportType, 138, 1, 10);
	}
	else {
		subNode = new ReportingTreeNode(reportType, 143, 1, 10);
	}
	node.add(subNode);

	subNode = new ReportingTreeNode(reportType, 128, 1, 20);
	node.add(subNode);

	subNode = new ReportingTreeNode(reportType, 141, 1, 30);
	node.add(subNode);

	subNode = new ReportingTreeNode(reportType, 115, 1, 40);
	node.add(subNode);
}

}
