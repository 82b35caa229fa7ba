// Stand-in for the licence metric toolkit: identifiers passed with a licence request.
package com.ibm.it.rome.xslm;

public interface ITLMConstants {

    byte[] IBM_PUBLISHER_UUID = new byte[16];

    byte[] ITLM_ID_NO_FEATURE = new byte[8];
}
