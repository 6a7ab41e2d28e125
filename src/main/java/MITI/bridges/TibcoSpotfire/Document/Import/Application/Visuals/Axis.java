/*
 * Reads an axis node: its name, one name mapper and the texts of its expression. A qualified name
 * mapper is preferred, and the plain name mapper is consulted only when no qualified one exists,
 * so parse sets at most one of the two. Expression texts come from a parsed preprocessor node or,
 * failing that, from the plain Expression string wrapped in a new preprocessor node, so after
 * parse expressionTexts is never null.
 */
package MITI.bridges.TibcoSpotfire.Document.Import.Application.Visuals;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.TibcoSpotfire.Document.Import.Data.Expressions.NameMapper;
import MITI.bridges.TibcoSpotfire.Document.Import.Data.Expressions.PreprocessorNode;
import MITI.bridges.TibcoSpotfire.Document.Import.Data.Expressions.QualifiedNameMapper;
import MITI.bridges.TibcoSpotfire.Document.Import.Framework.DocumentModel.DocumentNode;
import MITI.bridges.dom.MIRDOMElement;

/**
 * <p><b>Description:</b></p>
 * <p>Class for the axis node found in Spotfire 
 * Documents.</p>
 */
public class Axis extends DocumentNode {

    private String name;
    /**
     * Set by parse only when the element has no QualifiedNameMapper child.
     */
    private NameMapper nameMapper;
    private QualifiedNameMapper qualifiedNameMapper;
    /**
     * Holds either the parsed ExpressionTexts child or a wrapper around the plain Expression
     * string.
     */
    private PreprocessorNode expressionTexts;
    
    
    @Override
    public void parse(MIRDOMElement element, DOMUtil util){
        super.parse(element, util);
        // Name is read as a plain string field, not as a child object.
        name = util.getFieldStringValue(element,"Name");
        MIRDOMElement qualnameMapperElement = util.getChildFieldObject(element,"QualifiedNameMapper");
        if(qualnameMapperElement != null){
            // A QualifiedNameMapper child wins even if a NameMapper child also exists; that
            // NameMapper is then ignored.
            qualifiedNameMapper = (QualifiedNameMapper)util.parseObject(qualnameMapperElement);
        } else {
        		MIRDOMElement nameMapperElement = util.getChildFieldObject(element,"NameMapper");
        		if(nameMapperElement != null){
        			nameMapper = (NameMapper)util.parseObject(nameMapperElement);        			
        		}
        }
        MIRDOMElement expressionTextsElement = util.getChildFieldObject(element, "ExpressionTexts");
        if(expressionTextsElement != null){
            // The cast requires the child to parse to a PreprocessorNode, otherwise a
            // ClassCastException is thrown.
            expressionTexts = (PreprocessorNode)util.parseObject(expressionTextsElement);
        } else {
            // Without expression texts, wrap the plain expression string
            String expression = util.getFieldStringValue(element, "Expression");
            // The fallback always builds a node, so callers of getExpressionTexts need no null
            // check after parse; the wrapped text is whatever getFieldStringValue returns for
            // Expression.
            expressionTexts = new PreprocessorNode();
            expressionTexts.setPreProcessedExpression(expression);
        }
        
    }

    /**
     * @return the qualifiedNameMapper
     */
    public QualifiedNameMapper getQualifiedNameMapper() {
        return qualifiedNameMapper;
    }

    /**
     * @param qualifiedNameMapper the qualifiedNameMapper to set
     */
    public void setQualifiedNameMapper(QualifiedNameMapper qualifiedNameMapper) {
        this.qualifiedNameMapper = qualifiedNameMapper;
    }

    /**
     * @return the expressionTexts
     */
    public PreprocessorNode getExpressionTexts() {
        return expressionTexts;
    }

    /**
     * @param expressionTexts the expressionTexts to set
     */
    public void setExpressionTexts(PreprocessorNode expressionTexts) {
        this.expressionTexts = expressionTexts;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

	/**
	 * @return the nameMapper
	 */
	public NameMapper getNameMapper() {
		return nameMapper;
	}

	/**
	 * @param nameMapper the nameMapper to set
	 */
	public void setNameMapper(NameMapper nameMapper) {
		this.nameMapper = nameMapper;
	}

}
