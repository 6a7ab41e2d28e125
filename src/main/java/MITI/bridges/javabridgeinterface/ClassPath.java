package MITI.bridges.javabridgeinterface;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import MITI.bridges.maven.ArtifactId;
import MITI.bridges.maven.MavenRepository;
import MITI.bridges.mimb.MIRSetup;
import MITI.messages.MIRModelBridge.BLIB;
import MITI.messages.MIRModelBridge.MBCM;
import MITI.util.log.MIRLogger;

/**
 * The class path of a bridge's process: the class path this program runs with (the build's
 * classes and libraries), then the jars the bridge adds. A jar that is named but not found is
 * warned about and makes the class path incomplete, unless it is one of the program's own jars of
 * the java directory, which the build's classes and libraries stand for.
 */
public class ClassPath {

	private MIRSetup setup;
	private final MIRLogger log;
	private final Set<String> entries = new LinkedHashSet<String>();
	private boolean complete = true;

	/**
	 * @param options
	 *            the options of the bridge run the class path is for
	 */
	public ClassPath(BridgeEnvironment environment, MIRLogger log, MimbOptions options) {
		this(environment.getSetup(), log);
	}

	public ClassPath(MIRSetup setup, MIRLogger log) {
		this.setup = setup;
		this.log = log != null ? log : MIRLogger.getLogger();
	}

	/**
	 * A class path of the installation of this process, logging to the current logger.
	 */
	public ClassPath() {
		this(null, null);
	}

	/**
	 * Adds the files at these paths relative to a directory; a missing one is warned about.
	 */
	public void addRelativePaths(File directory, String... paths) {
		for (String path : paths)
			addFile(new File(directory, path), true);
	}

	public void addRelativePaths(String directory, String... paths) {
		addRelativePaths(new File(directory), paths);
	}

	/**
	 * Adds those of the files at these paths that exist, without warning about the others.
	 */
	public void addOptionalRelativePaths(File directory, String... paths) {
		for (String path : paths)
			addFile(new File(directory, path), false);
	}

	/**
	 * Adds the file at a path relative to a directory.
	 *
	 * @param mandatory
	 *            true when a missing file makes the class path incomplete
	 * @return whether the file was found, or true when it is not mandatory
	 */
	public boolean appendRelativeFilePath(File directory, String path, MIRLogger logger, boolean mandatory) {
		File file = new File(directory, path);
		if (file.exists()) {
			entries.add(file.getAbsolutePath());
			return true;
		}
		if (isBuilt(file))
			return true;
		BLIB.WRN_FILE_NOT_FOUND.log(logger, file.getPath());
		if (mandatory)
			complete = false;
		return !mandatory;
	}

	/**
	 * Adds the files at these paths relative to a directory.
	 *
	 * @return whether they were all found
	 */
	public boolean appendRelativeFilePaths(File directory, String[] paths, MIRLogger logger) {
		boolean found = true;
		for (String path : paths)
			found &= appendRelativeFilePath(directory, path, logger, true);
		return found;
	}

	public void addFiles(File... files) {
		for (File file : files)
			addFile(file, true);
	}

	/**
	 * Adds a directory (for its classes and resources) and the jars in it.
	 */
	public void addDirectory(File directory) {
		if (!directory.isDirectory()) {
			addFile(directory, true);
			return;
		}
		entries.add(directory.getAbsolutePath());
		File[] jars = directory.listFiles((dir, name) -> name.toLowerCase().endsWith(".jar"));
		if (jars != null) {
			Arrays.sort(jars);
			for (File jar : jars)
				entries.add(jar.getAbsolutePath());
		}
	}

	/**
	 * Adds jars of the default Maven repository, downloading those not yet in the download
	 * directory.
	 */
	public void addArtifacts(ArtifactId... artifacts) {
		addArtifacts(MavenRepository.DEFAULT, artifacts);
	}

	public void addSingleArtifact(ArtifactId artifact) {
		addArtifacts(MavenRepository.DEFAULT, artifact);
	}

	public void addArtifacts(MavenRepository repository, ArtifactId... artifacts) {
		if (setup == null)
			setup = MIRSetup.getDefault();
		File downloadDirectory = setup.getDownloadDirectory();
		for (ArtifactId artifact : artifacts) {
			File jar = artifact.getJarFile(downloadDirectory);
			if (!jar.isFile()) {
				String url = artifact.getJarUrl(repository);
				MBCM.MSG_MAVEN_DOWNLOADING_FILE.log(log, url);
				try {
					download(new URL(url), jar);
				} catch (IOException e) {
					BLIB.DBG_ERROR_DOWNLOADING_FROM_URL.log(log, e, url, e.toString());
					BLIB.WRN_FILE_NOT_FOUND.log(log, jar.getPath());
					complete = false;
					continue;
				}
			}
			entries.add(jar.getAbsolutePath());
		}
	}

	private static void download(URL url, File target) throws IOException {
		target.getParentFile().mkdirs();
		File part = new File(target.getPath() + ".part");
		try (InputStream in = url.openStream()) {
			Files.copy(in, part.toPath(), StandardCopyOption.REPLACE_EXISTING);
		}
		Files.move(part.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	/**
	 * Whether a missing file is a jar of this program's java directory: in this build those jars
	 * are the build's classes and libraries, already on the class path of this process.
	 */
	private boolean isBuilt(File file) {
		File javaDirectory = (setup != null ? setup : MIRSetup.getDefault()).getJavaDirectory();
		return file.getName().endsWith(".jar")
				&& file.getAbsoluteFile().toPath().normalize().startsWith(javaDirectory.getAbsoluteFile().toPath().normalize());
	}

	private void addFile(File file, boolean warn) {
		if (file.exists()) {
			entries.add(file.getAbsolutePath());
		} else if (warn && !isBuilt(file)) {
			BLIB.WRN_FILE_NOT_FOUND.log(log, file.getPath());
			complete = false;
		}
	}

	/**
	 * Whether every file that was named was found.
	 */
	public boolean isComplete() {
		return complete;
	}

	/**
	 * The entries: the class path of this program, then the files added.
	 */
	public List<String> getEntries() {
		List<String> all = new ArrayList<String>();
		for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
			if (!entry.isEmpty())
				all.add(entry);
		}
		for (String entry : entries) {
			if (!all.contains(entry))
				all.add(entry);
		}
		return all;
	}

	/**
	 * The class path as one string, for the -cp option of a Java process.
	 */
	public String build() {
		return String.join(File.pathSeparator, getEntries());
	}

	@Override
	public String toString() {
		return build();
	}
}
