package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * Holds the VM counts for the Computer subview. Like the device bean, each count has a base value
 * and a V2 value that is filled only by merge.
 */
public class GraphSubviewComputerL2VM extends GraphEntity
{

    
    /*************************************************************************************************
     * Provides an application unique object TYPE for component entities
     * for which TPC is an application.
     **************************************************************************************************/
    public final static GraphEntity.Type TYPE = new GraphEntity.Type( "GraphSubviewComputerL2VM", false );

    /**
     * NumOfVMs and NumOfAbnormalVMs are base values. Their V2 partners stay null until merge or a
     * V2 setter fills them.
     */
    protected java.lang.Integer NumOfVMs;
    protected java.lang.Integer NumOfVMsV2;
    protected java.lang.Integer NumOfAbnormalVMs;
    protected java.lang.Integer NumOfAbnormalVMsV2;

    /*************************************************************************************************
     * Constructs a <code>GraphSubviewComputerL2VM</code> with the components entity id
     * that is a generated unique object.
     **************************************************************************************************/
    public GraphSubviewComputerL2VM() {this((String)null);}

    /*************************************************************************************************
     * Constructs a <code>GraphSubviewComputerL2VM</code> with an instance of
     * <code>GraphEntity.ID</code> used by the back-end to identify this
     * entity component entity.
     * 
     * @param id
     *            a unique identifer that will be used by the back-end to identify
     *            this entity component.
     **************************************************************************************************/
    public GraphSubviewComputerL2VM( String id ) 
    { 
        // The string is wrapped in this class's nested ID, which tags it with this class's TYPE. A
        // null string is passed through unchanged.
        this( new GraphSubviewComputerL2VM.ID( id ) ); 
    }
    
    /*************************************************************************************************
     * Constructs a <code>GraphSubviewComputerL2VM</code> with an instance of
     * <code>GraphEntity.ID</code> used by the back-end to identify this
     * entity component entity.
     * 
     * @param entityID
     *            the unique identifer object that will be used by the back-end to identify
     *            this entity component.
     **************************************************************************************************/
    public GraphSubviewComputerL2VM( GraphEntity.ID entityID ) 
    { 
        super( entityID ); 
    }
    
    /*************************************************************************************************
     * Sets the back-end values in this instance with the version 2 properties
     * values from the provided <code>GraphSubviewComputerL2VM</code> object.
     * 
     * @param e
     *          an instance of <code>GraphSubviewComputerL2VM</code> used as a source object to
     *               update this object.
     **************************************************************************************************/
    protected void merge( GraphEntity e )
    {
        // The cast comes before super.merge, so a source of the wrong class throws before any
        // state here changes.
        GraphSubviewComputerL2VM o = (GraphSubviewComputerL2VM) e;
        super.merge( e );

        // The source's base values, not its V2 values, go into this object's V2 fields. A null in
        // the source clears the V2 value here.
        setNumOfVMsV2( o.NumOfVMs );
        setNumOfAbnormalVMsV2( o.NumOfAbnormalVMs );
    }

    /*************************************************************************************************
     * Helper method used by <code>toString()</code> generation method.  This
     * method should append any biuld specific attributes or values to the provided buffer. 
     * @param sb the <code>StringBuffer</code> to which this method can append assets related
     * to the current building name-value pair.
     ***************************************************************************************************/
    protected void toString_helper( StringBuffer sb )
    {
        super.toString_helper( sb );
        
        // Only base values are printed, and each pair ends with a comma, the last one included.
        sb.append( "NumOfVMs=" + NumOfVMs + "," );
        sb.append( "NumOfAbnormalVMs=" + NumOfAbnormalVMs + "," );
    }
     
    /*************************************************************************************************
     * Generates a clone of the current instance of <code>GraphSubviewComputerL2VM</code> 
     * and the entities it may contain.  This method will use the
     * <code>clone_helper()</code> to set the values in the new object.  The
     * <code>clone()</code> method is also responsible creating the entity id.
     * 
     * @return a new instance of <code>GraphSubviewComputerL2VM</code>
     **************************************************************************************************/
    public Object clone() 
    {
        // The cast needs entityID.clone() to return this class's ID. The clone then owns a
        // separate ID object.
        GraphSubviewComputerL2VM o = new GraphSubviewComputerL2VM(
                (GraphSubviewComputerL2VM.ID)entityID.clone() );
        
        // clone_helper copies only the base values, so NumOfVMsV2 and NumOfAbnormalVMsV2 are null
        // in the clone.
        clone_helper( o );
        return o;
    }
    
    /*************************************************************************************************
     * Provides the mechanism for cloning only the public attributes and 
     * values that are interested in the cloning process.  This method can
     * be re-used or can be call to ensure the provide entity is at least as
     * specialized as the current entity. 
     * 
     * @param e
     *   the provided <code>GraphEntity</code> for which clonable public attributes
     *   will be copied from the current object.
     *   
     **************************************************************************************************/
    protected void clone_helper( GraphEntity e )
    {
        super.clone_helper( e );
        // The cast comes after super.clone_helper, so a target of the wrong class has already had
        // its base state copied when the ClassCastException is thrown.
        GraphSubviewComputerL2VM o = (GraphSubviewComputerL2VM) e;
                
        o.setNumOfVMs( NumOfVMs );
        o.setNumOfAbnormalVMs( NumOfAbnormalVMs );
    }
     
    /**
     * Get the current value of NumOfVMs.
     * 
     * @return the current value of <i>NumOfVMs</i>
     **************************************************************************************************/
    public java.lang.Integer getNumOfVMs( ) {
        return NumOfVMs;
    }

    /**
     * Gets the current value of <code>NumOfVMs</code> version 2 when  available,
     * otherwise <code>null</code> is returned.
     * 
     * @return the current value of <code>NumOfVMs</code> version 2 when  available,
     * otherwise <code>null</code>.
     **************************************************************************************************/
    public java.lang.Integer getNumOfVMsV2( ) {
        return NumOfVMsV2;
    }
    
    /**
     * Set the current value of NumOfVMs.
     * 
     * @param NumOfVMs the value to be assigned to <i>NumOfVMs</i> 
     **************************************************************************************************/
    public void setNumOfVMs( java.lang.Integer NumOfVMs ) {
        // The parameter shares the field's name, so the this qualifier is what makes this line
        // assign the field.
        this.NumOfVMs = NumOfVMs;
    }

    /**
     * Set the current value of <i>NumOfVMs</i> for the verion 2 of the authorotative value.
     * 
     * @param NumOfVMsV2 the value to be assigned to <i>NumOfVMs</i> when using authorative version 2.
     **************************************************************************************************/
    public void setNumOfVMsV2( java.lang.Integer NumOfVMsV2 ) {
        // The parameter shadows the field here as well; without this, the assignment would only
        // change the parameter.
        this.NumOfVMsV2 = NumOfVMsV2;
    }
    
    /**
     * Get the current value of NumOfAbnormalVMs.
     * 
     * @return the current value of <i>NumOfAbnormalVMs</i>
     **************************************************************************************************/
    public java.lang.Integer getNumOfAbnormalVMs( ) {
        return NumOfAbnormalVMs;
    }

    /**
     * Gets the current value of <code>NumOfAbnormalVMs</code> version 2 when  available,
     * otherwise <code>null</code> is returned.
     * 
     * @return the current value of <code>NumOfAbnormalVMs</code> version 2 when  available,
     * otherwise <code>null</code>.
     **************************************************************************************************/
    public java.lang.Integer getNumOfAbnormalVMsV2( ) {
        return NumOfAbnormalVMsV2;
    }
    
    /**
     * Set the current value of NumOfAbnormalVMs.
     * 
     * @param NumOfAbnormalVMs the value to be assigned to <i>NumOfAbnormalVMs</i> 
     **************************************************************************************************/
    public void setNumOfAbnormalVMs( java.lang.Integer NumOfAbnormalVMs ) {
        this.NumOfAbnormalVMs = NumOfAbnormalVMs;
    }

    /**
     * Set the current value of <i>NumOfAbnormalVMs</i> for the verion 2 of the authorotative value.
     * 
     * @param NumOfAbnormalVMsV2 the value to be assigned to <i>NumOfAbnormalVMs</i> when using authorative version 2.
     **************************************************************************************************/
    public void setNumOfAbnormalVMsV2( java.lang.Integer NumOfAbnormalVMsV2 ) {
        this.NumOfAbnormalVMsV2 = NumOfAbnormalVMsV2;
    }
    
    /*************************************************************************************************
     * The <code>ID</code> is a type safe method for identifying instances of 
     * <code>GraphEntity</code> that can be uniquely identified throughout
     * the PUD Server. 
     * @see GraphEntity
     ***************************************************************************************************/
    public static class ID extends GraphEntity.ID
    {
        /**************************************************
         * Constructs a new identifer with a generated unique <i>id</i>.  This constructor
         * value should only be used when the an ID is required but uniqueness is less important, 
         * for example, a default or temporary unique id ( i.e., the application is not likely
         * to get into a back-end ID conflict.)<br>
         * Instances of this ID should not be used when communicating with back-end servers
         * if the constructor ID value has not been set by the front-end client.
         **************************************************/
        public ID() {this( (String)null );}
        
        /**************************************************
         * Constructs an ID for this object with the provided String 
         * <i>id</i> that the should uniquely identify the entity
         * was assigned on the back-end.
         * 
         * @param id the unique object identifier obtained from the
         * back-end server.
         **************************************************/
        public ID( String id ) 
        { 
            // The public constructors always use this class's TYPE. Only the protected constructor
            // can supply another.
            this( GraphSubviewComputerL2VM.TYPE, id);
        }

        
        protected ID( GraphEntity.Type entityType, String id ) 
        { 
            super( entityType, id ); 
        }
        
        /**************************************************
         * Provides a mechnaism for producing a new instance of 
         * <i>GraphEntity.ID</i> with the same internals as this
         * object.  This method is useful when making copies or
         * implementation like the Nearly Immutable Objects pattern
         * suggests.
         * 
         * @return a newly allocated ID object
         **************************************************/
        public Object clone() 
        { 
            // The copy is rebuilt from the id string, so it always carries this class's TYPE,
            // whatever type the original was given.
            return new ID((String)id); 
        }
    }
        
}
