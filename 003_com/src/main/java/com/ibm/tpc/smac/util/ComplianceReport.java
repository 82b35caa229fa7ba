package com.ibm.tpc.smac.util;

import com.ibm.tpc.smac.api.SMACDUResource;

import java.util.ArrayList;
import java.util.List;

/**
 * The <code>ComplianceReport</code> class represents a logical entity
 * which is used to model the compliance information for ServiceClass
 * Compliance, for an individual type of <code>DUResource</code>.
 */

public class ComplianceReport {
    /**
     * This stays null until setResourceType is called. No constructor sets it, so a report read
     * before that call has no type.
     */
    private SMACDUResource.DUResourceType resourceType;
    /**
     * The list is created eagerly, so both getters never return null. Both lists are ArrayLists,
     * which keep insertion order and permit duplicate ids.
     */
    private List<Integer> compliantResourceIDList = new ArrayList<Integer>();
    /**
     * Nothing stops the same id from appearing in both this list and the compliant list. The two
     * lists are filled independently and are never cross-checked.
     */
    private List<Integer> nonCompliantResourceIDList = new ArrayList<Integer>();
    
    /**
     * The <code>setResourceType</code> method sets the value for the 
     * <code>resourceType</code> attribute of the <code>ComplianceReport</code>
     * object to a given value.
     * 
     * @param aResourceType
     */
    public void setResourceType(SMACDUResource.DUResourceType aResourceType) {
        // A null argument is accepted and stored as given.
        this.resourceType = aResourceType;
    }
    
    /**
     * The method <code>getResourceType</code> returns the value of the
     * <code>resourceType</code> attribute of the <code>ComplianceReport</code>
     * object.
     *
     * @return the value of the <code>resourceType</code> attribute of the 
     * <code>ComplianceReport</code> object
     */
    public SMACDUResource.DUResourceType getResourceType() {
        // This can return null if setResourceType was never called.
        return this.resourceType;
    }

    /**
     * The <code>getNotCompliantResourcesIdList</code> method returns the list 
     * of non-compliant resources for the DU Resource Type defined in the report.
     * 
     * @return List<Integer>
     */
    public List<Integer> getNotCompliantResourcesIdList() {
        // This returns the live internal list rather than a copy. Adding to or clearing the result
        // changes this report directly.
        return this.nonCompliantResourceIDList;
    }
    
    /**
     * The <code>getCompliantResourceIdsList</code> method returns the list of
     * compliant resources IDs for the DU Resource Type defined in the report.
     * 
     * @return List<Integer>
     */
    public List<Integer> getCompliantResourceIdsList() {
        // This also returns the live internal list. A caller that mutates it changes the report,
        // and mergeReports reads it through this getter.
        return this.compliantResourceIDList;
    }
    
    /**
     * The <code>addCompliantResource</code> method adds to the 
     * <code>compliantResourceIDList</code> of the <code>ComplianceReport</code>
     * object the id of a given compliant resource.
     * 
     * @param resourceId The resource id to be added to the 
     * <code>compliantResourceIDList</code> of the <code>ComplianceReport</code>
     * object.
     */
    public void addCompliantResource(int resourceId) {
        // The int is autoboxed on insert. Duplicates are kept, so adding the same id twice lists
        // it twice.
        this.compliantResourceIDList.add(resourceId);
    }
    
    /**
     * The <code>addNotCompliantResource</code> method adds to the 
     * <code>nonCompliantResourceIDList</code> of the <code>ComplianceReport</code>
     * object the id of a given non compliant resource.
     * 
     * @param resourceId The resource id to be added to the 
     * <code>nonCompliantResourceIDList</code> of the <code>ComplianceReport</code>
     * object.
     */
    public void addNotCompliantResource(int resourceId) {
        // The id is appended without any check against the compliant list or against earlier
        // entries.
        this.nonCompliantResourceIDList.add(resourceId);
    }
    
    /**
     * The method <code>mergeReports</code> merges the compliant and non
     * compliant resources lists of a compliance report into this compliance
     * report.
     * 
     * @param aComplianceReport The compliance report to merge into this report.
     */
    public void mergeReports(ComplianceReport aComplianceReport) {
        // The resource type of the argument is ignored, so merging reports for different DU types
        // mixes their ids under this report's type. A null argument throws NullPointerException at
        // this line.
        this.compliantResourceIDList.addAll(aComplianceReport.getCompliantResourceIdsList());
        // Ids are appended after the existing ones and duplicates are retained. If a report is
        // merged into itself, each list doubles, because addAll on the same ArrayList copies the
        // list first.
        this.nonCompliantResourceIDList.addAll(aComplianceReport.getNotCompliantResourcesIdList());
    }
}
