/*
 * Downloads an image from the URL given as the first argument and decodes it. If decoding
 * succeeds, it saves the image as a quality-100 JPEG in the public DCIM directory and shows it in
 * the image view. It records the new file name in MainActivity.sImageScelta for ApplyEffectTask to
 * reload.
 */
package com.taldelin.instawritelite;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.ImageView;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {
	
    public DownloadImageTask(ImageView bmImage) {
    	
        MainActivity.imageView = bmImage;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        String urldisplay = urls[0];
        MainActivity.tempbm = null;

        try {
            InputStream in = new URL(urldisplay).openStream();
            MainActivity.tempbm = BitmapFactory.decodeStream(in);

            // A null bitmap means the data could not be decoded, so nothing is saved.
            if (MainActivity.tempbm != null ){
            	MainActivity.iImageCapture = 1;
    	    	// The file name is the current epoch milliseconds plus ".jpg".
    	    	MainActivity.sImageScelta = System.currentTimeMillis() + ".jpg"; 
                FileOutputStream out = new FileOutputStream(Environment.getExternalStoragePublicDirectory(
    				            Environment.DIRECTORY_DCIM).toString() + "/" + MainActivity.sImageScelta);
                MainActivity.tempbm.compress(Bitmap.CompressFormat.JPEG, 100, out);
    	    }//IF
        } catch (Exception e) {
            Log.e("Error", e.getMessage());
            e.printStackTrace();
        }//TRY
        
        // If writing the file throws after decoding, the decoded bitmap is still returned and
        // shown.
        return MainActivity.tempbm;
    }

    @Override
    protected void onPostExecute(Bitmap result) {
        MainActivity.imageView.setImageBitmap(result);
    }
   
}// CLASS
