/*
 * Builds a lazily filled tree of report entries under one root label, populated the first time the
 * label is expanded. expand() adds group nodes (personal reports, system reports, rollup reports
 * and data sources) according to calledByTree and the GuiMain.capabilities flags. newNode creates
 * each labelled group with a sort number and attaches it to its parent. The build* helpers then
 * fill each group with ReportingTreeNode leaves. Leaf sort numbers are spaced by ten (10, 20,
 * 30...), and the constructor arguments are fixed numeric codes per group.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.event.TreeExpansionEvent;

public class TPCReportingTreeLabel extends BaseTreeNode
{
    public static final String COPYRIGHT =
            "Licensed Materials - Property of IBM\n" +
            "5698-SRM\n" +
            "(C)Copyright IBM Corp. 2000, 2002, 2004 All Rights Reserved.\n" +
            "US Government Users Restricted Rights - Use, duplication \n" +
            "or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * When true, expand() also adds the personal-report and system-report groups; when false, only
     * the rollup (if permitted) and data-source groups appear.
     */
    boolean calledByTree;

    public TPCReportingTreeLabel(boolean calledByTree)
    {
        this.calledByTree = calledByTree;

        // The root label text comes from the message catalog by ID rather than from
        // GuiUtil.getString, which the child groups use.
        setUserObject(MessageLog.getMessageNoID("STG3155L"));

        // The same branch-menu flags are set on the group nodes below; expandBranch varies by
        // level, being 2 here and on the data-source group, 3 on personal reports and rollups, and
        // 1 on the groups that hold leaves.
        collapseBranchMenu = true;
        expandBranchMenu = true;
        expandBranch = 2;
    }

    public void expand(TreeExpansionEvent evt)
    {
        // don't need to do anything if we've already built the tree
        if (getChildCount() > 0) return;

        // The personal and system groups are tied to calledByTree, while the rollup and
        // data-source groups below do not depend on it.
        if (calledByTree == true)
        {
            addMyReports();
            addSystemReports();
        }

        // Because && binds tighter than ||, this reads as SE license OR (data available AND data
        // operation permitted), with no extra parentheses needed.
        if (GuiMain.capabilities.isSELicenseInstalled() ||
            GuiMain.capabilities.isDataAvail() && GuiMain.capabilities.isDataOp())
            addRollupReports();

        // The data-source group is added on every first expansion, whatever the capabilities.
        addDataSourceReports();
    }

    /**
     * Adds two fixed leaves with sort numbers 10 and 20 to the given node; it is called only for
     * the node under the data-sources group.
     */
    private void buildCIMOMReports(BaseTreeNode node)
    {
        node.add(new ReportingTreeNode(120, 156, 1, 10));
        node.add(new ReportingTreeNode(120, 157, 1, 20));
    }

    private void addDataSourceReports()
    {
        // Sort numbers used for the root's children are 1 for rollups, 5 for data sources, 10 for
        // personal reports and 20 for system reports.
        BaseTreeNode node = newNode(this, "DATA_SOURCES_REPORT_LABEL", 5);

        node.collapseBranchMenu = true;
        node.expandBranchMenu = true;
        node.expandBranch = 2;

        BaseTreeNode mainNode = newNode(node, "STG9213L", 5);

        mainNode.collapseBranchMenu = true;
        mainNode.expandBranchMenu = true;
        mainNode.expandBranch = 1;

        buildCIMOMReports(mainNode);

    }

    private void addMyReports()
    {
        // The saved-search label is always added, but the snapshot entry below depends on
        // capabilities.
        BaseTreeNode node = newNode(this, "STG4150L", 10);

        node.collapseBranchMenu = true;
        node.expandBranchMenu = true;
        node.expandBranch = 3;

        // add saved search reports
        BaseTreeNode subNode = new SavedReportLabel(false, (byte) 1, 0);
        node.add(subNode);

        // also add the snapshot - requires at least one product with reporting
        EditableObjectLabel eoLabel = new EditableObjectLabel("STG5145T", "STG5146L",
            (short) 36, "com.syrerio.itsrm.TStorm.gui.ReportCreateOrEdit", (short) -1,
            (short) 0, true, 4);

        // The editable snapshot label is built unconditionally, but it is registered and attached
        // only if one of three capability combinations holds; otherwise it is dropped.
        if (GuiMain.capabilities.isSELicenseInstalled() ||
                ( GuiMain.capabilities.isDataAvail() && GuiMain.capabilities.isDataOp() ) ||
                ( (GuiMain.capabilities.isPmDiskAvail() && GuiMain.capabilities.isDiskOp()))
           )
        {
            // Registers the label under "reportkey" in ReportingNodeHash before attaching it, so
            // other code can look it up by that key.
            ReportingNodeHash.addToHash("reportkey", eoLabel);
            node.add(eoLabel);
        }
    }

    private void addSystemReports()
    {
        BaseTreeNode subNode = newNode(this, "SYSTEM_REPORTS", 20);

        subNode.expandBranchMenu = true;
        subNode.collapseBranchMenu = true;

        // Each permitted capability adds one saved-report label differing only in the third
        // argument (1, 3 or 2), in the order data, disk, fabric. With no matching capability, the
        // group stays empty.
        if (GuiMain.capabilities.isDataOp())
        {
            BaseTreeNode ssubNode = new SavedReportLabel(true, (byte) 1, 1);
            subNode.add(ssubNode);
        }

        if (GuiMain.capabilities.isPmDiskAvail() && GuiMain.capabilities.isDiskOp())
        {
            BaseTreeNode ssubNode = new SavedReportLabel(true, (byte) 1, 3);
            subNode.add(ssubNode);
        }

        if (GuiMain.capabilities.isFabricAvail() && GuiMain.capabilities.isFabricOp())
        {
            BaseTreeNode ssubNode = new SavedReportLabel(true, (byte) 1, 2);
            subNode.add(ssubNode);
        }
    }

    private void addRollupReports()
    {
        // The rollup root is assembled by hand instead of with newNode, so it gets sort number 1
        // and expandBranch 3 but no branch-menu flags before being attached to this label.
        BaseTreeNode topNode = new BaseTreeNode();
        String s = GuiUtil.getString("ROLLUP_REPORTS");
        topNode.setUserObject(s);
        topNode.batchSortNumber = 1;
        topNode.expandBranch = 3;
        add(topNode);

        // Four rollup categories follow with sort numbers 10, 20, 30 and 40, each filled by its
        // own build method.
        BaseTreeNode node = newNode(topNode, "STG1000L", 10);
        node.collapseBranchMenu = true;
        node.expandBranchMenu = true;
        node.expandBranch = 1;
        buildAssetTree(node);

        node = newNode(topNode, "STG8815L", 20);
        node.collapseBranchMenu = true;
        node.expandBranchMenu = true;
        node.expandBranch = 1;
        buildDatabaseAssetTree(node);

        node = newNode(topNode, "STG3371L", 30);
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
     * Looks up the display text for msgID with GuiUtil.getString, stores it as the user object,
     * sets the sort number, and attaches the child to parent. It returns the child so callers can
     * set menu flags or add leaves.
     */
    private BaseTreeNode newNode(BaseTreeNode parent, String  msgID, int sortNumber)
    {
        BaseTreeNode child = new BaseTreeNode();
        String s = GuiUtil.getString(msgID);
        child.setUserObject(s);
        child.batchSortNumber = sortNumber;
        parent.add(child);
        return child;
    }

    /**
     * Nine asset categories are added with consecutive sort numbers 11 through 18 after the first
     * at 10, each filled by a matching subtree builder.
     */
    private void buildAssetTree(BaseTreeNode node)
    {
        BaseTreeNode subNode = newNode(node, "STG5547L", 10);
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

    private void buildAgentsSubtree(BaseTreeNode node)
    {
        node.add(new ReportingTreeNode(110, 124, 1, 10));
        node.add(new ReportingTreeNode(110, 125, 1, 20));
        node.add(new ReportingTreeNode(110, 115, 1, 30));
    }

    private void buildComputersSubtree(BaseTreeNode node)
    {
        node.add(new ReportingTreeNode(114, 128, 1, 10));
        node.add(new ReportingTreeNode(114, 115, 1, 20));
    }

    private void buildStorageSubsystemsSubtree(BaseTreeNode node)
    {
        node.add(new ReportingTreeNode(89, 129, 1, 10));
        node.add(new ReportingTreeNode(89, 160, 1, 20));
        node.add(new ReportingTreeNode(89, 115, 1, 30));
    }

    private void buildDiskVGSubtree(BaseTreeNode node)
    {
        node.add(new ReportingTreeNode(112, 128, 1, 10));
        node.add(new ReportingTreeNode(112, 161, 1, 20));
        node.add(new ReportingTreeNode(112, 162, 1, 30));
        node.add(new ReportingTreeNode(112, 115, 1, 40));
    }

    private void buildDisksSubtree(BaseTreeNode node)
    {
        node.add(new ReportingTreeNode(108, 147, 1, 10));
        node.add(new ReportingTreeNode(108, 148, 1, 20));
        node.add(new ReportingTreeNode(108, 149, 1, 30));
        node.add(new ReportingTreeNode(108, 150, 1, 40));
    }

    private void buildFSLVSubtree(BaseTreeNode node)
    {
        node.add(new ReportingTreeNode(113, 127, 1, 10));
        node.add(new ReportingTreeNode(113, 115, 1, 20));
    }

    private void buildLUNsSubtree(BaseTreeNode node)
    {
        node.add(new ReportingTreeNode(111, 129, 1, 10));
        node.add(new ReportingTreeNode(111, 130, 1, 20));
        node.add(new ReportingTreeNode(111, 115, 1, 30));
    }

    private void buildFabricsSubtree(BaseTreeNode node)
    {
        node.add(new ReportingTreeNode(107, 133, 1, 10));
        node.add(new ReportingTreeNode(107, 134, 1, 20));
        node.add(new ReportingTreeNode(107, 135, 1, 30));
    }

    private void buildTapeLibrariesSubtree(BaseTreeNode node)
    {
        node.add(new ReportingTreeNode(118, 136, 4, 10));
        node.add(new ReportingTreeNode(118, 115, 4, 20));
    }

    private void buildHypervisorsSubtree(BaseTreeNode node)
    {
        node.add(new ReportingTreeNode(91, 117, 1, 10));
    }

    /**
     * Five database groups map in order to report types 97 through 101, sharing one leaf builder.
     */
    private void buildDatabaseAssetTree(BaseTreeNode node)
    {
        BaseTreeNode subNode = newNode(node, "STG6019L", 10);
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

    /**
     * Every type gets leaves at sort 10, 20 and 40; only type 97 also gets the leaf at sort 30.
     * For example, type 98 ends up with three leaves and a gap at 30.
     */
    private void buildDBAssetSubtree(BaseTreeNode node, int reportType)
    {
        node.add(new ReportingTreeNode(reportType, 138, 1, 10));
        node.add(new ReportingTreeNode(reportType, 126, 1, 20));
        if (reportType == 97)
            node.add(new ReportingTreeNode(reportType, 139, 1, 30));
        node.add(new ReportingTreeNode(reportType, 115, 1, 40));
    }

    /**
     * Disk capacity has its own seven-leaf builder, while the three file-system groups share one
     * builder parameterised by type 115, 116 or 117.
     */
    private void buildCapacityTree(BaseTreeNode node)
    {
        BaseTreeNode subNode = newNode(node, "STG2004L", 10);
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

    private void buildDiskCapacitySubtree(BaseTreeNode node)
    {
        node.add(new ReportingTreeNode(109, 129, 1, 10));
        node.add(new ReportingTreeNode(109, 140, 1, 20));
        node.add(new ReportingTreeNode(109, 128, 1, 30));
        node.add(new ReportingTreeNode(109, 141, 1, 40));
        node.add(new ReportingTreeNode(109, 142, 1, 50));
        node.add(new ReportingTreeNode(109, 149, 1, 60));
        node.add(new ReportingTreeNode(109, 150, 1, 70));
    }

    /**
     * Adds the same four second-argument codes (128, 141, 142, 115) at sort 10 to 40 for whichever
     * report type is passed.
     */
    private void buildFileSystemSubtree(BaseTreeNode node, int reportType)
    {
        node.add(new ReportingTreeNode(reportType, 128, 1, 10));
        node.add(new ReportingTreeNode(reportType, 141, 1, 20));
        node.add(new ReportingTreeNode(reportType, 142, 1, 30));
        node.add(new ReportingTreeNode(reportType, 115, 1, 40));
    }

    /**
     * Mirrors buildDatabaseAssetTree with the same five labels and sort numbers, but uses report
     * types 102 through 106.
     */
    private void buildDatabaseCapacityTree(BaseTreeNode node)
    {
        BaseTreeNode subNode = newNode(node, "STG6019L", 10);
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

    private void buildDBCapacitySubtree(BaseTreeNode node, int reportType)
    {
        // DB2 uses a different first report than the other databases
        if (reportType == 102)
            node.add(new ReportingTreeNode(reportType, 138, 1, 10));
        else
            node.add(new ReportingTreeNode(reportType, 143, 1, 10));
        // These three leaves are common to all five database types; only the sort-10 leaf above
        // varies.
        node.add(new ReportingTreeNode(reportType, 128, 1, 20));
        node.add(new ReportingTreeNode(reportType, 141, 1, 30));
        node.add(new ReportingTreeNode(reportType, 115, 1, 40));
    }

}
