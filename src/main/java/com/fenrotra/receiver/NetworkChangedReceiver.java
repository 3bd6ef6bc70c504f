/*
 * Tells a listener whether the device is online each time a broadcast reaches this receiver.
 * Before Lollipop it reads the Wi-Fi and mobile NetworkInfo on their own; from Lollipop on it asks
 * only whether the active network is connected, through isNetworkConnected. Each broadcast leads
 * to onNetSuccess or onNetFail. The result reaches nobody unless setOnReceiverListener was called
 * first.
 */
package com.fenrotra.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

public class NetworkChangedReceiver extends BroadcastReceiver {
  private final String TAG = "NetworkChangedReceiver";
  /**
   * Null until setOnReceiverListener is called, which is why every callback site checks it first.
   */
  private OnReceiverListener mOnReceiverListener;

  @Override
  public void onReceive(Context context, Intent intent) {
    // Before Lollipop each radio type is looked up on its own, and either one being connected
    // counts as online.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      ConnectivityManager connectivityManager =
          ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
      NetworkInfo wifiState = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
      NetworkInfo mobileState = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

      // A type with no NetworkInfo (no such radio) counts as not connected.
      if (wifiState != null && mobileState != null) {
        // Both types exist here. Any of the first three branches reports success, so onNetFail is
        // reached only when neither is connected. For example, Wi-Fi connected and mobile not
        // matches the second branch and calls onNetSuccess.
        if (wifiState.isConnected() & mobileState.isConnected()) {
          if (mOnReceiverListener != null) {
            mOnReceiverListener.onNetSuccess();
          }
        } else if (wifiState.isConnected() & !mobileState.isConnected()) {
          if (mOnReceiverListener != null) {
            mOnReceiverListener.onNetSuccess();
          }
        } else if (!wifiState.isConnected() & mobileState.isConnected()) {
          if (mOnReceiverListener != null) {
            mOnReceiverListener.onNetSuccess();
          }
        } else {
          if (mOnReceiverListener != null) {
            mOnReceiverListener.onNetFail();
          }
        }
      } else if ((wifiState != null && wifiState.isConnected())
          || (mobileState != null && mobileState.isConnected())) {
        if (mOnReceiverListener != null) {
          mOnReceiverListener.onNetSuccess();
        }
      } else {
        if (mOnReceiverListener != null) {
          mOnReceiverListener.onNetFail();
        }
      }
    } else if (isNetworkConnected(context)) {
      if (mOnReceiverListener != null) {
        mOnReceiverListener.onNetSuccess();
      }
    } else {
      if (mOnReceiverListener != null) {
        mOnReceiverListener.onNetFail();
      }
    }
  }

  /** 自定义接口 */
  public interface OnReceiverListener {
    void onNetSuccess();

    void onNetFail();
  }

  /**
   * 设置监听
   */
  public void setOnReceiverListener(OnReceiverListener listener) {
    this.mOnReceiverListener = listener;
  }

  /**
   * 检查网络是否连接
   */
  public static boolean isNetworkConnected(Context mContext) {
    if (mContext != null) {
      ConnectivityManager connMgr =
          (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo networkInfo = null;
      if (connMgr != null) {
        networkInfo = connMgr.getActiveNetworkInfo();
      }
      if (networkInfo != null) {
        return networkInfo.isConnected();
      }
    }

    return false;
  }
}
