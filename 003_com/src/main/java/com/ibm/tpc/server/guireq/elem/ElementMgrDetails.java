package com.ibm.tpc.server.guireq.elem;

import com.ibm.tpc.dmc.api.ElementManagerStatus;
import com.ibm.tpc.dmc.api.ElementManagerType;

import java.io.Serializable;
import java.sql.Timestamp;

/**
 * An element manager as the GUI edits it: what the device server stores of it (see
 * ElementManager) and the credentials of the GUI user (tpcUserId) for it.
 */
public class ElementMgrDetails implements Serializable {

	/**
	 * Kept fixed so that serialized copies keep matching this class; change it only when a field
	 * change makes old copies unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Starts at -1 rather than 0, so an object whose id was never set can be told from one set to
	 * 0.
	 */
	private int id = -1;
	private String url;
	private String displayName;
	private String description;
	private String version;
	private ElementManagerType type;
	private ElementManagerStatus status;
	private Timestamp statusTimestamp;
	/**
	 * Like id, -1 until set.
	 */
	private int cimomId = -1;
	private String tpcUserId;
	/**
	 * Both credentials belong to the GUI user named in tpcUserId, not to the element manager
	 * itself.
	 */
	private String elementManagerUserId;
	private String elementManagerPassword;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public ElementManagerType getType() {
		return type;
	}

	public void setType(ElementManagerType type) {
		this.type = type;
	}

	public ElementManagerStatus getStatus() {
		return status;
	}

	public void setStatus(ElementManagerStatus status) {
		this.status = status;
	}

	public Timestamp getStatusTimestamp() {
		return statusTimestamp;
	}

	public void setStatusTimestamp(Timestamp statusTimestamp) {
		this.statusTimestamp = statusTimestamp;
	}

	public int getCimomId() {
		return cimomId;
	}

	public void setCimomId(int cimomId) {
		this.cimomId = cimomId;
	}

	public String getTpcUserId() {
		return tpcUserId;
	}

	public void setTpcUserId(String tpcUserId) {
		this.tpcUserId = tpcUserId;
	}

	public String getElementManagerUserId() {
		return elementManagerUserId;
	}

	public void setElementManagerUserId(String elementManagerUserId) {
		this.elementManagerUserId = elementManagerUserId;
	}

	public String getElementManagerPassword() {
		return elementManagerPassword;
	}

	public void setElementManagerPassword(String elementManagerPassword) {
		this.elementManagerPassword = elementManagerPassword;
	}

}
