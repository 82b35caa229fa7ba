/*
 * Follows the same flow as the least-accessed accumulator, but only files whose attribute word has
 * bit 0x20000 set reach the inherited accumulation. Those files are again keyed by the negated
 * access value, and the head of the retained list is stored as the oldest-orphans result. Files
 * without the bit are dropped and leave the accumulated state unchanged. Trace entry and exit
 * calls wrap each method only while tracing is enabled.
 */
package com.syrerio.itsrm.TStorm.agent.scan;

import com.syrerio.itsrm.TStorm.common.CuStatResults;
import com.syrerio.itsrm.TStorm.common.FileAttributes;
import com.syrerio.itsrm.TStorm.common.SFile;
import com.syrerio.itsrm.logging.TraceLogger;

public class OldestOrphansAccum extends FileAccum
{
    /**
     * Lazily resolved Class, used only to name this class in trace output.
     */
    static Class oldestOrphansAccumClass;

    // Purpose: Constructor.
    public OldestOrphansAccum(int pMaxToRetain)
    {
        super(pMaxToRetain);
    }

    public void accumulate(Scanner scanner, FileAttributes info)
    {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(
                (oldestOrphansAccumClass != null ? oldestOrphansAccumClass : (oldestOrphansAccumClass = classForName("com.syrerio.itsrm.TStorm.agent.scan.OldestOrphansAccum"))).getName(),
                "accumulate",
                "scanner, info");
        }
        // Only files flagged as orphans are considered
        if((info.faAttributes & 0x20000) != 0)
            doAccum(scanner, info, -info.faAccessed, (byte) 4);
        // The exit trace runs whether or not the file passed the orphan filter.
        if(TraceLogger.enableTrace) {
            TraceLogger.exit(
                (oldestOrphansAccumClass != null ? oldestOrphansAccumClass : (oldestOrphansAccumClass = classForName("com.syrerio.itsrm.TStorm.agent.scan.OldestOrphansAccum"))).getName(),
                "accumulate");
        }
    }

    protected void stow(CuStatResults results, SFile head)
    {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(
                (oldestOrphansAccumClass != null ? oldestOrphansAccumClass : (oldestOrphansAccumClass = classForName("com.syrerio.itsrm.TStorm.agent.scan.OldestOrphansAccum"))).getName(),
                "stow",
                "results, head");
        }
        // Plain assignment, so any earlier head is replaced and the field holds the list from the
        // latest stow call.
        results.srOldestOrphans = head;
        if(TraceLogger.enableTrace) {
            TraceLogger.exit(
                (oldestOrphansAccumClass != null ? oldestOrphansAccumClass : (oldestOrphansAccumClass = classForName("com.syrerio.itsrm.TStorm.agent.scan.OldestOrphansAccum"))).getName(),
                "stow");
        }
    }

    static Class classForName(String className)
    {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Converts the checked lookup failure into an Error, so callers of this helper declare
            // nothing.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
