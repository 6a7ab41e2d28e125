/*
 * Resolves the name references found in DAX expressions to classifiers and features of the model,
 * creating placeholder elements under the connection package when they are missing. getSrcElements
 * feeds the analyzer's scope: the last name part is the element and the part before it, if any,
 * the table. Tables are created as dimensions; columns become measures on cubes and dimension
 * attributes elsewhere. Lookups of destination features fall back to creating query fields, and
 * classifiers with features receive a wildcard feature so star expansion works.
 */
package MITI.bridges.MicrosoftSqlServerRs.Import;

import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.expression.analyzer.LookupOptions;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.messages.MIRMicrosoftSqlServerRs.MBC_SSRSRDL;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDataAttribute;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRMeasure;
import MITI.sdk.MIRNamespaceElement;
import MITI.util.log.MIRLogger;

import java.util.Collection;
import java.util.List;

public class DaxParser  extends MIRExpressionAnalyzer {

	private MIRDesignPackage daxConnection;
	private MIRClassifier modelClassifier;
	
	public DaxParser(MIRLogger logger, MIRDesignPackage connection, MIRClassifier model) {
		super(logger, 22, 9);
		daxConnection = connection;
		modelClassifier = model;
	}

	public void getSrcElements(MIRElementNode node, Collection<MIRClassifier> args, Collection<MIRElement> scope) {
		getDataViewSrcElements(node, args, scope);		
	}

	@Override
	public MIRFeature getDstFeature(MIRClassifier classifier, LookupOptions options) {
		// Positional lookup returns the first feature with a matching position, else null, and
		// never creates one.
		if (options.isPositionBased()) {
			// Returns null when no feature has the requested position.
			return classifier.getFeatures().stream().filter(f -> f.getPosition() == options.getPosition()).findAny().orElse(null);
		}
		for (MIRFeature f: classifier.getFeatures()) {
			// Name matching ignores case and compares against the physical name, not the display
			// name.
			if (MIRBridgeLib.getPhysicalName(f).equalsIgnoreCase(options.getName())) {
				return f;
			}
		}
		// Creating a query field only happens when a connection package was given; without one an
		// unknown name yields null.
		if (daxConnection != null) {
			MIRFeature f;
			f = new MIRDataAttribute();
			f.setName(options.getName());
			((MIRDataAttribute)f).setNativeType("QueryField");
			classifier.addFeature(f);
			return f;
		}
		return null;
	}

	@Override
	public boolean isClassifierDefined(MIRClassifier source) {
		if (source == null) {
			return false;
		}
		// A classifier with no features is treated as undefined so no wildcard is added to it.
		if (source.getFeatureCount() == 0) {
			return false;
		}
		for (MIRFeature f: source.getFeatures()) {
			// A feature already carrying option 256 means the wildcard was added before, so it is
			// not added twice.
			if (f.hasLineageOption(256)) {
				return true;
			}
		}
		// Add a wildcard feature
		MIRFeature ff = new MIRAttribute();
		ff.setName("*");
		ff.setLineageOption(256);
		source.addFeature(ff);
		return true;
	}

	
	@Override
	public boolean isStarCandidate(MIRFeature f, boolean lookupSrc) {
		// Conditions and features that are already the destination of a feature map are left out
		// of star expansion.
		return !f.isInstanceOf(MIRElementType.CONDITION) && f.getDestinationOfFeatureMap() == null;
	}

	
	private void getDataViewSrcElements(MIRElementNode node, Collection<MIRClassifier> args, Collection<MIRElement> scope) {
		List<MIRElementNamePart> nameParts = node.getElementNamePartByPosition();
		if (nameParts.size() == 0) {
			return;
		}
		String eName = nameParts.get(nameParts.size() - 1).getName();
		// For "Sales[Amount]" style parts the scope is the table name; a single part leaves it
		// empty.
		String scopeId = nameParts.size() > 1 ? nameParts.get(nameParts.size() - 2).getName() : "";
		MIRClassifier dataView = null;
		MIRFeature ftr = null;
		if (node.getDestinationElementType() == MIRElementType.CLASSIFIER) {
			if (daxConnection != null) {
				// A lone classifier name serves as its own scope, so "Sales" looks up or creates
				// the dimension "Sales".
				if (scopeId.isEmpty()) {
					scopeId = eName;
				}
				MIRNamespaceElement ns = daxConnection.getNamespaceElement(scopeId);
				if (ns == null) {
					ns = new MIRDimension();
					ns.setNativeType("Dimension");
					ns.setName(scopeId);
					daxConnection.addNamespaceElement(ns);
				}
				dataView = (MIRClassifier)ns;
			}
			if (dataView != null) {
				scope.add(dataView);
			}
		}
		if (node.getDestinationElementType() == MIRElementType.FEATURE) {
			if (daxConnection != null) {
				if (!scopeId.isEmpty()) {
					// A table named in the expression is first matched by exact name against the
					// classifiers passed in, before the connection package is searched.
					for (MIRClassifier arg : args) {
						if (arg.getName().equals(scopeId)) {
							dataView = arg;
							break;
						}
					}
				}
				if (dataView == null) {
					// An unqualified column is resolved against the model classifier given to the
					// constructor.
					if (scopeId.isEmpty()) {
						dataView = modelClassifier;
					}
					else {
						MIRNamespaceElement ns = daxConnection.getNamespaceElement(scopeId);
						if (ns == null) {
							ns = new MIRDimension();
							ns.setNativeType("Dimension");
							ns.setName(scopeId);
							cm.addSourceClassifier((MIRClassifier)ns);
							daxConnection.addNamespaceElement(ns);
						}
						dataView = (MIRClassifier)ns;
					}
				}
				if (dataView != null) {
					ftr = dataView.getFeature(eName);
					if (ftr == null) {
						// Missing columns of a cube are created as measures, others as dimension
						// attributes.
						if (dataView.isInstanceOf(MIRElementType.CUBE)) {
							ftr = new MIRMeasure();
							ftr.setNativeType("Measure");
						}
						else {
							ftr = new MIRDimensionAttribute();
							ftr.setNativeType("DimensionAttribute");
						}
						ftr.setName(eName);
						dataView.addFeature(ftr);
					}
				}
			}
			if (ftr != null) {
				scope.add(ftr);
			}
			else {
				// An unresolved column is only logged for debugging, and nothing is added to the
				// scope.
				MBC_SSRSRDL.DEBUG_MSG.log(String.format("Can't find a column for feature '%s' in expression: \r\n %s", eName, fm == null ? cm.getOperation() : fm.getOperation()));
			}
		}
	}

	

}
