/*
 * Runs the command-line model comparison. It parses the arguments and loads comparison options
 * from an XML parameters file. It then reads the source and destination model backups, on two
 * threads, and can append contents read from multi-model backups. ModelComparator builds a diff
 * tree from the two models. Matches, diff tree, statistics and merge actions are each written only
 * when the options name a file for them. The process exits with status 0 on success and 1 on any
 * argument error or failure.
 */
package MITI.comparison.complete;

import MITI.MIRException;
import MITI.comparison.complete.backup.Model;
import MITI.comparison.complete.backup.ModelBackupReader;
import MITI.comparison.complete.backup.MultiModelBackupReader;
import MITI.comparison.complete.printers.JsonProcessingPrinter;
import MITI.comparison.complete.printers.Printer;
import MITI.comparison.complete.printers.StatisticsJsonProcessingPrinter;
import MITI.comparison.complete.printers.StatisticsTextPrinter;
import MITI.comparison.complete.printers.StatisticsXmlPrinter;
import MITI.comparison.complete.printers.TextPrinter;
import MITI.comparison.complete.printers.XmlPrinter;
import MITI.messages.MIRComparisonUtil.CMPU;
import MITI.server.services.comparison.merge.MergeActions;
import MITI.server.services.repository.profiles.RepositoryProfiles;
import MITI.util.MachineInfo;
import MITI.util.cmd.CommandLineOption;
import MITI.util.cmd.CommandLineParser;
import MITI.util.cmd.HelpOption;
import MITI.util.cmd.MandatoryOption;
import MITI.util.cmd.Option;
import MITI.util.cmd.TypedOption;
import MITI.util.log.MIRLogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class CompareModels
{
	/**
	 * Source, destination and parameters paths are declared mandatory; the two multi-model paths
	 * are plain options, and compareModels treats their values as possibly null.
	 */
	private static HelpOption helpOption = new HelpOption();
	private static MandatoryOption srcModelPathOption = new MandatoryOption(new String[] { "-s", "--src" },      ((Object) CMPU.PARAM_DESCR_SRC_MODEL).toString(),       TypedOption.Type.FILE);
	private static MandatoryOption dstModelPathOption = new MandatoryOption(new String[] { "-d", "--dst" },      ((Object) CMPU.PARAM_DESCR_DST_MODEL).toString(),       TypedOption.Type.FILE);
	private static MandatoryOption optionsFilePathOption = new MandatoryOption(new String[] { "-p", "--parameters" }, ((Object) CMPU.PARAM_DESCR_ATTRIBUTE_ID).toString(), TypedOption.Type.FILE);
	private static Option srcMultiModelPathOption = new Option(new String[] { "-sm", "--srcMulti" },      ((Object) CMPU.PARAM_DESCR_SRC_MULTI_MODEL).toString(),       TypedOption.Type.FILE);
	private static Option dstMultiModelPathOption = new Option(new String[] { "-dm", "--dstMulti" },      ((Object) CMPU.PARAM_DESCR_DST_MULTI_MODEL).toString(),       TypedOption.Type.FILE);

	/**
	 * Both parsing and the usage listing work from this array.
	 */
	private static CommandLineOption[] options = new CommandLineOption[] {
						CompareModels.helpOption,
						CompareModels.srcModelPathOption, 
						CompareModels.dstModelPathOption,
						CompareModels.optionsFilePathOption,
						CompareModels.srcMultiModelPathOption,
						CompareModels.dstMultiModelPathOption
	};

	public static final int PDM_COLUMN = 305000003;
	public static final int PDM_INDEX_MEMBER = 305000015;
	public static final int PDM_PRIMARY_KEY_COLUMN = 305000020;
	public static final int PDM_SUBJECT_AREA = 305000024;
	public static final int PDM_SYNONYM = 305000025;
	public static final int PDM_RELATIONSHIP = 305000016;
	public static final int LINK_REFERENCE = 0;
	public static final int LINK_SYNONYM_FOR_OBJECT = 305000004;
	public static final int LINK_RELATIONSHIP_SOURCE_ENTITY = 305000001;
	public static final int LINK_RELATIONSHIP_DESTINATION_ENTITY = 305000002;
	public static final int LINK_RELATIONSHIP_KEY = 305000003;
	public static final int DMB_ASSOCIATION = 276000008;
	public static final int ATTRIBUTE_SYSTEMTYPE_MODELKEY = -100;
	
	
	/**
	 * Prints the general description line, then the usage of every option in the array, to
	 * standard output.
	 */
	private static void printUsage()
	{
		System.out.println(((Object) CMPU.PARAM_DESCR_H).toString());
		CommandLineParser.printUsage(CompareModels.options, System.out);
	}

	public static void main(String[] args)
	{
		try {
			// Parsing errors arrive as IllegalArgumentException; the message and usage are printed
			// and the process exits with status 1 before any model is read.
			CommandLineParser.process(args, 0, options);
		} catch (IllegalArgumentException e) {
			System.err.println(e.getMessage());
			printUsage();
			System.exit(1);
		}
		// Help is checked only after a successful parse, and it exits with status 0 without
		// running a comparison.
		if (helpOption.isSet()) {
			printUsage();
			System.exit(0);
		}
		
		CMPU.MSG_STARTING_JVM.log(
				MachineInfo.getJavaVersion(),
				MachineInfo.getJavaHome(),
				MachineInfo.getJavaMemory(),
				MachineInfo.getJavaOptions());
		
		File srcModelFile = srcModelPathOption.getFileValue();
		File dstModelFile = dstModelPathOption.getFileValue();
		File optionsFile = optionsFilePathOption.getFileValue();
		File srcMultiModelFile = srcMultiModelPathOption.getFileValue();
		File dstMultiModelFile = dstMultiModelPathOption.getFileValue();

		MIRLogger logger = MIRLogger.getLogger();
		CMPU.PARSING_OPTIONS.log(logger);
		CompareOptionsImpl compareOptions = new CompareOptionsImpl();
		// The parameters file supplies every output file path and the model ids used below, so it
		// must be loaded before compareModels runs.
		compareOptions.loadFromXml(optionsFile, logger);
		try {
			compareModels(srcModelFile, dstModelFile, srcMultiModelFile, dstMultiModelFile, compareOptions, logger);
			// The exit call sits inside the try, so any Throwable from the comparison is logged
			// and turned into exit status 1.
			System.exit(0);
		} catch (Throwable e) {
			CMPU.ERR_GENERAL_FAILURE.log(logger, e, e.toString());
			System.exit(1);
		}
	}

	
	public static void displayMemoryUsed() {
		// Used heap is total minus free memory, rounded up to whole megabytes; for example,
		// 1,572,864 used bytes is 1.5 MB and is logged as 2.
		int memUsed = (int) Math.ceil((Runtime.getRuntime().totalMemory()
				- Runtime.getRuntime().freeMemory()) / (double) (1024 * 1024));
		CMPU.MEMORY_USED.log(String.valueOf(memUsed));
	}
	
	private static void compareModels(File srcModelFile, File dstModelFile, File srcMultiModelFile, File dstMultiModelFile, CompareOptionsImpl compareOptions, MIRLogger logger) throws Exception {
		File matchesFile = compareOptions.getMatchesFile();
		File diffTreeFile = compareOptions.getDiffTreeFile();
		File statisticsFile = compareOptions.getStatisticsFile();
		File mergeActionsFile = compareOptions.getMergeActionsFile();

		// Load built-in profiles
		CMPU.PARSING_PROFILES.log(logger);
		RepositoryProfiles.loadProfiles();

		CMPU.PARSING_MODELS.log(logger);
		boolean dataPackagingLinksOnly = compareOptions.getCompareDataPackagingLinksOnly();
		boolean loadBusinessView = compareOptions.getUseBusinessProfile();

		double srcFileSize = srcModelFile.length();
		double dstFileSize = dstModelFile.length();
		
		// Sizes are rounded up, so a 1-byte file logs as 1 MB and an empty file as 0.
		double srcFileSizeMB = Math.ceil(srcFileSize / 1048576.0);
		double dstFileSizeMB = Math.ceil(dstFileSize / 1048576.0);
		CMPU.SRC_FILE_SIZE.log(logger, srcModelFile.getPath(), String.valueOf((long) srcFileSizeMB));
		CMPU.DST_FILE_SIZE.log(logger, dstModelFile.getPath(), String.valueOf((long) dstFileSizeMB));


		// Each reader is a task that yields a Model; it runs either on the executor below or
		// through a direct call().
		ModelBackupReader srcReader = new ModelBackupReader(srcModelFile, compareOptions.getSourceModelId(), dataPackagingLinksOnly, loadBusinessView, logger);
		ModelBackupReader dstReader = new ModelBackupReader(dstModelFile, compareOptions.getDestinationModelId(), dataPackagingLinksOnly, loadBusinessView, logger);

		Model srcModel = null;
		Model dstModel = null;

		// With this set to true, both readers run at once on a two-thread pool; the else branch
		// calls them one after the other on the current thread.
		boolean concurrentBackupReading = true;
		
		// Read both backups in parallel, or one after the other
		if (concurrentBackupReading) {
			ExecutorService executor = Executors.newFixedThreadPool(2);
		    Future<Model> srcFuture = executor.submit(srcReader);
		    Future<Model> dstFuture = executor.submit(dstReader);
			try {
					try {
						// get() blocks until the source model is read; a failure is rethrown with
						// the source file path, and the destination result is then not collected.
						srcModel = srcFuture.get();
					} catch (InterruptedException | ExecutionException e) {
						throw new MIRException(CMPU.ERROR_PARSING_SRC_FILE.getMessage(srcModelFile.getPath()), e);
					}
					try {
						dstModel = dstFuture.get();
					} catch (InterruptedException | ExecutionException e) {
						throw new MIRException(CMPU.ERROR_PARSING_DST_FILE.getMessage(dstModelFile.getPath()), e);
					}
			} finally {
				// shutdown() does not stop a reader that is still running, so on a source failure
				// the exception propagates only after the destination read ends.
				executor.shutdown();
				// Polls every 10 ms until both tasks finish; interruptions during the sleep are
				// ignored and the loop continues.
				while (!executor.isTerminated()) {
					try {
						Thread.sleep(10);
					} catch (InterruptedException e) {
						
					}
				}
			}
		} else {
			try {
				srcModel = srcReader.call();
			} catch (Exception e) {
				throw new MIRException(CMPU.ERROR_PARSING_SRC_FILE.getMessage(srcModelFile.getPath()), e);
			}
			try{
				dstModel = dstReader.call();
			} catch (Exception e) {
				throw new MIRException(CMPU.ERROR_PARSING_DST_FILE.getMessage(dstModelFile.getPath()), e);
			}
		}

		// An optional multi-model backup is used only if its file exists; its contents are added
		// to the already loaded model, so this must follow the reads above.
		if (srcMultiModelFile != null && srcMultiModelFile.exists()) {
			MultiModelBackupReader srcMultiReader = new MultiModelBackupReader(srcMultiModelFile, compareOptions.getSourceModelId(), logger);
			List<Content> contents = srcMultiReader.call();
			for(Content c: contents) {
				srcModel.addContent(c);
			}
		}
		if (dstMultiModelFile != null && dstMultiModelFile.exists()) {
			MultiModelBackupReader dstMultiReader = new MultiModelBackupReader(dstMultiModelFile, compareOptions.getDestinationModelId(), logger);
			List<Content> contents = dstMultiReader.call();
			for(Content c: contents) {
				dstModel.addContent(c);
			}
		}

		displayMemoryUsed();

		// Compare models
		CMPU.COMPARING_MODELS.log(logger);
		ModelComparator compare = new ModelComparator(compareOptions);
		// The diff tree returned here feeds every output step below.
		ComparedObjects diffTree = compare.compare(srcModel, dstModel);

		//Don't decode if we are generating merge.
		if(mergeActionsFile==null)
		{
			// re-decode the relationship expressions
			srcModel.decodeRelationshipsExpression();
			// Decoding runs after the comparison and only when no merge actions file is requested.
			dstModel.decodeRelationshipsExpression();
		}
		
		displayMemoryUsed();

		// Matches are written as UTF-8 along with each model's highest entity id; the writer is
		// closed before its stream, and close errors are ignored.
		if (matchesFile != null) {
			OutputStream matchesOutputStream = null;
			Writer matchesOutputWriter = null;
			try {
				matchesOutputStream = new FileOutputStream(matchesFile);
				matchesOutputWriter = new OutputStreamWriter(matchesOutputStream, "UTF-8");
				compare.printMatches(matchesOutputWriter, srcModel.getMaxEntityId(), dstModel.getMaxEntityId());
			} finally {
				if (matchesOutputWriter != null) {
					try { matchesOutputWriter.close(); } catch (IOException e) { }
				}
				if (matchesOutputStream != null) {
					try { matchesOutputStream.close(); } catch (IOException e) { }
				}
			}
		}

		CMPU.GENERATING_OUTPUT.log(logger);

		if (diffTreeFile != null) {
			String fileName = diffTreeFile.getName();
			Printer printer = null;
			// The extension check ignores case, so "DIFF.TXT" selects the text printer.
			if (fileName.toLowerCase().endsWith(".txt")) {
				printer = new TextPrinter();
			} else if (fileName.toLowerCase().endsWith(".json")) {
				String matchesFileName = (matchesFile != null) ? matchesFile.getName() : "";
				// The JSON printer is given the matches file name, or an empty string when no
				// matches file is set.
				printer = new JsonProcessingPrinter(matchesFileName);
			} else if (fileName.toLowerCase().endsWith(".xml")) {
				printer = new XmlPrinter();
			} else {
				// default to XmlPrinter if file extension is unknown or missing
				printer = new XmlPrinter();
			}
			// The stream is closed only when print returns normally; an exception skips the close.
			OutputStream diffTreeOutputStream = new FileOutputStream(diffTreeFile);
			printer.print(diffTree, diffTreeOutputStream, logger);
			diffTreeOutputStream.close();
		}

		if (statisticsFile != null) {
			String fileName = statisticsFile.getName();
			Printer printer = null;
			// Statistics use the same extension rules as the diff tree, defaulting to XML.
			if (fileName.toLowerCase().endsWith(".txt")) {
				printer = new StatisticsTextPrinter();
			} else if (fileName.toLowerCase().endsWith(".json")) {
				printer = new StatisticsJsonProcessingPrinter();
			} else if (fileName.toLowerCase().endsWith(".xml")) {
				printer = new StatisticsXmlPrinter();
			} else {
				// default to StatisticsXmlPrinter if file extension is unknown or missing
				printer = new StatisticsXmlPrinter();
			}
			OutputStream statisticsOutputStream = new FileOutputStream(statisticsFile);
			printer.print(diffTree, statisticsOutputStream, logger);
			statisticsOutputStream.close();
		}
		
		if(mergeActionsFile != null)
		{
			GenerateMergeActions generateMergeActions = new GenerateMergeActions();
			// A depth traversal of the diff tree collects the merge actions, which are then
			// printed to the file.
			diffTree.depthTraversal(generateMergeActions);
			List actionList = generateMergeActions.getActions(); 
			OutputStream mergeActionsStream = new FileOutputStream(mergeActionsFile);
			MergeActions.print(actionList, mergeActionsStream, logger);
			mergeActionsStream.close();
			
		}
		
		
		CMPU.COMPLETED.log(logger);
	}
	
	/**
	 * Jar paths are relative to the "java" folder under the directory passed to getClassPath.
	 */
	private static final String JARS[] = {
		  "MIRBridgeConstants.jar",
		  "MIRUtil.jar",
		  "MIR.jar",
		  "MIRProfiler.jar",
		  "MIRStitchingUtil.jar",
		  "MMCore.jar",
		  "MIRComparisonUtil.jar",
		  "jsonp/jakarta.json-1.1.6.jar",
		  "Yaml/snakeyaml-1.26.jar"
	};

	/**
	 * Joins one entry per jar, with the platform path separator only between entries; on Unix, a
	 * directory "mir" gives "mir/java/MIRBridgeConstants.jar:mir/java/MIRUtil.jar:…" in array
	 * order.
	 */
	public static String getClassPath(File mirDir) {
		StringBuilder str = new StringBuilder();
		for (String jar : JARS) {
			if (str.length() > 0) {
				str.append(File.pathSeparator);
			}
			str.append(mirDir.getPath()).append(File.separator).append("java").append(File.separator).append(jar);
		}
		return str.toString();
	}
}
