package com.syrerio.sanmgmt.subagent.hostquery;

import com.syrerio.sanmgmt.Environment;
import com.syrerio.sanmgmt.logging.ILogger;
import com.syrerio.sanmgmt.logging.IRecordType;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Snapshot of this host's OS, JVM version, name, listening port and reported IP address, gathered
 * once at construction.
 */
public class HostInfo {
    
    private ILogger trace_logger = HostQuery.trace_logger;
    private ILogger message_logger = HostQuery.message_logger;
    
    String osName;
    String jvmVersion;
    String hostName;
    int hostPort;
    String hostIP;
    
    public HostInfo(){
        final String methodName = "HostInfo";
        
        if (trace_logger.isLogging()) {
            trace_logger.entry( IRecordType.TYPE_ENTRY, "HostInfo", "HostInfo_Constructor");
        }
        // os.name is read again in determineHost rather than taken from this field, because the
        // field is not yet used there.
        osName = System.getProperty("os.name");
        jvmVersion = System.getProperty("java.version");
        hostPort = Environment.getEnv().listeningPort();
        
        // Keeps jvmVersion non-null for later string use when the java.version property is absent.
        if (jvmVersion == null) {
            jvmVersion = "null jvm";
        }
        
        if (trace_logger.isLogging()) {
            trace_logger.text(IRecordType.TYPE_MISC_DATA,this ,"HostInfo", "System.is "+System.getProperty("java.vm.version"));
        }
        
        // The host name must be found before chooseIP, which falls back to resolving it. On any
        // failure, the remaining fields stay null and construction still completes.
        try {
            hostName = determineHost();
            hostIP = chooseIP();
        }catch (Exception e) {
            if (trace_logger.isLogging()) {
                trace_logger.exception (IRecordType.TYPE_ERROR_EXC, this, "HostInfo", e);
            }
        }
        
        if (trace_logger.isLogging()) {
            trace_logger.exit( IRecordType.TYPE_EXIT, "HostInfo", "HostInfo_Constructor", "hostName= "+hostName);
        }
    }
    
    /*
     * Logic for choosing the IP address to report for this host.
     */
    private String chooseIP() throws UnknownHostException {
        String IP = null;
        final String methodName = "chooseIP";
        
        if (trace_logger.isLogging()) {
            trace_logger.entry( IRecordType.TYPE_ENTRY, "HostInfo", "chooseIP");
        }
        InetAddress addr = InetAddress.getLocalHost();
        
        // The local address wins only when it is not private, link-local, multicast or loopback.
        // Otherwise the best candidate among the host name's addresses is used.
        if (isExternal(addr)) {
            IP = addr.getHostAddress();
        } else {
            // try the hostname
            IP = getIPAddress(hostName);
        }
        
        if (trace_logger.isLogging()) {
            trace_logger.exit( IRecordType.TYPE_EXIT, "HostInfo", "chooseIP", "IP= "+IP);
        }
        
        return IP;
    }
    
    private String determineHost() {
        if (trace_logger.isLogging()) {
            trace_logger.entry( IRecordType.TYPE_ENTRY, "HostInfo", "determineHost");
        }
        
        String hostName = null;
        Process p = null;
        try {
            String exeDir = Environment.getEnv().exeDirectory();
            String osName = System.getProperty("os.name");
            
            // Case variants are checked instead of using a case-insensitive match, so spellings
            // such as "wINDOWS" are not detected.
            if ((osName.indexOf("windows") != -1) ||  (osName.indexOf("Windows") != -1) || (osName.indexOf("WINDOWS") != -1)) {
                // On Windows the path is quoted so an executable directory containing spaces is
                // passed as one command.
                p = Runtime.getRuntime().exec("\""+exeDir+"gethostname"+"\"");
            } else {
                // exeDirectory is concatenated directly, so it must end with a path separator.
                p = Runtime.getRuntime().exec(exeDir+"gethostname");
            }
            InputStream ins = p.getInputStream();
            
            InputStreamReader isr = new InputStreamReader(ins);
            BufferedReader br = new BufferedReader(isr);
            // Only the first output line is taken. It is null if the helper prints nothing.
            hostName = br.readLine();
            
            br.close();
            
        } catch(Exception e) {
            // Any failure, including a missing helper, leaves hostName null rather than
            // propagating.
            if (message_logger.isLogging()) {
                message_logger.message (IRecordType.TYPE_ERROR_EXC, this, "determineHost", "BTShostNameFail");
            }
            if (trace_logger.isLogging()) {
                trace_logger.exception (IRecordType.TYPE_ERROR_EXC, this, "determineHost", e);
            }
        }
        
        if (trace_logger.isLogging()) {
            trace_logger.exit( IRecordType.TYPE_EXIT, "HostInfo", "determineHost", "hostName= "+hostName);
        }
        return hostName;
    }
    
    /**
     * get an IP address associated with this host.
     * @param hostName the host name to find an IP address for.
     * In the case of multiple IP addresses (multiple NIC) four different
     * types of addresses are evaluated in the following order of precedence:<ol>
     * <li>"Site Local" address (ie: 10.xx.xx.x, 172.16.xx.x, 192.168.xx.x)
     * <li>"Link Local" address (ie: 169.254.xx.x)
     * <li>"Loopback" address (ie: 127.0.0.1)
     * <li>"Multicast" address (ie: 224.xx.xx.x, 230.xx.xx.x, 238.xx.xx.x)
     * </ol>
     */
    private String getIPAddress(final String hostName) throws UnknownHostException {
        int address;
        // A null hostName resolves the local host. An unknown name throws UnknownHostException to
        // the caller.
        InetAddress [] myAdr = InetAddress.getAllByName(hostName);
        int linkLocalIndx = -1;
        int siteLocalIndx = -1;
        int loopbackIndx = -1;
        int multicastIndx = -1;
        
        // The first external address returns at once. Otherwise the first index of each category
        // is kept, so earlier entries win within a category.
        for (int i=0;i<myAdr.length; i++) {
            address = getIntAddress(myAdr[i]);
            if (isExternal(myAdr[i])) {
                // If it isn't site-local, link-local, multicast, or loopback
                // it must be external.
                return myAdr[i].getHostAddress();
            }
            
            if (isSiteLocalAddress(address)) {
                if (siteLocalIndx == -1) {
                    siteLocalIndx = i;
                }
            } else if (isLinkLocalAddress(address)) {
                if (linkLocalIndx == -1) {
                    linkLocalIndx = i;
                }
            } else if (isLoopbackAddress(myAdr[i])) {
                if (loopbackIndx == -1) {
                    loopbackIndx = i;
                }
            } else if (isMulticastAddress(address)) {
                if (multicastIndx == -1) {
                    multicastIndx = i;
                }
            }
        }
        // Precedence is site-local, then link-local, then loopback, then multicast.
        if (siteLocalIndx >= 0) {
            return myAdr[siteLocalIndx].getHostAddress();
        } else if (linkLocalIndx >= 0) {
            return myAdr[linkLocalIndx].getHostAddress();
        } else if (loopbackIndx >= 0) {
            return myAdr[loopbackIndx].getHostAddress();
        } else if (multicastIndx >= 0) {
            return myAdr[multicastIndx].getHostAddress();
        }
        
        if (myAdr.length > 0) {
            // if none of the above cases, default to returning the first
            // on the list.
            return myAdr[0].getHostAddress();
        }
        return null;
    }
    
    private int getIntAddress(InetAddress ia) {
        int address = 0;
        byte [] addr = ia.getAddress();
        if ((addr != null) && (addr.length == 4)) {
            // byte 3 is the lowest order byte (0.0.0.1)
            address = addr[3] & 0xFF;
            // byte 2 is (0.0.1.0)
            address |= ((addr[2] << 8) & 0xFF00);
            // byte 1 is (0.1.0.0)
            address |= ((addr[1] << 16) & 0xFF0000);
            // byte 0 is (1.0.0.0)
            address |= ((addr[0] << 24) & 0xFF000000);
        }
        return address;
    }
    
    private boolean isExternal(InetAddress ia) {
        // A non-IPv4 address maps to 0, so it passes the three integer checks and is classified
        // by the InetAddress scope checks instead.
        int address = getIntAddress(ia);
        
        if (!isSiteLocalAddress(address) &&
        !isLinkLocalAddress(address) &&
        !isMulticastAddress(address) &&
        !isLoopbackAddress(ia) &&
        !ia.isSiteLocalAddress() &&
        !ia.isLinkLocalAddress() &&
        !ia.isMulticastAddress() &&
        !ia.isLoopbackAddress()) {
            return true;
        }
        return false;
    }
    
    /**
     * RFC 1918 - Address Allocation...
     * class A type: 10.0.0.0 -- 10.255.255.255
     * class B type: 172.16.0.0 -- 172.31.255.255
     * class C type: 192.168.0.0 -- 192.168.255.255
     */
    private boolean isSiteLocalAddress(int address) {
        // 0xF0 on the second byte matches 16 through 31, for example 172.31 gives 0x1F & 0xF0 =
        // 0x10.
        return (((address >>> 24) & 0xFF) == 10)  ||
        (((address >>> 24) & 0xFF) == 172 && ((address >>> 16) & 0xF0) == 16) ||
        (((address >>> 24) & 0xFF) == 192 && ((address >>> 16) & 0xFF) == 168);
    }
    
    /**
     * RFC 3927 = 169.254/16
     */
    private boolean isLinkLocalAddress(int address) {
        return (((address >>> 24) & 0xFF) == 169)  && (((address >>> 16) & 0xFF) == 254);
    }
    
    /**
     * Loopback check on the first address byte (127.x.x.x).
     */
    private boolean isLoopbackAddress(InetAddress ia) {
        byte [] byteAddr = ia.getAddress();
        // Comparing the signed byte with 127 works because 127 is the largest positive byte value.
        return (byteAddr[0] == 127);
    }
    
    /**
     * IPV4 multicast range: 224.0.0.0 -- 239.255.255.255
     */
    private boolean isMulticastAddress(int address) {
        // The top four bits 1110 cover 224 through 239, for example 239.x gives 0xEF, which masks
        // to 0xE0.
        return (address & 0xF0000000) == 0xE0000000;
    }
}
