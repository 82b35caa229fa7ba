package com.ibm.tpc.gui.planner.common;

import com.ibm.tpc.gui.planner.PlannerTopologyTunneling;
import com.ibm.tpc.gui.planner.PlannerWizard;
import com.ibm.tpc.gui.planner.treetable.JSelectionTree;
import com.ibm.tpc.gui.planner.treetable.PlannerInputData;
import com.ibm.tpc.gui.planner.treetable.PlannerInputModel;
import com.ibm.tpc.gui.topo.model.GraphModelOverview;
import com.ibm.tpc.gui.topo.widget.ControllerApp;
import com.ibm.tpc.gui.topo.widget.ControllerView;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

/**
 * Dialog to add elements to a plan
 */
public class SelectionDialog extends JPanel {

  /**
   * Self-reference so the anonymous OK and Cancel listeners can set the action on this panel
   * rather than on the listener instance.
   */
  SelectionDialog selectionDialog;
  ModelInputDataIF inputPanel;
  /**
   * Stays null until OK or Cancel is pressed; TRUE means OK, FALSE means Cancel, so callers can
   * tell "not answered yet" apart from either choice.
   */
  Boolean action = null;
  JButton okButton;
  JButton cancelButton;
  JTree treeTable;
  JSplitPane splitPane;
  PlannerInputData inputData;
  ControllerView controllerView;
  short resourceType = -1;
  TopoEventListener topoEventListener;
  ControllerApp controller;
  PlannerWizard planWizard = null;

  /**
   * Constructs a dialog to allow a user to select elements for a plan from the
   *  topology, with a tree showing the elements selected.
   */
  public SelectionDialog(Frame parent, 
                         ModelInputDataIF inputPanel, 
                         ModelProviderIF fabric2entityMap, 
                         PlannerTopologyTunneling tunneling, 
                         short resourceType,
                         PlannerWizard planWizard) {
    this.resourceType = resourceType;
    String lessStr = "<<";
    String moreStr = ">>";
    String selectFromTopologyStr = GuiUtil.getString("PLAN_LABEL_SELECT_FROM_TOPOLOGY");
    String availableElementsStr = GuiUtil.getString("PLAN_LABEL_AVAILABLE_ELEMENTS");
    String selectedElementsStr = GuiUtil.getString("PLAN_LABEL_SELECTED_ELEMENTS");
    String cancelStr = GuiUtil.getString("PLAN_LABEL_CANCEL");
    String okStr = GuiUtil.getString("PLAN_LABEL_OK");

    this.selectionDialog = this;
    this.inputPanel = inputPanel;
       this.planWizard = planWizard;
    // make a copy of the input data
    inputData = (PlannerInputData)inputPanel.getInputData().clone();

    // panel
    JPanel mainContainer = new JPanel();
    JPanel selectorComponent = new JPanel();
      
    // main container for elements to be selected from topology
    this.splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);


    // build add/remove from plan panel
    // Update buttons when selection made using the TSelectionListener class
    PlannerInputModel inputModel = inputData.getInputModel();
    // The tree is built over the cloned model, so adds and removes show here without touching the
    // wizard's own data.
    treeTable = new JSelectionTree(inputModel);
    JScrollPane scrollpane = new JScrollPane(treeTable);
    JButton removeButton = new JButton(lessStr);
    TSelectionListener treeTableSelectionListener = new
               TSelectionListener(treeTable, 
                                          removeButton, 
                                         inputData.getModel());
    // The listener is attached to the tree's selection model; it casts the event source to
    // DefaultTreeSelectionModel, so the tree must keep that model type.
    treeTable.getSelectionModel().addTreeSelectionListener(treeTableSelectionListener);
    removeButton.addActionListener(new RemoveSelectionListener(inputData, 
                                                               inputModel, 
                                                               treeTableSelectionListener, 
                                                               resourceType,
                                                               planWizard,
                                                               null));
    // Both move buttons start disabled and are enabled only by their selection listeners once
    // something usable is selected.
    removeButton.setEnabled(false);

    // Update buttons when selection made using the TopoEventListener class
    JButton addButton = new JButton(moreStr);
    addButton.setEnabled(false);
    JPanel buttonPanel = new JPanel(); 
    // Size is pinned on all four setters because GridBagLayout honours preferred and minimum size;
    // the 60 by 105 box keeps the two arrow buttons stacked.
    buttonPanel.setSize(new Dimension(60, 105));
    buttonPanel.setPreferredSize(new Dimension(60, 105));
    buttonPanel.setMaximumSize(new Dimension(60, 105));
    buttonPanel.setMinimumSize(new Dimension(60, 105));
    buttonPanel.setLayout(new BorderLayout());
    JPanel addPanel = new JPanel();
    addPanel.add(addButton);
    addPanel.add(Box.createRigidArea(new Dimension(10, 10)));
    JPanel removePanel = new JPanel();
    removePanel.add(removeButton);
    removePanel.add(Box.createRigidArea(new Dimension(10, 10)));
    buttonPanel.add(addPanel, BorderLayout.NORTH);
    buttonPanel.add(removePanel, BorderLayout.CENTER);
      
    // The topology controller depends on the resource type, so the "available" view and add
    // handling differ per plan kind.
    controller = tunneling.getController(resourceType);
    topoEventListener = new TopoEventListener(addButton, controller);
    // One listener watches main selection, tab changes and the overview view, so the add button
    // follows whichever view the user clicks in.
    controller.addSelectionListener(topoEventListener);
    controller.addTabChangeListener(topoEventListener);
    controller.getControllerView(new GraphModelOverview.ID()).addSelectionListener(topoEventListener);
    controllerView = controller.getControllerView(new GraphModelOverview.ID());
    // The listener is registered twice on the overview view, once through the call above and once
    // through the stored reference; events there may reach it twice.
    controllerView.addSelectionListener(topoEventListener);

    addButton.addActionListener(new AddSelectionListener(treeTable, 
                                                         controller, 
                                                         inputData,
                                                         topoEventListener,
                                                         fabric2entityMap,
                                                         planWizard));

    // layout for mainContainer
    mainContainer.setLayout(new BorderLayout());
    JPanel titlePanel1 = new JPanel();
    titlePanel1.add(new JLabel(selectFromTopologyStr));
    mainContainer.add(titlePanel1, BorderLayout.NORTH);


    JPanel availablePanel = new JPanel();
    availablePanel.setLayout(new BorderLayout());
    JLabel availableElements = new JLabel(availableElementsStr);
    availableElements.setFont(availableElements.getFont().deriveFont(Font.BOLD));
    availablePanel.add(availableElements, BorderLayout.NORTH);
    availablePanel.add(tunneling.getComponent(), BorderLayout.CENTER);
    splitPane.setTopComponent(availablePanel);
    // layout for sub panel
    selectorComponent.setLayout(new GridBagLayout());
    // constraints for sub panel widgets
    GridBagConstraints gbc = new GridBagConstraints ();
    gbc.fill = GridBagConstraints.NONE;
    gbc.anchor = GridBagConstraints.CENTER;
    // Zero weights keep the button column at its fixed size; all extra width goes to the
    // selected-elements tree in column 1.
    gbc.weightx = 0.0;
    gbc.weighty = 0.0;
    gbc.gridx = 0;
    gbc.gridy = 0;
    selectorComponent.add(buttonPanel, gbc);

    gbc.fill = GridBagConstraints.BOTH;
    // The tree pane takes all spare space in both directions.
    gbc.weightx = 1.0;
    gbc.weighty = 1.0;
    gbc.gridx = 1;
    gbc.gridy = 0;
    JPanel selectedElementsPane = new JPanel();
    selectedElementsPane.setLayout(new BorderLayout());
    JLabel selectedElements = new JLabel(selectedElementsStr); 
    selectedElements.setFont(selectedElements.getFont().deriveFont(Font.BOLD));
    selectedElementsPane.add(selectedElements, BorderLayout.NORTH);
    selectedElementsPane.add(scrollpane, BorderLayout.CENTER);
    selectorComponent.add(selectedElementsPane, gbc);
    // set the panel to be the bottom widget in the split pane
    splitPane.setBottomComponent(selectorComponent);
    // add the split pane to the main container
    mainContainer.add(splitPane, BorderLayout.CENTER);

    // set the default layout for this panel
    setLayout(new BorderLayout());

    // add the main container
    add(mainContainer, BorderLayout.CENTER);

    // add Ok and Cancel buttons
    JPanel control = new JPanel();
    control.setLayout(new FlowLayout(FlowLayout.RIGHT));
    cancelButton = new JButton(cancelStr);

    // set action Cancel was requested
    cancelButton.addActionListener(new ActionListener () {
        public void actionPerformed(ActionEvent e) {
          selectionDialog.setAction(Boolean.FALSE);
          // Only the main-controller selection listener is removed; the tab-change and overview
          // listeners stay registered after the dialog closes.
          controller.removeSelectionListener(topoEventListener);
        }
      });
    okButton = new JButton(okStr);

    // set action OK was requested
    okButton.addActionListener(new ActionListener () {
        public void actionPerformed(ActionEvent e) {
          selectionDialog.setAction(Boolean.TRUE);
          controller.removeSelectionListener(topoEventListener);
        }
      });
    control.add(okButton);
    control.add(cancelButton);
    add(control, BorderLayout.SOUTH);

    // make sure things are positioned nicely, i.e., resize based on the
    //  screen size 
    Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
    // Sizes follow the screen: on a 1500 by 1000 screen the available panel wants 800 by 800, the
    // selector 400 by 800, and the whole panel 1200 by 800.
    availablePanel.setPreferredSize(new Dimension(dim.width*8/15, dim.height*8/10));
    selectorComponent.setPreferredSize(new
                                             Dimension(dim.width*8/30, dim.height*8/10));
    setPreferredSize(new Dimension( dim.width*8/10, dim.height*8/10));

    // Reapplies the current look and feel to every child, including the borrowed topology
    // component.
    SwingUtilities.updateComponentTreeUI(this);
  }

  // set the action for a button selection
  public void setAction(Boolean bool) {
    action = bool;
  }

  // get the split pane
  public JSplitPane getSplitPane() {
    return splitPane;
  }

  // convenience to retrieve the OK button
  public JButton getOKButton() {
    return okButton;
  }

  // convenience to retrieve the Cancel Button
  public JButton getCancelButton() {
    return cancelButton;
  }
  
  // convenience to retrieve the action that was selected
  // return null if no selection has been made
  // return TRUE if the okButton was selected
  // return FALSE if the cancelButton was selected
  public Boolean getAction() {
    return action;
  }

  // return the tree which shows the selected resources
  public JTree getTreeTable() {
    return treeTable;
  }

  // get the input data elements
  public PlannerInputData getInputData() {
    return inputData;
  }
}
