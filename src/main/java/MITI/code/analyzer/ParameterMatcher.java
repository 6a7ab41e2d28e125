/*
 * Matches call arguments, given as Pairs, to a Function's parameters and hands each target and
 * value to a consumer. It returns true only if every consume call succeeded.
 */
package MITI.code.analyzer;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

class ParameterMatcher
{
    interface ParameterConsumer
    {
        boolean consume(ExecutionAtom target, ExecutionAtom value);
    }

    static boolean match(Function f, List<Pair> parameters, ParameterConsumer consumer)
    {
        boolean status = true;
        List<ExecutionAtom> targets = new LinkedList<ExecutionAtom>(f.getParameters());
        ExecutionAtom paramTarget;
        ExecutionAtom kwParamTarget;
        ExecutionAtom paramValue;
        ExecutionAtom currVarPositionParam = null;
        ExecutionAtom currVarKeywordParam = null;
        Iterator<Pair> paramIter = parameters.iterator();

        // Runs until both lists are used up, so leftover parameters get a null value and surplus
        // arguments a null target. For example, f(a, *args) called with 1, 2, 3 gives a=1, then 2
        // and 3 to *args.
        while(!targets.isEmpty() || paramIter.hasNext())
        {
            Pair pair = paramIter.hasNext() ? paramIter.next() : null;
            paramValue = pair == null ? null : pair.getRight();
            paramTarget = null;
            if(pair != null && pair.getName() != null && !pair.getName().isEmpty()) //key param
            {
                currVarPositionParam = null;
                // A keyword argument ends any variadic positional run; its value merges left and
                // right.
                paramValue = ExecutionAtom.merge(pair.left, pair.right);
                // Look for the matching keyword parameter, keeping track of the variable keyword parameter
                Iterator<ExecutionAtom> currTargetIter = targets.iterator();
                while(currTargetIter.hasNext())
                {
                    kwParamTarget = currTargetIter.next();
                    // Any "**" parameter passed during the scan is removed and remembered as the
                    // catch-all for unknown keywords.
                    if(kwParamTarget.getName().startsWith("**"))
                    {
                        currVarKeywordParam = kwParamTarget;
                        currTargetIter.remove();
                    }
                    else if(pair.getName().equals(kwParamTarget.getName()))
                    {
                        paramTarget = kwParamTarget;
                        currTargetIter.remove();
                        break;
                    }
                }

                if(paramTarget == null && currVarKeywordParam != null)
                    paramTarget =  currVarKeywordParam;

            }
            else if(currVarPositionParam != null && paramValue != null)
                paramTarget = currVarPositionParam;
            else if(!targets.isEmpty())
            {
                paramTarget = targets.remove(0);

                // The taken parameter keeps absorbing later positional values when its name starts
                // with a single "*", or when it is the last parameter and typed as an array.
                if((targets.isEmpty() && paramTarget.getOriginalType() != null && paramTarget.getOriginalType().endsWith("[]")) ||
                        paramTarget.getName() != null && paramTarget.getName().startsWith("*") &&
                                paramTarget.getName().length() > 1 && paramTarget.getName().charAt(1) != '*')
                    currVarPositionParam = paramTarget;
            }

            // consume is evaluated first so it runs for every pair even after a failure.
            status = consumer.consume(paramTarget, paramValue) && status;
        }
        return status;
    }
}
