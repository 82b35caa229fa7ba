package com.ibm.tpc.gui.perf.monitor;

import com.syrerio.itsrm.gui.CreateOrEditDDI;

/**
 * SubsystemPMCreateMonitor
 * 
 * Panel for creating a Subsystem performance monitor
 *
 */
public class SubsystemPMCreateMonitor extends PMCreateMonitor {

    public SubsystemPMCreateMonitor(CreateOrEditDDI pDDI) {
        super(pDDI);
        // Marks the shared display info so the monitor panel is built for device type 1.
        DDI.devType = 1;
    }
}
