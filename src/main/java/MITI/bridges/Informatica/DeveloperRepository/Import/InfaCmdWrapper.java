package MITI.bridges.Informatica.DeveloperRepository.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.messages.MIRInformaticaDeveloperRepository.MBI_IDR;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.util.Exec;
import MITI.util.StringUtil;
import MITI.util.file.FileUtil;
import MITI.util.text.MessageLiteral;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Wrapper functions for executing infacmd.
 */
public class InfaCmdWrapper {

    /**
     * Created eagerly. The class keeps no fields, so the shared instance carries nothing between
     * calls.
     */
    private static volatile InfaCmdWrapper instance = new InfaCmdWrapper();

    private InfaCmdWrapper() {

    }

    /**
     * @return the singleton instance for this class.
     */
    public static InfaCmdWrapper getInstance() {
        return InfaCmdWrapper.instance;
    }

    /**
     * Ping the specified model repository service to see if it is up and running.
     *
     * @param sDomainName - domain to use.
     * @param sServiceName - service to use.
     * @param tempDir - where to write temp files or null.
     * @return whether or not the ping was successful.
     * @throws IOException
     */
    public boolean pingService(final String infaCmdPath, final String sDomainName, final String sServiceName,
            final Path tempDir) throws IOException {
        MBI_IDR.STATUS_PINGING_SERVICE.log();
        // "ping" becomes the base name of the output files; under tempDir /w they are
        // /w/ping_stdout.txt and /w/ping_stderr.txt.
        final Path pathToOuput = this.executeCommand(infaCmdPath,
                new String[] { "ping", "-dn", sDomainName, "-sn", sServiceName },
                tempDir == null ? null : tempDir.resolve("ping"));
        if (pathToOuput != null) {
            try {
                final String result = new String(Files.readAllBytes(pathToOuput));
                // Success needs this text in stdout, not only exit code 0.
                return result.contains("was successfully pinged");
            } finally {
                this.deleteTempFile(pathToOuput, tempDir);
            }
        }
        return false;
    }

    /**
     * Export the specified model within the context of the supplied project.
     *
     * @param sDomainName - domain to use.
     * @param sUserName - user name to be used.
     * @param sPassword - password to be used.
     * @param sProjectName - project name.
     * @param sServiceName - service to use.
     * @param sExportFile - export file to be used.
     * @param tempDir - where to write temp files or null.
     * @return whether or not the export was successful.
     */
    public boolean exportObjects(final String infaCmdPath, final String sDomainName, final String sUserName,
            final String sPassword, final String sProjectName, final String sServiceName, final String sExportFile,
            final Path tempDir) {
        MBI_IDR.STATUS_EXPORTING_PROJECT.log();
        final Path pathToOuput = this.executeCommand(infaCmdPath,
                new String[] { "oie", "exportObjects", "-dn", sDomainName, "-un", sUserName, "-pd", sPassword, "-pn",
                        sProjectName, "-rs", sServiceName, "-fp", sExportFile, "-ow", "true" },
                tempDir == null ? null : tempDir.resolve("exportObjects"));

        // The path is still tested below after the file is deleted. Without tempDir the file is
        // removed; with tempDir it is kept.
        this.deleteTempFile(pathToOuput, tempDir);

        // if we are using a working dir, snapshot the projects to ease investigation
        if (pathToOuput != null && tempDir != null) {
            // Snapshot name has no separator: project Sales gives tempDir/projectsSales.
            FileUtil.copy(new File(sExportFile), tempDir.resolve("projects" + sProjectName).toFile());
        }

        return pathToOuput != null;
    }

    /**
     * List the projects for the specified model repository service.
     *
     * @param sDomainName - domain to use.
     * @param sUserName - user name to be used.
     * @param sPassword - password to be used.
     * @param sServiceName - service to use.
     * @param tempDir - where to write temp files or null.
     * @return list of available projects.
     * @throws IOException
     */
    public List<String> listProjects(final String infaCmdPath, final String sDomainName, final String sUserName,
            final String sPassword, final String sServiceName, final Path tempDir) throws IOException {
        MBI_IDR.STATUS_LISTING_PROJECTS.log();
        List<String> projects = new ArrayList<>();
        final Path pathToOuput = this.executeCommand(infaCmdPath,
                new String[] { "mrs", "listProjects", "-dn", sDomainName, "-un", sUserName, "-pd", sPassword, "-sn",
                        sServiceName },
                tempDir == null ? null : tempDir.resolve("listProjects"));
        if (pathToOuput != null) {
            try {
                // Extract only the project name info from the file
                try (Stream<String> s = Files.lines(pathToOuput);) {
                    // Drops blank lines and infacmd's header and trailer lines; every remaining
                    // line is a project name. Returns an empty list when the command fails.
                    projects = s
                            .filter(l -> !l.isEmpty() && !l.startsWith("Listing projects for")
                                    && !l.equals("Command ran successfully."))
                            .collect(Collectors.toList());
                }
            } finally {
                this.deleteTempFile(pathToOuput, tempDir);
            }
        }
        return projects;
    }

    /**
     * Export the specified objects from within the context of the supplied project.
     *
     * @param sDomainName - domain to use.
     * @param sUserName - user name to be used.
     * @param sPassword - password to be used.
     * @param sProjectName - project name.
     * @param sServiceName - service to use.
     * @param objectList - list of objects to be exported.
     * @param exportDirectory - the target file is created in this folder.
     * @param tempDir - where to write temp files or null.
     * @return exportFile - export file to be used.
     * @throws MIRException
     */
    public String exportObjectsFiltered(final String infaCmdPath, final String sDomainName, final String sUserName,
            final String sPassword, final String sProjectName, final String sServiceName,
            final List<String> objectList, final File exportDirectory, final Path tempDir) throws MIRException {
        // sort to so we can group by folder later
        final Set<String> objectPathList = new TreeSet<>(objectList);

        final File controlFile;
        try {
            controlFile = MIRBridgeLib.makeTempFile("mirInfaCmd_project_controlfile_" + sProjectName, ".xml");
        } catch (IOException e) {
            throw new MIRException(e);
        }
        try (BufferedWriter writer = new BufferedWriter(
                new OutputStreamWriter(new FileOutputStream(controlFile), StandardCharsets.UTF_8));) {
            writer.write("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\" ?>");
            writer.write("<exportParams xmlns=\"http://www.informatica.com/oie/exportControl/9\">");
            writer.write("<folders>");
            String currentFolder = null;
            String currentObjectType = null;

            // The TreeSet has removed duplicates and sorted the paths, so entries of one folder
            // arrive together and folder tags can be closed on change.
            for (final String objectPath : objectPathList) {
                // the first part is the project, the last one may be an object as 'name:type'
                final String[] parts = objectPath.split("/");
                // Example: "Proj/F1/F2/m1:Mapping" has length 21, so newFolder = substring(4, 21 -
                // 10 - 1) = "/F1/F2". "Proj/m1:Mapping" gives "", which becomes "/".
                if (parts[parts.length - 1].contains(":")) {
                    // write the object in the right folder
                    String newFolder = objectPath.substring(parts[0].length(),
                            objectPath.length() - parts[parts.length - 1].length() - 1);
                    if (newFolder.isEmpty()) {
                        newFolder = "/"; // top level folder
                    }
                    if (!newFolder.equals(currentFolder)) {
                        if (currentFolder != null) {
                            writer.write("</objectList>");
                            writer.write("</folder>");
                        }
                        writer.write("<folder path=\"" + escapeXmlAttribute(newFolder) + "\" recursive=\"false\">");
                        currentObjectType = null;
                    }
                    currentFolder = newFolder;
                    // same folder so need to check the type now
                    final String[] objParts = parts[parts.length - 1].split(":");
                    if (!objParts[1].equals(currentObjectType)) {
                        if (currentObjectType != null) {
                            writer.write("</objectList>");
                        }
                        writer.write("<objectList type=\"" + escapeXmlAttribute(objParts[1]) + "\" >");
                        currentObjectType = objParts[1];
                    }
                    writer.write("<object name=\"" + escapeXmlAttribute(objParts[0]) + "\" />");
                } else {
                    // is a folder
                    if (currentFolder != null) {
                        writer.write("</objectList>");
                        writer.write("</folder>");
                        currentFolder = null;
                        currentObjectType = null;
                    }
                    // A bare project name such as "Proj" exports the whole project as an empty
                    // <folder/>.
                    if (parts.length == 1) {
                        // top-level project folder
                        writer.write("<folder/>");
                        continue;
                    }
                    // "Proj/F1" gives "/F1", written as a self-closing folder without a recursive
                    // attribute.
                    final String fullPath = objectPath.substring(parts[0].length());
                    writer.write("<folder path=\"" + escapeXmlAttribute(fullPath) + "\" />");
                }
            }
            // terminate any that are open
            if (currentFolder != null) {
                writer.write("</objectList>");
                writer.write("</folder>");
            }

            writer.write("</folders>");
            writer.write("</exportParams>");
        } catch (RuntimeException | IOException e) {
            this.deleteTempFile(controlFile.toPath(), tempDir);
            throw new MIRException(e);
        }

        MBI_IDR.STATUS_EXPORTING_PROJECT.log();
        final File exportFile = new File(exportDirectory, "mirInfaCmd_project_subset_" + sProjectName + ".xml");
        final Path pathToOuput = this.executeCommand(infaCmdPath,
                new String[] { "oie", "exportObjects", "-dn", sDomainName, "-un", sUserName, "-pd", sPassword, "-pn",
                        sProjectName, "-rs", sServiceName, "-ow", "true", "-cp", controlFile.getAbsolutePath(), "-fp",
                        exportFile.getAbsolutePath() },
                tempDir == null ? null : tempDir.resolve("exportObjects"));
        // Only stdout is handled here; stderr was already dealt with inside executeCommand.
        this.deleteTempFile(pathToOuput, tempDir);
        // if we are using a working dir, snapshot the control file used to ease investigation
        if (tempDir == null) {
            // delete straight away as no longer needed
            this.deleteTempFile(controlFile.toPath(), null);
        } else {
            try {
                final Path finalControlFilePath = tempDir.resolve("exportObjects_control_" + sProjectName + ".xml");
                // Keeps the control file as tempDir/exportObjects_control_<project>.xml, replacing
                // an older one. A failure is only logged.
                Files.move(controlFile.toPath(), finalControlFilePath, StandardCopyOption.REPLACE_EXISTING);
            } catch (Exception e) {
                this.deleteTempFile(controlFile.toPath(), tempDir);
                BLIB.DBG_DEBUG.log("Control file '" + controlFile.getAbsolutePath() + "' backup(via move) failed: "
                        + e.getMessage());
            }

        }
        // Null when infacmd failed; otherwise the absolute path of the export file.
        if (pathToOuput == null) {
            return null;
        }
        return exportFile.getAbsolutePath();
    }

    /**
     * Escapes a value written into an XML attribute of the control file.
     */
    private static String escapeXmlAttribute(final String value) {
        // "&" is replaced first so the entities added by the later replacements are not escaped
        // again.
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * Deletes temp file disregarding error's.
     *
     * @param path
     */
    public void deleteTempFile(final Path path, final Path tempDir) {
        if (path == null) {
            return;
        }
        // Any non-null tempDir keeps every file on disk.
        if (tempDir != null) {
            // if we using a temp dir leave cleanup to IDA.
            return;
        }
        try {
            Files.deleteIfExists(path);
        } catch (Exception e) {
            MBI_IDR.WRN_TEMP_FILE_DELETE_FAILED.log(path, e.getMessage());
        }
    }

    /**
     * Execute the supplied command.
     *
     * @param iCmd - the command to be run.
     * @param arguments - array of command arguments.
     * @param tempDir - where to write temp files or null.
     * @return path to file containing the outputs produced by the command if successful otherwise null.
     */
    private Path executeCommand(final String iCmd, final String[] arguments, final Path tempDir) {
        final String[] iCmdAndArgs = new String[arguments.length + 1];
        System.arraycopy(arguments, 0, iCmdAndArgs, 1, arguments.length);
        iCmdAndArgs[0] = iCmd;
        // hide the password in the debug log
        final String[] loggedArgs = iCmdAndArgs.clone();
        // Masks only the value that follows "-pd", and only in the logged copy. The array passed
        // to Exec keeps the real value.
        for (int i = 1; i < loggedArgs.length; i++) {
            if ("-pd".equals(loggedArgs[i - 1])) {
                loggedArgs[i] = "********";
            }
        }
        BLIB.DBG_DEBUG.log("Exec: \"" + StringUtil.join(loggedArgs, "\" \"") + "\"");
        boolean isTempPathProvided = false;
        Path pathToStdError = null; // keep for later use
        Path path = null;
        try {
            if (tempDir != null) {
                // use provided dir to that matches the else version where we would create temp files
                path = tempDir.resolveSibling(tempDir.getFileName() + "_stdout.txt");
                pathToStdError = tempDir.resolveSibling(tempDir.getFileName() + "_stderr.txt");
                isTempPathProvided = true;
            } else {
                path = MIRBridgeLib.makeTempFile("stdout", ".txt").toPath();
                pathToStdError = MIRBridgeLib.makeTempFile("stderr", ".txt").toPath();
            }

            final int exitCode;
            try (
                    OutputStream out = new FileOutputStream(path.toString(), false);
                    OutputStream err = new FileOutputStream(pathToStdError.toString(), false);) {
                // Both files are closed by try-with-resources before anything reads them.
                exitCode = Exec.exec(iCmdAndArgs, null, null, new PrintStream(out), new PrintStream(err),
                        FileUtil.UTF8);
            }

            if (exitCode == 0) {
                // Only exit code 0 returns the stdout path. stderr is still removed in finally
                // when there is no tempDir.
                return path;
            }

            // Failed. Without a working dir the outputs are not kept, so dump them to the log.
            BLIB.ERR_FAILED_TO_SPAWN_PROCESS.log(iCmd, String.valueOf(exitCode), "");
            // With tempDir the outputs stay on disk, so they are not copied into the log.
            if (!isTempPathProvided) {
                final MessageLiteral dumpMiLit = MBI_IDR.INFO_INFACMD_OUTPUT;
                dumpMiLit.log("Dumping infacmd stdout:");
                try (Stream<String> lineStream = Files.lines(path);) {
                    lineStream.forEach(line -> dumpMiLit.log(line));
                }
                dumpMiLit.log("Dumping infacmd stderr:");
                try (Stream<String> lineStream = Files.lines(pathToStdError);) {
                    lineStream.forEach(line -> dumpMiLit.log(line));
                }
            }
            this.deleteTempFile(path, tempDir);
        } catch (final Exception e) {
            // Any failure, including a failure to start the process, is logged and ends in a null
            // return.
            BLIB.ERR_FAILED_TO_SPAWN_PROCESS.log(iCmd, e.toString(), e.getMessage());
            this.deleteTempFile(path, tempDir);
        } finally {
            this.deleteTempFile(pathToStdError, tempDir);
        }
        return null;
    }
}
