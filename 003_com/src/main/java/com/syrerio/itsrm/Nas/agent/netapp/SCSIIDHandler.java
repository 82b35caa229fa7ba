package com.syrerio.itsrm.Nas.agent.netapp;

import com.syrerio.itsrm.TStorm.common.Controller;
import com.syrerio.itsrm.TStorm.common.DevAccess;
import com.syrerio.itsrm.TStorm.common.Device;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;

/** A <code>scsiID</code> in a <code>DevAccess</code> in the disk
    object of the filer under discovery by ProbeNetAppFiler. */

class SCSIIDHandler implements ItemHandler {
    // This can be called only as a result of a successful
    // invocation of a GETNEXT or GET that returned a SCSI id.

    public boolean handle(ProbeNetAppFiler parent,Serializable value) {

        if ( TraceLogger.enableTrace )
            TraceLogger.entry(SCSIIDHandler.class.getName(), "handle", "parent, value");

        boolean returnValue;

        // An unusable id returns false and adds no access path.
        Number number = parent.checkNumber(value);

        if (number == null)
            returnValue = false;
        else {
            Controller controller = parent.controller;

            // No controller means the adapter was missing or unusable; the id is accepted as
            // handled so the walk is not treated as failed.
            if (controller == null)
                // We couldn't pick up a controller, so we're
                // ignoring this disk.
                returnValue = true;
            else {
                // Create an access path to the parent.device using
                // this controller.
                
                DevAccess path = new DevAccess();
                path.daController = controller;
                // The path is pushed on the head of the controller's device list.
                path.daNextDevice = controller.ctlrDevices;
                controller.ctlrDevices = path;
                
                Device device = parent.disk;
                path.daDevice = device;
                // The disk keeps only this latest path; a second id for the same disk replaces the
                // link.
                device.devControllers = path;

                path.daTarget = number.intValue();
                path.daLUN = 0;

                // The path is the controller name and the target.
                
                path.daPath = controller.ctlrDriverName + ":" + path.daTarget;

                returnValue = true;
            }
        }

        if ( TraceLogger.enableTrace )
            TraceLogger.exit(SCSIIDHandler.class.getName(), "handle", returnValue);

        return returnValue;
    }
}
