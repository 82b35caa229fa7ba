/*
 * Tracks what a topology view has selected for reporting and exposes Swing actions that hand that
 * state to the controller application. Selected entity names are sorted by type constant into four
 * separate lists, and alert-type bit flags build up in one int. The first subsystem or fabric
 * label is written into static fields on GuiMain. The manage, alerts and reports actions each
 * fetch the ControllerApp from their ControllerView when fired. The reports action first publishes
 * the four lists to GuiMain and then passes the accumulated alert flags.
 */
package com.ibm.tpc.gui.topo.widget;

import com.syrerio.itsrm.gui.GuiMain;

import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;

public abstract class AbstractJTopoView extends AbstractJTopoBase 
{
    protected Vector computerReportEntities = new Vector(); // list of JTopoIconHost names for report view
    protected Vector hypervisorReportEntities = new Vector(); // list of JTopoIconHypervisor names for report view
    protected Vector subsystemReportEntities = new Vector(); // list of JTopoIconSubsystem names for report view
    protected Vector fabricReportEntities = new Vector(); // list of JTopoBoxFabric names for report view
    
    /**
     * Bit set of alert types; it starts at 0 and setAlertType only ever adds bits.
     */
    protected int alertTypes;
    protected void setAlertType(int type) 
    {
        // Flags build up with OR, so passing 1 and then 4 leaves 5, and passing the same flag
        // twice has no further effect.
        alertTypes |= type;
    }
    
    /**
     * Names are appended without a duplicate check, and a type matching none of the four constants
     * is silently dropped.
     */
    protected void setReportEntities(String name, int type) 
    {
        if (type == TopoConstant.HOST_TYPE) 
        {
            computerReportEntities.add(name);
        } 
        else if (type == TopoConstant.ARRAY_TYPE) 
        {
            subsystemReportEntities.add(name);
        } 
        else if (type == TopoConstant.HYPERVISOR_TYPE) 
        {
            hypervisorReportEntities.add(name);
        }
        else if (type == TopoConstant.FABRIC_TYPE) 
        {
            fabricReportEntities.add(name);
        }
    }

    /**
     * Only subsystems and fabrics are recorded; any other node leaves both GuiMain fields as they
     * were, and a later call overwrites the earlier label.
     */
    protected void setFirstEntity(AbstractJTopoNode entity)
    {
        if (entity instanceof JTopoIconSubsystem) 
        {
            GuiMain.firstSubsystem = entity.getLabel();
        }
        else if (entity instanceof JTopoBoxFabric) 
        {
            GuiMain.firstFabric = entity.getLabel();
        }
        
    }
    
    protected void clearFirstEntity()
    {
        GuiMain.firstSubsystem = null;
        GuiMain.firstFabric = null;
    }

    public boolean anyReportEntities() 
    {
        // True as soon as any one of the four lists holds at least one name.
        return computerReportEntities.size() > 0 || subsystemReportEntities.size() > 0
             || hypervisorReportEntities.size() > 0 || fabricReportEntities.size() > 0;
    }

    public Vector getComputerReportEntities() 
    {
        // Vector.clone returns a shallow copy, so callers can change the returned list without
        // altering this view's selection.
        return (Vector) computerReportEntities.clone();
    }

    public Vector getSubsystemReportEntities() 
    {
        return (Vector) subsystemReportEntities.clone();
    }
    
    public Vector getHypervisorReportEntities() 
    {
        return (Vector) hypervisorReportEntities.clone();
    }

    public Vector getFabricReportEntities() 
    {
        return (Vector) fabricReportEntities.clone();
    }

    public void clearReportEntities() 
    {
        computerReportEntities.clear();
        hypervisorReportEntities.clear();
        subsystemReportEntities.clear();
        fabricReportEntities.clear();
    }
    
    /**
     * Gives the inner action classes a reference to the enclosing view to pass to the controller.
     */
    private AbstractJTopoView getThis()
    {
        return this;
    }

    protected class Action_Manage extends AbstractAction 
    {
        ControllerView controllerView;
        String type;

        public Action_Manage(ControllerView controllerView, String type) 
        {
            this.controllerView = controllerView;
            // The same string serves as the menu label and as the manage type sent to the
            // controller.
            putValue(Action.NAME, type);
            this.type = type;
        }

        public void actionPerformed(ActionEvent e) 
        {
            ControllerApp topoControllerApp = controllerView.getControllerApp();
            topoControllerApp.manage(getThis(), type);
        }
    }

    protected class Action_Alerts extends AbstractAction 
    {
        ControllerView controllerView;
        int alertType;
        
        public Action_Alerts(ControllerView controllerView, String name, int type) 
        {
            putValue(Action.NAME, name);
            alertType = type;
            this.controllerView = controllerView;
        }

        public void actionPerformed(ActionEvent e) 
        {
            ControllerApp topoControllerApp = controllerView.getControllerApp();
            topoControllerApp.alerts(alertType);
        }
    }

    protected class Action_Reports extends AbstractAction
    {
        ControllerView controllerView;
        
        public Action_Reports(ControllerView controllerView)
        {
            putValue(Action.NAME, TopoConstant.REPORTS);
            this.controllerView = controllerView;
        }

        public void actionPerformed(ActionEvent e) 
        {
            // These are the live lists, not copies, so a later clearReportEntities also empties
            // what GuiMain holds.
            GuiMain.topoComputerSelections = AbstractJTopoView.this.computerReportEntities; 
            GuiMain.topoHypervisorSelections = AbstractJTopoView.this.hypervisorReportEntities; 
            GuiMain.topoSubsystemSelections = AbstractJTopoView.this.subsystemReportEntities;
            GuiMain.topoFabricSelections = AbstractJTopoView.this.fabricReportEntities;
        
            ControllerApp topoControllerApp = controllerView.getControllerApp();
            // The controller receives every alert bit set so far through setAlertType.
            topoControllerApp.reports(alertTypes);
        }
    }     
}
