package com.ibm.tpc.ep.netapp.ontap;

import com.ibm.tpc.ep.json.SerializableObject;

import java.util.Hashtable;
import java.util.List;
import java.util.Set;

import netapp.manage.NaAPIFailedException;
import netapp.manage.NaElement;

/**
 * Represents an ONTAP CIFS share.
 */
public class CIFSShare extends Entity{
	
	/* Common SerializableObject attributes */
	
	/** Entity type attribute */
	public static final String ATTR_ENTITYTYPE		= "cifsShare";
	/** C2E - Caching attribute */
	public static final String ATTR_CACHING			= "caching";
	/** C2E - Description attribute */
	public static final String ATTR_DESCRIPTION		= "description";
	/** C2E - Directory UMask attribute */
	public static final String ATTR_DIRUMASK		= "dirUmask";
	/** C2E - File UMask attribute */
	public static final String ATTR_FILEUMASK		= "fileUmask";
	/** C2E - Force Group attribute */
	public static final String ATTR_FORCEGROUP		= "forceGroup";
	/** C2E - Access Based Enum attribute. Enabled or Disabled */
	public static final String ATTR_ACCESSBASEDENUM = "accessBasedEnum";
	/** C2E - Browse attribute. Enabled or Disabled */
	public static final String ATTR_BROWSE			= "browse";
	/** C2E - Namespace caching allowed attribute. Enabled or Disabled */
	public static final String ATTR_NAMESPACECACHINGALLOWED = "namespaceCachingAllowed";
	/** C2E - Symbolic link strict security attribute. Enabled or Disabled */
	public static final String ATTR_SYMLINKSTRICTSECURITY   = "symlinkStrictSecurity";
	/** C2E - Volume offline attribute. Enabled or Disabled */
	public static final String ATTR_VOLUMEOFFLINE			= "volumeOffline";
	/** C2E - VSCAN attribute. Enable or Disable VSCAN on CIFS share */
	public static final String ATTR_VSCAN					= "vscan";
	/** C2E - VSCAN Read attribute. Enable or Disable virus scanning on CIFS client read requests */
	public static final String ATTR_VSCANREAD				= "vscanRead";
	/** C2E - Wide Link attribute. Enable or Disable widelinks */
	public static final String ATTR_WIDELINK				= "wideLink";
	/** C2E - Maximum number of users attribute */
	public static final String ATTR_MAXUSERS				= "maxUsers";
	/** C2E - Mount point attribute (path of volume and possibly qtrees) */
	public static final String ATTR_MOUNTPOINT				= "mountPoint";
	/** C2E - Mask for replaced permission bits attribute */
	public static final String ATTR_UMASK					= "umask";
	
	/* Attributes specific to CIFSShare */
	/** C2E - Parent entity of CIFS share. That is, if this CIFS share is shared at a qtree or volume level, this is the parent qtree or volume name */
	public static final String ATTR_PARENT = "parent";
	/** C2E - Parent entity type of CIFS share. That is, if this CIFS share is shared at a qtree or volume level, this is the parent's type: qtree or volume */
	public static final String ATTR_PARENTTYPE = "parentType";
	
	/** C2E - Caching */
	private String caching = null;
	/** C2E - Description */
	private String description = null;
	/** C2E - Directory UMask */
	private int dirUmask = 0000;
	/** C2E - File UMask */
	private int fileUmask = 0000;
	/** C2E - Force Group */
	private String forceGroup = null;
	/** C2E - Access Based Enum attribute. Enabled or Disabled */
	private boolean accessBasedEnum = false;
	/** C2E - Browse attribute. Enabled or Disabled */
	private boolean browse = false;
	/** C2E - Namespace caching allowed attribute. Enabled or Disabled */
	private boolean namespaceCachingAllowed = false;
	/** C2E - Symbolic link strict security attribute. Enabled or Disabled */
	private boolean symlinkStrictSecurity = false;
	/** C2E - Volume offline attribute. Enabled or Disabled */
	private boolean volumeOffline = false;
	/** C2E - VSCAN attribute. Enable or Disable VSCAN on CIFS share */
	private boolean vscan = false;
	/** C2E - VSCAN Read attribute. Enable or Disable virus scanning on CIFS client read requests */
	private boolean vscanRead = false;
	/** C2E - Wide Link attribute. Enable or Disable widelinks */
	private boolean wideLink = false;
	/** C2E - Maximum number of users */
	private int maxUsers = 0;
	/** C2E - Mount point (path of volume and possibly qtrees) */
	private String mountPoint = null;
	/** C2E - Mask for replaced permission bits */
	private int umask = 0000;
	/** C2E - Parent name, either a qtree or a volume */
	private String parent = null;
	/** C2E - Parent type, either qtree or volume */
	private String parentType = null;
	
	
	/**
	 * Gets the list of CIFS shares for the provided connection
	 * 
	 * @param conn The connection to obtain the list of shares for
	 * @return The list of CIFS shares
	 * @throws NetAppException If a problem occurred obtaining the list of shares
	 */
	public static List<CIFSShare> getCIFSShares(OntapConnection conn) throws NetAppException{
		// Shares that populate rejects are left out of this list, so it can hold fewer entries
		// than ONTAP reports.
		return (List<CIFSShare>)getEntitiesWithIterator(CIFSShare.class, conn, "cifs-share-list-iter-start", "cifs-share-list-iter-next", "cifs-share-list-iter-end", null, "cifs-shares");
	}
	
	/**
	 * Gets a CIFS share corresponding to the provided name attribute
	 * 
	 * @param conn The connection to discover the CIFS share on
	 * @param name The name of the CIFS share to query
	 * @return The CIFS share returned from ONTAP, or null if it does not exist
	 * @throws NetAppException If a problem occurred retrieving the CIFS share
	 */
	public static CIFSShare getCIFSShare(OntapConnection conn, String name) throws NetAppException{
		// Set up the query
		Hashtable<String,String> query = new Hashtable<String,String>();
		query.put("share-name", name);
		List<CIFSShare> list = null;
		try{
			// The same iterator calls as getCIFSShares, narrowed by a share-name query, so shares
			// that populate filters out (system shares, the root share) also come back as null
			// here.
			list = (List<CIFSShare>)getEntitiesWithIterator(CIFSShare.class, conn, "cifs-share-list-iter-start", "cifs-share-list-iter-next", "cifs-share-list-iter-end", query, "cifs-shares");
		}catch(NetAppException e){
			Throwable cause = e.getCause();
			if(cause != null && cause instanceof NaAPIFailedException){
				NaAPIFailedException nae = (NaAPIFailedException)cause;
				// Errno 22 from the iterator is taken to mean no share matched the name, which
				// maps to a null result rather than an exception. Every other failure is rethrown
				// unchanged.
				if(nae.getErrno() == 22){
					// Share does not exist
					return null;
				}
			}
			throw e;
		}
		// Only the first match is returned. An empty, non-null list would throw
		// IndexOutOfBoundsException here.
		if(list != null){
			return list.get(0);
		}
		return null;
	}
	
	/**
	 * Creates a CIFS share with the provided name at the given path on the ONTAP system to which the provided connection is pointed at. Additional
	 * parameters are specified using the properties property.
	 * 
	 * @param conn The connection to add the CIFS share to
	 * @param name The name of the CIFS share that will be created
	 * @param path The path to the volume where this CIFS share will be created, if the path points to a qtree, then the CIFS share will be created
	 * at the qtree mount point
	 * @param properties Hashtable containing properties for creating the CIFS share
	 * @return CIFSShare representing the newly created CIFS share
	 * @throws NetAppException If a problem occurred creating the CIFS share
	 */
	public static CIFSShare createCIFSShare(OntapConnection conn, String name, String path, Hashtable<String,String> properties) throws NetAppException{
		if(conn == null){
			throw new NetAppException("ONTAP connection is null"); 
		}
		if(name == null || name.length() == 0){
			throw new NetAppException("CIFS share name is null or empty");
		}
		if(path == null || path.length() == 0){
			throw new NetAppException("Path is null or empty");
		}
		// Specify the parameter values
		Hashtable<String,String> values = new Hashtable<String,String>();
		values.put("share-name", name);
		values.put("path", path);
		// Assign the properties
		if(properties != null){
			Set<String> keys = properties.keySet();
			for(String key : keys){
				// Caller properties are copied after share-name and path, so a properties entry
				// with either key replaces the explicit argument.
				values.put(key, properties.get(key));
			}
		}
		// invoke the command
		conn.invokeCommand("cifs-share-add", values, null);
		// Return the newly created CIFSShare
		return getCIFSShare(conn, name);
	}
	
	/**
	 * Deletes a CIFS share from ONTAP based on the provided name.
	 * 
	 * @param conn The connection to access ONTAP with
	 * @param name The name of the share to delete
	 * @param properties An optional Hashtable of properties for configuring how the share gets deleted. May be null
	 * @throws NetAppException If a problem occurred deleting the CIFS share
	 */
	public static void deleteCIFSShare(OntapConnection conn, String name, Hashtable<String,String> properties) throws NetAppException{
		if(conn == null){
			throw new NetAppException("ONTAP connection is null"); 
		}
		if(name == null || name.length() == 0){
			throw new NetAppException("CIFS share name is null or empty");
		}
		// Specify the parameter values
		Hashtable<String,String> values = new Hashtable<String,String>();
		values.put("share-name", name);
		if(properties != null){
			Set<String> keys = properties.keySet();
			for(String key : keys){
				// As with creation, a "share-name" key in properties overrides the name argument.
				values.put(key, properties.get(key));
			}
		}
		// invoke the command
		conn.invokeCommand("cifs-share-delete", values, null);
		
	}
	
	/**
	 * Populate from ONTAP
	 * 
	 * @see com.ibm.tpc.ep.netapp.ontap.Entity#populate(com.ibm.tpc.ep.netapp.ontap.OntapConnection, netapp.manage.NaElement)
	 */
	protected boolean populate(OntapConnection conn, NaElement elem) throws NetAppException{
		// Populate each attribute
		this.name = conn.getChildContent(elem, "share-name", null);
		this.mountPoint = conn.getChildContent(elem, "mount-point", null);
		
		// We don't consider system shares
		if(this.mountPoint.startsWith("/etc")){
			// Returning false excludes this element from the list built by the iterator, along
			// with the root share and any path that is not volume or qtree level.
			return false;
		}
		if(this.mountPoint.equals("/")){
			return false;
		}
		
		String volume = null;
		String qtree = null;
		
		// We only care about mount points that are at the qtree/volume level
		// So the mount point needs to be in the format:
		// /<root>/<volume>
		// /<root>/<volume>/<qtree>[/...]
		// All other mount point types are ignored
		String temp = mountPoint;
		// Only mount points of at least three components are split. "/vol/v1/q1/sub" leaves qtree
		// "q1" and volume "v1". Each pass strips the last component and records it as the qtree,
		// so the final qtree is the component right after the volume.
		if(temp.matches("/.*/.*/.*")){
			// Strip trailing components until only /<root>/<volume> remains
			while(temp.matches("/.*/.*/.*")){
				// Overwritten on every pass, so deeper components such as "sub" are discarded and
				// only the first one below the volume survives.
				qtree = temp.substring(temp.lastIndexOf("/")+1, temp.length());
				temp = temp.substring(0, temp.lastIndexOf("/"));
			}
			// After the loop temp has exactly two components, e.g. "/vol/v1", so the last
			// component is the volume name.
			volume = temp.substring(temp.lastIndexOf("/")+1, temp.length());
		}else if(temp.matches("/.*/.*")){
			// A two-component mount point such as "/vol/v1" is a volume-level share with no qtree
			// candidate.
			volume = temp.substring(temp.lastIndexOf("/")+1, temp.length());
		}else{
			// Not a mount point of interest
			return false;
		}
		
		// Look for a qtree
		if(qtree != null){
			// Look for the qtree
			boolean found = false;
			// A path component below the volume counts as a qtree only if the volume really lists
			// a qtree of that name. Otherwise the share is treated as volume-level and falls
			// through to the block below.
			List<QTree> qtrees = QTree.getQTreesFromVolume(conn, volume);
			if(qtrees != null && !qtrees.isEmpty()){
				for(QTree qt : qtrees){
					// If you find it, record it
					if(qt.getName().equals(qtree)){
						found = true;
						break;
					}
				}
			}
			if(found){
				this.parent = qtree;
				this.parentType = "qtree";
			}
		}
		// Also reached when a qtree candidate was not found on the volume, so parent and
		// parentType are always set once populate returns true.
		if(this.parent == null){
			// Did not find a qtree, so set it to the volume level
			this.parent = volume;
			this.parentType = "volume";
		}
		
		this.caching = conn.getChildContent(elem, "caching", null);
		this.description = conn.getChildContent(elem, "description", null);
		// Umask values are parsed as decimal integers, and a missing element defaults to 0. A
		// non-numeric value throws NumberFormatException out of populate.
		this.dirUmask = Integer.parseInt(conn.getChildContent(elem, "dir-umask", "0"));
		this.fileUmask = Integer.parseInt(conn.getChildContent(elem, "file-umask", "0"));
		this.forceGroup = conn.getChildContent(elem, "forcegroup", null);
		// Boolean flags are true only for a case-insensitive "true", so any other value, or a
		// missing element, reads as false.
		this.accessBasedEnum = conn.getChildContent(elem, "is-access-based-enum", "false").equalsIgnoreCase("true");
		this.browse = conn.getChildContent(elem, "is-browse", "false").equalsIgnoreCase("true");
		this.namespaceCachingAllowed = conn.getChildContent(elem, "is-namespace-caching-allowed", "false").equalsIgnoreCase("true");
		this.symlinkStrictSecurity = conn.getChildContent(elem, "is-symlink-strict-security", "false").equalsIgnoreCase("true");
		this.volumeOffline = conn.getChildContent(elem, "is-vol-offline", "false").equalsIgnoreCase("true");
		this.vscan = conn.getChildContent(elem, "is-vscan", "false").equalsIgnoreCase("true");
		this.vscanRead = conn.getChildContent(elem, "is-vscanread", "false").equalsIgnoreCase("true");
		this.wideLink = conn.getChildContent(elem, "is-widelink", "false").equalsIgnoreCase("true");
		this.maxUsers = Integer.parseInt(conn.getChildContent(elem, "maxusers", "0"));
		this.umask = Integer.parseInt(conn.getChildContent(elem, "umask", "0"));
		return true;
	}

	/**
	 * Transform the CIFS share into a SerializableObject
	 * 
	 * @see com.ibm.tpc.ep.netapp.ontap.Entity#toSerializableObject()
	 */
	public SerializableObject toSerializableObject(){
		// Create the SerializableObject
		SerializableObject obj = new SerializableObject();
		// Populate the attributes
		// Common attributes
		obj.putString("entityType", CIFSShare.ATTR_ENTITYTYPE);
		// Name and entity type are written without a default, unlike the other attributes, which
		// each pass a default value to the put call.
		obj.putString("name", this.name);
		obj.putString(CIFSShare.ATTR_MOUNTPOINT, this.mountPoint, null);
		obj.putString(CIFSShare.ATTR_CACHING, this.caching, null);
		obj.putString(CIFSShare.ATTR_DESCRIPTION, this.description, null);
		obj.putInt(CIFSShare.ATTR_DIRUMASK, this.dirUmask, 0);
		obj.putInt(CIFSShare.ATTR_FILEUMASK, this.fileUmask, 0);
		obj.putString(CIFSShare.ATTR_FORCEGROUP, this.forceGroup, null);
		obj.putBoolean(CIFSShare.ATTR_ACCESSBASEDENUM, this.accessBasedEnum, false);
		obj.putBoolean(CIFSShare.ATTR_BROWSE, this.browse, false);
		obj.putBoolean(CIFSShare.ATTR_NAMESPACECACHINGALLOWED, this.namespaceCachingAllowed, false);
		obj.putBoolean(CIFSShare.ATTR_SYMLINKSTRICTSECURITY, this.symlinkStrictSecurity, false);
		obj.putBoolean(CIFSShare.ATTR_VOLUMEOFFLINE, this.volumeOffline, false);
		obj.putBoolean(CIFSShare.ATTR_VSCAN, this.vscan, false);
		obj.putBoolean(CIFSShare.ATTR_VSCANREAD, this.vscanRead, false);
		obj.putBoolean(CIFSShare.ATTR_WIDELINK, this.wideLink, false);
		obj.putInt(CIFSShare.ATTR_MAXUSERS, this.maxUsers, 0);
		obj.putInt(CIFSShare.ATTR_UMASK, this.umask, 0);
		
		// Specific to CIFSShare
		obj.putString(CIFSShare.ATTR_PARENT, this.parent, null);
		// The parent and parentType values describe the volume or qtree the share sits on, as
		// resolved by populate from the mount point.
		obj.putString(CIFSShare.ATTR_PARENTTYPE, this.parentType, null);
		return obj;
	}
	
	/**
	 * Return the JSON-string representation of this CIFS share
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// The verbose JSON form of the serialized attributes, so every field written by
		// toSerializableObject appears here.
		return this.toSerializableObject().toVerboseJSON();
	}

	/**
	 * C2E - Caching
	 * @return the caching
	 */
	public String getCaching() {
		return caching;
	}

	/**
	 * C2E - Description
	 * @return the description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * C2E - Directory UMask
	 * @return the dirUmask
	 */
	public int getDirUmask() {
		return dirUmask;
	}

	/**
	 * C2E - File UMask
	 * @return the fileUmask
	 */
	public int getFileUmask() {
		return fileUmask;
	}

	/**
	 * C2E - Force Group
	 * @return the forceGroup
	 */
	public String getForceGroup() {
		return forceGroup;
	}

	/**
	 * C2E - Access based enum, if true a user will only be able to see a share if they have access to at least one file within
	 * @return the accessBasedEnum
	 */
	public boolean isAccessBasedEnum() {
		return accessBasedEnum;
	}

	/**
	 * C2E - Browse, if true then the share is visible in a net view output
	 * @return the browse
	 */
	public boolean isBrowse() {
		return browse;
	}

	/**
	 * C2E - namespaceCachingAllowed, if true this lets CIFS to create an entry in client cache
	 * @return the namespaceCachingAllowed
	 */
	public boolean isNamespaceCachingAllowed() {
		return namespaceCachingAllowed;
	}

	/**
	 * C2E - symlinkStrictSecurity, if true then performs additional checks on symlinks
	 * @return the symlinkStrictSecurity
	 */
	public boolean isSymlinkStrictSecurity() {
		return symlinkStrictSecurity;
	}

	/**
	 * C2E - If true then the volume of the share is offline
	 * @return the volumeOffline
	 */
	public boolean isVolumeOffline() {
		return volumeOffline;
	}

	/**
	 * C2E - If true then files are scanned for viruses
	 * @return the vscan
	 */
	public boolean isVscan() {
		return vscan;
	}

	/**
	 * C2E - If true enables virus scanning on CIFS client read requests
	 * @return the vscanRead
	 */
	public boolean isVscanRead() {
		return vscanRead;
	}

	/**
	 * C2E - If true enables wide link support on the filer
	 * @return the wideLink
	 */
	public boolean isWideLink() {
		return wideLink;
	}

	/**
	 * C2E - Maximum number of users
	 * @return the maxUsers
	 */
	public int getMaxUsers() {
		return maxUsers;
	}

	/**
	 * C2E - Mount Point
	 * @return the mountPoint
	 */
	public String getMountPoint() {
		return mountPoint;
	}

	/**
	 * C2E - umask 
	 * @return the umask
	 */
	public int getUmask() {
		return umask;
	}

	/**
	 * C2E - Parent name, whether it is a qtree or a volume
	 * @return the parent
	 */
	public String getParent() {
		return parent;
	}

	/**
	 * C2E - Parent type, whether it is a qtree or a volume
	 * @return the parentType
	 */
	public String getParentType() {
		return parentType;
	}

	/**
	 * Test
	 * 
	 * @param args
	 */
	public static void main(String[] args){
		try{
			// Log in to ONTAP
			CIFSShare share = null;
			// Connection values here are placeholders for a manual test run.
			OntapConnection conn = new OntapConnection("filer.example","root","PASSWORD");
			
			System.out.println("***Listing CIFS shares***");
			List<CIFSShare> list = CIFSShare.getCIFSShares(conn);
			if(list == null){
				System.out.println("No shares found");
			}else{
				System.out.println("Found " + list.size() + " CIFS shares");
				for(CIFSShare s : list){
					System.out.println(s.toSerializableObject().toCompactJSON());
				}
			}
			
			
			if(list != null){
				System.out.println("\n***Getting a share that exists***");
				// Looks up the first listed share by name to check that a single-share query
				// returns the same share.
				share = CIFSShare.getCIFSShare(conn, list.get(0).getName());
				if(share != null){
					System.out.println(share.toSerializableObject().toVerboseJSON());
				}else{
					System.out.println("ERROR: Share " + list.get(0).getName() + " not found");
				}
			}
			
			System.out.println("\n***Getting a share that hopefully does not exist***");
			// A name that is expected to be absent, exercising the errno 22 path that returns
			// null.
			share = CIFSShare.getCIFSShare(conn, "share_does_not_exist");
			if(share != null){
				System.out.println(share.toSerializableObject().toCompactJSON());
			}else{
				System.out.println("Share share_does_not_exist not found");
			}
			
			System.out.println("\n***Completed all tests***");
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
