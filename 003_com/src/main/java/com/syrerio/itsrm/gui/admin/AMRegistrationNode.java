package com.syrerio.itsrm.gui.admin;

import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.event.TreeSelectionEvent;

/**
 * Represents the branch in the tree listing the AM Registration Tool icon.
 */
public class AMRegistrationNode extends BaseTreeNode {
    
    /**
     * Constructor.
     */
    public AMRegistrationNode() {
        super();
        // Set the text of the tree node
        setUserObject( MessageLog.getMessageNoID("GUI8234L") );
        setAllowsChildren( false );
    }
    
    /**
     * Handles clicking on the branch by displaying the registration panel.
     */
    @Override
    public void select(TreeSelectionEvent e)
    {
        // If data already exists, use existing object; otherwise create new one
        DataDisplayInfo tmpDDI = ddi != null ? ddi : new AMRegistrationDDI();
        
        tmpDDI.reDisplay();
    }

}
