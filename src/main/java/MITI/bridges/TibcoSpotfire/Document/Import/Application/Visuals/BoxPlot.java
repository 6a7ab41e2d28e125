package MITI.bridges.TibcoSpotfire.Document.Import.Application.Visuals;

import MITI.bridges.TibcoSpotfire.Document.Import.Application.Visuals.FittingModels.FittingModelCollection;
import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.dom.MIRDOMElement;

/**
 * <p><b>Description:</b></p>
 * <p>Class for the box plot visualization node found in Spotfire
 * Documents.</p>
 */
public class BoxPlot extends TrellisVisualization {

	private ScaleAxis x;
	private ScaleAxis y;
	private ColorAxis color;
	private ReferenceLines referenceLines;
	private FittingModelCollection fittingModels;

	@Override
	public void parse(MIRDOMElement element, DOMUtil util) {
		// Trellis and base fields are parsed first. Every child below is optional and stays null
		// when its field is absent.
		super.parse(element,util);		
		MIRDOMElement xElement = util.getChildFieldObject(element, "X");
		if(xElement != null){
			// Each cast throws ClassCastException if the parsed object has a different type than
			// the field expects.
			x = (ScaleAxis)util.parseObject(xElement);
		}
		MIRDOMElement yElement = util.getChildFieldObject(element, "Y");
		if(yElement != null){
			y = (ScaleAxis)util.parseObject(yElement);
		}
		MIRDOMElement colorElement = util.getChildFieldObject(element, "Color");
		if(colorElement != null){
			color = (ColorAxis)util.parseObject(colorElement);
		}
		MIRDOMElement referenceLinesElement = util.getChildFieldObject(element, "ReferenceLines");
		if(referenceLinesElement != null){
			// Reference lines are read into one ReferenceLines object, not a list.
			referenceLines = (ReferenceLines)util.parseObject(referenceLinesElement);
		}
		MIRDOMElement fittingModelsElement = util.getChildFieldObject(element, "FittingModels");
		if(fittingModelsElement != null){
			fittingModels = (FittingModelCollection)util.parseObject(fittingModelsElement);
		}
	}

	/**
	 * @return the x
	 */
	public ScaleAxis getX() {
		return x;
	}

	/**
	 * @param x the x to set
	 */
	public void setX(ScaleAxis x) {
		this.x = x;
	}

	/**
	 * @return the y
	 */
	public ScaleAxis getY() {
		return y;
	}

	/**
	 * @param y the y to set
	 */
	public void setY(ScaleAxis y) {
		this.y = y;
	}

	/**
	 * @return the color
	 */
	public ColorAxis getColor() {
		return color;
	}

	/**
	 * @param color the color to set
	 */
	public void setColor(ColorAxis color) {
		this.color = color;
	}

	/**
	 * @return the referenceLines
	 */
	public ReferenceLines getReferenceLines() {
		return referenceLines;
	}

	/**
	 * @param referenceLines the referenceLines to set
	 */
	public void setReferenceLines(ReferenceLines referenceLines) {
		this.referenceLines = referenceLines;
	}

	/**
	 * @return the fittingModels
	 */
	public FittingModelCollection getFittingModels() {
		return fittingModels;
	}

	/**
	 * @param fittingModels the fittingModels to set
	 */
	public void setFittingModels(FittingModelCollection fittingModels) {
		this.fittingModels = fittingModels;
	}

	
}
