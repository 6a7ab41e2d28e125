package MITI.powerquery.parser;

import MITI.MIRException;
import MITI.bridges.MicrosoftSqlServerAs.Import.Util;
import MITI.code.analyzer.ExecutionAtom;
import MITI.code.analyzer.Pair;
import MITI.code.analyzer.Sequence;
import MITI.sdk.MIRDataAttribute;
import MITI.sdk.MIRDataSet;
import MITI.sdk.MIRDimension;
import MITI.sdk.MIRFlatTextFile;
import MITI.sdk.MIRModel;
import MITI.sdk.MIRObject;
import MITI.sdk.MIRPackage;

/**
 * Helpers of the Power Query handlers: the fields of a record and the model objects that the atoms
 * of an expression carry (the data source a function opened, the data set of a step, a column, a
 * file).
 */
public class MUtil
{
	private MUtil()
	{
	}

	/**
	 * The value of a field of a record ([Query="select ..."]), or null.
	 */
	public static ExecutionAtom getOption(Sequence record, String name)
	{
		for (ExecutionAtom field : record.getValues())
			if (field instanceof Pair && name.equals(field.getName()))
				return ((Pair) field).getRight();
		return null;
	}

	/**
	 * The data source that the atom carries, or a new one opened by the handler.
	 */
	public static MIRObject getPowerQueryDataSource(ExecutionAtom atom, PowerQueryHandlerBase handler, MIRModel model)
	{
		MIRObject dataSource = getPowerQueryDataSource(atom);
		return dataSource != null ? dataSource : new PowerQueryDataSource(handler, model);
	}

	/**
	 * The data source that the atom carries, or null.
	 */
	public static MIRObject getPowerQueryDataSource(ExecutionAtom atom)
	{
		return getAttachment(atom, PowerQueryDataSource.class);
	}

	/**
	 * The data set of the step that the atom carries, or null.
	 */
	public static MIRDataSet getStepAttachment(ExecutionAtom atom)
	{
		return getAttachment(atom, MIRDataSet.class);
	}

	/**
	 * The data set of the step that the atom stands for: the one it carries, else the data set of
	 * the data source or of the dimension it carries; null when it carries none of them.
	 */
	public static MIRDataSet getResolvedStepAttachment(ExecutionAtom atom, MIRPackage stepsNamespace) throws MIRException
	{
		MIRDataSet step = getStepAttachment(atom);
		if (step != null)
			return step;
		PowerQueryDataSource dataSource = getAttachment(atom, PowerQueryDataSource.class);
		if (dataSource != null)
			return dataSource.resolveDataSet();
		MIRDimension dimension = getAttachment(atom, MIRDimension.class);
		if (dimension != null)
			return Util.createStepClassifier(dimension, stepsNamespace);
		return null;
	}

	/**
	 * The column of a step that the atom carries (Source[Name]), or null.
	 */
	public static MIRDataAttribute getStepColumnAttachment(ExecutionAtom atom)
	{
		return getAttachment(atom, MIRDataAttribute.class);
	}

	/**
	 * The flat file that the atom carries, or null.
	 */
	public static MIRFlatTextFile getFileAttachment(ExecutionAtom atom)
	{
		return getAttachment(atom, MIRFlatTextFile.class);
	}

	private static <T> T getAttachment(ExecutionAtom atom, Class<T> type)
	{
		for (MIRObject attachment : atom.getAttachments())
			if (type.isInstance(attachment))
				return type.cast(attachment);
		return null;
	}
}
