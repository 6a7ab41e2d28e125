/*
 * Builds a tree of nodes, each with an ordered child list and a link to its owner, and runs a
 * depth-first pass that processes each node and folds node completion and success flags up into
 * branch flags. Search keys are small immutable predicates that test a node by class, identity or
 * one of the four flags, each with a switch that inverts the test. An array of keys must all
 * match, and the key-based methods apply it over the subtree, the direct children, or the path up
 * through owners. processTree reads the node flags that processNode sets.
 */
package MITI.bridges.atreemap;

import MITI.MIRException;

import java.util.ArrayList;

public class MapObject
{
    // Tree Structure

    private ArrayList<MapObject> objects = new ArrayList<MapObject>();

    public static class MapSearchKey
    {
      /**
       * When false, the test result is inverted, so the key matches nodes that fail the condition.
       */
      public final boolean imvCompare;

      public MapSearchKey(boolean compare)
      {
        imvCompare = compare;
      }

      public MapSearchKey()
      {
        this(true);
      }
    }

    public static class MapSearchKeyByClass extends MapSearchKey    {
      /**
       * Matched with Class.isInstance, so instances of subclasses also match.
       */
      protected final Class<?> imvClass;

      public MapSearchKeyByClass(Class<?> classToCompare, boolean compare)    {
        super(compare);
        imvClass = classToCompare;
      }

      public MapSearchKeyByClass(Class<?> classToCompare)    {
        this(classToCompare, true);
      }
    }

    public static class MapSearchKeyByThis extends MapSearchKey    {
      /**
       * Matched by reference identity, not by equals.
       */
      protected final MapObject imvThis;

      public MapSearchKeyByThis(MapObject objectToCompare, boolean compare)    {
        super(compare);
        imvThis = objectToCompare;
      }

      public MapSearchKeyByThis(MapObject objectToCompare)    {
        this(objectToCompare, true);
      }
    }

    public static class MapSearchKeyByNodeCompleted extends MapSearchKey    {
      protected final boolean imvIsCompleted;

      public MapSearchKeyByNodeCompleted(boolean isCompleted, boolean compare)    {
        super(compare);
        imvIsCompleted = isCompleted;
      }

      public MapSearchKeyByNodeCompleted(boolean isCompleted)    {
        this(isCompleted, true);
      }
    }

    public static class MapSearchKeyByBranchCompleted extends MapSearchKey    {
      protected final boolean imvIsCompleted;

      public MapSearchKeyByBranchCompleted(boolean isCompleted, boolean compare)    {
        super(compare);
        imvIsCompleted = isCompleted;
      }

      public MapSearchKeyByBranchCompleted(boolean isCompleted)    {
        this(isCompleted, true);
      }
    }

    public static class MapSearchKeyByNodeSuccess extends MapSearchKey    {
      protected final boolean imvIsSuccess;

      public MapSearchKeyByNodeSuccess(boolean isSuccess, boolean compare)    {
        super(compare);
        imvIsSuccess = isSuccess;
      }

      public MapSearchKeyByNodeSuccess(boolean isSuccess)    {
        this(isSuccess, true);
      }
    }

    public static class MapSearchKeyByBranchSuccess extends MapSearchKey    {
      protected final boolean imvIsSuccess;

      public MapSearchKeyByBranchSuccess(boolean isSuccess, boolean compare)    {
        super(compare);
        imvIsSuccess = isSuccess;
      }

      public MapSearchKeyByBranchSuccess(boolean isSuccess)    {
        this(isSuccess, true);
      }
    }

    public static class Progress
    {
      public int imvProgress;

      public Progress()
      {
        imvProgress = 0;
      }
    }

    /**
     * Set only by the constructor and never linked to the owner's child list, so the owner must
     * also call addChild for getIndex() and downward searches to see this node.
     */
    protected MapObject imvOwner = null;

    public MapObject(MapObject owner)
    {
      imvOwner = owner;
    }

    public MapObject getOwner()
    {
      return imvOwner;
    }

    // Gets

    public int getChildCount()
    {
      return objects.size();
    }

    /**
     * Returns the parent, not the child, so calls can be chained; it does not set the child's
     * owner, and duplicates are kept.
     */
    public MapObject addChild(MapObject child)
    {
      objects.add(child);
      return this;
    }

    public MapObject getChild(int index)
    {
      return objects.get(index);
    }

    /**
     * Uses ArrayList.indexOf, which compares with equals and returns -1 when absent.
     */
    public int getIndex(MapObject child)
    {
      return objects.indexOf(child);
    }

    /**
     * Returns -1 for a root, and also when the owner never added this node as a child.
     */
    public int getIndex()
    {
      if (imvOwner != null)
        return imvOwner.getIndex(this);
      else
        return -1;
    }

    // Process

    protected boolean imvIsNodeCompleted = false;
    /**
     * Branch flags hold the AND of this node's flags and every child's branch flags, as recomputed
     * by the last processTree call.
     */
    protected boolean imvIsBranchCompleted = false;
    protected boolean imvIsNodeSuccess = false;
    protected boolean imvIsBranchSuccess = false;

    public boolean getIsNodeCompleted()
    {
      return imvIsNodeCompleted;
    }

    public boolean getIsBranchCompleted()
    {
      return imvIsBranchCompleted;
    }

    public boolean getIsNodeSuccess()
    {
      return imvIsNodeSuccess;
    }

    public boolean getIsBranchSuccess()
    {
      return imvIsBranchSuccess;
    }

    /**
     * Children whose branch is already completed are skipped but still folded in, so repeated
     * calls revisit only unfinished parts; returns the summed progress of the processNode calls
     * made in this pass. Example: this node succeeds and child A completes with branch success
     * false, so this branch ends completed but not successful.
     */
    public int processTree() throws MIRException
    {
      // Branch Process (Deep First Search)

      int progress = 0;

      // Reset to true before ANDing, otherwise a false left by an earlier pass would stick.
      imvIsBranchCompleted = true;
      imvIsBranchSuccess = true;

      // A node already completed is not processed again, but its flags are still folded in.
      if (!imvIsNodeCompleted)
        progress += processNode();
      imvIsBranchCompleted = imvIsBranchCompleted & imvIsNodeCompleted;
      imvIsBranchSuccess = imvIsBranchSuccess & imvIsNodeSuccess;

      // The node is handled before its children; getChildCount is read each round, so children
      // added during processNode are visited in this same pass.
      for (int i=0; i<getChildCount(); i++)
      {
        MapObject child = getChild(i);
        if (!child.getIsBranchCompleted())
          progress += child.processTree();
        imvIsBranchCompleted = imvIsBranchCompleted & child.getIsBranchCompleted();
        imvIsBranchSuccess = imvIsBranchSuccess & child.getIsBranchSuccess();
      }

      return progress;
    }

    /**
     * Marks the node completed and successful with zero progress; processTree then skips it on
     * later passes because imvIsNodeCompleted stays true.
     */
    public int processNode() throws MIRException
    {
      // Node Process

      imvIsNodeCompleted = true;
      imvIsNodeSuccess = true;
      return 0;
    }

    // Search

    public boolean compare(MapSearchKey key)
    {
      // The first matching key type decides, and its test result is compared with imvCompare.
      // Example: MapSearchKeyByNodeSuccess(true, false) on a failed node gives (true == false) ==
      // false, which is true, a match. A null or unknown key returns false whatever imvCompare is.
      if (key instanceof MapSearchKeyByClass)
        return ((MapSearchKeyByClass)key).imvClass.isInstance(this) == key.imvCompare;
      if (key instanceof MapSearchKeyByThis)
        return ((((MapSearchKeyByThis)key).imvThis == this) == key.imvCompare);
      if (key instanceof MapSearchKeyByNodeCompleted)
        return (((MapSearchKeyByNodeCompleted)key).imvIsCompleted == imvIsNodeCompleted) == key.imvCompare;
      if (key instanceof MapSearchKeyByBranchCompleted)
        return (((MapSearchKeyByBranchCompleted)key).imvIsCompleted == imvIsBranchCompleted) == key.imvCompare;
      if (key instanceof MapSearchKeyByNodeSuccess)
        return (((MapSearchKeyByNodeSuccess)key).imvIsSuccess == imvIsNodeSuccess) == key.imvCompare;
      if (key instanceof MapSearchKeyByBranchSuccess)
        return (((MapSearchKeyByBranchSuccess)key).imvIsSuccess == imvIsBranchSuccess) == key.imvCompare;
      return false;
    }

    public boolean compare(MapSearchKey keys[])
    {
      // Every key must match; an empty array matches any node.
      for (int i=0; i<keys.length; i++)
        if (!compare(keys[i]))
          return false;
      return true;
    }

    /**
     * Pre-order search that returns this node before its children and otherwise the first match in
     * child order, or null.
     */
    public MapObject searchInTree(MapSearchKey keys[])
    {
      if (compare(keys))
        return this;
      for (int i=0; i<getChildCount(); i++)
      {
        MapObject object = getChild(i).searchInTree(keys);
        if (object != null)
          return object;
      }
      return null;
    }

    /**
     * Checks only direct children, neither this node nor deeper levels.
     */
    public MapObject searchInChild(MapSearchKey keys[])
    {
      for (int i=0; i<getChildCount(); i++)
      {
        MapObject object = getChild(i);
        if (object.compare(keys))
          return object;
      }
      return null;
    }

    /**
     * Appends matches to the given list in pre-order and returns that same list.
     */
    public ArrayList<MapObject> selectInTree(ArrayList<MapObject> selection, MapSearchKey keys[])
    {
      if (compare(keys))
        selection.add(this);
      for (int i=0; i<getChildCount(); i++)
        getChild(i).selectInTree(selection, keys);
      return selection;
    }

    /**
     * Walks up through owners, so this node or its nearest matching ancestor is returned.
     */
    public MapObject searchInPath(MapSearchKey keys[])
    {
      if (compare(keys))
        return this;
      if (imvOwner != null)
        return imvOwner.searchInPath(keys);
      return null;
    }

    /**
     * Collects matches from this node up to the root, in that order.
     */
    public ArrayList<MapObject> selectInPath(ArrayList<MapObject> selection, MapSearchKey keys[])
    {
      if (compare(keys))
        selection.add(this);
      if (imvOwner != null)
        return imvOwner.selectInPath(selection, keys);
      return selection;
    }

    public ArrayList<MapObject> selectInChild(ArrayList<MapObject> selection, MapSearchKey keys[])
    {
      for (int i=0; i<getChildCount(); i++)
      {
        MapObject object = getChild(i);
        if (object.compare(keys))
          selection.add(object);
      }
      return selection;
    }
}
