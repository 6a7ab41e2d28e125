package MITI.bridges.norbevia.exploration.Import;

import MITI.bridges.norbevia.exploration.common.LayoutItem;
import MITI.bridges.norbevia.exploration.common.Style;

import java.util.Comparator;

/*
 * Orders layout items by the top, then the left position of their style.
 */

public class LayoutItemComparator implements Comparator<LayoutItem> {
  @Override
  public int compare(LayoutItem o1, LayoutItem o2) {
    // Items without a style sort after items that have one.
    Style s1 = o1.getStyle();
    Style s2 = o2.getStyle();
    if (s1 == null) {
      return s2 == null ? 0 : 1;
    } else if (s2 == null) {
      return -1;
    }
    return compare(s1, s2);
  }
  
  public int compare(Style s1, Style s2) {
    // Both the top and left  style are compared.
    int result = compareValue(s1.getTop(), s2.getTop());
    if (result != 0) {
      return result;
    }
    return compareValue(s1.getLeft(), s2.getLeft());
  }
  
  /**
   * An empty or missing value sorts after any present value. Units are not compared, so "10%" and
   * "10px" are equal.
   */
  private int compareValue(String v1, String v2) {
    if (v1 == null || v1.isEmpty()) {
      return (v2 == null || v2.isEmpty()) ? 0 : 1;
    }
    if (v2 == null || v2.isEmpty()) {
      return -1;
    }
    double d1 = getDoubleValue(v1);
    double d2 = getDoubleValue(v2);
    // Values closer than 1.0 count as equal, so "10.5px" and "11px" tie on top and the left
    // position decides.
    double diff = d1 - d2;
    // if the style values differ by less than 1 (1%, 1px) then they are equal.
    if (Math.abs(diff) < 1.0) {
      diff = 0;
    }
    if (diff > 0) {
      return 1;
    } else if (diff < 0) {
      return -1;
    } else {
      return 0;
    }
  }
  
  /**
   * A value with neither suffix, or whose number does not parse, yields 0.
   */
  private double getDoubleValue(final String v) {
    double result = 0;
    if (v != null) {
      String t = "";
      if (v.endsWith("%")) {
        t = v.substring(0, v.length() - 1);
      } else if (v.endsWith("px")) {
        t = v.substring(0, v.length() - 2);
      }
      try {
        result = Double.parseDouble(t);
      } catch (NumberFormatException e) {
        // Ignore errors, return 0 instead
      }
    }
    return result;
  }
}
