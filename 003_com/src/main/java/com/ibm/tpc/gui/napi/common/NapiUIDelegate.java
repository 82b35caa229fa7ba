package com.ibm.tpc.gui.napi.common;

import com.ibm.tpc.common.api.napi.NAPI;

/**
 * Common methods required by the UI.
 */
public interface NapiUIDelegate
{
    /**
     * Returns the selected items in the table, or null if no selection
     * @return selection NAPI objects
     */
    public NAPI[] getSelection();

    /**
     * Refresh and notify that the given NAPI objects have changed.
     * @param affectedNapis the NAPI objects that have changed. 
     */
    public void refresh(NAPI[] affectedNapis);

    /**
     * Refresh with no notification of changes.
     */
    public void refresh();

    /**
     * Update any objects that depend on the selected object(s), including the DDIs, the table and the tree(s).
     * @param incomingNapi the deleted NAPI object.
     */
    public void delete(NAPI incomingNapi);
    
    /**
     * Show a message in multi-line dialog box.
     * @param title the dialog title.
     * @param message the message text.
     * @param messageType the message type.
     */
    public void showWrappedMessage(String title, String message, int messageType);
}
