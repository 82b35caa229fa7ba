package com.syrerio.itsrm.install;

import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.xmsg.MessageLog;
import java.io.File;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;

public class SilentDatabaseInstall {

    private static final String[] oracleDBASql
            = {"create tablespace {0} datafile ''{1}'' size {2} M",
            "create user {5} identified by {6} default tablespace {0} quota unlimited on {0}",
            "grant create session to {5}",
            "grant create table, create view, create any index to {5}"};

    private static final String[] sybaseDBASql
            = {"create database {0} on",
            "sp_addlogin {5}, {6}, {0}",
            "use master",
            "sp_dboption {0},''select into/bulkcopy/pllsort'', true",
            "use {0}",
            "checkpoint",
            "sp_changedbowner {5}"};

    private static final String[] udbSmsDBASql
            = {"create regular tablespace {0} pagesize 4 K managed by "
            + "{7} extentsize 16 overhead 10.5 prefetchsize 16 "
            + "transferrate 0.14 bufferpool {21} dropped table recovery on"};

    private static final String[] udbDmsDBASql
            = {"create regular tablespace {0} pagesize 4 K managed by "
            + "{7} extentsize 8 overhead 10.5 prefetchsize 8 "
            + "transferrate 0.14 bufferpool {21} dropped table recovery on"};

    private static final String[] udbAutoStorageDBASql9 = 
        { "create regular tablespace {0} pagesize 4 K managed by "
        + "automatic storage extentsize 16 overhead 10.5 prefetchsize 16 "
        + "transferrate 0.14 bufferpool {21} dropped table recovery on" };

    private static final String[] udbDbTunedBufPoolsDBASql9 = 
        { "alter bufferpool {21} immediate size automatic",
          "alter bufferpool {22} immediate size automatic",
          "alter bufferpool {23} immediate size automatic",
          "alter bufferpool {24} immediate size automatic" };
    
    private boolean automaticstorage = false;

    private String[] getDbaSqlStrings(boolean upgrade)
            throws Exception {
        String[] dbaSqlParm = null;
        trace("DEBUG SDI getDbaSqlStrings entry upgrade = " + upgrade);

        switch (SQLUtil.repositoryType) {
        case 1:
            dbaSqlParm = oracleDBASql;
            break;
        case 2:
            dbaSqlParm = mssqlDBASql;
            break;
        case 4:
            dbaSqlParm = sybaseDBASql;
            break;
        case 5:
          
            String[] udbAutoStorageSqls = null;
            
            String[] udbSmsSqls = null;
            String[] udbDmsSqls = null;
            
            
            if (!upgrade) {
                String[] schemaSql = { "create schema {8}" };
                udbSmsSqls = mergeStringArray(schemaSql, udbCommonSmsDBASql);
                udbSmsSqls = mergeStringArray(udbSmsSqls, udbSmsDBASql);
                udbDmsSqls = mergeStringArray(schemaSql, udbCommonDmsDBASql);
                udbDmsSqls = mergeStringArray(udbDmsSqls, udbDmsDBASql);
                if ( automaticstorage ) {
                    udbAutoStorageSqls = mergeStringArray(schemaSql, udbCommonAutoStorageDBASql9);
                    udbAutoStorageSqls = mergeStringArray(udbAutoStorageSqls, udbAutoStorageDBASql9);
                }
            } else {
                String currentTbsp = getCurrentTbsp();
                if (currentTbsp == null) {
                    currentTbsp = "TIVOLISRM";
                }

                String[] schemaSql = { "RENAME TABLESPACE " + currentTbsp
                        + " TO {0}",
                        "alter tablespace {0} overhead 10.5 "
                                + "prefetchsize 16 "
                                + "transferrate 0.14 bufferpool {21} "
                                + "dropped table recovery on" };
                udbSmsSqls = mergeStringArray(udbCommonSmsDBASql, schemaSql);
                udbDmsSqls = mergeStringArray(udbCommonDmsDBASql, schemaSql);
                if ( automaticstorage ) {
                    udbAutoStorageSqls = mergeStringArray(udbCommonAutoStorageDBASql9, schemaSql);
                }
            }

            if (m_sFileType.equals("sms")) {
                dbaSqlParm = udbSmsSqls;
            } else if (m_sFileType.equals("dms")) {
                dbaSqlParm = udbDmsSqls;
            } else if ( automaticstorage ) {
                dbaSqlParm = udbAutoStorageSqls;
            } else {
                dbaSqlParm = udbDmsSqls;
            }
             
            break;
        default:
            dbaSqlParm = mergeStringArray(udbCommonDmsDBASql, udbDmsDBASql);
        }

        trace("DEBUG SDI getDbaSqlStrings exit");
        return dbaSqlParm;
    }

    public static boolean isSMSType(Connection dbc) throws SQLException {
        PreparedStatement selectStmt = null;
        ResultSet rs = null;
        String type = "S";
        selectStmt = dbc
                .prepareStatement("select tbspacetype from sysibm.systablespaces ts,"
                        + " sysibm.systables t where "
                        + "t.tbspace= ts.tbspace and t.name='T_RES_SERVER'");
        rs = selectStmt.executeQuery();
        if (rs.next()) {
            type = rs.getString(1);
        }
        dbc.close();
        if (type.charAt(0) == 'S')
            return true;
        return false;
    }

    private String getCurrentTbsp() {
        trace("DEBUG SDI getCurrentTbsp entry");
        PreparedStatement selectStmt = null;
        ResultSet rs = null;
        String curTbsp = null;
        try {
            getConnection(false);
            try {
                selectStmt = dbc
                        .prepareStatement("select tbspace from "
                                + "sysibm.systables where "
                                + "name='T_RES_SERVER' and creator=?");
                selectStmt
                        .setString(1, InstallData.udbSchema.toUpperCase(Locale.US));
                rs = selectStmt.executeQuery();
                if (rs.next()) {
                    curTbsp = rs.getString(1);
                }
            } catch (SQLException sqle) {
                trace("SilentDatabaseInstall::getCurrentTbsp " + sqle);
                sqle.printStackTrace();
            } finally {
                try {
                    if (rs != null)
                        rs.close();
                } catch (SQLException se) {
                }
                try {
                    if (selectStmt != null)
                        selectStmt.close();
                } catch (SQLException se) {
                }
            }
        } catch (GeneralException ge) {
            ge.print();
            trace("SilentDatabaseInstall::getCurrentTpsp " + ge);
        } finally {
            closeConnection();
        }
        trace("DEBUG SDI getCurrentTbsp exit curTbsp = " + curTbsp);
        return curTbsp;
    }

    private String[] mergeStringArray(String[] strArray1, String[] strArray2) {
        trace("DEBUG SDI mergeStringArray entry");
        String[] strArray = new String[strArray1.length + strArray2.length];
        int j = 0;
        for (int i = 0; i < strArray1.length; i++) {
            strArray[j++] = strArray1[i];
        }
        for (int i = 0; i < strArray2.length; i++) {
            strArray[j++] = strArray2[i];
        }
        trace("DEBUG SDI mergeStringArray exit");
        return strArray;
    }

    public static final Object[] oracleFileParms = { null };

    public static final Object[] mssqlFileParms = { null };

    public static final Object[] sybaseFileParms = { null };

    private Object[] getFileSqlParms() {
        trace("DEBUG SDI getFileSqlParms entry");
        Object[] fileSqlParms = null;

        switch (SQLUtil.repositoryType) {
        case 1:
            fileSqlParms = oracleFileParms;
            break;
        case 2:
            fileSqlParms = mssqlFileParms;
            break;
        case 4:
            fileSqlParms = sybaseFileParms;
            break;
        case 5:
            fileSqlParms = udbFileParms;
            break;
        default:
            fileSqlParms = udbFileParms;
        }

        trace("DEBUG SDI getFileSqlParms exit");
        return fileSqlParms;
    }

    /**
     * Returns the number of UDFs that still exist within a schema.
     */
    int getUDFCount(Connection dbConn, String schema) throws SilentInstallException {
        trace("getUDFCount() Entry:");
        Statement stmt = null;
        ResultSet rs = null;
        String udfCountSQL = "select count(*) from sysibm.sysroutines where routineschema = '"
                + schema + "'";
        udfCountSQL = udfCountSQL
                + " and ( (routinename <> 'CREATE_TIME_DIMENSION')";
        udfCountSQL = udfCountSQL
                + " AND (routinename <> 'GET_OLDEST_TIMESTAMP') )";
        int udfCount = 0;

        try {
            // Obtain total UDF count
            stmt = dbConn.createStatement();
            rs = stmt.executeQuery(udfCountSQL);
            if (rs.next()) {
                udfCount = rs.getInt(1);
            }
        } catch (Exception exp) {
            exp.printStackTrace();
            throw new SilentInstallException("INS2070E", null, null, exp);
        } finally {
            try {
                if (rs != null)
                    rs.close();
            } catch (SQLException sqle) {
                sqle.printStackTrace();
            }
            try {
                if (stmt != null)
                    stmt.close();
                ;
            } catch (SQLException sqle) {
                sqle.printStackTrace();
            }
        }
        trace("UDF count for schema " + schema + " is " + udfCount);
        trace("getUDFCount() Exit.");
        return udfCount;
    }

    /**
     * Drop all UDFs within a schema, except CREATE_TIME_DIMENSION and
     * GET_OLDEST_TIMESTAMP.
     * 
     * @param schema
     *            The name of the database schema where the UDFs are defined.
     */
    void dropUDFs(String schema) throws SilentInstallException {
        trace("dropUDFs() Entry:");
        ResultSet rs = null;
        Statement stmtDrop = null;
        Statement stmtName = null;
        String udfNamesSQL, dropSQL, udfTypeString = null;
        String udfName = null;
        String udfSpecificName = null;
        String udfType = null;

        // Do not delete CREATE_TIME_DIMENSION or GET_OLDEST_TIMESTAMP
        udfNamesSQL = "select routinename, specificname, routinetype" +
        							" from sysibm.sysroutines where routineschema = '"
                + schema + "'";
        udfNamesSQL = udfNamesSQL
                + " and ( (routinename <> 'CREATE_TIME_DIMENSION')";
        udfNamesSQL = udfNamesSQL
                + " AND (routinename <> 'GET_OLDEST_TIMESTAMP') )";

        try {
            getConnection(true);
            stmtName = dbc.createStatement();
            stmtDrop = dbc.createStatement();

            // Drop all UDFs within the schema. UDFs with dependencies will fail
            // to drop
            // but once the UDFs with dependencies have been dropped the previous
            // set of
            // UDFs will succeed if executed again. This approach avoid doing
            // dependency
            // analysis of the UDFs but requires that they are dropped in a loop
            // until
            // they are all gone.
            while (true) {
                rs = stmtName.executeQuery(udfNamesSQL);

                // Process the result set
                while (rs.next()) {
                    udfName = rs.getString(1);
                    udfSpecificName = rs.getString(2);
                    udfType = rs.getString(3);
                    udfTypeString = (udfType.equals("F")) ? "function"
                            : "procedure";
                    dropSQL = "drop specific " + udfTypeString + " " + schema
                            + "." + udfSpecificName;
                    try {
                        stmtDrop.execute(dropSQL);
                        trace("dropped UDF " + schema + "." + udfName
                                + ", SPECIFICNAME: " + udfSpecificName);
                    } catch (SQLException sqlExp) {
                        if (sqlExp.getErrorCode() == -478) {
                            // Unable to drop the UDF because of dependencies, trace the
                            // event in the install log.
                            trace("Unable to drop UDF " + schema + "."
                                    + udfName + "," + "SPECIFICNAME: "
                                    + udfSpecificName + " due to dependency");
                        } else {
                            throw sqlExp;
                        }
                    }
                }
                dbc.commit();

                // Check how many UDFs exist within the schema. If 0 then
                // dropping is complete
                if (getUDFCount(dbc, schema) == 0) {
                    break;
                }
            }
        } catch (Exception exp) {
            exp.printStackTrace();
            throw new SilentInstallException("INS2070E", null, null, exp);
        } finally {
            try {
                if (rs != null)
                    rs.close();
            } catch (SQLException sqle) {
                sqle.printStackTrace();
            }
            try {
                if (stmtDrop != null)
                    stmtDrop.close();
            } catch (SQLException sqle) {
                sqle.printStackTrace();
            }
            try {
                if (stmtName != null)
                    stmtName.close();
            } catch (SQLException sqle) {
                sqle.printStackTrace();
            }
            closeConnection();
        }
        trace("dropUDFs() Exit.");
    }

    /*
     * Drops and recreates the invalid views of the schema. Views whose
     * recreation fails are retried afterwards, as they may depend on
     * other views.
     */
    void validateViews()  throws SilentInstallException {
        trace("validateViews() Entry:");
        String SQL = "select name, text from sysibm.sysviews where creator like '"+ m_sSchema.toUpperCase(Locale.US) + "%' and valid <> 'Y'";
        String dropViewSQL = "drop view ";
        ResultSet rs = null;
        Statement stmt = null;
        Statement qStmt = null;
        Hashtable viewStmtHT = null;

        try {
            getConnection(true);
            stmt = dbc.createStatement();
            qStmt = dbc.createStatement();
            rs = qStmt.executeQuery(SQL);
            dbc.commit();
            String viewName = null;
            String viewSQL = null;
            while (rs.next()) {
                viewName = rs.getString(1);
                viewSQL = rs.getString(2);
                
                /* 
                 * Drop and recreate the view.  
                 */
                trace("dropping view " + viewName);
                stmt.execute(dropViewSQL + viewName);
                dbc.commit();
                trace ("recreating view " + viewName);
                try {
                    stmt.executeUpdate(viewSQL);
                } catch (SQLException sqle) {
                    int rc = sqle.getErrorCode();
                    
                    trace( "Creation of view " + viewName + " failed.  Will retry " + "later");
                    
                    // Creation has failed, put the view in the hashtable for retry.  
                    if (viewStmtHT == null) {
                        viewStmtHT = new Hashtable(10, 5);
                    }
                    viewStmtHT.put(viewName, viewSQL);
                } finally {
                    dbc.commit();
                }              
            }   
            // Handle views that have are dependent on other views
            if (viewStmtHT != null) {
                handleDependentViews(dbc, stmt, viewStmtHT);
            }
            
        } catch (Exception exp) {
            exp.printStackTrace();
            throw new SilentInstallException("INS2070E", null, null, exp);
        } finally {
            try {
                if (rs != null)
                    rs.close();
                if (stmt != null)
                    stmt.close();

                if (qStmt != null) {
                    qStmt.close();
                }

                closeConnection();
            } catch (SQLException sqle) {
                sqle.printStackTrace();
            }
        }
        trace("Validateviews() Exit.");    
    }
    
    /*
     * Re-executes the SQL statements whose earlier execution failed and
     * was deferred.
     */
    void executeDeferredSQLUpdates() throws SilentInstallException, GeneralException {
        trace ("executeDeferredSQLUpdates() Entry:");
        if ( deferredSqlUpdates.size()==0 ){
            return;
        }
        
        Statement stmt = null;
        getConnection(true);
        try { 
            Iterator it = deferredSqlUpdates.iterator();
            while ( it.hasNext() ) {
                String sqlText = (String)it.next();
                if ( sqlText == null ){
                    continue;
                }
                //Special case, if the sql was a create view, try to drop the view
                //and then re-create it.
                int pos = sqlText.toLowerCase().indexOf("create view ");  
                if (pos > -1)
                {
                    //Parse out the name of the view.  The name of the view is bound by the length of "create view " pos += 12
                    // and the next occurrence of the first space after the "create view" text.
                    int posNextSpace = sqlText.indexOf(" ", pos + 12);
                    String viewName = sqlText.substring(pos + 12, posNextSpace);
                    trace ("re-execution detected view creation in " + sqlText + " - dropping the view first");
                              
                    //try to delete the view before creating it
                    try {
                        stmt = dbc.createStatement();
                        stmt.execute("drop view " + viewName);
                        stmt.close();
                        dbc.commit();
                        trace ("re-execution successfully droped a view before creating it");
                    }
                    
                    catch (SQLException sqle)
                    {
                        //not an error condition,just log it.
                        trace ("re-execution failed to drop view " + viewName + " before creating it");
                    }
                    //Now fall through and attempt to create the view
                }
                //Execute a sql statement
                trace ( "re-executing failed sql " + sqlText);
                stmt = dbc.createStatement();
                stmt.executeUpdate(sqlText);
                stmt.close();
                dbc.commit();
                trace ("re-execution successful");
            
            }                  
        } catch (SQLException sqle) {
            trace ("Error " + sqle);
            sqle.printStackTrace();
            throw new SilentInstallException("INS2070E", null, null, sqle);
        }
        finally {
            closeConnection();
        }
        trace("executeDeferredSQLUpdates() Exit.");    
    }

    
    private void handleDependentViews(Connection dbc, Statement stmt, 
            Hashtable viewStmtHT) {
        trace("DEBUG SDI handleDependentViews entry");
       
        int size = viewStmtHT.size();
        Object viewName;
        String viewSQL;
        Hashtable removedHT = null;

        while (size > 0) {
            Iterator it = viewStmtHT.keySet().iterator();
            while (it.hasNext()) {
                viewName = it.next();
                viewSQL = (String) viewStmtHT.get(viewName);
                try {
                    stmt.executeUpdate(viewSQL);
                    dbc.commit();
                                        
                    // Creation succeeded, associate view name with view Object
                    // in separate hash table for
                    // removal later so as not to invalidate current iterator
                    if (removedHT == null) {
                        removedHT = new Hashtable(10, 5);
                    }
                    trace("Creation of view " + viewName + " with success.");
                    removedHT.put(viewName, viewSQL);
                } catch (SQLException sqle) {
                    int rc = sqle.getErrorCode();
                    trace( "Creation of view " + viewName + " failed.  Will retry " + "later");
                    // @TODO We need to confirm errorcode of reason for
                    // failure.
                }
            }
            
            // Remove any views from original hash table
            // if it has been done to removalHT and
            // refresh size count of original hashtable
            // for next iteration
            if (removedHT != null) {
                Iterator it2 = removedHT.keySet().iterator();
                while (it2.hasNext()) { 
                    viewStmtHT.remove(it2.next());
                }
                size = viewStmtHT.size();
                removedHT = null;
            } else {
                // TODO Any views still in viewStmt Table have dependencies we
                // cannot find
                // Log a message in the rollback file report "unable to create
                // the view <view_name>,
                // please manually issue the sql for view recreation <view_sql>"
                size = 0;
            }
        }
        trace("DEBUG SDI handleDependentViews exit");
    }
    
    /**
     * Drop all views and summary tables within a schema, then the UDFs
     * within the schema and within the schema TPC.
     */
    void dropViews(String schema) throws SilentInstallException {
        trace( "dropViews() Entry:");
        String SQL = "select v.name, t.type from sysibm.sysviews v join " +
            "sysibm.systables t on v.creator = t.creator and v.name = t.name " +
            "where v.creator = '" + schema + "'" +
            " order by t.type desc";
        ResultSet rs = null;
        Statement stmt = null;
        Statement qStmt = null;

        try {
            getConnection(true);
            stmt = dbc.createStatement();
            qStmt = dbc.createStatement();
            rs = qStmt.executeQuery(SQL);
            dbc.commit();

            String viewName = null;
            String viewType = null;
            String type = null;

            while (rs.next()) {
                viewName = rs.getString(1);
                viewType = rs.getString(2);
                type = (viewType!=null && viewType.equals("S")) ? "table" :"view"; 
                trace("dropping " + type + " " + schema + "."+ viewName);
                stmt.execute("drop " + type + " " + schema + "." + viewName);
                dbc.commit();
            }
            dropUDFs(schema);
            // Also drop the UDFs within the schema TPC
            if ("TPC".compareToIgnoreCase(schema) != 0)
                dropUDFs("TPC");
        } catch (Exception exp) {
            exp.printStackTrace();
            throw new SilentInstallException("INS2070E", null, null, exp);
        } finally {
            try {
                if (rs != null)
                    rs.close();
                if (stmt != null)
                    stmt.close();

                if (qStmt != null) {
                    qStmt.close();
                }

                closeConnection();
            } catch (SQLException sqle) {
                sqle.printStackTrace();
            }
        }
        trace("dropExposedViewsUDFs() Exit.");
    }

    /**
     * Adds the given column through RepositoryAlter if it is not defined yet.
     * @param columnName
     * @param startValue
     * @return true if the column was already defined
     */
    private boolean handleColumn(String columnName, int startValue) throws SilentInstallException{
        trace("DEBUG SDI handleColumn entry");
        boolean hasFixpackColumn  = false;
        try {
            getConnection(true);
            hasFixpackColumn = RepositoryAlter.hasColumn(dbc, columnName);
           if (!hasFixpackColumn){
               RepositoryAlter.addColumn(dbc, columnName, startValue);
           }
           closeConnection();
        }
        catch (Exception exp) 
        {
            exp.printStackTrace();
            throw new SilentInstallException("INS2070E", null, null, exp);
        }
        trace("DEBUG SDI handleColumn exit hasFixpackColumn = " + hasFixpackColumn);
        return hasFixpackColumn;
    }
    
    private String m_sSchema;

    private String m_sDatabase;

    private String m_sDbUser;

    private String m_sFileType;

    private boolean m_bSelfTuningMemEnabled;

    private int cmdReturn;

    private ArrayList<String> deferredSqlUpdates = new ArrayList<>();
    
    private Connection dbc;

    public static String INSTALL_DIRECTORY = "install" + File.separator;

    private void doInstall() throws SilentInstallException, Exception {
        
        String[] dbaSql = null;
        Object[] fileSqlParms = null;
        trace("DEBUG SDI doInstall entry");
        
        trace("DEBUG SDI doInstall 1 calling doRepositorySpace");
        doRepositorySpace(true);
        
        setupdbaSqlParmsInstall();

        dbaSql = getDbaSqlStrings(false);

        fileSqlParms = getFileSqlParms();

        createRepositoryObjs(dbaSql);

        createUserTempTablespace();
        
        if ( m_bSelfTuningMemEnabled ) {
            createRepositoryObjs(udbDbTunedBufPoolsDBASql9);
        }
        
        // Create/alter TPC tables
        createTables(fileSqlParms, null, false);

        addBasicSNMPTrapFilter();
        
        validateViews();
        
        executeDeferredSQLUpdates();
        
        // Create/alter TPC exposed views
        createTables(fileSqlParms, null, true);
        
        //only works currently against localdb2, we do not have any info about the remote one.
        String osname = System.getProperty("os.name");  
    
        if (osname.compareTo("Linux") == 0 && this.DB2Version() >= 9) {
            setSelfTuningMemOnLinuxDB2_91();
        }
        trace("DEBUG SDI doInstall exit");
    }
    
           
    private void setSelfTuningMemOnLinuxDB2_91() throws SilentInstallException {
        trace("DEBUG SDI setSelfTuningMemOnLinuxDB2_91 entry");
        String tmpdir = System.getProperty("java.io.tmpdir");
        boolean exceptionOccurred = false;
        
        String[] cmd1 = new String[4];
        cmd1[0] = "/bin/cp";
        cmd1[1] = "-f";
        cmd1[2] = INSTALL_DIRECTORY + "tpcdblinuxdb91.sh";
        cmd1[3] = tmpdir;
        exceptionOccurred = executeCommandString(cmd1);
        if (cmdReturn != 0 || exceptionOccurred) {
            MessageLog.logMessage("INS2234E", "tpcdblinuxdb91.sh", tmpdir);
            exitFailure();
        }
        

        
        String[] cmd2 = new String[5];
        cmd2[0] = "/bin/su";
        cmd2[1] = "-";
        cmd2[2] = m_sDbUser;
        cmd2[3] = "-c";
        cmd2[4] = tmpdir + File.separator + "tpcdblinuxdb91.sh" + " " + m_sDatabase;
        exceptionOccurred = false;
        exceptionOccurred = executeCommandString(cmd2);
        if (exceptionOccurred || cmdReturn != 0) {
            trace("The command '" + cmd2[0] + " " + cmd2[1] + " " + cmd2[2]
                    + " " + cmd2[3] + " " + cmd2[4]
                    + "' failed with return code " + cmdReturn);
        }
        trace("DEBUG SDI setSelfTuningMemOnLinuxDB2_91 exit");    
    }
 }
