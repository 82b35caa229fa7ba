/*
 * Holds one update on T_RES_SWITCH2PORT, selected by the public index constant, and passes it to
 * ComplexQuery through the usual four static wrappers. getQueryString exposes the raw text so
 * callers can build on it themselves.
 */
package com.ibm.tpc.infrastructure.database.sql;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;

import java.sql.SQLException;
import java.util.Hashtable;

public class SqlSwitch2port  {

	/**
	 * Must equal the statement's array position (0). Used alone, that statement sets DETECTABLE to
	 * 0 on every row of the table.
	 */
	static public int updateAllDetectable = 0;

   static private String[] sqlArray = {
           "update T_RES_SWITCH2PORT set DETECTABLE = 0"
   };

   static public int sqlUpdate(DBConnection con,int index,Hashtable ht) throws SQLException {
         return ComplexQuery.sqlUpdate(con,sqlArray[index],ht);
   }

   static public DBResultSet sqlQuery(DBConnection con,int index,Hashtable ht) throws SQLException {
         return ComplexQuery.sqlQuery(con,sqlArray[index],ht);
   }

   /**
    * The suffix is glued on directly. For example, " where SWITCH2PORT_ID = ?" turns index 0 into
    * "update T_RES_SWITCH2PORT set DETECTABLE = 0 where SWITCH2PORT_ID = ?", which limits the
    * reset to matching rows.
    */
   static public int sqlUpdate(DBConnection con,int index,String concatString,Hashtable ht) throws SQLException {
         return ComplexQuery.sqlUpdate(con,sqlArray[index]+concatString,ht);
   }

   static public DBResultSet sqlQuery(DBConnection con,int index,String concatString,Hashtable ht) throws SQLException {
         return ComplexQuery.sqlQuery(con,sqlArray[index]+concatString,ht);
   }


   /**
    * Returns the stored text unchanged, with no suffix and no call to ComplexQuery; an index
    * outside 0 throws ArrayIndexOutOfBoundsException.
    */
   static public String getQueryString(int index) {
	   return sqlArray[index];
   }
   
}
