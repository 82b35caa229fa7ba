/*
 * Stores and reads admin logins (user name and password) for NAS filers, one row per resource id,
 * with the id DEFAULT_FILER_LOGIN holding a global login. Writes go through updateLogin, which
 * tries an update, then an insert, then an update again, and needs prepLoginUpdate before it and
 * closeLoginUpdate after it. The read paths attach these logins to filer lists built from other
 * tables: getWindowsFilers, getDomainVisibleFilers, getFilerLogins and getLicenseData. All methods
 * share the inherited statement and resultSet fields, so fetchLogin only works once a caller has
 * prepared selectStmt with SELECT_LOGIN.
 */
package com.syrerio.itsrm.Nas.repository;

import com.syrerio.itsrm.Nas.common.NasFiler;
import com.syrerio.itsrm.Nas.common.NasLicenseData;
import com.syrerio.itsrm.TStorm.common.Domain;
import com.syrerio.itsrm.TStorm.common.LdapTree;
import com.syrerio.itsrm.TStorm.common.NasFilerAdmin;
import com.syrerio.itsrm.TStorm.repository.TResDomain;
import com.syrerio.itsrm.TStorm.repository.TStatComputer;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.common.MutableInteger;
import com.syrerio.itsrm.common.Packer;
import com.syrerio.itsrm.logging.TraceLogger;
import com.syrerio.itsrm.repository.RepositoryAccessor;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.repository.TResComputer;
import com.syrerio.itsrm.server.LicenseManager;
import com.syrerio.itsrm.server.LicenseQueryable;
import com.syrerio.itsrm.server.Server;
import com.syrerio.itsrm.server.guireq.LicenseData;
import com.syrerio.itsrm.server.guireq.LicensedComputer;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

/**
 *  Corresponds to the <b>T_RES_PWD</b> table. <p>
 *
 *  Note: This interacts with the <b>T_RES_HOST</b>, <b>T_RES_SHARE</b>
 *  and <b>T_RES_DOMAIN</b> tables.
 **/
public class TResPwd
  extends RepositoryAccessor
  implements LicenseQueryable
{
  /** table name **/
  public static final String TABLE_NAME = "t_res_pwd";

  /** key column **/
  public static final String ID_COLUMN = "resource_id";

  /** constant for a global login **/
  public static final int DEFAULT_FILER_LOGIN = -1;

  /** insert **/
  private static final String INSERT
    = "insert into t_res_pwd (resource_id, user_name, pwd) values (?,?,?)";

  /** update **/
  private static final String UPDATE
    = "update t_res_pwd set user_name = ?, pwd = ?"
    + " where resource_id = ?";

  /** select all **/
  private static final String SELECT
    = "select resource_id, user_name, pwd from t_res_pwd";

  /** select a login for a filer **/
  private static final String SELECT_LOGIN
    = "select user_name, pwd from t_res_pwd"
    + " where resource_id = ?";

  /**
   * Select all filers connected to a domain.
   * The first select retrieves the filers that have a login. The second
   * retrieves the filers that do not have a login.
   */
  private static final String SELECT_DOMAIN_VISIBLE_FILERS_START
    = "select c.host_name, c.computer_id, p.user_name, p.pwd"
    + " from t_res_pwd p, t_res_host c, t_res_share s, t_res_domain d"
    + " where d.domain_id = s.computer_id"
    + " and s.resource_id = c.computer_id"
    + " and s.resource_type = 1"
    + " and c.computer_id = p.resource_id"
    + " and d.name = ?"
    + " union all"
    + " select cc.host_name, cc.computer_id, ";
  /**
   * Second half of the union: filers in the named domain that have no t_res_pwd row. Its own
   * domain-name placeholder is why getDomainVisibleFilers binds the name twice.
   */
  private static final String SELECT_DOMAIN_VISIBLE_FILERS_END
    = " from t_res_host cc, t_res_share ss, t_res_domain dd"
    + " where dd.domain_id = ss.computer_id"
    + " and ss.resource_id = cc.computer_id"
    + " and ss.resource_type = 1"
    + " and dd.name = ?"
    + " and ss.resource_id not in (select resource_id from t_res_pwd)";

  /**
   * Built once by the static block below so that the query text matches the database in use;
   * getDomainVisibleFilers prepares it on every call.
   */
  private static String selectDomainVisibleFilers;

  static
  {
    // 900 is only the starting capacity; the buffer grows if the joined text is longer.
    StringBuffer buf = new StringBuffer(900);
    buf.append(SELECT_DOMAIN_VISIBLE_FILERS_START);
    String middleSection;
    if (SQLUtil.isCloudscape() || SQLUtil.isUDB())
    {
      // Cloudscape and DB2 get explicit types on the null columns in the
      // UNION ALL select above.
      middleSection = "cast (null as varchar(64)), cast (null as varchar(128))";
    }
    else
      middleSection = "null, null";
    // The two nulls stand in for user_name and pwd, so both halves of the union return the same
    // four columns: host_name, computer_id, user_name, pwd.
    buf.append(middleSection);
    buf.append(SELECT_DOMAIN_VISIBLE_FILERS_END);
    selectDomainVisibleFilers = buf.toString();
  }

  /** constructor */
  public TResPwd(Connection dbc)
  {
    super(dbc);
    tableName = TABLE_NAME;
  }

  /**
   * Prepares the insert and update statements for the logins.
   **/
  public void prepLoginUpdate()
    throws GeneralException
  {
    // update and insert bind into these fields without checking them, so this must run before any
    // updateLogin call.
    insertStmt = prepareStmt(INSERT);
    updateStmt = prepareStmt(UPDATE);
  }

  /**
   * Closes update statements.
   **/
  public void closeLoginUpdate()
    throws GeneralException
  {
    // Ends what prepLoginUpdate opened; call it once the batch of updateLogin calls is done.
    closeInsert();
    closeUpdate();
  }

  /**
   * Updates a resource Id and login information in the T_RES_PWD table.
   * If the ID already exists, and if new values are specified,
   * then those values replace the current ones.
   * The updates are committed.
   *
   * @param resourceID the unique key for the row.
   * @param userName is the 'user (domain) name'.
   * @param pwd is the password.
   * @exception GeneralException on error.
   **/
  public void updateLogin(int resourceID, String userName, String pwd)
    throws GeneralException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TResPwd.class.getName(), "updateLogin", "resourceID, userName, pwd");
    // Delegates with commit set to true, so each call is committed on its own.
    updateLogin(resourceID, userName, pwd, true);
    if (TraceLogger.enableTrace)
      TraceLogger.exit(TResPwd.class.getName(), "updateLogin");
  }

  /**
   * Updates a resource Id and login information in the T_RES_PWD table.
   * If the ID already exists, and if new values are specified,
   * then those values replace the current ones.
   *
   * @param resourceID the unique key for the row.
   * @param userName is the 'user (domain) name'.
   * @param pwd is the password.
   * @param commit if <code>true</code> then the updates are automatically
   * committed.
   * @exception GeneralException on error.
   **/
  public void updateLogin(int resourceID, String userName, String pwd,
                          boolean commit)
    throws GeneralException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TResPwd.class.getName(), "updateLogin", "resourceID, userName, pwd, commit");

    // first try an update
    if (!update(resourceID, userName, pwd, commit))
    {
      // if the update failed then try an insert
      if (!insert(resourceID, userName, pwd, commit))
      {
        // update again in case someone else inserted before the current thread
        update(resourceID, userName, pwd, commit);
      }
    }

    // The result of the final retry update is not checked, so this method returns normally
    // whichever branch was taken.
    if (TraceLogger.enableTrace)
      TraceLogger.exit(TResPwd.class.getName(), "updateLogin");
  }

  /**
   * Try to update T_RES_PWD row with specified info.
   *
   * @param resourceID the unique key for the row.
   * @param userName is the 'user (domain) name'.
   * @param pwd is the password.
   * @param commit if <code>true</code> then the updates are automatically
   * committed.
   * @return <code>true</code> if the update was successful.
   * @exception GeneralException on error.
   */
  private boolean update(int resourceID, String userName, String pwd,
                         boolean commit)
    throws GeneralException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TResPwd.class.getName(), "update", "resourceID, userName, pwd, commit");

    // Stays false unless executeUpdate reports at least one changed row.
    boolean updated = false;

    try
    {
      setPhase();
      // The bind calls carry no position, so their order has to follow the UPDATE placeholders:
      // user_name, pwd, then resource_id.
      setString(updateStmt, userName);
      setString(updateStmt, pwd);
      setInt(updateStmt, resourceID);

      // Zero changed rows means no row exists for this id yet; for example, id 12 with no row
      // gives 0, false, and updateLogin then tries insert.
      updated = executeUpdate(updateStmt) > 0;

      // With commit false, the caller owns the transaction and must commit it.
      if (commit)
        dbc.commit();
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(TResPwd.class.getName(), "update", e);
      // stmtType is set just before sqlError; each method here uses a fixed value: 2 for update, 1
      // for insert and 0 for the selects.
      stmtType = 2;
      sqlError(e);
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(TResPwd.class.getName(), "update", updated);

    return updated;
  }

  /**
   * Try to insert T_RES_PWD row with specified info.
   *
   * @param resourceID the unique key for the row.
   * @param userName is the 'user (domain) name'.
   * @param pwd is the password.
   * @param commit if <code>true</code> then the updates are automatically
   * committed.
   * @return <code>true</code> if the insert was successful.
   * @exception GeneralException on error.
   */
  private boolean insert(int resourceID,  String userName, String pwd,
                         boolean commit)
    throws GeneralException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TResPwd.class.getName(), "insert", "resourceID, userName, pwd, commit");

    boolean inserted = false;

    try
    {
      setPhase();
      // INSERT takes resource_id first, unlike UPDATE, so the bind order differs from update().
      setInt(insertStmt, resourceID);
      setString(insertStmt, userName);
      setString(insertStmt, pwd);

      executeUpdate(insertStmt);
      if (commit)
        dbc.commit();
      // Set only after both the execute and the optional commit have succeeded.
      inserted = true;
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(TResPwd.class.getName(), "insert", e);
      // A duplicate key means another writer added the row first. That case is not passed to
      // sqlError, so insert returns false and updateLogin retries the update.
      if (!SQLUtil.isDuplicateKeyViolation(e))
      {
        stmtType = 1;
        sqlError(e);
      }
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(TResPwd.class.getName(), "insert", inserted);

    return inserted;
  }

  /**
   * Get all the info required to build a license report for nas.
   *
   * @param ignored not used
   *
   * @see LicenseQueryable#getLicenseData(byte, LicensedComputer[])
   */
  public LicenseData getLicenseData(byte productCode,LicensedComputer[] ignored)
    throws GeneralException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TResPwd.class.getName(), "getLicenseData", "productCode, ignored");

    NasLicenseData licenseData = new NasLicenseData();
    // First fetch the NAS filer configurations.
    NasFilerAdmin winFilers = getWindowsFilers();

    String[] defaultIdAndPwd = getDefaultLogin();
    // getDefaultLogin returns null when there is no global row; the default login fields of
    // licenseData are then left untouched.
    if (defaultIdAndPwd != null && defaultIdAndPwd.length >= 2)
    {
      licenseData.ldDefaultLogin = defaultIdAndPwd[0];
      licenseData.ldDefaultPassword = defaultIdAndPwd[1];
    }

    // Build a HashMap of NasFilerAdmin objects.  Before needing to get them
    // by filer ID during the next phase, this is a faster data retrieval
    // technique than walking through the whole list each time a match is
    // needed.
    HashMap map = new HashMap();
    // Keyed by filer id so that the loop below can find each filer directly instead of walking the
    // list for every licensed computer.
    for (NasFilerAdmin nfa = winFilers; nfa != null; nfa = nfa.nfaNext)
      map.put(new MutableInteger(nfa.nfaFilerID), nfa);

    // Get the licensing information for all the NAS filers.
    LicenseManager lm = Server.licenseMgr;
    // One key object is reused for every lookup, with only its value changed for each computer.
    MutableInteger hashKey = new MutableInteger();
    TResComputer tResComp = new TResComputer(dbc);
    LicensedComputer filerList = tResComp.selectNasFilers();
    for (LicensedComputer lc = filerList; lc != null; lc = (LicensedComputer)lc.lcNext)
    {
      // The same answer is stored on the LicensedComputer at index 4 of lcLicensedProducts and,
      // when the filer also appears in the map, on its NasFilerAdmin.
      boolean statLicensed = lm.isComputerLicensed(lc.lcComputerID, (byte) 4);
      lc.lcLicensedProducts[4] = statLicensed;
      hashKey.value = lc.lcComputerID;
      NasFilerAdmin nfa = (NasFilerAdmin)map.get(hashKey);
      if (nfa != null)
      {
        nfa.nfaIsLicensed = statLicensed;
        // Domain names come only from the admin records, so computers missing from the map keep
        // their lcDomain.
        lc.lcDomain = nfa.nfaDomainName;
      }
    }

    // Only the licensed filers are required for the GUI.  Leave them
    // in the map and get the values as a Collection and then iterate over
    // that Collection and remove the non-licensed ones.
    Collection c = map.values();
    // c is the live values view of map, so i.remove() drops entries from map and c.size() counts
    // only the licensed filers; for example, 5 filers with 2 unlicensed give an array of 3.
    Iterator i = c.iterator();
    while (i.hasNext())
    {
      NasFilerAdmin nfa = (NasFilerAdmin)i.next();
      if (!nfa.nfaIsLicensed)
        i.remove();
    }
    licenseData.ldFilerAdmin = new NasFilerAdmin[c.size()];
    c.toArray(licenseData.ldFilerAdmin);

    // Set the list of all filers.
    licenseData.ldLicenses = (LicensedComputer[]) Packer.pack(filerList);

    if (TraceLogger.enableTrace)
      TraceLogger.exit(TResPwd.class.getName(), "getLicenseData", licenseData);
    return licenseData;
  }

  /**
   * Fetches all known NAS filers, and their admin logins
   * (if any), from the resource repository.
   * Licensing information is not returned.
   *
   * @return The head of the NasFilerAdmin list.
   * @exception GeneralException the results could not be extracted from
   * the result set.
   **/
  public NasFilerAdmin getWindowsFilers()
    throws GeneralException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TResPwd.class.getName(), "getWindowsFilers", "");

    // Get all the known filers.
    TStatComputer tcomp = new TStatComputer(dbc);
    // When no filers are found, the login table is not queried and null is returned.
    NasFilerAdmin filers = tcomp.selectWindowsFilers();

    // Get their admin logins and assign them to each filer.
    if (filers != null)
    {
      try
      {
        staticStmt = createStatement();
        // Reads every login row, including the global one; rows whose id matches no filer, such as
        // the global row, are skipped.
        resultSet = staticStmt.executeQuery(SELECT);
        while (nextResult())
        {
          getPhase();
          int ID = getInt(resultSet);
          // Linear scan for each row, so the cost grows with login rows times filers.
          for (NasFilerAdmin nfa = filers; nfa != null;
               nfa = nfa.nfaNext)
          {
            if (nfa.nfaFilerID == ID)
            {
              // Columns follow SELECT after resource_id: user_name, then pwd.
              nfa.nfaUserName    = getString(resultSet);
              nfa.nfaPassword    = getString(resultSet);
              // Only the first filer with a matching id receives the login.
              break;
            }
          }
        }
        closeStaticStmt();
      }
      catch (SQLException e)
      {
        if (TraceLogger.enableTrace)
          TraceLogger.exception(TResPwd.class.getName(), "getWindowsFilers", e);
        stmtType = 0;
        sqlError(e);
      }
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(TResPwd.class.getName(), "getWindowsFilers", filers);
    return filers;
  }

  /**
   * Fetches all the NAS filers connected to the specified domain.
   * Note that the id is the filer computer ID, not the domain
   * computer ID.  There may be more than one row with the same
   * id even though the other columns may be different.
   *
   * @param domainName is the name of the domain to be queried.
   * @return A list of the filers.
   * @exception GeneralException on error.
   */
  public NasFiler getDomainVisibleFilers(String domainName)
    throws GeneralException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TResPwd.class.getName(), "getDomainVisibleFilers", "domainName");

    NasFiler filerList = null;

    // Goes into the inherited selectStmt; closeSelect after the loop releases it on the normal
    // path.
    selectStmt = prepareStmt(selectDomainVisibleFilers);
    try
    {
      setPhase();
      // The first placeholder belongs to the half with logins and the second to the half without;
      // both take the same domain name.
      setString(selectStmt, domainName);
      setString(selectStmt, domainName);
      resultSet = selectStmt.executeQuery();
      while (nextResult())
      {
        NasFiler nf = new NasFiler();
        getPhase();

        // Reads the union columns in order: host_name, computer_id, user_name, pwd.
        nf.nfName = getString(resultSet);
        nf.nfComputerID = getInt(resultSet);
        String userName = getString(resultSet);
        // wasNull refers to user_name. It is null for rows from the second half, and those filers
        // keep a null nfLdapTree without the password column being read.
        if (!resultSet.wasNull())
        {
          LdapTree ltree = new LdapTree();
          nf.nfLdapTree = ltree;
          ltree.ltLdapUser = userName;
          ltree.ltPassword = getString(resultSet);
        }

        // Each filer is put at the head of the list, so the list comes out in reverse result-set
        // order.
        nf.nfNext = filerList;
        filerList = nf;
      }
      closeSelect();
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(TResPwd.class.getName(), "getDomainVisibleFilers", e);
      stmtType = 0;
      sqlError(e);
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(TResPwd.class.getName(), "getDomainVisibleFilers", filerList);
    return filerList;
  }

  /**
   * Fetches the global (filer) login, if any.
   *
   * @return A two element array. The first element is the user name,
   *         and the second element is the password. If there is no
   *         global login then <code>null</code> is returned.
   * @exception GeneralException on error.
   */
  public String[] getDefaultLogin()
    throws GeneralException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TResPwd.class.getName(), "getDefaultLogin", "");

    String[] result = null;

    // fetchLogin binds into selectStmt, so it is prepared here and closed below whether or not a
    // row was found.
    selectStmt = prepareStmt(SELECT_LOGIN);
    // Allocated before the fetch and replaced by null when no global row exists, as the javadoc
    // promises.
    result = new String[2]; // user name and password
    if (!fetchLogin(DEFAULT_FILER_LOGIN, result))
      result = null;

    closeSelect();

    if (TraceLogger.enableTrace)
      TraceLogger.exit(TResPwd.class.getName(), "getDefaultLogin", result);
    return result;
  }

  /**
   * Fetches the login (user name and password) for a filer.
   * The prepare and close statement methods must be called.
   *
   * @param resourceID is the filer computer id. It could also be the global
   * login identifier.
   * @param login is an array for returning the user name and password.
   * @return <code>true</code> if the login was found.
   * @exception GeneralException on error.
   */
  private boolean fetchLogin(int resourceID, String[] login)
    throws GeneralException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TResPwd.class.getName(), "fetchLogin", "resourceID, login");

    boolean rowFetched = false;

    try
    {
      setPhase();
      // SELECT_LOGIN has one placeholder, resource_id.
      setInt(selectStmt, resourceID);
      resultSet = selectStmt.executeQuery();
      // Only the first row is read; the result is true exactly when one was present.
      rowFetched = nextResult();
      if (rowFetched)
      {
        getPhase();
        // login needs at least two slots. It is written only when a row was found, so on false it
        // keeps whatever it held before.
        login[0] = getString(resultSet);
        login[1] = getString(resultSet);
      }
      // Only the result set is closed; the statement stays prepared, so getNasLogins can call this
      // once per filer.
      closeResultSet();
    }
    catch (SQLException e)
    {
      if (TraceLogger.enableTrace)
        TraceLogger.exception(TResPwd.class.getName(), "fetchLogin", e);
      stmtType = 0;
      sqlError(e);
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(TResPwd.class.getName(), "fetchLogin", rowFetched);
    return rowFetched;
  }

  /**
   * Assigns either LdapTree objects or passwords (for Windows
   * filers) to a list of Filers.
   *
   * @param i is an iterator for a list of <code>NasFiler</code> objects.
   * @exception GeneralException the results could not be extracted from
   * the result set or could not create the tree.
   */
  public void getFilerLogins(Iterator i)
    throws GeneralException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TResPwd.class.getName(), "getFilerLogins", "i");

    // First fetch all the Novell filers.
    NasFiler nfList = null;
    // Caches trees by name so that each tree is fetched at most once per call.
    HashMap treeMap = new HashMap();
    TResLdapTree ltree = new TResLdapTree(dbc);
    // getByName needs this prepare step; ltree.closeSelect after the loop releases it.
    ltree.prepGetByName();
    while (i.hasNext())
    {
      NasFiler nf = (NasFiler)i.next();
      // equals is called on nfManufacturer, so every filer from the iterator must have a non-null
      // manufacturer.
      if (nf.nfManufacturer.equals("NOVELL"))
      {
        // Parse out the tree name.
        int pos = nf.nfName.lastIndexOf(':');
        // The tree name is the text after the last colon, e.g. "srv1:CORP" gives "CORP". Names
        // without a colon are skipped, and nfLdapTree is left as it was.
        if (pos == -1)
          continue;
        String treeName = nf.nfName.substring(pos+1);

        // See if the tree object has already been fetched.
        LdapTree t = (LdapTree) treeMap.get(treeName);
        if (t == null)
        {
          // Didn't find one, try to fetch it.
          t = ltree.getByName(treeName);
          if (t == null)
          {
            // Names with no tree are not cached, so a later filer with the same name queries
            // again.
            continue;
          }
          else
            treeMap.put(treeName, t);
        }

        // Filers in the same tree share one LdapTree instance.
        nf.nfLdapTree = t;
      }
      else
      {
        // Windows filers
        nf.nfNext = nfList;
        // Windows filers are relinked through nfNext into a new list in reverse order; this
        // overwrites their previous nfNext.
        nfList = nf;
      }
    }
    ltree.closeSelect();
    ltree = null;

    // For Windows filers, get the domains and the filer logins.
    if (nfList != null)
    {
      // only done if there's a license
      if (!Server.licenseMgr.isExpired((byte) 4))
      {
        // Get the domain for the filer.
        TResDomain tdom = new TResDomain(dbc);
        tdom.prepFetchByComputerID();
        // A new Domain is created only after one has been attached to a filer, so lookups that
        // find nothing reuse the same object.
        Domain d = new Domain();
        for (NasFiler nf = nfList; nf != null; nf = nf.nfNext)
        {
          // Domains are looked up by the filer's own computer id.
          d.domID = nf.nfComputerID;
          tdom.fetchByID(d, false);
          if (d.domName != null)
          {
            nf.nfDomain = d;
            d = new Domain();
          }
        }
        tdom.closeSelect();
        // Passing true makes filers without their own login fall back to the global login. When
        // the license check above fails, Windows filers get neither domains nor logins.
        getNasLogins(nfList, true);
      }
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(TResPwd.class.getName(), "getFilerLogins");
  }

  /**
   * Assigns the logins of NAS filers.
   * The NasFiler entries must be assigned a login even if there isn't
   * one defined.
   *
   * @param filerList is a list of <code>NasFiler</code> objects whose login
   * information is to be fetched.
   * @param getDefaultLogin if <code>true</code> then if there isn't
   * a login for a filer, then the default is assigned instead.
   * @exception GeneralException the results could not be extracted from the
   * result set or could not create the tree.
   */
  private void getNasLogins(NasFiler filerList, boolean getDefaultLogin)
    throws GeneralException
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TResPwd.class.getName(),"getNasLogins","filerList, getDefaultLogin");

    LdapTree defaultLogin = null;
    // When no default is wanted the flag starts true, so the global row is never read and filers
    // without a login get null.
    boolean defaultFetched = (getDefaultLogin == false);
    // One buffer serves every fetch; makeLdapTree moves its two strings into a new object each
    // time, so reusing it between filers is fine.
    String[] buffer = new String[2];

    // For each filer, get the id and password.
    selectStmt = prepareStmt(SELECT_LOGIN);
    for (NasFiler nf = filerList; nf != null; nf = nf.nfNext)
    {
      if (fetchLogin(nf.nfComputerID, buffer))
      {
        // Found a login for the filer.
        nf.nfLdapTree = makeLdapTree(buffer);
      }
      else
      {
        // The global login is read at most once, for the first filer that lacks its own. For
        // example, with A (own), B (none) and C (none), there are three filer queries plus one
        // global query for B, and C reuses the result.
        if (!defaultFetched)
        {
          // Try to fetch the global login.
          defaultFetched = true;
          // When there is no global row, defaultLogin stays null and every filer without a login
          // gets null.
          if (fetchLogin(DEFAULT_FILER_LOGIN, buffer))
            defaultLogin = makeLdapTree(buffer);
        }

        // Use the global login, which may be null.
        nf.nfLdapTree = defaultLogin;
      }
    }

    if (TraceLogger.enableTrace)
      TraceLogger.exit(TResPwd.class.getName(),"getNasLogins");
  }

  /**
   * Returns a new LdapTree object from a two element array.
   *
   * @param buffer contains the logon id and password.
   * @return a new-ed object.
   **/
  private LdapTree makeLdapTree(String[] buffer)
  {
    if (TraceLogger.enableTrace)
      TraceLogger.entry(TResPwd.class.getName(), "makeLdapTree", "buffer");

    // The new tree keeps references to the two strings in the buffer, so later writes to the
    // buffer slots do not change it.
    LdapTree tree = new LdapTree();
    tree.ltLdapUser = buffer[0];
    tree.ltPassword = buffer[1];

    if (TraceLogger.enableTrace)
      TraceLogger.exit(TResPwd.class.getName(), "makeLdapTree", tree);

    return tree;
  }
}
