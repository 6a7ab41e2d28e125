package MITI.processor;

import MITI.MIRException;
import MITI.sdk.mix.MIRMixCache;

import java.io.File;
import java.util.Map;

/**
 * Base of the model processors: a processor reads a model (or the directory structure of a
 * multi-model) through a MIX cache, changes it and writes the result.
 */
public abstract class Processor {

	/** Options of the run, by parameter id. */
	protected Map<String, String> options;

	/** Cache of the MIX files read and written, resolved from the source file. */
	protected MIRMixCache cache;

	/** The model file, or the directory holding the multi-model main file. */
	protected File srcFile;

	/** The file the processed model is written to. */
	protected File dstFile;

	/**
	 * Runs the processor on a model.
	 *
	 * @param srcFile model file, or multi-model file or its directory
	 * @param dstFile file the result is written to
	 * @param options options of the processor, by parameter id
	 */
	public final void process(File srcFile, File dstFile, Map<String, String> options) throws MIRException {
		this.srcFile = srcFile;
		this.dstFile = dstFile;
		this.options = options;
		this.cache = new MIRMixCache(srcFile);
		run();
	}

	/**
	 * The work of the processor, on the fields set by process.
	 */
	protected abstract void run() throws MIRException;
}
