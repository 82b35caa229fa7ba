/*
 * Stand-in for the dsNet (Cleversafe) configuration client, which no public registry serves: a
 * site.
 */
package com.ibm.cleversafe.client.model;

import java.io.Serializable;

public class DSNetSite implements Serializable {

	private String id;
	private String name;
	private String company;
	private String abbreviation;
	private String description;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCompany() {
		return company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getAbbreviation() {
		return abbreviation;
	}

	public void setAbbreviation(String abbreviation) {
		this.abbreviation = abbreviation;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
