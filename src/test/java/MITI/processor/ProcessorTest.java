/*
 * Runs two model processors end to end on files in a per-test temporary directory. The annotation
 * test writes the shared test model to XML, finds the Customer class's object id through a cache
 * over that file, and writes an annotations file keyed by that id. The processor reads the model,
 * the options and the annotations and writes a new file, which is read back to check the note and
 * the property. The summary test writes a directory structure, processes it with no output file,
 * then reloads the structure from the same place.
 */
package MITI.processor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import MITI.MIRException;
import MITI.comparison.ComparisonModels;
import MITI.messages.MIRModelProcessor.MPROC;
import MITI.processor.annotation.AnnotationProcessor;
import MITI.processor.summary.SummaryProcessor;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRNote;
import MITI.sdk.MIRPropertyValue;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.TestModels;
import MITI.sdk.mix.MIRMixCache;
import MITI.sdk.mix.MIRMixManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProcessorTest {

	@TempDir
	Path dir;

	/** Job: the annotation processor adds a note and a user-defined property to the objects named. */
	@Test
	void annotation() throws Exception {
		File src = dir.resolve("model.xml").toFile();
		new MIRMixManager().writeFile(src, TestModels.designModel());
		// The cache gives out the object ids that the annotations refer to, so the id must come
		// from the same written file the processor reads.
		MIRMixCache ids = new MIRMixCache(src);
		int customerId = ids.getObjectIdentifier(TestModels.getClass((MIRStoreModel) ids.readFile(src), "Customer")).getObjectId();

		File annotations = dir.resolve("annotations.xml").toFile();
		// One comment and one label, both keyed by that id. The processor turns the comment into
		// note MM_Comment_1, with Status 1 read back as Approved, and turns the label into a
		// property value prefixed with "Value: ".
		Files.writeString(annotations.toPath(), "<Annotations>"
				+ "<UserDefinedComment ObjectId='" + customerId + "' MIRType='1' Author='ann' Importance='3' Status='1'"
				+ " CreationDate='2024-01-02 03:04:05' ModificationDate='2024-01-02 03:04:05' Text='checked'/>"
				+ "<UserDefinedLabel ObjectId='" + customerId + "' MIRType='2' Text='gold'/>"
				+ "</Annotations>", StandardCharsets.UTF_8);
		File dst = dir.resolve("out.xml").toFile();
		// The only option is the annotations path, passed under the processor's parameter id.
		Map<String, String> options = Collections.singletonMap(MPROC.BP_ANNOTATION_FILE.getParameterId(), annotations.getPath());
		new AnnotationProcessor().process(src, dst, options);

		MIRClass customer = TestModels.getClass((MIRStoreModel) new MIRMixManager().readFile(dst), "Customer");
		MIRNote note = customer.getNote("MM_Comment_1");
		assertNotNull(note);
		assertEquals("checked", note.getValue());
		assertEquals("ann", note.getAuthor());
		assertEquals("Approved", note.getStatus());
		MIRPropertyValue label = customer.getPropertyValueIterator().next();
		assertEquals("Value: gold", label.getValue());
	}

	/** Job: the summary processor summarizes a directory structure and saves it in place. */
	@Test
	void summary() throws MIRException {
		File repository = ComparisonModels.writeDirectoryStructure(dir.resolve("repo").toFile(), false);
		// With a null destination, the processor saves back into the repository it was given, and
		// the structure is then reloaded from there.
		new SummaryProcessor().process(repository, null, Collections.<String, String>emptyMap());

		MIRDirectoryStructureModel structure = new MIRMixCache(repository).loadDirectoryStructure();
		assertEquals("Repository", structure.getName());
	}
}
