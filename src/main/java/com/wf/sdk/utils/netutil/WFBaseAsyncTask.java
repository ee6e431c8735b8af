/*
 * The loading dialog exists only when the constructor asks for it; it is shown in onPreExecute and
 * dismissed in both onPostExecute and onCancelled, so a run that finishes or is cancelled closes
 * it. doInBackground returns null unless a subclass overrides it.
 */
package com.wf.sdk.utils.netutil;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.wf.sdk.base.dialog.ProgressLoadingDialog;

/**
 * 异步任务基类：可选的加载框，可取消时关闭加载框即取消任务
 */
public class WFBaseAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    protected Context mContext;
    private ProgressLoadingDialog progressDialog;

    public WFBaseAsyncTask(Context context) {
        // No dialog is built, so progressDialog stays null and the show and dismiss steps do
        // nothing.
        this(context, false, false);
    }

    public WFBaseAsyncTask(Context context, boolean showProgressDialog, boolean cancelAble) {
        mContext = context;
        if (showProgressDialog) {
            progressDialog = new ProgressLoadingDialog(context);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // cancel(true) may also interrupt the worker; AsyncTask then runs onCancelled
                    // rather than onPostExecute.
                    cancel(true);
                }
            });
            progressDialog.setCancelable(cancelAble);
        }
    }

    @Override
    protected void onPreExecute() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    @Override
    protected Result doInBackground(Params... params) {
        return null;
    }

    @Override
    protected void onPostExecute(Result result) {
        dismissDialog();
    }

    @Override
    protected void onCancelled() {
        dismissDialog();
    }

    private void dismissDialog() {
        // The isShowing check skips a dialog that is already closed, for example by the user
        // cancelling it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
