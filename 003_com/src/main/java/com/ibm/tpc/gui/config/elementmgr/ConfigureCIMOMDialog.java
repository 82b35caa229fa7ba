/*
 * Reuses the add-CIMOM dialog's layout but overrides its buttons. Save sends the panel's CIMOM
 * data attached to the section's current element manager. Save disables both buttons, builds a
 * request with code 180 when adding or 181 when editing, and sends it asynchronously. The response
 * handler either reopens the dialog for a retry or refreshes the section and closes. Cancel only
 * hides and disposes the dialog.
 */
package com.ibm.tpc.gui.config.elementmgr;

import com.ibm.tpc.gui.common.CIMOMMgmtAddCIMOMDialog;
import com.ibm.tpc.server.guireq.common.CIMOMMgmtUpdateCIMOMReq;
import com.ibm.tpc.server.guireq.elem.DMCElementMgrDetails;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;

import java.awt.Frame;
import java.awt.event.ActionEvent;

import javax.swing.JOptionPane;

public class ConfigureCIMOMDialog extends CIMOMMgmtAddCIMOMDialog {

    public ConfigureCIMOMDialog(Frame frame, String title, DeviceSection section) {
        super(frame, title, section);
    }
    
    public void actionPerformed(ActionEvent e) {
        if (e.getActionCommand().equals(CANCEL_ACTION)) {
            setVisible(false);
            dispose();
        } else if (e.getActionCommand().equals(SAVE_ACTION)) {
            // Both buttons stay disabled while the request is in flight, so Save cannot be pressed
            // twice.
            enableSaveAndCancelButtons(false);
            modifyCIMOM();
        }
    }

    private void modifyCIMOM() {
        Request dr = null;
        if (!bEdit) {
            dr = GuiUtil.newGUIDeviceRequest((short) 180);
        } else {
            dr = GuiUtil.newGUIDeviceRequest((short) 181);
        }

        CIMOMMgmtUpdateCIMOMReq reqData = getCIMOMFromPanel();
        // The section's current element manager object itself is changed here, with no copy made,
        // before it becomes the request payload.
        DMCElementMgrDetails dm = section.currentEM;
        dm.setCIMOMMgmtUpdateCIMOMReq(reqData);
        
        dr.requestData = dm;
        GuiClient.doRequest(new GuiRequestor() {
            public void handleResponse(short responseStatus, Response dResp) {
                // Any status above 4 counts as failure: the dialog is shown again and the buttons
                // are restored so the user can retry.
                if (responseStatus > 4) {
                    setVisible(true);
                    enableSaveAndCancelButtons(true);
               } else if (dResp != null) {
                    if (dResp.responseData != null) {
                        section.refresh(true);
                        setVisible(false);
                        // On success the payload is read as a Boolean; true adds the EMSG0008I
                        // information message before the dialog is disposed.
                        Boolean discObj = (Boolean) dResp.responseData;
                        if (discObj.booleanValue()) {
                            String message = GuiUtil.getString("EMSG0008I");
                            GuiMain.displayMessage(GuiMain.pGuiMain, message, JOptionPane.INFORMATION_MESSAGE);
                        }
                        dispose();
                    }
                }
            }
        }, dr);
    }
}
