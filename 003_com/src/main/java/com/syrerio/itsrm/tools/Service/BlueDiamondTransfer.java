/*
 * Uploads a stream as a file to a remote server over FTPS, using host and login settings looked up
 * by getBDParms. transfer refreshes the shared static bdParms map, rejects unset or placeholder
 * login values and then calls transmit, which connects, logs in, switches to a fixed base
 * directory and an optional subdirectory, and stores the stream. getBDParms caches the settings
 * for ten minutes, first from HarmonyService and otherwise from configuration rows in the
 * database. main runs transmit directly from command-line arguments.
 */
package com.syrerio.itsrm.tools.Service;

import com.ibm.srm.utils.logging.ITracer;
import com.ibm.srm.utils.logging.LogAndTraceManager;
import com.ibm.tpc.ServiceUtils;
import com.ibm.tpc.harmony.HarmonyService;
import com.ibm.tpc.infrastructure.database.DBConnection;
import com.ibm.tpc.infrastructure.database.DBPreparedStatement;
import com.ibm.tpc.infrastructure.database.DBResultSet;
import com.syrerio.srm.util.SRMCrypto;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.HashMap;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.commons.net.ftp.FTPSClient;

public class BlueDiamondTransfer {

    private static final String className = BlueDiamondTransfer.class.getSimpleName();
    private static ITracer tracer = LogAndTraceManager.getProcessTracer();
    
    private static final String BD_PASSWORD = "BD_PASSWORD";
    private static final String BD_USER = "BD_USER";
    private static final String BD_HOST = "BD_HOST";
    
    /**
     * Shared by all callers and replaced, not updated in place, by getBDParms; keys come from
     * either credential source.
     */
    static HashMap<String, String> bdParms = new HashMap<String, String>();
    
    /**
     * Returns true on success and throws IOException on every failure; the last argument becomes
     * the remote subdirectory name.
     */
    public static boolean transfer(final InputStream input, String fileName, String ticket
                    ) throws IOException {
        String methodName = "transfer";
        
        getBDParms();
        String host = bdParms.get(BD_HOST);
        String user = bdParms.get(BD_USER);
        String pass = bdParms.get(BD_PASSWORD);
        
        // The literal values "User_id" and "Encrpted_password" count as unset, so a configuration
        // still holding these placeholders fails here before any connection is made. The host is
        // not checked.
        if ((user == null) || user.equalsIgnoreCase("User_id") || 
            (pass == null) || pass.equalsIgnoreCase("Encrpted_password")) {
            String errorMessage = "Userid/password not set, can not transfer";
            tracer.error(className, methodName, errorMessage);
            throw new IOException(errorMessage);
        }
        else {
            return transmit(host, user, pass, input, fileName, ticket);
        }
    }

    private static boolean transmit(final String host, final String user, final String password,
                    final InputStream input, final String fileName, final String dir)
                    throws IOException {
        String methodName = "transmit";

        // "SSL_TLSv2" is passed as the protocol name and uses the class's default, explicit rather
        // than implicit, security mode.
        FTPSClient ftpClient = new FTPSClient("SSL_TLSv2");

        try {

            ftpClient.connect(host);
            int reply = ftpClient.getReplyCode();
            printReply(ftpClient);
            // Anything outside the 2xx reply range ends the transfer before a login is attempted.
            if (!FTPReply.isPositiveCompletion(reply)) {
                String message = "FTP server " + host + " refused connection.";
                tracer.error(className, methodName, message);
                throw new IOException(message);
            }

            // The stored password is encrypted and is decrypted only for this call.
            boolean success = ftpClient.login(user, SRMCrypto.safeDecrypt(password));
            printReply(ftpClient);
            if (!success) {
                String message = "FTP server " + host + " bad login for " + user;
                tracer.error(className, methodName, message);
                throw new IOException(message);
            }

            // PBSZ 0 and PROT P make the data connection protected as well as the control
            // connection. These must follow login and come before the transfer.
            ftpClient.execPBSZ(0L);
            ftpClient.execPROT("P");
            ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
            ftpClient.enterLocalPassiveMode();

            success = ftpClient.changeWorkingDirectory("/IBM/ITVendors/IBM");
            printReply(ftpClient);
            // A failed change of directory is only logged. The upload still goes ahead in whatever
            // directory the session is in.
            if (!success) {
                String message = "Could not change working dir to /IBM/ITVendors/IBM";
                tracer.error(className, methodName, message);
            }

            if (dir != null) {
                String s = dir.trim();
                if (s.length() > 0) {
                    // If the directory already exists, for example on a second upload for the same
                    // name, this fails and is logged, and the change of directory below still
                    // proceeds.
                    success = ftpClient.makeDirectory(s);
                    printReply(ftpClient);
                    if (!success) {
                        String message = "Could not creat directory " + s;
                        tracer.error(className, methodName, message);
                    }
                    success = ftpClient.changeWorkingDirectory(s);
                    printReply(ftpClient);
                    if (!success) {
                        String message = "Could not change working dir to " + s;
                        tracer.error(className, methodName, message);
                    }
                }
            }
            File fl = new File(fileName);
            // Only the last path element is used remotely, so "/tmp/out/report.zip" is stored as
            // "report.zip".
            String remoteFn = fl.getName();
            success = ftpClient.storeFile(remoteFn, input);
            printReply(ftpClient);
            if (!success) {
                String message = "Could not transmit file " + remoteFn;
                tracer.error(className, methodName, message);
                throw new IOException(message);
            }

        }
        finally {
            if (ftpClient != null) {
                // Runs on success and on every thrown error. The caller's input stream is left
                // open and stays the caller's to close.
                ftpClient.disconnect();
            }
        }
        return true;
    }

    /**
     * Logs the last reply code and text at info level after each FTP command, so a failed step can
     * be traced from the log.
     */
    private static void printReply(FTPSClient ftpClient) {
        String methodName = "printReply";
        int reply = ftpClient.getReplyCode();
        String replyS = ftpClient.getReplyString();
        String[] replyStrs = ftpClient.getReplyStrings();

        tracer.info(className, methodName, "replyCode: " + reply + ", String: " + replyS);
        tracer.info(className, methodName, "Reply: " + Arrays.toString(replyStrs));
        return;
    }
    
    /**
     * The arguments are host, user, password and local file path, in that order. The password goes
     * through the same decryption as in transfer, and the upload always targets the "TESTDIR"
     * subdirectory.
     */
    public static void main(String [] args) throws IOException {
        
        String host = args[0];
        String user = args[1];
        String password = args[2];
        String fileName = args[3];
        
        InputStream input = new FileInputStream(fileName);
        transmit(host, user, password, input, fileName, "TESTDIR");
        
        input.close();
    }

    /**
     * Time in milliseconds of the last database load. It is also the lock object in getBDParms.
     */
    private static Long lastupdateTime = 0L;

    public static HashMap<String, String> getBDParms() {
        String methodName = "getBDParms";
        
        synchronized (lastupdateTime) {
            long timepassed = System.currentTimeMillis() - lastupdateTime;
            // The map is refreshed when 600,000 ms (10 minutes) have passed or it holds nothing.
            // Only the database branch records the time, so while HarmonyService supplies values,
            // each call fetches them again.
            if (timepassed > 10 * 60 * 1000 || bdParms == null ||
                            bdParms.isEmpty()) {
                
                try {
                    // If this throws, bdParms keeps its previous contents, and the database
                    // fallback runs only if those are empty.
                    bdParms = HarmonyService.getHarmonyCredentials();
                } 
                catch (Exception e) {
                    tracer.error(className, methodName, e.getMessage(), e);
                }
                
                try {
                    if ((bdParms == null) || (bdParms.isEmpty())) {
                        
                         // no Harmony credentials available, so fall back to
                         // the credentials stored in the database
                        
                        String select = "select ATTRIBUTE, VALUE from T_RES_CONFIG_DATA where CONTEXT = 'STORAGE_INSIGHTS' and ATTRIBUTE LIKE 'BD%'";
                        try (DBConnection dbc = ServiceUtils.getConnection()) {
                            try (DBPreparedStatement ps = dbc.prepareStatement(select)) {
                                DBResultSet rs = ps.executeQuery();
                                // The map is replaced only after the query succeeds. A later
                                // failure while reading rows can leave it partly filled.
                                bdParms = new HashMap<String, String>();

                                while (rs.next()) {
                                    String tmpAttribute = rs.getString("ATTRIBUTE");
                                    String tmpValue = rs.getString("VALUE");
                                    bdParms.put(tmpAttribute, tmpValue);
                                }

                                lastupdateTime = System.currentTimeMillis();
                            }
    
                        }
                        catch (SQLException e) {
                            tracer.error(className, methodName, e.getMessage(), e);
                        }
                    }
                } 
                catch (Exception e) {
                    tracer.error(className, methodName, e.getMessage(), e);
                }
            }

        }
        // Returns the shared map itself, which can be null or empty if both sources failed.
        return bdParms;
    
    }

}
