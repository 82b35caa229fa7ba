package com.syrerio.itsrm.repository;

import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.Connection;
import java.sql.SQLException;

//-------------------------------------------------------------------------
//  Methods for enforcement of properly sequenced updates
//    when updated from more than one place
//-------------------------------------------------------------------------

public class RaceConditionChecker extends RepositoryAccessor {

    private long guiTimestamp;

    private String sqlText;

    private String objectType;

    private String creatorName;

    public String message;

    public boolean wasDeleted;

    /**
     --------------------------------------------------------------------
     Constructor. Initialize values used to compose the select statement.
     <br><b>Input parms:</b><ul>
     <li> dbc is the Connection to use for database access
     <li> pTableName is the table to check
     <li> idColumnName is the primary key
     <li> requestData is the CreateHeader structure from the GUI
     <li> pObjectType identifies the object for message text
     </ul><b>Output parms:</b><ul>
     None
     </ul><b>Return codes:</b><ul>
     None
     </ul><b>Exceptions:</b><ul>
     None
     </ul>                                                              <br>
     --------------------------------------------------------------------
     */

    public RaceConditionChecker(Connection dbc, String pTableName,
            String idColumnName, CreateHeader requestData, String pObjectType) {
        super(dbc);
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(RaceConditionChecker.class.getName(),
                    "RaceConditionChecker",
                    "dbc, pTableName, idColumnName, requestData, pObjectType");
        }
        tableName = pTableName;
        // The GUI timestamp is compared later with the row's last_modified to detect a newer
        // change by someone else.
        guiTimestamp = requestData.lastModified;
        objectType = pObjectType;
        // create a standard name string for use in lock error messages
        StringBuffer buf = new StringBuffer(120);
        buf.append(requestData.creator);
        buf.append('.');
        buf.append(requestData.getName());
        creatorName = buf.toString();
        // create a where clause for select to determine object existence
        buf.setLength(0);
        buf.append("SELECT last_modified, last_mod_user FROM ");
        buf.append(tableName);
        buf.append(" WHERE ");
        buf.append(idColumnName);
        buf.append(" = ");
        // The id is written as a numeric literal, so no parameter binding is needed for this
        // statement.
        buf.append(Integer.toString(requestData.ID));
        sqlText = buf.toString();
        message = null;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(RaceConditionChecker.class.getName(),
                    "RaceConditionChecker");
        }
    }

    /**
     --------------------------------------------------------------------
     Method to check for standard possible race conditions.
     The row to be updated is read. Then the following conditions are
     checked for and returned:
     <ol><li>The row is found to have been deleted by another user
     <li> The row has been modified since the user initiated the update
     </ol><b>Input parms:</b><ul>
     None
     </ul><b>Output parms:</b><ul>
     <li> The fields message and wasDeleted are set accordingly.
     </ul><b>Return codes:</b><ul>
     None
     </ul><b>Exceptions:</b><ul>
     <li> GeneralException is thrown if a database error occurs while
     reading the row.
     </ul>                                                              <br>
     --------------------------------------------------------------------
     */

    public void check() throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(RaceConditionChecker.class.getName(), "check", "");
        }
        // create the select prepared statement and read the row
        String user = null;
        long timestamp = 0;
        selectStmt = prepareStmt(sqlText);
        stmtType = 0;
        // stmtPhase records progress: it is 3 before the query, 2 after it runs, and 1 once a row
        // is read.
        stmtPhase = 3;
        try {
            resultSet = selectStmt.executeQuery();
            stmtPhase = 2;
            if (resultSet.next()) {
                stmtPhase = 1;
                colIndex = 1;
                timestamp = getLong(resultSet);
                user = getString(resultSet);
            }
        } catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(RaceConditionChecker.class.getName(),
                        "check", e);
            }
            // sqlError is left to handle the failure; if it returns, stmtPhase shows how far the
            // read got.
            sqlError(e);
        }
        // close the result set and the statement
        closeResultSet();
        closeSelect();
        // was it deleted?
        if (stmtPhase == 2) {
            Object[] args = { objectType, creatorName };
            message = MessageLog.getMessage("SRV0093W", args);
            wasDeleted = true;
        } else {
            // look for race condition
            if (timestamp > guiTimestamp && !user.equals(" ")) {
                Object[] args = { objectType, creatorName, user };
                message = MessageLog.getMessage("SRV0094W", args);
            }
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(RaceConditionChecker.class.getName(), "check");
        }
    }

} // end of class RaceConditionChecker
