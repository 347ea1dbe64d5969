/*
 * Builds a CurrencyAmount from a price node's value and currency attributes, adding the modtime
 * update stamp only when that attribute exists.
 */
package com.jalnetec.nb.internal.data;

import com.jalnetec.xml.util.ElementUtil;

import com.jalnetec.xml.XmlNode;

public class PriceParser 
{
    
    public PriceParser()
    {
    }
    
    static public com.jalnetec.nb.data.CurrencyAmount parsePrice(XmlNode node)
    {
        com.jalnetec.nb.data.CurrencyAmount price = new com.jalnetec.nb.data.CurrencyAmount();
        price.setValue(ElementUtil.getFloat(node, "value"));
        price.setCurrency(ElementUtil.getString(node, "currency", null));
        // Without modtime the amount's update time is left unset.
        if (node.hasAttribute("modtime"))
        {
            price.setUpdatedTime(ElementUtil.getLong(node, "modtime"));
        }

        return price;
    }

}
