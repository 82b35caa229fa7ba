package com.ibm.tpc.lic.launcher;

import com.ibm.tpc.dmc.api.ElementManagerType;
import com.ibm.tpc.gui.common.EditElementManagerConfigDialog;
import com.ibm.tpc.gui.common.ElementManagerManager;
import com.ibm.tpc.gui.config.elementmgr.DS8KLaunchHelpers;
import com.ibm.tpc.lic.model.LICURLDataModel;
import com.ibm.tpc.server.guireq.elem.DMCElementMgrDetails;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.gui.GuiUtil;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.Response;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JOptionPane;

/**
 * 
 * Provides a means to launch a URL in a platform-independent fashion.
 * 
 */

public class URLLauncher extends Launcher {

	public static final int INDEX_TPC = 0;
	public static final int INDEX_DS8K = 1;
	private static final String DEFAULT_WINDOWSURLPERAMBLE = "cmd /c start iexplore ";
	private static final String DEFAULT_UNINXURLPREAMBLE = "{DEFAULT_BROWSER}";

	protected static final int USE_DEFAULT_URLREGEXP = 1;
	protected static final int USE_REDIRECTOR_SERVLET_URLREGEXP = 2;
	protected static final int USE_TEMP_FORM_URLREGEXP = 3;

	protected static final String DEFAULT_URLREGEXP = "(^http://.*)|(^https://.*)|(^ftp://.*)|(^file://.*)|(^file:/.*)";
	protected static final String REDIRECTOR_SERVLET_URLREGEXP = "(^http://.*)|(^https://.*)";
	protected static final String TEMP_FORM_URLREGEXP = "(^file://.*)|(^file:/.*)";

	protected ESSRedirectServletWrapper essRedirectServletWrapper = null;

	private static final int MAX_URL_LENGTH = 2048;

	public URLLauncher(LICURLDataModel licURLDataModelIn) {
		super( licURLDataModelIn );
	}

	protected boolean isURL(String thing,int urlRegExpToUse ) {

		return (thing.matches(getURLRegexp(urlRegExpToUse)));
	}

	/**
	 * Any other selector returns null, and isURL would then throw NullPointerException from
	 * matches.
	 */
	protected String getURLRegexp(int urlRegExpToUse) {

		String urlRegExp = null;

		if(urlRegExpToUse == USE_DEFAULT_URLREGEXP )
			urlRegExp = DEFAULT_URLREGEXP;
		else if(urlRegExpToUse == USE_REDIRECTOR_SERVLET_URLREGEXP )
			urlRegExp = REDIRECTOR_SERVLET_URLREGEXP;
		else if(urlRegExpToUse == USE_TEMP_FORM_URLREGEXP )
			urlRegExp = TEMP_FORM_URLREGEXP;

		return urlRegExp;
	}

	/**
	 * The launch URL is always required. The redirector URL is checked only when the redirector is
	 * enabled, and it must be http or https.
	 */
	public void validate() throws LICNullTargetURLException, LICInvalidTargetURLException, LICNullRedirectorURLException, LICTargetURLTooLongException, LICInvalidRedirectorURLException {
		// check to make sure there is a launch URL
		if( licURLDataModel.getLaunchURL() == null ) {
			throw new LICNullTargetURLException();
		} else {
			// check to make sure it is a valid URL
			if( !isURL( licURLDataModel.getLaunchURL(), URLLauncher.USE_DEFAULT_URLREGEXP ) ) {
				throw new LICInvalidTargetURLException( licURLDataModel.getLaunchURL() );
			}
			
			// The length is checked only after the pattern passes. A URL of 2048 characters is
			// accepted and 2049 is rejected.
			if( licURLDataModel.getLaunchURL().length() > MAX_URL_LENGTH ) {
				throw new LICTargetURLTooLongException( new String( "MAX_URL_LENGTH" ) );
			}
		}
		
		if( licURLDataModel.getUseURLRedirector() ) {
			// check to make sure the redirector url is not null
			if( licURLDataModel.getRedirectorUrl() == null ) {
				throw new LICNullRedirectorURLException();
			} else {
				// check to make sure it is a valid URL
				if( !isURL( licURLDataModel.getRedirectorUrl(), URLLauncher.USE_REDIRECTOR_SERVLET_URLREGEXP ) ) {
					throw new LICInvalidRedirectorURLException();
				}
			}
		}
	}


	/**
	 * Validation and the token check run before any branch, so every authentication type needs a
	 * valid token. Type 2 rewrites the URL, type 1 asks the server and launches in the callback,
	 * and any other type goes through the redirector form.
	 */
	public void performLaunch() throws LICLaunchException, LICNullTargetURLException, LICInvalidTargetURLException, LICNullRedirectorURLException, LICTargetURLTooLongException, LICUnableToValidateTokenException, LICTokenExpiredException, LICNullTokenException, LICMissingUserNameInTokenException, LICRedirectFormCreationException, LICNullRedirectTempFileURLException,
			LICInvalidRedirectTempFileURLException,  LICInvalidTokenTypeException, LICNullTokenTypeException, LICNoDefaultBrowserException, LICDefaultBrowserNotDeterminedException, LICLaunchBrowserException, LICInvalidRedirectorURLException, LICInvalidRedirectTempFileURLException, LICDS8KCredentialFailureException {
		String url = null;
		try {

			// 1. validate that the launch url is valid
			validate();

			// 2. utilize the valid ltpa token to create the valid temp form to access the ess redirector for a specific url
			doesValidTokenExist( licURLDataModel.getNow() );
			if(licURLDataModel.getAuthenticationType() == 2) {
				url = rewriteUrlWithBasicAuthentication(licURLDataModel.getLaunchURL(),licURLDataModel.getUserID(),licURLDataModel.getUserPWD());
				doLaunch(url);
			}
			else if (licURLDataModel.getAuthenticationType() == 1)
			{
				// Kept in a final local because the anonymous requestor reads it after this method
				// has returned.
				final String launchURL = licURLDataModel.getLaunchURL();
				Request dr = GuiUtil.newGUIDeviceRequest((short) 185);
				
				DMCElementMgrDetails reqData = new DMCElementMgrDetails();
				
				reqData.setTpcUserId(GuiMain.getUserName());  
				reqData.setType(ElementManagerType.DS8K);
				reqData.setUrl(launchURL);

				// Put the Request Data into the request.
	            dr.requestData = reqData;
	            
	            // The request completes asynchronously. performLaunch returns before anything
	            // launches, and errors in the handler never reach the caller.
	            GuiClient.doRequest(
	                    new GuiRequestor()
	                    	{
	                            public void handleResponse(short status, Response response)
	                            	{

	                          	  // A status above 4 ends the handler with no message.
	                          	  if(status > 4 )
	                          		  return;
	                                  
	                                    try {
										if (response.responseData == null
												|| (!(response.responseData instanceof DMCElementMgrDetails)))
										{
										       GuiMain.displayMessage(
										    		   MessageLog.getMessageNoTS( "GUI8306E", null ),
										    		   JOptionPane.ERROR_MESSAGE);
										}
										else
										{
	                                        String finalURL = DS8KLaunchHelpers.rewriteUrlWithDS8K(launchURL, (DMCElementMgrDetails)response.responseData);
											// A null rewritten URL launches nothing and shows no
											// message.
											if(finalURL != null) {
		                                        	final String finalURLf = finalURL;
		                                              //Non-Blocking window opening, using a TimerThread
		                                          final Timer tt = new Timer(true);
		                                          // Launching on a daemon timer thread keeps the
		                                          // response handler from blocking on the browser
		                                          // process.
		                                          tt.schedule(new TimerTask() {
		                                            public void run()
		                                                {
		                                                 	doLaunchInBackground(finalURLf);
		                                                }
		                                            }, 0);

	                                    	}
										}
									} catch (Exception e) {
									}
	                          	}
	                      }, // calls next line
	                  dr);  // send request	
                
			}
			else {
				essRedirectServletWrapper = new ESSRedirectServletWrapper( licURLDataModel.getRedirectorUrl(), 
						licURLDataModel.getLaunchURL(), "LTPAv2" );

				url = essRedirectServletWrapper.createTmpFileForm( getLTPAToken() );
				// 4. launches the URL using the form we just created and posted using the wrapper.
				doLaunch( url );
			}
		} catch( NullPointerException e ) {
			throw new LICLaunchException();
		} catch (MalformedURLException e){
			throw new LICLaunchException();
		}

	}

	private String rewriteUrlWithBasicAuthentication(String url, String UID, String password) throws LICRedirectFormCreationException, LICNullRedirectTempFileURLException, LICInvalidRedirectTempFileURLException, LICInvalidTokenTypeException, LICNullTokenTypeException, MalformedURLException {
		String[] uidPWD = {UID,password};
		if (defaultBrowserIsIE()) {
			// use HTML form to put up basic authentication dialog 
			BasicAuthenticationWrapper baw = new BasicAuthenticationWrapper( url, uidPWD[0], uidPWD[1] );
			url = baw.createTmpFileForm();
		} else { // default to rewriteUrl for other browsers
			URL newURL = new URL(url);
			url = newURL.getProtocol() + "://" + uidPWD[0] + ":" + uidPWD[1] + "@" + newURL.getHost() + (newURL.getPort() == -1 ?"":(":" + newURL.getPort())) + newURL.getFile();  
		}
		return url;
	}

	/**
	 * True only on Windows with a browser name ending exactly in "iexplore"; the whole name must
	 * match, so "...iexplore.exe" does not.
	 */
	private boolean defaultBrowserIsIE() {
		if (System.getProperty("os.name").toLowerCase(Locale.US).startsWith("windows")) {
			String browser = getDefaultBrowserName();
			if (browser != null && browser.matches(".*iexplore")) {
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Do the work of launching via a TimerThread
	 **/
	public void doLaunch( String URL ) { 

		final String URLTobeLaunched = URL; 
		// The daemon timer does not keep the JVM alive, and delay 0 runs the launch at once on its
		// thread, so this method returns immediately.
		final Timer tt = new Timer(true); 
		tt.schedule(new TimerTask() {
			public void run() { 
				doLaunchInBackground(URLTobeLaunched); 
			} // run()
		}, 0 ); // schedule() 


	}

	/**
	 * Runs on a timer thread. After 240000 ms (four minutes) the timeout interrupts this thread,
	 * so waitFor throws InterruptedException and the method ends with no message.
	 */
	private void doLaunchInBackground( String URL ) { 
		String errMsg = "";
		final Thread launchThread;
		Timer timeoutThread = null; 
		int exitValue = 0;

		Process p = null;

		try {
			launchThread = Thread.currentThread();
			timeoutThread = new Timer(true); 
			timeoutThread.schedule(new TimerTask() { 
				public void run() { 
					// interrupt the launch thread when the timeout expires
					launchThread.interrupt();
				} 
			}, 240000); // four minute timeout 

			// Then execute the command.
			if(isWindows() )  {
				p = Runtime.getRuntime().exec( getWindowsLaunchCommand( URL ) );
			} else { // This must be a uninx-like OS.
				String[] cmd = getUnixLauncher( URL );
				// p stays null for an empty command, and nothing is waited on. getUnixLauncher
				// itself returns two elements or throws.
				if (cmd.length > 0) {
					p = Runtime.getRuntime().exec(cmd);
				}
			}
			if (p != null) {
				// Blocks until the launched process exits or the timeout interrupts this thread.
				p.waitFor();


				exitValue = p.exitValue();

				try { // close all of the process's streams to minimize the likelihood of file descriptor problems
					if (p != null) {
						p.getErrorStream().close();
						p.getInputStream().close();
						p.getOutputStream().close();
						p.destroy(); 
					}


				} catch (Exception e) { 
					e.printStackTrace();
				}

				// Stop the timeout thread.
				timeoutThread.cancel();


				// A non-zero exit code is only printed to standard output. The user sees no
				// dialog.
				if( exitValue != 0 ) {                                            
					errMsg = GuiUtil.getString("GUI8205I",new Integer(exitValue).toString());
					System.out.println(errMsg);
				}
			}

		} catch( InterruptedException e) {
		} catch( LICInvalidTargetURLException e ) {  
			// Cancelling here stops a later interrupt from hitting this timer thread after it has
			// moved on.
			if (timeoutThread != null) timeoutThread.cancel(); 
			e.printStackTrace();
			GuiMain.displayMessage( GuiMain.pGuiMain, 
					MessageLog.getMessageNoTS( "GUI8298E", new String[] { e.getMessage() } ), 
					JOptionPane.ERROR_MESSAGE ); 
		} catch( LICNoDefaultBrowserException e ) {
			if (timeoutThread != null) timeoutThread.cancel(); 
			e.printStackTrace();
			GuiMain.displayMessage( GuiMain.pGuiMain, 
					MessageLog.getMessageNoTS( "GUI8292E", new String[] { e.getMessage() } ), 
					JOptionPane.ERROR_MESSAGE );
		} catch( LICDefaultBrowserNotDeterminedException e ) {
			if (timeoutThread != null) timeoutThread.cancel(); 
			e.printStackTrace();
			GuiMain.displayMessage( GuiMain.pGuiMain, 
					MessageLog.getMessageNoTS( "GUI8302E", null ), 
					JOptionPane.ERROR_MESSAGE );
		} catch( Exception e ) {
			if (timeoutThread != null) timeoutThread.cancel(); 
			e.printStackTrace();
			GuiMain.displayMessage( GuiMain.pGuiMain, 
					MessageLog.getMessageNoTS( "GUI8293E", null ), 
					JOptionPane.ERROR_MESSAGE );
		}

	}

	/**
	 * Get the windows launcher.
	 * @param thing A URL for now.
	 * @throws LICInvalidTargetURLException If the passed String is not valid.
	 */
	private String getWindowsLauncher( String thing ) throws LICInvalidTargetURLException, LICNoDefaultBrowserException {
		if (isURL(thing, USE_DEFAULT_URLREGEXP)) {
			String preamble = getWindowsURLPreamble();
			return preamble + " \"" + thing + "\"";
		}
		throw new LICInvalidTargetURLException( thing );
	}

	/**
	 * Get the windows launch command, with the browser and the URL as separate elements.
	 * @param thing A URL for now.
	 * @throws LICInvalidTargetURLException If the passed String is not valid.
	 */
	private String[] getWindowsLaunchCommand( String thing ) throws LICInvalidTargetURLException, LICNoDefaultBrowserException {
		// The URL goes in as its own array element, so exec never splits the browser path or the
		// URL on spaces. Double quotes in the URL become %22.
		if (isURL(thing, USE_DEFAULT_URLREGEXP)) {
			// verifies that a default browser is configured
			getWindowsURLPreamble();
			return new String[] { getDefaultBrowserName(), thing.replace("\"", "%22") };
		}
		throw new LICInvalidTargetURLException( thing );
	}

	private String[] getUnixLauncher( String thing ) throws LICNoDefaultBrowserException, LICInvalidTargetURLException, LICDefaultBrowserNotDeterminedException {
		ArrayList<String> al = new ArrayList<String>();

		if (isURL(thing, USE_DEFAULT_URLREGEXP)) {
			String unixURLPreamble = getUnixURLPreamble();
			// The placeholder means no browser is configured. JOptionPane.OK_OPTION equals
			// YES_OPTION, so pressing OK passes this test.
			if (unixURLPreamble.equals(DEFAULT_UNINXURLPREAMBLE)) {
				//Ask user to configure browser.   Then refresh the preamble
				int response = JOptionPane.showConfirmDialog(GuiMain.pGuiMain, MessageLog.getMessageNoID("GUI8209E"), GuiUtil.getString("ELEMENT_MANAGER_NO_DEFAULT_BROWSER_TITLE"), JOptionPane.OK_CANCEL_OPTION);
				if(response == JOptionPane.YES_OPTION){
					// Launch the EDIT dialog.
					new EditElementManagerConfigDialog(GuiMain.pGuiMain);
					//Now refresh the preamble.
					unixURLPreamble = getUnixURLPreamble();
				}
			}

			// Still the placeholder after Cancel or an unchanged setting means
			// LICNoDefaultBrowserException.
			if (!(unixURLPreamble.equalsIgnoreCase(DEFAULT_UNINXURLPREAMBLE))) {
				//URLLaunch command has to be a String[] to Runtime.exec.  
				// The browser command and the URL are passed as separate elements.
				al.add( unixURLPreamble.trim() );
				al.add( thing );
				return al.toArray( new String[al.size()] );
			}
			throw new LICNoDefaultBrowserException();	
		}
		throw new LICInvalidTargetURLException( thing );
	}

	/**
	 * Wraps the default browser path in double quotes so that a path containing spaces can be launched.
	 * @return A fully-qualified path to use to launch a URL.
	 * @throws LICNoDefaultBrowserException If we don't find a default application to use to launch a URL with.
	 */
	private String getWindowsURLPreamble() throws LICNoDefaultBrowserException {
		// A null or empty name throws. The quotes keep a path containing spaces together.
		if( (getDefaultBrowserName() != null) && (getDefaultBrowserName().length() != 0 ) ) { 
			return new String( "\"" ) + getDefaultBrowserName() + new String( "\" " );
		} // if()

		throw new LICNoDefaultBrowserException();
	}

	/**
	 * Get the Unix-like URL launch preamble.
	 * @return A String to prepend before a URL that is used to launch it in a Unix-like OS.
	 */
	private String getUnixURLPreamble() {
		return ElementManagerManager.getInstance().getUnixURLPreamble();
	}

	/**
	 * Get a Unix-like environment variable.
	 * @param var The variable for which we want to know the value.
	 * @return A String containing the environment variable's value, or an empty string if it has no value.
	 * @throws LICDefaultBrowserNotDeterminedException 
	 */
	@SuppressWarnings("unused")
	private String getUnixEnv( String var ) throws LICDefaultBrowserNotDeterminedException {  
		Process proc = null; 
		StringBuffer stdout = new StringBuffer();
		BufferedReader br = null;
		String line;
		String envValue = null;

		try {
			proc = Runtime.getRuntime().exec( new String[] { "/bin/sh", "-c", "echo " + var }); 
			br = new BufferedReader( new InputStreamReader( proc.getInputStream() ) );

			// Standard output is read to the end before waitFor, so the child cannot stall on a
			// full pipe.
			while( (line = br.readLine()) != null ) {
				stdout.append( line );
			}

			proc.waitFor(); 

		} catch( Exception ex ) { 
			ex.printStackTrace();
			throw new LICDefaultBrowserNotDeterminedException();
		} finally {
			try {// close all of the process's streams to minimize the likelihood of file descriptor problems                  
				if (proc != null) {
					proc.getErrorStream().close();
					proc.getInputStream().close();
					proc.getOutputStream().close();
				}

				if(br != null)
					br.close();

				if (proc != null) proc.destroy(); 
			} catch( Exception e ) { 
				e.printStackTrace();
			} //try
		} // finally

		try {
			envValue = stdout.toString().trim();
			return envValue;
		} catch( Exception e ) { 
			throw new LICDefaultBrowserNotDeterminedException();
		}
	} // getUnixEnv()
} // URLLauncher
