/*
 * Maps rows of T_RES_OUI, keyed by the OUI string and carrying a VENDOR column, to objects with
 * insert, update, delete and retrieve built on DBQueryAssistant. A string counts as unset only
 * when it is the DBConstants.INVALID_STRING_VALUE object itself. Writes omit an unset vendor and
 * refuse an unset OUI. The Hashtable overloads take columns and the key from the caller's map
 * instead of the fields. Rows come back through setFields, either for one key or via the nested
 * cursor.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResOuiTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class Oui extends TResOuiTable{

  /**
   * getObject builds a new Oui per row, while getAttributes refills the single element field, so
   * only getObject results survive the next row.
   */
  public static class OuiCursor extends DBCursor {
    private Oui element = new Oui();
    private DBConnection con;
		public OuiCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
			super("T_RES_OUI", con, htWhereClause, columns);
			this.con=con;
		}

		public Oui getObject() throws SQLException {
			Oui el = null;
			if (DBrs != null) {
				el = new Oui();
				el.setFields(con,DBrs);
			}
			return el;
		}

		public Oui getAttributes() throws SQLException {
			if (DBrs != null) {
				element.setFields(con,DBrs);
				return element;
			}
			return null;
		}
	}

	public static OuiCursor getCursor(DBConnection con, Hashtable htWhereClause, Vector columns) throws SQLException {
		return (new OuiCursor(con,htWhereClause,columns));
	}

  public Oui() {
    clear();
  }

  /**
   * Both strings are stored as given; passing the sentinel object itself leaves that field unset
   * for writes.
   */
  public Oui(String oui, String Vendor) {
    clear();
    m_Oui = oui;
    m_Vendor = Vendor;
  }

  // Only columns whose field holds a value other than the "unset" sentinel are added.
  private void setNonKeyValues( Hashtable htColsAndValues ) {
    // != compares references, so only the sentinel instance is skipped; an equal string from
    // another source is written as a real vendor.
    if(m_Vendor != DBConstants.INVALID_STRING_VALUE){
      htColsAndValues.put(getColumnInfo("VENDOR"), m_Vendor);
    }
  }
  @Override
  public boolean insert(DBConnection con) throws SQLException {
    htColsAndValues.clear();

    // This check also compares references, so an OUI that equals the sentinel in content but is a
    // different object passes and is written.
    if(m_Oui == DBConstants.INVALID_STRING_VALUE) {
      throw new SQLException("ERROR: key OUI not found");
    }
  htColsAndValues.put(getColumnInfo("OUI"), m_Oui);
    setNonKeyValues(htColsAndValues);
    return(DBQueryAssistant.performInsert("T_RES_OUI",con,htColsAndValues));
  }

  /**
   * The caller's map is inserted as given; only the presence of an OUI entry is checked.
   */
  @Override
  public boolean insert(DBConnection con, Hashtable htinput) throws SQLException {
    if(con==null || htinput==null) {
      throw new SQLException("ERROR invalid input");
    }

    if( htinput.get(getColumnInfo("OUI")) == null ) {
      throw new SQLException(" ERROR: key OUI not found");
    }
      return(DBQueryAssistant.performInsert("T_RES_OUI",con,htinput));
    }
  /**
   * Sets VENDOR only when it holds a value. With an unset vendor the column map stays empty, and
   * performUpdate receives that empty map.
   */
  @Override
  public int update(DBConnection con) throws SQLException {
    htColsAndValues.clear();
    htWhereClause.clear();

    if(m_Oui == DBConstants.INVALID_STRING_VALUE) {
      throw new SQLException("ERROR: key OUI not found");
    }
    htWhereClause.put(getColumnInfo("OUI"), m_Oui);
    setNonKeyValues(htColsAndValues);
    if (htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    return(DBQueryAssistant.performUpdate("T_RES_OUI",con,htColsAndValues,htWhereClause));
  }
  /**
   * All entries of htinput, OUI included, form the SET part, and the where clause reuses the OUI
   * from the same map, so the key keeps its value.
   */
  @Override
  public int update(DBConnection con, Hashtable htinput) throws SQLException {
    if(con==null || htinput==null) {
      throw new SQLException("ERROR invalid input");
    }

    htWhereClause.clear();
    if( htinput.get(getColumnInfo("OUI")) == null ) {
      throw new SQLException(" ERROR: key OUI not found");
    }
      Object val = null;
      val = htinput.get(getColumnInfo("OUI"));
      htWhereClause.put(getColumnInfo("OUI"), val );
    if (htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    return(DBQueryAssistant.performUpdate("T_RES_OUI",con,htinput,htWhereClause));
  }
  /**
   * Only m_Oui selects the row; the vendor is ignored.
   */
  @Override
  public int delete(DBConnection con) throws SQLException {
    htWhereClause.clear();

    if(m_Oui == DBConstants.INVALID_STRING_VALUE) {
      throw new SQLException("ERROR: key OUI not found");
    }
    htWhereClause.put(getColumnInfo("OUI"), m_Oui);
    if (htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    return(DBQueryAssistant.performDelete("T_RES_OUI",con,htWhereClause));
  }
  @Override
  public int delete(DBConnection con, Hashtable htinput) throws SQLException {
    if(con==null || htinput==null) {
      throw new SQLException("ERROR invalid input");
    }

    htWhereClause.clear();
    if( htinput.get(getColumnInfo("OUI")) == null ) {
      throw new SQLException(" ERROR: key OUI not found");
    }
      Object val = null;
      val = htinput.get(getColumnInfo("OUI"));
      htWhereClause.put(getColumnInfo("OUI"), val );
    if (htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    return(DBQueryAssistant.performDelete("T_RES_OUI",con,htWhereClause));
  }
  /**
   * Fills both fields from the first matching row and returns true, or returns false with the
   * fields unchanged; the statement is closed in finally whenever a result set was obtained.
   */
  @Override
  public boolean retrieve(DBConnection con) throws SQLException {
    DBResultSet DBrs = null;
    htWhereClause.clear();
    boolean res =false;

    if(m_Oui == DBConstants.INVALID_STRING_VALUE) {
      throw new SQLException("ERROR: key OUI not found");
    }
    htWhereClause.put(getColumnInfo("OUI"), m_Oui);
    if (htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    try {
      DBrs = DBQueryAssistant.performRetrieve("T_RES_OUI", con, htWhereClause, null);
      if (DBrs.next()) {
        setFields(con, DBrs);
        res= true;
      }
    } finally {
      if (DBrs != null)
        DBrs.getStatement().close();
    }
    return(res);
  }
  /**
   * Looks up by the map's OUI value with a local where clause, so this object's state is not
   * changed; null means no row matched.
   */
  public static Oui retrieve(DBConnection con, Hashtable htinput) throws SQLException {
    if(con==null || htinput==null) {
      throw new SQLException("ERROR invalid input");
    }
    Hashtable htWhereClause = new Hashtable();
    Oui el = null ;

    if( htinput.get(getColumnInfo("OUI")) == null ) {
      throw new SQLException(" ERROR: key OUI not found");
    }
      Object val = null;
      val = htinput.get(getColumnInfo("OUI"));
    htWhereClause.put(getColumnInfo("OUI"), val );
    if (htWhereClause.size() == 0) {
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    }
    DBResultSet DBrs = null;

    try {
      DBrs = DBQueryAssistant.performRetrieve("T_RES_OUI", con, htWhereClause, null);
      if (DBrs.next()) {
        el = new Oui();
		el.setFields(con,DBrs);
      }
    } finally {
      if (DBrs != null)
        DBrs.getStatement().close();
    }
    return el;
  }
  /**
   * No OUI check: the caller's where clause decides which rows change.
   */
  public static int update(DBConnection con, Hashtable htinput, Hashtable htWhereClause) throws SQLException {
    if(con==null || htinput==null || htWhereClause==null) {
      throw new SQLException("ERROR invalid input");
    }
    return(DBQueryAssistant.performUpdate("T_RES_OUI",con,htinput,htWhereClause));
  }

  /**
   * Deletes every row matching the caller's where clause, with no key required.
   */
  public static int deletes(DBConnection con,Hashtable htWhereClause)throws SQLException {
    if(con==null || htWhereClause==null) {
      throw new SQLException("ERROR invalid input");
    }
    return(DBQueryAssistant.performDelete("T_RES_OUI",con,htWhereClause));
  }

/**
 * Reads both columns of the current row by name; the caller must already have positioned the
 * result set on a row.
 */
@Override
protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException{
setOui(DBrs.getString ("OUI"));
setVendor(DBrs.getString ("VENDOR"));

}

}
