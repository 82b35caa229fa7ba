/*
 * Feeds each file's creation time into TimeDistAccum and marks its STimeDist with type 6.
 * CuStatAccum only builds this accumulator when Agent.isWindows is true.
 */
package com.syrerio.itsrm.TStorm.agent.scan;

import com.syrerio.itsrm.TStorm.common.FileAttributes;
import com.syrerio.itsrm.TStorm.common.STimeDist;
import com.syrerio.itsrm.logging.TraceLogger;

public class CreatedDistAccum extends TimeDistAccum
{
	/**
	 * Constructor for CreatedDistAccum.
	 */
	public CreatedDistAccum(STimeDist pStructure) 
    {
        super(pStructure);
        
        if (TraceLogger.enableTrace)
            TraceLogger.entry(CreatedDistAccum.class.getName(),"CreatedDistAccum",
                              "pStructure");
        
        // This changes the caller's structure, the same object stored in results.srCreated.
        pStructure.tdType = 6;
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit(CreatedDistAccum.class.getName(),"CreatedDistAccum");
    }

	protected long time(FileAttributes info)
    {
        return info.faCreated;
    }
    
}
