/*
 * Carries the arguments of one data request and finishes it when the reply arrives. It dismisses
 * the busy dialog, then passes a non-null result to MyApplication.dataAdd with the stored type and
 * callback, or shows the retry toast. A JsonSyntaxException from dataAdd is not caught here.
 */
package com.velrovia.cricketbdlivet;

import android.content.Context;

import com.alnera.asyntask.AsyncResponse;
import com.alnera.utils.BusyDialog;
import com.alnera.utils.PromptRunnable;

class ResponseHandler implements AsyncResponse {
    final Context con;
    final MyApplication app;
    final int type;
    final BusyDialog busy;
    final PromptRunnable postRun;

    ResponseHandler(MyApplication app, BusyDialog busyDialog,Context con, int type, PromptRunnable postRun) {
        this.app=app;
        this.busy=busyDialog;
        this.con=con;
        this.type=type;
        this.postRun=postRun;

    }

    @Override
    public void processFinish(String result) {
        if (busy != null)   {
            busy.dismis();
        }
        if (result != null) {
            app.dataAdd(result,con,type, postRun);
        } else {
            app.showToast(con,"Please Try Again Later.");
        }
    }
}
