// Stand-in for the licence acceptance program. It grants no acceptance: it records in
// "<-s folder>/license/status.dat" that the agreement was not accepted (Status=0), so the
// installer that reads it stops.
package com.ibm.lex.lapapp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Properties;

public class LAP {

    public static void main(String[] args) {
        String folder = null;
        for (int i = 0; i + 1 < args.length; i++) {
            if ("-s".equals(args[i])) {
                folder = args[i + 1];
            }
        }
        if (folder == null) {
            System.err.println("LAP: no -s folder given");
            return;
        }
        File status = new File(new File(folder, "license"), "status.dat");
        status.getParentFile().mkdirs();
        Properties p = new Properties();
        p.setProperty("Status", "0");
        try (OutputStream out = new FileOutputStream(status)) {
            p.store(out, "licence agreement not accepted");
        } catch (IOException e) {
            System.err.println("LAP: " + e);
        }
        System.out.println("The licence agreement was not accepted.");
    }
}
