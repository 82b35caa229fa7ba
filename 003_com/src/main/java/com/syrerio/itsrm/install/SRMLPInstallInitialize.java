/*
 * Loads the native libraries for the current platform from the installer's own resources, asks
 * SRMUtility which server, agent and console versions are installed, and hides the language pack
 * features that cannot be installed. At run time, execute() loads the libraries first and fills
 * srmUtility's caches, then filters the features. A product's features are filtered out when the
 * product is absent or below the minimum version. A single language feature is also filtered out
 * when its copy directory has no files. All lookups go through the one srmUtility instance, which
 * caches each installation it finds. At build time, build() bundles the same libraries under the
 * relative names that loadLibraries() later reads back.
 */
package com.syrerio.itsrm.install;

import com.installshield.archive.AllArchiveFilter;
import com.installshield.product.service.product.ProductService;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.wizard.WizardAction;
import com.installshield.wizard.WizardBeanEvent;
import com.installshield.wizard.WizardBuilderSupport;
import com.installshield.wizard.service.ServiceException;
import com.syrerio.itsrm.gui.VRMforOS;
import com.syrerio.itsrm.install.resources.SRMLPResources;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.swing.JOptionPane;

/**
 * Wizard action that loads the native libraries and hides the language pack
 * features that cannot be installed.
 */
public class SRMLPInstallInitialize extends WizardAction
{
	// Language names and corresponding abbreviations
	String[][] strLanguages = {{"French"                 , "fr"   }, {"German"    , "de"   }, {"Italian", "it"   },
                          	   {"Japanese"               , "ja"   }, {"Korean"    , "ko"   }, {"PortugueseBrazil", "pt_BR"},
							   {"SimplifiedChinese"      , "zh_CN"}, {"Spanish"   , "es"   }, 
							   {"TraditionalChinese"     , "zh_TW"} };
	/**
	 * Indexes into strProductTypes, so SERVER gives "Svr", AGENT gives "Agt" and GUI gives "Gui";
	 * enableLPFeature(int) puts these codes into directory property names and bean names.
	 */
	private static final int SERVER = 0;
	private static final int AGENT = 1;
	private static final int GUI = 2;
		
	String[] strProductTypes = {"Svr", "Agt", "Gui"};
	/**
	 * Paths are relative to the installer's resources. build() stores each library under exactly
	 * this name and loadLibraries() fetches it by the same name, so a change here changes both
	 * sides.
	 */
	String  strWINLibName = "win/TSRMins.dll";
	String  strAIXLibName = "aix/libTSRMins.so";
	String  strSOLLibName = "solaris/libTSRMins.so";
	String  strLINLibName = "linux_i386/libTSRMins.so";
	String  strHPLibName  = "hp-ux/libTSRMins.sl";

	String  strWINLogLibName = "win/TSRMlog.dll";
	String  strAIXLogLibName = "aix/libTSRMlog.so";
	String  strSOLLogLibName = "solaris/libTSRMlog.so";
	String  strLINLogLibName = "linux_i386/libTSRMlog.so";
	String  strHPLogLibName  = "hp-ux/libTSRMlog.sl";

	String  strWINNativeSvcsLibName = "win/NativeSvcs.dll";
	String  strAIXNativeSvcsLibName = "aix/libNativeSvcs.so";
	String  strSOLNativeSvcsLibName = "solaris/libNativeSvcs.so";
	String  strLINNativeSvcsLibName = "linux_i386/libNativeSvcs.so";
	String  strHPNativeSvcsLibName  = "hp-ux/libNativeSvcs.sl";
	
	static String strInstallLocation; 
	static String strAgentInstallLocation; 
	String strMinVersion = "2.1.0" ;
	/**
	 * Shared by every method; it caches the installations it looks up, so the lookups made in
	 * execute() are reused by the version checks in enableLPFeature.
	 */
	SRMUtility srmUtility = new SRMUtility() ;
	static boolean bInstallLocationInitialized = false;
		 	
    public void execute(WizardBeanEvent event)
	{		
		// The libraries are loaded before any SRMUtility lookup. The results of the next two calls
		// are discarded; they only fill srmUtility's server and agent caches before the features
		// are filtered.
		loadLibraries();
		srmUtility.getInstallLocation();
		srmUtility.getAgentInstallationVersion();
		enableLPFeature();	
	}
	/**
     * Returns the agent install location from SRMUtility with "agent" appended
     */
	public String getAgentLocation()
	{
		// Adds the "agent" subfolder to the agent home that SRMUtility reads from the agent
		// installation.
		return srmUtility.getAgentInstallLocation() + File.separator + "agent";
	}

	void setAgentLocation( String strAgentInstallLocation)
	{
	    this.strAgentInstallLocation = strAgentInstallLocation ;
	}
	/**
     * Returns the Product Installation location from SRMUtility getInstallLocation()
     */
	public String getProductLocation()
	{
		return srmUtility.getInstallLocation();
	}

	void setProductLocation( String strInstallLocation)
	{
	    this.strInstallLocation = strInstallLocation ;
	}
	/**
     * Returns the minimum installed version this language pack is compatible with
     */
	public String getMinVersion()
	{
		// The value goes through resolveString, the same resolver that expands $P(...) expressions
		// below, before it is compared with an installed version.
		return resolveString(strMinVersion);
	}

	void setMinVersion( String strMinVersion)
	{
	    this.strMinVersion = strMinVersion ;
	}
	
	/**
     * Loads the native libraries for the current OS; on Windows also initializes native message logging
     */
	public void loadLibraries()
	{
		URL urlLib = null;			
		String strLibName = null;
		String strLogLibName = null;		
		String strNativeSvcsLibName = null;		
	    
		try
		{
			SRMUtility.getOSType();
			
			// Picks the logging, NativeSvcs and main library paths for the detected platform.
			switch(SRMUtility.getOSType())
			{
			case SRMUtility.WINDOWS:
				strLibName = strWINLibName ;	
				strLogLibName = strWINLogLibName;
                strNativeSvcsLibName = strWINNativeSvcsLibName;				
				break;
			case SRMUtility.HP_UX:
				strLibName = strHPLibName ;
				strLogLibName = strHPLogLibName;
                strNativeSvcsLibName = strHPNativeSvcsLibName;				
				break;
			case SRMUtility.LINUX:
				strLibName = strLINLibName ;	
				strLogLibName = strLINLogLibName;			
	            strNativeSvcsLibName = strLINNativeSvcsLibName;				
				break;
			case SRMUtility.SOLARIS:
				strLibName = strSOLLibName ;	
				strLogLibName = strSOLLogLibName;	
		        strNativeSvcsLibName = strSOLNativeSvcsLibName;						
				break;
			case SRMUtility.AIX:
				strLibName = strAIXLibName ;	
				strLogLibName = strAIXLogLibName ;	
		        strNativeSvcsLibName = strAIXNativeSvcsLibName;						
				break;
			}

			// Each library is fetched from the installer's resources and loaded in this order:
			// logging first, then NativeSvcs, then TSRMins.
			urlLib = this.getResource(strLogLibName);
			// Drops the platform folder before loading; for example, "aix/libTSRMlog.so" becomes
			// "libTSRMlog.so", the name passed to SRMUtility.LoadLibrary.
			strLogLibName = strLogLibName.substring(strLogLibName.indexOf('/') + 1);
			SRMUtility.LoadLibrary(urlLib,strLogLibName);

			urlLib = this.getResource(strNativeSvcsLibName);
			strNativeSvcsLibName = strNativeSvcsLibName.substring(strNativeSvcsLibName.indexOf('/') + 1);
			SRMUtility.LoadLibrary(urlLib,strNativeSvcsLibName);			
			
			urlLib = this.getResource(strLibName);
			strLibName = strLibName.substring(strLibName.indexOf('/') + 1);
			SRMUtility.LoadLibrary(urlLib,strLibName);
			// Native message logging is started only on Windows, and only after all three
			// libraries have been loaded.
			if( SRMUtility.getOSType() == SRMUtility.WINDOWS)
				MessageLog.initNative();			
		}
		catch( IOException ioe) {
		    // The failure is shown in a message box and printed, and any library not yet reached
		    // stays unloaded.
		    ISMPInterface.MessageBox("Exception", ioe.getMessage());
		    System.out.println(ioe);
		}

	}

	/**
	 * Filters the language packs of the agent, the server and the console, in that order; each
	 * call reads and changes only its own product's beans.
	 */
	void enableLPFeature()
	{
	   enableLPFeature(AGENT);	
	   enableLPFeature(SERVER);	
	   enableLPFeature(GUI);	
	}
	
	/**
	 * Hides the language pack features of one product. If the product's version is missing or
	 * below getMinVersion(), the whole pack bean is hidden. Otherwise each language is kept only
	 * if its source directory lists at least one file; for the server, the Mnt directory must list
	 * files too. If no language is kept, the pack bean is hidden as well.
	 */
	void enableLPFeature(int iProductType)
	{
		ProductService productService = null;
		
		File fileDir1=null, fileDir2=null;
		int iNoOfLangActive = 0;
		
		try {
			productService = (ProductService)getService("productService");
		}
		catch( ServiceException se) {
		    ISMPInterface.MessageBox("Exception", se.getMessage());
		}
		
		// component type codes as understood by SRMUtility.getVersion
		byte iCompType = 4;
		
		// Maps the product index to the component code that SRMUtility.getVersion expects: SERVER
		// gives 4, AGENT gives 2 and GUI gives 1.
		switch(iProductType)
		{
		case SERVER:
		    iCompType = 4;
			break;
		case AGENT:
		    iCompType = 2;
			break;
		case GUI:
		    iCompType = 1;
			break;
		}

		// This is null when getVersion finds no matching installation or no version record for the
		// component.
		String strInstalledVer = srmUtility.getVersion(iCompType);

	
		// Compares the dot-separated parts numerically, so "10.0.0" and "2.10.0" sort after
		// "2.1.0".
		if (strInstalledVer != null && compareVersions(strInstalledVer, getMinVersion()) >= 0)
		{
			for(int i = 0; i < strLanguages.length; i++)
	 	    {
	 	   		String strDirName= null;
				
				// For example, AGENT with French resolves $P(beanCopyAgtFrenchDir.source) to the
				// path of that pack's source directory.
				strDirName = "beanCopy" + strProductTypes[iProductType] + strLanguages[i][0] + "Dir.source";	 	   	 			
		 		strDirName = resolveString("$P(" + strDirName + ")");
	            fileDir1 = new File(strDirName);
	            // Only the server pack has a second source directory,
	            // beanCopyMnt<Language>Dir.source, and it must hold files too.
	            if(iProductType == SERVER) {
					strDirName = "beanCopyMnt" + strLanguages[i][0] + "Dir.source";
					strDirName = resolveString("$P(" + strDirName + ")");
					fileDir2 = new File(strDirName);
	            }
	               
	            // File.list() returns null when the path is not a readable directory, so a missing
	            // directory counts the same as an empty one.
	            if( fileDir1.list() == null || fileDir1.list().length == 0 || // General Check whether any files present
                    (iProductType == SERVER && (fileDir2.list() == null || fileDir2.list().length == 0))
              	  )
	            {
						String strFtrBeanName = null;

						// For example, the German server pack gives beanFtrITSRMSvrLPGerman.
						strFtrBeanName = "beanFtrITSRM" + strProductTypes[iProductType] + "LP" + strLanguages[i][0]; 
						try {
							String strProp = null;
							Boolean bVal;

							bVal = (Boolean) productService.getProductBeanProperty("/product.xml", strFtrBeanName, "visible");
							strProp = String.valueOf(bVal);							

							bVal = (Boolean) productService.getProductBeanProperty("/product.xml", strFtrBeanName, "active");
							strProp = String.valueOf(bVal);							
						
							// Sets the language feature's visible and active properties in
							// /product.xml so that it is neither shown nor active.
							productService.setProductBeanProperty("/product.xml", strFtrBeanName, "visible", String.valueOf(false));
							productService.setProductBeanProperty("/product.xml", strFtrBeanName, "active", String.valueOf("False"));
																			
							bVal = (Boolean) productService.getProductBeanProperty("/product.xml", strFtrBeanName, "visible");
							strProp = String.valueOf(bVal);							

							bVal = (Boolean) productService.getProductBeanProperty("/product.xml", strFtrBeanName, "active");
							strProp = String.valueOf(bVal);							
						}
						catch( ServiceException se) {
			    		   // The error is shown and the loop goes on with the next language.
			    		   ISMPInterface.MessageBox("Exception", se.getMessage());
						}
					}
	               else
	               {
	               	 iNoOfLangActive++;
	               }
	 	   	}
			// When no language of this product kept its files, the parent pack bean is hidden too;
			// for the console this is beanITSRMGuiLP.
			if( iNoOfLangActive <= 0 )
			{
				try {
					String strFtrBeanName1 = "beanITSRM" + strProductTypes[iProductType] + "LP"; 									
					productService.setProductBeanProperty("/product.xml", strFtrBeanName1, "visible", String.valueOf(false));
					productService.setProductBeanProperty("/product.xml", strFtrBeanName1, "active", String.valueOf("False"));
				}
				catch( ServiceException se) {
				    ISMPInterface.MessageBox("Exception", se.getMessage());
				}
			}
		} else {					
			// The product is absent or older than getMinVersion(), so its whole language pack is
			// hidden without looking at any directory.
			try {
				String strFtrBeanName1 = "beanITSRM" + strProductTypes[iProductType] + "LP"; 				
				productService.setProductBeanProperty("/product.xml", strFtrBeanName1, "visible", String.valueOf(false));
				productService.setProductBeanProperty("/product.xml", strFtrBeanName1, "active", String.valueOf("False"));
			}
			catch( ServiceException se) {
				ISMPInterface.MessageBox("Exception", se.getMessage());
			}
		}
	}

	/**
	 * Compares two dot-separated version strings part by part as numbers; missing parts count as 0
	 */
	private static int compareVersions(String strVer1, String strVer2)
	{
		// Missing parts count as 0, so "2.1" against "2.1.0" gives 0. "2.0.9" against "2.1.0"
		// gives -1 at the second part. trim() means surrounding spaces are ignored.
		String[] strParts1 = strVer1.trim().split("\\.");
		String[] strParts2 = strVer2.trim().split("\\.");
		for (int i = 0; i < Math.max(strParts1.length, strParts2.length); i++)
		{
			long l1 = i < strParts1.length ? leadingNumber(strParts1[i]) : 0;
			long l2 = i < strParts2.length ? leadingNumber(strParts2[i]) : 0;
			if (l1 != l2)
				return l1 < l2 ? -1 : 1;
		}
		return 0;
	}

	/**
	 * Returns the number formed by the leading digits of a version part, or 0 if there are none
	 */
	private static long leadingNumber(String strPart)
	{
		int iEnd = 0;
		// Stops at the first non-digit or after 18 digits, so "3b" gives 3 and "rc1" gives 0.
		// Eighteen nines is still below Long.MAX_VALUE, so parseLong always fits.
		while (iEnd < strPart.length() && iEnd < 18 && Character.isDigit(strPart.charAt(iEnd)))
			iEnd++;
		return iEnd == 0 ? 0 : Long.parseLong(strPart.substring(0, iEnd));
	}

	 /**
     * Puts the needed classes, archives and native libraries into the build
     */
	public void build( WizardBuilderSupport support )
	{
		try
		{
	 	    // Adds the resource bundle and the helper classes this action needs at run time to the
	 	    // built installer.
	 	    support.putResourceBundles( SRMLPResources.class.getName() );
	 	    support.putClass(SRMUtility.class.getName() );
	 	    support.putClass(AgentServerControl.class.getName() );
	 	    support.putClass(SRMVersionProdCond.class.getName() );
		    support.putClass(VRMforOS.class.getName() );
			
			// $A(SRM_STAGE) is resolved at build time to the staging tree; the jars and libraries
			// below are read from its install/lib folder.
			String strStage = getServices().resolveString("$A(SRM_STAGE)");
			String strLibPath = strStage + File.separator + "install" + File.separator + "lib";
			String strSrvLibPath = strStage + File.separator + "server" + File.separator + "lib";						
			
			String strWINLibFQName = strLibPath + File.separator + strWINLibName;
			String strAIXLibFQName = strLibPath + File.separator + strAIXLibName;
			String strSOLLibFQName = strLibPath + File.separator + strSOLLibName;
			String strLINLibFQName = strLibPath + File.separator + strLINLibName;
			String strHPLibFQName  = strLibPath + File.separator + strHPLibName;
						
			// Both jars are added whole, with every entry accepted by AllArchiveFilter.
			support.putArchive( strLibPath + File.separator + "TSRMins.jar", new AllArchiveFilter());
			support.putArchive( strLibPath + File.separator + "TSRMRequest.jar", new AllArchiveFilter());
			// Each library is stored under its relative name, for example "win/TSRMins.dll", which
			// is the key loadLibraries() later passes to getResource.
			support.putResource( strWINLibFQName, strWINLibName );
			support.putResource( strAIXLibFQName, strAIXLibName );
			support.putResource( strSOLLibFQName, strSOLLibName );
			support.putResource( strLINLibFQName, strLINLibName );
			support.putResource( strHPLibFQName,  strHPLibName  );

			/* Now bundle up the native binaries for SRMLOG */
					
			String strWINLogLibFQName = strLibPath + File.separator + strWINLogLibName;
			String strAIXLogLibFQName = strLibPath + File.separator + strAIXLogLibName;
			String strSOLLogLibFQName = strLibPath + File.separator + strSOLLogLibName;
			String strLINLogLibFQName = strLibPath + File.separator + strLINLogLibName;
			String strHPLogLibFQName = strLibPath + File.separator + strHPLogLibName;			

			support.putResource( strWINLogLibFQName, strWINLogLibName );
			support.putResource( strAIXLogLibFQName, strAIXLogLibName );
			support.putResource( strSOLLogLibFQName, strSOLLogLibName );
			support.putResource( strLINLogLibFQName, strLINLogLibName );
			support.putResource( strHPLogLibFQName, strHPLogLibName );						

			/* Now bundle up the native binaries for NativeSvcs */
					
			String strWINNativeSvcsLibFQName = strLibPath + File.separator + strWINNativeSvcsLibName;
			String strAIXNativeSvcsLibFQName = strLibPath + File.separator + strAIXNativeSvcsLibName;
			String strSOLNativeSvcsLibFQName = strLibPath + File.separator + strSOLNativeSvcsLibName;
			String strLINNativeSvcsLibFQName = strLibPath + File.separator + strLINNativeSvcsLibName;
			String strHPNativeSvcsLibFQName = strLibPath + File.separator + strHPNativeSvcsLibName;			

			support.putResource( strWINNativeSvcsLibFQName, strWINNativeSvcsLibName );
			support.putResource( strAIXNativeSvcsLibFQName, strAIXNativeSvcsLibName );
			support.putResource( strSOLNativeSvcsLibFQName, strSOLNativeSvcsLibName );
			support.putResource( strLINNativeSvcsLibFQName, strLINNativeSvcsLibName );
			support.putResource( strHPNativeSvcsLibFQName, strHPNativeSvcsLibName );						

			
		}
		catch( IOException e ) 
		{
			// Build errors are logged and shown in a dialog instead of being passed up to the
			// caller.
			logEvent( this, "err", e );
			new JOptionPane();
			JOptionPane.showMessageDialog(null,"BUILD Error: "+ e.getMessage());
		}
	 }
	/**
     * Returns the value of the resource for the specified key
	 * @param strKeyName
     */	 
	public String getResValue(String strKeyName)
	{
		// Looks the key up in the SRMLPResources bundle. A null or empty result puts the key in an
		// error box, and that null or empty value is still returned to the caller.
		String strResValue = LocalizedStringResolver.resolve(SRMLPResources.class.getName(), strKeyName);

		if ((strResValue == null) || (strResValue.length() == 0)){
			ISMPInterface.MessageBox("ERROR", strKeyName);
		}
		
		return strResValue;
	}
	 
	/**
     * Returns the value of the resource for the specified key
	 * @param strKeyName
	 * @param strParams
     */	 
	public String getResValue(String strKeyName, String [] strParams)
	{
		// Works like the one-argument form, but also passes strParams to the resolver.
		String strResValue = LocalizedStringResolver.resolve(SRMLPResources.class.getName(), strKeyName, strParams);

		if ((strResValue == null) || (strResValue.length() == 0)){
			ISMPInterface.MessageBox("ERROR", strKeyName);
		}
		
		return strResValue;
	}
}
