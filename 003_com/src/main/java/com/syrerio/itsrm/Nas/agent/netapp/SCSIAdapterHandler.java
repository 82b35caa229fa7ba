package com.syrerio.itsrm.Nas.agent.netapp;

import com.syrerio.itsrm.TStorm.common.Controller;
import com.syrerio.itsrm.logging.TraceLogger;

import java.io.Serializable;

/** A <code>Controller</code> in the filer under discovery by
    ProbeNetAppFiler. */
class SCSIAdapterHandler implements ItemHandler {

    // This can be called only as a result of a successful
    // invocation of a GETNEXT or GET that returned SCSI Adapter name
    public boolean handle(ProbeNetAppFiler parent, Serializable value) {

        if ( TraceLogger.enableTrace )
            TraceLogger.entry(SCSIAdapterHandler.class.getName(), "handle", "parent, value");

        boolean returnValue;

        // As we are probably (though not certainly) going to be
        // called with a new field, reset the controller for any disk
        // we later create.
        parent.controller = null;

        // The controller is cleared before the check, so an unusable adapter name leaves no
        // controller and the following SCSI id is skipped.
        String adapterName = parent.checkString(value);

        if (adapterName == null)
            returnValue = false;
        else {
            // For an adapter "0a" the driver name is "CTLR 0a"; the same name always finds the
            // same controller.
            String ctlrDrv = "CTLR " + adapterName;

            // Find the controller named in this record.

            Controller controller = parent.computer.cmpController;

            // A linear search by driver name keeps one controller per adapter however many disks
            // report it.
            while (controller != null && !controller.ctlrDriverName.equals(ctlrDrv))
                controller = controller.ctlrNext;

            // If we don't have a controller, create a new one.

            if (controller == null) {
                controller = new Controller();
                controller.ctlrDriverName = ctlrDrv;
                controller.ctlrDriverDescription = " ";
                controller.ctlrType = 0;
                controller.ctlrComputerID = parent.computer.cmpID;

                // Put the new controller at the head of the list of
                // controllers for this filer.

                controller.ctlrNext = parent.computer.cmpController;
                // The new controller goes at the head of the list, so later searches find it
                // first.
                parent.computer.cmpController = controller;
            }

            // Remember the controller for the disk and SCSI id
            // handled next.

            parent.controller = controller;

            returnValue = true;
        }

        if ( TraceLogger.enableTrace )
            TraceLogger.exit(SCSIAdapterHandler.class.getName(), "handle", returnValue);

        return returnValue;
    }
}
