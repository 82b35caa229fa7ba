package com.ibm.tpc.infrastructure.database.migration.util;

import com.ibm.tpc.infrastructure.database.migration.logging.LogMgr;
import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.MessageKeys;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * This class contains method to execute SQL statements from a file in a single batch.
 */
public class BatchExecuteSQLFile implements MessageKeys {

    /**
     * Copyright
     */
    private static final String COPYRIGHT = Copyright.COPYRIGHT;

    //-----    Constructor    -----

    public BatchExecuteSQLFile() {
        // TODO : Replace with seperate logger & tracer for this class?
        log = LogMgr.getLogger("migration.msg.general");
        trace = LogMgr.getTracer("migration.trc.general");
    }

    //-----    SQL statement handling method    -----

    /**
     * Executes a SQL script using the provided Connection, allowing all the commands to run under
     * one COMMIT.
     * 
     * @param conn a valid Connection to use to execute SQL
     * @param filePathName file Name of the file containing SQL statements separated by ";"
     * @return true if all commands ran and were committed, false otherwise
     * @see java.sql.Connection
     */
    public boolean executeSQLScriptFile(Connection conn, String filePathName) {
        Statement stmt = null;
        String line = "";
        StringBuffer command = new StringBuffer();
        String COMMENT_CHARACTER = "-";
        String END_COMMAND_CHARACTER = ";";
        boolean success = true;
        String METHOD = "executeSQLScriptFile";

        trace.traceEntry(this, METHOD);
        if (conn != null) {
            // turn autocommit off for this connection
            try {
                conn.setAutoCommit(false);
                stmt = conn.createStatement();
            } catch (SQLException e) {
                trace.trace(10, this, METHOD, "Autocommit(false) failed");
                trace.traceException(this, METHOD, e);
                log.logException((short) 3, this, METHOD, e);
                success = false;
            }
            // if we couldn't turn off auto commit... don't bother
            if (success) {
                try {
                    FileReader fin = new FileReader(filePathName);
                    BufferedReader in = new BufferedReader(fin);

                    line = in.readLine();
                    int commandCount = 0;

                    while (line != null) {
                        // Any line that starts with "--" is skipped entirely as a comment.
                        if (line.trim().startsWith(COMMENT_CHARACTER + COMMENT_CHARACTER)) {
                        // This is a comment line... does nothing
                        } else {
                            // Lines are joined with no separator, so "SELECT *" followed by "FROM
                            // T;" becomes "SELECT *FROM T;". A command spread over several lines
                            // needs its own leading or trailing whitespace.
                            command.append(line);
                            // A command ends on the first line that holds a ";". Until then, lines
                            // keep accumulating in the buffer.
                            if (line.indexOf(END_COMMAND_CHARACTER) > -1) {
                                // This is the end of a command.....
                                if (command.toString().trim().length() > 1) {
                                    // Only execute this command if it is longer than 1 character
                                    try {
                                        // Only the text before the first ";" is executed. Anything
                                        // after it on the same line is dropped when the buffer is
                                        // reset.
                                        stmt.execute(command.substring(0, command.indexOf(";")).toString());
                                        commandCount++;
                                        command = new StringBuffer();
                                    } catch (SQLException e) {
                                        trace.trace(10, this, METHOD, "Failed to execute command");
                                        trace.traceException(this, METHOD, e);
                                        log.logException((short) 3, this, METHOD, e);
                                        success = false;
                                        // The first failing statement stops the whole script. The
                                        // statements already executed are not committed on this
                                        // path.
                                        break;
                                    }
                                }
                                else {
                                    trace.trace(10, this, METHOD, "Command [" + command.toString()
                                            + "] was inappropriate");
                                    command = new StringBuffer();
                                }
                            }
                        }
                        line = in.readLine();
                    }
                    in.close();
                    if (stmt != null) {
                        if (success) { // That there were no failures commands
                            // An empty script, or one with only comments, returns true without
                            // issuing a commit.
                            if (commandCount > 0) {
                                // That there was more than one command sent
                                try {
                                    conn.commit();
                                    trace.trace(10, this, METHOD, "Commit success");
                                    log.log((short) 1, this, METHOD, "COMMIT_SUCCESS");
                                } catch (SQLException e) {
                                    trace.traceException(this, METHOD, e);
                                    success = false;
                                    try {
                                        // A failed commit leads to a rollback of every statement
                                        // in the batch, and the method returns false.
                                        conn.rollback();
                                    } catch (SQLException e1) {
                                        trace.trace(10, this, METHOD, "Rollback failed");
                                        trace.traceException(this, METHOD, e1);
                                        log.logException((short) 3, this, METHOD, e1);
                                    }
                                }
                            }
                        }
                    }
                } catch (FileNotFoundException e) {
                    trace.trace(10, this, METHOD, "File not found");
                    trace.traceException(this, METHOD, e);
                    log.logException((short) 3, this, METHOD, e);
                    success = false;
                } catch (IOException e) {
                    trace.traceException(this, METHOD, e);
                    log.logException((short) 3, this, METHOD, e);
                    success = false;
                }
                if (!success) {
                    try {
                        conn.rollback();
                    } catch (SQLException e1) {
                        trace.trace(10, this, METHOD, "Rollback failed");
                        trace.traceException(this, METHOD, e1);
                        log.logException((short) 3, this, METHOD, e1);
                    }
                }
                // set autocommit back on
                try {
                    // This runs after a normal run and after a file error alike, so the connection
                    // is handed back with autocommit on. It only runs if the earlier
                    // setAutoCommit(false) worked.
                    conn.setAutoCommit(true);
                } catch (SQLException e) {
                    trace.trace(10, this, METHOD, "SetAuocommit(true) failed!");
                    trace.traceException(this, METHOD, e);
                    log.logException((short) 3, this, METHOD, e);
                    success = false;
                }
            }
        }
        else { // Connection was null
            trace.trace(10, this, METHOD, "Connection was null");
            log.log((short) 3, this, METHOD, "CONNECTION_NULL");
            success = false;
        }
        trace.traceExit(this, METHOD);
        return success;
    }

    //-----    Instance Attributes    -----

    private Logger log = null;
    private Tracer trace = null;
}
