/*
 * Forwards any click on its view to Task_Memory.handleAction, whichever view was clicked.
 */
package com.teltarix.triMemory;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        activity.handleAction();
    }

    final Task_Memory activity;

    ActionClickListener(Task_Memory activity) {

        this.activity = activity;
    }
}
