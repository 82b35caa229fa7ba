package com.ibm.isclite.webservice.datastore.contextmenu.impl;

import javax.xml.rpc.ServiceException;

/**
 * The console's context-menu web service: hands out the ContextMenu port. ContextMenuServiceLocator
 * implements it; ContextMenuProxy finds it under java:comp/env/service/ContextMenuService.
 */
public interface ContextMenuService {
    /**
     * Declared to throw ServiceException, the JAX-RPC failure of obtaining the port.
     */
    public ContextMenu getContextMenu() throws ServiceException;
}
