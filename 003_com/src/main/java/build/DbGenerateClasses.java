/*
 * Reads database metadata over JDBC and writes Java source for each table: an abstract table
 * class, a concrete data-object class that extends it, and a query-holder class. main loads a
 * properties file named by the first argument, connects through connect, and takes the tables from
 * the remaining arguments or from the configured schema. For each table it writes three files
 * under the Root directory's tables, objects and sql subfolders. The static helpers turn column
 * names into CamelCase identifiers and java.sql.Types codes into Java type names, getter suffixes,
 * Types constant names, unset sentinels and string conversions, and main strings their results
 * together into generated code. Some columns are normalized: those listed in NormalFields, of type
 * SMALLINT, in tables not listed in NormalTables. They get an extra String name field and
 * Normalizer lookups in the object class.
 */
package build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * Has only static members. All work happens in main, which keeps its per-table text in local
 * variables and resets them at the top of each table pass.
 */
public class DbGenerateClasses{


    /**
     * @param dbUrl  the url for the database you want to access
     * @param user   the string which hold the username for database connnection
     * @param password  password for this connection
     * @return       a database connection
     * @throws java.sql.SQLException
     */
    private static Connection connect(String dbUrl, String user, String password)
            throws SQLException {
        Connection DBCon = null;
        try {
            // Any SQLException from DriverManager reaches the caller unchanged, because the catch
            // below only rethrows it. main reports that exception's message and exits with status
            // 3.
            DBCon = DriverManager.getConnection(dbUrl, user, password);
        } catch (SQLException e) {
            throw e;
        }
        return DBCon;
    }


    /**
     * @param driver  the class name of the JDBC driver
     * @param dbUrl   the url for the database you want to access
     * @param user    the User Name you are using
     * @param password   the password corrisponding to the user name
     * @return        the database connection
     * @throws java.lang.ClassNotFoundException
     * @throws java.sql.SQLException
     */
    private static Connection connect(String driver,
            String dbUrl,
            String user,
            String password)
            throws ClassNotFoundException, SQLException {
        try {
            // Loading the driver class by name runs its static initializer, and a JDBC driver
            // registers itself with DriverManager there. For drivers that are not found
            // automatically, this must happen before the connection attempt below.
            Class.forName(driver);
        } catch (ClassNotFoundException e) {
            throw e;
        }

        try {
            // Delegates to the three-argument overload. A ClassNotFoundException above means this
            // line is never reached, and main maps both exception types to exit status 3.
            Connection DBCon = connect(dbUrl, user, password);
            return DBCon;
        } catch (SQLException e) {
            throw e;
        }
    }


    /**
     * Prints the header common to all classes
     * @param outputStream
     */
    private static void printHeader(PrintWriter outputStream, String className){
        outputStream.println("/**");
        outputStream.println("* Acme Confidential");
        outputStream.println("* (C) Copyright Acme Corp. 2010.");
        outputStream.println("* 5608-VC0");
        outputStream.println("* All Rights Reserved");
        outputStream.println("* Licensed Material - Property of Acme");
        outputStream.println("* The source code for this program is not published or otherwise");
        outputStream.println("* divested of its trade secrets, irrespective of what has");
        outputStream.println("* been deposited with the U. S. Copyright Office.");
        outputStream.println("*/");
    }

    /*
     *   takes a database column name in UPPER_CASE and returns a Java like CamelCase member name.
     */
    public static String columnNameToMemberName(String inputString) {
        // Lowercases the whole name first. It then uppercases the first character and each
        // character that follows an underscore, and drops the underscores. Example: STORAGE_VOLUME
        // becomes StorageVolume, and a leading underscore is dropped too, so _ID gives Id. The
        // result is used for class names and as the suffix after m_, get and set.
        char[] input = inputString.toLowerCase().toCharArray();
        // The result is never longer than the input, so the input length is enough capacity.
        StringBuffer output = new StringBuffer(inputString.length());

        // When an underscore is found, x steps once more inside the loop body. The character after
        // the underscore is consumed there and is not visited again by the loop.
        for (int x = 0; x < inputString.length(); ++x) {
            if (x == 0 || input[x] == '_') {
                if (input[x] == '_') x++;

                // For x equal to 0 this uppercases the first character; after an underscore it
                // uppercases the character that follows the underscore.
                output.append(Character.toUpperCase(input[x]));
            } else {
                output.append(input[x]);
            }
        }

        // An empty input never enters the loop and returns an empty string.
        return output.toString();
    }


    /**
     * given a java Type from ResultSet, return the java Type String
     * @param dataType this is the Type you want the String for
     * @return the String representing the Type
     */
    private static String sqlTypeToJavaTypeString(short dataType) {
        // Gives the type text used in generated field declarations, getters, setters and
        // constructor parameters. Date, time, timestamp and CLOB map to fully qualified java.sql
        // names because the table class does not import them. The object-class code strips those
        // names with trimTypeString. NUMERIC and DECIMAL are both carried as double, and any code
        // not listed, such as BOOLEAN, becomes Object.
        String typeString = new String();
        switch (dataType) {
        case Types.CHAR :
        case Types.VARCHAR :
        case Types.LONGVARCHAR :
            typeString = "String";
            break;
        case Types.NUMERIC :
        case Types.DECIMAL :
            typeString = "double";
            break;
        case Types.BIT :
            typeString = "boolean";
            break;
        case Types.TINYINT :
            typeString = "byte";
            break;
        case Types.SMALLINT :
            typeString = "short";
            break;
        case Types.INTEGER :
            typeString = "int";
            break;
        case Types.BIGINT :
            typeString = "long";
            break;
        case Types.REAL :
            typeString = "float";
            break;
        case Types.FLOAT :
        case Types.DOUBLE :
            typeString = "double";
            break;
        case Types.BINARY :
        case Types.VARBINARY :
        case Types.LONGVARBINARY :
            typeString = "byte[]";
            break;
        case Types.DATE :
            typeString = "java.sql.Date";
            break;
        case Types.TIME :
            typeString = "java.sql.Time";
            break;
        case Types.TIMESTAMP:
            typeString = "java.sql.Timestamp";
            break;
        case Types.OTHER:
            typeString = "Object";
            break;
        case Types.CLOB:
            typeString = "java.sql.Clob";
            break;
        default:
            typeString = "Object";
        }
        return typeString;
    }


    /**
     * given a java Type from ResultSet, return the java Type String
     * @param dataType this is the Type you want the String for
     * @return the String representing the Type
     */
    private static String sqlTypeToJavaTypeCapString(short dataType) {
        // Gives the suffix that is appended to DBrs.get in the generated setFields, so each value
        // must match a DBResultSet getter. INTEGER gives getInt, the binary types give getBytes
        // and DATE gives getDate. These are getter suffixes, not boxed type names, which is why
        // INTEGER maps to Int and not Integer. Unlisted codes give getObject.
        String typeString = new String();
        switch (dataType) {
        case Types.CHAR :
        case Types.VARCHAR :
        case Types.LONGVARCHAR :
            typeString = "String";
            break;
        case Types.NUMERIC :
        case Types.DECIMAL :
            typeString = "Double";
            break;
        case Types.BIT :
            typeString = "Boolean";
            break;
        case Types.TINYINT :
            typeString = "Byte";
            break;
        case Types.SMALLINT :
            typeString = "Short";
            break;
        case Types.INTEGER :
            typeString = "Int";
            break;
        case Types.BIGINT :
            typeString = "Long";
            break;
        case Types.REAL :
            typeString = "Float";
            break;
        case Types.FLOAT :
        case Types.DOUBLE :
            typeString = "Double";
            break;
        case Types.BINARY :
        case Types.VARBINARY :
        case Types.LONGVARBINARY :
            typeString = "Bytes";
            break;
        case Types.DATE :
            typeString = "Date";
            break;
        case Types.TIME :
            typeString = "Time";
            break;
        case Types.TIMESTAMP:
            typeString = "Timestamp";
            break;
        case Types.OTHER:
            typeString = "Object";
            break;
        case Types.CLOB:
            typeString = "Clob";
            break;
        default:
            typeString = "Object";
        }
        return typeString;
    }

    /**
     *  Returns the String version of the sqlType
     * @param dataType
     */
    private static String sqlTypeToSqlTypeString(short dataType){
        // Returns the name of the java.sql.Types constant for a code, so the generated static
        // initializer can write Types.<name>. Each listed case spells its constant exactly.
        // Unknown codes fall back to OTHER, so their ColumnInfo records Types.OTHER and not the
        // real code.
        String typeString = new String();
        switch (dataType) {
        case Types.CHAR :
            typeString = "CHAR";
            break;
        case Types.VARCHAR :
            typeString = "VARCHAR";
            break;
        case Types.LONGVARCHAR :
            typeString = "LONGVARCHAR";
            break;
        case Types.NUMERIC :
            typeString = "NUMERIC";
            break;
        case Types.DECIMAL :
            typeString = "DECIMAL";
            break;
        case Types.BIT :
            typeString = "BIT";
            break;
        case Types.TINYINT :
            typeString = "TINYINT";
            break;
        case Types.SMALLINT :
            typeString = "SMALLINT";
            break;
        case Types.INTEGER :
            typeString = "INTEGER";
            break;
        case Types.BIGINT :
            typeString = "BIGINT";
            break;
        case Types.REAL :
            typeString = "REAL";
            break;
        case Types.FLOAT :
            typeString = "FLOAT";
            break;
        case Types.DOUBLE :
            typeString = "DOUBLE";
            break;
        case Types.BINARY :
            typeString = "BINARY";
            break;
        case Types.VARBINARY :
            typeString = "VARBINARY";
            break;
        case Types.LONGVARBINARY :
            typeString = "LONGVARBINARY";
            break;
        case Types.DATE :
            typeString = "DATE";
            break;
        case Types.TIME :
            typeString = "TIME";
            break;
        case Types.TIMESTAMP:
            typeString = "TIMESTAMP";
            break;
        case Types.OTHER:
            typeString = "OTHER";
            break;
        case Types.CLOB:
            typeString = "CLOB";
            break;
        default:
            typeString = "OTHER";
        }
        return typeString;
    }

    private static String trimTypeString(String javaType) {
        // Keeps only the text after the last dot, so java.sql.Timestamp becomes Timestamp. byte[]
        // and the primitive names have no dot and pass through unchanged. The short names compile
        // in the object class because that class imports Timestamp, Date, Time and Clob from
        // java.sql.
        if (javaType.indexOf(".") >= 0) {
            String[] parts = javaType.split("\\.");
            return parts[parts.length - 1];
        } else {
            return javaType;
        }
    }

    private static String invalidValueString(short dataType) {
        // Returns the source text of the sentinel that marks a generated member as unset.
        // Generated code compares members to it with == or != to decide whether a column has a
        // value. It must stay in step with buildClearStatement, which assigns the same sentinels;
        // otherwise cleared members would look set. BIT uses the literal false, so a false boolean
        // counts as unset. Unknown codes give null.
        switch (dataType) {
        case Types.CHAR :
        case Types.VARCHAR :
        case Types.LONGVARCHAR :
            return "DBConstants.INVALID_STRING_VALUE";
        case Types.NUMERIC :
        case Types.DECIMAL :
        case Types.DOUBLE :
            return "DBConstants.INVALID_DOUBLE_VALUE";
        case Types.TINYINT :
        case Types.SMALLINT :
            return "DBConstants.INVALID_SHORT_VALUE";
        case Types.BIT :
            return "false";
        case Types.INTEGER :
            return "DBConstants.INVALID_INT_VALUE";
        case Types.BIGINT :
            return "DBConstants.INVALID_LONG_VALUE";
        case Types.REAL :
        case Types.FLOAT :
            return "DBConstants.INVALID_FLOAT_VALUE";
        case Types.BINARY :
        case Types.VARBINARY :
        case Types.LONGVARBINARY :
            return "DBConstants.INVALID_BYTE_ARRAY_VALUE";
        case Types.DATE :
            return "DBConstants.INVALID_DATE_VALUE";
        case Types.TIME :
            return "DBConstants.INVALID_TIME_VALUE";
        case Types.TIMESTAMP:
            return "DBConstants.INVALID_TIMESTAMP_VALUE";
        case Types.OTHER:
            return "DBConstants.INVALID_STRING_VALUE";
        case Types.CLOB:
            return "DBConstants.INVALID_CLOB_VALUE";
        default:
            return "null";
        }
    }


    private static String buildSetStatement(String columnName, String memberName, short dataType){
        // Builds one setter line for the table class. The CamelCase column name serves as both the
        // method suffix and the parameter name. For INTEGER column USER_ID this gives: public void
        // setUserId( int UserId) { this.m_UserId = UserId;}. The type comes from
        // sqlTypeToJavaTypeString, so it matches the field declaration written in main.
        StringBuffer result = new StringBuffer();
        String typeString = sqlTypeToJavaTypeString(dataType);
        result.append("\tpublic void set").append(columnName).append("( ").append(typeString).append(" ").append(columnName);
        result.append(") { this.").append(memberName).append(" = ").append(columnName).append(";}");
        return result.toString();
    }


    //helper method to determine if the given data type is a basic data type
    private static boolean basicDataType(short dataType){
        // Returns true only for NUMERIC, DECIMAL, TINYINT, SMALLINT, INTEGER, BIGINT, REAL, FLOAT
        // and DOUBLE. The text, binary, date-time, OTHER and CLOB cases return false, and BIT and
        // any other unlisted code reach the final return false.
        switch (dataType) {
        case Types.CHAR :
        case Types.VARCHAR :
        case Types.LONGVARCHAR :
        case Types.BINARY :
        case Types.VARBINARY :
        case Types.LONGVARBINARY :
        case Types.DATE :
        case Types.TIME :
        case Types.TIMESTAMP:
        case Types.OTHER:
        case Types.CLOB:
            return false;
        case Types.NUMERIC :
        case Types.DECIMAL :
            return true;
        case Types.TINYINT :
        case Types.SMALLINT :
            return true;
        case Types.INTEGER :
            return true;
        case Types.BIGINT :
            return true;
        case Types.REAL :
        case Types.FLOAT :
            return true;
        case Types.DOUBLE :
            return true;
        }
        return false;
    }

    /**
     * Creates a code snippet that will reinitialize a data member of specified data type
     * back to its default value.
     * @param memberName  the name of the member to be initialized.
     * @param dataType   the database data type represented by the member
     * @return  the code snippet as a String.
     */
    private static String buildClearStatement(String memberName, short dataType){
        StringBuffer result = new StringBuffer();
        // Example: member m_Capacity of type BIGINT gives m_Capacity =
        // DBConstants.INVALID_LONG_VALUE; followed by a newline. main adds two tabs in front and
        // appends it to the body of the generated clear method. The switch matches
        // invalidValueString case for case.
        result.append(memberName).append(" = ");
        switch (dataType) {
        case Types.CHAR :
        case Types.VARCHAR :
        case Types.LONGVARCHAR :
            result.append("DBConstants.INVALID_STRING_VALUE");
            break;
        case Types.NUMERIC :
        case Types.DECIMAL :
        case Types.DOUBLE :
            result.append("DBConstants.INVALID_DOUBLE_VALUE");
            break;
        case Types.TINYINT :
        case Types.SMALLINT :
            result.append("DBConstants.INVALID_SHORT_VALUE");
            break;
        case Types.BIT :
            result.append("false");
            break;
        case Types.INTEGER :
            result.append("DBConstants.INVALID_INT_VALUE");
            break;
        case Types.BIGINT :
            result.append("DBConstants.INVALID_LONG_VALUE");
            break;
        case Types.REAL :
        case Types.FLOAT :
            result.append("DBConstants.INVALID_FLOAT_VALUE");
            break;
        case Types.BINARY :
        case Types.VARBINARY :
        case Types.LONGVARBINARY :
            result.append("DBConstants.INVALID_BYTE_ARRAY_VALUE");
            break;
        case Types.DATE :
            result.append("DBConstants.INVALID_DATE_VALUE");
            break;
        case Types.TIME :
            result.append("DBConstants.INVALID_TIME_VALUE");
            break;
        case Types.TIMESTAMP:
            result.append("DBConstants.INVALID_TIMESTAMP_VALUE");
            break;
        case Types.OTHER:
            result.append("DBConstants.INVALID_STRING_VALUE");
            break;
        case Types.CLOB:
            result.append("DBConstants.INVALID_CLOB_VALUE");
            break;
        default:
            result.append("null");
            break;
        }
        result.append(";\n");
        return result.toString();
    }


    private static String convertToString(String memberName, short dataType){
        // Returns the source expression that turns a member into the value stored under its column
        // in the hashtables of the generated setNonKeyValues, insert, update, delete and retrieve.
        // Text, date-time, OTHER and CLOB members are stored as they are. Numeric and BIT members
        // go through String.valueOf, for example String.valueOf(this.m_Capacity). Byte arrays are
        // wrapped in new String, which decodes them with the platform default charset. Unknown
        // codes give the literal null.
        switch (dataType) {
        case Types.CHAR :
        case Types.VARCHAR :
        case Types.LONGVARCHAR :
        case Types.DATE :
        case Types.TIME :
        case Types.TIMESTAMP:
        case Types.OTHER:
        case Types.CLOB:
            return "this." + memberName;
        case Types.NUMERIC :
        case Types.DECIMAL :
        case Types.FLOAT :
        case Types.DOUBLE :
            return "String.valueOf(this." + memberName + ")";
        case Types.TINYINT :
        case Types.SMALLINT :
            return "String.valueOf(this." + memberName + ")";
        case Types.INTEGER :
            return "String.valueOf(this." + memberName + ")";
        case Types.BIGINT :
            return "String.valueOf(this." + memberName + ")";
        case Types.REAL :
        case Types.BIT :
            return "String.valueOf(this." + memberName + ")";
        case Types.BINARY :
        case Types.VARBINARY :
        case Types.LONGVARBINARY :
            return "(new String(this." + memberName + "))";
        default:
            return "null";
        }
    }


    /**
     * Runs the whole job: argument and config checks, the connection, table selection, then one
     * pass per table that writes three files. Exit status is 1 for missing arguments, 2 for an
     * unreadable config file and 3 for a driver or connection failure. Any later exception is
     * printed and ends the run, and tables not yet reached get no files.
     */
    public static void main(String[] args) {
        Connection con = null;

        String selectorsString = new String();
        String ToString = new String();
        // This text is the same for every table, so it is built once. The other section strings
        // are rebuilt at the top of each table pass.
        String getTablenameString = new String("public static String getTablename() { \n\t return TABLE_NM; }\n");
        StringBuffer clearMethodString = new StringBuffer("public void clear () {\n");
        String PublicString = new String();
        String staticInitializerString = new String();
        String constructorString = new String();
        String setMethods = new String();

        String javaTypeString = new String();
        // The config file is loaded into the JVM's system properties object. Its keys are merged
        // with the existing system properties, and can override them, for the rest of the run.
        Properties props = System.getProperties();
        String configFileName = null;
        FileOutputStream fileOutput= null;
        File outputFile;
        PrintWriter outputStream;
        String className;
        String fileName;

        // The first argument must be the config file path; with no arguments the usage text is
        // printed and the process exits with status 1.
        if ( args.length < 1 ) {
            System.out.println("Usage: ");
            System.out.println("Select tables: java DBGenerateClasses <path-config-file> <table1> ... <tableN>");
            System.out.println("All tables: java DBGenerateClasses <path-config-file>");
            System.exit(1);
        }

        configFileName = args[0];
        if ( configFileName == null ) {
            System.err.println("ERROR: You must enter config file name on command line");
            System.err.println("Usage: java -DConfigFileName=<config file name> <table1> .. <tableN>");
            System.exit(1);
        }
        try {
            props.load(new FileInputStream(configFileName));
        } catch (IOException eIO) {
            // A missing or unreadable config file ends the run with status 2 before any connection
            // is attempted.
            System.err.println("ERROR: load of " + configFileName + " failed: " + eIO.getMessage());
            System.exit(2);
        }

        // Keys read from the config file: Driver, DbUrl, User and Password for the connection, and
        // Schema to restrict metadata lookups. Root is the output directory. NormalFields,
        // NormalTables and LegacyTables are three space-separated lists that control the naming
        // and normalization rules.
        String jdbcDriver = props.getProperty("Driver");
        String dbUrl = props.getProperty("DbUrl");
        String user = props.getProperty("User");
        String password = props.getProperty("Password");
        String dbSchema = props.getProperty("Schema");
        String location = props.getProperty("Root");
        String normalFields = props.getProperty("NormalFields");
        String normalTables = props.getProperty("NormalTables");
        String legacyTables = props.getProperty("LegacyTables");

        try {
            // On failure the process exits with status 3 before any file is written.
            con = connect(jdbcDriver, dbUrl, user, password);
        } catch ( ClassNotFoundException eClass ) {
            System.err.println("ERROR: Driver couldn't be loaded for: " + jdbcDriver);
            System.err.println("Error message is: " + eClass.getMessage());
            System.exit(3);
        } catch ( SQLException eSQL ) {
            System.err.println("ERROR: connect failed: " + eSQL.getMessage());
            System.err.println("Check your configuration file: " + configFileName);
            System.exit(3);
        }

        DatabaseMetaData metadata;
        String tableName;
        String columnName;
        String memberName;
        short colType;
        ResultSet colResults;

        try {
            metadata = con.getMetaData();
            String[] TableNames = null;
            String saveClassName;

            //Get the Table Names from the Command Arguments
            if (args.length > 1) {
                // Names after the config path are used as typed, one table per argument. They are
                // uppercased later for the metadata lookup. The legacy and normal-table lookups
                // compare the name as typed, so it must match the case used in the config lists.
                TableNames = new String[args.length - 1];
                for (int i = 0; i < args.length - 1; ++i) {
                    TableNames[i] = new String(args[i + 1]);
                }

            } else {    //If no table names in Commmand Argumentsget table names from DB MetaData
                // With no names given, every object of type TABLE in the configured schema is
                // processed. The null catalog and null name pattern add no further limit, and
                // objects of other types, such as views, are not returned.
                ResultSet tblResults = metadata.getTables(null, dbSchema, null, new String [] {"TABLE"});
                //Get the Table Names.

                Vector Names = new Vector();

                //loop through the table result set and collect all the table names
                while (tblResults.next()) {
                    Names.add(tblResults.getString("TABLE_NAME"));
                }
                // Copies the collected names into the same array form that the argument path
                // builds, so the per-table loop treats both sources alike.
                int numTables = Names.size();
                TableNames = new String[numTables];
                for (int j = 0; j < numTables; ++j) {
                    TableNames[j] = (String) Names.elementAt(j);
                }
            }

            // Parse the normal fields of the database
            String[] normalArray = normalFields.split(" ");
            // NormalFields, NormalTables and LegacyTables are each split on single spaces and
            // stored in a Hashtable used only as a set, with each name mapped to itself. Lookups
            // are case-sensitive. All three properties must be present: split on a missing one
            // throws, and the outer catch ends the run.
            Hashtable normalHash = new Hashtable();
            for (int i = 0; i < normalArray.length; ++i) {
              normalHash.put(normalArray[i], normalArray[i]);
            }

            // Parse the normal tables of the database
            String[] normalTableArray = normalTables.split(" ");
            Hashtable normalTableHash = new Hashtable();
            for (int i = 0; i < normalTableArray.length; ++i) {
                normalTableHash.put(normalTableArray[i], normalTableArray[i]);
            }

            // Parse the legacy tables of the database
            String[] legacyTablesArray = legacyTables.split(" ");
            Hashtable legacyTablesHash = new Hashtable();
            for (int i = 0; i < legacyTablesArray.length; ++i) {
                legacyTablesHash.put(legacyTablesArray[i], legacyTablesArray[i]);
            }

            //Loop through all the tables of the database
            for (int argCounter = 0; argCounter < TableNames.length; argCounter++) {
                // Each pass writes the table class, then the object class, then the sql class for
                // one table name.
                System.out.println("Processing Table Name: " + TableNames[argCounter]);
                //Variables holes the new files contents
                selectorsString = null;
                setMethods = null;
                constructorString = null;

                // Every section buffer is reset so that the previous table's text is not appended
                // to this table's class.
                clearMethodString = null;
                PublicString = null;

                selectorsString = new String("");
                setMethods = new String("");
                constructorString = new String("");
                PublicString = new String("");
                ToString = new String("public String toString () {\n" +
                                      "\tStringBuffer output = new StringBuffer();\n");
                clearMethodString = new StringBuffer("\tpublic void clear () {\n");
                // The clear and toString bodies start with their method headers. The static
                // initializer starts with the Hashtable creation and a colInfo local that is
                // reused for every column.
                staticInitializerString = new String("static {\n\tm_colList = new Hashtable();\n\tColumnInfo colInfo;\n");

                //create the class name
                className = columnNameToMemberName(TableNames[argCounter]);
                saveClassName = className;
                className = className + "Table";

                //create the file to contain the class
                fileName = className + ".java";
                System.out.println("Writing table class: " + fileName);
                // The tables, objects and sql subfolders of Root must already exist.
                // FileOutputStream does not create directories, so a missing folder throws and the
                // outer catch stops all remaining tables.
                outputFile = new File(location + File.separator + "tables" + File.separator + fileName);
                fileOutput = new FileOutputStream(outputFile);
                outputStream = new PrintWriter(fileOutput);

                printHeader(outputStream, className);
                outputStream.println("package com.ibm.tpc.infrastructure.database.tables;");
                outputStream.println("import com.ibm.tpc.infrastructure.database.DBTable;");
                outputStream.println("import java.sql.Types;");
                outputStream.println("import java.util.Hashtable;");
                outputStream.println("import com.ibm.tpc.infrastructure.database.ColumnInfo;\n");
                outputStream.println("import com.ibm.tpc.infrastructure.database.DBConstants;\n");
                // The table class is abstract. It holds the column fields, column-name constants,
                // getters, setters, toString, clear and the column-info lookups, and the object
                // class written later extends it.
                outputStream.println("public abstract class " +  className + " extends DBTable {");
                outputStream.println("//constant for database table name");

                // The uppercased name is both the TABLE_NM constant in the generated class and the
                // name passed to getColumns and getPrimaryKeys.
                tableName = TableNames[argCounter].toUpperCase();
                outputStream.println("\tprotected static final String TABLE_NM = \"" + tableName + "\";");
                outputStream.println("\tprivate static Hashtable m_colList;");
                outputStream.println("//member variables for columns");

                //Load all the columns of this table into vectors, properties and hashtables
                colResults = metadata.getColumns(null, dbSchema, tableName, null);
                // colTypeHash maps each database column name to its java.sql.Types code, kept as a
                // string. colVec keeps the column names in the order the metadata returns them.
                // Every later loop walks colVec, so the fields, constructor parameters and
                // setFields calls of the object class follow that order.
                Hashtable colTypeHash = new Hashtable();
                Vector colVec = new Vector();
                String DBColumnName;

                //loop through the colResult Set and put all the column names into their resective vectors;
                while (colResults.next()) {
                    DBColumnName = colResults.getString("COLUMN_NAME");
                    columnName = columnNameToMemberName(DBColumnName);
                    // DATA_TYPE holds the java.sql.Types code that every type helper above
                    // switches on.
                    colType = colResults.getShort("DATA_TYPE");

                    //form vector values
                    if (!colResults.getString("TABLE_NAME").equals(tableName)) continue;
                    // getColumns treats the table name as a pattern in which an underscore matches
                    // any single character, so rows of other tables can come back; the TABLE_NAME
                    // check just above skips them. Field declarations go straight to the file
                    // inside this loop. Every other section is collected in strings and written
                    // after the loop.
                    outputStream.print("\tprotected ");


                    //starting static initializer string for column
                    staticInitializerString += "\tcolInfo = new ColumnInfo();\n";
                    staticInitializerString += "\tcolInfo.setTableName(TABLE_NM);\n";
                    staticInitializerString += "\tcolInfo.setName(" + DBColumnName + ");\n";
                    // Updating the toString() method
                    ToString += "\toutput.append("+ DBColumnName + "+\":\\t\\t\");\n";
                    ToString += "\toutput.append(get"+ columnName + "());\n";
                    ToString += "\toutput.append(\"\\n\");\n";

                    javaTypeString = sqlTypeToJavaTypeString(colType);
                    String sqlTypeString = sqlTypeToSqlTypeString(colType);
                    memberName = "m_" + columnName;
                    colVec.add(DBColumnName);
                    // The type code is stored as text, and every later loop reads it back with
                    // Short.parseShort.
                    colTypeHash.put(DBColumnName, String.valueOf(colType));


                    // Emits, for example, protected java.sql.Timestamp m_CreatedAt; the fully
                    // qualified type is needed because the table class imports only Types and
                    // Hashtable from the JDK.
                    outputStream.println( javaTypeString + " " + memberName + ";");

                    // Declares a constant named exactly like the column, such as CAPACITY with the
                    // value "CAPACITY". The static initializer, toString and the object class all
                    // refer to columns through these constants.
                    PublicString += "\tpublic static final String " + DBColumnName + " = \"" + DBColumnName + "\";\n";
                    // The getter returns the m_ member directly, with the same type as its field.
                    selectorsString += "\tpublic " + javaTypeString + " get" + columnName;
                    selectorsString += "() {return " + memberName + ";}\n";

                    //build the static initalizer
                    staticInitializerString += "\tcolInfo.setDataType(Types." + sqlTypeString + ");\n";
                    staticInitializerString += "\tm_colList.put(" + DBColumnName + ", colInfo);\n";
                    clearMethodString.append("\t\t").append(buildClearStatement(memberName, colType));
                    // Each setter is built by buildSetStatement and goes on its own line.
                    setMethods += buildSetStatement(columnName, memberName, colType) + "\n";
                }

                //add the constructor
                constructorString = "public " + className + " ( ) {}\n";

                //finish the static initalizer
                staticInitializerString += " \n}";

                //finish the ToString method
                ToString += "\n\treturn output.toString();\n}\n";

                //finish the clear method
                clearMethodString.append("\n\t}\n");

                // The sections are written in a fixed order once all columns are known: constants,
                // static initializer, constructor, getters, setters, toString, clear,
                // getTablename, then the column-info accessors.
                outputStream.println("\t//Public Column Names");
                outputStream.println(PublicString);
                outputStream.println("\t//Static Initializer");
                outputStream.println(staticInitializerString);
                outputStream.println("\t//Constructor");
                outputStream.println(constructorString);
                outputStream.println("\t//Selectors");
                outputStream.println(selectorsString);
                outputStream.println("\t//Set Methods");
                outputStream.println(setMethods);
                outputStream.println("\t//ToString method");
                outputStream.println(ToString);
                outputStream.println("\t//clear method");
                //build the clear method
                outputStream.println(clearMethodString.toString());
                outputStream.println("\t//getTablename method");
                outputStream.println(getTablenameString);
                outputStream.println("public static ColumnInfo getColumnInfo (String colName) { return (ColumnInfo) m_colList.get(colName); }");
                // getColumns returns a clone, so callers cannot add entries to or remove them from
                // the shared m_colList. Hashtable.clone is shallow, so the ColumnInfo entries
                // themselves are still shared.
                outputStream.println("public static Hashtable getColumns () { return (Hashtable)m_colList.clone(); }");
                outputStream.println("} // class " + className);

                // The table file is closed before the object file is opened. colResults is closed
                // too, because the same variable is reused for the primary-key query below.
                outputStream.close();
                colResults.close();

                // The index at which we are going to start parsing the table
                // name for the input object class.
                int cutoffIndex = 1;

                // The object class name drops a table-name prefix. Legacy tables keep cutoffIndex
                // 1, so their first two characters are removed. Other tables are cut after the
                // first underscore at position 2 or later: XX_STORAGE_VOLUME finds index 2 and
                // gives StorageVolume. If a non-legacy name has no such underscore, indexOf
                // returns -1 and substring(0) keeps the whole name.
                if (legacyTablesHash.get(TableNames[argCounter]) == null) {
                    cutoffIndex = TableNames[argCounter].indexOf('_', 2);
                }

                // The table name without its prefix
                String cutTableName = TableNames[argCounter].substring(cutoffIndex + 1);

                // Starting to compute the object class name
                String objClassName = columnNameToMemberName(cutTableName);
                // parentClassName keeps the table class name, such as StorageVolumeTable, which is
                // used for the import and for the Parent.COLUMN constant references. className
                // goes back to the base name, so className plus Table names the same superclass.
                String parentClassName = className;

                // Creating the file to contain the object class
                className = saveClassName;
                fileName = objClassName + ".java";
                System.out.println("Writing object class: " + fileName);
                outputFile = new File(location + File.separator + "objects" + File.separator + fileName);
                fileOutput = new FileOutputStream(outputFile);
                outputStream = new PrintWriter(fileOutput);

                // The object class imports Timestamp, Date, Time and Clob from java.sql so that
                // the trimmed type names written below resolve.
                printHeader(outputStream, objClassName);
                outputStream.println("package com.ibm.tpc.infrastructure.database.objects;\n");
                outputStream.println("import java.sql.Timestamp;");
                outputStream.println("import java.sql.Statement;");
                outputStream.println("import java.sql.Date;");
                outputStream.println("import java.sql.Time;");
                outputStream.println("import java.sql.Clob;");
                outputStream.println("import java.sql.SQLException;");
                outputStream.println("import java.util.Hashtable;");
                outputStream.println("import java.util.Vector;\n");
                outputStream.println("import com.ibm.tpc.infrastructure.database.ColumnInfo;");
                outputStream.println("import com.ibm.tpc.infrastructure.database.DBConnection;");
                outputStream.println("import com.ibm.tpc.infrastructure.database.DBConstants;");
                outputStream.println("import com.ibm.tpc.infrastructure.database.DBCursor;");
                outputStream.println("import com.ibm.tpc.infrastructure.database.DBQueryAssistant;");
                outputStream.println("import com.ibm.tpc.infrastructure.database.DBResultSet;");
                outputStream.println("import com.ibm.tpc.infrastructure.database.DBTable;");
                outputStream.println("import com.ibm.tpc.infrastructure.database.Normalizer;");
                outputStream.println("import com.ibm.tpc.infrastructure.database.tables." + parentClassName + ";\n");
                outputStream.println("public class " + objClassName + " extends " + className + "Table {\n");

                // First pass: each normalized column gets a private String field m_<Name>_str next
                // to the numeric member it inherits from the table class. The same three-part test
                // (listed in NormalFields, table not in NormalTables, type SMALLINT) repeats in
                // every later loop and must stay identical in all of them.
                for (int i = 0; i < colVec.size(); ++i) {
                  DBColumnName = (String)colVec.elementAt(i);
                  colType = Short.parseShort((String)colTypeHash.get(DBColumnName));

                  if (normalHash.get(DBColumnName) != null &&
                      null == normalTableHash.get(TableNames[argCounter]) &&
                      Types.SMALLINT == colType) {

                    columnName     = columnNameToMemberName(DBColumnName);
                    javaTypeString = trimTypeString(sqlTypeToJavaTypeString(colType));
                    memberName     = "m_" + columnName;
                    outputStream.println("\tprivate String " + memberName + "_str;");
                  }

                  // Forces an extra line after all field declarations
                  if (i == colVec.size() - 1) {
                      // Written after the last column whether or not that column is normalized, so
                      // the field block is always followed by a blank line when the table has
                      // columns.
                      outputStream.println("");
                  }
                }

                for (int i = 0; i < colVec.size(); ++i) {
                  DBColumnName = (String)colVec.elementAt(i);
                  colType = Short.parseShort((String)colTypeHash.get(DBColumnName));

                  if (normalHash.get(DBColumnName) != null &&
                      null == normalTableHash.get(TableNames[argCounter]) &&
                      Types.SMALLINT == colType) {

                    columnName     = columnNameToMemberName(DBColumnName);
                    javaTypeString = trimTypeString(sqlTypeToJavaTypeString(colType));
                    memberName     = "m_" + columnName;

                    // The accessor name drops the last two characters of the CamelCase column
                    // name, so STATUS_ID, which becomes StatusId, gives setStatus and getStatus. A
                    // normalized column name therefore needs at least two characters. The same
                    // trimmed name selects Normalizer.<Name>GetID and <Name>GetName.
                    String trimColumnName = columnName.substring(0, columnName.length() - 2);
                    outputStream.print("\tpublic void set" + trimColumnName + "(String el) { ");
                    outputStream.print("this." + memberName + "_str = el; }\n\n");
                    outputStream.print("\tpublic String get" + trimColumnName + "() { ");
                    outputStream.print("return this." + memberName + "_str; }\n\n");

                    // Forces an extra line after all field declarations
                    if (i == colVec.size() - 1) {
                        // Unlike the field pass, this blank line is written only when the last
                        // column is itself normalized.
                        outputStream.println("");
                    }
                  }
                }

                // Creating the Cursor class
                outputStream.println("\tpublic static class " + objClassName + "Cursor extends DBCursor {\n");
                // The cursor keeps one element that getAttributes reuses, while getObject builds a
                // new instance on each call.
                outputStream.println("\t\tprivate " + objClassName + " element = new " + objClassName + "();");
                outputStream.println("\t\tprivate DBConnection con;\n");

                // Add the normalize method in the cursor object
                boolean stated = false;

                // stated records whether the normalize method header has been written. The header
                // therefore appears once, before the first normalized column, and not at all when
                // no column is normalized. The closing return and the constructor's choice of
                // super call below read the same flag.
                for (int i = 0; i < colVec.size(); ++i) {
                  DBColumnName = (String)colVec.elementAt(i);
                  columnName = columnNameToMemberName(DBColumnName);
                  colType = Short.parseShort((String)colTypeHash.get(DBColumnName));
                  javaTypeString = trimTypeString(sqlTypeToJavaTypeString(colType));
                  memberName = "m_" + columnName;

                  if (normalHash.get(DBColumnName) != null &&
                      null == normalTableHash.get(TableNames[argCounter]) &&
                      Types.SMALLINT == colType) {

                    if (!stated) {
                      outputStream.println("\t\tprivate static Hashtable normalize(DBConnection con, " +
                                           "Hashtable htWhereClause) throws SQLException {\n\n");

                      // A null where clause makes the generated normalize return null right away,
                      // so DBCursor receives null.
                      outputStream.print("\t\t\tif (htWhereClause == null) return null;\n\n");
                      stated = true;
                    }

                    // For each normalized column present in the where clause, the generated code
                    // replaces the given name with String.valueOf the id that
                    // Normalizer.<Name>GetID returns for it. The entry keeps the column's
                    // ColumnInfo as its key.
                    outputStream.print("\t\t\tif (htWhereClause.get(getColumnInfo(" + parentClassName +
                                       "." + DBColumnName + ")) != null)\n");

                    outputStream.print("\t\t\t\thtWhereClause.put(getColumnInfo(" + parentClassName +
                                       "." + DBColumnName);

                    outputStream.print("), String.valueOf(Normalizer." +
                                       columnName.substring(0, columnName.length() - 2) + "GetID(con, ");

                    outputStream.print("(String)htWhereClause.get(getColumnInfo(" +
                                       parentClassName + "." + DBColumnName + ")))));\n\n");
                  }
                }

                if (stated) {
                    // Closes the normalize method; this happens only when the method was opened.
                    outputStream.println("\t\t\treturn htWhereClause;\n\t\t}\n");
                }

                outputStream.println("\t\tpublic " + objClassName + "Cursor (DBConnection con, " +
                                     "Hashtable htWhereClause, Vector columns) throws SQLException {\n");

                if (stated) {
                  // With normalized columns, the where clause is turned into ids before DBCursor
                  // receives it; otherwise it is passed on unchanged.
                  outputStream.println("\t\t\tsuper(TABLE_NM, con, normalize(con, htWhereClause), columns);\n");
                } else {
                  outputStream.println("\t\t\tsuper(TABLE_NM, con, htWhereClause, columns);\n");
                }

                // The connection is kept so that getObject and getAttributes can hand it to
                // setFields, which needs it for Normalizer name lookups.
                outputStream.println("\t\t\tthis.con = con;\n");
                outputStream.println("\t\t}\n");

                // Adding getObject() method to the cursor
                outputStream.println("\t\tpublic " + objClassName + " getObject() throws SQLException {\n");
                outputStream.println("\t\t\t" + objClassName + " el = null;\n");
                outputStream.println("\t\t\tif (DBrs != null) {");
                outputStream.println("\t\t\t\tel = new " + objClassName + "();");
                outputStream.println("\t\t\t\tel.setFields(con, DBrs);");
                outputStream.println("\t\t\t}\n");
                outputStream.println("\t\t\treturn el;");
                outputStream.println("\t\t}\n");

                // Adding getAttributes() method to the cursor
                outputStream.println("\t\tpublic " + objClassName + " getAttributes() throws SQLException {\n");
                // getAttributes refills and returns the shared element, so a result the caller
                // keeps changes on the next call.
                outputStream.println("\t\t\tif (DBrs != null) {");
                outputStream.println("\t\t\t\telement.setFields(con, DBrs);");
                outputStream.println("\t\t\t\treturn element;");
                outputStream.println("\t\t\t}\n");
                outputStream.println("\t\t\telse return null;");
                outputStream.println("\t\t}\n");

                outputStream.println("\t}\n");

                // Adding the getCursor() method
                outputStream.println("\tpublic static " + objClassName + "Cursor getCursor" +
                                     "(DBConnection con, Hashtable htWhereClause, Vector columns)" +
                                     " throws SQLException{\n");

                // getCursor is a static entry point that just constructs the cursor with the same
                // three arguments.
                outputStream.println("\t\treturn new " + objClassName + "Cursor(con, htWhereClause, columns);");
                outputStream.println("\t}\n");

                // Adding default constructor
                outputStream.println("\tpublic " + objClassName + "() { clear(); }\n");

                // Adding constructor
                outputStream.print("\tpublic " + objClassName + "(");

                // The full constructor takes one parameter per column in colVec order. Each
                // parameter is named by the CamelCase column name and typed with the trimmed Java
                // type, and the last one closes the parameter list.
                for (int i = 0; i < colVec.size(); ++i) {
                  DBColumnName = (String)colVec.elementAt(i);
                  columnName = columnNameToMemberName(DBColumnName);
                  colType = Short.parseShort((String)colTypeHash.get(DBColumnName));
                  javaTypeString = trimTypeString(sqlTypeToJavaTypeString(colType));
                  memberName = "m_" + columnName;

                  outputStream.print("\t\t" + javaTypeString + " " + columnName);

                  if (i == colVec.size() - 1) {
                    outputStream.println(")");
                  }
                  else {
                    outputStream.println(",");
                  }
                }

                outputStream.println("\t{");
                // clear comes from the table class and resets only the m_ members, so the _str
                // fields of normalized columns keep their initial null. Each parameter is then
                // copied into its member.
                outputStream.println("\t\tthis.clear();\n");

                for (int i = 0; i < colVec.size(); ++i) {
                  DBColumnName = (String)colVec.elementAt(i);
                  columnName = columnNameToMemberName(DBColumnName);
                  colType = Short.parseShort((String)colTypeHash.get(DBColumnName));
                  javaTypeString = trimTypeString(sqlTypeToJavaTypeString(colType));
                  memberName = "m_" + columnName;

                  outputStream.print("\t\tthis." + memberName + " = " + columnName);
                  outputStream.println(";");
                }

                outputStream.println("\t}\n");

                // Adding setNonKeyValues() method
                colResults = metadata.getPrimaryKeys(null, dbSchema, tableName);
	    			// keyHash maps each primary-key column to its member name, and keyVec keeps
	    			// the keys in the order getPrimaryKeys returns them. keyTypeHash starts empty
	    			// and is filled only while setNonKeyValues is generated below. Every later key
	    			// loop depends on that step running first, and each key column must also be in
	    			// colVec.
	    			Hashtable keyHash = new Hashtable();
	    			Hashtable keyTypeHash = new Hashtable();
	    			Vector keyVec = new Vector();

                // Obtains a list of all the primary keys for this table
                while(colResults.next()) {
                  DBColumnName = colResults.getString("COLUMN_NAME");
                  columnName = columnNameToMemberName(DBColumnName);
                  memberName = "m_" + columnName;

                  keyHash.put(DBColumnName, memberName);
                  keyVec.add(DBColumnName);
                  System.out.println("Primary key:" + DBColumnName);
                }

                colResults.close();

                // A table without a primary key still gets its files. Its generated instance
                // update, delete and retrieve then throw at run time, because their where clause
                // stays empty.
                if (keyVec.size() == 0) {
    				    System.out.println("No primary keys for " + tableName);
                }

                // The generated setNonKeyValues adds each non-key column whose member differs from
                // its unset sentinel. Example: if m_Capacity != DBConstants.INVALID_LONG_VALUE, it
                // puts CAPACITY's ColumnInfo with String.valueOf(this.m_Capacity). Columns still
                // at their sentinel are left out.
                outputStream.println("\tprivate void setNonKeyValues(Hashtable htColsAndValues) {\n");

                for (int i = 0; i < colVec.size(); ++i) {
                  DBColumnName = (String)colVec.elementAt(i);
                  columnName = columnNameToMemberName(DBColumnName);
                  colType = Short.parseShort((String)colTypeHash.get(DBColumnName));
                  javaTypeString = trimTypeString(sqlTypeToJavaTypeString(colType));
                  memberName = "m_" + columnName;

                  // Key columns only record their type; all other columns are put into htColsAndValues
                  if (keyHash.get(DBColumnName) != null) {
                     // Key columns are left out of the generated body. Their type codes are
                     // recorded here for the key loops of insert, update, delete and retrieve.
                     keyTypeHash.put(DBColumnName, String.valueOf(colType));
                  }
                  else {
                    outputStream.println("\t\tif (" + memberName + " != " +
                                         invalidValueString( colType) + ") {");

                    // The ColumnInfo key comes from the object class's inherited getColumnInfo,
                    // looked up through the table class's column-name constant.
                    outputStream.println("\t\t\thtColsAndValues.put(" + objClassName +
                                         ".getColumnInfo(" + parentClassName + "." +
                                         DBColumnName + ")," +
                                         convertToString(memberName, colType) +
                                         ");}\n");

                  }
                }

                outputStream.println("\t}\n");

                // Adding the insert method 1
                outputStream.println("\tpublic boolean insert(DBConnection con) throws SQLException {\n");
                // The instance insert empties htColsAndValues first. It then turns each normalized
                // column's _str name into its id, checks and adds every key, and adds the set
                // non-key columns through setNonKeyValues before calling performInsert.
                outputStream.println("\t\thtColsAndValues.clear();\n");

                for (int i = 0; i < colVec.size(); ++i) {
                  DBColumnName = (String)colVec.elementAt(i);
                  columnName = columnNameToMemberName(DBColumnName);
                  colType = Short.parseShort((String)colTypeHash.get(DBColumnName));
                  javaTypeString = trimTypeString(sqlTypeToJavaTypeString(colType));
                  memberName = "m_" + columnName;

                  if (normalHash.get(DBColumnName) != null &&
                      null == normalTableHash.get(TableNames[argCounter]) &&
                      Types.SMALLINT == colType) {

                    // Only a non-null _str overwrites the numeric member, so an object filled
                    // through the numeric setter keeps its value.
                    outputStream.print("\t\tif (this." + memberName + "_str != null) this." + memberName + " = Normalizer.");
                    outputStream.print(columnName.substring(0, columnName.length() - 2) + "GetID(con, ");
                    outputStream.print("this." + memberName + "_str);\n\n");
                  }
                }

                for (int i = 0; i < keyVec.size(); ++i) {
                  String keyName = (String)keyVec.elementAt(i);
                  String member = (String)keyHash.get(keyName);
                  String keyType = (String)keyTypeHash.get(keyName);

                  // A key still equal to its unset sentinel makes the generated method throw
                  // before any database call; otherwise its value is added to the insert columns.
                  outputStream.println("\t\tif (this." + member + " == " +
                                       invalidValueString( (short) Integer.parseInt(keyType)) + "){");

                  outputStream.println("\t\t\tthrow new SQLException(\"ERROR: key " + keyName + " not found\");");
                  outputStream.println("\t\t}\n");
                  outputStream.println("\t\thtColsAndValues.put(getColumnInfo(" +
                                       parentClassName + "." + keyName + ")," +
                                       convertToString(member, (short) Integer.parseInt(keyType)) + ");");
                }

                // Non-key columns are added after the keys, so a key column never goes through
                // setNonKeyValues.
                outputStream.println("\t\tthis.setNonKeyValues(htColsAndValues);\n");

                outputStream.println("\t\treturn DBQueryAssistant.performInsert(TABLE_NM, con, htColsAndValues);");
                outputStream.println("\t}\n");

                // Adding the insert method 2 which takes Hashtable htinput as input
                outputStream.println("\tpublic boolean insert(DBConnection con, " +
                                     "Hashtable htinput) throws SQLException {\n");

                // The hashtable form of insert replaces normalized names in htinput itself, so the
                // caller's table is changed. It then only checks that every key column has an
                // entry before inserting htinput as given.
                outputStream.println("\t\tif (con == null || htinput == null) " +
                                     "throw new SQLException(\"ERROR invalid input\");\n");

                for (int i = 0; i < colVec.size(); ++i) {
                  DBColumnName = (String)colVec.elementAt(i);
                  columnName = columnNameToMemberName(DBColumnName);
                  colType = Short.parseShort((String)colTypeHash.get(DBColumnName));
                  javaTypeString = trimTypeString(sqlTypeToJavaTypeString(colType));
                  memberName = "m_" + columnName;

                  if (normalHash.get(DBColumnName) != null &&
                      null == normalTableHash.get(TableNames[argCounter]) &&
                      Types.SMALLINT == colType) {

                    outputStream.print("\t\tif (htinput.get(getColumnInfo(" + parentClassName + "." + DBColumnName + ")) != null)\n");
                    outputStream.print("\t\t\thtinput.put(getColumnInfo(" + parentClassName + "." + DBColumnName);

                    outputStream.print("), String.valueOf(Normalizer." + columnName.substring(0, columnName.length() - 2) + "GetID(con, ");

                    outputStream.print("(String)htinput.get(getColumnInfo(" + parentClassName + "." + DBColumnName + ")))));\n\n");
                  }
                }

                for (int i = 0; i < keyVec.size(); ++i) {
                  String keyName = (String)keyVec.elementAt(i);
                  String member = (String)keyHash.get(keyName);
                  String keyType = (String)keyTypeHash.get(keyName);

                  outputStream.println("\t\tif (htinput.get(getColumnInfo(" + parentClassName + "." + keyName + ")) == null) {");
                  outputStream.println("\t\t\tthrow new SQLException(\" ERROR: key " + keyName + " not found\");");
                  outputStream.println("\t\t}\n");
                }

                outputStream.println("\t\treturn DBQueryAssistant.performInsert(TABLE_NM, con, htinput);");
                outputStream.println("\t}\n");

                // Adding the update method 1
                outputStream.println("\tpublic int update(DBConnection con) throws SQLException {\n");
                // Keys go into htWhereClause and set non-key columns into htColsAndValues, so the
                // update changes only columns whose members are not at their sentinels. A table
                // with no keys throws before performUpdate.
                outputStream.println("\t\thtColsAndValues.clear();\n");
                outputStream.println("\t\thtWhereClause.clear();\n");

                for (int i = 0; i < colVec.size(); ++i) {
                  DBColumnName = (String)colVec.elementAt(i);
                  columnName = columnNameToMemberName(DBColumnName);
                  colType = Short.parseShort((String)colTypeHash.get(DBColumnName));
                  javaTypeString = trimTypeString(sqlTypeToJavaTypeString(colType));
                  memberName = "m_" + columnName;

                  if (normalHash.get(DBColumnName) != null &&
                      null == normalTableHash.get(TableNames[argCounter]) &&
                      Types.SMALLINT == colType) {

                    outputStream.print("\t\tif (this." + memberName + "_str != null) this." + memberName + " = Normalizer.");
                    outputStream.print(columnName.substring(0, columnName.length() - 2) + "GetID(con, ");
                    outputStream.print("this." + memberName + "_str);\n\n");
                  }
                }

                for (int i = 0; i < keyVec.size(); ++i) {
                  String keyName = (String)keyVec.elementAt(i);
                  String member = (String)keyHash.get(keyName);
                  String keyType = (String)keyTypeHash.get(keyName);

                  outputStream.println("\t\tif (this." + member + " == " + invalidValueString( (short) Integer.parseInt(keyType)) + "){");
                  outputStream.println("\t\t\tthrow new SQLException(\"ERROR: key " + keyName + " not found\");");
                  outputStream.println("\t\t}\n");
                  outputStream.println("\t\thtWhereClause.put(getColumnInfo(" + parentClassName + "." + keyName + ")," +
                                       convertToString(member, (short) Integer.parseInt(keyType)) + ");");
                }

                outputStream.println("\t\tthis.setNonKeyValues(htColsAndValues);\n");
                outputStream.println("\t\tif (htWhereClause.size() == 0) throw new SQLException(\"Method does not work as no primary keys are specified for this table\");");
                outputStream.println("\t\treturn DBQueryAssistant.performUpdate(TABLE_NM, con, htColsAndValues, htWhereClause);");
                outputStream.println("\t}\n");

                // Adding the update method 2 which takes Hashtable htinput as input
                outputStream.println("\tpublic int update(DBConnection con, Hashtable htinput) throws SQLException {\n");
                // Key values are copied from htinput into htWhereClause but also stay in htinput,
                // which is passed whole as the values. The update therefore also sets the key
                // columns to their own values.
                outputStream.println("\t\tif (con == null || htinput == null) throw new SQLException(\"ERROR invalid input\");");
                outputStream.println("\t\thtWhereClause.clear();\n");

                for (int i = 0; i < colVec.size(); ++i) {
                  DBColumnName = (String)colVec.elementAt(i);
                  columnName = columnNameToMemberName(DBColumnName);
                  colType = Short.parseShort((String)colTypeHash.get(DBColumnName));
                  javaTypeString = trimTypeString(sqlTypeToJavaTypeString(colType));
                  memberName = "m_" + columnName;

                  if (normalHash.get(DBColumnName) != null &&
                      null == normalTableHash.get(TableNames[argCounter]) &&
                      Types.SMALLINT == colType) {

                    outputStream.print("\t\tif (htinput.get(getColumnInfo(" + parentClassName + "." + DBColumnName + ")) != null)\n");
                    outputStream.print("\t\t\thtinput.put(getColumnInfo(" + parentClassName + "." + DBColumnName);

                    outputStream.print("), String.valueOf(Normalizer." + columnName.substring(0, columnName.length() - 2) + "GetID(con, ");

                    outputStream.print("(String)htinput.get(getColumnInfo(" + parentClassName + "." + DBColumnName + ")))));\n\n");
                  }
                }

                for (int i = 0; i < keyVec.size(); ++i) {
                  String keyName = (String)keyVec.elementAt(i);
                  String member = (String)keyHash.get(keyName);
                  String keyType = (String)keyTypeHash.get(keyName);

                  outputStream.println("\t\tif (htinput.get(getColumnInfo(" + parentClassName + "." + keyName + ")) == null) {");
                  outputStream.println("\t\t\tthrow new SQLException(\" ERROR: key " + keyName + " not found\");");
                  outputStream.println("\t\t}\n");
                  outputStream.println("\t\thtWhereClause.put(getColumnInfo(" + parentClassName + "." + keyName + ")," +
                                       "htinput.get(getColumnInfo(" + parentClassName + "." + keyName + ")));\n");
                }

                outputStream.println("\t\tif (htWhereClause.size() == 0) throw new SQLException(\"Method does not work as no primary keys are specified for this table\");");
                outputStream.println("\t\treturn DBQueryAssistant.performUpdate(TABLE_NM, con, htinput, htWhereClause);");
                outputStream.println("\t}\n");

                // Adding the delete method 1
                outputStream.println("\tpublic int delete(DBConnection con) throws SQLException {\n");
                // The instance delete builds its where clause only from the object's key members,
                // with the same sentinel check used by insert and update.
                outputStream.println("\t\thtWhereClause.clear();\n");

                for (int i = 0; i < colVec.size(); ++i) {
                  DBColumnName = (String)colVec.elementAt(i);
                  columnName = columnNameToMemberName(DBColumnName);
                  colType = Short.parseShort((String)colTypeHash.get(DBColumnName));
                  javaTypeString = trimTypeString(sqlTypeToJavaTypeString(colType));
                  memberName = "m_" + columnName;

                  if (normalHash.get(DBColumnName) != null &&
                      null == normalTableHash.get(TableNames[argCounter]) &&
                      Types.SMALLINT == colType) {

                    outputStream.print("\t\tif (this." + memberName + "_str != null) this." + memberName + " = Normalizer.");
                    outputStream.print(columnName.substring(0, columnName.length() - 2) + "GetID(con, ");
                    outputStream.print("this." + memberName + "_str);\n\n");
                  }
                }

                for (int i = 0; i < keyVec.size(); ++i) {
                  String keyName = (String)keyVec.elementAt(i);
                  String member = (String)keyHash.get(keyName);
                  String keyType = (String)keyTypeHash.get(keyName);
                  outputStream.println("\t\tif (this." + member + " == " + invalidValueString( (short) Integer.parseInt(keyType)) + "){");

                  outputStream.println("\t\t\tthrow new SQLException(\"ERROR: key " + keyName + " not found\");");
                  outputStream.println("\t\t}\n");
                  outputStream.println("\t\thtWhereClause.put(getColumnInfo(" + parentClassName + "." + keyName + ")," +
                                       convertToString(member, (short) Integer.parseInt(keyType)) + ");");
                }

                outputStream.println("\t\tif (htWhereClause.size() == 0) throw new SQLException(\"Method does not work as no primary keys are specified for this table\");");
                outputStream.println("\t\treturn DBQueryAssistant.performDelete(TABLE_NM, con, htWhereClause);");
                outputStream.println("\t}\n");

                // Adding the delete method 2 which takes Hashtable htinput as input
                outputStream.println("\tpublic int delete(DBConnection con, " +
                                     "Hashtable htinput) throws SQLException {\n");

                // The hashtable delete takes each key's value from htinput, and non-key entries in
                // htinput do not affect which rows match.
                outputStream.println("\t\tif (con == null || htinput == null) " +
                                     "throw new SQLException(\"ERROR invalid input\");");

                outputStream.println("\t\thtWhereClause.clear();\n");

                for (int i = 0; i < colVec.size(); ++i) {
                  DBColumnName = (String)colVec.elementAt(i);
                  columnName = columnNameToMemberName(DBColumnName);
                  colType = Short.parseShort((String)colTypeHash.get(DBColumnName));
                  javaTypeString = trimTypeString(sqlTypeToJavaTypeString(colType));
                  memberName = "m_" + columnName;

                  if (normalHash.get(DBColumnName) != null &&
                      null == normalTableHash.get(TableNames[argCounter]) &&
                      Types.SMALLINT == colType) {

                    outputStream.print("\t\tif (htinput.get(getColumnInfo(" + parentClassName + "." + DBColumnName + ")) != null)\n");
                    outputStream.print("\t\t\thtinput.put(getColumnInfo(" + parentClassName + "." + DBColumnName);

                    outputStream.print("), String.valueOf(Normalizer." + columnName.substring(0, columnName.length() - 2) + "GetID(con, ");

                    outputStream.print("(String)htinput.get(getColumnInfo(" + parentClassName + "." + DBColumnName + ")))));\n\n");
                  }
                }

                for (int i = 0; i < keyVec.size(); ++i) {
                  String keyName = (String)keyVec.elementAt(i);
                  String member = (String)keyHash.get(keyName);
                  String keyType = (String)keyTypeHash.get(keyName);

                  outputStream.println("\t\tif (htinput.get(getColumnInfo(" + parentClassName + "." + keyName + ")) == null) {");
                  outputStream.println("\t\t\tthrow new SQLException(\" ERROR: key " + keyName + " not found\");");
                  outputStream.println("\t\t}\n");
                  outputStream.println("\t\thtWhereClause.put(getColumnInfo(" + parentClassName + "." + keyName + ")," +
                                       "htinput.get(getColumnInfo(" + parentClassName + "." + keyName + ")));");
                }

                outputStream.println("\t\tif (htWhereClause.size() == 0) throw new SQLException(\"Method does not work as no primary keys are specified for this table\");");
                outputStream.println("\t\treturn DBQueryAssistant.performDelete(TABLE_NM, con, htWhereClause);");
                outputStream.println("\t}\n");

                // Add the retrieve method 1
                outputStream.println("\tpublic boolean retrieve(DBConnection con) throws SQLException {\n");
                // Finds the row through the object's own key members. The generated code fills
                // this object from the first row found and returns true; if no row matches, it
                // leaves the object unchanged and returns false.
                outputStream.println("\t\thtWhereClause.clear();\n");

                for (int i = 0; i < colVec.size(); ++i) {
                  DBColumnName = (String)colVec.elementAt(i);
                  columnName = columnNameToMemberName(DBColumnName);
                  colType = Short.parseShort((String)colTypeHash.get(DBColumnName));
                  javaTypeString = trimTypeString(sqlTypeToJavaTypeString(colType));
                  memberName = "m_" + columnName;

                  if (normalHash.get(DBColumnName) != null &&
                      null == normalTableHash.get(TableNames[argCounter]) &&
                      Types.SMALLINT == colType) {

                    outputStream.print("\t\tif (this." + memberName + "_str != null) this." + memberName + " = Normalizer.");
                    outputStream.print(columnName.substring(0, columnName.length() - 2) + "GetID(con, ");
                    outputStream.print("this." + memberName + "_str);\n\n");
                  }
                }

                for (int i = 0; i < keyVec.size(); ++i) {
                  String keyName = (String)keyVec.elementAt(i);
                  String member = (String)keyHash.get(keyName);
                  String keyType = (String)keyTypeHash.get(keyName);

                  outputStream.println("\t\tif (this." + member + " == " + invalidValueString( (short) Integer.parseInt(keyType)) + "){");
                  outputStream.println("\t\t\tthrow new SQLException(\"ERROR: key " + keyName + " not found\");");
                  outputStream.println("\t\t}\n");

                  outputStream.println("\t\thtWhereClause.put(getColumnInfo(" + parentClassName + "." + keyName + ")," +
                                       convertToString(member, (short) Integer.parseInt(keyType)) + ");");
                }

                outputStream.println("\t\tif (htWhereClause.size() == 0) throw new SQLException(\"Method does not work as no primary keys are specified for this table\");");
                outputStream.println("\t\tDBResultSet DBrs = null;");
                outputStream.println("\t\tboolean res = false;");

                outputStream.println("\t\ttry {");
                outputStream.println("\t\t\tDBrs = DBQueryAssistant.performRetrieve(TABLE_NM, con, htWhereClause, null);");
                outputStream.println("\t\t\tif (DBrs.next()) { setFields(con, DBrs); res = true; }");
                outputStream.println("\t\t}");
                outputStream.println("\t\tfinally {");
                // The finally block closes the statement behind the result set whether or not
                // setFields throws. If performRetrieve throws, DBrs stays null and there is
                // nothing to close.
                outputStream.println("\t\t\tif (DBrs != null) { DBrs.getStatement().close(); }");
                outputStream.println("\t\t}");

                outputStream.println("\t\treturn res;");
                outputStream.println("\t}\n");

                // Add the retrieve method 2
                outputStream.println("\tpublic static " + objClassName + " retrieve" +
                                     "(DBConnection con, Hashtable htinput) throws SQLException {\n");

                // The static retrieve builds its own where clause from the key entries of htinput.
                // It returns a new object for the first matching row, or null when none matches.
                outputStream.println("\t\tif (con == null || htinput == null) throw new SQLException(\"ERROR invalid input\");");
                outputStream.println("\t\tHashtable htWhereClause = new Hashtable();");
                outputStream.println("\t\t" + objClassName + " el = null;");

                for (int i = 0; i < colVec.size(); ++i) {
                  DBColumnName = (String)colVec.elementAt(i);
                  columnName = columnNameToMemberName(DBColumnName);
                  colType = Short.parseShort((String)colTypeHash.get(DBColumnName));
                  javaTypeString = trimTypeString(sqlTypeToJavaTypeString(colType));
                  memberName = "m_" + columnName;

                  if (normalHash.get(DBColumnName) != null &&
                      null == normalTableHash.get(TableNames[argCounter]) &&
                      Types.SMALLINT == colType) {

                    outputStream.print("\t\tif (htinput.get(getColumnInfo(" + parentClassName + "." + DBColumnName + ")) != null)\n");
                    outputStream.print("\t\t\thtinput.put(getColumnInfo(" + parentClassName + "." + DBColumnName);

                    outputStream.print("), String.valueOf(Normalizer." + columnName.substring(0, columnName.length() - 2) + "GetID(con, ");

                    outputStream.print("(String)htinput.get(getColumnInfo(" + parentClassName + "." + DBColumnName + ")))));\n\n");
                  }
                }

                for (int i = 0; i < keyVec.size(); ++i) {
                  String keyName = (String)keyVec.elementAt(i);
                  String member = (String)keyHash.get(keyName);
                  String keyType = (String)keyTypeHash.get(keyName);

                  outputStream.println("\t\tif (htinput.get(getColumnInfo(" + parentClassName + "." + keyName + ")) == null) {");
                  outputStream.println("\t\t\tthrow new SQLException(\" ERROR: key " + keyName + " not found\");");
                  outputStream.println("\t\t}\n");
                  outputStream.println("\t\thtWhereClause.put(getColumnInfo(" + parentClassName + "." + keyName + ")," +
                                       "htinput.get(getColumnInfo(" + parentClassName + "." + keyName + ")));");
                }

                outputStream.println("\t\tif (htWhereClause.size() == 0) throw new SQLException(\"Method does not work as no primary keys are specified for this table\");");

                outputStream.println("\t\tDBResultSet DBrs = null;");
                outputStream.println("\t\ttry {");
                outputStream.println("\t\t\tDBrs = DBQueryAssistant.performRetrieve(TABLE_NM, con, htWhereClause, null);");
                outputStream.println("\t\t\tif (DBrs.next()) { el = new " + objClassName + "(); el.setFields(con, DBrs); }");
                outputStream.println("\t\t}");
                outputStream.println("\t\tfinally {");
                outputStream.println("\t\t\tif (DBrs != null) { DBrs.getStatement().close(); }");
                outputStream.println("\t\t}");

                outputStream.println("\t\treturn el;");
                outputStream.println("\t}\n");

                // Adding the update method 3 which takes Hashtable htinput and Hashtable
                // htWhereClause as input
                outputStream.println("\tpublic static int update(DBConnection con, Hashtable htinput, " +
                                     "Hashtable htWhereClause) throws SQLException {\n");

                // The static update with an explicit where clause turns normalized names into ids
                // in both tables but does no key check. Its where clause may name any columns, and
                // it is passed on as given.
                outputStream.println("\t\tif (con == null || htinput == null || htWhereClause == null) throw new SQLException(\"ERROR invalid input\");");

                for (int i = 0; i < colVec.size(); ++i) {
                  DBColumnName = (String)colVec.elementAt(i);
                  columnName = columnNameToMemberName(DBColumnName);
                  colType = Short.parseShort((String)colTypeHash.get(DBColumnName));
                  javaTypeString = trimTypeString(sqlTypeToJavaTypeString(colType));
                  memberName = "m_" + columnName;

                  if (normalHash.get(DBColumnName) != null &&
                      null == normalTableHash.get(TableNames[argCounter]) &&
                      Types.SMALLINT == colType) {

                    outputStream.print("\t\tif (htinput.get(getColumnInfo(" + parentClassName + "." + DBColumnName + ")) != null)\n");
                    outputStream.print("\t\t\thtinput.put(getColumnInfo(" + parentClassName + "." + DBColumnName);

                    outputStream.print("), String.valueOf(Normalizer." + columnName.substring(0, columnName.length() - 2) + "GetID(con, ");

                    outputStream.print("(String)htinput.get(getColumnInfo(" + parentClassName + "." + DBColumnName + ")))));\n\n");
                  }
                }

                for (int i = 0; i < colVec.size(); ++i) {
                  DBColumnName = (String)colVec.elementAt(i);
                  columnName = columnNameToMemberName(DBColumnName);
                  colType = Short.parseShort((String)colTypeHash.get(DBColumnName));
                  javaTypeString = trimTypeString(sqlTypeToJavaTypeString(colType));
                  memberName = "m_" + columnName;

                  if (normalHash.get(DBColumnName) != null &&
                      null == normalTableHash.get(TableNames[argCounter]) &&
                      Types.SMALLINT == colType) {

                    outputStream.print("\t\tif (htWhereClause.get(getColumnInfo(" + parentClassName + "." + DBColumnName + ")) != null)\n");
                    outputStream.print("\t\t\thtWhereClause.put(getColumnInfo(" + parentClassName + "." + DBColumnName);

                    outputStream.print("), String.valueOf(Normalizer." + columnName.substring(0, columnName.length() - 2) + "GetID(con, ");

                    outputStream.print("(String)htWhereClause.get(getColumnInfo(" + parentClassName + "." + DBColumnName + ")))));\n\n");
                  }
                }

                outputStream.println("\t\treturn DBQueryAssistant.performUpdate(TABLE_NM, con, htinput, htWhereClause);");
                outputStream.println("\t}\n");

                // Adding the static deletes method which takes Hashtable htWhereClause as input
                outputStream.println("\tpublic static int deletes(" +
                                     "DBConnection con, " +
                                     "Hashtable htWhereClause) throws SQLException {\n");

                // Static deletes passes the caller's where clause to performDelete after name
                // translation, without requiring key columns.
                outputStream.println("\t\tif (con == null || htWhereClause == null) " +
                                     "throw new SQLException(\"ERROR invalid input\");");

                for (int i = 0; i < colVec.size(); ++i) {
                  DBColumnName = (String)colVec.elementAt(i);
                  columnName = columnNameToMemberName(DBColumnName);
                  colType = Short.parseShort((String)colTypeHash.get(DBColumnName));
                  javaTypeString = trimTypeString(sqlTypeToJavaTypeString(colType));
                  memberName = "m_" + columnName;

                  if (normalHash.get(DBColumnName) != null &&
                      null == normalTableHash.get(TableNames[argCounter]) &&
                      Types.SMALLINT == colType) {

                    outputStream.print("\t\tif (htWhereClause.get(getColumnInfo(" + parentClassName + "." + DBColumnName + ")) != null)\n");
                    outputStream.print("\t\t\thtWhereClause.put(getColumnInfo(" + parentClassName + "." + DBColumnName);

                    outputStream.print("), String.valueOf(Normalizer." + columnName.substring(0, columnName.length() - 2) + "GetID(con, ");

                    outputStream.print("(String)htWhereClause.get(getColumnInfo(" + parentClassName + "." + DBColumnName + ")))));\n\n");
                  }
                }

                outputStream.println("\t\treturn DBQueryAssistant.performDelete(TABLE_NM, con, htWhereClause);");
                outputStream.println("\t}\n");

                // Add the setFields() protected method
                outputStream.println("\tprotected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {\n");

                // The generated setFields reads each column through DBrs.get<Cap>(Parent.COLUMN),
                // for example this.setCapacity(DBrs.getLong(StorageVolumeTable.CAPACITY)).
                for (int i = 0; i < colVec.size(); ++i) {
                  DBColumnName = (String)colVec.elementAt(i);
                  columnName = columnNameToMemberName(DBColumnName);
                  colType = Short.parseShort((String)colTypeHash.get(DBColumnName));
                  javaTypeString = sqlTypeToJavaTypeCapString(colType);
                  memberName = "m_" + columnName;

                  outputStream.println("\t\tthis.set" + columnName + "(" + "DBrs.get" +
                                       javaTypeString + "(" + parentClassName + "." + DBColumnName + "));");

                  if (normalHash.get(DBColumnName) != null &&
                      null == normalTableHash.get(TableNames[argCounter]) &&
                      Types.SMALLINT == colType) {

                    // A normalized column also gets its name from Normalizer.<Name>GetName, using
                    // the id just read, and stores it through the String setter. retrieve and the
                    // cursors therefore fill both the id and its name.
                    outputStream.println("\t\tthis.set" + columnName.substring(0, columnName.length() - 2) +
                                         "(Normalizer." + columnName.substring(0, columnName.length() - 2) +
                                         "GetName(con, this." + memberName + "));");
                  }
                  // Closes the setFields method after the last column
                  if (i == colVec.size() - 1) {
                    // The closing brace of setFields is written only after the last column.
                    outputStream.println("\t}\n");
                  }
                }

                // Add the closing braket for the object class
                outputStream.println("}\n");
                outputStream.close();

                // Creating the file to contain the sql class
                fileName = "Sql" + objClassName + ".java";
                // The third file, Sql<Object>.java in the sql folder, is a skeleton: an empty
                // query array and four static wrappers that pass an indexed query to ComplexQuery.
                System.out.println("Writing sql class: " + fileName);
                outputFile = new File(location + File.separator + "sql" + File.separator + fileName);
                fileOutput = new FileOutputStream(outputFile);
                outputStream = new PrintWriter(fileOutput);
                printHeader(outputStream, "Sql" + objClassName);
                outputStream.println("package com.ibm.tpc.infrastructure.database.sql;\n");
                outputStream.println("import java.sql.SQLException;\n");
                outputStream.println("import com.ibm.tpc.infrastructure.database.ComplexQuery;");
                outputStream.println("import com.ibm.tpc.infrastructure.database.DBResultSet;");
                outputStream.println("import com.ibm.tpc.infrastructure.database.DBConnection;\n");
                outputStream.println("import java.util.Hashtable;\n");
                outputStream.println("public class Sql" + objClassName + " {\n");
                outputStream.println("//This is a auto-generated comment: please do not touch");
                outputStream.println("//Please add your query to sqlArray and index it with a integer public variable");
                outputStream.println("//An example is shown below:");
                outputStream.println("//\tpublic static int maxSizeQuery = 0;");
                outputStream.println("//\tpublic static int minSizeQuery = 1;");
                outputStream.println("//\tprivate static String sqlArray[] = { \"SELECT MAX(CAPACITY) FROM STORAGE_VOLUME\",\n" +
                                     "//\t\t\"SELECT MIN(CAPACITY) FROM STORAGE_VOLUME\" };");

                outputStream.println("//Please do NOT modify a checked-in query as someone else may use it -- create a new one\n\n");
                // While sqlArray is empty, any index passed to the wrappers throws until queries
                // are added to the array.
                outputStream.println("\tprivate static String sqlArray[] = {}; \n");
                outputStream.println("\tpublic static int sqlUpdate(DBConnection con, int sqlIndex, Hashtable params) throws SQLException {");
                outputStream.println("\t\treturn ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex], params);");
                outputStream.println("\t}\n");
                outputStream.println("\tpublic static DBResultSet sqlQuery(DBConnection con, int sqlIndex, Hashtable params) throws SQLException {");
                outputStream.println("\t\treturn ComplexQuery.sqlQuery(con, sqlArray[sqlIndex], params);");
                outputStream.println("\t}\n");
                // The concat forms append the given text to the stored query before it runs, for
                // example a trailing clause added to a base SELECT.
                outputStream.println("\tpublic static int sqlUpdate(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException {");
                outputStream.println("\t\treturn ComplexQuery.sqlUpdate(con, sqlArray[sqlIndex] + concat, params);");
                outputStream.println("\t}\n");
                outputStream.println("\tpublic static DBResultSet sqlQuery(DBConnection con, int sqlIndex, String concat, Hashtable params) throws SQLException {");
                outputStream.println("\t\treturn ComplexQuery.sqlQuery(con, sqlArray[sqlIndex] + concat, params);");
                outputStream.println("\t}\n");
                outputStream.println("}\n");


                outputStream.close();
                System.out.println("\n");
            }

            // The connection is closed only after every table has been written. The catch below
            // handles any failure from the metadata queries, file creation or parsing, and ends
            // the run.
            con.close();

        } catch ( Exception e ) {
            System.err.println("ERROR: exception caught: " +e.getMessage());
            e.printStackTrace();
        }
    }
}
