/*
 * Compares PlannerPool objects by a metric for each I/O group, and keeps such metrics in a map
 * keyed by I/O group id. compare reads each pool's metric for that pool's own group through
 * PlannerPool.getAlgoMetric, so sorting with it puts the lowest metric first.
 */
package com.ibm.tpc.optimizer.planner.selector.pool;

import com.ibm.tpc.optimizer.planner.PlannerPool;

import java.util.Comparator;
import java.util.HashMap;

public class AlgoMetric implements Comparator {
    
    private HashMap metricMap;
        
    public AlgoMetric() {
        metricMap = new HashMap();
    }
    
    public AlgoMetric(double inMetric) {
        metricMap = new HashMap();
        // Stores the value under group id -1, so only getMetric(-1) returns it.
        metricMap.put(new Integer(-1), new Double(inMetric));
    }
    
    public double getMetric(int ioGroupId) {
        // An id with no stored metric makes the lookup return null, and unboxing it throws
        // NullPointerException.
        return ((Double)metricMap.get(new Integer(ioGroupId))).doubleValue();
    }
    
    public void setMetric(int ioGroupId, double inMetric) {
        metricMap.put(new Integer(ioGroupId), new Double(inMetric));
    }
    
    public int compare(Object pool1, Object pool2) {              
           double metric1 = ((PlannerPool)pool1).getAlgoMetric(((PlannerPool)pool1).getIoGroupId());
           double metric2 = ((PlannerPool)pool2).getAlgoMetric(((PlannerPool)pool2).getIoGroupId());
           
        return (metric1 > metric2 ? 1 : (metric1 == metric2 ? 0 : -1));
    }
}
