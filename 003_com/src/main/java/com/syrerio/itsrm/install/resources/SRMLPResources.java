/*
 * Supplies the English text for the language pack installer as a ListResourceBundle, mapping
 * lookup keys to product names, language names and status messages.
 */
package com.syrerio.itsrm.install.resources;

import java.util.ListResourceBundle;

/**
 * Resources for this installation when running in English
 * 
 */
public class SRMLPResources extends ListResourceBundle {
	/**
	 * ResourceBundle lookups read this table; returning the static array means every instance
	 * serves the same pairs.
	 */
	@Override
	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Each row is a key followed by its text, and keys must stay unique; MIN_VER_DOES_NOT_EXIST
	 * carries a {0} slot filled in when the message is formatted.
	 */
	private static final Object[][] contents = { 
		{ "ITSRM_LP_INSTALLER", "IBM TPC for Data Language Pack Installer" },
		{ "SVR_LP", "IBM TPC for Data Server Language Pack" },
		{ "AGT_LP", "IBM TPC for Data Agent Language Pack" }, 
		{ "GUI_LP", "IBM TPC for Data GUI Language Pack" }, 
		{ "Czech", "Czech" }, 
		{ "French", "French" }, 
		{ "German", "German" }, 
		{ "Hungarian", "Hungarian" },
		{ "Italian", "Italian" }, 
		{ "Japanese", "Japanese" }, 
		{ "Korean", "Korean" },
		{ "Polish", "Polish" }, 
		{ "Portuguese_Brazil", "Portuguese (Brazil)" }, 
		{ "Russian", "Russian" }, 
		{ "Simplified_Chinese", "Simplified Chinese" }, 
		{ "Spanish", "Spanish" }, 
		{ "Traditional_Chinese", "Traditional Chinese" },
		{ "GATHER_INFO_WAIT", "Gathering Installation Information. Please wait..." },
		{ "MIN_VER_DOES_NOT_EXIST", "To run this software, you should have minimum of IBM TPC for Data Server/Agent/GUI {0} be installed." },
		{ "SPACE", " " },
		{ "BUILD_PRODUCT", "Build Product" }
	};
}
