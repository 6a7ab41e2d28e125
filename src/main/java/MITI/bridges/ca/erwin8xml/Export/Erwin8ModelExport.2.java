package MITI.bridges.ca.erwin8xml.Export;

import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.bridges.bridgelib.MIRRelationalLib;
import MITI.bridges.ca.erwin8xml.Common.Erwin8Xml;
import MITI.messages.MIRCaErwin8Xml.MBE_ER8;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRClass;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDerivedType;
import MITI.sdk.MIRFlatTextFile;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRGeneralization;
import MITI.sdk.MIRGeneralizationRole;
import MITI.sdk.MIRIndex;
import MITI.sdk.MIRIndexMember;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRModelObject;
import MITI.sdk.MIRObject;
import MITI.sdk.MIROperation;
import MITI.sdk.MIRPhysicalTarget;
import MITI.sdk.MIRPresentationElement;
import MITI.sdk.MIRPropertyType;
import MITI.sdk.MIRPropertyValue;
import MITI.sdk.MIRSQLViewAssociation;
import MITI.sdk.MIRSQLViewAttribute;
import MITI.sdk.MIRSQLViewEntity;
import MITI.sdk.MIRType;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public class Erwin8ModelExport {
	private static Erwin8Xml MD = new Erwin8Xml(Erwin8Xml.MDD_8);

	private class ObjectUserData {
		public int id = 0;
		/**
		 * -1 means not decided yet, 0 means excluded and 1 means exported. The isExportable*
		 * methods fill this in once, and later calls return the stored answer, so designLevel,
		 * transformLevel and targetDatabase must be set before the first call.
		 */
		public int isExportable = -1;
		public int isManyToMany = -1;
		public boolean isDuplicated = false;
		public boolean hasMtMEntity = false;
		public String computedName = "";
		public int physicalId = 0;
		public String physicalComputedName = "";
		public boolean exportedLogical = false;
		public boolean exportedPhysical = false;
		public ArrayList<ConstraintUsage> constraints = new ArrayList<ConstraintUsage>();
                public ArrayList<ERwinObject> local_maTree = new ArrayList<ERwinObject>();
	}

	private DatabaseMapping targetDatabase;
	private int designLevel;
	private int transformLevel;
	private ArrayList<ERwinObject> mtmTree = new ArrayList<ERwinObject>();

	/**
	 * This is the chain of attributes already visited while following foreign keys upward. Each
	 * node points to the path that led to it, so the newest attribute is at the head.
	 */
	private class AttributePath {
		AttributePath(MIRAttribute mirAttribute, AttributePath lowerPath)  {
			this.mirAttribute = mirAttribute;
			this.lowerPath = lowerPath;
		}
		MIRAttribute mirAttribute;
		AttributePath lowerPath;
	}
	
	/**
	 * Emits the font elements for the diagram symbol that matches the object's element type.
	 * Element types not listed here get no font output.
	 */
	private void pintFont(MIRPresentationElement mirPresentationElement,
			MIRObject mirObject) throws IOException {
		// An empty font name falls back to "Microsoft Sans Serif" and a zero size to "10". The
		// moniker joins name, size and style words, e.g. "Arial 12 Bold Italic" for a bold italic
		// 12-point Arial.
		String fontName = mirPresentationElement.getFontName();
		if (fontName.isEmpty()) {
			fontName = "Microsoft Sans Serif";
		}
		String fontSize = mirPresentationElement.getFontSize() != 0 ? Integer
				.toString(mirPresentationElement.getFontSize()) : "10";
		String fontMoniker = fontName + " " + fontSize
				+ (mirPresentationElement.getBold() ? " Bold" : "")
				+ (mirPresentationElement.getItalic() ? " Italic" : "")
				+ (mirPresentationElement.getStrike() ? " Strikeout" : "")
				+ (mirPresentationElement.getUnderline() ? " Underline" : "");
		if (mirObject.getElementType() == 13) {
			printXmlElement(MD.e_EMX_Entity_Font_Moniker, fontMoniker,
					MD.a_Derived, "Y");
			printXmlElement(MD.e_EMX_Entity_Font_Color, Integer
					.toString(mirPresentationElement.getFontColor()));
			printXmlElement(MD.e_EMX_Entity_Font_Name, fontName);
			printXmlElement(MD.e_EMX_Entity_Font_Size, fontSize);
			printXmlElement(MD.e_EMX_Entity_Is_Font_Bold, mirPresentationElement
					.getBold() ? "true" : "false");
			printXmlElement(MD.e_EMX_Entity_Is_Font_Italic, mirPresentationElement
					.getItalic() ? "true" : "false");
			printXmlElement(MD.e_EMX_Entity_Font_Underscore, mirPresentationElement
					.getUnderline() ? "true" : "false");
			printXmlElement(MD.e_EMX_Entity_Font_Strikethrough,
					mirPresentationElement.getStrike() ? "true" : "false");
		} else if (mirObject.getElementType() == 25) {
			MIRSQLViewEntity mirSQLViewEntity = (MIRSQLViewEntity) mirObject;
			// View types 2 and 3 use the cached-view element names; every other view type uses the
			// plain view names.
			if (mirSQLViewEntity.getViewType() == 2
					|| mirSQLViewEntity.getViewType() == 3) {
				printXmlElement(MD.e_EMX_Cached_View_Font_Moniker, fontMoniker,
						MD.a_Derived, "Y");
				printXmlElement(MD.e_EMX_Cached_View_Font_Color, Integer
						.toString(mirPresentationElement.getFontColor()));
				printXmlElement(MD.e_EMX_Cached_View_Font_Name, fontName);
				printXmlElement(MD.e_EMX_Cached_View_Font_Size, fontSize);
				printXmlElement(MD.e_EMX_Cached_View_Is_Font_Bold,
						mirPresentationElement.getBold() ? "true" : "false");
				printXmlElement(MD.e_EMX_Cached_View_Is_Font_Italic,
						mirPresentationElement.getItalic() ? "true" : "false");
				printXmlElement(MD.e_EMX_Cached_View_Font_Underscore,
						mirPresentationElement.getUnderline() ? "true" : "false");
				printXmlElement(MD.e_EMX_Cached_View_Font_Strikethrough, mirPresentationElement
						.getStrike() ? "true" : "false");
			} else {
				printXmlElement(MD.e_EMX_View_Font_Moniker, fontMoniker, MD.a_Derived,
						"Y");
				printXmlElement(MD.e_EMX_View_Font_Color, Integer
						.toString(mirPresentationElement.getFontColor()));
				printXmlElement(MD.e_EMX_View_Font_Name, fontName);
				printXmlElement(MD.e_EMX_View_Font_Size, fontSize);
				printXmlElement(MD.e_EMX_View_Is_Font_Bold,
						mirPresentationElement.getBold() ? "true" : "false");
				printXmlElement(MD.e_EMX_View_Is_Font_Italic, mirPresentationElement
						.getItalic() ? "true" : "false");
				printXmlElement(MD.e_EMX_View_Font_Underscore, mirPresentationElement
						.getUnderline() ? "true" : "false");
				printXmlElement(MD.e_EMX_View_Font_Strikethrough,
						mirPresentationElement.getStrike() ? "true" : "false");
			}
		} else if (mirObject.getElementType() == 16) {
			printXmlElement(MD.e_EMX_Subtype_Symbol_Font_Moniker, fontMoniker,
					MD.a_Derived, "Y");
			printXmlElement(MD.e_EMX_Subtype_Symbol_Font_Color, Integer
					.toString(mirPresentationElement.getFontColor()));
			printXmlElement(MD.e_EMX_Subtype_Symbol_Font_Name, fontName);
			printXmlElement(MD.e_EMX_Subtype_Symbol_Font_Size, fontSize);
			printXmlElement(MD.e_EMX_Subtype_Symbol_Is_Font_Bold,
					mirPresentationElement.getBold() ? "true" : "false");
			printXmlElement(MD.e_EMX_Subtype_Symbol_Is_Font_Italic,
					mirPresentationElement.getItalic() ? "true" : "false");
			printXmlElement(MD.e_EMX_Subtype_Symbol_Font_Underscore,
					mirPresentationElement.getUnderline() ? "true" : "false");
			printXmlElement(MD.e_EMX_Subtype_Symbol_Font_Strikethrough,
					mirPresentationElement.getStrike() ? "true" : "false");
		} else if (mirObject.getElementType() == 17
				|| mirObject.getElementType() == 155
				|| mirObject.getElementType() == 27) {
			printXmlElement(MD.e_EMX_Relationship_Font_Moniker, fontMoniker,
					MD.a_Derived, "Y");
			printXmlElement(MD.e_EMX_Relationship_Font_Color, Integer
					.toString(mirPresentationElement.getFontColor()));
			printXmlElement(MD.e_EMX_Relationship_Font_Name, fontName);
			printXmlElement(MD.e_EMX_Relationship_Font_Size, fontSize);
			printXmlElement(MD.e_EMX_Relationship_Is_Font_Bold,
					mirPresentationElement.getBold() ? "true" : "false");
			printXmlElement(MD.e_EMX_Relationship_Is_Font_Italic,
					mirPresentationElement.getItalic() ? "true" : "false");
			printXmlElement(MD.e_EMX_Relationship_Font_Underscore,
					mirPresentationElement.getUnderline() ? "true" : "false");
			printXmlElement(MD.e_EMX_Relationship_Font_Strikethrough,
					mirPresentationElement.getStrike() ? "true" : "false");
		} else if (mirObject.getElementType() == 151) {
			printXmlElement(MD.e_EMX_Annotation_Font_Moniker, fontMoniker,
					MD.a_Derived, "Y");
			printXmlElement(MD.e_EMX_Annotation_Font_Color, Integer
					.toString(mirPresentationElement.getFontColor()));
			printXmlElement(MD.e_EMX_Annotation_Font_Name, fontName);
			printXmlElement(MD.e_EMX_Annotation_Font_Size, fontSize);
			printXmlElement(MD.e_EMX_Annotation_Is_Font_Bold, mirPresentationElement
					.getBold() ? "true" : "false");
			printXmlElement(MD.e_EMX_Annotation_Is_Font_Italic, mirPresentationElement
					.getItalic() ? "true" : "false");
			printXmlElement(MD.e_EMX_Annotation_Font_Underscore, mirPresentationElement
					.getUnderline() ? "true" : "false");
			printXmlElement(MD.e_EMX_Annotation_Font_Strikethrough,
					mirPresentationElement.getStrike() ? "true" : "false");
		}
	}

	private boolean isExportableAssociation(MIRAssociation mirAssociation) {
		// The roles are looked up before the cache check, so even a stored answer costs these two
		// lookups.
		MIRAssociationRole mirRole1 = MIRBridgeLib
				.findSourceRole(mirAssociation);
		MIRAssociationRole mirRole2 = MIRBridgeLib
				.findReverseRole(mirRole1);
		ObjectUserData objectUserData = getObjectUserData(mirAssociation);
		if (objectUserData.isExportable != -1) {
			return objectUserData.isExportable == 1;
		} else if (mirAssociation.getAssociationRoleCount() > 2) {
			MBE_ER8.ERW8_E_NON_BINARY_ASSOCIATION.log(new Object[] {
					mirAssociation.getName()});
			objectUserData.isExportable = 0;
			return false;
		} else if (mtmAssociation(mirAssociation)) {
			objectUserData.isExportable = 1;
			return true;
		} else if (designLevel == 2
				&& mirAssociation.getDesignLevel() == 2
				|| (designLevel == 3 && mirAssociation.getDesignLevel() == 1)) {
			objectUserData.isExportable = 0;
			return false;
		}
		if (!(isExportableClass((MIRClass) mirRole1.getAssociatedClass()))
				|| !(isExportableClass((MIRClass) mirRole2
						.getAssociatedClass()))) {
			objectUserData.isExportable = 0;
			return false;
		}
		// An association whose reverse-role class is an mtmEntity is kept only when transformLevel
		// is 0 or 1, as in isExportableClass.
		if (mtmEntity((MIRClass) mirRole2.getAssociatedClass())
				&& transformLevel != 1 && transformLevel != 0) {
			objectUserData.isExportable = 0;
			return false;
		}
		// At design level 2 with transformLevel 0 or 1, an association is dropped when its XML id
		// already appears as a physical id in mtmTree.
		if(designLevel == 2 && (transformLevel == 1 || transformLevel == 0)){
			for (ERwinObject o: mtmTree) {
				if(o.getPhysicalID1() == getXMLID(mirAssociation) || o.getPhysicalID2() == getXMLID(mirAssociation)){
					objectUserData.isExportable = 0;
					return false;
				}
			}
		}
		objectUserData.isExportable = 1;
		return true;
	}

	private boolean isExportableAttribute(MIRAttribute mirAttribute, 
			AttributePath attributePath) {
		// Only attributes whose classifier has element type 13 or 209 qualify, and null is
		// rejected here.
		if (mirAttribute == null
				|| !(mirAttribute.getClassifier().getElementType() == 13 || mirAttribute
						.getClassifier().getElementType() == 209)) {
			return false;
		}
		// An attribute is exportable if the parent attribute of any of its foreign keys (element
		// type 22) is exportable. This early true is not cached.
		Iterator keyIterator = mirAttribute.getKeyIterator();
		while (keyIterator.hasNext()) {
			MIRKey mirKey = (MIRKey) keyIterator.next();
			if (mirKey.getElementType() != 22) {
				continue;
			}
			MIRAttribute parentAttribute = MIRRelationalLib
					.getParentAttribute(mirAttribute, (MIRForeignKey) mirKey);
			// a parent already on the path would close a cycle
			AttributePath ap = attributePath;
			while (ap != null) {
				if (ap.mirAttribute == parentAttribute) {
					parentAttribute = null;
					break;
				}
				ap = ap.lowerPath;
			}
			// The new node extends the path with this attribute, so deeper calls can detect a loop
			// back to it.
			AttributePath ap2 = new AttributePath(
					mirAttribute, attributePath);
			if (parentAttribute != null
					&& isExportableAttribute(parentAttribute, ap2)) {
				return true;
			}
		}
		// Results for type 209 are not cached and depend on designLevel alone. Results for type 13
		// are cached and also require the owning class to be exportable.
		switch (mirAttribute.getClassifier().getElementType()) {
		case 209:
			if (designLevel == 2) {
				return false;
			}
			break;
		case 13:
			ObjectUserData objectUserData = getObjectUserData(mirAttribute);
			if (objectUserData.isExportable != -1) {
				return objectUserData.isExportable == 1;
			} else if (designLevel == 2
					&& mirAttribute.getDesignLevel() == 2
					|| (designLevel == 3 && mirAttribute.getDesignLevel() == 1)) {
				objectUserData.isExportable = 0;
				return false;
			} else if (!isExportableClass((MIRClass) mirAttribute
					.getClassifier())) {
				objectUserData.isExportable = 0;
				return false;
			}
			objectUserData.isExportable = 1;
		}
		return true;
	}

	private boolean isExportableFlatTextFile(MIRFlatTextFile mirFlatTextFile) {
		if (designLevel == 2) {
			return false;
		}
		return true;
	}

	private boolean isExportableClass(MIRClass mirClass) {
		ObjectUserData objectUserData = getObjectUserData(mirClass);
		if (objectUserData.isExportable != -1) {
			return objectUserData.isExportable == 1;
		} else if (mtmEntity(mirClass) && transformLevel != 1 && transformLevel != 0) {
			objectUserData.isExportable = 0;
			return false;
		} else if (designLevel == 2 && mirClass.getDesignLevel() == 2
				|| (designLevel == 3 && mirClass.getDesignLevel() == 1)) {
			objectUserData.isExportable = 0;
			return false;
		} else if (designLevel == 3 && !mirClass.getCppPersistent()) {
			objectUserData.isExportable = 0;
			return false;
		}
		objectUserData.isExportable = 1;
		return true;
	}

	private boolean isExportableGeneralization(
			MIRGeneralization mirGeneralization) {
		ObjectUserData objectUserData = getObjectUserData(mirGeneralization);
		if (objectUserData.isExportable != -1) {
			return objectUserData.isExportable == 1;
		} else if (mirGeneralization.getSupertypeGeneralizationRoleCount() > 1) {
			MBE_ER8.ERW8_E_TOO_MANY_SUPERTYPES.log(new Object[] { "" });
			objectUserData.isExportable = 0;
			return false;
		} else if (designLevel == 2
				&& mirGeneralization.getDesignLevel() == 2
				|| (designLevel == 3 && mirGeneralization.getDesignLevel() == 1)) {
			objectUserData.isExportable = 0;
			return false;
		}
		// Only the first supertype role is read; the check above guarantees there is no second
		// one.
		MIRGeneralizationRole mirGeneralizationRole = (MIRGeneralizationRole) mirGeneralization
				.getSupertypeGeneralizationRoleIterator().next();
		if (!isExportableClass((MIRClass) mirGeneralizationRole
				.getAssociatedClass())) {
			objectUserData.isExportable = 0;
			return false;
		}
		// stays true while no subtype class is exportable
		boolean isExportable = true;
		Iterator subtypeGeneralizationRoleIterator = mirGeneralization
				.getSubtypeGeneralizationRoleIterator();
		while (subtypeGeneralizationRoleIterator.hasNext()) {
			mirGeneralizationRole = (MIRGeneralizationRole) subtypeGeneralizationRoleIterator
					.next();
			if (isExportableClass((MIRClass) mirGeneralizationRole
					.getAssociatedClass())) {
				isExportable = false;
				break;
			}
		}
		if (isExportable) {
			objectUserData.isExportable = 0;
			return false;
		}
		objectUserData.isExportable = 1;
		return true;
	}

	private boolean isExportableIndex(MIRIndex mirIndex) {
		ObjectUserData objectUserData = getObjectUserData(mirIndex);
		if (objectUserData.isExportable != -1) {
			return objectUserData.isExportable == 1;
		} else if (designLevel == 2) {
			objectUserData.isExportable = 0;
			return false;
		}
		objectUserData.isExportable = 1;
		return true;
	}

	private boolean isExportableIndexMember(MIRIndexMember mirIndexMember) {
		ObjectUserData objectUserData = getObjectUserData(mirIndexMember);
		if (objectUserData.isExportable != -1) {
			return objectUserData.isExportable == 1;
		} else if (designLevel == 2
				&& mirIndexMember.getDesignLevel() == 2
				|| (designLevel == 3 && mirIndexMember.getDesignLevel() == 1)) {
			objectUserData.isExportable = 0;
			return false;
		} else if (isExportableAttribute(mirIndexMember.getAttribute(), null) == false) {
			objectUserData.isExportable = 0;
			return false;
		}
		objectUserData.isExportable = 1;
		return true;
	}

	private boolean isExportableKey(MIRKey mirKey) {
		ObjectUserData objectUserData = getObjectUserData(mirKey);
		if (objectUserData.isExportable != -1) {
			return objectUserData.isExportable == 1;
		} else if (designLevel == 2 && mirKey.getDesignLevel() == 2
				|| (designLevel == 3 && mirKey.getDesignLevel() == 1)) {
			objectUserData.isExportable = 0;
			return false;
		} else if (!isExportableClass(mirKey.getAssociatedClass())) {
			objectUserData.isExportable = 0;
			return false;
		} else if (mirKey.getElementType() == 22) {
			MIRForeignKey mirForeignKey = (MIRForeignKey) mirKey;
			if (!(isExportableKey(mirForeignKey.getCandidateKey()))) {
				objectUserData.isExportable = 0;
				return false;
			} else if (mirForeignKey.getAssociationRole() != null
					&& !(isExportableAssociation(mirForeignKey
							.getAssociationRole().getAssociation()))) {
				objectUserData.isExportable = 0;
				return false;
			} else if (mirForeignKey.getGeneralizationRole() != null
					&& !(isExportableGeneralization(mirForeignKey
							.getGeneralizationRole()
							.getSubtypeOfGeneralization()))) {
				objectUserData.isExportable = 0;
				return false;
			} else {
				boolean isExportable = false;
				Iterator attributeIterator = mirForeignKey.getAttributeIterator();
				while (attributeIterator.hasNext()) {
					MIRAttribute mirAttribute = (MIRAttribute) attributeIterator
							.next();
					if (isExportableAttribute(mirAttribute, null)) {
						isExportable = true;
						break;
					}
				}
				if (!isExportable) {
					objectUserData.isExportable = 0;
					return false;
				}
			}
		}
		objectUserData.isExportable = 1;
		return true;
	}

	private boolean isExportableModelObject(MIRModelObject mirModelObject) {
		ObjectUserData objectUserData = getObjectUserData(mirModelObject);
		// Reads only the cached flag, so it returns false for any object not yet judged by one of
		// the isExportable* methods. Generalization roles on the supertype side are never exported
		// here.
		if (objectUserData.isExportable != 1) {
			return false;
		}

		if (mirModelObject.getElementType() == 155) {
			MIRGeneralizationRole mirGeneralRole = (MIRGeneralizationRole) mirModelObject;
			if (mirGeneralRole.getSupertypeOfGeneralization() != null) {
				return false;
			}
		}
		return true;
	}

	private boolean isExportableOperation(MIROperation mirOperation) {
		ObjectUserData objectUserData = getObjectUserData(mirOperation);
		if (objectUserData.isExportable != -1) {
			return objectUserData.isExportable == 1;
		} else if (designLevel == 2) {
			objectUserData.isExportable = 0;
			return false;
		}
		objectUserData.isExportable = 1;
		return true;
	}

	private boolean isExportablePropertyType(MIRPropertyType mirPropertyType) {
		ObjectUserData objectUserData = getObjectUserData(mirPropertyType);
		if (objectUserData.isExportable != -1) {
			return objectUserData.isExportable == 1;
		} else if (mirPropertyType.getUsage().compareTo("USER") != 0) {
			objectUserData.isExportable = 0;
			return false;
		}
		switch (mirPropertyType.getPropertyElementTypeScope().getScope()) {
		// Scopes 72 and 215 depend on the target database. Their rejection is not cached, so a
		// later call checks the database again. The other listed scopes go on to the design-level
		// check, and any unlisted scope is excluded.
		case 72:
			if (!(targetDatabase.OptionName.equals("SQL Server 2005")
					|| targetDatabase.OptionName.equals("SQL Server 2008")
					|| targetDatabase.isDB2() 
					|| targetDatabase.isTeradata())) {
				return false;
			}
			break;
		case 215:
			if (!(targetDatabase.isOracle())) {
				return false;
			}
			break;
		case 153:
		case 100:
		case 49:
		case 68:
		case 26:
		case 17:
		case 11:
		case 21:
		case 13:
		case 67:
		case 9:
		case 2:
		case 5:
		case 20:
		case 51:
		case 14:
		case 25:
			break;
		default:
			objectUserData.isExportable = 0;
			return false;
		}
		if (designLevel == 2 && mirPropertyType.getDesignLevel() == 2
				|| (designLevel == 3 && mirPropertyType.getDesignLevel() == 1)) {
			objectUserData.isExportable = 0;
			return false;
		}
		objectUserData.isExportable = 1;
		return true;
	}

	private boolean isExportablePropertyValue(MIRPropertyValue mirPropertyValue) {
		ObjectUserData objectUserData = getObjectUserData(mirPropertyValue);
		if (objectUserData.isExportable != -1) {
			return objectUserData.isExportable == 1;
		} else if (!(isExportablePropertyType(mirPropertyValue.getPropertyType()))) {
			objectUserData.isExportable = 0;
			return false;
		}
		objectUserData.isExportable = 1;
		return true;
	}

	private boolean isExportableGeneralizationRole(
			MIRGeneralizationRole mirGeneralizationRole) {
		// A role is judged by its subtype generalization if it has one, otherwise by its supertype
		// generalization. A failure is not cached; only success sets the flag to 1.
		MIRGeneralization mirGeneralization = mirGeneralizationRole
				.getSubtypeOfGeneralization();
		if (mirGeneralization == null) {
			mirGeneralization = mirGeneralizationRole
					.getSupertypeOfGeneralization();
		}
		if (!isExportableGeneralization(mirGeneralization)) {
			return false;
		} else if (!isExportableClass((MIRClass) mirGeneralizationRole
				.getAssociatedClass())) {
			return false;
		}
		getObjectUserData(mirGeneralizationRole).isExportable = 1;
		return true;
	}

	private boolean isExportableSQLViewAssociation(
			MIRSQLViewAssociation mirSQLViewAssociation) {
		if (designLevel == 2) {
			return false;
		} else if (!isExportableSQLViewEntity(mirSQLViewAssociation
				.getDestinationSQLViewEntity())) {
			return false;
		}
		MIRClassifier sourceClassifier = (MIRClassifier) mirSQLViewAssociation
				.getSourceClassifier();
		// Source classifiers other than classes (13) and views (25) are accepted without a further
		// check.
		if (sourceClassifier.getElementType() == 13) {
			if (!isExportableClass((MIRClass) sourceClassifier)) {
				return false;
			}
		} else if (sourceClassifier.getElementType() == 25) {
			if (!isExportableSQLViewEntity((MIRSQLViewEntity) sourceClassifier)) {
				return false;
			}
		}
		getObjectUserData(mirSQLViewAssociation).isExportable = 1;
		return true;
	}

	private boolean isExportableSQLViewAttribute(
			MIRSQLViewAttribute mirSQLViewAttribute) {
		if (designLevel == 2) {
			return false;
		}
		return true;
	}

	private boolean isExportableSQLViewEntity(MIRSQLViewEntity mirSQLViewEntity) {
		// Failures are not stored here; only success sets the flag, which isExportableModelObject
		// then reads.
		if (designLevel == 2) {
			return false;
		} else if (!targetDatabase.supportViews) {
			return false;
		}
		getObjectUserData(mirSQLViewEntity).isExportable = 1;
		return true;
	}

	private boolean isExportableType(MIRType mirType) {
		ObjectUserData objectUserData = getObjectUserData(mirType);
		if (objectUserData.isExportable != -1) {
			return objectUserData.isExportable == 1;
		} else if (mirType.getElementType() == 5
				&& ((MIRDerivedType) mirType).getUserDefined()) {
			objectUserData.isExportable = 1;
			return true;
		}
		objectUserData.isExportable = 0;
		return false;
	}

	private boolean isExportablePhysicalTarget(
			MIRPhysicalTarget mirPhysicalTarget) {
		if (designLevel == 2) {
			return false;
		} else if (mirPhysicalTarget.getTargetType() == 2
				&& targetDatabase.TargetServer_Long == 1075858979) {
			return true;
		}
		return false;
	}
}
