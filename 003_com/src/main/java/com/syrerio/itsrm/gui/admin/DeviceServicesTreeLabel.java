/*
 * Rebuilds the device server's service nodes under this label from the status response cached in
 * GuiClient. getServices remembers which service panel is showing, removes the old children and
 * their display infos, adds one server node plus one node per non-server service, tells the tree
 * the structure changed, and then reselects the child whose unique type matches the remembered
 * one.
 */
package com.syrerio.itsrm.gui.admin;

import com.syrerio.itsrm.gui.BaseTree;
import com.syrerio.itsrm.gui.DataDisplayInfo;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.server.req.DeviceServerStatusResp;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Enumeration;

/**
 * The device services label.
 *
 */
public class DeviceServicesTreeLabel extends ServicesTreeLabel implements ActionListener {

    protected String getLabelUIName() { return "DEVICE_SERVER"; }	//NLS-1$

    /**
     * Get the devices services from the server.
     */
    public void getServices()
    {
    	// Stays -1 unless the current display is a services panel, in which case it holds that
    	// node's unique type.
    	int currRequestType = -1;

        // update the children of this label
        DataDisplayInfo curr = DataDisplayInfo.getCurrent();
        if ( curr != null 
        		&& curr instanceof ServicesDDI )
        	currRequestType = ((GenericServiceTreeNode) curr.treeNode).getUniqueType();

        // remove existing retrievers and children
        Enumeration enumeration = children();
        GenericServiceTreeNode child;
        while (enumeration.hasMoreElements())
        {
            child = (GenericServiceTreeNode) enumeration.nextElement();
            // A child's ddi is created lazily on its first select, so children never selected have
            // none to remove.
            if (child.ddi != null)	//in case user not yet clicked the child
                child.ddi.remove();
        }
        removeAllChildren();

        // build the new children
        if ( GuiClient.deviceServerStatus() <= 4 )
        {
        	// Children are added only when deviceServerStatus() returns 4 or less; otherwise the
        	// label is left with no children.
        	DeviceServerStatusResp status = GuiClient.deviceServerStatusResp;
        	add(new DeviceServerServiceTreeNode( status.getRequestType(),
            		status.getUniqueRequestType(),
            		status.getState(),
            		status.getPort(),
            		status.getVmSize(), 
            		status.getElapsedTime(),
            		status.getStartTime(),
            		status.getJdbcUrl(), 
            		status.getJdbcDriver(),
            		status.getDbPoolCount(),
            		status.getTotalAgents(),
            		status.getInactiveAgents() ));
        	
            // Elements are cast to NonserverService, so any other element type would throw
            // ClassCastException.
            ArrayList services = status.getNonserverServices();
            for (int i = 0; i < services.size(); i++)
            {
            	DeviceServerStatusResp.NonserverService service = (DeviceServerStatusResp.NonserverService)services.get(i);
                add(new DeviceNonserverServiceTreeNode(service.getServiceName(),
                		service.getRequestType(),
                		service.getUniqueRequestType(),
                		service.getState(),
                		service.getDescription(),
                		service.getVersion(),
                		service.getInstallStatus(),
                		service.getAvailable(),
                		service.getDeployedStatus() ));
            }
        }

        // Notifies the tree model that this label's subtree was rebuilt, before any child is
        // reselected below.
        BaseTree.MyTree.nodeStructureChanged(this);
        
        // Example: if the panel showed unique type 7 and the new list has a child with type 7,
        // that fresh node's select(null) builds a new ServicesDDI and displays it; only the first
        // match is selected, and with no match nothing is.
        if ( currRequestType > -1 )
        {
            enumeration = children();
            while (enumeration.hasMoreElements())
            {
                child = (GenericServiceTreeNode) enumeration.nextElement();
                if (child.getUniqueType() == currRequestType)
                {
                	child.select(null);
                	return;	
                }
            }
        }
    }

}
