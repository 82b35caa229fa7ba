/*
 * Builds, measures and installs the images for a console or its plug-ins, fetching each jar from
 * the location in the task command's "downloadSource" property. askInstallConsole or
 * askInstallPlugins fills the shared image list, sizes each jar through a file path or a
 * header-only network request, and asks the user to confirm. install then walks that same list and
 * runs a download, extract and install step for each image inside a progress dialog. install reads
 * the list the ask methods fill, so one of them must be called first. askInstallPlugins also
 * records whether any counted plug-in needs a reboot, which isRebootAfterPluginsInstall reports.
 */
package com.ibm.usmi.console.lic.framework;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.text.MessageFormat;
import java.util.Vector;
import java.util.logging.Level;

public abstract class InstallableConsole extends ClientConsole implements Installable
{
    private static final String LOG_CLS = InstallableConsole.class.getName();
    
    /**
     * Raw list of InstallImageInfo entries, replaced on every askInstallConsole or
     * askInstallPlugins call and read by install in index order.
     */
    private Vector m_imageVector = null;
    
    /**
     * Cleared at the start of every askInstallPlugins call and set when any plug-in it counts
     * requires a reboot, so it reflects only the latest plug-in prompt.
     */
    private boolean m_isRebootAfterPluginsInstall = false;
    
    private static final String PROTECTED_BY_COPYRIGHT = "(C) Copyright IBM Corp. 2007";

    public InstallableConsole(ExternalTaskCommand taskCommand)
    {
        super(taskCommand);
    }

    /**
     * Returns the byte length of jarName at the download source, or 0 when the URL is malformed or
     * an I/O error occurs, since both exceptions are logged and not rethrown. For network URLs
     * getContentLength gives -1 when the server sends no length. Callers treat any result of 0 or
     * less as an image that was not found.
     */
    public long getInstallJarSize(String jarName)
    {
        LicLogger.licLogger.entering(LOG_CLS, "getInstallJarSize");
        long installJarSize = 0;
        
        try
        {
            String downloadSource = taskCommand
                    .getProperty("downloadSource");
            // Adds exactly one slash between source and jar name: a source ending in "/img" or
            // "/img/" plus "a.jar" both give ".../img/a.jar".
            downloadSource += downloadSource.endsWith("/") ? jarName : 
                    "/" + jarName;
            URL url = new URL(downloadSource);
            
            if (url.getProtocol().equals("file"))
            {
                // File.length yields 0 for a missing file, which callers then report as an image
                // not found.
                installJarSize = new File(url.getFile()).length();
            }
            else
            {
                URLConnection connection = url.openConnection();
                // A HEAD request returns only the headers, so the length is known without
                // transferring the jar body; other protocols fall back to their default request.
                if (connection instanceof HttpURLConnection)
                {
                    ((HttpURLConnection) connection).setRequestMethod("HEAD");
                }
                installJarSize = connection.getContentLength();
                
                // A very small length may be inaccurate, so ask once more
                if (installJarSize > 0 && installJarSize < 2048)
                {
                    // Only one retry is made, and its answer replaces the first even if it is
                    // still small or -1; a first reply of 1500 bytes triggers exactly one more
                    // HEAD request.
                    LicLogger.licLogger.logp(Level.INFO, LOG_CLS, 
                            "getInstallJarSize", "Trying again to get an " +
                            		"accurate content length!");
                    connection = url.openConnection();
                    if (connection instanceof HttpURLConnection)
                    {
                    	((HttpURLConnection) connection).setRequestMethod("HEAD");
                    }
                    installJarSize = connection.getContentLength();
                }
            }
        }
        catch (MalformedURLException mue)
        {
            LicLogger.licLogger.logp(Level.SEVERE, LOG_CLS, 
                    "getInstallJarSize", 
                    "MalformedURLException in getInstallJarSize", mue);
        }
        catch (IOException ioe)
        {
            LicLogger.licLogger.logp(Level.SEVERE, LOG_CLS, 
                    "getInstallJarSize", 
                    "IOException in getInstallJarSize", ioe);
        }
		
        LicLogger.licLogger.logp(Level.INFO, LOG_CLS, "getInstallJarSize", 
        		"Install jar size: " + installJarSize);

        LicLogger.licLogger.exiting(LOG_CLS, "getInstallJarSize", this);
        return installJarSize;
    }
    
    /**
     * Runs the download, extract and install steps for every image in m_imageVector inside one
     * dialog per image, choosing the console or plug-in message key from isConsole. After each
     * dialog, an image flagged as install-required that is still not installed, or whose version
     * is unsupported, stops the loop and makes the result false. Images not flagged are never
     * checked, so their failures still return true.
     */
    public boolean install(boolean isConsole) throws ClientConsoleException
    {
    	LicLogger.licLogger.entering(LOG_CLS, "install");
    	LicLogger.licLogger.logp(Level.INFO, LOG_CLS, "install", 
    			"Installing: " + this);
    	boolean retVal = true;

        for (int index = 0; index < m_imageVector.size(); index++)
        {
        	Step[] tasks;
        	StepFatherDialog dlg;
    		InstallImageInfo iii = (InstallImageInfo)m_imageVector.elementAt(index);
    		// Passes the jar size measured by the ask method, so the size is only set when
    		// askInstallConsole or askInstallPlugins ran first.
    		DownloadImageStep dlStep = new DownloadImageStep(
    				this.taskCommand
                        .getProperty("downloadSource"), 
                    iii.getJarName(), iii.getJarSize());
    		ExtractFilesStep extractStep = new ExtractFilesStep(
    				iii.getJarName());
    		InstallExecStep installStep = iii.getInstallStep();
    		// Step order matters: the jar must be downloaded before it is extracted, and extracted
    		// before the install step runs.
    		tasks = new Step[3];
    		tasks[0] = dlStep;
    		tasks[1] = extractStep;
    		tasks[2] = installStep;
    		
    		dlg = new StepFatherDialog(
    				tasks, 
    				getTaskCommand().getPropertyIfExists("taskName"), 
    				isConsole ?	"CONSOLE_INSTALLED" : "PLUGIN_INSTALLED",
    				iii.getImageName());
    		dlg.display();
    		
    		// The check runs only after the dialog for this image, so any later images are skipped
    		// once a required one fails. The base getInstallImageInfo sets install-required to
    		// false, so only a subclass list can trigger this exit.
    		if (iii.isInstallRequired() && 
    				(!isImageInstalled(iii.getImageNumber()) ||
    				!isImageVersionSupported(iii.getImageNumber())))
    		{
    			LicLogger.licLogger.logp(Level.SEVERE, LOG_CLS, "install", 
    					"Required image was not installed: " +
    					iii.getImageName());
    			retVal = false;
    			break;
    		}
        }

		LicLogger.licLogger.exiting(LOG_CLS, "install", this);
        return retVal;
    }
    
    /**
     * Rebuilds the image list for the console, sizes only its first entry, and asks the user to
     * install or upgrade. A size of 0 or less shows an error with an optional help link and then
     * throws. Otherwise the question shows name, size, minutes and reboot need, and the method
     * returns true only when the user picks the first option.
     */
    public boolean askInstallConsole(boolean isUpgrade) throws ClientConsoleException
    {
    	String title;
        LicLogger.licLogger.entering(LOG_CLS, "askInstallConsole");
        
        m_imageVector = getInstallImageInfo(true);

        // Only the first entry is used; the base getInstallImageInfo returns exactly one.
        InstallImageInfo iii = (InstallImageInfo)m_imageVector.elementAt(0);
        
        iii.setJarSize(getInstallJarSize(iii.getJarName()));
        
        if (iii.getJarSize() <= 0) 
        {
        	Object[] logArgs = {
        			iii.getJarName(),
        			getTaskCommand().getProperty("downloadSource")
        		};
        	LicLogger.licLogger.logp(Level.SEVERE, LOG_CLS, "askInstallConsole",
        			"Unable to find console installation image: {0} at " + 
            			"source: {1}", logArgs);
            
        	String helpURL = null;
            // The help link is optional; without the property a null link is passed to the dialog.
            if (getTaskCommand().isPropertyExists("consoleInstallHelp"))
            {
                helpURL = 
                	getTaskCommand().getProperty("consoleInstallHelp");
            }

            HyperLinkDialog.displayErrorMsg(
            		MessageFormat.format(
            				LicUtils.getString("CONSOLE_IMAGE_NOT_FOUND"), 
            				new Object[]
            				{
                                getConsoleName()
                            }
            		),
            		LicUtils.getString("IBM_LAUNCH_IN_CONTEXT"),
            		helpURL);
            
            throw new ClientConsoleException(
            		MessageFormat.format(
            				LicUtils.getString("CONSOLE_IMAGE_NOT_FOUND"), 
            				new Object[]
            				{
                                getConsoleName()
                            }),
                    true
            );
        }
        
        // isUpgrade only changes the message wording; the size, minutes and reboot values shown
        // are the same.
        String messageKey = isUpgrade ? 
        		"ASK_CONSOLE_UPGRADE_MSG" : 
        			"ASK_CONSOLE_INSTALL_MSG";
        String message;
        
        message = MessageFormat.format(
        		LicUtils.getString(messageKey), 
        		new Object[]
                {
                    iii.getImageName(),
                    LicUtils.getStorageUnit(iii.getJarSize()),
                    String.valueOf(iii.getInstallMinutes()),
                    iii.isRebootRequired() ? 
                			LicUtils.getString("YES") : 
                			LicUtils.getString("NO")

        });

        title = MessageFormat.format(
        		LicUtils.getString("IBM_LAUNCH_IN_CONTEXT"),
        		new Object[]
                {
                    getConsoleName()
                });
        
        int response = NarrowOptionPane.showQuestionDialog(message, title);
        
        // Index 0 is the first dialog button, the accepting one; any other response, including
        // closing the dialog, counts as a refusal.
        return (response == 0);
    }
    
    /**
     * Returns 2 when there are no plug-in images, 1 when the user accepts the install and 0
     * otherwise. It throws after a warning when any image is installed but not upgradable, and
     * after an error when the summed jar size is 0 or less. Each counted image is sized over the
     * network here, and that size is reused later by install.
     */
    public int askInstallPlugins() throws ClientConsoleException
    {
        LicLogger.licLogger.entering(LOG_CLS, "askInstallPlugins");
        
        StringBuffer imageNames = null;
        StringBuffer outcastNames = null;
        long installJarSize = 0;
        int installMinutes = 0;
        
        boolean stillCare = true;
        
        m_isRebootAfterPluginsInstall = false;
        
        m_imageVector = getInstallImageInfo(false);
        
        if (m_imageVector.size() == 0)
        {
            LicLogger.licLogger.exiting(LOG_CLS, "askInstallPlugins", this);
            return 2;
        }
        
        for ( int index = 0; index < m_imageVector.size(); index++)
        {
            InstallImageInfo iii = (InstallImageInfo)m_imageVector.elementAt(index);
            
            // An installed image that cannot be upgraded is collected for the warning and clears
            // stillCare, so later upgradable images are neither listed nor sized. For images A, B
            // (not upgradable) and C, A is counted, B is reported and C is skipped.
            if (iii.isInstalled() && !iii.isVersionUpgradable())
            {
                if (outcastNames == null)
                {
                    outcastNames = new StringBuffer();
                }
                
                outcastNames.append(iii.getImageName());
                outcastNames.append("\n");
                stillCare = false;
                continue;
            }
            
            if (stillCare == false)
            {
                continue;
            }
            
            if (imageNames == null)
            {
                imageNames = new StringBuffer();
            }
            
            imageNames.append(iii.getImageName());
            imageNames.append("\n");
            
            // Jar sizes are summed as they are found; one missing jar among found ones is not
            // detected here, since only the total is checked later.
            iii.setJarSize(getInstallJarSize(iii.getJarName()));
            installJarSize += iii.getJarSize();
            installMinutes += iii.getInstallMinutes();
            
            if (iii.isRebootRequired() == true)
            {
                m_isRebootAfterPluginsInstall = true;
            }
        }
        
        // The upgrade check comes before the size check, so non-upgradable images are reported
        // even when no jar was found.
        if (outcastNames != null)
        {
            LicLogger.licLogger.logp(Level.INFO, LOG_CLS, "askInstallPlugins",
            		"One or more plug-ins are not upgradable: " +
            		outcastNames);

            HyperLinkDialog.displayWarningMsg(
            		MessageFormat.format(
            				LicUtils.getString("PLUGINS_NOT_UPGRADED"), 
            				new Object[]
            				{
                                getConsoleName(),
                                outcastNames
                            }),
            		LicUtils.getString("IBM_LAUNCH_IN_CONTEXT"),
            		null);
            
            throw new ClientConsoleException(
            		MessageFormat.format(
            				LicUtils.getString("PLUGINS_NOT_UPGRADED"), 
            				new Object[]
            				{
                                getConsoleName(),
                                outcastNames
                            }),
            		true
            );
        }

        // Only the total is checked: sizes 0 and 5000 sum to 5000 and pass.
        if (installJarSize <= 0)
        {
            LicLogger.licLogger.logp(Level.SEVERE, LOG_CLS, "askInstallPlugins", 
            		"Unable to find console plug-in installation images at " +
            		"source: " + getTaskCommand().getProperty(
            				"downloadSource"));
            
            String helpURL = null;
            if (getTaskCommand()
            		.isPropertyExists("consoleInstallHelp"))
            {
                helpURL = 
                	getTaskCommand().getProperty("consoleInstallHelp");
            }

            HyperLinkDialog.displayErrorMsg(
            		MessageFormat.format(
            				LicUtils.getString("PLUGIN_IMAGES_NOT_FOUND"), 
            				new Object[]
            				{
                                getConsoleName()
                            }
            		),
            		LicUtils.getString("IBM_LAUNCH_IN_CONTEXT"),
            		helpURL);

            throw new ClientConsoleException(
            		MessageFormat.format(
            				LicUtils.getString("PLUGIN_IMAGES_NOT_FOUND"), 
            				new Object[]
            				{
                                getConsoleName()
                            }),
                    true
            );
        }

        String message = MessageFormat.format(
        		LicUtils.getString("ASK_PLUGIN_INSTALL_MSG"), 
        		new Object[]
                {
                    getConsoleName(),
                    imageNames,
                    LicUtils.getStorageUnit(installJarSize),
                    String.valueOf(installMinutes),
                    m_isRebootAfterPluginsInstall ? 
                			LicUtils.getString("YES") : 
                			LicUtils.getString("NO")
                });
        
        String title = MessageFormat.format(
        		LicUtils.getString("IBM_LAUNCH_IN_CONTEXT"),
        		new Object[]
        		             {
        			getConsoleName()
        		             });
        
        int response = NarrowOptionPane.showQuestionDialog(message, title);

        // Maps the first button to 1 and any other response to 0, keeping 2 for the no-images case
        // above.
        return (response == 0) ? 1 : 0;
    }
    
    /**
     * Describes the console itself as a single image numbered 0, taking every field from this
     * class's own getters and marking it not install-required. isConsole is ignored here, so
     * plug-in prompts also get this one entry unless a subclass overrides the method.
     */
    public Vector getInstallImageInfo(boolean isConsole)
    {
        LicLogger.licLogger.entering(LOG_CLS, "getInstallImageInfo");
        
        InstallImageInfo iii = new InstallImageInfo();
        iii.setImageNumber(0);
        iii.setImageName(getConsoleName());
        iii.setJarName(getInstallJarName());
        iii.setInstallDirective(getInstallDirective());
        iii.setInstallMinutes(getInstallMinutes());
        iii.setRebootRequired(isRebootAfterInstall());
        iii.setInstalled(isInstalled());
        iii.setVersionSupported(isVersionSupported());
        iii.setVersionUpgradable(isVersionUpgradable());

        iii.setInstallRequired(false);
        
        Vector imageVector = new Vector();
        imageVector.add(iii);
        
        LicLogger.licLogger.exiting(LOG_CLS, "getInstallImageInfo", this);
        
        return imageVector;
    }
    
    /**
     * imageNumber is ignored; the answer is the console's own state, which matches the single
     * image 0 built above.
     */
    public boolean isImageInstalled(int imageNumber)
    {
        return isInstalled();
    }

    public boolean isImageVersionSupported(int imageNumber)
    {
        return isVersionSupported();
    }

    /**
     * Meaningful only after askInstallPlugins, which resets and sets the flag.
     */
    public boolean isRebootAfterPluginsInstall()
    {
        return m_isRebootAfterPluginsInstall;
    }

}
