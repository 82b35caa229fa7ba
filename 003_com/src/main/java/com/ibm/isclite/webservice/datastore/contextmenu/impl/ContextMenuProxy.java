/*
 * Forwards context menu calls to a ContextMenu stub that is created when needed.
 * _initContextMenuProxy first looks up the service through JNDI under java:comp/env, falls back to
 * a new ContextMenuServiceLocator, and then reconciles the endpoint. An endpoint stored earlier is
 * pushed onto the stub; if none is stored, the stub's own address is read back. getContextMenu and
 * each business method rerun initialisation while the stub is null, and useJNDI clears the stub so
 * the next call looks it up again.
 */
package com.ibm.isclite.webservice.datastore.contextmenu.impl;

public class ContextMenuProxy implements com.ibm.isclite.webservice.datastore.contextmenu.impl.ContextMenu {
  /**
   * Starts true, so the constructor tries the JNDI lookup first.
   */
  private boolean _useJNDI = true;
  private String _endpoint = null;
  private com.ibm.isclite.webservice.datastore.contextmenu.impl.ContextMenu __contextMenu = null;
  
  public ContextMenuProxy() {
    _initContextMenuProxy();
  }
  
  private void _initContextMenuProxy() {
    if (_useJNDI)
    {
      // Naming and service exceptions are swallowed; __contextMenu just stays null and the locator
      // is tried next.
      try {
        javax.naming.InitialContext ctx = new javax.naming.InitialContext();
        __contextMenu = ((com.ibm.isclite.webservice.datastore.contextmenu.impl.ContextMenuService)ctx.lookup("java:comp/env/service/ContextMenuService")).getContextMenu();
      }
      catch (javax.naming.NamingException ne) {}
      catch (javax.xml.rpc.ServiceException serviceException) {}
    }
    // The locator is used only when the JNDI lookup was skipped or produced nothing.
    if (__contextMenu == null) {
      try {
        __contextMenu = (new com.ibm.isclite.webservice.datastore.contextmenu.impl.ContextMenuServiceLocator()).getContextMenu();
      }
      catch (javax.xml.rpc.ServiceException serviceException) {}
    }
    // If both attempts failed, the stub stays null and _endpoint is left as it was.
    if (__contextMenu != null) {
      // A stored endpoint takes priority, so an address given to setEndpoint before the stub
      // existed survives initialisation instead of being replaced by the stub's default.
      if (_endpoint != null)
        ((javax.xml.rpc.Stub)__contextMenu)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
      else
        _endpoint = (String)((javax.xml.rpc.Stub)__contextMenu)._getProperty("javax.xml.rpc.service.endpoint.address");
    }
    
  }
  
  public void useJNDI(boolean useJNDI) {
    _useJNDI = useJNDI;
    // Dropping the stub defers the new lookup to the next call instead of doing it here.
    __contextMenu = null;
    
  }
  
  public String getEndpoint() {
    return _endpoint;
  }
  
  public void setEndpoint(String endpoint) {
    _endpoint = endpoint;
    // With no stub yet, the address is only stored, and the next initialisation applies it.
    if (__contextMenu != null)
      ((javax.xml.rpc.Stub)__contextMenu)._setProperty("javax.xml.rpc.service.endpoint.address", _endpoint);
    
  }
  
  public com.ibm.isclite.webservice.datastore.contextmenu.impl.ContextMenu getContextMenu() {
    if (__contextMenu == null)
      _initContextMenuProxy();
    return __contextMenu;
  }
  
  public void deleteLaunchEntriesForPortalPages(String[] portalPageIDs, com.ibm.isclite.webservice.datastore.contextmenu.OptionWS[] options) throws java.rmi.RemoteException{
    // Initialisation is retried on each call while the stub is null, so a service that was
    // unavailable at construction can still be reached later.
    if (__contextMenu == null)
      _initContextMenuProxy();
    __contextMenu.deleteLaunchEntriesForPortalPages(portalPageIDs, options);
  }
  
  public com.ibm.isclite.webservice.datastore.contextmenu.LaunchEntryWS[] getLaunchEntries(com.ibm.isclite.webservice.datastore.contextmenu.LaunchTypeWS[] launchTypes, com.ibm.isclite.webservice.datastore.contextmenu.ExcludeApplicationIDWS[] excludeApplicationIDs, com.ibm.isclite.webservice.datastore.contextmenu.ResourceContextFiltersWS[] resourceContextFilters, com.ibm.isclite.webservice.datastore.contextmenu.ResourceNamingAttributesWS[] resourceNamingAttributes, com.ibm.isclite.webservice.datastore.contextmenu.SubstitutionVariableWS[] substitutionVariables, com.ibm.isclite.webservice.datastore.contextmenu.OptionWS[] options) throws java.rmi.RemoteException{
    if (__contextMenu == null)
      _initContextMenuProxy();
    // Arguments and result pass through unchanged, and a RemoteException from the stub reaches the
    // caller.
    return __contextMenu.getLaunchEntries(launchTypes, excludeApplicationIDs, resourceContextFilters, resourceNamingAttributes, substitutionVariables, options);
  }
  
  public com.ibm.isclite.webservice.datastore.contextmenu.LaunchEntryWS getLaunchEntryDetails(com.ibm.isclite.webservice.datastore.contextmenu.LaunchEntryWS launchEntryWS, com.ibm.isclite.webservice.datastore.contextmenu.ExcludeApplicationIDWS[] excludeApplicationIDs, com.ibm.isclite.webservice.datastore.contextmenu.ResourceContextFiltersWS[] resourceContextFilters, com.ibm.isclite.webservice.datastore.contextmenu.ResourceNamingAttributesWS[] resourceNamingAttributes, com.ibm.isclite.webservice.datastore.contextmenu.SubstitutionVariableWS[] substitutionVariables, com.ibm.isclite.webservice.datastore.contextmenu.OptionWS[] options) throws java.rmi.RemoteException{
    if (__contextMenu == null)
      _initContextMenuProxy();
    return __contextMenu.getLaunchEntryDetails(launchEntryWS, excludeApplicationIDs, resourceContextFilters, resourceNamingAttributes, substitutionVariables, options);
  }
  

}
