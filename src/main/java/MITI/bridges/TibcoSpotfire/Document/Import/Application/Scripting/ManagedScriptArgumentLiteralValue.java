/*
 * Holds a script argument whose value is a literal object, read from the LiteralValue child field
 * after the base node fields.
 */
package MITI.bridges.TibcoSpotfire.Document.Import.Application.Scripting;

import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.TibcoSpotfire.Document.Import.System.SystemObject;
import MITI.bridges.dom.MIRDOMElement;

/**
 * <p><b>Description:</b></p><br />
 * <p>Class for the managed script argument literal value.</p>
 */
public class ManagedScriptArgumentLiteralValue extends ManagedScriptArgumentValue {

	private SystemObject literalValue;
	
    @Override
    public void parse(MIRDOMElement element, DOMUtil util) {
        super.parse(element, util);        
        MIRDOMElement literalValueElement = util.getChildFieldObject(element, "LiteralValue");
        // A missing child leaves literalValue unchanged, which is null on a new instance.
        if(literalValueElement != null){
            // Unlike the expression and node argument variants, there is no cast here: whatever
            // SystemObject subtype parseObject builds is kept as it is.
            literalValue = util.parseObject(literalValueElement);
        }       
    }

    /**
     * @return the literalValue
     */
    public SystemObject getLiteralValue() {
        return literalValue;
    }

    /**
     * @param literalValue the literalValue to set
     */
    public void setLiteralValue(SystemObject literalValue) {
        this.literalValue = literalValue;
    }
}
