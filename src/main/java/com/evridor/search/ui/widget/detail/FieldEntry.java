/*
 * Holds one named field with an untyped value and a boolean flag, tied to a DetailViewBuilder.
 */
package com.evridor.search.ui.widget.detail;

class FieldEntry
{

    FieldEntry(DetailViewBuilder builder, String name, Object value, boolean flag)
    {
        super();
        this.builder = builder;
        this.name = name;
        this.value = value;
        this.flag = flag;
    }

    final DetailViewBuilder builder;
    public String name;
    public boolean flag;
    public Object value;
}
