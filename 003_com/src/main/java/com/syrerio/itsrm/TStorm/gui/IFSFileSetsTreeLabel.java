/*
 * Tree label that loads a list of IFS filesets from the server and shows each one as a child leaf
 * node. Expanding the label sends a list request only when no list is cached. Under a cluster node
 * inside a clusters label, it asks for list 185 by device id. Elsewhere it asks for list 186 by
 * filesystem id. handleResponse turns the returned linked NameList into an array and then adds
 * sorted child nodes and refreshes the tree. actionPerformed clears the cache and the children and
 * asks again.
 */
package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.AlertableTreeNode;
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

/**
 * Tree label node that lists the IFS filesets as child nodes.
 */
public class IFSFileSetsTreeLabel extends BaseTreeNode
        implements GuiRequestor, ActionListener{

    private static final long serialVersionUID = -5571978739841205106L;

    /** Filesets shown under this label. */
    protected NameList computerList[];

    /** Device whose filesets are requested. */
    protected NameList ifsDevice;

    /** Caller passed to the last expand. */
    Object caller;

    /** Id of the fs. */
    int fsID = 0;

    public IFSFileSetsTreeLabel( String labelID  , NameList computer ) {

        super( MessageLog.getMessageNoID(labelID) );
        this.ifsDevice = computer;
    }

    public IFSFileSetsTreeLabel( String labelID  , NameList computer, int fsID ) {

        super( MessageLog.getMessageNoID(labelID) );
        this.fsID = fsID;
        this.ifsDevice = computer;
    }

    /**
     * Refresh: dropping the cached list and the children first keeps the reloaded nodes from being
     * added beside the old ones.
     */
    public void actionPerformed( ActionEvent event )
    {
        GuiMain.getComputer( 0, true );
        computerList = null;
        removeAllChildren();
        makeRequest();
    }


    public void expand( TreeExpansionEvent event ){
        expand(event, null);
    }

    public boolean expand(TreeExpansionEvent event, Object caller)
    {
        // The parent chain picks the request type: a clusters label above a cluster node means
        // listing by device, and any other position means listing by filesystem id.
        if(parent instanceof IFSClustersTreeNode
                && parent.getParent() instanceof IFSClustersTreeLabel)  {
            this.caller = caller;
            if (computerList==null || computerList.length == 0) {
                makeRequest();
                // Returning false means the children are not ready yet; they are added later when
                // the response arrives.
                return false;
            } else {
                this.caller = null;
                return true;
            }
        } else {	if (computerList==null || computerList.length == 0) {
            this.caller = caller;
            makeRequestbyfsID();
            return false;
        } else {
            this.caller = null;
            return true;
        }
        }

    }

    private void makeRequest(){
        Request request = new Request();
        GuiRequest.ifsList(request);
        GuiListReq requestData = (GuiListReq)request.requestData;
        // Lists 185 and 186 differ only in which id is placed in computerID, the device's nlID or
        // fsID.
        requestData.listRequested = 185;
        requestData.computerID = ifsDevice.nlID;
        GuiClient.doRequest(this, request);
    }


    private void makeRequestbyfsID(){

        Request request = new Request();
        GuiRequest.ifsList(request);
        GuiListReq requestData = (GuiListReq)request.requestData;
        requestData.listRequested = 186;
        requestData.computerID = fsID;
        GuiClient.doRequest(this,request);
    }


    public void handleResponse(short status, Response response) {

        if(status > 4) return;

        NameList computer;
        int i,count;
        // The first pass only counts the chain to size the array.
        for (count=0,computer=(NameList) response.responseData;computer!=null;computer=computer.nlNext,count++);

        computerList = new NameList[count];

        for (i=0, computer=(NameList) response.responseData;computer!=null;)
        {
            // Each node is cut from the chain before it is stored. A chain A→B→C gives count 3 and
            // the array [A, B, C], each entry with a null nlNext.
            NameList next = computer.nlNext;
            computer.nlNext = null;
            computerList[i++] = computer;
            computer = next;
        }
        createNodes();
    }

    /**
     * Adds one sorted leaf per cached fileset, then tells the shared tree model that this node's
     * structure changed so the new children appear.
     */
    public void createNodes() {
        AlertableTreeNode ctn=null;

        for (int i=0;i<computerList.length;i++)
        {
            ctn = new IFSFileSetsTreeNode( computerList[i]);
            addSorted(ctn);
        }

        BaseTree.MyTree.nodeStructureChanged(this);
        GuiMain pGuiMain = GuiMain.pGuiMain;
        GuiMain.pBaseTree.repaint();

    }

}
