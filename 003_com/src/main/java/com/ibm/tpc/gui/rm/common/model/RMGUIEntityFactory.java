/*
 * Connects GUIRMServer objects with the RM registry and reporting services. Each write or test
 * method creates a fresh service, copies host, password, user id, label and description from a
 * GUIRMServer into an RMServerRegInfo, and passes it as a one-element array. Reading goes the
 * other way: getAllRMServers fetches the ids first, then the attribute maps in the same order, and
 * builds one GUIRMServer per map. Exceptions raised inside the service calls are caught and turned
 * into return values (false, null or null array entries) instead of reaching the caller.
 */
package com.ibm.tpc.gui.rm.common.model;

import com.ibm.tpc.common.api.TPCResult;
import com.ibm.tpc.rm.RMRegistryService;
import com.ibm.tpc.rm.RMReportingService;
import com.ibm.tpc.rm.api.RMConnectionStatus;
import com.ibm.tpc.rm.api.RMServerRegInfo;

import java.util.HashMap;

/**
 *	RMGUIEntityFactory is the factory class to retrieve RM entities
 */

public class RMGUIEntityFactory {
	public static RMGUIEntityFactory factory=null;
	
	/**
	 * Creates the shared instance on the first call and returns that same object on every later
	 * call.
	 */
	public static RMGUIEntityFactory getInstance(){
			
		if (factory == null) {
			factory = new RMGUIEntityFactory();
		}
		return factory;
	}
	
	/**
	 * Returns null when the ids could not be read and an empty array when there are no servers.
	 * Otherwise it returns an array sized to the id count, where entry i is built from attribute
	 * map i and id i; entries stay null if no attributes come back or a failure occurs partway.
	 */
	public GUIRMServer[] getAllRMServers() {
      RMReportingService repService = new RMReportingService();
      
      HashMap[] rmAttributes = null;
      String[] serverIDs = getAllRMServerIds();
      HashMap tAttrs = new HashMap();
      
      GUIRMServer[] theRMServers = null;
      
      if (serverIDs == null) return null;
      
      if (serverIDs.length < 1) {
        return new GUIRMServer[0];
      }
      theRMServers = new GUIRMServer[serverIDs.length];
      try { 
        try {
            // Attributes are requested for all ids in one call, and the loop below pairs them with
            // serverIDs by index.
            rmAttributes = repService.getRMServerAttributes(serverIDs, null);
            
            if (rmAttributes == null || rmAttributes.length < 1) {
                // no attributes: leave the array entries empty
            } else {
                // If the lengths differ, maps cannot be matched to ids. The exception thrown here
                // is caught below, so the caller gets the array with every entry still null.
                if (rmAttributes.length != serverIDs.length) {
                    throw new RuntimeException("RM Servers mismatch error!");
                }
                
                for (int i = 0; i < rmAttributes.length; i++) {
                    
                    HashMap rmAttribute = rmAttributes[i];
                    
                    GUIRMServer server = new GUIRMServer(rmAttribute, serverIDs[i]);
                    
                    theRMServers[i] = server;
                }        	
            }
            
        } catch (Exception ex) {
            // Any failure, including one inside the GUIRMServer constructor, is only printed.
            // Entries filled before it stay set and the later ones stay null.
            ex.printStackTrace();
        }
        return theRMServers;
        
      } finally {
      }
	}
	
	/**
	 * Tests the connection first and records the result, so modifyRMServers stores the fresh
	 * status along with the edited fields. Returns true whenever neither call throws, whatever
	 * status came back.
	 */
	public boolean updateAndCheckRMServer(GUIRMServer argServer) {
	    RMRegistryService regService = new RMRegistryService();
	    TPCResult result = null;
	    
	    try {
	        RMServerRegInfo regInfo = new RMServerRegInfo();
	        
	        regInfo.setHost(argServer.getHostname());
	        regInfo.setPassword(argServer.getPassword());
	        regInfo.setUserId(argServer.getAdminName());
	        regInfo.setLabel(argServer.getDisplayName());
	        regInfo.setDescription(argServer.getDescription());
	        
	        RMConnectionStatus[] theStatus = regService.testRMServerConnection(new RMServerRegInfo[] {regInfo});
	        
	        // Only one server was tested, so its status is at index 0.
	        regInfo.setConnectionStatus(theStatus[0]);
	        
	        result = regService.modifyRMServers(new RMServerRegInfo[] {regInfo});
	        
	    } catch (Exception ex) {
	        return false;
	    }
	    return true;
	}
	/**
	 * Same as updateAndCheckRMServer but without a connection test, so this code sets no
	 * connection status on the info it sends.
	 */
	public boolean updateRMServer(GUIRMServer argServer) {
	    RMRegistryService regService = new RMRegistryService();
	    TPCResult result = null;
	    
	    try {
	        RMServerRegInfo regInfo = new RMServerRegInfo();
	        
	        regInfo.setHost(argServer.getHostname());
	        regInfo.setPassword(argServer.getPassword());
	        regInfo.setUserId(argServer.getAdminName());
	        regInfo.setLabel(argServer.getDisplayName());
	        regInfo.setDescription(argServer.getDescription());
	        
	        result = regService.modifyRMServers(new RMServerRegInfo[] {regInfo});
	        
	    } catch (Exception ex) {
	        return false;
	    }
	    return true;
	}
	
	/**
	 * Returns null if the service call throws; getAllRMServers treats that null as a failure and
	 * returns null itself.
	 */
	public String[] getAllRMServerIds() {
	    
	    RMReportingService repService = new RMReportingService();
	    
	    String[] result = null;
	    
	    try {
	        result = repService.getRMServers();
	    } catch (Exception ex) {
	        // On failure the result stays null
	    }	    
	    return result;
	}
	
	/**
	 * Registers the server only after a successful test. A non-SUCCESS status is returned without
	 * registering, SUCCESS is returned once addRMServers completes, and null means an exception
	 * occurred, possibly after the test had passed.
	 */
	public RMConnectionStatus addRMServerAndCheck(GUIRMServer argServer) {
	    RMRegistryService regService = new RMRegistryService();
	    
	    String[] result = null;
	    RMConnectionStatus[] theStatus = null;
	    try {
	        RMServerRegInfo regInfo = new RMServerRegInfo();
	        regInfo.setHost(argServer.getHostname());
	        regInfo.setPassword(argServer.getPassword());
	        regInfo.setUserId(argServer.getAdminName());
	        regInfo.setLabel(argServer.getDisplayName());
	        regInfo.setDescription(argServer.getDescription());

            theStatus = regService.testRMServerConnection(new RMServerRegInfo[] {regInfo});

            regInfo.setConnectionStatus(theStatus[0]);

            if (theStatus[0] != RMConnectionStatus.SUCCESS) {
	            return theStatus[0];
	        }
	        regService.addRMServers(new RMServerRegInfo[] {regInfo});	        
	    } catch (Exception ex) {
	        return null;
	    }	    
	    return theStatus[0];
	}
	
    /**
     * Registers the server without testing it and marks its status UNKNOWN; true only means
     * addRMServers did not throw.
     */
    public boolean addRMServer(GUIRMServer argServer) {
        RMRegistryService regService = new RMRegistryService();
        
        String[] result = null;
        
        try {
            RMServerRegInfo regInfo = new RMServerRegInfo();
            regInfo.setHost(argServer.getHostname());
            regInfo.setPassword(argServer.getPassword());
            regInfo.setUserId(argServer.getAdminName());
            regInfo.setLabel(argServer.getDisplayName());
            regInfo.setDescription(argServer.getDescription());
            RMConnectionStatus theStatus = RMConnectionStatus.UNKNOWN;
            regInfo.setConnectionStatus(theStatus);
            
            regService.addRMServers(new RMServerRegInfo[] {regInfo});
            
        } catch (Exception ex) {
            return false;
        }
        
        return true;
    }
	
	/**
	 * Returns the service's status array for this one server (its status at index 0), or null if
	 * the test throws; nothing is registered.
	 */
	public RMConnectionStatus[] testServerConnection(GUIRMServer argServer) {	
	      RMRegistryService regService = new RMRegistryService();
	      String[] result = null;
	      
	      try {
	          RMServerRegInfo regInfo = new RMServerRegInfo();
	          regInfo.setHost(argServer.getHostname());
	          regInfo.setPassword(argServer.getPassword());
	          regInfo.setUserId(argServer.getAdminName());
	          regInfo.setLabel(argServer.getDisplayName());
	          regInfo.setDescription(argServer.getDescription());

	          return regService.testRMServerConnection(new RMServerRegInfo[] {regInfo});
	          
	      } catch (Exception ex) {
	          return null;
	      }
	}
}
