/*
 * Reads tape library rows from the repository database for list requests, schedule links and
 * monitoring checks. Each public query method gets a pooled connection from getConnection and runs
 * one SQL query. It copies the rows into NameList nodes or TapeLibrary objects, then closes the
 * statement or cursor and the connection in a finally block. SQLExceptions are rethrown as
 * GeneralException. Every NameList result is a singly linked list built by prepending, so it comes
 * out in reverse row order and is null when no row matches. The class has no instance fields, so
 * nothing is kept between calls except the static SQL strings.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.ibm.tpc.infrastructure.database.ComplexQuery;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.infrastructure.database.objects.Attribute;
import com.ibm.tpc.infrastructure.database.objects.TapeLibrary;
import com.ibm.tpc.infrastructure.database.sql.SqlAttributeLibraries;
import com.ibm.tpc.infrastructure.database.tables.TResTapeLibraryTable;
import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.NameListQueryable;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Hashtable;

public class TResLibraries
  implements NameListQueryable
{
	  /**
	   * The CASE has no ELSE, so LABEL is NULL for a library whose DISPLAY_NAME is empty or null;
	   * that null becomes the node's nlName.
	   */
	  public static String LIBRARIES_NAMES = "SELECT CASE WHEN (TapeLibrary.DISPLAY_NAME <> '' AND TapeLibrary.DISPLAY_NAME is not null) THEN TapeLibrary.DISPLAY_NAME END AS LABEL, TAPE_LIBRARY_ID FROM T_RES_TAPE_LIBRARY TapeLibrary";

	  /**
	   * Same columns as LIBRARIES_NAMES, limited to one group; the one placeholder is bound from
	   * the GROUP_ID entry of the where-clause table given to ComplexQuery.sqlQuery.
	   */
	  public static String LIBRARIES_NAMES_BY_GROUPID = "SELECT CASE WHEN (TapeLibrary.DISPLAY_NAME <> '' AND TapeLibrary.DISPLAY_NAME is not null) THEN TapeLibrary.DISPLAY_NAME END AS LABEL, TAPE_LIBRARY_ID FROM T_RES_TAPE_LIBRARY TapeLibrary WHERE TapeLibrary.GROUP_ID =?";

	  /**
	   * Built once when the class loads, with Short.toString((short)135) giving the literal 135. A
	   * library matches an attribute row of type 16 by its own id, by its group id, or when the
	   * row's resource_type is 135; DISTINCT collapses repeats of the same id and exclude pair.
	   */
	  public static String LibrariesByScheduleID = "SELECT DISTINCT d.tape_library_id, a.exclude FROM t_res_tape_library d, t_res_attribute a WHERE a.attribute_id=? AND a.attribute_type = 16 and (d.tape_library_id = a.resource_id  OR d.group_id = a.resource_id OR resource_type = " + Short.toString((short)135) + ')';

	  /**
	   * Keeps only libraries with no linked schedule of job type '3'. The LEFT OUTER JOINs keep
	   * libraries with no attribute or schedule, giving them a NULL schedule id, which COUNT
	   * skips, so HAVING COUNT(...) = 0 keeps them. Attributes reach a library through its id, its
	   * group_id, a t_group2res group, or resource_type 135.
	   */
	  private static final String SELECT_UNMONITORED_TAPELIB = "SELECT DISTINCT tl.tape_library_id,     tl.vendor_id                  ,     tl.model_id                   ,     tl.name                       ,     tl.name_format                ,     tl.user_provided_name         ,     tl.display_name               ,     vendor.vendor_name            ,     model.model_name              ,     COUNT(schedule.schedule_id) numschedules FROM t_res_tape_library tl     LEFT OUTER JOIN t_group2res g2r     ON  tl.tape_library_id = g2r.resource_id     LEFT OUTER JOIN t_res_attribute attribute     ON         (             tl.tape_library_id      = attribute.resource_id          OR tl.group_id             = attribute.resource_id          OR attribute.resource_type = 135          OR g2r.group_id            = attribute.resource_id         )     LEFT OUTER JOIN t_schedule schedule     ON         (             attribute.attribute_id = schedule.schedule_id         AND schedule.job_type      = '3'         )     LEFT OUTER JOIN t_res_vendor vendor ON vendor.vendor_id = tl.vendor_id     LEFT OUTER JOIN t_res_model model ON model.model_id = tl.model_id GROUP BY tl.tape_library_id,     tl.vendor_id           ,     tl.model_id            ,     tl.name                ,     tl.name_format         ,     tl.user_provided_name  ,     tl.display_name        ,     vendor.vendor_name     ,     model.model_name   HAVING COUNT(schedule.schedule_id) = 0";

  /**
   * Takes a connection from the pool singleton. An SQLException is logged and rethrown as
   * GeneralException; a NullPointerException is logged but not rethrown, so in that case the
   * method returns null.
   */
  private DBConnection getConnection()
    throws GeneralException
  {
    DBConnection dbConn = null;
    DBConnPoolDataSource ds;
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(TResLibraries.class.getName(), "getConnection", "");
    }

    try
    {
      ds = DBConnPoolDataSource.getInstance();
      dbConn = (DBConnection)ds.getPooledConnection();
    } catch (SQLException sqlEx) {
      MessageLog.logException("STS0920E", sqlEx);
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(TResLibraries.class.getName(), "getConnection", sqlEx);
      }

      throw new GeneralException(sqlEx.getMessage());
    }
    catch (NullPointerException nullEx)
    {
      MessageLog.logException("STS0920E", nullEx);
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(TResLibraries.class.getName(), "getConnection", nullEx);
      }

    }

    if (TraceLogger.enableTrace) {
      TraceLogger.exit(TResLibraries.class.getName(), "getConnection");
    }
    return dbConn;
  }

  public NameList getLibrariesList(GuiListReq glr)
    throws GeneralException
  {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(TResLibraries.class.getName(), "getLibrariesList", "");
    }
    // getConnection runs outside the try here, so its GeneralException leaves the method before
    // the finally block exists.
    DBConnection connection = getConnection();
    DBResultSet rs = null;
    NameList list = null;
    NameList item = null;
    try
    {
      // A groupID of zero or below lists every library; above zero lists only that group, e.g.
      // groupID 5 binds "5" to GROUP_ID.
      if (glr.groupID > 0) {
        Hashtable whereClause = new Hashtable();
        whereClause.put(TapeLibrary.getColumnInfo("GROUP_ID"), Integer.toString(glr.groupID));
        rs = ComplexQuery.sqlQuery(connection, LIBRARIES_NAMES_BY_GROUPID, whereClause);
      }
      else {
        rs = ComplexQuery.sqlQuery(connection, LIBRARIES_NAMES, null);
      }
      // The for header starts item as an empty node and sets list = item after each pass, so each
      // row is prepended: rows A, B, C yield C -> B -> A. With no rows, list stays null.
      for (item = new NameList(); 
        (rs != null) && (rs.next()); 
        list = item)
      {
        item = new NameList();
        item.nlName = rs.getString(1);
        item.nlID = rs.getInt(2);
        item.nlInfo = 134;
        item.nlNext = list;
      }

    }
    catch (SQLException eDB)
    {
      MessageLog.logException("STS0929E", eDB);
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(TResLibraries.class.getName(), "getLibrariesList", eDB);
      }
      throw new GeneralException(eDB.getMessage());
    }
    finally {
      // Closes the statement through the result set, then returns the connection to the pool. A
      // failure here is thrown as GeneralException, which in Java replaces any exception already
      // leaving the try block.
      try {
        if (rs != null) {
          rs.getStatement().close();
        }

        if (connection != null)
          connection.close();
      }
      catch (SQLException sqlEx)
      {
        MessageLog.logException("STS0921E", sqlEx);
        if (TraceLogger.enableTrace) {
          TraceLogger.exit(TResLibraries.class.getName(), "getLibrariesList", sqlEx);
        }
        throw new GeneralException(sqlEx.getMessage());
      }

    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(TResLibraries.class.getName(), "getLibrariesList", list);
    return list;
  }

  public NameList getLibrariesTiedTo(int scheduleID)
    throws GeneralException
  {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(TResLibraries.class.getName(), "getLibrariesTiedTo", "");
    }

    DBConnection connection = null;
    DBResultSet rs = null;
    NameList item = null;
    NameList list = null;
    NameList head = null;
    try {
      // Unlike getLibrariesList, getConnection is inside the try here, so the finally block also
      // runs when it fails, with rs and connection still null.
      connection = getConnection();
      Hashtable whereClause = new Hashtable();
      whereClause.put(Attribute.getColumnInfo("ATTRIBUTE_ID"), Integer.toString(scheduleID));
      rs = ComplexQuery.sqlQuery(connection, LibrariesByScheduleID, whereClause);

      // Rows whose exclude flag is true are dropped; because DISTINCT works on the (id, exclude)
      // pair, each library id appears at most once in the result.
      while (rs.next()) {
        int librariesID = rs.getInt(1);
        boolean excluded = rs.getBoolean(2);
        if (!excluded) {
          item = new NameList();
          item.nlID = librariesID;
          item.nlInfo = 134;
          item.nlID2 = 0;
          item.nlNext = list;
          list = item;
          // head always equals list here, so the method returns the front of a list in reverse row
          // order, or null when no row is kept.
          head = item;
        }
      }
      }
      catch (SQLException eDB)
      {
        MessageLog.logException("STS0930E", eDB);
        if (TraceLogger.enableTrace) {
          TraceLogger.exit(TResLibraries.class.getName(), "getLibrariesTiedTo", eDB);
        }
        throw new GeneralException(eDB.toString());
      } finally {
        try {
          if (rs != null) {
            rs.getStatement().close();
          }
          if (connection != null)
            connection.close();
        } catch (SQLException e) {
          throw new GeneralException(e.toString());
        }
      }
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(TResLibraries.class.getName(), "getLibrariesTiedTo", "");
      }
      return head;
    }

  public NameList selectNames(GuiListReq req)
    throws GeneralException
  {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(TResLibraries.class.getName(), "selectNames", "req");
    }

    DBConnection connection = null;
    TapeLibrary.TapeLibraryCursor cursor = null;
    Hashtable htWhereClause = new Hashtable();
    NameList list = null;
    try {
      TapeLibrary lib = null;
      NameList item = null;

      connection = getConnection();

      // Unlike getLibrariesList there is no groupID > 0 branch: req.groupID is always put into the
      // where clause.
      htWhereClause.put(TResTapeLibraryTable.getColumnInfo("GROUP_ID"), Integer.toString(req.groupID));
      cursor = TapeLibrary.getCursor(connection, htWhereClause, null);
      while (cursor.next()) {
        lib = cursor.getAttributes();
        item = new NameList();
        // Each node carries the library name and, in nlName2, its element name; nodes are
        // prepended, so the list is in reverse cursor order and null when the cursor is empty.
        item.nlName = lib.getName();
        item.nlID = lib.getTapeLibraryId();
        item.nlInfo = 134;
        item.nlName2 = lib.getElementName();
        item.nlNext = list;
        list = item;
      }
    }
    catch (SQLException eDB)
    {
      MessageLog.logException("STS0931E", eDB);
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(TResLibraries.class.getName(), "selectNames", eDB);
      }
      throw new GeneralException(eDB.getMessage());
    }
    finally {
      try {
        if (cursor != null) {
          cursor.close();
        }

        if (connection != null)
          connection.close();
      }
      catch (SQLException sqlEx)
      {
        MessageLog.logException("STS0921E", sqlEx);
        if (TraceLogger.enableTrace) {
          TraceLogger.exit(TResLibraries.class.getName(), "selectNames", sqlEx);
        }
        throw new GeneralException(sqlEx.getMessage());
      }

    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(TResLibraries.class.getName(), "selectNames", list);
    return list;
  }

  public TapeLibrary[] selectUnmonitored() throws GeneralException {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(TResLibraries.class.getName(), "selectUnmonitored");
    }

    ArrayList tlList = new ArrayList();
    TapeLibrary tl = null;
    String displayName = "";
    DBConnection connection = null;
    DBResultSet rs = null;

    // Same text as SELECT_UNMONITORED_TAPELIB.
    String sqlQuery = "SELECT DISTINCT tl.tape_library_id,     tl.vendor_id                  ,     tl.model_id                   ,     tl.name                       ,     tl.name_format                ,     tl.user_provided_name         ,     tl.display_name               ,     vendor.vendor_name            ,     model.model_name              ,     COUNT(schedule.schedule_id) numschedules FROM t_res_tape_library tl     LEFT OUTER JOIN t_group2res g2r     ON  tl.tape_library_id = g2r.resource_id     LEFT OUTER JOIN t_res_attribute attribute     ON         (             tl.tape_library_id      = attribute.resource_id          OR tl.group_id             = attribute.resource_id          OR attribute.resource_type = 135          OR g2r.group_id            = attribute.resource_id         )     LEFT OUTER JOIN t_schedule schedule     ON         (             attribute.attribute_id = schedule.schedule_id         AND schedule.job_type      = '3'         )     LEFT OUTER JOIN t_res_vendor vendor ON vendor.vendor_id = tl.vendor_id     LEFT OUTER JOIN t_res_model model ON model.model_id = tl.model_id GROUP BY tl.tape_library_id,     tl.vendor_id           ,     tl.model_id            ,     tl.name                ,     tl.name_format         ,     tl.user_provided_name  ,     tl.display_name        ,     vendor.vendor_name     ,     model.model_name   HAVING COUNT(schedule.schedule_id) = 0";

    try
    {
      connection = getConnection();
      rs = ComplexQuery.sqlQuery(connection, sqlQuery, null);
      while (rs.next()) {
        tl = new TapeLibrary();

        // Reset per row so that a library with no usable name gets an empty string instead of the
        // previous row's name.
        displayName = "";
        // Name precedence is USER_PROVIDED_NAME, then DISPLAY_NAME, then NAME, each used only when
        // non-null and non-empty; e.g. a user-provided "" and a display "LibA" give "LibA".
        if ((rs.getString("USER_PROVIDED_NAME") != null) && (rs.getString("USER_PROVIDED_NAME").length() > 0)) {
          displayName = rs.getString("USER_PROVIDED_NAME");
        } else if ((rs.getString("DISPLAY_NAME") != null) && (rs.getString("DISPLAY_NAME").length() > 0)) {
          displayName = rs.getString("DISPLAY_NAME");
        } else if ((rs.getString("NAME") != null) && (rs.getString("NAME").length() > 0)) {
          displayName = rs.getString("NAME");
        }

        tl.setTapeLibraryId(rs.getInt("TAPE_LIBRARY_ID"));
        tl.setName(displayName);
        tl.setNameFormat(rs.getShort("NAME_FORMAT"));
        tl.setVendorId(rs.getShort("VENDOR_ID"));
        tl.setModelId(rs.getShort("MODEL_ID"));

        tl.setVendor(rs.getString("VENDOR_NAME"));
        tl.setModel(rs.getString("MODEL_NAME"));

        // The array keeps row order, unlike the NameList methods, which reverse it.
        tlList.add(tl);
      }
    } catch (SQLException e) {
      if (TraceLogger.enableTrace) {
        TraceLogger.exception(TResLibraries.class.getName(), "selectUnmonitored", e);
      }
      MessageLog.logException("STS0922E", e);
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(TResLibraries.class.getName(), "selectUnmonitored", e);
      }
      throw new GeneralException(e.toString());
    } finally {
      try {
        if (rs != null) {
          rs.getStatement().close();
        }
        if (connection != null) {
          // Because commit sits in finally, it also runs on the error path; if commit throws, the
          // GeneralException leaves before close is reached.
          connection.commit();
          connection.close();
        }
      } catch (SQLException e) {
        throw new GeneralException(e.toString());
      }
    }

    if (TraceLogger.enableTrace) {
      TraceLogger.exit(TResLibraries.class.getName(), "selectUnmonitored");
    }

    // When no library qualifies, the returned array has length zero.
    return (TapeLibrary[])tlList.toArray(new TapeLibrary[0]);
  }

  public NameList queryDependents(int attributeID)
    throws GeneralException
  {
    if (TraceLogger.enableTrace) {
      TraceLogger.entry(TResLibraries.class.getName(), "queryDependents", "attributeID");
    }
    DBConnection connection = null;
    NameList list = null;
    DBResultSet dbr = null;
    NameList item = null;
    Hashtable parms = new Hashtable();
    parms.put(Attribute.getColumnInfo("ATTRIBUTE_ID"), Integer.toString(attributeID));
    try
    {
      connection = getConnection();
      // The SQL comes from SqlAttributeLibraries by index; its first three columns are read as id,
      // name and a flag.
      dbr = SqlAttributeLibraries.sqlQuery(connection, SqlAttributeLibraries.allLibrariesDependentsQueryIndex, parms);
      while (dbr.next()) {
        item = new NameList();
        item.nlID = dbr.getInt(1);
        item.nlName = dbr.getString(2);
        item.nlInfo = 134;
        // A true third column marks the node with nlState 1; otherwise nlState keeps the value a
        // new NameList holds.
        if (dbr.getBoolean(3))
          item.nlState = 1;
        item.nlNext = list;
        // Prepended, so dependents come back in reverse row order, or null when none match.
        list = item;
      }
    }
    catch (SQLException eDB)
    {
      MessageLog.logException("STS0932E", eDB);
      if (TraceLogger.enableTrace) {
        TraceLogger.exit(TResLibraries.class.getName(), "queryDependents");
      }
      throw new GeneralException(eDB.getMessage());
    }
    finally {
      try {
        if (dbr != null) {
          dbr.getStatement().close();
        }

        if (connection != null)
          connection.close();
      }
      catch (SQLException sqlEx)
      {
        MessageLog.logException("STS0921E", sqlEx);
        if (TraceLogger.enableTrace) {
          TraceLogger.exit(TResLibraries.class.getName(), "queryDependants", sqlEx);
        }
        throw new GeneralException(sqlEx.getMessage());
      }

    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(TResLibraries.class.getName(), "queryDependents", list);
    return list;
  }
}
