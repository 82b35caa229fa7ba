package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResNode2hbaTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
  * PUBLIC interface for the class "TResNode2hba", derived from "T_RES_NODE2HBA"
  */
public class Node2hba extends TResNode2hbaTable
{

	/**
	  * Cursor over the rows of T_RES_NODE2HBA matching a where clause.
	  */
	public static class Node2hbaCursor extends DBCursor
	{

		/* attributes of the class */

		private Node2hba element = new Node2hba();
		private DBConnection con;

		/* constructors */

		public Node2hbaCursor( DBConnection con, Hashtable htWhereClause, Vector columns ) throws SQLException
		{
			// The cursor is bound to T_RES_NODE2HBA. The connection is kept so that setFields can
			// be called for each row.
			super( "T_RES_NODE2HBA", con, htWhereClause, columns );
			this.con = con;
		}

		/**
		  * This function returns the element the cursor is on as a new object.
		  *
		  */
		public Node2hba getObject() throws SQLException
		{
			// A fresh Node2hba is returned on every call, which is safe to keep after the cursor
			// moves on. It is null when there is no result set.
			Node2hba el = null;
			if ( this.DBrs != null )
			{
				el = new Node2hba( );
				el.setFields( this.con, this.DBrs );
			}

			return el;
		}

		/**
		  * This function returns the element the cursor is on, reusing the same object on each call.
		  *
		  */
		public Node2hba getAttributes() throws SQLException
		{
			// This one element is overwritten on every call. Copy it, or use getObject, before
			// moving to the next row if the values are still needed.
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
	public static Node2hbaCursor getCursor( DBConnection con, Hashtable htWhereClause, Vector columns ) throws SQLException
	{
		// A null columns vector selects all columns of T_RES_NODE2HBA.
		return new Node2hbaCursor( con, htWhereClause, columns );
	}

	/* constructors */

	/**
	  * This creates an object with all attributes reset by clear().
	  *
	  */
	public Node2hba()
	{
		// Fields start from clear(). Fields still unset are left out of writes by the sentinel
		// checks below.
		clear();
	}

	/**
	  * This creates an object and sets all of its attributes.
	  *
	  */
	public Node2hba( int Node2hbaId, int NodeId, int HbaId, Timestamp UpdateTimestamp, short Detectable, int OperationalStatus, short ConsolidatedStatus )
	{
		// clear() runs first and every field is then assigned. A sentinel passed in here, such as
		// Integer.MIN_VALUE, still counts as unset for writes.
		clear();

		m_Node2hbaId = Node2hbaId;
		m_NodeId = NodeId;
		m_HbaId = HbaId;
		m_UpdateTimestamp = UpdateTimestamp;
		m_Detectable = Detectable;
		m_OperationalStatus = OperationalStatus;
		m_ConsolidatedStatus = ConsolidatedStatus;
	}

	/* private methods */

	/**
	  * This function sets the attributes that are non keys into the hashtable
	  *
	  * @param htColsAndValues Hashtable containing the name of the attributes as keys and their corresponding values
	  */
	private void setNonKeyValues( Hashtable htColsAndValues )
	{
		// NODE2HBA_ID is written as an ordinary value here, not as a key. It is therefore sent
		// with inserts and also set by update(con) whenever it holds a real value.
		if ( m_Node2hbaId != Integer.MIN_VALUE )
			htColsAndValues.put( this.getColumnInfo( "NODE2HBA_ID" ), "" + m_Node2hbaId );
		// The timestamp goes in as a Timestamp object. The numeric fields go in as strings, for
		// example OPERATIONAL_STATUS 3 becomes "3".
		if ( m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE )
			htColsAndValues.put( this.getColumnInfo( "UPDATE_TIMESTAMP" ), m_UpdateTimestamp );
		// -32768 (Short.MIN_VALUE) marks both short columns as unset. Integer.MIN_VALUE plays the
		// same role for the int columns.
		if ( m_Detectable != -32768 )
			htColsAndValues.put( this.getColumnInfo( "DETECTABLE" ), "" + m_Detectable );
		if ( m_OperationalStatus != Integer.MIN_VALUE )
			htColsAndValues.put( this.getColumnInfo( "OPERATIONAL_STATUS" ), "" + m_OperationalStatus );
		if ( m_ConsolidatedStatus != -32768 )
			htColsAndValues.put( this.getColumnInfo( "CONSOLIDATED_STATUS" ), "" + m_ConsolidatedStatus );
	}

	/* public methods */

	/**
	  * This function inserts a RES_NODE2HBA item in the database
	  *
	  * @param con the connection
	  * @return true if the insert was successful
	  */
	@Override
	public boolean insert( DBConnection con ) throws SQLException
	{
		// htColsAndValues is a shared instance field. Clearing it stops values from an earlier
		// call on this object from reaching this insert.
		htColsAndValues.clear();

		// NODE_ID and HBA_ID together form the key. The insert throws unless both are set,
		// checking NODE_ID first.
		if ( m_NodeId != Integer.MIN_VALUE )
			htColsAndValues.put( this.getColumnInfo( "NODE_ID" ), "" + m_NodeId );
		else
			throw new SQLException( "ERROR: key NODE_ID not found" );

		if ( m_HbaId != Integer.MIN_VALUE )
			htColsAndValues.put( this.getColumnInfo( "HBA_ID" ), "" + m_HbaId );
		else
			throw new SQLException( "ERROR: key HBA_ID not found" );

		// Non-key fields are added after the keys, so an unset NODE2HBA_ID is left out of the
		// insert.
		setNonKeyValues( htColsAndValues );
		return DBQueryAssistant.performInsert( "T_RES_NODE2HBA", con, htColsAndValues );
	}

	/**
	  * This function inserts a RES_NODE2HBA item in the database
	  * The attributes are set in the input hastable
	  *
	  * @param con the connection
	  * @param htinput hashtable having the name pairs to set
	  * @return true if the insert was successful
	  */
	@Override
	public boolean insert( DBConnection con, Hashtable htinput ) throws SQLException
	{
		// Only NODE_ID and HBA_ID must be present. htinput is sent as is, keyed by getColumnInfo
		// objects.
		if ( con == null || htinput == null )
			throw new SQLException( "ERROR invalid input" );

		if ( htinput.get( this.getColumnInfo( "NODE_ID" ) ) == null )
			throw new SQLException( " ERROR: key NODE_ID not found" );

		if ( htinput.get( this.getColumnInfo( "HBA_ID" ) ) == null )
			throw new SQLException( " ERROR: key HBA_ID not found" );

		return DBQueryAssistant.performInsert( "T_RES_NODE2HBA", con, htinput );
	}
	/**
	  * This function updates a T_RES_NODE2HBA entry in the database
	  *
	  * @param con the connection
	  * @return The number of entries updated in the database
	  */
	@Override
	public int update( DBConnection con ) throws SQLException
	{
		// Both shared tables are cleared before the key pair and the values are rebuilt.
		htColsAndValues.clear();
		htWhereClause.clear();

		// The row is chosen by NODE_ID and HBA_ID only. These two go into the where clause, not
		// the values, so they are never changed here.
		if ( m_NodeId != Integer.MIN_VALUE )
			htWhereClause.put( this.getColumnInfo( "NODE_ID" ), "" + m_NodeId );
		else
			throw new SQLException( "ERROR: key NODE_ID not found" );

		if ( m_HbaId != Integer.MIN_VALUE )
			htWhereClause.put( this.getColumnInfo( "HBA_ID" ), "" + m_HbaId );
		else
			throw new SQLException( "ERROR: key HBA_ID not found" );

		// This can set NODE2HBA_ID on the matched row, because setNonKeyValues includes it
		// whenever it is not Integer.MIN_VALUE.
		setNonKeyValues( htColsAndValues );

		if ( htWhereClause.size() == 0 )
			throw new SQLException( "Method does not work as no primary keys are specified for this table" );

		return DBQueryAssistant.performUpdate( "T_RES_NODE2HBA", con, htColsAndValues, htWhereClause );
	}

	/**
	  * This function updates a T_RES_NODE2HBA entry in the database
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

		// Only the where clause is rebuilt. htinput is passed whole as the set values, so its key
		// columns are rewritten with the same values.
		htWhereClause.clear();

		if ( htinput.get( this.getColumnInfo( "NODE_ID" ) ) == null )
			throw new SQLException( " ERROR: key NODE_ID not found" );

		htWhereClause.put( this.getColumnInfo( "NODE_ID" ), htinput.get( this.getColumnInfo( "NODE_ID" ) ) );
		if ( htinput.get( this.getColumnInfo( "HBA_ID" ) ) == null )
			throw new SQLException( " ERROR: key HBA_ID not found" );

		htWhereClause.put( this.getColumnInfo( "HBA_ID" ), htinput.get( this.getColumnInfo( "HBA_ID" ) ) );

		if ( htWhereClause.size() == 0 )
			throw new SQLException( "Method does not work as no primary keys are specified for this table" );

		return DBQueryAssistant.performUpdate( "T_RES_NODE2HBA", con, htinput, htWhereClause );
	}

	/**
	  * This function deletes a RES_NODE2HBA entry in the database
	  *
	  * @param con the connection
	  * @return The number of entries deleted in the database
	  */
	@Override
	public int delete( DBConnection con ) throws SQLException
	{
		// Both key parts are required. A delete never runs with only one of them.
		htWhereClause.clear();

		if ( m_NodeId != Integer.MIN_VALUE )
			htWhereClause.put( this.getColumnInfo( "NODE_ID" ), "" + m_NodeId );
		else
			throw new SQLException( "ERROR: key NODE_ID not found" );

		if ( m_HbaId != Integer.MIN_VALUE )
			htWhereClause.put( this.getColumnInfo( "HBA_ID" ), "" + m_HbaId );
		else
			throw new SQLException( "ERROR: key HBA_ID not found" );

		if ( htWhereClause.size() == 0 )
			throw new SQLException( "Method does not work as no primary keys are specified for this table" );

		return DBQueryAssistant.performDelete( "T_RES_NODE2HBA", con, htWhereClause );
	}

	/**
	  * This function deletes a RES_NODE2HBA entry in the database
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

		if ( htinput.get( this.getColumnInfo( "NODE_ID" ) ) == null )
			throw new SQLException( " ERROR: key NODE_ID not found" );

		htWhereClause.put( this.getColumnInfo( "NODE_ID" ), htinput.get( this.getColumnInfo( "NODE_ID" ) ) );

		if ( htinput.get( this.getColumnInfo( "HBA_ID" ) ) == null )
			throw new SQLException( " ERROR: key HBA_ID not found" );

		htWhereClause.put( this.getColumnInfo( "HBA_ID" ), htinput.get( this.getColumnInfo( "HBA_ID" ) ) );

		if ( htWhereClause.size() == 0 )
			throw new SQLException( "Method does not work as no primary keys are specified for this table" );

		return DBQueryAssistant.performDelete( "T_RES_NODE2HBA", con, htWhereClause );
	}

	/**
	  * This function retreives a RES_NODE2HBA entry from the database.
	  * The input keys are the primary keys which should be taken from the object.
	  *
	  * @param con the connection
	  * @return true if the retrieve was successful
	  */
	@Override
	public boolean retrieve( DBConnection con ) throws SQLException
	{
		// The lookup uses only NODE_ID and HBA_ID. All fields of this object, including
		// NODE2HBA_ID, are replaced from the first matching row.
		htWhereClause.clear();

		if ( m_NodeId != Integer.MIN_VALUE )
			htWhereClause.put( this.getColumnInfo( "NODE_ID" ), "" + m_NodeId );
		else
			throw new SQLException( "ERROR: key NODE_ID not found" );

		if ( m_HbaId != Integer.MIN_VALUE )
			htWhereClause.put( this.getColumnInfo( "HBA_ID" ), "" + m_HbaId );
		else
			throw new SQLException( "ERROR: key HBA_ID not found" );

		if ( htWhereClause.size() == 0 )
			throw new SQLException( "Method does not work as no primary keys are specified for this table" );

		DBResultSet DBrs = null;
		boolean res;
		try
		{
			// Every column is requested, so setFields can read all seven by name.
			DBrs = DBQueryAssistant.performRetrieve( "T_RES_NODE2HBA", con, htWhereClause, null );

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
			// The statement is closed in every case where performRetrieve returned. If
			// performRetrieve threw, DBrs is null and nothing is closed.
			if ( DBrs != null )
				DBrs.getStatement().close();
		}

		// false means no row matched. This object's fields then keep their previous values.
		return res;
	}

	/**
	  * This function retreives a RES_NODE2HBA entry from the database.
	  * The input keys are the primary keys which should be taken from the input hastable.
	  *
	  * @param con the connection
	  * @param htinput hashtable having the name pairs to set
	  */
	public static Node2hba retrieve( DBConnection con, Hashtable htinput ) throws SQLException
	{
		if ( con == null || htinput == null )
			throw new SQLException( "ERROR invalid input" );

		// A local where clause is used because the static method cannot use the instance tables.
		Hashtable htWhereClause = new Hashtable();
		Node2hba el = null;

		if ( htinput.get( getColumnInfo( "NODE_ID" ) ) == null )
			throw new SQLException( " ERROR: key NODE_ID not found" );
		else
			htWhereClause.put( getColumnInfo( "NODE_ID" ), htinput.get( getColumnInfo( "NODE_ID" ) ) );
		if ( htinput.get( getColumnInfo( "HBA_ID" ) ) == null )
			throw new SQLException( " ERROR: key HBA_ID not found" );
		else
			htWhereClause.put( getColumnInfo( "HBA_ID" ), htinput.get( getColumnInfo( "HBA_ID" ) ) );
		if ( htWhereClause.size() == 0 )
			throw new SQLException( "Method does not work as no primary keys are specified for this table" );

		DBResultSet DBrs = null;
		try
		{
			DBrs = DBQueryAssistant.performRetrieve( "T_RES_NODE2HBA", con, htWhereClause, null );

			if ( DBrs.next() )
			{
				// An object is created only for a found row. Null is returned when no row matches.
				el = new Node2hba();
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
	  * This function updates a RES_NODE2HBA entry in the database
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
		// The caller's conditions are used without a key check, so they decide how many rows
		// change.
		return DBQueryAssistant.performUpdate( "T_RES_NODE2HBA", con, htinput, htWhereClause );
	}

	/**
	  * This function deletes obbjects of type RES_NODE2HBA that match the given condition
	  *
	  * @param con the connection
	  * @param htWhereClause hashtable with the delete conditions
	  * @return The number of entries deleted in the database
	  */
	public static int deletes( DBConnection con, Hashtable htWhereClause ) throws SQLException
	{
		if ( con == null || htWhereClause == null )
			throw new SQLException( "ERROR invalid input" );
		// Every row matching htWhereClause is deleted. No key is required here.
		return DBQueryAssistant.performDelete( "T_RES_NODE2HBA", con, htWhereClause );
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
		// Fields are filled by column name from the current row, so those columns must be present
		// in the result set.
		this.setNode2hbaId( DBrs.getInt("NODE2HBA_ID") );
		this.setNodeId( DBrs.getInt("NODE_ID") );
		this.setHbaId( DBrs.getInt("HBA_ID") );
		this.setUpdateTimestamp( DBrs.getTimestamp("UPDATE_TIMESTAMP") );
		this.setDetectable( DBrs.getShort("DETECTABLE") );
		this.setOperationalStatus( DBrs.getInt("OPERATIONAL_STATUS") );
		this.setConsolidatedStatus( DBrs.getShort("CONSOLIDATED_STATUS") );
	}
}
