package MITI.bridges.spark.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.spark.Import.MIRSparkServerImport.NotebookLanguage;
import MITI.code.FunctionParameters;
import MITI.code.ParserBase;
import MITI.code.PythonParser;
import MITI.code.ScalaParser;
import MITI.messages.MIRApacheSpark.MBI_SPRK;
import MITI.sdk.MIRDiDesignContent;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRModel;
import MITI.sdk.mix.MIRMixManager;
import MITI.sdk.util.ObjectCollector;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Set;

/**
 * Analyzes Spark scripts (Python or Scala) into data integration models: the data frames read,
 * transformed and written, with their column lineage.
 */
public class MIRSparkImport {

	private MIRSparkImport() {
	}

	/**
	 * Analyzes the script of each design of a directory structure: the design's description names
	 * the script file, whose extension gives its language. The model of each script is added to
	 * its design.
	 *
	 * @param model the directory structure of the designs
	 * @param charset the scripts' character set
	 * @param mixManager where the models are kept (unused here: the design tree processor saves them)
	 * @param functions the driver functions (and overrides) by design native id, or null for the defaults
	 * @param directoryPath the directory of the scripts
	 * @param tmpDir the temporary directory of the parsers, or null for a new one
	 */
	public static void processScripts(MIRDirectoryStructureModel model, String charset, MIRMixManager mixManager,
			Map<String, Set<FunctionParameters>> functions, String directoryPath, File tmpDir) throws MIRException {
		if (tmpDir == null) {
			try {
				tmpDir = MIRBridgeLib.makeTempDir("Spark");
			} catch (IOException e) {
				throw new MIRException(e);
			}
		}
		ObjectCollector<MIRDiDesignContent> designs = new ObjectCollector<MIRDiDesignContent>(new short[] { new MIRDiDesignContent().getElementType() });
		designs.process(model);
		for (MIRDiDesignContent design : designs.getObjects()) {
			String path = design.getDescription();
			if (path == null || path.isEmpty() || !new File(path).isFile())
				continue;
			int dot = path.lastIndexOf('.');
			NotebookLanguage language = NotebookLanguage.getLanguageByExtension(dot >= 0 ? path.substring(dot) : "");
			if (language != NotebookLanguage.PYTHON && language != NotebookLanguage.SCALA)
				continue;
			MIRDiModel diModel = new MIRDiModel();
			diModel.setName(design.getName());
			design.addModel(diModel);
			processScript(path, charset, language == NotebookLanguage.PYTHON, diModel,
					functions != null ? functions.get(design.getNativeId()) : null, directoryPath, tmpDir);
		}
	}

	/**
	 * Analyzes one script into a model.
	 *
	 * @param python true for a Python script, false for Scala
	 */
	public static void processScript(String path, String charset, boolean python, MIRModel model,
			Set<FunctionParameters> functions, String directoryPath, File tmpDir) throws MIRException {
		MBI_SPRK.DBG_PROCESSING_ENTRY.log(path);
		ParserBase parser;
		if (python) {
			PythonParser pythonParser = new PythonParser(tmpDir, charset);
			pythonParser.setDirectoryPath(directoryPath);
			parser = pythonParser;
		} else
			parser = new ScalaParser(tmpDir);
		ParametersManager parameters = new ParametersManager(new File(path).getName(), python ? MBI_SPRK.BP_LANGUAGE_ENUM_PYTHON.getId() : "");
		parameters.setDirectoryPath(directoryPath);
		parser.setNamespaceReader(parameters);
		SparkUtil.registerTransformationHandlers(parser);
		parser.parse(path, charset, functions);
		parser.analyze(path, model, functions);
		MIRTypeLib.factorizeTypes(model, true, true);
	}
}
