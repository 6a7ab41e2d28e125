package MITI.server.services.common.relationship;

import MITI.server.services.common.mir.ObjectIdentifier;

import java.util.ArrayList;
import java.util.Collection;

/**
 * A pair of joined columns of a relationship (join) expression: the column of the "from" side and
 * the column of the "to" side, each identified in its model.
 */
public class ColumnPair
{
  private ObjectIdentifier fromColumnId;
  private ObjectIdentifier toColumnId;

  public ColumnPair(ObjectIdentifier fromColumnId, ObjectIdentifier toColumnId)
  {
    this.fromColumnId = fromColumnId;
    this.toColumnId = toColumnId;
  }

  /**
   * @return the column of the "from" side, or null when the expression does not name one by id
   */
  public ObjectIdentifier getFromColumnId()
  {
    return fromColumnId;
  }

  /**
   * @return the column of the "to" side, or null when the expression does not name one by id
   */
  public ObjectIdentifier getToColumnId()
  {
    return toColumnId;
  }

  /**
   * Reads a join expression: conditions "from=to" joined by AND (any case, on one line or on
   * several), each side the object id of a column in its model, e.g. "3031=3032 AND 3040=3041".
   * A side that is not an object id gives a null column; a condition without "=" is skipped.
   *
   * @param fromModel identifies the model of the left-hand columns
   * @param toModel identifies the model of the right-hand columns
   * @param operation the expression, may be null
   */
  public static Collection<ColumnPair> parseOperation(ObjectIdentifier fromModel, ObjectIdentifier toModel, String operation)
  {
    Collection<ColumnPair> pairs = new ArrayList<ColumnPair>();
    if (operation == null)
      return pairs;
    for (String condition : operation.trim().split("(?i)\\s+AND\\s+"))
    {
      int equals = condition.indexOf('=');
      if (equals < 0)
        continue;
      pairs.add(new ColumnPair(parseColumn(fromModel, condition.substring(0, equals)),
        parseColumn(toModel, condition.substring(equals + 1))));
    }
    return pairs;
  }

  private static ObjectIdentifier parseColumn(ObjectIdentifier model, String text)
  {
    try
    {
      return new ObjectIdentifier(model.getModelId(), Integer.parseInt(text.trim()));
    }
    catch (NumberFormatException e)
    {
      return null;
    }
  }
}
