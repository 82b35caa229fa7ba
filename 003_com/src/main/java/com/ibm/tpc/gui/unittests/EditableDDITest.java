/*
 * A tree-node display with one editable text field that tracks whether its text has unsaved edits.
 * Each lifecycle event (show, hide, dirty, save, persist, panel nulling) is passed to the current
 * DDIState, and the state it returns replaces the field. The object is its own ActionListener for
 * both the text field and the shared Save menu item and button, so one handler tells an edit from
 * a save by the event source. The field's text is kept in modelText between panel builds.
 */
package com.ibm.tpc.gui.unittests;

import com.ibm.tpc.gui.common.DDIInitialState;
import com.ibm.tpc.gui.common.DDIState;
import com.ibm.tpc.gui.common.DDIStateInterface;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiMain;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;

import javax.swing.JPanel;
import javax.swing.JTextField;

public class EditableDDITest extends DataDisplayInfo implements DDIStateInterface {
  static final String title = "Editable DDI Test";
  /**
   * Starts at the shared initial state; this initializer runs after super(title) and before the
   * constructor calls state.show.
   */
  private DDIState state = DDIInitialState.getInstance();
  
  static final String CLEAN = "CLEAN";
  String modelText = CLEAN;
  JTextField jtf = null;
  
  private JTextField buildText()
  {
    // Seeded from modelText so a rebuilt panel shows the last text captured by saveState.
    jtf = new JTextField(modelText); 
    jtf.addActionListener(this); 
    return jtf;
  }

  public void fetchModel() { /* no-op */ }

  public void dirtyPanel() {
    GuiMain.fileSave.setEnabled(true);
    GuiMain.saveButton.setEnabled(true);
    GuiMain.saveButton.setToolTipText("Clean the Button");
    GuiMain.fileSave.addActionListener(this);
    GuiMain.saveButton.addActionListener(this);
  }

  public void cleanPanel() {
    GuiMain.fileSave.setEnabled(false);
    GuiMain.saveButton.setEnabled(false);
    GuiMain.saveButton.setToolTipText(null);
    GuiMain.fileSave.removeActionListener(this);
    GuiMain.saveButton.removeActionListener(this);
  }

  public void showPanel() {
    show();
  }

  public void buildPanel() {
    panel = new JPanel(new BorderLayout());
    panel.add(buildText(),BorderLayout.CENTER);
  }

  public void destroyPanel() {
    panel = null;
    jtf = null;
  }

  public void saveState() {
    modelText = jtf.getText();
  }

  public void persistState() { /* no-op */ }

  public EditableDDITest(BaseTreeNode node) {
    super(title);
    treeNode = node;
    state = state.show(this);
  }
  
  public void actionPerformed(ActionEvent ae)
  {
    // Enter in the text field marks the display dirty; any other source reaching here is the Save
    // menu item or button attached in dirtyPanel.
    if(ae.getSource()==jtf) state = state.dirty(this);
    else state = state.saved(this);
  }

  public void panelToBeNulled() {
    state = state.nullPanel(this);
  }

  public boolean changesPending() { return state.isDirty(); }
  public boolean isEditable() { return true; }

  public void saveAndClose() {
    state = state.persist(this);
    remove();
  }

  public void losingFocus() {
    state = state.hide(this);
  }

  public void reDisplay() {
    state = state.show(this);
  }

  public void goingAway() {
    treeNode.ddi = null;
  }
}
