/*
 * Exports OpenAPI store models as asset elements and walks a directory structure model to export
 * each store model it holds. doExport and processStore walk the folders, loading and exporting
 * every store content with a running progress count. For a store model only, processModel builds a
 * tool asset and a store model asset. Under the store model it adds Definitions packages with
 * their models and properties, and Tag packages with operations, parameters and responses,
 * recording each asset in an object-to-element map. The local makeDiAsset wraps the base builder
 * and adds array-of and default-value attribute elements from a feature. A final importAction
 * element marks the store model asset as complete and the tool asset as partial.
 */
package MITI.bridges.ibm.openIgc.Export;

import MITI.MIRException;
import MITI.messages.MIRIbmOpenIGC.MBC_IBMOPNIGC;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDirectoryStructureModel;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFolder;
import MITI.sdk.MIRFolderContent;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRStoreContent;
import MITI.sdk.MIRStoreModel;
import MITI.sdk.MIRType;
import MITI.sdk.mix.MIRMixCache;
import MITI.sdk.util.ObjectCollector;

import java.util.HashMap;
import java.util.SortedSet;
import java.util.TreeMap;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public
class IgcOpenApiExporter extends IgcExporter
{

	public
	IgcOpenApiExporter(String igcServer, String galaxyUrl, String dbUser, String dbPassword)
	{
		super(igcServer, galaxyUrl, dbUser, dbPassword);
	}

	/**
	 * Builds one asset through the base makeDiAsset, taking the type name from the feature when
	 * one is given, then inserts extra attribute elements for array types and default values.
	 */
	protected
	Element	makeDiAsset(
			TreeMap<MIRObject, Element> objectElement,
			Element	parentDiAsset,
			String	diAsset_name, String diAsset_className, String diAsset_arrayof,
			String	diAsset_descr,
			String diAsset_nType, MIRFeature	imvFeature)
	{
		// Stays null when there is no feature, as for package and class assets, so neither extra
		// attribute is added for those.
		MIRType		imvType    = null;
		if (imvFeature != null) {
			imvType = imvFeature.getType();
		}

		Element diAsset =
			makeDiAsset(
				parentDiAsset,
				diAsset_name,
				diAsset_className,
				diAsset_arrayof,
				(imvType != null ? imvType.getName() : null),
				null, null, diAsset_descr, null, null,
				diAsset_nType, false, false, false);
		// The extra attributes go before the first reference element anywhere inside the asset, in
		// document order. When there is none, the anchor is null and insertBefore appends them at
		// the end.
		Node	imvAnchorChild = null;
		NodeList	imvChildren = diAsset.getElementsByTagName("reference");
		if (imvChildren.getLength() > 0) imvAnchorChild = imvChildren.item(0);
		if (imvType != null && imvType.isInstanceOf(MIRElementType.DERIVED_TYPE))
		{
			MIRDerivedType imvDerivedType = (MIRDerivedType) imvType;

			// "Array Of" derived type
			MIRType arrayOfType = imvDerivedType.getArrayOfType();
			if (arrayOfType != null) {
				// For an array-of type, records the element type's name, e.g. an array of a Pet
				// class records Pet.
				Element	imvAttribute = (Element) diAsset.insertBefore(diAsset.getOwnerDocument().createElement("attribute"), imvAnchorChild);
				imvAttribute.setAttribute("name", "$Atrray_Of");
				imvAttribute.setAttribute("value", arrayOfType.getName());
			}
		}
		if (imvFeature != null && imvFeature.isInstanceOf(MIRElementType.ATTRIBUTE)) {
			MIRAttribute	imvAttribute = (MIRAttribute) imvFeature;
			// Every attribute feature gets a default-value entry. It lands after the array-of
			// entry, because both are inserted before the same anchor and this one is inserted
			// second.
			Element	dv = (Element) diAsset.insertBefore(diAsset.getOwnerDocument().createElement("attribute"), imvAnchorChild);
			dv.setAttribute("name", "$Default_value");
			dv.setAttribute("value", imvAttribute.getInitialValue());
		}
		return diAsset;
	}

	@Override
	protected
	void	processModel(MIRMixCache imvMixCache, MIRModel imvModel, MIRIbmOpenIgcExport.eSrcTool estSrcTool,
			boolean publishResults,
			TreeMap<String, Object> iotAssets,
			HashMap<String, MIRIbmOpenIgcExport.ConnectionMapEntry> connectConfigMaps) throws MIRException {
		// Filled as assets are made, keyed by model object, and kept only for this call.
		TreeMap<MIRObject, Element>	objectElement = new TreeMap<>();
		// Other model kinds produce no assets and no importAction element.
		if (imvModel.isInstanceOf(MIRElementType.STORE_MODEL)) {
			// transform open api model contents into corresponding assets
			String modelClassPrefix = "$" + MIRIbmOpenIgcExport.smvSrcToolShortNames[estSrcTool.ordinal()] + "-";
			// Every class name below is the dollar sign, the tool's short name and a dash,
			// followed by a suffix such as Model or Property. All assets are appended flat to this
			// list, ancestors first, with nesting given only by the parent argument.
			Element	elemAssets = (Element) iotAssets.get("ElemAssetAssets".toUpperCase());
			MIRStoreModel imvStoreModel = (MIRStoreModel) imvModel;
			
			// The tool asset gets an empty name and the tool's full name in the array-of position.
			// It parents the store model asset but is not put in the map.
			Element	toolsAsset = 
					makeDiAsset(objectElement, elemAssets, "",
							modelClassPrefix + "MitiOpenApi_v_1_0", MIRIbmOpenIgcExport.smvSrcToolFullNames[estSrcTool.ordinal()],
							imvStoreModel.getDescription(), null, null);
			elemAssets.appendChild(toolsAsset);

			// The store model asset is the parent of every package asset below.
			Element	storeModelAsset =
					makeDiAsset(objectElement, toolsAsset,
							imvStoreModel.getName(), modelClassPrefix + "OpenApiModel", null, imvStoreModel.getDescription(), "", null);
			elemAssets.appendChild(storeModelAsset);
			objectElement.put(imvStoreModel, storeModelAsset);

			for (MIRDesignPackage imvPackage : (SortedSet<MIRDesignPackage>) (SortedSet) imvStoreModel.getDesignPackages()) {
				// Only packages whose native type is exactly Definitions or Tag are exported; any
				// other package and its contents are skipped.
				if (imvPackage.getNativeType().equals("Definitions")) {
					Element	modelsAsset =
						makeDiAsset(objectElement, storeModelAsset,
							imvPackage.getName(), modelClassPrefix + "Models", null,
							imvPackage.getDescription(), "", null);
					elemAssets.appendChild(modelsAsset);
					objectElement.put(imvPackage, modelsAsset);

					for (MIRNamespaceElement imvNamespaceElement : (SortedSet<MIRNamespaceElement>) (SortedSet) imvPackage.getNamespaceElements()) {
						// Each class in a Definitions package becomes a Model, and each of its
						// features a Property.
						if (imvNamespaceElement.isInstanceOf(MIRElementType.CLASS)) {
							MIRClass	imvClass = (MIRClass) imvNamespaceElement;
							Element	modelAsset =
									makeDiAsset(objectElement, modelsAsset,
											imvClass.getName(), modelClassPrefix + "Model", null,
											imvClass.getDescription(), "", null);
							elemAssets.appendChild(modelAsset);
							objectElement.put(imvClass, modelAsset);

							for (MIRFeature imvFeature : (SortedSet<MIRFeature>) (SortedSet) imvClass.getFeatures()) {
								// The feature is passed along so its type name, array element type
								// and default value are recorded.
								Element	propertyAsset =
										makeDiAsset(objectElement, modelAsset,
												imvFeature.getName(), modelClassPrefix + "Property", null,
												imvFeature.getDescription(), "", imvFeature);
								elemAssets.appendChild(propertyAsset);
								objectElement.put(imvFeature, propertyAsset);
							}
						}
					}
				} else if (imvPackage.getNativeType().equals("Tag")) {
					// A Tag package becomes a Tag asset that groups the operations below it.
					Element	tagsAsset =
						makeDiAsset(objectElement, storeModelAsset,
							imvPackage.getName(), modelClassPrefix + "Tag", null,
							imvPackage.getDescription(), "", null);
					elemAssets.appendChild(tagsAsset);
					objectElement.put(imvPackage, tagsAsset);

					for (MIRNamespaceElement imvNamespaceElement : (SortedSet<MIRNamespaceElement>) (SortedSet) imvPackage.getNamespaceElements()) {
						// Inside a Tag, nested design packages are operations. Their classes with
						// native type Parameters or Responses become Parameters or Responses
						// assets, and other classes are skipped.
						if (imvNamespaceElement.isInstanceOf(MIRElementType.DESIGN_PACKAGE)) {
							MIRDesignPackage	imvOperation = (MIRDesignPackage) imvNamespaceElement;
							Element	operationAsset =
									makeDiAsset(objectElement, tagsAsset,
											imvOperation.getName(), modelClassPrefix + "Operation", null,
											imvOperation.getDescription(), "", null);
							elemAssets.appendChild(operationAsset);
							objectElement.put(imvOperation, operationAsset);

							for (MIRNamespaceElement imvOperationElement : (SortedSet<MIRNamespaceElement>) (SortedSet) imvOperation.getNamespaceElements()) {
								if (imvOperationElement.isInstanceOf(MIRElementType.CLASS)) {
									MIRClass	imvClass = (MIRClass) imvOperationElement;
									if (imvClass.getNativeType().equals("Parameters")) {
										Element	parametersAsset =
												makeDiAsset(objectElement, operationAsset,
														imvClass.getName(), modelClassPrefix + "Parameters", null,
														imvClass.getDescription(), "", null);
										elemAssets.appendChild(parametersAsset);
										objectElement.put(imvClass, parametersAsset);

										for (MIRFeature imvFeature : (SortedSet<MIRFeature>) (SortedSet) imvClass.getFeatures()) {
											// Each parameter is passed with its feature so its
											// type name, array element type and default value are
											// recorded.
											Element	parameterAsset =
													makeDiAsset(objectElement, parametersAsset,
															imvFeature.getName(), modelClassPrefix + "Parameter", null,
															imvFeature.getDescription(), "", imvFeature);
											elemAssets.appendChild(parameterAsset);
											objectElement.put(imvFeature, parameterAsset);
										}
									} else if (imvClass.getNativeType().equals("Responses")) {
										Element	responsesAsset =
												makeDiAsset(objectElement, operationAsset,
														imvClass.getName(), modelClassPrefix + "Responses", null,
														imvClass.getDescription(), "", null);
										elemAssets.appendChild(responsesAsset);
										objectElement.put(imvClass, responsesAsset);

										for (MIRFeature imvFeature : (SortedSet<MIRFeature>) (SortedSet) imvClass.getFeatures()) {
											// Response features follow the same pattern, with
											// class suffix Response.
											Element	parameterAsset =
													makeDiAsset(objectElement, responsesAsset,
															imvFeature.getName(), modelClassPrefix + "Response", null,
															imvFeature.getDescription(), "", imvFeature);
											elemAssets.appendChild(parameterAsset);
											objectElement.put(imvFeature, parameterAsset);
										}
									}
								}
							}
						}
					}
				}
			}
			// append importAction tag
			Element iodImportAction =
				(Element) elemAssets.getParentNode().appendChild(elemAssets.getOwnerDocument().createElement("importAction"));
			//	ID of the store model asset
			String			asci_complete = storeModelAsset.getAttribute("ID");
			//	ID of the tool asset
			String			asci_partial  = toolsAsset.getAttribute("ID");

			// Only the single store model asset is marked complete and only the tool asset
			// partial; no other asset ID is listed.
			iodImportAction.setAttribute("completeAssetIDs", asci_complete);
			iodImportAction.setAttribute("partialAssetIDs", asci_partial);
		}
	}

	/**
	 * walk file system to find store models
	 * @param imvExportModel MIRDirectoryStructureModel of model being exported
	 * @param imvMixCache
	 * @param javaClient IgcHttpClientJava instance
	 * @param connectConfigMaps configmap descriptor entry map
	 * @param imvFolderContent folder content to process
	 * @return number of store models processed so far
	 * @throws Exception
	 */
	protected
	int	processStore(MIRDirectoryStructureModel imvExportModel, MIRMixCache imvMixCache,
			IgcExporter.IgcHttpClientJava javaClient,
			HashMap<String, MIRIbmOpenIgcExport.ConnectionMapEntry> connectConfigMaps, MIRIbmOpenIgcExport.eSrcTool estSrcTool, String galaxyURL,
			boolean publishResults,
			int totalStoreModels, int importedStoreModels,
			MIRFolderContent imvFolderContent) throws Exception {
		// Store contents are counted, loaded through the mix cache and exported. Other folder
		// contents are walked as folders, children in order.
		if (imvFolderContent.isInstanceOf(MIRElementType.STORE_CONTENT)) {
			// Pre-incremented so that the first store model logs as 1 of the total.
			MBC_IBMOPNIGC.PROGRESS_PROCESSING.log(new Object[] {Integer.toString(++importedStoreModels), Integer.toString(totalStoreModels), imvFolderContent.getPath(false)});
			MIRStoreModel	imvModel = (MIRStoreModel) imvMixCache.loadModel((MIRStoreContent) imvFolderContent);

			exportModel(imvExportModel, imvMixCache, javaClient, connectConfigMaps, imvModel, estSrcTool, false /*skipSheets*/, galaxyURL, publishResults);
		} else if (imvFolderContent.isInstanceOf(MIRElementType.FOLDER_CONTENT)) {
			MIRFolder imvFolder = (MIRFolder) imvFolderContent;
			for (MIRFolderContent imvChild : (SortedSet<MIRFolderContent>) (SortedSet) imvFolder.getFolderContents() ) {
				// The running count comes back as the return value and must be assigned back,
				// since ints are passed by value.
				importedStoreModels = processStore(imvExportModel, imvMixCache, javaClient, connectConfigMaps, estSrcTool, galaxyURL, publishResults, totalStoreModels, importedStoreModels, imvChild);
			}
		}
		return importedStoreModels;
	}

	/**
	 * find all store models referenced with the file system model
	 * @see IgcExporter#doExport(MIRDirectoryStructureModel, MIRMixCache, IgcExporter.IgcHttpClientJava, HashMap, MIRIbmOpenIgcExport.eSrcTool, boolean, String, boolean)
	 */
	@Override
	protected
	void doExport(MIRDirectoryStructureModel imvDirectoryStructureModel, MIRMixCache imvMixCache,
			IgcExporter.IgcHttpClientJava javaClient, HashMap<String, MIRIbmOpenIgcExport.ConnectionMapEntry> connectConfigMaps,
			MIRIbmOpenIgcExport.eSrcTool estSrcTool, boolean skipSheets, String galaxy_host, boolean publishResults)
			throws Exception {
		// define object selector of store models
		ObjectCollector	imvElements = new ObjectCollector(new short[] {MIRElementType.STORE_CONTENT});
		// walk model to find all store model objects
		imvDirectoryStructureModel.depthTraversal(imvElements);
	
		// The progress total comes from every store content found by the depth traversal, while
		// the walk starts at the top-level folder contents.
		int	importedStoreModels = 0;
		for (MIRFolderContent	imvContent : (SortedSet<MIRFolderContent>) (SortedSet) imvDirectoryStructureModel.getFolderContents()) {
				importedStoreModels = processStore(imvDirectoryStructureModel, imvMixCache, javaClient, connectConfigMaps, estSrcTool, galaxy_host, publishResults, imvElements.getObjects().size(), importedStoreModels, imvContent);
		}
	}
}
