/*
 * Static, stateless helpers for strings, lists, arrays and maps.
 */
package MITI.bridges.file.common.utils;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class CommonUtils {

	/**
	 * Returns null for an empty list, otherwise an element picked by a fresh Random.
	 */
	public static <T> T getRandomItemFromArrayList(ArrayList<T> arrayList) {
		if (arrayList.isEmpty())
			return  null;
		else {
			Random rand = new Random();
			return arrayList.get(rand.nextInt(arrayList.size()));
		}
	}
	
	/**
	 * n counts from zero: "a/b/c" with "/" and 1 finds the second slash, at 3. Returns -1 when
	 * there are fewer than n + 1 occurrences.
	 */
	public static int ordinalIndexOf(String str, String substr, int n) {
		int pos = -1;
		do {
			pos = str.indexOf(substr, pos + 1);
		} while (n-- > 0 && pos != -1);
		return pos;
	}
	
	public static List<String> appendToNewList(List<String> currList, String toAppend) {
		List<String> newList = new ArrayList<String>();
		newList.addAll(currList);
		newList.add(toAppend);
		return newList;
	}
	
	/**
	 * The array's element type comes from the first element's runtime class, so the list must be
	 * non-empty and every element an instance of that class.
	 */
	public static <T> T[] toArray( List<T> list) {
		return list.toArray( (T[]) Array.newInstance( list.get(0).getClass(), list.size() ) );
	}
	
	/**
	 * Returns the key of the first matching entry in the map's iteration order, or null.
	 */
	public static <T, E> T getMapKeyByValue(E value, Map<T, E> map) {
	    for (Map.Entry<T, E> entry : map.entrySet()) {
	        if (entry.getValue() == value || entry.getValue().equals(value))
	            return entry.getKey();
	    }
	    return null;
	}
	
	/**
	 * The result's element type is taken from arr1.
	 */
	public static <T> T[] concatArrays(T[] arr1, T[] arr2){
		List<T> resultList = new ArrayList<T>(arr1.length + arr2.length);
        Collections.addAll(resultList,arr1);
        Collections.addAll(resultList,arr2);
        @SuppressWarnings("unchecked")
        T[] resultArray = resultList.toArray((T[]) Array.newInstance(arr1.getClass().getComponentType(), 0));
        return resultArray;
	}
    public static <T> T[] concatArrays( T[] first, T[] second, T[] third){
        return concatArrays(concatArrays(first, second), third);
    }
}
