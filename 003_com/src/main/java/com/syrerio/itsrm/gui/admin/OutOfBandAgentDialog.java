/*
 * Hosts an OutOfBandAgentPanel created in add mode and reacts to the OK and CANCEL commands the
 * panel fires. On OK, if the DataDisplayInfo passed to setDDI is still the current one and is an
 * agent-list DDI, the panel's oobResponse is added to that list's table model before the dialog is
 * disposed. setParentNode passes the tree node on to the panel, and addSorted is a static helper
 * that inserts a tree node in name order.
 */
package com.syrerio.itsrm.gui.admin;

import com.ibm.tpc.gui.agent.OutOfBandFabricAgentListDDI;
import com.ibm.tpc.gui.agent.OutOfBandFabricAgentListPanel;
import com.ibm.tpc.gui.fabric.FabricGuiUtil;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.Help;
import com.syrerio.itsrm.server.guireq.OutOfBandFabricAgentInfo;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**************************************************************************
 * 
 * Dialog for adding an Out-Of-Band Fibre Channel Agent.
 * 
 **************************************************************************/

public class OutOfBandAgentDialog extends JDialog implements ActionListener {

  private JPanel jContentPane = null;
  private String rememberedUN = null;
  private String rememberedPW = null;

  private BaseTreeNode parentNode;
  
  private OutOfBandAgentPanel outOfBandAgentPanel = null;
  
  private DataDisplayInfo ddi = null;
  
  
  /**
   * Must be called before OK is pressed for the new agent to reach a list; with no DDI set, OK
   * just closes the dialog.
   */
  public void setDDI(DataDisplayInfo ddi) {
    this.ddi = ddi;
    
  }

  
  
  /**
   * Creates the dialog without an owner.
   */
  public OutOfBandAgentDialog() {
    super();
    initialize();

  }

  /**
   * @param owner
   * @param modal
   * @throws java.awt.HeadlessException
   */
  public OutOfBandAgentDialog(java.awt.Frame owner, boolean modal)
      throws java.awt.HeadlessException {
    super(owner, modal);

    initialize();
    // Only this constructor binds the help keys.
    configureHelp();
  }

  /**
   * This method initializes this dialog.
   */
  private void initialize() {
    this.setTitle(FabricGuiUtil.getString("OutOfBand_AddDialogTitle"));
    // Closing from the window frame only hides the dialog, while OK and CANCEL dispose it.
    this.setDefaultCloseOperation(javax.swing.JDialog.HIDE_ON_CLOSE);
    this.setSize(470, 175);
    this.setContentPane(getJContentPane());
    GuiUtil.centerDialog(this);

  }

  public void actionPerformed(ActionEvent e) {
    
    if (e.getActionCommand().equals("OK")) {
        // The table is updated only while this DDI is still the current display; the event source
        // must be the OutOfBandAgentPanel, whose oobResponse holds the new agent.
        if (ddi != null && DataDisplayInfo.getCurrent() == ddi) {
            if (ddi instanceof OutOfBandFabricAgentListDDI) {
                OutOfBandFabricAgentInfo oobfai = ((OutOfBandAgentPanel)e.getSource()).oobResponse;
                ((OutOfBandFabricAgentListPanel)ddi.panel).getTableModel().addAgent(oobfai);
            }
        }
        this.dispose();
    } else if (e.getActionCommand().equals("CANCEL")) {
        this.dispose();
    }
      
  }

  /**
   * This method initializes jContentPane
   * 
   * @return javax.swing.JPanel
   */
  private JPanel getJContentPane() {
    if (jContentPane == null) {
      BorderLayout borderLayout = new BorderLayout();
      jContentPane = new JPanel();
      jContentPane.setLayout(borderLayout);
      borderLayout.setHgap(0);
      borderLayout.setVgap(0);
      jContentPane.add(getOutOfBandAgentPanel(), BorderLayout.CENTER);
    }
    return jContentPane;
  }

  /**
   * Stops at the first child whose label is not less than the key and inserts there, giving
   * case-sensitive order by toString. With children "a" and "c", key "b" stops at 1 with diff
   * below 0 and is inserted at 1; key "c" gives diff 0 and nothing is added; key "d" ends the loop
   * at 2 and is appended. With no children diff stays 1 and the node goes in at 0.
   */
  static public void addSorted(BaseTreeNode parent, BaseTreeNode newNode) {
    String key = newNode.getUserObject().toString();
    int n = parent.getChildCount();
    int i;
    int diff = 1;

    for (i = 0; i < n; ++i) {
      BaseTreeNode child;

      child = (BaseTreeNode) parent.getChildAt(i);
      diff = key.compareTo(child.getUserObject().toString());
      if (diff <= 0) {
        break;
      }
    }

    if (diff != 0) {
      BaseTree.MyTree.insertNodeInto(newNode, parent, i);
    }
  }

  
  /**
   * This method initializes outOfBandAgentPanel   
   *  
   * @return com.syrerio.itsrm.gui.admin.OutOfBandAgentPanel       
   */
  private OutOfBandAgentPanel getOutOfBandAgentPanel() {
    if (outOfBandAgentPanel == null) {
        // mode 2: panel used inside the add dialog
        outOfBandAgentPanel = new OutOfBandAgentPanel(2); 
        // This dialog listens for the panel's OK and CANCEL commands.
        outOfBandAgentPanel.addActionListener(this);
    }
    return outOfBandAgentPanel;
  }

  public BaseTreeNode getParentNode() {
      return parentNode;
    }

  /**
   * Keeps the panel's parent node in step with the dialog's own copy.
   */
  public void setParentNode(BaseTreeNode parentNode) {
      this.parentNode = parentNode;
        getOutOfBandAgentPanel().setParentNode(parentNode);
    }

  private void configureHelp(){
      String helpID = FabricGuiUtil.FHELP_AGENT_OUTBAND_ADD;
      Help.setHelpID(this.getRootPane(), helpID);
      // Both the Help key and F1 show the help topic set just above while the dialog window has
      // focus.
      this.getRootPane().registerKeyboardAction(Help.getDisplayHelpFromSource()
              ,KeyStroke.getKeyStroke(KeyEvent.VK_HELP, 0)
              ,JComponent.WHEN_IN_FOCUSED_WINDOW);
      this.getRootPane().registerKeyboardAction(Help.getDisplayHelpFromSource()
              ,KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0)
              ,JComponent.WHEN_IN_FOCUSED_WINDOW);
  }
}
