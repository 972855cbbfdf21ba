package com.teltarix.triMemory;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One task handed to a game activity: the game type, its question (the level) and the answer
 * that the activity hands back.
 */
public class Task implements Parcelable {
    /**
     * Android finds the creator by this exact public static field name.
     */
    public static final TaskCreator CREATOR = new TaskCreator();

    int type;
    int game;
    String question;
    String answer;
    int score;
    int time;

    Task(int type, int game, String question, String answer, int score, int time) {
        this.type = type;
        this.game = game;
        this.question = question;
        this.answer = answer;
        this.score = score;
        this.time = time;
    }

    /**
     * Fields are read in the order writeToParcel writes them, so a change to one must be made to
     * the other.
     */
    Task(Parcel in) {
        type = in.readInt();
        game = in.readInt();
        question = in.readString();
        answer = in.readString();
        score = in.readInt();
        time = in.readInt();
    }

    public int describeContents() {
        // The parcel carries no file descriptors.
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(type);
        out.writeInt(game);
        out.writeString(question);
        out.writeString(answer);
        out.writeInt(score);
        out.writeInt(time);
    }
}
