package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResTpcUserTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 *
 * The class TpcUser is a class that corresponds to the table:
 *    T_RES_TPC_USER
 */
public class TpcUser extends TResTpcUserTable {


   public static class TpcUserCursor extends DBCursor {

      /**
       * This one instance is reused by getAttributes() for every row, so each call overwrites the
       * object a caller got back last time. Use getObject() when rows must be kept.
       */
      private TpcUser element = new TpcUser();
      private DBConnection con;


      public TpcUserCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> colsToRetrieve) throws SQLException {
         super("T_RES_TPC_USER", con, htWhereClause, colsToRetrieve);
         this.con = con;
      }


      /**
       * Returns a fresh TpcUser for the current row, or null when the cursor has no result set.
       */
      public TpcUser getObject() throws SQLException {
         TpcUser el = null;
         if (DBrs != null) {
            el = new TpcUser();
            el.setFields(con, DBrs);
         }
         return el;
      }

      /**
       * Fills and returns the shared element instead of allocating a new object, so any earlier
       * result from this method changes along with it.
       */
      public TpcUser getAttributes() throws SQLException {
         if (DBrs != null) {
            element.setFields(con, DBrs);
            return element;
         }
         return null;
      }


   }


   public static TpcUserCursor getCursor(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause, Vector<String> colsToRetrieve)
                 throws SQLException {
      return new TpcUserCursor(con, htWhereClause, colsToRetrieve);
   }


   /**
    * Constructor function that creates a new instance of the class using the
    * constructor function in the abstract class for this table.
    */
   public TpcUser() {
      // Sets all fields to their unset markers, so a new object's insert only sends the columns
      // that were set on it.
      clear();
   }

   /**
    * Constructor function that creates a new instance of the class using the
    * constructor function in the abstract class for this table.
    * All the required fields have to be passed as input.
    */
   public TpcUser(int TpcUserId
                        , String UserName
                        , String Realm
                        , Timestamp FirstLogin
                        , Timestamp LastNpsSurvey
                        , String IbmidUserNameUpdated
                        , String IbmidUniqueId) {
          // clear() must run first. Otherwise it would wipe the values assigned on the following
          // lines.
          clear();
          m_TpcUserId = TpcUserId;
          m_UserName = UserName;
          m_Realm = Realm;
          m_FirstLogin = FirstLogin;
          m_LastNpsSurvey = LastNpsSurvey;
          m_IbmidUserNameUpdated = IbmidUserNameUpdated;
          m_IbmidUniqueId = IbmidUniqueId;
   }


   /**
    * Copies only fields that differ from the "invalid" marker constants into the map, so unset
    * fields are left out of the insert or update. The test is a reference comparison (!=), not
    * equals(), so only the marker instance itself counts as unset.
    */
   private void setNonKeyValues(Hashtable<ColumnInfo, Object> htColsAndValues) {

      // Null fields are skipped as well, because Hashtable does not accept null values.
      if (m_UserName != null && m_UserName != DBConstants.INVALID_STRING_VALUE)
         htColsAndValues.put(getColumnInfo("USER_NAME"), m_UserName);
      if (m_Realm != null && m_Realm != DBConstants.INVALID_STRING_VALUE)
         htColsAndValues.put(getColumnInfo("REALM"), m_Realm);
      if (m_FirstLogin != null && m_FirstLogin != DBConstants.INVALID_TIMESTAMP_VALUE)
         htColsAndValues.put(getColumnInfo("FIRST_LOGIN"), m_FirstLogin);
      if (m_LastNpsSurvey != null && m_LastNpsSurvey != DBConstants.INVALID_TIMESTAMP_VALUE)
         htColsAndValues.put(getColumnInfo("LAST_NPS_SURVEY"), m_LastNpsSurvey);
      if (m_IbmidUserNameUpdated != null && m_IbmidUserNameUpdated != DBConstants.INVALID_STRING_VALUE)
         htColsAndValues.put(getColumnInfo("IBMID_USER_NAME_UPDATED"), m_IbmidUserNameUpdated);
      if (m_IbmidUniqueId != null && m_IbmidUniqueId != DBConstants.INVALID_STRING_VALUE)
         htColsAndValues.put(getColumnInfo("IBMID_UNIQUE_ID"), m_IbmidUniqueId);

   }


   /**
    * Function to perform insert operation using the values of this instance
    * of this class. htColsAndValues of the abstract class is
    * cleared and populated using the values in this instance.
    *
    * @param con DBConnection object.
    * @return boolean depending on the success of this operation.
    * @exception SQLException if the operation was unsuccessful.
    */
   @Override
   public boolean insert(DBConnection con) throws SQLException {

	   // Clears values left over from an earlier call on this instance, because htColsAndValues is
	   // shared state in the base class.
	   this.htColsAndValues.clear();
	   
	   
	   // Check if input values are correct!
       	 
       	   // check the input key
       	   if ( this.m_TpcUserId == Integer.MIN_VALUE ) {
               throw new SQLException ("ERROR: key TPC_USER_ID not found"); 
            }
       	 
         // The key is stored as its decimal String rather than an Integer, for example id 42
         // becomes "42". The key must go in before setNonKeyValues so that every insert carries
         // TPC_USER_ID.
         this.htColsAndValues.put(getColumnInfo("TPC_USER_ID"), String.valueOf(this.m_TpcUserId));
         setNonKeyValues (htColsAndValues);

         return DBQueryAssistant.performInsert("T_RES_TPC_USER", con, htColsAndValues);
   }

   /**
    * Function to perform insert operation using the values in the
    * input Hashtable.
    *
    * @param con DBConnection object.
    * @param _htColsAndValues it will be used as htColsAndValues in insert() method.
    * @return boolean depending on the success of this operation.
    * @exception SQLException if the operation was unsuccessful.
    */
   @Override
   public boolean insert(DBConnection con, Hashtable<ColumnInfo, Object> _htColsAndValues) throws SQLException {

       // The map overloads use the caller's map as given. Only the key is checked, and other
       // columns are passed through without filtering.
       if (con == null || _htColsAndValues == null  ) {
           throw new SQLException("ERROR invalid input");
       }

         // Check if input values are correct!
         // check the input key
         if ( _htColsAndValues.get(getColumnInfo("TPC_USER_ID")) == null ) {
               throw new SQLException (" ERROR: key TPC_USER_ID not found"); 
            }
         return DBQueryAssistant.performInsert("T_RES_TPC_USER", con, _htColsAndValues);
   }



   /**
    * Function to update operation using the values of this instance
    * of this class. htColsAndValues and htWhereClause of the abstract class
    * are cleared and populated using the values in this instance.
    *
    * @param con DBConnection object.
    * @return int depending on the success of this operation.
    * @exception SQLException if the operation was unsuccessful.
    */
   @Override
   public int update(DBConnection con) throws SQLException {

	  // Both shared maps are reset so that a previous insert, update or delete on this instance
	  // does not leak columns or conditions into this statement.
	  this.htColsAndValues.clear();
	  this.htWhereClause.clear();
	   
       // Check if input values are correct!
       // check the input key     
       if ( this.m_TpcUserId == Integer.MIN_VALUE ) {
           throw new SQLException ("ERROR: key TPC_USER_ID not found"); 
        }
     
       // The key goes only into the WHERE clause and is never in the SET list, so this method can
       // never change TPC_USER_ID.
       this.htWhereClause.put(getColumnInfo("TPC_USER_ID"), String.valueOf(this.m_TpcUserId));
         
         // If every non-key field is unset, htColsAndValues stays empty. The outcome then depends
         // on performUpdate.
         setNonKeyValues(htColsAndValues);

         // The key was always put in just above, so this check can never fire here. The same holds
         // for the matching checks in the other methods.
         if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

         return DBQueryAssistant.performUpdate("T_RES_TPC_USER", con, htColsAndValues, htWhereClause);
   }


   /**
    * Function to update operation using the values in the input
    * Hashtable. htWhereClause of the abstract class is cleared and
    * populated with the key taken from the input Hashtable.
    *
    * @param con DBConnection object.
    * @param _htColsAndValues it will be used as htColsAndValues in update() method.
    * @return int depending on the success of this operation.
    * @exception SQLException if the operation was unsuccessful.
    */
   @Override
   public int update(DBConnection con, Hashtable<ColumnInfo, Object> _htColsAndValues) throws SQLException {

	   if (con == null || _htColsAndValues == null) {
	        throw new SQLException("ERROR invalid input");
	   }
	   
	   // Only the WHERE clause is reset here, because the SET values come from the caller's map
	   // and not from htColsAndValues.
	   this.htWhereClause.clear();
	   
       // Check if input values are correct!
       // check the input key
       if ( _htColsAndValues.get( getColumnInfo("TPC_USER_ID") ) == null ) {
           throw new SQLException (" ERROR: key TPC_USER_ID not found"); 
        }
     
       // The key is copied to the WHERE clause but also stays in _htColsAndValues, so the update
       // sets TPC_USER_ID to its current value as well.
       this.htWhereClause.put(getColumnInfo("TPC_USER_ID"), _htColsAndValues.get( getColumnInfo("TPC_USER_ID") )); 

         if (htWhereClause.size() == 0)
            throw new SQLException("Method does not work as no primary keys are specified for this table");

         return DBQueryAssistant.performUpdate("T_RES_TPC_USER", con, _htColsAndValues, htWhereClause);
   }


   /**
    * Function to delete operation using the values of this instance
    * of this class. htWhereClause of the abstract class is
    * cleared and populated using the values in this instance.
    *
    * @param con DBConnection object.
    * @return int depending on the success of this operation.
    * @exception SQLException if the operation was unsuccessful.
    */
   @Override
   public int delete(DBConnection con) throws SQLException {

      this.htWhereClause.clear();
      // Check if input values are correct!
      // check the input key
      if ( this.m_TpcUserId == Integer.MIN_VALUE ) {
          throw new SQLException ("ERROR: key TPC_USER_ID not found"); 
       }
      this.htWhereClause.put(getColumnInfo("TPC_USER_ID"), String.valueOf(this.m_TpcUserId)); 
      
       if (htWhereClause.size() == 0)
          throw new SQLException("Method does not work as no primary keys are specified for this table");

      return DBQueryAssistant.performDelete("T_RES_TPC_USER", con, htWhereClause);
   }



   /**
    * Function to delete operation using the values in the input
    * Hashtable. htWhereClause of the abstract class is cleared and
    * populated with the key taken from the input Hashtable.
    *
    * @param con DBConnection object.
    * @param _htColsAndValues it will be used as htWhereClause in delete() method.
    * @return int depending on the success of this operation.
    * @exception SQLException if the operation was unsuccessful.
    */
   @Override
   public int delete(DBConnection con, Hashtable<ColumnInfo, Object> _htColsAndValues) throws SQLException {
	   
       if (con == null || _htColsAndValues == null) {
           throw new SQLException("ERROR invalid input");
       }

       this.htWhereClause.clear();
       // Check if input values are correct!
       // check the input key
       if ( _htColsAndValues.get( getColumnInfo("TPC_USER_ID") ) == null ) {
           throw new SQLException (" ERROR: key TPC_USER_ID not found"); 
        }
     
       // Only TPC_USER_ID from the caller's map is used for the delete. Any other entries in the
       // map are ignored.
       this.htWhereClause.put(getColumnInfo("TPC_USER_ID"), _htColsAndValues.get( getColumnInfo("TPC_USER_ID") )); 
       
       if (htWhereClause.size() == 0)
          throw new SQLException("Method does not work as no primary keys are specified for this table");

       return DBQueryAssistant.performDelete("T_RES_TPC_USER", con, htWhereClause);
   }



   /**
    * Function to retrieve using the values of this instance
    * of this class. htWhereClause of the abstract class is
    * cleared and populated using the values in this instance.
    *
    * @param con DBConnection object.
    * @return boolean depending on the success of this operation.
    * @exception SQLException if the operation was unsuccessful.
    */
   @Override
   public boolean retrieve(DBConnection con) throws SQLException {

      // This does a lookup by key only. Any other fields already set on this instance are replaced
      // when a row is found.
      this.htWhereClause.clear();
      
       // Check if input values are correct!
       // check the input key
       if ( this.m_TpcUserId == Integer.MIN_VALUE ) {
           throw new SQLException ("ERROR: key TPC_USER_ID not found"); 
        }
     
      this.htWhereClause.put(getColumnInfo("TPC_USER_ID"), String.valueOf(this.m_TpcUserId)); 


      if (htWhereClause.size() == 0)
         throw new SQLException("Method does not work as no primary keys are specified for this table");

      DBResultSet DBrs = null;
      boolean res = false;

      try {
         // The WHERE clause holds only the primary key, so at most the first row is read.
         DBrs = DBQueryAssistant.performRetrieve("T_RES_TPC_USER", con, htWhereClause, null);

         if (DBrs.next()) {
            setFields(con, DBrs);
            res = true;
         }
      } finally {
         // Closes the statement even when next() or setFields throws, so the cursor is not left
         // open. If no row matched, this instance is left unchanged.
         if (DBrs != null) DBrs.getStatement().close();
      }

      return res;

   }


   /**
    * Performs retrieve using only the input parameter Hashtable
    * and returns a TpcUser object or null if none is found
    *
    * @param con DBConnection object.
    * @param _htColsAndValues it will be used as htWhereClause in a retrieve operation.
    * @return TpcUser object if found or else null.
    * @exception SQLException if the operation was unsuccessful.
    */
   public static TpcUser retrieve(DBConnection con, Hashtable<ColumnInfo, Object> _htColsAndValues) throws SQLException {

      if (con == null || _htColsAndValues == null) {
         throw new SQLException("ERROR invalid input");
      }

      // A local map is used because a static method has no access to the instance htWhereClause.
      Hashtable<ColumnInfo, Object> htWhereClause = new Hashtable<>();
      TpcUser el = null;

      // check the input key
      if ( _htColsAndValues.get(getColumnInfo("TPC_USER_ID")) == null ){
         throw new SQLException (" ERROR: key TPC_USER_ID not found"); 
      }

      htWhereClause.put( getColumnInfo("TPC_USER_ID"), _htColsAndValues.get( getColumnInfo("TPC_USER_ID") ) );


      if (htWhereClause.size() == 0)
         throw new SQLException("Method does not work as no primary keys are specified for this table");

      DBResultSet DBrs = null;

      try {
         // Returns null when no row matches, rather than throwing an exception.
         DBrs = DBQueryAssistant.performRetrieve("T_RES_TPC_USER", con, htWhereClause, null);

         if (DBrs.next()) {
            el = new TpcUser();
            el.setFields(con, DBrs);
         }
      } finally {
         if (DBrs != null) DBrs.getStatement().close();
      }

      return el;

   }


   /**
    * Function to update operation using the values in the input
    * Hashtables. An SQLException is thrown if any input is null.
    */
   public static int update(DBConnection con, Hashtable<ColumnInfo, Object> htinput, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {

      if (con == null || htinput == null || htWhereClause == null) {
         throw new SQLException("ERROR invalid input");
      }

      return DBQueryAssistant.performUpdate("T_RES_TPC_USER", con, htinput, htWhereClause);
   }


   /**
    * Function to delete operation using the values in the input
    * Hashtable. An SQLException is thrown if any input is null.
    */
   public static int deletes(DBConnection con, Hashtable<ColumnInfo, Object> htWhereClause) throws SQLException {

      if (con == null || htWhereClause == null) {
         throw new SQLException("ERROR invalid input");
      }

      return DBQueryAssistant.performDelete("T_RES_TPC_USER", con, htWhereClause);
   }


   /**
    * Reads every column by name, so the result set must include all seven columns. A cursor built
    * with a narrower colsToRetrieve list may fail in getObject() or getAttributes().
    */
   @Override
   protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {

      // If the column is SQL NULL, getInt returns 0 under JDBC rules, not the Integer.MIN_VALUE
      // unset marker.
      setTpcUserId( DBrs.getInt("TPC_USER_ID"));
      setUserName( DBrs.getString("USER_NAME"));
      setRealm( DBrs.getString("REALM"));
      setFirstLogin( DBrs.getTimestamp("FIRST_LOGIN"));
      setLastNpsSurvey( DBrs.getTimestamp("LAST_NPS_SURVEY"));
      setIbmidUserNameUpdated( DBrs.getString("IBMID_USER_NAME_UPDATED"));
      setIbmidUniqueId( DBrs.getString("IBMID_UNIQUE_ID"));

   }



}
