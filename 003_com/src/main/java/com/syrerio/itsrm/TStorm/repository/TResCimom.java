/*
 * Reads and writes the registered CIM object manager table over one JDBC connection, using a
 * linked list of CimomConfig entries chained through ciNext as both input and output. getCimoms
 * builds that list from every row, and save writes a list back by updating known entries and
 * inserting new ones under freshly allocated identifiers. delete removes each listed entry by
 * identifier. fetchCimomName formats one entry as host and port, but only after prepGetCimomByID
 * has prepared its statement. Statements are held in inherited fields and reused across rows until
 * the matching close call.
 */
package com.syrerio.itsrm.TStorm.repository;

import com.syrerio.itsrm.TStorm.common.CimomConfig;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.storage.StorageException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

/**
 * This class is used to access t_res_registered_cimom table.
 */
public class TResCimom extends RepositoryAccess {

    /**
     * DataServer default NameSpace
     */
    public final static String DEFAULT_NAME_SPACE = "root/cimv2";

    /**
     * Key column handed to the inherited delete-by-ID preparation in delete.
     */
    private final static String ID_COLUMN = "cimom_id";
    /**
     * The column order here must match the read order in fetchRow, which reads values by position
     * rather than by name.
     */
    private final static String GET_CIMOM =
        "select cimom_id, port, access_protocol, host, user_id, password, interop_schema_namespace from t_res_registered_cimom order  by host desc, port desc";
    /**
     * The host is compared in upper case on both sides, so the lookup ignores case in the host
     * name but must match the port exactly.
     */
    private final static String GET_ID =
        "select cimom_id from t_res_registered_cimom where UPPER(host) = ?  and port = ?";
    /**
     * Both identifier columns receive the same value in insert, so this statement has eight
     * parameters for seven distinct values.
     */
    private final static String INSERT =
        "insert into t_res_registered_cimom  (reg_cimom_id, cimom_id, port, access_protocol, host, user_id,  password, interop_schema_namespace) values (?, ?,?,?,?,?,?,?)";
    /**
     * Parameter order is port, host, user, password, protocol, namespace, id, which is the exact
     * order of the setter calls in update.
     */
    private final static String UPDATE_ALL =
        "update t_res_registered_cimom set port = ?, host = ?, user_id = ?, password = ?, access_protocol = ?, interop_schema_namespace = ?  where cimom_id = ?";
    /**
     * Used when an entry has no user name, so only the protocol of an existing row changes and its
     * other columns keep their stored values.
     */
    private final static String UPDATE_PROTOCOL =
        "update t_res_registered_cimom set access_protocol = ? where cimom_id = ?";
    /**
     * Its parameter is bound repeatedly by fetchCimomName after prepGetCimomByID prepares it.
     */
    private final static String SELECT_BY_ID =
        "select host, port from t_res_registered_cimom where cimom_id = ?";

    /**
     * Records which of the two update statements is currently prepared in updateStmt, so update
     * can tell when the prepared form no longer fits the next entry.
     */
    private boolean updateAllPrepared;

    /**
     * Constructor.
     *
     * @param con connection to the database
     */
    public TResCimom(Connection con) {
        super(con);
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TResCimom.class.getName(), "TResCimom", "dbc");
        }
        // delete passes this table name to the inherited delete preparation.
        tableName = "t_res_registered_cimom";
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TResCimom.class.getName(), "TResCimom");
        }
    }

    /**
     * Retrieves all registered CIM Object Managers.
     *
     * @return List of Registered CIM Object Managers
     * @Exception StorageException
     * @Exception GeneralException
     */
    public CimomConfig getCimoms() throws StorageException, GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TResCimom.class.getName(), "getCimoms", "");
        }
        CimomConfig cimomList = null;
        // Each row is prepended to the list, so the list ends up in the reverse of the query
        // order, which is ascending by host and then port. For example, rows b:2 then a:1 come out
        // as a:1 followed by b:2. When there are no rows, the method returns null.
        try {
            selectStmt = prepareStmt(GET_CIMOM);
            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();
            CimomConfig cimom;
            while (resultSet.next()) {
                cimom = new CimomConfig();
                cimom.ciNext = cimomList;
                cimomList = cimom;
                fetchRow(cimom);
            }
            closeSelect();
        } catch (SQLException aSQLE) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TResCimom.class.getName(), "getCimoms",
                    aSQLE);
            }
            // Records that the failing statement was a select before sqlError handles the
            // exception.
            stmtType = 0;
            sqlError(aSQLE);
        }
        CimomConfig traceResult = cimomList;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TResCimom.class.getName(), "getCimoms",
                traceResult);
        }
        return traceResult;
    }

    /**
     * Retrieves a single row associated with open resultSet.
     *
     * @param cimom CimomConfig to hold the retrieved data
     * @Exception SQLException
     */
    private void fetchRow(CimomConfig cimom) throws SQLException {
        if (TraceLogger.enableTrace) {
            TraceLogger
                .entry(TResCimom.class.getName(), "fetchRow", "cimom");
        }
        // Resets the column cursor, so each following getter reads the next column of GET_CIMOM in
        // order.
        getPhase();
        cimom.ciID = getInt(resultSet);
        cimom.ciPort = getInt(resultSet);
        cimom.ciProtocol = getByte(resultSet);
        cimom.ciHost = getString(resultSet);
        cimom.ciUserName = getString(resultSet);
        cimom.setPassword(getString(resultSet));
        cimom.ciINamespace = getString(resultSet);
        // A stored namespace that begins with a space is treated as having no namespace, and the
        // entry gets null.
        if (cimom.ciINamespace.startsWith(" ")) {
            cimom.ciINamespace = null;
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TResCimom.class.getName(), "fetchRow");
        }
    }

    /**
     * Deletes a list of Registered CIM Object Managers from the database.
     *
     * @param cimomList linked list of CimomConfig objects
     * @Exception StorageException
     * @Exception GeneralException
     */
    public void delete(CimomConfig cimomList) throws StorageException,
        GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TResCimom.class.getName(), "delete",
                "cimomList");
        }
        // Locking on the class rather than on the instance serializes delete and save across every
        // TResCimom in this JVM.
        synchronized (TResCimom.class) {
            prepDeleteByID(tableName, ID_COLUMN);
            CimomConfig cimom = cimomList;
            while (cimom != null) {
                // The statement prepared above is reused for every entry in the list. An empty
                // list only prepares and then closes it.
                deleteByID(cimom.ciID, true);
                cimom = cimom.ciNext;
            }
            closeDelete();
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TResCimom.class.getName(), "delete");
        }
    }

    /**
     * Saves Registered CIM Object Managers.
     *
     * @param cimomList list of Registered CIM Object Managers to be saved
     * @Exception StorageException
     * @Exception GeneralException
     */
    public void save(CimomConfig cimomList) throws StorageException,
        GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TResCimom.class.getName(), "save",
                "cimomList");
        }
        int identifierCount = 0;
        // The first pass updates entries that already have an identifier and looks up the rest by
        // host and port. fetchID fills in ciID when it finds a match, so only entries with no
        // stored row keep an identifier of zero or less and are counted for insertion.
        synchronized (TResCimom.class) {
            CimomConfig cimom = cimomList;
            while (cimom != null) {
                if (cimom.ciID > 0) {
                    update(cimom);
                } else {
                    if (!fetchID(cimom)) {
                        identifierCount++;
                    } else {
                        update(cimom);
                    }
                }
                cimom = cimom.ciNext;
            }
            // The lookup and update statements are closed before insertion starts, which also lets
            // a later fetchID prepare GET_ID again.
            closeSelect();
            closeUpdate();
            if (identifierCount > 0) {
                // The returned value is used as the first of a consecutive block. For example,
                // with a count of 2 and a return value of 40, the new entries get 40 and 41 in
                // list order.
                int identifier =
                    getIdentifier(1, identifierCount, dbc);
                cimom = cimomList;
                while (cimom != null) {
                    if (cimom.ciID <= 0) {
                        cimom.ciID = identifier++;
                        insert(cimom);
                    }
                    cimom = cimom.ciNext;
                }
            }
            // Runs even when nothing was inserted, so this is the close that the method always
            // performs.
            closeInsert();
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TResCimom.class.getName(), "save");
        }
    }

    /**
     * Finds an existing matching registered CIM Object Manager definition or
     * returns false.
     *
     * @param cimom CimomConfig object being inserted
     * @Exception StorageException
     * @Exception GeneralException
     */
    public boolean fetchID(CimomConfig cimom) throws StorageException,
        GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TResCimom.class.getName(), "fetchID",
                "cimom");
        }
        // The statement is prepared only once and then reused for each entry that save looks up.
        // This relies on selectStmt having been closed or already holding GET_ID.
        if (selectStmt == null) {
            selectStmt = prepareStmt(GET_ID);
        }
        boolean result = false;
        try {
            setPhase();
            // Parameter order is the upper-cased host and then the port, which matches the
            // placeholders in GET_ID.
            setString(selectStmt, cimom.ciHost.toUpperCase());
            setInt(selectStmt, cimom.ciPort);
            resultSet = selectStmt.executeQuery();
            result = nextResult();
            if (result) {
                getPhase();
                // Only a match changes ciID. When nothing matches, the caller's identifier stays
                // as it was and the method returns false.
                cimom.ciID = getInt(resultSet);
            }
            // Only the result set is closed, so the prepared statement stays available for the
            // next lookup.
            closeResultSet();
        } catch (SQLException aSQLE) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TResCimom.class.getName(), "fetchID",
                    aSQLE);
            }
            stmtType = 0;
            sqlError(aSQLE);
        }
        boolean traceResult = result;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TResCimom.class.getName(), "fetchID",
                traceResult);
        }
        return traceResult;
    }

    /**
     * Updates an existing Registered CIM Object Manager.
     *
     * @param cimom CimomConfig object being inserted or updated
     * @Exception StorageException
     * @Exception GeneralException
     */
    private void update(CimomConfig cimom) throws StorageException,
        GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger
                .entry(TResCimom.class.getName(), "update", "cimom");
        }
        // The statement is reused across the save loop while the entries' user name null-ness
        // stays the same; when it changes, the statement is closed and prepared in the other form.
        boolean updateAll = cimom.ciUserName != null;
        // Switching between the two statement forms closes the current one, so the correct SQL is
        // prepared below.
        if (updateStmt != null && updateAllPrepared != updateAll) {
            closeUpdate();
        }
        if (updateStmt == null) {
            updateAllPrepared = updateAll;
            if (cimom.ciUserName == null) {
                updateStmt = prepareStmt(UPDATE_PROTOCOL);
            } else {
                updateStmt = prepareStmt(UPDATE_ALL);
            }
        }
        try {
            setPhase();
            // Port, host and login data are bound only for the full update, so the parameter
            // positions line up with UPDATE_ALL or UPDATE_PROTOCOL as appropriate.
            if (cimom.ciUserName != null) {
                setInt(updateStmt, cimom.ciPort);
                setString(updateStmt, cimom.ciHost);
                setLoginData(updateStmt, cimom);
            }
            setByte(updateStmt, cimom.ciProtocol);
            if (cimom.ciUserName != null) {
                setString(updateStmt, cimom.ciINamespace);
            }
            setInt(updateStmt, cimom.ciID);
            executeUpdate(updateStmt);
            // Each row is committed as soon as it is written, so rows saved before a later failure
            // stay saved.
            dbc.commit();
        } catch (SQLException aSQLE) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TResCimom.class.getName(), "update",
                    aSQLE);
            }
            // A duplicate key here means another row already holds this host and port. That case
            // is reported as message STS0303E carrying the host and port, instead of going through
            // the generic sqlError path.
            if (SQLUtil.isDuplicateKeyViolation(aSQLE)) {
                Object args[] = {
                    cimom.ciHost,
                    new Integer(cimom.ciPort)
                };
                if (TraceLogger.enableTrace) {
                    TraceLogger.exit(TResCimom.class.getName(), "update");
                }
                throw new StorageException("STS0303E", args);
            }
            // Marks the failing statement as an update before the generic error handling.
            stmtType = 2;
            sqlError(aSQLE);
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TResCimom.class.getName(), "update");
        }
    }

    /**
     * Sets login data tokens into update or insert statements.
     *
     * @param pStmt PreparedStatement to be updated
     * @param cimom CimomConfig object being saved
     * @Exception SQLException
     */
    private void setLoginData(PreparedStatement pStmt,
        CimomConfig cimom) throws SQLException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TResCimom.class.getName(), "setLoginData",
                "pStmt, cimom");
        }
        // Both branches advance colIndex by two, so later parameters keep their positions. The
        // null branch is reached only from insert, because update calls this only when a user name
        // is present.
        if (cimom.ciUserName == null) {
            // Binds the user name and password columns as SQL NULL.
            pStmt.setNull(colIndex++, Types.VARCHAR);
            pStmt.setNull(colIndex++, Types.VARCHAR);
        } else {
            setString(pStmt, cimom.ciUserName);
            setString(pStmt, cimom.getPassword());
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TResCimom.class.getName(), "setLoginData");
        }
    }

    /**
     * Inserts a new Registered CIM Object Manager.
     *
     * @param cimom CimomConfig object being inserted
     * @Exception StorageException
     * @Exception GeneralException
     */
    private void insert(CimomConfig cimom) throws StorageException,
        GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger
                .entry(TResCimom.class.getName(), "insert", "cimom");
        }
        if (insertStmt == null) {
            insertStmt = prepareStmt(INSERT);
        }
        try {
            setPhase();
            // The same identifier fills both reg_cimom_id and cimom_id.
            setInt(insertStmt, cimom.ciID);
            setInt(insertStmt, cimom.ciID);
            setInt(insertStmt, cimom.ciPort);
            setByte(insertStmt, cimom.ciProtocol);
            setString(insertStmt, cimom.ciHost);
            // Fills the user and password positions, writing NULLs when there is no user name.
            setLoginData(insertStmt, cimom);
            setString(insertStmt, cimom.ciINamespace);
            executeUpdate(insertStmt);
            dbc.commit();
        } catch (SQLException aSQLE) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TResCimom.class.getName(), "insert",
                    aSQLE);
            }
            // Marks the failing statement as an insert before the generic error handling.
            stmtType = 1;
            sqlError(aSQLE);
        }
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TResCimom.class.getName(), "insert");
        }
    }

    /**
     * Prepares host statement to retrieve CIMOM host name and port based on
     * unique identifier.
     */
    public void prepGetCimomByID() throws GeneralException {
        // Must be called before fetchCimomName, which binds and runs selectStmt without preparing
        // it. The statement then stays open for repeated lookups.
        selectStmt = prepareStmt(SELECT_BY_ID);
    }

    /**
     * Retrieves the CIMOM name based on in input index.
     *
     * @param cimomID unique identifier
     * @param failFriendly indicates whether to return a placeholder name if
     *        no row is found.
     * @return CIMOM host name and port for cimomID or unknown.
     * @Exception GeneralException
     */
    public String fetchCimomName(int cimomID, boolean failFriendly)
        throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TResCimom.class.getName(), "fetchCimomName",
                "cimomID, failFriendly");
        }
        String result = null;
        // The phase and column cursor are reset directly here, so the identifier binds to the
        // first placeholder.
        stmtPhase = 0;
        colIndex = 1;
        try {
            setInt(selectStmt, cimomID);
            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();
            if (nextResult()) {
                stmtPhase = 1;
                colIndex = 1;
                // Joins the host and port columns, for example "hostA" and "5989" give
                // "hostA:5989".
                result =
                    getString(resultSet) + ':' + getString(resultSet);
            } else if (failFriendly) {
                result = '?' + " (" + Integer.toString(cimomID) + ')';
            }
        } catch (SQLException aSQLE) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TResCimom.class.getName(),
                    "fetchCimomName", aSQLE);
            }
            stmtType = 0;
            sqlError(aSQLE);
        }
        // The result set is closed after a success or a handled error, but the statement stays
        // prepared for the next call.
        closeResultSet();
        String traceResult = result;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TResCimom.class.getName(), "fetchCimomName",
                traceResult);
        }
        return traceResult;
    }

    /**
     * Retrieves the CIMOM name based on in input index.
     *
     * @see TResCimom#fetchCimomName(int, boolean)
     */
    public String fetchCimomName(int cimomID) throws GeneralException {
        // Always uses the placeholder form, so a missing identifier gives "? (id)" rather than
        // null.
        return fetchCimomName(cimomID, true);
    }
}
