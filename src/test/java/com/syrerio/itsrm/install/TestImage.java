package com.syrerio.itsrm.install;

import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.jar.JarOutputStream;

/**
 * The product's install image, laid from the build's target/ as README lays it, in a test's folder:
 * base/image/disk1 (gui/, install/, server/, config/, CommonAgent/cert, sql, setup.sh) and beside it
 * uninstall.iss; and the installation's runtime, &lt;tpc&gt;/jre/java15/bin/java, this JVM's java.
 */
public final class TestImage {

    private TestImage() {
    }

    /** Lays the image in base and returns its folder (disk1), where the installers run. */
    public static Path lay(Path base) throws Exception {
        // target/ is the parent of target/classes.
        Path target = TestRepository.CLASSES.toPath().getParent();
        Path image = Files.createDirectories(base.resolve("image/disk1"));
        Path jar = target.resolve("srm-suite-1.0-SNAPSHOT.jar");
        Files.createDirectories(image.resolve("gui/TIVINV"));
        // TSRMgui.jar and TPCClasses.zip both lead to the build's jar, so the image holds no copy
        // of it.
        Files.createSymbolicLink(image.resolve("gui/TSRMgui.jar"), jar);
        links(target.resolve("lib"), Files.createDirectories(image.resolve("gui/lib")));
        Path install = Files.createDirectories(image.resolve("install"));
        Files.createSymbolicLink(install.resolve("TPCClasses.zip"), jar);
        for (String classes : new String[] { "remoteaccess.jar", "ssh.jar", "jlanclient.jar" }) {
            // These three are written as empty but valid jar files; their classes come from the
            // build's jar and libraries.
            try (OutputStream out = Files.newOutputStream(install.resolve(classes)); JarOutputStream empty = new JarOutputStream(out)) {
                // their classes are in the build's jar and libraries
            }
        }
        links(target.resolve("lib"), Files.createDirectories(image.resolve("server/lib")));
        links(target.resolve("native"), Files.createDirectories(image.resolve("server/bin/linux_i386")));
        copy(target.resolve("classes/data/server/tools"), image.resolve("server/tools"));
        Files.createDirectories(image.resolve("config"));
        Files.copy(target.resolve("classes/data/config/ServerTraceLog.config"), image.resolve("config/ServerTraceLog.config"));
        for (String dir : new String[] { "scripts", "snmp", "sra", "CommonAgent/cert" }) {
            Files.createDirectories(image.resolve(dir));
        }
        Files.createSymbolicLink(image.resolve("sql"), target.resolve("classes/sql"));
        Files.copy(target.resolve("classes/install/setup.sh"), image.resolve("setup.sh"));
        // uninstall.iss lies beside disk1, in image/, and is empty.
        Files.createFile(image.getParent().resolve("uninstall.iss"));
        return image;
    }

    /** The runtime beside the installation's folders: tpc/jre/java15/bin/java. */
    public static Path runtime(Path tpc) throws Exception {
        Path java = Files.createDirectories(tpc.resolve("jre/java15/bin")).resolve("java");
        // Returns the link's own path, the one INSTANCE1.DAT is expected to hold, rather than the
        // JVM's path.
        return Files.createSymbolicLink(java, Path.of(System.getProperty("java.home"), "bin", "java"));
    }

    private static void links(Path from, Path to) throws Exception {
        try (var files = Files.list(from)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                // Only the top level is linked; a name already present in to fails with
                // FileAlreadyExistsException.
                Files.createSymbolicLink(to.resolve(file.getFileName()), file);
            }
        }
    }

    private static void copy(Path from, Path to) throws Exception {
        try (var paths = Files.walk(from)) {
            for (Path path : (Iterable<Path>) paths::iterator) {
                // The first path walked is from itself: its relative path is empty, so to itself
                // is created first and the layout below it kept.
                Path copy = to.resolve(from.relativize(path).toString());
                if (Files.isDirectory(path)) {
                    Files.createDirectories(copy);
                } else {
                    Files.copy(path, copy);
                }
            }
        }
    }
}
