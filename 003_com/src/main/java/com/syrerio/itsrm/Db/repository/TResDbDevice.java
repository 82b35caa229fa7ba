/*
 * Reads and writes rows of the t_res_dbdevice table, which holds the database devices belonging to
 * an RDBMS, and joins them with t_res_rdbms when a query starts from a computer or needs the
 * instance name. Every method works through statement and result-set state inherited from
 * RepositoryAccessor (staticStmt, selectStmt, resultSet, colIndex, stmtPhase), so only one query
 * can be in progress per instance. Two call orders are required: prepSelectCapacity before
 * repeated fetchCapacity calls, and prepNameAndInstance before getNameAndInstance. The probe
 * methods load the devices of one RDBMS as a list sorted by compare, insert new devices under
 * freshly reserved IDs, update changed ones, and hand removed ones to Deleter.
 */
package com.syrerio.itsrm.Db.repository;

import com.syrerio.itsrm.Db.common.Device;
import com.syrerio.itsrm.Db.common.LinkedResource;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.TStorm.common.Settings;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.svp.SummaryAggregation;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.NameListQueryable;
import com.syrerio.itsrm.repository.RepositoryAccessor;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;

/**
 *  This class represents t_res_dbdevice.
 */

public class TResDbDevice extends RepositoryAccessor
    implements NameListQueryable, ProbeSaver, Comparator {
  /**
   * Two zero-valued timestamps created once per accessor and passed with every inserted device's
   * removed and discovery times to setTimestamp in probeInsert.
   */
  private Timestamp  tsRemoved = new Timestamp(0L);
  private Timestamp  tsDisc = new Timestamp(0L);

  /**
   * The caller appends the rdbms_id value and ORDER_BY to this text; selectNames fills it from
   * req.groupID.
   */
  private static final String SELECT_DEVICES = "select device_id, name"
      + " from t_res_dbdevice where rdbms_id = ";
  
  /**
   * Reaches devices through the RDBMS that owns them, so all devices of every RDBMS on one
   * computer are listed.
   */
  private static final String SELECT_BY_COMPUTER 
  = "select d.device_id, d.name"
      + " from t_res_dbdevice d, t_res_rdbms r"
      + " where d.rdbms_id = r.rdbms_id"
      + " and r.computer_id = ";
  
  private static final String ORDER_BY = " order by name";

  /**
   * The device name comes first and the instance name second; getNameAndInstance reads them in
   * that order into result[1] and then result[0].
   */
  private static final String SELECT_NAME_AND_INSTANCE =
    "select d.name, r.rdbms_name from t_res_rdbms r, t_res_dbdevice d "
      + "where d.rdbms_id = r.rdbms_id and d.device_id = ?";
  
  /**
   * Lists 18 columns in the exact order that fetchRow reads them, so any change here must be made
   * in fetchRow as well.
   */
  private static final String SELECT_CLAUSE =
      "select rdbms_id, device_id, name, low, high, status, capacity,"
          + "       freespace, discover_time, removed_time,"
          + "       filesystem_name, filesystem_id, file_type,"
          + "       mirror_name, mirror_fs_id, mirror_fs_type, fragments,"
          + "       mirror_capacity" + "  from t_res_dbdevice";

  private static final String BY_ID = " where device_id = "; 
  private static final String BY_RDBMS = " where rdbms_id = "; 

  /**
   * The 18 placeholders line up one to one with the set calls in probeInsert, starting with
   * rdbms_id and device_id.
   */
  private static final String INSERT = 
    "insert into t_res_dbdevice ( "
        + "rdbms_id, device_id, name, low, high, status, capacity, "
        + "freespace, " + "discover_time, removed_time, "
        + "filesystem_name, filesystem_id, file_type, "
        + "mirror_name, mirror_fs_id, mirror_fs_type, fragments, "
        + "mirror_capacity ) " + " values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  
  /**
   * Thirteen columns are set and device_id is the fourteenth placeholder; name, rdbms_id and both
   * timestamps are left unchanged.
   */
  private static final String PROBE_UPDATE =
    "update t_res_dbdevice set low = ?, high = ?, "
        + " status = ?, capacity = ?, freespace = ?, "
        + " filesystem_name = ?, filesystem_id = ?, file_type = ?, "
        + " mirror_name = ?, mirror_fs_id = ?, mirror_fs_type = ?, "
        + " fragments = ?, mirror_capacity = ?" 
        + " where device_id = ?";
  
  /**
   * Passed to Deleter in probeRemove together with deviceDelete.
   */
  private static final String SET_REMOVED_TIME =
    "update t_res_dbdevice set removed_time = ?"
    + " where device_id = ?";
  
  /**
   * Links each device to its RDBMS and computer; distinct removes rows repeated by the three-table
   * join.
   */
  public static final String SELECT_PARENT_IDS =
      " select distinct d.device_id, r.rdbms_id, r.computer_id"
          + "    from  t_res_dbdevice d, t_res_rdbms r, t_stat_computer c"
          + "    where d.rdbms_id = r.rdbms_id"
          + " and          r.computer_id = c.computer_id";
  /**
   * Pairs each device with the groups its RDBMS's computer belongs to, ordered by device_id so
   * rows for one device are adjacent.
   */
  public static final String SELECT_COMPGROUP_IDS 
      = " select distinct d.device_id, gr.group_id "
          + " from   t_res_dbdevice d, t_res_rdbms r, t_stat_computer c, t_view_group2res gr "
          + " where  gr.res_type = + 1"
          + " and d.rdbms_id = r.rdbms_id"
          + " and gr.resource_id = r.computer_id"
          + " and  r.computer_id = c.computer_id" 
          + " order by d.device_id";
  
  /**
   * Yields four columns per device, which fetchCapacity reads in this order into a
   * SummaryAggregation.
   */
  private static final String SELECT_CAPACITY = 
    "select device_id, fragments, capacity, freespace"
        + " from t_res_dbdevice" 
        + " where removed_time <= ?";
  
  /**
   *  Constructor.
   * <pre>
   * @param dbc
   *          Connection.
   */
  public TResDbDevice( Connection dbc ) {
    super( dbc );

    if ( TraceLogger.enableTrace ) {
      TraceLogger.entry( TResDbDevice.class.getName(), 
          "TResDbDevice", "dbc" );
    }

    // tableName is an inherited field, set here so the base class knows which table this accessor
    // works on.
    tableName = "t_res_dbdevice";

    if ( TraceLogger.enableTrace ) {
      TraceLogger.exit( TResDbDevice.class.getName(), "TResDbDevice" );
    }
  }

  // -----------------------------------------------------------
  // Implementation of NameListQueryable.
  // -----------------------------------------------------------

  /*
   *  (non-Javadoc)
   * @see com.syrerio.itsrm.repository.NameListQueryable#selectNames(com.syrerio.itsrm.TStorm.server.guireq.GuiListReq)
   */
  public NameList selectNames( GuiListReq req ) throws GeneralException {

    if ( TraceLogger.enableTrace ) {
      TraceLogger.entry( TResDbDevice.class.getName(), 
          "selectNames", "req" );
    }

    NameList head = null;
    NameList prev = null;
    String select;

    // A positive computerID takes priority; otherwise req.groupID is put in as the rdbms_id, for
    // example computerID 0 and groupID 7 gives "... where rdbms_id = 7 order by name".
    if ( req.computerID > 0 ) {
      select = SELECT_BY_COMPUTER + req.computerID + ORDER_BY;
    } else {
      select = SELECT_DEVICES + req.groupID + ORDER_BY;
    }

    try {
      staticStmt = createStatement();
      resultSet = staticStmt.executeQuery( select );
      stmtPhase = 0;

      while ( nextResult() ) {
        NameList element = new NameList();

        // Every element gets the same fixed nlInfo and nlID3 values; only nlID and nlName come
        // from the row.
        element.nlInfo = 74;
        colIndex = 1;
        element.nlID = getInt( resultSet );
        element.nlName = getString( resultSet );
        element.nlID3 = 2;

        // Appends through prev so the list keeps the name order of the query; with no rows head
        // stays null and null is returned.
        if ( prev != null ) {
          prev.nlNext = element;
        } else {
          head = element;
        }
        prev = element;
      }

      closeStaticStmt();
    } catch ( SQLException e ) {
      if ( TraceLogger.enableTrace ) {
        TraceLogger.exception( TResDbDevice.class.getName(), 
            "selectNames", e );
      }
      stmtType = 0;
      sqlError( e );
    }

    NameList traceResult = head;

    if ( TraceLogger.enableTrace ) {
      TraceLogger.exit( TResDbDevice.class.getName(), 
          "selectNames", traceResult );
    }
    return traceResult;
  } 

  /**
   *  Returns the first device matching the given device ID, or, if
   * isRdbmsID is set, the first device of the given RDBMS.
   */
  public Serializable getByID( int ID, boolean isRdbmsID )
      throws GeneralException {

    if ( TraceLogger.enableTrace ) {
      TraceLogger.entry( TResDbDevice.class.getName(), 
          "getByID", "ID, isRdbmsID" );
    }

    // Stays null when no row matches, so callers get null for an unknown ID.
    Device node = null;
    String select;
    
    // With isRdbmsID the query can match several devices but only the first row is read, and
    // without ORDER BY which device comes first is not fixed.
    if ( isRdbmsID ) {
      /*
       * ID is rdbms ID.
       */
      select = SELECT_CLAUSE + BY_RDBMS +Integer.toString( ID );
    } else {
      select = SELECT_CLAUSE + BY_ID +Integer.toString( ID );
    }
    try {
      staticStmt = createStatement();
      resultSet = staticStmt.executeQuery( select );
      stmtPhase = 1;

      // Reads only one row even if more were returned; closeStaticStmt discards the rest.
      if ( nextResult() ) {
         node = fetchRow();
      }

      closeStaticStmt();
    } catch ( SQLException e ) {
      if ( TraceLogger.enableTrace ) {
        TraceLogger.exception( TResDbDevice.class.getName(), 
            "getByID", e );
      }
      stmtType = 0;
      sqlError( e );
    }

    Serializable traceResult = node;

    if ( TraceLogger.enableTrace ) {
      TraceLogger.exit( TResDbDevice.class.getName(), 
          "getByID", traceResult );
    }
    return traceResult;
  }

  // -----------------------------------------------------------
  // Implementation of ProbeSaver.
  // -----------------------------------------------------------

  private Device fetchRow() throws SQLException {

    if ( TraceLogger.enableTrace ) {
      TraceLogger.entry( TResDbDevice.class.getName(), 
          "fetchRow", "" );
    }

    Device node = new Device();

    // Column reads start at 1 and follow SELECT_CLAUSE order: rdbms_id, device_id, name, and so on
    // through mirror_capacity.
    colIndex = 1;
    node.dvRdbmsID = getInt( resultSet );
    node.ID = getInt( resultSet );
    node.dvName = getString( resultSet );
    node.dvLow = getInt( resultSet );
    node.dvHigh = getInt( resultSet );
    node.dvStatus = getShort( resultSet );
    node.dvCapacity = getLong( resultSet );
    node.dvFreespace = getLong( resultSet );
    node.dvDiscoveredTime = getTimestamp( resultSet );
    node.dvRemovedTime = getTimestamp( resultSet );
    node.dvPathName = getString( resultSet );
    node.dvFsID = getInt( resultSet );
    node.dvFsType = getByte( resultSet );
    node.dvMirrorPathName = getString( resultSet );
    node.dvMirrorFsID = getInt( resultSet );
    node.dvMirrorFsType = getByte( resultSet );
    node.dvFragments = getInt( resultSet );
    node.dvMirrorCapacity = getLong( resultSet );

    Device traceResult = node;

    if ( TraceLogger.enableTrace ) {
      TraceLogger.exit( TResDbDevice.class.getName(), 
          "fetchRow", traceResult );
    }
    return traceResult;
  }   
  public void prepSelectCapacity() throws GeneralException {
    if ( TraceLogger.enableTrace ) {
      TraceLogger.entry( TResDbDevice.class.getName(), 
          "prepSelectCapacity", "" );
    }

    // The result set opened here is left open on purpose; fetchCapacity reads it row by row and
    // closes it once no row is left.
    selectStmt = prepareStmt( SELECT_CAPACITY );
    try {
      setPhase();
      // one day, in milliseconds
      setTimestamp( selectStmt, 86400000L );
      stmtPhase = 3;
      // stmtPhase is set to 3 before execution, so a failure during the query is reported with a
      // different phase from a failure while binding.
      resultSet = selectStmt.executeQuery();
    } catch (SQLException e) {
      if ( TraceLogger.enableTrace ) {
        TraceLogger.exception( TResDbDevice.class.getName(), 
            "prepSelectCapacity", e );
      }
      stmtType = 0;
      sqlError(e);
    }
    if ( TraceLogger.enableTrace ) {
      TraceLogger.exit( TResDbDevice.class.getName(), 
          "prepSelectCapacity" );
    }
  }

  public boolean fetchCapacity( SummaryAggregation buffer )
  throws GeneralException {
    if ( TraceLogger.enableTrace ) {
      TraceLogger.entry( TResDbDevice.class.getName(),
          "fetchCapacity", "buffer" );
    }
    // Advances the cursor left open by prepSelectCapacity, which must have been called first.
    boolean rowFetched = nextResult();
    try {
      if ( rowFetched ) {
        colIndex = 1;
        buffer.agResourceID = getInt( resultSet );
        buffer.agFileCount = getInt( resultSet );
        buffer.agTotalSize = getLong( resultSet );
        buffer.agFreeSpace = getLong( resultSet );
      } else {
        // The result set is closed only when it is used up, so a caller that stops reading early
        // leaves it open until the next query replaces it.
        closeResultSet();
      }
    } catch ( SQLException e ) {
      if ( TraceLogger.enableTrace ) {
        TraceLogger.exception( TResDbDevice.class.getName(),
            "fetchCapacity", e );
      }
      stmtType = 0;
      stmtPhase = 1;
      sqlError(e);
    }
    if ( TraceLogger.enableTrace ) {
      TraceLogger.exit( TResDbDevice.class.getName(),
          "fetchCapacity", rowFetched );
    }
    return rowFetched;
  }

  /*
   *  (non-Javadoc)
   * @see com.syrerio.itsrm.Db.repository.ProbeSaver#prepProbeFetch()
   */
  public void prepProbeFetch() throws GeneralException {
    if ( TraceLogger.enableTrace ) {
      TraceLogger.entry( TResDbDevice.class.getName(),
          "prepProbeFetch", "" );
    }
    if ( TraceLogger.enableTrace ) {
      TraceLogger.exit( TResDbDevice.class.getName(),
          "prepProbeFetch" );
    }
  }
  /*
   *  (non-Javadoc)
   * @see com.syrerio.itsrm.Db.repository.ProbeSaver#probeFetch(com.syrerio.itsrm.Db.common.Rdbms, java.lang.Object)
   */
  public LinkedResource probeFetch( Rdbms rdbms, Object ignored )
      throws GeneralException {

    if ( TraceLogger.enableTrace ) {
      TraceLogger.entry( TResDbDevice.class.getName(), 
          "probeFetch", "rdbms, ignored" );
    }

    // Built by prepending, so before sorting the list is in reverse read order; rowCount tells
    // LinkedResource.sort how many nodes to expect.
    Device dvList = null;
    int rowCount = 0;

    final int maxLength = 300;

    // The initial capacity of 300 is only a size hint; StringBuffer grows if the select clause
    // plus the ID is longer.
    final StringBuffer buffer = new StringBuffer( maxLength );
    buffer.append( SELECT_CLAUSE );
    buffer.append( BY_RDBMS );
    buffer.append( rdbms.rdbID );
    try {
      staticStmt = createStatement();
      resultSet = staticStmt.executeQuery( buffer.toString() );
      stmtPhase = 1;

      // Reads all devices of the RDBMS with fetchRow; the second parameter of this method is not
      // used.
      while ( nextResult() ) {
        Device node = fetchRow();
        node.next = dvList;
        dvList = node;
        rowCount++;
      }

      closeStaticStmt();
    } catch ( SQLException e ) {
      if ( TraceLogger.enableTrace ) {
        TraceLogger.exception( TResDbDevice.class.getName(), 
            "probeFetch", e );
      }
      stmtType = 0;
      sqlError( e );
    }
    // Sorts with this object as comparator, so the result is ordered by compare, that is by device
    // name in descending order.
    LinkedResource traceResult = LinkedResource.sort( dvList, this,
        rowCount );

    if ( TraceLogger.enableTrace ) {
      TraceLogger.exit( TResDbDevice.class.getName(), 
          "probeFetch", traceResult );
    }
    return traceResult;
  }

  /*
   *  (non-Javadoc)
   * @see com.syrerio.itsrm.Db.repository.ProbeSaver#probeInsert(java.util.LinkedList)
   */
  public void probeInsert( LinkedList dvList ) throws GeneralException {

    if ( TraceLogger.enableTrace ) {
      TraceLogger.entry( TResDbDevice.class.getName(), 
          "probeInsert", "dvList" );
    }

    // One ID is reserved for each device in the list, all in a single call.
    int identifierCount = dvList.size();

    try {
      // Returns the first of a consecutive block; for three devices and a returned value of 500
      // the devices get IDs 500, 501 and 502.
      int identifier = RepositoryAccess.getIdentifier( 
          1, identifierCount, dbc );
      insertStmt = prepareStmt( INSERT );
      
      Iterator i = dvList.listIterator();
      while ( i.hasNext() ) {
        Device device = (Device) i.next();

        // The new ID is written back into the Device object, so after the call the caller's list
        // holds the stored IDs.
        device.ID = identifier++;
        stmtPhase = 0;
        colIndex = 1;
        setInt( insertStmt, device.dvRdbmsID );
        setInt( insertStmt, device.ID );
        setString( insertStmt, device.dvName );
        setInt( insertStmt, device.dvLow );
        setInt( insertStmt, device.dvHigh );
        setShort( insertStmt, device.dvStatus );
        setLong( insertStmt, device.dvCapacity );
        setLong( insertStmt, device.dvFreespace );

        // Both timestamps go through the two-argument-plus-buffer form of setTimestamp, using the
        // zero-valued fields tsDisc and tsRemoved.
        setTimestamp( insertStmt, device.dvDiscoveredTime, tsDisc );
        setTimestamp( insertStmt, device.dvRemovedTime, tsRemoved );

        setString( insertStmt, device.dvPathName );
        setInt( insertStmt, device.dvFsID );
        setByte( insertStmt, device.dvFsType );
        setString( insertStmt, device.dvMirrorPathName );
        setInt( insertStmt, device.dvMirrorFsID );
        setByte( insertStmt, device.dvMirrorFsType );
        setInt( insertStmt, device.dvFragments );
        setLong( insertStmt, device.dvMirrorCapacity );

        // Each row is committed on its own, so if a later row fails, the rows before it stay
        // stored.
        executeUpdate( insertStmt );
        dbc.commit();
      }

      closeInsert();
    } catch ( SQLException e ) {
      if ( TraceLogger.enableTrace ) {
        TraceLogger.exception( TResDbDevice.class.getName(), 
            "probeInsert", e );
      }
      stmtType = 1;
      sqlError( e );
    }

    if ( TraceLogger.enableTrace ) {
      TraceLogger.exit( TResDbDevice.class.getName(), 
          "probeInsert" );
    }
  }

  /*
   *  (non-Javadoc)
   * @see com.syrerio.itsrm.Db.repository.ProbeSaver#probeUpdate(java.util.LinkedList)
   */
  public void probeUpdate( LinkedList dvList ) throws GeneralException {

    if ( TraceLogger.enableTrace ) {
      TraceLogger.entry( TResDbDevice.class.getName(), 
          "probeUpdate", "dvList" );
    }

    try {
      // The statement is prepared once and bound again for each device in the list.
      updateStmt = prepareStmt( PROBE_UPDATE );

      Iterator i = dvList.listIterator();

      while (  i.hasNext() ) {
        Device device = (Device) i.next();

        stmtPhase = 0;
        colIndex = 1;
        setInt( updateStmt, device.dvLow );
        setInt( updateStmt, device.dvHigh );
        setShort( updateStmt, device.dvStatus );
        setLong( updateStmt, device.dvCapacity );
        setLong( updateStmt, device.dvFreespace );

        setString( updateStmt, device.dvPathName );
        setInt( updateStmt, device.dvFsID );
        setByte( updateStmt, device.dvFsType );
        setString( updateStmt, device.dvMirrorPathName );
        setInt( updateStmt, device.dvMirrorFsID );
        setByte( updateStmt, device.dvMirrorFsType );
        setInt( updateStmt, device.dvFragments );
        setLong( updateStmt, device.dvMirrorCapacity );

        // Bound last because device_id is the WHERE placeholder at the end of PROBE_UPDATE.
        setInt( updateStmt, device.ID );

        executeUpdate( updateStmt );
        // Commit per row as in probeInsert: an error partway through keeps the updates already
        // made.
        dbc.commit();
      }

      closeUpdate();
    } catch ( SQLException e ) {
      if ( TraceLogger.enableTrace ) {
        TraceLogger.exception( TResDbDevice.class.getName(), 
            "probeUpdate", e );
      }
      stmtType = 2;
      sqlError( e );
    }

    if ( TraceLogger.enableTrace ) {
      TraceLogger.exit( TResDbDevice.class.getName(), 
          "probeUpdate" );
    }
  }

 
  // -----------------------------------------------------------
  // Implementation of ProbeSaver
  // -----------------------------------------------------------

  private static final String[] deviceDelete =
    { "delete from t_res_dbdevice where device_id = ?"
    };

  /*
   *  (non-Javadoc)
   * @see com.syrerio.itsrm.Db.repository.ProbeSaver#probeRemove(com.syrerio.itsrm.TStorm.common.Settings,
   *      java.util.LinkedList, long)
   */
  public void probeRemove(
      Settings settings,
      LinkedList dvList,
      long probeTime ) throws GeneralException {

    if ( TraceLogger.enableTrace ) {
      TraceLogger.entry( TResDbDevice.class.getName(), 
          "probeRemove", "settings, dvList, probeTime" );
    }

    // All removal work is delegated: the retention setting, the device list, the delete
    // statements, the removed-time update, the table name and probeTime are passed unchanged to
    // Deleter.
    Deleter deleter = new Deleter( dbc );

    deleter.removeResources( settings.seKeepRemovedDb, dvList, 
        deviceDelete, 
        SET_REMOVED_TIME, 
        "t_res_dbdevice", probeTime );

    if ( TraceLogger.enableTrace ) {
      TraceLogger.exit( TResDbDevice.class.getName(), 
          "probeRemove" );
    }
  }
 
  /**
   *  Prepare for select of device name and RDBMS instance name for a
   * specified device.
   */

  public void prepNameAndInstance( ) throws GeneralException {
    if ( TraceLogger.enableTrace ) {
      TraceLogger.entry( TResDbDevice.class.getName(), 
          "prepNameAndInstance", "" );
    }

    // The prepared statement stays in selectStmt so that getNameAndInstance can be called many
    // times, binding only the device ID each time.
    selectStmt = prepareStmt( SELECT_NAME_AND_INSTANCE );

    if ( TraceLogger.enableTrace ) {
      TraceLogger.exit( TResDbDevice.class.getName(), 
          "prepNameAndInstance" );
    }
  }
  /**
   *  Method gets device name and RDBMS instance name for a specified
   * device.
   * 
   * @param result
   *          String array for result: {RDBMS instance, device name}, must 
   *          be non-null
   * @param deviceID
   *          ID of device of interest.
   * @return String array containing {RDBMS instance, device name}, or
   *          null if the device is not found
   * @exception com.syrerio.itsrm.common.GeneralException
   */
  public String [] getNameAndInstance( 
      String [] result, int deviceID ) throws GeneralException {
    if ( TraceLogger.enableTrace ) {
      TraceLogger.entry( TResDbDevice.class.getName(), 
          "getNameAndInstance", "result, deviceID" );
    }

    try {
      // Relies on selectStmt from prepNameAndInstance; binding starts again at column 1 for each
      // call.
      stmtPhase = 0;
      colIndex = 1;

      setInt( selectStmt, deviceID );
      stmtPhase = 3;
      resultSet = selectStmt.executeQuery();
    } catch ( SQLException e ) {
      if ( TraceLogger.enableTrace ) {
        TraceLogger.exception( TResDbDevice.class.getName(), 
            "getNameAndInstance", e );
      }
      stmtType = 0;
      sqlError( e );
    }

    // No row means an unknown device, and the method returns null instead of the array passed in.
    if ( nextResult() ) {
      try {
        getPhase();
        
        // The query returns the device name first, so it is stored in result[1] and the instance
        // name in result[0], giving the {instance, device} order of the array.
        result[1] = getString( resultSet );
        result[0] = getString( resultSet );
        
        resultSet.close();

        String [] traceResult = result;

        if ( TraceLogger.enableTrace ) {
          TraceLogger.exit( TResDbDevice.class.getName(), 
              "getNameAndInstance", traceResult );
        }
        return traceResult;
      } catch ( SQLException e ) {
        if ( TraceLogger.enableTrace ) {
          TraceLogger.exception( TResDbDevice.class.getName(), 
              "getNameAndInstance", e );
        }
        stmtType = 0;
        sqlError( e );
      }
    }
    String [] traceResult = null;

    if ( TraceLogger.enableTrace ) {
      TraceLogger.exit( TResDbDevice.class.getName(), 
          "getNameAndInstance", traceResult );
    }
    return traceResult;
  }
  
  // -----------------------------------------------------------
  // Implementation of Comparator
  // -----------------------------------------------------------

  /*
   *  (non-Javadoc)
   * @see java.util.Comparator#compare(java.lang.Object,
   *      java.lang.Object)
   */
  public int compare( Object a, Object b ) {

    if ( TraceLogger.enableTrace ) {
      TraceLogger.entry( TResDbDevice.class.getName(), 
          "compare", "a, b" );
    }

    Device dv1 = (Device) a;
    Device dv2 = (Device) b;

    // Negating compareTo gives descending name order: for "alpha" and "beta" compareTo is
    // negative, so the result is positive and "beta" sorts first; both dvName values must be
    // non-null.
    int traceResult = -dv1.dvName.compareTo( dv2.dvName );

    if ( TraceLogger.enableTrace ) {
      TraceLogger.exit( TResDbDevice.class.getName(), 
          "compare", traceResult );
    }
    return traceResult;
  }

}
