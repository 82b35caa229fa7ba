/*
 * A Swing tree of BaseTreeNode items, built on OptimizerBaseTree for paging and printing, that
 * hides its root but keeps expand handles on the first visible level, and installs its own
 * renderer so that each row is drawn as text with no icon.
 */
package com.ibm.tpc.gui.optimizer;

import com.ibm.tpc.gui.topo.widget.TopoResource;
import com.syrerio.itsrm.gui.BaseTreeNode;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
* JLogTree.java is overriding the TreeCellRenderer so that no Icons appear in the nodes.
*/
class JLogTree extends OptimizerBaseTree {

    public JLogTree(BaseTreeNode root) {
        super(root);
        // With the root hidden, showing root handles keeps the expand and collapse control on the
        // top visible nodes.
        setShowsRootHandles(true);
        setRootVisible(false);
        Icon icons[] = new Icon[8];

        icons[0] =  TopoResource.ICON_FABRIC_16_UNSELECTED;
        icons[1] =  TopoResource.ICON_FABRICGROUP_16_UNSELECTED;
        icons[2] =  TopoResource.ICON_COMPUTER_16_UNSELECTED;
        icons[3] =  TopoResource.ICON_COMPUTERGROUP_16_UNSELECTED;
        icons[4] =  TopoResource.ICON_SUBSYSTEM_16_UNSELECTED;
        icons[5] =  TopoResource.ICON_SUBSYSTEMGROUP_16_UNSELECTED;
        icons[6] =  TopoResource.ICON_POOL_16_UNSELECTED;
        icons[7] =  TopoResource.ICON_POOLGROUP_16_UNSELECTED;

        class PITreeCellRenderer extends DefaultTreeCellRenderer {
            
            PITreeCellRenderer() {}

            public Component getTreeCellRendererComponent(
                JTree tree,
                Object value,
                boolean sel,
                boolean expanded,
                boolean leaf,
                int row,
                boolean hasFocus) {

                Icon icon = null;

                // Clearing the leaf, closed and open icons on each call, before the base renderer
                // lays out the cell, leaves every row without an icon whatever its state.
                setLeafIcon(icon);
                setClosedIcon(icon);
                setOpenIcon(icon);

                super.getTreeCellRendererComponent(
                    tree,
                    value,
                    sel,
                    expanded,
                    leaf,
                    row,
                    hasFocus);
                
                // The renderer returns itself, so one instance is reused for every row.
                return this;
            }
        }

        setCellRenderer(new PITreeCellRenderer());

    }

}
