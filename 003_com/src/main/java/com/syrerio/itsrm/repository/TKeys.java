/*
 * Applies a batch of license key changes to the t_keys table through the inherited prepare, bind
 * and execute helpers, with one commit per batch. update sorts each Key by its key and oldKey
 * fields into a delete, insert or update, and resets the inherited statement-tracking fields
 * before binding. It reports whether licensed products may have changed. For updates it asks
 * productAddedOrDeleted, which compares the new key's unit flags with the keys the server's
 * license manager holds now.
 */
package com.syrerio.itsrm.repository;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.license.Key;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.server.LicenseManager;
import com.syrerio.itsrm.server.Server;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * Encapsulates the t_keys table.
 */
public class TKeys extends RepositoryAccessor {

    /**
     * UPDATE and DELETE match on upper(license_key) and are always given oldKey in upper case, so
     * a stored key that differs only in letter case is still found.
     */
    private static String UPDATE =
        "update t_keys set license_key = ? " +
        "where upper(license_key) = ?";

    private static String INSERT = 
        "insert into t_keys (license_key) values(?)";

    private static String DELETE = 
        "delete from t_keys " +
        "where upper(license_key) = ?";
          
    /**
     * Constructor sets the db connection object and table name.
     * @param dbc A db connection.
     */
    public TKeys(Connection dbc) {
        super(dbc);
        if (TraceLogger.enableTrace) {
           TraceLogger.entry(TKeys.class.getName(), "TKeys", "dbc");
        }      
        tableName = "T_KEYS";
        if (TraceLogger.enableTrace) {
           TraceLogger.exit(TKeys.class.getName(), "TKeys");
        }               
    }
    
    /**
     * Applies the given key changes (delete, insert or update) to the table.
     * @return true if a key was inserted or deleted, or an update added or
     * removed a product.
     */
    public boolean update(Key[] keys) throws GeneralException {

        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TKeys.class.getName(), "update", "keys");
        }

        boolean keyInserted = false;

        try {

            // initialize statements
            updateStmt = prepareStmt(UPDATE);
            insertStmt = prepareStmt(INSERT);
            deleteStmt = prepareStmt(DELETE);

            // Null entries and entries without an oldKey are skipped. A null key means delete, an
            // oldKey of "new" in any case means insert, and anything else rewrites oldKey to key.
            for (int i = 0; i < keys.length; i++) {
                Key key = keys[i];
                if (key != null && key.oldKey != null) {
                    if (key.key == null) {
                        // Must be delete
                        keyInserted = true;
                        // stmtType is 3 for delete, 1 for insert and 2 for update. colIndex is
                        // reset to 1 once per statement, and the update below binds both of its
                        // parameters after that single reset.
                        stmtType = 3;
                        stmtPhase = 0;
                        colIndex = 1; 
                        setString(deleteStmt, key.oldKey.toUpperCase());
                        executeUpdate(deleteStmt);
                    } else if (key.oldKey.equalsIgnoreCase("new")) {
                        // Must be insert
                        keyInserted = true;                 
                        stmtType = 1;
                        stmtPhase = 0;
                        colIndex = 1; 
                        setString(insertStmt, key.key);
                        executeUpdate(insertStmt);
                    } else {
                        // Must be update
                        if (!keyInserted && productAddedOrDeleted(key)) {
                            keyInserted = true;
                        }
                        stmtType = 2;
                        stmtPhase = 0;
                        colIndex = 1; 
                        setString(updateStmt, key.key);
                        setString(updateStmt, key.oldKey.toUpperCase());
                        executeUpdate(updateStmt);
                    }
                }
            }
            // One commit covers every change in the batch, and the statements are closed only
            // after it. If an SQLException is thrown, the close calls are skipped and the error
            // goes to sqlError.
            dbc.commit();

            // Close and free statement
            closeUpdate();
            closeInsert();
            closeDelete();

        } catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(
                    TKeys.class.getName(), "update", e);
            }
            sqlError(e);
        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(
                TKeys.class.getName(), "update", keyInserted);
        }
        return keyInserted;
    }

    /**
     * Check if the key has added or deleted a product.
     */
    private boolean productAddedOrDeleted(Key key) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TKeys.class.getName(), 
                "productAddedOrDeleted", "key");
        }            

        boolean result = false;
        // Only product codes 1 and 5 are checked, and each is treated as the other's counterpart;
        // any other code gives false.
        if (key.productCode == 1 || 
            key.productCode == 5) {
            byte otherCode = 
                (key.productCode == 1 ? 
                    (byte) 5 : (byte) 1);
            LicenseManager lm = Server.licenseMgr;
            // The result is true when holding a key disagrees with the new unit flags. For
            // example, if productCode is 5, the manager holds no key for 5 and hasUnits is true,
            // then a product was added.
            result = ((lm.getKey(key.productCode) != null) != key.hasUnits() || 
                (lm.getKey(otherCode) != null) != key.hasOtherUnits());

        }

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TKeys.class.getName(), 
                "productAddedOrDeleted", result);
        }   
        return result;
    }    
}
