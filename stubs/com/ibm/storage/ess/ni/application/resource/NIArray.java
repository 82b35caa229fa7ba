/*
 * Stand-in for the DS8000 network interface client (ESS NI), which no public registry serves:
 * an array.
 */
package com.ibm.storage.ess.ni.application.resource;

import com.ibm.storage.ess.ni.identifiers.NIArraySiteID;
import com.ibm.storage.ess.ni.identifiers.NIRankID;

public class NIArray extends NIResource {

	private NIArraySiteID[] arraySites;
	private NIArraySiteConfiguration[] arraySiteConfiguration;
	private NIRankID rankID;

	public NIArraySiteID[] getArraySites() {
		return arraySites;
	}

	public void setArraySites(NIArraySiteID[] arraySites) {
		this.arraySites = arraySites;
	}

	public NIArraySiteConfiguration[] getArraySiteConfiguration() {
		return arraySiteConfiguration;
	}

	public void setArraySiteConfiguration(NIArraySiteConfiguration[] arraySiteConfiguration) {
		this.arraySiteConfiguration = arraySiteConfiguration;
	}

	public NIRankID getRankID() {
		return rankID;
	}

	public void setRankID(NIRankID rankID) {
		this.rankID = rankID;
	}
}
