/*
 * Maps rows of the T_RES_CIMKEY_SWITCH_SNAPSHOT table to objects and back, where each row is keyed
 * by SWITCH_WWN, CIM_NAMESPACE_ID and SNAPSHOT_ID. It offers two styles of call: instance methods
 * that read this object's fields, and static or Hashtable-taking methods that work on
 * column-to-value maps. Both styles build maps and hand them to DBQueryAssistant for the actual
 * insert, update, delete or select. The creation class column holds a numeric id but callers
 * supply a name, so each write path first turns the name into an id with Normalizer, and setFields
 * turns the id read back into a name. Instance methods reuse the inherited htColsAndValues and
 * htWhereClause maps and clear them at the start of each call.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TResCimkeySwitchSnapshotTable;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Table:  T_RES_CIMKEY_SWITCH_SNAPSHOT
 */
public class CimkeySwitchSnapshot extends TResCimkeySwitchSnapshotTable {
    /**
     * Creation class name kept alongside the numeric m_CreationClassNameId; when it is not null,
     * insert, update, delete and retrieve re-derive the id from it through Normalizer, so the id
     * written is the one Normalizer returns for this name.
     */
    private String m_CreationClassNameId_str;
   public void setCreationClassName (String el) {m_CreationClassNameId_str = el;}
   public String getCreationClassName () {return m_CreationClassNameId_str;}


    /**
     * Cursor over the rows that match a where-clause map; DBrs is the current row held by
     * DBCursor, and the map is normalized before the superclass builds the query.
     */
    public static class CimkeySwitchSnapshotCursor extends DBCursor {
        private CimkeySwitchSnapshot element = new CimkeySwitchSnapshot();
        private DBConnection con;
        /**
         * Replaces a creation class name in the where clause with its id as a string, editing the
         * caller's map in place; for example, a name that Normalizer maps to 7 becomes "7". A null
         * map is passed on as null, and a map without that column is returned unchanged.
         */
        private static Hashtable normalize (DBConnection con, Hashtable htWhereClause) throws SQLException {
          if (htWhereClause == null) {
			return null;
          } else {
		    if (htWhereClause.get(TResCimkeySwitchSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID")) != null) {
		      htWhereClause.put (TResCimkeySwitchSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String)htWhereClause.get(TResCimkeySwitchSnapshotTable.getColumnInfo("CREATION_CLASS_NAME_ID")))));
		    }
          }
          return htWhereClause;
        }
        
        public CimkeySwitchSnapshotCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
            // normalize is static because it must run inside the super call, before this cursor's
            // own fields are assigned.
            super("T_RES_CIMKEY_SWITCH_SNAPSHOT",con,normalize(con, htWhereClause),columns);
            this.con = con;
        }
        /**
         * Builds a fresh object from the current row on each call, so earlier results stay valid
         * after the cursor moves; returns null when DBrs is null.
         */
        public CimkeySwitchSnapshot getObject() throws SQLException {
            CimkeySwitchSnapshot el = null;
            if(DBrs!=null) {
                el = new CimkeySwitchSnapshot();
                el.setFields(con, DBrs);
            }
            return el;
        }
        /**
         * Refills the one shared element from the current row and returns it, so every call
         * returns the same object and each call overwrites the previous result; use getObject to
         * keep several rows.
         */
        public CimkeySwitchSnapshot getAttributes() throws SQLException {
            if(DBrs!=null) {
                element.setFields(con, DBrs);
                return element;
            }
            return null;
        }
    }
    
    public static CimkeySwitchSnapshotCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
        return new CimkeySwitchSnapshotCursor(con, htWhereClause, columns);
    }
    
    /**
     * Empty object whose fields are filled later through setters or setFields.
     */
    public CimkeySwitchSnapshot() {
        clear();
    }
    /**
     * Sets every column field at once except the creation class name string; when that string is
     * not null, the database calls prefer it over CreationClassNameId.
     */
    public CimkeySwitchSnapshot(
                int SnapshotId,
                int CimkeySwitchId,
                String SwitchWwn,
                int CimNamespaceId,
                String Name,
                short NameFormat,
                short CreationClassNameId,
                short Active,
                int FabswCapabilityDataId,
                short OwnEmbedCimom,
                short IsCimomManaged,
                Timestamp UpdateTimestamp,
                int SnapshotToId) {
        clear();

        m_SnapshotId=SnapshotId;
        m_CimkeySwitchId=CimkeySwitchId;
        m_SwitchWwn=SwitchWwn;
        m_CimNamespaceId=CimNamespaceId;
        m_Name=Name;
        m_NameFormat=NameFormat;
        m_CreationClassNameId=CreationClassNameId;
        m_Active=Active;
        m_FabswCapabilityDataId=FabswCapabilityDataId;
        m_OwnEmbedCimom=OwnEmbedCimom;
        m_IsCimomManaged=IsCimomManaged;
        m_UpdateTimestamp=UpdateTimestamp;
        m_SnapshotToId=SnapshotToId;
    }

    /**
     * Adds each non-key column whose field is not its unset marker (Integer.MIN_VALUE for int,
     * -32768 for short, the DBConstants invalid values for String and Timestamp), as a string
     * except for the Timestamp. For example, m_Active 1 gives ACTIVE "1", while m_Active -32768
     * leaves ACTIVE out, so an update leaves that column unchanged.
     */
    private void setNonKeyValues(Hashtable htColsAndValues)
    {

        if (m_CimkeySwitchId!=Integer.MIN_VALUE) htColsAndValues.put (getColumnInfo("CIMKEY_SWITCH_ID"), String.valueOf(m_CimkeySwitchId));
        if (m_Name!=DBConstants.INVALID_STRING_VALUE) htColsAndValues.put (getColumnInfo("NAME"), m_Name);
        if (m_NameFormat!=-32768) htColsAndValues.put (getColumnInfo("NAME_FORMAT"), String.valueOf(m_NameFormat));
        if (m_CreationClassNameId!=-32768) htColsAndValues.put (getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(m_CreationClassNameId));
        if (m_Active!=-32768) htColsAndValues.put (getColumnInfo("ACTIVE"), String.valueOf(m_Active));
        if (m_FabswCapabilityDataId!=Integer.MIN_VALUE) htColsAndValues.put (getColumnInfo("FABSW_CAPABILITY_DATA_ID"), String.valueOf(m_FabswCapabilityDataId));
        if (m_OwnEmbedCimom!=-32768) htColsAndValues.put (getColumnInfo("OWN_EMBED_CIMOM"), String.valueOf(m_OwnEmbedCimom));
        if (m_IsCimomManaged!=-32768) htColsAndValues.put (getColumnInfo("IS_CIMOM_MANAGED"), String.valueOf(m_IsCimomManaged));
        if (m_UpdateTimestamp!=DBConstants.INVALID_TIMESTAMP_VALUE) htColsAndValues.put (getColumnInfo("UPDATE_TIMESTAMP"), m_UpdateTimestamp);
        if (m_SnapshotToId!=Integer.MIN_VALUE) htColsAndValues.put (getColumnInfo("SNAPSHOT_TO_ID"), String.valueOf(m_SnapshotToId));
    }


    /**
     * Inserts this object's fields: the three key columns are required, and unset non-key columns
     * are left out of the insert.
     */
    public boolean insert(DBConnection con)	throws SQLException
    {

        htColsAndValues.clear();

        // The name, when present, decides the id written, even over an id set directly.
        if (m_CreationClassNameId_str != null) {
			m_CreationClassNameId = Normalizer.CreationClassNameGetID (con, m_CreationClassNameId_str);
		}
        
        // Each key is checked before it is added, so a missing key throws before DBQueryAssistant
        // is reached and nothing is written.
        if (m_SwitchWwn==DBConstants.INVALID_STRING_VALUE) throw new SQLException("ERROR: key SWITCH_WWN not found");
        htColsAndValues.put (getColumnInfo("SWITCH_WWN"), m_SwitchWwn);
        if (m_CimNamespaceId==Integer.MIN_VALUE) throw new SQLException("ERROR: key CIM_NAMESPACE_ID not found");
        htColsAndValues.put (getColumnInfo("CIM_NAMESPACE_ID"), String.valueOf(m_CimNamespaceId));
        if (m_SnapshotId==Integer.MIN_VALUE) throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        htColsAndValues.put (getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));

        setNonKeyValues(htColsAndValues);

        return DBQueryAssistant.performInsert("T_RES_CIMKEY_SWITCH_SNAPSHOT", con, htColsAndValues);
    }

    /**
     * Inserts the caller's map as given, after checking only that the three key columns are
     * present; the map is edited in place when it holds a creation class name.
     */
    public boolean insert(DBConnection con, Hashtable htinput)	throws SQLException {

        if (con == null || htinput == null) throw new SQLException("ERROR invalid input");
        // Expects a creation class name, not an id, under this column; the name is swapped in the
        // caller's map for its id as a string.
        if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) 
		  htinput.put (getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID (con, (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));

        if (htinput.get(getColumnInfo("SWITCH_WWN"))==null) throw new SQLException(" ERROR: key SWITCH_WWN not found");
        if (htinput.get(getColumnInfo("CIM_NAMESPACE_ID"))==null) throw new SQLException(" ERROR: key CIM_NAMESPACE_ID not found");
        if (htinput.get(getColumnInfo("SNAPSHOT_ID"))==null) throw new SQLException(" ERROR: key SNAPSHOT_ID not found");

        return DBQueryAssistant.performInsert("T_RES_CIMKEY_SWITCH_SNAPSHOT", con, htinput);

    }

    /**
     * Updates the row named by this object's three keys, writing only the non-key columns that are
     * set.
     */
    public int update(DBConnection con)	throws SQLException
    {

        htColsAndValues.clear();
        htWhereClause.clear();

        if (m_CreationClassNameId_str != null) {
			m_CreationClassNameId = Normalizer.CreationClassNameGetID (con, m_CreationClassNameId_str);
		}
        
        if (m_SwitchWwn==DBConstants.INVALID_STRING_VALUE) throw new SQLException("ERROR: key SWITCH_WWN not found");
        // Keys go only into the where clause, never into the set list, so this method cannot
        // change a row's key.
        htWhereClause.put (getColumnInfo("SWITCH_WWN"), m_SwitchWwn);
        if (m_CimNamespaceId==Integer.MIN_VALUE) throw new SQLException("ERROR: key CIM_NAMESPACE_ID not found");
        htWhereClause.put (getColumnInfo("CIM_NAMESPACE_ID"), String.valueOf(m_CimNamespaceId));
        if (m_SnapshotId==Integer.MIN_VALUE) throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        htWhereClause.put (getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));

        setNonKeyValues(htColsAndValues);

        if (htWhereClause.size() == 0) throw new SQLException ("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performUpdate("T_RES_CIMKEY_SWITCH_SNAPSHOT", con, htColsAndValues, htWhereClause);
    }

    /**
     * Updates the row named by the keys in htinput; the whole map, keys included, is also used as
     * the list of columns written.
     */
    public int update(DBConnection con, Hashtable htinput)	throws SQLException {

        if (con == null || htinput == null) throw new SQLException("ERROR invalid input");
        htWhereClause.clear();
        if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) 
		  htinput.put (getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID (con, (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));

        if (htinput.get(getColumnInfo("SWITCH_WWN"))==null) throw new SQLException(" ERROR: key SWITCH_WWN not found");
        // Key values are copied into the where clause as given, with no conversion.
        htWhereClause.put (getColumnInfo("SWITCH_WWN"), htinput.get(getColumnInfo("SWITCH_WWN")));
        if (htinput.get(getColumnInfo("CIM_NAMESPACE_ID"))==null) throw new SQLException(" ERROR: key CIM_NAMESPACE_ID not found");
        htWhereClause.put (getColumnInfo("CIM_NAMESPACE_ID"), htinput.get(getColumnInfo("CIM_NAMESPACE_ID")));
        if (htinput.get(getColumnInfo("SNAPSHOT_ID"))==null) throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        htWhereClause.put (getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));

        if (htWhereClause.size() == 0) throw new SQLException ("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performUpdate("T_RES_CIMKEY_SWITCH_SNAPSHOT", con, htinput, htWhereClause);

    }

    /**
     * Deletes the row named by this object's three keys; each one must be set or SQLException is
     * thrown.
     */
    public int delete(DBConnection con)	throws SQLException
    {

        htWhereClause.clear();

        if (m_CreationClassNameId_str != null) {
			m_CreationClassNameId = Normalizer.CreationClassNameGetID (con, m_CreationClassNameId_str);
		}
        if (m_SwitchWwn==DBConstants.INVALID_STRING_VALUE) throw new SQLException("ERROR: key SWITCH_WWN not found");
        htWhereClause.put (getColumnInfo("SWITCH_WWN"), m_SwitchWwn);
        if (m_CimNamespaceId==Integer.MIN_VALUE) throw new SQLException("ERROR: key CIM_NAMESPACE_ID not found");
        htWhereClause.put (getColumnInfo("CIM_NAMESPACE_ID"), String.valueOf(m_CimNamespaceId));
        if (m_SnapshotId==Integer.MIN_VALUE) throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        htWhereClause.put (getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));

        if (htWhereClause.size() == 0) throw new SQLException ("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performDelete("T_RES_CIMKEY_SWITCH_SNAPSHOT", con, htWhereClause);

    }

    /**
     * Deletes the row named by the three keys in htinput; apart from the creation class name
     * conversion, other entries in the map are ignored.
     */
    public int delete(DBConnection con, Hashtable htinput)	throws SQLException {

        if (con == null || htinput == null) throw new SQLException("ERROR invalid input");
        htWhereClause.clear();

        if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) 
		  htinput.put (getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID (con, (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));

        if (htinput.get(getColumnInfo("SWITCH_WWN"))==null) throw new SQLException(" ERROR: key SWITCH_WWN not found");
        htWhereClause.put (getColumnInfo("SWITCH_WWN"), htinput.get(getColumnInfo("SWITCH_WWN")));
        if (htinput.get(getColumnInfo("CIM_NAMESPACE_ID"))==null) throw new SQLException(" ERROR: key CIM_NAMESPACE_ID not found");
        htWhereClause.put (getColumnInfo("CIM_NAMESPACE_ID"), htinput.get(getColumnInfo("CIM_NAMESPACE_ID")));
        if (htinput.get(getColumnInfo("SNAPSHOT_ID"))==null) throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        htWhereClause.put (getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));

        if (htWhereClause.size() == 0) throw new SQLException ("Method does not work as no primary keys are specified for this table");

        return DBQueryAssistant.performDelete("T_RES_CIMKEY_SWITCH_SNAPSHOT", con, htWhereClause);

    }
    
    /**
     * Loads this object from the row with its three keys; returns true and overwrites the fields
     * only if a row is found, and otherwise leaves the fields untouched and returns false.
     */
    public boolean retrieve(DBConnection con)	throws SQLException
    {
        htWhereClause.clear();

        if (m_CreationClassNameId_str != null) {
			m_CreationClassNameId = Normalizer.CreationClassNameGetID (con, m_CreationClassNameId_str);
		}
        if (m_SwitchWwn==DBConstants.INVALID_STRING_VALUE) throw new SQLException("ERROR: key SWITCH_WWN not found");
        htWhereClause.put (getColumnInfo("SWITCH_WWN"), m_SwitchWwn);
        if (m_CimNamespaceId==Integer.MIN_VALUE) throw new SQLException("ERROR: key CIM_NAMESPACE_ID not found");
        htWhereClause.put (getColumnInfo("CIM_NAMESPACE_ID"), String.valueOf(m_CimNamespaceId));
        if (m_SnapshotId==Integer.MIN_VALUE) throw new SQLException("ERROR: key SNAPSHOT_ID not found");
        htWhereClause.put (getColumnInfo("SNAPSHOT_ID"), String.valueOf(m_SnapshotId));

        if (htWhereClause.size() == 0) throw new SQLException ("Method does not work as no primary keys are specified for this table");

        DBResultSet DBrs = null;
        boolean res = false;

        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_CIMKEY_SWITCH_SNAPSHOT", con, htWhereClause, null);
            // Only the first row returned is read.
            if (DBrs.next()) {
                setFields(con, DBrs);
                res = true;
            }
        } finally {
            // Closes the statement behind the result set even when reading throws; DBrs stays null
            // if performRetrieve itself throws, so nothing is closed in that case.
            if(DBrs!=null) DBrs.getStatement().close();
        }
        return res;
    }

    /**
     * Static form that builds its own local where clause from the three keys in htinput, leaving
     * the inherited maps untouched, and returns a new object for the first matching row or null
     * when none matches.
     */
    public static CimkeySwitchSnapshot retrieve(DBConnection con, Hashtable htinput)	throws SQLException
    {
        if (con == null || htinput == null) throw new SQLException("ERROR invalid input");
        
        Hashtable htWhereClause = new Hashtable();
        CimkeySwitchSnapshot el = null;

        if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) 
		  htinput.put (getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID(con, (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));
        if (htinput.get(getColumnInfo("SWITCH_WWN"))==null) throw new SQLException(" ERROR: key SWITCH_WWN not found");
        htWhereClause.put (getColumnInfo("SWITCH_WWN"), htinput.get(getColumnInfo("SWITCH_WWN")));
        if (htinput.get(getColumnInfo("CIM_NAMESPACE_ID"))==null) throw new SQLException(" ERROR: key CIM_NAMESPACE_ID not found");
        htWhereClause.put (getColumnInfo("CIM_NAMESPACE_ID"), htinput.get(getColumnInfo("CIM_NAMESPACE_ID")));
        if (htinput.get(getColumnInfo("SNAPSHOT_ID"))==null) throw new SQLException(" ERROR: key SNAPSHOT_ID not found");
        htWhereClause.put (getColumnInfo("SNAPSHOT_ID"), htinput.get(getColumnInfo("SNAPSHOT_ID")));

        if (htWhereClause.size() == 0) throw new SQLException ("Method does not work as no primary keys are specified for this table");

        DBResultSet DBrs = null;

        try {
            DBrs = DBQueryAssistant.performRetrieve("T_RES_CIMKEY_SWITCH_SNAPSHOT", con, htWhereClause, null);
            if (DBrs.next()) {
                el = new CimkeySwitchSnapshot();
                el.setFields(con, DBrs);
            }
        } finally {
            if(DBrs!=null) DBrs.getStatement().close();
        }
        return el;
    }

    /**
     * Updates every row matching the caller's where clause, which need not name any key; a
     * creation class name in either map is first turned into its id, editing that map in place.
     */
    public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)	throws SQLException {

		if (con == null || htinput == null || htWhereClause == null) throw new SQLException("ERROR invalid input");
        if (htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) 
		  htinput.put (getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID (con, (String)htinput.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));

        if (htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) 
          htWhereClause.put (getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID (con, (String)htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));

		return DBQueryAssistant.performUpdate("T_RES_CIMKEY_SWITCH_SNAPSHOT", con, htinput, htWhereClause);
	}
	
    /**
     * Deletes every row matching the caller's where clause without checking for keys; only a
     * creation class name in the map is converted to its id first.
     */
    public static int deletes(DBConnection con, Hashtable htWhereClause)	throws SQLException {

		if (con == null || htWhereClause == null) throw new SQLException("ERROR invalid input");
        if (htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")) != null) 
          htWhereClause.put (getColumnInfo("CREATION_CLASS_NAME_ID"), String.valueOf(Normalizer.CreationClassNameGetID (con, (String)htWhereClause.get(getColumnInfo("CREATION_CLASS_NAME_ID")))));

		return DBQueryAssistant.performDelete("T_RES_CIMKEY_SWITCH_SNAPSHOT", con, htWhereClause);
	}

    /**
     * Copies one result-set row into the fields by column name, so the same code serves retrieve
     * and both cursor methods.
     */
    protected void setFields (DBConnection con, DBResultSet DBrs) throws SQLException {
        
        setSnapshotId(DBrs.getInt("SNAPSHOT_ID"));
        setCimkeySwitchId(DBrs.getInt("CIMKEY_SWITCH_ID"));
        setSwitchWwn(DBrs.getString("SWITCH_WWN"));
        setCimNamespaceId(DBrs.getInt("CIM_NAMESPACE_ID"));
        setName(DBrs.getString("NAME"));
        setNameFormat(DBrs.getShort("NAME_FORMAT"));
        setCreationClassNameId(DBrs.getShort("CREATION_CLASS_NAME_ID"));
       
        // Must follow setCreationClassNameId because it reads m_CreationClassNameId; storing the
        // name means a later insert or update derives the id again from it.
        setCreationClassName (Normalizer. CreationClassNameGetName (con, m_CreationClassNameId));
        setActive(DBrs.getShort("ACTIVE"));
        setFabswCapabilityDataId(DBrs.getInt("FABSW_CAPABILITY_DATA_ID"));
        setOwnEmbedCimom(DBrs.getShort("OWN_EMBED_CIMOM"));
        setIsCimomManaged(DBrs.getShort("IS_CIMOM_MANAGED"));
        setUpdateTimestamp(DBrs.getTimestamp("UPDATE_TIMESTAMP"));
        setSnapshotToId(DBrs.getInt("SNAPSHOT_TO_ID"));
         
    }
}
