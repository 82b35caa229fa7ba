/*
 * Launches an external application for one item by asking the server for its launch data and
 * handing the reply to the LaunchVehicle. A single instance is created lazily through a holder
 * class. launchTarget builds a request with fixed device values, the caller's id and the current
 * session details, and the reply callback performs the launch.
 */
package com.ibm.tpc.gui.rm.lic;

import com.ibm.tpc.lic.launcher.LaunchVehicle;
import com.ibm.tpc.lic.model.LICURLDataModel;
import com.syrerio.itsrm.gui.CMSTokenVault;
import com.syrerio.itsrm.gui.GuiClient;
import com.syrerio.itsrm.gui.GuiRequestor;
import com.syrerio.itsrm.request.Request;
import com.syrerio.itsrm.request.RequestCode;
import com.syrerio.itsrm.request.Response;

import java.util.Locale;

/**
 * Contains methods necessary to launch the LIC application.
 */
public class RMLICLauncher {

	private String deviceId;
	private String deviceType;
    private LaunchVehicle launchVehicle;

    /**
	 * Singleton pattern with lazy instantiation
	 */
	private static class Holder {
		/**
		 * The JVM initializes Holder only on the first getInstance call, so the instance is built
		 * lazily and exactly once, with no explicit locking.
		 */
		static final RMLICLauncher instance = new RMLICLauncher();
	}

	/**
	 * Singleton
	 */
	static public RMLICLauncher getInstance() {
		return Holder.instance;
	}

	/**
	 * Private constructor for singleton
	 *
	 */
	private RMLICLauncher() {
		// Both device fields hold the same fixed constant and never change; they go into the
		// request and are passed again to launch.
		deviceId = "TPCR";
		deviceType = "TPCR";
		launchVehicle = LaunchVehicle.getInstance();
	}

	public void launchTarget(final String uniqueId) {

		Request request = new Request();
		request.typeCode = RequestCode.STORM_GUI;
		// The service name is looked up by typeCode, so typeCode must be assigned first.
		request.serviceName = RequestCode.serviceNames[request.typeCode];
		request.subType = 170;
		// Element positions are fixed: device id, device type, uniqueId, token, language code such
		// as "en", user id, and the text "false" produced by false+"".
		String[] reqDataArr = { deviceId, deviceType, uniqueId,
				CMSTokenVault.getInstance().getToken(),
				Locale.getDefault().getLanguage(),
				CMSTokenVault.getInstance().getUserId(),
				false+"" };
		request.requestData = reqDataArr;
		request.flags = Request.MUST_COMPLETE;

		GuiClient.doRequest(new GuiRequestor() {
			public void handleResponse(short status, Response response) {
				// Only statuses up to 4 lead to a launch; any higher status is dropped silently,
				// and a response of another type would fail the cast.
				if (status <= 4) {
					LICURLDataModel licURLDataModelInstance = (LICURLDataModel) response.responseData;
					launchVehicle.launch(deviceId, deviceType, uniqueId, licURLDataModelInstance);
				}
			}
		}, request);

	}

}
