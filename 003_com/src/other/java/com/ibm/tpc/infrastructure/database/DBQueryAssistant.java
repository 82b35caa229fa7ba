/*
 * Builds and runs parameterized INSERT, UPDATE, SELECT and DELETE statements for one table, taking
 * column values and conditions from Hashtables keyed by ColumnInfo. Each public perform method
 * first has a build method produce the SQL text, prepares it on the DBConnection, then hands the
 * statement to a private executor that binds values through setPreparedStatementParameter.
 * Builders and binders both copy the map into a TreeMap, so they walk the columns in the same
 * ColumnInfo order, and this shared order is what makes the nth "?" receive the nth bound value. A
 * value whose class is Null becomes IS NULL in conditions and setNull in value lists. The only
 * state set at class load is a reflective handle to BigDecimal.toPlainString, used when binding
 * DECIMAL values.
 */
package com.ibm.tpc.infrastructure.database;

import com.ibm.tpc.disk.common.util.DBHelper;

import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Clob;
import java.sql.Date;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.Vector;

public class DBQueryAssistant {

  // enables the work-around for problems handling BigDecimals
    public static final boolean USE_BIGDECIMAL_WORKAROUND = true;  

  // default delete chunk size
    public static final int CHUNK_SIZE = 10000;

    private static boolean debug=false;
    private static final String DELIMITER = "'";

    /**
     * Private constructor keeps this a holder of static helpers that cannot be instantiated.
     */
    private DBQueryAssistant() {
    }

    /**
     * Set once by the static block below; it stays null if BigDecimal has no toPlainString method,
     * and DECIMAL binding then skips the plain-string rebuild.
     */
    public static Method bigDecimalToPlainStringMethod = null;

    static {
        try {
            // Passing null as the parameter-type array looks up the no-argument overload; any
            // failure is swallowed, so class loading never fails here.
            bigDecimalToPlainStringMethod = BigDecimal.class.getMethod("toPlainString", null);
        } catch ( Exception exc ) {}  // swallow exception if we can't find the method
    }


    /**
     * Rewrites a "true" or "false" string under col, in any letter case, to "1" or "0" inside the
     * caller's own map. Absent keys and other strings are left unchanged: "TRUE" becomes "1",
     * while "yes" stays "yes". A non-String value fails the cast with ClassCastException.
     */
    public static void processBoolean( final ColumnInfo col, final Hashtable htInput ) {
        String booleanValue = (String)htInput.get( col );
        if ( booleanValue != null ) {
            if ( booleanValue.equalsIgnoreCase("true") ) {
                htInput.put( col, "1" );
            } else if ( booleanValue.equalsIgnoreCase("false") ) {
                htInput.put( col, "0" );
            }
        }
    }


    public static void closeResultSet( final DBResultSet rs ) throws SQLException {

        // Delegates entirely to DBResultSet.closeAll(); rs must be non-null.
        rs.closeAll();

    }    // end closeResultSet()

    /**
     * Builds the condition text without the WHERE keyword, for SELECT statements, in the same
     * TreeMap order that query() binds in. Example with keys ordered id then name, where name maps
     * to a Null: "id=? AND name IS NULL". An operator from ColumnInfo is written directly between
     * the name and the "?" in place of "=".
     */
    private static String buildWhereClause( final Hashtable htWhereClause ) {

        StringBuffer sb = new StringBuffer();

        // ColumnInfo keys must be mutually comparable for TreeMap ordering, otherwise this
        // constructor throws ClassCastException.
        TreeMap tMap = new TreeMap(htWhereClause);
        Iterator iterator = tMap.keySet().iterator();
        while (iterator.hasNext()) {
            ColumnInfo colInfo = (ColumnInfo) iterator.next();
            sb.append(transformReservedNameIfNeeded(colInfo.getName()));
            // A Null-class value stands for SQL NULL: it yields IS NULL and no placeholder, so
            // every binder must skip it to keep parameter numbers aligned with the text.
            if (htWhereClause.get(colInfo).getClass() != Null.class) {
                if (colInfo.getOperator() != null) {
                    sb.append(colInfo.getOperator());
                }
                else {
                    sb.append("=");
                }
                sb.append("?");
            }
            else {
                sb.append(" IS NULL");
            }
            if (iterator.hasNext()) {
                sb.append(" AND ");
            }
        }

        return sb.toString();
    }    // end buildWhereClause()


    /**
     * Binds every entry, Null-class ones included through setNull, because the INSERT text has one
     * "?" per column. Returns true only when the driver reports exactly one affected row.
     */
    private static boolean insert( final DBPreparedStatement stmt , final Hashtable htColsAndValues ) throws SQLException {

        if (stmt == null) {
            throw new SQLException("Error - prepared statemetn is null");
        }
        if (htColsAndValues == null) {
            throw new SQLException("Error - data input is null");
        }

        // Uses the same TreeMap order as buildInsertPreparedStatement, so parameter n fills the
        // nth column of the column list.
        TreeMap tMap = new TreeMap(htColsAndValues);
        Iterator iterator = tMap.keySet().iterator();
        int paramCounter = 1;
        while (iterator.hasNext()) {
            ColumnInfo colInfo = (ColumnInfo) iterator.next();
            setPreparedStatementParameter(stmt, colInfo, paramCounter, htColsAndValues);
            paramCounter++;
        }

        int rowCount = stmt.executeUpdate();

        return ( rowCount == 1 );
    }    // end insert



    /*
   Bind the values of htColsAndValues and htWhereClause to the prepared
   statement and execute it.
  */
    private static int update( final DBPreparedStatement stmt, final Hashtable htColsAndValues,
                                       final Hashtable htWhereClause )
            throws SQLException {

    // Ensure the DBPreparedStatement isn't null
        if (stmt == null)
        {
            throw new SQLException("Error - statement is null");
        }

    // Ensure the Hashtable isn't null
        if (htColsAndValues == null)
        {
            throw new SQLException("Error - column/value hashtable is null");
        }

    // Ensure the Hashtable isn't null
        if (htWhereClause == null)
        {
            throw new SQLException("Error - where clause hashtable is null");
        }

        ColumnInfo colInfo = null;

        // SET values bind first, numbered from 1, and WHERE values continue the count, matching
        // the text order "UPDATE t SET ... WHERE ...". Example: two SET columns and one WHERE
        // column bind as 1, 2 and then 3.
        TreeMap tMap = new TreeMap(htColsAndValues);
        Iterator iterator = tMap.keySet().iterator();
        int paramCounter = 1;
        while (iterator.hasNext()) {
            colInfo = (ColumnInfo) iterator.next();
            setPreparedStatementParameter(stmt, colInfo, paramCounter, htColsAndValues);
            paramCounter++;
        }

        tMap = null;
        iterator = null;
        tMap = new TreeMap(htWhereClause);
        iterator = tMap.keySet().iterator();
        while (iterator.hasNext()) {
            colInfo = (ColumnInfo) iterator.next();
            // Null-class WHERE values were written as IS NULL, so they take no number;
            // paramCounter advances only for values actually bound.
            if (htWhereClause.get(colInfo).getClass() != Null.class) {
                setPreparedStatementParameter(stmt, colInfo, paramCounter, htWhereClause);
                paramCounter++;
            }
        }

        tMap = null;
        iterator = null;

        // Returns the driver's affected-row count, which is 0 when no row matched.
        int rowCount = stmt.executeUpdate();

        return rowCount;
    }    // end of update() method


    /*
      The caller *must* close the DBResultSet.
    */
    private static DBResultSet query( final DBPreparedStatement stmt, final Hashtable htWhereClause )
            throws SQLException {

        DBResultSet DBrs = null;

        if (stmt == null) {
            throw new SQLException("Error - prepared statement is null");
        }

        // A null map means buildQueryPreparedStatement wrote no WHERE clause, so the statement has
        // no placeholders and nothing is bound.
        if (htWhereClause != null) {
            TreeMap tMap = new TreeMap(htWhereClause);
            Iterator iterator = tMap.keySet().iterator();
            ColumnInfo colInfo = null;
            int paramCounter = 1;
            while (iterator.hasNext()) {
                colInfo = (ColumnInfo) iterator.next();
                if (htWhereClause.get(colInfo).getClass() != Null.class) {
                    setPreparedStatementParameter(stmt, colInfo, paramCounter, htWhereClause);
                    paramCounter++;
                }
            }
        }

    // Execute the query
        DBrs = stmt.executeQuery();

        return DBrs;
    }    // end of query() method



    /*
    Bind the values of htWhereClause to the prepared statement and execute it.
  */
    private static int delete( final DBPreparedStatement stmt, final Hashtable htWhereClause )
            throws SQLException {

    // Ensure the DBPreparedStatement isn't null
        if (stmt == null)
        {
            throw new SQLException("Error - prepared statemetn is null");
        }

        // A null map matches buildDeletePreparedStatement leaving out the WHERE clause, so there
        // is nothing to bind.
        if (htWhereClause != null)
        {
            // Bind each where clause value in column order
            TreeMap tMap = new TreeMap(htWhereClause);
            Iterator iterator = tMap.keySet().iterator();
            int paramCounter = 1;
            while (iterator.hasNext()) {
                ColumnInfo colInfo = (ColumnInfo) iterator.next();
                if (htWhereClause.get(colInfo).getClass() != Null.class) {
                    setPreparedStatementParameter(stmt, colInfo, paramCounter, htWhereClause);
                    paramCounter++;
                }
            }
        }

        // In chunked mode, performDeleteInChunks runs this same statement again and again with the
        // same bindings; each call returns the rows removed in that pass.
        int rowCount = stmt.executeUpdate();

        return rowCount;
    }    // end of delete() method



    /**
     * Produces "SELECT * FROM t" when columns is null; otherwise the Vector elements are joined by
     * commas in Vector order. A non-null where map adds " WHERE " plus the buildWhereClause
     * output. Example: table T, columns [a,b] and where key id give "SELECT a,b FROM T WHERE
     * id=?".
     */
    private static String buildQueryPreparedStatement(final String tableName, final DBConnection con, final Hashtable whereClause,
                                                          final Vector columns) throws SQLException {

        if (tableName == null)
        {
            throw new SQLException("Error - table name is null");
        }

        StringBuffer sqlStatement = new StringBuffer("SELECT ");

        if (columns == null) {
            sqlStatement.append("* FROM ");
        }
        else {
            for (int i=0; i<columns.size(); i++) {
                sqlStatement.append(columns.elementAt(i));
                if (i < columns.size()-1) {
                    sqlStatement.append(",");
                }
            }
            sqlStatement.append(" FROM ");
        }

        sqlStatement.append(tableName);
        if (whereClause != null) {
            sqlStatement.append(" WHERE ");
            String whereString = buildWhereClause(whereClause);
            sqlStatement.append(whereString);
        }
        return sqlStatement.toString();
    }    // end of buildQueryPreparedStatement method


    /**
     * Writes one column name and one "?" per map entry in TreeMap order, whether or not the value
     * is Null. Example: keys a then b on table T give "INSERT INTO T (a,b) VALUES (?,?)".
     */
    private static String buildInsertPreparedStatement( final String tableName, final DBConnection con, final Hashtable colsAndValues )
            throws SQLException {

        StringBuffer s1, s2;


        if (tableName == null)
        {
            throw new SQLException("Invalid call - null table name");
        }

        if (colsAndValues == null)
        {
            throw new SQLException("Invalid call - null column/value hashtable");
        }

        s1 = (new StringBuffer("INSERT INTO "));
        s2 = (new StringBuffer(" VALUES ("));
        s1.append(tableName);
        s1.append(" (");

        TreeMap tMap = new TreeMap(colsAndValues);
        Iterator iterator = tMap.keySet().iterator();
        while (iterator.hasNext())
        {
            ColumnInfo colInfo = (ColumnInfo)iterator.next();
            // Reserved-name quoting applies here too, so a column named Partition is written as
            // "partition" in double quotes.
            s1.append(transformReservedNameIfNeeded(colInfo.getName()));

            s2.append("?");

            if ( iterator.hasNext() )
            {
                s1.append(",");
                s2.append(",");
            }   // end iterator.hasNext if statement

        }     // end iterator while loop

        s1.append(")");
        s2.append(")");
        s1.append(s2);
        return s1.toString();
    }    // end of buildInsertPreparedStatement()



    /**
     * The WHERE part is built first into s2 but appended last, giving text such as "UPDATE T SET a
     * = ?,b = ? WHERE id=? AND c IS NULL ". update() binds SET values before WHERE values to
     * follow this layout.
     */
    private static String buildUpdatePreparedStatement( final String tableName, final DBConnection con, final Hashtable htColsAndValues,
                                                            final Hashtable htWhereClause)
            throws SQLException {

        StringBuffer s1, s2;

        if (tableName == null)
        {
            throw new SQLException ("Error - table name is null");
        }

        if (htColsAndValues == null)
        {
            throw new SQLException ("Error - column/value hashtable name is null");
        }

        if (htWhereClause == null)
        {
            throw new SQLException ("Error - where clause hashtable name is null");
        }


    // create the prepared statement
        s1 = (new StringBuffer("UPDATE "));
        s2 = (new StringBuffer("WHERE "));

        s1.append(tableName);
        s1.append(" SET ");

    // create the where clause
        TreeMap tMap = new TreeMap(htWhereClause);
        Iterator iterator = tMap.keySet().iterator();
        while (iterator.hasNext())
        {
            ColumnInfo colInfo = (ColumnInfo)iterator.next();
            s2.append(transformReservedNameIfNeeded(colInfo.getName()));
            // A Null-class value produces " IS NULL " with no placeholder, and update() mirrors
            // this by not binding it.
            if (htWhereClause.get(colInfo).getClass() == Null.class) {
                s2.append(" IS NULL ");
            }
            else {
            if (colInfo.getOperator() != null) {
                s2.append(colInfo.getOperator());
            }
            else {
                s2.append("=");
            }
            s2.append("? " );
            }
            if (iterator.hasNext()) {
                s2.append("AND ");
            }
        }

        tMap = null;
        iterator = null;
        ColumnInfo colInfo = null;

    // create the set statement
        tMap = new TreeMap(htColsAndValues);
        iterator = tMap.keySet().iterator();
        while (iterator.hasNext()) {
            colInfo = (ColumnInfo) iterator.next();
            // Unlike the WHERE part, SET columns never use an operator, and a Null value still
            // gets "= ?", which is later bound through setNull.
            s1.append(transformReservedNameIfNeeded(colInfo.getName()));
            s1.append(" = ?");
            if (iterator.hasNext()) {
                s1.append(",");
            }
        }

    // append the where clause
        s1.append (" ");
        // The space added just before keeps the last SET placeholder apart from the WHERE keyword.
        s1.append (s2);

        return s1.toString();

    }    // end of buildUpdatePreparedStatement() method



    /**
     * Without chunking this builds "DELETE FROM T" plus the WHERE clause. With chunkSize above 0
     * the table is wrapped in a subselect limited to chunkSize rows. Example: table T, where key
     * id, chunkSize 10000 gives "DELETE FROM (SELECT 1 FROM T WHERE id=? FETCH FIRST 10000 ROWS
     * ONLY)".
     */
    private static String buildDeletePreparedStatement( final String tableName, final DBConnection con, final Hashtable htWhereClause,
                                                            final long chunkSize )
            throws SQLException {

        String result;
        StringBuffer s1, s2;
        ColumnInfo colInfo = null;

        if (tableName == null) {
            throw new SQLException ("Error -table name is null");
        }

    // create the table prepared statement

        s1 = new StringBuffer("DELETE FROM ");

        s2 = null;

        // The parenthesis opened here is closed only by the ROWS ONLY suffix below, so both places
        // must test the same condition.
        if (chunkSize > 0L) {
            s1.append("(SELECT 1 FROM ");
        }
        s1.append(tableName);


    // At this point, s2 should contain something like "WHERE <col1> = ? AND
    // <col2> = ?"
        if (htWhereClause != null)
        {
            // prepareWhereClause starts with " WHERE ", including its leading space, so it can
            // follow the table name directly.
            s2 = prepareWhereClause(htWhereClause);
        }

        if (chunkSize > 0L) {
            if (s2 == null) {
                // With no where map the subselect still needs the FETCH FIRST suffix and its
                // closing parenthesis, so an empty buffer is started.
                s2 = new StringBuffer();
            }
            s2.append(" FETCH FIRST ");
            s2.append(chunkSize);
            s2.append(" ROWS ONLY)");
        }

    // create the where clause preparedStatement
        if (s2 == null)
        {
            // Reached only when chunkSize is 0 or less and the where map is null, giving "DELETE
            // FROM T", which removes every row of T.
            result = s1.toString();
        }
        else
        {
            result = (s1.append(s2)).toString();
        }
        return result;

    }




    /**
     * Binds one value to placeholder paramNum, picking the setter from colInfo's data type code.
     * colInfo must be a key of htValues. Numeric types accept the matching wrapper or a String
     * parsed by that wrapper, and any other object raises SQLException. Type codes that are not
     * supported throw SQLException before anything is bound.
     */
    public static void setPreparedStatementParameter( final DBPreparedStatement stmt, final ColumnInfo colInfo, final int paramNum,
                                                      final Hashtable htValues )
            throws SQLException {


        // Hashtable cannot hold a Java null, so SQL NULL arrives as an instance of Null and is
        // sent through setNull below.
        if (htValues.get(colInfo).getClass() != Null.class) {
            try {
                switch (colInfo.getDataType()) {
                    case Types.VARCHAR:
                    case Types.CHAR:
                    case Types.LONGVARCHAR:
                    {
                        // String-type columns require a String value; any other object fails the
                        // cast with ClassCastException, which is not turned into SQLException.
                        String stringValue= (String) htValues.get(colInfo);
                        stmt.setString(paramNum, stringValue);
                        break;
                    }
                    case Types.TINYINT: {
                        throw new SQLException("Error - Unsupported type - TINYINT");
                    }
                    case Types.LONGVARBINARY:
                    case Types.VARBINARY:
                    {
                        String stringValue = (String) htValues.get(colInfo);
                        // getBytes() uses the platform default charset, so the bytes stored depend
                        // on the JVM's encoding.
                        byte[] bytes= (stringValue).getBytes();
                        stmt.setByteArray(paramNum, bytes);
                        break;
                    }
                    case Types.BINARY: {
                        byte[] bytes= (byte[])((String) htValues.get(colInfo)).getBytes();
                        stmt.setByteArray(paramNum,bytes);
                        break;
                    }
                    case Types.BIT: {
                        throw new SQLException("Error - Unsupported type - BIT");
                    }
                    case Types.BIGINT: {
                        Object obj = htValues.get(colInfo);
                        // The initial MIN_VALUE never reaches the database: each branch below
                        // either assigns setVal or throws.
                        long setVal = Long.MIN_VALUE;
                        if (obj instanceof BigInteger) {
                            // BigInteger.longValue keeps only the low 64 bits, so 2^64 + 5 binds
                            // as 5.
                            setVal = ((BigInteger) obj).longValue();
                        }
                        else if (obj instanceof Long) {
                            setVal = (Long) obj;
                        }
                        else if (obj instanceof String) {
                            // Text such as "12x" throws NumberFormatException, which the catch
                            // below turns into SQLException.
                            setVal = Long.parseLong((String)obj);
                        }
                        else {
                            throw new SQLException("Error - unable to conver " + obj.getClass() + " to a Java long");
                        }
                        stmt.setLong(paramNum, setVal);
                        break;
                    }
                    case Types.NUMERIC: {
                        throw new SQLException("Error - Unsupported type - NUMERIC");
                    }
                    case Types.DECIMAL:
                    {
                        Object decimalObj = htValues.get(colInfo);
                        // INVALID_BIGDECIMAL_VALUE is only a starting value; each path assigns
                        // decimalVal or throws.
                        BigDecimal decimalVal = DBConstants.INVALID_BIGDECIMAL_VALUE;
                        if (decimalObj instanceof BigDecimal) {
                            decimalVal = (BigDecimal) decimalObj;
                        }
                        else if (decimalObj instanceof String) {
                            decimalVal = new BigDecimal((String)decimalObj);
                        }
                        else {
                            throw new SQLException("Error - unable to conver " + decimalObj.getClass() + " to a Java bigdecimal");
                        }
                        // rebuild the value from its plain string form when toPlainString() is available
                        if (bigDecimalToPlainStringMethod != null) {
                            try {
                                // Rebuilding from the plain string turns a negative scale into
                                // scale 0: 1E+3, with unscaled value 1 and scale -3, becomes
                                // "1000" and is re-parsed with scale 0. Values whose scale is 0 or
                                // more come back unchanged, such as 1.50. If reflection fails, the
                                // value is kept as it was.
                                String plainString = (String) bigDecimalToPlainStringMethod.invoke(decimalVal, null);
                                decimalVal = new BigDecimal(plainString);
                            }
                            catch (Exception exc) {}
                        }
                        stmt.setBigDecimal(paramNum, decimalVal);
                        break;
                    }
                    case Types.INTEGER:
                    {
                        Object intObj = htValues.get(colInfo);
                        int intVal = Integer.MIN_VALUE;
                        if (intObj instanceof Integer) {
                            intVal = (Integer) intObj;
                        }
                        else if (intObj instanceof String) {
                            // "007" parses to 7, while "3000000000" is out of int range and throws
                            // NumberFormatException, which is reported as SQLException.
                            intVal = Integer.parseInt((String)intObj);
                        }
                        else {
                            throw new SQLException("Error - unable to conver " + intObj.getClass() + " to a Java int");
                        }
                        stmt.setInt(paramNum, intVal);
                        break;
                    }
                    case Types.SMALLINT:
                    {
                        Object shortObj = htValues.get(colInfo);
                        short shortVal = Short.MIN_VALUE;
                        if (shortObj instanceof Short) {
                            shortVal = (Short) shortObj;
                        }
                        else if (shortObj instanceof String) {
                            // Short.parseShort rejects text outside -32768..32767, such as
                            // "40000", with NumberFormatException.
                            shortVal = Short.parseShort((String)shortObj);
                        }
                        else {
                            throw new SQLException("Error - unable to conver " + shortObj.getClass() + " to a Java short");
                        }
                        // The short is widened to int and bound with setInt.
                        stmt.setInt(paramNum, shortVal);
                        break;
                    }
                    case Types.REAL:
                    {
                        Object floatObj = htValues.get(colInfo);
                        // Float.MIN_VALUE is the smallest positive float, not the most negative
                        // one; here it is only a starting value that each branch replaces or
                        // abandons by throwing.
                        float floatVal = Float.MIN_VALUE;
                        if (floatObj instanceof Float) {
                            floatVal = (Float) floatObj;
                        }
                        else if (floatObj instanceof String) {
                            floatVal = Float.parseFloat((String)floatObj);
                        }
                        else {
                            throw new SQLException("Error - unable to conver " + floatObj.getClass() + " to a Java float");
                        }
                        stmt.setFloat(paramNum, floatVal);
                        break;
                    }
                    case Types.FLOAT:
                    case Types.DOUBLE:
                    {
                        Object doubleObj = htValues.get(colInfo);
                        // As with REAL, Double.MIN_VALUE is only a starting value; each branch
                        // assigns doubleVal or throws.
                        double doubleVal = Double.MIN_VALUE;
                        if (doubleObj instanceof Double) {
                            doubleVal = (Double) doubleObj;
                        }
                        else if (doubleObj instanceof String) {
                            doubleVal = Double.parseDouble((String)doubleObj);
                        }
                        else {
                            throw new SQLException("Error - unable to conver " + doubleObj.getClass() + " to a Java double");
                        }
                        stmt.setDouble(paramNum, doubleVal);
                        break;
                    }
                    case 91: {
                        // The value must already be a java.sql.Date; there is no String parsing on
                        // this path, unlike the Timestamp case below.
                        Date date = (Date) htValues.get(colInfo);
                        stmt.setDate(paramNum, date);
                        break;
                    }
                    case 92: {
                        // The value must already be a java.sql.Time; any other object fails the
                        // cast.
                        Time time = (Time) htValues.get(colInfo);
                        stmt.setTime(paramNum, time);
                        break;
                    }
                    case 93: {
                        Object timestampObj = htValues.get(colInfo);
                        Timestamp timestamp = DBConstants.INVALID_TIMESTAMP_VALUE;
                        if (timestampObj instanceof Timestamp) {
                            timestamp = (Timestamp) timestampObj;
                        }
                        else if (timestampObj instanceof String) {
                            // Timestamp.valueOf needs the form yyyy-[m]m-[d]d hh:mm:ss[.f...] and
                            // otherwise throws IllegalArgumentException, which the catch below
                            // does not handle.
                            timestamp = Timestamp.valueOf((String) timestampObj);;
                        }
                        else {
                            throw new SQLException("Error - unable to conver " + timestampObj.getClass() + " to a Java timestamp");
                        }
                        stmt.setTimestamp(paramNum, timestamp);
                        break;
                    }
                    case 2005: {
                        // The Clob object is passed through to the statement after a cast.
                        Clob clob = (Clob) htValues.get(colInfo);
                        stmt.setClob(paramNum, clob);
                        break;
                    }
                    case Types.ARRAY: {
                        throw new SQLException("Error - Unsupported type - ARRAY");
                    }
                    case Types.BLOB: {
                        throw new SQLException("Error - Unsupported type - BLOB");
                    }
                    case Types.DATALINK: {
                        throw new SQLException("Error - Unsupported type - DATALINK");
                    }
                    case Types.BOOLEAN:
                    {
                        // Any string other than "true", ignoring case, binds as 0, including
                        // "false" and "1"; the result is sent with setShort.
                        String str = (String) htValues.get(colInfo);
                        short val = str.equalsIgnoreCase("true") ? (short)1 : (short)0;
                        stmt.setShort(paramNum, val);
                        break;
                    }
                    default: {
                        // Type codes not handled above fail here, and the message carries the
                        // numeric code.
                        throw new SQLException("Error - Unknown type encountered - " + colInfo.getDataType());
                    }
                }
            }
            catch (java.lang.NumberFormatException e) {
                // The message is printed to standard output and rethrown with the same text; the
                // original exception is not chained as the cause.
                String emsg = "Number Format exception on " + htValues.get(colInfo) + " and field " + colInfo.getName();

                System.out.println(emsg);
                throw new SQLException(emsg);
            }
        }
        else {
            // The column's type code is passed so the driver knows the SQL type of the null.
            stmt.setNull(paramNum,colInfo.getDataType());
        }
        return;
    }    // end method setPreparedStatementParameter


    /**
     * Builds the INSERT text, prepares it on con, binds and runs it through insert(), and closes
     * the statement in finally even when execution fails; errors from close are ignored. Returns
     * true only for exactly one inserted row. Nothing is committed here, so transaction control
     * stays with whoever owns con.
     */
    public static boolean performInsert( final String tableName, final DBConnection con, final Hashtable htColsAndValues )
            throws SQLException {

        boolean result = false;

        String sqlStatement = buildInsertPreparedStatement(tableName,con,htColsAndValues);

        DBPreparedStatement pStmt = null;

        try {
            pStmt = con.prepareStatement( sqlStatement );
            result = insert( pStmt, htColsAndValues );
        }
        catch (SQLException sqle) {
            // Rethrows unchanged; the catch adds nothing beyond the finally cleanup.
            throw sqle;
        }
        finally {
            if (pStmt != null) {
                try {
                    pStmt.close();
                }
                catch (Exception ignore) {}
                pStmt = null;
            }
        }

        return result;
    }    // end performInsert



    /**
     * Follows the same prepare, bind and close sequence as performInsert and returns the
     * affected-row count. The build method rejects a null table name or either null map before any
     * statement is prepared.
     */
    public static int performUpdate( final String tableName, final DBConnection con, final Hashtable htColsAndValues,
                                             final Hashtable htWhereClause )
            throws SQLException {

        String sqlStatement = buildUpdatePreparedStatement(tableName,con,htColsAndValues,htWhereClause);
        int result = 0;

        DBPreparedStatement pStmt = null;

        try {
            pStmt = con.prepareStatement( sqlStatement );
            result = update( pStmt, htColsAndValues, htWhereClause );
        }
        catch (SQLException sqle) {
            throw sqle;
        }
        finally {
            if (pStmt != null) {
                try {
                    pStmt.close();
                }
                catch (Exception ignore) {}
                pStmt = null;
            }
        }

        return result;
    }    // end performUpdate()



    /**
     * Unlike the other perform methods, this does not close the prepared statement, since the
     * result set reads from it. The caller must close the returned DBResultSet, for example
     * through closeResultSet.
     */
    public static DBResultSet performRetrieve( final String tableName, final DBConnection con,final Hashtable htWhereClause,
                                               final Vector columns )
            throws SQLException {

        DBResultSet result = null;

        String sqlString = buildQueryPreparedStatement(tableName,con,htWhereClause,columns);

        DBPreparedStatement pStmt = con.prepareStatement( sqlString );
        result = query( pStmt, htWhereClause );

        return result;
    }    // end performRetrieve()



    /**
     * Runs one DELETE with no row limit (chunk size 0L). A null where map deletes every row of the
     * table; the count of deleted rows is returned without a commit.
     */
    public static int performDelete( final String tableName, final DBConnection con, final Hashtable htWhereClause )
            throws SQLException {

        if (tableName == null) {
            throw new SQLException("ERROR - table name is null");
        }

        if (con == null) {
            throw new SQLException("ERROR - DBConnection is null");
        }

        int result = 0;

        String sqlString = null;
        DBPreparedStatement pStmt = null;

        sqlString = buildDeletePreparedStatement(tableName,con,htWhereClause, 0L);

        try {
            pStmt = con.prepareStatement( sqlString );
            result = delete( pStmt, htWhereClause );
        }
        catch (SQLException sqle) {
            throw sqle;
        }
        finally {

            if (pStmt != null) {
                try {
                    pStmt.close();
                }
                catch (Exception ignore) {}
                pStmt = null;
            }

        }

        return result;
    }    // end performDelete ()



    /**
     * Deletes matching rows in passes of at most the configured chunk size, committing after each
     * pass, and returns the total removed.
     */
    public static int performDeleteInChunks( final String tableName, final DBConnection con, final Hashtable htWhereClause )
            throws SQLException {

        if (tableName == null) {
            throw new SQLException("ERROR - table name is null");
        }

        if (con == null) {
            throw new SQLException("ERROR - DBConnection is null");
        }

        int result = 0;
        int total = 0;

        String sqlString = null;
        DBPreparedStatement pStmt = null;
        DBHelper dbh = new DBHelper();

        try {
            // The chunk size comes from DBHelper. A value of 0 or less builds a DELETE with no row
            // limit: the first pass removes every match and a second pass sees 0 rows and ends the
            // loop.
            long chunkSize = dbh.getDBDeleteChunkSize();
            sqlString = buildDeletePreparedStatement(tableName, con, htWhereClause, chunkSize);
            pStmt = con.prepareStatement( sqlString );
            // Example: 25000 matching rows with a chunk size of 10000 delete 10000, 10000, 5000
            // and then 0, so there are four executions and 25000 is returned.
            do {
                result = delete( pStmt, htWhereClause );
                // Committing after each pass means rows from finished passes stay deleted if a
                // later pass throws; it also commits any other pending work on con.
                con.commit();
                total += result;
            } while ( result > 0 ); // when 0 rows are deleted, assumes that delete is finished
        }
        catch (SQLException sqle) {
            throw sqle;
        }
        finally {
            // The DBHelper is closed before the statement, on failure as well as on success.
            if (dbh != null) {
                dbh.close();
                dbh = null;
            }

            if (pStmt != null) {
                try {
                    pStmt.close();
                }
                catch (Exception ignore) {}
                pStmt = null;
            }
        }

        return total;
    }    // end performDeleteInChunks ()



    /**
     * Returns an empty buffer for a null map. As in buildWhereClause, a Null value is tested with
     * IS NULL and takes no placeholder.
     */
    private static StringBuffer prepareWhereClause( final Hashtable htWhereClause )
    {

        StringBuffer clause = new StringBuffer();
        if (htWhereClause != null)
        {

            // Unlike buildWhereClause, this includes the WHERE keyword with a leading space, e.g.
            // " WHERE id=? AND c IS NULL", so it can be appended right after a table name.
            clause = new StringBuffer(" WHERE ");
            TreeMap tMap = new TreeMap(htWhereClause);
            Iterator iterator = tMap.keySet().iterator();
            ColumnInfo colInfo;
            while (iterator.hasNext()) {
                colInfo = (ColumnInfo) iterator.next();
                clause.append(transformReservedNameIfNeeded(colInfo.getName()));
                if (htWhereClause.get(colInfo).getClass() == Null.class) {
                    clause.append(" IS NULL");
                }
                else {
                if (colInfo.getOperator() != null) {
                    clause.append(colInfo.getOperator());
                }
                else {
                    clause.append("=");
                }

                clause.append("?");
                }
                if (iterator.hasNext()) {
                    clause.append(" AND ");
                }

            }
        }

        return clause;
    }    // end prepareWhereClause



    // Transform the supplied column name to required format
    private static String transformReservedNameIfNeeded( final String pColumnName )
    {
        // Only "partition", in any letter case, is quoted, and the output is always lowercase
        // inside double quotes; SQL treats quoted identifiers as case-sensitive, so "PARTITION" is
        // written as "partition". A null name throws NullPointerException.
        if ( pColumnName.equalsIgnoreCase("partition") )
        {
            return "\"partition\"";
        }

        return pColumnName;
    }


}
