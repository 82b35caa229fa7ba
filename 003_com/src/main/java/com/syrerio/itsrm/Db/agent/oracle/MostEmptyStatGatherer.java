package com.syrerio.itsrm.Db.agent.oracle;

import com.syrerio.itsrm.Db.agent.common.StatGatherer;
import com.syrerio.itsrm.Db.common.AgentDbScan;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.Db.common.ResultsByTs;
import com.syrerio.itsrm.Db.common.Segment;
import com.syrerio.itsrm.Db.common.Tablespace;
import com.syrerio.itsrm.TStorm.common.CuStatDef;
import com.syrerio.itsrm.common.GeneralException;

import java.sql.Connection;
import java.util.Comparator;
import java.util.TreeSet;

/**
 * Handler for file statistics to collect the n mostly empty files in the file system.
 * 
 * Use a tree set with Segment objects ordered by unused space. The first n elements are the n mostly empty files.
 * 
 */
public class MostEmptyStatGatherer extends StatGatherer implements Comparator {

    /**
     * Store size-ordered segments
     */
    private TreeSet set = new TreeSet(this);

    /**
     * Where the results of analysis will be stored.
     */
    private ResultsByTs results;

    /**
     * Constructor.
     * 
     * @param dbc database connection for acquiring more data
     * @param statDef specification of statistics collection
     * @param rdbms the RDBMS to work with
     * @param scanDef information about the scan
     */
    public MostEmptyStatGatherer(Connection dbc, CuStatDef statDef, Rdbms rdbms,
            AgentDbScan scanDef) {
        super(dbc, statDef, rdbms, scanDef); // Set common instance variables
    }

    /**
     * Prepare to work on a new tablespace.
     * 
     * @param tablespace the new tablespace
     * @exception GeneralException on an error in setup
     */
    public void openTablespace(Tablespace tablespace) throws GeneralException {
        this.results = (ResultsByTs) statDef.sdResults;
        set.clear();
    }

    /**
     * Examine a segment.
     * 
     * @param segment the segment to analyze
     * @exception GeneralException on an error in analysis
     */
    public void analyzeSegment(Segment segment) throws GeneralException {
        // Segments with no unused space are never candidates, so the result may hold fewer than
        // the configured count.
        if (segment.sgUnusedSpace > 0) {
            // nMost keeps the set at most sdLeastAccessed entries, ordered by this comparator.
            nMost(set, statDef.sdLeastAccessed, this, segment);
        }
    }

    /**
     * Finish with this tablespace.
     * 
     * @exception GeneralException on an error in analysis
     */
    public void closeTablespace() throws GeneralException {
        // The array follows the comparator's ascending order, from least unused space to most.
        results.rtMostEmpty = new Segment[set.size()];
        set.toArray(results.rtMostEmpty);
    }

    /**
     * Compare two segment objects for ordering by unused space. But if the unused space is equal, then order them by OID, which is unique. This
     * prevents eliminating segments just because there are two with the same unused space.
     * 
     * @param object1 the smaller or equal
     * @param object2 the larger or equal
     * @return -1, 0, or 1
     */
    public int compare(Object object1, Object object2) {
        Segment segment1 = (Segment) object1;
        Segment segment2 = (Segment) object2;
        if (segment1.sgUnusedSpace < segment2.sgUnusedSpace)
            return -1;
        if (segment1.sgUnusedSpace > segment2.sgUnusedSpace)
            return 1;
        // OID tie-break keeps equal-space segments distinct in the TreeSet; returning 0 would drop
        // one as a duplicate. The subtraction can overflow if OIDs differ by more than the int
        // range.
        return segment1.sgOID - segment2.sgOID;
    }
};
