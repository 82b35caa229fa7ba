/*
 * Builds one Tablespace per Database already attached to the Rdbms and fills it with one DataFile
 * per sysusages fragment, rolling fragment sizes and free space up into the tablespace and
 * database totals. It relies on the database and device lists that Probe has ProbeDatabase build
 * first: databases supply dbid, name, status and block size, and devices are matched by path name
 * to count fragments and mirror sizes. The fragment query is assembled per database and gains a
 * creation-date column only for version numbers of 12005 and above. probe returns 0 on success and
 * 8 after a GeneralException.
 */
package com.syrerio.itsrm.Db.agent.sybase;

import com.syrerio.itsrm.Db.agent.common.DbProber;
import com.syrerio.itsrm.Db.common.DataFile;
import com.syrerio.itsrm.Db.common.Database;
import com.syrerio.itsrm.Db.common.Device;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.Db.common.Tablespace;
import com.syrerio.itsrm.agent.svp.Agent;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.repository.RepositoryAccessor;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * This class probes a Sybase Server for the fragments of each database,
 * using one tablespace per database.
 */
public class ProbeTablespace extends RepositoryAccessor
  implements DbProber
{
   Rdbms rdbms;
   Database database;
   Tablespace tablespace;

   // select command for fragment report
   private static final String FRAGMENT_SELECT_1 =
    "select d.phyname, u.segmap, u.lstart, u.vstart,";
   private static final String FRAGMENT_SELECT_2 =
    " u.crdate, ";
   private static final String FRAGMENT_SELECT_3 =
    "       u.size,        curunreservedpgs(u.dbid, u.lstart, u.unreservedpgs) " +
    "from  master.dbo.sysdevices d,       master.dbo.sysusages  u " +
    "where d.cntrltype = 0 " +
    "      and u.vstart between d.low and d.high " +
    "      and d.status & 2 = 2 " +
    "      and u.dbid = ";

   public ProbeTablespace(Connection dbc)
      {
         super(dbc);
         tableName = "sysdevices/sysusages";
      }

   public int probe(Rdbms rdbms)
      {
         // Left at 8 unless all databases are processed without a GeneralException.
         int rc = 8;
         this.rdbms = rdbms;

         try
         {
            staticStmt = createStatement();

            // Walks the database list in order; getTablespace must run before getFragments, which
            // adds into the tablespace it creates.
            for (database = rdbms.rdbDatabase;
                 database != null;
                 database = (Database)(database).next)
            {
               getTablespace();
               getFragments();
            }

            closeStaticStmt();
            rc = 0;
         }
         catch (GeneralException e)
         {
            if (e.getMessage() != null)
               e.print();
         }

         return rc;
      }

   private void getTablespace()
      throws GeneralException
      {
         tablespace = new Tablespace();
         database.dbTablespace = tablespace;
         tablespace.next = null;

         // The tablespace takes its name, status, block size, owner and dump time from its
         // database, since each database has exactly one tablespace here.
         tablespace.tsDbmsType = 2;

         tablespace.tsOwnerID = database.dbOwnerID;
         tablespace.tsOwner = database.dbOwner;
         tablespace.tsTableCount = -1;
         tablespace.tsIndexCount = -1;
         tablespace.tsOtherCount = -1;
         // Starts at 0 and is raised by getFragments once for each distinct fragment file name.
         tablespace.tsOID = 0;
         tablespace.tsName = database.dbName;
         tablespace.tsStatus = database.dbStatus;
         tablespace.tsTemporary = false;
         tablespace.tsLogging = false;
         tablespace.tsMinExtentSize = 0;
         tablespace.tsInitialExtent = 0;
         tablespace.tsNextExtent = 0;
         tablespace.tsMinExtents = 0;
         tablespace.tsMaxExtents = 0;
         tablespace.tsPctIncrease = 0;
         tablespace.tsBlockSize = database.dbBlockSize;
         tablespace.tsLogFreespace = database.dbLogFreespace;
         tablespace.tsDumpTime = database.dbDumpTime;
      }

   private void getFragments()
      throws GeneralException
      {
         tablespace = database.dbTablespace;
         try
         {
             String select = FRAGMENT_SELECT_1;
             if( rdbms.rdbVersionNbr >= 12005 )
             {
                 select = select + FRAGMENT_SELECT_2;
             }
             // The database id is appended as the last term of the where clause, so each query
             // covers one database.
             select = select + FRAGMENT_SELECT_3 + database.dbDBID;
             resultSet = staticStmt.executeQuery(select);
            stmtPhase = 2;

            while (nextResult())
            {
               // The getters below must follow the select's column order: path name, segmap,
               // lstart, vstart, optional crdate, size, then unreserved pages.
               getPhase();

               // check for file name and remove trailing blanks

               String dfName = getString(resultSet).trim();

               // change case to match device path names

               if (Agent.isWindows)
                  dfName = dfName.toUpperCase();

               // Checks whether this file name was already seen for this tablespace before the new
               // entry is added, so repeated names do not raise tsOID.
               boolean found = false;

               for( DataFile xdf = tablespace.tsDataFile;
                    xdf != null;
                    xdf = (DataFile)(xdf).next)
                  if(  xdf.dfName.compareTo(dfName) == 0 )
                  {
                     found = true;
                     break;
                  }

               // Every fragment gets its own DataFile pushed on the front of the list, even when
               // its name repeats; tsDataFiles counts them all.
               DataFile dataFile = new DataFile();
               dataFile.next = tablespace.tsDataFile;
               tablespace.tsDataFile = dataFile;
               tablespace.tsDataFiles++;

               if( ! found )
               {
                  tablespace.tsOID++;
               }

               dataFile.dfName = dfName;
               dataFile.dfCoalescedExt    = getInt(resultSet);

               // A value of exactly 4 gives status 1, any other value with that bit gives 2, and
               // values without it give 0.
               if(dataFile.dfCoalescedExt == 4)
               {
                 dataFile.dfStatus = 1;
               }
               else if((dataFile.dfCoalescedExt & 4) != 0)
               {
                 dataFile.dfStatus = 2;
               }
               else
               {
                 dataFile.dfStatus = 0;
               }

               dataFile.dfMinFreeExtent = getInt(resultSet);
               dataFile.dfMaxFreeExtent = getInt(resultSet);
               
               if( rdbms.rdbVersionNbr >= 12005 )
               {
                dataFile.dfCreateTime = getTimestamp(resultSet);
               }
               
               // Page counts are scaled by block size/512; with a block size of 2048, a 512-page
               // fragment gives 512 * 2048 / 512 = 2048.
               long lFragmentSize = getInt(resultSet) * database.dbBlockSize/512;
               dataFile.dfTotalSize += lFragmentSize;

               database.dbTotalSize += lFragmentSize;
               tablespace.tsTotalSize += lFragmentSize;

               long lDataFree = getInt(resultSet) * database.dbBlockSize/512;
               // Free space is capped at the fragment size, so 600 free pages on that 512-page
               // fragment are stored as 2048, not 2400.
               if(lDataFree > lFragmentSize)
               {
                 lDataFree = lFragmentSize;
               }

               dataFile.dfFreespace = (int)lDataFree;

               // Status 1 fragments are left out of database capacity and free space.
               if (dataFile.dfStatus != 1)
               {
                  database.dbCapacity += lFragmentSize;
                  database.dbFreespace += lDataFree;
                  tablespace.tsFreespace += lDataFree;
               }

               // Status 1 and 2 fragments are added to the log totals; only status 1 is also
               // counted as log-only.
               if (dataFile.dfStatus != 0)
               {
                  tablespace.tsLogSize += dataFile.dfTotalSize;
                  database.dbLogSize += dataFile.dfTotalSize;

                  tablespace.tsLogFreespace += dataFile.dfFreespace;
                  database.dbLogFreespace += dataFile.dfFreespace;

                  if (dataFile.dfStatus == 1)
                  {
                     tablespace.tsLogOnlySize += dataFile.dfTotalSize;
                     database.dbLogOnlySize += dataFile.dfTotalSize;
                  }

                  database.dbLogFiles++;
               }

               dataFile.dfDbmsType = 2;
               dataFile.dfAutoextend = false;
               dataFile.dfEnabled = 1;
               database.dbDataFiles++;

               // get device info

              for( Device dv = rdbms.rdbDevice;
                   dv != null;
                   dv = (Device)dv.next )
                 if (dv.dvPathName.compareTo(dataFile.dfName) == 0)
                 {
                    // Device path names were upper-cased on Windows by ProbeDatabase, matching the
                    // upper-cased dfName; the first device with an equal path gets the fragment
                    // counted.
                    dv.dvFragments++;

                    // A positive mirror capacity means ProbeDatabase found a mirror path for the
                    // device, so the fragment's size counts toward mirror totals.
                    if (dv.dvMirrorCapacity > 0)
                    {
                       database.dbMirrorSize += dataFile.dfTotalSize;
                       tablespace.tsMirrorSize += dataFile.dfTotalSize;
                    }
                    break;
                 }

               // The phase is set back to 2 before the next row is fetched.
               stmtPhase = 2;
            }

            closeResultSet(resultSet);
         }
         catch (SQLException e)
         {
            stmtType = 0;
            sqlError( e );
         }
      }

}
