package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

/**
 * Graph node for a tape library; each attribute has a current value plus a V2 value that only
 * merge fills from another instance of the same type.
 */
public class GraphTapeLibrary
    extends com.ibm.tpc.gui.topo.model.GraphEntity {
    /**
     * Changing this value breaks deserialization of instances written with the old value.
     */
    static final long serialVersionUID = 6830443272429371452L;

    /**
     * The second argument is false here, while every association type in this package passes true.
     */
    public final static com.ibm.tpc.gui.topo.model.GraphEntity.Type TYPE = new GraphEntity.Type("GraphTapeLibrary", false);

    protected java.lang.String Vendor;
    protected java.lang.String VendorV2;
    protected java.lang.String Model;
    protected java.lang.String ModelV2;
    protected java.lang.String SerialNumber;
    protected java.lang.String SerialNumberV2;
    protected java.lang.String FirmwareVersion;
    protected java.lang.String FirmwareVersionV2;
    protected java.lang.Integer NumOfDrives;
    protected java.lang.Integer NumOfDrivesV2;
    protected java.lang.Integer NumOfCartridges;
    protected java.lang.Integer NumOfCartridgesV2;
    protected java.lang.Integer MaxNumOfCartridges;
    protected java.lang.Integer MaxNumOfCartridgesV2;
    protected java.lang.String DefaultElementManager;
    protected java.lang.String DefaultElementManagerV2;
    protected java.lang.String ElementManager;
    protected java.lang.String ElementManagerV2;

    /**
     * The id is null; the cast picks the String constructor over the GraphEntity.ID one.
     */
    public GraphTapeLibrary() {
        this((String) null);
    }

    public GraphTapeLibrary(String id) {
        this(new GraphTapeLibrary.ID(id));
    }

    public GraphTapeLibrary(GraphEntity.ID entityID) {
        super(entityID);
    }

    /**
     * Throws ClassCastException unless entity is a GraphTapeLibrary; only V2 fields change, and
     * the current values stay as they were.
     */
    protected void merge(GraphEntity entity) {
        GraphTapeLibrary o = (GraphTapeLibrary) entity;

        // The superclass merges its own state first; the V2 assignments below do not depend on it.
        super.merge(entity);

        // the other entity's current values become this entity's V2 values
        setVendorV2(o.Vendor);
        // Null values are copied as they are, so a null in the other entity clears the matching V2
        // field.
        setModelV2(o.Model);
        setSerialNumberV2(o.SerialNumber);
        setFirmwareVersionV2(o.FirmwareVersion);
        setNumOfDrivesV2(o.NumOfDrives);
        setNumOfCartridgesV2(o.NumOfCartridges);
        setMaxNumOfCartridgesV2(o.MaxNumOfCartridges);
        setDefaultElementManagerV2(o.DefaultElementManager);
        setElementManagerV2(o.ElementManager);
    }

    /**
     * Appends current values only, each followed by a comma, so the output ends with a trailing
     * comma; V2 values never appear.
     */
    protected void toString_helper(StringBuffer sb) {
        super.toString_helper(sb);
        sb.append("Vendor=" + Vendor + ",");
        sb.append("Model=" + Model + ",");
        sb.append("SerialNumber=" + SerialNumber + ",");
        sb.append("FirmwareVersion=" + FirmwareVersion + ",");
        sb.append("NumOfDrives=" + NumOfDrives + ",");
        sb.append("NumOfCartridges=" + NumOfCartridges + ",");
        sb.append("MaxNumOfCartridges=" + MaxNumOfCartridges + ",");
        sb.append("DefaultElementManager=" + DefaultElementManager + ",");
        sb.append("ElementManager=" + ElementManager + ",");
    }

    /**
     * The copy gets a cloned ID; the cast fails if entityID is not a GraphTapeLibrary.ID.
     */
    public Object clone() {
        GraphTapeLibrary o = new GraphTapeLibrary((GraphTapeLibrary.ID) entityID.clone());

        clone_helper(o);

        return o;
    }

    /**
     * Copies current values only, so V2 fields on the copy stay null until a later merge; Strings
     * and Integers are immutable, so sharing them is harmless.
     */
    protected void clone_helper(GraphEntity entity) {
        super.clone_helper(entity);

        GraphTapeLibrary o = (GraphTapeLibrary) entity;

        o.setVendor(Vendor);
        o.setModel(Model);
        o.setSerialNumber(SerialNumber);
        o.setFirmwareVersion(FirmwareVersion);
        o.setNumOfDrives(NumOfDrives);
        o.setNumOfCartridges(NumOfCartridges);
        o.setMaxNumOfCartridges(MaxNumOfCartridges);
        o.setDefaultElementManager(DefaultElementManager);
        o.setElementManager(ElementManager);
    }

    /**
     * Gets Vendor.
     *
     * @return a java.lang.String
     */
    public java.lang.String getVendor() {
        return Vendor;
    }

    /**
     * Gets VendorV2.
     *
     * @return a java.lang.String
     */
    public java.lang.String getVendorV2() {
        return VendorV2;
    }

    /**
     * Sets Vendor.
     *
     * @param value a java.lang.String
     */
    public void setVendor(java.lang.String value) {
        this.Vendor = value;
    }

    /**
     * Sets VendorV2.
     *
     * @param value a java.lang.String
     */
    public void setVendorV2(java.lang.String value) {
        this.VendorV2 = value;
    }

    /**
     * Gets Model.
     *
     * @return a java.lang.String
     */
    public java.lang.String getModel() {
        return Model;
    }

    /**
     * Gets ModelV2.
     *
     * @return a java.lang.String
     */
    public java.lang.String getModelV2() {
        return ModelV2;
    }

    /**
     * Sets Model.
     *
     * @param value a java.lang.String
     */
    public void setModel(java.lang.String value) {
        this.Model = value;
    }

    /**
     * Sets ModelV2.
     *
     * @param value a java.lang.String
     */
    public void setModelV2(java.lang.String value) {
        this.ModelV2 = value;
    }

    /**
     * Gets SerialNumber.
     *
     * @return a java.lang.String
     */
    public java.lang.String getSerialNumber() {
        return SerialNumber;
    }

    /**
     * Gets SerialNumberV2.
     *
     * @return a java.lang.String
     */
    public java.lang.String getSerialNumberV2() {
        return SerialNumberV2;
    }

    /**
     * Sets SerialNumber.
     *
     * @param value a java.lang.String
     */
    public void setSerialNumber(java.lang.String value) {
        this.SerialNumber = value;
    }

    /**
     * Sets SerialNumberV2.
     *
     * @param value a java.lang.String
     */
    public void setSerialNumberV2(java.lang.String value) {
        this.SerialNumberV2 = value;
    }

    /**
     * Gets FirmwareVersion.
     *
     * @return a java.lang.String
     */
    public java.lang.String getFirmwareVersion() {
        return FirmwareVersion;
    }

    /**
     * Gets FirmwareVersionV2.
     *
     * @return a java.lang.String
     */
    public java.lang.String getFirmwareVersionV2() {
        return FirmwareVersionV2;
    }

    /**
     * Sets FirmwareVersion.
     *
     * @param value a java.lang.String
     */
    public void setFirmwareVersion(java.lang.String value) {
        this.FirmwareVersion = value;
    }

    /**
     * Sets FirmwareVersionV2.
     *
     * @param value a java.lang.String
     */
    public void setFirmwareVersionV2(java.lang.String value) {
        this.FirmwareVersionV2 = value;
    }

    /**
     * Gets NumOfDrives.
     *
     * @return a java.lang.Integer
     */
    public java.lang.Integer getNumOfDrives() {
        return NumOfDrives;
    }

    /**
     * Gets NumOfDrivesV2.
     *
     * @return a java.lang.Integer
     */
    public java.lang.Integer getNumOfDrivesV2() {
        return NumOfDrivesV2;
    }

    /**
     * Sets NumOfDrives.
     *
     * @param value a java.lang.Integer
     */
    public void setNumOfDrives(java.lang.Integer value) {
        this.NumOfDrives = value;
    }

    /**
     * Sets NumOfDrivesV2.
     *
     * @param value a java.lang.Integer
     */
    public void setNumOfDrivesV2(java.lang.Integer value) {
        this.NumOfDrivesV2 = value;
    }

    /**
     * Gets NumOfCartridges.
     *
     * @return a java.lang.Integer
     */
    public java.lang.Integer getNumOfCartridges() {
        return NumOfCartridges;
    }

    /**
     * Gets NumOfCartridgesV2.
     *
     * @return a java.lang.Integer
     */
    public java.lang.Integer getNumOfCartridgesV2() {
        return NumOfCartridgesV2;
    }

    /**
     * Sets NumOfCartridges.
     *
     * @param value a java.lang.Integer
     */
    public void setNumOfCartridges(java.lang.Integer value) {
        this.NumOfCartridges = value;
    }

    /**
     * Sets NumOfCartridgesV2.
     *
     * @param value a java.lang.Integer
     */
    public void setNumOfCartridgesV2(java.lang.Integer value) {
        this.NumOfCartridgesV2 = value;
    }

    /**
     * Gets MaxNumOfCartridges.
     *
     * @return a java.lang.Integer
     */
    public java.lang.Integer getMaxNumOfCartridges() {
        return MaxNumOfCartridges;
    }

    /**
     * Gets MaxNumOfCartridgesV2.
     *
     * @return a java.lang.Integer
     */
    public java.lang.Integer getMaxNumOfCartridgesV2() {
        return MaxNumOfCartridgesV2;
    }

    /**
     * Sets MaxNumOfCartridges.
     *
     * @param value a java.lang.Integer
     */
    public void setMaxNumOfCartridges(java.lang.Integer value) {
        this.MaxNumOfCartridges = value;
    }

    /**
     * Sets MaxNumOfCartridgesV2.
     *
     * @param value a java.lang.Integer
     */
    public void setMaxNumOfCartridgesV2(java.lang.Integer value) {
        this.MaxNumOfCartridgesV2 = value;
    }

    /**
     * Gets DefaultElementManager.
     *
     * @return a java.lang.String
     */
    public java.lang.String getDefaultElementManager() {
        return DefaultElementManager;
    }

    /**
     * Gets DefaultElementManagerV2.
     *
     * @return a java.lang.String
     */
    public java.lang.String getDefaultElementManagerV2() {
        return DefaultElementManagerV2;
    }

    /**
     * Sets DefaultElementManager.
     *
     * @param value a java.lang.String
     */
    public void setDefaultElementManager(java.lang.String value) {
        this.DefaultElementManager = value;
    }

    /**
     * Sets DefaultElementManagerV2.
     *
     * @param value a java.lang.String
     */
    public void setDefaultElementManagerV2(java.lang.String value) {
        this.DefaultElementManagerV2 = value;
    }

    /**
     * Gets ElementManager.
     *
     * @return a java.lang.String
     */
    public java.lang.String getElementManager() {
        return ElementManager;
    }

    /**
     * Gets ElementManagerV2.
     *
     * @return a java.lang.String
     */
    public java.lang.String getElementManagerV2() {
        return ElementManagerV2;
    }

    /**
     * Sets ElementManager.
     *
     * @param value a java.lang.String
     */
    public void setElementManager(java.lang.String value) {
        this.ElementManager = value;
    }

    /**
     * Sets ElementManagerV2.
     *
     * @param value a java.lang.String
     */
    public void setElementManagerV2(java.lang.String value) {
        this.ElementManagerV2 = value;
    }

    /**
     * Identifier that ties an id string to GraphTapeLibrary.TYPE.
     */
    public static class ID
        extends com.ibm.tpc.gui.topo.model.GraphEntity.ID {
        public ID() {
            // Null id; the one-argument String constructor is chosen.
            this(null);
        }

        public ID(String id) {
            this(GraphTapeLibrary.TYPE,
                    id);
        }

        /**
         * Protected so a subclass can pass a different type with the same id.
         */
        protected ID(com.ibm.tpc.gui.topo.model.GraphEntity.Type entityType,
                String id) {
            super(entityType,
                    id);
        }

        public Object clone() {
            // The clone keeps the id but always takes GraphTapeLibrary.TYPE, even if this instance
            // was built with another type.
            return new GraphTapeLibrary.ID((String) id);
        }
    }
}
