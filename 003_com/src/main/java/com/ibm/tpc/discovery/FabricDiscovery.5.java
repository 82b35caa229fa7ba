package com.ibm.tpc.discovery;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * Looks up fabrics, switches, fabric-to-switch links, vendors and models in the resource tables,
 * and adds vendors that are not there yet. Every lookup catches its own failures and returns a
 * default value instead of throwing.
 */
public class FabricDiscovery {
  private static String className = null;
  private static ILogger msgLogger;
  private static ILogger traceLogger;
  
  
  /**
   * This method will determine if a fabric or switch is already known.
   * 
   * @param selectStatement The sql statement to execute.
   * @return A boolean delimitting if this resource is already known to the system.
   */
  private boolean isRecordFound(String selectStatement)
  {
  	// The caller passes the whole statement, so this method adds no escaping of its own. It
  	// returns true as soon as one row comes back, and false on an empty result or on any failure.
  	String methodName = "isRecordFound";
  	if (traceLogger.isLogging())
  	{
  		traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, selectStatement);
  	}
    
  	boolean recordFound = false;
  	DBPreparedStatement prepStmt = null;
  	DBResultSet rs = null;
  	DBConnection connection = null;
  	
  	try
	  {        
		  /* Prepare the statement and execute it */ 
  	  connection = ServiceUtils.getConnection();
		  prepStmt = connection.prepareStatement(selectStatement);
		  rs = prepStmt.executeQuery();
			 
		  if (rs.next())
		  {
        recordFound = true;
		  }
	  }
  	catch (SQLException sqle)
	  {
  		if (traceLogger.isLogging())
  		{
  			traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqle);
  		}
  		
  		msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqle);
	  }
	  catch (Exception e)
	  {
		  if (traceLogger.isLogging())
      {
		  	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
      }
  		
  		msgLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
	  }
	  finally
	  {
		  // If an earlier step failed, rs or prepStmt is still null. The empty catch then absorbs
		  // the NullPointerException from close().
		  try { rs.close(); } catch (Exception e) {};
		  try { prepStmt.close(); } catch (Exception e){};
		  if (traceLogger.isLogging())
  		{
  			traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, recordFound);
  		}
	  }
  	
  	return recordFound;
  }
  
  /**
   * This method will return an id if the given fabric and/or switch have already been added to the server.
   * 
   * @param ipAddr
   * @param fabricWKN null if it is a switch we are looking for.
   * @param switchWKN null if it is a fabric we are looking for.
   * @return An id if the resource is found or -1 if not.
   */
  private int getId(String ipAddr, String fabricWKN, String switchWKN)
  {
  	String methodName = "getId";
  	if (traceLogger.isLogging())
  	{
  		traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, new String[]{ipAddr, fabricWKN, switchWKN});
  	}
    
  	// -1 means the record was not found. The same -1 comes back when the query fails, because both
  	// catch blocks only log.
  	int id = -1;
  	String sql = null;
  	
  	/* quotes in the values are doubled so they cannot end the SQL string literals */
  	String ipAddrSql = String.valueOf(ipAddr).replace("'", "''");
  	// String.valueOf turns a null argument into the text "null". The queries that are not chosen
  	// may hold that text, but they are never run. A value such as O'Brien becomes O''Brien, which
  	// the database reads as a single quote inside the literal.
  	String fabricWKNSql = String.valueOf(fabricWKN).replace("'", "''");
  	String switchWKNSql = String.valueOf(switchWKN).replace("'", "''");
  	
  	/* get a fabric query */
  	String fabricSQL = " SELECT FABRIC.FABRIC_ID" +
  										 " FROM T_RES_FABRIC FABRIC, " +
  										 "T_RES_ELEMENT_PROBE_STATUS ELEMENT " +
  										 " WHERE FABRIC.FABRIC_ID = ELEMENT.ELEMENT_ID " +
  										 " AND FABRIC_WWN = " + "'" + fabricWKNSql + "' " +
  										 " AND ucase(ELEMENT.scanner_id) = 'SRA:" + ipAddrSql + "' " +
  										 " AND ELEMENT.ELEMENT_TYPE = " + 10;
  	
  	/* get a switch query */
  	String switchSQL = 	" SELECT SWITCH.SWITCH_ID" +
  										  " FROM T_RES_SWITCH SWITCH, " +
  										  "T_RES_FABRIC2SWITCH FABRIC2SWITCH, " +
  										  " T_RES_ELEMENT_PROBE_STATUS ELEMENT " +
  										  " WHERE SWITCH.SWITCH_ID = ELEMENT.ELEMENT_ID " +
  										  " AND FABRIC2SWITCH.SWITCH_WWN = SWITCH.SWITCH_WWN " + 
  										  " AND SWITCH.SWITCH_WWN = " + "'" + switchWKNSql + "' " +
  										  " AND ucase(ELEMENT.scanner_id) = 'SRA:" + ipAddrSql + "' " +
  										  " AND ELEMENT.ELEMENT_TYPE = " + 28;
  	
  	/* get a fabric2switch query */
  	String fabric2SwitchSQL = 	" SELECT FABRIC2SWITCH.FABRIC2SWITCH_ID" +
  												    " FROM T_RES_FABRIC FABRIC, " +
  												    " T_RES_FABRIC2SWITCH FABRIC2SWITCH, " +
  													"T_RES_ELEMENT_PROBE_STATUS ELEMENT " +
  													" WHERE FABRIC2SWITCH.FABRIC2SWITCH_ID = ELEMENT.ELEMENT_ID " +
  													" AND FABRIC2SWITCH.FABRIC_WWN = " + "'" + fabricWKNSql + "' " +
  													" AND FABRIC2SWITCH.SWITCH_WWN = " + "'" + switchWKNSql + "' " + 
  													" AND ucase(ELEMENT.scanner_id) = 'SRA:" + ipAddrSql + "' " +
  													" AND ELEMENT.ELEMENT_TYPE = " + 11;
  	
  	
  	
  	// switchWKN is tested first. So when both names are null, the fabric query runs, matched
  	// against the text 'null'.
  	if (switchWKN == null)
  	{
  		sql = fabricSQL;
  	}
  	else if (fabricWKN == null)
  	{
  		sql = switchSQL;
  	}
  	else
  	{
  		sql = fabric2SwitchSQL;
  	}
  	
  	if (traceLogger.isLogging())
  	{
  		traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " Executing SQL query: " + sql);
  	}
  	
  	DBPreparedStatement prepStmt = null;
	  DBResultSet rs = null;
	 
	  DBConnection connection = null;
	  try
	  {
		  
		  /* Prepare the statement and execute it */
      connection = ServiceUtils.getConnection();
		  prepStmt = connection.prepareStatement(sql);
		  rs = prepStmt.executeQuery();
			 
		  /* there will only be one row...get it */
		  if (rs.next())
		  {
			  // Only the first row is read. Any further matching rows are ignored.
			  id = rs.getInt(1);
			  
			  if (traceLogger.isLogging())
			  {
			  	traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " Found ID " + id);
			  }
		  }
		  else if (traceLogger.isLogging())
		  {
		  	traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " No ID was found. ");
		  }
	  }
	  catch (SQLException sqle)
	  {
		  if (traceLogger.isLogging())
		  {
		  	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqle);
		  }
		 
	  }
	  catch (Exception e)
	  {
		  if (traceLogger.isLogging())
		  {
		  	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
		  }
		 
	  }
	  finally
	  {
		  // Each close sits in its own try. A failure or null in one close still lets the next one
		  // run.
		  try { rs.close(); } catch (Exception e) {};
		  try { connection.close(); } catch (Exception e) {};
		  try { prepStmt.close(); } catch (Exception e){};
		  
		  if (traceLogger.isLogging())
		  {
		  	traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, id);
		  }
	  }
  	
  	return id;
  }
  
  
  /**
   * This method will return the id and the detectable flag of a given fabric
   * 
   * @param fabricWKN
   * @return The fabric id (-1 if not found) and the detectable flag.
   */
  private int[] getFabricId(String fabricWKN)
  {
  	String methodName = "getFabricId";
  	if (traceLogger.isLogging())
  	{
  		traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, fabricWKN);
  	}
    
  	// Slot 0 holds the id, with -1 for not found. Slot 1 holds the detectable flag, with 0 when no
  	// row is found or the query fails.
  	int results[] = new int[2];
  	results[0] = -1;
  	results[1] = 0;
  	String sql = null;
  	
  	/* get a fabric query */
  	String fabricSQL = " SELECT FABRIC.FABRIC_ID, FABRIC.DETECTABLE" +
  										 " FROM T_RES_FABRIC FABRIC " +
  										 " WHERE FABRIC_WWN = " + "'" + String.valueOf(fabricWKN).replace("'", "''") + "' ";
  	
  	sql = fabricSQL;
  	
  	if (traceLogger.isLogging())
  	{
  		traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " Executing SQL query: " + sql);
  	}
  	
  	DBPreparedStatement prepStmt = null;
	  DBResultSet rs = null;
	 
	  DBConnection connection = null;
	  try
	  {
		  
		  /* Prepare the statement and execute it */
      connection = ServiceUtils.getConnection();
		  prepStmt = connection.prepareStatement(sql);
		  rs = prepStmt.executeQuery();
			 
		  /* there will only be one row...get it */
		  if (rs.next())
		  {
			  // Both columns are read as int. The caller reads the flag from results[1].
			  results[0] = rs.getInt(1);
			  results[1] = rs.getInt(2);
			  
			  if (traceLogger.isLogging())
			  {
			  	traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " Fabric ID " + results[0] + " Detectable " + results[1] + " found for fabric " + fabricWKN);
			  }
		  }
		  else if (traceLogger.isLogging())
		  {
		  	traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " No fabric ID was found for fabric " + fabricWKN);
		  }
	  }
	  catch (SQLException sqle)
	  {
		  if (traceLogger.isLogging())
		  {
		  	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqle);
		  }
		 
	  }
	  catch (Exception e)
	  {
		  if (traceLogger.isLogging())
		  {
		  	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
		  }
		 
	  }
	  finally
	  {
		  try { rs.close(); } catch (Exception e) {};
		  try { prepStmt.close(); } catch (Exception e){};
		  try { connection.close(); } catch (Exception e) {};
		  
		  if (traceLogger.isLogging())
		  {
		  	traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, "ID: " + results[0] + " Detectable: " + results[1]);
		  }
	  }
  	
  	return results;
  }
  
  
  /**
   * This method will return the id and the detectable flag of a given switch
   * 
   * @param switchWKN
   * @return The switch id (-1 if not found) and the detectable flag.
   */
  private int[] getSwitchId(String switchWKN)
  {
  	String methodName = "getSwitchId";
  	if (traceLogger.isLogging())
  	{
  		traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, switchWKN);
  	}
    
  	// Same layout as getFabricId: the id with -1 when missing, then the detectable flag with 0 by
  	// default.
  	int results[] = new int[2];
  	results[0] = -1;
  	results[1] = 0;
  	String sql = null;
  	
  	/* get a switch query */
  	String switchSQL = " SELECT SWITCH.SWITCH_ID, SWITCH.DETECTABLE" +
  										 " FROM T_RES_SWITCH SWITCH " +
  										 " WHERE SWITCH.SWITCH_WWN = " + "'" + String.valueOf(switchWKN).replace("'", "''") + "' ";
  	
  	sql = switchSQL;
  	
  	if (traceLogger.isLogging())
  	{
  		traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " Executing SQL query: " + sql);
  	}
  	
  	DBPreparedStatement prepStmt = null;
	  DBResultSet rs = null;
	 
	  DBConnection connection = null;
	  try
	  {
		  
		  /* Prepare the statement and execute it */
      connection = ServiceUtils.getConnection();
		  prepStmt = connection.prepareStatement(sql);
		  rs = prepStmt.executeQuery();
			 
		  /* there will only be one row...get it */
		  if (rs.next())
		  {
			  results[0] = rs.getInt(1);
			  results[1] = rs.getInt(2);
			  
			  if (traceLogger.isLogging())
			  {
			  	traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " Switch ID " + results[0] + " Detectable " + results[1] + " found for switch " + switchWKN);
			  }
		  }
		  else if (traceLogger.isLogging())
		  {
		  	traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " No switch ID was found for switch " + switchWKN);
		  }
	  }
	  catch (SQLException sqle)
	  {
		  if (traceLogger.isLogging())
		  {
		  	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqle);
		  }
		 
	  }
	  catch (Exception e)
	  {
		  if (traceLogger.isLogging())
		  {
		  	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
		  }
		 
	  }
	  finally
	  {
		  try { rs.close(); } catch (Exception e) {};
		  try { prepStmt.close(); } catch (Exception e){};
		  try { connection.close(); } catch (Exception e) {};
		  
		  if (traceLogger.isLogging())
		  {
		  	traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, "ID: " + results[0] + " Detectable: " + results[1]);
		  }
	  }
  	
  	return results;
  }
  
  /**
   * This method will get the vendor id from the database server
   * If the vendor id isn't found then it will create a new vendor 
   * ID and use that.
   * 
   * @param vendorName The vendor name (i.e. ibm)
   * @return The vendor id from the server.
   */
  private short getVendorId(String vendorName)
  {
  	String methodName = "getVendorId";
  	if (traceLogger.isLogging())
  	{
  		traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, vendorName);
  	}
    
  	// 0 is returned when the lookup fails, and also when creating the vendor fails.
  	short id = 0;
    
  	// This line runs before the try. A null vendorName throws a NullPointerException to the
  	// caller, not into the catch below. Both sides are lower-cased, so "IBM" and "ibm" find the
  	// same row.
  	String sql = 
  		" SELECT VENDOR.VENDOR_ID" +
  		" FROM T_RES_VENDOR VENDOR " +
  		" WHERE LCASE(VENDOR.VENDOR_NAME) = " + "'" + vendorName.toLowerCase().replace("'", "''") + "' ";
  	
  	if (traceLogger.isLogging())
  	{
  		traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " Executing SQL query: " + sql);
  	}
  	
  	DBPreparedStatement prepStmt = null;
	  DBResultSet rs = null;
	 
	  DBConnection connection = null;
	  try
	  {
		  
		  /* Prepare the statement and execute it */
      connection = ServiceUtils.getConnection();
		  prepStmt = connection.prepareStatement(sql);
		  rs = prepStmt.executeQuery();
			 
		  /* there will only be one row...get it */
		  if (rs.next())
		  {
			  // getShort needs the stored id to fit in a short.
			  id = rs.getShort(1);
			  if (traceLogger.isLogging())
			  {
			  	traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " vendor ID " + id + " found for vendor " + vendorName);
			  }
		  }
		  else
		  {
			  if (traceLogger.isLogging())
			  {
			  	traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " No ID was found for vendor " + vendorName);
			  }
			  
			  /* attempt to create a new vendorId */
			  id = createNewVendor(vendorName);
			  
			  if (traceLogger.isLogging())
			  {
			  	traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " Vendor ID " + id + " will be used for vendor " + vendorName);
			  }
		  }
	  }
	  catch (SQLException sqle)
	  {
		  if (traceLogger.isLogging())
		  {
		  	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqle);
		  }
		 
	  }
	  catch (Exception e)
	  {
		  if (traceLogger.isLogging())
		  {
		  	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
		  }
		 
	  }
	  finally
	  {
		  try { rs.close(); } catch (Exception e) {};
		  try { prepStmt.close(); } catch (Exception e){};
		  try { connection.close(); } catch (Exception e) {};
		  
		  if (traceLogger.isLogging())
		  {
		  	traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, id);
		  }
	  }
  	
  	return id;
  }
  
  /**
   * This method will get the model id from the database server
   * If the model id isn't found then it will create a new model 
   * ID and use that.
   * 
   * @param modelName The model name (i.e. 2005-B5K)
   * @return The model id from the server.
   */
  private short getModelId(String modelName)
  {
  	String methodName = "getModelId";
  	if (traceLogger.isLogging())
  	{
  		traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, modelName);
  	}
    
  	// 0 is returned when the lookup fails or creating the model fails.
  	short id = 0;
    
  	// This runs before the try, so a null modelName throws a NullPointerException to the caller.
  	// The comparison ignores case on both sides.
  	String sql = 
  		" SELECT MODEL.MODEL_ID" +
  		" FROM T_RES_MODEL MODEL " +
  		" WHERE LCASE(MODEL.MODEL_NAME) = " + "'" + modelName.toLowerCase().replace("'", "''") + "' ";
  	
  	if (traceLogger.isLogging())
  	{
  		traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " Executing SQL query: " + sql);
  	}
  	
  	DBPreparedStatement prepStmt = null;
	 	DBResultSet rs = null;
	 
	 	DBConnection connection = null;
	 	try
	  {
		  
		  /* Prepare the statement and execute it */
      connection = ServiceUtils.getConnection();
		  prepStmt = connection.prepareStatement(sql);
		  rs = prepStmt.executeQuery();
			 
		  /* there will only be one row...get it */
		  if (rs.next())
		  {
			  id = rs.getShort(1);
			  if (traceLogger.isLogging())
			  {
			  	traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " vendor ID " + id + " found for vendor " + modelName);
			  }
		  }
       else
       {
          if (traceLogger.isLogging())
          {
              traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " No ID was found for vendor " + modelName);
          }
    		  
          /* attempt to create a new modelID */
          id = createNewModel(modelName);
    		  
          if (traceLogger.isLogging())
          {
              traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " Vendor ID " + id + " will be used for vendor " + modelName);
          }
       }
	  }
	  catch (SQLException sqle)
	  {
		  if (traceLogger.isLogging())
		  {
		  	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, sqle);
		  }
		 
	  }
	  catch (Exception e)
	  {
		  if (traceLogger.isLogging())
		  {
		  	traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
		  }
		 
	  }
	  finally
	  {
		  try { rs.close(); } catch (Exception e) {};
		  try { prepStmt.close(); } catch (Exception e){};
		  try { connection.close(); } catch (Exception e) {};
		  
		  if (traceLogger.isLogging())
		  {
		  	traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, id);
		  }
	  }
  	
  	return id;
  }
  
  /**
   * This method will create a new vendor
   * 
   * @param vendorName The vendor name (i.e. ibm)
   * @return A newly created vendor id or 0 if there were problems.
   */
  private short createNewVendor(String vendorName)
  {
  	String methodName = "createNewVendor";
  	
    if (traceLogger.isLogging())
    {
    	traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, vendorName);
    }
    
  	// 0 stays as the result only if getting the identifier itself fails.
  	short id = 0;
  	// The connection is taken outside the try, so an exception from getConnection reaches the
  	// caller.
  	DBConnection con = ServiceUtils.getConnection();
  	PreparedStatement ps = null;
  	
  	try
  	{
		  // shortValue keeps only the low 16 bits. An identifier of 40000, for example, becomes
		  // -25536.
		  id = new Integer(AutoIdentifier.getIdentifier(13,1)).shortValue();
	    
      if (traceLogger.isLogging())
      {
        traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "New vendor ID generated: " + id);
      }
      
      String sql = 	" INSERT INTO T_RES_VENDOR (VENDOR_ID, VENDOR_NAME) " + 
                      " VALUES (" + id + ", '" + String.valueOf(vendorName).replace("'", "''") + "')";
	   
      if (traceLogger.isLogging())
      {
	    	traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Attempting to issue SQL: " + sql);
	    }
	     
        // With auto-commit on, the insert is committed as soon as executeUpdate returns. No
        // explicit commit is needed.
        con.setAutoCommit(true);
	    ps = con.getConnection().prepareStatement(sql);
	    
	    int rc = 0;
	    rc = ps.executeUpdate();
      // rc is the number of inserted rows, so 1 means the vendor was added.
      if (rc > 0)
      {
        if (traceLogger.isLogging())
        {
          traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " A new vendor has been added to the T_RES_VENDOR table.  Vendor Name: " + vendorName + " Vendor ID: " + id);
        }
      }
      else
      {
          if (traceLogger.isLogging())
          {
              traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " Vendor " + vendorName + " could not be added to the T_RES_VENDOR table.");
          }
      }
  	}
  	catch (Exception e)
  	{
       if (traceLogger.isLogging())
       traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e);
  	}
  	finally
  	{
	    try { if (ps != null) ps.close();  } catch (Exception ignore) {}
	    try { if (con != null) con.close(); } catch (Exception ignore) {}
  	}
  	
   if (traceLogger.isLogging())
   {
 	  traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, id);
   }
  	
   // The generated id is returned even when the insert added no row or threw. The caller cannot
   // tell from this value alone that the insert did not happen.
   return id;
  }
}
