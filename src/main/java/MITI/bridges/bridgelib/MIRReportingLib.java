package MITI.bridges.bridgelib;

import MITI.messages.MIRModelBridge.BLIB;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRReportField;
import MITI.sdk.MIRReportItem;
import MITI.sdk.MIRReportPage;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.util.ObjectCollector;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;

/**
 * Helpers shared by the reporting bridges: the layout tree of the report items and the cleanup
 * of the imported reports.
 */
public final class MIRReportingLib {

	private MIRReportingLib() {
	}

	/**
	 * Adds a report item to the items of a parent, after those it holds (positions start at 1).
	 */
	public static void addChildReportItem(MIRReportItem parent, MIRReportItem child) {
		child.setPosition((short) (parent.getChildReportItemCount() + 1));
		parent.addChildReportItem(child);
	}

	/**
	 * Names the report fields of the model left without a name: after the feature they show, or
	 * with the name given when they show none.
	 */
	public static void postProcessReportFields(MIRStoreModel model, MIRLogger log, String unnamedField) {
		ObjectCollector<MIRReportField> collector = new ObjectCollector<MIRReportField>(new short[] { MIRElementType.REPORT_FIELD });
		collector.process(model);
		for (MIRReportField field : collector.getObjects()) {
			if (field.getName().isEmpty()) {
				field.setName(field.getFeature() != null ? field.getFeature().getName() : unnamedField);
				BLIB.DBG_DEBUG.log(log, "Report field named " + field.getPath());
			}
		}
	}

	/**
	 * Deletes the pages of the reports of the model, with the layout items they hold.
	 */
	public static void deleteReportPageStructure(MIRStoreModel model) {
		ObjectCollector<MIRReportPage> collector = new ObjectCollector<MIRReportPage>(new short[] { MIRElementType.REPORT_PAGE });
		collector.process(model);
		for (MIRReportPage page : new ArrayList<MIRReportPage>(collector.getObjects())) {
			page.delete();
		}
	}
}
