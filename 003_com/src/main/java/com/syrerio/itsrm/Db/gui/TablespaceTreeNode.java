/*
 * A leaf tree node for one tablespace, built from a NameList entry whose nlID is passed to the
 * alertable parent. It draws the icon chosen for its NameList and, when selected, opens a
 * DetailDDI built on TablespaceDetailData.
 */
package com.syrerio.itsrm.Db.gui;

import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.AlertableTreeNode;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.NameListTreeCellRenderer;

import javax.swing.Icon;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultTreeCellRenderer;

/********************************************************************
 * This is a leaf node.  It does not allow children.
 */
public class TablespaceTreeNode extends AlertableTreeNode {
  
  private NameList name;
  
  public TablespaceTreeNode (NameList name) {
    super (name.nlID);
    this.name = name;
    setUserObject (name);
    setAllowsChildren (false);
    // Called after the user object is set and children are turned off.
    reset();
  }
  
  protected NameList getNameList() {
    return name;
  }
  
  public void render (DefaultTreeCellRenderer renderer, BaseTree tree,
               boolean selected, boolean expanded, boolean isLeaf, int row,
               boolean hasFocus) {
    super.render (renderer, tree, selected, expanded, isLeaf, row, hasFocus);
    // The parent's rendering is done first, then its icon is replaced by the one chosen for this
    // NameList.
    Icon icon = NameListTreeCellRenderer.iconForObject (name);
    renderer.setIcon (icon);
  }
  
  /**
   * This is a leaf node.  Show details when it is selected.
   */
  public void select (TreeSelectionEvent event) {
    String title;
    // nlID3 values 1 and 2 take the "DBG1020L" title; all others take "DBG1050L".
    if ((name.nlID3 != 1) &&
        (name.nlID3 != 2)  )
    {
      title = "DBG1050L";
    }
    else {
      title = "DBG1020L";
    }
    short detailType;
    if (name.nlID == 3)
      detailType = 10;
    else
      detailType = 11;
    // The detail view gets this node, detail type 11, the NameList, the panel class name, the
    // title key and the help id.
    new DetailDDI (this, (short) 11, name,
                   "com.syrerio.itsrm.Db.gui.TablespaceDetailData",
                   title,
                   "reasovaps");
  } // select(TreeSelectionEvent event)

} // class TablespaceTreeNode extends AlertableTreeNode
