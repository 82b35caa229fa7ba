/*
 * Keeps statistics snapshots in a TreeMap keyed by Double time and combines the snapshots of two
 * stores. Most methods treat each value as a HashMap from String keys to Double values. The merge
 * and diff methods look up one time in each store, combine the values key by key, copy
 * SERVICE_TIME rather than combining it, and store the result with putStats. The copy methods, the
 * space updates and the static utilization helpers work on the same map shape. Put, fetch, prune
 * and clear are synchronized on the instance; the scanning, copying and combining methods are not.
 */
package com.ibm.tpc.optimizer.framework.stats;

import com.ibm.tpc.optimizer.framework.common.OptimizerConstants;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * data access object
 */
public class EntityStats implements StatsDBInterface {

    /**
     * Sorted by Double key, so range and head views run in ascending time; the field is final and
     * set here, so it is never null.
     */
    private final TreeMap statsTree = new TreeMap();

    /**
     * SETTERS/GETTER for access to instance data
     */
    public synchronized void putStats(double time, Object statsObj) {
        if (statsTree!=null) {
            statsTree.put(new Double(time), statsObj);
        }
    }
    
    public double getMaxTime() {
        // statsTree is sorted by time
        double maxTime = 0.0;
        Iterator iter = statsTree.keySet().iterator();
        while (iter.hasNext()) {
            Double dTime = (Double) iter.next();
            double time = dTime.doubleValue();
            if (time > maxTime) {
                maxTime = time;
            }
        }
        return maxTime;
    }

    public synchronized void clear() {
        if (statsTree!=null) {
            statsTree.clear();
        }
    }
    
    public synchronized Object[] getStats(double startTime, double endTime){
    
        if (statsTree==null) {
            return null;
        }
        // TreeMap.subMap includes startTime and excludes endTime, so with times 10, 15 and 20 the
        // range 10 to 20 returns the entries at 10 and 15 only; it throws IllegalArgumentException
        // when startTime is greater than endTime.
        if (startTime!=endTime) {
            SortedMap subMap = statsTree.subMap(new Double(startTime), new Double(endTime));
            return subMap.values().toArray();
        } else {
            // With equal times the result is a one-element array whose element is null when
            // nothing is stored at that time.
            Object value = statsTree.get(new Double(startTime));
            return new Object[] { value };
        }
    }
    
    public synchronized Object getStats(double startTime){
        return this.statsTree.get(new Double(startTime));
    }
    
    public synchronized void pruneStats(double startTime){
        if (statsTree==null) {
            return;
        }
        // Removes each entry whose time is strictly less than startTime; the keys are copied to an
        // array first so the removal runs on the tree and not while iterating its head view.
        Map headMap = statsTree.headMap(new Double(startTime));
        Object[] removeArray = headMap.keySet().toArray();
        for (int i=0; i<removeArray.length; i++) {
            statsTree.remove(removeArray[i]);
        }
    }
    
    public Object[] getStats() {
        if (statsTree!=null) {
            // Values come back in ascending time order.
            return statsTree.values().toArray();
        }
        return null;
    }
    
    public String toString() {
        // Expects every value to be a HashMap with String keys and writes one line per time
        // listing each key and value.
        StringBuffer sb = new StringBuffer();
        sb.append("Stats ");
        if (statsTree!=null) {
            Iterator iter = statsTree.keySet().iterator();
            while (iter.hasNext()) {
                Double time = (Double) iter.next();
                sb.append(time.toString() + " ");
                HashMap statsMap = (HashMap) statsTree.get(time);
                Iterator iter1 = statsMap.keySet().iterator();
                while (iter1.hasNext()) {
                    String key = (String) iter1.next();
                    sb.append(key + " " + statsMap.get(key) + " ");
                }
                sb.append("\n");
            }
        } else {
            sb.append("\n");
        }
        return sb.toString();
    }
    
    public Set getTimeSet() {
        if (statsTree!=null) {
            // This is the tree's live key view, so later puts and prunes show through it.
            return statsTree.keySet();
        }
        return null;
    }
    
    /**
     * make a shallow copy
     */
    public EntityStats copyInstance() {
        // The new store gets the same value objects under the same times, so a map changed through
        // either store changes in both.
        EntityStats es = new EntityStats();
        
        Iterator iter = statsTree.keySet().iterator();  
        while (iter.hasNext()) {
            Double dTime = (Double) iter.next();
            Object obj = statsTree.get(dTime);   
            es.putStats(dTime.doubleValue(), obj);
        }  
        return es;
    }

    /**
     * make a deep copy 
     */
    public EntityStats createDeepClone() {
        // Each HashMap value is rebuilt with new Double values so the clone's maps can change
        // independently; every inner value must be a Double. Null or non-HashMap values are left
        // out and logged when a trace logger is set.
        EntityStats es = new EntityStats();
        
        Iterator iter = statsTree.keySet().iterator();  
        while (iter.hasNext()) {
            Double dTime = (Double) iter.next();
            Object obj = statsTree.get(dTime);   
            if ( (obj != null) && (obj instanceof HashMap) ) {
                HashMap origStatsCopy = (HashMap)obj;
                HashMap newStatsCopy = new HashMap();
                Iterator iter1 = origStatsCopy.keySet().iterator(); 
                while (iter1.hasNext()) {
                    String key = (String) iter1.next();
                    newStatsCopy.put(key, new Double(((Double)origStatsCopy.get(key)).doubleValue()));
                }
                es.putStats(dTime.doubleValue(), newStatsCopy);
            } else {
                if (OptimizerConstants.traceLogger!=null) {
                    OptimizerConstants.traceLogger.text(IRecordType.TYPE_ERROR, "EntityStats", "createDeepClone", 
                        "Stats object of unexpected type or null : " + obj);
                }
            }
        }  
        return es;
    } 

    /**
     * If there are no stats at time, the difference's map at that time is stored as the entry.
     * Otherwise, each key is combined into the current map in place.
     */
    public void  applyEntityStats(EntityStats difference, double time, boolean addition) {

        HashMap currentStats = (HashMap)this.getStats(time);
        // When nothing is stored at time, the difference's map object itself is stored, so both
        // stores then share it.
        if (currentStats==null) {
            currentStats = (HashMap) difference.getStats(time);
        } else {
            HashMap diffStats = (HashMap) difference.getStats(time);
            // Only keys of the difference are visited, so keys present only in the current map
            // stay as they are, and a key missing on either side counts as 0.
            Iterator iter = diffStats.keySet().iterator();  
            while (iter.hasNext()) {
                String key = (String) iter.next();
                // SERVICE_TIME is replaced by the difference's value instead of being combined.
                if (key.equals("SERVICE_TIME")) {
                    currentStats.put(key, diffStats.get(key));
                } else {
                    Double currentDouble = (Double)currentStats.get(key);
                    Double differenceDouble = (Double)diffStats.get(key);

                    double currentValue = currentDouble != null? currentDouble.doubleValue(): 0.0;
                    double differenceValue = differenceDouble != null? differenceDouble.doubleValue(): 0.0;

                    if (addition) {
                        currentStats.put(key, new Double(currentValue + differenceValue));
                    } else {
                        // a negative difference is added, otherwise it is subtracted
                        if (differenceValue<0.0) {
                            currentStats.put(key, new Double(currentValue + differenceValue));
                        } else {
                            currentStats.put(key, new Double(currentValue - differenceValue)); 
                        }
                    }
                }
            } 
        }   
        // Needed for the case with no current stats; otherwise it stores the same map that was
        // just updated.
        putStats(time, currentStats);
    }

    public EntityStats diffEntityStats(EntityStats that, double time) {

        // Builds a new store that holds a single map at time, each value being this minus that.
        EntityStats diffStats = new EntityStats();
        HashMap  diffStatsMap = new HashMap();
        HashMap thisStatsMap = (HashMap) this.getStats(time);
        HashMap thatStatsMap = (HashMap) that.getStats(time);

        // With nothing stored here, each value is 0 minus that's value, so 4 becomes -4, while
        // SERVICE_TIME is copied from that.
        if (thisStatsMap == null) {//from 0 to 'that'
            Set keySet = thatStatsMap.keySet();
            Iterator keySetIter = keySet.iterator();
            while (keySetIter.hasNext()) {
                String key = (String)keySetIter.next();
                if (key.equals("SERVICE_TIME")) {
                    diffStatsMap.put(key, thatStatsMap.get(key));
                } else {
                    diffStatsMap.put(key, new Double(0.0 - ((Double) thatStatsMap.get(key)).doubleValue()));
                }
            }
        } else if (thatStatsMap == null) {//stay with this 
            // The result holds this store's own map object, not a copy.
            diffStatsMap = thisStatsMap;
        } else {
            // Only keys of this map are visited, so keys found only in that are absent from the
            // result; a missing value counts as 0, so this 5 and that 2 give 3, and SERVICE_TIME
            // is taken from that.
            Set keySet = thisStatsMap.keySet();
            Iterator keySetIter = keySet.iterator();
            while (keySetIter.hasNext()) {
                String key = (String)keySetIter.next();
                if (key.equals("SERVICE_TIME")) {
                    diffStatsMap.put(key, thatStatsMap.get(key));
                } else {
                    Double thisVal = (Double) thisStatsMap.get(key);
                    Double thatVal = (Double)  thatStatsMap.get(key);

                    double thisValue = thisVal != null? thisVal.doubleValue() : 0.0;
                    double thatValue = thatVal != null? thatVal.doubleValue() : 0.0;
                    diffStatsMap.put(key, new Double(thisValue - thatValue));      
                }                       
            }
        }
        diffStats.putStats(time, diffStatsMap);
        return diffStats;
    }
    
    public void updateStatsMapSpaceUtilization(long usedSpace, long totalSpace, double time) {
        HashMap statsMap = (HashMap)this.getStats(time);
        // Percentage of used over total, so 25 of 200 gives 12.5; a zero total gives 0 instead of
        // dividing. It is written only into a map that already exists at time.
        double spaceUtil = (totalSpace==0)?0:(double)usedSpace/(double)totalSpace*100.0;
        if (statsMap!=null) {
            statsMap.put("SPACE", new Double(spaceUtil));
        }
    }

    public void updateStatsMapProjectedUsedSpaced(long usedSpace, double time) {
        // Like the space update, it writes only into a map already stored at time.
        HashMap statsMap = (HashMap)this.getStats(time);
        if (statsMap!=null) {
           statsMap.put("USED_SPACE", new Double(usedSpace));
        }
    }

    public static double getMaxUtilizationFromComponent(HashMap statsMap) {
        // Only the HA, DA, HDD and SMP keys count; starting at 0.0 makes the result 0.0 when none
        // of them is present or none is above 0.
        double maxUtilization = 0.0;
        Set keySet = statsMap.keySet();
        Iterator keySetIter = keySet.iterator();
        while (keySetIter.hasNext()) {
            String key = (String)keySetIter.next();
            if (key.equals("HA") || 
                key.equals("DA") || 
                key.equals("HDD") || 
                key.equals("SMP")) {
                double utilization = ((Double)statsMap.get(key)).doubleValue();
                if (utilization > maxUtilization) {
                    maxUtilization = utilization;
                }
            }
        }
        return maxUtilization;
    }

    public static double getMinUtilizationFromComponent(HashMap statsMap) {
        // Every key except SERVICE_TIME, SPACE and IOrate counts and must hold a Double; the
        // result is Double.MAX_VALUE when no such key exists.
        double minUtilization = Double.MAX_VALUE;
        Set keySet = statsMap.keySet();
        Iterator keySetIter = keySet.iterator();
        while (keySetIter.hasNext()) {
            String key = (String)keySetIter.next();
            if (!(key.equals("SERVICE_TIME") || key.equals("SPACE") || 
                key.equals("IOrate"))){
                double utilization = ((Double)statsMap.get(key)).doubleValue();
                if (utilization < minUtilization) {
                    minUtilization = utilization;
                }
            }
        }
        return minUtilization;
    }
  
}
