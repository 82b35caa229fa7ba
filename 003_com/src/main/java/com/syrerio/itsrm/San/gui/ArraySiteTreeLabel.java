/*
 * Fills a tree label with one node per controller of a computer, but only when it is needed.
 * expand sends a controller list request only while the label has no children. handleResponse
 * walks the returned controller chain, wraps each controller in a node from makeNode and inserts
 * it in name order through addSorted. The computer name list given to the constructor is handed to
 * every child node. Subclasses can override makeNode and getQualifier to change the node type and
 * the request qualifier.
 */
package com.syrerio.itsrm.San.gui;

import com.syrerio.itsrm.common.Packable;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.xmsg.MessageLog;

/**
 * A specialized tree label, which is for disk sites.
 */

public class ArraySiteTreeLabel extends com.syrerio.itsrm.gui.BaseTreeNode implements com.syrerio.itsrm.gui.GuiRequestor {

    // -- Public Level --
    /**
     * The constructor.
     */
    public ArraySiteTreeLabel(com.syrerio.itsrm.common.NameList element) {
        setUserObject(MessageLog.getMessageNoID("SAG0085L"));
        computer = element;
    }

    public void expand(javax.swing.event.TreeExpansionEvent event) {
        if (getChildCount() == 0) {
            com.syrerio.itsrm.request.Request request = new com.syrerio.itsrm.request.Request();
            com.syrerio.itsrm.TStorm.server.guireq.GuiRequest.controllerList(request, computer.nlID, getQualifier());
            com.syrerio.itsrm.gui.GuiClient.doRequest(this, request);
        }
    }

    // Handles the response to the controller list request
    public void handleResponse(short status, com.syrerio.itsrm.request.Response response) {
        com.syrerio.itsrm.TStorm.common.Controller ctlr = null;
        // A status above 4 leaves ctlr null, so no nodes are added, but the tree is still told
        // that the structure changed.
        if (status <= 4) {
            ctlr = (com.syrerio.itsrm.TStorm.common.Controller) com.syrerio.itsrm.common.Packer
                    .unpack((Packable[]) response.responseData);
        }
        // Unpack yields the head of a linked list, and ctlrNext is followed until it is null.
        while (ctlr != null) {
            addSorted(makeNode(ctlr, computer));
            ctlr = ctlr.ctlrNext;
        }
        com.syrerio.itsrm.gui.BaseTree.MyTree.nodeStructureChanged(this);
    }

    // -- Protected Level --
    protected ArraySiteTreeNode makeNode(com.syrerio.itsrm.TStorm.common.Controller ctlr,
            com.syrerio.itsrm.common.NameList computer) {
        return new ArraySiteTreeNode(ctlr, computer);
    }

    /**
     * Passed as the qualifier of the controller list request sent by expand.
     */
    protected short getQualifier() {
        return -1;
    }

    public void addSorted(BaseTreeNode child) {
        String childKey = child.getUserObject().toString();
        int index;
        int childCount = getChildCount();
        // Scans for the first child whose label sorts after the new one. Equal labels do not stop
        // the scan, so a duplicate lands after the existing ones. Example: with children "A" and
        // "C", adding "B" stops at index 1, while adding "D" runs to index 2, the end.
        for (index = 0; index < childCount; index++) {
            BaseTreeNode node = (BaseTreeNode) getChildAt(index);
            if ((childKey.compareTo(node.getUserObject().toString())) < 0)
                break;
        }
        com.syrerio.itsrm.gui.BaseTree.MyTree.insertNodeInto(child, this, index);
    }

    // -- Private Level --
    private com.syrerio.itsrm.common.NameList computer;
}
