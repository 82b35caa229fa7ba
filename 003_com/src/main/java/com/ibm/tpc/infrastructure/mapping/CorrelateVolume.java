package com.ibm.tpc.infrastructure.mapping;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.Disk;
import com.ibm.tpc.infrastructure.database.objects.PhysicalVolume;
import com.ibm.tpc.infrastructure.database.objects.StorageVolume;

import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Links a physical volume to a storage volume by matching the physical volume's SERIAL_NUMBER
 * against a storage volume NAME stored with NAME_FORMAT 15; when no match exists nothing is
 * written.
 */
public class CorrelateVolume {
	/**
	 * Update the disk's logical disk id based upon the given storage volume
	 *
	 * @param con          open connection to the database
	 * @param osType       OSType value of the physical volume that will be correlated
	 * @param storageVolumeId         Storage volume id that the matching physical volume will correlate to
	 * @throws SQLException
	 */
	public static void correlateStorageVolume(DBConnection con, short osType, int storageVolumeId) throws SQLException
	{
	    // A null serial means the storage volume has no name with format 15, and correlation stops
	    // silently.
	    String serialNumber = getStorageVolumeSerialNumber(con, osType, storageVolumeId);

	    if(serialNumber != null)
	    {
		    // Lookups return -1 when no row matches; only the first matching row is used when
		    // several share the serial.
		    int physicalVolumeId = getPhysicalVolumeId(con, osType, serialNumber);

		    //
		    //If we can't find a physical volume matching the information sent, do nothing.
		    //
		    if(physicalVolumeId != -1)
		    {
                createCorrelation(con, physicalVolumeId, storageVolumeId);
		    }
	    }
	}

    /**
     * Update the disk's logical disk id based upon the given physical volume
     *
     * @param con          open connection to the database
     * @param osType       OSType value of the physical volume that will be correlated
     * @param physicalVolumeId    Physical volume id that will be correlated to the storage volume
     * @throws SQLException
     */
    public static void correlatePhysicalVolume(DBConnection con, short osType, int physicalVolumeId) throws SQLException
    {
        String serialNumber = getPhysicalVolumeSerialNumber(con, osType, physicalVolumeId);

        if(serialNumber != null)
        {
            int storageVolumeId = getStorageVolumeId(con, osType, serialNumber);

            //
            //If we can't find a storage volume matching the information sent, do nothing.
            //
            if(storageVolumeId != -1)
            {
                createCorrelation(con, physicalVolumeId, storageVolumeId);
            }
        }
    }

    /**
     * Only an existing Disk row whose DISK_ID equals the physical volume id is updated; no new
     * Disk row is created when none exists.
     */
    private static void createCorrelation(DBConnection con, int physicalVolumeId, int storageVolumeId) throws SQLException
    {
        //
        //See if there is already a disk - logical disk relationship in place
        //
        Hashtable htWhereClause = new Hashtable();
        htWhereClause.put(Disk.getColumnInfo("DISK_ID"), String.valueOf(physicalVolumeId));

        Vector cols = new Vector();
        cols.add("LOGICAL_DISK_ID");

        Disk.DiskCursor dCs = Disk.getCursor(con, htWhereClause, cols);

        if(dCs.next())
        {
            Object[] ids = dCs.getAttribute(cols);

            //
            //If the new logical disk is different from the old logical disk update it
            //
            int old_svid = ((Integer)ids[0]).intValue();
            // Skipping the update when the id is unchanged avoids a redundant write; for example
            // an old id of 42 and a new id of 42 leave the row as is.
            if(old_svid != storageVolumeId)
            {
                Hashtable htinput = new Hashtable();
	            htinput.put(Disk.getColumnInfo("LOGICAL_DISK_ID"), String.valueOf(storageVolumeId));
	            Disk.update(con, htinput, htWhereClause);
            }
        }

    }

    private static String getStorageVolumeSerialNumber(DBConnection con, short osType, int storageVolumeId) throws SQLException
    {
        //Look up the storage volume's name with name format 15
        String retStr = null;
        Hashtable htWhereClause = new Hashtable();
        htWhereClause.put(StorageVolume.getColumnInfo("SVID"), String.valueOf(storageVolumeId));
        htWhereClause.put(StorageVolume.getColumnInfo("NAME_FORMAT"), "15");

        Vector cols = new Vector();
        cols.add("NAME");

        StorageVolume.StorageVolumeCursor svCs = StorageVolume.getCursor(con, htWhereClause, cols);
        if(svCs.next())
        {
           Object[] ids = svCs.getAttribute(cols);
           retStr = (String)ids[0];
        }

        return retStr;
    }

    /**
     * osType is not used in this lookup; the physical volume is found by id alone.
     */
    private static String getPhysicalVolumeSerialNumber(DBConnection con, short osType, int physicalVolumeId) throws SQLException
    {
        String retStr = null;
        Hashtable htWhereClause = new Hashtable();
        htWhereClause.put(PhysicalVolume.getColumnInfo("PHYSICAL_VOLUME_ID"), String.valueOf(physicalVolumeId));

        Vector cols = new Vector();
        cols.add("SERIAL_NUMBER");

        PhysicalVolume.PhysicalVolumeCursor pvCs = PhysicalVolume.getCursor(con, htWhereClause, cols);
        if(pvCs.next())
        {
           Object[] ids = pvCs.getAttribute(cols);
           retStr = (String)ids[0];
        }

        return retStr;
    }


    private static int getPhysicalVolumeId(DBConnection con, short osType, String serialNumber)
	throws SQLException
    {
	//
	//Get the physical volume id for the given serial number and storage system type
	//
        int ret = -1;
        Hashtable htWhereClause = new Hashtable();
        // Here osType filters on STORAGE_SYSTEM_TYPE, so a serial recorded under another storage
        // system type finds no match.
        htWhereClause.put(PhysicalVolume.getColumnInfo("STORAGE_SYSTEM_TYPE"), String.valueOf(osType));
        htWhereClause.put(PhysicalVolume.getColumnInfo("SERIAL_NUMBER"), serialNumber);

        Vector cols = new Vector();
        cols.add("PHYSICAL_VOLUME_ID");

        PhysicalVolume.PhysicalVolumeCursor pvCs = PhysicalVolume.getCursor(con, htWhereClause, cols);
        if(pvCs.next())
        {
           Object[] ids = pvCs.getAttribute(cols);
           ret = ((Integer)ids[0]).intValue();
        }

        return ret;
    }


    private static int getStorageVolumeId(DBConnection con, short osType, String serialNumber)
    throws SQLException
    {
        //
        //Get the storage volume id for the given name with name format 15
        //
        int ret = -1;
        Hashtable htWhereClause = new Hashtable();
        htWhereClause.put(StorageVolume.getColumnInfo("NAME"), serialNumber);
        htWhereClause.put(StorageVolume.getColumnInfo("NAME_FORMAT"), "15");

        Vector cols = new Vector();
        cols.add("SVID");

        StorageVolume.StorageVolumeCursor svCs = StorageVolume.getCursor(con, htWhereClause, cols);
        if(svCs.next())
        {
           Object[] ids = svCs.getAttribute(cols);
           ret = ((Integer)ids[0]).intValue();
        }

        return ret;
    }
}
