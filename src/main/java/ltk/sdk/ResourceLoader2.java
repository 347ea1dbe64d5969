/*
 * Supplies input streams for a primary and secondary resource entry taken from a zip package
 * chosen by resource source and type. The constructor fixes both entry paths and the unpacker.
 * openStream and openSecondaryStream each open their entry on the first call and return that same
 * stream until closeStreams closes and forgets both. An open failure is logged under the
 * class-name tag and thrown as RuntimeException.
 */
package ltk.sdk;

import android.content.Context;

import com.evridor.common.LTKContext;
import com.evridor.common.internal.NBIContextImpl;
import com.evridor.common.internal.android.NavResource;
import com.jalnetec.assets.stream.StreamProvider;

import java.io.IOException;
import java.io.InputStream;

class ResourceLoader2
  implements StreamProvider
{
  private static final String RESPAK_FILE = "respak.zip";
  private static final String DIRECTIONS_PREFIX = "directions/";
  private static final String TAG = ResourceLoader2.class.getName();
  private final ResourceUnpacker unpacker;
  private final Context context;
  private final String primaryPath;
  private final String secondaryPath;
  private String resourcePath;
  private InputStream primaryStream = null;
  private InputStream secondaryStream = null;
  
  public ResourceLoader2(LTKContext ltkContext, String voice, String primaryName, String secondaryName, NavResource.ResType type, NBIContextImpl.ResSource source)
  {
    // Keeps the secondary name as passed, without the directions/ prefix that mapres adds to the
    // paths.
    resourcePath = secondaryName;
    context = ((NBIContextImpl)ltkContext.getInternalObject()).getAndroidContext();
    switch (source)
    {
    // mapres entries come from respak.zip under directions/; for example, primaryName a.dat opens
    // directions/a.dat.
    case mapres: 
      primaryPath = ("directions/" + primaryName);
      secondaryPath = ("directions/" + secondaryName);
      unpacker = new ResourceUnpacker(context, "respak.zip");
      break;
    case navres: 
      primaryPath = primaryName;
      secondaryPath = secondaryName;
      // The voice package depends on voice; any other type falls back to the common
      // package.
      switch (type)
      {
      case localized: 
        unpacker = new ResourceUnpacker(context, NavResource.getZipPath(ltkContext));
        break;
      case voices: 
        unpacker = new ResourceUnpacker(context, NavResource.getAudioZipPath(ltkContext, voice));
        break;
      default: 
        unpacker = new ResourceUnpacker(context, "NavKit/NK_common.zip");
        break;
      }
      break;
    // Any other source leaves the unpacker null, so the first openStream or openSecondaryStream
    // throws RuntimeException.
    default: 
      primaryPath = null;
      secondaryPath = null;
      unpacker = null;
    }
  }
  
  private InputStream openResource(String path)
  {
    if (unpacker == null)
    {
      LogHelper.log(TAG, "Unpacker was not initialized.");
      throw new RuntimeException("Unpacker was not initialized.");
    }
    // A null return from the unpacker is turned into a RuntimeException carrying the path, so
    // callers never receive null.
    InputStream input = unpacker.open(context, path);
    if (input == null)
    {
      String message = "Couldn't open resource `" + path + "`.";
      LogHelper.log(TAG, message);
      throw new RuntimeException(message);
    }
    return input;
  }
  
  private static void closeQuietly(InputStream input)
  {
    try
    {
      // Only IOException is caught and printed; the caller goes on as if the close succeeded.
      input.close();
    }
    catch (IOException e)
    {
      e.printStackTrace();
    }
  }
  
  @Override
  public InputStream openStream()
  {
    // The stream is cached, so a second call returns the same possibly partly read stream rather
    // than reopening the entry.
    if (primaryStream == null) {
      primaryStream = openResource(primaryPath);
    }
    return primaryStream;
  }
  
  public InputStream openSecondaryStream()
  {
    if (secondaryStream == null) {
      secondaryStream = openResource(secondaryPath);
    }
    return secondaryStream;
  }
  
  public String getResourcePath()
  {
    return resourcePath;
  }
  
  public void closeStreams()
  {
    if (primaryStream != null)
    {
      closeQuietly(primaryStream);
      // Clearing each field lets the next open call reopen the entry from the start.
      primaryStream = null;
    }
    if (secondaryStream != null)
    {
      closeQuietly(secondaryStream);
      secondaryStream = null;
    }
  }
}
