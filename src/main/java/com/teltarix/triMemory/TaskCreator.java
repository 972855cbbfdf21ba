/*
 * Parcelable.Creator that rebuilds a Task through its Parcel constructor and makes typed Task
 * arrays, so Tasks can travel in Intent extras such as the one BoardGestureListener sends.
 */
package com.teltarix.triMemory;

import android.os.Parcel;
import android.os.Parcelable;

class TaskCreator implements Parcelable.Creator {
    public Task createTask(Parcel source) {
        return new Task(source);
    }

    public Task[] createTaskArray(int size) {
        return new Task[size];
    }

    public Object createFromParcel(Parcel source) {

        return createTask(source);
    }

    public Object[] newArray(int size) {

        return createTaskArray(size);
    }
}
