/*
 * Makes a combo box of report profiles for one report type and fills it asynchronously from the
 * server. The box is returned at once and stays empty until handleResponse loads the list, then
 * selects the given profile, the saved preference, or failing those the predefined profile.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.TStorm.server.guireq.ReportPrefs;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.TComboBox;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class ProfileCombo implements GuiRequestor {
    private JComboBox comboBox = null;
    private DefaultComboBoxModel model;
    private int predefinedID;
    private int profileID;

    /**
     * When the report type has no predefined profile (ID 0 or below), nothing is built and
     * comboBox stays null, so makeCombo returns null.
     */
    private ProfileCombo(int reportType, int pProfileID,byte product) {
        predefinedID = GuiReportReq.getPredefinedProfileID(reportType);
        if (predefinedID <= 0) {
            return;
        }
        // A positive ID passed in wins; otherwise the profile saved in the report preferences for
        // this type is used.
        if (pProfileID > 0) {
            profileID = pProfileID;
        } else {
            ReportPrefs prefs = ReportPrefsManager.getOne(reportType);
            profileID = prefs.rpProfileID;
            
        }
        
        model = new DefaultComboBoxModel<NameList>();
        comboBox = new TComboBox(model);
        GuiListReq req = new GuiListReq();
        // Product 1 asks for one list kind and any other value for another; the predefined ID
        // narrows the list.
        if (product == 1){
            req.listRequested = 10018;
        } else
            req.listRequested = 10041;
        req.qualifier = (short) predefinedID;
        Request request = GuiRequest.newRequest((short) 1, req);
        GuiClient.doRequest(this, request);
    }

    public void handleResponse(short status, Response response) {
        if (status > 4) {
            return;
        }
        int selectedIndex = -1;
        int predefinedIndex = -1;
        int index = 0;
        NameList element = (NameList) response.responseData;
        model.removeAllElements();
        while (element != null) {
            // Because of the else, an entry matching both IDs only sets selectedIndex. For IDs 7,
            // 3, 9 with profileID 9, selectedIndex ends as 2.
            if (element.nlID == profileID) {
                selectedIndex = index;
            } else if (element.nlID == predefinedID) {
                predefinedIndex = index;
            }
            model.addElement(element);
            element = element.nlNext;
            index++;
        }
        // Falls back to the predefined entry; if neither ID is in the list, the selection is left
        // as the model sets it.
        if (selectedIndex < 0) {
            selectedIndex = predefinedIndex;
        }
        if (selectedIndex >= 0) {
            comboBox.setSelectedIndex(selectedIndex);
        }
    }

    public static JComboBox makeCombo(int reportType, int pProfileID, byte product) {
        ProfileCombo obj = new ProfileCombo(reportType, pProfileID,product);
        return obj.comboBox;
    }

    /**
     * Uses no preset profile, so the saved preference decides, and product 1.
     */
    public static JComboBox makeCombo(int reportType) {
        return makeCombo(reportType, -1,(byte) 1);
    }
}
