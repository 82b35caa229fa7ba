/*
 * Turns the VDisks held by a VDiskDDI into cell values for a ten-column table. The constructor
 * sets the localized column headers and takes the row count from the DDI once. getTableDataItem
 * then fetches the GUIVDisk for the requested row and picks a value by column index. Names are
 * shown as display text, numeric status, type and copy-type codes become localized labels, and
 * capacity is returned as a Double.
 */
package com.ibm.tpc.gui.disk.volume;

import com.ibm.tpc.gui.common.model.GUIEntityUtil;
import com.ibm.tpc.gui.disk.common.model.GUIVDisk;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.gui.TJCTableData;

/**
 * VDiskTableModel is the TableModel class for Disk volumes.
 *
 */

public class VDiskTableModel extends TJCTableData
{
    private VDiskDDI aDDI;

    /**
     * Header order must match the column index constants below, so each header sits over the value
     * that getTableDataItem returns for that index. For example, index 4 (CAPACITY) shows the
     * DISK_CAPACITY_LABEL_MB header.
     */
    private final static String[] COL_NAMES = {
        GuiUtil.getString("DISK_NAME_LABEL"),
        GuiUtil.getString("DISK_IOGROUP_LABEL"),
        GuiUtil.getString("DISK_STATUS_LABEL"),
        GuiUtil.getString("DISK_MDISKGROUPNAME_LABEL"),
        GuiUtil.getString("DISK_CAPACITY_LABEL_MB"),
        GuiUtil.getString("DISK_TYPE_LABEL"),
        GuiUtil.getString("DISK_FCPAIRNAME_LABEL"),
        GuiUtil.getString("DISK_MMNAME_LABEL"),
        GuiUtil.getString("DISK_VDISK_COPYID_LABEL"),
        GuiUtil.getString("DISK_VDISK_MIRROR_COPY_LABEL")
    };

    private final static int NAME               = 0;
    private final static int IO_GROUP           = 1;
    private final static int STATUS             = 2;
    private final static int MD_GROUP_NAME      = 3;
    private final static int CAPACITY           = 4;
    private final static int TYPE               = 5;
    private final static int FC_PAIR_NAME       = 6;
    private final static int MM_NAME            = 7;
    private final static int COPY_ID            = 8;
    private final static int COPY_TYPE          = 9;

    /**
     * The FILTER values for the filterType parameter
     */
    public final static int FILTER_NONE         = 0;
    public final static int FILTER_BY_ARRAY     = 1;
    public final static int FILTER_BY_HOST      = 2;
    public final static int FILTER_ALL          = 3;

    /**
     * Package-private, so only classes in this package can build the model.
     */
    VDiskTableModel(VDiskDDI vdDDI)
    {
        aDDI = vdDDI;
        columnNames = COL_NAMES;
        // The row count is read from the DDI only here, so it reflects the DDI's rows at
        // construction time.
        rowCount = aDDI.getRowCount();
    }

    /**
     * Gets the value of the item in the table at cell (row, col).
     * @param row
     * @param col
     * @return Object
     */
    public Object getTableDataItem(int row, int col)
    {
        // The empty string is the fallback when no case assigns a value or the lookup fails.
        Object item = "";
        try
        {
            // The row is fetched once per cell, and every column below reads from this same
            // GUIVDisk.
            GUIVDisk vdisk = aDDI.getRowDataAt(row);

            switch (col)
            {
                case NAME:
                {
                    item = GUIEntityUtil.getDisplayText(vdisk.getDeviceId());
                    break;
                }
                case IO_GROUP:
                {
                    item = GUIEntityUtil.getDisplayText(vdisk.getIoGroupName());
                    break;
                }
                case STATUS:
                {
                    // Native status code 1 means online, 0 offline and 2 degraded. Any other
                    // value, such as 5, shows the N/A label.
                    if (vdisk.getNativeStatus() == 1)
                    {
                        item = GuiUtil.getString("DISK_ONLINE_LABEL");
                    }
                    else if (vdisk.getNativeStatus() == 0)
                    {
                        item = GuiUtil.getString("DISK_OFFLINE_LABEL");
                    }
                    else if (vdisk.getNativeStatus() == 2)
                    {
                        item = GuiUtil.getString("DISK_DEGRADED_LABEL");
                    }
                    else
                    {
                        item = GuiUtil.getString("DISK_NA_LABEL");
                    }
                    break;
                }
                case MD_GROUP_NAME:
                {
                    item = GUIEntityUtil.getDisplayText(vdisk.getStoragePoolName());
                    break;
                }
                case CAPACITY:
                {
                    // The raw capacity is converted before display, and the result is boxed as a
                    // Double rather than formatted as text.
                    double val = GUIEntityUtil.convertStorageCapacity(vdisk.getCapacity(), 0, 2, 10);
                    item = new Double(val);
                    break;
                }
                case TYPE:
                {
                    // Type code 0 is sequential, 1 striped and 3 image. Code 2, like any other
                    // unlisted value, falls through to N/A.
                    if (vdisk.getType() == 0)
                    {
                        item = GuiUtil.getString("DISK_SEQUENTIAL_LABEL");
                    }
                    else if (vdisk.getType() == 1)
                    {
                        item =  GuiUtil.getString("DISK_STRIPED_LABEL");
                    }
                    else if (vdisk.getType() == 3)
                    {
                        item =  GuiUtil.getString("DISK_IMAGE_LABEL");
                    }
                    else
                    {
                        item = GuiUtil.getString("DISK_NA_LABEL");
                    }
                    break;
                }
                case FC_PAIR_NAME:
                {
                     item = GUIEntityUtil.getDisplayText(vdisk.getFlashCopyName());
                    break;
                }

                case MM_NAME:
                {
                    item = GUIEntityUtil.getDisplayText(vdisk.getMetroMirrorName());
                    break;
                }

                case COPY_ID:
                {
                    // Copy type 0 is a standard volume with no mirror copy, so its copy ID cell is
                    // left blank. For any other copy type, the short ID is converted to text.
                    if (vdisk.getCopyType() == 0)
                    {
                         item = "";
                    }
                    else
                    {
                         item = GUIEntityUtil.getDisplayText(new Short(vdisk.getCopyId()).toString());
                    }
                    break;
                }

                case COPY_TYPE:
                {
                    // Only 0 (standard) and 1 (primary copy) have their own labels. Every other
                    // value, for example 2, gets the generic copy label.
                    if (vdisk.getCopyType() == 0)
                    {
                        item =  GuiUtil.getString("DISK_VDISK_MIRROR_TYPE_STANDARD");
                    }
                    else if (vdisk.getCopyType() == 1)
                    {
                        item =  GuiUtil.getString("DISK_VDISK_MIRROR_TYPE_PRIMARY_COPY");
                    }
                    else
                    {
                        item =  GuiUtil.getString("DISK_VDISK_MIRROR_TYPE_COPY");
                    }
                    break;
                }

                // A column index outside 0–9 yields an empty cell instead of an error.
                default:
                {
                    item = "";
                    break;
                }
            }
        }
        catch (ArrayIndexOutOfBoundsException arrayex)
        {
            // An ArrayIndexOutOfBoundsException raised while reading the row or its fields also
            // yields an empty cell, so the table keeps rendering.
            item = "";
        }
        return item;
    }
}
