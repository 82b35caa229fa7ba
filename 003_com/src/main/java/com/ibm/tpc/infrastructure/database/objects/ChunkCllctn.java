/*
 * Maps rows of the T_RES_CHUNK_CLLCTN table onto objects holding seven columns, and builds the
 * column maps that DBQueryAssistant turns into insert, update, delete and retrieve statements. A
 * field equal to its type's sentinel counts as unset and is left out of the column map. The nested
 * cursor runs a query over the same table and converts its current row through setFields, the same
 * mapping retrieve uses. The instance update, delete and retrieve methods add no columns to their
 * where clause, so each throws SQLException before reaching the database, while the static update
 * and deletes take a where map built by the caller.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResChunkCllctnTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class ChunkCllctn extends TResChunkCllctnTable{

    /**
     * Cursor over the T_RES_CHUNK_CLLCTN rows that match htWhereClause, limited to the given
     * columns; the inherited DBrs holds the current row, and con is kept so setFields can be
     * called with it.
     */
    public static class ChunkCllctnCursor extends DBCursor{
    	
    	/**
    	 * Single reusable instance filled by getAttributes, so each call overwrites the object
    	 * that the previous call returned.
    	 */
    	private ChunkCllctn element = new ChunkCllctn();
    	private DBConnection con;
    	
    	public ChunkCllctnCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
    		super("T_RES_CHUNK_CLLCTN", con, htWhereClause, columns);
    		this.con = con;
    	}
    	
    	/**
    	 * Builds a fresh ChunkCllctn from the current row, so objects from separate calls stay
    	 * independent; returns null when the cursor has no result set.
    	 */
    	public ChunkCllctn getObject() throws SQLException {
            ChunkCllctn el = null;
        	
    		if (DBrs != null){
				el = new ChunkCllctn();
    			el.setFields(con, DBrs);
    		}
    		return el;
    	}

		/**
		 * Refills the shared element instead of allocating a new object, so copy any values that
		 * must outlive the next call.
		 */
		public ChunkCllctn getAttributes() throws SQLException {
			if (DBrs != null){
				element.setFields(con, DBrs);
    			return element;
    		}
			return null;
    	}
	}
    
    
    /**
     * The where map and column list go unchanged to the DBCursor constructor.
     */
    public static ChunkCllctnCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
    	return new ChunkCllctnCursor(con, htWhereClause, columns);
    }

	public ChunkCllctn(){
        clear();
    }




    /**
     * Calls clear() first, then assigns the seven columns; for example new ChunkCllctn(5, 12,
     * type, (short)1, 64, ts, 3) gives COLLECTION_ID 5 and SEQNO 1.
     */
    public ChunkCllctn(int CollectionId,int LogicalDiskId,String CollectionType,short Seqno,int StripingSize,Timestamp UpdateTimestamp,int HypervisorId ){
        clear();

        m_CollectionId=CollectionId;
        m_LogicalDiskId=LogicalDiskId;
        m_CollectionType=CollectionType;
        m_Seqno=Seqno;
        m_StripingSize=StripingSize;
        m_UpdateTimestamp=UpdateTimestamp;
        m_HypervisorId=HypervisorId;    }



    /**
     * Adds one entry per column whose field differs from its unset sentinel, keyed by
     * getColumnInfo, with numbers stored as strings; for example m_Seqno of 2 becomes "2" under
     * SEQNO, while Integer.MIN_VALUE in m_StripingSize leaves STRIPING_SIZE out.
     */
    private void setNonKeyValues(Hashtable htColsAndValues){

        if (m_CollectionId!=Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("COLLECTION_ID"), String.valueOf(m_CollectionId));
        }
        if (m_LogicalDiskId!=Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("LOGICAL_DISK_ID"), String.valueOf(m_LogicalDiskId));
        }
        if (m_CollectionType!=DBConstants.INVALID_STRING_VALUE ) {
            htColsAndValues.put(getColumnInfo("COLLECTION_TYPE"), m_CollectionType);
        }
        if (m_Seqno!=Short.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("SEQNO"), String.valueOf(m_Seqno));
        }
        if (m_StripingSize!=Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("STRIPING_SIZE"), String.valueOf(m_StripingSize));
        }
        // The timestamp goes in as the Timestamp object itself, not as a string.
        if (m_UpdateTimestamp!=DBConstants.INVALID_TIMESTAMP_VALUE ) {
            htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
        }
        if (m_HypervisorId!=Integer.MIN_VALUE) {
            htColsAndValues.put(getColumnInfo("HYPERVISOR_ID"), String.valueOf(m_HypervisorId));
        }
    }




	@Override
	public boolean insert(DBConnection con) throws SQLException {


        // Clearing the shared map first stops columns from an earlier call on this object from
        // leaking into this insert.
        htColsAndValues.clear();
        setNonKeyValues(htColsAndValues);
        return DBQueryAssistant.performInsert("T_RES_CHUNK_CLLCTN", con, htColsAndValues);

    }

    @Override
	public boolean insert(DBConnection con,Hashtable htinput) throws SQLException{
        if ((con!=null)&&(htinput!=null)) {
            return DBQueryAssistant.performInsert("T_RES_CHUNK_CLLCTN",con,htinput);
        }
        else {
            throw new SQLException("ERROR invalid input");
        }

    }
	
	@Override
	public int update(DBConnection con) throws SQLException {
        
        htColsAndValues.clear();
    	htWhereClause.clear();
    	
        setNonKeyValues(htColsAndValues);
        
        // setNonKeyValues fills only htColsAndValues, so the where map is still empty at this
        // check.
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }

        return DBQueryAssistant.performUpdate("T_RES_CHUNK_CLLCTN", con, htColsAndValues, htWhereClause);
        
    }

    @Override
	public int update(DBConnection con,Hashtable htinput) throws SQLException{
        
    	if ((con!=null)&&(htinput!=null)) {
        	htWhereClause.clear();
    		//this table has no primary keys, so the where clause stays empty
        	if (htWhereClause.size() == 0) {
        		throw new SQLException("Method does not work as no primary keys are specified for this table");
        	}
            return DBQueryAssistant.performUpdate("T_RES_CHUNK_CLLCTN",con,htinput,htWhereClause);
        }
        else {
            throw new SQLException("ERROR invalid input");
        }

    }

    @Override
	public int delete(DBConnection con) throws SQLException{

        	htWhereClause.clear();
        	//this table has no primary keys, so the where clause stays empty
        	if (htWhereClause.size() == 0) {
        		throw new SQLException("Method does not work as no primary keys are specified for this table");
        	}

        return DBQueryAssistant.performDelete("T_RES_CHUNK_CLLCTN", con, htWhereClause);

    }

    @Override
	public int delete(DBConnection con,Hashtable htinput) throws SQLException{
        if ((con!=null)&&(htinput!=null)) {
        	htWhereClause.clear();
        	//this table has no primary keys, so the where clause stays empty
        	if (htWhereClause.size() == 0) {
        		throw new SQLException("Method does not work as no primary keys are specified for this table");
        	}
            return DBQueryAssistant.performDelete("T_RES_CHUNK_CLLCTN",con,htWhereClause);
        }
        else {
            throw new SQLException("ERROR invalid input");
        }

    }

    /**
     * Fills this object from the first matching row and returns true, or returns false with the
     * fields untouched when no row matches.
     */
    @Override
	public boolean retrieve(DBConnection con) throws SQLException {
  
        htWhereClause.clear();
        
        if (htWhereClause.size() == 0) {
            throw new SQLException("Method does not work as no primary keys are specified for this table");
        }
        DBResultSet DBrs = null;
    	boolean res = false;
    	try{
	        DBrs = DBQueryAssistant.performRetrieve("T_RES_CHUNK_CLLCTN", con, htWhereClause, null);
	        
	        if (DBrs.next()) {
	            setFields(con, DBrs);
	            res = true;
	        } 
    	}finally{
    		if (DBrs != null){
    			DBrs.getStatement().close();
    		}
    	}
        return res;


    }

    /**
     * Returns a new ChunkCllctn for the first row found, or null when there is none; a null con or
     * htinput throws before any query is made.
     */
    public static ChunkCllctn retrieve(DBConnection con,Hashtable htinput) throws SQLException{
        if ((con!=null)&&(htinput!=null)) {
			Hashtable htWhereClause = new Hashtable();
        	ChunkCllctn el=null;

            if (htWhereClause.size() == 0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
            DBResultSet DBrs = null;
        	try{
        		DBrs = DBQueryAssistant.performRetrieve("T_RES_CHUNK_CLLCTN",con,htWhereClause,null);
	            if (DBrs.next()) {
					el=new ChunkCllctn();
					el.setFields(con,DBrs);
	            }
            }finally{
        		if (DBrs != null){
        			DBrs.getStatement().close();
        		}
        	}
            return el;

        }
        else {
            throw new SQLException("ERROR invalid input");
        }

    }


    /**
     * Passes both caller maps straight to performUpdate, with htinput holding the new column
     * values and htWhereClause selecting the rows, so the caller must build a correct where map.
     */
    public static int update(DBConnection con,Hashtable htinput,Hashtable htWhereClause) throws SQLException{
        if ((con!=null)&&(htinput!=null)&&(htWhereClause!=null)) {
            return DBQueryAssistant.performUpdate("T_RES_CHUNK_CLLCTN",con,htinput,htWhereClause);
        }
        else {
            throw new SQLException("ERROR invalid input");
        }

    }


    /**
     * Deletes the rows selected by the caller's where map; only null arguments are rejected here.
     */
    public static int deletes(DBConnection con,Hashtable htWhereClause) throws SQLException{
        if ((con!=null)&&(htWhereClause!=null)) {
            return DBQueryAssistant.performDelete("T_RES_CHUNK_CLLCTN",con,htWhereClause);
        }
        else {
            throw new SQLException("ERROR invalid input");
        }

    }




    /**
     * Reads the seven columns by name from the current row through the matching setters; SEQNO is
     * read with getShort to fit the short field.
     */
    @Override
    protected void setFields(DBConnection con,DBResultSet DBrs)throws SQLException {

        setCollectionId(DBrs.getInt("COLLECTION_ID")); 
        setLogicalDiskId(DBrs.getInt("LOGICAL_DISK_ID")); 
        setCollectionType(DBrs.getString("COLLECTION_TYPE")); 
        setSeqno(DBrs.getShort("SEQNO")); 
        setStripingSize(DBrs.getInt("STRIPING_SIZE")); 
        setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP")); 
        setHypervisorId(DBrs.getInt("HYPERVISOR_ID")); 
    }




}
