/*
 * Maps rows of table T_RES_PHY_PE onto the inherited m_ fields, reusing the inherited
 * htColsAndValues and htWhereClause maps to build the column-to-value tables handed to
 * DBQueryAssistant. Instance insert, update, delete and retrieve take their values from the fields
 * and key on PE_NAME, while the Hashtable overloads and static methods work on caller-supplied
 * maps. Vendor and model names are turned into numeric ids through Normalizer before writes and
 * queries, and setFields turns the stored ids back into names when a row is read. PhyPeCursor runs
 * a DBCursor over the same table, normalizing its filter the same way and building PhyPe objects
 * from the current row.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResPhyPeTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * PhyPe class
 *
 */
public class PhyPe extends TResPhyPeTable 
{
	/**
	 * Vendor name, kept apart from the numeric m_VendorId; when non-null, the instance insert,
	 * update, delete and retrieve replace m_VendorId with the id Normalizer finds for it, so a
	 * name set here wins over any id set directly.
	 */
	private String m_VendorId_str;
	/**
	 * Model name, paired with m_ModelId in the same way as the vendor name: non-null means
	 * m_ModelId is overwritten from the Normalizer lookup before each instance database call.
	 */
	private String m_ModelId_str;

	public void setVendor(String el)	{ m_VendorId_str = el; }
	public String getVendor()   		{ return m_VendorId_str; }

	public void setModel(String el)		{ m_ModelId_str = el; }
	public String getModel()   			{ return m_ModelId_str; }
	
	
	/**
	 * PhyPeCursor class - inner class for the Cursor
	 *
	 */
	public static class PhyPeCursor extends DBCursor {
	    /**
	     * One object reused by every getAttributes call, so each call overwrites the object
	     * returned by the previous one.
	     */
	    private PhyPe element=new PhyPe();
	    private DBConnection con;
		
		/**
		 * Static because it runs inside the super(...) argument list, where Java allows no
		 * instance calls; it rewrites the caller's map in place, replacing a VENDOR_ID or MODEL_ID
		 * name with its id as a string (a vendor name whose id is 7 becomes "7"), and passes a
		 * null map through unchanged.
		 */
		private static Hashtable normalize(DBConnection con, Hashtable htWhereClause) throws SQLException{
			if(htWhereClause==null) return null;
			
			if( htWhereClause.get( TResPhyPeTable.getColumnInfo("VENDOR_ID")) != null )
			htWhereClause.put( TResPhyPeTable.getColumnInfo("VENDOR_ID"), String.valueOf(com.ibm.tpc.infrastructure.database.Normalizer.VendorGetID(con, (String)htWhereClause.get( TResPhyPeTable.getColumnInfo("VENDOR_ID")) )) );
			if( htWhereClause.get( TResPhyPeTable.getColumnInfo("MODEL_ID")) != null )
			htWhereClause.put( TResPhyPeTable.getColumnInfo("MODEL_ID"), String.valueOf(com.ibm.tpc.infrastructure.database.Normalizer.ModelGetID(con, (String)htWhereClause.get( TResPhyPeTable.getColumnInfo("MODEL_ID")) )) );
			return htWhereClause;
		}
	
	   /**
	    * PhyPeCursor Constructor
	    *
	    * @param	con   	DBConnection
	    * @param	htWhereClause 	Hashtable 
	    * @param	columns Vector 
		*
		* @exception SQLException 
	    */
	    public PhyPeCursor(DBConnection con, Hashtable htWhereClause, Vector columns) 
		throws SQLException {
		    // The where clause is normalized before DBCursor sees it, so filters can be given by
		    // vendor and model name.
		    super("T_RES_PHY_PE",con,normalize(con, htWhereClause),columns);
			// Kept because setFields needs the connection for the id-to-name lookups on each row.
			this.con=con;
	    }
	    
	   /**
	    * gets the object
	    *
	    * @exception SQLException 
		* @return	PhyPe
	    */
	    public PhyPe getObject() throws SQLException {
           // A fresh PhyPe per call, unlike getAttributes, so returned objects stay valid as the
           // cursor moves; DBrs comes from DBCursor and a null result set yields null.
           PhyPe el=null;
           if(DBrs!=null) {
               el=new PhyPe();
               el.setFields(con,DBrs);
           }
	       return el;
	    }
	   /**
	    * gets the attributes
	    *
	    * @exception SQLException 
		* @return	PhyPe
	    */
        public PhyPe getAttributes() throws SQLException {
            if(DBrs!=null) {
	            // Overwrites the shared element with the current row; callers that need to keep a
	            // row should copy it or use getObject.
	            element.setFields(con,DBrs);            
	            return element;
            }
            return null;
        }
	}

	/**
	 * gets the PhyPeCursor
	 *
	 * @param	con   		DBConnection
	 * @param	htWhereClause 	Hashtable 
	 * @param	columns 	Vector 
	 * @return	PhyPeCursor
	 * @exception SQLException 
	 */
	public static PhyPeCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) 
			throws SQLException {
		// Same as calling the PhyPeCursor constructor; the given where map is mutated by
		// normalization.
		return new PhyPeCursor(con, htWhereClause, columns);
	}

	/** PhyPe Constructor 
	 */
	public PhyPe() {
		// The write methods skip fields still equal to the sentinel values, so the state left by
		// clear() decides which columns a fresh object writes.
		clear();
	}
	
	/** PhyPe Constructor
	 * @param	PhyPeId int
	 * @param	PeName String
	 * @param	SerialNumber String
	 * @param	VendorId short
	 * @param	ModelId short
	 * @param	FirmwareRevision String
	 * @param	MgmtTelAddr String
	 * @param	MgmtSnmpAddr String
	 * @param	MgmtUrlAddr String
	 * @param	ScsiType short
	 * @param	PlatformType short
	 * @param	RnidType short
	 * @param	ScsiSupport short
	 * @param	DisplayName String
	 * @param	UpdateTimestamp Timestamp
	 * @param	Detectable short
	 */
	public PhyPe(int PhyPeId, 
		String PeName, 
		String SerialNumber, 
		short VendorId, 
		short ModelId, 
		String FirmwareRevision, 
		String MgmtTelAddr, 
		String MgmtSnmpAddr, 
		String MgmtUrlAddr, 
		short ScsiType, 
		short PlatformType, 
		short RnidType, 
		short ScsiSupport, 
		String DisplayName, 
		Timestamp UpdateTimestamp, 
		short Detectable) {
	
		// clear() first so any inherited field not set below is reset; the name fields
		// m_VendorId_str and m_ModelId_str are private to this class and stay null, so the numeric
		// VendorId and ModelId given here are used as they are.
		clear();
		m_PhyPeId = PhyPeId;
		m_PeName = PeName;
		m_SerialNumber = SerialNumber;
		m_VendorId = VendorId;
		m_ModelId = ModelId;
		m_FirmwareRevision = FirmwareRevision;
		m_MgmtTelAddr = MgmtTelAddr;
		m_MgmtSnmpAddr = MgmtSnmpAddr;
		m_MgmtUrlAddr = MgmtUrlAddr;
		m_ScsiType = ScsiType;
		m_PlatformType = PlatformType;
		m_RnidType = RnidType;
		m_ScsiSupport = ScsiSupport;
		m_DisplayName = DisplayName;
		m_UpdateTimestamp = UpdateTimestamp;
		m_Detectable = Detectable;
	}
	
	/**
	 * PE_NAME is left out because each caller places it itself, as a value for insert or as the
	 * key for update; each other column is added only when its field differs from its sentinel:
	 * Integer.MIN_VALUE for the int id, Short.MIN_VALUE (-32768) for shorts, and the DBConstants
	 * invalid values for strings and the timestamp.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
		if (m_PhyPeId != Integer.MIN_VALUE)
			htColsAndValues.put( getColumnInfo("PHY_PE_ID"), String.valueOf(m_PhyPeId) );
		if (m_SerialNumber != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put( getColumnInfo("SERIAL_NUMBER"), m_SerialNumber );
		if (m_VendorId != -32768)
			htColsAndValues.put( getColumnInfo("VENDOR_ID"), String.valueOf(m_VendorId) );
		if (m_ModelId != -32768)
			htColsAndValues.put( getColumnInfo("MODEL_ID"), String.valueOf(m_ModelId) );
		if (m_FirmwareRevision != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put( getColumnInfo("FIRMWARE_REVISION"), m_FirmwareRevision );
		if (m_MgmtTelAddr != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put( getColumnInfo("MGMT_TEL_ADDR"), m_MgmtTelAddr );
		if (m_MgmtSnmpAddr != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put( getColumnInfo("MGMT_SNMP_ADDR"), m_MgmtSnmpAddr );
		if (m_MgmtUrlAddr != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put( getColumnInfo("MGMT_URL_ADDR"), m_MgmtUrlAddr );
		if (m_ScsiType != -32768)
			htColsAndValues.put( getColumnInfo("SCSI_TYPE"), String.valueOf(m_ScsiType) );
		if (m_PlatformType != -32768)
			htColsAndValues.put( getColumnInfo("PLATFORM_TYPE"), String.valueOf(m_PlatformType) );
		if (m_RnidType != -32768)
			htColsAndValues.put( getColumnInfo("RNID_TYPE"), String.valueOf(m_RnidType) );
		if (m_ScsiSupport != -32768)
			htColsAndValues.put( getColumnInfo("SCSI_SUPPORT"), String.valueOf(m_ScsiSupport) );
		if (m_DisplayName != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put( getColumnInfo("DISPLAY_NAME"), m_DisplayName );
		if (m_UpdateTimestamp != DBConstants.INVALID_TIMESTAMP_VALUE)
			htColsAndValues.put( getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp );
		if (m_Detectable != -32768)
			htColsAndValues.put( getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable) );
	}
	
	/**
	 * insert method
	 *
	 * @param	con			DBConnection
	 * @return	true  
	 * @exception SQLException 
	 */
	public boolean insert(DBConnection con) throws SQLException
	{	
		// The shared map may hold columns from an earlier call, so it is emptied before being
		// rebuilt.
		htColsAndValues.clear();
		
		// Names win over ids: a non-null vendor or model name replaces the numeric field before
		// the column map is built.
		if(m_VendorId_str!=null) m_VendorId = com.ibm.tpc.infrastructure.database.Normalizer.VendorGetID(con,m_VendorId_str);
		if(m_ModelId_str!=null) m_ModelId = com.ibm.tpc.infrastructure.database.Normalizer.ModelGetID(con,m_ModelId_str);
	
		
		// PE_NAME is required; an object whose name was never set fails here before anything is
		// sent to the database.
		if (m_PeName != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put( getColumnInfo("PE_NAME"), m_PeName );
		else
			throw new SQLException("ERROR: key PE_NAME not found");
	
		setNonKeyValues(htColsAndValues);
		return (DBQueryAssistant.performInsert("T_RES_PHY_PE",con,htColsAndValues));
	}

	/**
	 * insert method
	 *
	 * @param	con			DBConnection
	 * @param	htinput	Hashtable 
	 * @return	true  
	 * @exception SQLException 
	 */
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
		// The caller's map is used directly as the column map and is changed in place by the id
		// lookups below.
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}
		
		// A vendor or model given by name is replaced in htinput by its id as a string, the same
		// rewrite the cursor applies to filters.
		if( htinput.get( getColumnInfo("VENDOR_ID")) != null )
			htinput.put( getColumnInfo("VENDOR_ID"), String.valueOf(com.ibm.tpc.infrastructure.database.Normalizer.VendorGetID(con, (String)htinput.get( getColumnInfo("VENDOR_ID")) )) );
		if( htinput.get( getColumnInfo("MODEL_ID")) != null )
			htinput.put( getColumnInfo("MODEL_ID"), String.valueOf(com.ibm.tpc.infrastructure.database.Normalizer.ModelGetID(con, (String)htinput.get( getColumnInfo("MODEL_ID")) )) );
		if (htinput.get(getColumnInfo("PE_NAME")) == null) {
			throw new SQLException(" ERROR: key PE_NAME not found");
		}
		return (DBQueryAssistant.performInsert("T_RES_PHY_PE",con,htinput));
	}
	
	/**
	 * update method
	 *
	 * @param	con   		DBConnection
	 * @return	num_rows 	int
	 * @exception SQLException
	 */
	public int update(DBConnection con) throws SQLException
	{
		// Both shared maps are cleared so neither SET columns nor keys leak in from earlier calls
		// on this object.
		htColsAndValues.clear();
		htWhereClause.clear();
		
		if(m_VendorId_str!=null) m_VendorId = com.ibm.tpc.infrastructure.database.Normalizer.VendorGetID(con,m_VendorId_str);
		if(m_ModelId_str!=null) m_ModelId = com.ibm.tpc.infrastructure.database.Normalizer.ModelGetID(con,m_ModelId_str);
	
		
		// PE_NAME becomes the only where-clause column, so the update targets rows with this name
		// and never changes the name itself through this path.
		if (m_PeName!=DBConstants.INVALID_STRING_VALUE)
			htWhereClause.put( getColumnInfo("PE_NAME"), m_PeName );
		else
			throw new SQLException("ERROR: key PE_NAME not found");
		
		// Only non-sentinel fields are set, so a partly filled object updates just those columns
		// and leaves the rest untouched.
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return (DBQueryAssistant.performUpdate("T_RES_PHY_PE",con,htColsAndValues,htWhereClause));
	}
	
	/**
	 * update method
	 *
	 * @param	con			DBConnection
	 * @param	htinput	Hashtable
	 * @return	num_rows 	int
	 * @exception SQLException
	 */
	public int update(DBConnection con, Hashtable htinput) throws SQLException
	{
	    if (con == null || htinput == null) {
		    throw new SQLException("ERROR invalid input");
		}
		// Only the where map is shared instance state here; htinput is the caller's and is used as
		// the SET map as it stands.
		htWhereClause.clear();
		
		if( htinput.get( getColumnInfo("VENDOR_ID")) != null )
			htinput.put( getColumnInfo("VENDOR_ID"), String.valueOf(com.ibm.tpc.infrastructure.database.Normalizer.VendorGetID(con, (String)htinput.get( getColumnInfo("VENDOR_ID")) )) );
		if( htinput.get( getColumnInfo("MODEL_ID")) != null )
			htinput.put( getColumnInfo("MODEL_ID"), String.valueOf(com.ibm.tpc.infrastructure.database.Normalizer.ModelGetID(con, (String)htinput.get( getColumnInfo("MODEL_ID")) )) );
		if (htinput.get(getColumnInfo("PE_NAME")) == null) {
			throw new SQLException(" ERROR: key PE_NAME not found");
		}
		// The key value is copied from htinput into the where clause while htinput, still holding
		// PE_NAME, is also passed as the SET map below.
		htWhereClause.put( getColumnInfo("PE_NAME"), htinput.get(getColumnInfo("PE_NAME")) );
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return(DBQueryAssistant.performUpdate("T_RES_PHY_PE",con,htinput,htWhereClause));
	}

	/**
	 * delete method
	 *
	 * @param	con			DBConnection
	 * @return	numRows		int
	 * @exception SQLException
	 */
	public int delete(DBConnection con) throws SQLException
	{
		// Deletion uses only PE_NAME as key; the vendor and model lookups below change the fields
		// but not the where clause.
		htWhereClause.clear();
		
		if(m_VendorId_str!=null) m_VendorId = com.ibm.tpc.infrastructure.database.Normalizer.VendorGetID(con,m_VendorId_str);
		if(m_ModelId_str!=null) m_ModelId = com.ibm.tpc.infrastructure.database.Normalizer.ModelGetID(con,m_ModelId_str);
	
		
		if (m_PeName!=DBConstants.INVALID_STRING_VALUE)
			htWhereClause.put( getColumnInfo("PE_NAME"), m_PeName );
		else
			throw new SQLException("ERROR: key PE_NAME not found");
		
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return(DBQueryAssistant.performDelete("T_RES_PHY_PE",con,htWhereClause));
	}
	
	/**
	 * delete method
	 *
	 * @param	con			DBConnection
	 * @param	htinput	Hashtable
	 * @return	numRows		int
	 * @exception SQLException
	 */
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
	    if (con == null || htinput == null) {
		    throw new SQLException("ERROR invalid input");
		}
		// Apart from the PE_NAME key, the caller's columns do not narrow the delete; only PE_NAME
		// goes into the where clause.
		htWhereClause.clear();
		
		if( htinput.get( getColumnInfo("VENDOR_ID")) != null )
			htinput.put( getColumnInfo("VENDOR_ID"), String.valueOf(com.ibm.tpc.infrastructure.database.Normalizer.VendorGetID(con, (String)htinput.get( getColumnInfo("VENDOR_ID")) )) );
		if( htinput.get( getColumnInfo("MODEL_ID")) != null )
			htinput.put( getColumnInfo("MODEL_ID"), String.valueOf(com.ibm.tpc.infrastructure.database.Normalizer.ModelGetID(con, (String)htinput.get( getColumnInfo("MODEL_ID")) )) );
		if (htinput.get(getColumnInfo("PE_NAME")) == null) {
			throw new SQLException(" ERROR: key PE_NAME not found");
		}
		htWhereClause.put( getColumnInfo("PE_NAME"), htinput.get(getColumnInfo("PE_NAME")) );
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		return(DBQueryAssistant.performDelete("T_RES_PHY_PE",con,htWhereClause));
	}
	
	/**
	 * retrieve method
	 *
	 * @param	con   DBConnection
	 * @return	true if successful
	 * @exception SQLException
	 */
	public boolean retrieve(DBConnection con) throws SQLException
	{
		// Looks up by PE_NAME and, on a hit, overwrites every field of this object from the row
		// via setFields.
		htWhereClause.clear();
		
		if(m_VendorId_str!=null) m_VendorId = com.ibm.tpc.infrastructure.database.Normalizer.VendorGetID(con,m_VendorId_str);
		if(m_ModelId_str!=null) m_ModelId = com.ibm.tpc.infrastructure.database.Normalizer.ModelGetID(con,m_ModelId_str);
	
		
		if (m_PeName!=DBConstants.INVALID_STRING_VALUE)
			htWhereClause.put( getColumnInfo("PE_NAME"), m_PeName );
		else
			throw new SQLException("ERROR: key PE_NAME not found");
		
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		
		DBResultSet DBrs = null;
		boolean res = false;
		
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_PHY_PE",con,htWhereClause,null);
			// Only the first matching row is read; no match leaves the fields untouched and
			// returns false.
			if (DBrs.next()) {
				setFields(con, DBrs);
				res = true;
			}
		} finally {
			// Closing the statement in finally releases it whether or not setFields throws; if
			// performRetrieve itself throws, DBrs is still null and nothing is closed here.
			if (DBrs != null) {
				DBrs.getStatement().close();
			}
		}
		return res;
	}
	
	/**
	 * retrieve method
	 *
	 * @param	con			DBConnection
	 * @param	htinput	Hashtable of values. Primary key has to be included
	 * @return	the retrieved PhyPe, or null if none found
	 * @exception SQLException
	 */
	public static PhyPe retrieve(DBConnection con, Hashtable htinput) throws SQLException {
			
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		}
		// A local where map, not the inherited field, since this method is static and has no
		// instance maps.
		Hashtable htWhereClause = new Hashtable();
		PhyPe el = null;
		
		if( htinput.get( getColumnInfo("VENDOR_ID")) != null )
			htinput.put( getColumnInfo("VENDOR_ID"), String.valueOf(com.ibm.tpc.infrastructure.database.Normalizer.VendorGetID(con, (String)htinput.get( getColumnInfo("VENDOR_ID")) )) );
		if( htinput.get( getColumnInfo("MODEL_ID")) != null )
			htinput.put( getColumnInfo("MODEL_ID"), String.valueOf(com.ibm.tpc.infrastructure.database.Normalizer.ModelGetID(con, (String)htinput.get( getColumnInfo("MODEL_ID")) )) );
		if (htinput.get(getColumnInfo("PE_NAME")) == null) {
			throw new SQLException(" ERROR: key PE_NAME not found");
		}
		htWhereClause.put( getColumnInfo("PE_NAME"), htinput.get(getColumnInfo("PE_NAME")) );
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		
		DBResultSet DBrs = null;
		
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_RES_PHY_PE",con,htWhereClause,null);
			// Returns null rather than throwing when no row has this PE_NAME; only the first
			// matching row is used.
			if (DBrs.next()) {
				el = new PhyPe();
				el.setFields(con, DBrs);
			}
		} finally {
			if (DBrs != null) {
				DBrs.getStatement().close();
			}
		}
		return el;
	}
	
	/**
	 * update
	 *
	 * @param	con		DBConnection
	 * @param 	htinput Hashtable of values to be updated
	 * @param 	htWhereClause Hashtable with columns to be used in where clause
	 * @return	number of rows updated
	 * @exception SQLException
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
			
		// Unlike the instance overloads, no key is required: the caller's where clause is used as
		// given after vendor and model normalization, so it may match many rows.
		if (con == null || htinput == null || htWhereClause == null) {
			throw new SQLException("ERROR invalid input");
		}
		
		if( htinput.get( getColumnInfo("VENDOR_ID")) != null )
			htinput.put( getColumnInfo("VENDOR_ID"), String.valueOf(com.ibm.tpc.infrastructure.database.Normalizer.VendorGetID(con, (String)htinput.get( getColumnInfo("VENDOR_ID")) )) );
		if( htinput.get( getColumnInfo("MODEL_ID")) != null )
			htinput.put( getColumnInfo("MODEL_ID"), String.valueOf(com.ibm.tpc.infrastructure.database.Normalizer.ModelGetID(con, (String)htinput.get( getColumnInfo("MODEL_ID")) )) );
		// Filters by vendor or model name are converted to ids too, so the where clause may use
		// names just as htinput does.
		if( htWhereClause.get( getColumnInfo("VENDOR_ID")) != null )
			htWhereClause.put( getColumnInfo("VENDOR_ID"), String.valueOf(com.ibm.tpc.infrastructure.database.Normalizer.VendorGetID(con, (String)htWhereClause.get( getColumnInfo("VENDOR_ID")) )) );
		if( htWhereClause.get( getColumnInfo("MODEL_ID")) != null )
			htWhereClause.put( getColumnInfo("MODEL_ID"), String.valueOf(com.ibm.tpc.infrastructure.database.Normalizer.ModelGetID(con, (String)htWhereClause.get( getColumnInfo("MODEL_ID")) )) );
		return (DBQueryAssistant.performUpdate("T_RES_PHY_PE", con, htinput, htWhereClause));
	}
	
	/**
	 * Deletes every row matching the caller's where clause after vendor and model normalization;
	 * no PE_NAME or other key is required.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
			
		if (con == null || htWhereClause == null) {
			throw new SQLException("ERROR invalid input");
		}
				
		if( htWhereClause.get( getColumnInfo("VENDOR_ID")) != null )
			htWhereClause.put( getColumnInfo("VENDOR_ID"), String.valueOf(com.ibm.tpc.infrastructure.database.Normalizer.VendorGetID(con, (String)htWhereClause.get( getColumnInfo("VENDOR_ID")) )) );
		if( htWhereClause.get( getColumnInfo("MODEL_ID")) != null )
			htWhereClause.put( getColumnInfo("MODEL_ID"), String.valueOf(com.ibm.tpc.infrastructure.database.Normalizer.ModelGetID(con, (String)htWhereClause.get( getColumnInfo("MODEL_ID")) )) );
		return (DBQueryAssistant.performDelete("T_RES_PHY_PE", con, htWhereClause));
	}
	
	/**
	 * setFields method
	 *
	 * @param	con		DBConnection
	 * @param	DBrs	DBResultSet  
	 * @exception SQLException
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
	{
		// The column names passed here are literal strings, unlike the getColumnInfo lookups used
		// when writing.
		setPhyPeId(DBrs.getInt("PHY_PE_ID"));
		setPeName(DBrs.getString("PE_NAME"));
		setSerialNumber(DBrs.getString("SERIAL_NUMBER"));
		setVendorId(DBrs.getShort("VENDOR_ID"));
		// Reads m_VendorId right after setVendorId, so the name lookup relies on that setter
		// storing the column value first; moving this line above it would resolve the previous id.
		setVendor(com.ibm.tpc.infrastructure.database.Normalizer.VendorGetName(con,m_VendorId));
		setModelId(DBrs.getShort("MODEL_ID"));
		// The same order rule holds for the model: setModelId must run before ModelGetName reads
		// m_ModelId.
		setModel(com.ibm.tpc.infrastructure.database.Normalizer.ModelGetName(con,m_ModelId));
		setFirmwareRevision(DBrs.getString("FIRMWARE_REVISION"));
		setMgmtTelAddr(DBrs.getString("MGMT_TEL_ADDR"));
		setMgmtSnmpAddr(DBrs.getString("MGMT_SNMP_ADDR"));
		setMgmtUrlAddr(DBrs.getString("MGMT_URL_ADDR"));
		setScsiType(DBrs.getShort("SCSI_TYPE"));
		setPlatformType(DBrs.getShort("PLATFORM_TYPE"));
		setRnidType(DBrs.getShort("RNID_TYPE"));
		setScsiSupport(DBrs.getShort("SCSI_SUPPORT"));
		setDisplayName(DBrs.getString("DISPLAY_NAME"));
		setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
		// Every column is read on each call, so a retrieve replaces all fields, including ones set
		// locally but not yet written.
		setDetectable(DBrs.getShort("DETECTABLE"));
	}
}
