package com.ibm.tpc.gui.planner;

import com.syrerio.itsrm.TStorm.gui.EditableObjectLabel;
import com.syrerio.itsrm.TStorm.gui.EditableObjectNode;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.GuiMain;

import javax.swing.JPopupMenu;

/**
 * This has the functionality for a node in the profile panel.  Each node 
 * corresponds to an object.  It consists of an icon, a name, and has 
 * a menu (popup or actions).
 */
public class PlannerWizNode extends EditableObjectNode {

    public PlannerWizNode(NameList pElement, EditableObjectLabel pFolder) {
        // Uses the same true and 4 settings as PlannerWizEOLabel.
        super(pElement, pFolder, true, 4);            
    }
    
    /**
     * Returns the popup menu
     *
     * @return              The popup menu
     */
    public JPopupMenu getPopupMenu() { 
        // A new menu is built on every call, so the enabled states follow the current
        // capabilities.
        menu = new JPopupMenu();
        menu.addPopupMenuListener(this);
        boolean adminCapable = GuiMain.capabilities.isAnyAdmin();
        // Delete and rename need any admin capability and are limited to entries whose nlID is
        // above 399; history is always enabled.
        addMenuItem(menu, "GUI0106L", "D", 
                element.nlID > 399 && adminCapable, null); // delete
        addMenuItem(menu, "GUI0047L", "R", 
                element.nlID > 399 && adminCapable, null); // rename
        addMenuItem(menu, "GUI0052L", "H", 
                true, null); // history
        return menu;

    }  
 

}
