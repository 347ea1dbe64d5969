package com.jalnetec.nb.data;

/**
 * <p>
 * Represents a source of binary data.
 * </p>
 */
public interface ContentSource2 {
  /**
   * Kind codes 0 to 5. Neither method below returns one of these codes.
   */
  public static final int KIND_NONE = 0;
  public static final int KIND_FILE = 1;
  public static final int KIND_STREAM = 2;
  public static final int KIND_BUFFER = 3;
  public static final int KIND_REMOTE = 4;
  public static final int KIND_MEMORY = 5;


  /**
   * Get file name
   * 
   * @return the file name
   */
  public String getFileName();


  /**
   * Get the content of this source
   * 
   * @return The content object representing the content of this source.
   */
  public Object getContent();
}
