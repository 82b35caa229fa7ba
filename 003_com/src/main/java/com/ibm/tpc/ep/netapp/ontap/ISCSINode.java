/*
 * Fetches the storage system's iSCSI node name with a single API call and wraps it in an Entity
 * that carries only a name. getISCSINode fills the object directly from the response instead of
 * going through populate. The JSON output holds just the entity type and the name.
 */
package com.ibm.tpc.ep.netapp.ontap;

import com.ibm.tpc.ep.json.SerializableObject;

import netapp.manage.NaElement;

public class ISCSINode extends Entity {

	// JSON attributes
	public static final String ATTR_ENTITYTYPE = "iscsiNode";


	/* Get the iSCSI node */
	public static ISCSINode getISCSINode(OntapConnection connection) throws NetAppException {
		NaElement response = null;
		// Both extra arguments are passed as null, and a null response gives a null node.
		response = connection.invokeCommand("iscsi-node-get-name", null, null);
		if (response == null) return null;

		// Create and return a new ISCSINode object
		ISCSINode node = new ISCSINode();
		// Only the node-name child is read, and the result goes straight into the inherited name
		// field.
		node.name = response.getChildContent("node-name");

		return node;
	}


	/**
	 * This returns false and reads nothing, so the name set in getISCSINode is the only data this
	 * class holds.
	 */
	@Override
	protected boolean populate(OntapConnection connection, NaElement element) throws NetAppException {
		// Not used
		return false;
	}


	@Override
	public SerializableObject toSerializableObject() {
		SerializableObject obj = new SerializableObject();
		obj.putString("entityType", ATTR_ENTITYTYPE);
		obj.putString("name", name);
		return obj;
	}


	public String toString() {
		return toSerializableObject().toVerboseJSON();
	}


	/* Main method for testing */
	public static void main(String[] args) {

		try {
			OntapConnection conn = new OntapConnection("filer.example", "root", "<password>");


			// Get iSCSI node
			System.out.println("***Getting iSCSI node***");
			// A null result is reported as "not found". Exceptions from the call fall through to
			// the catch below.
			ISCSINode node = ISCSINode.getISCSINode(conn);
			if (node == null) {
				System.out.println("iSCSI node not found");
			}
			else {
				System.out.println(node.toSerializableObject().toVerboseJSON());
			}


			System.out.println("\n***Completed all tests***");
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
