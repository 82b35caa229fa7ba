/*
 * Loads the DS8K element managers for the current user from the server and shows them in a
 * sortable table. retrieveElementManagers sends an asynchronous device request, and its response
 * handler replaces the table model, then calls selectionChanged to refresh the actions.
 * enableActions rebuilds the action list from the selected row's data and the user's admin
 * capability.
 */
package com.ibm.tpc.gui.config.elementmgr;

import com.ibm.tpc.dmc.api.ElementManagerType;
import com.ibm.tpc.server.guireq.elem.DMCElementMgrDetails;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TokenVault;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.awt.BorderLayout;
import java.util.Vector;

public class DS8KSection extends DeviceSection {

	public static final String ADD_DS8K_EM =  "add_ds8K_em";

	public DS8KSection(boolean expanded) {
        super(expanded);
        this.configNote = GuiUtil.getString("CONFIG_EM_DS80000_DESC");
    }

    public String getSectionTitle() {
        return GuiUtil.getString("CONFIG_EM_DS80000_TITLE");
    }

    public void retrieveElementManagers() {
        // The request carries the user name, the DS8K manager type and the session token. The
        // reply arrives later in handleResponse, not when this method returns.
        Request dr = GuiUtil.newGUIDeviceRequest((short) 174);
        DMCElementMgrDetails reqData = new DMCElementMgrDetails();
        reqData.setTpcUserId(GuiMain.getUserName());
        reqData.setType(ElementManagerType.DS8K);
        reqData.setToken(TokenVault.getInstance().getToken());
        dr.requestData = reqData;
        GuiClient.doRequest( new GuiRequestor() {
            public void handleResponse(short returnCode, Response response) {
                // A return code above 4 counts as failure, and the table and actions are left as
                // they were.
                if (returnCode > 4)
                    return;
                if (returnCode <= 4) {
                    if (response != null && response.responseData != null) {
                        Vector emVector = (Vector) response.responseData;
                        // Each accepted reply builds a new model from the returned vector instead
                        // of updating the old one.
                        tableModel = new ElementManagerTableModel(emVector);
                        table.setDataSource(tableModel);
                        // sort ascending on the first column, single row selection
                        table.sortByColumn(0, 0);
                        table.setSelectionPolicy(1);
                        DS8KSection.this.add(table, BorderLayout.CENTER);
                    } else {
                        // Missing data clears any rows shown before. The table may not exist yet
                        // if no earlier reply filled it.
                        if (table != null)
                            table.setDataSource(null);

                    }
                    // This runs in both branches, so the action list is rebuilt after every
                    // accepted reply.
                    DS8KSection.this.selectionChanged(true);
                }
            }
        }, dr);
    }

    public void enableActions(DMCElementMgrDetails rowData) {
        // The list is emptied first so repeated calls don't duplicate items.
        actions.removeAllItems();
        actions.addItem(SELECT_ACTION);
        if (GuiMain.capabilities.isTpcAdmin())
            actions.addItem(ADD_EM);
        // With no selected row, only the select entry and, for admins, add remain. For example, a
        // non-admin whose row has a URL gets select, test and launch.
        if (rowData != null) {
            if(GuiMain.capabilities.isTpcAdmin())
            {
                actions.addItem(MODIFY_EM);
                actions.addItem(REMOVE_EM);
            }
            actions.addItem(TEST_EM);

            // user management needs device info and admin rights
            if(rowData.getDeviceInfo()!=null && GuiMain.capabilities.isTpcAdmin()) {
                actions.addItem(ADD_USER_EM);
                actions.addItem(REMOVE_USER_EM);
            }
            // offer a launch only when a URL is configured
            if(rowData.getUrl()!=null && !rowData.getUrl().equals("")) {
                actions.addItem(LAUNCH_DEFAULT_ELEMENT_MANAGER);
            }
        }
    }
}
