/*
 * Copies I/O-group performance samples from a source schema into the T_PRF_SVC_IOG table. Each row
 * is shaped for whichever target version PerformanceHandler.TARGET_TPC_VERSION names, TPC31 or
 * TPC33. migrate reads every source row through LPIOGRP and asks the T_PRF_TIMESTAMP helper to
 * create its timestamp entry. createSvcIog then resolves the time and element ids, scales the
 * sampled rates into interval totals and inserts one row through a shared prepared statement. The
 * column list chosen in migrate and the bind order in the inner Tuple.store must follow the same
 * version check, because parameters are set by position.
 */
package com.ibm.tpc.infrastructure.database.migration.performance;

import com.ibm.tpc.infrastructure.database.migration.MigrationException;
import com.ibm.tpc.infrastructure.database.migration.logging.Logger;
import com.ibm.tpc.infrastructure.database.migration.logging.Tracer;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 *
 * This class provides migration logic for
 * the performance metric table, T_PRF_SVC_IOG.
 *
 */
public class T_PRF_SVC_IOG extends ATable {

	private final String COPYRIGHT = "\n\n" +
			"Licensed Materials - Property of Examplesoft Inc.\n" +
			"(C)Copyright Examplesoft Inc. 2004.\n" +
			"All Rights Reserved.\n" +
			"US Government Users Restricted Rights - Use, duplication \n" +
			"or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.\n\n";

    /**
     * Returned by getTargetTableName, which names the table for the insert prepared in migrate and
     * starts the string built in getMigrationGroupTableNames.
     */
    private final String  targetTableName     = "T_PRF_SVC_IOG";

    /**
     * Insert columns for a TPC31 target. Tuple.store binds exactly these 8 values in this order,
     * with READ_IO, WRITE_IO, READ_KB and WRITE_KB filling the four VDSK_* columns by position.
     */
    private final String targetColNamesforTPC31[] = { "TIME_ID",
                                              "ELEMENT_ID",
                                              "INTERVAL_LEN",
                                              "NUM_VDISKS",
                                              "VDSK_READ_IO",
                                              "VDSK_WRITE_IO",
                                              "VDSK_READ_KB",
                                              "VDSK_WRITE_KB" };



    /**
     * Insert columns for a TPC33 target, 67 in all. The TPC33 branch of Tuple.store binds 67
     * parameters in the same order, so adding, removing or moving a name here needs the matching
     * change there, or values land in the wrong columns.
     */
    private final String targetColNamesforTPC33[] =  {      "TIME_ID", "ELEMENT_ID", "INTERVAL_LEN", "NUM_PORTS",
                                                           "NUM_MDISKS", "NUM_VDISKS", "CPU_UTIL_PERC",
                                                           "COMM_LOCL_SEND_IO", "COMM_LOCL_RECV_IO", "COMM_LOCL_SEND_E_TIME",
                                                           "COMM_LOCL_RECV_E_TIME", "COMM_LOCL_SEND_Q_TIME", "COMM_LOCL_RECV_Q_TIME",
                                                           "COMM_RMOT_SEND_IO", "COMM_RMOT_RECV_IO", "COMM_RMOT_SEND_E_TIME",
                                                           "COMM_RMOT_RECV_E_TIME", "COMM_RMOT_SEND_Q_TIME", "COMM_RMOT_RECV_Q_TIME",
                                                           "PORT_HOST_SEND_IO", "PORT_HOST_RECV_IO", "PORT_HOST_SEND_KB",
                                                           "PORT_HOST_RECV_KB", "PORT_DISK_SEND_IO", "PORT_DISK_RECV_IO",
                                                           "PORT_DISK_SEND_KB", "PORT_DISK_RECV_KB", "PORT_LOCL_SEND_IO",
                                                           "PORT_LOCL_RECV_IO", "PORT_LOCL_SEND_KB", "PORT_LOCL_RECV_KB",
                                                           "PORT_RMOT_SEND_IO", "PORT_RMOT_RECV_IO", "PORT_RMOT_SEND_KB",
                                                           "PORT_RMOT_RECV_KB", "MDSK_READ_IO", "MDSK_WRITE_IO",
                                                           "MDSK_READ_KB", "MDSK_WRITE_KB", "MDSK_READ_E_TIME",
                                                           "MDSK_WRITE_E_TIME", "MDSK_READ_Q_TIME", "MDSK_WRITE_Q_TIME",
                                                           "VDSK_READ_IO", "VDSK_WRITE_IO", "VDSK_READ_KB",
                                                           "VDSK_WRITE_KB", "VDSK_READ_TIME", "VDSK_WRITE_TIME",
                                                           "VDSK_PEAK_READ_TIME", "VDSK_PEAK_WRITE_TIME", "VDSK_GM_WRITES",
                                                           "VDSK_GM_WRITE_OLAPS", "VDSK_GM_WRITE_TIME", "VDSK_READ_CACHE_KB",
                                                           "VDSK_WRITE_CACHE_KB", "VDSK_READ_TRKS", "VDSK_WRITE_TRKS",
                                                           "VDSK_WRITE_FAST_TRKS", "VDSK_WRITE_THRU_TRKS", "VDSK_WRITE_FLSH_TRKS",
                                                           "VDSK_WRITE_OFLW_TRKS", "VDSK_PRESTAGE_TRKS", "VDSK_DESTAGE_TRKS",
                                                           "VDSK_READ_HIT_TRKS", "VDSK_PRESTAGE_HIT_TRKS", "VDSK_DIRTY_WRITE_HIT_TRKS"
                                                     };

    /**
     * Timestamp helper: migrate asks it to create a timestamp entry for each source row, and
     * createSvcIog uses it to turn a sample's date and time into the TIME_ID value.
     */
    T_PRF_TIMESTAMP tpt = new T_PRF_TIMESTAMP();
    /**
     * I/O group helper, used here only to look up ELEMENT_ID from a group name and a subsystem id.
     */
    T_RES_IO_GROUP trig = new T_RES_IO_GROUP();

    /**
     * Hands the identical logger, tracer, connections and schemas to the base class and to both
     * helpers, so all three are set up from the same six arguments.
     */
    public void init(Logger log, Tracer trace, Connection tpcConnection, String tpcSchema, Connection sources, String sourceSchema) {
        super.init(log, trace, tpcConnection, tpcSchema, sources, sourceSchema);
        tpt.init(log, trace, tpcConnection, tpcSchema, sources, sourceSchema);
        trig.init(log, trace, tpcConnection, tpcSchema, sources, sourceSchema);
    }

    /**
     * Releases the base class first, then each helper, in the same order init set them up.
     */
    public void destroy(){
    	super.destroy();
    	tpt.destroy();
    	trig.destroy();
    }

    public String getTargetTableName() {
        return targetTableName;
    }

    /**
     * Returns the sum of the values tpt reports for timestamp creation plus the service rows
     * actually inserted; a row skipped as a duplicate adds nothing. Example: 3 source rows where
     * tpt reports 1 each and one insert hits the duplicate code gives 3 + 2 = 5.
     */
    public int migrate() throws MigrationException {
        String methodName = "migrate";
        getTracer().traceEntry(this, methodName);

        // Declared outside the try so the finally block can close whatever was opened before a
        // failure.
        ResultSet rs = null;
        PreparedStatement ps = null;
        int num = 0;

        try {

            // The insert is prepared once for the whole run and reused for every row. This version
            // check must agree with the ones in createSvcIog and Tuple.store.
            if (PerformanceHandler.TARGET_TPC_VERSION.equals(TPC31)) {
                ps = prepareInsertStatement(getTargetTableName(), getTargetColumnNamesforTPC31());
            } else if (PerformanceHandler.TARGET_TPC_VERSION.equals(TPC33)) {
                ps = prepareInsertStatement(getTargetTableName(), getTargetColumnNamesforTPC33());
            }

            // Reads every row of the LPIOGRP source table in the source schema; the statement
            // behind this result set is closed in the finally block.
            rs = getAll(getSourceConnection(), getSourceSchema(), new LPIOGRP(
                    getLogger(), getTracer()));

            // One source tuple is reused for all rows, and each load refills it from the current
            // row before it is used.
            LPIOGRP.Tuple lp = new LPIOGRP.Tuple();

            // An empty source table skips the loop, and migrate returns 0.
            while (rs.next()) {
                lp.load(rs);

                // Runs before createSvcIog for each row, and its result is added straight to the
                // count, so timestamp work and service rows are counted together.
                num += tpt.createLPIOGRPTimestamp(lp);

                // Only a true return, meaning the insert ran without the tolerated error code,
                // counts as a migrated row.
                if (createSvcIog(lp, ps)) {
                    num++;
                }
            }

        } catch (SQLException e) {
            // Any SQL failure other than the tolerated duplicate ends the whole run. It is traced,
            // logged with the short value 3, and rethrown as a MigrationException carrying code 26
            // and the driver's message; rows already inserted are not undone in this method.
            getTracer().traceException(this, methodName, e);

            getLogger().logException((short) 3, this, methodName, e);
            throw new MigrationException(e.getLocalizedMessage(),
                                         (short) 26);
        } finally {
            if (rs != null) {
                try {
                    // The statement is fetched before the result set is closed, because JDBC
                    // throws when getStatement is called on a closed result set; closing it as
                    // well frees the statement getAll opened.
                    Statement stmt = rs.getStatement();
                    rs.close();
                    stmt.close();
                } catch (SQLException e2) {
                    // Close failures are only traced, so they never replace an exception that is
                    // already leaving the try block.
                    getTracer().traceException(this, methodName, e2);
                }
                rs = null;
            }

            if (ps != null) {
                try {
                    ps.close();
                } catch (SQLException e2) {
                    getTracer().traceException(this, methodName, e2);
                }
                ps = null;
            }
        }

        // Reached only when no exception escaped; the count is traced as text.
        getTracer().traceExit(this, methodName, "" + num);

        return num;
    }

    /**
     * Builds one target row from a source tuple, binds it to ps and executes the insert. Returns
     * true when a row was inserted and false when the driver reported error code -803; any other
     * SQLException propagates to migrate.
     */
    private boolean createSvcIog(LPIOGRP.Tuple lp, PreparedStatement ps) throws SQLException {
        boolean created = false;
        // A new Tuple per row, so every field not set below keeps its declared default: under
        // TPC33 most metrics go in as -1, and NUM_PORTS, NUM_MDISKS and NUM_VDISKS go in as 0.
        Tuple tuple = new Tuple();

        // The trimmed serial is what both subsystem id lookups below receive.
        String sn = lp.getI_DEVICE_SN().trim();
        // The time id is derived from the sample's date, time and subsystem id; the constant 5 is
        // passed through unchanged.
        int timeid = tpt.getTimeId(lp.getDATE(), lp.getTIME(), 5, KeyMappings.getSubsystemIdFromMachSN(sn));
        tuple.setTIME_ID(timeid);

        // Same call with the same argument as in the time id lookup above, so subId equals the
        // subsystem id used there.
        int subId   = KeyMappings.getSubsystemIdFromMachSN(sn);
        // The group number is first turned into a name by the static helper, and that name plus
        // the subsystem id select the element id.
        String name = T_RES_IO_GROUP.getName(lp.getI_IOGRP_NO());
        int elementId = trig.getIOGrpId(name, subId);

        tuple.setELEMENT_ID(elementId);

        // Kept as a double so the scaled totals below keep their fraction until rounding; a sample
        // interval of 5 becomes 300 after the multiply.
        double interval = lp.getI_SAMP_INTERVAL();
        interval = interval * 60;

        // Fixed factor applied to the block rates when producing the KB columns.
        double megsToKilos = 976;

        // The cast truncates: 300.0 stays 300, and a sample interval of 2.51 gives 150.6, stored
        // as 150.
        tuple.setINTERVAL_LEN((int)(interval));

         // Each rate is multiplied by the interval and rounded to the nearest whole number by
         // adding 0.5 before the cast, which truncates toward zero. For example, a read rate of
         // 1.2355 over 300 gives 370.65 + 0.5 = 371.15, stored as 371. Under TPC31 the results go
         // into the plain READ/WRITE fields, which store binds to the VDSK_* columns.
         if (PerformanceHandler.TARGET_TPC_VERSION.equals(TPC31)) {
            tuple.setREAD_IO((long)(lp.getQ_VD_READ_IO() * interval + 0.5));
            tuple.setWRITE_IO((long)(lp.getQ_VD_WRITE_IO() * interval + 0.5));
            // KB totals also scale by 976: a block rate of 0.5 over 300 gives 0.5 * 976 * 300 =
            // 146400, plus 0.5, stored as 146400.
            tuple.setREAD_KB((long)(lp.getQ_VD_READ_BLK() * megsToKilos * interval + 0.5));
            tuple.setWRITE_KB((long)(lp.getQ_VD_WRITE_BLK() * megsToKilos * interval + 0.5));
        } else if (PerformanceHandler.TARGET_TPC_VERSION.equals(TPC33)) {
            // Same arithmetic as the TPC31 branch, written to the VDSK_* fields that the TPC33
            // bind order reads.
            tuple.setVDSK_READ_IO( (long)(lp.getQ_VD_READ_IO() * interval + 0.5));
            tuple.setVDSK_WRITE_IO((long)(lp.getQ_VD_WRITE_IO() * interval + 0.5));
            tuple.setVDSK_READ_KB((long)(lp.getQ_VD_READ_BLK() * megsToKilos * interval + 0.5));
            tuple.setVDSK_WRITE_KB((long)(lp.getQ_VD_WRITE_BLK() * megsToKilos * interval + 0.5));
        }

        try {
            // store only sets parameters and execute sends the insert; created becomes true only
            // if both succeed.
            tuple.store(ps);
            ps.execute();
            created = true;
        } catch (java.sql.SQLException e) {
            // Only this one code is tolerated; the method then returns false, so migrate does not
            // count the row.
            int code = e.getErrorCode();

            if (code == -803) {
                // duplicate key: the row already exists, skip it
            } else {
                // Rethrown unchanged, so migrate wraps it in a MigrationException and stops the
                // run.
                throw e;
            }
        }

        return created;
    }


    /**
     * Returns the array itself, not a copy, so a caller that changes an element changes the
     * columns migrate later prepares.
     */
    public String[] getTargetColumnNamesforTPC31(){
        return targetColNamesforTPC31;

    }

    /**
     * Returns the array itself as well, so the same caution applies to the TPC33 column list.
     */
    public String[] getTargetColumnNamesforTPC33(){
        return targetColNamesforTPC33;

    }

    /**
     * Returns a fresh Tuple that holds only its declared defaults.
     */
    public TupleBean createTupleBean() {
        return new Tuple();
    }

    /**
     * The tuple bean represents a tuple instance.
     */
    private class Tuple implements TupleBean {

        private final String COPYRIGHT = "\n\n" +
                "Licensed Materials - Property of Examplesoft Inc.\n" +
                "(C)Copyright Examplesoft Inc. 2004.\n" +
                "All Rights Reserved.\n" +
                "US Government Users Restricted Rights - Use, duplication \n" +
                "or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Inc.\n\n";



        /**
         * TIME_ID and ELEMENT_ID start at -1 and are always overwritten by createSvcIog before
         * store is called.
         */
        private int     TIME_ID  = -1;
        private int		ELEMENT_ID = -1;
        private int		INTERVAL_LEN = 0;
        /**
         * Nothing in this file sets NUM_VDISKS, so rows built by createSvcIog bind 0 here under
         * both versions.
         */
        private short	NUM_VDISKS = 0;

        /**
         * TPC31-only fields; store binds them by position to the VDSK_READ_IO, VDSK_WRITE_IO,
         * VDSK_READ_KB and VDSK_WRITE_KB columns.
         */
        private  long READ_IO = 0;
        private  long WRITE_IO = 0;
        private  long READ_KB = 0;
        private  long WRITE_KB = 0;

        /**
         * No initializer, so both start at Java's default of 0.
         */
        private short	NUM_PORTS ;
        private short	NUM_MDISKS ;

        /**
         * -1 is the value bound for every TPC33 metric that createSvcIog does not compute.
         */
        private short	    CPU_UTIL_PERC  = -1;
        private long	    COMM_LOCL_SEND_IO  = -1;
        private long	    COMM_LOCL_RECV_IO  = -1;
        private long	    COMM_LOCL_SEND_E_TIME  = -1;
        private long	    COMM_LOCL_RECV_E_TIME  = -1;
        private long	    COMM_LOCL_SEND_Q_TIME  = -1;
        private long	    COMM_LOCL_RECV_Q_TIME  = -1;
        private long	    COMM_RMOT_SEND_IO  = -1;
        private long	    COMM_RMOT_RECV_IO  = -1;
        private long	    COMM_RMOT_SEND_E_TIME  = -1;
        private long	    COMM_RMOT_RECV_E_TIME  = -1;
        private long	    COMM_RMOT_SEND_Q_TIME  = -1;
        private long	    COMM_RMOT_RECV_Q_TIME  = -1;

        private long	    PORT_HOST_SEND_IO  = -1;
        private long	    PORT_HOST_RECV_IO  = -1;
        private long	    PORT_HOST_SEND_KB  = -1;
        private long	    PORT_HOST_RECV_KB  = -1;
        private long	    PORT_DISK_SEND_IO  = -1;
        private long	    PORT_DISK_RECV_IO  = -1;
        private long	    PORT_DISK_SEND_KB  = -1;
        private long	    PORT_DISK_RECV_KB  = -1;
        private long	    PORT_LOCL_SEND_IO  = -1;
        private long	    PORT_LOCL_RECV_IO  = -1;
        private long	    PORT_LOCL_SEND_KB  = -1;
        private long	    PORT_LOCL_RECV_KB  = -1;
        private long	    PORT_RMOT_SEND_IO  = -1;
        private long	    PORT_RMOT_RECV_IO  = -1;
        private long	    PORT_RMOT_SEND_KB  = -1;
        private long	    PORT_RMOT_RECV_KB  = -1;
        private long	    MDSK_READ_IO  = -1;
        private long	    MDSK_WRITE_IO  = -1;
        private long	    MDSK_READ_KB  = -1;
        private long	    MDSK_WRITE_KB  = -1;
        private long	    MDSK_READ_E_TIME  = -1;
        private long	    MDSK_WRITE_E_TIME  = -1;
        private long	    MDSK_READ_Q_TIME  = -1;
        private long	    MDSK_WRITE_Q_TIME  = -1;
        /**
         * Unlike the surrounding metrics these start at 0, and createSvcIog overwrites all four
         * under TPC33.
         */
        private long	    VDSK_READ_IO  = 0;
        private long	    VDSK_WRITE_IO  = 0;
        private long	    VDSK_READ_KB  = 0;
        private long	    VDSK_WRITE_KB  = 0;
        private long	    VDSK_READ_TIME  = -1;
        private long	    VDSK_WRITE_TIME  = -1;

        private int	    VDSK_PEAK_READ_TIME  = -1;
        private int	    VDSK_PEAK_WRITE_TIME  = -1;

        private long	    VDSK_GM_WRITES  = -1;
        private long	    VDSK_GM_WRITE_OLAPS  = -1;
        private long	    VDSK_GM_WRITE_TIME  = -1;
        private long	    VDSK_READ_CACHE_KB  = -1;
        private long	    VDSK_WRITE_CACHE_KB  = -1;
        private long	    VDSK_READ_TRKS  = -1;
        private long	    VDSK_WRITE_TRKS  = -1;
        private long	    VDKS_WRITE_FAST_TRKS  = -1;
        private long	    VDSK_WRITE_THRU_TRKS  = -1;
        private long	    VDSK_WRITE_FLSH_TRKS  = -1;
        private long	    VDSK_WRITE_OFLW_TRKS  = -1;
        private long	    VDSK_PRESTAGE_TRKS  = -1;
        private long	    VDSK_DESTAGE_TRKS  = -1;
        private long	    VDSK_READ_HIT_TRKS  = -1;
        private long    	VDSK_PRESTAGE_HIT_TRKS  = -1;
        private long	    VDKS_DIRTY_WRITE_HIT_TRKS  = -1;


        public void load(ResultSet rs) throws SQLException {
        }

        /**
         * Parameter indexes start at 1 and advance once per bind, so the order of calls is the
         * column order: 8 binds for TPC31 and 67 for TPC33, matching the two column arrays. If the
         * version is neither, nothing is bound.
         */
        public void store(PreparedStatement ps) throws SQLException {
            int i=1;
            if (PerformanceHandler.TARGET_TPC_VERSION.equals(ATable.TPC31)) {
                ps.setInt(i++, getTIME_ID());
                ps.setInt(i++,getELEMENT_ID());
                ps.setInt(i++, getINTERVAL_LEN());
                // The short field is widened and bound with setInt.
                ps.setInt(i++, getNUM_VDISKS());
                ps.setLong(i++, getREAD_IO());
                ps.setLong(i++, getWRITE_IO());
                ps.setLong(i++, getREAD_KB());
                ps.setLong(i++, getWRITE_KB());
            } else if (PerformanceHandler.TARGET_TPC_VERSION.equals(ATable.TPC33)) {
                ps.setInt(i++,getTIME_ID());
                ps.setInt(i++,getELEMENT_ID());
                ps.setInt(i++, getINTERVAL_LEN());
                // NUM_PORTS and NUM_MDISKS are bound as shorts, while NUM_VDISKS right after them
                // is bound with setInt.
                ps.setShort(i++, getNUM_PORTS());
                ps.setShort(i++, getNUM_MDISKS());
                ps.setInt(i++, getNUM_VDISKS());
                ps.setShort(i++, getCPU_UTIL_PERC());
                ps.setLong(i++, getCOMM_LOCL_SEND_IO());
                ps.setLong(i++, getCOMM_LOCL_RECV_IO());
                ps.setLong(i++, getCOMM_LOCL_SEND_E_TIME());
                ps.setLong(i++, getCOMM_LOCL_RECV_E_TIME());
                ps.setLong(i++, getCOMM_LOCL_SEND_Q_TIME());
                ps.setLong(i++, getCOMM_LOCL_RECV_Q_TIME());
                ps.setLong(i++, getCOMM_RMOT_SEND_IO());
                ps.setLong(i++, getCOMM_RMOT_RECV_IO());
                ps.setLong(i++, getCOMM_RMOT_SEND_E_TIME());
                ps.setLong(i++, getCOMM_RMOT_RECV_E_TIME());
                ps.setLong(i++, getCOMM_RMOT_SEND_Q_TIME());
                ps.setLong(i++, getCOMM_RMOT_RECV_Q_TIME());

                ps.setLong(i++, getPORT_HOST_SEND_IO());
                ps.setLong(i++, getPORT_HOST_RECV_IO());
                ps.setLong(i++, getPORT_HOST_SEND_KB());
                ps.setLong(i++, getPORT_HOST_RECV_KB());
                ps.setLong(i++, getPORT_DISK_SEND_IO());
                ps.setLong(i++, getPORT_DISK_RECV_IO());
                ps.setLong(i++, getPORT_DISK_SEND_KB());
                ps.setLong(i++, getPORT_DISK_RECV_KB());
                ps.setLong(i++, getPORT_LOCL_SEND_IO());
                ps.setLong(i++, getPORT_LOCL_RECV_IO());
                ps.setLong(i++, getPORT_LOCL_SEND_KB());
                ps.setLong(i++, getPORT_LOCL_RECV_KB());
                ps.setLong(i++, getPORT_RMOT_SEND_IO());
                ps.setLong(i++, getPORT_RMOT_RECV_IO());
                ps.setLong(i++, getPORT_RMOT_SEND_KB());
                ps.setLong(i++, getPORT_RMOT_RECV_KB());

                ps.setLong(i++, getMDSK_READ_IO());
                ps.setLong(i++, getMDSK_WRITE_IO());
                ps.setLong(i++, getMDSK_READ_KB());
                ps.setLong(i++, getMDSK_WRITE_KB());
                ps.setLong(i++, getMDSK_READ_E_TIME());
                ps.setLong(i++, getMDSK_WRITE_E_TIME());
                ps.setLong(i++, getMDSK_READ_Q_TIME());
                ps.setLong(i++, getMDSK_WRITE_Q_TIME());

                // These four carry the values computed in createSvcIog; the rest of this branch
                // binds field defaults unless a setter was called.
                ps.setLong(i++, getVDSK_READ_IO());
                ps.setLong(i++, getVDSK_WRITE_IO());
                ps.setLong(i++, getVDSK_READ_KB());
                ps.setLong(i++, getVDSK_WRITE_KB());
                ps.setLong(i++, getVDSK_READ_TIME());
                ps.setLong(i++, getVDSK_WRITE_TIME());

                ps.setInt(i++, getVDSK_PEAK_READ_TIME());
                ps.setInt(i++, getVDSK_PEAK_WRITE_TIME());
                ps.setLong(i++, getVDSK_GM_WRITES());
                ps.setLong(i++, getVDSK_GM_WRITE_OLAPS());
                ps.setLong(i++, getVDSK_GM_WRITE_TIME());
                ps.setLong(i++, getVDSK_READ_CACHE_KB());
                ps.setLong(i++, getVDSK_WRITE_CACHE_KB());
                ps.setLong(i++, getVDSK_READ_TRKS());
                ps.setLong(i++, getVDSK_WRITE_TRKS());
                // Bound at the position of the VDSK_WRITE_FAST_TRKS column.
                ps.setLong(i++, getVDKS_WRITE_FAST_TRKS());
                ps.setLong(i++, getVDSK_WRITE_THRU_TRKS());


                ps.setLong(i++, getVDSK_WRITE_FLSH_TRKS());
                ps.setLong(i++, getVDSK_WRITE_OFLW_TRKS());
                ps.setLong(i++, getVDSK_PRESTAGE_TRKS());
                ps.setLong(i++, getVDSK_DESTAGE_TRKS());
                ps.setLong(i++, getVDSK_READ_HIT_TRKS());
                ps.setLong(i++, getVDSK_PRESTAGE_HIT_TRKS());
                // Last parameter, number 67, bound at the position of the
                // VDSK_DIRTY_WRITE_HIT_TRKS column.
                ps.setLong(i++, getVDKS_DIRTY_WRITE_HIT_TRKS());
           }

        }

    	/**
    	 * The accessors below neither validate nor convert, so store binds exactly what
    	 * createSvcIog or the field initializers put there.
    	 */
    	public int getELEMENT_ID() {
    		return ELEMENT_ID;
    	}

    	public void setELEMENT_ID(int element_id) {
    		this.ELEMENT_ID = element_id;
    	}


    	public int getINTERVAL_LEN() {
    		return INTERVAL_LEN;
    	}

    	public void setINTERVAL_LEN(int interval_len) {
    		INTERVAL_LEN = interval_len;
    	}

    	public short getNUM_VDISKS() {
    		return NUM_VDISKS;
    	}

    	public void setNUM_VDISKS(short num_vdisks) {
    		NUM_VDISKS = num_vdisks;
    	}

        public int getTIME_ID() {
            return this.TIME_ID;
        }

        public void setTIME_ID(int time_id) {
            this.TIME_ID = time_id;
        }


		public long getCOMM_LOCL_RECV_E_TIME() {
			return COMM_LOCL_RECV_E_TIME;
		}

		public void setCOMM_LOCL_RECV_E_TIME(long comm_locl_recv_e_time) {
			COMM_LOCL_RECV_E_TIME = comm_locl_recv_e_time;
		}

		public long getCOMM_LOCL_RECV_IO() {
			return COMM_LOCL_RECV_IO;
		}

		public void setCOMM_LOCL_RECV_IO(long comm_locl_recv_io) {
			COMM_LOCL_RECV_IO = comm_locl_recv_io;
		}

		public long getCOMM_LOCL_RECV_Q_TIME() {
			return COMM_LOCL_RECV_Q_TIME;
		}

		public void setCOMM_LOCL_RECV_Q_TIME(long comm_locl_recv_q_time) {
			COMM_LOCL_RECV_Q_TIME = comm_locl_recv_q_time;
		}

		public long getCOMM_LOCL_SEND_E_TIME() {
			return COMM_LOCL_SEND_E_TIME;
		}

		public void setCOMM_LOCL_SEND_E_TIME(long comm_locl_send_e_time) {
			COMM_LOCL_SEND_E_TIME = comm_locl_send_e_time;
		}

		public long getCOMM_LOCL_SEND_IO() {
			return COMM_LOCL_SEND_IO;
		}

		public void setCOMM_LOCL_SEND_IO(long comm_locl_send_io) {
			COMM_LOCL_SEND_IO = comm_locl_send_io;
		}

		public long getCOMM_LOCL_SEND_Q_TIME() {
			return COMM_LOCL_SEND_Q_TIME;
		}

		public void setCOMM_LOCL_SEND_Q_TIME(long comm_locl_send_q_time) {
			COMM_LOCL_SEND_Q_TIME = comm_locl_send_q_time;
		}

		public long getCOMM_RMOT_RECV_IO() {
			return COMM_RMOT_RECV_IO;
		}

		public void setCOMM_RMOT_RECV_IO(long comm_rmot_recv_io) {
			COMM_RMOT_RECV_IO = comm_rmot_recv_io;
		}

		public long getCOMM_RMOT_RECV_Q_TIME() {
			return COMM_RMOT_RECV_Q_TIME;
		}

		public void setCOMM_RMOT_RECV_Q_TIME(long comm_rmot_recv_q_time) {
			COMM_RMOT_RECV_Q_TIME = comm_rmot_recv_q_time;
		}

		public long getCOMM_RMOT_SEND_E_TIME() {
			return COMM_RMOT_SEND_E_TIME;
		}

		public void setCOMM_RMOT_SEND_E_TIME(long comm_rmot_send_e_time) {
			COMM_RMOT_SEND_E_TIME = comm_rmot_send_e_time;
		}

		public long getCOMM_RMOT_SEND_IO() {
			return COMM_RMOT_SEND_IO;
		}

		public void setCOMM_RMOT_SEND_IO(long comm_rmot_send_io) {
			COMM_RMOT_SEND_IO = comm_rmot_send_io;
		}

		public long getCOMM_RMOT_SEND_Q_TIME() {
			return COMM_RMOT_SEND_Q_TIME;
		}

		public void setCOMM_RMOT_SEND_Q_TIME(long comm_rmot_send_q_time) {
			COMM_RMOT_SEND_Q_TIME = comm_rmot_send_q_time;
		}

		public short getCPU_UTIL_PERC() {
			return CPU_UTIL_PERC;
		}

		public void setCPU_UTIL_PERC(short cpu_util_perc) {
			CPU_UTIL_PERC = cpu_util_perc;
		}

		public long getMDSK_READ_E_TIME() {
			return MDSK_READ_E_TIME;
		}

		public void setMDSK_READ_E_TIME(long mdsk_read_e_time) {
			MDSK_READ_E_TIME = mdsk_read_e_time;
		}

		public long getMDSK_READ_IO() {
			return MDSK_READ_IO;
		}

		public void setMDSK_READ_IO(long mdsk_read_io) {
			MDSK_READ_IO = mdsk_read_io;
		}

		public long getMDSK_READ_KB() {
			return MDSK_READ_KB;
		}

		public void setMDSK_READ_KB(long mdsk_read_kb) {
			MDSK_READ_KB = mdsk_read_kb;
		}

		public long getMDSK_READ_Q_TIME() {
			return MDSK_READ_Q_TIME;
		}

		public void setMDSK_READ_Q_TIME(long mdsk_read_q_time) {
			MDSK_READ_Q_TIME = mdsk_read_q_time;
		}

		public long getMDSK_WRITE_E_TIME() {
			return MDSK_WRITE_E_TIME;
		}

		public void setMDSK_WRITE_E_TIME(long mdsk_write_e_time) {
			MDSK_WRITE_E_TIME = mdsk_write_e_time;
		}

		public long getMDSK_WRITE_IO() {
			return MDSK_WRITE_IO;
		}

		public void setMDSK_WRITE_IO(long mdsk_write_io) {
			MDSK_WRITE_IO = mdsk_write_io;
		}

		public long getMDSK_WRITE_KB() {
			return MDSK_WRITE_KB;
		}

		public void setMDSK_WRITE_KB(long mdsk_write_kb) {
			MDSK_WRITE_KB = mdsk_write_kb;
		}

		public long getMDSK_WRITE_Q_TIME() {
			return MDSK_WRITE_Q_TIME;
		}

		public void setMDSK_WRITE_Q_TIME(long mdsk_write_q_time) {
			MDSK_WRITE_Q_TIME = mdsk_write_q_time;
		}

		public short getNUM_MDISKS() {
			return NUM_MDISKS;
		}

		public void setNUM_MDISKS(short num_mdisks) {
			NUM_MDISKS = num_mdisks;
		}

		public short getNUM_PORTS() {
			return NUM_PORTS;
		}

		public void setNUM_PORTS(short num_ports) {
			NUM_PORTS = num_ports;
		}

		public long getPORT_DISK_RECV_IO() {
			return PORT_DISK_RECV_IO;
		}

		public void setPORT_DISK_RECV_IO(long port_disk_recv_io) {
			PORT_DISK_RECV_IO = port_disk_recv_io;
		}

		public long getPORT_DISK_RECV_KB() {
			return PORT_DISK_RECV_KB;
		}

		public void setPORT_DISK_RECV_KB(long port_disk_recv_kb) {
			PORT_DISK_RECV_KB = port_disk_recv_kb;
		}

		public long getPORT_DISK_SEND_IO() {
			return PORT_DISK_SEND_IO;
		}

		public void setPORT_DISK_SEND_IO(long port_disk_send_io) {
			PORT_DISK_SEND_IO = port_disk_send_io;
		}

		public long getPORT_DISK_SEND_KB() {
			return PORT_DISK_SEND_KB;
		}

		public void setPORT_DISK_SEND_KB(long port_disk_send_kb) {
			PORT_DISK_SEND_KB = port_disk_send_kb;
		}

		public long getPORT_HOST_RECV_IO() {
			return PORT_HOST_RECV_IO;
		}

		public void setPORT_HOST_RECV_IO(long port_host_recv_io) {
			PORT_HOST_RECV_IO = port_host_recv_io;
		}

		public long getPORT_HOST_RECV_KB() {
			return PORT_HOST_RECV_KB;
		}

		public void setPORT_HOST_RECV_KB(long port_host_recv_kb) {
			PORT_HOST_RECV_KB = port_host_recv_kb;
		}

		public long getPORT_HOST_SEND_IO() {
			return PORT_HOST_SEND_IO;
		}

		public void setPORT_HOST_SEND_IO(long port_host_send_io) {
			PORT_HOST_SEND_IO = port_host_send_io;
		}

		public long getPORT_HOST_SEND_KB() {
			return PORT_HOST_SEND_KB;
		}

		public void setPORT_HOST_SEND_KB(long port_host_send_kb) {
			PORT_HOST_SEND_KB = port_host_send_kb;
		}

		public long getPORT_LOCL_RECV_IO() {
			return PORT_LOCL_RECV_IO;
		}

		public void setPORT_LOCL_RECV_IO(long port_locl_recv_io) {
			PORT_LOCL_RECV_IO = port_locl_recv_io;
		}

		public long getPORT_LOCL_RECV_KB() {
			return PORT_LOCL_RECV_KB;
		}

		public void setPORT_LOCL_RECV_KB(long port_locl_recv_kb) {
			PORT_LOCL_RECV_KB = port_locl_recv_kb;
		}

		public long getPORT_LOCL_SEND_IO() {
			return PORT_LOCL_SEND_IO;
		}

		public void setPORT_LOCL_SEND_IO(long port_locl_send_io) {
			PORT_LOCL_SEND_IO = port_locl_send_io;
		}

		public long getPORT_LOCL_SEND_KB() {
			return PORT_LOCL_SEND_KB;
		}

		public void setPORT_LOCL_SEND_KB(long port_locl_send_kb) {
			PORT_LOCL_SEND_KB = port_locl_send_kb;
		}

		public long getPORT_RMOT_RECV_IO() {
			return PORT_RMOT_RECV_IO;
		}

		public void setPORT_RMOT_RECV_IO(long port_rmot_recv_io) {
			PORT_RMOT_RECV_IO = port_rmot_recv_io;
		}

		public long getPORT_RMOT_RECV_KB() {
			return PORT_RMOT_RECV_KB;
		}

		public void setPORT_RMOT_RECV_KB(long port_rmot_recv_kb) {
			PORT_RMOT_RECV_KB = port_rmot_recv_kb;
		}

		public long getPORT_RMOT_SEND_IO() {
			return PORT_RMOT_SEND_IO;
		}

		public void setPORT_RMOT_SEND_IO(long port_rmot_send_io) {
			PORT_RMOT_SEND_IO = port_rmot_send_io;
		}

		public long getPORT_RMOT_SEND_KB() {
			return PORT_RMOT_SEND_KB;
		}

		public void setPORT_RMOT_SEND_KB(long port_rmot_send_kb) {
			PORT_RMOT_SEND_KB = port_rmot_send_kb;
		}

		public long getVDKS_DIRTY_WRITE_HIT_TRKS() {
			return VDKS_DIRTY_WRITE_HIT_TRKS;
		}

		public void setVDKS_DIRTY_WRITE_HIT_TRKS(long vdks_dirty_write_hit_trks) {
			VDKS_DIRTY_WRITE_HIT_TRKS = vdks_dirty_write_hit_trks;
		}

		public long getVDKS_WRITE_FAST_TRKS() {
			return VDKS_WRITE_FAST_TRKS;
		}

		public void setVDKS_WRITE_FAST_TRKS(long vdks_write_fast_trks) {
			VDKS_WRITE_FAST_TRKS = vdks_write_fast_trks;
		}

		public long getVDSK_DESTAGE_TRKS() {
			return VDSK_DESTAGE_TRKS;
		}

		public void setVDSK_DESTAGE_TRKS(long vdsk_destage_trks) {
			VDSK_DESTAGE_TRKS = vdsk_destage_trks;
		}

		public long getVDSK_GM_WRITE_OLAPS() {
			return VDSK_GM_WRITE_OLAPS;
		}

		public void setVDSK_GM_WRITE_OLAPS(long vdsk_gm_write_olaps) {
			VDSK_GM_WRITE_OLAPS = vdsk_gm_write_olaps;
		}

		public long getVDSK_GM_WRITE_TIME() {
			return VDSK_GM_WRITE_TIME;
		}

		public void setVDSK_GM_WRITE_TIME(long vdsk_gm_write_time) {
			VDSK_GM_WRITE_TIME = vdsk_gm_write_time;
		}

		public long getVDSK_GM_WRITES() {
			return VDSK_GM_WRITES;
		}

		public void setVDSK_GM_WRITES(long vdsk_gm_writes) {
			VDSK_GM_WRITES = vdsk_gm_writes;
		}

		public int getVDSK_PEAK_READ_TIME() {
			return VDSK_PEAK_READ_TIME;
		}

		public void setVDSK_PEAK_READ_TIME(int vdsk_peak_read_time) {
			VDSK_PEAK_READ_TIME = vdsk_peak_read_time;
		}

		public int getVDSK_PEAK_WRITE_TIME() {
			return VDSK_PEAK_WRITE_TIME;
		}

		public void setVDSK_PEAK_WRITE_TIME(int vdsk_peak_write_time) {
			VDSK_PEAK_WRITE_TIME = vdsk_peak_write_time;
		}

		public long getVDSK_PRESTAGE_HIT_TRKS() {
			return VDSK_PRESTAGE_HIT_TRKS;
		}

		public void setVDSK_PRESTAGE_HIT_TRKS(long vdsk_prestage_hit_trks) {
			VDSK_PRESTAGE_HIT_TRKS = vdsk_prestage_hit_trks;
		}

		public long getVDSK_PRESTAGE_TRKS() {
			return VDSK_PRESTAGE_TRKS;
		}

		public void setVDSK_PRESTAGE_TRKS(long vdsk_prestage_trks) {
			VDSK_PRESTAGE_TRKS = vdsk_prestage_trks;
		}

		public long getVDSK_READ_CACHE_KB() {
			return VDSK_READ_CACHE_KB;
		}

		public void setVDSK_READ_CACHE_KB(long vdsk_read_cache_kb) {
			VDSK_READ_CACHE_KB = vdsk_read_cache_kb;
		}

		public long getVDSK_READ_HIT_TRKS() {
			return VDSK_READ_HIT_TRKS;
		}

		public void setVDSK_READ_HIT_TRKS(long vdsk_read_hit_trks) {
			VDSK_READ_HIT_TRKS = vdsk_read_hit_trks;
		}

		public long getVDSK_READ_IO() {
			return VDSK_READ_IO;
		}

		public void setVDSK_READ_IO(long vdsk_read_io) {
			VDSK_READ_IO = vdsk_read_io;
		}

		public long getVDSK_READ_KB() {
			return VDSK_READ_KB;
		}

		public void setVDSK_READ_KB(long vdsk_read_kb) {
			VDSK_READ_KB = vdsk_read_kb;
		}

		public long getVDSK_READ_TIME() {
			return VDSK_READ_TIME;
		}

		public void setVDSK_READ_TIME(long vdsk_read_time) {
			VDSK_READ_TIME = vdsk_read_time;
		}

		public long getVDSK_READ_TRKS() {
			return VDSK_READ_TRKS;
		}

		public void setVDSK_READ_TRKS(long vdsk_read_trks) {
			VDSK_READ_TRKS = vdsk_read_trks;
		}

		public long getVDSK_WRITE_CACHE_KB() {
			return VDSK_WRITE_CACHE_KB;
		}

		public void setVDSK_WRITE_CACHE_KB(long vdsk_write_cache_kb) {
			VDSK_WRITE_CACHE_KB = vdsk_write_cache_kb;
		}

		public long getVDSK_WRITE_FLSH_TRKS() {
			return VDSK_WRITE_FLSH_TRKS;
		}

		public void setVDSK_WRITE_FLSH_TRKS(long vdsk_write_flsh_trks) {
			VDSK_WRITE_FLSH_TRKS = vdsk_write_flsh_trks;
		}

		public long getVDSK_WRITE_IO() {
			return VDSK_WRITE_IO;
		}

		public void setVDSK_WRITE_IO(long vdsk_write_io) {
			VDSK_WRITE_IO = vdsk_write_io;
		}

		public long getVDSK_WRITE_KB() {
			return VDSK_WRITE_KB;
		}

		public void setVDSK_WRITE_KB(long vdsk_write_kb) {
			VDSK_WRITE_KB = vdsk_write_kb;
		}

		public long getVDSK_WRITE_OFLW_TRKS() {
			return VDSK_WRITE_OFLW_TRKS;
		}

		public void setVDSK_WRITE_OFLW_TRKS(long vdsk_write_oflw_trks) {
			VDSK_WRITE_OFLW_TRKS = vdsk_write_oflw_trks;
		}

		public long getVDSK_WRITE_THRU_TRKS() {
			return VDSK_WRITE_THRU_TRKS;
		}

		public void setVDSK_WRITE_THRU_TRKS(long vdsk_write_thru_trks) {
			VDSK_WRITE_THRU_TRKS = vdsk_write_thru_trks;
		}

		public long getVDSK_WRITE_TIME() {
			return VDSK_WRITE_TIME;
		}

		public void setVDSK_WRITE_TIME(long vdsk_write_time) {
			VDSK_WRITE_TIME = vdsk_write_time;
		}

		public long getVDSK_WRITE_TRKS() {
			return VDSK_WRITE_TRKS;
		}

		public void setVDSK_WRITE_TRKS(long vdsk_write_trks) {
			VDSK_WRITE_TRKS = vdsk_write_trks;
		}

		/**
		 * READ_IO and the three accessor pairs after it feed only the TPC31 bind branch.
		 */
		public long getREAD_IO() {
			return READ_IO;
		}

		public void setREAD_IO(long read_io) {
			READ_IO = read_io;
		}

		public long getREAD_KB() {
			return READ_KB;
		}

		public void setREAD_KB(long read_kb) {
			READ_KB = read_kb;
		}

		public long getWRITE_IO() {
			return WRITE_IO;
		}

		public void setWRITE_IO(long write_io) {
			WRITE_IO = write_io;
		}

		public long getWRITE_KB() {
			return WRITE_KB;
		}

		public void setWRITE_KB(long write_kb) {
			WRITE_KB = write_kb;
		}

		public long getCOMM_RMOT_RECV_E_TIME() {
			return COMM_RMOT_RECV_E_TIME;
		}

		public void setCOMM_RMOT_RECV_E_TIME(long comm_rmot_recv_e_time) {
			COMM_RMOT_RECV_E_TIME = comm_rmot_recv_e_time;
		}

    }



    /**
     * Returns the fixed string "T_PRF_SVC_IOG, T_PRF_TIMESTAMP", naming this table and the
     * timestamp table whose helper migrate also drives.
     */
    public String getMigrationGroupTableNames(){
    	return getTargetTableName() + ", " + "T_PRF_TIMESTAMP";
    }

}
