/*
 * Holds the properties of one storage volume as a graph entity keyed by an ID of TYPE: IO group,
 * preferred node, space, assignment, format, FlashCopy type, encryption, role, state and Easy Tier
 * data. Every property has a V2 twin. merge fills the twins from another volume's primary values
 * and leaves this volume's primary values as they were, so one object holds the kept value and the
 * incoming value together. clone_helper copies and toString_helper prints only the primary values.
 * The Integer constants are named for the Format and FlashCopyType fields.
 */
package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

public class GraphVolume extends GraphEntity {
    /**
     * If the class is serialized, this fixed value keeps stored data readable across builds while
     * the fields stay compatible; changing it makes data written earlier fail to load.
     */
    static final long serialVersionUID = -6302543930041447291L;

    public static final Type TYPE = new Type("GraphVolume", false);

    static public class ID extends GraphEntity.ID {
        public ID() {
            this((String) null);
        }

        public ID(String id) {
            this(TYPE, id);
        }

        protected ID(Type entityType, String id) {
            super(entityType, id);
        }

        /**
         * Builds a fresh ID from the same id string, so the copy is always typed with TYPE,
         * whatever type the source ID carried.
         */
        public Object clone() {
            return new ID((String) id);
        }
    }

    /**
     * Each constant is a distinct boxed object made by new Integer, so compare a Format value with
     * equals; == matches only this very object, not an equal value read elsewhere.
     */
    static public final Integer FORMAT_CKD_3380 = new Integer(0);
    static public final Integer FORMAT_FB = new Integer(1);
    static public final Integer FORMAT_CKD_3390 = new Integer(2);

    /**
     * Codes run from 0 to 3. Compare them with equals, for the same reason as the format codes.
     */
    static public final Integer FLASHCOPYTYPE_NONE = new Integer(0);
    static public final Integer FLASHCOPYTYPE_SOURCE = new Integer(1);
    static public final Integer FLASHCOPYTYPE_TARGET = new Integer(2);
    static public final Integer FLASHCOPYTYPE_SOURCETARGET = new Integer(3);

    /**
     * Each property below is paired with a V2 field that merge fills from the other volume; the
     * plain field holds this volume's own value.
     */
    protected String IOGroup;
    protected String IOGroupV2;
    protected String PreferredNode;
    protected String PreferredNodeV2;
    protected Long Capacity;
    protected Long CapacityV2;
    protected Boolean IsAssigned;
    protected Boolean IsAssignedV2;
    protected Integer Format;
    protected Integer FormatV2;
    protected Integer FlashCopyType;
    protected Integer FlashCopyTypeV2;
    protected Long UsedSpace;
    protected Long UsedSpaceV2;
    /**
     * Unlike the other flags this one is an Integer, not a Boolean, so it can hold any integer as
     * well as null.
     */
    protected Integer IsSeVolume;
    protected Integer IsSeVolumeV2;
    protected Boolean IsEncrypted;
    protected Boolean IsEncryptedV2;
    protected Boolean IsEncryptable;
    protected Boolean IsEncryptableV2;
    protected Integer Role;
    protected Integer RoleV2;
    protected Integer State;
    protected Integer StateV2;
    protected String EasyTier;
    protected String EasyTierV2;
    protected String EasyTierStatus;
    protected String EasyTierStatusV2;
    protected String Tiers;
    protected String TiersV2;
    protected String TierCapacities;
    protected String TierCapacitiesV2;

    public GraphVolume() {
        this((String) null);
    }

    public GraphVolume(String id) {
        this(new ID(id));
    }

    public GraphVolume(GraphEntity.ID entityID) {
        super(entityID);
    }

    /**
     * Example: with Capacity 100 here and 200 in entity, Capacity stays 100 and CapacityV2 becomes
     * 200. A null in entity, such as an unset State, sets StateV2 to null too. The V2 fields of
     * entity are never read.
     */
    protected void merge(GraphEntity entity) {
        GraphVolume o = (GraphVolume) entity;

        super.merge(entity);

        setIOGroupV2(o.IOGroup);
        setPreferredNodeV2(o.PreferredNode);
        setCapacityV2(o.Capacity);
        setIsAssignedV2(o.IsAssigned);
        setFormatV2(o.Format);
        setFlashCopyTypeV2(o.FlashCopyType);
        setUsedSpaceV2(o.UsedSpace);
        setIsSeVolumeV2(o.IsSeVolume);
        setIsEncryptedV2(o.IsEncrypted);
        setIsEncryptableV2(o.IsEncryptable);
        setRoleV2(o.Role);
        setStateV2(o.State);
        setEasyTierV2(o.EasyTier);
        setEasyTierStatusV2(o.EasyTierStatus);
        setTiersV2(o.Tiers);
        setTierCapacitiesV2(o.TierCapacities);
    }

    /**
     * Output is a run of name=value pairs appended after the superclass text, each ending in a
     * comma; null values print as null and V2 fields never appear.
     */
    protected void toString_helper(StringBuffer sb) {
        super.toString_helper(sb);

        sb.append("IOGroup=" + IOGroup + ",");
        sb.append("PreferredNode=" + PreferredNode + ",");
        sb.append("Capacity=" + Capacity + ",");
        sb.append("IsAssigned=" + IsAssigned + ",");
        sb.append("Format=" + Format + ",");
        sb.append("FlashCopyType=" + FlashCopyType + ",");
        sb.append("UsedSpace=" + UsedSpace + ",");
        sb.append("IsSeVolume=" + IsSeVolume + ",");
        sb.append("IsEncrypted=" + IsEncrypted + ",");
        sb.append("IsEncryptable=" + IsEncryptable + ",");
        sb.append("Role=" + Role + ",");
        sb.append("State=" + State + ",");
        sb.append("EasyTier=" + EasyTier + ",");
        sb.append("EasyTierStatus=" + EasyTierStatus + ",");
        sb.append("Tiers=" + Tiers + ",");
        sb.append("TierCapacities=" + TierCapacities + ",");
    }

    public Object clone() {
        // The cast requires entityID to be an instance of this class's ID; clone_helper then fills
        // the copy.
        GraphVolume o = new GraphVolume((ID) entityID.clone());
        clone_helper(o);
        return o;
    }

    protected void clone_helper(GraphEntity entity) {
        super.clone_helper(entity);

        GraphVolume o = (GraphVolume) entity;

        // Copying references is enough because String, Long, Integer and Boolean objects are
        // immutable. V2 values are not carried over by this method.
        o.setIOGroup(IOGroup);
        o.setPreferredNode(PreferredNode);
        o.setCapacity(Capacity);
        o.setIsAssigned(IsAssigned);
        o.setFormat(Format);
        o.setFlashCopyType(FlashCopyType);
        o.setUsedSpace(UsedSpace);
        o.setIsSeVolume(IsSeVolume);
        o.setIsEncrypted(IsEncrypted);
        o.setIsEncryptable(IsEncryptable);
        o.setRole(Role);
        o.setState(State);
        o.setEasyTier(EasyTier);
        o.setEasyTierStatus(EasyTierStatus);
        o.setTiers(Tiers);
        o.setTierCapacities(TierCapacities);
    }

    //////////////////////////////////////////////////////////
    // Property get/set methods

    // IOGroup
    public String getIOGroup() {
        return IOGroup;
    }

    /**
     * Returns the value stored by the last merge or by setIOGroupV2, or null if neither has run.
     */
    public String getIOGroupV2() {
        return IOGroupV2;
    }

    public void setIOGroup(String value) {
        this.IOGroup = value;
    }

    public void setIOGroupV2(String value) {
        this.IOGroupV2 = value;
    }

    // PreferredNode
    public String getPreferredNode() {
        return PreferredNode;
    }

    public String getPreferredNodeV2() {
        return PreferredNodeV2;
    }

    public void setPreferredNode(String value) {
        this.PreferredNode = value;
    }

    public void setPreferredNodeV2(String value) {
        this.PreferredNodeV2 = value;
    }

    // Capacity
    public Long getCapacity() {
        return Capacity;
    }

    public Long getCapacityV2() {
        return CapacityV2;
    }

    public void setCapacity(Long value) {
        this.Capacity = value;
    }

    public void setCapacityV2(Long value) {
        this.CapacityV2 = value;
    }

    // IsAssigned
    public Boolean getIsAssigned() {
        return IsAssigned;
    }

    public Boolean getIsAssignedV2() {
        return IsAssignedV2;
    }

    public void setIsAssigned(Boolean value) {
        this.IsAssigned = value;
    }

    public void setIsAssignedV2(Boolean value) {
        this.IsAssignedV2 = value;
    }

    // Format
    public Integer getFormat() {
        return Format;
    }

    public Integer getFormatV2() {
        return FormatV2;
    }

    /**
     * No check is made that the value is one of the FORMAT_ codes; any Integer, including null, is
     * stored.
     */
    public void setFormat(Integer value) {
        this.Format = value;
    }

    public void setFormatV2(Integer value) {
        this.FormatV2 = value;
    }

    // FlashCopyType
    public Integer getFlashCopyType() {
        return FlashCopyType;
    }

    public Integer getFlashCopyTypeV2() {
        return FlashCopyTypeV2;
    }

    /**
     * Stores any Integer as given, without limiting it to the FLASHCOPYTYPE_ codes.
     */
    public void setFlashCopyType(Integer value) {
        this.FlashCopyType = value;
    }

    public void setFlashCopyTypeV2(Integer value) {
        this.FlashCopyTypeV2 = value;
    }

    // UsedSpace
    public Long getUsedSpace() {
        return UsedSpace;
    }

    public Long getUsedSpaceV2() {
        return UsedSpaceV2;
    }

    public void setUsedSpace(Long value) {
        this.UsedSpace = value;
    }

    public void setUsedSpaceV2(Long value) {
        this.UsedSpaceV2 = value;
    }

    // IsSeVolume
    public Integer getIsSeVolume() {
        return IsSeVolume;
    }

    public Integer getIsSeVolumeV2() {
        return IsSeVolumeV2;
    }

    public void setIsSeVolume(Integer value) {
        this.IsSeVolume = value;
    }

    public void setIsSeVolumeV2(Integer value) {
        this.IsSeVolumeV2 = value;
    }

    // IsEncrypted
    public Boolean getIsEncrypted() {
        return IsEncrypted;
    }

    public Boolean getIsEncryptedV2() {
        return IsEncryptedV2;
    }

    public void setIsEncrypted(Boolean value) {
        this.IsEncrypted = value;
    }

    public void setIsEncryptedV2(Boolean value) {
        this.IsEncryptedV2 = value;
    }

    // IsEncryptable
    public Boolean getIsEncryptable() {
        return IsEncryptable;
    }

    public Boolean getIsEncryptableV2() {
        return IsEncryptableV2;
    }

    public void setIsEncryptable(Boolean value) {
        this.IsEncryptable = value;
    }

    public void setIsEncryptableV2(Boolean value) {
        this.IsEncryptableV2 = value;
    }

    // Role
    public Integer getRole() {
        return Role;
    }

    public Integer getRoleV2() {
        return RoleV2;
    }

    public void setRole(Integer value) {
        this.Role = value;
    }

    public void setRoleV2(Integer value) {
        this.RoleV2 = value;
    }

    // State
    public Integer getState() {
        return State;
    }

    public Integer getStateV2() {
        return StateV2;
    }

    public void setState(Integer value) {
        this.State = value;
    }

    public void setStateV2(Integer value) {
        this.StateV2 = value;
    }

    // EasyTier
    public String getEasyTier() {
        return EasyTier;
    }

    public String getEasyTierV2() {
        return EasyTierV2;
    }

    public void setEasyTier(String value) {
        this.EasyTier = value;
    }

    public void setEasyTierV2(String value) {
        this.EasyTierV2 = value;
    }

    // EasyTierStatus
    public String getEasyTierStatus() {
        return EasyTierStatus;
    }

    public String getEasyTierStatusV2() {
        return EasyTierStatusV2;
    }

    public void setEasyTierStatus(String value) {
        this.EasyTierStatus = value;
    }

    public void setEasyTierStatusV2(String value) {
        this.EasyTierStatusV2 = value;
    }

    // Tiers
    public String getTiers() {
        return Tiers;
    }

    public String getTiersV2() {
        return TiersV2;
    }

    /**
     * The tier list is kept as an uninterpreted string; nothing here parses it or checks it
     * against TierCapacities.
     */
    public void setTiers(String value) {
        this.Tiers = value;
    }

    public void setTiersV2(String value) {
        this.TiersV2 = value;
    }

    // TierCapacities
    public String getTierCapacities() {
        return TierCapacities;
    }

    public String getTierCapacitiesV2() {
        return TierCapacitiesV2;
    }

    /**
     * Stored as given, with no check that it lines up with the value of Tiers.
     */
    public void setTierCapacities(String value) {
        this.TierCapacities = value;
    }

    public void setTierCapacitiesV2(String value) {
        this.TierCapacitiesV2 = value;
    }
}
