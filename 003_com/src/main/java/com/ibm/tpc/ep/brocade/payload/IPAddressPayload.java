package com.ibm.tpc.ep.brocade.payload;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlElement;

/**
 * Represents an {@code <ip-address>} tag of a switch, which lists the switch's addresses in
 * nested {@code <ip-address>} tags.
 */
public class IPAddressPayload {

	private List<String> ipAddresses = new ArrayList<String>();

	/**
	 * JAXB fills this live list, one entry per nested ip-address element.
	 */
	@XmlElement(name = SwitchPayload.IP_ADDRESS)
	public List<String> getIpAddresses() {
		return ipAddresses;
	}

	public void setIpAddresses(List<String> ipAddresses) {
		this.ipAddresses = ipAddresses;
	}

	/** All addresses of the given tags, joined with the delimiter. */
	public static String join(String delimiter, List<IPAddressPayload> payloads) {
		List<String> all = new ArrayList<String>();
		if (payloads != null) {
			for (IPAddressPayload payload : payloads) {
				// Null payloads and null lists are skipped. With no addresses left, the result is
				// the empty string.
				if (payload != null && payload.ipAddresses != null)
					all.addAll(payload.ipAddresses);
			}
		}
		return String.join(delimiter, all);
	}
}
