package ltk.sdk;

import android.content.Context;

import com.evridor.common.LTKContext;
import com.evridor.common.internal.NBIContextImpl;
import com.evridor.common.internal.android.NavResource;
import com.jalnetec.assets.stream.StreamProvider;

import java.io.IOException;
import java.io.InputStream;

/**
 * Opens a pair of resources from a packed archive; both streams open lazily, are cached, and are
 * released together by closeStreams.
 */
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
  
  public ResourceLoader2(LTKContext paramLTKContext, String paramString1, String paramString2, String paramString3, NavResource.ResType paramResType, NBIContextImpl.ResSource paramResSource)
  {
    resourcePath = paramString3;
    context = ((NBIContextImpl)paramLTKContext.getInternalObject()).getAndroidContext();
    // Each branch must assign all three final fields. mapres reads "directions/"-prefixed paths
    // from respak.zip; navres uses the paths as given. A null source throws NullPointerException
    // here.
    switch (paramResSource)
    {
    case mapres: 
      primaryPath = ("directions/" + paramString2);
      secondaryPath = ("directions/" + paramString3);
      unpacker = new ResourceUnpacker(context, "respak.zip");
      break;
    case navres: 
      primaryPath = paramString2;
      secondaryPath = paramString3;
      // The voice package depends on paramString1; any other type falls back to the common
      // package.
      switch (paramResType)
      {
      case localized: 
        unpacker = new ResourceUnpacker(context, NavResource.getZipPath(paramLTKContext));
        break;
      case voices: 
        unpacker = new ResourceUnpacker(context, NavResource.getAudioZipPath(paramLTKContext, paramString1));
        break;
      default: 
        unpacker = new ResourceUnpacker(context, "NavKit/NK_common.zip");
        break;
      }
      break;
    default: 
      // Other sources get no unpacker, so every open attempt throws RuntimeException.
      primaryPath = null;
      secondaryPath = null;
      unpacker = null;
    }
  }
  
  private InputStream openResource(String paramString)
  {
    if (unpacker == null)
    {
      LogHelper.log(TAG, "Unpacker was not initialized.");
      throw new RuntimeException("Unpacker was not initialized.");
    }
    // A null from the unpacker becomes an exception naming the path.
    InputStream localInputStream = unpacker.open(context, paramString);
    if (localInputStream == null)
    {
      String str = "Couldn't open resource `" + paramString + "`.";
      LogHelper.log(TAG, str);
      throw new RuntimeException(str);
    }
    return localInputStream;
  }
  
  private static void closeQuietly(InputStream paramInputStream)
  {
    try
    {
      paramInputStream.close();
    }
    catch (IOException localIOException)
    {
      // Failures are printed, not rethrown, so closeStreams still reaches the second stream.
      localIOException.printStackTrace();
    }
  }
  
  @Override
  public InputStream openStream()
  {
    // Repeated calls return the same stream at its current read position until closeStreams resets
    // it.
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
      // Cleared so the next openStream call opens a fresh stream.
      primaryStream = null;
    }
    if (secondaryStream != null)
    {
      closeQuietly(secondaryStream);
      secondaryStream = null;
    }
  }
}
