/*
 * Holds one threshold exception record: a timestamp, a component, a threshold id, a boundary type,
 * a metric value and four boundary limits. The full constructor sets these once and the getters
 * only read them back. The no-argument constructor leaves the object fields null and the numbers
 * zero.
 */
package com.ibm.tpc.gui.perf.common;

import com.ibm.tpc.perf.api.IExcData;
import com.ibm.tpc.perf.identifier.ComponentId;

import java.util.Calendar;

public class ExcData implements IExcData {
    
    private    java.util.Calendar       cal;
    private    ComponentId              compId;
    private    int                      thresholdId;
    private    short                    boundaryType;
    private    Object                   metricValue;
    private    long                     csBoundaryValue;
    private    long                     wsBoundaryValue;
    private    long                     ciBoundaryValue;
    private    long                     wiBoundaryValue;

    
    
    
    public ExcData() {        
    }

    /**
     * boundaryValues needs at least four entries in the order critical stress, warning stress,
     * critical idle, warning idle. A shorter array throws ArrayIndexOutOfBoundsException, and a
     * null timeStamp throws NullPointerException.
     */
    public ExcData( Calendar timeStamp, 
                    ComponentId compId, 
                    int thresholdId, 
                    short boundaryType,
                    Object metricValue,
                    long [] boundaryValues                    
                  ) {
        
        // Copying the Calendar means later changes to the caller's object do not move this
        // record's time. compId and metricValue are stored as the same references.
        this.cal = (Calendar)timeStamp.clone();
        this.compId = compId;
        this.thresholdId = thresholdId;
        this.boundaryType = boundaryType;
        this.metricValue = metricValue;
        this.csBoundaryValue = boundaryValues[0];
        this.wsBoundaryValue = boundaryValues[1];
        this.ciBoundaryValue = boundaryValues[2];
        this.wiBoundaryValue = boundaryValues[3];    
    }
    
    
    /**
     * Returns the stored Calendar itself, so changes the caller makes to it alter this record.
     */
    public java.util.Calendar getTimestamp() {
        return cal;
    }
   
    
    public ComponentId getComponentId() {
        return compId;
    }
    
    public int getThresholdId() {
        return thresholdId;
    }

    
    public short getBoundaryType() {
        return boundaryType;
    }

    public Object getMetricValue() {
        return metricValue;
    }
   
    
    public long getCriticalStressBoundary() {
        return csBoundaryValue;
    }
    
    public long getWarningStressBoundary() {
        return wsBoundaryValue;
    }
    
    public long getCriticalIdleBoundary() {
        return ciBoundaryValue;
    }
    
    public long getWarningIdleBoundary() {
        return wiBoundaryValue;
    }
    
    /**
     * super.clone copies the fields shallowly, so the copy shares its Calendar, component and
     * metric value objects with the original. If CloneNotSupportedException is thrown, it is
     * swallowed and null is returned.
     */
    public Object clone() {
        
        ExcData e = null;
        
        try {
            e = (ExcData)super.clone();
        }
        
        catch(CloneNotSupportedException exc) {
        }
        
        return e;
    }
    
    public boolean isIdentical( Object item ) {
        
        boolean result = false;
        
        
        return result;
    }
    
    public int compareTo( Object item ) {
        
        int result = 0;
        
        return result;
    }
}
