/*
 * Contract for producing a threshold report as a Collection.
 */
package com.ibm.tpc.perf.vpa.client;

import com.ibm.tpc.perf.vpa.data.AccessDeniedException;
import com.ibm.tpc.perf.vpa.data.DeviceCfgDataException;
import com.ibm.tpc.planner.storage.InvalidParameterException;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;

public interface ThresholdReportService
{
    /**
     * The report is selected by ids, a group key, a start date, and period, count and recurrence
     * values.
     */
    public Collection getThresholdReport (String tpAuid, String tpRepGroupId, String strGroupKey, Date startDate, int period, int count, int recurrence )
       throws AccessDeniedException,DeviceCfgDataException,InvalidParameterException,RemoteException,SQLException;

    
}
