package com.syrerio.itsrm.Db.agent.common;

import com.syrerio.itsrm.Db.common.AgentDbScan;
import com.syrerio.itsrm.Db.common.Rdbms;
import com.syrerio.itsrm.Db.common.Segment;
import com.syrerio.itsrm.Db.common.Tablespace;
import com.syrerio.itsrm.TStorm.common.CuStatDef;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RepositoryAccessor;

import java.sql.Connection;
import java.util.Comparator;
import java.util.TreeSet;

/**
 * An abstract class that collects a particular statistic
 * on a particular tablespace.  It is the base class of all
 * stat gatherer classes, and it extends the RepositoryAccessor
 * class. 
 */
public abstract class StatGatherer extends RepositoryAccessor {
    public StatGatherer next; 
    public CuStatDef statDef;
    public AgentDbScan scanDef;
    public Rdbms rdbms;

    /**
     * @param dbc
     * @param statDef
     * @param rdbms
     * @param scanDef
     */
    public StatGatherer(
        final Connection dbc,
        final CuStatDef statDef, 
        final Rdbms rdbms,
        final AgentDbScan scanDef) {
        
        super(dbc);
        this.statDef = statDef;
        this.rdbms = rdbms;
        this.scanDef = scanDef;
    }

    public void setConnection(Connection dbc) throws GeneralException {
        this.dbc = dbc;
    }
    
    /**
     * Called at the beginning of processing of a tablespace
     * @param tablespace
     */
    public abstract void openTablespace(final Tablespace tablespace) throws GeneralException;
    
    /**
     * Called to process each segment in the tablespace
     * @param segment
     */
    public void analyzeSegment(final Segment segment) throws GeneralException {
    }
    
    public void analyzeTableIndex(final TableIndex tbix) throws GeneralException {
    }

    
    /**
     * Called at the end of tablespace processing
     */
    public void closeTablespace() throws GeneralException {
    }
    
    /**
     * Callback for subclasses to implement to clean up
     * at the end of a scan.
     *
     */
    public void scanComplete() {
    }
    
    /**
     * This is used to limit a TreeSet of Segments to a
     * number of entries which hold the highest values
     * according to the comparator.
     * 
     * @param set
     * @param maxSetSize
     * @param comparator
     * @param segment
     */
    protected void nMost(
            TreeSet set,
            final int maxSetSize,
            final Comparator comparator,
            final Segment segment) {
        
        if (TraceLogger.enableTrace)
            TraceLogger.entry(StatGatherer.class.getName(), "nMost", "set, maxSetSize, comparator, segment");
        // If the set is full, the new entry only gets in
        // by replacing a lower one
        if (set.size() == maxSetSize) {
            Object lastObj = set.first();
            int compVal = comparator.compare(lastObj, segment);
            if (compVal >= 0) {
                if (TraceLogger.enableTrace) TraceLogger.exit(StatGatherer.class.getName(), "nMost");
                return;
            }    
            else if (compVal < 0)   
                set.remove(lastObj);
        }
        // Adding an entry that compares equal to one in the set leaves the set unchanged.
        set.add(segment);

        if (TraceLogger.enableTrace)
			TraceLogger.exit(StatGatherer.class.getName(), "nMost");
    }

    /**
     * Same limit logic as the Segment version, applied to table indexes.
     */
    protected void nMost(
            TreeSet set,
            final int maxSetSize,
            final Comparator comparator,
            final TableIndex tbix) {
        
        if (TraceLogger.enableTrace)
            TraceLogger.entry(StatGatherer.class.getName(), "nMost", "set, maxSetSize, comparator, tbix");
        // If the set is full, the new entry only gets in
        // by replacing a lower one
        if (set.size() == maxSetSize) {
            Object lastObj = set.first();
            int compVal = comparator.compare(lastObj, tbix);
            if (compVal >= 0) {
                if (TraceLogger.enableTrace) TraceLogger.exit(StatGatherer.class.getName(), "nMost");
                return;
            }    
            else if (compVal < 0)   
                set.remove(lastObj);
        }
        set.add(tbix);

        if (TraceLogger.enableTrace)
			TraceLogger.exit(StatGatherer.class.getName(), "nMost");
    }

}
