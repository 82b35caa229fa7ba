package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.AlertableTreeNode;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.IconFactory;

import java.awt.event.MouseEvent;

import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Tree node for a hypervisor
 */
public class HypervisorTreeNode extends AlertableTreeNode
	{
		/** the corresponding computer */
		NameList computer;

        /**
         * Constuctor
         *
         * @param pComputer - corresponding computer
         */
		public HypervisorTreeNode(NameList pComputer)
			{
				super(pComputer.nlID);
				computer = pComputer;
				setUserObject(computer);
				reset();			}

        /**
         * Rendering for a node on a tree based on type of data
         *
         * @param renderer The renderer to customize
         * @param tree The actual tree
         * @param sel Whether this node is selected
         * @param expanded Whether this node is expanded
         * @param leaf Whether this node is a leaf
         * @param row The row number
         * @param hasFocus Whether this node has focus
         */
		public void render(DefaultTreeCellRenderer renderer, BaseTree tree, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus)
			{
				super.render(renderer, tree, sel, expanded, leaf, row, hasFocus);
				renderer.setIcon(IconFactory.getHypervisorIcon());
			}
		
        /**
         * Expand node
         *
         * @param event the expansion event
         */
		public void expand(TreeExpansionEvent event)
			{
				// The four label children are added only on the first expansion; after that the
				// child count is not zero and they are left alone.
				if (getChildCount() == 0)
					{
						add(new MappedVMTreeLabel(computer));
						add(new ControllerTreeLabel(computer));
						add(new DiskTreeLabel(computer, -1));
						add(new LogicalVolumeTreeLabel(computer, -1));
					}
			}

        /**
         * Pop up DDI
         *
         * @param event the TreeSelectionEvent
         */
		public void select(TreeSelectionEvent event)
			{
				new ComputerDDI(this, computer.nlID, computer.nlName);
			}

		/**
		 * Return the NameList object that corresponds to this node.
		 *
		 * @return the NameList object for this node
		 */
		protected NameList getNameList()
			{
				return computer;
			}
		
    	public void showPopupMenu(MouseEvent event)
    		{
    			// Cluster nodes, identified by nlID2, get this node's own popup menu; all others
    			// use the parent's menu, including when the event is null.
    			if (Constants.isOsCluster(computer.nlID2) && event != null)
    				{
    					menu = getPopupMenu();
    					showPopupMenu(menu, event);
    				}
    			else
    				{
    				super.showPopupMenu(event);
    				}
    		}

	}
