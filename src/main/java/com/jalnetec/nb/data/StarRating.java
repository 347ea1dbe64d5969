package com.jalnetec.nb.data;

/**
 * <p>
 * Class StarRating carries a user rating: a star value and a comment.
 * </p>
 */

public class StarRating {
  private int star;
  private String comment;


  /**
   * <p>
   * method setComment
   * </p>
   * 
   * @param comment
   *          - comment string
   */
  public void setComment(String comment) {
    this.comment = comment;
  }


  /**
   * <p>
   * method setStar
   * </p>
   * 
   * @param star
   *          - star rating
   */
  public void setStar(int star) {
    this.star = star;
  }


  @Override
  public boolean equals(Object o) {
    boolean result = false;
    // Comparing exact classes means a subclass instance is never equal to a StarRating.
    if (o != null && o.getClass().equals(getClass())) {
      StarRating them = (StarRating) o;
      // Stars must match exactly, and comments must be both null or equal strings.
      if (star == them.star && !(comment == null && them.comment != null)
          && !(comment != null && !comment.equals(them.comment))) {
        result = true;
      }
    }
    return result;
  }


  /**
   * <p>
   * method getStar
   * </p>
   * 
   * @return int
   */
  public int getStar() {
    return star;
  }


  /**
   * <p>
   * method copy
   * </p>
   * 
   * @return StarRating
   */
  public synchronized StarRating copy() {
    // Sharing the comment reference is enough because String is immutable.
    StarRating result = new StarRating();
    result.star = this.star;
    result.comment = this.comment;
    return result;
  }


  /**
   * <p>
   * method getComment
   * </p>
   * 
   * @return String
   */
  public String getComment() {
    return comment;
  }
}
