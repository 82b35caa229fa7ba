package com.syrerio.itsrm.repository;

import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Maps vendor and model names to short identifiers in T_RES_VENDOR and T_RES_MODEL, creating a row
 * with a freshly allocated identifier when a name is not yet stored. The getters reuse the
 * inherited statement and result fields, so one instance must not run two lookups at the same
 * time.
 */
public class TResVendorModel extends RepositoryAccessor {
    // =================
    // Class Constants
    // =================
    private static final String SELECT_VENDOR_ID =
        "select vendor_id from t_res_vendor where vendor_name = ?";

    private static final String SELECT_VENDOR_NAME =
        "select vendor_name from t_res_vendor where vendor_id = ?";

    private static final String SELECT_MODEL_ID =
        "select model_id from t_res_model where model_name = ?";

    private static final String SELECT_MODEL_NAME =
        "select model_name from t_res_model where model_id = ?";

    private static final String INSERT_VENDOR =
        "insert into t_res_vendor (vendor_id, vendor_name) " + " values (?,?)";

    private static final String INSERT_MODEL =
            "insert into t_res_model (model_id, model_name) " + " values (?,?)";

    private static final String INSERT_MODEL2 =
        "insert into t_res_model (model_id, model_name, model_description) " + " values (?,?,?)";

    /**
     * Returned for a null vendor or a vendor named "unknown" in any letter case, without touching
     * the database.
     */
    private static final int UNKNOWN_VENDOR_DEFAULT = 0;
    
    /**
     * Starting limit on insert attempts for one new name; after the first duplicate miss it can be
     * replaced by the configured value. Not final, so every instance shares whatever value it
     * holds.
     */
    private static int DEFAULT_MAX_RETRIES = 2000;
    
    /**
     * Class Constructor
     * @param dbc JDBC Connection
     */
    public TResVendorModel(Connection dbc) {
        super(dbc);
        if (TraceLogger.enableTrace)
            TraceLogger.entry(
                TResVendorModel.class.getName(), 
                "TResVendorModel", 
                "dbc");
        if (TraceLogger.enableTrace)
            TraceLogger.exit(
                TResVendorModel.class.getName(), 
                "TResVendorModel");
        
    }

    /**
    * Get the vendor ID of a specific vendor, inserting the vendor if it does not exist yet.
    * @param vendor The vendor name to look up
    * @return The vendor ID for this vendor
    * @exception GeneralException if a database error occurs
    */
    public short getVendorID(String vendor) throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(
                TResVendorModel.class.getName(), 
                "getVendorID", 
                new String[] { "vendor" },
                new Object[] { vendor });

        short result = -1;
        boolean mustRestoreConnection = false;
        Connection savedConnection = dbc;
        DBConnection newDBConnection = null;
        // A null vendor is treated as unknown, so the name is never bound as null in the query
        // below.
        boolean unknownVendor = 
        		(vendor == null) ? true : vendor.equalsIgnoreCase("unknown");

        if (unknownVendor) {
        	result = UNKNOWN_VENDOR_DEFAULT;
        	
        } else {
	        // The first lookup runs on the connection given to the constructor, so an existing
	        // name never opens a second connection.
	        try {
	            // Try as usual with existing connection
	            // -------------------------------------
	            selectStmt = prepareStmt(SELECT_VENDOR_ID);
	            // Write query
	            stmtPhase = 0;
	            colIndex = 1;
	            setString(selectStmt, vendor);
	
	            // Execute and read result
	            // -----------------------
	            stmtPhase = 3;
	            resultSet = selectStmt.executeQuery();
	            stmtPhase = 2;
	            // The inherited row-advance helper returns false when the name has no row yet,
	            // which sends the flow into the allocate-and-insert path.
	            if (!nextResult()) {
	                // No row found, insert the vendor using a newly allocated identifier
	
	                // Do first close stmts and result
	                try { closeResultSet(); } catch(Exception javaExc)  {}
	                // The select statement field is prepared again below on another connection, so
	                // the first statement is closed before it is replaced.
	                try { closeSelect(); } catch(Exception javaExc) { }
	
	                // Now allocate a new identifier and retry insert/select
	                // -----------------------------------------------------
	
	                // Create another Connection for the insert
	                newDBConnection = ServiceUtils.getConnection();
	                // With no second connection the insert cannot start, so the failure goes
	                // through the same SQLException path as any database error.
	                if (newDBConnection == null)
	                {
	                   throw new SQLException("Failed to obtain a connection for the insert operation");
	                }
	                
	                // Temporarily overwrite class variable dbc with the new connection
	                mustRestoreConnection = true;
	                // The prepare and commit helpers work on the field dbc, so it is swapped to
	                // the new connection; commit() then ends only this insert and leaves the
	                // caller's transaction on the original connection alone. The finally block
	                // puts the original back.
	                dbc = newDBConnection.getConnection();
	                
	                // Prepare the two statements to be used for retry
	                insertStmt = prepareStmt(INSERT_VENDOR);
	                // The new select runs on the insert connection, so after a duplicate it sees
	                // the row that this connection or other committed work stored.
	                selectStmt = prepareStmt(SELECT_VENDOR_ID);
	
	                // Get identifiers in a loop until insert succeeds
	            	// -----------------------------------------------
	
	                boolean succ = false;
	                int maxRetries = DEFAULT_MAX_RETRIES;
	                int retryCount = 0;
	                while (!succ && retryCount < maxRetries) {
	                	// The identifier is cast to short, so only the low 16 bits are kept. For
	                	// example 65536 becomes 0 and 65535 becomes -1, and the check below skips
	                	// both.
	                	result = (short) AutoIdentifier.getIdentifier(13, 1);
	                	// Skip over 0 or -1, or special value -32768 or +32767
	                	if (result == 0 || result == -1 || result == 32767 || result == -32768) {
	                		// No trace here, just skip generated value and get next value
	                		maxRetries--;
	                		// A skipped value still lowers maxRetries while retryCount stays the
	                		// same, so each skip uses up one attempt from the limit.
	                		continue;
	                	}
	
	                    // Have new ID for the insert, write insert
	                    stmtType = 1;
	                    stmtPhase = 0;
	                    colIndex = 1;
	                    // The identifier is bound first because INSERT_VENDOR lists vendor_id
	                    // before vendor_name; colIndex was reset just above so binding starts at
	                    // the first parameter again.
	                    setShort(insertStmt, result);
	                    setString(insertStmt, vendor);
	
	                    // Try insert
	                    // ----------
	                    try {
	                        stmtPhase = 3;
	                        insertStmt.executeUpdate();
	                        stmtPhase = 4;
	                        // The row is committed at once on the private connection, so other
	                        // sessions can see it even if the caller's work later rolls back.
	                        dbc.commit();
	                        // No error, insert succeeded
	                        succ = true;
	                    } catch(SQLException exins) {
	                    	// Insert failed
	                        // Check SQL error code, if not -803 then rethrow exception (error reported by sqlError)
	                        if (exins.getErrorCode() != -803) {
	                        	// Fatal error, rethrow
	                        	throw exins;
	                        }
	
	                        // -803 (duplicate entry), try select by the vendor name (might have been inserted by someone else)
	                    	// ---------------------------------------------------------------------------------------------
	                        stmtType = 0;
	                        stmtPhase = 0;
	                        colIndex = 1;
	                        setString(selectStmt, vendor);
	
	                        stmtPhase = 3;
	                        resultSet = selectStmt.executeQuery();
	                        stmtPhase = 2;
	                        // No row for this name means the duplicate was the identifier, not the
	                        // name, so the loop draws a new identifier.
	                        if (!nextResult()) {
	                            // Not found, close resultSet
	            	                try { closeResultSet(); } catch(Exception javaExc) { }
	            	
	                            // The configured limit is read only once, after the first
	                            // identifier collision. A value of 0 or less stops the loop at the
	                            // next check and leads to the failure exception.
	                            if (retryCount == 0) {
	                                // Try to read max retries. If read, then use this as the new value
	                                // for maxRetries
	                            	int maxRetriesCfg = getMaxretriesFromConfigData(dbc);
	                            	if (maxRetriesCfg >= 0) {
	                            		maxRetries = maxRetriesCfg;                            		
	                            	}
	                            }
	            	
	                            // Either retry once more or give up
	                        	retryCount++;
	                        	continue;
	                        }
	                        // Insert failed, but now we succeeded with select, i.e., the record already exists
	                        // so now we got the needed ID
	                        stmtPhase = 1;
	                        colIndex = 1;
	                        result = getShort(resultSet); // Extract the ID value and finish
	
	                        succ = true;
	                    }
	                }
	                // The stmtType and stmtPhase values set here are read by sqlError to describe
	                // the failing step.
	                if (!succ) {
	                	// Several retries failed, give up
	                    stmtType = 1;
	                    stmtPhase = 3;
	            		throw new SQLException("Method getVendorID failed to auto-generate a non-duplicating " +
	            				                                            "VENDOR_ID for \"" + vendor + "\" after " + retryCount + " retries.");
	                }
	                
	                // Success, but trace that several retries were needed
	                if (retryCount > 0 && TraceLogger.enableTrace) {
	            		TraceLogger.traceMessage(
                                                 2,
                                                 TResVendorModel.class.getName(),
                                                 "getVendorID",
                                                 "TResVendorModel.getVendorID succeeded to auto-generate a non-duplicating " +
                                                                                                      "VENDOR_ID in T_RES_VENDOR table for \"" + vendor + "\" only after " + retryCount + " retries.");
	                }
	            } else {
	                // Vendor exists, get its id
	            	// ------------------------------------------------------
	                stmtPhase = 1;
	                colIndex = 1;
	                result = getShort(resultSet); // Extract the ID value and finish
	            }
	        } catch(SQLException e) {
	            // A real error
	            // ------------
	            if (TraceLogger.enableTrace)
	                TraceLogger.exception(
	                    TResVendorModel.class.getName(), 
	                    "getVendorID", 
	                    e);
	
	            // Report error
	            sqlError(e);
	        } finally {
	            // Close statements and result set, and restore class variable dbc
	            // ---------------------------------------------------------------
	            try { closeResultSet(); } catch(Exception javaExc) { }
	            // Both statement fields may point at statements prepared on the second connection,
	            // so they are closed before that connection is released.
	            try { closeSelect(); } catch(Exception javaExc) { }
	            try { closeInsert(); } catch(Exception javaExc) { }
	
	            // Restored on every path, including exceptions, so later calls on this object use
	            // the caller's connection again.
	            if (mustRestoreConnection) {
	            	// Restore connection variable dbc again
	                dbc = savedConnection;
	            }
	            
	            if (newDBConnection != null) {
	                try { newDBConnection.close(); } catch(Exception javaExc) { }
	            }
	        }
        }
        
        // On an SQL failure, sqlError is expected to throw GeneralException; if it returns, result
        // can still hold -1 or the last identifier drawn.
        if (TraceLogger.enableTrace)
            TraceLogger.exit(
                TResVendorModel.class.getName(), 
                "getVendorID", 
                result);
 
        return result;
    }

    
    /**
    * Get the model ID of a specific model, inserting the model if it does not exist yet.
    * @param model The model name to look up
    * @return The model ID for this model
    * @exception GeneralException if a database error occurs
    */
    public short getModelID(String model) throws GeneralException {
    	// Same as the two-argument form with no description, so the two-column insert is used.
    	return getModelID(model, null);
    }
    
    /**
    * Get the model ID of a specific model, inserting the model and optionally its description if it does not exist yet.
    * @param model The model name to look up
    * @param strModelDescription The description for the model if inserted (may be <code>null</code>)
    * @return The model ID for this model
    * @exception GeneralException if a database error occurs
    */
    public short getModelID(String model, String strModelDescription) throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(
                TResVendorModel.class.getName(), 
                "getModelID", 
                new String[] { "model" },
                new Object[] { model });

        short result = -1;
        boolean mustRestoreConnection = false;
        Connection savedConnection = dbc;
        DBConnection newDBConnection = null;

        try {
            // Try as usual with existing connection
            // -------------------------------------
            selectStmt = prepareStmt(SELECT_MODEL_ID);
            // Write query
            stmtPhase = 0;
            colIndex = 1;
            setString(selectStmt, model);

            // Execute and read result
            // -----------------------
            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();
            stmtPhase = 2;
            // Same flow as getVendorID, but there is no shortcut for "unknown" or null, so a null
            // model goes to the database as a bound null.
            if (!nextResult()) {
                // No row found, insert the model using a newly allocated identifier

                // Do first close stmts and result
                try { closeResultSet(); } catch(Exception javaExc)  {}
                try { closeSelect(); } catch(Exception javaExc) { }

                // Now allocate a new identifier and retry insert/select
                // -----------------------------------------------------

                // Create another Connection for the insert
                newDBConnection = ServiceUtils.getConnection();
                if (newDBConnection == null)
                {
                   throw new SQLException("Failed to obtain a connection for the insert operation");
                }
                
                // Temporarily overwrite class variable dbc with the new connection
                mustRestoreConnection = true;
                // Swapped so the helpers and commit() run the insert on the private connection;
                // the finally block restores the field.
                dbc = newDBConnection.getConnection();

                // Prepare the two statements to be used for retry
                if (strModelDescription == null)
                	insertStmt = prepareStmt(INSERT_MODEL);
                else
                    insertStmt = prepareStmt(INSERT_MODEL2);

                selectStmt = prepareStmt(SELECT_MODEL_ID);

                // Get identifiers in a loop until insert succeeds
            	// -----------------------------------------------

                boolean succ = false;
                int maxRetries = DEFAULT_MAX_RETRIES;
                int retryCount = 0;
                while (!succ && retryCount < maxRetries) {
                	// Values are taken from a different identifier sequence than vendors, and the
                	// cast to short keeps only the low 16 bits, as in getVendorID.
                	result = (short) AutoIdentifier.getIdentifier(14, 1);
                	// Skip over 0 or -1, or special value -32768 or +32767
                	if (result == 0 || result == -1 || result == 32767 || result == -32768) {
                		// No trace here, just skip generated value and get next value
                		maxRetries--;
                		continue;
                	}

                    // Have new ID for the insert, write insert
                    stmtType = 1;
                    stmtPhase = 0;
                    colIndex = 1;
                    setShort(insertStmt, result);
                    setString(insertStmt, model);
                    // The third parameter exists only in INSERT_MODEL2, so binding it must match
                    // the statement chosen above.
                    if (strModelDescription != null) {
                    	setString(insertStmt, strModelDescription);
                    }

                    // Try insert
                    // ----------
                    try {
                        stmtPhase = 3;
                        insertStmt.executeUpdate();
                        stmtPhase = 4;
                        dbc.commit();
                        // No error, insert succeeded
                        succ = true;
                    } catch(SQLException exins) {
                    	// Insert failed
                        // Check SQL error code, if not -803 then rethrow exception (error reported by sqlError)
                        if (exins.getErrorCode() != -803) {
                        	// Fatal error, rethrow
                        	throw exins;
                        }

                        // -803 (duplicate entry), try select by the model name (might have been inserted by someone else)
                    	// ---------------------------------------------------------------------------------------------
                        stmtType = 0;
                        stmtPhase = 0;
                        colIndex = 1;
                        setString(selectStmt, model);

                        stmtPhase = 3;
                        resultSet = selectStmt.executeQuery();
                        stmtPhase = 2;
                        if (!nextResult()) {
                            // Not found, close resultSet
            	                try { closeResultSet(); } catch(Exception javaExc) { }
            	
                            // After the first identifier collision, a non-negative configured
                            // value replaces the default limit.
                            if (retryCount == 0) {
                                // Try to read max retries. If read, then use this as the new value
                                // for maxRetries
                            	int maxRetriesCfg = getMaxretriesFromConfigData(dbc);
                            	if (maxRetriesCfg >= 0) {
                            		maxRetries = maxRetriesCfg;                            		
                            	}
                            }
            	
                            // Either retry once more or give up
                        	retryCount++;
                        	continue;
                        }
                        // Insert failed, but now we succeeded with select, i.e., the record already exists
                        // so now we got the needed ID
                        stmtPhase = 1;
                        colIndex = 1;
                        result = getShort(resultSet); // Extract the ID value and finish

                        succ = true;
                    }
                }
                if (!succ) {
                	// Several retries failed, give up
                    stmtType = 1;
                    stmtPhase = 3;
            		throw new SQLException("Method getModelID failed to auto-generate a non-duplicating " +
            				                                            "MODEL_ID for \"" + model + "\" after " + retryCount + " retries.");
                }
                
                // Success, but trace that several retries were needed
                if (retryCount > 0 && TraceLogger.enableTrace) {
            		TraceLogger.traceMessage(
                                             2,
                                             TResVendorModel.class.getName(),
                                             "getModelID",
                                             "TResVendorModel.getModelID succeeded to auto-generate a non-duplicating " +
                                                                                                      "MODEL_ID in T_RES_MODEL table for \"" + model + "\" only after " + retryCount + " retries.");
                }
            } else {
                // Model exists, get its id
            	// ------------------------------------------------------
                stmtPhase = 1;
                colIndex = 1;
                result = getShort(resultSet); // Extract the ID value and finish
            }
        } catch(SQLException e) {
            // A real error
            // ------------
            if (TraceLogger.enableTrace)
                TraceLogger.exception(
                    TResVendorModel.class.getName(), 
                    "getModelID", 
                    e);

            // Report error
            sqlError(e);
        } finally {
            // Close statements and result set, and restore class variable dbc
            // ---------------------------------------------------------------
            try { closeResultSet(); } catch(Exception javaExc) { }
            try { closeSelect(); } catch(Exception javaExc) { }

            try { closeInsert(); } catch(Exception javaExc) { }

            if (mustRestoreConnection) {
            	// Restore connection variable dbc again
                dbc = savedConnection;
            }
            
            if (newDBConnection != null) {
                try { newDBConnection.close(); } catch(Exception javaExc) { }
            }
        }
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit(
                TResVendorModel.class.getName(), 
                "getModelID", 
                result);
 
        return result;
    }
    
    // Read configuration data item Catalogue.Autoidentifier.Maxretries from T_RES_CONFIG_DATA.
    // Returns -1 if the value cannot be read.
    private static int getMaxretriesFromConfigData(Connection conn)
    {
        int maxRetriesCfg = -1;

        // Read the VALUE column directly from T_RES_CONFIG_DATA
        final String cfgQuery = 
        	"select VALUE from T_RES_CONFIG_DATA where ATTRIBUTE = 'Catalogue.Autoidentifier.Maxretries'";
        PreparedStatement ps = null;
        
        try
        {
            ps = conn.prepareStatement(cfgQuery);

            // The result set is not closed here on its own; closing the statement in finally also
            // closes it under JDBC.
            ResultSet rs = ps.executeQuery();

            if (rs.next()) {
                String strMaxRetriesCfg = rs.getString(1);
                // A stored negative number also comes back negative, and callers ignore it just
                // like a read failure.
                maxRetriesCfg = Integer.parseInt(strMaxRetriesCfg);
            }
        }
        catch (Exception exc)
        {
            // If things fail on reading maxRetries, just return -1 and let the
            // default value be used instead
        	maxRetriesCfg = -1;
        }
        finally { 
        	if (ps != null) 
        		{ 
        		try { ps.close(); } 
        		catch (SQLException exs) { }
        		} 
        }
        
        return maxRetriesCfg;
    }
    
    
    /**
    * Get the vendor name of a specific vendor.
    * @param vendor_id ID of the vendor
    * @return The vendor name for this vendor id, or an empty string if not found
    * @exception GeneralException if a database error occurs
    */
    public String getVendorName(short vendor_id) throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(
                TResVendorModel.class.getName(), 
                "getVendorName", 
                new String[] { "vendor_id" },
                new Object[] { new Short(vendor_id) });

        String result = null;

        try {
            selectStmt = prepareStmt(SELECT_VENDOR_NAME);
            colIndex = 1;
            stmtPhase = 0;
            setShort(selectStmt, vendor_id);
            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();
            // Read result
            colIndex = 1;
            if (nextResult()) {
                stmtPhase = 1;
                result = getString(resultSet);
            }
        } catch(SQLException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(
                    TResVendorModel.class.getName(), 
                    "getVendorName", 
                    e);

            stmtType = 0;

            sqlError(e);
        } finally {
            closeSelect();
            // Closed after the select statement. Errors from these closes are not caught here,
            // unlike in the ID getters.
            closeResultSet();
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(
                TResVendorModel.class.getName(), 
                "getVendorName", 
                result);
 
        // A missing row gives an empty string, never null.
        return result == null ? "" : result;
    }
    
    /**
    * Get the model name of a specific model.
    * @param model_id ID of the model
    * @return The model name for this model id, or an empty string if not found
    * @exception GeneralException if a database error occurs
    */
    public String getModelName(short model_id) throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(
                TResVendorModel.class.getName(), 
                "getModelName", 
                new String[] { "model_id" },
                new Object[] { new Short(model_id) });

        String result = null;

        try {
            selectStmt = prepareStmt(SELECT_MODEL_NAME);
            colIndex = 1;
            stmtPhase = 0;
            setShort(selectStmt, model_id);
            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();
            // Read result
            colIndex = 1;
            if (nextResult()) {
                stmtPhase = 1;
                result = getString(resultSet);
            }
        } catch(SQLException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(
                    TResVendorModel.class.getName(), 
                    "getModelName", 
                    e);

            stmtType = 0;

            sqlError(e);
        } finally {
            closeSelect();
            closeResultSet();
        }

        if (TraceLogger.enableTrace)
            TraceLogger.exit(
                TResVendorModel.class.getName(), 
                "getModelName", 
                result);
 
        // A missing row gives an empty string, never null.
        return result == null ? "" : result;
    }
}
