/*
 * Resolves the names and KPI function calls found in a feature map's MDX expression against the
 * imported MIR model, and records the model features they refer to. parseFeatureMap keeps the map
 * in lclFm, which the lookup methods need, and then hands it to the base analyzer. The overridden
 * getSrcElements and getDstFeature do the resolving through getElementByName and
 * getElementByFunction. Some matches are added straight to lclFm as source features, and others
 * are returned in the caller's collection. Names that match nothing are gathered and logged once
 * parsing ends.
 */
package MITI.bridges.MicrosoftSqlServerXmla.Import;

import MITI.MIRException;
import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.expression.analyzer.LookupOptions;
import MITI.expression.analyzer.MIRExpressionAnalyzer;
import MITI.messages.MIRMicrosoftSqlServerXmla.MBI_SSXMLA;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDesignPackage;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRDimensionAttribute;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRExpressionNode;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;
import MITI.sdk.MIRHierarchy;
import MITI.sdk.MIRHierarchyLevelAssociation;
import MITI.sdk.MIRLevel;
import MITI.sdk.MIRLevelAttribute;
import MITI.sdk.MIRLevelKey;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIROperationNode;
import MITI.sdk.MIRPackage;
import MITI.sdk.MIRStoreModel;
import MITI.util.log.MIRLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;

public class MdxParser extends MIRExpressionAnalyzer {
	private MIRLogger _log;
	private MIRStoreModel _model;
	private MIRPackage _root;
	/**
	 * Original texts of names that matched nothing; it is cleared at the start of each
	 * parseFeatureMap call and read after parsing.
	 */
	private Set<String> _nonParsedFeatureNames = new HashSet<String>();
	/**
	 * Feature map being parsed; it stays null until parseFeatureMap sets it, so the lookup methods
	 * must only run inside that call.
	 */
	private MIRFeatureMap lclFm;

	public MdxParser(MIRLogger log, MIRStoreModel model, MIRPackage root) {
		super(log, 5, 0);
		_log = log;
		_model = model;
		lclFm = null;
		_root = root;
	}

	public void parseFeatureMap(MIRFeatureMap lclFm) throws MIRException {
		this.lclFm = lclFm;
		_nonParsedFeatureNames.clear();
		super.parse(lclFm);
		if (_nonParsedFeatureNames.size() > 0) {
			for (String name : _nonParsedFeatureNames) {
				// A name is reported only if the map has no source feature under that name, and
				// only if the map has a destination feature whose path the message can show.
				if (this.lclFm.getSourceFeature(name) == null && lclFm.getDestinationFeature() != null) {
					MBI_SSXMLA.MICROSOFT_XMLA_FEATURE_NOTFOUND.log(_log, new Object[] { name, lclFm.getDestinationFeature().getPath() });
				}
			}
		}
	}

	/**
	 * Handles only one-argument KPI calls: KpiValue("Sales") looks up the KPI named Sales in the
	 * KPIs package and adds its Value feature to lclFm. Other function names and other argument
	 * counts do nothing.
	 */
	private void getElementByFunction(String functionname, List<String> args, short dstElementType, byte dstFeatureType, Collection<MIRElement> elements) {
		if (args.size() != 1)
			return;

		String measurename = MIRBridgeLib.removeQuotes(args.get(0));
		String featurename;
		if (functionname.equalsIgnoreCase("KpiValue"))
			featurename = "Value";
		else if (functionname.equalsIgnoreCase("KpiGoal"))
			featurename = "Goal";
		else if (functionname.equalsIgnoreCase("KpiStatus"))
			featurename = "Status";
		else if (functionname.equalsIgnoreCase("KpiTrend"))
			featurename = "Trend";
		else
			return;

		MIRDesignPackage dp = getDesignPackage("KPIs");
		if (dp != null) {
			MIRDimension cls = (MIRDimension) dp.getNamespaceElement(measurename);
			if (cls != null && cls.getType() == 0) {
				if (cls.getNativeType().equals("KPI")) {
					MIRFeature f = cls.getFeature(featurename);
					if (f != null) {
						MIRBridgeLib.addSourceFeature(lclFm, f);
					}
				}
			}
		}
	}

	/**
	 * Searches the model's Dimensions package and its nested packages for a dimension, ignoring
	 * case; it returns null when the package is absent. Unlike the other lookups, this one starts
	 * from _model rather than _root.
	 */
	private MIRDimension lookupDimension(String dimensionname) {
		MIRDesignPackage dcntr = _model.getDesignPackage("Dimensions");
		if (dcntr != null)
			return (MIRDimension) searchFor(dcntr, MIRElementType.DIMENSION, dimensionname);

		return null;
	}

	private MIRHierarchy lookupHierarchy(MIRDimension dim, String hierarchyname) {
		return dim.getHierarchy(hierarchyname);
	}

	/**
	 * Walks the hierarchy's levels in association order and returns the first whose name matches,
	 * ignoring case, or null if none does.
	 */
	private MIRLevel lookupLevel(MIRHierarchy hierarchy, String levelname) {
		for (MIRHierarchyLevelAssociation hlassoc : (SortedSet<MIRHierarchyLevelAssociation>) (SortedSet) hierarchy.getHierarchyLevelAssociations()) {
			MIRLevel level = hlassoc.getLevel();
			if (level != null && level.getName().equalsIgnoreCase(levelname))
				return level;
		}

		return null;
	}

	/**
	 * Resolves a dotted name of up to three parts. Dimension.Hierarchy.Level gives that level's
	 * first key attribute, and Dimension.Attribute is used when no hierarchy matches. If those
	 * find nothing, Measures.X or a lone name is looked up as a feature of a measure group and
	 * then of a calculated-measures class.
	 */
	private void getElementByName(String originalStr, String tname, List<MIRElementNamePart> enplist, short dstElementType, byte dstFeatureType, Collection<MIRClassifier> scopes,
		Collection<MIRElement> elements) {
		int enpcnt = enplist != null ? enplist.size() : 1;
		String p0,
		p1,
		p2;
		// Without name parts, the whole name is the single part
		p0 = enpcnt >= 1 ? (enplist != null ? enplist.get(0).getName() : tname) : "";
		// Missing parts become empty strings, which the checks below treat as absent; parts after
		// the third are ignored.
		p1 = enpcnt >= 2 ? enplist.get(1).getName() : "";
		p2 = enpcnt >= 3 ? enplist.get(2).getName() : "";

		Collection<MIRElement> srcsInStore = new LinkedHashSet<MIRElement>();

		// Dimension.Hierarchy.Level
		MIRClassifier cls = lookupDimension(p0);
		// A dimension is only used when a second part exists; for example, Date.Calendar.Month
		// gives p0=Date, p1=Calendar and p2=Month.
		if (cls != null && !p1.isEmpty()) {
			MIRHierarchy hierarchy = lookupHierarchy((MIRDimension) cls, p1);
			if (hierarchy != null) {
				// Member navigation names no level, so each level of the hierarchy contributes the
				// first key attribute in its ordering.
				if (p2.equalsIgnoreCase("CurrentMember") || p2.equalsIgnoreCase("NextMember") || p2.equalsIgnoreCase("PrevMember"))
					for (MIRHierarchyLevelAssociation hlassoc : (SortedSet<MIRHierarchyLevelAssociation>) (SortedSet) hierarchy.getHierarchyLevelAssociations()) {
						MIRLevel level = hlassoc.getLevel();
						if (level != null) {
							MIRLevelKey levelKey = level.getLevelKey();
							if (levelKey != null && levelKey.getLevelAttributeCount() > 0) {
								MIRLevelAttribute f = levelKey.getLevelAttributes().first();
								MIRDimensionAttribute fsrc = f.getDimensionAttribute();
								if (fsrc != null)
									srcsInStore.add(fsrc);
							}
						}
					}
				else if (!p2.isEmpty()) {
					// When the hierarchy matches but the third part is empty, nothing is added.
					MIRLevel level = lookupLevel(hierarchy, p2);
					if (level != null) {
						MIRLevelKey levelKey = level.getLevelKey();
						if (levelKey != null && levelKey.getLevelAttributeCount() > 0) {
							MIRLevelAttribute f = levelKey.getLevelAttributes().first();
							MIRDimensionAttribute fsrc = f.getDimensionAttribute();
							if (fsrc != null)
								srcsInStore.add(fsrc);
						}
					}
				}
			} else {
				// With no hierarchy by that name, the second part is taken as a feature of the
				// dimension. In the dimension path, only this branch also fills the caller's
				// elements.
				MIRElement el = cls.getFeature(p1);
				if (el != null) {
					srcsInStore.add(el);
					elements.add(el);
				}
			}
		}

		// MeasureGroup.Measure
		if (srcsInStore.size() == 0 && (p0.equalsIgnoreCase("Measures") || enpcnt == 1)) {
			String name = p1.isEmpty() ? p0 : p1;
			String classNativeType = "MeasureGroup";
			MIRDesignPackage dcntr = getDesignPackage("Measure Groups");
			if (dcntr != null) {
				// The first measure group in the package's ordering that has a matching feature
				// wins, and the loop stops there.
				for (MIRNamespaceElement ns : (SortedSet<MIRNamespaceElement>) (SortedSet) dcntr.getNamespaceElements()) {
					if (ns.isInstanceOf(MIRElementType.CLASSIFIER) && ns.getNativeType().equals(classNativeType)) {
						MIRElement el = ((MIRClassifier) ns).getFeature(name);
						if (el != null) {
							srcsInStore.add(el);
							elements.add(el);
							break;
						}
					}
				}
			}

			// Calculated measures are tried only while elements is still empty; because elements
			// belongs to the caller, entries it held before this call also skip this step.
			if (elements.size() == 0) {
				classNativeType = "Calculated Measures";

				dcntr = getDesignPackage("Calculated Measures");
				if (dcntr != null) {
					for (MIRNamespaceElement ns : (SortedSet<MIRNamespaceElement>) (SortedSet) dcntr.getNamespaceElements()) {
						if (ns.isInstanceOf(MIRElementType.CLASSIFIER) && ns.getNativeType().equals(classNativeType)) {
							MIRElement el = ((MIRClassifier) ns).getFeature(name);
							if (el != null) {
								srcsInStore.add(el);
								elements.add(el);
								break;
							}
						}
					}
				}
			}
		}

		// If no element was returned above, add the found store elements as source features.
		for (MIRElement elm : srcsInStore) {
			// Features the map already holds are skipped, so no duplicates are added; anything
			// placed in elements goes back to the caller and is not added here.
			if (!lclFm.containsSourceFeature((MIRFeature) elm)) {
				if (elements.size() == 0)
					MIRBridgeLib.addSourceFeature(lclFm, (MIRFeature) elm);
			}
		}

		// Check if name contains double quotes in extremities
		// If yes, it may be a function parameter or literal.
		// In both cases we don't log errors
		if ((originalStr.startsWith("\"") && originalStr.endsWith("\"")))
			;
		// It is possible that element wasnt found in the entire model, and doesnt have double quotes.
		// In these case, we will also log the feature as not found at the end of the execution
		else if (elements.size() == 0 && srcsInStore.size() == 0)
			_nonParsedFeatureNames.add(originalStr);
	}

	// Methods for finding items in the MIR store.
	private MIRDesignPackage getDesignPackage(String name) {
		MIRNamespaceElement nse;

		// Only direct children of the root are looked up; a missing name or an element that is not
		// a package gives null.
		nse = _root.getNamespaceElement(name);
		if (!(nse instanceof MIRDesignPackage))
			return null;

		return (MIRDesignPackage) nse;
	}

	/**
	 * Checks the package's own elements first, so a direct match beats a nested one with the same
	 * name. It then recurses into each sub-package in order and returns the first match found.
	 */
	private MIRNamespaceElement searchFor(MIRDesignPackage mirdp, short bexType, String name) {
		if (mirdp == null)
			return null;

		for (MIRNamespaceElement ns : (SortedSet<MIRNamespaceElement>) (SortedSet) mirdp.getNamespaceElements()) {
			if (ns.getElementType() == bexType && ns.getName().equalsIgnoreCase(name))
				return ns;
		}

		for (MIRNamespaceElement ns : (SortedSet<MIRNamespaceElement>) (SortedSet) mirdp.getNamespaceElements()) {
			if (ns instanceof MIRDesignPackage) {
				MIRNamespaceElement tns = searchFor((MIRDesignPackage) ns, bexType, name);
				if (tns != null)
					return tns;
			}
		}

		return null;
	}

	@Override
	public void getSrcElements(MIRElementNode elmnode, Collection<MIRClassifier> scopes, Collection<MIRElement> elements) {
		@SuppressWarnings("unchecked")
		List<MIRElementNamePart> enplist = elmnode.getElementNamePartByPosition();
		// The last name part serves as the simple name, so the node must have at least one name
		// part.
		String tname = enplist.get(elmnode.getElementNamePartCount() - 1).getName();

		// The caller's elements collection is passed on, so features found through
		// Dimension.Attribute or through measures are returned rather than added to lclFm.
		getElementByName(elmnode.getOriginalText(), tname, enplist, elmnode.getDestinationElementType(), (byte) 1, scopes, elements);
	}

	@Override
	public void getSrcElements(MIROperationNode opnode, Collection<MIRElement> elements) {
		List<String> args = new ArrayList<String>();
		// Each operand's original text becomes one string argument; getElementByFunction strips
		// its quotes.
		for (MIRExpressionNode expNode : (List<MIRExpressionNode>) (List) opnode.getExpressionNodeByPosition()) {
			args.add(expNode.getOriginalText());
		}

		Collection<MIRElement> srcFeatures = new ArrayList<MIRElement>();
		getElementByFunction(opnode.getOriginalText(), args, MIRElementType.FEATURE, (byte) 1, srcFeatures);
	}

	/**
	 * The lookup name is treated as a single part, so the dimension path is skipped and only the
	 * measure search runs. Each measure search stops at its first hit, and calculated measures are
	 * only tried when nothing was found before, so elements ends up with zero or one entry.
	 */
	@Override
	public MIRFeature getDstFeature(MIRClassifier srcscope, LookupOptions options) {
		String tname = options.getName();

		Collection<MIRClassifier> scopes = new ArrayList<MIRClassifier>();
		scopes.add(srcscope);

		// Get List of DstFeatures
		Collection<MIRElement> elements = new ArrayList<MIRElement>();
		getElementByName(tname, tname, null, MIRElementType.FEATURE, (byte) 2, scopes, elements);

		if (elements.size() == 1)
			return (MIRFeature) elements.iterator().next();
		else
			return null;
	}
}
