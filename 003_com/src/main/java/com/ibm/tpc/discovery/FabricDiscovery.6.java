package com.ibm.tpc.discovery;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.SQLExceptionHelper;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Random;

public class FabricDiscovery {
	
	private static String className = null;
	private static ILogger traceLogger;
	private Hashtable ieManagementAddressList = null;
	private Hashtable ieAttributeList = null;

    /**
     * Create a model entry
     * @param newModel
     * @return modelID
     */
    private short createNewModel( String newModel )
    {

        String methodName = "createNewModel";
        if ( traceLogger.isLogging() ) traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName,  newModel );
        short modelID = 0;
        DBConnection con = ServiceUtils.getConnection();
        PreparedStatement ps = null;

        try {
        	// shortValue keeps only the low 16 bits, so an identifier above 32767 wraps, for
        	// example 40000 becomes -25536. If getIdentifier throws, modelID stays 0 and 0 is
        	// returned.
        	modelID = new Integer(AutoIdentifier.getIdentifier(14,1)).shortValue();
            if( traceLogger.isLogging() ) traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "New model ID generated: "+ modelID);
            // The ID is a number generated here, so it is written into the statement text, while
            // the model name is bound as a parameter.
            String sql = " INSERT INTO T_RES_MODEL (MODEL_ID, MODEL_NAME)  VALUES (" 
            				+ modelID + ", ?)";

            if( traceLogger.isLogging() ) traceLogger.text(IRecordType.TYPE_INFO, className, methodName, "Attempting to issue SQL: "+ sql );

            con.setAutoCommit(true);
            ps = con.getConnection().prepareStatement(sql);
            // String.valueOf turns a null name into the four-letter text "null" rather than a SQL
            // NULL.
            ps.setString(1, String.valueOf(newModel));
            int rc = 0;
            // The ID is returned whether or not the insert succeeds; a failed insert is only
            // traced, never reported to the caller.
            rc = ps.executeUpdate();

            if( rc > 0 ) {
                if( traceLogger.isLogging() ) traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " A new model has been added to the T_RES_MODEL table.  Model Name: " + newModel + " Model ID: " + modelID );
            } else {
                if( traceLogger.isLogging() ) traceLogger.text(IRecordType.TYPE_INFO, className, methodName, " Model " + newModel + " could not be added to the T_RES_MODEL table.");
            }

        }
        catch (Exception e) {			
            if( traceLogger.isLogging() ) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e );          
        }    
        finally {
        	// If getConnection or prepareStatement failed, ps may be null; the resulting exception
        	// lands in the ignored catch, so cleanup never throws.
        	try {
        		ps.close();
        	}
        	catch ( Exception ignore ) { }
        	try {
        		con.close();
        	}
        	catch ( Exception ignore ) { }
        }
        if( traceLogger.isLogging() ) traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName, modelID );
        return modelID;

    }

    /**
     * Get all information necessary to uniquely identify a FABRIC to SWITCH entry
     * @param fabricWWN
     * @param switchWWN
     * @return int[] { FABRIC2SWITCH_ID, DETECTABLE }
     */
	private int[] getFabricToSwitchId(String fabricWWN, String switchWWN)
    {
        String methodName = "getFabricToSwitchId";
        if ( traceLogger.isLogging() ) traceLogger.entry(IRecordType.TYPE_ENTRY, className, "getFabricToSwitchId",  fabricWWN, switchWWN );
        // The default {-1, 0} is what callers get both when no row matches and when the query
        // throws, so -1 means "no usable ID" in either case.
        int[] result = { -1, 0 };
		String sql = null;

		String FABRIC2SWITCH_sql =
		 	" SELECT FABRIC2SWITCH.FABRIC2SWITCH_ID, FABRIC2SWITCH.DETECTABLE FROM T_RES_FABRIC2SWITCH FABRIC2SWITCH " +
			" WHERE FABRIC2SWITCH.FABRIC_WWN = ? " +
			" AND FABRIC2SWITCH.SWITCH_WWN = ? ";

		sql = FABRIC2SWITCH_sql;
		
		if ( traceLogger.isLogging() ) traceLogger.text( IRecordType.TYPE_INFO, className, "getFabricToSwitchId"," Executing SQL query: " + sql );

		PreparedStatement prepStmt = null;
		ResultSet rs = null;
		DBConnection connection = null;

		try {
			connection = ServiceUtils.getConnection();
			prepStmt = connection.getConnection().prepareStatement(sql);
			// A null WWN is bound as the text "null", so it matches only a row whose WWN is
			// literally that text, not rows with a NULL column.
			prepStmt.setString(1, String.valueOf(fabricWWN));
			prepStmt.setString(2, String.valueOf(switchWWN));
			rs = prepStmt.executeQuery();
			// Only the first matching row is read; any further rows for the same fabric and switch
			// pair are ignored.
			if ( rs.next() ) {
				result[0] = rs.getInt(1);
				result[1] = rs.getInt(2);
	            if ( traceLogger.isLogging() ) traceLogger.text( IRecordType.TYPE_INFO, className, "getFabricToSwitchId"," Fabric to switch id " + result[0] + " Detectable " + result[1] + " found for fabric "+fabricWWN+", switch " + switchWWN );
	        } else {
	            if ( traceLogger.isLogging() ) traceLogger.text( IRecordType.TYPE_INFO, className, "getFabricToSwitchId"," No Fabric to switch id was found for fabric "+fabricWWN+", switch " + switchWWN );
	        }
		} catch (SQLException sqle) {
            if( traceLogger.isLogging() ) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, "getFabricToSwitchId", sqle );
		} catch (Exception e) {
            if( traceLogger.isLogging() ) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, "getFabricToSwitchId", e );
		} finally {

			// rs, prepStmt or connection may still be null if an earlier step failed; each close
			// sits in its own try so one failure does not skip the others.
			try {
				rs.close();
			} catch ( Exception ignore ) {}

			try {
				prepStmt.close();
			} catch ( Exception ignore ) {}
			try {
  			  connection.close();
			} catch ( Exception ignore ) {}

			if( traceLogger.isLogging() ) {
			    traceLogger.exit( IRecordType.TYPE_EXIT, className, "getFabricToSwitchId", "ID: " + result[0] + " Detectable: " + result[1] ) ;
			}		
	        
		}
		return result;
    }

    /**
     * Update an entry in the T_RES_FABRIC, T_RES_SWITCH or T_RES_FABRIC2SWITCH table,
     * depending on which WWNs are given.
     * @param id
     * @param ipAddr
     * @param fabricWWN
     * @param switchWWN
     * @return boolean indicating result of operation
     */
    private boolean updateEntry(int id, String ipAddr, String fabricWWN, String switchWWN )
    {
        String methodName = "updateEntry";
        if ( traceLogger.isLogging() ) {
            String[] params = { new Integer(id).toString(), ipAddr, fabricWWN, switchWWN };
            traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName, params );
        }

        boolean ret = true;
        DBConnection con = ServiceUtils.getConnection();
        PreparedStatement ps = null;

        Timestamp time= null;

        // If the database time cannot be read, the local clock is used, so UPDATE_TIMESTAMP may
        // come from either source.
        try {  time=CurrentTime.getTimestamp();  } catch (Exception timeExc ) { time=new Timestamp(System.currentTimeMillis()); }

        try {

            String logicalName = "";
            String releaseCode = "";
            short vendorID = 0;
            short modelID = 0;
            String mgmtAddrSNMP = "";
            String mgmtAddrURL  = "";
            String mgmtAddrTEL  = "";     
            
            // Switch attributes are looked up only for a switch-only update. A switchWWN with no
            // entry in the list gives a null tuple, which throws here; the outer catch then makes
            // the method return false.
            if ( ieAttributeList != null && !ieAttributeList.isEmpty() && fabricWWN == null) {
            	ArrayList attributeTuple = (ArrayList) ieAttributeList.get(switchWWN);
	            logicalName = (String)attributeTuple.get(0);
	            vendorID = getVendorId((String)attributeTuple.get(1));
	            modelID = getModelId((String)attributeTuple.get(2));
	            releaseCode = (String)attributeTuple.get(3);
            }
            // Same rule for management addresses: the tuple must hold at least three strings, in
            // the order SNMP, URL, telephone.
            if ( ieManagementAddressList != null && !ieManagementAddressList.isEmpty() && fabricWWN == null) {
	            ArrayList SNMPTELaddressTuple = (ArrayList) ieManagementAddressList.get(switchWWN);
	            mgmtAddrSNMP = (String)SNMPTELaddressTuple.get(0);
	            mgmtAddrURL = (String)SNMPTELaddressTuple.get(1);
	            mgmtAddrTEL = (String)SNMPTELaddressTuple.get(2);
            }

            String sql = null;
            String[] sqlParams = null;
            int productID = 0;
            String productTypeString = "";

            // The timestamp, vendor and model values are written into the SQL text; the WWNs and
            // other text values are bound as parameters.
            String sql_fabric = "update T_RES_FABRIC set DETECTABLE=1, UPDATE_TIMESTAMP = '" + time + "' where FABRIC_WWN = ? ";
            String sql_switch = "update T_RES_SWITCH set DETECTABLE=1, UPDATE_TIMESTAMP = '" + time + "', LOGICAL_NAME = ?, VERSION = ?, MGMT_SNMP_ADDR = ?, MGMT_URL_ADDR = ?, MGMT_TEL_ADDR = ?, VENDOR_ID = "+vendorID+", MODEL_ID = "+modelID+" where SWITCH_WWN = ?";
            String sql_fabric2switch = "update T_RES_FABRIC2SWITCH set DETECTABLE=1, UPDATE_TIMESTAMP = '" + time + "' where FABRIC_WWN = ? AND SWITCH_WWN = ?";

            // Pick the table to update from the WWNs that are given
            // switchWWN is null
            if ( switchWWN == null ) {
            	productID = 10;
            	productTypeString = "T_RES_FABRIC";
            	sql = sql_fabric;
            	sqlParams = new String[] { fabricWWN };
            }
            // Fabric WWN is null
            else if ( fabricWWN == null ) {
            	productID = 28;
            	productTypeString = "T_RES_SWITCH";
            	sql = sql_switch;
            	// The order must match the placeholders in sql_switch: name, version, SNMP, URL,
            	// telephone, then the WWN in the WHERE clause.
            	sqlParams = new String[] { logicalName, releaseCode, mgmtAddrSNMP, mgmtAddrURL, mgmtAddrTEL, switchWWN };
            }
            // Both Fabric WWN and Switch WWN are being used to update the database
            else {
            	productID = 11;
            	productTypeString = "T_RES_FABRIC2SWITCH";
            	sql = sql_fabric2switch;
            	sqlParams = new String[] { fabricWWN, switchWWN };
            }

            if( traceLogger.isLogging() ) traceLogger.text( IRecordType.TYPE_INFO, className, methodName, "Attempting to issue SQL: "+ sql );

            // Auto-commit is turned off here so the commit below, with its deadlock retry, is the
            // step that makes the update permanent.
            con.setAutoCommit(false);
            ps = con.getConnection().prepareStatement(sql);
            // Text values are bound as parameters rather than written into the statement
            for ( int i = 0; i < sqlParams.length; i++ ) {
                ps.setString( i + 1, String.valueOf(sqlParams[i]) );
            }
            int rc = ps.executeUpdate();
                
            /*
             * Commit transaction, retrying a limited number of times on deadlock.
             */
            int mRetries = 0;
            // With MAX_RETRIES at 2, a first deadlock causes one wait and retry, and a second
            // deadlock ends the loop.
            final int MAX_RETRIES = 2;
            final Random mRandomGen = new Random();
            for( ; ; ) {
                try {
                    con.commit();
                    break;
                }
                catch( SQLException e ) {
                    /* Evaluate what kind of issue we are dealing with */
                    boolean isDeadlock = false;
                    try {
                        // If the deadlock check itself fails, isDeadlock stays false and the
                        // commit error is treated as unrecoverable.
                        isDeadlock = SQLExceptionHelper.isDeadlock( con, e );
                    } catch ( SQLException e1 ) {
                        traceLogger.text( IRecordType.TYPE_ERROR, this.getClass().getSimpleName(), methodName, "Checking exception for deadlock situation produced an error:"+e1);
                    }

                    if( isDeadlock ) {
                        mRetries++;
                        traceLogger.text( IRecordType.TYPE_WARNING, this.getClass().getSimpleName(), methodName, "Deadlock during retry ("+mRetries+"/"+MAX_RETRIES+")" );
                        if(mRetries<MAX_RETRIES) {
                            /* Force an incremental waiting period for the deadlocked resources */
                            long waitInterval = (long)(mRandomGen.nextInt(5000)) * mRetries;
                            traceLogger.text( IRecordType.TYPE_INFO, this.getClass().getSimpleName(), methodName, "Waiting for "+waitInterval+" msecs before retrying deadlocked operations" ); 
                            try {
								// An interrupt cuts the wait short, and the commit is retried at
								// once.
								Thread.sleep( waitInterval );
							} catch (InterruptedException ignored) { }
                            continue;
                        }
                        traceLogger.text( IRecordType.TYPE_ERROR, this.getClass().getSimpleName(), methodName, "The maximum number of deadlock retries was exceeded" );
                        // The loop exits with break instead of throwing, so ret stays true even
                        // when the commit is given up.
                        break;
                    }
                    /* Any other type or errors is irretrievable */
                    traceLogger.text( IRecordType.TYPE_ERROR, this.getClass().getSimpleName(), methodName, "Exception encountered when persisting data:"+e );
                    break;
                }
            }

            // rc counts the rows matched by executeUpdate before the commit, so it does not show
            // whether the commit succeeded.
            if( traceLogger.isLogging() ) traceLogger.text( IRecordType.TYPE_INFO, className, methodName, rc + " record(s) updated."  );

        }
        catch (Exception e) {
            ret = false;
            if( traceLogger.isLogging() ) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e );
                traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Could not set DETECTABLE=1 for Fabric WWN " + fabricWWN);
            }
            // Returning inside catch still runs the finally block, so the resources are closed and
            // the exit is traced on this path too.
            return ret;
        }
        finally {
        	try {
        		if (ps != null) {
        			ps.close();
        		}
        	}
        	catch ( Exception ignore ) {}
        	        				
        	try {
        		if (con != null) {
        			con.close();
        		}
        	}
        	catch ( Exception ignore ) {}
           
           if( traceLogger.isLogging() ) traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName, ret );
        }
        
		return ret;
    }
    
    /**
     * Update an entry in the T_RES_ELEMENT_PROBE_STATUS table.
     * @param id ElementID of the device
     * @param SDCID scanner ID
     * @param ElementType element type
     * @return boolean indicating result of operation
     */
    private static boolean updateElementProbeStatusEntry(int id, String SDCID, int ElementType )
    {
        String methodName = "updateElementProbeStatusEntry";
        if ( traceLogger.isLogging() ) {
            String[] params = { new Integer(id).toString(), SDCID, new Integer(ElementType).toString() };
            traceLogger.entry( IRecordType.TYPE_ENTRY, className, methodName, params );
        }

        boolean ret = true;
        int rc = 0;
        DBConnection con = ServiceUtils.getConnection();
        PreparedStatement ps = null;

        Timestamp time= null;

        // Same fallback as the other methods: the local clock is used when the database time
        // cannot be read.
        try {  time=CurrentTime.getTimestamp();  } catch (Exception timeExc ) { time=new Timestamp(System.currentTimeMillis()); }

        // id and ElementType are ints, so writing them into the text yields only numeric literals;
        // the scanner ID is bound as a parameter.
        String sqlStmt = "update T_RES_ELEMENT_PROBE_STATUS set FOUND=1, UPDATE_TIMESTAMP = '" + time + "' where ELEMENT_ID = " +id+" AND SCANNER_ID = ?" + " AND ELEMENT_TYPE = " +ElementType ;
        
        if( traceLogger.isLogging() ) traceLogger.text( IRecordType.TYPE_INFO, className, methodName, "Attempting to issue SQL: "+ sqlStmt );
        
        try {
            // Auto-commit makes this single update permanent immediately, with no retry on
            // deadlock.
            con.setAutoCommit(true);
            ps = con.getConnection().prepareStatement(sqlStmt);
            ps.setString(1, String.valueOf(SDCID));
            rc = ps.executeUpdate();
            if( traceLogger.isLogging() ) traceLogger.text( IRecordType.TYPE_INFO, className, methodName, rc + " record(s) updated."  );
        }
        catch (Exception e) {
            ret = false;
            if( traceLogger.isLogging() ) {
                traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e );
                traceLogger.text(IRecordType.TYPE_WARN, className, methodName, "Could not set DETECTABLE=1 for Element ID " + id);
            }
        }
        finally {
        	
        	try {
        		ps.close();
        	}
        	catch ( Exception ignore ) {}
        	try {
        		con.close();
        	}
        	catch ( Exception ignore ) {}
        }
        
        if( traceLogger.isLogging() ) traceLogger.exit( IRecordType.TYPE_EXIT, className, methodName, ret );
		return ret;
    }
    
    /**
     * Add an entry into one of the T_RES_FABRIC, T_RES_SWITCH, and T_RES_FABRIC2SWITCH tables
     * @param ipAddr
     * @param fabricWWN
     * @param switchWWN
     * @return the new entry's ID value
     */
    private int addEntry(String ipAddr, String fabricWWN, String switchWWN)
    {
        String methodName = "addEntry";
        if ( traceLogger.isLogging() ) {
            String[] params = { ipAddr, fabricWWN, switchWWN };
            traceLogger.entry(IRecordType.TYPE_ENTRY, className, methodName, params );
        }

        // -1 is returned when the identifier cannot be generated, because everything after that is
        // skipped.
        int id = -1;
        DBConnection con = ServiceUtils.getConnection();
        PreparedStatement ps = null;

        Timestamp time= null;

        try {  time=CurrentTime.getTimestamp();  } catch (Exception timeExc ) { time=new Timestamp(System.currentTimeMillis()); }

        try {

            String logicalName = "";
            String releaseCode = "";
            // These are ints here, unlike the shorts in updateEntry; getVendorId and getModelId
            // return short values, which widen without loss.
            int vendorID = 0;
            int modelID = 0;
            String mgmtAddrSNMP = "";
            String mgmtAddrURL  = "";
            String mgmtAddrTEL  = "";
            
            // A switchWWN missing from the attribute list throws here and the method returns -1.
            // No row is added in that case, since the identifier has not yet been drawn.
            if ( ieAttributeList != null && !ieAttributeList.isEmpty() && fabricWWN == null) {
            	ArrayList attributeTuple = (ArrayList) ieAttributeList.get(switchWWN);
	            logicalName = (String)attributeTuple.get(0);
	            vendorID = getVendorId((String)attributeTuple.get(1));
	            modelID = getModelId((String)attributeTuple.get(2));
	            releaseCode = (String)attributeTuple.get(3);
            }
            if ( ieManagementAddressList != null && !ieManagementAddressList.isEmpty() && fabricWWN == null) {
	            ArrayList SNMPTELaddressTuple = (ArrayList) ieManagementAddressList.get(switchWWN);
	            mgmtAddrSNMP = (String)SNMPTELaddressTuple.get(0);
	            mgmtAddrURL = (String)SNMPTELaddressTuple.get(1);
	            mgmtAddrTEL = (String)SNMPTELaddressTuple.get(2);
            }
            
            // The same generated ID is used as the key for whichever of the three tables is chosen
            // below.
            id = AutoIdentifier.getIdentifier(1,1);

            String sql = null;
            String[] sqlParams = null;
            int productID = 0;
            String productTypeString = "";
            
            String sql_fabric = "" +
     			" INSERT INTO T_RES_FABRIC (FABRIC_ID, FABRIC_WWN, DETECTABLE, UPDATE_TIMESTAMP) " +
    			" VALUES (" + id + ", ?, " + 1+ ", '" + time + "')";

            String sql_switch = "" +
    			" INSERT INTO T_RES_SWITCH " +
    			" ( SWITCH_ID, SWITCH_WWN, DETECTABLE, UPDATE_TIMESTAMP, MGMT_SNMP_ADDR, MGMT_URL_ADDR, MGMT_TEL_ADDR, " +
    			" LOGICAL_NAME, VERSION, VENDOR_ID, MODEL_ID"+" ) " +
    			" VALUES (" + id + ", ?, " + 1 + ", '" + time + "', " +
    			"?" + ", " +
    			"?" + ", " +
    			"?, " +	
    			"?, " +
    			"?, " +
    			vendorID + ", " +
    			modelID + ") ";

            String sql_fabric2switch = "" +
    			" INSERT INTO T_RES_FABRIC2SWITCH (FABRIC2SWITCH_ID, FABRIC_WWN, SWITCH_WWN, DETECTABLE, UPDATE_TIMESTAMP) " +
    			" VALUES (" + id + ", ?, ?, " + 1 + ", '"+time +  "')";

            // Pick the table to insert into from the WWNs that are given
            // switchWWN is null
            if ( switchWWN == null ) {
            	productID = 10;
            	productTypeString = "T_RES_FABRIC";
            	sql = sql_fabric;
            	sqlParams = new String[] { fabricWWN };
            }
            // Fabric WWN is null
            else if ( fabricWWN == null ) {
            	productID = 28;
            	productTypeString = "T_RES_SWITCH";
            	sql = sql_switch;
            	// The order must match the insert column order: WWN, SNMP, URL, telephone, logical
            	// name, version. This differs from the update order in updateEntry.
            	sqlParams = new String[] { switchWWN, mgmtAddrSNMP, mgmtAddrURL, mgmtAddrTEL, logicalName, releaseCode };
            }
            // Both Fabric WWN and Switch WWN are being used to update the database
            else {
            	productID = 11;
                productTypeString = "T_RES_FABRIC2SWITCH";
            	sql = sql_fabric2switch;
            	sqlParams = new String[] { fabricWWN, switchWWN };
            }


            if( traceLogger.isLogging() ) traceLogger.text( IRecordType.TYPE_INFO, className, methodName, "Attempting to issue SQL: "+ sql );

            con.setAutoCommit(true);
            ps = con.getConnection().prepareStatement(sql);
            // Text values are bound as parameters rather than written into the statement
            for ( int i = 0; i < sqlParams.length; i++ ) {
                ps.setString( i + 1, String.valueOf(sqlParams[i]) );
            }
            int rc = 0;
            // Once the ID has been drawn, it is returned even if this insert throws; the failure
            // is only traced.
            rc = ps.executeUpdate();

            if( traceLogger.isLogging() ) traceLogger.text( IRecordType.TYPE_INFO, className, methodName, rc + " record(s) added for SRA " + ipAddr );

        }
        catch (Exception e) {           
            if( traceLogger.isLogging() ) traceLogger.exception(IRecordType.TYPE_ERROR_EXC, className, methodName, e );          
        }
        finally {
        	try {
        		// ps is null if the connection or the prepare step failed; the resulting exception
        		// is swallowed so the connection is still closed.
        		ps.close();
        	}
        	catch ( Exception ignore ) {}
           	try {
        		con.close();
        	}
        	catch ( Exception ignore ) {}
        }
        if( traceLogger.isLogging() ) traceLogger.exit(IRecordType.TYPE_EXIT, className, methodName, id );
        return id;
    }
}
