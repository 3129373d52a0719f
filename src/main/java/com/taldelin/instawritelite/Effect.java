/*
 * Five pixel effects, each of which copies the source into an int array with getPixels, rewrites
 * the array and builds a fresh ARGB_8888 bitmap from it. Hue filter, reflection and snow work
 * pixel by pixel. Mean removal and engrave share convolve and differ only in kernel and offset.
 */
package com.taldelin.instawritelite;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Random;

/**
 * The image effects of the effects list. Each one reads the source's pixels and returns a new
 * bitmap, so an immutable source (decoded from an asset) works too.
 */
public class Effect {

	/**
	 * Grey level added by engrave, so a flat area comes out mid grey.
	 */
	static final int ENGRAVE_OFFSET = 128;
	/**
	 * Snow falls only on pixels brighter than this (mean of red, green and blue).
	 */
	static final int SNOW_THRESHOLD = 128;
	/**
	 * One bright pixel in SNOW_DENSITY turns white, on average.
	 */
	static final int SNOW_DENSITY = 20;

	/**
	 * Multiplies each pixel's hue by level, wrapping around the colour wheel. Saturation, value
	 * and alpha stay.
	 */
	public static Bitmap applyHueFilter(Bitmap source, int level) {
		int w = source.getWidth();
		int h = source.getHeight();
		int[] pixels = new int[w * h];
		source.getPixels(pixels, 0, w, 0, 0, w, h);
		float[] hsv = new float[3];
		for (int i = 0; i < pixels.length; i++) {
			Color.colorToHSV(pixels[i], hsv);
			// Example: hue 50 at level 3 gives 150, and hue 200 gives 600 % 360 = 240. Level 1
			// keeps the picture; level 0 turns every hue to 0.
			hsv[0] = (hsv[0] * level) % 360;
			pixels[i] = Color.HSVToColor(Color.alpha(pixels[i]), hsv);
		}
		return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
	}

	/**
	 * The picture with its mirror image below it, twice as high. The mirror starts at a third of
	 * full alpha under the picture's last row and fades out towards the bottom.
	 */
	public static Bitmap applyReflection(Bitmap source) {
		int w = source.getWidth();
		int h = source.getHeight();
		// Twice the rows: getPixels fills the top half with stride w, and the loop below fills the
		// bottom half.
		int[] pixels = new int[w * h * 2];
		source.getPixels(pixels, 0, w, 0, 0, w, h);
		for (int j = 0; j < h; j++) {
			// Mirror row j copies source row h-1-j, so the row nearest the picture repeats its
			// last row. With h = 2 the fade is 85 then 42; integer division makes it 0 at the
			// bottom once h exceeds 85.
			int fade = 0x55 * (h - j) / h;
			for (int x = 0; x < w; x++) {
				int p = pixels[(h - 1 - j) * w + x];
				// Scales the pixel's own alpha and leaves its colour bits unchanged, so an opaque
				// pixel gets alpha 85 right under the picture.
				pixels[(h + j) * w + x] = (Color.alpha(p) * fade / 255) << 24 | (p & 0xFFFFFF);
			}
		}
		return Bitmap.createBitmap(pixels, w, h * 2, Bitmap.Config.ARGB_8888);
	}

	/**
	 * Turns bright pixels white at random, one in SNOW_DENSITY on average; dark pixels stay.
	 */
	public static Bitmap applySnowEffect(Bitmap source) {
		int w = source.getWidth();
		int h = source.getHeight();
		int[] pixels = new int[w * h];
		source.getPixels(pixels, 0, w, 0, 0, w, h);
		// Unseeded, so two calls on the same picture whiten different pixels.
		Random random = new Random();
		for (int i = 0; i < pixels.length; i++) {
			int p = pixels[i];
			// Strictly above 128: a grey of 0xC0 (192) can get snow, while 0x80 (128) never does.
			if ((Color.red(p) + Color.green(p) + Color.blue(p)) / 3 > SNOW_THRESHOLD
					&& random.nextInt(SNOW_DENSITY) == 0) {
				// Sets red, green and blue to 255 and keeps the alpha byte.
				pixels[i] = p | 0xFFFFFF;
			}
		}
		return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
	}

	/**
	 * Mean removal (sharpen): 9 times the pixel less its eight neighbours.
	 */
	public static Bitmap applyMeanRemoval(Bitmap source) {
		// The weights sum to 1, so a flat area keeps its value. At a step from 100 to 150, the
		// darker side gives 900 - 950 = -50, clamped to 0, and the brighter side gives 1350 - 1050
		// = 300, clamped to 255.
		return convolve(source, new int[][] { { -1, -1, -1 }, { -1, 9, -1 }, { -1, -1, -1 } }, 0);
	}

	/**
	 * Engrave: twice the pixel less twice its upper-left neighbour, on a grey of ENGRAVE_OFFSET.
	 */
	public static Bitmap engrave(Bitmap source) {
		// The weights sum to 0, so a flat area becomes 128. A pixel with red 120 under an
		// upper-left red of 100 gives 128 + 240 - 200 = 168.
		return convolve(source, new int[][] { { -2, 0, 0 }, { 0, 2, 0 }, { 0, 0, 0 } }, ENGRAVE_OFFSET);
	}

	/**
	 * 3x3 convolution of red, green and blue, each result plus offset and clamped to 0..255.
	 * Neighbours outside the picture repeat its edge pixels; alpha stays.
	 */
	private static Bitmap convolve(Bitmap source, int[][] kernel, int offset) {
		int w = source.getWidth();
		int h = source.getHeight();
		int[] in = new int[w * h];
		int[] out = new int[w * h];
		source.getPixels(in, 0, w, 0, 0, w, h);
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				// Each sum starts at offset, which is how engrave's grey gets added before
				// clamping.
				int r = offset, g = offset, b = offset;
				for (int ky = 0; ky < 3; ky++) {
					for (int kx = 0; kx < 3; kx++) {
						// Clamping the row and column repeats the edge pixels, so in a 1x1 picture
						// all nine taps read the same pixel.
						int p = in[Math.min(h - 1, Math.max(0, y + ky - 1)) * w
								+ Math.min(w - 1, Math.max(0, x + kx - 1))];
						r += kernel[ky][kx] * Color.red(p);
						g += kernel[ky][kx] * Color.green(p);
						b += kernel[ky][kx] * Color.blue(p);
					}
				}
				// Alpha comes from the centre pixel alone and never passes through the kernel.
				out[y * w + x] = Color.argb(Color.alpha(in[y * w + x]), clamp(r), clamp(g), clamp(b));
			}
		}
		return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
	}

	private static int clamp(int v) {
		return Math.min(255, Math.max(0, v));
	}
}
