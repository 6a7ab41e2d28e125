/*
 * An Entity that carries a float relevance score, which starts at zero; its ordering sorts results
 * from highest score to lowest.
 */
package MITI.server.services.search;

import MITI.server.services.common.external.Entity;

public class SearchResult extends Entity {
  private float score = 0;

  public float getScore() {
    return score;
  }

  public void setScore(float score) {
    this.score = score;
  }
  
  // Orders by descending score
  @Override
  public int compareTo(Entity entity) {
    // The arguments are swapped, so 0.9 against 0.4 gives a negative result. Passing a plain
    // Entity throws ClassCastException.
    return Float.compare(((SearchResult) entity).getScore(), score);
  }
  
  @Override
  public String toString() {
    return super.toString() + ":" + score;
  }
}
