/*
 * Runs the SDK demos' main methods with standard output captured and checks lines of what they
 * print. Both demos use fixed paths relative to the working directory, sample.xml and
 * test-data/browse.xml, so each test deletes those files afterwards.
 */
package MITI.samples.mir.sdk;

import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.mix.MIRMixManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

class SamplesTest {

	/** Runs a demo and returns what it prints. */
	private static String run(Runnable demo) {
		// Restored in the finally block so that a failing demo doesn't leave System.out pointing
		// at the buffer.
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true, StandardCharsets.UTF_8));
		try {
			demo.run();
		}
		finally {
			System.setOut(out);
		}
		return buffer.toString(StandardCharsets.UTF_8);
	}

	/** Job: MIRSdkDemo writes its model to sample.xml and prints the classes it reads back. */
	@Test
	void sdkDemo() {
		File sample = new File("sample.xml");
		try {
			String printed = run(() -> MIRSdkDemo.main(new String[0]));
			assertTrue(printed.contains("MIRDesignPackage: child_package\nMIRClass: child_class"), printed);
			assertTrue(printed.contains("Class: child_class"), printed);
		}
		finally {
			sample.delete();
		}
	}

	/** Job: MIRSdkBrowseDemo prints the folders and contents of test-data/browse.xml. */
	@Test
	void browseDemo() throws Exception {
		File data = new File("test-data");
		File file = new File(data, "browse.xml");
		data.mkdir();
		try {
			// Builds a structure with one folder holding one content and saves it where the browse
			// demo reads. The expected output indents the folder and prefixes the content with a
			// dash.
			MIRDirectoryStructureModel structure = new MIRDirectoryStructureModel();
			structure.setName("Repository");
			MIRFolder sales = new MIRFolder();
			sales.setName("Sales");
			sales.setNativeType("Folder");
			structure.addFolderContent(sales);
			MIRStoreContent model = new MIRStoreContent();
			model.setName("Customer");
			model.setNativeType("Class");
			sales.addFolderContent(model);
			new MIRMixManager(file).saveDirectoryStructure(structure);

			String printed = run(() -> MIRSdkBrowseDemo.main(new String[0]));
			assertTrue(printed.contains("    Sales (Folder)\n    -   Customer (Class)"), printed);
		}
		finally {
			// The file is deleted first, because deleting a directory fails while it still has
			// entries.
			file.delete();
			data.delete();
		}
	}
}
