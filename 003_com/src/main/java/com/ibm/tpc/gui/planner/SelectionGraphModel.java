/*
 * Wraps one optional graph model as a value object: toString prints it inside a bracketed label,
 * equals compares it with null checks, and clone copies it through the model's own clone.
 */
package com.ibm.tpc.gui.planner;

import com.ibm.tpc.gui.topo.model.GraphModel;

import java.io.Serializable;

/**
 * Data object containing subGraph data from selection graph in Planner
 * @see com.ibm.tpc.gui.topo.model.GraphModel
 */
public class SelectionGraphModel implements Serializable, Cloneable
{
    public GraphModel plannerInputModel;
    
    public String toString ()
    {
        String str = new String ("SelectionModelInputs=[\n"
                + (plannerInputModel != null ? plannerInputModel.toString () : null)
                + "\n]");
        return(str);
    }

    /**
     * Two instances are equal when both models are null or when this model's equals accepts the
     * other's; a null here with a non-null model there gives false.
     */
    public boolean equals (Object obj)
    {
        if (!(obj instanceof SelectionGraphModel))
        {
            return (false);
        }
        SelectionGraphModel c = (SelectionGraphModel)obj;

        if (plannerInputModel == null && c.plannerInputModel == null)
        {
            return(true);
        }
        if (plannerInputModel == null)
        {
            return(false);
        }
        return (plannerInputModel.equals (c.plannerInputModel));
    }

    public Object clone ()
    {
        SelectionGraphModel r = new SelectionGraphModel ();
        // The copy gets its own clone of the graph model rather than the same reference, so edits
        // to the copy's model leave this one untouched.
        r.plannerInputModel = (plannerInputModel != null)
                ? (GraphModel)plannerInputModel.clone() : null;
        return (r);
    }
}
