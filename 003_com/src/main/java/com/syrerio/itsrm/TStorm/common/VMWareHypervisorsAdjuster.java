/*
 * Sets up the column table for a hypervisor computer report by picking the first column and sorter
 * from the report subtype, and by assigning renderer codes to particular columns.
 */
package com.syrerio.itsrm.TStorm.common;

import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;

public class VMWareHypervisorsAdjuster extends ComputersAdjuster {
    
    public VMWareHypervisorsAdjuster(GuiReportReq grr) {
        super(grr);
        this.grr = grr;
        
        frozenColumns = 1;
        // Subtypes 18 and 37 start on, and sort by, the last-probe or discovery-time column; other
        // subtypes keep the inherited first column and use ComputerSorter.
        switch (grr.reportSubtype) {
            case 18:
                firstColumn = LAST_PROBE_COL;
                sorter = new LastProbeSorter();
                break;
            case 37:
                firstColumn = DISC_TIME_COL;
                sorter = new DiscTimeSorter();
                break;
            default:
                sorter = new ComputerSorter();
        }
        
        // Sized from the column list before it is replaced with customised names; index 19 is set,
        // so the list needs at least 20 entries.
        rendererArray = new int[columnNameList.length];
        rendererArray[15] = 7;
        rendererArray[16] = 7;
        rendererArray[17] = 7;
        rendererArray[18] = 7;
        rendererArray[19] = 7;
        rendererArray[LAST_BOOT_COL] = 1;
        rendererArray[LAST_PROBE_COL] = 1;
        rendererArray[DISC_TIME_COL] = 1;
        rendererArray[14] = 5;
        rendererArray[13] = 9;
        columnNameList = getCustomizedColNames(columnNameList);

    }
      
}
