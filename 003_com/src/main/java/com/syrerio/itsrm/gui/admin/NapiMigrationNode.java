package com.syrerio.itsrm.gui.admin;

import com.ibm.tpc.gui.napi.migration.NapiMigrationDDI;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiUtil;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.MutableTreeNode;

/**
 * NAPI Migration tree node
 */
public class NapiMigrationNode extends BaseTreeNode implements MutableTreeNode {

  public NapiMigrationNode() {
    super(GuiUtil.getString("NAPI_MIGRATION_TREE_NODE_TITLE"));

    setAllowsChildren(false);
  }

  /**
   * Handle the select event on this node.
   * @param e event info
   */
  public void select(TreeSelectionEvent e) {
    // The display is created on first selection and reused on later ones.
    if (ddi == null) {
      ddi = new NapiMigrationDDI(this);
    }

    ddi.reDisplay();
  }
}
