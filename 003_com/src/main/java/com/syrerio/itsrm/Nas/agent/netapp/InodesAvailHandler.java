package com.syrerio.itsrm.Nas.agent.netapp;

import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;

/** A <code>fsFreeInodes</code> field in the filesystem object of the filer
    under discovery by ProbeNetAppFiler. */
class InodesAvailHandler implements ItemHandler {
    // This can be called only as a result of a successful
    // invocation of a GETNEXT or GET that returned INode free
    public boolean handle(ProbeNetAppFiler parent, Serializable value) {

        if ( TraceLogger.enableTrace )
            TraceLogger.entry(InodesAvailHandler.class.getName(), "handle", "parent, value");

        boolean returnValue;

        // A null from checkNumber means the value was unusable; the handler then reports false and
        // leaves fsFreeInodes unchanged.
        Number number = parent.checkNumber(value);

        if (number == null)
            returnValue = false;
        else {
            // intValue truncates a larger count to 32 bits, so values beyond the int range wrap.
            parent.fs.fsFreeInodes = number.intValue();
            returnValue = true;
        }

        if ( TraceLogger.enableTrace )
            TraceLogger.exit(InodesAvailHandler.class.getName(), "handle", returnValue);

        return returnValue;
    }
}
