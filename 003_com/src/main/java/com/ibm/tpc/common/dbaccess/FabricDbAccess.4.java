package com.ibm.tpc.common.dbaccess;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.fabric.api.DataPath;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Retrieve fabric data from the database.
 *
 */
public class FabricDbAccess
   {
    /**
     * Several methods call isLogging without a null check, so this must be set before those
     * methods are used.
     */
    private static ILogger traceLogger;
    
    final static String className; 

    /* FROM clause appended to the dead end node queries. */
    public static String DEAD_END_NODES;

    /* Filter appended to DEAD_END_NODES to keep only computers. */
    public static String COMPUTER_FILTER;

    /* FROM clause appended to the dead end port queries. */
    public static String DEAD_END_PORTS;

   
   /**
    * Resolve the provided member to a set of port wwns. The 
    * member must be a zone member of the specified fabric.
    * Members of types other than 11 to 16 give no ports.
    */
      private static ArrayList getPortsForMember(String fabricID, HashMap member, 
                                               String caller) throws Exception {

    ArrayList portslist = new ArrayList();

    String memberName = (String)member.get("NAME");    
    // TYPE must be present and an Integer, otherwise this throws NullPointerException or
    // ClassCastException.
    int memberType= ((Integer)member.get("TYPE")).intValue();


    // Types 11 to 16 are the only ones that yield ports. Any other type falls through to an empty
    // list.
    switch (memberType) {
    case 11:
    {/* ZONE MEMBER TYPE PORT 0xB*/

            portslist.add(memberName);
    }
        break;
        
    case 12:/* ZONE MEMBER TYPE FABRIC PORT  0XC*/
        {/* fabric port given as "domain,port" */
            // Fabric port members are written "domain,port". With no comma, indexOf returns -1 and
            // substring(0,-1) throws StringIndexOutOfBoundsException.
            int endIndex = memberName.indexOf(",");
            String domainId = memberName.substring(0,endIndex);
            String portId = memberName.substring(endIndex + 1);
                    
                    String[] switches;
                    HashMap attribs=new HashMap(); 
                    attribs.put("DOMAIN", domainId);
                    switches=getSwitches(fabricID, attribs);
                    // Only exactly one switch with this domain counts. Zero matches, or a domain
                    // shared by several switches, gives no ports for the member.
                    if (switches!=null && switches.length==1){
                    
                        HashMap portAttribs=new HashMap();  
                        portAttribs.put("PORT_NUMBER", portId);
                        String[] ports=getPortsForSwitch(switches[0], portAttribs);
                        // The port number must resolve to exactly one port on that switch. The
                        // result is the ports attached to it, not the switch port itself.
                        if (ports!=null && ports.length==1){
                            /* get connected ports */
                            String[] attachedPorts = getPortsConnectedTo(ports[0]);
                            portslist.addAll(Arrays.asList(attachedPorts));
                        }
                    }
                   
        }
        break;
        
    case 13:/* ZONE MEMBER TYPE FF  */
            {    /* The member name is the hex FC port id */
                    // The member name is parsed as hex and compared as a decimal integer, so
                    // "0A1B00" becomes 662272. A name that is not hex throws
                    // NumberFormatException.
                    String query = new StringBuffer().append("Select NAME as PORT_NAME from T_RES_PORT")
                                           .append(" where ").append("FC_PORT_ID").append(" = ")
                                           .append(Integer.parseInt(memberName, 16)).toString();
        
                    /* get the ports with this FC port id */                   
                    String[] ports = getIds(query, "PORT_NAME", caller);
                    portslist.addAll(Arrays.asList(ports));

            }
            break;
            
    case 14: /* ZONE MEMBER TYPE NODE  0x0E */
            {
                    // Quotes in the node name are doubled so the name stays inside the SQL string
                    // literal.
                    String query = new StringBuffer().append(
                                    "Select PORT.NAME as PORT_NAME from T_RES_PORT PORT, T_RES_NODE NODE")
                                    .append(" where ").append("NODE.NAME").append(" =  '").append(String.valueOf(memberName).replace("'", "''")).append("'  and ")
                                    .append("NODE.NODE_ID = PORT.NODE_ID").toString();

                    /* get all ports of the node */                   
                    String[] ports = getIds(query, "PORT_NAME", caller);
                    portslist.addAll(Arrays.asList(ports));
            }
            break;
            
    case 15:  /*   ZONE ALIAS */
            {
                // Alias members are resolved by calling this method again. An alias that refers
                // back to itself would recurse without end.
                HashMap[] members = getZoneMembersInZoneAlias(fabricID, memberName);

                for (int i=0; i<members.length; i++){
                    /* resolve each member of the alias */
                    portslist.addAll(getPortsForMember(fabricID, members[i], caller));
                }
            }
            break;
            
    case 16:  /*        ZONE_MEMBER_TYPE_SWITCH  16 */ 
            {
                 // Passing null attributes asks for every port of the switch. The result is the
                 // ports attached to those switch ports.
                 String[] ports = getPortsForSwitch(memberName, null);
                 if (ports != null) {
                   for (int j=0; j<ports.length; j++)
                      {
                        /* get connected ports */
                        String[] attachedPorts = getPortsConnectedTo(ports[j]);
                        portslist.addAll(Arrays.asList(attachedPorts));
                      }
        	    }
 
            }
            break;
                     
    default:
            break;

    } /* end switch*/
    
    return portslist;
  } // end getPortsForMember

    /*
     * Find all ports in a zone, mapped to the zone member they belong to.
     * 
     */
    public static HashMap getPortsWithMembersInZone(String fabricID,
            String zoneName, boolean active) throws Exception
    {
        // The name in the trace records differs from the method name. Trace searches must use
        // "getPortsInZone".
        String methodName = "getPortsInZone";
        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
                    "fabricID: " + fabricID, "zoneName: " + zoneName + "active: " + active);

        // getZoneMembers must not return null, because its length is read directly.
        HashMap[] zoneMembers = getZoneMembers(fabricID, zoneName, active);

        HashMap portsMap = new HashMap();
        for (int i = 0; i < zoneMembers.length; i++)
        {
            HashMap member = zoneMembers[i];
            ArrayList portsList = getPortsForMember(fabricID, member, methodName);

            /*
             * Store the complete list of the member's ports with the member.
             */
            member.put("AllPorts", portsList);

            String[] ports = (String[] )portsList.toArray(new String[0]);

            for (int k=0; k<ports.length; k++) {
                // A port reached by several members keeps only the last member that listed it, so
                // this map has one member per port.
                portsMap.put(ports[k], member);
            }
        }

        // Unlike the entry check above, this line has no null guard, so traceLogger must already
        // be set when the method runs.
        if (traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName,
                    portsMap.toString());

        return portsMap;
    }
   /*
    * Used to test if the fabric contains any non-standard
    * zones. These are zones with zone members of types
    * outside 10 to 14, or zones which have a vendor
    * type other than 0 or 1.
    */
    public static String[] getNonStandardZones(String fabricID, boolean activeOnly) throws Exception {
        String methodName = "getNonStandardZones";
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
                    "fabricID: " + fabricID);
        
        String query="";
        
        /* Get the zones of the fabric with a non-standard vendor type or
         * with members of a non-standard type. */
        query = new StringBuffer().
                             append("( Select distinct zone.zone_name as ZONE_NAME ")
                            .append("from T_RES_Zone zone, ")
                            .append("T_RES_ZONE_MEMBER ZONE_MEMBER, ")
                            .append("T_RES_ZONE2MEMBER zone2member ")
                            .append("where ")
                            .append(" zone.fabric_wwn ='")
                            .append(String.valueOf(fabricID).replace("'", "''"))
                            .append("' and ")
                            .append(" ((ZONE.VENDOR_TYPE != 0 and ZONE.VENDOR_TYPE != 1)  or (ZONE_MEMBER.TYPE > 14 or ZONE_MEMBER.TYPE < 10)) ")
                            .append(" and ")
                            .append(" zone.zone_id = zone2member.zone_id ")
                            .append(" and ")
                            .append(" ZONE_MEMBER.zone_member_id = zone2member.zone_member_id")
                            .toString();
        
       String activeQuery = "";
       if(activeOnly) {
           int activeVal = 1;
           activeQuery = new StringBuffer().append(" and zone.active = ").append(activeVal).toString();
           query = new StringBuffer().append(query).append(activeQuery).toString();
       }
       
         
       // The second branch also catches zones with a non-standard vendor type that have no
       // members, which the join above would miss.
       String query2 = new StringBuffer().append(
                ")")
                .append(" UNION (")
                .append("SELECT DISTINCT ZONE_NAME as ZONE_NAME FROM  T_RES_ZONE WHERE  FABRIC_WWN='")
                .append(String.valueOf(fabricID).replace("'", "''"))
                .append("' and ")
                .append("       VENDOR_TYPE != 0 and VENDOR_TYPE != 1 ")
                .append(activeQuery)
                .append(")").toString();
        
         query = new StringBuffer().append(query).append(query2).toString();
           
        
        if(traceLogger != null && traceLogger.isLogging())
          traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "query = " + query);
        
        /* Get the zones returned by the query */
        String[] zoneNames = getIds(query, "ZONE_NAME", methodName);
        
        return zoneNames;


    }

   /*
         *         
         * Used to verify a zoneset, returns false if not found
         * 
         */
        public static boolean verifyZoneSet(String fabricID,  String zoneSetName) throws Exception {
            String methodName = "verifyZoneSet";
            if(traceLogger.isLogging())
                traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
                        "fabricID: " + fabricID,  "zonesetName: " + zoneSetName);

            String query = new StringBuffer().append(
                            "Select zset.zset_ID as ZSET_ID from T_RES_ZSET zset where ")
                            .append(" zset.fabric_wwn ='")
                            .append(String.valueOf(fabricID).replace("'", "''"))
                            .append("' and ")
                            .append(" zset.zset_name ='")
                            .append(String.valueOf(zoneSetName).replace("'", "''"))
                            .append("'").toString();


            if(traceLogger != null && traceLogger.isLogging())
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "query = " + query);
            String[] zsetids = getIds(query, "ZSET_ID", methodName);


            boolean bExists = true;
            // if we got nothing back then it's not here
            if (zsetids == null || zsetids.length == 0)
               bExists = false;

            if(traceLogger.isLogging())
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, bExists);

            return bExists;
        }

        /*
         *         
         * Used to verify a zone, returns false if not found
         * 
         */
        public static boolean verifyZone(String fabricID,  String zoneName) throws Exception {
            String methodName = "verifyZone";
            if(traceLogger.isLogging())
                traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
                        "fabricID:  " + fabricID,  "zoneName: " + zoneName);

            String query = new StringBuffer().append(
                            "Select zone.zone_ID as ZONE_ID from T_RES_Zone zone where ")
                            .append(" zone.fabric_wwn ='")
                            .append(String.valueOf(fabricID).replace("'", "''"))
                            .append("' and ")
                            .append(" zone.zone_name ='")
                            .append(String.valueOf(zoneName).replace("'", "''"))
                            .append("'").toString();


            if(traceLogger != null && traceLogger.isLogging())
                traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "query = " + query);
            
           
            String[] zoneids = getIds(query, "ZONE_ID", methodName);


            boolean bExists = true;
            // if we got nothing back then it's not here
            if (zoneids == null || zoneids.length == 0)
               bExists = false;

            if(traceLogger.isLogging())
                traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, bExists);

            return bExists;
        }

    public static String[] getDeadEndPorts()
      throws Exception
   {
   String methodName = "getDeadEndPorts";
   if ( traceLogger.isLogging() )
      traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName );

   // DEAD_END_PORTS must start with a FROM clause that defines the PORT alias. It is concatenated
   // with no separator.
   String query = new StringBuffer().
                    append("Select distinct PORT.NAME PORT_WWN ").append(DEAD_END_PORTS).toString();

   if ( traceLogger != null && traceLogger.isLogging() )
      traceLogger.text( IRecordType.TYPE_INFO, className, methodName, "query = "+query );

   String[] portIds = getIds(query, "PORT_WWN", methodName);
   
   return portIds;
   }

    public static HashMap[] getDeadEndPortsForSan(String fabricWWN)
      throws Exception
   {
   String methodName = "getDeadEndPortsForSan";
   // The keys must match the column aliases in the query below, including case as the result set
   // reports it.
   String[] attribList = { "WWN", "Label", "NODEWWN", "PORTWWN" };

   String query = new StringBuffer().
                    append("Select distinct PORT.NAME PORTWWN, PORT.NAME as WWN, ").
                    append("       case            when (Port.DISPLAY_NAME is not null) then Port.DISPLAY_NAME            else Port.NAME   end ").
                    append(" as Label, '' as NODEWWN ").append(DEAD_END_PORTS).
                    append(" and Fabric.FABRIC_WWN = '").append(String.valueOf(fabricWWN).replace("'", "''")).append("'").toString();

   if ( traceLogger != null && traceLogger.isLogging() )
      traceLogger.text( IRecordType.TYPE_INFO, className, methodName, "query = "+query );

   HashMap[] attribArray = getAttributes(query, attribList, methodName);

   return attribArray;
   }

    public static String[] getDeadEndNodes()
      throws Exception
   {
   String methodName = "getDeadEndNodes";
   if ( traceLogger.isLogging() )
      traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName );

   String query = new StringBuffer().
                    append("Select distinct NODE.NAME NODE_WWN ").append(DEAD_END_NODES).toString();

   if ( traceLogger != null && traceLogger.isLogging() )
      traceLogger.text( IRecordType.TYPE_INFO, className, methodName, "query = "+query );

   String[] nodeIds = getIds(query, "NODE_WWN", methodName);
   
   return nodeIds;
   }


    public static String[] getComputerAsDeadEndNodes()
      throws Exception
   {
   // This reuses the getDeadEndNodes name, so trace records for both methods look the same.
   String methodName = "getDeadEndNodes";
   if ( traceLogger.isLogging() )
      traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName );

   String query = new StringBuffer().
                    append("Select distinct NODE.NAME NODE_WWN ").append(DEAD_END_NODES).
                    append( COMPUTER_FILTER ).toString();

   if ( traceLogger != null && traceLogger.isLogging() )
      traceLogger.text( IRecordType.TYPE_INFO, className, methodName, "query = "+query );

   String[] nodeIds = getIds(query, "NODE_WWN", methodName);
   
   return nodeIds;
   }


    public static HashMap[] getDeadEndNodesForSan(String fabricWWN)
      throws Exception
   {
   String methodName = "getDeadEndNodesForSan";
   String[] attribList = { "WWN", "Label", "NODEWWN", "PORTWWN" };

   String query = new StringBuffer().
                    append("Select distinct NODE.NAME as NODEWWN,  NODE.NAME as WWN, ").
                    append("       case            when ((Node.DISPLAY_NAME is not null) and (RTRIM(Node.DISPLAY_NAME) <> '')) then Node.DISPLAY_NAME            else Node.NAME   end ").
                    append(" as Label, ").
                    append(" NODE.NAME as NODEWWN, PORT.NAME as PORTWWN ").append(DEAD_END_NODES).
                    append(" and FABRIC.FABRIC_WWN = '").append(String.valueOf(fabricWWN).replace("'", "''")).append("'").toString();

   if ( traceLogger != null && traceLogger.isLogging() )
      traceLogger.text( IRecordType.TYPE_INFO, className, methodName, "query = "+query );

   HashMap[] attribArray = getAttributes(query, attribList, methodName);

   return attribArray;
   }

    
    
    public static HashMap[] getNodeAttributes( String[] nodeIDs, String[] attribList )
        throws Exception
     {
     String methodName = "getNodeAttributes";
     if ( traceLogger != null && traceLogger.isLogging() )
        traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName );

     // A display name that is null or blank falls back to the node name.
     String attribListStr = createAttribStr(attribList, "Node.", "       case            when ((Node.DISPLAY_NAME is not null) and (RTRIM(Node.DISPLAY_NAME) <> '')) then Node.DISPLAY_NAME            else Node.NAME   end ", methodName);

     // There is one entry per requested ID, in the same order as nodeIDs.
     HashMap[] attribArray = new HashMap[nodeIDs.length];

     /*
      * Go through the query for each node
      * Each iteration of the loop gets a single
      * node's attributes.
      */
     String attrQuery = new StringBuffer().append("Select ").append(attribListStr)
                                   .append(" from ").append("T_RES_NODE as Node")
                                   .append(" where ").append("NAME").append(" = ")
                                   .toString();

     if ( traceLogger != null && traceLogger.isLogging() )
        traceLogger.text( IRecordType.TYPE_INFO, className, methodName, "query = "+attrQuery );


     for (int i=0; i<nodeIDs.length; i++)
     {   /*
                          * Construct the qualifier on this node's ID and obtain
                          * the attributes of this node from the database.
                          */
         String query = new StringBuffer().append(attrQuery).append("'")
                                  .append(String.valueOf(nodeIDs[i]).replace("'", "''")).append("'").toString();

         if ( traceLogger != null && traceLogger.isLogging() )
            traceLogger.text( IRecordType.TYPE_INFO, className, methodName, "nodeID= "+nodeIDs[i] );

         HashMap[] nodeAttribs = getAttributes(query, attribList, methodName);

         /*
                          * Store this node's attributes in the array of HashMap objects.
                          */
         attribArray[i] = nodeAttribs[0];
     }

     return attribArray;
     }   
    
    
    
    /**
     * Return the data paths from the computer's ports to the subsystem's
     * ports through each fabric that connects them.
     */
    public static DataPath[] getComputerToSubsystemDataPaths( String computerName, String subsystemName)
      throws Exception
   {
   String methodName = "getComputerToSubsystemDataPaths";
   
   if ( traceLogger.isLogging() )
      traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName, "computerName: "+computerName, "subsystemName: "+subsystemName );
   
   /* only the part before the first '+' names the subsystem */
   String[] keys = subsystemName.split("\\+");
   subsystemName = keys[0];

   String query = new StringBuffer().
                    append("         SELECT distinct ").
                    append("          FABRIC2SWITCH.FABRIC_WWN as FABRIC_WWN, ").
                    append("         PORT2.NAME as SUBSYSTEM_PORT, ").
                    append("         PORT3.NAME as HOST_PORT ").
                    append("         FROM ").
                    append("         T_RES_FABRIC2SWITCH FABRIC2SWITCH,").
                    append("T_RES_SWITCH2PORT SWITCH2PORT, ").
                    append("         T_RES_PORT2PORT PORT2PORT, ").
                    append("T_RES_STORAGE_SUBSYSTEM SUBSYSTEM, ").
                    append("T_RES_PORT PORT1, ").
                    append("T_RES_PORT PORT2, ").
                    append("         T_RES_HOST HOST, ").
                    append("T_RES_HBA HBA, ").
                    append("T_RES_NODE2HBA NODE2HBA, ").
                    append("         T_RES_PORT PORT3, ").
                    append("T_RES_PORT PORT4, ").
                    append("T_RES_PORT2PORT PORT2PORT2, ").
                    append("         T_RES_FABRIC2SWITCH FABRIC2SWITCH2, ").
                    append("T_RES_SWITCH2PORT SWITCH2PORT2 ").
                    append("         WHERE ").
                    append("         HOST.HOST_URL= '").append(String.valueOf(computerName).replace("'", "''")).append("' and ").
                    append("         HOST.COMPUTER_ID = HBA.HOST_ID and ").
                    append("         HBA.HBA_ID = NODE2HBA.HBA_ID and ").
                    append("         NODE2HBA.NODE_ID = PORT3.NODE_ID and ").
                    append("         ((PORT3.PORT_ID = PORT2PORT2.PORT_ID1 AND PORT4.PORT_ID = PORT2PORT2.PORT_ID2) OR ").
                    append("          (PORT3.PORT_ID = PORT2PORT2.PORT_ID2 AND PORT4.PORT_ID = PORT2PORT2.PORT_ID1)) AND ").
                    append("         PORT4.PORT_ID = SWITCH2PORT2.PORT_ID and ").
                    append("         SWITCH2PORT2.SWITCH_WWN = FABRIC2SWITCH2.SWITCH_WWN and ").
                    append("         FABRIC2SWITCH2.FABRIC_WWN = FABRIC2SWITCH.FABRIC_WWN AND ").
                    append("         FABRIC2SWITCH.SWITCH_WWN = SWITCH2PORT.SWITCH_WWN AND ").
                    append("         SWITCH2PORT.PORT_ID = PORT1.PORT_ID AND ").
                    append("         ((PORT1.PORT_ID = PORT2PORT.PORT_ID1 AND PORT2.PORT_ID = PORT2PORT.PORT_ID2) OR ").
        append("          (PORT1.PORT_ID = PORT2PORT.PORT_ID2 AND PORT2.PORT_ID = PORT2PORT.PORT_ID1)) AND ").
                    append("         PORT2.SUBSYSTEM_ID = SUBSYSTEM.SUBSYSTEM_ID AND ").
                    append("         SUBSYSTEM.NAME = '").append(String.valueOf(subsystemName).replace("'", "''")).append("'").toString();

   // This method opens and closes its own connection. Callers must not expect it to join their
   // transaction.
   DBConnection connection = ServiceUtils.getConnection();
   ArrayList datapaths = new ArrayList();
   DBResultSet dbr=null;
   try
   {
        dbr=ComplexQuery.sqlQuery(connection, query, null);
        while(dbr.next())
        {
            String compPort = dbr.getString("HOST_PORT");
            String subsysPort = dbr.getString("SUBSYSTEM_PORT");
            String fabricWWN = dbr.getString("FABRIC_WWN");
            DataPath dp=new DataPath(compPort, subsysPort, fabricWWN);
            datapaths.add(dp);
        }
        // The query is read-only. The commit ends the transaction before the connection is closed.
        connection.commit();
        
   }
   catch(Exception e)
   {
        // The exception is rethrown after rollback. Failures while closing are only logged, so
        // they never hide the original error.
        connection.rollback();
        if ( traceLogger != null && traceLogger.isLogging() )
          traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName, e );
       throw e;
   }
   finally{
       /* close any statement and resultset objects */
       try{
           // Closing the statement also releases the result set that belongs to it.
           if(dbr!=null)
               dbr.getStatement().close();
       }
       catch(Exception e){
           if ( traceLogger != null && traceLogger.isLogging() )
               traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName+" Error closing statement and resultset : ", e );
       }
       /* close the connection */
       try{
           if (connection != null)
               connection.close();
       }
       catch(Exception e){
           if ( traceLogger != null && traceLogger.isLogging() )
               traceLogger.exception( IRecordType.TYPE_ERROR_EXC, className, methodName+" Error closing connection : ", e );
       }
        // The exit trace runs even when an exception is thrown, so it then shows the paths
        // collected so far.
        if ( traceLogger.isLogging() )
           traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName, datapaths.toString() );
   }

   DataPath[] datapathArray = (DataPath[])datapaths.toArray( new DataPath[0] );

   return datapathArray;
   }    

    /**
     * Lookup the ports that are connected to a given port WWN.
     */
    public static String[] getPortsConnectedTo(final String portWWN)
            throws Exception {
        String methodName = "getPortsConnectedTo";
        if (traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
                    "portWWN: " + portWWN);

        String query = new StringBuffer().append(
                "SELECT portOut.name as PORT_WWN ")
                .append("FROM T_RES_Port portIn, T_RES_Port portOut, T_RES_Port2Port p2p ").append(
                        "WHERE portIn.name ").append("='").append(String.valueOf(portWWN).replace("'", "''")).append("' and ").append(
                        "((p2p.PORT_ID1 = portIn.port_id and portOut.port_id = p2p.PORT_ID2)").append(
                         " or ").append(
                        "(p2p.port_ID2 = portIn.port_id and portOut.port_id = p2p.port_id1))")
                .toString();

        if (traceLogger != null && traceLogger.isLogging())
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,
                    "query = " + query);
        String[] portIds = getIds(query, "PORT_WWN", methodName);

        return portIds;
    }
    
    /*
     *         
     * Used to verify a fabric WWN, returns false if not found
     * 
     */
    public static boolean verifyFabric(String fabricID) throws Exception {
        String methodName = "verifyFabric";
        if(traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,
                    "fabricID: " + fabricID);

        String query = new StringBuffer().append(
                        "Select fabric.fabric_ID as FABRIC_ID from T_RES_Fabric fabric where ")
                        .append(" fabric.fabric_wwn ='")
                        .append(String.valueOf(fabricID).replace("'", "''"))
                        .append("'").toString();


        if(traceLogger != null && traceLogger.isLogging())
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "query = " + query);
        String[] fabricids = getIds(query, "FABRIC_ID", methodName);


        boolean bExists = true;
        // if we got nothing back then it's not here
        if (fabricids == null || fabricids.length == 0)
           bExists = false;

        if(traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, Boolean.valueOf(bExists));

        return bExists;
    }

    /*
     * 
     * Used to verify a switch WWN, returns false if not found
     * 
     */
    public static boolean verifySwitch(String switchWWN) throws Exception {
        String methodName = "verifySwitch";
        if(traceLogger.isLogging())
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, "switchWWN: " + switchWWN);

        String query = new StringBuffer().append(
                        "Select distinct SWITCH_ID from T_RES_SWITCH where SWITCH_WWN")
                        .append(" ='")
                        .append(String.valueOf(switchWWN).replace("'", "''"))
                        .append("'").toString();

        if(traceLogger != null && traceLogger.isLogging())
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "query = " + query);
        // The variable holds switch IDs even though it is named portIds. Only whether the result
        // is empty matters here.
        String[] portIds = getIds(query, "SWITCH_ID", methodName);
        boolean bExists = true;
        if (portIds == null || portIds.length == 0)
            bExists = false;

        if(traceLogger.isLogging())
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, bExists);

        return bExists;
    }

}
