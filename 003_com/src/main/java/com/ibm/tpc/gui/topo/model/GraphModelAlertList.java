/*
 * Keeps a separate model of alerts and policy-violation objects and copies them into another
 * model. applyPreprocessing rewrites the resource and parent labels of alerts and violated
 * entities in place. applyAlertList_helper works in three passes. First it clears alert attributes
 * on every entity of the target model and removes its alert and violation objects. Then it walks
 * this model's alerts, and addAlert marks resources and focus entities and records each matching
 * alert in a shared HashSet. Last, only the recorded alerts, together with the violation chain
 * behind them, are copied into the target.
 */
package com.ibm.tpc.gui.topo.model;

import com.ibm.tpc.gui.topo.model.bean.GraphAlert;
import com.ibm.tpc.gui.topo.model.bean.GraphPolicyViolatedEntity;
import com.ibm.tpc.gui.topo.model.bean.GraphPolicyViolation;
import com.ibm.tpc.gui.topo.model.bean.GraphPolicyViolation2PolicyViolatedEntity;
import com.ibm.tpc.gui.topo.model.bean.GraphPolicyViolationAlert;
import com.ibm.tpc.gui.topo.model.bean.GraphPolicyViolationAlert2PolicyViolation;
import com.ibm.tpc.gui.topo.model.bean.GraphSRG;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Vector;

/**
 * Model holding the alert list, which it applies to other models.
 *
 */
public class GraphModelAlertList extends GraphModel {

	public GraphModelAlertList() {
		this(new GraphModelAlertList.ID());
	}

	public GraphModelAlertList(GraphModel.ID modelID) {
		super(modelID);
	}

	/**
	 * Apply pre-processing: prefix resource and parent labels with their entity type.
	 */
	public void applyPreprocessing() {
		Enumeration enu = this.enumerate(GraphAlert.TYPE);
		while (enu.hasMoreElements()) {
			GraphAlert alert = (GraphAlert) enu.nextElement();
			String resourceType = alert.getResourceType();
			GraphEntity.ID resourceID = alert.getResourceID();
			String resourceLabel = alert.getResourceLabel();
			// The prefix derived from the ID wins, and the type-based prefix is consulted only
			// when the ID yields null.
			String resourcePrefix = GraphModelUtilities.getEntityPrefix(resourceID);
			if (resourcePrefix == null)
				resourcePrefix = GraphModelUtilities.getEntityPrefix(resourceType);
			alert.setResourceLabel(applyResourceLabel_helper(resourceLabel, resourcePrefix));

			String parentType = alert.getParentType();
			GraphEntity.ID parentID = alert.getParentID();
			String parentLabel = alert.getParentLabel();
			String parentPrefix = GraphModelUtilities.getEntityPrefix(parentID);
			if (parentPrefix == null)
				parentPrefix = GraphModelUtilities.getEntityPrefix(parentType);
			alert.setParentLabel(applyResourceLabel_helper(parentLabel, parentPrefix));
		}

		// Violated entities get the same labelling, because policy-violation alerts are later
		// attached through them instead of through the alert's own resource.
		enu = this.enumerate(GraphPolicyViolatedEntity.TYPE);
		while (enu.hasMoreElements()) {
			GraphPolicyViolatedEntity pvEntity = (GraphPolicyViolatedEntity) enu.nextElement();
			String resourceType = pvEntity.getResourceType();
			GraphEntity.ID resourceID = pvEntity.getResourceID();
			String resourceLabel = pvEntity.getResourceLabel();
			String resourcePrefix = GraphModelUtilities.getEntityPrefix(resourceID);
			if (resourcePrefix == null)
				resourcePrefix = GraphModelUtilities.getEntityPrefix(resourceType);
			pvEntity.setResourceLabel(applyResourceLabel_helper(resourceLabel, resourcePrefix));

			String parentType = pvEntity.getParentType();
			GraphEntity.ID parentID = pvEntity.getParentID();
			String parentLabel = pvEntity.getParentLabel();
			String parentPrefix = GraphModelUtilities.getEntityPrefix(parentID);
			if (parentPrefix == null)
				parentPrefix = GraphModelUtilities.getEntityPrefix(parentType);
			pvEntity.setParentLabel(applyResourceLabel_helper(parentLabel, parentPrefix));
		}
	}

	/**
	 * Returns null for a null label, so a missing label stays missing. A non-null prefix wraps the
	 * label, e.g. prefix "Computer" and label "host1" give "Computer (host1)". A null prefix
	 * returns the label unchanged.
	 */
	private String applyResourceLabel_helper(String resourceLabel, String prefix) {
		if (resourceLabel == null)
			return null;

		StringBuffer sb = new StringBuffer();
		if (prefix != null) {
			sb.append(prefix);
			sb.append(" (");
			sb.append(resourceLabel);
			sb.append(")");
		} else
			sb.append(resourceLabel);
		return sb.toString();
	}

	/**
	 * Apply AlertList.
	 */
	public void applyAlertList_helper(GraphModel dataModel, Vector focusEntityIDV) {
		// clear existing alert attributes and remove all alert objects before loading alerts
		Enumeration typeEnu = dataModel.enumerateType();
		// Every entity of every type is reset, so counters and times from an earlier apply do not
		// add onto this one.
		while (typeEnu.hasMoreElements()) {
			GraphEntity.Type type = (GraphEntity.Type) typeEnu.nextElement();
			Enumeration enu = dataModel.enumerate(type);
			while (enu.hasMoreElements()) {
				GraphEntity entity = (GraphEntity) enu.nextElement();
				entity.setIsAlerted(false);
				entity.setAlertCounter(0);
				entity.setLastTriggeredAlertTime(new Long("0"));
			}
		}
		// Removing all six alert and violation types means that after this call the target holds
		// only what this call copies in.
		dataModel.removeAll(GraphAlert.TYPE);
		dataModel.removeAll(GraphPolicyViolationAlert.TYPE);
		dataModel.removeAll(GraphPolicyViolationAlert2PolicyViolation.TYPE);
		dataModel.removeAll(GraphPolicyViolation.TYPE);
		dataModel.removeAll(GraphPolicyViolation2PolicyViolatedEntity.TYPE);
		dataModel.removeAll(GraphPolicyViolatedEntity.TYPE);

		// Collects the alerts that reached at least one focus entity in addAlert. The third pass
		// copies only these alerts.
		HashSet alertHS = new HashSet();
		// add alerts to entity attributes and collect the alerts to show
		Enumeration enu = this.enumerate(GraphAlert.TYPE);
		while (enu.hasMoreElements()) {
			GraphAlert alert = (GraphAlert) enu.nextElement();
			GraphEntity.ID resourceID = alert.getResourceID();
			// A policy-violation alert is fanned out along violation alert, then violation, then
			// violated entity. One alert can therefore call addAlert several times and raise
			// counters once per violated entity.
			if (resourceID instanceof GraphPolicyViolationAlert.ID) {
				// The violation alert must exist in this model, since its entity ID is read right
				// away.
				GraphPolicyViolationAlert pvAlert = (GraphPolicyViolationAlert) this.get(resourceID);
				GraphPolicyViolationAlert.ID pvAlertID = (GraphPolicyViolationAlert.ID) pvAlert.getEntityID();
				Enumeration pvEnu = this.associator(GraphPolicyViolationAlert2PolicyViolation.TYPE, pvAlertID);
				while (pvEnu.hasMoreElements()) {
					GraphPolicyViolation pv = (GraphPolicyViolation) pvEnu.nextElement();
					GraphPolicyViolation.ID pvID = (GraphPolicyViolation.ID) pv.getEntityID();
					Enumeration pvEntityEnu = this.associator(GraphPolicyViolation2PolicyViolatedEntity.TYPE, pvID);
					while (pvEntityEnu.hasMoreElements()) {
						GraphPolicyViolatedEntity pvEntity = (GraphPolicyViolatedEntity) pvEntityEnu.nextElement();
						// Reusing resourceID is harmless here, because it is not read again in
						// this branch after the loops.
						resourceID = pvEntity.getResourceID();
						GraphEntity.ID parentID = pvEntity.getParentID();
						this.addAlert(resourceID, parentID, dataModel, alert, focusEntityIDV, alertHS);
					}
				}
			} else {
				GraphEntity.ID parentID = alert.getParentID();
				this.addAlert(resourceID, parentID, dataModel, alert, focusEntityIDV, alertHS);
			}
		}

		// add alert objects to final model
		Enumeration enu1 = this.enumerate(GraphAlert.TYPE);
		while (enu1.hasMoreElements()) {
			GraphAlert alert = (GraphAlert) enu1.nextElement();
			if (alertHS.contains(alert)) {
				dataModel.put(alert);
				GraphEntity.ID resourceID = alert.getResourceID();
				if (resourceID instanceof GraphPolicyViolationAlert.ID) {
					GraphPolicyViolationAlert pvAlert = (GraphPolicyViolationAlert) this.get(resourceID);
					GraphPolicyViolationAlert.ID pvAlertID = (GraphPolicyViolationAlert.ID) pvAlert.getEntityID();
					dataModel.put(pvAlert);
					// reference yields the association objects themselves, whose policy-violation
					// IDs are read below. associator, used elsewhere, yields the associated
					// entities directly.
					Enumeration pvAlert2pvEnu = this.reference(GraphPolicyViolationAlert2PolicyViolation.TYPE, pvAlertID);
					while (pvAlert2pvEnu.hasMoreElements()) {
						GraphPolicyViolationAlert2PolicyViolation pvAlert2pv = (GraphPolicyViolationAlert2PolicyViolation) pvAlert2pvEnu.nextElement();
						GraphPolicyViolation.ID pvID = pvAlert2pv.getPolicyViolationID();
						GraphPolicyViolation pv = (GraphPolicyViolation) this.get(pvID);
						// A violation is copied only if at least one of its violated entities has
						// a parent that passes the same test addAlert uses. That test is either
						// presence in a GraphModelSRGL2 target or membership in the focus list.
						boolean showViolation = false;

						Enumeration pvEntityEnu = this.associator(GraphPolicyViolation2PolicyViolatedEntity.TYPE, pvID);
						while (pvEntityEnu.hasMoreElements()) {
							GraphPolicyViolatedEntity pvEntity = (GraphPolicyViolatedEntity) pvEntityEnu.nextElement();
							GraphEntity.ID parentID = pvEntity.getParentID();
							if (dataModel instanceof GraphModelSRGL2 && dataModel.get(parentID) != null) {
								showViolation = true;
							} else if (focusEntityIDV.contains(parentID)) {
								showViolation = true;
							}
						}

						if (showViolation) {
							// Once a violation is shown, all of its violated entities and their
							// associations are copied, including ones whose parent did not match.
							Enumeration pv2pvEntityEnu = this.reference(GraphPolicyViolation2PolicyViolatedEntity.TYPE, pvID);
							while (pv2pvEntityEnu.hasMoreElements()) {
								GraphPolicyViolation2PolicyViolatedEntity pv2pvEntity = (GraphPolicyViolation2PolicyViolatedEntity) pv2pvEntityEnu.nextElement();
								dataModel.put(pv2pvEntity);
								GraphPolicyViolatedEntity.ID pvEntityID = pv2pvEntity.getPolicyViolatedEntityID();
								GraphPolicyViolatedEntity pvEntity = (GraphPolicyViolatedEntity) this.get(pvEntityID);
								dataModel.put(pvEntity);
							}
							dataModel.put(pvAlert2pv);
							dataModel.put(pv);
						}
					}
				}
			}
		}

		alertHS.clear();
		alertHS = null;
	}

	/**
	 * The resource, if present in dataModel, is always flagged, counted and time-stamped. The
	 * parent then decides where the alert rolls up. In a GraphModelSRGL2 containing the parent, it
	 * rolls up to the model's focus SRG; otherwise it goes to the parent itself when that is a
	 * focus entity. Only these two branches record the alert, so an alert matching neither can
	 * still mark its resource but is not copied.
	 */
	private void addAlert(GraphEntity.ID resourceID, GraphEntity.ID parentID, GraphModel dataModel, GraphAlert alert, Vector focusEntityIDV, HashSet alertHS) {
		GraphEntity resource = dataModel.get(resourceID);
		if (resource != null) {
			resource.setIsAlerted(true);
			resource.increaseAlertCounter();
			resource.updateLastTriggeredAlertTime(alert.getLastTriggered());
		}

		if (dataModel instanceof GraphModelSRGL2 && dataModel.get(parentID) != null) {
			// The model's focus entity ID is expected to be a GraphSRG.ID that resolves in
			// dataModel.
			GraphSRG.ID focusEntityID = (GraphSRG.ID) dataModel.getModelID().getFocusEntityID();
			GraphSRG focusEntity = (GraphSRG) dataModel.get(focusEntityID);
			focusEntity.setIsAlerted(true);
			focusEntity.increaseAlertCounter();
			focusEntity.updateLastTriggeredAlertTime(alert.getLastTriggered());
			alertHS.add(alert);
		} else if (focusEntityIDV.contains(parentID)) {
			// The parent is assumed present in dataModel because its ID is in the focus list.
			GraphEntity focusEntity = dataModel.get(parentID);
			focusEntity.setIsAlerted(true);
			if (resource != null) {
				// When the resource is the focus entity itself, it was already counted above, so
				// counting again would double the alert.
				if (!resource.equals(focusEntity)) {
					focusEntity.increaseAlertCounter();
					focusEntity.updateLastTriggeredAlertTime(alert.getLastTriggered());
				}
			} else {
				focusEntity.increaseAlertCounter();
				focusEntity.updateLastTriggeredAlertTime(alert.getLastTriggered());
			}
			alertHS.add(alert);
		}
	}

	/**
	 * Identifies the alert-list model by the name "AlertList" with a null second argument.
	 */
	public static class ID extends GraphModel.ID {

		public ID() {
			super("AlertList", null);
		}
	}
}
