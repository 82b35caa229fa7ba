package com.ibm.totalstorage.storageclient.data.api.util;

import com.ibm.totalstorage.storageclient.data.api.exception.DataException;
import com.syrerio.itsrm.TStorm.common.Filesystem;
import com.syrerio.itsrm.TStorm.repository.TResFS;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.repository.TResComputer;
import com.syrerio.itsrm.server.Server;

import java.sql.Connection;

/**
 * Utilities for filesystems.
 *
 */
public class FSUtil {

	/**
     * Gets the filesystem ID associated with a hosted filesystem.
	 *
     * @param host The host name.
     * @param fsName The filesystem mount point.
     * @return Filesystem ID.
     * @exception DataException
	 *  <ul>
     *  <li>API0021d_ERR_DB_EXCEPTION
     *  <li>API0031d_ERR_HOSTED_FS_INVALID_HOST
	 * <li>API0033d_ERR_HOSTED_FS_MISSING_MOUNTPOINT
     *  <li>API0034d_ERR_HOSTED_FS_INVALID
	 *  </ul>
     */
	public static int getFSID(String host, String fsName) throws DataException 
	{
		Connection dbc = null;

		// Request a connection from the pool
		dbc = Server.getConnection();

		// The -1 default is never returned: each failure path throws instead.
		int fsID = -1;

		try 
		{
			TResComputer compAccessor = new TResComputer(dbc);
			TResFS fsAccessor = new TResFS(dbc);

			int cmpID = compAccessor.selectID(host);
			if (cmpID <= 0)
				throw new DataException((short) 31);

			Filesystem fs = new Filesystem();
			fs.fsComputerID = cmpID;
			// An empty mount point is only checked after the host lookup, so a bad host is
			// reported first, with code 31.
			if (Util.isEmpty(fsName))
				throw new DataException((short) 34);
			fs.fsMountPoint = fsName;
			fsAccessor.prepSelectByMountPoint();
			boolean ret = fsAccessor.getByMountPoint(fs);
			// The select is closed before the result is checked. If getByMountPoint throws,
			// closeSelect is skipped.
			fsAccessor.closeSelect();
			if (!ret)
				throw new DataException((short) 28);
			if (fs.fsID <= 0)
				throw new DataException((short) 28); 
			fsID = fs.fsID;
		}
		catch (Exception ex) 
		{   
			// DataExceptions raised above pass through unchanged; any other failure, such as a
			// database error, becomes code 44.
			if (ex instanceof DataException)
			{
				throw (DataException) ex;
			}
			else
			{
				throw new DataException((short) 44);
			}
		} 
		finally 
		{
			Server.returnConnection(dbc);
		}
		return fsID;
	}

	/**
     * Gets whether a filesystem is extensible.
	 *
     * @param host The host name.
     * @param fsName The filesystem mount point.
     * @return True or false.
     * @exception DataException 
	 *  <ul>
     *  <li>API0037f_ERR_FS_EXTENSIBILITY
     *  </ul>
     */
	public static boolean isExtensible(String host, String fsName)
		throws DataException 
    {
		Connection dbc = null;
		dbc = Server.getConnection();
		boolean isExtensible = false; 
        try {
			TResFS fsAccessor = new TResFS(dbc);
			isExtensible = fsAccessor.isExtensible(host, fsName);
		}
        catch (Exception ex) {
		    // Any failure in the extensibility lookup is reported as code 46 with its cause
		    // dropped; the connection is still returned.
		    throw new DataException((short) 46);
	    }
		finally
		{
			Server.returnConnection(dbc);
		}
		return isExtensible;
	}
}
