/*
 * Gives entity widgets typed getters and setters for type, label, health, perf and its tooltip,
 * alerted, pinned, selected, highlighted and ChangeRover status. Each one casts the shared
 * widgetModel to ITopoEntityModel and reads or writes that model, so the widget keeps no copy of
 * these values.
 */
package com.ibm.tpc.gui.topo.widget;

/**
 * Subclasses must supply a model that implements ITopoEntityModel; any other model type makes
 * every accessor throw ClassCastException.
 */
public abstract class AbstractJTopoEntity extends AbstractJTopoUnit {
	/** Constructor */
	protected AbstractJTopoEntity() {
		// Passes a null model and true for the listener flag up to AbstractJTopoUnit.
		this(null, true);
	}

	/** Constructor */
	protected AbstractJTopoEntity(ITopoEntityModel entityModel, boolean sWidgetModelListener) {
		super(entityModel, sWidgetModelListener);
	}

	public String getType() {
		ITopoEntityModel entityModel = (ITopoEntityModel) widgetModel;
		return entityModel.getType();
	}

	public void setType(String type) {
		ITopoEntityModel entityModel = (ITopoEntityModel) widgetModel;
		entityModel.setType(type);
	}

	public String getLabel() {
		ITopoEntityModel entityModel = (ITopoEntityModel) widgetModel;
		return entityModel.getLabel();
	}

	public void setLabel(String label) {
		ITopoEntityModel entityModel = (ITopoEntityModel) widgetModel;
		entityModel.setLabel(label);
	}

	/**
	 * Health, perf and ChangeRover status are returned as Integer, so a model may hand back null,
	 * and unboxing without a check would then throw NullPointerException.
	 */
	public Integer getHealth() {
		ITopoEntityModel entityModel = (ITopoEntityModel) widgetModel;
		return entityModel.getHealth();
	}

	/**
	 * Setters write straight into the model, so another widget built on the same model object, as
	 * the title and container panels are, sees the new value at once.
	 */
	public void setHealth(Integer health) {
		ITopoEntityModel entityModel = (ITopoEntityModel) widgetModel;
		entityModel.setHealth(health);
	}

	public Integer getPerf() {
		ITopoEntityModel entityModel = (ITopoEntityModel) widgetModel;
		return entityModel.getPerf();
	}

	public void setPerf(Integer perf) {
		ITopoEntityModel entityModel = (ITopoEntityModel) widgetModel;
		entityModel.setPerf(perf);
	}

	public String getPerfTooltip() {
		ITopoEntityModel entityModel = (ITopoEntityModel) widgetModel;
		return entityModel.getPerfTooltip();
	}

	public void setPerfTooltip(String perfTooltip) {
		ITopoEntityModel entityModel = (ITopoEntityModel) widgetModel;
		entityModel.setPerfTooltip(perfTooltip);
	}

	public boolean isAlerted() {
		ITopoEntityModel entityModel = (ITopoEntityModel) widgetModel;
		return entityModel.isAlerted();
	}

	public void setAlerted(boolean isAlerted) {
		ITopoEntityModel entityModel = (ITopoEntityModel) widgetModel;
		entityModel.setAlerted(isAlerted);
	}

	public boolean isPinned() {
		ITopoEntityModel entityModel = (ITopoEntityModel) widgetModel;
		return entityModel.isPinned();
	}

	public void setPinned(boolean isPinned) {
		ITopoEntityModel entityModel = (ITopoEntityModel) widgetModel;
		entityModel.setPinned(isPinned);
	}

	public boolean isSelected() {
		ITopoEntityModel entityModel = (ITopoEntityModel) widgetModel;
		return entityModel.isSelected();
	}

	public void setSelected(boolean isSelected) {
		ITopoEntityModel entityModel = (ITopoEntityModel) widgetModel;
		entityModel.setSelected(isSelected);
	}

	public boolean isHighlighted() {
		ITopoEntityModel entityModel = (ITopoEntityModel) widgetModel;
		return entityModel.isHighlighted();
	}

	public void setHighlighted(boolean isHighlighted) {
		ITopoEntityModel entityModel = (ITopoEntityModel) widgetModel;
		entityModel.setHighlighted(isHighlighted);
	}

	public Integer getChangeRoverStatus() {
		ITopoEntityModel entityModel = (ITopoEntityModel) widgetModel;
		return entityModel.getChangeRoverStatus();
	}

	public void setChangeRoverStatus(Integer status) {
		ITopoEntityModel entityModel = (ITopoEntityModel) widgetModel;
		entityModel.setChangeRoverStatus(status);
	}
}
