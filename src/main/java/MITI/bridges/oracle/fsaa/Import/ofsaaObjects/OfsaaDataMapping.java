package MITI.bridges.oracle.fsaa.Import.ofsaaObjects;

import java.util.ArrayList;
import java.util.List;

/**
 * A data mapping (T2T): the columns of target tables loaded from the columns of source tables,
 * the source tables in the source data source, the targets in the target one.
 */
public class OfsaaDataMapping extends BaseOfsaaObject implements IOfsaaNamedObject {
	@OfsaaAttributeAnnotation(attributeName = "name")
	String name;
	@OfsaaAttributeAnnotation(attributeName = "description")
	String description;
	@OfsaaAttributeAnnotation(attributeName = "code")
	protected String code;
	@OfsaaAttributeAnnotation(attributeName = "folder")
	protected String folder;
	@OfsaaAttributeAnnotation(attributeName = "sourceDataSource")
	String sourceDataSource;
	@OfsaaAttributeAnnotation(attributeName = "targetDataSource")
	String targetDataSource;
	@OfsaaAttributeAnnotation(attributeName = "filter")
	String filter;

	/**
	 * One Map node: a target column and the expression of source columns that loads it.
	 */
	@OfsaaNodeAnnotation(nodeName = "Map")
	public static class Mapping {
		@OfsaaAttributeAnnotation(attributeName = "sourceEntity")
		String sourceEntity;
		@OfsaaAttributeAnnotation(attributeName = "sourceField")
		String sourceField;
		@OfsaaAttributeAnnotation(attributeName = "expression")
		String expression;
		@OfsaaAttributeAnnotation(attributeName = "targetEntity")
		String targetEntity;
		@OfsaaAttributeAnnotation(attributeName = "targetField")
		String targetField;

		public String getSourceEntity() {
			return sourceEntity;
		}

		public String getSourceField() {
			return sourceField;
		}

		public String getExpression() {
			return expression;
		}

		public String getTargetEntity() {
			return targetEntity;
		}

		public String getTargetField() {
			return targetField;
		}
	}

	List<Mapping> maps = new ArrayList<>();

	@OfsaaMethodAnnotation(methodName = "Map")
	void addMap(Mapping m) {
		maps.add(m);
	}

	@Override
	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getSourceDataSource() {
		return sourceDataSource;
	}

	public String getTargetDataSource() {
		return targetDataSource;
	}

	public String getFilter() {
		return filter;
	}

	public List<Mapping> getMappings() {
		return new ArrayList<>(maps);
	}
}
