package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.AlertableTreeNode;
import com.syrerio.itsrm.gui.BaseTree;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * This class represents each Monitored directory item in the tree.
 * 
 */

public class MonDirTreeNode extends AlertableTreeNode
{

  /**
   * Constructor
   */
  public MonDirTreeNode(int computerID, int dirID, String dirName)
  {
    // The computerID argument is not stored here. Only the directory ID is kept.
    super(dirID);
    setAllowsChildren(false);
    setUserObject(dirName);
    reset();                    // get icon for this node
  }

  /**
   * Perform the rendering
   */
  public void render(DefaultTreeCellRenderer renderer, BaseTree tree,
                     boolean selected, boolean expanded, boolean leaf,
                     int row, boolean hasFocus)
  {
    super.render(renderer, tree, selected, expanded, leaf, row, hasFocus);
  }

  /**
   * The node is selected.
   */

  public void select(TreeSelectionEvent event)
  {
    // The DDI sends its own request from its constructor, so nothing needs to hold on to this
    // reference.
    new MonDirDDI(this, this.ID);
  }

  /**
   * Create a NameList entry that reflects the node that we represent.
   * 
   */
  protected NameList getNameList()
  {
    NameList nl = new NameList();
    nl.nlID = this.ID;
    nl.nlName = getUserObject().toString();
    // nlInfo is set to 5 for monitored directory entries.
    nl.nlInfo = 5;

    return nl;
  }
}
