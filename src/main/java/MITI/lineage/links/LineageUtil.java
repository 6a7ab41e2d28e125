/*
 * Classifies models, features and report items for lineage tracing. A feature counts as
 * hierarchical only when its root model is a file store, or a relational store whose system type
 * is one of two named databases, and its metadata origin profile is one of two profile ids. The
 * report helpers test whether a field sits under a title item and climb past report rectangles to
 * the enclosing report item or root model.
 */
package MITI.lineage.links;

import MITI.bridges.profiles.ProfileIds;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRReportField;
import MITI.sdk.MIRReportItem;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoreType;

public class LineageUtil {

	public static boolean isHierarchialModel(MIRModel model) {
		if ( model instanceof MIRStoreModel ) {
			MIRStoreModel sm = (MIRStoreModel) model;
			// A file store qualifies whatever its system type; a relational store qualifies only
			// by its exact, case-sensitive system type string.
			return sm.getStoreType() == MIRStoreType.FILE ||
				( sm.getStoreType() == MIRStoreType.RELATIONAL && isHierarchialDatabase(sm.getSystemType()) );
		}

		return false;
	}
	
	private static boolean isHierarchialDatabase(String systemType) {
		return "GOOGLE BIGQUERY".equals(systemType) ||
			   "HIVE".equals(systemType);
	}
	
	private static boolean isHierarchialProfile(int profileId) {
		return 	profileId == ProfileIds.FILE_SYSTEM__JSON_FILE ||
				profileId == ProfileIds.RDBMS_RELATIONAL_DATABASE__DATABASE;
	}
	
	public static boolean isHierarchicalFeature(MIRFeature feature) {
		if (feature != null) {
			MIRModel model = feature.getRootModel();
			// Both the store test and the profile test must pass, so a file store whose profile is
			// not the JSON file profile is not hierarchical.
			return isHierarchialModel(model) && isHierarchialProfile(model.getMetadataOrigin().getProfileId());
		}
		return false;
	}

	public static boolean isHeaderReportField(MIRReportField column) {
		MIRReportItem group = column.getParentReportItem();
		// Any native type containing the substring "Title" anywhere counts; a field with no parent
		// report item is never a header.
		return (group != null && group.getNativeType().indexOf("Title") >= 0);
	}

	public static MIRObject getReportItemParent(MIRObject fromReportItem ) {
		MIRObject parent = fromReportItem.getParent();
		// Rectangles are layout containers, so they are skipped until a non-rectangle ancestor is
		// reached.
		while ( parent.isInstanceOf(MIRElementType.REPORT_RECTANGLE) ) {
			parent = parent.getParent();
		}

		if ( parent.isInstanceOf(MIRElementType.REPORT_ITEM) ) return parent;
		return parent.getRootModel();
	}
	
}
