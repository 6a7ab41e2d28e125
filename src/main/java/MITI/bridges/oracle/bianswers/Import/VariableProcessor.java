/*
 * Finds references written as @{name}, optionally followed directly by [format] and {default}, and
 * substitutes a reference's default value into the text. detectVariables scans left to right by
 * calling detectVariable repeatedly, and replaceVariable splices one result back in using its
 * indices.
 */
package MITI.bridges.oracle.bianswers.Import;

import java.util.ArrayList;
import java.util.List;

/**
 * Detects variables in expressions and replaces them with their defaults value.
 */
public class VariableProcessor {
    public class VariableUsage {
        /**
         * Index of the @ that opens the reference.
         */
        public int startIndex;
        /**
         * Inclusive index of the reference's last character: the name's closing }, or the format's
         * ] or the default's } when present.
         */
        public int endIndex;
        public String name = "";
        public String format = "";
        public String defaultValue = "";

        public String toString() {
            StringBuffer result = new StringBuffer();

            result.append ("@{").append(name).append("}");

            if (!format.isEmpty())
                result.append("[").append(format).append("]");

            if (!defaultValue.isEmpty())
                result.append("{").append(defaultValue).append("}");

            return result.toString();
        }
    }

    public List<VariableUsage> detectVariables (String originalText) {
        List<VariableUsage> result = new ArrayList <VariableUsage> ();

        int startIndex = 0;
        VariableUsage variableUsage = null;
        do {
            variableUsage = detectVariable (originalText, startIndex);

            if (variableUsage != null) {
                result.add(variableUsage);
                // Scanning resumes after this reference, so references never overlap. It stops at
                // the first @{ that has no closing }.
                startIndex = variableUsage.endIndex + 1;
            }
        } while (variableUsage != null);

        return result;
    }

    /**
     * For "x @{v}[#]{5} y": @ is at 2 and the name's } at 5, giving name v; [ at 6 and ] at 8 give
     * format #; { at 9 and } at 11 give default 5 and end index 11.
     */
    private VariableUsage detectVariable (String originalText, int startIndex) {
        VariableUsage variableSyntaxNode = null;

        int newIndex = originalText.indexOf("@{", startIndex);
        if (newIndex != -1) {
            int prevIndex = newIndex;

            // The name runs to the first } after the @, so "@{}" yields an empty name.
            newIndex = originalText.indexOf("}", prevIndex + 1);
            if (newIndex != -1) {
                variableSyntaxNode = new VariableUsage();
                variableSyntaxNode.name = originalText.substring(prevIndex + 2, newIndex);
                variableSyntaxNode.startIndex = prevIndex;

                variableSyntaxNode.endIndex = newIndex;

                prevIndex = newIndex + 1;
                newIndex = originalText.indexOf("[", prevIndex);
                // A format or default counts only when its bracket starts right after the previous
                // closing character; otherwise indexOf gives -1 or a later index and the part is
                // skipped.
                if (newIndex == prevIndex) {
                    newIndex = originalText.indexOf("]", prevIndex + 1);
                    if (newIndex != -1) {
                        variableSyntaxNode.format = originalText.substring(prevIndex + 1, newIndex);
                        variableSyntaxNode.endIndex = newIndex;
                        prevIndex = newIndex + 1;
                    }
                }

                newIndex = originalText.indexOf("{", prevIndex);
                if (newIndex == prevIndex) {
                    int nextIndex = originalText.indexOf("}", newIndex + 1);
                    if (nextIndex != -1) {
                        variableSyntaxNode.endIndex = nextIndex;
                        variableSyntaxNode.defaultValue = originalText.substring(newIndex + 1, nextIndex);
                    }
                }
            }
        }

        return variableSyntaxNode;
    }

    /**
     * Keeps the text before startIndex and after endIndex, so the example above becomes "x 5 y",
     * and a reference with no default is simply removed. Indices refer to the text given to
     * detectVariables, so replacing one reference shifts the ones after it unless they are applied
     * from last to first.
     */
    public String replaceVariable (String originalText, VariableUsage syntaxNode) {
        StringBuffer result = new StringBuffer();

        result.append(originalText.substring(0, syntaxNode.startIndex));
        result.append(syntaxNode.defaultValue);
        result.append(originalText.substring(syntaxNode.endIndex + 1));

        return result.toString();
    }
}
