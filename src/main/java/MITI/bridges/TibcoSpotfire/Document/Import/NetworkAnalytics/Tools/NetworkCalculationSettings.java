/*
 * Settings of a network calculation read from a DOM element: a validity flag plus four linked
 * objects, namely the graph model, a stored result, an id column and a result table. parse runs
 * the base parse, then reads each linked object only when its child field exists, turning it into
 * a typed instance through DOMUtil.parseObject. The getters and setters expose these fields
 * directly.
 */
package MITI.bridges.TibcoSpotfire.Document.Import.NetworkAnalytics.Tools;

import MITI.bridges.TibcoSpotfire.Document.Import.Application.Calculations.CalculationSettings;
import MITI.bridges.TibcoSpotfire.Document.Import.DOMUtil;
import MITI.bridges.TibcoSpotfire.Document.Import.Data.DataColumn;
import MITI.bridges.TibcoSpotfire.Document.Import.Data.DataTable;
import MITI.bridges.TibcoSpotfire.Document.Import.NetworkAnalytics.NetworkGraphModel;
import MITI.bridges.TibcoSpotfire.Document.Import.System.SystemObject;
import MITI.bridges.dom.MIRDOMElement;

public class NetworkCalculationSettings extends CalculationSettings {
    private boolean isValid;

    private NetworkGraphModel networkGraphModel;

    /**
     * The value type is left open so any StoredCalculationResults parameterisation fits; the
     * getter and setter use an unbounded wildcard.
     */
    private StoredCalculationResults<? extends SystemObject> calculatedResult;

    private DataColumn idColumn;
    private DataTable resultDataTable;

    @Override
    public void parse(MIRDOMElement element, DOMUtil util) {
        super.parse(element, util);

        isValid = util.getFieldBooleanValue(element, "IsValid");

        MIRDOMElement networkGraphModelObject = util.getChildFieldObject(element, "NetworkGraphModel");
        // A child lookup can return null; parsing is then skipped, so on a freshly built object a
        // missing field leaves the reference null.
        if (networkGraphModelObject != null) {
            // The cast throws ClassCastException if parseObject builds an object of another class
            // for this field.
            networkGraphModel = (NetworkGraphModel) util.parseObject(networkGraphModelObject);
        }

        MIRDOMElement calculatedResultObject = util.getChildFieldObject(element, "CalulatedResult");
        if (calculatedResultObject != null) {
            // The generic argument of this cast is not checked at runtime, so only the raw
            // StoredCalculationResults class is verified here.
            calculatedResult = (StoredCalculationResults<? extends SystemObject>) util.parseObject(calculatedResultObject);
        }

        MIRDOMElement idColumnObject = util.getChildFieldObject(element, "IdColumn");
        if (idColumnObject != null) {
            idColumn = (DataColumn) util.parseObject(idColumnObject);
        }

        MIRDOMElement resultDataTableObject = util.getChildFieldObject(element, "ResultDataTable");
        if (resultDataTableObject != null) {
            resultDataTable = (DataTable) util.parseObject(resultDataTableObject);
        }
    }

    public NetworkGraphModel getNetworkGraphModel()
    {
        return networkGraphModel;
    }

    public void setNetworkGraphModel(NetworkGraphModel networkGraphModel)
    {
        this.networkGraphModel = networkGraphModel;
    }

    public DataColumn getIdColumn()
    {
        return idColumn;
    }

    public void setIdColumn(DataColumn idColumn)
    {
        this.idColumn = idColumn;
    }

    public DataTable getResultDataTable()
    {
        return resultDataTable;
    }

    public void setResultDataTable(DataTable resultDataTable)
    {
        this.resultDataTable = resultDataTable;
    }

    public boolean isValid()
    {
        return isValid;
    }

    public void setValid(boolean isValid)
    {
        this.isValid = isValid;
    }

    public StoredCalculationResults<?> getCalculatedResult()
    {
        return calculatedResult;
    }

    public void setCalculatedResult(StoredCalculationResults<?> calculatedResult)
    {
        this.calculatedResult = calculatedResult;
    }

}
