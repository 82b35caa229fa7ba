/*
 * Maps one row of T_RES_MULTIPATH_SETTING to an object and builds the column-to-value hashtables
 * that DBQueryAssistant turns into insert, update, delete and retrieve statements. Instance
 * methods read the inherited m_ fields, where Integer.MIN_VALUE and
 * DBConstants.INVALID_STRING_VALUE mean "unset", so such a field is left out of the statement.
 * Every keyed call needs MULTIPATH_SETTING_ID and throws SQLException without it. The Hashtable
 * overloads work from a caller-built map instead of the fields, and the nested cursor turns query
 * rows into objects through setFields. Instance calls clear and refill the inherited
 * htColsAndValues and htWhereClause maps, so these maps carry state from one call on the same
 * object to the next.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResMultipathSettingTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class MultipathSetting extends TResMultipathSettingTable {


 /**
  * Cursor over rows of the table, filtered by a where-clause map and limited to the given columns;
  * the connection is kept so setFields can be handed it for each row.
  */
 public static class MultipathSettingCursor extends DBCursor {
    /**
     * Single instance reused by getAttributes for every row, unlike getObject which allocates per
     * call.
     */
    private MultipathSetting element = new MultipathSetting();
    private DBConnection con;
    public MultipathSettingCursor(DBConnection con,Hashtable htWhereClause,Vector columns) throws SQLException {
    super("T_RES_MULTIPATH_SETTING",con,htWhereClause,columns);
    this.con = con;
    }
    /**
     * Builds a fresh object from the current row on each call, so returned objects stay
     * independent; returns null when the cursor holds no result set.
     */
    public MultipathSetting getObject() throws SQLException {
        MultipathSetting el = null;
        if(DBrs != null) {
        el = new MultipathSetting();
        el.setFields(con,DBrs);
        }
       return el;
    }
    /**
     * Overwrites the shared element with the current row, so an object returned earlier changes
     * when this is called again after moving to another row.
     */
    public MultipathSetting getAttributes() throws SQLException {
        if(DBrs != null) {
         element.setFields(con,DBrs);
         return element;
        }
        return null;
    }
 } //class end

 public static MultipathSettingCursor getCursor(DBConnection con,Hashtable htWhereClause,Vector columns) throws SQLException {
        return new MultipathSettingCursor(con,htWhereClause,columns);
 }


 /**
  * Starts from clear() so any field not set later keeps the reset value the table class gives it,
  * which the sentinel checks below rely on.
  */
 public MultipathSetting(){
	clear();
 }

 public MultipathSetting(int MultipathSettingId,int HostId,int InitiatorPortId,int DriverId,int MultipathModeId,String PathWeight,String AsymmetericAccess,String TargetGroupPort,String AutoFallbackEnabled,int FailoverFallback,String SinglePathExposed,String OsDeviceLocation,int VpathId)
	{
	clear();
	m_MultipathSettingId = MultipathSettingId;
	m_HostId = HostId;
	m_InitiatorPortId = InitiatorPortId;
	m_DriverId = DriverId;
	m_MultipathModeId = MultipathModeId;
	m_PathWeight = PathWeight;
	m_AsymmetericAccess = AsymmetericAccess;
	m_TargetGroupPort = TargetGroupPort;
	m_AutoFallbackEnabled = AutoFallbackEnabled;
	m_FailoverFallback = FailoverFallback;
	m_SinglePathExposed = SinglePathExposed;
	m_OsDeviceLocation = OsDeviceLocation;
	m_VpathId = VpathId;
	}

 /**
  * Adds only fields that differ from their unset sentinel, converting ints to strings. For
  * example, with m_HostId 7 and m_DriverId Integer.MIN_VALUE, the map gains HOST_ID "7" and no
  * DRIVER_ID entry. Strings are compared by reference, so only the sentinel object itself is
  * skipped, not an equal string made elsewhere.
  */
 private void setNonKeyValues(Hashtable htColsAndValues){
	if(m_HostId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("HOST_ID"),String.valueOf(m_HostId));
	if(m_InitiatorPortId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("INITIATOR_PORT_ID"),String.valueOf(m_InitiatorPortId));
	if(m_DriverId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("DRIVER_ID"),String.valueOf(m_DriverId));
	if(m_MultipathModeId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("MULTIPATH_MODE_ID"),String.valueOf(m_MultipathModeId));
	if(m_PathWeight != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("PATH_WEIGHT"),m_PathWeight);
	if(m_AsymmetericAccess != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("ASYMMETERIC_ACCESS"),m_AsymmetericAccess);
	if(m_TargetGroupPort != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("TARGET_GROUP_PORT"),m_TargetGroupPort);
	if(m_AutoFallbackEnabled != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("AUTO_FALLBACK_ENABLED"),m_AutoFallbackEnabled);
	if(m_FailoverFallback != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("FAILOVER_FALLBACK"),String.valueOf(m_FailoverFallback));
	if(m_SinglePathExposed != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("SINGLE_PATH_EXPOSED"),m_SinglePathExposed);
	if(m_OsDeviceLocation != DBConstants.INVALID_STRING_VALUE)
			htColsAndValues.put(getColumnInfo("OS_DEVICE_LOCATION"),m_OsDeviceLocation);
	if(m_VpathId != Integer.MIN_VALUE)
			htColsAndValues.put(getColumnInfo("VPATH_ID"),String.valueOf(m_VpathId));
	}

 public boolean insert(DBConnection con) throws SQLException {
	// Cleared first because the map is a field and may still hold columns from an earlier call.
	htColsAndValues.clear();

	// The key is checked before any non-key value is added, so a keyless object never reaches the
	// database.
	if(m_MultipathSettingId == Integer.MIN_VALUE)
		throw new SQLException("ERROR: key MULTIPATH_SETTING_ID not found");
	htColsAndValues.put(getColumnInfo("MULTIPATH_SETTING_ID"),String.valueOf(m_MultipathSettingId));

		setNonKeyValues(htColsAndValues);
	return DBQueryAssistant.performInsert("T_RES_MULTIPATH_SETTING",con,htColsAndValues);
	}

  /**
   * Inserts the caller's map unchanged; only the presence of the key column is checked, and its
   * value is not converted or validated.
   */
  public boolean insert(DBConnection con,Hashtable htinput) throws SQLException {
        if(con == null || htinput== null)
            throw new SQLException("ERROR invalid input");

	if((htinput.get(getColumnInfo("MULTIPATH_SETTING_ID"))) == null)
		throw new SQLException(" ERROR: key MULTIPATH_SETTING_ID not found");

     return DBQueryAssistant.performInsert("T_RES_MULTIPATH_SETTING", con, htinput);
  }

   public int update(DBConnection con) throws SQLException {
		// Both shared maps are reset so no column or condition from an earlier call leaks into
		// this statement.
		htColsAndValues.clear();
		htWhereClause.clear();

	if(m_MultipathSettingId == Integer.MIN_VALUE)
		throw new SQLException("ERROR: key MULTIPATH_SETTING_ID not found");
	// The key goes only into the where clause, so the update matches a single id and never
	// rewrites the key column itself.
	htWhereClause.put(getColumnInfo("MULTIPATH_SETTING_ID"),String.valueOf(m_MultipathSettingId));

		// Unset fields are omitted, so their columns keep their stored values rather than being
		// overwritten.
		setNonKeyValues(htColsAndValues);

		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		return DBQueryAssistant.performUpdate("T_RES_MULTIPATH_SETTING",con,htColsAndValues,htWhereClause);
	}

  /**
   * The same map feeds both the SET values and the where clause, so its key column is also written
   * back with the value it is matched on.
   */
  public int update(DBConnection con,Hashtable htinput) throws SQLException {
        if(con == null || htinput== null)
            throw new SQLException("ERROR invalid input");
	 htWhereClause.clear();
	if((htinput.get(getColumnInfo("MULTIPATH_SETTING_ID"))) == null)
		throw new SQLException(" ERROR: key MULTIPATH_SETTING_ID not found");
	// Only the key is copied into the where clause; every other entry in htinput becomes a column
	// to set.
	htWhereClause.put(getColumnInfo("MULTIPATH_SETTING_ID"),(htinput.get(getColumnInfo("MULTIPATH_SETTING_ID"))));

	if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

      return DBQueryAssistant.performUpdate("T_RES_MULTIPATH_SETTING", con, htinput, htWhereClause);
  }

  /**
   * Deletes the single row whose id matches this object's MULTIPATH_SETTING_ID; the int from
   * performDelete is returned as is.
   */
  public int delete(DBConnection con) throws SQLException {
		htWhereClause.clear();

	if(m_MultipathSettingId == Integer.MIN_VALUE)
		throw new SQLException("ERROR: key MULTIPATH_SETTING_ID not found");
	htWhereClause.put(getColumnInfo("MULTIPATH_SETTING_ID"),String.valueOf(m_MultipathSettingId));

		if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

		return DBQueryAssistant.performDelete("T_RES_MULTIPATH_SETTING",con,htWhereClause);
	}

	public int delete(DBConnection con,Hashtable htinput) throws SQLException {
        if(con == null || htinput== null)
            throw new SQLException("ERROR invalid input");
	 // Only the key entry of htinput is used for the where clause; any other entries are ignored.
	 htWhereClause.clear();
	if((htinput.get(getColumnInfo("MULTIPATH_SETTING_ID"))) == null)
		throw new SQLException(" ERROR: key MULTIPATH_SETTING_ID not found");
	htWhereClause.put(getColumnInfo("MULTIPATH_SETTING_ID"),(htinput.get(getColumnInfo("MULTIPATH_SETTING_ID"))));

	if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
      return DBQueryAssistant.performDelete("T_RES_MULTIPATH_SETTING", con, htWhereClause);

	}

  /**
   * Fills this object from the row with its id and returns true, or returns false and leaves the
   * fields untouched when no row matches.
   */
  public boolean retrieve(DBConnection con) throws SQLException {
		htWhereClause.clear();

	if(m_MultipathSettingId == Integer.MIN_VALUE)
		throw new SQLException("ERROR: key MULTIPATH_SETTING_ID not found");
	htWhereClause.put(getColumnInfo("MULTIPATH_SETTING_ID"),String.valueOf(m_MultipathSettingId));

	if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");

	DBResultSet DBrs = null;
	boolean res = false;
	try {
           DBrs = DBQueryAssistant.performRetrieve("T_RES_MULTIPATH_SETTING",con,htWhereClause, null);
	// Only the first row is read; the key match is expected to give at most one.
	if(DBrs.next()){
		setFields(con,DBrs);
		res = true;
		}
	}finally {
	if(DBrs != null)
            DBrs.getStatement().close();
	}
	return res;
	}

 /**
  * Static form that builds a local where clause, so it touches no instance maps, and returns a new
  * object or null when no row matches.
  */
 public static MultipathSetting retrieve(DBConnection con,Hashtable htinput) throws SQLException {
        if(con == null || htinput== null)
            throw new SQLException("ERROR invalid input");
	Hashtable htWhereClause   = new Hashtable();
	MultipathSetting el = null;
	if((htinput.get(getColumnInfo("MULTIPATH_SETTING_ID"))) == null)
		throw new SQLException(" ERROR: key MULTIPATH_SETTING_ID not found");
	htWhereClause.put(getColumnInfo("MULTIPATH_SETTING_ID"),(htinput.get(getColumnInfo("MULTIPATH_SETTING_ID"))));

	if(htWhereClause.size() == 0)
			throw new SQLException("Method does not work as no primary keys are specified for this table");
	DBResultSet DBrs = null;
	try {
           DBrs = DBQueryAssistant.performRetrieve("T_RES_MULTIPATH_SETTING", con, htWhereClause, null);
	if(DBrs.next()){
         el = new MultipathSetting();
         el.setFields(con,DBrs);
        }
	}finally {
	if(DBrs != null)
            DBrs.getStatement().close();
	}
	return el;
	}

    /**
     * Passes both maps straight through, so the where clause may match any number of rows and need
     * not contain the key.
     */
    public static int update(DBConnection con,Hashtable htinput, Hashtable htWhereClause )
                             throws SQLException {
        if(con == null || htinput== null|| htWhereClause == null)
            throw new SQLException("ERROR invalid input");

        return DBQueryAssistant.performUpdate("T_RES_MULTIPATH_SETTING", con, htinput, htWhereClause);

    }

    /**
     * Deletes every row matching the given conditions; there is no key requirement.
     */
    public static int deletes(DBConnection con,Hashtable htWhereClause )
                              throws SQLException {
        if(con == null  || htWhereClause == null)
            throw new SQLException("ERROR invalid input");

        return DBQueryAssistant.performDelete("T_RES_MULTIPATH_SETTING", con, htWhereClause);

    }


 /**
  * Reads columns by name, so the result set must include all thirteen columns, and copies each
  * through its setter into this object.
  */
 protected void setFields(DBConnection con,DBResultSet DBrs) throws SQLException {
		setMultipathSettingId(DBrs.getInt("MULTIPATH_SETTING_ID"));
		setHostId(DBrs.getInt("HOST_ID"));
		setInitiatorPortId(DBrs.getInt("INITIATOR_PORT_ID"));
		setDriverId(DBrs.getInt("DRIVER_ID"));
		setMultipathModeId(DBrs.getInt("MULTIPATH_MODE_ID"));
		setPathWeight(DBrs.getString("PATH_WEIGHT"));
		setAsymmetericAccess(DBrs.getString("ASYMMETERIC_ACCESS"));
		setTargetGroupPort(DBrs.getString("TARGET_GROUP_PORT"));
		setAutoFallbackEnabled(DBrs.getString("AUTO_FALLBACK_ENABLED"));
		setFailoverFallback(DBrs.getInt("FAILOVER_FALLBACK"));
		setSinglePathExposed(DBrs.getString("SINGLE_PATH_EXPOSED"));
		setOsDeviceLocation(DBrs.getString("OS_DEVICE_LOCATION"));
		setVpathId(DBrs.getInt("VPATH_ID"));
	 	}


}//class end
