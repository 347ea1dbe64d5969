/*
 * Carries the five route options of a settings-change group between its XML forms. parse reads
 * each uint attribute that is present into a boxed Long, and toPayload and toXml write only the
 * non-null ones, so an option absent on input stays absent on output. The class also holds
 * navigation values (primary, secondary, derived, instruction parameters and a distance flag) that
 * are only stored and read back here.
 */
package ltk.sdk;

import com.jalnetec.xml.XmlNode;
import com.jalnetec.xml.util.ElementUtil;

/**
 * The "route-settings" group of a settings-change event (see AppSettings). Each value is boxed so that
 * null means absent; absent values are neither read nor written.
 */
public class RouteSettings {

    private Long vehicleMode;
    private Long avoidCarPools;
    private Long avoidFerries;
    private Long avoidHighway;
    private Long avoidTolls;

    public RouteSettings() {
    }

    /**
     * Creates the settings from a "route-settings" element, or returns null for a null element.
     */
    public static RouteSettings parse(XmlNode p) {
        // The result stays null when the element is null, so callers must check it before use.
        RouteSettings obj = null;
        if (p != null) {
            obj = new RouteSettings();
            // Each hasAttribute check keeps a missing option null; for example, an element with
            // only avoid-tolls set to 1 yields avoidTolls 1 and four nulls.
            if (p.hasAttribute("vehicle-mode")) {
                obj.setVehicleMode(new Long(ElementUtil.getUint(p, "vehicle-mode")));
            }
            if (p.hasAttribute("avoid-car-pools")) {
                obj.setAvoidCarPools(new Long(ElementUtil.getUint(p, "avoid-car-pools")));
            }
            if (p.hasAttribute("avoid-ferries")) {
                obj.setAvoidFerries(new Long(ElementUtil.getUint(p, "avoid-ferries")));
            }
            if (p.hasAttribute("avoid-highway")) {
                obj.setAvoidHighway(new Long(ElementUtil.getUint(p, "avoid-highway")));
            }
            if (p.hasAttribute("avoid-tolls")) {
                obj.setAvoidTolls(new Long(ElementUtil.getUint(p, "avoid-tolls")));
            }
        }
        return obj;
    }

    /**
     * Passing null clears the option, so toPayload and toXml leave it out.
     */
    public void setVehicleMode(Long vehicleMode) {
        this.vehicleMode = vehicleMode;
    }

    public void setAvoidCarPools(Long avoidCarPools) {
        this.avoidCarPools = avoidCarPools;
    }

    public void setAvoidFerries(Long avoidFerries) {
        this.avoidFerries = avoidFerries;
    }

    public void setAvoidHighway(Long avoidHighway) {
        this.avoidHighway = avoidHighway;
    }

    public void setAvoidTolls(Long avoidTolls) {
        this.avoidTolls = avoidTolls;
    }

    public XmlNode toPayload() {
        XmlNode wrapper = new XmlNode("route-settings");
        // Only options that are set become children, in a fixed order: vehicle mode, car pools,
        // ferries, highway, tolls.
        if (this.vehicleMode != null) {
            ElementUtil.setUint(wrapper, "vehicle-mode", this.vehicleMode.longValue());
        }
        if (this.avoidCarPools != null) {
            ElementUtil.setUint(wrapper, "avoid-car-pools", this.avoidCarPools.longValue());
        }
        if (this.avoidFerries != null) {
            ElementUtil.setUint(wrapper, "avoid-ferries", this.avoidFerries.longValue());
        }
        if (this.avoidHighway != null) {
            ElementUtil.setUint(wrapper, "avoid-highway", this.avoidHighway.longValue());
        }
        if (this.avoidTolls != null) {
            ElementUtil.setUint(wrapper, "avoid-tolls", this.avoidTolls.longValue());
        }
        return wrapper;
    }

    public String toXml() {
        StringBuffer buffer = new StringBuffer();
        // The text form marks the group with attribute false and each option with attribute true
        // and type uint32; with no option set, the result is just the empty route-settings tag
        // pair.
        buffer.append("<route-settings attribute=\"false\">");
        if (this.vehicleMode != null) {
            buffer.append("<vehicle-mode attribute=\"true\" type=\"uint32\">").append(this.vehicleMode.longValue())
                    .append("</vehicle-mode>");
        }
        if (this.avoidCarPools != null) {
            buffer.append("<avoid-car-pools attribute=\"true\" type=\"uint32\">").append(this.avoidCarPools.longValue())
                    .append("</avoid-car-pools>");
        }
        if (this.avoidFerries != null) {
            buffer.append("<avoid-ferries attribute=\"true\" type=\"uint32\">").append(this.avoidFerries.longValue())
                    .append("</avoid-ferries>");
        }
        if (this.avoidHighway != null) {
            buffer.append("<avoid-highway attribute=\"true\" type=\"uint32\">").append(this.avoidHighway.longValue())
                    .append("</avoid-highway>");
        }
        if (this.avoidTolls != null) {
            // With avoidTolls 1 as the only option, this writes <avoid-tolls attribute="true"
            // type="uint32">1</avoid-tolls> between the group tags.
            buffer.append("<avoid-tolls attribute=\"true\" type=\"uint32\">").append(this.avoidTolls.longValue())
                    .append("</avoid-tolls>");
        }
        // The closing tag is written even when every option is null.
        buffer.append("</route-settings>");
        return buffer.toString();
    }

    // The navigation configuration that TripUtils2.applyRouteSettings applies from the bundled
    // nav-vecmap-config and instruction distance entries.
    private int primaryValue;
    private int secondaryValue;
    private int derivedValue;
    private AffineParameters[] instructionParameters;
    private boolean distanceConfigured;

    /**
     * This is an int field, so it reads 0 until it is assigned.
     */
    public int getPrimaryValue() {
        return primaryValue;
    }

    public int getSecondaryValue() {
        return secondaryValue;
    }

    public void setDerivedValue(int derivedValue) {
        this.derivedValue = derivedValue;
    }

    /**
     * Keeps the array reference itself, so later changes to the caller's array show through.
     */
    public void setInstructionParameters(AffineParameters[] instructionParameters) {
        this.instructionParameters = instructionParameters;
    }

    public void setDistanceConfigured(boolean distanceConfigured) {
        this.distanceConfigured = distanceConfigured;
    }
}
