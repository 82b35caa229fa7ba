/*
 * A read-only display whose panel holds only a label with the description, built and shown at
 * construction with no state tracking.
 */
package com.ibm.tpc.gui.unittests;

import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.DataDisplayInfo;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class StaticDDITest extends DataDisplayInfo {
  static final String title = "Static DDI Test";

  public StaticDDITest(BaseTreeNode node) {
    super(title);
    treeNode = node;
    panel = new JPanel(new BorderLayout());
    panel.add(new JLabel(getDescription()));
    show();
  }
}
