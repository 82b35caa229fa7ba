/*
 * Holds one filer file system's mount point, inode counts, file limit, size figures, type code and
 * export name, on top of the fields inherited from FilerFileSystem.
 */
package com.syrerio.itsrm.TStorm.common.netapp;

import com.syrerio.itsrm.TStorm.common.FilerFileSystem;

public class NetAppFileSystem extends FilerFileSystem
{
    private static final long serialVersionUID = -4279984067311326884L;

    public String   mntPoint;
    public int      usedInodes;
    public int      freeInodes;
    public int      maxFiles;
    public long     physicalSize;
    public long     capacity;
    public long     usedSpace;
    public long     freeSpace;
    public int      type;
    public String   exportName;
}
