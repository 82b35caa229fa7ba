/*
 * Works out which platform the installer runs on, loads native libraries, and looks up the
 * installed server, console and agent installations. Each lookup picks a Windows or Unix
 * TSRMRegistry by OS, keeps the result in an instance field and also stores it in InstallData.
 * Versions are formatted as "version.release.modification", and getVersion picks server, agent or
 * console by component code. Once a lookup has found an installation, later calls on the same
 * instance reuse it.
 */
package com.syrerio.itsrm.install;

import com.installshield.util.LibraryLoader;

import java.io.IOException;
import java.net.URL;

/** Tivoli Storage Resource Manager Version and resource Utility.

*/
public class SRMUtility {
	private static boolean bLibLoaded = false;

	/**
	 * getOSType returns these platform codes; the shown code only checks them for equality.
	 */
	public final static short AIX = 0;
	public final static short WINDOWS = 11;
	public final static short HP_UX = 21;
	public final static short LINUX = 31;
	public final static short SOLARIS = 41;
	public final static short UNKNOWN = -1;
	
	/**
	 * Per-instance caches: the first non-null lookup result is kept and returned from then on
	 * without asking the registry again.
	 */
	Installation installation = null;
	Installation GUIInstallation = null;	
	AgentInstallation agentInstallation = null;

	/**
	 * With a URL, the library is loaded through InstallShield's LibraryLoader; an IOException
	 * there is printed and an UnsatisfiedLinkError is ignored. Without a URL, System.loadLibrary
	 * looks up the bare name on java.library.path.
	 */
	public static void LoadLibrary(URL urlLib, String strLibName) {
		if(!bLibLoaded) {
			if( urlLib != null) {
				try {
					LibraryLoader.loadLibrary(urlLib,strLibName);				
				}
				catch( IOException ioe) {
					System.out.println(ioe);		    
				}
				catch( UnsatisfiedLinkError ule) {}

			}
			else {
				System.loadLibrary(strLibName);
			}
		}
		else
			bLibLoaded = true;	
	}

	public void LoadLibrary(String strLibName) {		
		LoadLibrary(null, strLibName);		
	}

	public void LoadLibrary() {	
		LoadLibrary(null, "TSRMins");		
	}

	public static short getOSType() {
	
		short siOSType = UNKNOWN;
	
		String osName = System.getProperty("os.name", " ");
	
		// Checks os.name in this order: Solaris or SunOS, linux in any case, a case-sensitive
		// "Win" prefix, HP-UX, then AIX. For example, "Windows 10" gives WINDOWS and "Mac OS X"
		// gives UNKNOWN.
		if (osName.equalsIgnoreCase("Solaris") ||
			(osName.equalsIgnoreCase("SunOS"))) {
	
			siOSType = SOLARIS;
	
		} else if (osName.equalsIgnoreCase("linux")) {
	
			siOSType = LINUX;
	
		} else if (System.getProperty("os.name").startsWith("Win")) {
	
			siOSType = WINDOWS;
	
		} else if (osName.equalsIgnoreCase("HP-UX")) {
			siOSType = HP_UX;
		} else	if (osName.equalsIgnoreCase("AIX")) {
			siOSType = AIX;
		}
	
		return siOSType;
	
	}


	Installation getServerInstallationVersion()
	{
	   if( installation != null )
	   {
		    return installation;
	   }
       	    
	   try
	   {
			TSRMRegistry tsRegistry;
						
		    if( getOSType() == WINDOWS )
		    {   
		    	tsRegistry = new WindowsTSRMRegistry();        
		    }

		    else 
		    {
		    	tsRegistry = new UnixTSRMRegistry();
		    }

			installation = tsRegistry.getServerInstallations();
			// The result is also stored in InstallData.installation for other install code.
			InstallData.installation = installation;			

			if( installation != null)			
				installation.queryJARs();                        
		}
		catch( Exception e )
		{
			// Any failure is printed, and whatever installation holds at that point, possibly
			// null, is returned.
			System.out.println(e.getMessage());
		}

		return installation;
	}
	
	Installation getGUIInstallationVersion()
	{
	   if( GUIInstallation != null )
	   {
		    return GUIInstallation;
	   }
       	    
	   try
	   {
			TSRMRegistry tsRegistry;
						
		    if( getOSType() == WINDOWS )
		    {   
		    	tsRegistry = new WindowsTSRMRegistry();        
		    }

		    else 
		    {
		    	tsRegistry = new UnixTSRMRegistry();
		    }

			GUIInstallation = tsRegistry.getGUIInstallations();
			// The result is also stored in InstallData.GUIInstallation, just as for the server.
			InstallData.GUIInstallation = GUIInstallation;			

			if( GUIInstallation != null)			
				GUIInstallation.queryJARs();                        
		}
		catch( Exception e )
		{
			System.out.println(e.getMessage());
		}

		return GUIInstallation;
	}
	
    AgentInstallation getAgentInstallationVersion()
	{
	   if( agentInstallation != null )
	   {
		    return agentInstallation;
	   }
       	    
	   try
	   {
			TSRMRegistry tsRegistry;
						
		    if( getOSType() == WINDOWS )
		    {   
		    	tsRegistry = new WindowsTSRMRegistry();        
		    }

		    else 
		    {
		    	tsRegistry = new UnixTSRMRegistry();
		    }

			agentInstallation = tsRegistry.getAgentInstallations();
			InstallData.agentInstallation = agentInstallation;			

			// The agent's version data comes from readVersionDotTxt rather than queryJARs.
			if( agentInstallation != null)			
			    agentInstallation.readVersionDotTxt();                        
		}
		catch( Exception e )
		{
			System.out.println(e.getMessage());
		}

		return agentInstallation;
	}
	
   public String getServerVersion()
   {
   	   installation = getServerInstallationVersion();
	
	   if( installation != null && installation.tiServer != null )
	   {
		   // Joins version, release and modification with dots; for example, 5, 2 and 1 give
		   // "5.2.1".
		   return Byte.toString(installation.tiServer.svVersion) + "."             +
		   		  Byte.toString(installation.tiServer.svRelease) + "."   +
				  Short.toString(installation.tiServer.svModification);
	
	   }
       
	   return null;
   }

   public String getAgentVersion()
   {
      agentInstallation = getAgentInstallationVersion();
	  
	   if( agentInstallation != null && agentInstallation.tiAgent != null )
	   {
		   return Byte.toString(agentInstallation.tiAgent.svVersion) + "."             +
		   		  Byte.toString(agentInstallation.tiAgent.svRelease) + "."   +
				  Short.toString(agentInstallation.tiAgent.svModification);
	  
	   }
       
	   return null;
   }
   
	public String getGUIVersion()	{
	GUIInstallation = getGUIInstallationVersion();
	// Falls back to the server installation when no console installation with tiGUI is found. The
	// fallback is stored in GUIInstallation, so later calls return it from the cache.
	if( GUIInstallation == null || GUIInstallation.tiGUI == null )
		GUIInstallation = getServerInstallationVersion();
			 	
  	if( GUIInstallation != null && GUIInstallation.tiGUI != null )
		{
					return Byte.toString(GUIInstallation.tiGUI.svVersion) + "."             +
						    Byte.toString(GUIInstallation.tiGUI.svRelease) + "."   +
						    Short.toString(GUIInstallation.tiGUI.svModification);
				}
		
	
     return null;
	}

	// component types: 4 = server, 2 = agent, 1 = console only
	public String getVersion(byte bCompType)
	{
		switch (bCompType)
		{
			case 4:
					return getServerVersion();                    
		
			case 2:
					return getAgentVersion();

			case 1:
					return getGUIVersion();					
		}
		// Any other code returns null, which enableLPFeature treats as not installed.
		return null;
	}
   
    public String getInstallLocation()
    {
    	installation = getServerInstallationVersion();
	
	   if( installation != null)
	   {
		   // tiHome of the server installation; null when no server installation is found.
		   return installation.tiHome;
	   }
       
	   return null;
		   
    }
    
    
	public String getAgentInstallLocation()
	{
		agentInstallation = getAgentInstallationVersion();
		
		if( agentInstallation != null)
		{
			return agentInstallation.tiHome;
		}
	
		return null;
   }


   /**
    * Command-line check that loads TSRMins by name from java.library.path and prints the detected
    * versions and the install location.
    */
   public static void main(String [] args)
   {
	   SRMUtility srmUtility = new SRMUtility() ;
	   srmUtility.LoadLibrary();
	   
	   System.out.println("Server Version = " + srmUtility.getServerVersion());
	   System.out.println("Agent Version = " + srmUtility.getAgentVersion());
	   System.out.println("GUI Version = " + srmUtility.getGUIVersion());
	   System.out.println("Installation Location= " + srmUtility.getInstallLocation());	   
   }
}
