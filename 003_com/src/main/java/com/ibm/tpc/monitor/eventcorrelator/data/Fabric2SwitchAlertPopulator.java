package com.ibm.tpc.monitor.eventcorrelator.data;

import com.ibm.tpc.monitor.eventcorrelator.EventCorrelatorFactory;
import com.ibm.tpc.monitor.eventcorrelator.TPCEventDBAccessor;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.AlertCreationException;
import com.ibm.tpc.monitor.eventcorrelator.interfaces.IPopulator;
import com.syrerio.itsrm.server.Alert;
import com.syrerio.itsrm.server.FabricAlert;
import com.syrerio.itsrm.server.guireq.AlertDefinition;
import com.syrerio.sanmgmt.MIBConstants;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * Builds the fabric-to-switch relationship alerts (ALR4066I, ALR4067W, ALR4068I).
 */
public class Fabric2SwitchAlertPopulator implements IPopulator
{   public static final String deviceType = "fabric2switch";

    /**
     * These loggers are static but are set only in the constructor, so an instance must be created
     * before any method traces. Every new instance reassigns them for all instances.
     */
    private static ILogger msgLogger = null;
    private static ILogger traceLogger = null;
    static final String className = Fabric2SwitchAlertPopulator.class.getName();



    /**
     * Picks up the factory's shared loggers. EventCorrelatorFactory must have set them before this
     * constructor runs.
     */
    public Fabric2SwitchAlertPopulator()
    {
        msgLogger = EventCorrelatorFactory.msgLogger;
        traceLogger = EventCorrelatorFactory.traceLogger;
    }



    /**
     * @see com.ibm.tpc.monitor.eventcorrelator.interfaces.IPopulator#populateNew(java.lang.String,
     *      com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent.AlertTopLevelType, int,
     *      com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent.AlertCat)
     */
    @Override
    public Alert populateNew(String id, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException
    {
        String methodName = "populateNew";

        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, deviceType+id);
        }

        Alert alert = null;

        String deviceId = id;
        Hashtable snmpValues = new Hashtable();
        Hashtable tecValues = new Hashtable();


        // select data from master table for this device
        // the value corresponding to the rowKey passed in
        boolean success = TPCEventDBAccessor.getFabric2SwitchData(deviceId, snmpValues, tecValues);

        if (success)
        {
            // skip event for virtual fabrics
            String fabric_wwn = (String)snmpValues.get("fromObjectName");
            // A fabric with virtual fabrics returns null without building an alert. This is a
            // normal outcome, unlike missing data, which throws.
            if (TPCEventDBAccessor.hasVirtualFabrics(fabric_wwn) )
            {
                // do not send trap for Virtual Fabrics
                if (traceLogger.isLogging())
                {
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
                }
                return null;
            }

            // determine resource id: the fabric id, or the device id when there is none
            int resourceId = getResourceId(deviceId, snmpValues);

            short resourceType = 114;
            short alertCondition = 117;

            // alert definitions defined for this fabric
            ArrayList alertIdList = TPCEventDBAccessor.getAlertIDsByResource(resourceType, resourceId, alertCondition);

            // followed by alert definitions defined for all fabrics (RESOURCETYPE = 114, RESOURCEID = -1)
            int tmpResourceId = -1;
            short tmpResourceType = 114;
            alertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource(tmpResourceType, tmpResourceId, alertCondition));

            // If the ID is zero or negative, no alert is built and null is returned after the
            // trace. Only a lookup failure raises an exception.
            int alertId = TPCEventDBAccessor.getFirstIDFromArrayList(alertIdList);

            if (alertId > 0)
            {
                // create the AlertDefinition
                AlertDefinition alertDef = new AlertDefinition();
                alertDef.aldAlertID = alertId;
                alertDef.aldProductID = 0;

                // set the computer id
                int serverType = 1;
                int computerId = TPCEventDBAccessor.getComputerId(serverType);


                // set the SNMP trap-related values
                int trapType = 106;
                int [] enterprise = MIBConstants.BTAphysicalRelationshipEvent;
                int [][] varBindOIDs = MIBConstants.physicalRelationshipVarBindOIDs;

                // set values of data in all apropriate SNMP trap varbinds
                Hashtable snmpTable = new Hashtable();
                Hashtable tecTable = new Hashtable();


                // event type
                String eventType = "TPC_NEW_RELATIONSHIP_EVENT";
                // The event type must be stored in snmpValues and tecValues before the two copy
                // loops below, so that the varbind and TEC slot tables pick it up under the
                // "eventType" key.
                snmpValues.put("eventType", eventType);
                tecValues.put("eventType", eventType);



                for (int i = 0; i < varBindOIDs.length; i++)
                {
                    // getPRValue indexes prVarNames with the varbind index, so prVarNames must be
                    // at least as long as varBindOIDs and in the same order. Entry i names the
                    // value for varBindOIDs[i].
                    String value = getPRValue(i, snmpValues);

                    // A missing value becomes an empty string, so every varbind OID is always
                    // present in snmpTable.
                    if (value==null)
                        value="";
                     snmpTable.put(varBindOIDs[i], value);
                 }


                // set up for TEC
                String tecClass = "PhysicalRelationshipEvent";

                 // get the data for TEC now
                for (int i = 0; i < prTecSlotNames.length; i++)
                {
                    String value = (String)tecValues.get(prTecSlotNames [i]);

                    // A missing value becomes an empty string, so every slot in prTecSlotNames is
                    // always present in tecTable.
                    if (value==null)
                        value="";

                     tecTable.put(prTecSlotNames[i], value);
                }

                String severity = "HARMLESS";

                // hostname, ip address and severity
                addCommonTecAttributes(tecTable, severity);


                // retrieve message id and msgValues
                String msgId = "ALR4066I";
                Object [] msgValues = null;

                // get the device label information and put them in msgValues
                String fromHldLabel = (String) snmpValues.get("fromObjectHLDLabel") ;
                if (fromHldLabel==null) fromHldLabel = "";

                String toHldLabel = (String) snmpValues.get("toObjectHLDLabel");
                if (toHldLabel==null) toHldLabel = "";

                // The order is the target label first and then the source label, which is the
                // reverse of the from/to names. The message text relies on this order.
                msgValues = new Object[] {toHldLabel, fromHldLabel } ;



                // add alert
                // the top level is the fabric
                topLvlType = TPCEvent.AlertTopLevelType.FABRIC;
                // The fabricId and switchId values must be present and numeric. A missing key
                // fails on toString, and non-numeric text makes parseInt throw
                // NumberFormatException.
                topLvlId = Integer.parseInt(snmpValues.get("fabricId").toString());
                alertCat = TPCEvent.AlertCat.FABRIC;


                // the alerted resource is the switch
                resourceId = Integer.parseInt(snmpValues.get("switchId").toString());
                resourceType = TPCEvent.AlertTopLevelType.SWITCH.getId();

                // The source label is passed separately as the alert's display label, next to the
                // message values.
                alert = new FabricAlert(computerId, resourceId, resourceType, alertDef, enterprise, trapType, snmpTable,  tecClass, tecTable, msgId, msgValues, toHldLabel, topLvlType, topLvlId, alertCat);

                // set  additional info
                alert.setAdditionalInfo(id, 508);

                // Using virtual alerts to add real alerts clones
                alert = (FabricAlert) TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(alert, alertIdList);

            }
            else
            {
                if (traceLogger.isLogging())
                {
                    traceLogger.text(IRecordType.TYPE_INFO, this, methodName, "No AlertDefinition defined in db for device: " + deviceType + deviceId);
                }
            }


        }
        else
        {
            // no data found for this rowkey = error
            if (traceLogger.isLogging())
            {
                traceLogger.text(IRecordType.TYPE_INFO, this, methodName, "No data found in db for device: " + deviceType + deviceId);
            }
            // A failed lookup is an error for the caller, unlike the virtual-fabric and
            // no-definition cases, which return null.
            throw new AlertCreationException("No data found in db for device: " + deviceType + deviceId);

        }



        if (traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }



        return alert;
    }


    /**
     * @see com.ibm.tpc.monitor.eventcorrelator.interfaces.IPopulator#populateStateChange(java.lang.String,
     *      int, int, com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent.AlertTopLevelType, int,
     *      com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent.AlertCat)
     */
    @Override
    public Alert populateStateChange(String id, int newState, int oldState, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException
    {

        String methodName = "populateStateChange";

        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, deviceType+id);
        }




        Alert alert = null;

        String deviceId = id;
        Hashtable snmpValues = new Hashtable();
        Hashtable tecValues = new Hashtable();


        // select data from master table for this device
        // the value corresponding to the rowKey passed in
        boolean success = TPCEventDBAccessor.getFabric2SwitchData(deviceId, snmpValues, tecValues);

        if (success)
        {
            // skip event for virtual fabrics
            String fabric_wwn = (String)snmpValues.get("fromObjectName");
            // Virtual fabrics return null here, the same as in populateNew.
            if (TPCEventDBAccessor.hasVirtualFabrics(fabric_wwn) )
            {
                // do not send trap for Virtual Fabrics
                if (traceLogger.isLogging())
                {
                    traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
                }
                return null;
            }

         // determine resource id: the fabric id, or the device id when there is none
            int resourceId = getResourceId(deviceId, snmpValues);

            short resourceType = 114;
            short alertCondition = 117;

            // alert definitions defined for this fabric
            ArrayList alertIdList = TPCEventDBAccessor.getAlertIDsByResource(resourceType, resourceId, alertCondition);

            // followed by alert definitions defined for all fabrics (RESOURCETYPE = 114, RESOURCEID = -1)
            int tmpResourceId = -1;
            short tmpResourceType = 114;
            alertIdList.addAll(TPCEventDBAccessor.getAlertIDsByResource(tmpResourceType, tmpResourceId, alertCondition));

            int alertId = TPCEventDBAccessor.getFirstIDFromArrayList(alertIdList);




            if (alertId > 0)
            {
                // create the AlertDefinition
                AlertDefinition alertDef = new AlertDefinition();
                alertDef.aldAlertID = alertId;
                alertDef.aldProductID = 0;

                // set the computer id
                int serverType = 1;
                int computerId = TPCEventDBAccessor.getComputerId(serverType);


                // set the SNMP trap-related values
                // set the type of alert to send: missing (103) or normal (114)
                int trapType = 103;  // this is missing event trap
                // State 1 means the relationship is back to normal (trap 114). Every other state
                // value is treated as missing (trap 103), with CRITICAL severity and message
                // ALR4067W.
                if (newState==1)
                {
                    trapType = 114;  // changing to normal
                }

                int [] enterprise = MIBConstants.BTAphysicalRelationshipEvent;
                int [][] varBindOIDs = MIBConstants.physicalRelationshipVarBindOIDs;

                // set values of data in all apropriate SNMP trap varbinds
                Hashtable snmpTable = new Hashtable();
                Hashtable tecTable = new Hashtable();


                // event type: normal or missing relationship
                String eventType = 1 == newState ? "TPC_NORMAL_RELATIONSHIP_EVENT" : "TPC_MISSING_RELATIONSHIP_EVENT";
                // The event type must be stored in both value tables before the copy loops, or the
                // varbind and TEC slot tables would not carry it.
                snmpValues.put("eventType", eventType);
                tecValues.put("eventType", eventType);



                for (int i = 0; i < varBindOIDs.length; i++)
                {
                    // Same rule as in populateNew: prVarNames must line up index by index with
                    // physicalRelationshipVarBindOIDs.
                    String value = getPRValue(i, snmpValues);

                    if (value==null)
                        value="";
                     snmpTable.put(varBindOIDs[i], value);
                 }



 // set up for TEC
                String tecClass = "PhysicalRelationshipEvent";

                 // get the data for TEC now
                for (int i = 0; i < prTecSlotNames.length; i++)
                {
                    String value = (String)tecValues.get(prTecSlotNames [i]);

                    if (value==null)
                        value="";

                     tecTable.put(prTecSlotNames[i], value);
                }

                String severity = "HARMLESS";
                if (newState!=1)
                    severity = "CRITICAL";

                // hostname, ip address and severity
                addCommonTecAttributes(tecTable, severity);

                // retrieve message id and msgValues
                String msgId = "ALR4067W";
                // ALR4068I is used for the return to normal and ALR4067W for a missing
                // relationship. Both take the same two labels.
                if (newState==1)
                    msgId = "ALR4068I";

                Object [] msgValues = null;

                // get the device label information and put them in msgValues
                String fromHldLabel = (String) snmpValues.get("fromObjectHLDLabel") ;
                if (fromHldLabel==null) fromHldLabel = "";

                String toHldLabel = (String) snmpValues.get("toObjectHLDLabel");
                if (toHldLabel==null) toHldLabel = "";

                msgValues = new Object[] {toHldLabel, fromHldLabel } ;



              // add alert
                // the top level is the fabric
                topLvlType = TPCEvent.AlertTopLevelType.FABRIC;
                // The fabricId and switchId values must be present and numeric, or the parse calls
                // below throw.
                topLvlId = Integer.parseInt(snmpValues.get("fabricId").toString());
                alertCat = TPCEvent.AlertCat.FABRIC;


                // the alerted resource is the switch
                resourceId = Integer.parseInt(snmpValues.get("switchId").toString());
                resourceType = TPCEvent.AlertTopLevelType.SWITCH.getId();

                alert = new FabricAlert(computerId, resourceId, resourceType, alertDef, enterprise, trapType, snmpTable,  tecClass, tecTable, msgId, msgValues, toHldLabel, topLvlType, topLvlId, alertCat);


                // set  additional info
                alert.setAdditionalInfo(id, 508);

                // Using virtual alerts to add real alerts clones
                alert = (FabricAlert) TPCEventDBAccessor.generateAlertChainByCloningFirstAlert(alert, alertIdList);

            }
            else
            {
                if (traceLogger.isLogging())
                {
                    traceLogger.text(IRecordType.TYPE_INFO, this, methodName, "No AlertDefinition defined in db for device: " + deviceType + deviceId);
                }
            }


        }
        else
        {
            // no data found for this rowkey = error

            throw new AlertCreationException("No data found in db for device: " + deviceType + deviceId);

        }


        if (traceLogger.isLogging())
        {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName);
        }



        return alert;
        }


    /**
     * @see com.ibm.tpc.monitor.eventcorrelator.interfaces.IPopulator#populatePropertyChange(java.lang.String,
     *      java.util.Hashtable, java.util.Hashtable,
     *      com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent.AlertTopLevelType, int,
     *      com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent.AlertCat)
     */
    @Override
    public Alert populatePropertyChange(String id, Hashtable oldValues, Hashtable newValues, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat) throws AlertCreationException
    {
        // Property changes never produce an alert for this relationship. The method always returns
        // null.
        Alert alert = null;

        return alert;
    }

    /**
     * @see com.ibm.tpc.monitor.eventcorrelator.interfaces.IPopulator#populateOperationalStatusChange(java.lang.String,
     *      int, int, com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent.AlertTopLevelType, int,
     *      com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent.AlertCat)
     */
    @Override
    public Alert populateOperationalStatusChange(String id, int oldStatus, int newStatus, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat)
    {
        // Operational status changes never produce an alert here. The method always returns null.
        Alert alert = null;

        return alert;
    }




    /*******************************************************
     * Helper methods
     ********************************************************/
    private int getResourceId(String deviceId, Hashtable values)
    {
        // If fabricId is an empty string, the row's own device ID is used instead. Whichever
        // string is chosen must parse as an int, or NumberFormatException is thrown.
        int resourceId = -1;
        // Concatenating with "" turns a null value into the text "null", not an empty string. Only
        // a stored empty string selects the device ID.
        String tmpId = "" + (String)values.get("fabricId");
        if (tmpId.equals(""))
        {
            resourceId = Integer.parseInt(deviceId);
        }
        else
        {
            resourceId = Integer.parseInt(tmpId);
        }

        return resourceId;
    }


    private void addCommonTecAttributes(Hashtable tecTable, String severty)
    {
        String ipAddress = "";
        String hostName = "";

        try
        {
            // The host name comes from a reverse lookup of the local address. If the lookup fails,
            // both values stay empty and the alert is still sent.
            ipAddress = java.net.InetAddress.getLocalHost().getHostAddress();
            hostName = java.net.InetAddress.getByName( ipAddress ).getHostName();
        }
        catch (UnknownHostException e)
        {
            e.printStackTrace();
        }

        tecTable.put("hostname", hostName);
        tecTable.put("origin", ipAddress);

        tecTable.put("severity", severty);
    }


    /**
     * Physical Relationship value: the variable name itself for "description" and "messageId",
     * otherwise the value stored under that name
     * @param index index of the PR value in array
     * @param values values from database retrieved for physical relationship
     * @return the value, or null if none is stored
     */
    private String getPRValue(int index, Hashtable values)
    {
        // "description" and "messageId" are sent as the variable name itself, not as a stored
        // value. Every other name is looked up and may be null.
        if (prVarNames[index].equals("description"))
        {
            return prVarNames[index];
        }
        else if (prVarNames[index].equals("messageId"))
        {
            return prVarNames[index];
        }
        else
        {
            return (String)values.get(prVarNames[index]);
        }
    }



    /**
     * @see com.ibm.tpc.monitor.eventcorrelator.interfaces.IPopulator#populateStateChange(java.lang.String,
     *      int, int, HashMap, com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent.AlertTopLevelType, int,
     *      com.ibm.tpc.monitor.eventcorrelator.data.TPCEvent.AlertCat)
     */
    @Override
    public Alert populateStateChange(String id, int newState, int oldState, HashMap attributeMap, TPCEvent.AlertTopLevelType topLvlType, int topLvlId, TPCEvent.AlertCat alertCat)
            throws AlertCreationException
    {
        // The attribute map is never used here; a non-null map is only traced as a warning before
        // delegating to the six-argument overload.
        if ((null != attributeMap) && traceLogger.isLogging())
            traceLogger.text(IRecordType.TYPE_WARN, this, "populateStateChange", "attributeMap is not applicable for this method");
        
        return populateStateChange(id, newState, oldState, topLvlType, topLvlId, alertCat);
    }

}
