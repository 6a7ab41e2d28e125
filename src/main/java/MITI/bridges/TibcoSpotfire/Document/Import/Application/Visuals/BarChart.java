package MITI.bridges.TibcoSpotfire.Document.Import.Application.Visuals;

import MITI.bridges.TibcoSpotfire.Document.Import.Application.Visuals.FittingModels.FittingModelCollection;
import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.dom.MIRDOMElement;

/**
 * Class for the bar chart node found in Spotfire 
 * Documents.
 */
public class BarChart extends TrellisVisualization {

	private ScaleAxis x;
	private ScaleAxis y;
	private ColorAxis color;
	private ReferenceLines referenceLines;
	private FittingModelCollection fittingModels;

	@Override
	public void parse(MIRDOMElement element, DOMUtil util) {
		// Trellis and base fields are parsed first. Each child below is optional and stays null
		// when its field is absent.
		super.parse(element,util);
		
		MIRDOMElement xElement = util.getChildFieldObject(element, "X");
		if(xElement != null){
			// Each cast throws ClassCastException if the parsed object has a different type, for
			// example a non-ScaleAxis under X.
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
			referenceLines = (ReferenceLines)util.parseObject(referenceLinesElement);
		}
		MIRDOMElement fittingModelsElement = util.getChildFieldObject(element, "FittingModels");
		if(fittingModelsElement != null){
			// Fitting models are held as one collection object, not parsed into a list.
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
