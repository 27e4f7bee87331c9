/*
 * Calls DisplayUtil.doPic on the first path passed to execute, on a background thread, and returns
 * the whole argument array as the result.
 */
package com.DalvaVo.campus.AsyncTask;

import android.os.AsyncTask;

import com.DalvaVo.campus.utils.DisplayUtil;

public class CompressPicAsyncTask extends AsyncTask<String,Object,Object>{

    @Override
    protected Object doInBackground(String... params) {
        String path = params[0];
        DisplayUtil.doPic(path);

        return params;
    }
}
