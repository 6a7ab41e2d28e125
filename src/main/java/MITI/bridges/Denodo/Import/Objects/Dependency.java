/*
 * Records that one destination column of a named view depends on one or more columns of a source
 * element, with a type label for the link. The source columns arrive as a single comma-separated
 * string and are split into a list once, in the constructor.
 */
package MITI.bridges.Denodo.Import.Objects;

import java.util.ArrayList;
import java.util.Arrays;

public class Dependency {
	private ArrayList<String> srcColumnNames = new ArrayList<String>();
	private Element srcElement;
	private String dstColumnName;
	private String dstViewName;
	private String dependencyType;

	public Dependency(String srcColumnNames, Element srcElement,
			String dstColumnName, String dstViewName, String dependencyType) {
		// A null or empty string leaves the list empty. "a,b" yields ["a","b"], while "a, b"
		// yields ["a"," b"] because parts are not trimmed.
		if (srcColumnNames != null && !srcColumnNames.isEmpty()) {
			this.srcColumnNames.addAll(Arrays.asList(srcColumnNames.split(",")));
		}
		this.srcElement = srcElement;
		this.dstColumnName = dstColumnName;
		this.dstViewName = dstViewName;
		this.dependencyType = dependencyType;
	}

	public ArrayList<String> getSrcColumnNames() {
		// Returns the internal list itself, so a caller's changes are seen by this object.
		return srcColumnNames;
	}

	public void setSrcElement(Element srcElement) {
		this.srcElement = srcElement;
	}
	public Element getSrcElement() {
		return srcElement;
	}

	public String getDstColumnName() {
		return dstColumnName;
	}

	public String getDstViewName() {
		return dstViewName;
	}
	
	public String getDependencyType() {
		return dependencyType;
	}
}
