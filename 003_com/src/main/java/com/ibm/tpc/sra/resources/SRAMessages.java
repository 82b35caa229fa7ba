/*
 * Supplies the message texts for the storage resource agent as a ListResourceBundle. Each key
 * constant's value is its own name, and each text in the table starts with that same ID, so any
 * rendered message shows its ID. Callers pass a key constant to the ResourceBundle lookup methods
 * and fill the numbered placeholders such as {0} and {1} with their own arguments. getContents
 * hands ResourceBundle the single static table. A key that is declared but not listed in that
 * table throws MissingResourceException when it is looked up.
 */
package com.ibm.tpc.sra.resources;

import java.util.ListResourceBundle;

/**
 * List resource bundle for Storage Resource Agent messages.
 * 
 */
public class SRAMessages extends ListResourceBundle
{
    public static final String COPYRIGHT = 
        "com.syrerio.sanmgmt.Constants.COPYRIGHT";
    
    /**
     * The value equals this class's fully qualified name, so it can be passed as the base name to
     * ResourceBundle.getBundle to load this bundle.
     */
    public static final String CLASS_NAME = 
        "com.ibm.tpc.sra.resources.SRAMessages";
    
    // Message Keys...
    // Fabric Probe messages
    public static final String
        BTAFM0673E                  = "BTAFM0673E";

    // NetworkAdapterDaemon messages
    
    public static final String
        NAD0001I                    = "NAD0001I", 
        NAD0002W                    = "NAD0002W",
        NAD0003I                    = "NAD0003I",
        NAD0005E                    = "NAD0005E",
        NAD0006E                    = "NAD0006E",
        NAD0007I                    = "NAD0007I",
        NAD0008E                    = "NAD0008E",
        NAD0010E                    = "NAD0010E",
        NAD0013I                    = "NAD0013I",
        NAD0014I                    = "NAD0014I",
        NAD0018E                    = "NAD0018E",
        NAD0019E                    = "NAD0019E",
        NAD0055E                    = "NAD0055E",
        NAD0180I                    = "NAD0180I",
        NAD0181I                    = "NAD0181I",
        NAD0182E                    = "NAD0182E";

    // Agent messages
    public static final String SRV0933E = "SRV0933E";
    public static final String NAD0097I = "NAD0097I"; // Opening connection to {0}.
    
    // Package Registrar messages
    public static final String NAD0186I = "NAD0186I" ;
    public static final String NAD0187I = "NAD0187I";
    public static final String NAD0188I = "NAD0188I";
    public static final String NAD0259W = "NAD0259W";
    /**
     * The keys in this group are not in numeric order. CONTENTS lists them in the same order,
     * which keeps the two lists easy to compare. Order has no effect on lookup.
     */
    public static final String NAD0145E = "NAD0145E";
    public static final String NAD0146E = "NAD0146E";
    public static final String NAD0156E = "NAD0156E";
    public static final String NAD0157E = "NAD0157E";
    public static final String NAD0260I = "NAD0260I";
    public static final String NAD0272W = "NAD0272W";
    /**
     * NAD0275E is the general secure-connection failure. NAD0276E through NAD0279E repeat its
     * opening sentence and then add one specific cause each: handshake, key, peer identity or
     * protocol.
     */
    public static final String NAD0274E = "NAD0274E";
    public static final String NAD0275E = "NAD0275E";
    public static final String NAD0276E = "NAD0276E";
    public static final String NAD0277E = "NAD0277E";
    public static final String NAD0278E = "NAD0278E";
    public static final String NAD0279E = "NAD0279E";
    /**
     * The list of resource and their keys follows. 
     * All resources must be defined as part of this list.
     */
    @Override
    public Object[][] getContents()
    {
        // Returns the shared static table itself, not a copy. ListResourceBundle builds its
        // key-to-text map from this table when a message is first looked up.
        return CONTENTS;
    }

    /**
     * Each row is a pair of key and text. The placeholders are zero-based, so {0} takes the first
     * argument. For example, NAD0001I formatted with "hostA" and "X" gives "NAD0001I Connecting to
     * hostA using X protocol." NAD0002W and NAD0005E have the same wording and differ only in ID
     * and severity letter. Multi-line texts are joined with + from constant strings, so each is
     * still one constant.
     */
    private static final Object [][] CONTENTS =
    {
        { BTAFM0673E, 
          "BTAFM0673E There are no agents that are currently available to probe fabric {0}." },
        { NAD0001I,
          "NAD0001I Connecting to {0} using {1} protocol." },
        { NAD0002W,
          "NAD0002W Connection to {0} failed using {1} protocol: {2}." },
        { NAD0003I,
          "NAD0003I Connected to {0} using {1} protocol." },
        { NAD0005E,
          "NAD0005E Connection to {0} failed using {1} protocol: {2}." },
        { NAD0006E,
          "NAD0006E Exception thrown for method {0}: {1}." },
        { NAD0007I,
          "NAD0007I Closing connection to {0}." },
        { NAD0008E,
          "NAD0008E Invalid protocol {0} passed to {1}." },
        { NAD0010E,
          "NAD0010E Invalid parameter(s) {0} passed to {1}." },
        { NAD0013I,
          "NAD0013I Installing GUID on remote machine: {0}." },
        { NAD0014I,
          "NAD0014I GUID successfully installed on remote machine: {0}." },
        { NAD0018E,
          "NAD0018E Install failed on remote machine: {0}. Error code = {1}." },
        { NAD0019E,
          "NAD0019E Parameter {0} passed to {1} is null or 0 length." },
        { NAD0055E,
          "NAD0055E Failed to connect to remote host {0}." },
        { NAD0180I,
          "NAD0180I Installing re-distributable package on {0}." },
        { NAD0181I,
          "NAD0181I Install of re-distributable package on {0} succeeded." },
        { NAD0182E,
          "NAD0182E Failed to install re-distributable package on {0}." },
        { SRV0933E,
          "SRV0933E Unable to read the keystore file {0} because the supplied "
            + "password is incorrect or the file is corrupt. The server will "
                + "be unable to perform secure communication with the storage "
                    + "resource agent." },
        { NAD0097I,
          "NAD0097I Opening connection to {0}." },
        { NAD0186I,
          "NAD0186I Trying to locate package TIVguid using pkginfo ..." },
        { NAD0187I,
          "NAD0187I Package TIVguid is not installed." },
        { NAD0188I,
          "NAD0188I Checking TIVguid default install path : {0} ..." },
        { NAD0259W,
          "NAD0259W Unable to determine Storage Resource Agent version on host " 
          + "{0}. Fabric Discovery will not be invoked." },
        { NAD0145E,
          "NAD0145E Cannot get version information from agent on host "
          + "{0}." },
        { NAD0146E,
          "NAD0146E The connection to {0} failed because the Remote Execution "
          + "and Access component was unable to create a temporary directory on "
          + "the remote machine. Remove unneeded ~CSRI* directories in the remote "
          + "machine's temporary directory." },
        { NAD0156E,
          "NAD0156E The server {0} cannot be reached because the host name or IP "
          + "address is not recognized." },
        { NAD0157E,
          "NAD0157E The server {0} cannot be contacted. The server might be down, "
          + "unreachable due to network problems, or the SSH credentials might be " 
          + "invalid." },
        { NAD0260I,
          "NAD0260I Agent {0} is active." },
        { NAD0272W,
          "NAD0272W The connection to the Storage Resource Agent on {0} was not "
          + "established. Retrying using the IP address." },
        { NAD0274E,
          "NAD0274E An SSH certificate {0} already exist." },
        { NAD0275E,
          "NAD0275E Failed to connect to remote host {0}. Failed to establish a "
          + "secure connection." },
        { NAD0276E,
          "NAD0276E Failed to connect to remote host {0}. Failed to establish a "
          + "secure connection because the SSL handshake failed." },
        { NAD0277E,
          "NAD0277E Failed to connect to remote host {0}. Failed to establish a "
          + "secure connection because of an invalid SSL key." },
        { NAD0278E,
          "NAD0278E Failed to connect to remote host {0}. Failed to establish a "
          + "secure connection because the identity of the peer could not be "
          + "verified." },
        { NAD0279E,
          "NAD0279E Failed to connect to remote host {0}. Failed to establish a "
          + "secure connection because of an SSL protocol error." }
    };
}
