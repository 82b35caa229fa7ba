/*
 * Builds an HTML page whose script requests a fixed target URL with a user and password taken from
 * the page's own query string, then navigates there when the answer is HTTP 200. createTmpFileForm
 * bakes the target into the template, writes the page to a temporary file and returns its file URL
 * with "?user=name:password" appended. Temp file names begin with "RedirectForm" followed by the
 * vault's user id and initial creation time in milliseconds. The two filters match that same
 * prefix, so deleteTmpFileForms removes either every such file or only those older than
 * STALE_TEMP_FILES_DURATION.
 */
package com.ibm.tpc.lic.launcher;

import com.syrerio.itsrm.gui.TokenVault;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;

/**
 * This class is used to create temporary files that contain basic authentication code.
 *
 */
public class BasicAuthenticationWrapper {

	/**
	 * Age is compared in whole seconds after integer division, so a file aged 300999 ms gives 300,
	 * which is not greater than 300; a file counts as stale only from 301 seconds on.
	 */
	public static final long STALE_TEMP_FILES_DURATION=300; //time in seconds that a temp file will remain on disk
	private String targetUrl = null;
	private String formUrl = null;
	private File tempFile = null;
	private static final String tempFileName = "RedirectForm";
	private static final String tempFileNameExtension = ".html";
	/**
	 * Only INSERT_TARGET_URL is replaced in Java. The script splits the query value of user on
	 * ":", using the part before the first colon as the user and the part after it, up to any
	 * second colon, as the password.
	 */
	private String basicAuthenticationTemplate =   "<HTML>\n"
			+ "<HEAD>\n"
			+ "	<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">\n"
			+ "  <TITLE>Authenticating...</TITLE>\n"
			+ "</HEAD>\n"
			+ "<BODY>\n"
			+ "<SCRIPT TYPE=\"text/JavaScript\">\n"
			+ "\n"
			+ "	var sURL = \"INSERT_TARGET_URL\";\n"
			+ "\n"
			+ "    function redirectBrowser(sUrl, user, password) {\n"
			+ "		alert(\"Target URL=\"+sUrl);\n"
			+ "		oXMLHttp = new ActiveXObject(\"Microsoft.XMLHTTP\");\n" //$NON-NLS-1$
			+ "		try {\n"
			+ "			oXMLHttp.Open(\"GET\", sUrl, false, user, password);\n"
			+ "			oXMLHttp.Send();\n"
			+ "			if ( oXMLHttp.status == 200 ) {\n"
			+ "				window.location.href=sUrl;\n"
			+ "			} else {\n"
			+ "				alert(\"Error - an unexepected status code was returned: \" + oXMLHttp.status);\n"
			+ "			}\n"
			+ "		}\n"
			+ "		catch(ex) {\n"
			+ "			document.body.innerHTML = ErrorGenerator(ex);\n"
			+ "		}\n"
			+ "    }\n"
			+ "\n"
			+ "	function parseArguments() {\n"
			+ "		try {\n"
			+ "		    var parms = window.location.search.substring(1).split('&');\n"
			+ "			var regexp = /^([^=]*)=(.*)/;\n"
			+ "			var myArray = new Array();\n"
			+ "			for (var i=0;i<parms.length;i++) {\n"
			+ "				var parts = regexp.exec(parms[i]);\n"
			+ "				myArray[parts[1]] = parts[2];\n"
			+ "			}\n"
			+ "			return myArray;\n"
			+ "		}\n"
			+ "		catch(ex) {\n"
			+ "			document.body.innerHTML = ErrorGenerator(ex);\n"
			+ "		}\n"
			+ "	}\n"
			+ "\n"
			+ "	function ErrorGenerator(ex) {\n"
			+ "		return \"<table bgcolor=\\\"#C0C0C0\\\" cellpadding=5><tr><td><font color=\\\"darkred\\\"><B>\" + ex.name + \"</B>\" + ex.number + \" - \" + ex.description + \"</font></td></tr></table>\";\n"
			+ "	}\n"
			+ "\n"
			+ "	var args = parseArguments();\n"
			+ "	redirectBrowser(sURL, args['user'].split(\":\")[0], args['user'].split(\":\")[1]);\n"
			+ "\n"
			+ "</SCRIPT>\n"
			+ "</BODY>\n"
			+ "</HTML>\n";
	

	private String user;
	private String password;
	
/**
 * Accepts files that carry this session's name prefix and whose last modification lies more than
 * STALE_TEMP_FILES_DURATION seconds before the current time.
 */
class StaleRedirectFormsFilter implements FileFilter {
  public boolean accept(File pathname) {
	  Calendar now = Calendar.getInstance();
	  // The prefix is rebuilt from the vault on every call, so it matches only files created while
	  // the vault returns the same user id and creation time.
	  if (pathname.getName().startsWith(tempFileName+TokenVault.getInstance().getUserId()+TokenVault.getInstance().getInitialCreationTime().getTimeInMillis())) {
		  if (((now.getTimeInMillis()-pathname.lastModified())/1000)>STALE_TEMP_FILES_DURATION) {
			  return true;
		  }
		  else {
			  return false;
		  }
	  }
	  else {
		  return false;
	  }
  }
}

/**
 * Accepts every file with this session's prefix, whatever its age.
 */
class AllRedirectFormsFilter implements FileFilter {
  public boolean accept(File pathname) {
	  if (pathname.getName().startsWith(tempFileName+TokenVault.getInstance().getUserId()+TokenVault.getInstance().getInitialCreationTime().getTimeInMillis())) {
			  return true;
	  }
	  else {
		  return false;
	  }
  }
}
	
	/**
	 * Leaves targetUrl null, so createTmpFileForm fails with LICRedirectFormCreationException:
	 * replaceFirst rejects a null replacement with a NullPointerException, which is caught there.
	 */
	public BasicAuthenticationWrapper() {
		
	}
	
	public BasicAuthenticationWrapper(String targetUrl, String user, String password) {
		this.targetUrl=targetUrl;
		this.user=user;
		this.password=password;
	}
	
	/*
	 * Create the string for the top-level redirector form. 
	 */
	private String createFormString() throws LICInvalidTokenTypeException, LICNullTokenTypeException {
		// targetUrl is used as a regex replacement string, so backslashes and dollar signs in it
		// act as escapes and group references instead of being copied as they are.
		return basicAuthenticationTemplate.replaceFirst("INSERT_TARGET_URL", targetUrl);
	}

	/*
	 * Define the redirect form in a file in the java.io.tmpdir.
	 */
	public String createTmpFileForm()
	throws LICRedirectFormCreationException, LICNullRedirectTempFileURLException, LICInvalidRedirectTempFileURLException
	, LICInvalidTokenTypeException, LICNullTokenTypeException {
		String form = null;
		FileOutputStream tFormStream = null;
		try {
			form = createFormString();
			// createTempFile places generated characters between the prefix and ".html" in
			// java.io.tmpdir, which is why both filters match on startsWith.
			tempFile = File.createTempFile(tempFileName+TokenVault.getInstance().getUserId()+TokenVault.getInstance().getInitialCreationTime().getTimeInMillis(),tempFileNameExtension);
			tFormStream = new FileOutputStream(tempFile);
			// getBytes() encodes with the platform default charset, not the UTF-8 that the page
			// declares.
			tFormStream.write(form.getBytes());
			formUrl = tempFile.toURI().toURL().toString();
			// Appended in the name:password form that parseArguments in the page reads back.
			formUrl = formUrl+"?user="+user+":"+password;
		} catch (IllegalArgumentException iae) {
			throw new LICRedirectFormCreationException();
		} catch (UnsupportedEncodingException uee) {
			throw new LICRedirectFormCreationException();
		} catch (IOException ioe) {
			throw new LICRedirectFormCreationException();
		} catch (SecurityException se) {
			throw new LICRedirectFormCreationException();
		} catch (NullPointerException npe) {
			throw new LICRedirectFormCreationException();
		} finally {
			try {
				if (tFormStream!=null) {
					tFormStream.close();
				}
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
		}
		if (formUrl==null) {
			throw new LICNullRedirectTempFileURLException();
		}
		return formUrl;
	}
	
	/**
	 *  Delete redirect temp files matching a pattern. 
	 */
	public void deleteTmpFileForms(boolean onlyStaleTempFiles) {
		try {
			String tempDirLoc = System.getProperty("java.io.tmpdir");
			File tempFileDir = new File(tempDirLoc);
			File[] files;
			if (onlyStaleTempFiles) {
				StaleRedirectFormsFilter staleRedirectFormsFilter = new StaleRedirectFormsFilter();
				files = tempFileDir.listFiles(staleRedirectFormsFilter);
			}
			else {
				AllRedirectFormsFilter allRedirectFormsFilter = new AllRedirectFormsFilter();
				files = tempFileDir.listFiles(allRedirectFormsFilter);
			}
			// listFiles returns null if the directory cannot be listed; the NullPointerException
			// from files.length then falls into the catch below, and nothing is deleted.
			for (int i=0; i<files.length; i++) {
				// A failed delete returns false, which is ignored, so that file is simply left in
				// place.
				files[i].delete();
			}
		} catch (Exception e) {
			// it is OK if we can't delete these files
			e.printStackTrace();
		}
	}
	

	/*
	 * Main method for testing purposes only.
	 */
	public static void main(String[] args) {
		// Read outside the try, so running without an argument ends main with
		// ArrayIndexOutOfBoundsException.
		String targetURL = args[0];
		try {
		  BasicAuthenticationWrapper wrapper = new BasicAuthenticationWrapper(targetURL, "sampleuser", "PASSWORD_PLACEHOLDER");
		  String formUrl = wrapper.createTmpFileForm();
		  System.out.println("Form URL is "+formUrl);
		} 
		catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
