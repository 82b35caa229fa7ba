/*
 * Manages user accounts on a storage system's CIM server over CIM-XML: it lists users and user
 * groups, resolves group membership through association traversal, uploads an SSH public key file,
 * and creates or modifies a user bound to that key. Each public method opens its own WBEMClient
 * with getWBEMClient and closes it in a finally block. The package-private helpers take that open
 * client and use it for enumeration or method calls. Every server method call returns a numeric
 * code, and any code other than 0 is turned into a thrown WBEMException by generateWBEMException.
 */
package com.ibm.tpc.disk.common;

import com.syrerio.itsrm.logging.TraceLogger;

import java.io.IOException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.Vector;

import javax.cim.CIMArgument;
import javax.cim.CIMDataType;
import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;
import javax.cim.UnsignedInteger32;
import javax.security.auth.Subject;
import javax.wbem.CloseableIterator;
import javax.wbem.WBEMException;
import javax.wbem.client.PasswordCredential;
import javax.wbem.client.UserPrincipal;
import javax.wbem.client.WBEMClient;
import javax.wbem.client.WBEMClientFactory;

public class SVC5KeyUploader {

    /**
     * Connection settings, fixed at construction; getWBEMClient builds the service URL and
     * credentials from them, and thisNamespace is used in every object path the class builds.
     */
    private final String thisHost;
    private final int thisPort;
    private final String thisUser;
    private final String thisPassword;
    private final String thisNamespace;
    private final String thisProtocol;

    public static void main(String[] args) throws Exception {
        // Runs one key upload with fixed sample connection values and a local key file path; any
        // failure leaves main as an exception.
        SVC5KeyUploader v5Key = new SVC5KeyUploader("203.0.113.10", 
            5989, "superuser", "<password>","root/ibm","https");
        
        v5Key.uploadKeyNModifyUser("SVCPublic", "TPCUser1", "<password>", "n:/experimental/sampleSVCPublic.pub");
    }
    
    public SVC5KeyUploader(String host, int port, String user, String password, String namespace, String protocol) {
        thisHost = host;
        thisPort = port;
        thisUser = user;
        thisPassword = password;
        thisNamespace = namespace;
        thisProtocol = protocol;
    }
    
    public Set<String> getEmbeddedUsers() throws IOException, WBEMException {
        
        // A HashSet, so a user ID reported twice appears once in the result.
        Set<String> embeddedUsers = new HashSet<String>();
        
        WBEMClient wbemClient = null;
        
        try {
            wbemClient = getWBEMClient(this);
            
            // Only the UserID property is requested, which keeps each returned instance small; the
            // client is closed in the finally block even if iteration fails.
            CloseableIterator<CIMInstance> itEmbeddedUser = getEmbeddedUserInstances(wbemClient, new String[] {"UserID"});
            
            while (itEmbeddedUser.hasNext()) {
                CIMInstance instance = itEmbeddedUser.next();
                
                String userId = (String) instance.getPropertyValue("UserID");
                
                embeddedUsers.add(userId);
            }
            
        } finally {
            if (null != wbemClient) {
                wbemClient.close();
            }
        }
        return embeddedUsers;
    }
    
    
    public Set<String> getEmbeddedUserGroups() throws IOException, WBEMException {
        
        Set<String> embeddedUserGroups = new HashSet<String>();
        
        WBEMClient wbemClient = null;
        
        try {
            wbemClient = getWBEMClient(this);
            
            CloseableIterator<CIMInstance> itEmbeddedUserGroup = getEmbeddedUserGroupInstances(wbemClient, new String[] {"GroupName"});
            
            while (itEmbeddedUserGroup.hasNext()) {
                CIMInstance instance = itEmbeddedUserGroup.next();
                
                String groupName = (String) instance.getPropertyValue("GroupName");
                
                embeddedUserGroups.add(groupName);
            }
            
        } finally {
            if (null != wbemClient) {
                wbemClient.close();
            }
        }
        return embeddedUserGroups;
    }

    
    public boolean isUserExists(String username) throws IOException, WBEMException {
        // Opens and closes a full connection and enumerates every user for a single lookup, so
        // each call costs one round of enumeration.
        return getEmbeddedUsers().contains(username);
    }
    
    
    public Set<String> getMembersOfEmbeddedUserGroup(String groupName) throws IOException, WBEMException {
        // Stays the immutable empty set when the group is not found, while a found group yields a
        // mutable HashSet, so callers must not rely on being able to modify the result.
        Set<String> membersOfGroup = Collections.emptySet();
        WBEMClient wbemClient = null;
        
        try {
            wbemClient = getWBEMClient(this);
            
            CIMInstance group = getEmbeddedUserGroup(wbemClient, groupName);
            
            if (group != null){
                
                CIMObjectPath path = group.getObjectPath(); 
                
                // Follows the IBMTSSVC_MemberOfEmbeddedUserGroup association from the group to
                // instances of IBMTSSVC_EmbeddedUser; the null role and property arguments place
                // no further limit on the traversal.
                CloseableIterator<CIMInstance> itAssociators = wbemClient.associators(
                        path, 
                        "IBMTSSVC_MemberOfEmbeddedUserGroup", 
                        "IBMTSSVC_EmbeddedUser", 
                        null, 
                        null, 
                        false, false, 
                        null);
                membersOfGroup = new HashSet<String>();
                while(itAssociators.hasNext()){
                    CIMInstance embeddedUser = itAssociators.next();
                    String member = (String)embeddedUser.getPropertyValue("UserID"); 
                    membersOfGroup.add(member);
                }
            }
            
        } finally {
            if (null != wbemClient) {
                wbemClient.close();
            }
        }
        return membersOfGroup;
    }
    
    public Set<String> getEmbeddedUserGroupsForEmbeddedUser(String username) throws IOException, WBEMException {
        // Mirrors getMembersOfEmbeddedUserGroup in the other direction: an unknown user gives the
        // immutable empty set, and a known user gives the names of the groups linked to it by the
        // same association.
        Set<String> groups = Collections.emptySet();
        WBEMClient wbemClient = null;
        
        try {
            wbemClient = getWBEMClient(this);
            
            CIMInstance embeddedUser = getEmbeddedUser(wbemClient, username);
            
            if (embeddedUser != null){
                
                CIMObjectPath path = embeddedUser.getObjectPath(); 
                
                CloseableIterator<CIMInstance> itAssociators = wbemClient.associators(
                        path, 
                        "IBMTSSVC_MemberOfEmbeddedUserGroup", 
                        "IBMTSSVC_EmbeddedUserGroup", 
                        null, 
                        null, 
                        false, false, 
                        null);
                
                groups = new HashSet<String>();
                while(itAssociators.hasNext()){
                    CIMInstance embeddedUserGroup = itAssociators.next();
                    String groupName = (String)embeddedUserGroup.getPropertyValue("GroupName"); 
                    groups.add(groupName);
                }
            }
            
        } finally {
            if (null != wbemClient) {
                wbemClient.close();
            }
        }
        return groups;
    }    
    
    public boolean uploadKeyNModifyUser(String keyFileName, String keyUser, String keyUserPassword, String openSSHKey) 
    throws WBEMException, IOException {
        
        // The method either returns true or throws, because result is set only after both steps
        // finish and any failure propagates out of the try block.
        boolean result = false;
        WBEMClient wbemClient = null;
        
        try{
            wbemClient = getWBEMClient(this);
            
            // The key is uploaded first, and the user step then refers to it by the same
            // keyFileName, so a failed upload stops the method before any user is created or
            // changed.
            uploadKey(wbemClient, keyFileName, openSSHKey);
            
            createOrUpdateUser(wbemClient, keyUser, keyUserPassword, keyFileName);
            
            result = true;
        } finally {
            if (null != wbemClient){
                wbemClient.close();
            }
        }
        return result;
    }
    
    
    void uploadKey(WBEMClient wbemClient, String keyFileName, String sshKeyContent) throws IOException, WBEMException {
        
        // The service path is resolved before the arguments are built, so a system without the
        // user service fails with CIM_ERR_NOT_FOUND before any upload is attempted.
        CIMObjectPath userServicePath = getEmbeddedUserServiceName(wbemClient);
        
        Vector<CIMArgument<?>> inVect = getCIMArguments(null, 
            "FileName",         keyFileName,
            "SshKeyContents",   sshKeyContent);
        
        UnsignedInteger32 resultVal = (UnsignedInteger32) wbemClient.invokeMethod(
                userServicePath, 
                "UploadSSHKeyFile", 
                inVect.toArray(new CIMArgument<?>[0]), 
                new CIMArgument<?>[0]);
        
        if (TraceLogger.enableTrace){
            TraceLogger.traceMessage(
                3, 
                getClass().getName(), 
                "uploadKey()", 
                "resultVal = " + (resultVal != null ? resultVal.toString() : "null"));
        }
        
        // Any nonzero code makes generateWBEMException throw, so returning normally means the
        // server reported success.
        if (resultVal.intValue() != 0) {
            generateWBEMException(resultVal.intValue(), "Unable to upload the SSH public key");
        }
    }
    
    
    void createOrUpdateUser(WBEMClient wbemClient, String user, String password, String keyFileName) throws WBEMException, IOException {
        // isUserExists opens its own second connection while wbemClient is still open and decides
        // between ModifyUser and CreateUser.
        try {
            // check if user exists
            if (isUserExists(user)){
                // then modify the user
                modifyUser(wbemClient, user, password, keyFileName);
            } else {
                // create new user
                createUser(wbemClient, user, password, keyFileName);
            }
        } catch (Throwable e){
            // Rethrown unchanged; Java's precise rethrow keeps the method's declared exceptions
            // limited to WBEMException and IOException.
            throw e;
        }
    }
    
    
    void deleteSSHKeyFile(WBEMClient wbemClient, String user) throws WBEMException, MalformedURLException {
        
        CIMObjectPath userServicePath = getEmbeddedUserServiceName(wbemClient);
        
        CIMObjectPath embeddedUserPath = getEmbeddedUserName(wbemClient, user);
        
        // The user is passed as a reference, an object path, and getEmbeddedUserName dereferences
        // the lookup result, so this expects the user to exist.
        Vector<CIMArgument<?>> inArgs = getCIMArguments(null, 
            "EmbeddedUser", embeddedUserPath);
        
        UnsignedInteger32 resultVal = (UnsignedInteger32) wbemClient.invokeMethod(
                userServicePath, 
                "DeleteSSHKeyFile", 
                inArgs.toArray(new CIMArgument<?>[0]), 
                new CIMArgument<?>[0]);
        
        if (TraceLogger.enableTrace){
            TraceLogger.traceMessage(
                3, 
                getClass().getName(), 
                "deleteSSHKeyFile()", 
                "resultVal = " + (resultVal != null ? resultVal.toString() : "null"));
        }
        
        if (resultVal.intValue() != 0) {
            generateWBEMException(resultVal.intValue(), "Unable to delete SSH key file.");
        }
    }
    
    
    void modifyUser(WBEMClient wbemClient, String user, String password, String keyFileName) throws MalformedURLException, WBEMException{
        
        CIMObjectPath userServicePath = getEmbeddedUserServiceName(wbemClient);
        
        // createOrUpdateUser reaches this method only after isUserExists returned true, so the
        // lookup here is expected to find the user.
        CIMObjectPath embeddedUserPath = getEmbeddedUserName(wbemClient, user);
        // The user is always put into the SecurityAdmin group; if that group is missing,
        // getEmbeddedUserGroupName throws CIM_ERR_NOT_FOUND before ModifyUser is invoked.
        CIMObjectPath adminGroupPath = getEmbeddedUserGroupName(wbemClient, "SecurityAdmin"); 
        
        Vector<CIMArgument<?>> inArgs = getCIMArguments(null, 
            "Name",                 user,
            "EmbeddedUserGroup",  adminGroupPath,
            "KeyFileName",          keyFileName,
            "Remote",               Boolean.FALSE,
            "EmbeddedUser",         embeddedUserPath);
        
        // The call appends to inArgs in place, so its return value is not needed; with a null
        // password no Password argument is sent at all.
        if (password!=null){
            getCIMArguments(inArgs, "Password", password);
        }
        
        UnsignedInteger32 resultVal = (UnsignedInteger32) wbemClient.invokeMethod(
            userServicePath, 
            "ModifyUser", 
            inArgs.toArray(new CIMArgument<?>[0]),
            new CIMArgument<?>[0]);
        
        if (TraceLogger.enableTrace){
            TraceLogger.traceMessage(
                3, 
                getClass().getName(), 
                "modifyUser()", 
                "resultVal = " + (resultVal != null ? resultVal.toString() : "null"));
        }
        
        if (resultVal.intValue() != 0) {
            generateWBEMException(resultVal.intValue(), "Unable to modify the user.");
        }
    }
    
    
    void createUser(WBEMClient wbemClient, String user, String password, String keyFileName) throws MalformedURLException, WBEMException{
        
        CIMObjectPath userServicePath = getEmbeddedUserServiceName(wbemClient);
        CIMObjectPath adminGroupPath = getEmbeddedUserGroupName(wbemClient, "SecurityAdmin"); 
        
        // Builds the same arguments as modifyUser, minus the EmbeddedUser reference, because the
        // user does not exist yet.
        Vector<CIMArgument<?>> inArgs = getCIMArguments(null, 
            "Name",                 user,
            "EmbeddedUserGroup",    adminGroupPath,
            "KeyFileName",          keyFileName,
            "Remote",               Boolean.FALSE);
        
        if (password!=null){
            getCIMArguments(inArgs, "Password", password);
        }
        
        UnsignedInteger32 resultVal = (UnsignedInteger32) wbemClient.invokeMethod(
            userServicePath, 
            "CreateUser", 
            inArgs.toArray(new CIMArgument<?>[0]),
            new CIMArgument<?>[0]);
        
        if (TraceLogger.enableTrace) {
            TraceLogger.traceMessage(
                3, 
                getClass().getName(), 
                "createUser()", 
                "resultVal = " + (resultVal != null ? resultVal.toString() : "null"));
        }
        
        if (resultVal.intValue() != 0) {
            generateWBEMException(resultVal.intValue(), "Unable to create the user.");
        }
    }
    
    
    CIMInstance getEmbeddedUserGroup(WBEMClient wbemClient, String groupName) throws MalformedURLException, WBEMException {
        
        CIMInstance embeddedGroup = null;
        
        // Enumerates every group with all properties, because a null property list requests them
        // all.
        CloseableIterator<CIMInstance> itEmbeddedGroups = getEmbeddedUserGroupInstances(wbemClient, null);
        
        while(itEmbeddedGroups!= null && itEmbeddedGroups.hasNext()) {
            CIMInstance aGroup = itEmbeddedGroups.next();

            String aGroupName = (String)aGroup.getPropertyValue("GroupName");
            
            // Matching is exact and case-sensitive; the first group with that name wins, and null
            // is returned if none matches.
            if (aGroupName.equals(groupName)) {
                embeddedGroup = aGroup;
                break;
            }
        }
        
        return embeddedGroup;
    }
    
    
    CIMObjectPath getEmbeddedUserGroupName(WBEMClient wbemClient, String groupName) throws MalformedURLException, WBEMException {
        
        CIMInstance embeddedUserGroup = getEmbeddedUserGroup(wbemClient, groupName);
        
        // Turns a missing group into a CIM_ERR_NOT_FOUND exception, so callers receive an object
        // path and never null.
        if (embeddedUserGroup == null) {
            if (TraceLogger.enableTrace){
                TraceLogger.traceMessage( 3, 
                    getClass().getName(), 
                    "getEmbeddedUserGroupName()", 
                    groupName + " user group not found." );
            }
            throw new WBEMException(WBEMException.CIM_ERR_NOT_FOUND, groupName + " user group not found");
        }
        
        return embeddedUserGroup.getObjectPath();
    }
    
    
    CloseableIterator<CIMInstance> 
        getEmbeddedUserGroupInstances(WBEMClient wbemClient, String[] properties) throws WBEMException {
        
        // This object path has a class and namespace but no keys, so enumerateInstances returns
        // every instance of the class.
        CIMObjectPath cop = new CIMObjectPath("IBMTSSVC_EmbeddedUserGroup", thisNamespace);
        
        CloseableIterator<CIMInstance> itEmbeddedGroups = 
            wbemClient.enumerateInstances(cop, false, false, false, properties);
        
        return itEmbeddedGroups;
    }
    
    
    CIMObjectPath getEmbeddedUserName(WBEMClient wbemClient, String username) throws MalformedURLException, WBEMException {
        // Unlike getEmbeddedUser, this returns a path and not null, and it dereferences the lookup
        // result directly, so the user must already exist.
        return getEmbeddedUser(wbemClient, username).getObjectPath();
    }
    
    
    CIMInstance getEmbeddedUser(WBEMClient wbemClient, String username) throws MalformedURLException, WBEMException {
        
        CloseableIterator<CIMInstance> itEmbeddedUsers = getEmbeddedUserInstances(wbemClient, null);
        
        CIMInstance embeddedUser = null;
        
        while(itEmbeddedUsers != null && itEmbeddedUsers.hasNext()) {
            
            CIMInstance aUser = itEmbeddedUsers.next();
            
            String aUserID = (String)aUser.getPropertyValue("UserID");
            
            // An exact, case-sensitive comparison; the scan stops at the first matching UserID.
            if (aUserID.equals(username)) {
                embeddedUser = aUser;
                break;
            }
        }
        
        return embeddedUser;
    }
    
    
    CloseableIterator<CIMInstance> 
        getEmbeddedUserInstances(WBEMClient wbemClient, String[] properties) throws MalformedURLException, WBEMException {
        
        CIMObjectPath cop = new CIMObjectPath("IBMTSSVC_EmbeddedUser", thisNamespace);
        
        return wbemClient.enumerateInstances(cop, false, false, false, properties);
    }
    
    
    CIMObjectPath getEmbeddedUserServiceName(WBEMClient wbemClient) throws WBEMException {
        
        CIMObjectPath userServicePath = new CIMObjectPath("IBMTSSVC_EmbeddedUserService", thisNamespace);
        
        CloseableIterator<CIMObjectPath> itUserService = wbemClient.enumerateInstanceNames(userServicePath);
        
        // Takes the first service instance the server reports; getEmbeddedUserService does not
        // look at any others.
        if (itUserService.hasNext()) {
            userServicePath = itUserService.next(); 
        } else {
            // generateWBEMException always throws, so the return below runs only when a service
            // path was resolved.
            generateWBEMException(WBEMException.CIM_ERR_NOT_FOUND, "Could not resolve EmbeddedUserService");
        }
        
        return userServicePath;
    }
    
    /**
     * Build Vector of CIMArguments.
     * @param container                 vector to append to, or null to create a new one
     * @param nameValue                 attribute name followed by attribute value pairs
     * @return Vector of CIMArguments
     */
    static Vector<CIMArgument<?>> getCIMArguments(Vector<CIMArgument<?>> container, Object... nameValue)
    {
        // Arguments must come in name/value pairs. Example: ("FileName", k, "SshKeyContents", s)
        // has length 4 and produces two CIMArguments, while a null or odd-length array throws
        // IllegalArgumentException.
        if (nameValue != null && nameValue.length % 2 == 0)
        {
            int length = nameValue.length;
            if (container == null) {
                // The new Vector's capacity is the number of array slots, twice the number of
                // arguments actually added.
                container = new Vector<CIMArgument<?>>(nameValue.length);
            }
            
            for (int i = 0; i < length; i+=2)
            {
                String name = nameValue[i].toString();
                Object value = nameValue[i+1];
                
                // The CIM type of each argument is inferred from its Java value, for example a
                // String, a Boolean or a CIMObjectPath reference.
                container.add(new CIMArgument<Object>(name, CIMDataType.getDataType(value), value));
            }
            return container;
        }
        else
        {
           throw new IllegalArgumentException();
        }
    }
    
    
    static WBEMClient getWBEMClient(SVC5KeyUploader keyUploader) throws WBEMException, IOException {
        
        String ipAddress = getIpAddressForUrl(keyUploader.thisHost);
        String serviceURL =  keyUploader.thisProtocol + "://" + ipAddress + ":" + keyUploader.thisPort;
        
        // create WBEMClient
        WBEMClient wbemClient = WBEMClientFactory.getClient("CIM-XML");
        URL mURL = new URL(serviceURL);
        // The base object path carries the scheme, host, port and namespace parsed back from the
        // URL, and initialize uses it to find the server.
        CIMObjectPath mCIMObjectPath = new CIMObjectPath(
                mURL.getProtocol(), mURL.getHost(), String.valueOf(mURL.getPort()), keyUploader.thisNamespace, null,
                new CIMProperty<?>[] {});
        Subject subject = new Subject();
        
        // A principal or password credential is added only when it is non-null, so a null user or
        // password gives a Subject without it.
        if (keyUploader.thisUser != null) {
            subject.getPrincipals().add(new UserPrincipal(keyUploader.thisUser));
        }
        
        if (keyUploader.thisPassword != null) {
            subject.getPrivateCredentials().add(new PasswordCredential(keyUploader.thisPassword));
        }
        
        wbemClient.initialize(mCIMObjectPath, subject, Locale.getAvailableLocales());
        
        return wbemClient;
    }
    

    
    /**
     * If the address is IPv6 address, bracket it in [xxx]
     * @param ipAddress host as IP address
     * @return format IP address as a valid URL
     * @throws UnknownHostException if host is incorrectly form
     */
    static String getIpAddressForUrl(String ipAddress) throws UnknownHostException {
        // getByName parses a literal address without a lookup and resolves a host name, throwing
        // UnknownHostException when it cannot.
        InetAddress inetAddress = InetAddress.getByName(ipAddress);
        
        if (inetAddress instanceof Inet6Address) {
            // If hostName is an IPv6 address, bracket it in [xxx]
            return '[' + ipAddress + ']';
        } else {
            return ipAddress;
        }
    }
    
    
    static void generateWBEMException(int retValue, String msg) throws WBEMException {
        // Always throws. Codes other than the five listed keep CIM_ERR_FAILED and the message as
        // given. 37137 switches the code to 11 and keeps the message, and 39816 switches it to 11
        // and appends SVC5_KEY_UPLOAD_ERR_KEY_LINKED. The three 0xA00x values keep CIM_ERR_FAILED
        // and append a file-error phrase. Example: 39816 from uploadKey gives code 11 with the
        // message "Unable to upload the SSH public key" followed by the linked-key text.
        int code = WBEMException.CIM_ERR_FAILED;
        
        switch (retValue) {
        case 37137:
            code = 11;
            break;
        case 39816:
            msg += " ";
            msg += SVC5_KEY_UPLOAD_ERR_KEY_LINKED;
            code = 11;
            break;
        case 0xA000:
            msg += " Can not open file";
            break;
        case 0xA001:
            msg += " Can not write file";
            break;
        case 0xA002:
            msg += " Invalid file name";
            break;
        }
        
        throw new WBEMException(code, msg);
    }
    
    public static final String SVC5_KEY_UPLOAD_ERR_KEY_LINKED = "Key or KeyFileName is already linked to another user.";
}
