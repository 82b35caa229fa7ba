/*
 * Models one NFS export security rule: an anonymous user, a nosuid flag, three host lists
 * (read-only, read-write, root) and a list of security flavor strings. createNFSSecurityRule
 * builds an instance from an NaElement reply, reading child values through
 * OntapConnection.getChildContent. getNaElement goes the other way and rebuilds a
 * security-rule-info element for a request, while toSerializableObject writes the same state as a
 * serializable object. Each list stays null until its first entry arrives. getNaElement treats
 * null and empty lists alike, but toSerializableObject writes an empty array for an empty non-null
 * list.
 */
package com.ibm.tpc.ep.netapp.ontap;

import com.ibm.tpc.ep.json.SerializableArray;
import com.ibm.tpc.ep.json.SerializableObject;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import netapp.manage.NaElement;

public class NFSSecurityRule {
	
	
	public static final String ATTR_ENTITYTYPE				= "nfsSecurityRule";

	public static final String ATTR_NAME					= "name";
	public static final String ATTR_ANONYMOUSUSER			= "anonymousUser";
	public static final String ATTR_NOSUID					= "noSuid";
	public static final String ATTR_READONLYHOSTS			= "readOnlyHosts";
	public static final String ATTR_READWRITEHOSTS			= "readWriteHosts";
	public static final String ATTR_ROOTHOSTS				= "rootHosts";
	public static final String ATTR_SECURITYFLAVORS			= "securityFlavors";
	
	/**
	 * Inner, not static, so every HostInfo needs an enclosing NFSSecurityRule; that is why
	 * createHostInfo takes a rule and uses rule.new.
	 */
	public class HostInfo {
		public static final String ATTR_NAME			= "name";
		public static final String ATTR_ALLHOSTS		= "allHosts";
		public static final String ATTR_NEGATE			= "negate";
		
		
		/**
		 * Null means no name; setName never stores an empty string, so null is the only "unset"
		 * value.
		 */
		private String name		= null;
		
		private boolean allHosts	= false;
		private boolean negate	= false;
		
		public HostInfo() {
			
		}
		
		public boolean isAllHosts() {
			return allHosts;
		}
		public void setAllHosts(boolean allHosts) {
			this.allHosts = allHosts;
		}
		public String getName() {
			return name;
		}
		/**
		 * Null or empty input is ignored rather than stored, so once a name is set this setter
		 * cannot clear it.
		 */
		public void setName(String name) {
			if (name != null && name.length() > 0) {
				this.name = name;
			}
		}
		public boolean isNegate() {
			return negate;
		}
		public void setNegate(boolean negate) {
			this.negate = negate;
		}
		
		public SerializableObject toSerializableObject() {
			SerializableObject obj = new SerializableObject();
			
			obj.putString(ATTR_NAME, name, null);
			obj.putBoolean(ATTR_ALLHOSTS, allHosts, false);
			obj.putBoolean(ATTR_NEGATE, negate, false);
			
			return obj;
		}
	}
	

	/**
	 * The list setters store the caller's list object itself, and the getters hand it back, so
	 * changes made through either reference show up here.
	 */
	private String anonymousUser		= null;
	private boolean noSuid				= false;
	private List<HostInfo> readOnlyHosts		= null;
	private List<HostInfo> readWriteHosts	= null;
	private List<HostInfo> rootHosts			= null;
	private List<String> securityFlavors		= null;
	

	/**
	 * Returns null only when an argument is null. Absent all-hosts or negate children default to
	 * "false", and equalsIgnoreCase means "TRUE" counts as true while any other text is false; a
	 * missing name child leaves name null.
	 */
	protected static HostInfo createHostInfo(NFSSecurityRule rule, OntapConnection connection, NaElement elem) throws NetAppException {
		if (rule == null || connection == null || elem == null) {
			return null;
		}
		
		NFSSecurityRule.HostInfo hi = rule.new HostInfo();
		hi.setName(connection.getChildContent(elem, "name", null));
		hi.setAllHosts(connection.getChildContent(elem, "all-hosts", "false").equalsIgnoreCase("true"));
		hi.setNegate(connection.getChildContent(elem, "negate", "false").equalsIgnoreCase("true"));
		
		return hi;
	}
	
	/**
	 * Reads anon and nosuid, then walks the read-only, read-write, root and sec-flavor children in
	 * turn. Each list is created only when its first entry is added, so an absent or empty child
	 * element leaves that field null, not empty.
	 */
	protected static NFSSecurityRule createNFSSecurityRule(OntapConnection connection, NaElement elem) throws NetAppException {
		if (connection == null || elem == null) {
			return null;
		}
		
		NFSSecurityRule rule = new NFSSecurityRule();
		rule.setAnonymousUser(connection.getChildContent(elem, "anon", null));
		rule.setNoSuid(connection.getChildContent(elem, "nosuid", "false").equalsIgnoreCase("true"));
		NaElement list = elem.getChildByName("read-only");
		Iterator<?> it = null;
		// The iterator is assigned inside the condition so that the loop runs only when the child
		// element exists.
		if (list != null && (it = list.getChildren().iterator()) != null) {
			NaElement e = null;
			while (it.hasNext()) {
				// The cast assumes every child of the list element is an NaElement.
				e = (NaElement)it.next();
				HostInfo hi = createHostInfo(rule, connection, e);
				if (hi != null) {
					if (rule.readOnlyHosts == null) {
						rule.readOnlyHosts = new Vector<HostInfo>();
					}
					rule.readOnlyHosts.add(hi);
				}
			}
		}
		list = elem.getChildByName("read-write");
		it = null;
		if (list != null && (it = list.getChildren().iterator()) != null) {
			NaElement e = null;
			while (it.hasNext()) {
				e = (NaElement)it.next();
				HostInfo hi = createHostInfo(rule, connection, e);
				if (hi != null) {
					if (rule.readWriteHosts == null) {
						rule.readWriteHosts = new Vector<HostInfo>();
					}
					rule.readWriteHosts.add(hi);
				}
			}
		}
		list = elem.getChildByName("root");
		it = null;
		if (list != null && (it = list.getChildren().iterator()) != null) {
			NaElement e = null;
			while (it.hasNext()) {
				e = (NaElement)it.next();
				HostInfo hi = createHostInfo(rule, connection, e);
				if (hi != null) {
					if (rule.rootHosts == null) {
						rule.rootHosts = new Vector<HostInfo>();
					}
					rule.rootHosts.add(hi);
				}
			}
		}
		list = elem.getChildByName("sec-flavor");
		it = null;
		if (list != null && (it = list.getChildren().iterator()) != null) {
			NaElement e = null;
			while (it.hasNext()) {
				e = (NaElement)it.next();
				// A sec-flavor child with no flavor content gives null and is dropped rather than
				// added.
				String s = connection.getChildContent(e, "flavor", null);
				if (s != null) {
					if (rule.securityFlavors == null) {
						rule.securityFlavors = new Vector<String>();
					}
					rule.securityFlavors.add(s);
				}
			}
		}
		
		return rule;
	}
		
	public NFSSecurityRule() {
	
	}
	
	public String getAnonymousUser() {
		return anonymousUser;
	}

	public void setAnonymousUser(String anonymousUser) {
		if (anonymousUser != null && anonymousUser.length() > 0) {
			this.anonymousUser = anonymousUser;
		}
	}

	public boolean isNoSuid() {
		return noSuid;
	}

	public void setNoSuid(boolean noSuid) {
		this.noSuid = noSuid;
	}
	
	public List<HostInfo> getReadOnlyHosts() {
		return readOnlyHosts;
	}

	public void setReadOnlyHosts(List<HostInfo> readOnly) {
		this.readOnlyHosts = readOnly;
	}

	public List<HostInfo> getReadWriteHosts() {
		return readWriteHosts;
	}

	public void setReadWriteHosts(List<HostInfo> readWrite) {
		this.readWriteHosts = readWrite;
	}

	public List<HostInfo> getRootHosts() {
		return rootHosts;
	}

	public void setRootHosts(List<HostInfo> root) {
		this.rootHosts = root;
	}

	public List<String> getSecurityFlavors() {
		return securityFlavors;
	}

	/**
	 * Null or empty flavors are skipped; the list is created on the first accepted flavor.
	 */
	public void addSecurityFlavor(String flavor) {
		if (flavor == null || flavor.length() == 0 ) {
			return;
		}
		if (securityFlavors == null) {
			securityFlavors = new Vector<String>();
		}
		securityFlavors.add(flavor);
	}	

	/**
	 * Requires a non-empty name even when allHosts is true, so a nameless all-hosts entry can only
	 * come from parsing or setReadOnlyHosts.
	 */
	public void addReadOnlyHost(String name, boolean allHosts, boolean negate) {
		if (name == null || name.length() == 0 ) {
			return;
		}
		if (readOnlyHosts == null) {
			readOnlyHosts = new Vector<HostInfo>();
		}
		HostInfo hi = new NFSSecurityRule.HostInfo();
		hi.setName(name);
		hi.setAllHosts(allHosts);
		hi.setNegate(negate);
		readOnlyHosts.add(hi);
	}	

	public void addReadWriteHost(String name, boolean allHosts, boolean negate) {
		if (name == null || name.length() == 0 ) {
			return;
		}
		if (readWriteHosts == null) {
			readWriteHosts = new Vector<HostInfo>();
		}
		HostInfo hi = new NFSSecurityRule.HostInfo();
		hi.setName(name);
		hi.setAllHosts(allHosts);
		hi.setNegate(negate);
		readWriteHosts.add(hi);
	}	

	public void addRootHost(String name, boolean allHosts, boolean negate) {
		if (name == null || name.length() == 0 ) {
			return;
		}
		if (rootHosts == null) {
			rootHosts = new Vector<HostInfo>();
		}
		HostInfo hi = new NFSSecurityRule.HostInfo();
		hi.setName(name);
		hi.setAllHosts(allHosts);
		hi.setNegate(negate);
		rootHosts.add(hi);
	}	
	
	/**
	 * Builds children in the order anon, nosuid, read-only, read-write, root, sec-flavor. anon is
	 * left out when null, but nosuid is always written as "true" or "false". Each list's wrapper
	 * element is created lazily, so a list whose entries are all skipped adds no wrapper at all.
	 */
	public NaElement getNaElement() {
		NaElement elem = new NaElement("security-rule-info");
		
		if (anonymousUser != null) {
			elem.addNewChild("anon", anonymousUser);
		}
		
		if (noSuid) {
			elem.addNewChild("nosuid", "true");
		} else {
			elem.addNewChild("nosuid", "false");
		}
		
		if (readOnlyHosts != null && (!readOnlyHosts.isEmpty())) {
			NaElement roelem = null;
			NaElement infoElem = null;
			for (HostInfo info : readOnlyHosts) {
				// An entry is written only if it has a name or is all-hosts. For example, name
				// null with allHosts false is dropped, while name null with allHosts true yields
				// an exports-hostname-info holding only all-hosts "true" and negate.
				if (info.getName() != null || info.isAllHosts()) {
					infoElem = new NaElement("exports-hostname-info");
					if (info.getName() != null) {
						infoElem.addNewChild("name", info.getName());
					}
					if (info.isAllHosts()) {
						infoElem.addNewChild("all-hosts", "true");
					} else {
						infoElem.addNewChild("all-hosts", "false");
					}
					if (info.isNegate()) {
						infoElem.addNewChild("negate", "true");
					} else {
						infoElem.addNewChild("negate", "false");
					}
					if (roelem == null) {
						roelem = new NaElement("read-only");
					}
					roelem.addChildElem(infoElem);
				}
			}
			if (roelem != null) {
				elem.addChildElem(roelem);
			}
		}
		
		if (readWriteHosts != null && (!readWriteHosts.isEmpty())) {
			// Same handling as the read-only block; only the wrapper name differs, "read-write".
			NaElement roelem = null;
			NaElement infoElem = null;
			for (HostInfo info : readWriteHosts) {
				if (info.getName() != null || info.isAllHosts()) {
					infoElem = new NaElement("exports-hostname-info");
					if (info.getName() != null) {
						infoElem.addNewChild("name", info.getName());
					}
					if (info.isAllHosts()) {
						infoElem.addNewChild("all-hosts", "true");
					} else {
						infoElem.addNewChild("all-hosts", "false");
					}
					if (info.isNegate()) {
						infoElem.addNewChild("negate", "true");
					} else {
						infoElem.addNewChild("negate", "false");
					}
					if (roelem == null) {
						roelem = new NaElement("read-write");
					}
					roelem.addChildElem(infoElem);
				}
			}
			if (roelem != null) {
				elem.addChildElem(roelem);
			}
		}
		
		if (rootHosts != null && (!rootHosts.isEmpty())) {
			// Same handling again, with the wrapper named "root".
			NaElement roelem = null;
			NaElement infoElem = null;
			for (HostInfo info : rootHosts) {
				if (info.getName() != null || info.isAllHosts()) {
					infoElem = new NaElement("exports-hostname-info");
					if (info.getName() != null) {
						infoElem.addNewChild("name", info.getName());
					}
					if (info.isAllHosts()) {
						infoElem.addNewChild("all-hosts", "true");
					} else {
						infoElem.addNewChild("all-hosts", "false");
					}
					if (info.isNegate()) {
						infoElem.addNewChild("negate", "true");
					} else {
						infoElem.addNewChild("negate", "false");
					}
					if (roelem == null) {
						roelem = new NaElement("root");
					}
					roelem.addChildElem(infoElem);
				}
			}
			if (roelem != null) {
				elem.addChildElem(roelem);
			}
		}
		
		if (securityFlavors != null && (!securityFlavors.isEmpty()) ) {
			NaElement secelem = null;
			NaElement flavorElem = null;
			// Unlike host entries, flavors are not filtered here; each one becomes a
			// sec-flavor-info with a single flavor child.
			for (String flavor: securityFlavors) {
				flavorElem = new NaElement("sec-flavor-info");
				flavorElem.addNewChild("flavor", flavor);
				if (secelem == null) {
					secelem = new NaElement("sec-flavor");
				}
				secelem.addChildElem(flavorElem);
			}
			if (secelem != null) {
				elem.addChildElem(secelem);
			}			
		}
		
		return elem;
	}
	
	
	/**
	 * Host lists are written as arrays of HostInfo objects and flavors as an array of plain
	 * strings. A null list is left out, but an empty non-null list still produces an empty array.
	 */
	public SerializableObject toSerializableObject() {
		SerializableObject obj = new SerializableObject();
		
		obj.putString(ATTR_ANONYMOUSUSER, anonymousUser, null);
		obj.putBoolean(ATTR_NOSUID, noSuid, false);
		if (readOnlyHosts != null) {
			SerializableArray readOnlyHostsArray = new SerializableArray();
			for (HostInfo hi: readOnlyHosts) {
				readOnlyHostsArray.addSerializableObject(hi.toSerializableObject());
			}
			obj.putSerializableArray(ATTR_READONLYHOSTS, readOnlyHostsArray);
		}
		if (readWriteHosts != null) {
			SerializableArray readWriteHostsArray = new SerializableArray();
			for (HostInfo hi: readWriteHosts) {
				readWriteHostsArray.addSerializableObject(hi.toSerializableObject());
			}
			obj.putSerializableArray(ATTR_READWRITEHOSTS, readWriteHostsArray);
		}

		if (rootHosts != null) {
			SerializableArray rootHostsArray = new SerializableArray();
			for (HostInfo hi: rootHosts) {
				rootHostsArray.addSerializableObject(hi.toSerializableObject());
			}
			obj.putSerializableArray(ATTR_ROOTHOSTS, rootHostsArray);
		}

		if (securityFlavors != null) {
			SerializableArray securityFlavorsArray = new SerializableArray();
			for (String s: securityFlavors) {
				securityFlavorsArray.addString(s);
			}
			obj.putSerializableArray(ATTR_SECURITYFLAVORS, securityFlavorsArray);
		}
		

		return obj;
	}
	
}
