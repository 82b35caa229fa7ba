/*
 * Maps one row of T_RES_TSM_ADMIN_TOOL2TSM_SERVER, a link table whose only columns are the two
 * keys TSM_SERVER_ID and TSM_ADMIN_TOOL_ID, to an object, and runs insert, update, delete and
 * retrieve against it through DBQueryAssistant. Instance methods build their column and where maps
 * from the two int fields, with Integer.MIN_VALUE marking a key as unset. The Hashtable overloads
 * take caller-built maps keyed by the objects getColumnInfo returns. The inherited htColsAndValues
 * and htWhereClause maps are cleared at the start of each instance operation, so two operations
 * running on one instance at the same time would overwrite each other's maps. Rows read back are
 * turned into fields by setFields, which both retrieve and the nested cursor use.
 */
package com.ibm.tpc.infrastructure.database.objects;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBCursor;
import com.ibm.tpc.infrastructure.database.DBQueryAssistant;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.tables.TResTsmAdminTool2tsmServerTable;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

public class TsmAdminTool2tsmServer extends TResTsmAdminTool2tsmServerTable
{
  /**
   * Cursor over rows of the link table; the where map and column Vector go to DBCursor unchanged,
   * and DBCursor holds the current row in DBrs.
   */
  public static class TsmAdminTool2tsmServerCursor extends DBCursor
  {
		
    /**
     * Single reusable instance handed out by getAttributes; each call refills and returns this
     * same object.
     */
    private TsmAdminTool2tsmServer element = new TsmAdminTool2tsmServer();
    /**
     * Kept because setFields takes the connection on every row conversion.
     */
    private DBConnection con;

    public TsmAdminTool2tsmServerCursor( DBConnection con, Hashtable htWhereClause, Vector columns ) throws SQLException
    {
      super( "T_RES_TSM_ADMIN_TOOL2TSM_SERVER", con, htWhereClause, columns );
      this.con = con;
    } // TsmAdminTool2tsmServerCursor( con, htWhereClause, columns )


    /**
     * Builds a fresh object from the current row on each call, so earlier results are not changed
     * when the cursor moves; returns null when there is no result set.
     */
    public TsmAdminTool2tsmServer getObject() throws SQLException
    {
      TsmAdminTool2tsmServer el = null;
      if( DBrs != null )
      {
        el = new TsmAdminTool2tsmServer();
        el.setFields( con, DBrs );
      } // if( DBrs != null )

      return el;
    } // getObject()

    /**
     * Avoids a new object per row, but the returned object is overwritten by the next call, so a
     * caller that keeps several rows must use getObject instead.
     */
    public TsmAdminTool2tsmServer getAttributes() throws SQLException
    {
      if( DBrs != null )
      {
        element.setFields( con, DBrs);
        return element;
      } // if( DBrs != null )
      return null;
    } // getAttributes

  } // public static class TsmAdminTool2tsmServerCursor extends DBCursor

  /**
   * Only wraps the cursor constructor; the maps are passed on as given.
   */
  public static TsmAdminTool2tsmServerCursor  getCursor(
    DBConnection    con, 
    Hashtable       htWhereClause, 
    Vector          columns) throws SQLException
  {
 	
    return new TsmAdminTool2tsmServerCursor(con, htWhereClause, columns);
  } // getCursor(con, htWhereClause, columns)

  /**
   * Constructor to create a TsmAdminTool2tsmServer object.
   */
  public TsmAdminTool2tsmServer()
  {
    clear();
  } // TsmAdminTool2tsmServer()

	
  /**
   * Assigns the keys after clear() so the reset cannot overwrite them; passing Integer.MIN_VALUE
   * for either key leaves it counted as unset, and later key checks throw.
   */
  public TsmAdminTool2tsmServer(		
    int m_TsmServerId,
    int m_TsmAdminToolId)
  {
    clear();
    this.m_TsmServerId = m_TsmServerId;
    this.m_TsmAdminToolId = m_TsmAdminToolId;
  }
  
  
  /**
   * Leaves htColsAndValues untouched, so after insert the map holds just the two key entries, and
   * update's set map stays empty.
   */
  private void setNonKeyValues( Hashtable htColsAndValues )
  {
    // this table contains only key values!
  } // setNonKeyValues( htColsAndValues )


  /**
   * Both keys must be set or SQLException is thrown before any database call; values go in as
   * strings, for example m_TsmServerId 7 becomes "7", and the boolean result is whatever
   * performInsert reports.
   */
  public boolean insert( DBConnection con ) throws SQLException
  {
    htColsAndValues.clear();

    if( this.m_TsmServerId != Integer.MIN_VALUE )
      htColsAndValues.put( getColumnInfo( "TSM_SERVER_ID" ), String.valueOf( this.m_TsmServerId )  );
    else
      throw new SQLException("ERROR: key TSM_SERVER_ID not found");
    if( this.m_TsmAdminToolId != Integer.MIN_VALUE )
      htColsAndValues.put( getColumnInfo( "TSM_ADMIN_TOOL_ID" ), String.valueOf( this.m_TsmAdminToolId )  );
    else
      throw new SQLException("ERROR: key TSM_ADMIN_TOOL_ID not found");

    setNonKeyValues( htColsAndValues );
    return DBQueryAssistant.performInsert( "T_RES_TSM_ADMIN_TOOL2TSM_SERVER", con, htColsAndValues );
  } // boolean insert( DBConnection con )

  /**
   * Checks only that both key entries are present, then inserts htinput unchanged, so any other
   * entries in the map reach performInsert as columns too; lookups use getColumnInfo(...) as the
   * map key, so the caller must key the map the same way.
   */
  public boolean insert( DBConnection con, Hashtable htinput ) throws SQLException
  {
    boolean result = false;
    if((con == null) || (htinput == null))
      throw new SQLException("ERROR invalid input");

    if(htinput.get(getColumnInfo("TSM_SERVER_ID")) == null)
      throw new SQLException(" ERROR: key TSM_SERVER_ID not found");
    if(htinput.get(getColumnInfo("TSM_ADMIN_TOOL_ID")) == null)
      throw new SQLException(" ERROR: key TSM_ADMIN_TOOL_ID not found");
    result = DBQueryAssistant.performInsert("T_RES_TSM_ADMIN_TOOL2TSM_SERVER", con, htinput);
    return result;
  } // boolean insert( con, htinput )

  
  /**
   * Uses both keys as the where clause; because setNonKeyValues adds nothing here, htColsAndValues
   * reaches performUpdate empty.
   */
  public int update( DBConnection con ) throws SQLException
  {
    int rows = -1;
    htColsAndValues.clear();
    htWhereClause.clear();

    if( this.m_TsmServerId != Integer.MIN_VALUE )
      htWhereClause.put( getColumnInfo( "TSM_SERVER_ID" ), String.valueOf( this.m_TsmServerId ) );
    else
      throw new SQLException("ERROR: key TSM_SERVER_ID not found");
    if( this.m_TsmAdminToolId != Integer.MIN_VALUE )
      htWhereClause.put( getColumnInfo( "TSM_ADMIN_TOOL_ID" ), String.valueOf( this.m_TsmAdminToolId ) );
    else
      throw new SQLException("ERROR: key TSM_ADMIN_TOOL_ID not found");

    setNonKeyValues( htColsAndValues );
    if( htWhereClause.size() == 0 ) // just to be sure
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    else
      rows = DBQueryAssistant.performUpdate( "T_RES_TSM_ADMIN_TOOL2TSM_SERVER", con, htColsAndValues, htWhereClause );
    return rows;
  } // int update( DBConnection con )


  /**
   * Copies the two key values from htinput into the where map, and passes htinput itself, keys
   * included, as the set map, so the keys are written back with the same values they are matched
   * on.
   */
  public int update( DBConnection con, Hashtable htinput ) throws SQLException
  {
    int rows = -1;
    if((con == null) || (htinput == null))
      throw new SQLException("ERROR invalid input");

    htWhereClause.clear();
    if(htinput.get(getColumnInfo("TSM_SERVER_ID")) == null)
      throw new SQLException(" ERROR: key TSM_SERVER_ID not found");
    else
      htWhereClause.put(getColumnInfo("TSM_SERVER_ID"), htinput.get(getColumnInfo("TSM_SERVER_ID")));
	
    if(htinput.get(getColumnInfo("TSM_ADMIN_TOOL_ID")) == null)
      throw new SQLException(" ERROR: key TSM_ADMIN_TOOL_ID not found");
    else
      htWhereClause.put(getColumnInfo("TSM_ADMIN_TOOL_ID"), htinput.get(getColumnInfo("TSM_ADMIN_TOOL_ID")));
	
    if( htWhereClause.size() == 0 ) // just to be sure
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    else
      rows = DBQueryAssistant.performUpdate( "T_RES_TSM_ADMIN_TOOL2TSM_SERVER", con, htinput, htWhereClause );
    return rows;
  } // int update( DBConnection con, Hashtable htinput )


  /**
   * Deletes rows matching both keys of this object; a key left at Integer.MIN_VALUE throws instead
   * of being dropped from the match.
   */
  public int delete( DBConnection con ) throws SQLException
  {
    int rows = -1;
    htWhereClause.clear();

    if( this.m_TsmServerId != Integer.MIN_VALUE )
      htWhereClause.put( getColumnInfo( "TSM_SERVER_ID" ), String.valueOf( this.m_TsmServerId ) );
    else
      throw new SQLException("ERROR: key TSM_SERVER_ID not found");
    if( this.m_TsmAdminToolId != Integer.MIN_VALUE )
      htWhereClause.put( getColumnInfo( "TSM_ADMIN_TOOL_ID" ), String.valueOf( this.m_TsmAdminToolId ) );
    else
      throw new SQLException("ERROR: key TSM_ADMIN_TOOL_ID not found");

    if( htWhereClause.size() == 0 ) // just to be sure
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    else
      rows = DBQueryAssistant.performDelete( "T_RES_TSM_ADMIN_TOOL2TSM_SERVER", con, htWhereClause );
    return rows;
  } // int delete( DBConnection con )


  /**
   * Uses only the two key entries of htinput; any other entries are ignored. The return value is
   * the row count from performDelete.
   */
  public int delete( DBConnection con, Hashtable htinput ) throws SQLException
  {
    int rows = -1;
    if((con == null) || (htinput == null))
      throw new SQLException("ERROR invalid input");

    htWhereClause.clear();
    if(htinput.get(getColumnInfo("TSM_SERVER_ID")) == null)
      throw new SQLException(" ERROR: key TSM_SERVER_ID not found");
    else
      htWhereClause.put(getColumnInfo("TSM_SERVER_ID"), htinput.get(getColumnInfo("TSM_SERVER_ID")));
	
    if(htinput.get(getColumnInfo("TSM_ADMIN_TOOL_ID")) == null)
      throw new SQLException(" ERROR: key TSM_ADMIN_TOOL_ID not found");
    else
      htWhereClause.put(getColumnInfo("TSM_ADMIN_TOOL_ID"), htinput.get(getColumnInfo("TSM_ADMIN_TOOL_ID")));
	
    if( htWhereClause.size() == 0 ) // just to be sure
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    else
      rows = DBQueryAssistant.performDelete( "T_RES_TSM_ADMIN_TOOL2TSM_SERVER", con, htWhereClause );
    return rows;
  } // int delete( DBConnection con, Hashtable htinput )


  /**
   * Loads this object from the first row matching both keys and returns true, or returns false and
   * leaves the fields unchanged when no row matches.
   */
  public boolean retrieve( DBConnection con ) throws SQLException
  {
    htWhereClause.clear();
    if( this.m_TsmServerId != Integer.MIN_VALUE )
      htWhereClause.put( getColumnInfo( "TSM_SERVER_ID" ), String.valueOf( this.m_TsmServerId ) );
    else
      throw new SQLException("ERROR: key TSM_SERVER_ID not found");
    if( this.m_TsmAdminToolId != Integer.MIN_VALUE )
      htWhereClause.put( getColumnInfo( "TSM_ADMIN_TOOL_ID" ), String.valueOf( this.m_TsmAdminToolId ) );
    else
      throw new SQLException("ERROR: key TSM_ADMIN_TOOL_ID not found");

    if( htWhereClause.size() == 0 ) // just to be sure
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    else
    {
      boolean res = false;
      DBResultSet DBrs = null;
      // The statement behind the result set is closed in finally, even when next or setFields
      // throws; if performRetrieve itself throws, DBrs is still null and nothing is closed.
      try
      {
        DBrs = DBQueryAssistant.performRetrieve( "T_RES_TSM_ADMIN_TOOL2TSM_SERVER", con, htWhereClause, null );
        if( DBrs.next() )
        {
          setFields(con, DBrs);
          res = true;
        }
      }
      finally
      {
        if (DBrs != null){
          DBrs.getStatement().close();
        	
        }
      } // finally
      return res;
   } // else retrieve...
  } // boolean retrieve( DBConnection con )


  /**
   * Static variant that builds its own local where map because it cannot use the instance maps;
   * returns a new object, or null when no row matches.
   */
  public static TsmAdminTool2tsmServer retrieve( DBConnection con, Hashtable htinput ) throws SQLException
  {
    if((con == null) || (htinput == null))
      throw new SQLException("ERROR invalid input");

    Hashtable htWhereClause = new Hashtable();
    TsmAdminTool2tsmServer el = null;
    if(htinput.get(getColumnInfo("TSM_SERVER_ID")) == null)
      throw new SQLException(" ERROR: key TSM_SERVER_ID not found");
    else
      htWhereClause.put(getColumnInfo("TSM_SERVER_ID"), htinput.get(getColumnInfo("TSM_SERVER_ID")));
	
    if(htinput.get(getColumnInfo("TSM_ADMIN_TOOL_ID")) == null)
      throw new SQLException(" ERROR: key TSM_ADMIN_TOOL_ID not found");
    else
      htWhereClause.put(getColumnInfo("TSM_ADMIN_TOOL_ID"), htinput.get(getColumnInfo("TSM_ADMIN_TOOL_ID")));
	
    if( htWhereClause.size() == 0 ) // just to be sure
      throw new SQLException("Method does not work as no primary keys are specified for this table");
    else
    {
      DBResultSet DBrs = null;
      try
      {
        DBrs = DBQueryAssistant.performRetrieve( "T_RES_TSM_ADMIN_TOOL2TSM_SERVER", con, htWhereClause, null );
        if(DBrs.next()){
          el = new TsmAdminTool2tsmServer();
          el.setFields(con, DBrs);
        }
      }
      finally
      {
        if (DBrs != null){
        DBrs.getStatement().close();
        }
      } // finally
      return el;
    } // else retrieve...
  } // TsmAdminTool2tsmServer retrieve( DBConnection con, Hashtable htinput )


  /**
   * Neither map is checked for key columns, so the caller's where map alone decides which rows
   * change.
   */
  public static int update( DBConnection con, Hashtable htinput,  Hashtable htWhereClause ) throws SQLException
  {
    int rows = -1;
    if((con == null) || (htinput == null) || (htWhereClause == null))
      throw new SQLException("ERROR invalid input");

    rows = DBQueryAssistant.performUpdate( "T_RES_TSM_ADMIN_TOOL2TSM_SERVER", con, htinput, htWhereClause );
    return rows;
  } // static int update( DBConnection con, Hashtable htinput,  Hashtable htWhereClause )


  /**
   * Like delete, but with a caller-built where map and no key checks, so the match may cover many
   * rows.
   */
  public static int deletes( DBConnection con, Hashtable htWhereClause ) throws SQLException
  {
    int rows = -1;
    if((con == null) || (htWhereClause == null))
      throw new SQLException("ERROR invalid input");

    rows = DBQueryAssistant.performDelete( "T_RES_TSM_ADMIN_TOOL2TSM_SERVER", con, htWhereClause );
    return rows;
  } // static int deletes( DBConnection con, Hashtable htWhereClause )

  /**
   * Reads both keys by column name from the current row; retrieve calls it after next(), and the
   * cursor methods call it on whatever row DBrs is on.
   */
  protected void setFields(DBConnection con, DBResultSet DBrs) throws SQLException
  {
    this.setTsmServerId(DBrs.getInt("TSM_SERVER_ID"));
    this.setTsmAdminToolId(DBrs.getInt("TSM_ADMIN_TOOL_ID"));
  } // setFields(con, DBrs)

}
