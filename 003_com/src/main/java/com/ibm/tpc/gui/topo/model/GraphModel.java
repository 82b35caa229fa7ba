package com.ibm.tpc.gui.topo.model;

import java.io.Serializable;
import java.text.CollationKey;
import java.text.RuleBasedCollator;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Establishes a collection of GraphEntities.
 * The entire collection can be searched for elements using different types of criteria.
 * Elements can also be added or removed from the collection.
 */
public class GraphModel implements Serializable, Cloneable {
    protected ID modelID;
    protected Hashtable store;
    protected boolean isWithPerfData;
    protected boolean isWithZoneData;
    protected Hashtable groupByCapabilitiesH; // scoped type -> group-by mode


    /**
     * Creates a GraphModel identified by the specified ID.
     * 
     * @param modelID - the ID that identifies this GraphModel.
     */
    public GraphModel(ID modelID) {
        this.modelID = modelID;

        // Two-level index: the outer key is the entity type and the inner table maps each entity
        // ID of that type to its entity. Every lookup first selects the inner table by the type
        // taken from the ID.
        store = new Hashtable(); // Hashtable<Type, Hashtable<Entity.ID, Entity>>
        groupByCapabilitiesH = new Hashtable();

        // Runs during construction, so an override in a subclass runs before that subclass's own
        // field initializers.
        initGroupByCapabilities();
    }

    /**
     * See Object.clone().
     */
    public Object clone() {
        // The copy is built around the same ID instance as this model, so the version assignments
        // below and any later version change are seen by both models.
        GraphModel that = new GraphModel(modelID);

        // Hashtable.clone is shallow: the per-type inner tables are shared, so put or remove on a
        // type that already exists changes both models. Adding a new type changes only one.
        that.store = (Hashtable)(this.store.clone()); // Hashtable<Type, Hashtable<Entity.ID, Entity>>
        that.isWithPerfData = this.isWithPerfData;
        that.isWithZoneData = this.isWithZoneData;
        that.groupByCapabilitiesH = (Hashtable)(this.groupByCapabilitiesH.clone());

        that.modelID.version1 = this.modelID.version1;
        that.modelID.version2 = this.modelID.version2;

        return that;
    }

    /**
     * Returns a non-null string representing this GraphModel, suitable for printing.
     * The string contents includes each GraphEntity in this model.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();

        sb.append("GraphModel(");
        sb.append("modelID=" + this.modelID);
        sb.append(", isWithPerfData=" + this.isWithPerfData + ", isWithZoneData=" + this.isWithZoneData);

        // sort the types in the collections
        Vector v = new Vector();
        Enumeration typeEnumeration = this.store.keys();
        while (typeEnumeration.hasMoreElements())
        {
            GraphEntity.Type type = (GraphEntity.Type)(typeEnumeration.nextElement());
            v.add(type);
        } // end-while

        // Hashtable key order is unspecified, so the types are sorted by the string form of their
        // underlying type to give a stable listing.
        Collections.sort(v, new Comparator()
        {
            public boolean equals(Object obj)
            {
                return super.equals(obj);
            }

            public int compare(Object o1, Object o2)
            {
                String str1 = ((GraphEntity.Type)o1).getType().toString();
                String str2 = ((GraphEntity.Type)o2).getType().toString();

                return str1.compareTo(str2);
            } // end-compare()
        } // end of new Comparator()
        ); // end-Collections.sort()


        for (int i=0; i<v.size(); i++)
        {
            GraphEntity.Type type = (GraphEntity.Type)(v.elementAt(i));
            sb.append("\r\n  " + type + ":");

            // Never null here, because the type was just taken from the store's own keys.
            Hashtable h = (Hashtable)(this.store.get(type));

            Enumeration valueEnumeration = h.elements();

            while (valueEnumeration.hasMoreElements())
            {
                Object value = valueEnumeration.nextElement();
                sb.append("\r\n    " + value);
            } // end-while
        } // end-for

        sb.append("\r\n)");
        return sb.toString();
    }

    //////////////////////

    private boolean equals(GraphModel other) {
        if (other == null) {
            return false;
        }

        if (other == this) {
            return true;
        }

        // compare modelID

        if (!this.modelID.equals(other.getModelID())) {
            return false;
        }

        // compare store

        if (!this.store.equals(other.store)) {
            return false;
        }

        return true;
    }

    //////////////////////

    /**
     * See Object.equals().
     */
    public boolean equals(Object o)
    {
        if (o == null) {
            return false;
        }

        // type check and cast
        if (o == this) {
            return true;
        } else

        if (!(o instanceof GraphModel)) {
            return false;
        }

        GraphModel other = (GraphModel)o;
        return equals(other);
    }

    //////////////////////

    /**
     * See Object.hashCode().
     */
    public int hashCode()
    {
        // Uses only the model ID, so changing the ID while the model sits in a hashed collection
        // makes it unreachable there.
        return this.modelID.hashCode();
    }

    //////////////////////

    /**
     * Compares this GraphModel with another one by their model IDs.
     */
    public int compareTo(Object o)
    {
        // Throws ClassCastException if the argument is not a GraphModel. A cast failure on the
        // stored ID is passed through unchanged.
        Comparable thisID = (Comparable)(this.getModelID());
        ID otherID = ((GraphModel)o).getModelID();

        return thisID.compareTo(otherID);
    } // end-compareTo()

    /////// getters/setters

    /**
     * Returns the identifier which identifies the GraphModel.
     */
    public ID getModelID() {
        return this.modelID;
    }

    /**
     * Re-assigns the identifier for the GraphModel to the specified identifier.
     */
    public void setModelID(ID modelID) {
        this.modelID = modelID;
    }

    /**
     * Observe the identifier specified.
     * Returns the GraphEntity with the specified identifier, else returns null.
     */
    public GraphEntity get(GraphEntity.ID entityID) {
        // A null ID yields null, and so does a type with no entries.
        if (entityID == null) {
            return null;
        }
        GraphEntity.Type entityType = entityID.getType();
        Hashtable h = (Hashtable)(this.store.get(entityType));

        GraphEntity entity = null;

        if (h != null) {
            entity = (GraphEntity)(h.get(entityID));
        } // end-if

        return entity;
    }

    /**
     * Returns an enumeration of GraphEntities of the specified type.
     */
    public Enumeration enumerate(GraphEntity.Type entityType) {
        Hashtable h = (Hashtable)(this.store.get(entityType));
        // An unknown type gives an empty enumeration rather than null, so callers can loop without
        // a check.
        return (h == null) ? (new Vector()).elements() : h.elements();
    }

    /**
     * Returns an enumeration of GraphEntity IDs of the specified type.
     */
    public Enumeration enumerateID(GraphEntity.Type entityType) {
        Hashtable h = (Hashtable)(this.store.get(entityType));
        return (h == null) ? (new Vector()).elements() : h.keys();
    }

    /**
     * Returns an enumeration of peer GraphEntities of the specified type and belonging to the specified GraphEntity ID.
     */
    public Enumeration associator(GraphEntity.Type entityType, GraphEntity.ID entityID) {
        Vector v = new Vector();

        // Any type that is not an association type yields an empty result. For an association
        // type, every association is scanned, giving O(n) work per call.
        if (entityType.isAssociation()) {
            Enumeration enumeration = this.enumerate(entityType);

            while (enumeration.hasMoreElements()) {
                GraphAssociation assoc = (GraphAssociation) enumeration.nextElement();

                GraphEntity.ID id1 = assoc.getFromID();
                GraphEntity.ID id2 = assoc.getToID();
                GraphEntity entity2, entity1;

                // id1 -> id2
                if (id1 != null && id1.equals(entityID)) {
                    entity2 = this.get(id2);
                    // Peers whose entity is not in this model are skipped without notice.
                    if (entity2 != null) {
                        v.add(entity2);
                    }
                } // end-if

                // id1 <- id2
                if (id2 != null && id2.equals(entityID)) {
                    entity1 = this.get(id1);
                    if (entity1 != null) {
                        v.add(entity1);
                    }
                } // end-if
            } // end-while
        } // end-if

        return v.elements();
    }

    /**
     * Returns an enumeration of the peer GraphEntity IDs of the specified type and belonging to the specified ID.
     */
    public Enumeration associatorID(GraphEntity.Type entityType, GraphEntity.ID entityID)
    {
        Vector v = new Vector();

        if (entityType.isAssociation())
        {
            Enumeration enumeration = this.enumerate(entityType);

            while (enumeration.hasMoreElements())
            {
                GraphAssociation assoc = (GraphAssociation)(enumeration.nextElement());

                GraphEntity.ID id1 = assoc.getFromID();
                GraphEntity.ID id2 = assoc.getToID();

                // id1 -> id2
                if (id1 != null && id1.equals(entityID))
                {
                    // Unlike associator, the peer ID is added even when the peer is absent from
                    // the model, and it may be null.
                    v.add(id2);
                } // end-if

                // id1 <- id2
                if (id2 != null && id2.equals(entityID))
                {
                    v.add(id1);
                } // end-if

            } // end-while

        } // end-if

        return v.elements();
    }

    /**
     * Returns an enumeration of peer GraphAssociations of the specified type and belonging to the specified ID.
     */
    public Enumeration reference(GraphEntity.Type entityType, GraphEntity.ID entityID)
    {
        Vector v = new Vector();

        if (entityType.isAssociation())
        {
            Enumeration enumeration = this.enumerate(entityType);

            while (enumeration.hasMoreElements())
            {
                GraphAssociation assoc = (GraphAssociation)(enumeration.nextElement());

                GraphEntity.ID id1 = assoc.getFromID();
                GraphEntity.ID id2 = assoc.getToID();

                // id1 -> id2
                if (id1 != null && id1.equals(entityID))
                {
                    // An association whose two ends both equal entityID is added twice.
                    v.add(assoc);
                } // end-if

                // id1 <- id2
                if (id2 != null && id2.equals(entityID))
                {
                    v.add(assoc);
                } // end-if

            } // end-while

        } // end-if

        return v.elements();
    }

    /**
     * Returns an enumeration of the GraphAssociation IDs of the specified type and belonging to the specified ID.
     */
    public Enumeration referenceID(GraphEntity.Type entityType, GraphEntity.ID entityID)
    {
        Vector v = new Vector();

        if (entityType.isAssociation())
        {
            Enumeration enumeration = this.enumerateID(entityType);
            // This is taken from the same table as the ID enumeration above. If the type is
            // unknown that enumeration is empty, so h is never dereferenced while null.
            Hashtable h = (Hashtable)(this.store.get(entityType));

            while (enumeration.hasMoreElements())
            {
                GraphEntity.ID id = (GraphEntity.ID)(enumeration.nextElement());

                GraphAssociation assoc = (GraphAssociation)(h.get(id));

                GraphEntity.ID id1 = assoc.getFromID();
                GraphEntity.ID id2 = assoc.getToID();

                // id1 -> id2
                if (id1 != null && id1.equals(entityID))
                {
                    v.add(id);
                } // end-if

                // id1 <- id2
                if (id2 != null && id2.equals(entityID))
                {
                    v.add(id);
                } // end-if

            } // end-while

        } // end-if

        return v.elements();
    }

    /**
     * Returns an enumeration of the GraphEntity types within this GraphModel.
     */
    public Enumeration enumerateType() {
        return this.store.keys();
    }

    /**
     * Adds the specified GraphEntity with the specified version identifier to the collection.
     */
    public void put(GraphEntity entity, Integer version) {
        GraphEntity.ID entityID = entity.getEntityID();

        // The entity is bound to this model even when only its version is merged into an existing
        // entity below.
        entity.setGraphModel(this);

        GraphEntity.Type entityType = entityID.getType();
        Hashtable h = (Hashtable)(this.store.get(entityType));

        if (h == null) {
            h = new Hashtable();
            this.store.put(entityType, h);
        } // end-if

        // The first entity stored under an ID stays in the table. A later entity with the same ID
        // is attached to it as another version instead of replacing it.
        GraphEntity prevEntity = (GraphEntity)(h.get(entityID));
        if (prevEntity == null)
        {
            h.put(entityID, entity);
        } else {
            prevEntity.addVersion(version, entity);
        } // end-if

        // automatically assign the version if it has not been assigned to model id
        if (this.modelID.version1 == null) {
            this.modelID.version1 = version;
        } // end-if

        if (this.modelID.version2 == null) {
            this.modelID.version2 = version;
        } // end-if
    } // end-put()

    /**
     * Adds the specified GraphEntity to the collection.
     * The entity's graph model is left unchanged.
     */
    public void put(GraphEntity entity) {
        GraphEntity.ID entityID = entity.getEntityID();

        GraphEntity.Type entityType = entityID.getType();
        Hashtable h = (Hashtable)(this.store.get(entityType));

        if (h == null) {
            h = new Hashtable();
            this.store.put(entityType, h);
        } // end-if

        // Unlike put(entity, version), this replaces any entity already stored under the ID. It
        // also leaves the entity's model reference and the model versions untouched.
        h.put(entityID, entity);
    }

    /**
     * Removes the GraphEntity specified by the entityID.
     */
    public GraphEntity remove(GraphEntity.ID entityID) {
        // Throws NullPointerException on a null ID, unlike get.
        GraphEntity.Type entityType = entityID.getType();
        Hashtable h = (Hashtable)(this.store.get(entityType));

        GraphEntity entity = null;

        if (h != null) {
            entity = (GraphEntity)(h.remove(entityID));
        } // end-if

        return entity;
    }

    /**
     * Removes all of the GraphEntities of the specified type.
     */
    public Vector removeAll(GraphEntity.Type entityType) {
        Hashtable h = (Hashtable)(this.store.get(entityType));

        if (h != null) {
            // The entities are copied out before the table is cleared, so the returned Vector
            // stays filled.
            Vector v = new Vector(h.values());
            h.clear();
            this.store.remove(entityType);
            return v;
        } else {
            return new Vector();
        } // end-if
    }

    /**
     * Removes all of the GraphEntities from the GraphModel.
     */
    public void clear() {
        // Only the store and the two flags are reset. The model ID, its versions and the group-by
        // table keep their values.
        this.store = new Hashtable(); // Hashtable<Type, Hashtable<Entity.ID, Entity>>
        this.isWithPerfData = false;
        this.isWithZoneData = false;
    } // end-clear()

    /**
     * Returns the number of GraphEntities of the specified type.
     */
    public int size(GraphEntity.Type entityType) {
        Hashtable h = (Hashtable)(this.store.get(entityType));
        return (h == null) ? 0 : h.size();
    }

    /**
     * Returns true if the GraphEntity collection is empty.
     */
    public boolean isEmpty() {
        boolean isEmpty = true;

        // A type may remain as a key with an empty inner table after remove, so every table is
        // checked rather than just the store itself.
        Enumeration enumeration = this.store.elements();
        while (enumeration.hasMoreElements()) {
            Hashtable h = (Hashtable)(enumeration.nextElement());
            if (!h.isEmpty()) {
                isEmpty = false;
                break;
            }
        } // end-while

        return isEmpty;
    }

    /**
     * Returns true if the GraphModel contains performance data.
     */
    public boolean isWithPerfData() {
        return this.isWithPerfData;
    }

    /**
     * Specify if this GraphModel contains performance data.
     */
    public void setWithPerfData(boolean b) {
        this.isWithPerfData = b;
    }

    /**
     * Returns true if this GraphModel contains zone data.
     */
    public boolean isWithZoneData() {
        return this.isWithZoneData;
    }

    /**
     * Specify if this GraphModel contains zone data.
     */
    public void setWithZoneData(boolean b) {
        this.isWithZoneData = b;
    }

    /**
     * Initialize the "grouped-by" capabilities of the GraphModel.
     * Does nothing by default.
     */
    protected void initGroupByCapabilities()
    {
    }

    /**
     * Returns the "grouped-by" capabilities for one GraphScopedType.
     */
    public Integer getGroupByCapabilities(GraphScopedType scopedType)
    {
        // Returns null for a scoped type with no registered capability. By default no capabilities
        // are registered.
        return (Integer)(groupByCapabilitiesH.get(scopedType));
    }

    /**
     * Returns the store's internal.
     * @return internal store
     */
    public Hashtable getStore()
    {
        // Returns the live table, not a copy. Changes made through it bypass the put and remove
        // logic.
        return this.store;
    }

    /**
     * Applies the scope to the model. Does nothing by default.
     */
    public void applyScope()
    {
    }

    /**
     * Applies a model specific update. Does nothing by default.
     */
    public void applySpecificUpdate()
    {
    }

    /**
     * Computes and sets the collation key of every entity from its display name.
     */
    public void applyCollationKey()
    {
        // Uses the collator for the default locale, so keys made under different default locales
        // do not compare meaningfully.
        RuleBasedCollator collator = (RuleBasedCollator)(RuleBasedCollator.getInstance());

        Enumeration enumeration = this.store.elements();

        while (enumeration.hasMoreElements())
        {
            Hashtable h = (Hashtable)(enumeration.nextElement());
            Enumeration entityEnumeration = h.elements();

            while (entityEnumeration.hasMoreElements())
            {
                GraphEntity entity = (GraphEntity)(entityEnumeration.nextElement());

                String s = entity.getDisplayName();
                // Entities without a display name keep whatever collation key they had before.
                if (s != null)
                {
                    CollationKey collationKey = collator.getCollationKey(s);
                    entity.setCollationKey(collationKey);
                } // end-if
            } // end-while
        } // end-while
    } // end-applyCollationKey()

    /**
     * Applies the specified grouping to the model.
     */
    public void applyGrouping(Hashtable groupBySet)
    {
        // default no-op
    } // end-applyGrouping()

    /**
     * Applies the specified filtering level to the model.
     */
    public void applyFiltering(int filteringLevel)
    {
        // default no-op
    } // end-applyFiltering()

    /**
     * Applies the specified alert list to the model.
     */
    public void applyAlertList(GraphModelAlertList alertListModel)
    {
        // default no-op
    } // end-applyAlertList()

    /**
     * Record the initial baseline version from which this GraphModel was created.
     */
    public void setInitialVersion(Integer version1)
    {
        this.modelID.version1 = version1;
    }

    /**
     * Record the final baseline version to which this GraphModel was updated.
     */
    public void setFinalVersion(Integer version)
    {
        this.modelID.version2 = version;
    }

    /**
     * Returns the initial baseline version from which this GraphModel was created.
     */
    public Integer getInitialVersion()
    {
        return this.modelID.version1;
    }

    /**
     * Returns the final baseline version to which this GraphModel was updated.
     */
    public Integer getFinalVersion()
    {
        return this.modelID.version2;
    }

    //////////////// changed related

    /**
     * Append entities in new model into the current model.
     */
    public GraphModel appendModel(GraphModel newModel) {
        Enumeration typeEnum = newModel.enumerateType();
        while (typeEnum.hasMoreElements()) {
            GraphEntity.Type type = (GraphEntity.Type)typeEnum.nextElement();

            Enumeration entityEnum = newModel.enumerate(type);
            while (entityEnum.hasMoreElements()) {
                GraphEntity entity = (GraphEntity)entityEnum.nextElement();

                // Uses the replacing put: an entity in newModel overwrites the one here with the
                // same ID, no versions are merged, and the entities stay bound to their previous
                // model.
                this.put(entity);
            }
        }

        return this;
    }

    /**
     * Marks every entity of this GraphModel as inexistent with unknown health status.
     */
    public GraphModel applyBase() {
        Enumeration typeEnum = this.enumerateType();
        while (typeEnum.hasMoreElements()) {
            GraphEntity.Type type = (GraphEntity.Type)typeEnum.nextElement();

            Enumeration entityEnum = this.enumerate(type);
            while (entityEnum.hasMoreElements()) {
                GraphEntity entity = (GraphEntity)entityEnum.nextElement();

                // Sets the change status for every entity of every type, including association
                // types.
                entity.setChangeRoverStatus(GraphModelConstant.STATUS_INEXISTENT);
                entity.setHealthStatus(GraphModelConstant.STATUS_UNKNOWN);
            } // entitEnum
        } // typeEnum

        return this;
    }

    /**
     * Resets the change status of every entity of this GraphModel back to normal.
     */
    public GraphModel resetToNormal() {
        Enumeration typeEnum = this.enumerateType();
        while (typeEnum.hasMoreElements()) {
            GraphEntity.Type type = (GraphEntity.Type)typeEnum.nextElement();

            Enumeration entityEnum = this.enumerate(type);
            while (entityEnum.hasMoreElements()) {
                GraphEntity entity = (GraphEntity)entityEnum.nextElement();

                entity.setChangeRoverStatus(GraphModelConstant.STATUS_NORMAL);
            } // entitEnum
        } // typeEnum

        return this;
    }

    /**
     * In the GraphModel, compute the difference between its entities and the ones of the other model, and mark status.
     */
    public GraphModel computeSnapshotDifference(GraphModel otherModel) {
        // first mark all entities of this model as "ADDED"

        Enumeration typeEnum = this.enumerateType();
        while (typeEnum.hasMoreElements()) {
            GraphEntity.Type type = (GraphEntity.Type)typeEnum.nextElement();

            Enumeration entityEnum = this.enumerate(type);
            while (entityEnum.hasMoreElements()) {
                GraphEntity entity = (GraphEntity)entityEnum.nextElement();
                entity.setChangeRoverStatus(GraphModelConstant.STATUS_ADDED);
            }
        }

        typeEnum = otherModel.enumerateType();
        while (typeEnum.hasMoreElements()) {
            GraphEntity.Type type = (GraphEntity.Type)typeEnum.nextElement();

            Enumeration entityEnum = otherModel.enumerate(type);
            while (entityEnum.hasMoreElements()) {
                GraphEntity entity = (GraphEntity)entityEnum.nextElement();

                GraphEntity prevEntity = null;
                // A match requires the same entity ID, and the ID carries the type.
                if ((prevEntity = this.get(entity.getEntityID())) == null) {
                    // entity only in the other model: add a copy marked as removed
                    GraphEntity newEntity = (GraphEntity)entity.clone();
                    newEntity.setChangeRoverStatus(GraphModelConstant.STATUS_REMOVED);
                    this.put(newEntity);
                } else { // entity in both models
                    // Cleared first, so the status ends up as either normal or modified whatever
                    // it was before.
                    prevEntity.setChangeRoverStatus(null);

                    if (prevEntity.isSameVersion(entity)) {
                        prevEntity.setChangeRoverStatus(GraphModelConstant.STATUS_NORMAL);
                    } else {
                        prevEntity.setChangeRoverStatus(GraphModelConstant.STATUS_MODIFIED);
                    }
                    // Merged only after the status has been decided, so the merge cannot affect
                    // the version comparison.
                    prevEntity.merge(entity);
                }
            }
        }

        return this;
    }

    /**
     * Dump store for debugging purpose.
     */
    public String dumpStore() {
        StringBuffer buf = new StringBuffer();

        // The change status is used as an index into this table, with null mapped to entry 0. A
        // status outside 0 to 5 throws ArrayIndexOutOfBoundsException.
        String CRstatStrs[] = {"not set (0)", "ADDED", "REMOVED", "MODIFIED", "NORMAL", "INEXISTENT"};

        Enumeration typeEnum = this.enumerateType();
        while (typeEnum.hasMoreElements()) {
            GraphEntity.Type type = (GraphEntity.Type)typeEnum.nextElement();
            buf.append("dumpStore, type: " + type + ", entities: " + "\n");

            Enumeration entityEnum = this.enumerate(type);
            while (entityEnum.hasMoreElements()) {
                GraphEntity entity = (GraphEntity)entityEnum.nextElement();

                Integer CRstat = entity.getChangeRoverStatus();

                buf.append(" " + entity.getEntityID() + ", CR: " + CRstatStrs[(CRstat == null) ? 0 : CRstat.intValue()] + "\n");
            }
        }

        return buf.toString();
    }

    //////// INNER CLASSES ////////

    /**
     * An identifier for a GraphModel.
     */
    public static class ID
        implements Serializable, Comparable
    {
        /**
         * Keep this value fixed while the serialized form stays compatible.
         */
        static final long serialVersionUID = 3436543358612118473L;

        protected Object id;
        protected String focusMode;
        protected String focusLevel;
        protected GraphEntity.ID focusEntityID;

        protected boolean needPerfData;
        protected boolean needZoneData;

        protected Integer version1;
        protected Integer version2;

        ////////

        private ID(Object id)
        {
            // Used only by subclasses through super. No focus fields are set, so only the
            // identifier is known.
            this.id = id;
        }

        // when the context type is explicitly specified

        public ID(String focusMode, String focusLevel, GraphEntity.ID focusEntityId)
        {
            // The focus mode does not take part in the identifier string, so two IDs that differ
            // only in mode are equal.
            this(focusLevel, focusEntityId);

            this.focusMode = focusMode;
        }

        public ID(String focusLevel, GraphEntity.ID focusEntityID)
        {
            this.focusLevel = focusLevel;
            this.focusEntityID = focusEntityID;

            StringBuffer sb = new StringBuffer();

            // The identifier is focusLevel, optionally followed by "-" and the entity's ID. For
            // example, level "L" and entity ID 7 give "L-7". A null focusLevel is appended as
            // "null".
            sb.append(focusLevel);

            if (focusEntityID != null)
            {
                sb.append("-" + focusEntityID.getID());
            } // end-if

            this.id = sb.toString();
        }

        public String toString()
        {
            return "GraphModel.ID(" + "id=" + id + ", focusLevel=" + focusLevel + ", focusEntityID=" + focusEntityID + ")";
        }

        ////////

        private boolean equals(ID other)
        {
            // Equality, hashing and ordering depend only on the identifier object. The focus
            // fields, the flags and the versions are ignored. A null identifier throws
            // NullPointerException here.
            if (!this.id.equals(other.getID()))
            {
                return false;
            } // end-if

            return true;
        }

        ////////

        /**
         * See Object.equals().
         */
        public boolean equals(Object o) {
            if (o == null) {
                return false;
            }

            // type check and cast
            if (o == this) {
                return true;
            } else

            if (!(o instanceof ID)) {
                return false;
            }

            ID other = (ID)o;
            return this.equals(other);
        }

        ////////

        /**
         * See Object.hashCode().
         */
        public int hashCode()
        {
            return this.id.hashCode();
        }

        ////////

        /**
         * Compares this ID with another one by their identifier objects.
         */
        public int compareTo(Object o)
        {
            // The identifier must be Comparable with the other ID's identifier, otherwise
            // ClassCastException is thrown.
            Comparable thisID = (Comparable)(this.getID());
            Object otherID = ((ID)o).getID();

            return thisID.compareTo(otherID);
        }

        ////////

        /**
         * Returns an identifier for the GraphModel Id.
         */
        public Object getID() {
            return this.id;
        }

        /**
         * Sets the ID to the specified object.
         */
        public void setID(Object id) {
            // Changing the identifier changes equals and hashCode, so do not call this while the
            // ID is a key in a hashed collection.
            this.id = id;
        }

        /**
         * Returns the focus mode of this graph model.
         */
        public String getFocusMode() {
            return this.focusMode;
        }

        /**
         * Set the focus mode for this graph model.
         */
        public void setFocusMode(String focusMode) {
            this.focusMode = focusMode;
        }

        /**
         * Returns the focus level of this graph model.
         */
        public String getFocusLevel() {
            return this.focusLevel;
        }

        /**
         * Returns the ID of the focused entity of the graph model.
         */
        public GraphEntity.ID getFocusEntityID() {
            return this.focusEntityID;
        }

        /**
         * Sets the ID of the focused entity of the graph model.
         */
        public void setFocusEntityID(GraphEntity.ID focusEntityID) {
            this.focusEntityID = focusEntityID;
        }

        /**
         * Returns true if performance data is needed for the graph model.
         */
        public boolean isNeedPerfData() {
            return this.needPerfData;
        }

        /**
         * Specify if performance data is required for the graph model.
         */
        public void setNeedPerfData(boolean b) {
            this.needPerfData = b;
        }

        /**
         * Returns true if zone data is needed for the graph model.
         */
        public boolean isNeedZoneData() {
            return this.needZoneData;
        }

        /**
         * Specify if zone data is needed for the graph model.
         */
        public void setNeedZoneData(boolean b) {
            this.needZoneData = b;
        }

        /**
         * Returns the initial version of this ID.
         */
        public Integer getInitialVersion()
        {
            return this.version1;
        }

        /**
         * Sets the initial version of this ID.
         * @param newVersion The new initial version of this ID.
         */
        public void setInitialVersion(Integer newVersion)
        {
            this.version1 = newVersion;
        }

        /**
         * Returns the final version of this ID.
         */
        public Integer getFinalVersion()
        {
            return this.version2;
        }

        /**
         * Sets the final version of this ID.
         * @param newVersion The new final version of this ID.
         */
        public void setFinalVersion(Integer newVersion)
        {
            this.version2 = newVersion;
        }
    } // end-class GraphModel.ID


    //////

    /**
     * A model ID built from a source group entity and a list of child focus entity IDs.
     */
    public static class MultiEntityID extends ID
    {
        protected GraphEntity srcGroupEntity;
        protected Vector childFocusEntityIDV;

        ////////

        public MultiEntityID(Object id)
        {
            super(id);
        }

        public MultiEntityID(String focusLevel, GraphEntity srcGroupEntity, Vector childFocusEntityIDV)
        {
            // Passing null means the base identifier is focusLevel alone, which the code below
            // then extends.
            super(focusLevel, null);

            this.srcGroupEntity = srcGroupEntity;
            this.childFocusEntityIDV = childFocusEntityIDV;

            StringBuffer sb = new StringBuffer();

            sb.append(this.id);
            if (srcGroupEntity != null)
            {
                // The group label is added only when a source group exists. The child list itself
                // must not be null.
                sb.append("-{" + srcGroupEntity.getGroupKey().getFullLabel() + "}");
            } // end-if

            // For example, level "L", group label "G" and children 1 and 2 give "L-{G}-{1,2}". An
            // empty child list gives the suffix "-{}".
            sb.append("-{");
            for (int i=0; i<childFocusEntityIDV.size(); i++)
            {
                if (i != 0)
                {
                    sb.append(",");
                } // end-if

                GraphEntity.ID childFocusEntityID = (GraphEntity.ID)(childFocusEntityIDV.elementAt(i));
                sb.append(childFocusEntityID.getID());
            } // end-for
            sb.append("}");

            this.id = sb.toString();
        }

        public String toString()
        {
            return "GraphModel.MultiEntityID(" + "id=" + id + ", focusLevel=" + focusLevel + ", focusEntityID=" + focusEntityID +
                ", childFocusEntityIDV=" + childFocusEntityIDV + ", srcGroupEntity=" + srcGroupEntity + ")";
        }

        ////////

        public GraphEntity getSrcGroupEntity() {
            return this.srcGroupEntity;
        }

        public Vector getChildFocusEntityIDs()
        {
            // Returns the Vector that was passed in, not a copy. Changing it afterwards does not
            // update the identifier string.
            return this.childFocusEntityIDV;
        }

        public void setChildFocusEntityIDs(Vector v)
        {
            // Only the stored list is replaced. The identifier built in the constructor stays as
            // it is.
            this.childFocusEntityIDV = v;
        }
    } // end-class GraphModel.MultiEntityID

    //////////////////////////////
}
