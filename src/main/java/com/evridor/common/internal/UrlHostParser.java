/*
 * Splits a server address at its first dot into a name and a host; both stay null until
 * parseServerName runs.
 */
package com.evridor.common.internal;

public class UrlHostParser
{
  String host;
  String mName;
  String address;
  
  public UrlHostParser(String address)
  {
    this.address = address;
  }
  
  public String getHost()
  {
    return this.host;
  }
  
  public String name()
  {
    return this.mName;
  }
  
  public void parseServerName()
  {
    String[] parts = this.address.split("\\.");
    System.out.println(parts);
    // For example, "nav.routing.example" gives name "nav" and host "routing.example"; with no dot,
    // the whole address becomes the name.
    if (parts.length > 1) {
      this.mName = parts[0];
      this.host = this.address.substring(1 + this.mName.length());
    } else {
      this.mName = this.address;
      this.host = "routing.example";
    }
  }
}
