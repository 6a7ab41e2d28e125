package MITI.sdk.mix.checksum;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import MITI.sdk.MIRStoreModel;
import MITI.sdk.TestModels;
import MITI.sdk.mix.MIRMixManager;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileChecksumTest {

	@TempDir
	Path dir;

	/** Runs FileChecksum main in its own JVM, since it ends with System.exit. */
	private static int main(String... args) throws Exception {
		List<String> command = new ArrayList<>(List.of(
				Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", System.getProperty("java.class.path"), FileChecksum.class.getName()));
		command.addAll(List.of(args));
		return new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor();
	}

	private File write(String name, MIRStoreModel model) throws Exception {
		File file = dir.resolve(name).toFile();
		new MIRMixManager().writeFile(file, model);
		return file;
	}

	/** Job: the same model twice, a changed model, and a missing argument. */
	@Test
	void compareFiles() throws Exception {
		File a = write("a.xml", TestModels.designModel());
		File b = write("b.xml", TestModels.designModel());
		MIRStoreModel changed = TestModels.designModel();
		TestModels.getClass(changed, "Order").setName("Orders");
		File c = write("c.xml", changed);

		assertEquals(0, main(a.getPath(), b.getPath()));
		assertEquals(255, main(a.getPath(), c.getPath()));
		assertEquals(3, main(a.getPath()));
	}

	/** A file without a checksum element gives no checksum, and main reports which side lacks one. */
	@Test
	void missingChecksum() throws Exception {
		File a = write("a.xml", TestModels.designModel());
		File plain = dir.resolve("plain.xml").toFile();
		Files.writeString(plain.toPath(), "<xmi:XMI/>");
		assertNull(FileChecksum.read(plain));
		assertEquals(1, main(plain.getPath(), a.getPath()));
		assertEquals(2, main(a.getPath(), plain.getPath()));
	}
}
