package com.ibm.usmi.console.lic.framework;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.jnlp.BasicService;
import javax.jnlp.ServiceManager;
import javax.jnlp.UnavailableServiceException;

/**
 * Simplification of ClientConsole to produce Java Web Start content as the
 * launch directive instead of actual code to be executed
 */
public abstract class WebStartConsole extends ClientConsole {
	private String					m_jnlpFileName = null;
	private static final String LOG_CLS = WebStartConsole.class.getName();
	private static final String PROTECTED_BY_COPYRIGHT = "(C) Copyright Example Corp. 2007";
	
	public WebStartConsole(ExternalTaskCommand taskCommand) {
		super(taskCommand);
	}
	
	public abstract String getMainJnlpName();
	public abstract Object[] getJnlpFormatObjects() throws ClientConsoleException;

	/**
	 * Web Start content needs no local install check.
	 */
	public boolean isInstalled() {
		// Always return true
		return true;
	}
	
	/**
	 * Returns the location that this application was launched from, extended
	 * by the lib directory.
	 *
	 * @return the lib directory below the codebase, or null if the JNLP
	 *         BasicService is unavailable
	 */
	public String getCodebase() {
		LicLogger.licLogger.entering(LOG_CLS,"getCodebase");
		String codebase = null;
		try {
			// Return the lib directory location
			BasicService service = (BasicService)ServiceManager.lookup("javax.jnlp.BasicService");
			codebase = service.getCodeBase().toString();
        	// If lookup fails the result stays null, and "/lib" is not added.
        	codebase = codebase + "/lib";
		}
		catch (UnavailableServiceException use) {
        	LicLogger.licLogger.logp(Level.SEVERE, LOG_CLS, "getCodebase", "UnavailableServiceException caught in Utilities.getService: "+use);
        }
		LicLogger.licLogger.exiting(LOG_CLS, "getCodebase", this);
		return codebase;
	}

	protected void prepareToLaunch() throws ClientConsoleException {
		LicLogger.licLogger.entering(LOG_CLS,"prepareToLaunch");
		// The temp file name depends on the server, so each server gets its own file and they do
		// not overwrite each other.
		m_jnlpFileName = LicUtils.getTmpDir()
				+ getMainJnlpName()
				+ "_"
				+ getServerNameForFile() + ".jnlp";
		// A write failure is only logged, so the launch goes on with a file that may not have been
		// written.
		formatJnlpFile(getMainJnlpName(), m_jnlpFileName);
		LicLogger.licLogger.exiting(LOG_CLS,"prepareToLaunch",this);
	}
	
	protected void formatJnlpFile(String jnlpFileName, String outJnlpFilePath) 
														throws ClientConsoleException {
		LicLogger.licLogger.entering(LOG_CLS,"formatJnlpFile");
		// The template uses MessageFormat syntax, so a literal quote or brace in it must be
		// escaped.
		String jnlpText = MessageFormat.format(
				getJnlpContents(jnlpFileName),
				getJnlpFormatObjects());
		try {
			FileWriter fw = new FileWriter(outJnlpFilePath);
			fw.write(jnlpText);
			fw.close();
		}
		catch (IOException ioe) {
			LicLogger.licLogger.logp(Level.SEVERE, LOG_CLS,"formatJnlpFile","IOException writing file: " + ioe.getMessage(), ioe);
		}
		LicLogger.licLogger.exiting(LOG_CLS,"formatJnlpFile",this);
	}
	
	protected String getJnlpContents(String jnlpName) throws ClientConsoleException {
		LicLogger.licLogger.entering(LOG_CLS,"getJnlpContents");
		// The ".jnlp" suffix is added only when it is missing, so "a" and "a.jnlp" load the same
		// resource.
		String jnlpIn = (jnlpName.endsWith(".jnlp") ? jnlpName : jnlpName + ".jnlp");
		InputStream is = 
			Thread.currentThread().getContextClassLoader().getResourceAsStream(jnlpIn);
		ReadableByteChannel channel = Channels.newChannel(is);
				
		StringBuffer contents = new StringBuffer();

		try {
			int bytesRead = 0;
			ByteBuffer buf = ByteBuffer.allocate(1024);
			while ((bytesRead = channel.read(buf)) != -1 ) {
				// Bytes use the platform charset; a multi-byte character split across two
				// 1024-byte reads can be decoded wrong.
				contents.append(new String(buf.array(), 0, bytesRead));
				buf.clear();
			}
			channel.close();
		} catch (IOException e) {
			throw new ClientConsoleException(e);
		}
		
		LicLogger.licLogger.exiting(LOG_CLS,"getJnlpContents",this);

		return contents.toString();
	}
	
	public String getLaunchDirective() {
		LicLogger.licLogger.entering(LOG_CLS,"getLaunchDirective");
		String directive;
		directive = getJnlpDirective();

		// A launch string without a %1 placeholder has the file path added at the end, after a
		// space.
		if (directive.indexOf("%1") < 0) {
			LicLogger.licLogger.logp(Level.INFO, LOG_CLS,"getLaunchDirective","no %1 found in registry string");
			directive += " " + this.m_jnlpFileName;
		}
		else {
			// replaceAll treats the path as a replacement pattern, so a backslash or $ in it
			// changes the result.
			directive = directive.replaceAll("%1", this.m_jnlpFileName);
		}
		LicLogger.licLogger.exiting(LOG_CLS,"getLaunchDirective",this);
		return directive;
	}

	private String getJnlpDirective() {
		LicLogger.licLogger.entering(LOG_CLS,"getJnlpDirective");
		String javahome = System.getProperty("java.home");
		String[] jwsSubDirs = { "javaws", "bin" };
		String jwsExeName = (LicUtils.getOSType() == 1 ? "javaws.exe" : "javaws");
		String jwsDirective = jwsExeName;
		
		if (!javahome.endsWith(File.separator)) {
			javahome = javahome + File.separator;
		}
		
		// javaws/ is searched before bin/, and the first existing file wins; the bare executable
		// name (resolved from the PATH) comes back when neither has one.
		for (int i=0; i < jwsSubDirs.length; i++) {
			File jwsExe = new File(javahome + jwsSubDirs[i] + File.separator + jwsExeName);
			if (jwsExe.exists()) {
				jwsDirective = jwsExe.getAbsolutePath();
				break;
			}
		}
		LicLogger.licLogger.exiting(LOG_CLS,"getJnlpDirective",this);
		return jwsDirective;
	}

	/**
	 * This launch mechanism launches the console indirectly through Java Web
	 * Start using the formatted JNLP file.
	 *
	 * @return true
	 */
	@Override
	public boolean isIndirectLaunch() {
		return true;
	}
	
	/**
	 * The name of the connection file is the main JNLP name and the servername
	 * separated by _, placed in the home directory.
	 */
	@Override
	public String getConnectionFileName() {
		LicLogger.licLogger.entering(LOG_CLS, "getConnectionFileName");
		StringBuffer sb = new StringBuffer(LicUtils.getHomeDir());
		sb.append(getMainJnlpName());
		sb.append("_");
		sb.append(getServerNameForFile());
		sb.append(".etc");
		LicLogger.licLogger.exiting(LOG_CLS,"getConnectionFileName",this);
		return sb.toString();
	}

	/**
	 * Returns the server name as a single file name component, with any
	 * directory separators replaced by _.
	 */
	private String getServerNameForFile() {
		// A missing property gives the text "null", so all such consoles share one file name.
		String serverName = String.valueOf(taskCommand.getPropertyIfExists("serverName"));
		// Both separators are replaced whatever the OS, e.g. "a/b\c" becomes "a_b_c".
		return serverName.replace('/', '_').replace('\\', '_');
	}
}
