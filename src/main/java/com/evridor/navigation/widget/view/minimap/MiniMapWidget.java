package com.evridor.navigation.widget.view.minimap;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.evridor.navigation.ui.R;
import com.evridor.navigation.widget.view.BaseWidget;
import com.evridor.navigation.widget.view.utils.AnimatorHelper;

public abstract class MiniMapWidget extends BaseWidget {

  public MiniMapPresenter presenter;

  /**
   * Constructs a MiniMap applying default value.
   * @param context The context the view is attached to
   */
  public MiniMapWidget(Context context) {
    super(context);
  }

  /**
   * Constructs a MiniMap.
   * @param context The context the view is running in, through which it can access the current theme,
   *        resources, etc.
   * @param attrs The attributes of the XML tag that is inflating the view
   */
  public MiniMapWidget(Context context, AttributeSet attrs) {
    super(context, attrs);
    applyAttributes(context, attrs);
  }
  
  /**
   * Constructs a MiniMap.
   * @param context The context the view is running in, through which it can access the current theme,
   *        resources, etc.
   * @param attrs The attributes of the XML tag that is inflating the view
   * @param defStyle The default style to apply to this view. If 0, no style will be applied (beyond
   *        what is included in the theme). This may either be an attribute resource, whose value will
   *        be retrieved from the current theme, or an explicit style resource
   */
  public MiniMapWidget(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    applyAttributes(context, attrs);
  }
  
  /**
   * Applies attributes for this widget.
   * @param context The context the view is running in
   * @param attrs The attributes of the XML tag that is inflating the view
   */
  private void applyAttributes(Context context, AttributeSet attrs) {
    TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.com_evridor_navui_minimapview);
    // A missing content attribute yields 0, so only a positive resource id triggers inflation.
    int id = a.getResourceId(R.styleable.com_evridor_navui_minimapview_content, 0);
    // Recycled before inflating; the array must not be read after this.
    a.recycle();

    if (id > 0)
      setContentLayout(id);
  }

  /**
   * Sets the minimap presenter
   * @param presenter 
   */
  public void setMiniMapPresenter(MiniMapPresenter presenter) {
    this.presenter = presenter;
  }

  /**
   * Sets the minimap layout
   * @param layoutResID The desired content to display.
   */
  public void setContentLayout(int layoutResID) {
    // A non-positive id is ignored and leaves the current content in place.
    if (layoutResID <= 0) {
      return;
    }
    // Replaces any previous content so the widget holds a single content view.
    if(getChildCount() > 0)
    {
      removeAllViews();
    }
    LayoutInflater li = LayoutInflater.from(getContext());
    // Inflated with no parent, so the root's XML layout params are dropped; the size is set
    // explicitly on the next line.
    View contentView = li.inflate(layoutResID, null);
    this.addView(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

    // Set after inflation because subclasses may override setOnClickListener to bind a view inside
    // the new content. The presenter may be set later, so the listener checks it at tap time.
    setOnClickListener(new OnClickListener() {
      
      @Override
      public void onClick(View v) {
        if (presenter != null) {
          presenter.handleTap();
        }
      }
    });
  }

  @Override
  protected void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
  }
  
  /**
   * ${@inheritDoc BaseWidget} 
   */
  @Override  
  public void show() {
    AnimatorHelper.show(this, R.animator.com_evridor_navui_widget_fade_in);
  }
  
  /**
   * ${@inheritDoc BaseWidget} 
   */
  @Override
  public void hide() {
    AnimatorHelper.hide(this, R.animator.com_evridor_navui_widget_fade_out);    
  }

  @Override
  protected void initView() {
    //sub-classes will implement this    
  }
}
