/*
 * Builds a time distribution keyed on each file's last-access time. It marks the shared STimeDist
 * with type 0 and hands faAccessed to TimeDistAccum through time().
 */
package com.syrerio.itsrm.TStorm.agent.scan;

import com.syrerio.itsrm.TStorm.common.FileAttributes;
import com.syrerio.itsrm.TStorm.common.STimeDist;
import com.syrerio.itsrm.logging.TraceLogger;

public class AccessedDistAccum extends TimeDistAccum
{
	/**
	 * Constructor for AccessedDistAccum.
	 */
	public AccessedDistAccum(STimeDist pStructure) 
    {
        super(pStructure);
        
        if (TraceLogger.enableTrace)
            TraceLogger.entry(AccessedDistAccum.class.getName(),"AccessedDistAccum",
                              "pStructure");
        
        // The tag is written into the caller's structure after the superclass constructor has run.
        // It is the same object CuStatAccum stores in results.srAccessed.
        pStructure.tdType = 0;
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit(AccessedDistAccum.class.getName(),"AccessedDistAccum");
    }

	/**
	 * Gives TimeDistAccum the access time of the file, unchanged.
	 */
	protected long time(FileAttributes info)
    {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(AccessedDistAccum.class.getName(),"time","info");
        
        long traceResult = info.faAccessed;
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit(AccessedDistAccum.class.getName(),"time",traceResult);
        
        return traceResult;
    }
    
}
