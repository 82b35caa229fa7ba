/*
 * Caches the authentication type, either "OS" or "LDAP", that is stored in the database as the
 * AuthenticationType config attribute, behind one shared instance. getAuthenticationMethod reads
 * the database on its first call and then reuses the cached value. setAuthenticationMethod
 * validates the value, writes it to the database and only then updates the cache. Both methods are
 * synchronized on the instance so that a load and a write never interleave on the cached field.
 */
package com.ibm.tpc.sso.service;

import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.objects.ConfigData;
import com.ibm.tpc.sso.util.ArgsChecker;

import java.sql.SQLException;

/**
 * This singleton class holds the authentication method selected by the user in the database.
 * 
 */
public class AuthenticationMethod {

    public static final String OS = "OS";
    public static final String LDAP = "LDAP";

    static final String className = AuthenticationMethod.class.getName();
    
    static final String AUTHN_TYPE = "AuthenticationType";
    
	public static final AuthenticationMethod instance = new AuthenticationMethod();

	/**
	 * Null means the value has not been loaded or set yet.
	 */
	private String thisAuthenticationMethod = null;

	private AuthenticationMethod() {
	}

	public synchronized String getAuthenticationMethod() throws Exception {
		// The loader falls back to OS and never returns null, so after one successful call the
		// database is not read again and later direct database changes are not seen.
		if (thisAuthenticationMethod == null)
			thisAuthenticationMethod = getAuthenticationType();

		return thisAuthenticationMethod;
	}

	public synchronized void setAuthenticationMethod(String authenticationMethod) throws Exception {
		// The value is checked against OS and LDAP before the database is touched.
		ArgsChecker.checkEnum(authenticationMethod, new Object[] {OS, LDAP},
				"authenticationMethod");

		setAuthenticationType(authenticationMethod);
		// The cache changes only after the update returns, so a failed write leaves the old value
		// in place.
		thisAuthenticationMethod = authenticationMethod;
	}
	
    private static String getAuthenticationType() throws SQLException
    {
        DBConnection dbCon = null;
        String authenticationType = null;

        try {
            dbCon = IOUtil.getConnection();
            final ConfigData configData = new ConfigData();
            configData.setAttribute(AUTHN_TYPE);
            configData.retrieve(dbCon);
            authenticationType = configData.getValue();
            
        } finally {
            // This runs even if retrieve throws; dbCon is still null if getConnection failed, and
            // safeClose ignores null.
            IOUtil.safeClose(dbCon);
        }

        // When no value comes back, OS is returned.
        return (authenticationType != null) ? authenticationType : OS;
    }
    
    private static void setAuthenticationType(String authenticationType) throws SQLException
    {
        DBConnection dbCon = null;
        
        try {
            dbCon = IOUtil.getConnection();
            final ConfigData configData = new ConfigData();
            configData.setAttribute(AUTHN_TYPE);
            configData.setValue(authenticationType);
            configData.update(dbCon);

        } finally {
            IOUtil.safeClose(dbCon);
        }
    }
}
