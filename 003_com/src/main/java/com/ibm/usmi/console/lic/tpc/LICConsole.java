/*
 * Supplies the Java Web Start launch details for this console: a fixed display name, the main JNLP
 * name and the values that fill in the JNLP template. getJnlpFormatObjects builds an array once
 * and caches it in m_formatObjects. The array holds the download codebase and the argument tags:
 * the LIC flag, plus a serverName=value tag when that task property is present. getJnlpContents
 * takes the parent's JNLP text and puts the build version in place of the first VERSION_NUMBER
 * marker. When a langpackJar property is set, it also replaces the first <langpack/> marker with
 * the matching locale resources block.
 */
package com.ibm.usmi.console.lic.tpc;

import com.ibm.usmi.console.lic.framework.ClientConsoleException;
import com.ibm.usmi.console.lic.framework.ExternalTaskCommand;
import com.ibm.usmi.console.lic.framework.LicLogger;
import com.ibm.usmi.console.lic.framework.LicUtils;
import com.ibm.usmi.console.lic.framework.WebStartConsole;

import java.io.File;
import java.net.MalformedURLException;
import java.util.logging.Level;

public class LICConsole extends WebStartConsole {
	private static final String LOG_CLS = "LICConsole";
	/**
	 * Each block is a JNLP resources element that loads one language jar for one locale;
	 * getJnlpContents picks a block by searching these strings for the configured langpackJar
	 * value.
	 */
	private final static String langpackStringCS = "  <resources locale=\"cs\"> \n    <jar href=\"TSRMgui_cs.jar\" version=\"5.1.0.0\"/> \n  </resources> \n";
	private final static String langpackStringFR = "  <resources locale=\"fr\"> \n    <jar href=\"TSRMgui_fr.jar\" version=\"5.1.0.0\"/> \n  </resources> \n";
	private final static String langpackStringZHTW = "  <resources locale=\"zh-tw\"> \n    <jar href=\"TSRMgui_zh_TW.jar\" version=\"5.1.0.0\"/> \n  </resources> \n";
	private final static String langpackStringDE = "  <resources locale=\"de\"> \n    <jar href=\"TSRMgui_de.jar\" version=\"5.1.0.0\"/>  \n  </resources>  \n";
	private final static String langpackStringHU = "  <resources locale=\"hu\">  \n    <jar href=\"TSRMgui_hu.jar\" version=\"5.1.0.0\"/> \n  </resources>  \n";
	private final static String langpackStringIT = "  <resources locale=\"it\"> \n    <jar href=\"TSRMgui_it.jar\" version=\"5.1.0.0\"/> \n  </resources>  \n";
	private final static String langpackStringJA = "  <resources locale=\"ja\"> \n    <jar href=\"TSRMgui_ja.jar\" version=\"5.1.0.0\"/> \n  </resources>  \n";
	private final static String langpackStringKO = "  <resources locale=\"ko\"> \n    <jar href=\"TSRMgui_ko.jar\" version=\"5.1.0.0\"/> \n  </resources>  \n";
	private final static String langpackStringPL = "  <resources locale=\"pl\">  \n    <jar href=\"TSRMgui_pl.jar\" version=\"5.1.0.0\"/> \n  </resources>  \n";
	private final static String langpackStringPT = "  <resources locale=\"pt\"> \n    <jar href=\"TSRMgui_pt_BR.jar\" version=\"5.1.0.0\"/> \n  </resources>  \n";
	private final static String langpackStringRU = "  <resources locale=\"ru\"> \n    <jar href=\"TSRMgui_ru.jar\" version=\"5.1.0.0\"/> \n  </resources>  \n";
	private final static String langpackStringZH = "  <resources locale=\"zh\"> \n    <jar href=\"TSRMgui_zh_CN.jar\" version=\"5.1.0.0\"/> \n  </resources>  \n";
	private final static String langpackStringES = "  <resources locale=\"es\"> \n    <jar href=\"TSRMgui_es.jar\" version=\"5.1.0.0\"/> \n  </resources>  \n";

	/**
	 * Null until the first successful getJnlpFormatObjects call, then returned as is, so later
	 * changes to the task properties are not reflected.
	 */
	private Object[] m_formatObjects;

	/**
	 * The command's toString is logged right after the superclass call, so a null command makes
	 * this log call throw NullPointerException.
	 */
	public LICConsole(ExternalTaskCommand taskCommand) {
		super(taskCommand);

		LicLogger.licLogger.logp(Level.INFO, getClass().getName(),
			/* method */ "LICConsole", "taskCommand: " //$NON-NLS-1$
			+ taskCommand.toString());
	}

	@Override
	public String getConsoleName() {
		return "Tivoli Storage Productivity Center 5.2.4";
	}

	@Override
	public String getMainJnlpName() {
		return LICServerConstants.TPC_FILE_NAME;
	}

	@Override
	public Object[] getJnlpFormatObjects() throws ClientConsoleException {
		LicLogger.licLogger.logp(Level.INFO, "LICConsole",
				"getJnlpFormatObjects", "");
		// If we already did the work to format the objects - just use that
		// again.
		// We should only do it once!
		if (m_formatObjects != null)
			return m_formatObjects;

		String codebase = taskCommand.getProperty("downloadSource");
		// Concatenating an empty string turns a missing property into the text "null" instead of
		// passing null on.
		codebase = codebase + ""; //$NON-NLS-1$

		LicLogger.licLogger.logp(Level.INFO, "LICConsole",
				"getJnlpFormatObjects", "codebase = " + codebase);

		// With serverName=host1 this becomes
		// "<argument>-lic</argument>\n<argument>serverName=host1</argument>\n"; without that
		// property only the first tag is built.
		String arguments = new String();
		arguments = arguments + "<argument>" + LICServerConstants.LIC
				+ "</argument>\n";

		if (taskCommand.getProperty(LICServerConstants.SERVER_NAME) != null) {					
			arguments = arguments
					+ "<argument>"
					+ LICServerConstants.SERVER_NAME
					+ "="
					+ taskCommand
							.getProperty(LICServerConstants.SERVER_NAME)
			                + "</argument>\n";
		}
									
		LicLogger.licLogger.logp(Level.INFO, getClass().getName(),
				"getJnlpFormatObjects",
				"arguments: " + arguments);
		
		String relativeUrl = "";
		try {
			relativeUrl = new File(LicUtils.getTmpDir()).toURL().toString();
			
			LicLogger.licLogger.logp(Level.INFO, getClass().getName(),
					"getJnlpFormatObjects",
					"relativeUrl: " + relativeUrl);

		} catch (MalformedURLException mue) {
			// The exception leaves m_formatObjects null, so the next call starts the work over.
			throw new ClientConsoleException(mue);
		}

		// Index 0 holds the codebase, index 1 the argument tags.
		m_formatObjects = new Object[] { codebase, arguments };

		return m_formatObjects;
	}

	@Override
	protected String getJnlpContents(String jnlpName)
			throws ClientConsoleException {
		String jnlpString = super.getJnlpContents(jnlpName);

		String langpackReplaceString="<langpack/>";
		// replaceFirst treats the marker as a regular expression and changes only its first
		// occurrence; the version string holds no '$' or '\', so it is inserted literally.
		String result=jnlpString.replaceFirst("VERSION_NUMBER", getTpcBuildVersion());
		// Only add the resources of the configured language pack jar
		String mLanguagePack =
				   taskCommand.getProperty("langpackJar");
		// A block is chosen when the value occurs after position 0 in its text, and each later
		// match overwrites the earlier one, so the last matching check wins. "TSRMgui_ja.jar"
		// matches only the JA block, while "zh" matches both Chinese blocks and ends on ZHTW.
		if (mLanguagePack!=null) {
			String langpackString=null;
			if (langpackStringCS.indexOf(mLanguagePack)>0) langpackString=langpackStringCS;
			if (langpackStringDE.indexOf(mLanguagePack)>0) langpackString=langpackStringDE;
			if (langpackStringES.indexOf(mLanguagePack)>0) langpackString=langpackStringES;
			if (langpackStringFR.indexOf(mLanguagePack)>0) langpackString=langpackStringFR;
			if (langpackStringHU.indexOf(mLanguagePack)>0) langpackString=langpackStringHU;
			if (langpackStringIT.indexOf(mLanguagePack)>0) langpackString=langpackStringIT;
			if (langpackStringJA.indexOf(mLanguagePack)>0) langpackString=langpackStringJA;
			if (langpackStringKO.indexOf(mLanguagePack)>0) langpackString=langpackStringKO;
			if (langpackStringPL.indexOf(mLanguagePack)>0) langpackString=langpackStringPL;
			if (langpackStringPT.indexOf(mLanguagePack)>0) langpackString=langpackStringPT;
			if (langpackStringRU.indexOf(mLanguagePack)>0) langpackString=langpackStringRU;
			if (langpackStringZH.indexOf(mLanguagePack)>0) langpackString=langpackStringZH;
			if (langpackStringZHTW.indexOf(mLanguagePack)>0) langpackString=langpackStringZHTW;
			// If no block matched, or the JNLP has no <langpack/> marker, the result keeps its
			// text unchanged at this point.
			if (langpackString!=null) result=result.replaceFirst(langpackReplaceString, langpackString);

		}
		return result; 
	}

	@Override
	public String getLaunchDirective() {		
		return super.getLaunchDirective();

	}	
	
	/**
	 * Appends the timestamp with its first hyphen removed to the base version, giving
	 * "5.2.4.1.201412020550".
	 */
	static String getTpcBuildVersion() {
		final StringBuilder sb = new StringBuilder("5.2.4.1");
		if ("20141202-0550"!=null&&
			"20141202-0550".length()>0)
			try {
				sb.append('.').append(
						"20141202-0550"
							.replaceFirst("-", ""));
			} catch (Exception e) {
				LicLogger.licLogger.logp(Level.WARNING, "LICConsole",
						"getTpcBuildVersion",e.getLocalizedMessage(),e);
			}
		LicLogger.licLogger.logp(Level.INFO, "LICConsole",
				"getTpcBuildVersion", sb.toString());
		return sb.toString();
	}
	
}
