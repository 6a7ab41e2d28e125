package MITI.bridges.MicrosoftSqlServerDsv.Import;

import MITI.bridges.bridgelib.MIRBridgeLib;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRElementType;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRNamespaceElement;
import MITI.sdk.MIRPackage;

import java.util.SortedSet;

public class Util
{

    //------------------------------------------------------------------------------
    /**
     * Returns the feature of the classifier whose physical name matches, ignoring case.
     */
    public static MIRFeature getFeatureByPhysicalName(MIRClassifier cls, String physName)
    {
        // The first case-insensitive match in the set's sort order wins, and null means no match.
        // physName must not be null, since equalsIgnoreCase is called on it.
        SortedSet<MIRFeature> features = (SortedSet<MIRFeature>) (SortedSet) cls.getFeatures();
        for (final MIRFeature att : features)
        {   // Find corresponding element
            String key = MIRBridgeLib.getPhysicalName(att);
            if ( physName.equalsIgnoreCase( key))
                return att;
        }
        return null;
    }   /* Util.getFeatureByPhysicalName */

    //------------------------------------------------------------------------------
    /**
     * Returns the classifier of the package whose physical name matches, ignoring case.
     */
    public static MIRClassifier getClassifierByPhysicalName( MIRPackage pkg,
                                                             String physicalName)
    {
        // Look through namespace elements of the package
        SortedSet<MIRNamespaceElement> elems = (SortedSet<MIRNamespaceElement>) (SortedSet) pkg.getNamespaceElements();
        // Own namespace elements are searched before imported ones, so an own classifier shadows
        // an imported one with the same physical name.
        for( MIRNamespaceElement elem : elems)
        {
            String key = MIRBridgeLib.getPhysicalName( elem);
            // A name match that is not an instance of type 75 is skipped, and the search goes on.
            if (   (key.equalsIgnoreCase( physicalName))
                && elem.isInstanceOf( MIRElementType.CLASSIFIER))
                    return (MIRClassifier)elem;
        }   /* end for elems */

        // Look through imported namespace elements of the package
        elems = (SortedSet<MIRNamespaceElement>) (SortedSet) pkg.getImportedNamespaceElements();
        for( MIRNamespaceElement elem : elems)
        {
            String key = MIRBridgeLib.getPhysicalName( elem);
            if (   (key.equalsIgnoreCase( physicalName))
                && elem.isInstanceOf( MIRElementType.CLASSIFIER))
                    return (MIRClassifier)elem;
        }   /* end for elems */

        return null;    // not found
    }   /* getClassifierByPhysicalName */
}   /* public class Util */
