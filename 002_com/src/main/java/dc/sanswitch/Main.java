package dc.sanswitch;

import com.ibm.srm.dc.runtime.logging.LoggerUtil;
import com.ibm.srm.dc.sanswitch.SANSwitchCollector;
import com.ibm.srm.dc.sanswitch.SANSwitchFactory;
import com.ibm.srm.dc.server.SFTPServer;
import com.ibm.srm.utils.logging.ITracer;

import dc_sanswitch.utils.CommandLineValueParser;
import dc_sanswitch.utils.FileUtilities;
import dc_sanswitch.utils.FirmwareVersionCheck;
import dc_sanswitch.utils.NetworkUtilities;

import dc_servers.utils.Configuration;

import java.io.File;
import java.io.IOException;
import java.net.SocketException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Scanner;
import java.util.UUID;

import org.apache.commons.cli.ParseException;

public class Main {
    private static String version = "0.1.1";

    static String   switch_IPAddress = "";
    static String   switch_Username = "";
    static String switch_Password = "";
    static String   switch_Type = "";
    static String support_Log_Dir = "";

    static boolean  collectLogs = false;
    static boolean	resetStats = false;

    static CommandLineValueParser cv;
    static Properties applicationProperties = new Properties ();

    private static ITracer tracer;
    private static final String CLASS_NAME = "Main";

    static final String SFTP_CONFIG_FILE = "sftpserver.properties";

    static final String LISTEN_PORT = "52222";
    static Path ROOT_DIR_AS_PATH = null;
    static final String FILE_DIR_PROPERTY = "logfiledir";

    static final String SUPPORT_LOG_DIR = "supportlogs";
    private static String LOG_FILE_PATH = "";


    private static Configuration FILE_SERVER_CONFIG = null;
    private static Scanner input =  null;

    private static List<String> ipAddressesToFilter = List.of("127.0.0.1","192.168.122.1");



    /**
     * The run order is welcome, tracer, argument parsing, file server config, log directory, then
     * switch-type dispatch.
     */
    public static void main(String [] args) {

        // show some information about the tool
        displayWelcome();

        //instantiate tracer instance
        tracer = LoggerUtil.getTracer();

        // handle command line arguments
        try {
            cv = new  CommandLineValueParser(args);
        }

        catch (ParseException e) {
            writeToConsole(e.getMessage());
            tracer.error(CLASS_NAME, "parsing arguments", e.getMessage());
            System.exit(-1);
        }

        input =  new Scanner(System.in);

        // create Configuration for sftp server specify properties, ie listen port and root dir
        FILE_SERVER_CONFIG = new Configuration();
        // The file server port is fixed to 52222, matching the firewall prompt shown for Broadcom
        // switches.
        FILE_SERVER_CONFIG.setPort (LISTEN_PORT);

        //get location to save log files to
        LOG_FILE_PATH = String.format("%s%s%s", System.getProperty("user.dir"), File.separator, SUPPORT_LOG_DIR);
        // The directory path is published as the system property logfiledir, and later steps read
        // it back from there rather than from LOG_FILE_PATH.
        System.setProperty("logfiledir", LOG_FILE_PATH);	//set property with the directory to store the log files in
        FILE_SERVER_CONFIG.setRoot(System.getProperty("logfiledir"));

        try {
            FileUtilities.createLogFilePath(System.getProperty ("logfiledir"));
        }

        catch (Exception e) {
            // fail with error
            writeToConsole ("Could not create directory to save log files to, check that user has write access to" + LOG_FILE_PATH);
            // Returning here ends the program without contacting the switch.
            return;
        }

        writeToConsole("Discovering the switch...");


        // Matching is case-insensitive, so "cisco" and "Cisco" both select the Cisco path, and
        // "BROADCOM" selects the Brocade path.
        switch (cv.getSwitchType().toUpperCase()) {
            case "CISCO":
                GetCiscoLogs();
                break;
            case "BROADCOM":
                GetBrocadeLogs();
                break;
            default:
                System.out.println("Unrecognized switch type, exiting");
                System.exit(-1);
                break;
        }

        // input may already have been closed by getIPV4ForFileSserver; a second close on a Scanner
        // has no further effect.
        input.close();
    }



    /***
     * Discovers Cisco Switch, retrieves switch information, then collects the supportsave from the switch
     */
    static void GetCiscoLogs() {

        //discover the switch to get switch data
        tracer.info(CLASS_NAME, "GetCiscoLogs", "starting Cisco Log Collection");

        SANSwitchCollector cscollector = SANSwitchFactory.DiscoverSwitch(cv.getHost(),  cv.getUsername(),  cv.getPassword(),  cv.getSwitchType(), tracer);
        cscollector.parseWarrantyData();

        writeToConsole("Discovered switch information:");
        cscollector.printSwitchInfo();

        if (cv.collectLogs()) {
            writeToConsole("Collecting support package for the switch named " + cscollector.getSwitchName());
            //get the support package from the discovered switch
            cscollector.getSupportLogs(null, null, null, System.getProperty ("logfiledir"));
        }
        else {
            writeToConsole("-l not entered, skipping log package collection\n");
            tracer.info(CLASS_NAME, "GetCiscoLogs", "-l not entered, skipping log package collection");
        }

        //reset slot stats if option was selected on command line
        if (cv.clearStats()) {
            writeToConsole("Clearing port stats...");
            cscollector.clearSwitchStatistics();
            tracer.info(CLASS_NAME, "clearStats", "cleared switch statistics");
        }
        else {
            writeToConsole("-s not entered, skipping stats clear");
            tracer.info(CLASS_NAME, "clearStats", "-s not entered, skipping clearing stats");
        }


    }

    /***
     * Discover Brocade switch, then start file server, then collect supportsave and store in the supportlogs directory
     * under the working directory
     */
    static void GetBrocadeLogs() {
        String method = "GetBrocadeLogs";

        String fileserver_IPAddr = "";
        String fileserver_User = "sc";
        String fileserver_Password = UUID.randomUUID().toString().replace("-", "");
        boolean serverstarted = false;

        // open connection to switch
        SANSwitchCollector bscollector = SANSwitchFactory.DiscoverSwitch(cv.getHost(),  cv.getUsername(),  cv.getPassword(),  cv.getSwitchType(), tracer);

        writeToConsole("Discovered switch information:");
        bscollector.printSwitchInfo();
        //Compare the firmware version of the switch to the minimum supported for supportsave
        if (FirmwareVersionCheck.CompareVersions(bscollector.getFirmwareVersion(), "8.2.2") < 0) {
            System.out.println("The minimum supported FOS version for this utility on Broadcom switches is 8.2.2\n");
            System.out.printf ("Your switch is running version: %s. This is an unsupported version. Exiting\n", bscollector.getFirmwareVersion());
            System.exit(-1);
        }



        if (cv.collectLogs()) {
            // collect a supportsave on the current switch

            writeToConsole("Broadcom supportsave collection requires a file server.  The program uses TCP port 52222. This port must be opened on your firewalls");
            writeToConsole("Continue or exit and check firewalls?  Enter c to continue or e to exit: (C)\n");
            String answer = input.nextLine();
            // An empty reply counts as continue, since "(C)" is shown as the default.
            if (!answer.equalsIgnoreCase("c") && !answer.equals(""))  {
                writeToConsole("exiting");
                return;
            }

            writeToConsole("Collecting Broadcom supportsaves requires a file server");
            writeToConsole("The Broadcom switch needs an IP address for the file server to connect to");
            writeToConsole("The file server will be started on this system");
            writeToConsole("Detecting the IP addresses on this system");

            //get the ip addresses excluding v6 addresses and filtering out ones in the filter list
            NetworkUtilities.addIPAddressesToFilter(ipAddressesToFilter);
            // That method either returns an address or exits the process, so the empty check below
            // only catches the case of a single detected address being declined.
            fileserver_IPAddr = getIPV4ForFileSserver();
            if (fileserver_IPAddr.equals ("")) {
                writeToConsole ("No IP address detected and none was entered");
                writeToConsole ("Program cannot continue without an IP Address\n");
                return;
            }
            FILE_SERVER_CONFIG.setHost(fileserver_IPAddr);



            writeToConsole("Collecting support package for the switch named " + bscollector.getSwitchName());

            tracer.info(CLASS_NAME, "GetBrocadeLogs", "collecting logs for switch named: " + bscollector.getSwitchName());


            //set the fileserver ip address
            FILE_SERVER_CONFIG.setHost(fileserver_IPAddr);
            //start the sftp server

            SFTPServer server = new SFTPServer(tracer, FILE_SERVER_CONFIG);

            try {

                // pass the username and password for the server login
                serverstarted = server.startServer(fileserver_User, fileserver_Password);
            }
            catch (IOException ex) {
                tracer.error(CLASS_NAME, method, "Failed to start SFTP Server" + ex);
            }

            // Warn and exit if server did not start
            if (!serverstarted) {
                writeToConsole("file server not started, log collection cannot continue");
                return;
            }

            //set switch properties to start collection
            tracer.info(CLASS_NAME, method, "SFTP server started, listening on port" + FILE_SERVER_CONFIG.getPort());
            //set server port and protocol
            bscollector.setFileServerProtocol("sftp");

            // the switch transfers the files to the file server on this port
            String port = FILE_SERVER_CONFIG.getPort();
            bscollector.setFileServerPort(port);


            //get supportsave
            bscollector.getSupportLogs(fileserver_IPAddr, fileserver_User, fileserver_Password, System.getProperty ("logfiledir"));

            //stop the sftp server
            try {
                server.stopServer();
            }
            catch (IOException ex) {
                tracer.error(CLASS_NAME, method, "Failed to stop SFTP Server" + ex);
            }

        }

        else {
            // -l not selected
            writeToConsole ("-l not entered, skipping log package collection");
        }




        // reset slot stats if -s  flag passed in
        if (cv.clearStats()) {
            writeToConsole("Clearing port stats...");
            bscollector.clearSwitchStatistics ();
        }
        else {
            writeToConsole("-s not entered, skipping stats clear\n");
            tracer.info(CLASS_NAME, "GetBrocadeLogs", "-s not entered, skipping clearing stats\\n");
        }


    }


    /***
     * writes the provided message to the console
     * @param message the text to write
     */
    private static void writeToConsole(String message) {
        System.out.println (message + "\n");
    }


    /**
     * Display the context menu, either a list of IP addresses or the single IP address found
     * @return the selected IP address, or an empty string if the single detected address was declined
     */

    private static String getIPV4ForFileSserver() {
        //get the ip address from the user
        String answer = "";
        boolean ipaddressexists = false;

        ArrayList<String> ipaddrs = null;

        try {
            ipaddrs = NetworkUtilities.getIPV4IPAddresses();

            while (!ipaddressexists) {
                // Zero detected addresses lead to the menu branch with an empty list, where only
                // pressing enter leaves the loop.
                if (ipaddrs.size() == 1) {
                    //display single address
                    writeToConsole(String.format("Broadcom supportsaves require an IP address that is reachable by the switch\nDetected this candidate IP Address: %S\n",ipaddrs.get(0)));
                    writeToConsole("Use this address?  y/n (Y)\n");
                    // Each prompt wraps System.in in a fresh Scanner; closing any of them also
                    // closes System.in for every later reader.
                    input =  new Scanner(System.in);
                    answer = input.nextLine();

                    if (answer.toUpperCase().equals("Y") || answer.equals("")) {
                        // if Y the same thing as hitting enter, exit the loop and return ip address
                        input.close();
                        return ipaddrs.get(0);
                    }
                    else {
                        // address declined, no address for the file server
                        return "";
                    }
                }
                else {
                    //detect if an address is listed
                    writeToConsole("Broadcom supportsaves require an IP address that is reachable by the switch\nDetected these candidate IP addresses:\n");

                    //create the menu
                    for (String ip: ipaddrs) {
                        // indexOf returns the first match, so duplicate addresses share one menu
                        // number; entries are numbered from 1.
                        writeToConsole (String.format("%d: %s", ipaddrs.indexOf(ip)+1, ip));
                    }

                    //get the option
                    writeToConsole("Enter number of the IP address to use.  To specify an unlisted address, press enter");
                    input = new Scanner(System.in);
                    answer = input.nextLine();
                    if (!answer.equals("")) {
                        // get the selection and return the ipaddress
                        int index;
                        try {
                            index = Integer.parseInt(answer);
                        }
                        catch (NumberFormatException nfe) {
                            index = 0; // not a number, treated as an invalid selection
                        }
                        // The loop repeats the menu until a number from 1 to the list size is
                        // entered or enter is pressed.
                        if (index > ipaddrs.size() || index < 1) {
                            writeToConsole("You entered an invalid selection.  Check the number entered and try again\n");
                        }

                        else {
                            //user chose one of the listed ip addresses
                            ipaddressexists = true;
                            // The typed menu number is converted to a zero-based list index, so
                            // entering 2 selects ipaddrs.get(1).
                            answer = ipaddrs.get(index-1);
                        }

                    }
                    else {
                        // no listed address chosen
                        ipaddressexists = true;
                    }
                }
            }

        }


        catch (SocketException e) {
            tracer.error(CLASS_NAME, "getInterfaces", "error getting IP Addresses\n");
            tracer.error(CLASS_NAME, "getBrocadeLogs", e.getMessage());
            writeToConsole("Automatic IP Dtection failed");
            writeToConsole("An IP address from this system is required to start the file server for Broadcom switches");
            writeToConsole("The file server requires an IP Address to start.");
            writeToConsole("Cannot continue, exiting program");
            input.close();
            // The process exits here instead of returning, so callers never see this failure.
            System.exit(-1);
        }


        // Reached after enter was pressed at the menu; no manual address entry is offered, so the
        // program exits.
        if (answer.equals("")) {
            System.out.println ("The file server requires an IP Address to start.\n");

            input.close();
            System.out.println ("No IP address selected, exiting program");
            System.exit(-1);
        }

        input.close();
        return  answer;

    }

    public static void displayHelp() {
        System.out.println("usage: java -jar SwitchLogCollector.jar -i switch_ipaddr -u username -p password -t Brocade||Cisco -l to collect logs [-s to clear port stats]\n");
        System.out.println("or java -jar SwitchLogCollector.jar -h to display this help\n");
    }

    /**
     * Writes basic program information to the console
     */
    private static void displayWelcome() {

        writeToConsole ("SAN Support Log Collector");
        writeToConsole ("This version is a technology preview and will not check for an update.");
        writeToConsole ("Please check for a newer version at https://www.ibm.com/support/fixcentral/");
        writeToConsole ("The current version is: " +  version);
        writeToConsole ("This software is provided as-is with no warranty expressed or implied. No communication or information from IBM  be it oral or written will create a warranty");
        writeToConsole ("To report a problem or request a feature, send an email to toolsupport@vendor.example");
    }

}
