package com.ibm.tpc.gui.topo.widget;

import com.ibm.tpc.gui.topo.model.GraphEntity;
import com.ibm.tpc.gui.topo.model.GraphGroupKey;

import java.util.Vector;

/**
 * This is a sample of group abstract class.
 */
public abstract class AbstractJTopoGroup extends AbstractJTopoNode {
    /** This object indicates whether the group is expanded */
    protected boolean isExpanded;

    /** This object indicates whether the group is expansible */
    protected boolean isExpansible;

    /**
     * Constructor
     */
    protected AbstractJTopoGroup() {
        this(null, true);
    }

    /**
     * Constructor
     *
     * @param boolean isWidgetModelListener Whether the widget model is model listener of itself
     */
    protected AbstractJTopoGroup(ITopoGroupModel groupModel, boolean isWidgetModelListener) {
        super(groupModel, isWidgetModelListener);
        initState();
    }

    /**
     * Both flags start false on construction and on every reset, so a group can neither be
     * expanded nor expanded further until a caller sets them.
     */
    private void initState() {
        isExpanded = false;
        isExpansible = false;
    }

    /**
     * Reset the state of itself when canvas is reinitialized.
     */
    public void resetState() {
        // The superclass reset runs first and the group flags are cleared after it, so superclass
        // reset logic never sees stale expansion state.
        super.resetState();
        initState();
    }

    /**
     * Create new widget model.
     *
     * @return DefaultTopoGroupModel
     */
    protected Object createWidgetModel() {
       // Every group accessor below casts widgetModel to ITopoGroupModel, so a subclass overriding
       // this must still return an ITopoGroupModel or those calls throw ClassCastException.
       return new DefaultTopoGroupModel();
    }

    /**
     * Get groupkey
     *
     * @return graphgroupkey
     */
    public GraphGroupKey getGroupKey() {
        // The cast assumes the widget model is a group model, either passed to the constructor or
        // made by createWidgetModel.
        ITopoGroupModel groupModel = (ITopoGroupModel)widgetModel;
        return groupModel.getGroupKey();
    }

    /**
     * Set group key
     *
     * @param key
     */
    public void setGroupKey(GraphGroupKey key) {
        ITopoGroupModel groupModel = (ITopoGroupModel)widgetModel;
        groupModel.setGroupKey(key);
    }

    /**
     * Get the total count
     *
     * @return int total count
     */
    public int getTotalCount() {
        ITopoGroupModel groupModel = (ITopoGroupModel)widgetModel;
        return groupModel.getTotalCount();
    }

    /**
     * Set the total count
     *
     * @param totalcount
     */
    public void setTotalCount(int totalCount) {
        ITopoGroupModel groupModel = (ITopoGroupModel)widgetModel;
        groupModel.setTotalCount(totalCount);
    }

    /**
     * Get unfilterd count
     *
     * @return int unfilterd count
     */
    public int getUnfilteredCount() {
        // The unfiltered count is kept apart from the total; the title counter shows both only
        // when a filtering level is set.
        ITopoGroupModel groupModel = (ITopoGroupModel)widgetModel;
        return groupModel.getUnfilteredCount();
    }

    /**
     * Set unfilterd count
     *
     * @param unfileredCount
     */
    public void setUnfilteredCount(int unfileredCount) {
        ITopoGroupModel groupModel = (ITopoGroupModel)widgetModel;
        groupModel.setUnfilteredCount(unfileredCount);
    }

    /**
     * Indicate whether the entities inside this group are allowed to group by the specified key.
     *
     * @return boolean
     */
    public boolean isGroupByEnabled() {
        ITopoGroupModel groupModel = (ITopoGroupModel)widgetModel;
        return groupModel.isGroupByEnabled();
    }

    /**
     * Set group by key enable
     *
     * @param boolean
     */
    public void setGroupByEnabled(boolean b) {
        ITopoGroupModel groupModel = (ITopoGroupModel)widgetModel;
        groupModel.setGroupByEnabled(b);
    }

    /**
     * Get summaries.
     *
     * @return Vector
     */
    public Vector getSummaries() {
        // The vector comes straight from the model, so changes made through it may affect the
        // model's summaries.
        ITopoGroupModel summaryModel = (ITopoGroupModel)widgetModel;
        return summaryModel.getSummaries();
    }

    /**
     * Set summaries.
     *
     * @param Vector summary vector
     */
    public void setSummaries(Vector summaryV) {
        ITopoGroupModel summaryModel = (ITopoGroupModel)widgetModel;
        summaryModel.setSummaries(summaryV);
    }

    /**
     * Add one summaries.
     *
     * @return void
     */
    public void addSummary(ITopoGroupModel.Summary summary) {
        ITopoGroupModel summaryModel = (ITopoGroupModel)widgetModel;
        summaryModel.addSummary(summary);
    }

    /**
     * Remove one summaries.
     *
     * @return void
     */
    public void removeSummary(ITopoGroupModel.Summary summary) {
        ITopoGroupModel summaryModel = (ITopoGroupModel)widgetModel;
        summaryModel.removeSummary(summary);
    }

    /**
     * Remove all summaries
     *
     * @return void
     */
    public void removeAllSummaries() {
        ITopoGroupModel summaryModel = (ITopoGroupModel)widgetModel;
        summaryModel.removeAllSummaries();
    }

    /**
     * Is the group is expansible.
     *
     * @return boolean
     */
    public boolean isExpansible() {
        return isExpansible;
    }

    /**
     * Set whether the group is expansible.
     *
     * @param expansible
     */
    public void setExpansible(boolean b) {
        isExpansible = b;
    }

    /**
     * Is the group is expanded.
     *
     * @return boolean
     */
    public boolean isExpanded() {
        return isExpanded;
    }

    /**
     * Set whether the group is expanded.
     *
     * @return void
     */
    public void setExpanded(boolean b) {
        // Only the flag is stored; no relayout or repaint is triggered here.
        isExpanded = b;
    }

    /**
     * Get entites inside the group.
     *
     * @return vector contains all contained entities.
     */
    public abstract Vector getEntities();

    /**
     * Indicate whether the specified entity is contained.
     *
     * @param AbstractJTopoEntity entity
     * @return boolean
     */
    public abstract boolean isContainEntity(AbstractJTopoEntity entity);

    /**
     * Add one entity.
     *
     * @AbstractJTopoEntity entity
     * @return void
     */
    public abstract void addEntity(AbstractJTopoEntity entity);

    /**
     * Remove one entity.
     *
     * @AbstractJTopoEntity entity
     * @return void
     */
    public abstract void removeEntity(AbstractJTopoEntity entity);

    /**
     * Remove all entities.
     *
     * @return void
     */
    public abstract void removeAllEntities();

    /**
     * Indicate whether there is non-filterable entities in this group.
     *
     * @return true or false
     */
    protected boolean isContainNonfilterable() {
        // Returns true as soon as one entity's filterable flag is anything but Boolean.TRUE, so a
        // null flag counts as non-filterable. An empty group returns false.
        boolean b = false;
        Vector v = getEntities();

        for (int i = 0; i < v.size(); i++) {
            AbstractJTopoEntity entity = (AbstractJTopoEntity)v.elementAt(i);
            // Every element of getEntities() must be an AbstractJTopoEntity with a non-null focus
            // entity, or the cast or the next call fails.
            GraphEntity entityModel = entity.getFocusEntity();

            if (!Boolean.TRUE.equals(entityModel.getIsFilterable())) {
                b = true;
                break;
            }
        }

        return b;
    }
}
