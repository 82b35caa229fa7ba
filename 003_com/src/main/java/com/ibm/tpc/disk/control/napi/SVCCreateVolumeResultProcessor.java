/*
 * For SVC subsystems, matches a created volume to a storage-volume row only by its VOLUME_ID,
 * ignoring subsystem name and format.
 */
package com.ibm.tpc.disk.control.napi;

import com.ibm.tpc.infrastructure.database.ColumnInfo;
import com.ibm.tpc.infrastructure.database.tables.TResStorageVolumeTable;

import java.util.Hashtable;

public class SVCCreateVolumeResultProcessor extends CreateVolumeResultProcessor
{
	@Override
	protected boolean isStorageVolumeEqualToVol(String vol,
												 String subsystemName,
												 short subsystemNameFormat,
												 Hashtable<ColumnInfo, Object> volume)
	{
		boolean isEqual = false;
	
		// A row without VOLUME_ID yields null, and equals on null is false, so that row never
		// matches.
		String volumeName = (String)volume.get(TResStorageVolumeTable.getColumnInfo("VOLUME_ID"));	
		if (vol.equals(volumeName)) 
		{
			isEqual = true;
		}
	
		return isEqual;
	}
}
