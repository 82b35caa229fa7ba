package com.syrerio.sanmgmt.middleware.data;

import com.ibm.tpc.authorization.data.DBOperationFailedException;
import com.ibm.tpc.authorization.data.InvalidConfigurationException;
import com.ibm.tpc.authorization.data.Role;
import com.ibm.tpc.authorization.operation.AuthorizationManager;
import com.ibm.tpc.infrastructure.database.DBConnPoolDataSource;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.ibm.tpc.sso.common.TpcAdminGroup;
import com.syrerio.sanmgmt.util.InterpResolver;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public final class TPCRoles {

    /**
     * Set to null by the static block and created lazily under the class lock in getInstance.
     */
    private static TPCRoles instance;

    public final static int INVALID_USER = -1;

    public final static int INVALID_PASSWORD = -2;

    /**
     * Has the same value as INVALID_PASSWORD, so callers cannot tell the two results apart by
     * code.
     */
    public final static int API_ERROR = -2;

    public final static int RIGHTS_ALREADY_ENABLED = 0;

    public final static int RIGHTS_NOT_ENABLED = 1;

    public final static int SUCCESS = 2;

    public static final String SE_SERVICE_LOGON_NAME = "SeServiceLogonRight";

    static {
        // The native library is loaded once, when the class is loaded. With no tpc.environment
        // set, or with "Data Server", it is found through java.library.path; with "Device_Server"
        // it is taken from an absolute path under the base directory. Any other value loads
        // nothing, and a load failure is only printed, so the native calls later throw
        // UnsatisfiedLinkError.
        try {
            String env = System.getProperty("tpc.environment");
            if (env == null) {
                System.loadLibrary("TPCCommon");
            } else {
                if (new String("Data Server").compareTo(env) == 0) {
                    System.loadLibrary("TPCCommon");
                } else if (new String("Device_Server").compareTo(env)
                                                      == 0) {
                    // Throws RuntimeException from the static initializer if tsnm.baseDir is
                    // unset.
                    String libName = getLibPathAndName();
                    System.load(libName);
                }
            }

        } catch (UnsatisfiedLinkError ex) {
            ex.printStackTrace();
            System.out.println(ex.getMessage());
            ex.printStackTrace(System.out);
        }
        instance = null;
    }

    public static synchronized native int isValidUser(String userName,
            String password, boolean isDomain);

    private static synchronized native int isValidUserSSPC(String userName,
            String password, boolean isDomain);

    private static synchronized native boolean isGroupMember(String user,
            String group, int groupType);

    private static synchronized native boolean isValidGroup(String groupName, int groupType);

    public static synchronized native int getGroupType(String groupName);

    private static synchronized native int checkAccountRights(String accountName,
            String[] rights, boolean enable);

    private static synchronized native String localAdminGroup();

    private static synchronized native String retrieveNativeLog();

    private static String homeDirectory() {
        String baseDir = System.getProperty("tsnm.baseDir");
        if (baseDir == null) {
            throw new RuntimeException("Failed to get the base directory");
        }
        return baseDir;
    }

    private static String getLibPathAndName() {

        String exeDir = null;
        String baseDir = homeDirectory();

        String osName = System.getProperty("os.name");
        String osVersion = System.getProperty("os.version");
        String osArch = System.getProperty("os.arch");
        String interp = InterpResolver.getInterp(
                osName, osVersion, osArch);

        // When InterpResolver gives no platform directory the path is empty.
        if ((interp != null && interp.equals("unknown")) || (interp == null)) {
            exeDir = "";
        } else {
            StringBuffer sb = new StringBuffer();
            sb.append(baseDir);
            sb.append(File.separator);
            sb.append("bin");
            sb.append(File.separator);
            sb.append(interp);
            sb.append(File.separator);
            // Windows uses the plain DLL name; every other OS uses the lib prefix and .so suffix.
            if (osName.startsWith("Win")) {
                sb.append("TPCCommon.dll");
            } else {

                sb.append("libTPCCommon.so");
            }

            exeDir = sb.toString();
        }
        return exeDir;
    }

    public static synchronized TPCRoles getInstance() {
        if (instance == null) {
            instance = new TPCRoles();
        }
        return instance;
    }

    private TPCRoles() {
        // Do nothing.
    }

    /**
     * Validate a logon user
     * 
     * @param userName
     *            the name of a local user
     * @param password
     *            the password for a local user
     * @return an integer from possible values:
     * 
     *         <ul>
     *         <li>TPCRoles.INVALID_USER - the specified user name is invalid
     *         <li>TPCRoles.INVALID_PASSWORD - the password is invalid
     *         <li>TPCRoles.API_ERROR - a problem occurred accessing an API
     *         call
     *         <li>TPCRoles.SUCCESS - the password is correct
     *         </ul>
     * 
     *         If the user name is null then TPCRoles.INVALID_USER is returned;
     *         if the password is null then TPCRoles.INVALID_PASSWORD is returned.
     */
    public static int validateLocalLogin(String userName, String password) {
        int rc = INVALID_USER;

        try {
            if (userName != null) {
                if (password != null) {
                    // A local account is tried first, then a domain account only when the user is
                    // not found locally; any other failure code is returned as it is.
                    rc = isValidUser(userName, password, false); 
                    if (rc == INVALID_USER)
                        rc = isValidUser(userName, password, true);
                    
                } else {
                    rc = INVALID_PASSWORD;
                }
            } else {
                rc = INVALID_USER;
            }
        } catch (UnsatisfiedLinkError ex) {
            ex.printStackTrace();
        }
        return rc;
    } // END: validateLocalLogin(String, String)

    /**
     * Validate a logon user to SSPC
     * 
     * @param userName
     *            the name of a local user
     * @param password
     *            the password for a local user
     * @return an integer from possible values:
     * 
     *         <ul>
     *         <li>TPCRoles.INVALID_USER - the specified user name is invalid
     *         <li>TPCRoles.INVALID_PASSWORD - the password is invalid
     *         <li>TPCRoles.API_ERROR - a problem occurred accessing an API
     *         call
     *         <li>TPCRoles.SUCCESS - the password is correct
     *         </ul>
     * 
     *         If the user name is null then TPCRoles.INVALID_USER is returned;
     *         if the password is null then TPCRoles.INVALID_PASSWORD is returned.
     */
    public static int validateLocalLoginSSPC(String userName, String password) {
        int rc = INVALID_USER;

        try {
            if (userName != null) {
                if (password != null) {
                    // Only the local form is tried here; there is no domain retry.
                    rc = isValidUserSSPC(userName, password, false); 
                    
                } else {
                    rc = INVALID_PASSWORD;
                }
            } else {
                rc = INVALID_USER;
            }
        } catch (UnsatisfiedLinkError ex) {
            ex.printStackTrace();
        }
        return rc;
    } // END: validateLocalLoginSSPC(String, String)

    /**
     * Validate a domain user
     * 
     * @param userName
     *            the domain name of user belonging to the TPC domain
     * @param password
     *            the password for the domain user.
     * @return an integer from possible values:
     * 
     *         <ul>
     *         <li>TPCRoles.INVALID_USER - the specified user name is invalid
     *         <li>TPCRoles.INVALID_PASSWORD - the password is invalid
     *         <li>TPCRoles.API_ERROR - a problem occurred accessing an API
     *         call
     *         <li>TPCRoles.SUCCESS - the password is correct
     *         </ul>
     * 
     *         If the user name is null then TPCRoles.INVALID_USER is returned;
     *         if the password is null then TPCRoles.INVALID_PASSWORD is returned.
     */
    public static int validateDomainLogin(String userName, String password) {
        int rc = INVALID_USER;

        try {
            if (userName != null) {
                if (password != null) {
                    rc = isValidUser(userName, password, true); // try domain
                                                                // user
                } else {
                    rc = INVALID_PASSWORD;
                }
            } else {
                rc = INVALID_USER;
            }
        } catch (UnsatisfiedLinkError ex) {
            ex.printStackTrace();
        }
        return rc;
    } // END: validateDomainLogin(String, String)

    /**
     * This function can either enable or disable specified account rights for
     * an account.
     * 
     * @param accountName
     *            A local or domain user name.
     * @param rightsList
     *            A list of rights to validate
     * @param enable
     *            true - enable the rights in the list; false disable the rights
     *            in the list.
     * @return an integer from possible values:
     * 
     *         <ul>
     *         <li>TPCRoles.INVALID_USER - the specified user name is invalid
     *         <li>TPCRoles.RIGHTS_ALREADY_ENABLED - all specified rights are
     *         enabled
     *         <li>TPCRoles.RIGHTS_NOT_ENABLED - all or some specified rights
     *         are not enabled
     *         <li>TPCRoles.API_ERROR - a problem occurred accessing an API
     *         call
     *         <li>TPCRoles.SUCCESS - the operation succeeded
     *         </ul>
     */
    public static int validateAccountRights(String accountName,
            String[] rightsList, boolean enable) {
        int rc = INVALID_USER;

        try {
            // A null account name returns INVALID_USER without making the native call.
            if (accountName != null) {
                rc = checkAccountRights(accountName, rightsList, enable);
            }
        } catch (UnsatisfiedLinkError ex) {
            ex.printStackTrace();
        }
        return rc;
    } // END: validateAccountRights(String, String[], boolean)

    /**
     * @return the debug message from the native calls
     */
    public static String nativeLog() {
        String nativeLog = "";
        // Fixed at false, so this method always returns an empty string.
        boolean doLogging = false;

        if (doLogging) {
            if (System.getProperty("os.name").startsWith("Win")) {
                try {
                    nativeLog = retrieveNativeLog();
                } catch (UnsatisfiedLinkError ex) {
                    ex.printStackTrace();
                }
            }
        }
        return nativeLog;
    }

    public static String administratorsGroup() {
        String s = "";

        // Off Windows no native call is made and the result is an empty string.
        if (System.getProperty("os.name").startsWith("Win")) {
            try {
                s = localAdminGroup();
            } catch (UnsatisfiedLinkError ex) {
                ex.printStackTrace();
            }
        }
        return s;
    } // END: administratorsGroup()

    /**
     * Unlike the login checks, null arguments are passed straight to the native call. A missing
     * library gives false.
     */
    public static boolean validateUserMembership(String user, String group, int groupType) {
        boolean result = false;

        try {
            result = isGroupMember(user, group, groupType);
        } catch (UnsatisfiedLinkError ex) {
            ex.printStackTrace();
        }
        return result;
    } // END: validateUserMembership(String, String, int)
    
    
    private final String SQL_GET_ALL_GROUPS = "select GROUP_NAME from T_RES_TPC_GROUP";

    public int getUserRoles(String user) throws SQLException, DBOperationFailedException, InvalidConfigurationException {
        int roleBitMap = 0;
        List<String> allGroupNames = getAllGroups();
        
        // Check if allGroupNames is empty, if so means we need to check if user is part of OS admin group
        if (allGroupNames.isEmpty()) {
            // If no TPC admin group is set, fall back to the OS administrators group
            String adminGroupName = TpcAdminGroup.getTpcAdminGroup();
            if (null == adminGroupName) {
                adminGroupName = System.getProperty("os.name").startsWith("Win") ? "Administrators" : "adm";               
            }
            // Membership is always checked as LOCAL_GROUP (1), whatever type the group actually
            // has.
            if (isGroupMember(user, adminGroupName, TPCGroupData.GroupType.LOCAL_GROUP.groupType()) ) {
                roleBitMap = Role.ADMIN.getRoleCheckerBitMask();
            }
        } else {
            List<String> groupsAssociatedWithUser = new ArrayList<String>();
            for(String currGroup: allGroupNames) {
                // Each configured group costs one native membership call, which is serialized by
                // the class lock on the native method.
                if (isGroupMember(user, currGroup, TPCGroupData.GroupType.LOCAL_GROUP.groupType())) {
                    groupsAssociatedWithUser.add(currGroup);
                }
            }
            //Have list of mapped groups that this user belongs to, using authentication manager get the role bitmask for these groups and user
            AuthorizationManager authMgr = new AuthorizationManager(user);
            //Returns bit values from the Role class for legacy compatibility
            roleBitMap = authMgr.getRoleBitmaskForLegacyUI(user, groupsAssociatedWithUser);
        }
        
        return roleBitMap;
    }

    private List<String> getAllGroups() throws SQLException {
        List<String> allGroupNames = new ArrayList<String>();
        DBConnection connection = null;
        DBConnPoolDataSource ds = DBConnPoolDataSource.getInstance();
        try {
            connection = (DBConnection)ds.getPooledConnection();
            // The prepared statement and result set are never closed here; only the connection is.
            DBPreparedStatement ps = connection.prepareStatement(SQL_GET_ALL_GROUPS);
            try {
                DBResultSet rs = ps.executeQuery();
                while (rs.next()) {
                    allGroupNames.add(rs.getString("GROUP_NAME"));
                }
            } catch (SQLException executeException) {
                executeException.printStackTrace();
                throw executeException;
            }
        } finally {
            if (connection != null) {
                try { connection.close(); } catch (SQLException e) {}
            }
        }
        return allGroupNames;
    }

}
