package com.ibm.tpc.common.dbaccess;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.Cluster;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

public class FabricDbAccess
{
    private static ILogger traceLogger;
    static final String className;

    public static boolean verifyComputer(String computerName) throws Exception {
        final String methodName = "verifyComputer";
        if(traceLogger.isLogging()){
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, "computerName: "+computerName);
        }
        // Any row found counts as existing; distinct only trims duplicates and does not change the
        // result.
        String query = "Select distinct COMPUTER_ID from T_RES_HOST where HOST_URL ='"+escapeSqlLiteral(computerName)+ "'";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,"query = "+query);
        }
        String[] portIds = getIds(query,"COMPUTER_ID",methodName);
        boolean bExists= true;
        if (portIds == null || portIds.length == 0) {
            bExists = false;
        }
        if(traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, bExists);
        }
        return bExists;
    }
    
    /**
     * A little helper function, that checks if a port with exact name exists.
     * If it doesnt, it returns false, if it finds at least one, returns true.
     */
    public static boolean verifyPort(String portWWN) throws Exception {
        final String methodName = "verifyPort";
        if(traceLogger.isLogging()){
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, "portWWN: "+portWWN);
        }
        String query = "Select distinct PORT.PORT_ID as PORT_ID from T_RES_PORT PORT" + " where " 
                                     + " PORT.NAME ='"+escapeSqlLiteral(portWWN)+ "'";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,"query = "+query);
        }
        String[] portIds = getIds(query,"PORT_ID",methodName);
        boolean bExists= true;
        if (portIds == null || portIds.length == 0) {
            bExists = false;
        }
        if(traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, bExists);
        }
        return bExists;
    }
    
    /**
     * A little helper function, that checks if a Zone Alias with exact name exists.
     * If it doesnt, it returns false, if it finds at least one, returns true.
     * 
     * It also checks for the given fabric that the alias belongs to it.
     */
    public static boolean verifyZoneAlias(String fabricID, String aliasname) throws Exception {
        final String methodName = "verifyZoneAlias";
        if(traceLogger.isLogging()){
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, "fabricID:  "+fabricID,"zoneAliasName: "+aliasname);
        }
        // Without distinct, several matching rows are possible, but only emptiness matters here.
        String query = "Select ALIAS.ALIAS_ID as ALIAS_ID" + " from T_RES_ALIAS ALIAS" + " where " 
        + " ALIAS.FABRIC_WWN ='"+escapeSqlLiteral(fabricID)+ "'" + " and "
        + " ALIAS.ALIAS_NAME ='"+escapeSqlLiteral(aliasname)+ "'";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,"query = "+query);
        }
        String[] aliasIds = getIds(query,"ALIAS_ID",methodName);
        boolean bExists= true;
        if (aliasIds == null || aliasIds.length == 0) {
            bExists = false;
        }
        if(traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, bExists);
        }
        return bExists;
    }
    
    /**
     * A little helper function, that checks if a subsystem with exact name exists.
     * If it doesnt, it returns false, if it finds at least one, returns true.
     */
    public static boolean verifySubsystem(String subsystemName) throws Exception {
        final String methodName = "verifySubsystem";
        if(traceLogger.isLogging()){
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, "subsystemName: "+subsystemName);
        }
        // The name may carry a name format after a '+', which then also restricts the match.
        String[] keys = subsystemName.split("\\+");
        subsystemName = keys[0];
        String nameformat = "";
        if (keys.length > 1) {
            nameformat = keys[1];
        }
        String query = "Select distinct SUBSYSTEM_ID from T_RES_STORAGE_SUBSYSTEM where NAME ='"+escapeSqlLiteral(subsystemName)+ "'";
        // Reference comparison with the literal works only because nameformat is still the same
        // literal when no '+' part was given; "ABC+" splits to a single key, so the clause is
        // skipped.
        if (nameformat != "") {
            // The format is validated as a whole number and goes in unquoted, so "ABC+3" matches
            // NAME 'ABC' with NAME_FORMAT 3, and "ABC+x" throws NumberFormatException to the
            // caller.
            query = query + " and NAME_FORMAT = " + parseSqlInteger(nameformat);
        }
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,"query = "+query);
        }
        String[] portIds = getIds(query,"SUBSYSTEM_ID",methodName);
        boolean bExists= true;
        if (portIds == null || portIds.length == 0) {
            bExists = false;
        }
        if(traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, bExists);
        }
        return bExists;
    }
    
    /**
     * This looks up a fabric WWN in the database, and returns the ID of the
     * first matching fabric, or null if none is found.
     */
    public static Integer getFabricIdFromWWN(String fabricWWN) throws Exception {
        final String methodName = "getFabricIdFromWWN";
        if(traceLogger.isLogging()){
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, "fabricWWN: "+fabricWWN);
        }
        String query = "Select fabric.fabric_ID as FABRIC_ID from T_RES_Fabric fabric where " 
                                     + " fabric.fabric_wwn ='"+escapeSqlLiteral(fabricWWN)+ "'";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,"query = "+query);
        }
        String[] fabricids = getIds(query,"FABRIC_ID",methodName);
        Integer fabricID = null; 
        // Only the first row is used when several fabrics share the WWN; the text id is parsed
        // with new Integer, which throws NumberFormatException if it is not numeric.
        if (fabricids != null && fabricids.length > 0) {
            fabricID = new Integer(fabricids[0]);
        }
        if(traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, fabricID);
        }
        return fabricID;
    }
    
    /**
     * This looks up a port Name in the database, and returns the ID of the
     * first matching port, or null if none is found.
     */
    public static Integer getPortIdFromName(String portName) throws Exception {
        final String methodName = "getPortIdFromName";
        if(traceLogger.isLogging()){
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, "portName: "+portName);
        }
        String query = "Select port.port_ID as PORT_ID from T_RES_Port port where " 
                                     + " port.name ='"+escapeSqlLiteral(portName)+ "'";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,"query = "+query);
        }
        String[] portids = getIds(query,"PORT_ID",methodName);
        Integer portID = null; 
        if (portids != null && portids.length > 0) {
            portID = new Integer(portids[0]);
        }
        if(traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, portID);
        }
        return portID;
    }
    
    /**
     * This looks up a node Name in the database, and returns the ID of the
     * first matching node, or null if none is found.
     */
    public static Integer getNodeIdFromName(String nodeName) throws Exception {
        final String methodName = "getNodeIdFromName";
        if(traceLogger.isLogging()){
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, "nodeName: "+nodeName);
        }
        String query = "Select node.node_ID as NODE_ID from T_RES_Node node where " 
                                     + " node.name ='"+escapeSqlLiteral(nodeName)+ "'";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,"query = "+query);
        }
        String[] nodeids = getIds(query,"NODE_ID",methodName);
        Integer nodeID = null; 
        if (nodeids != null && nodeids.length > 0) {
            nodeID = new Integer(nodeids[0]);
        }
        if(traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, nodeID);
        }
        return nodeID;
    }
    
    /**
     * This looks up a switch WWN in the database, and returns the ID of the
     * first matching switch, or null if none is found.
     */
    public static Integer getSwitchIdFromWWN(String switchWWN) throws Exception {
        final String methodName = "getSwitchIdFromWWN";
        if(traceLogger.isLogging()){
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, "switchWWN: "+switchWWN);
        }
        String query = "Select switch.switch_ID as SWITCH_ID from T_RES_Switch switch where " 
                                     + " switch.switch_wwn ='"+escapeSqlLiteral(switchWWN)+ "'";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,"query = "+query);
        }
        String[] switchids = getIds(query,"SWITCH_ID",methodName);
        Integer switchID = null; 
        if (switchids != null && switchids.length > 0) {
            switchID = new Integer(switchids[0]);
        }
        if(traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, switchID);
        }
        return switchID;
    }
    
    /**
     * This looks up a Blade serial in the database, and returns the ID of the
     * first matching blade, or null if none is found.
     */
    public static Integer getBladeIdFromSerial(String bladeSerial) throws Exception {
        final String methodName = "getBladeIdFromSerial";
        if(traceLogger.isLogging()){
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, "bladeSerial: "+bladeSerial);
        }
        String query = "Select blade.switch_blade_id as SWITCH_BLADE_ID from T_RES_Switch_Blade blade where " 
                                     + " blade.serial_number ='"+escapeSqlLiteral(bladeSerial)+ "'";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,"query = "+query);
        }
        String[] bladeids = getIds(query,"SWITCH_BLADE_ID",methodName);
        Integer bladeID = null; 
        if (bladeids != null && bladeids.length > 0) {
            bladeID = new Integer(bladeids[0]);
        }
        if(traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, bladeID);
        }
        return bladeID;
    }
    
    /**
     * Same lookup pattern as the others: the first matching registered id for the exact service
     * URL, or null if none.
     */
    public static Integer getDataSourceIdfromDataSourceUrl(String dataSourceUrl) throws Exception{
    	final String methodName = "getDataSourceIdfromDataSourceUrl";
        if(traceLogger.isLogging()){
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, "dataSourceUrl: "+dataSourceUrl);
        }
        String query = "Select T_RES_REGISTERED_CIMOM.REG_CIMOM_ID from T_RES_REGISTERED_CIMOM where " 
                                     + " T_RES_REGISTERED_CIMOM.SERVICE_URL ='"+escapeSqlLiteral(dataSourceUrl)+ "'";
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,"query = "+query);
        }
        String[] dataSourceIDs = getIds(query,"REG_CIMOM_ID",methodName);
        Integer dataSourceID = null; 
        if (dataSourceIDs != null && dataSourceIDs.length > 0) {
            dataSourceID = new Integer(dataSourceIDs[0]);
        }
        if(traceLogger.isLogging()) {
            traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, dataSourceID);
        }
        return dataSourceID;
    }
    
    /**
     * A helper function that takes a list of attribute columnames, prefix, and the label sql,
     * and creates the sql fragment listing those columns.
     */
    private static String createAttribStr(String[] attribList, String prefix, String labelSQL, String methodName) {
        String attribListStr = "";
        for (int i=0;i < attribList.length ;i++) {
            // The pseudo-column LABEL is replaced by the caller's sql expression; every other name
            // is prefixed, so {"NAME","LABEL"} with prefix "F." gives "F.NAME as NAME, <labelSQL>
            // as LABEL".
            if (attribList[i].equals("LABEL")) {
                attribListStr += labelSQL + " as LABEL";
            } else {
                attribListStr += prefix+attribList[i]+" as "+attribList[i];
            }
            // No separator after the last column; an empty list gives an empty string, which would
            // leave a select with no columns.
            if (i<(attribList.length-1)) {
                attribListStr += ", ";
            }
        }
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,"attribListStr = "+attribListStr);
        }
        return attribListStr;
    }
    
    /**
     * A helper function that takes the filter attributes,where clause prefix
     * and appends the necessary part to where clause.
     */
    private static String createAttribWhereClause(Hashtable attributes, String prefix, String methodName) {
        String attribWhereClause = "";
        // Keys must be ColumnInfo objects, not strings, or the cast throws ClassCastException;
        // Hashtable order is unspecified, so the clause order can vary between runs.
        Iterator it = attributes.keySet().iterator();
        while (it.hasNext()) {
               ColumnInfo collInfo = (ColumnInfo)it.next();
               String key  = collInfo.getName();
               int datatype = collInfo.getDataType(); 
               // Values are rendered with toString; only VARCHAR and CHAR columns get quoted and
               // escaped, every other type is placed raw, so callers must supply values whose text
               // is valid sql for that column.
               String val = attributes.get(collInfo).toString();
               attribWhereClause += prefix + key + " = ";
               if ((datatype == java.sql.Types.VARCHAR) || (datatype == java.sql.Types.CHAR)) {
                   attribWhereClause += "'" + escapeSqlLiteral(val) + "'"; 
               } else {
                   attribWhereClause += val;
               }
               // The separator is added only while more keys remain, so one key yields "P.X = 1"
               // and two yield "P.X = 1 and P.Y = 'a'"; an empty table yields an empty string.
               if (it.hasNext()) {
                   attribWhereClause += " and ";
               }
        }
        if (traceLogger != null && traceLogger.isLogging()) {
            traceLogger.text(IRecordType.TYPE_INFO, className, methodName,"attribWhereClause = "+attribWhereClause);
        }
        return attribWhereClause;
    }
    
    /**
     * Returns one map per row, keyed by the requested column names, in result order; an empty
     * result gives an empty array, never null.
     */
    private static HashMap[] getAttributes(String query, String[] attribList, String methodName) throws Exception {
        DBConnection connection = null;
        DBResultSet dbr = null;
        ArrayList attributes = new ArrayList();
        // The connection is opened before the try, so a failure here propagates without rollback
        // or close.
        connection = ServiceUtils.getConnection();
        try {      
          dbr  = ComplexQuery.sqlQuery(connection, query, null);
          while (dbr.next()){
            HashMap attribMap = new HashMap();
            for(int i = 0; i < attribList.length; i++){
            	String key = attribList[i];
                attribMap.put(key, dbr.getObject(key));
            }
            attributes.add(attribMap);
          }
          // Commit even for a read, ending the transaction before the connection is closed.
          connection.commit();
        } catch (Exception e) {
          // The original exception is logged and rethrown after rollback, so callers see the real
          // failure.
          connection.rollback();
          if (traceLogger != null && traceLogger.isLogging()) {
              traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
          }
          throw e;
        } finally {
          try {
            if (dbr!= null)
              dbr.getStatement().close();
          } catch (Exception ex) {
              if (traceLogger != null && traceLogger.isLogging()) {
                  traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName+" Error closing statement and resultset : ", ex);
              }
          }
          try {
            if (connection != null)
              connection.close();
          }catch (Exception ex) {
              if (traceLogger != null && traceLogger.isLogging()) {
                  traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName+" Error closing connection : ", ex);
              }
          }
          if(traceLogger.isLogging()) {
              traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, attributes.toString());
          }  
        }
        
        // Reached only on success, since the catch always rethrows.
        HashMap[] attribArray = (HashMap[])attributes.toArray(new HashMap[0]);
        return attribArray;
    }
    
    /**
     * Helper function that takes the query, and looks through the result set for the "key"
     * values (say S.FABRIC_ID as FABRIC_ID, "FABRIC_ID" is the key param). It adds all
     * the values it encounters to a list. And finally converts the list into an array.
     */
    private static String[] getIds(String query, String key, String methodName) throws Exception {
        DBConnection connection = null;
        DBResultSet dbr = null;
        ArrayList ids = new ArrayList();
        connection = ServiceUtils.getConnection();
        try {      
          // An empty Hashtable is passed here, while getAttributes passes null.
          dbr  = ComplexQuery.sqlQuery(connection, query, new Hashtable());
          while (dbr.next()){
                String id = dbr.getString(key);
                ids.add(id);
          }
          connection.commit();
        } catch (Exception e) {
          connection.rollback();
          if (traceLogger != null && traceLogger.isLogging()) {
              traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
          }
          throw e;
        } finally {
          try {
            if (dbr!= null)
              dbr.getStatement().close();
          } catch (Exception ex) {
              if (traceLogger != null && traceLogger.isLogging()) {
                  traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName+" Error closing statement and resultset : ", ex);
              }
          }
          try {
            if (connection != null)
              connection.close();
          }catch (Exception ex) {
              if (traceLogger != null && traceLogger.isLogging()) {
                  traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName+" Error closing connection : ", ex);
              }
          }
          if(traceLogger.isLogging()) {
              traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, ids.toString());
          }  
        }
        
        String[] idsArray = (String[])ids.toArray(new String[0]);
        return idsArray;
    }
    
    /**
     * Doubles single quotes so the value can sit inside a quoted sql literal.
     * A null value stays null.
     */
    private static String escapeSqlLiteral(String value)
    {
      // Every value spliced between single quotes in this class passes through here; without the
      // doubling, a name like O'Brien would end the literal early and break the statement.
      return (value == null) ? null : value.replace("'", "''");
    }
    
    /**
     * Reads a value that is placed unquoted into sql as a whole number.
     */
    private static long parseSqlInteger(String value) throws NumberFormatException
    {
      return Long.parseLong((value == null) ? null : value.trim());
    }
    
    /**
     * Avoids null pointer exception if value is null else places it in hash.
     */
    static void safeHashPut(Hashtable hash, String key, String value)
    {
      // Hashtable rejects null values, so null is stored as an empty string instead.
      if(value == null) value = "";
      hash.put(key, value);
    }
    
    /**
     * A little helper function to massage the value passed into use case acceptable 
     * data. If the txt is NULL or empty it is set to NULL. If the txt is not null
     * it is enclose within single quotes.
     */
    static String massageValue(String txt)
    {
      String str = "";
      // The value is quoted as given, with no escaping here; callers escape first. Null, empty or
      // all-blank text becomes the sql keyword NULL, so "  " clears the column.
      str = ((txt != null) && !(txt.trim().equals("")))? ("'"+txt+"'") : "NULL";
      return str;
    }
    
    /**
     * Returns the detail of a cluster populated in the table 
     */
    public static Hashtable getClusterDetail(DBConnection con,
            String id,
            String key1,
            String key2,
            Hashtable detailTable)
    throws Exception
    {
      final String methodName = "getClusterDetail";
      Cluster.ClusterCursor cursor=null;
      Cluster cls=null;
      Hashtable table=new Hashtable();
      // The id goes in as text for CLUSTER_ID; String.valueOf turns null into "null".
      table.put(Cluster.getColumnInfo("CLUSTER_ID"),String.valueOf(id));
      try
      {
        cursor= Cluster.getCursor(con, table, null);
        while(cursor.next())
        {
          cls= cursor.getObject();
          FabricDbAccess.safeHashPut(detailTable, key1, cls.getClusterName());
          FabricDbAccess.safeHashPut(detailTable, key2, String.valueOf(cls.getClusterId()));
        }
        con.commit();
      }
      catch(SQLException e)
      {
        if (traceLogger != null && traceLogger.isLogging()) 
        {
          traceLogger.exception(IRecordType.TYPE_ERROR_EXC,FabricDbAccess.className,methodName, e);
        }
      }
      finally
      {
        try
        {
          if(cursor != null) cursor.close();
        }
        catch(SQLException e)
        {
          if (traceLogger != null && traceLogger.isLogging()) 
          {
            traceLogger.exception(IRecordType.TYPE_ERROR_EXC,FabricDbAccess.className,methodName, e);
          }
        }
      }
      
      return detailTable;
    }
    
    /**
     * Returns the resultset of a fabric details.
     */
    public static com.ibm.tpc.infrastructure.database.DBResultSet getFabricDetail(DBConnection con,
        String id)
    {
      final String methodName = "getFabricDetail";
      DBResultSet rs=null;
      try
      {
      // The label falls back from display name to trimmed name, trimmed SAN WWN, then fabric WWN.
      String FABRIC_DETAIL_SELECT_SQL = "Select        case"+
            "            when (Fabric.DISPLAY_NAME is not null) then Fabric.DISPLAY_NAME"+
            "            when (Fabric.NAME is not null) then RTRIM(Fabric.NAME)"+
            "            when (Fabric.SAN_WWN is not null) then RTRIM(Fabric.SAN_WWN)"+
            "            else Fabric.FABRIC_WWN   end "+
          " as Label"+
          ", Fabric.IS_PHYSICAL as TYPE"+
          ", Fabric.USER_ATTRIB1 as USER_ATTRIB1"+
          ", Fabric.USER_ATTRIB2 as USER_ATTRIB2"+
          ", Fabric.USER_ATTRIB3 as USER_ATTRIB3"+
          ", Fabric.FABRIC_WWN as FWWN"+
          " from T_RES_FABRIC as Fabric"+
          " where Fabric.FABRIC_ID = "+parseSqlInteger(id);
        rs = ComplexQuery.sqlQuery(con, FABRIC_DETAIL_SELECT_SQL, null);
        // Commit happens before the caller reads the result set, and the caller must close it.
        con.commit();
      }
      catch (SQLException e)
      {
        if (traceLogger != null && traceLogger.isLogging()) 
        {
          traceLogger.exception(IRecordType.TYPE_ERROR_EXC,FabricDbAccess.className,methodName,e);
        }
      }
      catch (NumberFormatException e)
      {
        if (traceLogger != null && traceLogger.isLogging()) 
        {
          traceLogger.exception(IRecordType.TYPE_ERROR_EXC,FabricDbAccess.className,methodName,e);
        }
      }
      
      return rs;
    }
    
    
    /**
     * Updates a fabric details in the database. Returns flag to indicate if a fabric was modified.
     */
    public static boolean setFabricDetail(DBConnection con,
        String id,
        String label,
        String userAttrib1,
        String userAttrib2,
        String userAttrib3)
    {
      final String methodName = "setFabricDetail";
      // -1 stays when the update fails or never runs, so the result is false.
      int updateCount=-1;
      boolean isUpdate=false;
      try
      {      
      String FABRIC_DETAIL_UPDATE_SQL = "Update T_RES_FABRIC as Fabric set "+
          "Fabric.DISPLAY_NAME ="+massageValue(escapeSqlLiteral(label))+", "+
          "Fabric.USER_ATTRIB1 = '"+escapeSqlLiteral(userAttrib1)+"', "+
          "Fabric.USER_ATTRIB2 = '"+escapeSqlLiteral(userAttrib2)+"', "+
          "Fabric.USER_ATTRIB3 = '"+escapeSqlLiteral(userAttrib3)+"'"+
          " where "+"Fabric.FABRIC_ID = "+parseSqlInteger(id);
        updateCount = ComplexQuery.sqlUpdate(con, FABRIC_DETAIL_UPDATE_SQL, null);
        con.commit();
      }      
      catch (SQLException e)
      {   
        if (traceLogger != null && traceLogger.isLogging()) 
        {
          traceLogger.exception(IRecordType.TYPE_ERROR_EXC,FabricDbAccess.className,methodName,e);
        }             
      }
      catch (NumberFormatException e)
      {   
        if (traceLogger != null && traceLogger.isLogging()) 
        {
          traceLogger.exception(IRecordType.TYPE_ERROR_EXC,FabricDbAccess.className,methodName,e);
        }             
      }
      
      isUpdate = (updateCount > 0);
      return isUpdate;
    }
    
    
}
