/*
 * Decides whether the add button may be enabled for the selection in the focused topology view,
 * and reruns that check after every selection change and every tab change. The check copies the
 * selection and walks each ID. For each subsystem that is missing, or whose type, model and code
 * level match no supported controller entry, it shows an error dialog and removes that subsystem
 * from a delta. If any subsystem was rejected, the pruned delta is pushed back to the view. The
 * button ends up enabled only for a non-empty selection made up of subsystems and pools alone.
 */
package com.ibm.tpc.gui.optimizer;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.GraphModelConstant;
import com.ibm.tpc.gui.topo.model.bean.GraphPool;
import com.ibm.tpc.gui.topo.model.bean.GraphSubsystem;
import com.ibm.tpc.gui.topo.widget.ControllerApp;
import com.ibm.tpc.gui.topo.widget.ControllerView;
import com.ibm.tpc.gui.topo.widget.SelectionListener;
import com.ibm.tpc.gui.topo.widget.TabChangeListener;
import com.ibm.tpc.optimizer.framework.entity.ControllerType;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;

import java.util.HashSet;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JOptionPane;

class TopoEventListener implements SelectionListener, TabChangeListener
{
    JButton addButton;
    /**
     * Copy of the focused view's selection taken by the latest check; null until setEnableButton
     * has run once.
     */
    HashSet currentSelection;
    ControllerApp controllerApp;
    
    // -----------------------------------------------------------------------
    // Constructor
    // -----------------------------------------------------------------------
    public TopoEventListener(JButton addButton, ControllerApp controllerApp)
    {
        this.addButton = addButton;
        this.controllerApp = controllerApp;
    }
    
    // -----------------------------------------------------------------------
    // Access Methods
    // -----------------------------------------------------------------------
    public HashSet getCurrentSelection()
    {
        return currentSelection;
    }
    
    // -----------------------------------------------------------------------
    // An implementation of the SelectionListener method
    // -----------------------------------------------------------------------
    public void selectionChanged(HashSet currentSelection, ControllerView.SelectionDelta delta)
    {
        // The selection and delta passed in are not used; the state is read again from the focused
        // view.
        setEnableButton(addButton, controllerApp);
    }

    // -----------------------------------------------------------------------
    // An implementation of the TabChangeListener method
    // -----------------------------------------------------------------------
    public void tabChanged()
    {
        setEnableButton(addButton, controllerApp);
    }

    // -----------------------------------------------------------------------
    // Set the enable status of the add button
    // -----------------------------------------------------------------------
    public void setEnableButton(JButton button, ControllerApp controllerApp)
    {
        int unsupportedCount = 0;
        String name = "";
        String type = "";
        String legacySVCModel = "IBM SystemStorage SAN Volume Controller";
        ControllerView controllerView = controllerApp.getFocusedControllerView();
        // Starts as the full current selection; the IDs removed from it here are the ones the view
        // drops when updateSelection runs.
        ControllerView.SelectionDelta delta = new ControllerView.SelectionDelta(controllerView
        .getSelection());
        GraphModel iModel = controllerView.getDataModel();
        // The pin list model serves as a fallback lookup below for subsystems not found in the
        // view's own model.
        GraphModel iModelPinList = controllerApp.getPinList().getModel();
        // Iterating a clone keeps the loop independent of the view's own set, which
        // updateSelection may change.
        currentSelection = (HashSet) controllerApp.getControllerView(
        controllerApp.getFocusedControllerView().getModelID()).getSelection().clone();
        currentSelection = (HashSet) currentSelection.clone();
        boolean supportedEntity = true;
        
        for (Iterator iter = currentSelection.iterator(); iter.hasNext();)
        {
            GraphEntity.ID entityId = (GraphEntity.ID) iter.next();
        
            // An ID that is neither a subsystem nor a pool is dropped from the delta and forces
            // the button off. It is not counted, so on its own it does not trigger
            // updateSelection.
            if (!(entityId instanceof GraphSubsystem.ID) && !(entityId instanceof GraphPool.ID))
            {
                delta.remove(entityId);
                supportedEntity = false;
                continue;
            }
            
           // Pools pass with no further checks; only subsystems are validated.
           if (entityId instanceof GraphSubsystem.ID) {
                GraphSubsystem entity = (GraphSubsystem) iModel.get(entityId);
               
                // A subsystem found in neither model is skipped and stays selected, with no
                // message.
                if (entity == null) {
                   if  (iModelPinList != null) {
                       entity = (GraphSubsystem) iModelPinList.get(entityId);
                   }
                   if (entity == null) {
                       continue;
                   }
               }
               
                name = entity.getDisplayName();
                type = entity.getType();
                String subsystemModel = entity.getModel();

                // A subsystem whose health status is missing is reported, counted and deselected
                // before any controller matching.
                if (GraphModelConstant.STATUS_MISSING.equals(entity.getHealthStatus()) ) {
                    GuiMain.displayMessage(button, GuiUtil.getString(GuiUtil.getString("STG9386M"), name), GuiUtil.getString("STG9352M"), 0, false );
                    unsupportedCount++;
                    delta.remove(entityId);
                    continue;
                }
                
                //get the controller types for which this is a wizard for
                boolean isControllerFound = false;
                // Scans the supported controller table until one entry matches; isControllerFound
                // stays false when none does.
                for (int i = 0; i < ControllerType.getControllerTypeArray().length; i++)
                {
                    ControllerType controllerType = ControllerType.getControllerTypeArray()[i];
                    
                    // Types MODEL_1705 and MODEL_2105 are accepted at the first entry, with no
                    // further test.
                    if (!type.equals(GraphSubsystem.MODEL_1705) && !type.equals(GraphSubsystem.MODEL_2105)) {
                        // SVC, Storwize and IFS types are tested only against entries flagged BSO
                        // supported. The type must start with the entry's type and the code level
                        // must start with the entry's code level: an entity at 7.2.1 matches an
                        // entry at 7.2, but one at 7.1.0 does not. A failed test moves on to the
                        // next entry.
                        if ((type.equals(GraphSubsystem.MODEL_SVC) || type.equals(GraphSubsystem.MODEL_STORWIZE) || type.equals(GraphSubsystem.MODEL_IFS)) &&
                                controllerType.isBSOSupported()) {     // SVCs
                            if (type.startsWith(controllerType.getContType()) &&
                                    (entity.getCodeLevel()).startsWith(controllerType.getCodeLevel())) {
                                isControllerFound = true;
                                break;
                            }
                            else {
                                continue;
                            }
                        } else if (type.equals(GraphSubsystem.MODEL_XIV) && controllerType.isBSOSupported()) {
                            // An XIV matches when the entry's model name equals the subsystem
                            // model, ignoring case, and the code level prefix matches.
                            if ((controllerType.getModelName()).equalsIgnoreCase(subsystemModel) &&
                                    (entity.getCodeLevel()).startsWith(controllerType.getCodeLevel())) {
                                isControllerFound = true;
                                break;
                            } else {
                                continue;
                            }
                        }
                    }
                    else {
                        isControllerFound = true;
                        break;
                    }
                    // Reached for any other type, and for SVC, Storwize, IFS or XIV types when the
                    // entry is not flagged BSO supported. Those four types always fail here
                    // because the flag is required, so they can match only through the branches
                    // above.
                    if (!( controllerType.getContName()).equalsIgnoreCase(type) ||
                            !(controllerType.getModelName()).equalsIgnoreCase(subsystemModel) ||
                            !controllerType.isBSOSupported()) {
                        continue;
                    }
                    else {
                        isControllerFound = true;
                        break;
                    }
                }
                if (!isControllerFound) {
                    // The message is chosen by the legacy model name first, then by type family,
                    // then by whether a model is known; every branch uses the same title key.
                    if (legacySVCModel.equals(entity.getModel())) {
                        JOptionPane.showMessageDialog(GuiMain.pGuiMain, GuiUtil.getString(
                        GuiUtil.getString("STG9390M")), GuiUtil.getString(
                        GuiUtil.getString("STG9352M")), JOptionPane.ERROR_MESSAGE);
                    } else if (type.equals(GraphSubsystem.MODEL_SVC)
                               || type.equals(GraphSubsystem.MODEL_STORWIZE)
                               || type.equals(GraphSubsystem.MODEL_IFS)
                               || type.equals(GraphSubsystem.MODEL_XIV)) {
                               JOptionPane.showMessageDialog(GuiMain.pGuiMain, GuiUtil.getString(
                               GuiUtil.getString("STG9389M"),
                               new String[] { type, entity.getCodeLevel(), name }),
                               GuiUtil.getString(GuiUtil.getString("STG9352M")),
                               JOptionPane.ERROR_MESSAGE);
                    } else if (entity.getModel() != null) {
                        JOptionPane.showMessageDialog(GuiMain.pGuiMain, GuiUtil.getString(
                        GuiUtil.getString("STG9388M"), new String[] { type, subsystemModel, name }),
                        GuiUtil.getString(GuiUtil.getString("STG9352M")),
                        JOptionPane.ERROR_MESSAGE);
                    } else {
                        JOptionPane.showMessageDialog(GuiMain.pGuiMain, GuiUtil.getString(
                        GuiUtil.getString("STG9390M")), GuiUtil.getString(
                        GuiUtil.getString("STG9352M")), JOptionPane.ERROR_MESSAGE);
                    }

                    // Rejected subsystems are counted and deselected through the delta.
                    unsupportedCount++;
                    delta.remove(entityId);
                } else if (entity.getModel() == null){
                    JOptionPane.showMessageDialog(GuiMain.pGuiMain, GuiUtil.getString(
                    GuiUtil.getString("STG9391M", new String[] { name })),
                    GuiUtil.getString(
                    GuiUtil.getString("STG9352M")), JOptionPane.ERROR_MESSAGE);
                }
            }
        }
           
        // The view is updated only when a subsystem was rejected, so removing non-subsystem IDs
        // alone leaves the view's selection unchanged.
        if (unsupportedCount > 0)
        {
            controllerView.updateSelection(delta);
        } 
        
        // The size tested is that of the copy taken before pruning, so rejected subsystems still
        // count toward a non-empty selection.
        if (currentSelection.size() < 1 || !supportedEntity) button.setEnabled(false);
        else button.setEnabled(true);
    }
}
