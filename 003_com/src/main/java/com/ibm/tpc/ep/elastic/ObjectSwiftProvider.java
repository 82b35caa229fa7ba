package com.ibm.tpc.ep.elastic;

import com.ibm.openstack.client.api.KeyStoneV3IdentityService;
import com.ibm.openstack.client.api.SwiftService;
import com.ibm.openstack.client.exception.InvalidInputException;
import com.ibm.openstack.client.exception.KeyStoneV3AuthenticationException;
import com.ibm.openstack.client.exception.KeyStoneV3InvocationException;
import com.ibm.openstack.client.exception.SwiftInvocationException;
import com.ibm.openstack.client.keystonev3.model.Domain;
import com.ibm.openstack.client.keystonev3.model.Project;
import com.ibm.openstack.client.keystonev3.model.Role;
import com.ibm.openstack.client.keystonev3.model.User;
import com.ibm.openstack.client.swift.model.Container;
import com.ibm.openstack.client.swift.model.SwiftAccount;
import com.ibm.openstack.client.swift.utils.KeyStoneV3AuthenticatedIdentity;
import com.ibm.openstack.client.swift.utils.KeyStoneV3AuthenticationRequest;
import com.ibm.srm.utils.logging.ILoggerAndITracer;
import com.ibm.srm.utils.logging.ITracer;
import com.ibm.tpc.common.api.napi.SVCKeyUploadUtil;
import com.ibm.tpc.ep.base.EPHdlrRunException;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.ws.rs.core.MultivaluedMap;

/**
 * Collects Swift account and container properties from an object store authenticated through
 * Keystone v3. The authentication step must run first, and collectAccountResources must run before
 * collectContainerResources, because the latter reads the account and service maps filled by the
 * former.
 */
public class ObjectSwiftProvider {

	private static final String className = ObjectSwiftProvider.class.getName();
	List<Project> projectsList = null;
	List<Role> rolesList = null;
	HashMap<Project, SwiftAccount> swiftAccountMap = null;
	HashMap<Project, SwiftService> swiftServerMap = null;
	List<Domain> domainsList = null;
	
	KeyStoneV3AuthenticatedIdentity v3AuthIdentity;
	KeyStoneV3AuthenticationRequest v3AuthRequest = null;
	KeyStoneV3IdentityService identityService = null;
	String objectIp;
	String objectUserName;
	String objectPassword;
	String objectUserDomain;
	/**
	 * Containers are listed this many at a time, and paging starts only when an account holds more
	 * than this.
	 */
	private int page_limit = 5000;
	private int max_pagination_times = 150;
	private int timeout = 60000;
	private static String SERVICE_PROJECT = "service";
	protected static ILoggerAndITracer loggerAndTracer = null;
	
	public ObjectSwiftProvider(String objectIp, String objectUserName, String objectPassword, String objectUserDomain, int max_pagination_times, int timeout,
			ILoggerAndITracer loggerAndTracer){
		this.objectIp = objectIp;
		this.objectPassword = objectPassword;
		this.objectUserDomain = objectUserDomain;
		this.objectUserName = objectUserName;
		this.max_pagination_times = max_pagination_times;
		this.timeout = timeout;
		// The logger is static, so each new instance replaces the one used by every other
		// instance.
		ObjectSwiftProvider.loggerAndTracer = loggerAndTracer;
	}

	/**
	 * This method authenticates with the object storage system and returns the authenticated identity.
	 * @return
	 * @throws KeyStoneV3AuthenticationException
	 * @throws KeyStoneV3InvocationException
	 * @throws InvalidInputException 
	 */
	public KeyStoneV3AuthenticatedIdentity authenticateObjectStorage() throws KeyStoneV3AuthenticationException, KeyStoneV3InvocationException, InvalidInputException{
		// Create Identity service object
		identityService = new KeyStoneV3IdentityService(timeout);
		// User  provided with authentication request for it to get issued with an auth token

		// Authenticate with the object storage system to receive the token for future calls
		if (objectUserDomain == null) { // This is just to facilitate the use of the "No Domain" (unscoped) option
			// A null domain gives an unscoped request; otherwise the user domain is sent with the
			// credentials.
			v3AuthRequest = new KeyStoneV3AuthenticationRequest(objectUserName, SVCKeyUploadUtil.safeDecrypt(objectPassword), objectIp);
		} else { // For "Default" and "Provide Domain" options
			v3AuthRequest = new KeyStoneV3AuthenticationRequest(objectUserName, SVCKeyUploadUtil.safeDecrypt(objectPassword), objectUserDomain, objectIp);
		}
		// Assign the identity, which has the auth token, to the passed identity
		v3AuthIdentity = identityService.authenticate(v3AuthRequest);
		// The identity keeps the service that issued it, and the get methods below read that
		// service back from the identity.
		v3AuthIdentity.setIdentityService(identityService);
		return v3AuthIdentity;
	}
	
	public KeyStoneV3AuthenticatedIdentity authenticateObjectStorageWithDomainScope() throws KeyStoneV3AuthenticationException, KeyStoneV3InvocationException, InvalidInputException{
		// Create Identity service object
		identityService = new KeyStoneV3IdentityService(timeout);
		// User  provided with authentication request for it to get issued with an auth token

		// Authenticate with the object storage system to receive the token for future calls
		if (objectUserDomain == null) { // This is just to facilitate the use of the "No Domain" (unscoped) option
			v3AuthRequest = new KeyStoneV3AuthenticationRequest(objectUserName, SVCKeyUploadUtil.safeDecrypt(objectPassword), objectIp);
		} else { // For "Default" and "Provide Domain" options
			v3AuthRequest = new KeyStoneV3AuthenticationRequest(objectUserName, SVCKeyUploadUtil.safeDecrypt(objectPassword), objectUserDomain, objectIp);
		}
		// Assign the identity, which has the auth token, to the passed identity
		v3AuthIdentity= identityService.authenticatewithDomainScope(v3AuthRequest);
		v3AuthIdentity.setIdentityService(identityService);
		return v3AuthIdentity;
	}
	
	/**
	 * This method collects all the account specific information
	 * @param out 
	 * @throws EPHdlrRunException 
	 * @throws KeyStoneV3AuthenticationException 
	 * @throws SwiftInvocationException 
	 * @throws KeyStoneV3InvocationException 
	 * @throws InvalidInputException 
	 */
	public void collectAccountResources(PrintWriter out) throws EPHdlrRunException, KeyStoneV3AuthenticationException, SwiftInvocationException, KeyStoneV3InvocationException, InvalidInputException{
    	final String methodName = "collectAccountResources";
		boolean tryAuthenticationWithDomainScope = false;
    	
    	if(this.objectIp != null){
    	    
    		// Get the domains associated with the authenticated project
    		try{
	    	    this.domainsList = getDomains(v3AuthIdentity);
	    	}catch(KeyStoneV3AuthenticationException e){
	    		// A 403 on listing domains leads to one retry with a domain-scoped token; any
	    		// other status is rethrown.
	    		if(e.getStatusCode() == 403){ // Forbidden
	    	    	tryAuthenticationWithDomainScope = true;
	    	    }else{
		    	    throw e;
	    	    }
	    	}catch(KeyStoneV3InvocationException e){
	    		throw e;
	    	}

	    	//Get the domain information with domain scope
	    	if(tryAuthenticationWithDomainScope){
	    		// This replaces the stored identity, so projects, roles and the user below are all
	    		// fetched with the domain-scoped token.
	    		v3AuthIdentity = this.authenticateObjectStorageWithDomainScope();
	    		this.domainsList = getDomains(v3AuthIdentity);
	    	}
	    	
	    	// Get the projects associated with the authenticated project
    	    this.projectsList = getProjects(v3AuthIdentity);
	    	
	    	//Get the roles associated with the authenticated project
	    	rolesList = getRoles(v3AuthIdentity);
	    	 
		    //Get the authenticated user with its roles
	    	User authenticatedUser = getUser(v3AuthRequest, rolesList);  
	    	List<String> projectAssignmentList = authenticatedUser.getProjectAssignmentList();
	    	
	    	//Project and details HashMap
	    	swiftAccountMap = new HashMap<Project, SwiftAccount>(); 
	    	swiftServerMap = new HashMap<Project, SwiftService>();
	    	boolean isResellerAdminEnabled = true;
	    	
	    	if(projectsList != null){
	    		for(Project project : projectsList){
	    			 KeyStoneV3AuthenticatedIdentity authIdentity = null;
	    	    	// The project named "service" is always skipped, both here and during
	    	    	// container collection.
	    	    	if(!project.getName().equals(SERVICE_PROJECT)){
			    		
			    		// get swift account for the project
			    		if(projectAssignmentList != null){ 
					    	// A project-scoped token is obtained only for enabled projects the
					    	// user is assigned to; every other project reuses the general
					    	// identity.
					    	if(projectAssignmentList.contains(project.getId()) && project.isEnabled()){
					    		// For project scoped token pass project name
					    		this.v3AuthRequest.setProject(project.getName());
			
					    		// For project scoped pass the project domain name
					    		for(Domain domain : domainsList ){
					    			if(domain.getId().equalsIgnoreCase(project.getDomainId())){
					    				v3AuthRequest.setProjectDomain(domain.getName());
					    				break;
					    			}
					    		}
						    	// Authenticate with project and domain information
		    			    	authIdentity =  identityService.authenticateWithDomainAndProjectScope(v3AuthRequest);
					    	}else{
		    			    	authIdentity = v3AuthIdentity;
					    	}
				    	}else{
		    			    authIdentity = v3AuthIdentity;
				    	}
		    			// Construct a SwiftService object
		    			SwiftService swiftService = getSwiftService(authIdentity);
		    			
		    			SwiftAccount swiftAccount = null; 
			    		try{
			    		    swiftAccount = getPaginatedSwiftAccount(swiftService, project);
						}catch(KeyStoneV3AuthenticationException e){
				    	    // A 403 here is logged and marks reseller admin as unavailable; other
				    	    // authentication errors are dropped without a log and the project is
				    	    // just left out.
				    	    if(e.getStatusCode() == 403){ // Forbidden
				    	    	isResellerAdminEnabled = false;
				    			ITracer.error(loggerAndTracer, className, methodName, "Error while Authenticating: ", e);
				    	    }
						}catch(Exception e ){
	        				ITracer.error(loggerAndTracer, className, methodName, "Error while Authenticating: ", new Object[]{e.getMessage()});
	        			}
			    		
			    		if (swiftAccount != null){
			    			swiftAccountMap.put(project, swiftAccount);
			    			swiftServerMap.put(project, swiftService);
			    			// Get the account properties
			    			printAccounts(project, swiftAccount, out);
			    		}
	    			}
	    		}

		    	// Fails with -201 when projects exist but none produced an account; a 403 from any
		    	// account reports -205, but only after every project has been tried.
		    	if(projectsList.size() > 0 && swiftAccountMap.size() < 1){
		    		throw new EPHdlrRunException(-201, "HWNEP0290E");
		    	}
		    	if (!isResellerAdminEnabled){
		    		throw new EPHdlrRunException(-205, "HWNEP0290E");
		    	}
	    	}
	    	
    	}
	}
	
	/**
	 * This method collects container specific resource information
	 * @param out 
	 * @throws EPHdlrRunException 
	 * @throws KeyStoneV3AuthenticationException 
	 * @throws SwiftInvocationException 
	 */
	public void collectContainerResources(PrintWriter out) throws EPHdlrRunException, KeyStoneV3AuthenticationException, SwiftInvocationException{
    	if(this.objectIp != null){
    	    
    	    
	    	if(projectsList != null){
	    		for(Project project : projectsList){
	    	    	if(!project.getName().equals(SERVICE_PROJECT)){
		    			// if swift account exists
		    			SwiftAccount swiftAccount = swiftAccountMap.get(project);

		    			if (swiftAccount != null){
		    				
		    				// The container count comes from the first page; only accounts holding
		    				// more than page_limit containers are fetched further.
		    				int totalcontainerscount = new Integer(swiftAccount.getContainerCount());
		    				SwiftService swiftService = swiftServerMap.get(project);
		    				List<Container> containerListWithStats = getSwiftAccountStats(swiftService, swiftAccount);
			    			
		    				// Get the container properties
			    			printContainers(containerListWithStats, swiftAccount, out);
			    			
			    			//for paginating the next containers
			    	        if(totalcontainerscount > page_limit){
			    	        	boolean morePages = true;
			    	        	int iterationCount = 0;
			    	        	while(morePages){
			    	        		iterationCount ++;
			    	        		// The count is checked before each fetch, so at most
			    	        		// max_pagination_times - 1 extra pages are read, for example
			    	        		// 149 when the limit is 150, which is up to 150 pages
			    	        		// including the first.
			    	        		if (iterationCount >= max_pagination_times){
			    	        			break;
			    	        		}
			    		    		swiftAccount = swiftService.getNextPage(project, swiftAccount, page_limit);
			    		    		// An empty or null container list marks the end of the pages.
			    		    		if(swiftAccount.getContainerList() != null && swiftAccount.getContainerList().size() > 0 ){
			    			    		containerListWithStats = getSwiftAccountStats(swiftService, swiftAccount);
			    			    		printContainers(containerListWithStats, swiftAccount, out);
			    		    		}else{
			    		    			morePages = false;
			    		    		}
			    		    		
			    	        	}
			    		    	// Reaching the limit throws -200 even though every page fetched so
			    		    	// far has already been printed.
			    		    	if (iterationCount >= max_pagination_times){
			    		    		throw new EPHdlrRunException(-200, "HWNEP0289E");
			    		    	}
			    		    }
		    			}
		    		}
		    	}
    		}
	    }
	}

	/** 
	 * This method gets the domain information
	 * @param v3AuthIdentity
	 * @return
	 * @throws KeyStoneV3AuthenticationException
	 * @throws KeyStoneV3InvocationException
	 */
	public List<Domain> getDomains(KeyStoneV3AuthenticatedIdentity v3AuthIdentity) throws KeyStoneV3AuthenticationException, KeyStoneV3InvocationException{
		KeyStoneV3IdentityService identityService = v3AuthIdentity.getIdentityService();
		List<Domain> domainsList = identityService.getDomains();
    	return domainsList;
	}

	/** 
	 * This method gets the Projects information
	 * @param v3AuthIdentity
	 * @return
	 * @throws KeyStoneV3AuthenticationException
	 * @throws KeyStoneV3InvocationException
	 */
	public List<Project> getProjects(KeyStoneV3AuthenticatedIdentity v3AuthIdentity) throws KeyStoneV3AuthenticationException, KeyStoneV3InvocationException{
		KeyStoneV3IdentityService identityService = v3AuthIdentity.getIdentityService();
		List<Project> projectsList = identityService.getProjects();
    	return projectsList;
	}

	/** 
	 * This method gets the roles information
	 * @param v3AuthIdentity
	 * @return
	 * @throws KeyStoneV3AuthenticationException
	 * @throws KeyStoneV3InvocationException
	 */
	public List<Role> getRoles(KeyStoneV3AuthenticatedIdentity v3AuthIdentity) throws KeyStoneV3AuthenticationException, KeyStoneV3InvocationException{
		KeyStoneV3IdentityService identityService = v3AuthIdentity.getIdentityService();
		List<Role> rolesList = identityService.getRoles();
    	return rolesList;
	}
	
	/** 
	 * This method gets the authenticated user and the roles 
	 * @param v3AuthRequest
	 * @param rolesList
	 * @return
	 * @throws KeyStoneV3AuthenticationException
	 * @throws KeyStoneV3InvocationException
	 */
	public User getUser(KeyStoneV3AuthenticationRequest v3AuthRequest, List<Role> rolesList) throws KeyStoneV3AuthenticationException, KeyStoneV3InvocationException{
		KeyStoneV3IdentityService identityService = v3AuthIdentity.getIdentityService();
		User user = identityService.getUser(v3AuthRequest.getUserName(), rolesList);
    	return user;
	}
	
	/**
	 * This method creates the swift service for the given authenticated identity.
	 * @param v3AuthIdentity
	 * @return
	 * @throws KeyStoneV3AuthenticationException
	 * @throws SwiftInvocationException
	 */
	public SwiftService getSwiftService(KeyStoneV3AuthenticatedIdentity v3AuthIdentity) throws KeyStoneV3AuthenticationException, SwiftInvocationException{
		SwiftService swiftService = new SwiftService(v3AuthIdentity, this.timeout);
		return swiftService;
	}

	/**
	 * This method gets the swift account from which we can access the containers stored under this swift account.
	 * @param swiftService
	 * @param project
	 * @return
	 * @throws KeyStoneV3AuthenticationException
	 * @throws SwiftInvocationException
	 */
	public SwiftAccount getSwiftAccount(SwiftService swiftService, Project project) throws KeyStoneV3AuthenticationException, SwiftInvocationException{
		// Get the Swift Account object, containing the metadata associated with the Swift account
		SwiftAccount swiftAccount = swiftService.getSwiftAccount(project);
		return swiftAccount;
	}

	/**
	 * This method gets the swift account from which we can access the containers stored under this swift account.
	 * @param swiftService
	 * @param project
	 * @return
	 * @throws KeyStoneV3AuthenticationException
	 * @throws SwiftInvocationException
	 */
	public SwiftAccount getPaginatedSwiftAccount(SwiftService swiftService, Project project) throws KeyStoneV3AuthenticationException, SwiftInvocationException{
		// Get the Swift Account object, containing the metadata associated with the Swift account
		SwiftAccount swiftAccount = swiftService.getPaginatedSwiftAccount(project, page_limit);
		return swiftAccount;
	}

	/**
	 * This method gets the stats of the containers.
	 * @param swiftService
	 * @param swiftAccount
	 * @return
	 * @throws KeyStoneV3AuthenticationException
	 * @throws SwiftInvocationException
	 */
	public List<Container> getSwiftAccountStats(SwiftService swiftService, SwiftAccount swiftAccount) throws KeyStoneV3AuthenticationException, SwiftInvocationException{
		// Get the list of containers with stats, i.e individual Containerobject within the List contains speific stats
		List<Container> containerListWithStats = swiftService.getSwiftContainerStats(swiftAccount);
		return containerListWithStats;
	}

	/**
	 * This method gets the domain name, based on domain id.
	 * @param domainId
	 * @return
	 */
	private String getDomainName(String domainId){
		if(domainsList != null){
			for(Domain domain: domainsList){
				if(domain.getId().equals(domainId)){
					return domain.getName();
				}
			}
		}
		// Null is returned when domains were never loaded or no id matches, and it is then printed
		// as "null".
		return null;
	}
	
	/**
	 * This method prints the swift account and its properties (if any)
	 * @param swiftAccount
	 */
	private void printAccounts(Project project, SwiftAccount swiftAccount, PrintWriter writer) {
		if (swiftAccount != null) {
			
				// Obtain the metadata and get a Set of all key/value pairs, and obtain the iterator
				MultivaluedMap<String, String> metadata = swiftAccount.getMetadata();
				Set<String> keys = metadata.keySet();
				Iterator<String> itr = keys.iterator();
				
				// Report account information
				writer.println("Properties , object_swift_accounts");
				
				writer.println("name," + swiftAccount.getProject().getName());
				writer.println("Domain_Name," + getDomainName(project.getDomainId()));
				writer.println("Account_Id," + swiftAccount.getProject().getId());
				
				// Iterate through the set
				while (itr.hasNext()) {
					String key = itr.next();
					// filter and extract only the X-Account keys
					if (key != null && key.contains("X-Account-")) {
						// Obtain the single value the current key holds
							String value = metadata.get(key).get(0);
						
						// Write the account field with its key/value 
						writer.println(key + "," + value);
					}
				}
				// println("\n") writes a newline followed by the line separator, leaving a blank
				// line between records.
				writer.println("\n");
		}
	}

	/**
	 * This method prints the containers and its properties (if any)
	 * @param swiftAccount
	 */
	private void printContainers(List<Container> containerListWithStats,
			SwiftAccount swiftAccount, PrintWriter writer) {
		if (swiftAccount != null && containerListWithStats != null) {
				// Loop through the list and display the containers
				for (int i = 0; i < containerListWithStats.size(); i++) {
					// Obtain the container object
					Container container = containerListWithStats.get(i);
					
					// Obtain the metadata and get a Set of all key/value pairs, and obtain the iterator
					MultivaluedMap<String, String> metadata = container.getContainerMetadata();
					Set<String> keys = metadata.keySet();
					Iterator<String> itr = keys.iterator();
					
					// Report container information
					writer.println("Properties , object_swift_containers");
					
					writer.println("name," + container.getName());
					writer.println("Account_Id," + swiftAccount.getProject().getId());
					
					// Iterate through the set
					while (itr.hasNext()) {
						String key = itr.next();
						// filter and extract only the X-Container and X-Storage-Policy keys
						if (key != null && (key.contains("X-Container-") || (key.equals("X-Storage-Policy")))) {
							// Obtain the single value the current key holds
							String value = metadata.get(key).get(0);
							
							// Write the container field with its key/value 
							writer.println(key + "," + value);
						}
					}
					writer.println("\n");
				}
		}
	}
}
