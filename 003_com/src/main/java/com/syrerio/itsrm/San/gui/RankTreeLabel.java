/*
 * Acts as a tree label node whose rank children are loaded from the server on demand. The first
 * expansion sends a rank list request for the stored computer and controller ids. handleResponse
 * unpacks the reply into a linked chain of ranks, inserts a node for each in label order, and
 * tells the tree its structure changed.
 */
package com.syrerio.itsrm.San.gui;

import com.syrerio.itsrm.TStorm.common.Rank;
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

@SuppressWarnings("serial")
public class RankTreeLabel extends BaseTreeNode implements GuiRequestor
{
	private NameList parent;
	private int ctrlrID;
	private int computerID;

	/**
	 * Pass the storage element that is the "parent" of the label.
	 * 
	 * @param element
	 *            parent element of the label
	 * @param cID
	 *            controller id used when requesting the ranks
	 */
	public RankTreeLabel(NameList element, int cID)
	{
		super();
		setUserObject(MessageLog.getMessageNoID("SAG0089L"));
		parent = element;
		ctrlrID = cID;
		computerID = element.nlID;
	}

	@Override
	public void expand(TreeExpansionEvent e)
	{
		//
		// Request the ranks from the server the first time the node
		// is expanded.
		//
		if (this.getChildCount() == 0)
		{
			Request request = new Request();
			GuiRequest.rankList(request, computerID, ctrlrID);
			GuiClient.doRequest(this, request);
		}

	}

	public void handleResponse(short status, Response response) {

		Rank rank = null;
		if (status <= 4)
		{
			rank = (Rank) Packer.unpack((Packable[]) response.responseData);
		}

		// The unpacked ranks form a list linked through rankNext; a failed status leaves rank
		// null, so no nodes are added, yet the tree is still notified.
		while (rank != null)
		{
			this.addSorted(makeNode(rank));
			rank = rank.rankNext;
		}
		
		BaseTree.MyTree.nodeStructureChanged(this);
	}

	/**
	 * Subclasses can override this to attach a different node type for each rank.
	 */
	protected RankTreeNode makeNode(Rank rank)
	{
		return new RankTreeNode(rank, parent);
	}

	@Override
	public void addSorted(BaseTreeNode child)
	{
		String childKey = child.getUserObject().toString();

		int childCount = getChildCount();
		int index;
		// A linear scan finds the first child whose label sorts after the new one, and equal
		// labels go after existing ones. With children A and C, B lands at index 1 and a second C
		// at index 2. String.compareTo makes the order case-sensitive.
		for (index = 0; index < childCount; index++)
		{
			BaseTreeNode node = (BaseTreeNode) this.getChildAt(index);
			if (childKey.compareTo(node.getUserObject().toString()) < 0)
				break;
		}

		BaseTree.MyTree.insertNodeInto(child, this, index);
	}
}
