package MITI.bridges.TibcoSpotfire.Document.Import.Application.Visuals;

import MITI.bridges.TibcoSpotfire.Document.Import.Application.Visuals.FittingModels.FittingModelCollection;
import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.dom.MIRDOMElement;

/**
 * Class for the combination chart node found in Spotfire
 * Documents.
 */
public class CombinationChart extends TrellisVisualization {

	private ScaleAxis x;
	private ScaleAxis y;
	private ColorAxis color;
	private FittingModelCollection fittingModels;

	@Override
	public void parse(MIRDOMElement element, DOMUtil util) {
		// Trellis and base fields are parsed first. Unlike the bar chart and box plot, no
		// reference lines are read here.
		super.parse(element,util);		
		MIRDOMElement xElement = util.getChildFieldObject(element, "X");
		if(xElement != null){
			// Each child is optional and stays null when absent. Each cast throws
			// ClassCastException on a mismatched parsed type.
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
