package com.syrerio.itsrm.Nas.agent.netapp;

import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;

/** A <code>fsUsedInodes</code> field in the filesystem object of the
    filer under discovery by ProbeNetAppFiler. */
class InodesUsedHandler implements ItemHandler {
    // This can be called only as a result of a successful
    // invocation of a GETNEXT or GET that returned INode used
    public boolean handle(ProbeNetAppFiler parent, Serializable value) {

        if ( TraceLogger.enableTrace )
            TraceLogger.entry(InodesUsedHandler.class.getName(), "handle", "parent, value");

        boolean returnValue;

        // A null from checkNumber means the value was unusable; the handler then reports false and
        // leaves fsUsedInodes unchanged.
        Number number = parent.checkNumber(value);

        if (number == null)
            returnValue = false;
        else {
            // intValue truncates a larger count to 32 bits, so values beyond the int range wrap.
            parent.fs.fsUsedInodes = number.intValue();
            returnValue = true;
        }

        if ( TraceLogger.enableTrace )
            TraceLogger.exit(InodesUsedHandler.class.getName(), "handle", returnValue);

        return returnValue;
    }
}
