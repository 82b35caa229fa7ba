package com.ibm.usmi.console.lic.taglib;

import com.ibm.usmi.console.lic.framework.LicLogger;
import com.syrerio.srm.util.SRMCrypto;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Writes the JNLP argument elements for the launch-in-context console, built from request
 * parameters, the browser locale and the LTPA cookie.
 */
public class BuildContextTag extends TagSupport {

	private static final String ARGUMENT_STRING = "<argument>{0}={1}</argument>";
	private static final String LOG_CLS = BuildContextTag.class.getName();

	private static String USERID = "-user";
	private static String PASSWD = "-passwd";
	private static String ENCPASSWD = "-encpasswd";
	private static String ENCMETHOD = "-encmethod";
	private static String CONSOLECLASS = "consoleClass";
	private static String SERVER = "-server";
	private static String SERVERNAME = "servername";
	private static String SSOLAUNCH = "ssoLaunch";
	private static String FUNCTION = "-function";
	private static String SOURCETOKEN = "sourceToken";

	/**
	 * This is the maximum length, in characters, of any parameter value that validateParameter
	 * accepts.
	 */
	private static int paramLength = 256;
	private static final String notAllowedChars = "|&;$%@'\"\'<>()+,\\";
	
	private static String LTPA_TOKEN = "LtpaToken2";
	private static String SSO_TOKEN = "ssoToken";

	public int doEndTag() throws JspException {
		final String method = "doEndTag";

		LicLogger.licLogger.entering(LOG_CLS, method);
		LicLogger.licLogger.logp(Level.INFO, LOG_CLS, method, "Entering doEndTag");
		HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();

		//get all parameter keys then go through each and validate them. 
		Map<String, ?> parameterMap = request.getParameterMap();

		String consoleClass = "";

		//if consoleClass exists then validate each of them
		//if not throw an JSPException all supplied parameters are validate
		if (parameterMap.containsKey(CONSOLECLASS)) {
			consoleClass = request.getParameter(CONSOLECLASS);
			validateKeys(parameterMap.keySet());
			validateParameter(consoleClass);
		} else {
			LicLogger.licLogger.logp(Level.INFO, LOG_CLS, method,
					"Missing required value for 'consoleClass' parameter!");
			throw new JspException();
		}

		//get the Locale of the browser and place it into the argument.
		
		String browserLocale = null;
		
		// browserLocale is always null at this point, so the request locale is always used, in
		// Java form such as "fr_FR".
		if (browserLocale == null) {
			browserLocale = request.getLocale().toString();
		}
		writeArgument("browserLocale", browserLocale);
		// now check if we have language pack installed for the current locale
		
		String langPackJar = getLangPackJarFromLocale(browserLocale);
		if (langPackJar != null) {
			writeArgument("langpackJar", langPackJar);
		}
		LicLogger.licLogger.logp(Level.INFO, LOG_CLS, method, "Browser's locale is: "
				+ browserLocale);
		LicLogger.licLogger.logp(Level.INFO, LOG_CLS, method,
				"Set Langpack Jar to: " + langPackJar);

		//execute a loop to create argument strings out of any other arguments
		//passed in the URI.
		String param = new String();
		String key = new String();
		for(Enumeration<?> parameterNames = request.getParameterNames(); parameterNames.hasMoreElements(); )
		{
			key = (String) parameterNames.nextElement();
			param = request.getParameter(key);
			LicLogger.licLogger.logp(Level.INFO, LOG_CLS, method,"key =  " + key);
			// Every parameter value is validated here, including credential values that are never
			// written out.
			validateParameter(param);
			// Credential parameters are matched without regard to case and are never echoed into
			// the page.
			if (!(key.equalsIgnoreCase(USERID)
					|| key.equalsIgnoreCase(PASSWD)
					|| key.equalsIgnoreCase(ENCPASSWD) || key
					.equalsIgnoreCase(ENCMETHOD))) {
				LicLogger.licLogger.logp(Level.INFO, LOG_CLS, method, "writing key =  "+ key);
				writeArgument(key, param);
			}
		}

		//loop through the cookies to grab the LTPA cookie that will be used
		//to populate the Tivoli SSO token
		Cookie[] cookies = request.getCookies();
		if(cookies!=null)
		{
			for (int i = 0; i < cookies.length; i++) 
			{
	           // Only the cookie whose name is exactly LtpaToken2 is used. Several such cookies
	           // would each write their own ssoToken argument.
	           if(cookies[i].getName().equals(LTPA_TOKEN))
	           	{
	        	 try
	        	 {
	        		 //Create a date object
	        		 Date date = new Date();
	        		 //Encrypt the LTPA cookie value along with the time stamp to create the Tivoli SSO token argument
	        		 String encryptedValue = SRMCrypto.encrypt(date.getTime() + "/" + cookies[i].getValue());
	        		 writeArgument(SSO_TOKEN, encryptedValue);
	        	 }
	        	 catch (Exception e)
	        	 {
	       	       LicLogger.licLogger.log(Level.SEVERE,
					      			 "Error encrypting token", e); 
	        	 }
	        }
		}	
	}
		
		
		//if a user has set the downloadSource then we don't set this.
		if (request.getParameter("downloadSource") == null
				&& request.getParameter("downloadSource") == null) {
			//downloadSource = sourcecode w/o any reverence to jsp/jnlp
			String tmpStr = request.getRequestURL().toString();
			String downloadSrc = tmpStr.substring(0, tmpStr.indexOf("jsp/jnlp"));
			downloadSrc += "app/";
			LicLogger.licLogger.logp(Level.INFO, LOG_CLS, method, "DownloadSrc =  "
					+ downloadSrc);
			writeArgument("downloadSource", downloadSrc);
		}
		// The parameter name is matched with exact case, so "servername" does not stop this
		// default from being written.
		if (request.getParameter("serverName") == null) {
			LicLogger.licLogger.logp(Level.INFO, LOG_CLS, method,
					"serverName =  LICTPCServer");
			writeArgument("serverName", "LICTPCServer");
		}

		LicLogger.licLogger.exiting(LOG_CLS, method, this);
		return EVAL_PAGE;
	}

	//Method checks if language pack JAR is installed and if yes, returns language pack var with appropriate value
	private String getLangPackJarFromLocale(String browserLocale) {

		// Prefixes are tested in order. zh-TW variants must come before the plain "zh" branch, or
		// they would map to zh_CN.
		if (browserLocale.startsWith("cs")) {
			try {
				// Loading a resource class from the language pack shows whether that pack is on
				// the classpath. Any exception counts as not installed.
				Class temp = Class
						.forName("com.ibm.tpc.discovery.resources.JobLoggingTMS_cs");
				temp.getClass();
				return "TSRMgui_cs.jar";
			} catch (Exception cnfe) {
				// JAR isn't available so won't be set
				return null;
			}

		} else if (browserLocale.startsWith("fr")) {
			try {
				Class temp = Class
						.forName("com.ibm.tpc.discovery.resources.JobLoggingTMS_fr");
				temp.getClass();
				return "TSRMgui_fr.jar";
			} catch (Exception cnfe) {
				// JAR isn't available so won't be set
				return null;
			}
		} else if (browserLocale.startsWith("zh-tw")
				|| browserLocale.startsWith("zh-TW")
				|| browserLocale.startsWith("zh_TW")) {
			try {
				Class temp = Class
						.forName("com.ibm.tpc.discovery.resources.JobLoggingTMS_zh_TW");
				temp.getClass();
				return "TSRMgui_zh_TW.jar";
			} catch (Exception cnfe) {
				// JAR isn't available so won't be set
				return null;
			}
		} else if (browserLocale.startsWith("de")) {
			try {
				Class temp = Class
						.forName("com.ibm.tpc.discovery.resources.JobLoggingTMS_de");
				temp.getClass();
				return "TSRMgui_de.jar";
			} catch (Exception cnfe) {
				// JAR isn't available so won't be set
				return null;
			}
		} else if (browserLocale.startsWith("hu")) {
			try {
				Class temp = Class
						.forName("com.ibm.tpc.discovery.resources.JobLoggingTMS_hu");
				temp.getClass();
				return "TSRMgui_hu.jar";
			} catch (Exception cnfe) {
				// JAR isn't available so won't be set
				return null;
			}
		} else if (browserLocale.startsWith("it")) {
			try {
				Class temp = Class
						.forName("com.ibm.tpc.discovery.resources.JobLoggingTMS_it");
				temp.getClass();
				return "TSRMgui_it.jar";
			} catch (Exception cnfe) {
				// JAR isn't available so won't be set
				return null;
			}
		} else if (browserLocale.startsWith("ja")) {
			try {
				Class temp = Class
						.forName("com.ibm.tpc.discovery.resources.JobLoggingTMS_ja");
				temp.getClass();
				return "TSRMgui_ja.jar";
			} catch (Exception cnfe) {
				// JAR isn't available so won't be set
				return null;
			}
		} else if (browserLocale.startsWith("ko")) {
			try {
				Class temp = Class
						.forName("com.ibm.tpc.discovery.resources.JobLoggingTMS_ko");
				temp.getClass();
				return "TSRMgui_ko.jar";
			} catch (Exception cnfe) {
				// JAR isn't available so won't be set
				return null;
			}
		} else if (browserLocale.startsWith("pl")) {
			try {
				Class temp = Class
						.forName("com.ibm.tpc.discovery.resources.JobLoggingTMS_pl");
				temp.getClass();
				return "TSRMgui_pl.jar";
			} catch (Exception cnfe) {
				// JAR isn't available so won't be set
				return null;
			}
		} else if (browserLocale.startsWith("pt")) {
			try {
				Class temp = Class
						.forName("com.ibm.tpc.discovery.resources.JobLoggingTMS_pt_BR");
				temp.getClass();
				return "TSRMgui_pt_BR.jar";
			} catch (Exception cnfe) {
				// JAR isn't available so won't be set
				return null;
			}
		} else if (browserLocale.startsWith("ru")) {
			try {
				Class temp = Class
						.forName("com.ibm.tpc.discovery.resources.JobLoggingTMS_ru");
				temp.getClass();
				return "TSRMgui_ru.jar";
			} catch (Exception cnfe) {
				// JAR isn't available so won't be set
				return null;
			}
		} else if (browserLocale.startsWith("zh")) {
			try {
				Class temp = Class
						.forName("com.ibm.tpc.discovery.resources.JobLoggingTMS_zh_CN");
				temp.getClass();
				return "TSRMgui_zh_CN.jar";
			} catch (Exception cnfe) {
				// JAR isn't available so won't be set
				return null;
			}
		} else if (browserLocale.startsWith("es")) {
			try {
				Class temp = Class
						.forName("com.ibm.tpc.discovery.resources.JobLoggingTMS_es");
				temp.getClass();
				return "TSRMgui_es.jar";
			} catch (Exception cnfe) {
				// JAR isn't available so won't be set
				return null;
			}
		}
		return null;
	}

	/**
	 * Throws JspException if any parameter name, compared without regard to case, is not in the
	 * allowed list.
	 */
	private void validateKeys(Set<String> keys) throws JspException {
		final String method = "doEndTag";
		// predfined parameter keys.
		String[] paramList = { USERID, PASSWD, ENCPASSWD, ENCMETHOD, CONSOLECLASS, SERVER,
				SERVERNAME, LTPA_TOKEN, SSO_TOKEN, SSOLAUNCH,
				"browserLocale".toUpperCase(),
				"downloadSource".toUpperCase(), FUNCTION, SOURCETOKEN
				};

		//this collection will be used to validate the incomming URL parameters.
		List<String> allowedParameters = Arrays.asList(paramList);

		//convert the list to UPPERCASE values.
		ListIterator<String> iterator = allowedParameters.listIterator();
		while (iterator.hasNext()) {
			iterator.set((iterator.next()).toUpperCase());
		}

		//now iterate through each key to see if they are allowed.
		String setElement;
		for (Iterator<String> setIterator = keys.iterator(); setIterator
				.hasNext();) {
			setElement = setIterator.next();

			if (!allowedParameters.contains(setElement.toUpperCase())) {
				LicLogger.licLogger.logp(Level.INFO, LOG_CLS, method,
						"Wrong attribute - " + setElement);
				// bad parameter passed in throw an exception and shutdown.
				throw new JspException();
			}

		}
	}

	/**
	 * Rejects values longer than 256 characters, values containing the listed tag openers
	 * (compared in upper case), and values containing any character of notAllowedChars.
	 */
	private void validateParameter(String param) throws JspException {
		final String method = "doEndTag";
		String[] tagList = new String[] { "<SCRIPT", "SCRIPT>", "<IMG",
				"<IFRAME", "<A HREF" };

		// A null value throws NullPointerException here.
		if (param.length() > paramLength) {
			LicLogger.licLogger.logp(Level.INFO, LOG_CLS, method,
					"Parameter length greater than 256 chars");
			throw new JspException();
		}

		for (int i = 0; i < tagList.length; i++) {

			if (param.toUpperCase().contains(tagList[i]) || (!sanitize(param))) {

				LicLogger.licLogger.logp(Level.INFO, LOG_CLS, method,
						"Script tag encountered - " + tagList[i]);
				throw new JspException();
			}
		}

	}

	/**
	 * Returns false as soon as one character appears in notAllowedChars. An empty input returns
	 * true.
	 */
	private boolean sanitize(String input) {
		boolean pure = true;
		for (int i = 0; i < input.length(); i++) {
			char chr = input.charAt(i);
			if (notAllowedChars.indexOf(chr) >= 0) {
				pure = false;
				break;
			}
		}
		return pure;
	}

	/**
	 * A write failure is only printed to standard error, so that argument is silently left out.
	 */
	private void writeArgument(String key, String value) {
		try {
			pageContext.getOut().println(
					MessageFormat.format(ARGUMENT_STRING, key, value));
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}
}
