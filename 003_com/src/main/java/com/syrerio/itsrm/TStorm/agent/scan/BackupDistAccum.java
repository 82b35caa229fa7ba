/*
 * Builds a time distribution, by modification time, of only those files whose attribute bit 0x20
 * is set. It marks the shared STimeDist with type 9.
 */
package com.syrerio.itsrm.TStorm.agent.scan;

import com.syrerio.itsrm.TStorm.common.FileAttributes;
import com.syrerio.itsrm.TStorm.common.STimeDist;
import com.syrerio.itsrm.logging.TraceLogger;

public class BackupDistAccum extends TimeDistAccum
{
	/**
	 * Constructor for BackupDistAccum.
	 */
	public BackupDistAccum(STimeDist pStructure)
    {
		super(pStructure);
		pStructure.tdType = 9;
    }

	/**
	 * The modification time, not a separate backup timestamp, is the value placed in the
	 * distribution.
	 */
	protected long time(FileAttributes info)
	{ 
        return info.faModified; 
    }

	public void accumulate(Scanner scanner, FileAttributes info)
	{
        if (TraceLogger.enableTrace)
            TraceLogger.entry(BackupDistAccum.class.getName(),"accumulate",
                              "scanner, info");
        
		// Only accumulate if not backed up yet.
		if ((info.faAttributes & 0x20) != 0)
			super.accumulate(scanner, info);
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit(BackupDistAccum.class.getName(),"accumulate");
	}
}
