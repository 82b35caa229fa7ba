package com.syrerio.itsrm.Nas.repository;

import com.ibm.tpc.infrastructure.database.AutoIdentifier;
import com.syrerio.itsrm.TStorm.common.LdapTree;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.repository.SQLUtil;

import java.sql.Connection;
import java.sql.SQLException;

public class TResLdapTree extends RepositoryAccessor {
    /**
     * The name of the LDAP tree table.
     */
    public static final String TABLE_NAME = "t_res_ldap_tree";

    public static final String ID_COLUMN = "tree_id";

    private static final String SELECT_ID = "select tree_id from t_res_ldap_tree where name = ?";

    private static final String SELECT = "select t.tree_id, t.name, t.computer_id, p.user_name, p.pwd from t_res_ldap_tree t, t_res_pwd p where t.tree_id = p.resource_id";
    private static final String SELECT_NAME = "select name from t_res_ldap_tree where tree_id = ?";
    private static final String WHERE_COMPUTER_EQUALS = " and t.computer_id = ";
    private static final String WHERE_NAME_EQUALS = " and t.name = ?";
    private static final String GUI_SELECT1 = "select t.tree_id, t.name, t.computer_id, p.user_name, p.pwd from t_res_ldap_tree t, t_res_pwd p where t.tree_id = p.resource_id union all ";
    /**
     * Trees without credentials get a single blank for user and password, so both halves of the
     * union have the same five columns in the same order.
     */
    private static final String GUI_SELECT2 = " select tt.tree_id, tt.name, tt.computer_id, ' ', ' '";
    private static final String GUI_SELECT_FROM = " from t_res_ldap_tree tt where not exists (select pp.resource_id from t_res_pwd pp where pp.resource_id = tt.tree_id)";
    private static final String INSERT = "insert into t_res_ldap_tree (tree_id, name, computer_id) values (?,?,?)";

    private static final String SELECT_NOVELL_PROBE_AGENT = "select t.computer_id from t_res_ldap_tree t, t_stat_computer c, t_res_domain d where c.computer_id = ? and c.domain_id = d.domain_id and d.tree_id = t.tree_id";
    private static final String UPDATE_COMPUTER_ID = "update t_res_ldap_tree set computer_id = ? where tree_id = ? and computer_id = ?";

    /**
     * Updates the computer of a tree regardless of its current computer (GUI support).
     */
    private static final String UPDATE_GUI_ID = "update t_res_ldap_tree set computer_id = ? where tree_id = ?";

    /**
     * Creates TResLdapTree object.
     *
     * @param dbc a <CODE>Connection</CODE> value
     */
    public TResLdapTree(Connection dbc) {
        super(dbc);
        tableName = TABLE_NAME;
    }

    /**
     * Performs a select of LDAP trees from the t_res_ldap_tree table
     * for the specified computerID.
     *
     * @param computerID an <CODE>int</CODE> value
     * @return a <CODE>LdapTree</CODE> linked list
     */
    public LdapTree getTrees(int computerID) throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TResLdapTree.class.getName(), "getTrees", "computerID");
        }


        LdapTree treeList = null;
        String sqlText;

        // A positive computerID filters on that computer; zero or any negative value selects all
        // trees, including those with no t_res_pwd row.
        if (computerID > 0) {
            sqlText = SELECT;
            // The id is appended as a literal rather than bound; this is only done for an int, so
            // the text holds digits and an optional sign.
            sqlText += WHERE_COMPUTER_EQUALS + computerID;
        } else {// we need to do a union for gui case where there are no entries in t_res_pwd
            sqlText = GUI_SELECT1;
            sqlText += GUI_SELECT2;
            sqlText += GUI_SELECT_FROM;
        }

        try {
            selectStmt = prepareStmt(sqlText);
            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();

            while (resultSet.next()) {
                LdapTree ldapTree = fetchTree();

                // Each fetched row is pushed on the head of the list, so the returned list runs in
                // reverse of the result set order; an empty result returns null.
                ldapTree.ltNext = treeList;
                treeList = ldapTree;
            }
            closeSelect();
        }
        catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TResLdapTree.class.getName(), "getTrees", e);
            }
            stmtType = 0;
            sqlError(e);
        }

        LdapTree traceResult = treeList;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TResLdapTree.class.getName(), "getTrees", traceResult);
        }
        return traceResult;
    }

    /**
     * Performs a select from the result set and stores the information
     * retrieved in a <code>LdapTree</code> object.
     */
    private LdapTree fetchTree() throws SQLException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TResLdapTree.class.getName(), "fetchTree", "");
        }

        getPhase();

        LdapTree ldapTree = new LdapTree();

        // Columns are read in select order: id, name, computer, user, password; each get call is
        // assumed to advance the column index set up by getPhase.
        ldapTree.ltTreeID = getInt(resultSet);
        ldapTree.setLtName(getString(resultSet));
        ldapTree.ltComputerID = getInt(resultSet);
        ldapTree.ltLdapUser = getString(resultSet);
        ldapTree.ltPassword = getString(resultSet);

        LdapTree traceResult = ldapTree;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TResLdapTree.class.getName(), "fetchTree", traceResult);
        }
        return traceResult;
    }

    /**
     * Creates an array of packed linked lists containing the <code>LdapTree</code>
     * objects representing the LDAP trees in the database.
     *
     * @return the packed trees
     */
    public LdapTree[] getPackedTree() throws GeneralException {
        // Passing -1 takes the all-trees path of getTrees, including trees that have no stored
        // credentials.
        return LdapTree.pack(getTrees(-1));
    }

    /**
     * Prepares the statement used by a call to getByName.
     */
    public void prepGetByName() throws GeneralException {
        // Must be called before getByName, which only binds the name and runs the statement
        // prepared here.
        selectStmt = prepareStmt(SELECT + WHERE_NAME_EQUALS);
    }

    /**
     * Returns a <code>LdapTree</code> object describing the LDAP tree having the
     * specified name.
     *
     * @param treeName a <CODE>String</CODE> value
     * @return the tree, or null if not found
     */
    public LdapTree getByName(String treeName) throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TResLdapTree.class.getName(), "getByName", "treeName");
        }

        try {
            setPhase();
            setString(selectStmt, treeName);
            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();

            if (resultSet.next()) {
                LdapTree traceResult = fetchTree();
                if (TraceLogger.enableTrace) {
                    TraceLogger.exit(TResLdapTree.class.getName(), "getByName", traceResult);
                }
                return traceResult;
            }
        }
        catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TResLdapTree.class.getName(), "getByName", e);
            }

            stmtType = 0;
            sqlError(e);
        }

        LdapTree traceResult = null;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TResLdapTree.class.getName(), "getByName", traceResult);
        }
        return traceResult;
    }

    /**
     * Prepares the statement used by a call to getTreeID.
     */
    public void prepGetTreeID() throws GeneralException {
        // Must be called before getTreeID; save calls it itself and closes the select when done.
        selectStmt = prepareStmt(SELECT_ID);
    }

    /**
     * Get the tree id for the named tree
     *
     * @param treeName Name of the Ldap tree
     * @return tree id >= 0 if found, otherwise -1.
     */
    public int getTreeID(String treeName)
            throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TResLdapTree.class.getName(), "getTreeID", "treeName");
        }

        try {
            setPhase();
            setString(selectStmt, treeName);
            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();
            // The phase is reset after the query so that getPhase starts reading at the first
            // column of the row.
            stmtPhase = 1;

            if (resultSet.next()) {
                getPhase();
                int traceResult = getInt(resultSet);
                if (TraceLogger.enableTrace) {
                    TraceLogger.exit(TResLdapTree.class.getName(), "getTreeID", traceResult);
                }
                // Only the first matching row is used; a name is expected to map to at most one
                // tree.
                return traceResult;
            }
        }
        catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TResLdapTree.class.getName(), "getTreeID", e);
            }

            stmtType = 0;
            sqlError(e);
        }

        // -1 signals no tree with this name; save relies on this value to decide which trees to
        // insert.
        int traceResult = -1;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TResLdapTree.class.getName(), "getTreeID", traceResult);
        }
        return traceResult;
    }

    /**
     * Prepares the statement used by a call to getProbeAgent.
     */
    public void prepGetProbeAgent() throws GeneralException {
        // Must be called before getProbeAgent, which reuses this statement.
        selectStmt = prepareStmt(SELECT_NOVELL_PROBE_AGENT);
    }

    /**
     * Return the probe agent for the Novell/LDAP tree
     * given the filer located in the tree
     *
     * @param filerID Filer
     * @return probe agent, otherwise -1
     */
    public int getProbeAgent(int filerID)
            throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TResLdapTree.class.getName(), "getProbeAgent", "filerID");
        }

        try {
            setPhase();
            setInt(selectStmt, filerID);
            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();

            // Only the first row is used if the filer's domain matches more than one tree row.
            if (resultSet.next()) {
                getPhase();
                int traceResult = getInt(resultSet);
                if (TraceLogger.enableTrace) {
                    TraceLogger.exit(TResLdapTree.class.getName(), "getProbeAgent", traceResult);
                }
                return traceResult;
            }
        }
        catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TResLdapTree.class.getName(), "getProbeAgent", e);
            }

            stmtType = 0;
            sqlError(e);
        }
        // -1 means the computer is not in a domain that is linked to any tree.
        int traceResult = -1;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TResLdapTree.class.getName(), "getProbeAgent", traceResult);
        }
        return traceResult;
    }

    /**
     * Prepares the <code>PreparedStatement</code> used by a call to
     * <code>fetchByID</code>.
     */
    public void prepFetchByID()
            throws GeneralException {
        // Must be called before either fetchByID overload.
        selectStmt = prepareStmt(SELECT_NAME);
    }

    /**
     * Returns a string representing the name associated to the specified
     * resource ID in the database.
     *
     * @param treeID       the tree id
     * @param failFriendly if true, a placeholder name is returned when no entry exists
     */
    public String fetchByID(int treeID, boolean failFriendly)
            throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TResLdapTree.class.getName(), "fetchByID", "treeID, failFriendly");
        }

        String result = null;

        setPhase();

        try {
            setInt(selectStmt, treeID);
            stmtPhase = 3;
            resultSet = selectStmt.executeQuery();

            if (nextResult()) {
                getPhase();
                result = getString(resultSet);
            } else if (failFriendly) {
                // The placeholder keeps the id visible, for example tree 42 gives "? (42)"; with
                // failFriendly false a missing row returns null.
                result = "? (" + treeID + ")";
            }
        }
        catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TResLdapTree.class.getName(), "fetchByID", e);
            }

            stmtType = 0;
            sqlError(e);
        }

        // Closes the result set but keeps the prepared statement, so repeated lookups can reuse
        // it.
        closeResultSet();
        String traceResult = result;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TResLdapTree.class.getName(), "fetchByID", traceResult);
        }
        return traceResult;
    }

    /**
     * Returns a string representing the name associated to the specified
     * resource ID in the database, or a placeholder name if no entry exists
     * for this resource ID.
     *
     * @param treeID the tree id
     */
    public String fetchByID(int treeID)
            throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TResLdapTree.class.getName(), "fetchByID", "treeID");
        }

        // Always asks for the placeholder, so this overload never returns null for a missing row
        // unless the query fails.
        String traceResult = fetchByID(treeID, true);
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TResLdapTree.class.getName(), "fetchByID", traceResult);
        }
        return traceResult;
    }

    /**
     * Saves the trees in the specified list of trees to the database.
     *
     * @param treeList linked list of trees to save
     */
    public void save(LdapTree treeList)
            throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TResLdapTree.class.getName(), "save", "treeList");
        }

        // A null list is a no-op and opens no statements.
        if (treeList == null) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(TResLdapTree.class.getName(), "save");
            }
            return;
        }

        int insertCount = 0;

// See which entries need to be inserted
        prepGetTreeID();

        for (LdapTree tree = treeList; tree != null; tree = tree.ltNext) {
            // First pass: every tree gets its existing id or -1, and only the -1 entries are
            // counted, so a list of five trees with two already stored reserves three ids.
            tree.ltTreeID = getTreeID(tree.getTrueLtName());
            if (tree.ltTreeID == -1) {
                insertCount++;
            }
        }

        if (insertCount > 0) {
// Get an identifier for each insert that will be done
            int id = 0;

            try {
                // Reserves insertCount consecutive identifiers in one call and returns the first;
                // if this fails, sqlError is relied on to leave the method, so id is never used at
                // its default of 0.
                id = AutoIdentifier.getIdentifier(1, insertCount);
            }
            catch (SQLException sqle) {
                if (TraceLogger.enableTrace) {
                    TraceLogger.exception(TResLdapTree.class.getName(), "save", sqle);
                }
                sqlError(sqle);
// Handled by sqlError()
            }

            insertStmt = prepareStmt(INSERT);

            for (LdapTree tree = treeList; tree != null; tree = tree.ltNext) {
                if (tree.ltTreeID == -1) {
                    // Each new tree takes the next value of the block reserved above, so two new
                    // trees starting at id 500 get 500 and 501; the block size must equal the
                    // count taken in the first pass.
                    tree.ltTreeID = id++;

                    if (!insert(tree)) {
// Maybe some one else inserted the same tree
                        tree.ltTreeID = getTreeID(tree.getTrueLtName());
                    }
                }
            }

            closeInsert();
        }

        closeSelect();

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TResLdapTree.class.getName(), "save");
        }
    }

    /**
     * This inserts a tree into the table t_res_ldap_tree.
     */
    private boolean insert(LdapTree tree)
            throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TResLdapTree.class.getName(), "insert", "tree");
        }

        try {
            setPhase();
//----------------------------------
//      Insert into t_res_ldap_tree
//----------------------------------
            setInt(insertStmt, tree.ltTreeID);
            setString(insertStmt, tree.getTrueLtName());
            setInt(insertStmt, tree.ltComputerID);

            executeUpdate(insertStmt);
            // Each row is committed on its own, so a later failure in the same save does not undo
            // rows already inserted.
            dbc.commit();

            boolean traceResult = true;
            if (TraceLogger.enableTrace) {
                TraceLogger.exit(TResLdapTree.class.getName(), "insert", traceResult);
            }
            return traceResult;
        }
        catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TResLdapTree.class.getName(), "insert", e);
            }

            // Only a duplicate key is tolerated and reported as false; any other SQL failure goes
            // through sqlError with stmtType 1 marking the insert statement.
            if (!SQLUtil.isDuplicateKeyViolation(e)) {
                stmtType = 1;
                sqlError(e);
            }
        }

        boolean traceResult = false;
        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TResLdapTree.class.getName(), "insert", traceResult);
        }
        return traceResult;
    }

    /**
     * @param treeID Tree id
     * @param computerID new computer id
     * @param oldComputerID current computer id
     * @throws GeneralException
     */
    public void updateComputerID(int treeID, int computerID, int oldComputerID) throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TResLdapTree.class.getName(), "updateComputerID", "treeID, computerID, oldComputerID");
        }

        // The update matches only while the tree still points to oldComputerID, so if another
        // caller has already moved the tree nothing changes.
        updateStmt = prepareStmt(UPDATE_COMPUTER_ID);

        // Resets the binding state by hand because this statement is prepared here rather than
        // through a prep method followed by setPhase.
        stmtPhase = 0;
        colIndex = 1;

        try {
            setInt(updateStmt, computerID);
            setInt(updateStmt, treeID);
            setInt(updateStmt, oldComputerID);
            executeUpdate(updateStmt);
        }
        catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TResLdapTree.class.getName(), "updateComputerID", e);
            }
            stmtType = 2;
            sqlError(e);
        }

        // Commits even when no row matched the expected old computer.
        commit();
        closeUpdate();

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TResLdapTree.class.getName(), "updateComputerID");
        }
    }

    /**
     * @param treeID Tree id
     * @param computerID new computer id
     * @throws GeneralException
     */
    public void updateGuiID(int treeID, int computerID) throws GeneralException {
        if (TraceLogger.enableTrace) {
            TraceLogger.entry(TResLdapTree.class.getName(), "updateGuiID", "treeID, computerID");
        }

        // Unlike updateComputerID, this overwrites the computer whatever it currently is, and does
        // not commit here; the caller's transaction handling decides when it is stored.
        updateStmt = prepareStmt(UPDATE_GUI_ID);

        stmtPhase = 0;
        colIndex = 1;

        try {
            setInt(updateStmt, computerID);
            setInt(updateStmt, treeID);
            executeUpdate(updateStmt);
        }
        catch (SQLException e) {
            if (TraceLogger.enableTrace) {
                TraceLogger.exception(TResLdapTree.class.getName(), "updateGuiID", e);
            }
            stmtType = 2;
            sqlError(e);
        }

        closeUpdate();

        if (TraceLogger.enableTrace) {
            TraceLogger.exit(TResLdapTree.class.getName(), "updateGuiID");
        }
    }

}
