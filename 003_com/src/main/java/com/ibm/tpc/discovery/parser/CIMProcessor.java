/*
 * Converts CIM properties from either the javax.cim API or the SBLIM client into a Hashtable keyed
 * by lower-cased, trimmed property names, then hands instances to the Processor base as entities
 * or associations. Object-path values become nested tables holding an "instance" entry plus the
 * path's key properties, arrays become one bracketed string, and other values become their
 * toString(). Before delegating, every table passed to the base is tagged with the job's target
 * service URL and namespace.
 */
package com.ibm.tpc.discovery.parser;

import com.ibm.tpc.disk.discovery.DiscoveryException;
import com.ibm.tpc.discovery.interfaces.JobInfo;

import java.util.Hashtable;
import java.util.Vector;

import javax.cim.CIMInstance;
import javax.cim.CIMObjectPath;
import javax.cim.CIMProperty;

/**
 * This class processes CIM data
 */
public class CIMProcessor extends Processor {
    public CIMProcessor() {
        super("SMIS");
    }
    
    public static Hashtable convertPropertiesToHashtable(Vector properties, Hashtable htProperties) {
        // The same conversion for the properties of the SBLIM client (org.sblim.wbem.cim), whose
        // instances and object paths hold them in a Vector.
        for (int i = 0; i < properties.size(); i++) {
            org.sblim.wbem.cim.CIMProperty property = (org.sblim.wbem.cim.CIMProperty) properties.elementAt(i);

            // A property is skipped when its CIMValue or the wrapped value is null, so properties
            // with no value never become keys.
            Object value = property.getValue() == null ? null : property.getValue().getValue();
            if (value != null) {
                // Keys are normalised, so " ElementName " is stored as "elementname"; two names
                // that differ only in case or spacing overwrite each other.
                String bPropertyName = property.getName().toLowerCase().trim();
                if (value instanceof org.sblim.wbem.cim.CIMObjectPath) {
                    org.sblim.wbem.cim.CIMObjectPath path = (org.sblim.wbem.cim.CIMObjectPath) value;
                    Hashtable<String,String> newProps = new Hashtable<String,String>();
                    newProps.put("instance", path.getObjectName());
                    htProperties.put(bPropertyName,
                            convertPropertiesToHashtable(path.getKeys(), newProps));
                } else if (value instanceof Vector || value instanceof Object[]) {
                    // Both forms are flattened to strings; for example the values 1 and 2 are
                    // stored as "[1, 2]" because of Vector.toString().
                    Object[] values = value instanceof Vector ? ((Vector) value).toArray() : (Object[]) value;
                    Vector<String> newV = new Vector<String>();
                    for (int j = 0; j < values.length; j++) {
                        newV.add(values[j].toString());
                    }
                    htProperties.put(bPropertyName, newV.toString());
                } else {
                    htProperties.put(bPropertyName, value.toString());
                }
            }
        }
        return htProperties;
    }
    
    /**
     * The javax.cim form of the conversion above; CIMProperty.getValue() returns the value itself,
     * so a single null check is enough.
     */
    public static Hashtable<String,String> convertPropertiesToHashtable(CIMProperty[] properties, Hashtable htProperties) {
        for (int i = 0; i < properties.length; i++) {
            CIMProperty property = properties[i];
            
            Object value = property.getValue();
            if (value != null) {
	           
                String bPropertyName = property.getName().toLowerCase().trim();
                if (value instanceof CIMObjectPath) {
                    CIMObjectPath path = (CIMObjectPath) value;
                    Hashtable<String,String> newProps = new Hashtable<String,String>();
                    newProps.put("instance", path.getObjectName().toString());
                    htProperties.put(bPropertyName, 
                            convertPropertiesToHashtable(path.getKeys(), newProps));
                } else if (value instanceof Object[]) {
                    Vector<String> newV = new Vector<String>();
                	for (int j = 0; j < ((Object[])value).length; j++) {
                	
                         newV.add (((Object[])value)[j].toString());
                	}
                	htProperties.put(bPropertyName, newV.toString());
            } else {
                    htProperties.put(bPropertyName, value.toString());
                }
            }
        }
        return htProperties;
    }
    
    /**
     * Either partcomponent/groupcomponent or dependent/antecedent marks an association; when both
     * ends are found, the group (or antecedent) becomes entity1 and the part (or dependent)
     * entity2, each named by its "instance" object name. Otherwise the whole instance is an entity
     * named by its class.
     */
    public void handleInstance(JobInfo job, CIMInstance instance) throws DiscoveryException {
        Hashtable properties = 
        	convertPropertiesToHashtable(instance.getProperties(), new Hashtable() );
        Hashtable part = (Hashtable) properties.get("partcomponent");
        if (part == null) {
            part = (Hashtable) properties.get("dependent");
        }
        Hashtable group = (Hashtable) properties.get("groupcomponent");
        if (group == null) {
            group = (Hashtable) properties.get("antecedent");
        }
        if (part != null && group != null) {
            handleAssociation(job, instance.getClassName(), (String) group.get("instance"), group,
            		(String) part.get("instance"), part, properties);
        } else {
        	handleEntity(job, instance.getClassName(), properties);
        }
    }
    
    @Override
    public void handleEntity(JobInfo job, String instance, Hashtable properties)
            throws DiscoveryException {
    	// Target element 0 is stored as the service URL and element 1 as the namespace, so the
    	// target must have at least two elements.
    	properties.put("ref_serviceurl",  job.getTarget()[0]);
    	properties.put("ref_namespace",  job.getTarget()[1]);
    	super.handleEntity(job, instance, properties );
    }
    
    @Override
    public void handleAssociation(JobInfo job, String association, String entity1, Hashtable entity1_properties, 
            String entity2, Hashtable entity2_properties, Hashtable properties) throws DiscoveryException {
    	// All three tables are tagged the same way, so properties must be non-null here.
    	entity1_properties.put("ref_serviceurl",  job.getTarget()[0]);
    	entity1_properties.put("ref_namespace",  job.getTarget()[1]);

    	entity2_properties.put("ref_serviceurl",  job.getTarget()[0]);
    	entity2_properties.put("ref_namespace",  job.getTarget()[1]);

    	properties.put("ref_serviceurl",  job.getTarget()[0]);
    	properties.put("ref_namespace",  job.getTarget()[1]);

    	super.handleAssociation(job, association, entity1,entity1_properties, entity2, entity2_properties, properties);
    }
}
