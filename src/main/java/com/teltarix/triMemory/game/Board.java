/*
 * Runs one memory game: it sizes the grid from game type and level, deals shuffled cards from
 * LetterSet picks and tracks each card as hidden, open or matched. resize decodes the card and
 * back bitmaps and stores the size that restart reuses, so it must run before restart. checkMatch
 * and hideUnmatched move cards between states while gameState follows, and the views array, filled
 * outside this class, must be complete before restart or hideUnmatched runs. A new GameSession is
 * made for each deal and told when the last group is matched.
 */
package com.teltarix.triMemory.game;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.View;

import com.teltarix.lib.graphics.BitmapLoader;
import com.teltarix.triMemory.R;

import java.util.HashSet;
import java.util.Set;

public class Board {
	
	public int rows;
	public int cols;
	/**
	 * Count of distinct symbols dealt, so in game 3 it counts triples, not pairs.
	 */
	public int pairCount;
	/**
	 * Always pairCount times matchCount, e.g. game 3 level 8 gives 14 * 3 = 42.
	 */
	public int cardCount;
	public int matchCount;
	int width;
	int height;
	/**
	 * In games 1 and 3 one Card object fills two or three slots, so its bitmap is decoded once and
	 * shared.
	 */
	public Card[] cards;
	// card states: 1 hidden, 2 open, 3 matched
	public int[] states;
	public View[] views;
	public GameSession tracker;
	// game states: 1 ready, 2 in progress, 3 mismatch shown, 4 complete
	public int gameState;
	Activity activity;
	public int gameType;
	public int level;
	public Bitmap backBitmap;
	MediaPlayer clickSound;
	MediaPlayer clapSound;

	public Board( Activity act, int game, int lvl ) {
		activity = act;
		// An unlisted level leaves pairCount at 0, giving an empty board. The grid can hold more
		// slots than cards: game 3 level 4 has 4 x 5 = 20 slots for 6 * 3 = 18 cards, and level 6
		// has 28 slots for 27.
		switch( game ) {
		case 1:
		case 2:
			switch( lvl) {
			case 1:
				pairCount = 3;
				rows = 2;
				cols = 3;
				break;
			case 2:
				pairCount = 6;
				rows = 3;
				cols = 4;
				break;
			case 3:
				pairCount = 8;
				rows = 4;
				cols = 4;
				break;
			case 4:
				pairCount = 10;
				rows = 4;
				cols = 5;
				break;
			}
			matchCount = 2;
			cardCount = matchCount * pairCount;
			break;
		case 3:
			switch( lvl) {
			case 1:
				pairCount = 3;
				rows = 3;
				cols = 3;
				break;
			case 2:
				pairCount = 4;
				rows = 3;
				cols = 4;
				break;
			case 3:
				pairCount = 5;
				rows = 3;
				cols = 5;
				break;
			case 4:
				pairCount = 6;
				rows = 4;
				cols = 5;
				break;
			case 5:
				pairCount = 8;
				rows = 4;
				cols = 6;
				break;
			case 6:
				pairCount = 9;
				rows = 4;
				cols = 7;
				break;
			case 7:
				pairCount = 10;
				rows = 5;
				cols = 6;
				break;
			case 8:
				pairCount = 14;
				rows = 6;
				cols = 7;
				break;
			}
			matchCount = 3;
			cardCount = pairCount * 3;
			break;
		}

		gameType = game;
		level = lvl;
		cards = new Card[cardCount];
		states = new int[cardCount];
		views = new View[cardCount];
		for (int i = 0; i < cardCount; i++) {
			states[i] = 1;
		}
		
		switch( game ) {
		case 1:
			dealPairs();
			break;
		case 2:
			dealLetterImagePairs();
			break;
		case 3:
			dealTriples();
			break;
		}
		
		// Made after dealing, with loadBestScores called before gameState becomes ready.
		tracker = new GameSession( act, game, lvl);
		tracker.loadBestScores();
		gameState = 1;
		
		clickSound = MediaPlayer.create(act, R.raw.au_eff_click);
		clapSound = MediaPlayer.create(act, R.raw.au_eff_claps);
	}
	
	private void playClick() {
		clickSound.start();
	}
	
	private void playClap() {
		clapSound.start();
	}
	
	/**
	 * Gives back both sounds once the game's screen is gone
	 */
	public void release() {
		clickSound.release();
		clapSound.release();
	}
	
	public void dealPairs() {
		Set<Integer> repeatFilter = new HashSet<Integer>();
		int letterCode;
		String letter;
		int index = 0;
		
		// Draws pairCount distinct codes from 0 to 25 by retrying repeats, so pairCount must not
		// exceed 26; adding 65 maps 0 to 'A' and 25 to 'Z'.
		for( int i = 0; i < pairCount; i++ ) {
			do {
				letterCode = (int) (Math.random() * 26 );
			} while( repeatFilter.contains( letterCode ));
			
			repeatFilter.add( letterCode );
			// Picks one of the letter's four word and image slots.
			int itemIndex = (int) (Math.random() * 4 );
			letterCode += 65;
			letter = Character.toString( Character.toChars(letterCode)[0] );
			LetterSet set = new LetterSet( activity, letter.charAt(0) );
			set.populate();
			Card c = new Card( activity, set.words[itemIndex], set.images[itemIndex] );
			// Both slots hold the same Card, so checkMatch sees its word, e.g. "CAT", twice.
			cards[index++] = c;
			cards[index++] = c;
		}
		
		shuffle();
	}
	
	/**
	 * Card.loadBitmap decodes only when a card has no bitmap yet, so a second call with a new size
	 * rescales just the back image.
	 */
	public void resize( int w, int h ) {
		height = h;
		width = w;
		
		// reload all cards
		for( Card c : cards )
			c.loadBitmap(w,h);
		
		backBitmap = BitmapLoader.decodeScaled(activity, R.drawable.card_back, w, h);
	}
	
	public void dealTriples() {
		Set<Integer> repeatFilter = new HashSet<Integer>();
		int letterCode;
		String letter;
		int index = 0;
		
		for( int i = 0; i < pairCount; i++ ) {
			do {
				letterCode = (int) (Math.random() * 26 );
			} while( repeatFilter.contains( letterCode ));
			
			repeatFilter.add( letterCode );
			int itemIndex = (int) (Math.random() * 4 );
			letterCode += 65;
			letter = Character.toString( Character.toChars(letterCode)[0] );
			LetterSet set = new LetterSet( activity, letter.charAt(0) );
			set.populate();
			Card c = new Card( activity, set.words[itemIndex], set.images[itemIndex] );
			cards[index++] = c;
			cards[index++] = c;
			cards[index++] = c;
		}
		
		shuffle();
	}
	
	public void dealLetterImagePairs() {
		Set<Integer> repeatFilter = new HashSet<Integer>();
		int letterCode;
		String letter;
		int index = 0;
		
		for( int i = 0; i < pairCount; i++ ) {
			do {
				letterCode = (int) (Math.random() * 26 );
			} while( repeatFilter.contains( letterCode ));
			
			repeatFilter.add( letterCode );
			int itemIndex = (int) (Math.random() * 4 );
			letterCode += 65;
			letter = Character.toString( Character.toChars(letterCode)[0] );
			LetterSet set = new LetterSet( activity, letter.charAt(0) );
			set.populate();
			// Two separate Cards share the letter as symbol, so a letter card matches the picture
			// card of that letter; the first takes its image id from set.size.
			Card c = new Card( activity, letter , set.size );
			Card c2 = new Card( activity, letter , set.images[itemIndex] );
			cards[index++] = c;
			cards[index++] = c2;
		}
		
		shuffle();
	}
	
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	/**
	 * Call to re-create game state in the same level
	 */
	public void restart() {
		for (int i = 0; i < cardCount; i++) 
			states[i] = 1;
		switch( gameType ) {
		case 1:
			dealPairs();
			break;
		case 2:
			dealLetterImagePairs();
			break;
		case 3:
			dealTriples();
			break;
		}
		// Decodes bitmaps for the newly dealt cards at the stored size, which holds values only
		// once resize has run.
		resize(width, height);
		
		tracker = new GameSession( activity, gameType, level);
		tracker.loadBestScores();
		gameState = 1;
		
		int sdk = android.os.Build.VERSION.SDK_INT;
		// Every view goes back to the card back; API levels below 16 only offer
		// setBackgroundDrawable.
		for (int i = 0; i < cardCount; i++) {
			if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
				views[i].setBackgroundDrawable(new BitmapDrawable(activity.getResources(), backBitmap));
			} else {
				views[i].setBackground(new BitmapDrawable(activity.getResources(), backBitmap));
			}
		}
		
	}

	public void shuffle() {
		int swapIndex;
		Card temp;
		// Four passes, each swapping every position with a random one; how many copies each symbol
		// has stays the same.
		for( int i = 0; i < 4; i++ ) {
			for( int j = 0; j < cardCount; j++ ) {
				swapIndex = (int)(Math.random() * cardCount);
				temp = cards[swapIndex];
				cards[swapIndex] = cards[j];
				cards[j] = temp;
			}
		}
	}
	
	public boolean checkMatch() {
		int selectedCount = 0;
		String answer = "";
		boolean mismatch = false;
		
		for( int i = 0; i < cardCount; i++ ) {
			if( states[i] == 2 ) {
				selectedCount++;
				// The first open card's symbol becomes the answer, which relies on symbols being
				// non-empty, as all dealt letters and words are.
				if( answer.equals("")) {
					answer = cards[i].symbol;
				} else if( !answer.equals( cards[i].symbol )) {
					mismatch = true;
				}
			}
		}
		
		// Example in game 3: open "CAT", "CAT", "COW" gives 3 selected with a mismatch, so
		// gameState becomes 3 and false is returned; the cards stay open until hideUnmatched.
		if( selectedCount == matchCount && mismatch == true ) {
			gameState = 3;
			return false;
		}
		
		if( selectedCount == matchCount ) {
			playClick();
			for( int i = 0; i < cardCount; i++ ) {
				if( states[i] == 2 ) {
					states[i] = 3;
				}
			}
			
			// Assumes complete, then drops back to in progress at the first card not yet matched.
			gameState = 4;
			for( int i = 0; i < cardCount; i++ ) 
				if( states[i] != 3 ) {
					gameState = 2;
					break;
				}
			
			if( gameState == 4 ) {
				tracker.finishGame();
				playClap();
			}
			
			return true;
		}
		
		// Fewer than matchCount open cards change nothing and still return true.
		return true;
	}
	
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	/**
	 * Clears up cards that don't match and re-sets game state
	 */
	public void hideUnmatched() {
		int sdk = android.os.Build.VERSION.SDK_INT;
		for( int i = 0; i < cardCount; i++ ) {
			// Only open cards flip back; matched ones keep their faces.
			if( states[i] == 2 ) {
				states[i] = 1;
				if (sdk < android.os.Build.VERSION_CODES.JELLY_BEAN) {
					views[i].setBackgroundDrawable(new BitmapDrawable(activity.getResources(), backBitmap));
				} else {
					views[i].setBackground(new BitmapDrawable(activity.getResources(), backBitmap));
				}
			}
		}
		
		// Moves from mismatch shown back to in progress; any other state is left alone.
		if( gameState == 3 )
			gameState = 2;
	}

}
