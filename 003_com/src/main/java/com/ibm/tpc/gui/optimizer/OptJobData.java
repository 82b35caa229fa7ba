/*
 * A key pairing a job ID with a run number: two keys are equal only when both numbers match, and
 * the hash mixes both numbers so the key can be used in a hash map such as the one in
 * OptimizerDDIData.
 */
package com.ibm.tpc.gui.optimizer;

/**
 * OptJobData.java combines BtId and BtHighRunNumber into a lookup key for the report
 */
class OptJobData {
    private int btID;
    private int btHighRunNumber;
    private static int baseFactor = 100000;
    
    public OptJobData(int ibtID, int ibtHighRunNumber) {
        btID = ibtID;
        btHighRunNumber = ibtHighRunNumber;
    }
    
    public boolean equals(Object obj) {
        if (null == obj) return false; 
        if (obj instanceof OptJobData) {
            OptJobData that = (OptJobData)obj;
            if (this.btID != that.btID ) return false;
            if (this.btHighRunNumber != that.btHighRunNumber) return false;
        }
        else return false;
        return true; 
    }

    
    public String toString() {
        String s = new String ((btID)+":"+ (btHighRunNumber)); 
        return s; 
    }
    
    
    public int hashCode() {
        int r = 1; 
        r = r * 31 + new Integer(this.btID).hashCode();
        // Integer.hashCode is the int itself, so ID 2 with run 3 gives (1*31+2)*100000+3 =
        // 3300003; large values wrap around, but equal keys still get equal hashes.
        r = r * baseFactor + new Integer(this.btHighRunNumber).hashCode(); 
        return r; 
    }
}
