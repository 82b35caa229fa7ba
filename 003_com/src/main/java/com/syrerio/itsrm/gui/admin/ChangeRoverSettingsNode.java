package com.syrerio.itsrm.gui.admin;

import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.event.TreeSelectionEvent;

/**
 * This class provides the tree node in the 
 * navigation tree for the rover settings.
 */
public class ChangeRoverSettingsNode extends BaseTreeNode
{
	private short requestSubType;
	
	public ChangeRoverSettingsNode()
	{
		String s=MessageLog.getMessageNoID("STG8770L");
		setUserObject(s);
		requestSubType = 126;
    setAllowsChildren(false);
	}
	
	/**
	 * Reuses the node's existing display while it holds edits not yet saved, so they survive
	 * reselection; otherwise a new display reads the settings anew from the server.
	 */
	public void select(TreeSelectionEvent e)
  {
	  // A display closed since (no longer in the chain of displays) is not reused.
	  DataDisplayInfo localDDI = DataDisplayInfo.getRoot();
    while (localDDI != null && localDDI != ddi)
      localDDI = localDDI.getNext();
    if (localDDI == null || !localDDI.changesPending())
    {
      // Subtype 126 matches the request subtype that ChangeRoverSettingsDDI sends.
      localDDI = ddi = new ChangeRoverSettingsDDI(requestSubType); 
    }
    localDDI.reDisplay();
	}
	
}
