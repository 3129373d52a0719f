/*
 * Loads the chosen image from the public DCIM directory on a background thread, optionally runs it
 * through one Effect filter picked by a view id, and shows the result in an image view on the UI
 * thread. The constructor stores the view in MainActivity's static imageView, and doInBackground
 * writes into static MainActivity.tempbm, state also written by DownloadImageTask.
 * MainActivity.sImageScelta must name the file before the task runs.
 */
package com.taldelin.instawritelite;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.ImageView;

class ApplyEffectTask extends AsyncTask<String, Void, Bitmap> {
	
    public ApplyEffectTask(ImageView bmImage) {
    	
        // The target view is kept in a static field, so building another task changes which view
        // this task's onPostExecute updates.
        MainActivity.imageView = bmImage;
    }

    @Override
    protected Bitmap doInBackground(String... ids) {
        // The argument is a view id as a decimal string. A non-numeric value makes parseInt throw.
        // An id that matches no case returns null, which clears the image view.
        MainActivity.tempbm = null;
        
        switch (Integer.parseInt(ids[0])){ 
        
        case R.id.originale:
        	// The path is the DCIM directory, a slash, then the chosen file name; the original
        	// case shows the decoded file with no filter.
        	MainActivity.tempbm = BitmapFactory.decodeFile(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM).toString() + "/"
                    + MainActivity.sImageScelta);	
        	break;
        	
        case R.id.effect_1:    
    		// The second argument, 3, is passed unchanged to the hue filter.
    		MainActivity.tempbm = Effect.applyHueFilter(BitmapFactory.decodeFile(Environment.getExternalStoragePublicDirectory(
            		Environment.DIRECTORY_DCIM).toString() + "/"
            		+ MainActivity.sImageScelta),3);   		
        	break;
        	
        case R.id.effect_2:
            MainActivity.tempbm = Effect.applyReflection(BitmapFactory.decodeFile(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DCIM).toString() + "/"
                + MainActivity.sImageScelta));
        	break;
        	
        case R.id.effect_3:
        	MainActivity.tempbm = Effect.applySnowEffect(BitmapFactory.decodeFile(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM).toString() + "/"
                    + MainActivity.sImageScelta));  
        	break;
        	
        case R.id.effect_4:
        	MainActivity.tempbm = Effect.applyMeanRemoval(BitmapFactory.decodeFile(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM).toString() + "/"
                    + MainActivity.sImageScelta));  
        	break;
         
        case R.id.effect_5:
        	MainActivity.tempbm = Effect.engrave(BitmapFactory.decodeFile(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DCIM).toString() + "/"
                    + MainActivity.sImageScelta));  
        	break;
        	
        } //SWITCH
        
        return MainActivity.tempbm;
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        // Runs on the UI thread after doInBackground, so setting the view here is allowed.
        MainActivity.imageView.setImageBitmap(result);
    }
    
}//CLASS
