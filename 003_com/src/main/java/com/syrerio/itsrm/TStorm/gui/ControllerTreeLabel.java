/*
 * A tree label under a computer that lists its disk controllers lazily. The first expansion with
 * no children sends a controller-list request, and handleResponse unpacks the reply into a chain
 * of Controller objects linked by ctlrNext, adding one child node per controller. The message ID,
 * the qualifier and the node type come from protected methods that subclasses can override.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.Controller;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.common.Packable;
import com.syrerio.itsrm.common.Packer;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.event.TreeExpansionEvent;

/**
 * Creates a label for Disk Controllers.
 */
public class ControllerTreeLabel extends BaseTreeNode implements GuiRequestor {
    private NameList computer;

    protected String getMsgID() {
        if (computer.nlInfo == 78
                && Constants.hasDiskGroupInfo((short) computer.nlID2))
            return "SAG0026L";
        return "STG1003L";
    }

    protected short getQualifier() {
        return 0;
    }

    protected ControllerTreeNode makeNode(Controller ctlr, NameList computer) {
        return new ControllerTreeNode(ctlr, computer);
    }

    public ControllerTreeLabel(NameList pComputer) {
        // computer must be set before getMsgID runs, since getMsgID reads its fields.
        computer = pComputer;
        setUserObject(MessageLog.getMessageNoID(getMsgID(), null));
    }

    public void expand(TreeExpansionEvent event) {
        // Existing children mean the list is already loaded, so later expansions send no request.
        if (getChildCount() == 0) {
            // request list of attached disk controllers
            Request request = new Request();
            GuiRequest.controllerList(request, computer.nlID, getQualifier());
            GuiClient.doRequest(this, request);
        }
    }

    public void handleResponse(short status, Response response) {
        Controller ctlr = null;
        // A status above 4 leaves ctlr null: no nodes are added, but the tree is still told that
        // the structure changed.
        if (status <= 4) {
            ctlr = (Controller) Packer.unpack(
                    (Packable[]) response.responseData);
        }
        while (ctlr != null) {
            add(makeNode(ctlr, computer));
            ctlr = ctlr.ctlrNext;
        }
        BaseTree.MyTree.nodeStructureChanged(this);
    }
}
