/*
 * Reads fuel prices from a search response and files them into a result set. parseFuelPriceSummary
 * walks each fuel-product under a fuel-price-summary child and builds a FuelInfo through
 * parseFuelProduct. parseFuelProduct uses PriceParser for the price and parseFuelType for the fuel
 * type. Each FuelInfo is then filed in the result set by the marker children it carries.
 */
package com.jalnetec.nb.internal.data;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.nb.data.FuelInfo;
import com.jalnetec.nb.data.FuelTank;
import com.jalnetec.xml.XmlNode;

import java.util.Enumeration;

import ltk.sdk.SearchResultSet;

public class FuelPriceParser
{
    static public void parseFuelPriceSummary(XmlNode parent, SearchResultSet collection)
    {
        // Without a summary child the collection is left unchanged.
        if (ElementUtil.hasChild(parent, "fuel-price-summary"))
        {
            FuelInfo fuel = null;
            XmlNode summary = ElementUtil.getChild(parent, "fuel-price-summary");
            Enumeration items = summary.getChildren("fuel-product");
            while (items.hasMoreElements()) 
            {
                fuel = parseFuelProduct((XmlNode)items.nextElement());
                // The two checks are independent, so a product marked both average and low lands
                // in both lists, and one with neither marker is not added at all.
                if (fuel.isAverage())
                {
                    collection.addAverageFuelPrice(fuel);
                }
                if (fuel.isLow())
                {
                    collection.addLowFuelPrice(fuel);
                }
                fuel = null;
            }
        }
    }

    static public FuelInfo parseFuelProduct(XmlNode environment)
    {
        FuelInfo fuel = new FuelInfo();
        // The price child is read unconditionally, while units and fuel-type below are only
        // applied when present, so absent ones leave the FuelInfo setters uncalled.
        fuel.setEngine(PriceParser.parsePrice(ElementUtil.getChild(environment, "price")));
        if (environment.hasAttribute("units"))
        {
            fuel.setFuelUnit(ElementUtil.getString(environment, "units", null));
        }
        if (ElementUtil.hasChild(environment, "fuel-type"))
        {
            fuel.setTank(parseFuelType(ElementUtil.getChild(environment, "fuel-type")));
        }
        fuel.setAverage(ElementUtil.hasChild(environment, "average"));
        fuel.setLow(ElementUtil.hasChild(environment, "low"));
        return fuel;
    }

    /**
     * Each of the three attributes is copied only when present; a missing one leaves its setter
     * uncalled.
     */
    static public FuelTank parseFuelType(XmlNode environment)
    {
        FuelTank tank = new FuelTank();
        if (environment.hasAttribute("product-name"))
        {
            tank.setProductName(ElementUtil.getString(environment, "product-name", null));
        }
        if (environment.hasAttribute("code"))
        {
            tank.setCode(ElementUtil.getString(environment, "code", null));
        }
        if (environment.hasAttribute("type-name"))
        {
            tank.setTypeName(ElementUtil.getString(environment, "type-name", null));
        }
        return tank;
    }
}
