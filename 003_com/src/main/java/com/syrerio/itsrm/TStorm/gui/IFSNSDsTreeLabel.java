package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.TreeExpansionEvent;

public class IFSNSDsTreeLabel extends BaseTreeNode implements GuiRequestor,
        ActionListener {
    protected NameList[] computerList;
    protected NameList cluster = null;
    protected int clusterID =0;
    protected int ifsDeviceID = 0;
    Object caller;

    public IFSNSDsTreeLabel(String labelID, NameList computer, int ifsDeviceID) {
        super(MessageLog.getMessageNoID(labelID));
        cluster = computer;
        clusterID = computer.nlID;
        this.ifsDeviceID = ifsDeviceID;

    }

    /** The refresh option was selected
    * @param event The generated ActionEvent.
    */
    public void actionPerformed(ActionEvent event) {
        // Clearing the list makes the next expand ask the server again.
        computerList = null;
        removeAllChildren();
        makeRequest();
    }

    /** The expand option was selected - an override of a base class.
    * @param event The generated event.
    */
    @Override
    public void expand(TreeExpansionEvent event) {
        expand(event, null);
    }

    /** Expand option was selected.
    * @param caller The object instance that initiated the request.
    * @param event The generated event.
    * @return True if can be expanded now, false if not.
    */
    public boolean expand(TreeExpansionEvent event, Object caller) {
        this.caller = caller;

        // Under a cluster node the NSDs are listed by device; otherwise they are listed by pool.
        if (parent instanceof IFSClustersTreeNode &&
                (parent.getParent() instanceof IFSClustersTreeLabel)) {
            this.caller = caller;
            // An empty or missing list starts a request and returns false; the tree is filled in
            // later by handleResponse.
            if (computerList == null || computerList.length == 0) {
                makeRequest();
                return false;
            }
            this.caller = null;

            return true;
        } else {
            this.caller = caller;
            if (computerList == null || computerList.length == 0) {
                makeRequestbyPool();
                return false;
            }
            this.caller = null;
            return true;
        }
    }


    private void makeRequest() {
        Request request = new Request();
        GuiRequest.ifsList(request);
        GuiListReq requestData = (GuiListReq) request.requestData;
        requestData.computerID = cluster.nlID;
		requestData.controllerID = ifsDeviceID;
		requestData.listRequested = 182;
		GuiClient.doRequest(this, request);
    }

    private void makeRequestbyPool() {
        Request request = new Request();
        GuiRequest.ifsList(request);
        GuiListReq requestData = (GuiListReq) request.requestData;
        requestData.listRequested = 189;
		requestData.computerID = cluster.nlID;
		GuiClient.doRequest(this, request);
    }

    /** Handle the information obtained from the request
    * @param status indicates whether request was successful or not.
    * @param response The data part of the response.
    */
    public void handleResponse(short status, Response response) {
        if (status > 4) {
            return;
        }


        NameList computer = (NameList) response.responseData;
        int i, count = 0;
        // The first pass only counts the nodes so the array can be sized.
        while (computer != null) {
            count++;
            computer = computer.nlNext;
        }

        computerList = new NameList[count];
        i = 0;
        computer = (NameList) response.responseData;
        NameList next;
        while (computer != null) {
            next = computer.nlNext; // save it since it gets walked off
            // Each node is cut from the chain so a tree node holds exactly one entry.
            computer.nlNext = null;
            computerList[i++] = computer; // requires nlNext be null
            computer = next;
        }

        // if no errors and no exception then create children
        createNodes();
    }

    /** create nodes based on objects currently in computerList[].
    */
    public void createNodes() {
        IFSNSDsTreeNode ctn = null;

        for (int i = 0; i < computerList.length; i++) {
            ctn = new IFSNSDsTreeNode(computerList[i]);
            addSorted(ctn);
        }

        // Children are added with addSorted, and the model is then told the structure changed so
        // the tree redraws.
        BaseTree.MyTree.nodeStructureChanged(this);
        // get around a weird problem where nodes appeared blank after last being
        // deleted and new ones added
        GuiMain pGuiMain = GuiMain.pGuiMain;
        GuiMain.pBaseTree.repaint();
    } // end createNodes
} // end IFSNSDsTreeLabel
