/*
 * Three statements on T_RES_SYSTEM_NAMES convert a system name to its ID and back, and insert a
 * new name-ID pair. Public index constants select the statement, the static wrappers pass it to
 * ComplexQuery, and getQueryString returns its text.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlSystemNames  {


   /**
    * Position 0 selects by SYSTEM_NAME, position 1 selects by SYSTEM_NAMES_ID, and position 2
    * inserts with the name first and the ID second.
    */
   static private String[] sqlArray = {
"select SYSTEM_NAMES_ID from T_RES_SYSTEM_NAMES where SYSTEM_NAME=?",
"select SYSTEM_NAME from T_RES_SYSTEM_NAMES where SYSTEM_NAMES_ID=?",
"insert into T_RES_SYSTEM_NAMES(SYSTEM_NAME,SYSTEM_NAMES_ID) values (?,?)"
   };
    /**
     * These values must equal the array positions of their statements (0, 1 and 2); if the array
     * order changes and they do not, a call runs a different statement than intended.
     */
    static public int getID= 0;
	static public int getName= 1;
	static public int insertNormalization= 2;

   static public int sqlUpdate(DBConnection con,int index,Hashtable ht) throws SQLException {
         return ComplexQuery.sqlUpdate(con,sqlArray[index],ht);
   }

   static public DBResultSet sqlQuery(DBConnection con,int index,Hashtable ht) throws SQLException {
         return ComplexQuery.sqlQuery(con,sqlArray[index],ht);
   }

   /**
    * Direct concatenation, so the suffix must start with a space to stay apart from the final
    * placeholder.
    */
   static public int sqlUpdate(DBConnection con,int index,String concatString,Hashtable ht) throws SQLException {
         return ComplexQuery.sqlUpdate(con,sqlArray[index]+concatString,ht);
   }

   static public DBResultSet sqlQuery(DBConnection con,int index,String concatString,Hashtable ht) throws SQLException {
         return ComplexQuery.sqlQuery(con,sqlArray[index]+concatString,ht);
   }


   /**
    * Gives back the unmodified stored statement without touching the database; indexes 0 to 2 are
    * valid.
    */
   static public String getQueryString(int index) {
	   return sqlArray[index];
   }
   
}
