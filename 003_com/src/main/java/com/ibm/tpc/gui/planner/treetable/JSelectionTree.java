/*
 * Shows the planner's InputNode tree on the selection page, hiding the root and drawing root
 * handles. It builds a table from node type code to a 16-pixel icon, and a local renderer looks up
 * each row's icon by its node's type.
 */
package com.ibm.tpc.gui.planner.treetable;

import com.ibm.tpc.gui.planner.PlannerBaseTree;
import com.ibm.tpc.gui.topo.widget.TopoResource;
import com.syrerio.itsrm.gui.BaseTreeNode;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeModel;

/**
 * Tree component used on the selection page.
 */
public class JSelectionTree extends PlannerBaseTree {

    public JSelectionTree(TreeModel model) {
        // The model's root must be a BaseTreeNode, because the superclass constructor takes it
        // before the model is installed.
        super((BaseTreeNode) model.getRoot());
        setModel(model);
        setShowsRootHandles(true);
        setRootVisible(false);
        // set the icons on the left side of the tree rows
        TopoResource.init();
        // map the node types to the row label icons
        final Icon[] icons = new Icon[InputNode.TOTAL_ICONS];
        // Slots left unassigned here (ROOT, RECOMMENDED_POOLS, SELECTED_ELEMENTS) stay null, and a
        // null icon makes the renderer draw no icon for those rows.
        icons[InputNode.FABRIC]          = TopoResource.ICON_FABRIC_16_UNSELECTED;
        icons[InputNode.FABRICS]         = TopoResource.ICON_FABRICGROUP_16_UNSELECTED;
        icons[InputNode.HOST]            = TopoResource.ICON_COMPUTER_16_UNSELECTED;
        icons[InputNode.HOSTS]           = TopoResource.ICON_COMPUTERGROUP_16_UNSELECTED;
        icons[InputNode.SUBSYSTEM]       = TopoResource.ICON_SUBSYSTEM_16_UNSELECTED;
        icons[InputNode.SUBSYSTEMS]      = TopoResource.ICON_SUBSYSTEMGROUP_16_UNSELECTED;
        icons[InputNode.POOL]            = TopoResource.ICON_POOL_16_UNSELECTED;
        // VOLUME is assigned again further down, and that later assignment is the icon the
        // renderer uses.
        icons[InputNode.VOLUME]          = TopoResource.ICON_POOLGROUP_16_UNSELECTED;
        icons[InputNode.OTHER]           = TopoResource.ICON_OTHER_16_UNSELECTED;
        icons[InputNode.OTHERS]          = TopoResource.ICON_OTHERGROUP_16_UNSELECTED;
        icons[InputNode.SRG]             = TopoResource.ICON_SRG_16_UNSELECTED;
        icons[InputNode.SRGS]            = TopoResource.ICON_SRGGROUP_16_UNSELECTED;
        icons[InputNode.DISK]            = TopoResource.ICON_DISK_16_UNSELECTED;
        icons[InputNode.DISKS]           = TopoResource.ICON_DISKGROUP_16_UNSELECTED;
        // Disks of type VMDISK reuse the plain disk icons.
        icons[InputNode.VMDISK]          = TopoResource.ICON_DISK_16_UNSELECTED;
        icons[InputNode.VMDISKS]         = TopoResource.ICON_DISKGROUP_16_UNSELECTED;
        icons[InputNode.SWITCH]          = TopoResource.ICON_SWITCH_16_UNSELECTED;
        icons[InputNode.SWITCHES]        = TopoResource.ICON_SWITCHGROUP_16_UNSELECTED;
        icons[InputNode.POOL]            = TopoResource.ICON_POOL_16_UNSELECTED;
        icons[InputNode.POOLS]           = TopoResource.ICON_POOLGROUP_16_UNSELECTED;
        icons[InputNode.VOLUME]          = TopoResource.ICON_VOLUME_16_UNSELECTED;
        icons[InputNode.VOLUMES]         = TopoResource.ICON_VOLUMEGROUP_16_UNSELECTED;
        icons[InputNode.TAPELIBRARY]     = TopoResource.ICON_TAPELIBRARY_16_UNSELECTED;
        icons[InputNode.TAPELIBRARIES]   = TopoResource.ICON_TAPELIBRARYGROUP_16_UNSELECTED;
        icons[InputNode.TAPEDRIVE]       = TopoResource.ICON_TAPEDRIVE_16_UNSELECTED;
        icons[InputNode.TAPEDRIVES]      = TopoResource.ICON_TAPEDRIVEGROUP_16_UNSELECTED;
        icons[InputNode.MEDIACHANGER]    = TopoResource.ICON_MEDIACHANGER_16_UNSELECTED;
        icons[InputNode.MEDIACHANGERS]   = TopoResource.ICON_MEDIACHANGERGROUP_16_UNSELECTED;
        // renderer to support overriding the default icons
        class PITreeCellRenderer extends DefaultTreeCellRenderer {
            /**
             * Requires every rendered value to be an InputNode whose type is below TOTAL_ICONS;
             * otherwise the cast or the array lookup throws.
             */
            public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
                Icon icon = icons[((InputNode)value).getType()];
                // The same icon is set for leaf, closed and open states so a row keeps its icon
                // whether it is expanded or not. The icons must be set before the superclass call,
                // which picks among them.
                setLeafIcon(icon);
                setClosedIcon(icon);
                setOpenIcon(icon);
                super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
                // DefaultTreeCellRenderer is itself the label component, so the configured
                // renderer is returned.
                return this;
            }
        }
        setCellRenderer(new PITreeCellRenderer());
    }
}
