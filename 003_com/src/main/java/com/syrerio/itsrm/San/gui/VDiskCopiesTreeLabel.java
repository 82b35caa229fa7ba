/*
 * Tree label whose children, virtual disk copies of one disk or volume group, are loaded from the
 * server on first expansion. expand sends a vdiskCopiesList request while the label has no
 * children. handleResponse receives a NameList chain, reverses it for disk arrays, and adds one
 * child per entry through makeChild. The label text depends on the computer's device type.
 */
package com.syrerio.itsrm.San.gui;

import com.syrerio.itsrm.TStorm.gui.LogicalVolumeTreeLabel;
import com.syrerio.itsrm.TStorm.gui.LogicalVolumeTreeNode;
import com.syrerio.itsrm.TStorm.gui.VolumeGroupTreeNode;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiRequest;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.event.TreeExpansionEvent;

public class VDiskCopiesTreeLabel extends LogicalVolumeTreeLabel
{
	/**
	 * Delegates with volume group -1, then sets the virtual-copies label whatever the device type.
	 */
	public VDiskCopiesTreeLabel( NameList pComputer, int pDiskID )
	{
		this( pComputer, pDiskID, -1 );
		this.setUserObject( GuiUtil.getString( "DISK_VDISK_VIRTUAL_COPIES_LABEL" ) );
	}

	
	public VDiskCopiesTreeLabel( NameList pComputer, int pDiskID, int volgroupID )
	{
		super( pComputer, pDiskID, volgroupID );

		// these device types get the virtual copies label, all others the STG4198L message
		if ( pComputer.nlID2 == 21 ||
			 pComputer.nlID2 == 38 ||
		     pComputer.nlID2 == 44 ||
		     pComputer.nlID2 == 54 )
			this.setUserObject( GuiUtil.getString("DISK_VDISK_VIRTUAL_COPIES_LABEL") );
		else
		   this.setUserObject( MessageLog.getMessageNoID("STG4198L"));
	}

	
	public void expand(TreeExpansionEvent e)
	{
		// If a reply adds no children, the count stays zero and the next expansion sends the
		// request again.
		if( getChildCount() == 0 ) // needs init?
		{
			Request req = new Request();
			// The class check is exact, so a subclass of VolumeGroupTreeNode takes the else
			// branch; an exact match sends -1 in place of the disk ID.
			if ( parent.getClass().equals(VolumeGroupTreeNode.class) )
				GuiRequest.vdiskCopiesList( req, computer.nlID, (short)-1, volgroupID, -1, 2 );
			else
				GuiRequest.vdiskCopiesList( req, computer.nlID, diskID, volgroupID, -1, 2 );
			// pass the volume group ID along with the request
			GuiListReq glr = (GuiListReq)req.requestData;
			// The group ID is written into the request data after the helper has built it.
			glr.groupID = volgroupID;
			GuiClient.doRequest( this, req );
		}
	}

	
	public void handleResponse( short status, Response response )
	{
		NameList lv = null, lvGood = null, x = null;

		// On a failed status lv stays null, so no children are added, but the tree is still told
		// the structure changed.
		if( status <= 4 )
			lv = (NameList)response.responseData;

		if ( Constants.isDiskArray((short)computer.nlID2) )
		{
			// reverse the order of the list
			while( lv != null )
			{
				x = lv.nlNext;
				lv.nlNext = lvGood;
				lvGood = lv;
				lv = x;
			}
			lv = lvGood;
		}

		// add the nodes
		while ( lv != null )
		{
			add( makeChild( lv ) );
			lv = lv.nlNext;
		}

		// Tells the shared tree model the node's children changed so the view shows them.
		BaseTree.MyTree.nodeStructureChanged( this );
	}

	
	protected BaseTreeNode makeChild( NameList lv )
	{
		// entries without an object become LUN nodes, the rest logical volume nodes
		if ( lv.obj == null )
		{
			return new LUNTreeNode( lv.nlID, lv.nlName, lv.nlName2, computer );
		}
		else
		{
			// Appends "-" and nlID2 to the name, so "vol" with nlID2 7 gives "vol-7".
			String newName = lv.nlName.concat("-" + lv.nlID2);

			return new LogicalVolumeTreeNode( lv.nlID, newName, lv.nlName2, lv.nlID2,
					computer, true, lv.nlID2 );
		}
	}
}
