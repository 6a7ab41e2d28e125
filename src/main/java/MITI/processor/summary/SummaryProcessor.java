/*
 * Loads the cached directory structure, summarizes it with EtlSummarizer, strips each content
 * object's model found by a depth traversal, then saves the structure back to the cache.
 */
package MITI.processor.summary;

import MITI.MIRException;
import MITI.processor.Processor;
import MITI.sdk.MIRContent;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRObjectCollections;
import MITI.sdk.util.ObjectCollector;
import MITI.summary.EtlSummarizer;

import java.util.Set;

public class SummaryProcessor extends Processor {

	@Override
	protected void run() throws MIRException {
		// Only the exact option value "false" turns case sensitivity off; a missing or different
		// value leaves the global SDK setting untouched.
		if ("false".equals(options.get("sdkCaseSensitive"))) {
			MIRObjectCollections.__setSdkCaseSensitive(false);
		}
		boolean summaryFlag = false;

		MIRDirectoryStructureModel model = cache.loadDirectoryStructure();
		new EtlSummarizer(cache, summaryFlag).
				summarizeDirectoryStructure(model);

		// Collect the content objects and drop their models before saving
		ObjectCollector collector =
				new ObjectCollector(new short[] { MIRElementType.CONTENT });
		model.depthTraversal(collector);
		// The unchecked cast relies on the collector having been restricted to CONTENT elements.
		for (MIRContent content1 : (Set<MIRContent>) collector.getObjects()) {
			content1.removeModel();
		}

		cache.saveDirectoryStructure(model);
	}
}
