/*
 * Tree label for a computer's volume space. It picks its text by device type, builds
 * VolumeSpaceTreeNode children through makeNode, and reports ctlrID as its qualifier.
 */
package com.syrerio.itsrm.San.gui;

import com.syrerio.itsrm.TStorm.common.Rank;
import com.syrerio.itsrm.TStorm.gui.VolumeGroupTreeLabel;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.xmsg.MessageLog;

public class VolumeSpaceTreeLabel extends VolumeGroupTreeLabel
{
	private int ctlrID;

	public VolumeSpaceTreeLabel( NameList computer, int ctlrID )
	{
		super( computer );
		this.ctlrID = ctlrID;

		// the label text depends on the device type
		if((computer.nlID2 == 12) || (computer.nlID2 == 25) || (computer.nlID2 == 27))
		{
		setUserObject( MessageLog.getMessageNoID("SAG0031L") );
		}else{
		setUserObject( MessageLog.getMessageNoID("SAG0054I") );
		}
		}

	public VolumeSpaceTreeLabel( NameList computer, Rank r )
	{
		super( computer, r );
		setUserObject( MessageLog.getMessageNoID("SAG0031L") );
	}

	
	protected BaseTreeNode makeNode( NameList nl )
	{
		return new VolumeSpaceTreeNode( computer, nl );
	}

	
	protected int getQualifier()
	{
		// Stays 0 when the label was built with the Rank constructor.
		return ctlrID;
	}
}
