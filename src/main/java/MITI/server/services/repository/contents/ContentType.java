package MITI.server.services.repository.contents;

import MITI.sdk.MIRContent;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRMappingModel;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRSemanticMappingModel;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRStoreType;

/**
 * The content types of the repository's models, as the lineage service compares them: 1xx the
 * models of a data store (101 logical, 104 report, 105 OLAP, 107 relational database, 108 Tableau
 * data source, 109 file), 2xx the models that hold other models (201 directory structure), 3xx
 * the models that map others (301 data integration, 302 configuration, 303 semantic mapping, 305
 * data mapping) and 406 a lineage summary. 0 is unknown.
 */
public final class ContentType {

	private ContentType() {
	}

	/**
	 * @return the content type of a model, or of the model of a content (by the content's type
	 *         when its model is not loaded)
	 */
	public static int computeType(MIRObject object) {
		if (object instanceof MIRContent) {
			MIRContent content = (MIRContent) object;
			if (content.getModel() != null) {
				return computeType(content.getModel());
			}
			switch (content.getElementType()) {
			case MIRElementType.DI_DESIGN_CONTENT:
			case MIRElementType.DI_RUNTIME_CONTENT:
				return 301;
			case MIRElementType.SEMANTIC_MAPPING_CONTENT:
				return 303;
			case MIRElementType.LINEAGE_SUMMARY_CONTENT:
				return 406;
			case MIRElementType.STORE_CONTENT:
				return 101;
			default:
				return 0;
			}
		}
		if (object instanceof MIRDirectoryStructureModel) {
			return 201;
		}
		if (object instanceof MIRDiModel) {
			return 301;
		}
		if (object instanceof MIRSemanticMappingModel) {
			return 303;
		}
		if (object instanceof MIRMappingModel) {
			return 305;
		}
		if (object instanceof MIRStoreModel) {
			switch (((MIRStoreModel) object).getStoreType()) {
			case MIRStoreType.RELATIONAL:
				return 107;
			case MIRStoreType.OLAP:
				return 105;
			case MIRStoreType.FILE:
				return 109;
			case MIRStoreType.REPORT:
				return 104;
			case MIRStoreType.TABLEAU_DATASOURCE:
				return 108;
			default:
				return 101;
			}
		}
		if (object != null && object.isInstanceOf(MIRElementType.CONFIGURATION_MODEL)) {
			return 302;
		}
		return object instanceof MIRModel ? 101 : 0;
	}

	/**
	 * @return true for the types of the models that hold other models
	 */
	public static boolean isMultiModel(int type) {
		return type / 100 == 2;
	}

	/**
	 * @return true for the types of the models of a data store
	 */
	public static boolean isStoreModel(int type) {
		return type / 100 == 1;
	}

	/**
	 * @return true for the types of the semantic and data mapping models
	 */
	public static boolean isMappingModel(int type) {
		return type == 303 || type == 305;
	}
}
