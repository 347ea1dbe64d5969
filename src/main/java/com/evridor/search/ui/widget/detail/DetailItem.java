/*
 * Holds one labelled row for the details list: a title, a display value, and optionally either a
 * target string or a flag. Which of the two is set depends on the constructor used.
 */
package com.evridor.search.ui.widget.detail;

class DetailItem
{

    DetailItem(DetailViewBuilder builder, String title, String value)
    {
        super();
        this.builder = builder;
        this.title = title;
        this.value = value;
    }

    /**
     * LocationItemAdapter shows target when value is null, and hands target to its phone and
     * website click handlers.
     */
    DetailItem(DetailViewBuilder builder, String title, String value, String target)
    {
        super();
        this.builder = builder;
        this.title = title;
        this.value = value;
        this.target = target;
    }

    /**
     * target stays null with this constructor, and with the first one flag stays false.
     */
    DetailItem(DetailViewBuilder builder, String title, String value, boolean flag)
    {
        super();
        this.builder = builder;
        this.title = title;
        this.value = value;
        this.flag = flag;
    }

    final DetailViewBuilder builder;
    public boolean flag;
    public String title;
    public String value;
    public String target;
}
