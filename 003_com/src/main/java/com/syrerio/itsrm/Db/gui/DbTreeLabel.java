/*
 * Builds the fixed menu tree under the DB dashboard root, lazily, the first time the root is
 * expanded. The constructor only sets the root's label and its expand/collapse menu flags. expand
 * then appends four message-labelled groups and finally a DbReportingTreeLabel, using newNode for
 * plain labelled nodes and EditableObjectLabel/AlertEOLabel for entries that open a create-or-edit
 * class. A few entries are registered in ReportingNodeHash under string keys so other code can
 * reach them. The per-product alert-history subtrees are added only when GuiUtil.isInstalled
 * returns true for the matching code.
 */
package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.TStorm.gui.AlertEOLabel;
import com.syrerio.itsrm.TStorm.gui.EditableObjectLabel;
import com.syrerio.itsrm.TStorm.gui.MyAlertsNode;
import com.syrerio.itsrm.TStorm.gui.ReportingNodeHash;
import com.syrerio.itsrm.TStorm.gui.SavedReportLabel;
import com.syrerio.itsrm.gui.AlertHistoryNode;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Object used to build the top of the left-panel tree for the DB dashboards.
 */
public class DbTreeLabel extends BaseTreeNode {

    // Database label line.
    private static String DATABASE = MessageLog.getMessageNoID("DBG0020L");
    // Tablespace label line.
    private static String TABLESPACE = MessageLog.getMessageNoID("DBG0050L");
    // AlertHistoryNode relabelled as tablespace or database alerts per product.
    AlertHistoryNode ahn;
    
    /**
     * Constructor
     */
    public DbTreeLabel() {
        super();
        setUserObject(MessageLog.getMessageNoID("DBG0000L", null));
        expandBranchMenu = true;
        collapseBranchMenu = true;
    }
    
    /**
     * Creates a plain BaseTreeNode whose label is the localized text for msgID and appends it as
     * the last child of parent. It returns the new node so the caller can set menu flags and add
     * grandchildren. Because each call appends, the order of calls is the order shown in the tree.
     */
    private BaseTreeNode newNode(DefaultMutableTreeNode parent, String msgID) {
        BaseTreeNode child = new BaseTreeNode();
        String s = MessageLog.getMessageNoID(msgID);
        child.setUserObject(s);
        parent.add(child);
        return child;
    }
    
    /**
     * Builds the whole subtree in one pass. Nodes appear in the order they are added: the first
     * group, the second group, the alert group, the fourth group, then the reporting label.
     */
    public void expand(TreeExpansionEvent event) {
        // Any existing child means the tree was already built, so later expansion events return
        // without adding duplicates. The structure therefore cannot change after the first
        // expansion of a given root.
        if (getChildCount() > 0) return;  // if already expanded
        
        BaseTreeNode ssubNode;
        BaseTreeNode subNode2;
        // First group: two SavedReportLabel children, constructed with true and then false,
        // followed by one editable-object entry.
        BaseTreeNode node = newNode(this, "STG4150L");
        node.collapseBranchMenu = true;
        node.expandBranchMenu = true;
        node.expandBranch = 2;
        BaseTreeNode subNode = new SavedReportLabel(true, (byte) 2);
        node.add(subNode);
        subNode = new SavedReportLabel(false, (byte) 2);
        node.add(subNode);
        EditableObjectLabel eoLabel = new EditableObjectLabel("STG5145T",
                "STG5146L", (short) 37,
                "com.syrerio.itsrm.TStorm.gui.ReportCreateOrEdit", (short) -1,
                (short) 0, true, 1);
        node.add(eoLabel);
        
        // Second group: a sub-node holding four editable entries, then three more entries added
        // directly under the group itself rather than under the sub-node.
        node = newNode(this, "STG3140L");
        node.collapseBranchMenu = true;
        node.expandBranchMenu = true;
        node.expandBranch = 2;
        subNode = newNode(node, "GUI0050L");
        subNode.collapseBranchMenu = true;
        subNode.expandBranchMenu = true;
        subNode.expandBranch = 1;

        eoLabel = new EditableObjectLabel("STG3125T", "STG1102L",
                (short) 0,
                "com.syrerio.itsrm.TStorm.gui.GroupCreateOrEdit",
                (short) -1, (short) 0, false, 1);
        subNode.add(eoLabel);

        eoLabel = new EditableObjectLabel(
        	"DBG0136L", "STG6020L",
            (short) 48,
            "com.syrerio.itsrm.Db.gui.TSGroupCreateOrEdit",
            (short) -1, (short) 0, false, 1);
        subNode.add(eoLabel);
        
        eoLabel = new EditableObjectLabel("STG5173L", "DBG0161L",
                (short) 50,
                "com.syrerio.itsrm.Db.gui.MonTableCreateOrEdit",
                (short) -1, (short) 0, false, 1);
        subNode.add(eoLabel);
        
        // Unlike the other entries in this sub-node, this one passes 2 and 2 for the fifth and
        // sixth arguments instead of -1 and 0.
        eoLabel = new EditableObjectLabel("STG3145L", "GUI0242L",
                (short) 6,
                "com.syrerio.itsrm.TStorm.gui.GroupCreateOrEdit",
                (short) 2, (short) 2, false, 1);
        subNode.add(eoLabel);
        
        eoLabel = new EditableObjectLabel("STG3152L", "STG3151L",
                (short) 39,
                "com.syrerio.itsrm.Db.gui.DbProbeCreateOrEdit",
                (short) -1, (short) 0, true, 1);
        eoLabel.collapseBranchMenu = true;
        eoLabel.expandBranchMenu = true;
        // Registered under "dbprobekey" so code holding only that key can find this label through
        // ReportingNodeHash. The same applies to "dbscankey" and "dbquotakey" below.
        ReportingNodeHash.addToHash("dbprobekey", eoLabel);
        node.add(eoLabel);
        
        eoLabel = new EditableObjectLabel("STG3120T", "STG3121L",
                (short) 40,
                "com.syrerio.itsrm.Db.gui.DbScanCreateOrEdit",
                (short) -1, (short) 0, true, 1);
        eoLabel.collapseBranchMenu = true;
        eoLabel.expandBranchMenu = true;
        ReportingNodeHash.addToHash("dbscankey", eoLabel);
        node.add(eoLabel);
        
        eoLabel = new EditableObjectLabel("STG3118T", "STG3119L",
                (short) 41,
                "com.syrerio.itsrm.Db.gui.DbProfileCreateOrEdit",
                (short) -1, (short) 0, false, 1);
        node.add(eoLabel);
        
        // Alert group: three AlertEOLabels share the same title id and the value 20. They differ
        // only in label id, editor class and the fifth argument (14, 15, 16).
        node = newNode(this, "STG3142L");
        node.collapseBranchMenu = true;
        node.expandBranchMenu = true;
        node.expandBranch = 2;
        
        eoLabel = new AlertEOLabel("STG4036L", "DBG0315L",
                (short) 20,
                "com.syrerio.itsrm.Db.gui.InstAlertCreateOrEdit",
                (short) 14, (short) 0);
        node.add(eoLabel);
        
        eoLabel = new AlertEOLabel("STG4036L", "DBG0316L",
                (short) 20,
                "com.syrerio.itsrm.Db.gui.TsAlertCreateOrEdit",
                (short) 15, (short) 0);
        node.add(eoLabel);
        
        eoLabel = new AlertEOLabel("STG4036L", "DBG0317L",
                (short) 20,
                "com.syrerio.itsrm.Db.gui.TbAlertCreateOrEdit",
                (short) 16, (short) 0);
        node.add(eoLabel);
        
        // Container for alert history. Its first child is a common subtree with five
        // AlertHistoryNodes: one without a type, then one each for 45, 49, 51 and 63.
        ssubNode = new AlertHistoryNode((short) 2, true);
        node.add(ssubNode);
        ssubNode.expandBranch = 1;

        subNode2 = new AlertHistoryNode((short) 2, "STG6019L", true);
        ssubNode.add(subNode2);
        subNode2.add(new AlertHistoryNode((short) 2));
        subNode2.add(new AlertHistoryNode((short) 2, (short) 45));
        subNode2.add(new AlertHistoryNode((short) 2, (short) 49));
        subNode2.add(new AlertHistoryNode((short) 2, (short) 51));
        subNode2.add(new AlertHistoryNode((short) 2, (short) 63));

        // Each installed-product block repeats that five-node pattern, tagged with its own byte (0
        // to 3). The 49 node is relabelled TABLESPACE for bytes 0 and 3 and DATABASE for bytes 1
        // and 2. ahn ends up pointing at the 49 node of the last block that ran, or stays null if
        // none ran.
        if (GuiUtil.isInstalled(2)) {
            subNode2 = new AlertHistoryNode((short) 2, "DBG0040L", (byte) 0, true);
            ssubNode.add(subNode2);
            subNode2.add(new AlertHistoryNode((short) 2, (byte) 0));
            subNode2.add(new AlertHistoryNode((short) 2, (short) 45, (byte) 0));
            ahn = new AlertHistoryNode((short) 2, (short) 49, (byte) 0);
            ahn.setUserObject(TABLESPACE);
            subNode2.add(ahn);
            subNode2.add(new AlertHistoryNode((short) 2, (short) 51, (byte) 0));
            subNode2.add(new AlertHistoryNode((short) 2, (short) 63, (byte) 0));
        }
        if (GuiUtil.isInstalled(6)) {
            subNode2 = new AlertHistoryNode((short) 2, "DBG0041L", (byte) 1, true);
            ssubNode.add(subNode2);
            subNode2.add(new AlertHistoryNode((short) 2, (byte) 1));
            subNode2.add(new AlertHistoryNode((short) 2, (short) 45, (byte) 1));
            ahn = new AlertHistoryNode((short) 2, (short) 49, (byte) 1);
            ahn.setUserObject(DATABASE);
            subNode2.add(ahn);
            subNode2.add(new AlertHistoryNode((short) 2, (short) 51, (byte) 1));
            subNode2.add(new AlertHistoryNode((short) 2, (short) 63, (byte) 1));
        }
        if (GuiUtil.isInstalled(7)) {
            subNode2 = new AlertHistoryNode((short) 2, "DBG0500L", (byte) 2, true);
            ssubNode.add(subNode2);
            subNode2.add(new AlertHistoryNode((short) 2, (byte) 2));
            subNode2.add(new AlertHistoryNode((short) 2, (short) 45, (byte) 2));
            ahn = new AlertHistoryNode((short) 2, (short) 49, (byte) 2);
            ahn.setUserObject(DATABASE);
            subNode2.add(ahn);
            subNode2.add(new AlertHistoryNode((short) 2, (short) 51, (byte) 2));
            subNode2.add(new AlertHistoryNode((short) 2, (short) 63, (byte) 2));
        }
        if (GuiUtil.isInstalled(8)) {
            subNode2 = new AlertHistoryNode((short) 2, "DBG2000L", (byte) 3, true);
            ssubNode.add(subNode2);
            subNode2.add(new AlertHistoryNode((short) 2, (byte) 3));
            subNode2.add(new AlertHistoryNode((short) 2, (short) 45, (byte) 3));
            ahn = new AlertHistoryNode((short) 2, (short) 49, (byte) 3);
            ahn.setUserObject(TABLESPACE);
            subNode2.add(ahn);
            subNode2.add(new AlertHistoryNode((short) 2, (short) 51, (byte) 3));
            subNode2.add(new AlertHistoryNode((short) 2, (short) 63, (byte) 3));
        }
 		// Added after all product blocks, so it is always the last child of the alert-history
 		// container.
 		ssubNode.add(new MyAlertsNode((short) 2));

        // Fourth group: a quota sub-node with three entries and a script sub-node with one entry.
        node = newNode(this, "STG5224L");
        node.collapseBranchMenu = true;
        node.expandBranchMenu = true;
        node.expandBranch = 2;

        subNode = newNode(node, "STG3154L");
        subNode.collapseBranchMenu = true;
        subNode.expandBranchMenu = true;
        subNode.expandBranch = 1;
        
        // The three quota entries share a title, the value 42 and the DbQuotaCreateOrEdit editor.
        // They differ in label and in the fifth argument (54, 45, 49), and only this first one is
        // registered in ReportingNodeHash.
        eoLabel = new EditableObjectLabel("STG0022T",
            "GUI0053L",
            (short) 42,
            "com.syrerio.itsrm.Db.gui.DbQuotaCreateOrEdit",
            (short) 54,
            (short) 1,
            true,
            1);
        ReportingNodeHash.addToHash("dbquotakey", eoLabel);
        eoLabel.collapseBranchMenu = true;
        subNode.add(eoLabel);
    	
        eoLabel = new EditableObjectLabel("STG0022T",
            "STG5174L",
            (short) 42,
            "com.syrerio.itsrm.Db.gui.DbQuotaCreateOrEdit",
            (short) 45,
            (short) 1,
            true,
            1);
        eoLabel.collapseBranchMenu = true;
        subNode.add(eoLabel);

        eoLabel = new EditableObjectLabel("STG0022T",
            "DBG0518L",
            (short) 42,
            "com.syrerio.itsrm.Db.gui.DbQuotaCreateOrEdit",
            (short) 49,
            (short) 1,
            true,
            1);
        eoLabel.collapseBranchMenu = true;
        subNode.add(eoLabel);
    	
        subNode = newNode(node, "STG5225L");
        subNode.collapseBranchMenu = true;
        subNode.expandBranchMenu = true;
        subNode.expandBranch = 1;

        eoLabel = new EditableObjectLabel("STG5220L",
            "STG5221L",
            (short) 67,
            "com.syrerio.itsrm.TStorm.gui.ScriptCreateOrEdit",
            (short) -1,
            (short) 0, true,
            1);
        subNode.add(eoLabel);

        // Appended last, so the reporting subtree sits below the four groups.
        add(new DbReportingTreeLabel(true));
    }
}
