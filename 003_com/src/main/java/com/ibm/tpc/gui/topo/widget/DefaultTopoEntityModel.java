/*
 * Stores the display state of one topology entity: type, label, status codes, alert data, and pin,
 * selection and highlight flags. Setters only store values, and listeners hear nothing until a
 * caller invokes the inherited fireModelChanged. init chains to the parent, which removes
 * listeners, and then resets the fields in this class to null, false or zero.
 */
package com.ibm.tpc.gui.topo.widget;

public class DefaultTopoEntityModel extends DefaultTopoUnitModel implements ITopoEntityModel{

    protected String type; // entity type
    protected String label; // entity label

    /**
     * Status values are Integer rather than int so that null can stand for a status that has not
     * been set, which is what init restores.
     */
    protected Integer changeRoverStatus; // change rover status
    protected Integer health; // health status
    protected Integer perf; // perf status
    protected String perfTooltip; // perf tooltip string

    protected boolean isAlerted;
    protected int alertCounter = 0;
    /**
     * null means no alert time has been recorded.
     */
    protected Long lastTriggeredAlertTime = null;
    protected boolean isPinned; // whether the topo entity is pinned

    protected boolean isSelected;
    protected boolean isHighlighted;

    public DefaultTopoEntityModel() {
        super();
    }

    public void init() {
        super.init();

        // clear
        type = null;
        label = null;
        changeRoverStatus = null;
        health = null;
        perf = null;
        perfTooltip = null;
        isAlerted = false;
        alertCounter = 0;
        isPinned = false;
        isSelected = false;
        isHighlighted = false;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getChangeRoverStatus() {
        return changeRoverStatus;
    }

    /**
     * Like every setter here, this sends no notification. Callers set several fields and then fire
     * once, as the export icon's reattach does.
     */
    public void setChangeRoverStatus(Integer status) {
        changeRoverStatus = status;
    }

    public Integer getHealth() {
        return health;
    }

    public void setHealth(Integer health) {
        this.health = health;
    }

    public Integer getPerf() {
        return perf;
    }

    public void setPerf(Integer perf) {
        this.perf = perf;
    }

    public String getPerfTooltip() {
        return perfTooltip;
    }

    public void setPerfTooltip(String perfTooltip) {
        this.perfTooltip = perfTooltip;
    }

    public boolean isAlerted() {
        return isAlerted;
    }

    public void setAlerted(boolean b) {
        isAlerted = b;
    }

    public void setAlertCounter(int counter) {
        this.alertCounter = counter;
    }

    public int getAlertCounter() {
        return alertCounter;
    }

    /**
     * Takes a Long so that callers can pass null for no recorded time.
     */
    public void setLastTriggeredAlertTime(Long time) {
        lastTriggeredAlertTime = time;
    }

    public Long getLastTriggeredAlertTime() {
        return lastTriggeredAlertTime;
    }

    public boolean isPinned() {
        return isPinned;
    }

    public void setPinned(boolean b) {
        isPinned = b;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean isHighlighted() {
        return isHighlighted;
    }

    public void setHighlighted(boolean isHighlighted) {
        this.isHighlighted = isHighlighted;
    }
}
