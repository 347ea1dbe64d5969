/*
 * Holds up to four settings groups (general, map, navigation, route) and moves them between XML
 * and objects. fromConfig reads each group from a named child of a config element and hands it to
 * that group's parse method. toEvent and toXml go the other way: each writes every non-null group,
 * in the fixed order general, map, navigation, route, under a settings-change-event root. The
 * groups are independent fields set through plain setters, so a partly filled instance is normal,
 * and both writers skip missing groups.
 */
package ltk.sdk;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;


public class AppSettings
{

    private GeneralSettings generalSettings;

    private MapSettings2 mapSettings;

    private NavigationSettings navigationSettings;

    private RouteSettings routeSettings;

    private final static int TYPE_NONE = 0;

    private final static int TYPE_GENERAL = 93;

    public AppSettings()
    {
    }

    /**
     * Returns null for a null element. Otherwise all four setters run, so each group ends up as
     * whatever its parse method returns for the child found under that name.
     */
    public static AppSettings fromConfig(XmlNode element)
    {
        AppSettings settings = null;
        if (element != null)
        {
            settings = new AppSettings();
            
            // general
            settings.setGeneralSettings(GeneralSettings.parse(ElementUtil.getChild(element, "general-settings")));
            
            // map settings            
            settings.setMapSettings(MapSettings2.parse(ElementUtil.getChild(element, "map-settings")));
            
            // navigation settings
            settings.setNavigationSettings(NavigationSettings.parse(ElementUtil.getChild(element, "navigation-settings")));
            
            // route settings
            settings.setRouteSettings(RouteSettings.parse(ElementUtil.getChild(element,"route-settings")));
        }
        return settings;
    }

    public GeneralSettings getGeneralSettings()
    {
        return this.generalSettings;
    }

    public void setMapSettings(final MapSettings2 mapSettings)
    {
        this.mapSettings = mapSettings;
    }

    public void setGeneralSettings(final GeneralSettings generalSettings)
    {
        this.generalSettings = generalSettings;
    }

    public void setRouteSettings(final RouteSettings routeSettings)
    {
        this.routeSettings = routeSettings;
    }

    public void setNavigationSettings(final NavigationSettings navigationSettings)
    {
        this.navigationSettings = navigationSettings;
    }
       
    public MapSettings2 getMapSettings()
    {
        return this.mapSettings;
    }

    public NavigationSettings getNavigationSettings()
    {
        return this.navigationSettings;
    }
    
    public RouteSettings getRouteSettings()
    {
        return this.routeSettings;
    }    
    
    /**
     * Builds the event as an XmlNode tree from each group's toPayload output; unlike toXml, the
     * root gets no attribute here.
     */
    public XmlNode toEvent()
    {
        XmlNode event = new XmlNode("settings-change-event");
        
        if (this.generalSettings != null)
        {
            event.addChild(this.generalSettings.toPayload());
        }
        
        if (this.mapSettings != null)
        {
            event.addChild(this.mapSettings.toPayload());
        }
        
        if (this.navigationSettings != null)
        {
            event.addChild(this.navigationSettings.toPayload());
        }
        
        if (this.routeSettings != null)
        {
            event.addChild(this.routeSettings.toPayload());
        }
        
        return event;
    }
    
    /**
     * Builds the same event as a string by appending each group's own toXml text between
     * hand-written opening and closing root tags; with all groups null it yields just the two root
     * tags.
     */
    public String toXml()
    {
        StringBuffer xml = new StringBuffer();
        
        xml.append("<settings-change-event attribute=\"false\">");
        
        if (this.generalSettings != null)
        {
            xml.append(this.generalSettings.toXml());
        }
        
        if (this.mapSettings != null)
        {
            xml.append(this.mapSettings.toXml());
        }
        
        if (this.navigationSettings != null)
        {
            xml.append(this.navigationSettings.toXml());
        }
        
        if (this.routeSettings != null)
        {
            xml.append(this.routeSettings.toXml());
        }
        
        xml.append("</settings-change-event>");

        return xml.toString();
    }
}
