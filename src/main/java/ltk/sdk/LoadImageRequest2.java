package ltk.sdk;

import com.jalnetec.packet.RequestPacket;
import com.jalnetec.packet.attribute.StringAttribute;

public class LoadImageRequest2 extends ImageRequestBase
{

    ImageSource imageSource; 
    
    public LoadImageRequest2 (ImageSource ils,  RequestListener listener)
    {
        super( ils, listener);
        this.imageSource = ils;
    }

   
    @Override
    public void writeTo(RequestPacket pp)
    {
        // The URL goes on a child load-image-request element added to pp, not on pp itself.
        RequestPacket load = new RequestPacket( "load-image-request");
        pp.addChild(load);
        
        StringAttribute.put(load,"image-url", imageSource.getImageUrl());
        
    }


}
