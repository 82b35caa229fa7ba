/*
 * Maps rows of the T_RES_MASKING_INFO table, keyed by MASKING_INFO_ID, to objects and back. Writes
 * go through setNonKeyValues, which fills the inherited htColsAndValues with the fields that are
 * set. The key goes into htColsAndValues for insert, or into the inherited htWhereClause for
 * update, delete and retrieve. Reads go through setFields, which both retrieve and the nested
 * cursor use. Each instance method clears those shared tables first, so one object should not run
 * two such calls at once. Every key-based method throws an SQLException when the key is unset or
 * missing from the caller's table, before touching the database.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResMaskingInfoTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class  MaskingInfo  extends TResMaskingInfoTable {

	 /**
	  * Cursor over the table's rows: the constructor passes the table name, where clause and
	  * column list to DBCursor, and keeps the connection because setFields takes it.
	  */
	 public static class MaskingInfoCursor extends DBCursor{
		/**
		 * One reusable object that getAttributes refills for each row, so no new object is
		 * allocated per row.
		 */
		private MaskingInfo element = new MaskingInfo();;
		private DBConnection con;
		
		public MaskingInfoCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
			 super("T_RES_MASKING_INFO", con, htWhereClause, columns);
		 		this.con=con;
		}
		
		/**
		 * Returns a fresh object for the current row, so results returned earlier stay unchanged;
		 * returns null when the cursor has no result set.
		 */
		public MaskingInfo  getObject() throws SQLException
		{
			MaskingInfo el=null;
			if(DBrs!=null)
			{ el= new MaskingInfo();
			  el.setFields(con,DBrs);
			}
			return el;
		}

		/**
		 * Refills the shared element and returns it, so each call overwrites the object the
		 * previous call returned; use getObject or copy the fields if several rows must be kept.
		 */
		public  MaskingInfo getAttributes() throws SQLException
		{			
			
			if(DBrs!=null)
			{
				element.setFields(con,DBrs);
				return element;
			}
			
			return null;
		}

	}

	public static MaskingInfoCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
	{
		return new MaskingInfoCursor(con,htWhereClause, columns);
		 		
	}

	
	public MaskingInfo() {
		super();
		clear();
	}

	/**
	 * The key is stored as given; an id of Integer.MIN_VALUE makes the instance insert, update,
	 * delete and retrieve throw.
	 */
	public MaskingInfo(
			int MaskingInfoId, String HostId, 
		String HostCaption, 
		String HostElementName, 
		String CollectionId, 
		String CollectionName, 
		String ContollerCop, 
		int SubsystemId, 
		int SettingDataId, 
		Timestamp UpdateTimestamp, 
		short TpcCreated, 
		String Wwpn)
	{
		clear();
		

		m_MaskingInfoId = MaskingInfoId;
		m_HostId = HostId;
		m_HostCaption = HostCaption;
		m_HostElementName = HostElementName;
		m_CollectionId = CollectionId;
		m_CollectionName = CollectionName;
		m_ContollerCop = ContollerCop;
		m_SubsystemId = SubsystemId;
		m_SettingDataId = SettingDataId;
		m_UpdateTimestamp = UpdateTimestamp;
		m_TpcCreated = TpcCreated;
		m_Wwpn = Wwpn;
	}



	/**
	 * Adds each non-key field that is set; the key is left out because each caller puts it into
	 * the insert columns or the where clause itself. The ints and the TpcCreated value are stored
	 * as strings, the timestamp as an object.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues){ 

		
		if(m_HostId != DBConstants.INVALID_STRING_VALUE)
				htColsAndValues.put(getColumnInfo("HOST_ID"),m_HostId);
		
		if(m_HostCaption != DBConstants.INVALID_STRING_VALUE)
				htColsAndValues.put(getColumnInfo("HOST_CAPTION"),m_HostCaption);
		
		if(m_HostElementName != DBConstants.INVALID_STRING_VALUE)
				htColsAndValues.put(getColumnInfo("HOST_ELEMENT_NAME"),m_HostElementName);
		
		if(m_CollectionId != DBConstants.INVALID_STRING_VALUE)
				htColsAndValues.put(getColumnInfo("COLLECTION_ID"),m_CollectionId);
		
		if(m_CollectionName != DBConstants.INVALID_STRING_VALUE)
				htColsAndValues.put(getColumnInfo("COLLECTION_NAME"),m_CollectionName);
		
		if(m_ContollerCop != DBConstants.INVALID_STRING_VALUE)
				htColsAndValues.put(getColumnInfo("CONTOLLER_COP"),m_ContollerCop);
		
		// Integer.MIN_VALUE marks an unset int, so SUBSYSTEM_ID and SETTING_DATA_ID can never be
		// written with that value.
		if(m_SubsystemId != Integer.MIN_VALUE)
				htColsAndValues.put(getColumnInfo("SUBSYSTEM_ID"),String.valueOf(m_SubsystemId));
		
		if(m_SettingDataId != Integer.MIN_VALUE)
				htColsAndValues.put(getColumnInfo("SETTING_DATA_ID"),String.valueOf(m_SettingDataId));
		
		if(m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
				htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"),m_UpdateTimestamp);
		
		if(m_TpcCreated != null)
				htColsAndValues.put(getColumnInfo("TPC_CREATED"),String.valueOf(m_TpcCreated));
		
		if(m_Wwpn != DBConstants.INVALID_STRING_VALUE)
				htColsAndValues.put(getColumnInfo("WWPN"),m_Wwpn);
		
		



	}

	/**
	 * The key must be set: for example, an m_MaskingInfoId of 42 puts "42" under MASKING_INFO_ID,
	 * and the set non-key fields follow; Integer.MIN_VALUE throws instead.
	 */
	public boolean insert(DBConnection con)throws SQLException{
			htColsAndValues.clear();

			
			if(m_MaskingInfoId == Integer.MIN_VALUE)
			 throw new SQLException("ERROR: key MASKING_INFO_ID not found");
			else
			 htColsAndValues.put(getColumnInfo("MASKING_INFO_ID"),String.valueOf(m_MaskingInfoId));
		
			setNonKeyValues(htColsAndValues);
			// perform the insert

			return DBQueryAssistant.performInsert("T_RES_MASKING_INFO",con,htColsAndValues);


	}



	/**
	 * Only checks that the caller's table holds the key column; the other columns pass through
	 * unchecked.
	 */
	public boolean insert( DBConnection con, Hashtable htinput)throws SQLException{
				if(con==null ||  htinput==null )throw new SQLException("ERROR invalid input");
				
				if(htinput.get(getColumnInfo("MASKING_INFO_ID")) == null )throw new SQLException(" ERROR: key MASKING_INFO_ID not found");
		
				return DBQueryAssistant.performInsert("T_RES_MASKING_INFO",con,htinput);


	}



	/**
	 * The key goes into the where clause, not the set columns, so the row's id is never changed;
	 * unset fields are left out of the SET list and keep their stored values.
	 */
	public  int update(DBConnection con) throws SQLException{

			htColsAndValues.clear();
			htWhereClause.clear();
			
			
			if(m_MaskingInfoId == Integer.MIN_VALUE)
			 throw new SQLException("ERROR: key MASKING_INFO_ID not found");
			else
			 htWhereClause.put(getColumnInfo("MASKING_INFO_ID"),String.valueOf(m_MaskingInfoId));
			
			setNonKeyValues(htColsAndValues);

			if(htWhereClause.size() == 0)  throw new SQLException("Method does not work as no primary keys are specified for this table");
			// perform the update
			return DBQueryAssistant.performUpdate("T_RES_MASKING_INFO",con,htColsAndValues,htWhereClause);

	}

	/**
	 * The key value is copied from htinput into the where clause, and the whole of htinput, key
	 * included, becomes the SET list, so the key column is set to its own value.
	 */
	public  int update( DBConnection con, Hashtable htinput ) throws SQLException{

			if(con==null ||  htinput==null )throw new SQLException("ERROR invalid input");
		
			htWhereClause.clear();
			if(htinput.get(getColumnInfo("MASKING_INFO_ID")) == null )throw new SQLException(" ERROR: key MASKING_INFO_ID not found");
			else
				htWhereClause.put(getColumnInfo("MASKING_INFO_ID"),htinput.get(getColumnInfo("MASKING_INFO_ID")));
			if(htWhereClause.size() == 0)  throw new SQLException("Method does not work as no primary keys are specified for this table");
			// perform the update
			return DBQueryAssistant.performUpdate("T_RES_MASKING_INFO",con,htinput,htWhereClause);

	}


	/**
	 * Deletes the row whose id equals this object's key; the other fields are ignored.
	 */
	public int delete(DBConnection con) throws SQLException{

		
			htWhereClause.clear();
			
		
			if(m_MaskingInfoId == Integer.MIN_VALUE)
			 throw new SQLException("ERROR: key MASKING_INFO_ID not found");
			else
			 htWhereClause.put(getColumnInfo("MASKING_INFO_ID"),String.valueOf(m_MaskingInfoId));

			if(htWhereClause.size() == 0)  throw new SQLException("Method does not work as no primary keys are specified for this table");

			return DBQueryAssistant.performDelete("T_RES_MASKING_INFO",con,htWhereClause);


	}
/**
 * Only the key is taken from htinput; any other columns in it do not narrow the delete.
 */
public int delete(DBConnection con, Hashtable htinput ) throws SQLException{

			if(con==null ||  htinput==null )throw new SQLException("ERROR invalid input");

			htWhereClause.clear();
			if(htinput.get(getColumnInfo("MASKING_INFO_ID")) == null )throw new SQLException(" ERROR: key MASKING_INFO_ID not found");
			else
				htWhereClause.put(getColumnInfo("MASKING_INFO_ID"),htinput.get(getColumnInfo("MASKING_INFO_ID")));

			if(htWhereClause.size() == 0)  throw new SQLException("Method does not work as no primary keys are specified for this table");
		
			return DBQueryAssistant.performDelete("T_RES_MASKING_INFO",con,htWhereClause);


	}




	/**
	 * Returns true and overwrites this object's fields from the first matching row, or returns
	 * false and leaves them as they were; closing the statement in finally releases the result set
	 * on every exit once the query has returned.
	 */
	public  boolean retrieve( DBConnection con) throws SQLException{

			htWhereClause.clear();


			if(m_MaskingInfoId == Integer.MIN_VALUE)
			 throw new SQLException("ERROR: key MASKING_INFO_ID not found");
			else
			 htWhereClause.put(getColumnInfo("MASKING_INFO_ID"),String.valueOf(m_MaskingInfoId));

			if(htWhereClause.size() == 0)  throw new SQLException("Method does not work as no primary keys are specified for this table");

			// need this to close the statement and result set
			DBResultSet DBrs=null;
			boolean res = false;
			try{
				DBrs = DBQueryAssistant.performRetrieve("T_RES_MASKING_INFO",con,htWhereClause,null);
				if(DBrs.next()){
					setFields(con,DBrs);
					res = true;
				}
			}finally{
				if(DBrs!=null) DBrs.getStatement().close();
			}
			return res;
	}


	/**
	 * Uses a local where clause that holds only the key from htinput; returns a new object for the
	 * first matching row, or null when none matches.
	 */
	public static MaskingInfo retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
		if(con==null ||  htinput==null )throw new SQLException("ERROR invalid input");

		Hashtable htWhereClause = new Hashtable();
		MaskingInfo el= null;
		if(htinput.get(getColumnInfo("MASKING_INFO_ID")) == null )throw new SQLException(" ERROR: key MASKING_INFO_ID not found");
		else
			htWhereClause.put(getColumnInfo("MASKING_INFO_ID"),htinput.get(getColumnInfo("MASKING_INFO_ID")));

		if(htWhereClause.size() == 0)  throw new SQLException("Method does not work as no primary keys are specified for this table");

		// need this to close the statement and result set
		DBResultSet DBrs=null;
		try{
			DBrs = DBQueryAssistant.performRetrieve("T_RES_MASKING_INFO",con,htWhereClause,null);
			if(DBrs.next()){
				el= new MaskingInfo();
				el.setFields(con,DBrs);
			}
		}finally{
			if(DBrs!=null) DBrs.getStatement().close();
		}
		return el;
	}
	/**
	 * Unlike update(con, htinput), no key is required, so the caller's where clause may match many
	 * rows or none.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause ) throws SQLException
	{
		if(con==null ||  htinput==null || htWhereClause==null )throw new SQLException("ERROR invalid input");		
		
		return DBQueryAssistant.performUpdate("T_RES_MASKING_INFO",con,htinput,htWhereClause);
	}

	/**
	 * Deletes by the caller's where clause with no key check; only null arguments are rejected.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause ) throws SQLException
	{
		if(con==null ||  htWhereClause==null )throw new SQLException("ERROR invalid input");		
		
		return DBQueryAssistant.performDelete("T_RES_MASKING_INFO",con, htWhereClause);
	}




	/**
	 * Reads every column including MASKING_INFO_ID, so an object filled here can go straight to
	 * update, delete or retrieve.
	 */
	protected void  setFields(DBConnection con, DBResultSet DBrs)throws SQLException
	{


		setMaskingInfoId( DBrs.getInt("MASKING_INFO_ID"));
		setHostId( DBrs.getString("HOST_ID"));
		setHostCaption( DBrs.getString("HOST_CAPTION"));
		setHostElementName( DBrs.getString("HOST_ELEMENT_NAME"));
		setCollectionId( DBrs.getString("COLLECTION_ID"));
		setCollectionName( DBrs.getString("COLLECTION_NAME"));
		setContollerCop( DBrs.getString("CONTOLLER_COP"));
		setSubsystemId( DBrs.getInt("SUBSYSTEM_ID"));
		setSettingDataId( DBrs.getInt("SETTING_DATA_ID"));
		setUpdateTimestamp( DBrs.getTimestamp("UPDATE_TIMESTAMP"));
		setTpcCreated( DBrs.getShort("TPC_CREATED"));
		setWwpn( DBrs.getString("WWPN"));

	}


	

}
