package com.ibm.tpc.lic.launcher;

import com.ibm.tpc.lic.model.LICURLDataModel;
import com.syrerio.itsrm.gui.GuiMain;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * This is a singleton that controls the browser launch.  
 */
public class LaunchVehicle {
	
	private static LaunchVehicle instance = null;
	/**
	 * Static and set only on Windows inside launch. Elsewhere it stays null, and launchers receive
	 * null.
	 */
	private static String defaultBrowserName;
	/**
	 * Created only by getInstance, never by the constructor, and each getInstance call replaces it
	 * with a new object. launch synchronizes on it, so it must be non-null by then.
	 */
	private static Object tempFileDeletionLock = null;
	
	static {
		// The native library is loaded only on Windows, once, when the class initializes. A load
		// failure is shown as GUI8303E and the class still loads, but a later getDefaultBrowser
		// call raises UnsatisfiedLinkError.
		try {
		  //if we're running on Windows, load the native library that finds the default browser.  
		  if(System.getProperty("os.name").toLowerCase(Locale.US).startsWith("windows") ) { //$NON-NLS-5$
			  System.loadLibrary("LaunchBrowser"); //$NON-NLS-1$
		  } 
		} catch (UnsatisfiedLinkError ule) {
			GuiMain.displayMessage(MessageLog.getMessageNoTS("GUI8303E", null), 0); //$NON-NLS-1$
			ule.printStackTrace();
		} catch (Exception e) {
			GuiMain.displayMessage(MessageLog.getMessageNoTS("GUI8303E", null), 0); //$NON-NLS-1$
			e.printStackTrace();
		}
	}
	
	protected LaunchVehicle(){}

	/**
	 * Class is a singleton.
	 */
	public static LaunchVehicle getInstance() {
		if(instance == null) {
			instance = new LaunchVehicle();
		}
		
		tempFileDeletionLock = new Object();
		
		return instance;
	}
	
	/** JNI call that gets us the default browser.
	 * 
	 * @return the description of the default browser
	 */
	private native String getDefaultBrowser();
	
	/**
	 * Creates the launcher matching the launch type of the data model:
	 * 1 for a URL launch, 2 for a Java Web Start launch.
	 * @param licURLDataModelInstance
	 * @return the launcher
	 * @throws LICInvalidLaunchTypeException
	 */
	public Launcher createLauncher(LICURLDataModel licURLDataModelInstance) throws LICInvalidLaunchTypeException {
		Launcher launcher = null;

		// Launch type 1 selects URLLauncher and 2 selects JWSLauncher. Both receive the current
		// default browser name, which may be null.
		if(licURLDataModelInstance.getLaunchType() == 1) {
			launcher = new URLLauncher(licURLDataModelInstance);
			launcher.setDefaultBrowserName(defaultBrowserName);	
		} else if(licURLDataModelInstance.getLaunchType() == 2) {
			launcher = new JWSLauncher(licURLDataModelInstance);
			launcher.setDefaultBrowserName(defaultBrowserName);	
		} else {
			throw new LICInvalidLaunchTypeException();
		}
		
		return launcher;
	}

	public static void cleanupStaleTempFileForms() {
		// Delete the stale temp file forms on a background timer thread
		Timer myTimer_1 = new Timer(true);
		// The task runs once, immediately, on a new daemon Timer thread. A pending cleanup
		// therefore does not keep the JVM alive, and the caller returns before deletion finishes.
		myTimer_1.schedule(new TimerTask() {
			public void run() {
				ESSRedirectServletWrapper essRedirectServletWrapper = new ESSRedirectServletWrapper();
				essRedirectServletWrapper.deleteTmpFileForms(true);
			} //end of run
		},0);
	}
	
	public static void cleanupAllTempFileForms() {
			// This runs on the caller's thread, unlike the stale cleanup.
			ESSRedirectServletWrapper essRedirectServletWrapper = new ESSRedirectServletWrapper();
			essRedirectServletWrapper.deleteTmpFileForms(false);

	}
	
	/** Launch a browser.
	 * 
	 * @param deviceId
	 * @param deviceType
	 * @param uniqueId
	 * @param licURLDataModelInstance
	 */
	public void launch(String deviceId, String deviceType, String uniqueId, LICURLDataModel licURLDataModelInstance) {
	
		try {
			//retrieve the default browser
			//If we are on Windows, then the dll will retrieve the default browser. 
			if(System.getProperty("os.name").toLowerCase(Locale.US).startsWith("windows") ) {
				// On other platforms the name keeps whatever value it already had.
				defaultBrowserName = getDefaultBrowser(); 
			}
			
			Launcher launcher = createLauncher(licURLDataModelInstance);
			// Stale forms are cleaned up only if performLaunch returns normally.
			launcher.performLaunch();
			// The lock covers only scheduling the cleanup; the deletion itself runs later on the
			// timer thread, outside this lock.
			synchronized (tempFileDeletionLock) {
				cleanupStaleTempFileForms();// Delete old temp file forms
				tempFileDeletionLock.notifyAll();
			}

		} catch(LICDS8KCredentialFailureException dx) { 				
			dx.printStackTrace();
			GuiMain.displayMessage(MessageLog.getMessageNoTS("GUI8304E", null), 0); //$NON-NLS-1$
		} catch(LICInvalidLaunchTypeException ilt) {
			ilt.printStackTrace();
			GuiMain.displayMessage(MessageLog.getMessageNoTS("GUI8294E", null), 0); //$NON-NLS-1$	
		} catch(LICLaunchException le) {
			le.printStackTrace();
			GuiMain.displayMessage(MessageLog.getMessageNoTS("GUI8293E", null), 0); //$NON-NLS-1$	
		} catch(LICNullTargetURLException ntu) {
			ntu.printStackTrace();
			GuiMain.displayMessage(MessageLog.getMessageNoTS("GUI8295E", null), 0); //$NON-NLS-1$
		} catch(LICInvalidTargetURLException itu) {
			itu.printStackTrace();
			GuiMain.displayMessage(MessageLog.getMessageNoTS("GUI8298E", new String[]{itu.getMessage()}), 0); //$NON-NLS-1$	
		} catch(LICNullRedirectorURLException nru) {
			nru.printStackTrace();
			GuiMain.displayMessage(MessageLog.getMessageNoTS("GUI8296E", null), 0); //$NON-NLS-1$	
		} catch(LICInvalidRedirectorURLException iru) {
			iru.printStackTrace();
			GuiMain.displayMessage(MessageLog.getMessageNoTS("GUI8296E", null), 0); //$NON-NLS-1$	
		} catch(LICTargetURLTooLongException tul) {
			tul.printStackTrace();
			GuiMain.displayMessage(MessageLog.getMessageNoTS("GUI8297E", new String[]{tul.getMessage()}), 0); //$NON-NLS-1$	
		} catch(LICUnableToValidateTokenException utv) {
			utv.printStackTrace();
			GuiMain.displayMessage(MessageLog.getMessageNoTS("GUI8299E", null), 0); //$NON-NLS-1$	
		} catch(LICTokenExpiredException te) {
			te.printStackTrace();
			GuiMain.displayMessage(MessageLog.getMessageNoTS("GUI8299E", null), 0); //$NON-NLS-1$		
		} catch(LICNullTokenException tn) {
			tn.printStackTrace();
			GuiMain.displayMessage(MessageLog.getMessageNoTS("GUI8299E", null), 0); //$NON-NLS-1$	
		} catch(LICMissingUserNameInTokenException mun) {
			mun.printStackTrace();
			GuiMain.displayMessage(MessageLog.getMessageNoTS("GUI8299E", null), 0); //$NON-NLS-1$
		} catch(LICRedirectFormCreationException rfc) {
			rfc.printStackTrace();
			GuiMain.displayMessage(MessageLog.getMessageNoTS("GUI8300E", null), 0); //$NON-NLS-1$	
		} catch(LICNullRedirectTempFileURLException nut) {
			nut.printStackTrace();
			GuiMain.displayMessage(MessageLog.getMessageNoTS("GUI8300E", null), 0); //$NON-NLS-1$	
		} catch(LICInvalidRedirectTempFileURLException iut) {
			iut.printStackTrace();
			GuiMain.displayMessage(MessageLog.getMessageNoTS("GUI8300E", null), 0); //$NON-NLS-1$
		} catch(LICInvalidTokenTypeException itt) {
			itt.printStackTrace();
			GuiMain.displayMessage(MessageLog.getMessageNoTS("GUI8301E", null), 0); //$NON-NLS-1$	
		} catch(LICNullTokenTypeException ntt) {
			ntt.printStackTrace();
			GuiMain.displayMessage(MessageLog.getMessageNoTS("GUI8301E", null), 0); //$NON-NLS-1$
		} catch(LICDefaultBrowserNotDeterminedException dbn) {
			dbn.printStackTrace();
			GuiMain.displayMessage(MessageLog.getMessageNoTS("GUI8302E", null), 0); //$NON-NLS-1$	
		} catch(LICLaunchBrowserException lb) {
			lb.printStackTrace();
			GuiMain.displayMessage(MessageLog.getMessageNoTS("GUI8291E", new String[]{lb.getMessage()}), 0); //$NON-NLS-1$
		} catch(LICNoDefaultBrowserException ndb) {
			ndb.printStackTrace();
			GuiMain.displayMessage(MessageLog.getMessageNoTS("GUI8292E", new String[]{ndb.getMessage()}), 0); //$NON-NLS-1$		
		} catch(Exception ex1) {
			ex1.printStackTrace();
			GuiMain.displayMessage(MessageLog.getMessageNoTS("GUI8293E", null), 0); //$NON-NLS-1$	
		} 
	}
	
	
}
