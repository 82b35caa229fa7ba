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
	 * Reuses the node's existing display if there is one, so pending edits survive reselection.
	 */
	public void select(TreeSelectionEvent e)
  {
	  DataDisplayInfo localDDI;
    if (ddi != null) 
      localDDI = ddi;
    else
    {
      // Subtype 126 matches the request subtype that ChangeRoverSettingsDDI sends.
      localDDI = new ChangeRoverSettingsDDI(requestSubType); 
    }
    localDDI.reDisplay();
	}
	
}
