/*
 * Declares the query contract for fabric, switch, port, zoning, computer, HBA and path data, and
 * holds no state of its own. Most methods do one of two things. Some return arrays of string
 * identifiers, narrowed by a HashMap of criteria or by an owning identifier. Others take such
 * identifier arrays plus attribute names and return a HashMap array. The two kinds chain, because
 * the String[] a list method returns is the argument type of the matching attribute method:
 * getSwitches feeds getSwitchAttributes, and getPortsForSwitch feeds getPortAttributes. Every
 * zoning method takes a fabric WWN first, and most of them also take an activeOnly flag.
 */
package com.ibm.tpc.fabric.api;

import com.ibm.tpc.common.api.InvalidParameterException;
import com.ibm.tpc.common.api.MissingParameterException;
import com.ibm.tpc.common.api.TPCRemoteException;
import com.ibm.tpc.common.api.TPCServerException;

import java.util.HashMap;
import java.util.Vector;

/**
 * The raw HashMap and Vector types leave key and element types unchecked, so callers must cast the
 * values they read from returned maps and vectors.
 */
public interface IFabricReportingService
{
    /**
     * Get fabrics by criteria
     */
    public String[] getFabrics(HashMap criteria) throws TPCRemoteException, TPCServerException, InvalidParameterException;
    
    /**
     * Get computers by criteria
     */
    public String[] getComputers(HashMap criteria) throws TPCRemoteException, TPCServerException, InvalidParameterException;

    /**
     * Get fabric attribute values
     */
    public HashMap[] getFabricAttributes(String[] fabricWWNs, String[] attributeNames) throws TPCRemoteException, 
                                                                                            TPCServerException, 
                                                                                            InvalidParameterException, 
                                                                                            MissingParameterException;
    
    /**
     * Takes one WWN and returns a single String rather than an array. Its throws clause omits
     * TPCRemoteException and InvalidParameterException, so callers handle only TPCServerException
     * and MissingParameterException.
     */
    public String   getFabricWWNForSwitchWWN(String switchWWN) throws TPCServerException, MissingParameterException; 
    
    /**
     * Get computer attribute values
     */
    public HashMap[] getComputerAttributes(String[] computerIds, String[] attributeNames) throws TPCRemoteException, 
                                                                                            TPCServerException, 
                                                                                            InvalidParameterException, 
                                                                                            MissingParameterException;
    
    /**
     * Get ports for computer as per criteria
     */
    public String[] getPortsForComputer(String computerId, HashMap criteria) throws TPCRemoteException, 
                                                                                           TPCServerException, 
                                                                                           InvalidParameterException, 
                                                                                           MissingParameterException;

    /**
     * Get switches by fabric as per given criteria
     */
    public String[] getSwitches(String fabricWWN, HashMap criteria) throws TPCRemoteException, 
                                                                                TPCServerException, 
                                                                                InvalidParameterException, 
                                                                                MissingParameterException;

    /**
     * Like getFabricWWNForSwitchWWN, it declares only MissingParameterException and
     * TPCServerException, so a call site needs no handler for TPCRemoteException or
     * InvalidParameterException.
     */
    public String[] getSwitchWWNsFromScannerIP(String scannerIP) throws MissingParameterException, TPCServerException;

    /**
     * switch attribute values
     */
    public HashMap[] getSwitchAttributes(String[] switchWWNs, String[] attributeNames) throws TPCRemoteException, 
                                                                                            TPCServerException, 
                                                                                            InvalidParameterException, 
                                                                                            MissingParameterException;

    /**
     * Get ports for switch as per criteria
     */
    public String[] getPortsForSwitch(String switchWWN, HashMap criteria) throws TPCRemoteException, 
                                                                                TPCServerException, 
                                                                                InvalidParameterException, 
                                                                                MissingParameterException;

    /**
     * Get port attributes for given set of ports
     */
    public HashMap[] getPortAttributes(String[] portWWNs, String[] attributeNames) throws TPCRemoteException, 
                                                                                          TPCServerException, 
                                                                                          InvalidParameterException, 
                                                                                          MissingParameterException;
    
    /**
     * Get zonesets for fabric
     * Either active only or all are picked out depending on this argument
     */
    public String[] getZoneSets(String fabricWWN, boolean activeOnly) throws TPCRemoteException, 
                                                                             TPCServerException, 
                                                                             InvalidParameterException, 
                                                                             MissingParameterException;
    
    /**
     * Zone names come back as plain strings, scoped by fabric WWN and zone set name. Those strings
     * are what getPortsInZone, getZoneMembers, getZoneAliases and getZoneAttributes take as zone
     * names.
     */
    public String[] getZones(String fabricWWN, String zoneSetName, boolean activeOnly) throws TPCRemoteException, 
                                                                                            TPCServerException, 
                                                                                            InvalidParameterException, 
                                                                                            MissingParameterException;
    
    /**
     * Returns port identifiers as strings, the same type getPortAttributes takes. getZoneMembers
     * takes the same fabric, zone and activeOnly arguments but returns a HashMap array instead.
     */
    public String[] getPortsInZone(String fabricWWN, String zoneName, boolean activeOnly) throws TPCRemoteException, 
                                                                                               TPCServerException, 
                                                                                               InvalidParameterException, 
                                                                                               MissingParameterException;
    
    public HashMap[] getZoneMembers(String fabricWWN, String zoneName, boolean activeOnly) throws TPCRemoteException, 
                                                                                                TPCServerException, 
                                                                                                InvalidParameterException, 
                                                                                                MissingParameterException;

    /**
     * The alias names returned here are the input for getZoneAliasAttributes and
     * getZoneMembersInZoneAlias, and both of those also need the same fabric WWN.
     */
    public String[] getZoneAliases(String fabricWWN, String zoneName, boolean activeOnly) throws TPCRemoteException,
                                                                                                 TPCServerException,
                                                                                                 InvalidParameterException,
                                                                                                 MissingParameterException;

    /**
     * Unlike getZoneAttributes and getZoneSetAttributes, it takes no activeOnly flag.
     */
    public HashMap[] getZoneAliasAttributes(String fabricWWN, String[] aliases, String[] attributeNames) throws TPCRemoteException,
                                                                                                                TPCServerException,
                                                                                                                InvalidParameterException,
                                                                                                                MissingParameterException;

    /**
     * Places the activeOnly flag between the name array and the attribute names, in the same order
     * that getZoneSetAttributes uses.
     */
    public HashMap[] getZoneAttributes(String fabricWWN, String[] zoneNames, boolean activeOnly, String[] attributeNames) throws TPCRemoteException,
                                                                                                                                 TPCServerException,
                                                                                                                                 InvalidParameterException,
                                                                                                                                 MissingParameterException;

    public HashMap[] getZoneSetAttributes(String fabricWWN, String[] zoneSetNames, boolean activeOnly, String[] attributeNames) throws TPCRemoteException,
                                                                                                                                      TPCServerException,
                                                                                                                                      InvalidParameterException,
                                                                                                                                      MissingParameterException;

    public HashMap[] getZoneMembersInZoneAlias(String fabricWWN, String zoneAlias) throws TPCRemoteException,
                                                                                          TPCServerException,
                                                                                          InvalidParameterException,
                                                                                          MissingParameterException;

    /**
     * verifyZoneSet and verifyZone return a boolean for a single name. A caller can test one name
     * this way without fetching the whole zone set or zone list and searching it.
     */
    public boolean verifyZoneSet(String fabricWWN, String zoneSet) throws TPCRemoteException,
                                                                          TPCServerException,
                                                                          InvalidParameterException,
                                                                          MissingParameterException;

    public boolean verifyZone(String fabricWWN, String zone) throws TPCRemoteException,
                                                                    TPCServerException,
                                                                    InvalidParameterException,
                                                                    MissingParameterException;
    
    /**
     * Returns DataPath objects, a type from this same package, for one computer identifier and one
     * subsystem identifier, rather than the string or map results the other methods give.
     */
    public DataPath[] getComputerToSubsystemDataPaths(String computerId, String subsystemId) throws TPCRemoteException,
                                                                                                    TPCServerException,
                                                                                                    InvalidParameterException,
                                                                                                    MissingParameterException;
    
    public String[] getPortsConnectedTo(String wwn) throws TPCRemoteException,
                                                           TPCServerException,
                                                           InvalidParameterException,
                                                           MissingParameterException;

    /**
     * Takes a numeric id rather than a string, as getComputerExtAttributes does with int[].
     * getComputerAttributes instead takes String[] computer ids, so the two computer attribute
     * methods need different id forms.
     */
    public String getNodeNameFromID(int id) throws TPCRemoteException, TPCServerException;

    /**
     * The methods from here through getComputerExtAttributes declare only TPCRemoteException and
     * TPCServerException. They declare neither InvalidParameterException nor
     * MissingParameterException, unlike the fabric, switch and zoning methods above.
     */
    public String[] getHBAsForComputer (String computerId) throws TPCRemoteException,
                                                                  TPCServerException;

    /**
     * The String[] result is the type getPortAttributes takes, so HBA ports can be resolved to
     * attribute maps the same way switch ports are.
     */
    public String[] getPortsForHBA (String hba) throws TPCRemoteException,
                                                       TPCServerException;

    public String[] getSubsystemToSwitch (String subsystem) throws TPCRemoteException,
                                                                   TPCServerException;

    public String[] getComputerToSwitch (String computerId) throws TPCRemoteException,
                                                                   TPCServerException;
    public String[] getComputerInFabric (String fabric) throws TPCRemoteException,
                                                               TPCServerException;
    
    public String[] getSubsystemInFabric (String fabric) throws TPCRemoteException,
                                                                TPCServerException;

    public HashMap[] getHBAAttributes (String[] hba, String[] attributeNames) throws TPCRemoteException,
                                                                                     TPCServerException;

    public HashMap[] getComputerExtAttributes (int[] id, String[] attributeNames) throws TPCRemoteException,
                                                                                         TPCServerException;

    /**
     * Takes String[] ids and returns a HashMap array rather than a boolean. It declares
     * MissingParameterException but not InvalidParameterException.
     */
    public HashMap[] hasNeverComputerId (String[] ids) throws TPCRemoteException,
                                                                        TPCServerException,
                                                                        MissingParameterException;
    /**
     * Declares no checked exceptions and returns a raw Vector. Failures can therefore surface only
     * as unchecked exceptions, and the caller must cast each element.
     */
    public Vector getSanAssets(int criteria);  
    /**
     * getSwitchBlades returns HashMap entries for one asset string. getPortsForSwitchBlade then
     * narrows a switch's ports by blade id and a HashMap filter, in the same way getPortsForSwitch
     * uses its criteria map.
     */
    public HashMap[] getSwitchBlades(String asset) throws TPCRemoteException, TPCServerException; 
    public String[] getPortsForSwitchBlade(String switchWWN, String bladeId, HashMap filter) throws TPCRemoteException, TPCServerException;
    /**
     * The identifiers from getControllersForComputer are the argument type getPortsForController
     * takes. This gives a computer-to-port lookup parallel to getHBAsForComputer followed by
     * getPortsForHBA.
     */
    public String[] getControllersForComputer(String param) throws TPCRemoteException, TPCServerException;
    public String[] getPortsForController(String param) throws TPCRemoteException, TPCServerException;
    /**
     * Returns a boxed Short, which admits null, so callers should check the result before unboxing
     * it. It is the only method in this last group that declares InvalidParameterException.
     */
    public Short    getConnectionType(String sourcePort, String targePort) throws TPCRemoteException, TPCServerException, InvalidParameterException;

}
