/*
 * Holds a card's symbol and image resource id; loadBitmap decodes the scaled bitmap on the first
 * call and keeps it, ignoring later sizes.
 */
package com.teltarix.triMemory.game;

import android.app.Activity;
import android.graphics.Bitmap;

import com.teltarix.lib.graphics.BitmapLoader;

public class Card {

	public Card(Activity act, String sym, int imgId ){
		activity = act;
		symbol = sym;
		imageId = imgId;
	}

	public int imageId;
	public Bitmap bitmap;
	Activity activity;
	String symbol;
	
	public void loadBitmap( int w, int h) {
		if ( bitmap == null )
			bitmap = BitmapLoader.decodeScaled(activity, imageId, w, h);
	}

}
