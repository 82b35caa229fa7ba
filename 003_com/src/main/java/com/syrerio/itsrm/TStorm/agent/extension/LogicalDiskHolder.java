/*
 * Works out how many allocations, and of what size, a logical disk needs to grow by a given
 * capacity. calculateAlloc wraps the disk in a LogicalDiskHolder or a SimpleLogicalDiskHolder,
 * depending on whether the disk is complex. It asks that holder for a pair of values (ab), adds a
 * 1% margin and divides by ab[1]. For complex disks, getAB picks an evaluator by disk type and
 * passes it this holder. getNext walks the mirror chain one member at a time.
 */
package com.syrerio.itsrm.TStorm.agent.extension;

import com.syrerio.itsrm.TStorm.common.LogicalDisk;
import com.syrerio.itsrm.common.MutableLong;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.storage.StorageException;

public class LogicalDiskHolder implements ReturnsABHolder {
    private byte logicalDiskType;
    private LogicalDisk logicalDisk;

    public LogicalDiskHolder(LogicalDisk parent) {
        this.logicalDiskType = parent.ldType;
        // The cursor starts at the parent's next mirror, so the parent itself is never returned by
        // getNext.
        this.logicalDisk = parent.ldNextMirror;
    }

    public ReturnsAB getNext() {
    	if( TraceLogger.enableTrace ) TraceLogger.entry(LogicalDiskHolder.class.getName(), "getNext", "");
    	
        ReturnsAB holder;
        if (this.logicalDisk == null) {
            holder = null;
        } else {
            holder = new SimpleLogicalDiskHolder(this.logicalDisk);
            // This advances the single-pass cursor; once it reaches null, every later call returns
            // null.
            this.logicalDisk = this.logicalDisk.ldNextMirror;
        }
       
        if( TraceLogger.enableTrace ) TraceLogger.exit(LogicalDiskHolder.class.getName(), "getNext", holder); 
        return holder;
    }

    public int[] getAB() throws StorageException {
    	if( TraceLogger.enableTrace ) TraceLogger.entry(LogicalDiskHolder.class.getName(), "getAB", ""); 
    	
        ReturnsAB evaluator = null;
        int type = this.logicalDiskType;
        
        // logical disk types: 3 = mirror, 5 = stripe set, 6 = concatenation
        switch (type) {
        case 6 :
            evaluator = new ConcatenationEvaluator(this);
            break;
        case 3 :
            evaluator = new MirrorEvaluator(this);
            break;
        case 5 :
            evaluator = new StripeSetEvaluator(this);
            break;
        default :
            break;
        }
        // Any type other than 3, 5 or 6 throws STA0294E carrying the type number.
        if (evaluator == null) {
            Object[] params = { new Integer(type) };

            if( TraceLogger.enableTrace ) TraceLogger.exit(LogicalDiskHolder.class.getName(), "getAB");
            throw new StorageException("STA0294E", params);
        }
		int [] ab =  evaluator.getAB();
		
		if( TraceLogger.enableTrace ) TraceLogger.exit(LogicalDiskHolder.class.getName(), "getAB", ab);
		return ab;
    }

    public static int calculateAlloc(LogicalDisk logicalDisk, long extraCapacity, MutableLong pAllocSize) throws StorageException {        
        if( TraceLogger.enableTrace ) TraceLogger.entry(LogicalDiskHolder.class.getName(), "calculateAlloc", "logicalDisk, extraCapacity, pAllocSize");
            
        ReturnsAB abHolder;
        if (logicalDisk.isComplex()) {
            abHolder = new LogicalDiskHolder(logicalDisk);
        } else {
            abHolder = new SimpleLogicalDiskHolder(logicalDisk);
        }
        int[] ab = abHolder.getAB();
        
        // This adds 1% rounded up: 1000 becomes 1010, 150 becomes 152 and 1 becomes 2, while 0
        // stays 0.
        extraCapacity += (extraCapacity + 99) / 100;
        
        // ab[0] is returned as the allocation count, and ab[1] must be non-zero. With ab = {2, 4}
        // and a padded capacity of 1010, the size is 252, because integer division truncates.
        int nAllocs = ab[0];
        pAllocSize.value = extraCapacity / ab[1];

        if( TraceLogger.enableTrace ) TraceLogger.exit(LogicalDiskHolder.class.getName(), "calculateAlloc", nAllocs);
        return nAllocs;
    }
}
