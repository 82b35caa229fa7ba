package com.syrerio.itsrm.Db.agent.common;

import com.syrerio.itsrm.Db.common.AgentDbScan;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.Db.common.ResultsByTs;
import com.syrerio.itsrm.Db.common.Segment;
import com.syrerio.itsrm.Db.common.Tablespace;
import com.syrerio.itsrm.TStorm.common.CuStatDef;
import com.syrerio.itsrm.TStorm.common.SUserOrGroup;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.util.HashMap;

/**
 * Handler for user-by-type-by-file system and user-by-type-by-computer statistics.
 * 
 */
public class UserStatGatherer extends StatGatherer {

    /**
     * Where the results of analysis will be stored.
     */
    private ResultsByTs results;

    /**
     * The current tablespace.
     */
    private Tablespace tablespace;

    /**
     * Prefix to add to a DB user ID to make it a Windows user name
     */
    private String osAuthentPrefix;

    /**
     * Cache of computer, user, and domain IDs
     */
    private UserIdentity identity = ExecDbScan.getUserManager();

    /** Maps user names to user statistics objects */
    private HashMap statMap = new HashMap();

    /**
     * Constructor. Accept and store information for future reference.
     * 
     * @param dbc database connection for acquiring more data
     * @param statDef specification of statistics collection
     * @param rdbms the RDBMS to work with
     * @param scanDef information about the scan
     * @param osAuthentPrefix prefix to prepend to userIDs to make them OS user names
     */
    public UserStatGatherer(Connection dbc, CuStatDef statDef, Rdbms rdbms,
            AgentDbScan scanDef,
            String osAuthentPrefix) {
        super(dbc, statDef, rdbms, scanDef); // Set common instance variables
        this.osAuthentPrefix = osAuthentPrefix;
    }

    /**
     * Prepare to work on a new tablespace. Save tablespace for later use. Clear the SUserStat map.
     * 
     * @param tablespace the new tablespace
     */
    public void openTablespace(Tablespace tablespace) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(UserStatGatherer.class.getName(), "openTablespace", "tablespace");
        this.tablespace = tablespace;
        results = (ResultsByTs) statDef.sdResults;
        statMap.clear();
        if (TraceLogger.enableTrace)
            TraceLogger.exit(UserStatGatherer.class.getName(), "openTablespace");
    }

    /**
     * Examine a segment.
     * 
     * @param segment the segment to analyze
     */
    public void analyzeSegment(Segment segment) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(UserStatGatherer.class.getName(), "analyzeSegment", "segment");
        // Segments are grouped by owner name, so every segment with the same owner updates one
        // shared statistics object.
        String userName = (String) segment.sgOwner;
        SUserOrGroup userStat = this.getUserStat(userName); // get existing (or create)
        SizeDistStatGatherer.groupBySize(userStat.sugCounts, userStat.sugSizes, segment.sgSize);
        userStat.sugTotalSize += segment.sgSize;
        userStat.sugUnusedSpace += segment.sgUnusedSpace;
        if (segment.isTable()) {
            ++(userStat.sugFileCount);
        } else if (segment.isIndex()) {
            ++(userStat.sugDirectoryCount);
        } else {
            ++(userStat.sugOtherCount);
        }
        // Keeps the two largest sizes seen. Example: with 100 and 50 recorded, 70 gives 100 and
        // 70, and 120 gives 120 and 100.
        if (segment.sgSize > userStat.sugLargestSize) {
            userStat.sug2ndLargestSize = userStat.sugLargestSize;
            userStat.sugLargestSize = segment.sgSize;
        } else if (segment.sgSize > userStat.sug2ndLargestSize) {
            userStat.sug2ndLargestSize = segment.sgSize;
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(UserStatGatherer.class.getName(), "analyzeSegment");
    }

    /**
     * Examine a table or index.
     * 
     * @param tbix the table or index to analyze
     */
    public void analyzeTableIndex(TableIndex tbix) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(UserStatGatherer.class.getName(), "analyzeTableIndex", "tbix");
        String userName = tbix.tiOwner;
        SUserOrGroup userStat = this.getUserStat(userName); // get existing (or create)
        // For this DBMS type, an entry with indid 1 carries both table and index reserved space,
        // so each goes into the size distribution as a separate item.
        if (tbix.tiIndid == 1 && tbix.tiDbmsType == 2) {
            SizeDistStatGatherer.groupBySize(userStat.sugCounts, userStat.sugSizes, tbix.tiTbReserved); // reserved
            SizeDistStatGatherer.groupBySize(userStat.sugCounts, userStat.sugSizes, tbix.tiIxReserved); // reserved
        } else {
            SizeDistStatGatherer.groupBySize(userStat.sugCounts, userStat.sugSizes, tbix.tiSize);
        }
        userStat.sugTotalSize += tbix.tiSize;
        userStat.sugUnusedSpace += tbix.tiUnused;
        // Indid 0 or 1 counts as a table, 2 through 254 as an index and 255 as other; only type 1
        // excludes indid 1 from the index count, because that is its clustered index.
        if (tbix.tiIndid < 2) {
            ++(userStat.sugFileCount);
        }
        // In SQLServer, IndID 1 is a clustered index.
        if (tbix.tiDbmsType == 1) {
            if (tbix.tiIndid > 1 && tbix.tiIndid < 255) {
                ++(userStat.sugDirectoryCount);
            }
        } else {
            if (tbix.tiIndid > 0 && tbix.tiIndid < 255) {
                ++(userStat.sugDirectoryCount);
            }
        }
        if (tbix.tiIndid == 255) {
            ++(userStat.sugOtherCount);
        }
        // Table and index reserved sizes are ranked one after the other, so both can end up as the
        // largest and second largest.
        if (tbix.tiIndid == 1 && tbix.tiDbmsType == 2) {
            // Here we should count tables and indexes by size separately
            if (tbix.tiTbReserved > userStat.sugLargestSize) {
                userStat.sug2ndLargestSize = userStat.sugLargestSize;
                userStat.sugLargestSize = tbix.tiTbReserved;
            } else if (tbix.tiTbReserved > userStat.sug2ndLargestSize) {
                userStat.sug2ndLargestSize = tbix.tiTbReserved;
            }
            if (tbix.tiIxReserved > userStat.sugLargestSize) {
                userStat.sug2ndLargestSize = userStat.sugLargestSize;
                userStat.sugLargestSize = tbix.tiIxReserved;
            } else if (tbix.tiIxReserved > userStat.sug2ndLargestSize) {
                userStat.sug2ndLargestSize = tbix.tiIxReserved;
            }
        } else {
            if (tbix.tiSize > userStat.sugLargestSize) {
                userStat.sug2ndLargestSize = userStat.sugLargestSize;
                userStat.sugLargestSize = tbix.tiSize;
            } else if (tbix.tiSize > userStat.sug2ndLargestSize) {
                userStat.sug2ndLargestSize = tbix.tiSize;
            }
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(UserStatGatherer.class.getName(), "analyzeTableIndex");
    }

    /**
     * Get the stat for this user. Create and store the object if not found.
     * 
     * @param userName the user of interest
     * @return the user statistics to update
     */
    private SUserOrGroup getUserStat(String userName) {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(UserStatGatherer.class.getName(), "getUserStat", "userName");
        SUserOrGroup userStat = (SUserOrGroup) statMap.get(userName); // get existing
        if (userStat == null) { // create and store new object
            userStat = new SUserOrGroup();
            // New statistics take the current tablespace ID, so openTablespace must be called
            // before any analyze method; statMap is cleared per tablespace to keep users from
            // carrying across.
            userStat.sugFilesystemID = tablespace.ID;
            userStat.sugStatisticID = statDef.sdID;
            userStat.sugSizes = new long[8];
            userStat.sugCounts = new int[8];
            // Set the user name and owner
            userStat.sugIdentity = identity.getIdentity(userName);
            // Each new object is pushed onto the head of the results user list, so the list runs
            // in reverse order of first appearance.
            userStat.sugNext = results.rtUser;
            results.rtUser = userStat;
            statMap.put(userName, userStat);
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(UserStatGatherer.class.getName(), "getUserStat", userStat);
        return userStat;
    }

    /**
     * No more segments or tables to process for this tablespace, build a packed and sorted array of user usage objects for the tablespace. The
     * SUserOrGroup linked list will be destroyed and the SUserOrGroup objects found only in the array.
     */
    public void closeTablespace() {
        // packUsers rebuilds the list into an array, so no further analyze calls should follow
        // until the next openTablespace.
        results.packUsers();
    }
};
