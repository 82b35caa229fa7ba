/*
 * Graph node for a planned volume whose toString builds its display label. The label key depends
 * on the node type passed to the superclass and on the volume's state, and it is filled with the
 * name, the converted size and a GB unit label.
 */
package com.ibm.tpc.gui.planner;

import com.ibm.tpc.gui.common.model.GUIEntityUtil;
import com.ibm.tpc.planner.data.spec.Planner_StorageVolume;
import com.syrerio.itsrm.gui.GuiUtil;

import java.text.NumberFormat;

/**
 * Node for Volume or secondary Volume in selection graph
 * @see com.ibm.tpc.gui.planner.PlannerChangeNode
 */
class VolumeNode extends PlannerChangeNode
{
    Object volumeId;
    Object subsystemId;
    Object hostId;
    Planner_StorageVolume volume;
    String gbUnitsLabel = GuiUtil.getString("PLAN_LABEL_GB");
    /**
     * Uses the default locale, so grouping and the decimal separator follow the platform settings.
     */
    NumberFormat nf = NumberFormat.getInstance();

    public VolumeNode (Planner_StorageVolume volume, int voltype)
    {
        super(voltype, "");
        this.volume = volume;
        // Allows up to 10 fraction digits, so converted sizes print without being rounded to the
        // format's default precision.
        nf.setMaximumFractionDigits(10);
    }
    
    /**
     * The label is recomputed on every call from the current volume state. Only states 0, 1 and 2
     * are handled; any other state leaves label null. State 0 labels show the name only, while
     * states 1 and 2 also pass the formatted size and the unit label.
     */
    public String toString()
    {
        String label = null;
        int volState = volume.getState();
        // The size is converted once, before the branches, even though the state 0 labels do not
        // use it.
        double size = GUIEntityUtil.convertStorageCapacity(volume.getSize(),
            0, 3,
            10);
        // volume states: 0 = old, 1 = reused, 2 = new
        if (nodeType == 31)
        {
            // Node type 31 selects the keys ending in _TP; any other type uses the VOLUME keys
            // below.
            if (volState == 0)
            {
                label = GuiUtil.getString("PLAN_LABEL_OUT_VOL_TP_OLD", volume.getName());
            }
            else if(volState == 1)
            {
                label = GuiUtil.getString("PLAN_LABEL_OUT_VOL_TP_REUSE", new String[] {
                    volume.getName(), nf.format(size), gbUnitsLabel});
            }
            else if(volState == 2)
            {
                label = GuiUtil.getString("PLAN_LABEL_OUT_VOL_TP", new String[] {
                    volume.getName(), nf.format(size), gbUnitsLabel});
            }
        }
        else
        {
            if (volState == 0)
            {
                label = GuiUtil.getString("PLAN_LABEL_OUT_VOLUME_OLD", volume.getName());
            }
            else if(volState == 1)
            {
                label = GuiUtil.getString("PLAN_LABEL_OUT_VOLUME_REUSE", new String[] {
                    volume.getName(), nf.format(size), gbUnitsLabel});
            }
            else if(volState == 2)
            {
                label = GuiUtil.getString("PLAN_LABEL_OUT_VOLUME_NEW", new String[] {
                    volume.getName(), nf.format(size), gbUnitsLabel});
            }
        }           

        return(label); 
    }
}
