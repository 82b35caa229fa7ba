/*
 * Tree view over a selection model whose root is hidden while handles are still drawn for the
 * top-level nodes. Each node is drawn with an icon picked from an array indexed by its InputNode
 * type code. The resource class is initialized first so that its icon fields are read only after
 * init() has run. The local renderer captures that array and applies one icon to leaf, open and
 * closed states alike.
 */
package com.ibm.tpc.gui.optimizer.treetable;

import com.ibm.tpc.gui.planner.PlannerBaseTree;
import com.ibm.tpc.gui.topo.widget.TopoResource;
import com.syrerio.itsrm.gui.BaseTreeNode;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeModel;

public class JSelectionTree extends PlannerBaseTree {
	
	
	public JSelectionTree(TreeModel model) {
		super((BaseTreeNode)model.getRoot());
		setModel(model);
		setShowsRootHandles(true);
		setRootVisible(false);
        
        TopoResource.init();
        // Sized by TOTAL_ICONS so every type code is a valid index; ROOT has no entry and stays
        // null.
        final Icon icons[] = new Icon[InputNode.TOTAL_ICONS];
        icons[InputNode.FABRIC] = TopoResource.ICON_FABRIC_16_UNSELECTED;
        icons[InputNode.FABRICS] = TopoResource.ICON_FABRICGROUP_16_UNSELECTED;
        icons[InputNode.HOST] = TopoResource.ICON_COMPUTER_16_UNSELECTED;
        icons[InputNode.HOSTS] = TopoResource.ICON_COMPUTERGROUP_16_UNSELECTED;
        icons[InputNode.SUBSYSTEM] = TopoResource.ICON_SUBSYSTEM_16_UNSELECTED;
        icons[InputNode.SUBSYSTEMS] = TopoResource.ICON_SUBSYSTEMGROUP_16_UNSELECTED;
        icons[InputNode.POOL] = TopoResource.ICON_POOL_16_UNSELECTED;
        icons[InputNode.VOLUME] = TopoResource.ICON_POOLGROUP_16_UNSELECTED;
        icons[InputNode.OTHER] = TopoResource.ICON_OTHER_16_UNSELECTED;
        icons[InputNode.OTHERS] = TopoResource.ICON_OTHERGROUP_16_UNSELECTED;

		class PITreeCellRenderer extends DefaultTreeCellRenderer {
			public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel,
				boolean expanded,boolean leaf,int row,boolean hasFocus) {
                // Assumes every rendered value is an InputNode whose type code lies in 0 to 10.
                Icon icon = icons[((InputNode)value).getType()];
                // All three icon slots are set before the superclass call, which then applies
                // whichever one matches the leaf and expanded state.
                setLeafIcon(icon);
                setClosedIcon(icon);
                setOpenIcon(icon);                
				super.getTreeCellRendererComponent(tree,value,sel,expanded,leaf,row,hasFocus);
				return this;
			}
		}
		setCellRenderer(new PITreeCellRenderer());
		
	}
	
}
