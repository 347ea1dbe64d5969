/*
 * A plain mutable holder of route fields with no behavior. Callers read and write the public
 * fields directly, and nothing here checks their values.
 */
package ltk.sdk;

import ltk.sdk.Agent;

public class RouteState {
  public boolean finished;
  public boolean active;
  public int endOffset;
  public int startOffset;
  public String hint;
  public String label;
  public String name;
  public String description;
  public int rank;
  public int count;
  public Guidance guidance;
  public MapData mapData;
  public String code;
  public String text;
  public int distanceMeters;
  public Agent agent;
  public int index;
  public ResultCallback3 route;
}
