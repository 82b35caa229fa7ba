/*
 * Removes one selected storage subsystem after the user confirms. actionPerformed reads the
 * selection from the UI delegate, and removeSubsystem shows a confirmation, sends a delete request
 * keyed by the subsystem's internal ID, and then tells the delegate the subsystem is gone. The
 * requestor callback reloads the view when the server answers and shows an extra message for one
 * specific error text.
 */
package com.ibm.tpc.gui.napi.common;

import com.ibm.tpc.common.api.napi.NAPI;
import com.ibm.tpc.common.api.napi.NapiUtil;
import com.ibm.tpc.gui.disk.common.model.DiskDataAccessor;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Response;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * Delete a Storage Subsystem.
 */
public class RemoveNapiAction extends AbstractAction
{
    private static final long serialVersionUID = 1L;

    private final NapiUIDelegate uiDelegate;
    private final Component parent;

    /**
     * Constructor.
     * 
     * @param uiDelegate Delegate for UI methods.
     * @param parent The parent component or null.
     */
    public RemoveNapiAction(NapiUIDelegate uiDelegate, Component parent)
    {
        // The delegate is dereferenced in actionPerformed and in the response callback, so it must
        // be non-null; parent may be null.
        if (uiDelegate == null)
        {
            throw new IllegalArgumentException("uiDelegate is null.");
        }
        this.uiDelegate = uiDelegate;
        this.parent = parent;
        
        super.putValue(Action.NAME, GuiUtil.getString("STORAGE_SUBSYSTEM_REM"));
        super.putValue(Action.SHORT_DESCRIPTION, GuiUtil.getString("STORAGE_SUBSYSTEM_REM_TIP"));
    }

    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e)
    {
    	NAPI[] selection = uiDelegate.getSelection();
        // A null, empty or multi-item selection does nothing.
        if (selection != null && selection.length == 1)
        {
            removeSubsystem(selection[0]);
        }
    }

    /**
     * Confirm and remove the selected Storage Subsystem.
     * 
     * @param napi The selected Storage Subsystem.
     */
    private void removeSubsystem(final NAPI napi)
    {
        String message = GuiUtil.getString("GUI8371I", NapiUtil.getBestDisplayName(napi)); 
        String title = GuiUtil.getString("STORAGE_SUBSYSTEM_REM_TITLE");
        int choice = GuiMain.displayMessage(parent, message, title, 3, false);

        // Only a return of 0 from displayMessage leads to the delete; any other answer leaves the
        // subsystem in place.
        if (choice == 0)
        {            
            DiskDataAccessor.getInstance().deleteStorageSubsystems(new GuiRequestor()
            {
                public void handleResponse(short rc, Response response)
                {
                    // Refresh runs whatever rc is, so the view reloads even when the delete
                    // failed.
                    uiDelegate.refresh();
                    
                    String msg = response.getErrorMessage();
                    
                    String erMsg = GuiUtil.getString("HWN021652E");
                    // Substring match: the extra dialog appears only when the server's error text
                    // contains the message looked up for HWN021652E; a null message is skipped.
                    if( msg != null && msg.indexOf(erMsg) != -1 )
                    {
                        String message = GuiUtil.getString("DISK_SUBSYSTEMS_DELETE_MESSAGE_TIMEOUT", NapiUtil.getBestDisplayName(napi));
                        uiDelegate.showWrappedMessage(GuiUtil.getString("DISK_SUBSYSTEMS_DELETE_MESSAGE_TITLE", NapiUtil.getBestDisplayName(napi)), message, 0);
                    }
                }
            }, new String[]{napi.getInternalId()});

            // Runs as soon as the delete call returns and does not depend on the server's return
            // code.
            uiDelegate.delete(napi);
        }
    }
}
