/*
 * Declares the contract for working with delivery units: planning a creation together with volume
 * provisioning attributes, then creating, modifying, deleting, removing snapshots and reading
 * attributes back as ISMACDeliveryUnit values.
 */
package com.ibm.tpc.smac;

import com.ibm.tpc.infrastructure.database.objects.DeliveryUnit;
import com.ibm.tpc.infrastructure.database.objects.DeliveryUnitSnapshot;
import com.ibm.tpc.smac.api.IProvisioningUserTaskDetails;
import com.ibm.tpc.smac.api.ISMACDeliveryUnit;
import com.ibm.tpc.smac.api.SMACVolProvAttributes;

import java.util.List;

public interface ISMACDeliveryUnitHndlr {
	/**
	 * Planning returns user-task details rather than a delivery unit, unlike createDeliveryUnit.
	 */
	IProvisioningUserTaskDetails planDeliveryUnitCreation(ISMACDeliveryUnit smacDuAttr, List<SMACVolProvAttributes> smacVolProvList);
	ISMACDeliveryUnit createDeliveryUnit(ISMACDeliveryUnit smacDuAttr);
	ISMACDeliveryUnit modifyDeliveryUnit(DeliveryUnit du, ISMACDeliveryUnit smacDu);
	void deleteDeliveryUnit(DeliveryUnit du, ISMACDeliveryUnit smacDU);
	void deleteDUSnapshot(DeliveryUnit du, DeliveryUnitSnapshot dsnapshot);
	ISMACDeliveryUnit getDeliveryUnitAttributes(DeliveryUnit du);
	/**
	 * The overload also receives a list of the unit's snapshots; the single-argument form above
	 * receives none.
	 */
	ISMACDeliveryUnit getDeliveryUnitAttributes(DeliveryUnit du, List<DeliveryUnitSnapshot> duSnapshots);
}
