package com.jalnetec.nb.data;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import ltk.sdk.BinaryIo;

/**
 * <p>
 * Class NamedList contains a named list of Pair objects.
 * </p>
 */
public class NamedList {

  private String name;
  private Vector items = new Vector();


  /**
   * Reads a NamedList from the streamed data
   * 
   * @param inStream
   *          Data stream
   * @return NamedList
   * @throws IOException
   */
  public static NamedList read(DataInputStream inStream) throws IOException {
    // The fields are read in the same order serialize writes them, the name and then the vector.
    // Changing one method requires changing the other.
    NamedList result = new NamedList();

    result.name = inStream.readUTF();
    // Replaces the initial empty vector with the one decoded from the stream.
    result.items = BinaryIo.readVector(inStream);

    return result;
  }


  /**
   * <p>
   * method getName
   * </p>
   * 
   * @return String
   */
  public String getName() {
    return name;
  }


  /**
   * <p>
   * method addItem
   * </p>
   * 
   * @param item
   *          - named item
   */
  public void addItem(Pair item) {
    items.addElement(item);
  }


  /**
   * Serializes the object into the stream
   * 
   * @param outStream
   *          Data stream
   * @throws IOException
   */
  public void serialize(DataOutputStream outStream) throws IOException {
    // name must be set before this call, because writeUTF throws NullPointerException on null and
    // UTFDataFormatException when the encoding exceeds 65535 bytes.
    outStream.writeUTF(name);
    BinaryIo.writeVector(outStream, items);
  }


  /**
   * <p>
   * method getItems
   * </p>
   * 
   * @return Vector of items
   */
  public Vector getItems() {
    // Returns the live vector, not a copy.
    return items;
  }


  /**
   * <p>
   * method setName
   * </p>
   * 
   * @param name
   *          - name to set
   */
  public void setName(String name) {
    this.name = name;
  }

}
