package com.ibm.tpc.gui.srg;

import com.ibm.tpc.gui.common.ITableObject;
import com.ibm.tpc.gui.planner.SelectionGraphModel;
import com.ibm.tpc.infrastructure.database.DBConstants;
import com.syrerio.itsrm.common.CreateHeader;
import com.syrerio.itsrm.common.Group;

import java.io.Serializable;

/**
 * CreateHeader subclass with extra data for storage resource groups (SRG)<br>
 * with methods for conversion to and from CreateHeader and Group info.
 */
public class SRGData extends CreateHeader implements ITableObject, Serializable, Cloneable {

    static final long serialVersionUID = 3086362618829871162L;

    /**value to indicate no default profile already exists for the SRG */
    public static final int NO_DEFAULT_PROFILE = -1;

    /** planner/selection graph */
    public SelectionGraphModel plannerInputs;

    /** SRG propagated status */
    public Integer propagatedStatus;

    /** SRG user attributes. */
    public String userAttrib1 = ""; //$NON-NLS-1$
    public String userAttrib2 = ""; //$NON-NLS-1$
    public String userAttrib3 = ""; //$NON-NLS-1$

    /** ID of the default profile for the SRG or NO_DEFAULT_PROFILE if no default exists */
    public int defaultProfileID = NO_DEFAULT_PROFILE;

    /** Name of the profile that is specified as the default for this SRG. */
    public String provisioningProfileName = ""; //$NON-NLS-1$

    /** type of SRG, based on enum SRG_TYPE */
    public DBConstants.SRG_TYPE type;

    public SRGData() { }

    /**
     * constructs this object and sets the ID to the supplied value
     */
    public SRGData(int ID)
    {
        enabled = false;
        this.ID = ID;
        this.plannerInputs = new SelectionGraphModel();
    }

    /**
     * Sets the data for a Group object into this data object.
     */
    public void setGroupData(Group group)
    {
        creator = group.grpCreator;
        setName(group.getGrpName());
        setDescription(group.getGrpDescription());
        ID = group.grpGroupID;
        propagatedStatus = group.grpPropagatedStatus;
        userAttrib1 = group.grpUserAttrib1;
        userAttrib2 = group.grpUserAttrib2;
        userAttrib3 = group.grpUserAttrib3;
        type = DBConstants.SRG_TYPE.getType(group.grpFlags);
     }

    /**
     * @return a Group object containing the same data as this object
     */
    public Group getGroupObject()
    {
        Group group = new Group();
        group.grpCreator = creator;
        group.setGrpName(getName());
        group.setGrpDescription(getDescription());
        group.grpGroupID = ID;
        group.grpType = 179;
        group.grpPropagatedStatus = propagatedStatus;
        group.grpUserAttrib1 = userAttrib1;
        group.grpUserAttrib2 = userAttrib2;
        group.grpUserAttrib3 = userAttrib3;
        // A null type is stored as GENERAL, matching how hashCode treats null.
        group.grpFlags = (type != null) ? type.getTypeId() : DBConstants.SRG_TYPE.GENERAL.getTypeId();

        return group;
    }

    @Override
    public int hashCode() {
        final int PRIME = 31;
        int result = 1;
        result = PRIME * result + defaultProfileID;
        result = PRIME * result + ((plannerInputs == null) ? 0 : plannerInputs.hashCode());
        result = PRIME * result + ((propagatedStatus == null) ? 0 : propagatedStatus.hashCode());
        result = PRIME * result + ((provisioningProfileName == null) ? 0 : provisioningProfileName.hashCode());
        result = PRIME * result + ((userAttrib1 == null) ? 0 : userAttrib1.hashCode());
        result = PRIME * result + ((userAttrib2 == null) ? 0 : userAttrib2.hashCode());
        result = PRIME * result + ((userAttrib3 == null) ? 0 : userAttrib3.hashCode());
        // Null type hashes like GENERAL, though equals compares type by identity, so null and
        // GENERAL are unequal.
        result = PRIME * result + (type == null ? DBConstants.SRG_TYPE.GENERAL.hashCode(): type.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares the base header first, then SRG fields; plannerInputs and the user attributes
        // are compared null-safely.
        if(!(obj instanceof SRGData))
            return false;

        if(!(super.equals(obj)))
            return false;

        SRGData that = (SRGData) obj;

        //note that provisioningProfileName is just auxiliary information - no need to compare that.
        if((plannerInputs == null ? that.plannerInputs == null : plannerInputs.equals(that.plannerInputs)) &&
            isPropagateStatusEquals(that) &&
            (userAttrib1 == null ? that.userAttrib1 == null : userAttrib1.equals(that.userAttrib1)) &&
            (userAttrib2 == null ? that.userAttrib2 == null : userAttrib2.equals(that.userAttrib2)) &&
            (userAttrib3 == null ? that.userAttrib3 == null : userAttrib3.equals(that.userAttrib3)) &&
            defaultProfileID == that.defaultProfileID &&
            type == that.type)
            return true;
        else
            return false;
    }

    /** Create a copy of this object. */
    @Override
    public Object clone() {
        // The planner graph is cloned so edits on the copy do not reach the original; other fields
        // are immutable or primitive.
        SRGData that = (SRGData) super.clone();
        if(plannerInputs != null)
            that.plannerInputs = (SelectionGraphModel) plannerInputs.clone();
        that.propagatedStatus = propagatedStatus;
        that.userAttrib1 = userAttrib1;
        that.userAttrib2 = userAttrib2;
        that.userAttrib3 = userAttrib3;
        that.defaultProfileID = defaultProfileID;
        that.type = type;
        return that;
    }

    public int getID() {
    	return this.ID;
    }
    public Integer getPropagatedStatus() {
    	return this.propagatedStatus;
    }
    
    /**
     * Null-safe comparison: two nulls are equal, one null is not.
     */
    private boolean isPropagateStatusEquals(SRGData that){
		if(this.propagatedStatus == null){
    		if(that.propagatedStatus == null){
    			return true;
    		}else{
    			return false;
    		}
    	}else{
    		if(that.propagatedStatus == null){
    			return false;
    		}else{
    			return this.propagatedStatus.equals(that.propagatedStatus);
    		}
    	}
    }
}
