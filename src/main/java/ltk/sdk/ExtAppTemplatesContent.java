/*
 * Holds an ordered list of ExtAppTemplate entries parsed from the extapp children of an element,
 * and writes them back in insertion order as an extapp-templates-content node or XML string.
 */
package ltk.sdk;

import com.jalnetec.xml.XmlNode;


import java.util.Enumeration;
import java.util.Vector;

public class ExtAppTemplatesContent {
	
	private Vector extApps = new Vector();

    private static final int CLASS_ID = 34;
    private static final int VERSION  = 0;


    /**
     * Returns null for a null element; an element with no extapp children gives an empty, non-null
     * result.
     */
    public static ExtAppTemplatesContent parse( XmlNode elem ) {
        ExtAppTemplatesContent result = null;

        if( elem != null ) {
            result = new ExtAppTemplatesContent();
            Enumeration extappElements = elem.getChildren( "extapp" );
			
          
            while (extappElements.hasMoreElements()) {
            	ExtAppTemplate extApp = ExtAppTemplate.parse(((XmlNode) extappElements.nextElement()));
            	result.addApp(extApp);
            }
        }

        return result;
    }

    
    /**
     * Returns the backing Vector itself, so additions made through it are seen by toPayload and
     * toXml.
     */
    public Vector getApps() {
        return this.extApps;
    }

    public void addApp( ExtAppTemplate extApp ) {
    	this.extApps.addElement( extApp );
    }


	public XmlNode toPayload() {
		XmlNode wrapper = new XmlNode("extapp-templates-content");
		// Every element must be an ExtAppTemplate, because it is cast here and in toXml.
		for (int i = 0; i < this.extApps.size(); ++i) {
			wrapper.addChild(((ExtAppTemplate) this.extApps.elementAt(i)).toPayload());
		}
			
		return wrapper;
	}

	
    public String toXml() {
    	StringBuffer elementBuffer = new StringBuffer();
		// The wrapper's attribute flag is always written as false; each child template supplies
		// its own markup.
		elementBuffer.append("<extapp-templates-content");
		elementBuffer.append(" attribute=\"false\"");
		elementBuffer.append(">");
		for (int i=0;i < this.extApps.size();++i){
			elementBuffer.append(((ExtAppTemplate)this.extApps.elementAt(i)).toXml());
		}
		elementBuffer.append("</extapp-templates-content>");
		return elementBuffer.toString();
    }
}
