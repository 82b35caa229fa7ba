package com.syrerio.itsrm.San.gui;

import com.syrerio.itsrm.TStorm.common.Controller;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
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
 * This tree node is a label and a place holder. It has a label, "Disk Groups",
 * and has subordinate DiskGroupTreeNodes.
 */
public class DiskGroupTreeLabel extends BaseTreeNode implements GuiRequestor
{
	///////////////////////////////////////////////////////////////////////////
	// INSTANCE VARIABLES
	///////////////////////////////////////////////////////////////////////////
	private NameList computer;

	///////////////////////////////////////////////////////////////////////////
	// CONSTRUCTORS/RECREATORS/FINALIZERS
	///////////////////////////////////////////////////////////////////////////

	/*
	 * Constructor
	 */
	public DiskGroupTreeLabel(NameList element)
	{
		// nice localized label
		setUserObject(MessageLog.getMessageNoID("SAG0026L"));
		computer = element;
	} // end constructor

	///////////////////////////////////////////////////////////////////////////
	// PUBLIC METHODS
	///////////////////////////////////////////////////////////////////////////
	
	/** 
	 * Upon expansion, we will create one DiskGroup node for each Controller found.
	 * 
	 * @see com.syrerio.itsrm.gui.BaseTreeNode#expand()
	 */
	public void expand(TreeExpansionEvent e)
	{
		// Children exist only after handleResponse adds them, so a reply with no controllers makes
		// the next expansion send the request again.
		if (getChildCount() == 0)
		{
			// retrieve the Controllers. Sort and then build
			// tree of them.
			Request req = new Request();
			GuiRequest.controllerList(req, computer.nlID, getQualifier());
			GuiClient.doRequest(this, req);
		}
	} // end expand

	/*
	 * This is the response for the controller list
	 * 
	 * @see com.syrerio.itsrm.gui.GuiRequestor#handleResponse(short,
	 *      com.syrerio.itsrm.request.Response)
	 */
	public void handleResponse(short rc, Response r)
	{
		Controller ctlr = null;

		// Return codes up to 4 are taken as success. Any higher code leaves ctlr null, so nothing
		// is added, but the tree is still notified.
		if (rc <= 4)
		{
			// The unpacked result is the head of a chain walked through ctlrNext.
			ctlr = (Controller) Packer.unpack((Packable[]) r.responseData);
		} 
		
		while (ctlr != null)
		{
			addSorted(makeNode(ctlr, computer));
			ctlr = ctlr.ctlrNext;
		} // end while

		// tell tree I changed..
		BaseTree.MyTree.nodeStructureChanged(this);
	} // end handleResponse


	/**
	 * This is a hook so subclasses can build a different node type for each controller.
	 */
	protected DiskGroupTreeNode makeNode(Controller ctlr, NameList computer)
	{
		DiskGroupTreeNode node = new DiskGroupTreeNode(ctlr, computer);
		return node;
	}
	
	/**
	 * Subclasses override this to change the qualifier sent with the controller list request.
	 */
	protected short getQualifier()
	{
		return -1;
	}
	
	/*
	 * This method inserts the specified node in the list alphabetically.
	 * The sort is effectively case-sensitive.
	 * 
	 * @see com.syrerio.itsrm.gui.BaseTreeNode#addSorted(com.syrerio.itsrm.gui.BaseTreeNode)
	 */
	@Override
	public void addSorted(BaseTreeNode child)
	{
		String name = child.getUserObject().toString();
		// Names shorter than two characters make substring(2) throw. For example, "avs#d151@19" is
		// compared as "s#d151@19".
		name = name.substring(2); // ignore the first two characters of the name
		
		int i;
		int size = getChildCount();
		
		BaseTreeNode ref;
		String temp;
		// If no greater child is found, the loop ends with i == size and the node is appended
		// last.
		for (i=0; i<size; i++)
		{
			ref = (BaseTreeNode)this.getChildAt(i);
			temp = ref.getUserObject().toString();
			temp = temp.substring(2); // ignore the first two characters of the name
			// The node goes before the first child that sorts strictly greater, so equal names
			// keep arrival order. compareTo puts uppercase before lowercase.
			if (name.compareTo(temp) < 0)
			{
				break; // we found spot to insert
			}
		}
		
		// do the insertion
		BaseTree.MyTree.insertNodeInto(child, this, i);
	}

} // end class
