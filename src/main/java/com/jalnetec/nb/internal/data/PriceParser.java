package com.jalnetec.nb.internal.data;

import com.jalnetec.xml.XmlNode;
import com.jalnetec.xml.attributes.FloatAttributes;
import com.jalnetec.xml.attributes.LongAttributes;
import com.jalnetec.xml.attributes.StringAttributes;

public class PriceParser 
{
    
    public PriceParser()
    {
    }
    
    /**
     * Builds an amount from a price element. The updated time is set only when the element carries
     * a modtime attribute.
     */
    static public com.jalnetec.nb.data.CurrencyAmount parsePrice(XmlNode node)
    {
        com.jalnetec.nb.data.CurrencyAmount price = new com.jalnetec.nb.data.CurrencyAmount();
        price.setValue(FloatAttributes.get(node, "value"));
        price.setCurrency(StringAttributes.getOptional(node, "currency"));
        if (node.hasAttribute("modtime"))
        {
            price.setUpdatedTime(LongAttributes.get(node, "modtime"));
        }

        return price;
    }

}
