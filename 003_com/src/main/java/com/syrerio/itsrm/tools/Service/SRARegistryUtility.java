package com.syrerio.itsrm.tools.Service;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.util.Vector;

/**
 * Static helpers that locate agent installations on this host, from the registry on Windows or
 * from a registry file elsewhere, and match them to the local hostname.
 */
public class SRARegistryUtility {
    /**
     * retrieve the computer name that running the service script
     * 
     * @return String hostname.
     */
    public static String getLocalCanonicalHostname() {
        // Stays null when the local host cannot be resolved, and callers must handle that.
        String hostName = null;
        try {
            InetAddress local = InetAddress.getLocalHost();
            hostName = local.getCanonicalHostName();
        } catch (Exception e) {
            System.out.println("Failed to retrieve full-qualified hostname");
            e.printStackTrace();
        }
        return hostName;
    }
    
    /**
     * Get the SRA location on the server
     * 
     * @return  String location of SRA on the server
     */
    public static String getLocalManagedSRA() {
        // Both the fully qualified name and, further down, its short form before the first dot are
        // tried against each agent's configured server name.
        String hostName = getLocalCanonicalHostname();
        String[] agentLocations = getLocalSRALocations();
        // Holds the last valid agent directory seen, returned when no configuration names this
        // host.
        String betterThanNothing = null;
        if (hostName != null && agentLocations != null) {
            for (int i = 0; i < agentLocations.length; i++) {
                if (isSRADirectory(agentLocations[i])) {
                    if (isManagedSRA(hostName, agentLocations[i])) {
                        return agentLocations[i];
                    }

                    // The check is greater than zero, not at least zero, so a name that starts
                    // with a dot is never cut to an empty short name.
                    if (hostName.indexOf(".") > 0 && isManagedSRA(hostName.substring(0, hostName.indexOf(".")), agentLocations[i])) {
                        return agentLocations[i];
                    }
                    //We'll settle for the last SRA found because we didn't have a match!
                    betterThanNothing = agentLocations[i];
                }
            }
        }
        // This is null when the hostname is null, when no locations were found, or when none of
        // them holds the agent binary.
        return betterThanNothing;
    }
    
    /**
     * Checks to see whether the service script is apart of an SRA on the server
     * at the passed in location
     * 
     * @param serverName
     * @param agentLocation
     * @return
     */
    public static boolean isManagedSRA(String serverName, String agentLocation) {
        // Returns false when the config file is missing or unreadable. Every error is printed and
        // swallowed, never thrown.
        boolean retval = false;
        BufferedReader br = null;
        FileReader fr = null;
        String lineStr = null;
        String[] tmp = null;
        String agentConfig = agentLocation + File.separator + "agent" + File.separator + "config" + File.separator + "Agent.config";
        try {
            if (new File(agentConfig).exists()){
                fr = new FileReader(new File(agentConfig));
                br = new BufferedReader(fr);
            }
            if (br != null) {
                while ((lineStr = br.readLine()) != null) {
                    // The match is a plain substring test, so any line containing "Servername" is
                    // considered. Only the text between the first and second "=" is compared, with
                    // case ignored and no trimming. For example, "Servername=host.example" matches
                    // "HOST.EXAMPLE", but "Servername = host" does not match "host".
                    if (lineStr.indexOf("Servername") != -1) {
                        tmp = lineStr.split("=");
                        if (tmp.length > 1 && (tmp[1].equalsIgnoreCase(serverName))) {
                            retval = true;
                            break;
                        }
                    }
                }
            }
            if (br != null) {
                br.close();
            }
            if (fr != null) {
                fr.close();
            }
        }
        catch (Exception e) {
            System.out.println(e.toString());
        }
        return retval;
    }
    
    /**
     * Returns the Home paths of installed agents, or null when none are found or the source cannot
     * be read. A null result is never an empty array.
     */
    public static String[] getLocalSRALocations() {
        String[] retval = null;
        Vector<String> agents = new Vector<String>();
        BufferedReader br = null;
        BufferedReader brError = null;
        String unixRegistry = "/etc/Tivoli/TSRM/registryNA";
        String[][] windowsRegCmd = 
            {{"cmd", "/C", "reg", "query", "HKLM\\Software\\IBM\\TPCAGENT", "/s"},
             {"cmd", "/C", "reg", "query", "HKLM\\Software\\Wow6432Node\\IBM\\TPCAGENT", "/s"}};
             
        // The platform is detected from the path separator, so any system using a backslash
        // separator is treated as Windows.
        boolean isWindows = (File.separator.equals("\\"));

        try {
            Process p = null;
            if (isWindows) {
                /*
                 * The following code is executing a windows specific 'reg' command on the server.
                 * This will find any SRA instances installed.
                 *
                 * br is the reader to first read the output of the reg command from
                 * brError is the reader and will be watched to make sure the command runs without error;
                 * if it reports an error, the next registry key is queried instead
                 */
                Runtime r = null;
                r = Runtime.getRuntime();
                // The native key is queried first and the Wow6432Node key second. The loop stops
                // at the first query that writes anything to stdout. Its stdout, left open
                // in br, is then parsed below.
                for (int i=0; i < windowsRegCmd.length; i++) {
	                try {
	                    p = r.exec(windowsRegCmd[i]);
	                    InputStream inputstream = p.getInputStream();
	                    InputStreamReader inputstreamreader = new InputStreamReader(inputstream);
	                    br = new BufferedReader(inputstreamreader);
	                    InputStream errorstream = p.getErrorStream();
	                    InputStreamReader errorstreamreader = new InputStreamReader(errorstream);
	                    brError = new BufferedReader(errorstreamreader);
	                    // When stdout ends without any output, that query is taken as failed. Both
	                    // streams are drained and closed, and the process is reaped before the next
	                    // key is tried. If the last key also fails, br is null and the method
	                    // returns null.
	                    br.mark(1);
	                    boolean noOutput = (br.read() == -1);
	                    br.reset();
	                    if (noOutput) {
	                        while (true) {
	                            // This loop only reads what ready() reports as already buffered.
	                            // It ends when both streams are momentarily idle, not at end of
	                            // stream.
	                            if (br.ready() == false && brError.ready() == false)
	                                break;
	                            while (br.ready()) {
	                                br.readLine();
	                            }
	                            while (brError.ready()) {
	                                brError.readLine();
	                            }
	                        }
	                        if (br != null) {
	                            try{
	                                br.close();
	                            }catch(Exception e){}
	                        }
	                        if (brError != null) {
	                            try{
	                                brError.close();
	                            }catch(Exception e) {}
	                        }
	                        p.waitFor();
	                        br = null;
	                        brError = null;
	                        p = null;
	                        continue;
	                    }
	                    break;
	                } catch(Exception e) {
						System.out.println(e.toString());
	                }
            	}
            }else {
            	// On Unix, a missing registry file means no agents, and null is returned.
            	if (new File(unixRegistry).exists()) {
	                FileReader fr = new FileReader(new File(unixRegistry));
	                br = new BufferedReader(fr);
            	}
            }

            if (br == null) {
                return null;
            }
            
            String token = null;
            String lineStr = null;
            int l = 0;
            if (isWindows) {
                // On Windows any line containing "Home" counts. The value is taken as the text
                // after "REG_SZ", so a line of the form "    Home    REG_SZ    C:\\path" yields
                // "C:\\path".
                token = "Home";
            }else {
                token = "Home=";
            }
            while ((lineStr = br.readLine()) != null) {
                if (lineStr.indexOf(token) != -1) {
                    if (isWindows) {
                        l = lineStr.indexOf("REG_SZ");
                        // The 6 is the length of "REG_SZ". If that marker is absent, l is -1 and
                        // the substring starts at index 5 of the line.
                        String tmpStr = lineStr.substring(l + 6).trim();
                        if (tmpStr.length() > 0) {
                            agents.add(tmpStr);
                        }
                    }else {
                        // Only the part between the first and second "=" is kept, so a path that
                        // itself contains "=" is cut short.
                        String[] tmp = lineStr.split("=");
                        if (tmp.length > 1){
                            agents.add(tmp[1]);
                        }
                    }
                }
            }
            // Remaining buffered output is drained before waitFor(), so that a full pipe does not
            // block the child process from exiting.
            if (isWindows && p != null) {
                while(br.ready() || brError.ready()) {
                    while (br.ready()) {
                       br.readLine();
                    }
                    while (brError.ready()){
                        brError.readLine();
                    }
                }
                p.waitFor(); 
             }
        }
        catch (Exception e) {
            System.out.println(e.toString());
        } finally {
            if (br != null) {
                try{
                    br.close();
                }catch(Exception e){}
            }
            if (brError != null) {
                try{
                    brError.close();
                }catch(Exception e) {}
            }
        }
        if (agents.size() > 0){
            retval = agents.toArray(new String[agents.size()]);
        }
        return retval;
    }
    
    /**
     * check to see if there is a directory on the server that is an SRA location.
     * 
     * @param dirPathName
     * @return
     */
    public static boolean isSRADirectory(String dirPathName) {
        boolean retval = false;
        String tmpPath = null;
        // A null or empty path is rejected before any file system access.
        if (dirPathName == null || dirPathName.length() == 0 ){
            return retval;
        }
        boolean isWindows = (File.separator.equals("\\"));
        // A directory counts as an agent only if the executable agent/bin/Agent exists, with a
        // .exe suffix on Windows.
        tmpPath = dirPathName + File.separator + "agent" + File.separator + "bin" + File.separator + (isWindows ?  "Agent.exe" : "Agent");
        if (new File(tmpPath).exists()) {
            retval = true;
            return retval;
        }
        return retval;
    }

}
