/*
 * Adds to BaseActivity a DialogListener slot filled through setListener, plus showMessage and
 * setDialogId hooks that subclasses may override.
 */
package com.jalnetec.app.atlasbook.commonui;

public abstract class BaseDialogActivity extends BaseActivity
{
    protected DialogListener listener;

    public void setListener(DialogListener paraListener)
    {
        this.listener = paraListener;
    }

    public void showMessage(String aMessage)
    {

    }

    public void setDialogId(int dialogId)
    {

    }
}
