/*
 * Sends a fileset-status request for an array of file-set descriptors and turns each fileset child
 * of the reply into one status callback, followed by a completion callback with the whole array.
 * Each child's name is matched to a descriptor ignoring case, giving null when none matches. The
 * other three network callbacks first tell the inherited listener, then call onAbort on
 * statusListener.
 */
package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;

import com.jalnetec.core.fileset.FileSetDescriptor;
import com.jalnetec.nb.NBListener;
import com.jalnetec.nb.NBException;

import java.util.Enumeration;

/**
 * Asks for "fileset-status" and sends per-fileset results to statusListener. The inherited listener
 * gets the cancel, error and timeout notices.
 */
public class FileSetStatusRequest extends FileSetRequestBase
{

    public FileSetStatusRequest(NBListener context, FileSetDescriptor fileSets[], FileSetStatusListener listener)
    {
        // The base class gets null as its third argument; status results go only through
        // statusListener, which is set just after.
        super(context, fileSets, null);
        statusListener = listener;
    }

    private FileSetDescriptor findDescriptorByName(String fileSetName, FileSetDescriptor fileSets[])
    {
        // Linear search where the first match wins and case is ignored: with descriptors "Maps"
        // and "maps", a reply name "MAPS" gets the first one.
        for(int i = 0; i < fileSets.length; i++)
            if(fileSets[i].getName().equalsIgnoreCase(fileSetName))
                return fileSets[i];

        return null;
    }

    @Override
    public void onSent(NetworkRequest rec)
    {
        listener.onRequestCancelled(statusListener);
        statusListener.onAbort();
    }

    @Override
    public void onResponse(NetworkRequest rec, XmlNode response)
    {
        Enumeration nodes = response.getChildren("fileset");
        // A reply with no fileset children still reaches onComplete with the full descriptor
        // array.
        if(nodes != null)
        {
            while(nodes.hasMoreElements())
            {
                XmlNode node = (XmlNode)nodes.nextElement();
                String name = ElementUtil.getString(node, "name");
                long ts = ElementUtil.getLong(node, "ts");
                FileSetDescriptor fileSetDescriptor = findDescriptorByName(name, fileSets);
                // The descriptor is null when the server names a file set that is not in the
                // array; the raw name and timestamp are passed along with it either way.
                statusListener.onFileSetStatus(fileSetDescriptor, name, ts);
            }

        }
        statusListener.onComplete(fileSets);
    }

    /**
     * Every callback except onReply ends with onAbort on statusListener.
     */
    @Override
    public void onFailed(NetworkRequest rec, NBException exception)
    {
        listener.onRequestError(exception, statusListener);
        statusListener.onAbort();
    }

    @Override
    public void onFinished(NetworkRequest rec)
    {
        listener.onRequestTimedOut(statusListener);
        statusListener.onAbort();
    }

    @Override
    protected String getType()
    {
        return "fileset-status";
    }

    FileSetStatusListener statusListener;
}
