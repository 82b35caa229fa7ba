/*
 * Maps rows of T_VIEW_ENTITY2PORT to and from the inherited fields TYPE, PORT_ID, PREFIX_ID and
 * ENTITY_ID, none of which is used as a key. Instance insert writes only the fields that differ
 * from their type's unset marker. Static update and deletes take a caller-built where map and pass
 * it to DBQueryAssistant. Rows are read through setFields, one at a time via the nested cursor or
 * retrieve.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TViewEntity2portTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class Entity2port extends TViewEntity2portTable {
	
	/*
	 	This class serves as a quick aid for accessing the database.
	 	It maps the table T_VIEW_ENTITY2PORT and can be used to access this table
	 */
	
	//Cursor definition
	public static class Entity2portCursor extends DBCursor {
	    /**
	     * A single reused object: getAttributes overwrites and returns it for each row.
	     */
	    private Entity2port element = new Entity2port();
	    private DBConnection con;

	    public Entity2portCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
	        super("T_VIEW_ENTITY2PORT", con, htWhereClause, columns);
	        this.con = con;
	    }

	    /**
	     * A new object per call, so results can be kept after the cursor advances; null when there
	     * is no result set.
	     */
	    public Entity2port getObject() throws SQLException {
	        Entity2port el = null;
	        if (DBrs != null) {
	            el = new Entity2port();
	            el.setFields(con, DBrs);
	        }
	        return el;
	    }

	    /**
	     * Returns the shared element, which the next call overwrites.
	     */
	    public Entity2port getAttributes() throws SQLException {
	        if (DBrs != null) {
	            element.setFields(con, DBrs);
	            return element;
	        }
	        return null;
	    }
	    
}
	
	public static Entity2portCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException{
		return new Entity2portCursor(con, htWhereClause, columns);

	}
	

	//Constructors
	
	public Entity2port() {
		clear();
	}
	
	/**
	 * clear() runs first so inherited fields not set here start cleared.
	 */
	public Entity2port(String Type,int PortId,String PrefixId,int EntityId) {
		clear();
		
		this.m_Type=Type;
		this.m_PortId=PortId;
		this.m_PrefixId=PrefixId;
		this.m_EntityId=EntityId;
	}
	
	//Instance methods
	
	private void setNonKeyValues(Hashtable htColsAndValues){
		// All four columns count as non-key here; e.g. Type "X", PortId 7, PrefixId unset,
		// EntityId Integer.MIN_VALUE gives a map with only TYPE "X" and PORT_ID "7".
		if(this.m_Type!=DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("TYPE"), this.m_Type);
		}
		if(this.m_PortId!=Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("PORT_ID"), String.valueOf(this.m_PortId));
		}
		if(this.m_PrefixId!=DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("PREFIX_ID"), this.m_PrefixId);
		}
		if(this.m_EntityId!=Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("ENTITY_ID"), String.valueOf(this.m_EntityId));
		}
	}
	
	/**
	 * No column is required; whatever setNonKeyValues collects is inserted.
	 */
	public boolean insert(DBConnection con) throws SQLException{
		this.htColsAndValues.clear();
		
		//PUT THE NON KEY FIELDS INTO THE Hashtable
		this.setNonKeyValues(this.htColsAndValues);
		
		return DBQueryAssistant.performInsert("T_VIEW_ENTITY2PORT", con, this.htColsAndValues);
		
	}
	
	/**
	 * The caller's map is inserted unchanged, with no column checks.
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException{
		if(con!=null && htinput!=null){
			
			return DBQueryAssistant.performInsert("T_VIEW_ENTITY2PORT", con, htinput);
		}
		else
			throw new SQLException("ERROR invalid input");
	}
	
	public int update(DBConnection con) throws SQLException{
		this.htColsAndValues.clear();
		this.htWhereClause.clear();
		
		this.setNonKeyValues(this.htColsAndValues);
		
		if(this.htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		return DBQueryAssistant.performUpdate("T_VIEW_ENTITY2PORT", con,this.htColsAndValues,this.htWhereClause);		
	}
	
	public int update(DBConnection con,Hashtable htinput) throws SQLException{
		if(con!=null && htinput!=null){
			this.htWhereClause.clear();
			
			if(this.htWhereClause.size()==0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
		
			return DBQueryAssistant.performUpdate("T_VIEW_ENTITY2PORT", con,htinput,this.htWhereClause);
		}
		else
			throw new SQLException("ERROR invalid input");
	}
	
	public int delete(DBConnection con) throws SQLException{
		this.htWhereClause.clear();
		
		if(this.htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		return DBQueryAssistant.performDelete("T_VIEW_ENTITY2PORT", con, this.htWhereClause);
	}
	
	public int delete(DBConnection con,Hashtable htinput) throws SQLException{
		if(con!=null && htinput!=null){
			this.htWhereClause.clear();
			
			if(this.htWhereClause.size()==0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
		
			return DBQueryAssistant.performDelete("T_VIEW_ENTITY2PORT", con,this.htWhereClause);
			
		}
		else
			throw new SQLException("ERROR invalid input");
	}
	
	public boolean retrieve(DBConnection con) throws SQLException{
		this.htWhereClause.clear();
		
		if(this.htWhereClause.size()==0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		
		DBResultSet DBrs = null;
		boolean res=false;
		try{
			DBrs=DBQueryAssistant.performRetrieve("T_VIEW_ENTITY2PORT", con, this.htWhereClause, null);
			if(DBrs.next()){
				setFields(con, DBrs);
				res=true;
			}
		}finally{
			if(DBrs!=null){
				DBrs.getStatement().close();
			}
		}
		return res;
	}
	
	public static Entity2port retrieve(DBConnection con, Hashtable htinput) throws SQLException{
		if(con!=null && htinput != null){
			Hashtable htWhereClause = new Hashtable();
			Entity2port el = null;
			
			if(htWhereClause.size()==0)
				throw new SQLException("Method does not work as no primary keys are specified for this table");
		
			DBResultSet DBrs = null;
			try{
				DBrs=DBQueryAssistant.performRetrieve("T_VIEW_ENTITY2PORT", con, htWhereClause, null);
				if(DBrs.next()){
					el=new Entity2port();
					el.setFields(con, DBrs);
				}
			}finally{
				if(DBrs!=null){
					DBrs.getStatement().close();
				}
			}
		
			return el;
		}
		else
			throw new SQLException("ERROR invalid input");
	}
	
	/**
	 * The caller gives both the set list and the where map, and both are passed on unchanged.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException{
		if(con!=null && htinput!=null && htWhereClause!=null)
			return DBQueryAssistant.performUpdate("T_VIEW_ENTITY2PORT", con, htinput,htWhereClause);
		else
			throw new SQLException("ERROR invalid input");
			
	}
	
	/**
	 * Removes every row matching the given where map; no column is required in it.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException{
		if(con!=null && htWhereClause!=null)
			return DBQueryAssistant.performDelete("T_VIEW_ENTITY2PORT",con, htWhereClause);
		else
			throw new SQLException("ERROR invalid input");
	}
	
	/**
	 * Reads all four columns of the current row by name into the typed setters.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException{

		setType(DBrs.getString("TYPE"));
		setPortId(DBrs.getInt("PORT_ID"));
		setPrefixId(DBrs.getString("PREFIX_ID"));
		setEntityId(DBrs.getInt("ENTITY_ID"));
	}
	
}
