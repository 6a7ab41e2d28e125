package MITI.bridges.ThoughtSpot.common.Objects;

/**
 * The sheet of a saved answer.
 */
public class QuestionAnswerSheet extends BaseObject
{
}
