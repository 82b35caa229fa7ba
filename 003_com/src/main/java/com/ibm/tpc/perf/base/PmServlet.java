package com.ibm.tpc.perf.base;

import com.ibm.tpc.common.api.TPCVersion;

import java.io.IOException;
import java.text.MessageFormat;

import javax.servlet.GenericServlet;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

public class PmServlet extends GenericServlet
{

	private static String strInstallDir = null;
	private static final String SERVLET_NAME = "TPC Performance Manager Initialization Servlet";
	private static final String SERVLET_INFO = "IBM Tivoli Storage Productivity Center version {0} Performance Manager";

	private static final String TPC_ROOT_DIR = "tsnm.baseDir";

	/**
	 * Required for a serializable object.
	 */
	static final long serialVersionUID = 2623675506805310765L;
	
	/**
	 * 
	 * Constructs a new PmServlet instance.
	 */
	public PmServlet()
	{
		super();
	}

	/**
	 * Initializes this servlet instance for TPC Perf Manager.
	 */
	public void init()
	{
		System.out.println(getServletInfo());
		System.out.println("Performance Manager Servlet is initializing.");

		// Extract the real path of the servlet's context and ensure that it
		// ends in a file separator character.
		strInstallDir = getServletContext().getRealPath("/");
		// The separator is appended so callers can join a file name directly onto the install
		// directory.
		if (strInstallDir.endsWith(System.getProperty("file.separator")) == false)
			strInstallDir += System.getProperty("file.separator");

	}

	/**
	 * Prepares this servlet instance for shutdown.
	 */
	public void destroy()
	{
		System.out.println("Performance Manager Servlet is shutting down.");
	}

	/**
	 * Retrieves and returns a string containing information about this
	 * servlet, such as the version.
	 * 
	 * @return the servlet information string
	 */
	@Override
	public String getServletInfo()
	{
		// The local version fills the {0} placeholder in SERVLET_INFO.
		String strInfo = MessageFormat.format(
			SERVLET_INFO, new String[] { TPCVersion.getLocalVersion() }
		);
		return(strInfo);
	}

	/**
	 * Retrieves and returns the name of the servlet. If this servlet has none,
	 * a default servlet name is returned.
	 * 
	 * @return the servlet name
	 */
	@Override
	public String getServletName()
	{
		String strName = super.getServletName();
		// A null or empty configured name falls back to the fixed SERVLET_NAME.
		if ((strName == null) || (strName.length() <= 0))
			strName = SERVLET_NAME;
		return(strName);
	}

	/**
	 * Retrieves and returns the String representing the directory where
	 * the TotalStorage Productivity Center software is installed.
	 *
	 * @return the TPC base directory
	 */
	public static String getInstallDir()
	{
		// Before init has run, or if it gave an empty path, the tsnm.baseDir system property is
		// used and kept for later calls.
		if ((strInstallDir == null) || (strInstallDir.length() == 0))
			strInstallDir = System.getProperty(TPC_ROOT_DIR);

		return (strInstallDir);
	}

	/**
	 * Receives requests. This servlet only performs initialization,
	 * so requests are ignored.
	 */
	@Override
	public void service(ServletRequest srRequest, ServletResponse srResponse)
		throws ServletException, IOException {}
}
