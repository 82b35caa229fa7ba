/*
 * Carries one request's result to its requestor as a Runnable. run() first removes the request
 * node from GuiClient and does nothing if the node was already gone, so each result is delivered
 * once. It then reports errors, calls the requestor, collapses an empty tree node requestor and
 * re-enables the GUI once nothing is pending.
 */
package com.syrerio.itsrm.gui;

import com.ibm.tpc.gui.common.GuiTranslatableMessage;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.tree.TreePath;

public class GuiGotResponse implements Runnable
{
    private short status;
    private String errorMessage;
    private Response response;
    private GuiClient.RequestNode node;

    private static final String SERVER = MessageLog.getMessageNoID("GUI0001L", null);
    private static final String STATUS = MessageLog.getMessageNoID("GUI0002L", null);

    protected GuiGotResponse(short status, Response response, String errorMessage, GuiClient.RequestNode node)
    {
        this.status = status;
        this.response = response;
        this.errorMessage = errorMessage;
        this.node = node;
    }

    public void run()
    {
    	//if the node was already removed, then return
	    if ( !GuiClient.removeNode(node) )
	        return;
	        
        // Statuses 0 and -4 skip error reporting but still reach handleResponse below.
        if (status != 0 && status != -4)
        {
        	if(response!=null && response.responseData!=null && response.responseData instanceof GuiTranslatableMessage)
            {
                GuiTranslatableMessage gtm=(GuiTranslatableMessage)response.responseData;
                // Message ids with these three prefixes are formatted with getMessageNoID and all
                // others with getMessage.
                if(gtm.getMsgId()!=null && (gtm.getMsgId().startsWith("HWNRM") || gtm.getMsgId().startsWith("EMSG") || gtm.getMsgId().startsWith("CNFG_")))
                    errorMessage=MessageLog.getMessageNoID(gtm.getMsgId(), gtm.getInsert());
                else
                    errorMessage=MessageLog.getMessage(gtm.getMsgId(), gtm.getInsert());
            }
			// A fallback keeps serverError from receiving null when neither the payload nor the
			// caller supplied text.
			if ( errorMessage == null )
			    errorMessage = "<text unavailable>";
            GuiClient.serverError(status, errorMessage);
        }
        
        node.requestor.handleResponse(status, response);
        
        if( BaseTreeNode.class.isInstance(node.requestor) )
		{ // if the requestor is a node that now has no children
		    BaseTreeNode treeNode = (BaseTreeNode) node.requestor;
		    if( treeNode.getChildCount() == 0 )
		    { // then collapse the requestor
			    	BaseTree.pBaseTree.collapsePath(new TreePath(treeNode.getPath()));
		    }
	    }
	    
        // The GUI is re-enabled only after the last pending request has been handled.
        if (GuiClient.nonePending())
        {
            GuiMain.guiEnabled(true);
        }
    }
}
