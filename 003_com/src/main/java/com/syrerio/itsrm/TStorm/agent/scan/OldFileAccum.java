/*
 * Feeds each scanned file into the inherited accumulation, using the file's access value negated
 * as the ordering key. When the base class hands back the retained list, its head is stored as the
 * least-accessed result on CuStatResults. Every method wraps its work in TraceLogger entry and
 * exit calls, which run only while tracing is enabled.
 */
package com.syrerio.itsrm.TStorm.agent.scan;

import com.syrerio.itsrm.TStorm.common.CuStatResults;
import com.syrerio.itsrm.TStorm.common.FileAttributes;
import com.syrerio.itsrm.TStorm.common.SFile;
import com.syrerio.itsrm.logging.TraceLogger;

// Purpose: To accumulate the least accessed files
public class OldFileAccum extends FileAccum
{
    /**
     * Cached Class used to name this class in trace output; it is filled by classForName on the
     * first traced call and reused after that.
     */
    static Class oldFileAccumClass;

    // Purpose: Constructor.
    public OldFileAccum(int pMaxToRetain)
    {
        super(pMaxToRetain);
    }

    public void accumulate(Scanner scanner, FileAttributes info)
    {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(
                (oldFileAccumClass != null ? oldFileAccumClass : (oldFileAccumClass = classForName("com.syrerio.itsrm.TStorm.agent.scan.OldFileAccum"))).getName(),
                "accumulate",
                "scanner, info");
        }
        // Negating reverses the order of access values: access 100 gives key -100 and access 200
        // gives -200, so the more recently accessed file gets the smaller key.
        doAccum(scanner, info, -info.faAccessed, (byte) 1);
        if(TraceLogger.enableTrace) {
            TraceLogger.exit(
                (oldFileAccumClass != null ? oldFileAccumClass : (oldFileAccumClass = classForName("com.syrerio.itsrm.TStorm.agent.scan.OldFileAccum"))).getName(),
                "accumulate");
        }
    }

    protected void stow(CuStatResults results, SFile head)
    {
        if(TraceLogger.enableTrace) {
            TraceLogger.entry(
                (oldFileAccumClass != null ? oldFileAccumClass : (oldFileAccumClass = classForName("com.syrerio.itsrm.TStorm.agent.scan.OldFileAccum"))).getName(),
                "stow",
                "results, head");
        }
        results.srLeastAccessed = head;
        if(TraceLogger.enableTrace) {
            TraceLogger.exit(
                (oldFileAccumClass != null ? oldFileAccumClass : (oldFileAccumClass = classForName("com.syrerio.itsrm.TStorm.agent.scan.OldFileAccum"))).getName(),
                "stow");
        }
    }

    static Class classForName(String className)
    {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Rethrown as an unchecked error so that the trace call sites need no
            // checked-exception handling.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
