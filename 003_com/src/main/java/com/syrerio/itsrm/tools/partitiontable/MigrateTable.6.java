package com.syrerio.itsrm.tools.partitiontable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.Vector;

public class MigrateTable
{
    /*
     * Store the logger as a class-level attribute
     */
    private final static MigrateLogger _logger = MigrateLogger.getLogger();
    
    // DB Information
    private static String _dbUser = "db2admin";
    private static String _dbPass = "";
    private static String _dbSchema = "TPC";
    private static String _dbName = "TPCDB";
    /**
     * Every method uses this one shared connection, which must be open before any of them is
     * called. Commits on it cover all statements made through it.
     */
    private static Connection _conn;
    
    // SQL UDF variables
    private static String _udfParentDir = "sql" + File.separator;

    // Table Loading Method Switch
    private static boolean _bLoadWholeTables = true;
    
    // Loading cursor variables
    // Location of loadcursor script
    private static String _db2loadScript = "." + File.separator +"loadcursor";
    
    
    /**
     * Removes all of the views and user-defined functions in the TPCREPORT
     * schema.
     * 
     * @exception SQLException if anything goes wrong during the removal of objects.
     */
    private void dropUDFs() throws SQLException
    {
        String METHOD = "dropUDFs";

        Statement stmt = null;
        Statement stmt2 = null;

        ResultSet rs = null;
        
        try
        {
            stmt = _conn.createStatement();
            // A second statement is needed because running the DROP on stmt would close the result
            // set being iterated.
            stmt2 = _conn.createStatement();
            
            // Views and functions in the TPCREPORT schema are dropped here.
            
            // Get ALL views on the database that are under the TPCREPORT schema
            String sFindViews = "SELECT NAME FROM SYSIBM.SYSVIEWS WHERE CREATOR = 'TPCREPORT'";
            
            rs = stmt.executeQuery(sFindViews);
            
            // Tell the user what's going on
            _logger.logMessage("HWNMG0017I");
            
            while (rs.next())
            {
                // Get the view name
                String viewName = rs.getString(1);
                
                if(isDebug())
                    _logger.traceMessage(METHOD, "DROP VIEW TPCREPORT." + viewName);
                
                // Attempt to drop the view
                try
                {
                    stmt2.executeUpdate("DROP VIEW TPCREPORT." + viewName);
                    // Each drop is committed separately, so one failed drop does not undo the
                    // others.
                    _conn.commit();
                }//End TRY
                catch (SQLException se)
                {
                    // Tell the user something went wrong
                    _logger.logMessage("HWNMG0018W", "TPCREPORT." + viewName);
                }//End CATCH
            }//End WHILE
            
            // Get ALL functions on the server that are under the TPCREPORT schema
            String sFindUDFs = "SELECT ROUTINENAME, SPECIFICNAME FROM SYSIBM.SYSROUTINES WHERE ROUTINESCHEMA = 'TPCREPORT'";
            
            // Executing a new query on stmt closes its previous result set, which is fully read by
            // this point.
            rs = stmt.executeQuery(sFindUDFs);
            
            // Tell the user what's going on
            _logger.logMessage("HWNMG0019I");
            
            while (rs.next())
            {
                // Get the function name
                String functionName = rs.getString(1);
                
                // Get the specific function name
                String specificName = rs.getString(2);
                
                // Trace the drop statement
                if(isDebug())
                    _logger.traceMessage(METHOD, "DROP SPECIFIC FUNCTION TPCREPORT." + specificName);
                
                // Attempt to drop the function
                try
                {
                    // Functions are dropped by specific name because overloaded functions share
                    // one routine name.
                    stmt2.executeUpdate("DROP SPECIFIC FUNCTION TPCREPORT." + specificName);
                    _conn.commit();
                }//End TRY
                catch (SQLException se)
                {
                    // Log message
                    _logger.logMessage("HWNMG0020W", "TPCREPORT." + functionName);
                }//End CATCH
            }//End WHILE
        }//End TRY
        finally
        {
            //Close All Statements and Result Set Objects
            if (rs != null)
                try
                { rs.close(); }
                catch (Exception e)
                { } /* ignore */

            if (stmt != null)
                try
                { stmt.close(); }
                catch (Exception e)
                { } /* ignore */
            
            if (stmt2 != null)
                try
                { stmt2.close(); }
                catch (Exception e)
                { } /* ignore */
        }//End FINALLY
    }//End DROP UDFs
    
    
    /**
     * Creates all of the views and user-defined functions for the TPC database.
     */
    private void createUDFs()
    {
        String METHOD = "createUDFs";

        _logger.logMessage("HWNMG0021I");
        
        String[] fileNames = getUDFs();
        
        // Check if there is a file list to work from
        if (fileNames != null && fileNames[0] != null)
        {
            String sqlFile = null;
            BufferedReader reader = null;

            // Create a statement object
            Statement stmt = null;
            try
            {
                stmt = _conn.createStatement();
                // Set the current schema
                stmt.executeUpdate("SET SCHEMA="+_dbSchema);
            }//End TRY
            catch (Exception e)
            {
                // log failure and terminate
                _logger.logMessage("HWNMG0004E");
                
                if (stmt != null)
                    try
                    { stmt.close(); }
                    catch (Exception e2)
                    { } /* ignore */
                // Without a statement in the right schema no file is processed at all.
                return;
            }//end CATCH

            try
            {
                // Loop through the files.
                for (int fileIndex = 0; fileIndex < fileNames.length; fileIndex++)
                {
                    // Get file to process
                    sqlFile = _udfParentDir + fileNames[fileIndex];

                    // Get new file reader
                    reader = new BufferedReader(new InputStreamReader(
                                        new FileInputStream(sqlFile)));

                    // Determine number of SQL Statements
                    int sqlCount = 0;
                    try
                    {
                        // Read first line of file
                        String countLine = reader.readLine();

                        // Parse if first comment is a count or something else
                        if (countLine != null && countLine.regionMatches(true, 0, "sqlcount", 0, 8))
                        {
                            // Create token parser to separate count
                            StringTokenizer t = new StringTokenizer(countLine, " =", false);
                            t.nextToken();
                            // Convert count to integer
                            sqlCount = Integer.parseInt(t.nextToken());

                        }//End IF
                    }//End TRY
                    catch (Exception e)
                    {
                        // Failed to retrieve the SQL Statement count
                        if (isDebug())
                            _logger.traceMessage(METHOD,
                                "Unable to determine number of SQL statements to process.");
                    }//End CATCH

                    // Track if SQL statement is longer than one line
                    // Used for formatting SQL text
                    StringBuffer buffer = new StringBuffer(1024);

                    // Initialize a counter for processed SQL statements
                    int statementCounter = 1;

                    // Log the processing message
                    _logger.logMessage("HWNMG0022I", fileNames[fileIndex], Integer.toString(sqlCount));

                    // Create a variable to hold a line
                    String line;

                    // Read a line from the file until there are no
                    // more lines to be read
                    while((line = reader.readLine()) != null)
                    {
                        // Check for empty lines
                        if (line.length() > 0)
                        {
                            // Scan to see if the line should be ignored
                            // based on comments and whitespace
                            int i = 0;
                            boolean blank = false;

                            // Leading spaces and tabs are skipped. The first other character
                            // decides what the line is: '#' makes the whole line a comment, ';'
                            // runs the buffered statement, and anything else is appended to the
                            // buffer.
                            while (true)
                            {
                                if (line.charAt(i) == ' ' || line.charAt(i) == '\t')
                                {
                                    i++;

                                    if (i == line.length())
                                    {
                                        // Line is whitespace to the end
                                        line = "";
                                        blank = true;
                                        break;
                                    }//End IF
                                }//End IF
                                else if (blank || line.charAt(i) == '#')
                                {
                                    // Whitespace or comment found - skip line
                                    break;
                                }//End ELSE-IF
                                else if (line.charAt(i) == ';')
                                {
                                    // End of statement indicator found
                                    String query = buffer.toString().trim();

                                    // Print SQL to be executed for debug only
                                    if (isDebug())
                                    {
                                        // Create SQL query message
                                        String sqlStatus = "Processing SQL statement "+statementCounter;
                                        if (sqlCount > 0)
                                            sqlStatus += " of "+sqlCount;
                                        sqlStatus += ":\n\t" + query;

                                        // Pass message to the logging service
                                        _logger.traceMessage(METHOD, sqlStatus);
                                    }//End IF

                                    // Attempt to execute the statement.
                                    // If the statement fails due to it
                                    // not being well formed or being
                                    // malicious, the application will
                                    // continue running.
                                    try
                                    {
                                        // Execute current SQL statement
                                        stmt.executeUpdate(query);
                                        // Commit the change
                                        _conn.commit();
                                    }//End TRY
                                    catch (SQLException se)
                                    {
                                        // Failed to execute SQL Statement.
                                        _logger.logMessage("HWNMG0023E", Integer.toString(statementCounter), query);
                                    }//End CATCH

                                    // Reset buffer
                                    buffer.setLength(0);
                                    // The counter advances whether or not the statement succeeded,
                                    // so logged numbers match positions in the file.
                                    statementCounter++;
                                    break;
                                }//End ELSE-IF
                                else
                                {
                                    // Line is not blank, whitespace, or
                                    // at the end of the SQL statement,
                                    // so format the line to fit with
                                    // the rest of the query
                                    formatLine(line.substring(i).trim(), buffer);
                                    break;
                                }//End ELSE
                            }//End WHILE
                        }//End IF
                    }//End WHILE
                    // Close the reader
                    try
                    { reader.close(); }
                    catch (Exception e)
                    { } /* ignore */
                }//End FOR
            }//End TRY
            catch (FileNotFoundException fnfe)
            {
                // Log the failure to open the SQL file
                _logger.logMessage("HWNMG0024E", sqlFile);
            }//end CATCH
            catch (Exception e)
            {
                // Log exception
                _logger.traceMessage("HWNMG0025E");

                if (isDebug())
                    _logger.traceException(e);
            }//end CATCH
            finally
            {
                //Close All reader and SQL statement objects
                if (reader != null)
                    try
                    { reader.close(); }
                    catch (Exception e)
                    { } /* ignore */

                if (stmt != null)
                    try
                    { stmt.close(); }
                    catch (Exception e)
                    { } /* ignore */
            }//end FINALLY
        }//End IF
    }//end createUDFs


    /**
     * Scans the <sqlParentDirectory>/exposedviews/ directory for all applicable
     * views and user-defined function definitions to load into the database.
     * 
     * @return  Null if the directory or directory contents are invalid, or
     *          an array of SQL filenames if they are valid.
     */
    private String[] getUDFs()
    {
        // Get the proposed view directory
        File sqlDir =
            new File(_udfParentDir + "exposedviews" + File.separator);

        // Check that the directory exists and is readable
        if (!sqlDir.isDirectory() || !sqlDir.canRead())
        {
            _logger.logMessage("HWNMG0026E");
            return null;
        }//End IF

        // Get the contents of the directory
        File[] sqlFiles = sqlDir.listFiles();

        // Check if there are no files in the list
        if (sqlFiles == null || sqlFiles.length == 0)
        {
            _logger.logMessage("HWNMG0027E");
            return null;
        }//End IF

            // Create a list to house the SQL filenames
            ArrayList nameArray = new ArrayList();

            // Add the UDF file first
            nameArray.add("exposedviews" + File.separator + "UDF.sql");

            // Declare a file placeholder
            String fileName = "";

            // Variable to remember if UDF List was found early in the searching
            boolean udfFound = false;

            // UDF.sql is matched ignoring case, but other files must end in lowercase ".sql" to be
            // included.
            for (int i = 0; i < sqlFiles.length; i++)
            {
                // Get the filename
                fileName = sqlFiles[i].getName();

                // Make sure it is the UDF file and skip if it is
                if (fileName.equalsIgnoreCase("UDF.sql"))
                    udfFound = true;
                else if (fileName.endsWith(".sql"))
                    nameArray.add("exposedviews" + File.separator + fileName);
            }//End FOR
            // Without a UDF.sql in the directory nothing is loaded, even if other .sql files
            // exist.
            if (!udfFound)
            {
                _logger.logMessage("HWNMG0028E");
                return null;
            }//End IF

            return (String[])nameArray.toArray(new String[nameArray.size()]);
    }//end getUDFs


    /**
     * Appends a line of text to a buffer, separated by a space, leaving out
     * any comment that is not inside single quotes.
     * 
     * @param line The string line to format.
     * @param buffer The buffer to append the formatted line to. 
     */
    private void formatLine(String line, StringBuffer buffer)
    {
        // A single quote toggles quoted state, so a doubled '' inside a string toggles twice and
        // leaves the state unchanged.
        boolean isInQuote = false;

        // Separate it from whatever is already in the buffer
        buffer.append(" ");

        // Go through the line, character by character
        for (int position = 0; position < line.length(); position++)
        {
            // Get the character to examine
            char c = line.charAt(position);

            // Check for a quote, which is an important character
            if (c == '\'')
            {
                if (isInQuote == true)
                    isInQuote = false;
                else
                    isInQuote = true;
            }//end if

            // Check to see if there is an unquoted comment
            if (isInQuote == false && c == '#')
            {
                // if so, move to end of line
                // the for loop will automatically exit as the
                // evaluation will fail
                position = line.length();
            }//end if
            else
            {
                // Append the character to the output buffer
                buffer.append(c);
            }//end else
        }//end for
    }//end formatLine


    /**
     * Reorganizes the given table and, if requested, its indexes.
     *
     * @param tableName The name of the table to reorganize.
     * @param includeIndex Reorganize table and index structures instead of just the table
     */
    private void reorg(String tableName, boolean includeIndex)
    {
        String METHOD = "reorg";
        
        // create the statement reference
        CallableStatement callStmt = null;

        try
        {
            // Prepare the statement
            callStmt = _conn.prepareCall("CALL SYSPROC.ADMIN_CMD(?)");

            // Create the query text
            String reorgTable = "REORG TABLE "+_dbSchema+"."+tableName+" ALLOW NO ACCESS";

            if (isDebug())
                _logger.traceMessage(METHOD, tableName, reorgTable);

            // Reorganize the table
            callStmt.setString(1, reorgTable);
            callStmt.execute();
            // The table reorg is committed before the index reorg starts, so it stands even if the
            // index reorg fails.
            _conn.commit();
            
            //Close the callable statement.
            callStmt.close();
            // Nulled so the finally block does not close this statement again.
            callStmt = null;

            if(includeIndex)
            {
                // Prepare the statement again
                callStmt = _conn.prepareCall("CALL SYSPROC.ADMIN_CMD(?)");

                // Create the index reorg query
                String reorgIndex = "REORG INDEXES ALL FOR TABLE "+_dbSchema+"."+tableName+" ALLOW NO ACCESS";

                if (isDebug())
                    _logger.traceMessage(METHOD, tableName, reorgIndex);

                // Reorganize the indexes
                callStmt.setString(1, reorgIndex);
                callStmt.execute();
                _conn.commit();
            }
        }//end try
        catch (SQLException se)
        {
            // Reorg failures are never rethrown. They are only visible when debug tracing is on.
            if (isDebug())
                _logger.traceException(METHOD, se, "An error occured while attempting to reorg table " + tableName);
        }//end catch
        finally
        {
            // Close the statement
            if (callStmt != null)
                try { callStmt.close(); }
                    catch (Exception e) { }			/* ignore */
        }//end finally
    }//end reorg


    /**
     * Loads data into the temporary copy of the named table through the
     * load cursor script, using a SELECT query.
     *
     * @param tableName        Name of the table; rows go into its _TEMP table
     * @param selectQuery      Query defining the rows to load; each ? is
     *                         replaced by a device id when loading in stages
     * @param importIds        Vector of device ids to obtain data on
     *
     * @return Number of rows inserted into the specified table
     */
    private int loadCursor(
                    String tableName,
                    String selectQuery,
                    Vector importIds) throws Exception
    {
        String METHOD = "loadCursor";

        // Rows always go into the _TEMP copy, e.g. table FOO in schema TPC loads into
        // TPC.FOO_TEMP.
        String table = _dbSchema+ "." +tableName+ "_TEMP";
        int rowsInserted = 0;

        // Determine if we should load the entire table or incrementally
        if (!_bLoadWholeTables && importIds != null && !importIds.isEmpty())
        {
            if (isDebug())
                _logger.traceMessage(METHOD, tableName,  "Loading database table in stages...");

            // Loop through all device ids
            for (int i = 0; i < importIds.size(); i++)
            {
                // Each element of importIds must be an Integer, or this cast throws
                // ClassCastException.
                int id = ((Integer)importIds.get(i)).intValue();

                // Tell the user what table is being loaded
                _logger.logMessage("HWNMG0035I", Integer.toString(id), tableName);

                // Execute the DB2 Load for current device
                rowsInserted += db2load(selectQuery.replaceAll("\\?", ""+id), table);

                if (isDebug())
                    _logger.traceMessage(METHOD, tableName,  "Finished loading device "+id);
            }//End FOR

            if (isDebug())
                _logger.traceMessage(METHOD, tableName,  "Completed loading database in stages.");
        }
        else
        {
            // Tell the user what table is being loaded
            if (isDebug())
                _logger.traceMessage(METHOD, tableName,  "Loading entire database table...");

            // Tell the user what table is being loaded
            _logger.logMessage("HWNMG0035I", "*", tableName);

            // Execute the DB2 Load for all table data
            rowsInserted = db2load((selectQuery), table);

            if (isDebug())
                _logger.traceMessage(METHOD, tableName,  "Finished loading entire database table.");
        }//End if
            
        return rowsInserted;
    }//end loadCursor


    /**
     * Return number of rows loaded into a table using the DB2 load cursor script
     *
     * @param query             DB2 Select statement defining rows to import
     * @param table             Table to import rows into
     *
     * @return Number of rows loaded for specified table
     *
     * @exception Exception if any fatal error occurs.
     */
    private int db2load(
                    String query,
                    String table) throws Exception
    {
        String METHOD = "db2load";

        // Variable to hold the load command
        String[] cmd;

        // Determine the operating system platform
        String os = System.getProperty("os.name");

        // Check the output value
        if (os.startsWith("Windows"))
        {
            // Populate the statement
            cmd = new String[11];
            cmd[0] = "db2cmd";
            cmd[1] = "/c";
            cmd[2] = "/w";
            cmd[3] = "/i";
            // The argument order (database, user, password, query, table, mode) must match what
            // the loadcursor script expects. It is the same order on both platforms, only shifted
            // by the launcher arguments.
            cmd[4] = _db2loadScript + ".bat";
            cmd[5] = _dbName;
            cmd[6] = _dbUser;
            cmd[7] = _dbPass;
            // The query is wrapped in backslash-escaped quotes, e.g. \"SELECT ...\", so the
            // Windows command line passes it to the batch script as one argument.
            cmd[8] = "\\\""+query+"\\\"";
            cmd[9] = table;
            cmd[10] = "INSERT";
        }//end if
        else
        {
            // Populate the statement
            cmd = new String[8];
            // On non-Windows systems the query is passed as its own array element without extra
            // quoting, because exec does not re-split array elements.
            cmd[0] = "/bin/sh";
            cmd[1] = _db2loadScript + ".sh";
            cmd[2] = _dbName;
            cmd[3] = _dbUser;
            cmd[4] = _dbPass;
            cmd[5] = query;
            cmd[6] = table;
            cmd[7] = "INSERT";
        }//end else

        // Create Commands
        Process proc = null;
        // Create a reader for the process output
        BufferedReader reader = null;

        // String to hold lines being read
        String line = null;

        // Table Loading info
        int rowsCommitted = 0;
        boolean bLoadStart = false;
        boolean bLoadEnd = false;
        String errState = null;

        // Any exception is traced and rethrown unchanged, so the caller decides whether the load
        // failure is fatal.
        try
        {
            // set number of retries
            int retries = 0;

            // Retry loading cursor a fixed number of
            // times on failure
            while (retries < 5)
            {
                // Execute command
                proc = Runtime.getRuntime().exec(cmd);

                // connect a reader to the process
                reader = new BufferedReader(new InputStreamReader(proc.getInputStream()));

                if (isDebug())
                    _logger.traceMessage(METHOD, "Reading input stream...");

                // scan through process output
                while ((line = reader.readLine()) != null)
                {
                    if (isDebug())
                        _logger.traceMessage(METHOD, line);

                    // This line ends the load. The count is read from two characters past the "=",
                    // e.g. "Number of rows committed = 120" gives "120". Setting both flags makes
                    // a later retry, if any, use RESTART.
                    if (line.indexOf("Number of rows committed") != -1)
                    {
                        // Get the number of rows loaded
                        rowsCommitted = Integer.parseInt(line.substring(line.indexOf("=")+2));
                        // bLoadEnd alone is enough to end the retry loop, even when the script's
                        // exit code is non-zero.
                        bLoadEnd = true;
                        bLoadStart = true;
                    }//end if
                    else if (line.indexOf("SQL1193I") != -1)
                    {
                        // Set load started flag
                        bLoadStart = true;
                    }//end else-if
                    else if (line.indexOf("SQLSTATE") != -1)
                    {
                        // Remember the SQL state of the error
                        errState = line.substring(line.indexOf("=") + 1);
                    }//end else-if
                }//end while

                if (isDebug())
                    _logger.traceMessage(METHOD, "Completed db2 load command.  RC=" + proc.exitValue());

                // get out of the loop when the load finished or succeeded
                if (bLoadEnd || proc.exitValue() == 0)
                {
                    break;
                }//end if
                else
                {
                    // set load restart boolean
                    if (os.startsWith("Windows"))
                        cmd[10] = (bLoadStart) ? "RESTART" : "INSERT";
                    else
                        cmd[7] = (bLoadStart) ? "RESTART" : "INSERT";
                }

                // Count this attempt
                retries++;
            }//End WHILE

            // The loop runs at most 5 attempts. If none finished, the last SQLSTATE seen in the
            // output becomes the SQLException state, when one was printed.
            if (!bLoadEnd && proc.exitValue() != 0)
            {
                if (errState != null)
                    throw new SQLException("Error loading into " + table, errState);
                else
                    throw new SQLException("Error loading into " + table + ". Exceeded retry limit.");
            }//End IF

            // Return the number of rows committed
            return rowsCommitted;
        }//end TRY
        catch (Exception e)
        {
            // Trace any exception caught
            _logger.traceException(METHOD, e);

            // Throw the exception back up the call stack for processing
            throw e;
        }//end CATCH
        finally
        {
            // Stop the process and close its reader
            if (proc != null)
                proc.destroy();

            if (reader != null)
                try { reader.close(); }
                    catch (Exception e) { }			/* ignore */
        }//end finally
    }//end db2load
    
    
    /**
     * Renames the temporary indexes on a table back to their original name.
     * After loading, the temporary indexes will be named with a _TEMP suffix.
     * 
     * @param tableName The name of the table to check and rename indexes for.
     */
    private void renameIndexes(String tableName)
    {
        String METHOD = "renameIndexes";
        
        // Create the statement objects
        Statement stmt1 = null;
        // A second statement is used for the renames so the result set of stmt1 stays open while
        // looping.
        Statement stmt2 = null;
        
        // create the result set reference
        ResultSet rs = null;
        
        try
        {       	
            // Create the statements
            stmt1 = _conn.createStatement();
            stmt2 = _conn.createStatement();

            // Set the current schema
            stmt2.executeUpdate("SET SCHEMA="+_dbSchema);
            
            // Query the index information for the table
            String indexQuery = 
                "SELECT NAME FROM SYSIBM.SYSINDEXES "
                +       "WHERE TBNAME='"+tableName+"' AND "
                +             "TBCREATOR='"+_dbSchema+"'";
            
            rs = stmt1.executeQuery(indexQuery);
            
            // Process each index
            while (rs.next())
            {
                // Get the index name
                String indexName = rs.getString(1);
                
                // Rename the index if it ends in _TEMP
                if (indexName != null
                &&  indexName.endsWith("_TEMP"))
                {
                    // Everything from the first "_TEMP" onward is cut, e.g. IX_A_TEMP becomes
                    // IX_A.
                    String renameIndex = 
                        "RENAME INDEX "+indexName+" TO "+
                        indexName.substring(0,indexName.indexOf("_TEMP"));
                    
                    // A failed rename is skipped so the remaining indexes are still tried.
                    try
                    {
                        // Log message
                        if (isDebug())
                            _logger.traceMessage(METHOD, tableName, "Renaming index "+indexName);
                        
                        // Rename the index
                        stmt2.executeUpdate(renameIndex);
                    }//End TRY
                    catch (SQLException se2)
                    {
                        // Log error
                        if (isDebug())
                            _logger.traceException(METHOD, se2, "Unable to rename index "+
                                indexName+" for "+tableName+". Other indexes may still be renamed.");
                    }//End CATCH
                }//End IF
            }//End WHILE
        }//End TRY
        catch (SQLException se)
        {
            // Log error
            if (isDebug())
                _logger.traceException(METHOD, se, "Unable to retrieve indexes for "+tableName+"." +
                    " No indexes will be renamed.");
        }// end CATCH
        finally
        {
            // Close all statements and result set objects
            if (stmt1 != null)
                try { stmt1.close(); }
                    catch (Exception e) { }			/* ignore */
            if (stmt2 != null)
                try { stmt2.close(); }
                    catch (Exception e) { }			/* ignore */
            if (rs != null)
                try { rs.close(); }
                    catch (Exception e) { }			/* ignore */
        }//End FINALLY
    }//End renameIndexes
    
    
    /**
     * Recreates all of the views that are in an invalid state.
     */
    private void recreateViews()
    {
        String METHOD = "recreateViews";

        // Statement Objects
        Statement stmt1 = null;
        Statement stmt2 = null;
        
        // Result Set Objects
        ResultSet rs = null;
        
        // Get a list of all broken views for the database
        Hashtable hDepViews = null;
        Hashtable hRemViews = null;
        
        try
        {
        try
        {
            // Find all invalid views in the schema
            String viewQuery = 
                "SELECT NAME, TEXT FROM SYSIBM.SYSVIEWS "+
                "WHERE CREATOR LIKE '"+_dbSchema.toUpperCase(Locale.US)+"%' "+
                "AND VALID LIKE 'X%'";
                
            // Get a list of views to recreate
            stmt1 = _conn.createStatement();
            stmt2 = _conn.createStatement();
            
            // Set the current schema
            stmt2.executeUpdate("SET SCHEMA="+_dbSchema);
            
            // Query for all views
            rs = stmt1.executeQuery(viewQuery);
            
            // Variables to store view details
            String viewName = null;
            String viewSQL = null;
            
            // Process all views
            while (rs.next())
            {
                // Get the view details
                viewName = rs.getString(1);
                viewSQL = rs.getString(2);
                
                if (isDebug())
                    _logger.traceMessage(METHOD, "Dropping view "+viewName);
                
                // Drop the view so we can recreate it
                stmt2.execute("DROP VIEW "+viewName);
                _conn.commit();
                
                if (isDebug())
                    _logger.traceMessage(METHOD, "Recreating view "+viewName);
                
                // attempt re-creation of the view
                try
                {
                    // Execute the create statement
                    stmt2.executeUpdate(viewSQL);
                    _conn.commit();
                    
                    // Log success
                    if (isDebug())
                        _logger.traceMessage(METHOD, "View "+viewName+" was successfully recreated.");
                }//End TRY
                catch (SQLException se)
                {
                    // Log failure
                    int errCode = se.getErrorCode();
                    
                    // Put this view into the list to retry later
                    if (isDebug())
                        _logger.traceMessage(METHOD, "Creation of view "+viewName+" failed with error code "+
                            errCode+". Will retry later.");
                    
                    // Views that fail to recreate, typically because they depend on another view
                    // not yet recreated, are queued with their SQL for another pass.
                    if (hDepViews == null)
                        hDepViews = new Hashtable(10, 5);
                    hDepViews.put(viewName, viewSQL);
                }//End CATCH
            }//End WHILE
        }//End TRY
        catch (SQLException se)
        {
            // Log some error
            if (isDebug())
                _logger.traceException(METHOD, se, "An error occurred while retrieving views.");
        }//End CATCH
        
        if (hDepViews != null
        &&  !hDepViews.isEmpty())
        {
            // Keep trying to recreate views.
            // Stop the loop when we can
            // no longer recreate any views
            while (hDepViews.size() > 0)
            {
                // Process list of views to recreate
                Iterator it = hDepViews.keySet().iterator();
                
                while (it.hasNext())
                {
                    // Get the SQL
                    Object viewName = it.next();
                    String viewSQL = (String)hDepViews.get(viewName);
                    
                    // Recreate the view
                    if (isDebug())
                        _logger.traceMessage(METHOD, "Attempting to recreate view "+viewName+" again.");

                    // Attempt re-creation of the view
                    try
                    {
                        // Execute the create statement
                        stmt2.executeUpdate(viewSQL);
                        _conn.commit();

                        // Log success
                        if (isDebug())
                            _logger.traceMessage(METHOD, "View "+viewName+" was successfully recreated.");

                        // Remove this view from the list
                        if (hRemViews == null)
                            hRemViews = new Hashtable(10, 5);
                        // Successes are collected separately and removed after the pass, because
                        // removing from hDepViews while iterating its key set would break the
                        // iterator.
                        hRemViews.put(viewName, viewSQL);
                    }//End TRY
                    catch (SQLException se)
                    {
                        // Log failure
                        int errCode = se.getErrorCode();

                        // Put this view into the list to retry later
                        if (isDebug())
                            _logger.traceMessage(METHOD, "Creation of view "+viewName+" failed again with error code "+
                                errCode+". Will retry later.");
                    }//End CATCH
                }//End WHILE

                // Remove all of the processed dependencies
                if (hRemViews != null
                &&  !hRemViews.isEmpty())
                {
                    // Remove views that were already processed
                    it = hRemViews.keySet().iterator();

                    while(it.hasNext())
                    {
                        // Remove the key
                        Object viewName = it.next();

                        // Remove it from the main list
                        hDepViews.remove(viewName);
                    }//end WHILE

                    // Reset for the next loop
                    hRemViews = null;
                }//End IF
                else
                {
                    // No view could be recreated in this pass
                    break;
                }//End ELSE
            }//End WHILE
        }//End IF
        }//End TRY
        finally
        {
            // Release all database objects
            if (rs != null)
                try { rs.close(); }
                    catch (Exception e) { }			/* ignore */
            
            // Release all statement objects
            if (stmt1 != null)
                try { stmt1.close(); }
                    catch (Exception e) { }			/* ignore */
            
            // Release all statement objects
            if (stmt2 != null)
                try { stmt2.close(); }
                    catch (Exception e) { }			/* ignore */
        }//End FINALLY
    }//End recreateViews
}//end MigrateTable
