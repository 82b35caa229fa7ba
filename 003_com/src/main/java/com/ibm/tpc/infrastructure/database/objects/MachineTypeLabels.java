/*
 * Maps rows of the T_RES_MACHINE_TYPE_LABELS table to objects and back. Field values go out
 * through setNonKeyValues into the inherited htColsAndValues table, which DBQueryAssistant turns
 * into an insert. They come in through setFields from a result set, which both retrieve methods
 * and the nested cursor use. Instance methods share the inherited htColsAndValues and
 * htWhereClause tables and clear them at the start of each call, so one object should not run two
 * of these calls at once. No key column is set here, so the key-based update, delete and retrieve
 * methods never reach the database; the static update and deletes take a caller-built where clause
 * instead.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResMachineTypeLabelsTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class  MachineTypeLabels extends TResMachineTypeLabelsTable {

	 /**
	  * Cursor over the table's rows: the constructor passes the table name, where clause and
	  * column list to DBCursor, and keeps the connection because setFields takes it.
	  */
	 public static class MachineTypeLabelsCursor extends DBCursor{
		/**
		 * One reusable object that getAttributes refills for each row, so no new object is
		 * allocated per row.
		 */
		private MachineTypeLabels element = new MachineTypeLabels();;
		private DBConnection con;
		
		public MachineTypeLabelsCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
			 super("T_RES_MACHINE_TYPE_LABELS", con, htWhereClause, columns);
		 		this.con=con;
		}
		
		/**
		 * Returns a fresh object for the current row, so results returned earlier stay unchanged;
		 * returns null when the cursor has no result set.
		 */
		public MachineTypeLabels  getObject() throws SQLException
		{
			MachineTypeLabels el=null;
			if(DBrs!=null)
			{ el= new MachineTypeLabels();
			  el.setFields(con,DBrs);
			}
			return el;
		}

		/**
		 * Refills the shared element and returns it, so each call overwrites the object the
		 * previous call returned; use getObject or copy the fields if several rows must be kept.
		 */
		public  MachineTypeLabels getAttributes() throws SQLException
		{			
			
			if(DBrs!=null)
			{
				element.setFields(con,DBrs);
				return element;
			}
			
			return null;
		}

	}

	public static MachineTypeLabelsCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException
	{
		return new MachineTypeLabelsCursor(con,htWhereClause, columns);
		 		
	}

	
	public MachineTypeLabels() {
		super();
		clear();
	}

	/**
	 * clear() runs before the assignments, so any field not in this list keeps the value clear()
	 * gives it.
	 */
	public MachineTypeLabels(String TpcVendorName, 
			String TpcDeviceTypeGroup, 
			String TpcMachineModel,
			short Default, 
			String DisplayProductLabel, 
			String DisplayMachineType, 
			String DisplayModelNumber)
	{
		clear();
		

		m_TpcVendorName = TpcVendorName;
		m_TpcDeviceTypeGroup = TpcDeviceTypeGroup;
		m_TpcMachineModel = TpcMachineModel;
		m_Default = Default;
		m_DisplayProductLabel = DisplayProductLabel;
		m_DisplayMachineType = DisplayMachineType;
		m_DisplayModelNumber = DisplayModelNumber;

	}



	/**
	 * Adds only the columns whose fields differ from their unset markers, so insert writes just
	 * the values that were set; the keys come from getColumnInfo and the short is stored as a
	 * string.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues){ 

		
		if(m_TpcVendorName != DBConstants.INVALID_STRING_VALUE)
				htColsAndValues.put(getColumnInfo("TPC_VENDOR_NAME"),m_TpcVendorName);
		
		if(m_TpcDeviceTypeGroup != DBConstants.INVALID_STRING_VALUE)
				htColsAndValues.put(getColumnInfo("TPC_DEVICE_TYPE_GROUP"),m_TpcDeviceTypeGroup);
		
		if(m_TpcMachineModel != DBConstants.INVALID_STRING_VALUE)
				htColsAndValues.put(getColumnInfo("TPC_MACHINE_MODEL"),m_TpcMachineModel);
		
		// -32768 is Short.MIN_VALUE, the unset marker for this short column, so a Default of
		// -32768 cannot be written through this method.
		if(m_Default != -32768)
				htColsAndValues.put(getColumnInfo("DEFAULT"),String.valueOf(m_Default));
		
		if(m_DisplayProductLabel != DBConstants.INVALID_STRING_VALUE)
				htColsAndValues.put(getColumnInfo("DISPLAY_PRODUCT_LABEL"),m_DisplayProductLabel);
		
		if(m_DisplayMachineType != DBConstants.INVALID_STRING_VALUE)
				htColsAndValues.put(getColumnInfo("DISPLAY_MACHINE_TYPE"),m_DisplayMachineType);
		
		if(m_DisplayModelNumber != DBConstants.INVALID_STRING_VALUE)
				htColsAndValues.put(getColumnInfo("DISPLAY_MODEL_NUMBER"),m_DisplayModelNumber);
		
		



	}

	/**
	 * Rebuilds the column table from the current fields; no column is required, so a fully unset
	 * object passes an empty table on.
	 */
	public boolean insert(DBConnection con)throws SQLException{
			htColsAndValues.clear();

			
			setNonKeyValues(htColsAndValues);
			// perform the insert

			return DBQueryAssistant.performInsert("T_RES_MACHINE_TYPE_LABELS",con,htColsAndValues);


	}



	/**
	 * Inserts the caller's column table as given; it is not merged into htColsAndValues, and apart
	 * from the null checks no column is validated.
	 */
	public boolean insert( DBConnection con, Hashtable htinput)throws SQLException{
				if(con==null ||  htinput==null )throw new SQLException("ERROR invalid input");
				
				return DBQueryAssistant.performInsert("T_RES_MACHINE_TYPE_LABELS",con,htinput);


	}



	/**
	 * With no key columns, htWhereClause is empty after clear(), so this always throws the
	 * SQLException before any update runs; the same holds for the single-object update, delete and
	 * retrieve methods below.
	 */
	public  int update(DBConnection con) throws SQLException{

			htColsAndValues.clear();
			htWhereClause.clear();
						
			setNonKeyValues(htColsAndValues);

			if(htWhereClause.size() == 0)  throw new SQLException("Method does not work as no primary keys are specified for this table");
			// perform the update
			return DBQueryAssistant.performUpdate("T_RES_MACHINE_TYPE_LABELS",con,htColsAndValues,htWhereClause);

	}

	public  int update( DBConnection con, Hashtable htinput ) throws SQLException{

			if(con==null ||  htinput==null )throw new SQLException("ERROR invalid input");
		
			htWhereClause.clear();
			if(htWhereClause.size() == 0)  throw new SQLException("Method does not work as no primary keys are specified for this table");
			// perform the update
			return DBQueryAssistant.performUpdate("T_RES_MACHINE_TYPE_LABELS",con,htinput,htWhereClause);

	}


	public int delete(DBConnection con) throws SQLException{

		
			htWhereClause.clear();
			

			if(htWhereClause.size() == 0)  throw new SQLException("Method does not work as no primary keys are specified for this table");

			return DBQueryAssistant.performDelete("T_RES_MACHINE_TYPE_LABELS",con,htWhereClause);


	}
public int delete(DBConnection con, Hashtable htinput ) throws SQLException{

			if(con==null ||  htinput==null )throw new SQLException("ERROR invalid input");

			htWhereClause.clear();
			

			if(htWhereClause.size() == 0)  throw new SQLException("Method does not work as no primary keys are specified for this table");
		
			return DBQueryAssistant.performDelete("T_RES_MACHINE_TYPE_LABELS",con,htWhereClause);


	}




	public  boolean retrieve( DBConnection con) throws SQLException{

			htWhereClause.clear();


			if(htWhereClause.size() == 0)  throw new SQLException("Method does not work as no primary keys are specified for this table");

			// need this to close the statement and result set
			DBResultSet DBrs=null;
			boolean res = false;
			try{
				DBrs = DBQueryAssistant.performRetrieve("T_RES_MACHINE_TYPE_LABELS",con,htWhereClause,null);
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
	 * The where clause here is a new empty table that nothing from htinput is copied into, so this
	 * also always throws, after first rejecting a null con or htinput.
	 */
	public static MachineTypeLabels retrieve(DBConnection con, Hashtable htinput) throws SQLException
	{
		if(con==null ||  htinput==null )throw new SQLException("ERROR invalid input");

		Hashtable htWhereClause = new Hashtable();
		MachineTypeLabels el= null;
		

		if(htWhereClause.size() == 0)  throw new SQLException("Method does not work as no primary keys are specified for this table");

		// need this to close the statement and result set
		DBResultSet DBrs=null;
		try{
			DBrs = DBQueryAssistant.performRetrieve("T_RES_MACHINE_TYPE_LABELS",con,htWhereClause,null);
			if(DBrs.next()){
				el= new MachineTypeLabels();
				el.setFields(con,DBrs);
			}
		}finally{
			if(DBrs!=null) DBrs.getStatement().close();
		}
		return el;
	}
	/**
	 * Runs an update with caller-built set and where tables, the only update path here that
	 * reaches the database; apart from the null checks both tables go to DBQueryAssistant
	 * unchecked.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause ) throws SQLException
	{
		if(con==null ||  htinput==null || htWhereClause==null )throw new SQLException("ERROR invalid input");		
		
		return DBQueryAssistant.performUpdate("T_RES_MACHINE_TYPE_LABELS",con,htinput,htWhereClause);
	}

	/**
	 * Deletes by the caller's where clause; only null arguments are rejected here.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause ) throws SQLException
	{
		if(con==null ||  htWhereClause==null )throw new SQLException("ERROR invalid input");		
		
		return DBQueryAssistant.performDelete("T_RES_MACHINE_TYPE_LABELS",con, htWhereClause);
	}




	/**
	 * Copies each named column of the current row into its setter; the cursor and both retrieve
	 * methods share this, so a renamed column must change here and in setNonKeyValues.
	 */
	protected void  setFields(DBConnection con, DBResultSet DBrs)throws SQLException
	{


		setTpcVendorName( DBrs.getString("TPC_VENDOR_NAME"));
		setTpcDeviceTypeGroup( DBrs.getString("TPC_DEVICE_TYPE_GROUP"));
		setTpcMachineModel( DBrs.getString("TPC_MACHINE_MODEL"));
		setDefault( DBrs.getShort("DEFAULT"));
		setDisplayProductLabel( DBrs.getString("DISPLAY_PRODUCT_LABEL"));
		setDisplayMachineType( DBrs.getString("DISPLAY_MACHINE_TYPE"));
		setDisplayModelNumber( DBrs.getString("DISPLAY_MODEL_NUMBER"));

	}


	

}
