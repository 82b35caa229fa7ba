package com.syrerio.itsrm.TStorm.gui;

import com.syrerio.itsrm.TStorm.common.DiskHistory;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.xmsg.MessageLog;

public class DiskHistChart extends HistoryChart
{
    private String[] computerPath;

    /**
     * Creates a DiskHistChart.
     *
     * @param computerPath an array where each element is
     *         the naming path for the corresponding element in the
     *         array of selected resources.
     *         These names are included in the chart labels.
     */
    public DiskHistChart(String[] computerPath)
    {
        this.computerPath = computerPath;
    }

    /**
     * Parses responseData to
     * build the assorted data values required to create the chart.
     */
    protected boolean processResponse(Object responseData, GuiReportReq grr)
    {
        // Chart source label comes from the message catalog.
        sourceName = MessageLog.getMessageNoID("STG1288T");
        DiskHistory[] array = (DiskHistory[]) responseData;

        int cnt;
        if (array != null)
            cnt = array.length;
        else cnt = 0;
        if (cnt == 0)
            return false;
        seriesL = new String[cnt];
        xvalues = new double[cnt];
        yvalues = new double[cnt];
        int id = -1;
        // Series names are looked up only when the disk ID changes, so rows should arrive grouped
        // by disk to avoid repeated lookups.
        String series = " ";
        for (int i=0; i<cnt; i++)
        {
            DiskHistory info = array[i];
            if (id != info.dkhDiskID)
            {
                id = info.dkhDiskID;

                // No upper bound: a disk ID missing from selectedResources runs past the array and
                // throws ArrayIndexOutOfBoundsException.
                for (int j=0; ; j++)
                    if (grr.selectedResources[j] == id)
                    {
                        // computerPath must be index-aligned with grr.selectedResources.
                        series = computerPath[j];
                        break;
                    }
            }
            seriesL[i] = series;
            xvalues[i] = info.dkhTimestamp;
            switch (grr.reportSubtype)
            {
            case -39:
                // Multiplies by 512 to turn blocks into bytes and also writes the result back into
                // the record, so a second pass over the same array would scale it again; for
                // example 1000 blocks become 512000 bytes.
                yvalues[i] = (info.dkhFreeSpace *= 512);  // convert to bytes
                break;

            case -23:
                yvalues[i] = info.dkhPrimaryDefects;
                break;

            case -24:
                yvalues[i] = info.dkhGrownDefects;
                break;

            case -25:
                // Error counts are charted as the sum of read, write and verify errors.
                yvalues[i] = info.dkhRecoveredReadErrors +
                             info.dkhRecoveredWriteErrors +
                             info.dkhRecoveredVerifyErrors;
                break;

            case -26:
                yvalues[i] = info.dkhUnrecoveredReadErrors +
                             info.dkhUnrecoveredWriteErrors +
                             info.dkhUnrecoveredVerifyErrors;
                break;
            }
        }
        return true;
    }
}
