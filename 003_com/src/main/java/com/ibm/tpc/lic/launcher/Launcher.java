/*
 * Holds a URL data model, records whether the JVM runs on Windows, keeps a default browser name,
 * and checks the session token held by TokenVault. doesValidTokenExist compares the token's
 * expiration with a caller-supplied time, tries one reconnect if it has passed, and then requires
 * a token and a non-empty user id. performLaunch has an empty body here.
 */
package com.ibm.tpc.lic.launcher;

import com.ibm.tpc.gui.lic.LICGUIHelper;
import com.ibm.tpc.lic.model.LICURLDataModel;
import com.syrerio.itsrm.gui.GuiReconnect;
import com.syrerio.itsrm.gui.TokenVault;

import java.util.Calendar;
import java.util.Locale;

public class Launcher {

	/**
	 * Computed in int arithmetic as 7,200,000 ms, which fits in an int before widening to long.
	 */
	static final long TOKEN_EXPIRATION_WINDOW = 2 * 3600 * 1000; // 2 hours

	protected LICURLDataModel licURLDataModel;

	protected boolean launchingOnWindows;  // retrieved from JVM.
	protected String defaultBrowserName;

	public Launcher(LICURLDataModel licURLDataModelIn) {
		this.licURLDataModel = licURLDataModelIn;
		// Locale.US lowercasing keeps the "windows" prefix match independent of the default
		// locale's case rules.
		this.launchingOnWindows = System.getProperty("os.name").toLowerCase(Locale.US).startsWith("windows");
	}

	/**
	 * Declares every launch failure type but does nothing in this class.
	 */
	public void performLaunch() throws LICLaunchException, LICNullTargetURLException, LICInvalidTargetURLException, LICNullRedirectorURLException, LICTargetURLTooLongException, LICUnableToValidateTokenException, LICTokenExpiredException, LICNullTokenException, LICMissingUserNameInTokenException, LICRedirectFormCreationException, LICNullRedirectTempFileURLException,
			LICInvalidRedirectTempFileURLException, LICInvalidTokenTypeException, LICNullTokenTypeException, LICNoDefaultBrowserException, LICDefaultBrowserNotDeterminedException, LICLaunchBrowserException, LICInvalidRedirectorURLException, LICInvalidRedirectTempFileURLException, LICDS8KCredentialFailureException {
	}
	protected String getDefaultBrowserName() {
		return defaultBrowserName;
	}
	protected void setDefaultBrowserName(String defBrowserName) {
		this.defaultBrowserName = defBrowserName;
	}
	public boolean isWindows() {
		return launchingOnWindows;
	}

	public String toString() {
		if( getDefaultBrowserName() == null ) {
			// Prints the Windows flag as a boolean, e.g. "Running on platform true", then the
			// model's own text.
			return new String("Running on platform " + launchingOnWindows + "\n" + licURLDataModel.toString() );
		} else {
			return new String("Running on platform " + launchingOnWindows + "\n" + "default browser " + getDefaultBrowserName() + licURLDataModel.toString() );
		}
	}

	public void doesValidTokenExist( Calendar now ) throws LICUnableToValidateTokenException, LICTokenExpiredException, LICNullTokenException, LICMissingUserNameInTokenException {
		try {
			Calendar tokenExpiration = TokenVault.getInstance().getTokenExpiration();	//this should be null, not empty, if there is no token
			if( tokenExpiration == null ) {
				throw new LICNullTokenException();
			}

			long nowMilliSeconds = now.getTimeInMillis();
			long tokenExpirationMilliSeconds = tokenExpiration.getTimeInMillis();
			// Example: expiration at 10:00 and now at 10:30 gives -1,800,000 ms, which triggers a
			// reconnect; a difference of exactly zero does not.
			long numMilliSecondsForTokenExpiration = tokenExpirationMilliSeconds - nowMilliSeconds;

			if( numMilliSecondsForTokenExpiration < 0 ) {
				//try to reconnect, if the re-connect fails, then throw exception
				boolean connected = (new GuiReconnect(LICGUIHelper.SSOToken)).connected();

				if(!connected)
					throw new LICTokenExpiredException();
			}

			// check for the token
			if( TokenVault.getInstance().getToken() == null ) {
				// Checked after any reconnect, so it sees the vault's state following
				// reconnection.
				throw new LICNullTokenException();
			}

			// check for the user id
			if( TokenVault.getInstance().getUserId() == null || TokenVault.getInstance().getUserId().length() == 0 ) {
				// An empty user id is rejected the same way as a null one.
				throw new LICMissingUserNameInTokenException();
			}

		} catch( NullPointerException e ) {
			// A null now, or any other null met during the checks, is reported as a validation
			// failure rather than an NPE.
			throw new LICUnableToValidateTokenException();
		}
	}

	public String getLTPAToken() {
		return TokenVault.getInstance().getToken();
	}

}
