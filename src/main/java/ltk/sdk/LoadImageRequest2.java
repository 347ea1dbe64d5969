/*
 * Request that writes a load-image-request child holding the image source's URL into the node
 * passed to writeTo.
 */
package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;


public class LoadImageRequest2 extends ImageRequestBase
{

    /**
     * The same source is also given to the superclass; it is kept here for writeTo.
     */
    ImageSource imageSource; 
    
    public LoadImageRequest2 (ImageSource ils,  RequestListener listener)
    {
        super( ils, listener);
        this.imageSource = ils;
    }

   
    @Override
    public void writeTo(XmlNode pp)
    {
        XmlNode load = new XmlNode( "load-image-request");
        pp.addChild(load);
        
        ElementUtil.setString(load,"image-url", imageSource.getImageUrl());
        
    }


}
