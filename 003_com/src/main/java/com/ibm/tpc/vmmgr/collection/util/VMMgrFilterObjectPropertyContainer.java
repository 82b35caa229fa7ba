/*
 * Reduces a host's SCSI LUN property to disk entries. It reads the LUN array stored under the
 * storage-device key of a property container. It keeps HostScsiDisk entries, dropping those whose
 * model is "universal xport" or "LUNZ" and that show no positive block count, then writes a new
 * array back under the same key. Entry, result and exit traces are written only when the logger is
 * active.
 */
package com.ibm.tpc.vmmgr.collection.util;

import com.ibm.tpc.vmmgr.collection.object.HostSystem;
import com.ibm.tpc.vmmgr.scanner.ObjectPropertyContainer;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;
import com.vmware.vim25.ArrayOfScsiLun;
import com.vmware.vim25.HostDiskDimensionsLba;
import com.vmware.vim25.HostScsiDisk;
import com.vmware.vim25.ScsiLun;

import java.util.ArrayList;
import java.util.List;

public class VMMgrFilterObjectPropertyContainer {
	
	private static final String cClassName = "VMMgrFilterObjectPropertyContainer";
	
	
	/**
	 * The container must hold an ArrayOfScsiLun under the key; without it arrayScsiLuns is null
	 * and the getScsiLun call fails.
	 */
	public static void filterDisks(ObjectPropertyContainer pObjectPropertyContainer, ILogger pTraceLogger) {
		String mMethodName = "filterDisks";
		if (pTraceLogger.isLogging()) pTraceLogger.entry(IRecordType.TYPE_ENTRY, cClassName, mMethodName, pObjectPropertyContainer);
		ArrayOfScsiLun arrayScsiLuns = (ArrayOfScsiLun)pObjectPropertyContainer.getAllProperties().get(HostSystem.CONFIG_STORAGEDEVICE_SCSILUN.name());
		List<ScsiLun> listScsiLuns = (List<ScsiLun>)arrayScsiLuns.getScsiLun();
		ScsiLun[] mScsiLuns = listScsiLuns.toArray(new ScsiLun[0]);
		List<ScsiLun> mFilteredScsiLuns = new ArrayList<ScsiLun>();
		// With no LUNs the stored property is left as it is; otherwise it is replaced, even when
		// nothing is kept.
		if (mScsiLuns!=null && mScsiLuns.length>0) {
			for (int i=0; i<mScsiLuns.length; i++) {
				// LUNs that are not HostScsiDisk are always dropped.
				if (mScsiLuns[i] instanceof HostScsiDisk) {
					HostScsiDisk mHostScsiDisk = (HostScsiDisk)mScsiLuns[i];
					String model = mHostScsiDisk.getModel();
					HostDiskDimensionsLba dimensionsLba = mHostScsiDisk.getCapacity();			
					if (model!=null) model=model.trim();
					// A disk is kept when its model is neither name or its capacity has blocks,
					// e.g. "LUNZ" with 0 blocks is dropped, "LUNZ" with 2048 blocks is kept, and a
					// null model is kept, since equalsIgnoreCase(null) is false.
					if ((!"universal xport".equalsIgnoreCase(model) && !"LUNZ".equalsIgnoreCase(model)) ||
							(dimensionsLba!=null && dimensionsLba.getBlock() > 0)) {
						mFilteredScsiLuns.add(mHostScsiDisk);
					}
				}
			}
			// A new array is built and stored in place of the old one rather than editing the
			// original list.
			ArrayOfScsiLun arrayFilteredScsiLuns = new ArrayOfScsiLun();
			arrayFilteredScsiLuns.getScsiLun().addAll(mFilteredScsiLuns);
			pObjectPropertyContainer.getAllProperties().put(HostSystem.CONFIG_STORAGEDEVICE_SCSILUN.name(), arrayFilteredScsiLuns);
			if (pTraceLogger.isLogging()) pTraceLogger.text(IRecordType.TYPE_INFO, cClassName, mMethodName, "Filter kept {0} HostScsiDisks out of {1} ScsiLuns.", new Object[] {new Integer(mFilteredScsiLuns.size()), new Integer(mScsiLuns.length)});
		}
		if (pTraceLogger.isLogging()) pTraceLogger.exit(IRecordType.TYPE_EXIT, cClassName, mMethodName, new StringBuffer().append(mFilteredScsiLuns.size()).append(" ").append((mScsiLuns==null ?  0 : mScsiLuns.length )).toString());
	}

}
