/*
 * Seeds the repository at install time. For each row of the report table, process builds a
 * saved-report request with its report request, inserts it and commits it, and then writes fixed
 * byte where clauses onto seven statistic definitions. Rows are matched by position with the name
 * and description tables in Constants, and the last column of each row picks the creator from the
 * user name array. Only rows whose report type is 77 or 79 go through getPerfSelectedColumns,
 * which switches on the saved report id and hands the request to one update helper; that helper
 * fills its columns, metrics, sort order, row limit and, in one case, a column filter. The main
 * method opens a repository connection from command-line arguments, initializes the time source on
 * it and runs process once.
 */
package com.syrerio.itsrm.install;

import com.ibm.tpc.perf.meta.MdMetric;
import com.syrerio.itsrm.TStorm.common.ColumnDescriptor;
import com.syrerio.itsrm.TStorm.common.ColumnFilter;
import com.syrerio.itsrm.TStorm.common.ColumnFilterValue;
import com.syrerio.itsrm.TStorm.repository.TSavedReport;
import com.syrerio.itsrm.TStorm.repository.TStatDef;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiSavedReportReq;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MetricValue;

import com.ibm.tpc.infrastructure.database.CurrentTime;
import com.ibm.tpc.infrastructure.database.DBConnection;

import java.sql.Connection;
import java.util.Properties;

/**
 * Installs the initial reports in the repository and sets the
 * where clauses of the file system statistic definitions.
 */
public class StorageAlertOSRepoInstall extends InstallProcess
{
    /**
     * Connection given to the constructor. Process builds both the saved-report accessor and the
     * statistic-definition accessor on it, so it must stay open for the whole run.
     */
    private Connection dbc;

    /**
     * Creator names, indexed by the last column of each report row. That column holds only 1, 2 or
     * 3 in the table, so the entry at index 0 is never picked by it. A row with an index above 3
     * would throw ArrayIndexOutOfBoundsException, which process does not catch.
     */
    private static final String tpcUsers[] = {" ", "TPCUser", "TPCFabricUser", "TPCDiskUser"};

    /** Report array containing the saved report id, report type and subtype, profile, product code and creator index */
    private static final int REPORT_TYPES[][] = new int[][]
        {
          {202, 4, 12, 0, 1, 1},
          {203, 8, 12, 0, 1, 1},
          {204, 10, 15, 0, 1, 1},
          {205, 15, 12, 20, 1, 1},
          {206, 37, 12, 23, 1, 1},
          {207, 12, 15, 15, 1, 1},
          {208, 11, 12, 14, 1, 1},
          {200, 1, 23, 0, 1, 1},
          {201, 19, 15, 12, 1, 1},
          {209, 21, 12, 21, 1, 1},
          {210, 7, 16, 0, 1, 1},
          {211, 31, 15, 24, 1, 1},
          {230, 8, 15, 0, 1, 1},
          {231, 11, 15, 14, 1, 1},
          {232, 31, 15, 31, 1, 1},
          {233, 83, 101, 0, 1, 2},
          {234, 84, 102, 0, 1, 2},
          {235, 85, 103, 0, 1, 2},
          {236, 86, 104, 0, 1, 2},
          {237, 79, 105, 0, 1, 2},
          {238, 79, 106, 0, 1, 2},
          {239, 79, 106, 0, 1, 2},
          {240, 79, 106, 0, 1, 2},
          {242, 77, 77, 0, 1, 3},
          {243, 77, 91, 0, 1, 3},
          {245, 77, 91, 0, 1, 3},
          {246, 77, 94, 0, 1, 3},
          {247, 77, 92, 0, 1, 3},
          {248, 77, 95, 0, 1, 3},
          {249, 77, 93, 0, 1, 3},
          {250, 77, 97, 0, 1, 3}, 
          {251, 77, 97, 0, 1, 3}, 
          {252, 77, 97, 0, 1, 3}, 
          {253, 77, 97, 0, 1, 3},
          {254, 77, 97, 0, 1, 3},
          {255, 77, 110, 0, 1, 3}
        };

    /** Byte values used inside the where clauses */
    private static final byte HIGH_BIT_BYTE = (byte) 0x80;

    /**
     * These bytes all have the high bit set and are written into the where clause arrays through
     * these names. As Java bytes they are signed, so each holds a negative value.
     */
    private static final byte BYTE_C5_VALUE = (byte) 0xC5;

    private static final byte BYTE_F6_VALUE = (byte) 0xF6;

    /**
     * Appears in two clauses, the wasted and the stale constraint arrays, both times directly
     * after the '+' byte and before the byte 30.
     */
    private static final byte BYTE_FE_VALUE = (byte) 0xFE;

    /**
     * Together with the F6, C5 and high-bit bytes, this forms a four-byte run that appears only in
     * the vulnerable constraint clause.
     */
    private static final byte ALL_BITS_BYTE = (byte) 0xFF;

    /** StatDef where clause for vulnerable filesystems */
    private static final byte[] VULNERABLE_WHERE_CLAUSE = new byte[] {(byte) '!', (byte) '=', (byte) 'F', (byte) '?', (byte) ':', (byte) '\\', (byte) 'W', (byte) 'I', (byte) 'N', (byte) 'D', (byte) 'O', (byte) 'W', (byte) 'S', (byte) '\\', (byte) 's', (byte) 'y', (byte) 's', (byte) 't', (byte) 'e', (byte) 'm', (byte) '*', (byte) '\\', (byte) '%', (byte) 0};

    /** StatDef where clause for stale filesystems */
    private static final byte[] STALE_WHERE_CLAUSE = new byte[] {(byte) '!', (byte) '(', (byte) 'F', (byte) '?', (byte) ':', (byte) '\\', (byte) 'W', (byte) 'I', (byte) 'N', (byte) 'D', (byte) 'O', (byte) 'W', (byte) 'S', (byte) '\\', (byte) 's', (byte) 'y', (byte) 's', (byte) 't', (byte) 'e', (byte) 'm', (byte) '*', (byte) '\\', (byte) '%', (byte) 0,
                                                           (byte) ',', (byte) '/', (byte) 'u', (byte) 's', (byte) 'r', (byte) '/', (byte) 'l', (byte) 'i', (byte) 'b', (byte) '/', (byte) '%', (byte) 0,
                                                           (byte) ',', (byte) '/', (byte) 'u', (byte) 's', (byte) 'r', (byte) '/', (byte) 'b', (byte) 'i', (byte) 'n', (byte) '/', (byte) '%', (byte) 0,
                                                           (byte) ',', (byte) '/', (byte) 's', (byte) 'b', (byte) 'i', (byte) 'n', (byte) '/', (byte) '%', (byte) 0,
                                                           (byte) ',', (byte) '/', (byte) 'u', (byte) 's', (byte) 'r', (byte) '/', (byte) 's', (byte) 'b', (byte) 'i', (byte) 'n', (byte) '/', (byte) '%', (byte) 0,
                                                           (byte) ',', (byte) '/', (byte) 'e', (byte) 't', (byte) 'c', (byte) '/', (byte) '%', (byte) 0, (byte) ')'};

    /** StatDef where clause for wasted filesystems */
    private static final byte[] WASTED_WHERE_CLAUSE = new byte[] {(byte) '|', (byte) '&', (byte) 'P', (byte) 0, (byte) 2, (byte) 0, (byte) 0,
                                                          (byte) '&',
                                                          (byte) '!', (byte) '(', (byte) 'F', (byte) '?', (byte) ':', (byte) '\\', (byte) 'W', 
                                                          (byte) 'I', (byte) 'N', (byte) 'D', (byte) 'O', (byte) 'W', (byte) 'S', (byte) '\\',
                                                          (byte) 's', (byte) 'y', (byte) 's', (byte) 't', (byte) 'e', (byte) 'm', (byte) '*', 
                                                          (byte) '\\', (byte) '%', (byte) 0,
                                                          (byte) ',', (byte) '/', (byte) 'u', (byte) 's', (byte) 'r', (byte) '/', (byte) 'l',
                                                          (byte) 'i', (byte) 'b', (byte) '/', (byte) '%', (byte) 0,
                                                          (byte) ',', (byte) '/', (byte) 'u', (byte) 's', (byte) 'r', (byte) '/', (byte) 'b', 
                                                          (byte) 'i', (byte) 'n', (byte) '/', (byte) '%', (byte) 0,
                                                          (byte) ',', (byte) '/', (byte) 's', (byte) 'b', (byte) 'i', (byte) 'n', (byte) '/',
                                                          (byte) '%', (byte) 0,
                                                          (byte) ',', (byte) '/', (byte) 'u', (byte) 's', (byte) 'r', (byte) '/', (byte) 's',
                                                          (byte) 'b', (byte) 'i', (byte) 'n', (byte) '/', (byte) '%', (byte) 0,
                                                          (byte) ',', (byte) '/', (byte) 'e', (byte) 't', (byte) 'c', (byte) '/', (byte) '%', 
                                                          (byte) 0, (byte) ')',
                                                          (byte) '<', (byte) '=', (byte) 'A',
                                                          (byte) '+', BYTE_FE_VALUE, (byte) 30, (byte) 'x',
                                                          (byte) 32};

    /** StatDef where clause for stale constraint filesystems */
    private static final byte[] STALE_CONSTRAINT_WHERE_CLAUSE = new byte[] {
                                                               (byte) '&', 
                                                               (byte) '!', (byte) '(', (byte) 'F', (byte) '?', (byte) ':', (byte) '\\', (byte) 'W',
                                                               (byte) 'I', (byte) 'N', (byte) 'D', (byte) 'O', (byte) 'W', (byte) 'S', (byte) '\\', 
                                                               (byte) 's', (byte) 'y', (byte) 's', (byte) 't', (byte) 'e', (byte) 'm', (byte) '*',
                                                               (byte) '\\', (byte) '%', (byte) 0,
                                                               (byte) ',', (byte) '/', (byte) 'u', (byte) 's', (byte) 'r', (byte) '/', (byte) 'l',
                                                               (byte) 'i', (byte) 'b', (byte) '/', (byte) '%', (byte) 0,
                                                               (byte) ',', (byte) '/', (byte) 'u', (byte) 's', (byte) 'r', (byte) '/', (byte) 'b', 
                                                               (byte) 'i', (byte) 'n', (byte) '/', (byte) '%', (byte) 0,
                                                               (byte) ',', (byte) '/', (byte) 's', (byte) 'b', (byte) 'i', (byte) 'n', (byte) '/',
                                                               (byte) '%', (byte) 0,
                                                               (byte) ',', (byte) '/', (byte) 'u', (byte) 's', (byte) 'r', (byte) '/', (byte) 's',
                                                               (byte) 'b', (byte) 'i', (byte) 'n', (byte) '/', (byte) '%', (byte) 0,
                                                               (byte) ',', (byte) '/', (byte) 'e', (byte) 't', (byte) 'c', (byte) '/', (byte) '%', 
                                                               (byte) 0, (byte) ')',
                                                               (byte) '<', (byte) '=', (byte) 'A',
                                                               (byte) '+', BYTE_FE_VALUE, (byte) 30, (byte) 'x',
                                                               (byte) 32
                                                               };

    /** StatDef where clause for orphan filesystems */
    private static final byte[] ORPHAN_WHERE_CLAUSE = new byte[] {(byte) '&', (byte) 'P', (byte) 0, (byte) 2, (byte) 0, (byte) 0};

    /** StatDef where clause for vulnerable constraint filesystems */
    private static final byte[] VULNERABLE_CONSTRAINT_WHERE_CLAUSE = new byte[] {
                                                               (byte) '&',
                                                               (byte) '!', (byte) '(', (byte) 'F', (byte) '?', (byte) ':', (byte) '\\', (byte) 'W',
                                                               (byte) 'I', (byte) 'N', (byte) 'D', (byte) 'O', (byte) 'W', (byte) 'S', (byte) '\\',
                                                               (byte) 's', (byte) 'y', (byte) 's', (byte) 't', (byte) 'e', (byte) 'm', (byte) '*',
                                                               (byte) '\\', (byte) '%', (byte) 0,
                                                               (byte) ',', (byte) '/', (byte) 'u', (byte) 's', (byte) 'r', (byte) '/', (byte) 'l',
                                                               (byte) 'i', (byte) 'b', (byte) '/', (byte) '%', (byte) 0,
                                                               (byte) ',', (byte) '/', (byte) 'u', (byte) 's', (byte) 'r', (byte) '/', (byte) 'b',
                                                               (byte) 'i', (byte) 'n', (byte) '/', (byte) '%', (byte) 0,
                                                               (byte) ',', (byte) '/', (byte) 's', (byte) 'b', (byte) 'i', (byte) 'n', (byte) '/',
                                                               (byte) '%', (byte) 0,
                                                               (byte) ',', (byte) '/', (byte) 'u', (byte) 's', (byte) 'r', (byte) '/', (byte) 's',
                                                               (byte) 'b', (byte) 'i', (byte) 'n', (byte) '/', (byte) '%', (byte) 0,
                                                               (byte) ',', (byte) '/', (byte) 'e', (byte) 't', (byte) 'c', (byte) '/', (byte) '%',
                                                               (byte) 0, (byte) ')',
                                                               (byte) '&',
                                                               (byte) '<', (byte) '=', (byte) 'M',
                                                               (byte) '+', ALL_BITS_BYTE, BYTE_F6_VALUE, BYTE_C5_VALUE,
                                                               HIGH_BIT_BYTE,
                                                               (byte) '&',
                                                               (byte) '&',
                                                               (byte) 'P', (byte) 0, (byte) 0, (byte) 0, (byte) 32,
                                                               (byte) '!', (byte) '=', (byte) 'T', (byte) 0, (byte) 0, (byte) 0, (byte) 3};

    /** StatDef where clause for temporary files */
    private static final byte[] TEMPORARY_FILES_WHERE_CLAUSE = new byte[] {(byte) '(', (byte) 'F', (byte) '%', (byte) '/', (byte) '*', (byte) '.', 
                                                         (byte) 't', (byte) 'm', (byte) 'p', (byte) 0, (byte) ',',
                                                         (byte) '%', (byte) '/', (byte) '*', (byte) '.', 
                                                         (byte) 't', (byte) 'e', (byte) 'm', (byte) 'p', (byte) 0, 
                                                         (byte) ',',
                                                         (byte) '%', (byte) '/', (byte) '*', (byte) '.', 
                                                         (byte) 'b', (byte) 'a', (byte) 'k', (byte) 0, (byte) ')'};
    
    /**
     * Function: getPerfSelectedColumns
     * Description: This function gets grr (GuiReportReq) object per
     *              ReportName(report index). Which has columns and metrics
     *              of perf usage.
     * @param  ReportName  (name of report GUI index)
     * @param grr          GuiReportReq object which needs columns and metrics to populate this object
     * @return             A populated grr GuiReportReq object with columns and metrics of perf usage.
     *
     */
    private static GuiReportReq getPerfSelectedColumns( int ReportName, GuiReportReq grr)
    {
		// Dispatch is on the saved report id, not the report type, because several ids share a
		// type and subtype. For example, 238, 239 and 240 are all type 79 subtype 106 and differ
		// only in the helper chosen here. Ids 233 to 236 never reach this switch, because process
		// calls it only for types 77 and 79. An id not listed falls to the default, and the
		// request comes back unchanged.
		switch (ReportName)
		{
			/** Switches */
			case 237: //"All Switch Ports"
				// All Switch Ports only lifts the row limit to Integer.MAX_VALUE and leaves
				// columns and metrics as the new request already has them.
				grr.rowsToReturn = 2147483647;
				break;
			case 238: //"Switch Port Errors"
				updateSwitchPortErrorsGrr(grr);
				break;
			case 239: //Top N Switch Port Operations
				updateTopNSwitchPortOpsGrr(grr);
				break;
			case 240: //Top N Switch Port Data Rate
				updateTopNSwitchPortDataRateGrr(grr);
				break;
			/** Disks */
			case 242: //"Storage SubSystem Performance"
				updateStorageSubsytemPerfGrr(grr);
				break;
			case 243: //"Controller Performance"
				updateControllerPerfGrr(grr);
				break;
			case 245: //"Controller Cache Performance"
				updateControllerCachePerfGrr(grr);
				break;
			case 246: //"I/O Group Performance"
				updateIOGroupPerfGrr(grr);
				break;
			case 247: //"Array Performance"
				updateArrayPerfGrr(grr);
				break;
			case 248: //"MDisk Group Performance"
				updateMDiskGroupPerfGrr(grr);
				break;
			case 249: //"Port Performance"
				updatePortPerfGrr(grr);
				break;
			case 250: //"Top N Volumes I/O Rate Performance"
				updateTopNVolumesIORateGrr(grr);
				break;
			case 251: //"Top N Volumes Data Rate Performance"
				updateTopNVolumesDataRateGrr(grr);
				break;
			case 252: //"Top N Volumes Cache Hit Performance"
				updateTopNVolumesCacheHitPerfGrr(grr);
				break;
			case 253: //"Top N Volumes Response Time Types"
				updateTopNVolumesResponseTypesGrr(grr);
				break;
			case 254: //"Top N Volumes Disk Response Time"
				updateTopNVolumesDiskGrr(grr);
				break;
			case 255: //"Entire Cache Performance"
				updateNodeCacheGrr(grr);
				break;
			default:
				break;
		}
		// The object passed in is returned after being changed, so the caller's reassignment keeps
		// referring to the same request.
		return grr;
    } 

    /** Constructor */
    StorageAlertOSRepoInstall(Connection dbc)
    {
        // No database work happens here; the connection is only stored until process runs.
        this.dbc = dbc;
    }

    /**
     * Processes installation of initial reports.
     */
    @Override
    boolean process()
    {
        // Starts true and becomes false only when a GeneralException ends the run. Other
        // exceptions are not caught here and leave the method.
        boolean status = true;
        
        try
        {
            // One accessor serves every insert and commit in the loop.
            TSavedReport accessor = new TSavedReport(dbc);

            // Row i of the 36-row table pairs with row i of Constants.REPORT_NAMES and
            // Constants.REPORT_DESC. Those tables therefore need at least 36 rows in the same
            // order; reordering one table without the others gives reports the wrong names and
            // descriptions.
            for (int i = 0; i < REPORT_TYPES.length; i++)
            {
                GuiSavedReportReq savedReport = new GuiSavedReportReq();
                // Worked example: row {233, 83, 101, 0, 1, 2} gives creator and last modifier
                // tpcUsers[2], which is TPCFabricUser, plus ID 233, type 83, subtype 101, profile
                // 0 and product code 1. Type 83 is neither 77 nor 79, so no columns are chosen for
                // it.
                savedReport.creator = tpcUsers[REPORT_TYPES[i][5]];
                savedReport.lastModUser = tpcUsers[REPORT_TYPES[i][5]];
                // Only the second element of each name row and each description row is read.
                savedReport.setName(Constants.REPORT_NAMES[i][1]);
                savedReport.setDescription(Constants.REPORT_DESC[i][1]);
                savedReport.ID = REPORT_TYPES[i][0];

                GuiReportReq grr = new GuiReportReq();
                grr.reportType = REPORT_TYPES[i][1];
                grr.reportSubtype = REPORT_TYPES[i][2];
                grr.profile = REPORT_TYPES[i][3];
                // The product code column is narrowed to a byte; every row in the table holds 1.
                savedReport.productCode = (byte) REPORT_TYPES[i][4];
				
				// Performance report types get their columns, metrics and limits from the id
				// switch; for example, row {247, 77, 92, 0, 1, 3} leads to updateArrayPerfGrr.
				// Every other type is stored with only type, subtype and profile set on a fresh
				// request.
				if( ((grr.reportType == 77) || (grr.reportType == 79))) {
					grr = getPerfSelectedColumns(REPORT_TYPES[i][0], grr);		
				}

                savedReport.grr = grr;
                // The request is attached before the insert so that the stored report carries it.
                accessor.insert(savedReport, true);
                // Each report is committed on its own, so a failure on a later row still leaves
                // every earlier report committed. In that case the where clauses below are not
                // written at all.
                accessor.commit();
            }

            // Where clauses are written only after every report has been inserted. Each call
            // targets the statistic definition with the given id; for example, id 21 receives the
            // vulnerable clause and id 31 the temporary files clause.
            TStatDef statAccessor = new TStatDef(dbc);

            statAccessor.setWhereClause(21, VULNERABLE_WHERE_CLAUSE);

            statAccessor.setWhereClause(20, STALE_WHERE_CLAUSE);

            statAccessor.setWhereClause(24, WASTED_WHERE_CLAUSE);

            statAccessor.setWhereClause(60, STALE_CONSTRAINT_WHERE_CLAUSE);

            statAccessor.setWhereClause(61, ORPHAN_WHERE_CLAUSE);

            statAccessor.setWhereClause(62, VULNERABLE_CONSTRAINT_WHERE_CLAUSE);

            statAccessor.setWhereClause(31, TEMPORARY_FILES_WHERE_CLAUSE);
        }
        catch (GeneralException e)
        {
            // The error is printed and reported through the false return rather than rethrown.
            e.print();
            status = false;
        }

        return status;
    }

    /** Main entry point */
    public static void main(String args[])
    {
        // Arguments are positional: driver name, URL, user and password. Anything after the fourth
        // is ignored. With fewer than four, the method prints the usage line and returns without
        // connecting.
        if (args.length < 4)
        {
            System.out.println("Need: driverName URL user password");
            return;
        }

        // User and password are passed as connection properties rather than as part of the URL.
        Properties p = new Properties();
        p.put("user", args[2]);
        p.put("password", args[3]);

        try
        {
            // Driver name and URL come from args[0] and args[1], in that order.
            RepositoryConnection rc = new RepositoryConnection(null, args[0], args[1], p);
            // the records' times are the database's (SQLUtil.getTimestamp), measured on this connection,
            // as no connection pool runs here; the wrapper is kept to the end (the leak tracker closes
            // the connection of a wrapper that is dropped)
            DBConnection dbc = DBConnection.getDBConnection(rc.getConnection());
            CurrentTime.initialize(dbc);

            // The DBConnection wrapper is handed in as the Connection, so process works on the
            // same connection whose time source was just initialized.
            InstallProcess rip = new StorageAlertOSRepoInstall(dbc);
            // Runs the report inserts and the where clause writes once on this connection.
            rip.process();

            // The connection is closed through the same wrapper that was created from it, after
            // process returns.
            rc.closeConnection(dbc);
        }
        catch (Exception e)
        {
            // Only the message is printed; for an exception that has no message, this prints null.
            System.out.println(e.getMessage());
        }
    }  
	
	// Column indices and defaults for the performance reports

	private static final int PM_REPORT_TOP_N_DEFAULT_VALUE = 25;
	/**
	 * Several names share an index: the switch and disk ids are both 0, and the MDisk, port,
	 * controller, I/O group, array and volume ids are all 1.
	 */
	private static final int COL_SWITCH_ID = 0;
	private static final int COL_DISK_ID = 0;
	private static final int COL_MDISK_ID = 1;
	private static final int COL_PORT_ID = 1;
	private static final int COL_CONTROLLER_ID = 1;
	private static final int COL_IOGROUP_ID = 1;
	private static final int COL_ARRAY_ID = 1;
	private static final int COL_VOLUME_ID = 1;

	/**
	 * Timestamp, interval and WWPN indices overlap the same way: COL_TIMESTAMP2, COL_INTERVAL1 and
	 * COL_WWPN are all 2, and COL_INTERVAL2 and COL_TIMESTAMP3 are both 3.
	 */
	private static final int COL_TIMESTAMP1 = 1;
	private static final int COL_TIMESTAMP2 = 2;
	private static final int COL_INTERVAL1 = 2;
	private static final int COL_INTERVAL2 = 3;
	private static final int COL_WWPN = 2;
	private static final int COL_TIMESTAMP3 = 3;
	private static final int COL_INTERVAL3 = 4;
	
	private static final int COL_SLOT = 5;
	private static final int COL_INDEX = 6;


	/**
	 * Function: updateSwitchPortErrorsGrr
	 * Description: This function updates grr(GuiReportReq) object with Report Switch Port Errors.
	 *
	 * @param grr (GuiReportReq object)
	 * @return none
	 *
	 * Metrics added: MET_ERROR_FRAMES_RECEIVED_MIN, MET_ERROR_FRAMES_RECEIVED_MAX,
	 * 				  MET_ERROR_FRAMES_RECEIVED_MEAN, MET_ERROR_FRAMES_DISCARDED_RECEIVED_MIN,
	 * 				  MET_ERROR_FRAMES_DISCARDED_RECEIVED_MAX, MET_ERROR_FRAMES_DISCARDED_RECEIVED_MEAN,
	 * 				  MET_CRC_ERROR_FRAMES_RECEIVED_MIN, MET_CRC_ERROR_FRAMES_RECEIVED_MAX,
	 * 				  MET_CRC_ERROR_FRAMES_RECEIVED_MEAN, MET_LINK_FAILURES_MIN,
	 * 				  MET_LINK_FAILURES_MAX, MET_LINK_FAILURES_MEAN
	 *
	 */
	private static void updateSwitchPortErrorsGrr( GuiReportReq grr )
	{
		// Switch Port Errors keeps columns 0 to 6 and then 15 to 26, nineteen in all. The column
		// array and the twelve-entry metric array therefore differ in length.
		grr.selectedColumns = new int[] { 	0,
											1,
											2,
											3, 
											4,
											5,
											6,
											15,
											16,
											17,
											18,
											19,
											20,
											21,
											22,
											23,
											24,
											25,
											26
		                                 };
		// Metric ids run consecutively from 872 to 883, three per error kind, as the trailing
		// notes give them.
		grr.selectedMetrics = new int[] { 
											872,				//MET_ERROR_FRAMES_RECEIVED_MIN,
											873,				//MET_ERROR_FRAMES_RECEIVED_MAX,
											874,				//MET_ERROR_FRAMES_RECEIVED_MEAN,
											875,				//MET_ERROR_FRAMES_DISCARDED_RECEIVED_MIN,
											876,				//MET_ERROR_FRAMES_DISCARDED_RECEIVED_MAX,
											877,				//MET_ERROR_FRAMES_DISCARDED_RECEIVED_MEAN,
											878,				//MET_CRC_ERROR_FRAMES_RECEIVED_MIN,
											879,				//MET_CRC_ERROR_FRAMES_RECEIVED_MAX,
											880,				//MET_CRC_ERROR_FRAMES_RECEIVED_MEAN,
											881,				//MET_LINK_FAILURES_MIN,
 											882,				//MET_LINK_FAILURES_MAX,
											883 				//MET_LINK_FAILURES_MEAN
											
		                               }; 
		// Unlike the Top N helpers, this sets no sort order, and all rows are returned.
		grr.rowsToReturn = Integer.MAX_VALUE;

	}

	/**
	 * Top N Switch Port Operations selects ten columns, 0 to 9, and six metric ids, 855 to 860. It
	 * is ranked on 857 and capped at 25 rows.
	 */
	private static void updateTopNSwitchPortOpsGrr( GuiReportReq grr )
	{
		grr.selectedColumns = new int[] { 	0,
                                          	1,
                                          	2,
											3, 
                                          	4,
                                          	5,
                                          	6,
											7, //Frames Received per second
											8, //Frames Received per second
											9 //Frames Received per second
                                          };
		grr.selectedMetrics = new int[] { 	855,				//Frames Transmitted Rate Average
											856,				//Frames Transmitted Rate Min
											857,				//Frame Received Rate Average
											858,				//Frame Received Rate Min
											859,				//Frame Received Rate Max
											860					//Frames Received Rate - Trend
                                        };

		// The sort key is metric 857 with a minus sign; 857 is also among the selected metrics
		// above.
		grr.pmSortOrder = new int[] { 	-857 };

		// The shared default of 25 caps every Top N report, while the other helpers use
		// Integer.MAX_VALUE instead.
		grr.rowsToReturn = PM_REPORT_TOP_N_DEFAULT_VALUE;

	}

	/**
	 * Top N Switch Port Data Rate lists columns 0 to 6, followed by the same nine ids that make up
	 * its metric list (858 to 860, 855 to 857, 975 to 977), in the same order.
	 */
	private static void updateTopNSwitchPortDataRateGrr( GuiReportReq grr )
	{
		grr.selectedColumns = new int[] { 	0,
                                          	1,
                                          	2,
											3, 
                                          	4,
                                          	5,
                                          	6,
											858, //Frames Received rate Min
											859, //Frames Received rate Max
											860, //Frames Received rate Trend
											855, //Frames Transmitted rate Avg
											856, //Frames Transmitted rate Min
											857, //End Frames Received rate Average
											975, //Error Rate Avg
											976, //Error Rate Min
											977  //Error Rate Max
 	                                      };
		grr.selectedMetrics = new int[] { 	858,				
											859,				
											860,				
											855,				
											856,				
											857,				
											975,                //Error Rate Avg
											976,                //Error Rate Min
											977 
										};

       
		// Ranked on metric 860 with a minus sign and capped at 25 rows.
		grr.pmSortOrder = new int[] { -860 };

		grr.rowsToReturn = PM_REPORT_TOP_N_DEFAULT_VALUE;

	}

	/**
	 * Storage SubSystem Performance selects twelve columns and nine metrics: 803, 806, 809 and 819
	 * to 824. It has no sort order and no row cap.
	 */
	private static void updateStorageSubsytemPerfGrr( GuiReportReq grr )
	{
		grr.selectedColumns = new int[] {
                                          0,
                                          1,
                                          2,
                                          5, 
                                          8,
                                          11,
                                          21,//Total IO Rate Averae
                                          22,//Total IO Rate Min
                                          23,//Total IO Rate Max
                                          24,//Total IO Rate Trend
                                          25,//Total Data Rate Average
                                          26 //Total Data Rate Trend
                                        };

                                        

		grr.selectedMetrics = new int[] { 
                                           803,
                                           806,
                                           809,
                                           819,
										   820, 
										   821, 
										   822, 
										   823, 
										   824

                                        };
		grr.rowsToReturn = Integer.MAX_VALUE;

	}

	/**
	 * Controller Performance picks the same nine metric ids as the subsystem report but lists 819
	 * to 821 first. Its sort key is -809, and it keeps every row.
	 */
	private static void updateControllerPerfGrr( GuiReportReq grr )
	{
		grr.selectedColumns = new int[] {
                                          0,//Controller
                                          1,
                                          2,
                                          3,
                                          6,
                                          9,
                                          12,
										  22,				//	MET_TOTAL_IO_RATE_MIN
										  23,				//	MET_TOTAL_IO_RATE_MAX
										  24,				//	MET_TOTAL_IO_RATE_TREND,
										  25,
										  26,
										  27
                                        };

                                        

		grr.selectedMetrics = new int[] { 		819,
												820,
												821,
												803,
												806,
												809,
												822,
												823,
												824
                                        };
		grr.pmSortOrder = new int[] { -809};
		grr.rowsToReturn = Integer.MAX_VALUE;

	}
	
	private static void updateControllerCachePerfGrr( GuiReportReq grr )
	{
		// Column 37 is placed between 12 and 15, and later columns are interleaved, so the order
		// here is the display order rather than ascending.
		grr.selectedColumns = new int[] {
											0,	//Controller
											1,
											2,
											3,
											4,
											5,
											6,
											7,
											8,
											9,
											10,
											11,
											12,
											37,
											15, 
                                            18, 
                                            21, 
                                            13, 
                                            16,
                                            19, 
                                            14, 
                                            17, 
                                            20, 
                                            31,
                                            32, 
                                            33, 
                                            34, 
                                            35, 
                                            36
                                        };

                                        

		// This is the widest metric list among the helpers, with 25 ids, and it is not in
		// ascending order either.
		grr.selectedMetrics = new int[] { 
                                           801,
                                           802,
                                           803,
                                           804,
                                           805,
                                           806,
                                           807,
                                           808,
                                           809,
                                           834,
                                           812,
                                           815,
                                           818,
                                           810,
                                           813,
                                           816, 
                                           811,
                                           814,
                                           817,
                                           828,
                                           829, 
                                           830,
                                           831, 
                                           832, 
                                           833
                                        };

		// The sort key 818 has no minus sign, unlike most sort keys in this class, which are
		// negative.
		grr.pmSortOrder = new int[] { 	818 };
		grr.rowsToReturn = Integer.MAX_VALUE;
	}

	/**
	 * I/O Group Performance selects 26 columns, with 52 placed directly after 3, and 22 metrics
	 * starting with 900. It has no sort order and no row cap.
	 */
	private static void updateIOGroupPerfGrr( GuiReportReq grr )
	{
		grr.selectedColumns = new int[] {
                                          0,
                                          1,
                                          2,
                                          3, 
                                          52,
                                          4,
                                          5,
                                          6,
										  10,
										  11,
										  12,
										  13,
										  14,
										  15,
										  53,
										  54,
										  55,
										  56,
										  57, 
										  58,
										  65,
										  66,
										  67,
										  68,
										  69,
										  70

                                        };

                                        

		grr.selectedMetrics = new int[] { 
                                           900,
                                          	803,
                                          	806,
                                          	809,
                                          	819,
                                          	820,
                                          	821,
                                          	822,
                                          	823,
                                          	824,
											901, 
											902, 
											903, 
											904, 
											905, 
											906,	
											913,
											914,
											915,
											916,
											917,
											918
                                          };
		grr.rowsToReturn = Integer.MAX_VALUE;

	}

	/**************************************************************
	// 	
	// Array Report
	//
	//**************************************************************/
	private static void updateArrayPerfGrr( GuiReportReq grr )
	{
		// Array Performance selects 17 columns, with 49 and 50 ahead of 37 to 45 and 35 and 36
		// last, and 13 metrics. It has no sort order and no row cap.
		grr.selectedColumns = new int[] {
                                          0,
                                          1,
                                          2,
                                          3, 
                                          49,
                                          50,
                                          37,
                                          38,
                                          39,
                                          40,
                                          41,
                                          42, 
                                          43, 
                                          44, 
                                          45, 
                                          35, 
                                          36

                                        };

                                        

		grr.selectedMetrics = new int[] {
			                               850,
                                          	851,
	                                       838,
                                          	839,
                                          	840,
                                          	835,
                                          	836,
                                          	837,
                                          	841, 
                                          	842, 
                                          	843, 
                                          	832, 
                                          	833
                                        };
		grr.rowsToReturn = Integer.MAX_VALUE;

	}

	/**
	 * MDisk Group Performance uses columns 0 to 3 and 13 to 21. Its metrics are the nine ids the
	 * array report lists after 850 and 851, in the same order, without 832 and 833.
	 */
	private static void updateMDiskGroupPerfGrr( GuiReportReq grr )
	{
		grr.selectedColumns = new int[] {
                                          0,
                                          1,
                                          2,
                                          3, 
                                          13,
                                          14,
                                          15,
                                          16, 
                                          17,
                                          18,
                                          19,
                                          20,
                                          21
                                        };

                                        

		grr.selectedMetrics = new int[] {
                                           838,
                                          	839,
                                          	840,
											835,
											836,
											837,
											841,
											842,
											843
                                          };
		grr.rowsToReturn = Integer.MAX_VALUE;

	}

	private static void updatePortPerfGrr( GuiReportReq grr )
	{
		// After the first five columns, this column list repeats all 30 metric ids below in the
		// same order.
		grr.selectedColumns = new int[] {
                                          0,                        //Storage Subsystem

                                          1,                        //Controller
                                         
                                          2,                        //Port
                                     
                                          3,                        //Range Start
                                     
                                          4,                        //Range End
                                         
                                          975,
						          976,
								  977,
						          972,
						          973,
						          974,
						          852,
			  			          853,
						          854,
						          858,
			  			          859,
			  			          860,
			  			          901,
								  902,
								  903,
			  			          904,
			  			          905,
								  906,
								  913,
								  914,
			  			          915,
								  916,
								  917,
			  			          918,
			  			          863,
			  			          864,
			  			          865,
			  			          866,
								  867,
			  			          868

                                        };

                                        

		// Thirty ids in groups of three: 975 to 977, 972 to 974, 852 to 854, 858 to 860, 901 to
		// 906, 913 to 918 and 863 to 868.
		grr.selectedMetrics = new int[] {
										  975, 
										  976,
										  977,
										  972,
										  973,
										  974,
										  852,
										  853,
										  854,
										  858,
										  859,
										  860,
										  901,
										  902,
										  903,
										  904,
										  905,
										  906,
									      913,
										  914,
										  915,
										  916,
										  917,
								          918,
								          863,
								          864,
								          865,
								          866,
								          867,
								          868
                                        };
		// Port Performance sets no sort order and returns every row.
		grr.rowsToReturn = Integer.MAX_VALUE;

	}

	/**
	 * Top N Volumes I/O Rate uses exactly the column list of the controller report, with metrics
	 * 803, 806 and 809 listed first. It is ranked on -809 and capped at 25 rows.
	 */
	private static void updateTopNVolumesIORateGrr( GuiReportReq grr )
	{
		grr.selectedColumns = new int[] { 	0,
                                          	1,
                                          	2,
                                          	3, 
											6,
											9,
											12,
											22,
											23,
											24,
											25,
											26,
											27
                                        };
		grr.selectedMetrics = new int[] { 	803,
											806,
											809,
						                    819,
											820,
											821,
											822,
											823,
											824
                                        };

		grr.pmSortOrder = new int[] { 	-809 };
		grr.rowsToReturn = PM_REPORT_TOP_N_DEFAULT_VALUE;

	}

	/**
	 * Top N Volumes Data Rate uses the same column set reordered so that 22 to 24 come before 6, 9
	 * and 12, and it lists metrics 819 to 821 first.
	 */
	private static void updateTopNVolumesDataRateGrr( GuiReportReq grr )
	{
		grr.selectedColumns = new int[] { 	0,
                                          	1,
                                          	2,
                                          	3,
											22,
											23,
											24,
                                            6,
                                            9,
                                            12,
											25,
											26,
											27
                                        };
		grr.selectedMetrics = new int[]{ 819,
												820,
												821,
												803,
							                  	806,
							                  809,
							                822,
											823,
											824
											
                                        };



		// Ranked on -821, one of the metrics listed first above.
		grr.pmSortOrder = new int[] { 	-821 };
		grr.rowsToReturn = PM_REPORT_TOP_N_DEFAULT_VALUE;

	}

	/**
	 * Top N Volumes Cache Hit selects 18 columns and 14 metrics. It is the only report here that
	 * also gets a column filter.
	 */
	private static void updateTopNVolumesCacheHitPerfGrr( GuiReportReq grr )
	{
		grr.selectedColumns = new int[] { 	0,
                                          	1,
                                          	2,
                                          	3,
											15,
                                            18,
                                            21,
                                            37,
                                            38,
                                            6,
                                            9,
                                            12,
                                            22,
                                            23,
                                            24,
                                            25,
                                            26,
                                            27
                                        };
		grr.selectedMetrics = new int[] { 	812,
		                                    815,
		                                    818,
		                                    890,
		                                    891,
											803,
		                                    806,
		                                    809,
		                                    819,
		                                    820,
		                                    821,
											822,
											823,
											824
                                        };

		// A one-element filter array; the descriptor and filter built below reach the request only
		// through this slot.
		ColumnFilter cf[] = new ColumnFilter[1];
		ColumnFilter c = new ColumnFilter();
		ColumnDescriptor cfd = new ColumnDescriptor();
		
		// The descriptor names column 12 with data type 7, the same id and type the filter sets
		// below; 12 is also among the selected columns.
		cfd.cdDataType   = 7;
		cfd.cdID         = 12;
		cfd.cdIsFrozen   = false;
		// Both the descriptor's and the filter's next links are set to null, so this descriptor
		// and filter stand alone.
		cfd.cdNext       = null;
		cfd.cdReportName = "";
		cfd.cdShortName  = "";
		cfd.cdScale      = 0;
		cfd.cdTwin       = null;
		cfd.cdValidValue = null;
				

		c.clfColumn                     = cfd;
		c.clfColumnID                   = 12;
		c.clfCondition                  = 6;
		// The data type is repeated as a byte on the filter and matches the descriptor's 7.
		c.clfDataType                   = (byte)7;
		c.clfNext                       = null;
		c.clfValueList                  = null;
		
		// The filter targets metric 809, which is also in the selected metrics, with filtered
		// column type 4.
		c.filteredPMObject		  = 809;
		c.filteredColumnType	  = 4;
		
		ColumnFilterValue clv[] = new ColumnFilterValue[1];
		// The metric descriptor's id, 809, matches filteredPMObject above.
		MdMetric md = new MdMetric((short)1, (short)1, (short)12, (short)809, "MET_TOTAL_IO_RATE_NAME",
								   "MET_TOTAL_IO_RATE_ABBREV", "MET_TOTAL_IO_RATE_DESC", (short)5, (short)8, 
								   (short)2, (short)1, 0, false , "", "", 
								   (short)0, "");						
		// The single filter value is the integer 0 wrapped with that metric descriptor, used under
		// condition 6.
		MetricValue mv = new MetricValue(new Integer(0), md);
		clv[0]  = new  ColumnFilterValue(mv);
		c.clfValue                      = clv;

		cf[0]          = c;

		// Only this helper sets columnFilters; every other report keeps whatever the new request
		// holds.
		grr.columnFilters = cf;

		// The sort key is 818 without a minus sign, the same form as in the controller cache
		// report.
		grr.pmSortOrder = new int[]{ 	818 };
		grr.rowsToReturn = PM_REPORT_TOP_N_DEFAULT_VALUE;

	}

	private static void updateTopNVolumesResponseTypesGrr( GuiReportReq grr )
	{
		// Top N Volumes Response Time Types selects 15 columns: 0 to 3, then 25 to 27, 48, 49,
		// then 6, 9, 12 and 22 to 24.
		grr.selectedColumns = new int[] { 	
											0,
                                          	1,
                                          	2,
                                          	3,
											
											25,
											26,
											27,
											48,
											49,
											6,
											9,
											12,
											22, 
											23, 
											24
                                        };

		// Eleven metrics, starting with 822 to 824 and 940, 941.
		grr.selectedMetrics = new int[] { 	822,
                                          	823,
											824,   
                                          	940,
                                          	941,
											803,
											806,
                                          	809,
						                    819,
						                    820,
						                    821
                                        };
		
		// Ranked on -824, the last of the first three metrics, and capped at 25 rows.
		grr.pmSortOrder = new int[] { 	-824 };
		grr.rowsToReturn = PM_REPORT_TOP_N_DEFAULT_VALUE;

	}

	private static void updateTopNVolumesDiskGrr( GuiReportReq grr )
	{
		// Top N Volumes Disk Response Time selects 23 columns, with 33 to 44 placed in interleaved
		// order before the common 6, 9, 12 and 22 to 27.
		grr.selectedColumns = new int[] { 	0,
                                          	1,
                                          	2,
                                          	3,
											33,
											34,
											35,
											39,
											41,
											43,
											36,
											40,
											42,
											44,
											6,
											9,  
											12,
											22,
											23,
											24,
											25,
											26,
											27
                                        };
		// Nineteen metrics: ten disk ids interleaved from 830 to 833 and 894 to 899, then the nine
		// rate ids used by the other volume reports.
		grr.selectedMetrics = new int[] { 	830,				
                                          	831,                         
                                          	832,           
                                          	894,            
                                          	896,               
                                          	898,               
                                          	833,                      
                                          	895,            
                                          	897,
											899,
											803,
											806, 
											809, 
											819, 
											820, 
											821, 
											822, 
											823, 
											824
}                         ;

       

		// Ranked on -833 and capped at 25 rows.
		grr.pmSortOrder = new int[] { 	-833 };
		grr.rowsToReturn = PM_REPORT_TOP_N_DEFAULT_VALUE;

	}

	private static void updateNodeCacheGrr( GuiReportReq grr )
	{
		// Entire Cache Performance selects 22 columns, with 7 to 9 placed ahead of 4 to 6 and the
		// 44 to 51 range interleaved.
		grr.selectedColumns = new int[] { 	0,
                                          	1,
                                          	2,
											3,
                                            7,
											8,
											9,
                                            4,
                                            5,
											6,
											19,
											20,
											21,
                                            46,
                                            48,
                                            50,
                                            22,
                                            47,
                                            49,
                                            51,
											44,
                                            45
                                        };
		// Eighteen metrics, starting with 812, 815 and 818 and ending with 890 and 891.
		grr.selectedMetrics = new int[] { 	812,				
                                          	815,                        
                                          	818,                         
                                          	803,
											806, 
											809, 
											830,
											831,
											832,
											894,
											896, 
											898, 
											833, 
											895, 
											897, 
											899,
											890,
											891
                                        }; 
		// This is not a Top N report, so it sets no sort order and returns every row.
		grr.rowsToReturn = Integer.MAX_VALUE;

	}

}
