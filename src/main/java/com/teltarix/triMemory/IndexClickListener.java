/*
 * Forwards a click to Task_Memory.onOptionClick with the clicked view and the option index fixed
 * when the listener was created.
 */
package com.teltarix.triMemory;

import android.view.View;

class IndexClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        activity.onOptionClick(v, index);
    }

    final Task_Memory activity;
    private final int index;

    IndexClickListener(Task_Memory activity, int i) {

        this.activity = activity;
        index = i;
    }
}
