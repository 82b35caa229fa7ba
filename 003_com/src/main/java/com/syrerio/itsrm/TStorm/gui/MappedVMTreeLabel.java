package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.event.TreeExpansionEvent;

public class MappedVMTreeLabel extends BaseTreeNode implements GuiRequestor {
	// note application will call the constructor and pass in the actual
	// instance of the NameList that represents the physical computer
	private NameList computer;
	// the 'hosted' NameLists	that will be used to create the nodes
	protected NameList[] computerList;
	
	// label message depends on the data source and disk group support of the computer
	protected String getMsgID() {
		// Only when nlInfo is 78 and the computer's nlID2 has disk group info is the other label
		// message used.
		if(computer.nlInfo == 78 && Constants.hasDiskGroupInfo((short)(computer.nlID2))){
			return "SAG0026L";
		}
		return "STG8001L";
	}
	
	protected short getQualifier() {
		return 0;
	}
	
	// constructor
    public MappedVMTreeLabel( NameList pComputer ) {
        super();
        this.computer = pComputer;
        setUserObject( MessageLog.getMessageNoID(getMsgID(), null));
    }
	
	/*
     *  When invoked, request the hosted virtual machines from the server.
     */
	public void expand(TreeExpansionEvent e)	{
		// Asks the server only while there are no children, so expanding again sends no second
		// request.
		if( getChildCount() == 0 )	{
			// not done already
            Request request = new Request();
            GuiRequest.vmList( request, computer.nlID, getQualifier() );                    
            GuiClient.doRequest( this, request );
		}
	}
	
	/*
     * Response from the server having done the requested work
     */
	public void handleResponse(short serviceRequestStatus, Response response) {
        // A status above 4 is taken as a failure: no array is built and the node keeps no
        // children.
        if( serviceRequestStatus <= 4 ) {
			// create the internal array
			NameList p = (NameList) response.responseData;
			// The first pass counts the linked list so the array can be sized exactly; an empty
			// response gives a zero-length array.
			int count = 0;
			for(; p != null; p = p.nlNext) {
				count++;
            }
			// transfer the linked list into the array
			this.computerList = new NameList[count];
			int k = 0;
			for(p = (NameList)response.responseData; p != null;) {
				// The next link is saved before it is cut, so each stored NameList is left
				// standing alone and the walk still goes on.
				NameList q = p.nlNext;
				p.nlNext = null;
				this.computerList[k++] = p;
				p = q;
			}
			// create the child nodes
			this.createNodes();
		}	
	}
	
    /**
     * Needs handleResponse to have filled computerList first, or the loop hits a null array.
     */
    public void createNodes() {
		for(int k = 0; k < this.computerList.length; k++){
			this.addSorted(new MappedVMTreeNode(this.computerList[k]));
		}
        // Tells the tree model the children changed so the new nodes show up.
        BaseTree.MyTree.nodeStructureChanged( this );
        (GuiMain.pBaseTree).repaint();
	}
}
