/*
 * Locates the ContextMenu web service by resolving an endpoint address, asking the inherited stub
 * factory for a client stub at that address, and answering the generic queries for ports, port
 * namespaces and calls. The address comes from the inherited context's override map when it has a
 * "ContextMenu" entry. Otherwise it comes from a field that setTIPServer can rewrite. The WSDD
 * port name is set on each created stub that is a Stub, so it must be set before getContextMenu to
 * take effect.
 */
package com.ibm.isclite.webservice.datastore.contextmenu.impl;

import com.ibm.ws.webservices.engine.client.Stub;
import com.ibm.ws.webservices.engine.utils.QNameTable;
import com.ibm.ws.webservices.multiprotocol.AgnosticService;
import com.ibm.ws.webservices.multiprotocol.GeneratedService;
import com.ibm.ws.webservices.multiprotocol.ServiceContext;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.Remote;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import javax.xml.namespace.QName;
import javax.xml.rpc.Call;
import javax.xml.rpc.ServiceException;

/**
 * ContextMenuServiceLocator class implements ContextMenuService interface.
 */

public class ContextMenuServiceLocator extends AgnosticService 
    implements GeneratedService, ContextMenuService{
   

   /**
    * Default constructor.
    */ 
   public ContextMenuServiceLocator() {
      // Uses the same service QName that getServiceName returns, and records this class as the
      // locator on the inherited context.
      super(QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com", "ContextMenuService"));
      context.setLocatorName("com.ibm.isclite.webservice.datastore.contextmenu.impl.ContextMenuServiceLocator");
   }


   /**
    * Constructor taking a service context.
    * 
    * @param ctx ServiceContext
    */ 
   public ContextMenuServiceLocator(ServiceContext ctx) {
      super(ctx);
      // Overwrites any locator name already held by the supplied context.
      context.setLocatorName("com.ibm.isclite.webservice.datastore.contextmenu.impl.ContextMenuServiceLocator");
   }

   /**
    * 
    * @param server host name of the tip server
    * @param port Port number of the tip server
    */
   public void setTIPServer(String server, String port)
   {
	   contextMenu_address = "http://" + server + ":" + port + "/isc/services/ContextMenu";
   }
    // Use to get a proxy class for ContextMenu
    private String contextMenu_address = "http://localhost:9081/isc/services/ContextMenu";

    /**
     * A "ContextMenu" entry in the context's override map takes precedence. A null map or a
     * missing entry falls back to the field's value.
     */
    public String getContextMenuAddress() {
        //check the endpoint map in the context to see if there is an overridding URI:
        if(context.getOverriddingEndpointURIs() == null){
            return contextMenu_address;
        }else{
            String overriddingEndpoint = (String)context.getOverriddingEndpointURIs().get("ContextMenu");
            if(overriddingEndpoint != null){
                return overriddingEndpoint;
            }else{
                return contextMenu_address;
            }
        }
    }
    
    // The WSDD port name defaults to the port name.
    private String contextMenuPortName = "ContextMenu";
    private String contextMenuWSDDPortName = "ContextMenu";
    

    
    public String getContextMenuWSDDPortName() {
        return contextMenuWSDDPortName;
    }

    /**
     * This and setPortNamePrefix overwrite each other, so the last call wins.
     */
    public void setContextMenuWSDDPortName(String name) {
      contextMenuWSDDPortName = name;
    }

    @SuppressWarnings("unchecked")
    public ContextMenu getContextMenu() throws ServiceException {
        URL endpoint;
        try {
            endpoint = new URL(getContextMenuAddress());
        } catch (MalformedURLException e) {
            // A malformed address yields null instead of an exception, so callers of this method
            // and of getPort(Class) must check for null.
            return null;
        }
        return getContextMenu(endpoint);
    }
    

    @SuppressWarnings("unchecked")
    public ContextMenu getContextMenu(URL portAddress) throws ServiceException {
        // The namespace comes from the one-entry port map, and the inherited getStub receives the
        // stub class by name. portAddress must not be null.
        ContextMenu _stub = (ContextMenu)getStub(contextMenuPortName, (String)getPort2NamespaceMap().get(contextMenuPortName), ContextMenu.class, "com.ibm.isclite.webservice.datastore.contextmenu.impl.ContextMenuSoapBindingStub", portAddress.toString());
        if (_stub instanceof Stub) {
            ((Stub) _stub).setPortName(contextMenuWSDDPortName);
        }
        return _stub;
    }

    

    @SuppressWarnings("unchecked")
    public Remote getPort(Class serviceEndpointInterface) throws ServiceException {
        // Any failure while building the stub, runtime errors included, is rethrown wrapped in a
        // ServiceException. An interface not assignable to ContextMenu falls through to the
        // WSWS3273E error.
        try {
            if (ContextMenu.class.isAssignableFrom(serviceEndpointInterface)) {
                return getContextMenu();
            }
        } catch (Throwable t) {
            throw new ServiceException(t);
        }
        throw new ServiceException("WSWS3273E: Error: There is no stub implementation for the interface:  " + (serviceEndpointInterface == null ? "null" : serviceEndpointInterface.getName()));

    }

    @SuppressWarnings("unchecked")
    public Remote getPort(QName portName, Class serviceEndpointInterface) throws ServiceException {
        // Only the local part is compared; the namespace and the interface argument are ignored.
        // Any other name throws a ServiceException with no message.
        String inputPortName = portName.getLocalPart();
        if ("ContextMenu".equals(inputPortName)) {
            return getContextMenu();
        }
        else  {
            throw new ServiceException();
        }
    }

    public void setPortNamePrefix(String prefix) {      
      // With prefix "node1" the WSDD name becomes "node1/ContextMenu", while the plain port name
      // stays unchanged.
      contextMenuWSDDPortName = prefix + "/" + contextMenuPortName;  
    }
    
    public QName getServiceName() {
        return QNameTable.createQName("http://impl.contextmenu.datastore.webservice.isclite.ibm.com", "ContextMenuService");
    }

    private Map port2NamespaceMap = null;
    
    /**
     * Built once under the lock and then shared, it maps the single port "ContextMenu" to the SOAP
     * binding namespace.
     */
    protected synchronized Map getPort2NamespaceMap() {
      if(port2NamespaceMap == null) {
         port2NamespaceMap = new HashMap();
         port2NamespaceMap.put("ContextMenu", "http://schemas.xmlsoap.org/wsdl/soap/");
      }
      return port2NamespaceMap;
    }
    
    private HashSet ports = null;

    /**
     * The port set is filled lazily on the first call, with one QName per map key in the service
     * namespace rather than the binding namespace, so it yields only ContextMenu.
     */
    public Iterator getPorts() {
        if (ports == null) {
            ports = new HashSet();
            String serviceNamespace = getServiceName().getNamespaceURI();
            Iterator i = getPort2NamespaceMap().keySet().iterator(); 
            while (i.hasNext()) {
                ports.add(QNameTable.createQName(serviceNamespace, (String)i.next()));
            }
        }
        return ports.iterator();
    }

    /**
    * return an array of Calls for each PortComponent supported
    */
    public Call[] getCalls(QName portName) throws ServiceException {
      if (portName == null)  {
         throw new ServiceException("WSWS3062E: Error: portName should not be null.");
      }
      String inputPortName = portName.getLocalPart();
      // Returns three calls, one per ContextMenu operation, each paired with its request element
      // name; any other local part throws.
      if ("ContextMenu".equals(inputPortName)) {
         return new Call[]{
            createCall(portName, "deleteLaunchEntriesForPortalPages", "deleteLaunchEntriesForPortalPagesRequest"),   
            createCall(portName, "getLaunchEntries", "getLaunchEntriesRequest"),   
            createCall(portName, "getLaunchEntryDetails", "getLaunchEntryDetailsRequest")   
         };
      }
         throw new ServiceException("WSWS3062E: Error: portName should not be null.");
    }
   
}
