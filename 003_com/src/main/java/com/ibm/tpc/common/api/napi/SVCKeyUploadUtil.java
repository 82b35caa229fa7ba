package com.ibm.tpc.common.api.napi;

import com.syrerio.sanmgmt.Environment;
import com.syrerio.srm.util.SRMCrypto;

import java.io.File;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Utility class for SVC key upload device server service.
 */
public final class SVCKeyUploadUtil {

    public static final String DEVICE_SERVER_CONF_DIR = "${device.conf}";

    /**
     * Holds the ${device.conf} placeholder. resolvePath expands it to the real directory.
     */
    public static final String DEFAULT_SVC_PUBLIC_KEY_LOC = DEVICE_SERVER_CONF_DIR + File.separatorChar
            + "tpc_svc.pub";
    public static final String DEFAULT_SVC_PRIVATE_KEY_LOC = DEVICE_SERVER_CONF_DIR + File.separatorChar
    + "tpc_svc.pem";
    
    public static final String kDefaultPrivateKeyFile = "tpc_svc.pem";
    public static final String kDefaultPublicKeyFile = "tpc_svc.pub";
    public static final String kCRLF = System.getProperty("line.separator");
    public static final char kComma = ',';
    public static final String kConfDir = "conf";
    public static final String kDeviceDir = "device";
    public static final String kParentDir = "..";
    
    /**
     * @return Default location of the SVC private key file.
     */
    public static String getDefaultPrivateKeyFileLocation() {
        
        String path = new StringBuilder(getDeviceConfDir()).append(File.separatorChar).append(
                kDefaultPrivateKeyFile).toString();
        return new File(path).getAbsolutePath();
    }
    
    /**
     * @return Default location of the SVC public key file.
     */
    public static String getDefaultPublicKeyFileLocation() {
        
        String path = new StringBuilder(getDeviceConfDir()).append(File.separatorChar).append(
                kDefaultPublicKeyFile).toString();
        return new File(path).getAbsolutePath();
    }
    
    
    /**
     * Gets the location for the device/conf which is located outside of the product dir.
     * 
     * Build <home dir>/../device/conf path and return the absolute path
     */
    static String getDeviceConfDir() {
        
        // The result is <home>/../device/conf, made absolute; the ".." is kept unnormalized.
        String tsnmDir = Environment.getEnv().homeDirectory();
        String path = new StringBuilder(tsnmDir).append(File.separatorChar).append(kParentDir).append(
                File.separatorChar).append(kDeviceDir).append(File.separatorChar).append(kConfDir).toString();
        
        return new File(path).getAbsolutePath();
    }

    /**
     * Gets an encrypted value and decrypts it
     * 
     * @param value
     *            the value to decrypt
     * @return the original value
     */
    public static String safeDecrypt(String value) {
        if (value == null || "".equals(value))
            return value;
        String decrypted = value;
        try {
            // Any decryption failure is swallowed and the input is returned unchanged.
            decrypted = SRMCrypto.decrypt(value);
        } catch (Exception e) {
        }
        return decrypted;
    }

    /**
     * Gets a decrypted value and encrypts it
     * 
     * @param value
     *            the value to encrypt
     * @return the encrypted value
     */
    public static String safeEncrypt(String value) {
        if (value == null || "".equals(value))
            return value;
        String encrypted = value;
        try {
            // If decrypting changes the value, it is taken as already encrypted and returned as
            // is. If decryption fails, the value is encrypted.
            encrypted = safeDecrypt(encrypted);
            // already encrypted, keep it as it is
            if (encrypted.compareTo(value) != 0)
                return value;
            encrypted = SRMCrypto.encrypt(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encrypted;
    }
    
    /**
     * @return a key name built from the local address, or from the current time as a fallback
     */
    public static String getKeyName()
    {
        final String prefix = "TPC-";
        // the whole key name is kept within 30 characters
        final int maxNamePartLength = 30 - prefix.length();
        String namePart = null;
        
        try
        {
            InetAddress localhost = InetAddress.getLocalHost();
            if(!localhost.isLoopbackAddress())
            {
                String ipAddress = localhost.getHostAddress();
                namePart = ipAddress.replaceAll("[.:]+", "_");
                if (namePart.length() > maxNamePartLength) {
                    // A long address, typically IPv6, is replaced by its hash code, at most 11
                    // characters including a sign.
                    namePart = "" + localhost.hashCode();
                }
            }
        }
        catch (UnknownHostException ukhe)
        {
            // Ignore here, as we'll use the fallback behavior
        }
        
        if (null == namePart)
        {
            // A loopback or unresolvable host falls back to a 10-character timestamp such as
            // "yyMMddHHmm".
            namePart = new SimpleDateFormat("yyMMddHHmm").format(new Date());
        }
        assert namePart != null && namePart.length() <= maxNamePartLength : 
            "namePart " + namePart + " exceeded max length of " + maxNamePartLength;
        final String keyName = prefix + namePart;
        return keyName;
    }
    

    /**
     * Replaces the ${device.conf} in a String with the device/conf directory location.
     *  
     */
    public static String resolvePath(String aPath) {
        
        String resolved = aPath;
        
        if (aPath != null) {
            // Separators are normalized only for paths containing the placeholder; other paths are
            // returned unchanged.
            if (aPath.indexOf(DEVICE_SERVER_CONF_DIR) >= 0) {
                resolved = resolved.replace('/', File.separatorChar);
                resolved = resolved.replace('\\', File.separatorChar);
                
                resolved = resolved.replace(DEVICE_SERVER_CONF_DIR, getDeviceConfDir());
            }
        }
        return resolved;
    }
}
