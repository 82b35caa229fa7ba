/*
 * Volume group node that fills its children on first expansion. It adds a disk label when the
 * device type has disk info, then a LUNTreeLabel built through getLVNode.
 */
package com.syrerio.itsrm.San.gui;

import com.syrerio.itsrm.TStorm.gui.DiskTreeLabel;
import com.syrerio.itsrm.TStorm.gui.VolumeGroupTreeNode;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.gui.BaseTreeNode;

import javax.swing.event.TreeExpansionEvent;

public class VolumeSpaceTreeNode extends VolumeGroupTreeNode{

    public VolumeSpaceTreeNode(NameList computer, NameList volgroup)
    {
        super(computer, volgroup);
    }

    
	protected BaseTreeNode getLVNode(NameList nl, int diskID, int vgID)
	{
		return new LUNTreeLabel( nl, diskID, vgID );
	}

    public void expand(TreeExpansionEvent e)
	{
		// Returns early once children exist, so the nodes are added only once.
		if (getChildCount() > 0) return;

			// The disk label is added only for device types with disk info, with -1 as its disk
			// ID.
			if (Constants.hasDiskInfo((short)computer.nlID2) )
				add(new DiskTreeLabel(
				computer,
				-1,
				volgroup.nlID));

		add(getLVNode(computer, -1, volgroup.nlID));
	}

}
