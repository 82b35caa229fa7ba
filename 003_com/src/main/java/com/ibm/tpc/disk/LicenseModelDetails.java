package com.ibm.tpc.disk;

import com.ibm.tpc.infrastructure.database.DBConstants;

import java.io.Serializable;

/**
 * Instances are Serializable, so the field types and serialVersionUID together define the
 * serialized form.
 */
public class LicenseModelDetails implements Serializable {

	/**
	 * Changing this value makes previously serialized instances fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	int storageSystemID;
	DBConstants.LicenseModel licenseModel;
	/**
	 * A boxed Short is used so that null can stand for no enclosure number, which the primitive
	 * short cannot express.
	 */
	Short enclosureNumber;
	
	/**
	 * The no-arg constructor leaves storageSystemID at 0 and both licenseModel and enclosureNumber
	 * null until the setters run.
	 */
	public LicenseModelDetails() {
	}
	
	public LicenseModelDetails(int storageSystemID, DBConstants.LicenseModel licenseModel, Short enclosureNumber) {
		this.storageSystemID = storageSystemID;
		this.licenseModel = licenseModel;
		this.enclosureNumber = enclosureNumber;
	}
	
	/**
	 * @return the storageSystemID
	 */
	public int getStorageSystemID() {
		return storageSystemID;
	}
	/**
	 * @param storageSystemID the storageSystemID to set
	 */
	public void setStorageSystemID(int storageSystemID) {
		this.storageSystemID = storageSystemID;
	}
	/**
	 * @return the licenseModel
	 */
	public DBConstants.LicenseModel getLicenseModel() {
		return licenseModel;
	}
	/**
	 * @param licenseModel the licenseModel to set
	 */
	public void setLicenseModel(DBConstants.LicenseModel licenseModel) {
		this.licenseModel = licenseModel;
	}

	/**
	 * @return the enclosureNumber
	 */
	public Short getEnclosureNumber() {
		return enclosureNumber;
	}

	/**
	 * @param enclosureNumber the enclosureNumber to set
	 */
	public void setEnclosureNumber(Short enclosureNumber) {
		this.enclosureNumber = enclosureNumber;
	}
	
}
