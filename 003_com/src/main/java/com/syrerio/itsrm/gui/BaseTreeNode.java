/*
 * Base node for BaseTree, with overridable hooks for rendering, expansion, collapse and selection
 * that the tree's listeners call. It also holds a popup menu whose shared collapse, expand and
 * print items act on the popup node, and an add that filters children by feature options. The
 * three menu items and their listener are static, so one set serves every node and moves into
 * whichever popup was built last. Label lists are sorted once at class load so add can find a
 * child's label by binary search. Closing a node's popup restores the selection BaseTree last
 * accepted and refocuses the tree.
 */
package com.syrerio.itsrm.gui;

import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Enumeration;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreePath;

public class BaseTreeNode extends DefaultMutableTreeNode implements PopupMenuListener {

    /**
     * These flags decide whether showPopupMenu adds the collapse-all and expand-all items for this
     * node.
     */
    public boolean expandBranchMenu = false;
    public boolean collapseBranchMenu = false;
    /**
     * Depth limit for expandBranch: a parent's call at level n expands this node only when n is at
     * most this value, so 0 keeps it closed.
     */
    public int expandBranch = 0;
    /**
     * Written by select and read by BaseTree right after; false makes the tree revert the
     * selection.
     */
    public boolean selectable = true;
    public int batchSortNumber = 777;
    /**
     * nodeColor is the text color used by render and when printing the row; backgroundNodeColor is
     * the selection background set by render.
     */
    public Color nodeColor = Color.black; //foreground color
    public Color backgroundNodeColor = Color.lightGray;

    private String toolTipText = null;

    public DataDisplayInfo ddi;

    /**
     * The last menu built by getPopupMenu.
     */
    private static JPopupMenu popup = null;
    /**
     * Labels and tooltips are fetched by message id once, at class load.
     */
    private static JMenuItem collapseAll = new JMenuItem(MessageLog.getMessageNoID("GUI0040L"));
    private static JMenuItem expandAll = new JMenuItem(MessageLog.getMessageNoID("GUI0064L"));
    private static JMenuItem printSubtree = new JMenuItem(MessageLog.getMessageNoID("GUI5101L"));
    private static BaseTreeNode popupNode;
    private static TreePath popupPath;

    static {
        collapseAll.setToolTipText(MessageLog.getMessageNoID("GUI0041T"));
        expandAll.setToolTipText(MessageLog.getMessageNoID("GUI0065T"));
        printSubtree.setToolTipText(MessageLog.getMessageNoID("GUI5102T"));

        // One listener serves all three items, telling them apart by event source; the collapse
        // item acts on BaseTree.popupNode, the node under the popup click, not on the node that
        // built the menu.
        ActionListener actionListener =
                new ActionListener() {
                    public void actionPerformed(ActionEvent event) {
                        if (event.getSource() == collapseAll) {
                            BaseTree.pBaseTree.collapseBranch(BaseTree.popupNode);
                        } else if (event.getSource() == expandAll) {
                            GuiMain.pBaseTree.popupNode.expandBranch(1);
                        } else if (event.getSource() == printSubtree) {
                            GuiMain.pGuiMain.printTree(GuiMain.pBaseTree.popupNode);
                        }
                    }
                };
        collapseAll.addActionListener(actionListener);
        expandAll.addActionListener(actionListener);
        printSubtree.addActionListener(actionListener);
    }

    // items shown grayed out in preview mode

    private static String[] skipItems = new String[]{
            "Data/Storage Resource Agents",
            "Inband Fabric Agents",
            "Out of Band Fabric Agents",
            "Storage Subsystems",
            "VMware VI Data Source",
            "Discovery",
            "Scan/Probe Agent Administration",
            "Manual NAS Server Entry",
            "Storage Resource Agent Deployments",
            "Storage Resource Agent Upgrades",
            GuiUtil.getString("AUTOCONFIG_COMMON_TITLE"),
            GuiUtil.getString("CONFIG_COMMON_TITLE_TCU"),
            "Job Management",
            "Profile Management",
            "Storage Optimizer",
            "SAN Planner",
            "Subsystem Performance Monitors",
            "Switch Performance Monitors",
            "Rollup Reports",
            "Database Asset",
            "TPC Server Storage Space",
            "Database Capacity"
    };

    // provisioning items hidden unless provisioning is enabled
    private static String[] disableProvisioningItems
            = new String[]
            {
                    "SAN Planner",
                    "Profile Management",
                    "Workload Profiles",
                    "Provisioning Profiles",
                    "Thin Provisioning Profiles"
            };

    // data source items hidden unless data sources are enabled
    private static String[] disableDataSourcesItems
            = new String[]
            {
                    "Inband Fabric Agents",
                    "Switches and Subsystems (IP Scan)",
                    "Storage Resource Agent Upgrades",
                    "Migrate Data/Fabric Agent"
            };

    // device management items hidden unless device management is enabled
    private static String[] disableDeviceManagementItems
            = new String[]
            {
                    GuiUtil.getString("AUTOCONFIG_COMMON_TITLE"),
                    GuiUtil.getString("CONFIG_COMMON_TITLE_TCU"),
                    GuiUtil.getString("RM_REPLICATION_MANAGEMENT"),
                    GuiUtil.getString("REPLICATION_SESSIONS"),
                    "Storage Optimizer",
                    GuiUtil.getString("LABEL_TAPE_MANAGER"),
                    GuiUtil.getString("LABEL_ELEMENT_MANAGER")
            };


    // sorted for the binary searches in add()
    static {
        // Some entries are localized strings, so their order is only known at run time; static
        // initializers run in text order, so all four arrays are filled before this block sorts
        // them.
        Arrays.asList(skipItems);
        Arrays.sort(skipItems);

        Arrays.asList(disableProvisioningItems);
        Arrays.sort(disableProvisioningItems);

        Arrays.asList(disableDataSourcesItems);
        Arrays.sort(disableDataSourcesItems);

        Arrays.asList(disableDeviceManagementItems);
        Arrays.sort(disableDeviceManagementItems);

    }

    public BaseTreeNode() {
    }

    public BaseTreeNode(Object userObject) {
        super(userObject);
    }

    public BaseTreeNode(Object userObject, boolean allowsChildren) {
        super(userObject, allowsChildren);
    }

    /**
     * The tooltip stays null unless given here or by setToolTipText, and BaseTree then shows none
     * for this row.
     */
    public BaseTreeNode(Object userObject, String toolTipText) {
        super(userObject);
        this.toolTipText = toolTipText;
    }

    public BaseTreeNode(Object userObject, boolean allowsChildren, String toolTipText) {
        super(userObject, allowsChildren);
        this.toolTipText = toolTipText;
    }

    /*
    *	Called to set the rendering attributes for the node
    */
    public void render(DefaultTreeCellRenderer renderer, BaseTree tree, boolean sel,
                       boolean expanded, boolean leaf, int row, boolean hasFocus) {
        // default is bold font
        renderer.setFont(tree.boldFont);
        // Changing nodeColor or backgroundNodeColor recolors the row the next time it is rendered.
        renderer.setForeground(nodeColor);
        renderer.setBackgroundSelectionColor(backgroundNodeColor);
    }

    /*
    *	Called when a node is expanded
    */
    public void expand(TreeExpansionEvent event) {
    }

    /*
    *	Called when a node is collapsed
    */
    public void collapse(TreeExpansionEvent event) {
    }

    /*
    *	Expand this node and each child whose "expandBranch" depth reaches the given level
    */
    void expandBranch(int level) {
        // The hook is called with null here; expandPath then fires BaseTree's will-expand
        // listener, which calls it again with an event if the path was collapsed.
        // BaseTree.pBaseTree must already be set.
        expand(null);
        BaseTree.pBaseTree.expandPath(new TreePath(getPath()));
        BaseTreeNode treenode;
        Enumeration nodes = children();
        while (nodes.hasMoreElements()) {
            treenode = (BaseTreeNode) nodes.nextElement();
            // With root.expandBranch(1), child A (expandBranch 2) and A's child B (expandBranch
            // 1): 1 is at most 2, so A.expandBranch(2) runs; then 2 is not at most 1, so B stays
            // closed.
            if (level <= treenode.expandBranch)
                treenode.expandBranch(level + 1);
        }
    }

    public void showPopupMenu(MouseEvent event) {
        showPopupMenu(getPopupMenu(), event);
    }

    /**
     * Appends the shared items to a menu a subclass may already have filled; one separator goes
     * between existing entries and the first shared item, and none when the menu was empty.
     */
    public void showPopupMenu(JPopupMenu popup, MouseEvent event) {
        boolean needSeparator = false;
        if (popup.getComponentCount() > 0)
            needSeparator = true;

        if (collapseBranchMenu == true) {
            if (needSeparator == true) {
                popup.addSeparator();
                needSeparator = false;
            }
            // Adding a shared item to this menu takes it out of any earlier menu, since a Swing
            // component has only one parent.
            popup.add(collapseAll);
        }
        if (expandBranchMenu == true) {
            if (needSeparator == true) {
                popup.addSeparator();
                needSeparator = false;
            }
            popup.add(expandAll);
        }
        if (needSeparator == true)
            popup.addSeparator();
        popup.add(printSubtree);

        // A null event builds the menu without showing it; updateComponentTreeUI reapplies the
        // current look and feel to the menu and its reused items.
        if (event != null) {
            SwingUtilities.updateComponentTreeUI(popup);

            if (popup.getComponentCount() > 0) {
                popup.show(event.getComponent(), event.getX(), event.getY());
                // a popup not opened by the platform popup trigger takes the focus
                if (event.isPopupTrigger() == false)
                    popup.requestFocus();
            }
        }
    }

    public JPopupMenu getPopupMenu() {
        // A fresh menu on each call, listened to by this node so that closing it restores the tree
        // selection; it is also kept in the static popup field.
        popup = new JPopupMenu();
        popup.addPopupMenuListener(this);
        return popup;
    }

    /**
     * An empty menu without this node as listener, so closing it leaves the tree selection alone.
     */
    public JPopupMenu getPopupMenuForButtons() {
        return new JPopupMenu();
    }

    /*
    *	Called when user selects a node
    */
    public void select(TreeSelectionEvent event) {
        // Accepts every selection; an override that leaves selectable false makes BaseTree restore
        // the old selection and, if the node allows children, toggle its expansion.
        selectable = true;
    }

    /*
    *	Add child in sorted order (alpha)
    */
    public void addSorted(BaseTreeNode child) {
        // Keys are the user objects' toString values compared with String.compareTo, so the order
        // is case-sensitive.
        String childKey = child.getUserObject().toString();
        int index;
        BaseTreeNode node;
        int childCount = getChildCount();
        // Stops at the first child whose key sorts after the new one, so equal keys go after
        // existing ones: with children "a", "b", "c", adding "b" stops at "c" and inserts at index
        // 2.
        for (index = 0; index < childCount; index++) {
            node = (BaseTreeNode) getChildAt(index);
            if (childKey.compareTo(node.getUserObject().toString()) < 0)
                break;
        }

        // Insertion goes through BaseTree's model, so the tree is notified; BaseTree must have
        // been constructed first.
        BaseTree.MyTree.insertNodeInto(child, this, index);
    }

    // in preview mode some items are grayed out but still added; otherwise the
    // provisioning, data sources and device management items are hidden unless
    // the matching option is enabled
    public void add(BaseTreeNode newChild) {
        boolean isSkipItem;
        // The text "null" stands for no parent, so the preview rules below can match a node that
        // has no parent by comparing with it.
        String theParent = "null";

        if (getParent() != null)
            theParent = getParent().toString();

        // Every addition is logged to standard output.
        System.out.println("adding " + newChild.toString() + " to " + toString() + " parent is " + theParent);
        System.out.println("classname is " + newChild.getClass().getName());

        // Preview mode never hides a child; it may recolor it, then always adds it.
        if (GuiMain.preview52_mode) {

            // gray out these specific items in preview mode
            if ((theParent.equals("IBM Tivoli Storage Productivity Center") &&
                    toString().equals("Monitoring") && newChild.toString().equals("Probes"))
                    || (theParent.equals("null") && toString().equals("Data Sources") &&
                    newChild.toString().equals("CIMOM Agents"))
                    || (theParent.equals("Disk Manager") && toString().equals("Monitoring") &&
                    newChild.toString().equals("Jobs"))
                    || (theParent.equals("Reporting") && toString().equals("Rollup Reports") &&
                    newChild.toString().equals("Asset"))
                    || (theParent.equals("Fabric Manager") && toString().equals("Monitoring") &&
                    newChild.toString().equals("Jobs"))) {
                System.out.println("skipping " + theParent.toString() + ">>" + toString() + ">>" + newChild.toString());
                newChild.nodeColor = GuiMain.preview52_color;
            }

            // The search key is the child's label; a match recolors the child and the children it
            // has at this moment, but not deeper descendants.
            isSkipItem = Arrays.binarySearch(skipItems, newChild.toString()) >= 0;

            if (isSkipItem) {
                System.out.println("skipping " + newChild.toString());
                newChild.nodeColor = GuiMain.preview52_color;
                BaseTreeNode object = null;
                Enumeration children = newChild.children();
                while (children.hasMoreElements()) {
                    object = (BaseTreeNode) children.nextElement();
                    object.nodeColor = GuiMain.preview52_color;
                }
            }
            // super.add changes only this node's child list; unlike addSorted, it sends no model
            // event.
            super.add(newChild);
            return;
        }

        // hide provisioning products mgr items unless provisioning is enabled
        boolean isProvisioningItem = Arrays.binarySearch(disableProvisioningItems, newChild.toString()) >= 0;


        // hide data sources items unless data sources are enabled
        boolean isDataSourcesItem = Arrays.binarySearch(disableDataSourcesItems, newChild.toString()) >= 0;

	
        // hide items used for device management unless device management is enabled
        boolean isDeviceManagementItem = Arrays.binarySearch(disableDeviceManagementItems, newChild.toString()) >= 0;

        // A child is dropped when it is in any list whose option is off; a label that appears in
        // several lists needs every matching option on.
        if ((isProvisioningItem && !GuiMain.enableProvisioning) ||
                (isDataSourcesItem && !GuiMain.enableDataSources) ||
                (isDeviceManagementItem && !GuiMain.enableDeviceManagement)) {
            System.out.println("hiding " + theParent.toString() + ">>" + toString() + ">>" + newChild.toString());
            // Hidden children are logged and never attached.
            return;
        }

        super.add(newChild);
    }

    /**
     * Restores BaseTree.selectedPath; a selection made by the popup click was reverted without
     * changing that path, so this puts back the last accepted choice, then returns focus to the
     * tree.
     */
    public void popupMenuCanceled(PopupMenuEvent pme) {
        BaseTree.pBaseTree.setSelectionPath(BaseTree.selectedPath);
        BaseTree.pBaseTree.requestFocus();

    }

    /**
     * The same restore runs on every close, including after a menu item was chosen.
     */
    public void popupMenuWillBecomeInvisible(PopupMenuEvent pme) {
        BaseTree.pBaseTree.setSelectionPath(BaseTree.selectedPath);
        BaseTree.pBaseTree.requestFocus();

    }

    public void popupMenuWillBecomeVisible(PopupMenuEvent pme) {
    }

    /**
     * Read by BaseTree.getToolTipText for the row under the pointer.
     */
    public String getToolTipText() {
        return toolTipText;
    }

    public void setToolTipText(String text) {
        toolTipText = text;
    }
}
