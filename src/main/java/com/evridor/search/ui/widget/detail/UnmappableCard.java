/*
 * A Card whose isUnMappable always returns true; DetailControl shows it as a placeholder while
 * detail requests load.
 */
package com.evridor.search.ui.widget.detail;

import com.evridor.search.ui.model.Card;

class UnmappableCard extends Card
{
    final DetailControl control;
    
    UnmappableCard(DetailControl c)
    {
        control = c;
    }
    
    public boolean isUnMappable()
    {
        return true;
    }
}
