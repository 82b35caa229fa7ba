/*
 * Restricts a Swing file chooser to directories and to files whose names end in one of six fixed
 * suffixes, so the user can still move between folders while only matching files are offered for
 * selection.
 */
package com.syrerio.sanmgmt.middleware.data.driver;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * Nodelock license file filter.
 */
public class LicenseFileFilter
   extends FileFilter {

   private String description = "Nodelock license files";
   private final static String dataSuffix = ".data";
   private final static String deviceSuffix = ".device";
   private final static String diskSuffix = ".disk";
   private final static String fabricSuffix = ".fabric";
   private final static String seSuffix = ".SE";
   private final static String cmSuffix = ".be";

   /**
    * Returns the filter description.
    */
   public String getDescription() {
      return description;
   }

   /**
    * Accepts directories and "*.data", "*.device", "*.disk", "*.fabric",
    * "*.SE", and "*.be" files.
    */
   public boolean accept(File file) {

      boolean accept = false;

      String name = file.getName();

      // Matching is a case-sensitive endsWith check on the name alone, so "key.SE" passes but
      // "key.se" fails, and "key.data.bak" fails because only the final characters are compared.
      accept = file.isDirectory()
               || name.endsWith(dataSuffix)
               || name.endsWith(deviceSuffix)
               || name.endsWith(diskSuffix)
               || name.endsWith(fabricSuffix)
               || name.endsWith(seSuffix)
               || name.endsWith(cmSuffix);

      return accept;
   }
}
