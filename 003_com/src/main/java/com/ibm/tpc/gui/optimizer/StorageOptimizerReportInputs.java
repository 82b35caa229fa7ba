/*
 * Collects the report parameters: maps from subsystem keys to lists of pools, entity strings,
 * analysis job identifiers, a history ID list and an end-of-life flag. equals and hashCode look
 * only at the two subsystem maps. clone carries over only those maps, and by reference. toString
 * walks both maps, assuming each value is a List.
 */
package com.ibm.tpc.gui.optimizer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * <code>StorageOptimizerReportInputs</code> holds the input data for Storage Optimizer reports:
 * the source and target subsystems with their pools, the source and target entities and
 * the analysis job the report belongs to.
 */

public class StorageOptimizerReportInputs implements Serializable, Cloneable {

    static final long serialVersionUID = 310214066638895449L;
    public HashMap sourceSubsystemIDS;
    public HashMap targetSubsystemIDS;
    public String sourceEntities;
    public String targetEntities;
    public int analysisScheduleID;
    public int analysisJobNumber;
    public int analysisJobID;
    /**
     * Each instance starts with its own empty list, and a clone gets a new empty list rather than
     * the source's entries.
     */
    public ArrayList historyIdList = new ArrayList();
    public boolean endOfLife;

    public static final int CREATE_ANALYSIS_JOB = 1;
    public static final int CREATE_OPTIMIZATION_JOB = 2;

    /**
     * Clones the input API object for internal processing. The subsystem maps are shared, not copied.
     */
    public Object clone() {
        // Only the two map references are carried over; entity strings, analysis IDs and endOfLife
        // stay at their defaults in the copy.
        StorageOptimizerReportInputs that = new StorageOptimizerReportInputs();

        that.sourceSubsystemIDS = this.sourceSubsystemIDS;
        that.targetSubsystemIDS = this.targetSubsystemIDS;
        return that;
    }

    public int hashCode() {
        final int PRIME = 31;
        int result = 1;
        result = PRIME * result + ((sourceSubsystemIDS == null) ? 0 : sourceSubsystemIDS.hashCode());
        result = PRIME * result + ((targetSubsystemIDS == null) ? 0 : targetSubsystemIDS.hashCode());
        return result;
    }

    public boolean equals(Object o) {
        if ((o instanceof StorageOptimizerReportInputs) == false)
            return false;

        StorageOptimizerReportInputs that = (StorageOptimizerReportInputs) o;
        
        // An object counts as null here when either map is null. For example, one with a source
        // map but no target map equals one with neither map. Only when all four maps are present
        // are both pairs compared with equals.
        boolean thisNull = ((this.sourceSubsystemIDS == null || this.targetSubsystemIDS == null) ? true : false);
        boolean thatNull = ((that.sourceSubsystemIDS == null || that.targetSubsystemIDS == null) ? true : false);
        
        if(thisNull && thatNull)
            return true;
        else if(thisNull != thatNull)
            return false;
        else{
            if (!this.sourceSubsystemIDS.equals(that.sourceSubsystemIDS))
                return false;

            if (!this.targetSubsystemIDS.equals(that.targetSubsystemIDS))
                return false;
        }
        return true;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();

        if (sourceSubsystemIDS != null) {
            // Order follows HashMap iteration, so the key order in the text is not fixed. A key
            // whose value list is null adds nothing.
            Iterator iter = sourceSubsystemIDS.keySet().iterator();
            while (iter.hasNext()) {
                Object key = iter.next();
                List valList = (List) sourceSubsystemIDS.get(key);

                if (valList != null) {
                    Iterator iter2 = valList.iterator();
                    while (iter2.hasNext()) {
                        sb.append("Source Subsys:" + key + " Pool:" + iter2.next());

                    }
                }
            }
        }

        if (targetSubsystemIDS != null) {
            Iterator iter = targetSubsystemIDS.keySet().iterator();
            while (iter.hasNext()) {
                Object key = iter.next();
                List valList = (List) targetSubsystemIDS.get(key);

                if (valList != null) {
                    Iterator iter2 = valList.iterator();
                    while (iter2.hasNext()) {
                        sb.append(" Target Subsys:" + key + " Pool:" + iter2.next());
                    }
                }
            }
        }

        if (sourceEntities != null) {
            sb.append(" Source:" + sourceEntities);
        }
        if (targetEntities != null) {
            sb.append(" Target:" + targetEntities);
        }

        // The analysis IDs and end-of-life flag are always appended, even when they hold defaults
        // of 0 and FALSE.
        sb.append(" Analysis Schedule ID:" + this.analysisScheduleID + 
                  " Analysis Job Number:" + this.analysisJobNumber +
                  " Analysis Job ID:" + this.analysisJobID);

        sb.append(" End Of Life:" + (endOfLife ? "TRUE" : "FALSE"));

        return sb.toString();
    }

}
