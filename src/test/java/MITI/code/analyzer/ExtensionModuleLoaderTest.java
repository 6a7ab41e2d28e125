package MITI.code.analyzer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import MITI.sdk.MIRDiModel;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * A library module (an XML file of classes and functions) loaded as the import statements ask:
 * whole under an alias, or some of its classes under their names, and by a type name on demand.
 */
class ExtensionModuleLoaderTest {

	private static final String MODULE = "<module name=\"pkg.mod\">\n"
			+ "  <class name=\"Frame\">\n"
			+ "    <function name=\"select\" returnType=\"pkg.mod.Frame\"><parameter name=\"cols\" type=\"object[]\"/></function>\n"
			+ "    <property name=\"writer\" type=\"pkg.mod.Writer\"/>\n"
			+ "  </class>\n"
			+ "  <class name=\"Writer\"><super name=\"Base\"/></class>\n"
			+ "  <function name=\"helper\" returnType=\"pkg.mod.Frame\"/>\n"
			+ "</module>\n";

	private ExtensionModuleLoader loader;
	private ExecutionTreeAnalyzer analyzer;

	@BeforeEach
	void library(@TempDir Path temp) throws Exception {
		Files.createDirectories(temp.resolve("python/pkg"));
		Files.writeString(temp.resolve("python/pkg/mod.xml"), MODULE);
		loader = new ExtensionModuleLoader(temp.resolve("python").toString(), "python36", "python") {
			@Override
			public ModuleLoader copy() {
				return this;
			}
		};
		analyzer = new ExecutionTreeAnalyzer("python", new MIRDiModel());
		analyzer.addModuleLoader(loader);
		analyzer.initialize();
	}

	private ExecutionAtom item(String name) {
		return analyzer.getSession().getSymbolTable().getNamespaceItem(name);
	}

	@Test
	void aModuleLoadsWholeUnderItsAlias() throws Exception {
		assertTrue(loader.load("pkg.mod", "m", Collections.emptyMap(), analyzer));
		ExecutionAtom frame = item("m.Frame");
		assertNotNull(frame);
		assertEquals("pkg.mod.Frame", frame.getFullType());
		Function select = (Function) frame.getMember("select");
		assertEquals("pkg.mod.Frame", select.getOriginalType());
		assertTrue(select.getParameters().get(0) instanceof Sequence);
		assertEquals("pkg.mod.Writer", frame.getMember("writer").getOriginalType());
		assertEquals(Collections.singleton("Base"), item("pkg.mod.Writer").getGeneralizationLinks());
		// a repeated load is a success that changes nothing
		assertTrue(loader.load("pkg.mod", "m", Collections.emptyMap(), analyzer));
	}

	@Test
	void fromImportsRegisterTheNamedClassesOnly() throws Exception {
		assertTrue(loader.load("pkg.mod", null, Map.of("Frame", "F"), analyzer));
		assertEquals("pkg.mod.Frame", item("F").getFullType());
		assertNull(item("Writer"));
		// a type met later is loaded by its qualified name
		assertTrue(loader.dynamicLoad("pkg.mod.Writer", analyzer));
		assertNotNull(item("pkg.mod.Writer"));
		assertFalse(loader.load("pkg.none", null, Collections.emptyMap(), analyzer));
		// a failed load is not recorded as loaded
		assertFalse(loader.load("pkg.none", null, Collections.emptyMap(), analyzer));
	}
}
