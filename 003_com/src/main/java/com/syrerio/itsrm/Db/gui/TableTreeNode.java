/*
 * Represents one table in the monitor tree as a leaf node that keeps its NameList as the user
 * object, draws the icon chosen for that list, and opens a detail window when selected.
 */
package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.AlertableTreeNode;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.NameListTreeCellRenderer;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultTreeCellRenderer;

// Subclass of AlertableTreeNode which represents table names.

public class TableTreeNode extends AlertableTreeNode
{
   private NameList name;

   public TableTreeNode(NameList name)
   {
      // The superclass gets the list's nlID as this node's ID.
      super(name.nlID);
      this.name = name;
      setUserObject(name);
      setAllowsChildren(false);
      reset();
   }

   @Override
   protected NameList getNameList()
   {
      return name;
   }

   @Override
   public void render(DefaultTreeCellRenderer renderer, BaseTree tree, boolean selected,
                 boolean expanded, boolean isLeaf, int row, boolean hasFocus)
   {
      super.render(renderer, tree, selected, expanded, isLeaf, row, hasFocus);
      // Setting the icon after super.render overrides any icon the superclass chose.
      renderer.setIcon(NameListTreeCellRenderer.iconForObject(name));
   }

   // Respond to a left-hand mouse click by opening a detail window.

   @Override
   public void select(TreeSelectionEvent e)
   {
      // Each selection makes a new DetailDDI from this node, the name list and the detail data
      // class name.
      new DetailDDI(this,
                     (short)12, name,
                     "com.syrerio.itsrm.Db.gui.MonTableDetailData",
                     "DBG0161L", "reasovaps");
   }
}
