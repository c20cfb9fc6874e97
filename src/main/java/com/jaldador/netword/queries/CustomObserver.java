/*
 * Base RxJava 1 observer that routes Data responses to subclass hooks and drives the host
 * activity's loading dialog. The fragment and activity-only constructors may show that activity's
 * alertDialog on its UI thread, and onCompleted and onError dismiss it. onNext passes code 200 to
 * onCustomNext, sends 401 and 200112 to the login screen, and hands other codes to onDefeated.
 * onError toasts network-type failures and sends HTTP 401 to login. Subclasses supply onCustomNext
 * and onDefeated and may override onSubscribeCustom and onErrorCustom.
 */
package com.jaldador.netword.queries;

import android.util.Log;
import android.widget.Toast;

import com.android.commonui.baseui.ActivityManager;
import com.android.commonui.baseui.BaseActivitySimple;
import com.android.commonui.baseui.BaseFragmentSimple;
import com.google.gson.JsonParseException;
import com.jaldador.netword.Data;
import com.jaldador.netword.callback.ClickCallBack;

import io.reactivex.disposables.Disposable;

import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

import retrofit2.HttpException;

import rx.Observer;

/**
 * 自定义请求处理回调方法
 */
public abstract class CustomObserver<T> implements Observer<T> {
    /**
     * Read only by the show runnables in the fragment and activity constructors.
     */
    private boolean dialogCancelable; // dialog 是否可以取消
    /**
     * Stays null when built from a fragment whose activity is not a BaseActivitySimple, or through
     * the callback or no-arg constructors; onError then uses ActivityManager.getLastActivity()
     * instead.
     */
    private BaseActivitySimple baseActivity;
    private ClickCallBack clickCallBack;

    /**
     * Stores the activity and flag but shows no dialog; a dialog already showing is still
     * dismissed in onCompleted or onError.
     */
    protected CustomObserver(BaseActivitySimple baseActivity, boolean dialogCancelable) {
        this.baseActivity = baseActivity;
        this.dialogCancelable = dialogCancelable;
    }

    protected CustomObserver(BaseFragmentSimple baseFragmentSimple) {
        if (baseFragmentSimple.getActivity() instanceof BaseActivitySimple) {
            this.baseActivity = (BaseActivitySimple) baseFragmentSimple.getActivity();
        }
        dialogCancelable = dialogCancelable;

        // The dialog is shown only if it is not already up, and the call is posted through
        // runOnUiThread because Android dialogs must be touched on the UI thread.
        if (this.baseActivity != null && this.baseActivity.alertDialog != null) {
            if (!this.baseActivity.alertDialog.isShowing()) {
                this.baseActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CustomObserver.this.baseActivity.alertDialog.setCancelable(dialogCancelable);
                        CustomObserver.this.baseActivity.alertDialog.show();
                    }
                });
            }
        }
    }

    /**
     * dialogCancelable is still unset here, so the runnable reads its default false and the dialog
     * cannot be cancelled.
     */
    protected CustomObserver(BaseActivitySimple baseActivity) {
        if (baseActivity != null) {
            this.baseActivity = baseActivity;
        }
        if (baseActivity != null && baseActivity.alertDialog != null) {
            if (!baseActivity.alertDialog.isShowing()) {
                baseActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        baseActivity.alertDialog.setCancelable(dialogCancelable);
                        baseActivity.alertDialog.show();
                    }
                });
            }
        }
    }


    /**
     * Stores only the callback; with no baseActivity, dismissDialog does nothing.
     */
    protected CustomObserver(ClickCallBack clickCallBack) {
        this.clickCallBack = clickCallBack;
    }

    protected CustomObserver() {
    }

    /**
     * Forwards to the onSubscribeCustom hook; rx.Observer declares no onSubscribe, so this runs
     * only when called directly.
     */
    public void onSubscribe(Disposable d) {
        onSubscribeCustom(d);
    }

    @Override
    public void onNext(T t) {
        // Results that are not Data, including null, go straight to onCustomNext with no code
        // check.
        if (t != null && t instanceof Data) {
            Data data = (Data) t;
            if (data != null && data.code == 200) {
                onCustomNext(t);
            } else if (data != null && 401 == data.code) {
                ActivityManager.jump2LoginActvity();
            } else if (data != null && 200112 == data.code) {
                ActivityManager.jump2LoginActvity();
            } else if (data != null && 200604 == data.code) {
                // 200604 reaches onDefeated as the literal text "200604", with no toast.
                onDefeated("200604");
            } else {
                // Any other code calls onDefeated with the server message, then shows a long toast
                // on the top activity's UI thread; the try guards only the posting of the
                // runnable.
                onDefeated(data.message);
                if (ActivityManager.getLastActivity() != null) {
                    try {
                        ActivityManager.getLastActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ActivityManager.getLastActivity().showLongToast(data.message);
                            }
                        });
                    } catch (Exception e) {

                    }
                }
            }
        } else {
            onCustomNext(t);
        }
    }

    @Override
    public void onError(Throwable e) {
        // The dialog is dismissed before the subclass hook runs; onDefeated is never called for
        // errors.
        dismissDialog();
        onErrorCustom(e);
        Log.e("bhb", "onError: " + e.toString());

        if (baseActivity != null) {

            // Interrupted I/O (which includes socket timeouts), socket, unknown-host, JSON-parse
            // and timeout errors get a network toast; other errors are only logged.
            if (e instanceof InterruptedIOException || e instanceof SocketException || e instanceof UnknownHostException
                    || e instanceof JsonParseException|| e instanceof TimeoutException) {
                Toast.makeText(baseActivity, "网络连接错误", Toast.LENGTH_LONG).show();
            } else {
                Log.i("bhb", e.toString());
            }
        }else {
            // Without a host activity the toast goes to the top activity, and other errors are not
            // logged in this branch.
            if(ActivityManager.getLastActivity()!=null){
                if (e instanceof InterruptedIOException || e instanceof SocketException || e instanceof UnknownHostException
                        || e instanceof JsonParseException|| e instanceof TimeoutException) {
                    Toast.makeText(ActivityManager.getLastActivity(), "网络连接错误", Toast.LENGTH_LONG).show();
                }
            }
        }

        // Checked after the toast branches, so an HTTP 401 opens login whether or not there is a
        // host activity.
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            if(httpException.code()==401){
                ActivityManager.jump2LoginActvity();
            }
        }

    }

    @Override
    public void onCompleted() {
        dismissDialog();

    }

    private void dismissDialog() {
        if (baseActivity != null) {
            // The dialog of a destroyed activity is left untouched.
            if (baseActivity.isDestroyed()) {
                return;
            }
            if (baseActivity != null && baseActivity.alertDialog != null) {
                if (baseActivity.alertDialog != null && baseActivity.alertDialog.isShowing()) {
                    baseActivity.alertDialog.dismiss();
                }
            }
        }
    }

    /**
     * 正确返回信息，
     */
    protected abstract void onCustomNext(T result);

    protected void onSubscribeCustom(Disposable disposable) {

    }

    protected abstract void onDefeated(String msg);

    protected void onErrorCustom(Throwable throwable) {

    }

}
