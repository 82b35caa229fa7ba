package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.Export;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.event.TreeExpansionEvent;

/**
 * The node used for the list of exports on a computer.
 * This node is a parent of actual exports for the computer.
 */
public class ExportsTreeLabel extends BaseTreeNode implements GuiRequestor
{
    /**
     * The ID is kept because the export list is fetched only when the node expands, not at
     * construction.
     */
    private int computerID; // remember computer ID for doRequest


    /**
     * Create tree node
     *
     * @param id ID of computer
     */
    public ExportsTreeLabel(int id)
    {
        computerID = id;

        setUserObject(MessageLog.getMessageNoID("STG1007L", null));
    }


    /**
     * Expand - get all exports from server if this is the first time
     */
    public void expand(TreeExpansionEvent e)
    {
        // Having no children means nothing has been fetched, so later expansions do not request
        // again.
        if (this.getChildCount() == 0)
        {
            Request request = new Request();
            GuiRequest.exportList(request, computerID);
            GuiClient.doRequest(this, request);
        }
    }


    /**
     * Handle response from server
     *
     * @param status request status
     * @param response from server
     */
    public void handleResponse(short status, Response response)
    {
        // Starts empty so a failed status adds no children and still notifies the tree.
        Export export[] = new Export[0];

        // Status 4 or lower counts as success.
        if (status <= 4)
            export = (Export[])response.responseData;

        for (int i = 0; i < export.length; ++i)
        {
            add(new ExportsTreeNode(export[i]));
        }
        // The tree must be told the structure changed or the new children stay hidden.
        BaseTree.MyTree.nodeStructureChanged(this);
    }
}
