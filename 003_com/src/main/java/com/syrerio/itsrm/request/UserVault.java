package com.syrerio.itsrm.request;

import com.syrerio.itsrm.common.Encrypt;

/**
 * Keeps user information for the
 * UserAuthenticator.
 */
public class UserVault extends Vault {

    /* User information; the password is held encrypted. */
    private String username=null;
    private String password=null;

    void setUserInfo(String pUsername, String pPassword) {
	username = pUsername;
	// Only the encrypted form is kept in the field.
	password = Encrypt.encrypt(pPassword);
    }

    String getUsername() {
	return username;
    }

    /* The password is stored encrypted and decrypted on access. */
    String getPassword() {
	// The plain password exists only in the returned string.
	return Encrypt.decrypt(password);
    }
}
