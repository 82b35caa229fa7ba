/*
 * Supplies a settings section whose action list holds only a placeholder and a
 * launch-configuration entry. Picking that entry constructs the element-manager configuration
 * dialog on the main GUI frame. retrieveElementManagers is empty, so this section loads no element
 * managers of its own.
 */
package com.ibm.tpc.gui.config.elementmgr;

import com.ibm.tpc.gui.common.EditElementManagerConfigDialog;
import com.ibm.tpc.server.guireq.elem.DMCElementMgrDetails;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiUtil;

import java.awt.event.ActionEvent;

import javax.swing.JComboBox;

public class AdvanceSettingsSection extends DeviceSection {

    private static final long serialVersionUID = 1L;
    
    static final String CONFIGURE_LAUNCH = GuiUtil.getString("CONFIG_AS_CONFIG_LAUNCH");
    
    public AdvanceSettingsSection(boolean visible) {
        super(visible);
        configNote = GuiUtil.getString("CONFIG_AS_DESC");
    }
    
    public void enableActions(DMCElementMgrDetails rowData) {
        // The list is rebuilt on each call whatever rowData holds, so the same two entries appear
        // for every row.
        actions.removeAllItems();
        actions.addItem(SELECT_ACTION);
        actions.addItem(CONFIGURE_LAUNCH);
    }
    
    public void retrieveElementManagers() {}

    public String getSectionTitle() {
        return GuiUtil.getString("CONFIG_AS_TITLE");
    }
    
    public void actionPerformed(ActionEvent evt) {
        JComboBox cb = (JComboBox)evt.getSource();
        String newItem = (String)cb.getSelectedItem();
        if (newItem != null) {
            if (!newItem.equals(SELECT_ACTION)) {
                if (newItem.equals(CONFIGURE_LAUNCH)) {
                    new EditElementManagerConfigDialog(GuiMain.pGuiMain);
                }
            }
            // Putting the placeholder back lets the same entry be picked again. Setting the
            // selection fires this listener once more, and that call matches no branch.
            cb.setSelectedItem(SELECT_ACTION);
        }
    }
}
