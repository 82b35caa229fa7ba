package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.Normalizer;
import com.ibm.tpc.infrastructure.database.tables.TViewVunknownTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for T_VIEW_VUNKNOWN. Beside the numeric model and vendor ids inherited from the table
 * class, it holds their names; when a name is set, insert, update, delete and retrieve replace the
 * numeric id with the id resolved from that name before use.
 */
public class Vunknown extends TViewVunknownTable {
	/**
	 * Model name. Filled from the numeric id by setFields and, when not null, resolved back to
	 * m_ModelId by the instance write methods, so it takes precedence over a directly set id.
	 */
	private String m_ModelId_str;
	/**
	 * Vendor name. Same rule as the model name: when not null it overrides m_VendorId on write.
	 */
	private String m_VendorId_str;

	public void setModel(String el) {
		m_ModelId_str = el;
	}

	public String getModel() {
		return m_ModelId_str;
	}

	public void setVendor(String el) {
		m_VendorId_str = el;
	}

	public String getVendor() {
		return m_VendorId_str;
	}

	/**
	 * Cursor over T_VIEW_VUNKNOWN rows. Model and vendor names in the where clause are turned into
	 * ids before the query is built.
	 */
	public static class VunknownCursor extends DBCursor {
		private Vunknown element = new Vunknown();
		private DBConnection con;

	    // Replaces model and vendor names in the where clause by their ids
	    private static Hashtable normalize(DBConnection con, Hashtable htWhereClause) throws SQLException {
	        // A null where clause passes through unchanged to the base cursor.
	        if (htWhereClause == null) return null;
	        if (htWhereClause.get(TViewVunknownTable.getColumnInfo("MODEL_ID")) != null) {
	           htWhereClause.put(TViewVunknownTable.getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String)htWhereClause.get(TViewVunknownTable.getColumnInfo("MODEL_ID")))));
	        }
	        if (htWhereClause.get(TViewVunknownTable.getColumnInfo("VENDOR_ID")) != null) {
	           htWhereClause.put(TViewVunknownTable.getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htWhereClause.get(TViewVunknownTable.getColumnInfo("VENDOR_ID")))));
	        }
	        return htWhereClause;
	    }
		public VunknownCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
			throws SQLException {
			// normalize must run before super, because the base constructor builds the query from
			// the where clause it receives.
			super("T_VIEW_VUNKNOWN", con, normalize(con, htWhereClause), columns);
			this.con = con;
		}

		/**
		 * Each call returns a new object. getAttributes reuses one shared instance instead.
		 */
		public Vunknown getObject() throws SQLException {
			Vunknown el = null;
			if (DBrs == null) {
				el = null;
			} else {
				el = new Vunknown();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Returns the same instance on every call, overwritten with the current row. Callers that
		 * keep results across rows must use getObject.
		 */
		public Vunknown getAttributes() throws SQLException {
			if (DBrs == null) {
				return null;
			} else {
				element.setFields(con, DBrs);
				return element;
			}
		}
	} //end Vunknown CursorS

	/**
	 * Returns a cursor over Vunknown objects based on a conditional query. Hashtable Key(s) is column name specified in SQL format and value is the
	 * appropriate value. Vector columns specifies the columns to be retrieved for this object. String format is SQL defined.
	 */
	public static VunknownCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		return new VunknownCursor(con, htWhereClause, columns);
	} //end getCursor

	//constructor
	public Vunknown() {
		clear();
	} //end Vunknown

	//constructor
	public Vunknown(String PrefixId, int UnknownId, String DisplayName,
                    String Wwn, String AccessInfo, String SerialNumber,
                    short ModelId, short VendorId, short Detectable,
                    int PropagatedStatus, int OtherType) {
		clear();

		m_PrefixId = PrefixId;
		m_UnknownId = UnknownId;
		m_DisplayName = DisplayName;
		m_Wwn = Wwn;
		m_AccessInfo = AccessInfo;
		m_SerialNumber = SerialNumber;
		m_ModelId = ModelId;
		m_VendorId = VendorId;
		m_Detectable = Detectable;
		m_PropagatedStatus = PropagatedStatus;
		m_OtherType = OtherType;
	} //end Vunknown

	/**
	 * Adds only the fields that differ from their "unset" markers. The strings are compared by
	 * reference to DBConstants.INVALID_STRING_VALUE, ints to Integer.MIN_VALUE, and shorts to
	 * -32768 (Short.MIN_VALUE). A real value equal to a marker is therefore never written.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues) {
		if (m_PrefixId != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("PREFIX_ID"), m_PrefixId);
		}
		if (m_UnknownId != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("UNKNOWN_ID"), String.valueOf(m_UnknownId));
		}
		if (m_DisplayName != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("DISPLAY_NAME"), m_DisplayName);
		}
		if (m_Wwn != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("WWN"), m_Wwn);
		}
		if (m_AccessInfo != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("ACCESS_INFO"), m_AccessInfo);
		}
		if (m_SerialNumber != DBConstants.INVALID_STRING_VALUE) {
			htColsAndValues.put(getColumnInfo("SERIAL_NUMBER"), m_SerialNumber);
		}
		if (m_ModelId != -32768) {
			htColsAndValues.put(getColumnInfo("MODEL_ID"), String.valueOf(m_ModelId));
		}
		if (m_VendorId != -32768) {
			htColsAndValues.put(getColumnInfo("VENDOR_ID"), String.valueOf(m_VendorId));
		}
		if (m_Detectable != -32768) {
			htColsAndValues.put(getColumnInfo("DETECTABLE"), String.valueOf(m_Detectable));
		}
		if (m_PropagatedStatus != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("PROPAGATED_STATUS"), String.valueOf(m_PropagatedStatus));
		}
		if (m_OtherType != Integer.MIN_VALUE) {
			htColsAndValues.put(getColumnInfo("OTHER_TYPE"), String.valueOf(m_OtherType));
		}
	} //end setNonKeyValues

	/**
	 * Inserts this Vunknown into database. Values equal to the invalid number or string values are not included in the insert. Model and vendor
	 * names, if set, are resolved to their ids first.
	 */
	@Override
	public boolean insert(DBConnection con) throws SQLException {
		// Resolving names here means a set model or vendor name replaces any numeric id already
		// stored on this object.
		boolean res = false;
		htColsAndValues.clear();
		if (m_ModelId_str != null) {
			m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
		}
		if (m_VendorId_str != null) {
			m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
		}
		// Called after name resolution so the resolved ids are the ones inserted.
		setNonKeyValues(htColsAndValues);
		res = DBQueryAssistant.performInsert("T_VIEW_VUNKNOWN", con, htColsAndValues);
		return res;
	} //end insert

	/**
	 * Inserts a Vunknown into database. Hashtable Key(s) is column name specified in SQL format and value is the appropriate value. String format
	 * is SQL defined. Model and vendor names are resolved to their ids.
	 */
	@Override
	public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
		boolean res = false;
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		} else {
            // htinput values for MODEL_ID and VENDOR_ID are taken to be names and are replaced in
            // the caller's table by their ids.
            if (htinput.get(getColumnInfo("MODEL_ID")) != null) {
                htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String)htinput.get(getColumnInfo("MODEL_ID")))));
            }
            if (htinput.get(getColumnInfo("VENDOR_ID")) != null) {
                htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htinput.get(getColumnInfo("VENDOR_ID")))));
            }
			res = DBQueryAssistant.performInsert("T_VIEW_VUNKNOWN", con, htinput);
		}
		return res;
	} //end insert

	/**
	 * Update by primary keys. This table has no primary keys, so this always throws an SQLException.
	 */
	@Override
	public int update(DBConnection con) throws SQLException {
		int res = 0;
		htColsAndValues.clear();
		// Nothing is ever added to htWhereClause below, so the size check always throws. The name
		// lookups still run first and can change m_ModelId and m_VendorId.
		htWhereClause.clear();
		if (m_ModelId_str != null) {
			m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
		}
		if (m_VendorId_str != null) {
			m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
		}
		setNonKeyValues(htColsAndValues);
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		res = DBQueryAssistant.performUpdate("T_VIEW_VUNKNOWN", con, htColsAndValues, htWhereClause);
		return res;
	} //end update

	/**
	 * Update by primary keys with the values of htinput. This table has no primary keys, so this always throws an SQLException.
	 */
	@Override
	public int update(DBConnection con, Hashtable htinput) throws SQLException {
		int res = 0;
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		} else {
			// The where clause stays empty, so the method throws after the htinput names have
			// already been converted in place.
			htWhereClause.clear();
            if (htinput.get(getColumnInfo("MODEL_ID")) != null) {
                htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String)htinput.get(getColumnInfo("MODEL_ID")))));
            }
            if (htinput.get(getColumnInfo("VENDOR_ID")) != null) {
                htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htinput.get(getColumnInfo("VENDOR_ID")))));
            }
			if (htWhereClause.size() == 0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			res = DBQueryAssistant.performUpdate("T_VIEW_VUNKNOWN", con, htinput, htWhereClause);
		}
		return res;
	} //end update

	/**
	 * Delete by primary keys. This table has no primary keys, so this always throws an SQLException.
	 */
	@Override
	public int delete(DBConnection con) throws SQLException {
		int res = 0;
		// The where clause stays empty, so the delete below is never reached.
		htWhereClause.clear();
		if (m_ModelId_str != null) {
			m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
		}
		if (m_VendorId_str != null) {
			m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
		}
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		res = DBQueryAssistant.performDelete("T_VIEW_VUNKNOWN", con, htWhereClause);
		return res;
	} //end delete

	/**
	 * Delete by the primary keys in htinput. This table has no primary keys, so this always throws an SQLException.
	 */
	@Override
	public int delete(DBConnection con, Hashtable htinput) throws SQLException {
		int res = 0;
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		} else {
			htWhereClause.clear();
            if (htinput.get(getColumnInfo("MODEL_ID")) != null) {
                htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String)htinput.get(getColumnInfo("MODEL_ID")))));
            }
            if (htinput.get(getColumnInfo("VENDOR_ID")) != null) {
                htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htinput.get(getColumnInfo("VENDOR_ID")))));
            }
			if (htWhereClause.size() == 0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			res = DBQueryAssistant.performDelete("T_VIEW_VUNKNOWN", con, htWhereClause);
		}
		return res;
	} //end delete

	/**
	 * Retrieves the element of this object by primary keys. This table has no primary keys, so this always throws an SQLException.
	 */
	@Override
	public boolean retrieve(DBConnection con) throws SQLException {
		// The where clause stays empty, so the method throws before any query is run. The result
		// loop below is never reached.
		htWhereClause.clear();
		if (m_ModelId_str != null) {
			m_ModelId = Normalizer.ModelGetID(con, m_ModelId_str);
		}
		if (m_VendorId_str != null) {
			m_VendorId = Normalizer.VendorGetID(con, m_VendorId_str);
		}
		if (htWhereClause.size() == 0) {
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		boolean res = false;
		DBResultSet DBrs = null;
		try {
			DBrs = DBQueryAssistant.performRetrieve("T_VIEW_VUNKNOWN", con, htWhereClause, null);
			while (DBrs.next()) {
				res = true;
				//assume only 1 returned
				setFields(con, DBrs);
				break;
			}
		} finally {
			if (DBrs != null) {
				// Closing the statement releases the result set as well. It is in finally so it
				// also happens when setFields throws.
				DBrs.getStatement().close();
			}
		}
		return res;
	} //end retrieve

	/**
	 * Retrieves a Vunknown by the primary keys in htinput. This table has no primary keys, so this always throws an SQLException.
	 */
	public static Vunknown retrieve(DBConnection con, Hashtable htinput)
		throws SQLException {
		if (con == null || htinput == null) {
			throw new SQLException("ERROR invalid input");
		} else {
			// Local where clause that nothing fills, so the size check below always throws.
			Hashtable htWhereClause = new Hashtable();
			Vunknown el = null;
            if (htinput.get(getColumnInfo("MODEL_ID")) != null) {
                htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String)htinput.get(getColumnInfo("MODEL_ID")))));
            }
            if (htinput.get(getColumnInfo("VENDOR_ID")) != null) {
                htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htinput.get(getColumnInfo("VENDOR_ID")))));
            }
			if (htWhereClause.size() == 0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			DBResultSet DBrs = null;
			try {
				DBrs = DBQueryAssistant.performRetrieve("T_VIEW_VUNKNOWN", con, htWhereClause, null);
				while (DBrs.next()) {
					el = new Vunknown();
					el.setFields(con, DBrs);
					//assume only 1 returned
					break;
				}
			} finally {
				if (DBrs != null) {
					DBrs.getStatement().close();
				}
			}
			return el;
		}
	} //end retrieve

	/**
	 * Update Vunknown that meet the condition of the Hashtable htwhereClause key(s) is column name specified in SQL format and value is the
	 * appropriate value. The update values is determined by the Hashtable htinput. Neither htinput nor htwhereClause may be null. String format is
	 * SQL defined.
	 */
	public static int update(DBConnection con,  Hashtable htinput,
							 Hashtable htWhereClause) throws SQLException {
		int res = 0;
		if (con == null || htinput == null || htWhereClause == null) {
			throw new SQLException("ERROR invalid input");
		} else {
            if (htinput.get(getColumnInfo("MODEL_ID")) != null) {
                htinput.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String)htinput.get(getColumnInfo("MODEL_ID")))));
            }
            if (htinput.get(getColumnInfo("VENDOR_ID")) != null) {
                htinput.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htinput.get(getColumnInfo("VENDOR_ID")))));
            }
            // Names are resolved on both sides: in the values to set and in the condition. Both
            // caller tables are modified.
            if (htWhereClause.get(getColumnInfo("MODEL_ID")) != null) {
                htWhereClause.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String)htWhereClause.get(getColumnInfo("MODEL_ID")))));
            }
            if (htWhereClause.get(getColumnInfo("VENDOR_ID")) != null) {
                htWhereClause.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htWhereClause.get(getColumnInfo("VENDOR_ID")))));
            }
			res = DBQueryAssistant.performUpdate("T_VIEW_VUNKNOWN", con, htinput, htWhereClause);
		}
		return res;
	} //end update

	/**
	 * Deletes Vunknown that meet the condition of the Hashtable key(s)is column name specified in SQL format and value is the appropriate
	 * value. String format is SQL defined.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
		int res = 0;
		if (con == null || htWhereClause == null) {
			throw new SQLException("ERROR invalid input");
		} else {
            // The caller's table is modified in place; name values become id strings before the
            // delete.
            if (htWhereClause.get(getColumnInfo("MODEL_ID")) != null) {
                htWhereClause.put(getColumnInfo("MODEL_ID"), String.valueOf(Normalizer.ModelGetID(con, (String)htWhereClause.get(getColumnInfo("MODEL_ID")))));
            }
            if (htWhereClause.get(getColumnInfo("VENDOR_ID")) != null) {
                htWhereClause.put(getColumnInfo("VENDOR_ID"), String.valueOf(Normalizer.VendorGetID(con, (String)htWhereClause.get(getColumnInfo("VENDOR_ID")))));
            }
			res = DBQueryAssistant.performDelete("T_VIEW_VUNKNOWN", con, htWhereClause);
		}
		return res;
	} //end deletes

	/**
	 * Set the fields of this object to values from the DBResultSet
	 */
	@Override
	protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
		setPrefixId(DBrs.getString("PREFIX_ID"));
		setUnknownId(DBrs.getInt("UNKNOWN_ID"));
		setDisplayName(DBrs.getString("DISPLAY_NAME"));
		setWwn(DBrs.getString("WWN"));
		setAccessInfo(DBrs.getString("ACCESS_INFO"));
		setSerialNumber(DBrs.getString("SERIAL_NUMBER"));
		setModelId(DBrs.getShort("MODEL_ID"));
		// The name lookup uses m_ModelId, which setModelId has just set, so this order must stay.
		setModel(Normalizer.ModelGetName(con, m_ModelId));
		setVendorId(DBrs.getShort("VENDOR_ID"));
		// Same ordering rule as for the model: setVendorId must run first.
		setVendor(Normalizer.VendorGetName(con, m_VendorId));
		setDetectable(DBrs.getShort("DETECTABLE"));
		setPropagatedStatus(DBrs.getInt("PROPAGATED_STATUS"));
		setOtherType(DBrs.getInt("OTHER_TYPE"));
	} //end setFields

}
