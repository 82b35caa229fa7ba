package com.ibm.tpc.common.clientalert;

import com.ibm.tpc.common.api.IAlertManagerService;
import com.syrerio.sanmgmt.dbconnparms.interfaces.IConfigService;
import com.syrerio.sanmgmt.middleware.data.SecurityContext;
import com.syrerio.sanmgmt.middleware.data.ServiceRegistry;
import com.syrerio.sanmgmt.middleware.data.UserSecurityContext;

import java.util.Collection;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * This class provides simple command line functionalities to enable or disable
 * API client alerts on the TPC server, using the alert management functionality
 * of the server's IAlertManagerService.
 */


@SuppressWarnings( { "rawtypes" })
public class APIAlertsEnabler
{
   public static int[] HIGH_VOLUME_API_ALERTS =
   {
      302, 327, 328, 335, 339, 346, 350, 358
   };

   // Members
   private String    defaultServer = "localhost";
   private int       defaultPort  = 9550;
   private String    defaultUser  =  System.getProperty("user.name");
   
   private String    server       = defaultServer;
   private int       port         = defaultPort;
   private String    user         = defaultUser;
   private String    password     = null;
   // -1 means neither -enable nor -disable was given. That case is rejected before connecting.
   private int       enableDisable= -1;
   private boolean   quiet        = false;
   private int       whatAlerts   = 0; // 0 = by ID, 1 = high volume, 2 = all
   // Stays empty unless an ID list was parsed.
   private int[]     apiIDs       = new int[0];
   
	// Main entry method.
	private void execute(String[] args)
   {
      // Parse command line options, if any:
      if (args != null)
         for (int i = 0; i < args.length; i++)
         {
            // A null argument is read as "" so the option test cannot throw.
            String arg = (args[i] == null) ? "" : args[i];

            // Only "-" followed by a letter or '?' is an option. "-5" or a lone "-" goes to the ID
            // branch and fails the range check there.
            if (   (arg.startsWith("-")) && (arg.length() >= 2)
                && (arg.charAt(1) == '?' || Character.isLetter(arg.charAt(1))))
            {
               arg = arg.substring(1);

               // Handle the generic switches:
               if (arg.equals("?") || arg.equalsIgnoreCase("help"))
               {
                  this.usage();
                  // Exit codes: 0 success, 1 help shown, 2 bad command line, 4 failure talking to
                  // the server.
                  exit(1);
               }
               else if (arg.equalsIgnoreCase("disable"))
                  enableDisable = 0;
               else if (arg.equalsIgnoreCase("enable"))
                  enableDisable = 1;
               else if (arg.equals("q") || arg.equalsIgnoreCase("quiet"))
                  quiet = true;
               else if (arg.equalsIgnoreCase("server"))
                  // Advance the index to the next position and get the value:
                  server = getOptionValue(args, ++i);
               else if (arg.equalsIgnoreCase("port"))
               {
                  // Advance the index to the next position and get the value:
                  port = Integer.MIN_VALUE;
                  // port is preset to MIN_VALUE, so a non-numeric value skips the assignment and
                  // fails the check below.
                  try
                  {
                     // The ++i consumes the value, so the loop does not parse it again as an
                     // option or ID.
                     port = Integer.parseInt(getOptionValue(args, ++i));
                  }
                  catch (NumberFormatException nfe) {}
                  if (port <= 0)
                  {
                     // args[i-1] is the option and args[i] its value. A missing value has already
                     // exited inside getOptionValue.
                     errprint(ERR_INVALID_PORT, args[i-1] + " " + args[i]);
                     usage();
                     exit(2);
                  }
               }
               else if (arg.equalsIgnoreCase("user"))
                  // Advance the index to the next position and get the value:
                  user = getOptionValue(args, ++i);
               else if (arg.equalsIgnoreCase("pwd") || arg.equalsIgnoreCase("password"))
                  // Advance the index to the next position and get the value:
                  password = getOptionValue(args, ++i);
               else // Unsupported option
               {
                  errprint(ERR_INVALID_OPTION, args[i]);
                  usage();
                  exit(2);
               }
               continue;
            }
            else // not an option, then it should be the list of API alert IDs
            {
               arg = args[i];
               // Keywords "hva" and "all" (and their long forms) count only as the last argument.
               // In "hva -pwd x", "hva" is not last, so it is parsed as an alert ID and rejected
               // with exit 2.
               if (   i == args.length - 1
                   && (   arg.equalsIgnoreCase("hva")
                       || arg.equalsIgnoreCase("highvolume")
                       || arg.equalsIgnoreCase("highvolumealerts")))
               {
                  whatAlerts = 1; // high volume API alerts
                  break;
               }
               else if (   i == args.length - 1
                        && (   arg.equalsIgnoreCase("all")
                            || arg.equalsIgnoreCase("allalerts")
                            || arg.equalsIgnoreCase("allapialerts")))
               {
                  whatAlerts = 2; // all API alerts
                  break;
               }
               else // we expect alert ID list
               {
                  // Every remaining argument is taken as an alert ID, so all options must come
                  // before the IDs. For example, with 6 args and the first ID at i=4, two IDs are
                  // read.
                  apiIDs = new int[args.length - i];
                  for (int j = 0; j < apiIDs.length; ++j)
                  {
                     int alertID = Integer.MIN_VALUE;
                     try
                     {
                        alertID = Integer.parseInt(args[i+j]);
                     }
                     catch (NumberFormatException nfe) {}

                     // API alert IDs must lie in 300..399. A non-numeric value keeps
                     // Integer.MIN_VALUE and fails here. The error shows the whole ID list
                     // starting at i.
                     if (alertID < 300 || alertID > 399)
                     {
                        errprint(ERR_INVALID_ALERT_ID, convertObjectArrayToString(args, i, -1));
                        usage();
                        exit(2);
                     }
                     apiIDs[j] = alertID; // finally a valid alert ID
                  }
                  break; // parsed all IDs now
               }
            }
         }

      // Validate parameters:
      if (enableDisable < 0 || args.length <= 1)
      {
         // The user did not specify if alerts have to be enabled or disabled,
         // or that they had only started the program without any parameters,
         // then print a usage message as well
         // and inform the user about the right command parameters.
         usage();
         exit(2);
      }
      // The default is localhost, but an explicit blank "-server" value replaces it and is
      // rejected here.
      if (server == null || server.trim().length() == 0)
      {
         errprint(ERR_MUST_SPECIFY_SERVER);
         usage();
         exit(2);
      }
      if (port <= 0)
      {
         errprint(ERR_MUST_SPECIFY_PORT);
         usage();
         exit(2);
      }
      // defaultUser comes from the user.name property. If that is unset, user is null and -user is
      // required.
      if (user == null || user.trim().length() == 0)
      {
         errprint(ERR_MUST_SPECIFY_USER);
         usage();
         exit(2);
      }
      // The password has no default and must always be given with -pwd or -password.
      if (password == null || password.trim().length() == 0)
      {
         errprint(ERR_MUST_SPECIFY_PASSWORD);
         usage();
         exit(2);
      }
      // Only the by-ID mode needs IDs. The hva and all modes send their own list.
      if (whatAlerts == 0 && apiIDs.length == 0)
      {
         errprint(ERR_MUST_SPECIFY_ALERTS);
         usage();
         exit(2);
      }
      
      // Any Throwable from binding or from the server calls ends in ERR_FAILED_* and exit code 4.
      try
      {
         // Create a SecurityContext for the specified user
         SecurityContext usc = new UserSecurityContext(user, password);

         // Bind to the ConfigService of the server:
         IAlertManagerService proxy = (IAlertManagerService)ServiceRegistry.bind(server, port, "ConfigService",
                                                     IConfigService.class, usc, true);
         
         // Get the list of all available API alert IDs from the server
         // to optimize tracking of real changes done in the alert definition
         // table:
         int[] availableAPIAlerts = proxy.getAllAPIAlertDefinitionIDs();
         // Used only to tell unchanged desired IDs apart: present on the server means already in
         // the desired state, absent means unavailable.
         TreeSet<Integer> availableAPIAlertsSet = convertIntArrayIntoTreeSet(availableAPIAlerts);
         TreeSet<Integer> desiredAPIAlertsSet = null;
         
         // Get the alerts to enable or disable (depending on which command it is):
         int[] apiAlertIDs = null;
         switch (whatAlerts)
         {
            case 0:
               // API alerts are specified in command parameters copy them:
               apiAlertIDs = apiIDs;
               // Duplicate IDs from the command line collapse in the set, but apiAlertIDs is sent
               // with the duplicates.
               desiredAPIAlertsSet = convertIntArrayIntoTreeSet(apiAlertIDs);
               outprint(   (enableDisable == 1) ? MSG_TRY_ENABLE_LIST
                                                : MSG_TRY_DISABLE_LIST,
                           convertIntArrayToString(apiAlertIDs, 0, -1));
            break;
   
            case 1:
               // Get the list of the high volume API alerts:
               apiAlertIDs = HIGH_VOLUME_API_ALERTS;
               desiredAPIAlertsSet = convertIntArrayIntoTreeSet(apiAlertIDs);
               outprint(   (enableDisable == 1) ? MSG_TRY_ENABLE_HVA
                                                : MSG_TRY_DISABLE_HVA,
                           convertIntArrayToString(apiAlertIDs, 0, -1));
            break;

            // The desired set comes from the server's own list, so in this mode no ID can end up
            // in the unavailable group.
            case 2:
               // Get all the API alerts:
               apiAlertIDs = new int[] { -1 };
               desiredAPIAlertsSet = convertIntArrayIntoTreeSet(availableAPIAlerts);
               outprint((enableDisable == 1) ? MSG_TRY_ENABLE_ALL : MSG_TRY_DISABLE_ALL);
            break;
         }
         
         // Enable or disable alerts (depending on which action it is):
         int[] changedAlertIDs = (enableDisable == 1) ? proxy.enableAPIAlertDefinitions(apiAlertIDs)
                                                      : proxy.disableAPIAlertDefinitions(apiAlertIDs);

         // A null result from the server becomes an empty set, which gives the "no alert changed"
         // message.
         TreeSet<Integer> changedAlertsSet = convertIntArrayIntoTreeSet(changedAlertIDs);
         TreeSet<Integer> alreadyDesiredStateAlertsSet = new TreeSet<Integer>();
         TreeSet<Integer> unavailableAlertsSet = new TreeSet<Integer>();

         // Of all desired API alerts, some may be missing, some will have a state change,
         // and some will have been already in the desired state. Filter out all cases:
         Iterator it = desiredAPIAlertsSet.iterator();
         // Splits the desired IDs into three groups. For desired {301,302,399}, changed {301} and
         // available {301,302}: 301 is reported as changed, 302 as already in state, 399 as
         // unavailable.
         while (it.hasNext())
         {
            Integer id = (Integer)it.next();
            if (changedAlertsSet.contains(id))
               continue; // this was changed by the enable or disable call
            if (availableAPIAlertsSet.contains(id))
               alreadyDesiredStateAlertsSet.add(id);
            else
               unavailableAlertsSet.add(id);
         }
         
         // Print detailed information about changes:
         if (changedAlertsSet.size() > 0)
            outprint(   (enableDisable == 1) ? MSG_JUST_ENABLED_ALERTS
                                             : MSG_JUST_DISABLED_ALERTS,
                        convertObjectArrayToString(changedAlertsSet, 0, -1));
         else
            outprint(   (enableDisable == 1) ? MSG_NO_ALERT_ENABLED
                                             : MSG_NO_ALERT_DISABLED);
         if (alreadyDesiredStateAlertsSet.size() > 0)
            outprint(   (enableDisable == 1) ? MSG_ALREADY_ENABLED_ALERTS
                                             : MSG_ALREADY_DISABLED_ALERTS,
                        convertObjectArrayToString(alreadyDesiredStateAlertsSet, 0, -1));
         if (unavailableAlertsSet.size() > 0)
            outprint(MSG_UNAVAILABLE_ALERTS,
                     convertObjectArrayToString(unavailableAlertsSet, 0, -1));

         // Exits 0 even when some requested IDs were reported as unavailable.
         exit(0);
      }
      catch (Throwable e)
      {
         // The exception goes in through String.valueOf, so only its toString is printed, with no
         // stack trace.
         errprint((enableDisable == 1) ? ERR_FAILED_TO_ENABLE : ERR_FAILED_TO_DISABLE, e);
         exit(4);
      }
   }
   
   // Gets the elements of the specified array into a TreeSet of type Integer.
   // Ensures that the result is never null, and contains each int only once.
   private static TreeSet<Integer> convertIntArrayIntoTreeSet(int[] array)
   {
		// A null input gives an empty set, so callers can iterate the result without a null check.
		if (array == null)
			array = new int[0];
		TreeSet<Integer> result = new TreeSet<Integer>();
		for (int i = 0; i < array.length; ++i)
      {
			Integer element = new Integer(array[i]);
			if (!result.contains(element))
				result.add(element);
      }
		return result;
   }
   
   // Checks and gets the option value for the option at i-1 index.
   // These are the validation rules:
   // - The i index needs to exist in the array, for example if the command
   //   line option ends in -pwd, than that will not point to any item
   //   in the args array.
   private String getOptionValue(String[] args, int valPoz)
   {
      // valPoz equals args.length when the option is the last argument, and args[valPoz - 1] is
      // that option.
      if (valPoz >= args.length)
      {
         errprint(ERR_MISSING_VALUE_FOR_OPTION, args[valPoz - 1]);
         usage();
         exit(2);
      }
      
      String arg = args[valPoz];
      // Values are trimmed, password included. A null value becomes "", which the blank checks in
      // execute reject.
      return (arg != null) ? arg.trim() : "";
   }
   
	// Wrapper around System.exit()
	private void exit(int exitCode)
	{
		// In quiet mode print a result status as well:
		if (quiet)
			System.out.println(exitCode == 0 ? "[SUCCESS]" : "[FAILED]");
		// Flushes both streams so pending output is written before the JVM halts.
		System.out.flush();
		System.err.flush();
		System.exit(exitCode);
	}
   
   public void usage()
   {
      if (!quiet)
      {
         String ext = System.getProperty("os.name", "").toLowerCase().startsWith("windows") ? ".bat" : ".sh";
         String enableExec = "enableapialerts" + ext;
         String disableExec = "disableapialerts" + ext;
         // enableDisable can still be -1 here (for example "-help" before "-enable"), and then the
         // disable script name is shown.
         String executable = (enableDisable == 1) ? enableExec : disableExec;
         errprint(MSG_USAGE, executable);
      }
   }
   
   // A negative end means up to the array length, and a negative start is clamped to 0. Items are
   // separated by single spaces.
   private static String convertObjectArrayToString(Object[] array, int start, int end)
   {
      if (array == null) return null;
      StringBuffer sb = new StringBuffer();
      if (start < 0) start = 0;
      if (end < 0 || end > array.length) end = array.length;
      for (int i = start; i < end; ++i)
      {
         if (i > start) sb.append(" ");
         sb.append(String.valueOf(array[i]));
      }
      return sb.toString();
   }
   
   // For a TreeSet, toArray yields ascending order, so the printed IDs are sorted.
   private static String convertObjectArrayToString(Collection collection, int start, int end)
   {
      Object[] array = (collection != null) ? collection.toArray() : null;
      return convertObjectArrayToString(array, start, end);
   }
   
   private static String convertIntArrayToString(int[] array, int start, int end)
   {
      if (array == null) return null;
      StringBuffer sb = new StringBuffer();
      if (start < 0) start = 0;
      if (end < 0 || end > array.length) end = array.length;
      for (int i = start; i < end; ++i)
      {
         if (i > start) sb.append(" ");
         sb.append(String.valueOf(array[i]));
      }
      return sb.toString();
   }
   
	public static void main(String[] args)
	{
      new APIAlertsEnabler().execute(args);
	}
   
   // ========================================================================
   // To manage internationalization needs
   // ========================================================================
	private void outprint(String msgID) 
   {
      if (!quiet)
         System.out.println(formatMsg(msgID));
   }
   
	private void outprint(String msgID, Object parm) 
   {
      if (!quiet)
         System.out.println(formatMsg(msgID, parm));
   }
   
	private void errprint(String msgID) 
   {
      if (!quiet)
         System.err.println(formatMsg(msgID));
   }
   
	private void errprint(String msgID, Object parm) 
   {
      if (!quiet)
         System.err.println(formatMsg(msgID, parm));
   }

   // ========================================================================
   // ======================= START OF IMPLEMENTATION ========================
   // ========================================================================
   /** Returns the message template for the specified msgID; the ID itself is the template. */
   private String getMsg(String msgID)
   {
      // The message ID constant is itself the template text, so there is no lookup.
      return msgID;
   }

   /** Returns the message template for the specified msgID without any parameter. */
   private String formatMsg(String msgID)
   {
      return getMsg(msgID);
   }

   /** Format message template with the specified placehoder holder parameter in the {0}
    *  placeholder, if present, otherwise just append it to the template. */
   private String formatMsg(String msgID, Object parm)
   {
      String msg = getMsg(msgID);
      if (msg.indexOf("{0}") >= 0)
         msg = msg.replace("{0}", String.valueOf(parm)); // replace placeholder with the actual parameter
      else
         msg = msg + " " + String.valueOf(parm); // append the parameter to the template
      return msg;
   }

   // Printed to stderr through errprint, and suppressed in quiet mode.
   private static String MSG_USAGE =
		   "USAGE:\n"
			+ "  {0} -help\n"
			+ "or\n"
			+ "  {0} <options> <alert_IDs>\n"
			+ "where <options> may be a combination of the following options:\n"
			+ "  -q[uiet]          suppresses output, success/failure is reflected by exit code\n"
			+ "  -server <server>  specifies server address (optional, default = localhost)\n"
			+ "  -port <port>      specifies server port (optional, default = 9550)\n"
			+ "  -user <user>      specifies user (optional, default = the logged in user)\n"
			+ "  -pwd <password>   specifies password (mandatory)\n"
			+ "and <alert_IDs> must be one of the following:\n"
			+ "  hva               means high volume API alerts\n"
			+ "  all               means all API alerts\n"
			+ "  <list_of_IDs>     specifies a list of space separated numeric API alert IDs\n"
			+ "Examples:\n"
			+ "  {0} -user TPCSuperuser -pwd abc123a hva\n"
			+ "  {0} -server tpcserver.example -user root -pwd abc123a all\n"
			+ "  {0} -port 19550 -pwd abc123a 301 303 310 314";
   private static String ERR_INVALID_OPTION =
         "ALREN0001E Invalid option in the command line: {0}";
   private static String ERR_MISSING_VALUE_FOR_OPTION =
         "ALREN0002E Missing the value for the option: {0}";
   private static String ERR_INVALID_PORT =
         "ALREN0003E Invalid port value in the command line: {0}";
   private static String ERR_INVALID_ALERT_ID =
         "ALREN0004E Invalid alert ID specification: {0}";
   private static String ERR_MUST_SPECIFY_SERVER =
         "ALREN0005E You must specify the server using the option: -server <server>";
   private static String ERR_MUST_SPECIFY_PORT =
         "ALREN0006E You must specify the server port using the option: -port <port>";
   private static String ERR_MUST_SPECIFY_USER =
         "ALREN0007E You must specify the user using the option: -user <user>";
   private static String ERR_MUST_SPECIFY_PASSWORD =
         "ALREN0008E You must specify the password using the option: -pwd <password>";
   private static String ERR_MUST_SPECIFY_ALERTS =
         "ALREN0009E You must specify API alerts either as hva or all or a list of numeric alert IDs";

   private static String MSG_TRY_ENABLE_LIST =
         "ALREN0011I Will try to enable the following alert definitions: {0}";
   private static String MSG_TRY_DISABLE_LIST =
         "ALREN0012I Will try to disable the following alert definitions: {0}";
   private static String MSG_TRY_ENABLE_HVA =
         "ALREN0013I Will try to enable the high volume API alert definitions: {0}";
   private static String MSG_TRY_DISABLE_HVA =
         "ALREN0014I Will try to disable the high volume API alert definitions: {0}";
   private static String MSG_TRY_ENABLE_ALL =
         "ALREN0015I Will try to enable all API alert definitions";
   private static String MSG_TRY_DISABLE_ALL =
         "ALREN0016I Will try to disable all API alert definitions";

   private static String MSG_JUST_ENABLED_ALERTS =
         "ALREN0021I The state of the following alert definitions have been successfully changed from disabled to enabled state: {0}";
   private static String MSG_JUST_DISABLED_ALERTS =
         "ALREN0022I The state of the following alert definitions have been successfully changed from enabled to disabled state: {0}";
   private static String MSG_NO_ALERT_ENABLED =
         "ALREN0023I No alert definition has been changed from disabled to enabled state";
   private static String MSG_NO_ALERT_DISABLED =
         "ALREN0024I No alert definition has been changed from enabled to disabled state";
   private static String MSG_ALREADY_ENABLED_ALERTS =
         "ALREN0025I The following alert definitions had already been in enabled state: {0}";
   private static String MSG_ALREADY_DISABLED_ALERTS =
         "ALREN0026I The following alert definitions had already been in disabled state: {0}";
   private static String MSG_UNAVAILABLE_ALERTS =
         "ALREN0027W The following alert definitions are missing from the alert definition table: {0}";

   private static String ERR_FAILED_TO_ENABLE =
         "ALREN0031E Failed to enable alert definitions due to the following error:\n{0}";
   private static String ERR_FAILED_TO_DISABLE =
         "ALREN0032E Failed to disable alert definitions due to the following error:\n{0}";
   // ========================================================================
   // ========================= END OF IMPLEMENTATION ========================
   // ========================================================================
}
