/*
 * A centered, full-width dialog with a title, a message, an info line and two buttons, each of
 * which a layout may leave out. Views are bound in onCreate, which also fills default texts; the
 * builder-style setters return this and skip any view that is absent or not yet bound, so they
 * take effect only after the dialog has been created, normally by calling shows first. Either
 * button dismisses the dialog and then reports to the AlertClickListener.
 */
package com.dravovio.shougong.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dravovio.shougong.R;

public class AlertDialog extends Dialog {

  private Context mContext;

  /**
   * -1 means no custom layout was given, and onCreate then uses the default alert layout.
   */
  private int layout = -1;

  @Nullable
  @BindView(R.id.dialog_alert_title)
  TextView mDialogAlertTitle;
  @Nullable
  @BindView(R.id.dialog_alert_message)
  TextView mDialogAlertMessage;
  @Nullable
  @BindView(R.id.dialog_alert_info)
  TextView mDialogAlertInfo;
  @Nullable
  @BindView(R.id.dialog_vertical_divier)
  View    mDialogVerticalDivier;
  @Nullable
  @BindView(R.id.dialog_alert_negative)
  TextView mDialogAlertNegative;
  @Nullable
  @BindView(R.id.dialog_alert_positive)
  TextView mDialogAlertPositive;

  private AlertClickListener mAlertClickListener;

  public AlertDialog(Context context) {
    super(context, R.style.BaseDialogStyle);
    this.mContext = context;
  }

  /**
   * layout is a resource id; views in it with ids other than the default layout's stay null.
   */
  public AlertDialog(Context context,int layout) {
    super(context, R.style.BaseDialogStyle);
    this.mContext = context;
    this.layout = layout;
  }

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(layout==-1?R.layout.dialog_alert:layout);
    ButterKnife.bind(this);

    // MATCH_PARENT width stretches the window across the screen while the height wraps its
    // content.
    Window window = getWindow();
    window.setGravity(Gravity.CENTER);
    WindowManager.LayoutParams params = window.getAttributes();
    params.width = WindowManager.LayoutParams.MATCH_PARENT;
    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    window.setAttributes(params);

    // These defaults are written at creation and overwrite nothing set earlier, since before
    // creation the fields are null and setters do nothing.
    if (mDialogAlertTitle != null) {
      mDialogAlertTitle.setText(mContext.getString(R.string.account_notice));
    }

    if (mDialogAlertMessage != null) {
      mDialogAlertMessage.setText(mContext.getString(R.string.delete_goods));
    }

    if (mDialogAlertNegative != null) {
      mDialogAlertNegative.setText(mContext.getString(R.string.cancel));
    }

    if (mDialogAlertPositive != null) {
      mDialogAlertPositive.setText(mContext.getString(R.string.order_confirm));
    }

    if (mDialogAlertPositive != null) {
      mDialogAlertPositive.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Dismissal runs before the callback, so the listener sees the dialog already closed.
          AlertDialog.this.dismiss();
          if (mAlertClickListener != null) {
            mAlertClickListener.alertRight();
          }
        }
      });
    }

    if (mDialogAlertNegative != null) {
      mDialogAlertNegative.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          AlertDialog.this.dismiss();
          if (mAlertClickListener != null) {
            mAlertClickListener.alertLeft();
          }
        }
      });
    }
  }

  /**
   * Single-button mode hides both the negative button and the divider between the buttons.
   */
  public AlertDialog setSingleBtn(boolean isSingleBtn) {
    if (mDialogAlertNegative != null) {
      mDialogAlertNegative.setVisibility(isSingleBtn ? View.GONE : View.VISIBLE);
    }
    if (mDialogVerticalDivier != null) {
      mDialogVerticalDivier.setVisibility(isSingleBtn ? View.GONE : View.VISIBLE);
    }
    return this;
  }

  public AlertDialog setInfoVisible(boolean isVisible) {
    if (mDialogAlertInfo != null) {
      mDialogAlertInfo.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
    return this;
  }

  /**
   * Stops both the back key and touches outside the dialog from cancelling it.
   */
  public AlertDialog setCancel(){
    setCancelable(false);
    setCanceledOnTouchOutside(false);
    return this;
  }

  public AlertDialog setTitles(String string) {
    if (mDialogAlertTitle != null) {
      mDialogAlertTitle.setText(string);
    }
    return this;
  }

  public AlertDialog setMessage(String string) {
    if (mDialogAlertMessage != null) {
      mDialogAlertMessage.setText(string);
    }
    return this;
  }

  public AlertDialog setMessageColor(int color) {
    if (mDialogAlertMessage != null) {
      mDialogAlertMessage.setTextColor(color);
    }
    return this;
  }

  public AlertDialog setInfo(String string) {
    if (mDialogAlertInfo != null) {
      mDialogAlertInfo.setText(string);
    }
    return this;
  }

  public AlertDialog setLeft(String string) {
    if (mDialogAlertNegative != null) {
      mDialogAlertNegative.setText(string);
    }
    return this;
  }

  public AlertDialog setLeftColor(int color) {
    if (mDialogAlertNegative != null) {
      mDialogAlertNegative.setTextColor(color);
    }
    return this;
  }

  public AlertDialog setRight(String string) {
    if (mDialogAlertPositive != null) {
      mDialogAlertPositive.setText(string);
    }
    return this;
  }

  public AlertDialog setRightColor(int color) {
    if (mDialogAlertPositive != null) {
      mDialogAlertPositive.setTextColor(color);
    }
    return this;
  }

  public AlertDialog shows() {
    // mContext is cast to Activity, so the dialog must be built with an Activity context; nothing
    // is shown while the activity is finishing or when the dialog is already up.
    if (!((Activity) mContext).isFinishing() && this != null && !this.isShowing()) {
      this.show();
    }
    return this;
  }

  /**
   * Skips dismissal while the dialog is not showing. This makes
   * repeat calls from both buttons harmless.
   */
  @Override
  public void dismiss() {
    if (this != null && this.isShowing()) {
      super.dismiss();
    }
  }

  /**
   * The listener may be null; both button handlers check it before calling.
   */
  public AlertDialog setAlertClickListener(AlertClickListener alertClickListener) {
    this.mAlertClickListener = alertClickListener;
    return this;
  }

  // lets Kotlin assign alertClickListener as a property
  public AlertClickListener getAlertClickListener() {
    return mAlertClickListener;
  }

  /**
   * alertLeft is called for the negative button and alertRight for the positive one.
   */
  public interface AlertClickListener {
    void alertLeft();

    void alertRight();
  }
}
