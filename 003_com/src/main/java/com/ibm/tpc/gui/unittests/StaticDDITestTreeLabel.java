/*
 * A leaf tree node that opens a StaticDDITest when selected with no display attached, and
 * otherwise redisplays the attached one.
 */
package com.ibm.tpc.gui.unittests;

import com.syrerio.itsrm.gui.BaseTreeNode;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.MutableTreeNode;

public class StaticDDITestTreeLabel extends BaseTreeNode implements MutableTreeNode {
  public StaticDDITestTreeLabel() {
    super(StaticDDITest.title);
    setAllowsChildren(false);
  }

  public void select(TreeSelectionEvent event) {
    if (ddi == null) new StaticDDITest(this);
    else ddi.reDisplay();
  }
}
