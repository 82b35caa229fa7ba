package com.syrerio.itsrm.common;

import java.io.Serializable;

/**
 * List of RU Entities for a single TPC Server. Used when displaying RU Entities to
 * identify the TPC Server the entities belong to.
 * 
 */
public class RUEntityList implements Cloneable, Serializable {
    static final long serialVersionUID = -2817533105300523927L;

    private int tpcServerID;
    private String tpcServerName;
    private int[] entityList;
    private boolean allEntities = false;

    /**
     * Constructs a default object.
     */
    public RUEntityList() {
    }

    /**
     * Constructs an object.
     * 
     *  
     */
    public RUEntityList(int serverID) {
        tpcServerID = serverID;
    }

    /**
     * Gets the list of Entities.
     * 
     * @return The list of Entity IDs
     */
    public int[] getEntityList() {
        return entityList;
    }

    /**
     * Sets the list of Entities.
     * 
     * @param entityList
     */
    public void setEntityList(int[] entityList) {
        this.entityList = entityList;
    }

    /**
     * Gets the ID of the TPC Server.
     * 
     * @return The ID for the TPC Server that this entity list applies to.
     */
    public int getTpcServerID() {
        return tpcServerID;
    }

    /**
     * Sets the TPC Server ID.
     * 
     * @param tpcServerID
     *            The ID for the TPC Server that this entity list applies to.
     */
    public void setTpcServerID(int tpcServerID) {
        this.tpcServerID = tpcServerID;
    }

    /**
     * Gets the name of the TPC Server.
     * 
     * @return The TPC Server name
     */
    public String getTpcServerName() {
        return tpcServerName;
    }

    /**
     * Sets the TPC Server name.
     * 
     * @param tpcServerName
     *            The TPC Server name
     */
    public void setTpcServerName(String tpcServerName) {
        this.tpcServerName = tpcServerName;
    }

    /**
     * Gets the Boolean indicating whether the the entity List applies to all Entities. Used to simplify the
     * entityList.
     * 
     * @return allEntities
     */
    public boolean isAllEntities() {
        return allEntities;
    }

    /**
     * Sets the Boolean indicating whether the the entity List applies to all Entities. Used to simplify the
     * entityList.
     * 
     * @param allEntities
     */
    public void setAllEntities(boolean allEntities) {
        this.allEntities = allEntities;
    }

    /**
     * Clones a RUEntityList, copying the entity list into a new array.
     * 
     * @return copy of object
     */
    public Object clone() {
        RUEntityList result = new RUEntityList(tpcServerID);
        result.allEntities = this.allEntities;
        // The copy's entityList stays null when entityList was never set.
        if (entityList != null) {
            result.entityList = new int[entityList.length];
            for (int i = 0; i < entityList.length; i++) {
                result.entityList[i] = entityList[i];
            }
        }
        return result;
    }

    /**
     * Compare RUEntityLists. Overrides Object.equals().
     * 
     * @param x
     *            The object to compare with this one
     * @return Boolean true if the objects are equal
     */
    public boolean equals(Object x) {
        // Throws ClassCastException for other types and NullPointerException for null. hashCode is
        // not overridden to match.
        RUEntityList obj = (RUEntityList) x;
        // tpcServerName is not compared, and clone does not copy it.
        return tpcServerID == obj.tpcServerID && allEntities == obj.allEntities
                && entityListEqual(obj.getEntityList());
    }

    /**
     * Compared entity lists
     * 
     * @return Boolean true if the lists are equal
     */
    private boolean entityListEqual(int[] list) {
        // Comparison is by position, so the same IDs in a different order count as unequal.
        if (entityList == null || list == null)
            return entityList == list;
        if (entityList.length != list.length)
            return false;

        int i;
        for (i = 0; i < entityList.length; i++) {
            if (entityList[i] != list[i])
                return false;
        }
        return true;
    }
}
