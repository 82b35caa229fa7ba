package com.ibm.tpc.gui.planner;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphModel;
import com.ibm.tpc.gui.topo.model.bean.GraphComputer;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ClusterInfoDataCollector {

    /**
     * explicitly rebuild 'missingComputers' memebers (under ClusterInfo) by comparing
     * the cached computers against current GraphModel computers
     */
    private HashMap readjustMissingMemeber(GraphModel oGraphModel, ClusterInfo info) {

        HashMap newMissing = new HashMap();

        HashMap missing = info.missingComputers;

        Iterator iterator = missing.entrySet().iterator();
        while (iterator.hasNext()) {

            Map.Entry entry = (Map.Entry) iterator.next();
            String key = (String) entry.getKey();

            GraphComputer computer = (GraphComputer) entry.getValue();
            GraphEntity.ID id = computer.getEntityID();
            GraphEntity entity = oGraphModel.get(id);
            if (entity == null) {
                //cached computer is invalid, means we still in missing status
                newMissing.put(key, computer);
            }
        }

        return newMissing;
    }

}
