package com.syrerio.itsrm.gui.admin;

import com.syrerio.itsrm.gui.LogViewer;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

/**
 * Base tree node for the services of the device server.
 *
 */
public abstract class GenericDeviceServiceTreeNode extends GenericServiceTreeNode implements ActionListener
{
    /**
     * Shared menu text; subclasses use this same instance as the action command, since
     * actionPerformed compares by reference.
     */
    protected static String LOG = MessageLog.getMessageNoID("ADG0017L"); //$NON-NLS-1$
	private String actionCommand;

    /**
     * The popup menu for getting services.
     */
    public JPopupMenu popup = null;
    
    public GenericDeviceServiceTreeNode( Object obj
    									,short processID
    									,short serviceID
    									,byte  state )
    {
    	super(obj, processID, serviceID, state);
    }


    /**
     * Show the popup menu for this tree node.
     *
     * @param  e  MouseEvent at which the popup is triggered
     */
    public void showPopupMenu(MouseEvent e) {
      boolean showPopup = true;

      // Unlike the subclass, this version passes the event on even when it is null.
      popup = getPopupMenu();
      showPopupMenu(popup, e);
    }
    

    /**
     * Response to menu events.
     *
     * @param    event    the action event
     */
    public void actionPerformed(ActionEvent event)
    {
        actionCommand = event.getActionCommand();

        // Reference comparison relies on the menu item carrying the LOG instance itself as its
        // command.
        if (actionCommand == LOG)
        {
            // The log viewer opens for this node's request type.
            new LogViewer(this, getRequestType());
        }
    }

}
