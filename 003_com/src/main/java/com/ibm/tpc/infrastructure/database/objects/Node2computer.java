package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewNode2computerTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Wrapper class for table T_VIEW_NODE2COMPUTER
 */
public class Node2computer extends TViewNode2computerTable {
	
	
	
	
	/**
	* Cursor class encapsulated for this table 
	*/
	public static class Node2computerCursor extends DBCursor {
		
		/**
		 * One reused instance that getAttributes overwrites on each call.
		 */
		private Node2computer element = new Node2computer();
		/**
		 * The connection is kept so setFields can be given it when each row is turned into a
		 * Node2computer.
		 */
		private DBConnection con;

		/**
		* Create a Node2computer cursor
		*/
		public Node2computerCursor(        
	DBConnection con, Hashtable htWhereClause,Vector columns) throws SQLException {
			// Reads from T_VIEW_NODE2COMPUTER using the given where-clause and columns.
			super("T_VIEW_NODE2COMPUTER", con, htWhereClause, columns);
			this.con = con;
		}
        /**
         * Returns the current object
         * 
         * @throws SQLException
         */
		public Node2computer getObject() throws SQLException {
			Node2computer el=null;
			if ( DBrs != null ){
				// A new object per call, so earlier results stay unchanged as the cursor moves.
				el = new Node2computer();
				el.setFields(con,DBrs);
			} 
			return el;
		}
        /**
         * Returns the current retrieved object
         * 
         * @throws SQLException
         */
		public Node2computer getAttributes() throws SQLException {
			if ( DBrs != null ){
				// Refills the shared element. A reference returned earlier will show this row's
				// values too.
				element.setFields(con,DBrs);
				return element;
			} 
			return null;
		}
	}

	
	/**
	* Create a new cursor for T_VIEW_NODE2COMPUTER.
	*@return Node2computerCursor
	*/
	public static Node2computerCursor getCursor(        
	DBConnection con, Hashtable htWhereClause,Vector columns) throws SQLException {
		// Equivalent to calling the Node2computerCursor constructor directly.
		return new Node2computerCursor(con,htWhereClause,columns);
	}

	
	
	/**
     * Constructor method
     */
	public Node2computer() {
	
		super();
		// clear() puts every field at its unset sentinel, which setNonKeyValues relies on.
		clear();
	

	}
	
	
    /**
     * Constructor method
     * 
	 * @param Node2hbaId
	 * @param NodeId
	 * @param HbaId
	 * @param Detectable
	 * @param HostId
     */
	public Node2computer(int Node2hbaId,int NodeId,int HbaId,short Detectable,int HostId) {
	
		super();
		// Fields are reset first. Passing MIN_VALUE for a number leaves that column unset.
		clear();
		this.m_Node2hbaId = Node2hbaId;
		this.m_NodeId = NodeId;
		this.m_HbaId = HbaId;
		this.m_Detectable = Detectable;
		this.m_HostId = HostId;

	}
	
	

    /**
     * This table has no key columns handled separately, so every set field, including the ids,
     * goes into the map.
     */
    private void setNonKeyValues(Hashtable htColsAndValues) {
		if (m_Node2hbaId != Integer.MIN_VALUE ) 
			htColsAndValues.put(getColumnInfo("NODE2HBA_ID"),String.valueOf(m_Node2hbaId));
		if (m_NodeId != Integer.MIN_VALUE ) 
			htColsAndValues.put(getColumnInfo("NODE_ID"),String.valueOf(m_NodeId));
		if (m_HbaId != Integer.MIN_VALUE ) 
			htColsAndValues.put(getColumnInfo("HBA_ID"),String.valueOf(m_HbaId));
		if (m_Detectable != Short.MIN_VALUE )                            
			htColsAndValues.put(getColumnInfo("DETECTABLE"),String.valueOf(m_Detectable));
		if (m_HostId != Integer.MIN_VALUE ) 
			htColsAndValues.put(getColumnInfo("HOST_ID"),String.valueOf(m_HostId));
    }
    

	
    /**
     * This method is used to insert current data to the table
     * 
     * @param con Database connection
     */
	public boolean insert(DBConnection con) throws SQLException {
	
		// clearing the hashtables
		htColsAndValues.clear();
		
		// No key requirement is checked. An object with no field set produces an empty column map.
		setNonKeyValues(htColsAndValues);
		
		// Returns the result of DBQueryAssistant.performInsert unchanged.
		return DBQueryAssistant.performInsert("T_VIEW_NODE2COMPUTER",con,htColsAndValues);
		
	}
	
    /**
     * This is an insert method which inserts data based on the hashtable
     * 
     * @param con Tpc connection
     * @param htinput list of columns and their values
     * @exception SQLException
     * 
     */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {

		// Null input is reported as an SQLException. The map is passed on unchecked.
		if (con == null || htinput == null) throw new SQLException("ERROR invalid input");
		
		// Returns the result of DBQueryAssistant.performInsert unchanged.
		return DBQueryAssistant.performInsert("T_VIEW_NODE2COMPUTER",con,htinput);
		
	}
	
	/**
	 * This method is used to update current data to the table
	 * 
	 * @param con Tpc connection
	 */
	public int update(DBConnection con) throws SQLException {
	
		// clearing the hashtables
		htColsAndValues.clear();
		// Nothing is added to the where-clause after this point.
		htWhereClause.clear();
		
		
		// The SET list is built from every field that is not at its sentinel.
		setNonKeyValues(htColsAndValues);
		
		if ( htWhereClause.size() == 0 ) throw new SQLException ("Method does not work as no " +
				"primary keys are specified for this table");
			
		return DBQueryAssistant.performUpdate("T_VIEW_NODE2COMPUTER",con,htColsAndValues,htWhereClause);
		
	}

	
    /**
     * This method is used to update data to the table
     * 
     * @param con Database connection
     * @param htinput list of columns and their values
     */
	public int update(DBConnection con, Hashtable htinput) throws SQLException {

		if (con == null || htinput == null) throw new SQLException("ERROR invalid input");
		
		// clearing the hashtables
		htWhereClause.clear();

		if ( htWhereClause.size() == 0 ) throw new SQLException ("Method does not work as no " +
			"primary keys are specified for this table");
		
		return DBQueryAssistant.performUpdate("T_VIEW_NODE2COMPUTER",con,htinput,htWhereClause);
		
	}

	
    /**
     * This method is used to delete current data to the table
     * 
     * @param con Database connection
     */
	public int delete(DBConnection con) throws SQLException {
	
		htWhereClause.clear();
		
		if ( htWhereClause.size() == 0 ) throw new SQLException ("Method does not work as no " +
			"primary keys are specified for this table");
		
		return DBQueryAssistant.performDelete("T_VIEW_NODE2COMPUTER",con,htWhereClause);
		
	}
	
    /**
     * This method is used to delete data from the  table
     * 
     * @param con Database connection
     * @param htinput list of columns and their values
     */
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {

		if (con == null || htinput == null) throw new SQLException("ERROR invalid input");

		htWhereClause.clear();

		if ( htWhereClause.size() == 0 ) throw new SQLException ("Method does not work as no " +
			"primary keys are specified for this table");
			
		return DBQueryAssistant.performDelete("T_VIEW_NODE2COMPUTER",con,htWhereClause);

	}

	
    /**
     * This method is used to retrieve data from the table to the current object
     * 
     * @param con Database connection
     */
	public boolean retrieve(DBConnection con ) throws SQLException{
		
		htWhereClause.clear();
		
		
		if ( htWhereClause.size() == 0 ) throw new SQLException ("Method does not work as no " +
			"primary keys are specified for this table");
			
		DBResultSet DBrs = null;
		boolean res = false;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_VIEW_NODE2COMPUTER", con, htWhereClause, null);
			if ( DBrs.next()){
				setFields(con,DBrs);
				res = true;
			}
		}
		finally {
			if (DBrs != null ) DBrs.getStatement().close();
		}
		return res;
		
	}

	
    /**
     * This method is used to retrieve data from the table to the current object
     * 
     * @param con Tpc connection
     * @param htinput list of columns and their values
     */
	public static Node2computer retrieve(DBConnection con, Hashtable htinput) throws SQLException{

		if (con == null || htinput == null) throw new SQLException("ERROR invalid input");

		Hashtable htWhereClause = new Hashtable();
		Node2computer el=null;
		
		if ( htWhereClause.size() == 0 ) throw new SQLException ("Method does not work as no " +
			"primary keys are specified for this table");
			
		DBResultSet DBrs = null;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_VIEW_NODE2COMPUTER", con, htWhereClause, null);
			if ( DBrs.next()){
				el = new Node2computer();
				el.setFields(con,DBrs);
			}
		}
		finally {
			if (DBrs != null ) DBrs.getStatement().close();
		}
		return el;
		
	}

	
    /**
     * This method is used to update data from the table
     * 
     * @param con Tpc connection
     * @param htinput list of columns and their values
     * @param htWhereClause   
     */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {

		if ((con == null)|| (htinput == null) || (htWhereClause == null)) throw new SQLException("ERROR invalid input");

		return DBQueryAssistant.performUpdate("T_VIEW_NODE2COMPUTER", con, htinput, htWhereClause);
		
	}
	
    /**
     * This method is used to delete data from the table
     * 
     * @param con Tpc connection
     * @param htWhereClause   
     */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {


		if ((con == null) || (htWhereClause == null)) throw new SQLException("ERROR invalid input");

		return DBQueryAssistant.performDelete("T_VIEW_NODE2COMPUTER", con, htWhereClause);
		
	}

	/**
	 * Copies each column through its setter. NULL handling follows the DBResultSet getters.
	 */
	protected void setFields(DBConnection con,DBResultSet DBrs) throws SQLException {
		
		// The columns read here match the ones setNonKeyValues writes, so a row read in can be
		// written back with the same columns.
		setNode2hbaId (DBrs.getInt("NODE2HBA_ID") );
		setNodeId (DBrs.getInt("NODE_ID") );
		setHbaId (DBrs.getInt("HBA_ID") );
		setDetectable (DBrs.getShort("DETECTABLE") );
		setHostId (DBrs.getInt("HOST_ID") );
		
	}
	

}
