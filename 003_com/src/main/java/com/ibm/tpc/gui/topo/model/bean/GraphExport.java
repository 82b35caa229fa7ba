package com.ibm.tpc.gui.topo.model.bean;

import com.ibm.tpc.gui.topo.model.GraphEntity;

import java.sql.Timestamp;

/**
 * This class represents an instance of storage entity type - EXPORT
 * 
 */
public class GraphExport extends GraphEntity {
    /**
     * Entity type
     */
    public static final Type TYPE = new Type("GraphExport", false);

    /**
     * Path field
     */
    protected String Path,
                     PathV2;
    /**
     * Cluster field
     */
    protected String Cluster,
                     ClusterV2;
    /**
     * DiscoveredTime field
     */
    protected Timestamp DiscoveredTime,
                        DiscoveredTimeV2;
    /**
     * IsActive field
     */
    protected Boolean IsActive,
                      IsActiveV2;

    /**
     * Default GraphExport Constructor
     */
    public GraphExport() {
        // Passes a null id on so the entity still gets an ID typed as GraphExport.
        this((String) null);
    } // GraphExport()

    /**
     * GraphExport Constructor when id is given
     */
    public GraphExport(String id) {
        // The string id is always wrapped in GraphExport.ID.
        this(new ID(id));
    } // GraphExport(String)

    /**
     * GraphExport Constructor when ID is given
     */
    public GraphExport(GraphEntity.ID entityID) {
        super(entityID);
    } // GraphExport(ID)

    /**
     * {@inheritDoc}
     */
    protected void merge(GraphEntity entity) {
        // Casting before super.merge means a wrong entity type fails with nothing changed.
        GraphExport o = (GraphExport) entity;
        super.merge(entity);
        // The other entity's current Path goes into PathV2; this entity's own Path is left
        // unchanged.
        setPathV2(o.Path);
        setClusterV2(o.Cluster);
        // The Timestamp reference is shared, not copied, so later changes to that object show
        // through both entities.
        setDiscoveredTimeV2(o.DiscoveredTime);
        // A null IsActive on the other entity is stored as null, not false.
        setIsActiveV2(o.IsActive);
    } // merge(GraphEntity)

    /**
     * {@inheritDoc}
     */
    protected void toString_helper(StringBuffer sb) {
        super.toString_helper(sb);
        // Only current values are printed; the V2 fields are left out.
        sb.append("Path="+ Path +",");
        sb.append("Cluster="+ Cluster +",");
        sb.append("DiscoveredTime="+ DiscoveredTime +",");
        sb.append("IsActive="+ IsActive +",");
    } // toString_helper(StringBuffer)

    /**
     * {@inheritDoc}
     */
    public Object clone() {
        // The clone gets its own ID with the same id string.
        GraphExport o = new GraphExport((ID) entityID.clone());
        // V2 fields are not copied, so they start null on the clone.
        clone_helper(o); return o;
    } //  clone()

    /**
     * {@inheritDoc}
     */
    protected void clone_helper(GraphEntity entity) {
        super.clone_helper(entity);
        GraphExport o = (GraphExport) entity;
        o.setPath(Path);
        o.setCluster(Cluster);
        // Shares the same Timestamp object with the source; changing it through one entity changes
        // what the other sees.
        o.setDiscoveredTime(DiscoveredTime);
        o.setIsActive(IsActive);
    } // clone_helper()

    /**
      * getPath() get the value of a property.
      * @return Value of Path
      */
    public String getPath() {
        return this.Path;
    } // getPath()

    /**
      * getPathV2() get the value of a property.
      * @return Value of PathV2
      */
    public String getPathV2() {
        return this.PathV2;
    } // getPathV2()

    /**
      * setPath() set the value of a property.
      * @param value Value of Path
      */
    public void setPath(String value) {
        this.Path = value;
    } // setPath()

    /**
      * setPathV2() set the value of a property.
      * @param value Value of PathV2
      */
    public void setPathV2(String value) {
        this.PathV2 = value;
    } // setPathV2()

    /**
      * getCluster() get the value of a property.
      * @return Value of Cluster
      */
    public String getCluster() {
        return this.Cluster;
    } // getCluster()

    /**
      * getClusterV2() get the value of a property.
      * @return Value of ClusterV2
      */
    public String getClusterV2() {
        return this.ClusterV2;
    } // getClusterV2()

    /**
      * setCluster() set the value of a property.
      * @param value Value of Cluster
      */
    public void setCluster(String value) {
        this.Cluster = value;
    } // setCluster()

    /**
      * setClusterV2() set the value of a property.
      * @param value Value of ClusterV2
      */
    public void setClusterV2(String value) {
        this.ClusterV2 = value;
    } // setClusterV2()

    /**
      * getDiscoveredTime() get the value of a property.
      * @return Value of DiscoveredTime
      */
    public Timestamp getDiscoveredTime() {
        return this.DiscoveredTime;
    } // getDiscoveredTime()

    /**
      * getDiscoveredTimeV2() get the value of a property.
      * @return Value of DiscoveredTimeV2
      */
    public Timestamp getDiscoveredTimeV2() {
        return this.DiscoveredTimeV2;
    } // getDiscoveredTimeV2()

    /**
      * setDiscoveredTime() set the value of a property.
      * @param value Value of DiscoveredTime
      */
    public void setDiscoveredTime(Timestamp value) {
        this.DiscoveredTime = value;
    } // setDiscoveredTime()

    /**
      * setDiscoveredTimeV2() set the value of a property.
      * @param value Value of DiscoveredTimeV2
      */
    public void setDiscoveredTimeV2(Timestamp value) {
        this.DiscoveredTimeV2 = value;
    } // setDiscoveredTimeV2()

    /**
      * getIsActive() get the value of a property.
      * @return Value of IsActive
      */
    public Boolean getIsActive() {
        return this.IsActive;
    } // getIsActive()

    /**
      * getIsActiveV2() get the value of a property.
      * @return Value of IsActiveV2
      */
    public Boolean getIsActiveV2() {
        return this.IsActiveV2;
    } // getIsActiveV2()

    /**
      * setIsActive() set the value of a property.
      * @param value Value of IsActive
      */
    public void setIsActive(Boolean value) {
        this.IsActive = value;
    } // setIsActive()

    /**
      * setIsActiveV2() set the value of a property.
      * @param value Value of IsActiveV2
      */
    public void setIsActiveV2(Boolean value) {
        this.IsActiveV2 = value;
    } // setIsActiveV2()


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
            // Always rebuilds with GraphExport.TYPE.
            return new ID((String) id);
        } //  clone()

    } // class ID

} // class GraphExport
