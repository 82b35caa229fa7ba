/*
 * Maps rows of the T_CONFIG_SETTINGS table to ConfigSettings objects and back, with no column used
 * as a key. insert builds a column-to-value map from every field that is set and passes it to
 * DBQueryAssistant. Reading fills all sixteen fields through setFields, which the nested cursor
 * and the retrieve methods call. String fields count as unset while they hold
 * DBConstants.INVALID_STRING_VALUE, and int fields while they hold Integer.MIN_VALUE. The
 * inherited htColsAndValues and htWhereClause maps are shared by the calls on one instance, so
 * each method clears them first.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TConfigSettingsTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/*********************************************************
 *
 * This is a wrapper class for table T_CONFIG_SETTINGS.
 *
 *********************************************************/

public class ConfigSettings extends TConfigSettingsTable
{
	/**
	 * Walks the T_CONFIG_SETTINGS rows selected by the where map and column list handed to
	 * DBCursor; the connection is kept because setFields takes it.
	 */
	public static class ConfigSettingsCursor extends DBCursor
	{
		private ConfigSettings element = new ConfigSettings();
		private DBConnection con;

		public ConfigSettingsCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
				throws SQLException
		{
			super("T_CONFIG_SETTINGS", con, htWhereClause, columns);
			this.con = con;
		}

		/**
		 * Builds a new ConfigSettings from the current row on each call, so earlier results stay
		 * as they were; returns null while the inherited DBrs is null.
		 */
		public ConfigSettings getObject()
				throws SQLException
		{
			ConfigSettings el = null;
			if (DBrs != null)
			{
				el = new ConfigSettings();
				el.setFields(con, DBrs);
			}
			return el;
		}

		/**
		 * Refills the one element object from the current row and returns it, so every call hands
		 * back the same instance. Copy the values out before moving on if the previous row is
		 * still needed.
		 */
		public ConfigSettings getAttributes()
				throws SQLException
		{
			if (DBrs != null)
			{
				element.setFields(con, DBrs);
				return element;
			}
			else
			{
				return null;
			}
		}

	}

	/**
	 * Opens a cursor over rows matching the where map, whose keys are expected to be getColumnInfo
	 * results.
	 */
	public static ConfigSettingsCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns)
			throws SQLException
	{
		return new ConfigSettingsCursor(con, htWhereClause, columns);
	}

	public ConfigSettings()
	{
		clear();
	}

	/**
	 * Sets all sixteen fields after clear(). Passing Integer.MIN_VALUE for an int, or
	 * DBConstants.INVALID_STRING_VALUE for a string, leaves that column out of a later insert.
	 */
	public ConfigSettings(String SnmpServer, int SnmpPort, String SnmpCommunity,
			String SmtpServer, int SmtpPort, String SmtpReplyTo,
			String SmtpReturn, String SmtpDfltDomain, int RetainCopies,
			int RetainDays, int DellogAfterDays, String TecServer, int TecPort,
			String Snmp2Server, int Snmp2Port, String Snmp2Community)
	{
		clear();
		m_SnmpServer = SnmpServer;
		m_SnmpPort = SnmpPort;
		m_SnmpCommunity = SnmpCommunity;
		m_SmtpServer = SmtpServer;
		m_SmtpPort = SmtpPort;
		m_SmtpReplyTo = SmtpReplyTo;
		m_SmtpReturn = SmtpReturn;
		m_SmtpDfltDomain = SmtpDfltDomain;
		m_RetainCopies = RetainCopies;
		m_RetainDays = RetainDays;
		m_DellogAfterDays = DellogAfterDays;
		m_TecServer = TecServer;
		m_TecPort = TecPort;
		m_Snmp2Server = Snmp2Server;
		m_Snmp2Port = Snmp2Port;
		m_Snmp2Community = Snmp2Community;
	}

	/**
	 * Adds each field that is not at its sentinel, keyed by getColumnInfo. Int values go in as
	 * strings, so an SMTP port of 25 is stored in the map as "25". The string checks compare by
	 * reference, so only the sentinel object itself is skipped.
	 */
	private void setNonKeyValues(Hashtable htColsAndValues)
	{
		if (m_SnmpServer != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("SNMP_SERVER"), m_SnmpServer);
		}
		// Integer.MIN_VALUE marks an unset int, so that value itself can never be written through
		// this path.
		if (m_SnmpPort != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("SNMP_PORT"), String.valueOf(m_SnmpPort));
		}
		if (m_SnmpCommunity != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("SNMP_COMMUNITY"), m_SnmpCommunity);
		}
		if (m_SmtpServer != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("SMTP_SERVER"), m_SmtpServer);
		}
		if (m_SmtpPort != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("SMTP_PORT"), String.valueOf(m_SmtpPort));
		}
		if (m_SmtpReplyTo != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("SMTP_REPLY_TO"), m_SmtpReplyTo);
		}
		if (m_SmtpReturn != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("SMTP_RETURN"), m_SmtpReturn);
		}
		if (m_SmtpDfltDomain != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("SMTP_DFLT_DOMAIN"), m_SmtpDfltDomain);
		}
		if (m_RetainCopies != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("RETAIN_COPIES"), String.valueOf(m_RetainCopies));
		}
		if (m_RetainDays != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("RETAIN_DAYS"), String.valueOf(m_RetainDays));
		}
		if (m_DellogAfterDays != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("DELLOG_AFTER_DAYS"), String.valueOf(m_DellogAfterDays));
		}
		if (m_TecServer != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("TEC_SERVER"), m_TecServer);
		}
		if (m_TecPort != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("TEC_PORT"), String.valueOf(m_TecPort));
		}
		if (m_Snmp2Server != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("SNMP2_SERVER"), m_Snmp2Server);
		}
		if (m_Snmp2Port != Integer.MIN_VALUE)
		{
			htColsAndValues.put(getColumnInfo("SNMP2_PORT"), String.valueOf(m_Snmp2Port));
		}
		if (m_Snmp2Community != DBConstants.INVALID_STRING_VALUE)
		{
			htColsAndValues.put(getColumnInfo("SNMP2_COMMUNITY"), m_Snmp2Community);
		}
	}

	/**
	 * No key column is checked, so every set field is written. An object whose fields are all at
	 * their sentinels passes an empty map to performInsert.
	 */
	public boolean insert(DBConnection con)
			throws SQLException
	{
		htColsAndValues.clear();

		setNonKeyValues(htColsAndValues);

		return DBQueryAssistant.performInsert("T_CONFIG_SETTINGS", con, htColsAndValues);
	}

	/**
	 * Inserts the caller's map exactly as given; this object's fields are ignored.
	 */
	public boolean insert(DBConnection con, Hashtable htinput)
			throws SQLException
	{
		if ((con != null) && (htinput != null))
		{
			return DBQueryAssistant.performInsert("T_CONFIG_SETTINGS", con, htinput);
		}
		else
		{
			throw new SQLException("ERROR invalid input");
		}
	}

	public int update(DBConnection con)
			throws SQLException
	{
		htColsAndValues.clear();
		htWhereClause.clear();

		setNonKeyValues(htColsAndValues);

		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		else
		{
			return DBQueryAssistant.performUpdate("T_CONFIG_SETTINGS", con, htColsAndValues, htWhereClause);
		}
	}

	public int update(DBConnection con, Hashtable htinput)
			throws SQLException
	{
		if ((con != null) && (htinput != null))
		{
			htWhereClause.clear();

			if (htWhereClause.size() == 0)
			{
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			else
			{
				return DBQueryAssistant.performUpdate("T_CONFIG_SETTINGS", con, htinput, htWhereClause);
			}
		}
		else
		{
			throw new SQLException("ERROR invalid input");
		}
	}

	public int delete(DBConnection con)
			throws SQLException
	{
		htWhereClause.clear();

		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		else
		{
			return DBQueryAssistant.performDelete("T_CONFIG_SETTINGS", con, htWhereClause);
		}

	}

	public int delete(DBConnection con, Hashtable htinput)
			throws SQLException
	{
		if ((con != null) && (htinput != null))
		{
			htWhereClause.clear();

			if (htWhereClause.size() == 0)
			{
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			else
			{
				return DBQueryAssistant.performDelete("T_CONFIG_SETTINGS", con, htWhereClause);
			}
		}
		else
		{
			throw new SQLException("ERROR invalid input");
		}
	}

	public boolean retrieve(DBConnection con)
			throws SQLException
	{
		htWhereClause.clear();
		boolean res = false;
		DBResultSet DBrs = null;

		if (htWhereClause.size() == 0)
		{
			throw new SQLException("Method does not work as no primary keys are specified for this table");
		}
		else
		{
			try
			{
				DBrs = DBQueryAssistant.performRetrieve("T_CONFIG_SETTINGS", con, htWhereClause, null);
				if (DBrs.next())
				{
					setFields(con, DBrs);
					res = true;
				}
			}
			finally
			{
				if (DBrs != null)
					DBrs.getStatement().close();
			}
		}
		return res;
	}

	/**
	 * Static, so it works with a local where map rather than the instance one.
	 */
	public static ConfigSettings retrieve(DBConnection con, Hashtable htinput)
			throws SQLException
	{
		if ((con != null) && (htinput != null))
		{
			Hashtable htWhereClause = new Hashtable();
			ConfigSettings el = null;
			DBResultSet DBrs = null;

			if (htWhereClause.size() == 0)
			{
				throw new SQLException("Method does not work as no primary keys are specified for this table");
			}
			else
			{
				try
				{

					DBrs = DBQueryAssistant.performRetrieve("T_CONFIG_SETTINGS", con, htWhereClause, null);
					if (DBrs.next())
					{
						el = new ConfigSettings();
						el.setFields(con, DBrs);
					}
				}
				finally
				{
					if (DBrs != null)
						DBrs.getStatement().close();
				}
			}
			return el;
		}
		else
		{
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * The caller supplies both the values and the where map, and no key check is made, so the
	 * where map alone decides which rows change; null arguments are rejected.
	 */
	public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause)
			throws SQLException
	{
		if ((con != null) && (htinput != null) && (htWhereClause != null))
		{
			return DBQueryAssistant.performUpdate("T_CONFIG_SETTINGS", con, htinput, htWhereClause);
		}
		else
		{
			throw new SQLException("ERROR invalid input");
		}

	}

	/**
	 * Deletes whatever rows the caller's where map selects; only null arguments are rejected.
	 */
	public static int deletes(DBConnection con, Hashtable htWhereClause)
			throws SQLException
	{
		if ((con != null) && (htWhereClause != null))
		{
			return DBQueryAssistant.performDelete("T_CONFIG_SETTINGS", con, htWhereClause);
		}
		else
		{
			throw new SQLException("ERROR invalid input");
		}
	}

	/**
	 * Copies all sixteen columns of the current row into the fields, ints through getInt and
	 * strings through getString. Both cursor getters and the retrieve methods call it, so a column
	 * added to the table needs a line here as well as in setNonKeyValues.
	 */
	protected void setFields(DBConnection con, DBResultSet DBrs)
			throws SQLException
	{
		setSnmpServer(DBrs.getString("SNMP_SERVER"));
		setSnmpPort(DBrs.getInt("SNMP_PORT"));
		setSnmpCommunity(DBrs.getString("SNMP_COMMUNITY"));
		setSmtpServer(DBrs.getString("SMTP_SERVER"));
		setSmtpPort(DBrs.getInt("SMTP_PORT"));
		setSmtpReplyTo(DBrs.getString("SMTP_REPLY_TO"));
		setSmtpReturn(DBrs.getString("SMTP_RETURN"));
		setSmtpDfltDomain(DBrs.getString("SMTP_DFLT_DOMAIN"));
		setRetainCopies(DBrs.getInt("RETAIN_COPIES"));
		setRetainDays(DBrs.getInt("RETAIN_DAYS"));
		setDellogAfterDays(DBrs.getInt("DELLOG_AFTER_DAYS"));
		setTecServer(DBrs.getString("TEC_SERVER"));
		setTecPort(DBrs.getInt("TEC_PORT"));
		setSnmp2Server(DBrs.getString("SNMP2_SERVER"));
		setSnmp2Port(DBrs.getInt("SNMP2_PORT"));
		setSnmp2Community(DBrs.getString("SNMP2_COMMUNITY"));
	}
}
