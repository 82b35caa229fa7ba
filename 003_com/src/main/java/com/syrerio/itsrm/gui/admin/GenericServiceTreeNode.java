package com.syrerio.itsrm.gui.admin;

import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.BaseTreeNode;
import com.syrerio.itsrm.gui.IconFactory;
import com.syrerio.itsrm.xmsg.MessageLog;

import javax.swing.JPanel;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Base tree node for a service, rendered according to its state.
 */
public abstract class GenericServiceTreeNode extends BaseTreeNode
{
    private short uniqueType;
    private short requestType;
    private byte  state;


    /**
     * Constructor of a TreeNode representing a service.
     *
     * @param user   user object to be displayed
     * @param processID  main type code
     * @param serviceID unique sub type code
     * @param state   the state
     */
    public GenericServiceTreeNode( Object user,
                                   short processID,
                                   short serviceID,
                                   byte  state )
    {
        // The user object is the text shown in the tree and in the display description.
        setUserObject(user);
        this.requestType = processID;
        this.uniqueType = serviceID;
        this.state = state;

        // Service nodes are always leaves.
        setAllowsChildren(false);
    }


    /**
     * Custom render based on the state of the service's process.
     *
     * @param   renderer  the current default tree cell renderer
     */
    public void render( DefaultTreeCellRenderer renderer,
                        BaseTree tree,
                        boolean sel,
                        boolean expanded,
                        boolean leaf,
                        int row,
                        boolean hasFocus)
    {
        // State 1 shows the up icon, 3 the upgrading icon, and any other value the down icon.
        if (state == 1)
        {
            renderer.setIcon(IconFactory.getStateUpIcon());
        }
        else if (state == 3)
        {
            renderer.setIcon(IconFactory.getStateUpgradingIcon());
        }
        else
        {
            renderer.setIcon(IconFactory.getStateDownIcon());
        }
    }


    /**
     * Select this service in the display.
     *
     * @param event the selection event
     */
    public void select(TreeSelectionEvent event)
    {
        // Display info is created lazily on first selection and reused afterwards.
        if (ddi == null)
        {
            // create a new display name
            ddi = new ServicesDDI();
            // Description is a message prefix plus ":  " plus the node's user object text.
            ddi.setDescription( MessageLog.getMessageNoID("ADG0114L") + ":  " + this.getUserObject() ); //$NON-NLS-1$
            ddi.treeNode = this;
        }
        ddi.reDisplay();
    }


    public abstract boolean isRepresentingTheServerService();
    
    
    public abstract JPanel getPanel();
   
    /**
     * Get the request type.
     *
     * @return short the request type
     */
    public short getRequestType()
    {
        return requestType;
    }
    

    public short getUniqueType()
    {
        return uniqueType;
    }
    

    public byte getState()
    {
        return state;
    }
    

    /**
     * Only the stored state changes; the icon updates only when the tree renders this node again.
     */
    public void setState(byte state)
    {
    	this.state = state;
    }
}
