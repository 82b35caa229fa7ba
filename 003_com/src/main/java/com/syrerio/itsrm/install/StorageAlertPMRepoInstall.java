package com.syrerio.itsrm.install;

import com.ibm.tpc.perf.api.IMetric;
import com.syrerio.itsrm.TStorm.repository.TSavedReport;
import com.syrerio.itsrm.common.GeneralException;

import java.sql.Connection;

/*
 * DESCRIPTION -
 * holds the saved performance report definitions for the repository
 */
public class StorageAlertPMRepoInstall extends InstallProcess
{
    private Connection db_connection;

    /**
     * These constants index the columns of each PERF_REPORT_DEFINITIONS row: 0 is the name, 1 the
     * description and 2 the definition.
     */
    private static final short PERF_REPORT_NAME = 0;

    private static final short PERF_REPORT_DESCRIPTION = 1;

    private static final short PERF_REPORT_DEFINITION = 2;

    StorageAlertPMRepoInstall(Connection db_connection)
    {
        this.db_connection = db_connection;
    }

    /*
     * DESCRIPTION -
     * commits the saved report table; returns false if the commit fails
     */
    @Override
    boolean process()
    {
        // Nothing is inserted before this commit, so the method only commits whatever work is
        // already pending on this connection.
        TSavedReport tSavedReport = new TSavedReport(db_connection);

        try
        {
             tSavedReport.commit();           
        }
        catch( GeneralException e )
        {
            // The exception is dropped without printing, so the caller sees only the false result.
            return false;
        }

        return true;
    }

    /**
     * Each row holds a name, a description, an int[] of columns and an IMetric[] of metrics, in
     * that order; the single sample row has empty column and metric arrays.
     */
    public static final Object[][] PERF_REPORT_DEFINITIONS = new Object[][]
    {
       // Report name,
       // Report description,
       // columns, metrics
        { 
           "SAMPLE_REPORT_TITLE",
           "SAMPLE_REPORT_DESCRIPTION.",
           new int[0],
           new IMetric[0]
         }
    };
}
