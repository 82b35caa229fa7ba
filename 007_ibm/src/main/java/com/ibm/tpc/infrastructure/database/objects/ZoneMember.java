/*
 * Maps rows of the T_RES_ZONE_MEMBER table to ZoneMember objects and runs insert, update, delete
 * and retrieve for them through DBQueryAssistant. A row is identified by MEMBER_NAME plus TYPE.
 * The instance methods build their column and where maps from the object's fields, where
 * DBConstants.INVALID_STRING_VALUE, Short.MIN_VALUE and Integer.MIN_VALUE mark a field as unset.
 * They reuse the inherited htColsAndValues and htWhereClause tables and clear them first, so one
 * instance should not run these calls from two threads at once. The Hashtable overloads and static
 * methods take caller-built column maps instead, and ZoneMemberCursor fills objects from the
 * current cursor row through setFields.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResZoneMemberTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class ZoneMember extends TResZoneMemberTable 
{
	
	/**
	 * This is the class used to obtain the Cursor for the object specified
	 **/
		
	public static class ZoneMemberCursor extends DBCursor{
	
		
		/**
		 * Reused by getAttributes, so every call returns this same instance overwritten with the
		 * current row; a reference kept from an earlier call changes when the cursor moves.
		 */
		private ZoneMember element = new ZoneMember();
		private DBConnection con = null;
		
		
		public ZoneMemberCursor (DBConnection con, Hashtable<ColumnInfo,Object> htWhereClause,
				Vector<String>	columns) throws SQLException{			
			
			super("T_RES_ZONE_MEMBER",con,htWhereClause,columns);
			// The connection is kept because setFields takes it when a row is copied into an
			// object.
			this.con = con;			
		
		}
	
		/**
		 * Builds a fresh ZoneMember for each call, so results can be collected safely across rows;
		 * returns null when the inherited DBrs is null.
		 */
		public ZoneMember getObject() throws SQLException{
			ZoneMember el = null;
			if( DBrs != null ){
			
				el = new ZoneMember();
				el.setFields(con,DBrs);			
			}
			return el;
		}
		
		
		/**
		 * Cheaper than getObject since no object is allocated, but see the note on element about
		 * sharing.
		 */
		public ZoneMember getAttributes() throws SQLException{		
			if( DBrs != null ){
				element.setFields(con,DBrs);		
				return element;			
			}
			
			return null;
		}	
	
	}
	
	
	// Static
	public static ZoneMemberCursor getCursor(DBConnection con, Hashtable<ColumnInfo,Object>	htWhereClause,
			Vector<String>	columns) throws SQLException{		
		return new ZoneMemberCursor(con,htWhereClause,columns);
		
	}
	
	
	//-----------------------------------------------------------//
	//		 								Constructors														 	    //
	//-----------------------------------------------------------//
		
	public ZoneMember(){
		// clear() runs first so fields not set by a constructor start from the state clear gives
		// them, which the key checks below compare against.
		clear();
	}
	

	// Constructor
	public ZoneMember ( 
		int ZoneMemberId, 
		String MemberName, 
		short Type, 
		short VendorType, 
		String Description ) 
	{
		// All five columns are assigned, so an object built here passes the key checks in insert,
		// update, delete and retrieve as long as MemberName and Type are not the sentinel values.
		clear();
		m_ZoneMemberId = ZoneMemberId; 
		m_MemberName = MemberName; 
		m_Type = Type; 
		m_VendorType = VendorType; 
		m_Description = Description; 
	}
	
	
	
	// This dumps the non-key attributes that are set (not holding
	// their invalid sentinel value) into the hashtable.
	private void setNonKeyValues(Hashtable<ColumnInfo,Object> htColsAndValues){
		// ZONE_MEMBER_ID is treated as a non-key column here and is only written when set. Numbers
		// are stored as strings, so a VendorType of 3 is put as "3".
		if( m_ZoneMemberId != Integer.MIN_VALUE){	htColsAndValues.put(	getColumnInfo("ZONE_MEMBER_ID"), String.valueOf( m_ZoneMemberId) );}  
		if( m_VendorType != Short.MIN_VALUE){	htColsAndValues.put(	getColumnInfo("VENDOR_TYPE"), String.valueOf( m_VendorType) );}  
		if( m_Description != DBConstants.INVALID_STRING_VALUE ){	htColsAndValues.put(	getColumnInfo("DESCRIPTION"),m_Description);}  
	}
	
	
	//-----------------------------------------------------------//
	//																				INSERT																 //
	//-----------------------------------------------------------//
	public boolean insert(DBConnection con) throws SQLException {
		
		// Clear if the entries from last insert remain.
		htColsAndValues.clear();
		
		// The two key checks run in order, so a missing MEMBER_NAME is reported before TYPE is
		// looked at; on either exception nothing is sent to the database.
		if( m_MemberName == DBConstants.INVALID_STRING_VALUE ){
			throw new SQLException("ERROR: key MEMBER_NAME not found");
		}
		htColsAndValues.put(getColumnInfo("MEMBER_NAME"),m_MemberName);	
		if( m_Type == Short.MIN_VALUE ){
			throw new SQLException("ERROR: key TYPE not found");
		}
		// Stored as text like the other numbers, e.g. a Type of 5 becomes "5".
		htColsAndValues.put(getColumnInfo("TYPE"), String.valueOf(m_Type));
		
		// Non-key columns are added after the keys, so the insert covers the keys plus every set
		// non-key field.
		setNonKeyValues(htColsAndValues);		
	  return( DBQueryAssistant.performInsert( "T_RES_ZONE_MEMBER", con, htColsAndValues ));
	}
	
	/**
	 * Only checks that both key columns are present in htinput; the map is passed to performInsert
	 * unchanged, so its values are not converted to strings and any other columns in it are
	 * inserted too.
	 */
	public boolean insert(DBConnection con, Hashtable<ColumnInfo,Object> htinput)  throws SQLException
	{
		if ((con == null) || (htinput == null))
		{
			throw new SQLException("ERROR invalid input");
		}
		if( htinput.get(getColumnInfo("MEMBER_NAME")) == null )
		{
			throw new SQLException(" ERROR: key MEMBER_NAME not found");
		}
		if( htinput.get(getColumnInfo("TYPE")) == null )
		{
			throw new SQLException(" ERROR: key TYPE not found");
		}
	  return( DBQueryAssistant.performInsert( "T_RES_ZONE_MEMBER", con, htinput ));
		
	}
	
	
	
	//-----------------------------------------------------------//
	//																					UPDATE															 //
	//-----------------------------------------------------------//
	
	public int update(DBConnection con) throws SQLException {
		
		// Clear if the entries from last update remain.
		htColsAndValues.clear();
		// The keys go only into the where clause and the set columns come from setNonKeyValues, so
		// MEMBER_NAME and TYPE are never changed by this method.
		htWhereClause.clear();
		
		if( m_MemberName == DBConstants.INVALID_STRING_VALUE ){
			throw new SQLException("ERROR: key MEMBER_NAME not found");
		}
		htWhereClause.put(getColumnInfo("MEMBER_NAME"),m_MemberName);	
		if( m_Type == Short.MIN_VALUE ){
			throw new SQLException("ERROR: key TYPE not found");
		}
		htWhereClause.put(getColumnInfo("TYPE"), String.valueOf(m_Type));
	
		setNonKeyValues(htColsAndValues);				
		if( htWhereClause.size() == 0 ){
			throw new SQLException( "Method does not work as no primary keys are specified for this table" );
		}
	  // Returns the count from performUpdate, which callers can check for zero to see that no row
	  // matched.
	  return( DBQueryAssistant.performUpdate( "T_RES_ZONE_MEMBER", con, htColsAndValues, htWhereClause) );
	}
	
	
	public int update(DBConnection con, Hashtable<ColumnInfo,Object> htinput) throws SQLException
	{
		if ((con == null) || (htinput == null))
		{
			throw new SQLException("ERROR invalid input");
		}
		// Unlike the field-based update, htinput itself is the set map, so key columns it holds
		// are also written in the SET part.
		htWhereClause.clear();
		if( htinput.get(getColumnInfo("MEMBER_NAME")) == null )
		{
			throw new SQLException(" ERROR: key MEMBER_NAME not found");
		}
		htWhereClause.put(getColumnInfo("MEMBER_NAME"), htinput.get(getColumnInfo("MEMBER_NAME")));
		if( htinput.get(getColumnInfo("TYPE")) == null )
		{
			throw new SQLException(" ERROR: key TYPE not found");
		}
		htWhereClause.put(getColumnInfo("TYPE"), htinput.get(getColumnInfo("TYPE")));
		if( htWhereClause.size() == 0 ){
			throw new SQLException( "Method does not work as no primary keys are specified for this table" );
		}
	  // The where values are taken from htinput as given, without the String.valueOf conversion
	  // used by the field-based form.
	  return( DBQueryAssistant.performUpdate( "T_RES_ZONE_MEMBER", con, htinput, htWhereClause) );
		
	}
	
	//-----------------------------------------------------------//
	//		 															DELETE																	//	 
	//-----------------------------------------------------------//
	
	
	public int delete(DBConnection con) throws SQLException {
		
		// htColsAndValues is left untouched because a delete needs only the where clause.
		htWhereClause.clear();
		
		if( m_MemberName == DBConstants.INVALID_STRING_VALUE ){
			throw new SQLException("ERROR: key MEMBER_NAME not found");
		}
		htWhereClause.put(getColumnInfo("MEMBER_NAME"),m_MemberName);	
		if( m_Type == Short.MIN_VALUE ){
			throw new SQLException("ERROR: key TYPE not found");
		}
		htWhereClause.put(getColumnInfo("TYPE"), String.valueOf(m_Type));


		if( htWhereClause.size() == 0 ){
			throw new SQLException( "Method does not work as no primary keys are specified for this table" );
		}
	  // Deletes every row whose MEMBER_NAME and TYPE match the fields.
	  return( DBQueryAssistant.performDelete( "T_RES_ZONE_MEMBER", con, htWhereClause ));
	}
	
	/**
	 * The same key checks as the field-based delete, but the key values are taken from htinput;
	 * its other entries are ignored.
	 */
	public int delete(DBConnection con,Hashtable<ColumnInfo,Object> htinput) throws SQLException
	{
		if ((con == null) || (htinput == null))
		{
			throw new SQLException("ERROR invalid input");
		}
		htWhereClause.clear();
		if( htinput.get(getColumnInfo("MEMBER_NAME")) == null )
		{
			throw new SQLException(" ERROR: key MEMBER_NAME not found");
		}
		htWhereClause.put(getColumnInfo("MEMBER_NAME"), htinput.get(getColumnInfo("MEMBER_NAME")));
		if( htinput.get(getColumnInfo("TYPE")) == null )
		{
			throw new SQLException(" ERROR: key TYPE not found");
		}
		htWhereClause.put(getColumnInfo("TYPE"), htinput.get(getColumnInfo("TYPE")));
		if( htWhereClause.size() == 0 ){
			throw new SQLException( "Method does not work as no primary keys are specified for this table" );
		}
	  return( DBQueryAssistant.performDelete( "T_RES_ZONE_MEMBER", con, htWhereClause) );
		
	}	
	
	
	//-----------------------------------------------------------//
	//		 															RETRIEVE															 //
	//-----------------------------------------------------------//
	public boolean retrieve(DBConnection con) throws SQLException {
		
		htWhereClause.clear();
	
		if( m_MemberName == DBConstants.INVALID_STRING_VALUE ){
			throw new SQLException("ERROR: key MEMBER_NAME not found");
		}
		htWhereClause.put(getColumnInfo("MEMBER_NAME"),m_MemberName);	
		if( m_Type == Short.MIN_VALUE ){
			throw new SQLException("ERROR: key TYPE not found");
		}
		htWhereClause.put(getColumnInfo("TYPE"), String.valueOf(m_Type));
		if( htWhereClause.size() == 0 ){
			throw new SQLException( "Method does not work as no primary keys are specified for this table" );
		}
		
		DBResultSet	DBrs = null;
		// Stays false when no row matches; the object's fields are then left as they were.
		boolean res = false;
		try{
		 DBrs = DBQueryAssistant.performRetrieve( "T_RES_ZONE_MEMBER", con, htWhereClause, null );
		 // Only the first matching row is copied; further rows are not read.
		 if(DBrs.next() ){
			 setFields(con,DBrs);
			 res = true;
		 }
		}finally{
			if( DBrs != null ){
				// Closing the statement in finally releases it even when next or setFields throws.
				DBrs.getStatement().close();
			}
		}
	
	 return (res) ;
	}
	
	public static ZoneMember retrieve(DBConnection con, Hashtable<ColumnInfo,Object> htinput)throws SQLException
	{
		if ((con == null) || (htinput == null))
		{
			throw new SQLException("ERROR invalid input");
		}
		// A local where map is needed because a static method cannot reach the inherited
		// htWhereClause.
		Hashtable<ColumnInfo,Object> htWhereClause = new Hashtable<ColumnInfo,Object>();
		ZoneMember el = null;
		if( htinput.get(getColumnInfo("MEMBER_NAME")) == null )
		{
			throw new SQLException(" ERROR: key MEMBER_NAME not found");
		}
		htWhereClause.put(getColumnInfo("MEMBER_NAME"),htinput.get(getColumnInfo("MEMBER_NAME")) );
		if( htinput.get(getColumnInfo("TYPE")) == null )
		{
			throw new SQLException(" ERROR: key TYPE not found");
		}
		htWhereClause.put(getColumnInfo("TYPE"),htinput.get(getColumnInfo("TYPE")) );
		if( htWhereClause.size() == 0 ){
			throw new SQLException( "Method does not work as no primary keys are specified for this table" );
		}
		DBResultSet	DBrs = null;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve( "T_RES_ZONE_MEMBER", con, htWhereClause, null );
			if(DBrs.next() )
			{
				el = new ZoneMember();
				el.setFields(con,DBrs);		
			}
		}
		finally
		{
				if( DBrs != null )
				{
					DBrs.getStatement().close();
				}
		}			
	  // Null means no row matched the given keys.
	  return( el );			
		
		
	}
	
	
	/**
	 * No key check is made, so the caller's where map alone decides which rows change.
	 */
	public static int update(DBConnection con,Hashtable<ColumnInfo,Object> htinput, 
		  Hashtable<ColumnInfo,Object> htWhereClause)	throws SQLException
	{
			if ((con == null) || (htinput == null) || (htWhereClause == null))
			{
				throw new SQLException("ERROR invalid input");
			}
		  return( DBQueryAssistant.performUpdate( "T_RES_ZONE_MEMBER", con, htinput, htWhereClause) );
		
	}
	
	/**
	 * Deletes all rows matching the caller's map, with no requirement that the key columns be
	 * present.
	 */
	public static int deletes(DBConnection con, Hashtable<ColumnInfo,Object> htWhereClause)	throws SQLException
	{
			if ((con == null) || (htWhereClause == null))
			{
				throw new SQLException("ERROR invalid input");
			}
		  return( DBQueryAssistant.performDelete( "T_RES_ZONE_MEMBER", con, htWhereClause) );
		
	}
	
	
	
	
	// Set values of attributes into the class from DBResultSet 
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException{
				// Reads all five columns by name, so the retrieve and cursor queries must select
				// every one of them; TYPE and VENDOR_TYPE are read as short.
				setZoneMemberId (DBrs.getInt(	"ZONE_MEMBER_ID" ));
				setMemberName (DBrs.getString(	"MEMBER_NAME" ));
				setType (DBrs.getShort(	"TYPE" ));
				setVendorType (DBrs.getShort(	"VENDOR_TYPE" ));
				setDescription (DBrs.getString(	"DESCRIPTION" ));
		
	}
	
}
