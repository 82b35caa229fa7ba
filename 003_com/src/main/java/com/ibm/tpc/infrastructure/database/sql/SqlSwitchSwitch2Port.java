/*
 * Two queries list SWITCH2PORT_ID values for the switch whose SWITCH_ID is given, linking
 * T_RES_SWITCH2PORT rows to T_RES_SWITCH through a matching SWITCH_WWN. The public index constants
 * pick the query, the static wrappers run it through ComplexQuery, and getQueryString returns the
 * raw text.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlSwitchSwitch2Port  {

   /**
    * Index 0 adds a filter keeping only rows whose UPDATE_TIMESTAMP is earlier than the second
    * placeholder. Its first placeholder is the switch ID, so the parameters must arrive in that
    * order.
    */
   static public int querySwitch2PortUpdatedBeforeTime = 0;
   /**
    * Index 1 runs the same join without the time filter, returning every row linked to the switch;
    * it has one placeholder.
    */
   static public int querySwitch2PortForSwitch = 1;   

   static private String[] sqlArray = {
	   "select T1.SWITCH2PORT_ID from T_RES_SWITCH2PORT T1, T_RES_SWITCH T2 where T2.SWITCH_ID = ?  and T2.SWITCH_WWN = T1.SWITCH_WWN and T1.UPDATE_TIMESTAMP < ?",
	   "select T1.SWITCH2PORT_ID from T_RES_SWITCH2PORT T1, T_RES_SWITCH T2 where T2.SWITCH_ID = ?  and T2.SWITCH_WWN = T1.SWITCH_WWN"
   };

   static public int sqlUpdate(DBConnection con,int index,Hashtable ht) throws SQLException {
         return ComplexQuery.sqlUpdate(con,sqlArray[index],ht);
   }

   static public DBResultSet sqlQuery(DBConnection con,int index,Hashtable ht) throws SQLException {
         return ComplexQuery.sqlQuery(con,sqlArray[index],ht);
   }

   /**
    * The suffix is appended with no separator; for example, " and T1.DETECTABLE = 0" after index 1
    * narrows the result further.
    */
   static public int sqlUpdate(DBConnection con,int index,String concatString,Hashtable ht) throws SQLException {
         return ComplexQuery.sqlUpdate(con,sqlArray[index]+concatString,ht);
   }

   static public DBResultSet sqlQuery(DBConnection con,int index,String concatString,Hashtable ht) throws SQLException {
         return ComplexQuery.sqlQuery(con,sqlArray[index]+concatString,ht);
   }


   /**
    * Returns the stored text as-is; only 0 and 1 are valid, and any other index throws
    * ArrayIndexOutOfBoundsException.
    */
   static public String getQueryString(int index) {
	   return sqlArray[index];
   }
   
}
