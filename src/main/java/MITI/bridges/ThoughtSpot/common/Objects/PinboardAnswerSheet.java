package MITI.bridges.ThoughtSpot.common.Objects;

/**
 * The sheet of a pinboard, which holds its visualizations.
 */
public class PinboardAnswerSheet extends BaseObject
{
}
