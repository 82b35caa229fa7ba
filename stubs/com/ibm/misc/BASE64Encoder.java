// Stand-in for the platform's BASE64 encoder: encodes with java.util.Base64 (MIME lines of 76).
package com.ibm.misc;

import java.util.Base64;

public class BASE64Encoder {

    public String encode(byte[] data) {
        return Base64.getMimeEncoder().encodeToString(data);
    }
}
