/*
 * Maps one capital letter to four item words and their drawable resource ids, filled in by
 * populate from a fixed switch. Board makes one per chosen letter, calls populate, and reads a
 * single slot from 0 to 3, using the word as a card's symbol in games 1 and 3 and only the image
 * in the letter and picture game. Slot i of words always goes with slot i of images.
 */
package com.teltarix.triMemory.game;

import android.app.Activity;

import com.teltarix.triMemory.R;

public class LetterSet {
	
	/**
	 * The constructor only stores the letter and makes empty four-slot arrays; populate must run
	 * before any slot is read, or words hold null and images 0.
	 */
	public LetterSet( Activity act, char ltr ) {
		letter = ltr;
		activity = act;
		// Fixed at four slots; a case writing a fifth item would throw
		// ArrayIndexOutOfBoundsException.
		words = new String[4];
		images = new int[4];
	}
	
	Activity activity;
	public String[] words;
	public int[] images;
	public int added = 0;
	public int  size;
	/**
	 * Chosen once in the constructor; populate switches on it, so a lower-case letter selects no
	 * case.
	 */
	char letter;
	
	/**
	 * Only the capitals 'A' to 'Z' are handled. Any other char leaves the array entries unset and added
	 * at 0. Each call adds 4 to added, so calling it twice leaves added at 8 even though only four
	 * slots exist.
	 */
	public void populate() {
		// Each case writes exactly four slots, so Board's index from 0 to 3 always lands on a set
		// word and image for letters 'A' to 'Z', the only codes Board produces.
		switch( letter ) {
		case 'A':
			// Every word starts with its case's letter, and Board uses each letter once per deal,
			// so no two items in a deal share a word and checkMatch cannot pair different items.
			words[0] = "APPLE";
			added++;
			// These are build-time resource ids; Card hands them to BitmapLoader.decodeScaled when
			// its bitmap is first loaded.
			images[0] = R.drawable.card_apple;
			
			words[1] = "ANT";
			added++;
			images[1] = R.drawable.card_ant;
			
			words[2] = "ACORN";
			added++;
			images[2] = R.drawable.card_acorn;
			
			words[3] = "AXE";
			added++;
			images[3] = R.drawable.card_axe;
			// Each break keeps the next case from overwriting all four slots, which would give
			// letter 'A' the 'B' items.
			break;
		case 'B':
			words[0] = "BEAR";
			added++;
			images[0] = R.drawable.card_bear;
			
			words[1] = "BUS";
			added++;
			images[1] = R.drawable.card_bus;
			
			words[2] = "BALL";
			added++;
			images[2] = R.drawable.card_ball;
			
			words[3] = "BEE";
			added++;
			images[3] = R.drawable.card_bee;
			break;
		case 'C':
			words[0] = "CAR";
			added++;
			images[0] = R.drawable.card_car;
			
			words[1] = "CAT";
			added++;
			images[1] = R.drawable.card_cat;
			
			words[2] = "CAKE";
			added++;
			images[2] = R.drawable.card_cake;
			
			words[3] = "COW";
			added++;
			images[3] = R.drawable.card_cow;
			break;
		case 'D':
			words[0] = "DUCK";
			added++;
			images[0] = R.drawable.card_duck;
			
			words[1] = "DOG";
			added++;
			images[1] = R.drawable.card_dog;
			
			words[2] = "DOOR";
			added++;
			images[2] = R.drawable.card_door;
			
			words[3] = "DRUM";
			added++;
			images[3] = R.drawable.card_drum;
			break;
		case 'E':
			words[0] = "EGG";
			added++;
			images[0] = R.drawable.card_egg;
			
			words[1] = "EAGLE";
			added++;
			images[1] = R.drawable.card_eagle;
			
			words[2] = "EYE";
			added++;
			images[2] = R.drawable.card_eye;
			
			// Words run from one letter ("X") up to ten ("VEGETABLES"); length plays no part,
			// since matching only compares strings for equality.
			words[3] = "ELEPHANT";
			added++;
			images[3] = R.drawable.card_elephant;
			break;
		case 'F':
			words[0] = "FROG";
			added++;
			images[0] = R.drawable.card_frog;
			
			words[1] = "FLOWER";
			added++;
			images[1] = R.drawable.card_flower;
			
			words[2] = "FOX";
			added++;
			images[2] = R.drawable.card_fox;
			
			words[3] = "FIRE";
			added++;
			images[3] = R.drawable.card_fire;
			break;
		case 'G':
			words[0] = "GOAT";
			added++;
			images[0] = R.drawable.card_goat;
			
			words[1] = "GUITAR";
			added++;
			images[1] = R.drawable.card_guitar;
			
			words[2] = "GRAPES";
			added++;
			images[2] = R.drawable.card_grapes;
			
			words[3] = "GIRAFFE";
			added++;
			images[3] = R.drawable.card_giraffe;
			break;
		case 'H':
			words[0] = "HORSE";
			added++;
			images[0] = R.drawable.card_horse;
			
			words[1] = "HOUSE";
			added++;
			images[1] = R.drawable.card_house;
			
			words[2] = "HIPPO";
			added++;
			images[2] = R.drawable.card_hippo;
			
			words[3] = "HAT";
			added++;
			images[3] = R.drawable.card_hat;
			break;
		case 'I':
			words[0] = "IGUANA";
			added++;
			images[0] = R.drawable.card_iguana;
			
			words[1] = "IGLOO";
			added++;
			images[1] = R.drawable.card_igloo;
			
			words[2] = "INK";
			added++;
			images[2] = R.drawable.card_ink;
			
			words[3] = "ICE";
			added++;
			images[3] = R.drawable.card_ice;
			break;
		case 'J':
			words[0] = "JUICE";
			added++;
			images[0] = R.drawable.card_juice;
			
			words[1] = "JAR";
			added++;
			images[1] = R.drawable.card_jar;
			
			words[2] = "JAGUAR";
			added++;
			images[2] = R.drawable.card_jaguar;
			
			words[3] = "JET";
			added++;
			images[3] = R.drawable.card_jet;
			break;
		case 'K':
			words[0] = "KEY";
			added++;
			images[0] = R.drawable.card_key;
			
			words[1] = "KITE";
			added++;
			images[1] = R.drawable.card_kite;
			
			words[2] = "KOALA";
			added++;
			images[2] = R.drawable.card_koala;
			
			words[3] = "KING";
			added++;
			images[3] = R.drawable.card_king;
			break;
		case 'L':
			words[0] = "LEMON";
			added++;
			images[0] = R.drawable.card_lemon;
			
			words[1] = "LION";
			added++;
			images[1] = R.drawable.card_lion;
			
			words[2] = "LEAF";
			added++;
			images[2] = R.drawable.card_leaf;
			
			words[3] = "LADDER";
			added++;
			images[3] = R.drawable.card_ladder;
			break;
		case 'M':
			words[0] = "MELON";
			added++;
			images[0] = R.drawable.card_melon;
			
			words[1] = "MANGO";
			added++;
			images[1] = R.drawable.card_mango;
			
			words[2] = "MOUSE";
			added++;
			images[2] = R.drawable.card_mouse;
			
			words[3] = "MILK";
			added++;
			images[3] = R.drawable.card_milk;
			break;
		case 'N':
			words[0] = "NUT";
			added++;
			images[0] = R.drawable.card_nut;
			
			words[1] = "NAIL";
			added++;
			images[1] = R.drawable.card_nail;
			
			words[2] = "NET";
			added++;
			images[2] = R.drawable.card_net;
			
			words[3] = "NEST";
			added++;
			images[3] = R.drawable.card_nest;
			break;
		case 'O':
			words[0] = "ORANGE";
			added++;
			images[0] = R.drawable.card_orange;
			
			words[1] = "OWL";
			added++;
			images[1] = R.drawable.card_owl;
			
			words[2] = "ONION";
			added++;
			images[2] = R.drawable.card_onion;
			
			words[3] = "OLIVE";
			added++;
			images[3] = R.drawable.card_olive;
			break;
		case 'P':
			// Slot order carries no ranking; Board draws the index as Math.random() * 4 cast to
			// int, so each of the four items is equally likely.
			words[0] = "PEN";
			added++;
			images[0] = R.drawable.card_pen;
			
			words[1] = "PEAR";
			added++;
			images[1] = R.drawable.card_pear;
			
			words[2] = "PIG";
			added++;
			images[2] = R.drawable.card_pig;
			
			words[3] = "PIANO";
			added++;
			images[3] = R.drawable.card_piano;
			break;
		case 'Q':
			words[0] = "QUEEN";
			added++;
			images[0] = R.drawable.card_queen;
			
			words[1] = "QUESTION";
			added++;
			images[1] = R.drawable.card_question;
			
			words[2] = "QUAIL";
			added++;
			images[2] = R.drawable.card_quail;
			
			words[3] = "QUARTER";
			added++;
			images[3] = R.drawable.card_quarter;
			break;
		case 'R':
			words[0] = "RING";
			added++;
			images[0] = R.drawable.card_ring;
			
			words[1] = "RABBIT";
			added++;
			images[1] = R.drawable.card_rabbit;
			
			words[2] = "ROSE";
			added++;
			images[2] = R.drawable.card_rose;
			
			words[3] = "RHINO";
			added++;
			images[3] = R.drawable.card_rhino;
			break;
		case 'S':
			words[0] = "SNAKE";
			added++;
			images[0] = R.drawable.card_snake;
			
			words[1] = "SUN";
			added++;
			images[1] = R.drawable.card_sun;
			
			words[2] = "SOCKS";
			added++;
			images[2] = R.drawable.card_socks;
			
			words[3] = "SNAIL";
			added++;
			images[3] = R.drawable.card_snail;
			break;
		case 'T':
			words[0] = "TABLE";
			added++;
			images[0] = R.drawable.card_table;
			
			words[1] = "TOMATO";
			added++;
			images[1] = R.drawable.card_tomato;
			
			words[2] = "TIGER";
			added++;
			images[2] = R.drawable.card_tiger;
			
			words[3] = "TURTLE";
			added++;
			images[3] = R.drawable.card_turtle;
			break;
		case 'U':
			words[0] = "UMBRELLA";
			added++;
			images[0] = R.drawable.card_umbrella;
			
			words[1] = "UNICORN";
			added++;
			images[1] = R.drawable.card_unicorn;
			
			words[2] = "UNDERWEAR";
			added++;
			images[2] = R.drawable.card_underwear;
			
			words[3] = "UNIFORM";
			added++;
			images[3] = R.drawable.card_uniform;
			break;
		// The same four-slot pattern repeats for every letter; adding an item means replacing a
		// slot, not appending, since the arrays stay at length 4.
		case 'V':
			words[0] = "VIOLIN";
			added++;
			images[0] = R.drawable.card_violin;
			
			words[1] = "VAN";
			added++;
			images[1] = R.drawable.card_van;
			
			words[2] = "VEGETABLES";
			added++;
			images[2] = R.drawable.card_vegetables;
			
			words[3] = "VEST";
			added++;
			images[3] = R.drawable.card_vest;
			break;
		case 'W':
			words[0] = "WATER";
			added++;
			images[0] = R.drawable.card_water;
			
			words[1] = "WATCH";
			added++;
			images[1] = R.drawable.card_watch;
			
			words[2] = "WINDOW";
			added++;
			images[2] = R.drawable.card_window;
			
			words[3] = "WHEEL";
			added++;
			images[3] = R.drawable.card_wheel;
			break;
		case 'X':
			words[0] = "XRAY";
			added++;
			images[0] = R.drawable.card_xray;
			
			words[1] = "XYLOPHONE";
			added++;
			images[1] = R.drawable.card_xylophone;
			
			// The space stays part of the word, so this card's symbol is "XMAS TREE" with the
			// space, compared exactly.
			words[2] = "XMAS TREE";
			added++;
			images[2] = R.drawable.card_xmastree;
			
			// A one-letter word is allowed; in game 2 the letter card's symbol is the letter too,
			// but there Board takes only images from this set, so the two cannot mix.
			words[3] = "X";
			added++;
			images[3] = R.drawable.card_x;
			break;
		case 'Y':
			// Punctuation is kept as well: the symbol is "YO-YO" with its hyphen.
			words[0] = "YO-YO";
			added++;
			images[0] = R.drawable.card_yoyo;
			
			words[1] = "YOGURT";
			added++;
			images[1] = R.drawable.card_yogurt;
			
			words[2] = "YARN";
			added++;
			images[2] = R.drawable.card_yarn;
			
			words[3] = "YAK";
			added++;
			images[3] = R.drawable.card_yak;
			break;
		// 'Z' is the last case; Board's codes 65 to 90 cover exactly 'A' to 'Z', so every letter
		// Board asks for fills all four slots.
		case 'Z':
			words[0] = "ZEBRA";
			added++;
			images[0] = R.drawable.card_zebra;
			
			words[1] = "ZOO";
			added++;
			images[1] = R.drawable.card_zoo;
			
			words[2] = "ZIP";
			added++;
			images[2] = R.drawable.card_zip;
			
			words[3] = "ZERO";
			added++;
			images[3] = R.drawable.card_zero;
			break;
		}
			
	}

}
