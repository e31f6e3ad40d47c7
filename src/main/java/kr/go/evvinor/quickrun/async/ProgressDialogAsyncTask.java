/*
 * Runs an AsyncTask behind a progress dialog. The constructor builds the dialog, onPreExecute
 * shows it on the main thread before the background work, and onPostExecute dismisses it once the
 * result arrives. Subclasses overriding either method must call super to keep the dialog in step.
 */
package kr.go.evvinor.quickrun.async;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

/**
 * An AsyncTask that shows a progress dialog with the given message while it runs.
 */
public abstract class ProgressDialogAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    private ProgressDialog dialog;

    public ProgressDialogAsyncTask(Activity activity, String msg) {
        dialog = new ProgressDialog(activity);
        dialog.setMessage(msg);
        // The dialog can't be cancelled, so back does not hide it while work runs.
        dialog.setCancelable(false);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog.show();
    }

    @Override
    protected void onPostExecute(Result result) {
        super.onPostExecute(result);
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
