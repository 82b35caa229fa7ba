package com.ibm.tpc.infrastructure.database;

import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * ParameterizedSql - defines parameterized sql calls for the DBAs
 *
 * Parameterized Sql is an easy, portable way to describe SQL statements
 * using dualing syntax for the parameterized entries in raw SQL statements.
 * For example, the SQL statement
 *
 *     SELECT id, name, phonenumber FROM people WHERE id=<identifier>
 *
 * has an identifer that needs to be designated as a parameter, which
 * as used in this toolkit would be treated as a tokenReplace operation.  In this
 * operation the <identifier> token is replaced with the token of the HashTable
 * for an entry with a string-type key perfectly matching the <identifer>
 * token.  For the example, to produce the statement,
 *
 *     SELECT id, name, phonenumber FROM people WHERE id=44
 *
 * the tokenParams HashTable would look like:
 *
 *     [KEY,     TOKEN]
 *     ["<identifier>", "44"]
 *
 * ParameterizedSql may be used for dynamic statements as well, i.e. statements
 * that are not known until run-time (though the tokens replaced into the test
 * statement are known).  For example, the statement "SELECT .. FROM people WHERE id =?"
 * is known, but "SELECT .. FROM people WHERE id = 44" is not.
 *
 */
public class ParameterizedSql {

    /**
     * tokenReplace takes string parameters and a parametized sql statement
     * and inserts the values into the proper locations
     *
     * @param paramSql The parametized SQL statement
     * @param tokenParams The parameters being put in the string
     *
     * @return The SQL statement with all tokens replaced
     */
    private static String tokenReplace(String paramSql, Hashtable tokenParams) {

        // Keys are applied in the Hashtable's enumeration order, which is unspecified, so one
        // token's replacement text must not contain another key or the result depends on that
        // order.
        Enumeration e = tokenParams.keys();
        while (e.hasMoreElements()) {
            String token = (String) e.nextElement();
            String val = (String) tokenParams.get(token);
            // replaceAll reads the key as a regular expression and the value as a replacement
            // string, so a key with regex characters or a value with '$' or '\' is not taken
            // literally.
            paramSql = paramSql.replaceAll(token, val);
        }

        // A null paramSql, a null tokenParams, a null value or a non-String key or value fails
        // here with an exception instead of being skipped.
        return paramSql;
    }

    /**
     * sqlUpdate is a universal update operation for the parameterized SQL,
     * it uses only one database connection for the entire transaction
     *
     * @param con The connection to work on
     * @param paramSql The parameterized SQL statement which will be updated
     * @param tokenParams The parameters being put in the string
     * @param params The expressions passed into the prepared statment
     *
     * @return The total number of rows updated
     */
    public static int sqlUpdate(DBConnection con, String paramSql, Hashtable tokenParams, Hashtable params) throws SQLException {
        // Token values are spliced into the SQL text itself; only the entries in params reach the
        // statement as bound values.
        String genSql = tokenReplace(paramSql, tokenParams);
        return ComplexQuery.sqlUpdate(con, genSql, params);
    }

    /**
     * sqlQuery is a universal query operation for the generic SQL, it uses
     * only one database connection for the entire transaction and returns
     * the resultset made corresponding to the select statement
     *
     * @param con The connection to work on
     * @param paramSql The parameterized SQL statement which will be updated
     * @param tokenParams The parameters being put in the string
     * @param params The expressions passed into the prepared statement
     *
     * @return The DBResultSet that matches the family of string queries.
     */
    public static DBResultSet sqlQuery(DBConnection con, String paramSql, Hashtable tokenParams, Hashtable params) throws SQLException {
        // Same substitution as the update path; the query then runs against the text with every
        // key replaced.
        String genSql = tokenReplace(paramSql, tokenParams);
        return ComplexQuery.sqlQuery(con, genSql, params);
    }

    /**
     * sqlUpdate is a universal update operation for the generic SQL, it uses
     * only one database connection for the entire transaction
     *
     * @param con The connection to work on
     * @param paramSql The parameterized SQL statement which will be updated
     * @param tokenParams The parameters being put in the string
     * @param concat A second component of the SQL statement appended onto the first parameterized statement
     * @param params The expressions passed into the prepared statement
     *
     * @return The total number of rows updated
     */
    public static int sqlUpdate(DBConnection con, String paramSql, Hashtable tokenParams, String concat, Hashtable params) throws SQLException {
        String genSql = tokenReplace(paramSql, tokenParams);
        // concat is appended after substitution, so tokens inside concat are never replaced.
        return ComplexQuery.sqlUpdate(con, genSql + concat, params);
    }

    /**
    * sqlQuery is a universal query operation for the generic SQL, it uses
    * only one database connection for the entire transaction and returns
    * the resultset made corresponding to the select statement
    *
    * @param con The connection to work on
    * @param paramSql The parameterized SQL statement which will be updated
    * @param tokenParams The parameters being put in the string
    * @param concat A second component of the SQL statement appended onto the first parameterized statement
    * @param params The expressions passed into the prepared statement
    *
    * @return The DBResultSet that matches the family of string queries.
    */
    public static DBResultSet sqlQuery(DBConnection con, String paramSql, Hashtable tokenParams, String concat, Hashtable params) throws SQLException {
        String genSql = tokenReplace(paramSql, tokenParams);
        // As with the update overload, concat bypasses tokenReplace and is joined verbatim.
        return ComplexQuery.sqlQuery(con, genSql + concat, params);
    }
}
