/*
 * Flattens a lineage tree into a sorted text listing of its links. writeTree clears the shared
 * list, walks the tree depth-first from the root collecting the string form of each node's
 * source-of and destination-of links, sorts them, then writes one per line followed by a separator
 * and a count.
 */
package MITI.server.services.lineage.util;

import MITI.server.services.lineage.LineageNode;
import MITI.server.services.lineage.LineageTree;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;

public class LineageWriter {

  /**
   * Reused by every writeTree call and cleared at its start, so it holds only the current tree's
   * links.
   */
  private ArrayList<String> sLinks = new ArrayList<String>();

  public void writeTree(LineageTree tree, String fileName) throws IOException
  {
      sLinks.clear();
      processNode(tree._getRoot());
      sortLinks();
      BufferedWriter bw = new BufferedWriter(new FileWriter(fileName));
      PrintWriter       pw = new PrintWriter(bw);
      for(String s: sLinks)
      {
          pw.println(s);
      }
    pw.println("-------------");
    // The count covers every collected string, duplicates included.
    pw.printf("%d link(s)", sLinks.size());
    pw.close();
  }

  private void processNode(LineageNode theNode)
  {
      // No de-duplication is done, so a string added from two nodes is listed twice.
      int length = theNode._getSourceOfLinkCount();
      for (int i = 0; i < length; i++)
      {
          String s = theNode._getSourceOfLink(i).toString();
          sLinks.add(s);
      }
      length = theNode._getDestinationOfLinkCount();
      for (int i = 0; i < length; i++)
      {
          String s = theNode._getDestinationOfLink(i).toString();
          sLinks.add(s);
      }
    length = theNode._getChildNodeCount();
    for (int i = 0; i < length; i++) {
      processNode(theNode._getChildNode(i));
    }
  }

    private void sortLinks()
    {
        Collections.sort(sLinks);
    }

}
