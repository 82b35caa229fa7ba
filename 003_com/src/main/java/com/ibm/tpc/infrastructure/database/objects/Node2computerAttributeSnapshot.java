package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewNode2computerAttributeSnapshotTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
  * PUBLIC interface for the class "TViewNode2computerAttributeSnapshot", derived from "T_VIEW_NODE2COMPUTER_ATTRIBUTE_SNAPSHOT"
  */
public class Node2computerAttributeSnapshot extends TViewNode2computerAttributeSnapshotTable
{

	/**
	  * Cursor over the rows of T_VIEW_NODE2COMPUTER_ATTRIBUTE_SNAPSHOT matching a where clause.
	  */
	public static class Node2computerAttributeSnapshotCursor extends DBCursor
	{

		/* attributes of the class */

		private Node2computerAttributeSnapshot element = new Node2computerAttributeSnapshot();
		private DBConnection con;

		/* constructors */

		public Node2computerAttributeSnapshotCursor( DBConnection con, Hashtable htWhereClause, Vector columns ) throws SQLException
		{
			// The cursor is bound to T_VIEW_NODE2COMPUTER_ATTRIBUTE_SNAPSHOT. The connection is
			// also kept here because each row read through this cursor needs it for setFields.
			super( "T_VIEW_NODE2COMPUTER_ATTRIBUTE_SNAPSHOT", con, htWhereClause, columns );
			this.con = con;
		}

		/**
		  * This function returns the element the cursor is on as a new object.
		  *
		  */
		public Node2computerAttributeSnapshot getObject() throws SQLException
		{
			// A new object is built for every call, so the caller may keep it after the cursor
			// moves on. When the cursor has no result set, null is returned.
			Node2computerAttributeSnapshot el = null;
			if ( this.DBrs != null )
			{
				el = new Node2computerAttributeSnapshot( );
				el.setFields( this.con, this.DBrs );
			}

			return el;
		}

		/**
		  * This function returns the element the cursor is on, reusing the same object on each call.
		  *
		  */
		public Node2computerAttributeSnapshot getAttributes() throws SQLException
		{
			// The same element instance is refilled on each call. A caller that holds the returned
			// object across rows will see it overwritten, so copy it, or use getObject, when rows
			// must be kept.
			if ( this.DBrs != null )
			{
				element.setFields( this.con, this.DBrs );
				return element;
			}
			else
				return null;
		}

	}

	/**
	  * This function creates a cursor over the matching objects.
	  *
	  * @param con the connection
	  * @param htWhereClause Hashtable holding the conditions
	  * @param columns the vector containing the columns requested to be retrieved. It can be null i.e. all the columns should be retrieved.
	  * @return a Cursor containing the retrieved objects
	  */
	public static Node2computerAttributeSnapshotCursor getCursor( DBConnection con, Hashtable htWhereClause, Vector columns ) throws SQLException
	{
		// The where clause and column list go straight to the cursor. A null columns vector asks
		// for all columns.
		return new Node2computerAttributeSnapshotCursor( con, htWhereClause, columns );
	}

	/* constructors */

	/**
	  * This creates an object with all attributes reset by clear().
	  *
	  */
	public Node2computerAttributeSnapshot()
	{
		// Every attribute starts from what clear() sets. The CRUD methods below only send a field
		// that differs from its unset sentinel.
		clear();
	}

	/**
	  * This creates an object and sets the given attributes; the others are reset by clear().
	  *
	  */
	public Node2computerAttributeSnapshot( int Node2hbaId, short Detectable )
	{
		// clear() runs first, so the attributes not passed here keep their unset values and are
		// left out of later writes.
		clear();

		m_Node2hbaId = Node2hbaId;
		m_Detectable = Detectable;
	}

	/* private methods */

	/**
	  * This function sets the attributes that are non keys into the hashtable
	  *
	  * @param htColsAndValues Hashtable containing the name of the attributes as keys and their corresponding values
	  */
	private void setNonKeyValues( Hashtable htColsAndValues )
	{
		// -32768 is Short.MIN_VALUE and marks DETECTABLE as unset. That value is therefore never
		// written, even when it was meant literally.
		if ( m_Detectable != -32768 )
			htColsAndValues.put( this.getColumnInfo( "DETECTABLE" ), "" + m_Detectable );
	}

	/* public methods */

	/**
	  * This function inserts a NODE2COMPUTER_ATTRIBUTE_SNAPSHOT item in the database
	  *
	  * @param con the connection
	  * @return true if the insert was successful
	  */
	@Override
	public boolean insert( DBConnection con ) throws SQLException
	{
		// htColsAndValues is a shared instance field, so it is emptied first to drop values left
		// by an earlier call on this object. The same reuse means one object must not run two of
		// these methods at once.
		htColsAndValues.clear();

		// Integer.MIN_VALUE marks the key as unset. An insert without NODE2HBA_ID fails here,
		// before anything reaches the database. The key is sent as text, for example 42 becomes
		// "42".
		if ( m_Node2hbaId != Integer.MIN_VALUE )
			htColsAndValues.put( this.getColumnInfo( "NODE2HBA_ID" ), "" + m_Node2hbaId );
		else
			throw new SQLException( "ERROR: key NODE2HBA_ID not found" );

		// Non-key fields are added after the key, so the unset DETECTABLE sentinel is simply left
		// out of the insert.
		setNonKeyValues( htColsAndValues );
		return DBQueryAssistant.performInsert( "T_VIEW_NODE2COMPUTER_ATTRIBUTE_SNAPSHOT", con, htColsAndValues );
	}

	/**
	  * This function inserts a NODE2COMPUTER_ATTRIBUTE_SNAPSHOT item in the database
	  * The attributes are set in the input hastable
	  *
	  * @param con the connection
	  * @param htinput hashtable having the name pairs to set
	  * @return true if the insert was successful
	  */
	@Override
	public boolean insert( DBConnection con, Hashtable htinput ) throws SQLException
	{
		// Only the presence of the key is checked. The hashtable is passed through unchanged, so
		// its keys must be the column info objects that getColumnInfo returns.
		if ( con == null || htinput == null )
			throw new SQLException( "ERROR invalid input" );

		// The key check here tests presence in the hashtable, not the sentinel. A caller-supplied
		// value is sent as given.
		if ( htinput.get( this.getColumnInfo( "NODE2HBA_ID" ) ) == null )
			throw new SQLException( " ERROR: key NODE2HBA_ID not found" );

		return DBQueryAssistant.performInsert( "T_VIEW_NODE2COMPUTER_ATTRIBUTE_SNAPSHOT", con, htinput );
	}
	/**
	  * This function updates a T_VIEW_NODE2COMPUTER_ATTRIBUTE_SNAPSHOT entry in the database
	  *
	  * @param con the connection
	  * @return The number of entries updated in the database
	  */
	@Override
	public int update( DBConnection con ) throws SQLException
	{
		// Both shared tables are cleared, so keys and values from an earlier call do not leak into
		// this statement.
		htColsAndValues.clear();
		htWhereClause.clear();

		// NODE2HBA_ID serves only as the where condition and is not among the values set, so the
		// key itself is never changed by this update.
		if ( m_Node2hbaId != Integer.MIN_VALUE )
			htWhereClause.put( this.getColumnInfo( "NODE2HBA_ID" ), "" + m_Node2hbaId );
		else
			throw new SQLException( "ERROR: key NODE2HBA_ID not found" );

		// If DETECTABLE is unset, htColsAndValues stays empty and the update has no columns to
		// set.
		setNonKeyValues( htColsAndValues );

		if ( htWhereClause.size() == 0 )
			throw new SQLException( "Method does not work as no primary keys are specified for this table" );

		return DBQueryAssistant.performUpdate( "T_VIEW_NODE2COMPUTER_ATTRIBUTE_SNAPSHOT", con, htColsAndValues, htWhereClause );
	}

	/**
	  * This function updates a T_VIEW_NODE2COMPUTER_ATTRIBUTE_SNAPSHOT entry in the database
	  * The attributes are set in the input hastable
	  *
	  * @param con the connection
	  * @param htinput hashtable having the name pairs to set
	  * @return The number of entries updated in the database
	  */
	@Override
	public int update( DBConnection con, Hashtable htinput ) throws SQLException
	{
		if ( con == null || htinput == null )
			throw new SQLException( "ERROR invalid input" );

		// Only the where clause is rebuilt. htinput is passed whole as the set values, so it also
		// writes NODE2HBA_ID back with the same value.
		htWhereClause.clear();

		if ( htinput.get( this.getColumnInfo( "NODE2HBA_ID" ) ) == null )
			throw new SQLException( " ERROR: key NODE2HBA_ID not found" );

		htWhereClause.put( this.getColumnInfo( "NODE2HBA_ID" ), htinput.get( this.getColumnInfo( "NODE2HBA_ID" ) ) );


		if ( htWhereClause.size() == 0 )
			throw new SQLException( "Method does not work as no primary keys are specified for this table" );

		return DBQueryAssistant.performUpdate( "T_VIEW_NODE2COMPUTER_ATTRIBUTE_SNAPSHOT", con, htinput, htWhereClause );
	}

	/**
	  * This function deletes a NODE2COMPUTER_ATTRIBUTE_SNAPSHOT entry in the database
	  *
	  * @param con the connection
	  * @return The number of entries deleted in the database
	  */
	@Override
	public int delete( DBConnection con ) throws SQLException
	{
		// The delete is limited to the row with this object's NODE2HBA_ID. It throws rather than
		// deleting without a key.
		htWhereClause.clear();

		if ( m_Node2hbaId != Integer.MIN_VALUE )
			htWhereClause.put( this.getColumnInfo( "NODE2HBA_ID" ), "" + m_Node2hbaId );
		else
			throw new SQLException( "ERROR: key NODE2HBA_ID not found" );

		if ( htWhereClause.size() == 0 )
			throw new SQLException( "Method does not work as no primary keys are specified for this table" );

		return DBQueryAssistant.performDelete( "T_VIEW_NODE2COMPUTER_ATTRIBUTE_SNAPSHOT", con, htWhereClause );
	}

	/**
	  * This function deletes a NODE2COMPUTER_ATTRIBUTE_SNAPSHOT entry in the database
	  * The primary keys are set in the input hastable
	  *
	  * @param con the connection
	  * @param htinput hashtable having the name pairs to set
	  * @return The number of entries deleted in the database
	  */
	@Override
	public int delete( DBConnection con, Hashtable htinput ) throws SQLException
	{
		if ( con == null || htinput == null )
			throw new SQLException( "ERROR invalid input" );

		htWhereClause.clear();

		if ( htinput.get( this.getColumnInfo( "NODE2HBA_ID" ) ) == null )
			throw new SQLException( " ERROR: key NODE2HBA_ID not found" );

		htWhereClause.put( this.getColumnInfo( "NODE2HBA_ID" ), htinput.get( this.getColumnInfo( "NODE2HBA_ID" ) ) );

		if ( htWhereClause.size() == 0 )
			throw new SQLException( "Method does not work as no primary keys are specified for this table" );

		return DBQueryAssistant.performDelete( "T_VIEW_NODE2COMPUTER_ATTRIBUTE_SNAPSHOT", con, htWhereClause );
	}

	/**
	  * This function retreives a NODE2COMPUTER_ATTRIBUTE_SNAPSHOT entry from the database.
	  * The input keys are the primary keys which should be taken from the object.
	  *
	  * @param con the connection
	  * @return true if the retrieve was successful
	  */
	@Override
	public boolean retrieve( DBConnection con ) throws SQLException
	{
		// The lookup uses only the key. Other fields of this object are replaced from the row when
		// one is found.
		htWhereClause.clear();

		if ( m_Node2hbaId != Integer.MIN_VALUE )
			htWhereClause.put( this.getColumnInfo( "NODE2HBA_ID" ), "" + m_Node2hbaId );
		else
			throw new SQLException( "ERROR: key NODE2HBA_ID not found" );

		if ( htWhereClause.size() == 0 )
			throw new SQLException( "Method does not work as no primary keys are specified for this table" );

		DBResultSet DBrs = null;
		boolean res;
		try
		{
			// Every column is read (null column list). Only the first matching row is used.
			DBrs = DBQueryAssistant.performRetrieve( "T_VIEW_NODE2COMPUTER_ATTRIBUTE_SNAPSHOT", con, htWhereClause, null );

			if ( DBrs.next() )
			{
				this.setFields( con, DBrs );
				res = true;
			}
			else
				res = false;
		}
		finally
		{
			// The statement is closed even when next() or setFields throws. If performRetrieve
			// itself throws, DBrs is still null and nothing is closed.
			if ( DBrs != null )
				DBrs.getStatement().close();
		}

		// false means no row matched. The object's fields are then left as they were before the
		// call.
		return res;
	}

	/**
	  * This function retreives a NODE2COMPUTER_ATTRIBUTE_SNAPSHOT entry from the database.
	  * The input keys are the primary keys which should be taken from the input hastable.
	  *
	  * @param con the connection
	  * @param htinput hashtable having the name pairs to set
	  */
	public static Node2computerAttributeSnapshot retrieve( DBConnection con, Hashtable htinput ) throws SQLException
	{
		if ( con == null || htinput == null )
			throw new SQLException( "ERROR invalid input" );

		// A local where clause is used because this method is static and has no shared instance
		// tables.
		Hashtable htWhereClause = new Hashtable();
		Node2computerAttributeSnapshot el = null;

		if ( htinput.get( getColumnInfo( "NODE2HBA_ID" ) ) == null )
			throw new SQLException( " ERROR: key NODE2HBA_ID not found" );
		else
			htWhereClause.put( getColumnInfo( "NODE2HBA_ID" ), htinput.get( getColumnInfo( "NODE2HBA_ID" ) ) );
		if ( htWhereClause.size() == 0 )
			throw new SQLException( "Method does not work as no primary keys are specified for this table" );

		DBResultSet DBrs = null;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve( "T_VIEW_NODE2COMPUTER_ATTRIBUTE_SNAPSHOT", con, htWhereClause, null );

			if ( DBrs.next() )
			{
				// A new object is created only when a row exists, so null is returned when nothing
				// matches.
				el = new Node2computerAttributeSnapshot();
				el.setFields( con, DBrs );
			}
		}
		finally
		{
			if ( DBrs != null )
				DBrs.getStatement().close();
		}

		return el;
	}

	/**
	  * This function updates a NODE2COMPUTER_ATTRIBUTE_SNAPSHOT entry in the database
	  *
	  * @param con the connection
	  * @param htinput hashtable having the name pairs to set
	  * @param htWhereClause hashtable with the update conditions
	  * @return The number of entries updated in the database
	  */
	public static int update( DBConnection con, Hashtable htinput, Hashtable htWhereClause ) throws SQLException
	{
		if ( con == null || htinput == null || htWhereClause == null )
			throw new SQLException( "ERROR invalid input" );
		// No key is required here. The caller's conditions alone decide how many rows are updated.
		return DBQueryAssistant.performUpdate( "T_VIEW_NODE2COMPUTER_ATTRIBUTE_SNAPSHOT", con, htinput, htWhereClause );
	}

	/**
	  * This function deletes obbjects of type NODE2COMPUTER_ATTRIBUTE_SNAPSHOT that match the given condition
	  *
	  * @param con the connection
	  * @param htWhereClause hashtable with the delete conditions
	  * @return The number of entries deleted in the database
	  */
	public static int deletes( DBConnection con, Hashtable htWhereClause ) throws SQLException
	{
		if ( con == null || htWhereClause == null )
			throw new SQLException( "ERROR invalid input" );
		// No key check is made here, so every row matching htWhereClause is deleted.
		return DBQueryAssistant.performDelete( "T_VIEW_NODE2COMPUTER_ATTRIBUTE_SNAPSHOT", con, htWhereClause );
	}

	/**
	  * This function sets the obbject data type fields to the data got from
	  * the passed DBResultSet
	  *
	  * @param con the connection
	  * @param DBrs the DB result set
	  */
	@Override
	protected void setFields( DBConnection con, DBResultSet DBrs ) throws SQLException
	{
		// Both columns are read by name, so they must be present in the result set.
		this.setNode2hbaId( DBrs.getInt("NODE2HBA_ID") );
		this.setDetectable( DBrs.getShort("DETECTABLE") );
	}
}
