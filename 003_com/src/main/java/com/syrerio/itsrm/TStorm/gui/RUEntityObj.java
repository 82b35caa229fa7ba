/*
 * Holds a display label, an integer ID and a short type code for one entity; toString returns only
 * the label, so a Swing list or combo box that shows this object through its default renderer
 * displays just the label text.
 */
package com.syrerio.itsrm.TStorm.gui;

public class RUEntityObj {
    private String entityLabel;
    private int entityID;
    private short entityType;

    public RUEntityObj(String label, int id, short resourceType) {
        this.entityLabel = label;
        this.entityID = id;
        this.entityType = resourceType;
    }

    public int getEntityID() {
        return entityID;
    }

    public void setEntityID(int entityID) {
        this.entityID = entityID;
    }

    public String getEntityLabel() {
        return entityLabel;
    }

    public void setEntityLabel(String entityLabel) {
        this.entityLabel = entityLabel;
    }

    public String toString() {
        return entityLabel;
    }

    public short getEntityType() {
        return entityType;
    }

    public void setEntityType(short entityType) {
        this.entityType = entityType;
    }
}
