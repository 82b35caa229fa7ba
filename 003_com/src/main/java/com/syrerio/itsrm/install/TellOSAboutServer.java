/*
 * Registers the data server with the host operating system so that it runs as a service. process()
 * first ensures a services-file entry for port 9550. It then takes one of three paths: a Windows
 * service, an AIX subsystem with an inittab entry, or, on other Unix systems, generated start
 * scripts only. The constructor fills the instance fields (service base names, server
 * subdirectory, port) that these platform methods read, and each path also reads shared state from
 * InstallData, notably the instance ID appended to every service name. process() reports failures
 * as false after printing the exception rather than throwing.
 */
package com.syrerio.itsrm.install;

import com.syrerio.itsrm.backend.RegistryUtil;
import com.syrerio.itsrm.common.GeneralException;
import com.syrerio.itsrm.repository.SQLUtil;
import com.syrerio.itsrm.xmsg.LocalizableException;
import com.syrerio.itsrm.xmsg.MessageLog;

import java.io.File;

/**
 * Server-related operations that differ among the supported operating system
 * types.
 *
 */

public class TellOSAboutServer
      extends InstallProcess {
   //  Default service and subsystem names
   public final static String WINDOWS_SERVER_SERVICE = "TSRMsrv";
   public final static String AIX_SERVER_SUBSYSTEM = "TSRMsrv";

   /**
    * Starts true so deleteAccount removes the account even when addUserAndPassword never ran in
    * this run; deleteAccount then clears it, so deletion happens at most once until the flag is
    * set again.
    */
   private static boolean accountCreated = true;

   protected String windowsSvcName, aixSubsystemName;
   protected String aixParms;  // includes shared library path
   protected String subdirectory;  // subdirectory of installation directory
   protected static String normalMsgID, addlMsgID;
   protected String etcServicesName;
   protected int port;

   /**
    * On Windows the service base name comes from the registry: an existing TrelliSrv1 key keeps
    * the base TrelliSrv, otherwise TSRMsrv is used, so instance 1 becomes TSRMsrv1. A failed
    * registry query is printed and construction continues.
    */
   public TellOSAboutServer() {
      try {
         if (Install.isWindows) {
            // Keep the older service name if that is what is in the
            // registry; otherwise, use TSRMsrv
            if (RegistryUtil.keyExists("SYSTEM\\CurrentControlSet\\Services\\TrelliSrv1")) {
               windowsSvcName = "TrelliSrv";
            }
            else {
               windowsSvcName = WINDOWS_SERVER_SERVICE;
            }
         }
      }
      catch (LocalizableException e) {
         e.print();
      }
      aixSubsystemName = AIX_SERVER_SUBSYSTEM;
      subdirectory = "server";
      normalMsgID = "INS1067I";
      addlMsgID   = "INS1068I";
      etcServicesName = AIX_SERVER_SUBSYSTEM;
      port = 9550;
   }

   /**
    * Instance 1 gets the plain name; any other instance appends its number, e.g. instance 2 yields
    * a name ending in "(instance 2)".
    */
   protected static String displayName(int instanceID, String instanceString) {
      String result;
      if (instanceID == 1) {
         result = "IBM Tivoli Storage Productivity Center - Data Server";
      }
      else {
         result = "IBM Tivoli Storage Productivity Center for Data Server (instance " + instanceString + ")";
      }
      return result;
   }

   protected boolean doAIX() {
      try {
         boolean remove = false;
         // Silent installs remove any subsystem of the same name before creating it, so an earlier
         // definition under that name is replaced rather than left in place.
         if (InstallData.silent) {
            remove = true;
         }
         // Short-circuit evaluation means the tools scripts are generated only when the subsystem
         // step succeeded.
         return doServerAIX(remove) && UnixScripts.makeToolsScripts();
      }
      catch (LocalizableException e) {
         e.print();
         return false;
      }
   }

   protected boolean doServerAIX(boolean deleteFirst) {
      // Example: base TSRMsrv with instance 2 gives subsystem TSRMsrv2, and install directory
      // /opt/x gives program /opt/x/server/bin/aix_power/TSRMssys.
      int instanceID = InstallData.installation.tiInstanceID;
      String serviceName = aixSubsystemName + instanceID;
      String path = InstallData.installDirectory + '/' + subdirectory + "/bin/aix_power/TSRMssys";
      boolean good = false;

      // Builds aixParms (heap size, classpath, library path, database instance, locale), which is
      // passed to the subsystem definition below.
      setAllAIXParms();

      try {
         if (deleteFirst) {
            ServiceUtil.deInstallService(serviceName);
         }
         ServiceUtil.createAIXService(serviceName, path, aixParms);

         if (InstallData.silent && !InstallData.maint) {
            //  Make the service active each time the node starts
            addToInittab(serviceName);
         }

         // good becomes true only if the optional removal, the creation and the optional inittab
         // step all completed without an exception.
         good = true;
      }
      catch (LocalizableException e) {
         e.print();
      }
      return good;
   }

   protected boolean doWindows() {
      try {
         return doServerWindows() && WinScripts.makeToolsScripts();
      }
      catch (LocalizableException e) {
         e.print();
         return false;
      }
   }

   protected boolean doServerWindows() {
      int instanceID = InstallData.installation.tiInstanceID;
      String instanceString = Integer.toString(instanceID);
      WindowsService service = new WindowsService();

      // E.g. base TSRMsrv and instance 3 give the service name TSRMsrv3.
      service.name = windowsSvcName + instanceString;
      service.displayName = displayName(instanceID, instanceString);
      // The executable path is wrapped in double quotes so that an install directory containing
      // spaces remains a single command.
      service.cmdLine = '"' + InstallData.installDirectory + '\\' + subdirectory
                         + "\\bin\\WIN32_I386\\TSRMsvc.exe" + '"';
      service.interactWithDesktop = false;
      service.shareProcess = false;
      service.autoStart = true;
      service.remoteMachine = null;

      // If account setup fails, false is returned and no service is created.
      if (!addUserAndPassword(service)) {
         return false;
      }

      boolean result = false;
      try {
         ServiceUtil.createService(service);
         result = true;
         MessageLog.logMessage("INS1069I", service.displayName);
      }
      catch (LocalizableException e) {
         e.print();
      }
      return result;
   }

   /**
    * Always uses the TSRMsrv base plus the instance ID, e.g. TSRMsrv1, even when the service
    * itself uses the TrelliSrv base.
    */
   public static String makeAccountName() {
      return WINDOWS_SERVER_SERVICE + InstallData.installation.tiInstanceID;
   }

   public static void deleteAccount() {
      // The flag makes a repeated call do nothing until an account is marked as created again.
      if (accountCreated) {
         WindowsAccountUtil.deleteAccount(makeAccountName());
         WindowsAccountUtil.deleteUserProfile(makeAccountName());
         accountCreated = false;
      }
   }

   protected boolean addUserAndPassword(WindowsService service) {
      // Only Windows installs with a UDB repository run the service under a dedicated user.
      // Elsewhere the method returns true and leaves the service's user, domain and password
      // unset.
      if (Install.isWindows && SQLUtil.isUDB()) {
         boolean ok = false;
         String domain = null;
         accountCreated = false;
         makeAccountName();
         MessageLog.getMessageNoID("INS1191L");
         MessageLog.getMessageNoID("INS1192L");
         try {
            // The flag is set before setUpAccount runs, so if that call throws, the branch below
            // deletes the account and profile of InstallData.serviceUser.
            accountCreated = true;
            domain = WindowsAccountUtil.setUpAccount(InstallData.serviceUser);
            ok = true;
         }
         catch (LocalizableException e) {
            e.print();
         }
         if (ok) {
            // The service logs in as the configured user and password, in the domain that
            // setUpAccount returned.
            service.user = InstallData.serviceUser;
            service.userDomain = domain;
            service.password = InstallData.servicePW;
         }
         else if (accountCreated) {
            WindowsAccountUtil.deleteAccount(InstallData.serviceUser);
            WindowsAccountUtil.deleteUserProfile(InstallData.serviceUser);
            accountCreated = false;
         }
         return ok;
      }
      else {
         return true;
      }
   }

   /**
    * Called by doUnix on systems that are neither Windows nor AIX.
    */
   protected void makeScripts() throws LocalizableException {
      UnixScripts.makeServerScripts();
      UnixScripts.makeToolsScripts();
   }

   private void setAllAIXParms() {
	   setAIXParms();
	   // When a locale is found, LC_ALL is appended after the other parameters, e.g. " -Xmx1024m
	   // CLASSPATH=cp" becomes " -Xmx1024m CLASSPATH=cp LC_ALL=loc". With no locale, aixParms
	   // stays as setAIXParms built it.
	   String locale = UnixScripts.determineLocale();
	   if (locale != null) {
		   StringBuffer buf = new StringBuffer(300);
		   if (aixParms != null) {
			   buf.append(aixParms);
			   buf.append(' ');
		   }
		   buf.append("LC_ALL=");
		   buf.append(locale);
		   aixParms = buf.toString();
	   }
   }
   
   protected void setAIXParms() {
      StringBuffer buf = new StringBuffer();
      buf.append(" -Xmx1024m CLASSPATH=");
      buf.append(InstallData.installation.tiDbClasspath);
      // The change to InstallData.dbLibpath is shared state: later readers see the 32 suffix, and
      // the endsWith check keeps it from being appended twice. For example, /db/lib becomes
      // /db/lib32 only if that directory exists.
      if (InstallData.dbLibpath != null && !InstallData.dbLibpath.startsWith("null")) {
         if (!InstallData.dbLibpath.endsWith("32")) {  //  prefer the 32-bit library directory if it exists
            String udbLib32 = InstallData.dbLibpath + "32";
            if (new File(udbLib32).isDirectory()) {
               InstallData.dbLibpath = udbLib32;
            }
         }
         buf.append(" LIBPATH=");
         buf.append(InstallData.dbLibpath);
      }
      if (InstallData.udbInstance != null) {
         //  Server might need to access shared memory of this UDB instance
         buf.append(" DB2INSTANCE=");
         buf.append(InstallData.udbInstance);
         buf.append(" EXTSHM=ON");
      }
      aixParms = buf.toString();
   }

   //  Given the name of a subsystem, makes the subsystem active each time
   //  this node starts or re-starts.
   private static void addToInittab(String serviceName)
         throws LocalizableException {

      //  Construct the line to be added to the inittab file.
      StringBuffer buf = new StringBuffer(150);
      // For TSRMsrv1 this builds "TSRMsrv1:2:once:/usr/bin/startsrc -s TSRMsrv1 >/dev/console
      // 2>&1", an inittab record that starts the subsystem once at run level 2 and sends its
      // output to the console.
      buf.append(serviceName);
      buf.append(":2:once:/usr/bin/startsrc -s ");
      buf.append(serviceName);
      buf.append(" >/dev/console 2>&1");

      LocalizableException exc = null;
      String[] cmdLine = new String[] {
                               "/usr/sbin/mkitab",
                               buf.toString()
                         };
      try {
         UnixScripts.execProcess(cmdLine, false);
      }
      catch (LocalizableException e) {
         exc = e;
      }

      if (exc != null) {
         //  The entry may exist already, so try to replace it.
         cmdLine[0] = "/usr/sbin/chitab";
         try {
            UnixScripts.execProcess(cmdLine, false);
            exc = null;
         }
         catch (LocalizableException e) {}
      }

      // If chitab also fails, its exception is discarded and the original mkitab exception is
      // thrown instead.
      if (exc != null) {
         throw exc;
      }
   }

   public static void replaceInittab(String oldService, String newService)
         throws LocalizableException {

      //  Remove the old inittab entry
      String[] cmdLine = new String[] {
                               "/usr/sbin/rmitab",
                               oldService
                         };
      // A failed removal is only printed, so the new entry is still written; if an entry with the
      // new name already exists, addToInittab falls back to chitab.
      try {
         UnixScripts.execProcess(cmdLine, false);
      }
      catch (LocalizableException e) {
         e.print();
      }

      addToInittab(newService);
   }

   private boolean doUnix() {
      int instanceID = InstallData.installation.tiInstanceID;
      String instanceString = Integer.toString(instanceID);

      boolean result = false;
      try {
         makeScripts();
         result = true;
         String dpyName = displayName(instanceID, instanceString);
         MessageLog.logMessage("INS2089I", dpyName);
      }
      catch (LocalizableException e) {
         e.print();
      }

      return result;
   }

   boolean process() {
      // Always add the services entry
      try {
         // Maps etcServicesName (TSRMsrv) to port 9550. A failure here is swallowed so that the
         // service registration below still runs.
         EtcServices.ensureEntryExists(etcServicesName, port);
      }
      catch (GeneralException e) {
         // ignore it
      }

      boolean result;

      if (Install.isWindows) {
         result = doWindows();
      }
      else if (Install.osType == 2) {
         result = doAIX();
      }
      else {
         result = doUnix();
      }
      return result;
   }

   /**
    * Creates a throwaway instance, so on Windows each call also repeats the constructor's registry
    * lookup.
    */
   public static String getDisplayName(int instanceID, String instanceString) {
      return new TellOSAboutServer().displayName(instanceID, instanceString);
   }
}
