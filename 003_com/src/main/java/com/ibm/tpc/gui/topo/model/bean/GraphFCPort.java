package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * This class represents an instance of storage entity type - FCPort
 * 
 */
public class GraphFCPort extends GraphEntity {
    /**
     * Entity type
     */
    public static final Type TYPE = new Type("GraphFCPort", false);

    /**
     * Name field
     */
    protected String Name,
                     NameV2;
    /**
     * PortType field
     */
    protected String Type,
                     TypeV2;
    /**
     * PortSpeed field
     */
    protected Long PortSpeed,
                   PortSpeedV2;
    /**
     * Port Number field
     */
    protected String PortNumber,
                     PortNumberV2;
    /**
     * Slot field
     */
    protected String Slot,
                     SlotV2;
    /**
     * Index field
     */
    protected String Index,
                     IndexV2;
    /**
     * EnabledState field
     */
    protected Integer EnabledState,
                      EnabledStateV2;
    /**
     * Default GraphFCPort Constructor
     */
    public GraphFCPort() {
        // A null id still gives an ID of type GraphFCPort.
        this((String) null);
    } // GraphFCPort()

    /**
     * GraphFCPort Constructor when id is given
     */
    public GraphFCPort(String id) {
        // The string id is always wrapped in GraphFCPort.ID.
        this(new ID(id));
    } // GraphFCPort(String)

    /**
     * GraphFCPort Constructor when ID is given
     */
    public GraphFCPort(GraphEntity.ID entityID) {
        super(entityID);
    } // GraphFCPort(ID)

    /**
     * {@inheritDoc}
     */
    protected void merge(GraphEntity entity) {
        // A wrong entity class fails on this cast before any state changes.
        GraphFCPort o = (GraphFCPort) entity;
        super.merge(entity);
        // Each of the other port's current values goes into the matching V2 field; this port's
        // current values stay as they are.
        setNameV2(o.Name);
        // The Type field hides the Type class name inside this class's methods; this line uses the
        // String field.
        setTypeV2(o.Type);
        // PortSpeed is a Long, so a null speed is copied as null rather than zero.
        setPortSpeedV2(o.PortSpeed);
        setPortNumberV2(o.PortNumber);
        setSlotV2(o.Slot);
        setIndexV2(o.Index);
        // A null EnabledState is kept as null.
        setEnabledStateV2(o.EnabledState);
    } // merge(GraphEntity)

    /**
     * {@inheritDoc}
     */
    protected void toString_helper(StringBuffer sb) {
        super.toString_helper(sb);
        sb.append("Name="+ Name +",");
        // Only current values are printed, in declaration order; the V2 values are left out.
        sb.append("Type="+ Type +",");
        sb.append("PortSpeed="+ PortSpeed +",");
        sb.append("PortNumber="+ PortNumber +",");
        sb.append("Slot="+ Slot +",");
        sb.append("Index="+ Index +",");
        sb.append("EnabledState="+ EnabledState +",");
    } // toString_helper(StringBuffer)

    /**
     * {@inheritDoc}
     */
    public Object clone() {
        // The clone gets its own ID with the same id string.
        GraphFCPort o = new GraphFCPort((ID) entityID.clone());
        // The V2 fields are not copied and stay null on the clone.
        clone_helper(o); return o;
    } //  clone()

    /**
     * {@inheritDoc}
     */
    protected void clone_helper(GraphEntity entity) {
        super.clone_helper(entity);
        GraphFCPort o = (GraphFCPort) entity;
        o.setName(Name);
        // Copies the String field named Type, not the entity type constant TYPE.
        o.setType(Type);
        o.setPortSpeed(PortSpeed);
        o.setPortNumber(PortNumber);
        o.setSlot(Slot);
        o.setIndex(Index);
        o.setEnabledState(EnabledState);
    } // clone_helper()

    /**
      * getName() get the value of a property.
      * @return Value of Name
      */
    public String getName() {
        return this.Name;
    } // getName()

    /**
      * getNameV2() get the value of a property.
      * @return Value of NameV2
      */
    public String getNameV2() {
        return this.NameV2;
    } // getNameV2()

    /**
      * setName() set the value of a property.
      * @param value Value of Name
      */
    public void setName(String value) {
        this.Name = value;
    } // setName()

    /**
      * setNameV2() set the value of a property.
      * @param value Value of NameV2
      */
    public void setNameV2(String value) {
        this.NameV2 = value;
    } // setNameV2()

    /**
      * getType() get the value of a property.
      * @return Value of Type
      * This property will hold Port Type.
      */
    public String getType() {
        // Returns the String port type field, not the entity TYPE constant.
        return this.Type;
    } // getType()

    /**
      * getTypeV2() get the value of a property.
      * @return Value of TypeV2
      * This property will hold Port Type.
      */
    public String getTypeV2() {
        return this.TypeV2;
    } // getTypeV2()

    /**
      * setType() set the value of a property.
      * @param value Value of Type
      * This property will hold Port Type.
      */
    public void setType(String value) {
        this.Type = value;
    } // setType()

    /**
      * setTypeV2() set the value of a property.
      * @param value Value of TypeV2
      * This property will hold Port Type.
      */
    public void setTypeV2(String value) {
        this.TypeV2 = value;
    } // setTypeV2()

    /**
      * getPortSpeed() get the value of a property.
      * @return Value of Speed
      * This property will hold Port Speed.
      */
    public Long getPortSpeed() {
        return this.PortSpeed;
    } // getPortSpeed()

    /**
      * getPortSpeedV2() get the value of a property.
      * @return Value of Speed
      * This property will hold Port Speed.
      */
    public Long getPortSpeedV2() {
        return this.PortSpeedV2;
    } // getPortSpeedV2()

    /**
      * setPortSpeed() set the value of a property.
      * @param value Value of speed
      * This property will hold Port Speed.
      */
    public void setPortSpeed(Long value) {
        this.PortSpeed = value;
    } // setPortSpeed()

    /**
      * setPortSpeedV2() set the value of a property.
      * @param value Value of speed
      * This property will hold Port Speed.
      */
    public void setPortSpeedV2(Long value) {
        this.PortSpeedV2 = value;
    } // setPortSpeedV2()

    /**
      * getPortNumber() get the value of a property.
      * @return Value of PortNumber
      */
    public String getPortNumber() {
        return this.PortNumber;
    } // getPortNumber()

    /**
      * getPortNumberV2() get the value of a property.
      * @return Value of PortNumberV2
      */
    public String getPortNumberV2() {
        return this.PortNumberV2;
    } // getPortNumberV2()

    /**
      * setPortNumber() set the value of a property.
      * @param value Value of PortNumber
      */
    public void setPortNumber(String value) {
        this.PortNumber = value;
    } // setPortNumber()

    /**
      * setPortNumberV2() set the value of a property.
      * @param value Value of PortNumberV2
      */
    public void setPortNumberV2(String value) {
        this.PortNumberV2 = value;
    } // setPortNumberV2()

    /**
      * getSlot() get the value of a property.
      * @return Value of Slot
      */
    public String getSlot() {
        return this.Slot;
    } // getSlot()

    /**
      * getSlotV2() get the value of a property.
      * @return Value of SlotV2
      */
    public String getSlotV2() {
        return this.SlotV2;
    } // getSlotV2()

    /**
      * setSlot() set the value of a property.
      * @param value Value of Slot
      */
    public void setSlot(String value) {
        this.Slot = value;
    } // setSlot()

    /**
      * setSlotV2() set the value of a property.
      * @param value Value of SlotV2
      */
    public void setSlotV2(String value) {
        this.SlotV2 = value;
    } // setSlotV2()

    /**
      * getIndex() get the value of a property.
      * @return Value of Index
      */
    public String getIndex() {
        return this.Index;
    } // getIndex()
            
    /**
      * getIndexV2() get the value of a property.
      * @return Value of IndexV2
      */
    public String getIndexV2() {
        return this.IndexV2;
    } // getIndexV2()

    /**
      * setIndex() set the value of a property.
      * @param value Value of Index
      */
    public void setIndex(String value) {
        this.Index = value;
    } // setIndex()

    /**
      * setIndexV2() set the value of a property.
      * @param value Value of IndexV2
      */
    public void setIndexV2(String value) {
        this.IndexV2 = value;
    } // setIndexV2()

    /**
      * getEnabledState() get the value of a property.
      * @return Value of EnabledState
      */
    public Integer getEnabledState() {
        return this.EnabledState;
    } // getEnabledState()

    /**
      * getEnabledStateV2() get the value of a property.
      * @return Value of EnabledStateV2
      */
    public Integer getEnabledStateV2() {
        return this.EnabledStateV2;
    } // getEnabledStateV2()

    /**
      * setEnabledState() set the value of a property.
      * @param value Value of EnabledState
      */
    public void setEnabledState(Integer value) {
        this.EnabledState = value;
    } // setEnabledState()

    /**
      * setEnabledStateV2() set the value of a property.
      * @param value Value of EnabledStateV2
      */
    public void setEnabledStateV2(Integer value) {
        this.EnabledStateV2 = value;
    } // setEnabledStateV2()

	
    /**
     * This class represents unique identifier of the entity 
     * 
     */
    public static class ID extends GraphEntity.ID {
        /**
         * Default ID Constructor
         */
        public ID() {
            this((String)null);
        } // ID()

        /**
         * ID Constructor when id is given
         */
        public ID(String id) {
            // Uses the TYPE constant; inside ID the field named Type is not in scope, so Type here
            // would mean the class.
            this(TYPE, id);
        } // ID(String)

        /**
         * ID Constructor when id & type is given
         */
        protected ID(Type entityType, String id) {
            super(entityType, id);
        } // ID(Type, String)

        /**
         *  {@inheritDoc}
         */
        public Object clone() {
            // Always rebuilds with GraphFCPort.TYPE.
            return new ID((String) id);
        } //  clone()

    } // class ID

} // class GraphFCPort
