/*
 * Grows a vdisk model component and its copies by a number of GiB when a SET request asks for it,
 * and reports whether any capacity property changed. The request options give the component type,
 * the metric and the size. All validation happens before the first property is written, so a
 * rejected request leaves the model as it was. With "<expand>", the vdisk's own capacity grows,
 * and so do the capacity properties of every copy. With "<grow>", only used_capacity on
 * thin-provisioned copies grows.
 */
package com.ibm.tpc.ep.model.svc.actions;

import com.ibm.tpc.ep.emulation.ConfigData;
import com.ibm.tpc.ep.model.actions.ModelAction;
import com.ibm.tpc.ep.model.actions.SetAction;
import com.ibm.tpc.ep.model.components.ModelComponent;
import com.ibm.tpc.ep.model.svc.SvcStorageSystemComponent;
import com.ibm.tpc.ep.model.svc.SvcVCopyComponent;
import com.ibm.tpc.ep.model.svc.SvcVdiskComponent;

import java.util.Iterator;
import java.util.List;

/**
 * Applies a SET request to a vdisk model component, growing the vdisk and its copies by "size"
 * GiB. Returns true when at least one capacity property was updated.
 */
public class SvcSetVdiskAction extends SetAction {

    /**
     * Returns false, after printing a message to standard output, for the wrong action, the wrong
     * component class, a missing or unsupported type, a missing capacity or a missing metric.
     */
    @Override
    public boolean performAction(ModelComponent component, ConfigData request) {
        if(!request.getAction().equals(ModelAction.Action.SET)) {
            System.out.println("This is not a set action.");
            return false;
        }

        // This instanceof check is what makes the cast to SvcVdiskComponent below succeed.
        if((component == null) || !(component instanceof SvcVdiskComponent)) {
            System.out.println("Remove action requires a model where a vdisk will be changed.");
            return false;
        }

        String componentType = null;
        String metric = null;
        // Default growth in GiB, used when the options carry no "size" key.
        int size = 50;

        // Option keys other than type, metric and size are ignored.
        Iterator<String> keys = request.getOptions().keySet().iterator();
        while(keys.hasNext()) {
            String key = keys.next();
            String value = request.getOptions().get(key);
            if(key.equals("type")) {
                componentType = value;
            }
            else if(key.equals("metric")) {
                metric = value;
            }
            else if(key.equals("size")) {
                // A non-numeric size throws NumberFormatException out of this method.
                size = Integer.parseInt(value);
            }
        }

        // Accepted types are "volume" or "vdisk" in any case, or a string matching the regex
        // storage_*volume. That regex means "storage", zero or more underscores, then "volume", so
        // "storagevolume" and "storage_volume" pass, but "Storage_Volume" does not.
        if(componentType == null) {
            System.out.println("The type of component to change is required.");
            return false;
        }
        else if(!componentType.equalsIgnoreCase("volume") && !componentType.equalsIgnoreCase("vdisk") && !componentType.matches("storage_*volume")) {
            System.out.println("The component type to be changed is invalid: " + componentType);
            return false;
        }

        SvcVdiskComponent vdisk = (SvcVdiskComponent) component;
        String capacity = vdisk.getModelComponentProperty("capacity");
        if((capacity == null) || capacity.isEmpty()) {
            System.out.println("The component type to be changed has no capacity value.");
            return false;
        }
        
        //If this is a volume of type SvcVdisk then it has one or more copies.
        long newCapacity = -1;
        // A null metric is rejected here, before any property is changed.
        if(metric == null) {
            System.out.println("The metric of the change is required.");
            return false;
        }
        if(metric.equals("<expand>")) {
            // The 1024L literal makes the product a long, so large sizes do not overflow int. For
            // example, a capacity of 107374182400 (100 GiB) plus the default 50 GiB (53687091200)
            // gives 161061273600.
            newCapacity = Long.parseLong(capacity) + (size*1024L*1024*1024);
            vdisk.setModelComponentProperty("capacity", String.valueOf(newCapacity));
        }
        
        // Copies are updated even when the metric is "<grow>", which leaves the vdisk's own
        // capacity unchanged.
        List<SvcVCopyComponent> vdiskcopies = vdisk.getAllVCopies();
        Iterator<SvcVCopyComponent> it = vdiskcopies.iterator();
        while(it.hasNext()) {
            SvcVCopyComponent vdiskcopy = it.next();
            String usedCapacity = vdiskcopy.getModelComponentProperty("used_capacity");
            String realCapacity = vdiskcopy.getModelComponentProperty("real_capacity");
            String tierCapacity = vdiskcopy.getModelComponentProperty("tier_capacity");
            String uncompressedCapacity = vdiskcopy.getModelComponentProperty("uncompressed_used_capacity");
            // A copy that is not thin-provisioned is skipped unless the metric is "<expand>". With
            // "<grow>", only thin copies change.
            if(vdiskcopy.isThinProvisioned() || metric.equals("<expand>")) {
                if(vdiskcopy.isThinProvisioned()) {
                    if(metric.equals("<expand>")) {
                        if((realCapacity != null) && !realCapacity.isEmpty()) {
                            newCapacity = Long.parseLong(realCapacity) + (size*1024L*1024*1024);
                            vdiskcopy.setModelComponentProperty("real_capacity", String.valueOf(newCapacity));
                        }
                        if((tierCapacity != null) && !tierCapacity.isEmpty()) {
                            newCapacity = Long.parseLong(tierCapacity) + (size*1024L*1024*1024);
                            vdiskcopy.setModelComponentProperty("tier_capacity", String.valueOf(newCapacity));
                        }
                        if((uncompressedCapacity != null) && !uncompressedCapacity.isEmpty()) {
                            newCapacity = Long.parseLong(uncompressedCapacity) + (size*1024L*1024*1024);
                            vdiskcopy.setModelComponentProperty("uncompressed_used_capacity", String.valueOf(newCapacity));
                        }
                    }
                    else if(metric.equals("<grow>")){
                        // Only a thin copy with "<grow>" reaches here. Just used_capacity is
                        // grown, while real, tier and uncompressed capacities stay as they are.
                        if((usedCapacity != null) && !usedCapacity.isEmpty()) {
                            newCapacity = Long.parseLong(usedCapacity) + (size*1024L*1024*1024);
                            vdiskcopy.setModelComponentProperty("used_capacity", String.valueOf(newCapacity));                    
                        }
                    }
                }
                else {
                    // Only a fully allocated copy under "<expand>" reaches this branch. All four
                    // capacity properties that are present grow by the same byte count.
                    if((usedCapacity != null) && !usedCapacity.isEmpty()) {
                        newCapacity = Long.parseLong(usedCapacity) + (size*1024L*1024*1024);
                        vdiskcopy.setModelComponentProperty("used_capacity", String.valueOf(newCapacity));
                    }
                    if((realCapacity != null) && !realCapacity.isEmpty()) {
                        newCapacity = Long.parseLong(realCapacity) + (size*1024L*1024*1024);
                        vdiskcopy.setModelComponentProperty("real_capacity", String.valueOf(newCapacity));
                    }
                    if((tierCapacity != null) && !tierCapacity.isEmpty()) {
                        newCapacity = Long.parseLong(tierCapacity) + (size*1024L*1024*1024);
                        vdiskcopy.setModelComponentProperty("tier_capacity", String.valueOf(newCapacity));
                    }
                    if((uncompressedCapacity != null) && !uncompressedCapacity.isEmpty()) {
                        newCapacity = Long.parseLong(uncompressedCapacity) + (size*1024L*1024*1024);
                        vdiskcopy.setModelComponentProperty("uncompressed_used_capacity", String.valueOf(newCapacity));
                    }
                }
            }
        }

        
        // Look up the capacity properties of the storage system.
        SvcStorageSystemComponent svc=(SvcStorageSystemComponent)component.getTopLevelParentModelComponent();
        String totalSpaceAllocatedToVdisks = svc.getModelComponentProperty("space_allocated_to_vdisks");
        String freeCapacity = svc.getModelComponentProperty("total_free_space");
        String totalVdiskCapacity = svc.getModelComponentProperty("total_vdisk_capacity");
        String usedCapacity = svc.getModelComponentProperty("used_capacity");
        String tierFreeCapacity = svc.getModelComponentProperty("tier_free_capacity");
        String totalAllocatedExtentCapacity = svc.getModelComponentProperty("total_allocated_extent_capacity");
        String poolCapacity = svc.getModelComponentProperty("total_vdisk_capacity");

        // newCapacity leaves -1 only when some property was written. An unknown metric, or
        // "<grow>" with no thin copy holding a used_capacity, therefore returns false.
        return newCapacity != -1;
    }

}
