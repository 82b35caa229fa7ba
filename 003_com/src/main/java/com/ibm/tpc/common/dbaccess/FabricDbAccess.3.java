package com.ibm.tpc.common.dbaccess;

import com.ibm.tpc.ServiceUtils;
import com.ibm.srm.dc.common.types.FabricManagerConstants;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.Port;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class FabricDbAccess {
    private static ILogger traceLogger;
    static final String className;

    // Doubles single quotes so that a value can be placed inside a quoted SQL literal
    private static String escapeSqlValue(Object value) {
        // String.valueOf turns a null into the four letters null, so a null argument is matched as
        // that text rather than as SQL NULL. Doubling each quote keeps the value inside its
        // literal, for example O'Brien becomes O''Brien.
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * Retrieve connectivity information about the switches within the fabric
     * as specified by the input fabricWWN.  Returned array of HashMaps will
     * contain the switch name, switch WWN, switch domain ID, switch port WWN,
     * physical port number, index, slot, EP FCID, EP port type, EP port WWN
     * and the detectable states of the port and its links.
     *
     * @param  fabricWWN the fabric for which connectivity info should be retrieved
     * @return an array of HashMaps where key is attribute name and value is the
     *            attribute value in each position of the array
     * @exception  Exception if the query fails
     */
    public static HashMap[] getSwitchConnections(String fabricWWN)
                throws Exception {
        final String methodName = "getSwitchConnections";
        // These names must match the column aliases in the SELECT below, because getAttributes
        // reads each row by these keys.
        String[] attribList = {"SWITCHNAME", "SWITCHWWN", "DOMAIN", "SWITCHPORTWWN", "PORTPHY", "INDEX", "SLOT",
                "EPFCID", "EPPORTTYPE", "EPPORTWWN", "PORTSTATE", "SWITCH2PORTSTATE", "FABRIC2SWITCHSTATE"};
        if (traceLogger.isLogging()) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className,
                              methodName, "fabricWWN: " + fabricWWN);
        }
        String query;
        HashMap[] attribArray;

        // If attribList is empty, fill with all attributes
        if ((attribList==null) || (attribList.length==0)) {
            attribList = FabricManagerConstants.SWITCH_ATTRS;
        }
        // The CASE picks the switch label in order: display name, then logical name, then the
        // switch WWN. SWITCHNAME is therefore only null if all three are null.
        query = "SELECT   case  "+
                "when Switch.DISPLAY_NAME is not null then Switch.DISPLAY_NAME " +
                " when Switch.LOGICAL_NAME is not null then Switch.LOGICAL_NAME " +
                " else Switch.SWITCH_WWN " +
                "end " +
                " as SWITCHNAME, " +
                "SWITCH.SWITCH_WWN as SWITCHWWN, SWITCH.DOMAIN as DOMAIN, " +
                "P1.NAME as SWITCHPORTWWN, P1.PORT_NUMBER as PORTPHY, P1.INDEX as INDEX, " +
                "SWTB.SLOT as SLOT, P2.FC_PORT_ID as EPFCID, " +
                "P2.TYPE as EPPORTTYPE, P2.NAME as EPPORTWWN, " +
                "F2S.DETECTABLE as FABRIC2SWITCHSTATE, " +
                "S2P.DETECTABLE as SWITCH2PORTSTATE, " +
                "P1.DETECTABLE as PORTSTATE " +
                "FROM T_RES_FABRIC2SWITCH as F2S join T_RES_SWITCH as SWITCH on (F2S.SWITCH_WWN = SWITCH.SWITCH_WWN) " +
                "join T_RES_SWITCH2PORT as S2P on (S2P.SWITCH_WWN = SWITCH.SWITCH_WWN) " +
                "join T_RES_PORT as P1 on (S2P.PORT_ID = P1.PORT_ID) " +
                "join T_RES_SWITCH_BLADE as SWTB on (SWITCH.SWITCH_WWN = SWTB.SWITCH_WWN) " +
                "left outer join T_RES_PORT2PORT as P2P on " +
                "(P1.PORT_ID = P2P.PORT_ID1 or P1.PORT_ID = P2P.PORT_ID2) " +
                "left outer join T_RES_PORT as P2 on (not (P2.PORT_ID = P1.PORT_ID) " +
                "and not (P2.PORT_ID = S2P.PORT_ID) and (P2.PORT_ID = P2P.PORT_ID1 or P2.PORT_ID = P2P.PORT_ID2)) " +
                "where F2S.FABRIC_WWN = '" + escapeSqlValue(fabricWWN) + "' ";
        if (traceLogger!=null && traceLogger.isLogging())
        {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                             "query = "+query);
        }
        // The result has one map per joined row. The same switch port can appear more than once,
        // and the same switch appears once per port.
        attribArray = FabricDbAccess.getAttributes(query, attribList,
                                            methodName);

        return attribArray;
    }

    /**
     * Retrieves the ports that belong to the switch specified by the switchID
     * and that meet the attribute filtering constraints
     *
     * @param  switchID the identifier for the switch for which ports are to be retrieved
     * @param  attributes a map of attributes a port must have to be returned on list
     *            or null for all
     * @return array of Strings containing the port WWNs belonging to the switch
     * @exception  Exception if the query fails
     */
    public static String[] getPortsForSwitch(String switchID, HashMap attributes)
             throws Exception {
        final String methodName = "getPortsForSwitch";
        String query = null;

        query = "Select Port.NAME as PORT_WWN from T_RES_SWITCH2PORT as S2P, T_RES_PORT as Port where S2P.SWITCH_WWN='"
                + escapeSqlValue(switchID)
                + "' and " + "S2P." + "PORT_ID" + " = " + "Port." + "PORT_ID";
        // A null or empty map adds no filter and returns every port of the switch.
        if (attributes != null && !attributes.isEmpty()) { // attribute filter spec
          Iterator it = attributes.keySet().iterator();
          Hashtable htWhereClause = new Hashtable();

          while (it.hasNext()) {
            String key = (String)it.next(); // the attribute name
            // Values are cast to String, so a non-String value in the map throws
            // ClassCastException.
            String value = (String)attributes.get(key); // the attribute value
            ColumnInfo colinfo = Port.getColumnInfo(key);
            // Keys that Port does not know as a column, and keys with null values, are dropped
            // without notice.
            if (colinfo!=null && value!=null) {
              htWhereClause.put(colinfo, value);
            }
          }

          // The clause is built over the kept entries only, with column names prefixed by "Port."
          // to match the alias in the FROM list.
          String attribWhereClause = createAttribWhereClause(htWhereClause,
                                     "Port.", methodName);
          query = query + " and " + attribWhereClause;
        }

        if (traceLogger!=null && traceLogger.isLogging())
        {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                             "query = "+query);
        }
        String[] portIds = getIds(query, "PORT_WWN", methodName);

        return portIds;
    }

    /**
     * Retrieves the ports that belong to the switch blade specified by the bladeSNo
     * and vendor and that meet the attribute filtering constraints
     *
     * @param  bladeSNo the serial number for the blade for which ports are to be retrieved
     * @param  vendor the vendor for the blade for which ports are to be retrieved
     * @param  attributes a map of attributes a port must have to be returned on list
     *            or null for all
     * @return array of Strings containing the port WWNs belonging to the blade
     * @exception  Exception if the query fails
     */
    public static String[] getPortsForSwitchBlade(String bladeSNo, String vendor, HashMap attributes)
             throws Exception {
        final String methodName = "getPortsForSwitchBlade";
        String query = null;

        // The blade is found by serial number together with vendor name, so the same serial number
        // under another vendor is not matched.
        query = "Select Port.NAME as PORT_WWN from T_RES_BLADE2PORT as B2P, T_RES_SWITCH_BLADE as SWTB, T_RES_PORT as Port, T_RES_VENDOR as VENDOR where B2P.SWITCH_BLADE_ID=SWTB.SWITCH_BLADE_ID and SWTB.SERIAL_NUMBER='"
                + escapeSqlValue(bladeSNo)
                + "' and " + "SWTB." + "VENDOR_ID" + " = " + "Vendor." + "VENDOR_ID" + " and " + "Vendor." + "VENDOR_NAME" + " = '" + escapeSqlValue(vendor) + "' and " + "B2P." + "PORT_ID" + " = " + "Port." + "PORT_ID";
        // The filtering rules are the same as in getPortsForSwitch: unknown columns and null
        // values are dropped, and values must be Strings.
        if (attributes != null && !attributes.isEmpty()) { // attribute filter spec
          Iterator it = attributes.keySet().iterator();
          Hashtable htWhereClause = new Hashtable();

          while (it.hasNext()) {
            String key = (String)it.next(); // the attribute name
            String value = (String)attributes.get(key); // the attribute value
            ColumnInfo colinfo = Port.getColumnInfo(key);
            if (colinfo!=null && value!=null) {
              htWhereClause.put(colinfo, value);
            }
          }

          String attribWhereClause = createAttribWhereClause(htWhereClause,
                                     "Port.", methodName);
          query = query + " and " + attribWhereClause;
        }

        if (traceLogger!=null && traceLogger.isLogging())
        {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                             "query = "+query);
        }
        String[] portIds = getIds(query, "PORT_WWN", methodName);

        return portIds;
    }

    /**
     * Retrieve the attributes for a list of switch ports.
     *
     * @param  portIDs the array of WWN of the ports
     * @param  attribList the list of attributes to be returned, or
     *         null for all attributes to be returned by this method
     * @return array of HashMap elements storing attributes
     * @exception  Exception if the query fails
     */
    public static HashMap[] getPortAttributes(String[] portIDs,
                                              String[] attribList)
                throws Exception {
        final String methodName = "getPortAttributes";
        if (traceLogger!=null && traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        // If attribList is empty, fill with all attributes
        if ((attribList==null) || (attribList.length==0)) {
            attribList = FabricManagerConstants.PORT_ATTRS;
        }

        // Create the column list for the query
        String attribListStr = createAttribStr(attribList, "Port.",
                                               "       case            when (Port.DISPLAY_NAME is not null) then Port.DISPLAY_NAME            else Port.NAME   end ",
                                               methodName);

        String query;
        // The result is parallel to portIDs: attribArray[i] describes portIDs[i]. A null portIDs
        // throws NullPointerException here.
        HashMap[] attribArray = new HashMap[portIDs.length];

        // Create a query:
        // "Select <COLUMN_LIST> from <TABLE> where <KEY_FIELD> = "
        //                        + portIDs[i]");
        //
        String attrQuery = "Select " + attribListStr +
                         " from " + "T_RES_PORT as Port" +
                         " where " +
                         "NAME" + " = ";

        if (traceLogger!=null && traceLogger.isLogging())
        {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                             "query = "+attrQuery);
        }

        // Perform query for each port in the list
        for (int i=0; i<portIDs.length; i++) {
            // (char)39 is the single quote that opens and closes the SQL string literal.
            query = attrQuery + (char)39 + escapeSqlValue(portIDs[i])
                            + (char)39;
             if (traceLogger!=null && traceLogger.isLogging())
            {
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                                 "portID= "+portIDs[i]);
            }

           HashMap[] portAttribs = getAttributes(query, attribList, methodName);
           // Only the first row is kept. Any further rows for the same NAME are ignored.
           attribArray[i] = portAttribs[0];
        }

        return attribArray;

    }

    /**
     * Retrieve IDs for the Zone Sets for the specified fabric
     *
     * @param  fabricID the ID of the fabric for which the Zone Sets are
     *         to be retrieved
     * @param  activeOnly use only the active Zone Sets if this is true
     * @return an empty String array if there is no Zone Set to be returned.
     *         otherwise, an array of IDs for the Zone Sets (or for the
     *         active Zone Set if activeOnly is true).
     * @exception  Exception
     */
    public static String[] getZoneSets(String fabricID, boolean activeOnly)
        throws Exception
    {
        final String methodName = "getZoneSets";
        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
                              "fabricID: " + fabricID, "activeOnly: " + activeOnly);
        }

        ArrayList zoneSetIds = new ArrayList();
        DBConnection connection = ServiceUtils.getConnection();
        com.ibm.tpc.infrastructure.database.objects.Zset.ZsetCursor cursor = null;
        Hashtable htWhereClause = new Hashtable();

        // initialize Hashtable for cursor
        htWhereClause.put(com.ibm.tpc.infrastructure.database.objects.Zset.getColumnInfo("FABRIC_WWN" ), fabricID );

        // ACTIVE is compared as 1 or 0. Passing false therefore returns only the inactive zone
        // sets, not all of them.
        int activeVal = 0;
        if (activeOnly)
        {
           activeVal = 1;
        }

        htWhereClause.put(com.ibm.tpc.infrastructure.database.objects.Zset.getColumnInfo("ACTIVE" ), String.valueOf(activeVal));
        Vector attribs = new Vector(1);
        attribs.add("ZSET_NAME");

        try
        {
           cursor = com.ibm.tpc.infrastructure.database.objects.Zset.getCursor(connection, htWhereClause, attribs);

           while(cursor.next())
           {
              // Only ZSET_NAME was requested, so the single value sits at index 0.
              Object[] ids = cursor.getAttribute(attribs);
              zoneSetIds.add(ids[0]);

           }

            // nothing was changed, but the transaction is still ended with a commit
            connection.commit();
        }
        catch(Exception e)
        {
            // The transaction is rolled back before the exception is passed on, so the connection
            // is not handed back with it still open.
            connection.rollback();
            if (traceLogger != null && traceLogger.isLogging())
            {
               traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
            }
            throw e;
        }
        finally
        {
            try
            {
                if (cursor != null)
                    cursor.close();
            }
            catch(Exception ex)
            {
                if (traceLogger != null && traceLogger.isLogging())
                {
                    traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName+" Error closing cursor: ", ex);
                }
            }

            try
            {
               if (connection != null)
                   connection.close();
            }
            catch (Exception ex)
            {
               if (traceLogger != null && traceLogger.isLogging())
               {
                   traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName+" Error closing connection: ", ex);
               }
            }
         }

         if (traceLogger.isLogging())
         {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, zoneSetIds.toString());
         }
         // toArray into String[] throws ArrayStoreException if any ZSET_NAME value is not a
         // String.
         return (String[])zoneSetIds.toArray(new String[0]);
    }

    /*
     * Retrieves the zone set attributes for a specified zone set on a specified fabric.
     * If a null value for the attrib parameter is passed, then all zone set attributes are returned.
     */
    public static HashMap[] getZoneSetAttributes(String fabricID,
                                                 String[] zonesetNames,
                                                 boolean active,
                                                 String[] attribList)
                throws Exception {
        final String methodName = "getZoneSetAttributes";

        if (traceLogger!=null && traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        String query;
        HashMap[] attribArray;

        // If attribList is null, fill with all attributes
        if ((attribList==null) || (attribList.length==0)) {
            attribList = FabricManagerConstants.ZSET_ATTRS;
        }

        String attribListStr = createAttribStr(attribList, "Zset.", null, methodName);

        // As in getZoneSets, false selects only inactive zone sets (active = 0).
        int activeVal = 0;
        if (active)
        {
           activeVal = 1;
        }

        // Create a query:
        // query example:
        //       "Select <COLUMN_LIST> from <TABLE> where FABRIC_WWN = <fabric_id>
        //        and zset.active = <0|1> and ZSET_NAME = <zoneset_name>";
        //
        attribArray = new HashMap[zonesetNames.length];

        String attrQuery = "Select " + attribListStr
              + " from " + "T_RES_Zset as Zset"
              + " where " + "FABRIC_WWN" + " = '"
              + escapeSqlValue(fabricID) + "' and zset.active = " + activeVal + " and " + "ZSET_NAME"
              + " = ";

        if (traceLogger != null && traceLogger.isLogging())
        {
              traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                              "query = "+attrQuery);
        }

        for (int i=0; i<zonesetNames.length; i++)
        {
              query = attrQuery + (char)39 + escapeSqlValue(zonesetNames[i])
                      + (char)39;
              if (traceLogger != null && traceLogger.isLogging())
              {
                 traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                                  "zoneset = "+zonesetNames[i]);
              }
              // Only the first row for each name is kept in attribArray[i].
              HashMap[] attribs = getAttributes(query, attribList, methodName);
              attribArray[i] = attribs[0];
        }

        return attribArray;
    }

    /**
     * Retrieve IDs for the Zones for the specified fabric and Zone Set
     *
     * @param  fabricID the ID of the fabric for which the Zones are
     *         to be retrieved
     * @param  zonesetName the name of the Zone Set of which the Zones are
     *         be retrieved, or null for all Zones of the fabric
     * @param  activeOnly use only the active Zones if this is true
     * @return an empty String array if there is no Zone to be returned.
     *         otherwise, an array of IDs for the Zones
     * @exception  Exception
     */
    public static String[] getZones(String fabricID,
                                    String zonesetName,
                                    boolean activeOnly)
        throws Exception
    {

        final String methodName = "getZones";
        if (traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
                              "fabricID: " + fabricID + "zonesetName: " + zonesetName);
        }

         String query = "";
         int activeVal = 0;
         // The active filter is added after either query is built. It therefore applies whether or
         // not a zone set name is given, and false means only inactive zones.
         if (activeOnly)
         {
             activeVal = 1;
         }

         if (zonesetName == null)

        {
          // With no zone set, all zones of the fabric are listed, whatever zone set they belong
          // to.
          query = "Select distinct zone.zone_name as ZONE_NAME " +
                 "from " +
                 "T_RES_Zone zone where " +
                  " zone.fabric_wwn ='" + escapeSqlValue(fabricID) + "'";
        }
        else
        {
          // The fabric is checked on both zone and zone set, because zone set names are only
          // meaningful within one fabric. DISTINCT collapses a zone that is reached through
          // several join rows.
          query = "Select distinct zone.zone_name as ZONE_NAME " +
                 "from " +
                 "T_RES_ZSET2Zone Z2Z, T_RES_Zone zone, T_RES_ZSET zset where " +
                  " zset.zset_name ='" + escapeSqlValue(zonesetName) + "' and " +
                  " zone.fabric_wwn ='" + escapeSqlValue(fabricID) + "' and " +
                  " zset.fabric_wwn ='" + escapeSqlValue(fabricID) + "' and " +
                 "z2z.zone_ID = zone.zone_ID" + " and " + "z2z.zset_ID = zset.zset_ID";
        }
        // Both branches end in a WHERE condition, so this always continues with " and ".
        query = query +
                 " and zone.active = " + activeVal ;

        if (traceLogger != null && traceLogger.isLogging())
        {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                             "query = "+query);
        }

        String[] zoneNames = getIds(query, "ZONE_NAME", methodName);

        return zoneNames;
    }

    /**
     * Retrieve names of the Zone Aliases for the specified fabric and Zone
     *
     * @param  fabricID the ID of the fabric for which the Zone Aliases are
     *         to be retrieved
     * @param  zoneName the name of the Zone of which the Zone Aliases are
     *         be retrieved, or null for all Zone Aliases of the fabric
     * @param  active use the active Zone if this is true; applies only when
     *         zoneName is given
     * @return an empty String array if there is no Zone Aliases to be returned.
     *         otherwise, an array of names of the Zone Aliases
     * @exception  Exception
     */
    public static String[] getZonesAliases(String fabricID,
                                    String zoneName,
                                    boolean active)
        throws Exception
    {
         final String methodName = "getZoneAliases";
         if (traceLogger.isLogging())
         {
             traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
                              "fabricID: " + fabricID + "zoneName: " + zoneName);
         }

         String query = "";
         int activeVal = 0;
         if (active)
         {
             activeVal = 1;
         }

         // Without a zone name, active is ignored and every alias of the fabric is returned.
         if (zoneName == null)
         {
             query = "Select distinct alias.alias_name as ALIAS_NAME, " + " alias.description as DESCRIPTION "+
                 "from " +
                 "T_RES_Alias alias where " +
                  " alias.fabric_wwn ='" + escapeSqlValue(fabricID) + "'";
         }
         else
         {
            // With a zone name, only aliases of the zone with the requested active state are
            // returned.
            query = "Select distinct alias.alias_name as ALIAS_NAME, " + " alias.description as DESCRIPTION "+
                 "from " +
                 "T_RES_ZONE2ALIAS Z2A, T_RES_Zone zone, T_RES_ALIAS alias where " +
                  " zone.zone_name ='" + escapeSqlValue(zoneName) + "' and " +
                  " zone.fabric_wwn ='" + escapeSqlValue(fabricID) +  "'" + " and " +
                  " zone.active = " + activeVal +
                  " and alias.fabric_wwn ='" + escapeSqlValue(fabricID) + "' and " +

                 "z2a.zone_ID = zone.zone_ID" + " and " + "z2a.alias_ID = alias.alias_ID";
         }
         if (traceLogger!=null && traceLogger.isLogging())
         {
               traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                             "query = "+query);
         }

         // DESCRIPTION is selected but only ALIAS_NAME is read into the result.
         String[] aliasNames = getIds(query, "ALIAS_NAME", methodName);

         return aliasNames;
    }

    /*
     * Retrieves the zone attributes for a specified zone on a specified fabric.
     * If a null value for the attrib parameter is passed, then all zone attributes are returned.
     */
    public static HashMap[] getZoneAttributes(String fabricID,
                                               String[] zoneNames,
                                               boolean active,
                                               String[] attribList)
                throws Exception {
        final String methodName = "getZoneAttributes";

        if (traceLogger != null && traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
        }

        String query;
        HashMap[] attribArray;

        // If attribList is null, fill with all attributes
        if ((attribList==null) || (attribList.length==0)) {
            attribList = FabricManagerConstants.ZONE_ATTRS;
        }

        String attribListStr = createAttribStr(attribList, "Zone.", null, methodName);

        int activeVal = 0;
        if (active)
        {
           activeVal = 1;
        }

        // Create a query:
        // query example:
        //       "Select <COLUMN_LIST> from <TABLE> where FABRIC_WWN = <fabric_id>
        //        and zone.active = <0|1> and ZONE_NAME = <zone_name>";
        //
        attribArray = new HashMap[zoneNames.length];

        String attrQuery = "Select " + attribListStr
              + " from " + "T_RES_ZONE as Zone"
              + " where " + "FABRIC_WWN" + " = '"
              + escapeSqlValue(fabricID) + "' and " + "zone.active = "+activeVal + " and " + "ZONE_NAME"
              + " = ";

        if (traceLogger != null && traceLogger.isLogging())
        {
              traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                              "query = "+attrQuery);
        }

        for (int i=0; i<zoneNames.length; i++)
        {
              query = attrQuery + (char)39 + escapeSqlValue(zoneNames[i])
                      + (char)39;
              if (traceLogger != null && traceLogger.isLogging())
              {
                 traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                                  "zone = "+zoneNames[i]);
              }
              HashMap[] attribs = getAttributes(query, attribList, methodName);
              attribArray[i] = attribs[0];
        }

        return attribArray;
    }

    /**
     * Retrieve IDs for the members for the specified Zone.
     *
     * @param  fabricID the ID of the fabric for which the Zone Members are
     *         to be retrieved
     * @param  zoneName the name of the Zone of which the members are to be retrieved
     * @param  active use the active Zone if this is true
     * @return an empty HashMap[] if there is no zone memebers to be returned.
     *         otherwise, an array of Zone Members
     * @exception  Exception
     */
    public static HashMap[] getZoneMembers(String fabricID, String zoneName, boolean active)
        throws Exception
    {
        final String methodName = "getZoneMembers";

        if (traceLogger!=null && traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className,
                              methodName, "fabricID: " + fabricID, "zoneName: " + zoneName+ "active: "+active);
        }


        // Get the zone members
        String[] attribList = {"NAME", "TYPE", "VENDOR_TYPE"};
        int activeVal = 0;
        if (active)
        {
           activeVal = 1;
        }

        // The zone is identified by name, fabric and active state. It is joined to its members
        // through T_RES_Zone2Member, giving one map per member row.
        String query = "Select zmember.Member_name NAME, zmember.type TYPE, "+
                        "zmember.vendor_type VENDOR_TYPE from T_RES_Zone_Member ZMember, T_RES_Zone zone, T_RES_Zone2Member z2member  where " +
                        " zone.zone_name ='" + escapeSqlValue(zoneName) + "' and " +
                        " zone.fabric_wwn ='" + escapeSqlValue(fabricID) + "' and "+ "zone.active = "+activeVal+" and "+"z2member.zone_ID = zone.zone_ID" + " and " + "z2member.zone_member_ID = zmember.zone_member_ID";

        if (traceLogger != null && traceLogger.isLogging())
        {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                             "query = "+query);
        }

        HashMap[] members = getAttributes(query, attribList, methodName);

        return members;
    }

    /**
     * Retrieve IDs for the members for the specified Zone alias.
     *
     * @param  fabricID the ID of the fabric for which the Zone alias Members are
     *         to be retrieved
     * @param  zoneAliasName the name of the Zone alias of which the members are to be retrieved
     * @return an empty HashMap[] if there is no zone alias memebers to be returned.
     *         otherwise, an array of Zone alias Members
     * @exception  Exception
     */
    public static HashMap[] getZoneMembersInZoneAlias(String fabricID, String zoneAliasName)
        throws Exception
    {
        final String methodName = "getZoneMembersInZoneAlias";

        if (traceLogger!=null && traceLogger.isLogging())
        {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className,
                              methodName);
        }

        // These keys must match the NAME and TYPE aliases in the query below. Alias members carry
        // no vendor type.
        String[] attribList = {"NAME", "TYPE"};

        String query = "Select zmember.Member_name NAME, zmember.type TYPE from T_RES_Zone_Member ZMember, T_RES_Alias Alias, T_RES_Alias2Member a2member  where " +
                        " alias.alias_name ='" + escapeSqlValue(zoneAliasName) + "' and " +
                        " alias.fabric_wwn ='" + escapeSqlValue(fabricID) + "' and "+ "a2member.alias_ID = alias.alias_ID" + " and " + "a2member.zone_member_ID = zmember.zone_member_ID";

        if (traceLogger != null && traceLogger.isLogging())
        {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                             "query = "+query);
        }

        HashMap[] members = getAttributes(query, attribList, methodName);

        return members;
    }


     /*
      * Retrieves the zone Alias attributes for a specified Alias on a specified fabric.
      * If a null value for the attrib parameter is passed, then all zone Alias attributes are returned.
      */
     public static HashMap[] getZoneAliasAttributes(String fabricID,
                                                  String[] zoneAliasNames,
                                                  String[] attribList)
                 throws Exception {
         final String methodName = "getZoneAliasAttributes";

         if (traceLogger!=null && traceLogger.isLogging())
         {
             traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName);
         }

         String query;
         HashMap[] attribArray;

         // If attribList is null, fill with all attributes
         if ((attribList==null) || (attribList.length==0)) {
             attribList = FabricManagerConstants.ZONEALIAS_ATTRS;
         }

         String attribListStr = createAttribStr(attribList, "Alias.", null, methodName);

         // Create a query:
         // query example:
         //       "Select <COLUMN_LIST> from <TABLE> where FABRIC_WWN = <fabric_id>
         //        and ALIAS_NAME = <alias_name>";
         //
         attribArray = new HashMap[zoneAliasNames.length];

         String attrQuery = "Select " + attribListStr
               + " from " + "T_RES_ALIAS as Alias"
               + " where " + "FABRIC_WWN" + " = '"
               + escapeSqlValue(fabricID) + "' and " + "ALIAS_NAME"
               + " = ";

         if (traceLogger != null && traceLogger.isLogging())
         {
               traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                               "query = "+attrQuery);
         }

         for (int i=0; i<zoneAliasNames.length; i++)
         {
               query = attrQuery + (char)39 + escapeSqlValue(zoneAliasNames[i])
                       + (char)39;
               if (traceLogger != null && traceLogger.isLogging())
               {
                  traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                                   "Alias = "+zoneAliasNames[i]);
              }
               HashMap[] attribs = getAttributes(query, attribList, methodName);
               attribArray[i] = attribs[0];
         }

         return attribArray;
     }


    /**
     * Retrieve ids of the ports that are in the specified zone
     *
     * @param fabricID the ID of the fabric of the zone
     * @param zoneName fully qualified zone name
     * @param active get the ports from the active zone if this is true
     * @return the actual ports that are in the specified zone
     * @exception Exception
     */
    public static String[] getPortsInZone(String fabricID, String zoneName, boolean active)
            throws Exception {
        final String methodName = "getPortsInZone";
        if (traceLogger != null && traceLogger.isLogging() ) {
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, "fabricID: "
                    + fabricID,"zoneName: " + zoneName + "active: "+ active);
        }

        // Members are resolved to ports one at a time, and the results are added in member order.
        // A port reached through two members is listed twice.
        HashMap[] zoneMembers = getZoneMembers(fabricID, zoneName, active);
        ArrayList portsList = new ArrayList();
        for (int i = 0; i < zoneMembers.length; i++) {
            portsList.addAll(getPortsForMember(fabricID, zoneMembers[i], methodName));
        }
        if (traceLogger.isLogging() ) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, portsList.toString());
        }

        // An empty zone, or members that resolve to no ports, give an empty array, not null.
        String[] ports = (String[])portsList.toArray(new String[0]);
        return ports;
    }

}
