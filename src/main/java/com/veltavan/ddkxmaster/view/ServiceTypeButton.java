/*
 * A Button with a checked flag that each click toggles; the flag is exposed to drawables as
 * state_checked, and changes are reported to up to two listeners.
 */
package com.veltavan.ddkxmaster.view;

import android.content.Context;
import android.widget.Button;
import android.widget.Checkable;

public class ServiceTypeButton extends Button implements Checkable {
  private static final int[] CHECKED_STATE_SET = { android.R.attr.state_checked };
  private boolean checked;
  private boolean notifying;
  private CheckedChangeListener onCheckedChangeListener;
  private CheckedChangeListener widgetListener;

  public interface CheckedChangeListener {
    void onCheckedChanged(ServiceTypeButton view, boolean isChecked);
  }

  public ServiceTypeButton(Context context) {
    super(context);
  }

  @Override
  public boolean isChecked() {
    return checked;
  }

  @Override
  protected int[] onCreateDrawableState(int extraSpace) {
    // Reserves one extra slot so that state_checked can be merged in when the button is checked.
    int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
    if (checked) {
      mergeDrawableStates(drawableState, CHECKED_STATE_SET);
    }
    return drawableState;
  }

  @Override
  public boolean performClick() {
    // Toggling before super.performClick means an OnClickListener already sees the new state.
    toggle();
    return super.performClick();
  }

  @Override
  public void setChecked(boolean checked) {
    if (this.checked != checked) {
      this.checked = checked;
      refreshDrawableState();

      // If a listener calls setChecked during notification, the state and drawable still change,
      // but no nested notification is sent.
      if (notifying) {
        return;
      }
      notifying = true;

      if (onCheckedChangeListener != null) {
        onCheckedChangeListener.onCheckedChanged(this, this.checked);
      }
      if (widgetListener != null) {
        widgetListener.onCheckedChanged(this, this.checked);
      }
      notifying = false;
    }

  }

  void setOnCheckedChangeWidgetListener(CheckedChangeListener listener) {
    widgetListener = listener;
  }

  @Override
  public void toggle() {
    setChecked(!checked);
  }
}
