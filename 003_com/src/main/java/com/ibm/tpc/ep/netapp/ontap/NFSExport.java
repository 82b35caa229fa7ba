/*
 * Represents one NFS export and its security rules read from an ONTAP system, and can create one.
 * Reads pass nfs-exportfs-list-rules-2 and the rules list name to the inherited getEntities, with
 * populate filling one object per element. populate derives the parent container from the actual
 * path and builds NFSSecurityRule objects from the security-rules children. createNFSExport builds
 * the append-rules command as an element tree, sends it, then reads the export back by path.
 * handleList rebuilds the rule list from a JSON array, the reverse of what toSerializableObject
 * writes.
 */
package com.ibm.tpc.ep.netapp.ontap;

import com.ibm.json.java.JSONArray;
import com.ibm.json.java.OrderedJSONObject;
import com.ibm.tpc.ep.json.SerializableArray;
import com.ibm.tpc.ep.json.SerializableObject;

import java.lang.reflect.Field;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import netapp.manage.NaElement;

public class NFSExport extends Entity {

    public final static String ATTR_ENTITYTYPE = "nfsExport";
    
    public final static String ATTR_ACTUALPATHNAME = "actualPathName";
    public final static String ATTR_SECURITYRULES = "securityRules";
    public final static String ATTR_PARENT = "parent";
    public final static String ATTR_PARENTTYPE = "parentType";

    /**
     * The storage path behind the export; populate falls back to the export name when this is
     * absent or empty.
     */
    private String actualPathName = null;
    /**
     * Stays null until populate keeps a rule, so serialization leaves out the key when there are
     * none.
     */
    private List<NFSSecurityRule> securityRules = null;
    private String parent = null;
    private String parentType = null;

    /**
     * Get all NFS exports.
     * 
     * @param connection OntapConnection
     * 
     * @return A list of NFS exports.
     * 
     * @throws NetAppException
     */
    @SuppressWarnings(SUPPRESS_UNCHECKED)
    public static List<NFSExport> getNFSExports(OntapConnection connection) throws NetAppException {
        // No properties are passed, so the query is unfiltered.
        return (List<NFSExport>)getEntities(
                NFSExport.class,
                connection,
                "nfs-exportfs-list-rules-2",
                null,
                "rules");
    }
    
    /**
     * Get details for the specific NFS export.
     * 
     * @param connection OntapConnection
     * @param name Export path
     * 
     * @return An NFSExport object or null if the NFS export was not found.
     * 
     * @throws NetAppException
     */
    @SuppressWarnings(SUPPRESS_UNCHECKED)
    public static NFSExport getNFSExport(OntapConnection connection, String name) throws NetAppException {
        // Filters by pathname and returns the first entry of a non-null result. Unlike LUN.getLUN,
        // no error is turned into null here.
        Hashtable<String,String> properties = new Hashtable<String,String>();
        properties.put(
                "pathname",
                name);
        List<NFSExport> list = (List<NFSExport>)getEntities(
                NFSExport.class,
                connection,
                "nfs-exportfs-list-rules-2",
                properties,
                "rules");
        return (list != null) ? list.get(0) : null;
    }
    
    /**
     * Create an NFS export.
     * 
     * @param connection OntapConnection
     * @param path Export path
     * @param actualPath Actual path; the export path is used if null
     * @param rules Security rules
     * @param properties Additional command properties
     * @return The NFS export.
     * 
     * @throws NetAppException if the NFS export could not be created successfully.
     */
    public static NFSExport createNFSExport(OntapConnection connection, String path, String actualPath, List<NFSSecurityRule> rules, 
    		Hashtable<String,String> properties) throws NetAppException {
        // path and at least one rule are required. actualPath alone is optional and defaults to
        // path.
        if (connection == null) {
            throw new NetAppException("ONTAP connection is null");
        }
        if (path == null || path.length() == 0) {
            throw new NetAppException("NFS export path is null or empty");
        }
        if (rules == null || rules.isEmpty()) {
            throw new NetAppException("NFS export security rule is null or empty");
        }
        
        if (actualPath == null) {
        	actualPath = path;
        }
        
        // Set up the NaElement for PUT operation...
        NaElement command = new NaElement("nfs-exportfs-append-rules-2");
        // Builds the tree: the command holds rules, which holds one exports-rule-info-2 with
        // pathname, actual-pathname and security-rules. Each rule supplies its own child element
        // through getNaElement.
        NaElement rulesElem = new NaElement("rules");
        command.addChildElem(rulesElem);
        NaElement expRuleElem = new NaElement("exports-rule-info-2");
        rulesElem.addChildElem(expRuleElem);
        expRuleElem.addNewChild(
                "pathname",
                path);
        expRuleElem.addNewChild(
                "actual-pathname",
                actualPath);
        NaElement secRuleElem = new NaElement("security-rules");
        expRuleElem.addChildElem(secRuleElem);
        for (NFSSecurityRule rule : rules) {
            secRuleElem.addChildElem(rule.getNaElement());
        }
        
        // Add optional elements
        if (properties != null) {
	        // Caller properties become children of the top-level command, not of the rule, with
	        // each value sent as text.
	        for (String prop : properties.keySet()) {
	        	command.addNewChild(prop, properties.get(prop));
	        }
        }
        // The whole tree is sent in one invocation. The read-back that follows queries by the
        // export path, not the actual path.
        connection.invokeElement(command);
        
        // Once the export path has been issued (and if we got here then there were no errors),
        // return the export path just created.
        return getNFSExport(connection, path);
    }    
    
    /**
     * Populate object fields with values taken from the NaElement.
     */
    @Override
    protected boolean populate(OntapConnection connection, NaElement elem) throws NetAppException {
    	// Paths under /etc are skipped.
    	name = connection.getChildContent(elem, "pathname", null);
    	// A missing or empty actual path falls back to the export name, so the /etc test and the
    	// parent derivation use the name when no separate path is given.
    	actualPathName = connection.getChildContent(elem, "actual-pathname", null);
    	if (actualPathName == null || actualPathName.length() == 0) {
    		actualPathName = name;
    	}
    	if (actualPathName.startsWith("/etc")) {
    		return false; // ignore
    	}
    	// Unlike LUN, the full actual path is the container itself. /vol/vol1 has two slashes and
    	// gives a volume named vol1, while /vol/vol1/qt1 gives a qtree named qt1.
    	parent = actualPathName;
    	if (parent.matches("/.*/.*/.*")) {
    		parentType = "qtree";
    	} else {
    		parentType = "volume";
    	}
    	parent = parent.substring(parent.lastIndexOf("/")+1, parent.length());
        NaElement list = elem.getChildByName("security-rules");
        Iterator<?> it = null;
        if (list != null) {
        	// Each child is passed to NFSSecurityRule.createNFSSecurityRule. A null return drops
        	// that child, and the list is created only when the first rule is kept.
        	if ((it = list.getChildren().iterator()) != null) {
        		while (it.hasNext()) {
        			NaElement e = (NaElement)it.next();
            		NFSSecurityRule rule = NFSSecurityRule.createNFSSecurityRule(connection, e);
            		if (rule != null) {
            			if (securityRules == null) {
            				securityRules = new Vector<NFSSecurityRule>();
            			}
            			securityRules.add(rule);
            		}
            	}
        	}
        }
        return true;
    }
    
    /**
     * Return IBM ecosystem representation of the object.
     */
    @Override
    public SerializableObject toSerializableObject() {
        SerializableObject obj = new SerializableObject();
        obj.putString("entityType", ATTR_ENTITYTYPE);
        obj.putString("name", name);
        obj.putString(ATTR_ACTUALPATHNAME, actualPathName, null);
        obj.putString(ATTR_PARENT, parent, null);
        obj.putString(ATTR_PARENTTYPE, parentType, null);
        // Each rule is nested as its own serialized object, whereas LUN writes only names for its
        // initiator groups.
        if (securityRules != null) {
            SerializableArray securityRulesArray = new SerializableArray();
            for (NFSSecurityRule rule : securityRules) {
                securityRulesArray.addSerializableObject(rule.toSerializableObject());
            }
            obj.putSerializableArray(ATTR_SECURITYRULES, securityRulesArray);
        }
        return obj;
    }
    
    /**
     * Return a string (JSON) representation of the object.
     */
    @Override
    public String toString() {
    	return toSerializableObject().toVerboseJSON();
    }
    
    public String getParent() {
    	return parent;
    }
    public String getParentType() {
    	return parentType;
    }
    
    public String getActualPathName() {
    	return actualPathName;
    }
    
    public List<NFSSecurityRule> getSecurityRules() {
    	return securityRules;
    }
    
    /**
     * Deal with list fields in the object
     */
    @Override
    @SuppressWarnings(SUPPRESS_UNCHECKED)
	protected void handleList(Field f, Object value) throws IllegalAccessException {
    	// Handles only the field whose name matches securityRules ignoring case and leaves other
    	// list fields unchanged. The value is cast to a JSONArray of OrderedJSONObject items, and
    	// each item becomes an NFSSecurityRule with only anonymousUser and noSuid copied.
    	String fieldName = f.getName();
    	
    	if (fieldName.equalsIgnoreCase(ATTR_SECURITYRULES)) {
    		List<NFSSecurityRule> rules = new Vector<NFSSecurityRule>();
    		
    		for (int i=0; i<((JSONArray)value).size(); i++) {
    			OrderedJSONObject ruleObject = (OrderedJSONObject)((JSONArray)value).get(i);
    			NFSSecurityRule rule = new NFSSecurityRule();
    			rule.setAnonymousUser((String)ruleObject.get("anonymousUser"));
    			// noSuid is applied only when the key is present, so a missing key leaves the
    			// rule's own default.
    			Boolean suidValue = (Boolean)ruleObject.get("noSuid");
    			if (suidValue != null) {
    				rule.setNoSuid(suidValue);
    			}
    			rules.add(rule);
    		}
    		
    		// Set by reflection, replacing any existing list; an empty array gives an empty list
    		// rather than null.
    		f.set(
    	            this,
    	            rules);
    	}
    }
    
    /**
     * Manually runs the read paths against a live system. It lists the exports with a count,
     * fetches the first by name, then requests a made-up name to reach the not-found branch. Any
     * exception is printed and ends the run.
     */
    public static void main(final String[] args) {

        try {
            NFSExport export = null;
            final OntapConnection conn = new OntapConnection("filer01.storage.example", "root", "<password>");
            List<NFSExport> list = null;

            // Get all NFS exports
            System.out.println("***Listing NFS exports***");
            list = getNFSExports(conn);
            if (list == null) {
                System.out.println("No exports found");
            } else {
            	System.out.println("Found " + list.size() + " NFS exports");
                for (NFSExport exp : list) {
                    System.out.println(exp.toSerializableObject().toCompactJSON());
                }
            }

            if (list != null) {
            	// Test get NFS export that hopefully exists
            	System.out.println("\n***Getting an export that exists***");
                export = getNFSExport(conn, list.get(0).getName());
                if (export != null) {
                    System.out.println(export.toSerializableObject().toVerboseJSON());
                } else {
                    System.out.println("ERROR: Export " + list.get(0).getName() + " not found");
                }
            }

            // Test get NFS export that hopefully does not exist
            System.out.println("\n***Getting an export that hopefully does not exist***");
            export = getNFSExport(conn, "export_does_not_exit");
            if (export != null) {
                System.out.println(export.toSerializableObject().toCompactJSON());
            } else {
                System.out.println("Export export_does_not_exit not found");
            }
            
            System.out.println("\n***Completed all tests***");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }  
}
