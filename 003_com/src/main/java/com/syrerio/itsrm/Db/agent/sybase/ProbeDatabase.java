/*
 * Reads database and device details from a Sybase server's master tables and hangs them on the
 * given Rdbms: a linked list of Database records, one per sysdatabases row, and a linked list of
 * Device records built from two device queries. probe runs getDatabaseInfo before getDevices
 * because device sizes are scaled by the page size taken from the database query, then sorts the
 * devices with this object's compare. Both queries share the statement, result set and column
 * cursor fields inherited from RepositoryAccessor. probe returns 0 on success and 8 after a
 * GeneralException, which Probe.doProbe treats as a failure since it is above 4.
 */
package com.syrerio.itsrm.Db.agent.sybase;

import com.syrerio.itsrm.Db.agent.common.DbProber;
import com.syrerio.itsrm.Db.common.Database;
import com.syrerio.itsrm.Db.common.Device;
import com.syrerio.itsrm.Db.common.LinkedResource;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.repository.RepositoryAccessor;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Comparator;

/**
 * This class probes a Sybase Server for Database information.
 * It uses the sysdatabases, sysdevices and sysusages system tables.
 *
 */
public class ProbeDatabase extends RepositoryAccessor
  implements DbProber,Comparator
{
   private Rdbms rdbms;
   private Database database;
   /**
    * Pre-allocated node that the next database row fills; each row links a fresh one after itself.
    */
   private Database dbNext;
   private Device device;
   /**
    * Head of the device list; new devices are pushed on the front, so it is built in reverse query
    * order before sorting.
    */
   private Device deviceList;
   /**
    * Taken from the last database row and reused by getDevices, so it stays 0 if sysdatabases
    * returned no rows, and every device size then comes out 0.
    */
   private int pageSize;
   /**
    * Number of nodes in deviceList, passed to the sort so it knows the list length.
    */
   private int nbrDevices;

   //  database reports from sysdatabases
   private static final String DB_SELECT =
      "select dbid, name, crdate, status, status2,       dumptrdate, suser_name(suid), @@pagesize " +
      " from sysdatabases " +
      " order by name" ;

   //  device report from sysdevices/sysusages
   private static final String DEVICE_SELECT =
      "select a.low, a.high, a.status, a.name, a.phyname, a.mirrorname, ((a.high - a.low + 1) - sum(b.size)) " +
      "from " +
      " master.dbo.sysdevices a, master.dbo.sysusages b " +
      "where b.vstart between a.low and a.high " +
      "  and a.cntrltype = 0 " +
      "group by a.name";

   // device report for unused devices
   private static final String DEVICE_UNUSED_SELECT =
       "select a.low, a.high, a.status, a.name, a.phyname, a.mirrorname, (a.high - a.low + 1)  " +
       "from " +
       " master.dbo.sysdevices a " +
       " where a.cntrltype = 0 " +
       "group by a.name";

   public ProbeDatabase(Connection dbc)
      {
         super(dbc);
         // Table name recorded for this accessor; getDevices switches it to sysdevices.
         tableName = "sysdatabases";
      }

   public int probe(Rdbms rdbms)
      {
         // Stays 8 unless every step below completes, so any GeneralException leaves the failure
         // code.
         int rc = 8;
         this.rdbms = rdbms;

         // The Rdbms points at this first node before any row is read, so the database list head
         // is set even if the query fails part way.
         dbNext = new Database();
         rdbms.rdbDatabase = dbNext;

         try
         {
            staticStmt = createStatement();
            getDatabaseInfo();
            getDevices();
            rdbms.rdbDevice = deviceList;
            // Sorted with compare below, which orders by device name in reverse; nbrDevices must
            // equal the list length here.
            LinkedResource sortedList =
                LinkedResource.sort(rdbms.rdbDevice, this, nbrDevices);
            rdbms.rdbDevice = (Device)sortedList;
            closeStaticStmt();
            rc = 0;
         }
         catch( GeneralException e)
         {
            if (e.getMessage() != null)
               e.print();
         }

         return rc;
      }

   private void getDatabaseInfo()
      throws GeneralException
      {
         try
         {
                                           //note - move to master
            staticStmt.execute("use master");
            // The phase value is 3 while the query runs and 1 while rows are read.
            stmtPhase = 3;
            resultSet = staticStmt.executeQuery(DB_SELECT);
            while (nextResult())
            {
               stmtPhase = 1;
               // The getters below must stay in the same order as the columns in DB_SELECT,
               // starting again at column 1 for each row.
               colIndex = 1;

               database = dbNext;
               database.dbRdbmsID = rdbms.rdbID;

               database.dbOwnerID = -1;
               database.dbOwner = null;
               database.dbTablespaces = 1; // only one tablespace/db

               database.dbDBID = getShort(resultSet);
               database.dbName = getString(resultSet);
               database.dbCreateTime = getTimestamp(resultSet);
               database.dbLogMode = 1;
               int status = getInt(resultSet);
               int status2 = getInt(resultSet);


               // Only the first matching test sets the status, so status2 bits take priority over
               // status bits; a row with none of the tested bits keeps 0.
               database.dbStatus = 0;
               if ((status2 & 0x20) != 0 ||
                   (status2 & 0x40) != 0 )
               {
                  database.dbStatus = 3;
               }
               else if ((status2 & 0x80) != 0)
               {
                  database.dbStatus = 5;
               }
               else if ((status2 & 0x10) != 0 ||
                        (status2 & 0x400) != 0)
               {
                  database.dbStatus = 4;
               }
               else if ((status & 0x400) != 0)
               {
                  database.dbStatus = 2;
               }
               else if ((status & 0x800) != 0)
               {
                  database.dbStatus = 6;
               }
               else if ((status & 0x1000) != 0)
               {
                  database.dbStatus = 7;
               }
               database.dbDumpTime = getTimestamp(resultSet);
               // The owner column is read to keep the column position in step, then cleared.
               database.dbOwner = getString(resultSet);
               database.dbOwner = null;
               // The page size is the same @@pagesize value on every row; the last one read is
               // kept for the device queries.
               pageSize = getInt(resultSet);
               database.dbBlockSize = pageSize;
               database.dbMaxDataFiles = 0;
               database.dbMaxLogFiles = 0;
               database.dbMaxInstances = 0;

               database.dbCntlFile = null;
               database.dbTotalSize = 0L;
               database.dbDbmsType = 2;

               // Each row links a new empty node after itself so the next row has somewhere to go.
               dbNext = new Database();
               database.next = dbNext;

            }

            // Cuts off the empty node pre-allocated after the last row, leaving the list ending at
            // the last real database.
            if (database != null)
            {
               database.next = null;
            }

            closeResultSet(resultSet);
         }
         catch( SQLException e )
         {
            stmtType = 0;
            sqlError( e );
         }
      }

   private void getDevices()
      throws GeneralException
      {
         // Counts and tables are reset here because getDevices builds the list from scratch on
         // each call.
         deviceList = null;
         tableName = "sysdevices";
         nbrDevices = 0;

         try
         {
            // Devices in use
            stmtPhase = 3;
            resultSet = staticStmt.executeQuery(DEVICE_SELECT);
            stmtPhase = 1;

            while (nextResult())
            {
               colIndex = 1;
               nbrDevices++;

               device = new Device();
               device.dvRdbmsID = rdbms.rdbID;
               device.dvFragments = 0;
               device.dvLow = getInt(resultSet);
               device.dvHigh = getInt(resultSet);
               device.dvStatus = getShort(resultSet);
               device.dvName = getString(resultSet);
               device.dvPathName = getString(resultSet);
               device.dvMirrorPathName = getString(resultSet);
               // Sizes are scaled by pageSize/512; with a pageSize of 2048, a device spanning
               // pages 0 to 999 gives a capacity of 1000 * 2048 / 512 = 4000.
               long capacity = (long)(device.dvHigh - device.dvLow + 1);
               device.dvCapacity = capacity * pageSize / 512;
               // The last column is the device's pages minus the pages used in sysusages, scaled
               // the same way as the capacity.
               long freespace = getLong(resultSet) * pageSize / 512;
            
               // A zero or negative difference is stored as 0 free space.
               if( freespace > 0 )
                 device.dvFreespace = freespace;
               else
                 device.dvFreespace = 0;

               // Path names are upper-cased on Windows so ProbeTablespace, which upper-cases
               // fragment names the same way, can match them.
               if( Agent.isWindows )
               {
                  device.dvPathName = device.dvPathName.toUpperCase();
                  if(device.dvMirrorPathName != null)
                    device.dvMirrorPathName = device.dvMirrorPathName.toUpperCase();
               }

               // A device counts as mirrored only when it has a mirror path; its mirror capacity
               // then equals its own capacity.
               if(device.dvMirrorPathName != null)
               {
                 device.dvMirrorCapacity = device.dvCapacity;
               }
               else
               {
                 device.dvMirrorCapacity = 0;
               }

               device.next = deviceList;
               deviceList = device;

            }
            closeResultSet(resultSet);
           
            // Unused devices
            stmtPhase = 3;
            // This second query lists every device, including those already read; only the ones
            // with no sysusages rows are added below.
            resultSet = staticStmt.executeQuery(DEVICE_UNUSED_SELECT);
            stmtPhase = 1;

            while (nextResult())
            {
                colIndex = 1;
                device = new Device();
                device.dvRdbmsID = rdbms.rdbID;
                device.dvFragments = 0;
                device.dvLow = getInt(resultSet);
                device.dvHigh = getInt(resultSet);
                device.dvStatus = getShort(resultSet);
                device.dvName = getString(resultSet);
                device.dvPathName = getString(resultSet);
                device.dvMirrorPathName = getString(resultSet);
                long capacity = (long)(device.dvHigh - device.dvLow + 1);
                device.dvCapacity = capacity * pageSize / 512;
                // A device with no usage rows has no used pages, so all of its capacity is free.
                device.dvFreespace = device.dvCapacity;

                if( Agent.isWindows )
                {
                    device.dvPathName = device.dvPathName.toUpperCase();
                    if(device.dvMirrorPathName != null)
                      device.dvMirrorPathName = device.dvMirrorPathName.toUpperCase();
                }
                if(device.dvMirrorPathName != null)
                {
                  device.dvMirrorCapacity = device.dvCapacity;
                }
                else
                {
                  device.dvMirrorCapacity = 0;
                }
                
                // Linear search by exact name against the devices already in the list; a name
                // already present is dropped, so each device name appears once.
                boolean found = false;

                for( Device dv = deviceList;
                     dv != null;
                     dv = (Device)(dv).next )
                  if(  dv.dvName.compareTo(device.dvName) == 0 )
                  {
                     found = true;
                     break;
                  }

               // nbrDevices grows only for added devices, keeping it equal to the list length.
               if( ! found )
               {
                  nbrDevices++;
                  device.next = deviceList;
                  deviceList = device;
               }

            }
            closeResultSet(resultSet);
         }
         catch( SQLException e )
         {
            stmtType = 0;
            sqlError( e );
         }

      }

   /**
    * Compares devices by name and negates the result, so for names "a" and "b" it returns a
    * positive value and "b" sorts first.
    */
   public int compare(Object first, Object second)
      {
         Device dv1 = (Device)first;
         Device dv2 = (Device)second;

         return -dv1.dvName.compareTo(dv2.dvName);
      }

}
