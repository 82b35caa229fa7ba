package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TSmacDeliveryUnitTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Row object for T_SMAC_DELIVERY_UNIT, keyed on the pair NAME and SI_NAME. Every keyed operation
 * needs both keys and throws SQLException naming the first one missing.
 */
@SuppressWarnings({ "serial" })
public class DeliveryUnit extends TSmacDeliveryUnitTable {

		public static class DeliveryUnitCursor extends DBCursor {

			/**
			 * One instance shared by every getAttributes call, which is overwritten on each row.
			 */
			private DeliveryUnit element = new DeliveryUnit();
			private DBConnection con;

			public DeliveryUnitCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
				super("T_SMAC_DELIVERY_UNIT", con, htWhereClause, columns);
				this.con = con;
			}

			/**
			 * Builds a new DeliveryUnit for each call, so results stay valid after the cursor
			 * moves on.
			 */
			public DeliveryUnit getObject() throws SQLException {
				DeliveryUnit el = null;
				if (DBrs != null) {
					el = new DeliveryUnit();
					el.setFields(con, DBrs);
				}
				return el;
			}

			public DeliveryUnit getAttributes() throws SQLException {
				if (DBrs != null) {
					element.setFields(con, DBrs);
					return element;
				}
				return null;
			}
		}

		public static DeliveryUnitCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
			return new DeliveryUnitCursor(con, htWhereClause, columns);
		}

		/**
		 * public DeliveryUnit Creates a new dbObject of type DeliveryUnit
		 */
		public DeliveryUnit() {
			clear();
		}

		/**
		 * public DeliveryUnit Creates a new dbObject of type DeliveryUnit
		 */
		public DeliveryUnit(int DuId, String Name, short ResourceType, int ResourceId, String Description, long Capacity, int CpId, int ScId, String SiName, short CompletionStatus,
				short PercentageComplete, String ErrorMessage, short Type, int ScheduleId, String UserTicket, String Owner, short Compliant, int ExportId) {
			// Clearing first marks every field as unset, and the assignments then replace all of
			// them.
			clear();
			m_DuId = DuId;
			m_Name = Name;
			m_ResourceType = ResourceType;
			m_ResourceId = ResourceId;
			m_Description = Description;
			m_Capacity = Capacity;
			m_CpId = CpId;
			m_ScId = ScId;
			m_SiName = SiName;
			m_CompletionStatus = CompletionStatus;
			m_PercentageComplete = PercentageComplete;
			m_ErrorMessage = ErrorMessage;
			m_Type = Type;
			m_ScheduleId = ScheduleId;
			m_UserTicket = UserTicket;
			m_Owner = Owner;
			m_Compliant = Compliant;
			m_ExportID = ExportId;
		}

		/**
		 * private void setNonKeyValues For internal use only Sets the values from all non-key member variables to the Hashtable passed as input
		 */
		private void setNonKeyValues(Hashtable htColsAndValues) {
			// NAME and SI_NAME are absent here because they are keys. Callers add them to the
			// insert values or to the where clause themselves.
			if (m_DuId != Integer.MIN_VALUE) {
				htColsAndValues.put(getColumnInfo("DU_ID"), String.valueOf(m_DuId));
			}
			// Short.MIN_VALUE and Long.MIN_VALUE are the unset markers for short and long columns,
			// just as Integer.MIN_VALUE is for int ones.
			if (m_ResourceType != Short.MIN_VALUE) {
				htColsAndValues.put(getColumnInfo("RESOURCE_TYPE"), String.valueOf(m_ResourceType));
			}
			if (m_ResourceId != Integer.MIN_VALUE) {
				htColsAndValues.put(getColumnInfo("RESOURCE_ID"), String.valueOf(m_ResourceId));
			}
			if (m_Description != DBConstants.INVALID_STRING_VALUE) {
				htColsAndValues.put(getColumnInfo("DESCRIPTION"), m_Description);
			}
			if (m_Capacity != Long.MIN_VALUE) {
				htColsAndValues.put(getColumnInfo("CAPACITY"), String.valueOf(m_Capacity));
			}
			if (m_CpId != Integer.MIN_VALUE) {
				htColsAndValues.put(getColumnInfo("CP_ID"), String.valueOf(m_CpId));
			}
			// SC_ID may be unset, and setFields maps a SQL NULL to Integer.MIN_VALUE. Such a row
			// then leaves SC_ID out of later updates instead of writing 0.
			if (m_ScId != Integer.MIN_VALUE) {
				htColsAndValues.put(getColumnInfo("SC_ID"), String.valueOf(m_ScId));
			}
			if (m_CompletionStatus != Short.MIN_VALUE) {
				htColsAndValues.put(getColumnInfo("COMPLETION_STATUS"), String.valueOf(m_CompletionStatus));
			}
			if (m_PercentageComplete != Short.MIN_VALUE) {
				htColsAndValues.put(getColumnInfo("PERCENTAGE_COMPLETE"), String.valueOf(m_PercentageComplete));
			}
			if (m_ErrorMessage != DBConstants.INVALID_STRING_VALUE) {
				htColsAndValues.put(getColumnInfo("ERROR_MESSAGE"), m_ErrorMessage);
			}
			if (m_Type != Short.MIN_VALUE) {
				htColsAndValues.put(getColumnInfo("TYPE"), String.valueOf(m_Type));
			}
			if (m_ScheduleId != Integer.MIN_VALUE) {
				htColsAndValues.put(getColumnInfo("SCHEDULE_ID"), String.valueOf(m_ScheduleId));
			}
			if (m_UserTicket != DBConstants.INVALID_STRING_VALUE) {
				htColsAndValues.put(getColumnInfo("USER_TICKET"), m_UserTicket);
			}
			if (m_Owner != DBConstants.INVALID_STRING_VALUE) {
				htColsAndValues.put(getColumnInfo("OWNER"), m_Owner);
			}
			if (m_Compliant != Short.MIN_VALUE) {
				htColsAndValues.put(getColumnInfo("COMPLIANT"), String.valueOf(m_Compliant));
			}
			if (m_ExportID != Integer.MIN_VALUE) {
				htColsAndValues.put(getColumnInfo("EXPORT_ID"), String.valueOf(m_ExportID));
			}
		}

		/**
		 * public boolean insert Inserts the current contents of this object into the table using a Hashtable.
		 */
		public boolean insert(DBConnection con) throws SQLException {
			htColsAndValues.clear();

			//fill in the values for the primary keys
			if (m_Name == DBConstants.INVALID_STRING_VALUE) {
				throw new SQLException("ERROR: key NAME not found");
			}
			htColsAndValues.put(getColumnInfo("NAME"), m_Name);
			if (m_SiName == DBConstants.INVALID_STRING_VALUE) {
				throw new SQLException("ERROR: key SI_NAME not found");
			}
			htColsAndValues.put(getColumnInfo("SI_NAME"), m_SiName);
			//fill up the hashtable with just the non primary key values

			setNonKeyValues(htColsAndValues);

			return DBQueryAssistant.performInsert("T_SMAC_DELIVERY_UNIT", con, htColsAndValues);
		}

		/**
		 * public boolean insert Inserts the contents of the input hashtable into the table. The primary keys must be present in the input hashtable.
		 */
		public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
			if ((con == null) || (htinput == null)) {
				throw new SQLException("ERROR invalid input");
			}
			//is the primary key available in the hashtable
			if (htinput.get(getColumnInfo("NAME")) == null) {
				throw new SQLException(" ERROR: key NAME not found");
			}
			//is the primary key available in the hashtable
			if (htinput.get(getColumnInfo("SI_NAME")) == null) {
				throw new SQLException(" ERROR: key SI_NAME not found");
			}

			return DBQueryAssistant.performInsert("T_SMAC_DELIVERY_UNIT", con, htinput);

		}

		/**
		 * public int update Updates the current contents of this object into the table using a Hashtable. Queries the database using the primary key only and does a direct lookup within the hash
		 * table
		 */
		public int update(DBConnection con) throws SQLException {
			// The key values go only into the where clause and never into the SET values, so this
			// update cannot change NAME or SI_NAME.
			htColsAndValues.clear();
			htWhereClause.clear();

			//fill in the values for the primary keys
			if (m_Name == DBConstants.INVALID_STRING_VALUE) {
				throw new SQLException("ERROR: key NAME not found");
			}
			htWhereClause.put(getColumnInfo("NAME"), m_Name);
			if (m_SiName == DBConstants.INVALID_STRING_VALUE) {
				throw new SQLException("ERROR: key SI_NAME not found");
			}
			htWhereClause.put(getColumnInfo("SI_NAME"), m_SiName);
			//fill up the hashtable with just the non primary key values
			setNonKeyValues(htColsAndValues);

			// This check can never fire here, since both keys were added above.
			if (htWhereClause.size() == 0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			return DBQueryAssistant.performUpdate("T_SMAC_DELIVERY_UNIT", con, htColsAndValues, htWhereClause);
		}

		/**
		 * public int update Updates the table using the input hashtable. Queries the database using the primary keys from the input hashtable.
		 */
		public int update(DBConnection con, Hashtable htinput) throws SQLException {
			// Unlike update(con), this keeps the keys inside htinput, so they are also written as
			// SET values with the same values.
			if ((con == null) || (htinput == null)) {
				throw new SQLException("ERROR invalid input");
			}
			htWhereClause.clear();
			//fill in the values for the primary keys
			if (htinput.get(getColumnInfo("NAME")) == null) {
				throw new SQLException(" ERROR: key NAME not found");
			}
			htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));
			if (htinput.get(getColumnInfo("SI_NAME")) == null) {
				throw new SQLException(" ERROR: key SI_NAME not found");
			}
			htWhereClause.put(getColumnInfo("SI_NAME"), htinput.get(getColumnInfo("SI_NAME")));

			if (htWhereClause.size() == 0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			// Uses the member htWhereClause, so two threads calling this on one object would
			// corrupt each other's where clause.
			return DBQueryAssistant.performUpdate("T_SMAC_DELIVERY_UNIT", con, htinput, htWhereClause);
		}

		/**
		 * public int delete Deletes the current contents of this object from the table using a Hashtable. Queries the database using the primary key only and does a direct lookup within the hash
		 * table
		 */
		public int delete(DBConnection con) throws SQLException {
			// Deletes at most the row matching this object's NAME and SI_NAME. The other fields
			// are ignored.
			htWhereClause.clear();

			//fill in the values for the primary keys
			if (m_Name == DBConstants.INVALID_STRING_VALUE) {
				throw new SQLException("ERROR: key NAME not found");
			}
			htWhereClause.put(getColumnInfo("NAME"), m_Name);
			if (m_SiName == DBConstants.INVALID_STRING_VALUE) {
				throw new SQLException("ERROR: key SI_NAME not found");
			}
			htWhereClause.put(getColumnInfo("SI_NAME"), m_SiName);

			if (htWhereClause.size() == 0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			return DBQueryAssistant.performDelete("T_SMAC_DELIVERY_UNIT", con, htWhereClause);
		}

		/**
		 * public int delete Deletes the row identified by the primary keys in the input hashtable.
		 */
		public int delete(DBConnection con, Hashtable htinput) throws SQLException {
			// Only NAME and SI_NAME from htinput are used. Other entries do not narrow the delete.
			if ((con == null) || (htinput == null)) {
				throw new SQLException("ERROR invalid input");
			}
			htWhereClause.clear();
			//fill in the values for the primary keys
			if (htinput.get(getColumnInfo("NAME")) == null) {
				throw new SQLException(" ERROR: key NAME not found");
			}
			htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));
			if (htinput.get(getColumnInfo("SI_NAME")) == null) {
				throw new SQLException(" ERROR: key SI_NAME not found");
			}
			htWhereClause.put(getColumnInfo("SI_NAME"), htinput.get(getColumnInfo("SI_NAME")));

			if (htWhereClause.size() == 0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			return DBQueryAssistant.performDelete("T_SMAC_DELIVERY_UNIT", con, htWhereClause);
		}

		/**
		 * public boolean retrieve Retrieves the current contents of this object from the table using a Hashtable. Queries the database using the primary key only and does a direct lookup within the
		 * hash table
		 */
		public boolean retrieve(DBConnection con) throws SQLException {
			// The where clause uses only the two keys, so any other fields set on this object are
			// ignored and then overwritten by setFields.
			htWhereClause.clear();

			//fill in the values for the primary keys
			if (m_Name == DBConstants.INVALID_STRING_VALUE) {
				throw new SQLException("ERROR: key NAME not found");
			}
			htWhereClause.put(getColumnInfo("NAME"), m_Name);
			if (m_SiName == DBConstants.INVALID_STRING_VALUE) {
				throw new SQLException("ERROR: key SI_NAME not found");
			}
			htWhereClause.put(getColumnInfo("SI_NAME"), m_SiName);

			if (htWhereClause.size() == 0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			DBResultSet DBrs = null;
			boolean res = false;
			// The statement is closed in the finally block even when next or setFields throws, so
			// a failed read does not leak it.
			try {
				DBrs = DBQueryAssistant.performRetrieve("T_SMAC_DELIVERY_UNIT", con, htWhereClause, null);
				// Only the first matching row is read. Returns false and leaves the fields
				// unchanged when no row matches.
				if (DBrs.next()) {
					setFields(con, DBrs);
					res = true;
				}
			} finally {
				if (DBrs != null) {
					DBrs.getStatement().close();
				}
			}
			return res;
		}

		/**
		 * public static DeliveryUnit retrieve Retrieves the contents from the table using the primary keys from the input hashtable.
		 */
		public static DeliveryUnit retrieve(DBConnection con, Hashtable htinput) throws SQLException {
			if ((con == null) || (htinput == null)) {
				throw new SQLException("ERROR invalid input");
			}
			Hashtable htWhereClause = new Hashtable();
			DeliveryUnit el = null;
			//fill in the values for the primary keys
			if (htinput.get(getColumnInfo("NAME")) == null) {
				throw new SQLException(" ERROR: key NAME not found");
			}
			htWhereClause.put(getColumnInfo("NAME"), htinput.get(getColumnInfo("NAME")));
			if (htinput.get(getColumnInfo("SI_NAME")) == null) {
				throw new SQLException(" ERROR: key SI_NAME not found");
			}
			htWhereClause.put(getColumnInfo("SI_NAME"), htinput.get(getColumnInfo("SI_NAME")));

			if (htWhereClause.size() == 0) {
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			DBResultSet DBrs = null;
			try {
				DBrs = DBQueryAssistant.performRetrieve("T_SMAC_DELIVERY_UNIT", con, htWhereClause, null);
				if (DBrs.next()) {
					el = new DeliveryUnit();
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
		 * public static int update Updates the rows matching the input where clause with the values of the input hashtable.
		 */
		public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
			// Any where clause is accepted, including one without the keys, so this can update
			// many rows at once.
			if ((con == null) || (htinput == null) || (htWhereClause == null)) {
				throw new SQLException("ERROR invalid input");
			}

			return DBQueryAssistant.performUpdate("T_SMAC_DELIVERY_UNIT", con, htinput, htWhereClause);
		}

		/**
		 * public static int deletes Remove all rows specified in the hashtable.
		 */
		public static int deletes(DBConnection con, Hashtable htWhereClause) throws SQLException {
			// Deletes every row matching the map, which is not limited to one key pair.
			if ((con == null) || (htWhereClause == null)) {
				throw new SQLException("ERROR invalid input");
			}

			return DBQueryAssistant.performDelete("T_SMAC_DELIVERY_UNIT", con, htWhereClause);
		}

		/**
		 * protected void setFields Populate a DeliveryUnit with the values from a ResultSet
		 */
		protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException {
			setDuId(DBrs.getInt("DU_ID"));
			setName(DBrs.getString("NAME"));
			setResourceType(DBrs.getShort("RESOURCE_TYPE"));
			setResourceId(DBrs.getInt("RESOURCE_ID"));
			setDescription(DBrs.getString("DESCRIPTION"));
			setCapacity(DBrs.getLong("CAPACITY"));
			// CP_ID has no wasNull check, so a NULL there reads as 0 and is written back as 0 by
			// later updates.
			setCpId(DBrs.getInt("CP_ID"));
			setScId(DBrs.getInt("SC_ID"));
			// wasNull refers to the last column read, so this check must come right after the
			// SC_ID read.
			if (DBrs.wasNull()) {
				setScId(Integer.MIN_VALUE);
			}
			setSiName(DBrs.getString("SI_NAME"));
			setCompletionStatus(DBrs.getShort("COMPLETION_STATUS"));
			setPercentageComplete(DBrs.getShort("PERCENTAGE_COMPLETE"));
			setErrorMessage(DBrs.getString("ERROR_MESSAGE"));
			setType(DBrs.getShort("TYPE"));
			// Like CP_ID, NULL in SCHEDULE_ID or EXPORT_ID becomes 0, not the unset marker.
			setScheduleId(DBrs.getInt("SCHEDULE_ID"));
			setUserTicket(DBrs.getString("USER_TICKET"));
			setOwner(DBrs.getString("OWNER"));
			setCompliant(DBrs.getShort("COMPLIANT"));
			setExportId(DBrs.getInt("EXPORT_ID"));

		}

	}
