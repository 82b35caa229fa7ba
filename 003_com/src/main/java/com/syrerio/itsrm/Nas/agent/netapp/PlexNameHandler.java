package com.syrerio.itsrm.Nas.agent.netapp;

import com.syrerio.itsrm.TStorm.common.Disk;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;

/** A <code>PlexName</code> in the disk object of the filer under
    discovery by ProbeNetAppFiler. */
class PlexNameHandler implements ItemHandler {
    // This can be called only as a result of a successful
    // invocation of a GETNEXT or GET that returned a Plex name.

    public boolean handle(ProbeNetAppFiler parent,Serializable value) {

        if ( TraceLogger.enableTrace )
            TraceLogger.entry(PlexNameHandler.class.getName(), "handle", "parent, value");

        boolean returnValue;

        // As we are probably (though not certainly) going to be
        // called with a new field, reset the controller for any disk
        // we later create.
        parent.controller = null;

        // The controller is cleared even when the name is unusable, so a later SCSI id is ignored
        // until an adapter name sets a controller again.
        String plex = parent.checkString(value);

        if (plex == null)
            returnValue = false;
        else {
            // The name goes on whichever disk the probe currently holds; parent.disk must already
            // exist.
            Disk disk = parent.disk;
            disk.dskPlexName = plex;

            returnValue = true;
        }

        if ( TraceLogger.enableTrace )
            TraceLogger.exit(PlexNameHandler.class.getName(), "handle", returnValue);

        return returnValue;
    }
}
