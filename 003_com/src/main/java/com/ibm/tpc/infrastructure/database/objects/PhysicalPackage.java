package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResPhysicalPackageTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

public class PhysicalPackage extends TResPhysicalPackageTable {
			
	/**
	 * Vendor name; when set, it is resolved to VENDOR_ID through the Normalizer.
	 */
	private String m_VendorId_str;

	/**
	 * Model name; when set, it is resolved to MODEL_ID through the Normalizer.
	 */
	private String m_ModelId_str;

	/**
	 * The setVendor method allows the user to manually set the value of the Vendor.
	 * @param el the value to be inserted into the database.
	 */
	public void setVendor(String el){
		this.m_VendorId_str = el; 
	    return;
	}

	/**
	 * The getVendor method allows the user to get the Vendor.
	 * @return value from the Vendor column.
	 */
	public String getVendor(){
	    return m_VendorId_str;
	}

	/**
	 * The setModel method allows the user to manually set the value of the Model.
	 * @param el the value to be inserted into the database.
	 */
	public void setModel(String el){
		this.m_ModelId_str = el; 
	    return;
	}

	/**
	 * The getModel method allows the user to get the Model.
	 * @return value from the Model column.
	 */
	public String getModel(){
	    return m_ModelId_str;
	}
	
	/**
	 * The PhysicalPackageCursor inner class allows the developer to get access to any PhysicalPackage object using data from the table
	 */
	public static class PhysicalPackageCursor extends DBCursor{
		private PhysicalPackage element = new PhysicalPackage();

		private DBConnection con;
		
		private static Hashtable normalize(DBConnection con,Hashtable htWhereClause) throws SQLException{
			if(htWhereClause == null)
				return null;
			// The caller passes vendor and model names under the VENDOR_ID and MODEL_ID columns.
			// They are replaced in place with their numeric ids as strings, so the caller's
			// hashtable is changed. A value that is not a String fails the cast with
			// ClassCastException.
			if(htWhereClause.get(TResPhysicalPackageTable.getColumnInfo("VENDOR_ID")) != null)
				htWhereClause.put(TResPhysicalPackageTable.getColumnInfo("VENDOR_ID"),String.valueOf(Normalizer.VendorGetID(con,(String)htWhereClause.get(TResPhysicalPackageTable.getColumnInfo("VENDOR_ID")))));
			if(htWhereClause.get(TResPhysicalPackageTable.getColumnInfo("MODEL_ID")) != null)
				htWhereClause.put(TResPhysicalPackageTable.getColumnInfo("MODEL_ID"),String.valueOf(Normalizer.ModelGetID(con,(String)htWhereClause.get(TResPhysicalPackageTable.getColumnInfo("MODEL_ID")))));
			return htWhereClause;
		}
		/**
		 * This constructor creates a new instance of a PhysicalPackageCursor.  It creates underlying cursor logic based on the parameters given.
		 * @param con reference to connection to access database
		 * @param htWhereClause Specifies any where clauses for the query.
		 * @param columns the columns passed to the underlying cursor.
		 * @throws SQLException - Thrown if a database operation fails.
		 */
		public PhysicalPackageCursor(DBConnection con,Hashtable htWhereClause, Vector columns) throws SQLException{
			// Names must be turned into ids before the superclass builds its query, which is why
			// normalize runs inside the super(...) call. A null where clause is passed on as null.
			super("T_RES_PHYSICAL_PACKAGE",con,normalize(con,htWhereClause),columns);
			this.con = con;
		}
		
		/**
		 * This method returns the current element the cursor is pointing at.
		 * Each call the this method will return a new PhysicalPackage object
		 * @return a PhysicalPackage object being pointed at by the cursor.
		 * @throws SQLException - Thrown if a database operation fails.
		 */
		public PhysicalPackage getObject() throws SQLException{
			// Returns null when the cursor has no current result set. Otherwise it returns a new
			// object each call, so earlier results are not overwritten.
			PhysicalPackage el=null;
			if(DBrs!=null){
				el = new PhysicalPackage();
				el.setFields(con,DBrs);
			}
			return el;
		}
		
		/**
		 * This method returns the current attributes the cursor is pointing at.
		 * Each call the this method will return the same PhysicalPackage object repeatedly
		 * @return a PhysicalPackage object being pointed at by the cursor.
		 * @throws SQLException - Thrown if a database operation fails.
		 */
		public PhysicalPackage getAttributes() throws SQLException{
			// Reuses one PhysicalPackage for every row. A caller that keeps the reference sees it
			// change on the next call.
			if(DBrs!=null){
				element.setFields(con,DBrs);
				return element;
			}
			return null;
		}
	}
	
	/**
	 * This method returns a cursor object relevant to the table using the criteria specified by the parameters
	 * @param con reference to connection to access database
	 * @param htWhereClause Specifies any where clauses for the query
	 * @param columns the columns passed to the underlying cursor
	 * @throws SQLException - Thrown if a database operation fails.
	 */
	static public PhysicalPackageCursor getCursor(DBConnection con,Hashtable htWhereClause, Vector columns)throws SQLException{
		return new PhysicalPackageCursor(con,htWhereClause,columns);
	}
	
	
	/**
	 * This constructor creates a new instance of PhysicalPackage w/ null values
	 */
	public PhysicalPackage(){
		// clear() puts every field into its "unset" marker state, which the insert and update
		// paths rely on to skip columns.
		clear();
	}
	
	/**
	 * This constructor creates a new instance of PhysicalPackage with values specified
	 */
	public PhysicalPackage(int PackageId, int RemovalConditions, short Removable, short Replaceable, short HotSwappable, 
							float Height, float Depth, float Width, float Weight, String ElementName, 
							short VendorId, short ModelId, String OtherIdentifyingInfo, short PoweredOn, 
							String Location, Timestamp UpdateTimestamp){
		// clear() runs first so the name fields start in a defined state before the given values
		// overwrite the rest.
		clear();
		m_PackageId = PackageId;
		m_RemovalConditions = RemovalConditions;
		m_Removable = Removable;
		m_Replaceable = Replaceable;
		m_HotSwappable = HotSwappable;
		m_Height = Height;
		m_Depth = Depth;
		m_Width = Width;
		m_Weight = Weight;
		m_ElementName = ElementName;
		m_VendorId = VendorId;
		m_ModelId = ModelId;
		m_OtherIdentifyingInfo = OtherIdentifyingInfo;
		m_PoweredOn = PoweredOn;
		m_Location = Location;
		m_UpdateTimestamp = UpdateTimestamp;
	}
	
	/**
	 *  Used for insert and update methods
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
		// Each field is written only when it differs from its "unset" marker: Integer.MIN_VALUE
		// for ints, -32768 (Short.MIN_VALUE) for shorts, Float.MIN_VALUE for floats and the
		// DBConstants invalid values for strings and timestamps. Omitted columns are left out of
		// the insert or update entirely. A real value equal to a marker can therefore never be
		// written.
		if(m_RemovalConditions != Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("REMOVAL_CONDITIONS"),String.valueOf(m_RemovalConditions));
		}
		if(m_Removable != -32768){
			htColsAndValues.put(getColumnInfo("REMOVABLE"),String.valueOf(m_Removable));
		}
		if(m_Replaceable != -32768){
			htColsAndValues.put(getColumnInfo("REPLACEABLE"),String.valueOf(m_Replaceable));
		}
		if(m_HotSwappable != -32768){
			htColsAndValues.put(getColumnInfo("HOT_SWAPPABLE"),String.valueOf(m_HotSwappable));
		}
		// Float.MIN_VALUE is the smallest positive float, about 1.4e-45, not the most negative
		// one. A height of 0 or a negative height is still written.
		if(m_Height != Float.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("HEIGHT"),String.valueOf(m_Height));
		}
		if(m_Depth != Float.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("DEPTH"),String.valueOf(m_Depth));
		}
		if(m_Width != Float.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("WIDTH"),String.valueOf(m_Width));
		}
		if(m_Weight != Float.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("WEIGHT"),String.valueOf(m_Weight));
		}
		// This is a reference comparison, not equals(). Only the exact
		// DBConstants.INVALID_STRING_VALUE instance is skipped, so an equal string built elsewhere
		// is still written.
		if(m_ElementName != DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("ELEMENT_NAME"),m_ElementName);
		}
		if(m_VendorId != -32768){
			htColsAndValues.put(getColumnInfo("VENDOR_ID"),String.valueOf(m_VendorId));
		}
		if(m_ModelId != -32768){
			htColsAndValues.put(getColumnInfo("MODEL_ID"),String.valueOf(m_ModelId));
		}
		if(m_OtherIdentifyingInfo != DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("OTHER_IDENTIFYING_INFO"),m_OtherIdentifyingInfo);
		}
		if(m_PoweredOn != -32768){
			htColsAndValues.put(getColumnInfo("POWERED_ON"),String.valueOf(m_PoweredOn));
		}
		if(m_Location != DBConstants.INVALID_STRING_VALUE){
			htColsAndValues.put(getColumnInfo("LOCATION"),m_Location);
		}	
		// The timestamp is put as a Timestamp object rather than a String, unlike every other
		// column here.
		if(m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE){
			htColsAndValues.put(getColumnInfo("UPDATE_TIMESTAMP"),m_UpdateTimestamp);
		}	
	}
	
	
	/**
	 * The insert method inserts an object instance of PhysicalPackage into the database
	 * @param con reference to connection to access database
	 * @return Success or failure of the insert statement.
	 * @throws SQLException - Thrown if a database operation fails.
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException {
		// The instance hashtables are reused between calls, so they are cleared first to drop
		// columns left from an earlier operation on this object.
		htColsAndValues.clear();
		
		// A vendor or model name set through setVendor/setModel takes precedence over, and
		// overwrites, any numeric m_VendorId/m_ModelId set directly. This costs a Normalizer
		// lookup on every insert.
		if(m_VendorId_str != null){
			m_VendorId = Normalizer.VendorGetID(con,m_VendorId_str);
		}
		if(m_ModelId_str != null){
			m_ModelId = Normalizer.ModelGetID(con,m_ModelId_str);
		}
		
		
		// PACKAGE_ID is the only key. An unset id (Integer.MIN_VALUE) aborts before any SQL is
		// issued.
		if(m_PackageId != Integer.MIN_VALUE){
			htColsAndValues.put(getColumnInfo("PACKAGE_ID"),String.valueOf(m_PackageId));
		}else{
			throw new SQLException("ERROR: key PACKAGE_ID not found");
		}
		
		setNonKeyValues(htColsAndValues);
		return  DBQueryAssistant.performInsert("T_RES_PHYSICAL_PACKAGE",con,htColsAndValues);
		
	}
	
	/**
	 * The insert method inserts an hashtable of attributes into the database
	 * @param con reference to connection to access database
	 * @param htinput The hashtable of attributes to be inserted into the database
	 * @return Success or failure of the insert statement.
	 * @throws SQLException - Thrown if a database operation fails.
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
		if ((con == null) || (htinput == null)) {
			throw new SQLException("ERROR invalid input");
		} 
		
		// The input hashtable is rewritten in place: names under VENDOR_ID/MODEL_ID become id
		// strings. Passing the same hashtable twice would try to resolve an id string as a name.
		if(htinput.get(getColumnInfo("VENDOR_ID")) != null){
			htinput.put(getColumnInfo("VENDOR_ID"),String.valueOf(Normalizer.VendorGetID(con,(String)htinput.get(getColumnInfo("VENDOR_ID")))));
		}
		if(htinput.get(getColumnInfo("MODEL_ID")) != null){
			htinput.put(getColumnInfo("MODEL_ID"),String.valueOf(Normalizer.ModelGetID(con,(String)htinput.get(getColumnInfo("MODEL_ID")))));
		}
		if(htinput.get(getColumnInfo("PACKAGE_ID")) == null){		
			throw new SQLException(" ERROR: key PACKAGE_ID not found");
		}
		return  DBQueryAssistant.performInsert("T_RES_PHYSICAL_PACKAGE",con,htinput);
	}
	
	/**
	 * The update method updates an object instance of PhysicalPackage in the database
	 * @param con reference to connection to access database
	 * @return Number of rows updated by this method.
	 * @throws SQLException - Thrown if a database operation fails.
	 */
	@Override
	public int update(DBConnection con) throws SQLException {
		htColsAndValues.clear();
		htWhereClause.clear();
		
		if(m_VendorId_str != null){
			m_VendorId = Normalizer.VendorGetID(con,m_VendorId_str);
		}
		if(m_ModelId_str != null){
			m_ModelId = Normalizer.ModelGetID(con,m_ModelId_str);
		}
		
		
		if(m_PackageId != Integer.MIN_VALUE){
			htWhereClause.put(getColumnInfo("PACKAGE_ID"),String.valueOf(m_PackageId));
		}else{
			throw new SQLException("ERROR: key PACKAGE_ID not found");
		}
		
		
		setNonKeyValues(htColsAndValues);
		// This check cannot fire after the branch above, because that branch either adds
		// PACKAGE_ID or throws.
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return  DBQueryAssistant.performUpdate("T_RES_PHYSICAL_PACKAGE",con,htColsAndValues,htWhereClause);
		
	}
	/**
	 * The update method updates an object instance of PhysicalPackage in the database
	 * @param con reference to connection to access database
	 * @param htinput The hashtable objects that will be parsed for update data
	 * @return Number of rows updated by this method.
	 * @throws SQLException - Thrown if a database operation fails.
	 */
	@Override
	public int update(DBConnection con,Hashtable htinput) throws SQLException {
		
		if ((con == null) || (htinput == null)) {
			throw new SQLException("ERROR invalid input");
		} 
		htWhereClause.clear();
		
		if(htinput.get(getColumnInfo("VENDOR_ID")) != null){
			htinput.put(getColumnInfo("VENDOR_ID"),String.valueOf(Normalizer.VendorGetID(con,(String)htinput.get(getColumnInfo("VENDOR_ID")))));
		}
		if(htinput.get(getColumnInfo("MODEL_ID")) != null){
			htinput.put(getColumnInfo("MODEL_ID"),String.valueOf(Normalizer.ModelGetID(con,(String)htinput.get(getColumnInfo("MODEL_ID")))));
		}
		
		
		if(htinput.get(getColumnInfo("PACKAGE_ID")) != null){
			// The key stays in htinput too, so the update's SET list also assigns PACKAGE_ID to
			// its current value.
			htWhereClause.put(getColumnInfo("PACKAGE_ID"),htinput.get(getColumnInfo("PACKAGE_ID")));
		}else{
			throw new SQLException(" ERROR: key PACKAGE_ID not found");
		}		
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return  DBQueryAssistant.performUpdate("T_RES_PHYSICAL_PACKAGE",con,htinput,htWhereClause);
	}
	
	/**
	 * The delete method removes an object instance of PhysicalPackage from the database
	 * @param con reference to connection to access database
	 * @return Number of objects deleted
	 * @throws SQLException - Thrown if a database operation fails.
	 */
	@Override
	public int delete(DBConnection con) throws SQLException {
		htWhereClause.clear();
		
		// In delete and retrieve, only PACKAGE_ID goes into the where clause. The vendor and model
		// lookups here affect just the object's own fields.
		if(m_VendorId_str != null){
			m_VendorId = Normalizer.VendorGetID(con,m_VendorId_str);
		}
		if(m_ModelId_str != null){
			m_ModelId = Normalizer.ModelGetID(con,m_ModelId_str);
		}
		
		
		if(m_PackageId != Integer.MIN_VALUE){
			htWhereClause.put(getColumnInfo("PACKAGE_ID"),String.valueOf(m_PackageId));
		}else{
			throw new SQLException("ERROR: key PACKAGE_ID not found");
		}
		
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return  DBQueryAssistant.performDelete("T_RES_PHYSICAL_PACKAGE",con,htWhereClause);
		
	}
	
	/**
	 * The delete method deletes objects of PhysicalPackage from the database.  
	 * This method requires a hashtable that has valid data/primary keys for at least one object in the database.
	 * @param con reference to connection to access database
	 * @param htinput The hashtable of objects to be deletes from the database.  This hashtable must contain valid data - at least all fields that correspond to Primary Keys should exist.
	 * @return int Number of rows deleted
	 * @throws SQLException - Thrown if a database operation fails.
	 */
	@Override
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		if ((con == null) || (htinput == null)) {
			throw new SQLException("ERROR invalid input");
		} 
		htWhereClause.clear();
		
		if(htinput.get(getColumnInfo("VENDOR_ID")) != null){
			htinput.put(getColumnInfo("VENDOR_ID"),String.valueOf(Normalizer.VendorGetID(con,(String)htinput.get(getColumnInfo("VENDOR_ID")))));
		}
		if(htinput.get(getColumnInfo("MODEL_ID")) != null){
			htinput.put(getColumnInfo("MODEL_ID"),String.valueOf(Normalizer.ModelGetID(con,(String)htinput.get(getColumnInfo("MODEL_ID")))));
		}
		
		
		if(htinput.get(getColumnInfo("PACKAGE_ID")) != null){
			htWhereClause.put(getColumnInfo("PACKAGE_ID"),htinput.get(getColumnInfo("PACKAGE_ID")));
		}else{
			throw new SQLException(" ERROR: key PACKAGE_ID not found");
		}
		
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return  DBQueryAssistant.performDelete("T_RES_PHYSICAL_PACKAGE",con,htWhereClause);
		
	}
	
	/**
	 * The retrieve method gets a single object instance of PhysicalPackage from the database. The instance is updated.
	 * @param con reference to connection to access database
	 * @return boolean returns true if the object was retrieved.  Returns false if an object with those keys cannot be found.
	 * @throws SQLException - Thrown if a database operation fails.
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException {
		// Only the where clause is cleared here; htColsAndValues keeps whatever the last insert or
		// update left in it.
		htWhereClause.clear();
		
		if(m_VendorId_str != null){
			m_VendorId = Normalizer.VendorGetID(con,m_VendorId_str);
		}
		if(m_ModelId_str != null){
			m_ModelId = Normalizer.ModelGetID(con,m_ModelId_str);
		}
		
		
		if(m_PackageId != Integer.MIN_VALUE){
			htWhereClause.put(getColumnInfo("PACKAGE_ID"),String.valueOf(m_PackageId));
		}else{
			throw new SQLException("ERROR: key PACKAGE_ID not found");
		}
		
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs= null;
		boolean res = false;
		try{
			// Only the first matching row is used. Since PACKAGE_ID is the sole key, at most one
			// row is expected.
			DBrs = DBQueryAssistant.performRetrieve("T_RES_PHYSICAL_PACKAGE",con,htWhereClause,null);
			if(DBrs.next()){
				setFields(con,DBrs);
				res = true;
			}
		}finally{
			// Closing the statement in finally releases it even when next() or setFields throws.
			// The result set itself is not closed separately here.
			if(DBrs!=null){
				DBrs.getStatement().close();
			}
		}
		return res;
	}
	
	/**
	 * The retrieve method gets a single object instance of PhysicalPackage from the database.
	 * @param con reference to connection to access database
	 * @param htinput the hashtable of object to try and retrieve from the database.  This hashtable must contain valid data - at least all primary keys should exist.
	 * @return PhysicalPackage returns the PhysicalPackage retrieved from the database or null if the PhysicalPackage cannot be found
	 * @throws SQLException - Thrown if a database operation fails.
	 */
	public static PhysicalPackage retrieve(DBConnection con, Hashtable htinput) throws SQLException {
		if ((con == null) || (htinput == null)) {
			throw new SQLException("ERROR invalid input");
		} 
		// A fresh local where clause is used because this static method cannot touch instance
		// state.
		Hashtable htWhereClause = new Hashtable();
		PhysicalPackage el = null;
		
		if(htinput.get(getColumnInfo("VENDOR_ID")) != null){
			htinput.put(getColumnInfo("VENDOR_ID"),String.valueOf(Normalizer.VendorGetID(con,(String)htinput.get(getColumnInfo("VENDOR_ID")))));
		}
		if(htinput.get(getColumnInfo("MODEL_ID")) != null){
			htinput.put(getColumnInfo("MODEL_ID"),String.valueOf(Normalizer.ModelGetID(con,(String)htinput.get(getColumnInfo("MODEL_ID")))));
		}
		
		
		if(htinput.get(getColumnInfo("PACKAGE_ID")) != null){
			htWhereClause.put(getColumnInfo("PACKAGE_ID"),htinput.get(getColumnInfo("PACKAGE_ID")));
		}else{
			throw new SQLException(" ERROR: key PACKAGE_ID not found");
		}
		
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		DBResultSet DBrs= null;
		try{
			DBrs = DBQueryAssistant.performRetrieve("T_RES_PHYSICAL_PACKAGE",con,htWhereClause,null);
			if(DBrs.next()){
				el = new PhysicalPackage();
				el.setFields(con,DBrs);
			}
		}finally{
			if(DBrs!=null){
				DBrs.getStatement().close();
			}
		}
		return el;
	}
	/**
	 * The update method updates an object instance of PhysicalPackage in the database
	 * @param con reference to connection to access database
	 * @param htinput The hashtable objects that will be parsed for update data
	 * @param htWhereClause The where clause used in the update
	 * @return Number of rows updated by this method.
	 * @throws SQLException - Thrown if a database operation fails.
	 */

	public static int update(DBConnection con,Hashtable htinput, Hashtable htWhereClause) throws SQLException {
		// This variant has no key check. The caller's where clause is used as given, so it may
		// match many rows, or all rows if it is empty. Names in both hashtables are resolved to
		// ids in place.
		if ((con == null) || (htinput == null) || (htWhereClause == null)){
			throw new SQLException("ERROR invalid input");
		}

		if(htinput.get(getColumnInfo("VENDOR_ID")) != null){
			htinput.put(getColumnInfo("VENDOR_ID"),String.valueOf(Normalizer.VendorGetID(con,(String)htinput.get(getColumnInfo("VENDOR_ID")))));
		}
		if(htinput.get(getColumnInfo("MODEL_ID")) != null){
			htinput.put(getColumnInfo("MODEL_ID"),String.valueOf(Normalizer.ModelGetID(con,(String)htinput.get(getColumnInfo("MODEL_ID")))));
		}
		if(htWhereClause.get(getColumnInfo("VENDOR_ID")) != null){
			htWhereClause.put(getColumnInfo("VENDOR_ID"),String.valueOf(Normalizer.VendorGetID(con,(String)htWhereClause.get(getColumnInfo("VENDOR_ID")))));
		}
		if(htWhereClause.get(getColumnInfo("MODEL_ID")) != null){
			htWhereClause.put(getColumnInfo("MODEL_ID"),String.valueOf(Normalizer.ModelGetID(con,(String)htWhereClause.get(getColumnInfo("MODEL_ID")))));
		}
		
		return  DBQueryAssistant.performUpdate("T_RES_PHYSICAL_PACKAGE",con,htinput,htWhereClause);
	}

	/**
	 * The deletes method deletes objects of PhysicalPackage from the database that match the given where clause.
	 * @param con reference to connection to access database
	 * @param htWhereClause The where clause used in the delete
	 * @return int Number of rows deleted
	 * @throws SQLException - Thrown if a database operation fails.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
		// With an empty hashtable no key is required, so the delete condition comes entirely from
		// the caller.
		if ((con == null) || (htWhereClause == null)) {
			throw new SQLException("ERROR invalid input");
		} 
		
		if(htWhereClause.get(getColumnInfo("VENDOR_ID")) != null){
			htWhereClause.put(getColumnInfo("VENDOR_ID"),String.valueOf(Normalizer.VendorGetID(con,(String)htWhereClause.get(getColumnInfo("VENDOR_ID")))));
		}
		if(htWhereClause.get(getColumnInfo("MODEL_ID")) != null){
			htWhereClause.put(getColumnInfo("MODEL_ID"),String.valueOf(Normalizer.ModelGetID(con,(String)htWhereClause.get(getColumnInfo("MODEL_ID")))));
		}
		
		return  DBQueryAssistant.performDelete("T_RES_PHYSICAL_PACKAGE",con,htWhereClause);
	}

	/**
	 * This method sets the fields of an object instance of class PhysicalPackage based on the data in the resultset passed into it
	 * @param con reference to connection to access database.
	 * @param DBrs The DBResultSet to be parsed to create a PhysicalPackage object.
	 * @throws SQLException  - Thrown if a database operation fails.
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
		setPackageId(DBrs.getInt("PACKAGE_ID"));
		setRemovalConditions(DBrs.getInt("REMOVAL_CONDITIONS"));
		setRemovable(DBrs.getShort("REMOVABLE"));
		setReplaceable(DBrs.getShort("REPLACEABLE"));
		setHotSwappable(DBrs.getShort("HOT_SWAPPABLE"));
		setHeight(DBrs.getFloat("HEIGHT"));
		setDepth(DBrs.getFloat("DEPTH"));
		setWidth(DBrs.getFloat("WIDTH"));
		setWeight(DBrs.getFloat("WEIGHT"));
		setElementName(DBrs.getString("ELEMENT_NAME"));
		setVendorId(DBrs.getShort("VENDOR_ID")); 
		// The vendor name is looked up right after the id is set. Reordering these calls would
		// resolve a stale m_VendorId. Each row costs two extra Normalizer calls.
		setVendor(Normalizer.VendorGetName(con, m_VendorId));
		setModelId(DBrs.getShort("MODEL_ID")); 
		setModel(Normalizer.ModelGetName(con, m_ModelId));
		setOtherIdentifyingInfo(DBrs.getString("OTHER_IDENTIFYING_INFO"));
		setPoweredOn(DBrs.getShort("POWERED_ON"));
		setLocation(DBrs.getString("LOCATION"));
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
	}
	
}
