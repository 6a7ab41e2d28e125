package MITI.bridges.eclipselib;

import MITI.bridges.javabridgeinterface.ClassPath;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds the jars of Eclipse plugins (by bare id, newest version) in an Eclipse based installation
 * and adds them to a bridge class path.
 */
public class EclipseLib {

	/**
	 * Adds the plugins found in any plugins folder of the installation: its own, that of its
	 * eclipse folder, and those of its product folders and of shared folders beside it.
	 */
	public void computeEclipseClasspath(String installDirectory, List<String> plugins, ClassPath classPath) {
		File install = new File(installDirectory);
		List<File> folders = new ArrayList<File>();
		addPluginFolders(install, folders);
		File[] children = install.listFiles(File::isDirectory);
		if (children != null)
			for (File child : children)
				addPluginFolders(child, folders);
		File[] siblings = install.getAbsoluteFile().getParentFile() != null ? install.getAbsoluteFile().getParentFile().listFiles(File::isDirectory) : null;
		if (siblings != null)
			for (File sibling : siblings)
				if (sibling.getName().toLowerCase().contains("shared"))
					addPluginFolders(sibling, folders);
		addPlugins(folders, new File(install, "plugins"), plugins, classPath);
	}

	/**
	 * Adds the plugins found in the plugins folder of the installation (or its eclipse folder).
	 */
	public void computeEclipseClasspathFromPlugins(String installDirectory, List<String> plugins, ClassPath classPath) {
		File install = new File(installDirectory);
		List<File> folders = new ArrayList<File>();
		addPluginFolders(install, folders);
		addPlugins(folders, new File(install, "plugins"), plugins, classPath);
	}

	private static void addPluginFolders(File directory, List<File> folders) {
		for (File folder : new File[] {new File(directory, "plugins"), new File(directory, "eclipse/plugins")})
			if (folder.isDirectory())
				folders.add(folder);
	}

	private static void addPlugins(List<File> folders, File defaultFolder, List<String> plugins, ClassPath classPath) {
		for (String plugin : plugins) {
			File found = null;
			for (File folder : folders) {
				File candidate = newestPlugin(folder, plugin);
				if (candidate != null && (found == null || compareVersions(version(candidate, plugin), version(found, plugin)) > 0))
					found = candidate;
			}
			if (found == null)
				// a missing plugin is warned about and makes the class path incomplete
				classPath.addFiles(new File(defaultFolder, plugin));
			else if (found.isDirectory()) {
				// an unpacked plugin: its classes folder and its jars (at its root and in lib/)
				classPath.addDirectory(found);
				if (new File(found, "lib").isDirectory())
					classPath.addDirectory(new File(found, "lib"));
			} else
				classPath.addFiles(found);
		}
	}

	/**
	 * The newest <id>_<version>.jar or <id>_<version> folder of a plugin in a plugins folder, or null.
	 */
	private static File newestPlugin(File folder, String plugin) {
		File newest = null;
		File[] files = folder.listFiles();
		if (files != null)
			for (File file : files) {
				String name = file.getName();
				if (!name.startsWith(plugin + "_") || (!file.isDirectory() && !name.endsWith(".jar")))
					continue;
				if (newest == null || compareVersions(version(file, plugin), version(newest, plugin)) > 0)
					newest = file;
			}
		return newest;
	}

	private static String version(File file, String plugin) {
		String version = file.getName().substring(plugin.length() + 1);
		return file.isDirectory() ? version : version.substring(0, version.length() - 4);
	}

	/**
	 * Compares dotted versions part by part, numerically where both parts are numbers.
	 */
	static int compareVersions(String a, String b) {
		String[] pa = a.split("\\.");
		String[] pb = b.split("\\.");
		for (int i = 0; i < Math.min(pa.length, pb.length); i++) {
			int c = pa[i].matches("\\d+") && pb[i].matches("\\d+")
					? Long.compare(Long.parseLong(pa[i]), Long.parseLong(pb[i])) : pa[i].compareTo(pb[i]);
			if (c != 0)
				return c;
		}
		return Integer.compare(pa.length, pb.length);
	}
}
