package com.ibm.tpc.gui.topo.model;

import java.util.Vector;

/**
 * Keeps two parallel vectors, versionIds in ascending order and versions holding the entity for
 * the id at the same index; both must be changed together.
 */
public class GraphVersion{

    protected GraphModel model;
    protected Vector versions = new Vector(1);
    protected Vector versionIds = new Vector(1);

    public void setGraphModel(GraphModel model){
        this.model = model;
    }

    public GraphEntity getDifVersions(Integer versionId1, Integer versionId2){
        GraphEntity entity1 = getVersion(versionId1);
        getVersion(versionId2);

        return entity1;
    }

    public GraphEntity getVersion(Integer versionId){
        if(versionId == null) return null;
        int pos = getPosition(versionId);
        // A negative position can only be -1 (no id at or below the key), so this maps it to the
        // first entry.
        if(pos < 0) pos++;

        GraphEntity entity = (GraphEntity)versions.elementAt(pos);
        return entity;
    }

    public void addVersion(Integer versionId, GraphEntity entity){
        int pos = getPosition(versionId);
        // Inserting after the matching or lower entry keeps versionIds ascending; with ids 2 and 5
        // stored, adding 3 gives position 0 and inserts at 1.
        pos++;
        if(pos < versionIds.size()){
            versionIds.insertElementAt(versionId, pos);
            versions.insertElementAt(entity, pos);
        }else{
            versionIds.addElement(versionId);
            versions.addElement(entity);
        }
    }

    // Index of the entry holding versionId, or of the last entry below it (-1 if none)
    private int getPosition(Integer versionId){
        int key = versionId.intValue();
        int pos = 0;
        int size = versionIds.size();
        // Linear scan stops at the first id not below the key, so a stored equal id is found
        // before any larger one.
        for(; pos < size && ((Integer)versionIds.elementAt(pos)).intValue() < key; pos++) {}
        // Steps back when the stop point holds a larger id or when the scan ran off the end, so pos
        // becomes the last index.
        if(pos == size || ((Integer)versionIds.elementAt(pos)).intValue() != key) pos--;
		return pos;
    }

}
