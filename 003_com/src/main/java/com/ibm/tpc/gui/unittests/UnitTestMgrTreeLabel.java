/*
 * The root tree node for the unit test tools. Its popup menu opens the error injection or PM
 * simulation dialog, a new dialog on each choice, and its first expansion adds three leaf
 * children: the static display test and the two editable display tests. Each editable child builds
 * its display on selection when none is attached, and otherwise redisplays the existing one.
 */
package com.ibm.tpc.gui.unittests;

import com.syrerio.itsrm.gui.BaseTreeNode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeSelectionEvent;

public class UnitTestMgrTreeLabel extends BaseTreeNode {
  private static final String menuAction = "Enable Error Inject";
  public static final String pmSimMenuAction = "Set PM GUI Simulation Mode";
  
  public UnitTestMgrTreeLabel() {
    setUserObject("Unit Test Manager");
    expandBranchMenu = true;
    collapseBranchMenu = true;
    expandBranch = 1;
  }

  /**
   * Makes a leaf child with expand and collapse menu options and adds it to the given parent
   * before returning it.
   */
  private BaseTreeNode newNode(BaseTreeNode parent, String s) {
    BaseTreeNode child = new BaseTreeNode();
    child.setUserObject(s);
    parent.add(child);
    child.collapseBranchMenu = true;
    child.expandBranchMenu = true;
    child.expandBranch = 1;
    child.setAllowsChildren(false);
    return child;
  }

  public void showPopupMenu(MouseEvent event) {
    JPopupMenu popup = getPopupMenu();
    JMenuItem einject  = new JMenuItem(menuAction);
    JMenuItem pmSim = new JMenuItem(pmSimMenuAction);
    popup.add(einject);
    popup.add(pmSim);
    einject.setActionCommand(menuAction);
    pmSim.setActionCommand(pmSimMenuAction);
    einject.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        new ErrorInjectDialog();
      }
    });
    pmSim.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        new PmGuiSimulationDialog();
      }
    });
    showPopupMenu(popup, event);
  }

  public void expand(TreeExpansionEvent event) {
    // Children are added only on the first expansion; later expansions find them and return, so
    // the nodes are not duplicated.
    if (getChildCount() > 0)
      return; // only expand once

    add(new StaticDDITestTreeLabel());

    BaseTreeNode btn = new BaseTreeNode(EditableDDITest.title) {
      public void select(TreeSelectionEvent event) {
        if (ddi == null) new EditableDDITest(this);
        else ddi.reDisplay();
      }
    };
    btn.setAllowsChildren(false);
    add(btn);

    btn = new BaseTreeNode(EditableDDITest2.title) {
      public void select(TreeSelectionEvent event) {
        if (ddi == null) new EditableDDITest2(this);
        else ddi.reDisplay();
      }
    };
    btn.setAllowsChildren(false);
    add(btn);
  }
}
