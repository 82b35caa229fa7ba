/*
 * Keeps one shared `BssdElementMap` per distinct ordered list of counters and maps between a
 * counter's index and its position in that list. `findOrBuildElementMap` looks the list up in a
 * static cache and builds and registers a new map only on a miss. The constructor inverts the
 * counter array into a table indexed by `getMofIndex()`.
 */
package com.ibm.tpc.perf.stats;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BssdElementMap {
    /**
     * Keys are compared element by element, so equal lists in the same order share one map.
     */
    private static Map collectedElementMaps_ = new HashMap();
    private BssdCounter[] counterList_;
    private int[] positionForBssdCounterIndex_;
    
    /**
     * Returns -1 for a counter that is not in this map's list.
     */
    public int getPositionForBssdCounter(BssdCounter bc) {
        return(this.positionForBssdCounterIndex_[bc.getMofIndex()]);
    }
    
    public BssdCounter getCounterAtPosition(int pos) {
        return(this.counterList_[pos]);
    }
    
    public final int getElementCount()
    {
        return(this.counterList_.length);
    }
    private BssdElementMap(BssdCounter[] counterList) {
        this.counterList_ = counterList;
        this.positionForBssdCounterIndex_ = new int[BssdCounter.NUMBER_OF_INDEX_VALUES];
        for (int i = 0; i < this.positionForBssdCounterIndex_.length; i++) {
            // -1 marks index values with no position; null entries leave none. A counter listed
            // twice keeps its later position.
            this.positionForBssdCounterIndex_[i] = -1;
        }
        for (int position = 0; position < this.counterList_.length; position++) {
            BssdCounter counter = this.counterList_[position];
            if (counter != null) {
                int bssdCounterIndex = counter.getMofIndex();
                this.positionForBssdCounterIndex_[bssdCounterIndex] = position;
            }
        }
    }
    public final List getCounterList() {
        return(Collections.unmodifiableList(Arrays.asList(this.counterList_)));
    }
    public static BssdElementMap findOrBuildElementMap(BssdCounter[] counterList) {
        return(findOrBuildElementMap(Arrays.asList(counterList)));
    }
    public static BssdElementMap findOrBuildElementMap(List counterList) {
        BssdElementMap map = lookupElementMapForCounterList(counterList);
        if (map == null) {
            // `toArray` fills a new array, so the registered key views that array, not the
            // caller's list.
            map = new BssdElementMap((BssdCounter []) counterList.toArray(new BssdCounter[0]));
            registerElementMap(map);
        }
        return(map);
    }
    private static BssdElementMap lookupElementMapForCounterList(List counterList) {
        return((BssdElementMap) collectedElementMaps_.get(counterList));
    }
    private static void registerElementMap(BssdElementMap targetMap) {
        collectedElementMaps_.put(targetMap.getCounterList(), targetMap);
    }
}
