package com.ibm.tpc.gui.topo.widget;

/**
 * The interface that declares the data needed for a TPC topology application to show general topo entities in a graphical user interface.
 */
public interface ITopoEntityModel extends ITopoUnitModel{

    /**
     * Get the type of this topo entity.
     */
    public String getType();

    /**
     * Set the type of this topo entity.
     */
    public void setType(String type);

    /**
     * Get the label of this topo entity.
     */
    public String getLabel();

    /**
     * Set the label of this topo entity.
     */
    public void setLabel(String label);

    /**
     * Get the change rover status of this topo entity.
     */
    public Integer getChangeRoverStatus();

    /**
     * Set the change rover status of this topo entity.
     */
    public void setChangeRoverStatus(Integer status);

    /**
     * Get the health status of this topo entity.
     */
    public Integer getHealth();

    /**
     * Set the health status of this topo entity.
     */
    public void setHealth(Integer health);

    /**
     * Get the perf status of this topo entity.
     */
    public Integer getPerf();

    /**
     * Set the perf status of this topo entity.
     */
    public void setPerf(Integer perf);

    /**
     * Get the perf tooltip of this topo entity.
     */
    public String getPerfTooltip();

    /**
     * Set the perf tooltip of this topo entity.
     */
    public void setPerfTooltip(String perfTooltip);

    /**
     * Check if this topo entity is alerted.
     * @return boolean
     */
    public boolean isAlerted();

    /**
     * Set if this topo entity is alerted.
     */
    public void setAlerted(boolean b);

    /**
     * Set the counter used to show the number of alerts.
     */
    public void setAlertCounter(int counter);

    /**
     * Get the counter used to show the number of alerts.
     */
    public int getAlertCounter();

    /**
     * Set the last time when the alert was triggered.
     */
    public void setLastTriggeredAlertTime(Long lastTriggeredAlertTime);

    /**
     * Get the last time when the alert was triggered.
     */
    public Long getLastTriggeredAlertTime();

    /**
     * Check if this topo entity is pinned.
     * @return boolean
     */
    public boolean isPinned();

    /**
     * Set if this topo entity is pinned.
     */
    public void setPinned(boolean b);

    /**
     * Check if this topo entity is selected.
     * @return boolean
     */
    public boolean isSelected();

    /**
     * Set if this topo entity is selected.
     */
    public void setSelected(boolean b);

    /**
     * Check if this topo entity is highlighted.
     * @return boolean
     */
    public boolean isHighlighted();

    /**
     * Set if this topo entity is highlighted.
     */
    public void setHighlighted(boolean b);
}
