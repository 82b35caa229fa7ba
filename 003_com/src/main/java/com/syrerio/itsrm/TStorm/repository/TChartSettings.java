/*
 * Reads and writes per-user chart settings in t_chart_settings, where a row is picked by six
 * values: report id, report subtype, chart id, chart subtype, creator and batch id. select returns
 * the matching ChartOptions or null, and for a batch id above zero it falls back to the same key
 * with batch id 0. updateAll first checks with the same lookup query whether the row exists, then
 * either updates its seven value columns or calls insert. The delete methods remove one keyed row
 * or every row of a batch. All methods use the inherited statement fields and bind values in the
 * placeholder order of their SQL strings.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.common.ChartOptions;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;

import java.sql.Connection;
import java.sql.SQLException;

/** SQL access to repository for chart settings. */

public class TChartSettings extends RepositoryAccess {
    private static final String TABLE_NAME = "t_chart_settings";
    /**
     * Lookup by the full six-part key, returning the seven value columns in the order that select
     * reads them; updateAll uses it only to test whether a row exists.
     */
    private static final String GET =
        "select chart_type, hover_text, x_axis, trend_data, max_charts, max_series, title" +
        " from " + TABLE_NAME +
        " where report_id = ? and report_subtype = ? and chart_id = ?" +
        " and chart_subtype = ? and creator = ? and batch_id = ?";

    /**
     * Key columns come first, then values; insert binds all thirteen in this order.
     */
    private static final String INSERT =
        "insert into " + TABLE_NAME + " (report_id, report_subtype, chart_id," +
        " chart_subtype, creator, batch_id, chart_type, hover_text, x_axis, trend_data," +
        " max_charts, max_series, title)" +
        " values (?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * Value columns come before the key here, so updateAll binds the seven settings first and the
     * six key parts last.
     */
    private static final String UPDATE_ALL =
        "update " + TABLE_NAME + " set chart_type = ?, hover_text = ?, x_axis = ?," +
        " trend_data = ?, max_charts = ?, max_series = ?, title = ?" +
        " where report_id = ? and report_subtype = ? and chart_id = ?" +
        " and chart_subtype = ? and creator = ? and batch_id = ?";

    private static final String DELETE =
        "delete from " + TABLE_NAME +
        " where report_id = ? and report_subtype = ? and chart_id = ?" +
        " and chart_subtype = ? and creator = ? and batch_id = ?";

    /**
     * Matches on batch_id alone, so the settings of every user and every report stored under that
     * batch are removed.
     */
    private static final String DELETE_BATCH =
        "delete from " + TABLE_NAME +
        " where batch_id = ?";
        
    public TChartSettings(Connection dbc) {
        super(dbc);
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TChartSettings.class.getName(), "TChartSettings", "dbc");
            
        // Records the table in inherited state right after the base constructor has taken the
        // connection.
        tableName = TABLE_NAME;

        if (TraceLogger.enableTrace)
            TraceLogger.exit(TChartSettings.class.getName(), "TChartSettings");
    }

    /** Retrieves default chart settings from the repository.
     * @param report_id
     * @param report_subtype
     * @param chart_id
     * @param chart_subtype
     * @param user
     * @param batch_id
     * @return Struct containing chart settings.
     * @throws GeneralException
     */
    public ChartOptions select(int report_id, int report_subtype,
                          int chart_id, int chart_subtype, String user, int batch_id)
                          throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TChartSettings.class.getName(), "select", "report_id, report_subtype, chart_id, chart_subtype, user, batch_id");

        // Stays null when no row is found, so callers get null rather than default options.
        ChartOptions chartOpts = null;

        try {
            // retrieve settings for the specified user
            selectStmt = prepareStmt(GET);
            // setPhase and getPhase bracket binding and execution; the key values are bound in the
            // order of the where clause in GET.
            setPhase();
            setInt(selectStmt, report_id);
            setInt(selectStmt, report_subtype);
            setInt(selectStmt, chart_id);
            setInt(selectStmt, chart_subtype);
            String creator = user;
            setString(selectStmt, creator);
            setInt(selectStmt, batch_id);
            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();
            getPhase();

            // Only the first row is read, and the getters follow the select order of GET.
            if (resultSet.next()) {
                // retrieve settings for the specified user
                chartOpts = new ChartOptions();
                chartOpts.chartType = getShort(resultSet);
                chartOpts.hoverText = getBoolean(resultSet);
                chartOpts.xaxisScale = getShort(resultSet);
                chartOpts.trends = getBoolean(resultSet);
                chartOpts.maximumCharts = getInt(resultSet);
                chartOpts.maxPerChart = getInt(resultSet);
                chartOpts.title = getString(resultSet);
            }
            else if (batch_id > 0) {
                // Reached only for a positive batch id with no match: for example, batch_id 7 with
                // no row repeats the lookup with 0, while batch_id 0 or below returns null at
                // once. The first select is closed before the statement field is reused.
                closeSelect();
                // fall back to the user's settings saved without a batch job
                selectStmt = prepareStmt(GET);
                setPhase();
                setInt(selectStmt, report_id);
                setInt(selectStmt, report_subtype);
                setInt(selectStmt, chart_id);
                setInt(selectStmt, chart_subtype);
                setString(selectStmt, creator);
                setInt(selectStmt, 0);
                stmtPhase = 3;
                resultSet = selectStmt.executeQuery();
                getPhase();

                if (resultSet.next()) {
                    chartOpts = new ChartOptions();
                    chartOpts.chartType = getShort(resultSet);
                    chartOpts.hoverText = getBoolean(resultSet);
                    chartOpts.xaxisScale = getShort(resultSet);
                    chartOpts.trends = getBoolean(resultSet);
                    chartOpts.maximumCharts = getInt(resultSet);
                    chartOpts.maxPerChart = getInt(resultSet);
                    chartOpts.title = getString(resultSet);
                }
            }
            // Closes whichever select ran last; when the fallback ran, the first select was
            // already closed before it.
            closeSelect();
        } catch (SQLException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(TChartSettings.class.getName(), "select", e);
            // stmtType 0 marks a select for sqlError, because this method never sets it before
            // preparing.
            stmtType = 0;
            sqlError(e);
        } 

        if (TraceLogger.enableTrace)
            TraceLogger.exit(TChartSettings.class.getName(), "select", chartOpts);
        return chartOpts;
    }

    /** Delete the default chart settings for the specified user.
     * @param report_id
     * @param report_subtype
     * @param chart_id
     * @param chart_subtype
     * @param user
     * @param batch_id
     * @throws GeneralException
     */
    public void delete(int report_id, int report_subtype,
                          int chart_id, int chart_subtype, String user, int batch_id)
                          throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TChartSettings.class.getName(), "delete", "report_id, report_subtype, chart_id, chart_subtype, user, batch_id");

        // The statement is prepared before the try, so only failures while binding, executing,
        // committing or closing reach the catch below.
        deleteStmt = prepareStmt(DELETE);
        setPhase();
        try {
            setInt(deleteStmt, report_id);
            setInt(deleteStmt, report_subtype);
            setInt(deleteStmt, chart_id);
            setInt(deleteStmt, chart_subtype);
            String creator = user;
            setString(deleteStmt, creator);
            // All six key parts must match, so only the settings for that user, chart and batch id
            // go; batch id 0 addresses the settings saved without a batch job.
            setInt(deleteStmt, batch_id);
            executeUpdate(deleteStmt);
            // Commits right away, whereas TBatchReport.delete leaves the commit to a flag.
            commit();
            closeDelete();
        } catch (SQLException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(TChartSettings.class.getName(), "delete", e);
            // stmtType 3 marks a delete for sqlError.
            stmtType = 3;
            sqlError(e);
        } 

        if (TraceLogger.enableTrace)
            TraceLogger.exit(TChartSettings.class.getName(), "delete");
    }

    /** Deletes chart settings for a batch job.
     * @param batch_id
     * @throws GeneralException
     */
    public void delete_batch(int batch_id) throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TChartSettings.class.getName(), "delete_batch", "batch_id");

        // Prepared before the try, like delete; the only placeholder is the batch id.
        deleteStmt = prepareStmt(DELETE_BATCH);
        setPhase();
        try {
            setInt(deleteStmt, batch_id);
            executeUpdate(deleteStmt);
            // Commits right away, so the removal of every row in the batch takes effect at once.
            commit();
            closeDelete();
        } catch (SQLException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(TChartSettings.class.getName(), "delete_batch", e);
            stmtType = 3;
            sqlError(e);
        } 

        if (TraceLogger.enableTrace)
            TraceLogger.exit(TChartSettings.class.getName(), "delete_batch");
    }

    /** Inserts chart settings for the specified user.
     * @param co Struct containing chart settings.
     * @param report_id
     * @param report_subtype
     * @param chart_id
     * @param chart_subtype
     * @param creator
     * @param batch_id
     * @throws GeneralException
     */
    public void insert(ChartOptions co, int report_id, int report_subtype,
                           int chart_id, int chart_subtype, String creator, int batch_id) throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TChartSettings.class.getName(), "insert", "co, report_id, report_subtype, chart_id, chart_subtype, creator, batch_id");

        insertStmt = prepareStmt(INSERT);
        setPhase();
        try {
            setInt(insertStmt, report_id);
            setInt(insertStmt, report_subtype);
            setInt(insertStmt, chart_id);
            setInt(insertStmt, chart_subtype);
            // Copies creator into a new String before binding; a null creator throws
            // NullPointerException here, before the statement executes.
            String creator1 = new String(creator);
            setString(insertStmt, creator1);
            setInt(insertStmt, batch_id);
            // Settings are bound after the six key parts, matching the column list of INSERT.
            setInt(insertStmt, co.chartType);
            setBoolean(insertStmt, co.hoverText);
            setInt(insertStmt, co.xaxisScale);
            setBoolean(insertStmt, co.trends);
            setInt(insertStmt, co.maximumCharts);
            setInt(insertStmt, co.maxPerChart);
            setString(insertStmt, co.title);
            executeUpdate(insertStmt);
            // Each insert commits its own row, including when it is called from updateAll.
            commit();
            closeInsert();
        } catch (SQLException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(TChartSettings.class.getName(), "insert", e);
            // stmtType 1 marks an insert for sqlError.
            stmtType = 1;
            sqlError(e);
        } 

        if (TraceLogger.enableTrace)
            TraceLogger.exit(TChartSettings.class.getName(), "insert");
    }

    /** Updates or inserts chart settings for the specified user.
     * @param co Struct containing chart settings.
     * @param report_id
     * @param report_subtype
     * @param chart_id
     * @param chart_subtype
     * @param creator
     * @param batch_id
     * @throws GeneralException
     */
    public void updateAll(ChartOptions co, int report_id, int report_subtype,
                          int chart_id, int chart_subtype, String creator, int batch_id)
    throws GeneralException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TChartSettings.class.getName(), "updateAll", "co, report_id, report_subtype, chart_id, chart_subtype, creator, batch_id");

        try {
            // Starts with the same six-part lookup as select but without the batch-id fallback, so
            // an update only ever targets the exact key given.
            stmtType = 0;
            selectStmt = prepareStmt(GET);
            setPhase();
            setInt(selectStmt, report_id);
            setInt(selectStmt, report_subtype);
            setInt(selectStmt, chart_id);
            setInt(selectStmt, chart_subtype);
            setString(selectStmt, creator);
            setInt(selectStmt, batch_id);
            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();
            getPhase();

            if (resultSet.next()) {
                // The select is closed in both branches before the next statement is prepared into
                // the shared fields.
                closeSelect();
                // stmtType 2 marks the update.
                stmtType = 2;
                updateStmt = prepareStmt(UPDATE_ALL);
                setPhase();
                // Value columns are bound first and the key last, following UPDATE_ALL.
                setInt(updateStmt, co.chartType);
                setBoolean(updateStmt, co.hoverText);
                setShort(updateStmt, co.xaxisScale);
                setBoolean(updateStmt, co.trends);
                setInt(updateStmt, co.maximumCharts);
                setInt(updateStmt, co.maxPerChart);
                setString(updateStmt, co.title);
                setInt(updateStmt, report_id);
                setInt(updateStmt, report_subtype);
                setInt(updateStmt, chart_id);
                setInt(updateStmt, chart_subtype);
                String creator1 = new String(creator);
                setString(updateStmt, creator1);
                setInt(updateStmt, batch_id);
                executeUpdate(updateStmt);
                // The update commits on its own, as insert does in the other branch.
                commit();
                closeUpdate();
            } else {
                closeSelect();
                // No row with this exact key exists yet, so the settings are inserted as a new
                // row; insert prepares, commits and handles its own failures.
                insert(co, report_id, report_subtype, chart_id, chart_subtype, creator, batch_id);
            }	    
        } catch (SQLException e) {
            if (TraceLogger.enableTrace)
                TraceLogger.exception(TChartSettings.class.getName(), "updateAll", e);
            // On a SQL failure here, stmtType holds the value last set: 0 during the lookup or 2
            // during the update.
            sqlError(e);
        } 

        if (TraceLogger.enableTrace)
            TraceLogger.exit(TChartSettings.class.getName(), "updateAll");
	}	
}
