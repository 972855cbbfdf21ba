/*
 * Submits an empty string as the answer through Task_Memory.submitAnswer whenever its view is
 * clicked.
 */
package com.teltarix.triMemory;

import android.view.View;

class BlankClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        activity.submitAnswer("");
    }

    final Task_Memory activity;

    BlankClickListener(Task_Memory activity) {

        this.activity = activity;
    }


}
