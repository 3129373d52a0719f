/*
 * Runs a one-screen editor that stacks a square background image, a semi-transparent overlay image
 * and a styled text view inside one frame, then renders that frame to a JPEG in the public DCIM
 * folder to save or share it. onCreate sizes every layer to the display width, wires the buttons
 * and leaves the thumbnail panel collapsed. The panel works in one of two modes held in iFx:
 * background (0) fills imageView and overlay (1) fills imageView2. Both modes load thumbnails and
 * full images through getBitmapFromAsset, using paths built from the current page. The mode flag,
 * page counters and chosen-image fields are shared by the click handlers, RicaricaBackground,
 * CaricaBackgroundBig and goClickEffect, so handlers update them before reloading. Most actions
 * clear bPressBack, which onKeyDown uses so that only two back presses in a row exit.
 */
package com.taldelin.instawritelite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.ClipboardManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Keeps nearly all editor state in fields. The static ones (the image views, bitmaps, width and
 * chosen image) belong to the class rather than to one activity instance, so they stay set while
 * the process lives.
 */
public class MainActivity extends Activity {
	
	/**
	 * Request code that takePhoto passes to startActivityForResult and onActivityResult matches;
	 * CHOOSE_PICTURE has the same role for choosePhoto.
	 */
	public static final int TAKE_PICTURE = 0;
    public static final int CHOOSE_PICTURE = 1;
    /**
     * File URI where the camera or picker is told to write its result. takePhoto and choosePhoto
     * set it before launching, onActivityResult reads the bitmap back from it, and the save
     * handler clears it.
     */
    public static Uri imageUri;
    
    /**
     * Ad banner, loaded once in onCreate and then raised above the other children of its parent.
     */
    protected AdView adView;
    
    /**
     * Thumbnail panel. Its layout width is 0 while collapsed (nascosto == 1) and WRAP_CONTENT
     * while open (nascosto == 0).
     */
    ScrollView scVerticale;
    
    /**
     * Background layer. imageView2 is the overlay layer drawn above it with the alpha held in
     * opacity.
     */
    public static ImageView imageView;
    public static ImageView imageView2;
    
    /**
     * Source image for the effects: an asset path such as imagebig/bcg_5.jpg while iImageCapture
     * is 0, or the bare timestamped file name of a captured or picked photo while it is 1.
     */
    public static String sImageScelta="";
    public static int iImageCapture=0;

    /**
     * Overlay opacity slider with range 0 to 255, shown only while the thumbnail panel is open.
     */
    static SeekBar opacityBar;
    
    /**
     * Current text color, kept so onResume can apply it again.
     */
    private int textColor = Color.BLACK;
    
    /**
     * Last frame rendered by SaveFile. It is recycled before the next render, in onDestroy and in
     * onBackPressed.
     */
    static  Bitmap savedBitmap = null;
    /**
     * Reference to whichever bitmap was decoded last by getBitmapFromAsset, setImage or
     * onActivityResult; each of these overwrites the one before.
     */
    static  Bitmap tempbm = null;
	/**
	 * Display width in pixels. It is used as both width and height of every layer, so the
	 * composition and the saved JPEG are square.
	 */
	static   int width= 0;
	
	 /**
	  * Editable text layer, sized to the full square and kept above both image layers.
	  */
	 TextView testoMod;
	 
	 Button nascondi,changeColor,changeBlack,popular,overlayButton,camera,gallery,save,fontButton1,fontButton2,fontButton3,
	 fontButton4,fontButton5,fontButton6,fontButton7,fontButton8,fontButton9,fontButton10,fontButton11,fontButton12,fontButton13,
	 fontButton14,fontButton15,fontButton16,fontButton17,fontButton18,fontButton19,fontButton20,fontButton21,fontButton22,fontButton23,
	 fontButton24,fontButton25,fontButton26,fontButton27,fontButton28,fontButton29,fontButton30,fontButton31,fontButton32,fontButton33,
	 fontButton34,fontButton35,fontButton36,backgroundButton1,backgroundButton2,backgroundButton3,backgroundButton4,backgroundButton5,backgroundButton6,backgroundButton7,backgroundButton8,backgroundButton9,backgroundButton10,backgroundButton11,
	 backgroundButton12,backgroundButton13,backgroundButton14,backgroundButton15,backgroundButton16,backgroundButton17,backgroundButton18,
	 backgroundButton19,backgroundButton20,avanti,indietro,effectButton1,effectButton2,effectButton3,effectButton4,effectButton5,
			effectButton6,effectButton7,effectButton8,effectButton9,effectButton10,effectButton11,effectButton12,
			effectButton13,effectButton14,effectButton15,effectButton16,stella,effectToggleButton,twitter,destra,centro,sinistra,aumenta,diminuisci;
					
			
	 /**
	  * Font paths relative to the assets folder, passed to SettaFont, which loads them with
	  * Typeface.createFromAsset.
	  */
	 String fontPath1 = "fonts/AlphabitsSquared.ttf";
	 String fontPath2 = "fonts/AlphaClouds.ttf";
	 String fontPath3 = "fonts/ASTAB.TTF";
	 String fontPath4 = "fonts/BlackBoard.ttf";
	 String fontPath5 = "fonts/BreakAway.ttf";
	 String fontPath6 = "fonts/BrushSand.ttf";
	 String fontPath7 = "fonts/CACTUS.TTF";
	 String fontPath8 = "fonts/CARTOON 80.ttf";
	 String fontPath9 = "fonts/CHERI.TTF";
	 String fontPath10 = "fonts/CHERL.TTF";
	 String fontPath11 = "fonts/Chicken Butt.ttf";
	 String fontPath12 = "fonts/Children.ttf";
	 String fontPath13 = "fonts/Colleged.ttf";
	 String fontPath14 = "fonts/CrackandBold.ttf";
	 String fontPath15 = "fonts/FunkyOlive.ttf";
	 String fontPath16 = "fonts/heartfont.TTF";
	 String fontPath17 = "fonts/hearts.ttf";
	 String fontPath18 = "fonts/keroppi.ttf";
	 String fontPath19 = "fonts/KGABCs.ttf";
	 String fontPath20 = "fonts/KINKEE.TTF";
	 String fontPath21 = "fonts/LEVIBRUSH.TTF";
	 String fontPath22 = "fonts/Maybe Maybe Not.ttf";
	 String fontPath23 = "fonts/monster.TTF";
	 String fontPath24 = "fonts/OneDirection.ttf";
	 String fontPath25 = "fonts/Poppydot.ttf";
	 String fontPath26 = "fonts/popstarAutograph.ttf";
	 String fontPath27 = "fonts/POPSTARS.TTF";
	 String fontPath28 = "fonts/popup.ttf";
	 String fontPath29 = "fonts/Punk.ttf";
	 String fontPath30 = "fonts/Sketched.ttf";
	 String fontPath31 = "fonts/SPLATS.TTF";
	 String fontPath32 = "fonts/TAGSX2.TTF";
	 String fontPath33 = "fonts/WORDSOFLOVE.ttf";
	 String fontPath34 = "fonts/Y.ttf";
	 String fontPath35 = "fonts/zombnze.ttf";
			
			
	/**
	 * Timestamped file name chosen by takePhoto or choosePhoto. It is copied into sImageScelta
	 * once a result comes back.
	 */
	String sImageCrop = "";
	int iFxImage = 1;
	/**
	 * 1 while the thumbnail panel is collapsed, 0 while it is open; both panel toggles read and
	 * flip it.
	 */
	int nascosto = 1;
	/**
	 * Current thumbnail page, from 1 to totpagina. paginaback and paginafx keep the last page of
	 * each mode, so switching modes brings back the page left in that mode.
	 */
	int pagina = 1;
	int paginaback = 1;
	int paginafx = 1;
	/**
	 * Stays 1 until the first touch on the text view, which clears the starting text once and sets
	 * it to 0.
	 */
	int carica = 1;
	/**
	 * Page count the forward and back arrows wrap around; both mode switches set it to 2.
	 */
	int totpagina = 2;
	/**
	 * Overlay alpha from 0 to 255, written by the slider and read by CaricaFx.
	 */
	int opacity = 125;
	/**
	 * Text size in pixels, changed in steps of 8 by the size buttons.
	 */
	int dim_carattere = 64;
	/**
	 * Crop output size in pixels that both capture intents request for X and Y.
	 */
	public int int_Height_crop = 700;
	public int int_Width_crop = 700;
	/**
	 * Which of the five downloadable backgrounds the next tap on the random button fetches,
	 * cycling 1 to 5.
	 */
	int iImageStella = 1;
	/**
	 * Panel mode: 0 sends thumbnail choices to the background layer, 1 sends them to the overlay
	 * layer.
	 */
	int iFx = 0;
	
	 /**
	  * Set by the first back press and cleared by most other actions, so only two back presses
	  * with nothing in between close the app.
	  */
	 boolean bPressBack= false;
	 
		/**
		 * The picked color is kept in textColor as well, so onResume can apply it again.
		 */
		ColorPickerDialog.OnColorChangedListener listener = new ColorPickerDialog.OnColorChangedListener() {
					public void colorChanged(int color) {
						textColor=color;
						testoMod.setTextColor(textColor);
					
				}
		};
        /** Called when the activity is first created. */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        // Every findViewById below needs this layout, so the content view must be set before any
        // lookup.
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_main);
        
        
        bPressBack = false;
        
        // Width is read once here. Every layer becomes width by width, so a 720-pixel-wide screen
        // gives a 720×720 frame and a 720×720 saved JPEG.
        Display display = getWindowManager().getDefaultDisplay(); 
        width= display.getWidth();  // deprecated
       
        adView = this.findViewById(R.id.ad);

        // A plain AdRequest with no extra targeting; bringToFront keeps the banner from being
        // covered by sibling views.
        adView.loadAd(new AdRequest());
        
        adView.bringToFront();
        
        
        popular = findViewById(R.id.tag);
        // Copies a fixed tag text to the clipboard and shows a dialog with a single OK button.
        // setCancelable(false) makes OK the only way to close it.
        popular.setOnClickListener(new View.OnClickListener() {
       	 
            public void onClick(View v) {
            		bPressBack = false;
            		
            		String sTags = "@example_user #instawrite #girl #pink #instagood #iphonesia #webstagram #fun #followme #pic #love #heart #cool #igers #colors #photooftheday #me #jj #instamood #cute #boy";
              	   
            		 AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
             	    builder.setMessage("Tag copied!now share your photo on instagram and past popular tag!")
             	           .setCancelable(false)
             	           .setPositiveButton("OK", new DialogInterface.OnClickListener() {
             	               public void onClick(DialogInterface dialog, int id) {
             	                    dialog.dismiss();
             	               }
             	           });
             	   

             	   AlertDialog alert = builder.create();
             	   alert.show();

            	
            		// This is the android.text ClipboardManager; its setText replaces whatever the
            		// clipboard held with plain text.
            		ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE); 
            		clipboard.setText(sTags);
       	 
            }
        });
      
        // The maximum of 255 matches the range of ImageView.setAlpha(int). The slider starts at
        // 125, about half opaque, and stays hidden until a panel toggle opens the panel.
        opacityBar = findViewById(R.id.seekBar1);
		opacityBar.setMax(255);
		opacityBar.setProgress(opacity);         
		opacityBar.setVisibility(View.GONE);
		opacityBar.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
        
            public void onStopTrackingTouch(SeekBar seekBar) {
            
            }
        
            public void onStartTrackingTouch(SeekBar seekBar) {
            
            }
       
            // Each move updates opacity as well as the view, so the next overlay that CaricaFx
            // loads keeps the alpha the user chose.
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    opacity = progress;                 
                    imageView2.setAlpha(opacity);
            }
        });
        
        testoMod = findViewById(R.id.testo);
        testoMod.setDrawingCacheEnabled(false);
        
		// The text view is as tall as it is wide, so it covers the whole square and its gravity
		// alone decides where the text sits.
		testoMod.getLayoutParams().width = width;
		testoMod.getLayoutParams().height = width;
		// Screens wider than 480 pixels start at 64 px text, narrower ones at 32 px.
		if (width > 480) 
		testoMod.setTextSize(TypedValue.COMPLEX_UNIT_PX, 64);
		else
		testoMod.setTextSize(TypedValue.COMPLEX_UNIT_PX, 32);
        
        imageView = findViewById(R.id.imgMod);
        imageView.setDrawingCacheEnabled(false);
        imageView.getLayoutParams().width = width;
		imageView.getLayoutParams().height = width;
		
		// FIT_XY stretches any source to the square, so a non-square photo or download is
		// distorted rather than cropped; imageView2 uses the same scale type.
		imageView.setScaleType(ScaleType.FIT_XY);
		
		
		imageView2 = findViewById(R.id.imgMod2);
        imageView2.setDrawingCacheEnabled(false);
        imageView2.getLayoutParams().width = width;
		imageView2.getLayoutParams().height = width;
		imageView2.setScaleType(ScaleType.FIT_XY);
		
		// Raising the text view keeps it above both image layers at start. CaricaFx raises it
		// again each time it lifts the overlay.
		testoMod.bringToFront();
		
		
		overlayButton = findViewById(R.id.overlaybutton);
		overlayButton.setDrawingCacheEnabled(false);
		overlayButton.setOnClickListener(new View.OnClickListener() {
           	 
            public void onClick(View arg0) {
            	bPressBack = false;
		
		// Mirror of the nascondi toggle for overlay mode. If the panel is open in background mode
		// it stays open and switches to overlay. If it is already in overlay mode it closes.
		if (nascosto == 0){
			if (iFx == 0) {
				nascondi.setBackgroundResource(R.drawable.nascondi);
				overlayButton.setBackgroundResource(R.drawable.nascondi1_sel);
			} else {
			nascondi.setBackgroundResource(R.drawable.nascondi);
			overlayButton.setBackgroundResource(R.drawable.nascondi1);
			scVerticale.getLayoutParams().width = 0;
			scVerticale.invalidate();
			scVerticale.requestLayout();
			nascosto = 1;
			}
		}else{
			
			nascondi.setBackgroundResource(R.drawable.nascondi);
			overlayButton.setBackgroundResource(R.drawable.nascondi1_sel);
			scVerticale.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
			scVerticale.bringToFront();
			scVerticale.invalidate();
			scVerticale.requestLayout();
			nascosto = 0;
		}
		
		// The opacity slider follows the panel: it is shown exactly when nascosto ends at 0 and
		// hidden otherwise.
		if (nascosto == 0){
			
			opacityBar.setVisibility(View.VISIBLE);
			opacityBar.bringToFront();
		} else {
			opacityBar.setVisibility(View.GONE);
			opacityBar.invalidate();
			opacityBar.requestLayout();
		}
		// Whatever happened to the panel, the mode becomes overlay and its saved page is restored,
		// so the thumbnails reload from imagefx/. With paginafx 2, for example, the twenty buttons
		// show imagefx/bc_21.jpg to bc_40.jpg.
		iFx = 1;
		totpagina = 2;
		pagina = paginafx;
		RicaricaBackground();
		
		// An empty name leaves both image layers as they are, so switching mode on its own changes
		// no picture.
		CaricaBackground("");
		
		
            }
		});
		
	

    
		// Toggles the effect list shown over the editor; it has no effect on the thumbnail panel
		// or on iFx.
		effectToggleButton = findViewById(R.id.fx2);
		effectToggleButton.setDrawingCacheEnabled(false);
		effectToggleButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				bPressBack = false;
			
				// The effect scroll view is looked up on each tap rather than kept in a field.
				ScrollView sc = findViewById(R.id.scrollEffect);
		    	
		    	
		    	// A visible effect list is hidden, and any other state shows it on top.
		    	if (sc.getVisibility()== View.VISIBLE) {
		    		sc.setVisibility(View.GONE);}
		    	else {
		    		sc.setVisibility(View.VISIBLE);
		    		sc.bringToFront();}
		    	
		        }
				});
			
			
			
			stella = findViewById(R.id.casual);
			stella.setDrawingCacheEnabled(false);
		stella.setOnClickListener(new View.OnClickListener() {
       	 
            public void onClick(View v) {
            	bPressBack = false;
            	// Picks the download address from iImageStella. The wrap below keeps that counter
            	// within 1 to 5, so one of the five cases always matches.
            	String path = "";
            	switch(iImageStella){
                case 1:
                	 path = "http://downloads.example/sfondo1.jpg";
                     break;
                 case 2:
                 	 path = "http://downloads.example/sfondo2.jpg";
                     break;
                 case 3:
                 	 path = "http://downloads.example/sfondo3.jpg";
                     break;
                 case 4:
                 	 path = "http://downloads.example/sfondo4.jpg";
                     break;
                 case 5:
                 	 path = "http://downloads.example/sfondo5.jpg";
                     break;
            	}
            
            	Toast s = Toast.makeText(getApplicationContext(), "Loading image...", Toast.LENGTH_SHORT);
				 s.show();
            	
				// The download task is bound to imageView, so its result replaces the background
				// layer. sImageScelta and iImageCapture are left as they were, so effects still
				// start from the previously chosen image.
				DownloadImageTask task = new DownloadImageTask(imageView);
		        task.execute(path);
		        
		        // Cycles through the five images: after the tap that loads image 5 the counter
		        // goes back to 1, so the sixth tap fetches the first image again.
		        iImageStella = iImageStella + 1;
		        if (iImageStella > 5){
		        	iImageStella = 1;
		        }
            }
        
		});
		
		twitter = findViewById(R.id.twitter);
		twitter.setDrawingCacheEnabled(false);
		twitter.setOnClickListener(new View.OnClickListener() {
       	 
            public void onClick(View arg0) {
            	bPressBack = false;
            	
            	// SaveFile(0) renders and writes the frame without the confirmation dialog. It
            	// returns the new file name, or null after a failed write, in which case nothing
            	// is shared.
            	String sfile = SaveFile(0);
            	if (sfile == null) return;
            	
				Intent sharingInternet = new Intent(android.content.Intent.ACTION_SEND);
		        
		        String shareBody = "@example_user #instawrite";
		        
		        // Rebuilds the absolute path of the file SaveFile just wrote in DCIM and prefixes
		        // it with the file scheme to form the URI handed to the receiving app.
		        String path = "file:///" + Environment .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + "/" + sfile;
		        
		        Uri photoUri = Uri.parse(path);

		        sharingInternet.setData(photoUri);
		        sharingInternet.setType("image/jpeg");
		        sharingInternet.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
		        // EXTRA_STREAM carries the saved JPEG. The chooser lists every app that accepts
		        // ACTION_SEND for image/jpeg, and EXTRA_TEXT adds a fixed caption.
		        sharingInternet.putExtra(Intent.EXTRA_STREAM, photoUri);
		        startActivity(Intent.createChooser(sharingInternet, "Share via"));
            }
        
		});
				
				
			
			
		diminuisci = findViewById(R.id.min_car);
		diminuisci.setDrawingCacheEnabled(false);
	diminuisci.setOnClickListener(new View.OnClickListener() {
       	 
        public void onClick(View v) {
        	bPressBack = false;
        	
        	
			// Starting at 64, each tap subtracts 8 down to 24. At 24 the test fails and the value
			// stays, so 24 is the floor; the size is applied again even when it did not change.
			if(dim_carattere > 24)
			{
				dim_carattere=dim_carattere-8;
				
			}
			testoMod.setTextSize(TypedValue.COMPLEX_UNIT_PX, dim_carattere);
        	
        		 
        }
    });
	
	
	aumenta = findViewById(R.id.max_car);
	aumenta.setDrawingCacheEnabled(false);
	aumenta.setOnClickListener(new View.OnClickListener() {
      	 
            public void onClick(View v) {
            	bPressBack = false;
            	
    			// Mirror of the shrink button: it adds 8 while the size is below 200, so from 64
    			// it stops at exactly 200 after 17 taps.
    			if(dim_carattere < 200)
    			{
    				dim_carattere=dim_carattere+8;
    				
    			}
                testoMod.setTextSize(TypedValue.COMPLEX_UNIT_PX, dim_carattere);
       	 
            }
        });
	
		sinistra = findViewById(R.id.sinistra);
		sinistra.setDrawingCacheEnabled(false);
	sinistra.setOnClickListener(new View.OnClickListener() {
       	 
            public void onClick(View v) {
            	bPressBack = false;
            	
            	// All three alignment buttons keep TOP and change only the horizontal placement.
            	testoMod.setGravity(Gravity.LEFT | Gravity.TOP);
       	 
            }
        });
	
	centro = findViewById(R.id.centro);
	centro.setDrawingCacheEnabled(false);
	centro.setOnClickListener(new View.OnClickListener() {
       	 
            public void onClick(View v) {
            	bPressBack = false;
            	
            	testoMod.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
       	 
            }
        });
	
	destra = findViewById(R.id.destra);
	destra.setDrawingCacheEnabled(false);
	destra.setOnClickListener(new View.OnClickListener() {
       	 
            public void onClick(View v) {
            	bPressBack = false;
            	
            	testoMod.setGravity(Gravity.RIGHT | Gravity.TOP);
       	 
            }
        });
	
			
	changeColor = findViewById(R.id.change_color);
	changeColor.setDrawingCacheEnabled(false);
	changeColor.setOnClickListener(new View.OnClickListener() {
       	 
            public void onClick(View v) {
            	bPressBack = false;
            	
            	// ColorPickerDialog takes its center and radius from static fields, set here
            	// before each dialog is built. The same 480-pixel split is used as for the
            	// starting text size.
            	if (width > 480) {
            		ColorPickerDialog.CENTER_X=240;
            		ColorPickerDialog.CENTER_Y=240;
            		ColorPickerDialog.CENTER_RADIUS=80;
            	}else{
            		ColorPickerDialog.CENTER_X=180;
            		ColorPickerDialog.CENTER_Y=180;
            		ColorPickerDialog.CENTER_RADIUS=50;
            		
            	}
            		// The shared listener receives the picked color; the third argument is passed
            		// as 0.
            		ColorPickerDialog cpd = new ColorPickerDialog(MainActivity.this,listener,0);
     				cpd.show();
       	 
            }
        });
	
	 changeBlack = findViewById(R.id.change_black);
	 changeBlack.setDrawingCacheEnabled(false);
		changeBlack.setOnClickListener(new View.OnClickListener() {
	       	 
	            public void onClick(View v) {
	            	bPressBack = false;
	            	
	            		// Setting textColor as well as the view means onResume keeps the black
	            		// after returning from another screen.
	            		textColor = Color.BLACK;
	            		testoMod.setTextColor(textColor);
	       	 
	            }
	        });
		
    	camera = findViewById(R.id.camera);
    	camera.setDrawingCacheEnabled(false);
    	camera.setOnClickListener(new View.OnClickListener() {
       	 
            public void onClick(View v) {
            	bPressBack = false;
            	
            	// The camera and gallery buttons both show the upgrade dialog; they do not launch
            	// takePhoto or choosePhoto.
            	MessaggioLite();
       	 
            }
        });
    	
    	gallery = findViewById(R.id.gallery);
    	gallery.setDrawingCacheEnabled(false);
    	gallery.setOnClickListener(new View.OnClickListener() {
       	 
            public void onClick(View v) {
            	 	            	
            	bPressBack = false;
            	
            	MessaggioLite();
       	 
            }
        });
    	
    	save =findViewById(R.id.save);
		save.setDrawingCacheEnabled(false);
		save.setOnClickListener(new View.OnClickListener() {
       	 
            public void onClick(View arg0) {
            
            	// SaveFile(1) shows the saved dialog on success. It also clears bPressBack at its
            	// start, which this handler does not do itself.
            	imageUri = null;
		
            	SaveFile(1);
            
            }
		});
		
		scVerticale = findViewById(R.id.scrollView1);	
		scVerticale.setDrawingCacheEnabled(false);
		// The panel starts collapsed with width 0, matching nascosto = 1. invalidate and
		// requestLayout make the new width take effect.
		scVerticale.getLayoutParams().width = 0;
		scVerticale.invalidate();
		scVerticale.requestLayout();
		
		
		// Sets the starting typeface before any font button is pressed.
		SettaFont(testoMod,"fonts/CHERI.TTF");
		
		testoMod.setOnTouchListener(new View.OnTouchListener() {
			
			public boolean onTouch(View v, MotionEvent event) {
		
		// Only the first ACTION_DOWN clears the text, guarded by carica. Returning false lets the
		// view handle the touch as usual, so focus and editing still work.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
		
			if (carica == 1){
			testoMod.setText("");
			carica = 0;
			}
		}
		return false; 
		}  
		});
		
		// With iFx 0 and pagina 1 this loads imagebig/bcg_1.jpg into the background and records it
		// in sImageScelta, so effects work before the user picks anything.
		CaricaBackgroundBig(1);
		
		// Each font button swaps only the typeface; text, size, color and alignment stay as they
		// are.
		fontButton1 = findViewById(R.id.fnt_1);
		fontButton1.setDrawingCacheEnabled(false);
		fontButton1.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				SettaFont(testoMod,fontPath1);
			}
		});
		
		fontButton2 = findViewById(R.id.fnt_2);
		fontButton2.setDrawingCacheEnabled(false);
		fontButton2.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				SettaFont(testoMod,fontPath2);
			}
		});
		
		fontButton3 = findViewById(R.id.fnt_3);
		fontButton3.setDrawingCacheEnabled(false);
		fontButton3.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				SettaFont(testoMod,fontPath3);
			}
		});
		
		fontButton4 = findViewById(R.id.fnt_4);
		fontButton4.setDrawingCacheEnabled(false);
		fontButton4.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				SettaFont(testoMod,fontPath4);
			}
		});
		
		fontButton5 = findViewById(R.id.fnt_5);
		fontButton5.setDrawingCacheEnabled(false);
		fontButton5.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				SettaFont(testoMod,fontPath5);
			}
		});
		
		//---------------------------------------------------------------------------
		
		avanti = findViewById(R.id.avanti);
		// The forward arrow turns the thumbnail page of whichever mode is active.
		avanti.setDrawingCacheEnabled(false);
		avanti.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				// Forward wraps around: with totpagina 2, page 1 goes to 2 and page 2 goes back to
				// 1. The new page is then saved under the current mode.
				if (pagina < totpagina){
					pagina ++;
				}else { 
					if (pagina == totpagina) {
						pagina = 1;
					}
				}
				
				if (iFx == 0){
				paginaback = pagina;
				} else {
				paginafx = pagina;
				}
				RicaricaBackground();
			}
		});
		
		indietro = findViewById(R.id.indietro);
		indietro.setDrawingCacheEnabled(false);
		indietro.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				// Backward wraps the other way: page 1 goes to totpagina, which is 2 after either
				// mode switch.
				if (pagina > 1){
					pagina --;
				} else { 
					if (pagina == 1) {
						pagina = totpagina;
					}
				}
				if (iFx == 0){
				paginaback = pagina;
				}else {
				paginafx = pagina;
				}
				RicaricaBackground();
			}
		});
		
		// Each of the twenty buttons passes its slot number. CaricaBackgroundBig adds the page
		// offset, so button 3 on page 2 loads bcg_23.
		backgroundButton1 = findViewById(R.id.bc1);
		backgroundButton1.setDrawingCacheEnabled(false);
		backgroundButton1.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				CaricaBackgroundBig(1);
			}
		});
		
		backgroundButton2 = findViewById(R.id.bc2);
		backgroundButton2.setDrawingCacheEnabled(false);
		backgroundButton2.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				CaricaBackgroundBig(2);
			}
		});
		
		backgroundButton3 = findViewById(R.id.bc3);
		backgroundButton3.setDrawingCacheEnabled(false);
		backgroundButton3.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				CaricaBackgroundBig(3);
			}
		});
		
		backgroundButton4 = findViewById(R.id.bc4);
		backgroundButton4.setDrawingCacheEnabled(false);
		backgroundButton4.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				CaricaBackgroundBig(4);
			}
		});
		
		backgroundButton5 = findViewById(R.id.bc5);
		backgroundButton5.setDrawingCacheEnabled(false);
		backgroundButton5.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				CaricaBackgroundBig(5);
			}
		});
		
		backgroundButton6 = findViewById(R.id.bc6);
		backgroundButton6.setDrawingCacheEnabled(false);
		backgroundButton6.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				CaricaBackgroundBig(6);
			}
		});
		
		backgroundButton7 = findViewById(R.id.bc7);
		backgroundButton7.setDrawingCacheEnabled(false);
		backgroundButton7.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				CaricaBackgroundBig(7);
			}
		});
		
		backgroundButton8 = findViewById(R.id.bc8);
		backgroundButton8.setDrawingCacheEnabled(false);
		backgroundButton8.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				CaricaBackgroundBig(8);
			}
		});
		
		backgroundButton9 = findViewById(R.id.bc9);
		backgroundButton9.setDrawingCacheEnabled(false);
		backgroundButton9.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				CaricaBackgroundBig(9);
			}
		});
		
		backgroundButton10 = findViewById(R.id.bc10);
		backgroundButton10.setDrawingCacheEnabled(false);
		backgroundButton10.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				CaricaBackgroundBig(10);
			}
		});
		
		backgroundButton11 = findViewById(R.id.bc11);
		backgroundButton11.setDrawingCacheEnabled(false);
		backgroundButton11.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				CaricaBackgroundBig(11);
			}
		});
		
		backgroundButton12 = findViewById(R.id.bc12);
		backgroundButton12.setDrawingCacheEnabled(false);
		backgroundButton12.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				CaricaBackgroundBig(12);
			}
		});
		
		backgroundButton13 = findViewById(R.id.bc13);
		backgroundButton13.setDrawingCacheEnabled(false);
		backgroundButton13.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				CaricaBackgroundBig(13);
			}
		});
		
		backgroundButton14 = findViewById(R.id.bc14);
		backgroundButton14.setDrawingCacheEnabled(false);
		backgroundButton14.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				CaricaBackgroundBig(14);
			}
		});
		
		backgroundButton15 = findViewById(R.id.bc15);
		backgroundButton15.setDrawingCacheEnabled(false);
		backgroundButton15.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				CaricaBackgroundBig(15);
			}
		});
		
		backgroundButton16 = findViewById(R.id.bc16);
		backgroundButton16.setDrawingCacheEnabled(false);
		backgroundButton16.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				CaricaBackgroundBig(16);
			}
		});
		
		backgroundButton17 = findViewById(R.id.bc17);
		backgroundButton17.setDrawingCacheEnabled(false);
		backgroundButton17.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				CaricaBackgroundBig(17);
			}
		});
		
		backgroundButton18 = findViewById(R.id.bc18);
		backgroundButton18.setDrawingCacheEnabled(false);
		backgroundButton18.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				CaricaBackgroundBig(18);
			}
		});
		
		backgroundButton19 = findViewById(R.id.bc19);
		backgroundButton19.setDrawingCacheEnabled(false);
		backgroundButton19.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				CaricaBackgroundBig(19);
			}
		});
		
		backgroundButton20 = findViewById(R.id.bc20);
		backgroundButton20.setDrawingCacheEnabled(false);
		backgroundButton20.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				CaricaBackgroundBig(20);
			}
		});
		
// Must run after all twenty background buttons are looked up, because RicaricaBackground sets a
// drawable on each of them.
RicaricaBackground();
		
nascondi = findViewById(R.id.nascondi);
nascondi.setDrawingCacheEnabled(false);
nascondi.setOnClickListener(new View.OnClickListener() {
       	 
            public void onClick(View v) {
            	bPressBack = false;
            	
            	// Mirror of the overlay toggle. If the panel is open in overlay mode it stays open
            	// and switches to background. If it is open in background mode it closes. If it is
            	// closed it opens.
            	if (nascosto == 0){
        			if (iFx == 1) {
        				nascondi.setBackgroundResource(R.drawable.nascondi_sel);
        				overlayButton.setBackgroundResource(R.drawable.nascondi1);
        			} else {
        			nascondi.setBackgroundResource(R.drawable.nascondi);
        			overlayButton.setBackgroundResource(R.drawable.nascondi1);
        			scVerticale.getLayoutParams().width = 0;
        			scVerticale.invalidate();
        			scVerticale.requestLayout();
        			nascosto = 1;
        			}
        
        		}else{	
        			nascondi.setBackgroundResource(R.drawable.nascondi_sel);
        			overlayButton.setBackgroundResource(R.drawable.nascondi1);
        			scVerticale.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
        			scVerticale.bringToFront();
        			scVerticale.invalidate();
        			scVerticale.requestLayout();
        			nascosto = 0;
        		}
        		if (nascosto == 0){
        			opacityBar.setVisibility(View.VISIBLE);
        			opacityBar.bringToFront();
        		} else {
        			opacityBar.setVisibility(View.GONE);
        			opacityBar.invalidate();
        			opacityBar.requestLayout();
        		}
        		
        		// The mode becomes background and its saved page is restored, so thumbnails reload
        		// from imagesmall/ and later choices go to imageView.
        		iFx = 0;
        			totpagina =  2;
        		pagina = paginaback;
        		RicaricaBackground();
        	
        		CaricaBackground("");
            }
        });
    }

    /**
     * Inflates the menu whose rate and exit items onOptionsItemSelected handles.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return true;
    }
    
    /**
     * Sends an asset path to the active layer: in background mode it decodes the asset into
     * imageView, in overlay mode it hands the path to CaricaFx. An empty literal name changes
     * nothing.
     */
    public void CaricaBackground(String Nome){
		//inserisce un immagine di background
		if (Nome!=""){
		if (iFx == 0) {
		imageView.setImageBitmap(getBitmapFromAsset(Nome));
		
		} else {
			 CaricaFx(Nome);
		}
		}
	}
    /**
     * Opens the asset and decodes it. If the asset cannot be opened, the stack trace is printed,
     * the stream stays null and BitmapFactory.decodeStream returns null, so the caller's view
     * shows nothing. The result is also left in tempbm.
     */
    public Bitmap getBitmapFromAsset(String strName)
    {
        AssetManager assetManager = getAssets();
 
        InputStream istr = null;
        tempbm = null;
		try {
			istr = assetManager.open(strName);
		} catch (IOException e) {
			e.printStackTrace();
		}
        tempbm = BitmapFactory.decodeStream(istr);
        if (istr != null) try {
			istr.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
        
        return tempbm;
    }
    
    /**
     * Builds the typeface from the asset path on every call, with no caching, and applies it to
     * the given view. It also clears the back-press flag.
     */
    public void SettaFont(TextView t,String s){
    	bPressBack = false;
    	
        Typeface font1 =  Typeface.createFromAsset(getAssets(), s);
            t.setTypeface(font1);
    	
    }
    
    /**
     * Builds the full-size name as bcg_(Nome + 20 × (pagina − 1)).jpg under imagebig/ or
     * imagefxbig/; in overlay mode, page 2, button 5, that is imagefxbig/bcg_25.jpg. Only in
     * background mode is the name stored in sImageScelta with iImageCapture 0, so effects always
     * start from the background choice. A page outside 1 to 10 loads nothing.
     */
    public void CaricaBackgroundBig(int Nome){
    	bPressBack = false;
    	String s;
		if (iFx == 0) {
		s = "imagebig/";
		} else {
		s = "imagefxbig/";	
		}
        switch(pagina){
        case 1: CaricaBackground(s + "bcg_" + Nome + ".jpg");
        	if (iFx == 0) {
        	sImageScelta = s + "bcg_" + Nome + ".jpg";
    		iImageCapture = 0;
        	}
        	break;
        case 2: CaricaBackground(s + "bcg_" + (Nome + 20) + ".jpg");
        	if (iFx == 0) {
        	sImageScelta = s + "bcg_" + (Nome + 20) + ".jpg";
    		iImageCapture = 0;
        	} 
        	break;
        case 3: CaricaBackground(s + "bcg_" + (Nome + 40) + ".jpg");
        	if (iFx == 0) {
        	sImageScelta = s + "bcg_" + (Nome + 40) + ".jpg";
    		iImageCapture = 0;
        	} 
        	break;
        case 4: CaricaBackground(s + "bcg_" + (Nome + 60) + ".jpg");
        	if (iFx == 0) {
        	sImageScelta = s + "bcg_" + (Nome + 60) + ".jpg";
    		iImageCapture = 0;
        	} 
        	break;
        case 5: CaricaBackground(s + "bcg_" + (Nome + 80) + ".jpg");
        	if (iFx == 0) {
        	sImageScelta = s + "bcg_" + (Nome + 80) + ".jpg";
    		iImageCapture = 0;
        	} 
        	break;
        case 6: CaricaBackground(s + "bcg_" + (Nome + 100) + ".jpg");
        	if (iFx == 0) {
        	sImageScelta = s + "bcg_" + (Nome + 100) + ".jpg";
    		iImageCapture = 0;
        	} 
        	break;
        case 7: CaricaBackground(s + "bcg_" + (Nome + 120) + ".jpg");
        	if (iFx == 0) {
        	sImageScelta = s + "bcg_" + (Nome + 120) + ".jpg";
    		iImageCapture = 0;
        	} 
        	break;
        case 8: CaricaBackground(s + "bcg_" + (Nome + 140) + ".jpg");
        	if (iFx == 0) {
        	sImageScelta = s + "bcg_" + (Nome + 140) + ".jpg";
    		iImageCapture = 0;
        	} 
        	break;
        case 9: CaricaBackground(s + "bcg_" + (Nome + 160) + ".jpg");
        	if (iFx == 0) {
        	sImageScelta = s + "bcg_" + (Nome + 160) + ".jpg";
    		iImageCapture = 0;
        	} 
        	break;
        case 10: CaricaBackground(s + "bcg_" + (Nome + 180) + ".jpg");
        	if (iFx == 0) {
        	sImageScelta = s + "bcg_" + (Nome + 180) + ".jpg";
    		iImageCapture = 0;
        	} 
        	break;
        	
        }
    }
    
    /**
     * Returns the object URL.getContent produces for the address. A malformed address raises
     * MalformedURLException and connection or read failures raise IOException, both to the caller.
     */
    public Object fetch(String address) throws MalformedURLException,IOException {
    	URL url = new URL(address);
    	return url.getContent();
    	}
    
    /**
     * Asks the camera for a 1:1 image cropped to int_Width_crop × int_Height_crop and written to a
     * new timestamped file in DCIM. imageUri and sImageCrop are cleared first and then set to that
     * file, so onActivityResult can read it back.
     */
    public void takePhoto(View view) {
    	imageUri = null;
   
    	sImageCrop = "";
		final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);

		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", int_Width_crop);
		intent.putExtra("outputY", int_Height_crop);
		intent.putExtra("scale", true);
		intent.putExtra("return-data", true);
		// Each launch gets its own name from the current time in milliseconds, for example
		// 1700000000000.jpg.
		sImageCrop = System.currentTimeMillis() + ".jpg";

		File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString(), sImageCrop);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));  
        imageUri = Uri.fromFile( photo );
       
		intent.putExtra("outputFormat",Bitmap.CompressFormat.JPEG.toString());
		intent.putExtra("noFaceDetection", true);

		startActivityForResult(intent, TAKE_PICTURE);
}
    
    public void choosePhoto(View view) {
    	imageUri = null;
    	  sImageCrop = "";
    		final Intent intent = new Intent(Intent.ACTION_PICK, null);
    		intent.setType("image/*");

    		intent.putExtra("crop", "true");
    		intent.putExtra("aspectX", 1);
    		intent.putExtra("aspectY", 1);
    		intent.putExtra("outputX", int_Width_crop);
    		intent.putExtra("outputY", int_Height_crop);
    		intent.putExtra("scale", true);
    		intent.putExtra("return-data", true);

    		sImageCrop = System.currentTimeMillis() + ".jpg";

    		File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString(), sImageCrop);

            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
            imageUri = Uri.fromFile( photo ); 

    		intent.putExtra("outputFormat",Bitmap.CompressFormat.JPEG.toString());

    		
    		startActivityForResult(intent, CHOOSE_PICTURE);
}
    /**
     * Both request codes ignore any bitmap carried in data and reload the file at imageUri
     * instead, yet they still require data and its extras to be non-null. A result other than
     * RESULT_OK changes nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);

            Bundle extras;

            switch (requestCode) {

                     case TAKE_PICTURE:

                             if (resultCode == Activity.RESULT_OK) {

                            	
                                     // RESULT_OK with no data intent only shows a toast and
                                     // returns; the image and chosen-image fields stay as they
                                     // were.
                                     if (data == null) {

                                             Log.w("photo", "Null data, but RESULT_OK, from image picker!");

                                             Toast t = Toast.makeText(this, "No photo picked.", Toast.LENGTH_SHORT);
                                             t.show();

                                             return;
                                     }

                                     extras = data.getExtras();
                                     if (extras != null) {

                                    	 tempbm = null;
                               
                                             Log.d("photo", "extras is not null");

                                             Uri selectedImage = imageUri;

                                             // Notifies observers registered for this URI before
                                             // the bitmap is read through the same content
                                             // resolver.
                                             getContentResolver().notifyChange(selectedImage, null);

                                             ContentResolver cr = getContentResolver();
                                             try {
                                            	 // The chosen-image fields change before the load. If
                                            	 // getBitmap throws, they already point at the new
                                            	 // file while the old picture stays on screen and the
                                            	 // failure toast appears.
                                            	 sImageScelta = sImageCrop;
                                            	 iImageCapture = 1;
                                            	 tempbm = android.provider.MediaStore.Images.Media.getBitmap(cr, selectedImage);

                                                     Log.d("photo", "data.getAction() is not null. setting image.");

                                                     // From here on effects for this photo go through
                                                     // ApplyEffectTask, because iImageCapture is now 1.
                                                     imageView.setImageBitmap(tempbm);

                                             } catch (Exception e) {
                                                     Toast.makeText(this, "Failed to load", Toast.LENGTH_SHORT).show();
                                                     Log.e("photo", e.toString());
                                             }
                                     }
                            } 
                             break;

                     // Logs the result codes, then follows the same checks and reload as the
                     // camera branch.
                     case CHOOSE_PICTURE:

                     	Log.d("photo", "requestCode: " + requestCode + "resultCode: " + resultCode + "wanted result: " + Activity.RESULT_OK);
                     	
                     	if (resultCode == Activity.RESULT_OK) {
                     	
                     	Log.d("photo", "resultCode is ok");
                     	
                     	if (data == null) {
             				Log.w("photo", "Null data, but RESULT_OK, from image picker!");
             				Toast t = Toast.makeText(this, "No photo picked.", Toast.LENGTH_SHORT);
             				t.show();
             				return;
             			}		
        		
             			extras = data.getExtras();
                             if (extras != null) {
                                    	 tempbm = null;
                                             Log.d("photo", "extras is not null");

                                             Uri selectedImage = imageUri;
                                            

                                             getContentResolver().notifyChange(selectedImage, null);

                                             ContentResolver cr = getContentResolver();
                                             try {
                                            	  sImageScelta = sImageCrop;
                                        		  iImageCapture = 1;
                                                 tempbm = android.provider.MediaStore.Images.Media.getBitmap(cr, selectedImage);
                                                     Log.d("photo", "data.getAction() is not null. setting image.");

                                                     imageView.setImageBitmap(tempbm);
                                             } catch (Exception e) {
                                                     Toast.makeText(this, "Failed to load", Toast.LENGTH_SHORT).show();
                                                     Log.e("photo", e.toString());
                                             }
                     	}
                             }
                     // The picker branch runs on into default, which only breaks.
                     default:
                             break;
            }
    }
    
    /**
     * A non-empty name applies the current opacity and shows the decoded asset on the overlay. An
     * empty one sets alpha 0 and clears it. The overlay is raised before the text so the text
     * stays on top.
     */
    public void CaricaFx(String Nome){
		//inserisce un immagine di background
		if (Nome!=""){
		
		imageView2.setAlpha(opacity);
		imageView2.setImageBitmap(getBitmapFromAsset(Nome));
		}else {
			imageView2.setAlpha(0);
			imageView2.setImageBitmap(null);
		}
		imageView2.bringToFront();
		testoMod.bringToFront();	
	
	}
    
    /**
     * Decodes a thumbnail asset and uses it, wrapped in a BitmapDrawable, as the button
     * background. The decoded bitmap is also left in tempbm.
     */
    private void setImage(Button b,String Nome){
    	tempbm = null;
		
		tempbm = getBitmapFromAsset(Nome);
    	b.setBackgroundDrawable(new BitmapDrawable(tempbm));
    }
    
    /**
     * Clears all twenty thumbnails first, so a page outside 1 to 10 leaves them blank. Then it
     * picks the folder by mode and fills the buttons: page n shows bc_(20(n−1)+1) to bc_(20n), for
     * example bc_21 to bc_40 on page 2.
     */
    public void RicaricaBackground(){
    	bPressBack = false;
    	
    	backgroundButton1.setBackgroundDrawable(null); 
    	backgroundButton2.setBackgroundDrawable(null);
    	backgroundButton3.setBackgroundDrawable(null);
    	backgroundButton4.setBackgroundDrawable(null);
    	backgroundButton5.setBackgroundDrawable(null);
    	backgroundButton6.setBackgroundDrawable(null);
    	backgroundButton7.setBackgroundDrawable(null);
    	backgroundButton8.setBackgroundDrawable(null);
    	backgroundButton9.setBackgroundDrawable(null);
    	backgroundButton10.setBackgroundDrawable(null);
    	backgroundButton11.setBackgroundDrawable(null); 
    	backgroundButton12.setBackgroundDrawable(null);
    	backgroundButton13.setBackgroundDrawable(null);
    	backgroundButton14.setBackgroundDrawable(null);
    	backgroundButton15.setBackgroundDrawable(null);
    	backgroundButton16.setBackgroundDrawable(null);
    	backgroundButton17.setBackgroundDrawable(null);
    	backgroundButton18.setBackgroundDrawable(null);
    	backgroundButton19.setBackgroundDrawable(null);
    	backgroundButton20.setBackgroundDrawable(null);
    	String s,sest;
		// Thumbnails 1 to 90 always end in .jpg and 121 to 200 always in .png. Only 91 to 120 (the
		// second half of page 5 and all of page 6) use sest, which is .png in background mode and
		// .jpg in overlay mode.
		if (iFx == 0) {
			sest = ".png";
		s = "imagesmall/";
		} else {
			sest = ".jpg";
		s = "imagefx/";	
		}
    	switch(pagina){
		    	case(1):
		    			
		    		setImage(backgroundButton1,s + "bc_1.jpg");
		    		
		    		setImage(backgroundButton2,s + "bc_2.jpg");
		    		
		    		setImage(backgroundButton3,s + "bc_3.jpg");
		    		
		    		setImage(backgroundButton4,s + "bc_4.jpg");
		    		
		    		setImage(backgroundButton5,s + "bc_5.jpg");
		    		
		    		setImage(backgroundButton6,s + "bc_6.jpg");
		    		
		    		setImage(backgroundButton7,s + "bc_7.jpg");
		    		
		    		setImage(backgroundButton8,s + "bc_8.jpg");
		   
		    		setImage(backgroundButton9,s + "bc_9.jpg");
		    		
		    		setImage(backgroundButton10,s + "bc_10.jpg");
		    		
		    		setImage(backgroundButton11,s + "bc_11.jpg");
		    		
		    		setImage(backgroundButton12,s + "bc_12.jpg");
		    		
		    		setImage(backgroundButton13,s + "bc_13.jpg");
		    		
		    		setImage(backgroundButton14,s + "bc_14.jpg");
		    		
		    		setImage(backgroundButton15,s + "bc_15.jpg");
		    		
		    		setImage(backgroundButton16,s + "bc_16.jpg");
		    		
		    		setImage(backgroundButton17,s + "bc_17.jpg");
		    		
		    		setImage(backgroundButton18,s + "bc_18.jpg");
		    	
		    		setImage(backgroundButton19,s + "bc_19.jpg");
		    		
		    		setImage(backgroundButton20,s + "bc_20.jpg");
		    		
		    		break;
		    	case(2):
		    			
		    		setImage(backgroundButton1,s + "bc_21.jpg");
		    		
		    		setImage(backgroundButton2,s + "bc_22.jpg");
		    		
		    		setImage(backgroundButton3,s + "bc_23.jpg");
		    		
		    		setImage(backgroundButton4,s + "bc_24.jpg");
		    		
		    		setImage(backgroundButton5,s + "bc_25.jpg");
		    		
		    		setImage(backgroundButton6,s + "bc_26.jpg");

		    		setImage(backgroundButton7,s + "bc_27.jpg");
		    		
		    		setImage(backgroundButton8,s + "bc_28.jpg");
		   
		    		setImage(backgroundButton9,s + "bc_29.jpg");
		    		
		    		setImage(backgroundButton10,s + "bc_30.jpg");
		    		
		    		setImage(backgroundButton11,s + "bc_31.jpg");

		    		setImage(backgroundButton12,s + "bc_32.jpg");
		    		
		    		setImage(backgroundButton13,s + "bc_33.jpg");
		    		
		    		setImage(backgroundButton14,s + "bc_34.jpg");
		    		
		    		setImage(backgroundButton15,s + "bc_35.jpg");
		    		
		    		setImage(backgroundButton16,s + "bc_36.jpg");
		    		
		    		setImage(backgroundButton17,s + "bc_37.jpg");

		    		setImage(backgroundButton18,s + "bc_38.jpg");
		    		
		    		setImage(backgroundButton19,s + "bc_39.jpg");
		    		
		    		setImage(backgroundButton20,s + "bc_40.jpg");
		    		break;
		    	case(3):

		    		setImage(backgroundButton1,s + "bc_41.jpg");
		    		
		    		setImage(backgroundButton2,s + "bc_42.jpg");
		    		
		    		setImage(backgroundButton3,s + "bc_43.jpg");
		    		
		    		setImage(backgroundButton4,s + "bc_44.jpg");
		    		
		    		setImage(backgroundButton5,s + "bc_45.jpg");
		    		
		    		setImage(backgroundButton6,s + "bc_46.jpg");

		    		setImage(backgroundButton7,s + "bc_47.jpg");
		    		
		    		setImage(backgroundButton8,s + "bc_48.jpg");
		   
		    		setImage(backgroundButton9,s + "bc_49.jpg");
		    		
		    		setImage(backgroundButton10,s + "bc_50.jpg");
		    		
		    		setImage(backgroundButton11,s + "bc_51.jpg");

		    		setImage(backgroundButton12,s + "bc_52.jpg");
		    		
		    		setImage(backgroundButton13,s + "bc_53.jpg");
		    		
		    		setImage(backgroundButton14,s + "bc_54.jpg");
		    		
		    		setImage(backgroundButton15,s + "bc_55.jpg");
		    		
		    		setImage(backgroundButton16,s + "bc_56.jpg");
		    		
		    		setImage(backgroundButton17,s + "bc_57.jpg");

		    		setImage(backgroundButton18,s + "bc_58.jpg");
		    		
		    		setImage(backgroundButton19,s + "bc_59.jpg");
		    		
		    		setImage(backgroundButton20,s + "bc_60.jpg");
		    		break;
		    	case(4):
		    		
		    		setImage(backgroundButton1,s + "bc_61.jpg");
		    		
		    		setImage(backgroundButton2,s + "bc_62.jpg");
		    		
		    		setImage(backgroundButton3,s + "bc_63.jpg");
		    		
		    		setImage(backgroundButton4,s + "bc_64.jpg");
		    		
		    		setImage(backgroundButton5,s + "bc_65.jpg");
		    		
		    		setImage(backgroundButton6,s + "bc_66.jpg");

		    		setImage(backgroundButton7,s + "bc_67.jpg");
		    		
		    		setImage(backgroundButton8,s + "bc_68.jpg");
		   
		    		setImage(backgroundButton9,s + "bc_69.jpg");
		    		
		    		setImage(backgroundButton10,s + "bc_70.jpg");
		    		
		    		setImage(backgroundButton11,s + "bc_71.jpg");

		    		setImage(backgroundButton12,s + "bc_72.jpg");
		    		
		    		setImage(backgroundButton13,s + "bc_73.jpg");
		    		
		    		setImage(backgroundButton14,s + "bc_74.jpg");
		    		
		    		setImage(backgroundButton15,s + "bc_75.jpg");
		    		
		    		setImage(backgroundButton16,s + "bc_76.jpg");

		    		
		    		setImage(backgroundButton17,s + "bc_77.jpg");

		    		setImage(backgroundButton18,s + "bc_78.jpg");
		    		
		    		setImage(backgroundButton19,s + "bc_79.jpg");
		    		
		    		setImage(backgroundButton20,s + "bc_80.jpg");
		    		break;
		    	case(5):
		    		
		    		setImage(backgroundButton1,s + "bc_81.jpg");
		    		
		    		setImage(backgroundButton2,s + "bc_82.jpg");
		    		
		    		setImage(backgroundButton3,s + "bc_83.jpg");
		    		
		    		setImage(backgroundButton4,s + "bc_84.jpg");
		    		
		    		setImage(backgroundButton5,s + "bc_85.jpg");
		    		
		    		setImage(backgroundButton6,s + "bc_86.jpg");

		    		setImage(backgroundButton7,s + "bc_87.jpg");
		    		
		    		setImage(backgroundButton8,s + "bc_88.jpg");
		   
		    		setImage(backgroundButton9,s + "bc_89.jpg");
		    		
		    		setImage(backgroundButton10,s + "bc_90.jpg");
		    		
		    		setImage(backgroundButton11,s + "bc_91" + sest);

		    		setImage(backgroundButton12,s + "bc_92" + sest);
		    		
		    		setImage(backgroundButton13,s + "bc_93" + sest);
		    		
		    		setImage(backgroundButton14,s + "bc_94" + sest);
		    		
		    		setImage(backgroundButton15,s + "bc_95" + sest);
		    		
		    		setImage(backgroundButton16,s + "bc_96" + sest);

		    		
		    		setImage(backgroundButton17,s + "bc_97" + sest);

		    		setImage(backgroundButton18,s + "bc_98" + sest);
		    		
		    		setImage(backgroundButton19,s + "bc_99" + sest);
		    		
		    		setImage(backgroundButton20,s + "bc_100" + sest);
		    		break;
		     	case(6):
		    		
		    		setImage(backgroundButton1,s + "bc_101" + sest);
		    		
		    		setImage(backgroundButton2,s + "bc_102" + sest);
		    		
		    		setImage(backgroundButton3,s + "bc_103" + sest);
		    		
		    		setImage(backgroundButton4,s + "bc_104" + sest);
		    		
		    		setImage(backgroundButton5,s + "bc_105" + sest);
		    		
		    		setImage(backgroundButton6,s + "bc_106" + sest);

		    		setImage(backgroundButton7,s + "bc_107" + sest);
		    		
		    		setImage(backgroundButton8,s + "bc_108" + sest);
		   
		    		setImage(backgroundButton9,s + "bc_109" + sest);
		    		
		    		setImage(backgroundButton10,s + "bc_110" + sest);
		    		
		    		setImage(backgroundButton11,s + "bc_111" + sest);

		    		setImage(backgroundButton12,s + "bc_112" + sest);
		    		
		    		setImage(backgroundButton13,s + "bc_113" + sest);
		    		
		    		setImage(backgroundButton14,s + "bc_114" + sest);
		    		
		    		setImage(backgroundButton15,s + "bc_115" + sest);
		    		
		    		setImage(backgroundButton16,s + "bc_116" + sest);

		    		
		    		setImage(backgroundButton17,s + "bc_117" + sest);

		    		setImage(backgroundButton18,s + "bc_118" + sest);
		    		
		    		setImage(backgroundButton19,s + "bc_119" + sest);
		    		
		    		setImage(backgroundButton20,s + "bc_120" + sest);
		    		break;
		    	case(7):
		    		
		    		setImage(backgroundButton1,s + "bc_121.png");
		    		
		    		setImage(backgroundButton2,s + "bc_122.png");
		    		
		    		setImage(backgroundButton3,s + "bc_123.png");
		    		
		    		setImage(backgroundButton4,s + "bc_124.png");
		    		
		    		setImage(backgroundButton5,s + "bc_125.png");
		    		
		    		setImage(backgroundButton6,s + "bc_126.png");

		    		setImage(backgroundButton7,s + "bc_127.png");
		    		
		    		setImage(backgroundButton8,s + "bc_128.png");
		   
		    		setImage(backgroundButton9,s + "bc_129.png");
		    		
		    		setImage(backgroundButton10,s + "bc_130.png");
		    		
		    		setImage(backgroundButton11,s + "bc_131.png");

		    		setImage(backgroundButton12,s + "bc_132.png");
		    		
		    		setImage(backgroundButton13,s + "bc_133.png");
		    		
		    		setImage(backgroundButton14,s + "bc_134.png");
		    		
		    		setImage(backgroundButton15,s + "bc_135.png");
		    		
		    		setImage(backgroundButton16,s + "bc_136.png");

		    		
		    		setImage(backgroundButton17,s + "bc_137.png");

		    		setImage(backgroundButton18,s + "bc_138.png");
		    		
		    		setImage(backgroundButton19,s + "bc_139.png");
		    		
		    		setImage(backgroundButton20,s + "bc_140.png");
		    		break;
		     	case(8):
		    		
		    		setImage(backgroundButton1,s + "bc_141.png");
		    		
		    		setImage(backgroundButton2,s + "bc_142.png");
		    		
		    		setImage(backgroundButton3,s + "bc_143.png");
		    		
		    		setImage(backgroundButton4,s + "bc_144.png");
		    		
		    		setImage(backgroundButton5,s + "bc_145.png");
		    		
		    		setImage(backgroundButton6,s + "bc_146.png");

		    		setImage(backgroundButton7,s + "bc_147.png");
		    		
		    		setImage(backgroundButton8,s + "bc_148.png");
		   
		    		setImage(backgroundButton9,s + "bc_149.png");
		    		
		    		setImage(backgroundButton10,s + "bc_150.png");
		    		
		    		setImage(backgroundButton11,s + "bc_151.png");

		    		setImage(backgroundButton12,s + "bc_152.png");
		    		
		    		setImage(backgroundButton13,s + "bc_153.png");
		    		
		    		setImage(backgroundButton14,s + "bc_154.png");
		    		
		    		setImage(backgroundButton15,s + "bc_155.png");
		    		
		    		setImage(backgroundButton16,s + "bc_156.png");

		    		
		    		setImage(backgroundButton17,s + "bc_157.png");

		    		setImage(backgroundButton18,s + "bc_158.png");
		    		
		    		setImage(backgroundButton19,s + "bc_159.png");
		    		
		    		setImage(backgroundButton20,s + "bc_160.png");
		    		break;
		     	case(9):
		    		
		    		setImage(backgroundButton1,s + "bc_161.png");
		    		
		    		setImage(backgroundButton2,s + "bc_162.png");
		    		
		    		setImage(backgroundButton3,s + "bc_163.png");
		    		
		    		setImage(backgroundButton4,s + "bc_164.png");
		    		
		    		setImage(backgroundButton5,s + "bc_165.png");
		    		
		    		setImage(backgroundButton6,s + "bc_166.png");

		    		setImage(backgroundButton7,s + "bc_167.png");
		    		
		    		setImage(backgroundButton8,s + "bc_168.png");
		   
		    		setImage(backgroundButton9,s + "bc_169.png");
		    		
		    		setImage(backgroundButton10,s + "bc_170.png");
		    		
		    		setImage(backgroundButton11,s + "bc_171.png");

		    		setImage(backgroundButton12,s + "bc_172.png");
		    		
		    		setImage(backgroundButton13,s + "bc_173.png");
		    		
		    		setImage(backgroundButton14,s + "bc_174.png");
		    		
		    		setImage(backgroundButton15,s + "bc_175.png");
		    		
		    		setImage(backgroundButton16,s + "bc_176.png");

		    		
		    		setImage(backgroundButton17,s + "bc_177.png");

		    		setImage(backgroundButton18,s + "bc_178.png");
		    		
		    		setImage(backgroundButton19,s + "bc_179.png");
		    		
		    		setImage(backgroundButton20,s + "bc_180.png");
		    		break;
		     	 case(10):
		    		
		    		setImage(backgroundButton1,s + "bc_181.png");
		    		
		    		setImage(backgroundButton2,s + "bc_182.png");
		    		
		    		setImage(backgroundButton3,s + "bc_183.png");
		    		
		    		setImage(backgroundButton4,s + "bc_184.png");
		    		
		    		setImage(backgroundButton5,s + "bc_185.png");
		    		
		    		setImage(backgroundButton6,s + "bc_186.png");

		    		setImage(backgroundButton7,s + "bc_187.png");
		    		
		    		setImage(backgroundButton8,s + "bc_188.png");
		   
		    		setImage(backgroundButton9,s + "bc_189.png");
		    		
		    		setImage(backgroundButton10,s + "bc_190.png");
		    		
		    		setImage(backgroundButton11,s + "bc_191.png");

		    		setImage(backgroundButton12,s + "bc_192.png");
		    		
		    		setImage(backgroundButton13,s + "bc_193.png");
		    		
		    		setImage(backgroundButton14,s + "bc_194.png");
		    		
		    		setImage(backgroundButton15,s + "bc_195.png");
		    		
		    		setImage(backgroundButton16,s + "bc_196.png");

		    		
		    		setImage(backgroundButton17,s + "bc_197.png");

		    		setImage(backgroundButton18,s + "bc_198.png");
		    		
		    		setImage(backgroundButton19,s + "bc_199.png");
		    		
		    		setImage(backgroundButton20,s + "bc_200.png");
		    		break;
    	}
    }
    
    /**
     * Renders the frame through its drawing cache after forcing a width×width layout, so the
     * bitmap is square whatever the frame's current measurement. Writes a JPEG at quality 100 to a
     * timestamped file in DCIM, creating the folder if needed, and returns the file name. mostra 1
     * adds a confirmation dialog.
     */
    public String SaveFile(int mostra){
    	bPressBack = false;
    	
    	// The previous render is recycled first so its pixels are freed before the next capture.
    	if (savedBitmap != null){
			savedBitmap.recycle();
			savedBitmap = null;
		}
    	FrameLayout savedImage = findViewById(R.id.fraimage);
    	savedImage.setDrawingCacheEnabled(true);
    	savedImage.layout(0, 0, width, width);
    	savedImage.buildDrawingCache();
    	savedBitmap = savedImage.getDrawingCache();
    	
    	  File myDir = new File(Environment .getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString());
          myDir.mkdirs();
         
          
          // The timestamp gives each save its own name, for example 1700000000000Pic.jpg. If writing
          // fails, "Failed to save" is shown and null is returned.
          String fname = System.currentTimeMillis() + "Pic.jpg";
          File file =  new File (myDir, fname);
          // A file with the same name exists only if two saves fall in the same millisecond; it is
          // deleted and overwritten.
          if (file.exists ()) file.delete (); 
          FileOutputStream out = null;
          try {
                 out = new FileOutputStream(file);
                 savedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                 out.flush();
                 out.close();
                 if (mostra == 1){
                	AlertDialog.Builder builder = new AlertDialog.Builder(this);
      	    builder.setMessage("Image saved.")
      	           .setCancelable(false)
      	           .setPositiveButton("OK", new DialogInterface.OnClickListener() {
      	               public void onClick(DialogInterface dialog, int id) {
      	                    dialog.dismiss();
      	                   
      	               }
      	           });
      	   

      	   AlertDialog alert = builder.create();
      	   alert.show();
      	   }

          } catch(Exception e) {
                  e.printStackTrace();
                  Toast.makeText(this, "Failed to save", Toast.LENGTH_SHORT).show();
                  fname = null;
            } finally {
                  // This close covers failures after the stream was opened. After the normal close
                  // in the try block, calling close again on a FileOutputStream has no further
                  // effect.
                  if (out != null) try {
                	  out.close();
                  } catch (IOException e) {
                	  e.printStackTrace();
                  }
            }
          
          // Releases the frame's drawing cache once the JPEG is written or the write has failed.
          savedImage.destroyDrawingCache();
          
          return fname;
    }
    
    
  
   
    /**
     * Shows the upgrade message. The positive button opens the full app's store listing through a
     * market URI with ACTION_VIEW, and the negative button only closes the dialog.
     */
    public void MessaggioLite(){
    	bPressBack = false;
    	
    	String sMsg = "Buy Instawrite app on Play Store for more Images,Fonts and effects.";
     	
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(sMsg);

        builder.setPositiveButton("Market", new DialogInterface.OnClickListener() {
             
            public void onClick(DialogInterface dialog, int which) {
                
            	 Intent i = new Intent(Intent.ACTION_VIEW);
                 i.setData(Uri.parse("market://details?id=com.instawriteapp.instawrite"));
                 startActivity(i);
            }
        });

        builder.setNegativeButton("App", new DialogInterface.OnClickListener() {
            
            @Override
            public void onClick(DialogInterface dialog, int which) {
            	
                    dialog.dismiss();
            }
        });

    	
        AlertDialog alert = builder.create();
        alert.show();
      
    }
    
  	
  	/**
  	 * Both bitmaps are static, so they are recycled here and the references cleared; otherwise
  	 * they would outlive the activity. A garbage collection is then requested.
  	 */
  	@Override
  	protected void onDestroy() {
  		super.onDestroy();
  		if (savedBitmap != null){
			savedBitmap.recycle();
			savedBitmap = null;
		}
  		if (tempbm != null){
  			tempbm.recycle();
  			tempbm = null;
  		}
  		System.gc();
  	}
  	
    /**
     * The first back press sets the flag and shows a toast; a second press right after finishes
     * the activity and ends the process. Any other action in between clears the flag, and the
     * count starts again.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
    {
       	
       
        if (keyCode == KeyEvent.KEYCODE_BACK  )
        {
        	if (bPressBack == true){
        	 finish();
             System.exit(0);
        	}else{
        		bPressBack = true;
        		Toast s = Toast.makeText(getApplicationContext(), "Press the button one more time for exit ...", Toast.LENGTH_SHORT);
				 s.show();
				 // keyCode is replaced with KEYCODE_UNKNOWN on the first press, so the superclass
				 // call below does not treat it as a back key.
				 keyCode = KeyEvent.KEYCODE_UNKNOWN;
        	}
        }
        
			
        // Non-back keys reach the default handling unchanged, and a first back press arrives there
        // as KEYCODE_UNKNOWN.
        return super.onKeyDown(keyCode, event);
    }
   
    /**
     * Frees both static bitmaps, then finishes and ends the process at once, with no two-press
     * confirmation.
     */
    @Override
    public void onBackPressed()
	{
    	 if (savedBitmap != null){
  			savedBitmap.recycle();
  			savedBitmap = null;
  		}
  		if (tempbm != null){
  			tempbm.recycle();
  			tempbm = null;
  		}
  		
         
		finish();

		System.exit(0);

	}
    
    /**
     * Rate opens the store listing of this package; exit finishes the activity and ends the
     * process. Any other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
            // Handle item selection
            switch (item.getItemId()) {
            
            case R.id.rate:
                    bPressBack = false;
            
            Intent i = new Intent(Intent.ACTION_VIEW);
            // getPackageName makes the link point to this app's own listing.
            i.setData(Uri.parse("market://details?id="+ getPackageName()));
            startActivity(i);
                    
                    
                    return true;
                    
            case R.id.exit:
              
                finish();
                System.exit(0);
                    return true;
            default:
                    return super.onOptionsItemSelected(item);
            }
    }

    
   
    /**
     * Applies textColor again, so a color chosen in the picker or reset to black is still in place
     * after returning from another screen.
     */
    @Override
    protected void onResume() {
            super.onResume();
          
            testoMod.setTextColor(textColor);
            
    }
    
  
    
    /**
     * Switches on the clicked view's id. For an asset image (iImageCapture 0) it decodes
     * sImageScelta again and filters it on the UI thread, so each effect starts from the
     * unfiltered image instead of stacking on the last one. For a captured photo it passes the id
     * as a string to ApplyEffectTask bound to imageView. Unlisted ids do nothing.
     */
    public void goClickEffect(View v){
    	bPressBack = false;
    	
    	
    	switch(v.getId()){
		
		// Shows the chosen asset again without a filter; for a photo the task gets this id.
		case R.id.originale:
			
			if (iImageCapture == 0) {
				imageView.setImageBitmap(getBitmapFromAsset(sImageScelta));
			} else {
				new ApplyEffectTask(imageView).execute(String.valueOf(v.getId()));
			}
			
			break;
			
		case R.id.effect_1:
			if (iImageCapture == 0) {
				// Passes the decoded asset to Effect.applyHueFilter with the argument 3 and shows
				// the result.
				imageView.setImageBitmap(Effect.applyHueFilter(getBitmapFromAsset(sImageScelta), 3));
			} else {
				new ApplyEffectTask(imageView).execute(String.valueOf(v.getId()));
			}
			
			break;
		case R.id.effect_2:
			if (iImageCapture == 0) {
				// The four remaining cases follow the same pattern, each with its own one-argument
				// Effect method.
				imageView.setImageBitmap(Effect.applyReflection(getBitmapFromAsset(sImageScelta)));
			} else {
				new ApplyEffectTask(imageView).execute(String.valueOf(v.getId()));
			}
			break;
		case R.id.effect_3:
			
			if (iImageCapture == 0) {
				imageView.setImageBitmap(Effect.applySnowEffect(getBitmapFromAsset(sImageScelta)));
			} else {
				new ApplyEffectTask(imageView).execute(String.valueOf(v.getId()));
			}
			break;
		case R.id.effect_4:
			if (iImageCapture == 0) {
			imageView.setImageBitmap(Effect.applyMeanRemoval(getBitmapFromAsset(sImageScelta)));
			} else {
				new ApplyEffectTask(imageView).execute(String.valueOf(v.getId()));
			}
			break;
		case R.id.effect_5:
			if (iImageCapture == 0) {
			imageView.setImageBitmap(Effect.engrave(getBitmapFromAsset(sImageScelta)));
			} else {
				new ApplyEffectTask(imageView).execute(String.valueOf(v.getId()));
			}
		break;
		}
    	
    }  
}
