/*
 * Reads, stores and deletes saved report definitions in the t_saved_report table on top of the
 * inherited repository helpers. selectNames builds a creator-filtered query that splits report IDs
 * at 399 and adds a product code filter. For system reports it also limits the query to the ID
 * lists of the installed database kinds. selectByID and insert exchange each definition as a
 * Java-serialized GuiReportReq, using an EditableObjectProxy over the same two-column list. Both
 * delete methods remove rows through the inherited delete using the tableName set in the
 * constructor.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.server.guireq.GuiListReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiReportReq;
import com.syrerio.itsrm.TStorm.server.guireq.GuiSavedReportReq;
import com.syrerio.itsrm.common.Constants;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.NameList;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.pm.utils.DataUtils;
import com.syrerio.itsrm.repository.CreatorNameQueryable;
import com.syrerio.itsrm.repository.EditableObjectProxy;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Connection;
import java.sql.SQLException;

/**
 * Provides methods to access the database for user saved reports
 * 
 * 
 */
public class TSavedReport extends RepositoryAccess implements CreatorNameQueryable {
    /**
     * The fragment ends after report_id with no operator; selectNames appends either <= or > with
     * the 399 boundary and then the product code filter, so the creator placeholder is the only
     * bound parameter.
     */
    private static final String SELECT_BY_CREATOR =
            "select name, report_id " + "from t_saved_report " + "where creator = ? " + "and report_id ";

    /**
     * Used only by deleteDbms, this clause matches rows created by TPCUser with product code 2; it
     * starts with where, so it is passed as the whole condition of the inherited delete.
     */
    private static final String WHERE_DB =
            " where creator = 'TPCUser' " + "and product_code = '2' ";

    // add SQL fragments contain the product_code
    private static final String PRODUCT = " and product_code = '";

    private static final String ORDER_BY = " order by name desc";

    private static final String WHERE_ID = " where report_id = ";

    /**
     * Column order matters: selectByID reads and insert binds the serialized definition first and
     * the product code second, following this list as passed to the proxy.
     */
    private static final String COLUMNS = "definition, product_code";

    private static final String ID_COLUMN = "report_id";

    /**
     * Sets the table name that the inherited delete calls in deleteDbms and delete(int, boolean)
     * operate on.
     */
    public TSavedReport(Connection dbc) {
        super(dbc);
        tableName = "t_saved_report";
    }

    /**
     * Get a list of saved report names and IDs for system.
     * 
     * @param glr the gui list request
     * @return the names and corresponding IDs in a NameList structure
     * @throws GeneralException on error
     */
    public NameList selectNames(GuiListReq glr) throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TSavedReport.class.getName(), "selectNames", "glr");
        StringBuffer buffer = new StringBuffer(100);
        buffer.append(SELECT_BY_CREATOR);
        // Qualifier 1 selects IDs up to 399 and any other qualifier selects IDs above 399, so one
        // query splits the two ID ranges; for example qualifier 0 yields report_id > 399.
        if (glr.qualifier == 1)
            buffer.append(" <= ");
        else
            buffer.append(" > ");
        buffer.append(399);
        buffer.append(PRODUCT);
        // The resource type goes into the SQL as a quoted product code literal rather than a bound
        // value; a resource type of 2 gives and product_code = '2'.
        buffer.append(Short.toString(glr.resourceType));
        buffer.append('\'');
        // selecting all system report for the given product code
        if (glr.resourceType == 2 && glr.qualifier == 1) {
            // count tracks how many database kinds are installed and repCount how many IDs have
            // been copied into repIDs so far; the combined constant arrays must fit in the 30
            // slots, or System.arraycopy throws IndexOutOfBoundsException.
            int count = 0;
            int repCount = 0;
            int[] repIDs = new int[30];
            System.arraycopy(Constants.DB_ALL_SYSTEM_REPORTS, 0, repIDs, repCount, Constants.DB_ALL_SYSTEM_REPORTS.length);
            repCount += Constants.DB_ALL_SYSTEM_REPORTS.length;
            if (Server.isInstalled(2)) {
                count += 1;
                System.arraycopy(Constants.DB_ORACLE_SYSTEM_REPORTS, 0, repIDs, repCount, Constants.DB_ORACLE_SYSTEM_REPORTS.length);
                repCount += Constants.DB_ORACLE_SYSTEM_REPORTS.length;
            }
            if (Server.isInstalled(6)) {
                count += 1;
                System.arraycopy(Constants.DB_MSSQL_SYSTEM_REPORTS, 0, repIDs, repCount, Constants.DB_MSSQL_SYSTEM_REPORTS.length);
                repCount += Constants.DB_MSSQL_SYSTEM_REPORTS.length;
            }
            if (Server.isInstalled(7)) {
                count += 1;
                System.arraycopy(Constants.DB_SYBASE_SYSTEM_REPORTS, 0, repIDs, repCount, Constants.DB_SYBASE_SYSTEM_REPORTS.length);
                repCount += Constants.DB_SYBASE_SYSTEM_REPORTS.length;
            }
            if (Server.isInstalled(8)) {
                count += 1;
                System.arraycopy(Constants.DB_UDB_SYSTEM_REPORTS, 0, repIDs, repCount, Constants.DB_UDB_SYSTEM_REPORTS.length);
                repCount += Constants.DB_UDB_SYSTEM_REPORTS.length;
            }
            if(count > 1){ // only show multi-DBMS reports when more one DBMS connected
                System.arraycopy(Constants.DB_MULTI_SYSTEM_REPORTS, 0, repIDs, repCount, Constants.DB_MULTI_SYSTEM_REPORTS.length);
                repCount += Constants.DB_MULTI_SYSTEM_REPORTS.length;
            }
            
            // With IDs 1, 2 and 5 collected, the loop writes and report_id in (1,2,5); needComma
            // puts a comma before every ID except the first.
            boolean needComma = false;
            StringBuffer codes = new StringBuffer(120);
            codes.append("and report_id in (");
            
            for (int i = 0; i < repCount; ++i) {
                if (needComma)
                    codes.append(",");
                codes.append(Integer.toString(repIDs[i]));
                needComma = true;
            }
            codes.append(")");
            buffer.append(codes.toString());
        }
        buffer.append(ORDER_BY);
        // The statement is prepared into the inherited selectStmt field, which closeSelect
        // releases after the rows are read.
        selectStmt = prepareStmt(buffer.toString());
        NameList ret = null;
        try {
            // stmtPhase is set before binding, before execution and before reading, so the
            // inherited state shows which stage was running when an SQLException reaches sqlError.
            stmtPhase = 0;
            colIndex = 1;
            // qualifierObject must hold a String creator name; any other type fails the cast with
            // ClassCastException.
            setString(selectStmt, (String) glr.qualifierObject);

            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();
            stmtPhase = 1;
            // Each row is pushed onto the head of the list, so the descending name order from the
            // query comes out ascending: rows B then A give the list A followed by B. With no rows
            // the method returns null.
            while (nextResult()) {
                NameList name = new NameList();
                colIndex = 1;
                name.nlName = getString(resultSet);
                name.nlID = getInt(resultSet);
                name.nlInfo = 35;
                name.nlNext = ret;
                ret = name;
            }
            closeSelect();
        } catch (SQLException ec) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(TSavedReport.class.getName(), "selectNames", ec);
            // stmtType 0 marks the failing statement as a select before the inherited sqlError
            // handles the exception.
            stmtType = 0;
            sqlError(ec);
        }
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TSavedReport.class.getName(), "selectNames", ret);
        return ret;
    }


    /* (non-Javadoc)
     * @see com.syrerio.itsrm.repository.CreatorNameQueryable#getIDColumnName()
     */
    @Override
    public String getIDColumnName() {
        return ID_COLUMN;
    }


    /* (non-Javadoc)
     * @see com.syrerio.itsrm.repository.CreatorNameQueryable#appendWhereClause(com.syrerio.itsrm.TStorm.server.guireq.GuiListReq, java.lang.StringBuffer)
     */
    @Override
    public void appendWhereClause(GuiListReq glr, StringBuffer buf) {
        // No additional WHERE clause items.
    }


    /* (non-Javadoc)
     * @see com.syrerio.itsrm.repository.CreatorNameQueryable#addQualifiers(com.syrerio.itsrm.TStorm.server.guireq.GuiListReq, com.syrerio.itsrm.common.NameList)
     */
    @Override
    public void addQualifiers(GuiListReq glr, NameList name) {
        // No additional information to add.
    }                                                                    


    /**
     * Select a saved report based on it's ID.
     * 
     * @param reportID the report ID
     * @return the saved report
     * @throws GeneralException on error
     */
    public GuiSavedReportReq selectByID(int reportID) throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TSavedReport.class.getName(), "selectByID", "reportID");
        GuiSavedReportReq ret = new GuiSavedReportReq();
        ret.ID = reportID;
        // The proxy runs the select over COLUMNS for the ID set in ret. The code below reads
        // resultSet at once, so initSelect must leave it on the matching row with colIndex at the
        // definition column.
        EditableObjectProxy proxy = new EditableObjectProxy(this, ret, getObjectType());
        proxy.initSelect(COLUMNS);

        InputStream is = null;
        ObjectInputStream oi = null;
        try {
            is = resultSet.getBinaryStream(colIndex++);
            // The definition column holds a Java-serialized GuiReportReq written by insert; a
            // class or stream mismatch surfaces as a non-SQL exception in the second catch.
            oi = new ObjectInputStream(is);
            ret.grr = (GuiReportReq) oi.readObject();
            if(0 == ret.grr.productCode) {
                // legacy report 
                ret.grr.productCode = 1;
            }
            // getByte reads the product code column through colIndex, which the binary read above
            // has already advanced past the definition.
            ret.productCode = getByte(resultSet);
            closeSelect();
        } catch (SQLException se) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(TSavedReport.class.getName(), "selectByID", se);
            stmtType = 0;
            sqlError(se);
        } catch (Exception e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(TSavedReport.class.getName(), "selectByID", e);
            // Non-SQL failures, such as an unreadable serialized definition, release the statement
            // through cleanup and are rethrown as a GeneralException carrying message STS0152E.
            cleanup();
            String msg = MessageLog.getMessageWithException("STS0152E", e, e.toString());
            if (TraceLogger.enableTrace)
                TraceLogger.exit(TSavedReport.class.getName(), "selectByID");
            throw new GeneralException(msg);
        } finally {
            // The two streams are closed separately so that a failure closing one does not stop
            // the other; close errors are only traced.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    if (TraceLogger.enableTrace)
                        TraceLogger.exception(TSavedReport.class.getName(), "selectByID", e);
                }
            }
            if (oi != null) {
                try {
                    oi.close();
                } catch (IOException e) {
                    if (TraceLogger.enableTrace)
                        TraceLogger.exception(TSavedReport.class.getName(), "selectByID", e);
                }
            }
        }
        // This runs only after the streams are closed, because the catch for non-SQL errors throws
        // before reaching it.
        DataUtils.updateColumnIds(ret.grr);
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TSavedReport.class.getName(), "selectByID", ret);
        return ret;
    }


    /**
     * Get label of object type for messages.
     * 
     * @return the object type label
     */
    private String getObjectType() {
        return MessageLog.getMessageNoID("STG4153L");
    }


    /**
     * Insert a system report definition.
     * 
     * @param savedReport the system report definition to be inserted
     * @throws GeneralException on error
     */
    public void insert(GuiSavedReportReq savedReport) throws GeneralException {
        insert(savedReport, false);
    }


    /**
     * Insert a system report definition.
     * 
     * @param savedReport the system report definition to be inserted
     * @param ignoreDuplicates skip rows that are duplicates of rows in the database
     * @throws GeneralException on error
     */
    public void insert(GuiSavedReportReq savedReport, boolean ignoreDuplicates) throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TSavedReport.class.getName(), "insert", "savedReport, ignoreDuplicates");
        EditableObjectProxy proxy = new EditableObjectProxy(this, savedReport, getObjectType());
        // Prepares the insert over COLUMNS, so the two setter calls below must bind the definition
        // and then the product code in that order.
        proxy.initInsert(COLUMNS);
        ByteArrayOutputStream bs = null;
        ObjectOutputStream os = null;
        try {
            bs = new ByteArrayOutputStream(512);
            os = new ObjectOutputStream(bs);
            os.writeObject(savedReport.grr);
            // flush pushes the bytes still buffered by ObjectOutputStream into bs before
            // toByteArray copies them; without it the stored definition could be cut short.
            os.flush();
            byte[] data = bs.toByteArray();
            setBytes(insertStmt, data);
            setByte(insertStmt, savedReport.productCode);
        } catch (IOException ie) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(TSavedReport.class.getName(), "insert", ie);
            // A serialization failure releases the statement and throws STS0151E, so finishInsert
            // is never reached for that report.
            cleanup();
            String msg = MessageLog.getMessageWithException("STS0151E", ie);
            if (TraceLogger.enableTrace)
                TraceLogger.exit(TSavedReport.class.getName(), "insert");
            throw new GeneralException(msg);
        } catch (SQLException se) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(TSavedReport.class.getName(), "insert", se);
            sqlError(se);
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    if (TraceLogger.enableTrace)
                        TraceLogger.exception(TSavedReport.class.getName(), "insert", e);
                }
            }
            if (bs != null) {
                try {
                    bs.close();
                } catch (IOException e) {
                    if (TraceLogger.enableTrace)
                        TraceLogger.exception(TSavedReport.class.getName(), "insert", e);
                }
            }
        }
        // The row is written here after the streams are closed; when ignoreDuplicates is true the
        // proxy is told to skip a row that duplicates one already stored.
        proxy.finishInsert(ignoreDuplicates);
        if (TraceLogger.enableTrace)
            TraceLogger.exit(TSavedReport.class.getName(), "insert");
    }


    /**
     * Delete the saved reports of creator TPCUser with product code 2.
     * 
     * @throws GeneralException on error
     */
    public void deleteDbms() throws GeneralException {
        // Passes true as the third argument, the same position where delete(int, boolean) forwards
        // its commit flag.
        delete(tableName, WHERE_DB, true);
    }


    /**
     * Delete a report in the repository it's ID is specified.
     * 
     * @param reportID id of report to delete
     * @throws GeneralException on error
     */
    public void delete(int reportID, boolean commit) throws GeneralException {
        // The ID is concatenated into the condition, so reportID 412 gives where report_id = 412;
        // commit is passed through unchanged.
        delete(tableName, WHERE_ID + Integer.toString(reportID), commit);
    }

}
