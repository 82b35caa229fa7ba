package com.ibm.tpc.ep.svc.common;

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

/**
 * Helper class for uploading SSH Keys and creating/modifying the associated user. This is a scenario based class focused  
 * on the upload use cases. To support the other properties like description, password-changes (without new key upload) 
 * etc can be added to the use case as and when needed. Also, connectivity and authentication is limited for CIM-XML and 
 * basic authentication types. This can be extended when needed.
 */
public class SVC5KeyUploader {

	/**
	 * Connection settings are fixed at construction; every public call opens its own client from
	 * them and closes it before returning.
	 */
	private final String thisHost;
	private final int thisPort;
	private final String thisUser;
	private final String thisPassword;
	private final String thisNamespace;
	private final String thisProtocol;

	//The key is already linked to another user. : Hex - 0x9b88 : Decimal - 39816
	public static final String SVC5_KEY_UPLOAD_ERR_KEY_LINKED = "Key or KeyFileName is already linked to another user.";

	public static void main(String[] args) throws Exception{
		SVC5KeyUploader v5Key = new SVC5KeyUploader("203.0.113.10", 5989, "superuser",
				"<admin-password>", "root/ibm", "https");

		v5Key.uploadKeyNModifyUser("SVCPublic", 
				"TPCUser1",
				"<user-password>",
				"n:/experimental/sampleSVCPublic.pub");

	}
	
	/**
	 * Create the Key uploader for the specific host and authentication information.
	 * 
	 * @param host
	 * @param port
	 * @param username
	 * @param password
	 * @param namespace
	 * @param protocol
	 */
	public SVC5KeyUploader(String host, int port, String username, 
			String password, String namespace, String protocol){
		
		this.thisHost = host;
		this.thisPort = port;
		this.thisUser = username;
		this.thisPassword = password;
		this.thisNamespace = namespace;
		this.thisProtocol = protocol;
	}
	
	/**
	 * Return the list of users defined on the device.
	 * @throws IOException 
	 * @throws WBEMException 
	 */
	public Set<String> getEmbeddedUsers() throws IOException, WBEMException{
		Set<String> embeddedUsers = new HashSet<String>();
		WBEMClient wbemClient = null;
		try{			
			wbemClient = SVC5KeyUploader.getWBEMClient(this);
			CloseableIterator<CIMInstance> itEmbeddedUser = 
				getEmbeddedUserInstances(wbemClient, new String[]{"UserID"});
			
			while (itEmbeddedUser.hasNext()) {
				CIMInstance instance = itEmbeddedUser.next();
				String userId = (String) instance.getPropertyValue("UserID");
				embeddedUsers.add(userId);
			}
		}
		finally{
			if (null != wbemClient){
				wbemClient.close();
			}
		}
		
		return embeddedUsers;
	}
	
	/**
	 * Return the list of UserGroups defined on the device.
	 * @throws IOException 
	 * @throws WBEMException 
	 */
	public Set<String> getEmbeddedUserGroups() throws IOException, WBEMException{
		Set<String> embeddedUserGroups = new HashSet<String>();
		WBEMClient wbemClient = null;
		try{
			wbemClient = SVC5KeyUploader.getWBEMClient(this);
			CloseableIterator<CIMInstance> itEmbeddedUserGroup = 
				getEmbeddedUserGroupInstances(wbemClient, new String[]{"GroupName"});
			
			while (itEmbeddedUserGroup.hasNext()) {
				CIMInstance instance = itEmbeddedUserGroup.next();
				String groupName = (String) instance.getPropertyValue("GroupName");
				embeddedUserGroups.add(groupName);
			}
		}
		finally{
			if (null != wbemClient){
				wbemClient.close();
			}
		}
		return embeddedUserGroups;
	}
	
	/**
	 * Check if the user exists on the device.
	 * @throws IOException 
	 * @throws WBEMException 
	 */
	public boolean isUserExists(String username) throws IOException, WBEMException{
		return this.getEmbeddedUsers().contains(username);
	}
	
	/**
	 * Return the set of users for the specified <code>groupName</code>.
	 * @param groupName
	 * @throws IOException 
	 * @throws WBEMException 
	 */
	public Set<String> getMembersOfEmbeddedUserGroup(String groupName) throws IOException, WBEMException{
		// An unknown group gives an immutable empty set, while a known group gives a mutable
		// HashSet; callers must not add to the result.
		Set<String> membersOfGroup = Collections.emptySet();
		
		WBEMClient wbemClient = null;
		try{
			wbemClient = SVC5KeyUploader.getWBEMClient(this);
			CIMInstance group = this.getEmbeddedUserGroup(wbemClient, groupName);
		
			if (group != null){
				CIMObjectPath path = group.getObjectPath();
				CloseableIterator<CIMInstance> itAssociators = 
					wbemClient.associators(path, "IBMTSSVC_MemberOfEmbeddedUserGroup", 
						"IBMTSSVC_EmbeddedUser", null, null, false, false, null);
			
				membersOfGroup = new HashSet<String>();
				while (itAssociators.hasNext()){
					CIMInstance embeddedUser = itAssociators.next();
					String member = (String) embeddedUser.getPropertyValue("UserID");
					membersOfGroup.add(member);
				}
			}
		}
		finally{
			if (null != wbemClient){
				wbemClient.close();
			}
		}
		
		return membersOfGroup;
	}
	
	/**
	 * Return the UserGroups for the specified <code>userName</code>.
	 * @param userName
	 * @throws IOException 
	 * @throws WBEMException 
	 */
	public Set<String> getEmbeddedUserGroupsForEmbeddedUser(String username) throws IOException, WBEMException{
		// As with group members, an unknown user gives the immutable empty set rather than a new
		// HashSet.
		Set<String> groups = Collections.emptySet();
	
		WBEMClient wbemClient = null;
		try{
			wbemClient = SVC5KeyUploader.getWBEMClient(this);
			CIMInstance embeddedUser = 
				this.getEmbeddedUser(wbemClient, username);
			
			if (embeddedUser != null){
				CIMObjectPath path = embeddedUser.getObjectPath();
				CloseableIterator<CIMInstance> itAssociators = 
					wbemClient.associators(path, "IBMTSSVC_MemberOfEmbeddedUserGroup", 
						"IBMTSSVC_EmbeddedUserGroup", null, null, false, false, null);
			
				groups = new HashSet<String>();
				while (itAssociators.hasNext()){
					CIMInstance embeddedUserGroup = itAssociators.next();
					String groupName = (String) embeddedUserGroup.getPropertyValue("GroupName");
					groups.add(groupName);
				}
			}
		}
		finally{
			if (null != wbemClient){
				wbemClient.close();
			}
		}
		return groups;
	}
	
	/**
	 * Upload the ssh public key and create/update the userId with the key.
	 * 
	 * @param keyFileName
	 * @param keyUser
	 * @param keyUserPassword
	 * @param openSSHKey
	 * @return true - if the upload was successful; false - otherwise
	 * @throws WBEMException
	 */
	public boolean uploadKeyNModifyUser(String keyFileName, 
			String keyUser, String keyUserPassword, String openSSHKey) throws WBEMException,IOException{
		boolean result = false;
		
		WBEMClient wbemClient = null;
		try {			
			wbemClient = SVC5KeyUploader.getWBEMClient(this);
			// The key is uploaded before the user is touched, because createUser and modifyUser
			// link the user to keyFileName, which has to exist on the device by then. If the
			// upload fails, the user is left unchanged.
			uploadKey(wbemClient, keyFileName, openSSHKey);
			createOrUpdateUser(wbemClient, keyUser, keyUserPassword, keyFileName);
			// result only becomes true after both calls return; any failure propagates as an
			// exception, so this method never actually returns false.
			result = true;
		}
		finally {
			if (null != wbemClient){
				wbemClient.close();
			}
		}
		
		return result;
	}
	
	/*
	 * Upload the SSH key contents to the device under the given key file name.
	 */	
	void uploadKey(WBEMClient wbemClient, String keyFileName, 
			String sshKeyContent) throws IOException, WBEMException{
		
		CIMObjectPath userServicePath = this.getEmbeddedUserServiceName(wbemClient);
		
		Vector<CIMArgument<?>> inVect = SVC5KeyUploader.getCIMArguments(null, 
				"FileName", keyFileName,
				"SshKeyContents", sshKeyContent);
		
		UnsignedInteger32 resultVal = (UnsignedInteger32)
			wbemClient.invokeMethod(userServicePath, "UploadSSHKeyFile", 
					inVect.toArray(new CIMArgument[]{}), new CIMArgument[]{});
		
		if (TraceLogger.enableTrace){
			TraceLogger.traceMessage(3, 
					this.getClass().getName(), "uploadKey()", "resultVal = " +
					(resultVal != null ? resultVal.toString() : "null"));
		}
		
		// resultVal is dereferenced without a null check, so a method that returns no value ends
		// in a NullPointerException here instead of a WBEMException.
		if ( resultVal.intValue() != 0 ){
			SVC5KeyUploader.generateWBEMException(resultVal.intValue(), 
					"Unable to upload the SSH public key");
		}
	}
	
	void createOrUpdateUser(WBEMClient wbemClient, String user, String password, String keyFileName) 
		throws WBEMException, IOException{
		
		// isUserExists opens a second client of its own rather than reusing wbemClient, so for a
		// short time two connections are open.
		if (this.isUserExists(user)){
			modifyUser(wbemClient, user, password, keyFileName);
		}
		else{
			createUser(wbemClient, user, password, keyFileName);
		}
	}
	
	void deleteSSHKeyFile(WBEMClient wbemClient, String user) 
		throws WBEMException, MalformedURLException{
		
		CIMObjectPath userServicePath = this.getEmbeddedUserServiceName(wbemClient);
		CIMObjectPath embeddedUserPath = this.getEmbeddedUserName(wbemClient, user);
		
		Vector<CIMArgument<?>> inArgs = SVC5KeyUploader.getCIMArguments(null, 
				"EmbeddedUser", embeddedUserPath);
		
		UnsignedInteger32 resultVal = (UnsignedInteger32) 
			wbemClient.invokeMethod(userServicePath, "DeleteSSHKeyFile", 
					inArgs.toArray(new CIMArgument[]{}), new CIMArgument[]{});
		if (TraceLogger.enableTrace){
			TraceLogger.traceMessage(3, this.getClass().getName(),
					"deleteSSHKeyFile()", "resultVal = " + 
					(resultVal != null ? resultVal.toString() : "null"));
		}
		
		if (resultVal.intValue() != 0) {
			SVC5KeyUploader.generateWBEMException(resultVal.intValue(), "Unable to delete SSH key file.");
		}
	}
	
	void modifyUser(WBEMClient wbemClient, String user, String password, 
			String keyFileName) throws MalformedURLException, WBEMException{
		
		CIMObjectPath userServicePath = this.getEmbeddedUserServiceName(wbemClient);
		CIMObjectPath embeddedUserPath = this.getEmbeddedUserName(wbemClient, user);

		// Ensure that modification is to SM role
		CIMObjectPath adminGroupPath = this.getEmbeddedUserGroupName(wbemClient, "SecurityAdmin");
		
		// Both this call and createUser put the user in the SecurityAdmin group and set Remote to
		// FALSE. Password is appended only when it is non-null, so a null password leaves it
		// unchanged on the device.
		Vector<CIMArgument<?>> inArgs = SVC5KeyUploader.getCIMArguments(null,
				"Name", user,
				"EmbeddedUserGroup", adminGroupPath,
				"KeyFileName", keyFileName,
				"Remote", Boolean.FALSE, 
				"EmbeddedUser", embeddedUserPath);
		
		if (password != null){
			SVC5KeyUploader.getCIMArguments(inArgs, "Password", password);
		}
		
		UnsignedInteger32 resultVal = (UnsignedInteger32)
			wbemClient.invokeMethod(userServicePath, "ModifyUser", 
					inArgs.toArray(new CIMArgument[]{}), new CIMArgument[]{});
		
		if (TraceLogger.enableTrace){
			TraceLogger.traceMessage(3, this.getClass().getName(),
					"modifyUser()", "resultVal = " + 
					(resultVal != null ? resultVal.toString() : "null"));
		}
		
		if (resultVal.intValue() != 0) {
			SVC5KeyUploader.generateWBEMException(resultVal.intValue(), "Unable to modify the user.");
		}
	}
	
	void createUser(WBEMClient wbemClient, String user, String password, 
			String keyFileName) throws MalformedURLException, WBEMException{

		CIMObjectPath userServicePath = this.getEmbeddedUserServiceName(wbemClient);
		
		// Ensure that User is created in the SM role
		CIMObjectPath adminGroupPath = this.getEmbeddedUserGroupName(wbemClient, "SecurityAdmin");
		
		Vector<CIMArgument<?>> inArgs = SVC5KeyUploader.getCIMArguments(null,
				"Name", user,
				"EmbeddedUserGroup", adminGroupPath,
				"KeyFileName", keyFileName,
				"Remote", Boolean.FALSE);
		
		if (password != null){
			SVC5KeyUploader.getCIMArguments(inArgs, "Password", password);
		}

		UnsignedInteger32 resultVal = (UnsignedInteger32)
			wbemClient.invokeMethod(userServicePath, "CreateUser", 
					inArgs.toArray(new CIMArgument[]{}), new CIMArgument[]{});
		
		if (TraceLogger.enableTrace){
			TraceLogger.traceMessage(3, this.getClass().getName(),
					"createUser()", "resultVal = " + 
					(resultVal != null ? resultVal.toString() : "null"));
		}
		
		if (resultVal.intValue() != 0 ){
			SVC5KeyUploader.generateWBEMException(resultVal.intValue(), "Unable to create the user.");
		}
	}	

	CIMInstance getEmbeddedUserGroup(WBEMClient wbemClient, String groupName) 
		throws MalformedURLException, WBEMException{
		
		CIMInstance embeddedGroup = null;
		CloseableIterator<CIMInstance> itEmbeddedGroups = 
			getEmbeddedUserGroupInstances(wbemClient, null);
		
		while (itEmbeddedGroups != null && itEmbeddedGroups.hasNext()) {
			CIMInstance aGroup = itEmbeddedGroups.next();
			String aGroupName = (String) aGroup.getPropertyValue("GroupName");
			// aGroupName comes first in the comparison, so a null groupName just fails to match; a
			// group with no GroupName value would throw instead.
			if (aGroupName.equals(groupName)) {
				embeddedGroup = aGroup;
				break;
			}
		}
		return embeddedGroup;
	}
	
	CIMObjectPath getEmbeddedUserGroupName(WBEMClient wbemClient, String groupName) 
		throws MalformedURLException, WBEMException{
		
		CIMInstance embeddedUserGroup = this.getEmbeddedUserGroup(wbemClient, groupName);			
		
		if (embeddedUserGroup == null) {
			if(TraceLogger.enableTrace){
				TraceLogger.traceMessage(3, this.getClass().getName(), 
						"getEmbeddedUserGroupName()", groupName + " user group not found.");
			}
			throw new WBEMException(WBEMException.CIM_ERR_NOT_FOUND, groupName + " user group not found");
		}
		
		return embeddedUserGroup.getObjectPath();
	}
	
	/**
	 * Return the user group CIM classes.
	 * @throws WBEMException 
	 */
	CloseableIterator<CIMInstance> getEmbeddedUserGroupInstances(WBEMClient wbemClient, 
			String properties[]) throws WBEMException{
		
		CIMObjectPath cop = new CIMObjectPath("IBMTSSVC_EmbeddedUserGroup", this.thisNamespace);
		CloseableIterator<CIMInstance> itEmbeddedGroups = 
			wbemClient.enumerateInstances(cop, false, false, false, properties);
		
		return itEmbeddedGroups;
	}
	
	CIMObjectPath getEmbeddedUserName(WBEMClient wbemClient, String username) 
		throws MalformedURLException, WBEMException {
		
		// getEmbeddedUser returns null for an unknown user, so this throws a NullPointerException
		// rather than a CIM_ERR_NOT_FOUND.
		return this.getEmbeddedUser(wbemClient, username).getObjectPath();
	}
	
	CIMInstance getEmbeddedUser(WBEMClient wbemClient, String username) 
		throws MalformedURLException, WBEMException{

		CloseableIterator<CIMInstance> itEmbeddedUsers = getEmbeddedUserInstances(wbemClient, null);
		CIMInstance embeddedUser = null;
		while (itEmbeddedUsers != null && itEmbeddedUsers.hasNext()) {
			CIMInstance aUser = itEmbeddedUsers.next();
			String aUserID = (String) aUser.getPropertyValue("UserID");
			// Matching is exact and case-sensitive. Only the first instance with that UserID is
			// used.
			if (aUserID.equals(username)) {
				embeddedUser = aUser;
				break;
			}
		}
		
		return embeddedUser;
	}
	
	CloseableIterator<CIMInstance> getEmbeddedUserInstances(WBEMClient wbemClient, 
			String properties[]) throws MalformedURLException, WBEMException{
		
		CIMObjectPath cop = new CIMObjectPath("IBMTSSVC_EmbeddedUser", this.thisNamespace);
		return wbemClient.enumerateInstances(cop, false, false, false, properties);
	}
	
	CIMObjectPath getEmbeddedUserServiceName(WBEMClient wbemClient) 
		throws WBEMException{
		
		CIMObjectPath userServicePath = 
			new CIMObjectPath("IBMTSSVC_EmbeddedUserService", this.thisNamespace);
			
		CloseableIterator<CIMObjectPath> itUserService = 
			wbemClient.enumerateInstanceNames(userServicePath);
		
		// Only the first EmbeddedUserService instance is used. With none, generateWBEMException
		// always throws, so the unresolved class-only path is never returned.
		if (itUserService.hasNext()){
			userServicePath = itUserService.next();
		}
		else{
			SVC5KeyUploader.generateWBEMException(WBEMException.CIM_ERR_NOT_FOUND, 
					"Could not resolve EmbeddedUserService");
		}
		
		return userServicePath;
	}
	
	/**
	 * The method <code>getCIMArguments</code> recieves name/value pair objects and converts them
	 * to corresponding CIMInput/OutputArguments objects.
	 * 
	 * @param container
	 * @param nameValue
	 * @return vector of CIMInput/OutputArguments
	 */
	@SuppressWarnings("unchecked")
	static Vector<CIMArgument<?>> getCIMArguments(Vector<CIMArgument<?>> container, 
			Object ... nameValue){
		
		// Arguments come in name/value pairs, so an odd count is rejected. For example,
		// ("FileName", f, "SshKeyContents", k) has length 4 and yields 2 arguments.
		if (nameValue == null || nameValue.length % 2 != 0){
			throw new IllegalArgumentException();
		}
		
		int length = nameValue.length;
		
		if (container == null){
			// Capacity is the pair count times 2, which over-allocates and has no effect on the
			// result. When a container is passed in, it is appended to and also returned.
			container = new Vector<CIMArgument<?>>(nameValue.length);
		}
		
		for (int i = 0; i < length; i = i + 2){
			String name = nameValue[i].toString();
			Object value = nameValue[i + 1];
			// The CIM type is inferred from the runtime value. A CIMObjectPath value becomes a
			// reference argument and a Boolean a boolean one.
			CIMArgument cim = 
				new CIMArgument<Object>(name, CIMDataType.getDataType(value), value);
			container.add(cim);
		}
			
		return container;
	}	
	
	/**
	 * The method <code>getWBEMClient</code> is helper method to create a WBEMClient
	 * object for a specific svc machine.
	 * @param keyUploader
	 * @return WBEMClient
	 */
	@SuppressWarnings("unchecked")
	static WBEMClient getWBEMClient(SVC5KeyUploader keyUploader) throws WBEMException, IOException {
		
		WBEMClient wbemClient = null;
		
		// Resolves the host only to tell IPv4 from IPv6; the original string, not the resolved
		// address, is placed in the URL.
		String ipAddress = getIpAddressForUrl(keyUploader.thisHost);
		
		String serviceURL = keyUploader.thisProtocol + "://" + ipAddress +
		":" + keyUploader.thisPort;
		
		wbemClient = WBEMClientFactory.getClient("CIM-XML");

		URL mURL = new URL ( serviceURL );
		CIMObjectPath mCIMObjectPath = new CIMObjectPath ( mURL.getProtocol(), mURL.getHost(), 
				String.valueOf(mURL.getPort()),keyUploader.thisNamespace, null, new CIMProperty[0]);
		Subject subject = new Subject ();
		// A missing user or password simply leaves that credential out of the Subject instead of
		// failing here.
		if ( null != keyUploader.thisUser )
			subject.getPrincipals().add(new UserPrincipal(keyUploader.thisUser));
		if (null != keyUploader.thisPassword)
			subject.getPrivateCredentials().add(new PasswordCredential (keyUploader.thisPassword));

		wbemClient.initialize(mCIMObjectPath, subject, Locale.getAvailableLocales());
		return wbemClient;
	}

	/**
	 * The method <code>getIpAddressForUrl</code> returns the passed in IP address string
	 * formatted and with smeantics to be used in a URL string.
	 * 
	 * @param ipAddress - String representation of an IP address.
	 * @return IP address string formatted using "" for IPv4 address, 
	 *  "[ns:ns:ns:ns:ns:ns:ns]" for IPv6 address.
	 * @exception UnknownHostException
	 *  
	 */
	static String getIpAddressForUrl(String ipAddress) throws UnknownHostException {
		// A host name that resolves to IPv6 is also wrapped, which gives a URL like "[name]".
		InetAddress inetAddress = InetAddress.getByName(ipAddress);
		if( inetAddress instanceof Inet6Address){
			// IPv6 literals need brackets in a URL so the port colon is not read as part of the
			// address. For example, "::1" with port 5989 becomes "[::1]:5989".
			return "[" + ipAddress + "]";
		}
		return ipAddress;
	}
	
	/**
	 * The method <code>generateWBEMException</code> creates and throws the desired
	 * WBEMException. The formatting is based upon particular return values from the
	 * SVC.
	 * 
	 * @param retValue
	 * @param msg
	 * @exception WBEMException
	 */
	static void generateWBEMException(int retValue, String msg) throws WBEMException {
		// Codes not listed below keep CIM_ERR_FAILED and the caller's message unchanged. Every
		// path throws.
		int code = WBEMException.CIM_ERR_FAILED;

		switch (retValue){
		
		case 0x9111:
			code = WBEMException.CIM_ERR_ALREADY_EXISTS;
			break;
		case 0x9b88:
			// 0x9b88 is decimal 39816, the key-already-linked case described at the constant.
			msg += " ";
			msg += SVC5KeyUploader.SVC5_KEY_UPLOAD_ERR_KEY_LINKED;
			code = WBEMException.CIM_ERR_ALREADY_EXISTS;
			break;
		case 0xa000:
			msg += " Can not open file";
			break;
		case 0xa001:
			msg += " Can not write file";
			break;
		case 0xa002:
			msg += " Invalid file name";
			break;
		}

		throw new WBEMException (code, msg);
	}
}
