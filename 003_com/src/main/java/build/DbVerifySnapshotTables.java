/*
 * Checks that each table in a database schema that has a companion table named with a _SNAPSHOT
 * suffix is matched column by column by that companion. main loads a properties file named by the
 * first argument and connects through JDBC using the Driver, DbUrl, User and Password keys. It
 * then lists the tables of Schema and pairs each base table with its snapshot table. For each base
 * column it compares type name, size, nullability, decimal digits, radix and octet length with the
 * snapshot column of the same name. Mismatches print warnings and set a flag that picks the
 * closing message; setup failures exit with codes 1 to 3.
 */
package build;

import java.io.FileInputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * Verify that the snapshot tables definition is correct.
 */
public class DbVerifySnapshotTables {
    /**
     * Asks DriverManager for a connection from whichever registered driver accepts dbUrl; an
     * SQLException reaches the caller unchanged.
     */
    private static Connection connect(String dbUrl, String user, String password)
            throws SQLException {
        
        Connection DBCon = null;
        try {
            DBCon = DriverManager.getConnection(dbUrl, user, password);
        } 
        catch(SQLException e) {
            throw e;
        }
        return(DBCon);
    }

    
    /**
     * The driver class is loaded by name before connecting because loading runs its static
     * initialiser, which is where JDBC drivers register with DriverManager. Reversing the two
     * steps would leave no driver for the URL.
     */
    private static Connection connect(String driver,
                                      String dbUrl,
                                      String user,
                                      String password)
            throws ClassNotFoundException, SQLException {
        try {
            Class.forName(driver);
        } catch(ClassNotFoundException e) {
            throw e;
        }

        try {
            Connection DBCon = connect(dbUrl, user, password);
            return(DBCon);
        } catch (SQLException e) {
            throw e;
        }
    }

    /**
     * Prints the shared first line of a column warning, and the caller prints the detail line
     * after it. The snapshot name is built by appending _SNAPSHOT, so tableName must be the base
     * name.
     */
    public static void printErrorMsg(String columnName, String tableName) {
        System.out.println("WARNING:Snapshot table definition is not correct for the column " + columnName +
            " in the " + tableName + "_SNAPSHOT table.");        
    }
    public static void main(String[] args) {
        // The file is loaded into the JVM's system properties object. Keys in the file therefore
        // replace same-named -D settings, and a key the file lacks can still come from a -D
        // setting.
        Properties props = System.getProperties();
        if (args.length < 1) {
            System.out.println("Usage: ");
            System.out.println("All tables: java DbVerifySnapshotTables configFileName");
            System.exit(1);
        }
        String configFileName = args[0];
        Connection con = null;  // the connection to the database (once connected)
        String DbUrl = new String();
        if(configFileName == null) {
            System.err.println("ERROR: You must enter config file name on command line");
            System.err.println("Usage: java -DconfigFileName");
            System.exit(1);
        } 
        try {                                   // try to load the config file
            props.load(new FileInputStream(configFileName));
        } catch(IOException eIO) {
            System.err.println("ERROR: load of " + configFileName + " failed: " + eIO.getMessage());
            System.exit(2);
        }
        // parse out the JDBC driver and database URL
        String jdbcDriver    = props.getProperty("Driver");
        String dbUrl         = props.getProperty("DbUrl");
        String user          = props.getProperty("User");
        String password      = props.getProperty("Password");
        // If the Schema key is absent, the null schema pattern makes getTables and getColumns
        // search every schema instead of one.
        String dbSchema      = props.getProperty("Schema");

        /* Connect to the database */
        try {
            // Both kinds of connection failure exit with code 3, so con is non-null in all the
            // code that follows.
            con = connect(jdbcDriver, dbUrl, user, password);
        } catch(ClassNotFoundException eClass) {
            System.err.println("ERROR: Driver couldn't be loaded for: " + jdbcDriver);
            System.err.println("Error message is: " + eClass.getMessage());
            System.exit(3);
        } catch(SQLException eSQL) {
            System.err.println("ERROR: connect failed: " + eSQL.getMessage());
            System.err.println("Check your configuration file: " + configFileName);
            System.exit(3);
        }

        try {                   // catch-all exception handler
            boolean bCompletedWithWarnings = false;
            // create a MetaData instance and attempt to get the
            // table set for the schema specified in the config file
            DatabaseMetaData metadata = con.getMetaData();
            String[] TableNames = null;
            // first get all table names in the database
            // then for each table, if a table with same name exists with _SNAPSHOT
            // suffix, then we need to process this table in
            // SNAPSHOT processing.

            ResultSet tblResults = metadata.getTables(null, dbSchema, null, null);
            // With null name and type patterns, getTables returns every table-like object the
            // driver reports, views included. Their names are copied into an array for the pairing
            // pass.
            Vector Names = new Vector();

            while (tblResults.next()) {
                Names.add(tblResults.getString("TABLE_NAME"));
            }
            int numTables = Names.size();
            TableNames = new String[numTables];
            for (int j = 0; j < numTables; j++) {
                TableNames[j] = (String) Names.elementAt(j);

            }
            Vector<String> SnapshottedTableNames = new Vector<String>();
            for (int i = 0; i < TableNames.length; i++) {
                // Names are upper-cased before comparing, so pairing ignores case: tables orders
                // and ORDERS_SNAPSHOT yield ORDERS. A name that already ends in _SNAPSHOT is never
                // treated as a base table.
                String tableName = TableNames[i].toUpperCase();
                // if not already a snapshot table, then look for _SNAPSHOT table
                if (!tableName.endsWith("_SNAPSHOT")) {
                    for (int j = 0; j < TableNames.length; j ++) {
                        if (TableNames[j].toUpperCase().equals(tableName + "_SNAPSHOT")) {
                            // The upper-cased form is stored and later passed to getColumns. The
                            // break stops one base table from being added twice.
                            SnapshottedTableNames.add(tableName);
                            break;
                        }
                    }
                }
            }
            System.out.println("Number of Snapshotted tables = " +
                SnapshottedTableNames.size());
            for (int i = 0; i < SnapshottedTableNames.size(); i++) {
                String tableName =
                    SnapshottedTableNames.get(i);
                System.out.println("Processing Table Name: " + tableName);
                // Base and snapshot columns are read separately and keyed by column name. If a
                // name occurs twice in one result, only its last row is kept.
                ResultSet colResults =
                    metadata.getColumns(null, dbSchema, tableName, null);
                ResultSet colResults2 =
                    metadata.getColumns(null, dbSchema, tableName + "_SNAPSHOT", null);
                Hashtable colHT = new Hashtable();
                Hashtable colHT2 = new Hashtable();
                while (colResults.next()) {
                    ColumnInfo colInfo = new ColumnInfo(colResults);
                    colHT.put(colInfo.colName, colInfo);
                }
                colResults.close();
                while (colResults2.next()) {
                    ColumnInfo colInfo = new ColumnInfo(colResults2);
                    colHT2.put(colInfo.colName, colInfo);
                }
                colResults2.close();
                // Only base-table columns drive this loop, so a column that exists only in the
                // snapshot table is never reported. Hashtable enumeration order is unspecified, so
                // warnings do not follow column position.
                Enumeration keys = colHT.keys();
                while (keys.hasMoreElements()) {
                    String colName = (String) keys.nextElement();
                    ColumnInfo colInfo = (ColumnInfo) colHT.get(colName);
                    ColumnInfo colInfo2 = (ColumnInfo) colHT2.get(colName);
                    // A missing snapshot column is reported unless the base table name contains
                    // _VIEW. Either way the other checks are skipped, since they would dereference
                    // the absent entry.
                    if (colInfo2 == null) {
                        if (tableName.indexOf("_VIEW") == -1) {
                            printErrorMsg(colInfo.colName, tableName);
                            System.out.println("The column " + colInfo.colName + " not present in snapshot table.");
                            bCompletedWithWarnings = true;
                        }
                        continue;
                    }
                    // Type names must match exactly, apart from three allowed one-way pairs: VPATH
                    // in T_RES_DATA_PATH as SMALLINT against INTEGER, and GUID in T_RES_HOST and
                    // T_VIEW_VHOST as CHAR against VARCHAR. INTEGER in the base with SMALLINT in
                    // the snapshot still warns.
                    if (!colInfo.typeName.equals(colInfo2.typeName)
                            // special case for T_RES_DATA_PATH.VPATH
                            && !( tableName.equals("T_RES_DATA_PATH") &&
                                  colName.equals("VPATH") &&
                                  colInfo.typeName.equals("SMALLINT") &&
                                  colInfo2.typeName.equals("INTEGER") )
                            && !( tableName.equals("T_RES_HOST") &&
                                  colName.equals("GUID") &&
                                  colInfo.typeName.equals("CHAR") &&
                                  colInfo2.typeName.equals("VARCHAR") )
                            && !( tableName.equals("T_VIEW_VHOST") &&
                                  colName.equals("GUID") &&
                                  colInfo.typeName.equals("CHAR") &&
                                  colInfo2.typeName.equals("VARCHAR") )) {
                        printErrorMsg(colInfo.colName, tableName);
                        System.out.println("WARNING:TypeName of the column in " + tableName +
                                    " = " + colInfo.typeName + ", " +
                                    "TypeName of the column in " +
                                    tableName + "_SNAPSHOT = " +
                                    colInfo2.typeName);
                        bCompletedWithWarnings = true;
                    }
                    // Sizes must match, except that VPATH in T_RES_DATA_PATH may be exactly 5 in
                    // the base and 10 in the snapshot. Any other pair of sizes for that column
                    // warns.
                    if (colInfo.colSize != colInfo2.colSize
                            // special case for T_RES_DATA_PATH.VPATH
                            && !( tableName.equals("T_RES_DATA_PATH") &&
                                  colName.equals("VPATH") &&
                                  colInfo.colSize == 5 &&
                                  colInfo2.colSize == 10 )) {
                        printErrorMsg(colInfo.colName, tableName);
                        System.out.println("WARNING:Column Size in " + tableName +
                                    " = " + colInfo.colSize + ", " +
                                    "Column Size in " +
                                    tableName + "_SNAPSHOT = " +
                                    colInfo2.colSize);
                        bCompletedWithWarnings = true;
                    }
                    // NULLABLE holds the JDBC codes 0 for no nulls, 1 for nullable and 2 for
                    // unknown. Differences are ignored in tables whose names contain _VIEW.
                    // TEMPERATURE in T_STAT_DISK_HIST may be 0 in the base and 1 in the snapshot,
                    // but not the reverse.
                    if (colInfo.nullable != colInfo2.nullable
                            && tableName.indexOf("_VIEW") == -1
                            // special case is T_STAT_DISK_HIST.TEMPERATURE which is nullable in SNAPSHOT
                            && !(tableName.equals("T_STAT_DISK_HIST") &&
                                 colName.equals("TEMPERATURE") && colInfo.nullable == 0 &&
                                 colInfo2.nullable == 1)) {
                        printErrorMsg(colInfo.colName, tableName);
                        System.out.println("WARNING:Nullable in " + tableName +
                                    " = " + colInfo.nullable + ", " +
                                    "Nullable in " +
                                    tableName + "_SNAPSHOT = " +
                                    colInfo2.nullable);
                        bCompletedWithWarnings = true;
                    }
                    // getInt returns 0 for SQL NULL, so a DECIMAL_DIGITS that is null on both
                    // sides compares equal. A null on one side and 0 on the other also look the
                    // same.
                    if (colInfo.decimalDigits != colInfo2.decimalDigits) {
                        printErrorMsg(colInfo.colName, tableName);
                        System.out.println("WARNING:Decimal Digits in " + tableName +
                                    " = " + colInfo.decimalDigits + ", " +
                                    "Decimal Digits in " +
                                    tableName + "_SNAPSHOT = " +
                                    colInfo2.decimalDigits);
                        bCompletedWithWarnings = true;
                    }
                    // The radix and octet-length checks read nulls as zero in the same way, with
                    // no exceptions and no _VIEW exclusion.
                    if (colInfo.numPrecRadix != colInfo2.numPrecRadix) {
                        printErrorMsg(colInfo.colName, tableName);
                        System.out.println("WARNING:Num Prec Radix in " + tableName +
                                    " = " + colInfo.numPrecRadix + ", " +
                                    "Num Prec Radix in " +
                                    tableName + "_SNAPSHOT = " +
                                    colInfo2.numPrecRadix);
                        bCompletedWithWarnings = true;
                    }
                    if (colInfo.charOctetLength != colInfo2.charOctetLength) {
                        printErrorMsg(colInfo.colName, tableName);
                        System.out.println("WARNING:Character Octet Length in " +
                                    tableName + " = " + colInfo.charOctetLength + ", " +
                                    "Character Octet Length in " +
                                    tableName + "_SNAPSHOT = " +
                                    colInfo2.charOctetLength);
                        bCompletedWithWarnings = true;
                    }
                }
            }
            con.close();
            String completionMsg = "successfully.";
            if (bCompletedWithWarnings)
                completionMsg= "with WARNINGS.";
            System.out.println("\nThe program has completed " + completionMsg);
        } catch(Exception e) {   // catch-all exception handler
            System.err.println("ERROR: exception caught: " + e.getMessage());
            e.printStackTrace();
            try { con.close(); } catch(Exception exc) {}
        }
    }
    /**
     * Holds one row of DatabaseMetaData.getColumns, copied in the constructor so the ResultSet can
     * be advanced and closed afterwards. main reads its package-private fields directly.
     */
    public static class ColumnInfo {
        String colName;
        short dataType;
        String typeName;
        int colSize;
        int nullable;
        int decimalDigits;
        int numPrecRadix;
        int charOctetLength;

        /**
         * Reads only the current row, so the caller must have moved the cursor with next() first.
         * The int fields hold 0 wherever the row has SQL NULL.
         */
        public ColumnInfo(ResultSet resultSet) throws SQLException {
            colName =  resultSet.getString("COLUMN_NAME");
            dataType = resultSet.getShort("DATA_TYPE");
            typeName = resultSet.getString("TYPE_NAME");
            colSize = resultSet.getInt("COLUMN_SIZE");
            nullable = resultSet.getInt("NULLABLE");
            decimalDigits = resultSet.getInt("DECIMAL_DIGITS");
            numPrecRadix = resultSet.getInt("NUM_PREC_RADIX");
            charOctetLength = resultSet.getInt("CHAR_OCTET_LENGTH");
        }
    }
}
