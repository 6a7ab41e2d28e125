package MITI.bridges.oracle.owbomb;

import MITI.MIRException;
import MITI.bridges.javabridgeinterface.MimbOptions;
import MITI.messages.MIROracleWarehouseBuilderOmb.MBC_OWB;
import MITI.sdk.MIRAssociation;
import MITI.sdk.MIRAssociationRole;
import MITI.sdk.MIRAttribute;
import MITI.sdk.MIRCandidateKey;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRDesignLevelType;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRForeignKey;
import MITI.sdk.MIRGeneralization;
import MITI.sdk.MIRGeneralizationRole;
import MITI.sdk.MIRIndex;
import MITI.sdk.MIRIndexMember;
import MITI.sdk.MIRKey;
import MITI.sdk.MIRModelObject;
import MITI.util.log.MIRLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

//
// Different helper routines
//
public abstract class Util {
	//
	// Represent integer value to be reset 
	//
	public static class IntWrap {

		public IntWrap(int pvlValue) {
			imvValue=pvlValue;			
		}

		/**
		 * Public and mutable, so a method given the wrapper can set a value the caller reads back.
		 */
		public int imvValue; 
	}

	//
	// Represent boolean value to be reset 
	//
	public static class BoolWrap {

		public BoolWrap(boolean pvlValue) {
			imvValue=pvlValue;			
		}

		/**
		 * Public and mutable for the same reason as IntWrap.
		 */
		public boolean imvValue; 
	}

	//
	// OMB bool to java bool and back
	//
	public static boolean OmbBoolToJavaBool(String psOmbBool) {
		// An empty string gives false with no log entry. Otherwise only the first character
		// decides. "10" logs a warning but still returns true, and any first character other than
		// '1' or '0' logs and returns false.
		boolean vlRet=false;
		if (psOmbBool.length()==0)
			return false;
		if (psOmbBool.length() != 1) 
			MBC_OWB.MSG_ID_WRONG_OMB_BOOL_VALUE.log(psOmbBool);
		switch (psOmbBool.charAt(0)) {
			case '1' : vlRet=true;
					   break;
			case '0' : vlRet=false;
					   break;
			default : MBC_OWB.MSG_ID_WRONG_OMB_BOOL_VALUE.log(psOmbBool);
		}
		return vlRet;
	}

	public static String JavaBoolToOmbBool(boolean pvlBool) {
		return (pvlBool ? "1" : "0");
	}

	//
	// OMB int to java int
	//
	public static int OmbIntToJavaInt(String psOmbInt) {
		int vlRet=0;
		try {
			// A null or non-numeric value logs a warning and yields 0, so a returned 0 does not
			// prove the input was "0".
			vlRet=Integer.parseInt(psOmbInt);
		} catch (Throwable e) {
			MBC_OWB.MSG_ID_WRONG_OMB_INT_VALUE.log(psOmbInt);
		}
		return vlRet;
	}

	//
	// Parse string until char is found and return array of parsed strings
	//
	public static ArrayList<Object> parseString(String psString, char pchChar) {
		// Splits on pchChar and drops empty pieces, e.g. "/a//b/" with '/' gives ["a","b"]. Null
		// gives an empty list.
		ArrayList<Object> pRet = new ArrayList<Object>(10);

		if (psString==null)
			return pRet;
		
        String vlCurStr=null;
		for (int hdChar=0; hdChar < psString.length(); hdChar++) {
            if (psString.charAt(hdChar)==pchChar) {
			   if (vlCurStr != null) {
				   pRet.add(vlCurStr);
				   vlCurStr=null;
			   } 
            } else {  
			   if (vlCurStr != null)
				   vlCurStr += psString.charAt(hdChar);
			   else
				   vlCurStr = "" + psString.charAt(hdChar);
		    }
		}
	
		// Add last string
		if (vlCurStr != null)
			pRet.add(vlCurStr);

		return pRet;
	}

	//
	// Parse string until char is found - return index of char found
	//
	public static int parseChain(String psString, char pchChar, int pnStart) {
		// Returns the index of the first pchChar at or after pnStart, or the string length if
		// there is none. Null returns pnStart unchanged.
		int vlRet=pnStart;

		if (psString==null)
			return vlRet;

		while (vlRet < psString.length() && psString.charAt(vlRet)!=pchChar)
			vlRet++;

		return vlRet;
	}

	//
	// Parse string with begin and end bound chars
	//
	public static String parseQuoted(String psQuotedStr, char pchBegin, char pchEnd) {
		String vlRet="";
		// Needs at least one non-blank character, because charAt(0) is read after trimming.
		// Removes at most one bound on each side, e.g. "  (abc) " gives "abc" and "()" gives "".
		psQuotedStr = psQuotedStr.trim();

		int snStart=(psQuotedStr.charAt(0)==pchBegin) ? 1 : 0;
		int snEnd=psQuotedStr.length()-( (psQuotedStr.charAt(psQuotedStr.length()-1)==pchEnd) ? 1 : 0 );
		if (snStart < snEnd)
			vlRet=psQuotedStr.substring(snStart, snEnd);
		return vlRet.trim();
	}

	//
	// Make name unique. Returns unique name 
	//
	public static String makeNameUnique(HashMap<Object, Object> pcpHash, 
                                        String psName, 
                                        int pnMaxLength) {
		// The map is used as a set of taken names. A taken name gets "_1", "_2", … appended, and
		// the base is cut so the result fits pnMaxLength: with "ORDERS" taken and a maximum of 7,
		// the result is "ORDER_1". A name that is not yet taken is returned unchanged even if it
		// is longer than pnMaxLength.
		String vlRet=psName;
		if (pcpHash.containsKey(psName)) {
			for (int hdName=0; hdName<1000; hdName++) {
				if (pcpHash.containsKey(vlRet) == false)
					break;
				String vlPrefix="_" + (hdName+1);
				if (psName.length() + vlPrefix.length() > pnMaxLength)
					vlRet=psName.substring(0, pnMaxLength - vlPrefix.length()) + vlPrefix;
				else
					vlRet=psName + vlPrefix;
			}
		}
		// Registers the returned name, so a second call with the same name gets a suffix.
		pcpHash.put(vlRet, null);
		return vlRet;
	}

	//
	// Return position of the first character of OWB path (path name) in the 
	// string representing OWB name. psSepSet contains allowed delimeters
	//
	public static int gotoFirstName(String psOwbName, String psSepSet) {
		// Skips leading separators, e.g. "//A/B" gives 2. Returns -1 for null input or a string
		// made only of separators.
		int hdRet=-1;
		if (psOwbName==null || psSepSet==null)
			return hdRet;

		// Skip delimeter chars
		for (hdRet=0; 
		     hdRet < psOwbName.length() && 
			 psSepSet.indexOf(psOwbName.charAt(hdRet)) != -1; 
		     hdRet++) ;

		// If skipped all string return -1
		if (hdRet== psOwbName.length()) return -1;

		return hdRet; 
	}

	//
	// Return position of the first character of the next OWB path (path name) 
	// after pnCurPos in the string representing OWB name. psSepSet contains 
	// allowed delimeters
	//
	public static int gotoNextName(String psOwbName, int pnCurPos, String psSepSet) {
		// Skips the current name and then the separators after it, e.g. "A/B" from 0 gives 2.
		// Returns -1 when no further name follows.
		int hdRet=-1;
		if (psOwbName==null || pnCurPos < 0 || pnCurPos > psOwbName.length() ||
		    psSepSet==null)
			return hdRet;

		hdRet=pnCurPos;

		// Skip path
		while (hdRet < psOwbName.length() && 
			   psSepSet.indexOf(psOwbName.charAt(hdRet)) == -1) hdRet++;

		// Skip separator  
		while (hdRet < psOwbName.length() && 
			   psSepSet.indexOf(psOwbName.charAt(hdRet)) != -1) hdRet++;

		// If skipped all string return -1
		if (hdRet== psOwbName.length()) return -1;

		return hdRet; 
	}

	//
	// Return OWB path (path name) in the string representing OWB name. 
	// psSepSet contains allowed delimeters
	//
	public static String getName(String psPathName, int pnCurPos, String psSepSet)  {
		String vlRet="";
		if (psPathName==null || pnCurPos < 0 || pnCurPos > psPathName.length() ||
		    psSepSet==null)
			return vlRet;

		// Reads up to the next separator, e.g. "A/B" at 2 gives "B". Starting on a separator gives
		// "".
		int hdRet=pnCurPos;

		// Skip path
		while (hdRet < psPathName.length() && psSepSet.indexOf(psPathName.charAt(hdRet)) == -1) 
			hdRet++;

		vlRet = psPathName.substring(pnCurPos, hdRet);

		return vlRet; 
	}

	// OWB path separator
	public final static String smcOwbPathSep="/";

	//
	// Return position of the first character of OWB path (path name) in the 
	// string representing OWB name. 
	//
	public static int gotoFirstOwbName(String psOwbName) {
		// Typical walk: take the first position, read getOwbName there, then move on with
		// gotoNextOwbName until it returns -1.
		return Util.gotoFirstName(psOwbName,smcOwbPathSep);
	}

	//
	// Return position of the first character of the next OWB path (path name) 
	// in the string representing OWB name. 
	//
	public static int gotoNextOwbName(String psOwbName, int pnCurPos) {
		return Util.gotoNextName(psOwbName,pnCurPos,smcOwbPathSep);
	}

	//
	// Return OWB path (path name) in the string representing OWB name. 
	//
	public static String getOwbName(String psPathName, int pnCurPos)  {
		return Util.getName(psPathName,pnCurPos,smcOwbPathSep);
	}

	//===============================================================================
	// Classifiers of design level 1 are not exported
	//
	public static boolean isExportableClassifier(MIRClassifier pcpClassifier) {
		// Design level 1 is excluded here, and every other isExportable check tests it first.
		if (pcpClassifier.getDesignLevel()==MIRDesignLevelType.LOGICAL_ONLY)
			return false;
		return true;
	}

	//===============================================================================
	// Accept features of design level other than 1 in exportable classifiers
	//
	public static boolean isExportableFeature(MIRFeature pcpFeature) {
		if (pcpFeature.getDesignLevel()==MIRDesignLevelType.LOGICAL_ONLY)
			return false;
		if (isExportableClassifier(pcpFeature.getClassifier())==false)
			return false;
		return true;
	}

	//===============================================================================
	// Accept only binary associations between exportable classes
	//
	public static boolean isExportableAssociation(MIRAssociation pcpAssociation) {
		if (pcpAssociation.getDesignLevel()==MIRDesignLevelType.LOGICAL_ONLY)
			return false;
		// Only associations with exactly two roles pass, and both associated classes must be
		// exportable.
		if (pcpAssociation.getAssociationRoleCount() != 2)
			return false;
		// Check classes
		Iterator pAssociationRoleIter = pcpAssociation.getAssociationRoleIterator();
		while (pAssociationRoleIter.hasNext()) {
			MIRAssociationRole pAssociationRole = (MIRAssociationRole)pAssociationRoleIter.next();
			if (Util.isExportableClassifier(pAssociationRole.getAssociatedClass()) == false)
				return false;
		}
			
		return true;
	}

	//===============================================================================
	// Accept generalizations with a single supertype role and exportable subtypes
	//
	public static boolean isExportableGeneralization(MIRGeneralization pcpGeneralization) {
		if (pcpGeneralization.getDesignLevel()==MIRDesignLevelType.LOGICAL_ONLY)
			return false;
		if (pcpGeneralization.getSupertypeGeneralizationRoleCount() != 1)
			return false;
		// Check classes
		MIRGeneralizationRole pSuperTypeGeneralizationRole = pcpGeneralization.getSupertypeGeneralizationRoleIterator().next();
		if (Util.isExportableClassifier(pSuperTypeGeneralizationRole.getAssociatedClass()) == false)
			return false;
		//
		boolean vlHasExportableClassifier=false;
		Iterator pSubtypeGeneralizationRoleIter = pcpGeneralization.getSubtypeGeneralizationRoleIterator();
		while (pSubtypeGeneralizationRoleIter.hasNext()) {
			MIRGeneralizationRole pSubTypeGeneralizationRole = (MIRGeneralizationRole)pSubtypeGeneralizationRoleIter.next();
			if (Util.isExportableClassifier(pSubTypeGeneralizationRole.getAssociatedClass()))
				vlHasExportableClassifier=true;
		}
			
		if (!vlHasExportableClassifier)
			return false;
		return true;
	}

	//===============================================================================
	// Accept keys with features in it, associated classes and associations
	//
	public static boolean isExportableKey(MIRKey pcpKey) {
		if (pcpKey.getDesignLevel()==MIRDesignLevelType.LOGICAL_ONLY)
			return false;
		// Check associated classifier
		if (Util.isExportableClassifier(pcpKey.getAssociatedClass()) == false)
			return false;

		// Check foreign key only
		if (pcpKey.getElementType()==MIRElementType.FOREIGN_KEY) {
			// Keys of element type 22 are handled as foreign keys. The referenced candidate key
			// must be exportable, any linked association or generalization must be exportable, and
			// both keys must have the same attribute count.
			MIRForeignKey pForeignKey = (MIRForeignKey)pcpKey;
			MIRCandidateKey pCandKey = pForeignKey.getCandidateKey();
			if (pCandKey==null || !Util.isExportableKey(pCandKey))
				return false;
			// Check associations 
			if (pForeignKey.getAssociationRole() != null && 
			    !Util.isExportableAssociation(pForeignKey.getAssociationRole().getAssociation()))
				return false;
			if (pForeignKey.getGeneralizationRole() != null && 
			    !Util.isExportableGeneralization(pForeignKey.getGeneralizationRole().getSubtypeOfGeneralization()))
				return false;
			// Check attribute count 
			if (pForeignKey.getAttributeCount() != pCandKey.getAttributeCount())
				return false;
		}

		// Check Features
		boolean vlHasExportableFeatures=false;
		// A single exportable attribute is enough, so the loop stops at the first one.
		Iterator pAttrIter = pcpKey.getAttributeIterator();
		while (pAttrIter.hasNext()) {
			MIRAttribute pAttribute = (MIRAttribute)pAttrIter.next();
			if (isExportableFeature(pAttribute)) {
				vlHasExportableFeatures=true;
				break;
			}
		}
			
		if (!vlHasExportableFeatures)
			return false;
		return true;
	}

	//===============================================================================
	// Accept indexes with exportable features
	//
	public static boolean isExportableIndex(MIRIndex pcpIndex) {
		if (pcpIndex.getDesignLevel()==MIRDesignLevelType.LOGICAL_ONLY)
			return false;
		// Check associated classifier
		if (Util.isExportableClassifier(pcpIndex.getAssociatedClass()) == false)
			return false;
		// Check Features
		boolean vlHasExportableFeatures=false;
		Iterator pIndMembIter = pcpIndex.getIndexMemberIterator();
		while (pIndMembIter.hasNext()) {
			MIRIndexMember pIndexMember = (MIRIndexMember)pIndMembIter.next();
			if (Util.isExportableFeature(pIndexMember.getAttribute())) {
				vlHasExportableFeatures=true;
				break;
			}
		}
			
		if (!vlHasExportableFeatures)
			return false;
		return true;
	}

	//===============================================================================
	// Get element description
	//
	public static String getDescription(MIRModelObject pcpModelObject) {
		// A non-empty comment takes precedence over the description.
		if (pcpModelObject.getComment().length()!=0)
			return pcpModelObject.getComment();
		else
			return pcpModelObject.getDescription();
	}


    //===============================================================================
    // Detect OWB version    
    enum eOwbVer {
        eovUndef,
        eov11_2,
        eov11_1
    }
    
    /**
     * Returns true only for 11.2. The auto mode reads ClientVersion from Compatibility.properties
     * under the home path, and any read failure is reported as an undetectable version.
     */
    static public boolean detectOwbVersion(MimbOptions pcpOptions, MIRLogger pcpLogger) throws MIRException {
        eOwbVer eOwb = eOwbVer.eovUndef;
        //
        // Get properties
        String psOwbHomePath = pcpOptions.getOptionValue(MBC_OWB.BP_OWB_HOME_PATH.getParameterId(), true);
        String psOwbMode = pcpOptions.getOptionValue(MBC_OWB.BP_OWB_VERSION_MODE.getParameterId(), true);
        //
        if (psOwbMode.compareToIgnoreCase(MBC_OWB.BP_OWB_VERSION_ENUM_AUTO.getId()) == 0) {
        	//
        	// Autodetect
        	try {
	            BufferedReader clReader = new BufferedReader(new InputStreamReader(
                                              new FileInputStream(new File(psOwbHomePath, "owb" + File.separator + "bin" + File.separator + "admin" + File.separator + "Compatibility.properties"))));
	            String psLine = clReader.readLine(); 
	            while (psLine != null) {
	                // The key is matched as a case-insensitive prefix after trimming. If several
	                // lines match, the last one wins.
	                if (psLine.toUpperCase().trim().startsWith("ClientVersion".toUpperCase())) {
	                    int nIndex = psLine.indexOf('=');
	                    if (nIndex != -1) {
	                        String psClientVersion = psLine.substring(nIndex + 1 , psLine.length()).trim();
	                        if (psClientVersion.length() >= 4) {
	                            // Versions below 11.2 are treated as 11.1
	                            eOwb = (psClientVersion.substring(0, 4).compareTo("11.2") < 0 ? 
	                                    eOwbVer.eov11_1 : eOwbVer.eov11_2);
	                        }
	                    }
	                }
	                psLine = clReader.readLine();
	            }
	            clReader.close();
        	} catch (Exception ex) {
        		// Can't detect version
        		throw new MIRException(MBC_OWB.MSG_CAN_NOT_DETECT_OWB_VERSION.toString());
        	}
        	
        } else {
        	//
        	// Take specific version
        	if (psOwbMode.compareToIgnoreCase(MBC_OWB.BP_OWB_VERSION_ENUM_11_1.getId()) == 0)
        		eOwb = eOwbVer.eov11_1;
        	else if (psOwbMode.compareToIgnoreCase(MBC_OWB.BP_OWB_VERSION_ENUM_11_2.getId()) == 0)
        		eOwb = eOwbVer.eov11_2;
        }
        
        // Both the detected and the explicitly chosen version pass through here. An undefined
        // version, including an unrecognized mode, throws instead of returning.
        switch (eOwb) {
	        case eov11_1: 
	        	MBC_OWB.MSG_OWB_VERSION.log(pcpLogger, MBC_OWB.BP_OWB_VERSION_ENUM_11_1.getText());
	        	break;
	        case eov11_2: 
	        	MBC_OWB.MSG_OWB_VERSION.log(pcpLogger, MBC_OWB.BP_OWB_VERSION_ENUM_11_2.getText());
	        	break;
	        default:
	        	// Can't detect version
	        	throw new MIRException(MBC_OWB.MSG_CAN_NOT_DETECT_OWB_VERSION.toString());
        }
        
        return eOwb==eOwbVer.eov11_2;
    }
}
