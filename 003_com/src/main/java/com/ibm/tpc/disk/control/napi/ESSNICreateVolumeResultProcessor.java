/*
 * Matches ESSNI volume creation results against stored volumes by a case-insensitive prefix of the
 * volume name.
 */
package com.ibm.tpc.disk.control.napi;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;

import java.util.HashSet;
import java.util.Hashtable;

public class ESSNICreateVolumeResultProcessor extends CreateVolumeResultProcessor {

	public ESSNICreateVolumeResultProcessor(HashSet<String> serialNumbers) {
		super(serialNumbers);		
	}	
	
	/**
	 * Checks, ignoring case, whether the given volume name starts with the storage volume's name.
	 */  
	@Override
	protected boolean isStorageVolumeEqualToVol(String vol, String subsystemName, short subsystemNameFormat, Hashtable<ColumnInfo, Object> volume) {
		boolean isEqual = false;
	
		String volumeName = (String)volume.get(TResStorageVolumeTable.getColumnInfo("NAME"));
		
		String upperVol = vol.toUpperCase();
		// This is a prefix test, not equality. For example, a stored name "vol1" matches "VOL10"
		// as well as "VOL1".
		if (upperVol.startsWith(volumeName.toUpperCase())) {
			isEqual = true;
		}
		return isEqual;
	}
	
	
}
