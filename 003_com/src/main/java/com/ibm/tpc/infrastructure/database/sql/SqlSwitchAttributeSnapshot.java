/*
 * Static SQL table consulted by index. Its update and query methods, each with an optional suffix,
 * pass the resolved statement, connection and parameter table on to ComplexQuery.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlSwitchAttributeSnapshot  {


   /**
    * Holds nothing, so the array lookup in every method below throws
    * ArrayIndexOutOfBoundsException regardless of the index given.
    */
   static private String[] sqlArray = {

   };

   static public int sqlUpdate(DBConnection con,int index,Hashtable ht) throws SQLException {
         return ComplexQuery.sqlUpdate(con,sqlArray[index],ht);
   }

   static public DBResultSet sqlQuery(DBConnection con,int index,Hashtable ht) throws SQLException {
         return ComplexQuery.sqlQuery(con,sqlArray[index],ht);
   }

   /**
    * The suffix is concatenated directly, so it needs its own leading space.
    */
   static public int sqlUpdate(DBConnection con,int index,String concatString,Hashtable ht) throws SQLException {
         return ComplexQuery.sqlUpdate(con,sqlArray[index]+concatString,ht);
   }

   static public DBResultSet sqlQuery(DBConnection con,int index,String concatString,Hashtable ht) throws SQLException {
         return ComplexQuery.sqlQuery(con,sqlArray[index]+concatString,ht);
   }


}
