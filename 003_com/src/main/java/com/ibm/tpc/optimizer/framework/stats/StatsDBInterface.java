/*
 * Contract for a store of statistics objects keyed by time: add, fetch by range or all, prune
 * older entries, clear, and list times.
 */
package com.ibm.tpc.optimizer.framework.stats;

import java.util.Set;

/**
 * generic StatsDB interface
 */
public interface StatsDBInterface {

    public void putStats(double time, Object statsObj);

    public Object[] getStats(double startTime, double endTime);
    public Object[] getStats();
    public void pruneStats(double startTime);
    public void clear();

    public Set getTimeSet();
    
}
