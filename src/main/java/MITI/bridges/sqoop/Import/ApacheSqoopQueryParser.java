/*
 * Resolves names met while analysing SQL expressions against the model's first source store
 * connection, and creates model elements when a lookup fails. Source names become connection
 * packages and data sets for classifiers, or connection data attributes for features, added under
 * that connection when missing. Destination lookups find or create query columns by star, by
 * position or by canonical name, and one filter feature holds the condition. Lineage option 256
 * marks star columns and 512 marks position-based ones; isClassifierDefined, isStarCandidate and
 * the destination lookups all test these flags. The constructor needs the model to hold at least
 * one source store connection, since first() on an empty sorted set throws.
 */
package MITI.bridges.sqoop.Import;

import MITI.bridges.bridgelib.MIRTypeLib;
import MITI.bridges.bridgelib.parsers.ParserBase;
import MITI.bridges.datatypelib.MIRDataTypeLib;
import MITI.expression.analyzer.LookupOptions;
import MITI.expression.analyzer.MIRExpressionAnalyzerHelper;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRConnectionDataAttribute;
import MITI.sdk.MIRConnectionDataSet;
import MITI.sdk.MIRConnectionPackage;
import MITI.sdk.MIRDataPackage;
import MITI.sdk.MIRDiModel;
import MITI.sdk.MIRElement;
import MITI.sdk.MIRElementNamePart;
import MITI.sdk.MIRElementNode;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFlatTextFile;
import MITI.sdk.MIRQueryColumn;
import MITI.sdk.MIRQueryFilter;
import MITI.sdk.MIRQueryTable;
import MITI.sdk.MIRStoreConnection;
import MITI.util.log.MIRLogger;

import java.util.Collection;
import java.util.List;
import java.util.SortedSet;

public class ApacheSqoopQueryParser extends ParserBase {

	private MIRStoreConnection srcConnection;
	MIRDiModel model;
	private static final String OUTPUT = "Output_";

	public ApacheSqoopQueryParser(MIRLogger logger, MIRDiModel model) {
		super(logger, null, 21, 0);
		this.srcConnection = model.getSourceStoreConnections().first();
		this.model = model;

		if (MIRDataTypeLib.getDataStore(this.srcConnection).isValid()) { // NOSONAR
		}
	}

	@Override
	public MIRConnectionPackage getConnectionPackage(String packageName, boolean canCreate) {
		MIRConnectionPackage ret = getItem(packageName, false, srcConnection.getConnectionPackages());

		// A package is created only when the caller allows it, and a new package gets the unquoted
		// collation lineage option.
		if (canCreate && ret == null) {
			ret = new MIRConnectionPackage();
			ret.setName(packageName);
			srcConnection.addConnectionPackage(ret);

			setCollationLineageOption(ret, false);
		}
		return ret;
	}

	@Override
	protected MIRConnectionPackage getConnectionPackage(MIRElementNode namePart, boolean canCreate) {
		MIRConnectionPackage ret = null;
		// Only classifier targets map to a package; any other target type yields null.
		if (namePart.getDestinationElementType() == MIRElementType.CLASSIFIER) {
			List<MIRElementNamePart> names = namePart.getElementNamePartByPosition();
			// A one-part name such as "orders" uses the package with the empty name, while "a.b.c"
			// uses "b".
			if (names.size() == 1) {
				ret = getConnectionPackage("", canCreate);
			} else {
				// Use the second name part from the end as the package name.
				ret = getConnectionPackage(names.get(names.size() - 2).getName(), canCreate);
			}
		}

		return ret;
	}

	@Override
	public void getSrcElements(MIRElementNode namePart, Collection<MIRClassifier> srcClassifiers, Collection<MIRElement> matches) {
		List<MIRElementNamePart> names = namePart.getElementNamePartByPosition();
		String name = names.get(names.size() - 1).getName();

		if (namePart.getDestinationElementType() == MIRElementType.CLASSIFIER) {
			MIRConnectionPackage basePackage = getConnectionPackage(namePart, false);
			if (basePackage == null) {
				// Breakdown the name.
				StringBuilder fullName = new StringBuilder();
				if (names.size() > 1) {
					if (names.size() > 2) // NOSONAR
					{
						fullName.append(names.get(names.size() - 3).getName() + ".");
					}
					fullName.append(names.get(names.size() - 2).getName());
				}
				basePackage = getConnectionPackage(namePart, true);
			}

			// If an unqualified name is not found, the lookup is repeated in the empty-named
			// package, which is created if needed.
			MIRElement classifier = getClassifier(name, false, basePackage);
			if (classifier == null && namePart.getElementNamePartCount() == 1) {
				basePackage = getConnectionPackage("", true);
				classifier = getClassifier(name, false, basePackage);
			}

			if (classifier != null) {
				matches.add(classifier);
			} else {
				// Create conection DataSet.
				if (basePackage.getElementType() == MIRElementType.CONNECTION_PACKAGE) // NOSONAR
				{
					MIRConnectionDataSet ret = new MIRConnectionDataSet();
					ret.setName(name);
					basePackage.addNamespaceElement(ret);

					matches.add(ret);
				}
			}
		} else if (namePart.getDestinationElementType() == MIRElementType.FEATURE) {
			// Unquoted lookup across all source classifiers; an empty name never triggers
			// creation.
			List<MIRFeature> features = getFeatures(name, false, srcClassifiers);
			if (!name.isEmpty()) {
				// With no match, one new attribute is made for each source data set whose package
				// is a connection package, so several may be returned.
				if (features.size() == 0) {
					final boolean isQuoted = false;
					// Not found.
					for (MIRClassifier parent : srcClassifiers) {
						// Create new column only for connection.
						if (parent.getDataPackage().getElementType() == MIRElementType.CONNECTION_PACKAGE) {
							MIRFeature feature = null;
							if (parent.getElementType() == MIRElementType.CONNECTION_DATA_SET) {
								feature = new MIRConnectionDataAttribute();
							}

							if (feature != null) {
								feature.setName(name);
								// The new attribute goes after the existing ones, so a data set
								// with 3 features gives it position 4.
								feature.setPosition((short) (parent.getFeatureCount() + 1));
								feature.addType(MIRTypeLib.getUndefinedBaseType(model));
								// When more than one source classifier could own the name, each
								// created attribute gets lineage option 1.
								if (srcClassifiers.size() > 1) {
									feature.setLineageOption(1);
								}

								parent.addFeature(feature);
								setCollationLineageOption(feature, isQuoted);
								features.add(feature);
							}
						}
					}
				}
			}

			matches.addAll(features);
		}
	}

	/**
	 * Returns the position-based feature of the classifier at the given position, or null when there is none.
	 */

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private MIRFeature getFeatureByPosition(MIRClassifier dstClassfier, int pos) {
		MIRFeature ret = null;
		// Scans the features in the set's order and returns the first one with flag 512 at the
		// requested position.
		for (MIRFeature f : (SortedSet<MIRFeature>) (SortedSet) dstClassfier.getFeatures()) {
			if (f.hasLineageOption(512) && f.getPosition() == pos) {
				ret = f;
				break;
			}
		}
		return ret;
	}

	/**
	 * If an explicit match was not found or the classifier is unknown, then the caller isn't allowed to fail so we'll need to manufacture
	 * a new item (based on the order options);
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public MIRFeature getDstFeature(MIRClassifier dstClassifier, LookupOptions options) {
		// Create the star if it doesn't exist.
		MIRFeature ret = null;
		short pos = 0;
		String name;
		if (options.hasStar()) {
			// A star lookup with no name is called "*".
			name = options.getName() != null && !options.getName().isEmpty() ? options.getName() : "*";
			// Without an explicit position, the star takes the current feature count, so a
			// classifier with 5 features gives position 5.
			pos = options.getPosition() > 0 ? (short) options.getPosition() : (short) dstClassifier.getFeatureCount();

			for (MIRFeature f : (SortedSet<MIRFeature>) (SortedSet) dstClassifier.getFeatures()) {
				// An existing star column at that position is reused instead of being added twice.
				if (f.getPosition() == pos && f.hasLineageOption(256)) {
					ret = f;
					break;
				}
			}

			if (ret == null) {
				ret = new MIRQueryColumn();
				ret.setName(name);
				ret.setLineageOption(256);
				// Only named stars keep a position; a plain "*" column is left without one.
				if (!"*".equals(name)) {
					ret.setPosition(pos);
				}
				dstClassifier.addFeatureUniqueName(ret);
			}
		} else if (options.isPositionBased()) {
			pos = (short) options.getPosition();
			// Position-based columns are named from their position, so position 3 gives ":3".
			name = ":" + pos;
			ret = getFeatureByPosition(dstClassifier, pos);
		} else {
			// The name is made canonical for the database type before the lookup, so quoting rules
			// match how features were stored.
			name = MIRExpressionAnalyzerHelper.getCanonicalName(options.getName(), options.isQuoted(), getDatabaseType());
			ret = getItem(name, options.isQuoted(), dstClassifier.getFeatures());
		}

		// Fallback creation; position-based columns get flag 512, so getFeatureByPosition finds
		// them next time.
		if (ret == null) {
			ret = new MIRQueryColumn();
			if (options.isPositionBased()) {
				ret.setPosition(pos);
				ret.setLineageOption(512);
			}

			// An empty name produces a generated one, such as "Output_0" for position 0.
			if (name.isEmpty()) {
				ret.setName(OUTPUT + pos);
				dstClassifier.addFeatureUniqueName(ret);
			} else {
				ret.setName(name);
				// Named columns take their position directly from the lookup options.
				ret.setPosition((short) options.getPosition());
				dstClassifier.addFeatureUniqueName(ret);

				setCollationLineageOption(ret, options.isQuoted());
			}
		}

		return ret;
	}

	@Override
	public MIRFeature getDstCondition(MIRClassifier dstClassifier) {
		// The existing "SQL CONDITION" feature is reused only if it is a query filter; otherwise a
		// new filter is added, with '_' used to make its name unique.
		MIRFeature ret = dstClassifier.getFeature("SQL CONDITION");
		if (ret == null || !ret.isInstanceOf(MIRElementType.QUERY_FILTER)) {
			ret = new MIRQueryFilter();
			ret.setName("SQL CONDITION");
			dstClassifier.addFeatureUniqueName(ret, '_');
			// 0x7FFF is the largest short, so the filter sorts after every other feature.
			ret.setPosition((short) (0x7FFF)); // Bottom of list.
		}

		return ret;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public boolean isClassifierDefined(MIRClassifier dstTransform) {
		if (dstTransform == null) {
			return false;
		}

		// A classifier that already has a star or position-based column counts as defined and is
		// left unchanged.
		for (MIRFeature f : (SortedSet<MIRFeature>) (SortedSet) dstTransform.getFeatures()) {
			if (f.hasLineageOption(512) || f.hasLineageOption(256)) {
				return true;
			}
		}

		MIRFeature star = null;
		// Create the star if it doesn't exist.
		if (dstTransform instanceof MIRQueryTable) {
			star = new MIRQueryColumn();
		} else if ((Object) dstTransform instanceof MIRFlatTextFile) {
			star = new MIRAttribute();
			star.addType(MIRTypeLib.getUndefinedBaseType(model));
		} else {
			star = new MIRConnectionDataAttribute();
		}

		star.setName("*");
		star.setLineageOption(256);
		dstTransform.addFeature(star);

		return true;
	}

	@Override
	public boolean isStarCandidate(MIRFeature col, boolean cfig) {
		// True only when cfig is set and the column carries the star or position-based flag.
		return (cfig && (col.hasLineageOption(512) || col.hasLineageOption(256)));
	}

	@Override
	protected MIRDataPackage getDataPackage(QualifiedName qualName, boolean canCreate) {
		// Data package lookups always yield null.
		return null;
	}
}
