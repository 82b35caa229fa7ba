/*
 * Serves requests for directory groups: handle checks the request type, takes a pooled connection
 * into dbc and, for an existing group ID, a lock, then calls retrieve when dirSpecs is null and
 * save otherwise. The fields USER, requestData, response and dbc are set by handle and read by
 * retrieve and save, so those two run only inside handle. retrieve loads the group row, its
 * directory specs and its limits into requestData. save merges the stored and proposed spec lists
 * into inserts and deletes, rewrites the group and limit rows, commits once, then starts a thread
 * whose run calls deleteStats on a separate connection.
 */
package com.syrerio.itsrm.TStorm.server.svp;

import com.syrerio.itsrm.TStorm.common.DirGroup;
import com.syrerio.itsrm.TStorm.common.DirGroupHelper;
import com.syrerio.itsrm.TStorm.common.MonDirSpec;
import com.syrerio.itsrm.TStorm.repository.RepositoryAccess;
import com.syrerio.itsrm.TStorm.repository.StatDeleter;
import com.syrerio.itsrm.TStorm.repository.TResDir;
import com.syrerio.itsrm.TStorm.repository.TResDirGroupLimit;
import com.syrerio.itsrm.TStorm.repository.TStatDir;
import com.syrerio.itsrm.backend.LockManager;
import com.syrerio.itsrm.backend.RequestChecker;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.LinkedInteger;
import com.syrerio.itsrm.common.TSThread;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RaceConditionChecker;
import com.syrerio.itsrm.repository.TGroup;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.request.Transceiver;
import com.syrerio.itsrm.server.RequestHandler;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.ThrowAway;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.PrintWriter;
import java.sql.Connection;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Handles DirGroup requests.
 *
 */

public class DirGroupHndlr implements RequestHandler, ThrowAway, Runnable
{
   /**
    * RESOURCE_TYPE names the resource locked in handle; OBJECT_TYPE is passed to TGroup and to the
    * race checker.
    */
   static public final String RESOURCE_TYPE =           "DIR_GROUP",
                              OBJECT_TYPE =             MessageLog.getMessageNoID("STS0096L");

   /** User which initiated the current request. */
   private String USER;

   /**
    * Set at the start of handle and read by retrieve and save.
    */
   private DirGroup requestData;
   private Response response;
   private Connection dbc;

   /**
    * Each orphaned directory ID is deleted from every one of these tables by deleteStats;
    * t_stat_directory is handled separately because it is deleted by directory ID.
    */
   static public final String[] statTables =
   {
      "t_stat_file",
      "t_stat_large_dir",
      "t_stat_summary",
      "t_stat_space_hist",
      "t_stat_time_dist",
      "t_stat_time_hist",
      "t_stat_size_dist"
   };


   /**
    * Orders specs by computer ID, then by path; a null side sorts after any spec, so the merge in
    * save drains whichever list still has entries.
    */
   static private int compare(MonDirSpec left, MonDirSpec right)
   {
      int result;

      if (TraceLogger.enableTrace)
         TraceLogger.entry(DirGroupHndlr.class.getName(),
                           "compare",
                           new String[]{ "left", "right" },
                           new Object[]{ left, right });

      // Example: left null and right non-null gives 1, so save inserts right; left non-null and
      // right null gives -1, so save deletes left.
      if (left == null)
         result = 1;
      else if (right == null)
         result = -1;
      else
      {
         // Example: computer IDs 3 and 5 give -2, putting left first; equal IDs fall through to
         // the path comparison.
         result = left.mdsComputerID - right.mdsComputerID;
         if (result == 0)
            result = left.mdsPath.compareTo(right.mdsPath);
      }

      if (TraceLogger.enableTrace)
         TraceLogger.exit(DirGroupHndlr.class.getName(),
                          "compare",
                          result);

      return result;
   }


   /**
    * Delete all statistics associated with orphaned directories.
    *
    * @param dbc database connection
    * @throws GeneralException
    */
   static public void deleteStats(Connection dbc)
      throws GeneralException
   {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(DirGroupHndlr.class.getName(),
                           "deleteStats",
                           "dbc");

      TStatDir dirAccessor = new TStatDir(dbc);
      // A null list means there are no orphans, so the method returns without creating a deleter.
      LinkedInteger dirList = dirAccessor.fetchOrphaned();
      LinkedInteger obj;
      int i;
      StatDeleter deleter;

      if (dirList == null)
      {
         if (TraceLogger.enableTrace)
            TraceLogger.exit(DirGroupHndlr.class.getName(),
                             "deleteStats");

         return;
      }

      // Release the directory accessor.
      dirAccessor = null;
      deleter = new StatDeleter(dbc);
      // The inner loop walks the copy obj, so dirList still holds the full list for the next
      // table; each deleteByID call returns where to continue, and null ends the loop.
      for (i = 0; i < statTables.length; ++i)
      {
         deleter.prepDeleteByFilesystemID(statTables[i]);
         for (obj=dirList; obj != null;)
            obj = deleter.deleteByID(obj);
      }
      // Runs after all statistics tables and consumes dirList itself, since the list is no longer
      // needed.
      deleter.prepDeleteByDirectoryID("t_stat_directory");
      while(dirList != null)
         dirList = deleter.deleteByID(dirList);

      if (TraceLogger.enableTrace)
         TraceLogger.exit(DirGroupHndlr.class.getName(),
                          "deleteStats");
   }


   /**
    * @see java.lang.Runnable#run()
    */
   public void run()
   {
      Connection connection;

      if (TraceLogger.enableTrace)
         TraceLogger.entry(DirGroupHndlr.class.getName(),
                           "run",
                           "");

      // Uses its own connection because handle returns dbc to the pool while this thread may still
      // be running.
      connection = Server.getConnection();
      try
      {
         deleteStats(connection);
      }
      catch (GeneralException e)
      {
         if (TraceLogger.enableTrace)
            TraceLogger.exception(DirGroupHndlr.class.getName(),
                                  "run",
                                  e);

         // No response exists on this thread, so the error text goes to the thread log.
         PrintWriter out = MessageLog.getThreadLog();

         out.println(e.getMessage());
      }
      finally
      {
         // Returned whether or not deleteStats throws.
         Server.returnConnection(connection);
      }

      if (TraceLogger.enableTrace)
         TraceLogger.exit(DirGroupHndlr.class.getName(),
                          "run");
   }


   /**
    * Retrieves requestData from the repository.
    */
   private void retrieve()
      throws GeneralException
   {
      if (TraceLogger.enableTrace)
         TraceLogger.entry(DirGroupHndlr.class.getName(),
                           "retrieve",
                           "");

      // group definition
      TGroup parentAccessor = new TGroup(dbc);

      // Fills the group fields of requestData for the ID the client sent.
      parentAccessor.retrieve(requestData, OBJECT_TYPE);
      parentAccessor = null;

      // dir specs
      TResDir childAccessor = new TResDir(dbc);

      // Replaces the null dirSpecs with the stored list, which is then returned in the response.
      requestData.dirSpecs = childAccessor.getGroup(requestData.ID);

      // limits
      TResDirGroupLimit limitAccessor = new TResDirGroupLimit(dbc);
      int[] limits = limitAccessor.select(requestData.ID);

      // limits[0] is the limit value and limits[1] the unit, narrowed to a byte.
      requestData.dirLimit = limits[0];
      requestData.dirUnit = (byte)limits[1];

      if (TraceLogger.enableTrace)
         TraceLogger.exit(DirGroupHndlr.class.getName(),
                          "retrieve");
   }

   /**
    * Saves requestData to the repository, inserting and deleting directory
    * specs as needed.
    */
   private void save()
      throws GeneralException
   {
      String checkerWarning = null;
      Collection currentDefinition = null;
      boolean rowExists;
      Collection toInsert, toDelete;
      DirGroupHelper old, noo;
      MonDirSpec oldDir, newDir;
      int x;
      TGroup groupAccessor;
      TResDir resDirAccessor;
      TResDirGroupLimit limitAccessor;
      String whereClause;
      RepositoryAccess deleter;
      Thread thread;

      if (TraceLogger.enableTrace)
         TraceLogger.entry(DirGroupHndlr.class.getName(),
                           "save",
                           "");

      if (TraceLogger.enableAudit)
         TraceLogger.auditMessage(DirGroupHndlr.class.getName(),
                                  "save",
                                  USER);

      // An ID of zero or less marks a new group: one identifier is allocated, and with no stored
      // row there is nothing to race-check.
      if (requestData.ID <= 0)
      {
         requestData.ID = RepositoryAccess.getIdentifier(1, 1, dbc);
         rowExists = false;
      }
      else
      {
         // The checker's message becomes a warning returned with status 4; if wasDeleted is set
         // the group is treated as new, so every proposed spec is inserted.
         RaceConditionChecker checker =
            new RaceConditionChecker(dbc, "t_group", "group_id", requestData, OBJECT_TYPE);

         checker.check();
         checkerWarning = checker.message;
         rowExists = !checker.wasDeleted;
         checker = null;
         // get the current dir specs from the database
         if (rowExists)
         {
            TResDir accessor = new TResDir(dbc);

            currentDefinition = accessor.getGroup(requestData.ID);
         }
      }

      if (!rowExists)
      {
         // group didn't exist so there's nothing to compare the proposed
         // definitions with and all of them will be brand new
         currentDefinition = new LinkedList();
      }

      toInsert = new LinkedList();
      toDelete = new LinkedList();
      // The merge below matches specs only when both helpers return them in ascending compare
      // order.
      old = new DirGroupHelper(currentDefinition);
      noo = new DirGroupHelper(requestData.dirSpecs);
      oldDir = old.next();
      newDir = noo.next();

      // do the comparison

      while (oldDir != null || newDir != null)
      {
         // Example: old [(1,/a),(1,/c)] and new [(1,/b),(1,/c)]. /a against /b is negative, so /a
         // is deleted and old advances; /c against /b is positive, so /b is inserted and new
         // advances; /c against /c is zero, so it is kept and both advance.
         x = compare(oldDir, newDir);

         if (x < 0)
            toDelete.add(oldDir);

         if (x > 0)
            toInsert.add(newDir);

         if (x <= 0)
            oldDir = old.next();

         if (x >= 0)
            newDir = noo.next();
      }

      // create identifiers for the new directory definitions
      if ((x = toInsert.size()) > 0)
      {
         // The returned value is used as the first of x consecutive IDs; example: three inserts
         // and a return of 100 give IDs 100, 101 and 102.
         x = RepositoryAccess.getIdentifier(1, x, dbc);
         for (Iterator iterator=toInsert.iterator(); iterator.hasNext();)
         {
            newDir = (MonDirSpec)iterator.next();
            newDir.mdsGroupID = requestData.ID;
            newDir.mdsID = x;
            ++x;
            newDir = newDir.mdsNext;
         }
      }

      // apply the changes to the database

      groupAccessor = new TGroup(dbc);
      // The group row is replaced by a delete and an insert; the delete is skipped when no row
      // exists.
      if (rowExists)
         groupAccessor.deleteByID(requestData.ID, OBJECT_TYPE);
      groupAccessor.insert(requestData, (short)4, OBJECT_TYPE);
      groupAccessor = null;

      resDirAccessor = new TResDir(dbc);

      for (Iterator iterator=toDelete.iterator(); iterator.hasNext();)
      {
         oldDir = (MonDirSpec)iterator.next();
         resDirAccessor.deleteByID(oldDir.mdsID);
      }

      for (Iterator iterator=toInsert.iterator(); iterator.hasNext();)
      {
         newDir = (MonDirSpec)iterator.next();
         resDirAccessor.insert(newDir);
      }

      limitAccessor = new TResDirGroupLimit(dbc);
      // The limit row is replaced the same way as the group row.
      if (rowExists)
         limitAccessor.delete(requestData.ID);
      limitAccessor.insert(requestData.ID, requestData.dirLimit, requestData.dirUnit);

      // Statistics for removed specs are deleted from the link table here.
      if (!toDelete.isEmpty())
      {
         // The link rows for the removed specs are deleted before the single commit.
         whereClause = TResDir.buildWhereClause(toDelete);
         deleter = new RepositoryAccess(dbc);
         deleter.delete("t_res_stat_dir", whereClause);
      }

      // Commits once, after the group, spec, limit and link changes, so they are applied together.
      resDirAccessor.commit();

      // The slower cleanup of orphaned statistics runs on a separate thread, so the request does
      // not wait for it.
      if (!toDelete.isEmpty())
      {
         // Starts run in the current thread group; save returns without waiting for it.
         thread = new TSThread(Thread.currentThread().getThreadGroup(), this);
         thread.start();
      }

      if (checkerWarning != null)
      {
         // Status 4 carries the race checker's warning, while the changes stay committed.
         response.status = 4;
         response.errorMessage = checkerWarning;
      }

      if (TraceLogger.enableTrace)
         TraceLogger.exit(DirGroupHndlr.class.getName(),
                          "save");
   }

   /**
    * Handle the client's request.
    *
    * @param request the client's request
    * @param transceiver transceiver for this client's session
    */

   public Response handle(Request request, Transceiver transceiver)
   {
      String resourceName;
      byte lockType;

      if (TraceLogger.enableTrace)
         TraceLogger.entry(DirGroupHndlr.class.getName(),
                           "handle",
                           new String[]{"request", "transceiver"},
                           new Object[]{request, transceiver});

      // USER belongs to this handler instance, so each request keeps its own value.
      USER = request.userName;
      // The response starts at status 0; if the data is not a DirGroup, isDesiredType may fill it
      // in before it is returned unchanged.
      response = Response.getResponse((short)0, null);
      if (!RequestChecker.isDesiredType(DirGroup.class, request, response))
      {
         if (TraceLogger.enableTrace)
            TraceLogger.exit(DirGroupHndlr.class.getName(),
                             "handle",
                             response);

         return response;
      }

      requestData = (DirGroup)request.requestData;
      dbc = Server.getConnection();
      // A new group has no ID yet, so no lock is taken; otherwise the lock type is 2 for a
      // retrieve (null dirSpecs) and 1 for a save.
      if (requestData.ID <= 0)
         resourceName = null;
      else
      {
         resourceName = Integer.toString(requestData.ID);
         lockType = requestData.dirSpecs == null ? (byte)2
                                                 : (byte)1;
         LockManager.lock((short)0, RESOURCE_TYPE, resourceName, lockType, true);
      }
      try
      {
         // A null dirSpecs means retrieve; any non-null list, even an empty one, means save.
         if (requestData.dirSpecs == null)
            retrieve();
         else
            save();

         response.responseData = requestData;
      }
      catch (GeneralException e)
      {
         if (TraceLogger.enableTrace)
            TraceLogger.exception(DirGroupHndlr.class.getName(),
                                  "handle",
                                  e);

         // Any GeneralException becomes status 12 with its message, and finally still releases the
         // lock and the connection.
         response.status = 12;
         response.errorMessage = e.getMessage();
      }
      finally
      {
         if (resourceName != null)
            LockManager.unLock((short)0, RESOURCE_TYPE, resourceName);
         // dbc goes back to the pool here, after save has committed its changes.
         Server.returnConnection(dbc);
      }

      if (TraceLogger.enableTrace)
         TraceLogger.exit(DirGroupHndlr.class.getName(),
                          "handle",
                          response);

      return response;
   }

}
