/*
 * Checks whether the running Java runtime has the required vendor prefix and spec version, and if
 * it does not, offers to open a help page in a browser. The page address is the JNLP codebase plus
 * the browser locale. OS type 3 finds a browser with `which` and runs it directly, while other
 * systems use the JNLP BasicService. main skips the check and opens the page at once. The system
 * properties are read once when the class loads.
 */
package com.ibm.usmi.console.lic.framework;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.logging.Level;

import javax.jnlp.BasicService;
import javax.jnlp.ServiceManager;
import javax.jnlp.UnavailableServiceException;

public class JREInstallHelper 
{
	static final String CLS = JREInstallHelper.class.getName();
	
	final static String OS = System.getProperty("os.name");
	final static String OS_ARCH = System.getProperty("os.arch");
	/**
	 * Spec version and vendor default to "" when the property is absent; the other two may be
	 * null.
	 */
	final static String JAVA_SPEC_VERSION = System.getProperty("java.specification.version", "");
	final static String JAVA_VENDOR = System.getProperty("java.vendor", "");
	final static String JAVA_VERSION = System.getProperty("java.version");
	/**
	 * Shown to the user as the required version; checkJava compares against the same value written
	 * as a literal.
	 */
	final static String SUPPORTED_JAVA_SPEC_VERSION = "1.6";

	public static void main(String[] args)
    {
        URL url = getLaunchURL();
        if (url != null)
        {
            launchURLInBrowser(url);
        }
    }
    static String getString(String pattern, Object[] params)
    {
        return MessageFormat.format(pattern, params);
    }

    /**
     * Returns true only when the vendor starts with the required three-letter prefix, ignoring
     * case, and the spec version read as a float is at least 1.6. For example, "1.8" passes and
     * "1.5" fails. On failure a Yes/No dialog is shown, and Yes opens the help page; the result is
     * false either way.
     */
    public static boolean checkJava(){
        boolean ret = true;
		if( ! ( JAVA_VENDOR.regionMatches(true, 0, "IBM", 0, 3) && 
		         Float.valueOf(JAVA_SPEC_VERSION).compareTo(Float.valueOf("1.6")) >= 0 ))
		{
			ret = false;
			String msg = MessageFormat.format(LicUtils.getString("UNSUPPORTED_JAVA"), 
					new Object[]
					{
					   JAVA_VENDOR + ", " + JAVA_VERSION,
					   SUPPORTED_JAVA_SPEC_VERSION 
					});
			String title = LicUtils.getString("IBM_LAUNCH_IN_CONTEXT");
			Object[] options =
	        {
	            LicUtils.getString("YES"),
	            LicUtils.getString("NO")
	        };
			// The == compares object identity, so Yes counts only when the dialog returns the very
			// options[0] object passed in.
			if( options[0] == NarrowOptionPane.showOptionDialog(msg, title, 0, options) )
			{
				URL url = getLaunchURL();
				if (url != null)
				{
					launchURLInBrowser(url);
				}
			}
		}
		 return ret;
	}
	
    /**
     * Builds codebase + "app/" + locale + "/index.html"; a codebase ending in "/c/" with locale
     * en_US gives ".../c/app/en_US/index.html". Returns null on any failure, including when the
     * program was not started through JNLP and the service lookup fails.
     */
    static URL getLaunchURL()
    {
    	final String method = "getLaunchURL";
        LicLogger.licLogger.entering(CLS, "getLaunchURL");
        
        URL url = null;

        try 
        {
        	BasicService bs = (BasicService) 
        		ServiceManager.lookup("javax.jnlp.BasicService");
        	URL codebase = bs.getCodeBase();
            LicLogger.licLogger.logp(Level.INFO, CLS, 
        			method, 
        			"codebase = " + codebase);
        	// The codebase is joined without adding a slash, so the result relies on the codebase
        	// ending with one.
        	String launchURL = codebase + "app/" +  
        	LicUtils.getBrowserLocale().toString() + "/index.html";
            LicLogger.licLogger.logp(Level.INFO, CLS, 
        			method, 
        			"launchURL = " + launchURL);
            url = new URL(launchURL);
        }
        catch (UnavailableServiceException ue) 
        {
            LicLogger.licLogger.logp(Level.WARNING, CLS, method, 
            		"An error occurred while looking up javax.jnlp.BasicService", ue);
		}
		catch (MalformedURLException murle) 
		{
			LicLogger.licLogger.logp(Level.WARNING, CLS, method, 
					"An error occurred while constructing the JRE launch URL", murle);
		}
		catch(Exception e)
		{
			LicLogger.licLogger.logp(Level.WARNING, CLS, method, 
		    		"An unknown error occurred while getting the JRE launch URL", e);
		} finally {
			// Runs on every path, so entry and exit logging stay paired even after an exception.
			LicLogger.licLogger.exiting(CLS, "getLaunchURL");
		}
        
        return url;
    }

    /**
     * On OS type 3 each candidate name is probed in order with `which`, and the first one exiting
     * with 0 is started with the URL as its only argument, without waiting for it to finish. Other
     * OS types ask the JNLP BasicService to show the document. When no browser is started, an
     * error dialog is shown.
     */
    private static void launchURLInBrowser(final URL url)
    {
        LicLogger.licLogger.entering(CLS, "launchURLInBrowser");

        switch (LicUtils.getOSType())
        {
            case 3:
            {
            	final String[] browsers = {
                        "firefox",
                        "mozilla"
                };
                String browser = null;
                
                try 
                {
                	// The browser == null condition ends the loop at the first name found.
                	for (int count = 0; 
                		count < browsers.length && browser == null; count++)
                	{
                		if (Runtime.getRuntime().exec(
                				new String[] 
                	                                {
                						"which", 
                						browsers[count]
                	                                }
                				).waitFor() == 0)
                		{
                			browser = browsers[count];
                            LicLogger.licLogger.logp(Level.INFO, CLS, 
                            		"launchURLInBrowser", 
                            		"Found browser installed: " + browser);
                		}
                	}
                
                	if (browser != null)
                	{
                		Runtime.getRuntime().exec(new String[]
                		    {
                				browser,
                				url.toString()
                		    }
                		);
                	}
                }
                catch (InterruptedException ie) 
                {
                    LicLogger.licLogger.logp(Level.SEVERE, CLS, 
                    		"launchURLInBrowser", 
                    		"Caught InterruptedException: " + ie);
				}
                catch (IOException ioe) 
                {
                    LicLogger.licLogger.logp(Level.SEVERE, CLS, 
                    		"launchURLInBrowser", 
                    		"Caught IOException: " + ioe);
				}
                
                // An exception while probing leaves browser null and leads to the dialog. If
                // starting the found browser throws, browser is already set, so only the log
                // records that failure.
                if (browser == null)
                {
                    NarrowOptionPane.showErrorDialog(
                    		LicUtils.getString("UNABLE_TO_LAUNCH_BROWSER"), 
                    		LicUtils.getString("IBM_LAUNCH_IN_CONTEXT")
                    );
                    LicLogger.licLogger.logp(Level.SEVERE, CLS, 
                    		"launchURLInBrowser", 
                    		"Unable to launch URL: " + url.toString());
                }
            	break;
            }
            default:
            {
                BasicService bs = null;
                
                try
                {
                	bs = (BasicService) ServiceManager
                		.lookup("javax.jnlp.BasicService");
                }
                catch (UnavailableServiceException use)
                {
                    LicLogger.licLogger.logp(Level.SEVERE, CLS, 
                    		"launchURLInBrowser", 
                    		"Caught UnavailableServiceException: " + use);
                }

                // retval stays false unless showDocument succeeds, so a missing service,
                // unsupported browser display and a refused document all end in the same error
                // dialog.
                boolean retval = false;
                
                if (bs != null)
                {
                    if (bs.isWebBrowserSupported())
                    {
                        retval = bs.showDocument(url);
                        if (!retval)
                        {
                            LicLogger.licLogger.logp(Level.SEVERE, CLS, 
                            		"launchURLInBrowser", 
                            		"BasicService.showDocument returned " + 
                            		"false");
                        }
                    }
                    else
                    {
                        LicLogger.licLogger.logp(Level.SEVERE, CLS, 
                        		"launchURLInBrowser", 
                        		"BasicService.isWebBrowserSupported " + 
                        		"returned false");
                    }
                }
                else
                {
                    LicLogger.licLogger.logp(Level.SEVERE, CLS, 
                    		"launchURLInBrowser", 
                    		"javax.jnlp.BasicService reference is null");
                }
                
                if (!retval)
                {
                    NarrowOptionPane.showErrorDialog(
                    		LicUtils.getString("UNABLE_TO_LAUNCH_BROWSER"), 
                    		LicUtils.getString("IBM_LAUNCH_IN_CONTEXT")
                    );
                    LicLogger.licLogger.logp(Level.SEVERE, CLS, 
                    		"launchURLInBrowser", 
                    		"Unable to launch URL: " + url.toString());
                }
               break;
            }
        }

        LicLogger.licLogger.exiting(CLS, "launchURLInBrowser");
    }
}
