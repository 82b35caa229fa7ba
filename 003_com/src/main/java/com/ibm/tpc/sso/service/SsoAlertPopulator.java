/*
 * Builds chains of alerts for single sign-on events: an authentication method change that does or
 * does not support SSO, an unsupported authentication method, and a token expiration change. Each
 * public method asks newAlertDefinitions for the definitions stored under a condition code. It
 * then builds one FabricAlert per definition, carrying a message id with parameters, SNMP variable
 * bindings, and a TEC event class with attributes, and links each onto a chain with
 * TPCEventDBAccessor.addAlertToChain. The constructor reads two server rows from the database
 * once, and every alert reuses the resulting computer id and the device server's name. When no
 * definitions are stored for the condition, the methods return null.
 */
package com.ibm.tpc.sso.service;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.Server;
import com.ibm.tpc.monitor.eventcorrelator.TPCEventDBAccessor;
import com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent;
import com.syrerio.itsrm.server.Alert;
import com.syrerio.itsrm.server.FabricAlert;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.sanmgmt.MIBConstants;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;

public class SsoAlertPopulator
{
    /**
     * Class name passed to the service logger when a database lookup fails.
     */
    static final String className = SsoAlertPopulator.class.getName();
    
    private final Server deviceServer;
    private final Server dataServer;
    /**
     * Used as the computer id, resource id and top-level resource id of every alert, and stored as
     * its additional info; not final because the constructor may replace it.
     */
    private int computerId;
    
    
    /**
     * Both server lookups run here, so each new populator costs two database queries; the alert
     * methods only read the fields set here.
     */
    public SsoAlertPopulator()
    {
        // server type 1 is the device server, 0 the data server
        deviceServer = getServer(1);
        dataServer = getServer(0);
        computerId = deviceServer.getComputerId();
        // A device server id of 0 falls back to the data server's id, e.g. device 0 and data 12
        // give 12; if both are 0 the alerts carry 0.
        if (computerId == 0)
            computerId = dataServer.getComputerId();
    }
    

    /**
     * Populate Alert object for new alert definition structure.
     * The authentication method is changed but doesn't support SSO.
     */
    public Alert ssoNotSupported(String newRegistry, String currentRegistry)
    {    
        // result holds the chain built so far and starts empty; each pass replaces it with what
        // addAlertToChain returns, so null comes back when the loop never runs.
        Alert result = null;
        Alert alert = null;
        // Condition 202 is shared with authenticationChanged and ltpaTokenExpirationChanged, while
        // unsupportedAuthentication uses 201; each definition stored for 202 yields one alert
        // here.
        AlertDefinition[] alertDef = newAlertDefinitions(202);

        for (int i = 0; i < alertDef.length; i++)
        {                          
            final int resourceId = computerId;
            final short resourceType = 201;
            
            // Both registry arguments are turned into display names once per pass, so the message
            // text, the variable bindings and the TEC attributes all carry the same wording.
            final String currentMethod = SsoAlertMessages.getUserRegistry(currentRegistry);
            final String newMethod = SsoAlertMessages.getUserRegistry(newRegistry);
            final String msgId = "ALR4343M";    
            // The detail text ALR4345T is formatted with the current method first and the new one
            // second, then wrapped as the first parameter of ALR4343M, whose second parameter is
            // the device server name; authenticationChanged differs only in using ALR4344T.
            final String msg = SsoAlertMessages.getMessage("ALR4345T", new Object[] { currentMethod, newMethod });   
            final Object[] msgParams = new Object[] { msg, deviceServer.getServerName() };
            int[] enterprise = MIBConstants.BTASingleSignonEvent;
            int trapType = 102;
            // Keys are int[] OIDs from MIBConstants; arrays compare by identity, so a lookup works
            // only with the same constant instances. Hashtable rejects null values, so a null
            // display name or server name ends the method with a NullPointerException.
            Hashtable<int[], String> varBinds = new Hashtable<int[], String>();
            {
                varBinds.put(MIBConstants.BTASsoNewAuthMethod, newMethod);
                varBinds.put(MIBConstants.BTASsoCurrentAuthMethod, currentMethod);
                varBinds.put(MIBConstants.BTASsoDeviceServerHost, deviceServer.getServerName());
            }
            String tecClass = "SsoAuthChangeEvent";
            Hashtable<String, String> tecAttributes = new Hashtable<String, String>();
            {
                tecAttributes.put("newAuthMethod", newMethod);
                tecAttributes.put("currentAuthMethod", currentMethod);
                tecAttributes.put("deviceServerHost", deviceServer.getServerName());
            }
                     
            // The computer id goes in three places here: computer id, resource id and top-level
            // resource id of the alert.
            alert = new FabricAlert(computerId,
                                            resourceId,
                                            (short) 0x00C9,                 // 201
                                            alertDef[i],
                                            enterprise,
                                            102,                            // using build-in trapType
                                            varBinds,
                                            tecClass,
                                            tecAttributes,
                                            msgId,
                                            msgParams,
                                            TPCEvent.AlertTopLevelType.SERVER,       // using build-in topLevelResourceType
                                            computerId,
                                            TPCEvent.AlertCat.TPC);            // end arguments
            // The computer id is attached in text form, e.g. 17 becomes "17".
            alert.setAdditionalInfo(String.valueOf(computerId), 0);
            result = TPCEventDBAccessor.addAlertToChain(result, alert);
        }
                
        return result;
    }
    
    
    /**
     * The authentication method is changed and the new 
     * authentication method supports SSO.
     */
    public Alert authenticationChanged(String newRegistry, String currentRegistry)
    {    
        Alert result = null;
        Alert alert = null;
        AlertDefinition[] alertDef = newAlertDefinitions(202);

        for (int i = 0; i < alertDef.length; i++)
        {                          
            final int resourceId = computerId;
            final short resourceType = 201;
            
            final String currentMethod = SsoAlertMessages.getUserRegistry(currentRegistry);
            final String newMethod = SsoAlertMessages.getUserRegistry(newRegistry);
            final String msgId = "ALR4343M";    
            // ALR4344T is the only difference from ssoNotSupported; message id, trap type 102,
            // bindings and TEC class are the same, so receivers can tell the two cases apart only
            // by the message text.
            final String msg = SsoAlertMessages.getMessage("ALR4344T", new Object[] { currentMethod, newMethod });   
            final Object[] msgParams = new Object[] { msg, deviceServer.getServerName() };
            int[] enterprise = MIBConstants.BTASingleSignonEvent;
            int trapType = 102;
            Hashtable<int[], String> varBinds = new Hashtable<int[], String>();
            {
                varBinds.put(MIBConstants.BTASsoNewAuthMethod, newMethod);
                varBinds.put(MIBConstants.BTASsoCurrentAuthMethod, currentMethod);
                varBinds.put(MIBConstants.BTASsoDeviceServerHost, deviceServer.getServerName());
            }
            String tecClass = "SsoAuthChangeEvent";
            Hashtable<String, String> tecAttributes = new Hashtable<String, String>();
            {
                tecAttributes.put("newAuthMethod", newMethod);
                tecAttributes.put("currentAuthMethod", currentMethod);
                tecAttributes.put("deviceServerHost", deviceServer.getServerName());
            }
                     
            alert = new FabricAlert(computerId,
                                            resourceId,
                                            (short) 0x00C9,                 // 201
                                            alertDef[i],
                                            enterprise,
                                            102,                            // using build-in trapType
                                            varBinds,
                                            tecClass,
                                            tecAttributes,
                                            msgId,
                                            msgParams,
                                            TPCEvent.AlertTopLevelType.SERVER,       // using build-in topLevelResourceType
                                            computerId,
                                            TPCEvent.AlertCat.TPC);            // end arguments
            alert.setAdditionalInfo(String.valueOf(computerId), 0);
            result = TPCEventDBAccessor.addAlertToChain(result, alert);
        }
                
        return result;
    }
    
    /**
     * The new authentication mechanism is not supported by TPC.
     */
    public Alert unsupportedAuthentication(String newRegistry, String currentRegistry)
    {    
        Alert result = null;
        Alert alert = null;
        // Condition 201 selects a set of stored definitions separate from the one used by the
        // change alerts.
        AlertDefinition[] alertDef = newAlertDefinitions(201);

        for (int i = 0; i < alertDef.length; i++)
        {                          
            final int resourceId = computerId;
            final short resourceType = 201;
            
            // ALR4342M takes the new method's display name as its only parameter; unlike the
            // change alerts there is no nested detail message and no server name, and
            // currentRegistry is never read.
            final String msgId = "ALR4342M";    
            final String newMethod = SsoAlertMessages.getUserRegistry(newRegistry);
            final Object[] msgParams = new Object[] { newMethod };
            int[] enterprise = MIBConstants.BTASingleSignonEvent;
            int trapType = 104;
            Hashtable<int[], String> varBinds = new Hashtable<int[], String>();
            {
                varBinds.put(MIBConstants.BTASsoNewAuthMethod, newMethod);
            }
            // This alert uses trap type 104 and its own TEC class, and its bindings and attributes
            // carry only the new method.
            String tecClass = "SsoUnsupportedAuthEvent";
            Hashtable<String, String> tecAttributes = new Hashtable<String, String>();
            {
                tecAttributes.put("newAuthMethod", newMethod);
            }
                     
            alert = new FabricAlert(computerId,
                                            resourceId,
                                            (short) 0x00C9,                 // 201
                                            alertDef[i],
                                            enterprise,
                                            104,                            
                                            varBinds,
                                            tecClass,
                                            tecAttributes,
                                            msgId,
                                            msgParams,
                                            TPCEvent.AlertTopLevelType.SERVER,       // using build-in topLevelResourceType
                                            computerId,
                                            TPCEvent.AlertCat.TPC);            // end arguments
            alert.setAdditionalInfo(String.valueOf(computerId), 0);
            result = TPCEventDBAccessor.addAlertToChain(result, alert);
        }
                
        return result;
    }
    
    /**
     * Builds one AlertDefinition per alert id stored for the condition, in the order
     * getIDsFromArrayList returns them. Only the id differs between entries; type, condition and
     * product id are the same for all. For example, ids 5 and 9 under condition 202 give two
     * definitions, so the calling method builds two alerts. No stored ids give an empty array.
     */
    private static AlertDefinition[] newAlertDefinitions(int alertCondition)
    { 
        ArrayList alertIdList = TPCEventDBAccessor.getAlertIDsByCondition(alertCondition);  
        int[] alertIdArray = TPCEventDBAccessor.getIDsFromArrayList(alertIdList);
        AlertDefinition[] result = new AlertDefinition[alertIdArray.length];
        for (int i = 0; i < alertIdArray.length; i++)
        {
            final int alertPK = alertIdArray[i];
            AlertDefinition alertDef = new AlertDefinition();
            alertDef.aldAlertID = alertPK;
            alertDef.aldType = 0x0000002A;
            // The callers pass 201 or 202, which fit in a short unchanged.
            alertDef.aldCondition = (short) alertCondition;
            alertDef.aldProductID = 0;
            result[i] = alertDef;
        }
        
        return result;
    }
    
    /**
     * Token expiration changes are reported as a change alert under condition 202 with message
     * ALR4343M. The detail ALR4346T takes no arguments, and the bindings and TEC attributes carry
     * only the device server host, with no method names.
     */
    public Alert ltpaTokenExpirationChanged()
    {    
        Alert result = null;
        Alert alert = null;
        AlertDefinition[] alertDef = newAlertDefinitions(202);

        for (int i = 0; i < alertDef.length; i++)
        {                          
            final int resourceId = computerId;
            final short resourceType = 201;
            
            final String msgId = "ALR4343M";    
            final String msg = SsoAlertMessages.getMessage("ALR4346T");   
            final Object[] msgParams = new Object[] { msg, deviceServer.getServerName() };
            int[] enterprise = MIBConstants.BTASingleSignonEvent;
            int trapType = 102;
            Hashtable<int[], String> varBinds = new Hashtable<int[], String>();
            {
                varBinds.put(MIBConstants.BTASsoDeviceServerHost, deviceServer.getServerName());
            }
            String tecClass = "SsoAuthChangeEvent";
            Hashtable<String, String> tecAttributes = new Hashtable<String, String>();
            {
                tecAttributes.put("deviceServerHost", deviceServer.getServerName());
            }
                     
            alert = new FabricAlert(computerId,
                                            resourceId,
                                            (short) 0x00C9,                 // 201
                                            alertDef[i],
                                            enterprise,
                                            102,                            // using build-in trapType
                                            varBinds,
                                            tecClass,
                                            tecAttributes,
                                            msgId,
                                            msgParams,
                                            TPCEvent.AlertTopLevelType.SERVER,       // using build-in topLevelResourceType
                                            computerId,
                                            TPCEvent.AlertCat.TPC);            // end arguments
            alert.setAdditionalInfo(String.valueOf(computerId), 0);
            result = TPCEventDBAccessor.addAlertToChain(result, alert);
        }
                
        return result;
    }
    
    /**
     * Reads the rows of the server table whose SERVER_TYPE equals type and returns the object for
     * the first row. The connection is closed in every case. On SQLException the error is only
     * traced, and the method returns whatever server holds by then, normally the blank Server
     * built at the start.
     */
    private static Server getServer(int type)
    {
        Server server = new Server();
        DBConnection connection = null;
        
        try
        {
            connection = IOUtil.getConnection();
            Hashtable<ColumnInfo, Integer> htWhereClause = new Hashtable<ColumnInfo, Integer>();
            htWhereClause.put(Server.getColumnInfo("SERVER_TYPE"), new Integer(type));
            
            Server.ServerCursor serverCursor = Server.getCursor(connection, htWhereClause, null);
            // Only the first row is read; any further rows with the same type are ignored.
            serverCursor.next();
            server = serverCursor.getObject();
            serverCursor.close();
        }
        catch (SQLException sqle)
        {
            SingleSignOnServiceLogger.trace(className, "getDeviceServer", sqle);
        }
        finally
        {
            IOUtil.safeClose(connection);
        }
        
        return server;
    }
}
