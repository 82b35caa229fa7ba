/*
 * Holds a volume group name and the device list that extend or shrink stores; multiplePathsExist
 * scans that list and returns true as soon as a device reports more than one path.
 */
package com.syrerio.itsrm.TStorm.agent.extension;

import com.syrerio.itsrm.logging.TraceLogger;

import java.util.ArrayList;

abstract class VolumeGroup implements IFSExtendExceptions {
    
    String volumeGroup = null;
    ArrayList devices = null;
    
    VolumeGroup(String volumeGroup) {
        this.volumeGroup = volumeGroup;
    }

    boolean multiplePathsExist() {
        if(TraceLogger.enableTrace) TraceLogger.entry(VolumeGroup.class.getName(),
                               "multiplePathsExist", "");
        boolean multiPath = false;
        // devices stays null until extend or shrink stores a list, so this loop requires one of
        // them to have been called first.
        for(int i=0;i<devices.size();i++) {
            Device device = (Device)devices.get(i);
            if(device.numberOfPaths() > 1) {
                multiPath = true;
                break;
            }
        }
        if(TraceLogger.enableTrace) TraceLogger.exit(VolumeGroup.class.getName(),
                               "multiplePathsExist", multiPath);
        return multiPath;
    }
    
    String getVolumeGroup() {
        return volumeGroup;
    }

    void extend(ArrayList devices) throws FSExtendException {
        this.devices = devices;
    }
    void shrink(ArrayList devices) throws FSExtendException {
        this.devices = devices;
    }
}
