package com.ibm.tpc.gui.optimizer;

import com.syrerio.itsrm.gui.CreateOrEditDDI;
import com.syrerio.itsrm.gui.DataDisplayInfo;

import java.util.HashMap;

/**
 * OptimizerDDIData.java is used to provide a NewID for the generated report
 * for the Optimizer
 */
public class OptimizerDDIData {
    /**
     * Report IDs start at this base and only grow within a run.
     */
    private static int OPTIMIZER_REPORT_BASE_DDI = 640000;
    private static int curReportID = OPTIMIZER_REPORT_BASE_DDI;
    private HashMap optimizerIdMap = null;
    private static OptimizerDDIData optDDIData = null;
    
    private OptimizerDDIData() {
        optimizerIdMap = new HashMap();
    }
    
    /**
     * getOptimizerReportNewID = create a unique new DDI ID for this analytic report from the value
     * of the btID and the btRun.  If the same btID and btRun are used again, then the same ID
     * will be returned.
     * @param btID
     * @param btHighRunNumber
     * @return a unique new DDI ID for this analytic report
     */
    public int getOptimizerReportNewID(int btID, int btHighRunNumber){
        int newID = 0;
        // A run number of zero or less is stored as 1, so those calls share one ID.
        OptJobData ojd = new OptJobData(btID, (btHighRunNumber <= 0)? 1 : btHighRunNumber); 
        if (optimizerIdMap.get(ojd) != null) 
            return ((Integer)optimizerIdMap.get(ojd)).intValue(); 
        
        newID = curReportID++; 
        // If the new ID is already used by an existing report entry, take the next one and scan
        // again from the start until no entry matches.
        for (DataDisplayInfo ddi = DataDisplayInfo.getRoot(); ddi != null; ddi = ddi.getNext()) {
            if (ddi instanceof CreateOrEditDDI && ((CreateOrEditDDI)ddi).ID == newID) {
                newID = curReportID++; 
                ddi = DataDisplayInfo.getRoot(); 
            }
        }
        
        optimizerIdMap.put(ojd, new Integer(newID));
        
        return newID; 
    }


    /**
     * Lazy singleton without locking; concurrent first calls could make two instances.
     */
    public static OptimizerDDIData getInstance() {
        if (optDDIData == null) {
            optDDIData = new OptimizerDDIData(); 
        }
        
        return optDDIData; 
    }
}
