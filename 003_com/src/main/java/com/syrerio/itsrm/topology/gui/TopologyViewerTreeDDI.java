package com.syrerio.itsrm.topology.gui;

import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.widget.CRSnapshotSettings;
import com.ibm.tpc.gui.topo.widget.ControllerApp;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;

/**
 * The default DDI definition for the topology viewer tree node.
 */
public class TopologyViewerTreeDDI
    extends DataDisplayInfo
    implements ActionListener {
    private boolean usingHandlers = false;
    private boolean losingFocus = true;
    private int mode;

    /**
     * The main constructor for this class.
     *
     * @param mode historical or live
     */
    public TopologyViewerTreeDDI(int mode) {
        // Mode 1 selects the historical title; any other value selects the topology title.
        super(GuiUtil.getString(1 == mode ? "TOPO_MSG_HISTORICAL_ANALYSIS" : "TOPO_MSG_TOPOLOGY"));

        this.mode = mode;

        // Until we've provided help to a point where we can
        // set a default help page, we will not set this to
        // to be anything specific.
        helpID = null;
        displayInScrollPane = false;
    }



    /**
     * This method is called when the user selects the Print option on
     * the File menu.
     *
     * @param container The dashboard panel.
     */
    public void printData(Container container) {
      if (panel != null) ( (TopologyViewerDefinition)panel).print(container);
    }



    /**
     * Returns the help topic ID for the current panel.
     * Implemented here for only the Topology view.
     */
    public String getHelpID() {

        // historical mode
        if (mode == 1)
            return "fqz0_r_analytics_confighist_ovw";

        // The help topic follows the focus level of the first open view. A null or unmatched level
        // falls back to the overview topic.
        String topoLevel = ((TopologyViewerDefinition)panel).getCurrentViewType();
        if (topoLevel == null) {
            return "bta_ovw_topologyviewer";
        }
        if (topoLevel.equals("Overview")) {
            return "bta_dlg_topology_topologyview";
        }
        if (topoLevel.equals("FabricL0")) {
            return "bta_dlg_topology_sansl0";
        }
        if (topoLevel.equals("FabricL1")) {
            return "bta_dlg_topology_sansl1";
        }
        if (topoLevel.equals("FabricL2")) {
            return "bta_dlg_topology_sansl2_switch";
        }
        if (topoLevel.equals("ComputerL0")) {
            return "bta_dlg_topology_computersl0";
        }
        if (topoLevel.equals("ComputerL1")) {
            return "bta_dlg_topology_computersl1";
        }
        if (topoLevel.equals("ComputerL2")) {
          return "bta_dlg_topology_computersl2";
        }
        if (topoLevel.equals("SwitchL0")) {
            return "bta_dlg_topology_switchl0";
        }
        if (topoLevel.equals("SwitchL1")) {
            return "bta_dlg_topology_switchl1";
        }
        if (topoLevel.equals("SwitchL2")) {
          return "bta_dlg_topology_switchl2";
        }
        if (topoLevel.equals("StorageL0")) {
            return "bta_dlg_topology_storagel0";
        }
        if (topoLevel.equals("SubsystemL1")) {
            return "bta_dlg_topology_storagel1_subsystems";
        }
        if (topoLevel.equals("SubsystemL2")) {
            return "bta_dlg_topology_storagel2_subsystem";
        }
        if (topoLevel.equals("TapeLibraryL1")) {
            return "bta_dlg_topology_storagel1_tapelibs";
        }
        if (topoLevel.equals("TapeLibraryL2")) {
            return "bta_dlg_topology_storagel2_tapelib";
        }
        if (topoLevel.equals("SRGL0")) {
          return "fqz0_r_topology_srgl0";
        }
        if (topoLevel.equals("SRGL2")) {
          return "fqz0_r_topology_srgl2";
        }
        if (topoLevel.equals("OtherL0")) {
            return "bta_dlg_topology_otherl0";
        }
        if (topoLevel.equals("OtherL1")) {
            return "bta_dlg_topology_otherl1";
        }
        if (topoLevel.equals("OtherL2")) {
            return "bta_dlg_topology_otherl2";
        }
        if (topoLevel.equals("DataPath")) {
            return "fqz0_r_topology_dpe_overview";
        }

        return "bta_ovw_topologyviewer"; // Failover.
    }



    /**
     * Displays this DDI panel contents.
     */
    public void showPanel() {
      show();
    }



    /**
     * Displays this DDI panel contents.
     */
    public void show() {
      super.show();
      if (panel != null) {
        // Revalidates the parent so a newly attached panel is laid out.
        if ((panel.getParent() != null)) {
          panel.getParent().validate();
        }
      }
    }



    /**
     * Creates the panel if it is missing, disables Save, attaches the shared button listeners,
     * then opens id if one is given.
     */
    private void constructView(BaseTreeNode newTreeNode, GraphModel.ID id) {
      if (panel == null) { // Then we are being swapped-in.
        // A fresh panel resets losingFocus, so the view opens through the panel, which also
        // restarts a stopped timer.
        losingFocus = true;
        panel = new TopologyViewerDefinition(mode);
        // Paired with crDDIClosed in panelToBeNulled and goingAway.
        if (mode == 1)
          CRSnapshotSettings.crDDIOpened();
      }
      GuiMain.fileSave.setEnabled(false);
      GuiMain.saveButton.setEnabled(false);

      // The guard keeps the listeners from being added twice. losingFocus removes them and clears
      // the flag.
      if (!usingHandlers) { // Then set them.
          usingHandlers = true;
          GuiMain.cancelButton.addActionListener(this);
          GuiMain.stopButton.addActionListener(this);
      }

      if (panel instanceof TopologyViewerDefinition) {
        if (id != null) {
          ControllerApp controllerApp = ((TopologyViewerDefinition)panel).getControllerApp();
          // In topo mode 1 with an existing panel, the controller opens the view directly and the
          // timer is left alone.
          if (controllerApp.getTopoMode() == 1 && !losingFocus) {
              controllerApp.openView(id);
          }
          else {
              ( (TopologyViewerDefinition)panel).openView(id);
          }
        }
      }
      // A null node keeps the current target, so reDisplay() leaves what is shown unchanged.
      if (newTreeNode != null) treeNode = newTreeNode;
    }



    /**
     * Re-displays the DDI panel, saving any changes as applicable.
     * Does not change the panel displayed in any way (e.g. the nodeID
     * or systemInfo used is not changed).
     */
    public void reDisplay() {
        // Cleared so that the next losingFocus call skips its teardown.
        losingFocus = false;
        constructView(null, null);
        show();
    }

    /**
     * Re-display the panel (as described in previous method), and also
     * change the target node for this window if the newTreeNode is non-null.
     */
    public void reDisplay(BaseTreeNode newTreeNode, GraphModel.ID id) {
        losingFocus = false;
        constructView(newTreeNode, id);
        show();
    }



    /**
     * This is a convenient method for any DDI to call, providing
     * it with an opportunity to do any custom tasks it must do before
     * it loses focus.  These custom tasks should be removed from the
     * toolbar() method, and put in here.
     */
    public void losingFocus() {
      // Tears down only when no reDisplay has run since the last call. In either case the flag is
      // set again, so the following call does tear down.
      if (losingFocus) {
        GuiMain.fileSave.setEnabled(false);
        GuiMain.saveButton.setEnabled(false);
        GuiMain.saveButton.setToolTipText(null);
        if (usingHandlers) {
          usingHandlers = false;
          GuiMain.cancelButton.removeActionListener(this);
          GuiMain.stopButton.removeActionListener(this);
        }
      }
      losingFocus = true;
    }



    /**
     * This method should be called internally to null the panel variable.
     */
    public void panelToBeNulled() {
      // Stops refresh only and leaves the dispatcher open, unlike goingAway.
      if (panel != null && panel instanceof TopologyViewerDefinition) {
        ((TopologyViewerDefinition)panel).setConfigOUT();
        if (mode == 1)
          CRSnapshotSettings.crDDIClosed();
      }
      panel = null;
    }

    /**
     * This method should free all large objects held by this DDI.
     */
    public void goingAway() {
      if (panel != null && panel instanceof TopologyViewerDefinition) {
        ((TopologyViewerDefinition)panel).goingAway();
        if (mode == 1)
          CRSnapshotSettings.crDDIClosed();
      }
      panel = null;
      //clean the possible node ddi links
      Enumeration enumChildren = null;
      if (treeNode instanceof TopologyViewerTreeLabel) {
       enumChildren = treeNode.children();
      }
      else if (treeNode instanceof TopologyViewerTreeNode) {
        if (treeNode.getParent() != null){
          ((BaseTreeNode)treeNode.getParent()).ddi = null;
          enumChildren = treeNode.getParent().children();
        }
      }

      if (enumChildren != null) {
          TopologyViewerTreeNode childNode = null;
          while (enumChildren.hasMoreElements()) {
             // A label's children are all TopologyViewerTreeNode, as
             // TopologyViewerTreeLabel.expand creates them.
             childNode = (TopologyViewerTreeNode)enumChildren.nextElement();
             childNode.ddi = null;
          }
      }
    }



    /**
     * Returns true if this DDI supports the Save operation.
     * The save operation cannot be done from the tool bar for this DDI.
     *
     * @return True/False  Does this DDI need to SAVE_/Cancel_EDIT_/disable Save button?
     */
    public boolean isEditable() {
        // Not editable, which is why constructView and losingFocus keep Save disabled.
        return false;
    }



    /**
     * Returns true if this DDI has changes pending which need to
     * be saved or canceled.
     *
     * @return True/False  are changes pending? If we are not editable, then false.
     */
    public boolean changesPending() {
        return false;
    }



    /**
     * This method is called to save the panel's contents (if applicable)
     * and then null the panel variable so that we clean-up known
     * resources.
     */
    public void saveAndClose() {
      save();
      remove();
    }





    /**
     * Invoked when an action occurs.
     */
    public void actionPerformed(ActionEvent event) {
      // The cancel and stop buttons cancel the panel's pending requests.
      if (panel instanceof TopologyViewerDefinition) {
        ((TopologyViewerDefinition) panel).actionPerformed(event);
      }
    }

    private void save() {
        if (panel instanceof TopologyViewerDefinition) {
            ((TopologyViewerDefinition) panel).save();
        }
    }
}
