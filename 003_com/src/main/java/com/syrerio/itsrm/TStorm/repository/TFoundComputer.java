package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.FoundComputer;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.Util;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RepositoryAccessor;

import java.sql.Connection;
import java.sql.SQLException;

public class TFoundComputer extends RepositoryAccessor {
    private static final String SELECT_ALL =
            "SELECT found_computer_id, name, domain_name, ip_address, os_type, discovery_method, " +
            "name_is_local, when_discovered, times_missing FROM t_found_computer";
    /**
     * Network names match without regard to case, and the row also needs either the same domain
     * (case ignored) or the same IP address.
     */
    private static final String JOIN_NETWORK =
            "SELECT c.computer_id FROM t_found_computer f, t_res_host c WHERE f.found_computer_id = ? " +
            "AND UPPER(c.network_name) = UPPER(f.name) AND (UPPER(c.domain_name) = UPPER(f.domain_name) OR c.ip_address = f.ip_address)";
    /**
     * Matches on host URL against the found name, and on domain name through t_stat_computer, all
     * without regard to case.
     */
    private static final String JOIN_WINDOWS =
            "SELECT c.computer_id FROM t_found_computer f, t_res_host c, t_stat_computer s, t_res_domain d " +
            "WHERE f.found_computer_id = ? and UPPER(c.host_url) = UPPER(f.name) AND UPPER(d.name) = UPPER(f.domain_name) " +
            "AND s.domain_id = d.domain_id AND s.computer_id = c.computer_id";
    private static final String INSERT =
            "INSERT INTO t_found_computer (found_computer_id, name, domain_name, ip_address, os_type, " +
            "discovery_method, name_is_local, when_discovered, times_missing) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";
    private static final String UPDATE =
            "UPDATE t_found_computer SET ip_address = ?, os_type = ?, name_is_local = ?, times_missing = ? " +
            "WHERE found_computer_id = ?";


    public TFoundComputer(Connection dbc) {
        super(dbc);
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TFoundComputer.class.getName(), "TFoundComputer", "dbc");

        tableName = "T_FOUND_COMPUTER";

        if (TraceLogger.enableTrace)
            TraceLogger.exit(TFoundComputer.class.getName(), "TFoundComputer");
    }

    /**
     * Reads the columns in the same order as SELECT_ALL lists them, so the two must change
     * together; callers set colIndex to 1 first.
     */
    private void fetch(FoundComputer fc) throws SQLException {
        if (TraceLogger.enableTrace)
            TraceLogger.entry(TFoundComputer.class.getName(), "fetch", "fc");

        fc.fcID                = getInt(resultSet);
        fc.fcName              = getString(resultSet);
        fc.fcDomain            = getString(resultSet);
        fc.fcIPAddress         = getString(resultSet);
        fc.fcOSType            = getShort(resultSet);
        fc.fcDiscoveryMethod   = getShort(resultSet);
        fc.fcNameIsLocal       = getBoolean(resultSet);
        fc.fcWhenDiscovered    = getTimestamp(resultSet);
        fc.fcTimesMissing      = getShort(resultSet);

        if (TraceLogger.enableTrace)
            TraceLogger.exit(TFoundComputer.class.getName(), "fetch");
    }

    private FoundComputer select(String sqlText) throws GeneralException {
        if (TraceLogger.enableTrace) TraceLogger.entry(TFoundComputer.class.getName(), "select", "sqlText");

        FoundComputer head = null;

        selectStmt = prepareStmt(sqlText);

        stmtPhase = 3;
        try {
            resultSet = selectStmt.executeQuery();
            stmtPhase = 1;

            // Each row is pushed onto the front of the list, so the returned list is in reverse of
            // the order the rows came back; no rows gives null.
            while (nextResult()) {
                FoundComputer fc = new FoundComputer();
                // Restarted for every row so fetch begins again at the first column.
                colIndex = 1;
                fetch(fc);
                fc.fcNext = head;
                head = fc;
            }
        } catch (SQLException e) {
            if (TraceLogger.enableTrace) TraceLogger.exception(TFoundComputer.class.getName(), "select", e);
            stmtType = 0;
            sqlError(e);
        }

        closeSelect();

        FoundComputer traceResult = head;
        if (TraceLogger.enableTrace) TraceLogger.exit(TFoundComputer.class.getName(), "select", traceResult);
        return traceResult;
    }

    /**
     * Escape a value for use inside a single-quoted SQL literal.
     */
    private static String quote(String value) {
        // Doubles each single quote so the value cannot end the literal early, e.g. O'Neil becomes
        // O''Neil; a null value becomes the text null.
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * @function selectAll
     *
     * Select all the found computers.
     *
     * @return     Linked list of results
     */
    public FoundComputer selectAll() throws GeneralException {
        return select(SELECT_ALL);
    }

    /**
     * @function selectByDomain
     *
     * Select the found computers in a given domain.
     *
     * @param      domain        Domain to select
     * @return     Linked list of results
     */
    public FoundComputer selectByDomain(String domain) throws GeneralException {
        if (TraceLogger.enableTrace) TraceLogger.entry(TFoundComputer.class.getName(), "selectByDomain", "domain");

        // Domain is compared exactly as stored.
        StringBuffer buf = new StringBuffer(SELECT_ALL);
        buf.append(" WHERE domain_name = '");
        buf.append(quote(domain));
        buf.append('\'');
        String sqlText = buf.toString();
        buf = null;

        FoundComputer traceResult = select(sqlText);
        if (TraceLogger.enableTrace) TraceLogger.exit(TFoundComputer.class.getName(), "selectByDomain", traceResult);
        return traceResult;
    }

    /**
     * @function selectByName
     *
     * Select the found computers that have the provided name and
     * IP address, restricted to the given domain if one is provided.
     *
     * @param      hostName     Host name to search for
     * @param      ipAddress    IP address to search for
     * @param      domain       Domain to select
     * @return     Linked list of results
     */
    public FoundComputer selectByName(String hostName, String ipAddress, String domain) throws GeneralException {
        if (TraceLogger.enableTrace) TraceLogger.entry(TFoundComputer.class.getName(), "selectByName", "hostName");

        StringBuffer buf = new StringBuffer(SELECT_ALL);
        buf.append(" WHERE name = '");
        buf.append(quote(hostName));
        buf.append('\'');
        buf.append(" and ip_address = '");
        buf.append(quote(ipAddress));
        buf.append('\'');
        // A null or empty domain drops the domain condition, so a host with that name and IP in
        // any domain is returned.
        if (domain != null && !domain.isEmpty()) {
            buf.append(" and domain_name = '");
            buf.append(quote(domain));
            buf.append('\'');
        }
        String sqlText = buf.toString();
        buf = null;

        FoundComputer traceResult = select(sqlText);
        if (TraceLogger.enableTrace) TraceLogger.exit(TFoundComputer.class.getName(), "selectByName", traceResult);
        return traceResult;
    }

    /**
     * @function prepWindowsMatch
     *
     * Prepare the SELECT statement used by selectMatch()
     * to correlate a found computer with a TStorm-managed
     * computer. This version of the query will match with
     * a Windows computer.
     */
    public void prepWindowsMatch() throws GeneralException {
        // Must be called, or prepNetworkMatch must, before selectMatch, which reuses selectStmt;
        // the found computer ID is the only parameter.
        selectStmt = prepareStmt(JOIN_WINDOWS);
    }

    /**
     * @function prepNetworkMatch
     *
     * Prepare the SELECT statement used by selectMatch()
     * to correlate a found computer with a TStorm-managed
     * computer. This version of the query will match by
     * network name.
     */
    public void prepNetworkMatch() throws GeneralException {
        selectStmt = prepareStmt(JOIN_NETWORK);
    }

    /**
     * @function selectMatch
     *
     * Execute the SELECT statement prepared by prepWindowsMatch()
     * or prepNetworkMatch() for a specific computer.
     *
     * @param      fcID           ID of a Found Computer to search for
     * @return     true if the Found Computer was matched, false otherwise.
     */
    public boolean selectMatch(int fcID) throws GeneralException {
        // Only tests whether any managed computer row exists; the matched computer_id is not
        // returned.
        if (TraceLogger.enableTrace) TraceLogger.entry(TFoundComputer.class.getName(), "selectMatch", "fcID");

        boolean result = false;

        stmtPhase = 0;
        colIndex = 1;
        try {
            setInt(selectStmt, fcID);

            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();
            // True as soon as one row exists, however many match.
            result = nextResult();
        } catch (SQLException e) {
            if (TraceLogger.enableTrace) TraceLogger.exception(TFoundComputer.class.getName(), "selectMatch", e);
            stmtType = 0;
            sqlError(e);
        }

        // Only the result set is closed, so the prepared statement stays ready for the next ID.
        closeResultSet();

        boolean traceResult = result;
        if (TraceLogger.enableTrace) TraceLogger.exit(TFoundComputer.class.getName(), "selectMatch", traceResult);
        return traceResult;
    }

    /**
     * @function prepSelectByID
     *
     * Prepare the SELECT statement used by fetchByID().
     */
    public void prepSelectByID() throws GeneralException {
        // Must be called before fetchByID, which binds the ID into selectStmt.
        if (TraceLogger.enableTrace) TraceLogger.entry(TFoundComputer.class.getName(), "prepSelectByID", "");

        // 200 is only an initial capacity; the buffer grows if the text is longer.
        StringBuffer buf = new StringBuffer(200);
        buf.append(SELECT_ALL);
        buf.append(" WHERE found_computer_id = ?");
        selectStmt = prepareStmt(buf.toString());

        if (TraceLogger.enableTrace) TraceLogger.exit(TFoundComputer.class.getName(), "prepSelectByID");
    }

    /**
     * @function fetchByID
     *
     * Retrieve a specific Found Computer's details from the database.
     * If no row is found, the name and domain are cleared.
     *
     * @param      fc     Found Computer to complete. fcID must be set.
     */
    public void fetchByID(FoundComputer fc) throws GeneralException {
        if (TraceLogger.enableTrace) TraceLogger.entry(TFoundComputer.class.getName(), "fetchByID", "fc");

        stmtPhase = 0;
        colIndex = 1;
        try {
            setInt(selectStmt, fc.fcID);
            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();
            // A missing row leaves fc in place with name and domain set to null and every other
            // field unchanged, so callers check fcName to tell.
            if (nextResult()) {
                stmtPhase = 1;
                // Reset after setInt moved colIndex past the bound parameter.
                colIndex = 1;
                fetch(fc);
            } else {
                fc.fcName = null;
                fc.fcDomain = null;
            }
        } catch (SQLException e) {
            if (TraceLogger.enableTrace) TraceLogger.exception(TFoundComputer.class.getName(), "fetchByID", e);
            stmtType = 0;
            sqlError(e);
        }

        closeResultSet();

        if (TraceLogger.enableTrace) TraceLogger.exit(TFoundComputer.class.getName(), "fetchByID");
    }

    /**
     * @function insert
     *
     * Insert rows into this object's table.  A commit is done
     * after every 10 rows.
     *
     * @param      list   A set of rows to insert
     */
    public void insert(FoundComputer list) throws GeneralException {
        if (TraceLogger.enableTrace) TraceLogger.entry(TFoundComputer.class.getName(), "insert", "computers");

        // Rows since the last commit, counted so that with 23 rows commits happen after rows 10
        // and 20, and the last 3 are committed at the end.
        int commitCounter = 0;
        insertStmt = prepareStmt(INSERT);
        try {
            FoundComputer computers = list;
            while (computers != null) {
                stmtPhase = 0;
                colIndex = 1;
                // Bound in the same order as the INSERT column list, ID first.
                setInt(insertStmt,      computers.fcID);
                setString(insertStmt,   computers.fcName);
                setString(insertStmt,   computers.fcDomain);
                setString(insertStmt,   computers.fcIPAddress);
                setShort(insertStmt,    computers.fcOSType);
                setShort(insertStmt,    computers.fcDiscoveryMethod);
                setBoolean(insertStmt,  computers.fcNameIsLocal);
                setTimestamp(insertStmt,computers.fcWhenDiscovered);
                setShort(insertStmt,    computers.fcTimesMissing);
                executeUpdate(insertStmt);

                computers = computers.fcNext;
                // Counted after the row is written and the list advanced, so the tenth row is in
                // the batch it commits.
                if (++commitCounter >= 10) {
                    commit();
                    commitCounter = 0;
                }
            }
        } catch (SQLException e) {
            if (TraceLogger.enableTrace) TraceLogger.exception(TFoundComputer.class.getName(), "insert", e);
            stmtType = 1;
            sqlError(e);
        }

        closeInsert();

        // Also runs after sqlError returns, so rows written before a failure since the last batch
        // are committed.
        if (commitCounter > 0) {
            stmtType = 1;
            commit();
        }

        if (TraceLogger.enableTrace) TraceLogger.exit(TFoundComputer.class.getName(), "insert");
    }

    /**
     * @function update
     *
     * Update rows in this object's table.  A commit is done
     * after every 10 rows.
     *
     * @param      list   A set of rows to update
     */
    public void update(FoundComputer list) throws GeneralException {
        if (TraceLogger.enableTrace) TraceLogger.entry(TFoundComputer.class.getName(), "update", "computers");

        int commitCounter = 0;
        updateStmt = prepareStmt(UPDATE);
        try {
            FoundComputer computers = list;
            while (computers != null) {
                stmtPhase = 0;
                colIndex = 1;

                // Bound in placeholder order of UPDATE, with the ID last for the WHERE clause;
                // name, domain, discovery method and discovery time are never changed.
                setString(updateStmt,  computers.fcIPAddress);
                setShort(updateStmt,   computers.fcOSType);
                setBoolean(updateStmt, computers.fcNameIsLocal);
                setShort(updateStmt,   computers.fcTimesMissing);
                setInt(updateStmt,     computers.fcID);
                executeUpdate(updateStmt);

                computers = computers.fcNext;
                if (++commitCounter >= 10) {
                    commit();
                    commitCounter = 0;
                }
            }
        } catch (SQLException e) {
            if (TraceLogger.enableTrace) TraceLogger.exception(TFoundComputer.class.getName(), "update", e);
            stmtType = 2;
            sqlError(e);
        }

        closeUpdate();

        // Commits the last partial batch, e.g. 4 rows after 20 in a 24-row list.
        if (commitCounter > 0) {
            stmtType = 2;
            commit();
        }

        if (TraceLogger.enableTrace) TraceLogger.exit(TFoundComputer.class.getName(), "update");
    }

    /**
     * @function canonicalName
     *
     * Determine the canonical name for a computer.
     *
     * @param      fc             Computer to evaluate
     * @return     Canonical name to use
     */
    public static String canonicalName(FoundComputer fc) {
        if (TraceLogger.enableTrace) TraceLogger.entry(TFoundComputer.class.getName(), "canonicalName", "fc");

        String result;
        // With no domain the bare name is returned, and null when the name is null.
        if (Util.isEmpty(fc.fcDomain)) {
            result = fc.fcName;
        } else {
            StringBuffer buf = new StringBuffer(100);
            // A local name gives domain\name, e.g. CORP\pc1; otherwise a dotted name, e.g.
            // pc1.corp.example.
            if (fc.fcNameIsLocal) {
                buf.append(fc.fcDomain);
                buf.append('\\');
                buf.append(fc.fcName);
            } else {
                buf.append(fc.fcName);
                buf.append('.');
                buf.append(fc.fcDomain);
            }
            result = buf.toString();
        }

        String traceResult = result;
        if (TraceLogger.enableTrace) TraceLogger.exit(TFoundComputer.class.getName(), "canonicalName", traceResult);
        return traceResult;
    }
}
