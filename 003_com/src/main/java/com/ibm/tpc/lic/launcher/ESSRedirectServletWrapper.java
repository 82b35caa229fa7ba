package com.ibm.tpc.lic.launcher;

import com.syrerio.itsrm.gui.TokenVault;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

/**
 * Creates the temporary HTML forms that post the user's single sign-on token, with the target
 * URL, to the redirector servlet of the launched application, and deletes them again. The forms
 * share the temporary file names of BasicAuthenticationWrapper, so either class cleans up both.
 */
public class ESSRedirectServletWrapper {

	public static final long STALE_TEMP_FILES_DURATION = BasicAuthenticationWrapper.STALE_TEMP_FILES_DURATION;
	private static final String tempFileName = "RedirectForm";
	private static final String tempFileNameExtension = ".html";
	private static final String TOKEN_TYPE_LTPA = "LTPA";
	private static final String TOKEN_TYPE_LTPA2 = "LTPAv2";
	private static final String TEMP_FORM_URLREGEXP = "(^file://.*)|(^file:/.*)";

	private String redirectorUrl = null;
	private String targetUrl = null;
	private String tokenType = null;

	private String redirectFormTemplate = "<HTML>\n"
			+ "<HEAD>\n"
			+ "	<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">\n"
			+ "  <TITLE>Redirecting...</TITLE>\n"
			+ "</HEAD>\n"
			+ "<BODY onload=\"document.forms[0].submit()\">\n"
			+ "<FORM method=\"POST\" action=\"INSERT_REDIRECTOR_URL\">\n"
			+ "	<INPUT type=\"hidden\" name=\"targetURL\" value=\"INSERT_TARGET_URL\">\n"
			+ "	<INPUT type=\"hidden\" name=\"tokenType\" value=\"INSERT_TOKEN_TYPE\">\n"
			+ "	<INPUT type=\"hidden\" name=\"token\" value=\"INSERT_TOKEN\">\n"
			+ "</FORM>\n"
			+ "</BODY>\n"
			+ "</HTML>\n";

	class StaleRedirectFormsFilter implements FileFilter {
		public boolean accept(File pathname) {
			// The age is converted to whole seconds before the comparison. For example, a file
			// modified 7,200,500 ms ago counts as 7200 s. The prefix test limits deletion to this
			// user's current session.
			return pathname.getName().startsWith(tempFilePrefix())
					&& (Calendar.getInstance().getTimeInMillis() - pathname.lastModified()) / 1000 > STALE_TEMP_FILES_DURATION;
		}
	}

	class AllRedirectFormsFilter implements FileFilter {
		public boolean accept(File pathname) {
			return pathname.getName().startsWith(tempFilePrefix());
		}
	}

	public ESSRedirectServletWrapper() {
	}

	public ESSRedirectServletWrapper(String redirectorUrl, String targetUrl, String tokenType) {
		this.redirectorUrl = redirectorUrl;
		this.targetUrl = targetUrl;
		this.tokenType = tokenType;
	}

	private static String tempFilePrefix() {
		// The prefix is "RedirectForm", then the user id, then the vault's creation time in
		// milliseconds. Forms of other users or earlier sessions never match.
		return tempFileName + TokenVault.getInstance().getUserId() + TokenVault.getInstance().getInitialCreationTime().getTimeInMillis();
	}

	/*
	 * The form's text, with the values placed as HTML attribute text.
	 */
	private String createFormString(String token) throws LICInvalidTokenTypeException, LICNullTokenTypeException {
		if (tokenType == null) {
			throw new LICNullTokenTypeException();
		}
		// The token type is checked before any file is created. These two exceptions reach the
		// caller unchanged.
		if (!tokenType.equals(TOKEN_TYPE_LTPA) && !tokenType.equals(TOKEN_TYPE_LTPA2)) {
			throw new LICInvalidTokenTypeException(tokenType);
		}
		// A null URL or token makes escape throw NullPointerException. createTmpFileForm turns
		// that into LICRedirectFormCreationException.
		return redirectFormTemplate.replace("INSERT_REDIRECTOR_URL", escape(redirectorUrl))
				.replace("INSERT_TARGET_URL", escape(targetUrl))
				.replace("INSERT_TOKEN_TYPE", escape(tokenType))
				.replace("INSERT_TOKEN", escape(token));
	}

	private static String escape(String value) {
		// The ampersand is replaced first, so the entities added by the later replacements are not
		// escaped a second time.
		return value.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/*
	 * Writes the redirect form to a file in the java.io.tmpdir and returns its URL.
	 */
	public String createTmpFileForm(String token)
	throws LICRedirectFormCreationException, LICNullRedirectTempFileURLException, LICInvalidRedirectTempFileURLException,
	LICInvalidTokenTypeException, LICNullTokenTypeException {
		String formUrl = null;
		FileOutputStream tFormStream = null;
		try {
			String form = createFormString(token);
			File tempFile = File.createTempFile(tempFilePrefix(), tempFileNameExtension);
			tFormStream = new FileOutputStream(tempFile);
			// UTF-8 matches the charset declared in the form's meta tag.
			tFormStream.write(form.getBytes("UTF-8"));
			formUrl = tempFile.toURI().toURL().toString();
		} catch (IOException | SecurityException | NullPointerException | IllegalArgumentException e) {
			throw new LICRedirectFormCreationException();
		} finally {
			// A failure to close is only printed; the URL is still returned.
			try {
				if (tFormStream != null) {
					tFormStream.close();
				}
			} catch (IOException ioe) {
				ioe.printStackTrace();
			}
		}
		if (formUrl == null) {
			throw new LICNullRedirectTempFileURLException();
		}
		// The returned URL must point to a local file.
		if (!formUrl.matches(TEMP_FORM_URLREGEXP)) {
			throw new LICInvalidRedirectTempFileURLException();
		}
		return formUrl;
	}

	/**
	 * Deletes the redirect forms of this user's session: all of them, or only those older than
	 * STALE_TEMP_FILES_DURATION.
	 */
	public void deleteTmpFileForms(boolean onlyStaleTempFiles) {
		try {
			File tempFileDir = new File(System.getProperty("java.io.tmpdir"));
			// listFiles returns null when the directory cannot be read. The NullPointerException
			// that follows is caught below. A failed delete is not reported.
			File[] files = tempFileDir.listFiles(onlyStaleTempFiles ? new StaleRedirectFormsFilter() : new AllRedirectFormsFilter());
			for (int i = 0; i < files.length; i++) {
				files[i].delete();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
