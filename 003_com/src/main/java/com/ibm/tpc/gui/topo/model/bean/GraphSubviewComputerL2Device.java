package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * Represents the device related data of the Computer subview for the Topology
 * GUI. Each attribute consists of a base attribute value and a version 2
 * attribute value, which is filled in when another instance is merged into
 * this one.
 ***************************************************************************************************/
public class GraphSubviewComputerL2Device extends GraphEntity
{

    /**
     * Provides an application unique object TYPE for component entities for
     * which TPC is an application.
     **************************************************************************************************/
    public static final GraphEntity.Type TYPE = new GraphEntity.Type( "GraphSubviewComputerL2Device", false );

    /**
     * Each attribute is held twice. The plain field is the base value, set by its setter or by
     * clone_helper. The V2 field is filled only by merge or by its V2 setter, and stays null until
     * then.
     */
    protected java.lang.Integer NumOfDatabases;

    protected java.lang.Integer NumOfDatabasesV2;

    protected java.lang.Integer NumOfAbnormalDatabases;

    protected java.lang.Integer NumOfAbnormalDatabasesV2;

    protected java.lang.Integer NumOfTableSpaces;

    protected java.lang.Integer NumOfTableSpacesV2;

    protected java.lang.Integer NumOfAbnormalTableSpaces;

    protected java.lang.Integer NumOfAbnormalTableSpacesV2;

    protected java.lang.Integer NumOfFilesystems;

    protected java.lang.Integer NumOfFilesystemsV2;

    protected java.lang.Integer NumOfAbnormalFilesystems;

    protected java.lang.Integer NumOfAbnormalFilesystemsV2;

    protected java.lang.Integer NumOfLogicalVolumeManagers;

    protected java.lang.Integer NumOfLogicalVolumeManagersV2;

    protected java.lang.Integer NumOfAbnormalLogicalVolumeManagers;

    protected java.lang.Integer NumOfAbnormalLogicalVolumeManagersV2;

    protected java.lang.Integer NumOfLogicalVolumes;

    protected java.lang.Integer NumOfLogicalVolumesV2;

    protected java.lang.Integer NumOfAbnormalLogicalVolumes;

    protected java.lang.Integer NumOfAbnormalLogicalVolumesV2;

    protected java.lang.Integer NumOfControllers;

    protected java.lang.Integer NumOfControllersV2;

    protected java.lang.Integer NumOfAbnormalControllers;

    protected java.lang.Integer NumOfAbnormalControllersV2;

    protected java.lang.Integer NumOfDisks;

    protected java.lang.Integer NumOfDisksV2;

    protected java.lang.Integer NumOfAbnormalDisks;

    protected java.lang.Integer NumOfAbnormalDisksV2;

    protected java.lang.Integer NumOfVolumes;

    protected java.lang.Integer NumOfVolumesV2;

    protected java.lang.Integer NumOfAbnormalVolumes;

    protected java.lang.Integer NumOfAbnormalVolumesV2;

    protected java.lang.Integer NumOfVMDisks;

    protected java.lang.Integer NumOfVMDisksV2;

    protected java.lang.Integer NumOfAbnormalVMDisks;

    protected java.lang.Integer NumOfAbnormalVMDisksV2;

    /**
     * The flags are Boolean objects rather than primitives, so null stays distinct from false and
     * means the value was never set.
     */
    protected java.lang.Boolean IsVirtual;

    protected java.lang.Boolean IsVirtualV2;

    protected java.lang.Boolean IsHypervisor;

    protected java.lang.Boolean IsHypervisorV2;

    /**
     * Constructs a <code>GraphSubviewComputerL2Device</code> with the components entity id
     * that is a generated unique object.
     **************************************************************************************************/
    public GraphSubviewComputerL2Device() {this( (String)null );}

    /**
     * Constructs a <code>GraphSubviewComputerL2Device</code> with an instance of
     * <code>GraphEntity.ID</code> used by the back-end to identify this
     * entity component entity.
     * 
     * @param id a unique identifer that will be used by the back-end to
     * identify this entity component.
     **************************************************************************************************/
    public GraphSubviewComputerL2Device( String id )
    {
        // The string is wrapped in this class's nested ID, which always tags it with this class's
        // TYPE. A null string is handed on as is.
        this( new ID( id ) );
    }

    /**
     * Constructs a <code>GraphSubviewComputerL2Device</code> with an instance of
     * <code>GraphEntity.ID</code> used by the back-end to identify this
     * entity component entity.
     * 
     * @param entityID the unique identifer object that will be used by the
     * back-end to identify this entity component.
     **************************************************************************************************/
    public GraphSubviewComputerL2Device( GraphEntity.ID entityID )
    {
        // All identity handling lives in the base class. This class only adds attributes on top of
        // it.
        super( entityID );
    }

    /**
     * Sets the back-end values in this instance with the version 2 properties
     * values from the provided <code>GraphSubviewComputerL2Device</code> object.
     * 
     * @param e an instance of <code>GraphSubviewComputerL2Device</code> used as a
     * source object to update this object.
     **************************************************************************************************/
    protected void merge( GraphEntity e )
    {
        // The cast comes before super.merge, so a source of any other class throws
        // ClassCastException before any base or V2 state of this object is changed.
        GraphSubviewComputerL2Device o = (GraphSubviewComputerL2Device)e;
        // Base state is merged first; the lines below then touch only the V2 fields, so the base
        // values of this object are never altered by a merge.
        super.merge( e );
        // Each V2 field takes the source's base value, not the source's V2 value. A null in the
        // source overwrites the V2 value here with null rather than keeping the earlier one.
        setNumOfDatabasesV2( o.NumOfDatabases );
        setNumOfAbnormalDatabasesV2( o.NumOfAbnormalDatabases );
        setNumOfTableSpacesV2( o.NumOfTableSpaces );
        setNumOfAbnormalTableSpacesV2( o.NumOfAbnormalTableSpaces );
        setNumOfFilesystemsV2( o.NumOfFilesystems );
        setNumOfAbnormalFilesystemsV2( o.NumOfAbnormalFilesystems );
        setNumOfLogicalVolumeManagersV2( o.NumOfLogicalVolumeManagers );
        setNumOfAbnormalLogicalVolumeManagersV2( o.NumOfAbnormalLogicalVolumeManagers );
        setNumOfLogicalVolumesV2( o.NumOfLogicalVolumes );
        setNumOfAbnormalLogicalVolumesV2( o.NumOfAbnormalLogicalVolumes );
        setNumOfControllersV2( o.NumOfControllers );
        setNumOfAbnormalControllersV2( o.NumOfAbnormalControllers );
        setNumOfDisksV2( o.NumOfDisks );
        setNumOfAbnormalDisksV2( o.NumOfAbnormalDisks );
        setNumOfVolumesV2( o.NumOfVolumes );
        setNumOfAbnormalVolumesV2( o.NumOfAbnormalVolumes );
        setNumOfVMDisksV2( o.NumOfVMDisks );
        setNumOfAbnormalVMDisksV2( o.NumOfAbnormalVMDisks );
        // The two flags follow the same rule as the counts: the source's base value goes into this
        // object's V2 slot, and a null is copied as null.
        setIsVirtualV2( o.IsVirtual );
        setIsHypervisorV2( o.IsHypervisor );
    }

    /**
     * Helper method used by <code>toString()</code> generation method. This
     * method should append any biuld specific attributes or values to the
     * provided buffer.
     * 
     * @param sb the <code>StringBuffer</code> to which this method can append
     * assets related to the current building name-value pair.
     **************************************************************************************************/
    protected void toString_helper( StringBuffer sb )
    {
        // Only the base values are printed. The V2 values do not show up in toString, so two
        // objects that differ only in V2 print the same.
        super.toString_helper( sb );
        // Every pair ends with a comma, including the last one, so output from the base class and
        // from here joins without any separator logic.
        sb.append( "NumOfDatabases=" + NumOfDatabases + "," );
        sb.append( "NumOfAbnormalDatabases=" + NumOfAbnormalDatabases + "," );
        sb.append( "NumOfTableSpaces=" + NumOfTableSpaces + "," );
        sb.append( "NumOfAbnormalTableSpaces=" + NumOfAbnormalTableSpaces + "," );
        sb.append( "NumOfFilesystems=" + NumOfFilesystems + "," );
        sb.append( "NumOfAbnormalFilesystems=" + NumOfAbnormalFilesystems + "," );
        sb.append( "NumOfLogicalVolumeManagers=" + NumOfLogicalVolumeManagers + "," );
        sb.append( "NumOfAbnormalLogicalVolumeManagers=" + NumOfAbnormalLogicalVolumeManagers + "," );
        sb.append( "NumOfLogicalVolumes=" + NumOfLogicalVolumes + "," );
        sb.append( "NumOfAbnormalLogicalVolumes=" + NumOfAbnormalLogicalVolumes + "," );
        sb.append( "NumOfControllers=" + NumOfControllers + "," );
        sb.append( "NumOfAbnormalControllers=" + NumOfAbnormalControllers + "," );
        sb.append( "NumOfDisks=" + NumOfDisks + "," );
        sb.append( "NumOfAbnormalDisks=" + NumOfAbnormalDisks + "," );
        sb.append( "NumOfVolumes=" + NumOfVolumes + "," );
        sb.append( "NumOfAbnormalVolumes=" + NumOfAbnormalVolumes + "," );
        sb.append( "NumOfVMDisks=" + NumOfVMDisks + "," );
        sb.append( "NumOfAbnormalVMDisks=" + NumOfAbnormalVMDisks + "," );
        sb.append( "IsVirtual=" + IsVirtual + "," );
        sb.append( "IsHypervisor=" + IsHypervisor + "," );
    }

    /**
     * Generates a clone of the current instance of
     * <code>GraphSubviewComputerL2Device</code> and the entities it may contain.
     * This method will use the <code>clone_helper()</code> to set the values in
     * the new object. The <code>clone()</code> method is also responsible
     * creating the entity id.
     * 
     * @return a new instance of <code>GraphSubviewComputerL2Device</code>
     **************************************************************************************************/
    public Object clone()
    {
        // entityID.clone() must return this class's ID, or the cast throws ClassCastException. The
        // clone gets its own ID object, built afresh from the id string.
        GraphSubviewComputerL2Device o = new GraphSubviewComputerL2Device( (ID)entityID.clone() );
        // Only base values are copied, so every V2 field of the clone starts as null even if this
        // object has been merged.
        clone_helper( o );
        return o;
    }

    /**
     * Provides the mechanism for cloning only the public attributes and values
     * that are interested in the cloning process. This method can be re-used or
     * can be call to ensure the provide entity is at least as specialized as
     * the current entity.
     * 
     * @param e the provided <code>GraphEntity</code> for which clonable public
     * attributes will be copied from the current object.
     **************************************************************************************************/
    protected void clone_helper( GraphEntity e )
    {
        // The base class copies its own state first. The cast then requires the target to be this
        // class or a subclass, which lets a subclass reuse this helper on its own instance.
        super.clone_helper( e );
        GraphSubviewComputerL2Device o = (GraphSubviewComputerL2Device)e;
        // The target's setters are used, so a subclass that overrides a setter sees each copied
        // value. V2 fields are deliberately left out of the copy.
        o.setNumOfDatabases( NumOfDatabases );
        o.setNumOfAbnormalDatabases( NumOfAbnormalDatabases );
        o.setNumOfTableSpaces( NumOfTableSpaces );
        o.setNumOfAbnormalTableSpaces( NumOfAbnormalTableSpaces );
        o.setNumOfFilesystems( NumOfFilesystems );
        o.setNumOfAbnormalFilesystems( NumOfAbnormalFilesystems );
        o.setNumOfLogicalVolumeManagers( NumOfLogicalVolumeManagers );
        o.setNumOfAbnormalLogicalVolumeManagers( NumOfAbnormalLogicalVolumeManagers );
        o.setNumOfLogicalVolumes( NumOfLogicalVolumes );
        o.setNumOfAbnormalLogicalVolumes( NumOfAbnormalLogicalVolumes );
        o.setNumOfControllers( NumOfControllers );
        o.setNumOfAbnormalControllers( NumOfAbnormalControllers );
        o.setNumOfDisks( NumOfDisks );
        o.setNumOfAbnormalDisks( NumOfAbnormalDisks );
        o.setNumOfVolumes( NumOfVolumes );
        o.setNumOfAbnormalVolumes( NumOfAbnormalVolumes );
        o.setNumOfVMDisks( NumOfVMDisks );
        o.setNumOfAbnormalVMDisks( NumOfAbnormalVMDisks );
        o.setIsVirtual( IsVirtual );
        o.setIsHypervisor( IsHypervisor );
    }

    /**
     * Get the current value of NumOfDatabases.
     * 
     * @return the current value of <i>NumOfDatabases</i>
     **************************************************************************************************/
    public java.lang.Integer getNumOfDatabases( ) {
        // Returns the base value only. It does not fall back to the V2 value, and it returns null
        // when unset.
        return this.NumOfDatabases;
    }

    /**
     * Gets the current value of <code>NumOfDatabases</code> version 2 when
     * available, otherwise <code>null</code> is returned.
     * 
     * @return the current value of <code>NumOfDatabases</code> version 2 when
     * available or <code>null</code> if not set.
     **************************************************************************************************/
    public java.lang.Integer getNumOfDatabasesV2( ) {
        // Stays null until merge or the V2 setter fills it. A merge from a source whose base value
        // is null also leaves it null.
        return this.NumOfDatabasesV2;
    }

    /**
     * Set the current value of NumOfDatabases.
     * 
     * @param value the value to be assigned to <i>NumOfDatabases</i>
     **************************************************************************************************/
    public void setNumOfDatabases( java.lang.Integer value ) {
        this.NumOfDatabases = value;
    }

    /**
     * Set the current value of <i>NumOfDatabases</i> for the verion 2 of the
     * authorotative value.
     * 
     * @param value the value to be assigned to <i>NumOfDatabases</i>
     * when using authorative version 2.
     **************************************************************************************************/
    public void setNumOfDatabasesV2( java.lang.Integer value )
    {
        // Called by merge with the source object's base value. Any value, including null, replaces
        // the current one without a check.
        this.NumOfDatabasesV2 = value;
    }

    /**
     * Get the current value of NumOfAbnormalDatabases.
     * 
     * @return the current value of <i>NumOfAbnormalDatabases</i>
     **************************************************************************************************/
    public java.lang.Integer getNumOfAbnormalDatabases( ) {
        return this.NumOfAbnormalDatabases;
    }

    /**
     * Gets the current value of <code>NumOfAbnormalDatabases</code> version 2
     * when available, otherwise <code>null</code> is returned.
     * 
     * @return the current value of <code>NumOfAbnormalDatabases</code> version
     * 2 when available or <code>null</code> if not set.
     **************************************************************************************************/
    public java.lang.Integer getNumOfAbnormalDatabasesV2( ) {
        return this.NumOfAbnormalDatabasesV2;
    }

    /**
     * Set the current value of NumOfAbnormalDatabases.
     * 
     * @param value the value to be assigned to
     * <i>NumOfAbnormalDatabases</i>
     **************************************************************************************************/
    public void setNumOfAbnormalDatabases( java.lang.Integer value ) {
        this.NumOfAbnormalDatabases = value;
    }

    /**
     * Set the current value of <i>NumOfAbnormalDatabases</i> for the verion 2
     * of the authorotative value.
     * 
     * @param value the value to be assigned to
     * <i>NumOfAbnormalDatabases</i> when using authorative version 2.
     **************************************************************************************************/
    public void setNumOfAbnormalDatabasesV2( java.lang.Integer value )
    {
        this.NumOfAbnormalDatabasesV2 = value;
    }

    /**
     * Get the current value of NumOfTableSpaces.
     * 
     * @return the current value of <i>NumOfTableSpaces</i>
     **************************************************************************************************/
    public java.lang.Integer getNumOfTableSpaces( ) {
        return this.NumOfTableSpaces;
    }

    /**
     * Gets the current value of <code>NumOfTableSpaces</code> version 2 when
     * available, otherwise <code>null</code> is returned.
     * 
     * @return the current value of <code>NumOfTableSpaces</code> version 2 when
     * available or <code>null</code> if not set.
     **************************************************************************************************/
    public java.lang.Integer getNumOfTableSpacesV2( ) {
        return this.NumOfTableSpacesV2;
    }

    /**
     * Set the current value of NumOfTableSpaces.
     * 
     * @param value the value to be assigned to <i>NumOfTableSpaces</i>
     **************************************************************************************************/
    public void setNumOfTableSpaces( java.lang.Integer value ) {
        this.NumOfTableSpaces = value;
    }

    /**
     * Set the current value of <i>NumOfTableSpaces</i> for the verion 2 of the
     * authorotative value.
     * 
     * @param value the value to be assigned to <i>NumOfTableSpaces</i>
     * when using authorative version 2.
     **************************************************************************************************/
    public void setNumOfTableSpacesV2( java.lang.Integer value )
    {
        this.NumOfTableSpacesV2 = value;
    }

    /**
     * Get the current value of NumOfAbnormalTableSpaces.
     * 
     * @return the current value of <i>NumOfAbnormalTableSpaces</i>
     **************************************************************************************************/
    public java.lang.Integer getNumOfAbnormalTableSpaces( ) {
        return this.NumOfAbnormalTableSpaces;
    }

    /**
     * Gets the current value of <code>NumOfAbnormalTableSpaces</code> version 2
     * when available, otherwise <code>null</code> is returned.
     * 
     * @return the current value of <code>NumOfAbnormalTableSpaces</code> version
     * 2 when available or <code>null</code> if not set.
     **************************************************************************************************/
    public java.lang.Integer getNumOfAbnormalTableSpacesV2( ) {
        return this.NumOfAbnormalTableSpacesV2;
    }

    /**
     * Set the current value of NumOfAbnormalTableSpaces.
     * 
     * @param value the value to be assigned to
     * <i>NumOfAbnormalTableSpaces</i>
     **************************************************************************************************/
    public void setNumOfAbnormalTableSpaces( java.lang.Integer value ) {
        this.NumOfAbnormalTableSpaces = value;
    }

    /**
     * Set the current value of <i>NumOfAbnormalTableSpaces</i> for the verion 2
     * of the authorotative value.
     * 
     * @param value the value to be assigned to
     * <i>NumOfAbnormalTableSpaces</i> when using authorative version 2.
     **************************************************************************************************/
    public void setNumOfAbnormalTableSpacesV2( java.lang.Integer value )
    {
        this.NumOfAbnormalTableSpacesV2 = value;
    }

    /**
     * Get the current value of NumOfFilesystems.
     * 
     * @return the current value of <i>NumOfFilesystems</i>
     **************************************************************************************************/
    public java.lang.Integer getNumOfFilesystems( ) {
        return this.NumOfFilesystems;
    }

    /**
     * Gets the current value of <code>NumOfFilesystems</code> version 2 when
     * available, otherwise <code>null</code> is returned.
     * 
     * @return the current value of <code>NumOfFilesystems</code> version 2 when
     * available or <code>null</code> if not set.
     **************************************************************************************************/
    public java.lang.Integer getNumOfFilesystemsV2( ) {
        return this.NumOfFilesystemsV2;
    }

    /**
     * Set the current value of NumOfFilesystems.
     * 
     * @param value the value to be assigned to <i>NumOfFilesystems</i>
     **************************************************************************************************/
    public void setNumOfFilesystems( java.lang.Integer value ) {
        this.NumOfFilesystems = value;
    }

    /**
     * Set the current value of <i>NumOfFilesystems</i> for the verion 2 of the
     * authorotative value.
     * 
     * @param value the value to be assigned to <i>NumOfFilesystems</i>
     * when using authorative version 2.
     **************************************************************************************************/
    public void setNumOfFilesystemsV2( java.lang.Integer value )
    {
        this.NumOfFilesystemsV2 = value;
    }

    /**
     * Get the current value of NumOfAbnormalFilesystems.
     * 
     * @return the current value of <i>NumOfAbnormalFilesystems</i>
     **************************************************************************************************/
    public java.lang.Integer getNumOfAbnormalFilesystems( ) {
        return this.NumOfAbnormalFilesystems;
    }

    /**
     * Gets the current value of <code>NumOfAbnormalFilesystems</code> version 2
     * when available, otherwise <code>null</code> is returned.
     * 
     * @return the current value of <code>NumOfAbnormalFilesystems</code> version
     * 2 when available or <code>null</code> if not set.
     **************************************************************************************************/
    public java.lang.Integer getNumOfAbnormalFilesystemsV2( ) {
        return this.NumOfAbnormalFilesystemsV2;
    }

    /**
     * Set the current value of NumOfAbnormalFilesystems.
     * 
     * @param value the value to be assigned to
     * <i>NumOfAbnormalFilesystems</i>
     **************************************************************************************************/
    public void setNumOfAbnormalFilesystems( java.lang.Integer value ) {
        this.NumOfAbnormalFilesystems = value;
    }

    /**
     * Set the current value of <i>NumOfAbnormalFilesystems</i> for the verion 2
     * of the authorotative value.
     * 
     * @param value the value to be assigned to
     * <i>NumOfAbnormalFilesystems</i> when using authorative version 2.
     **************************************************************************************************/
    public void setNumOfAbnormalFilesystemsV2( java.lang.Integer value )
    {
        this.NumOfAbnormalFilesystemsV2 = value;
    }

    /**
     * Get the current value of NumOfLogicalVolumeManagers.
     * 
     * @return the current value of <i>NumOfLogicalVolumeManagers</i>
     **************************************************************************************************/
    public java.lang.Integer getNumOfLogicalVolumeManagers( ) {
        return this.NumOfLogicalVolumeManagers;
    }

    /**
     * Gets the current value of <code>NumOfLogicalVolumeManagers</code> version
     * 2 when available, otherwise <code>null</code> is returned.
     * 
     * @return the current value of <code>NumOfLogicalVolumeManagers</code>
     * version 2 when available or <code>null</code> if not set.
     **************************************************************************************************/
    public java.lang.Integer getNumOfLogicalVolumeManagersV2( ) {
        return this.NumOfLogicalVolumeManagersV2;
    }

    /**
     * Set the current value of NumOfLogicalVolumeManagers.
     * 
     * @param value the value to be assigned to
     * <i>NumOfLogicalVolumeManagers</i>
     **************************************************************************************************/
    public void setNumOfLogicalVolumeManagers( java.lang.Integer value ) {
        this.NumOfLogicalVolumeManagers = value;
    }

    /**
     * Set the current value of <i>NumOfLogicalVolumeManagers</i> for the verion
     * 2 of the authorotative value.
     * 
     * @param value the value to be assigned to
     * <i>NumOfLogicalVolumeManagers</i> when using authorative version 2.
     **************************************************************************************************/
    public void setNumOfLogicalVolumeManagersV2( java.lang.Integer value )
    {
        this.NumOfLogicalVolumeManagersV2 = value;
    }

    /**
     * Get the current value of NumOfAbnormalLogicalVolumeManagers.
     * 
     * @return the current value of <i>NumOfAbnormalLogicalVolumeManagers</i>
     **************************************************************************************************/
    public java.lang.Integer getNumOfAbnormalLogicalVolumeManagers( ) {
        return this.NumOfAbnormalLogicalVolumeManagers;
    }

    /**
     * Gets the current value of <code>NumOfAbnormalLogicalVolumeManagers</code>
     * version 2 when available, otherwise <code>null</code> is returned.
     * 
     * @return the current value of
     * <code>NumOfAbnormalLogicalVolumeManagers</code> version 2 when available
     * or <code>null</code> if not set.
     **************************************************************************************************/
    public java.lang.Integer getNumOfAbnormalLogicalVolumeManagersV2( ) {
        return this.NumOfAbnormalLogicalVolumeManagersV2;
    }

    /**
     * Set the current value of NumOfAbnormalLogicalVolumeManagers.
     * 
     * @param value the value to be assigned to
     * <i>NumOfAbnormalLogicalVolumeManagers</i>
     **************************************************************************************************/
    public void setNumOfAbnormalLogicalVolumeManagers( java.lang.Integer value ) {
        this.NumOfAbnormalLogicalVolumeManagers = value;
    }

    /**
     * Set the current value of <i>NumOfAbnormalLogicalVolumeManagers</i> for the
     * verion 2 of the authorotative value.
     * 
     * @param value the value to be assigned to
     * <i>NumOfAbnormalLogicalVolumeManagers</i> when using authorative version 2.
     **************************************************************************************************/
    public void setNumOfAbnormalLogicalVolumeManagersV2( java.lang.Integer value )
    {
        this.NumOfAbnormalLogicalVolumeManagersV2 = value;
    }

    /**
     * Get the current value of NumOfLogicalVolumes.
     * 
     * @return the current value of <i>NumOfLogicalVolumes</i>
     **************************************************************************************************/
    public java.lang.Integer getNumOfLogicalVolumes( ) {
        return this.NumOfLogicalVolumes;
    }

    /**
     * Gets the current value of <code>NumOfLogicalVolumes</code> version 2 when
     * available, otherwise <code>null</code> is returned.
     * 
     * @return the current value of <code>NumOfLogicalVolumes</code> version 2
     * when available or <code>null</code> if not set.
     **************************************************************************************************/
    public java.lang.Integer getNumOfLogicalVolumesV2( ) {
        return this.NumOfLogicalVolumesV2;
    }

    /**
     * Set the current value of NumOfLogicalVolumes.
     * 
     * @param value the value to be assigned to <i>NumOfLogicalVolumes</i>
     **************************************************************************************************/
    public void setNumOfLogicalVolumes( java.lang.Integer value ) {
        this.NumOfLogicalVolumes = value;
    }

    /**
     * Set the current value of <i>NumOfLogicalVolumes</i> for the verion 2 of
     * the authorotative value.
     * 
     * @param value the value to be assigned to <i>NumOfLogicalVolumes</i>
     * when using authorative version 2.
     **************************************************************************************************/
    public void setNumOfLogicalVolumesV2( java.lang.Integer value )
    {
        this.NumOfLogicalVolumesV2 = value;
    }

    /**
     * Get the current value of NumOfAbnormalLogicalVolumes.
     * 
     * @return the current value of <i>NumOfAbnormalLogicalVolumes</i>
     **************************************************************************************************/
    public java.lang.Integer getNumOfAbnormalLogicalVolumes( ) {
        return this.NumOfAbnormalLogicalVolumes;
    }

    /**
     * Gets the current value of <code>NumOfAbnormalLogicalVolumes</code>
     * version 2 when available, otherwise <code>null</code> is returned.
     * 
     * @return the current value of <code>NumOfAbnormalLogicalVolumes</code>
     * version 2 when available or <code>null</code> if not set.
     **************************************************************************************************/
    public java.lang.Integer getNumOfAbnormalLogicalVolumesV2( ) {
        return this.NumOfAbnormalLogicalVolumesV2;
    }

    /**
     * Set the current value of NumOfAbnormalLogicalVolumes.
     * 
     * @param value the value to be assigned to
     * <i>NumOfAbnormalLogicalVolumes</i>
     **************************************************************************************************/
    public void setNumOfAbnormalLogicalVolumes( java.lang.Integer value ) {
        this.NumOfAbnormalLogicalVolumes = value;
    }

    /**
     * Set the current value of <i>NumOfAbnormalLogicalVolumes</i> for the verion
     * 2 of the authorotative value.
     * 
     * @param value the value to be assigned to
     * <i>NumOfAbnormalLogicalVolumes</i> when using authorative version 2.
     **************************************************************************************************/
    public void setNumOfAbnormalLogicalVolumesV2( java.lang.Integer value )
    {
        this.NumOfAbnormalLogicalVolumesV2 = value;
    }

    /**
     * Get the current value of NumOfControllers.
     * 
     * @return the current value of <i>NumOfControllers</i>
     **************************************************************************************************/
    public java.lang.Integer getNumOfControllers( ) {
        return this.NumOfControllers;
    }

    /**
     * Gets the current value of <code>NumOfControllers</code> version 2 when
     * available, otherwise <code>null</code> is returned.
     * 
     * @return the current value of <code>NumOfControllers</code> version 2 when
     * available or <code>null</code> if not set.
     **************************************************************************************************/
    public java.lang.Integer getNumOfControllersV2( ) {
        return this.NumOfControllersV2;
    }

    /**
     * Set the current value of NumOfControllers.
     * 
     * @param value the value to be assigned to <i>NumOfControllers</i>
     **************************************************************************************************/
    public void setNumOfControllers( java.lang.Integer value ) {
        this.NumOfControllers = value;
    }

    /**
     * Set the current value of <i>NumOfControllers</i> for the verion 2 of the
     * authorotative value.
     * 
     * @param value the value to be assigned to <i>NumOfControllers</i>
     * when using authorative version 2.
     **************************************************************************************************/
    public void setNumOfControllersV2( java.lang.Integer value )
    {
        this.NumOfControllersV2 = value;
    }

    /**
     * Get the current value of NumOfAbnormalControllers.
     * 
     * @return the current value of <i>NumOfAbnormalControllers</i>
     **************************************************************************************************/
    public java.lang.Integer getNumOfAbnormalControllers( ) {
        return this.NumOfAbnormalControllers;
    }

    /**
     * Gets the current value of <code>NumOfAbnormalControllers</code> version 2
     * when available, otherwise <code>null</code> is returned.
     * 
     * @return the current value of <code>NumOfAbnormalControllers</code> version
     * 2 when available or <code>null</code> if not set.
     **************************************************************************************************/
    public java.lang.Integer getNumOfAbnormalControllersV2( ) {
        return this.NumOfAbnormalControllersV2;
    }

    /**
     * Set the current value of NumOfAbnormalControllers.
     * 
     * @param value the value to be assigned to
     * <i>NumOfAbnormalControllers</i>
     **************************************************************************************************/
    public void setNumOfAbnormalControllers( java.lang.Integer value ) {
        this.NumOfAbnormalControllers = value;
    }

    /**
     * Set the current value of <i>NumOfAbnormalControllers</i> for the verion 2
     * of the authorotative value.
     * 
     * @param value the value to be assigned to
     * <i>NumOfAbnormalControllers</i> when using authorative version 2.
     **************************************************************************************************/
    public void setNumOfAbnormalControllersV2( java.lang.Integer value )
    {
        this.NumOfAbnormalControllersV2 = value;
    }

    /**
     * Get the current value of NumOfDisks.
     * 
     * @return the current value of <i>NumOfDisks</i>
     **************************************************************************************************/
    public java.lang.Integer getNumOfDisks( ) {
        return this.NumOfDisks;
    }

    /**
     * Gets the current value of <code>NumOfDisks</code> version 2 when
     * available, otherwise <code>null</code> is returned.
     * 
     * @return the current value of <code>NumOfDisks</code> version 2 when
     * available or <code>null</code> if not set.
     **************************************************************************************************/
    public java.lang.Integer getNumOfDisksV2( ) {
        return this.NumOfDisksV2;
    }

    /**
     * Set the current value of NumOfDisks.
     * 
     * @param value the value to be assigned to <i>NumOfDisks</i>
     **************************************************************************************************/
    public void setNumOfDisks( java.lang.Integer value ) {
        this.NumOfDisks = value;
    }

    /**
     * Set the current value of <i>NumOfDisks</i> for the verion 2 of the
     * authorotative value.
     * 
     * @param value the value to be assigned to <i>NumOfDisks</i> when using
     * authorative version 2.
     **************************************************************************************************/
    public void setNumOfDisksV2( java.lang.Integer value ) {
        this.NumOfDisksV2 = value;
    }

    /**
     * Get the current value of NumOfAbnormalDisks.
     * 
     * @return the current value of <i>NumOfAbnormalDisks</i>
     **************************************************************************************************/
    public java.lang.Integer getNumOfAbnormalDisks( ) {
        return this.NumOfAbnormalDisks;
    }

    /**
     * Gets the current value of <code>NumOfAbnormalDisks</code> version 2 when
     * available, otherwise <code>null</code> is returned.
     * 
     * @return the current value of <code>NumOfAbnormalDisks</code> version 2
     * when available or <code>null</code> if not set.
     **************************************************************************************************/
    public java.lang.Integer getNumOfAbnormalDisksV2( ) {
        return this.NumOfAbnormalDisksV2;
    }

    /**
     * Set the current value of NumOfAbnormalDisks.
     * 
     * @param value the value to be assigned to <i>NumOfAbnormalDisks</i>
     **************************************************************************************************/
    public void setNumOfAbnormalDisks( java.lang.Integer value ) {
        this.NumOfAbnormalDisks = value;
    }

    /**
     * Set the current value of <i>NumOfAbnormalDisks</i> for the verion 2 of the
     * authorotative value.
     * 
     * @param value the value to be assigned to <i>NumOfAbnormalDisks</i>
     * when using authorative version 2.
     **************************************************************************************************/
    public void setNumOfAbnormalDisksV2( java.lang.Integer value )
    {
        this.NumOfAbnormalDisksV2 = value;
    }

    /**
     * Get the current value of NumOfVolumes.
     * 
     * @return the current value of <i>NumOfVolumes</i>
     **************************************************************************************************/
    public java.lang.Integer getNumOfVolumes( ) {
        return this.NumOfVolumes;
    }

    /**
     * Gets the current value of <code>NumOfVolumes</code> version 2 when
     * available, otherwise <code>null</code> is returned.
     * 
     * @return the current value of <code>NumOfVolumes</code> version 2 when
     * available or <code>null</code> if not set.
     **************************************************************************************************/
    public java.lang.Integer getNumOfVolumesV2( ) {
        return this.NumOfVolumesV2;
    }

    /**
     * Set the current value of NumOfVolumes.
     * 
     * @param value the value to be assigned to <i>NumOfVolumes</i>
     **************************************************************************************************/
    public void setNumOfVolumes( java.lang.Integer value ) {
        this.NumOfVolumes = value;
    }

    /**
     * Set the current value of <i>NumOfVolumes</i> for the verion 2 of the
     * authorotative value.
     * 
     * @param value the value to be assigned to <i>NumOfVolumes</i> when
     * using authorative version 2.
     **************************************************************************************************/
    public void setNumOfVolumesV2( java.lang.Integer value )
    {
        this.NumOfVolumesV2 = value;
    }

    /**
     * Get the current value of NumOfAbnormalVolumes.
     * 
     * @return the current value of <i>NumOfAbnormalVolumes</i>
     **************************************************************************************************/
    public java.lang.Integer getNumOfAbnormalVolumes( ) {
        return this.NumOfAbnormalVolumes;
    }

    /**
     * Gets the current value of <code>NumOfAbnormalVolumes</code> version 2 when
     * available, otherwise <code>null</code> is returned.
     * 
     * @return the current value of <code>NumOfAbnormalVolumes</code> version 2
     * when available or <code>null</code> if not set.
     **************************************************************************************************/
    public java.lang.Integer getNumOfAbnormalVolumesV2( ) {
        return this.NumOfAbnormalVolumesV2;
    }

    /**
     * Set the current value of NumOfAbnormalVolumes.
     * 
     * @param value the value to be assigned to <i>NumOfAbnormalVolumes</i>
     **************************************************************************************************/
    public void setNumOfAbnormalVolumes( java.lang.Integer value ) {
        this.NumOfAbnormalVolumes = value;
    }

    /**
     * Set the current value of <i>NumOfAbnormalVolumes</i> for the verion 2 of
     * the authorotative value.
     * 
     * @param value the value to be assigned to <i>NumOfAbnormalVolumes</i>
     * when using authorative version 2.
     **************************************************************************************************/
    public void setNumOfAbnormalVolumesV2( java.lang.Integer value )
    {
        this.NumOfAbnormalVolumesV2 = value;
    }

    /**
     * Get the current value of NumOfVMDisks.
     * 
     * @return the current value of <i>NumOfVMDisks</i>
     **************************************************************************************************/
    public java.lang.Integer getNumOfVMDisks( ) {
        return this.NumOfVMDisks;
    }

    /**
     * Gets the current value of <code>NumOfVMDisks</code> version 2 when
     * available, otherwise <code>null</code> is returned.
     * 
     * @return the current value of <code>NumOfVMDisks</code> version 2 when
     * available or <code>null</code> if not set.
     **************************************************************************************************/
    public java.lang.Integer getNumOfVMDisksV2( ) {
        return this.NumOfVMDisksV2;
    }

    /**
     * Set the current value of NumOfVMDisks.
     * 
     * @param value the value to be assigned to <i>NumOfVMDisks</i>
     **************************************************************************************************/
    public void setNumOfVMDisks( java.lang.Integer value ) {
        this.NumOfVMDisks = value;
    }

    /**
     * Set the current value of <i>NumOfVMDisks</i> for the verion 2 of the
     * authorotative value.
     * 
     * @param value the value to be assigned to <i>NumOfVMDisks</i> when
     * using authorative version 2.
     **************************************************************************************************/
    public void setNumOfVMDisksV2( java.lang.Integer value )
    {
        this.NumOfVMDisksV2 = value;
    }

    /**
     * Get the current value of NumOfAbnormalVMDisks.
     * 
     * @return the current value of <i>NumOfAbnormalVMDisks</i>
     **************************************************************************************************/
    public java.lang.Integer getNumOfAbnormalVMDisks( ) {
        return this.NumOfAbnormalVMDisks;
    }

    /**
     * Gets the current value of <code>NumOfAbnormalVMDisks</code> version 2 when
     * available, otherwise <code>null</code> is returned.
     * 
     * @return the current value of <code>NumOfAbnormalVMDisks</code> version 2
     * when available or <code>null</code> if not set.
     **************************************************************************************************/
    public java.lang.Integer getNumOfAbnormalVMDisksV2( ) {
        return this.NumOfAbnormalVMDisksV2;
    }

    /**
     * Set the current value of NumOfAbnormalVMDisks.
     * 
     * @param value the value to be assigned to <i>NumOfAbnormalVMDisks</i>
     **************************************************************************************************/
    public void setNumOfAbnormalVMDisks( java.lang.Integer value ) {
        this.NumOfAbnormalVMDisks = value;
    }

    /**
     * Set the current value of <i>NumOfAbnormalVMDisks</i> for the verion 2 of
     * the authorotative value.
     * 
     * @param value the value to be assigned to <i>NumOfAbnormalVMDisks</i>
     * when using authorative version 2.
     **************************************************************************************************/
    public void setNumOfAbnormalVMDisksV2( java.lang.Integer value )
    {
        this.NumOfAbnormalVMDisksV2 = value;
    }

    /**
     * Get the current value of IsVirtual.
     * 
     * @return the current value of <i>IsVirtual</i>
     **************************************************************************************************/
    public java.lang.Boolean getIsVirtual( ) {
        // Returns the Boolean object itself, so a caller unboxing it into a boolean gets a
        // NullPointerException when it is unset.
        return this.IsVirtual;
    }

    /**
     * Gets the current value of <code>IsVirtual</code> version 2 when available,
     * otherwise <code>null</code> is returned.
     * 
     * @return the current value of <code>IsVirtual</code> version 2 when
     * available or <code>null</code> if not set.
     **************************************************************************************************/
    public java.lang.Boolean getIsVirtualV2( ) {
        // Null until a merge or the V2 setter supplies a value. Unboxing it unchecked can throw.
        return this.IsVirtualV2;
    }

    /**
     * Set the current value of IsVirtual.
     * 
     * @param value the value to be assigned to <i>IsVirtual</i>
     **************************************************************************************************/
    public void setIsVirtual( java.lang.Boolean value ) {
        this.IsVirtual = value;
    }

    /**
     * Set the current value of <i>IsVirtual</i> for the verion 2 of the
     * authorotative value.
     * 
     * @param value the value to be assigned to <i>IsVirtual</i> when using
     * authorative version 2.
     **************************************************************************************************/
    public void setIsVirtualV2( java.lang.Boolean value )
    {
        this.IsVirtualV2 = value;
    }

    /**
     * Get the current value of IsHypervisor.
     * 
     * @return the current value of <i>IsHypervisor</i>
     **************************************************************************************************/
    public java.lang.Boolean getIsHypervisor( ) {
        return this.IsHypervisor;
    }

    /**
     * Gets the current value of <code>IsHypervisor</code> version 2 when
     * available, otherwise <code>null</code> is returned.
     * 
     * @return the current value of <code>IsHypervisor</code> version 2 when
     * available or <code>null</code> if not set.
     **************************************************************************************************/
    public java.lang.Boolean getIsHypervisorV2( ) {
        return this.IsHypervisorV2;
    }

    /**
     * Set the current value of IsHypervisor.
     * 
     * @param value the value to be assigned to <i>IsHypervisor</i>
     **************************************************************************************************/
    public void setIsHypervisor( java.lang.Boolean value ) {
        this.IsHypervisor = value;
    }

    /**
     * Set the current value of <i>IsHypervisor</i> for the verion 2 of the
     * authorotative value.
     * 
     * @param value the value to be assigned to <i>IsHypervisor</i> when
     * using authorative version 2.
     **************************************************************************************************/
    public void setIsHypervisorV2( java.lang.Boolean value )
    {
        this.IsHypervisorV2 = value;
    }

    /**
     * The <code>ID</code> is a type safe method for identifying instances of
     * <code>GraphEntity</code> that can be uniquely identified throughout the
     * PUD Server.
     * 
     * @see GraphEntity
     ***************************************************************************************************/
    public static class ID extends GraphEntity.ID
    {
        /**
         * Constructs a new identifer with a generated unique <i>id</i>. This
         * constructor value should only be used when the an ID is required but
         * uniqueness is less important, for example, a default or temporary
         * unique id ( i.e., the application is not likely to get into a back-end
         * ID conflict.)<br>
         * Instances of this ID should not be used when communicating with
         * back-end servers if the constructor ID value has not been set by the
         * front-end client.
         ************************************************************************************************/
        public ID() {this( (String)null );}

        /**
         * Constructs an ID for this object with the provided String
         * <i>id</i> that the should uniquely identify the entity was assigned on
         * the back-end.
         * 
         * @param id the unique object identifier obtained from the back-end
         * server.
         **************************************************/
        public ID( String id )
        {
            // The public constructors always tag the id with this class's TYPE. Only subclasses,
            // through the protected constructor, can choose another type.
            this( GraphSubviewComputerL2Device.TYPE, id );
        }

        /**
         * This protected constructor lets a subclass ID supply its own TYPE while reusing this
         * class.
         */
        protected ID( GraphEntity.Type entityType, String id )
        {
            super( entityType, id );
        }

        /**
         * Provides a mechnaism for producing a new instance of
         * <i>GraphEntity.ID</i> with the same internals as this object. This
         * method is useful when making copies or implementation like the Nearly
         * Immutable Objects pattern suggests.
         * 
         * @return a newly allocated ID object
         **************************************************/
        public Object clone()
        {
            // The copy is rebuilt from the id string through the public constructor, so it always
            // carries this class's TYPE. An ID made with another type through the protected
            // constructor comes back here with that type replaced.
            return new ID( (String)id );
        }
    }
}
