/*
 * Holds one sheet object's type, the ids of its dimensions and measures, their field expressions
 * and labels, its grid position and its text; every string and collection except type starts
 * empty, so readers can iterate or append without null checks, while type stays null until setType
 * is called.
 */
package MITI.bridges.qliksense.Import.QlikSenseObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SheetObject extends BaseQlikSenseObject
{
	public String type;
	
	/**
	 * One label can cover several measure field expressions, kept in insertion order.
	 */
	static public class MeasureFieldExpression {
		public String label = "";
		public List<String> measureFieldExpressions =  new ArrayList<>();
	}
	static public class DimensionFieldExpression {
		public DimensionFieldExpression(String name, String expression) {
			this.name = name;
			this.expression = expression;
		}
		public String name = "";
		public String expression = "";
	}

	public String extendsId = "";
	public String calcCondition = "";
	public Map<String, String> dimensionIds = new HashMap<>();
	public Map<String, String> measureIds = new HashMap<>();
	public List<DimensionFieldExpression> dimensionFieldExpresions = new ArrayList<>(); 
	public List<String> dimensionFieldLables = new ArrayList<>(); 
	public List<MeasureFieldExpression> measureFieldExpressions = new ArrayList<>(); 
	
	public int col = 0;
	public int row = 0;
	public String text = "";

	public void setType(String type) { this.type = type; }
}
