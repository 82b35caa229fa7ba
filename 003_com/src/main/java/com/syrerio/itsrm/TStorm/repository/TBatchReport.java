/*
 * Stores, loads and removes saved batch report specifications in the t_batch_report table, one row
 * per report id, using the statement helpers and shared fields inherited from RepositoryAccess.
 * insert flattens a BatchReport into ten plain columns plus a definition column that holds the
 * Java-serialized GuiReportReq. selectByID reverses that, then rewrites the file mask and adjusts
 * the loaded request before returning it. Each method prepares its statement, resets colIndex to 1
 * and then binds or reads values strictly in the column order of its SQL string, so the SQL text
 * and the call order must change together. delete removes a row and commits only when asked.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.BatchReport;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.pm.utils.DataUtils;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Connection;
import java.sql.SQLException;

/** SQL access to repository for saved report specifications. */
public class TBatchReport extends RepositoryAccess {
    /**
     * Every statement below targets this table, and the constructor also copies the name into the
     * inherited tableName field.
     */
    private static final String TABLE_NAME = "t_batch_report";
    /**
     * Eleven placeholders; insert binds them in exactly this column order, with definition last as
     * the serialized request bytes.
     */
    private static final String INSERT =
        "insert into " + TABLE_NAME + " (report_id, file_mask, report_type," +
        " script_name, headers, totals, history_header, space_units, legacy_col_names," +
        " location, definition) values (?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Selects ten columns but not report_id, which the caller already supplies; selectByID reads
     * them in this order and takes definition from the last position.
     */
    private static final String SELECT_BY_ID =
        "select file_mask, report_type, script_name," +
        " headers, totals, history_header, space_units, legacy_col_names, location, definition " + 
        " from " + TABLE_NAME +
        " where report_id = ?";
    private static final String DELETE =
        "delete from " + TABLE_NAME +
        " where report_id = ?";
        
    public TBatchReport(Connection dbc) {
        super(dbc);
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TBatchReport.class.getName(), "TBatchReport", "dbc");
            
        // Records the table in inherited state right after the base constructor has taken the
        // connection.
        tableName = TABLE_NAME;

        if (TraceLogger.enableTrace)
            TraceLogger.exit(TBatchReport.class.getName(), "TBatchReport");
    }

    /**
     * Labels handed to BatchReport.maskToIDs in selectByID, so a file mask stored with these texts
     * is rewritten when it is loaded.
     */
    private static final String[] oldText = { 
      "{Report creator}",       "{Report name}",       "{Report title}",
      "{Report run number}",    "{Report run date}",   "{Report run time}",
      "{Unique number}"
    };

    /** Inserts a saved report specification into the repository.
     * @param batchReport Struct containing all parameters for the batch report.
     * @throws GeneralException
     */
    public void insert(BatchReport batchReport) throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TBatchReport.class.getName(), "insert", "batchReport");

        try {
            // stmtType 1 marks an insert in the inherited state, and colIndex 1 starts binding at
            // the first placeholder.
            stmtType = 1;
            insertStmt = prepareStmt(INSERT);
            stmtPhase = 0;
            colIndex = 1;
            
            setInt(insertStmt, batchReport.reportID);
            setString(insertStmt, batchReport.fileMask);
            setByte(insertStmt, batchReport.reportType);
            setString(insertStmt, batchReport.scriptName);
            setBoolean(insertStmt, batchReport.includeHeaders);
            setBoolean(insertStmt, batchReport.includeTotals);
            setString(insertStmt, batchReport.historyHeader);
            setByte(insertStmt, batchReport.spaceUnits);
            // The legacy flag is stored as a short: true becomes 1 and false becomes 0, and
            // selectByID treats only 1 as true.
            short legacyColNames = 0;
            if (batchReport.useLegacyColNames) legacyColNames = 1;
            setShort(insertStmt, legacyColNames);
            setString(insertStmt, batchReport.destination);

            // Save GuiReportReq structure
            ByteArrayOutputStream bs = null;
            ObjectOutputStream os = null;
            try {
                // Serializes the whole GuiReportReq with Java object serialization into a growable
                // buffer that starts at 1024 bytes; the flush pushes buffered block data into bs
                // before toByteArray, and without it the stored bytes could be incomplete.
                bs = new ByteArrayOutputStream(1024);
                os = new ObjectOutputStream(bs);
                os.writeObject(batchReport.grr);
                os.flush();
                setBytes(insertStmt, bs.toByteArray());
            } catch (IOException e) {
                // allow to pass Exception up stream 
                if (TraceLogger.enableTrace)
                    TraceLogger.exception(TBatchReport.class.getName(), "insert", e);
            	// On failure the inherited statements are cleaned up and insertStmt is nulled
            	// before GeneralException is thrown, so no row is written; the IOException reaches
            	// the caller only through the trace log and the message text.
            	cleanup();
                insertStmt = null;
                String msg = MessageLog.getMessageWithException("STS0151E", e);

                if (TraceLogger.enableTrace)
                    TraceLogger.exit(TBatchReport.class.getName(), "insert");
                throw new GeneralException(msg);
            } finally {
                // Streams are closed in reverse order of creation, and close failures are only
                // traced so they cannot replace the result of the write.
                if (os != null) try {os.close();} catch (IOException e1) {
                    if (TraceLogger.enableTrace)
                        TraceLogger.exception(TBatchReport.class.getName(), "insert", e1);
                }
                if (bs != null) try {bs.close();} catch (IOException e1) {
                    if (TraceLogger.enableTrace)
                        TraceLogger.exception(TBatchReport.class.getName(), "insert", e1);
                }
            }
            
            // Executes and closes only while insertStmt is still set; the serialization failure
            // path above has already cleared it and thrown.
            if (insertStmt != null) {
                executeUpdate(insertStmt);
                closeInsert();
            }
        } catch (SQLException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(TBatchReport.class.getName(), "insert", e);
            // Failures while preparing, binding or executing are passed to the inherited sqlError.
            sqlError(e);
        }
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TBatchReport.class.getName(), "insert");
    }

    /** Selection one saved batch report.
     * @param reportID Report id.
     * @return BatchReport object.
     * @throws GeneralException
     */
    public BatchReport selectByID(int reportID) throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TBatchReport.class.getName(), "selectByID", "reportID");

        ObjectInputStream oi = null;
        InputStream is = null;
        // The result starts as a fresh BatchReport that holds only the requested id; if no row
        // matches, it is still returned with its other fields as BatchReport creates them.
        BatchReport batchReport = new BatchReport();
        batchReport.reportID = reportID;
        try {
            // stmtType 0 marks a select; stmtPhase then moves through 0 while binding, 3 around
            // executeQuery and 1 while reading, in the inherited fields.
            stmtType = 0;
            selectStmt = prepareStmt(SELECT_BY_ID);
            stmtPhase = 0;
            colIndex = 1;
            setInt(selectStmt, reportID);
            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();

            // Only the first matching row is read.
            if (resultSet.next()) {
                stmtPhase = 1;
                colIndex = 1;
                batchReport.fileMask = getString(resultSet);
                batchReport.reportType = getByte(resultSet);
                batchReport.scriptName = getString(resultSet);
                batchReport.includeHeaders = getBoolean(resultSet);
                batchReport.includeTotals = getBoolean(resultSet);
                batchReport.historyHeader = getString(resultSet);
                batchReport.spaceUnits = getByte(resultSet);
                // Any stored value other than 1, for example 0 or 2, yields false.
                short legacyColNames = getShort(resultSet);
                boolean useLegacyColNames = false;
                if (legacyColNames == 1) useLegacyColNames = true;
                batchReport.useLegacyColNames = useLegacyColNames;
                batchReport.destination = getString(resultSet);
                
                // Replace old descriptive text with new column ids.
                batchReport.fileMask = batchReport.maskToIDs(oldText);
                
                // Restore GuiReportReq structure
                try {
                    is = resultSet.getBinaryStream(colIndex);
                    // The definition column is read at the current colIndex, which relies on the
                    // nine getters above having advanced it past their columns; the bytes are
                    // deserialized back into the GuiReportReq written by insert.
                    oi = new ObjectInputStream(is);
                    batchReport.grr = (GuiReportReq)oi.readObject();
                    // convert old product code 0 to 1
                    if (batchReport.grr.productCode == 0)
                        batchReport.grr.productCode = 1;
                } catch (IOException e) {
                    // allow to pass Exception up stream 
                    if (TraceLogger.enableTrace)
                        TraceLogger.exception(TBatchReport.class.getName(), "selectByID", e);
                    // Both deserialization failures clean up, report with the same message key and
                    // throw GeneralException, so a half-read report is never returned.
                    cleanup();
                    String msg = MessageLog.getMessageWithException("STS0151E", e);

                    if (TraceLogger.enableTrace)
                        TraceLogger.exit(TBatchReport.class.getName(), "selectByID");
                    throw new GeneralException(msg);
                } catch (ClassNotFoundException e) {
                    // allow to pass Exception up stream 
                    if (TraceLogger.enableTrace)
                        TraceLogger.exception(TBatchReport.class.getName(), "selectByID", e);
                    cleanup();
                    String msg = MessageLog.getMessageWithException("STS0151E", e);

                    if (TraceLogger.enableTrace)
                        TraceLogger.exit(TBatchReport.class.getName(), "selectByID");
                    throw new GeneralException(msg);
                } finally {
                    if (oi != null) try {oi.close();} catch (IOException e1) {
                        if (TraceLogger.enableTrace)
                            TraceLogger.exception(TBatchReport.class.getName(), "selectByID", e1);
                    }
                    if (is != null) try {is.close();} catch (IOException e1) {
                        if (TraceLogger.enableTrace)
                            TraceLogger.exception(TBatchReport.class.getName(), "selectByID", e1);
                    }
                }
            }
            // The select is closed whether or not a row was found.
            closeSelect();
        } catch (SQLException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(TBatchReport.class.getName(), "selectByID", e);
            // Resets stmtType to the select code before sqlError, as the other methods do with
            // their own codes.
            stmtType = 0;
            sqlError(e);
        }   // end of try-catch
        
        // Reached after a match and also when no row matched, passing the request to
        // DataUtils.updateColumnIds as the last step before returning.
        DataUtils.updateColumnIds(batchReport.grr);
        
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TBatchReport.class.getName(), "selectByID", batchReport);
        return batchReport;
    }

    /** Deletes one saved batch report.
     * @param reportID Report ID.
     * @param commit true if the deletion should be committed to the database.
     * @throws GeneralException
     */
    public void delete(int reportID, boolean commit) throws GeneralException {
        // Binds only the report id; when commit is false no commit is issued here, and committing
        // or rolling back is left to the caller of this connection.
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TBatchReport.class.getName(), "delete", "reportID, commit");

        try {
            stmtType = 3;
            deleteStmt = prepareStmt(DELETE);
            stmtPhase = 0;
            colIndex = 1;
            setInt(deleteStmt, reportID);
            executeUpdate(deleteStmt);
            if (commit) commit();
            closeDelete();
        } catch (SQLException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(TBatchReport.class.getName(), "delete", e);
            sqlError(e);
        }   // end of try-catch

        if (TraceLogger.enableTrace)
            TraceLogger.exit(TBatchReport.class.getName(), "delete");
    }
}
