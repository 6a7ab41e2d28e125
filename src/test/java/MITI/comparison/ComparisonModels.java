package MITI.comparison;

import MITI.MIRException;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.TestModels;
import MITI.sdk.mix.MIRMixCache;
import MITI.sdk.mix.MIRMixManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The models the comparison tests share, written as MIX files, and a runner of the programs.
 * The original is TestModels' "Sales" model with the description "Customers" on Customer; the
 * changed one adds the attribute "email" to Customer, describes Customer as "All customers" and
 * renames Order to Purchase.
 */
public final class ComparisonModels {

	private ComparisonModels() {
	}

	public static MIRStoreModel model(boolean changed) {
		MIRStoreModel model = TestModels.designModel();
		MIRClass customer = TestModels.getClass(model, "Customer");
		customer.setDescription(changed ? "All customers" : "Customers");
		if (changed) {
			TestModels.addAttribute(customer, "email", model.getType("INTEGER"));
			TestModels.getClass(model, "Order").setName("Purchase");
		}
		return model;
	}

	/** Writes the model as a single MIX file. */
	public static File writeModel(File file, boolean changed) throws MIRException {
		new MIRMixManager().writeFile(file, model(changed));
		return file;
	}

	/** Writes a directory structure (main.xml) whose folder "Models" holds the model's content. */
	public static File writeDirectoryStructure(File dir, boolean changed) throws MIRException {
		dir.mkdirs();
		MIRDirectoryStructureModel structure = new MIRDirectoryStructureModel();
		structure.setName("Repository");
		MIRFolder folder = new MIRFolder();
		folder.setName("Models");
		structure.addFolderContent(folder);
		MIRStoreContent content = new MIRStoreContent();
		content.setName("Sales");
		folder.addFolderContent(content);
		MIRMixCache cache = new MIRMixCache(dir);
		cache.saveDirectoryStructure(structure);
		// the model is added once the structure is saved, which would validate it as its own
		content.addModel(model(changed));
		cache.saveModel(content);
		return dir;
	}

	/** The exit code, standard output and standard error of a program run. */
	public static class Run {
		public int exitCode;
		public String out;
		public String err;
	}

	/** Runs the main class in a child JVM on this class path. */
	public static Run run(Class<?> main, String... args) throws IOException, InterruptedException {
		List<String> command = new ArrayList<String>();
		command.add(new File(System.getProperty("java.home"), "bin/java").getPath());
		command.add("-cp");
		command.add(System.getProperty("java.class.path"));
		command.add(main.getName());
		for (String arg : args) {
			command.add(arg);
		}
		File err = File.createTempFile("cmp", ".err");
		Process process = new ProcessBuilder(command).redirectError(err).start();
		Run run = new Run();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
			run.out = reader.lines().collect(Collectors.joining("\n"));
		}
		run.exitCode = process.waitFor();
		run.err = Files.readString(err.toPath(), StandardCharsets.UTF_8);
		err.delete();
		return run;
	}
}
