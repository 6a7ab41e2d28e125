/*
 * Static helpers that look up a string in an array and make a name unique by appending an
 * underscore and a counter, optionally ignoring case and under a length cap. Others step one hop
 * across classifier and feature map links to the first mapped source or destination.
 */
package MITI.bridges.atreemap;

import MITI.MIRException;
import MITI.sdk.MIRClassifier;
import MITI.sdk.MIRClassifierMap;
import MITI.sdk.MIRFeature;
import MITI.sdk.MIRFeatureMap;

import java.util.Iterator;

public class MapUtil {

  /**
   * Exact match via compareTo; returns the first index or -1, and a null element throws
   * NullPointerException.
   */
  public static int findString(String strings[], String string)
  {
    for (int i=0; i<strings.length; i++)
      if (strings[i].compareTo(string) == 0)
        return i;
    return -1;
  }

  public static int findStringIgnoreCase(String strings[], String string)
  {
    for (int i=0; i<strings.length; i++)
      if (strings[i].compareToIgnoreCase(string) == 0)
        return i;
    return -1;
  }

  /**
   * Returns the name unchanged if free, else the first of name_1, name_2, … not in the array.
   * Example: {"a","a_1"} with "a" gives "a_2". Each try rescans the whole array.
   */
  public static String makeUniqueString(String strings[], String string)
    throws MIRException
  {
    if (MapUtil.findString(strings, string) == -1)
      return string;
    for (int i=1; i<Integer.MAX_VALUE; i++)
    {
      String newString = string + "_" + i;
      if (MapUtil.findString(strings, newString) == -1)
        return newString;
    }
    throw new MIRException("Can not make unique name");
  }

  public static String makeUniqueStringIgnoreCase(String strings[], String string)
    throws MIRException
  {
    if (MapUtil.findStringIgnoreCase(strings, string) == -1)
      return string;
    for (int i=1; i<Integer.MAX_VALUE; i++)
    {
      String newString = string + "_" + i;
      if (MapUtil.findStringIgnoreCase(strings, newString) == -1)
        return newString;
    }
    throw new MIRException("Can not make unique name");
  }

  /**
   * The name is cut to maxLength first, and each suffix replaces the tail so the result never
   * exceeds maxLength. Example: maxLength 5, "orders" becomes "order"; if taken, "_1" needs 2
   * characters, so "ord_1" is tried. maxLength must be at least the suffix length, else substring
   * throws.
   */
  public static String makeUniqueString(String strings[], String string, int maxLength)
    throws MIRException
  {
    if (string.length() > maxLength)
      string = string.substring(0, maxLength);
    if (MapUtil.findString(strings, string) == -1)
      return string;
    for (int i=1; i<Integer.MAX_VALUE; i++)
    {
      String extension = "_" + i;
      String leftString = (string.length()+extension.length() > maxLength) ? string.substring(0, maxLength-extension.length()) : string;
      String newString = leftString + extension;
      if (MapUtil.findString(strings, newString) == -1)
        return newString;
    }
    throw new MIRException("Can not make unique name");
  }

  /**
   * Same truncation as above, but "Order" counts as taken when "order" is present.
   */
  public static String makeUniqueStringIgnoreCase(String strings[], String string, int maxLength)
    throws MIRException
  {
    if (string.length() > maxLength)
      string = string.substring(0, maxLength);
    if (MapUtil.findStringIgnoreCase(strings, string) == -1)
      return string;
    for (int i=1; i<Integer.MAX_VALUE; i++)
    {
      String extension = "_" + i;
      String leftString = (string.length()+extension.length() > maxLength) ? string.substring(0, maxLength-extension.length()) : string;
      String newString = leftString + extension;
      if (MapUtil.findStringIgnoreCase(strings, newString) == -1)
        return newString;
    }
    throw new MIRException("Can not make unique name");
  }

  /**
   * Follows the map this classifier is the destination of back to its first source; returns null
   * if there is no map or it has no sources.
   */
  public static MIRClassifier getSourceClassifier(MIRClassifier classifier)
  {
    MIRClassifierMap classifierMap = classifier.getDestinationOfClassifierMap();
    if (classifierMap != null)
    {
      Iterator iterator = classifierMap.getSourceClassifierIterator();
      if (iterator.hasNext())
        return (MIRClassifier)iterator.next();
    }
    return null;
  }

  /**
   * Looks only at the first map this classifier is the source of, ignoring any others; returns
   * null if that map has no destination.
   */
  public static MIRClassifier getDestinationClassifier(MIRClassifier classifier)
  {
    Iterator iterator = classifier.getSourceOfClassifierMapIterator();
    if (iterator.hasNext())
    {
      MIRClassifierMap classifierMap = (MIRClassifierMap)iterator.next();
      MIRClassifier destination = classifierMap.getDestinationClassifier();
      if (destination != null)
        return destination;
    }
    return null;
  }

  /**
   * Feature counterpart of getSourceClassifier: returns the first source of the incoming feature
   * map, or null.
   */
  public static MIRFeature getSourceFeature(MIRFeature feature)
  {
    MIRFeatureMap featureMap = feature.getDestinationOfFeatureMap();
    if (featureMap != null)
    {
      Iterator iterator = featureMap.getSourceFeatureIterator();
      if (iterator.hasNext())
        return (MIRFeature)iterator.next();
    }
    return null;
  }

  /**
   * Uses only the first outgoing feature map; returns null if there is none or it lacks a
   * destination.
   */
  public static MIRFeature getDestinationFeature(MIRFeature feature)
  {
    Iterator iterator = feature.getSourceOfFeatureMapIterator();
    if (iterator.hasNext())
    {
      MIRFeatureMap featureMap = (MIRFeatureMap)iterator.next();
      MIRFeature destination = featureMap.getDestinationFeature();
      if (destination != null)
        return destination;
    }
    return null;
  }
}
