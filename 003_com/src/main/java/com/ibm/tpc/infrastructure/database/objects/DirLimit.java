package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResDirLimitTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/** This class is the object representation of T_RES_DIR_LIMIT
    
    It is used to manipulate a single record only.
    To list all the records in this table or perform other table wide operations refer
    DirLimit.DirLimitCursor class
 */
public class DirLimit extends TResDirLimitTable  {
        /**
     *  This inner class is used to perform operations on multiple records
     * in the same query. 
     * Use getCursor method of the enclosing class to receive an Object
     * of this class
     */
    public static class DirLimitCursor extends DBCursor {
        /**
         * This instance is reused by every getAttributes call, so each call overwrites the
         * previous result.
         */
        private DirLimit element=new DirLimit();
		private  DBConnection  con;

        public DirLimitCursor(DBConnection con,
                              Hashtable htWhereClause,
                              Vector columns) throws SQLException {
            super("T_RES_DIR_LIMIT",con,htWhereClause,columns);
		    this.con=con;
        }

            /**
             * Builds a new object per row so the result outlives cursor movement; returns null
             * when there is no result set.
             */
            public DirLimit getObject() throws SQLException  {
            DirLimit el=null;
            if(DBrs!=null){
                el=new DirLimit();
                el.setFields(con, DBrs);
            }
             return el;
        }
            
        /**
         * Returns the same shared object each time, refilled from the current row.
         */
        public DirLimit getAttributes() throws SQLException {
            if(DBrs!=null) {
                element.setFields(con, DBrs);
                return element;
            } else {
                return null;
            }
        }

    }

    /** This method iterates over the rows in the table for which the attributes as
        specified in the HashTable are set. Here all the records will be retrieved.

        @param DBConnection The database connection
        @param Hashtable The hashtable contains attributename/value pairs
        @param Vector The vector that is supposed to contain the attribute for
        which the output is needed
        @throws SQLException database access errors
     */
    public static DirLimitCursor getCursor(DBConnection con,
                                                                      Hashtable htWhereClause,
                                                                      Vector
                                                                      columns) throws SQLException{

        return new DirLimitCursor(con,htWhereClause,columns);
    }

    /** This method sets all the instance variable to default values.
     */
    public DirLimit(){

        // Every field starts at its "not set" marker, so setNonKeyValues leaves out whatever the
        // caller does not assign.
        clear();
    }

    /** This method initialize an instance of DBTable with given
      non-key value/s

      @param GroupId
      @param Limit 
      @param Units 
     */
    public DirLimit(int GroupId,
                                 int Limit,
                                 short Units){

       
        // All three fields are assigned, so after this constructor none of them is left unset.
        clear();
        m_GroupId = GroupId;
        m_Limit = Limit;
        m_Units = Units;
        

       
    }


   /**
    * The value Integer.MIN_VALUE, or -32768 for UNITS, marks a column as unset and keeps it out of
    * the statement.
    */
   private void setNonKeyValues(Hashtable htColsAndValues){
            if(m_GroupId!= Integer.MIN_VALUE)
               htColsAndValues.put(getColumnInfo("GROUP_ID"), String.valueOf(m_GroupId));
            if(m_Limit!= Integer.MIN_VALUE)
               htColsAndValues.put(getColumnInfo("LIMIT"), String.valueOf(m_Limit));
            if(m_Units!= -32768)
               htColsAndValues.put(getColumnInfo("UNITS"), String.valueOf(m_Units));
            
   }

    /** This method inserts a record to this table

    @param DBConnection The database connection
    @return  boolean which return true if the record is inserted
    @throws SQLException database access errors
     */

    @Override
    public boolean insert(DBConnection con)  throws SQLException{
        // No key check is made because this table declares no key columns; only the set fields are
        // inserted.
        htColsAndValues.clear();

        

       
        setNonKeyValues(htColsAndValues);

        

        return DBQueryAssistant.performInsert("T_RES_DIR_LIMIT",con,htColsAndValues);
    }

    /** This method inserts a record to this table

    @param DBConnection The database connection
    @param Hashtable hash containing columnname/vallue fields		
    @return  boolean which return true if the record is inserted
    @throws SQLException database access errors
     */

    @Override
    public boolean insert(DBConnection con,Hashtable htinput)  throws SQLException{
        if((con!=null)&&(htinput!=null)){

            

           
            // The input map is inserted as given, with no column checks.
            return DBQueryAssistant.performInsert("T_RES_DIR_LIMIT",con,htinput);
        } else throw new SQLException("ERROR invalid input");
    }
    
     /** This method updates a record corresponding to this table

      @param DBConnection The database connection
      @return  int number of records updated
	  @throws SQLException database access errors
     */
        
	@Override
	public int update(DBConnection con)  throws SQLException{
      htColsAndValues.clear();
      htWhereClause.clear();

      
              
      setNonKeyValues(htColsAndValues);

      // The where clause was just cleared and nothing is added to it, so this always throws;
      // single-row update always fails for this table.
      if(htWhereClause.size()==0){
          throw new SQLException("Method does not work as no primary keys are specified for this table");
      } else{ 
       return DBQueryAssistant.performUpdate("T_RES_DIR_LIMIT",con,htColsAndValues,htWhereClause);
      }
	}
        
     /** This method updates a record corresponding to this table

	  @param DBConnection The database connection
      @param Hashtable Hash containing columnname/vallue fields
      @return  int number of records updated
      @throws SQLException database access errors
	  */

	@Override
	public int update(DBConnection con,Hashtable htinput)  throws SQLException{
      if((con!=null)&&(htinput!=null)){

      htWhereClause.clear();

              // This always throws, because the where clause was cleared and nothing was added to
              // it.
              if(htWhereClause.size()==0){
          throw new SQLException("Method does not work as no primary keys are specified for this table");
      } else{

       return DBQueryAssistant.performUpdate("T_RES_DIR_LIMIT",con,htinput,htWhereClause);
      }
      }else throw new SQLException("ERROR invalid input");

	}
        
      /** This method deletes a record corresponding to this table
        
      @param DBConnection The database connection
      @return  int number of records deleted
	  @throws SQLException database access errors
     */

	@Override
	public int delete(DBConnection con)  throws SQLException{
      htWhereClause.clear();

              
        // This always throws, so this table offers no single-row delete.
        if(htWhereClause.size()==0){
          throw new SQLException("Method does not work as no primary keys are specified for this table");
        } else{ 
            return DBQueryAssistant.performDelete("T_RES_DIR_LIMIT",con,htWhereClause);
        }
	}
        
    /** This method deletes a record corresponding to the table

	  @param DBConnection The database connection
      @param Hashtable Hash containing conumnname/value pairs
      @return  int number of records deleted
      @throws SQLException database access errors
     */


	@Override
	public int delete(DBConnection con,Hashtable htinput)  throws SQLException{
      if((con!=null)&&(htinput!=null)){

      htWhereClause.clear();

              // This always throws, whatever htinput contains.
              if(htWhereClause.size()==0){
          throw new SQLException("Method does not work as no primary keys are specified for this table");
      } else{
            return DBQueryAssistant.performDelete("T_RES_DIR_LIMIT",con,htWhereClause);
      }
      }else throw new SQLException("ERROR invalid input");

	}


   /** This method retrieves a record corresponding to this table corresponding
        to a particular key value/s

        @param DBConnection The database connection
        @return  boolean which return true if record is retreived		
        @throws SQLException database access errors
    */

	@Override
	public boolean retrieve(DBConnection con)  throws SQLException{
        DBResultSet DBrs=null;
        htWhereClause.clear();

                

              
        // This always throws, so retrieve by key never reaches the database for this table.
        if(htWhereClause.size()==0){
          throw new SQLException("Method does not work as no primary keys are specified for this table");
        } 
        boolean res=false;
        try{
            DBrs=DBQueryAssistant.performRetrieve("T_RES_DIR_LIMIT",con,htWhereClause,null);
            if(DBrs.next()){
                this.setFields(con,DBrs);
                res=true;
            }
        } finally{
            if(DBrs!=null) DBrs.getStatement().close();
        }
        return res;
    }
    
   /** This method retrieves a record corresponding to this table corresponding
        to a particular key value/s

        @param DBConnection The database connection
        @param Hashtable Hash containing the key fields
        @return  DirLimit object corresponding to matching record  			
        @throws SQLException database access errors
    */
    
   public static DirLimit retrieve(DBConnection con,Hashtable htinput) throws SQLException{
       if((con!=null)&&(htinput!=null)){
        Hashtable htWhereClause=new Hashtable();
        DirLimit el=null;

        
              
        // A fresh, empty map always has size 0, so this always throws.
        if(htWhereClause.size()==0){
          throw new SQLException("Method does not work as no primary keys are specified for this table");
        } 
        DBResultSet DBrs=null;
            try{
              DBrs=DBQueryAssistant.performRetrieve("T_RES_DIR_LIMIT",con,htWhereClause,null);
              if(DBrs.next()){
                 
                    el=new DirLimit();
                    el.setFields(con, DBrs);
              }
            } finally{
               if(DBrs!=null) DBrs.getStatement().close();
            }
        return el;
       } else throw new SQLException("ERROR invalid input");
    } 

    
   /** This method updates a set of records matching the where clause
     
      @param DBConnection The database connection
      @param Hashtable containing Columnname/value pairs
      @return int records updated			
      @throws SQLException database access errors
     */
      
   public static int update(DBConnection con,Hashtable htinput,Hashtable htWhereClause) throws SQLException{
       // The static update is the working route for this table: the caller supplies the where
       // clause.
       if((con!=null)&&(htinput!=null)&&(htWhereClause!=null)){

       return DBQueryAssistant.performUpdate("T_RES_DIR_LIMIT",con,htinput,htWhereClause);
   } else throw new SQLException("ERROR invalid input");
   }       
  
   /** This method deletes a set records corresponding to the input
        
    @param DBConnection The database connection
    @param Hashtable Hash containing Columnname/value pairs
    @return int records deleted
    @throws SQLException database access errors
     */

    public static int deletes(DBConnection con,Hashtable htWhereClause)  throws SQLException{
        // Every row matching htWhereClause is deleted, and the map is not checked.
        if((con!=null)&&(htWhereClause!=null)){

     return  DBQueryAssistant.performDelete("T_RES_DIR_LIMIT",con,htWhereClause);
        }else throw new SQLException("ERROR invalid input");
    }
    


    /** This method sets this object's fields to the values in the database

      @param DBConnection The database connection
      @param DBResultSet the current record
      @throws SQLException database access errors
    */

	@Override
	protected void setFields(DBConnection con,DBResultSet DBrs) throws SQLException{
        
            // The column names GROUP_ID, LIMIT and UNITS are read by name and must match the
            // table.
            setGroupId(DBrs.getInt("GROUP_ID"));
            setLimit(DBrs.getInt("LIMIT"));
            setUnits(DBrs.getShort("UNITS"));
            
	}

}
