package com.ibm.director.services.extendeddiscovery.tpc;

import com.ibm.sysmgmt.utils.Copyright;
import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;
import com.ibm.tpc.fabric.api.IFabricManagerService;

import java.util.HashMap;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/*
 * TPC Fabric discovery proxy.
 */

@Copyright(
		"\n\nLicensed Materials - Property of IBM\n\n" +
		"(C) Copyright IBM Corp. 2009, 2010 All Rights Reserved.\n\n" +
		"US Government Users Restricted Rights - Use, duplication or\n" +
		"disclosure restricted by GSA ADP Schedule Contract with\n" +
		"IBM Corp.\n\n\n"
		)

public class TpcFabricDiscoveryProxy {
	
    static Logger logger = Logger.getLogger("com.ibm.director.services.extendeddiscovery.tpc");
    
    /**
     *  Get the attributes for fabrics
     * @param fabricNames the fabrics to discover
     * @param attributeNames the array of name of attributes to retrieve
     * @param proxy the TPC proxy service 
     * @return the Map of attr-value pairs for the fabrics
     * @throws InvalidParameterException, MissingParameterException, TPCServerException, TPCRemoteException on failure reading information from TPC.
     */
    @SuppressWarnings("unchecked")
    public static HashMap<String, HashMap<String, Object>> retrieveFabricAttributes (String[] fabricNames, String[] attributeNames, IFabricManagerService proxy) 
      throws InvalidParameterException,MissingParameterException,TPCServerException,TPCRemoteException  {
    	Object result = null;
    	HashMap<String, HashMap<String, Object>> attr= new HashMap<String, HashMap<String, Object>>();
    	try {
    		// The result is cast to an array of maps only inside the loop, so a result of another
    		// runtime type fails with ClassCastException, which is not one of the declared
    		// exceptions and is not logged.
    		result =   (Object) proxy.getFabricAttributes(fabricNames, attributeNames);
    	    // The loop bound is the request length, not the result length. Duplicate names keep
    	    // only the last map. An empty fabricNames array gives an empty map.
    	    for (int i = 0; i < fabricNames.length; i++){
    	    	attr.put(fabricNames[i], ((HashMap<String, Object>[])result)[i]);
    	    }
    	}  catch (TPCRemoteException tre){
    		logger.severe("Error collecting fabric attributes: " + tre.getLocalizedMessage());
    		throw tre;
    	} catch (TPCServerException tse){
    		logger.severe("Error collecting fabric attributes: " + tse.getLocalizedMessage());
    		throw tse;
    	} catch (InvalidParameterException ipe){
    		logger.severe("Error collecting fabric attributes: " + ipe.getLocalizedMessage());
    		throw ipe;
    	} catch (MissingParameterException mpe){
    		logger.severe("Error collecting fabric attributes: " + mpe.getLocalizedMessage());
    		throw mpe;
    	}
        return attr;
    }
    
    
    /**
     * Get the attributes for the given zone names
     * @param fabricName, zoneNames, boolean active, attributeNames and TPC proxy service.
     * @return the attr-value Map of the zones
     * @throws InvalidParameterException, MissingParameterException, TPCServerException, TPCRemoteException on failure reading information from TPC.
     */
    @SuppressWarnings("unchecked")
	public static HashMap<String, HashMap<String, Object>> retrieveZoneAttributes (String fabricName, String[] zoneNames, boolean active, String[] attributeNames, IFabricManagerService proxy) 
    throws InvalidParameterException, MissingParameterException, TPCServerException, TPCRemoteException  {
        HashMap<?, ?>[] attributes= null;
        HashMap<String, HashMap<String, Object>> attr= new HashMap<String, HashMap<String, Object>>();
    	try {
    		attributes =   (HashMap<?, ?>[]) proxy.getZoneAttributes(fabricName, zoneNames, active, attributeNames);
    	    // The loop is bounded by zoneNames.length, so extra result entries are ignored and
    	    // missing ones throw. Duplicate zone names keep the last map.
    	    for (int i = 0; i < zoneNames.length; i++){
    	    	attr.put(zoneNames[i], (HashMap<String, Object>) attributes[i]);
    	    }
    	}  catch (TPCRemoteException tre){
    		logger.severe("Error obtaining zone attributes: " + tre.getLocalizedMessage());
    		throw tre;
    	} catch (TPCServerException tse){
    		logger.severe("Error obtaining zone attributes: " + tse.getLocalizedMessage());
    		throw tse;
    	} catch (InvalidParameterException ipe){
    		logger.severe("Error obtaining zone attributes: " + ipe.getLocalizedMessage());
    		throw ipe;
    	} catch (MissingParameterException mpe){
    		logger.severe("Error obtaining zone attributes: " + mpe.getLocalizedMessage());
    		throw mpe;
    	}
    	
        return attr;
    }
    
    /**
     * Same positional contract as retrieveZoneAttributes, but for zone sets: result[i] must
     * describe zoneSetNames[i] within fabricName for the given active flag.
     */
    @SuppressWarnings("unchecked")
    public static HashMap<String, HashMap<String, Object>> retrieveZoneSetAttributes(String fabricName, String[] zoneSetNames, boolean active, String[] attributeNames, IFabricManagerService proxy)
    throws InvalidParameterException, TPCRemoteException, TPCServerException, MissingParameterException {
        HashMap<?, ?>[] attributes = null;
        HashMap<String, HashMap<String, Object>> attr = new HashMap<String, HashMap<String, Object>>();
    	try {
    		attributes =   (HashMap<?, ?>[]) proxy.getZoneSetAttributes(fabricName, zoneSetNames, active, attributeNames);
    	    for (int i = 0; i < zoneSetNames.length; i++){
    	    	attr.put(zoneSetNames[i], (HashMap<String, Object>) attributes[i]);
    	    }
    	}  catch (TPCRemoteException tre){
    		logger.severe("Error obtaining zoneset attributes: " + tre.getLocalizedMessage());
    		throw tre;
    	} catch (TPCServerException tse){
    		logger.severe("Error obtaining zoneset attributes: " + tse.getLocalizedMessage());
    		throw tse;
    	} catch (InvalidParameterException ipe){
    		logger.severe("Error obtaining zoneset attributes: " + ipe.getLocalizedMessage());
    		throw ipe;
    	} catch (MissingParameterException mpe){
    		logger.severe("Error obtaining zoneset attributes: " + mpe.getLocalizedMessage());
    		throw mpe;
    	}
        return attr;
    	
    }
    
    
    /**
     *
     * @param portNames String[]
     * @param attributeNames String[]
     * @param proxy IFabricManagerService
     * @return HashMap<String,HashMap<String,Object>>
     * @throws InvalidParameterException
     * @throws MissingParameterException
     * @throws TPCServerException
     * @throws TPCRemoteException
     */
	@SuppressWarnings("unchecked")
	public static HashMap<String, HashMap<String, Object>> retrievePortAttributes (String[] portNames, String[] attributeNames, IFabricManagerService proxy) 
      throws InvalidParameterException,MissingParameterException,TPCServerException,TPCRemoteException  {
    	Object result = null;
    	HashMap<String, HashMap<String, Object>> attr= new HashMap<String, HashMap<String, Object>>();
    	try {
    		result =   (Object) proxy.getPortAttributes(portNames, attributeNames);
    	    for (int i = 0; i < portNames.length; i++){
    	    	attr.put(portNames[i], ((HashMap<String, Object>[])result)[i]);
    	    }
    				
    	}  catch (TPCRemoteException tre){
    		logger.severe("Error obtaining port attributes: " + tre.getLocalizedMessage());
    		throw tre;
    		
    	} catch (TPCServerException tse){
    		logger.severe("Error obtaining port attributes: " + tse.getLocalizedMessage());
    		throw tse;
    		
    	} catch (InvalidParameterException ipe){
    		logger.severe("Error obtaining port attributes: " + ipe.getLocalizedMessage());
    		throw ipe;
    	} catch (MissingParameterException mpe){
    		logger.severe("Error obtaining port attributes: " + mpe.getLocalizedMessage());
    		throw mpe;
    	}
        return attr;
    }
    
    public static String[] discoverFabrics(IFabricManagerService proxy) 
    throws InvalidParameterException,TPCServerException,TPCRemoteException {
    	HashMap<String,String> criteria = null;
    	
    	try {
    		// A null criteria map is passed through to the proxy as the selection for fabrics, so
    		// no filter is applied on this side.
    		criteria = null;
        	
    		return proxy.getFabrics(criteria);
    		
    	} catch (InvalidParameterException ipe) {
    		logger.severe("Error obtaining fabrics: " + ipe.getLocalizedMessage());
    		throw ipe;
      	} catch (TPCServerException tse) {
    		logger.severe("Error obtaining fabrics: " + tse.getLocalizedMessage());
    		throw tse;
      	} catch (TPCRemoteException tre) {
    		logger.severe("Error obtaining fabrics: " + tre.getLocalizedMessage());
    		throw tre;
      	}
      }
    
    /**
     * Gets the switches discovered for the given fabric.
     * @param fabricName the fabric in concern.
     * @param criteria the selection criteria.
     * @param proxy the TPC proxy service.
     * @return the array of switches discovered
     * @throws InvalidParameterException if the parameters are not valid.
     */
    @SuppressWarnings("unchecked")
    public static String[]  discoverAllSwitches(String fabricName, HashMap<String,String> criteria, IFabricManagerService proxy) 
    throws InvalidParameterException,TPCServerException,TPCRemoteException {
    	try {
    		return proxy.getSwitches(fabricName, criteria);
    	} catch (InvalidParameterException ipe) {
    		logger.severe("Error obtaining switches: " + ipe.getLocalizedMessage());
    		throw ipe;
      	} catch (TPCServerException tse) {
    		logger.severe("Error obtaining switches: " + tse.getLocalizedMessage());
    		throw tse;
      	} catch (TPCRemoteException tre) {
    		logger.severe("Error obtaining switches: " + tre.getLocalizedMessage());
    		throw tre;
      	}      	
      }
    
    /**
     * Gets the attributes of the discovered switches.
     * @param switchNames the switches whose attributes need to be retreived.
     * @param attributeNames the names of attributes to be fetched
     * @param proxy the TPC proxy service.
     * @return the attribute map
     * @throws InvalidParameterException if the parameters are not valid.
     */
    @SuppressWarnings("unchecked")
	public static  HashMap<String, HashMap<String,Object>>  retrieveAllSwitchAttributes(String[] switchNames, String [] attributeNames, IFabricManagerService proxy) 
      throws InvalidParameterException,TPCServerException,TPCRemoteException {
    	HashMap<?, ?>[] attributes= null; 
    	HashMap<String, HashMap<String, Object>> attr= new HashMap<String, HashMap<String, Object>>(); 
    			
    	try {
    		// MissingParameterException is not declared here, so the proxy method it calls is
    		// assumed not to throw it.
    		attributes=  (HashMap<?, ?>[]) proxy.getSwitchAttributes(switchNames, attributeNames);
       		if(attributes != null && attributes.length != 0) {
        		for (int i = 0; i < attributes.length; i++){
        			attr.put(switchNames[i], (HashMap<String, Object>) attributes[i]);
        		}
        	}
      	} catch (InvalidParameterException ipe) {
      		logger.severe("Error obtaining switch attributes: " + ipe.getLocalizedMessage());
      		throw ipe;
      	} catch (TPCServerException tse) {
      		logger.severe("Error obtaining switch attributes: " + tse.getLocalizedMessage());
      		throw tse;
      	} catch (TPCRemoteException tre) {
      		logger.severe("Error obtaining switch attributes: " + tre.getLocalizedMessage());
      		throw tre;
		}
      	
       return attr;	
    }
    
    /**
     * Get the array of discovered Switch ports
     * @param switchName
     * @param criteria
     * @param proxy
     * @return the list of switch ports
     * @throws an exception if it fails.
     */
    public static  String[] discoverAllPortsForSwitch(String switchName, HashMap<String,String> criteria, IFabricManagerService proxy) 
    throws InvalidParameterException,TPCServerException,TPCRemoteException {
    	try {
    		return proxy.getPortsForSwitch(switchName, criteria);
    	} catch (InvalidParameterException ipe) {
      		logger.severe("Error obtaining switchports: " + ipe.getLocalizedMessage());
      		throw ipe;
      	} catch (TPCServerException tse) {
      		logger.severe("Error obtaining switchports: " + tse.getLocalizedMessage());
      		throw tse;
      	} catch (TPCRemoteException tre) {
      		logger.severe("Error obtaining switchports: " + tre.getLocalizedMessage());
      		throw tre;
      	}
    }
    
    /**
     * Gets all the ports connected to a given port
     * @param portName the port 
     * @param proxy the service
     * @return the array of port names connected to this port
     * 
     */
    public static  String[] discoverAllPortsConnected(String portName, IFabricManagerService proxy) 
    throws InvalidParameterException,TPCServerException,TPCRemoteException {
     	String[] portsConnectedTo = null;
     	try {
     		portsConnectedTo = proxy.getPortsConnectedTo(portName);
     	} catch (InvalidParameterException ipe) {
      		logger.severe("Error obtaining ports conected: " + ipe.getLocalizedMessage());
      		throw ipe;
      	} catch (TPCServerException tse) {
      		logger.severe("Error obtaining ports conected: " + tse.getLocalizedMessage());
      		throw tse;
      	} catch (TPCRemoteException tre) {
      		logger.severe("Error obtaining ports conected: " + tre.getLocalizedMessage());
      		throw tre;
      	}
     	return portsConnectedTo; 
    }
    
    /**
     * Gets all the zone sets defined for a given fabric  
     * @param fabricName 
     * @param active true returns the active zoneSet. false returns all configured zoneSets
     * @param proxy the fabric manager service on TPC Server. IFabricManagerService 
     * @return the array of zone sets in a given fabric
     * 
     */
    public static  String[] discoverAllZoneSets(String fabricName, boolean active, IFabricManagerService proxy) 
    throws InvalidParameterException,TPCServerException,TPCRemoteException, MissingParameterException {
    	String[] zonesets = null;
    	try {
    		zonesets = proxy.getZoneSets(fabricName, active);
    	} catch (InvalidParameterException ipe) {
      		logger.severe("Error obtaining zone sets: " + ipe.getLocalizedMessage());
      		throw ipe;
      	} catch (TPCServerException tse) {
      		logger.severe("Error obtaining zone sets: " + tse.getLocalizedMessage());
      		throw tse;
      	} catch (TPCRemoteException tre) {
      		logger.severe("Error obtaining zone sets: " + tre.getLocalizedMessage());
      		throw tre;
      	} catch (MissingParameterException mpe) {
      		logger.severe("Error obtaining zone sets: " + mpe.getLocalizedMessage());
      		throw mpe;
      	}
    	return zonesets;
    }
    
    /**
     * Gets all the zones defined for a given zoneSet
     * @param fabricName 
     * @param zoneSet
     * @param active true returns the active zones. false returns all configured zones
     * @param proxy the fabric manager service on TPC Server. IFabricManagerService 
     * @return the array of configured zones in a given fabric and zoneSet combination
     * 
     */
    public static  String[] discoverAllZones(String fabricName, String zoneSet, boolean active, IFabricManagerService proxy) 
    throws InvalidParameterException,TPCServerException,TPCRemoteException, MissingParameterException {
    	String[] zones = null;
    	try {
    		zones = proxy.getZones(fabricName, zoneSet, active);
    	} catch (InvalidParameterException ipe) {
      		logger.severe("Error obtaining zones: " + ipe.getLocalizedMessage());
      		throw ipe;
      	} catch (TPCServerException tse) {
      		logger.severe("Error obtaining zones: " + tse.getLocalizedMessage());
      		throw tse;
      	} catch (TPCRemoteException tre) {
      		logger.severe("Error obtaining zones: " + tre.getLocalizedMessage());
      		throw tre;
      	} catch (MissingParameterException mpe) {
      		logger.severe("Error obtaining zones: " + mpe.getLocalizedMessage());
      		throw mpe;
      	}
    	return zones;
    }
    
    
    /**
     * Gets all the ports configured in a given zone name of a fabric   
     * Verifies the Zone name is a valid fabric zone name.
     * @param fabricName 
     * @param zoneName 
     * @param active true returns the active zone ports. false returns all configured zone ports
     * @param proxy the fabric manager service on TPC Server. IFabricManagerService 
     * @return the array of verified ports in the zone
     */
    public static  String[] discoverAllPortsInZone(String fabricName, String zoneName, boolean active, IFabricManagerService proxy) 
    throws InvalidParameterException,TPCServerException,TPCRemoteException,MissingParameterException {
    	
    	HashMap<String, Object>[] zoneMembers = null;
    	HashMap<String, Object> zoneMemberItem = null;
    	String zoneMembername = null;
    	Integer zoneMemberType = null;
    	Integer zoneMemberVType = null;
    	String[] zoneMemberNames = null;
    	String[] zoneMembernames = new String[1];
    	boolean verified = true;
    	Vector<String> list = new Vector<String>();
		String[] attributeNames=null;
    	
    	logger.log(Level.FINE,"The fabric: "+fabricName);
    	logger.log(Level.FINE,"The ZoneName: "+zoneName);
    	logger.log(Level.FINE,"The Zone Active: "+active);
    	zoneMemberNames = null;
    	
    	try {
    		// The outcome of verifyZone only affects logging; a false result does not stop the
    		// lookup.
    		boolean ver = proxy.verifyZone(fabricName, zoneName);
    		if (ver) {
        		logger.log(Level.FINE,"The zone: "+zoneName+" exits in fabric "+fabricName);
    		}
    	
    		zoneMemberNames = proxy.getPortsInZone(fabricName, zoneName, active);
    		if (zoneMemberNames != null && zoneMemberNames.length != 0) {
    			for (int i=0; i<zoneMemberNames.length; i++) {
    				logger.log(Level.FINE,"Ports in Zone configured WWN format: "+i+" value: "+zoneMemberNames[i]);
        			// A one-element array is reused so that each port is verified on its own, and
        			// a bad port cannot fail the check for the others.
        			zoneMembernames[0]= zoneMemberNames[i];
        			verified = true;
        			try {
        				// Null attribute names are sent, and the returned attributes are
        				// discarded. The call only serves to see whether the port is accepted.
        				proxy.getPortAttributes(zoneMembernames, attributeNames);
        			} catch (InvalidParameterException ipe) {
        	    		logger.warning("Port verification failed: InvalidParameterException "+zoneMemberNames[i]);
        	    		// Invalid or missing-parameter errors reject this port. A
        	    		// TPCServerException keeps it, and a TPCRemoteException is not caught
        	    		// here, so it reaches the outer handler and aborts the whole method.
        	    		verified = false;
        	 		} catch (TPCServerException tse) {
        	 			// a server error does not reject the port
        	           	logger.warning("Port verification failed: "+zoneMemberNames[i]);
        			} catch (MissingParameterException mpe) {
        	    		logger.warning("Port verification failed: MissingParameterException "+zoneMemberNames[i]);
        	    		verified = false;
        	       	}
        	       	if (verified)
        	       		list.add(zoneMemberNames[i]);
    			}
    			// The accepted ports are copied in their original order. If every port is
    			// rejected, an empty array is returned rather than null.
    			String[] portsInZone = new String[list.size()];
    			for (int i=0; i<portsInZone.length; i++) {
    				portsInZone[i]=list.elementAt(i);
    			}
    			return portsInZone;
    		}
    		
    	    zoneMembers = proxy.getZoneMembers(fabricName, zoneName, active);
    	    // zoneMembers is not checked for null here, so a null return from getZoneMembers
    	    // throws NullPointerException. The memberNames array is built but never returned.
    	    if (zoneMembers.length != 0) {
    	    	String[] memberNames = new String[zoneMembers.length];
    	    	for (int i=0; i<zoneMembers.length; i++) {
    	    		zoneMemberItem = zoneMembers[i];
    	    		zoneMembername = (String)zoneMemberItem.get("NAME");
    	    		memberNames[i] = zoneMembername;
    	    		
    	    		// TYPE and VENDOR_TYPE are cast to Integer, so a value of another boxed type
    	    		// throws ClassCastException even though it is only used for logging.
    	    		zoneMemberType = (Integer)zoneMemberItem.get("TYPE");
    	    		zoneMemberVType = (Integer)zoneMemberItem.get("VENDOR_TYPE");
    	    		logger.log(Level.FINE,"Port in Zone configuration: "+zoneMembername+
    	    				" TYPE: "+zoneMemberType+" V_TYPE: "+zoneMemberVType);
    	    	}
    	    }
    	    
    	 } catch (InvalidParameterException ipe) {
       		logger.severe("Error verifying Zone: " + ipe.getLocalizedMessage());
       		throw ipe;
       	} catch (TPCServerException tse) {
       		logger.severe("Error verifying Zone: " + tse.getLocalizedMessage());
       		throw tse;
       	} catch (TPCRemoteException tre) {
       		logger.severe("Error verifying Zone: " + tre.getLocalizedMessage());
       		throw tre;
       	} catch (MissingParameterException mpe) {
       		logger.severe("Error verifying Zone: " + mpe.getLocalizedMessage());
       		throw mpe;
       	}
    	 
 		 
    	 // This line is reached only when getPortsInZone returned null or an empty array, so the
    	 // result here is that same null or empty value.
    	 return zoneMemberNames;
    	
    }
    
    public static  String[] discoverAllComputersInFabric(String fabricName, IFabricManagerService proxy)
    throws InvalidParameterException,TPCServerException,TPCRemoteException,MissingParameterException {
        String[] computers = null;
        
    	try {
    		computers = proxy.getComputerInFabric(fabricName);
    	} catch (InvalidParameterException ipe) {
      		logger.severe("Error obtaining computer in fabric: " + ipe.getLocalizedMessage());
      		throw ipe;
      	} catch (TPCServerException tse) {
      		logger.severe("Error obtaining computer in fabric: " + tse.getLocalizedMessage());
      		throw tse;
      	} catch (TPCRemoteException tre) {
      		logger.severe("Error obtaining computer in fabric: " + tre.getLocalizedMessage());
      		throw tre;
      	} catch (MissingParameterException mpe) {
      		logger.severe("Error obtaining computer in fabric: " + mpe.getLocalizedMessage());
      		throw mpe;
      	}
    	
    	return computers;   	 
    }
    
    public static  String[] discoverAllComputers(HashMap<String,String> criteria, IFabricManagerService proxy) 
    throws InvalidParameterException,TPCServerException,TPCRemoteException,MissingParameterException {
        String[] computers = null;
        
    	try {
    		computers = proxy.getComputers(criteria);
    	} catch (InvalidParameterException ipe) {
      		logger.severe("Error obtaining computers: " + ipe.getLocalizedMessage());
      		throw ipe;
      	} catch (TPCServerException tse) {
      		logger.severe("Error obtaining computers: " + tse.getLocalizedMessage());
      		throw tse;
      	} catch (TPCRemoteException tre) {
      		logger.severe("Error obtaining computers: " + tre.getLocalizedMessage());
      		throw tre;
      	} catch (MissingParameterException mpe) {
      		logger.severe("Error obtaining computers: " + mpe.getLocalizedMessage());
      		throw mpe;
      	}
    	
    	return computers;
    	 
    }
    
    /**
     * Gets the attributes of the given computers.
     * @param computerNames the computers whose attributes need to be retreived.
     * @param attributeNames the names of attributes to be fetched
     * @param proxy the TPC proxy service.
     * @return the attribute map
     * @throws InvalidParameterException if the parameters are not valid.
     */
	@SuppressWarnings("unchecked")
	public static  HashMap<String, HashMap<String, Object>>  retrieveComputerAttributes(String[] computerNames, String[] attributeNames, IFabricManagerService proxy) 
    throws InvalidParameterException,TPCServerException,TPCRemoteException {
    	HashMap<?, ?>[] attributes= null; 
    	HashMap<String, HashMap<String, Object>> attr= new HashMap<String, HashMap<String, Object>>(); 
		
    	try {
    		attributes =  (HashMap<?, ?>[]) proxy.getComputerAttributes(computerNames, attributeNames);
    		if(attributes != null && attributes.length != 0) {
    			for (int i = 0; i < attributes.length; i++){
    				attr.put(computerNames[i], (HashMap<String, Object>) attributes[i]);
    			}
    		}
    	} catch (InvalidParameterException ipe) {
      		logger.severe("Error obtaining computer attributes: " + ipe.getLocalizedMessage());
      		throw ipe;
      	} catch (TPCServerException tse) {
      		logger.severe("Error obtaining computer attributes: " + tse.getLocalizedMessage());
      		throw tse;
      	} catch (TPCRemoteException tre) {
      		logger.severe("Error obtaining computer attributes: " + tre.getLocalizedMessage());
      		throw tre;
		}
    	return attr;
    }

}
