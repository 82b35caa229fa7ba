package com.syrerio.itsrm.repository;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Rename;
import com.syrerio.itsrm.common.TimestampedNameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.SQLException;

//-------------------------------------------------------------------------
//  Methods for rename processing
//-------------------------------------------------------------------------

public class Renamer extends RepositoryAccessor {

    private String idColumnName;

    private String objectType;

    /**
     * Reused scratch buffer; it is only created inside rename, so buildCombinedName must not run
     * before rename has set it.
     */
    private StringBuffer buf;

    /**
     --------------------------------------------------------------------
     Constructor. Initialize values used to compose the statement.
     <br><b>Input parms:</b><ul>
     <li>dbc is the database Connection
     <li>pTableName is the table to update
     <li>pIDColumnName is the primary key for the table
     <li>pObjectType identifies the object for message text
     </ul><b>Output parms:</b><ul>
     None
     </ul><b>Return codes:</b><ul>
     None
     </ul><b>Exceptions:</b><ul>
     None
     </ul>                                                              <br>
     --------------------------------------------------------------------
     */

    public Renamer(Connection dbc, String pTableName, String pIDColumnName,
            String pObjectType) {
        super(dbc);
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(Renamer.class.getName(), "Renamer",
                    "dbc, pTableName, pIDColumnName, pObjectType");
        }
        tableName = pTableName;
        idColumnName = pIDColumnName;
        objectType = pObjectType;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(Renamer.class.getName(), "Renamer");
        }
    }

    /**
     --------------------------------------------------------------------
     Method to build a combined (creator.name) string             <br>
     --------------------------------------------------------------------
     */

    private String buildCombinedName(String creator, String name) {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(Renamer.class.getName(), "buildCombinedName",
                    "creator, name");
        }
        buf.setLength(0);
        buf.append(creator);
        buf.append('.');
        buf.append(name);
        String traceResult = buf.toString();
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(Renamer.class.getName(), "buildCombinedName",
                    traceResult);
        }
        return traceResult;
    }

    /**
     --------------------------------------------------------------------
     Method to process an object rename.
     <br><b>Input parms:</b><ul>
     <li>obj has data about the rename request
     <li> commit indicates whether to commit after successful completion
     </ul><b>Output parms:</b><ul>
     None
     </ul><b>Return codes:</b><ul>
     <li>A TimestampedNameList structure if successful
     <li>null if the current database timestamp cannot be read
     </ul><b>Exceptions:</b><ul>
     <li> GeneralException is thrown if a duplicate name exists or if
     the row to be updated could not be found
     </ul>                                                              <br>
     --------------------------------------------------------------------
     */

    public TimestampedNameList rename(Rename obj, boolean commit)
            throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(Renamer.class.getName(), "rename",
                    "obj, commit");
        }
        long now = 0;
        try {
            // The database clock supplies the new last_modified value, so it lines up with the
            // timestamps RaceConditionChecker compares.
            now = (SQLUtil.getTimestamp(dbc)).getTime();
        } catch (Exception e) {
        	e.printStackTrace();
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(Renamer.class.getName(),
                        "rename", e);
            }
            // Returns null without changing anything when the timestamp cannot be read.
            return null;
        }
        // set up the update statement and set up prepared statement
        buf = new StringBuffer(160);
        buf.append("UPDATE ");
        buf.append(tableName);
        buf.append(" SET name = ?, last_modified = ");
        // The timestamp goes in as milliseconds, e.g. 1000 for one second after the epoch.
        buf.append(Long.toString(now));
        buf.append(", last_mod_user = '");
        // quotes in the user name are doubled to keep the SQL literal intact
        buf.append(String.valueOf(obj.rnModifyingUser).replace("'", "''"));
        buf.append("' WHERE ");
        buf.append(idColumnName);
        buf.append(" = ");
        buf.append(Integer.toString(obj.rnID));
        updateStmt = prepareStmt(buf.toString());
        // set the parameter of the update and execute it
        int rowsAffected = 0;
        try {
            colIndex = 1;
            stmtPhase = 0;
            // Only the new name is a bound parameter; the other values are written into the SQL
            // text.
            setString(updateStmt, obj.rnNewName);
            rowsAffected = executeUpdate(updateStmt);
        } catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(Renamer.class.getName(), "rename", e);
            }
            // A duplicate key means the new name is already taken, and this turns it into a user
            // message instead of a generic SQL error.
            if (SQLUtil.isDuplicateKeyViolation(e)) {
                String s = buildCombinedName(obj.rnCreator, obj.rnNewName);
                Object[] args = { objectType, s };
                s = MessageLog.getMessage("SRV0096E", args);
                if (TraceLogger.enableTrace) {
                    TraceLogger.exit(Renamer.class.getName(), "rename");
                }
                throw new GeneralException(s);
            } else {
                sqlError(e);
            }
        }
        // close the statement
        closeUpdate();
        // if the row was not found
        if (rowsAffected == 0) {
            try {
                dbc.rollback();
            } catch (SQLException ignored) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(Renamer.class.getName(),
                            "rename", ignored);
                }
            }
            String s = buildCombinedName(obj.rnCreator, obj.rnOldName);
            Object[] args = { objectType, s };
            s = MessageLog.getMessage("SRV0095E", args);
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(Renamer.class.getName(), "rename");
            }
            throw new GeneralException(s);
        }
        // commit the update (when requested)
        if (commit) {
            commit();
        }
        // return the results
        TimestampedNameList result = new TimestampedNameList();
        result.nlName = buildCombinedName(obj.rnCreator, obj.rnNewName);
        result.nlID = obj.rnID;
        // The same timestamp that was stored is returned, so the caller can pass it as its next
        // lastModified.
        result.tnlTimestamp = now;
        TimestampedNameList traceResult = result;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(Renamer.class.getName(),
                    "rename", traceResult);
        }
        return traceResult;
    }

} // end of class Renamer
